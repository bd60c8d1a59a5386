/*
 * Column name constants for composite inventory detail rows, which carry a component id, a variant
 * id and a price. No state or SQL lives here.
 */
package com.zentator.bigpospro.database.model

object ProductsCompositeInventoryDetails {
    const val ID = "id"
    const val COMPONENT_ID = "component_id"
    const val VARIANT_ID = "variant_id"
    const val PRICE = "price"
    const val STATUS = "status"
    const val UPDATED_AT = "updated_at"
    const val CREATED_AT = "created_at"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"
}
