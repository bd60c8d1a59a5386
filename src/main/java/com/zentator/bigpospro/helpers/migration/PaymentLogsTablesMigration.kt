/*
 * Creates payment_terminal_log, which stores a terminal request's URL, JSON bodies, response
 * status code and timestamps; it is run from the 5.0.6 step of MigrationTablesChanges.
 */
package com.zentator.bigpospro.helpers.migration

import com.zentator.bigpospro.helpers.config.SqliteManager

class PaymentLogsTablesMigration {

    fun createPaymentLogsTable() {
        val paymentLogSQL = "create table payment_terminal_log" + "(id varchar,localID varchar, request_url varchar, request_json varchar, response_json varchar,response_status_code varchar,request_at DATETIME, response_at DATETIME, created_at DATETIME)"
        SqliteManager.migration(paymentLogSQL)
        }
}
