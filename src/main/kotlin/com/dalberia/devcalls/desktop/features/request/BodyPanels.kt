package com.dalberia.devcalls.desktop.features.request

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.textFieldColors
import com.dalberia.devcalls.desktop.features.format.TextFormatter
import com.dalberia.devcalls.domain.model.BodyMode
import com.dalberia.devcalls.domain.model.KeyValueEntry
import com.dalberia.devcalls.presentation.request.RequestEditorUiState
import com.dalberia.devcalls.presentation.request.RequestEditorViewModel
import com.dalberia.devcalls.presentation.request.addFormField
import com.dalberia.devcalls.presentation.request.removeFormField
import com.dalberia.devcalls.presentation.request.sendSelectedRequest
import com.dalberia.devcalls.presentation.request.updateBody
import com.dalberia.devcalls.presentation.request.updateBodyKind
import com.dalberia.devcalls.presentation.request.updateFormField
import com.dalberia.devcalls.presentation.request.updateName
import com.dalberia.devcalls.presentation.request.updateUrl

/** The body mode, then the form fields for FORM or the text with Beautify and Minify. */
@Composable
fun BodyEditor(mode: BodyMode, body: String, formFields: List<KeyValueEntry>, theme: ComponentTheme, viewModel: RequestEditorViewModel) {
    Column(Modifier.fillMaxSize().padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            BodyMode.entries.forEach { entry ->
                FilterChip(selected = entry == mode, onClick = { viewModel.updateBodyKind(entry) }, label = { Text(entry.name) })
            }
        }
        when (mode) {
            BodyMode.NONE -> Text("La richiesta non ha body.", color = theme.textMuted)
            BodyMode.FORM -> KeyValuePanel("Campi del form", formFields, theme, viewModel::addFormField, viewModel::updateFormField, viewModel::removeFormField)
            else -> {
                // Beautify and Minify leave the text as it is when it cannot be formatted.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { TextFormatter.prettyPrint(body, mode)?.let(viewModel::updateBody) }) {
                        Icon(Icons.Filled.AutoFixHigh, contentDescription = null, modifier = Modifier.size(16.dp))
                        Spacer(Modifier.width(6.dp))
                        Text("Beautify")
                    }
                    OutlinedButton(onClick = { TextFormatter.minify(body, mode)?.let(viewModel::updateBody) }) { Text("Minify") }
                }
                OutlinedTextField(
                    value = body,
                    onValueChange = viewModel::updateBody,
                    modifier = Modifier.fillMaxSize(),
                    textStyle = TextStyle(fontFamily = FontFamily.Monospace),
                    colors = textFieldColors(theme),
                )
            }
        }
    }
}

/** Name, URL and raw body of a CUSTOM request, sent as an HTTP one. */
@Composable
fun CustomRequestEditor(state: RequestEditorUiState, viewModel: RequestEditorViewModel, theme: ComponentTheme, modifier: Modifier) {
    val request = state.selectedRequest ?: return
    Column(modifier.background(theme.surface).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(request.name, viewModel::updateName, Modifier.fillMaxWidth(), label = { Text("Nome richiesta") }, singleLine = true, colors = textFieldColors(theme))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(request.url, viewModel::updateUrl, Modifier.weight(1f), label = { Text("URL") }, singleLine = true, colors = textFieldColors(theme))
            Button(onClick = viewModel::sendSelectedRequest, enabled = !state.isSending) { Text("Invia") }
        }
        OutlinedTextField(
            value = request.body,
            onValueChange = viewModel::updateBody,
            modifier = Modifier.fillMaxSize(),
            label = { Text("Body") },
            textStyle = TextStyle(fontFamily = FontFamily.Monospace),
            colors = textFieldColors(theme),
        )
    }
}

/** Status, time and body of the last response, or the error of the last send. */
@Composable
fun ResponsePanel(state: RequestEditorUiState, theme: ComponentTheme, modifier: Modifier) {
    Column(modifier.fillMaxWidth().background(theme.editorBackground).padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("Risposta", color = theme.textPrimary, fontWeight = FontWeight.SemiBold)
        val response = state.response
        when {
            state.isSending -> Text("Invio in corso...", color = theme.textMuted)
            state.error != null -> Text("Errore: ${state.error}", color = MaterialTheme.colorScheme.error)
            response == null -> Text("Invia una richiesta per vederne la risposta.", color = theme.textMuted)
            else -> {
                Text("Stato ${response.status} · ${response.durationMillis} ms", color = theme.textSecondary)
                val body = TextFormatter.prettyPrint(response.body, TextFormatter.detectFormat(response.body)) ?: response.body
                SelectionContainer(Modifier.fillMaxSize().background(theme.surface, RoundedCornerShape(7.dp)).padding(8.dp)) {
                    Text(
                        body,
                        modifier = Modifier.verticalScroll(rememberScrollState()).horizontalScroll(rememberScrollState()),
                        color = theme.codeText,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
    }
}
