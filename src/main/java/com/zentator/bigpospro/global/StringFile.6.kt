package com.zentator.bigpospro.global

// Shared, mutable display strings for invoices, refunds, receipts, printers,
// tables, payments, settings and shifts.
class StringFile {


    /**
     * Each var is one process-wide value with no locking. Assigning it changes the text that every
     * later reader sees.
     */
    companion object {

        var invoice_title_txt = "Invoice"
        var invoice_create_Dis_txt = "Create invoice with @1"
        var invoice_cancel_Dis_txt = "Cancel invoice with @1"
        var refund_title_txt = "Refund"
        var refund_update_Dis_txt = "update @1 with @2 qty and price @3 to refund"
        var refund_delete_Dis_txt = "delete @1 with @2 qty and price @3 to refund"
        var open_drawer_title_txt = "Open Cash Drawer"
        var open_drawer_Dis_txt = "Open Drawer"
        var online_receipt_txt = "Online Receipt"
        /**
         * Title and description hold the same text but are separate vars, so either can change
         * without the other.
         */
        var print_receipt_title_txt = "Print Receipt"
        var print_receipt_Dis_txt = "Print Receipt"
        var print_shift_report_Dis_txt = "Print Shift Report"
        var print_daily_shift_report_Dis_txt = "Print Daily Shift Report"
        var print_test_receipt_title_txt = "Print Test Receipt"
        var print_test_receipt_Dis_txt = "Print Test Receipt"
        var auto_sync_title_txt = "Auto sync"
        var auto_sync_Dis_txt = "Auto sync @1"
        var printer_title_txt = "Print Full Receipt"
        var printer_remove_Dis_txt = "remove printer ip @1"
        var printer_update_Dis_txt = "update printer ip @1 with @2"
        var printer_add_Dis_txt = "add printer ip @1 with @2"
        var Please_select_atleast_one_item_txt = "Please select at least one item"
        var turn_on_txt = "Turn on"
        var turn_off_txt = "Turn off"
        var enable_txt = "Enable"
        var disable_txt = "Disable"
        var service_charge_title_txt = "Service Charge"
        var service_charge_Dis_txt = "@1 service charge"
        var table_title_txt = "Table"
        var table_open_Dis_txt = "Open Table"
        var table_close_Dis_txt = "Close Table"
        var table_merge_Dis_txt = "Merge Table"
        var table_assign_tag_no_Dis_txt = "Assign @1 to Table @2"
        var assign_tag_no_txt = "Assign tag number @1"
        var printer_select_Dis_txt = "Connected with Printer (@1)"
        var print_product_detail_txt = "@1 with @2 qty, price @3"
        var reprint_detail_Dis_txt = "Reprint(@1)"
        var payment_title_txt  = "Payment"
        var payment_method_Dis_txt  = "Make payment with @1 - @2 @3"
        var payment_method_split_Dis_txt  = "Make payment @1 with @2"
        var shift_report_Dis_txt  = "@1 - Amount @2 with reason (@3)"
        var settings_change_language_Dis_txt = "Change language to @1"
        var settings_connection_with_SOK_Dis_txt = "Connection with SOK @1"
        var settings_connection_with_KDS_Dis_txt = "Connection with KDS @1"
        var settings_connection_with_CDS_Dis_txt = "Connection with CDS @1"
        var settings_connection_with_Waiter_Dis_txt = "Connection with Waiter @1"
        var settings_connection_with_sub_Dis_txt = "Connection with Sub device @1"


        var Open_Shift_txt = "Open Shift"
        var Close_Shift_txt = "Close Shift"
        var Register_txt = "Register"
        var Refresh_txt = "Refresh"
        var delivery_pickup_txt = "Delivery | Pick Up"
        var Transaction_txt = "Transaction"
        var appointment_txt = "Appointment"
        var add_appointment_txt = "Add Appointment"
        var Shift_Report_txt = "Shift Report"
        var Sync_txt = "Sync"



    }








}
