/*
 * Checks whether a cart can be filled from a branch's stock, reading cart lines, products, variant
 * options and composite recipes from SQLite through SqliteManager. getOutOfStockProducts runs two
 * separate checks and joins their shortfalls. checkProductQtyAvailable compares each tracked
 * product's branch quantity with the cart demand. checkVariantQtyAvailable does the same for the
 * component products that getCompositeQty derives from composite recipes. Both paths scale a
 * line's quantity by a variant option's quantity only when the option's group has enable_quantity
 * set, sum demand per product id with the same nested-loop merge, and report an entry only when
 * stock is strictly below demand.
 */
package com.zentator.bigpospro.helpers.invoice

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString

class CheckOrderInvetory  {

     /**
      * Product shortfalls come first, then component shortfalls, and an empty list means nothing
      * is short. Each entry holds at least quantity (branch stock), product_name and product_qty
      * (demand). spliteData reaches only the composite check, so the product-level check always
      * covers the whole cart.
      */
     fun getOutOfStockProducts(branchID: String, cart_id: String, spliteData: HashMap<String, Any?>): ArrayList<HashMap<String, Any?>> {
        var qtyData = ArrayList<HashMap<String, Any?>>()

        val productQtyPromise = checkProductQtyAvailable(branchID, cart_id)
        val variantQtyPromise  = checkVariantQtyAvailable(branchID, cart_id, spliteData)

        if(productQtyPromise.size > 0) qtyData.addAll(productQtyPromise)
        if(variantQtyPromise.size > 0) qtyData.addAll(variantQtyPromise)

        return qtyData
    }

     fun checkProductQtyAvailable(BranchId: String, cart_id: String): ArrayList<HashMap<String, Any?>> {
        // The GROUP BY on the cart detail id gives one row per cart line and folds that line's
        // modifier option ids into a single comma-separated modifier_option_id string.
        val cartQuery =
            "SELECT group_concat(mst_cart_sub_detail.modifier_option_id,',') as modifier_option_id,mst_cart_detail.id as cart_detailt_id,mst_cart_detail.product_name,mst_cart_detail.product_id,mst_cart_detail.product_qty from mst_cart LEFT JOIN mst_cart_detail on mst_cart_detail.cart_id = mst_cart.id LEFT JOIN mst_cart_sub_detail on mst_cart_sub_detail.cart_details_id = mst_cart_detail.id where mst_cart.id = ${cart_id} GROUP by mst_cart_detail.id"
        val cartList = SqliteManager.getSelectResult(cartQuery)

         var cartDetailData = ArrayList<HashMap<String, Any?>>()

         for (i in 0 until cartList.size) {
             val checkData = checkHashMap(cartList[i])
             // Only products with has_inventory = 1 are found. The LEFT JOIN keeps the product
             // even when the branch has no inventory row, and quantity is then null.
             val quer = "SELECT product_store_inventory.quantity,products.has_inventory,products.name from products  LEFT JOIN product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = '${BranchId}' WHERE products.has_inventory = 1 and products.id = '${checkData["product_id"].checkString()}'"
            val productList = SqliteManager.getSelectResult(quer)

             if(productList.size > 0){
                 val product_list = checkHashMap(productList[0])
                 if (product_list["has_inventory"].checkString() == "1"){
                     var totalQty: Double = 0.0
                     var isAccess = false
                     // Looks up the variant options chosen on this line, quoting each
                     // comma-separated id for the IN list.
                     val quer = "SELECT product_variants_group.enable_quantity,product_variants_group_options.quantity as variant_enable_qty from product_variants_group_options left join product_variants_group on product_variants_group.id = product_variants_group_options.group_id  WHERE product_variants_group_options.id in (${checkData["modifier_option_id"].checkString().split(",").joinToString(",") { "'${it.trim()}'" }})"
                     val variant_list = SqliteManager.getSelectResult(quer)

                     for (i in 0 until variant_list.size){
                         val variantList = checkHashMap(variant_list[i])
                         if (variantList["enable_quantity"].checkString() == "1"){
                             // Each option whose group tracks quantity adds line quantity times
                             // the option's quantity. For example, a line of 2 with tracked
                             // options of quantity 3 and 4 gives 2*3 + 2*4 = 14.
                             totalQty += (checkData["product_qty"].anyDouble() * variantList["variant_enable_qty"].anyDouble())
                             isAccess = true
                         }
                     }

                     // Without a tracked option the plain line quantity counts once, so a line of
                     // 2 with no modifiers needs 2.
                     if(variant_list.size == 0 || isAccess == false){
                         totalQty += checkData["product_qty"].anyDouble()
                     }


                     // The map carries the branch stock beside the computed demand, so the later
                     // comparison needs no second lookup.
                     val assignData = HashMap<String, Any?>()
                     assignData["quantity"] = product_list["quantity"].checkString()
                     assignData["product_id"] = checkData["product_id"].checkString()
                     assignData["product_qty"] = totalQty.checkString()
                     assignData["product_name"] = product_list["name"].checkString()
                     cartDetailData.add(assignData)
                 }
             }

        }


         val cartResultList = ArrayList<HashMap<String, Any?>>()

         // Group products by product_id and sum their quantities
         for (i in 0 until cartDetailData.size) {
             val currentProduct = checkHashMap(cartDetailData[i])
             var isExisting = false

             for (j in 0 until cartResultList.size) {
                 val existingProduct = checkHashMap(cartResultList[j])

                 // If product already exists in the results
                 if (existingProduct["product_id"].checkString() == currentProduct["product_id"].checkString()) {
                     val qty1: Double = existingProduct["product_qty"].anyDouble()
                     val qty2: Double = currentProduct["product_qty"].anyDouble()
                     val newQuantity: Double = qty1 + qty2

                     // The matching entry's sum is written into the current map, which then
                     // replaces that entry. Lines of 2 and 3 for one product leave a single entry
                     // with product_qty 5.0.
                     currentProduct["product_qty"] = newQuantity.toString()

                     // Replace the existing product with updated quantity
                     cartResultList[j] = currentProduct
                     isExisting = true
                 }
             }

             // If product is not already in the result list, add it
             if (!isExisting) {
                 cartResultList.add(currentProduct)
             }
         }


         val outOfStockProducts = ArrayList<HashMap<String, Any?>>()

         for (i in 0 until cartResultList.size) {
             val product = checkHashMap(cartResultList[i])
             val resultDic = HashMap<String, Any?>()

             // Equal stock and demand passes; only a strict shortage is reported.
             val qtyResult: Double = product["quantity"].anyDouble()
             val qty2: Double = product["product_qty"].anyDouble()

             // If quantity is insufficient, add product to error list
             if (qtyResult < qty2) {
                 resultDic["quantity"] = product["quantity"].checkString()
                 resultDic["product_name"] = product["product_name"].checkString()
                 resultDic["product_qty"] = product["product_qty"].checkString()
                 outOfStockProducts.add(resultDic)
             }
         }

        return outOfStockProducts
    }

     /**
      * Demand here is per component product from getCompositeQty, already summed across cart lines
      * and limited to the split selection when spliteData is non-empty. Each component is looked
      * up with the same has_inventory = 1 filter and branch join as the product check. The
      * component map itself gets quantity and product_name added, so returned entries keep
      * product_id, branch_id and product_qty from getCompositeQty.
      */
     fun checkVariantQtyAvailable(BranchId: String, cart_id: String, spliteData: Map<String, Any?>): ArrayList<HashMap<String, Any?>> {
        val qty = getCompositeQty(BranchId, cart_id, spliteData)

         val invalidQty = ArrayList<HashMap<String, Any?>>()

         for (i in 0 until qty.size) {
             val product = checkHashMap(qty[i])
             val quer = "SELECT product_store_inventory.quantity,products.has_inventory,products.name from products  LEFT JOIN product_store_inventory on product_store_inventory.product_id = products.id and product_store_inventory.branch_id = '${BranchId}' WHERE products.has_inventory = 1 and products.id = ${product["product_id"].checkString()}"
             val productList = SqliteManager.getSelectResult(quer)

             if (productList.size > 0) {
                 val product_list = checkHashMap(productList[0])
                 if (product_list["has_inventory"].checkString() == "1") {
                     if (product_list["quantity"].anyDouble() < product["product_qty"].anyDouble(
                         )
                     ) {
                         // The "0" passed to checkString is the fallback used for the reported
                         // stock.
                         product["quantity"] = product_list["quantity"].checkString("0")
                         product["product_name"] = product_list["name"].checkString()
                         invalidQty.add(product)

                     }
                 }
             }
         }


        return invalidQty
    }

     /**
      * Turns cart lines into required quantities of composite component products for the branch. A
      * non-empty mst_cart_detail_id limits the work to that one cart line and turns off split
      * filtering. The result holds one map per component_id, with product_id, branch_id and
      * product_qty as a decimal string.
      */
     fun getCompositeQty(BranchId: String, cart_id: String, spliteData: Map<String, Any?>, mst_cart_detail_id: String = ""): ArrayList<HashMap<String, Any?>> {
        // This query is not grouped. A line with several modifier options yields one row per
        // option, and a line with none yields one row whose modifier_option_id is null through the
        // LEFT JOIN.
        val allCartQuery =
            "SELECT mst_cart_detail.id as cart_detailt_id,mst_cart_detail.product_name,mst_cart_detail.product_id,mst_cart_detail.product_qty,mst_cart_sub_detail.modifier_option_id  from mst_cart LEFT JOIN mst_cart_detail on mst_cart_detail.cart_id = mst_cart.id  left join mst_cart_sub_detail on mst_cart_sub_detail.cart_details_id = mst_cart_detail.id where mst_cart.id = ${cart_id}"
        val cartQuery = if (mst_cart_detail_id.isNotEmpty())
            "SELECT mst_cart_detail.id as cart_detailt_id,mst_cart_detail.product_name,mst_cart_detail.product_id,mst_cart_detail.product_qty,mst_cart_sub_detail.modifier_option_id  from mst_cart LEFT JOIN mst_cart_detail on mst_cart_detail.cart_id = mst_cart.id  left join mst_cart_sub_detail on mst_cart_sub_detail.cart_details_id = mst_cart_detail.id where mst_cart.id = '${cart_id}' and mst_cart_detail.id = '${mst_cart_detail_id}'"
        else allCartQuery
        var cartList = SqliteManager.getSelectResult(cartQuery)

         // When splitting a bill, keep only the cart lines selected for this split
         val splitCartList = ArrayList<HashMap<String, Any?>>()
         if (spliteData.size > 0 && mst_cart_detail_id.isEmpty()) {
             val selectedItems = checkArrayListToHashMap(spliteData["selectedArr"])
             for (i in 0 until cartList.size) {
                 val cartItem = checkHashMap(cartList[i])
                 // A row is kept when its cart detail id equals the id of any map in selectedArr,
                 // so an empty selection removes every row.
                 if (selectedItems.any { checkString(it["id"], "") == checkString(cartItem["cart_detailt_id"], "") }) {
                     splitCartList.add(cartItem)
                 }
             }
             cartList = splitCartList
         }

         val componentList = ArrayList<HashMap<String, Any?>>()

         for (i in 0 until cartList.size) {
             val cartItem = checkHashMap(cartList[i])
             var variantIds = checkString(cartItem["modifier_option_id"], "")
             // A row with no modifier option matches only recipe rows whose variant_id is 0. A row
             // with an option matches only recipe rows for that option id.
             if (variantIds.isEmpty()) {
                 variantIds = "0"
             }
             // compont_qty is the recipe detail's price column. When it is 0.0 or NULL it falls
             // back to the price on the same component's variant_id 0 row, and it is later used as
             // the component amount per unit of the product.
             val componentQuery = "SELECT product_variants_group_options.quantity,product_variants_group.enable_quantity,case when  product_composite_inventory_details.price = 0.0 or product_composite_inventory_details.price is NULL then (SELECT price FROM product_composite_inventory_details where product_composite_inventory_details.component_id = product_composite_inventory.id and product_composite_inventory.status = 1 and product_composite_inventory_details.variant_id = 0) ELSE product_composite_inventory_details.price end  as compont_qty,product_composite_inventory.component_id,product_composite_inventory_details.variant_id from product_composite_inventory LEFT JOIN product_composite_inventory_details on product_composite_inventory_details.component_id = product_composite_inventory.id and product_composite_inventory.status = 1 left join product_variants_group_options on product_variants_group_options.id = variant_id left join product_variants_group on product_variants_group.id = product_variants_group_options.group_id where product_composite_inventory.status = 1 and product_composite_inventory.product_id = '${cartItem["product_id"].checkString()}' and variant_id in (${variantIds.split(",").joinToString(",") { "'${it.trim()}'" }})"
             val components = SqliteManager.getSelectResult(componentQuery)

             val itemComponents = ArrayList<HashMap<String, Any?>>()
             for (j in 0 until components.size) {
                 val component = checkHashMap(components[j])
                 // Every component row takes the cart line's quantity, with "0" as the fallback.
                 component["product_qty"] = checkString(cartItem["product_qty"], "0")
                 itemComponents.add(component)
             }
             componentList.addAll(itemComponents)
         }

         val requiredQty = ArrayList<HashMap<String, Any?>>()

         for (i in 0 until componentList.size) {
             val component = checkHashMap(componentList[i])
             // A variant_id 0 row needs line quantity times component amount, for example 2 × 0.5
             // = 1.0.
             if (component["variant_id"].checkString() == "0") {
                 val qty = checkString(component["product_qty"], "0.0").toDouble() * checkString(component["compont_qty"], "0.0").toDouble()
                 requiredQty.add(hashMapOf<String, Any?>("product_id" to checkString(component["component_id"], ""), "branch_id" to BranchId, "product_qty" to qty.toString()))
             } else {
                 val productQty = checkString(component["product_qty"], "0.0").toDouble()
                 val componentQty = checkString(component["compont_qty"], "0.0").toDouble()
                 var variantQty = checkString(component["quantity"], "0.0").toDouble()
                 // The variant quantity only counts when its group tracks quantity
                 if (variantQty <= 0.0 || checkString(component["enable_quantity"], "") != "1") {
                     variantQty = 1.0
                 }
                 // A line of 2 with a tracked option of quantity 3 and a component amount of 0.5
                 // needs 2 × 3 × 0.5 = 3.0. With an untracked group the same row needs 2 × 1 × 0.5
                 // = 1.0.
                 val qty = productQty * variantQty * componentQty
                 requiredQty.add(hashMapOf<String, Any?>("product_id" to checkString(component["component_id"], ""), "branch_id" to BranchId, "product_qty" to qty.toString()))
             }
         }

         val mergedQty = ArrayList<HashMap<String, Any?>>()

         // Group components by product_id and sum their quantities
         for (i in 0 until requiredQty.size) {
             val currentProduct = checkHashMap(requiredQty[i])
             var isExisting = false

             for (j in 0 until mergedQty.size) {
                 val existingProduct = checkHashMap(mergedQty[j])
                 if (existingProduct["product_id"].checkString() == currentProduct["product_id"].checkString()) {
                     val newQuantity: Double = checkString(existingProduct["product_qty"], "0").toDouble() + checkString(currentProduct["product_qty"], "0").toDouble()
                     // The summed value is stored on the current map, which replaces the earlier
                     // entry. A component needed 1.0 by one line and 3.0 by another ends as one
                     // entry of 4.0.
                     currentProduct["product_qty"] = newQuantity.toString()
                     mergedQty[j] = currentProduct
                     isExisting = true
                 }
             }

             if (!isExisting) {
                 mergedQty.add(currentProduct)
             }
         }

        return mergedQty
    }

}
