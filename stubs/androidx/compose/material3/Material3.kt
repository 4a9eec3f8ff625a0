// Stand-in for the renamed material3 classes that the singleton objects call: the icon `w`, the colour
// scheme holder `y` and the text `ah`. Not the real classes: only the called members, drawing nothing.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object w {
    fun a(
        icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
        defaults: Int,
    ) = Unit
}

object y {
    object a {
        fun a(composer: Composer, changed: Int): Scheme = Scheme
    }

    /** Colours as packed values; 0 means unspecified. */
    object Scheme {
        fun b(): Long = 0L

        fun w(): Long = 0L
    }
}

object ah {
    fun a(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = Unit
}
