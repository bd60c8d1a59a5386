/*
 * Shows a popup where the user enters one or more voucher codes with amounts, or scans a code with
 * the camera, and submits them to be applied to the current cart. newInstance packs a map into the
 * arguments, and onCreate unpacks the customer, cart, cart items and voucher-kind flags from it.
 * onCreateView fills the row list from customer vouchers already on the cart and wires the
 * buttons. On submit, every row is checked and the total is compared with the cart limit before
 * the rows go to VoucherData.voucherDataAddinCart. A success invokes onResult and closes the
 * popup, while failure codes pick a toast or a claim prompt that resubmits. voucherArr is shared
 * with the adapter, and voucherManipulatePosition links adapter row events to the later scan
 * result.
 */
package com.zentator.bigpospro.fragment.loyalty

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.adapter.RedeemVoucherListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.MultiVoucherPopupFragmentBinding
import com.zentator.bigpospro.fragment.camera.BarcodeScanFragmentDialog
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.GetMst_cart_Id
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherData
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.MultiVoucherDatas
import java.util.ArrayList
import java.util.HashMap

class MultiVoucherPopupFragment : BaseDialogFragment(), PermissionGranted.OnDataRefresh {

    private var _binding: MultiVoucherPopupFragmentBinding? = null
    /**
     * Throws once _binding is null, which matters because the apply callback reads binding.root.
     */
    private val binding get() = _binding!!
    /**
     * Receives the full response map, but only when a voucher apply succeeds.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null
    private var redeemVoucherListAdapter: RedeemVoucherListAdapter? = null

    /**
     * Index of the row the adapter last reported; a scan result is written into this row.
     */
    var voucherManipulatePosition = 0
    var customerDetail = HashMap<String, Any?>()
    var CartArr = ArrayList<HashMap<String, Any?>>()
    var loyaltyData = HashMap<String, Any?>()
    var cartDetail = HashMap<String, Any?>()
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then the
     * adapter is notified.
     */
    var voucherArr = ArrayList<MultiVoucherDatas>()
    var isCustomerVoucher = false
    var isItemVoucher = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default: empty maps, an empty cart list and both
        // flags false.
        arguments?.let {
            val data = it.getSerializable(ARG_data).checkHashMap()
            customerDetail.putAll(data["customerDetail"].checkHashMap())
            cartDetail.putAll(data["cartDetail"].checkHashMap())
            // The cart item list is replaced outright, unlike the two maps, which are merged.
            CartArr = data["CartArr"].checkArrayList()
            isCustomerVoucher = data["isCustomerVoucher"].checkBoolean()
            isItemVoucher = data["isItemVoucher"].checkBoolean()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MultiVoucherPopupFragmentBinding.inflate(inflater, container, false)
        // Registers this dialog so that a notification tagged "camera" can restart scanning.
        PermissionGranted.getInstance().setListener(this)
        initView()
        handleClicks()
        return binding.root
    }

    fun initView() {
        // Preload the customer vouchers already applied to the cart
        for (row in cartDetail["voucher_data"].checkArrayList()) {
            val voucher = row.checkHashMap()
            if (voucher["voucher_type"].checkString() == "Customer") {
                voucherArr.add(MultiVoucherDatas(voucher["voucher_barcode"].checkString(), voucher["voucher_amount"].checkString()))
            }
        }

        // Guarantees at least one editable row when the cart has no customer vouchers.
        if (voucherArr.size == 0) {
            addEmptyRowInList()
        }
        _binding?.tvHeader?.text = StringFile.voucher_txt

        _binding?.tvHeader?.setFonts("B")
        _binding?.tvHeader?.setHeaderBackground()
        _binding?.tvHeader?.setBackgroundColor(Colors.mainColor)
        _binding?.tvHeader?.setTextColor(Colors.textcolor)
        _binding?.tvSubmitVoucher?.text = StringFile.Submit_txt
        _binding?.tvSubmitVoucher?.setFonts("B")
        _binding?.tvAddVoucherRow?.text = StringFile.add_voucher_txt
        _binding?.tvAddVoucherRow?.setFonts("B")

        // The adapter's callback map carries position, isRemove and isScan. The position is stored
        // before branching so that a later scan knows its target row. A remove with an
        // out-of-range index is caught and only logged.
        redeemVoucherListAdapter = RedeemVoucherListAdapter(baseActivity, voucherArr) {
            voucherManipulatePosition = it["position"].toInteger()
            if (it["isRemove"].checkBoolean()) {
                try {
                    voucherArr.removeAt(voucherManipulatePosition)
                    redeemVoucherListAdapter?.notifyDataSetChanged()
                } catch (ex: Exception) {
                    setLog("GGGGGGGGGG $ex")
                }
            } else if (it["isScan"].checkBoolean()) {
                scanBarcodeWithCamera()
            }
        }
        _binding?.rcvMultiVoucher?.layoutManager = LinearLayoutManager(baseActivity)
        _binding?.rcvMultiVoucher?.adapter = redeemVoucherListAdapter
    }

    private fun handleClicks() {
        // A new row is added only when every existing row passes validation; the list then scrolls
        // to that last row.
        _binding?.tvAddVoucherRow?.setOnClickListener {
            if (checkAllVoucherData()) {
                addEmptyRowInList()
                redeemVoucherListAdapter?.notifyDataSetChanged()
                _binding?.rcvMultiVoucher?.scrollToPosition(voucherArr.size - 1)
            }
        }

        _binding?.tvSubmitVoucher?.setOnClickListener {
            // The rows are summed and copied before validation runs, and an unparsable amount adds
            // whatever anyDouble returns.
            val tempArr = ArrayList<HashMap<String, Any?>>()
            var tempAmount = 0.0
            for (row in voucherArr) {
                tempAmount += row.amount.anyDouble()
                tempArr.add(hashMapOf("vouchercode" to row.vouchercode, "amount" to row.amount))
            }

            if (checkAllVoucherData()) {
                // The limit is grand_total plus the redeem-point and voucher amounts recorded on
                // the cart. For example, 80 + 5 + 15 gives 100, so entered vouchers totalling 120
                // are refused with a toast.
                val cartGrandAmount = cartDetail["grand_total"].anyDouble() + cartDetail["redeem_point_amount"].anyDouble() + cartDetail["voucher_amount"].anyDouble()

                if(tempAmount > cartGrandAmount) {
                    // The @@ placeholder becomes the entered total and %% becomes the limit, both
                    // unrounded.
                    baseActivity.showToast(StringFile.discount_voucher_error_alert_title_txt.replace("@@", tempAmount.toString()).replace("%%", cartGrandAmount.toString()))
                }
                else {
                    validateVoucherWithCartData(cartGrandAmount.toString(),tempArr)
                }
            }
        }
    }

    private fun addEmptyRowInList() {
        voucherArr.add(MultiVoucherDatas("", ""))
    }

    /**
     * Every row is checked without stopping early, so several invalid rows each raise a toast. A
     * row reports only its first problem: an empty code, then an empty amount, then an amount that
     * parses to zero.
     */
    private fun checkAllVoucherData(): Boolean {
        var isValid = true
        for (i in 0 until voucherArr.size) {
            val row = voucherArr[i]

            if (row.vouchercode.isEmpty()) {
                baseActivity.showToast(StringFile.Please_enter_voucher_code_txt)
                isValid = false
            } else if (row.amount.isEmpty()) {
                baseActivity.showToast(StringFile.Please_enter_amount_txt)
                isValid = false
            } else if (row.amount.anyDouble() == 0.0) {
                baseActivity.showToast(StringFile.Please_Enter_Valide_Amount_txt)
                isValid = false
            }
        }
        return isValid
    }

    /**
     * Builds the request map for VoucherData. The limit is rounded through Roundvalue2F, and both
     * "Login_id" and "login_id" carry the same user id.
     */
    private fun validateVoucherWithCartData(grandAmount: String, tempArr: ArrayList<HashMap<String, Any?>>) {
        val voucherClass = VoucherData()
        val p = hashMapOf<String, Any?>()
        p["redeem_point"] = cartDetail["redeem_points"].checkString()
        p["order_grand_total"] = grandAmount.Roundvalue2F()
        p["cart_id"] = baseActivity.GetMst_cart_Id()
        p["layout_type"] = getLayoutType()
        p["CustomerDetail"] = customerDetail
        p["CartArr"] = CartArr
        p["teminal_id"] = GetTerminalID()
        p["Login_id"] = GetUserID()
        p["login_id"] = GetUserID()
        p["tableData"] = getSelectedTableData()
        p["isTakeAway"] = isTAAddCartSetting()
        p["voucherArr"] = tempArr
        p["isItemVoucher"] = isItemVoucher
        p["loyaltyData"] = loyaltyData
        p["isCustomerVoucher"] = isCustomerVoucher


        // loyaltyData is cleared on every response, so data kept from a claim prompt is sent only
        // with the one retry that follows.
        voucherClass.voucherDataAddinCart(binding.root, baseActivity,p) {
            loyaltyData = HashMap()
            if (it["status"].checkBoolean()) {
                // A cart id of "-1" means no cart exists yet, so the id of the cart created in the
                // response is stored.
                if (baseActivity.GetMst_cart_Id() == "-1") {
                    val uuID = it["cartDic"].checkHashMap()["id"].checkString()
                    baseActivity.setCartId(uuID)
                }
                onResult?.invoke(it)
                dismiss()
            } else {
                // Falls back from "msg" to "message"; this text is shown only when no known code
                // matches.
                var message = it["msg"].checkString()
                if (message.isEmpty()) {
                    message = it["message"].checkString()
                }
                // voucher_msg_code is tested before discount_voucher_msg_code, and the first match
                // wins. "3001" under voucher_msg_code means already added, while under
                // discount_voucher_msg_code it opens a claim prompt.
                if (it["voucher_msg_code"].checkString() == "3001") {
                    baseActivity.showToast(StringFile.voucher_already_add_txt)
                } else if (it["voucher_msg_code"].checkString() == "3002") {
                    baseActivity.showToast(StringFile.voucher_not_found_txt)
                } else if (it["voucher_msg_code"].checkString() == "2001") {
                    baseActivity.showToast(StringFile.voucher_not_found_txt)
                } else if (it["voucher_msg_code"].checkString() == "2003") {
                    baseActivity.showToast(StringFile.voucher_already_used_by_customer_txt)
                } else if (it["voucher_msg_code"].checkString() == "2004") {
                    baseActivity.showToast(StringFile.voucher_not_claim_by_customer_txt)
                } else if (it["discount_voucher_msg_code"].checkString() == "2005") {
                    baseActivity.showToast(StringFile.voucher_not_found_txt)
                } else if (it["discount_voucher_msg_code"].checkString() == "2007") {
                    baseActivity.showToast(StringFile.voucher_already_used_by_customer_txt)
                } else if (it["discount_voucher_msg_code"].checkString() == "2008") {
                    baseActivity.showToast(StringFile.voucher_not_claim_by_customer_txt)
                } else if (it["discount_voucher_msg_code"].checkString() == "2009") {
                    baseActivity.showToast(StringFile.discount_voucher_already_expire_txt)
                } else if (it["discount_voucher_msg_code"].checkString() == "2010") {
                    baseActivity.showToast(StringFile.voucher_already_expire_txt)
                } else if (it["discount_voucher_msg_code"].checkString() == "3001") {
                    val amount = it["voucher_amount"].checkString()
                    // Confirming stores the response's loyaltyData and resubmits the same rows
                    // with the same limit. Cancelling closes only the prompt, and the voucher
                    // popup stays open.
                    CommonUtils.showMessageOKCancelWithoutOutsideCancel(
                        baseActivity,
                        StringFile.discount_voucher_error_alert_title_txt.replace("@@", amount).replace("%%", grandAmount.Roundvalue2F()),
                        StringFile.claim_txt, StringFile.cancel_txt, true, "Voucher"
                    ) { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            loyaltyData = it["loyaltyData"].checkHashMap()
                            validateVoucherWithCartData(grandAmount,tempArr)
                        } else {
                            dialog.dismiss()
                        }
                    }
                } else {
                    // An unmatched failure with no message text shows nothing and leaves the popup
                    // open.
                    if (message.isNotEmpty()) {
                        baseActivity.showToast(message)
                        dismiss()
                    }
                }
            }
        }
    }

    private fun scanBarcodeWithCamera() {
        // Without camera permission it asks for it; a later "camera" notification comes back
        // through onDataReceived and retries.
        if (baseActivity.checkCameraPermission()) {
            val dialogFragment = BarcodeScanFragmentDialog.newInstance()
            dialogFragment.onResult = { status, amount ->
                if (status) {
                    try {
                        // The lambda's second parameter, amount, becomes the voucher code while
                        // the row's typed amount is kept. If the row no longer exists, the
                        // exception is swallowed and the scan is lost.
                        val tmpData = MultiVoucherDatas(amount, voucherArr[voucherManipulatePosition].amount)
                        voucherArr[voucherManipulatePosition] = tmpData
                        redeemVoucherListAdapter?.notifyItemChanged(voucherManipulatePosition, tmpData)
                    } catch (e: Exception) {
                    }
                }
            }
            dialogFragment.show(childFragmentManager, "dialog")
        } else {
            baseActivity.askCameraPermission()
        }
    }

    override fun onDataReceived(tag: String, id: String, imgUrl: String, imgPrimary: String) {
        // The isVisible check keeps a hidden instance from opening the scanner.
        if (tag == "camera" && isVisible) {
            scanBarcodeWithCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The dialog is 60% of the screen width, so a 1920 px wide display gives 1152 px; height
        // wraps the content. This is reapplied on every resume.
        val screenWidth = (displayMetrics.widthPixels * 0.6f).toInt()
        val screenHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = screenWidth
        params.height = screenHeight
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    companion object {
        const val TAG = "VoucherPopupFragment"
        private const val ARG_data = "data"

        /**
         * The whole map is stored as one Serializable argument; onCreate reads the keys
         * customerDetail, cartDetail, CartArr, isCustomerVoucher and isItemVoucher.
         */
        fun newInstance(data: HashMap<String, Any?> = hashMapOf()) = MultiVoucherPopupFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_data, data)
            }
        }
    }
}
