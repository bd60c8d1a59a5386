/*
 * Records one loyalty point movement for a customer, tied to an invoice, app, branch and terminal,
 * with a start balance and a points balance.
 */
package com.zentator.bigpospro.model

/**
 * Points, amounts and timestamps all arrive as strings, so callers must parse them before doing
 * arithmetic; loyalty_invoice_no and updated_by are the only nullable fields.
 */
class LoadLoyaltyHistory(
        val created_at: String,
        val created_by: String,
        val earn_point: String,
        val earn_point_amount: String,
        val id: String,
        val loyalty_app_id: String,
        val loyalty_branch_id: String,
        val loyalty_customer_id: String,
        val loyalty_customer_terminal_id: String,
        val loyalty_invoice_amount: String,
        val loyalty_invoice_id: String,
        val loyalty_invoice_no: String?,
        val loyalty_invoice_terminal_id: String,
        val loyalty_local_id: String,
        val loyalty_points: String,
        val loyalty_points_balance: String,
        val loyalty_remark: String,
        val loyalty_start_point_balance: String,
        val loyalty_terminal_id: String,
        val loyalty_type: String,
        val server_created_at: String,
        val server_updated_at: String,
        val status: String,
        val updated_at: String,
        val updated_by: String?
)
