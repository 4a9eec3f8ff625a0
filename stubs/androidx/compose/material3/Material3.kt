// Stand-in for the renamed material3 classes that the singleton objects call: the icon `w`, the colour
// scheme holder `y` and the text `ah`. Not the real classes: only the called members, drawing nothing.
package androidx.compose.material3

import androidx.compose.d.l
import androidx.compose.e.p
import androidx.compose.ui.graphics.vector.ImageVector

object w {
    fun a(icon: ImageVector, contentDescription: String?, modifier: p?, tint: Long, composer: l, changed: Int, defaults: Int) = Unit
}

object y {
    object a {
        fun a(composer: l, changed: Int): Scheme = Scheme
    }

    /** Colours as packed values; 0 means unspecified. */
    object Scheme {
        fun b(): Long = 0L

        fun w(): Long = 0L
    }
}

object ah {
    fun a(
        text: String, modifier: p?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: l, changed: Int, changed1: Int, defaults: Int,
    ) = Unit
}
