/*
 * Holds the categories table's CREATE TABLE statement and one name constant per column, and keeps
 * a single in-memory set of category values behind getters and setters. Because this is a Kotlin
 * object, every field exists once per process. The all-arguments Categories method and each setter
 * therefore overwrite the values that every other caller reads back. Two categories cannot be held
 * here at once, because a later fill replaces the earlier one.
 */
package com.zentator.bigpospro.database.model

object Categories {

    const val TABLENAME = "categories"

    /**
     * TABLENAME is joined straight to the opening parenthesis, giving "CREATE TABLE categories(id
     * ...", which SQLite accepts. created_at, updated_at and deleted_at default to the insert time
     * when an INSERT leaves them out. branch_id is TEXT while parent and the *_by columns are
     * INTEGER.
     */
    const val CREATE_TABLE_CATEGORIES = "CREATE TABLE " + Categories.TABLENAME +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "branch_id TEXT," +
            "name TEXT," +
            "description TEXT," +
            "parent INTEGER," +
            "status INTEGER," +
            "created_by INTEGER," +
            "updated_by INTEGER," +
            "deleted_by INTEGER," +
            "created_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "updated_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "deleted_at DATETIME DEFAULT CURRENT_TIMESTAMP," +
            "is_display_application_menu INTEGER)"

    /**
     * Each name must match the spelling in CREATE_TABLE_CATEGORIES, so renaming a column means
     * changing both places.
     */
    const val ID = "id"
    const val BRANCH_ID = "branch_id"
    const val NAME = "name"
    const val DESCRIPTION="description"
    const val PARENT="parent"
    const val STATUS="status"
    const val CREATED_BY="created_by"
    const val UPDATED_BY="updated_by"
    const val DELETED_BY="deleted_by"
    const val CREATED_AT="created_at"
    const val UPDATED_AT="updated_at"
    const val DELETED_AT="deleted_at"
    const val IS_DISPLAY_APPLICATION_MENU = "is_display_application_menu"


    /**
     * These are the shared backing values: ints start at 0 and strings at null until the
     * Categories method or a setter assigns them.
     */
    private var id = 0
    private var branch_id: String? = null
    private var name: String? = null
    private var description :String?  = null
    private var parent= 0
    private var status =0
    private var created_by=0
    private var updated_by =0
    private var deleted_by=0
    private var created_at:String? = null
    private var updated_at :String?= null
    private var deleted_at:String?= null
    private var is_display_application_menu = 0

    /**
     * Assigns all thirteen values in one call and replaces whatever the previous caller stored. It
     * is an ordinary method, not a constructor, so it returns Unit and creates no new instance.
     */
    fun Categories(
        id: Int,
        branch_id: String?,
        name: String?,
        description: String?,
        parent: Int,
        status: Int,
        created_by: Int,
        updated_by: Int,
        deleted_by: Int,
        created_at: String?,
        updated_at: String?,
        deleted_at: String?,
        is_display_application_menu: Int
    ) {
        this.id = id
        this.branch_id=branch_id
        this.name = name
        this.description=description
        this.parent = parent
        this.status=status
        this.created_by = created_by
        this.updated_by = updated_by
        this.deleted_by = deleted_by
        this.created_at = created_at
        this.updated_at = updated_at
        this.deleted_at = deleted_at
        this.is_display_application_menu = is_display_application_menu
    }

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getBranchId(): String? {
        return branch_id
    }

    fun setBranchId(branch_id: String?) {
        this.branch_id = branch_id
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getDescription(): String? {
        return description
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun getParent(): Int {
        return parent
    }

    fun setParent(parent: Int) {
        this.parent = parent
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
     * The argument is stored into updated_at as a plain String, with no parsing or format check.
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
     * Mirrors the INTEGER column as an Int, and neither the getter nor the setter checks its
     * range.
     */
    fun getIsdisplayapplicationmenu(): Int {
        return is_display_application_menu
    }

    fun setIsdisplayapplicationmenu(is_display_application_menu: Int) {
        this.is_display_application_menu = is_display_application_menu
    }

    /**
     * Has an empty body and leaves every stored value as it was.
     */
    fun Categories() {}
}
