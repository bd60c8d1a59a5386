/*
 * Two enums map store categories and establishment types to their lowercase string values.
 */
package com.zentator.bigpospro.enums

class BusinessTypeEnums {

    enum class StoreCategory(val storeCategory: String) {
        SERVICE_LINE("service-line"),
        RESTAURANT("restaurant"),
        SPORT("sport"),
    }
    enum class EstablishmentType(val type: String) {
        RETAIL_TYPE("retail"),
        RESTAURANT_TYPE("restaurant"),
        SPORT_TYPE("sport"),
    }
}
