/*
 * Renders an editable list of key/value entries: a title row with an add button, an empty-state
 * message, and one row per entry. The panel keeps no state of its own. It draws only what the
 * given entries list holds and reports every edit through the callbacks, so a change appears only
 * once the caller passes a new list. Each edit calls onUpdate with the entry id and one non-null
 * field, which is the key, the value or the enabled flag; removal passes just the id. Both the
 * narrow and the wide row layouts are built from the same three private helpers.
 */
package com.dalberia.devcalls.desktop.features.request

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.pointerCursor
import com.dalberia.devcalls.desktop.components.theme.textFieldColors
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings
import com.dalberia.devcalls.domain.model.KeyValueEntry

/**
 * The arguments of onUpdate are, in order, the entry id, a new key, a new value and a new enabled
 * flag. Each call site in this file fills exactly one of the last three and passes null for the
 * others.
 */
@Composable
fun KeyValuePanel(
    title: String,
    entries: List<KeyValueEntry>,
    theme: ComponentTheme,
    onAdd: () -> Unit,
    onUpdate: (String, String?, String?, Boolean?) -> Unit,
    onRemove: (String) -> Unit,
) {
    // Supplies the localized labels and icon descriptions used throughout the panel, read from the
    // current composition.
    val strings = LocalAppStrings.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                title,
                color = theme.textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
            // The weighted spacer takes all the free width in the row, pushing the add button
            // against the right edge whatever the title's length.
            Spacer(Modifier.weight(1f))
            FilledTonalButton(
                onClick = onAdd,
                modifier = Modifier.pointerCursor(),
            ) {
                Icon(Icons.Rounded.Add, contentDescription = strings.addEntryDescription)
                Spacer(Modifier.width(4.dp))
                Text(strings.addEntry)
            }
        }

        // The message animates in and out as the list becomes empty or gains its first entry. The
        // LazyColumn below stays composed either way and simply has no items.
        AnimatedVisibility(visible = entries.isEmpty()) {
            Text(
                strings.noEntries,
                color = theme.textMuted,
            )
        }

        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Keying items by id ties each row's composition state, such as text field focus and
            // cursor, to its entry rather than to its position, so it survives inserts and
            // removals above it. Compose's lazy lists reject duplicate keys, so ids must be unique
            // within the list.
            items(entries, key = { it.id }) { entry ->
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    // On narrow widths the value field moves below the key row.
                    if (maxWidth < 620.dp) {
                        // At 600dp of available width this stacked layout is used; at 620dp or
                        // more the single-row layout below is used instead.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                EntryEnabledCheckbox(entry, onUpdate)
                                EntryTextField(
                                    value = entry.key,
                                    onValueChange = { key -> onUpdate(entry.id, key, null, null) },
                                    label = strings.key,
                                    theme = theme,
                                    modifier = Modifier.weight(1f),
                                )
                                RemoveEntryButton(
                                    id = entry.id,
                                    contentDescription = strings.removeEntry,
                                    theme = theme,
                                    onRemove = onRemove,
                                )
                            }
                            // The 56dp start padding roughly matches the checkbox plus the 8dp gap
                            // before the key field. The 48dp end padding matches the remove
                            // button, so the value field sits under the key field instead of
                            // spanning the whole width.
                            EntryTextField(
                                value = entry.value,
                                onValueChange = { value -> onUpdate(entry.id, null, value, null) },
                                label = strings.value,
                                theme = theme,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 56.dp, end = 48.dp),
                            )
                        }
                    } else {
                        // The weights 1 and 1.35 split whatever width is left after the checkbox,
                        // the button and the gaps. With 470dp left over, the key field gets 200dp
                        // and the value field 270dp.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            EntryEnabledCheckbox(entry, onUpdate)
                            EntryTextField(
                                value = entry.key,
                                onValueChange = { key -> onUpdate(entry.id, key, null, null) },
                                label = strings.key,
                                theme = theme,
                                modifier = Modifier.weight(1f),
                            )
                            EntryTextField(
                                value = entry.value,
                                onValueChange = { value -> onUpdate(entry.id, null, value, null) },
                                label = strings.value,
                                theme = theme,
                                modifier = Modifier.weight(1.35f),
                            )
                            RemoveEntryButton(
                                id = entry.id,
                                contentDescription = strings.removeEntry,
                                theme = theme,
                                onRemove = onRemove,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Toggling sends only the new enabled flag, with key and value passed as null.
 */
@Composable
private fun EntryEnabledCheckbox(
    entry: KeyValueEntry,
    onUpdate: (String, String?, String?, Boolean?) -> Unit,
) {
    Checkbox(
        checked = entry.enabled,
        onCheckedChange = { enabled -> onUpdate(entry.id, null, null, enabled) },
        modifier = Modifier.pointerCursor(),
    )
}

/**
 * singleLine keeps each field one line tall, so key and value rows keep a steady height and Enter
 * does not add line breaks.
 */
@Composable
private fun EntryTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    theme: ComponentTheme,
    modifier: Modifier,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(label) },
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = textFieldColors(theme),
    )
}

/**
 * The id is captured when the button is composed. A click reports that entry even if the list has
 * been reordered since.
 */
@Composable
private fun RemoveEntryButton(
    id: String,
    contentDescription: String,
    theme: ComponentTheme,
    onRemove: (String) -> Unit,
) {
    IconButton(
        onClick = { onRemove(id) },
        modifier = Modifier.pointerCursor(),
    ) {
        Icon(
            Icons.Rounded.DeleteOutline,
            contentDescription = contentDescription,
            tint = theme.textMuted,
        )
    }
}
