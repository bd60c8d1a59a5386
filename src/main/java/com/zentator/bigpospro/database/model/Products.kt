/*
 * Names the columns of a product record as constants, so other code can share one spelling for
 * each column. The object holds no state and no table definition.
 */
package com.zentator.bigpospro.database.model

object Products {
    const val ID = "id"
    const val SKU = "sku"
    const val PRICE_BEFORE_TAX = "price_before_tax"
    const val PRICE_AFTER_TAX = "price_after_tax"
    const val SUPPLIER_PRICE = "supplier_price"
    const val NAME = "name"
    const val BARCODE = "barcode"
    const val STATUS = "status"
    const val TAX_ID = "tax_id"
    const val TRACK_STOCK_LEVEL = "track_stock_level"
    const val PRODUCT_LIMIT = "product_limit"
    const val PRODUCT_POINT = "product_point"
    const val UNIT_TYPE_ID = "unit_type_id"
    const val IS_DISPLAY_APPLICATION_MENU = "is_display_application_menu"
    const val PRODUCT_PRINTER_TAG = "product_printer_tag"
    const val COST = "cost"
    const val UPDATED_AT = "updated_at"
    const val CREATED_AT = "created_at"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"
    const val IS_VARIANTS = "is_variants"
    const val PRICING_TYPE = "pricing_type"
    const val HAS_COMPOSITE_INVENTORY = "has_composite_inventory"
    const val HAS_INVENTORY = "has_inventory"
    /**
     * Each value is its constant's name in lower case, which makes a mismatched rename easy to
     * spot.
     */
    const val PRODUCT_TAGS = "product_tags"

}
