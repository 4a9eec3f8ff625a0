// Stand-in for the renamed Compose FontWeight holder: gives a real FontWeight, SemiBold as the other headings.
package androidx.compose.e.v.a

import androidx.compose.ui.text.font.FontWeight

object t {
    object a {
        fun e(): FontWeight = FontWeight.SemiBold
    }
}
