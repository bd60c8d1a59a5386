/*
 * Works out how many units of a product can still be added to the cart. It starts from the stock
 * figures of CheckVeriantQty and then caps them in turn: by untracked inventory, by loyalty
 * points, by the product limit less what the cart already holds, and by composite stock.
 * getSubVarQty supplies the packet size from the enabled sub-variation options, for the product
 * being added and for each cart line.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isDefaultVariant
import com.zentator.bigpospro.helpers.config.toInteger

import java.util.ArrayList
import java.util.HashMap

object ProductQtyManager {

    /**
     * dic carries the product, its selected sub-variations, the customer, the redeemed points, the
     * cart and the id of the cart line being edited. Any exception is printed and 50.0 is returned
     * instead of a computed figure.
     */
    fun getAvailableQTY(dic: HashMap<String, Any?>): Double {
        try {
            val redeemedPoints = dic["redeemedPoints"].checkString("0")
            val productDetail = dic["ProductDetail"].checkHashMap() as HashMap<String, Any?>
            val subVariationArr = dic["subVariationArr"].checkArrayList() as ArrayList<HashMap<String, Any?>>
            val customerDetail = dic["CustomerDetail"].checkHashMap()
            val cartId = dic["STR_CART_ID"]
            val cartArr = dic["cartArr"].checkArrayList()

            var VariantQty = CheckVeriantQty.availableForProductQty(productDetail, subVariationArr)
            var Quantity = CheckVeriantQty.ProductQty(productDetail, subVariationArr)

            // Untracked inventory is treated as practically unlimited
            if (productDetail["has_inventory"].checkString() == "0")
                Quantity = 99999.0

            // Only pricing type "2" applies the cart, point and limit caps below.
            if (productDetail["pricing_type"].checkString() == "2") {

                var CartQty: Int = 0

                // Sums the units of this product already in the cart and skips the line being
                // edited; a line with packet size 6 and product_qty 2 counts as 12 units.
                for (_e in cartArr.indices) {

                    val dic = cartArr[_e].checkHashMap()

                    if (dic["product_id"] == productDetail["id"] && cartId != dic["id"]) {
                        val subVariationQty = getSubVarQty(dic["sub_variation"].checkArrayList())
                        CartQty += if (subVariationQty > 0.0) {
                            dic["product_qty"].toInteger() * subVariationQty.toString().toInteger()
                        } else
                            dic["product_qty"].toInteger()
                    }

                }

                val maxQty = getSubVarQty(subVariationArr)

                val stringQTYPerPoint = productDetail["product_point"].checkString("0")
                // Points left divided by points per unit, e.g. 100 loyalty points with 20 redeemed
                // and product_point 8 give 10.0 units.
                val checkQTYforPoint = (customerDetail["loyalty_points"].toInteger() - redeemedPoints.toInteger()) / stringQTYPerPoint.toDouble()

                if (Quantity > checkQTYforPoint)
                    Quantity = checkQTYforPoint

                var qtyLimit = productDetail["product_limit"].toInteger() - CartQty
                if (maxQty > 0)
                    // This uses integer division, e.g. limit 24, packet size 6 and 12 units already in
                    // cart give (24 - 12)/6 = 2.
                    qtyLimit = (productDetail["product_limit"].toInteger() - CartQty.toInteger()).div(maxQty.toInteger()) // convert into multi-packet quantity also

                if (Quantity > qtyLimit.toString().toDouble())
                    Quantity = qtyLimit.toString().toDouble()


            }

            // get available qty logic for composite qty
            if (Quantity > VariantQty && productDetail["has_composite_inventory"] == "1") {
                // A composite product cannot exceed VariantQty; the check compares
                // has_composite_inventory with the string "1".
                Quantity = VariantQty
            }


            return Quantity

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 50.0
    }


    /**
     * Adds the quantity of every default option in sub-variations whose enable_quantity is "1",
     * skipping the option whose Id matches selectedVar; with the default empty map, only options
     * lacking an Id are skipped. E.g. two enabled sub-variations with default options of quantity
     * 6 and 2 give 8.0, and none enabled gives 0.0.
     */
    fun getSubVarQty(sub_variationArr: List<Map<String, Any?>>, selectedVar: Map<String, Any?> = HashMap()): Double {
        var Qty = 0.0
        for (i in 0 until sub_variationArr.size) {

            val subvariationdict: HashMap<String, Any?> = sub_variationArr[i].checkHashMap()

            if (subvariationdict["enable_quantity"].checkString() == "1") {

                val productvariation = subvariationdict["productvariantsgroupoptions"].checkArrayList()
                for (x in 0 until productvariation.size) {
                    val variation = productvariation[x].checkHashMap()
                    if ((variation.isDefaultVariant() == true) && variation["Id"] != selectedVar["Id"]) {
                        val QTy = variation["quantity"].checkString("0").toDouble()
                        Qty += QTy
                    }
                }
            }
        }

        return Qty
    }
}
