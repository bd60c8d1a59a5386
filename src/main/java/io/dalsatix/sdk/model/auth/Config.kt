package io.dalsatix.sdk.model.auth

import kotlinx.serialization.Serializable

/**
 * Client credentials and the two hosts they are used against: oauthUrl issues the token,
 * baseUrl serves the API. privateKey (PEM) signs every API request.
 */
@Serializable
data class Config(
    val clientId: String,
    val clientSecret: String,
    val privateKey: String,
    val baseUrl: String,
    val oauthUrl: String,
    val isSandbox: Boolean = false,
)
