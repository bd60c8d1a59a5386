/*
 * Holds two boolean LiveData flags for a dashboard: whether the shop menu is selected and whether
 * a refresh has been requested. Both are set from the main thread and read by observers.
 */
package com.zentator.bigpospro.iot.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class IOTDashboardViewModel : ViewModel() {
    private val _shopClick = MutableLiveData<Boolean>()
    private val _refreshDashboard = MutableLiveData<Boolean>()

    val selectedShopMenu: LiveData<Boolean>
        get() = _shopClick
    val getRefreshDashboard: LiveData<Boolean>
        get() = _refreshDashboard

    var shopSelected: Boolean
        get() = _shopClick.value ?: false
        /**
         * Renames the JVM setter so it does not clash with the explicit setShopSelected(Boolean)
         * function, which has the same signature. The getter returns false until a value is set.
         */
        @JvmName("assignShopSelected")
        set(value) = setShopSelected(value)

    fun setShopSelected(value: Boolean) {
        _shopClick.value = value
    }
    fun setRefreshDashboard(value:Boolean){
        _refreshDashboard.value =value
    }

}
