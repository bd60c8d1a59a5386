/*
 * Dialog fragment that lets the cashier redeem a customer's loyalty points against the current
 * cart. setValues works out the payable grand total from the cart map in Dic and limits the point
 * input to the customer's balance. Each edit goes to RedeemPoint.addPointstoCart as a
 * calculation-only request, so the matching money value is shown as the user types. Pressing
 * redeem sends the same data without that flag; on success the result goes back through onClick,
 * and on refusal the server's maximum point count is offered as a retry. Both paths pass responses
 * through checkRedeemValidationResponse, which keeps a single error alert open through
 * alertDialog.
 */
package com.zentator.bigpospro.fragment.redeem

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.doAsyncProcess
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.RemoveCommas
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.redeempoint.RedeemPoint
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.util.InputFilterMinMax
import kotlinx.android.synthetic.main.redeem_point_fragment.view.*
import java.util.HashMap

/**
 * Dic supplies the inputs read in setValues under "settingData", "CartDetail", "CustomerDetail"
 * and "isSplit". onClick receives the result of a successful redeem.
 */
class RedeemPointFragment(val Dic: HashMap<String, Any?>,val onClick: RefreshWithDictionary?) : BaseDialogFragment() {

    /**
     * Set in onCreateView. Every later mView!! assumes the layout was already inflated, so none of
     * the other methods may run before onCreateView.
     */
    internal var mView: View? = null
    /**
     * The error alert currently on screen. Its dismiss listener sets it back to null, so a later
     * error can open a new alert.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Filled by setValues, either from Dic or from getSettingDataInJSON. It drives the rounding of
     * the grand total, the tax-inclusive check and the currency prefix in the point preview.
     */
    var settingData:HashMap<String,Any?> = HashMap()
    /**
     * Called with true from onDestroy, whether or not points were redeemed.
     */
    var onResult: ((Boolean) -> Unit)? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mView = layoutInflater.inflate(R.layout.redeem_point_fragment, container, false)
        // Must come after the inflate above, because initView and the setValues call at its end
        // both dereference mView.
        initView()

        return mView
    }

    private fun initView() {
        mView!!.tvHeader.text = StringFile.loyalty_points_txt
        mView!!.tvHeader.setFonts("B")
        mView!!.edtInputedPoint.hint = StringFile.loyalty_points_txt
        mView!!.edtInputedPoint.setFonts("B")
        mView!!.tvClose.text = StringFile.close_txt
        mView!!.tvClose.setFonts("R")
        mView!!.tvRedeem.text = StringFile.redeem_txt
        mView!!.tvRedeem.setFonts("R")
        mView!!.tvTotalPoint.text = StringFile.total_points_avaible_txt
        mView!!.tvTotalPoint.setFonts("B")
        mView!!.tvHeader.setHeaderBackground()

        // Two styles: the B layout gives both buttons a rounded drawable, while the other layout
        // tints the header and both cards with Colors.mainColor.
        if (isBLayout()) {

            val backgroundRadius = CommonUtils.GradientdrawableRadius(2.1310998E9f)
            mView!!.cardClose.background = backgroundRadius
            mView!!.cardRedeem.background = backgroundRadius

            mView!!.tvClose.setTextColor(Colors.textcolor)
            mView!!.tvRedeem.setTextColor(Colors.textcolor)

        } else {

            mView!!.tvHeader.setBackgroundColor(Colors.mainColor)
            mView!!.tvHeader.setTextColor(Colors.textcolor)

            mView!!.tvClose.setTextColor(Colors.textcolor)
            mView!!.tvRedeem.setTextColor(Colors.textcolor)

            mView!!.cardClose.setCardBackgroundColor(Colors.mainColor)
            mView!!.cardRedeem.setCardBackgroundColor(Colors.mainColor)
        }

        // Close only dismisses the dialog. onClick is not called, so the cart keeps whatever it
        // already had.
        mView!!.cardClose.setOnClickListener {
            dismiss()
        }
        // Runs last because it reads Dic, installs the text watcher and sets up the redeem button.
        setValues()
    }

    private fun setValues() {

        // Settings passed in Dic win only when that map is non-empty. Otherwise the stored
        // settings JSON is used.
        settingData = if(Dic.get("settingData").checkHashMap().isNotEmpty())Dic.get("settingData").checkHashMap() else getSettingDataInJSON()
        var cartDetail = Dic.get("CartDetail").checkHashMap()
        val customerDetail = Dic.get("CustomerDetail").checkHashMap()
        // Points already recorded on the cart, defaulting to "0". They are used further down to
        // prefill the input.
        val redeemPoints = cartDetail.get("redeem_points").checkString("0")
        // Starts empty. It is replaced only in the non-split retry branch, and the next redeem
        // request then sends it under "loyaltyData".
        var LoyaltyData = HashMap<String,Any?>()
        val grandTotal:Double
        val ogf_reward_amount:Double = cartDetail.get("ogf_reward_amount").anyDouble()
        val promotionDiscount:Double = cartDetail.get("PromotionDiscount").anyDouble()
        val voucher_data = cartDetail.get("voucher_data").checkHashMap()
        // The voucher value counts only when voucher_data has entries. Otherwise it is 0.0.
        val cal_voucher_amount:Double = if(voucher_data.isNotEmpty()) {voucher_data["voucher_amount"].anyDouble()}else{0.0}
        var surchargeDataDic = cartDetail.get("surchargeDataDic").checkHashMap()
        val surchargeAmount:Double = surchargeDataDic.get("surcharge_amount").anyDouble()
        // When cheTaxInclusive is true the tax is not added on top of sub_total, so taxAmount is
        // 0.0.
        val taxAmount = if(cheTaxInclusive(settingData)) 0.0 else cartDetail["tax"].anyDouble()


        // Worked example: sub_total 100, promotion 10, calDiscount result 5, tax 8, service charge
        // 2, voucher 3, reward 0 and surcharge 1 give 100 - 10 - 5 + 8 + 2 - 3 - 0 + 1 = 93. That
        // sum is then rounded with roundingWithSettings and sent as "grandTotal" with both request
        // kinds.
        grandTotal = (cartDetail["sub_total"].roundingAnyDouble() - promotionDiscount - CommonUtils.calDiscount(
                cartDetail["sub_total"].checkString("0"), cartDetail["discount_type"].checkString("-2"),
                cartDetail["discount"].checkString("0"),promotionDiscount.toString()
            ).get("discount").anyDouble() +
                    taxAmount + cartDetail.get("service_charge_amount").roundingAnyDouble() - cal_voucher_amount - ogf_reward_amount + surchargeAmount).roundingWithSettings(settingData).roundingAnyDouble()


        val loyalty_points = customerDetail.get("loyalty_points").toInteger()
        mView!!.tvTotalPoint.text = StringFile.total_points_avaible_txt + " " + loyalty_points.RoundingWithComma()
        // With a balance of 250 the filter is built with min "1" and max "250". With no balance
        // both bounds are "0".
        val minAmount = if (loyalty_points > 0) "1" else "0"
        mView!!.edtInputedPoint.filters = arrayOf(InputFilterMinMax(minAmount, loyalty_points.toString()))
        // Built once and shared by every keystroke. Each edit only overwrites "point" and
        // "isOnlyCalculationPoint" before the map is sent again.
        val tempPointCalDic = HashMap<String,Any?>()
        tempPointCalDic["cart_id"] = getCartID(App.context)
        tempPointCalDic["order_id"] =  getSelectedTableData()["id"].checkString()
        tempPointCalDic["layout_type"] = getLayoutType()
        tempPointCalDic["grandTotal"] = grandTotal.toString()
        tempPointCalDic["customer_terminal_id"] = customerDetail.get("terminalid").checkString()
        tempPointCalDic["customer_id"] = customerDetail.get("id").checkString()
        tempPointCalDic["isSplitOrder"] = Dic.get("isSplit").checkBoolean()

        mView!!.edtInputedPoint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Every non-empty edit starts a server calculation. Clearing the field just blanks the
            // preview label and sends nothing.
            override fun afterTextChanged(s: Editable) {
                val pointsForRedeem = s.toString()
                if (pointsForRedeem.length > 0) {
                    tempPointCalDic["point"] = pointsForRedeem.RemoveCommas()
                    // This flag marks a preview-only request. The redeem map built in the click
                    // handler leaves it out.
                    tempPointCalDic["isOnlyCalculationPoint"] = true
                    redeemCalculation(tempPointCalDic,pointsForRedeem,this)




                } else {
                    mView!!.tvPointCalculation.text = ""

                }
            }
        })

        // Prefills the input with the points already on the cart, keeping only the integer part,
        // so "120.50" becomes "120". The watcher is attached above, so this setText also triggers
        // a preview calculation at once.
        if (redeemPoints.isNotEmpty() && redeemPoints.anyDouble() > 0) {
            val myInt = if (redeemPoints.contains(".")) redeemPoints.split(".")[0] else redeemPoints
            mView!!.edtInputedPoint.setText(myInt)
            mView!!.edtInputedPoint.setSelection(mView!!.edtInputedPoint.length())
        }

        mView!!.cardRedeem.setSafeOnClickListener {
            // Checks run in order: an empty input shows one toast, a value of zero or less shows
            // another, and only then is a request sent.
            if (mView!!.edtInputedPoint.text.toString().RemoveCommas().trim().length == 0) {
                context_.showToast(StringFile.Please_enter_redeem_point_txt)
            } else if (mView!!.edtInputedPoint.text.toString().RemoveCommas().trim().toInteger() <= 0) {
                context_.showToast(StringFile.Please_enter_redeem_point_more_than_txt)
            } else {

                hideKeyboard()
                val tempDic = HashMap<String,Any?>()
                tempDic["point"] = mView!!.edtInputedPoint.text.toString().RemoveCommas()
                tempDic["cart_id"] = getCartID(App.context)
                tempDic["order_id"] =  getSelectedTableData()["id"].checkString()
                tempDic["layout_type"] = getLayoutType()
                tempDic["grandTotal"] = grandTotal.toString()
                tempDic["customer_terminal_id"] = customerDetail.get("terminalid").checkString()
                tempDic["customer_id"] = customerDetail.get("id").checkString()
                tempDic["loyaltyData"] = LoyaltyData
                tempDic["isSplitOrder"] = Dic.get("isSplit").checkBoolean()

                // The progress dialog opened here is closed in the response callback below.
                context_.showDialog()
                doAsyncProcess {
                RedeemPoint.addPointstoCart(mView!!, context_, tempDic, object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        mView?.post {
                            if (!checkRedeemValidationResponse(dataDic)) {
                                context_.dissmissDialog()
                                return@post
                            }
                            // On success a split order passes only the "loyaltyData" sub-map to
                            // onClick. Other orders pass the whole response. The dialog then
                            // closes.
                            if (dataDic.get("status").checkBoolean()) {

                                if(Dic.get("isSplit").checkBoolean()) {
                                    onClick?.onValuesReceive(dataDic = dataDic.get("loyaltyData").checkHashMap())
                                }else {
                                    onClick?.onValuesReceive(dataDic = dataDic)
                                }
                                dismiss()
                            } else {


                                // On refusal the server returns the largest redeemable point
                                // count. A count of zero or less gives only a generic error toast.
                                val maxRedeemPoint = dataDic.get("convert_redeem_amount_in_point").anyDouble()
                                if (maxRedeemPoint <= 0) {
                                    context_.showToast(StringFile.something_went_wrong_txt)
                                } else {
                                    // The retry prompt appears only when the entered value differs
                                    // from the maximum. If they are equal, nothing more happens.
                                    if (mView!!.edtInputedPoint.text.toString().RemoveCommas().anyDouble() != maxRedeemPoint) {
                                        CommonUtils.showMessageOKCancelWithTitle(context_, StringFile.enter_point_equal_or_less + StringFile.then + " " + maxRedeemPoint.toInteger() + " " + StringFile.points, "", StringFile.redeem_txt + "(" + maxRedeemPoint.toInteger() + ")", StringFile.cancel_txt, true, "payment") { dialog: DialogInterface, which: Int ->
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                if(Dic.get("isSplit").checkBoolean()) {
                                                    dismiss()
                                                    onClick?.onValuesReceive(dataDic = dataDic.get("loyaltyData").checkHashMap())
                                                }else {
                                                // Non-split retry: the input is set to the maximum,
                                                // which also fires the preview watcher. The
                                                // response's loyaltyData is kept, and performClick
                                                // runs this handler again so the new request carries
                                                // both.
                                                mView!!.edtInputedPoint.setText(maxRedeemPoint.toInteger().toString())
                                                LoyaltyData = dataDic.get("loyaltyData").checkHashMap()
                                                mView!!.cardRedeem.performClick()
                                                }
                                            } else {
                                                dismiss()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every response, including responses that only schedule work on
                        // the view through post.
                        context_.dissmissDialog()
                    }
                })
                }
            }
        }
    }

    /**
     * Sends a preview request with tempPointCalDic. On success it shows the point count with its
     * money value. On refusal it offers the server's maximum, or clears the input if the user
     * cancels. textWatcher is passed in so it can be detached while the text is changed in code.
     */
    fun redeemCalculation(
        tempPointCalDic: HashMap<String, Any?>,
        pointsForRedeem: String,
        textWatcher: TextWatcher
    ) {
        RedeemPoint.addPointstoCart(
            mView!!,
            context_,
            tempPointCalDic,
            object : RefreshWithDictionary {
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                    mView!!.post {
                        if (!checkRedeemValidationResponse(dataDic)) {
                            return@post
                        }
                        val maxRedeemPoint =
                            dataDic.get("convert_redeem_amount_in_point").anyDouble()
                        // The money value shown comes from "type_redeem_point" in the first entry
                        // of customerLoyaltyRedeemData. It stays "0" when that list is empty.
                        val customerLoyaltyRedeemData =
                            dataDic.get("loyaltyData").checkHashMap()["customerLoyaltyRedeemData"].checkArrayList()

                        var typeRedeemPoint = "0"
                        if (customerLoyaltyRedeemData.isNotEmpty()) {
                            typeRedeemPoint = customerLoyaltyRedeemData[0].checkHashMap()["type_redeem_point"].checkString()
                        }
                        if (dataDic.get("status").checkBoolean()) {

                            // Example: input 500, type_redeem_point 5 and currency "$" give the
                            // comma-formatted 500, then point_txt, then "($5)". If the value is
                            // zero or less the label is blanked.
                            if (typeRedeemPoint.anyDouble() > 0) {
                                val setvalue =
                                    pointsForRedeem.RoundingWithComma() + " " + StringFile.point_txt + " (" + settingData["currency"].checkString() + typeRedeemPoint.RoundingWithComma() + ")"
                                mView!!.tvPointCalculation.text = setvalue
                            } else {
                                mView!!.tvPointCalculation.text = ""
                            }
                        } else {

                            // Hides the keyboard so it does not cover the prompt that follows.
                            this@RedeemPointFragment.hideKeyboard()
                            CommonUtils.showMessageOKCancelWithTitle(
                                context_,
                                StringFile.enter_point_equal_or_less + StringFile.then + " " + maxRedeemPoint.RoundingWithComma() + " " + StringFile.points,
                                "",
                                StringFile.redeem_txt + "(" + dataDic.get("convert_redeem_amount_in_point").RoundingWithComma() + ")",
                                StringFile.cancel_txt,
                                true,
                                "payment"
                            ) { dialog: DialogInterface, which: Int ->
                                if (which == DialogInterface.BUTTON_POSITIVE) {

                                    // The watcher is detached before setText. Otherwise the
                                    // programmatic change would send another calculation request
                                    // and could open this prompt again.
                                    mView!!.edtInputedPoint.removeTextChangedListener(textWatcher)
                                    mView!!.edtInputedPoint.setText(maxRedeemPoint.toInteger().toString())
                                    mView!!.edtInputedPoint.setSelection(mView!!.edtInputedPoint.text.length)
                                    val setvalue =
                                        maxRedeemPoint.toInteger().RoundingWithComma() + " " + StringFile.point_txt + " (" + settingData["currency"].checkString() + typeRedeemPoint.RoundingWithComma() + ")"
                                    mView!!.tvPointCalculation.text = setvalue

                                    mView!!.edtInputedPoint.addTextChangedListener(textWatcher)

                                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // Cancel clears the input and the preview label without
                                    // sending a request, again with the watcher detached.
                                    mView!!.edtInputedPoint.removeTextChangedListener(textWatcher)
                                    mView!!.edtInputedPoint.setText("")
                                    mView!!.tvPointCalculation.text = ""
                                    mView!!.edtInputedPoint.addTextChangedListener(textWatcher)
                                }
                            }
                        }
                    }
                }
            }
        )
    }


    /**
     * Returns false when the response carries "isError" and true otherwise. When an error alert is
     * already showing, it returns the same verdict without opening a second alert, so repeated
     * keystroke responses do not stack alerts.
     */
    fun checkRedeemValidationResponse(responseDic: HashMap<String, Any?>): Boolean {
        if (alertDialog != null && alertDialog!!.isShowing) {
            return !responseDic.get("isError").checkBoolean()
        }

        var validation = true
        if (responseDic.get("isError").checkBoolean()) {
            var error = responseDic.get("error").checkString()
            alertDialog = CommonUtils.showMessageOKCancel(
                context_, error.ifEmpty {
                    StringFile.something_went_wrong_txt
                }, StringFile.OK_txt,
                "", false, "error"
            ) { dialog, which -> }
            if (alertDialog != null) {
                // Clearing the field on dismiss lets the next error open a fresh alert.
                alertDialog!!.setOnDismissListener { dialog: DialogInterface? -> alertDialog = null }
            }
            validation = false
        }
        return validation
    }

    override fun onResume() {

        super.onResume()
        // The window background is made transparent so the layout's own card shape shows. The
        // dialog cannot be cancelled by back or an outside tap, so it closes only through dismiss.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        // give view width & height
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        context_.windowManager.defaultDisplay.getMetrics(metrics)
        // The width is 35% of the screen, so a 1920 px wide display gives a 672 px dialog. The
        // height wraps the content.
        params.width = (metrics.widthPixels * 0.35f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER

        dialog?.window?.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports true to the listener every time the fragment is destroyed, whether by redeem,
        // cancel or close.
        onResult?.invoke(true)
    }


}
