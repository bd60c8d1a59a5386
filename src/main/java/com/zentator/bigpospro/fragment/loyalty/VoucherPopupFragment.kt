/*
 * A popup where the cashier types or scans a voucher code (and, for customer vouchers, an amount),
 * checks it on the device, then submits it with the cart for server validation, or removes the
 * applied voucher. onCreate unpacks the arguments built by newInstance, and initView prefills any
 * voucher already in the cart. handleClicks routes Submit to validateVoucherWithCartData, Remove
 * to removeVoucherData and the scan icon to scanBarcodeWithCamera. Successful responses reach the
 * caller through onResult before the dialog closes. Failures become toasts, or a claim prompt that
 * resubmits with loyaltyData filled in.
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
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.VoucherPopupFragmentBinding
import com.zentator.bigpospro.fragment.camera.BarcodeScanFragmentDialog
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.GetMst_cart_Id
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isValidStr
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherCartData
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherData
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements OnDataRefresh so that a camera-permission callback can restart the barcode scan while
 * this popup is open.
 */
class VoucherPopupFragment : BaseDialogFragment(),
    PermissionGranted.OnDataRefresh {
    private var _binding: VoucherPopupFragmentBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used where the view has already been
     * inflated in onCreateView.
     */
    private val binding get() = _binding!!
    companion object {
        const val TAG = "VoucherPopupFragment"
        private const val ARG_data = "data"
        /**
         * The map is stored as a Serializable under "data". onCreate reads the keys
         * customerDetail, cartDetail, voucherCode, CartArr, isItemVoucher, isCustomerVoucher and
         * isCheckVoucherType from it, each through a check helper.
         */
        fun newInstance(data: HashMap<String, Any?> = hashMapOf()): VoucherPopupFragment {
            val fragment = VoucherPopupFragment()
            val args = Bundle()
            args.putSerializable(ARG_data, data)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Called with the server response after a voucher is accepted or removed, just before the
     * dialog dismisses itself.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null
    var customerDetail: HashMap<String, Any?> = hashMapOf()
    var CartArr: ArrayList<HashMap<String, Any?>> = arrayListOf()
    var isItemVoucher: Boolean = false
    var isCustomerVoucher: Boolean = false
    var isCheckVoucherType: Boolean = false
    /**
     * Empty on the first submit. It is filled from the response only when the user confirms the
     * claim prompt, and is then sent with the retried request.
     */
    var loyaltyData: HashMap<String, Any?> = hashMapOf()
    var cartDetail: HashMap<String, Any?> = hashMapOf()
    /**
     * The voucher already applied. It prefills the code field, blocks resubmitting the same code,
     * is sent as OLDVoucherCode and decides whether Remove is enabled.
     */
    var voucherCode = ""
    /**
     * Only set from a Merchant entry in the cart-level voucher list; shown in the amount field for
     * customer vouchers.
     */
    var voucherAmt = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val data = checkHashMap(it.getSerializable("data"))
            // The two maps are merged with putAll into the field instances, while CartArr is
            // replaced outright.
            customerDetail.putAll(checkHashMap(data["customerDetail"]))
            cartDetail.putAll(checkHashMap(data["cartDetail"]))
            voucherCode = checkString(data["voucherCode"])
            CartArr = checkArrayList(data["CartArr"])
            isItemVoucher = checkBoolean(data["isItemVoucher"])
            isCustomerVoucher = checkBoolean(data["isCustomerVoucher"])
            isCheckVoucherType = checkBoolean(data["isCheckVoucherType"])
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VoucherPopupFragmentBinding.inflate(inflater, container, false)
        PermissionGranted.getInstance().setListener(this)
        initView()
        handleClicks()
        return binding.root
    }

    fun initView() {
        // Item vouchers: the first cart line with a non-empty voucher_data list wins, and its
        // first entry's barcode is used. For lines with vouchers [], [A, B], [C], the result is A.
        // If no line has one, the code passed in the arguments stays.
        if (isItemVoucher) {
            for (i in 0 until CartArr.size) {
                val data = checkHashMap(CartArr[i])
                val voucherArr = checkArrayList(data["voucher_data"])
                if (voucherArr.size > 0) {
                    voucherCode = checkString(checkHashMap(voucherArr[0])["voucher_barcode"])
                    break
                }
            }
        } else {
            // Cart-level vouchers: only the first entry whose voucher_type is exactly "Merchant"
            // is taken; entries of other types are skipped.
            val voucherArr = checkArrayList(cartDetail["voucher_data"])
            for (i in 0 until voucherArr.size) {
                val data = checkHashMap(voucherArr[i])
                val voucherType = checkString(data["voucher_type"])
                if (voucherType == "Merchant") {
                    voucherCode = checkString(data["voucher_barcode"])
                    voucherAmt = checkString(data["voucher_amount"])
                    break
                }
            }
        }
        _binding?.tvHeader?.text =
            StringFile.voucher_txt
        _binding?.tvHeader?.setFonts("B")
        _binding?.tvHeader?.setHeaderBackground()
        _binding?.tvHeader?.setBackgroundColor(Colors.mainColor)
        _binding?.tvHeader?.setTextColor(Colors.textcolor)
        _binding?.edtVoucherCode?.hint =
            StringFile.voucher_code_txt
        _binding?.edtVoucherCode?.setFonts("B")
        _binding?.edtVoucherCode?.setText(voucherCode)
        _binding?.edtAmount?.hint =
            StringFile.Amount_txt
        _binding?.edtAmount?.setFonts("B")

        _binding?.tvSubmitVoucher?.text =
            StringFile.Submit_txt
        _binding?.tvSubmitVoucher?.setFonts("B")
        _binding?.tvRemoveVoucher?.text =
            StringFile.Remove_txt
        _binding?.tvRemoveVoucher?.setFonts("B")

        // The amount field exists only for customer vouchers. The amount checks in handleClicks
        // are gated on the same flag, so a hidden field is never validated.
        if (isCustomerVoucher) {
            _binding?.edtAmount?.setVisibility(View.VISIBLE)
            _binding?.amountLine?.setVisibility(View.VISIBLE)
            _binding?.edtAmount?.setText(voucherAmt)
        } else {
            _binding?.edtAmount?.setVisibility(View.GONE)
            _binding?.amountLine?.setVisibility(View.GONE)
        }
        // With no applied code there is nothing to remove, so the button is disabled and greyed.
        if (voucherCode.isEmpty()) {
            _binding?.tvRemoveVoucher?.setEnabled(false)
            _binding?.tvRemoveVoucher?.setTextColor(Colors.lightGray)
        }
    }

    private fun handleClicks() {
        _binding?.imgScanBarcode?.setOnClickListener {
            scanBarcodeWithCamera()
        }
        _binding?.tvRemoveVoucher?.setOnClickListener {
            removeVoucherData()
        }
        _binding?.tvSubmitVoucher?.setOnClickListener {
            // Adds the redeemed-points amount and the current voucher amount back onto
            // grand_total, so the cap is the total before those discounts. For example, 80 + 5 +
            // 15 gives 100.
            val orderGrandTotal =
                anyDouble(cartDetail["grand_total"]) + anyDouble(cartDetail["redeem_point_amount"]) + anyDouble(
                    cartDetail["voucher_amount"]
                )
            // The checks run in order, and the first failing one shows its toast: empty code, same
            // code as the applied one (exact string match), missing amount, amount above the
            // total.
            if (!_binding?.edtVoucherCode?.text?.toString().isValidStr()) {
                context.showToast(StringFile.Please_enter_voucher_code_txt)
            } else if (_binding?.edtVoucherCode?.text?.toString() == voucherCode) {
                context.showToast(StringFile.voucher_already_add_txt)
            } else if (isCustomerVoucher && !_binding?.edtAmount?.text?.toString().isValidStr()) {
                context.showToast(StringFile.Please_enter_amount_txt)
            } else if (isCustomerVoucher && anyDouble(_binding?.edtAmount?.text?.toString()) > orderGrandTotal) {
                // "@@" becomes the entered amount and "%%" the uncapped total in the shown
                // message.
                context.showToast(
                    StringFile.discount_voucher_error_alert_title_txt.replace(
                        "@@",
                        _binding?.edtAmount?.text?.toString() ?: ""
                    )
                        .replace("%%", orderGrandTotal.toString())
                )
            } else {
                validateVoucherWithCartData(
                    orderGrandTotal.toString(),
                    _binding?.edtAmount?.text?.toString() ?: ""
                )
            }
        }
    }

    /**
     * Sends the entered code, the applied code and the cart context to VoucherData, then handles
     * the callback. A confirmed claim calls this method again with the same arguments.
     */
    private fun validateVoucherWithCartData(grand_total: String, voucherAmount: String) {
        // Paired with dissmissDialog as the first step of the callback, so the progress dialog
        // closes on every response.
        context.showDialog()
        val mHelper = VoucherData()
        val apiParams = hashMapOf<String, Any?>()
        apiParams["redeem_point"] = checkString(cartDetail["redeem_points"])
        // The total arrives as a Double's string form and is rounded to two decimals here.
        apiParams["order_grand_total"] = Roundvalue2F(grand_total)
        apiParams["item_voucher_barcode"] = _binding?.edtVoucherCode?.text?.toString() ?: ""
        apiParams["cart_id"] = GetMst_cart_Id(context)
        apiParams["layout_type"] =
            getLayoutType()
        apiParams["CustomerDetail"] = customerDetail
        apiParams["CartArr"] = CartArr
        apiParams["teminal_id"] =
            GetTerminalID()
        apiParams["Login_id"] =
            GetUserID()
        apiParams["login_id"] =
            GetUserID()
        apiParams["tableData"] =
            getSelectedTableData()
        apiParams["isTakeAway"] =
            isTAAddCartSetting()
        apiParams["OLDVoucherCode"] = voucherCode
        apiParams["isItemVoucher"] = isItemVoucher
        apiParams["loyaltyData"] = loyaltyData
        apiParams["isCustomerVoucher"] = isCustomerVoucher
        apiParams["voucher_amount"] = voucherAmount
        mHelper.voucherDataAddinCart(binding.root, context, apiParams) { resultCode ->
            context.dissmissDialog()
            // Cleared on every response, so claim data from one prompt is sent only with the retry
            // that follows it.
            loyaltyData = hashMapOf()
            if (checkBoolean(resultCode["status"])) {
                // No cart existed yet: keep the id of the cart created by the server
                if (GetMst_cart_Id(context) == "-1") {
                    // The new cart's id comes from cartDic.id in the response and is saved so
                    // later cart calls use it.
                    val cartId = checkHashMap(resultCode["cartDic"])["id"]
                    context.setCartId(checkString(cartId))
                }
                onResult?.invoke(resultCode)
                dismiss()
            } else {
                // Falls back from "msg" to "message". The result is only shown when no known code
                // matched; the popup then closes. If both are empty, the popup stays open with no
                // toast.
                var msg = checkString(resultCode["msg"])
                if (msg.isEmpty()) msg = checkString(resultCode["message"])
                // voucher_msg_code is tested before discount_voucher_msg_code, and the first match
                // wins. So 3001 means "already added" in the first key but triggers the claim
                // prompt in the second.
                if (checkString(resultCode["voucher_msg_code"]) == "3001") {
                    context.showToast(StringFile.voucher_already_add_txt)
                } else if (checkString(resultCode["voucher_msg_code"]) == "3002") {
                    context.showToast(StringFile.voucher_not_found_txt)
                } else if (checkString(resultCode["voucher_msg_code"]) == "2001") {
                    context.showToast(StringFile.voucher_not_found_txt)
                } else if (checkString(resultCode["voucher_msg_code"]) == "2003") {
                    context.showToast(StringFile.voucher_already_used_by_customer_txt)
                } else if (checkString(resultCode["voucher_msg_code"]) == "2004") {
                    context.showToast(StringFile.voucher_not_claim_by_customer_txt)
                } else if (checkString(resultCode["discount_voucher_msg_code"]) == "2005") {
                    context.showToast(StringFile.voucher_not_found_txt)
                } else if (checkString(resultCode["discount_voucher_msg_code"]) == "2007") {
                    context.showToast(StringFile.voucher_already_used_by_customer_txt)
                } else if (checkString(resultCode["discount_voucher_msg_code"]) == "2008") {
                    context.showToast(StringFile.voucher_not_claim_by_customer_txt)
                } else if (checkString(resultCode["discount_voucher_msg_code"]) == "2009") {
                    context.showToast(StringFile.discount_voucher_already_expire_txt)
                } else if (checkString(resultCode["discount_voucher_msg_code"]) == "2010") {
                    context.showToast(StringFile.voucher_already_expire_txt)
                } else if (checkString(resultCode["discount_voucher_msg_code"]) == "3001") {
                    // The message is filled with the server-reported voucher amount and the
                    // rounded total. Confirming stores the response's loyaltyData and resubmits; a
                    // repeated 3001 would prompt again.
                    val message =
                        StringFile.discount_voucher_error_alert_title_txt.replace(
                            "@@",
                            checkString(resultCode["voucher_amount"])
                        )
                            .replace("%%", Roundvalue2F(grand_total))
                    CommonUtils.showMessageOKCancelWithoutOutsideCancel(
                        context, message, StringFile.claim_txt,
                        StringFile.cancel_txt, true, "Voucher"
                    )
                    { dialog, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            loyaltyData = checkHashMap(resultCode["loyaltyData"])
                            validateVoucherWithCartData(grand_total, voucherAmount)
                        } else {
                            dialog.dismiss()
                        }
                    }
                } else if (msg.isNotEmpty()) {
                    context.showToast(msg)
                    dismiss()
                }
            }
        }
    }

    /**
     * Asks for confirmation first. The server call carries the cart id, the selected table's id,
     * the layout, isCartData = true and isItemVoucher. Its callback always shows the removed
     * toast, forwards the response and closes.
     */
    private fun removeVoucherData() {
        CommonUtils.showMessageOKCancelWithoutOutsideCancel(
            context, StringFile.remove_voucher_alert_msg_txt, StringFile.Remove_txt,
            StringFile.cancel_txt, true, "removeVoucher"
        )
        { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val apiParams = hashMapOf<String, Any?>()
                apiParams["cartID"] = GetMst_cart_Id(context)
                apiParams["tableID"] = checkString(getSelectedTableData()["id"])
                apiParams["layout_type"] =
                    getLayoutType()
                apiParams["isCartData"] = true
                apiParams["isItemVoucher"] = isItemVoucher
                val mHelper = VoucherCartData()
                mHelper.removeVoucherFromCart(binding.root, context, apiParams) { response ->
                    context.showToast(StringFile.voucher_removed_txt)
                    onResult?.invoke(response)
                    dismiss()
                }
            } else {
                dialog.dismiss()
            }
        }
    }


    /**
     * With camera permission, opens the scanner as a child dialog. Without it, asks for
     * permission, and onDataReceived calls this again when the "camera" tag arrives.
     */
    private fun scanBarcodeWithCamera() {
        if (context.checkCameraPermission()) {
            val barcodeDeleteFragment = BarcodeScanFragmentDialog.newInstance()
            barcodeDeleteFragment.onResult = { result, barcodeSting ->
                if (result) {
                    // Clears the field and then sets the scanned text, so a scan replaces any
                    // typed code instead of appending to it. A false result leaves the field
                    // untouched.
                    _binding?.edtVoucherCode?.text?.clear()
                    _binding?.edtVoucherCode?.setText(barcodeSting)
                }
            }
            barcodeDeleteFragment.show(childFragmentManager, "dialog")
        } else {
            context.askCameraPermission()
        }
    }

    override fun onDataReceived(tag: String, id: String, imgUrl: String, imgPrimary: String) {
        // The isVisible guard keeps a popup that is not showing from launching the scanner.
        if (tag == "camera" && isVisible) scanBarcodeWithCamera()
    }

    /**
     * Runs on every resume, so the size follows the current display. The background becomes
     * transparent, the width is 40% of the screen width (1920 px gives 768), the height wraps the
     * content and the window is centred.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT,
            ),
        )
        val params = WindowManager.LayoutParams()
        // Starts from the window's current attributes so only width, height and gravity change.
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        params.width = (displayMetrics.widthPixels * 0.4F).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

}
