/*
 * Draws one collection row in the sidebar tree and keeps three pieces of local UI state: the
 * actions menu, the delete confirmation and the team-sharing dialog. The caller supplies the
 * collection, its request count and the expanded and selected flags, and gets each user action
 * back through a callback. The row changes no data itself. Menu items close the menu before they
 * fire a callback or open a dialog, and each dialog clears its own flag on both confirm and
 * dismiss. The team dialog holds a pending choice in selectedTeam and reports it through
 * onTeamSelected only when the share button is pressed.
 */
package com.dalberia.devcalls.desktop.features.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalberia.devcalls.desktop.components.dialog.ConfirmDialog
import com.dalberia.devcalls.desktop.components.theme.AccentColor
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.ThemedDropdownMenu
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings
import com.dalberia.devcalls.presentation.request.RemoteTeam
import com.dalberia.devcalls.presentation.request.RequestCollection

/**
 * The arrow icon only reflects the expanded parameter, so any expanding or collapsing must happen
 * in the caller's onClick. teams is the list offered in the sharing dialog, and onTeamSelected
 * receives the chosen team's id, not the team object.
 */
@Composable
fun CollectionTreeItem(
    collection: RequestCollection,
    count: Int,
    expanded: Boolean,
    selected: Boolean,
    colors: ComponentTheme,
    onClick: () -> Unit,
    onEdit: () -> Unit,
    onNewFolder: () -> Unit,
    onNewRequest: () -> Unit,
    teams: List<RemoteTeam>,
    onTeamSelected: (String) -> Unit,
    onDelete: () -> Unit,
) {
    val strings = LocalAppStrings.current
    // These flags live in remember, so they survive recomposition but reset to closed if the item
    // leaves composition, for example when a parent list stops showing it.
    var isMenuOpen by remember { mutableStateOf(false) }
    var isDeleteConfirmOpen by remember { mutableStateOf(false) }
    var isTeamDialogOpen by remember { mutableStateOf(false) }
    // Keep the collection's team if it is still among the user's teams, otherwise fall back to the first one.
    var selectedTeam by remember(collection.id, teams) {
        mutableStateOf(
            collection.teamId?.takeIf { teamId -> teams.any { it.id == teamId } } ?: teams.firstOrNull()?.id
        )
    }
    // The whole row is the click target for onClick. The selected state shows as a translucent
    // accent background. The zero end padding lets the menu button sit flush against the right
    // edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(7.dp))
            .background(
                if (selected) AccentColor.copy(alpha = 0.45f) else Color.Transparent,
            )
            .clickable(onClick = onClick)
            .padding(start = 4.dp, top = 7.dp, end = 0.dp, bottom = 7.dp),
    ) {
        Icon(
            imageVector = if (expanded) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.textSecondary,
        )
        Spacer(modifier = Modifier.width(7.dp))
        // weight(1f) gives the text column all the width the arrow and menu button leave free, so
        // a long name is cut with an ellipsis instead of pushing the menu button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            Text(
                text = collection.name,
                color = colors.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The second line shows the count passed in by the caller, formatted through
            // strings.requestsCount. Pluralisation, if any, happens in the strings implementation.
            Text(
                text = strings.requestsCount(count),
                color = colors.textSecondary,
                fontSize = 10.sp,
            )
        }
        // The Box wraps the button and the menu together so the dropdown opens anchored to the
        // three-dot button rather than to the whole row.
        Box {
            IconButton(
                onClick = { isMenuOpen = true },
                modifier = Modifier.size(28.dp),
            ) {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = strings.moreOptions,
                    modifier = Modifier.size(17.dp),
                    tint = colors.textSecondary,
                )
            }
            // Clicking outside the menu reaches onDismissRequest, which only closes it. No
            // callback fires in that case.
            ThemedDropdownMenu(
                expanded = isMenuOpen,
                onDismissRequest = { isMenuOpen = false },
                colors = colors,
            ) {
                DropdownMenuItem(
                    text = { Text(strings.newRequest) },
                    onClick = {
                        isMenuOpen = false
                        onNewRequest()
                    },
                    leadingIcon = { Icon(Icons.Filled.Add, contentDescription = null) },
                )
                DropdownMenuItem(
                    text = { Text("Nuova cartella") },
                    onClick = {
                        isMenuOpen = false
                        onNewFolder()
                    },
                    leadingIcon = { Icon(Icons.Filled.Create, contentDescription = null) },
                )
                DropdownMenuItem(
                    text = { Text(strings.rename) },
                    onClick = {
                        isMenuOpen = false
                        onEdit()
                    },
                    leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
                )
                // Before the dialog opens, the selection is recomputed with the same rule as the
                // initial value. A choice picked earlier and then cancelled is thrown away, and
                // the collection's current team is preselected again.
                DropdownMenuItem(
                    text = { Text("Condividi con un team") },
                    onClick = {
                        isMenuOpen = false
                        selectedTeam = collection.teamId?.takeIf { teamId -> teams.any { it.id == teamId } }
                            ?: teams.firstOrNull()?.id
                        isTeamDialogOpen = true
                    },
                    leadingIcon = { Icon(Icons.Filled.Share, contentDescription = null) },
                )
                // Delete fires no callback from the menu. It only opens the confirmation, so
                // onDelete can run only through the dialog's confirm action.
                DropdownMenuItem(
                    text = {
                        Text(
                            text = strings.delete,
                            color = MaterialTheme.colorScheme.error,
                        )
                    },
                    onClick = {
                        isMenuOpen = false
                        isDeleteConfirmOpen = true
                    },
                    leadingIcon = { Icon(Icons.Filled.Delete, contentDescription = null) },
                )
            }
        }
    }
    // Both dismissing and confirming clear the flag. On confirm the flag is cleared before
    // onDelete is called.
    if (isDeleteConfirmOpen) {
        ConfirmDialog(
            title = strings.delete,
            message = strings.deleteCollectionConfirm(collection.name),
            confirmText = strings.delete,
            colors = colors,
            onDismiss = { isDeleteConfirmOpen = false },
            onConfirm = {
                isDeleteConfirmOpen = false
                onDelete()
            },
        )
    }
    if (isTeamDialogOpen) {
        // The share button is disabled while selectedTeam is null. The let guard still skips
        // onTeamSelected in that case, and the dialog closes after the callback.
        AlertDialog(
            onDismissRequest = { isTeamDialogOpen = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        selectedTeam?.let { onTeamSelected(it) }
                        isTeamDialogOpen = false
                    },
                    enabled = selectedTeam != null,
                ) {
                    Text("Condividi")
                }
            },
            dismissButton = {
                TextButton(onClick = { isTeamDialogOpen = false }) {
                    Text(strings.cancel)
                }
            },
            title = { Text("Condividi con un team") },
            text = {
                if (teams.isEmpty()) {
                    // With no teams, selectedTeam stays null, so only this message and a disabled
                    // share button are shown.
                    Text("Non appartieni ancora a nessun team.")
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The collection name is interpolated into the prompt as it stands,
                        // without truncation.
                        Text("Scegli il team che potrà accedere a ${collection.name}.")
                        for (team in teams) {
                            // Clicking anywhere on the row, or on the radio itself, sets the
                            // pending choice. The dialog then recomposes and moves the radio mark
                            // to this team.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(7.dp))
                                    .clickable(onClick = { selectedTeam = team.id })
                                    .padding(vertical = 5.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // A radio counts as selected only while selectedTeam equals this
                                // team's id, so at most one is marked when team ids are distinct.
                                RadioButton(
                                    selected = selectedTeam == team.id,
                                    onClick = { selectedTeam = team.id },
                                )
                                Text(team.name, color = colors.textPrimary)
                            }
                        }
                    }
                }
            },
        )
    }
}
