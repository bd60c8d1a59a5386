/*
 * Maps each order source to a string code; service and QR menu orders both use "1".
 */
package com.zentator.bigpospro.enums

enum class OrderFromEnums(val orderFrom: String) {
    SERVICE_ORDER(orderFrom = "1"),
    QRMENU_ORDER(orderFrom = "1"),
    SOK_ORDER(orderFrom = "2"),
    FB_RESERVATION_ORDER(orderFrom = "3"),
    DELIVERY_ORDER(orderFrom = "4")
}
