/*
 * Renders the editor for the selected HTTP-style request and turns it into a copyable curl
 * command. RequestEditor reads RequestEditorUiState and sends every edit to RequestEditorViewModel
 * through method references, so the view model owns all request data. The composable itself holds
 * only the selected tab index and whether variables are shown. A CUSTOM request is handed to
 * CustomRequestEditor in full. The copy action passes the selected ApiRequest to toCurlCommand,
 * which builds the command from URL, query, headers, auth and body and quotes each argument with
 * quoteShell.
 */
package com.dalberia.devcalls.desktop.features.request

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.unit.dp
import com.dalberia.devcalls.desktop.components.theme.ComponentTheme
import com.dalberia.devcalls.desktop.components.theme.textFieldColors
import com.dalberia.devcalls.desktop.i18n.LocalAppStrings
import com.dalberia.devcalls.domain.model.ApiKeyLocation
import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.domain.model.AuthConfig
import com.dalberia.devcalls.domain.model.BodyMode
import com.dalberia.devcalls.domain.model.KeyValueEntry
import com.dalberia.devcalls.domain.model.RequestKind
import com.dalberia.devcalls.presentation.request.RequestEditorUiState
import com.dalberia.devcalls.presentation.request.RequestEditorViewModel
import com.dalberia.devcalls.presentation.request.addHeader
import com.dalberia.devcalls.presentation.request.addPathParameter
import com.dalberia.devcalls.presentation.request.addQueryParameter
import com.dalberia.devcalls.presentation.request.removeHeader
import com.dalberia.devcalls.presentation.request.removePathParameter
import com.dalberia.devcalls.presentation.request.removeQueryParameter
import com.dalberia.devcalls.presentation.request.sendSelectedRequest
import com.dalberia.devcalls.presentation.request.updateAuth
import com.dalberia.devcalls.presentation.request.updateHeader
import com.dalberia.devcalls.presentation.request.updateMethod
import com.dalberia.devcalls.presentation.request.updateName
import com.dalberia.devcalls.presentation.request.updatePathParameter
import com.dalberia.devcalls.presentation.request.updateQueryParameter
import com.dalberia.devcalls.presentation.request.updateScripts
import com.dalberia.devcalls.presentation.request.updateTests
import com.dalberia.devcalls.presentation.request.updateUrl
import java.awt.datatransfer.StringSelection
import kotlinx.coroutines.launch

@Composable
fun RequestEditor(
    state: RequestEditorUiState,
    viewModel: RequestEditorViewModel,
    theme: ComponentTheme,
    compact: Boolean,
    modifier: Modifier,
) {
    // The selected request may be null, so each field below falls back to an empty string, an
    // empty list or AuthConfig.NoAuth.
    val request = state.selectedRequest
    var showVariables by remember { mutableStateOf(false) }
    var selectedTab by remember { mutableIntStateOf(0) }
    val strings = LocalAppStrings.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    // The remember calls run before this early return, so the tab index and variable toggle keep
    // their values while a CUSTOM request is shown and apply again when a normal request is
    // selected.
    if (request?.protocol == RequestKind.CUSTOM) {
        CustomRequestEditor(state, viewModel, theme, modifier)
        return
    }

    Column(
        modifier = modifier.background(Color.White),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        RequestUrlBar(
            request?.protocol ?: RequestKind.HTTP,
            state.selectedMethod,
            request?.url ?: "",
            // Names of the enabled variables of the active environment
            (state.environments.firstOrNull { it.id == state.selectedEnvironmentId }?.variables ?: emptyList())
                .filter { it.enabled && it.key.isNotBlank() }
                .map { it.key },
            showVariables,
            { showVariables = it },
            viewModel::updateMethod,
            viewModel::updateUrl,
            viewModel::sendSelectedRequest,
            {
                // Copying does nothing when no request is selected. setClipEntry is a suspend
                // function, so it runs in the composition's coroutine scope, wrapped in an AWT
                // StringSelection for the desktop clipboard.
                request?.let { selected ->
                    scope.launch {
                        clipboard.setClipEntry(ClipEntry(StringSelection(toCurlCommand(selected))))
                    }
                }
            },
            request != null,
            state.isSending,
            theme,
            Modifier.padding(horizontal = 12.dp),
        )

        OutlinedTextField(
            value = request?.name ?: "",
            onValueChange = viewModel::updateName,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            label = { Text(strings.requestName) },
            singleLine = true,
            shape = RoundedCornerShape(7.dp),
            colors = textFieldColors(theme),
        )

        // Tab badges count only enabled entries with a non-blank key. For example, three headers
        // where one is disabled and one has a blank key give "Headers (1)".
        val headerCount = (request?.headers ?: emptyList()).count { it.enabled && it.key.isNotBlank() }
        val queryCount = (request?.queryParameters ?: emptyList()).count { it.enabled && it.key.isNotBlank() }
        val pathCount = (request?.variables ?: emptyList()).count { it.enabled && it.key.isNotBlank() }

        RequestTabs(
            selectedTab,
            listOf(
                "${strings.headers} ($headerCount)",
                "${strings.query} ($queryCount)",
                "${strings.path} ($pathCount)",
                strings.auth,
                strings.body,
                strings.scripts,
                strings.tests,
            ),
            theme,
            { selectedTab = it },
        )

        // The indexes follow the order of the labels passed to RequestTabs, so a tab that is
        // added, removed or reordered there must be changed here too. Index 6, and any other
        // value, shows the tests editor.
        when (selectedTab) {
            0 -> KeyValuePanel(
                strings.headers,
                request?.headers ?: emptyList(),
                theme,
                viewModel::addHeader,
                viewModel::updateHeader,
                viewModel::removeHeader,
            )
            1 -> KeyValuePanel(
                strings.queryParameters,
                request?.queryParameters ?: emptyList(),
                theme,
                viewModel::addQueryParameter,
                viewModel::updateQueryParameter,
                viewModel::removeQueryParameter,
            )
            2 -> KeyValuePanel(
                strings.pathParameters,
                request?.variables ?: emptyList(),
                theme,
                viewModel::addPathParameter,
                viewModel::updatePathParameter,
                viewModel::removePathParameter,
            )
            // A request with no auth config is shown as NoAuth.
            3 -> AuthPanel(request?.authConfig ?: AuthConfig.NoAuth, theme, viewModel::updateAuth)
            4 -> BodyEditor(
                state.selectedBodyType,
                request?.body ?: "",
                request?.multipartFormData ?: emptyList(),
                theme,
                viewModel,
            )
            // Scripts and tests share ScriptEditor. The tests branch also passes a sample test
            // snippet before its hint.
            5 -> ScriptEditor(
                strings.scriptEditorTitle,
                request?.scripts ?: "",
                viewModel::updateScripts,
                description = strings.scriptEditorHint,
            )
            else -> ScriptEditor(
                strings.testEditorTitle,
                request?.tests ?: "",
                viewModel::updateTests,
                "devcalls.test(\"Status 200\", () => {\n    devcalls.response.to.have.status(200);\n});",
                strings.testEditorHint,
            )
        }
    }
}

private fun toCurlCommand(request: ApiRequest): String {
    // Disabled rows and rows with a blank key are left out. The list is copied into a mutable list
    // so the API-key entry can be appended without changing the request.
    val queryParameters = request.queryParameters.filter { it.enabled && it.key.isNotBlank() }.toMutableList()
    val auth = request.authConfig
    // An API key sent in the query is appended as an extra query parameter
    if (auth is AuthConfig.ApiKey && auth.addTo == ApiKeyLocation.QUERY && auth.name.isNotBlank()) {
        // Only the key and value of this entry are used below; the fixed id string plays no part
        // in the output.
        queryParameters += KeyValueEntry("c712ee8a-f75b-4387-af64-91aadf928e98", auth.name, auth.value)
    }
    // Keys and values are joined as they are, with no URL encoding. For example, a=1 and b=2 give
    // "a=1&b=2".
    val query = queryParameters.joinToString("&") { it.key + "=" + it.value }
    // The "?" is added only when at least one parameter survived the filter, or "&" when the URL
    // already has a query. For example, "/items" with a=1 becomes "/items?a=1".
    val target = request.url + (if (query.isBlank()) "" else (if ('?' in request.url) "&" else "?") + query)
    // Each header becomes a quoted -H argument. quoteShell turns a value such as it's into
    // 'it'"'"'s', so the shell gets the original text back.
    val headerArguments = request.headers
        .filter { it.enabled && it.key.isNotBlank() }
        .map { "-H ${quoteShell("${it.key}: ${it.value}")}" }
        .toMutableList()
    // Auth arguments come after the request's own headers. A Bearer token and a custom
    // Authorization header would therefore both be sent.
    when (auth) {
        is AuthConfig.Bearer -> if (auth.token.isNotBlank()) headerArguments += "-H ${quoteShell("Authorization: Bearer ${auth.token}")}"
        is AuthConfig.Basic -> if (auth.username.isNotBlank() || auth.password.isNotBlank()) headerArguments += "-u ${quoteShell("${auth.username}:${auth.password}")}"
        is AuthConfig.ApiKey -> if (auth.addTo == ApiKeyLocation.HEADER && auth.name.isNotBlank()) headerArguments += "-H ${quoteShell("${auth.name}: ${auth.value}")}"
        AuthConfig.NoAuth -> Unit
    }
    return buildList {
        // The HTTP method comes from the enum constant's name, and the target URL is quoted as one
        // argument.
        add("curl -X ${request.method.name} ${quoteShell(target)}")
        addAll(headerArguments)
        // A body is added only when the body mode is not NONE and the text is non-blank. Multipart
        // form data is not written into the command.
        if (request.bodyKind != BodyMode.NONE && request.body.isNotBlank()) {
            add("--data-raw ${quoteShell(request.body)}")
        }
    }.joinToString(" ")
}

// Wraps the value in single quotes for a POSIX shell, escaping embedded single quotes
private fun quoteShell(value: String): String = "'${value.replace("'", "'\"'\"'")}'"
