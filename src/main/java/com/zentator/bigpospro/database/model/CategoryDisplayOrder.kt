/*
 * Defines the category_display_order table, which ties a layout_id and a category_id to a
 * display_order, together with its column names. It also keeps one process-wide set of row values.
 * Because the values live in an object, the CategoryDisplayOrder method and every setter overwrite
 * the single shared copy that all callers read.
 */
package com.zentator.bigpospro.database.model

object CategoryDisplayOrder {
    const val TABLENAME = "category_display_order"

    /**
     * Only created_at and updated_at have defaults, so every other column is NULL when an INSERT
     * omits it. No uniqueness rule stops two rows from sharing the same layout and category pair.
     */
    const val CREATE_TABLE_CATEGORIES_DISPLAY_ORDER = "CREATE TABLE " + CategoryDisplayOrder.TABLENAME +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "layout_id INTEGER," +
            "category_id INTEGER," +
            "display_order INTEGER," +
            "status INTEGER," +
            "created_by INTEGER," +
            "updated_by INTEGER," +
            "created_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP)"

    const val ID = "id"
    const val LAYOUT_ID = "layout_id"
    const val CATEGORY_ID = "category_id"
    const val DISPLAY_ORDER="display_order"
    const val STATUS ="status"
    const val CREATED_BY="created_by"
    const val UPDATED_BY="updated_by"
    const val CREATED_AT="created_at"
    const val UPDATED_AT="updated_at"

    /**
     * These shared in-memory values start at 0 or null until the CategoryDisplayOrder method or a
     * setter writes them.
     */
    private var id = 0
    private var layout_id = 0
    private var category_id = 0
    private var display_order= 0
    private var status=0
    private var created_by=0
    private var updated_by =0
    private var created_at:String? = null
    private var updated_at:String? = null

    /**
     * This ordinary method is named like the object and writes all nine fields at once, replacing
     * anything stored before. A caller reading afterwards sees only the values from the last call.
     */
    fun CategoryDisplayOrder(
            id: Int,
            layout_id: Int,
            category_id: Int,
            display_order: Int,
            status: Int,
            created_by: Int,
            updated_by: Int,
            created_at: String?,
            updated_at: String?
    ) {
        this.id = id
        this.layout_id = layout_id
        this.category_id = category_id
        this.display_order= display_order
        this.status=status
        this.created_by=created_by
        this.updated_by =updated_by
        this.created_at=created_at
        this.updated_at=updated_at
    }

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getLayoutId(): Int {
        return layout_id
    }

    fun setLayoutId(layout_id: Int) {
        this.layout_id = layout_id
    }

    fun getCategoryId(): Int {
        return category_id
    }

    fun setCategoryId(category_id: Int) {
        this.category_id = category_id
    }

    /**
     * Returns the stored display_order unchanged; this object does no sorting and no range check.
     */
    fun getDisplayorder(): Int {
        return display_order
    }

    fun setDisplayorder(display_order: Int) {
        this.display_order = display_order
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

    fun getCreatedAt(): String? {
        return created_at
    }

    fun setCreatedAt(created_at: String?) {
        this.created_at = created_at
    }

    fun getUpdatedAt(): String? {
        return updated_at
    }

    fun setUpdatedAt(updated_by: String?) {
        this.updated_at = updated_by
    }

    /**
     * Has an empty body and changes no stored value.
     */
    fun CategoryDisplayOrder() {}
}
