/*
 * Holds the fixed text for employee activity entries as pairs of a short title and one or more Dis
 * values. Titles are literal compile-time constants, while each Dis value is taken from
 * StringFile. Related entries share one title, so groups such as products, settings or tables have
 * a single title and several Dis values. Nothing here writes a log; the object only supplies
 * strings for other code to read.
 */
package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.global.StringFile

object EmployeeActivityLog {

    /**
     * Titles are const, so the compiler copies the literal into every caller; editing one means
     * recompiling the code that uses it, not just this object.
     */
    const val login_title = "Login"
    /**
     * Dis values are plain vals, read from StringFile once when this object is first accessed and
     * kept afterward, so later changes to StringFile fields do not reach them.
     */
    val login_Dis = StringFile.login_Dis_txt

    const val clear_title = "Clear"
    val clear_Dis = StringFile.clear_Dis_txt

    const val check_in_title = "Check in"
    val check_in_Dis = StringFile.check_in_Dis_txt

    const val check_out_title = "Check out"
    val check_out_Dis = StringFile.check_out_Dis_txt

    const val branch_title = "Branch"
    val branch_Dis = StringFile.branch_Dis_txt

    const val shift_open_title = "Shift open"
    val shift_open_Dis = StringFile.shift_open_Dis_txt

    const val shift_close_title = "Shift close"
    val shift_close_Dis = StringFile.shift_close_Dis_txt

    //Product
    const val product_title = "Product"
    /**
     * Every product Dis value below shares product_title rather than having a title of its own.
     */
    val product_add_Dis = StringFile.product_add_Dis_txt
    val product_add_with_variant_Dis = StringFile.product_add_with_variant_Dis_txt
    val product_update_Dis = StringFile.product_update_Dis_txt

    val product_update_with_variant_Dis = StringFile.product_update_with_variant_Dis_txt
    val product_update_status_with_variant_Dis = StringFile.product_update_status_with_variant_Dis_txt
    val product_delete_Dis = StringFile.product_delete_Dis_txt

    val product_update_disc_qty_Dis = StringFile.product_update_disc_qty_Dis_txt
    val product_update_full_order_discount_Dis = StringFile.product_update_full_order_discount_Dis_txt

    //Customer
    const val customer_title = "Customer"
    /**
     * Create and add are separate Dis values read from distinct StringFile fields, as are update
     * and remove.
     */
    val customer_create_Dis = StringFile.customer_create_Dis_txt
    val customer_update_Dis = StringFile.customer_update_Dis_txt
    val customer_add_Dis = StringFile.customer_add_Dis_txt
    val customer_remove_Dis = StringFile.customer_remove_Dis_txt

    //Cart
    const val cart_clear_title = "Delete all items"
    val cart_clear_Dis = StringFile.cart_clear_Dis_txt

    const val save_order_title = "Save order"
    val save_order_Dis = StringFile.save_order_Dis_txt

    const val open_order_title = "Open order"
    val open_order_Dis = StringFile.open_order_Dis_txt

    const val split_order_title = "Split order"
    val split_order_Dis = StringFile.split_order_Dis_txt

    //Invoice
    const val invoice_title = "Invoice"
    val invoice_create_Dis = StringFile.invoice_create_Dis_txt
    val invoice_cancel_Dis = StringFile.invoice_cancel_Dis_txt
    val invoice_refund_Dis = StringFile.invoice_refund_Dis_txt

    //Settings
    const val settings_title = "Setting"
    /**
     * Settings Dis values read StringFile fields whose names mostly do not follow the _Dis_txt
     * pattern, so the local name does not show which field backs it; all of them share
     * settings_title.
     */
    val settings_split_payment_Dis = StringFile.split_payment_txt
    val settings_auto_sync_after_open_Dis = StringFile.Auto_Sync_After_Open_Shift_txt
    val settings_auto_sync_after_close_Dis = StringFile.Auto_Sync_After_Close_Shift_txt
    val settings_show_logo_Dis = StringFile.show_Logo_in_receipt_txt
    val settings_show_qr_Dis = StringFile.show_qrcode_in_receipt_txt
    val settings_scan_type_Dis = StringFile.scan_type_txt
    /**
     * Reads the same StringFile field as print_guest_check_Dis, so both hold the same text.
     */
    val settings_guest_check_Dis = StringFile.guest_check_txt
    val settings_auto_close_table_After_order_sent_Dis = StringFile.auto_close_table_After_order_sent
    val settings_auto_sync_Dis = StringFile.auto_sync
    val settings_direct_add_cart_Dis = StringFile.direct_add_cart_txt
    val settings_print_extra_margin_Dis = StringFile.print_extra_margin_txt
    val settings_auto_send_order_payment_Dis = StringFile.auto_send_order_payment_txt

    val settings_enable_tag_number_Dis = StringFile.enable_tag_no_txt
    val settings_allow_imin_weight_Dis = StringFile.allow_imin_weight
    val settings_imin_removeablepeel_Dis = StringFile.remove_peel_txt
    val settings_table_lock_unlock_Dis = StringFile.Table_Locked_or_Unlock
    val settings_rmt_Dis = StringFile.rm_terminal_txt
    val settings_erpA_Dis = StringFile.erp_integration_txt
    val settings_change_language_Dis = StringFile.settings_change_language_Dis_txt
    val settings_connection_with_SOK_Dis = StringFile.settings_connection_with_SOK_Dis_txt
    val settings_connection_with_KDS_Dis = StringFile.settings_connection_with_KDS_Dis_txt
    val settings_connection_with_CDS_Dis = StringFile.settings_connection_with_CDS_Dis_txt
    val settings_connection_with_Waiter_Dis = StringFile.settings_connection_with_Waiter_Dis_txt
    val settings_connection_with_sub_Dis = StringFile.settings_connection_with_sub_Dis_txt

    /**
     * Generic enable and disable texts, with no title of their own in this object.
     */
    val enable_option_Dis = StringFile.enable_txt
    val disable_option_Dis = StringFile.disable_txt


    //Cash drawer
    const val open_drawer_title = "Open Cash Drawer"
    val open_drawer_Dis = StringFile.open_drawer_Dis_txt

    //Printer
    const val print_title = "Print"
    /**
     * print_title and print_receipt_title are separate constants with different literals, so code
     * picking one gets a distinct string.
     */
    const val print_receipt_title = "Print Receipt"
    val print_receipt_Dis = StringFile.print_receipt_Dis_txt

    const val print_test_receipt_title = "Print Test Receipt"
    val print_test_receipt_Dis = StringFile.print_test_receipt_Dis_txt

    const val auto_sync_title = "Auto sync"
    val auto_sync_Dis = StringFile.auto_sync_Dis_txt

    /**
     * The add, update and remove printer Dis values below follow this title, not
     * printer_select_title.
     */
    const val printer_title = "Print Full Receipt"
    val printer_remove_Dis = StringFile.printer_remove_Dis_txt
    val printer_update_Dis = StringFile.printer_update_Dis_txt
    val printer_add_Dis = StringFile.printer_add_Dis_txt

    const val service_charge_title = "Service Charge"
    val service_charge_Dis = StringFile.service_charge_Dis_txt

    const val order_send_to_kitchen_title = "Send"
    val order_send_to_kitchen_Dis = StringFile.order_send_to_kitchen_Dis_txt

    val print_reprint_Dis = StringFile.Reprint_txt
    val reprint_detail_Dis = StringFile.reprint_detail_Dis_txt
    val print_guest_check_Dis = StringFile.guest_check_txt
    val print_shift_report_Dis  = StringFile.print_shift_report_Dis_txt
    val print_daily_shift_report_Dis  = StringFile.print_daily_shift_report_Dis_txt
    val print_receipt_always_Dis  = StringFile.Always_Print_Receipt_txt
    val print_number_of_copies_Dis  = StringFile.Numbers_of_Copies_of_Receipt_txt
    val print_variant_by_row_Dis  = StringFile.print_variant_by_row_txt

    //Table
    const val table_title = "Table"
    /**
     * Open, close, merge and tag Dis values share table_title; assign_tag_no_Dis reads a different
     * StringFile field than table_assign_tag_no_Dis.
     */
    val table_open_Dis = StringFile.table_open_Dis_txt
    val table_close_Dis = StringFile.table_close_Dis_txt

    val table_merge_Dis = StringFile.table_merge_Dis_txt
    val table_assign_tag_no_Dis = StringFile.table_assign_tag_no_Dis_txt
    val assign_tag_no_Dis = StringFile.assign_tag_no_txt

    const val printer_select_title = "Printer"
    val printer_select_Dis = StringFile.printer_select_Dis_txt

    /**
     * These payment and shift report Dis values come before payment_title and shift_report_title,
     * which are declared further down.
     */
    val payment_method_Dis = StringFile.payment_method_Dis_txt
    val payment_method_split_Dis = StringFile.payment_method_split_Dis_txt
    val shift_report_Dis = StringFile.shift_report_Dis_txt

    const val shift_report_title = "Shift Report"

    /**
     * Declaration order does not matter for const values, so titles placed last are usable from
     * anywhere.
     */
    const val payment_title = "Payment"
}
