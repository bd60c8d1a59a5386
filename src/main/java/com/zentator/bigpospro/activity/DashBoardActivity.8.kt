package com.zentator.bigpospro.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.fragment.appointment.AddAppointmentFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderListFragment
import com.zentator.bigpospro.fragment.table.TableSelectFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.CartItemOperation
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isGuestCheckEnableForOptionMenu
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isServiceLine
import com.zentator.bigpospro.helpers.config.isShowItemVoucher
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import com.zentator.bigpospro.iot.helpers.GetSportDataBy

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener, RefreshTablePaxModel.OnClickListener,
    RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh{

    private var isTable = false
    private var productAdapter: ProductAdapter? = null
    private var tempCartList:ArrayList<HashMap<String,Any?>> = ArrayList()
    private var tempCartDetails:HashMap<String,Any?> = HashMap()
    private var tablelist:ArrayList<HashMap<String,Any?>> = ArrayList()
    private var CustomerDetail:HashMap<String,Any?> = HashMap()
    private var settingData:HashMap<String,Any?> = HashMap()

    /**
     * Builds the table options popup. Each row's visibility depends on isTable, the cart contents,
     * the stored table session and the settings. settingAndOtherData is read only for qrmenuStatus
     * and isShowQrOption.
     */
    fun popupOptionMenus(anchorView: View, settingAndOtherData: HashMap<String,Any?>){
        val layoutInflater = this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpView = layoutInflater.inflate(R.layout.popup_dialog_table_options, null)
        var tvSplitOrder = popUpView.findViewById<TextView>(R.id.tvSplitOrder)
        var tvReprint = popUpView.findViewById<TextView>(R.id.tvReprint)
        var tvOpenTable = popUpView.findViewById<TextView>(R.id.tvOpenTable)
        var tvOpenOrder = popUpView.findViewById<TextView>(R.id.tvOpenOrder)
        var tvSaveOrder = popUpView.findViewById<TextView>(R.id.tvSaveOrder)
        var tvExpressCheckout = popUpView.findViewById<TextView>(R.id.tvExpressCheckout)
        var ivSplitOrder = popUpView.findViewById<ImageView>(R.id.ivSplitOrder)
        var llSplitOrder = popUpView.findViewById<LinearLayout>(R.id.llSplitOrder)
        var llGuestCheck = popUpView.findViewById<LinearLayout>(R.id.llGuestCheck)
        var tvGuestCheck: TextView = popUpView.findViewById(R.id.tvGuestCheck)
        var llExpressCheckout = popUpView.findViewById<LinearLayout>(R.id.llExpressCheckout)
        var llOpenOrder = popUpView.findViewById<LinearLayout>(R.id.llOpenOrder)
        var llSaveOrder = popUpView.findViewById<LinearLayout>(R.id.llSaveOrder)
        var llReprint = popUpView.findViewById<LinearLayout>(R.id.llreprint)
        var llOpenTable = popUpView.findViewById<LinearLayout>(R.id.llopentable)
        var llGenerateQrMenu = popUpView.findViewById<LinearLayout>(R.id.llGenerateQrMenu)
        var tvGenerateQrMenu = popUpView.findViewById<TextView>(R.id.tvGenerateQrMenu)
        val llItemVoucher = popUpView.findViewById<LinearLayout>(R.id.llItemVoucher)
        val tvItemVoucher = popUpView.findViewById<TextView>(R.id.tvItemVoucher)
        val llAddAppointment = popUpView.findViewById<LinearLayout>(R.id.llAddAppointment)
        val tvAddAppointment = popUpView.findViewById<TextView>(R.id.tvAddAppointment)
        val llItemPromotion = popUpView.findViewById<LinearLayout>(R.id.llItemPromotion)
        val tvItemPromotion = popUpView.findViewById<TextView>(R.id.tvItemPromotion)
        // The popup is focusable, so it takes key input and the back key dismisses it.
        val popupWIndow = PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)

        // This is read once, when the popup opens. The close-table click uses this snapshot's id,
        // while the QR and express checkout clicks read the table data again at click time.
        val tableSessionData = getSelectedTableData(this)

        // Only the icon is dimmed and disabled on an empty cart. Whether the split row is shown is
        // decided separately below.
        if (tempCartList.size > 0){
            ivSplitOrder.alpha = 1.0f
            ivSplitOrder.isEnabled = true
        }else{
            ivSplitOrder.alpha = 0.4f
            ivSplitOrder.isEnabled = false
        }

        val cartSportData = GetSportDataBy(this, getCartID(this))

        if (!isTable) {
            // The split row is hidden whenever GetSportDataBy returns any entries for the current
            // cart.
            if (cartSportData.size > 0) {
                llSplitOrder.visibility = View.GONE
            } else {
                llSplitOrder.visibility = View.VISIBLE
            }
            llOpenTable.visibility = View.GONE
            llGuestCheck.visibility = View.GONE


            // When the cart has a save_order_id, the open-order row becomes Close Order and Save
            // is hidden. Save is offered only for a new cart that has items.
            if (checkString(tempCartDetails["save_order_id"]).length > 0){
                tvOpenOrder.text = StringFile.close_Order_txt
                llOpenOrder.visibility = View.VISIBLE
                llSaveOrder.visibility = View.GONE
            }else{
                tvOpenOrder.text = StringFile.open_order_txt
                llOpenOrder.visibility = View.VISIBLE
                if (tempCartList.size > 0) {
                    llSaveOrder.visibility = View.VISIBLE
                } else {
                    llSaveOrder.visibility = View.GONE
                }
            }

            // Express checkout is only made visible here. In the B layout its visibility stays as
            // inflated.
            if (isBLayout(this@DashBoardActivity).not())
                llExpressCheckout.visibility = View.VISIBLE

        }

        else {
            if (cartSportData.size > 0) {
                llSplitOrder.visibility = View.GONE
            } else {
                llSplitOrder.visibility = View.VISIBLE
            }
            llOpenTable.visibility = View.VISIBLE
            // Reprint and guest check are offered only while a table session exists. Guest check
            // also needs the option flag, a non-retail setting and a non-empty cart.
            if (tableSessionData.size > 0){
                llReprint.visibility = View.VISIBLE
                tvOpenTable.text = StringFile.close_Table_txt
                if (isGuestCheckEnableForOptionMenu(this) && checkRetail(settingData).not() && tempCartList.size > 0) {
                    llGuestCheck.visibility = View.VISIBLE
                }else{
                    llGuestCheck.visibility = View.GONE
                }
            } else {
                llReprint.visibility = View.GONE
                llGuestCheck.visibility = View.GONE
                tvOpenTable.text = StringFile.open_Table_txt
            }

            if (isBLayout(this@DashBoardActivity).not())
                llExpressCheckout.visibility = View.VISIBLE

        }

        //show generate qr menu only when qr menu is on and the option is allowed
        if (checkBoolean(settingAndOtherData["qrmenuStatus"]) && checkBoolean(settingAndOtherData["isShowQrOption"])) {
            llGenerateQrMenu.visibility = View.VISIBLE
            tvGenerateQrMenu.text = StringFile.generate_qr_menu_txt
        }else{
            llGenerateQrMenu.visibility = View.GONE
        }

        // voucher option only when customer and settings allow item vouchers
        if (isShowItemVoucher(CustomerDetail, settingData)){
            llItemVoucher.visibility = View.VISIBLE
            tvItemVoucher.text = StringFile.voucher_txt
        }else{
            llItemVoucher.visibility = View.GONE
        }

        // Appointments are offered only for service-line settings when isJoinSever is false.
        if (isServiceLine(settingData) && (isJoinSever(this).not())){
            llAddAppointment.visibility = View.VISIBLE
        }
        else {
            llAddAppointment.visibility = View.GONE
        }

        // Promotions apply to cart items, so the row is hidden for an empty cart.
        llItemPromotion.visibility = if (tempCartList.size > 0) View.VISIBLE else View.GONE

        tvSaveOrder.text = StringFile.save_Order_txt
        tvSplitOrder.text = StringFile.split_Order_txt
        tvReprint.text = StringFile.reprint_txt
        tvGuestCheck.text = StringFile.guest_check_normal_txt
        tvExpressCheckout.text = StringFile.express_checkout_txt
        tvAddAppointment.text = StringFile.add_appointment_txt
        tvItemPromotion.text = StringFile.item_promotion_txt

        llAddAppointment.setOnClickListener {
            // The dialog is told whether the cart already has items.
            val dialog = AddAppointmentFragment.newInstance(CustomerDetail, tempCartList.size > 0, getCartID(this))
            dialog.setOnResult(PopupOptionMenuResult(this))
            dialog.show(this.supportFragmentManager, "dialog")
            popupWIndow.dismiss()
        }

        llItemPromotion.setOnClickListener {
            popupPromotionSelection()
            popupWIndow.dismiss()
        }

        llGenerateQrMenu.setOnClickListener {
            // When tables are enabled but none is selected, a table is picked first. Otherwise the
            // QR is requested with empty arguments.
            if(isTableEnable(settingData) && getSelectedTableData(this).isEmpty()) {
                val dialog = TableSelectFragment(tablelist, tempCartList, TableSelectListener(this))
                dialog.show(supportFragmentManager, "")
            }else{
                apiCallForDynamicQR("", "")
            }
            popupWIndow.dismiss()
        }

        llItemVoucher.setOnClickListener {
            openVoucherDialog(true)
            popupWIndow.dismiss()
        }

        llSaveOrder.setOnClickListener {
            popupWIndow.dismiss()
            // With a tag number present and tag numbers enabled, the order is saved straight away
            // with an empty name and pax, and no dialog is shown. If there is no cart id, nothing
            // happens, but the popup has already closed.
            if (checkString(tempCartDetails["tag_number"]).isNotEmpty() && isTagNumberEnable(settingData)){
                val cartID = getCartID(this@DashBoardActivity)
                if (cartID.isNotEmpty()) {
                    val hashMap = hashMapOf(
                        "cart_id" to cartID,
                        "order_name" to "",
                        "tag_number" to checkString(tempCartDetails["tag_number"]),
                        "number_of_pax" to ""
                    )
                    val db = CartItemOperation()
                    db.setOnStatusResult(CartStatusListener(this))
                    db.saveOrderMaster(this.findViewById(R.id.rlDashBoard), this, hashMap)
                }
            }else {
                // The tag number is taken from the dashboard's displayed text, not from
                // tempCartDetails.
                val dialog = SaveOrderFragment.newInstance(settingData, findViewById<TextView>(R.id.tvTagNumber).text.toString())
                dialog.setOnResult(SaveOrderResultListener(this))
                dialog.show(supportFragmentManager, "")
            }
        }


        llOpenOrder.setOnClickListener {
            popupWIndow.dismiss()
            // Whether this row closes or opens an order depends on the label set above. If
            // close_Order_txt changes or the label is set elsewhere, this branch changes too.
            if (tvOpenOrder.text.toString() == StringFile.close_Order_txt){
                clearCartData()
                productAdapter?.notifyDataSetChanged()
            }else{
                SaveOrderListFragment(settingData, SaveOrderRefreshListener(this)).show(this.supportFragmentManager, "")
            }
        }

        llGuestCheck.setOnClickListener {
            popupWIndow.isFocusable = false
            popupWIndow.dismiss()
            this@DashBoardActivity.isGuestCheck = true
            // The value is lowercased, so "Mix" and "READ" also match. mix selects fragment
            // argument 1 and guestCheckType 2, read selects 2 and 3, and anything else, including
            // a missing key, uses the no-argument fragment and type 1.
            when (checkString(settingData.getOrElse("guest_check_print_type"){""}).lowercase()) {
                "mix" -> {
                    val dialogFragment = GuestCheckItemSelectFragment(1)
                    dialogFragment.setOnResult(OnGuestCheckItemSelect(this, false))
                    this@DashBoardActivity.guestCheckType = 2
                    dialogFragment.show(this@DashBoardActivity.supportFragmentManager, "")
                }
                "read" -> {
                    val dialogFragment = GuestCheckItemSelectFragment(2)
                    this@DashBoardActivity.guestCheckType = 3
                    dialogFragment.setOnResult(OnGuestCheckItemSelect(this, false))
                    dialogFragment.show(this@DashBoardActivity.supportFragmentManager, "")
                }
                else -> {
                    val dialogFragment = GuestCheckItemSelectFragment()
                    this@DashBoardActivity.guestCheckType = 1
                    dialogFragment.setOnResult(OnGuestCheckItemSelect(this, false))
                    dialogFragment.show(this@DashBoardActivity.supportFragmentManager, "")
                }
            }
        }

        llOpenTable.setOnClickListener {
            // The row's action depends on its label, which is set from tableSessionData when the
            // popup is built. Both must keep using close_Table_txt.
            if (tvOpenTable.text.toString() == StringFile.close_Table_txt){
                val hashMap = hashMapOf(
                    "id" to tableSessionData.getOrDefault("id",null),
                    "selectedTableData" to tv_tab.text.toString()
                )
                onClickData(hashMap,this)
            }else{
                val dialog = TableSelectFragment(tablelist, tempCartList, TableSelectListener(this))
                dialog.show(supportFragmentManager, "")
            }
            popupWIndow.dismiss()
        }

        llSplitOrder.setOnClickListener {
            popupWIndow.dismiss()
            IotLog("debug", "splitItem", "click", "main screen")
            iotSplitOrder(db, this@DashBoardActivity, dashBoardLayout, getCartID(this@DashBoardActivity))
        }

        llExpressCheckout.setOnClickListener {
            popupWIndow.dismiss()
            // The package payment path needs both a customer_package on the cart and a
            // currentPackage on the customer. Otherwise normal express checkout runs.
            if (tempCartDetails.getOrElse("customer_package"){""}.toString().isNotEmpty() && CustomerDetail.getOrElse("currentPackage"){""}.toString().isNotEmpty()){
                val packageDetail = CustomerDetail.getOrElse("currentPackage"){""}.toString().toHashMapOrEmpty()
                // subtotal comes from remain_amount when it is positive, or when total_amount is
                // zero or unparseable; otherwise from total_amount. For example, remain "120" and
                // total "500" give "120", and remain "0" and total "500" give "500". The raw
                // string is passed on, so with total 0 an unparseable remain_amount goes through
                // unchanged.
                val itemPrice = if  (packageDetail.getOrElse("remain_amount"){""}.toString().toDoubleOrNull()?:0.0>0.0 || packageDetail.getOrElse("total_amount"){""}.toString().toDoubleOrNull()?:0.0 ==0.0){
                    packageDetail.getOrElse("remain_amount"){""}.toString()
                }else{
                    packageDetail.getOrElse("total_amount"){""}.toString()
                }
                val hashMap = hashMapOf(
                    "customer_id" to checkString(CustomerDetail.getOrElse("id"){""}),
                    "subtotal" to itemPrice,
                    "isPackage" to "1"
                )

                // A missing key and an empty value both fall back to "$-Mix". Any other value
                // opens PaymentTypeFragment instead of the mix payment dialog.
                val type = checkString(settingData.getOrElse("package_payments"){"$-Mix"}).takeIf { it.isNotEmpty() } ?: "$-Mix"
                if (type == "$-Mix") {
                    val dialog = MixPaymentUpdatedFragment.newInstance(hashMap, mutableListOf(), PaymentResultListener(this@DashBoardActivity))
                    dialog.show(supportFragmentManager, "")
                } else {
                    val dialog = PaymentTypeFragment.newInstance(hashMap, mutableListOf(), PaymentResultListener(this@DashBoardActivity))
                    dialog.show(supportFragmentManager, "")
                }
            }else{
                express_checkout(getSelectedTableData(this@DashBoardActivity))
            }
        }


        popupWIndow.showAsDropDown(anchorView)

        // This listener is attached after showAsDropDown. It still works because clicks are
        // dispatched later on the same main thread.
        llReprint.setOnClickListener {
            popupWIndow.dismiss()
            val hashMap = hashMapOf(
                "selectedTableData" to this.tv_tab.text.toString()
            )
            onClickData(hashMap,this)
        }
    }

}
