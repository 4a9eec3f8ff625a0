/*
 * UI tests that drive the whole App composable through a view model and a WorkspaceStore from
 * viewModel(). After each interaction they check the in-memory state on vm.state and what was
 * persisted, by reading it back with store.load(). The environment tests cover creating,
 * selecting, renaming and deleting. Renaming refuses blank names and names already taken, and
 * deleting asks for confirmation first. The OpenAPI tests open a collection's document dialog,
 * copy its JSON through a FakeClipboard, and save it as a file under devcallsHome(). They also
 * check that a document that is not OpenAPI is not saved.
 */
package com.dalberia.devcalls.desktop

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.v2.runComposeUiTest
import com.dalberia.devcalls.FakeClipboard
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.features.openapi.OpenApiDocumentDialog
import com.dalberia.devcalls.domain.model.RequestScreen
import com.dalberia.devcalls.presentation.request.RequestEnvironment
import com.dalberia.devcalls.presentation.request.devcallsHome
import com.dalberia.devcalls.presentation.request.openCollection
import com.dalberia.devcalls.presentation.request.toggleCollection
import com.dalberia.devcalls.request
import com.dalberia.devcalls.sampleWorkspace
import com.dalberia.devcalls.viewModel
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class EnvironmentAndOpenApiJobsTest {
    /**
     * Two environments, e1 "dev" and e2 "prod". The rename test needs "prod" to exist so that it
     * can trigger the duplicate-name error.
     */
    private val environments = sampleWorkspace.copy(environments = listOf(RequestEnvironment("e1", "dev"), RequestEnvironment("e2", "prod")))

    /**
     * Requires both the text and the Button role, so a lookup finds the button even when the same
     * words are shown on a node that is not a button.
     */
    private fun button(text: String) = hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    @Test
    fun `a new environment is counted, selected and its variables are edited`() = runComposeUiTest {
        // With no workspace argument, the counter below reads "1 ambienti" after one creation, so
        // this workspace starts with no environments.
        val (vm, store) = viewModel()
        setContent { App(vm) }
        onNode(button("Nuovo ambiente")).performClick()
        onNodeWithText("1 ambienti").assertExists()
        // Creating an environment also switches the screen to that environment's editor.
        assertEquals(RequestScreen.ENVIRONMENT, vm.state.screen)
        onNode(button("Aggiungi")).performClick()
        // The hasSetTextAction check picks the editable key field rather than any plain label
        // reading "Chiave".
        onNode(hasText("Chiave") and hasSetTextAction()).performTextInput("host")
        // The row was only typed into and never saved explicitly, so finding it in the store shows
        // that each edit is persisted. The new environment is also the selected one.
        val saved = store.load()
        assertEquals(saved.environments.single().id, saved.selectedEnvironmentId)
        assertEquals("host", saved.environments.single().variables.single().key)
    }

    @Test
    fun `clicking an environment makes it the active one`() = runComposeUiTest {
        val (vm, _) = viewModel(environments)
        setContent { App(vm) }
        onNodeWithText("prod").performClick()
        assertEquals("e2", vm.state.selectedEnvironmentId)
    }

    @Test
    fun `rename refuses blank names and another environment's name`() = runComposeUiTest {
        val (vm, store) = viewModel(environments)
        setContent { App(vm) }
        onNodeWithContentDescription("Rinomina dev").performClick()
        val name = onNode(hasText("Nome") and hasSetTextAction())
        // "PROD " differs from "prod" only in case and a trailing space, and it is still reported
        // as a duplicate.
        name.performTextReplacement("PROD ")
        onNodeWithText("Esiste già un ambiente con questo nome").assertExists()
        onNode(button("OK")).assertIsNotEnabled()
        // A name made only of spaces keeps OK disabled as well.
        name.performTextReplacement("  ")
        onNode(button("OK")).assertIsNotEnabled()
        name.performTextReplacement("staging")
        onNode(button("OK")).assertIsEnabled().performClick()
        // The renamed environment keeps its place at the front of the list.
        assertEquals(listOf("staging", "prod"), store.load().environments.map { it.name })
    }

    @Test
    fun `delete asks first and cancel keeps the environment`() = runComposeUiTest {
        val (vm, store) = viewModel(environments)
        setContent { App(vm) }
        onNodeWithContentDescription("Elimina dev").performClick()
        // Cancelling the confirmation must leave both environments in the store.
        onNodeWithText("Annulla").performClick()
        assertEquals(2, store.load().environments.size)
        onNodeWithContentDescription("Elimina dev").performClick()
        onNode(button("Elimina")).performClick()
        assertEquals(listOf("prod"), store.load().environments.map { it.name })
    }

    @Test
    fun `the collection's OpenAPI document is shown, copied and saved`() = runComposeUiTest {
        val workspace = sampleWorkspace.copy(
            requests = sampleWorkspace.requests + request("r4", "Utente", "{{base}}/users/:id?full=1", "c1"),
        )
        val (vm, _) = viewModel(workspace)
        // openCollection takes no id, so c1 is toggled first so that it is the collection whose
        // screen is opened.
        vm.toggleCollection("c1")
        vm.openCollection()
        val clipboard = FakeClipboard()
        // The fake clipboard replaces the platform one, so whatever "Copia JSON" writes can be
        // read back.
        setContent { CompositionLocalProvider(LocalClipboard provides clipboard) { App(vm) } }
        onNode(button("Documento OpenAPI")).performClick()
        onNodeWithText("Copia JSON").performClick()
        // Compose's clipboard write is a suspending call, so the test waits for idle before
        // reading the text.
        waitForIdle()
        val paths = Json.parseToJsonElement(clipboard.text!!).jsonObject["paths"]!!.jsonObject
        // The three keys come from the collection's requests. ":id" becomes "{id}" and "?full=1"
        // is left out of the path key.
        assertEquals(setOf("/users", "/login", "/users/{id}"), paths.keys)
        // Each operation is keyed by the lower-case method, and its summary is the request's name.
        assertEquals("Login", paths["/login"]!!.jsonObject["post"]!!.jsonObject["summary"]!!.jsonPrimitive.content)
        // The file is named after the collection and deleted first, so reading it afterwards
        // proves that "Salva" wrote it.
        val file = File(devcallsHome(), "openapi/Utenti.json").apply { delete() }
        onNodeWithText("Salva").performClick()
        assertEquals(clipboard.text, file.readText())
        // A successful save closes the dialog.
        onNodeWithText("Copia JSON").assertDoesNotExist()
    }

    @Test
    fun `save keeps the dialog open for a document that is not OpenAPI`() = runComposeUiTest {
        var closed = false
        // The dialog is composed on its own with a Swagger 2.0 body. The trailing lambda only
        // records whether it was closed.
        setContent { OpenApiDocumentDialog("Altro", "{\"swagger\":\"2.0\"}", ComponentTheme()) { closed = true } }
        onNodeWithText("Salva").performClick()
        assertFalse(closed)
        onNodeWithText("Copia JSON").assertExists()
        // Nothing is written for the rejected document.
        assertTrue(!File(devcallsHome(), "openapi/Altro.json").exists())
    }
}
