/*
 * Builds the category menu data for a screen, either by asking a joined local server or by reading
 * the local SQLite tables. On the local path it loads the current branch's top-level categories,
 * attaches each one's subcategories under "subCategoryArr", marks the first category (and its
 * first subcategory, if any) as selected, and loads that selection's products through GetProduct.
 * It then counts new delivery orders and requests cart details from setupCartData, and builds the
 * final map inside that callback. Results reach the caller only through refreshLocal, so passing
 * null discards them.
 */
package com.zentator.bigpospro.helpers.category

import android.content.Context
import android.view.View
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.getLayoutType
import com.zentator.bigpospro.helpers.config.getSelectedBranch
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.product.GetProduct
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetCategory {

    fun getData(
        view: View,
        context: Context,
        DataDic: HashMap<String, Any?>,
        refreshLocal: RefreshWithDictionary? = null
    ) {
        // When joined to a server, all local querying is skipped and the request dictionary is
        // forwarded unchanged.
        if (isJoinSever()) {
            LocalServerApiCalls.getCategoryData(
                context,
                DataDic,

                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // The server's tag is passed through as is, but only the "Data" entry of
                        // its reply is forwarded, not the whole reply.
                        refreshLocal?.onValuesReceive(tag, dataDic["Data"].checkHashMap())
                    }
                })

        } else {
            val layoutType = DataDic["layout_type"].checkString()
            val tableDic = DataDic["tableDic"].checkHashMap()
            val cartId = DataDic["cartID"].checkString()
            val appType = DataDic["app_type"].checkString()
            val isShowImg = DataDic["isShowImg"].checkBoolean()
            val isShowPrice = DataDic["isShowPrice"].checkBoolean()
            val currentBranch = getBranchData()
            var fromCategory = "categories"

            // An empty layoutId selects the plain queries below; a non-empty one switches both
            // category and subcategory queries to per-layout display ordering.
            val layoutId = currentBranch["id"].checkString().getLayoutType(
                DataDic["isKioskRequest"].checkBoolean(),
                true
            )
            // The six LIKE patterns treat branch_id as a comma-separated list. For branch 5 they
            // match "5,3", "3,5,", "3,5", "5", "2,5,7" and ",5,2", while the commas keep a value
            // like "15" from matching. parent = 0 limits the result to top-level categories.
            var categoryQueryString =
                "SELECT * FROM categories WHERE STATUS = 1 and (branch_id LIKE '${currentBranch["id"].checkString()},%' or branch_id LIKE '%,${currentBranch["id"].checkString()},' or branch_id LIKE '%,${currentBranch["id"].checkString()}' or branch_id LIKE '${currentBranch["id"].checkString()}' or branch_id LIKE '%,${currentBranch["id"].checkString()},%' or branch_id LIKE ',${currentBranch["id"].checkString()},%') and is_display_application_menu = 1 and categories.parent = 0"

            if (layoutId.isNotEmpty()) {
                // Although this is a left join, the WHERE clause requires
                // category_display_order.status = 1, so categories with no order row for this
                // layout are left out. group by id collapses repeated joins, and rows are sorted
                // by display_order.
                categoryQueryString = "SELECT category_display_order.display_order as categories_order_value,$fromCategory.* FROM $fromCategory left join category_display_order on category_display_order.category_id = $fromCategory.id and  category_display_order.layout_id = $layoutId WHERE $fromCategory.status = 1 and (branch_id LIKE '${currentBranch["id"].checkString()},%' or branch_id LIKE '%,${currentBranch["id"].checkString()},' or branch_id LIKE '%,${currentBranch["id"].checkString()}' or branch_id LIKE '${currentBranch["id"].checkString()}' or branch_id LIKE '%,${currentBranch["id"].checkString()},%' or branch_id LIKE ',${currentBranch["id"].checkString()},%') and is_display_application_menu = 1  and category_display_order.status = 1 and $fromCategory.parent = 0 group by $fromCategory.id order by categories_order_value"
            }
            var category: ArrayList<HashMap<String, Any?>> =
                SqliteManager.getSelectResult(categoryQueryString)
            //loop for subcategory
            var selectedCategory = hashMapOf<String, Any?>()
            var subCategoryQueryString: String
            var isSubCategory = false
            // This runs one extra query per top-level category, each fetching rows whose parent is
            // that category's id.
            for (index in category.indices) {
                val subFromCategory = "categories"
                val mutableMap = category[index].checkHashMap()
                subCategoryQueryString =
                    "SELECT * FROM categories WHERE STATUS = 1 and (branch_id LIKE '${currentBranch["id"].checkString()},%' or branch_id LIKE '%,${currentBranch["id"].checkString()},' or branch_id LIKE '%,${currentBranch["id"].checkString()}' or branch_id LIKE '${currentBranch["id"].checkString()}' or branch_id LIKE '%,${currentBranch["id"].checkString()},%' or branch_id LIKE ',${currentBranch["id"].checkString()},%') and is_display_application_menu = 1 and $subFromCategory.parent = ${
                        mutableMap["id"].checkString()
                    }"

                if (layoutId.isNotEmpty()) {
                    // The order row must match the parent category, the subcategory and the layout
                    // together, so the same subcategory can have a different position under each
                    // layout.
                    subCategoryQueryString = "SELECT subcategory_display_order.display_order as categories_order_value,$subFromCategory.* FROM $subFromCategory left join  subcategory_display_order on subcategory_display_order.category_id = $subFromCategory.parent and subcategory_display_order.sub_category_id = $subFromCategory.id and  subcategory_display_order.layout_id = $layoutId WHERE $subFromCategory.status = 1 and (branch_id LIKE '${currentBranch["id"].checkString()},%' or branch_id LIKE '%,${currentBranch["id"].checkString()},' or branch_id LIKE '%,${currentBranch["id"].checkString()}' or branch_id LIKE '${currentBranch["id"].checkString()}' or branch_id LIKE '%,${currentBranch["id"].checkString()},%' or branch_id LIKE ',${currentBranch["id"].checkString()},%') and is_display_application_menu = 1  and subcategory_display_order.status = 1 and $subFromCategory.parent = ${
                        mutableMap["id"].checkString()
                    } group by $subFromCategory.id order by categories_order_value"
                }

                val subCategory = SqliteManager.getSelectResult(subCategoryQueryString)
                // The row is written back at its index so the list holds the map that carries
                // subCategoryArr.
                mutableMap["subCategoryArr"] = subCategory
                category[index] = mutableMap
            }

            // With no categories, selectedCategory stays an empty map and isSubCategory stays
            // false.
            if (category.size > 0) {
                val firstCategory = category[0].checkHashMap().apply {
                    this["isSelected"] = true
                }
                selectedCategory = firstCategory
                val subCategory = firstCategory["subCategoryArr"].checkArrayList()
                // If the first category has subcategories, the selection moves to its first
                // subcategory. isSubCategory then tells the consumer that the shown products
                // belong to a subcategory.
                if (subCategory.size > 0) {
                    selectedCategory = subCategory[0].checkHashMap().apply {
                        this["isSelected"] = true
                    }
                    subCategory[0] = selectedCategory
                    firstCategory["subCategoryArr"] = subCategory
                    isSubCategory = true
                }
                category[0] = firstCategory

            }
            // This is the name of whichever row ended up selected, category or subcategory.
            val categoryName = selectedCategory["name"].checkString()

            // The display flags are written straight into the selected row's map, which is then
            // passed to GetProduct.getData. The product result, not the map, becomes productDic.
            val productDic = selectedCategory.also {
                it["app_type"] = appType
                it["isShowImg"] = isShowImg
                it["productImgUpdatedAt"] = DataDic["productImgUpdatedAt"].checkString()
                it["isKioskRequest"] = DataDic["isKioskRequest"].checkBoolean()
                it["isShowPrice"] = isShowPrice
            }.let {
                GetProduct.getData(view, context, selectedCategory)
            }

            // The query counts delivery-order carts whose pickup record has order_status 1. If no
            // row comes back or the sum is null, the safe calls fall through and orEmpty yields an
            // empty string.
            val getDeliveryOrdersCount=SqliteManager.getSelectResult("SELECT SUM(CASE WHEN order_delivery_pickup.order_status = 1 THEN 1 ELSE 0 END) as NewOrderCount FROM mst_cart LEFT JOIN order_delivery_pickup order_delivery_pickup ON mst_cart.id = order_delivery_pickup.cart_id WHERE mst_cart.order_from = ${OrderFromEnums.DELIVERY_ORDER.orderFrom}")
                .getOrNull(0)
                ?.checkHashMap()
                ?.get("NewOrderCount")?.checkString().orEmpty()



            // Only the cart id, table id and layout type are sent. Everything gathered above is
            // captured by the callback and used once cart data arrives.
            setupCartData.CartData(
                view, context,
                hashMapOf(
                    "cartID" to cartId,
                    "tableID" to tableDic["id"].checkString(),
                    "layout_type" to layoutType
                ),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(
                        tag: String,
                        dataDic: HashMap<String, Any?>
                    ) {

                        // The response map is assembled only here, so nothing reaches refreshLocal
                        // until setupCartData calls back.
                        val mData = hashMapOf<String, Any?>()
                        mData["categoryArr"] = category
                        mData["productData"] = productDic
                        mData["categoryName"] = categoryName
                        mData["isTable"] = isTableEnable()
                        // Table details come from the cart callback's own tableDic entry, not from
                        // the tableDic passed in by the caller.
                        mData["tableDetail"] = dataDic["tableDic"].checkArrayList()
                        mData["cartDic"] = dataDic
                        mData["isRetail"] = checkRetail()
                        mData["isSubCategory"] = isSubCategory
                        val printalways = Preferences.getPreference(App.getContext(), Consts.PRINTALWAYS)
                        // The printAlways preference is true unless it is null, empty or "0"; for
                        // example "1" gives true.
                        mData["isPrintAlways"] = !(printalways.isNullOrEmpty() || printalways == "0")
                        mData["branchData"] = context.getSelectedBranch()
                        mData["orderCounter"] = getDeliveryOrdersCount
                        // Unlike the server path, no tag is passed here, so the receiver must not
                        // depend on a tag to tell local results apart.
                        refreshLocal?.onValuesReceive(dataDic = mData)
                    }

                })
        }
    }
}
