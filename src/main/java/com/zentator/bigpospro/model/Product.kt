/*
 * Holds one product record as read-only text fields covering pricing, stock and barcode settings.
 * Nothing here parses or checks a value, so flags such as has_inventory and the prices stay plain
 * strings.
 */
package com.zentator.bigpospro.model

/**
 * Only name, both prices and the fields from barcode_type through indicator may be null. Every
 * other field needs a non-null string.
 */
class Product(
    val barcode: String,
    val cost: String,
    val created_at: String,
    val created_by: String,
    val has_composite_inventory: String,
    val has_inventory: String,
    val id: String,
    val is_display_application_menu: String,
    val is_variants: String,
    val name: String?,
    val price_after_tax: String?,
    val price_before_tax: String?,
    val pricing_type: String,
    val product_limit: String,
    val product_point: String,
    val product_printer_tag: String,
    val product_tags: String,
    val sku: String,
    val status: String,
    val supplier_price: String,
    val tax_id: String,
    val track_stock_level: String,
    val unit_type_id: String,
    val barcode_type: String?,
    val barcode_from_position: String?,
    val barcode_to_position: String?,
    val price_from_position: String?,
    val price_to_position: String?,
    val weighted_barcode: String?,
    val indicator: String?,
    val updated_at: String,
    val updated_by: String
)
