package com.dalberia.devcalls.desktop.components.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.dalberia.devcalls.domain.model.HttpMethod

val AccentColor = Color(0xFF3B6FE0)

/** The colours every panel of the window draws with. */
data class ComponentTheme(
    val surface: Color = Color.White,
    val panelBackground: Color = Color(0xFFF5F6F8),
    val editorBackground: Color = Color(0xFFFAFAFB),
    val border: Color = Color(0xFFDADDE3),
    val divider: Color = Color(0xFFE6E8EC),
    val selectedBackground: Color = Color(0xFFE3EBFB),
    val textPrimary: Color = Color(0xFF1D2330),
    val textSecondary: Color = Color(0xFF5A6270),
    val textMuted: Color = Color(0xFF8A919C),
    val onSurface: Color = Color(0xFF343B47),
    val codeText: Color = Color(0xFF263040),
)

/** A rounded panel with the theme's surface and border. */
fun Modifier.surfacePanel(theme: ComponentTheme, radius: Dp): Modifier =
    background(theme.surface, RoundedCornerShape(radius)).border(1.dp, theme.border, RoundedCornerShape(radius))

@Composable
fun textFieldColors(theme: ComponentTheme): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = theme.textPrimary,
    unfocusedTextColor = theme.textPrimary,
    focusedContainerColor = theme.surface,
    unfocusedContainerColor = theme.surface,
    focusedBorderColor = AccentColor,
    unfocusedBorderColor = theme.border,
    focusedLabelColor = AccentColor,
    unfocusedLabelColor = theme.textSecondary,
)

fun Modifier.pointerCursor(): Modifier = pointerHoverIcon(PointerIcon.Hand)

@Composable
fun ThemedDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    colors: ComponentTheme,
    modifier: Modifier = Modifier,
    width: Dp? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = width?.let { modifier.width(it) } ?: modifier,
        offset = DpOffset(0.dp, 4.dp),
        containerColor = colors.surface,
        content = content,
    )
}

/** The colour of a method's label in the sidebar and the URL bar. */
fun methodColor(method: HttpMethod): Color = when (method) {
    HttpMethod.GET -> Color(0xFF1E8E4E)
    HttpMethod.POST -> Color(0xFFC26A00)
    HttpMethod.PUT -> Color(0xFF2466C9)
    HttpMethod.PATCH -> Color(0xFF7B4BC4)
    HttpMethod.DELETE -> Color(0xFFC62F2F)
    HttpMethod.HEAD, HttpMethod.OPTIONS -> Color(0xFF5A6270)
}
