package io.dalsatix.sdk.module

import io.ktor.http.HttpMethod
import io.dalsatix.sdk.DalsaTixSDK
import io.dalsatix.sdk.model.Item
import io.dalsatix.sdk.model.Items
import io.dalsatix.sdk.model.Response
import io.dalsatix.sdk.model.common.Store
import io.dalsatix.sdk.model.request.StoreDetails
import io.dalsatix.sdk.util.RMException
import java.security.GeneralSecurityException

/**
 * Each method maps to one store endpoint through sdk.call and declares the same RMException and
 * GeneralSecurityException as that call.
 */
class StoreModule internal constructor(private val sdk: DalsaTixSDK) {
    /**
     * Retrieve list of all stores.
     *
     * @return Stores
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun getStores(): Items<Store> {
        // The list endpoint is the plural "/v3/stores", while the single-store calls below use the
        // singular "/v3/store" path.
        return sdk.call<Any, Items<Store>>(
            "/v3/stores",
            HttpMethod.Get,
            null
        )
    }

    /**
     * Retrieve a specific store details.
     *
     * @param id The specific store ID
     * @return Store
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun getStoreByID(id: String): Item<Store> {
        // GET sends no body, so Any only fills the request type parameter.
        return sdk.call<Any, Item<Store>>(
            "/v3/store/$id",
            HttpMethod.Get,
            null
        )
    }

    /**
     * Create a new store.
     *
     * @param data StoreDetails to create
     * @return Store
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun createStore(data: StoreDetails?): Item<Store> {
        // POST goes to the path without an ID, and data is passed on even when null.
        return sdk.call<StoreDetails, Item<Store>>(
            "/v3/store",
            HttpMethod.Post,
            data
        )
    }

    /**
     * Update an existing store details.
     *
     * @param storeID The specific store ID
     * @param data StoreDetails to update
     * @return Store
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun updateStore(storeID: String, data: StoreDetails?): Item<Store> {
        // PATCH, not PUT, sends data for the store named by storeID.
        return sdk.call<StoreDetails, Item<Store>>(
            "/v3/store/$storeID",
            HttpMethod.Patch,
            data
        )
    }

    /**
     * Delete an existing store.
     *
     * @param storeID The specific store ID
     * @return Response
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend fun deleteStore(storeID: String): Response {
        // The result is a bare Response rather than an Item, so no store data comes back.
        return sdk.call<Any, Response>(
            "/v3/store/$storeID",
            HttpMethod.Delete,
            null
        )
    }
}
