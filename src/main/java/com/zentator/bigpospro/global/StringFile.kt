package com.zentator.bigpospro.global

/**
 * Every member is a mutable var on a single shared object, so any caller can overwrite a text or
 * flag at runtime. Readers then see the last written value, and nothing here coordinates writes
 * coming from different threads.
 */
object StringFile {

    /**
     * Both table-selection flags start false and are plain Booleans, unlike most switches below,
     * which are stored as strings.
     */
    var isOpenTableSelection: Boolean = false
    var isOpenTableSelectionActivity: Boolean = false

    var invoice_refund_Dis_txt = "Refund invoice with @1 from @2"


    var BRANCH_ID = ""
    /**
     * The 64 and 48 rules have no trailing newline, while the 57 and 38 rules below end in "\n".
     * Callers of these two must break the line themselves, and changing the dash count changes the
     * printed width.
     */
    var print64line = "----------------------------------------------------------------"
    var print48line = "------------------------------------------------"
    var print57line = "---------------------------------------------------------\n"
    var print38line = "--------------------------------------\n"

    /**
     * The default quantity is text with two decimals, so it has to be parsed into a number before
     * any arithmetic.
     */
    var productQty = "1.00"

    /**
     * This starts with the same "B" as OldLayout and NewLayout, so at startup the current, old and
     * new layouts all agree.
     */
    var LayoutType = "B"

    /**
     * openShift is a real Boolean, but the settings that follow hold "true"/"false" as strings. A
     * String check against "false" only matches that exact lower-case spelling, whereas
     * String.toBoolean() ignores case.
     */
    var openShift = true
    /**
     * Each Old/New pair (language, colour, layout) starts equal, so a comparison between them
     * finds no pending change until one side is reassigned.
     */
    var OldLanguageCode = "en"
    var NewLanguageCode = "en"
    var SyncAfterOpenShift = "false"
    var LocalServer = "false"
    var JoinLocalServer = "false"

    var ShowLogoInReceipt = "false"
    var ShowQRCodeInReceipt = "false"
    var TableLockUnlock = "false"
    /**
     * The scan type is the text "0", not an Int, so numeric comparison needs a parse first.
     */
    var ScanType = "0"
    var GusetCheck = "false"
    var AutoSync = "false"
    var OldColor = "Yellow"
    var NewColor = "Yellow"
    var OldLayout = "B"
    var NewLayout = "B"

    var color = "Yellow"

    /**
     * Both theme fields hold the same text, so they compare equal until one is reassigned.
     */
    var currenttheme = "currenttheme"
    var selecttheme = "currenttheme"

    /**
     * These lower-case size values are kept apart from the display labels Large_txt, Medium_txt
     * and Small_txt. Relabelling the display text leaves these values unchanged.
     */
    var TableSizeSmall = "small"
    var TableSizeMedium = "medium"
    var TableSizeLarge = "large"

    var allow_dual_screen = "Allow Dual Screen"

    var Change_Size_txt = "Change Size"
    var Large_txt = "Large"
    var Medium_txt = "Medium"
    var Small_txt = "Small"

    var waiter_app_register_error_msg = "Waiter app already registered."
    var waiter_name_error_msg = "Please enter name"
    var waiter_ip_error_msg = "Please enter waiter app ip address"
    var waiter_validate_ip_error_msg = "Please enter valid waiter app ip address"
    var waiter_app_delete_txt = "Are you sure you want to delete this waiter app?"
    var waiter_app_txt = "Waiter App"
    var waiter_app_ip_address_txt = "Waiter App IP Address:"
    var scan_to_add_waiter_app_txr = "Scan to add Waiter app"
    var please_enable_local_sever = "Please enable Local Sever"

    var QRCode_Scan_txt = "QR Code Scan"
    var List_txt = "List"
    var Cancel_txt = "Cancel"
    var Fail_to_Open_Port_txt = "Fail to Open Port"
    var Printer_Error_txt = "Printer Error"

    var Printer_is_offline_Begin_txt = "Printer is offline (BeginCheckedBlock)"
    var Write_port_timed_out_txt = "Write port timed out"
    var Printer_is_offline_End_txt = "Printer is offline (EndCheckedBlock)"
    var Send_Commands_txt = "Send Commands"
    var Success_txt = "Success"
    var Read_port_timed_out_txt = "Read port timed out"
    var Fail_to_Disconnect_txt = "Fail to Disconnect"
    var Note_Portable_Printers_is_not_supported_txt = "Note. Portable Printers is not supported."
    var Can_not_receive_information_txt = "Can not receive information"
    var Can_not_receive_tag_txt = "Can not receive tag"
    var Product_Serial_Number_txt = "Product Serial Number"
    var MAC_Address_Not_Exist_txt = "MAC Address Not Exist"

    ////errors
    var error_txt_small = "error"
    var No_WiFi_Available_txt = "No WiFi Available"
    var Ping_Timeout_txt = "Ping Timeout"
    var NA_txt = "N/A"
    var errSecDuplicateItem_txt =
        "Item with key '@1' for service '@2' already exists in the keychain."
    var errSecItemNotFound_txt =
        "Item with key '@1' for service '@2' could not be found in the keychain."
    var errSecInteractionNotAllowed_txt =
        "Interaction with key '@1' for service '@2' was not allowed. It is possible that the item is only accessible when the device is unlocked and this query is happening when the app is in the background. Double-check your item permissions."
    var errKeychainSec_txt =
        "This is a undefined error. Check SecBase.h or Apple's iOS Developer Library for more information on this Keychain Services error code."

    var Whoops_txt = "Whoops !"
    var Slow_or_no_internet_connection_txt =
        "Slow or no internet connection.\n Please check your internet setting"
    var Try_Again_txt = "Try Again"
    var err_technical_issues_txt = "Sorry, we're having some technical issues."
    var No_internet_connection_txt = "No internet connection !"
    /**
     * These two hold camel-case tokens rather than sentences. Any match against them depends on
     * the exact spelling.
     */
    var notConnectedToInternet_txt = "notConnectedToInternet"
    var otherError_txt = "otherError"
    var Error_txt: String = "Error"
    var Url_not_valid_txt: String = "Url not valid"
    var Ok_txt: String = "Ok"
    var No_data_available_txt: String = "No data available"

    var enter_selling_price = "Please enter selling price"
    var please_enter_cost_txt: String = "Please enter cost"
    var please_enter_qty_txt: String = "Please enter qty"


    //    // Sync in Background
    var customers_not_Sync_txt = "customers not Sync.please try later"
    var Orders_not_Sync_txt = "Orders not Sync.please try later"
    var Cancel_Orders_not_Sync_txt = "Cancel Orders not Sync.please try later"
    var Checkin_out_not_Sync_txt = "Checkin/out not Sync.please try later"

    var Shift_not_Sync_txt = "Shift not Sync.please try later"

    var Shift_invoice_not_Sync_txt = "Shift invoice not Sync.please try later"

    var Drawer_not_Sync_txt = "Drawer not Sync.please try later"

    var Employee_Log_not_Sync_txt = "Employee Log not Sync.please try later"


    // Logs
    var login_title_txt = "Login"
    var login_Dis_txt = "Logged in"

    var clear_title_txt = "Clear"
    var clear_Dis_txt = "Clear all data"

    var check_in_title_txt = "Check in"
    var check_in_Dis_txt = "Check in"

    var check_out_title_txt = "Check out"
    var check_out_Dis_txt = "Check out"

    var branch_title_txt = "Branch"
    var branch_Dis_txt = "Branch selected"

//    * orderMerge

    var order_merge_succes_txt: String = "order merge successful!"
//    * shift

    var shift_open_title_txt: String = "Shift open"
    var shift_open_Dis_txt: String = "Shift @1 open with @2"

    var shift_close_title_txt: String = "Shift close"
    var shift_close_Dis_txt: String = "Shift @1 close with @2"
//    * product

    var product_title_txt: String = "Product"

    var product_add_Dis_txt: String = "add @1 with @2 qty and price @3 to cart"

    var product_update_Dis_txt: String = "update @1 with @2 qty and price @3 to cart"

    var product_delete_Dis_txt: String = "delete @1 with @2 qty and price @3 from cart"

    var product_add_with_variant_Dis_txt: String = "add @1 with @2 qty, price @3 and variants @4 to cart"

    var product_update_with_variant_Dis_txt: String = "update @1 with @2 qty, price @3 and variants @4 to cart"

    var product_update_status_with_variant_Dis_txt: String = "update @1 with @2 qty, and variants @3 to @4"

    var product_update_disc_qty_Dis_txt: String = "update @1 with (@2) to cart"

    var product_update_full_order_discount_Dis_txt: String = "update full order discount @1 and grand total @2 to cart"
//    * order

    var order_send_to_kitchen_title_txt: String = "Send"
    var order_send_to_kitchen_Dis_txt: String = "Table @1 order @2 sent to kitchen"
//    * customer

    var customer_title_txt: String = "Customer"

    var customer_create_Dis_txt: String = "Customer @1 create with info (@2)"

    var customer_update_Dis_txt: String = "Customer @1 update with info (@2)"

    var customer_add_Dis_txt: String = "Customer @1 added to cart"

    var customer_remove_Dis_txt: String = "Customer @1 removed from cart"
//    * cart

    var cart_clear_title_txt: String = "Delete all items"
    var cart_clear_Dis_txt: String = "Cart clear - @1"
//    * save

    var save_order_title_txt: String = "Save order"
    /**
     * The save and open order texts are identical. Editing one leaves the other unchanged.
     */
    var save_order_Dis_txt: String = "@1 order with @2 pax"
//    * open

    var open_order_title_txt: String = "Open order"
    var open_order_Dis_txt: String = "@1 order with @2 pax"
//    * split

    var split_order_title_txt: String = "Split order"
    var split_order_Dis_txt: String = "Split order - @1"
//    * invoice

    var invoice_title_txt: String = "Invoice"
    var invoice_create_Dis_txt: String = "Create invoice with @1"
    var invoice_cancel_Dis_txt: String = "Cancel invoice with @1"
//    * refund

    var refund_title_txt: String = "Refund"
    var refund_update_Dis_txt: String = "update @1 with @2 qty and price @3 to refund"
    var refund_delete_Dis_txt: String = "delete @1 with @2 qty and price @3 to refund"
//    * cash

    var open_drawer_title_txt: String = "Open Cash Drawer"
    var open_drawer_Dis_txt: String = "Open Drawer"
//    * print

    var online_receipt_txt: String = "Online Receipt"
    var print_receipt_title_txt: String = "Print Receipt"

    var print_receipt_Dis_txt: String = "Print Receipt"
    var print_shift_report_Dis_txt: String = "Print Shift Report"
    var print_daily_shift_report_Dis_txt: String = "Print Daily Shift Report"
//    * print test

    var print_test_receipt_title_txt: String = "Print Test Receipt"
    var print_test_receipt_Dis_txt: String = "Print Test Receipt"

//    * auto sync

    var auto_sync_title_txt: String = "Auto sync"
    var auto_sync_Dis_txt: String = "Auto sync @1"
//    * printer

    var printer_title_txt: String = "Print Full Receipt"

    var printer_remove_Dis_txt: String = "remove printer ip @1"

    var printer_update_Dis_txt: String = "update printer ip @1 with @2"

    var printer_add_Dis_txt: String = "add printer ip @1 with @2"

    var Please_select_atleast_one_item_txt: String = "Please select at least one item"

    var turn_on_txt: String = "Turn on"
    var turn_off_txt: String = "Turn off"
    var enable_txt: String = "Enable"
    var disable_txt: String = "Disable"


    //    * service charge

    var service_charge_title_txt: String = "Service Charge"
    var service_charge_Dis_txt: String = "@1 service charge"
    //    * Table

    var table_title_txt: String = "Table"
    var table_open_Dis_txt: String = "Open Table"
    var table_close_Dis_txt: String = "Close Table"
    var table_merge_Dis_txt: String = "Merge Table"
    var table_assign_tag_no_Dis_txt: String = "Assign @1 to Table @2"


    var assign_tag_no_txt: String = "Assign tag number @1"
    var printer_select_Dis_txt: String = "Connected with Printer (@1)"
    var print_product_detail_txt: String = "@1 with @2 qty, price @3"

    var reprint_detail_Dis_txt: String = "Reprint(@1)"

    var payment_title_txt: String = "Payment"
    var payment_method_Dis_txt: String = "Make payment with @1 - @2 @3"
    var payment_method_split_Dis_txt: String = "Make payment @1 with @2"

    var shift_report_Dis_txt: String = "@1 - Amount @2 with reason (@3)"


    var settings_change_language_Dis_txt: String = "Change language to @1"
    var settings_connection_with_SOK_Dis_txt: String = "Connection with SOK @1"
    var settings_connection_with_KDS_Dis_txt: String = "Connection with KDS @1"
    var settings_connection_with_CDS_Dis_txt: String = "Connection with CDS @1"
    var settings_connection_with_Waiter_Dis_txt: String = "Connection with Waiter @1"
    var settings_connection_with_sub_Dis_txt: String = "Connection with Sub device @1"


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
    var Track_Stock_txt = "Track Stock Inventory"

    var Settings_txt = "Settings"
    var Setting_title_txt = "Setting"
    var cds_txt = "Customer Display"
    var Need_Help_txt = "Need Help?"
    var Clock_Out_txt = "Clock Out"

    /**
     * The trailing space separates this word from whatever is appended to it.
     */
    var version = "Version "
    var Please_enter_email_txt = "Please enter email"

    var Please_enter_password_txt = "Please enter password"
    var Welcome_to_Zentator_txt = "Welcome to Example App"
    var Email_Placeholder_txt = "Email"
    var Password_txt = "Password"
    var Active_Your_Device_txt = "Activate Your Device"
    var Done_txt = "DONE"

    var Choose_Branch_txt = "Choose Branch"

    var Pax_Placeholder = "Pax"
    var Submit_txt = "SUBMIT"

    var Please_enter_Pax_txt = "Please enter Pax"
    var Please_enter_Pax_more_than_txt = "Please enter Pax more than 0"

    var Please_enter_URL_txt = "Please enter URL"
    var Enter_valid_pincode = "Enter valid pincode"

    var successfully_checked_out_txt = "You are successfully checked OUT"
    var successfully_checked_in_txt = "You are successfully checked IN"

    var pin_number_txt = "PIN Number"
    var close_txt_small = "close"
    var clear_txt = "Clear"
    /**
     * The "\n" forces a two-line display wherever this text is shown.
     */
    var Sorry_we_CLOSED_txt = "Sorry,we're\nCLOSED"

    var CLOSED_txt = "CLOSED"

    var remove_customer_in_order_msg_txt =
        "Are you sure you want to remove customer from this order?"
    var Remove_txt = "Remove"
    var Add_Customer_txt = "Add Customer"
    var Customer_remove_to_cart_txt = "Customer Removed"
    var delete_order_msg_txt = "Are you sure you want to delete this order?"
    var Delete_txt = "Delete"
    var shift_close_transactions_err_msg_txt =
        "Currently shift was closed,please open shift after you can see all transactions"

    var shift_close_report_err_msg_txt =
        "Currently shift was closed,please open shift after you can see shift report"
    var something_went_wrong_txt = "something went wrong"
    var domain_name_wrong_txt = "Your Domain name may be wrong"
    var delete_item_msg_txt = "Are you sure you want to delete this item?"


    var SUBTOTAL_txt = "SUBTOTAL"
    var DISCOUNT_txt = "DISCOUNT"
    var TAX_txt = "TAX"
    var inclusive_tax_txt = "INCLUSIVE TAX"
    var GRANDTOTAL_txt = "GRANDTOTAL"
    var SERVICE_CHARGE_txt = "SERVICE CHARGE"
    var Creditcard_CHARGE_txt = "CREDIT CARD CHARGE"
    var Debitcard_CHARGE_txt = "DEBIT CARD CHARGE"
    var Creditcard_CHARGE_txt_small = "Credit Card Charge"
    var debitcard_CHARGE_txt_small = "Debit Card Charge"


    var Edit_txt = "Edit"
    var Printer_connected_successfully_text = "Printer connected successfully"
    var Printer_not_connected_to_network_txt = "Printer not connected to network"
    var Pay_txt = "Pay"
    var Send_txt = "Send"

    var Name_txt = "Name"
    var Qty_txt = "Qty"
    var Amount_txt = "Amount"
    var Date_col_txt = "Date :"
    var Pax_col_txt = "Pax :"
    var Terminal_Name_col_txt = "Terminal Name :"
    var DELETED_ITEMS_txt = "DELETED ITEMS"
    var UPDATE_ITEMS_txt = "UPDATE ITEMS"
    var Note_col_txt = "Note :"
    var ADD_txt = "ADD"
    var Update_txt = "Update"

    var SOLD_OUT_txt = "SOLD OUT"
    var NOTES_AND_QUANTITY_txt = "NOTES AND QUANTITY"
    var shift_close_cart_err_msg_txt =
        "Currently shift was closed,please open shift after you can add to cart."
    var Please_select_table_txt = "Please select table"
    var Update_Customer_txt = "Update Customer"

    var First_Name_txt = "First Name"
    var Last_Name_txt = "Last Name"
    var Email_txt = "Email"

    var Phone_txt = "Phone"
    var Birth_Date_txt = "Birth Date"
    var ID_txt = "ID"
    var Address_Line_1_txt = "Address Line 1"
    var Address_Line_2_txt = "Address Line 2"

    var City_txt = "City"
    var State_txt = "State"
    var Country_txt = "Country"
    var Postcode_txt = "Postcode"
    var SAVE_txt = "SAVE"
    var Save_txt = "Save"

    var Please_enter_First_Name_txt = "Please enter First Name"
    var Please_enter_Last_Name_txt = "Please enter Last Name"

    var Please_enter_valid_email_txt = "Please enter valid email"

    var Please_enter_Phone_txt = "Please enter Phone"
    var Please_enter_valid_Phone = "Please enter valid Phone"
    var Please_enter_Birth_Date = "Please Select Birth Date"
    var Please_select_Country = "Please select Country"

    var Email_and_Phone_number_already_msg_txt =
        "Email and Phone number already Exist with us please use different"
    var Email_already_Exist_msg_txt = "Email already Exist with us please use different"
    var Phone_already_Exist_msg_txt = "Phone number already Exist with us please use different"

    var Are_you_sure_the_amount_txt = "Are you sure the amount is"
    /**
     * The two leading newlines leave a blank line between this note and any text placed in front
     * of it.
     */
    var open_order_err_msg_txt =
        "\n\nNote: Please check if you have any open order. If you do have open orders, we recommend you close them when they are completed"
    var Confirm_txt = "Confirm"
    var Yes_txt = "Yes"
    var No_txt = "No"

    var Please_Enter_Valide_Amount_txt = "Please Enter Valid Amount"
    var Current_Amount_txt = "Current Amount"
    var Current_Qty_txt = "Current Qty"

    var Opening_Amount_txt = "Opening Amount"
    var Closing_Amount_txt = "Closing Amount"
    var Pay_In_Amount_txt = "Pay In Amount"
    var Pay_Out_Amount_txt = "Pay Out Amount"
    var Amount_Due_txt = "Amount Due"
    var Enter_txt = "Enter"

    var Manual_Return_txt = "Manual Return"
    var Pre_Order_txt = "Pre-Order"
    var Split_Order_txt = "Split Order"
    var Open_Table_txt = "Open Table"
    var Save_Order_txt = "Save Order"
    var Merge_Table_txt = "Merge Table"
    var Close_Table_txt = "Close Table"
    var open_order_txt = "Open Order"
    var Reprint_txt = "Reprint"

    var Search_Customer_Placeholder_txt = "Search Customer Name, Email, Phone or Member Id"
    var Search_Customer_txt = "Search Customer"
    var Add_New_txt = "Add New"
    var Customer_added_to_cart_txt = "Customer Added"
    var Full_Bill_Discount_txt = "Full Bill Discount"
    var add_note_txt = "add note"

    var Order_Name_txt = "Order Name"
    var Number_of_Pax_txt = "Number of Pax"
    var Please_enter_order_name_txt = "Please enter Order Name"
    var Please_enter_Number_of_Pax_txt = "Please enter Number of Pax"
    var Please_enter_Pax_more_than = "Please enter Pax more than 0"

    var Date_txt = "Date"
    var Exact_txt = "Exact"
    var Aount_to_pay_txt = "Amount to Pay"
    var paid_for_txt = "paid for"

    var Remaining_txt = "Remaining"
    var Refund_txt = "Refund"
    var Cancel_Transaction_txt = "Cancel Transaction"
    var Next_txt = "Next"
    var REFUND_AMOUNT_txt = "REFUND AMOUNT"
    var Warning_txt = "Warning"
    var void_transaction_msg_txt = "This action cannot be undone.Do you want to void the transaction?"
    var Choose_Reason_txt = "Choose Reason"
    /**
     * The spaces on both sides are part of the value. Trimming them shifts how the word sits when
     * joined with other text.
     */
    var REFUNDED_txt = " REFUNDED "
    var walk_in_Customer_txt = "Walk-in Customer"
    var Processed_by_txt = "Processed by"
    var Processed_from_txt = "Processed from"
    var Processed_txt = "Processed"
    var CHANGE_AMOUNT_txt = "CHANGE AMOUNT"
    /**
     * The same padding applies here; the word is " Cancel " with a space on each side.
     */
    var Canceled_txt = " Cancel "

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
     * Labels ending in a space or colon are written to have their value appended directly, so keep
     * the trailing characters.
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
    /**
     * This has the same value as Sync_txt, but the two are independent vars.
     */
    var Sync = "Sync"

    var Please_enter_reason_txt = "Please enter reason"
    var Enter_Reason_txt = "Enter Reason"
    var Overview_txt = "Overview"
    var Contact_txt = "Contact"


}
