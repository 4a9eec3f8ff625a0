@file:Suppress("REDECLARATION")
@file:JvmName("d")

package androidx.compose.e.c

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Provides an [a], which is null by default.
 */
val a: ProvidableCompositionLocal<a?> = compositionLocalOf {
    null
}
