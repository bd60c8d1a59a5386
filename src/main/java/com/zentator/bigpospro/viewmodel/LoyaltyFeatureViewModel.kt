/*
 * Holds a fixed list of two title maps, built on first use, and hands out that same list or its
 * first entry.
 */
package com.zentator.bigpospro.viewmodel

import androidx.lifecycle.ViewModel
import com.zentator.bigpospro.global.StringFile

/**
 * The loyalty screen's side menu: the loyalty QR first, then vouchers.
 */
class LoyaltyFeatureViewModel : ViewModel() {

    /**
     * Lazy, so the list is built on first access; callers share and can change this one instance.
     */
    private val options: ArrayList<HashMap<String, Any>> by lazy {
        arrayListOf(
            hashMapOf("title" to StringFile.loyalty_qr_txt),
            hashMapOf("title" to StringFile.voucher_txt)
        )
    }

    fun getLoyaltyOptions(): ArrayList<HashMap<String, Any>> = options

    /**
     * Index 0 is always present because the list is built with two entries.
     */
    fun getFirstPositionData(): HashMap<String, Any> = options[0]
}
