package io.dalsatix.sdk.model.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Token issued for a Config; the Config travels with it so the SDK knows where and how to call.
 */
@Serializable
data class OAuthCredential(
    val accessToken: String,
    val tokenType: String = "Bearer",
    val expiresIn: Long = 0,
    val refreshToken: String? = null,
    @Transient val config: Config? = null,
)
