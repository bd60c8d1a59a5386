/*
 * Receives customer data and shows any message it carries as a toast. It then stores the data on
 * the fragment and redraws the customer section.
 */
package com.zentator.bigpospro.fragment.splitorder

import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString

class SplitCustomerDataCallback(private val fragment: SplitOrderDialogFragment) :
    ((HashMap<String, Any?>) -> Unit) {
    override fun invoke(it: HashMap<String, Any?>) {
        var addCustomerMsg = checkString(it["addCustMsg"])
        if (!addCustomerMsg.isNullOrEmpty()){
            showToast(fragment.baseActivity, addCustomerMsg)
            // The message key is removed so it is not kept in the stored customer data.
            it.remove("addCustMsg")
        }
        fragment.CustomerData = it
        fragment.setupCustomerData()
    }
}
