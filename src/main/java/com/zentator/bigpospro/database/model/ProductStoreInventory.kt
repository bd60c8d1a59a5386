/*
 * Defines the product_store_inventory table, with one stock row per product_id and branch_id, and
 * keeps one process-wide set of inventory values behind getters and setters. The values sit in an
 * object, so the ProductInventory method and each setter replace the single shared copy that every
 * caller reads. The filling method is named ProductInventory rather than after the object, so
 * search for that name when tracing who fills it.
 */
package com.zentator.bigpospro.database.model

object ProductStoreInventory {

    const val TABLENAME = "product_store_inventory"
    /**
     * quantity, warning_stock_level and ideal_stock_level are TEXT columns, so SQL comparisons on
     * them order as strings unless cast; with string order, '9' sorts after '10'. The three
     * timestamp columns default to the insert time when an INSERT leaves them out.
     */
    const val CREATE_TABLE_PRODUCT_STORE_INVENTORY = "CREATE TABLE " + ProductStoreInventory.TABLENAME +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "product_id INTEGER," +
            "branch_id INTEGER," +
            "quantity TEXT," +
            "warning_stock_level TEXT," +
            "ideal_stock_level TEXT," +
            "status INTEGER," +
            "created_by INTEGER," +
            "updated_by INTEGER," +
            "deleted_by INTEGER," +
            "created_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "deleted_at DATETIME DEFAULT CURRENT_TIMESTAMP)"

    /**
     * These names are used to read and write rows, and each must match a column in
     * CREATE_TABLE_PRODUCT_STORE_INVENTORY.
     */
    const val ID = "id"
    const val PRODUCT_ID = "product_id"
    const val BRANCH_ID = "branch_id"
    const val QUANTITY ="quantity"
    const val WARNING_STOCK_LEVEL ="warning_stock_level"
    const val IDEAL_STOCK_LEVEL ="ideal_stock_level"
    const val STATUS = "status"
    const val CREATED_BY ="created_by"
    const val UPDATED_BY ="updated_by"
    const val DELETED_BY ="deleted_by"
    const val CREATED_AT ="created_at"
    const val UPDATED_AT ="updated_at"
    const val DELETED_AT ="deleted_at"

    /**
     * These are the shared values for the one inventory record. The three stock levels stay
     * Strings, like their TEXT columns, and start as null.
     */
    private var id =0
    private var product_id =0
    private var branch_id = 0
    private var quantity: String? = null
    private var warning_stock_level: String? = null
    private var ideal_stock_level :String?  = null
    private var status =0
    private var created_by=0
    private var updated_by =0
    private var deleted_by=0
    private var created_at:String? = null
    private var updated_at :String?= null
    private var deleted_at:String?= null

    /**
     * Writes all thirteen fields in one call and overwrites the previous record. As an ordinary
     * method it returns Unit and creates no instance.
     */
    fun ProductInventory(
            id: Int,
            product_id: Int,
            branch_id: Int,
            quantity: String?,
            warning_stock_level: String?,
            ideal_stock_level: String?,
            status: Int,
            created_by: Int,
            updated_by: Int,
            deleted_by: Int,
            created_at: String?,
            updated_at: String?,
            deleted_at: String?
    ) {
        this.id = id
        this.product_id=product_id
        this.branch_id = branch_id
        this.quantity=quantity
        this.warning_stock_level = warning_stock_level
        this.ideal_stock_level=ideal_stock_level
        this.status = status
        this.created_by = created_by
        this.updated_by = updated_by
        this.deleted_by = deleted_by
        this.created_at = created_at
        this.updated_at = updated_at
        this.deleted_at = deleted_at
    }

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getProductId(): Int {
        return product_id
    }

    fun setProductId(product_id: Int) {
        this.product_id = product_id
    }

    /**
     * branch_id is an Int here, matching its INTEGER column.
     */
    fun getBranchId(): Int {
        return branch_id
    }

    fun setBranchId(branch_id: Int) {
        this.branch_id = branch_id
    }

    fun getStatus(): Int {
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun getCreatedBy(): Int {
        return created_by
    }

    fun setCreatedBy(created_by: Int) {
        this.created_by = created_by
    }

    fun getUpdatedBy(): Int {
        return updated_by
    }

    fun setUpdatedBy(updated_by: Int) {
        this.updated_by = updated_by
    }

    fun getDeletedBy(): Int {
        return deleted_by
    }

    fun setDeletedBy(deleted_by: Int) {
        this.deleted_by = deleted_by
    }

    /**
     * Returns quantity as stored. Turning it into a number, and handling null or a non-numeric
     * string, is left to the caller.
     */
    fun getQuantity(): String? {
        return quantity
    }

    fun setQuantity(quantity: String?) {
        this.quantity = quantity
    }

    fun getWarningStockLevel(): String? {
        return warning_stock_level
    }

    fun setWarningStockLevel(warning_stock_level: String?) {
        this.warning_stock_level = warning_stock_level
    }

    fun getIdealStockLevel(): String? {
        return ideal_stock_level
    }

    fun setIdealStockLevel(ideal_stock_level: String?) {
        this.ideal_stock_level = ideal_stock_level
    }

    fun getCreatedAt(): String? {
        return created_at
    }

    fun setCreatedAt(created_at: String?) {
        this.created_at = created_at
    }

    fun getUpdatedAt(): String? {
        return updated_at
    }

    /**
     * Timestamps are kept as Strings and written without parsing.
     */
    fun setUpdatedAt(updated_by: String?) {
        this.updated_at = updated_by
    }

    fun getDeletedAt(): String? {
        return deleted_at
    }

    fun setDeletedAt(deleted_by: String?) {
        this.deleted_at = deleted_by
    }

    /**
     * Has an empty body and leaves every stored value in place.
     */
    fun ProductInventory() {}
}
