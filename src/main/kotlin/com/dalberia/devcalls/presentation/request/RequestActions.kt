/*
 * Implements the editing commands of the window as extensions on RequestActions. Most of them
 * build a new immutable state from the old one inside a single update, and the view model then
 * decides whether to persist. Request edits go through updateSelected and environment edits
 * through updateEnvironment; both leave the state unchanged when no item has the target id. New
 * items get random UUID strings as ids. sendSelectedRequest launches the HTTP call and writes its
 * outcome back with a second update.
 */
package com.dalberia.devcalls.presentation.request

import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.domain.model.BodyKind
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.domain.model.KeyValueEntry
import com.dalberia.devcalls.domain.model.RequestScreen
import java.util.UUID

private fun newId() = UUID.randomUUID().toString()

/**
 * New rows start with a blank key and value and are enabled by the entry default. The sender skips
 * them until a key is typed.
 */
private fun List<KeyValueEntry>.plusEntry() = this + KeyValueEntry(newId(), "", "")

/** Changes only the fields given; the others stay. */
private fun List<KeyValueEntry>.edit(id: String, key: String?, value: String?, enabled: Boolean?) = map {
    // An unknown id leaves the list as it was.
    if (it.id == id) it.copy(key = key ?: it.key, value = value ?: it.value, enabled = enabled ?: it.enabled) else it
}

/**
 * Removes every entry with that id; an unknown id changes nothing.
 */
private fun List<KeyValueEntry>.minusEntry(id: String) = filterNot { it.id == id }

/**
 * With no request selected, or a selected id that no longer exists, no request matches and the
 * requests stay as they were.
 */
private fun RequestActions.updateSelected(transform: (ApiRequest) -> ApiRequest) = update { s ->
    s.copy(requests = s.requests.map { if (it.id == s.selectedRequestId) transform(it) else it })
}

fun RequestActions.updateMethod(method: HttpMethod) = updateSelected { it.copy(method = method) }
fun RequestActions.updateUrl(url: String) = updateSelected { it.copy(url = url) }
fun RequestActions.updateName(name: String) = updateSelected { it.copy(name = name) }
fun RequestActions.updateAuth(auth: AuthConfig) = updateSelected { it.copy(authConfig = auth) }
fun RequestActions.updateBodyKind(kind: BodyKind) = updateSelected { it.copy(bodyKind = kind) }
fun RequestActions.updateBody(body: String) = updateSelected { it.copy(body = body) }
fun RequestActions.updateScripts(scripts: String) = updateSelected { it.copy(scripts = scripts) }
fun RequestActions.updateTests(tests: String) = updateSelected { it.copy(tests = tests) }

fun RequestActions.addHeader() = updateSelected { it.copy(headers = it.headers.plusEntry()) }
fun RequestActions.updateHeader(id: String, key: String?, value: String?, enabled: Boolean?) =
    updateSelected { it.copy(headers = it.headers.edit(id, key, value, enabled)) }
fun RequestActions.removeHeader(id: String) = updateSelected { it.copy(headers = it.headers.minusEntry(id)) }

fun RequestActions.addQueryParameter() = updateSelected { it.copy(queryParameters = it.queryParameters.plusEntry()) }
fun RequestActions.updateQueryParameter(id: String, key: String?, value: String?, enabled: Boolean?) =
    updateSelected { it.copy(queryParameters = it.queryParameters.edit(id, key, value, enabled)) }
fun RequestActions.removeQueryParameter(id: String) = updateSelected { it.copy(queryParameters = it.queryParameters.minusEntry(id)) }

/** Path parameters are the request's variables, filled into `:name` in the URL. */
fun RequestActions.addPathParameter() = updateSelected { it.copy(variables = it.variables.plusEntry()) }
fun RequestActions.updatePathParameter(id: String, key: String?, value: String?, enabled: Boolean?) =
    updateSelected { it.copy(variables = it.variables.edit(id, key, value, enabled)) }
fun RequestActions.removePathParameter(id: String) = updateSelected { it.copy(variables = it.variables.minusEntry(id)) }

/**
 * The form list may be null, so it becomes an empty list before any change, and the first change
 * stores a real list.
 */
fun RequestActions.addFormField() = updateSelected { it.copy(multipartFormData = it.multipartFormData.orEmpty().plusEntry()) }
fun RequestActions.updateFormField(id: String, key: String?, value: String?, enabled: Boolean?) =
    updateSelected { it.copy(multipartFormData = it.multipartFormData.orEmpty().edit(id, key, value, enabled)) }
fun RequestActions.removeFormField(id: String) = updateSelected { it.copy(multipartFormData = it.multipartFormData.orEmpty().minusEntry(id)) }

/**
 * A null id matches no environment, since environment ids are non-null.
 */
private fun RequestActions.updateEnvironment(id: String?, transform: (RequestEnvironment) -> RequestEnvironment) = update { s ->
    s.copy(environments = s.environments.map { if (it.id == id) transform(it) else it })
}

/** Creates an environment under a free name and selects it. */
fun RequestActions.createEnvironment() = update { s ->
    val name = generateSequence(1) { it + 1 }.map { "Ambiente $it" }
        .first { name -> s.environments.none { it.name.equals(name, ignoreCase = true) } }
    // The name comes from the sequence above: with Ambiente 1 and ambiente 2 taken, the
    // case-insensitive check skips both and picks Ambiente 3.
    val environment = RequestEnvironment(newId(), name)
    s.copy(environments = s.environments + environment, selectedEnvironmentId = environment.id, screen = RequestScreen.ENVIRONMENT)
}

/** Makes the environment the active one, and shows its variables. */
fun RequestActions.select(id: String) = update { it.copy(selectedEnvironmentId = id, screen = RequestScreen.ENVIRONMENT) }
/**
 * Stores the trimmed name, even when trimming leaves it empty.
 */
fun RequestActions.rename(id: String, name: String) = updateEnvironment(id) { it.copy(name = name.trim()) }
/**
 * Clears the selection only if it pointed at the deleted environment, and only then leaves the
 * environment screen for the request screen.
 */
fun RequestActions.delete(id: String) = update { s ->
    val selected = s.selectedEnvironmentId == id
    s.copy(
        environments = s.environments.filterNot { it.id == id },
        selectedEnvironmentId = if (selected) null else s.selectedEnvironmentId,
        screen = if (selected && s.screen == RequestScreen.ENVIRONMENT) RequestScreen.REQUEST else s.screen,
    )
}

/**
 * Targets the environment selected when the call is made, and changes nothing when none is
 * selected.
 */
fun RequestActions.addVariable() = updateEnvironment(state.selectedEnvironmentId) { it.copy(variables = it.variables.plusEntry()) }
fun RequestActions.updateVariable(id: String, key: String?, value: String?, enabled: Boolean?) =
    updateEnvironment(state.selectedEnvironmentId) { it.copy(variables = it.variables.edit(id, key, value, enabled)) }
fun RequestActions.removeVariable(id: String) =
    updateEnvironment(state.selectedEnvironmentId) { it.copy(variables = it.variables.minusEntry(id)) }

/**
 * There is no check for a name already taken, unlike in createEnvironment.
 */
fun RequestActions.createCollection() = update { s ->
    val collection = RequestCollection(newId(), "Nuova collection")
    s.copy(collections = s.collections + collection, selectedCollectionId = collection.id, screen = RequestScreen.COLLECTION, screenId = collection.id)
}

/** Selects the collection; expanding it is the sidebar's own state. */
fun RequestActions.toggleCollection(id: String) = update { it.copy(selectedCollectionId = id) }
/**
 * screenId comes from the selected collection and is null when none is selected.
 */
fun RequestActions.openCollection() = update { it.copy(screen = RequestScreen.COLLECTION, screenId = it.selectedCollectionId) }
fun RequestActions.renameCollection(id: String, name: String) = update { s ->
    s.copy(collections = s.collections.map { if (it.id == id) it.copy(name = name) else it })
}
fun RequestActions.shareCollection(id: String, teamId: String) = update { s ->
    s.copy(collections = s.collections.map { if (it.id == id) it.copy(teamId = teamId) else it })
}

/** Deletes the collection with its folders and requests. */
fun RequestActions.deleteCollection(id: String) = update { s ->
    val requests = s.requests.filterNot { it.collectionId == id }
    // This is checked against the folders before they are filtered out. If the centre shows folder
    // f2 of collection c1, deleting c1 sets shown, and the screen falls back to REQUEST unless it
    // is the environment screen.
    val shown = s.screenId == id || s.folders.any { it.id == s.screenId && it.collectionId == id }
    s.copy(
        collections = s.collections.filterNot { it.id == id },
        folders = s.folders.filterNot { it.collectionId == id },
        requests = requests,
        selectedCollectionId = s.selectedCollectionId.takeIf { it != id },
        selectedRequestId = s.selectedRequestId.takeIf { selected -> requests.any { it.id == selected } },
        screen = if (s.screen != RequestScreen.ENVIRONMENT && shown) RequestScreen.REQUEST else s.screen,
    )
}

/**
 * The parent id is stored as given; null places the folder at the collection's root.
 */
fun RequestActions.createFolder(name: String, collectionId: String, parentId: String?) = update { s ->
    s.copy(folders = s.folders + RequestFolder(newId(), name, collectionId, parentId))
}
fun RequestActions.renameFolder(id: String, name: String) = update { s ->
    s.copy(folders = s.folders.map { if (it.id == id) it.copy(name = name) else it })
}

fun RequestActions.navigateTo(screen: RequestScreen, id: String?) = update { it.copy(screen = screen, screenId = id) }

/** Creates a request at the collection's root and opens it. */
fun RequestActions.createRequest(collectionId: String) {
    // The last two arguments are the collection and a null folder. These are the positions that
    // the test helper fills with collectionId and folderId.
    val request = ApiRequest(
        newId(), "Nuova richiesta", "", HttpMethod.GET, "", emptyList(), emptyList(), AuthConfig.NoAuth,
        BodyKind.NONE, "", "", "", emptyList(), emptyList(), collectionId, null,
    )
    // The first update adds the request and triggers a save. openRequest must follow it, because
    // it looks the request up to set the selected collection.
    update { it.copy(requests = it.requests + request) }
    openRequest(request.id)
}

/**
 * Clears response and error so a previous result is not shown with this request. An unknown id
 * keeps the previous collection selected.
 */
fun RequestActions.openRequest(id: String) = update { s ->
    s.copy(
        selectedRequestId = id,
        selectedCollectionId = s.requests.firstOrNull { it.id == id }?.collectionId ?: s.selectedCollectionId,
        screen = RequestScreen.REQUEST,
        response = null,
        error = null,
    )
}

fun RequestActions.startEditRequest(id: String) = update { it.copy(editingRequestId = id) }
fun RequestActions.stopEditRequest() = update { it.copy(editingRequestId = null) }
/**
 * Renaming also ends edit mode.
 */
fun RequestActions.renameRequest(id: String, name: String) = update { s ->
    s.copy(requests = s.requests.map { if (it.id == id) it.copy(name = name) else it }, editingRequestId = null)
}

/**
 * Drops the selection only when it was the deleted request.
 */
fun RequestActions.deleteRequest(id: String) = update { s ->
    s.copy(requests = s.requests.filterNot { it.id == id }, selectedRequestId = s.selectedRequestId.takeIf { it != id })
}

/** Sends the selected request with the active environment's variables; the result or the error lands in the state. */
fun RequestActions.sendSelectedRequest() {
    // The request and the variables are taken now, so edits made while the call runs do not change
    // what is sent.
    val request = state.selectedRequest ?: return
    val variables = state.selectedEnvironment?.variables.orEmpty()
    update { it.copy(isSending = true, response = null, error = null) }
    launch {
        // runCatching turns any failure, such as a bad URL or a refused connection, into a result.
        val result = runCatching { HttpSender.send(request, variables) }
        // Exactly one of response and error ends up set. An exception without a message is shown
        // by its class name.
        update { s ->
            s.copy(
                isSending = false,
                response = result.getOrNull(),
                error = result.exceptionOrNull()?.let { it.message ?: it.javaClass.simpleName },
            )
        }
    }
}
