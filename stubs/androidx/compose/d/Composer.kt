// Stand-in for the renamed Compose runtime classes that the singleton objects call (composer `l`,
// tracing `n`, composition local `aF` and its factory `x`). Not the real classes: only the called members.
package androidx.compose.d

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/** Stand-in composer: [a] tells whether a group must run, [n] skips it. */
open class l {
    fun a(shouldRun: Boolean, changed: Int): Boolean = shouldRun || changed and 1 != 0

    fun n() = Unit
}

/** Stand-in tracing: off, so the trace calls do nothing. */
object n {
    fun a(): Boolean = false

    fun a(composer: l, sourceInformation: String) = Unit

    fun a(key: Int, changed: Int, extra: Int, info: String) = Unit

    fun b() = Unit
}

typealias aF<T> = ProvidableCompositionLocal<T?>

object x {
    fun <T> a(defaultFactory: () -> T?): aF<T> = compositionLocalOf(defaultFactory = defaultFactory)
}
