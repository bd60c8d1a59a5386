/*
 * One option inside a variant group, joined to it by group_id.
 */
package com.zentator.bigpospro.model

/**
 * Option name, prices and quantity are nullable Strings; check for null and parse before doing
 * arithmetic.
 */
class ProductVariantsGroupOption(
    val created_at: String,
    val created_by: String,
    val group_id: String,
    val id: String,
    val is_default: String,
    val option_name: String?,
    val price_tax_excluded: String?,
    val price_tax_included: String?,
    val quantity: String?,
    val status: String,
    val updated_at: String,
    val updated_by: String,
    val deleted_at:String,
    val deleted_by: String?
)
