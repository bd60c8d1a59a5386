/*
 * Extension functions that run the cart actions of the POS screens: paying through the
 * change-amount page, adding or editing a product, deleting one line or the whole order, express
 * checkout, vouchers and the dashboard options popup. Each one hands its result back as a HashMap
 * through a callback, either straight from a dialog or after an asynchronous helper answers
 * through RefreshWithDictionary. Deletions follow a fixed order: permission check, then
 * confirmation dialog, then the delete request, then the kitchen-print data built from its
 * response. The change-amount page gets its input through the shared Consts.datas field rather
 * than the Intent.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.activity.ChangeAmountActivity
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.PopupDialogTableOptionsBinding
import com.zentator.bigpospro.fragment.addtocart.ProductVariationFragment
import com.zentator.bigpospro.fragment.expresscheckout.ExpressCheckoutFragment
import com.zentator.bigpospro.fragment.loyalty.VoucherPopupFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.kitchenprint.DeleteItemToCart
import com.zentator.bigpospro.helpers.kitchenprint.ItemDeleteToCart
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.helpers.tables.DeleteAndUpdatekotPrint
import com.zentator.bigpospro.interfaces.OnAddToCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.SettingAndOtherData
import com.zentator.bigpospro.printerconfig.setOtherParamsSetup
import java.util.ArrayList

/**
 * Reads the out-of-stock list from a cart response map. It is a getter, so checkArrayList runs
 * again on every access and later changes to the map are seen.
 */
val HashMap<String, Any?>.outOfStockProductArr get() = checkArrayList(this["outOfStockProductArr"])
/**
 * The property name differs from the key it reads: product lines come from "CartDetail".
 */
val HashMap<String, Any?>.cartProductsArr get() = checkArrayList(this["CartDetail"])
/**
 * The cart footer values come from the "cartDic" key.
 */
val HashMap<String, Any?>.cartFooterDic get() = checkHashMap(this["cartDic"])

/**
 * ---------------------------------------------------------------------
 * Open Change Amount Page Extension
 * ---------------------------------------------------------------------
 */
fun Context.openChangeAmountPageExtension(
    view: View,
    isPrintAlways: Boolean,
    branchData: Map<String, Any?>,
    callback: (HashMap<String, Any?>) -> Unit = {}
) {
    // Asks for the cart to be reloaded with the out-of-stock check on. The table ID sent here is
    // the selected table's "id" entry, not its "table_id".
    setupCartData.CartData(view, this, hashMapOf(
        "cartID" to getCartID(this),
        "tableID" to getSelectedTableData(this)["id"].checkString(),
        "layout_type" to getLayoutType(this),
        "isCheckOutOfStock" to true,
        "paymentDic" to getPaymentListParam(this),
        "reload_cart" to true
    ), object : RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            // When a court is unavailable, the response goes to the caller and the change-amount
            // page is not opened.
            if (dataDic["show_alert_for_court_unavailable"].checkBoolean()) {
                callback(dataDic)
                return
            }

            // The fixed keys are put first and dataDic is merged after them, so a response key
            // with the same name wins. For example, "isSplit" true in dataDic overrides the false
            // set here.
            HashMap<String, Any?>().also {
                it["branchData"] = branchData
                it["isPrintAlways"] = isPrintAlways
                it["isSplit"] = false
                it.putAll(dataDic)
                // The Intent below carries no extras, so this shared field must be set before
                // startActivity.
                Consts.datas = it
            }

            val intent = Intent(this@openChangeAmountPageExtension, ChangeAmountActivity::class.java)
            startActivity(intent)
        }
    })
}

/**
 * --------------------------------------------------------------
 * Add/Edit Product Dialog Extension
 * --------------------------------------------------------------
*/

fun Any.addEditItemDialog(supportFragmentManager:FragmentManager, data:HashMap<String,Any?>,callback: (HashMap<String, Any?>) -> Unit){
    // Sends the variation dialog's results to the callback. A table lock wins over every other
    // case. A "showToast" status sends nothing, and anything else forwards cartData.
    val dialog = ProductVariationFragment(data, object : OnAddToCart {
        override fun onValuesReceive(pos: Int, refreshCartList: ArrayList<HashMap<String, Any?>>, cartData: HashMap<String, Any?>, tagType: String, status: String) {
            when {
                // A locked table drops the stored "tableData" preference and tells the caller to
                // clear its cart.
                tagType == "tableLock" -> {
                    Preferences.removePreference(App.context, "tableData")
                    callback(hashMapOf("isClearCart" to true))
                }
                status == "showToast"->{}
                else ->callback(cartData)
            }
        }
    })
    try {
        // The tag lookup stops a second variation dialog from being stacked when the button is
        // tapped again.
        if (supportFragmentManager.findFragmentByTag("variation_dialog") == null) {
            dialog.show(supportFragmentManager, "variation_dialog")
        }
    } catch (ex: Exception) {
        // When the lookup throws, the dialog is shown without the duplicate check.
        dialog.show(supportFragmentManager, "variation_dialog")
    }
}

/**
 * ---------------------------------------------------------------------
 * Delete Item From Cart Extension Functions
 * ---------------------------------------------------------------------
 */

fun Any.deleteItemOrCartExtenstion(context: BaseActivity, view: View, data: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit) {

    // Deleting a line needs the "delete_item_from_new_order" permission. A denied check leads to
    // no action and no callback.
    CheckPermissions.checkUserPermission(view, CommonUtils.getUserID(),
        "", "delete_item_from_new_order", context,object:
        RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            // Check if the user has approved the delete operation
            if (dataDic["isApprove"].checkBoolean() && dataDic["isApprove"].toString() == "true") {
                deleteItem(context, view, data, callback)
            }
        }
        },"1"
    )
}
/**
 * Shows a confirmation dialog and, once the user confirms, sends the delete request for the line
 * at data["position"] in cartList. The result reaches callback as the refreshed cart map.
 */
fun Any.deleteItem(context: BaseActivity, view: View, data: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit) {
    // The position is only used once the user confirms, as an index into cartList.
    val position = data["position"].toInteger()
    val cartList = checkArrayList(data["cartList"])
    val cartDetail = checkHashMap(data["cartDetail"])
    val fullCartDetail = checkHashMap(data["fullCartDetail"])
    val tagNumber = data["tag_number"].checkString()

    // Show confirmation dialog to delete the item
    CommonUtils.showMessageOKCancel(context, StringFile.delete_item_msg_txt, StringFile.delete_txt, StringFile.cancel_txt,
        true, "delete_cart", DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss()
                val dic = HashMap<String, Any?>()
                // The request starts as a copy of the deleted line's fields. The request keys set
                // below overwrite any item keys with the same names.
                dic.putAll(checkHashMap(cartList[position]))

                // Get the selected table ID
                val tableId = getSelectedTableData(this)["table_id"].checkString()
                // When this device has not joined a server, printing always follows the mother
                // printer, whatever the stored setting says.
                var isFollowMotherPrinter = isFollowMotherPrinter(this)

                if (!isJoinSever(this)) {
                    isFollowMotherPrinter = true
                }


                // Any exception thrown while the request is built is reported to the caller as
                // isClearCart true, and no delete request is sent.
                try {
                    // Prepare printing data if table data is available
                    val printData: HashMap<String, Any?> = if (getSelectedTableData(this).isNullOrEmpty()) {
                        HashMap<String, Any?>() // Return empty HashMap if no table data
                    } else {
                        // Populate HashMap with requested data
                        hashMapOf(
                            "table_id" to getSelectedTableData(this)["table_id"].checkString(),
                            "printingArr" to arrayListOf(checkHashMap(cartList[position])),
                            "type" to 2,
                            "cart_id" to getCartID(context),
                            "login_id" to cartDetail["created_by"].checkString(),
                            "tag_number" to tagNumber,
                            "isFllowMotherIpad" to isFollowMotherPrinter
                        )
                    }

                    // Add all necessary data to the main dictionary
                    dic["CartArr"] = cartList
                    // The cart detail is read again from data here. It holds the same value as
                    // cartDetail above.
                    dic["CartDetail"] = checkHashMap(data["cartDetail"])
                    dic["isCheckOutOfStock"] = data["isCheckOutOfStock"].checkBoolean()
                    dic["layoutType"] = getLayoutType(this)
                    dic["table_order_id"] = tableId
                    // Combines the print data with the full cart detail into the kitchen-print
                    // payload that goes with the delete request.
                    dic["sendTokinchenData"] = setOtherParamsSetup(printData, fullCartDetail)
                    dic["login_id"] = cartDetail["created_by"].checkString()
                    dic["isFllowMotherIpad"] = isFollowMotherPrinter

                    // The helper answers once. It either carries a message to show or carries the
                    // updated cart under "CartData".
                    ItemDeleteToCart.deleteItemData(view,context, dic, object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            // An error message is shown as a toast and the callback is skipped.
                            if (dataDic["isShowMSG"].checkBoolean()) {
                                context.showToast(dataDic["msg"].checkString())
                                return
                            }
                            checkHashMap(dataDic["CartData"]).also {
                                // The cart is flagged as cleared when the returned line list is
                                // empty. For example, deleting the only line leaves CartDetail
                                // size 0, so isClearCart is true.
                                it["isClearCart"] = checkArrayList(it["CartDetail"]).size == 0
                                callback(it)
                            }
                        }
                    })
                } catch (ex: Exception) {
                    // Handle exceptions during data preparation
                    callback(hashMapOf("isClearCart" to true))
                }
            } else {
                // Cancel only closes the dialog, and the callback is not called.
                dialog.dismiss()
            }
        })
}




/**
 * ---------------------------------------------------------------------
 * ExpressCheckout Extension
 * ---------------------------------------------------------------------
 */

fun Any.expressCheckoutExtension(dataDic:HashMap<String,Any?>,fragmentManager:FragmentManager, callback: (HashMap<String, Any?>) -> Unit){
    // The caller's callback goes straight to the fragment, so this function adds no handling of
    // its own.
    ExpressCheckoutFragment(dataDic
        , callback).show(fragmentManager, "expressCheckOut")
}


/**
 * ---------------------------------------------------------------------
 * dialogVoucherItemFragment
 * ---------------------------------------------------------------------
 */

fun Any.openVoucherPopupExtension(supportFragmentManager: FragmentManager, data: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit) {
    // The voucher fragment returns its result through onResult, which forwards it to the caller
    // unchanged.
    val dialogVoucherItemFragment = VoucherPopupFragment.newInstance(data)
    dialogVoucherItemFragment.onResult = {
        callback(it)
    }
    // Unlike the variation dialog, this one is shown without checking whether a fragment with the
    // same tag is already present.
    dialogVoucherItemFragment.show(supportFragmentManager, "dialog")
}


/**
 * ---------------------------------------------------------------------
 * DashBoardOptionsMenus
 * ---------------------------------------------------------------------
 */

fun Context.dashboardOptionMenus(imgOptions: View, otherData: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit){
    // Settings are fetched first because the options menu needs an open shift. A shift_id that is
    // empty or "-1" opens the shift alert instead of the menu.
    SettingAndOtherData.getData(this, hashMapOf("isGenerateQR" to true), object:
        RefreshWithDictionary{override fun onValuesReceive(
            tag: String,
            dataDic: HashMap<String, Any?>
        ) {
            if(dataDic["shift_id"].checkString().isNotEmpty() && dataDic["shift_id"].checkString() != "-1"){
                // The caller's otherData is merged over the fetched settings, so caller keys with
                // the same names win.
                dataDic.putAll(otherData)
                this@dashboardOptionMenus.popupOptionMenusForIOT(imgOptions,dataDic,callback)
            }else{
                CommonUtils.openShiftAlert(this@dashboardOptionMenus)
            }
        }})
}

/**
 * Builds a drop-down of order options under anchorView. Its visibility comes from the cart,
 * customer and setting maps under "cartList", "cartDetails", "customerDetails" and "settingData".
 * Each option sends one flag map to callback and closes the popup.
 */
private fun Context.popupOptionMenusForIOT(anchorView: View , settingAndOtherData: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit){
    // Inflate the popup_dialog_table_options.xml layout for the popup options menu
    val binding = PopupDialogTableOptionsBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

    // Get the list of items in the cart
    val cartList = checkArrayList(settingAndOtherData["cartList"])
    val cartDetail = checkHashMap(settingAndOtherData["cartDetails"])
    val customerDetail = checkHashMap(settingAndOtherData["customerDetails"])
    val settingData = checkHashMap(settingAndOtherData["settingData"])

    // Collects the cart lines that carry "sport_data". Split Order is only offered when there are
    // none.
    val filteredList = cartList.toList().filter { data ->
        data["sport_data"] != null
    }

    // The popup is created focusable and sized to its content.
    val popupWindow = PopupWindow(
        binding.root, // Use the manually inflated layout
        ViewGroup.LayoutParams.WRAP_CONTENT, // Set the width to wrap the content
        ViewGroup.LayoutParams.WRAP_CONTENT, // Set the height to wrap the content
        true)

    // Show the PopupWindow just below the anchored view (btnOption)
    popupWindow.showAsDropDown(anchorView)

    // Update the "Split Order" option based on the cart list size
    if (cartList.size > 0) {
        binding.ivSplitOrder.alpha = 1f
        binding.ivSplitOrder.isEnabled = true
    } else {
        binding.ivSplitOrder.alpha = 0.4f
        binding.ivSplitOrder.isEnabled = false
    }

    // Set visibility for "Add Appointment" and "Split Order" options
    if (settingData.isServiceLine() && !isJoinSever(this)){
        // Add Appointment appears only for service-line settings on a device that has not joined a
        // server.
        binding.llAddAppointment.visibility = View.VISIBLE
    }else{
        binding.llAddAppointment.visibility = View.GONE
    }
    // Split Order needs a cart with no sport lines. For example, two lines with one carrying
    // sport_data gives filteredList size 1, so the option is hidden.
    if (filteredList.isEmpty() && cartList.size > 0) binding.llSplitOrder.visibility = View.VISIBLE else binding.llSplitOrder.visibility = View.GONE

    // Hide open table and guest check options
    binding.llopentable.visibility = View.GONE
    binding.llGuestCheck.visibility = View.GONE

    // Update the "Open Order" / "Close Order" option based on cart detail
    if (cartDetail["save_order_id"].checkString().isNotEmpty()) {
        // A non-empty save_order_id means the order is already saved. The option then reads Close
        // Order and Save Order is hidden.
        binding.tvOpenOrder.text = StringFile.Close_Order_txt
        binding.llOpenOrder.visibility = View.VISIBLE
        binding.llSaveOrder.visibility = View.GONE
    } else {
        binding.tvOpenOrder.text = StringFile.open_order_txt
        binding.llOpenOrder.visibility = View.VISIBLE

        // Show "Save Order" option if cart is not empty
        if (cartList.size > 0) {
            // Save Order is offered only for an unsaved cart that has at least one line.
            binding.llSaveOrder.visibility = View.VISIBLE
        } else {
            binding.llSaveOrder.visibility = View.GONE
        }
    }

    // Show "Express Checkout" unless the B layout is used
    if (!this.isBLayout()) binding.llExpressCheckout.visibility = View.VISIBLE

    // Handle voucher-related visibility
    if (customerDetail.isShowItemVoucher(settingData)) {
        // Whether the voucher option shows depends on both the customer and the settings, through
        // isShowItemVoucher.
        binding.llItemVoucher.visibility = View.VISIBLE
        binding.tvItemVoucher.text = StringFile.voucher_txt
    } else {
        binding.llItemVoucher.visibility = View.GONE
    }

    // Set visibility for "Item Promotion" option based on cart list
    binding.llItemPromotion.visibility = if (cartList.size > 0) View.VISIBLE else View.GONE

    // Set text for options (localized strings)
    binding.tvSaveOrder.text = StringFile.Save_Order_txt
    binding.tvSplitOrder.text = StringFile.Split_Order_txt
    binding.tvReprint.text = StringFile.Reprint_txt
    binding.tvExpressCheckout.text = StringFile.express_checkout_txt
    binding.tvAddAppointment.text = StringFile.add_appointment_txt
    binding.tvItemPromotion.text = StringFile.item_promotion_txt

    // Every listener below sends a single-flag map and then dismisses the popup, so the caller
    // learns of one choice per opening.
    binding.llItemPromotion.setOnClickListener {
        callback(hashMapOf("isItemPromotion" to true))
        popupWindow.dismiss()
    }

    binding.llItemVoucher.setOnClickListener {
        callback(hashMapOf("isItemVoucher" to true))
        popupWindow.dismiss()
    }

    binding.llSaveOrder.setOnClickListener {
        callback(hashMapOf("isSaveOrder" to true))
        popupWindow.dismiss()
    }

    // isClearCartData is worked out from the label set above. It is true only when the option was
    // shown as Close Order.
    binding.llOpenOrder.setOnClickListener {
        callback(hashMapOf(
            "isOpenOrder" to true,
            "isClearCartData" to (binding.tvOpenOrder.text.toString() == StringFile.Close_Order_txt)
        ))
        popupWindow.dismiss()
    }

    // Handle "Express Checkout" click
    binding.llExpressCheckout.setOnClickListener {
        callback(hashMapOf("isExpressCheckout" to true))
        popupWindow.dismiss()
    }

    // Handle "Split Order" click
    binding.llSplitOrder.setOnClickListener {
        // An empty cart sends nothing and leaves the popup open.
        if (cartList.isEmpty()) return@setOnClickListener
        callback(hashMapOf("isSplitOrder" to true))
        popupWindow.dismiss()
    }
}

/**
 * ---------------------------------------------------------------------
 * deleteFullOrderFromCartWithCheckPermission
 * ---------------------------------------------------------------------
 */
fun BaseActivity.deleteFullOrderFromCartWithCheckPermission(
    view: View,
    tagNumber:String,
    cartDetails: HashMap<String, Any?>,
    cartList: ArrayList<HashMap<String, Any?>>,
    settingData:HashMap<String, Any?>,
    callback: (HashMap<String, Any?>) -> Unit
) {
    // A whole-order delete needs the same permission as deleting one line. After approval, a
    // confirmation dialog must be accepted before any request is sent, and denial or Cancel does
    // nothing.
    CheckPermissions.checkUserPermission(view, CommonUtils.getUserID(),
        "", "delete_item_from_new_order", this,object:
        RefreshWithDictionary {
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

            // Check if the user has approved the delete operation
            if (dataDic["isApprove"].checkBoolean()) {
                // Only the positive button leads on. The listener never dismisses the dialog
                // itself.
                CommonUtils.showMessageOKCancel(this@deleteFullOrderFromCartWithCheckPermission, StringFile.delete_order_msg_txt, StringFile.delete_txt, StringFile.cancel_txt,
                    true, "delete_cart", DialogInterface.OnClickListener { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteAndUpdateCartExtension(view,tagNumber,cartDetails,cartList,settingData,callback)
                        }
                    })
            }
        }
    })
}

/**
 * Sends the delete request for the whole cart. It then forwards the response when the cart was
 * deleted and may queue a kitchen-print update built from the returned printer list.
 */
private fun BaseActivity.deleteAndUpdateCartExtension(view: View, tagNumber:String, cartDetails: HashMap<String, Any?>, cartList: ArrayList<HashMap<String, Any?>>,settingData:HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit){

    val tableId = getSelectedTableData(this)["table_id"].checkString()
    // Both "table_order_id" and "order_id" get this selected-table "id", while "table_id" gets the
    // table's own "table_id".
    val tableOrderId = getSelectedTableData(this)["id"].checkString()
    val loginId = cartDetails["created_by"].checkString()

    // Create HashMap for data to be sent to the delete API
    val data = HashMap<String, Any?>().apply {
        put("cart_id", getCartID(this@deleteAndUpdateCartExtension))
        put("table_id", tableId)
        put("CartArr", cartList)
        put("table_order_id", tableOrderId)
        put("order_id", tableOrderId)
        put("layout_type", getLayoutType(this@deleteAndUpdateCartExtension))
        put("created_by", loginId)
    }

    // Call the delete API with the prepared data
    DeleteItemToCart.deleteData(view, this, data, object : RefreshWithDictionary {
        // A message response shows a toast and stops, so neither the callback nor printing runs.
        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

            // If there is a message to show, display it and return
            if (dataDic["isShowMSG"].checkBoolean()) {
                showToast(dataDic["msg"].checkString())
                return
            }

            // The response key is read exactly as spelled here. The callback runs only when it is
            // true.
            val isDeleteCart = dataDic["isDelteCart"].checkBoolean()
            val printerArray = checkArrayList(dataDic["PrinterArr"])
            val cartData = checkHashMap(dataDic["CartData"])

            // If the cart is deleted, pass the response back
            if (isDeleteCart) {
                callback(dataDic)
            }

            // If the cart is empty or the table feature is enabled, send data for printing
            if (cartList.size == 0 || settingData["enable_table"].checkString() == "1") {

                // Create the data for printing
                val printData = HashMap<String, Any?>().also {
                    // This print data is built only when the passed cartList is empty or the
                    // enable_table setting is "1". That check runs whether or not the cart was
                    // reported deleted.
                    it.put("table_id", tableId)
                    it.put("printingArr", printerArray)
                    it.put("type", 2)
                    it.put("cart_id", getCartID(this))
                    it.put("login_id", loginId)

                    // The tag number goes into the print data only when tag numbers are enabled in
                    // table mode for this cart.
                    if (cartDetails.isEnableTagNumberInTableMode()) {
                        it.put("tag_number", tagNumber)
                    }
                }

                // Set up the necessary parameters for the printing request
                val dictionary = setOtherParamsSetup(printData, cartData)

                // The kitchen-print update is sent after the callback may already have run, and
                // its outcome does not reach the caller.
                DeleteAndUpdatekotPrint.sendItemSetup(view,
                    this@deleteAndUpdateCartExtension, dictionary)
            }
        }
    })
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.addEditItemDialog(receiver: Any, supportFragmentManager:FragmentManager, data:HashMap<String,Any?>, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.addEditItemDialog(supportFragmentManager = supportFragmentManager, data = data, callback = callback)
/**
 * The Any? receiver is unused. Because the named arguments leave out "receiver", they resolve to
 * the Any extension rather than back to this overload.
 */
fun Any?.deleteItemOrCartExtenstion(receiver: Any, context: BaseActivity, view: View, data: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.deleteItemOrCartExtenstion(context = context, view = view, data = data, callback = callback)
fun Any?.expressCheckoutExtension(receiver: Any, dataDic:HashMap<String,Any?>, fragmentManager:FragmentManager, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.expressCheckoutExtension(dataDic = dataDic, fragmentManager = fragmentManager, callback = callback)
fun Any?.openVoucherPopupExtension(receiver: Any, supportFragmentManager: FragmentManager, data: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.openVoucherPopupExtension(supportFragmentManager = supportFragmentManager, data = data, callback = callback)
