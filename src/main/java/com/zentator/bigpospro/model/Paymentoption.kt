/*
 * Describes one selectable payment option by name, type, applicability and audit fields.
 */
package com.zentator.bigpospro.model

/**
 * Every property is a non-null String, so values such as is_fixed are held as text.
 */
class Paymentoption(

    val applicable_for: String,
    val created_at: String,
    val created_by: String,
    val id: String,
    val is_fixed: String,
    val name: String,
    val status: String,
    val type: String,
    val payment_type: String,
    val updated_at: String,
    val updated_by: String,
    val deleted_at: String,
    val delivery: String,
    val deleted_by: String
)
