package com.dalberia.devcalls.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HttpMethod { GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS }

/** HTTP requests use the editor; CUSTOM ones get the raw editor. */
@Serializable
enum class Protocol { HTTP, CUSTOM }

typealias RequestKind = Protocol

@Serializable
enum class BodyKind { NONE, RAW, JSON, XML, HTML, GRAPHQL, FORM, TEXT }

typealias BodyMode = BodyKind

@Serializable
data class KeyValueEntry(
    val id: String,
    val key: String,
    val value: String,
    val enabled: Boolean = true,
)

@Serializable
enum class ApiKeyLocation { HEADER, QUERY }

/** Kept in workspace.json with a "type" of none, bearer, basic or apiKey. */
@Serializable
sealed class AuthConfig {
    @Serializable
    @SerialName("none")
    data object NoAuth : AuthConfig()

    @Serializable
    @SerialName("bearer")
    data class Bearer(val token: String) : AuthConfig()

    @Serializable
    @SerialName("basic")
    data class Basic(val username: String, val password: String) : AuthConfig()

    @Serializable
    @SerialName("apiKey")
    data class ApiKey(val name: String, val value: String, val addTo: ApiKeyLocation) : AuthConfig()
}

/** What the centre of the main window shows. */
enum class RequestScreen { REQUEST, COLLECTION, FOLDER, ENVIRONMENT }
