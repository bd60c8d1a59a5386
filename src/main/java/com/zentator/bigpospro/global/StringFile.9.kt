package com.zentator.bigpospro.global

// Mutable text used across the app (labels, titles and messages), replaceable at runtime.
object StringFile {
    var walk_in_Customer_txt = "Walk-in Customer"
    var Processed_by_txt = "Processed by"
    var Processed_from_txt = "Processed from"
    var Processed_txt = "Processed"
    var CHANGE_AMOUNT_txt = "CHANGE AMOUNT"
    /**
     * The leading and trailing spaces are part of the value, so a replacement without them changes
     * the padding wherever this text is shown.
     */
    var Canceled_txt = " Cancel "
    /**
     * Names with "col" carry their own trailing colon, so no colon needs adding after them.
     */
    var INVOICE_col_txt = "INVOICE:"
    var Invoice_Number_or_SN_txt = "Invoice Number or S/N"
    var Invoice_Receipt_txt = "Invoice Receipt"
    var Queue_No_txt = "Queue No"
    var Contact_No_txt = "Contact No"
    var Invoice_Date_col_txt = "Invoice Date :"
    var Invoice_No_col_txt = "Invoice No :"
    var Name_col_txt_sapce = "Name :"
    var ITEM_txt = "ITEM"
    var QTY_txt = "QTY"
    var PRICE_txt = "PRICE"
    var AMT_txt = "AMT"
    var TOTAL_QTY_txt = "TOTAL QTY"
    var SUB_TOTAL_txt = "SUB TOTAL"
    /**
     * The embedded line break splits this into two lines when shown; the "Open" text below does
     * the same.
     */
    var thank_you_please_visit_us_again_txt = "THANK YOU\nPlease visit us again!"
    var Choose_Printer_txt = "Choose Printer"
    var Print_txt = "Print"
    var printer_not_available_txt = "printer not available"
    var Receipt_printer_not_available_txt = "Receipt printer not available"
    var Contact_No_col_txt = "Contact No :"
    var Queue_No_col_txt = "Queue No :"
    var Remark_col_txt = "Remark :"
    var receipt_tax_invoice_txt = "Receipt/Tax Invoice"
    /**
     * Ends in ": " so a value can follow directly; the next two labels follow the same pattern.
     */
    var business_brn_txt = "Business BRN: "
    var gst_vat_no_txt = "GST/VAT No: "
    var abn_txt = "Business ABN : "
    var au_phone_txt = "Phone :"
    var TITLE_txt = "TITLE"
    var VALUE_txt = "VALUE"
    var Product_Information_txt = "Product Information"
    var Store_Information_txt = "Store Information"
    var Orders_txt = "Orders"
    var Employee_Information_txt = "Employee Information"
    var Data_Synchronize_txt = "Data Synchronize"
    var Sync = "Sync"
    var Please_enter_reason_txt = "Please enter reason"
    var Enter_Reason_txt = "Enter Reason"
    var Overview_txt = "Overview"
    var Contact_txt = "Contact"
    var OrderHistory = "Order History"
    var Tages_txt = "Tages"
    var Customer_Details_txt = "Customer Details"
    var Invoice_No_dot_txt = "Invoice No."
    var Total_Sales_txt = "Total Sales"
    var Average_Sale_Value_txt = "Average Sale Value"
    var Total_Transactions_txt = "Total Transactions"
    var Last_Purchased_Date_txt = "Last Purchased Date"
    var Joined_Date_txt = "Joined Date"
    var days_txt = "days"
    var As_A_Customer_txt = "As A Customer"
    var No_Tag_txt = "No Tag"
    var Yes_we_re_Open_txt = "Yes,we're\nOpen"
    var OPENED_AT_txt = "OPENED AT"
    var Please_close_table_txt = "Please close table"
    var Close_txt = "Close"
    var Open_txt = "Open"
    var Open_at_txt = "Open at"
    var by_txt = "by"
    var User_Name_txt = "User Name"
    var Branch_Name_txt = "Branch Name"
    /**
     * Ends in "#" so a shift number can follow directly.
     */
    var Shift_has_txt = "Shift #"
    var Terminal_Name_txt = "Terminal Name"
    /**
     * The trailing space is part of the value, as with the end date below.
     */
    var Start_Date_txt = "Start Date "
    var End_Date_txt = "End Date "
    var Summary_txt = "Summary"
    var Cash_Drawer_Summary_txt = "Cash Drawer Summary"
    var Payments_Summary_txt = "Payments Summary"
    var Total_Net_Sales_txt = "Total Net Sales"
    var Transactions_txt = "Transactions"
}
