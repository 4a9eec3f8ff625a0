// Stand-in for the renamed Compose spacer `Z` that the singleton objects call. Not the real class: only the
// called member.
package androidx.compose.b.d

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Z {
    fun a(modifier: Modifier, composer: Composer, changed: Int) = Unit
}
