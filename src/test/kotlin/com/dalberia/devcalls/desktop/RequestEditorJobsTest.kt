/*
 * UI tests for the request editor. The open helper builds a workspace holding a single request and
 * an optional selected environment, opens that request, and then composes App. Each test edits the
 * request through fields, menus and tabs and reads the result back from vm.state.selectedRequest.
 * The sending tests point the request at a local TestServer, wait for vm.state.response, and then
 * check both what the screen shows and what the server received. A FakeClipboard is injected where
 * the copied cURL command has to be read.
 */
package com.dalberia.devcalls.desktop

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.v2.runComposeUiTest
import com.dalberia.devcalls.FakeClipboard
import com.dalberia.devcalls.TestServer
import com.dalberia.devcalls.domain.model.ApiKeyLocation
import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.domain.model.BodyKind
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.domain.model.KeyValueEntry
import com.dalberia.devcalls.domain.model.Protocol
import com.dalberia.devcalls.presentation.request.RequestEditorViewModel
import com.dalberia.devcalls.presentation.request.RequestEnvironment
import com.dalberia.devcalls.presentation.request.openRequest
import com.dalberia.devcalls.request
import com.dalberia.devcalls.sampleWorkspace
import com.dalberia.devcalls.viewModel
import java.util.concurrent.CountDownLatch
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class RequestEditorJobsTest {
    /**
     * POST request r9 in collection c1. Tests copy it and change only the fields they need.
     */
    private val base = request("r9", "Articoli", "http://localhost/items", "c1", HttpMethod.POST)

    /**
     * listOfNotNull leaves the environment list empty when none is given, and
     * selectedEnvironmentId is then null. openRequest runs before setContent so that the editor
     * shows the request from the first composition.
     */
    private fun ComposeUiTest.open(request: ApiRequest, clipboard: Clipboard? = null, environment: RequestEnvironment? = null): RequestEditorViewModel {
        val (vm, _) = viewModel(
            sampleWorkspace.copy(requests = listOf(request), environments = listOfNotNull(environment), selectedEnvironmentId = environment?.id),
        )
        vm.openRequest(request.id)
        setContent {
            // The clipboard is overridden only when one is passed, otherwise the default
            // LocalClipboard stays in place.
            if (clipboard == null) App(vm) else CompositionLocalProvider(LocalClipboard provides clipboard) { App(vm) }
        }
        return vm
    }

    private fun button(text: String) = hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /**
     * Limiting the match to nodes inside a popup clicks the menu entry and not a same-named node
     * elsewhere, such as the method button.
     */
    private fun ComposeUiTest.clickMenuItem(text: String) = onNode(hasText(text) and hasAnyAncestor(isPopup())).performClick()

    /**
     * Matches an editable node whose text contains the argument, so a field can be found by its
     * label or by its current value.
     */
    private fun ComposeUiTest.field(text: String) = onNode(hasText(text, substring = true) and hasSetTextAction())

    @Test
    fun `method, url and name change the request`() = runComposeUiTest {
        val vm = open(base)
        // The method button shows the current method and opens the menu of methods.
        onNode(button("POST")).performClick()
        clickMenuItem("PUT")
        field("http://localhost/items").performTextReplacement("http://localhost/goods")
        field("Articoli").performTextReplacement("Merci")
        val request = vm.state.selectedRequest!!
        assertEquals(Triple(HttpMethod.PUT, "http://localhost/goods", "Merci"), Triple(request.method, request.url, request.name))
    }

    @Test
    fun `the variables button lists the active environment's enabled variables and inserts one`() = runComposeUiTest {
        // One enabled variable and one disabled variable. Only "host" may appear in the menu.
        val environment = RequestEnvironment("e1", "dev", listOf(KeyValueEntry("v1", "host", "x"), KeyValueEntry("v2", "off", "y", enabled = false)))
        val vm = open(base, environment = environment)
        onNodeWithText("{{ }}").performClick()
        onNodeWithText("off").assertDoesNotExist()
        clickMenuItem("host")
        // The chosen variable is added at the end of the URL as {{host}}.
        assertEquals("http://localhost/items{{host}}", vm.state.selectedRequest?.url)
    }

    @Test
    fun `send shows the server's status and formatted body, with Send disabled while it runs`() = runComposeUiTest {
        // The latch is handed to TestServer so that the response is held until countDown. This
        // keeps the request in flight while the disabled button is checked.
        val gate = CountDownLatch(1)
        TestServer(201, "{\"ok\":true}", gate).use { server ->
            val vm = open(
                base.copy(
                    url = server.url + "/items",
                    headers = listOf(KeyValueEntry("h1", "Accept", "application/json")),
                    queryParameters = listOf(KeyValueEntry("q1", "page", "2")),
                    authConfig = AuthConfig.Basic("ana", "pw"),
                    bodyKind = BodyKind.JSON,
                    body = "{\"name\":\"a\"}",
                ),
            )
            onNode(button("Invia")).performClick()
            // While the request is sending, the button label changes to "Invio..." and the button
            // is disabled.
            onNode(button("Invio...")).assertIsNotEnabled()
            gate.countDown()
            // The response arrives asynchronously, so the test polls the state for up to five
            // seconds.
            waitUntil(timeoutMillis = 5_000) { vm.state.response != null }
            onNodeWithText("Stato 201", substring = true).assertExists()
            // The JSON reply is shown re-indented with two spaces.
            onNodeWithText("{\n  \"ok\": true\n}").assertExists()
            val received = server.received.single()
            // The enabled query parameter is appended to the path that the server receives.
            assertEquals("/items?page=2", received.uri)
            // Basic auth from "ana"/"pw" is checked against a fixed expected header value.
            assertEquals("Basic YW5hOnB3", received.headers.getFirst("Authorization"))
            assertEquals("application/json", received.headers.getFirst("Accept"))
            // The JSON body is sent exactly as written, not reformatted.
            assertEquals("{\"name\":\"a\"}", received.body)
        }
    }

    @Test
    fun `copy as cURL puts the command on the clipboard`() = runComposeUiTest {
        val clipboard = FakeClipboard()
        open(
            base.copy(
                headers = listOf(KeyValueEntry("h1", "X-On", "1"), KeyValueEntry("h2", "X-Off", "2", enabled = false)),
                queryParameters = listOf(KeyValueEntry("q1", "a", "1")),
                authConfig = AuthConfig.ApiKey("key", "k'1", ApiKeyLocation.QUERY),
                bodyKind = BodyKind.JSON,
                body = "{\"a\":1}",
            ),
            clipboard,
        )
        onNodeWithContentDescription("Copia come cURL").performClick()
        waitForIdle()
        // The expected command leaves out the disabled X-Off header and puts key= after a=1. It
        // writes the quote in k'1 as '"'"' so that the single-quoted shell argument stays valid.
        assertEquals("curl -X POST 'http://localhost/items?a=1&key=k'\"'\"'1' -H 'X-On: 1' --data-raw '{\"a\":1}'", clipboard.text)
        // A URL that already has "?p=0" gets the other parameters joined with "&" instead of a
        // second "?".
        field("http://localhost/items").performTextReplacement("http://localhost/items?p=0")
        onNodeWithContentDescription("Copia come cURL").performClick()
        waitForIdle()
        // Cutting at the escaped quote compares only the URL part of the new command.
        assertEquals("curl -X POST 'http://localhost/items?p=0&a=1&key=k'", clipboard.text?.substringBefore("\"'\"'"))
    }

    @Test
    fun `a header typed in the Headers tab is counted in its title`() = runComposeUiTest {
        val vm = open(base)
        // The tab title counts the request's headers.
        onNodeWithText("Header (0)").assertExists()
        onNode(button("Aggiungi")).performClick()
        field("Chiave").performTextInput("X-Id")
        onNodeWithText("Header (1)").assertExists()
        assertEquals("X-Id", vm.state.selectedRequest?.headers?.single()?.key)
    }

    @Test
    fun `the Auth tab switches to Basic and fills its fields`() = runComposeUiTest {
        val vm = open(base)
        onNodeWithText("Auth").performClick()
        onNode(button("Nessuna autenticazione")).performClick()
        clickMenuItem("Basic")
        field("Password").assertExists()
        field("Nome utente").performTextInput("ana")
        // Switching to Basic starts with an empty password, and typing the user name fills only
        // the user field.
        assertEquals(AuthConfig.Basic("ana", ""), vm.state.selectedRequest?.authConfig)
    }

    @Test
    fun `Beautify and Minify rewrite the body and leave invalid text alone`() = runComposeUiTest {
        val vm = open(base.copy(bodyKind = BodyKind.JSON, body = "{\"a\":1}"))
        onNodeWithText("Body").performClick()
        onNodeWithText("Beautify").performClick()
        // Beautify indents the JSON body with two spaces.
        assertEquals("{\n  \"a\": 1\n}", vm.state.selectedRequest?.body)
        onNodeWithText("Minify").performClick()
        assertEquals("{\"a\":1}", vm.state.selectedRequest?.body)
        // The body field is found by its current, minified text.
        field("{\"a\":1}").performTextReplacement("{oops")
        onNodeWithText("Beautify").performClick()
        // Beautify leaves text that is not valid JSON unchanged.
        assertEquals("{oops", vm.state.selectedRequest?.body)
        // Choosing FORM changes the stored body kind and swaps the editor for the form-fields
        // editor.
        onNodeWithText("FORM").performClick()
        onNodeWithText("Campi del form").assertExists()
        assertEquals(BodyKind.FORM, vm.state.selectedRequest?.bodyKind)
    }

    @Test
    fun `the Scripts and Tests tabs keep their text`() = runComposeUiTest {
        val vm = open(base)
        // performScrollTo brings the tab into view before it is clicked.
        onNodeWithText("Script").performScrollTo().performClick()
        field("Script pre-richiesta").performTextInput("log()")
        onNodeWithText("Test").performScrollTo().performClick()
        // The tests field is clicked first. Afterwards it is found by text containing
        // "devcalls.test(" rather than by its label.
        field("Test della risposta").performClick()
        field("devcalls.test(").performTextInput("check()")
        // Scripts and tests are stored in separate fields of the request.
        assertEquals("log()" to "check()", vm.state.selectedRequest?.let { it.scripts to it.tests })
    }

    @Test
    fun `a custom request is edited and sent from its own editor`() = runComposeUiTest {
        TestServer(200, "pong").use { server ->
            val vm = open(base.copy(protocol = Protocol.CUSTOM, url = server.url + "/raw", bodyKind = BodyKind.RAW))
            field("Body").performTextInput("ping")
            onNode(button("Invia")).performClick()
            waitUntil(timeoutMillis = 5_000) { vm.state.response != null }
            onNodeWithText("pong").assertExists()
            // The body reaches the server exactly as typed.
            assertEquals("ping", server.received.single().body)
        }
    }
}
