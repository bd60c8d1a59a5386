package io.dalsatix.sdk.module

import io.ktor.http.HttpMethod
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.Item
import io.dalsatix.sdk.model.response.UserProfile
import io.dalsatix.sdk.util.RMException
import java.security.GeneralSecurityException

/**
 * User API module.
 * Nested under /v3/ endpoints.
 */
class UserModule(private val sdk: DalsaTixSDK) {

    /**
     * Get the user profile.
     * GET /v3/user
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun getUserProfile(): Item<UserProfile> =
        sdk.call<Any, Item<UserProfile>>("${sdk.baseUrl}/v3/user", HttpMethod.Get, null)
}
