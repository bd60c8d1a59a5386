package com.zentator.bigpospro.helpers.config

/*
 * Readers for the cart data that setupCartData and the cart operations return: the cart row under
 * "cartDic", its items under "CartDetail" and the out of stock items under "outOfStockProductArr".
 */

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getCartFooterDic(): HashMap<String, Any?> =
    (this["cartDic"] as? HashMap<String, Any?>) ?: HashMap<String, Any?>(this["cartDic"].checkHashMap())

fun Any?.getCartFooterDic(cartData: Map<String, Any?>): HashMap<String, Any?> = cartData.getCartFooterDic()

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getCartProductsArr(): ArrayList<HashMap<String, Any?>> =
    (this["CartDetail"] as? ArrayList<HashMap<String, Any?>>) ?: ArrayList()

fun Any?.getCartProductsArr(cartData: Map<String, Any?>): ArrayList<HashMap<String, Any?>> = cartData.getCartProductsArr()

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getOutOfStockProductArr(): ArrayList<HashMap<String, Any?>> =
    (this["outOfStockProductArr"] as? ArrayList<HashMap<String, Any?>>) ?: ArrayList()

fun Any?.getOutOfStockProductArr(cartData: Map<String, Any?>): ArrayList<HashMap<String, Any?>> = cartData.getOutOfStockProductArr()

/**
 * A flag of the cart row, such as the permission flags "BPOE" and "AUPE": true for true, "1" or
 * "true", default when the key is missing.
 */
fun Map<String, Any?>.PosBool(key: String, default: Boolean = false): Boolean = when (val value = this[key]) {
    null -> default
    is Boolean -> value
    else -> value.checkString().let { it == "1" || it.equals("true", ignoreCase = true) }
}

/**
 * The footer rows of a cart from data holding "cartDic", "settingData" and "customerDetail".
 */
fun Any?.cartDicToFooterArr(data: Map<String, Any?>): ArrayList<HashMap<String, Any?>> {
    val footerArr = data["cartDic"].checkHashMap()
        .setupCartFooter(data["customerDetail"].checkHashMap(), data["settingData"].checkHashMap())
    return ArrayList(footerArr.map { HashMap<String, Any?>(it) })
}
