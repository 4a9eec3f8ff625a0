@file:Suppress("REDECLARATION")
@file:JvmName("d")

package androidx.compose.e.c

import androidx.compose.d.aF
import androidx.compose.d.x

/**
 * Provides an [a], which is null by default.
 */
val a: aF<a> = x.a {
    null
}
