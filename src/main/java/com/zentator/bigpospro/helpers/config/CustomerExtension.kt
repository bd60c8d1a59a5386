/*
 * Adds a customer to the cart or removes one, starting from a details fragment, a
 * remove-confirmation dialog or a search dialog. All three paths end in
 * addRemoveCustomerToCartExtension. It builds a request map, sends it with
 * RemoveCustomerToCart.removeCustomer and passes the response straight to the caller's callback.
 * When a customer is added and there is no cart ID, no request is sent and the customer map is
 * returned instead. The last two helpers convert guest-customer data between a JSON string and a
 * map.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.customer.CustomerDetailsFragment
import com.zentator.bigpospro.fragment.customer.SearchCustomerFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.customer.GetCustomerDetails
import com.zentator.bigpospro.helpers.customer.RemoveCustomerToCart
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * When the fragment reports an action, the customer's details are fetched again and the "CustDic"
 * entry of that response is added to the cart with paymentDic. The fetch uses this activity's
 * rlDashBoard layout, while the cart request uses the view argument.
 */
fun BaseActivity.customerDetailsViewExtension(view : View, customerDetail : HashMap<String, Any?>, paymentDic : HashMap<String, Any?> = hashMapOf(), callback: (HashMap<String, Any?>) -> Unit){
    CustomerDetailsFragment(customerDetail, object : OnClickRefreshWithDictionary{
        override fun onValuesReceive(
            position: Int,
            dictionary: HashMap<String, Any?>,
            tag: String
        ) {
            GetCustomerDetails.getCustomerDetails(findViewById<RelativeLayout>(R.id.rlDashBoard),
                this@customerDetailsViewExtension, customerDetail, object : RefreshWithDictionary{
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        addRemoveCustomerToCartExtension(view,
                            this@customerDetailsViewExtension, checkHashMap(dataDic["CustDic"]), true, paymentDic, callback)
                    }
                })
        }
    }).show(supportFragmentManager, "")
}

fun Context.removeCustomerFromCart(view : View, context : BaseActivity, customerDetail: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit){
    // The dialog is shown on the receiver Context, but the BaseActivity passed as context is the
    // one used for the request.
    CommonUtils.showMessageOKCancel(this, StringFile.remove_customer_in_order_msg_txt, StringFile.Remove_txt, StringFile.cancel_txt, true, "customer"){ di, i ->
        // -1 is the positive (remove) button
        if (i == -1){
            // The toast appears before the request is sent, whatever the response turns out to be.
            showToast(StringFile.Customer_remove_to_cart_txt)
            // Removal always sends an empty paymentDic.
            addRemoveCustomerToCartExtension(view, context, customerDetail, false, hashMapOf(), callback)
        }else{
            di.dismiss()
        }
    }
}

fun BaseActivity.searchCustomerDialogExtension(view : View, context: BaseActivity, dataWithDic: HashMap<String, Any?>, paymentDic : HashMap<String, Any?> = hashMapOf(), callback: (HashMap<String, Any?>) -> Unit) {
    val fragment = SearchCustomerFragment.newInstance(dataWithDic)
    fragment.onResultWithDic = { data ->
        val message = data["addCustMsg"].checkString()
        if (message.isNotEmpty()){
            // The message is shown and then taken out of the map, so it is not part of the
            // customer data sent in the request.
            showToast(message)
            data.remove("addCustMsg")
        }
        addRemoveCustomerToCartExtension(view, context, data as HashMap<String, Any?>, true, paymentDic, callback)
    }
    fragment.show((context).supportFragmentManager, "dialog")
}

fun Any.addRemoveCustomerToCartExtension(view: View, context: BaseActivity, custDic: HashMap<String, Any?>, isAddToCart: Boolean = false, paymentDic : HashMap<String, Any?> = hashMapOf(), callback: (HashMap<String, Any?>) -> Unit){
    // Without a cart the customer is only handed back to the caller
    if (isAddToCart && getCartID().isEmpty()){
        // Callers must handle two response shapes: this one, wrapped under "CustomerData", and the
        // raw service response from removeCustomer.
        callback.invoke(hashMapOf("CustomerData" to custDic))
        return
    }

    val inPutMap = hashMapOf<String, Any?>()
    // First and last names are joined with one space. An empty lastname with firstname "Ana" gives
    // "Ana ", with the space kept.
    inPutMap["name"] = custDic["firstname"].checkString()+" "+ custDic["lastname"].checkString()
    // Both id and terminalid pass "-1" to checkString. The other fields use its plain form.
    inPutMap["user_id"] = custDic["id"].checkString("-1")
    inPutMap["customer_terminal"] = custDic["terminalid"].checkString("-1")
    inPutMap["cart_id"] = context.getCartID()
    // order_id is the selected table's "id", not a value from the customer map.
    inPutMap["order_id"] = getSelectedTableData()["id"].checkString()
    // The same removeCustomer call handles both adding and removing, and this flag tells it which
    // one.
    inPutMap["isAddCust"] = isAddToCart
    inPutMap["layout_type"] = getLayoutType()
    inPutMap["paymentDic"] = paymentDic
    RemoveCustomerToCart.removeCustomer(view,context, inPutMap, object : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            callback(dataDic)
        }
    })
}


//Extension
fun Any?.getGuestCustomerDic() : HashMap<String, Any?> = checkString().let { if(it.isEmpty()) checkHashMap(this) else CommonUtils.convertStringToJson(it) }
/**
 * Reads the cart's customer keys and writes them under new names, for example customer_name
 * becomes firstname and customer_number becomes contact_no. getGuestCustomerDic reads this string
 * back, and it also accepts a value that is already a map.
 */
fun HashMap<String, Any?>.cartDataToGuestCustomerString() : String{
    val firstname = this["customer_name"].checkString()
    val address_1 = this["address1"].checkString()
    val address_2 = this["address2"].checkString()
    val email = this["customer_email"].checkString()
    val contact_no = this["customer_number"].checkString()
    return CommonUtils.convertJsonToString(hashMapOf("firstname" to firstname, "address_1" to address_1, "address_2" to address_2, "email" to email, "contact_no" to contact_no))
}
