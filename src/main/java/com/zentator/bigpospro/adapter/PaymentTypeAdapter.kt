/*
 * Renders one list row per payment-option map and shows the amount due if the customer pays that
 * way. onBindViewHolder reads the map's "type" and chooses the row layout. Cash rows show an exact
 * button and three suggested tender amounts. Credit-card, Till and debit-card rows may add a
 * configured service-charge percentage to the total. A flagged remark row shows a text field
 * instead of a price. Every tap goes to onClick.onValuesReceive with the row position and a tab
 * tag, and refreshTotal swaps the total and rebinds all rows.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.onTextChanged
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.isFullRefund
import com.zentator.bigpospro.helpers.config.setDefaultPayVal
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.getRoudingValue
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.OnClickRefresh

/**
 * total is kept as a string and parsed with anyDouble when bound. other_value is added on top of
 * every price shown. A positive ccChargeTran replaces the configured credit-card rate. A non-empty
 * splitData makes the card charge apply even in refund mode.
 */
class PaymentTypeAdapter(
    val context: Context,
    var total: String,
    var isShowDefaultPayList: Boolean = false,
    var isRouding: Boolean = true,
    var paymentType: ArrayList<HashMap<String, Any>>,
    var splitData: HashMap<String, Any> = HashMap(),
    var settingData: Map<String, Any?>,
    var ccChargeTran: Double = 0.0,
    var other_value: Double = 0.0,
    var isFromTransaction: Boolean = false,
    var isForRefund:Boolean = false,
    val onClick: OnClickRefresh? = null
) : RecyclerView.Adapter<PaymentTypeAdapter.mHolder>() {
    /**
     * The three suggestion fields belong to the adapter, not the holder, so each cash bind
     * overwrites them. The tap listeners read them when tapped, not when bound.
     */
    var autoFillFirstValue: String = ""
    var autoFillSecondValue: String = ""
    var autoFillThirdValue: String = ""
    /**
     * Holds the latest text typed into a remark refund field. Every container tap sends it as the
     * type argument.
     */
    var refundVia:String = ""
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaymentTypeAdapter.mHolder {
        // The return inside apply exits onCreateViewHolder with the newly created holder.
        mHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_payment_options, parent, false)
        ).apply {
            return this
        }
    }

    override fun getItemCount(): Int {
        return paymentType.size
    }

    override fun onBindViewHolder(holder: PaymentTypeAdapter.mHolder, position: Int) {
        val data = paymentType[position].checkHashMap()
        // The parsed total is used only by the card service-charge calculations further down.
        val totalValue = total.anyDouble()
        with(holder) {
            tvExact.setFonts("B")
            tvPaymentType.text = data["name"].checkString().constToOtherTranslation()
            // This is the default price for every type: the rounded total for this type plus
            // other_value, formatted with a comma. The credit-card and debit-card branches may
            // overwrite it.
            tvTotalPrice.text =
                (settingData.getRoudingValue(
                    total,
                    data["type"].checkString(), isRounding = isRouding
                ).roundingAnyDouble() + other_value).RoundingWithComma()
            // Holders are recycled, so these visibilities are reset first. Without the reset, a
            // row last bound as a voucher or remark row would keep its price and icon hidden.
            tvTotalPrice.visibility = View.VISIBLE
            imgPayment.visibility = View.VISIBLE
            edtRemarkRefundVia.visibility = View.GONE
            viewDividerForRefundVia.visibility = View.GONE
            when {
                data["type"].checkString() == "Cash" -> {
                    imgPayment.setImageResource(R.drawable.ic_cash)
                    tvExact.visibility = View.VISIBLE
                    llChangeAmountList.visibility = if (isShowDefaultPayList) View.VISIBLE else View.GONE
                    imgArrow.visibility = View.GONE
                    // The suggestions form a chain: type 1 starts from the rounded total, type 2
                    // from the first result and type 3 from the second. The order of these calls
                    // therefore matters.
                    autoFillFirstValue =
                        this@PaymentTypeAdapter.setDefaultPayVal(
                            value = settingData.getRoudingValue(
                                total,
                                data["type"].checkString(), isRounding = isRouding
                            ).roundingAnyDouble().checkString(),
                            type = 1
                        )
                    tvFirstValue.text =
                        autoFillFirstValue.RoundingWithComma()
                    autoFillSecondValue = this@PaymentTypeAdapter.setDefaultPayVal(
                        value = autoFillFirstValue,
                        type = 2
                    )
                    tvSecondValue.text =
                        autoFillSecondValue.RoundingWithComma()
                    autoFillThirdValue = this@PaymentTypeAdapter.setDefaultPayVal(
                        value = autoFillSecondValue,
                        type = 3
                    )
                    tvThirdValue.text =
                        autoFillThirdValue.RoundingWithComma()
                    tvExact.text = StringFile.Exact_txt
                    // If a drawable is found, the non-B layout tints bg_cash_exact with
                    // Colors.mainColor through DrawableCompat. If getDrawable returns null, the
                    // background is left as it was.
                    if (this@PaymentTypeAdapter.isBLayout()) {
                        val cornerRadius = CommonUtils.GradientdrawableRadius(5f)
                        tvExact.background = cornerRadius
                    } else {
                        val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_cash_exact)

                        drawable?.let {
                            val wrappedDrawable = DrawableCompat.wrap(it)
                            DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
                            tvExact.background = wrappedDrawable
                        }
                    }
                }
                else -> {
                    // Non-cash rows hide the exact button and suggestions and show the arrow
                    // instead.
                    tvExact.visibility = View.GONE
                    llChangeAmountList.visibility = View.GONE
                    imgArrow.visibility = View.VISIBLE
                    when {
                        // A Till row joins the credit-card branch only if its map sets
                        // isTillCCChargeEnable and the adapter is not in transaction mode.
                        data["type"].checkString() == "Credit Card" || (data["type"].checkString() == "Till" && data["isTillCCChargeEnable"].checkBoolean() && !isFromTransaction) -> {

                            val creditcardServiceChargeRate :Double= settingData["creditcard_service_charge_rate"].anyDouble()

                            // The charge applies only when the setting's string form equals "1".
                            // Otherwise the default price from above stays, and only the card icon
                            // is set.
                            if (settingData["enable_creditcard_service_charge"].checkString() == "1" && (data["type"].checkString() == "Credit Card" || data["type"].checkString() == "Till")) {

                                // A rate given for this transaction takes precedence over the configured one
                                val getValue = if ( ccChargeTran > 0.0){
                                    ccChargeTran
                                }else{
                                    creditcardServiceChargeRate
                                }

                                // Example with total 100 and rate 2.5: split mode gives (100 +
                                // 2.5).RoundingAny(). Non-split mode rounds the 2.5 charge first
                                // and then adds it. A refund in transaction mode shows 100 with no
                                // charge, but split mode ignores the refund flag.
                                val totalValue1 =  if (splitData.isNotEmpty()) {
                                    (totalValue + (totalValue * getValue / 100))
                                        .RoundingAny()
                                } else {
                                    // This local data shadows the row map only inside this else
                                    // block. The data["name"] and data["type"] reads below refer
                                    // to the row map again.
                                    val data = totalValue * getValue / 100

                                    if (isFromTransaction && isForRefund){
                                        totalValue.RoundingAny()
                                    }else{
                                        (totalValue + data.roundingAnyDouble()).RoundingAny()
                                    }
                                }

                                // The rate label, such as "(2.50%)", appears unless the adapter is
                                // in transaction mode and isFullRefund is false.
                                val creditCardRateText = if(isFullRefund(HashMap(settingData)) || !isFromTransaction){
                                    "(${getValue.Roundvalue2F()}%)"
                                }else{
                                    ""
                                }
                                tvPaymentType.text = data["name"].checkString().constToOtherTranslation() + creditCardRateText
                                // A zero or negative charged total leaves the default price from
                                // above in place.
                                if (totalValue1.anyDouble() > 0.0) {
                                    tvTotalPrice.text = (settingData.getRoudingValue(
                                        totalValue1,
                                        data["type"].checkString(), isRounding = isRouding
                                    ).roundingAnyDouble() + other_value).RoundingWithComma()
                                }

                            }
                            imgPayment.setImageResource(R.drawable.ic_creditcard)
                        }

                        data["type"].checkString() == "Debit Card" -> {

                            // The debit amount is always computed but shown only when the debit
                            // charge is enabled. Example: total 50 and rate 1 gives 50 + 0.5 =
                            // 50.5. A non-split refund in transaction mode gives 50.
                            val debitcardServiceChargeRate = settingData["debitcard_service_charge_rate"].anyDouble()
                            val debitcardServiceCharge =
                                settingData["enable_debitcard_service_charge"].checkString() == "1"

                            // Split mode always adds the charge. Only the non-split path checks
                            // the refund flags.
                            val debitCardServiceChargeAmount = if(splitData.isNotEmpty()){
                                totalValue + ((totalValue * debitcardServiceChargeRate / 100).roundingAnyDouble())
                            }else{
                                if ( isFromTransaction && isForRefund){
                                    totalValue
                                }else{
                                    totalValue + ((totalValue * debitcardServiceChargeRate / 100).roundingAnyDouble())
                                }
                            }
                            // When the charge is disabled, the row keeps the plain name and the
                            // default price set earlier.
                            if (debitcardServiceCharge){
                                val debitCardRateText = if(isFullRefund(HashMap(settingData)) || !isFromTransaction){
                                    "(${debitcardServiceChargeRate.Roundvalue2F()}%)"
                                }else{
                                    ""
                                }
                                tvPaymentType.text =  data["name"].checkString().constToOtherTranslation() + debitCardRateText
                                // RoundingAny is applied to the charged amount before
                                // getRoudingValue applies this type's rounding rule.
                                tvTotalPrice.text = (settingData.getRoudingValue(
                                    debitCardServiceChargeAmount.RoundingAny(),
                                    data["type"].checkString(), isRounding = isRouding
                                ).roundingAnyDouble() + other_value).RoundingWithComma()
                            }

                            imgPayment.setImageResource(R.drawable.ic_creditcard)
                        }
                        data["type"].checkString() == "Mobile Payment" -> {
                            imgPayment.setImageResource(R.drawable.ic_mobile_payment)
                        }
                        data["type"].checkString() == "Custom E-Wallet" -> {
                            imgPayment.setImageResource(R.drawable.ic_custom_wallet)
                        }
                        data["type"].checkString() == "Loyalty Voucher" -> {
                            // Voucher rows show no amount.
                            tvTotalPrice.visibility = View.GONE
                            imgPayment.setImageResource(R.drawable.img_discount_voucher)
                        }
                        (data["type"].checkString() == "remark") && data["isRemarkRefundVia"].checkBoolean() ->{
                            // A remark row flagged isRemarkRefundVia becomes a text input with a
                            // divider. Price, arrow and icon are hidden. A remark row without the
                            // flag falls through to the final else.
                            tvTotalPrice.visibility = View.GONE
                            imgArrow.visibility = View.GONE
                            imgPayment.visibility = View.GONE
                            edtRemarkRefundVia.visibility = View.VISIBLE
                            viewDividerForRefundVia.visibility = View.VISIBLE
                        }
                        else -> {
                            // Any type not matched above uses the mobile-payment icon.
                            imgPayment.setImageResource(R.drawable.ic_mobile_payment)
                        }
                    }
                }
            }
            // The exact tap sends tab "exact" with an empty type, so the receiver must work out
            // the amount itself.
            tvExact.setSafeOnClickListener {
                onClick?.onValuesReceive(
                    position = position,
                    currentTab = "exact",
                    type = ""
                )
            }
            // This sends whatever value autoFillFirstValue holds at tap time, which is the value
            // from the most recent cash bind.
            tvFirstValue.setSafeOnClickListener {
                onClick?.onValuesReceive(
                    position = position,
                    currentTab = "first",
                    type = autoFillFirstValue
                )
            }
            tvSecondValue.setSafeOnClickListener {
                onClick?.onValuesReceive(
                    position = position,
                    currentTab = "second",
                    type = autoFillSecondValue
                )
            }
            tvThirdValue.setSafeOnClickListener {
                onClick?.onValuesReceive(
                    position = position,
                    currentTab = "third",
                    type = autoFillThirdValue
                )
            }
            // A tap on the whole row sends an empty tab and the current refundVia text, whatever
            // this row's type is.
            llPaymentContainer.setSafeOnClickListener {
                onClick?.onValuesReceive(
                    position = position,
                    currentTab = "",
                    type = refundVia
                )
            }
            // Copies the field's text into the adapter-level refundVia on each change. Other rows'
            // container taps therefore see it too.
            edtRemarkRefundVia.onTextChanged {
                refundVia = holder.edtRemarkRefundVia.text.toString()
            }
        }


    }

    /**
     * Looks up every row view once when the holder is created, so binds only update values and
     * visibility.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgPayment = itemView.findViewById<ImageView>(R.id.imgPayment)
        var tvPaymentType = itemView.findViewById<TextView>(R.id.tvPaymentType)
        var tvTotalPrice = itemView.findViewById<TextView>(R.id.tvTotalPrice)
        var tvExact = itemView.findViewById<TextView>(R.id.tvExact)
        var llChangeAmountList = itemView.findViewById<LinearLayout>(R.id.llChangeAmountList)
        var tvFirstValue = itemView.findViewById<TextView>(R.id.tvFirstValue)
        var tvThirdValue = itemView.findViewById<TextView>(R.id.tvThirdValue)
        var tvSecondValue = itemView.findViewById<TextView>(R.id.tvSecondValue)
        var imgArrow = itemView.findViewById<ImageView>(R.id.imgArrow)
        var llPaymentContainer = itemView.findViewById<LinearLayout>(R.id.llPaymentContainer)
        var edtRemarkRefundVia = itemView.findViewById<EditText>(R.id.edtRemarkRefundVia)
        var viewDividerForRefundVia = itemView.findViewById<View>(R.id.viewDividerForRefundVia)
    }

    /**
     * Replaces the total string and rebinds every row, so prices, card charges and cash
     * suggestions are all recomputed. The other constructor values keep their current settings.
     */
    fun refreshTotal(newTotal: String) {
        this.total = newTotal
        notifyDataSetChanged()
    }
}
