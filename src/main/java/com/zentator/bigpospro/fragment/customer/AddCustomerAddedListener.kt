/*
 * Reacts to an add-customer reply: success closes the dialog and reports the fragment's own
 * customer record, failure shows the reply's message.
 */
package com.zentator.bigpospro.fragment.customer

import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getShowMessage
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class AddCustomerAddedListener(private val fragment: AddCustomerFragment) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (dataDic["status"] == true) {
            fragment.dismiss()
            // Sends addedCustomerList, not the reply, along with that record's id as text.
            fragment.onClick?.onValuesReceive(0, fragment.addedCustomerList, fragment.addedCustomerList["id"].checkString())
        } else {
            fragment.context.showToast(dataDic.getShowMessage())
        }
    }
}
