/*
 * Holds one supplier's contact and address details.
 */
package com.zentator.bigpospro.model

/**
 * This is a plain class, not a data class, so two suppliers compare by reference. Most fields are
 * non-null and must be given when it is built.
 */
class Supplier (
    val address_1: String,
    val address_2: String,
    val city: String?,
    val contact_fax: String,
    val contact_name: String,
    val contact_no: String,
    val country: String,
    val created_at: String,
    val created_by: String,
    val email: String,
    val firstname: String,
    val id: String,
    val name: String,
    val postcode: String?,
    val state: String?,
    val status: String,
    val updated_at: String,
    val updated_by: String,
    val deleted_at: String,
    val deleted_by: String,
    val website: String
)
