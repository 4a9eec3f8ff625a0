// Stand-in for the renamed Compose Dp factory: gives a real Dp.
package androidx.compose.e.w

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object f {
    fun d(value: Int): Dp = value.dp
}
