/*
 * Renders a stateless Compose editor for a request's authorization settings. The caller owns the
 * AuthConfig, receives every edit through onConfigChanged, and passes the new value back in. A
 * button-driven dropdown switches between the four variants. The fields below it are chosen by the
 * runtime type of config. The only local state is whether the menu is open. Each edit emits a copy
 * of the current config with one field replaced, so nothing changes on screen until the caller
 * recomposes the panel with that copy.
 */
package com.dalberia.devcalls.desktop.features.request

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalberia.devcalls.domain.model.ApiKeyLocation
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.ThemedDropdownMenu
import com.dalberia.devcalls.desktop.components.theme.textFieldColors

/**
 * Stacks a title, the type selector and the editor for the active variant vertically, 12 dp apart.
 */
@Composable
fun AuthPanel(
    config: AuthConfig,
    theme: ComponentTheme,
    onConfigChanged: (AuthConfig) -> Unit
) {
    // Only the menu's open flag lives here. remember keeps it across recompositions, and it resets
    // to closed when the panel leaves composition.
    var expanded by remember { mutableStateOf(false) }
    val strings = LocalAppStrings.current

    // Caption for the selector button. Only the no-auth label comes from localized strings; the
    // other three are fixed text matching the menu items below.
    val currentLabel = when (config) {
        is AuthConfig.NoAuth -> strings.noAuth
        is AuthConfig.Bearer -> "Bearer"
        is AuthConfig.Basic -> "Basic"
        is AuthConfig.ApiKey -> "API Key"
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = strings.authorization,
            color = theme.textPrimary,
            fontWeight = FontWeight.SemiBold
        )

        // Dropdown
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth().heightIn(max = 220.dp)
        ) {
            // Captures the width available to the selector so the menu can open exactly as wide as
            // the button.
            val menuWidth = maxWidth
            // Clicking toggles the menu. While it is open, the border and arrow switch to the
            // primary color, so the button itself shows the open state.
            OutlinedButton(
                onClick = { expanded = !expanded },
                modifier = Modifier.fillMaxWidth().height(44.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = theme.surface,
                    contentColor = theme.textPrimary
                ),
                border = BorderStroke(
                    1.dp,
                    if (expanded) MaterialTheme.colorScheme.primary else theme.border
                ),
                contentPadding = PaddingValues(horizontal = 14.dp)
            ) {
                // weight(1f) lets the caption fill the space left by the spacer and icon, which
                // keeps the arrow at the right edge. maxLines = 1 stops a long label from growing
                // the fixed 44 dp button.
                Text(currentLabel, modifier = Modifier.weight(1f), maxLines = 1)
                Spacer(Modifier.width(8.dp))
                Icon(
                    imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (expanded) MaterialTheme.colorScheme.primary else theme.textMuted
                )
            }

            // The dismiss callback only closes the menu and leaves config untouched. menuWidth is
            // passed both as a width modifier and as a separate argument.
            ThemedDropdownMenu(
                expanded,
                { expanded = false },
                theme,
                Modifier.width(menuWidth),
                menuWidth
            ) {
                // Every item closes the menu before reporting the choice. NoAuth is matched with
                // == because it is referenced as a single value, while the other variants carry
                // data and are matched with is.
                DropdownMenuItem(
                    text = { Text(strings.noAuth) },
                    onClick = {
                        expanded = false
                        onConfigChanged(AuthConfig.NoAuth)
                    },
                    leadingIcon = if (config == AuthConfig.NoAuth) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else null
                )
                // Choosing Bearer always emits a new Bearer with an empty token, even when Bearer
                // is already selected. Reselecting the current type therefore clears the token
                // that was typed.
                DropdownMenuItem(
                    text = { Text("Bearer") },
                    onClick = {
                        expanded = false
                        onConfigChanged(AuthConfig.Bearer(""))
                    },
                    leadingIcon = if (config is AuthConfig.Bearer) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else null
                )
                // As with Bearer, picking Basic resets both username and password to empty
                // strings, including when Basic was already active.
                DropdownMenuItem(
                    text = { Text("Basic") },
                    onClick = {
                        expanded = false
                        onConfigChanged(AuthConfig.Basic("", ""))
                    },
                    leadingIcon = if (config is AuthConfig.Basic) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else null
                )
                // A newly chosen API key starts with empty name and value and HEADER as its
                // location.
                DropdownMenuItem(
                    text = { Text("API Key") },
                    onClick = {
                        expanded = false
                        onConfigChanged(AuthConfig.ApiKey("", "", ApiKeyLocation.HEADER))
                    },
                    leadingIcon = if (config is AuthConfig.ApiKey) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else null
                )
            }
        }

        // Fields based on type
        when (config) {
            is AuthConfig.NoAuth -> {
                // The no-auth variant has nothing to edit, so only a muted explanation is shown.
                Text(
                    strings.noAuthDescription,
                    color = theme.textMuted
                )
            }

            is AuthConfig.Bearer -> {
                // The field is controlled: its text comes from config.token, and each keystroke
                // emits config.copy(token = it). If the caller does not feed that copy back,
                // typing appears to have no effect.
                OutlinedTextField(
                    value = config.token,
                    onValueChange = { onConfigChanged(config.copy(token = it)) },
                    label = { Text(strings.token) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = textFieldColors(theme)
                )
            }

            is AuthConfig.Basic -> {
                // Username and password share the row equally through weight(1f), with 10 dp
                // between them.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedTextField(
                        value = config.username,
                        onValueChange = { onConfigChanged(config.copy(username = it)) },
                        label = { Text(strings.username) },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                        colors = textFieldColors(theme)
                    )
                    // Editing the password copies config with only password replaced, so the
                    // username already held in config is kept.
                    OutlinedTextField(
                        value = config.password,
                        onValueChange = { onConfigChanged(config.copy(password = it)) },
                        label = { Text(strings.password) },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                        colors = textFieldColors(theme)
                    )
                }
            }

            is AuthConfig.ApiKey -> {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Name and value each replace a single field through copy. The chosen location
                    // in addTo is carried over unchanged.
                    OutlinedTextField(
                        value = config.name,
                        onValueChange = { onConfigChanged(config.copy(name = it)) },
                        label = { Text(strings.keyName) },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                        colors = textFieldColors(theme)
                    )
                    OutlinedTextField(
                        value = config.value,
                        onValueChange = { onConfigChanged(config.copy(value = it)) },
                        label = { Text(strings.keyValue) },
                        modifier = Modifier.weight(1f),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                        colors = textFieldColors(theme)
                    )
                }
                // Each button replaces only addTo and keeps name and value. Clicking the location
                // that is already set emits a config equal to the current one.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(
                        onClick = { onConfigChanged(config.copy(addTo = ApiKeyLocation.HEADER)) }
                    ) {
                        Text(strings.header)
                    }
                    TextButton(
                        onClick = { onConfigChanged(config.copy(addTo = ApiKeyLocation.QUERY)) }
                    ) {
                        Text(strings.queryParams)
                    }
                }
            }
        }
    }
}
