package com.zentator.bigpospro.activity

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.ServiceCharge
import com.zentator.bigpospro.helpers.config.addEditItemDialog
import com.zentator.bigpospro.helpers.config.addRemoveCustomerToCartExtension
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.customerDetailsViewExtension
import com.zentator.bigpospro.helpers.config.deleteItemOrCartExtenstion
import com.zentator.bigpospro.helpers.config.discountDialogExtension
import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.openStaffChangePopup
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.searchCustomerDialogExtension
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.http.RequestInterfaceSmartPay
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.TransactionMain
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ChangeAmountActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    // region[Declare]

    private var cartList = ArrayList<HashMap<String, Any?>>()
    private var cartDetail = HashMap<String, Any?>()
    var customerDetail = HashMap<String, Any?>()

    private var settingData = HashMap<String, Any?>()
    private var branchData = HashMap<String, Any?>()
    private var fullCartDetail = HashMap<String, Any?>()
    private val context = this@ChangeAmountActivity

    // endregion


    // region[API Call]

    private val REQUEST_FOR_TRANSACTION = 0
    private var PULLINGURL: String? = null
    private var transactionType: String? = null
    private var transactionTotal: String? = null

    private fun apiCallForTransactionError(throwable: Throwable) {
        setErrorUI(findViewById<LinearLayout>(R.id.llChangeAmtMain), throwable, REQUEST_FOR_TRANSACTION)
    }

    private var paymentStatusDialog: Dialog? = null

    /**
     * Sends the transaction total to the SmartPay terminal and starts polling its status.
     */
    internal fun apiCallForTransaction() {

        // Records REQUEST_FOR_TRANSACTION as the request in progress. The same code is passed to
        // setErrorUI on failure.
        setLOAD_API(REQUEST_FOR_TRANSACTION)
        if (CommonUtils.isNetworkAvailablewithPopup(context, findViewById<LinearLayout>(R.id.llChangeAmtMain))) {
            showDialog()
            val pay = RequestInterfaceSmartPay.Factory_2.create(context)
            try {
                // The register name is the branch name plus the terminal id, separated by a space.
                val name = branchData["name"].checkString() + " " + CommonUtils.getTerminalData(App.context).terminal_id
                val businessName = settingData["business_name"].checkString()

                val params = hashMapOf<String, Any?>()
                // The stored "uuid" preference identifies this register to the terminal.
                params["POSRegisterID"] = Preferences.getPreference(context, "uuid")
                params["POSRegisterName"] = name
                params["POSBusinessName"] = businessName
                // In ASYNC mode this response only carries a polling URL, and the payment result
                // is read afterwards by apiCallForTransactionStatus.
                params["TransactionMode"] = "ASYNC"
                params["POSVendorName"] = "ExampleVendor"
                params["TransactionType"] = transactionType
                params["AmountTotal"] = Roundvalue2F(transactionTotal!!.toDouble() * 100)
                mCompositeDisposable.add(
                    pay.transactions(params)
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                            {
                                this.dissmissDialog()
                                // A null body sends control to the else branch, which reads the
                                // error body instead.
                                val status = it.body() as TransactionMain?
                                if (status != null) {
                                    if (status.data != null) {
                                        // A missing pollingUrl is stored as an empty string, never
                                        // null.
                                        PULLINGURL =
                                            status.data.pollingUrl ?: ""
                                        // The old dialog reference is cleared so
                                        // paymentStatusDialog() starts from null. Polling starts
                                        // before the dialog is shown.
                                        paymentStatusDialog = null
                                        apiCallForTransactionStatus()
                                        paymentStatusDialog()
                                    }

                                } else {
                                    // When there is no error body, the empty string fallback is
                                    // parsed as JSON.
                                    val json = JSONObject(it.errorBody()?.string() ?: "")

                                    CommonUtils.showMessageOKCancel(
                                        context,
                                        json.getString("error") ?: "",
                                        StringFile.pair_now_txt,
                                        StringFile.cancel_txt, true, "pair_again"
                                    ) { dialog, which ->
                                        apiCallForTransactionPairClick(dialog, which)
                                    }
                                }
                            }, { it1: Throwable ->
                                apiCallForTransactionError(it1)
                            }

                        )
                )
            } catch (e: Exception) {
                // This catch only covers building the request synchronously. Failures of the
                // network call itself go to the onError lambda and apiCallForTransactionError
                // instead.
                this.dissmissDialog()
                showToast(e.toString())
            }
        }
    }


    private fun apiCallForTransactionPairClick(dialog: DialogInterface, which: Int) {
        // -1 is DialogInterface.BUTTON_POSITIVE ("pair now"), which re-runs the whole transaction
        // request. Any other button only closes the dialog.
        if (which == -1) {
            apiCallForTransaction()
        } else {
            dialog.dismiss()
        }
    }

    // endregion

    // region[Put Customer to Cart]

    /**
     * get working for remove selected customer from cart and api call
     */
    private fun removeCustomerConfirm(dialog: DialogInterface, which: Int) {
        // -1 is DialogInterface.BUTTON_POSITIVE. The panel is hidden, and the customer is removed
        // through isShowCustomer(false).
        if (which == -1) {
            //remove
            showToast(StringFile.customer_remove_to_cart_txt, 0)
            isShowCustomer(false)
        } else {
            dialog.dismiss()
        }
    }
    // endregion

    // region[Add Customer click]

    /**
     * click on customer detail view to add customer
     * @param view - reference view clicked
     */
    private fun customerDetailClick(view: View) {
        // A non-empty customerDetail opens the detail view. An empty one opens the search. The
        // size can never be negative, so the second branch covers every other case.
        if (customerDetail.size > 0) {
            customerDetailsViewExtension(
                findViewById<LinearLayout>(R.id.llChangeAmtMain),
                customerDetail
            ) { customerDetailCallback(it) }
        } else if (customerDetail.size == 0) {
            searchCustomerDialog()
        }
    }

    // endregion

    // region[Tag Number click]


    /**
     * click on tag number option on cart
     * @param view - reference view clicked
     */
    private fun tagNumberClick(view: View) {
        checkTagNumber(false)
    }

    // endregion

    // region[Staff Change Click]

    /**
     * click on staff  option on cart
     * @param view - reference view clicked
     */
    private fun staffChangeClick(view: View) {
        openStaffChangePopup(
            context,
            findViewById<LinearLayout>(R.id.llChangeAmtMain),
            supportFragmentManager,
            cartDetail,
            this::staffChangeCallback
        )
    }


    // endregion

    // region[Take away charge click]

    /**
     * Turns the service or take-away charge on or off and refreshes the cart footer.
     * @param isTakeAway - true for the take-away charge
     */
    fun enableDisableServiceOrTakeAwayCharge(isTakeAway: Boolean = false) {
        val params = hashMapOf<String, Any?>()
        params["CartDetail"] = cartDetail
        params["cartID"] = getCartID(context)
        // An empty string is sent when tableData has no "id".
        params["order_id"] = CommonUtils.tableData["id"].checkString()
        params["layout_type"] = getLayoutType(context)
        // Selects which charge is toggled. false means the service charge.
        params["is_take_away"] = isTakeAway

        val serviceCharge = ServiceCharge()
        // Only the footer is refreshed here ("FooterRefresh"). The item list is rebuilt with
        // "FullRefresh" after customer, edit and delete changes.
        serviceCharge.setOnResult { cartList, cartFooterData, isRefresh ->
            setCartData(cartFooterData, cartList, isRefresh, refreshcartlist = "FooterRefresh")
        }
        serviceCharge.enableDisServiceTakeChange(params, findViewById<LinearLayout>(R.id.llChangeAmtMain), context)
    }


    // endregion

    // region[Discount]

    /**
     * To set discount on cart
     * @param isFullorder - can be true or false
     * @param position - position of cart product item work
     * @param STR_CART_ID - Cart id for discount
     * @param isShowQTY - to show qty selection option.
     */
    fun DiscountDialog(
        isFullorder: Boolean, position: Int, STR_CART_ID: String = "", isShowQTY: Boolean = false
    ) {
        discountDialogExtension(
            this,
            context,
            findViewById<LinearLayout>(R.id.llChangeAmtMain),
            hashMapOf(
                "isFullOrder" to isFullorder,
                "cartDetail" to cartDetail,
                "cartList" to cartList,
                "customerDetail" to customerDetail,
                "STR_CART_ID" to STR_CART_ID,
                "isShowQTY" to isShowQTY,
                "position" to position,
                "isCheckOutOfStock" to true,
                "currency" to settingData["currency"].checkString(),
                "settingData" to settingData,
                "tag_number" to findViewById<TextView>(R.id.tvTagNumber).text.checkString()
            ), getDiscountCallback(isFullorder)
        )
    }

    // endregion

    // region[Delete item]


    /**
     * Delete item or the whole cart
     * @param position - index of product in cart
     */
    fun deleteItemOrCart(position: Int) {
        deleteItemOrCartExtenstion(
            this, context, findViewById<LinearLayout>(R.id.llChangeAmtMain), hashMapOf(
                "position" to position,
                "isCheckOutOfStock" to true,
                "cartList" to cartList,
                "cartDetail" to cartDetail,
                "fullCartDetail" to fullCartDetail,
                "tag_number" to findViewById<TextView>(R.id.tvTagNumber).text.checkString()
            )
        ) {
            // The out-of-stock list is replaced with the latest result, not appended to.
            outOfStockProdList.clear()
            outOfStockProdList.addAll(checkArrayList(it["outOfStockProductArr"]))

            // customerDetail is reassigned here, not mutated. Maps handed to dialogs earlier still
            // point at the previous instance.
            customerDetail = setupCustomerData(it, customerDetail)

            // The cart is refreshed before the finish() check, so the screen state is updated even
            // when the activity then closes.
            setCartData(checkHashMap(it["cartDic"]), checkArrayList(it["CartDetail"]), true, refreshcartlist = "FullRefresh")

            // An emptied cart leaves this screen.
            if (it["isClearCart"].checkBoolean()) {
                finish()
            }
        }
    }

    // endregion

    // region[Edit Dialog of product item]


    /**
     * Open edit dialog.
     * @param position - index of product item in cart
     * @param selectedcartitem - selected cart data info dic
     * @param isUpdate - Update or add to cart
     */
    private fun openProductDetailDialog(
        position: Int,
        selectedcartitem: HashMap<String, Any?>,
        isUpdate: Boolean
    ) {
        addEditItemDialog(
            this,
            supportFragmentManager,
            hashMapOf(
                "position" to position,
                "CartArr" to cartList,
                "selectedcartitem" to selectedcartitem,
                "is_send_kichen" to selectedcartitem["is_send_kichen"].checkString(),
                "customerDetail" to customerDetail,
                "isUpdate" to isUpdate,
                "isCheckOutOfStock" to true,
                "cartDetail" to cartDetail,
                "settingData" to settingData
            )
        ) {
            outOfStockProdList.clear()
            outOfStockProdList.addAll(checkArrayList(it["outOfStockProductArr"]))
            val cartDic = checkHashMap(it["cartDic"])
            val cartProducts = checkArrayList(it["CartDetail"])
            customerDetail = setupCustomerData(it, customerDetail)
            setCartData(cartDic,
                cartProducts,
                true,
                refreshcartlist = "FullRefresh")

            // Same rule as after a delete: an emptied cart closes the activity once the cart data
            // is set.
            if (it["isClearCart"].checkBoolean()) {
                finish()
            }
        }
    }

    // endregion

    // region[Customer]

    // region[search customer]

    /**
     * for get customer data from search
     */
    private fun searchCustomerDialog() {
        searchCustomerDialogExtension(
            findViewById<LinearLayout>(R.id.llChangeAmtMain),
            context,
            hashMapOf("settingData" to settingData)
        ) {
            // isShowCustomer(true) shows whatever customerDetail holds at this point.
            setupCartWithFullDetails(it, true)
            isShowCustomer(true)
            setCartData(getCartFooterDic(it), getCartProductsArr(it), true, refreshcartlist = "FullRefresh")
        }
    }

    // endregion

    // region[Customer details]

    /*** Show/Hide customer detail
     * @param isShow - can be true or false
     */
    private fun isShowCustomer(isShow: Boolean) {
        if (isShow) {
            val first_name = customerDetail["firstname"].checkString()
            val last_name = customerDetail["lastname"].checkString()
            // Missing names come through checkString, so the label can be just the separating
            // space.
            findViewById<TextView>(R.id.tvCustomerName).text = "$first_name $last_name"
            findViewById<TextView>(R.id.tvCustomerEmail).text = customerDetail["email"].checkString()

            findViewById<TextView>(R.id.tvAddCustomer).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).setVisibility(View.VISIBLE)

            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_remove)
        } else {
            // A customer with an id is removed from the cart through the extension, and
            // customerDetail is cleared only in its callback. Without an id there is nothing to
            // remove, so it is cleared locally. In both cases the add-customer UI is restored at
            // once.
            if (customerDetail["id"].checkString().isNotEmpty()) {
                addRemoveCustomerToCartExtension(
                    findViewById<LinearLayout>(R.id.llChangeAmtMain), this, customerDetail
                ) {
                    customerDetail.clear()
                    setupCartWithFullDetails(it, true)
                    setCartData(getCartFooterDic(it), getCartProductsArr(it), true, refreshcartlist = "FullRefresh")
                }
            } else {
                customerDetail.clear()
            }
            findViewById<TextView>(R.id.tvAddCustomer).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).setVisibility(View.GONE)

            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_add)
        }
    }

    // endregion

    // endregion

}
