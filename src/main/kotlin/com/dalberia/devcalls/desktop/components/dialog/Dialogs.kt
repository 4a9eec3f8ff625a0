package com.dalberia.devcalls.desktop.components.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dalberia.devcalls.desktop.components.theme.AccentColor
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings

/** A small dialog with an icon, a title and a subtitle above its content. */
@Composable
fun FolderDialog(
    title: String,
    subtitle: String,
    icon: ImageVector,
    theme: ComponentTheme,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.width(420.dp),
            shape = RoundedCornerShape(14.dp),
            color = theme.surface,
            border = BorderStroke(1.dp, theme.border),
        ) {
            Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(icon, contentDescription = null, tint = AccentColor, modifier = Modifier.size(22.dp))
                    Spacer(Modifier.width(10.dp))
                    Column {
                        Text(title, color = theme.textPrimary, fontWeight = FontWeight.SemiBold)
                        Text(subtitle, color = theme.textSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                }
                content()
            }
        }
    }
}

/** Cancel and confirm buttons; the confirm one runs only while [enabled]. */
@Composable
fun DialogActions(
    confirmText: String,
    confirmIcon: ImageVector,
    enabled: Boolean,
    theme: ComponentTheme,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
        TextButton(onClick = onDismiss) { Text(LocalAppStrings.current.cancel, color = theme.textSecondary) }
        Button(onClick = onConfirm, enabled = enabled) {
            Icon(confirmIcon, contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(Modifier.width(6.dp))
            Text(confirmText)
        }
    }
}

@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    colors: ComponentTheme,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message, color = colors.textSecondary) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText, color = MaterialTheme.colorScheme.error) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(LocalAppStrings.current.cancel) } },
        containerColor = colors.surface,
    )
}
