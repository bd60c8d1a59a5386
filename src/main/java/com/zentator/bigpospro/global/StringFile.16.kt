package com.zentator.bigpospro.global

/**
 * A single shared object holding mutable text. Assigning a new value changes it for every later
 * reader, and the default stands until something replaces it.
 */
object StringFile {
    var manually_txt:String = "Manually"
    var title_txt:String = "Title"

    var Search_Track_Stock_Placeholder_txt:String = "Search"
    var Search_Track_Stock_txt:String = "Track Stock Inventory"
    var Temperature_txt:String = "Temperature"
    var Size_txt:String = "Size"
    var SKU_txt:String = "SKU"
    var Price_After_Tax_txt:String = "Price After Tax"
    var Branches_txt:String = "Branches"
    var No_search_in_stock:String = "Please enter product name/sku to track stock inventory"
    var Failed_message_stock:String = "Please try again"
    var No_product_stock:String = "No Product Found"

    var share_db_txt:String = "Share DB"
    var imin_weigth:String = "iMin Weight"
    var allow_imin_weight:String = "Allow iMin Weight"
    var remove_peel_txt:String = "Remove Peel"
    var turn_zero_txt:String = "Turn Zero"
    var zero_txt:String = "Zero"
    var peel_txt:String = "Peel"
    var change_txt:String = "Change"
    var email_receipt_txt:String = "Email Receipt"
    var printer_receipt_txt:String = "Print Receipt"
    var total_paid_txt:String = "Total Paid"
    var receipt_printed_txt:String = "Receipt printed"

    var sst_no_txt = "SST No:"
    /**
     * The "7" here is fixed text. If the length rule for machine IDs changes, this message must be
     * changed to match.
     */
    var machine_id_must_be_error_msg_txt:String = "Machine ID must be 7 digits"

    var tag_number_Placeholder = "Tag Number"
    var tag_number_txt:String = "Tag Number"
    var tag_no_txt:String = "Tag No"
    var Please_enter_tag_number_txt:String = "Please enter Tag Number"

    var your_order_number_txt:String = "Your order number is"
    var order_number_txt:String = "Order No"
    var order_by_txt:String = "Order by @"

    var last_days_expenses:String = "Last 7 days expenses"
    var last_days_average_expenses_value:String = "Last 7 days average expenses"
    var last_days_transaction:String = "Last 7 days transaction"

    var others_payment_txt = "Other Payments"

    var force_close_txt:String = "Force Close"

    var shift_close_force_err_msg_txt = "Unable to close shift when there is order.Do you want to force clear all orders or keep current order to next shift?"
    var shif_keep_txt:String = "Keep"

    var kitchen_display_system_title:String = "Kitchen Display System"
    var no_kds_msg:String = "You have no kitchen display yet"
    /**
     * The escaped quotes show the button label inside the message, so they must stay escaped.
     */
    var no_kds_extra_msg:String = "To add a kitchen display, press the \"Add Kitchen Display\" button"
    var add_kds_title:String = "Add Kitchen Display"
    var scan_kds_title:String = "Scan Kitchen Display"
    var choose_kds_type:String = "Choose KDS Type"
    var kds_app_register_error_msg:String = "KDS app already registered."
    var kds_app_delete_txt:String = "Are your sure you want to delete this kitchen display?"
    var kds_tag_msg_txt:String = "Please select at least one KDS Type"
    /**
     * Each of these ready messages carries one '@' marker; keep it when rewording.
     */
    var kds_table_order_ready_txt:String = "Table @ order ready"
    var kds_table_order_ready_for_pickup_txt:String = "Table @ Order Ready for Pickup/Take away"
    var kds_queue_order_ready_txt:String = "Queue No. @ order ready"
    var kds_queue_order_ready_for_pickup_txt:String = "Queue No. @ Order Ready for Pickup/Take away"
    var kds_tag_order_ready_txt:String = "Tag No. @ order ready"
    var kds_tag_order_ready_for_pickup_txt:String = "Tag No. @ Order Ready for Pickup/Take away"

    var order_not_editable_txt:String = "you cannot modify order, because order is already ready or takeaway/pickup"

    var staff_txt:String = "Staff"
    var force_update_title_txt:String = "Update"
    /**
     * The "\n" breaks the description onto two lines wherever it is shown.
     */
    var force_update_description_txt:String = "The Application is out of date!\nPlease Click Update to go on the Play Store"
    var force_update_txt:String = "Update"
    var force_update_skip_txt:String = "Skip"

    var force_sync_txt:String = "It's seems like you have not synced your data. Please sync data now"

    /**
     * Both '@' and '&' stand in this text as separate markers, so keep each one when rewording,
     * and do not swap them.
     */
    var tableXChangeTableY:String = "Table @ change to table &"
}
