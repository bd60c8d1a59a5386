/*
 * Links one payment id to one branch id, with status and audit fields.
 */
package com.zentator.bigpospro.model

class PaymentBranch(
    val id: String,
    val payment_id: String,
    val branch_id: String,
    val status: String,
    val created_by: String,
    val updated_by: String,
    val created_at: String,
    val updated_at: String
)
