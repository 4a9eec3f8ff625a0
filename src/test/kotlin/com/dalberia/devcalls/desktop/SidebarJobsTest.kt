/*
 * UI tests for the sidebar tree, each starting from the default workspace that viewModel() builds.
 * The app helper composes App and returns the view model and store, so each test can check both
 * the on-screen tree and the persisted workspace. The tests cover request counts, search and the
 * method filter, and collapsing and selecting rows. They also cover the per-request options menu,
 * folder creation, the folder screen, and the collection menu actions, including sharing with a
 * team and deleting after confirmation.
 */
package com.dalberia.devcalls.desktop

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.v2.runComposeUiTest
import com.dalberia.devcalls.domain.model.RequestScreen
import com.dalberia.devcalls.presentation.request.WorkspaceStore
import com.dalberia.devcalls.sampleWorkspace
import com.dalberia.devcalls.viewModel
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class SidebarJobsTest {
    /**
     * Returns the view model together with its store, so tests can compare live state with what
     * was saved.
     */
    private fun ComposeUiTest.app(): Pair<com.dalberia.devcalls.presentation.request.RequestEditorViewModel, WorkspaceStore> {
        val (vm, store) = viewModel()
        setContent { App(vm) }
        return vm to store
    }

    private fun ComposeUiTest.clickMenuItem(text: String) =
        onNode(hasText(text) and hasAnyAncestor(isPopup())).performClick()

    @Test
    fun `the tree counts every request and a new collection is kept`() = runComposeUiTest {
        val (_, store) = app()
        onNodeWithText("2 richieste").assertExists()
        onNodeWithText("Token").assertExists()
        onNodeWithText("Nuova collection").performClick()
        // A new collection is added at the end of the list under the default name "Nuova
        // collection".
        assertEquals(listOf("Utenti", "Pagamenti", "Nuova collection"), store.load().collections.map { it.name })
    }

    @Test
    fun `search and method filter hide the requests that do not match`() = runComposeUiTest {
        app()
        // The search ignores case, so "LOGIN" still finds "Login". The collection "Pagamenti"
        // disappears entirely.
        onNodeWithText("Cerca").performTextInput("LOGIN")
        onNodeWithText("Login").assertExists()
        onNodeWithText("Lista utenti").assertDoesNotExist()
        onNodeWithText("Pagamenti").assertDoesNotExist()
        // The search is cleared first, so only the method filter is in effect for the next checks.
        onNodeWithText("Cerca").performTextReplacement("")
        onNodeWithText("Metodo: tutti").performClick()
        clickMenuItem("POST")
        onNodeWithText("Lista utenti").assertDoesNotExist()
        onNodeWithText("Addebito").assertExists()
        onNodeWithText("Utenti").assertExists()
    }

    @Test
    fun `collections and folders collapse, and a row click selects its collection`() = runComposeUiTest {
        val (vm, _) = app()
        // Collapsing the folder hides Login but not "Lista utenti", so that request is not inside
        // this folder.
        onNodeWithContentDescription("Comprimi Autenticazione").performClick()
        onNodeWithText("Login").assertDoesNotExist()
        onNodeWithText("Lista utenti").assertExists()
        // Clicking a collection row both collapses it and makes it the selected collection.
        onNodeWithText("Utenti").performClick()
        onNodeWithText("Lista utenti").assertDoesNotExist()
        assertEquals("c1", vm.state.selectedCollectionId)
    }

    @Test
    fun `a request row opens the request in the editor`() = runComposeUiTest {
        val (vm, _) = app()
        onNodeWithText("Addebito").performClick()
        // The editor shows the opened request's URL.
        onNodeWithText("http://localhost/charge").assertExists()
        assertEquals("r3", vm.state.selectedRequestId)
    }

    @Test
    fun `edit renames a request and a blank name cannot be saved`() = runComposeUiTest {
        val (_, store) = app()
        onNodeWithContentDescription("Opzioni di Login").performClick()
        clickMenuItem("Modifica")
        // A name made only of a space keeps Salva disabled.
        onNode(hasText("Login") and hasSetTextAction()).performTextReplacement(" ")
        onNodeWithText("Salva").assertIsNotEnabled()
        // The field now holds " ", so it is found by that text.
        onNode(hasText(" ") and hasSetTextAction()).performTextReplacement("Accesso")
        onNodeWithText("Salva").performClick()
        // r2 is the request shown as "Login".
        assertEquals("Accesso", store.load().requests.single { it.id == "r2" }.name)
    }

    @Test
    fun `delete removes a request from tree and file`() = runComposeUiTest {
        val (_, store) = app()
        onNodeWithContentDescription("Opzioni di Addebito").performClick()
        clickMenuItem("Elimina")
        onNodeWithText("Addebito").assertDoesNotExist()
        assertTrue(store.load().requests.none { it.id == "r3" })
    }

    @Test
    fun `folder dialogs create a folder and a subfolder`() = runComposeUiTest {
        val (_, store) = app()
        // Index 1 is the second collection's menu, Pagamenti (c2), as the assertion below
        // confirms.
        onAllNodesWithContentDescription("Altre opzioni")[1].performClick()
        clickMenuItem("Nuova cartella")
        // Crea stays disabled until a name is typed.
        onNodeWithText("Crea").assertIsNotEnabled()
        onNodeWithText("Nome").performTextInput("Fatture")
        onNodeWithText("Crea").performClick()
        onNodeWithText("Fatture").assertExists()
        // The first "Nuova sottocartella" belongs to folder f1, which becomes the parent of the
        // new folder.
        onAllNodesWithContentDescription("Nuova sottocartella")[0].performClick()
        onNodeWithText("Nome").performTextInput("Sessioni")
        onNodeWithText("Crea").performClick()
        val folders = store.load().folders
        assertEquals("c2", folders.single { it.name == "Fatture" }.collectionId)
        assertEquals("f1", folders.single { it.name == "Sessioni" }.parentId)
    }

    @Test
    fun `a folder opens its screen where its name is edited`() = runComposeUiTest {
        val (vm, store) = app()
        // Clicking a folder opens the folder screen and selects the collection that contains it.
        onNodeWithText("Token").performClick()
        assertEquals(RequestScreen.FOLDER, vm.state.screen)
        assertEquals("c1", vm.state.selectedCollectionId)
        // Editing the name on the folder screen is saved without any confirm step.
        onNode(hasText("Token") and hasSetTextAction()).performTextReplacement("Refresh")
        assertEquals("Refresh", store.load().folders.single { it.id == "f2" }.name)
    }

    @Test
    fun `the collection menu creates a request, renames, shares and deletes after asking`() = runComposeUiTest {
        val (vm, store) = app()
        // Choosing an item closes the menu, so the menu is reopened before each action.
        val menu = { onAllNodesWithContentDescription("Altre opzioni")[1].performClick() }
        menu()
        clickMenuItem("Nuova richiesta")
        // The new request is created in c2 and is then the selected request.
        assertEquals("c2", vm.state.selectedRequest?.collectionId)
        menu()
        clickMenuItem("Rinomina")
        // Rinomina opens c2's collection screen, where the name field is edited.
        assertEquals(RequestScreen.COLLECTION to "c2", vm.state.screen to vm.state.screenId)
        onNode(hasText("Pagamenti") and hasSetTextAction()).performTextReplacement("Incassi")
        menu()
        clickMenuItem("Condividi con un team")
        // Picking the team "Mobile" and confirming stores t2 as the collection's teamId.
        onNodeWithText("Mobile").performClick()
        onNodeWithText("Condividi").performClick()
        assertEquals("t2", store.load().collections.single { it.id == "c2" }.teamId)
        menu()
        clickMenuItem("Elimina")
        // Cancelling the confirmation keeps both collections.
        onNodeWithText("Annulla").performClick()
        assertEquals(2, store.load().collections.size)
        menu()
        clickMenuItem("Elimina")
        // The hasClickAction check clicks the confirming button among the nodes that show
        // "Elimina".
        onNode(hasText("Elimina") and hasClickAction()).performClick()
        val saved = store.load()
        assertEquals(listOf("c1"), saved.collections.map { it.id })
        // Deleting a collection also removes its requests from the store.
        assertTrue(saved.requests.none { it.collectionId == "c2" })
    }

    @Test
    fun `sharing without teams says there is none`() = runComposeUiTest {
        val (vm, _) = viewModel(sampleWorkspace.copy(teams = emptyList()))
        setContent { App(vm) }
        onAllNodesWithContentDescription("Altre opzioni")[0].performClick()
        clickMenuItem("Condividi con un team")
        onNodeWithText("Non appartieni ancora a nessun team.").assertExists()
        // With no teams there is nothing to pick, so Condividi stays disabled.
        onNodeWithText("Condividi").assertIsNotEnabled()
    }
}
