/*
 * Reacts to an add-customer reply: success closes the dialog and passes the reply itself to the
 * caller, failure shows the reply's message.
 */
package com.zentator.bigpospro.fragment.customer

import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.getShowMessage
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class AddCustomerResultListener(private val fragment: AddCustomerFragment) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        // Only a Boolean true counts as success; any other value shows the toast.
        if (dataDic["status"] == true) {
            fragment.dismiss()
            fragment.onClick?.onValuesReceive(0, dataDic, "added")
        } else {
            fragment.context.showToast(dataDic.getShowMessage())
        }
    }
}
