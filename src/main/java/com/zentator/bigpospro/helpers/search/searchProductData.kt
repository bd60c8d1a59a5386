/*
 * Searches the local product tables by barcode, by name or barcode fragment, or by exact product
 * id, and either returns the matching rows or adds the first match to the cart. productData hands
 * the search to the local server when joined; otherwise it builds one of four select statements
 * from the barcode flag and the is_redeem_enable setting and runs it through SqliteManager.
 * Barcode rows are filtered by BarcodeArrSetup and then passed to addToCart, voucher searches pass
 * only the first row, and plain searches are returned as a list. addToCart checks sold-out state,
 * the open shift, table selection and table lock, in that order, before building the map for
 * AddCartData.InsertIntomst_cart. Every outcome goes back through the RefreshWithDictionary
 * callback as a map with a "status" flag.
 */
package com.zentator.bigpospro.helpers.search

import android.content.Context
import android.view.View

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.Roundvalue3F
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.isTableLock
import com.zentator.bigpospro.helpers.config.roundingAnyDouble
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOut
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.imin.library.SystemPropManager

/**
 * Holds no state of its own; every value a call needs comes from its Dic argument, app settings,
 * preferences or the database.
 */
object searchProductData {

    /**
     * Reads isShowPrice, isBarcode, isVoucher and searchStr from Dic, and returns at most 50
     * product rows. When completion is null, the query still runs, but its result is lost.
     */
    fun productData(
        view: View,
        context: Context,
        Dic: HashMap<String, Any?>,
        completion: RefreshWithDictionary?
    ) {
        // When joined to a server, no local query runs. The server's reply map is forwarded
        // unchanged with an empty tag.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForSearchProduct(view, context, Dic,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(
                        tag: String,
                        dataDic: HashMap<String, Any?>
                    ) {
                        completion?.onValuesReceive("", dataDic)
                    }
                })
            return
        }

        var isShowPrice = Dic.get("isShowPrice").checkBoolean()
        var isBarcode = Dic.get("isBarcode").checkBoolean()
        var isVoucher = Dic.get("isVoucher").checkBoolean()
        // A missing searchStr becomes an empty string. In name mode, the pattern then becomes
        // '%%', which matches every product with a non-null name or barcode, so up to 50 rows come
        // back.
        var strSearchData = Dic.get("searchStr")?.replaceQuate() ?: ""

        var branchData = getBranchData()
        // The branch id is placed unquoted into join conditions and quoted inside the LIKE
        // patterns of every query below.
        var strBranchId = branchData.get("id").checkString()

        var strQuery = ""
        var AppSettingdata = getAppSettingdataInJSON()
        // Limits the sold-out join to this branch, status 1 and non-variant entries so that each
        // row gets an is_sold_for column. Only the two barcode queries use this join.
        var strJoin =
            " left join product_sold_out on product_sold_out.product_id = products.id  and " +
                    "product_sold_out.branch_id = " + strBranchId + " and product_sold_out.status = 1 and product_sold_out.is_variant = 0 "

        // A barcode matches in one of two ways: the scanned text starts with a non-empty
        // weighted_barcode, so "2001234005678" matches weighted_barcode "2001", or it equals an
        // active product_barcode exactly. categories.branch_id holds a comma list, and the five
        // LIKE patterns catch branch 5 in "5,7", "3,5,7", "3,5", "5" and lists ending in ",5,".
        // Since "5,%" needs the comma, "51,7" does not match. group by products.id folds the extra
        // rows that several barcodes or categories would produce.
        if (isBarcode) {
            strQuery =
                "select products.indicator,products.price_from_position,products.price_to_position,products.weighted_barcode,products.barcode_type,products.product_printer_tag," +
                        "products.barcode_to_position,products.barcode_from_position,products.price_from_position,products.price_to_position," +
                        "tax.rate as tax_rate," +
                        "units.name as unit_name," +
                        "products.id," +
                        "product_sold_out.is_sold_for," +
                        "products.tax_id," +
                        "products.name," +
                        "products.barcode," +
                        "products.product_tags," +
                        "products.cost," +
                        "products.price_before_tax," +
                        "products.price_after_tax," +
                        "products.product_point," +
                        "products.product_limit," +
                        "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                        "products.has_inventory," +
                        "products.pricing_type" +
                        " from products " +
                        "left join tax on tax.id = products.tax_id " +
                        "left join units on units.id = products.unit_type_id " +
                        "left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = " + strBranchId + " " +
                        " left join product_product_category on product_product_category.product_id = products.id " +
                        "left join categories on categories.id = product_product_category.category_id " +
                        "left join product_barcode on  product_barcode.product_id = products.id  " +
                        strJoin +
                        " where products.status = 1 and categories.status = 1 and " +
                        "( " +
                        "( '" + strSearchData + "'  LIKE  " +
                        "products.weighted_barcode||'%'" +
                        " and products.weighted_barcode  NOTNULL and products.weighted_barcode != '' ) " +
                        "OR ( product_barcode.barcode = '" + strSearchData + "' and product_barcode.status = 1 ) )" +
                        " and " +
                        "(categories.branch_id LIKE '" + strBranchId + ",%' or categories.branch_id LIKE '%," +
                        strBranchId + ",' or categories.branch_id LIKE '%," + strBranchId + ",%' or " +
                        "categories.branch_id LIKE '%," + strBranchId + "' or " +
                        "categories.branch_id LIKE '" + strBranchId + "')" +
                        " group by (products.id) limit 50"


            // When is_redeem_enable is "0", the barcode query is rebuilt with the same joins and
            // filters, plus the condition that pricing_type is not '2'. The where clause's
            // categories.status = 1 drops products that have no active category, in this query and
            // all the others.
            var strApi_select_global_setting = AppSettingdata.get("is_redeem_enable").checkString()
            if (strApi_select_global_setting == "0") {
                strQuery =
                    "select products.indicator,products.price_from_position,products.price_to_position,products.weighted_barcode,products.barcode_type,products.product_printer_tag," +
                            "products.barcode_to_position,products.barcode_from_position,products.price_from_position,products.price_to_position," +
                            "tax.rate as tax_rate," +
                            "units.name as unit_name," +
                            "product_sold_out.is_sold_for," +
                            "products.id," +
                            "products.tax_id," +
                            "products.name," +
                            "products.barcode," +
                            "products.product_tags," +
                            "products.cost," +
                            "products.price_before_tax," +
                            "products.price_after_tax," +
                            "products.product_point," +
                            "products.product_limit," +
                            "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                            "products.has_inventory," +
                            "products.pricing_type" +
                            " from products " +
                            "left join tax on tax.id = products.tax_id " +
                            "left join units on units.id = products.unit_type_id " +
                            "left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = " + strBranchId + " " +
                            "left join product_product_category on product_product_category.product_id = products.id " +
                            " left join categories on categories.id = product_product_category.category_id " +
                            "left join product_barcode on  product_barcode.product_id = products.id  " + strJoin +
                            " where products.status = 1 and categories.status = 1 and ( ( '" + strSearchData + "'" +
                            "  LIKE  products.weighted_barcode||'%' and products.weighted_barcode  NOTNULL and products.weighted_barcode != '' ) OR ( product_barcode.barcode = '" +
                            strSearchData + "' and product_barcode.status = 1 ) ) and (categories.branch_id LIKE '" + strBranchId + ",%' or categories.branch_id LIKE '%," + strBranchId + ",' or categories.branch_id LIKE '%," + strBranchId + ",%' or categories.branch_id LIKE '%," + strBranchId + "' or categories.branch_id LIKE '" + strBranchId + "') and products.pricing_type is not '2' group by (products.id)  limit 50"
            }
        } else {
            // Default name mode: a substring match on the product name or on any active barcode of
            // the product.
            var strName =
                "(products.name LIKE '%" + strSearchData + "%' or product_barcode.barcode LIKE '%" + strSearchData + "%')"
            if (isVoucher) {
                // Voucher mode replaces the text match with an exact product id match, so at most
                // one product comes back.
                strName = "products.id = '" + strSearchData + "'"
            }
            // is_direct_add_cart is 1 when the grouped product has no active variant group rows,
            // and 0 otherwise. This query has no sold-out join, so its rows carry no is_sold_for.
            strQuery =
                "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end)  as is_direct_add_cart," +
                        "products.product_printer_tag," +
                        "products.indicator," +
                        "tax.rate as tax_rate," +
                        "units.name as unit_name," +
                        "products.id," +
                        "products.tax_id," +
                        "products.name," +
                        "products.barcode," +
                        "products.product_tags," +
                        "products.cost," +
                        "products.price_before_tax," +
                        "products.product_point," +
                        "products.product_limit," +
                        "products.price_after_tax," +
                        "products.product_printer_tag," +
                        "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                        "products.has_inventory," +
                        "products.pricing_type" +
                        " from products left join tax on tax.id = products.tax_id " +
                        "left join units on units.id = products.unit_type_id " +
                        "left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = " + strBranchId + " " +
                        "left join product_product_category on product_product_category.product_id = products.id " +
                        " left join categories on categories.id = product_product_category.category_id " +
                        "left join product_barcode on product_barcode.product_id = products.id and product_barcode.status = 1 " +
                        "left join  product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1 " +
                        "where products.status = 1 and categories.status = 1 and " +
                        strName + " and (categories.branch_id LIKE '" + strBranchId + ",%' or categories.branch_id LIKE '%," + strBranchId + ",' or categories.branch_id LIKE '%," + strBranchId + ",%' or categories.branch_id LIKE '%," + strBranchId + "' or categories.branch_id LIKE '" + strBranchId + "')" +
                        " group by (products.id)  limit 50"

            // Same rule as the barcode branch: when redemption is disabled, the query also
            // excludes pricing_type '2'. The branch patterns are listed in a different order but
            // match the same lists.
            var strApi_select_global_setting = AppSettingdata.get("is_redeem_enable").checkString()
            if (strApi_select_global_setting == "0") {
                strQuery =
                    "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end)  as is_direct_add_cart,products.product_printer_tag," +
                            "products.indicator," +
                            "tax.rate as tax_rate," +
                            "units.name as unit_name," +
                            "products.id," +
                            "products.tax_id," +
                            "products.name," +
                            "products.barcode," +
                            "products.product_tags," +
                            "products.cost," +
                            "products.product_printer_tag," +
                            "products.price_before_tax," +
                            "products.product_point," +
                            "products.product_limit," +
                            "products.price_after_tax," +
                            "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                            "products.has_inventory," +
                            "products.pricing_type" +
                            " from products left join tax on tax.id = products.tax_id left join units on units.id = products.unit_type_id " +
                            "left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = " + strBranchId + " " +
                            "left join product_product_category on product_product_category.product_id = products.id " +
                            "left join categories on categories.id = product_product_category.category_id " +
                            "left join product_barcode on product_barcode.product_id = products.id and product_barcode.status = 1 " +
                            "left join  product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1 " +
                            "where products.status = 1 and categories.status = 1 and " + strName + " and (categories.branch_id LIKE '" + strBranchId + ",%' or categories.branch_id LIKE '%," + strBranchId + ",' or categories.branch_id LIKE '%," + strBranchId + "' or categories.branch_id LIKE '%," + strBranchId + ",%' or categories.branch_id LIKE '" + strBranchId + "') and products.pricing_type is not '2' group by (products.id) limit 50"
            }
        }


        // The query result is changed in place below (filtered or rows replaced) before it goes to
        // the caller.
        var filterarray = SqliteManager
            .getSelectResult(strQuery)

        // this code is for barcode only


        if (isBarcode) {
            // A scan with no matching row ends here with item_not_found, and no cart work is done.
            if (filterarray.size > 0) {

                // BarcodeArrSetup can drop every row. In that case addToCart still runs the shift
                // and table checks and then reports item_not_found from productAddToCart.
                filterarray = BarcodeArrSetup(filterarray, strSearchData)
                addToCart(
                    view,
                    context,
                    filterarray, Dic, object : RefreshWithDictionary {
                        override fun onValuesReceive(
                            tag: String,
                            dataDic: HashMap<String, Any?>
                        ) {
                            // The cart result is forwarded unchanged. Only the tag is left to its
                            // default.
                            completion?.onValuesReceive(dataDic = dataDic)
                        }
                    })
            } else {
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("status" to false, "msg" to StringFile.item_not_found_txt))
            }
        } else if (isVoucher) {
            if (filterarray.size > 0) {
                // Only the first row goes to the cart, even if the query returned several.
                addToCart(
                    view,
                    context,
                    arrayListOf(filterarray.get(0).checkHashMap()), Dic, object : RefreshWithDictionary {
                        override fun onValuesReceive(
                            tag: String,
                            dataDic: HashMap<String, Any?>
                        ) {
                            var DataDic = dataDic
                            // On success, the caller gets the inner "Dic" map that addToCart
                            // wrapped around the cart insert reply. Failure maps, such as sold out
                            // or shift closed, are passed through as they are.
                            if (DataDic.get("status").checkBoolean()) {

                                DataDic = DataDic.get("Dic").checkHashMap()
                                completion?.onValuesReceive(dataDic = DataDic)
                            } else {
                                completion?.onValuesReceive(dataDic = DataDic)
                            }
                        }
                    })
            } else {
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("status" to false, "msg" to StringFile.item_not_found_txt))
            }
        } else {
            // Each row is replaced, by index, with the option-detail map built for it, and the app
            // setting display_price is added to that map. The list keeps its length and order.
            if (isShowPrice) {
                // replace each product with its option data
                for (i in filterarray.indices) {
                    var dicOfParticularProduct = filterarray.get(i).checkHashMap()
                    val modifierDataWithoutImage = ProductVariants.GetProduct_detail_with_option(
                        view,
                        context,
                        dicOfParticularProduct,
                        false
                    )
                    modifierDataWithoutImage.put(
                        "display_price",
                        AppSettingdata.get("display_price").checkString()
                    )
                    filterarray.set(i, modifierDataWithoutImage)
                }
            }
            // A plain search always reports status true, even when the list is empty. The caller
            // has to check the "Arr" size.
            if (completion != null) {
                completion?.onValuesReceive("", hashMapOf<String, Any?>("status" to true, "Arr" to filterarray))
            }
        }

    }

    /**
     * Uses only the first entry of temp_array. It reads isVoucher, is_sold_for, pro_qty and
     * CustomerDetail from the caller's Dic, not from the row. Every failure returns status false
     * with a flag (isSoldOut, isOpenTable, isTableLock or isOpenShift) that tells the caller what
     * to show.
     */
    fun addToCart(
        view: View,
        context: Context,
        temp_array: ArrayList<HashMap<String, Any?>>,
        Dic: HashMap<String, Any?>,
        completion: RefreshWithDictionary?
    ) {
        var strSelected_Customer_Id = ""
        var isVoucher = Dic.get("isVoucher").checkBoolean()
        var isSoldOut = Dic.get("is_sold_for").checkString() == "1"
        var doubleProQty = Dic.get("pro_qty").anyDouble()
        var CustomerDic = Dic.get("CustomerDetail").checkHashMap()

        var productData = HashMap<String, Any?>()
        if (temp_array.size > 0) {
            // Copies the row into a new map, so the putAll below adds detail keys without changing
            // the map held in temp_array.
            productData = HashMap(temp_array.get(0).checkHashMap())
        }
        // The product detail is fetched only when Dic has not already marked the item sold out.
        // Detail keys override row keys with the same name, and the sold-out state is worked out
        // from that detail.
        if (!isSoldOut && temp_array.size > 0) {
            var dataArr = ProductVariants.AddCartProductDetail(
                view,
                context,
                hashMapOf<String, Any?>("Product_Id" to productData.get("id").checkString(), "STR_CART_ID" to "", "CustomerDetail" to CustomerDic, "withoutImg" to true)
            )
            isSoldOut = ProductSoldOut.checkIsAddProductSoldOutORNot(dataArr)
            productData.putAll(dataArr)
        }

        // A sold-out item stops here, before the shift and table checks, with msgCode "102".
        if (isSoldOut) {
            if (completion != null) {
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("message" to StringFile.SOLD_OUT_txt,  "status" to false, "isSoldOut" to true, "msgCode" to "102"))
            }
            return
        }

        var isTableEnabled = isTableEnable()
        // Returns "-1" or empty when no shift is open; the check further down relies on this.
        var strApi_login_shift_data = CommonUtils.getShiftID(context, null)
        var dicTableData = Dic.get("tableData").checkHashMap()

        // Returns the table row only when table_locked_by is set. An empty twi therefore means
        // either no such table or a table with no lock. A missing tableData id searches for id ''.
        var strQuery_Table = "select * from  table_order left join subscribers" +
                " on subscribers.id = table_order.table_locked_by where table_order.id= '" + dicTableData.get("id").checkString() + "' " +
                " and table_order.table_locked_by  IS NOT NULL AND  table_order.table_locked_by != ''"
        var twi = SqliteManager.getSelectResult(strQuery_Table)

        var lock_by = HashMap<String, Any?>()
        if (twi.size > 0) {
            lock_by = twi.get(0).checkHashMap()
        }
        // true when the table is locked by this terminal
        var isTableLockedByTerminal =
            lock_by.get("table_locked_by").checkString() == Dic.get("teminal_id").checkString()

        // Operator precedence groups this as (!local && !joined) || !tablesEnabled. For example, a
        // standalone device with tables enabled skips the lock comparison.
        if (!isLocalServerEnabled() && !isJoinSever() || !isTableEnabled) {
            isTableLockedByTerminal = true
        }
        // With table locking turned off, the lock owner never blocks an add.
        if (!isTableLock()) {
            isTableLockedByTerminal = true
        }
        // True when tables are disabled, or when they are enabled and tableData is non-empty. An
        // empty tableData map with tables on leads to the "select table" reply.
        var isTableSelected = isTableEnabled && dicTableData.size > 0 || !isTableEnabled

        // A local function that reads and changes productData and strSelected_Customer_Id from the
        // enclosing call. It runs only after the shift and table checks below pass.
        fun productAddToCart() {
            if (temp_array.size > 0) {
                // Falls back to the raw row only if the copied map is empty, which happens only
                // when the row itself was an empty map.
                if (productData.isEmpty()) {
                    productData = temp_array.get(0).checkHashMap()
                }
                productData["product_id"] =
                    temp_array.get(0).checkHashMap().get("id").checkString()
            } else {
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("status" to false, "msg" to StringFile.item_not_found_txt))
                return
            }
            var isProdurtAvailable = false
            // An item is available when its stock is above zero, or when has_inventory is "0"
            // (stock not tracked). Stock 0 with has_inventory "1" returns the sold-out message
            // without the isSoldOut flag.
            if (productData.get("product_quantity_stock").anyDouble() > 0 || productData.get("has_inventory").checkString() == "0") {
                isProdurtAvailable = true
            }
            if (isProdurtAvailable == false) {
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("status" to false, "msg" to StringFile.SOLD_OUT_txt))
                return
            }
            val shiftCartId = Dic.get("cart_id").checkString()
            val itemsInCart = Dic.get("CartArr").checkArrayList()
            // Only a String id is taken. An absent or non-String customer id becomes "-1".
            strSelected_Customer_Id = CustomerDic.get("id") as? String ?: "-1"
            val strSelected_Customer_TerminalID = CustomerDic.get("terminalid").checkString("-1")
            var dicforInsert = HashMap<String, Any?>()
            dicforInsert["ProductDetail"] = productData
            // Voucher adds use pro_qty from Dic. pricing_type "1" derives the quantity from the
            // barcode price, so a barcode price of 7.50 at 2.50 per unit gives 3.0, and the scale
            // path's barcode_price of 0 gives 0.0. Every other item adds 1.0.
            dicforInsert["qty"]  = Roundvalue3F(if (isVoucher) doubleProQty else (if (productData.get("pricing_type").checkString() == "1") (productData.get("barcode_price").anyDouble() / productData.get("price_before_tax").anyDouble()) else 1.0))
            dicforInsert["Note"] = ""
            dicforInsert["currentIndex"]  = -1
            dicforInsert["subVariationArr"]  =  productData.get("sub_variation").checkArrayList()
            dicforInsert["CartArr"]  = itemsInCart
            dicforInsert["cust_id"]  = strSelected_Customer_Id
            dicforInsert["cust_terminalid"]  = strSelected_Customer_TerminalID
            dicforInsert["Login_id"]  = Dic.get("Login_id").checkString()
            dicforInsert["tableData"] = dicTableData
            dicforInsert["cart_id"] = shiftCartId
            dicforInsert["teminal_id"] =  Dic.get("teminal_id").checkString()
            dicforInsert["layout_type"] =  Dic.get("layout_type").checkString()
            dicforInsert["login_id"] = Dic.get("login_id").checkString()
            dicforInsert["is_take_away"] = if (Dic.get("isTakeAway").checkBoolean()) "1" else "0"
            dicforInsert["CustomerDic"] = CustomerDic
            // True when the device is not joined to a server, or when it follows the mother
            // printer setting.
            dicforInsert["isFllowMotherIpad"] = !isJoinSever()
                    || isFollowMotherPrinter()
            // The whole search result is passed along with the chosen product, not just the first
            // row.
            dicforInsert["arrSearch"] = temp_array
            dicforInsert["isVoucher"] = isVoucher




               // A new cart is started when cart_id is "-1" or empty. The insert reply is wrapped
               // under "Dic" with status true and isAddToCart, which the voucher path in
               // productData unwraps.
               AddCartData.InsertIntomst_cart(view,context, dicforInsert, shiftCartId == "-1" || shiftCartId.isEmpty(), object : RefreshWithDictionary{
                   override fun onValuesReceive(
                       tag: String,
                       dataDic: HashMap<String, Any?>
                   ) {
                       completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("status" to true, "Dic" to dataDic, "isAddToCart" to true))
                   }

               })

        }

        // Checks run in this order: open shift, table selected, table locked by another terminal,
        // missing table order, and only then the add. The first failing check returns.
        if (strApi_login_shift_data != "-1"
            && strApi_login_shift_data.isNotEmpty()
        ) { // Check Shift is open or close
            if (!isTableSelected) { // Check Table Is selected or not
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("msg" to StringFile.Please_select_table_txt,  "status" to false, "isOpenTable" to true))
                return
            }
            // Blocks only when tables and table locking are both on and the lock holder differs
            // from Dic's teminal_id.
            if (!isTableLockedByTerminal && isTableEnabled && isTableLock()) {  // Check Is Table Lock By Other Subscriber
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("msg" to StringFile.table_unloked_by_mother_ipad_msg_txt,  "status" to false, "isTableLock" to true))
                return
            }
            // With locking and tables on, a table that has no locked order row is reported as
            // order_not_found rather than added to.
            if (twi.size == 0 && isTableLock() && isTableEnabled) {
                completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("msg" to StringFile.order_not_found,  "status" to false, "isTableLock" to true))
                return
            } else {
                productAddToCart()
                return
            }
        } else {
            // With no open shift, nothing else is checked, and the caller gets isOpenShift.
            completion?.onValuesReceive(dataDic = hashMapOf<String, Any?>("msg" to StringFile.shift_close_cart_err_msg_txt,  "status" to false, "isOpenShift" to true))

        }
    }

    /**
     * Returns a new list holding only the rows that the scanned text resolves to, each with
     * item_barcode set. Weighted rows also get barcode_price. Weighted rows that fail any check
     * are left out, with no error.
     */
    fun BarcodeArrSetup(
        temparr: ArrayList<HashMap<String, Any?>>,
        SearchText: String
    ): java.util.ArrayList<HashMap<String, Any?>> {
        val arrTemp = java.util.ArrayList<HashMap<String, Any?>>()
        for (i in temparr.indices) {
            val dict = temparr[i].checkHashMap()
            var doubleVal = 0.0

            // barcode type  2 is for weight barcode
            if (dict["barcode_type"].checkString() == "2") {
                // Positions are 1-based and inclusive: from 1 and to 7 take the first seven
                // characters, so "2001234005678" yields "2001234".
                val fromPositionWeight = dict["barcode_from_position"].toInteger()
                val toPositionWeight = dict["barcode_to_position"].toInteger()
                // Scanned text shorter than the barcode end position, or a start position of zero
                // or less, drops the row.
                if (SearchText.length >= toPositionWeight && fromPositionWeight > 0) {
                    val pricefromPositionWeight =
                        dict["price_from_position"].toInteger()
                    val atpricetoPositionWeight =
                        dict["price_to_position"].toInteger()
                    var strWeightedBarcode =
                        SearchText.substring(
                            fromPositionWeight - (if (fromPositionWeight == 0) 0 else 1),
                            toPositionWeight
                        )
                    // The cut-out segment must equal the product's weighted_barcode exactly, not
                    // just share its prefix as the SQL did.
                    if (dict["weighted_barcode"].checkString() == strWeightedBarcode) {
                        // iMin D1w with weighing and scanner enabled
                        val model = SystemPropManager.getModel()
                        // This compares the raw pricing_type value with the String "1", so a
                        // non-String value never takes this path. When the model and both
                        // preferences match, the row is kept with price 0, and continue skips
                        // reading price digits.
                        if (model.contains("D1w") && Preferences.getPreference(
                                App.getContext(),
                                Consts.IMINWEIGHT
                            ) == "true" && Preferences.getPreference(
                                App.getContext(),
                                Consts.IMINSCANNER
                            ) == "true" && dict["pricing_type"] == "1"
                        ) {
                            dict["barcode_price"] = 0
                            dict["item_barcode"] = SearchText
                            arrTemp.add(dict)
                            continue
                        }
                    }
                    // The price digits must lie inside the text. With indicator "0", the text must
                    // end at price_to; with indicator "1", exactly one character must follow it.
                    // For example, price_to 12 with a 13-character scan passes only with indicator
                    // "1".
                    if (dict["weighted_barcode"].checkString() == strWeightedBarcode && atpricetoPositionWeight <= SearchText.length && (dict["indicator"].checkString() == "0" && SearchText.length == atpricetoPositionWeight || dict["indicator"].checkString() == "1" && SearchText.length == atpricetoPositionWeight + 1)
                    ) {
                        // The price segment is cut with the same 1-based inclusive positions as
                        // the barcode segment.
                        strWeightedBarcode = SearchText
                            .substring(
                                pricefromPositionWeight - 1,
                                atpricetoPositionWeight
                            )
                        // The digits are read as an integer and divided by 100, so digits read as
                        // 750 give 7.5, which then drives the quantity in addToCart.
                        doubleVal =
                            strWeightedBarcode.toInteger().roundingAnyDouble() / 100
                        dict["barcode_price"] = RoundingAny(doubleVal)
                        dict["item_barcode"] = SearchText
                        arrTemp.add(dict)
                    }
                }
            } else {
                // Rows that are not weighted pass unchanged apart from item_barcode, which records
                // the scanned text.
                dict["item_barcode"] = SearchText
                arrTemp.add(dict)
            }
        }
        return arrTemp
    }
}
