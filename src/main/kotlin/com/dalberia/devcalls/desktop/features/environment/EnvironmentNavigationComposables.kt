/*
 * Holds fixed Compose content for the rename and delete environment dialogs: button labels,
 * titles, the name field label and the duplicate-name error, each stored as a lambda value so a
 * dialog can receive it directly as a slot.
 */
package com.dalberia.devcalls.desktop.features.environment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Contenuti composable statici dei dialoghi di rinomina ed eliminazione di un ambiente.
 */
internal object EnvironmentNavigationComposables {

    val renameButton: @Composable RowScope.() -> Unit = {
        Text("Rinomina")
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("Annulla")
    }

    val renameTitle: @Composable () -> Unit = {
        Text("Rinomina ambiente")
    }

    val duplicateNameError: @Composable () -> Unit = {
        Text("Esiste già un ambiente con questo nome")
    }

    val nameLabel: @Composable () -> Unit = { Text("Nome") }

    /**
     * Only this label takes the theme's error colour, which marks deletion as the destructive
     * action.
     */
    val deleteButton: @Composable RowScope.() -> Unit = {
        Text("Elimina", color = MaterialTheme.colorScheme.error)
    }

    val deleteCancelButton: @Composable RowScope.() -> Unit = {
        Text("Annulla")
    }

    val deleteTitle: @Composable () -> Unit = {
        Text("Elimina ambiente")
    }

}
