/*
 * Stores one saved API call as an immutable value that kotlinx.serialization can encode and
 * decode, with optional collection and folder placement.
 */
package com.dalberia.devcalls.domain.model

import kotlinx.serialization.Serializable

/**
 * Input lacking protocol or multipartFormData decodes to HTTP and an empty list.
 */
@Serializable
data class ApiRequest(
    val id: String,
    val name: String,
    val description: String,
    val method: HttpMethod,
    val url: String,
    val headers: List<KeyValueEntry>,
    val queryParameters: List<KeyValueEntry>,
    val authConfig: AuthConfig,
    val bodyKind: BodyKind,
    val body: String,
    val scripts: String,
    val tests: String,
    val variables: List<KeyValueEntry>,
    val tags: List<String>,
    val collectionId: String?,
    val folderId: String?,
    val protocol: Protocol = Protocol.HTTP,
    val multipartFormData: List<KeyValueEntry>? = emptyList()
)
