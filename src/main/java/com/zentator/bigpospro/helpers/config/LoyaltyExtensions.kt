/*
 * Helpers for item-voucher redemption over cart data held as lists of string-keyed maps.
 * getNormalProductData reduces cart lines to products that still have quantity left.
 * checkProductQtyAvaibleINCartData then spreads a voucher's redeem quantity over those entries in
 * order. getProductVoucher and isShowItemVoucher report whether a voucher is present and whether
 * redemption is enabled.
 */
package com.zentator.bigpospro.helpers.config

/**
 * True only when is_redeem_enable is "1" in the settings and the receiver map has at least one
 * entry.
 */
fun Map<String, Any?>.isShowItemVoucher(settingData: Map<String, Any?>): Boolean
{ return (settingData["is_redeem_enable"].checkString() == "1" && this.count() > 0) }

/**
 * Returns the barcode of the first voucher on the first line that has any voucher_data, or empty
 * when no line does; later vouchers are ignored.
 */
fun ArrayList<HashMap<String, Any>>.getProductVoucher(): String
{
    val size = count()
    for (i in 0 until size) {
        val dicData = this[i].checkHashMap()
        val voucher_data = dicData["voucher_data"].checkArrayList()
        if (voucher_data.count() > 0) {
            val singlea_voucher_data = voucher_data[0].checkHashMap()
            val voucher_barcode = singlea_voucher_data["voucher_barcode"].checkString()
            return voucher_barcode
        }
    }
    return ""
}

fun ArrayList<HashMap<String, Any>>.getNormalProductData(): ArrayList<HashMap<String, Any>>
{

    val proArr = ArrayList<HashMap<String, Any>>()
    val size = count()
    for (i in 0 until size) {
        val dicData = this[i].checkHashMap()

        // skip promotion-only lines and lines without a product
        if (dicData["isOnlyPromotion"].checkBoolean() == false
            && dicData["product_id"].checkString().count() > 0
        ) {
            // Example: product_qty 5, apply_qty 3, req_qty 1 gives 3 remaining. Lines at zero or
            // below are dropped.
            val remainingQty = dicData["product_qty"].anyDouble() - dicData["apply_qty"].anyDouble() + dicData["req_qty"].anyDouble()
            if (remainingQty > 0) {
                val payload = hashMapOf<String, Any>(
                    "product_id" to dicData["product_id"].checkString(),
                    "mst_cart_details_id" to dicData["id"].checkString(),
                    "QTY" to remainingQty
                )
                proArr.add(payload)
            }
        }
    }
    return proArr
}

/**
 * Expects entries shaped like getNormalProductData output (product_id, QTY) and takes from each
 * matching entry until redeem_quantity is covered. Example: redeem 4 over QTY 3 then 2 gives
 * pro_qty 3 and 1, with use_qty 4.
 */
fun ArrayList<HashMap<String, Any>>.checkProductQtyAvaibleINCartData(voucherData: HashMap<String, Any>): HashMap<String, Any>
{
    val tempProductArr = ArrayList<HashMap<String, Any>>()
    val redeemQty = voucherData["redeem_quantity"].anyDouble()
    val searchingProductId = voucherData["product_id"].checkString()
    var sumUsedQty = 0.0
    val size = count()
    for (i in 0 until size) {
        val singleProduct = this[i].checkHashMap()
        val tempSingleproduct = hashMapOf<String, Any>()
        // Copying lets pro_qty be added without changing the caller's entries.
        tempSingleproduct.putAll(singleProduct)
        val exitsingProductId = singleProduct["product_id"].checkString()

        if (exitsingProductId == searchingProductId) {
            val exitsingProductRemainingQty = singleProduct["QTY"].anyDouble()
            if (exitsingProductRemainingQty >= redeemQty - sumUsedQty){
                val minRedeemQty = redeemQty - sumUsedQty
                sumUsedQty += minRedeemQty
                tempSingleproduct["pro_qty"] = minRedeemQty

                tempProductArr.add(tempSingleproduct)
            } else {
                val minRedeemQty = exitsingProductRemainingQty
                sumUsedQty += exitsingProductRemainingQty
                tempSingleproduct["pro_qty"] = minRedeemQty
                tempProductArr.add(tempSingleproduct)
            }
        }

        // Stops once the redeem quantity is fully covered; otherwise the loop runs to the end, and
        // use_qty can end below redeem_quantity.
        if (redeemQty == sumUsedQty) {
            break
        }
    }
    // An empty map comes back when no entry matches the product, so callers can test for
    // emptiness.
    if (tempProductArr.count() > 0){
        val payload = hashMapOf<String, Any>(
            "pro_arr" to tempProductArr,
            "use_qty" to sumUsedQty
        )
        return payload
    } else {
        return hashMapOf()
    }
}
