/*
 * Tests for sending requests through the view model against a local TestServer, with no UI. The
 * send helper places the request in a workspace with one selected environment, starts
 * sendSelectedRequest, and polls until isSending clears. The tests then check what the server
 * received and the resulting state. They cover variable substitution, path and query encoding, the
 * placement of each auth kind, form bodies, and how unreachable or malformed URLs are reported.
 */
package com.dalberia.devcalls.presentation.request

import com.dalberia.devcalls.TestServer
import com.dalberia.devcalls.domain.model.ApiKeyLocation
import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.domain.model.BodyKind
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.domain.model.KeyValueEntry
import com.dalberia.devcalls.request
import com.dalberia.devcalls.sampleWorkspace
import com.dalberia.devcalls.viewModel
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class HttpSenderTest {
    /**
     * Polls every 10 ms for up to 10 seconds. If the deadline passes, the returned state may still
     * be sending.
     */
    private fun send(request: ApiRequest, variables: List<KeyValueEntry> = emptyList()): RequestEditorUiState {
        val environment = RequestEnvironment("e1", "dev", variables)
        val (vm, _) = viewModel(sampleWorkspace.copy(requests = listOf(request), environments = listOf(environment), selectedEnvironmentId = "e1"))
        vm.openRequest(request.id)
        vm.sendSelectedRequest()
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.state.isSending && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return vm.state
    }

    /**
     * Uses the key as the entry's id as well.
     */
    private fun entry(key: String, value: String, enabled: Boolean = true) = KeyValueEntry(key, key, value, enabled)

    @Test
    fun `variables, path, query, API key and form fields reach the server`() = TestServer(200, "ok").use { server ->
        val state = send(
            request("s1", "Utente", "{{host}}/users/:id", "c1", HttpMethod.POST).copy(
                headers = listOf(entry("X-Trace", "{{trace}}"), entry("X-Off", "1", enabled = false)),
                queryParameters = listOf(entry("q", "a b"), entry("off", "1", enabled = false)),
                variables = listOf(entry("id", "4 2")),
                authConfig = AuthConfig.ApiKey("api_key", "k", ApiKeyLocation.QUERY),
                bodyKind = BodyKind.FORM,
                multipartFormData = listOf(entry("name", "Ana Maria"), entry("off", "1", enabled = false)),
            ),
            listOf(entry("host", server.url), entry("trace", "t-1"), entry("trace", "unused", enabled = false)),
        )
        val received = server.received.single()
        // Path value "4 2" is encoded as %20, while query value "a b" becomes a+b. The API key is
        // appended after the enabled query parameter, and disabled entries are left out.
        assertEquals("POST /users/4%202?q=a+b&api_key=k", received.method + " " + received.uri)
        // The enabled "trace" variable is used, and the disabled one with the same key is ignored.
        assertEquals("t-1", received.headers.getFirst("X-Trace"))
        assertNull(received.headers.getFirst("X-Off"))
        // A FORM body is sent URL-encoded from multipartFormData. Its spaces become "+", and the
        // disabled field is omitted.
        assertEquals("application/x-www-form-urlencoded", received.headers.getFirst("Content-Type"))
        assertEquals("name=Ana+Maria", received.body)
        assertEquals(200 to "ok", state.response?.let { it.status to it.body })
    }

    @Test
    fun `Bearer and a header API key go in the headers, and NONE sends no body`() = TestServer().use { server ->
        send(request("s1", "a", server.url, "c1", HttpMethod.PUT).copy(authConfig = AuthConfig.Bearer("abc"), bodyKind = BodyKind.TEXT, body = "hi"))
        // s2 keeps the body kind from request(), so its "hidden" text is expected not to be sent.
        send(request("s2", "b", server.url, "c1", HttpMethod.PUT).copy(authConfig = AuthConfig.ApiKey("X-Key", "k", ApiKeyLocation.HEADER), body = "hidden"))
        // send waits for each request to finish, so the two received entries arrive in call order.
        val (bearer, apiKey) = server.received
        assertEquals("Bearer abc" to "hi", bearer.headers.getFirst("Authorization") to bearer.body)
        assertEquals("k" to "", apiKey.headers.getFirst("X-Key") to apiKey.body)
    }

    @Test
    fun `an unreachable host or a bad URL shows the error`() {
        // The socket is closed as soon as its free port is read, so nothing listens there and the
        // connection fails.
        val port = ServerSocket(0).use { it.localPort }
        listOf("http://127.0.0.1:$port/", "not a url").forEach { url ->
            val state = send(request("s1", "a", url, "c1"))
            // A failure sets error, leaves response null and ends the sending state.
            assertNotNull(state.error, url)
            assertNull(state.response)
            assertFalse(state.isSending)
        }
    }
}
