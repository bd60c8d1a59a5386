/*
 * Loads the promotions for the selected branch and channel from SQLite, keeps those that pass the
 * date and time check, and attaches their product rule rows. It then splits them into an
 * order-level list and an item-level list. When isJoinSever is true, the request is forwarded
 * through LocalServerApiCalls and an empty map is returned at once, so the result arrives only
 * through onCallback. Otherwise the same map is passed to onCallback and also returned.
 */
package com.zentator.bigpospro.helpers.promotion

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isDateTimeProm
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

class GetPromotionData {
    /**
     * dataDic is read for promotionApplyType, promotionType, OrderAomount, order_promotion_ids,
     * item_promotion_ids and created_at. On the server path the whole dataDic is sent under the
     * key dataDic.
     */
    fun getData(context: Context, dataDic: HashMap<String, Any?>, onCallback: ((HashMap<String, Any?>) -> Unit)? = null): HashMap<String, Any?> {
        if (isJoinSever()) {
            LocalServerApiCalls.getPromotionDataAPICall(context, hashMapOf("dataDic" to dataDic)) {
                if (onCallback != null) {
                    onCallback(it as HashMap<String, Any?>)
                }
            }
            // This empty map is not the result; callers on the server path must pass onCallback.
            return hashMapOf()
        }
        val promotionApplyType = dataDic["promotionApplyType"].checkString()
        val promotionTypeID = dataDic["promotionType"].checkString()
        val orderAmount = dataDic["OrderAomount"].checkString()
        var orderApply = dataDic["order_promotion_ids"].checkString()
        val itemOrderApply = dataDic["item_promotion_ids"].checkString()
        // Merges the selected ids, so "3,4" plus "9" gives "3,4,9", and an empty order list with
        // "9" gives "9".
        if (itemOrderApply.isNotEmpty()) orderApply = orderApply + (if (orderApply.isEmpty()) "" else ",") + itemOrderApply
        val orderApplySql = toSqlInList(orderApply)
        val orderAmountSql = toSqlNumber(orderAmount)
        // By default the query keeps auto-applied promotions plus any promotion whose id is in the
        // merged selection.
        var addTionalCondition = """ and (auto_apply_promotion = 1 or promotion.id in ($orderApplySql))"""
        // For promotionApplyType "1" only promotions with auto_apply_promotion = 0 are kept.
        // promotionType then narrows them: "1" keeps order-wide ones, "2" keeps product-scoped,
        // combo and buy-x-get-y ones, and "3" keeps only the selected ids. Any other promotionType
        // leaves just the auto_apply_promotion = 0 condition.
        if (promotionApplyType == "1") {
            addTionalCondition = """ and auto_apply_promotion = 0"""
            when (promotionTypeID) {
                "1" -> {
                    // If OrderAomount is "150", orderAmountSql is 150.0 and a threshold of 100
                    // qualifies. If it is not numeric, the comparison is against NULL, so only
                    // 'All Orders' rows can pass.
                    addTionalCondition = """ and auto_apply_promotion = 0 and (apply_to = 'All Orders' OR (apply_to = 'Orders over or equal to' and order_over_equal_amount <= $orderAmountSql))"""
                }

                "2" -> {
                    addTionalCondition = """ and auto_apply_promotion = 0 and ((apply_to != 'All Orders' and apply_to != 'Orders over or equal to') OR discount_type == 'Combo Set/Package/Bundle' OR discount_type == 'Buy X Get Y For Free')"""
                }

                "3" -> {
                    addTionalCondition = """ and auto_apply_promotion = 0 and promotion.id in ($orderApplySql)"""
                }
            }
        } else if (promotionApplyType == "2") {
            // promotionApplyType "2" drops the extra condition, so both auto-applied and manual
            // promotions are kept.
            addTionalCondition = ""
        }
        // The WHERE tests on promotion_branch, promotion_channel and promotion_discount columns
        // drop any promotion that has no matching row there, despite the left joins. Promotions
        // with a promo code and Free Shipping discounts are excluded. GROUP BY promotion.id
        // collapses the rows from the eligibility and duration joins into one row per promotion,
        // with comma-joined lists such as days_id and customer_tag.
        val query = "SELECT promotion.*,group_concat(promotion_customer_eligibility.eligibility_value) as customer_tag,group_concat(promotion_duration.day_id) as days_id,group_concat(promotion_duration.day_name) as days_name,group_concat(promotion_duration.start_time) as start_time,group_concat(promotion_duration.end_time) as end_time,promotion_discount.discount_type,promotion_discount.apply_to,promotion_discount.discounted_value,promotion_discount.order_over_equal_amount,promotion_discount.applyto_min_qty,promotion_discount.applyto_max_qty,promotion_discount.buy_item_qty,promotion_discount.buy_product_select_type,promotion_discount.get_item_qty,promotion_discount.get_product_select_type,promotion_discount.tax_exclusive_price,promotion_discount.tax_inclusive_price,promotion_discount.tax_id, promotion_discount.require_specific_product_purchase,promotion_discount.id as promotion_discount_id,tax.rate as tax_rate,tax.code as tax_name from promotion left join promotion_branch on promotion_branch.promotion_id == promotion.id left join promotion_channel on promotion_channel.promotion_id == promotion.id left join promotion_customer_eligibility on promotion_customer_eligibility.promotion_id == promotion.id and promotion_customer_eligibility.status = 1  left join promotion_discount on promotion_discount.promotion_id == promotion.id and promotion_discount.status = 1 left join tax on promotion_discount.tax_id = tax.id left join promotion_duration on promotion_duration.promotion_id == promotion.id and promotion_duration.status = 1 where promotion.status = 1 and promotion_branch.status = 1 and promotion_branch.branch_id = ${getSelectedBranchID()} and promotion_channel.promotion_channel = 1 and promotion_channel.status = 1 and promotion_discount.discount_type != 'Free Shipping' and promotion.promo_code = '' $addTionalCondition GROUP BY promotion.id ORDER by promotion.display_order ASC"
        var dataArrayResponse = (SqliteManager.getSelectResult(query))
        // The SQL rows are replaced by the subset that passes checkPromotionDateorTime against
        // created_at.
        dataArrayResponse = checkPromotionDateorTime(hashMapOf("promotionData" to dataArrayResponse, "created_at" to dataDic["created_at"].checkString()))
        // Splitting on commas yields string ids, so the contains checks below compare the id
        // column as text.
        val promotionArray = orderApply.split(",")
        val itemPromotionData = ArrayList<HashMap<String, Any?>>()
        val orderpromotionData = ArrayList<HashMap<String, Any?>>()
        val similarItemPromotionData = ArrayList<HashMap<String, Any?>>()
        for (i in 0 until dataArrayResponse.size) {
            // A shallow copy of the row, so the keys added below go on the copy and not on the row
            // from the query result.
            val promoDataObj = HashMap<String, Any?>(dataArrayResponse[i].checkHashMap())
            val require_specific_product_purchase = promoDataObj["require_specific_product_purchase"].checkString()
            val id = promoDataObj["id"].checkString()
            val promotion_discount_id = promoDataObj["promotion_discount_id"].checkString()
            val discount_type = promoDataObj["discount_type"].checkString()
            // Required-product rows are loaded for combo promotions and for any promotion flagged
            // require_specific_product_purchase, except buy-x-get-y.
            if ((require_specific_product_purchase == "1" || discount_type == "Combo Set/Package/Bundle") && discount_type != DiscountType.buy_x_get_y_for_free) {
                // Each category is expanded one level. If category 4 has active children 7 and 8,
                // category_id becomes "7,8,4"; a category with no active children, or category 0,
                // stays as it is. Rows are grouped per requirement, so product_id, category_id and
                // product_tag are comma lists.
                val query = "SELECT promotion_discount_require_product.min_qty,promotion_discount_require_product.product_select_type,promotion_discount_require_product.id as promotion_discount_require_product_id,group_concat(promotion_discount_require_product_details.product_id) as product_id,group_concat(CASE WHEN (SELECT  count(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_require_product_details.category_id))  > 0 and promotion_discount_require_product_details.category_id != 0 THEN (SELECT  group_concat(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_require_product_details.category_id)) || ',' || promotion_discount_require_product_details.category_id ELSE promotion_discount_require_product_details.category_id END) as category_id,group_concat(promotion_discount_require_product_details.product_tag) as product_tag from promotion_discount_require_product left join promotion_discount_require_product_details on promotion_discount_require_product_details.promotion_id = promotion_discount_require_product.promotion_id and promotion_discount_require_product_details.promotion_discount_id = promotion_discount_require_product.promotion_discount_id and promotion_discount_require_product_details.require_product_id = promotion_discount_require_product.id and  promotion_discount_require_product_details.status = 1 where promotion_discount_require_product.promotion_id = $id and promotion_discount_require_product.promotion_discount_id = $promotion_discount_id and promotion_discount_require_product.status = 1 GROUP BY promotion_discount_require_product.id"
                promoDataObj["promotion_require_specific_data"] = SqliteManager.getSelectResult(query)
            }
            val apply_to = promoDataObj["apply_to"].checkString()
            // apply_to_data is loaded only for product-scoped promotions, not for combo or
            // buy-x-get-y, which get their product rows elsewhere.
            if (arrayOf("Products of Category", "Specific Products", "Products with Tags").contains(apply_to) && discount_type != DiscountType.combo_set_package_bundle && discount_type != DiscountType.buy_x_get_y_for_free) {
                val promoApplySql = "SELECT promotion_discount_appyto_product.id,promotion_discount_appyto_product.promotion_id,promotion_discount_appyto_product.promotion_discount_id,promotion_discount_appyto_product.product_id,promotion_discount_appyto_product.product_tag,CASE WHEN (SELECT  count(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_appyto_product.category_id))  > 0 and promotion_discount_appyto_product.category_id != 0 THEN (SELECT  group_concat(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_appyto_product.category_id)) || ',' || promotion_discount_appyto_product.category_id ELSE promotion_discount_appyto_product.category_id END AS category_id from promotion_discount_appyto_product where promotion_discount_appyto_product.promotion_id = $id and promotion_discount_appyto_product.promotion_discount_id = $promotion_discount_id and promotion_discount_appyto_product.status = 1"
                promoDataObj["apply_to_data"] = SqliteManager.getSelectResult(promoApplySql)
            }
            // Buy-x-get-y promotions get both their buy list and their get list, each with the
            // same one-level category expansion.
            if (discount_type == DiscountType.buy_x_get_y_for_free) {
                val buyProductSql = "SELECT promotion_discount_buy_product.id,promotion_discount_buy_product.promotion_id,promotion_discount_buy_product.promotion_discount_id,promotion_discount_buy_product.buy_product_id,promotion_discount_buy_product.buy_product_tag,CASE WHEN (SELECT  count(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_buy_product.buy_category_id))  > 0 and promotion_discount_buy_product.buy_category_id != 0 THEN (SELECT group_concat(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_buy_product.buy_category_id)) || ',' || promotion_discount_buy_product.buy_category_id ELSE promotion_discount_buy_product.buy_category_id END AS buy_category_id from promotion_discount_buy_product where promotion_discount_buy_product.promotion_id = $id and promotion_discount_buy_product.promotion_discount_id = $promotion_discount_id and promotion_discount_buy_product.status = 1"
                promoDataObj["buy_products"] = SqliteManager.getSelectResult(buyProductSql)
                val getProductSql = "SELECT promotion_discount_get_product.id,promotion_discount_get_product.promotion_id,promotion_discount_get_product.promotion_discount_id,promotion_discount_get_product.get_product_id,promotion_discount_get_product.get_product_tag,CASE WHEN (SELECT  count(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_get_product.get_category_id))  > 0 and promotion_discount_get_product.get_category_id != 0 THEN (SELECT  group_concat(categories.id) from categories where categories.status = 1 and categories.parent in (promotion_discount_get_product.get_category_id)) || ',' || promotion_discount_get_product.get_category_id ELSE promotion_discount_get_product.get_category_id END AS get_category_id from promotion_discount_get_product where promotion_discount_get_product.promotion_id = $id and promotion_discount_get_product.promotion_discount_id = $promotion_discount_id and promotion_discount_get_product.status = 1"
                promoDataObj["get_product"] = SqliteManager.getSelectResult(getProductSql)
            }
            // Only percentage-off and amount-off promotions that are not product-scoped are
            // treated as order promotions. Selected ones are inserted at index 0, so their order
            // is reversed: selected ids 3 and 5, met in display order, end up as [5, 3, ...].
            if (arrayOf(DiscountType.take_percentage_off, DiscountType.take_amount_off).contains(discount_type) && !arrayOf("Products of Category", "Specific Products", "Products with Tags").contains(promoDataObj["apply_to"].checkString())) {
                if (promotionArray.contains(promoDataObj["id"].checkString())) {
                    orderpromotionData.add(0, promoDataObj)
                } else {
                    orderpromotionData.add(promoDataObj)
                }
            } else {
                // Every other promotion is item-level. Ones whose id is in the merged selection
                // are held aside so the loop below can place them first.
                if (promotionArray.contains(promoDataObj["id"].checkString())) {
                    similarItemPromotionData.add(promoDataObj)
                } else {
                    itemPromotionData.add(promoDataObj)
                }
            }
        }
        // put the selected item promotions in front, in the order of item_promotion_ids
        val similar_promotion_ids_array = itemOrderApply.split(",")
        // Found ids are inserted in turn from index 0, so "5,7" puts 5 at index 0 and 7 at
        // index 1.
        var insertIndex = 0
        // Ids from item_promotion_ids that match no held-aside promotion are skipped without
        // moving insertIndex.
        for (i in 0 until similar_promotion_ids_array.size) {
            val uuId = similar_promotion_ids_array[i].checkString()
            for (j in 0 until similarItemPromotionData.size) {
                val similarItemObj = similarItemPromotionData[j].checkHashMap()
                if (uuId == similarItemObj["id"].checkString()) {
                    // break stops at the first match, so one id inserts at most one promotion per
                    // pass.
                    itemPromotionData.add(insertIndex++, similarItemObj)
                    break
                }
            }
        }

        val obj = HashMap<String, Any?>()
        // These keys are the ones CheckPromotionApply reads as orderpromotionData and
        // itempromotionData.
        obj["itempromotionData"] = itemPromotionData
        obj["orderpromotionData"] = orderpromotionData
        // On the local path the callback runs synchronously, before getData returns.
        if (onCallback != null) {
            onCallback(obj)
        }
        return obj
    }

    /**
     * Trims each id, drops empty ones, doubles quotes and wraps each in single quotes, so " 3,
     * ,O'K" becomes "'3','O''K'" and an empty input becomes "".
     */
    private fun toSqlInList(ids: String): String {
        return ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",") { "'" + it.replace("'", "''") + "'" }
    }

    /**
     * "150" becomes "150.0"; non-numeric, NaN or infinite input becomes the SQL literal NULL.
     */
    private fun toSqlNumber(value: String): String {
        return value.trim().toDoubleOrNull()?.takeIf { it.isFinite() }?.toString() ?: "NULL"
    }

    /**
     * Keeps a promotion row when isDateTimeProm returns true for either created_at or an empty
     * receiver, and preserves the rows' order.
     */
    fun checkPromotionDateorTime(DataDic: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> {
        val created_at = DataDic["created_at"].checkString()
        val promotionData = DataDic["promotionData"].checkArrayList()
        val promotionArray = ArrayList<HashMap<String, Any?>>()
        for (i in 0 until promotionData.size) {
            val dataObj = promotionData[i].checkHashMap()
            if (created_at.isDateTimeProm(dataObj) || "".isDateTimeProm(dataObj)) {
                promotionArray.add(dataObj)
            }
        }
        return promotionArray
    }
}
