/*
 * Defines the persisted workspace data and the window state built around it. RequestEditorUiState
 * holds the workspace's five lists and its environment selection, plus fields used only by the UI.
 * toWorkspace and of convert between the two, so the other selections, the screen, the sending
 * flag and the last result are never written to disk.
 */
package com.dalberia.devcalls.presentation.request

import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.BodyKind
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.domain.model.KeyValueEntry
import com.dalberia.devcalls.domain.model.RequestScreen
import kotlinx.serialization.Serializable

/**
 * teamId stays null until shareCollection sets it, and the default lets files without the field
 * load.
 */
@Serializable
data class RequestCollection(val id: String, val name: String, val teamId: String? = null)

/** A folder of a collection; a null [parentId] puts it at the collection's root. */
@Serializable
data class RequestFolder(val id: String, val name: String, val collectionId: String, val parentId: String? = null)

@Serializable
data class RequestEnvironment(val id: String, val name: String, val variables: List<KeyValueEntry> = emptyList())

/** A team of the account; the workspace file stands in for the team server. */
@Serializable
data class RemoteTeam(val id: String, val name: String)

/** What workspace.json holds. */
@Serializable
data class Workspace(
    val collections: List<RequestCollection> = emptyList(),
    val folders: List<RequestFolder> = emptyList(),
    val requests: List<ApiRequest> = emptyList(),
    val environments: List<RequestEnvironment> = emptyList(),
    val teams: List<RemoteTeam> = emptyList(),
    val selectedEnvironmentId: String? = null,
)

/**
 * Not serializable, so a response lives only in memory; the duration is in whole milliseconds.
 */
data class HttpResult(val status: Int, val durationMillis: Long, val body: String)

data class RequestEditorUiState(
    val collections: List<RequestCollection> = emptyList(),
    val folders: List<RequestFolder> = emptyList(),
    val requests: List<ApiRequest> = emptyList(),
    val environments: List<RequestEnvironment> = emptyList(),
    val teams: List<RemoteTeam> = emptyList(),
    val selectedEnvironmentId: String? = null,
    val selectedCollectionId: String? = null,
    val selectedRequestId: String? = null,
    val screen: RequestScreen = RequestScreen.REQUEST,
    /** The collection or folder that the centre shows. */
    val screenId: String? = null,
    val editingRequestId: String? = null,
    val isSending: Boolean = false,
    val response: HttpResult? = null,
    val error: String? = null,
) {
    // These lookups return null when nothing is selected or the selected id is no longer in the
    // list, as after a delete.
    val selectedRequest: ApiRequest? get() = requests.firstOrNull { it.id == selectedRequestId }
    // Without a selected request, the editor falls back to GET and no body.
    val selectedMethod: HttpMethod get() = selectedRequest?.method ?: HttpMethod.GET
    val selectedBodyType: BodyKind get() = selectedRequest?.bodyKind ?: BodyKind.NONE
    val selectedEnvironment: RequestEnvironment? get() = environments.firstOrNull { it.id == selectedEnvironmentId }

    // The view model compares this projection before and after each update and saves only when it
    // differs. Changes to UI-only fields therefore never touch the file.
    fun toWorkspace() = Workspace(collections, folders, requests, environments, teams, selectedEnvironmentId)

    companion object {
        // Only persisted fields are restored, so after a load no request or collection is selected
        // and the request screen is shown.
        fun of(workspace: Workspace) = with(workspace) {
            RequestEditorUiState(collections, folders, requests, environments, teams, selectedEnvironmentId)
        }
    }
}
