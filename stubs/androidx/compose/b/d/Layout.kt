// Stand-in for the renamed Compose layout classes that the singleton objects call: the row scope `U`,
// the size modifiers `X` and the spacer `Z`. Not the real classes: only the called members.
package androidx.compose.b.d

import androidx.compose.d.l
import androidx.compose.e.p
import androidx.compose.ui.unit.Dp

interface U

object X {
    fun a(modifier: p, width: Dp): p = modifier

    fun c(modifier: p, size: Dp): p = modifier
}

object Z {
    fun a(modifier: p, composer: l, changed: Int) = Unit
}
