package com.zentator.bigpospro.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentator.bigpospro.helpers.config.getFoodOrderAscDescFilter
import com.zentator.bigpospro.helpers.delivery.DeliveryOrderManager

/**
 * Shared by the food-delivery screen and its order tabs, search and filter dialogs.
 */
class FoodDeliveryFeatureViewModel : ViewModel() {

    // Order counts per tab, e.g. "NewOrderCount".
    val orderCounter = MutableLiveData<HashMap<String, Any?>>()

    // The orders to show after a search pick or a filter refetch.
    val searchResultDataDic = MutableLiveData<HashMap<String, Any?>>()

    // Results of the search dialog's query, listed in the dialog.
    val searchFilterData = MutableLiveData<HashMap<String, Any?>>()

    val searchString = MutableLiveData<String>()

    // The filter applied to order fetches; empty when none is applied.
    var filterResult: String = ""

    private val updated = MutableLiveData<Boolean>()

    private val filterByNewToOld = MutableLiveData(getFoodOrderAscDescFilter())

    @get:JvmName("getIsUpdated")
    val isUpdated: LiveData<Boolean>
        get() = updated

    fun isUpdated(): LiveData<Boolean> = updated

    @get:JvmName("getIsFilterByNewToOld")
    val isFilterByNewToOld: LiveData<Boolean>
        get() = filterByNewToOld

    fun isFilterByNewToOld(): LiveData<Boolean> = filterByNewToOld

    fun observeFilterByNewToOld(owner: LifecycleOwner, onChanged: (Boolean) -> Unit) {
        filterByNewToOld.observe(owner) { onChanged(it) }
    }

    fun setupOrderCounter(counter: Map<String, Any?>) {
        orderCounter.postValue(HashMap(counter))
    }

    /**
     * Looks the query up among the orders of orderType; an empty query clears the results.
     */
    fun setSearchQuery(query: String, orderType: String) {
        searchString.value = query
        if (query.isEmpty()) {
            searchFilterData.value = HashMap()
            return
        }
        DeliveryOrderManager().getDeliveryOrders(
            hashMapOf("order_type" to orderType, "search" to query, "filterData" to filterResult)
        ) {
            // A reply for an older query is dropped.
            if (searchString.value == query) searchFilterData.postValue(it)
        }
    }

    fun clearAllApplyFilters() {
        filterResult = ""
        searchString.value = ""
        searchFilterData.value = HashMap()
    }

    // Tells the order tabs that the grid size changed.
    fun sendCallBack() {
        updated.value = true
    }

    /**
     * Flips the order from new-to-old to old-to-new or back and returns the new setting.
     */
    fun sendCallBackForShort(): Boolean {
        val newToOld = !(filterByNewToOld.value ?: true)
        filterByNewToOld.value = newToOld
        return newToOld
    }
}
