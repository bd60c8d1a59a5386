/*
 * Requests an access token from the OAuth host using HTTP Basic auth built from the client id and
 * secret. The reply is decoded into an OAuthCredential, and the Config is attached to it so that
 * DalsaTixSDK can read the API host and signing key from the credential alone.
 */
package io.dalsatix.sdk

import io.dalsatix.sdk.model.auth.Config
import io.dalsatix.sdk.model.auth.OAuthCredential
import io.dalsatix.sdk.util.RMException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Exchanges the client id and secret of config for an access token (client-credentials grant).
 */
class DalsaTixAuth(private val config: Config) {

    @Throws(RMException::class)
    suspend fun getAccessToken(): OAuthCredential = withContext(Dispatchers.IO) {
        // The grant type is sent as a JSON body, not as form fields.
        val body = buildJsonObject { put("grantType", "client_credentials") }
        // Any trailing slashes on oauthUrl are trimmed so the token path joins with a single
        // slash.
        val request = Request.Builder()
            .url(config.oauthUrl.trimEnd('/') + "/v1/token")
            .header("Authorization", Credentials.basic(config.clientId, config.clientSecret))
            .post(body.toString().toRequestBody(DalsaTixSDK.JSON_MEDIA_TYPE))
            .build()
        // Runs on the IO dispatcher because execute blocks. A non-2xx reply is turned into an
        // RMException by the SDK's shared parser.
        DalsaTixSDK.httpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw DalsaTixSDK.toException(response.code, text)
            // config is Transient, so the reply never carries it; copy puts the caller's Config
            // onto the decoded credential.
            DalsaTixSDK.json.decodeFromString(OAuthCredential.serializer(), text).copy(config = config)
        }
    }
}
