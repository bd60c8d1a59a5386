/*
 * Loads the products of one category for display, either by asking a local server asynchronously
 * or by building and running a SQLite query on the device. On the device path, getData reads flags
 * from the category map and picks one of several query variants. The choice depends on whether a
 * layout applies, whether the request is a kiosk request and whether redeeming is disabled, and
 * image columns may be added. The rows can then be enriched per product, wrapped in a result map,
 * passed to the optional callback and returned. getPriceData joins a product list's ids into one
 * comma-separated string for the price book lookup.
 */
package com.zentator.bigpospro.helpers.product

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.isSubDeviceShowImageEnabled
import com.zentator.bigpospro.helpers.config.isMasterDeviceShowImageEnabled
import com.zentator.bigpospro.helpers.config.isWaiterShowImageEnabled
import com.zentator.bigpospro.helpers.config.getLayoutType
import com.zentator.bigpospro.helpers.config.isKioskShowProductImageEnable
import com.zentator.bigpospro.helpers.pricebook.ProductPriceBookData
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetProduct {

    /**
     * Returns the product data directly only on the on-device path. On the local-server path it
     * returns an empty map and the data arrives later through refreshWithDictionary, so callers
     * needing server data must pass a callback. catDic supplies the category id and the flags
     * app_type, isShowPrice, isShowImg, productImgUpdatedAt and isKioskRequest.
     */
    fun getData(view: View, context: Context, catDic: HashMap<String,Any?>,refreshWithDictionary: RefreshWithDictionary?=null): HashMap<String,Any?> {
        // The !! throws a NullPointerException if isJoinSever returns null.
        if(isJoinSever()!!){
            // Check is join server, Now get product data from local server.
            LocalServerApiCalls.getCategoryProductData(context, catDic, object : RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Forwards the server's tag and data unchanged; with no callback the response
                    // is dropped.
                    refreshWithDictionary?.onValuesReceive(tag,dataDic)
                }
            })
            // An empty map, not the product data: the request above is still in flight when this
            // returns.
            return hashMapOf()
        }else{
            val appType = catDic["app_type"].checkString()
            val isShowPrice = catDic["isShowPrice"].checkBoolean()
            val productImgUpdatedAt = catDic["productImgUpdatedAt"].checkString()
            val isKioskRequest = catDic["isKioskRequest"].checkBoolean()
            val branchData = getBranchData()
            val manager = SqliteManager
            var query = ""
            var imageDataForFetchQuery = ""
            var imageDataForGroupByQuery = ""
            var updateDateTimeProImg = ""
            // Image columns are left out in three cases: appType "1" with either the sub-device
            // image setting off or isShowImg not true, appType "2", or an empty appType with the
            // master-device image setting off. Every other case, including appType "4", fetches
            // images. Example: appType "1" with the setting on and isShowImg true fetches images.
            if(((appType == "1") && (!isSubDeviceShowImageEnabled() || !catDic["isShowImg"].checkBoolean())) || (appType == "2") || (appType.isEmpty() && !isMasterDeviceShowImageEnabled() && !isJoinSever())) {
                imageDataForFetchQuery = ""
                imageDataForGroupByQuery = ""
            }else{
                // Each product's active images come back as one img string, with the base64 values
                // joined by ' group_spe '. Their is_primary flags are joined the same way in
                // IMG_primary, so a reader must split both on that separator.
                imageDataForFetchQuery = ",(select group_concat(pi.base64, ' group_spe ') from product_image pi where pi.product_id = products.id and pi.status = 1) as img,(select group_concat(pi.is_primary, ' group_spe ') from product_image pi where pi.product_id = products.id and pi.status = 1) as IMG_primary"
                // This join adds one row per active image before grouping. The group by clauses
                // below collapse these back to one row per product or display position.
                imageDataForGroupByQuery = "left join product_image on product_image.product_id = products.id and product_image.status = 1"
            }

            val branchId = branchData["id"].checkString()
            // The returned layout string is placed directly into the kiosk query as the expression
            // compared with ipad_layout.id. An empty string selects the variants without display
            // ordering.
            val layoutTypeStr = branchId.getLayoutType(isKioskRequest)
            // Quotes are doubled so the category id stays inside its SQL string literal
            val categoryId = catDic["id"].checkString().replace("'", "''")
            // Shared by every variant. is_sold and is_sold_for are null unless a row exists for
            // this branch with status 1, is_variant 0 and is_sold_for 1.
            val soldOutProductQuery = " left join product_sold_out on product_sold_out.product_id = products.id  and product_sold_out.branch_id = $branchId and product_sold_out.status = 1 and product_sold_out.is_variant = 0 and is_sold_for = 1"
            // Read once, then used both for the pricing_type filter choice and for display_price
            // after the query.
            val appSettings = getAppSettingdataInJSON()
            if(layoutTypeStr.isNotEmpty()){
                // Kiosk requests list only products whose pricing_type is 0, and take the layout
                // from layoutTypeStr instead of branch.layout_id.
                if(isKioskRequest == true) {
                    // is_direct_add_cart is 1 when the product has no active variant group and 0
                    // otherwise; two active groups give a count of 2 and so 0.
                    // product_quantity_stock falls back to 0 when the branch has no inventory row
                    // or its status is not 1. The where clause requires
                    // product_display_order.status = 1, so products without a display-order entry
                    // for this category and layout are dropped despite the left join. Grouping by
                    // product_order_value yields one row per display position.
                    query = "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end) as is_direct_add_cart," +
                            "product_display_order.display_order as product_order_value,tax.rate as tax_rate,units.name as unit_name," +
                        "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                        "products.has_inventory," +
                            "products.product_printer_tag,products.id,products.tax_id,products.name,products.barcode,products.pricing_type,products.unit_type_id," +
                      "products.product_tags,products.cost,products.price_before_tax,products.price_after_tax,products.product_point,products.product_limit $imageDataForFetchQuery ," +
                      "product_sold_out.is_sold,product_sold_out.is_sold_for" +
                      " from products left join tax on tax.id = products.tax_id " +
                      "left join units on units.id = products.unit_type_id left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = $branchId $imageDataForGroupByQuery " +
                      "left join product_product_category on product_product_category.product_id = products.id " +
                      "left join branch on branch.id = $branchId " +
                      "left join ipad_layout on $layoutTypeStr = ipad_layout.id and ipad_layout.status = 1 left join  product_display_order on " +
                      "product_display_order.category_id ='$categoryId' and product_display_order.status = 1 and product_display_order.product_id = products.id and product_display_order.layout_id = ipad_layout.id $soldOutProductQuery" +
                      " left join  product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1" +
                      " where products.status = 1 and products.is_display_application_menu = 1 and product_product_category.category_id" +
                      " = '$categoryId' and product_product_category.status = 1 and product_display_order.status = 1 and products.pricing_type in (0) " +
                      " group by product_order_value"
            }else{
                // Same columns and joins as the kiosk query, but the layout comes from the branch
                // row and no pricing_type filter applies.
                query = "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end)  as is_direct_add_cart," +
                        "product_display_order.display_order  as product_order_value,tax.rate as tax_rate,units.name as unit_name," +
                        "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                        "products.has_inventory," +
                        "products.product_printer_tag,products.id,products.tax_id,products.name,products.barcode,products.pricing_type,products.unit_type_id," +
                          "products.product_tags,products.cost,products.price_before_tax,products.price_after_tax,products.product_point,products.product_limit $imageDataForFetchQuery," +
                          "product_sold_out.is_sold,product_sold_out.is_sold_for" +
                          " from products left join tax on tax.id = products.tax_id " +
                          "left join units on units.id = products.unit_type_id left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = $branchId $imageDataForGroupByQuery " +
                          "left join product_product_category on product_product_category.product_id = products.id" +
                          " left join branch on branch.id = $branchId" +
                          " left join ipad_layout on branch.layout_id = ipad_layout.id " +
                          "and ipad_layout.status = 1 left join product_display_order " +
                          "on product_display_order.category_id = '$categoryId' and product_display_order.status = 1 and product_display_order.product_id = products.id and product_display_order.layout_id = ipad_layout.id $soldOutProductQuery" +
                          " left join  product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1" +
                          " where products.status = 1 and products.is_display_application_menu = 1 and product_product_category.category_id" +
                          " = '$categoryId' and product_product_category.status = 1 and product_display_order.status = 1 group by product_order_value"
                // When redeeming is set to "0" in app settings, the query is rebuilt to also drop
                // products whose pricing_type is '2'. Any other value keeps the query above.
                if(appSettings["is_redeem_enable"].checkString() == "0"){
                  query =  "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end) as is_direct_add_cart," +
                          "product_display_order.display_order  as product_order_value,tax.rate as tax_rate,units.name as unit_name," +
                          "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                          "products.has_inventory," +
                          "products.product_printer_tag,products.id,products.tax_id,products.name,products.barcode,products.pricing_type,products.unit_type_id," +
                      "products.product_tags,products.cost,products.price_before_tax,products.price_after_tax,products.product_point,products.product_limit $imageDataForFetchQuery," +
                      "product_sold_out.is_sold,product_sold_out.is_sold_for" +
                      " from products left join tax on tax.id = products.tax_id " +
                      "left join units on units.id = products.unit_type_id left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = $branchId $imageDataForGroupByQuery " +
                      "left join product_product_category on product_product_category.product_id = products.id" +
                      " left join branch on branch.id = $branchId" +
                      " left join ipad_layout on branch.layout_id = ipad_layout.id " +
                      "and ipad_layout.status = 1 left join product_display_order " +
                      "on product_display_order.category_id = '$categoryId' and product_display_order.status = 1 and product_display_order.product_id = products.id and product_display_order.layout_id = ipad_layout.id $soldOutProductQuery" +
                      " left join  product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1" +
                      " where products.status = 1 and products.is_display_application_menu = 1 and product_product_category.category_id" +
                      " = '$categoryId' and product_product_category.status = 1 and product_display_order.status = 1 and products.pricing_type is not '2'" +
                      " group by product_order_value"
                }
            }
            }else{
                // Without a layout there is no display-order join. Rows are grouped by products.id
                // and, with no order by, come back in whatever order SQLite produces. Kiosk
                // requests again keep only pricing_type 0.
                if (isKioskRequest == true){
                query = "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end) as is_direct_add_cart,tax.rate as tax_rate,units.name as unit_name," +
                        "CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                        "products.has_inventory,products.product_printer_tag,products.id,products.tax_id,products.name,products.barcode,products.pricing_type,products.unit_type_id," +
                          "products.product_tags,products.cost,products.price_before_tax,products.price_after_tax,products.product_point,products.product_limit $imageDataForFetchQuery," +
                          "product_sold_out.is_sold,product_sold_out.is_sold_for" +
                          " from products left join tax on tax.id = products.tax_id " +
                              "left join units on units.id = products.unit_type_id " +
                              "left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = $branchId $imageDataForGroupByQuery " +
                              "left join product_product_category on product_product_category.product_id = products.id $soldOutProductQuery" +
                              " left join " +
                              " product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1 where products.status = 1 and products.is_display_application_menu = 1 and " +
                              "product_product_category.category_id = " +
                              "'$categoryId' and product_product_category.status = 1 and products.pricing_type in (0) group by (products.id)"
            }else{
                // Same columns as the kiosk query above, without the pricing_type filter.
                query =  "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end) as is_direct_add_cart,tax.rate as tax_rate,units.name as unit_name,CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock,products.has_inventory," +
                        "products.product_printer_tag,products.id,products.tax_id,products.name,products.barcode,products.pricing_type,products.unit_type_id," +
                          "products.product_tags,products.cost,products.price_before_tax,products.price_after_tax,products.product_point,products.product_limit $imageDataForFetchQuery," +
                              "product_sold_out.is_sold,product_sold_out.is_sold_for" +
                              " from products left join tax on tax.id = products.tax_id " +
                              "left join units on units.id = products.unit_type_id left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = $branchId $imageDataForGroupByQuery " +
                              "left join product_product_category on product_product_category.product_id = products.id $soldOutProductQuery" +
                              " left join " +
                              " product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1 where products.status = 1 and products.is_display_application_menu = 1 and " +
                              "product_product_category.category_id = "+
                              "'$categoryId' and product_product_category.status = 1 group by (products.id)"
                // As in the layout branch, disabled redeeming adds the pricing_type is not '2'
                // filter on top of the query just built.
                if(appSettings["is_redeem_enable"].checkString() == "0"){
                   query = "select (case when (count(product_variants_group.id) != 0) then 0 else 1 end)  as is_direct_add_cart,tax.rate as tax_rate,units.name as unit_name,CASE WHEN product_store_inventory.status = 1 THEN product_store_inventory.quantity ELSE 0 END as product_quantity_stock," +
                           "products.has_inventory," +
                           "products.product_printer_tag,products.id,products.tax_id,products.name,products.barcode,products.pricing_type,products.unit_type_id," +
                          "products.product_tags,products.cost,products.price_before_tax,products.price_after_tax,products.product_point,products.product_limit $imageDataForFetchQuery," +
                           "product_sold_out.is_sold,product_sold_out.is_sold_for" +
                           " from products left join tax on tax.id = products.tax_id " +
                           "left join units on units.id = products.unit_type_id left join product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = $branchId $imageDataForGroupByQuery " +
                           "left join product_product_category on product_product_category.product_id = products.id $soldOutProductQuery" +
                           " left join " +
                           " product_variants_group on product_variants_group.product_id = products.id and product_variants_group.status = 1 where products.status = 1 and products.is_display_application_menu = 1 and " +
                           "product_product_category.category_id = " +
                           "'$categoryId' and product_product_category.status = 1 and products.pricing_type is not '2' group by (products.id)"
                }
            }
        }

            // Each element is read below as a row map keyed by the column aliases above.
            val selectQuery = manager.getSelectResult(query)
            // Enrichment runs when either flag is true; otherwise the raw rows are returned as
            // they are.
            if((isShowPrice == true) || (isKioskRequest == true)){
                val displayPrice = appSettings["display_price"].checkString()
                for (i in 0 until selectQuery.size){
                    val pro = selectQuery[i].checkHashMap()
                    // The enriched map overwrites the row at index i in place, so selectQuery
                    // itself becomes the list returned under proArr.
                    val selectedProDict = ProductVariants.GetProduct_detail_with_option(view, context, pro)
                    // The same app-wide display_price setting is stamped onto every product.
                    selectedProDict["display_price"] = displayPrice
                    selectQuery[i] = selectedProDict
                }
            }
            val contentDictionary = HashMap<String,Any?>()
            contentDictionary["proArr"] = selectQuery
            // status is always true on this path, even when nothing matched and proArr is empty.
            contentDictionary["status"] = true

            // Only appType "2" and "4" get the image-refresh fields.
            if(appType == "2" || appType == "4") {
                if (productImgUpdatedAt.isNotEmpty()) {
                    // Finds the newest product_image.updated_at later than the timestamp the
                    // caller passed, so the caller can tell whether its cached images are out of
                    // date. The input is quote-doubled like the category id.
                    val query = "SELECT updated_at from product_image where datetime(product_image.updated_at) > datetime('${productImgUpdatedAt.replace("'", "''")}') ORDER by updated_at DESC LIMIT 1"
                    val selectQuery = manager.getSelectResult(query)
                    // With no newer image, updateDateTimeProImg stays empty; it is also empty when
                    // productImgUpdatedAt was empty.
                    if (selectQuery.size > 0) {
                        val dict = selectQuery[0].checkHashMap()
                        updateDateTimeProImg = dict["updated_at"].checkString()
                    }
                }
                contentDictionary["updateDateTimeProImg"] = updateDateTimeProImg
                // The image flag comes from isWaiterShowImageEnabled for "2" and from
                // isKioskShowProductImageEnable for "4".
                contentDictionary["isShowProImg"] = if(appType == "2") isWaiterShowImageEnabled() else if(appType == "4") isKioskShowProductImageEnable() else false
            }
            // The callback receives the same map instance that is returned, before the return.
            refreshWithDictionary?.onValuesReceive(dataDic = contentDictionary)
            return contentDictionary
    }
}

    /**
     * Example: products with ids 5, 9 and 12 give "5,9,12". An empty list passes an empty string
     * to ProductPriceBookData.getData, whose result is returned unchanged.
     */
    fun getPriceData(productArr: ArrayList<HashMap<String,Any?>>): HashMap<String, Any?> {
        var productStr = ""
        for(i in 0 until productArr.size){
            val dic = productArr[i].checkHashMap()
            // The first id is added without a comma, so the string never starts with one.
            productStr = if(productStr.isEmpty()){
                productStr + dic["id"].checkString()
            }else{
                "$productStr,${dic["id"].checkString()}"
            }
        }
        return ProductPriceBookData.getData(productStr)
    }
}
