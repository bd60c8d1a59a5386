package com.zentator.bigpospro.activity

import android.content.DialogInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.fragment.search.SearchDialogFragment
import com.zentator.bigpospro.fragment.tag.TagNumberDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isTableLock
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.category.GetCategory
import com.zentator.bigpospro.helpers.config.customerDetailsViewExtension
import com.zentator.bigpospro.helpers.config.disableClick
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.openStaffChangePopup
import com.zentator.bigpospro.helpers.config.redeemAmtPopup
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.config.surchargeSelection
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.localserverapi.SettingAndOtherData
import java.util.ArrayList
import java.util.HashMap

/**
 * Dashboard screen that also listens for table pax changes, cart refreshes and permission results.
 */
class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,
    RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData,
    PermissionGranted.OnDataRefresh {

    private var settingData: HashMap<String, Any?> = HashMap()

    /**
     * An empty map means no customer is attached to the order; the click handlers test its size
     * for this.
     */
    private var CustomerDetail: HashMap<String, Any?> = HashMap()
    var tempCartDetails: HashMap<String, Any?> = HashMap()
    /**
     * The Send and Pay buttons act only while this list is non-empty.
     */
    private var tempCartList: ArrayList<HashMap<String, Any?>> = ArrayList()

    // region Click Listeners
    private fun handleCommonClick() {

        // finishAndRedirectIOT runs first, and the result is set before finish so the caller still
        // receives RESULT_OK.
        drawerBinding.includedToolbarDashboard.imgBackButtonIOT.setOnClickListener {
            finishAndRedirectIOT()
            setResult(RESULT_OK)
            finish()
        }

        findViewById<ImageView>(R.id.imgFoodOrders).setOnClickListener {
            CommonUtils.isShiftOpen(
                this, true,
                ShiftOpenCallback(this))
        }

        findViewById<LinearLayout>(R.id.llPromotion).setOnClickListener {
            popupPromotionSelection(true)
        }

        findViewById<ImageView>(R.id.imgScanbarcode).setOnClickListener {
            manualScanAndAddProduct()
        }

        // +++ DINE IN TAKE AWAY
        findViewById<ImageView>(R.id.imgDinInTakeAway).setOnClickListener {
            onDineInTakeAwayClick()
        }

        findViewById<ImageView>(R.id.imgOptions).setOnClickListener {
            // Asks for the settings data with QR generation turned on.
            SettingAndOtherData.getData(
                this, hashMapOf("isGenerateQR" to true), SettingDataCallback(
                this)
            )
        }

        findViewById<LinearLayout>(R.id.rl_toolbar).setOnClickListener {
            // The search dialog gets the current cart list, customer, cart details and setting
            // data under these keys.
            SearchDialogFragment(this, hashMapOf("cartArr" to tempCartList, "custDic" to CustomerDetail, "cartDetail" to tempCartDetails, "settingData" to settingData), AddToCartCallback(
                this)).show(supportFragmentManager, "dialog")
        }

        findViewById<LinearLayout>(R.id.llTable).setOnClickListener {
            isTableLock(this, refreshWithDictionary = TableLockCallback(this))
        }

        // +++ PAX COUNTER
        findViewById<LinearLayout>(R.id.llPaxCounter).setOnClickListener {
            changePaxAlert()
        }

        findViewById<LinearLayout>(R.id.llServiceChange).setOnClickListener {
            enableDisableServiceOrTakeAwayCharge()
        }

        findViewById<LinearLayout>(R.id.llTakeAwayCharge).setOnClickListener {
            // Passing true selects the take-away charge; the call without it toggles the service
            // charge.
            enableDisableServiceOrTakeAwayCharge(true)
        }

        findViewById<LinearLayout>(R.id.llOrderVoucher).setOnClickListener {
            openVoucherDialog()
        }

        findViewById<LinearLayout>(R.id.llRedeemedAmount).setOnClickListener {
            redeemAmtPopup(
                this,
                findViewById<RelativeLayout>(R.id.rlDashBoard),
                tempCartDetails,
                CustomerDetail,
                settingData,
                supportFragmentManager,
                RedeemAmountCallback(this)
            )

        }
        // +++ DELETE ORDER
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
             // Delete goes through the table lock check with its own callback rather than deleting
             // directly.
             isTableLock(this, refreshWithDictionary =
                TableLockCallbackForDelete(this))
        }

        findViewById<LinearLayout>(R.id.llCustomerAddOnly).setOnClickListener {
            // Only opens the search when no customer is attached; with one attached this tap is
            // ignored.
            if (CustomerDetail.size == 0) searchCustomerDialog()
        }
        findViewById<ImageView>(R.id.imgAddSelectCustomer).setOnClickListener {
            // With a customer attached this asks first; only the positive button removes the
            // customer, and any other button just dismisses.
            if (CustomerDetail.size == 0) searchCustomerDialog()
            else {
                CommonUtils.showMessageOKCancel(this, StringFile.remove_customer_in_order_msg_txt,
                    StringFile.remove_txt, StringFile.cancel_txt, true, "customer") { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            showToast(StringFile.customer_remove_to_cart_txt, 0)
                            isShowCustomer(false)
                        }
                        else -> dialog.dismiss()
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tvSend).setOnClickListener { // ----------------- Click For Send Button  ------------------------------------------------
            // An empty cart makes Send do nothing; otherwise the table lock is checked before
            // sending.
            if (tempCartList.size > 0) {
                    isTableLock(this, refreshWithDictionary =
                        TableLockCallbackForSend(this))
            }
        }

        findViewById<ImageView>(R.id.imgCustInfo).setOnClickListener {
            // Shows details when a customer is attached, otherwise opens the customer search.
            if (CustomerDetail.size > 0) {
                customerDetailsViewExtension(
                    findViewById<RelativeLayout>(R.id.rlDashBoard),
                    CustomerDetail,
                    callback = CustomerDetailsCallback(this)
                )
            } else if (CustomerDetail.size == 0) {
                searchCustomerDialog()
            }
        }

        findViewById<TextView>(R.id.tvPayretailer).setOnClickListener {
            // The button is disabled before the cart check, so even a tap on an empty cart locks
            // it: 2,000 ms with no customer attached, 3,000 ms with one.
            findViewById<TextView>(R.id.tvPayretailer).disableClick(if (CustomerDetail.isEmpty()) 2_000L else 3_000L)
            if (tempCartList.size > 0) {
                isTableLock(this, refreshWithDictionary =
                    TableLockCallbackForPayRetailer(this))
            }
        }

        findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // Same lock as Pay Retailer: disabled before the cart check, for 2,000 ms without a
            // customer and 3,000 ms with one.
            findViewById<TextView>(R.id.tvPay).disableClick(if (CustomerDetail.isEmpty()) 2_000L else 3_000L)
            if (tempCartList.size > 0) {
                isTableLock(this, refreshWithDictionary =
                    TableLockCallbackForPay(this))
            }
        }

        findViewById<LinearLayout>(R.id.llDiscount).setSafeOnClickListener { DiscountDialog("true", 0) }

        findViewById<LinearLayout>(R.id.llSurcharge).setSafeOnClickListener {
            surchargeSelection(
                this,
                supportFragmentManager,
                tempCartDetails,
                SurchargeCallback(this)
            )
        }

        findViewById<LinearLayout>(R.id.llTagNumber).setOnClickListener {
            val tagNumberdia=   TagNumberDialogFragment.newInstance(
                true,
                settingData,
                findViewById<TextView>(R.id.tvTagNumber).text.toString()
            )
            tagNumberdia.setOnResult(TagNumberResultCallback(this))
            tagNumberdia.show(supportFragmentManager, "")
        }

        findViewById<LinearLayout>(R.id.llStaffName).setOnClickListener {
            openStaffChangePopup(
                this,
                findViewById<RelativeLayout>(R.id.rlDashBoard),
                supportFragmentManager,
                tempCartDetails,
                StaffChangeCallback(this))
        }

    }

    // endregion

    private fun setupCartDataFirstTime() {
        // Request dictionary built from the layout type, the selected table, the cart id and the
        // show-price flag.
        val custIdDic = HashMap<String, Any?>()
        custIdDic["layout_type"] = getLayoutType()
        custIdDic["tableDic"] = getSelectedTableData()
        custIdDic["cartID"] = getCartID()
        custIdDic["isShowPrice"] = isShowPriceEnabled(this)

        // dashBoardFullData is assigned before setValues and initialise, in that order, so the
        // screen is filled only once the fetch answers.
        GetCategory.getData(findViewById<RelativeLayout>(R.id.rlDashBoard), this, custIdDic, RefreshWithDictionary { tag, dataDic ->
            dashBoardFullData = dataDic
            setValues()
            initialise()
        })
    }

}
