/*
 * Turns a list of cart item maps into printable invoice line maps and also picks a tax rate and
 * name for the invoice. For each item it reads the price, quantity, tax, discount, promotion and
 * return fields. When the settings say tax-inclusive, it adds tax into the prices, subtracts this
 * item's share of any combo bundle promotion, and applies the item's own manual discount. It then
 * builds a display name carrying discount, voucher and take-away text. Partly returned items
 * produce two lines, one for the kept quantity and one for the refunded quantity; other returned
 * items get a refunded marker. The result map holds array_cart, tax_rate and tax_name.
 */
package com.zentator.bigpospro.helpers.invoice

import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.RoundingWith2Decimal
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.addRemoveMinus
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.getTakeAwayCharge
import com.zentator.bigpospro.helpers.config.TranProductPrice
import com.zentator.bigpospro.helpers.config.isThailandAC
import com.zentator.bigpospro.helpers.promotion.DiscountType

/**
 * Keeps no fields of its own, so each call depends only on its arguments and the global text in
 * StringFile.
 */
object InvProductsSetup {

    /**
     * Output lines keep the input order, with one or two lines per item. Invoice_Dict supplies
     * invoice_status and tax_data. settingData decides tax inclusion and is handed on to
     * TranProductPrice.
     */
    fun setupListDisc(ArrOrder: List<Map<String, Any?>>, Invoice_Dict: Map<String, Any?>, settingData: HashMap<String, Any?>): HashMap<String, Any?> {
        var array_cart = arrayListOf<HashMap<String, Any?>>()
        var loopcount = ArrOrder!!.count()
        // These keep their value across the loop: the first item whose tax_rate is above zero sets
        // both, and later items cannot overwrite them.
        var tax_rate = ""
        var tax_name = ""
        for (i in 0 until loopcount) {
            var dicCart =  checkHashMap(ArrOrder[i])
            var order = HashMap<String,Any?>()

            // The default "-1" means no manual discount; only "1" (fixed amount) and "0" (percent)
            // are priced below.
            var discType_ =  checkString(dicCart["discount_type"],"-1")
            var name =      checkString(dicCart["product_name"])
            // Promotions joined by " , " and modifiers joined by "," are put on separate lines for
            // printing.
            var promostxt = checkString(dicCart["product_promotionstxt"]).replace(" , ", "\n")
            var modifires =  checkString(dicCart["all_modifire_Name"]).replace(",","\n")
            var discAmount = anyDouble(dicCart["promotion_amount"])

            var product_total_points = anyDouble(dicCart["product_total_points"])
            var return_product_total_points = anyDouble(dicCart["return_product_total_points"])

            var baht: Double =  anyDouble(dicCart["product_price"])
            var subtotal: Double =      anyDouble(dicCart["product_net_price"])
            var Subtotal_amount: Double =  anyDouble(dicCart["return_amount"])
            var qty: Double =       anyDouble(dicCart["product_qty"])
            var return_qty: Double = anyDouble(dicCart["return_qty"])
            var tax_val = anyDouble(dicCart["tax_value"])
            val tax_inclusive = cheTaxInclusive(settingData)
            // In tax-inclusive mode the tax is added to the unit price, and the net price gets the
            // per-unit share of tax with the take-away tax kept whole. Example: tax_val 14, qty 2
            // and no take-away give subtotal += 7.
            if (tax_inclusive)
            {
                var other_charge = 0.0
                    // Take-away tax is counted only when item_unit is not empty, using taxCal on
                    // this item's takeaway_charge and tax_rate.
                    if (checkString(dicCart["item_unit"]).length > 0) {
                        val tax_rate = anyDouble(dicCart["tax_rate"])
                        val takeway_charge = taxCal(anyDouble(dicCart["takeaway_charge"]), tax_rate)
                        other_charge = takeway_charge
                    }
                baht += tax_val
                subtotal += (tax_val - other_charge) / qty + other_charge
            }

            var con_promotionData = checkArrayList(dicCart["promotionData"])
            // For combo set or package bundle promotions, mst_invoice_detail_id and
            // promotion_product_amount are parallel comma lists. The amount at the index of this
            // item's id is taken off discAmount. Example: ids "5,7", amounts "10,20" and item id
            // "7" give discAmount -= 20. The size check skips ids that have no amount.
            if (con_promotionData!!.count() > 0){ // combo คำนวน ราคา
                val con_promotionDataArr_count = con_promotionData!!.count()
                for (j in 0 until con_promotionDataArr_count){
                    var promotion_Dict = checkHashMap(con_promotionData[j])
                    val dis_type_ = checkString(promotion_Dict["promotion_discount_type"])
                    if (dis_type_ == DiscountType.combo_set_package_bundle)
                    {
                        var Prmt_mst_invoice_det_id = checkString(promotion_Dict["mst_invoice_detail_id"]).split(",")
                        var promotion_product_amount = checkString(promotion_Dict["promotion_product_amount"]).split(",")

                        val count_ = Prmt_mst_invoice_det_id!!.size
                        for (a in 0 until count_){
                            if ((checkString(Prmt_mst_invoice_det_id[a])) == (checkString(dicCart["id"])) && (promotion_product_amount.count() > a)) {
                                discAmount -= anyDouble(promotion_product_amount[a])
                            }
                        }
                    }
                }
            }

            var item_price = anyDouble(dicCart["product_price"])
            // The price after promotion, plus tax when inclusive, is the base for a percent
            // discount; it is replaced by the combined discount further down.
            var item_discount = item_price - discAmount
            if (tax_inclusive)
            {
                item_discount += tax_val
            }

            var item_unit =     checkString(dicCart["item_unit"])
            var item_remark =   checkString(dicCart["remark"])
            var item_moid  =    checkString(dicCart["modifier_option_id"])
            var item_imio_name =   checkString(dicCart["modifier_option_name"])

            var takeaway_charge_total = dicCart.getTakeAwayCharge()

            var disc = ""
            // Type "1" uses the discount field as a fixed amount. Type "0" uses it as a percent of
            // the base plus the take-away charge. Example: base 90, take-away 10 and discount 10
            // give 10.00 off. The result is added to discAmount.
            if (discType_.length > 0 && discType_ != "-1")
            {
                if (checkString(dicCart["discount_type"],"") == "1")
                {
                    item_discount = anyDouble(dicCart["discount"])
                    disc = RoundingWithComma(item_discount) + " off"
                }
                else if (checkString(dicCart["discount_type"]) == "0")
                {
                    item_discount = RoundingWith2Decimal(((item_discount + takeaway_charge_total) / 100.0) * anyDouble(dicCart["discount"]))
                    disc = RoundingWithComma(item_discount) + " off"
                }
                discAmount += item_discount
            }

            // From here item_discount is the rounded sum of promotion and manual discounts, used
            // for total and product_dicount.
            item_discount = roundingAnyDouble(discAmount)

            if (disc.count() > 0) {
                name += "(" + disc + ")"
            }

            // The barcode line is only added when isThailandAC is false.
            if (!isThailandAC(this)){
                if (checkString(dicCart["item_barcode"]).count() > 0)
                {
                    order["barcode"] = "ITEM # " + checkString(dicCart["item_barcode"])
                }
            }

            order["name"] = name
            order["modifire_Name"] = modifires
            order["product_promotionstxt"] = promostxt

            if (item_remark.count() > 0)
            {
                order["remark"] = StringFile.Note_col_txt + " " + item_remark
            }
            else
            {
                order["remark"] = ""
            }

            // This is the unit price minus the whole discount, not multiplied by qty. On a return
            // invoice (status "1") with a returned quantity, it becomes the returned amount minus
            // the promotion refund, plus tax scaled by return_amount over product_price. Example:
            // 200 - 20 + 200*14/100 = 208.
            var total = baht - item_discount
            if (checkString(Invoice_Dict["invoice_status"],"0") == "1") { // add return qty and return amount
                if (return_qty > 0.0){
                    total = (Subtotal_amount - anyDouble(dicCart["promotion_refund_amount"])) + ((Subtotal_amount * tax_val) / anyDouble(dicCart["product_price"]))
                }

                if (return_product_total_points > 0.0){
                    product_total_points = return_product_total_points
                }
            }

            // Qty shows the returned quantity when there is one, and tax is scaled to it. Example:
            // tax_val 14, qty 2, return_qty 1 give tax 7.
            if (return_qty > 0.0)
            {
                order["Qty"] = return_qty
                order["tax"] = RoundingAny(tax_val / qty * anyDouble(order["Qty"]))
            }
            else
            {
                order["Qty"] = qty
                order["tax"] = RoundingAny(tax_val / qty * anyDouble(order["Qty"]))
            }

            // The take-away charge is scaled to the shown Qty. Example: charge 10, qty 2, Qty 1
            // give 5.
            var takeaway_charge = anyDouble(dicCart["takeaway_charge"])
            var takeaway_charge_each_item =  0.0
            if (takeaway_charge > 0)
            {
                var order_qty = anyDouble(order["Qty"])
                takeaway_charge_each_item = (order_qty * takeaway_charge) / qty
            }
            // TranProductPrice gets the item fields plus the settings. Element 0 of its result is
            // the base for the line total, and element 5, when present, is the voucher amount.
            var settingMap = HashMap<String,Any>()
            settingMap.putAll(dicCart)
            settingMap["settingData"] = settingData

            var arr_price = TranProductPrice(settingMap)

            order["price"] = RoundingAny(subtotal)
            order["total"] = RoundingAny(anyDouble(arr_price[0]) + takeaway_charge_total)

            order["product_total_points"] = product_total_points

            order["item_unit"] = item_unit
            order["product_dicount"] = RoundingAny(item_discount)

            // A voucher suffix is added only when the price array has more than five entries and
            // voucher_qty is positive.
            if (arr_price.size > 5 && anyDouble(dicCart["voucher_qty"]) > 0){
                name += "(" + checkString(dicCart["voucher_name"]) + " :-" + RoundingAny(arr_price[5]) + ")"
            }

            // "@" marks where the take-away amount goes. It is replaced per line, so
            // partial-return lines can each show their own charge.
            if (checkString(dicCart["is_take_away_product"]) == "1") {
                name += " - " + StringFile.take_away_txt + "@"
            }

            var take_away_amount_txt = ""
            if (takeaway_charge_each_item > 0) {
                take_away_amount_txt = "("+RoundingWithComma(takeaway_charge_each_item) + ")"
            }
            order["name"] = name.replace("@",take_away_amount_txt)

            // Promotion-only entries take their name, qty and total from the promotion fields, and
            // their price is total divided by promotion_qty. Bundles with promotion_qty of 1 or
            // less are flagged to hide the quantity.
            if (checkBoolean(dicCart["isOnlyPromotion"])!!){
                order["name"] = checkString(dicCart["promotion_name"])
                order["Qty"] = checkString(dicCart["promotion_qty"])
                order["price"] = anyDouble(dicCart["promotion_total_amount"]) / anyDouble(dicCart["promotion_qty"])
                order["total"] =  checkString(dicCart["promotion_total_amount"]).addRemoveMinus()
                if (checkString(dicCart["promotion_discount_type"]) == DiscountType.combo_set_package_bundle && anyDouble(dicCart["promotion_qty"]) <= 1.0) {
                    order["isNotShowPromoQTY"] = true
                }
            }

            // A partial return needs product_return "1", a nonzero return_qty, and a return_qty
            // that differs from product_qty.
            var dic_orderReturn = checkHashMap(ArrOrder[i])
            val is_fully_returned = anyDouble(dic_orderReturn["return_qty"]) == anyDouble(dic_orderReturn["product_qty"])
            val is_product_return = checkString(dic_orderReturn["product_return"]) == "1"
            val is_no_return_qty = anyDouble(dic_orderReturn["return_qty"]) == 0.0
            val refund_inv_txt = "\nINV : " + checkString(dicCart["refund_inv_id"],"")
            // Partial return: one line for the kept quantity, one for the refunded quantity
            if (!is_fully_returned && is_product_return && !is_no_return_qty){
                var order_return_qty = HashMap<String,Any?>()
                // Both lines start as copies of order. order_return_qty gets the kept quantity,
                // while order_Arr_2 keeps order's Qty, which here is return_qty.
                order_return_qty.putAll(order)
                var order_Arr_2 = HashMap<String,Any?>()
                order_Arr_2.putAll(order)
                order_Arr_2["name"] = name + StringFile.REFUNDED_txt + refund_inv_txt
                order_return_qty["Qty"] = qty - return_qty
                var reFund = 0.0
                var item_discount2 = 0.0
                var return_takeaway_charge = 0.0
                var return_takeaway_charge2 = 0.0
                // Amounts are only split here when the invoice is not a return invoice. Otherwise
                // both lines keep order's tax, total and discount. Example: total 50, qty 3,
                // return_qty 1 and take-away 6 give a kept line of 100 + 4 and a refunded line of
                // 50 + 2.
                if (checkString(Invoice_Dict?.get("invoice_status"),"") != "1"){
                    reFund = total / qty * anyDouble(order_return_qty["Qty"])
                    return_takeaway_charge = takeaway_charge / qty;
                    return_takeaway_charge = return_takeaway_charge * anyDouble(order_return_qty["Qty"], 1.0)
                    order_return_qty["tax"] = RoundingAny((tax_val/qty) * anyDouble(order_return_qty["Qty"]))
                    order_return_qty["total"] = RoundingAny(reFund + return_takeaway_charge)
                    var item_discount_each = item_discount / qty
                    order_return_qty["product_dicount"] = RoundingAny(item_discount_each * anyDouble(order_return_qty["Qty"]))

                    item_discount2 = total / qty * anyDouble(order_Arr_2["Qty"])
                    return_takeaway_charge2 = takeaway_charge / qty
                    return_takeaway_charge2 = return_takeaway_charge2 * anyDouble(order_Arr_2["Qty"], 1.0)
                    // The refunded line's points are the item points minus the returned points.
                    order_Arr_2["product_total_points"] = product_total_points - return_product_total_points
                    order_Arr_2["tax"] = RoundingAny(tax_val / qty * anyDouble(order_Arr_2["Qty"]))
                    order_Arr_2["total"] = RoundingAny(item_discount2 + return_takeaway_charge2)
                    var item_discount_1 = item_discount / qty
                    order_Arr_2["product_dicount"] = RoundingAny(item_discount_1 * anyDouble(order_Arr_2["Qty"]))
                }

                // The take-away text is formatted per line here with RoundingAny, not the
                // RoundingWithComma used for order.
                var take_away_amount_txt_return = ""
                if (return_takeaway_charge > 0) {
                    take_away_amount_txt_return = "("+RoundingAny(return_takeaway_charge) + ")"
                }

                var take_away_amount_txt_order = ""
                if (return_takeaway_charge2 > 0) {
                    take_away_amount_txt_order = "("+RoundingAny(return_takeaway_charge2) + ")"
                }

                order_return_qty["name"] = name.replace("@",take_away_amount_txt_return)
                order_Arr_2["name"] = name.replace("@",take_away_amount_txt_order   ) + StringFile.REFUNDED_txt + refund_inv_txt

                array_cart.add(order_return_qty)
                array_cart.add(order_Arr_2)
            }
            else if (is_product_return){
                order["name"] = name.replace("@",take_away_amount_txt) + StringFile.REFUNDED_txt + refund_inv_txt
                array_cart.add(order)
            }
            else{
                array_cart.add(order)
            }

            // Only the first item with a positive tax rate sets the invoice tax rate and name.
            if (tax_rate!!.count() == 0)
            {
                if (anyDouble(dicCart["tax_rate"]) > 0)
                {
                    tax_rate = checkString(dicCart["tax_rate"])
                    tax_name = checkString(dicCart["tax_name"])
                }
            }
        }

        // If no item had a positive tax rate, the invoice's tax_data rate and code are used. If
        // tax_data is also empty, both stay empty strings.
        if (tax_rate!!.count() == 0)
        {
            var tax_data = checkHashMap(Invoice_Dict?.get("tax_data"))
            if (tax_data.count() > 0) {
                tax_rate = checkString(tax_data["rate"])
                tax_name = checkString(tax_data["code"])
            }
        }

        var return_array_cart = hashMapOf<String,Any?>()
        return_array_cart["array_cart"] = array_cart
        return_array_cart["tax_rate"] = tax_rate
        return_array_cart["tax_name"] = tax_name
        return return_array_cart
    }
}
