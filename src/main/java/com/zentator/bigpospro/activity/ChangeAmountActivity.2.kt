package com.zentator.bigpospro.activity

import android.graphics.drawable.GradientDrawable
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import kotlinx.android.synthetic.main.activity_change_amount.*

class ChangeAmountActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    // Request codes of the API calls that can be resumed after an interruption
    private val REQUEST_FOR_TRANSACTION: Int
    private val REQUEST_FOR_TRANSACTION_STATUS: Int
    private val REQUEST_FOR_IPAY88_TRANSACTION: Int
    private val REQUEST_FOR_IPAY88_TRANSACTION_STATUS: Int
    private val REQUEST_FOR_SENT_EMAIL: Int
    private val REQUEST_FOR_ONLINE_RECEIPT: Int

    // Kept from the last email or online-receipt request so that a retry resends the same values.
    // They stay empty until such a request is made.
    private var subject: String = ""
    private var welcome_line: String = ""
    private var email: String = ""
    private var custName: String = ""
    private var pdfPath: String = ""
    private var contactNo: String = ""

    // Repeats the API call that was interrupted, chosen by its request code
    private fun callInterruptedApi() {
        // LOAD_API holds the request code of the interrupted call. A value matching none of these
        // constants repeats nothing.
        val apiType = LOAD_API
        if (apiType == REQUEST_FOR_TRANSACTION) {
            apiCallForTransaction()
        } else if (apiType == REQUEST_FOR_TRANSACTION_STATUS) {
            apiCallForTransactionStatus()
        } else if (apiType == REQUEST_FOR_IPAY88_TRANSACTION) {
            // The iPay88 transaction is resumed by rebuilding its values in setupTransValues, not
            // by a separate API method.
            setupTransValues()
        } else if (apiType == REQUEST_FOR_IPAY88_TRANSACTION_STATUS) {
            setipayTranStatus()
        } else if (apiType == REQUEST_FOR_SENT_EMAIL) {
            // Sends the stored fields, so they must still hold the interrupted request's values
            // when this runs.
            apiCallForSentEmailReceipt(subject, welcome_line, email, custName, pdfPath)
        } else if (apiType == REQUEST_FOR_ONLINE_RECEIPT) {
            apiCallForOnlineReceipt(email, contactNo, pdfPath)
        }
    }

    private fun setLabel() {
        tvAddCustomer.text = StringFile.add_Customer_txt
        tvLabelName.text = StringFile.ITEM_txt
        tvLabelQty.text = StringFile.QTY_txt
        tvLabelAmount.text = StringFile.AMT_txt
        tvNoCartAvailable.text = StringFile.no_data_available_txt
        tvLabelSubtotal.text = StringFile.SUBTOTAL_txt
        tvLabeldiscount.text = StringFile.DISCOUNT_txt
        tvLabelPromotionDis.text = StringFile.promotion_discount_txt
        tvLabelServicecharge.text = StringFile.SERVICE_CHARGE_txt
        tvAmountRedeemedTitle.text = StringFile.amount_redeemed_upper_txt
        tvLabelgrandtotal.text = StringFile.GRANDTOTAL_txt
        tvRoundingAmtTitle.text = StringFile.rounding_upper_cas_txt
        tvProductPointTitle.text = StringFile.product_points
        tvTakeAwayChargeTitle.text = StringFile.take_away_txt
        tvOnlineReceipt.text = StringFile.online_receipt_txt
        tvPrintReceipt.text = StringFile.print_receipt_title_txt
        tvNewSale.text = StringFile.new_Order_txt
        tvTagNumberTitle.text = StringFile.tag_number_txt
        tvStaffNameTitle.text = StringFile.staff_txt
        tvOrderVoucherTitle.text = StringFile.voucher_amount_txt
        tvOGFRewardTitle.text = StringFile.ogf_reward_amt_txt


        tvLabeldiscount.setTextColor(Colors.mainColor)
        tvLabelServicecharge.setTextColor(Colors.mainColor)
        tvTakeAwayChargeTitle.setTextColor(Colors.mainColor)
        tvAmountRedeemedTitle.setTextColor(Colors.mainColor)
        tvOrderVoucherTitle.setTextColor(Colors.mainColor)
        // Unlike the other charge and discount titles above, this title takes the text color.
        tvOGFRewardTitle.setTextColor(Colors.textcolor)

        setFonts(tvCustomerName, "R")
        setFonts(tvCustomerEmail, "R")
        setFonts(tvAddCustomer, "R")
        setFonts(tvLabelName, "R")
        setFonts(tvLabelQty, "R")
        setFonts(tvLabelAmount, "R")
        setFonts(tvNoCartAvailable, "B")
        setFonts(tvLabelSubtotal, "R")
        setFonts(tvLabeldiscount, "R")
        setFonts(tvLabelPromotionDis, "R")
        setFonts(tvLabeltax, "R")
        setFonts(tvLabelServicecharge, "R")
        setFonts(tvAmountRedeemedTitle, "R")
        setFonts(tvLabelgrandtotal, "R")
        setFonts(tvProductPointTitle, "R")
        setFonts(tvTakeAwayChargeTitle, "R")
        setFonts(tvSubtotal, "R")
        setFonts(tvPromotionDis, "R")
        setFonts(tvDiscount, "R")
        setFonts(tvProductPoint, "R")
        setFonts(tvTax, "R")
        setFonts(tvServicecharge, "R")
        setFonts(tvTakeAwayCharge, "R")
        setFonts(tvRedeemedAmount, "R")
        setFonts(tvGrandtotal, "R")
        setFonts(tvRoundingAmt, "R")
        setFonts(tvRoundingAmtTitle, "R")
        setFonts(tvNewSale, "B")
        setFonts(tvOnlineReceipt, "B")
        setFonts(tvPrintReceipt, "B")
        setFonts(tvTotalPaidTitle, "B")
        setFonts(tvTotalPaidAmt, "B")
        setFonts(tvChangeAmtTitle, "B")
        setFonts(tvChangeAmt, "B")
        setFonts(tvTagNumberTitle, "R")
        setFonts(tvTagNumber, "R")
        setFonts(tvStaffNameTitle, "R")
        setFonts(tvStaffName, "R")
        setFonts(tvOrderVoucherTitle, "R")
        setFonts(tvOrderVoucherAmount, "R")
        setFonts(tvSurchargeTitle, "R")
        setFonts(tvSurchargeValue, "R")
        setFonts(tvOGFRewardTitle, "R")
        setFonts(tvOGFRewardAmount, "R")
        // The B layout gets a gradient background and keeps its existing text color. Other layouts
        // get a solid main-color background with text-color text.
        if (isBLayout(this)) {
            val gradientDrawable: GradientDrawable = CommonUtils.Gradientdrawable()
            tvNewSale.background = gradientDrawable
        } else {
            tvNewSale.setTextColor(Colors.textcolor)
            tvNewSale.setBackgroundColor(Colors.mainColor)
        }
        // These run after the first group of labels, so their values win. tvPrintReceipt ends up
        // showing printer_receipt_txt, not print_receipt_title_txt. Moving this block above the
        // first group would reverse that. The other repeated labels get the same strings again.
        tvChangeAmtTitle.text = StringFile.change_txt
        tvOnlineReceipt.text = StringFile.online_receipt_txt
        tvPrintReceipt.text = StringFile.printer_receipt_txt
        tvNewSale.text = StringFile.new_Order_txt
        tvTotalPaidTitle.text = StringFile.total_paid_txt
        tvStaffNameTitle.text = StringFile.staff_txt
    }
}
