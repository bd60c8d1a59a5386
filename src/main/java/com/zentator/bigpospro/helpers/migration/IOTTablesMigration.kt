/*
 * Creates two sport court booking tables, one tied to cart lines and one tied to invoice lines, by
 * passing a CREATE TABLE statement for each to SqliteManager.migration. It is run from the 5.0.0
 * step of MigrationTablesChanges.
 */
package com.zentator.bigpospro.helpers.migration

import com.zentator.bigpospro.helpers.config.SqliteManager

class IOTTablesMigration {

    fun createAlterIOTTables() {

        // cart_id is an int, but the cart line link mst_cart_detail_id is text. The start and end
        // times are DATETIME columns, which SQLite stores with NUMERIC affinity, so the format
        // callers write decides how they compare and sort.
        val mstCartSportBooking = "create table mst_cart_sport_booking" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "local_id varchar, " +
                "sport_id int, " +
                "court_id int, " +
                "duration varchar, " +
                "start_date_time DATETIME, " +
                "end_date_time DATETIME, " +
                "court_name varchar, " +
                "sport_name varchar, " +
                "mst_cart_detail_id varchar," +
                "cart_id int)"
        SqliteManager.migration(mstCartSportBooking)


        // Adds booking identifiers, terminal ids, status, sync, audit columns and server_id to the
        // cart fields. Its own id is still assigned locally by AUTOINCREMENT.
        val mstInvoicesportBooking = "create table mst_invoice_sport_booking" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "local_id varchar, " +
                "booking_master_id varchar, " +
                "unique_booking_id varchar, " +
                "sport_id int, " +
                "court_id int, " +
                "duration varchar, " +
                "start_date_time DATETIME, " +
                "end_date_time DATETIME, " +
                "court_name varchar, " +
                "sport_name varchar, " +
                "mst_invoice_details_id varchar, " +
                "mst_invoice_id int, " +
                "invoice_terminal_id int , " +
                "terminal_id int ," +
                "status int,sync int," +
                "created_by int," +
                "created_at DATETIME," +
                "updated_by int," +
                "updated_at DATETIME," +
                "server_id int)"
        SqliteManager.migration(mstInvoicesportBooking)

    }

}
