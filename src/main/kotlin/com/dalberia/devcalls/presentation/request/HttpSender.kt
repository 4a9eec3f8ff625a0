/*
 * The steps run in a fixed order. Environment values come first, so every later piece can use
 * placeholders. The URL, path variables and query come before the headers, and the body comes last
 * because a form body may add a header. The exchange itself blocks on the IO dispatcher, and a bad
 * URI or a network failure reaches the caller as an exception.
 */
package com.dalberia.devcalls.presentation.request

import com.dalberia.devcalls.domain.model.ApiKeyLocation
import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.domain.model.BodyKind
import com.dalberia.devcalls.domain.model.KeyValueEntry
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends a request over HTTP with its enabled entries, auth and body, `{{name}}` filled from the environment. */
object HttpSender {
    /**
     * One client serves every call; it follows redirects except from HTTPS to HTTP.
     */
    private val client = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NORMAL).build()
    /**
     * The lazy group, with \s* on both sides, drops inner spaces, so {{ host }} looks up host.
     */
    private val placeholder = Regex("\\{\\{\\s*([^{}]+?)\\s*}}")

    suspend fun send(request: ApiRequest, environment: List<KeyValueEntry>): HttpResult = withContext(Dispatchers.IO) {
        // Only enabled entries with a key count, and with a repeated key the last one wins.
        val values = environment.filter { it.enabled && it.key.isNotBlank() }.associate { it.key to it.value }
        // An unknown name leaves the placeholder text unchanged.
        fun String.resolved() = placeholder.replace(this) { values[it.groupValues[1]] ?: it.value }
        fun List<KeyValueEntry>?.active() = orEmpty().filter { it.enabled && it.key.isNotBlank() }
            .map { it.key.resolved() to it.value.resolved() }
        fun encode(text: String) = URLEncoder.encode(text, Charsets.UTF_8)
        fun List<Pair<String, String>>.encoded() = joinToString("&") { (key, value) -> encode(key) + "=" + encode(value) }

        val auth = request.authConfig
        val query = request.queryParameters.active() +
            if (auth is AuthConfig.ApiKey && auth.addTo == ApiKeyLocation.QUERY && auth.name.isNotBlank()) listOf(auth.name.resolved() to auth.value.resolved()) else emptyList()
        var url = request.url.resolved()
        // The \b keeps :id from matching inside :identity. URLEncoder writes a space as +, which
        // stands for a space only in forms, so it becomes %20. For example, the value a b turns
        // /users/:id into /users/a%20b.
        request.variables.active().forEach { (name, value) -> url = url.replace(Regex(":${Regex.escape(name)}\\b"), encode(value).replace("+", "%20")) }
        // Uses & when the URL already has a query, so ?a=1 plus b = 2 3 gives ?a=1&b=2+3.
        if (query.isNotEmpty()) url += (if ('?' in url) "&" else "?") + query.encoded()

        val headers = request.headers.active().toMutableList()
        when (auth) {
            is AuthConfig.Bearer -> if (auth.token.isNotBlank()) headers += "Authorization" to "Bearer ${auth.token.resolved()}"
            is AuthConfig.Basic -> if (auth.username.isNotBlank() || auth.password.isNotBlank()) {
                val credentials = "${auth.username.resolved()}:${auth.password.resolved()}"
                // Username u and password p give u:p, which is sent as Basic dTpw.
                headers += "Authorization" to "Basic " + Base64.getEncoder().encodeToString(credentials.toByteArray())
            }
            is AuthConfig.ApiKey -> if (auth.addTo == ApiKeyLocation.HEADER && auth.name.isNotBlank()) headers += auth.name.resolved() to auth.value.resolved()
            AuthConfig.NoAuth -> Unit
        }
        val body = when (request.bodyKind) {
            BodyKind.NONE -> null
            BodyKind.FORM -> {
                // A Content-Type the user set, in any letter case, is kept.
                if (headers.none { it.first.equals("Content-Type", ignoreCase = true) }) headers += "Content-Type" to "application/x-www-form-urlencoded"
                request.multipartFormData.active().encoded()
            }
            else -> request.body.resolved()
        }

        val builder = HttpRequest.newBuilder(URI.create(url))
            .method(request.method.name, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        headers.forEach { (name, value) -> builder.header(name, value) }
        // The timer covers only the exchange, and nanoseconds are cut down to whole milliseconds.
        val started = System.nanoTime()
        val response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString())
        HttpResult(response.statusCode(), (System.nanoTime() - started) / 1_000_000, response.body())
    }
}
