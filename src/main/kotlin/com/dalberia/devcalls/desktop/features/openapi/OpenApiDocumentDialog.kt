/*
 * Shows a JSON document in a modal desktop dialog with syntax highlighting, text selection, a
 * copy-to-clipboard action and a save action. The raw json string feeds three paths:
 * JsonEditorFactory builds the highlighted text shown in the body, the footer derives line and
 * byte counts from it, and the copy and save buttons pass it on unchanged. The only local UI state
 * is the isCopied flag and the two scroll positions. The dialog never hides itself; it asks the
 * caller to close it through onDismiss on an outside click, the header close icon, the footer
 * close button, or after DocumentValidator.save returns true.
 */
package com.dalberia.devcalls.desktop.features.openapi

import androidx.compose.c.a.b.l
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalberia.devcalls.desktop.components.theme.AccentColor
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.features.syntax.Format
import com.dalberia.devcalls.desktop.features.syntax.JsonEditorFactory
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings
import java.awt.datatransfer.StringSelection
import kotlinx.coroutines.launch

/**
 * Visibility belongs to the caller, which must stop composing this function when onDismiss fires;
 * otherwise the dialog stays on screen.
 */
@Composable
fun OpenApiDocumentDialog(title: String, json: String, theme: ComponentTheme, onDismiss: () -> Unit) {
    val strings = LocalAppStrings.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // Keyed on json, so loading a different document resets the button to its copy label. For the
    // same document the flag stays true for the rest of the dialog's life, because nothing clears
    // it.
    var isCopied by remember(json) { mutableStateOf(false) }
    // The horizontal and vertical scroll states are kept separately so the body can scroll both
    // ways at once.
    val horizontalScrollState = rememberScrollState()
    val verticalScrollState = rememberScrollState()
    // Highlighting is rebuilt only when json or theme changes, so recompositions such as the
    // isCopied toggle reuse the same result. A theme switch recolours the text.
    val editorData = remember(json, theme) { JsonEditorFactory.create(json, Format.Json, theme) }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The fill fractions make the dialog track the window size. For example, a window 1000dp
        // wide gives a surface 820dp wide.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.82f)
                .fillMaxHeight(0.84f)
                .widthIn(640.dp, 1040.dp)
                .heightIn(460.dp, 760.dp),
            shape = RoundedCornerShape(18.dp),
            color = theme.surface,
            shadowElevation = 24.dp,
            border = BorderStroke(1.dp, theme.border),
        ) {
            // The header is fixed at 64dp and the footer at 68dp, and the body's weight takes what
            // is left. A 700dp-tall surface leaves 568dp for the body, including its 16dp padding
            // on each side.
            Column(modifier = Modifier.fillMaxSize()) {
                // Header
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(theme.panelBackground)
                        .border(1.dp, theme.border)
                        .padding(horizontal = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .background(
                                MaterialTheme.colorScheme.primary.copy(alpha = 0.14f),
                                RoundedCornerShape(10.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(l.a(Icons.Filled), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                    }
                    // The weight makes this column absorb all spare width, which keeps the JSON
                    // tag and close icon at the right edge. One line with ellipsis keeps a long
                    // title from growing the 64dp header.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = strings.openApiDocument,
                            color = theme.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        Text(
                            text = title,
                            color = theme.textSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Text(
                        text = "JSON",
                        modifier = Modifier
                            .background(AccentColor.copy(alpha = 0.12f), RoundedCornerShape(7.dp))
                            .border(1.dp, AccentColor.copy(alpha = 0.25f), RoundedCornerShape(7.dp))
                            .padding(horizontal = 9.dp, vertical = 5.dp),
                        color = AccentColor,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Filled.Close, contentDescription = strings.close, tint = theme.textSecondary)
                    }
                }
                // Highlighted, selectable document body
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .background(theme.editorBackground)
                        .padding(16.dp),
                ) {
                    // Lets the user select and copy fragments of the highlighted text. The footer
                    // button copies the whole raw document instead.
                    SelectionContainer {
                        // Horizontal scrolling measures its content with unbounded width, so long
                        // JSON lines stay on one line and scroll sideways rather than wrap.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(verticalScrollState)
                                .horizontalScroll(horizontalScrollState),
                        ) {
                            Text(
                                text = editorData,
                                color = theme.codeText,
                                fontFamily = FontFamily.Monospace,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
                // Footer
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(68.dp)
                        .background(theme.panelBackground)
                        .border(1.dp, theme.border)
                        .padding(horizontal = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // lineSequence splits on \n, \r\n and \r, and a trailing newline adds an empty
                    // final line, so "a\nb\n" counts 3 lines. An empty string counts 1 line and 0
                    // bytes. Bytes are counted in UTF-8, so a character such as "è" adds 2.
                    Text(
                        text = "${json.lineSequence().count()} righe · ${json.encodeToByteArray().size} byte",
                        color = theme.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // Takes all free width, pushing the three buttons to the right edge.
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = onDismiss) {
                        Text(strings.close)
                    }
                    // Copies the raw json, not the highlighted text. The clipboard write is a
                    // suspending call, so it runs in the composition's scope. isCopied is set
                    // right away, before that coroutine finishes.
                    OutlinedButton(
                        onClick = {
                            scope.launch {
                                clipboard.setClipEntry(ClipEntry(StringSelection(json)))
                            }
                            isCopied = true
                        },
                    ) {
                        Icon(if (isCopied) Icons.Filled.Check else Icons.Filled.ContentCopy, contentDescription = null)
                        Spacer(Modifier.width(7.dp))
                        Text(if (isCopied) "JSON copiato" else "Copia JSON")
                    }
                    // Save receives the title and the raw, unhighlighted json. The call runs
                    // directly in the click handler rather than in a coroutine. When it returns
                    // false, nothing in this dialog changes or reports why.
                    Button(
                        onClick = {
                            // Close the dialog only when the document was saved
                            if (DocumentValidator.save(title, json)) {
                                onDismiss()
                            }
                        },
                    ) {
                        Icon(Icons.Filled.Save, contentDescription = null)
                        Spacer(Modifier.width(7.dp))
                        Text(strings.save)
                    }
                }
            }
        }
    }
}
