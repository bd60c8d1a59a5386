/*
 * Passes untyped maps between screens. Clicks, cart data and fragment callbacks go through
 * LiveData, so observers receive each map that the matching setter posts. Out-of-stock items and
 * customer details are plain fields that their setters replace. Those setters assign the caller's
 * own object, so later changes the caller makes to it show here too.
 */
package com.zentator.bigpospro.iot.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CartConfigViewModel : ViewModel() {
    private val _click = MutableLiveData<HashMap<String, Any?>>()
    private val _cartData = MutableLiveData<HashMap<String, Any?>>()
    /**
     * Exposed as callbackToActivity, so a map that a fragment passes to setupFragmentClick reaches
     * the activity's observer.
     */
    private val _callbackFromFag = MutableLiveData<HashMap<String, Any?>>()
    var outOfStocksItems: ArrayList<HashMap<String, Any?>> = ArrayList()
        private set


    var customerSharedDetail: HashMap<String, Any?> = HashMap()
        private set

    fun setOutOfStocksItems(items: ArrayList<HashMap<String, Any?>>) {
        outOfStocksItems = items
    }

    fun setCustomerSharedDetail(detail: HashMap<String, Any?>) {
        customerSharedDetail = detail
    }

    fun setupClicks(dataDic: HashMap<String, Any?>) {
        // Setting value directly must happen on the main thread, and it replaces any map that
        // observers have not yet seen.
        _click.value = dataDic
    }

    val click: LiveData<HashMap<String, Any?>>
        get() = _click

    fun setupFragmentClick(dataDic: HashMap<String, Any?>) {
        _callbackFromFag.value = dataDic
    }

    val callbackToActivity: LiveData<HashMap<String, Any?>>
        get() = _callbackFromFag

    fun setUpCartData(dataDic: HashMap<String, Any?>) {
        _cartData.value = dataDic
    }

    val cartData: LiveData<HashMap<String, Any?>>
        get() = _cartData
}
