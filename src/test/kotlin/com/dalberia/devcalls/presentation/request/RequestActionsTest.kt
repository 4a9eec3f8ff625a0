/*
 * Tests that call the view model's actions directly, with no UI, and check vm.state and the store.
 * They cover environment naming, selection and deletion; field-by-field edits of header entries;
 * and cascading deletion of a collection. They also cover WorkspaceStore round-tripping a
 * workspace and filling in defaults for fields missing from older JSON.
 */
package com.dalberia.devcalls.presentation.request

import com.dalberia.devcalls.domain.model.ApiKeyLocation
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.domain.model.Protocol
import com.dalberia.devcalls.domain.model.RequestScreen
import com.dalberia.devcalls.sampleWorkspace
import com.dalberia.devcalls.viewModel
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class RequestActionsTest {
    @Test
    fun `environments are created under a free name, renamed trimmed, selected and deleted`() {
        // The existing environment is named "ambiente 1" in lower case.
        val (vm, store) = viewModel(sampleWorkspace.copy(environments = listOf(RequestEnvironment("e1", "ambiente 1"))))
        vm.createEnvironment()
        // With one environment present, the created one is named "Ambiente 2" and becomes
        // selected.
        assertEquals("Ambiente 2", vm.state.selectedEnvironment?.name)
        // Surrounding spaces are trimmed from the new name, giving "dev".
        vm.rename("e1", "  dev ")
        vm.select("e1")
        assertEquals(RequestScreen.ENVIRONMENT to "dev", vm.state.screen to vm.state.selectedEnvironment?.name)
        // Deleting the selected environment clears the selection and returns to the request
        // screen.
        vm.delete("e1")
        assertNull(vm.state.selectedEnvironmentId)
        assertEquals(RequestScreen.REQUEST, vm.state.screen)
        assertEquals(listOf("Ambiente 2"), store.load().environments.map { it.name })
    }

    @Test
    fun `entries are added, changed one field at a time and removed by id`() {
        val (vm, _) = viewModel()
        vm.openRequest("r1")
        vm.addHeader()
        vm.addHeader()
        val (first, second) = vm.state.selectedRequest!!.headers.map { it.id }
        // Each null argument leaves that field as it was, so the three calls set key, value and
        // enabled one at a time.
        vm.updateHeader(second, "Accept", null, null)
        vm.updateHeader(second, null, "text/plain", null)
        vm.updateHeader(second, null, null, false)
        // Removing by id leaves the second header with all three of its edits intact.
        vm.removeHeader(first)
        val header = vm.state.selectedRequest!!.headers.single()
        assertEquals(listOf(second, "Accept", "text/plain", false), listOf(header.id, header.key, header.value, header.enabled))
    }

    @Test
    fun `deleting a collection removes its folders and requests and leaves the screens that showed them`() {
        val (vm, store) = viewModel()
        vm.openRequest("r1")
        // f2 is a folder of c1, so both the open request and the folder screen belong to the
        // collection being deleted.
        vm.navigateTo(RequestScreen.FOLDER, "f2")
        vm.deleteCollection("c1")
        val saved = store.load()
        assertEquals(listOf("c2"), saved.collections.map { it.id })
        // All folders in the sample workspace belong to c1.
        assertEquals(emptyList(), saved.folders)
        assertEquals(listOf("r3"), saved.requests.map { it.id })
        assertEquals(listOf(null, null, RequestScreen.REQUEST), listOf(vm.state.selectedRequestId, vm.state.selectedCollectionId, vm.state.screen))
    }

    @Test
    fun `the store keeps the workspace and loads requests written without protocol and form data`() {
        // Every request gets an API-key auth and a null multipartFormData, so both must survive
        // the save and load.
        val workspace = sampleWorkspace.copy(
            requests = sampleWorkspace.requests.map { it.copy(authConfig = AuthConfig.ApiKey("k", "v", ApiKeyLocation.QUERY), multipartFormData = null) },
        )
        val home = Files.createTempDirectory("store").toFile()
        WorkspaceStore(home).save(workspace)
        assertEquals(workspace, WorkspaceStore(home).load())
        // Replaces the saved file with a request that has neither a protocol key nor a
        // multipartFormData key.
        home.resolve("workspace.json").writeText(
            """{"requests": [{"id": "r1", "name": "a", "description": "", "method": "GET", "url": "/", "headers": [], "queryParameters": [],
            "authConfig": {"type": "none"}, "bodyKind": "NONE", "body": "", "scripts": "", "tests": "", "variables": [], "tags": [],
            "collectionId": null, "folderId": null}]}""",
        )
        val old = WorkspaceStore(home).load().requests.single()
        // Missing keys load as HTTP and an empty list, while the null saved earlier loaded back as
        // null.
        assertEquals(Protocol.HTTP to emptyList(), old.protocol to old.multipartFormData)
    }
}
