/*
 * Gives tests a disposable setup: a sample workspace saved to a fresh temporary store and loaded
 * by a real view model, a local HTTP server that records what is sent and can delay its answer,
 * and an in-memory clipboard. Tests act through the view model, then check the store or the
 * server's received list.
 */
package com.dalberia.devcalls

import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.domain.model.BodyKind
import com.dalberia.devcalls.domain.model.HttpMethod
import com.dalberia.devcalls.presentation.request.RemoteTeam
import com.dalberia.devcalls.presentation.request.RequestCollection
import com.dalberia.devcalls.presentation.request.RequestEditorViewModel
import com.dalberia.devcalls.presentation.request.RequestFolder
import com.dalberia.devcalls.presentation.request.Workspace
import com.dalberia.devcalls.presentation.request.WorkspaceStore
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.sun.net.httpserver.Headers
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Every other field is empty or none, so tests set only what they check. A null folderId puts the
 * request at the collection's root.
 */
fun request(id: String, name: String, url: String, collectionId: String, method: HttpMethod = HttpMethod.GET, folderId: String? = null) =
    ApiRequest(id, name, "", method, url, emptyList(), emptyList(), AuthConfig.NoAuth, BodyKind.NONE, "", "", "", emptyList(), emptyList(), collectionId, folderId)

/** Two collections, a folder with a subfolder, requests of two methods, two teams. */
val sampleWorkspace = Workspace(
    collections = listOf(RequestCollection("c1", "Utenti"), RequestCollection("c2", "Pagamenti")),
    folders = listOf(RequestFolder("f1", "Autenticazione", "c1"), RequestFolder("f2", "Token", "c1", "f1")),
    requests = listOf(
        request("r1", "Lista utenti", "http://localhost/users", "c1"),
        request("r2", "Login", "http://localhost/login", "c1", HttpMethod.POST, "f1"),
        request("r3", "Addebito", "http://localhost/charge", "c2", HttpMethod.POST),
    ),
    teams = listOf(RemoteTeam("t1", "Backend"), RemoteTeam("t2", "Mobile")),
)

/** A view model on a store in a new temporary folder that holds [workspace]. */
fun viewModel(workspace: Workspace = sampleWorkspace): Pair<RequestEditorViewModel, WorkspaceStore> {
    // A new temporary folder on each call keeps tests from sharing a workspace file.
    val store = WorkspaceStore(Files.createTempDirectory("devcalls").toFile())
    // Saved before the view model is built, since the view model reads its state from the store
    // when it is built.
    store.save(workspace)
    // Launched work runs on Dispatchers.Default, so a test must wait for a send to finish before
    // it reads the result.
    return RequestEditorViewModel(store, CoroutineScope(Dispatchers.Default)) to store
}

class Received(val method: String, val uri: String, val headers: Headers, val body: String)

/** An HTTP server on 127.0.0.1 that records what arrives and answers [status] with [reply], after [gate] opens. */
class TestServer(status: Int = 200, reply: String = "", private val gate: CountDownLatch = CountDownLatch(0)) : AutoCloseable {
    val received = CopyOnWriteArrayList<Received>()
    /**
     * Port 0 lets the system choose a free port, and url reads the port it chose.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            received += Received(exchange.requestMethod, exchange.requestURI.toString(), exchange.requestHeaders, exchange.requestBody.readBytes().decodeToString())
            // The default latch has count zero and passes at once. A test that passes its own
            // latch keeps isSending true until it counts down.
            gate.await()
            val bytes = reply.toByteArray()
            // A length of -1 means no body; otherwise the exact byte count is sent.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)
}

/** A clipboard that keeps the text last set. */
class FakeClipboard : Clipboard {
    var text: String? = null

    override suspend fun getClipEntry(): ClipEntry? = null

    override suspend fun setClipEntry(clipEntry: ClipEntry?) {
        // Expects an entry whose native form is a Transferable holding a string; anything else
        // fails the cast.
        text = (clipEntry?.nativeClipEntry as Transferable).getTransferData(DataFlavor.stringFlavor) as String
    }
}
