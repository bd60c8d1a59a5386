/*
 * Builds the variant option data needed to show a product or edit a cart line, reading from the
 * local SQLite store or, in server-join mode, asking the local server API instead.
 * AddCartProductDetail loads one product row with its tax, unit, stock and sold-out state, then
 * hands it to GetProduct_detail_with_option. That method fetches the product's variant groups and
 * uses setupSubVariantArr to turn them into per-group option lists with default and sold-out
 * flags. getVariantStock supplies composite component stock for the product and for each option.
 * Results travel as mutable string-keyed HashMaps; the methods that take a RefreshWithDictionary
 * return the map and also pass it to the callback, with an empty map on failure.
 */
package com.zentator.bigpospro.helpers.product

import android.content.Context
import android.database.DatabaseUtils
import android.view.View
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrSetQRMenuStatus
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isDefaultVariant
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.pricebook.ProductPriceBookData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object ProductVariants {
    /**
     * Fills productDetail in place with sub_variation, PriceBook, default_vriants_data and, when
     * variantData is present, main_sub_variation, then returns it and also passes it to refresh.
     * forCart selects which key holds the product id, and makes stored cart rows decide which
     * options are selected.
     */
    fun GetProduct_detail_with_option(
        loader: View?,
        context: Context,
        productDetail: HashMap<String, Any?>,
        forCart: Boolean = false,
        refresh: RefreshWithDictionary? = null
    ):HashMap<String, Any?>{
        // In server-join mode the work happens remotely: the result reaches the caller only
        // through refresh, and the returned map is always empty, so a caller that passes no
        // refresh gets nothing.
        if(isJoinSever()){
            LocalServerApiCalls.getProductVariantDetails(
                loader, context, productDetail,
                forCart, object : RefreshWithDictionary {
                    override fun onValuesReceive(
                        tag: String,
                        dataDic: HashMap<String, Any?>
                    ) {
                        refresh?.onValuesReceive("", dataDic)
                    }
                })
            return HashMap()
        }
        var id = ""
        // Cart maps carry the product under product_id while product maps use id; the fallback
        // below shows that a cart map's id can also serve as the cart line key.
        id = if(forCart) productDetail.get("product_id").checkString() else productDetail.get("id").checkString()

        val product_id = id
        val branchId = getSelectedBranchID()

        var subVariantArr: ArrayList<HashMap<String, Any?>>
        try {
            // Returns one row per variant group of this product, with each option column packed by
            // group_concat using ' group_spe ' as separator; setupSubVariantArr splits them back
            // apart. The left join matches only active sold-out records for this branch, and
            // group_concat skips the NULLs from unmatched options, so soldoutvariantarr lists just
            // the sold-out option ids. Only active groups and options are included.
            var getArr = SqliteManager.getSelectResult("select product_variants_group.group_name,product_variants_group.group_type,product_variants_group.id,product_variants_group_options.id as groupId,group_concat(option_name, ' group_spe ') as option_nameArr,group_concat(is_default, ' group_spe ') as is_defaultArr,group_concat(price_tax_excluded, ' group_spe ') as price_tax_excludedArr,group_concat(price_tax_included, ' group_spe ') as price_tax_includedArr,group_concat(product_variants_group_options.id, ' group_spe ') as subIdArr,product_variants_group.enable_quantity,group_concat(product_variants_group_options.quantity, ' group_spe ') as variantsquantityarr,group_concat(product_sold_out.variant_id, ' group_spe ') as soldoutvariantarr from product_variants_group inner join product_variants_group_options on product_variants_group_options.group_id = product_variants_group.id left join product_sold_out on product_sold_out.variant_id = product_variants_group_options.id and product_sold_out.branch_id = $branchId and product_sold_out.is_variant = 1 and product_sold_out.is_sold = 1 and product_sold_out.status = 1 where product_variants_group.product_id = ${DatabaseUtils.sqlEscapeString(product_id)} and product_variants_group.status = 1 and product_variants_group_options.status = 1 group by product_variants_group_options.group_id")

            var Data = ArrayList<HashMap<String, Any?>>()
            if(forCart){
                val strCartId = productDetail.get("cart_details_id").checkString()
                // When cart_details_id is empty, the product map's own id is taken as the cart
                // line id.
                val temp_strCartId = if(strCartId.isEmpty()) productDetail.get("id").checkString() else strCartId
                // Stored selections for this cart line; setupSubVariantArr matches them to groups
                // by modifier_id.
                Data = SqliteManager.getSelectResult( "select * from  mst_cart_sub_detail WHERE cart_details_id = " + DatabaseUtils.sqlEscapeString(temp_strCartId) + " and cart_details_product_id = " + DatabaseUtils.sqlEscapeString(product_id))
            }
            val map2 = hashMapOf<String, Any?>()
            map2["getArr"] = getArr
            map2["Data"] = Data
            map2["cart"] = forCart
            map2["ProductDetail"] = productDetail
            map2["id"] = product_id

            // map2 is the argument bundle that setupSubVariantArr reads; it is reused below with
            // one extra flag.
            subVariantArr = setupSubVariantArr(map2)


            val ProductPricebookData = ProductPriceBookData.getData(product_id)
            // Composite component stock at product level, looked up with the variant id "0".
            productDetail.put("default_vriants_data", getVariantStock(variant_id = "0", product_id = product_id))
            productDetail["sub_variation"] = subVariantArr
            productDetail["PriceBook"] = ProductPricebookData

            // With variantData present, sub_variation takes its defaults from variantData. This
            // second pass sets isForProductList, so the database defaults are used instead, giving
            // main_sub_variation. In cart mode both passes take the cart branch and produce the
            // same selections.
            if(productDetail["variantData"].checkArrayList().isNotEmpty()){
                map2["isForProductList"] = true
                val maiSubVariantArr = setupSubVariantArr(map2)
                productDetail["main_sub_variation"] = maiSubVariantArr
            }

            if(refresh != null){
                refresh.onValuesReceive("", productDetail)
            }
            return productDetail
        }catch (e:Exception){
            // Any query or parsing failure yields an empty map, both for refresh and as the return
            // value.
            e.printStackTrace()
            if(refresh != null){
                refresh.onValuesReceive("", hashMapOf())
            }
            return HashMap<String, Any?>()
        }
    }

    /**
     * Turns each grouped query row from getArr into a group map with a productvariantsgroupoptions
     * list. Each option map has string fields price_tax_excluded, price_tax_included, is_default,
     * is_sold, option_name, Id and quantity, plus qty and OtherData in some cases. Which option is
     * marked default depends on the mode: cart selections, variantData selections, or database
     * defaults moved off sold-out options.
     */
    fun setupSubVariantArr(tDic:HashMap<String, Any?>) : ArrayList<HashMap<String, Any?>> {
        val subVariantArr = ArrayList<HashMap<String, Any?>>()

        val getArr = tDic["getArr"].checkArrayList()
        val Data = tDic["Data"].checkArrayList()
        val cart = tDic["cart"].checkBoolean()
        val ProductDetail = tDic["ProductDetail"].checkHashMap()
        val product_id = tDic["id"].checkString()
        // Each group is handled on its own; default_index, newIndex and count_index start fresh
        // for every group.
        for(index in 0 until getArr.size){
            val objT = getArr.get(index).checkHashMap()
            // The loop below indexes these split lists by the same position i, up to
            // option_nameArr's length.
            var price_tax_excludedArr = objT.get("price_tax_excludedArr").checkString().split(" group_spe ")
            var is_defaultArr = objT.get("is_defaultArr").checkString().split(" group_spe ")
            var id = objT.get("id").checkString()
            var option_nameArr = objT.get("option_nameArr").checkString().split(" group_spe ")
            var price_tax_includedArr = objT.get("price_tax_includedArr").checkString().split(" group_spe ")
            var quantityArr = objT.get("variantsquantityarr").checkString().split(" group_spe ")
            var subIdArr = objT.get("subIdArr").checkString().split(" group_spe ")
            // Unlike the lists above, this one holds only sold-out ids and is searched by value,
            // not position.
            var soldoutvariantarr = objT.get("soldoutvariantarr").checkString().split(" group_spe ")

            val productvariantsgroupoptions = ArrayList<HashMap<String, Any?>>()

            // Position of the group's first database default, or -1 when there is none; only the
            // variantData branch reads it.
            var default_index = is_defaultArr.indexOfFirst { it.isDefaultVariant() }

            // Position of a default that fell on a sold-out option and still needs a new home; -1
            // means nothing is pending.
            var newIndex = -1
            try {
                // Counts the cart-selected options seen so far in this group; it is the index into
                // the cart's variant_qty list.
                var count_index = 0
                for (i in 0 until option_nameArr.size) {
                    // An option is sold out when its id appears among the branch's sold-out
                    // variant ids.
                    val is_sold = if (soldoutvariantarr.contains(subIdArr[i])) "1" else "0"
                    // Missing prices default to "0.0" when a price list is shorter than the name
                    // list. The other lists have no such guard, and a short one throws
                    // IndexOutOfBoundsException, which is caught below.
                    val price_tax_excluded = if (price_tax_excludedArr.size > i) price_tax_excludedArr[i] else "0.0"
                    val price_tax_included = if (price_tax_includedArr.size > i) price_tax_includedArr[i] else "0.0"
                    if (cart) {
                        // options already stored for this group in the cart
                        val cartOptions = Data.filter { it.get("modifier_id") == id }
                        if (cartOptions.isNotEmpty()) {
                            // The cart stores the selected option ids and their quantities as
                            // comma-separated lists.
                            val modifierOptionIds = cartOptions[0].checkHashMap().get("modifier_option_id").checkString().split(",")
                            val variant_qtyArr = cartOptions[0].checkHashMap().get("variant_qty").checkString().split(",")
                            val map = hashMapOf<String, Any?>(
                                "price_tax_excluded" to price_tax_excluded,
                                "is_sold" to is_sold,
                                "is_default" to (if (modifierOptionIds.contains(subIdArr[i])) "1" else "0"),
                                "option_name" to option_nameArr[i],
                                "price_tax_included" to price_tax_included,
                                "Id" to subIdArr[i],
                                "quantity" to quantityArr[i]
                            )
                            if (ProductDetail.get("has_composite_inventory").checkString() == "1") {
                                map["OtherData"] = getVariantStock(variant_id = subIdArr[i], product_id = product_id)
                            }
                            // Quantities are used in option order, one per selected option.
                            // Example: options A, B, C with modifier_option_id "A,C" and
                            // variant_qty "2,3" give A qty "2" and C qty "3"; B is not selected
                            // and does not advance count_index. An empty quantity entry leaves qty
                            // unset but still advances the index.
                            if (modifierOptionIds.contains(subIdArr[i]) && variant_qtyArr.size > count_index) {
                                if (variant_qtyArr[count_index].isNotEmpty()) {
                                    map["qty"] = variant_qtyArr[count_index]
                                }
                                count_index += 1
                            }
                            productvariantsgroupoptions.add(map)
                        } else {
                            // A group with no stored cart row keeps the database default, with no
                            // sold-out adjustment.
                            val map = hashMapOf<String, Any?>(
                                "price_tax_excluded" to price_tax_excluded,
                                "is_default" to is_defaultArr[i],
                                "is_sold" to is_sold,
                                "option_name" to option_nameArr[i],
                                "price_tax_included" to price_tax_included,
                                "Id" to subIdArr[i],
                                "quantity" to quantityArr[i]
                            )
                            if (ProductDetail.get("has_composite_inventory").checkString() == "1") {
                                map["OtherData"] = getVariantStock(variant_id = subIdArr[i], product_id = product_id)
                            }
                            productvariantsgroupoptions.add(map)
                        }
                    } else if (ProductDetail["variantData"].checkArrayList().isNotEmpty() && !tDic["isForProductList"].checkBoolean()) {
                        // Finds this group's entry in variantData by group id; with no match,
                        // variantOptions is empty and only the database default logic below
                        // applies.
                        val variantData = ProductDetail["variantData"].checkArrayListToHashMap().filter { it.get("id") == id }
                        val variantOptions = if (variantData.isNotEmpty()) {
                            variantData[0].checkHashMap().get("productvariantsgroupoptions").checkArrayList()
                        } else {
                            ArrayList<HashMap<String, Any?>>()
                        }
                        // a default set in the variant data replaces the group's own default
                        for (j in 0 until variantOptions.size) {
                            // This check runs for every option, so once any variantData option is
                            // a default, default_index stays -1 for the rest of the group.
                            if (variantOptions[j].checkHashMap().isDefaultVariant()) {
                                default_index = -1
                            }
                        }
                        // While default_index is still set it is copied into newIndex, so an
                        // option at or after that position can take the default.
                        if (default_index != -1) {
                            newIndex = default_index
                        }
                        var temp_is_default = "0"
                        // Trace: database default at position 1 and no variantData default. Option
                        // 0 is not marked. At i=1 the default goes to option 1 if it is available,
                        // and both indexes clear. If option 1 is sold out, default_index stays 1,
                        // and option 2 takes the default when it is available.
                        if (newIndex != -1 && (i > newIndex || default_index == i)) {
                            if (is_sold != "1") {
                                temp_is_default = "1"
                                default_index = -1
                                newIndex = -1
                            }
                        }
                        // qty is "1" unless variantData holds an entry for this option, in which
                        // case that entry's qty replaces it.
                        var qty = "1"
                        for (j in 0 until variantOptions.size) {
                            val option = variantOptions[j].checkHashMap()
                            if (option.get("Id").checkString() == subIdArr[i]) {
                                if (option.isDefaultVariant()) {
                                    temp_is_default = "1"
                                }
                                // A variantData default on a sold-out option is dropped, and the
                                // matching entry's position in variantOptions is stored in
                                // newIndex for the later checks.
                                if (is_sold == "1" && temp_is_default.isDefaultVariant()) {
                                    temp_is_default = "0"
                                    newIndex = j
                                }
                                qty = option.get("qty").checkString()
                                break
                            }
                        }
                        val map = hashMapOf<String, Any?>(
                            "price_tax_excluded" to price_tax_excluded,
                            "is_default" to temp_is_default,
                            "is_sold" to is_sold,
                            "option_name" to option_nameArr[i],
                            "price_tax_included" to price_tax_included,
                            "Id" to subIdArr[i],
                            "quantity" to quantityArr[i],
                            "qty" to qty
                        )
                        if (ProductDetail.get("has_composite_inventory").checkString() == "1") {
                            map["OtherData"] = getVariantStock(variant_id = subIdArr[i], product_id = product_id)
                        }
                        productvariantsgroupoptions.add(map)
                    } else {
                        // Trace: options A, B, C, with B the database default and sold out. At i=1
                        // B is cleared and newIndex becomes 1; at i=2 C becomes default if it is
                        // available. If C is sold out too, newIndex stays 1 and the fallback after
                        // the loop picks A.
                        var temp_is_default = is_defaultArr[i]
                        // a sold out default moves to the next option that is still available
                        if (newIndex != -1 && i > newIndex) {
                            if (is_sold != "1") {
                                temp_is_default = "1"
                                newIndex = -1
                            }
                        }
                        // This check runs after the move step, so a sold-out option never keeps
                        // "1".
                        if (is_sold == "1" && temp_is_default.isDefaultVariant()) {
                            newIndex = i
                            temp_is_default = "0"
                        }
                        val map = hashMapOf<String, Any?>(
                            "price_tax_excluded" to price_tax_excluded,
                            "is_default" to temp_is_default,
                            "is_sold" to is_sold,
                            "option_name" to option_nameArr[i],
                            "price_tax_included" to price_tax_included,
                            "Id" to subIdArr[i],
                            "quantity" to quantityArr[i]
                        )
                        if (ProductDetail.get("has_composite_inventory").checkString() == "1") {
                            map["OtherData"] = getVariantStock(variant_id = subIdArr[i], product_id = product_id)
                        }
                        productvariantsgroupoptions.add(map)
                    }
                }
            }catch (e:IndexOutOfBoundsException) {
                // A list shorter than option_nameArr ends the loop early; the group is still added
                // with the options built so far.
                e.printStackTrace()
            }


            // no later option was available, so fall back to the nearest earlier one that isn't sold out
            if(newIndex != -1){
                // Walks backward from the option just before newIndex and marks the first one that
                // is not sold out; if all are sold out, the group ends with no default.
                for (d in newIndex - 1 downTo 0) {
                    val temp_map = productvariantsgroupoptions[d].checkHashMap()
                    if (temp_map["is_sold"].checkString() != "1") {
                        temp_map["is_default"] = "1"
                        productvariantsgroupoptions[d] = temp_map
                        break
                    }
                }
            }
            // Group fields are copied from the query row as strings; id is the group id that the
            // cart and variantData lookups match against.
            val obj = HashMap<String, Any?>()
            obj.put("productvariantsgroupoptions", productvariantsgroupoptions)
            obj.put("group_name", objT.get("group_name").checkString())
            obj.put("group_type", objT.get("group_type").checkString())
            obj.put("id", objT.get("id").checkString())
            obj.put("enable_quantity", objT.get("enable_quantity").checkString())

            subVariantArr.add(obj)

        }
        return subVariantArr
    }

    /**
     * Loads one product with its variant options. DataDic supplies Product_Id, an optional
     * STR_CART_ID for an existing cart line, an optional CustomerDetail and variantData. The
     * product row is extended with cart, purchase limit, price display, tax and QR menu fields,
     * then returned and also passed to refresh.
     */
    fun AddCartProductDetail(
        loaderView: View? = null,
        context: Context,
        DataDic: Map<String, Any?>,
        refresh: RefreshWithDictionary? = null
    ):HashMap<String, Any?>{
        // In server-join mode the reply's data entry is forwarded to refresh, and the returned map
        // is always empty.
        if(isJoinSever()){
            LocalServerApiCalls.getProductDetailsVariantDetails(
                loaderView, context, DataDic,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(
                        tag: String,
                        dataDic: HashMap<String, Any?>
                    ) {
                        refresh?.onValuesReceive("", dataDic.get("data").checkHashMap())
                    }
                })
            return HashMap()
        }
        val product_Id = DataDic.get("Product_Id").checkString()
        val temp_strCartId = DataDic.get("STR_CART_ID").checkString()
        val customerDetail = DataDic.get("CustomerDetail").checkHashMap()

        val withoutImg = DataDic.get("withoutImg").checkBoolean()
        val branchId = getSelectedBranchID()
        try {
            var selectedProduct: HashMap<String, Any?> = HashMap()
            try{
                // Returns at most one row, since grouping by products.id collapses the category
                // join. Stock reads as 0 unless the branch inventory row is active, and is_sold
                // comes from a product-level (is_variant = 0) sold-out record for this branch.
                val getresult =
                    SqliteManager.getSelectResult("select product_sold_out.is_sold,product_sold_out.is_sold_for,tax.rate as tax_rate,units.name as unit_name,CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock,products.id,products.has_inventory,products.tax_id,products.name,products.barcode,products.product_tags,products.cost,products.price_before_tax,products.price_after_tax,products.product_point,products.product_limit,products.pricing_type,products.has_composite_inventory,products.product_printer_tag from products left join tax on tax.id = products.tax_id left join product_sold_out on product_sold_out.product_id = products.id and product_sold_out.is_variant = 0 and product_sold_out.branch_id = ${branchId} and product_sold_out.status = 1 left join units on units.id = products.unit_type_id left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = ${branchId}  left join product_product_category on product_product_category.product_id = products.id where products.status = 1 and products.id = ${DatabaseUtils.sqlEscapeString(product_Id)} group by (products.id)")

                if (getresult.size > 0) {
                    val map = getresult[0].checkHashMap()
                    map.put("cart_details_id", temp_strCartId)
                    map.put("product_id", product_Id)
                    // variantData travels in the product map so GetProduct_detail_with_option can
                    // apply it, and is removed from the result afterwards.
                    map["variantData"] = DataDic["variantData"].checkArrayList()
                    // A non-empty cart id switches to cart mode, so selections come from the
                    // stored cart line; refresh is null, so the result arrives as the return
                    // value.
                    selectedProduct = GetProduct_detail_with_option(
                        loader = loaderView,
                        context= context,
                        productDetail = map,
                        forCart = temp_strCartId.isNotEmpty(),
                        refresh = null)
                    selectedProduct.remove("variantData")
                    if(temp_strCartId.isNotEmpty()) {
                        // Copies remark, product_qty and is_take_away from the cart line when it
                        // still exists; otherwise these keys are left unset.
                        val resultData = SqliteManager.getSelectResult("select * from mst_cart_detail where id = ${DatabaseUtils.sqlEscapeString(temp_strCartId)}")
                        if (resultData.size > 0) {
                            val cartDetail = resultData[0].checkHashMap()
                            selectedProduct["remark"] = cartDetail.get("remark").checkString()
                            selectedProduct["product_qty"] = cartDetail.get("product_qty").checkString("-1")
                            selectedProduct["is_take_away"] = cartDetail.get("is_take_away").checkString("-1")
                        }
                    }

                    if (customerDetail.isNotEmpty()) {
                        val custID = customerDetail["id"].checkString()
                        val terminalID = customerDetail["terminalid"].checkString()
                        val paramsAdd: HashMap<String, Any?> = HashMap()
                        paramsAdd["custID"] = custID
                        paramsAdd["terminalid"] = terminalID
                        paramsAdd["productID"] = product_Id

                        // Sums how much of this product the customer has already bought on this
                        // terminal, for pricing_type '2' products only, skipping invoices with
                        // status 1 or 2 and those with is_facked 'YES'. Each line counts
                        // product_qty, minus return_qty when product_return is 1, multiplied by
                        // enable_qty when that is above 1. As an aggregate with no GROUP BY, the
                        // query yields one row even when nothing matches.
                        val itemQty = SqliteManager.getSelectResult("SELECT sum( CASE WHEN mst_invoice_sub_detail.enable_qty > 1 THEN (mst_invoice_sub_detail.enable_qty * ( CASE WHEN mst_invoice_detail.product_return == 1 THEN (mst_invoice_detail.product_qty - mst_invoice_detail.return_qty) ELSE mst_invoice_detail.product_qty  END) ) ELSE ( CASE WHEN mst_invoice_detail.product_return == 1 THEN (mst_invoice_detail.product_qty - mst_invoice_detail.return_qty)  ELSE mst_invoice_detail.product_qty  END) END) as product_qty from mst_invoice left JOIN mst_invoice_detail on mst_invoice_detail.invoice_id = mst_invoice.id and mst_invoice_detail.localID = mst_invoice.localID left JOIN mst_invoice_sub_detail on mst_invoice_sub_detail.invoice_details_id = mst_invoice_detail.id and mst_invoice_sub_detail.localID = mst_invoice_detail.localID left join products on products.id == mst_invoice_detail.product_id where  mst_invoice.user_id = ${DatabaseUtils.sqlEscapeString(custID)} and mst_invoice.customer_terminal =${DatabaseUtils.sqlEscapeString(terminalID)} and mst_invoice_detail.product_id = ${DatabaseUtils.sqlEscapeString(product_Id)} and products.pricing_type  = '2' and mst_invoice.invoice_status is not 1 and mst_invoice.invoice_status is not 2 and mst_invoice.is_facked is not 'YES'")

                        if (itemQty.size > 0) {
                            val qtyVal = itemQty[0]["product_qty"].anyDouble()

                            val getresultPro = SqliteManager.getSelectResult("select product_limit from products where id = ${DatabaseUtils.sqlEscapeString(product_Id)}")

                            if (getresultPro.size > 0) {
                                // The remaining allowance replaces product_limit as a string.
                                // Example: a limit of 5 with 3 already bought gives "2.0".
                                val product_limit = getresultPro[0]["product_limit"].anyDouble() - qtyVal
                                selectedProduct["product_limit"] = "$product_limit"
                            }
                        }
                    }

                    val getArr = getAppSettingdataInJSON()
                    // display_price is copied from the app settings unchanged.
                    selectedProduct["display_price"] = getArr["display_price"].checkString()

                    // Open-price products get tax choices. The first active positive-rate tax goes
                    // into tax_data, and is_default_tax is true only if the settings' default_tax
                    // is among those taxes.
                    if (selectedProduct.isOpenPrice()) {
                        val getTax = SqliteManager.getSelectResult("select * from tax where status = 1 and rate > 0")

                        if (getTax.size > 0) {
                            selectedProduct["tax_data"] = getTax[0].checkHashMap()
                        }

                        selectedProduct["is_default_tax"] = false

                        for (i in 0 until getTax.size) {
                            val tax = getTax[i].checkHashMap()
                            if (getArr["default_tax"].checkString() == tax["id"].checkString() && tax["rate"].anyDouble() > 0.0) {
                                selectedProduct["is_default_tax"] = true
                            }
                        }
                    }
                    selectedProduct["isQRMenuEnable"] = getOrSetQRMenuStatus()
                    if(refresh != null) {
                        refresh.onValuesReceive("", selectedProduct)
                    }
                    return selectedProduct
                }
            }catch (e: Exception) {
                // A failure here falls through to the empty result below, as does a missing
                // product row.
                e.printStackTrace()
            }
            if(refresh != null) {
                refresh.onValuesReceive("", hashMapOf())
            }
            return HashMap()
        }catch (e: Exception){
            // Gives the same empty result if the fallback path itself fails.
            e.printStackTrace()
            if(refresh != null) {
                refresh.onValuesReceive("", hashMapOf())
            }
            return HashMap()
        }
    }

    /**
     * Lists the component products that make up a composite product for one variant: each
     * component's has_inventory, its id as other_product_id, its name and this branch's
     * store_quantity. Only active composite links for the given product are returned, and a
     * failure gives an empty list. GetProduct_detail_with_option uses the variant id "0" for the
     * product-level entry.
     */
    fun getVariantStock(variant_id: String,product_id: String): ArrayList<HashMap<String, Any?>> {
        val branchId = getSelectedBranchID()
        try {
            // composite_quantity is the details row's price column under another name.
            // store_quantity is NULL when the component has no inventory row in this branch,
            // because that join is a left join.
            val getresult =
                SqliteManager.getSelectResult("SELECT product_composite_inventory_details.price as composite_quantity,products.has_inventory,products.id as other_product_id,products.name as product_name,product_store_inventory.quantity as store_quantity from product_composite_inventory_details left join product_composite_inventory on product_composite_inventory.id = product_composite_inventory_details.component_id left join products on products.id =  product_composite_inventory.component_id left join product_store_inventory on product_store_inventory.product_id = products.id  and product_store_inventory.branch_id = $branchId where product_composite_inventory_details.variant_id = ${DatabaseUtils.sqlEscapeString(variant_id)} and product_composite_inventory.status = 1 and product_composite_inventory.product_id = ${DatabaseUtils.sqlEscapeString(product_id)}")
            return getresult
        }catch (e: Exception) {
            e.printStackTrace()
            return ArrayList<HashMap<String, Any?>>()
        }
    }
}
