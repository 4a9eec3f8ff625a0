/*
 * Draws the sidebar as a scrollable tree of collections, each holding its loose requests and then
 * a nested folder hierarchy rendered recursively by FolderBranch. Requests are filtered by search
 * text and HTTP method before display, and a collection stays visible when search is blank, its
 * name matches or any request survives the filter. Expansion state lives in two local maps keyed
 * by id, while every change to data goes through RequestActions. Adding a folder is a two-step
 * flow: a tree callback stores the target in addingFolderFor, which opens a dialog that calls
 * createFolder and then clears itself.
 */
package com.dalberia.devcalls.desktop.features.sidebar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalberia.devcalls.desktop.components.dialog.DialogActions
import com.dalberia.devcalls.desktop.components.dialog.FolderDialog
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.textFieldColors
import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.domain.model.RequestScreen
import com.dalberia.devcalls.presentation.request.RequestActions
import com.dalberia.devcalls.presentation.request.RequestEditorUiState
import com.dalberia.devcalls.presentation.request.RequestFolder
import com.dalberia.devcalls.presentation.request.createFolder
import com.dalberia.devcalls.presentation.request.createRequest
import com.dalberia.devcalls.presentation.request.deleteCollection
import com.dalberia.devcalls.presentation.request.deleteRequest
import com.dalberia.devcalls.presentation.request.navigateTo
import com.dalberia.devcalls.presentation.request.openCollection
import com.dalberia.devcalls.presentation.request.openRequest
import com.dalberia.devcalls.presentation.request.shareCollection
import com.dalberia.devcalls.presentation.request.startEditRequest
import com.dalberia.devcalls.presentation.request.toggleCollection

@Composable fun SidebarCollections(state: RequestEditorUiState, actions: RequestActions, theme: ComponentTheme, search: String, selectedMethod: HttpMethod?, modifier: Modifier) {
    // Collections and folders count as expanded until they are collapsed explicitly.
    val expanded = remember { mutableStateMapOf<String, Boolean>() }
    // Shared by every collection's folder tree and passed down through all FolderBranch levels,
    // keyed by folder id.
    val expandedFolders = remember { mutableStateMapOf<String, Boolean>() }
    // Holds collection id paired with the parent folder id, or null for a top-level folder; a
    // non-null value shows the dialog below.
    val addingFolderFor = remember { mutableStateOf<Pair<String, String?>?>(null) }
    val folderName = remember { mutableStateOf("") }
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        state.collections.forEach { collection ->
            val collectionRequests = state.requests.filter { it.collectionId == collection.id }
            // Search matches name or URL ignoring case, AND-ed with the method filter; e.g. search
            // "login" with GET keeps a GET "User login" but drops a POST "Login".
            val filtered = collectionRequests.filter {
                (search.isBlank() || it.name.contains(search, true) || it.url.contains(search, true)) && (selectedMethod==null || it.method==selectedMethod)
            }
            // With blank search but a method selected, the collection is still shown even if no
            // request passes the filter.
            val visibleCollection = search.isBlank() || collection.name.contains(search, true) || filtered.isNotEmpty()
            if (visibleCollection) {
                // A missing key yields null, which is not false, so untouched collections render
                // open.
                val open = expanded[collection.id] != false
                // The badge count uses the unfiltered collectionRequests, so it does not shrink
                // while searching; toggling updates the local map and also notifies actions.
                CollectionTreeItem(collection, collectionRequests.size, open, state.selectedCollectionId == collection.id, theme, { expanded[collection.id]=!open; actions.toggleCollection(collection.id) }, { actions.toggleCollection(collection.id); actions.openCollection() }, { addingFolderFor.value = collection.id to null }, { actions.createRequest(collection.id) }, state.teams, { actions.shareCollection(collection.id, it) }, { actions.deleteCollection(collection.id) })
                if (open) {
                    Column(Modifier.padding(start = 6.dp)) {
                        // Only requests without a folder sit directly under the collection;
                        // foldered ones are drawn inside FolderBranch.
                        filtered.filter { it.folderId == null }.forEach { req -> RequestRow(req.method, req.name, state.selectedRequestId==req.id, theme, { actions.openRequest(req.id) }, { actions.startEditRequest(req.id) }, { actions.deleteRequest(req.id) }) }
                        // Only root folders start here; their descendants are reached through
                        // FolderBranch recursion.
                        state.folders.filter { it.collectionId == collection.id && it.parentId == null }.forEach { folder ->
                            FolderBranch(folder, state.folders, filtered, state, actions, theme, expandedFolders) { addingFolderFor.value = collection.id to it }
                        }
                    }
                }
            }
        }
    }
    addingFolderFor.value?.let { (collectionId, parentId) ->
        val dismiss = { addingFolderFor.value=null; folderName.value="" }
        FolderDialog(if(parentId==null)"Nuova cartella" else "Nuova sottocartella", "Organizza le richieste della collection", Icons.Filled.Add, theme, dismiss) {
            OutlinedTextField(
                value = folderName.value,
                onValueChange = { folderName.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Nome") },
                placeholder = { Text("Es. Autenticazione", color = theme.textMuted) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = textFieldColors(theme)
            )
            // The create button is enabled only for a non-blank name, although the name is passed
            // to createFolder without trimming.
            DialogActions("Crea", Icons.Filled.Add, folderName.value.isNotBlank(), theme, dismiss) {
                actions.createFolder(folderName.value, collectionId, parentId)
                dismiss()
            }
        }
    }
}

/**
 * Renders one folder header and, when open, that folder's filtered requests followed by its child
 * folders, calling itself for each child with the same full folder list and shared expansion map.
 */
@Composable private fun FolderBranch(folder: RequestFolder, folders: List<RequestFolder>, requests: List<ApiRequest>, state: RequestEditorUiState, actions: RequestActions, theme: ComponentTheme, expanded: MutableMap<String, Boolean>, addFolder: (String) -> Unit) {
    val open = expanded[folder.id] != false
    // Collapsing a folder only flips the local map, with no action call; opening it calls
    // toggleCollection on the owning collection before navigating to the FOLDER screen with this
    // folder id.
    FolderHeader(folder, open, theme, { expanded[folder.id]=!open }, { actions.toggleCollection(folder.collectionId); actions.navigateTo(RequestScreen.FOLDER, folder.id) }, { addFolder(folder.id) })
    if (open) {
        Column(Modifier.padding(start = 12.dp)) {
            requests.filter { it.folderId == folder.id }
                .forEach { RequestRow(it.method, it.name, state.selectedRequestId==it.id, theme, { actions.openRequest(it.id) }, { actions.startEditRequest(it.id) }, { actions.deleteRequest(it.id) }) }
            // Each level scans the whole folders list for children matching both collection and
            // parent, so nesting depth is limited only by the data.
            folders.filter { it.collectionId == folder.collectionId && it.parentId == folder.id }.forEach { FolderBranch(it, folders, requests, state, actions, theme, expanded, addFolder) }
        }
    }
}
