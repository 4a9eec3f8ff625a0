// Stand-in for a renamed icon function: returns the shared plain placeholder.
package androidx.compose.c.a.a.a

import androidx.compose.c.a.b.placeholderIcon
import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

object c {
    fun a(set: Icons.AutoMirrored.Filled): ImageVector = placeholderIcon
}
