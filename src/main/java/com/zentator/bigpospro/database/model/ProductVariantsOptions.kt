/*
 * Holds the column names and the CREATE TABLE statement for the variant group options table, plus
 * one shared set of option fields. The string constants feed the SQL built below, so a column
 * renamed in one place must stay in step with the statement. Because this is an object, there is
 * only one instance. The function named like the object writes every field of that instance, and
 * each later call replaces all the values from the earlier one.
 */
package com.zentator.bigpospro.database.model

object ProductVariantsOptions{
   const val TABLENAME = "product_variants_group_options"
    const val ID = "id"
    /**
     * These private fields hold the values from the last call to the function named like the
     * object, and they can only be written from inside this object.
     */
    private var id: Int=0
    private var group_id: Int=0
    private var option_name: String?=null
    private var price_tax_excluded: Double=0.0
    private var price_tax_included: Double=0.0
    private var is_default: String?=null
    private var status: Int=0
    private var created_by: Int=0
    private var updated_by: Int=0
    private var deleted_by: Int=0
    private var created_at: String?=null
    private var updated_at: String?=null
    private var deleted_at: String?=null
    private var quantity: String?=null

    const val GROUP_ID = "group_id"
    const val OPTION_NAME = "option_name"
    const val PRICE_TAX_EXCLUDED= "price_tax_excluded"
    const val PRICE_TAX_INCLUDED= "price_tax_included"
    const val IS_DEFAULT= "is_default"
    const val STATUS= "status"
    const val CREATED_BY= "created_by"
    const val UPDATED_BY= "updated_by"
    const val DELETED_BY= "deleted_by"
    const val CREATED_AT= "created_at"
    const val UPDATED_AT= "updated_at"
    const val DELETED_AT= "deleted_at"
    const val QUANTITY= "quantity"

    /**
     * This statement is built at compile time from the name constants. The id column
     * auto-increments, and the three timestamp columns take the insert time when no value is
     * given. It has no IF NOT EXISTS, so running it on a database that already has this table
     * fails.
     */
    const val CREATE_TABLE_PRODUCT_VAR_GROUP_OPTION = ("CREATE TABLE " + TABLENAME +
            "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + GROUP_ID + " INTEGER,"
            + OPTION_NAME + " TEXT,"
            + PRICE_TAX_EXCLUDED + " TEXT,"
            + PRICE_TAX_INCLUDED + " TEXT,"
            + IS_DEFAULT + " TEXT,"
            + STATUS + " INTEGER,"
            + CREATED_BY + " INTEGER,"
            + UPDATED_BY + " INTEGER,"
            + DELETED_BY + " INTEGER,"
            + CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
            + UPDATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
            + DELETED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
            + QUANTITY + " TEXT"
            + ")")


    /**
     * Copies the given option values into this object's fields.
     */
    fun ProductVariantsOptions(
        id: Int,
        group_id: Int,
        option_name: String?,
        price_tax_excluded: Double,
        price_tax_included: Double,
        is_default: String?,
        status: Int,
        created_by: Int,
        updated_by: Int,
        deleted_by: Int,
        created_at: String?,
        updated_at: String?,
        deleted_at: String?,
        quantity: String) {
        this.id = id
        this.group_id=group_id
        this.option_name= option_name
        this.price_tax_excluded= price_tax_excluded
        this.price_tax_included= price_tax_included
        this.is_default = is_default
        this.status= status
        this.created_by= created_by
        this.updated_by= updated_by
        this.deleted_by= deleted_by
        this.created_at= created_at
        this.updated_at= updated_at
        this.deleted_at=deleted_at
        this.quantity= quantity
    }

    /**
     * This function takes no arguments and changes nothing, so the fields keep whatever the last
     * call with arguments set.
     */
    fun ProductVariantsOptions() {}
}
