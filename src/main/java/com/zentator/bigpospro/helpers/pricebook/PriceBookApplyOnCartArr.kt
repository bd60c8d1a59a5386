/*
 * Assigns price books to cart lines and works out how much of each line's quantity a price book
 * may cover. ApplyPriceBook merges lines of the same product into one total and looks up one book
 * per product with HelperClass.getPriceBook at that total. It then spreads the book's max_qty cap
 * over the product's lines in cart order, storing price_book and priceBookQTY on each line.
 * GetPriceBookData answers the same question for one product being added or edited. It reads the
 * values ApplyPriceBook left on cart lines and returns the book with an ApplyQTY.
 */
package com.zentator.bigpospro.helpers.pricebook

import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

object PriceBookApplyOnCartArr {
    /**
     * Returns a new list with one map per input line. When isSplit is true, only lines with
     * isSelected set take part, and the others come back without price book keys.
     */
    fun ApplyPriceBook(cartArr:  ArrayList<HashMap<String,Any?>>,CustomerDic:  HashMap<String,Any?>,isSplit: Boolean): ArrayList<HashMap<String,Any?>>
    {
        
        // First pass: merge participating lines into ArrTemp by product_id, summing quantities so
        // the book is chosen by the product's total. A non-empty QTY overrides product_qty.
        // Example: two lines of one product with 2 and 3 give one entry with product_qty 5.
        var ArrTemp:  ArrayList<HashMap<String,Any?>> = ArrayList<HashMap<String, Any?>>()
        for(i in 0 until cartArr.size)
        {
            var dict = HashMap<String, Any?>()
            dict.putAll(checkHashMap(cartArr.get(i)))
            var aplyonP = true
            if(isSplit)
            {
                aplyonP = checkBoolean(dict["isSelected"])
            }
            
            var flagAdd = true
            for(j in 0 until ArrTemp.size)
            {
                if(checkString(checkHashMap(ArrTemp.get(j))["product_id"]) == checkString(dict["product_id"]) && aplyonP)
                {
                    var tempHash = checkHashMap(ArrTemp.get(j))
                    var qty : String = checkString(tempHash["product_qty"],"0")
                    var pQty: Double = qty.toDouble()
                    var qtytmp : String = checkString(tempHash["QTY"])
                    if (qtytmp.count() > 0) {
                        pQty = qtytmp.toDouble()
                    }

                    var qty2 : String = checkString(dict["product_qty"],"0")
                    var pQty2: Double = qty2.toDouble()
                    var qtytmp2 : String = checkString(dict["QTY"])
                    if (qtytmp2.count() > 0) {
                        pQty2 = qtytmp2.toDouble()
                    }


                    var newtotal : Double = pQty + pQty2
                    tempHash["product_qty"] = Roundvalue3F(newtotal)
                    // QTY is dropped because it would otherwise override the merged product_qty
                    // when a later line of the same product is added.
                    tempHash.remove("QTY")
                    ArrTemp.set(j,tempHash)
                    flagAdd = false
                }
            }
            if(flagAdd && aplyonP)
            {
                ArrTemp.add(dict)
            }
        }

        // Second pass: every output line starts with any earlier price_book and priceBookQTY
        // removed, so a line the cap no longer reaches carries none.
        var ArrTemp2 : ArrayList<HashMap<String,Any?>> = ArrayList<HashMap<String, Any?>>()
        for (i in 0 until cartArr.size) {
            var dict = checkHashMap(cartArr.get(i))
            dict.remove("priceBookQTY")
            dict.remove("price_book")
            ArrTemp2.add(dict)
        }


        for (i in 0 until ArrTemp.size) {
            var dictTmp = checkHashMap(ArrTemp.get(i))
            // The lookup uses the line's ProductDetail map when it has one, else the merged line
            // itself, with QTY set to the product's merged total.
            var pdetail = checkHashMap(dictTmp["ProductDetail"])
            if(pdetail.count() == 0)
            {
               pdetail = dictTmp
            }
            var dictTmp2 = HashMap<String,Any?>()
            dictTmp2.putAll(pdetail)
            dictTmp2["QTY"] = checkString(dictTmp["product_qty"])
            var price_book = HelperClass.getPriceBook(dictTmp2,CustomerDic)

            if(price_book.count() > 0)
            {

                var price_bookAppQTY : Double = checkString(price_book["max_qty"],"0").toDouble()
                var sumQty = 0.0
                // A max_qty of 0 is treated as no real cap and replaced by 100000.
                if(price_bookAppQTY == 0.0)
                {
                    price_bookAppQTY = 100000.0
                }
                // Hand out the cap over this product's participating lines in cart order. Each
                // line gets its own quantity while the remaining cap exceeds it, otherwise the
                // rest. Example: cap 5 with lines of 3 and 4 gives priceBookQTY 3, then 2. The
                // loop stops once the sum reaches 5, so later lines of the product get no book.
                for(kk in 0 until ArrTemp2.size)
                {
                    var tttdict  = checkHashMap(ArrTemp2.get(kk))
                    var aplyonP = true
                    if(isSplit)
                    {
                        aplyonP = checkBoolean(tttdict["isSelected"])
                    }


                    if(checkString(tttdict["product_id"]) == checkString(dictTmp["product_id"]) && aplyonP)
                    {
                        var qty : String = checkString(tttdict["product_qty"],"0")
                        var pQty: Double = qty.toDouble()
                        var qtytmp : String = checkString(tttdict["QTY"])
                        if (qtytmp.count() > 0) {
                            pQty = qtytmp.toDouble()
                        }
                        if(!(price_bookAppQTY - sumQty  > pQty))
                        {
                            pQty = price_bookAppQTY - sumQty
                        }
                        sumQty = sumQty + pQty
                        tttdict["priceBookQTY"] = Roundvalue3F(pQty)
                        tttdict["price_book"] = price_book
                        ArrTemp2[kk] = tttdict
                    }
                    if (price_bookAppQTY == sumQty){
                        break
                    }
                }
            }
        }
        return ArrTemp2
    }
    /**
     * Returns the book for ProductDetail, matched through its id and cart_details_id, or an empty
     * map when none applies. pro_qty is the line's new quantity, and 0 with no matching cart line
     * counts as adding one unit.
     */
    fun GetPriceBookData(CartArr:  ArrayList<HashMap<String,Any?>>,ProductDetail:  HashMap<String,Any?>,CustomerDic:  HashMap<String,Any?>,pro_qty: Double = 0.0): HashMap<String,Any?> {
        var productDetail = HashMap<String,Any?>()
        productDetail.putAll(ProductDetail)

        var selCartItem = HashMap<String,Any?>()
        var totalQty = 0.0
        // The line whose id equals cart_details_id is the one being edited. Every other line of
        // the same product adds its product_qty to totalQty.
        for(index in 0 until CartArr.size)
        {
            var productCart = checkHashMap(CartArr[index])
            if(checkString(productCart["id"]) == checkString(productDetail["cart_details_id"]))
            {
                selCartItem  = productCart
            }
            else
            {
                if(checkString(productCart["product_id"]) == checkString(productDetail["id"]))
                {
                    var pQty: Double = checkString(productCart["product_qty"],"0").toDouble()
                    totalQty = totalQty + pQty  // total without current qty
                }
            }
        }
        if(pro_qty > 0.0)
        {
            totalQty = totalQty + pro_qty
        }
        else
        {
            if(pro_qty == 0.0 && selCartItem.count() == 0)
            {
                totalQty = totalQty + 1.0
            }
        }


        var selectedPB = HashMap<String,Any?>()
        // An existing line whose quantity is unchanged reuses its stored price_book and
        // priceBookQTY instead of a new lookup.
        if(selCartItem.count() > 0 && checkString(selCartItem["product_qty"],"0").toDouble() == pro_qty && pro_qty > 0.0)
        {
            selectedPB = checkHashMap(selCartItem["price_book"])
            selectedPB["ApplyQTY"] = checkString(selCartItem["priceBookQTY"])
            return selectedPB
        }

        // The lookup sees totalQty, which is the other lines plus this line's quantity.
        productDetail["QTY"] = Roundvalue3F( totalQty)
        var price_book = HelperClass.getPriceBook(productDetail,CustomerDic)

        if (price_book.count() > 0)
        {

            var price_bookAppQTY = checkString(price_book["max_qty"],"0").toDouble()
            if(price_bookAppQTY == 0.0)
            {
                price_bookAppQTY = 100000.0
            }

            // If the edited line already holds this same book, keep its priceBookQTY, capped at
            // pro_qty.
            if(price_book.count() > 0 && checkString(checkHashMap(selCartItem["price_book"])["id"]) == checkString(price_book["id"]))
            {
                var applyQTY = checkString(selCartItem["priceBookQTY"],"0").toDouble()
                if(applyQTY >= pro_qty)
                {
                    applyQTY = pro_qty
                }
                price_book["ApplyQTY"] = Roundvalue3F(applyQTY)
            }
            else if((!(price_bookAppQTY >= totalQty) && pro_qty == 0.0) || (!(price_bookAppQTY >= (totalQty - pro_qty)) && pro_qty > 0.0))
            {
                // The other lines already use up the cap, so no book applies. Example: cap 5,
                // other lines totalling 6 and pro_qty 2 give totalQty 8. Then 8 - 2 = 6 exceeds 5.
                price_book = HashMap<String, Any?>()
            }
            else if(pro_qty > 0.0)
            {
                var flagFound  = false
                // Subtract same-product lines from the cap, stopping at the edited line, so lines
                // after it are not subtracted. Example: cap 10, an earlier line of 7 and pro_qty 5
                // leave 3, so ApplyQTY is 3.
                for(index in 0 until CartArr.size)
                {
                    var productCart = checkHashMap(CartArr[index])
                    if(checkString(productCart["id"]) == checkString(productDetail["cart_details_id"]))
                    {
                        flagFound = true
                        break
                    }
                    else
                    {
                        if(checkString(productCart["product_id"]) == checkString(productDetail["id"]))
                        {
                            var pQty: Double = checkString(productCart["product_qty"],"0").toDouble()
                            price_bookAppQTY = price_bookAppQTY - pQty
                            flagFound = true
                        }
                    }
                }
                if(flagFound)
                {
                    if(price_bookAppQTY >= pro_qty)
                    {
                        price_bookAppQTY = pro_qty
                    }
                    price_book["ApplyQTY"] = Roundvalue3F(price_bookAppQTY)
                    return  price_book
                }
                else
                {
                    // No same-product line and no selected line were found. ApplyQTY becomes the
                    // cap minus the other lines' quantity, at most pro_qty. With cap 10 and
                    // pro_qty 4: totalQty 4, then 0, so ApplyQTY is 4.
                    totalQty = totalQty - pro_qty
                    price_bookAppQTY = price_bookAppQTY - totalQty
                    if(price_bookAppQTY >= pro_qty)
                    {
                        price_bookAppQTY = pro_qty
                    }
                    price_book["ApplyQTY"] = Roundvalue3F(price_bookAppQTY)
                    return  price_book
                }
            }
        }
        // This returns an empty map when no book matched or it was cleared. It returns a book
        // without ApplyQTY when pro_qty is not above 0 and the edited line holds a different book.
        return price_book
    }
    
}
