/*
 * Brings the local SQLite schema up to the layout each app release expects, with one method per
 * version holding ALTER TABLE and CREATE TABLE statements run through SqliteManager.migration.
 * afterLoginAddFields is the entry point and calls every step from 4.0.0 through 5.0.6 in
 * ascending order. Some steps delegate to SurchargeTablesMigration, DeliveryOrderMigrationTables,
 * IOTTablesMigration and PaymentLogsTablesMigration. No version check happens here, so every
 * statement is issued each time the entry point runs. Running it again therefore depends on how
 * migration treats statements SQLite rejects, such as adding a column that already exists.
 */
package com.zentator.bigpospro.helpers.migration

import com.zentator.bigpospro.helpers.config.SqliteManager

class MigrationTablesChanges {

    /**
     * Order matters here. The 4.8.0 step creates order_delivery_pickup, and the 5.0.0 step then
     * adds its reason column; swapping them would alter a table that does not exist yet.
     */
    fun afterLoginAddFields() {
        appv4_0_0_fields()
        appv4_1_0_fields()
        appv4_2_0_fields()
        appv4_3_0_fields()
        appv4_4_0_fields()
        appv4_5_0_fields()
        appv4_6_0_fields()
        appv4_7_0_fields()
        appv4_8_0_fields()
        appv4_9_0_fields()
        appv4_10_0_fields()
        appv5_0_0_fields()
        appv5_0_5_fields()
        appv5_0_6_fields()
    }

    /**
     * Existing carts read is_qr_menu as 0, and existing payment configurations read refund_pin and
     * email as an empty string.
     */
    fun appv4_0_0_fields() {
        val refundPin = "ALTER TABLE payment_configuration ADD COLUMN refund_pin varchar DEFAULT ''"
        SqliteManager.migration(refundPin)

        val email = "ALTER TABLE payment_configuration ADD COLUMN email varchar DEFAULT ''"
        SqliteManager.migration(email)

        val cartQrMenu = "ALTER TABLE mst_cart ADD COLUMN is_qr_menu int DEFAULT 0"
        SqliteManager.migration(cartQrMenu)
    }

    /**
     * Adds layout columns, creates the four voucher tables for carts and invoices, and extends
     * payment_configuration and setting with account details and charge or rounding flags.
     */
    fun appv4_1_0_fields() {
        val sckLayout = "ALTER TABLE branch ADD COLUMN sok_layout int DEFAULT 0"
        SqliteManager.migration(sckLayout)

        val dynamicLayout = "ALTER TABLE ipad_layout ADD COLUMN layout_type int DEFAULT ''"
        SqliteManager.migration(dynamicLayout)

        //all are new table add
        val cartVoucher = "create table mst_cart_voucher" +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "cart_id int," +
                "voucher_id int," +
                "voucher_barcode varchar," +
                "voucher_name varchar," +
                "voucher_type varchar," +
                "reward_type varchar," +
                "voucher_amount DOUBLE," +
                "points_to_redeem varchar," +
                "redeem_quantity DOUBLE)"
        SqliteManager.migration(cartVoucher)

        // Each row links a cart line (mst_cart_details_id) to the cart voucher it uses
        // (cart_voucher_id), together with the quantity and voucher amount applied to that line.
        val cartVoucherProductDetails =
            "create table mst_cart_voucher_item_details" + "(id INTEGER PRIMARY KEY AUTOINCREMENT," + "cart_id int," + "mst_cart_details_id int," + "qty DOUBLE," + "cart_voucher_id int," + "voucher_amount DOUBLE," + "product_id int)"
        SqliteManager.migration(cartVoucherProductDetails)

        val invoiceVoucher = "create table mst_invoice_voucher_details" +
                "(id varchar," +
                "localID varchar," +
                "invoice_id varchar," +
                "terminal_id int," +
                "branch_id int," +
                "voucher_id int," +
                "voucher_barcode varchar," +
                "voucher_name varchar," +
                "voucher_type varchar," +
                "reward_type varchar," +
                "voucher_amount DOUBLE," +
                "points_to_redeem int," +
                "redeem_quantity DOUBLE," +
                "serverId int," +
                "sync int," +
                "status int," +
                "created_at DATETIME," +
                "updated_at DATETIME," +
                "created_by int," +
                "updated_by int)"
        SqliteManager.migration(invoiceVoucher)

        val invoiceVoucherProductDetails =
            "create table mst_invoice_voucher_item_details" + "(id varchar," + "localID varchar," + "invoice_id varchar," + "terminal_id int," + "branch_id int," + "mst_invoice_detail_id int," + "redeem_quantity DOUBLE," + "mst_invoice_voucher_details_id int," + "voucher_amount DOUBLE," + "serverId int," + "sync int," + "status int," + "created_at DATETIME," + "updated_at DATETIME," + "created_by int," + "updated_by int)"
        SqliteManager.migration(invoiceVoucherProductDetails)

        val nationaliId = "ALTER TABLE payment_configuration ADD COLUMN national_id varchar DEFAULT ''"
        SqliteManager.migration(nationaliId)

        val mobileNumber = "ALTER TABLE payment_configuration ADD COLUMN mobile_number varchar DEFAULT ''"
        SqliteManager.migration(mobileNumber)

        val accountNumber = "ALTER TABLE payment_configuration ADD COLUMN account_number varchar DEFAULT ''"
        SqliteManager.migration(accountNumber)

        val bankName = "ALTER TABLE payment_configuration ADD COLUMN bank_name varchar DEFAULT ''"
        SqliteManager.migration(bankName)

        // setting defaults the take-away service charge flag to '0'. Every existing invoice
        // instead reads its own take-away flag as '1'.
        val serviceChargeTakeAway = "ALTER TABLE setting ADD COLUMN enable_disable_servicecharge_takeaway int DEFAULT '0'"
        SqliteManager.migration(serviceChargeTakeAway)

        val invoiceTakeAway = "ALTER TABLE mst_invoice ADD COLUMN enable_disable_takeaway_servicecharge int DEFAULT '1'"
        SqliteManager.migration(invoiceTakeAway)

        val creditCardRounding = "ALTER TABLE setting ADD COLUMN enable_credit_card_rounding int DEFAULT 0"
        SqliteManager.migration(creditCardRounding)
    }

    fun appv4_2_0_fields() {
        val isSoldFor = "ALTER TABLE product_sold_out ADD COLUMN is_sold_for int DEFAULT ''"
        SqliteManager.migration(isSoldFor)
    }

    fun appv4_3_0_fields() {
        val serviceChargeIncludeDiscount =
            "ALTER TABLE setting ADD COLUMN service_charge_include_discount int DEFAULT 0"
        SqliteManager.migration(serviceChargeIncludeDiscount)

        val categoryOfStore = "ALTER TABLE setting ADD COLUMN store_category varchar DEFAULT ''"

        SqliteManager.migration(categoryOfStore)

        val orderFrom = "ALTER TABLE mst_cart ADD COLUMN order_from int DEFAULT '0'"
        SqliteManager.migration(orderFrom)

        val invoiceOrderFrom = "ALTER TABLE mst_invoice ADD COLUMN order_from int DEFAULT '0'"
        SqliteManager.migration(invoiceOrderFrom)

        // The surcharge tables are created as part of 4.3.0, after mst_cart and mst_invoice
        // receive order_from. That call also adds surcharge_id to mst_cart.
        SurchargeTablesMigration().createAlterSurchargeTables()
    }

    /**
     * Existing customers read is_tax_invoice as 0, and tax_id and branch_code as an empty string.
     */
    fun appv4_4_0_fields() {
        val taxId = "ALTER TABLE customer ADD COLUMN tax_id varchar DEFAULT ''"
        SqliteManager.migration(taxId)

        val branchCode = "ALTER TABLE customer ADD COLUMN branch_code varchar DEFAULT ''"
        SqliteManager.migration(branchCode)

        val isTaxInvoice = "ALTER TABLE customer ADD COLUMN is_tax_invoice int DEFAULT 0"
        SqliteManager.migration(isTaxInvoice)

    }

    /**
     * Extends table_order with an order source and a details text column, and adds public_key and
     * secret_key to payment_configuration, each defaulting to an empty string.
     */
    fun appv4_5_0_fields() {
        val tableOrderColumn = "ALTER TABLE table_order ADD COLUMN order_from int DEFAULT ''"
        SqliteManager.migration(tableOrderColumn)

        val tableOtherDetails =
            "ALTER TABLE table_order ADD COLUMN table_other_details varchar DEFAULT ''"
        SqliteManager.migration(tableOtherDetails) //New Column this table

        val publicKey = "ALTER TABLE payment_configuration ADD COLUMN public_key varchar DEFAULT ''"
        SqliteManager.migration(publicKey)

        val secretKey = "ALTER TABLE payment_configuration ADD COLUMN secret_key varchar DEFAULT ''"
        SqliteManager.migration(secretKey)
    }


    /**
     * setting holds the debit card service charge on/off flag and rate, while mst_invoice stores
     * the rate and amount per invoice. All four default to 0, so existing invoices read 0.0 for
     * both.
     */
    fun appv4_6_0_fields() {
        val debitCardServiceCharge =
            "ALTER TABLE setting ADD COLUMN enable_debitcard_service_charge int DEFAULT 0"
        SqliteManager.migration(debitCardServiceCharge)

        val debitCardRate =
            "ALTER TABLE setting ADD COLUMN debitcard_service_charge_rate DOUBLE DEFAULT 0.0"
        SqliteManager.migration(debitCardRate)

        val invoiceChargeAmt =
            "ALTER TABLE mst_invoice ADD COLUMN debitcard_service_charge_amt DOUBLE DEFAULT 0.0"
        SqliteManager.migration(invoiceChargeAmt)

        val invoiceChargeRate =
            "ALTER TABLE mst_invoice ADD COLUMN debitcard_service_charge_rate DOUBLE DEFAULT 0.0"
        SqliteManager.migration(invoiceChargeRate)

        val secretKeys = "ALTER TABLE qrmenu ADD COLUMN secret_key varchar DEFAULT ''"
        SqliteManager.migration(secretKeys)

        val publicKeys = "ALTER TABLE qrmenu ADD COLUMN public_key varchar DEFAULT ''"
        SqliteManager.migration(publicKeys)

    }


    /**
     * Existing promotions read auto_apply_promotion as 1. Cart rows hold the applied item and
     * order promotion ids as text in two varchar columns that start empty.
     */
    fun appv4_7_0_fields() {
        val autoApply = "ALTER TABLE promotion ADD COLUMN auto_apply_promotion int DEFAULT 1"
        SqliteManager.migration(autoApply)

        val cartItemPromotion = "ALTER TABLE mst_cart ADD COLUMN item_promotion_ids varchar DEFAULT ''"
        SqliteManager.migration(cartItemPromotion)

        val cartOrderPromotion = "ALTER TABLE mst_cart ADD COLUMN order_promotion_ids varchar DEFAULT ''"
        SqliteManager.migration(cartOrderPromotion)
    }

    /**
     * Runs the delivery table migration first, then adds API username, password and key columns to
     * qrmenu.
     */
    fun appv4_8_0_fields() {
        DeliveryOrderMigrationTables().orderDeliveryTables()

        val apiUserN = "ALTER TABLE qrmenu ADD COLUMN api_username varchar DEFAULT ''"
        SqliteManager.migration(apiUserN)

        val apiPwd = "ALTER TABLE qrmenu ADD COLUMN api_password varchar DEFAULT ''"
        SqliteManager.migration(apiPwd)

        val apiKey = "ALTER TABLE qrmenu ADD COLUMN api_key varchar DEFAULT ''"
        SqliteManager.migration(apiKey)

    }

    /**
     * Existing settings read enable_full_refund as 0.
     */
    fun appv4_9_0_fields() {
        val fullRefund = "ALTER TABLE setting ADD COLUMN enable_full_refund int DEFAULT 0"
        SqliteManager.migration(fullRefund)
    }

    /**
     * Adds rm_ prefixed client and shop columns to qrmenu, plus refund_pin and email, which are
     * the same names payment_configuration received in 4.0.0. Each defaults to an empty string.
     */
    fun appv4_10_0_fields() {

        val clientId = "ALTER TABLE qrmenu ADD COLUMN rm_client_id varchar DEFAULT ''"
        SqliteManager.migration(clientId)

        val clientSecret = "ALTER TABLE qrmenu ADD COLUMN rm_client_secret varchar DEFAULT ''"
        SqliteManager.migration(clientSecret)

        val clientPublicKey = "ALTER TABLE qrmenu ADD COLUMN rm_client_public_key varchar DEFAULT ''"
        SqliteManager.migration(clientPublicKey)

        val clientPrivateKey = "ALTER TABLE qrmenu ADD COLUMN rm_client_private_key varchar DEFAULT ''"
        SqliteManager.migration(clientPrivateKey)

        val shopId = "ALTER TABLE qrmenu ADD COLUMN rm_shop_id varchar DEFAULT ''"
        SqliteManager.migration(shopId)

        val onlinePin = "ALTER TABLE qrmenu ADD COLUMN refund_pin varchar DEFAULT ''"
        SqliteManager.migration(onlinePin)

        val onlineEmail =  "ALTER TABLE qrmenu ADD COLUMN email varchar DEFAULT ''"
        SqliteManager.migration(onlineEmail)
    }

    /**
     * Creates the sport booking tables, then adds the reason column to order_delivery_pickup.
     */
    fun appv5_0_0_fields() {
        IOTTablesMigration().createAlterIOTTables()
        DeliveryOrderMigrationTables().newReasonFiled()
    }

    fun appv5_0_5_fields() {
        val merchantId = "ALTER TABLE qrmenu ADD COLUMN online_merchant_id varchar DEFAULT ''"
        SqliteManager.migration(merchantId)

        val onlinePublicKey = "ALTER TABLE qrmenu ADD COLUMN online_public_key varchar DEFAULT ''"
        SqliteManager.migration(onlinePublicKey)
    }

    /**
     * Creates payment_terminal_log; this is the last step afterLoginAddFields calls.
     */
    fun appv5_0_6_fields() {
        PaymentLogsTablesMigration().createPaymentLogsTable()
    }
}
