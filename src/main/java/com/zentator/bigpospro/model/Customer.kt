/*
 * Holds one customer record as read-only String properties, nearly all nullable; only state and
 * status must be non-null when constructing one.
 */
package com.zentator.bigpospro.model

/**
 * This is a plain class, not a data class, so two Customer objects with identical values are not
 * equal and have no copy function.
 */
class Customer(val address_1: String?, val address_2: String?, val app_id: String?, val birthdate: String?, val city: String?, val contact_no: String?, val country: String?, val country_code: String?, val created_at: String?,
               val created_by: String?, val email: String?, val firstname: String?, val id: String?, val is_member: String?, val lastname: String?, val localid: String?, val loyalty_points: String?, val member_id: String?,
               val membership_start_date: String?, val password: String?, val password_reset_token: String?, val postcode: String?, val server_created_at: String?, val server_updated_at: String?, val signup_source: String?,
               val skin: String?, val social_id: String?, val state: String, val status: String, val terminalid: String?, val updated_at: String?, val deleated_at: String?, val Sync:String?, val updated_by: String?,val deleted_at:String?,val
               deleted_by:String?,val tax_id:String?,val branch_code:String?,val is_tax_invoice:String?
)
