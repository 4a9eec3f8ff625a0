/*
 * Draws the two kinds of sidebar tree rows as stateless composables. Each takes its data and the
 * theme, and reports clicks through the callbacks it is given, leaving every change of the tree to
 * the caller. RequestRow keeps one piece of state of its own, whether its options menu is open,
 * and closes that menu before it runs the edit or delete callback. FolderHeader keeps none, and
 * the caller decides through expanded which arrow it shows.
 */
package com.dalberia.devcalls.desktop.features.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.ThemedDropdownMenu
import com.dalberia.devcalls.desktop.components.theme.methodColor
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.presentation.request.RequestFolder

/** One request of the tree: a click opens it, its menu edits or deletes it. */
@Composable
fun RequestRow(method: HttpMethod, name: String, selected: Boolean, theme: ComponentTheme, onClick: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit) {
    // Held per row with remember, so the open menu never reaches the shared editor state. It
    // resets if the row leaves the composition.
    var isMenuOpen by remember { mutableStateOf(false) }
    // Modifier order matters here. Clip comes before background and clickable, so the highlight
    // and the press ripple follow the rounded corners. Padding comes after clickable, so the
    // padded edge still takes clicks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(7.dp))
            .background(if (selected) theme.selectedBackground else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 52 dp column keeps the names of all rows aligned, whatever the length of the
        // method's name.
        Text(method.name, Modifier.width(52.dp), color = methodColor(method), fontSize = 10.sp, fontWeight = FontWeight.Bold)
        // The weight gives the name the width left over, and one ellipsized line keeps the menu
        // button inside the row.
        Text(name, Modifier.weight(1f), color = theme.textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // The Box anchors the dropdown to the button that opens it.
        Box {
            // The button handles its own press, so opening the menu does not also fire the row's
            // onClick.
            IconButton(onClick = { isMenuOpen = true }, modifier = Modifier.size(28.dp)) {
                Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni di $name", modifier = Modifier.size(16.dp), tint = theme.textSecondary)
            }
            // The dismiss callback only closes the menu and runs neither action.
            ThemedDropdownMenu(isMenuOpen, { isMenuOpen = false }, theme) {
                // Each item closes the menu before calling out, so the menu is not left open after
                // the action.
                DropdownMenuItem(
                    text = { Text("Modifica") },
                    onClick = {
                        isMenuOpen = false
                        onEdit()
                    },
                    leadingIcon = { Icon(Icons.Filled.Edit, contentDescription = null) },
                )
                // Only the text takes the theme's error colour; the icon keeps the item's default
                // tint.
                DropdownMenuItem(
                    text = { Text("Elimina", color = MaterialTheme.colorScheme.error) },
                    onClick = {
                        isMenuOpen = false
                        onDelete()
                    },
                    leadingIcon = { Icon(Icons.Filled.Delete, contentDescription = null) },
                )
            }
        }
    }
}

/** One folder of the tree: the arrow expands it, a click opens it, the plus adds a subfolder. */
@Composable
fun FolderHeader(folder: RequestFolder, expanded: Boolean, theme: ComponentTheme, onToggle: () -> Unit, onOpen: () -> Unit, onNewSubfolder: () -> Unit) {
    // Unlike RequestRow it has no selected highlight, and a click anywhere outside its two buttons
    // opens the folder.
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(7.dp)).clickable(onClick = onOpen),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Toggling and opening are separate, because the arrow button takes its own press and
        // expanding does not open the folder.
        IconButton(onClick = onToggle, modifier = Modifier.size(26.dp)) {
            Icon(
                if (expanded) Icons.Filled.KeyboardArrowDown else Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = if (expanded) "Comprimi ${folder.name}" else "Espandi ${folder.name}",
                modifier = Modifier.size(18.dp),
                tint = theme.textSecondary,
            )
        }
        // Decorative, hence the null description; the name beside it carries the meaning.
        Icon(Icons.Filled.Folder, contentDescription = null, modifier = Modifier.size(15.dp), tint = theme.textMuted)
        Spacer(Modifier.width(6.dp))
        Text(folder.name, Modifier.weight(1f), color = theme.textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Only reports the press; naming and creating the subfolder are left to the caller.
        IconButton(onClick = onNewSubfolder, modifier = Modifier.size(28.dp)) {
            Icon(Icons.Filled.Add, contentDescription = "Nuova sottocartella", modifier = Modifier.size(16.dp), tint = theme.textSecondary)
        }
    }
}
