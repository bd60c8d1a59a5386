/*
 * Holds one tag name with status and audit stamps; equality is by reference.
 */
package com.zentator.bigpospro.model

class CustomerTagMaster(
    val created_at: String?,
    val created_by: String?,
    val customer_tag: String?,
    val id: String?,
    val status: String?,
    val updated_at: String?,
    val updated_by: String?
) {
}
