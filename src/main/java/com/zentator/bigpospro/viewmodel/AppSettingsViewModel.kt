package com.zentator.bigpospro.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The selected side-menu item of the settings screen and the dashboard's food-order badge count.
 */
class AppSettingsViewModel : ViewModel() {

    val selectedMenuViewId = MutableLiveData<Int?>()

    val notificationCounter = MutableLiveData<String?>()

    // Setting it from the main thread publishes the id to selectedMenuViewId at once.
    var selectedTextViewId: Int
        get() = selectedMenuViewId.value ?: 0
        @JvmName("assignSelectedTextViewId")
        set(value) {
            selectedMenuViewId.value = value
        }

    fun setSelectedTextViewId(viewId: Int) {
        selectedTextViewId = viewId
    }
}
