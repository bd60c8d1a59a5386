package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.helpers.pricebook.ProductPriceBookData
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.helpers.surcharge.isSurchargeSubtotal

/**
 * Price, tax, price-book and promotion figures of products and cart lines. Prices follow the
 * display_price setting: tax-inclusive prices are read from the *_included / price_after_tax
 * values and the tax is taken out of them, exclusive prices get the tax added on top.
 */
object HelperClass {

    /**
     * Index 0: price before tax for Dic["Qty"] units (1 when absent), variants included.
     * Index 1: tax of those units plus the tax of per_item_takeaway_charge.
     * Index 2: tax id. Index 3: price before tax of one unit.
     * Up to priceBookQTY units are charged at the price book's price (priceBookDic, or the book
     * found for the customer when isPriceBookEnable is set and none is given).
     */
    fun getSubPriceorTax(Dic: Map<String, Any?>, Customerdic: Map<String, Any?>, isPriceBookEnable: Boolean, priceBookDic: Map<String, Any?> = hashMapOf()): ArrayList<String> {
        val isTaxInclusive = getSettingDataInJSON().cheTaxInclusive()
        val qty = Dic["Qty"].anyDouble().let { if (it > 0.0) it else 1.0 }
        val taxRate = Dic["tax_rate"].anyDouble()
        var taxId = Dic["tax_id"].checkString()
        val variantPrice = getVariantPrice(Dic["sub_variation"], isTaxInclusive)

        var priceBook: Map<String, Any?> = priceBookDic
        if (priceBook.isEmpty() && isPriceBookEnable) {
            val lookUp = HashMap<String, Any?>(Dic)
            if (lookUp["QTY"].checkString().isEmpty() && lookUp["product_qty"].checkString().isEmpty()) lookUp["QTY"] = qty
            priceBook = getPriceBook(lookUp, Customerdic)
        }
        var priceBookQty = 0.0
        if (priceBook.isNotEmpty()) {
            priceBookQty = Dic["priceBookQTY"].checkString().ifEmpty { priceBook["ApplyQTY"].checkString() }.anyDouble(qty)
            val maxQty = priceBook["max_qty"].anyDouble()
            if (maxQty > 0.0 && priceBookQty > maxQty) priceBookQty = maxQty
            if (priceBookQty > qty) priceBookQty = qty
        }

        var subPrice = 0.0
        var tax = 0.0
        fun addUnits(units: Double, unitPrice: Double, rate: Double) {
            if (units <= 0.0) return
            val amount = unitPrice * units
            val amountTax = amount.taxCal(rate, isTaxInclusive)
            subPrice += if (isTaxInclusive) amount - amountTax else amount
            tax += amountTax
        }

        addUnits(qty - priceBookQty, getUnitPrice(Dic, taxRate, isTaxInclusive) + variantPrice, taxRate)
        if (priceBookQty > 0.0) {
            var bookRate = taxRate
            if (priceBook["tax_id"].checkString().isNotEmpty()) {
                bookRate = priceBook["tax_rate"].anyDouble()
                taxId = priceBook["tax_id"].checkString()
            }
            addUnits(priceBookQty, getUnitPrice(priceBook, bookRate, isTaxInclusive) + variantPrice, bookRate)
        }
        // The take-away charge is a price before tax, so its tax joins the line's tax.
        tax += Dic["per_item_takeaway_charge"].anyDouble().taxCal(taxRate)

        return arrayListOf(subPrice.RoundingReturn3Digit().toString(), tax.RoundingReturn3Digit().toString(), taxId, (subPrice / qty).checkNaN().RoundingReturn3Digit().toString())
    }

    /**
     * The price-book row of Dic's product for Dic["QTY"] units and this customer, or an empty map.
     * Books come from Dic["PriceBook"]["CustomerPB"] (ProductPriceBookData), or are read for the
     * product when Dic has none. A book with tags is for customers carrying one of them; a book
     * without tags is for every customer.
     */
    fun getPriceBook(Dic: Map<String, Any?>, Customerdic: Map<String, Any?>): HashMap<String, Any?> {
        val priceBooks = if (Dic.containsKey("PriceBook")) {
            Dic["PriceBook"].checkHashMap()["CustomerPB"].checkArrayList()
        } else {
            val productId = Dic["product_id"].checkString().ifEmpty { Dic["id"].checkString() }
            if (productId.toLongOrNull() == null) return HashMap()
            ProductPriceBookData.getData(productId)["CustomerPB"].checkArrayList()
        }
        val qty = Dic["QTY"].checkString().ifEmpty { Dic["product_qty"].checkString("1") }.anyDouble()
        val customerTags = Customerdic["tags"].checkString().split(",").map { it.trim() }.filter { it.isNotEmpty() }

        for (book in priceBooks) {
            val bookTags = book["tags"].checkString().split(",").map { it.trim() }.filter { it.isNotEmpty() }
            if (bookTags.isNotEmpty() && bookTags.none { customerTags.contains(it) }) continue
            val rows = book["ProductData"].checkArrayList().filter { it["min_qty"].anyDouble() <= qty }
            if (rows.isEmpty()) continue
            // A row whose range holds the quantity wins; otherwise the one with the highest minimum.
            val row = rows.firstOrNull { it["max_qty"].anyDouble() == 0.0 || qty <= it["max_qty"].anyDouble() }
                ?: rows.maxByOrNull { it["min_qty"].anyDouble() }!!
            val result = HashMap<String, Any?>(row)
            result["price_book_id"] = book["price_book_id"].checkString()
            result["pricebook_name"] = book["pricebook_name"].checkString()
            return result
        }
        return HashMap()
    }

    /**
     * Promotion and discount figures of one cart line, without its take-away charge:
     * afterProPrice (line price after promotions, tax included for inclusive prices), disCountPrice
     * (after the line's own discount too), isShowDis, buyxgetyQTY, promArr (name, amount,
     * discount_type per promotion) and PromTaxTakeAway (the take-away tax inside tax_value).
     * With isOnlyPromotion and Index set, only that promotion is taken and disCountPrice is its
     * amount. isCheckAllSelectPromotion reads a split line (QTY and temp_ values).
     */
    fun getdataAfterPromtion(
        Dic: Map<String, Any?>,
        withoutTakeAway: Boolean = false,
        isTakeAsPerOrderDone: Boolean = false,
        isPromtionApply: Boolean = true,
        isCheckAllSelectPromotion: Boolean = false,
        isTaxInclusive: Boolean = getSettingDataInJSON().cheTaxInclusive(),
        cartArr: List<Map<String, Any?>> = ArrayList(),
        isShowAllPromotion: Boolean = false
    ): HashMap<String, Any?> {
        val isSplit = isCheckAllSelectPromotion && Dic["QTY"].anyDouble() > 0.0
        val qty = lineQty(Dic, isSplit)
        val tax = splitValue(Dic, "tax_value", isSplit)
        val takeAway = splitValue(Dic, "per_item_takeaway_charge", isSplit)
        val takeAwayTax = if (isTaxInclusive) takeAway.taxCal(Dic["tax_rate"].anyDouble()) else 0.0
        val gross = Dic["product_price"].anyDouble() + (if (isTaxInclusive) tax else 0.0)
        val unitPrice = ((gross - takeAwayTax) / qty).checkNaN()

        val isOnlyPromotion = Dic["isOnlyPromotion"].checkBoolean()
        val promotionIndex = Dic["Index"].toInteger()
        val isInline = isOnlyPromotion || isShowAllPromotion || !Dic["notShowPromotion"].checkBoolean()
        val promArr = ArrayList<HashMap<String, Any>>()
        var promotionAmount = 0.0
        var buyxgetyQTY = 0.0
        val result = HashMap<String, Any?>()

        if (isTakeAsPerOrderDone) {
            // A placed order keeps its promotion amount on the line.
            promotionAmount = Dic["promotion_amount"].anyDouble()
        } else if (isPromtionApply) {
            Dic["promotionData"].checkArrayList().forEachIndexed { index, promotion ->
                if (isOnlyPromotion && index != promotionIndex) return@forEachIndexed
                val type = promotion["discount_type"].checkString()
                val value = promotion["discounted_value"].anyDouble()
                val applyQty = minOf(promotion["ApplyedQty"].anyDouble(), qty)
                val appliedCost = unitPrice * applyQty
                val amount = when (type) {
                    DiscountType.take_percentage_off -> appliedCost * value / 100
                    DiscountType.take_amount_off -> if (isOnlyPromotion) value else value * appliedCost / promotionCost(promotion, cartArr, appliedCost, isTaxInclusive)
                    DiscountType.override_existing_price -> appliedCost - applyQty * (if (isTaxInclusive) promotion["tax_inclusive_price"] else promotion["tax_exclusive_price"]).anyDouble()
                    DiscountType.buy_x_get_y_for_free -> {
                        buyxgetyQTY += applyQty
                        appliedCost
                    }
                    DiscountType.combo_set_package_bundle -> {
                        val comboDiscount = promotion["promDiscountPrice"].anyDouble()
                        if (isOnlyPromotion) comboDiscount else comboDiscount * appliedCost / promotionCost(promotion, cartArr, appliedCost, isTaxInclusive)
                    }
                    else -> 0.0
                }.checkNaN().coerceAtLeast(0.0).roundingAnyDouble()
                promArr.add(hashMapOf("id" to promotion["id"].checkString(), "name" to promotion["name"].checkString(), "amount" to amount, "discount_type" to type))
                if (isInline) promotionAmount += amount
                if (isOnlyPromotion) {
                    result["prom_qty"] = promotion["prom_qty"].checkString("1")
                    result["promtionName"] = promotion["name"].checkString()
                    result["productTotalCost"] = promotion["productTotalCost"].anyDouble()
                }
            }
        }

        val afterProPrice = (gross - promotionAmount).coerceAtLeast(0.0)
        val takeAwayShare = if (withoutTakeAway) 0.0 else (takeAway / qty * (qty - buyxgetyQTY)).checkNaN()
        val discount = splitValue(Dic, "discount", isSplit)
        val discountAmount = when (Dic["discount_type"].checkString()) {
            "1" -> discount
            "0" -> ((afterProPrice + takeAwayShare) / 100 * discount).RoundingWith2Decimal()
            else -> 0.0
        }
        result["afterProPrice"] = afterProPrice.roundingAnyDouble()
        result["disCountPrice"] = if (isOnlyPromotion) promotionAmount else (afterProPrice - discountAmount).coerceAtLeast(0.0).roundingAnyDouble()
        result["isShowDis"] = promotionAmount > 0.0 || discountAmount > 0.0
        result["buyxgetyQTY"] = buyxgetyQTY
        result["promArr"] = promArr
        result["PromTaxTakeAway"] = takeAwayTax
        result["promotionAmount"] = promotionAmount
        result["discountAmount"] = discountAmount
        return result
    }

    /**
     * Order totals of the cart lines in ArrayCart: Total_Qty, SubTotal (lines after promotions and
     * their discounts, with take-away charges, tax included for inclusive prices), tax, the
     * dine-in part of both (subtotal_dine_in, tax_dine_in), prodcutPoints, and surchargeDic with
     * the surcharge base (surcharge_subtotal, surcharge_productsArr) and the taxed bases.
     */
    fun cartDataTOOrderDetail(dataDic: Map<String, Any?>): HashMap<String, Any?> {
        val isSplite = dataDic["isSplite"].checkBoolean()
        val isTaxInclusive = HashMap<String, Any?>(dataDic["SettingData"].checkHashMap()).cheTaxInclusive()
        val surchargeDic = HashMap<String, Any?>(dataDic["surchargeDic"].checkHashMap())
        val surchargeProducts = ArrayList<HashMap<String, Any>>()
        var totalQty = 0.0
        var subTotal = 0.0
        var tax = 0.0
        var subTotalDineIn = 0.0
        var taxDineIn = 0.0
        var points = 0.0
        var surchargeSubtotal = 0.0
        var taxApplySubtotal = 0.0
        var taxApplySurchargeSubtotal = 0.0

        for (item in dataDic["ArrayCart"].checkArrayList()) {
            // Promotion rows only show promotions that the lines below already count.
            if (item["isOnlyPromotion"].checkBoolean()) continue
            val isSplit = isSplite && item["QTY"].anyDouble() > 0.0
            val qty = lineQty(item, isSplit)
            val lineTax = splitValue(item, "tax_value", isSplit)
            val takeAway = splitValue(item, "per_item_takeaway_charge", isSplit)
            val lineData = getdataAfterPromtion(item, false, false, true, isSplite, isTaxInclusive, isShowAllPromotion = true)
            val takeAwayShare = (takeAway / qty * (qty - lineData["buyxgetyQTY"].anyDouble())).checkNaN()
            val amount = (lineData["disCountPrice"].anyDouble() + takeAwayShare).roundingAnyDouble()
            val before = item["product_price"].anyDouble() + takeAway + (if (isTaxInclusive) lineTax else 0.0)
            val amountTax = (lineTax * amount / before).checkNaN()

            totalQty += if (item.isUnitByProduct()) 1.0 else qty
            subTotal += amount
            tax += amountTax
            points += if (isSplit) item["product_points"].anyDouble() * qty else item["product_total_points"].anyDouble()
            if (item["is_take_away"].checkString() != "1") {
                subTotalDineIn += amount
                taxDineIn += amountTax
            }
            if (amountTax > 0.0) taxApplySubtotal += amount
            if (surchargeDic.isNotEmpty() && surchargeDic.isSurchargeSubtotal(HashMap<String, Any?>(item))) {
                surchargeSubtotal += amount
                if (amountTax > 0.0) taxApplySurchargeSubtotal += amount
                surchargeProducts.add(hashMapOf("product_id" to item["product_id"].checkString(), "product_amount" to amount.Roundvalue2F(), "mst_cart_details_id" to item["id"].checkString(), "isFirstItem" to surchargeProducts.isEmpty()))
            }
        }
        if (surchargeDic.isNotEmpty()) {
            surchargeDic["surcharge_subtotal"] = surchargeSubtotal.roundingAnyDouble()
            surchargeDic["surcharge_productsArr"] = surchargeProducts
            surchargeDic["tax_apply_subtotal"] = taxApplySubtotal.roundingAnyDouble()
            surchargeDic["tax_apply_surcharge_subtotal"] = taxApplySurchargeSubtotal.roundingAnyDouble()
        }
        return hashMapOf<String, Any?>(
            "Total_Qty" to totalQty,
            "SubTotal" to subTotal.roundingAnyDouble(),
            "tax" to tax.RoundingReturn3Digit(),
            "subtotal_dine_in" to subTotalDineIn.roundingAnyDouble(),
            "tax_dine_in" to taxDineIn.RoundingReturn3Digit(),
            "prodcutPoints" to points,
            "surchargeDic" to surchargeDic
        )
    }

    // Price of one unit from price_after_tax (inclusive) or price_before_tax (exclusive). An
    // inclusive price without price_after_tax, as an open price typed before tax, gets its tax added.
    private fun getUnitPrice(dic: Map<String, Any?>, rate: Double, isTaxInclusive: Boolean): Double {
        val beforeTax = dic["price_before_tax"].anyDouble()
        if (!isTaxInclusive) return beforeTax
        val afterTax = dic["price_after_tax"].checkString()
        return if (afterTax.isNotEmpty()) afterTax.anyDouble() else beforeTax + beforeTax.taxCal(rate)
    }

    // Selected options (is_default) of every variant group, each times its qty.
    private fun getVariantPrice(subVariation: Any?, isTaxInclusive: Boolean): Double {
        var price = 0.0
        for (group in subVariation.checkArrayList()) {
            for (option in group["productvariantsgroupoptions"].checkArrayList()) {
                if (!option["is_default"].checkString().isDefaultVariant()) continue
                val optionQty = option["qty"].anyDouble().let { if (it > 0.0) it else 1.0 }
                price += (if (isTaxInclusive) option["price_tax_included"] else option["price_tax_excluded"]).anyDouble() * optionQty
            }
        }
        return price
    }

    private fun lineQty(dic: Map<String, Any?>, isSplit: Boolean): Double =
        (if (isSplit) dic["QTY"] else dic["product_qty"]).anyDouble().let { if (it > 0.0) it else 1.0 }

    // A split line keeps its share of a value under "temp_" + key.
    private fun splitValue(dic: Map<String, Any?>, key: String, isSplit: Boolean): Double =
        (if (isSplit && dic.containsKey("temp_$key")) dic["temp_$key"] else dic[key]).anyDouble()

    // Cost of all units a promotion covers: the cart lines carrying it when given, else its
    // productTotalCost.
    private fun promotionCost(promotion: Map<String, Any?>, cartArr: List<Map<String, Any?>>, appliedCost: Double, isTaxInclusive: Boolean): Double {
        var cost = 0.0
        for (line in cartArr) {
            if (line["isOnlyPromotion"].checkBoolean()) continue
            val linePromotion = line["promotionData"].checkArrayList().firstOrNull { it["id"].checkString() == promotion["id"].checkString() } ?: continue
            val lineQty = lineQty(line, false)
            val lineGross = line["product_price"].anyDouble() + (if (isTaxInclusive) line["tax_value"].anyDouble() - line["per_item_takeaway_charge"].anyDouble().taxCal(line["tax_rate"].anyDouble()) else 0.0)
            cost += lineGross / lineQty * minOf(linePromotion["ApplyedQty"].anyDouble(), lineQty)
        }
        if (cost <= 0.0) cost = promotion["productTotalCost"].anyDouble()
        return if (cost > 0.0) cost else appliedCost
    }
}
