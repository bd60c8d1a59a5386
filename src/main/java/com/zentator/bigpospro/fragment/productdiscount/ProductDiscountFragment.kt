/*
 * Shows a dialog where a discount, note and quantity are set for one cart item or for the whole
 * order, and saves them through OrderDiscount.applyDiscount on a background task. initView first
 * works out promotion figures and the cap on amount discounts. It then fills the fields for the
 * current mode and wires every listener. The isDoller flag chooses between percent mode and amount
 * mode: it decides the input filters, how the text is parsed on save and how the log entry is
 * worded, and tvPercent and tvCurrency flip it. On save the result goes back through onClick and
 * is written to the employee log, except for split orders, which skip applyDiscount and logging.
 * For weighed items on a "D1w" device with the scale preference on, scale readings arrive through
 * electronicStatus and fill the quantity.
 */
package com.zentator.bigpospro.fragment.productdiscount

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PromotionAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.doAsyncProcess
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.OrderDiscount
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ProductQtyManager
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.isAllowDecimal
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.InputTypeWithComma
import com.zentator.bigpospro.helpers.config.RemoveCommas
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.interfaces.OnClickDiscount
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.util.InputFilterMinMax
import com.imin.library.SystemPropManager
import com.neostra.electronic.Electronic
import com.neostra.electronic.ElectronicCallback

/**
 * Every input comes in through the constructor. position indexes cartdata for the remark and
 * product name in item mode only, so it must be a valid index whenever is_full_order is false.
 * discount is a var because save overwrites it with the parsed entry before building the payload.
 */
class ProductDiscountFragment(
    val position: Int,
    val cartdata: ArrayList<HashMap<String, Any?>> = ArrayList(),
    val carttotaldetail: HashMap<String, Any?>,
    val CustomerDetail: HashMap<String, Any?> = HashMap(),
    val discount_type: String,
    val dis_value: String,
    var discount: String,
    val is_full_order: Boolean,
    val STR_CART_ID: String,
    val selectedproductdic: HashMap<String, Any?> = HashMap(),
    val selectedcartitem: HashMap<String, Any?> = HashMap(),
    val Qty: String = "",
    val isShowQTY: Boolean = false,
    val currency: String,
    val settingData: HashMap<String, Any?>,
    val tagNumber: String,
    val isCheckOutOfStock: Boolean = false,
    val isSplitOrder: Boolean = false,
    val onClick: OnClickDiscount
) : BaseDialogFragment(), ElectronicCallback {
    /**
     * Holds the inflated layout. initView and the applyDiscount callback look up views through it,
     * so initView must run only after inflation.
     */
    internal var mView: View? = null
    var mPromotionAdapter: PromotionAdapter? = null
    /**
     * Created only by initSerialPort and null otherwise, which is why save closes it through a
     * safe call.
     */
    private var mElectronic: Electronic? = null
    /**
     * Last status reported by the scale. It stays null until a reading arrives, so without a scale
     * the save checks on 46 and 55 never block.
     */
    private var mWeightState: String? = null
    var electronicCallback: ElectronicCallback? = null

    /**
     * Set only in full-order mode, from carttotaldetail, and used with promotionDiscount to build
     * the amount cap.
     */
    var sub_total: Double = 0.0
    /**
     * Full-order ceiling for an amount discount, sub_total minus promotionDiscount. For example,
     * 100.00 and 15.00 give 85.00. afterTextChanged uses it to revert entries above it.
     */
    var filterDiscount: Double = 0.0
    /**
     * Limit checked on save in amount mode. It is filterDiscount in full-order mode and the
     * rounded afterProPrice in item mode, and it is recomputed on each text change and each switch
     * to amount mode.
     */
    var maxDiscountForAmount: Double = 0.0
    /**
     * True means amount mode, false means percent mode. It decides the filters, parsing, the split
     * discount_type "1" or "0", the is_Doller flag sent out and the log wording.
     */
    var isDoller: Boolean = false

    /**
     * Lets afterTextChanged move the cursor to the end once, on the first text change, and is then
     * cleared.
     */
    var isFromInit: Boolean = true


    /**
     * Whole-order promotion amount from carttotaldetail, also shown as the single promotion row.
     */
    var promotionDiscount: Double = 0.0
    /**
     * Item price after promotion minus the promotion tax part. It is the item-mode amount cap.
     */
    var afterProPrice: Double = 0.0
    /**
     * Rows shown in rvPromotion. In item mode they come from the helper's "promArr", in full-order
     * mode from a one-entry list built from promotionData.
     */
    var promArr: ArrayList<HashMap<String, Any?>> = ArrayList()
    private var devicePath = "/dev/ttyS4"

//**********************************
//******** Scale Integration******///

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation must come before initView, because initView reads every view through mView!!.
        mView = layoutInflater.inflate(R.layout.popup_product_discount, container, false)
        initView()
        // The scale is opened only for items with pricing_type "1" on a model containing "D1w"
        // with the IMINWEIGHT preference "true". The same three-part test guards the save checks.
        if (selectedproductdic["pricing_type"] == "1") {
            if (SystemPropManager.getModel().contains("D1w") &&
                Preferences.getPreference(context, Consts.IMINWEIGHT) == "true"
            ) {
                initSerialPort()
            }
        }
        return mView
    }

    /**
     * The scale callback is marshalled to the UI thread because it writes tvQty. The state is
     * stored for every status, while the reading is copied only for the listed ones.
     */
    override fun electronicStatus(weight: String, weightStatus: String) {
        context?.runOnUiThread(Runnable {
            // Only these scale states carry a reading to show as the quantity
            if (weightStatus == "46" || weightStatus == "53" || weightStatus == "55") {
                requireView().findViewById<TextView>(R.id.tvQty).text = weight
            }

            mWeightState = weightStatus
        })
    }

    /**
     * Registers this fragment as the receive callback, so readings from the device at devicePath
     * reach electronicStatus.
     */
    private fun initSerialPort() {
        // Create an electronic scale object
        mElectronic = Electronic.Builder()
            .setDevicePath(devicePath)
            .setReceiveCallback(this)
            .builder()

    }


    /**
     * Runs in three stages: it computes promotion figures and caps, binds views and sets the
     * mode-specific starting text, filters and focus listeners, then wires the save, mode,
     * quantity and text listeners. The text watcher is added last, so the setText calls above it
     * do not pass through its checks.
     */
    fun initView() {

        if (!is_full_order) {
            // Item mode asks HelperClass for the after-promotion figures of this cart item.
            // afterProPrice is "afterProPrice" minus "PromTaxTakeAway". For example, 50.00 and
            // 5.00 give 45.00, which becomes the amount cap.
            val cartItem = selectedcartitem.checkHashMap()
            val dictionar: HashMap<String, Any?> = HelperClass.getdataAfterPromtion(
                cartItem,
                true,
                isTakeAsPerOrderDone = false,
                isPromtionApply = true,
                isCheckAllSelectPromotion = false,
                isTaxInclusive = cheTaxInclusive(settingData),
                cartdata,
                true
            )
            afterProPrice =
                dictionar["afterProPrice"].anyDouble() - dictionar["PromTaxTakeAway"].anyDouble()
            promArr = dictionar["promArr"].checkArrayList()
        } else {
            // Full-order mode takes totals straight from carttotaldetail. No helper call is made,
            // so afterProPrice stays 0.0 here.
            sub_total = carttotaldetail["sub_total"].anyDouble()
            promotionDiscount = carttotaldetail["PromotionDiscount"].anyDouble()
            val promotionData = carttotaldetail["promotionData"].checkHashMap()
            // A promotion row is built only when promotionData has entries, pairing its name with
            // promotionDiscount.
            if (promotionData.size > 0) {
                val promotionDic =
                    hashMapOf<String, Any?>(
                        Pair("name", promotionData["name"].checkString()),
                        Pair("amount", promotionDiscount)
                    )
                promArr = arrayListOf(promotionDic)

            }
        }


        val tvProductDiscount = mView!!.findViewById<TextView>(R.id.tvProductDiscount)
        val llQtyMinus = mView!!.findViewById<RelativeLayout>(R.id.llQtyminus)
        val tvQty = mView!!.findViewById<TextView>(R.id.tvQty)
        val llQtyPlus = mView!!.findViewById<RelativeLayout>(R.id.llQtyplus)
        val edDiscount = mView!!.findViewById<EditText>(R.id.edDiscount)
        val tvPercent = mView!!.findViewById<TextView>(R.id.tvPercent)
        val edAddNotes = mView!!.findViewById<EditText>(R.id.edAddNotes)
        val tvSave = mView!!.findViewById<TextView>(R.id.tvSave)
        val tvCurrency = mView!!.findViewById<TextView>(R.id.tvCurrency)
        val llQtyHeader = mView!!.findViewById<LinearLayout>(R.id.llqtyheader)
        val rvPromotion = mView!!.findViewById<RecyclerView>(R.id.rvPromotion)

        // The promotion list is hidden when there are no rows.
        if (promArr.size > 0) {
            rvPromotion.visibility = View.VISIBLE
        } else {
            rvPromotion.visibility = View.GONE
        }
        // The row callback is empty, so the list is display-only.
        mPromotionAdapter = PromotionAdapter(context!!, promArr,
            object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {

                }
            }
        )
        rvPromotion.adapter = mPromotionAdapter

        tvProductDiscount.setFonts("B")
        tvQty.setFonts("B")
        tvCurrency.setFonts("B")
        tvSave.setFonts("B")
        tvCurrency.text = currency

        // Styling depends on the layout type. In the other layout the save button is tinted with
        // Colors.mainColor over a wrapped drawable.
        if (isBLayout()) {
            val tvSaveDrawable =
                CommonUtils.GradientdrawableRadius(2.1310998E9.toFloat())
            val tvProductDrawable = CommonUtils.Gradientdrawable()
            tvSave.background = tvSaveDrawable
            tvProductDiscount.background = tvProductDrawable
            tvProductDiscount.setTextColor(ContextCompat.getColor(context!!, R.color.black))
        } else {
            tvProductDiscount.setTextColor(ContextCompat.getColor(context!!, R.color.white))

            val drawable =
                AppCompatResources.getDrawable(context!!, R.drawable.btn_drawable_yellow)!!
            val wrapDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapDrawable, Colors.mainColor)
            tvSave.background = wrapDrawable
            tvSave.setTextColor(Colors.textcolor)
        }

        if (is_full_order) {
            llQtyHeader.visibility = View.GONE
            tvProductDiscount.text = StringFile.Full_Bill_Discount_txt

            // A discount_type of "0", or a missing one, starts full-order mode in percent. The
            // field shows the integer form of the discount with "%", or "0%" when there is none.
            if (carttotaldetail["discount_type"].checkString("0") == "0") {
                isDoller = false
                edDiscount.setText(if (carttotaldetail["discount"].checkString().isNotEmpty()) carttotaldetail["discount"].toInteger().toString() + "%" else "0%")
                // On focus the "%" is dropped so the user edits a bare number, and a zero discount
                // becomes empty text.
                edDiscount.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (!isDoller) {
                                if (carttotaldetail["discount"].toInteger() != 0) {
                                    edDiscount.setText(carttotaldetail["discount"].toInteger().toString())
                                } else {
                                    edDiscount.setText("")
                                }
                            }
                        }
                    }
                edAddNotes.setText(carttotaldetail["remark"].checkString())
                tvQty.text = Qty.Rounding3()
                // In percent mode InputFilterMinMax("0", "100") bounds the entry.
                edDiscount.filters = arrayOf<InputFilter>(InputFilterMinMax("0", "100"))
            } else {
                // Any other discount_type starts full-order mode in amount. The stored discount is
                // shown as currency plus the RoundingWithComma text, and on focus the field falls
                // back to just that text, or to empty text when it reads "0.00" or "0".
                isDoller = true
                edAddNotes.setText(carttotaldetail["remark"].checkString())

                if (carttotaldetail["discount_type"].toString()
                        .isNotEmpty() && carttotaldetail["discount_type"].toString() != "null"
                ) {
                    val dis = carttotaldetail["discount"].RoundingWithComma()
                    edDiscount.setText(currency + " " + dis)
                    edDiscount.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                if (isDoller) {
                                    if (dis == "0.00" || dis == "0") {
                                        edDiscount.setText("")
                                    } else {
                                        edDiscount.setText(dis)
                                    }
                                }
                            }
                        }
                }
                tvQty.text = Qty.Rounding3()

                // The cap is set here because, in amount mode, neither focus nor tvCurrency runs
                // before the first save.
                filterDiscount = sub_total - promotionDiscount
                maxDiscountForAmount = filterDiscount
                // Filters are cleared because an amount can exceed 100.
                edDiscount.filters = arrayOf()
            }

        } else {
            // The quantity row shows only when the caller asks for it with isShowQTY.
            if (isShowQTY) {
                llQtyHeader.visibility = View.VISIBLE
            } else {
                llQtyHeader.visibility = View.GONE
            }
            tvProductDiscount.text = StringFile.Product_Discount_txt
            // In item mode, any discount_type other than "0", "-1" or empty means amount mode.
            if (discount_type != "0" && discount_type != "-1" && discount_type.isNotEmpty()) {
                isDoller = true

                if (discount != "null" && discount.isNotEmpty()) {
                    val dis = discount.RoundingWithComma()
                    edDiscount.setText(currency + " " + dis)
                    edDiscount.onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                if (isDoller) {
                                    if (dis == "0.00" || dis == "0") {
                                        edDiscount.setText("")
                                    } else {
                                        edDiscount.setText(dis)
                                    }
                                }
                            }
                        }
                } else {
                    (edDiscount.setText("0%"))
                }

                // The remark is read from cartdata at position, so position must index an existing
                // row.
                edAddNotes.setText(cartdata[position]["remark"].toString())
                tvQty.text = Qty.Rounding3()
                // The item amount cap is the after-promotion price, rounded.
                maxDiscountForAmount = afterProPrice.roundingAnyDouble()
                edDiscount.filters = arrayOf()
            } else {
                // Percent mode shows the integer discount with "%" and bounds later entry to 0 to
                // 100.
                isDoller = false
                edDiscount.setText(discount.toInteger().toString() + "%")
                edAddNotes.setText(cartdata[position]["remark"].toString())
                tvQty.text = Qty.Rounding3()

                edDiscount.filters = arrayOf<InputFilter>(InputFilterMinMax("0", "100"))

                edDiscount.onFocusChangeListener =
                    View.OnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (!isDoller) {
                                if (discount.toInteger() != 0) {
                                    edDiscount.setText(discount.toInteger().toString())
                                } else {
                                    edDiscount.setText("")
                                }
                            }
                        }
                    }
            }
        }
        tvPercent.text = "%"

        edAddNotes.hint = StringFile.add_note_txt
        tvSave.text = StringFile.SAVE_txt

        // Save runs a chain of checks in which only the final else branch saves. Each earlier
        // branch either shows a toast or resets the field and returns without closing the dialog.
        tvSave.setOnClickListener {
            // A lone "." has no value to parse, so the tap is ignored.
            if (edDiscount.text.toString() == ".") {
                return@setOnClickListener
            }

            // Filters are dropped before the checks, so the resets to the currency text and to "%"
            // below are not blocked by the 0 to 100 filter.
            edDiscount.filters = arrayOf()
            hideKeyboard()
            // An amount above the cap is refused. For example, with a cap of 45.00, "<currency>
            // 50.00" has its commas and currency removed, parses to 50.0 and is rejected with a
            // toast.
            if (isDoller && edDiscount.text.toString().replace(currency, "").trim()
                    .isNotEmpty()
                && edDiscount.text.toString().RemoveCommas().replace(currency, "")
                    .trim().anyDouble() > maxDiscountForAmount
            ) {
                context!!.showToast("Discount not allow more then payable amount")
            } else if (is_full_order && !isDoller && edDiscount.text.toString().replace("%", "")
                    .isEmpty()
            ) {
                // In full-order percent mode, an empty entry is reset to "%" with the cursor at
                // the end, and nothing is saved.
                edDiscount.setText("%")
                edDiscount.setSelection(edDiscount.text.toString().length)
            } else if (is_full_order && isDoller && edDiscount.text.toString()
                    .replace(currency, "").isEmpty()
            ) {
                // An empty full-order amount is reset to the bare currency. The next branch does
                // the same for a negative amount.
                edDiscount.setText(currency)
                edDiscount.setSelection(edDiscount.text.toString().length)
            } else if (is_full_order && isDoller && edDiscount.text.toString()
                    .replace(currency, "").trim().isNotEmpty()
                && edDiscount.text.toString().RemoveCommas().replace(currency, "")
                    .trim().anyDouble() < 0.0
            ) {
                edDiscount.setText(currency)
                edDiscount.setSelection(edDiscount.text.toString().length)
            } else {

                // For a weighed item on the scale device, save is refused while the last status is
                // 46 or 55, with the toasts shown. Otherwise the scale is closed before saving.
                if (selectedproductdic["pricing_type"] == "1") {
                    if (SystemPropManager.getModel().contains("D1w") &&
                        Preferences.getPreference(context, Consts.IMINWEIGHT) == "true" && mWeightState == "46"
                    ) {
                        Toast.makeText(
                            context,
                            "Overloaded, please re-measure",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }

                if (selectedproductdic["pricing_type"] == "1") {
                    if (SystemPropManager.getModel().contains("D1w") &&
                        Preferences.getPreference(context, Consts.IMINWEIGHT) == "true" && mWeightState == "55"
                    ) {
                        Toast.makeText(
                            context,
                            "The weighing is not stable, please wait",
                            Toast.LENGTH_SHORT
                        ).show()
                        return@setOnClickListener
                    }
                }

                if (selectedproductdic["pricing_type"] == "1") {
                    if (SystemPropManager.getModel().contains("D1w") &&
                        Preferences.getPreference(context, Consts.IMINWEIGHT) == "true"
                    ) {
                        Toast.makeText(context, "Stable", Toast.LENGTH_SHORT).show()
                        mElectronic?.closeElectronic()
                    }
                }

                // The discount is parsed according to its decoration. For example, "12%" gives
                // "12", and "<currency> 1,250.50" loses its commas and currency before
                // RoundingAny.
                discount = if (edDiscount.text.toString().contains("%")) {
                    edDiscount.text.toString().replace("%", "")
                } else {
                    (edDiscount.text.toString().RemoveCommas().replace(currency, ""))
                        .RoundingAny()
                }
                // Only item mode fills an empty discount, with "0.00" or "0" depending on
                // isAllowDecimal. A full-order discount may stay empty.
                if (!is_full_order && discount.isEmpty()) {
                    discount =
                        if (isAllowDecimal()) {
                            "0.00"
                        } else {
                            "0"
                        }
                }
                val remark = edAddNotes.text.toString().replaceQuate()
                var isSendKitchen = false
                // The item counts as already sent to the kitchen only when "is_send_kichen" equals
                // "1". A missing key leaves false.
                if (selectedcartitem["is_send_kichen"] != null) {
                    isSendKitchen = selectedcartitem["is_send_kichen"] == "1"
                }

                // Outside a joined server setup the printer is always treated as following the
                // main device.
                var followMotherIpad = isFollowMotherPrinter()
                if (!isJoinSever()) {
                    followMotherIpad = true
                }

                // For split orders the result returns at once as CartData, then cartDic, holding
                // the current mode as "1" for amount or "0" for percent. No loading dialog,
                // applyDiscount call or log entry follows.
                if (isSplitOrder) {
                    val cartDic = hashMapOf<String, Any?>(
                        Pair("discount_type", if (isDoller) "1" else "0"),
                        Pair("discount", discount),
                        Pair("remark", remark)
                    )
                    val splitDic = hashMapOf<String, Any?>(
                        Pair("cartDic", cartDic)
                    )
                    val dataDic = hashMapOf<String, Any?>(
                        Pair("CartData", splitDic)
                    )

                    onClick.onValuesReceive(0, dataDic)
                    dismiss()
                    return@setOnClickListener
                }
                // The payload carries both the constructor's discount_type and the current mode in
                // "is_Doller", plus the quantity as shown in tvQty and the selected table's ids.
                context!!.showDialog()
                val dataDic = hashMapOf<String, Any?>(
                    Pair("isSendPrinter", isSendKitchen),
                    Pair("cartdata", cartdata),
                    Pair("carttotaldetail", carttotaldetail),
                    Pair("CustomerDetail", CustomerDetail),
                    Pair("discount_type", discount_type),
                    Pair("dis_value", dis_value),
                    Pair("Discount", discount.trim()),
                    Pair("is_full_order", is_full_order),
                    Pair("STR_CART_ID", STR_CART_ID),
                    Pair("ProDetail", selectedproductdic),
                    Pair("SelectedProdetail", selectedcartitem),
                    Pair("is_Doller", isDoller),
                    Pair("layout_type", getLayoutType()),
                    Pair("qty", tvQty.text.toString()),
                    Pair("remark", remark),
                    Pair("cart_id", getCartID(context!!)),
                    Pair("orderID", getSelectedTableData()["id"].checkString()),
                    Pair("table_id", getSelectedTableData()["table_id"].checkString()),
                    Pair("isCheckOutOfStock", isCheckOutOfStock),
                    Pair("login_id", carttotaldetail["created_by"].checkString()),
                    Pair("isFllowMotherIpad", followMotherIpad),
                    Pair("tag_number", tagNumber)
                )
                // applyDiscount runs off the main thread. Its callback posts back through mView,
                // so the dialog and toast work stays on the UI thread.
                doAsyncProcess({
                    OrderDiscount.applyDiscount(
                        mView!!.findViewById<CardView>(R.id.productDiscount),
                        context!!,
                        dataDic,
                        object : RefreshWithDictionary {
                            override fun onValuesReceive(
                                tag: String,
                                dataDic: HashMap<String, Any?>
                            ) {
                                mView?.post(Runnable {
                                    // A failure that carries a message shows it, closes the
                                    // loading dialog and dismisses. onClick is not called and
                                    // nothing is logged.
                                    if (!dataDic["status"].checkBoolean() && dataDic["msg"].checkString()
                                            .isNotEmpty()
                                    ) {
                                        context!!.dissmissDialog()
                                        context!!.runOnUiThread {
                                            context!!.showToast(dataDic["msg"].checkString())
                                        }
                                        dismiss()
                                        return@Runnable
                                    }
                                    // Any other result, including a failure with no message, is
                                    // forwarded to the caller before logging.
                                    onClick.onValuesReceive(0, dataDic)

                                    // The log line is built from the StringFile labels. In amount
                                    // mode it reads as the discount label, currency, discount, the
                                    // quantity label and tvQty. In percent mode the currency is
                                    // replaced by a "%" after the number. A non-empty remark is
                                    // appended after a comma.
                                    var desc = if (isDoller) {
                                        "${StringFile.Discount_txt}: ${currency + " " + discount.trim() + ", " + StringFile.qty_col_txt + " " + tvQty.text}"
                                    } else {
                                        "${StringFile.Discount_txt}: ${discount.trim() + "%, " + StringFile.qty_col_txt + " " + tvQty.text}"
                                    }

                                    if (remark.isNotEmpty()) {
                                        desc += ", ${remark.checkString()}"
                                    }

                                    // Full-order logs take grand_total from the result's CartData,
                                    // then cartDic, so that key path must be in the dictionary
                                    // applyDiscount returns. Item logs name the product from
                                    // cartdata at position.
                                    if (is_full_order) {
                                        val cartDic = dataDic["CartData"].checkHashMap()["cartDic"].checkHashMap()
                                        insertEmployeeLogs(
                                            "Product",
                                            EmployeeActivityLog.product_update_full_order_discount_Dis,
                                            desc,
                                            "$currency ${cartDic["grand_total"].RoundingAny()}"
                                        )
                                    } else {
                                        insertEmployeeLogs(
                                            "Product",
                                            EmployeeActivityLog.product_update_disc_qty_Dis,
                                            cartdata[position]["product_name"].checkString(),
                                            desc
                                        )
                                    }



                                    dismiss()
                                    context!!.dissmissDialog()
                                })
                            }
                        })
                })
            }
        }
        // Switches to percent mode only when amount mode is active. "0%" is set while no filter is
        // attached, and the 0 to 100 filter is attached afterwards.
        tvPercent.setOnClickListener {
            if (isDoller) {
                isDoller = false
                edDiscount.filters = arrayOf()
                edDiscount.setText("0%")
                edDiscount.setSelection(edDiscount.text.toString().length)
                edDiscount.filters = arrayOf<InputFilter>(InputFilterMinMax("0", "100"))
            }
        }
        // Switches to amount mode only when percent mode is active. It shows "<currency> 0.00"
        // with the cursor at the end and recomputes the cap for the current scope.
        tvCurrency.setOnClickListener {
            if (!isDoller) {
                isDoller = true
                edDiscount.requestFocus()
                edDiscount.setText("")
                if (edDiscount.text.toString().isEmpty() || edDiscount.text.toString()
                        .RemoveCommas() != currency
                ) {

                    edDiscount.filters = arrayOf()
                    edDiscount.setText("$currency 0.00")
                    edDiscount.setSelection(edDiscount.text.toString().length)
                }

                if (is_full_order) {
                    filterDiscount = sub_total - promotionDiscount
                    edDiscount.filters = arrayOf()
                    maxDiscountForAmount = filterDiscount.roundingAnyDouble()
                } else {
                    edDiscount.filters = arrayOf()
                    val amount = afterProPrice.roundingAnyDouble()
                    maxDiscountForAmount = amount
                }
            }
        }
        // Both buttons step the quantity by the item's unit and keep it within the bounds set in
        // minButActions and maxButActions.
        llQtyPlus.setOnClickListener {
            maxButActions()
        }

        llQtyMinus.setOnClickListener {
            minButActions()
        }

        // A tap strips the decoration for editing. "%" text keeps its number only when it is above
        // 0. "<currency> 12.50" is split on the space and keeps "12.50" only when there are
        // exactly two parts and the amount is above 0. Otherwise the field is emptied.
        edDiscount.setOnClickListener {
            if (edDiscount.text.toString().isNotEmpty() && edDiscount.text.toString().isNotEmpty()) {
                if (edDiscount.text.toString().contains("%")) {
                    edDiscount.setText(edDiscount.text.toString().replace("%", ""))
                    if (edDiscount.text.toString().isNotEmpty() && edDiscount.text.toString()
                            .toInteger() > 0
                    ) {
                        edDiscount.setSelection(edDiscount.text.toString().length)
                    } else {
                        edDiscount.setText("")
                    }
                } else if (edDiscount.text.toString().contains(currency)) {
                    val split = edDiscount.text.toString().RemoveCommas().split(" ")
                    if (split.size == 2 && split[1].isNotEmpty() && split[1].anyDouble() > 0.0) {
                        edDiscount.setText(split[1])
                        edDiscount.setSelection(edDiscount.text.toString().length)
                    } else {
                        edDiscount.setText("")
                    }
                }
            }
        }

        // Opens the quantity dialog with decimal entry for pricing_type "1" and the available
        // stock as its limit. The chosen value is written back through Rounding3.
        tvQty.setOnClickListener {
            val isMultiple =
                selectedproductdic["pricing_type"].checkString() == "1"
            val frm = ProductQuantityFragment(
                isMultiple, false,
                tvQty.text.toString(), getProductAvailableQty(),
                object : OnClickRefresh {
                    override fun onValuesReceive(
                        position: Int,
                        tag: String,
                        tag2: String
                    ) {
                        tvQty.text = tag.Rounding3()
                    }

                })
            frm.show(
                context!!.supportFragmentManager,
                "dialog"
            )
        }

        // Keeps the text before each edit, commas removed, so afterTextChanged can put back an
        // entry that went over the cap.
        var beforeTexChangeValue = "0.0"
        edDiscount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                beforeTexChangeValue = s.toString().RemoveCommas()
            }

            // First re-applies the filter for the current mode and refreshes the cap. Then, when
            // the undecorated text is digits only and above zero, it strips "%" or the currency
            // prefix the same way a tap does.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (isDoller) {
                        edDiscount.filters = arrayOf()

                        maxDiscountForAmount =
                            if (is_full_order) {
                                filterDiscount
                            } else {
                                afterProPrice
                            }.roundingAnyDouble()
                    } else {
                        edDiscount.filters = arrayOf<InputFilter>(InputFilterMinMax("0", "100"))
                    }
                } catch (e: Exception) {

                }
                // For example, "<currency> 1,200" becomes "1200", which matches the digits-only
                // pattern. The field is then reduced to "1200". "12.5" does not match, so decimal
                // entries stay as they are.
                val inputString = edDiscount.text.toString().RemoveCommas().replace("%", "")
                    .replace(currency, "").trim()
                val pattern = "^[0-9]*"
                if (inputString.isNotEmpty() && Regex(pattern).matches(inputString)) {
                    if (inputString.anyDouble() > 0.0 && edDiscount.text.toString().isNotEmpty()) {
                        if (edDiscount.text.toString().contains("%")) {
                            edDiscount.setText(edDiscount.text.toString().replace("%", ""))
                            if (edDiscount.text.toString().isNotEmpty() && edDiscount.text.toString()
                                    .toInteger() > 0
                            ) {
                                edDiscount.setSelection(edDiscount.text.toString().length)
                            } else {
                                edDiscount.setText("")
                            }
                        } else if (edDiscount.text.toString().contains(currency)) {
                            val split = edDiscount.text.toString().RemoveCommas().split(" ")
                            if (split.size == 2 && split[1].isNotEmpty() && split[1].anyDouble() > 0.0) {
                                edDiscount.setText(split[1])
                                edDiscount.setSelection(edDiscount.text.toString().length)
                            } else {
                                edDiscount.setText("")
                            }
                        }
                    }
                }
            }

            // The watcher detaches itself while it edits the field and re-attaches at the end, so
            // its own setText calls do not trigger it again.
            override fun afterTextChanged(s: Editable) {
                edDiscount.removeTextChangedListener(this)
                try {
                    if (isDoller) {
                        // An amount over the cap is replaced by the previous text. The cursor goes
                        // after the decimal point, or to the end when there is none. For example,
                        // with a previous value of "45.00" the cursor goes to index 3.
                        if (edDiscount.text.toString().isNotEmpty() && beforeTexChangeValue.isNotEmpty()) {

                            val positionToSet = if (beforeTexChangeValue.contains(".")) {
                                (beforeTexChangeValue.indexOf(".") + 1)
                            } else {
                                beforeTexChangeValue.length
                            }


                            if (is_full_order && edDiscount.text.toString()
                                    .anyDouble() > filterDiscount
                            ) {
                                edDiscount.setText(beforeTexChangeValue)
                                edDiscount.setSelection(positionToSet)
                            } else if (!is_full_order && edDiscount.text.toString()
                                    .anyDouble() > afterProPrice
                            ) {
                                edDiscount.setText(beforeTexChangeValue)
                                edDiscount.setSelection(positionToSet)
                            }
                        }
                    }

                    if (isFromInit) {
                        isFromInit = false
                        edDiscount.setSelection(edDiscount.text.toString().length)
                    }
                } catch (ex: Exception) {
                }


                // In amount mode, text without the currency prefix is reformatted with
                // InputTypeWithComma and the cursor is moved to the end. Parse errors are only
                // printed.
                if (s.toString().isNotEmpty() && isDoller && !edDiscount.text.toString()
                        .contains(currency)
                ) {
                    try {
                        (edDiscount.setText(edDiscount.text.toString().InputTypeWithComma()))
                        edDiscount.setSelection(edDiscount.text.length)
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                edDiscount.addTextChangedListener(this)
            }
        })
    }

    fun EditText.onDone(callback: () -> Unit) {
        imeOptions = EditorInfo.IME_ACTION_DONE
        maxLines = 1
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) callback.invoke()
            false
        }
    }

    /**
     * The dialog has a transparent background, cannot be cancelled, and is centered at 32% of the
     * screen width. For example, 1920 px gives 614 px, with the height wrapping its content.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        params.width = (displayWidth * 0.32f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    /**
     * ProductQtyManager is given the selected product under "ProductDetail", and the available
     * quantity it returns bounds the plus button and the quantity dialog.
     */
    fun getProductAvailableQty(): Double {
        val dataDic = hashMapOf<String, Any?>(
            Pair("ProductDetail", selectedproductdic)
        )
        return ProductQtyManager.getAvailableQTY(dataDic)
    }

    /**
     * Weighed items (pricing_type "1") step down by 0.001 and others by 1, and a step happens only
     * while the value is above the step. So 1.000 stays as it is, while 1.5 becomes 0.500.
     */
    fun minButActions() {
        if (selectedproductdic["pricing_type"] == "1") {
            var qut = requireView().findViewById<TextView>(R.id.tvQty).text.toString().anyDouble()
            if (qut > 0.001) {
                qut -= 0.001
                requireView().findViewById<TextView>(R.id.tvQty).text = qut.Rounding3()
            }
        } else {
            var qut = requireView().findViewById<TextView>(R.id.tvQty).text.toString().anyDouble()
            if (qut > 1) {
                qut -= 1
                requireView().findViewById<TextView>(R.id.tvQty).text = qut.Rounding3()
            }
        }
    }

    /**
     * The step is applied only when the result stays within the available stock. For example, with
     * 3 available, 3.000 stays 3.000 instead of becoming 4.
     */
    fun maxButActions() {
        val availableQTY = getProductAvailableQty()
        if (selectedproductdic["pricing_type"] == "1") {
            var qut = requireView().findViewById<TextView>(R.id.tvQty).text.toString().anyDouble()
            qut += 0.001
            if (qut <= availableQTY) {
                requireView().findViewById<TextView>(R.id.tvQty).text = qut.Rounding3()
            }
        } else {
            var qut = requireView().findViewById<TextView>(R.id.tvQty).text.toString().anyDouble()
            qut += 1
            if (qut <= availableQTY) {
                requireView().findViewById<TextView>(R.id.tvQty).text = qut.Rounding3()
            }
        }
    }

    private fun Editable.replace(oldValue: String, newValue: String): Any {
        "".replace(oldValue, newValue)
        return ""
    }

}
