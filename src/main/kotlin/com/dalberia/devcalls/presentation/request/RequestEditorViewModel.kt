package com.dalberia.devcalls.presentation.request

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the screens act through: the current state, a change of it, and work off the UI thread. */
interface RequestActions {
    val state: RequestEditorUiState

    fun update(transform: (RequestEditorUiState) -> RequestEditorUiState)

    fun launch(block: suspend () -> Unit)
}

/** Holds the window's state, loaded from [store] and written back after each change of the workspace. */
class RequestEditorViewModel(private val store: WorkspaceStore, private val scope: CoroutineScope) : RequestActions {
    override var state by mutableStateOf(RequestEditorUiState.of(store.load()))
        private set

    @Synchronized
    override fun update(transform: (RequestEditorUiState) -> RequestEditorUiState) {
        val before = state
        state = transform(before)
        val workspace = state.toWorkspace()
        if (workspace != before.toWorkspace()) store.save(workspace)
    }

    override fun launch(block: suspend () -> Unit) {
        scope.launch { block() }
    }
}
