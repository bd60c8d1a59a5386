/*
 * Creates the surcharge rule table, its link tables for branches, categories, channels, dates,
 * products and tags, a surcharge setting table and invoice-level surcharge tables, then adds
 * surcharge_id to mst_cart. createAlterSurchargeTables is the public entry point and is called
 * from the 4.3.0 step of MigrationTablesChanges. It runs its own statements first and then the two
 * private helpers, all through SqliteManager.migration.
 */
package com.zentator.bigpospro.helpers.migration

import com.zentator.bigpospro.helpers.config.SqliteManager

class SurchargeTablesMigration {


     fun createAlterSurchargeTables() {
         // Each rule row carries a DATE range, start_time and end_time as ints, and a
         // display_order. id is a plain int with no key, so it must come from the inserting code.
         val surcharge = "Create table surcharge" +
                 "(id int,name varchar," +
                 "status int," +
                 "surcharge_rate DOUBLE," +
                 "surcharge_apply_to varchar," +
                 "surcharge_order_mode varchar," +
                 "start_date DATE," +
                 "end_date DATE," +
                 "start_time int," +
                 "end_time int," +
                 "created_by int," +
                 "updated_by int," +
                 "created_at DATETIME," +
                 "updated_at DATETIME," +
                 "display_order int)"
         SqliteManager.migration(surcharge)

         // This table and the five link tables after it pair surcharge_id with one value and
         // declare no key or constraint. SQLite therefore accepts duplicate pairs and ids with no
         // matching surcharge row.
         val surchargeBranch = "Create table surcharge_branch" + "(surcharge_id int,branch_id int)"
         SqliteManager.migration(surchargeBranch)

         val surchargeCategoryDetails = "Create table surcharge_category_details" + "(surcharge_id int,category_id int)"
         SqliteManager.migration(surchargeCategoryDetails)

         val surchargeChannel = "Create table surcharge_channel" + "(surcharge_id int,channel_type varchar)"
         SqliteManager.migration(surchargeChannel)

         val surchargeEffectiveDate = "Create table surcharge_effective_date" + "(surcharge_id int,effective_date varchar)"
         SqliteManager.migration(surchargeEffectiveDate)

         val surchargeProductDetails = "Create table surcharge_product_details" + "(surcharge_id int,product_id int)"
         SqliteManager.migration(surchargeProductDetails)

         val surchargeProductTags = "Create table surcharge_product_tags" + "(surcharge_id int,product_tags varchar)"
         SqliteManager.migration(surchargeProductTags)

         // Holds the enable flag and the two include flags for discount and service charge, plus
         // audit columns, under a plain int id.
         val surchargeSetting = "Create table surcharge_setting" +
                 "(id int,is_enable int," +
                 "surcharge_include_discount int," +
                 "surcharge_include_service_charge int," +
                 "created_by int," +
                 "updated_by int," +
                 "created_at DATETIME," +
                 "updated_at DATETIME)"
         SqliteManager.migration(surchargeSetting)

        cartNewFiledForSurcharge()

        newOrderRelatedTable()

    }

    /**
     * Existing carts read surcharge_id as 0 after this ALTER.
     */
    private fun cartNewFiledForSurcharge() {
        SqliteManager.migration("ALTER TABLE mst_cart ADD COLUMN surcharge_id int DEFAULT 0")
    }

    /**
     * Creates the invoice surcharge header table and its per-item table. Items point to their
     * header through mst_invoice_surcharge_id and to the invoice line through
     * mst_invoice_detail_id.
     */
    private fun newOrderRelatedTable() {

        // SQLite has no boolean type, so the BOOLEAN sync column gets NUMERIC affinity here,
        // unlike the int sync columns in the other invoice tables.
        val invoiceSurcharge = "create table mst_invoice_surcharge" +
                "(id int," +
                "localID varchar," +
                "surcharge_id int," +
                "surcharge_name varchar," +
                "surcharge_rate DOUBLE," +
                "surcharge_amount DOUBLE," +
                "invoice_id varchar,terminal_id int," +
                "surcharge_type varchar," +
                "branch_id int," +
                "serverId int," +
                "sync BOOLEAN," +
                "status int," +
                "created_by int," +
                "updated_by int," +
                "created_at DATETIME," +
                "updated_at DATETIME)"
        SqliteManager.migration(invoiceSurcharge)

        val invoiceSurchargeItem = "create table mst_invoice_surcharge_items" +
                "(id int," +
                "localID varchar," +
                "invoice_id varchar," +
                "terminal_id int," +
                "mst_invoice_detail_id int," +
                "mst_invoice_surcharge_id int," +
                "product_id int," +
                "surcharge_amount DOUBLE," +
                "branch_id int," +
                "serverId int," +
                "sync BOOLEAN," +
                "status int," +
                "created_by int," +
                "updated_by int," +
                "created_at DATETIME," +
                "updated_at DATETIME)"
        SqliteManager.migration(invoiceSurchargeItem)
    }


}
