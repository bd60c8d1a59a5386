package com.zentator.bigpospro.enums

class DeliveryEnums {

    /**
     * orderStatus is the order_status value of order_delivery_pickup; a new order is stored as "1".
     */
    enum class DeliveryOrderStatus(val orderStatus: String) {
        NEW_ORDER("1"),
        ACTIVE_ORDER("2"),
        REJECT_ORDER("3")
    }

    /**
     * type is the order_platform value of a delivery order. logoImage is the platform's logo
     * drawable, or null when it has none.
     */
    enum class LogoTypesEnums(val type: String, val logoImage: Int?) {
        OWNRIDER("own_rider", null)
    }

    /**
     * type is sent with the status update: "1" switches the delivery business, any other type the
     * QR menu.
     */
    enum class DeliveryQROrderStatus(val type: String) {
        QRMENU("0"),
        DELIVERYBUSINESS("1")
    }
}
