/*
 * Shows the lines of a past transaction as refund rows and works out how much of each line is
 * being returned. Each row map is drawn as one of three kinds: a promotion-only entry, an order
 * discount, or a product line. The product line's quantity and amount depend on its product_return
 * state. Tapping the refund quantity opens a quantity dialog through QtyButActions, and tapping
 * the refund amount opens an amount dialog. Both dialogs write temp_return_amount or
 * temp_return_return_amount and the return quantity into the row map, store the map back in
 * orderlist, report it to onClick with "true" or "false" from the checkbox, and call
 * notifyItemChanged so that binding redraws the row from the updated map.
 */
package com.zentator.bigpospro.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.payment.OpenCloseAmountFragment
import com.zentator.bigpospro.fragment.productdiscount.ProductQuantityFragment
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkNaN
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.getDisCountPrice
import com.zentator.bigpospro.helpers.config.getTakeAwayCharge
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.TranProductPrice
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.bumptech.glide.Glide

/**
 * Binds every row from the maps in orderlist. settingsData supplies the tax-inclusive check and is
 * copied into each row map as settingData before TranProductPrice runs. onClick is optional; when
 * it is null, edits and selections are still stored in orderlist but nothing is reported.
 */
class TransactionRefundItemAdapter(
    val context: BaseActivity,
    val refundStatus: String,
    var orderlist: ArrayList<HashMap<String, Any?>>,
    var settingsData: HashMap<String, Any?>,
    val onClick: OnClickRefreshWithDictionary? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * This is the only view type. getItemViewType returns it for every position, and
         * onCreateViewHolder throws for any other value, so the two must stay equal.
         */
        var LayoutRefund = 1
    }

    /**
     * Inflates row_invoice_item_refund for the single refund view type and wraps it in
     * mInvoicitemRefundHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutRefund -> {
                val view = LayoutInflater.from(context).inflate(R.layout.row_invoice_item_refund, parent, false)
                mInvoicitemRefundHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * There is one row per map, so an empty orderlist shows nothing.
     */
    override fun getItemCount(): Int = orderlist.size

    override fun getItemViewType(position: Int): Int = LayoutRefund

    /**
     * Fills one recycled holder. Because holders are reused, each branch resets enabled state,
     * backgrounds, images and visibility itself, so that nothing carries over from a row of
     * another kind. Listeners capture the position at bind time.
     */
    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {
        val map = checkHashMap(orderlist[position])
        // The tax amount is only read when the settings are tax inclusive. Otherwise it stays 0
        // and no per-unit tax is derived.
        var taxInclusiveObj = 0.0
        if (cheTaxInclusive(settingsData)) {
            taxInclusiveObj = map["tax_value"].anyDouble()
        }
        var itemTax = 0.0
        if (taxInclusiveObj > 0) {
            // Spreads the line's tax over its units. For example, tax_value 6.0 with product_qty 3
            // gives 2.0. anyDouble(1.0) makes a missing quantity count as one unit.
            itemTax = taxInclusiveObj / map["product_qty"].anyDouble(1.0)
        }

        if (map["isSelected"] == null) {
            // Gives the checkbox binding and the dialog callbacks a definite false for rows that
            // were never selected.
            map["isSelected"] = false
        }
        when (holderViewType) {
            is mInvoicitemRefundHolder -> {
                setFonts(holderViewType.QTY, "B")
                setFonts(holderViewType.tvProductName, "B")
                setFonts(holderViewType.tvVariation, "R")
                setFonts(holderViewType.tvNotes, "R")
                setFonts(holderViewType.tvRefundqty, "B")
                setFonts(holderViewType.tvRefundPrice, "B")


                // Rows that carry sport_data cannot be selected.
                holderViewType.cbSeletetItem.isEnabled = map["sport_data"] == null

                // Rebuilds, on every bind, the list of promotion-only rows that are currently
                // selected across the whole orderlist and attaches it to this row. Each bind
                // therefore walks the full list.
                var selectedPromArr = ArrayList<HashMap<String,Any>>()
                for(temp in orderlist){
                    val tempMap = checkHashMap(temp)
                    if(tempMap["isOnlyPromotion"].checkBoolean() && tempMap["isSelected"].checkBoolean()){
                        selectedPromArr.add(tempMap)
                    }
                }
                map["SelectedPromArr"] = selectedPromArr

                // Flags the row map as part of a refund before any pricing runs on it.
                map["is_Refund"] = true
                // Both fields start enabled on every bind. The promotion, discount and unit
                // branches below disable them again where needed.
                holderViewType.tvRefundqty.isEnabled = true
                holderViewType.tvRefundPrice.isEnabled = true

                // This branch handles a promotion-only row. Its quantity and amount fields are
                // disabled, so neither dialog can open for it.
                if (map["isOnlyPromotion"].checkBoolean()) {
                    holderViewType.tvRefundqty.isEnabled = false
                    holderViewType.tvRefundPrice.isEnabled = false
                    val checkProductName = map["promotion_name"].checkString()
                    Glide.with(context).clear(holderViewType.imgProduct)
                    holderViewType.imgProduct.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_promotion))

                    if (checkProductName.length > 0) {
                        // Three spaces are appended, and the image covers the last two of them.
                        // For the name "Promo" (length 5) the text becomes 8 characters long and
                        // the 30x30 bitmap spans indices 6 to 8.
                        val ssb = SpannableStringBuilder("$checkProductName   ")
                        val draw = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                        // If the drawable cannot be decoded, the name is still shown with its
                        // trailing spaces but without the icon.
                        if (draw != null) {
                            val image = Bitmap.createScaledBitmap(draw, 30, 30, false)
                            val span = checkProductName.length + 3
                            ssb.setSpan(ImageSpan(context, image), checkProductName.length + 1, span, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        holderViewType.tvProductName.setText(ssb, TextView.BufferType.SPANNABLE)
                    } else {
                        holderViewType.tvProductName.text = checkProductName
                    }

                    val checkQty = map["promotion_qty"].checkString("0")
                    // The promotion quantity is shown only when its integer value is above 1. For
                    // example, "2" shows as "2.0", while "1" or "0" leaves the column empty.
                    holderViewType.QTY.text = if (checkQty.toInteger() > 1) checkQty.toDouble().toString() else ""

                    val totalAmount = map["promotion_total_amount"].anyDouble()
                    val refundAmount = map["promotion_refund_amount"].anyDouble()
                    // Shows what is still refundable on the promotion. For example, 50.0 total
                    // minus 20.0 already refunded gives 30.0.
                    val returnAmount = totalAmount.minus(refundAmount)
                    holderViewType.tvRefundPrice.text = returnAmount.RoundingWithComma()

                    // An amount already entered through the amount dialog takes precedence over
                    // the computed remainder.
                    val temp_return_amount = map["temp_return_amount"].checkString()
                    if (temp_return_amount.length > 0) {
                        holderViewType.tvRefundPrice.text = temp_return_amount.RoundingWithComma()
                    }

                    // The white background replaces the bordered background that product rows use,
                    // so the field no longer looks tappable.
                    holderViewType.tvRefundqty.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    holderViewType.tvRefundqty.isEnabled = false

                    // Visibility is set explicitly because the holder may last have shown a
                    // product row with variation and notes.
                    holderViewType.tvProductName.visibility = View.VISIBLE
                    holderViewType.tvRefundqty.visibility = View.VISIBLE
                    holderViewType.tvRefundPrice.visibility = View.VISIBLE
                    holderViewType.tvVariation.visibility = View.GONE
                    holderViewType.tvNotes.visibility = View.GONE
                } else {
                    // This branch handles an order-level discount row. Its refund amount comes
                    // from the row's amount, or from temp_return_amount once the dialog has been
                    // used, and it has no quantity.
                    if (map["isOrderDiscount"].checkBoolean()) {
                        holderViewType.tvRefundqty.isEnabled = false
                        holderViewType.tvRefundqty.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        holderViewType.tvProductName.text = map["name"].checkString()
                        Glide.with(context).clear(holderViewType.imgProduct)
                        holderViewType.imgProduct.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.full_discount))
                        holderViewType.tvRefundqty.text = ""
                        holderViewType.tvRefundPrice.text = map["amount"].RoundingWithComma()
                        val temp_return_amount = map["temp_return_amount"].checkString()
                        if (temp_return_amount.length > 0) {
                            holderViewType.tvRefundPrice.text = temp_return_amount.RoundingWithComma()
                        }

                        holderViewType.tvProductName.visibility = View.VISIBLE
                        holderViewType.tvRefundqty.visibility = View.VISIBLE
                        holderViewType.tvRefundPrice.visibility = View.VISIBLE
                        holderViewType.tvVariation.visibility = View.GONE
                        holderViewType.tvNotes.visibility = View.GONE
                    } else {
                        // Rows with an item_unit cannot have their quantity changed. A disabled
                        // view does not fire its click listener, so QtyButActions never opens for
                        // them, while the amount field stays usable.
                        if (map["item_unit"].checkString().length > 0){
                            holderViewType.tvRefundqty.isEnabled = false
                        }else{
                            holderViewType.tvRefundqty.isEnabled = true
                        }
                        // qty starts as the full line quantity. It is replaced by any positive
                        // return quantity found below and then decides the takeaway charge added
                        // to the displayed amount.
                        var qty = map["product_qty"].anyDouble()
                        map["takeaway_charge"].anyDouble()
                        // The bordered background marks the quantity as editable and undoes the
                        // white background set by the other row kinds.
                        holderViewType.tvRefundqty.background = ContextCompat.getDrawable(context, R.drawable.bg_border_paybutton)

                        holderViewType.tvProductName.text = map["product_name"].checkString()

                        var productQty = checkString(map["product_qty"], "0").Rounding3()
                        holderViewType.QTY.text = productQty

                        // Appends the same promotion icon to product lines that have
                        // promotionData. It is skipped only when isNOTShowPromtoion is a real
                        // Boolean true; a string value does not suppress it.
                        val promotionArr = checkArrayList(map["promotionData"])
                        if (promotionArr.size > 0) {
                            if ((map["isNOTShowPromtoion"] as? Boolean) != true) {
                                val checkProductName = holderViewType.tvProductName.text
                                if (checkProductName.length > 0) {
                                    val ssb = SpannableStringBuilder("$checkProductName   ")
                                    val draw = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                                    if (draw != null) {
                                        val image = Bitmap.createScaledBitmap(draw, 30, 30, false)
                                        val span = checkProductName.length + 3
                                        ssb.setSpan(ImageSpan(context, image), checkProductName.length + 1, span, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    }
                                    holderViewType.tvProductName.setText(ssb, TextView.BufferType.SPANNABLE)
                                } else {
                                    holderViewType.tvProductName.text = checkProductName
                                }
                            }
                        }

                        checkString(map["product_total_points"], "0")

                        // By default the refund quantity offered is the whole line quantity.
                        holderViewType.tvRefundqty.text = checkString(map["product_qty"], "0").Rounding3()

                        var returnQtya = checkString(map["return_qty"], "")

                        // A positive return_qty replaces the offered quantity. For example,
                        // product_qty 5 with return_qty "2" shows the rounded form of "2" and
                        // makes qty 2.
                        if (returnQtya.isNotEmpty()) {
                            val returnQtyVal = returnQtya.anyDouble()
                            if (returnQtyVal > 0) {
                                qty = returnQtyVal
                                itemTax = returnQtyVal
                                if (itemTax > 0) {
                                    itemTax = returnQtyVal
                                }
                                holderViewType.tvRefundqty.text = returnQtya.Rounding3()
                            }
                        }


                        checkString(map["return_product_total_points"], "0")

                        // Modifier names are shown only when present. Otherwise the variation line
                        // is hidden and cleared.
                        if (map["all_modifire_Name"].checkString().length > 0) {
                            holderViewType.tvVariation.visibility = View.VISIBLE
                            holderViewType.tvVariation.text = map["all_modifire_Name"].checkString()
                        } else {
                            holderViewType.tvVariation.visibility = View.GONE
                            holderViewType.tvVariation.text = ""
                        }

                        // product_return selects how the quantities are shown. With "-1" or "0", a
                        // positive return_qty only changes qty, which feeds the takeaway charge,
                        // and the displayed texts stay as set above.
                        if (map["product_return"].checkString() == "-1" || map["product_return"].checkString() == "0") {
                            returnQtya = checkString(map["return_product_total_points"], "0")
                            returnQtya.anyDouble()
                            returnQtya = checkString(map["return_qty"], "")
                            if (returnQtya.isNotEmpty()) {
                                val returnQtyVal = returnQtya.anyDouble()
                                if (returnQtyVal > 0) {
                                    qty = returnQtyVal
                                    itemTax = returnQtyVal
                                    if (itemTax > 0) {
                                        itemTax = returnQtyVal
                                    }
                                }
                            }
                        } else if (map["product_return"].checkString() == "1") {
                            returnQtya = map["return_qty"].checkString()
                            if (returnQtya.isNotEmpty()) {
                                val returnQtyVal = returnQtya.anyDouble()
                                if (returnQtyVal > 0) {
                                    qty = returnQtyVal
                                    itemTax = returnQtyVal
                                    if (itemTax > 0) {
                                        itemTax = returnQtyVal
                                    }
                                    holderViewType.QTY.text = returnQtya.Rounding3()
                                }
                            }

                            val returnQty = checkString(map["return_product_total_points"], "0").anyDouble()
                        } else if (map["product_return"].checkString() == "2") {
                            val product_qty = map["product_qty"].anyDouble()
                            val return_qty = map["return_qty"].anyDouble()

                            val remainingQty = product_qty.minus(return_qty)
                            holderViewType.QTY.text = remainingQty.Rounding3()
                            holderViewType.tvRefundqty.text = remainingQty.Rounding3()

                            // Once the quantity or amount dialog has set product_return_return to
                            // "1", a positive return_return_qty overrides the refund field and
                            // qty. The "0" default keeps the string non-empty, so only the
                            // positive check filters it.
                            if (map["product_return_return"].checkString() == "1") {
                                returnQtya = checkString(map["return_return_qty"], "0")
                                if (returnQtya.isNotEmpty()) {
                                    val returnQtyVal = returnQtya.anyDouble()
                                    if (returnQtyVal > 0) {
                                        qty = returnQtyVal
                                        itemTax = returnQtyVal
                                        if (itemTax > 0) {
                                            itemTax = returnQtyVal
                                        }
                                        holderViewType.tvRefundqty.text = returnQtya.Rounding3()
                                    }
                                }
                            }

                            val returnQtyValue = map["return_product_total_points"].anyDouble()
                            val productTotalPoints = map["product_total_points"].anyDouble()

                            val returnQty = productTotalPoints.minus(returnQtyValue)
                            returnQty.toString()
                        }


                        val remark = checkString(map["remark"], "")
                        // The note line is filled only from a non-empty remark.
                        if (remark.isNotEmpty()) {
                            holderViewType.tvNotes.visibility = View.VISIBLE
                            holderViewType.tvNotes.text = checkString(map["remark"], "")
                        } else {
                            holderViewType.tvNotes.text = ""
                        }
                        // The image is decoded from the base64 string in orderlist itself and
                        // loaded through Glide, with ic_no_image as the placeholder.
                        val base64 = orderlist[position]["base64"].checkString()
                        val decodedBytes: Bitmap? = base64.convertBitMap()

                        Glide.with(context)
                            .asBitmap()
                            .load(decodedBytes)
                            .placeholder(R.drawable.ic_no_image)
                            .into(holderViewType.imgProduct)

                        // TranProductPrice receives the row map, so the settings are put into it
                        // first.
                        map["settingData"] = settingsData
                        val getTranProductPriceNew = TranProductPrice(map)

                        // The displayed amount is element 0 of TranProductPrice plus the takeaway
                        // charge for qty. For example, 18.00 plus a charge of 2.00 shows 20.00.
                        val getTakeAwayChargeCost = map.getTakeAwayCharge(qty)
                        val totalTax = getTranProductPriceNew[0].anyDouble().plus(getTakeAwayChargeCost)
                        holderViewType.tvRefundPrice.text = totalTax.RoundingWithComma()
                    }
                }

                // The checkbox always mirrors the map, so a change made through a dialog callback
                // shows up after notifyItemChanged.
                holderViewType.cbSeletetItem.isChecked = map["isSelected"].checkBoolean()

                // The tap goes through QtyButActions with the bind-time position. When the field
                // is disabled, the listener is set but never fires.
                holderViewType.tvRefundqty.setOnClickListener {
                    QtyButActions(holderViewType, position)
                }

                // This is repeated here because promotion and discount rows skip the block above
                // but still need productPrice for the amount dialog, which caps the entry at the
                // line's price less what earlier refunds of the line already returned.
                map["settingData"] = settingsData
                val tempArr = TranProductPrice(map)
                // For example, an element 4 of 30.0 with return_amount 10.0 passes "20.0" to the
                // dialog.
                val productPrice = (tempArr[4] - map["return_amount"].anyDouble()).toString()

                holderViewType.tvRefundPrice.setOnClickListener {
                    // Only a non-empty amount from the dialog changes anything. Dismissing without
                    // a value leaves the row as it was.
                    val amountDialog = OpenCloseAmountFragment(false,true,"",true,productPrice,object :
                        OnClickRefresh {
                        override fun onValuesReceive(position1: Int, amount: String, Info: String) {
                            if(amount.isNotEmpty()){
                                holderViewType.tvRefundPrice.text = amount.RoundingWithComma()
                                // The map is re-read from orderlist when the callback runs instead
                                // of reusing the bind-time map, so edits made since binding are
                                // kept.
                                val map = checkHashMap(orderlist[position])
                                // On a line that was already partly returned, the amount goes to
                                // the second-return keys, and product_return_return "1" makes
                                // binding show return_return_qty.
                                if(map["product_return"].checkString() == "2"){
                                    map["product_return_return"] = "1"
                                    map["temp_return_return_amount"] = amount.RoundingAny()
                                }else{
                                    map["temp_return_amount"] = amount.RoundingAny()
                                }
                                // An amount entered without a quantity (none, or the row's 0) is
                                // treated as a return of the whole product_qty.
                                if(map["return_qty"].anyDouble() == 0.0){
                                    map["return_qty"] = checkString(map["product_qty"], "")
                                }
                                // Selection is taken from the checkbox as it stands when the
                                // dialog returns, stored with the row, and passed on as the
                                // strings "true" or "false".
                                map["isSelected"] = holderViewType.cbSeletetItem.isChecked
                                orderlist[position] = map
                                if(holderViewType.cbSeletetItem.isChecked){
                                    onClick?.onValuesReceive(position, map, "true")
                                }else{
                                    onClick?.onValuesReceive(position, map, "false")
                                }
                                // Redrawing runs binding again, which shows the new amount through
                                // temp_return_amount or the product_return branches.
                                notifyItemChanged(position)
                            }
                        }
                    })
                    amountDialog.show((context.supportFragmentManager), "dialog")
                }

                // Only reports the row and its new checked state. isSelected in the map is not
                // written here, so until a dialog callback runs, binding still reads the old
                // value.
                holderViewType.cbSeletetItem.setOnClickListener {
                    if (holderViewType.cbSeletetItem.isChecked) {
                        onClick?.onValuesReceive(position, orderlist[position], "true")
                    } else {
                        onClick?.onValuesReceive(position, orderlist[position], "false")
                    }
                }
            }
        }

    }


    /**
     * Opens the quantity dialog for one row and, when a quantity comes back, turns it into a
     * refund amount. The amount is the per-unit price times the quantity, less the promotion share
     * the returned units use up, and on ordinary lines also less a proportional share of the
     * discount and the voucher-covered units. The result is stored back in orderlist and reported
     * like the amount dialog's result.
     */
    fun QtyButActions(holderViewType : RecyclerView.ViewHolder, position: Int){
        val map = checkHashMap(orderlist[position])
        // Records the current tax-inclusive setting on the row before any price is worked out from
        // it.
        map["isTaxInclusive"] = cheTaxInclusive(settingsData)
        val product_id = map["product_id"].checkString()
        val oldQty = checkString(map["old_qty"], "0.0").toDouble()
        val holderViewType = holderViewType as mInvoicitemRefundHolder
        // The dialog opens only when the shown refund quantity or old_qty is above 0.01, so a row
        // with nothing to return does nothing.
        if (holderViewType.tvRefundqty.text.toString().anyDouble() > 0.01 || oldQty > 0.01) {

            val query = ("select pricing_type from products where id= $product_id")
            val checkPricingType = SqliteManager.getSelectResult(query)
            var isPricingType = false
            // The dialog is told the product uses pricing type "1" only when the products table
            // holds that value. A missing product counts as false.
            if (checkPricingType.size > 0) {
                if (checkHashMap(checkPricingType[0])["pricing_type"].checkString() == "1") {
                    isPricingType = true
                } else {
                    isPricingType = false
                }
            }

            // The dialog is seeded with the quantity column, unless old_qty holds an earlier
            // non-zero value.
            val qtySend = if(oldQty == 0.0)holderViewType.QTY.text.toString() else oldQty.toString()
            ProductQuantityFragment(isPricingType, true, qtySend, -1.0, object: OnClickRefresh {
                override fun onValuesReceive(tag: Int, st: String, typ: String) {
                    // This path handles a second return on a line already partly returned. It sets
                    // product_return_return so that binding shows return_return_qty.
                    if(map["product_return"].checkString()  == "2"){
                        map["product_return_return"] = "1"
                        var unit_productPrice = map["product_price"].roundingAnyDouble()
                        val product_price_without_redeem = map["product_price_without_redeem"].roundingAnyDouble()
                        if(product_price_without_redeem > 0.0)
                            unit_productPrice = product_price_without_redeem
                        unit_productPrice = unit_productPrice - getDisCountPrice(map)
                        val product_qty = map["product_qty"].anyDouble()
                        // Gives the per-unit amount after discount. For example, price 30 minus
                        // discount 3 over product_qty 3 gives 9.
                        val singleItemTax = unit_productPrice / product_qty

                        // Spreads the returned quantity over the non-promotion-only promotions in
                        // order. Each takes at most its unrefunded units and adds its per-unit
                        // promotion total for each unit taken. checkNaN covers 0/0 when a
                        // promotion has no quantity.
                        var return_return_qty = st.anyDouble()
                        val promotionData = checkArrayList(map["promotionData"]);
                        var sumPromTotal = 0.0
                        for (i in 0 until promotionData.size) {
                            var promMap = checkHashMap(promotionData[i])
                            if (!promMap["isOnlyPromotion"].checkBoolean()) {
                                var promtion_qty = (promMap["promtion_product_qty"].anyDouble()) - (promMap["refund_promotion_product_qty"].anyDouble())
                                var total_promo = (promMap["promotion_total_amount"].anyDouble())
                                val oneItemTotal = (promMap["promotion_total_amount"].anyDouble() / promMap["promtion_product_qty"].anyDouble()).checkNaN()

                                var refund = promtion_qty

                                if (return_return_qty > promtion_qty) {
                                    refund = promtion_qty
                                } else {
                                    refund = return_return_qty
                                }
                                if (refund > 0 && return_return_qty != 0.0) {
                                    sumPromTotal += (oneItemTotal * refund)
                                    return_return_qty -= refund
                                }
                            }
                        }
                        // For example, 9 per unit times 3 returned, minus a promotion share of 10,
                        // stores 17.
                        val temp_return_return_amount = singleItemTax * st.anyDouble() - (sumPromTotal)
                        map["temp_return_return_amount"] = temp_return_return_amount.RoundingAny()

                        // The quantity is stored exactly as the dialog returned it.
                        map["return_return_qty"] = st
                    }else{
                        // This path handles a first return. It takes the voucher and discount
                        // shares into account as well as promotions.
                        var unit_productPrice = map["product_price"].roundingAnyDouble()
                        var product_price_without_redeem = map["product_price_without_redeem"].roundingAnyDouble()

                        if(product_price_without_redeem > 0.0) unit_productPrice = product_price_without_redeem
                        // STCPrice is the line's discount, taken from getDisCountPrice with false
                        // as its second argument.
                        var STCPrice = getDisCountPrice(map, false)
                        val product_qty = map["product_qty"].anyDouble()
                        val voucher_qty = map["voucher_qty"].anyDouble()
                        var singleItemTax = unit_productPrice / product_qty
                        val returnQty = (st.anyDouble())
                        var return_qty = st.anyDouble()

                        var sumPromTotal = 0.0
                        var sumTotal = 0.0

                        val promotionData = checkArrayListToHashMap(map["promotionData"])

                        if(promotionData.size > 0){
                            // This is the same in-order allocation as the second-return path. In
                            // addition, sumTotal adds up the full totals of all non-promotion-only
                            // promotions, whether or not any of their units are being returned.
                            for(promotionMap in promotionData){
                                if(!(promotionMap["isOnlyPromotion"].checkBoolean())){
                                    val promotionQty = promotionMap["promtion_product_qty"].anyDouble() - promotionMap["refund_promotion_product_qty"].anyDouble()
                                    val promotionTotal = promotionMap["promotion_total_amount"].anyDouble()
                                    sumTotal += (promotionTotal)
                                    val oneItemTotal = (promotionTotal / promotionMap["promtion_product_qty"].anyDouble())

                                    var refund = promotionQty

                                    if (return_qty > promotionQty) {
                                        refund = promotionQty
                                    }else{
                                        refund = return_qty
                                    }
                                    if (refund > 0 && return_qty != 0.0) {
                                        sumPromTotal += (oneItemTotal * refund)
                                        return_qty -= refund
                                    }
                                }
                            }
                        }
                        // The discount is only reduced when positive, so a zero discount stays
                        // zero rather than becoming negative.
                        if(STCPrice > 0){
                            STCPrice -= sumTotal
                        }
                        // Voucher-covered units are refunded at nothing. For example, unit price
                        // 10 with voucher_qty 1 and a return of 3 deducts 10.
                        val voucher_tax = singleItemTax * (if(voucher_qty > returnQty) returnQty else voucher_qty)
                        singleItemTax *= returnQty


                        singleItemTax -= sumPromTotal

                        // part of the discount that falls on the returned amount
                        val discountShare = (STCPrice * singleItemTax / (unit_productPrice - sumTotal)).roundingAnyDouble()

                        // For example, product_price 30 and product_qty 3 give a unit price of 10.
                        // Returning 2 gives 20. With a discount of 6 and no promotions, the
                        // discount share is 6*20/30 = 4, so 16 is stored.
                        val returnTax = singleItemTax - discountShare - (voucher_tax)

                        map["temp_return_amount"] = Roundvalue2F(returnTax)
                        // return_qty is stored as a Double string, so "2" becomes "2.0".
                        map["return_qty"] = returnQty.toString()
                    }
                    // The row is stored and reported exactly as in the amount dialog's callback,
                    // then redrawn.
                    map["isSelected"] = holderViewType.cbSeletetItem.isChecked
                    orderlist[position] = map
                    if (holderViewType.cbSeletetItem.isChecked) {
                        onClick?.onValuesReceive(position, map, "true")
                    } else {
                        onClick?.onValuesReceive(position, map, "false")
                    }
                    notifyItemChanged(position)
                }
            }).show(context.supportFragmentManager, "dialog")
        }
    }

    /**
     * Holds the row's views. QTY is the original or remaining quantity column, while tvRefundqty
     * and tvRefundPrice are the tappable fields that open the quantity and amount dialogs.
     */
    inner class mInvoicitemRefundHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var QTY = itemView.findViewById<TextView>(R.id.tvRefundProductQty)
        var tvProductName = itemView.findViewById<TextView>(R.id.tvRefundProductName)
        var tvVariation = itemView.findViewById<TextView>(R.id.tvRefundVariation)
        var tvNotes = itemView.findViewById<TextView>(R.id.tvRefundNotes)
        var tvRefundqty = itemView.findViewById<TextView>(R.id.tvRefundqty)
        var tvRefundPrice = itemView.findViewById<TextView>(R.id.tvRefundPrice)
        var imgProduct = itemView.findViewById<ImageView>(R.id.imgRefundProduct)
        var cbSeletetItem = itemView.findViewById<CheckBox>(R.id.cbSeletetItem)
    }
}
