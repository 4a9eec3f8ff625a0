package com.dalberia.devcalls.desktop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.dalberia.devcalls.desktop.components.dialog.DialogActions
import com.dalberia.devcalls.desktop.components.dialog.FolderDialog
import com.dalberia.devcalls.desktop.components.theme.AccentColor
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.ThemedDropdownMenu
import com.dalberia.devcalls.desktop.components.theme.surfacePanel
import com.dalberia.devcalls.desktop.components.theme.textFieldColors
import com.dalberia.devcalls.desktop.features.environment.EnvironmentNavigation
import com.dalberia.devcalls.desktop.features.openapi.OpenApiDocumentDialog
import com.dalberia.devcalls.desktop.features.openapi.openApiDocument
import com.dalberia.devcalls.desktop.features.request.KeyValuePanel
import com.dalberia.devcalls.desktop.features.request.RequestEditor
import com.dalberia.devcalls.desktop.features.request.ResponsePanel
import com.dalberia.devcalls.desktop.features.sidebar.SidebarCollections
import com.dalberia.devcalls.desktop.i18n.AppStrings
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.domain.model.RequestScreen
import com.dalberia.devcalls.presentation.request.RequestEditorViewModel
import com.dalberia.devcalls.presentation.request.WorkspaceStore
import com.dalberia.devcalls.presentation.request.addVariable
import com.dalberia.devcalls.presentation.request.createCollection
import com.dalberia.devcalls.presentation.request.removeVariable
import com.dalberia.devcalls.presentation.request.renameCollection
import com.dalberia.devcalls.presentation.request.renameFolder
import com.dalberia.devcalls.presentation.request.renameRequest
import com.dalberia.devcalls.presentation.request.stopEditRequest
import com.dalberia.devcalls.presentation.request.updateVariable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun main() {
    val viewModel = RequestEditorViewModel(WorkspaceStore(), CoroutineScope(SupervisorJob() + Dispatchers.Main))
    application {
        Window(onCloseRequest = ::exitApplication, title = "DevCalls", state = rememberWindowState(width = 1440.dp, height = 900.dp)) {
            App(viewModel)
        }
    }
}

/** The main window: sidebar, the screen that the state names, environments. */
@Composable
fun App(viewModel: RequestEditorViewModel) {
    val theme = remember { ComponentTheme() }
    val state = viewModel.state
    var search by remember { mutableStateOf("") }
    var method by remember { mutableStateOf<HttpMethod?>(null) }
    var showMethods by remember { mutableStateOf(false) }
    CompositionLocalProvider(LocalAppStrings provides AppStrings()) {
        MaterialTheme(colorScheme = lightColorScheme(primary = AccentColor)) {
            Row(Modifier.fillMaxSize().background(theme.panelBackground).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Column(Modifier.width(300.dp).fillMaxHeight().surfacePanel(theme, 12.dp).padding(10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(search, { search = it }, Modifier.fillMaxWidth(), label = { Text("Cerca") }, singleLine = true, colors = textFieldColors(theme))
                    Box {
                        OutlinedButton(onClick = { showMethods = true }, Modifier.fillMaxWidth()) { Text("Metodo: ${method?.name ?: "tutti"}") }
                        ThemedDropdownMenu(showMethods, { showMethods = false }, theme) {
                            (listOf(null) + HttpMethod.entries).forEach { entry ->
                                DropdownMenuItem(text = { Text(entry?.name ?: "Tutti") }, onClick = { method = entry; showMethods = false })
                            }
                        }
                    }
                    Button(onClick = viewModel::createCollection, Modifier.fillMaxWidth()) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                        Spacer(Modifier.width(6.dp))
                        Text("Nuova collection")
                    }
                    SidebarCollections(state, viewModel, theme, search, method, Modifier.weight(1f))
                }
                Box(Modifier.weight(1f).fillMaxHeight().surfacePanel(theme, 12.dp)) {
                    when (state.screen) {
                        RequestScreen.REQUEST -> Column(Modifier.fillMaxSize()) {
                            RequestEditor(state, viewModel, theme, false, Modifier.weight(1f))
                            ResponsePanel(state, theme, Modifier.weight(0.8f))
                        }
                        RequestScreen.COLLECTION -> CollectionScreen(viewModel, theme)
                        RequestScreen.FOLDER -> state.folders.firstOrNull { it.id == state.screenId }?.let { folder ->
                            NameScreen("Cartella", folder.name, theme, { viewModel.renameFolder(folder.id, it) })
                        }
                        RequestScreen.ENVIRONMENT -> state.selectedEnvironment?.let {
                            KeyValuePanel(it.name, it.variables, theme, viewModel::addVariable, viewModel::updateVariable, viewModel::removeVariable)
                        }
                    }
                }
                EnvironmentNavigation(state, viewModel, theme)
            }
            state.requests.firstOrNull { it.id == state.editingRequestId }?.let { request ->
                var name by remember(request.id) { mutableStateOf(request.name) }
                FolderDialog("Modifica richiesta", request.url, Icons.Filled.Edit, theme, viewModel::stopEditRequest) {
                    OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Nome") }, singleLine = true, colors = textFieldColors(theme))
                    DialogActions("Salva", Icons.Filled.Edit, name.isNotBlank(), theme, viewModel::stopEditRequest) {
                        viewModel.renameRequest(request.id, name)
                    }
                }
            }
        }
    }
}

/** A screen that edits a name. */
@Composable
private fun NameScreen(title: String, name: String, theme: ComponentTheme, onRename: (String) -> Unit, content: @Composable () -> Unit = {}) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, color = theme.textPrimary, fontWeight = FontWeight.SemiBold)
        OutlinedTextField(name, onRename, Modifier.fillMaxWidth(), label = { Text("Nome") }, singleLine = true, shape = RoundedCornerShape(7.dp), colors = textFieldColors(theme))
        content()
    }
}

@Composable
private fun CollectionScreen(viewModel: RequestEditorViewModel, theme: ComponentTheme) {
    val state = viewModel.state
    val collection = state.collections.firstOrNull { it.id == state.screenId } ?: return
    val requests = state.requests.filter { it.collectionId == collection.id }
    var document by remember { mutableStateOf<String?>(null) }
    NameScreen("Collection", collection.name, theme, { viewModel.renameCollection(collection.id, it) }) {
        Text(
            "${requests.size} richieste" + (state.teams.firstOrNull { it.id == collection.teamId }?.let { " · condivisa con ${it.name}" } ?: ""),
            color = theme.textSecondary,
        )
        OutlinedButton(onClick = { document = openApiDocument(collection.name, requests) }) {
            Icon(Icons.Filled.Description, contentDescription = null)
            Spacer(Modifier.width(6.dp))
            Text("Documento OpenAPI")
        }
    }
    document?.let { OpenApiDocumentDialog(collection.name, it, theme) { document = null } }
}
