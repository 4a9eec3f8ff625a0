package com.dalberia.devcalls.desktop.features.openapi

import com.dalberia.devcalls.domain.model.ApiRequest
import com.dalberia.devcalls.presentation.request.devcallsHome
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

private val prettyJson = Json { prettyPrint = true }

/** The path of a request URL: no scheme, host, leading `{{variable}}` or query, and `:name` as `{name}`. */
private fun pathOf(url: String): String {
    var path = url.substringBefore('?').replace(Regex("^\\{\\{[^}]*}}"), "")
    if ("://" in path) path = "/" + path.substringAfter("://").substringAfter('/', "")
    path = path.replace(Regex(":(\\w+)"), "{$1}")
    return if (path.startsWith("/")) path else "/$path"
}

/** An OpenAPI 3 document of the requests: one path for each URL, one operation for each method, the name as summary. */
fun openApiDocument(title: String, requests: List<ApiRequest>): String {
    val document = buildJsonObject {
        put("openapi", "3.0.3")
        putJsonObject("info") {
            put("title", title)
            put("version", "1.0.0")
        }
        putJsonObject("paths") {
            requests.groupBy { pathOf(it.url) }.forEach { (path, operations) ->
                putJsonObject(path) {
                    operations.distinctBy { it.method }.forEach { request ->
                        putJsonObject(request.method.name.lowercase()) {
                            put("summary", request.name)
                            putJsonObject("responses") { putJsonObject("200") { put("description", "OK") } }
                        }
                    }
                }
            }
        }
    }
    return prettyJson.encodeToString(JsonObject.serializer(), document)
}

object DocumentValidator {
    /** Writes `<title>.json` under DEVCALLS_HOME/openapi when [json] is an OpenAPI 3 document; false otherwise. */
    fun save(title: String, json: String): Boolean = runCatching {
        val document = Json.parseToJsonElement(json).jsonObject
        val valid = document["openapi"]?.jsonPrimitive?.content?.startsWith("3.") == true &&
            document["info"] is JsonObject && document["paths"] is JsonObject
        if (valid) {
            val file = File(devcallsHome(), "openapi/${title.replace(Regex("[\\\\/:*?\"<>|]"), "_")}.json")
            file.parentFile.mkdirs()
            file.writeText(json)
        }
        valid
    }.getOrDefault(false)
}
