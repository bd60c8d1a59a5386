/*
 * Stores loyalty vouchers applied to a cart in two local SQLite tables: one voucher row per
 * voucher in mst_cart_voucher, and per-cart-line rows in mst_cart_voucher_item_details. Every SQL
 * statement is built by concatenation through sqlText and sqlNumber. CheckVoucherData is the entry
 * point. It rejects empty payloads, then routes to the customer, discount or item-redeem setup,
 * each of which may add voucher rows through insertVoucherDataINCart and reports back with a map
 * holding status and cart_id. Item-redeem vouchers also link cart lines via insertVoucherItemData,
 * adding the product through searchProductData when needed. checkVoucherItemRemoveORnot later
 * reconciles those links with cart quantities, and removeVoucherFromCart deletes vouchers locally
 * or forwards the request to LocalServerApiCalls.
 */
package com.zentator.bigpospro.helpers.loyalty.voucher

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkProductQtyAvaibleINCartData
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getNormalProductData
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.search.searchProductData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

class VoucherCartData {
    /**
     * Matches an optionally negative integer or decimal with an optional exponent, such as "12",
     * "-3.5" or "1e5". Because matches() needs the whole string, ".5", "+2" or "12abc" do not
     * match.
     */
    private val sqlNumberPattern = Regex("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")

    /**
     * Makes a SQL string literal by doubling each single quote, so it's becomes 'it''s'.
     */
    private fun sqlText(value: String): String = "'" + value.replace("'", "''") + "'"

    /**
     * Numeric-looking values are emitted bare and anything else is quoted like sqlText, so "42"
     * stays 42 while "abc" becomes 'abc'.
     */
    private fun sqlNumber(value: String): String = if (sqlNumberPattern.matches(value)) value else sqlText(value)

    /**
     * Builds one multi-row INSERT into mst_cart_voucher from the voucherData list. It then reads
     * back the newest id for cart_id and hands it to the callback as cart_voucher_id. The callback
     * runs only when the insert reports success and the select returns a row; otherwise the caller
     * never hears back.
     */
    fun insertVoucherDataINCart(dataDic:HashMap<String,Any?>,callback: (dataDic: HashMap<String, Any?>) -> Unit)
    {
        val voucherData = checkArrayList(dataDic["voucherData"])
        val cart_id = dataDic["cart_id"].checkString()

        val convertedDic = HashMap<String,Any?>()

        var str = ""

        for (i in 0 until voucherData.count())
        {
            var dic = checkHashMap(voucherData[i])
            var voucher_id = dic["id"].checkString()
            // A missing or empty id is stored as 0, which sqlNumber emits unquoted.
            if(voucher_id.isEmpty() || dic["id"] == null)
            {
                voucher_id = "0"
            }
            var voucher_barcode = dic["voucher_barcode"].checkString()
            var voucher_name = dic["name"].checkString()
            var voucher_type = dic["type"].checkString()
            // The payload key type holds the voucher owner (Merchant, Customer) and voucher_type
            // holds the reward kind; they land in the voucher_type and reward_type columns
            // respectively.
            var rewardType =  dic["voucher_type"].checkString().uppercase()
            val item_redeem_voucher = "item_redeem_voucher".uppercase()
            if(voucher_type.isEmpty())
            {
                voucher_type = "Merchant"
            }
            // Both sides are uppercased, so the match ignores case: "item_redeem_voucher" gives
            // Item Redeem, and any other value, including an empty one, gives Discount.
            rewardType = if(rewardType == item_redeem_voucher){"Item Redeem"} else  {"Discount"}
            val voucherDiscountVoucher = checkHashMap(dic["voucherDiscountVoucher"])
            // The amount comes from the nested voucherDiscountVoucher map and is stored as 0 when
            // that key is absent or empty.
            var voucher_amount = voucherDiscountVoucher["amount_to_discount"].checkString()
            if(voucher_amount.isEmpty())
            {
                voucher_amount = "0"
            }
            if(voucherDiscountVoucher["amount_to_discount"] == null)
            {
                voucher_amount = "0"
            }
            var points_to_redeem = dic["points_to_redeem"].checkString()
            if(points_to_redeem.isEmpty() || dic["points_to_redeem"] == null)
            {
                points_to_redeem = "0"
            }
            val voucherItemRedeemVoucher = checkHashMap(dic["voucherItemRedeemVoucher"])
            // redeem_quantity falls back to 0 only when the key is absent; unlike the fields
            // above, there is no empty-string check here.
            var redeem_quantity = voucherItemRedeemVoucher["redeem_quantity"].checkString()
            if(voucherItemRedeemVoucher["redeem_quantity"] == null)
            {
                redeem_quantity = "0"
            }

            // The first row is written without a leading comma and later rows are prefixed with
            // one, giving (...),(...). Amount, points and quantity are quoted as text, while
            // voucher_id goes through sqlNumber.
            if(str.isEmpty())
            {
                str +=  "("+sqlText(cart_id)+","+sqlNumber(voucher_id)+","+sqlText(voucher_barcode)+","+sqlText(voucher_name)+","+sqlText(voucher_type)+","+sqlText(rewardType)+","+sqlText(voucher_amount)+","+sqlText(points_to_redeem)+","+sqlText(redeem_quantity)+")"
            }
            else
            {
                str += ",("+sqlText(cart_id)+","+sqlNumber(voucher_id)+","+sqlText(voucher_barcode)+","+sqlText(voucher_name)+","+sqlText(voucher_type)+","+sqlText(rewardType)+","+sqlText(voucher_amount)+","+sqlText(points_to_redeem)+","+sqlText(redeem_quantity)+")"
            }
        }

        val b = SqliteManager.getDataRecordResult("insert into mst_cart_voucher(cart_id,voucher_id,voucher_barcode,voucher_name,voucher_type,reward_type,voucher_amount,points_to_redeem,redeem_quantity) values "+str)

        if(b)
        {
            //get data from database
            val arrResult = SqliteManager.getSelectResult("select id from mst_cart_voucher where cart_id = "+sqlText(cart_id)+" order by id DESC limit 1")
            // The select orders by id descending with limit 1, so after a multi-row insert only
            // the largest id for this cart comes back. An empty result skips the callback.
            if(arrResult.size > 0)
            {
                val dic = checkHashMap(arrResult[0])

                var cart_voucher_id =  dic["id"].checkString()
                convertedDic.putAll(convertedDic)
                // Callers read cart_voucher_id from this map to link item detail rows to the
                // voucher row.
                convertedDic["cart_voucher_id"] = cart_voucher_id


                callback(convertedDic)
            }
        }
    }

    /**
     * Writes one mst_cart_voucher_item_details row linking a cart line to a voucher row. cart_id,
     * mst_cart_details_id and product_id pass through sqlNumber, while qty, cart_voucher_id and
     * voucher_amount are quoted as text. The insert result is ignored, and voucher_amount falls
     * back to 0 when absent or empty.
     */
    fun insertVoucherItemData(dataDic: HashMap<String, Any?>)
    {
        var cart_id = dataDic["cart_id"].checkString()
        var mst_cart_details_id = dataDic["mst_cart_details_id"].checkString()
        var pro_qty = dataDic["pro_qty"].checkString()
        var cart_voucher_id = dataDic["cart_voucher_id"].checkString()
        var voucher_amount = dataDic["voucher_amount"].checkString()
        if(voucher_amount.isEmpty())
        {
            voucher_amount = "0"
        }
        var product_id = dataDic["product_id"].checkString()

        SqliteManager.getDataRecordResult("insert into mst_cart_voucher_item_details(cart_id,mst_cart_details_id,qty,cart_voucher_id,voucher_amount,product_id) values ("+sqlNumber(cart_id)+","+sqlNumber(mst_cart_details_id)+","+sqlText(pro_qty)+","+sqlText(cart_voucher_id)+","+sqlText(voucher_amount)+","+sqlNumber(product_id)+")")

    }


    //MARK: - Check Voucher Data
    fun CheckVoucherData(view: View,context: Context,dataDic:HashMap<String,Any?>,  callback: (dataDic: HashMap<String, Any?>) -> Unit)
    {
        // isItemVoucher takes precedence over isCustomerVoucher, and with neither set the discount
        // path runs. A validation failure reports status false with voucher_msg_code 3002 and
        // returns before any database access.
        val isItemVoucher = dataDic["isItemVoucher"].checkBoolean()

        // Item-voucher products are read from voucherData, while the discount payload is read from
        // the separate discountVoucherData key.
        val discountVoucherData = checkHashMap(dataDic["discountVoucherData"])
        val voucherData = checkHashMap(dataDic["voucherData"])
        val voucherItemRedeemVoucher = checkHashMap(voucherData["voucherItemRedeemVoucher"])
        val voucherItemRedeemProducts = checkArrayList(voucherItemRedeemVoucher["voucherItemRedeemProducts"])
        val voucherDiscountVoucher = checkHashMap(discountVoucherData["voucherDiscountVoucher"])

        val isCustomerVoucher = dataDic["isCustomerVoucher"].checkBoolean()

        var errorMsgCode = "3002"

        // An item voucher with no redeem products is rejected.
        if(voucherItemRedeemProducts.count() == 0 && isItemVoucher)
        {
            callback(hashMapOf("status" to false, "voucher_msg_code" to errorMsgCode))
            return
        }

        // A discount voucher needs a non-empty voucherDiscountVoucher map. Customer vouchers skip
        // this check because their amounts come from voucherArr.
        if(voucherDiscountVoucher.count() == 0 && !isItemVoucher && !isCustomerVoucher)
        {
            callback(hashMapOf("status" to false, "voucher_msg_code" to errorMsgCode))
            return
        }

        // Each branch passes the sub-method's result map through to the caller unchanged.
        if(isItemVoucher)
        {
            itemVoucherDataInsertAndSetup(view,context,dataDic){ dataDic ->
                callback(dataDic)
            }
        }
        else if(isCustomerVoucher)
        {
            CustomerVoucherDataInsertAndSetup(dataDic){ dataDic ->
                callback(dataDic)
            }
        }
        else{
            DiscountVoucherDataInsertAndSetup(dataDic){ dataDic ->
                callback(dataDic)
            }
        }
    }


    //MARK: - Customer Voucher Data Insert
    fun CustomerVoucherDataInsertAndSetup(dataDic: HashMap<String, Any?>,  callback: (dataDic: HashMap<String, Any?>) -> Unit)
    {
        // Syncs the cart's customer vouchers with voucherArr. First it deletes cart
        // customer-discount rows whose barcode has no matching vouchercode. Then, for each
        // incoming code, it updates the stored amount if it differs, or queues a new row. Queued
        // rows are inserted in one batch. The callback then reports status true with cart_id,
        // either directly or once insertVoucherDataINCart calls back.
        val cartId = dataDic["cart_id"].checkString()
        val voucherArr = checkArrayList(dataDic["voucherArr"])
        // This snapshot is read before removeMultipleVoucher deletes rows, so it still lists the
        // deleted ones.
        val cartVoucherData = getCartItemVoucherData(hashMapOf("cart_id" to cartId))

        val tempArr = ArrayList<HashMap<String,Any?>>()

        removeMultipleVoucher(cartVoucherData,voucherArr)


        for (i in 0 until voucherArr.count())
        {
            val voucherDic = checkHashMap(voucherArr[i])

            val voucherCode = voucherDic["vouchercode"].checkString()
            val voucherAmount = voucherDic["amount"].checkString()

            // The code is used as both barcode and name. Type Customer with no voucher_type makes
            // insertVoucherDataINCart store reward type Discount, which is what the filter below
            // looks for.
            val dic = hashMapOf<String,Any?>(
                "voucher_barcode" to voucherCode,
                "name" to voucherCode,
                "type" to "Customer",
                "voucherDiscountVoucher" to hashMapOf(
                    "amount_to_discount" to voucherAmount
                )
            )
            // An existing row matches on reward type Discount, voucher type Customer and a name
            // equal to the code. For example, code AB12 stored with amount 5 and arriving with "7"
            // leads to an update to '7'.
            val cartArr = cartVoucherData.filter { obj -> (obj["reward_type"] == "Discount" && obj["voucher_type"] == "Customer" && obj["voucher_name"] == voucherCode) }

            val voucherData = cartArr

            if(voucherData.count()  > 0)
            {
                val singleVoucherData = checkHashMap(voucherData[0])

                val voucher_amount = singleVoucherData["voucher_amount"].anyDouble()
                val customerVoucherAmount = voucherAmount.anyDouble()

                // The comparison is done on doubles, so "5" and "5.00" count as equal and no
                // update runs.
                if(voucher_amount != customerVoucherAmount)
                {
                    SqliteManager.getDataRecordResult("update mst_cart_voucher set voucher_amount = "+sqlText(voucherAmount)+" where id = "+sqlNumber(singleVoucherData["id"].checkString()))
                }
            }else
            {
                tempArr.add(dic)
            }
        }

        if(tempArr.count() == 0)
        {
            callback(hashMapOf("status" to true, "cart_id" to cartId))
        }
        else
        {
            // The cart_voucher_id from the insert is discarded; only status and cart_id go back.
            insertVoucherDataINCart(hashMapOf("voucherData" to tempArr, "cart_id" to cartId, "isItemVoucher" to false)){ dataDic ->
                callback(hashMapOf("status" to true, "cart_id" to cartId))
            }
        }
    }

    /**
     * Collects the ids of cart rows that are Discount/Customer vouchers whose voucher_barcode has
     * no entry with an equal vouchercode in the new list. It deletes them in one statement with an
     * IN list. Rows of any other reward or voucher type are not deleted here.
     */
    private fun removeMultipleVoucher(cartVoucherData: ArrayList<HashMap<String, Any?>>, newVoucherArr: ArrayList<HashMap<String, Any?>>) {
        var voucherIds = ""

        for (i in 0 until cartVoucherData.count()) {
            val voucherDic = checkHashMap(cartVoucherData[i])

            val rewardType = voucherDic["reward_type"].checkString()
            val voucherType = voucherDic["voucher_type"].checkString()

            if(rewardType == "Discount" && voucherType == "Customer")
            {
                val voucher_code = voucherDic["voucher_barcode"].checkString()

                val arr = newVoucherArr.filter { obj -> (obj["vouchercode"] == voucher_code) }

                if(arr.count() == 0)
                {
                    // The first id is written bare and later ones are comma-prefixed, so ids 4
                    // then 9 give in (4,9).
                    voucherIds += if(voucherIds.isEmpty())  sqlNumber(voucherDic["id"].checkString()) else ","+sqlNumber(voucherDic["id"].checkString())
                }
            }
        }

        SqliteManager.getDataRecordResult("delete from mst_cart_voucher where id in ("+voucherIds+")")
    }

    //MARK: - Discount Voucher Data Insert
    fun DiscountVoucherDataInsertAndSetup(dataDic: HashMap<String, Any?>,  callback: (dataDic: HashMap<String, Any?>) -> Unit)
    {
        // Wraps the single discountVoucherData map in a one-element list and inserts it as one
        // voucher row. The callback reports status true with cart_id only if
        // insertVoucherDataINCart calls back.
        val discountVoucherData = checkHashMap(dataDic["discountVoucherData"])

        val cartId = dataDic["cart_id"].checkString()

        insertVoucherDataINCart(hashMapOf("voucherData" to arrayListOf(discountVoucherData),"cart_id" to cartId, "isItemVoucher" to false)){ dataDic ->
                callback(hashMapOf("status" to true, "cart_id" to cartId))
        }
    }

    //MARK: - Itemized Voucher Data Insert
    fun itemVoucherDataInsertAndSetup(view: View,context: Context,dataDic: HashMap<String, Any?>,  callback: (dataDic: HashMap<String, Any?>) -> Unit)
    {
        // Applies an item-redeem voucher. For each redeem product,
        // checkProductQtyAvaibleINCartData reports which cart lines can cover redeem_quantity, and
        // any matches are collected with their product id. With no match, the last redeem product
        // is added through searchProductData and one item row is linked to it. Otherwise the
        // voucher row is inserted once and item rows are written for the matched lines, with any
        // shortfall topped up by a further product search.
        val cartItems = checkArrayList(dataDic["CartArr"]).getNormalProductData()

        val voucherData = checkHashMap(dataDic["voucherData"])

        // cartId is a var because a search callback replaces an empty or -1 id with the cart id
        // that the search reports.
        var cartId = dataDic["cart_id"].checkString()

        val voucherItemRedeemVoucher = checkHashMap(voucherData["voucherItemRedeemVoucher"])
        val voucherItemRedeemproducts = checkArrayList(voucherItemRedeemVoucher["voucherItemRedeemProducts"])
        // redeem_quantity is kept as a Double and is later passed as pro_qty to the search and to
        // the item rows.
        val redeem_quantity = voucherItemRedeemVoucher["redeem_quantity"].anyDouble()

        var product_id = ""

        val applyProVoucherArr = ArrayList<HashMap<String, Any?>>()

        for (i in 0 until voucherItemRedeemproducts.count())
        {
            val productData = checkHashMap(voucherItemRedeemproducts[i])
            // After the loop, product_id holds the last redeem product's id, and that id is the
            // one searched for when no redeem product is in the cart.
            product_id = productData["product_id"].checkString()

            val tempDic = hashMapOf<String,Any>(
                "product_id" to product_id,
                "redeem_quantity" to redeem_quantity
            )

            // A non-empty result is a map that later code reads for pro_arr (the cart lines to
            // link) and use_qty (how much of redeem_quantity those lines cover).
            val arr = cartItems.checkProductQtyAvaibleINCartData(tempDic)

            if(arr.count() > 0)
            {
                // The helper's map is copied into a new HashMap before product_id is added to it.
                val matchedDic = HashMap<String, Any?>(arr)
                matchedDic["product_id"] = product_id
                applyProVoucherArr.add(matchedDic)
            }
        }

        if(applyProVoucherArr.count() == 0)
        {
            val tempDic = HashMap<String,Any?>()
            tempDic.putAll(dataDic)
            // The search receives the whole dataDic plus this product id as searchStr, isVoucher
            // true and redeem_quantity as pro_qty.
            tempDic["searchStr"] = product_id
            tempDic["isVoucher"] = true
            tempDic["pro_qty"] = redeem_quantity
            searchProductData.productData(view,context,tempDic,object: RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                    val status = dataDic["status"].checkBoolean()

                    // A failed search result goes straight to the caller. On success the voucher
                    // row is inserted first, because the item row needs its cart_voucher_id.
                    if(status)
                    {
                        val mst_cart_details_id = dataDic["mst_cart_details_id"].checkString()
                        val dic = HashMap<String,Any?>()

                        val tempCartId = dataDic["cart_id"].checkString()
                        if(cartId.isEmpty() || cartId == "-1")
                        {
                            cartId = tempCartId
                        }

                        insertVoucherDataINCart(hashMapOf("voucherData" to arrayListOf(voucherData),"cart_id" to cartId, "isItemVoucher" to true)){ cartDic ->

                            val cart_voucher_id =cartDic["cart_voucher_id"].checkString()
                            dic["cart_id"] = cartId
                            dic["mst_cart_details_id"] = mst_cart_details_id
                            dic["pro_qty"] = redeem_quantity
                            dic["cart_voucher_id"] = cart_voucher_id
                            dic["product_id"] = product_id

                             // The item row records the full redeem_quantity against the cart line
                             // the search returned.
                             insertVoucherItemData(dic)

                            callback(hashMapOf("status" to true, "cart_id" to cartId))
                        }

                    }else{
                        callback(dataDic)
                    }
                }

                })

        }else{
            insertVoucherDataINCart(hashMapOf("voucherData" to arrayListOf(voucherData),"cart_id" to cartId)){ cartDic ->

                val cart_voucher_id =cartDic["cart_voucher_id"].checkString()
                // pendingCount counts the matched products still outstanding. Each one decrements
                // it, either at once or after its top-up search returns, and the callback fires
                // when it reaches zero, so the caller hears back once, after the last product.
                var pendingCount = applyProVoucherArr.count()

                for (i in 0 until applyProVoucherArr.count())
                {
                    val tempDic = checkHashMap(applyProVoucherArr[i])
                    val item_product_id = tempDic["product_id"].checkString()
                    // Each pro_arr entry is copied and keeps whatever fields the helper supplied,
                    // while cart_id, cart_voucher_id and product_id are set here.
                    val pro_arr = checkArrayList(tempDic["pro_arr"])
                    val use_qty = tempDic["use_qty"].anyDouble()

                    for (j in 0 until pro_arr.count())
                    {
                        val dic = HashMap<String,Any?>()
                        dic.putAll(checkHashMap(pro_arr[j]))

                        dic["cart_id"] = cartId
                        dic["cart_voucher_id"] = cart_voucher_id
                        dic["product_id"] = item_product_id

                        insertVoucherItemData(dic)
                    }


                    // Shortfall example: with redeem_quantity 3 and use_qty 1, the product is
                    // searched again with pro_qty 2, and 2 is recorded against the cart line that
                    // search returns.
                    if(use_qty < redeem_quantity)
                    {
                        val remainingQty = redeem_quantity - use_qty

                        val tempDic = HashMap<String,Any?>()
                        tempDic.putAll(dataDic)
                        tempDic["searchStr"] = item_product_id
                        tempDic["isVoucher"] = true
                        tempDic["pro_qty"] = remainingQty
                        searchProductData.productData(view,context,tempDic,object:
                            RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, tempDic: HashMap<String, Any?>) {

                                // The item row uses the mst_cart_details_id from this search
                                // result and remainingQty as its quantity.
                                val mst_cart_details_id = tempDic["mst_cart_details_id"].checkString()
                                val dic = HashMap<String,Any?>()

                                val tempCartId = tempDic["cart_id"].checkString()
                                if(cartId.isEmpty() || cartId == "-1")
                                {
                                    cartId = tempCartId
                                }

                                dic["cart_id"] = cartId
                                dic["mst_cart_details_id"] = mst_cart_details_id
                                dic["pro_qty"] = remainingQty
                                dic["cart_voucher_id"] = cart_voucher_id
                                dic["product_id"] = item_product_id

                                insertVoucherItemData(dic)

                                pendingCount -= 1
                                if (pendingCount == 0) callback(hashMapOf("status" to true, "cart_id" to cartId))

                            }

                        })

                    }else{
                        pendingCount -= 1
                        if (pendingCount == 0) callback(hashMapOf("status" to true, "cart_id" to cartId))
                    }
                }
            }
        }

    }



    // Re-checks voucher item quantities against the cart lines and moves the excess to other lines of the same product
    fun checkVoucherItemRemoveORnot(view: View,context: Context,cart_id: String)
    {

        // Loads every voucher item row of the cart together with the quantity of its linked cart
        // line. The left join leaves product_qty and cart_item_id empty when that line no longer
        // exists.
        val arrResult =  SqliteManager.getSelectResult("SELECT mst_cart_voucher_item_details.*,mst_cart_detail.product_qty,mst_cart_detail.id as cart_item_id from mst_cart_voucher_item_details left join  mst_cart_detail on mst_cart_detail.id =  mst_cart_voucher_item_details.mst_cart_details_id where mst_cart_voucher_item_details.cart_id = " + sqlNumber(cart_id))
        var allocations: ArrayList<HashMap<String, Any?>> = arrayListOf()
        var shouldRemoveVoucher = false

        for (k in 0 until arrResult.size) {
            val tempDic = checkHashMap(arrResult[k])
            // The excess is the voucher quantity beyond what the line now holds; for example, qty
            // 3 against product_qty 1 gives 2.
            val remainingQtyAfterAllocation = tempDic["qty"].anyDouble() - tempDic["product_qty"].anyDouble()

            if (remainingQtyAfterAllocation > 0) {
                // Candidate lines are other lines of the same product in this cart whose voucher
                // quantity is below their product quantity, or that have no voucher row at all.
                val arrCart = SqliteManager.getSelectResult("SELECT mst_cart_detail.id,mst_cart_detail.product_qty,mst_cart_voucher_item_details.qty,mst_cart_voucher_item_details.id as mst_cart_voucher_item_details_id from  mst_cart_detail left join  mst_cart_voucher_item_details  on mst_cart_detail.id =  mst_cart_voucher_item_details.mst_cart_details_id where mst_cart_detail.cart_id = ${sqlNumber(cart_id)} and mst_cart_detail.product_id = ${sqlNumber(tempDic["product_id"].checkString())} and  mst_cart_detail.id not in (${sqlNumber(tempDic["mst_cart_details_id"].checkString())}) and (mst_cart_voucher_item_details.qty < mst_cart_detail.product_qty or mst_cart_voucher_item_details.qty is NULL) ")
                var totalQtyAllocated = 0.0

                for (i in 0 until arrCart.size) {
                    val dicCart = checkHashMap(arrCart[i])
                    val voucherQty = dicCart["qty"].anyDouble()
                    val productQty = dicCart["product_qty"].anyDouble()

                    val availableQty = productQty - voucherQty
                    if (availableQty > 0) {
                        var singleCartAllocation = hashMapOf<String, Any?>(
                            "id" to dicCart["id"].checkString(),
                            "tempDic" to tempDic
                        )

                        // Each line takes the lesser of its free room and what is still needed.
                        // Example with an excess of 2: a line with product_qty 1 and voucher qty 0
                        // takes 1; a line with product_qty 5 and voucher qty 1 then takes the last
                        // 1 and is recorded as qty 2.
                        val qtyStillToAllocate = remainingQtyAfterAllocation - totalQtyAllocated
                        if(availableQty >= qtyStillToAllocate){
                            totalQtyAllocated += qtyStillToAllocate
                            // When the line already carries voucher quantity, the new total is
                            // stored along with its existing detail id, so that row is updated
                            // rather than duplicated.
                            if(voucherQty > 0){
                                singleCartAllocation["qty"] = qtyStillToAllocate + voucherQty
                                singleCartAllocation["mst_cart_voucher_item_details_id"] = dicCart["mst_cart_voucher_item_details_id"].checkString()
                            }else{
                                singleCartAllocation["qty"] = qtyStillToAllocate
                            }
                        }else{
                            val remainingQtyAfterAllocation2 = availableQty
                            totalQtyAllocated += remainingQtyAfterAllocation2
                            if(voucherQty > 0){
                                singleCartAllocation["qty"] = remainingQtyAfterAllocation2 + voucherQty
                                singleCartAllocation["mst_cart_voucher_item_details_id"] = dicCart["mst_cart_voucher_item_details_id"].checkString()
                            }else{
                                singleCartAllocation["qty"] = remainingQtyAfterAllocation2
                            }

                        }

                        if (singleCartAllocation.count() > 0) {
                            allocations.add(singleCartAllocation)
                        }

                        // Stop scanning lines once the whole excess has been placed.
                        if (totalQtyAllocated == remainingQtyAfterAllocation) {
                            break
                        }
                    }

                }

                // The source row is then trimmed: deleted when its cart line is gone, otherwise
                // cut back to that line's product_qty.
                if (tempDic["cart_item_id"].checkString().isEmpty()) {
                    SqliteManager.getDataRecordResult("delete from mst_cart_voucher_item_details where id = ${sqlNumber(tempDic["id"].checkString())}")
                } else {
                    SqliteManager.getDataRecordResult("update mst_cart_voucher_item_details set qty = ${sqlNumber(tempDic["product_qty"].checkString())} where id = ${sqlNumber(tempDic["id"].checkString())}")
                }


                // The voucher is flagged only when no candidate line exists. A partial placement
                // across existing lines does not remove it.
                if (arrCart.size == 0 && totalQtyAllocated != remainingQtyAfterAllocation) {
                    shouldRemoveVoucher = true
                }
            }
        }

        // Removal calls removeVoucherFromCart with cartID and isItemVoucher true and its default
        // no-op callback. The collected allocations are not applied in that case.
        if (shouldRemoveVoucher) {
            val cartData = hashMapOf<String, Any?>(
                "cartID" to cart_id,
                "isItemVoucher" to true
            )
            removeVoucherFromCart(view, context, cartData)
        } else {
            var DicWiiTEMOfVoucher = ArrayList<HashMap<String, Any?>>()

            allocations.forEach { obj ->
                val tempDic = checkHashMap(obj)
                if ((DicWiiTEMOfVoucher.count()) == 0)
                {
                    DicWiiTEMOfVoucher.add(tempDic)
                }
                else
                {
                    // isFound stays true when no merged entry has this id yet, in which case the
                    // allocation is appended.
                    var isFound = true

                    DicWiiTEMOfVoucher.forEachIndexed { index, obj1 ->
                        val tempDic1 = HashMap<String,Any?>()
                        tempDic1.putAll(checkHashMap(obj1))
                        if(tempDic1["id"].checkString() == tempDic["id"].checkString())
                        {
                            isFound = false
                            val qtyValue = tempDic1["qty"].anyDouble() + tempDic["qty"].anyDouble()
                            tempDic1["qty"] = qtyValue
                            DicWiiTEMOfVoucher[index] = tempDic1
                        }
                    }
                    if(isFound){
                        DicWiiTEMOfVoucher.add(tempDic)
                    }
                }
            }

            DicWiiTEMOfVoucher.forEachIndexed { index, obj ->
                val tempDic = checkHashMap(obj)
                val nestedDic = checkHashMap(tempDic["tempDic"])
                val mst_cart_voucher_item_details_id = tempDic["mst_cart_voucher_item_details_id"].checkString()
                // Merged entries without an existing detail id become new item rows, linked to the
                // source row's voucher and product. The others have their qty overwritten with the
                // merged total.
                if(mst_cart_voucher_item_details_id.isEmpty())
                {
                    var dic = HashMap<String,Any?>()
                    dic["cart_id"] = cart_id
                    dic["mst_cart_details_id"] = tempDic["id"].checkString()
                    dic["pro_qty"] = tempDic["qty"].checkString()
                    dic["cart_voucher_id"] = nestedDic["cart_voucher_id"].checkString()
                    dic["product_id"] = nestedDic["product_id"].checkString()


                    insertVoucherItemData(dic)
                }else{
                    SqliteManager.getDataRecordResult("update mst_cart_voucher_item_details set qty=${sqlNumber(tempDic["qty"].checkString())}  where id = ${sqlNumber(mst_cart_voucher_item_details_id)} ")
                }
            }
        }

    }



    //MARK: - Remove Voucher From Cart
    fun removeVoucherFromCart(view: View,context: Context,dataDic:HashMap<String,Any?>,  callback: (dataDic: HashMap<String, Any?>) -> Unit = {})
    {

        // When isJoinSever reports true, the request is flagged with isRemoveVoucher, which
        // modifies the caller's map, and handed to LocalServerApiCalls; the reply reaches the
        // callback as a new HashMap. Otherwise removal is local, and only Merchant vouchers of the
        // chosen reward type are deleted, so customer vouchers remain.
        if(isJoinSever(this))
        {
            dataDic["isRemoveVoucher"] = true


            LocalServerApiCalls.apiCallForvoucherDataAddinCart(context,HashMap(dataDic) as HashMap<String, Any>){ dataDic ->
                callback(HashMap(dataDic))
            }
        }
        else
        {
            val cart_id = dataDic["cartID"].checkString()

            val isItemVoucher = dataDic["isItemVoucher"].checkBoolean()

            // isItemVoucher selects reward type Item Redeem; otherwise Discount vouchers are
            // removed.
            var rewardType = "Discount"

            if(isItemVoucher)
            {
                rewardType = "Item Redeem"
            }

            val voucherDeleted = SqliteManager.getDataRecordResult("delete from mst_cart_voucher where cart_id = "+sqlNumber(cart_id)+" and reward_type = "+sqlText(rewardType)+" and voucher_type = 'Merchant'")

            var itemDetailsDeleted = true

            if(isItemVoucher)
            {
                // Item detail rows are deleted for the whole cart, not only those linked to the
                // deleted voucher rows.
                itemDetailsDeleted =  SqliteManager.getDataRecordResult("delete from mst_cart_voucher_item_details where cart_id = "+sqlNumber(cart_id))
            }


            // Status is false if either delete reports failure. Item detail rows are only touched
            // for item vouchers, so itemDetailsDeleted stays true otherwise.
            if(voucherDeleted && itemDetailsDeleted)
            {
                // With isCartData, the cart is reloaded through setupCartData and its result map
                // is returned with status true added. Without it, only status true is returned.
                val isCartData = dataDic["isCartData"].checkBoolean()
                if(isCartData)
                {
                    setupCartData.CartData(view,context,dataDic,object: RefreshWithDictionary{
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                            dataDic["status"] = true
                            callback(dataDic)
                        }
                    })
                }else{
                    callback(hashMapOf("status" to true))
                }
            }
            else{
                callback(hashMapOf("status" to false))
            }
        }
    }

    /**
     * Returns each voucher row of the cart, once per linked item detail row, or once with empty
     * detail columns when it has none. The detail id and amount are aliased so they do not clash
     * with the voucher's own id and voucher_amount.
     */
    fun getCartItemVoucherData(dataDic: HashMap<String, Any?>): java.util.ArrayList<HashMap<String, Any?>> {
        val cart_id:String = dataDic["cart_id"].checkString()
        var mst_cart_detail_id:String = dataDic["mst_cart_detail_id"].checkString()

        return SqliteManager.getSelectResult("SELECT mst_cart_voucher.* ,mst_cart_voucher_item_details.id as mst_cart_voucher_item_details_id,mst_cart_voucher_item_details.mst_cart_details_id,mst_cart_voucher_item_details.qty,mst_cart_voucher_item_details.cart_voucher_id,mst_cart_voucher_item_details.voucher_amount as mst_cart_voucher_item_details_amount from mst_cart_voucher left join mst_cart_voucher_item_details on mst_cart_voucher_item_details.cart_voucher_id = mst_cart_voucher.id  where mst_cart_voucher.cart_id = ${sqlNumber(cart_id)}")
    }

}
