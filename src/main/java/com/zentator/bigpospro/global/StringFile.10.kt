package com.zentator.bigpospro.global

// Mutable UI string properties for sales, cash, drawer, subscription, printer
// and scanning labels.
object StringFile {
    /**
     * Every property is a var on a single shared object, so any assignment changes the text for
     * all later readers. A String already read keeps its old text, because Kotlin strings are
     * immutable.
     */
    var Average_Order_Value_txt = "Average Order Value"
    var Gross_Sales_txt = "Gross Sales"
    var Refunds_txt = "Refunds"
    var Discount_txt = "Discount"
    var Net_Sales_txt = "Net Sales"
    var Rounding_txt = "Rounding"
    var Tax_Service_Charge_txt = "Tax/Service Charge"
    var Total_Tendere_txt = "Total Tendered"
    var Cash_Sales_txt = "Cash Sales"
    var Cash_Deposit_txt = "Cash Deposit"
    var Cash_Refunds_txt = "Cash Refunds"
    var Cash_Rounding_txt = "Cash Rounding"
    var Pay_In_Out_txt = "Pay In/Out"
    var Expected_Drawer_txt = "Expected Drawer"
    var Cash_txt = "Cash"
    var Credit_Card_txt = "Credit Card"
    var Debit_Card_txt = "Debit Card"
    var Total_txt = "Total"
    var Pay_In_txt = "Pay In"
    var Pay_Out_txt = "Pay Out"
    var Open_Cash_Drawer_txt = "Open Cash Drawer"
    var Print_Shift_Report_txt = "Print Shift Report"
    var Print_Daily_Shift_Report_txt = "Print Daily Shift Report"
    var Please_select_reason_txt = "Please select reason"
    var Please_enter_amount_txt = "Please enter amount"
    var In_txt = "In"
    var Out_txt = "Out"
    var successfully_txt = "successfully"
    var Reason_txt = "Reason"
    /**
     * These colon-suffixed labels are separate values from Pay_In_txt and Pay_Out_txt, so changing
     * one label does not change the other.
     */
    var Pay_In_col_txt = "Pay In:"
    var Pay_Out_col_txt = "Pay Out:"
    /**
     * The title, description and short message for an expired subscription are three independent
     * values. Each one has to be changed on its own.
     */
    var subscription_expired_title_txt = "Your Subscription has Expired"
    var subscription_expired_dis_txt = "Your Subscription has expired,please contact admin to re-activate your Subscription."
    var subscription_expired_msg_txt = "Your subscription has expired,Please renew it"
    var Check_For_Activation_txt = "Check For Activation"
    var General_txt = "General"
    var Printer_txt = "Printer"
    var print_extra_margin_txt = "Print Extra Margin"
    var split_payment_txt = "Split Payment"
    var auto_send_order_payment_txt = "Auto send order after pay"
    var enable_tag_no_txt = "Enable Tag Number"
    var info_txt = "Info"
    var subscription_expiry_date_txt = "Subscription Expiry Date"
    var app_version_txt = "App Version"
    var version_txt = "Version"
    var Search_Printer_txt = "Search Printer"
    var Print_Test_Receipt_txt = "Print Test Receipt"
    var Auto_Sync_After_Open_Shift_txt = "Auto Sync After Open Shift"
    var Auto_Sync_After_Close_Shift_txt = "Auto Sync After Close Shift"
    var Always_Print_Receipt_txt = "Always Print Receipt"
    var Printer_Delete_msg_txt = "Are you sure you want to delete this printer?"
    var Numbers_of_Copies_of_Receipt_txt = "Numbers of Copies of Receipt"
    var print_variant_by_row_txt = "Print variant by Row in Order Sheet/Summary"
    var Update_Printer_txt = "Update Printer"
    var Star_Printer_txt = "Star Printer"
    var Other_Printer_txt = "Other Printer"
    var Label_Printer_txt = "Label Printer"
    var Epson_Printer_txt = "Epson Printer"
    var Lan_Printer_txt = "Lan Printer"
    var Lan_Bluetooth_Printer_txt = "Bluetooth Printer"
    var BLE_Printer_txt = "BLE Printer"
    var one_printer_msg_txt = "Please select at least one printer"
    var Scan_txt = "Scan"
    var Scan_Printer_txt = "Scan Printer"
    var Choose_Printer_Type_txt = "Choose Printer Type"
    var What_is_your_printer_txt = "What is your printer?"
    /**
     * These three port prompts are also independent values, so reassigning one leaves the other
     * two unchanged.
     */
    var Please_enter_the_port_name_txt = "Please enter the port name."
    var Fill_in_the_port_name_txt = "Fill in the port name."
    var Please_enter_the_port_settings_txt = "Please enter the port settings."

}
