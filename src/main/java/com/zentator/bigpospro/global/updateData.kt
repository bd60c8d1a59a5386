/*
 * Recomputes a point-of-sale cart's lines and totals and saves them to the local SQLite tables, or
 * passes the whole update to a joined server when isJoinSever() is true. On the local path,
 * updateMSTCart loads the mst_cart row and hands it to mst_cartDataSetup. That method reprices the
 * mst_cart_detail rows and writes them back, reloads them with joins, and applies promotions, the
 * cart discount, the surcharge, the service charge, the take-away charge and vouchers. It collects
 * the results in one hand-off map. That map goes to UpdateDataInMSTCart, either directly or after
 * a loyalty point API reply. UpdateDataInMSTCart subtracts loyalty, voucher and reward amounts,
 * adds delivery and card charges, rounds the total, updates mst_cart and returns the refreshed
 * cart through RefreshWithDictionary. cartServiceAction confirms a service or take-away charge
 * toggle with the user, runs the update in the background and reports back on the main thread.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.content.DialogInterface
import android.database.DatabaseUtils
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.doAsyncProcess
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.enums.SurchargeEnums
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.getOrSetQRMenuStatus
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.isSportsBusinessTye
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTagNumberEnable
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.RoundingReturn3Digit
import com.zentator.bigpospro.helpers.config.RoundingWith2Decimal
import com.zentator.bigpospro.helpers.config.productQtyTakeAwayCharge
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.getTaxData
import com.zentator.bigpospro.helpers.config.taxDisCalForOrderDiscount
import com.zentator.bigpospro.helpers.config.serviceChargeCal
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.isEnableRounding
import com.zentator.bigpospro.helpers.config.roundingWithSettings
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.toJsonObject
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.helpers.customer.GetCustomerWithTagsDetails
import com.zentator.bigpospro.helpers.loyalty.ogfvoucher.OGFInsertVoucherData
import com.zentator.bigpospro.helpers.loyalty.voucher.VoucherCartData
import com.zentator.bigpospro.helpers.pricebook.PriceBookApplyOnCartArr
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.helpers.promotion.GetPromotionData
import com.zentator.bigpospro.helpers.promotion.PromtoionApplyToItem
import com.zentator.bigpospro.helpers.servicecharge.SreviceChargeEnableOrDisable
import com.zentator.bigpospro.helpers.surcharge.SurchargeCal
import com.zentator.bigpospro.helpers.surcharge.SurchargeTBsDataForcart
import com.zentator.bigpospro.http.loyaltyapi.LoyaltyAPIs
import com.zentator.bigpospro.interfaces.OnAddToCart
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.helpers.cartItemSportBookingDetails
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object updateData {

    /**
     * Entry point for a cart refresh. dataDic must carry cart_id. It may also carry isDragDrop,
     * cartProductId and dineInTAStatus, plus the keys that mst_cartDataSetup reads, because the
     * whole map is passed on. On a joined server, nothing is read or written locally.
     */
    fun updateMSTCart(view: View, context: Context, dataDic: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary? = null) {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForUpdateCartTempData(
                view, context, dataDic,
                object : RefreshWithDictionary {
                    // Relays the server's reply unchanged. When refreshLocal is null, the reply is
                    // dropped.
                    override fun onValuesReceive(str: String, dic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(str, dic)
                    }
                }
            )
            // Without this return, the local recomputation would also run after the request to the
            // server.
            return
        }

        var cartID = checkString(dataDic["cart_id"])
        // A missing isDragDrop key counts as false, so the dine-in/take-away update below is
        // skipped.
        val isDragDrop = if (dataDic.containsKey("isDragDrop")) {
            checkBoolean(dataDic["isDragDrop"])
        } else {
            false
        }
        // The id of the moved cart line. It is only used when isDragDrop is true.
        val selectedCartProductID = if (dataDic.containsKey("cartProductId")) {
            checkString(dataDic["cartProductId"])
        } else {
            ""
        }
        // The new is_take_away value for the moved line. It defaults to 0 when the key is absent.
        val isDineInTakeAwayStatus = if (dataDic.containsKey("dineInTAStatus")) {
            dataDic["dineInTAStatus"].toInteger()
        } else {
            0
        }
        // For a cart id of "-1" or an empty one, the caller still gets exactly one callback, with
        // an empty string and an empty map, so anything waiting for the reply is released.
        if (cartID == "-1" || cartID.isEmpty())
        {
            refreshLocal?.onValuesReceive("", hashMapOf())
            return
        }
        if (isDragDrop)
        {
            SqliteManager.getDataRecordResult("update mst_cart_detail set is_take_away = ${isDineInTakeAwayStatus} where cart_id = $cartID and id=$selectedCartProductID")
        }


        // From here on, cartID holds the SQL text, not the id. mst_cartDataSetup still gets the id
        // through the copied cart_id key.
        cartID = "select * from mst_cart where id = $cartID"
        val cartDicArr = SqliteManager.getSelectResult(cartID)!!
        val tempDataDic: HashMap<String, Any?> = hashMapOf()
        // Works on a copy, so the added tempData key does not show up in the caller's dataDic.
        tempDataDic.putAll(dataDic)
        // The list of mst_cart rows for this id. mst_cartDataSetup uses only its first element.
        tempDataDic["tempData"] = cartDicArr
        // The result from mst_cartDataSetup is passed straight back to the caller's listener.
        updateData.mst_cartDataSetup(view, context, tempDataDic, object : RefreshWithDictionary {
            override fun onValuesReceive(str: String, dic: HashMap<String, Any?>) {
                refreshLocal?.onValuesReceive(str, dic)
            }

        })
    }

    /**
     * Expects tempData (the mst_cart rows) and cart_id. Optional flags are isSplitPayment,
     * isPlaceOrder, isDeliveryOrder and isLoyaltyDataGet, and optional split inputs are
     * split_customer_data, split_grand_Total and split_redeem_points. loyaltyData and
     * item_voucher_barcode are also optional. Every path ends in one of two ways: an empty
     * callback, or passing refreshLocal on to UpdateDataInMSTCart, sometimes after the loyalty API
     * replies.
     */
    fun mst_cartDataSetup(view: View, context: Context, tempdataDict: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary? = null)
    {
        val cartDicArr = checkArrayList(tempdataDict["tempData"])
        val cartID = checkString(tempdataDict["cart_id"])
        // Fixed at true, so every product detail lookup in this method asks for data without
        // images.
        val isWithoutImg = true
        val isSplitOrder = checkBoolean(tempdataDict["isSplitPayment"])
        val loyaltyData = checkHashMap(tempdataDict["loyaltyData"])
        // The split customer's map. When it is not empty, it replaces the cart's customer, redeem
        // points and grand total in the loyalty request further down.
        val spliteRoundingAmount = checkHashMap(tempdataDict["split_customer_data"])
        val spliteGrandTotal = checkString(tempdataDict["split_grand_Total"])
        val spliteRedeemPointAmount = checkString(tempdataDict["split_redeem_points"])
        val isPOSPaymentScreen = checkBoolean(tempdataDict["isPlaceOrder"])
        var isLoyaltyDataGet = checkBoolean(tempdataDict["isLoyaltyDataGet"])
        var isDeliveryOrder = checkBoolean(tempdataDict["isDeliveryOrder"])
        // Collects CustomerData, ItemCount, CartDetail and, for split orders, AllPromotionData.
        // UpdateDataInMSTCart copies this map and uses it as the base of the result it returns.
        val tempDic = HashMap<String, Any?>()


        // Runs before the cart row is checked, so it happens even when no mst_cart row exists.
        VoucherCartData().checkVoucherItemRemoveORnot(view, context, cartID)
        // With no cart row, every step below is skipped and the method ends with an empty
        // callback.
        if (cartDicArr.size > 0)
        {
            val cartDic = checkHashMap(cartDicArr[0])
            val isQrMenu = checkString(cartDic["is_qr_menu"]) == "1"

            // order_from "4" marks a delivery order
            if (checkString(cartDic["order_from"]) == "4")
            {
                isDeliveryOrder = true
            }
            val surchargeTBsData = SurchargeTBsDataForcart()
            // Non-delivery orders ask for the surcharge list with an empty surcharge_id. Only
            // delivery orders filter by the surcharge stored on the cart.
            var cartSurcharge_id = checkString(cartDic["surcharge_id"])
            if (isDeliveryOrder == false)
            {
                cartSurcharge_id = ""
            }
            val surchargeListData = surchargeTBsData.getSurchargeListData(hashMapOf("created_at" to checkString(cartDic["created_at"]) as Any, "isQRMenu" to isQrMenu as Any, "isDeliveryOrder" to isDeliveryOrder as Any, "surcharge_id" to cartSurcharge_id as Any))
            var customerData: HashMap<String, Any?> = HashMap()
            // The customer comes from the split customer data when it is present, otherwise from
            // the cart's user_id when that is not "-1". With neither, customerData stays empty,
            // which later also turns off point redemption.
            if (spliteRoundingAmount.size > 0)
            {
                customerData = GetCustomerWithTagsDetails.getData(view, context, hashMapOf(
                    "user_id" to checkString(spliteRoundingAmount["id"],  "-1") as Any,
                    "terminalid" to checkString(spliteRoundingAmount["terminalid"]) as Any
                ))
            }
            else
            {
                if (checkString(cartDic["user_id"], "-1") != "-1")
                {
                    customerData = GetCustomerWithTagsDetails.getData(view, context, hashMapOf(
                        "user_id" to checkString(cartDic["user_id"],  "-1") as Any,
                        "terminalid" to checkString(cartDic["customer_terminal"]) as Any
                    ))

                }

            }
            // Stored in the result even when empty, so callers always find a CustomerData key.
            tempDic["CustomerData"] = customerData
            val settingData = getSettingDataInJSON()
            var sp_cart_pro = "select * from mst_cart_detail where cart_id = $cartID"
            // The !! makes a null query result throw here instead of being treated as an empty
            // cart.
            var cartDetailArr = SqliteManager.getSelectResult(sp_cart_pro)!!
            // A cart without lines gets an empty callback, and its mst_cart totals are not
            // rewritten.
            if (cartDetailArr.size == 0)
            {
                refreshLocal?.onValuesReceive("", hashMapOf())
                return
            }

            var isTypeItemTakeAwayCharge = false
            var takeAwayCharge = "0.0"
            var takeAwayChargeItem = "0.0"
            var isTakeAwayCharge = false
            // Retail businesses never get a take-away charge. Otherwise the branch row must have
            // takeaway_charge = 1 and status = 1.
            if (context.checkRetail() == false)
            {
                sp_cart_pro = "select * from branch where takeaway_charge = 1  and status = 1 and id = ${checkString(getBranchData()["id"])}"
                val takeAwayDataArr = SqliteManager.getSelectResult(sp_cart_pro)!!
                if (takeAwayDataArr.size > 0)
                {
                    val takeAwayDic = checkHashMap(takeAwayDataArr[0])

                    // When takeaway_charge_applicable is "1", the amount is charged per item and
                    // the whole-bill charge stays 0. Otherwise the same amount becomes a single
                    // whole-bill charge, and the per-item amount is 0.
                    if (checkString(takeAwayDic["takeaway_charge_applicable"]) == "1")
                    {
                        takeAwayChargeItem = checkString(takeAwayDic["takeaway_charge_amount"], "0")
                        takeAwayCharge = "0.0"
                        isTypeItemTakeAwayCharge = true
                    }
                    else
                    {
                        takeAwayCharge = checkString(takeAwayDic["takeaway_charge_amount"], "0")
                        takeAwayChargeItem = "0.0"
                        isTypeItemTakeAwayCharge = false
                    }

                    // Records that the branch has some take-away charge. UpdateDataInMSTCart reads
                    // this flag together with isTypeItemTakeAwayCharge.
                    isTakeAwayCharge = true

                }
                else
                {
                    takeAwayChargeItem = "0.0"
                    takeAwayCharge = "0.0"
                    isTypeItemTakeAwayCharge = false
                    isTakeAwayCharge = false
                }
            }
            else
            {
                takeAwayChargeItem = "0.0"
                takeAwayCharge = "0.0"
                isTypeItemTakeAwayCharge = false
                isTakeAwayCharge = false
            }
            // First pass: lines whose product_id is not "0" get a ProductDetail map from
            // ProductVariants. Lines with product_id "0" are left as stored.
            for (i in 0 until cartDetailArr.size)
            {
                val cartproductDic = checkHashMap(cartDetailArr[i])
                if (checkString(cartproductDic["product_id"]) != "0")
                {
                    val productDetail = ProductVariants.AddCartProductDetail(view,context,hashMapOf("Product_Id" to checkString(cartproductDic["product_id"]) as Any, "STR_CART_ID" to checkString(cartproductDic["id"]) as Any,"withoutImg" to isWithoutImg))
                    if (checkString(cartproductDic["is_take_away"]) == "1")
                    {
                        // Per-item charge = per-item amount × the quantity that
                        // productQtyTakeAwayCharge returns, rounded to two decimals. For example,
                        // 2.00 × 3 gives 6.00.
                        val perItemCharege = Roundvalue2F(takeAwayChargeItem.anyDouble()!! * cartproductDic.productQtyTakeAwayCharge()!!.toDouble())
                        productDetail["per_item_takeaway_charge"] = perItemCharege
                    }
                    cartproductDic["ProductDetail"] = productDetail
                    cartDetailArr[i] = cartproductDic
                }
            }
            // A new list that holds the same line maps. It keeps the ProductDetail maps from this
            // pass so they can be merged back after the lines are reloaded from the database.
            val cartItemDicArr = ArrayList(cartDetailArr)

            // The price book is applied to the current lines. Its result is only used for the
            // write-back loop below, which delivery orders skip entirely, so their stored prices
            // and taxes are kept.
            val priceBookItemArr = PriceBookApplyOnCartArr.ApplyPriceBook(cartDetailArr, customerData, false)
            // Ends up as the first tax id found with a positive tax. It is used to load the tax
            // row that is returned as taxData.
            var taxID = ""
            if (isDeliveryOrder == false)
            {
                for (i in 0 until priceBookItemArr.size)
                {
                    val cartitemData = checkHashMap(priceBookItemArr[i])
                    // There are three branches. Ordinary products (product_id not "0" and
                    // barcode_type not "2") are fully repriced. Lines with product_id "0" only get
                    // their take-away charge refreshed. barcode_type "2" lines get their charge
                    // and tax refreshed.
                    if (checkString(cartitemData["product_id"]) != "0" && checkString(cartitemData["barcode_type"]) != "2")
                    {
                        // A copy, so the changes below leave the ProductDetail map stored in the
                        // line untouched.
                        val productDetail = HashMap(checkHashMap(cartitemData["ProductDetail"]))
                        productDetail["priceBookQTY"] = checkString(cartitemData["priceBookQTY"])
                        productDetail["Qty"] = checkString(cartitemData["product_qty"])
                        val itemPriceBook = checkHashMap(cartitemData["price_book"])
                        // Stays -1.0 for every line except pricing_type "3". It is written to
                        // selling_price in every case.
                        var originalPrice = -1.0
                        // pricing_type "3" lines are priced from the line's own selling_price
                        // instead of the product's price. Tax is recalculated only when the line's
                        // tax_id is not -1 and matches the product's tax_data id. Otherwise the
                        // tax fields are set to rate 0 and id "-1".
                        if (checkString(productDetail["pricing_type"]) == "3")
                        {
                            val updated_price = checkString(cartitemData["selling_price"],  "0")

                            productDetail["price_before_tax"] = updated_price
                            val taxData = checkHashMap(productDetail["tax_data"])
                            if (cartitemData["tax_id"].anyDouble()!! != -1.0 && checkString(taxData["id"]) == checkString(cartitemData["tax_id"]))
                            {
                                productDetail["tax_rate"] = checkString(taxData["rate"])
                                productDetail["tax_id"] = checkString(taxData["id"])
                                productDetail["rate"] = checkString(taxData["rate"])
                                val taxValue1 = taxCal(updated_price.anyDouble()!!, taxData["rate"].anyDouble()!!, cheTaxInclusive(settingData))
                                // With tax-inclusive settings, the entered price already contains
                                // the tax. For example, if taxCal returns 10 for 110, the line
                                // gets price_before_tax 100 and price_after_tax 110. Without
                                // inclusive tax, 100 entered with a tax of 10 becomes 100 and 110.
                                if (cheTaxInclusive(settingData))
                                {
                                    val beforeTax = (updated_price.anyDouble()!! - taxValue1).toDouble()
                                    productDetail["price_before_tax"] = beforeTax
                                    productDetail["price_after_tax"] = updated_price.anyDouble()!!
                                }
                                else
                                {
                                    productDetail["price_before_tax"] = updated_price.anyDouble()!!
                                    val afterTax = (updated_price.anyDouble()!! + taxValue1).toDouble()
                                    productDetail["price_after_tax"] = afterTax
                                }
                            }
                            else
                            {
                                productDetail["tax_rate"] = "0.0"
                                productDetail["tax_id"] = "-1"
                                productDetail["rate"] = "0.0"
                            }

                            originalPrice = updated_price.anyDouble()!!
                        }
                        // The returned list is read by position. Element 0 is the line's price,
                        // which is written to product_price. Element 1 is the tax value and
                        // element 2 is the tax id. Any element that is missing leaves 0.0, 0.0 or
                        // "" in place.
                        val itemPriceAndTax = HelperClass.getSubPriceorTax(productDetail, customerData, false, itemPriceBook)

                        var subPrice = 0.0
                        var taxValue = 0.0
                        var tax_id_sesson = ""
                        if (itemPriceAndTax.size > 0)
                        {
                            subPrice = itemPriceAndTax[0].anyDouble()!!.RoundingReturn3Digit()
                        }
                        if (itemPriceAndTax.size > 1)
                        {
                            taxValue = itemPriceAndTax[1].anyDouble()!!
                        }
                        if (itemPriceAndTax.size > 2)
                        {
                            tax_id_sesson = checkString(itemPriceAndTax[2])
                        }
                        // The unit price is the line price divided by product_qty. For example,
                        // 30.0 for 3 units is stored as product_net_price 10.0.
                        val netPriceVal = (subPrice.toString().anyDouble()!! / cartitemData["product_qty"].anyDouble()!!).toDouble()
                        val updateCartIdentifier = checkString(cartitemData["id"])
                        var productName = checkString(productDetail["name"])
                        if (productName.isEmpty())
                        {
                            productName = checkString(cartitemData["product_name"])
                        }
                        // The name is run through replaceQuate because the update statement places
                        // it inside single quotes.
                        productName = productName.replaceQuate()
                        val unit = checkString(productDetail["unit_name"])
                        val cost = checkString(productDetail["cost"])
                        val printertag = checkString(productDetail["product_printer_tag"])

                        val productpoints = productDetail["product_point"].anyDouble()
                        val quantint = cartitemData["product_qty"].anyDouble()!!
                        // Total points are the per-unit points times the quantity. For example, 5
                        // points × 2 units gives 10.
                        val totalPropoints = productpoints!! * quantint
                        // Only the first line that has a positive tax sets taxID. Later lines do
                        // not change it.
                        if (taxID.isEmpty() && taxValue > 0.0)
                        {
                            taxID = tax_id_sesson
                        }
                        // When the is_redeem_enable setting is "0", pricing_type "2" lines are
                        // deleted from the cart and skipped. Because of that, they are missing
                        // from the reload below and from all totals.
                        if (checkString(settingData["is_redeem_enable"]) == "0")
                        {
                            if (checkString(productDetail["pricing_type"]) == "2")
                            {
                                val spDeleteItem = "delete from mst_cart_detail where mst_cart_detail.id = ${checkString(cartitemData["id"])}"

                                SqliteManager.getDataRecordResult(spDeleteItem)
                                continue
                            }
                        }
                        val takeAwayChargeApply = checkString(cartitemData["is_take_away"]) == "1"
                        var item_takeAway_Charge = "0.0"
                        if (takeAwayChargeApply)
                        {
                            // Recomputed from the price-booked line with the same formula as the
                            // first pass, so the stored charge follows the current quantity.
                            item_takeAway_Charge = Roundvalue2F(takeAwayChargeItem.anyDouble()!! * cartitemData.productQtyTakeAwayCharge()!!.toDouble())

                        }
                        // Writes the repriced values back so the joined reload below reads them.
                        // Lines that are not pricing_type "3" get selling_price -1.0.
                        val strUpdateCartQuery = "UPDATE mst_cart_detail set tax_id = ${DatabaseUtils.sqlEscapeString(tax_id_sesson)},tax_value = '$taxValue',product_price=$subPrice,product_name='$productName',item_unit=${DatabaseUtils.sqlEscapeString(unit)},cost=${DatabaseUtils.sqlEscapeString(cost)},product_printer_tag=${DatabaseUtils.sqlEscapeString(printertag)},product_net_price=$netPriceVal ,product_points=$productpoints,product_total_points=$totalPropoints,per_item_takeaway_charge=$item_takeAway_Charge,selling_price=$originalPrice  where mst_cart_detail.id = $updateCartIdentifier"
                        SqliteManager.getDataRecordResult(strUpdateCartQuery)
                    }
                    else if (checkString(cartitemData["product_id"]) == "0")
                    {
                        // Lines without a product keep their stored price and tax. Only
                        // per_item_takeaway_charge is refreshed.
                        var item_takeAway_Charge = "0.0"
                        if (checkString(cartitemData["is_take_away"]) == "1")
                        {
                            item_takeAway_Charge = (Roundvalue2F(takeAwayChargeItem.anyDouble()!! * cartitemData.productQtyTakeAwayCharge()!!.toDouble()))

                        }
                        val spStr = "UPDATE mst_cart_detail set per_item_takeaway_charge=${item_takeAway_Charge}  where mst_cart_detail.id = ${checkString(cartitemData["id"])}"

                        val spArray = SqliteManager.getDataRecordResult(spStr)
                        print(spArray)

                    }
                    else if (checkString(cartitemData["barcode_type"]) == "2")
                    {
                        // For barcode_type "2" lines, product_qty is a weight. The tax from
                        // getSubPriceorTax is multiplied by it. For example, a tax of 0.5 at a
                        // weight of 1.2 stores tax_value 0.6.
                        val weight = cartitemData["product_qty"].anyDouble()!!
                        var item_takeAway_Charge = "0.0"
                        if (checkString(cartitemData["is_take_away"]) == "1")
                        {
                            item_takeAway_Charge = (Roundvalue2F(takeAwayChargeItem.anyDouble()!! * cartitemData.productQtyTakeAwayCharge()!!.toDouble()))

                        }
                        val productDetail = checkHashMap(cartitemData["ProductDetail"])
                        productDetail["per_item_takeaway_charge"] = item_takeAway_Charge
                        val itemPriceAndTax = HelperClass.getSubPriceorTax(productDetail, customerData, false)
                        val taxValue = itemPriceAndTax[1].anyDouble()!!
                        val tax_id_sesson = checkString(itemPriceAndTax[2])

                        val totalTax = (weight * taxValue).toDouble()
                        if (taxID.isEmpty() && totalTax > 0.0)
                        {
                            taxID = tax_id_sesson
                        }

                        val spStr = "UPDATE mst_cart_detail set per_item_takeaway_charge=${item_takeAway_Charge},tax_id=${tax_id_sesson}, tax_value=$totalTax  where mst_cart_detail.id = ${checkString(cartitemData["id"])}"

                        SqliteManager.getDataRecordResult(spStr)
                    }
                }
            }
            // Reloads the lines with tax rate and code, pricing_type and product tags. It also
            // adds the category ids joined by group_concat and is_editable, which is 1 only when
            // no kds_order row with a product_status other than '0' exists for the line. GROUP BY
            // keeps one row per line even when a product has several categories.
            sp_cart_pro = "SELECT mst_cart_detail.*,tax.rate as tax_rate,tax.code as tax_name,group_concat( product_product_category.category_id) as category_ids,products.product_tags as products_tags,products.pricing_type,case when kds_order.id is null or kds_order.id == '' then 1 else 0 end as is_editable FROM mst_cart_detail left join kds_order on kds_order.cart_id = mst_cart_detail.cart_id and kds_order.cart_detail_id == mst_cart_detail.id and kds_order.product_status is not '0'  left join product_product_category on product_product_category.product_id = mst_cart_detail.product_id and product_product_category.status = 1 left join products on products.id = mst_cart_detail.product_id left join tax on tax.id = mst_cart_detail.tax_id WHERE mst_cart_detail.cart_id = $cartID GROUP BY mst_cart_detail.id"
            // Split orders outside the payment screen also load the primary image's base64 and
            // products.price_before_tax.
            if (isSplitOrder == true && isPOSPaymentScreen == false)
            {
                sp_cart_pro = "SELECT mst_cart_detail.*,product_image.base64,products.price_before_tax,tax.rate as tax_rate,tax.code as tax_name,products.pricing_type,group_concat( product_product_category.category_id) as category_ids,products.product_tags as products_tags,case when kds_order.id is null or kds_order.id == '' then 1 else 0 end as is_editable FROM mst_cart_detail left join kds_order on kds_order.cart_id = mst_cart_detail.cart_id and kds_order.cart_detail_id == mst_cart_detail.id and kds_order.product_status is not '0' left join product_image on product_image.product_id = mst_cart_detail.product_id and product_image.is_primary = 1 and product_image.status = 1 left join products on products.id = mst_cart_detail.product_id left join tax on tax.id = mst_cart_detail.tax_id left join product_product_category on product_product_category.product_id = mst_cart_detail.product_id and product_product_category.status = 1 WHERE mst_cart_detail.cart_id in ($cartID) GROUP by mst_cart_detail.id"
            }

            cartDetailArr = SqliteManager.getSelectResult(sp_cart_pro)!!
            // Voucher and reward rows are loaded once here. The per-line loop, the totals and the
            // hand-off map all use these same lists.
            val voucherData = VoucherCartData().getCartItemVoucherData(hashMapOf("cart_id" to cartID))
            val ogfRewardData = OGFInsertVoucherData().getCartItemOGFRewardData(cartID)
            for (i in 0 until cartDetailArr.size)
            {
                val cartDetailResDic = checkHashMap(cartDetailArr[i])
                // Lines that isOpenPrice() accepts are reset to their selling_price. Tax is
                // recomputed from that price, in the same way as for the pricing_type "3" lines
                // above, when the line's tax_id matches its tax_data id.
                if (cartDetailResDic.isOpenPrice())
                {
                    cartDetailResDic["price_before_tax"] = checkString(cartDetailResDic["selling_price"], "0")

                    val taxData = checkHashMap(cartDetailResDic["tax_data"])
                    if (cartDetailResDic["tax_id"].anyDouble()!! != -1.0 && checkString(taxData["id"]) == checkString(cartDetailResDic["tax_id"]))
                    {
                        cartDetailResDic["tax_rate"] = checkString(taxData["rate"])
                        cartDetailResDic["tax_id"] = checkString(taxData["id"])
                        cartDetailResDic["rate"] = checkString(taxData["rate"])
                        val taxValue1 = taxCal(checkString(cartDetailResDic["selling_price"], "0").anyDouble()!!, taxData["rate"].anyDouble()!!, cheTaxInclusive(settingData))
                        if (cheTaxInclusive(settingData))
                        {
                            cartDetailResDic["price_before_tax"] = checkString(cartDetailResDic["selling_price"], "0").anyDouble()!! - taxValue1
                            cartDetailResDic["price_after_tax"] = checkString(cartDetailResDic["selling_price"], "0").anyDouble()!!
                        }
                        else
                        {
                            cartDetailResDic["price_before_tax"] = checkString(cartDetailResDic["selling_price"], "0").anyDouble()!!
                            cartDetailResDic["price_after_tax"] = checkString(cartDetailResDic["selling_price"], "0").anyDouble()!! + taxValue1
                        }
                    }
                }
                var productDetail: HashMap<String, Any?>
                // Lines found in the first pass merge their earlier ProductDetail with the
                // reloaded columns. Keys are copied from ProductDetail first and then from the
                // row, so the database values win on any key both contain. Any other line has its
                // detail loaded fresh.
                val matchedCartItems = cartItemDicArr.filter { checkString(it["id"]).equals(checkString(cartDetailResDic["id"])) }
                if (matchedCartItems.isEmpty())
                {
                    productDetail = ProductVariants.GetProduct_detail_with_option(view, context, cartDetailResDic, isWithoutImg, null)
                }
                else
                {
                    val productDetailDict = checkHashMap(checkHashMap(matchedCartItems[0])["ProductDetail"])
                    val userDic = HashMap<String, Any?>()
                    for ((key, value) in productDetailDict)
                    {
                        userDic[key] = value
                    }
                    for ((key, value) in cartDetailResDic)
                    {
                        // append or replace the value
                        userDic[key] = value
                    }
                    productDetail = userDic
                }


                // Vouchers are matched to a line through mst_cart_details_id. The full matching
                // list is attached to the line, and the redeem quantity is read from the first
                // match.
                val voucherDataFilter = voucherData.filter { checkString(it["mst_cart_details_id"]) == checkString(cartDetailResDic["id"]) }
                if (voucherDataFilter.isNotEmpty())
                {
                    val vouchersData = checkHashMap(voucherDataFilter[0])
                    productDetail.put("voucher_data", voucherDataFilter)
                    val redeemQty = vouchersData["redeem_quantity"].anyDouble()!!
                    if (redeemQty > 0)
                    {
                        val quantity = productDetail["product_qty"].anyDouble()!!
                        // The unit price includes the line's tax only when tax-inclusive pricing
                        // is on. For example, product_price 20 for 4 units with a redeem quantity
                        // of 1 stores voucher_amount 5.0.
                        val price = productDetail["product_price"].anyDouble()!! + (if (cheTaxInclusive(settingData)) productDetail["tax_value"].anyDouble()!! else 0.0)
                        val itemPrice = ((price / quantity) * redeemQty)
                        val sp_edit =
                            "update mst_cart_voucher_item_details set voucher_amount = $itemPrice where cart_id = $cartID and mst_cart_details_id = ${checkString(cartDetailResDic["id"])}"
                        SqliteManager.getDataRecordResult(sp_edit)
                    }
                }
                val priceBookId = HelperClass.getPriceBook(productDetail, customerData)
                // isPriceBook is set only when the recalculated price equals the stored
                // product_net_price. When they differ, the key keeps whatever value it already
                // had.
                if ((HelperClass.getSubPriceorTax(productDetail, customerData, true).get(0)).anyDouble() == (cartDetailResDic["product_net_price"]).anyDouble())
                {
                    productDetail["isPriceBook"] = if (priceBookId.size > 0) "1" else "0"
                }
                cartDetailArr[i] = productDetail

            }
            // The price book is applied again to the merged lines, so the list used for the totals
            // carries price book data. Sports businesses also get booking details attached.
            cartDetailArr = PriceBookApplyOnCartArr.ApplyPriceBook(cartDetailArr, customerData, false)
            if (isSportsBusinessTye())
            {
                cartDetailArr = cartItemSportBookingDetails(cartDetailArr)
            }
            var cond_id = checkString(cartDic["order_promotion_ids"])

            var item_promotion_ids = checkString(cartDic["item_promotion_ids"])
            // Split orders load promotions without stored promotion ids. Delivery orders load no
            // promotions at all, so both promotion lists below stay empty.
            if (isSplitOrder == true)
            {
                cond_id = ""

                item_promotion_ids = ""
            }
            var allPromotionData: HashMap<String, Any?> = HashMap()
            if (isDeliveryOrder == false)
            {
                allPromotionData = GetPromotionData().getData(context, hashMapOf("created_at" to checkString(cartDic["created_at"]) as Any, "promotionApplyType" to "" as Any, "order_promotion_ids" to cond_id as Any, "item_promotion_ids" to item_promotion_ids as Any, "promotionType" to "" as Any ))
            }

            val promotionItemArr = checkArrayListToHashMap(allPromotionData["itempromotionData"])
            val promotionOrderArr = checkArrayListToHashMap(allPromotionData["orderpromotionData"])

            val cartItemArr: ArrayList<HashMap<String, Any?>>
            // Split orders skip item promotions, and cartItemArr is the same list object as
            // cartDetailArr. Other orders get a new list returned by the item promotion step, and
            // that list becomes CartDetail.
            if (isSplitOrder)
            {
                tempDic["ItemCount"] = "${cartDetailArr.count()}"
                tempDic["CartDetail"] = cartDetailArr
                tempDic["AllPromotionData"] = allPromotionData
                cartItemArr = cartDetailArr
            }
            else
            {
                tempDic["ItemCount"] = "${cartDetailArr.count()}"
                val tempDataToApplyPromotion = HashMap<String, Any?>()
                tempDataToApplyPromotion["cartData"] = hashMapOf("CartDetail" to cartDetailArr as Any, "CustomerData" to customerData as Any, "item_promotion_ids" to item_promotion_ids as Any)
                tempDataToApplyPromotion["OrderAomount"] = 0.0
                tempDataToApplyPromotion["tempPromotionData"] = promotionItemArr
                tempDataToApplyPromotion["settingData"] = settingData
                tempDataToApplyPromotion["isFullOrder"] = false
                tempDataToApplyPromotion["isSpliteOrder"] = false
                tempDataToApplyPromotion["isCheckPromotion"] = false
                val itemPromotionData = PromtoionApplyToItem().ApplyPromotiononProduct(tempDataToApplyPromotion)
                cartItemArr = ArrayList(checkArrayList(itemPromotionData["cartData"]))

                tempDic["CartDetail"] = cartItemArr
            }
            val isTaxinclusive = cheTaxInclusive(settingData)

            // On a non-split order, or on the payment screen, a fixed-amount line discount
            // (discount_type "1") larger than the after-promotion price is lowered to that price.
            // For example, a discount of 12 on a price of 10 becomes 10. The database is updated
            // only when the order is not split.
            if (isSplitOrder == false || isPOSPaymentScreen == true)
            {
                for (i in 0 until cartItemArr.size)
                {
                    val objcartItem = checkHashMap(cartItemArr[i])
                    val itemPromotionPrice = HelperClass.getdataAfterPromtion(objcartItem, true, false, true, false, isTaxinclusive).get("afterProPrice").anyDouble()!!

                    if (checkString(objcartItem["discount_type"]) == "1")
                    {
                        if (objcartItem["discount"].anyDouble()!! > itemPromotionPrice && isSplitOrder == false)
                        {
                            val sp_cart_edit_pro = "UPDATE mst_cart_detail set discount ='$itemPromotionPrice' where mst_cart_detail.id = ${checkString(objcartItem["id"])}"
                            SqliteManager.getDataRecordResult(sp_cart_edit_pro)
                            objcartItem["discount"] = Roundvalue2F(itemPromotionPrice)
                            cartItemArr[i] = objcartItem
                        }
                    }
                }
            }


            // True when at least one take-away line still counts after its discount or promotion.
            // When isShowDis is false, the line counts whatever its price. Otherwise the
            // discounted price (for a discount_type other than empty or "-1") or the
            // after-promotion price must be above 0.
            var isItemTakeAway = false
            for (i in 0 until cartItemArr.size)
            {
                val objcartItem = checkHashMap(cartItemArr[i])
                val itemData = HelperClass.getdataAfterPromtion(objcartItem, false, false, true, isSplitOrder, cheTaxInclusive(settingData))
                val itemPromotionPrice = itemData["afterProPrice"].anyDouble()
                val isShowDis = checkBoolean(itemData["isShowDis"])
                val disCountPrice = itemData["disCountPrice"].anyDouble()
                // While no taxed line has set taxID, the first line whose getTaxData gives a
                // non-empty tax_id fills it.
                if (taxID.isEmpty())
                {
                    val getTaxIDAndTaxValue = objcartItem.getTaxData()
                    taxID = checkString(getTaxIDAndTaxValue["tax_id"])
                }
                if (checkString(objcartItem["is_take_away"]) == "1")
                {
                    if (checkString(objcartItem["discount_type"]).isNotEmpty() && checkString(objcartItem["discount_type"]) != "-1")
                    {
                        if (disCountPrice!! > 0.0 && isShowDis || isShowDis == false)
                        {
                            isItemTakeAway = true
                        }
                    }
                    else
                    {
                        if (itemPromotionPrice!! > 0.0 && isShowDis || isShowDis == false)
                        {
                            isItemTakeAway = true
                        }
                    }
                }

            }

            // The cart's stored surcharge_id is used here as read, even for non-delivery orders,
            // whose list was loaded with an empty id.
            val surchargeID = checkString(cartDic["surcharge_id"])
            val surchargeCal = SurchargeCal()
            val surchargeDicData = surchargeCal.getSurchargeSelectedDic(hashMapOf("surchargeArr" to surchargeListData as Any, "surcharge_id" to surchargeID as Any ))

            // Totals the lines into quantity, subtotal, dine-in subtotal and tax, tax, product
            // points and the chosen surcharge. Each total is read with !!, so a missing one
            // throws.
            val resDic = HelperClass.cartDataTOOrderDetail(hashMapOf("ArrayCart" to cartItemArr as Any, "isSplite" to isSplitOrder as Any, "SettingData" to settingData as Any, "surchargeDic" to surchargeDicData as Any))

            val surchargeDic = checkHashMap(resDic["surchargeDic"])
            val Total_Qty = resDic["Total_Qty"].anyDouble()!!
            val SubTotal = resDic["SubTotal"].anyDouble()!!
            val priceBeforeTax = resDic["subtotal_dine_in"].anyDouble()!!
            val taxBeforeTax = resDic["tax_dine_in"].anyDouble()!!
            var Tax = resDic["tax"].anyDouble()!!
            val producttotalPoints = resDic["prodcutPoints"].anyDouble()!!


            // The order promotion is checked against cartDetailArr, which is the list without item
            // promotions on non-split orders. SubTotal is used as the order amount.
            val tempDataToApplyOrderPromotion = HashMap<String, Any?>()
            tempDataToApplyOrderPromotion["cartData"] = hashMapOf("CartDetail" to cartDetailArr as Any, "CustomerData" to customerData as Any)
            tempDataToApplyOrderPromotion["OrderAomount"] = SubTotal
            tempDataToApplyOrderPromotion["tempPromotionData"] = promotionOrderArr
            tempDataToApplyOrderPromotion["settingData"] = settingData
            tempDataToApplyOrderPromotion["isFullOrder"] = true
            tempDataToApplyOrderPromotion["isSpliteOrder"] = false
            tempDataToApplyOrderPromotion["isCheckPromotion"] = false
            val orderPromotionReturnDic = PromtoionApplyToItem().ApplyPromotiononProduct(tempDataToApplyOrderPromotion)
            var promotionDiscount = 0.0
            var promotionType = ""
            var promotionRate = 0.0
            // Split orders never get an order promotion. A percentage promotion is computed
            // through taxCal as an exclusive rate on SubTotal. An amount-off promotion uses the
            // value as it is. Any other type gives no discount.
            if (orderPromotionReturnDic.count() > 0 && !isSplitOrder)
            {
                val getType = checkString(orderPromotionReturnDic["discount_type"])
                promotionRate = orderPromotionReturnDic["discounted_value"].anyDouble()!!
                if (getType == DiscountType.take_percentage_off)
                {
                    promotionDiscount = taxCal(SubTotal, orderPromotionReturnDic["discounted_value"].anyDouble()!!, false).roundingAnyDouble()

                    promotionType = "1"
                }
                else if (getType == DiscountType.take_amount_off)
                {
                    promotionDiscount = orderPromotionReturnDic["discounted_value"].roundingAnyDouble()

                    promotionType = "2"
                }
                else
                {
                    promotionType = ""
                    promotionDiscount = 0.0
                }
            }
            else
            {
                promotionType = ""
                promotionDiscount = 0.0
                promotionRate = 0.0
            }
            val subTotalWithPromotion = (SubTotal - promotionDiscount)
            // discount as stored on the cart: an amount or a percentage rate
            var discountValue: Double
            var Cart_discount: Double
            // discount_type "1" is a fixed amount, capped at the subtotal after promotion (except
            // on split orders). discount_type "0" is a percentage. For example, 10 on 250 gives
            // Cart_discount 25.00 while discountValue stays 10. discountValue, not Cart_discount,
            // is what UpdateDataInMSTCart writes to mst_cart.discount.
            if (checkString(cartDic["discount_type"]) == "1")
            {
                // Cart Discount
                var cart_discount = cartDic["discount"].anyDouble()!!
                if (cart_discount > subTotalWithPromotion && !isSplitOrder)
                {
                    cart_discount = subTotalWithPromotion
                }
                discountValue = cart_discount
                Cart_discount = cart_discount
            }
            else if (checkString(cartDic["discount_type"]) == "0")
            {
                val onePercent = subTotalWithPromotion / 100
                Cart_discount = RoundingWith2Decimal(onePercent * cartDic["discount"].anyDouble()!!)
                discountValue = cartDic["discount"].anyDouble()!!
            }
            else
            {
                Cart_discount = 0.0
                discountValue = 0.0
            }
            Cart_discount = Roundvalue2F(Cart_discount).anyDouble()!!
            var surchargeDataDic: HashMap<String, Any?> = HashMap()
            var surchargeAmount = 0.0
            // A surcharge is computed only when a surcharge list was loaded. The service charge
            // passed in is 0, so the surcharge base does not include it.
            if (surchargeListData.count() > 0)
            {
                val surchargeData = hashMapOf<String, Any?>()
                val surchargeAmountCal = SurchargeCal()
                surchargeData["surcharge_id"] = surchargeID
                surchargeData["subtotal"] = SubTotal
                surchargeData["promotionDiscount"] = promotionDiscount
                surchargeData["Cart_discount"] = Cart_discount
                surchargeData["serviceCharge"] = 0.0
                surchargeData["surchargeDic"] = surchargeDic
                surchargeDataDic = surchargeAmountCal.getSurgchargeData(surchargeData)
                surchargeAmount = surchargeDataDic["surcharge_amount"].anyDouble()!!
            }
            var tax_id_sesson: String? = null



            // When no line gives a tax id, taxData stays an empty list.
            if (taxID.isNotEmpty())
            {
                tax_id_sesson = taxID
            }

            var taxData: ArrayList<HashMap<String, Any?>> = ArrayList()
            if (tax_id_sesson != null)
            {

                taxData = SqliteManager.getSelectResult("SELECT * from tax where id = $tax_id_sesson") ?: ArrayList()
            }
            // isOrderSurcharge is only put in the map when surcharge_order_mode equals ALL_ORDER.
            // Otherwise the key is absent from what taxDisCalForOrderDiscount receives.
            val isOrderSurcharge = checkString(surchargeDic["surcharge_apply_to"]) == SurchargeEnums.SurchargeOrderType.ALL_ORDER.rawValue
            val surChargeData = hashMapOf<String, Any?>()

            surChargeData["SubTotalWithPromotion"] = subTotalWithPromotion

            surChargeData["Cart_discount"] = Cart_discount

            surChargeData["SubTotal"] = SubTotal

            surChargeData["surcharge_amount"] = surchargeAmount

            surChargeData["surcharge_subtotal"] = checkString(surchargeDic["surcharge_subtotal"])

            if (checkString(surchargeDic["surcharge_order_mode"]) == SurchargeEnums.SurchargeOrderType.ALL_ORDER.rawValue)
            {
                surChargeData["isOrderSurcharge"] = isOrderSurcharge

            }

            surChargeData["tax_apply_subtotal"] = checkString(surchargeDic["tax_apply_subtotal"])

            surChargeData["tax_apply_surcharge_subtotal"] = checkString(surchargeDic["tax_apply_surcharge_subtotal"])

            // Recomputes the order tax after the promotion, the cart discount and the surcharge,
            // using the subtotal and surcharge settings collected above.
            val tex = Tax.taxDisCalForOrderDiscount(surChargeData)
            //Convert to valid number to avoid NaN
            Tax = if (tex.isNaN()) 0.0 else tex

            // Redemption needs all three: a customer, the is_redeem_enable setting set to "1", and
            // the customer's is_member set to "1".
            var isRedeemEnable = false

            var isEnableRedeemPoint = false
            var isMemeber = "0"
            if (customerData.count() > 0)
            {
                if (checkString(settingData["is_redeem_enable"]) == "1")
                {
                    isEnableRedeemPoint = true
                }
                if (checkString(customerData["is_member"]) == "1")
                {
                    isMemeber = "1"

                }
                if (isEnableRedeemPoint && isMemeber == "1")
                {
                    isRedeemEnable = true

                }
            }

            // A whole-bill take-away charge stays only when some line counts as take-away and the
            // cart's is_take_away_charge is not "1". The status is then "2"; otherwise it is "1"
            // and the charge is 0. In per-item mode, takeAwayCharge is already "0.0", so status
            // "2" still adds nothing.
            var full_bill_takeaway_charge = takeAwayCharge
            var isFullTakeAwayCharge = false
            if (!isItemTakeAway)
            {
                full_bill_takeaway_charge = "0.0"
            }
            else
            {
                if (checkString(cartDic["is_take_away_charge"]) != "1")
                {
                    isFullTakeAwayCharge = true
                }
            }
            var full_bill_takeaway_charge_status = "1"
            if (isFullTakeAwayCharge)
            {
                full_bill_takeaway_charge_status = "2"
            }
            if (full_bill_takeaway_charge_status == "1")
            {
                full_bill_takeaway_charge = "0.0"
            }

            // Saved as is_take_away_charge. It is the status only when a take-away line exists;
            // otherwise it is empty.
            var itemTakeAwayCharge = ""
            if (isItemTakeAway)
            {
                itemTakeAwayCharge = full_bill_takeaway_charge_status
            }
            else
            {
                itemTakeAwayCharge = ""
            }




            var deliveryFees = 0.0
            var deliveryDic: HashMap<String, Any?> = HashMap()
            // Only delivery-type carts read fees, and only from the first delivery details row.
            // Other carts keep 0.
            if (checkString(cartDic["order_from"]) == OrderFromEnums.DELIVERY_ORDER.orderFrom)
            {
                val sp_sql = "select * from mst_cart_delivery_details where cart_id = $cartID"

                val deliveryData = SqliteManager.getSelectResult(sp_sql)!!
                if (deliveryData.size > 0)
                {
                    deliveryDic = checkHashMap(deliveryData[0])

                    deliveryFees = deliveryDic["delivery_fees"].anyDouble()!!
                }
            }

            var is_service_charge = "2"
            var total_service_charge = 0.0
            var serviceCharge = 0.0

            // When the cart's is_service_charge is empty or "2", the state is "2". Any other value
            // becomes "1". With the setting off, the state is "2" and there is no charge.
            if (checkString(settingData["enable_service_charge"]) == "1")
            {
                val cartServiceCharge = checkString(cartDic["is_service_charge"])
                if (cartServiceCharge != "2" && cartServiceCharge.isNotEmpty())
                {
                    is_service_charge = "1"
                }
                else
                {
                    is_service_charge = "2"
                }
                total_service_charge = settingData["total_service_charge"].anyDouble()!!

                // the service charge is only calculated while the cart state is not "1"
                if (is_service_charge != "1")
                {
                    val getServiceCharge = HashMap<String, Any?>()
                    getServiceCharge["taxInclusive"] = isTaxinclusive
                    getServiceCharge["SubTotal"] = SubTotal
                    getServiceCharge["Cart_discount"] = Cart_discount
                    getServiceCharge["settingData"] = settingData
                    getServiceCharge["tax"] = Tax
                    getServiceCharge["promotionDiscount"] = promotionDiscount
                    getServiceCharge["subtotal_dine_in"] = priceBeforeTax
                    getServiceCharge["tax_dine_in"] = taxBeforeTax
                    getServiceCharge["surcharge_amount"] = surchargeAmount

                    val serviceChargeDic = serviceChargeCal(getServiceCharge)
                    serviceCharge = serviceChargeDic["serviceCharge"].anyDouble()!!
                    // The service charge's own tax is added to Tax, so both the saved tax and the
                    // grand total include it.
                    Tax = Tax + serviceChargeDic["serviceChargeTax"].anyDouble()!!
                }
                else
                {
                    serviceCharge = 0.0
                    total_service_charge = 0.0
                }

            }
            else
            {
                serviceCharge = 0.0
                total_service_charge = 0.0
                is_service_charge = "2"
            }

            // Inclusive tax is not added because prices already contain it. For example, 100 after
            // promotion − 10 discount + 5 surcharge + 9.5 exclusive tax + 0 service + 2 whole-bill
            // take-away gives 106.5.
            var GrandTotal = ((subTotalWithPromotion - Cart_discount + surchargeAmount) + (if (isTaxinclusive == false) Tax.roundingAnyDouble() else 0.0) + serviceCharge) + full_bill_takeaway_charge.anyDouble()!!
            if (GrandTotal.isNaN())
            {
                GrandTotal = 0.0
            }
            // Only vouchers whose reward_type is "Discount" are used for the totals and passed on.
            val voucther_data = ArrayList<HashMap<String, Any?>>()
            for (i in 0 until voucherData.size)
            {
                val dic = checkHashMap(voucherData[i])
                if (checkString(dic["reward_type"]) == "Discount")
                {
                    voucther_data.add(dic)
                }
            }
            // The hand-off to UpdateDataInMSTCart, which reads each key by name, including the
            // spellings promtoionType and prodcutPoints. grand_total is stored here before
            // vouchers and rewards are taken off, so UpdateDataInMSTCart applies them again to its
            // own copy.
            val tempDataDic = hashMapOf<String, Any?>()
            tempDataDic["delivery_fees"] = deliveryFees
            tempDataDic["surchargeListData"] = surchargeListData
            tempDataDic["surchargeDataDic"] = surchargeDataDic
            tempDataDic["grand_total"] = GrandTotal
            tempDataDic["voucher_data"] = voucther_data
            tempDataDic["ogfRewardData"] = ogfRewardData
            tempDataDic["settingData"] = settingData
            tempDataDic["tempDic"] = tempDic
            tempDataDic["cart_id"] = cartID
            tempDataDic["discount"] = discountValue
            tempDataDic["full_bill_takeaway_charge"] = full_bill_takeaway_charge
            tempDataDic["is_service_charge"] = is_service_charge
            tempDataDic["is_take_away_charge"] = itemTakeAwayCharge
            tempDataDic["serviceCharge"] = serviceCharge
            tempDataDic["SubTotal"] = SubTotal
            tempDataDic["tax"] = Tax
            tempDataDic["Total_Qty"] = Total_Qty
            tempDataDic["total_service_charge"] = total_service_charge
            tempDataDic["isTypeItemTakeAwayCharge"] = isTypeItemTakeAwayCharge
            tempDataDic["isTakeAwayCharge"] = isTakeAwayCharge
            tempDataDic["prodcutPoints"] = producttotalPoints
            tempDataDic["promotionDiscount"] = promotionDiscount
            tempDataDic["promtoionType"] = promotionType
            tempDataDic["promotionRate"] = promotionRate
            tempDataDic["promdic"] = orderPromotionReturnDic
            tempDataDic["ItemCount"] = "${Total_Qty.toInteger()}"
            tempDataDic["isItemTakeAway"] = isItemTakeAway
            tempDataDic["taxData"] = taxData
            tempDataDic["isRedeemEnable"] = isRedeemEnable
            tempDataDic["delivery_details"] = deliveryDic
            if (isDeliveryOrder)
            {
                tempDataDic["isDeliveryOrder"] = true
            }
            val item_voucher_barcode = checkString(tempdataDict["item_voucher_barcode"])
            // On the payment screen for a split order, the split customer map takes the place of
            // the cart customer for the loyalty check below.
            if (isPOSPaymentScreen && isSplitOrder)
            {
                customerData = spliteRoundingAmount
            }
            val redeemPointAmount = cartDic["redeem_point_amount"].anyDouble()!!
            // A fresh loyalty calculation is forced when any of these holds: the total has dropped
            // below the stored redeem amount, points are recorded with no amount, or the stored
            // grand_total is 0 while the redeem amount differs from the new total. Otherwise a
            // positive stored amount is passed on as redeem_point_amount.
            if ((!isLoyaltyDataGet && GrandTotal < redeemPointAmount)
                || (!isLoyaltyDataGet && redeemPointAmount == 0.0 && cartDic["redeem_points"].anyDouble()!! > 0.0)
                || (cartDic["grand_total"].anyDouble()!! == 0.0 && redeemPointAmount != GrandTotal))
            {
                isLoyaltyDataGet = true
            }
            else if (redeemPointAmount > 0.0 && !isLoyaltyDataGet)
            {
                tempDataDic["redeem_point_amount"] = checkString(cartDic["redeem_point_amount"])
            }
            // Reduces the local total by each discount voucher, never below 0, only for the
            // loyalty request's order total. If several Merchant vouchers are present, the last
            // one's barcode is sent.
            var discount_voucher_barcode = ""
            for (i in 0 until voucther_data.size)
            {
                val voucherDic = checkHashMap(voucther_data[i])
                val voucherAmount = voucherDic["voucher_amount"].anyDouble()!!
                if (GrandTotal > voucherAmount)
                {
                    GrandTotal -= voucherAmount
                }
                else
                {
                    GrandTotal = 0.0
                }
                if (checkString(voucherDic["voucher_type"]) == "Merchant")
                {
                    discount_voucher_barcode = checkString(voucherDic["voucher_barcode"])
                }
            }
            // The first OGF reward row's amount is subtracted, and the result never goes below 0.
            val orderGrandTotal: Double
            if (ogfRewardData.size > 0)
            {
                val ogfRewardAmount = ogfRewardData[0]["payment_amount"].anyDouble()!!
                orderGrandTotal = if (GrandTotal > ogfRewardAmount) GrandTotal - ogfRewardAmount else 0.0
            }
            else
            {
                orderGrandTotal = GrandTotal
            }
            var redeemPoints = cartDic["redeem_points"].toInteger()
            var orderGrandTotalValue = Roundvalue2F(orderGrandTotal)
            var customerID = checkString(cartDic["user_id"])
            var customerTerminalID = checkString(cartDic["customer_terminal"])
            // For a split payment, the loyalty request uses the split customer, the split redeem
            // points and the split grand total instead of the cart's values.
            if (spliteRoundingAmount.size > 0)
            {
                customerID = checkString(spliteRoundingAmount["id"])
                customerTerminalID = checkString(spliteRoundingAmount["terminalid"])
                redeemPoints = spliteRedeemPointAmount.toInteger()
                orderGrandTotalValue = spliteGrandTotal
            }
            // The loyalty API is called only when redemption is enabled, a customer exists, no
            // loyaltyData was passed in and a calculation is required. The method returns right
            // away, and the cart is updated only when the API replies.
            if (isRedeemEnable && customerData.size > 0 && loyaltyData.size == 0 && isLoyaltyDataGet)
            {
                val loyaltyRequest = hashMapOf<String, Any>(
                    "customer_id" to customerID,
                    "redeem_point" to redeemPoints,
                    "order_grand_total" to orderGrandTotalValue,
                    "customer_terminal_id" to customerTerminalID,
                    "item_voucher_barcode" to item_voucher_barcode,
                    "discount_voucher_barcode" to discount_voucher_barcode
                )
                LoyaltyAPIs.loyaltyPointCalculation(context, toJsonObject(loyaltyRequest), object : RefreshWithDictionary {
                    override fun onValuesReceive(str: String, dic: HashMap<String, Any?>) {
                        // The API reply becomes LoyaltyData. UpdateDataInMSTCart then subtracts
                        // its redeem entries and writes the new point balance to the customer.
                        tempDataDic["LoyaltyData"] = dic
                        tempDataDic["customer_id"] = customerID
                        tempDataDic["customer_terminal_id"] = customerTerminalID
                        UpdateDataInMSTCart(tempDataDic, refreshLocal)
                    }
                })
            }
            else
            {
                // Loyalty data passed in by the caller is reused instead of calling the API again.
                if (loyaltyData.size > 0)
                {
                    tempDataDic["LoyaltyData"] = loyaltyData
                }
                tempDataDic["customer_id"] = customerID
                tempDataDic["customer_terminal_id"] = customerTerminalID
                UpdateDataInMSTCart(tempDataDic, object : RefreshWithDictionary {
                    override fun onValuesReceive(str: String, dic: HashMap<String, Any?>) {
                        refreshLocal?.onValuesReceive(str, dic)
                    }
                })
            }
            return
        }
        refreshLocal?.onValuesReceive("", hashMapOf())
        return

    }

    /**
     * Finishes a cart update from the map that mst_cartDataSetup built. Loyalty, vouchers,
     * delivery fees, rewards, card charges and rounding are applied in that order to get the final
     * grand total. The method then writes mst_cart and reports the refreshed row, or isUpdate
     * false.
     */
    fun UpdateDataInMSTCart(tempDataDic: HashMap<String, Any?>, refreshLocal: RefreshWithDictionary? = null)
    {

        val isDeliveryOrder = checkBoolean(tempDataDic["isDeliveryOrder"])

        val LoyaltyData = checkHashMap(tempDataDic["LoyaltyData"])
        val customerLoyaltyRedeemData = checkArrayList(LoyaltyData["customerLoyaltyRedeemData"])
        val orderGrandTotal = tempDataDic["grand_total"].roundingAnyDouble()
        val settingData = checkHashMap(tempDataDic["settingData"])
        val tempDic = HashMap<String, Any?>()
        tempDic.putAll(checkHashMap(tempDataDic["tempDic"]))
        val cartID = checkString(tempDataDic["cart_id"])
        val Cart_discount = tempDataDic["discount"].anyDouble()!!
        val full_bill_takeaway_charge = checkString(tempDataDic["full_bill_takeaway_charge"])
        val is_service_charge = checkString(tempDataDic["is_service_charge"])
        val itemTakeAwayCharge = checkString(tempDataDic["is_take_away_charge"])
        val serviceCharge = tempDataDic["serviceCharge"].anyDouble()!!
        val SubTotal = tempDataDic["SubTotal"].anyDouble()!!
        val Tax = tempDataDic["tax"].anyDouble()!!
        val Total_Qty = tempDataDic["Total_Qty"].anyDouble()!!
        val total_service_charge = tempDataDic["total_service_charge"].anyDouble()!!
        val isTypeItemTakeAwayCharge = checkBoolean(tempDataDic["isTypeItemTakeAwayCharge"])
        val isTakeAwayCharge = checkBoolean(tempDataDic["isTakeAwayCharge"])
        val productPoints = tempDataDic["prodcutPoints"].anyDouble()
        val deliveryFees = tempDataDic["delivery_fees"].anyDouble()!!
        val surchargeListData = checkArrayList(tempDataDic["surchargeListData"])
        val surchargeDataDic = checkHashMap(tempDataDic["surchargeDataDic"])
        val deliveryDic = checkHashMap(tempDataDic["delivery_details"])
        val promotionDiscount = tempDataDic["promotionDiscount"].anyDouble()!!
        val promotionType = checkString(tempDataDic["promtoionType"])
        val promotionRate = tempDataDic["promotionRate"].anyDouble()!!
        val promotionDic = checkHashMap(tempDataDic["promdic"])
        val ItemCount = tempDataDic["ItemCount"].toInteger()
        val isItemTakeAway = checkBoolean(tempDataDic["isItemTakeAway"])
        val taxData = checkArrayList(tempDataDic["taxData"])
        val isRedeemEnable = checkBoolean(tempDataDic["isRedeemEnable"])

        var loyalty_points = 0.0

        // With loyalty data, the redeemed amount is the sum of type_redeem_point across
        // customerLoyaltyRedeemData. Without it, the stored redeem_point_amount is used, but only
        // when the customer id is set and not "-1".
        if (LoyaltyData.count() > 0)
        {
            for (i in 0 until customerLoyaltyRedeemData.count())
            {
                val dic = checkHashMap(customerLoyaltyRedeemData[i])
                loyalty_points = loyalty_points + dic["type_redeem_point"].anyDouble()!!
            }
        }
        else
        {
            var redeem_point_amount = 0.0
            val customer_id = checkString(tempDataDic["customer_id"])
            if (customer_id.isNotEmpty() && customer_id != "-1")
            {
                redeem_point_amount = tempDataDic["redeem_point_amount"].anyDouble()!!
            }
            loyalty_points = redeem_point_amount
        }
        var GrandTotal: Double
        // When the points cover exactly the total, it is set to 0 directly. Otherwise the
        // difference is rounded. For example, 50 with 20 redeemed leaves 30.
        if (loyalty_points == orderGrandTotal)
        {
            GrandTotal = 0.0
        }
        else
        {
            GrandTotal = (orderGrandTotal - loyalty_points).roundingAnyDouble()
        }
        val voucher_data = checkArrayList(tempDataDic["voucher_data"])
        var voucher_amount = 0.0
        // Vouchers are taken off in order. For example, a total of 30 with vouchers of 10 and 25
        // leaves 20 after the first. The second then covers those 20, so voucher_amount is 30, the
        // total is 0 and the loop stops.
        for (i in 0 until voucher_data.count())
        {
            val voucherDic = checkHashMap(voucher_data[i])
            val amount = voucherDic["voucher_amount"].anyDouble()!!
            if (GrandTotal > amount)
            {
                voucher_amount += amount
                GrandTotal -= amount
            }
            else
            {
                // the voucher covers the rest of the bill
                voucher_amount += GrandTotal
                GrandTotal = 0.0
                break
            }

        }

        // Delivery fees are added after loyalty and vouchers, so those never reduce the fees. The
        // OGF reward, applied next, can still reduce them.
        if (deliveryFees > 0)
        {
            GrandTotal = GrandTotal + deliveryFees
        }
        var ogf_rewardamount = 0.0
        val ogfRewardData = checkArrayList(tempDataDic["ogfRewardData"])
        // Only the first reward row counts. If the reward is larger than the total,
        // ogf_rewardamount is lowered to the amount actually used, and that amount is reported.
        if (ogfRewardData.isNotEmpty())
        {
            val dic = ogfRewardData[0]
            ogf_rewardamount = dic["payment_amount"].anyDouble()!!
            if (GrandTotal > ogf_rewardamount)
            {
                GrandTotal -= ogf_rewardamount
            }
            else
            {
                ogf_rewardamount = GrandTotal
                GrandTotal = 0.0
            }
        }
        if (GrandTotal.isNaN())
        {
            GrandTotal = 0.0
        }
        // Only the first payment row whose option has applicable_for = 4 is read. Its stored
        // webadmincreditcardcharge value is added to the total.
        val sp_payment = "select mst_cart_payment.*,paymentoptions.type as payment_type,paymentoptions.name from mst_cart_payment left join paymentoptions on paymentoptions.id == mst_cart_payment.payment_id where cart_id = " + "$cartID" + " and paymentoptions.applicable_for = 4"
        val paymentDataArr = SqliteManager.getSelectResult(sp_payment)!!
        if (paymentDataArr.size > 0)
        {
            val paymentDic = checkHashMap(paymentDataArr[0])
            val paymentResDic = CommonUtils.convertStringToJson(checkString(paymentDic["payment_response"]))
            val getPaywaydata = paymentResDic["webadmincreditcardcharge"].anyDouble()
            GrandTotal = GrandTotal + getPaywaydata!!
        }

        var rounding_value = 0.0
        // rounding_value is the rounded total minus the raw total. For example, if the settings
        // round 10.03 to 10.05, 0.02 is reported.
        if (isEnableRounding(settingData))
        {
            val roundValue = GrandTotal.roundingWithSettings(settingData).anyDouble()!!
            rounding_value = roundValue - GrandTotal
            GrandTotal = roundValue
        }

        // Tax is rounded when saved. redeem_point_amount is the loyalty amount actually subtracted
        // above.
        var sp_cart_update =
                "update mst_cart set discount = '$Cart_discount',sub_total = '$SubTotal', tax = '${Tax.RoundingAny()}',  grand_total = '$GrandTotal', total_qty = '$Total_Qty',service_charge_rate=${total_service_charge},service_charge_amount=$serviceCharge,redeem_point_amount=${loyalty_points},product_points=$productPoints,is_service_charge=$is_service_charge,full_bill_takeaway_charge=${full_bill_takeaway_charge},is_take_away_charge='$itemTakeAwayCharge' where id = " + "$cartID"

        // When redemption is off, redeem_points and redeem_point_amount are both reset to 0
        // whatever was computed.
        if (!isRedeemEnable)
        {
            sp_cart_update =
                    "update mst_cart set discount = '$Cart_discount',sub_total = '$SubTotal', tax = '${Tax.RoundingAny()}',  grand_total = '$GrandTotal', total_qty = '$Total_Qty',service_charge_rate=${total_service_charge},service_charge_amount=$serviceCharge,redeem_points=0.0" + ",redeem_point_amount=0.0" + ",product_points=$productPoints,is_service_charge=$is_service_charge,full_bill_takeaway_charge=${full_bill_takeaway_charge},is_take_away_charge='$itemTakeAwayCharge' where id = " + "$cartID"

        }

        // Delivery orders skip the mst_cart write but are still treated as updated. Their result
        // is built from the row as it is stored.
        val isUpdate = if (isDeliveryOrder) {

            true
        } else {

            SqliteManager.getDataRecordResult(sp_cart_update)
        }
        if (isUpdate!!)
        {
            tempDic["isUpdate"] = true
            val sp_cart = "select * from mst_cart where " + "id = $cartID"

            val cartArray = SqliteManager.getSelectResult(sp_cart)!!
            if (cartArray.size > 0)
            {
                // A copy of the saved row with display values added that have no column: promotion
                // figures, rounding, loyalty data, vouchers, surcharge, delivery details, reward
                // data, tax data and mode flags.
                val cartDic = HashMap<String, Any?>((checkHashMap(cartArray[0])))
                if (isTableEnable(settingData) && isEnableTagNo())
                {
                    cartDic["isEnableTagNumber"] = true
                }
                cartDic["PromotionDiscount"] = promotionDiscount.RoundingAny()
                cartDic["promtoionType"] = promotionType
                cartDic["promotionRate"] = promotionRate.RoundingAny()
                cartDic["promotionData"] = promotionDic
                cartDic["ItemCount"] = "$ItemCount"

                cartDic["rounding_value"] = rounding_value.RoundingAny()
                // isItemTakeAway is only exposed when the branch uses a whole-bill take-away
                // charge, not a per-item one.
                if (!isTypeItemTakeAwayCharge && isTakeAwayCharge)
                {
                    cartDic["isItemTakeAway"] = isItemTakeAway
                }
                cartDic["LoyaltyData"] = LoyaltyData
                cartDic["isQRMenu"] = getOrSetQRMenuStatus()
                cartDic["isRetail"] = checkRetail()
                cartDic["voucher_amount"] = Roundvalue2F(voucher_amount)
                cartDic["voucher_data"] = voucher_data
                cartDic["surchargeListData"] = surchargeListData
                cartDic["surchargeDataDic"] = surchargeDataDic
                cartDic["delivery_details"] = deliveryDic
                cartDic["ogf_reward_amount"] = Roundvalue2F(ogf_rewardamount)
                cartDic["ogf_reward_data"] = ogfRewardData
                cartDic["isTagNumber"] = isTagNumberEnable()
                cartDic["tax_data"] = taxData
                // Carts that are not QR menu or is_sok_order carts get the staff list. It holds
                // users with status 10 whose comma-separated branch ids include the selected
                // branch, plus every user with role "1". userData is the entry whose id matches
                // the cart's created_by.
                if (checkString(cartDic["is_qr_menu"]) != "1" && checkString(cartDic["is_sok_order"]) != "1")
                {

                    val user_list = SqliteManager.getSelectResult("SELECT (user.firstname || ' ' || user.lastname) AS name,user.id,user_branch.branch_id,user.role FROM user left join user_branch on user_branch.user_id == user.id and user_branch.status = 1 where user.status = 10 GROUP By user.id")
                    val branch_id = getSelectedBranchID()
                    // get branch specific user data
                    val serverData = ArrayList<HashMap<String, Any?>>()
                    user_list!!.forEach {
                        val dict = checkHashMap(it)
                        val userBranchIDs = checkString(dict.get("branch_id")).split(",")
                        if (userBranchIDs.contains(branch_id) || checkString(dict.get("role")) == "1") {
                            serverData.add(dict)
                        }
                    }

                    val userData = serverData.filter { checkString(it["id"]) == checkString(cartDic["created_by"]) }


                    cartDic["userData"] = userData

                    cartDic["user_list"] = serverData
                }

                if (deliveryFees > 0)
                {
                    cartDic["delivery_fees"] = deliveryFees.toString()
                }
                tempDic["cartDic"] = cartDic
                // With a loyalty reply, the customer's new total_customer_point is written to the
                // customer table and copied into the returned CustomerData.
                if (LoyaltyData.count() > 0)
                {
                    val customerID = checkString(tempDataDic["customer_id"])

                    val customer_terminal_id = checkString(tempDataDic["customer_terminal_id"])
                    val customerDic = HashMap<String, Any?>(checkHashMap(tempDic["CustomerData"]))

                    val sp_update_point =
                            "update customer set loyalty_points = ${DatabaseUtils.sqlEscapeString(checkString(LoyaltyData["total_customer_point"]))} where customer.id = ${DatabaseUtils.sqlEscapeString(customerID)} and customer.terminalid = ${DatabaseUtils.sqlEscapeString(customer_terminal_id)}"

                    SqliteManager.getDataRecordResult(sp_update_point)
                    customerDic["loyalty_points"] = checkString(LoyaltyData["total_customer_point"])
                    tempDic["CustomerData"] = customerDic
                } else {
                    // Without loyalty data, a delivery cart that has no customer uses its stored
                    // guest_customer_details JSON as CustomerData.
                    if (deliveryDic.isNotEmpty()) {
                        val customerDic = checkHashMap(tempDic["CustomerData"])
                        tempDic["CustomerData"] = if (customerDic.isEmpty()) {
                            CommonUtils.convertStringToJson(checkString(deliveryDic["guest_customer_details"]))
                        } else {
                            customerDic
                        }
                    }
                }

            }
            // The result holds CustomerData, ItemCount, CartDetail and isUpdate true, and cartDic
            // when the cart row could be reloaded.
            refreshLocal?.onValuesReceive("", tempDic)
            return
        }

        // When the mst_cart write reports failure, the caller only gets isUpdate false, without
        // cart data.
        refreshLocal?.onValuesReceive("", hashMapOf<String, Any?>("isUpdate" to false))

    }

    /**
     * Dic's is_take_away flag picks which charge is toggled. Its CartDetail map gives the current
     * state, where "2" means turned off. The confirmation message matches the state that
     * confirming would switch to.
     */
    fun cartServiceAction(view: View, context: Context, Dic: HashMap<String, Any?>, addCart: OnAddToCart)
    {

        val cartDetail = checkHashMap(Dic["CartDetail"])
        val cartID: String = checkString(Dic["cartID"])
        val orderID: String = checkString(Dic["order_id"])
        val layout_type: String = checkString(Dic["layout_type"])
        val isServiceTurnOff: Boolean = (checkString(cartDetail["is_service_charge"]) == "2")
        val isTakeAwayTurnOff: Boolean = (checkString(cartDetail["is_take_away_charge"]) == "2")
        val is_take_away_service: Boolean = checkBoolean(Dic["is_take_away"])
        val message: String = if (is_take_away_service)
        {
            if (isTakeAwayTurnOff) StringFile.take_away_charge_disable_msg_txt else StringFile.take_away_charge_enable_msg_txt

        }
        else
        {
            if (isServiceTurnOff) StringFile.service_charge_disable_msg_txt else StringFile.service_charge_enable_msg_txt

        }
        CommonUtils.showMessageOKCancel(context, message, StringFile.yes_txt, StringFile.no_txt, true, "update_service_charge") { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // isEnable is the opposite of the current state. For example, a service charge
                // stored as "2" is sent with isEnable true.
                val dict = hashMapOf<String, Any?>("isEnable" to if (is_take_away_service) !isTakeAwayTurnOff else !isServiceTurnOff, "cart_id" to cartID, "order_id" to orderID, "layout_type" to layout_type, "is_take_away" to is_take_away_service)
                (context as BaseActivity).showDialog()
                // The status update runs off the main thread while the progress dialog is shown.
                doAsyncProcess {
                    SreviceChargeEnableOrDisable.UpdateServiceStatus(view, context, dict, object : RefreshWithDictionary {
                        override fun onValuesReceive(str: String, dic: HashMap<String, Any?>) {
                            // The reply is posted to the main looper, because the dialog is
                            // dismissed and addCart is notified from there.
                            Handler(Looper.getMainLooper()).post {
                                context.dissmissDialog()
                                addCart.onAdd(view, hashMapOf<String, Any?>("dic" to dic, "is_service_charge" to checkString(dic["is_service_charge"])))
                            }
                        }
                    })
                }
                // The employee log is written as soon as the background work starts, without
                // waiting for the reply. Its text is picked from isServiceTurnOff.
                val massage = if (isServiceTurnOff) StringFile.disable_txt else StringFile.enable_txt
                insertEmployeeLogs("Service Charge", EmployeeActivityLog.service_charge_Dis, massage)

            } else {
                // Choosing No only closes the dialog. No state changes and no log entry is
                // written.
                dialog.dismiss()
            }
        }
    }
}
