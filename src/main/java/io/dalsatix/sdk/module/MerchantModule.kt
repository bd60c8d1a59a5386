/*
 * Wraps two read-only merchant endpoints as suspend functions. Each builds its URL from the SDK's
 * base URL and sends a GET through the SDK's generic call, which returns the response as an Item
 * of the requested type.
 */
package io.dalsatix.sdk.module

import io.ktor.http.HttpMethod
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.Item
import io.dalsatix.sdk.model.response.MerchantProfile
import io.dalsatix.sdk.model.response.MerchantSubscriptions
import kotlinx.serialization.json.JsonNull

/**
 * The internal constructor means only code inside this module can create it.
 */
class MerchantModule internal constructor(
    private val sdk: DalsaTixSDK
) {

    /**
     * Fetches the merchant's subscriptions.
     */
    suspend fun getSubscriptions(): Item<List<MerchantSubscriptions>> {
        // JsonNull is passed as the body because these GET requests carry no payload.
        return sdk.call<Item<List<MerchantSubscriptions>>>(
            "${sdk.baseUrl}/v3/merchant/subscriptions",
            HttpMethod.Get,
            JsonNull
        )
    }

    /**
     * Fetches the merchant's profile.
     */
    suspend fun getProfile(): Item<MerchantProfile> {
        return sdk.call<Item<MerchantProfile>>(
            "${sdk.baseUrl}/v3/merchant",
            HttpMethod.Get,
            JsonNull
        )
    }

}
