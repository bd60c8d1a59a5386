/*
 * Creates the delivery tables for invoices, carts and pickups, and adds delivery columns to
 * save_order, kds_order, cds_order and qrmenu. Each change is one SQL statement passed to
 * SqliteManager.migration, in source order. orderDeliveryTables is run from the 4.8.0 step of
 * MigrationTablesChanges, and newReasonFiled is run from the 5.0.0 step.
 */
package com.zentator.bigpospro.helpers.migration

import com.zentator.bigpospro.helpers.config.SqliteManager

class DeliveryOrderMigrationTables {

    fun orderDeliveryTables() {

        // Order Detail Table
        val orderDeliveryTable = "create table mst_invoice_delivery_details" +
                "(id int," +
                "branch_id int," +
                "server_id int," +
                "sync int," +
                "invoice_id varchar," +
                "guest_customer_details varchar," +
                "terminal_id int," +
                "localID varchar," +
                "delivery_fees DOUBLE," +
                "delivery_rider_id int," +
                "invoice_terminal_id int," +
                "online_order_id varchar," +
                "order_response varchar," +
                "channel_type varchar," +
                "order_type int," +
                "order_platform varchar," +
                "status int," +
                "created_by int," +
                "updated_by int," +
                "created_at DATETIME," +
                "updated_at DATETIME)"

        SqliteManager.migration(orderDeliveryTable)

        // Cart Detail Table
        val cartDeliveryTable = "create table mst_cart_delivery_details" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "branch_id int," +
                "cart_id varchar," +
                "localID varchar," +
                "delivery_fees DOUBLE," +
                "guest_customer_details varchar," +
                "server_id int," +
                "online_order_id varchar," +
                "order_response varchar," +
                "delivery_rider_id int," +
                "channel_type varchar," +
                "order_type int," +
                "order_platform varchar," +
                "status int," +
                "created_by int," +
                "updated_by int," +
                "created_at DATETIME," +
                "updated_at DATETIME)"
        SqliteManager.migration(cartDeliveryTable)

        // Order Delivery Pickup Table
        val orderDeliveryPickupTable = "create table order_delivery_pickup" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "cart_id varchar," +
                "server_id int," +
                "serve_type varchar," +
                "order_platform varchar," +
                "order_response varchar," +
                "order_status varchar," +
                "status int," +
                "created_by int," +
                "updated_by int," +
                "created_at DATETIME," +
                "updated_at DATETIME)"
        SqliteManager.migration(orderDeliveryPickupTable)

        // Saved Order Table
        val orderFromTable = "ALTER TABLE save_order ADD COLUMN order_from int DEFAULT 0"
        // Rows already in save_order read order_from as 0 after this. Columns added below without
        // a DEFAULT, such as header_title, serve_type and enable_delivery, read as NULL for
        // existing rows.
        SqliteManager.migration(orderFromTable)

        //new field KDS Order
        val headerTitle = "ALTER TABLE kds_order ADD COLUMN header_title varchar"
        SqliteManager.migration(headerTitle)

        val serveType = "ALTER TABLE kds_order ADD COLUMN serve_type int"
        SqliteManager.migration(serveType)

        //new field CDS Order
        val cdsHeaderTitle = "ALTER TABLE cds_order ADD COLUMN header_title varchar"
        SqliteManager.migration(cdsHeaderTitle)

        val deliveryInOnlineOrder = "ALTER TABLE qrmenu ADD COLUMN enable_delivery varchar"
        SqliteManager.migration(deliveryInOnlineOrder)

        val creditCardSurCharge = "ALTER TABLE qrmenu ADD COLUMN credit_cart_surcharge_rate DOUBLE"
        SqliteManager.migration(creditCardSurCharge)
    }

    /**
     * Adds a nullable reason column to order_delivery_pickup. The table must already exist, so
     * this has to run after orderDeliveryTables; afterLoginAddFields keeps that order by calling
     * the 4.8.0 step before the 5.0.0 step.
     */
    fun newReasonFiled() {
        SqliteManager.migration("ALTER TABLE order_delivery_pickup ADD COLUMN reason varchar")
    }

}
