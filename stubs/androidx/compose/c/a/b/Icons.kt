// Stand-in for the renamed icon functions: each returns the one shared plain placeholder, a solid square.
package androidx.compose.c.a.b

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val placeholderIcon: ImageVector = ImageVector.Builder("Placeholder", 24.dp, 24.dp, 24f, 24f)
    .path(fill = SolidColor(Color.Black)) {
        moveTo(5f, 5f)
        lineTo(19f, 5f)
        lineTo(19f, 19f)
        lineTo(5f, 19f)
        close()
    }
    .build()

/**
 * Each of these ignores the set argument and returns the one shared square, whereas each Material
 * icon getter gives its own distinct glyph.
 */
object b { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object d { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object g { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object i { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object l { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object n { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object o { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object q { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object t { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object C { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object G { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
object O { fun a(set: Icons.Filled): ImageVector = placeholderIcon }
