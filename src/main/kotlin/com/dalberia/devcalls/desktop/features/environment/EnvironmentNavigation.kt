/*
 * Draws a fixed-width side panel that lists the request editor's environments and sends select,
 * create, rename and delete actions to RequestEditorViewModel. Rows are built from
 * state.environments, and state.selectedEnvironmentId decides which row is highlighted. Rename and
 * delete use two local nullable state values. A row's icon button sets one of them, and the
 * matching dialog after the panel Column then appears. Confirming, cancelling or dismissing a
 * dialog sets the value back to null. The rename dialog edits a separate name buffer that is
 * filled in when the edit button is clicked and is checked on every recomposition.
 */
package com.dalberia.devcalls.desktop.features.environment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalberia.devcalls.desktop.components.theme.AccentColor
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.surfacePanel
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings
import com.dalberia.devcalls.presentation.request.RequestEditorUiState
import com.dalberia.devcalls.presentation.request.RequestEditorViewModel
import com.dalberia.devcalls.presentation.request.RequestEnvironment
import com.dalberia.devcalls.presentation.request.createEnvironment
import com.dalberia.devcalls.presentation.request.delete
import com.dalberia.devcalls.presentation.request.rename
import com.dalberia.devcalls.presentation.request.select

/** Environment list, rename and delete flow. */
@Composable
fun EnvironmentNavigation(state: RequestEditorUiState, viewModel: RequestEditorViewModel, theme: ComponentTheme) {
    // The strings are read from the composition local, so the panel's labels come from whatever is
    // provided higher up in the tree.
    val strings = LocalAppStrings.current
    // When this is non-null, the rename dialog is shown. It holds the environment as captured at
    // click time, not a live lookup by id.
    var environmentToRename by remember { mutableStateOf<RequestEnvironment?>(null) }
    // When this is non-null, the delete confirmation is shown. Clicking the delete icon only
    // records the target, and nothing is removed until the dialog is confirmed.
    var environmentToDelete by remember { mutableStateOf<RequestEnvironment?>(null) }
    // This buffer is used only by the rename dialog. Dismissing the dialog does not clear it, but
    // the next edit click overwrites it with that environment's name.
    var name by remember { mutableStateOf("") }
    // The width is fixed at 250dp and the panel fills the height. Items are spaced 10dp apart:
    // header, create button, divider, then the list.
    Column(
        modifier = Modifier
            .width(250.dp)
            .fillMaxHeight()
            .surfacePanel(theme, 12.dp)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.Settings,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(modifier = Modifier.width(9.dp))
            Column {
                Text(strings.environments(), color = theme.textPrimary, fontWeight = FontWeight.SemiBold)
                // The subtitle is the count followed by the lowercased label. For example, three
                // environments give "3 " plus strings.environments() in lower case.
                Text(
                    "${state.environments.size} ${strings.environments().lowercase()}",
                    color = theme.textSecondary,
                    fontSize = 11.sp,
                )
            }
        }
        // The click passes a function reference straight to the view model. No local state changes
        // here, so the new entry appears only through an updated state.environments.
        Button(
            onClick = viewModel::createEnvironment,
            modifier = Modifier.fillMaxWidth().height(38.dp),
            shape = RoundedCornerShape(8.dp),
        ) {
            Icon(Icons.Filled.Add, contentDescription = strings.newEnvironment(), modifier = Modifier.size(17.dp))
            Spacer(modifier = Modifier.width(6.dp))
            Text(strings.newEnvironment(), maxLines = 1)
        }
        HorizontalDivider(color = theme.divider)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Rows are keyed by environment id, which keeps each item's identity across
            // recompositions when the list changes. LazyColumn requires these keys to be unique. A
            // row is selected when its id equals state.selectedEnvironmentId.
            items(state.environments, key = { it.id }) { env ->
                val isSelected = env.id == state.selectedEnvironmentId
                // Clicking anywhere on the row calls select with that environment's id. The
                // highlight background follows isSelected rather than any local state.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(7.dp))
                        .background(if (isSelected) theme.selectedBackground else Color.Transparent)
                        .clickable { viewModel.select(env.id) }
                        .padding(horizontal = 9.dp, vertical = 9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An 8dp status dot uses AccentColor for the selected row and the secondary
                    // text colour otherwise.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(if (isSelected) AccentColor else theme.textSecondary, CircleShape),
                    )
                    Spacer(modifier = Modifier.width(9.dp))
                    // weight(1f) gives the text column all the width left over after the fixed
                    // 28dp buttons and the arrow, and maxLines = 1 keeps long names to one line.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            env.name,
                            color = if (isSelected) theme.textPrimary else theme.onSurface,
                            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                            maxLines = 1,
                        )
                        Text("${env.variables.size} ${strings.variables()}", color = theme.textSecondary, fontSize = 11.sp)
                    }
                    // The target is set and the buffer is seeded in the same click handler, so the
                    // dialog opens already showing the environment's current name.
                    IconButton(
                        onClick = {
                            environmentToRename = env
                            name = env.name
                        },
                        modifier = Modifier.size(28.dp),
                    ) {
                        Icon(
                            Icons.Filled.Edit,
                            contentDescription = "Rinomina ${env.name}",
                            modifier = Modifier.size(16.dp),
                            tint = theme.textSecondary,
                        )
                    }
                    IconButton(onClick = { environmentToDelete = env }, modifier = Modifier.size(28.dp)) {
                        Icon(
                            Icons.Filled.Delete,
                            contentDescription = "Elimina ${env.name}",
                            modifier = Modifier.size(16.dp),
                            tint = theme.textSecondary,
                        )
                    }
                    // The trailing arrow is decorative, so it has no content description.
                    Icon(
                        Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = theme.textSecondary,
                    )
                }
            }
        }
    }
    // The dialog is emitted outside the panel Column so it overlays the window. The captured
    // environment's id is used both for the duplicate check and for the rename call.
    environmentToRename?.let { selected ->
        // Another environment already uses the trimmed name, ignoring case.
        val duplicate = state.environments.any { it.id != selected.id && it.name.equals(name.trim(), ignoreCase = true) }
        // Saving needs a non-blank name that no other environment already uses, comparing the
        // trimmed name without regard to case. For example, with "Prod" present, typing " prod "
        // trims to "prod", which counts as a duplicate, so OK is disabled. Changing only the case
        // of the environment's own name is allowed, because its own id is excluded. The buffer is
        // passed to rename exactly as typed.
        val canSave = name.isNotBlank() && !duplicate
        AlertDialog(
            onDismissRequest = { environmentToRename = null },
            title = { Text("Rinomina ambiente") },
            text = {
                TextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("Nome") },
                    supportingText = if (duplicate) {
                        { Text("Esiste già un ambiente con questo nome") }
                    } else {
                        // With no duplicate, the supporting-text slot is null, so no helper line
                        // is shown under the field.
                        null
                    },
                    isError = name.isNotBlank() && duplicate,
                    singleLine = true,
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.rename(selected.id, name)
                    environmentToRename = null
                }, enabled = canSave) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { environmentToRename = null }) { Text("Annulla") } },
        )
    }
    // Confirming calls delete with the captured id and then closes the dialog. Cancel and outside
    // dismissal only clear the target, so delete is never called.
    environmentToDelete?.let { selected ->
        AlertDialog(
            onDismissRequest = { environmentToDelete = null },
            title = { Text("Elimina ambiente") },
            text = { Text("Vuoi eliminare ${selected.name} e tutte le sue variabili?") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.delete(selected.id)
                    environmentToDelete = null
                }) { Text("Elimina") }
            },
            dismissButton = { TextButton(onClick = { environmentToDelete = null }) { Text("Annulla") } },
        )
    }
}
