/*
 * Describes the branch table and keeps one in-memory branch record. The constants give the table
 * and column names and CREATE_TABLE_BRANCH, the statement that creates the table from them. The
 * private fields hold one set of values that the Branch functions and the getters and setters read
 * and write. Because Branch is a Kotlin object, those fields exist once per process, so a value
 * set from one place is what every other caller reads next.
 */
package com.zentator.bigpospro.database.model

object Branch {
    // Table Name
    const val TABLENAME = "branch"

    // Table Columns names
    const val ID = "id"
    /**
     * name through gst_id become TEXT columns in CREATE_TABLE_BRANCH, which adds no NOT NULL,
     * UNIQUE or length rule, so empty or null values are accepted.
     */
    const val NAME = "name"
    const val ADDRESS_1 = "address_1"
    const val ADDRESS_2 = "address_2"
    const val CITY = "city"
    const val STATE = "state"
    const val POSTCODE = "postcode"
    const val COUNTRY = "country"
    const val EMAIL = "email"
    const val WEBSITE = "website"
    const val BUSINESS_NAME = "business_name"
    const val BUSINESS_BRN = "business_brn"
    const val SST_ID = "sst_id"
    const val GST_ID = "gst_id"
    /**
     * These permission settings are stored as TEXT; the object does not convert or check their
     * values.
     */
    const val DELETE_ITEM_FROM_NEW_ORDER = "delete_item_from_new_order"
    const val DELETE_ITEM_FROM_SAVED_OPEN_ORDER = "delete_item_from_saved_open_order"
    const val REFUND = "refund"
    const val CANCEL = "cancel"
    const val DISCOUNT = "discount"
    const val VIEW_SHIFT_REPORT = "view_shift_report"
    const val RE_PRINT_RE_SEND_RECEIPT = "re_print_re_send_receipt"
    const val OPEN_CLOSE_SHIFT = "open_close_shift"
    const val VIEW_MANAGE_TRANSACTIONS = "view_manage_transactions"
    /**
     * Unlike the permission settings above, this flag and the next are INTEGER columns and Int
     * fields.
     */
    const val OPEN_CASH_DRAWER_WHEN_OPENING_CLOSE_SHIFT = "open_cash_drawer_when_opening_close_shift"
    const val PRINT_SHIFT_REPORT_AFTER_CLOSE_SHIFT = "print_shift_report_after_close_shift"
    const val PRINTER_ID = "printer_id"
    const val STATUS = "status"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"
    /**
     * When an insert leaves created_at and updated_at out, they default to SQLite's
     * CURRENT_TIMESTAMP, a UTC 'YYYY-MM-DD HH:MM:SS' text; nothing here refreshes updated_at on
     * update.
     */
    const val CREATED_AT = "created_at"
    const val UPDATED_AT = "updated_at"
    /**
     * business_image_base64 is a TEXT column, so the whole value is kept in the row; nothing here
     * limits its length.
     */
    const val BUSINESS_IMAGE_BASE64 = "business_image_base64"
    const val CONTACT_NUMBER = "contact_number"
    const val IS_ATTENDANCE_SUBSCRIBE = "is_attendance_subscribe"
    const val RECEIPT_NOTES = "receipt_notes"
    /**
     * Worked example: the create statement starts 'CREATE TABLE branch(id INTEGER PRIMARY KEY
     * AUTOINCREMENT,name TEXT,' and ends 'layout_id INTEGER)'.
     */
    const val LAYOUT_ID = "layout_id"

    // Creating table query
    const val CREATE_TABLE_BRANCH = ("CREATE TABLE " + TABLENAME + "("
            + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + NAME + " TEXT,"
            + ADDRESS_1 + " TEXT,"
            + ADDRESS_2 + " TEXT,"
            + CITY + " TEXT,"
            + STATE + " TEXT,"
            + POSTCODE + " TEXT,"
            + COUNTRY + " TEXT,"
            + EMAIL + " TEXT,"
            + WEBSITE + " TEXT,"
            + BUSINESS_NAME + " TEXT,"
            + BUSINESS_BRN + " TEXT,"
            + SST_ID + " TEXT,"
            + GST_ID + " TEXT,"
            + DELETE_ITEM_FROM_NEW_ORDER + " TEXT,"
            + DELETE_ITEM_FROM_SAVED_OPEN_ORDER + " TEXT,"
            + REFUND + " TEXT,"
            + CANCEL + " TEXT,"
            + DISCOUNT + " TEXT,"
            + RE_PRINT_RE_SEND_RECEIPT + " TEXT,"
            + OPEN_CLOSE_SHIFT + " TEXT,"
            + VIEW_MANAGE_TRANSACTIONS + " TEXT,"
            + OPEN_CASH_DRAWER_WHEN_OPENING_CLOSE_SHIFT + " INTEGER,"
            + PRINT_SHIFT_REPORT_AFTER_CLOSE_SHIFT + " INTEGER,"
            + PRINTER_ID + " INTEGER,"
            + STATUS + " INTEGER,"
            + CREATED_BY + " INTEGER,"
            + UPDATED_BY + " INTEGER,"
            + CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
            + UPDATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
            + BUSINESS_IMAGE_BASE64 + " TEXT,"
            + CONTACT_NUMBER + " TEXT,"
            + IS_ATTENDANCE_SUBSCRIBE + " INTEGER,"
            + RECEIPT_NOTES + " TEXT,"
            + LAYOUT_ID + " INTEGER" + ")")

    /**
     * The fields mirror the columns. Int fields start at 0 and String fields at null until
     * Branch(...) or a setter fills them, and this object never reads them from or writes them to
     * the database.
     */
    private var id = 0
    private var name: String? = null
    private var address_1: String? = null
    private var address_2: String? = null
    private var city: String? = null
    private var state: String? = null
    private var postcode: String? = null
    private var country: String? = null
    private var email: String? = null
    private var website: String? = null
    private var business_name: String? = null
    private var business_brn: String? = null
    private var sst_id: String? = null
    private var gst_id: String? = null
    /**
     * Permission values are kept as nullable strings, matching their TEXT columns.
     */
    private var delete_item_from_new_order: String? = null
    private var delete_item_from_saved_open_order: String? = null
    private var refund: String? = null
    private var cancel: String? = null
    private var discount: String? = null
    private var re_print_re_send_receipt: String? = null
    private var open_close_shift: String? = null
    private var view_manage_transactions: String? = null
    /**
     * Int fields can't hold null, so a 0 here means either unset or a stored 0.
     */
    private var open_cash_drawer_when_opening_close_shift = 0
    private var print_shift_report_after_close_shift = 0
    private var printer_id = 0
    private var status = 0
    private var created_by = 0
    private var updated_by = 0
    /**
     * Timestamps are plain strings; no date parsing or format check happens here.
     */
    private var created_at: String? = null
    private var updated_at: String? = null
    private var business_image_base64: String? = null
    private var contact_number: String? = null
    private var is_attendance_subscribe = 0
    private var receipt_notes: String? = null
    private var layout_id = 0

    // Empty method, does nothing
    fun Branch() {}
    /**
     * A member function, not a constructor: Branch.Branch(...) returns nothing and overwrites the
     * shared fields with its arguments. Because defaulted String parameters come before required
     * Int parameters such as open_cash_drawer_when_opening_close_shift, a caller can leave them
     * out only by passing the later arguments by name.
     */
    fun Branch(
        id: Int,
        name: String?,
        address_1: String?,
        address_2: String?,
        city: String?,
        state: String?,
        postcode: String?,
        country: String?,
        email: String?,
        business_name: String? = null,
        business_brn: String? = null,
        sst_id: String? = null,
        gst_id: String? = null,
        delete_item_from_new_order: String? = null,
        delete_item_from_saved_open_order: String? = null,
        refund: String? = null,
        cancel: String? = null,
        discount: String? = null,
        re_print_re_send_receipt: String? = null,
        open_close_shift: String? = null,
        view_manage_transactions: String? = null,
        open_cash_drawer_when_opening_close_shift: Int,
        print_shift_report_after_close_shift: Int,
        printer_id: Int,
        status: Int,
        created_by: Int,
        updated_by: Int,
        created_at: String?,
        updated_at: String?,
        business_image_base64: String?,
        contact_number: String?,
        is_attendance_subscribe: Int,
        receipt_notes: String? = null,
        layout_id: Int
    ) {
        this.id = id
        this.name = name
        this.address_1 = address_1
        this.address_2 = address_2
        this.city = city
        this.state = state
        this.postcode = postcode
        this.country = country
        this.email = email
        this.business_name = business_name
        this.business_brn = business_brn
        this.gst_id = gst_id
        this.sst_id = sst_id
        this.delete_item_from_new_order = delete_item_from_new_order
        this.delete_item_from_saved_open_order = delete_item_from_saved_open_order
        this.refund = refund
        this.cancel = cancel
        this.discount = discount
        this.re_print_re_send_receipt = re_print_re_send_receipt
        this.open_close_shift = open_close_shift
        this.view_manage_transactions = view_manage_transactions
        this.open_cash_drawer_when_opening_close_shift = open_cash_drawer_when_opening_close_shift
        this.print_shift_report_after_close_shift = print_shift_report_after_close_shift
        this.printer_id = printer_id
        this.status = status
        this.created_by = created_by
        this.updated_by = updated_by
        this.created_at = created_at
        this.updated_at = updated_at
        this.business_image_base64 = business_image_base64
        this.contact_number = contact_number
        this.is_attendance_subscribe = is_attendance_subscribe
        this.receipt_notes = receipt_notes
        this.layout_id = layout_id
        this.website = website
    }

    /**
     * Returns 0 until an id is set; nothing here reads the AUTOINCREMENT value the table assigns.
     */
    fun getId(): Int {
        return id
    }

    /**
     * Changing id here affects only this shared object, not any table row.
     */
    fun setId(id: Int) {
        this.id = id
    }

    /**
     * name is null until set; empty and null stay distinct.
     */
    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getAddress_1(): String? {
        return address_1
    }

    fun setAddress_1(address_1: String?) {
        this.address_1 = address_1
    }

    fun getAddress_2(): String? {
        return address_2
    }

    fun setAddress_2(address_2: String?) {
        this.address_2 = address_2
    }

    fun getCity(): String? {
        return city
    }

    fun setCity(city: String?) {
        this.city = city
    }

    fun getState(): String? {
        return state
    }

    fun setState(state: String?) {
        this.state = state
    }

    /**
     * getPostCode and setPostCode map to the postcode field and POSTCODE column despite the
     * capital C.
     */
    fun getPostCode(): String? {
        return postcode
    }

    fun setPostCode(postcode: String?) {
        this.postcode = postcode
    }

    fun getCountry(): String? {
        return country
    }

    fun setCountry(country: String?) {
        this.country = country
    }

    fun getEmail(): String? {
        return email
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    /**
     * The Branch function has no website parameter, so within this object only setWebsite changes
     * website.
     */
    fun getWebsite(): String? {
        return website
    }

    fun setWebsite(website: String?) {
        this.website = website
    }

    /**
     * Accessor names drop the underscores of the field names, as getBusinessname does for
     * business_name, so search by field name rather than getter name.
     */
    fun getBusinessname(): String? {
        return business_name
    }

    fun setBusinessname(business_name: String?) {
        this.business_name = business_name
    }

    fun getBusinessbrn(): String? {
        return business_brn
    }

    fun setBusinessbrn(business_brn: String?) {
        this.business_brn = business_brn
    }

    fun getSstid(): String? {
        return sst_id
    }

    fun setSstid(sst_id: String?) {
        this.sst_id = sst_id
    }

    fun getGstid(): String? {
        return gst_id
    }

    fun setGstid(gst_id: String?) {
        this.gst_id = gst_id
    }

    fun getDeleteItemFromNewOrder(): String? {
        return delete_item_from_new_order
    }

    fun setDeleteItemFromNewOrder(delete_item_from_new_order: String?) {
        this.delete_item_from_new_order = delete_item_from_new_order
    }

    /**
     * Lower-case accessors for delete_item_from_saved_open_order; callers must use these exact
     * spellings.
     */
    fun getdeleteitemfromsavedopenorder(): String? {
        return delete_item_from_saved_open_order
    }

    fun setdeleteitemfromsavedopenorder(delete_item_from_saved_open_order: String?) {
        this.delete_item_from_saved_open_order = delete_item_from_saved_open_order
    }

    /**
     * refund, cancel and discount are nullable strings like the other permission settings;
     * Branch(...) sets them to null when they are left out.
     */
    fun getRefund(): String? {
        return refund
    }

    fun setRefund(refund: String?) {
        this.refund = refund
    }

    fun getCancel(): String? {
        return cancel
    }

    fun setCancel(cancel: String?) {
        this.cancel = cancel
    }

    fun getDiscount(): String? {
        return discount
    }

    fun setDiscount(discount: String?) {
        this.discount = discount
    }

    fun getReprintresendreceipt(): String? {
        return re_print_re_send_receipt
    }

    fun setReprintresendreceipt(re_print_re_send_receipt: String?) {
        this.re_print_re_send_receipt = re_print_re_send_receipt
    }

    /**
     * open_close_shift is a TEXT setting, separate from the two INTEGER shift flags further down.
     */
    fun getOpenCloseshift(): String? {
        return open_close_shift
    }

    fun setOpenCloseshift(open_close_shift: String?) {
        this.open_close_shift = open_close_shift
    }

    fun getViewmanagetransactions(): String? {
        return view_manage_transactions
    }

    fun setViewmanagetransactions(view_manage_transactions: String?) {
        this.view_manage_transactions = view_manage_transactions
    }

    /**
     * Returns the Int flag as stored; the meaning of its values is not checked here.
     */
    fun getOpencashdrawerwhenopeningcloseshift(): Int {
        return open_cash_drawer_when_opening_close_shift
    }

    fun setOpencashdrawerwhenopeningcloseshift(open_cash_drawer_when_opening_close_shift: Int) {
        this.open_cash_drawer_when_opening_close_shift = open_cash_drawer_when_opening_close_shift
    }

    fun getPrintshiftreportaftercloseshift(): Int {
        return print_shift_report_after_close_shift
    }

    fun setPrintshiftreportaftercloseshift(print_shift_report_after_close_shift: Int) {
        this.print_shift_report_after_close_shift = print_shift_report_after_close_shift
    }

    /**
     * printer_id is kept as a plain Int; no printer lookup happens in this object.
     */
    fun getPrinterid(): Int {
        return printer_id
    }

    fun setPrinterid(printer_id: Int) {
        this.printer_id = printer_id
    }

    /**
     * status is stored as given; no range is enforced here.
     */
    fun getStatus(): Int {
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    /**
     * created_by and updated_by are Int ids here and INTEGER columns in the table.
     */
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

    /**
     * The parameter is named updated_by, yet the value goes into updated_at; the updated_by field
     * is left unchanged.
     */
    fun setUpdatedAt(updated_by: String?) {
        this.updated_at = updated_by
    }

    /**
     * Returns the image text as stored, or null when unset; no decoding happens here.
     */
    fun getBusinessimagebase64(): String? {
        return business_image_base64
    }

    fun setBusinessimagebase64(business_image_base64: String?) {
        this.business_image_base64 = business_image_base64
    }

    fun getContactNumber(): String? {
        return contact_number
    }

    fun setContactNumber(contact_number: String?) {
        this.contact_number = contact_number
    }

    /**
     * An Int flag, 0 when never set.
     */
    fun getIsattendancesubscribe(): Int {
        return is_attendance_subscribe
    }

    fun setIsattendancesubscribe(is_attendance_subscribe: Int) {
        this.is_attendance_subscribe = is_attendance_subscribe
    }

    /**
     * Returns null until receipt notes are set; Branch(...) also defaults them to null.
     */
    fun getReceiptnotes(): String? {
        return receipt_notes
    }

    fun setReceiptnotes(receipt_notes: String?) {
        this.receipt_notes = receipt_notes
    }

    /**
     * layout_id defaults to 0 in this object but is a required argument of Branch(...).
     */
    fun getLayoutid(): Int {
        return layout_id
    }

    fun setLayoutid(layout_id: Int) {
        this.layout_id = layout_id
    }
}
