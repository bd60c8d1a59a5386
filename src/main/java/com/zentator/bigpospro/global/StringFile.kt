package com.zentator.bigpospro.global

import android.content.SharedPreferences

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


    /**
     * This entry is public and mutable, unlike most entries here, so any code can reassign it at
     * run time.
     */
    var BRANCH_ID = ""
    /**
     * Keep the dash count equal to the number in the name: 64 here and 48 on the next line.
     */
    /**
     * The 64 and 48 rules have no trailing newline, while the 57 and 38 rules below end in "\n".
     * Callers of these two must break the line themselves, and changing the dash count changes the
     * printed width.
     */
    var print64line = "----------------------------------------------------------------"
    /**
     * This line has no trailing newline, unlike the 57- and 38-column lines, so callers must add
     * their own break after it.
     */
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
    var layoutType = "B"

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
    var oldLanguageCode = "en"
    var newLanguageCode = "en"
    /**
     * These flags are strings, not Booleans, so a check must compare against the exact text
     * "false" or "true".
     */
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
    /**
     * Each Old/New pair starts with the same value, so the two differ only after one of them is
     * reassigned.
     */
    var oldColor = "Yellow"
    var newColor = "Yellow"
    var OldLayout = "B"
    var NewLayout = "B"

    var color = "Yellow"

    /**
     * Both theme fields hold the same text, so they compare equal until one is reassigned.
     */
    var currenttheme = "currenttheme"
    /**
     * This starts equal to currenttheme, so the two match until one is changed.
     */
    var selecttheme = "currenttheme"

    /**
     * These lower-case size values are kept apart from the display labels Large_txt, Medium_txt
     * and Small_txt. Relabelling the display text leaves these values unchanged.
     */
    var tableSizeSmall = "small"
    var TableSizeMedium = "medium"
    var TableSizeLarge = "large"

    /**
     * Has an English initializer. indonesiaLan replaces it with "Izinkan layar ganda".
     */
    var allow_dual_screen = "Allow Dual Screen"

    /**
     * Change_Size_txt and the three size names have English initializers. indonesiaLan overwrites
     * all four.
     */
    var Change_Size_txt = "Change Size"
    var Large_txt = "Large"
    var Medium_txt = "Medium"
    var Small_txt = "Small"

    /**
     * These waiter-app fields start with English text, and vietnamLan reassigns each of them.
     */
    // Waiter
    var waiter_app_register_error_msg = "Waiter app already registered."
    var waiter_name_error_msg = "Please enter name"
    var waiter_ip_error_msg = "Please enter waiter app ip address"
    var waiter_validate_ip_error_msg = "Please enter valid waiter app ip address"
    /**
     * These waiter-app keys and the two after them have English initializers and are all
     * overwritten by indonesiaLan. Key names such as scan_to_add_waiter_app_txr and
     * please_enable_local_sever are referenced as spelled.
     */
    var waiter_app_delete_txt = "Are you sure you want to delete this waiter app?"
    var waiter_app_txt = "Waiter App"
    var waiter_app_ip_address_txt = "Waiter App IP Address:"
    var scan_to_add_waiter_app_txr = "Scan to add Waiter app"
    var please_enable_local_sever = "Please enable Local Sever"

    var QRCode_Scan_txt = "QR Code Scan"
    /**
     * From here to Employee_Log_not_Sync_txt, each key has an English initializer. indonesiaLan
     * reassigns every one of them, so none keeps its English text after the switch. A few are
     * given identical text, such as Ping_Timeout_txt, NA_txt and Ok_txt.
     */
    var List_txt = "List"
    /**
     * These are private, so only code inside this object can read or change them.
     */
    var cancel_txt = "Cancel"
    var Fail_to_Open_Port_txt = "Fail to Open Port"
    var Printer_Error_txt = "Printer Error"

    /**
     * The two offline messages differ only in the text inside the parentheses, so keep that part
     * when rewording either one.
     */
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
    /**
     * The embedded newline breaks the message in two, and the second line starts with a space.
     */
    /**
     * "\n " puts a line break followed by a space, so the second line of the message starts with a
     * space. The engLan assignment keeps the same layout.
     */
    /**
     * The embedded \n splits this message over two lines. The Chinese assignment has no line
     * break.
     */
    /**
     * The \n forces a line break in the shown message. The space after it becomes a leading space
     * on the second line.
     */
    /**
     * Contains a line break followed by a leading space. The Indonesian value keeps the same "\n "
     * break between its two sentences.
     */
    /**
     * The embedded \n splits this message over two lines. The Traditional Chinese text
     * assigned later has no line break.
     */
    /**
     * The embedded "\n" breaks the message onto a second line, and the Korean text for this field
     * keeps one in the same place.
     */
    /**
     * "\n " puts a line break in the message, with a leading space on the second line. The Malay
     * value assigned in bmelayu keeps the same break.
     */
    var Slow_or_no_internet_connection_txt =
        "Slow or no internet connection.\n Please check your internet setting"
    var Try_Again_txt = "Try Again"
    var err_technical_issues_txt = "Sorry, we're having some technical issues."
    var no_internet_connection_txt = "No internet connection !"
    /**
     * Unlike the texts around them, this value and the next are camelCase words without spaces, so
     * they read as identifiers rather than messages.
     */
    /**
     * The values of notConnectedToInternet_txt and otherError_txt are plain identifiers rather
     * than sentences. Any code that compares against them needs the exact spelling and case.
     */
    /**
     * These two hold camel-case tokens rather than sentences. Any match against them depends on
     * the exact spelling.
     */
    var notConnectedToInternet_txt = "notConnectedToInternet"
    var otherError_txt = "otherError"
    var Error_txt: String = "Error"
    var Url_not_valid_txt: String = "Url not valid"
    var Ok_txt: String = "Ok"
    var no_data_available_txt: String = "No data available"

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

    /**
     * From here on, most keys are lateinit and have no value until something assigns them. Reading
     * one first throws UninitializedPropertyAccessException rather than returning an empty string.
     * From inside this class, ::key.isInitialized tells whether a key has been set. Only the keys
     * declared with "= ..." have text before a language method runs.
     */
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
	 * Same wording as open_order_Dis_txt; only the title tells them apart.
	 */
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
    /**
     * Title and description hold the same text but are separate vars, so either can change
     * without the other.
     */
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

    var please_select_atleast_one_item_txt: String = "Please select at least one item"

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
    /**
     * This is kept separate from Settings_txt, so the singular title and the plural menu label
     * can change independently.
     */
    var Setting_title_txt = "Setting"
    var cds_txt = "Customer Display"
    var Need_Help_txt = "Need Help?"
    var Clock_Out_txt = "Clock Out"

    //sign in
    /**
     * The trailing space after "Version" leaves room for a version number to be appended. engLan
     * keeps the same trailing space.
     */
    /**
     * The trailing space keeps any value appended directly after "Version" separated from it.
     * The Chinese value "版本 " keeps that space too.
     */
    /**
     * The trailing space separates this label from any text that follows it.
     */
    /**
     * The value ends in a space, and the Indonesian "Versi " keeps it. Text joined directly after
     * it is therefore separated by one space.
     */
    /**
     * The trailing space is part of the value, so text appended directly after it is already
     * separated. The Chinese text keeps the same trailing space.
     */
    /**
     * The trailing space separates this word from whatever is appended to it.
     */
    var version = "Version "
    var Please_enter_email_txt = "Please enter email"

    var Please_enter_password_txt = "Please enter password"
    var Welcome_to_Zentator_txt = "Welcome to Example App"
    var Email_Placeholder_txt = "Email"
    var Password_txt = "Password"
    //activity
    var Active_Your_Device_txt = "Activate Your Device"
    var done_txt = "DONE"

    var Choose_Branch_txt = "Choose Branch"

    //pax_popup
    var Pax_Placeholder = "Pax"
    var Submit_txt = "SUBMIT"

    var Please_enter_Pax_txt = "Please enter Pax"
    var Please_enter_Pax_more_than_txt = "Please enter Pax more than 0"

    //Dynamic Address
    var Please_enter_URL_txt = "Please enter URL"
    //pincode
    var enter_valid_pincode = "Enter valid pincode"

    //dialog
    var successfully_checked_out_txt = "You are successfully checked OUT"
    var successfully_checked_in_txt = "You are successfully checked IN"

    //Home
    var pin_number_txt = "PIN Number"
    /**
     * This lowercase variant is its own entry, so changing one casing does not change any
     * other.
     */
    var close_txt_small = "close"
    var clear_txt = "Clear"
    /**
     * The embedded newline splits this into two lines wherever the text is shown as is.
     */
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
    var shift_close_transactions_err_msg_txt =
        "Currently shift was closed,please open shift after you can see all transactions"

    var shift_close_report_err_msg_txt =
        "Currently shift was closed,please open shift after you can see shift report"
    var something_went_wrong_txt = "something went wrong"
    var domain_name_wrong_txt = "Your Domain name may be wrong"
    //cart delete
    var delete_item_msg_txt = "Are you sure you want to delete this item?"


    var SUBTOTAL_txt = "SUBTOTAL"
    var DISCOUNT_txt = "DISCOUNT"
    var TAX_txt = "TAX"
    var inclusive_tax_txt = "INCLUSIVE TAX"
    var GRANDTOTAL_txt = "GRANDTOTAL"
    var SERVICE_CHARGE_txt = "SERVICE CHARGE"
    var Creditcard_CHARGE_txt = "CREDIT CARD CHARGE"
    var Debitcard_CHARGE_txt = "DEBIT CARD CHARGE"
    /**
     * The mixed-case variants are separate strings, so any change has to be made here and to
     * the uppercase entries above.
     */
    var Creditcard_CHARGE_txt_small = "Credit Card Charge"
    var debitcard_CHARGE_txt_small = "Debit Card Charge"


    var Edit_txt = "Edit"
    //PDF header
    var Printer_connected_successfully_text = "Printer connected successfully"
    var Printer_not_connected_to_network_txt = "Printer not connected to network"
    var Pay_txt = "Pay"
    var Send_txt = "Send"

    var Name_txt = "Name"
    var Qty_txt = "Qty"
    var Amount_txt = "Amount"
    /**
     * The trailing " :" is part of each label, so callers append only the value.
     */
    var date_col_txt = "Date :"
    var pax_col_txt = "Pax :"
    var Terminal_Name_col_txt = "Terminal Name :"
    var DELETED_ITEMS_txt = "DELETED ITEMS"
    var UPDATE_ITEMS_txt = "UPDATE ITEMS"
    var Note_col_txt = "Note :"
    var ADD_txt = "ADD"
    //sold out & Update txt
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
    /**
     * SAVE_txt and Save_txt differ only in case and are separate properties, so changing one
     * leaves the other as it was.
     */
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

    /**
     * This text ends without punctuation or a value, so whatever is placed after it finishes the
     * question.
     */
    var Are_you_sure_the_amount_txt = "Are you sure the amount is"
    /**
     * The two leading line breaks put a blank line before the note wherever this text follows
     * other text.
     */
    /**
     * The two leading newlines leave a blank line between this note and any text placed in front
     * of it.
     */
    var open_order_err_msg_txt =
        "\n\nNote: Please check if you have any open order. If you do have open orders, we recommend you close them when they are completed"
    var Confirm_txt = "Confirm"
    var yes_txt = "Yes"
    var no_txt = "No"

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
    /**
     * Refund_txt is also the replacement text when refunded_from_txt is derived. Its Indonesian
     * value "Pengembalian dana" ends up inside "Pengembalian dana dari".
     */
    var Refund_txt = "Refund"
    var Cancel_Transaction_txt = "Cancel Transaction"
    var Next_txt = "Next"
    var REFUND_AMOUNT_txt = "REFUND AMOUNT"
    var Warning_txt = "Warning"
    var void_transaction_msg_txt = "This action cannot be undone.Do you want to void the transaction?"
    var Choose_Reason_txt = "Choose Reason"
    /**
     * The leading and trailing spaces are part of the value, so the label stays separated from
     * whatever it is joined with.
     */
    /**
     * The spaces on both sides are part of the value. Trimming them shifts how the word sits when
     * joined with other text.
     */
    var REFUNDED_txt = " REFUNDED "
    var walk_in_Customer_txt = "Walk-in Customer"
    /**
     * Processed_by_txt, Processed_from_txt and Processed_txt are inputs to the derived cancel and
     * refund keys. In every language, Processed_txt has to appear exactly, with the same case,
     * inside the other two. Otherwise the derived text keeps the "processed" wording.
     */
    var Processed_by_txt = "Processed by"
    var Processed_from_txt = "Processed from"
    var Processed_txt = "Processed"
    var CHANGE_AMOUNT_txt = "CHANGE AMOUNT"
    /**
     * The leading and trailing spaces are part of the value, so a replacement without them changes
     * the padding wherever this text is shown.
     */
    /**
     * The same padding applies here; the word is " Cancel " with a space on each side.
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
    var invoice_No_col_txt = "Invoice No :"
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


    // Private UI and message string constants.

        /**
         * Every entry is a private var, so only code inside this object can read or reassign it.
         * Being an object, it holds one copy of each value for the whole process, so a
         * reassignment is seen by every later read.
         */


    // User-facing text constants, from invoice refund labels through payment-in-process
    // messages, along with the accessors for a few of them.


    /**
     * Like BRANCH_ID and rooted_device_msg, these are public, so they can be read and reassigned
     * from outside the object.
     */
    var login_success_msg = "You are successfully logged in"
    var incorrect_username_or_password_msg = "Incorrect username or password"


    /**
     * This is one string literal, split over two lines only for layout.
     */
    var rooted_device_msg =
        "This device was rooted, for security purpose, BIG POS will not proceed and exit app!"


    // Shared settings flags and display strings, such as separator lines, layout and theme
    // choices, waiter app messages, printer status texts and keychain error texts, each
    // exposed as a read-write property.

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before first use.
     */
    lateinit var language: SharedPreferences


    // Holds message and label text properties, covering error, sync, login, shift,
    // product, customer and order notices.
	//General


    // Shared, mutable display strings for invoices, refunds, receipts, printers,
    // tables, payments, settings and shifts.


    /**
     * Each var is one process-wide value with no locking. Assigning it changes the text that every
     * later reader sees.
     */


    /**
     * Every field is a mutable var on the companion, so one assignment changes the text for every
     * later reader in the process. Nothing here restores the initial values.
     */
    //side menus


    // Mutable text resources for labels, prompts, messages and button captions.

    /**
     * Every property is a var on a singleton, so these values are only defaults. Any reassignment
     * at runtime is seen by every later reader in the process.
     */


    // Mutable text used across the app (labels, titles and messages), replaceable at runtime.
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
        /**
         * The \n is a real line break, so the label always takes two lines wherever it is shown
         * as-is.
         */
    var Yes_we_re_Open_txt = "Yes,we're\nOpen"
    var OPENED_AT_txt = "OPENED AT"
    var Please_close_table_txt = "Please close table"
    var close_txt = "Close"
    var Open_txt = "Open"
    var Open_at_txt = "Open at"
    var by_txt = "by"
    var User_Name_txt = "User Name"
    var Branch_Name_txt = "Branch Name"
        /**
         * The text ends in "#" with no space, so a number appended directly reads "Shift #3".
         */
    /**
     * Ends in "#" so a shift number can follow directly.
     */
    var Shift_has_txt = "Shift #"
    var Terminal_Name_txt = "Terminal Name"
        /**
         * The trailing space is part of the value. Appending a value straight after it gives
         * "Start Date " + "X" = "Start Date X" with no extra separator. End_Date_txt on the next
         * line follows the same rule.
         */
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

    // Mutable UI string properties for sales, cash, drawer, subscription, printer
    // and scanning labels.
    /**
     * Every property is a var on a single shared object, so any assignment changes the text for
     * all later readers. A String already read keeps its old text, because Kotlin strings are
     * immutable.
     */
    var Average_Order_Value_txt = "Average Order Value"
    var Gross_Sales_txt = "Gross Sales"
    var Refunds_txt = "Refunds"
    var Discount_txt = "Discount"
    var discount_not_be_larger_pos_txt = "Discount should not be larger than the subtotal"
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
    var total_txt = "Total"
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
         * These two labels end in a colon with no space, unlike Pay_In_txt and Pay_Out_txt above.
         * That makes them distinct values, not interchangeable with those.
         */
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


    // Replaceable UI texts covering orders, tables, sync, stock, locking and permissions.

    /**
     * Every entry is a var on a shared singleton, so a reassignment, such as for another language,
     * is seen by every later reader. These literals hold only until something overwrites them.
     */
    var new_Order_txt = "New Order"

    var View_Order_txt = "View Order"

    var Delete_Order_txt = "Delete Order"

    var Order_txt = "Order"

    var Orders_col_txt = "Orders:"

    var Occupled_col_txt = "Occupied:"

        /**
         * Unlike "Orders:" and "Occupied:" just above, this value ends in a space after the colon.
         * The three labels line up differently if each is concatenated directly with a count.
         */
    /**
     * Unlike Orders_col_txt and Occupied_col_txt, this value ends in a space, so text joined after
     * it gets that space.
     */
    var Vacant_col_txt = "Vacant: "

    var Update_Pax_txt = "Update Pax"


    var Please_select_table_for_merge_txt = "Please select table for merge"

    var Change_Language_txt = "Change Language"

    var Order_Summary_txt = "Order Summary"

    var Change_Theme_txt = "Change Theme"

    var subscription_pending_title_txt = "Your Subscription is pending"

    var subscription_pending_dis_txt = "Your Subscription is pending. Please contact admin to activate your Subscription."

    var subscription_pending_msg_txt = "Your subscription is pending,Please subscribe"

    var This_is_Local_Server_txt = "This is Local Server"

    var all_fields_mandatory_txt = "all fields mandatory"

    var query_type_wrong_txt = "query type wrong"

    var Join_Local_Server_txt = "Join Local Server"
    var successfully_joined_to_local_server = "Successfully joined to local server"
    var unable_to_connect_with_local_server_txt = "Unable to connect with local server"

    var show_product_imagesub_device_txt = "Show Product Image (Sub-Device)"

    var show_product_imagemaster_device_txt = "Show Product Image (Master-Device)"

    var show_price_product_txt = "Show Price in Product"

    var show_product_image_txt = "Show Product Image"

    var QR_Code_txt = "QR Code"

    var Scan_QR_Code_txt = "Scan QR Code"

    var try_ip_conncetion_txt = "Try to Connect"

    var ip_address_txt = "IP Address"

    var Type_IP_address_txt = "Type IP Address"

    var severe_not_found_error = "Please try again,severe not found"

    var severe_Connected_error = "server connected successfully"

    var Change_Table_txt = "Change Table"

    var shift_close_LocalSer_err_msg_txt = "Please close your shift and Sync data"

    var Please_sync_your_data_txt = "Please sync your data"

    var Sync_Now_txt = "Sync Now"

    var Out_of_Stock_txt = "Out of Stock"

    var Product_Name_txt = "Product Name"

    var Available_Stock_txt = "Available Stock"

    var Cart_Qty_txt = "Cart Qty"

    var Please_disconnect_server_txt = "Please disconnect server"

    var show_qrcode_in_receipt_txt = "Show QR code in receipt"

    var Table_Locked_or_Unlock = "Table Locked or Unlock"

    var show_Logo_in_receipt_txt = "Show Logo in receipt"

    /**
     * The names in this group say table, but the values speak of orders. Go by the value when
     * choosing which one to show.
     */
    var table_unlock_txt = "Order Unlock"

    var table_unloked_alert_msg_txt = "Are you sure you want unlock this order?"

    var table_unloked_by_mother_ipad_msg_txt = "Order Unlocked by mother ipad"

    var unlock_txt = "Unlock"

    var table_not_found_txt = "this order not found,please try again"

    var order_already_locked_txt = "order already locked by @1"

    var you_dont_have_msg_transactions_txt = "you don't have right permission to view transactions"

    var you_dont_have_msg_discount_txt = "you don't have right permission to give item discount"

    var you_dont_have_msg_cancel_order_txt = "you don't have right permission to cancel order"

    var you_dont_have_msg_refund_order_txt = "you don't have right permission to refund order"

    var you_dont_have_msg_delete_cart_detail_txt = "you don't have right permission to delete cart detail"

    var you_dont_have_msg_full_order_discount_txt = "you don't have right permission to give full order discount"

    var you_dont_have_msg_delete_item_txt = "you don't have right permission to delete item"

    var you_dont_have_msg_reprint_txt = "you don't have right permission to reprint"

    var you_dont_have_msg_view_shift_txt = "you don't have right permission to view shift report"

    var Customer_added_successfully_txt = "Customer added successfully"


    // Text shown in the UI; every entry can be replaced at runtime.
// Each entry is a var on a singleton object. A replacement is seen by every later read, while
// values already read keep the old text.
var Items_sent_to_kitchen_successfully_txt :String = "Items sent to kitchen successfully"
var order_not_found :String = "Your order was revise by other terminal"
var variant_out_stock :String = "Variant Out Stock"
var product_out_stock :String = "Product Out Stock"

var Attendance_txt :String = "Attendance System"
var report_text :String = "Reports"

var attende_list :String = "Attendance Details"
var attende_go :String = "GO"
var attende_add_attendance :String = "Add Attendance"
        /**
         * The four attendance labels from here through attende_out_title repeat values found
         * elsewhere, such as "In", "Out" and "User Name". Each is its own variable, so a wording
         * change must be applied to every copy.
         */
var attende_time_title :String = "Time"
var attende_in_header_title :String = "In/Out"
var attende_in_title :String = "In"
var attende_out_title :String = "Out"
var attende_user_title :String = "User Name"
var attende_total_hours :String = "Total Hours"

var attende_to_date :String = "To Date"
var attende_from_date :String = "From Date"
// Holds the same text as attende_user_title, but the two are separate vars, so replacing one
// leaves the other unchanged.
var attende_user_name :String = "User Name"
var attende_add_title :String = "Enter Pin"
var attende_already_check_in :String = "You already IN"
var attende_already_check_out :String = "You already OUT"

var Unmerge_Table_txt :String = "Unmerge Table"
var Merge_Order_txt :String = "Merge Order"
var table_merge_succes_txt :String = "table merge successful!"
var table_change_successful_txt :String = "table change successful!"

var membership_start_date_txt :String = "Membership Start Date"
var is_member_txt :String = "Is Member"
var please_select_membership_start_date_txt :String = "Please select membership start date"
var loyalty_points_txt :String = "Loyalty Points"
var loyalty_history_not_Sync_txt :String = "Loyalty History not Sync.please try later"
var redeem_txt :String = "Redeem"
var Please_enter_redeem_point_txt :String = "Please enter Redeem Point"
        /**
         * The "more than 0" in this message states the lower bound for redeem points. It is only
         * text and does not enforce that bound itself.
         */
var Please_enter_redeem_point_more_than_txt :String = "Please enter  Redeem Point more than 0"
        /**
         * The value ends with ": " (colon and space), so an appended figure reads "Total Points
         * available: 120".
         */
// Ends in a colon and a space, so a value written straight after it stays apart from the label.
// Replacement text should keep that trailing space.
var total_points_avaible_txt :String = "Total Points available: "
var loyalty_points_upper_txt :String = "LOYALTY POINTS"
var loyalty_history :String = "Loyalty History"
var purchase_txt :String = "Purchase"
var return_txt :String = "Return"
var cancel_redeem_txt :String = "Cancel Redeem"
var return_redeem_txt :String = "Return Redeem"
var point_txt :String = "Points"
var actions_txt :String = "Actions"
var total_gain :String = "Total Gain"
var total_used :String = "Total Used"
var total_avaiable :String = "Total Available"
var amount_redeemed_upper_txt :String = "AMOUNT REDEEMED"
var amount_redeemed_txt :String = "Amount Redeemed"
var no_customer_selected_txt :String = "No customer selected"
var customer_is_not_a_member_txt :String = "Customer is not a member"
var customer_not_have_points_txt :String = "Customer do not have sufficient point for redemption"

var product_points :String = "PRODUCT POINTS"
var customer_product_limit_error_txt :String = "Product out of limit for Customer"

var Product_Discount_txt : String = "Product Discount"
var customer_product_var_limit_error_txt :String = "Product Variant out of limit for Customer"
var product_points_txt :String = "Product Points"
var return_product_points_txt :String = "Return Product Points"

var migration_txt :String = "Migration"
var please_wait_txt :String = "Please wait..."
var migration_failed_txt :String = "Migration Failed"
var migration_successFul :String = "Migration successful"

var app_version_not_match_txt :String = "You app version and mother ipad app version do not match."
// @1 and @2 mark the two version slots, in that order. A replacement text has to keep both tokens
// so that each version still has a place in the message.
var app_ver_and_mother_ipad_app_ver :String = "You app version @1 and mother ipad version @2"
var Pair_txt :String = "Pair"
var pairing_code_txt :String = "Pairing Code"
var Please_enter_pairing_code_txt :String = "Please enter Pairing Code"

var processing_txt :String = "Transaction Pending"


    /**
     * Every entry is a var, so any code can reassign it at runtime. Readers see the last value
     * assigned, which may not be these defaults.
     */

    //************************Payment Type********************************************************************
    var payment_successful_txt = "Transaction Succesful!"
    var payment_failed_txt = "Transaction Failed"
    var payment_failed_interface_txt = "Transaction Failed-Interface"
    var payment_cancel_txt = "Transaction Cancelled"
    var payment_delayed_txt = "Transaction Delayed"
    var payment_Declined_txt = "Transaction Declined"
    var payment_amount_greater_then_balance = "Payment amount is greater than the balance"
    var payment_amount_zero = "Payment amount should be more than 0"
    var alipay_txt = "Alipay"
    var wechat_txt = "Wechat"

    var open_new_order_error_msg = "Please sent current orders to kitchen before proceed to new order"

    //******************smartpay initilization****************************************
    var pair_smartpay_terminal_txt = "Pair Smartpay Terminal"
    var pair_now_txt = "Pair Now"
    var OK_txt = "OK"
    var payment_qrcode = "User Scan"
    var scan_qrcode = "Merchant scan"
    var please_pair_smartpay_device = "please pair with smartpay device. after you can make tranction"

    //Pay88 status
    var failed_txt = "Failed"
    var check_status_txt = "Check Status"
    var transaction_pending_msg = "Transaction is still pending"
        /**
         * The count of 7 is fixed inside the text. Any change to the allowed number of checks has
         * to be made here as well, or the note and the behaviour disagree.
         */
    /**
     * The 7 is plain text inside the message. Nothing in this object ties it to a counted limit,
     * so it must be edited by hand if the limit changes.
     */
    var note_pay88_tra_par_day_limit_txt = "Note : You can check status 7 time per day."

    //payment type selection available or not
    var ipay_paymenttype_not_available_txt = "Ipay payment type not available"
    var rm_paymenttype_not_available_txt = "Revenue Monster payment type not available"
    var fomo_paymenttype_not_available_txt = "FomoPay payment type not available"
    var gb_paymenttype_not_available_txt = "GBPay payment type not available"


    //refund 
    var ipay88_refund_msg = "you need to refund amount from ipay88 admin panel"
    var smartpay_refund_error_msg = "When you order place with Smartpay.Then you can refund with Smartpay"
    var ipay88_refund_error_msg = "When you order place with ipay88.Then you can refund with ipay88"


    //guest check 
    var guest_check_txt = "GUEST CHECK"

    var restart_app_msg = "You'll need to restart app after changing the language"

    var user_txt = "User"
    var merchant_txt = "Merchant"

    //Scan Type
    var scan_type_txt = "Scan Type"
    var which_type_you_want_to_scan_txt = "Which type you want to scan"

        /**
         * Both variables here hold the identical question. Changing only one lets two screens word
         * it differently.
         */
    //select order screen
    var which_layout_type_prefre_txt = "Which layout do you prefer?"
    /**
     * This holds the same text as which_layout_type_prefre_txt, but the two are separate vars.
     * Reassigning one leaves the other unchanged.
     */
    var which_layout_do_you_prefer = "Which layout do you prefer?"
    var you_dont_have_msg_open_shift_txt = "you don't have right permission to open shift"
    var you_dont_have_msg_close_shift_txt = "you don't have right permission to close shift"

        /**
         * In Kotlin source "\\" is one backslash, so the text shown reads his\her with a single
         * backslash.
         */
    /**
     * The doubled backslash is a Kotlin escape, so the shown text contains a single backslash:
     * "his\her".
     */
    var pin_detail_txt = "Please ask a manager to key in his\\her PIN for approval"

    //Text View
    var powerby_txt = "Powered by ZENTATOR"


    //State
    var guest_check_normal_txt = "Guest Check"


    //loyalty txt
    var opening_points_txt = "Opening Points"
    var closing_points_txt = "Closing Points"
    var redeem_points_txt = "Redeem Points"
    var deduct_points_txt = "Deduct Points"
    var eran_points_txt = "Earn Points"

        /**
         * The length of 6 is written into the message. A validation rule with a different length
         * would contradict this text.
         */
    //password validation
    var password_validation_msg = "Password must be 6 characters"

    var drawer_expert_and_actual_txt = "Drawer Expected/Actual"

    //shift closing
    var over_short_txt = "Over/Short"

    //no branch in merchant account

    var you_dont_have_msg_branch = "you don't have right permission to access this branch"

    //auto sync class 
    var auto_sync = "Auto Sync"

    var guest_check_is_printed_msg = "Guest check is printed"
    //check ipad sync status

    var please_try_after_some_time = "Data are syncing, please try again after sync completed."
    var data_already_synced = "Data already synced"

    //check app version with mother ipad
    var app_version_no_match_txt = "You app version @1 and mother ipad version @2"

    var express_checkout_txt = "Express Checkout"
    /**
     * Stored in capitals, so it displays exactly as shown unless the caller changes the case.
     */
    var CLOSED_AT_txt = "CLOSED AT"
    var add_to_cart_txt = "Add To Cart"
    var exit_txt = "Exit"
    /**
     * The trailing colon is part of the value, so callers add only the value after it.
     */
    var name_col_txt = "Name:"
    var cost_col_txt = "Cost:"

    // Display text (labels, messages and menu captions) held as shared, modifiable state.

    /**
     * Each entry is a var, so an assignment anywhere replaces the text for every later reader
     * until the process ends. The literals here are only the starting values.
     */
    var selling_price_txt: String = "Selling Price:"
    var qty_col_txt: String = "Qty:"
    var remark_txt: String = "Remark:"
    var layout_txt: String = "Layout"
    var slayout_txt: String = "S Layout"
    var blayout_txt: String = "B Layout"
    var search_txt: String = "Search"
    var category_txt: String = "Category"
        /**
         * These three values are all upper case in the string itself. Any casing shown on screen
         * comes from here, not from styling applied later.
         */
    var Enter_upper_cas_txt: String = "ENTER"
    var Delete_uppper_cas_txt: String = "DELETE"
    var rounding_upper_cas_txt: String = "ROUNDING"
    var shift_close_table_err_msg_txt: String =
        "Currently shift was closed,please open shift after you can select table"
    var shift_close_err_msg_txt: String =
        "Shift was closed. Open shift to continue"
        /**
         * The embedded \n splits these three labels onto two lines each. Removing it puts each
         * label on one line.
         */
    /**
     * The embedded newline splits the caption over two lines wherever the text is displayed as-is.
     * The same applies to the next two captions.
     */
    var active_order: String = "Active\nOrder"
    var incomplete_order: String = "Incomplete\nOrder"
    var complete_order: String = "Complete\nOrder"
    var Close_Order_txt: String = "Close Order"
    var service_charge_enable_msg_txt: String = "Are you sure you want to enable service charge?"
    var service_charge_disable_msg_txt: String =
        "Are you sure you want to disable service charge?"
    var close_shift_msg: String = "Please clear all the order before proceed to close shift"
    var sign_in: String = "SIGN IN"
    var sign_out: String = "SIGN OUT"
    var marg_tb_alert_msg_txt: String = "Do you wish to merge both of the table into single order?"
    var item_not_found_txt: String = "Item not found"
    var auto_close_table_After_order_sent: String = "Auto close table after order sent"
    var promotion_discount_txt: String = "PROMOTION DISCOUNT"
    var ipay88_terminal_txt: String = "Ipay88 Terminal"
    var rm_terminal_txt: String = "RM Terminal"
    var rm_terminal_id_input_txt: String = "Please input RM terminal id"
    var till_terminal_txt: String = "Till Payment Terminal"
    var backendCCCharge: String = "Default Credit Card Charge (Surcharge)"
        /**
         * card_txt and e_wallet_txt are mixed case, while card_payment_txt is upper case. They are
         * separate values, not case variants worked out from each other.
         */
    var card_txt: String = "Card"
    var e_wallet_txt: String = "E-wallet"
    var card_payment_txt: String = "CARD PAYMENT"
    var direct_add_cart_txt: String = "Direct Add Cart"
        /**
         * The zero in the message is text only. The matching comparison has to keep the same bound
         * for the message to describe it correctly.
         */
    var total_refund_cannot_be_less_txt: String = "Total refund cannot be less than 0."
    /**
     * This is the title-case counterpart of promotion_discount_txt, and each can be changed
     * independently.
     */
    var promotion_discount_rep_txt: String = "Promotion Discount"
    var domain_error_msg: String = "You Domain name may be wrong"
    var qr_menu_txt: String = "QR Menu"
    var qr_code_type_txt: String = "QR Code Type"
    var fixed_txt: String = "fixed"
    var dynamic_txt: String = "dynamic"
    var generate_qr_menu_txt: String = "Generate QR Menu"
        /**
         * view_qr_code_txt and view_qrcode_txt (below) hold the same "View QRCode" text, and
         * neither update reaches the other.
         */
    var view_qr_code_txt: String = "View QRCode"
    var product_sold_out_not_Sync_txt: String =
        "ProductSoldOut Data not Sync.please try later"
    var get_qr_menu_data_txt: String = "Get QRMenu Data"
    /**
     * This holds the same text as view_qr_code_txt but is a separate variable, so reassigning one
     * leaves the other unchanged.
     */
    var view_qrcode_txt: String = "View QRCode"
    var take_away_charge_txt: String = "Take Away Charge"
        /**
         * TAKE AWAY and DINE-IN are upper case, while take_away_charge_txt above is mixed case.
         * Each variable is read as stored.
         */
    var take_away_txt: String = "TAKE AWAY"
    var dine_in_txt: String = "DINE-IN"
    var take_away_charge_enable_msg_txt: String =
        "Are you sure you want to enable take away charge?"
    var take_away_charge_disable_msg_txt: String =
        "Are you sure you want to disable take away charge?"
    var auto_execution_time_txt: String = "Auto-Execution Time"
        /**
         * The unit (minutes) is stated only in the label. Whatever reads the interval is not tied
         * to this text, so both must agree on the unit.
         */
    /**
     * The caption states the unit as minutes, so any value entered under it should be read in
     * minutes.
     */
    var auto_execution_time_interval_txt: String = "Auto-Execution Time Interval(Minutes):"
    var unit_number_txt: String = "Unit Number"
    var machine_Id: String = "Machine Id"
    var shop_name: String = "Shop Name"
        /**
         * The value here is "Pos Integration", not the name its identifier suggests. Go by the
         * value when choosing which variable a screen reads.
         */
    var century_sq_mall_txt: String = "Pos Integration"
        /**
         * This value and gurney_pos_txt further down hold the same text in two variables, so a
         * rename has to touch both.
         */
    var gurney_pos_integration_txt: String = "Gurney Mall"
    var mesra_pos_txt: String = "Mesra/Wangsa Walk Mall"
    var kuantan_city_mall_txt: String = "Kuantan City Mall"

    /**
     * Holds the app's display text in one place. Every member is a var, so code can reassign any value
     * at runtime, and a read returns the latest assignment rather than the literal shown here.
     */
    var mall_integration_setting_txt: String = "Mall Integration Setting"
    var erp_integration_setting_txt: String = "ERP Integration Setting"
    var server_ip_txt: String = "Server IP:"
    var gurney_pos_txt: String = "Gurney Mall"
    var Frasers_pos_txt: String = "Frasers Mall"
        /**
         * One entry names several venues joined by "/", so a single selection covers all of them.
         * Splitting the text changes what that one option appears to stand for.
         */
    /**
     * This single value lists four malls separated by "/". Any code that compares against this
     * text has to use the whole combined string.
     */
    var compass_one_pos_txt: String = "Compass One Mall/Northpoint City Mall/Hougang Mall/White Sands Mall"
    var yew_tee_point_pos_txt: String = "Yew Tee Point Mall"
    var jurong_point_txt: String = "Jurong Point Mall"
    var tsm_pos_txt: String = "TSM Mall"
    var waterway_point_txt: String = "Waterway Point Mall"
        /**
         * As with compass_one_pos_txt, the "/" joins two venue names into one option.
         */
    var ION_Orchard_Mal_txt: String = "ION Orchard Mall/Bugis Junction Mall"
    var Hougang_rivercourt_mall_txt: String = "Hougang Rivercourt Mall"
    var china_town_point_mall_txt: String = "Chinatown Point Mall"
    var paya_lebar_mall_txt: String = "Paya Lebar Mall"
    var GST_registered_txt: String = "GST registered"
    var SST_registered_txt: String = "SST registered"
    var sally_pos_txt: String = "Navision"
        /**
         * The labels in this group end in a colon, while the matching error messages below do not.
         * Keep that split when adding a field so labels and prompts stay consistent.
         */
    var tenant_number_txt: String = "Tenant Number:"
    var tenant_code_txt: String = "Tenant Code:"

    var com_txt: String = "COM:"
    var mall_name_txt: String = "Mall Name:"
    var ERP_name_txt: String = "ERP Name:"
    var tenant_number_error_msg: String = "Please enter Tenant Number"
    var tenant_code_error_msg: String = "Please enter Tenant Code"
    var pos_integration_txt: String = "Mall Integration"
    var erp_integration_txt: String = "ERP Integration"
    var mall_code_txt: String = "Mall Code:"
    var till_no_txt: String = "Till No:"
    var till_no_error_msg: String = "Please enter Till No"
    var mall_code_error_msg: String = "Please enter Mall Code"
    var server_ip_error_msg: String = "Please enter Server IP"
    var password_error_msg: String = "Please enter Password"
    var username_error_msg: String = "Please enter Username"
    var auto_execustion_time_error_msg: String = "Please enter Auto-Execution Time"
    var unit_number_error_msg: String = "Please enter Unit Number"
    var machine_Id_error_msg: String = "Please enter Machine Id"
    var shop_name_error_msg: String = "Please enter Shop Name"
    /**
     * The number 7 appears only in this message text. Changing the required length elsewhere will
     * not update this text, so the two must be edited together.
     */
    var machine_Id_error_length_msg: String = "Machine ID must be 7 digits"
    var upload_txt: String = "Upload"
    var file_upload_to_sever_txt: String = "File upload to sever"
    var file_uploaded_successfully_txt: String = "file uploaded successfully"
    var file_missing_txt: String = "file fail to upload"
    var sever_connection_error_msg: String = "Sever not connected,please check Mall Settings"
    var one_galleFaceMall: String = "One Galle Face Mall"
    /**
     * These labels end at ":" with no trailing space, so anything appended sits directly against
     * the colon.
     */
    var lk_server_url_txt: String = "URL:"
    var lk_merchant_id: String = "MERCHANT ID:"
    var lk_secret_key: String = "SECRET CODE:"
    var lk_app_code: String = "APP CODE:"
    var lk_property_code: String = "PROPERTY CODE:"
    var lk_pos_code: String = "POS CODE:"
    var server_url_error_msg: String = "Please enter Server Url"
    var merchaant_id_error_msg: String = "Please enter Merchant id"
    var secret_id_error_msg: String = "Please enter Secret Code"
    var app_code_error_msg: String = "Please enter App Code"
    var property_code_error_msg: String = "Please enter property Code"
    var pos_code_error_msg: String = "Please enter POS Code"
    var FTP_Logs_txt: String = "FTP Logs"
    var time_txt: String = "Time"
    var status_txt: String = "Status"
    var details_txt: String = "Details"
    var fail_txt: String = "Fail"
    var type_txt: String = "Type"
    var file_name_txt: String = "File Name"
    var auto_txt: String = "Auto"

    /**
     * A single shared object holding mutable text. Assigning a new value changes it for every later
     * reader, and the default stands until something replaces it.
     */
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
     * This has the same text as machine_Id_error_length_msg, but the two are independent. A
     * wording change must be made in both to keep them alike.
     */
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
    /**
     * This uses a single "@" marker, like the KDS ready texts and order_due_txt; it stays plain
     * text until something substitutes it.
     */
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
     * The escaped quotes put literal double quotes around the button name inside the message; the
     * customer display text below does the same.
     */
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
     * The six kds ready keys each carry one @ token. In the Indonesian values it stands for a
     * table, queue or tag number.
     */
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
    /**
     * This has the same text as force_update_txt but is held separately, so changing one leaves
     * the other as it is.
     */
    var force_update_title_txt:String = "Update"
    /**
     * The "\n" splits this message into two lines wherever line breaks are honoured.
     */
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

    /**
     * Every entry is a var on a singleton, so assigning a new value anywhere changes it for all later
     * readers in the process. The literals here are only the starting text.
     */

/**
 * The characters @, $ and & are markers inside the text. Any code that fills them in has to match
 * these exact characters.
 */
    /**
     * Here "$" is followed by ")", so Kotlin keeps it as a literal dollar sign. If a letter or "{"
     * ever follows it, the compiler reads it as a string template and the marker disappears from
     * the text. The "@", "$" and "&" markers are plain characters with no meaning to Kotlin.
     */
    /**
     * These three keys use single-character tokens rather than numbered ones. The Indonesian
     * values use @ for the first table, $ for the order or tag number and & for the target table.
     * A translation must keep each of these characters exactly once.
     */
var tableXOrderChangeTableY: String = "Table @(order $) changed to table &"
    /**
     * The same literal "$" rule applies here. Unlike the two lines above, this text ends with a
     * space after "&", so anything appended to it or compared against it keeps that space.
     */
/**
 * Uses the same @, $ and & markers as the line above, but this text ends with a trailing space.
 */
var tableXTagNoChangeTableY: String = "Table @ ($) changed to table & "


// customer display system
var customer_display_system_title: String = "Customer Display System"
var no_cds_msg: String = "You have no customer display yet"
/**
 * The escaped quotes keep the button label quoted inside the message.
 */
var no_cds_extra_msg: String = "To add a customer display, press the \"Add Customer Display\" button"
var add_cds_title: String = "Add Customer Display"
var scan_cds_title: String = "Scan Customer Display"
var cds_app_delete_txt: String = "Are your sure you want to delete this customer display?"
var cds_app_register_error_msg: String = "CDS app already registered."
var preparing_txt: String = "Preparing"
var ready_txt: String = "Ready"
var enable_cds_notification_txt: String = "Enable CDS Notification"
var Recall_txt: String = "Recall"
var clear_recall_order_alert: String = "Are you sure you want to clear all orders?"
var backto_prep_recall_order_alert: String = "Are you sure you want to add to preparing this order?"
var time_for_auto_disappear: String = "Time for order auto disappear"
var Seconds_txt: String = "Seconds"
var order_dis_app_text: String = "Order Disappear Time"
var Valid_second_error_msg: String = "Please enter valid seconds"
var second_screen_payment_msg: String = "Please scan QR code"

// self ordering kiosk

var self_ordering_kiosk_title:String = "Self Ordering Kiosk"
var add_self_ordering_kiosk_title:String = "Add Self Ordering Kiosk"
var deviceName :String = "device name"
var ipAddress :String = "IP address"
var device_title:String = "Please input device name and IP address"
var kiosk_app_delete_txt:String = "Are your sure you want to delete this KIOSK device?"
var kiosk_direct_send_to_kitchen_txt:String = "Direct send to kitchen"
var kiosk_payatcounter_txt:String = "Pay at counter"
var please_enter_ip_address_txt:String = "Please enter ip address"
var Please_input_valid_device_name_txt:String = "Please input valid device name"
var Please_input_valid_ip_address_txt:String = "Please input valid ip address"
var Kiosk_already_added_txt:String = "Kiosk already added"
var follow_master_printer_setting_txt: String = "Follow Master Printer Setting"


var rm_refund_alert_msg: String = "RM payment allow only full refund, Proceed to refund?"
var scanQRorBarCode_txt: String = "Please scan your QR code to proceed payment."

var open_time_txt: String = "Open Time"
var close_time_txt: String = "Close Time"

var all_branch: String = "All Branch"

var pay_in_sucess: String = "Pay In successfully"
var pay_out_sucess: String = "Pay Out successfully"

var terminal_access_validation: String = "You can not access this terminal"
var domain_name_require_validation: String = "Domain name required"
var terminal_access_trial_pack_validation:String = "You can not access more than one terminal in your trial pack"
var add_voucher_txt: String = "Add Voucher"

var loyalty_txt: String = "Loyalty"
var loyalty_qr_txt: String = "Loyalty QR"
var loyalty_qrcode_txt: String = "Loyalty QR Code"
var loyalty_voucher_amount_txt: String = "Voucher Amount"
var voucher_code_txt: String = "Voucher code"
var loyalty_history_txt: String = "Loyalty History"

var customer_not_found_txt: String = "Customer not found, need to sync customer first?"
    /**
     * This is one of three pieces, together with the two lines below. Only this piece ends with a
     * space; "then" and "points." have none. Joined directly, the three give "Please enter points
     * equal or less thenpoints.", so spaces must be added between them.
     */
/**
 * This is a sentence fragment ending in a space. With then and points below, the pieces carry no
 * spaces of their own, so joining them needs spacing added around then.
 */
var enter_point_equal_or_less: String = "Please enter points equal or less "
    /**
     * Private, so only code inside StringFile can change it. bmelayu sets it to "dari", between
     * enter_point_equal_or_less, which ends in a space, and points.
     */
var then : String = "then"
var points: String = "points."

var receipt_sent_to_txt: String = "Receipt sent to"

var grand_total_cash_txt: String = "GRANDTOTAL FOR CASH"
var grand_total_non_cash_txt: String = "GRANDTOTAL FOR NON CASH"

var yellowColor: String = "Yellow"
var redColor: String = "Red"


    // Display strings for colours, refunds and cancellations, vouchers, surcharges and payment labels.
    /**
     * Every entry is a mutable var, so any code can replace a label for the whole process. Labels
     * derived from others are computed once at class initialisation and do not follow later
     * reassignments.
     */
    var purpleColor: String = "Purple"
    var greenColor: String = "Green"
    var blueColor: String = "Blue"

    var enterEmail: String = "Enter email"
    var print_payment_qr_promptypay: String = "Print PromptPay QR in guest check"
    var update_payment_status: String = "Update Payment Status"
    var payment_complete_confirmation: String = "Are you sure payment completed?"
    var payment_scan_qr_pay: String = "Scan QR for pay"

    /**
     * These four are built once, when the object is initialized, by String.replace on texts
     * declared above. Worked example: "Processed by".replace("Processed", "Refund") gives "Refund
     * by", and the next line gives "Cancel by". The result is stored, so a later assignment to
     * Processed_txt, Refund_txt or cancel_txt leaves these unchanged. The source properties must
     * stay declared earlier in the object: Kotlin runs property initializers in text order and
     * rejects a forward reference here.
     */
    /**
     * These four keys have no declaration value. indonesiaLan builds them by text replacement on
     * the Processed_* keys, so they depend on those keys being assigned first.
     */
    /**
     * Built from literals, not from Processed_txt, so it yields "Refund by" whatever
     * Processed_txt holds.
     */
    var refunded_by_txt: String = "Processed by".replace("Processed", "Refund")
    /**
     * replace is case-sensitive and replaces every match. If Processed_txt were edited so it no
     * longer appears inside Processed_by_txt, the result would be the unchanged "Processed by"
     * text.
     */
    /**
     * Every occurrence of Processed_txt inside Processed_by_txt is swapped for cancel_txt.
     * With "Processed by", "Processed" and "Cancel" this gives "Cancel by".
     */
    var cancel_by_txt: String = Processed_by_txt.replace(Processed_txt, cancel_txt)

    /**
     * This is the same derivation for the "from" form: "Processed from" becomes "Refund from", and
     * the next line gives "Cancel from".
     */
    /**
     * Same substitution on Processed_from_txt. For example, "Processed from" becomes "Refund
     * from".
     */
    var refunded_from_txt: String = Processed_from_txt.replace(Processed_txt, Refund_txt)
    var cancel_from_txt: String = Processed_from_txt.replace(Processed_txt, cancel_txt)

    var incorrect_item_txt = "Incorrect item"
    var incorrect_variants_txt = "Incorrect variants"
    var incorrect_payment_type_txt = "Incorrect payment type"
    /**
     * This entry has a lower-case "quantity", while cancel_item_reason_incorrect_quantity below
     * says "Incorrect Quantity". The two lists are separate properties, so editing one or
     * comparing text across them does not involve the other.
     */
    var incorrect_quantity_txt = "Incorrect quantity"
    var other_txt = "Other"

    var add_change_txt = "Add Change"
    var routine_deposit_txt = "Routine Deposit"
    var cash_withdrawal_txt = "Cash Withdrawal"
    var buy_inventory_txt = "Buy Inventory"

    var tillPaymentTerminalID = "Please input Till payment terminal id"
    var tillWaitForCompletePaymentProcess = "Please wait for complete payment process"

    /**
     * The numeric suffix 2001 to 2004 is part of each key name, so the four keys are told apart
     * only by that number.
     */
    var voucher_msg_code_2001 = "Customer or Voucher not found."
    var voucher_msg_code_2002 = "Voucher claimed by customer."
    var voucher_msg_code_2003 = "Voucher already used by customer."
    var voucher_msg_code_2004 = "Voucher not claim by customer."

    var voucher_txt = "Voucher"
    var discount_voucher_txt = "Discount Voucher"
    var item_redeem_voucher_txt = "Item Redeem Voucher"
    var Please_enter_voucher_code_txt = "Please enter Voucher code"
    var voucher_already_add_txt = "Voucher already added"
    var remove_voucher_alert_msg_txt = "Are you sure you want to remove voucher ?"
    var voucher_removed_txt = "Voucher removed"
    var voucher_not_found_txt = "Voucher not found"
    var voucher_already_used_by_customer_txt = "Voucher already used by customer"
    var voucher_not_claim_by_customer_txt = "Voucher not claim by customer"
    var discount_voucher_already_expire_txt = "Discount voucher alredy expired for redeem"
    var voucher_already_expire_txt = "voucher alredy expired for redeem"
    var scan_barcode_txt = "Scan Barcode"
    var voucher_amount_txt = "VOUCHER AMOUNT"
    var ogf_reward_amt_txt = "OGF REWARD AMOUNT"
    var merchant_voucher_txt = "Merchant Voucher"
    var custom_voucher_txt = "Customer Voucher"
    var claim_txt = "Claim"
    /**
     * "@@" and "%%" are two-character markers. A String.replace of a single "@" would hit both
     * characters here; replacing "@" with "5" turns "@@" into "55".
     */
    /**
     * The @@ and %% tokens are kept as literal text here. If this string is passed through
     * String.format, %% prints as a single %.
     */
    var discount_voucher_error_alert_title_txt = "Voucher amount @@ more than order amount %%"

    var marge_table_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled."
    /**
     * Repeats the table warning word for word, then adds a confirmation question, so edits to
     * one should be mirrored in the other.
     */
    var marge_order_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled. Do you still wish to proceed with merging the order?"

    var customer_different_appointment_msg = "Unable to add appointment from different customer"
    var appointment_different_msg = "Unable to add multiple appointment"

    var surcharge_txt = "SURCHARGE"
    var surcharge_txt_small = "Surcharge"
    var none_txt = "None"

    var Orders_Surcharge_not_Sync_txt = "Orders Surcharge Data not Sync.please try later"

    var payment_cash = "Cash"
    var payment_credit_card = "Credit Card"
    var payment_debit_card = "Debit Card"

    // This file store the langauge data
    /**
     * Every member is a var on a process-wide singleton, so reassigning one changes the text on
     * every screen that reads it afterwards. The literal stays in place only until the first
     * assignment.
     */
    var payment_custom_e_wallet: String = "Custom E-Wallet"
    /**
     * The upper case is part of the value itself, so it will appear exactly as written.
     */
    var payment_credit_card_charge: String = "CREDIT CARD CHARGE"
    var payment_mobile_e_wallet: String = "Mobile E-Wallet"
    var ipay88_terminal_id_input_txt: String = "Please input ipay88 terminal IP address"
    /**
     * This group holds the same texts as the incorrect_*_txt group above, stored separately. Only
     * the quantity entry differs, by the case of its "Q".
     */
    var cancel_item_reason_incorrect_item: String = "Incorrect item"
    var cancel_item_reason_incorrect_variants: String = "Incorrect variants"
    var cancel_item_reason_incorrect_payment_type: String = "Incorrect payment type"
    var cancel_item_reason_incorrect_quantity: String = "Incorrect Quantity"
    var cancel_item_reason_other: String = "Other"
    var allow_storage_permission: String = "Please allow storage permission"
    var allow_camera_permission: String = "Please allow camera permission for scan"

    /**
     * This ends with ": ", including the space, so a value can be appended directly.
     * delivery_Address_txt and rider_name_txt use the same form, while order_id_txt ends at ":"
     * with no space.
     */
    //==Tax invoice ===
    var address_txt: String = "Address : "
    /**
     * Unlike address_txt, this label has no " : " separator built in.
     */
    var taxId: String = "Tax ID"
    var branchCode: String = "Branch Code"
    var taxInvoice: String = "Tax invoice"
    var Please_enter_tax_id: String = "Please enter tax id"

    var terminal_notification_list: String = "Terminals"

    //====== R E S E R V A T I O N ===========//
    var reservation_txt: String = "Reservation"
    var reservation_setting_txt: String = "Reservation Setting"
    var pre_table_lock_txt: String = "Reservation Table Lock"
    var table_availability_txt: String = "Table Availability"
    var reservation_id_txt: String = "Reservation ID"
    var no_of_pax_txt: String = "No of Pax"
    var fb_reservation_tb_setting_txt: String = "F&B Reservation(Table Booking)"
    var reservation_details_txt: String = "Reservation Details"
    var tb_Marge_mutiple_Reservation_error_txt: String =
        "Unable to merge table bcz both table have different F&B Reservation"

    //==================== PAYMENT TERMINAL ================================
    var payment_terminal_txt: String = "Payment Terminal"
    /**
     * "(offline mode)" is part of the label, so this line must be reassigned as a whole when
     * translated.
     */
    var credit_debit_card_default_txt: String =
        "Default Credit/Debit Card Payment Method (offline mode)"
    var portNumber: String = "Port Number"
    var terminalIp: String = "Terminal IP"

    var OGFRewardTitle: String = "Please input port number and terminal id"
    var ogfRewardTerminalTxt: String = "OGF Reward Terminal"

    //===== P R O M O T I O N S ========================
    var item_promotion_txt: String = "Item Promotion"
    var promotion_txt: String = "Promotion"
    var product_fullbill_promotion_txt: String = "Product/Full Bill Promotion"

    //========= D I S C O U N T S ======
    var product_fullbill_discount_txt: String = "Product/Full Bill Discount"

    var show_proceed_button_txt: String = "Show proceed button"
    var show_TA_button_txt: String = "Show take away button"
    var show_DineIn_button_txt: String = "Show dine in button"

    //========= D E L I V E R Y =======
    var delivery_pickup_orderlist_title: String = "Delivery | Pickup - Order List"
    var active_order_delivery: String = "Active Order"
    var refund_order_delivery: String = "Refund"
    var upcoming_order: String = "Upcoming Order"

    var delivery_URL: String = "Delivery URL"
    var delivery_txt: String = "Delivery"
    var pickup_txt: String = "Pick Up"
    /**
     * The unit is already in the label, so the value entered next to it is taken as minutes.
     */
    var delivery_due_time: String = "Delivery Due Time(Minutes)"
    var minutes_txt: String = "Minutes"
    var Valid_minutes_error_msg: String = "Please enter valid minutes"
    /**
     * There is no trailing space after "@", so any text joined after it must supply its own
     * spacing.
     */
    var order_due_txt: String = "Due @"
    var order_filter_txt: String = "Filter By"
    var order_filter_apply_txt: String = "Apply"
    var delivery_charge_uppr_txt: String = "DELIVERY FEES"
    var select_rider_error_txt: String = "Select any rider"
    var delivery_setting_txt: String = "Delivery Setting"
    var delivery_complete_order_txt: String = "Are you sure you want to complete this order?"


    var total_delivery_summary_txt: String = "Total Delivery Summary"
    var cod_delivery_summary_txt: String = "COD Delivery Summary"


    /**
     * A single shared instance: because every field is a var, code anywhere can reassign a label at
     * runtime, and every later reader in the process sees the new text rather than the default below.
     */
    var order_id_txt: String = "Order ID :"
    /**
     * The '@' is stored as literal text, and nothing in this object replaces it, so keep it when
     * rewording this label or the two kitchen-ready labels.
     */
    var order_deliver_by_txt: String = "Order/Delivery by @"
    var shift_not_allow_close_txt: String = "Unable to close until delivery/pickup completed"

    var dilivery_order_display_size: String = "Display Size"

    /**
     * Upper-case text is stored here as written rather than converted where it is shown, so a
     * translation must supply its own capitalised form.
     */
    var complete_uppr_txt: String = "COMPLETE"
    var View_uppr_txt: String = "VIEW"

    var dilivery_accept_order_msg_txt: String = "Order Accept and items send to kitchen successfully!"
    var delivery_fees_txt: String = "Delivery Fees"
    /**
     * Ends with a space, unlike order_id_txt, so text appended directly after the label stays
     * separated from the colon.
     */
    var delivery_Address_txt: String = "Delivery Address : "

    var kds_delivery_order_ready_txt: String = "Order No. @ order ready"
    var kds_delivery_order_ready_for_pickup_txt: String = "Order No. @ Order Ready for Pickup/Take away"

    var payment_status_paid_txt: String = "Payment status : Paid"
    var payment_status_cod_txt: String = "Payment status : COD"
    /**
     * Ends with a space for the same reason as delivery_Address_txt.
     */
    var rider_name_txt: String = "Rider name : "

    var unsupported_refund_error: String = "Unsupported method payment refund"
    var transaction_refund_exceed_error: String = "Refund amount transaction exceed then sales amount of the day"
    var system_refund_limit_error: String = "The system refund time limit exceeded. Please contact Revenue Monster to process the refund manually"

    var Choose_Terminal_Setting_txt: String = "Choose Terminal"
    var export_db: String = "Export DB"
    var migrate_txt: String = "Migrate"

    var IotNewBooking: String = "New Booking"
    var IotBookings: String = "Bookings"
    var IotShop: String = "Shop"
    var IOTManage: String = "Manage"
    var IOTSports: String = "Sport"
    var selectSportTxt: String = "Select Sport"
    var IOTDate: String = "Date"
    var IOTTime: String = "Time"
    var selectTimeTxt: String = "Select Time"
    var IOTDuration: String = "Duration"
    var selectDurationTxt: String = "Select Duration"
    var IOTAvailableCourt: String = "Available Court"
    var IOTCourtAvailablity: String = "Court Availability"
    var IOTBookingList: String = "Booking List"
    var IOTStatus: String = "IoT Status"
    var selectBySportTxt: String = "Select By Sport"
    var IOT_no_device_available_txt: String = "No devices available"
    var IOTMoreSetting: String = "More Setting"
    var allIOT: String = "All IoT"
    var IOTScheduling: String = "Scheduling"
    var total_booking_summary_txt: String = "Total Booking Summary"
    var IOTSelectSportError: String = "Please select a sport"
    var IOTSelectDurationError: String = "Please select a duration"
    var IOTSelectTimeError: String = "Please select a time"
    var IOTAddCustomerError: String = "Please add or sign up customer to proceed the booking"
    var IOTNoCourtAvailableError: String = "No court available"

    var label_Printer_tag_number_txt: String = "Tag"
    var UPDATE_ITEMS_LABEL_txt: String = "UPDATE"
    var label_print_self_pick_up_title: String = "Self Pickup"
    var label_print_delivery_in_title: String = "Delivery"

    var reject_order_txt: String = "Reject Order"
    var reject_order_msg: String = "This action cannot be undone. Do you want to proceed to reject this order?"

    var remark_refund_via: String = "Remark Refund via"
    var refund_via_upper_txt: String = "REFUND VIA"

    var out_of_delivery_area_txt: String = "Out of Delivery Area"
    var no_rider_txt: String = "No Rider"
    var out_of_stock_txt: String = "Out of Stock"
    var rider_unavailable_txt: String = "Rider unavailable"

    var no_internet_connection_redeeem_point_txt: String = "No internet connection, unable to redeem points"
    var no_internet_connection_add_point_txt: String = "No internet connection, unable to add points"

    var retry_txt: String = "Retry"

    var payment_in_process_txt: String = "Please wait payment in process... Once payment completed retry again"
    var payment_in_process_timeout_txt: String = "Timeout: Unable to reach the payment gateway. Please check your internet connection."


    /**
     * As a Kotlin object there is one instance per process. Every var here is shared, so a
     * reassignment, such as a call to engLan, changes the text for every later reader.
     */
    /**
     * These private properties can only be read or written from inside StringFile. The initial
     * values are what they hold until engLan runs. After engLan, its values replace them, even
     * where the two differ: waiter_app_delete_txt and enter_selling_price do not match their
     * initial text.
     */


    // Sets all texts to English.
    fun engLan() {
        // Each line is a plain overwrite, and only the three derived labels near the end read
        // other properties. Running engLan twice therefore leaves the same values as running it
        // once. Where a property is assigned more than once below, the last assignment decides the
        // text.
        no_internet_connection_redeeem_point_txt = "No internet connection, unable to redeem points"

        no_internet_connection_add_point_txt = "No internet connection, unable to add points"

        IOTNoCourtAvailableError = "No court available"

        IOTSelectSportError = "Please select a sport"

        IOTSelectDurationError = "Please select a duration"

        IOTSelectTimeError = "Please select a time"

        IOTAddCustomerError = "Please add or sign up customer to proceed the booking"

        order_number_txt = "Order No"

        Label_Printer_txt = "Label Printer"

        label_Printer_tag_number_txt = "Tag"

        UPDATE_ITEMS_LABEL_txt = "UPDATE"

        label_print_self_pick_up_title = "Self Pickup"

        label_print_delivery_in_title = "Delivery"

        reject_order_txt = "Reject Order"

        reject_order_msg = "This action cannot be undone. Do you want to proceed to reject this order?"

        out_of_delivery_area_txt = "Out of Delivery Area"

        no_rider_txt = "No Rider"

        out_of_stock_txt = "Out of Stock"

        remark_refund_via = "Remark Refund via"

        payment_status_paid_txt = "Payment status : Paid"

        payment_status_cod_txt = "Payment status : COD"

        rider_name_txt = "Rider name : "

        product_fullbill_promotion_txt = "Product/Full Bill Promotion"

        product_fullbill_discount_txt = "Product/Full Bill Discount"

        unsupported_refund_error = "Unsupported method payment refund"

        transaction_refund_exceed_error = "Refund amount transaction exceed then sales amount of the day"

        system_refund_limit_error = "The system refund time limit exceeded. Please contact Revenue Monster to process the refund manually"

        IotNewBooking = "New Booking"

        IotBookings = "Bookings"

        IotShop = "Shop"

        IOTManage = "Manage"

        IOTSports = "Sport"

        selectSportTxt = "Select Sport"

        IOTDate = "Date"

        IOTTime = "Time"

        selectTimeTxt = "Select Time"

        IOTDuration = "Duration"

        selectDurationTxt = "Select Duration"

        IOTAvailableCourt = "Available Court"

        IOTCourtAvailablity = "Court Availability"

        IOTBookingList = "Booking List"

        IOTStatus = "IoT Status"

        selectBySportTxt = "Select By Sport"

        IOT_no_device_available_txt = "No devices available"

        IOTMoreSetting = "More Setting"

        delivery_Address_txt = "Delivery Address : "

        delivery_setting_txt = "Delivery Setting"

        delivery_due_time = "Delivery Due Time(Minutes)"

        delivery_URL = "Delivery URL"

        delivery_pickup_orderlist_title = "Delivery | Pickup - Order List"

        active_order_delivery = "Active Order"

        refund_order_delivery = "Refund"

        delivery_txt = "Delivery"

        pickup_txt = "Pick Up"

        // A single bare "@" at the end of the text, unlike the numbered markers used elsewhere.
        order_due_txt = "Due @"

        View_uppr_txt = "VIEW"

        order_filter_txt = "Filter By"

        order_filter_apply_txt = "Apply"

        dilivery_order_display_size = "Display Size"

        dilivery_accept_order_msg_txt = "Order Accept and items send to kitchen successfully!"

        complete_uppr_txt = "COMPLETE"

        delivery_complete_order_txt = "Are you sure you want to complete this order?"

        minutes_txt = "Minutes"

        Valid_minutes_error_msg = "Please enter valid minutes"

        delivery_charge_uppr_txt = "DELIVERY FEES"

        delivery_fees_txt = "Delivery Fees"

        select_rider_error_txt = "Select any rider"

        total_delivery_summary_txt = "Total Delivery Summary"

        cod_delivery_summary_txt = "COD Delivery Summary"

        order_id_txt = "Order ID :"

        order_deliver_by_txt = "Order/Delivery by @"

        shift_not_allow_close_txt = "Unable to close until delivery/pickup completed"

        Debitcard_CHARGE_txt = "DEBIT CARD CHARGE"

        debitcard_CHARGE_txt_small = "Debit Card Charge"

        payment_terminal_txt = "Payment Terminal"

        credit_debit_card_default_txt = "Default Credit/Debit Card Payment Method (offline mode)"

        backendCCCharge = "Default Credit Card Charge (Surcharge)"

        ogfRewardTerminalTxt = "OGF Reward Terminal"

        OGFRewardTitle = "Please input port number and terminal id"

        terminalIp = "Terminal IP"

        portNumber = "Port Number"

        item_promotion_txt = "Item Promotion"

        promotion_txt = "Promotion"

        enable_cds_notification_txt = "Enable CDS Notification"

        terminal_notification_list = "Terminals"

        tillPaymentTerminalID = "Please input Till payment terminal id"

        tillWaitForCompletePaymentProcess = "Please wait for complete payment process"

        till_terminal_txt = "Till Payment Terminal"

        surcharge_txt = "SURCHARGE"

        surcharge_txt_small = "Surcharge"

        none_txt = "None"

        Orders_Surcharge_not_Sync_txt = "Orders Surcharge Data not Sync.please try later"

        restart_app_msg = "You'll need to restart app after changing the language"

        reservation_txt = "Reservation"

        reservation_setting_txt = "Reservation Setting"

        pre_table_lock_txt = "Reservation Table Lock"

        table_availability_txt = "Table Availability"

        reservation_id_txt = "Reservation ID"

        no_of_pax_txt = "No of Pax"

        fb_reservation_tb_setting_txt = "F&B Reservation(Table Booking)"

        reservation_details_txt = "Reservation Details"

        customer_different_appointment_msg = "Unable to add appointment from different customer"

        appointment_different_msg = "Unable to add mutiple appointment"

        appointment_txt = "Appointment"

        add_appointment_txt = "Add Appointment"

        show_price_product_txt = "Show Price in Product"

        allow_camera_permission = "Please allow camera permission for scan"

        allow_storage_permission = "Please allow storage permission"

        erp_integration_setting_txt = "ERP Integration Setting"

        address_txt = "Address : "

        taxId = "Tax ID"

        branchCode = "Branch Code"

        taxInvoice = "Tax invoice"

        Please_enter_tax_id = "Please enter tax id"

        cancel_item_reason_incorrect_item = "Incorrect item"

        cancel_item_reason_incorrect_variants = "Incorrect variants"

        cancel_item_reason_incorrect_payment_type = "Incorrect payment type"

        cancel_item_reason_incorrect_quantity = "Incorrect Quantity"

        cancel_item_reason_other = "Other"

        ipay88_terminal_id_input_txt = "Please input ipay88 terminal IP address"

        // The voucher texts from here to add_voucher_txt are assigned again near the end of
        // engLan. The later assignments are the ones that remain, so edit those.
        voucher_txt = "Voucher"

        discount_voucher_txt = "Discount Voucher"

        item_redeem_voucher_txt = "Item Redeem Voucher"

        Please_enter_voucher_code_txt = "Please enter Voucher code"

        voucher_already_add_txt = "Voucher already added"

        remove_voucher_alert_msg_txt = "Are you sure you want to remove voucher ?"

        voucher_removed_txt = "Voucher removed"

        voucher_not_found_txt = "Voucher not found"

        voucher_already_used_by_customer_txt = "Voucher already used by customer."

        voucher_not_claim_by_customer_txt = "Voucher not claim by customer."

        scan_barcode_txt = "Scan Barcode"

        voucher_amount_txt = "VOUCHER AMOUNT"

        merchant_voucher_txt = "Merchant Voucher"

        custom_voucher_txt = "Customer Voucher"

        claim_txt = "Claim"

        // Overwritten by a later assignment near the end of engLan, so a change made only here
        // never reaches the screen.
        discount_voucher_error_alert_title_txt = "Voucher amount @@ more then order amount %%"

        voucher_code_txt = "Voucher code"

        add_voucher_txt = "Add Voucher"

        marge_table_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled."

        marge_order_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled. Do you still wish to proceed with merging the order?"

        payment_scan_qr_pay = "Scan QR for pay"

        print_payment_qr_promptypay = "Print PromptPay QR in guest check"

        payment_complete_confirmation = "Are you sure payment completed?"

        update_payment_status = "Update Payment Status"

        payment_cash = "Cash"

        payment_credit_card = "Credit Card"

        payment_debit_card = "Debit Card"

        payment_custom_e_wallet = "Custom E-Wallet"

        payment_credit_card_charge = "CREDIT CARD CHARGE"

        payment_mobile_e_wallet = "Mobile E-Wallet"

        SST_registered_txt = "SST registered"

        mall_name_txt = "Mall Name:"

        auto_execution_time_interval_txt = "Auto-Execution Time Interval(Minutes):"

        one_galleFaceMall = "One Galle Face Mall"

        lk_server_url_txt = "URL:"

        lk_merchant_id = "MERCHANT ID:"

        lk_secret_key = "SECRET CODE:"

        lk_app_code = "APP CODE:"

        lk_property_code = "PROPERTY CODE:"

        lk_pos_code = "POS CODE:"

        server_url_error_msg = "Please enter Server Url"

        merchaant_id_error_msg = "Please enter Merchant id"

        secret_id_error_msg = "Please enter Secret Code"

        app_code_error_msg = "Please enter App Code"

        property_code_error_msg = "Please enter property Code"

        pos_code_error_msg = "Please enter POS Code"

        rm_terminal_id_input_txt = "Please input RM terminal id"

        rm_terminal_txt = "RM Terminal"

        receipt_sent_to_txt = "Receipt sent to"

        enterEmail = "Enter email"

        // Ends with a space. "then" and "points." below carry no surrounding spaces, so anything
        // that joins these three pieces must add its own separators between them.
        enter_point_equal_or_less = "Please enter points equal or less "

        then = "then"

        points = "points."

        loyalty_history_txt = "Loyalty History"

        loyalty_txt = "Loyalty"

        loyalty_qr_txt = "Loyalty QR"

        loyalty_qrcode_txt = "Loyalty QR Code"

        customer_not_found_txt = "Customer not found, need to sync customer first?"

        cds_txt = "Customer Display"

        choose_kds_type = "Choose KDS Type"

        // kds_app_delete_txt aside, the texts in this group are assigned again further down in
        // engLan. The last assignment of each is the one kept.
        kds_app_delete_txt = "Are your sure you want to delete this kitchen display?"

        scan_kds_title = "Scan Kitchen Display"

        scan_cds_title = "Scan Customer Display"

        Table_Locked_or_Unlock = "Table Locked or Unlock"

        show_product_imagesub_device_txt = "Show Product Image (Sub-Device)"

        show_product_imagemaster_device_txt = "Show Product Image (Master-Device)"

        show_product_image_txt = "Show Product Image"

        pay_in_sucess = "Pay In successfully"

        pay_out_sucess = "Pay Out successfully"

        Reprint_txt = "Reprint"

        no_cds_extra_msg = "To add a customer display, press the \"Add Customer Display\" button"

        no_cds_msg = "You have no customer display yet"

        customer_display_system_title = "Customer Display System"

        no_kds_msg = "You have no kitchen display yet"

        no_kds_extra_msg = "To add a kitchen display, press the \"Add Kitchen Display\" button"

        add_cds_title = "Add Customer Display"

        yellowColor = "Yellow"

        redColor = "Red"

        purpleColor = "Purple"

        greenColor = "Green"

        blueColor = "Blue"

        self_ordering_kiosk_title = "Self Ordering Kiosk"

        add_self_ordering_kiosk_title = "Add Self Ordering Kiosk"

        deviceName = "device name"

        ipAddress = "IP address"

        device_title = "Please input device name and IP address"

        kiosk_app_delete_txt = "Are your sure you want to delete this KIOSK device?"

        kiosk_direct_send_to_kitchen_txt = "Direct send to kitchen"

        kiosk_payatcounter_txt = "Pay at counter"

        please_enter_ip_address_txt = "Please enter ip address"

        Please_input_valid_device_name_txt = "Please input valid device name"

        Please_input_valid_ip_address_txt = "Please input valid ip address"

        Kiosk_already_added_txt = "Kiosk already added"

        follow_master_printer_setting_txt = "Follow Master Printer Setting"

        CLOSED_AT_txt = "CLOSED AT"

        // Several of these kitchen and customer display titles are set once before and once after
        // this point. Only the last assignment counts.
        kitchen_display_system_title = "Kitchen Display System"

        customer_display_system_title = "Customer Display System"

        share_db_txt = "Share DB"

        no_kds_msg = "You have no kitchen display yet"

        no_kds_extra_msg = "To add a kitchen display, press the \"Add Kitchen Display\" button"

        add_kds_title = "Add Kitchen Display"

        scan_kds_title = "Scan Kitchen Display"

        no_cds_msg = "You have no customer display yet"

        no_cds_extra_msg = "To add a customer display, press the \"Add Customer Display\" button"

        add_cds_title = "Add Customer Display"

        scan_cds_title = "Scan Customer Display"

        preparing_txt = "Preparing"

        ready_txt = "Ready"

        time_for_auto_disappear = "Time for order auto disappear"

        auto_send_order_payment_txt = "Auto send order after pay"

        Print_Daily_Shift_Report_txt = "Print Daily Shift Report"

        force_sync_txt = "It's seems like you have not synced your data. Please sync data now"

        // The @, $ and & characters are literal slot markers, and each string in this group uses
        // each one once. A translation must keep all three, unchanged and unrepeated, so any
        // replacement of a marker still finds exactly one place. Example: 5 for @ and 7 for &
        // gives "Table 5 change to table 7".
        tableXChangeTableY = "Table @ change to table &"

        // Example: @ as 5, $ as 12 and & as 7 gives "Table 5(order 12) changed to table 7". There
        // is no space before the parenthesis as written.
        tableXOrderChangeTableY = "Table @(order $) changed to table &"

        // Ends with a trailing space, unlike the two lines above.
        tableXTagNoChangeTableY = "Table @ ($) changed to table & "

        allow_dual_screen = "Allow Dual Screen"

        // Third assignment of kitchen_display_system_title. This one is final and matches the text
        // of the earlier two.
        kitchen_display_system_title = "Kitchen Display System"

        add_kds_title = "Add Kitchen Display"

        share_db_txt = "Share DB"

        open_time_txt = "Open Time"

        close_time_txt = "Close Time"

        all_branch = "All Branch"

        staff_txt = "Staff"

        // Assigned again a few lines below with the same text.
        your_order_number_txt = "Your order number is"

        others_payment_txt = "Other Payments"

        force_close_txt = "Force Close"

        shift_close_force_err_msg_txt = "Unable to close shift when there is order.Do you want to force clear all orders or keep current order to next shift?"

        kds_table_order_ready_txt = "Table @ order ready"

        kds_table_order_ready_for_pickup_txt = "Table @ Order Ready for Pickup/Take away"

        kds_queue_order_ready_txt = "Queue No. @ order ready"

        kds_queue_order_ready_for_pickup_txt = "Queue No. @ Order Ready for Pickup/Take away"

        kds_tag_order_ready_txt = "Tag No. @ order ready"

        kds_tag_order_ready_for_pickup_txt = "Tag No. @ Order Ready for Pickup/Take away"

        order_not_editable_txt = "you cannot modify order, because order is already ready or takeaway/pickup"

        tag_number_txt = "Tag Number"

        Please_enter_tag_number_txt = "Please enter Tag Number"

        // Repeats your_order_number_txt. This later line is the one that takes effect.
        your_order_number_txt = "Your order number is"

        order_by_txt = "Order by @"

        // "7 days" is literal in these three labels. A different reporting period needs the text
        // changed here too.
        last_days_expenses = "Last 7 days expenses"

        last_days_average_expenses_value = "Last 7 days average expenses"

        last_days_transaction = "Last 7 days transaction"

        // Assigned again further down with identical text, and that later line is the one kept.
        marg_tb_alert_msg_txt = "Do you wish to merge both of the table into single order?"

        item_not_found_txt = "Item not found"

        auto_close_table_After_order_sent = "Auto close table after order sent"

        direct_add_cart_txt = "Direct Add Cart"

        promotion_discount_txt = "PROMOTION DISCOUNT"

        ipay88_terminal_txt = "Ipay88 Terminal"

        card_txt = "Card"

        e_wallet_txt = "E-wallet"

        card_payment_txt = "CARD PAYMENT"

        domain_error_msg = "You Domain name may be wrong"

        qr_menu_txt = "QR Menu"

        qr_code_type_txt = "QR Code Type"

        fixed_txt = "fixed"

        dynamic_txt = "dynamic"

        mall_integration_setting_txt = "Mall Integration Setting"

        server_ip_txt = "Server IP:"

        auto_execution_time_txt = "Auto-Execution Time:"

        unit_number_txt = "Unit Number:"

        machine_Id = "Machine Id:"

        shop_name = "Shop Name:"

        century_sq_mall_txt = "Frasers Pos Integration"

        pos_integration_txt = "Mall Integration"

        server_ip_error_msg = "Please enter Server IP"

        password_error_msg = "Please enter Password"

        username_error_msg = "Please enter Username"

        auto_execustion_time_error_msg = "Please enter Auto-Execution Time"

        unit_number_error_msg = "Please enter Unit Number"

        machine_Id_error_msg = "Please enter Machine Id"

        shop_name_error_msg = "Please enter Shop Name"

        upload_txt = "Upload"

        file_upload_to_sever_txt = "File upload to sever"

        file_uploaded_successfully_txt = "file uploaded successfully"

        sever_connection_error_msg = "Sever not connected,please check Mall Settings"

        active_order = "Active Order"

        incomplete_order = "Incomplete Order"

        complete_order = "Complete Order"

        // Close_Order_txt is set again a little further on, and the later value stands.
        Close_Order_txt = "Close Order"

        service_charge_enable_msg_txt = "Are you sure you want to enable service charge?"

        service_charge_disable_msg_txt = "Are you sure you want to disable service charge?"

        // you_dont_have_msg_view_shift_txt is assigned again with the other permission messages,
        // and that later line decides the text.
        you_dont_have_msg_view_shift_txt = "you don't have right permission to view shift report"

        marg_tb_alert_msg_txt = "Do you wish to merge both of the table into single order?"

        take_away_charge_enable_msg_txt = "Are you sure you want to enable take away charge?"

        take_away_charge_disable_msg_txt = "Are you sure you want to disable take away charge?"

        generate_qr_menu_txt = "Generate QR Menu"

        view_qr_code_txt = "View QRCode"

        product_sold_out_not_Sync_txt = "ProductSoldOut Data not Sync.please try later"

        view_qrcode_txt = "View QRCode"

        get_qr_menu_data_txt = "Get QRMenu Data"

        take_away_charge_txt = "Take Away Charge"

        take_away_txt = "TAKE AWAY"

        dine_in_txt = "DINE-IN"

        total_refund_cannot_be_less_txt = "Total refund cannot be less than 0."

        promotion_discount_rep_txt = "Promotion Discount"

        express_checkout_txt = "Express Checkout"

        name_col_txt = "Name:"

        cost_col_txt = "Cost:"

        selling_price_txt = "Selling Price:"

        qty_col_txt = "Qty:"

        remark_txt = "Remark:"

        layout_txt = "Layout"

        sign_in = "SIGN IN"

        sign_out = "SIGN OUT"

        Close_Order_txt = "Close Order"

        waiter_app_register_error_msg = "Waiter app already registered."

        waiter_name_error_msg = "Please enter name"

        waiter_ip_error_msg = "Please enter waiter app ip address"

        waiter_validate_ip_error_msg = "Please enter valid waiter app ip address"

        // Differs from the initial value of waiter_app_delete_txt. After engLan runs, this text
        // replaces it.
        waiter_app_delete_txt = "are your sure you want to delete this waiter app?"

        waiter_app_txt = "Waiter App"

        waiter_app_ip_address_txt = "Waiter App IP Address:"

        scan_to_add_waiter_app_txr = "Scan to add Waiter app"

        please_enable_local_sever = "Please enable Local Sever"

        QRCode_Scan_txt = "QR Code Scan"

        Change_Size_txt = "Change Size"

        Large_txt = "Large"

        Medium_txt = "Medium"

        Small_txt = "Small"

        List_txt = "List"

        cancel_txt = "Cancel"

        Fail_to_Open_Port_txt = "Fail to Open Port"

        Printer_Error_txt = "Printer Error"

        Printer_is_offline_Begin_txt = "Printer is offline (BeginCheckedBlock)"

        Write_port_timed_out_txt = "Write port timed out"

        Printer_is_offline_End_txt = "Printer is offline (EndCheckedBlock)"

        Send_Commands_txt = "Send Commands"

        Success_txt = "Success"

        Read_port_timed_out_txt = "Read port timed out"

        Fail_to_Disconnect_txt = "Fail to Disconnect"

        Note_Portable_Printers_is_not_supported_txt = "Note. Portable Printers is not supported."

        Can_not_receive_information_txt = "Can not receive information"

        Can_not_receive_tag_txt = "Can not receive tag"

        Product_Serial_Number_txt = "Product Serial Number"

        MAC_Address_Not_Exist_txt = "MAC Address Not Exist"

        error_txt_small = "error"

        No_WiFi_Available_txt = "No WiFi Available"

        Ping_Timeout_txt = "Ping Timeout"

        NA_txt = "N/A"

        errSecDuplicateItem_txt = "Item with key '@1' for service '@2' already exists in the keychain."

        errSecItemNotFound_txt = "Item with key '@1' for service '@2' could not be found in the keychain."

        errSecInteractionNotAllowed_txt = "Interaction with key '@1' for service '@2' was not allowed. It is possible that the item is only accessible when the device is unlocked and this query is happening when the app is in the background. Double-check your item permissions."

        close_shift_msg = "Please clear all the order before proceed to close shift"

        errKeychainSec_txt = "This is a undefined error. Check SecBase.h or Apple's iOS Developer Library for more information on this Keychain Services error code."

        Whoops_txt = "Whoops !"

        Slow_or_no_internet_connection_txt = "Slow or no internet connection.\n Please check your internet setting"

        Try_Again_txt = "Try Again"

        err_technical_issues_txt = "Sorry, we're having some technical issues."

        no_internet_connection_txt = "No internet connection !"

        // Same identifier text as the initial value above; the spelling must stay identical.
        notConnectedToInternet_txt = "notConnectedToInternet"

        otherError_txt = "otherError"

        Error_txt = "Error"

        Url_not_valid_txt = "Url not valid"

        Ok_txt = "Ok"

        no_data_available_txt = "No data available"

        // Ends with a period, unlike the initial value. This text is the one in force after
        // engLan.
        enter_selling_price = "Please enter selling price."

        please_enter_cost_txt = "Please enter cost"

        please_enter_qty_txt = "Please enter qty"

        customers_not_Sync_txt = "customers not Sync.please try later"

        Orders_not_Sync_txt = "Orders not Sync.please try later"

        Cancel_Orders_not_Sync_txt = "Cancel Orders not Sync.please try later"

        Checkin_out_not_Sync_txt = "Checkin/out not Sync.please try later"

        Shift_not_Sync_txt = "Shift not Sync.please try later"

        Shift_invoice_not_Sync_txt = "Shift invoice not Sync.please try later"

        Drawer_not_Sync_txt = "Drawer not Sync.please try later"

        Employee_Log_not_Sync_txt = "Employee Log not Sync.please try later"

        login_title_txt = "Login"

        login_Dis_txt = "Logged in"

        clear_title_txt = "Clear"

        clear_Dis_txt = "Clear all data"

        check_in_title_txt = "Check in"

        check_in_Dis_txt = "Check in"

        check_out_title_txt = "Check out"

        check_out_Dis_txt = "Check out"

        branch_title_txt = "Branch"

        branch_Dis_txt = "Branch selected"

        order_merge_succes_txt = "order merge successful!"

        shift_open_title_txt = "Shift open"

        // The @1 and @2 markers appear in both the open and close shift texts. Keep their order
        // consistent between the two.
        shift_open_Dis_txt = "Shift @1 open with @2"

        shift_close_title_txt = "Shift close"

        shift_close_Dis_txt = "Shift @1 close with @2"

        product_title_txt = "Product"

        product_add_Dis_txt = "add @1 with @2 qty and price @3 to cart"

        product_update_Dis_txt = "update @1 with @2 qty and price @3 to cart"

        product_delete_Dis_txt = "delete @1 with @2 qty and price @3 from cart"

        // Numbered markers here run from @1 to @4. A marker of @10 or higher would contain "@1",
        // so replacing "@1" first with a plain string replace would also alter it.
        product_add_with_variant_Dis_txt = "add @1 with @2 qty, price @3 and variants @4 to cart"

        product_update_with_variant_Dis_txt = "update @1 with @2 qty, price @3 and variants @4 to cart"

        product_update_disc_qty_Dis_txt = "update @1 with (@2) to cart"

        product_update_full_order_discount_Dis_txt = "update full order discount @1 and grand total @2 to cart"

        order_send_to_kitchen_title_txt = "Send"

        order_send_to_kitchen_Dis_txt = "Table @1 order @2 sent to kitchen"

        customer_title_txt = "Customer"

        customer_create_Dis_txt = "Customer @1 create with info (@2)"

        customer_update_Dis_txt = "Customer @1 update with info (@2)"

        customer_add_Dis_txt = "Customer @1 added to cart"

        customer_remove_Dis_txt = "Customer @1 removed from cart"

        cart_clear_title_txt = "Delete all items"

        cart_clear_Dis_txt = "Cart clear - @1"

        save_order_title_txt = "Save order"

        save_order_Dis_txt = "@1 order with @2 pax"

        open_order_title_txt = "Open order"

        open_order_Dis_txt = "@1 order with @2 pax"

        split_order_title_txt = "Split order"

        split_order_Dis_txt = "Split order - @1"

        invoice_title_txt = "Invoice"

        invoice_create_Dis_txt = "Create invoice with @1"

        invoice_cancel_Dis_txt = "Cancel invoice with @1"

        invoice_refund_Dis_txt = "Refund invoice with @1 from @2"

        refund_title_txt = "Refund"

        refund_update_Dis_txt = "update @1 with @2 qty and price @3 to refund"

        refund_delete_Dis_txt = "delete @1 with @2 qty and price @3 to refund"

        open_drawer_title_txt = "Open Cash Drawer"

        open_drawer_Dis_txt = "Open Drawer"

        online_receipt_txt = "Online Receipt"

        print_receipt_title_txt = "Print Receipt"

        print_receipt_Dis_txt = "Print Receipt"

        print_shift_report_Dis_txt = "Print Shift Report"

        print_daily_shift_report_Dis_txt = "Print Daily Shift Report"

        print_test_receipt_title_txt = "Print Test Receipt"

        print_test_receipt_Dis_txt = "Print Test Receipt"

        auto_sync_title_txt = "Auto sync"

        auto_sync_Dis_txt = "Auto sync @1"

        printer_title_txt = "Print Full Receipt"

        printer_remove_Dis_txt = "remove printer ip @1"

        printer_update_Dis_txt = "update printer ip @1 with @2"

        printer_add_Dis_txt = "add printer ip @1 with @2"

        please_select_atleast_one_item_txt = "Please select atleast one item"

        turn_on_txt = "Turn on"

        turn_off_txt = "Turn off"

        enable_txt = "Enable"

        disable_txt = "Disable"

        service_charge_title_txt = "Service Charge"

        service_charge_Dis_txt = "@1 service charge"

        table_title_txt = "Table"

        table_open_Dis_txt = "Open Table"

        table_close_Dis_txt = "Close Table"

        table_merge_Dis_txt = "Merge Table"

        table_assign_tag_no_Dis_txt = "Assign @1 to Table @2"

        assign_tag_no_txt = "Assign tag number @1"

        printer_select_Dis_txt = "Connected with Printer (@1)"

        print_product_detail_txt = "@1 with @2 qty, price @3"

        reprint_detail_Dis_txt = "Reprint(@1)"

        payment_title_txt = "Payment"

        // Three numbered markers appear, and @2 and @3 are separated only by a space.
        payment_method_Dis_txt = "Make payment with @1 - @2 @3"

        payment_method_split_Dis_txt = "Make payment @1 with @2"

        // Three markers: @1 leads, @2 follows "Amount", and @3 sits inside the parentheses.
        shift_report_Dis_txt = "@1 - Amount @2 with reason (@3)"

        settings_change_language_Dis_txt = "Change language to @1"

        settings_connection_with_SOK_Dis_txt = "Connection with SOK @1"

        settings_connection_with_KDS_Dis_txt = "Connection with KDS @1"

        settings_connection_with_CDS_Dis_txt = "Connection with CDS @1"

        settings_connection_with_Waiter_Dis_txt = "Connection with Waiter @1"

        settings_connection_with_sub_Dis_txt = "Connection with Sub device @1"

        Open_Shift_txt = "Open Shift"

        Close_Shift_txt = "Close Shift"

        Register_txt = "Register"

        Refresh_txt = "Refresh"

        Transaction_txt = "Transaction"

        Shift_Report_txt = "Shift Report"

        Sync_txt = "Sync"

        Track_Stock_txt = "Track Stock Inventory"

        Settings_txt = "Settings"

        Setting_title_txt = "Setting"

        Need_Help_txt = "Need Help?"

        Clock_Out_txt = "Clock Out"

        // Same text as the initial value, including the trailing space.
        version = "Version "

        Please_enter_email_txt = "Please enter email"

        Please_enter_password_txt = "Please enter password"

        Welcome_to_Zentator_txt = "Welcome to BIG POS"

        Email_Placeholder_txt = "Email"

        Password_txt = "Password"

        Active_Your_Device_txt = "Activate Your Device"

        done_txt = "DONE"

        Choose_Branch_txt = "Choose Branch"

        Pax_Placeholder = "Pax"

        Submit_txt = "SUBMIT"

        Please_enter_Pax_txt = "Please enter Pax"

        // The same text is also held by Please_enter_Pax_more_than. The two are separate
        // properties, so editing one leaves the other as it is.
        Please_enter_Pax_more_than_txt = "Please enter Pax more than 0"

        Please_enter_URL_txt = "Please enter URL"

        enter_valid_pincode = "Enter valid pincode"

        successfully_checked_out_txt = "You are successfully checked OUT"

        successfully_checked_in_txt = "You are successfully checked IN"

        pin_number_txt = "PIN Number"

        close_txt_small = "close"

        clear_txt = "Clear"

        // The "\n" splits the label over two lines. The same applies to the "Open" counterpart and
        // the thank-you footer.
        Sorry_we_CLOSED_txt = "Sorry,we're\nCLOSED"

        CLOSED_txt = "CLOSED"

        remove_customer_in_order_msg_txt = "Are you sure you want to remove customer from this order?"

        Remove_txt = "Remove"

        Add_Customer_txt = "Add Customer"

        Customer_remove_to_cart_txt = "Customer Removed"

        delete_order_msg_txt = "Are you sure you want to delete this order?"

        delete_txt = "Delete"

        shift_close_transactions_err_msg_txt = "Currently shift was closed,please open shift after you can see all transactions"

        shift_close_report_err_msg_txt = "Currently shift was closed,please open shift after you can see shift report"

        something_went_wrong_txt = "something went wrong"

        domain_name_wrong_txt = "Your Domain name may be wrong"

        delete_item_msg_txt = "Are you sure you want to delete this item?"

        SUBTOTAL_txt = "SUBTOTAL"

        DISCOUNT_txt = "DISCOUNT"

        TAX_txt = "TAX"

        GRANDTOTAL_txt = "GRANDTOTAL"

        SERVICE_CHARGE_txt = "SERVICE CHARGE"

        Creditcard_CHARGE_txt = "CREDIT CARD CHARGE"

        Creditcard_CHARGE_txt_small = "Credit Card Charge"

        Edit_txt = "Edit"

        Printer_connected_successfully_text = "Printer connected successfully"

        Printer_not_connected_to_network_txt = "Printer not connected to network"

        Pay_txt = "Pay"

        Send_txt = "Send"

        Name_txt = "Name"

        Qty_txt = "Qty"

        Amount_txt = "Amount"

        date_col_txt = "Date :"

        pax_col_txt = "Pax :"

        Terminal_Name_col_txt = "Terminal Name :"

        DELETED_ITEMS_txt = "DELETED ITEMS"

        UPDATE_ITEMS_txt = "UPDATE ITEMS"

        Note_col_txt = "Note :"

        ADD_txt = "ADD"

        Update_txt = "Update"

        SOLD_OUT_txt = "SOLD OUT"

        NOTES_AND_QUANTITY_txt = "NOTES AND QUANTITY"

        shift_close_cart_err_msg_txt = "Currently shift was closed,please open shift after you can add to cart."

        Please_select_table_txt = "Please select table"

        Update_Customer_txt = "Update Customer"

        First_Name_txt = "First Name"

        Last_Name_txt = "Last Name"

        Email_txt = "Email"

        Phone_txt = "Phone"

        Birth_Date_txt = "Birth Date"

        ID_txt = "ID"

        Address_Line_1_txt = "Address Line 1"

        Address_Line_2_txt = "Address Line 2"

        City_txt = "City"

        State_txt = "State"

        Country_txt = "Country"

        Postcode_txt = "Postcode"

        SAVE_txt = "SAVE"

        Save_txt = "Save"

        Please_enter_First_Name_txt = "Please enter First Name"

        Please_enter_Last_Name_txt = "Please enter Last Name"

        Please_enter_valid_email_txt = "Please enter valid email"

        Please_enter_Phone_txt = "Please enter Phone"

        Please_enter_valid_Phone = "Please enter valid Phone"

        Please_enter_Birth_Date = "Please Select Birth Date"

        Please_select_Country = "Please select Country"

        Email_and_Phone_number_already_msg_txt = "Email and Phone number already Exist with us please use different"

        Email_already_Exist_msg_txt = "Email already Exist with us please use different"

        Phone_already_Exist_msg_txt = "Phone number already Exist with us please use different"

        // The trailing space lets the amount follow directly after "is".
        Are_you_sure_the_amount_txt = "Are you sure the amount is "

        // Begins with two line breaks, so any text placed in front of it ends one blank line above
        // the note.
        open_order_err_msg_txt = "\n\nNote: Please check if you have any open order. If you do have open orders, we recommend you close them when they are completed"

        Confirm_txt = "Confirm"

        yes_txt = "Yes"

        no_txt = "No"

        Please_Enter_Valide_Amount_txt = "Please Enter Valid Amount"

        Current_Amount_txt = "Current Amount"

        Current_Qty_txt = "Current Qty"

        Opening_Amount_txt = "Opening Amount"

        Closing_Amount_txt = "Closing Amount"

        Pay_In_Amount_txt = "Pay In Amount"

        Pay_Out_Amount_txt = "Pay Out Amount"

        Amount_Due_txt = "Amount Due"

        Enter_txt = "Enter"

        Manual_Return_txt = "Manual Return"

        Pre_Order_txt = "Pre-Order"

        Split_Order_txt = "Split Order"

        Open_Table_txt = "Open Table"

        Save_Order_txt = "Save Order"

        Merge_Table_txt = "Merge Table"

        Close_Table_txt = "Close Table"

        open_order_txt = "Open Order"

        Search_Customer_Placeholder_txt = "Search Customer Name, Email, Phone or Member Id"

        Search_Customer_txt = "Search Customer"

        Add_New_txt = "Add New"

        Customer_added_to_cart_txt = "Customer Added"

        Full_Bill_Discount_txt = "Full Bill Discount"

        add_note_txt = "add note"

        Order_Name_txt = "Order Name"

        Number_of_Pax_txt = "Number of Pax"

        Please_enter_order_name_txt = "Please enter Order Name"

        Please_enter_Number_of_Pax_txt = "Please enter Number of Pax"

        // Duplicate text of Please_enter_Pax_more_than_txt under a different name. Change both to
        // keep them alike.
        Please_enter_Pax_more_than = "Please enter Pax more than 0"

        Date_txt = "Date"

        Exact_txt = "Exact"

        Aount_to_pay_txt = "Amount to Pay"

        paid_for_txt = "paid for"

        Remaining_txt = "Remaining"

        Refund_txt = "Refund"

        Cancel_Transaction_txt = "Cancel Transaction"

        Next_txt = "Next"

        REFUND_AMOUNT_txt = "REFUND AMOUNT"

        Warning_txt = "Warning"

        void_transaction_msg_txt = "This action cannot be undone.Do you want to void the transaction?"

        Choose_Reason_txt = "Choose Reason"

        // Padded with a space on each side; Canceled_txt is padded the same way. Trimming them
        // changes how they sit next to surrounding text.
        REFUNDED_txt = " REFUNDED "

        walk_in_Customer_txt = "Walk-in Customer"

        Processed_by_txt = "Processed by"

        Processed_from_txt = "Processed from"

        Processed_txt = "Processed"

        CHANGE_AMOUNT_txt = "CHANGE AMOUNT"

        Canceled_txt = " Cancel "

        INVOICE_col_txt = "INVOICE:"

        Invoice_Number_or_SN_txt = "Invoice Number or S/N"

        Invoice_Receipt_txt = "Invoice Receipt"

        Queue_No_txt = "Queue No"

        Contact_No_txt = "Contact No"

        Invoice_Date_col_txt = "Invoice Date :"

        invoice_No_col_txt = "Invoice No :"

        Name_col_txt_sapce = "Name :"

        ITEM_txt = "ITEM"

        QTY_txt = "QTY"

        PRICE_txt = "PRICE"

        AMT_txt = "AMT"

        TOTAL_QTY_txt = "TOTAL QTY"

        SUB_TOTAL_txt = "SUB TOTAL"

        thank_you_please_visit_us_again_txt = "THANK YOU\nPlease visit us again!"

        Choose_Printer_txt = "Choose Printer"

        Print_txt = "Print"

        printer_not_available_txt = "printer not available"

        Receipt_printer_not_available_txt = "Receipt printer not available"

        Contact_No_col_txt = "Contact No :"

        Queue_No_col_txt = "Queue No :"

        Remark_col_txt = "Remark :"

        receipt_tax_invoice_txt = "Receipt/Tax Invoice"

        // These receipt labels end in a space or a colon, and the values printed after them rely
        // on that.
        business_brn_txt = "Business BRN: "

        gst_vat_no_txt = "GST/VAT No: "

        abn_txt = "Business ABN : "

        au_phone_txt = "Phone :"

        TITLE_txt = "TITLE"

        VALUE_txt = "VALUE"

        Product_Information_txt = "Product Information"

        Store_Information_txt = "Store Information"

        Orders_txt = "Orders"

        Employee_Information_txt = "Employee Information"

        Data_Synchronize_txt = "Data Synchronize"

        Sync = "Sync"

        Please_enter_reason_txt = "Please enter reason"

        Enter_Reason_txt = "Enter Reason"

        Overview_txt = "Overview"

        Contact_txt = "Contact"

        OrderHistory = "Order History"

        Tages_txt = "Tages"

        Customer_Details_txt = "Customer Details"

        Invoice_No_dot_txt = "Invoice No."

        Total_Sales_txt = "Total Sales"

        Average_Sale_Value_txt = "Average Sale Value"

        Total_Transactions_txt = "Total Transactions"

        Last_Purchased_Date_txt = "Last Purchased Date"

        Joined_Date_txt = "Joined Date"

        days_txt = "days"

        As_A_Customer_txt = "As A Customer"

        No_Tag_txt = "No Tag"

        Yes_we_re_Open_txt = "Yes,we're\nOpen"

        OPENED_AT_txt = "OPENED AT"

        Please_close_table_txt = "Please close table"

        close_txt = "Close"

        Open_txt = "Open"

        Open_at_txt = "Open at"

        by_txt = "by"

        User_Name_txt = "User Name"

        Branch_Name_txt = "Branch Name"

        // "#" ends the label so a shift number can follow it.
        Shift_has_txt = "Shift #"

        Terminal_Name_txt = "Terminal Name"

        // Start_Date_txt and End_Date_txt both end in a space.
        Start_Date_txt = "Start Date "

        End_Date_txt = "End Date "

        Summary_txt = "Summary"

        Cash_Drawer_Summary_txt = "Cash Drawer Summary"

        Payments_Summary_txt = "Payments Summary"

        Total_Net_Sales_txt = "Total Net Sales"

        Transactions_txt = "Transactions"

        Average_Order_Value_txt = "Average Order Value"

        Gross_Sales_txt = "Gross Sales"

        Refunds_txt = "Refunds"

        Discount_txt = "Discount"

        Net_Sales_txt = "Net Sales"

        Rounding_txt = "Rounding"

        Tax_Service_Charge_txt = "Tax/Service Charge"

        Total_Tendere_txt = "Total Tendered"

        Cash_Sales_txt = "Cash Sales"

        Cash_Deposit_txt = "Cash Deposit"

        Cash_Refunds_txt = "Cash Refunds"

        Cash_Rounding_txt = "Cash Rounding"

        Pay_In_Out_txt = "Pay In/Out"

        Expected_Drawer_txt = "Expected Drawer"

        Cash_txt = "Cash"

        Credit_Card_txt = "Credit Card"

        Debit_Card_txt = "Debit Card"

        total_txt = "Total"

        Pay_In_txt = "Pay In"

        Pay_Out_txt = "Pay Out"

        Open_Cash_Drawer_txt = "Open Cash Drawer"

        Print_Shift_Report_txt = "Print Shift Report"

        Please_select_reason_txt = "Please select reason"

        Please_enter_amount_txt = "Please enter amount"

        In_txt = "In"

        Out_txt = "Out"

        successfully_txt = "successfully"

        Reason_txt = "Reason"

        Pay_In_col_txt = "Pay In:"

        Pay_Out_col_txt = "Pay Out:"

        subscription_expired_title_txt = "Your Subscription has Expired"

        subscription_expired_dis_txt = "Your Subscription has expired,please contact admin to re-activate your Subscription."

        subscription_expired_msg_txt = "Your subscription has expired,Please renew it"

        Check_For_Activation_txt = "Check For Activation"

        General_txt = "General"

        Printer_txt = "Printer"

        print_extra_margin_txt = "Print Extra Margin"

        split_payment_txt = "Split Payment"

        enable_tag_no_txt = "Enable Tag Number"

        info_txt = "Info"

        subscription_expiry_date_txt = "Subscription Expiry Date"

        app_version_txt = "App Version"

        version_txt = "Version"

        Search_Printer_txt = "Search Printer"

        Print_Test_Receipt_txt = "Print Test Receipt"

        Auto_Sync_After_Open_Shift_txt = "Auto Sync After Open Shift"

        Auto_Sync_After_Close_Shift_txt = "Auto Sync After Close Shift"

        Always_Print_Receipt_txt = "Always Print Receipt"

        Printer_Delete_msg_txt = "Are you sure you want to delete this printer?"

        Numbers_of_Copies_of_Receipt_txt = "Numbers of Copies of Receipt"

        print_variant_by_row_txt = "Print variant by Row in Order Sheet/Summary"

        Update_Printer_txt = "Update Printer"

        Star_Printer_txt = "Star Printer"

        Other_Printer_txt = "Other Printer"

        Epson_Printer_txt = "Epson Printer"

        Lan_Printer_txt = "Lan Printer"

        Lan_Bluetooth_Printer_txt = "Bluetooth Printer"

        BLE_Printer_txt = "BLE Printer"

        one_printer_msg_txt = "Please select at least one printer"

        Scan_txt = "Scan"

        Scan_Printer_txt = "Scan Printer"

        Choose_Printer_Type_txt = "Choose Printer Type"

        What_is_your_printer_txt = "What is your printer?"

        Please_enter_the_port_name_txt = "Please enter the port name."

        Fill_in_the_port_name_txt = "Fill in the port name."

        Please_enter_the_port_settings_txt = "Please enter the port settings."

        Update_Pax_txt = "Update Pax"

        new_Order_txt = "New Order"

        View_Order_txt = "View Order"

        Delete_Order_txt = "Delete Order"

        Order_txt = "Order"

        Orders_col_txt = "Orders:"

        Occupled_col_txt = "Occupied:"

        Vacant_col_txt = "Vacant:"

        table_txt = "Table"

        Please_select_table_for_merge_txt = "Please select table for merge"

        Change_Language_txt = "Change Language"

        Order_Summary_txt = "Order Summary"

        Change_Theme_txt = "Change Theme"

        subscription_pending_title_txt = "Your Subscription is pending"

        subscription_pending_dis_txt = "Your Subscription is pending. Please contact admin to activate your Subscription."

        subscription_pending_msg_txt = "Your subscription is pending,Please subscribe"

        This_is_Local_Server_txt = "This is Local Server"

        all_fields_mandatory_txt = "all fields mandatory"

        query_type_wrong_txt = "query type wrong"

        Join_Local_Server_txt = "Join Local Server"

        QR_Code_txt = "QR Code"

        Scan_QR_Code_txt = "Scan QR Code"

        try_ip_conncetion_txt = "Try to Connect"

        ip_address_txt = "IP Address"

        Type_IP_address_txt = "Type IP Address"

        severe_not_found_error = "Please try again,severe not found"

        severe_Connected_error = "server connected successfully"

        Change_Table_txt = "Change Table"

        shift_close_LocalSer_err_msg_txt = "Please close your shift and Sync data"

        Please_sync_your_data_txt = "Please sync your data"

        Sync_Now_txt = "Sync Now"

        Out_of_Stock_txt = "Out of Stock"

        Product_Name_txt = "Product Name"

        Available_Stock_txt = "Available Stock"

        Cart_Qty_txt = "Cart Qty"

        Please_disconnect_server_txt = "Please disconnect server"

        show_qrcode_in_receipt_txt = "Show QR code in receipt"

        show_Logo_in_receipt_txt = "Show Logo in receipt"

        table_unlock_txt = "Order Unlock"

        table_unloked_alert_msg_txt = "Are you sure you want unlock this order?"

        table_unloked_by_mother_ipad_msg_txt = "Order Unlocked by mother ipad"

        unlock_txt = "Unlock"

        table_not_found_txt = "this order not found,please try again"

        // A single numbered marker @1 closes the message.
        order_already_locked_txt = "order already locked by @1"

        you_dont_have_msg_transactions_txt = "you don't have right permission to view transactions"

        you_dont_have_msg_discount_txt = "you don't have right permission to give item discount"

        you_dont_have_msg_cancel_order_txt = "you don't have right permission to cancel order"

        you_dont_have_msg_refund_order_txt = "you don't have right permission to refund order"

        you_dont_have_msg_delete_cart_detail_txt = "you don't have right permission to delete cart detail"

        you_dont_have_msg_full_order_discount_txt = "you don't have right permission to give full order discount"

        you_dont_have_msg_delete_item_txt = "you don't have right permission to delete item"

        you_dont_have_msg_reprint_txt = "you don't have right permission to reprint"

        // The final assignment of this message in engLan.
        you_dont_have_msg_view_shift_txt = "you don't have right permission to view shift report"

        Customer_added_successfully_txt = "Customer added successfully"

        Items_sent_to_kitchen_successfully_txt = "Items sent to kitchen successfully"

        order_not_found = "Your order was revise by other terminal"

        variant_out_stock = "Variant Out Stock"

        product_out_stock = "Product Out Stock"

        // Assigned again after the merge messages, and the later line is kept.
        table_change_successful_txt = "table change successful!"

        Attendance_txt = "Attendance System"

        report_text = "Reports"

        attende_list = "Attendance Details"

        attende_go = "GO"

        attende_add_attendance = "Add Attendance"

        attende_time_title = "Time"

        attende_in_header_title = "In/Out"

        attende_in_title = "In"

        attende_out_title = "Out"

        attende_user_title = "User Name"

        attende_total_hours = "Total Hours"

        attende_to_date = "To Date"

        attende_from_date = "From Date"

        attende_user_name = "User Name"

        attende_add_title = "Enter Pin"

        attende_already_check_in = "You already IN"

        attende_already_check_out = "You already OUT"

        Unmerge_Table_txt = "Unmerge Table"

        Merge_Order_txt = "Merge Order"

        table_merge_succes_txt = "table merge successful!"

        // Final assignment of table_change_successful_txt.
        table_change_successful_txt = "table change successful!"

        membership_start_date_txt = "Membership Start Date"

        is_member_txt = "Is Member"

        please_select_membership_start_date_txt = "Please select membership start date"

        loyalty_points_txt = "Loyalty Points"

        loyalty_history_not_Sync_txt = "Loyalty History not Sync.please try later"

        redeem_txt = "Redeem"

        Please_enter_redeem_point_txt = "Please enter Redeem Point"

        Please_enter_redeem_point_more_than_txt = "Please enter  Redeem Point more than 0"

        total_points_avaible_txt = "Total Points available: "

        loyalty_points_upper_txt = "LOYALTY POINTS"

        loyalty_history = "Loyalty History"

        purchase_txt = "Purchase"

        return_txt = "Return"

        cancel_redeem_txt = "Cancel Redeem"

        return_redeem_txt = "Return Redeem"

        point_txt = "Points"

        actions_txt = "Actions"

        total_gain = "Total Gain"

        total_used = "Total Used"

        total_avaiable = "Total Available"

        amount_redeemed_upper_txt = "AMOUNT REDEEMED"

        amount_redeemed_txt = "Amount Redeemed"

        no_customer_selected_txt = "No customer selected"

        customer_is_not_a_member_txt = "Customer is not a member"

        customer_not_have_points_txt = "Customer do not have sufficient point for redemption"

        product_points = "PRODUCT POINTS"

        customer_product_limit_error_txt = "Product out of limit for Customer"

        Product_Discount_txt = "Product Discount"

        customer_product_var_limit_error_txt = "Product Variant out of limit for Customer"

        product_points_txt = "Product Points"

        return_product_points_txt = "Return Product Points"

        migration_txt = "Migration"

        please_wait_txt = "Please wait..."

        migration_failed_txt = "Migration Failed"

        migration_successFul = "Migration successful"

        app_version_not_match_txt = "You app version and mother ipad app version do not match."

        // Two markers, @1 and @2, one for each version mentioned in the text.
        app_ver_and_mother_ipad_app_ver = "You app version @1 and mother ipad version @2"

        Pair_txt = "Pair"

        pairing_code_txt = "Pairing Code"

        Please_enter_pairing_code_txt = "Please enter Pairing Code"

        processing_txt = "Transaction Pending"

        payment_successful_txt = "Transaction Succesful!"

        payment_failed_txt = "Transaction Failed"

        payment_failed_interface_txt = "Transaction Failed-Interface"

        payment_cancel_txt = "Transaction Cancelled"

        payment_delayed_txt = "Transaction Delayed"

        payment_Declined_txt = "Transaction Declined"

        alipay_txt = "Alipay"

        wechat_txt = "Wechat"

        open_new_order_error_msg = "Please sent current orders to kitchen before proceed to new order"

        pair_smartpay_terminal_txt = "Pair Smartpay Terminal"

        pair_now_txt = "Pair Now"

        OK_txt = "OK"

        payment_qrcode = "User Scan"

        scan_qrcode = "Merchant scan"

        please_pair_smartpay_device = "please pair with smartpay device. after you can make tranction"

        failed_txt = "Failed"

        check_status_txt = "Check Status"

        transaction_pending_msg = "Transaction is still pending"

        // The limit of 7 is part of the literal text only.
        note_pay88_tra_par_day_limit_txt = "Note : You can check status 7 time per day."

        ipay_paymenttype_not_available_txt = "Ipay payment type not available"

        fomo_paymenttype_not_available_txt = "FomoPay payment type not available"

        ipay88_refund_msg = "you need to refund amount from ipay88 admin panel"

        smartpay_refund_error_msg = "When you order place with Smartpay.Then you can refund with Smartpay"

        ipay88_refund_error_msg = "When you order place with ipay88.Then you can refund with ipay88"

        guest_check_txt = "GUEST CHECK"

        user_txt = "User"

        merchant_txt = "Merchant"

        scan_type_txt = "Scan Type"

        which_type_you_want_to_scan_txt = "Which type you want to scan"

        which_layout_do_you_prefer = "Which layout do you prefer?"

        you_dont_have_msg_open_shift_txt = "you don't have right permission to open shift"

        you_dont_have_msg_close_shift_txt = "you don't have right permission to close shift"

        // Kotlin turns "\\" into one backslash, so the displayed text reads "his\her".
        pin_detail_txt = "Please ask a manager to key in his\\her PIN for approval"

        category_txt = "Category"

        Enter_upper_cas_txt = "ENTER"

        Delete_uppper_cas_txt = "DELETE"

        rounding_upper_cas_txt = "ROUNDING"

        shift_close_table_err_msg_txt = "Currently shift was closed,please open shift after you can select table"

        shift_close_err_msg_txt = "Shift was closed. Open shift to continue"

        guest_check_normal_txt = "Guest Check"

        opening_points_txt = "Opening Points"

        closing_points_txt = "Closing Points"

        redeem_points_txt = "Redeem Points"

        deduct_points_txt = "Deduct Points"

        eran_points_txt = "Earn Points"

        // The length is a literal inside the text. Changing the actual password rule does not
        // update this message.
        password_validation_msg = "Password must be 6 characters"

        drawer_expert_and_actual_txt = "Drawer Expected/Actual"

        over_short_txt = "Over/Short"

        you_dont_have_msg_branch = "you don't have right permission to access this branch"

        auto_sync = "Auto Sync"

        guest_check_is_printed_msg = "Guest check is printed"

        please_try_after_some_time = "Data are syncing, please try again after sync completed."

        data_already_synced = "Data already synced"

        slayout_txt = "S Layout"

        blayout_txt = "B Layout"

        search_txt = "Search"

        Search_Track_Stock_Placeholder_txt = "Search"

        Search_Track_Stock_txt = "Track Stock Inventory"

        Temperature_txt = "Temperature"

        Size_txt = "Size"

        SKU_txt = "SKU"

        Price_After_Tax_txt = "Price After Tax"

        Branches_txt = "Branches"

        No_search_in_stock = "Please enter product name/sku to track stock inventory"

        Failed_message_stock = "Please try again"

        No_product_stock = "No Product Found"

        imin_weigth = "iMin Weight"

        allow_imin_weight = "Allow iMin Weight"

        remove_peel_txt = "Remove Peel"

        turn_zero_txt = "Turn Zero"

        zero_txt = "Zero"

        peel_txt = "Peel"

        change_txt = "Change"

        email_receipt_txt = "Email Receipt"

        printer_receipt_txt = "Print Receipt"

        total_paid_txt = "Total Paid"

        receipt_printed_txt = "Receipt printed"

        sst_no_txt = "SST No:"

        inclusive_tax_txt = "TAX INCLUSIVE"

        gurney_pos_integration_txt = "Gurney Mall"

        // The digit count is written into the text, so it does not follow any change to the real
        // check on the machine ID.
        machine_id_must_be_error_msg_txt = "Machine ID must be 7 digits"

        shif_keep_txt = "Keep"

        FTP_Logs_txt = "FTP Logs"

        status_txt = "Status"

        details_txt = "Details"

        title_txt = "Title"

        type_txt = "Type"

        auto_txt = "Auto"

        manually_txt = "Manually"

        terminal_access_validation = "You can not access this terminal"

        domain_name_require_validation = "Domain name required"

        terminal_access_trial_pack_validation = "You can not access more than one terminal in your trial pack"

        login_success_msg = "You are successfully logged in"

        incorrect_username_or_password_msg = "Incorrect username or password"

        grand_total_cash_txt = "GRANDTOTAL FOR CASH"

        grand_total_non_cash_txt = "GRANDTOTAL FOR NON CASH"

        // Refund and cancel labels are derived from the "Processed" labels.
        refunded_by_txt = "Processed by".replace("Processed","Refund")

        // Unlike refunded_by_txt above, which works on literals, this and the next two lines read
        // Processed_by_txt, Processed_from_txt, Processed_txt, cancel_txt and Refund_txt. Those
        // are all assigned earlier in this method, so these lines must stay after them, or they
        // pick up whatever the properties held before. With the English values, "Processed by"
        // becomes "Cancel by".
        cancel_by_txt = Processed_by_txt.replace(Processed_txt,cancel_txt)

        // Same derivation with Refund_txt: "Processed from" becomes "Refund from". String.replace
        // swaps every occurrence. If Processed_txt does not appear inside Processed_from_txt, the
        // result is Processed_from_txt unchanged, so both texts must share that word.
        refunded_from_txt = Processed_from_txt.replace(Processed_txt,Refund_txt)

        // "Processed from" becomes "Cancel from". It depends on cancel_txt keeping the value set
        // earlier in this method.
        cancel_from_txt = Processed_from_txt.replace(Processed_txt,cancel_txt)

        incorrect_item_txt = "Incorrect item"

        incorrect_variants_txt = "Incorrect variants"

        incorrect_payment_type_txt = "Incorrect payment type"

        incorrect_quantity_txt = "Incorrect quantity"

        other_txt = "Other"

        add_change_txt = "Add Change"

        routine_deposit_txt = "Routine Deposit"

        cash_withdrawal_txt = "Cash Withdrawal"

        buy_inventory_txt = "Buy Inventory"

        // The number in each property name belongs to the name only. The text holds no code, so
        // changing the wording does not touch the number.
        voucher_msg_code_2001 = "Customer or Voucher not found."

        voucher_msg_code_2002 = "Voucher claimed by customer."

        voucher_msg_code_2003 = "Voucher already used by customer."

        voucher_msg_code_2004 = "Voucher not claim by customer."

        // Repeats the earlier voucher assignments in this method. As the later copies, these
        // decide the final values.
        voucher_txt = "Voucher"

        voucher_code_txt = "Voucher code"

        discount_voucher_txt = "Discount Voucher"

        item_redeem_voucher_txt = "Item Redeem Voucher"

        Please_enter_voucher_code_txt = "Please enter Voucher code"

        voucher_already_add_txt = "Voucher already added"

        remove_voucher_alert_msg_txt = "Are you sure you want to remove voucher ?"

        voucher_removed_txt = "Voucher removed"

        voucher_not_found_txt = "Voucher not found"

        voucher_already_used_by_customer_txt = "Voucher already used by customer."

        voucher_not_claim_by_customer_txt = "Voucher not claim by customer."

        scan_barcode_txt = "Scan Barcode"

        voucher_amount_txt = "VOUCHER AMOUNT"

        merchant_voucher_txt = "Merchant Voucher"

        custom_voucher_txt = "Customer Voucher"

        claim_txt = "Claim"

        // This is the second assignment of discount_voucher_error_alert_title_txt in engLan, and
        // the text differs from the first ("than" here, "then" there). Because this line runs
        // last, its text is the one that remains. The @@ and %% markers are two characters each;
        // for example, 50.00 for @@ and 30.00 for %% reads "Voucher amount 50.00 more than order
        // amount 30.00".
        discount_voucher_error_alert_title_txt = "Voucher amount @@ more than order amount %%"
    }


    // UI strings of the app; each language method reassigns them with its translated text.

    /**
     * These are the English defaults. Being in the companion object, there is one copy per
     * process, so a language switch made through any instance changes them everywhere. They are
     * private, yet methods of StringFile can still reassign them.
     */


    // Switches all UI strings to Simplified Chinese.
    fun chineseSimplifiedLan(){

        // Fields are assigned in order, so a field assigned twice keeps the later value. A field
        // this method never assigns keeps whatever value it already had. Nothing here restores the
        // English defaults.
        no_internet_connection_redeeem_point_txt = "无网络连接，无法兑换积分"
        no_internet_connection_add_point_txt = "无网络连接，无法添加积分"
        IOTNoCourtAvailableError = "沒可用球场"
        IOTSelectSportError = "请选择一项运动"
        IOTSelectDurationError = "请选择持续时间"
        IOTSelectTimeError = "请选择时间"
        IOTAddCustomerError = "请添加或注册客户以继续预订"
        // The trailing space separates the order number appended after it.
        order_number_txt = "订单号 "
        Label_Printer_txt = "标签打印机"
        label_Printer_tag_number_txt = "标签"
        UPDATE_ITEMS_LABEL_txt = "UPDATE"
        label_print_self_pick_up_title = "自取"
        label_print_delivery_in_title = "交货"
        reject_order_txt = "拒绝订单"
        reject_order_msg = "此操作无法撤消。您想继续拒绝此订单吗？"
        out_of_delivery_area_txt = "超出派送范围"
        no_rider_txt = "没有骑手"
        out_of_stock_txt = "缺货"
        remark_refund_via = "备注退款方式"
        payment_status_paid_txt = "付款状态：已付款"
        payment_status_cod_txt = "付款状态：货到付款"
        rider_name_txt = "骑手姓名："
        product_fullbill_promotion_txt = "产品/账单促销"
        product_fullbill_discount_txt = "產品/账单折扣"
        unsupported_refund_error = "不支持方式付款退款"
        transaction_refund_exceed_error = "退款交易金额超过当日销售金额"
        system_refund_limit_error = "超过系统退款时限。请联系 Revenue Monster 手动处理退款"
        IotNewBooking = "新预订"
        IotBookings = "预订"
        IotShop = "店铺"
        IOTManage = "管理"
        IOTSports = "运动"
        selectSportTxt = "选择运动"
        IOTDate = "日期"
        IOTTime = "时间"
        selectTimeTxt = "选择时间"
        IOTDuration = "期间"
        selectDurationTxt = "选择持续时间"
        IOTAvailableCourt = "可用球场"
        IOTCourtAvailablity = "可用球场"
        IOTBookingList = "预订列表"
        IOTStatus = "物联网状态"
        selectBySportTxt = "按运动选择"
        IOT_no_device_available_txt = "没有可用的设备"
        IOTMoreSetting = "更多设置"
        delivery_Address_txt = "邮寄地址 : "
        delivery_setting_txt = "交货设置"
        delivery_due_time = "交货到期时间(分钟)"
        delivery_URL = "发送网址"
        delivery_pickup_orderlist_title = "交货|取货 - 订单列表"
        delivery_txt = "送货"
        pickup_txt = "捡起"
        // There is a single unnumbered @ marker here. The same single-marker form is used by
        // order_deliver_by_txt, order_by_txt and the kds_*_order_ready texts.
        order_due_txt = "到期的 @"
        View_uppr_txt = "看法"
        order_filter_txt = "过滤"
        order_filter_apply_txt = "申请"
        dilivery_order_display_size = "显示屏尺寸"
        dilivery_accept_order_msg_txt = "订单接受，物品成功发送到厨房！"
        complete_uppr_txt = "完全的"
        delivery_complete_order_txt = "您确定要完成此订单吗？"
        active_order_delivery = "有效订单"
        refund_order_delivery = "退款"
        minutes_txt = "分钟"
        Valid_minutes_error_msg = "请输入有效的分钟数"
        delivery_charge_uppr_txt = "送货费"
        delivery_fees_txt = "运费"
        select_rider_error_txt = "选择任何骑手"
        total_delivery_summary_txt = "总交付摘要"
        cod_delivery_summary_txt = "货到付款摘要"
        order_id_txt = "订单号 :"
        order_deliver_by_txt = "订购/送货 @"
        shift_not_allow_close_txt = "在送货/提货完成之前无法关闭"
        // Chinese has no letter case, so the _small variant gets the same text as the other field.
        // The same holds for surcharge_txt_small.
        Debitcard_CHARGE_txt = "借记卡收费"
        debitcard_CHARGE_txt_small = "借记卡收费"
        payment_terminal_txt = "支付终端"
        credit_debit_card_default_txt = "默认信用卡/借记卡付款方式（离线模式）"
        backendCCCharge = "默认信用卡费用（附加费）"
        ogfRewardTerminalTxt = "OGF奖励终端"
        OGFRewardTitle = "请输入端口号和终端IP"
        terminalIp = "终端IP"
        portNumber = "端口号"
        item_promotion_txt = "商品促销"
        promotion_txt = "晋升"
        enable_cds_notification_txt = "启用 CDS 通知"
        terminal_notification_list = "终端"
        tillPaymentTerminalID = "请输入Till支付终端ID"
        tillWaitForCompletePaymentProcess = "请等待付款流程完成"
        till_terminal_txt = "Till支付终端"
        surcharge_txt = "附加费"
        surcharge_txt_small = "附加费"
        none_txt = "无"
        Orders_Surcharge_not_Sync_txt = "订单附加费数据未同步，请稍后再试"
        restart_app_msg = "更改语言后您需要重新启动应用程序"

        reservation_txt = "预订"
        reservation_setting_txt = "预订设定"
        pre_table_lock_txt = "预订保留时间"
        table_availability_txt = "餐桌供应情况"
        reservation_id_txt = "预订编号"
        no_of_pax_txt = "人数"

        fb_reservation_tb_setting_txt = "F&B 预订（订桌）"
        reservation_details_txt = "预订详情"

        customer_different_appointment_msg = "无法添加来自不同客户的预约"
        appointment_different_msg = "无法添加多个预约"
        appointment_txt = "预约"
        add_appointment_txt = "添加预约"

        show_price_product_txt = "显示产品价格"
        allow_camera_permission = "请允许相机扫描权限"
        allow_storage_permission = "请允许存储权限"
        erp_integration_setting_txt = "ERP集成设置"
        address_txt = "地址 : "

        taxId = "税号"
        branchCode = "分行代码"
        taxInvoice = "税务发票"
        Please_enter_tax_id = "请填写税号"

        cancel_item_reason_incorrect_item = "不正确的物品"
        cancel_item_reason_incorrect_variants = "错误的变体"
        cancel_item_reason_incorrect_payment_type = "支付类型不正确"
        cancel_item_reason_incorrect_quantity = "数量不正确"
        cancel_item_reason_other = "其他"

        ipay88_terminal_id_input_txt = "请输入ipay88终端IP地址"

        /// voucher
        voucher_txt = "优惠券"
        discount_voucher_txt = "折扣券"
        item_redeem_voucher_txt = "物品兑换券"
        voucher_code_txt = "优惠券"
        Please_enter_voucher_code_txt = "请输入优惠券代码"
        voucher_already_add_txt = "优惠券已添加。"
        remove_voucher_alert_msg_txt = "您确定要删除优惠券吗？"
        voucher_removed_txt = "优惠券已移除"
        voucher_not_found_txt = "未找到优惠券"
        voucher_already_used_by_customer_txt = "优惠券已被客户使用。"
        voucher_not_claim_by_customer_txt = "优惠券未由客户领取。"
        scan_barcode_txt = "扫描条形码"
        voucher_amount_txt = "优惠券金额"
        merchant_voucher_txt = "商户优惠券"
        custom_voucher_txt = "客户优惠券"
        claim_txt = "声明"
        // @@ and %% are two different markers, so each can be replaced on its own without touching
        // the other. A translation has to keep both.
        discount_voucher_error_alert_title_txt = "优惠券金额 @@ 大于订单金额 %%"
        add_voucher_txt = "添加优惠券"

        marge_table_promotion_msg_txt = "警告：若订单正在促销，在促销期外合并，则促销活动将被取消。"
        marge_order_promotion_msg_txt = "警告：若订单正在促销，在促销期外合并，则促销活动将被取消。 您仍然希望继续合并订单吗？"

        payment_scan_qr_pay = "扫码支付"
        print_payment_qr_promptypay = "在客人支票中以 QR 码打印 PromptPay"
        payment_complete_confirmation = "你确定付款完成了吗？"
        update_payment_status = "更新付款状态"
        payment_cash = "现金"
        payment_credit_card = "信用卡"
        payment_debit_card = "借记卡"
        payment_custom_e_wallet = "定制电子钱包"
        payment_credit_card_charge = "信用卡收费"
        payment_mobile_e_wallet = "手机电子钱包"
        SST_registered_txt = "SST注册"
        mall_name_txt = "商城名称"
        auto_execution_time_interval_txt = "自动执行时间间隔(分钟):"
        one_galleFaceMall = "One Galle Face Mall"
        lk_server_url_txt = "網址："
        lk_merchant_id = "商家编号："
        lk_secret_key = "密码："
        lk_app_code = "应用代码："
        lk_property_code = "财产代码："
        lk_pos_code = "邮政编码："

        server_url_error_msg = "请输入服务器链接"
        merchaant_id_error_msg = "请输入商户号"
        secret_id_error_msg = "请输入密码"
        app_code_error_msg = "请输入应用代码"
        property_code_error_msg = "请输入财产代码"
        pos_code_error_msg = "请输入邮政编码"

        rm_terminal_id_input_txt = "请输入 RM 终端编号"
        rm_terminal_txt = "RM终端"
        grand_total_cash_txt = "现金总计"
        grand_total_non_cash_txt = "非现金总计"
        staff_txt = "职员"
        receipt_sent_to_txt = "收据发送至"

        all_branch = "所有分支"
        open_time_txt = "开店时间"
        close_time_txt = "关店时间"

        allow_dual_screen = "允许双屏"
        // The trailing space separates a value appended right after this text.
        enter_point_equal_or_less = "请输入等于或小于的分数 "
        then = "然后"
        points = "点."

        loyalty_history_txt = "忠诚历史"
        loyalty_txt = "忠诚度"
        loyalty_qr_txt = "忠诚度二维码"
        loyalty_qrcode_txt = "会员二维码"
        customer_not_found_txt = "找不到客户，需要先同步客户吗？"

        // Several display-system strings set from here down are overwritten a few lines later.
        // Check for a later assignment of the same name before editing one.
        choose_kds_type = "选择 KDS 类型"
        kds_app_delete_txt = "你确定要删除这个厨房展示吗？"
        time_for_auto_disappear = "订单自动消失时间"
        scan_kds_title = "扫描厨房展示"
        scan_cds_title = "扫描客户展示"
        split_payment_txt = "分期付款"
        share_db_txt = "共享数据库"
        Table_Locked_or_Unlock = "封锁或解锁桌子"
        show_product_imagesub_device_txt = "显示产品图片（子设备）"
        show_product_imagemaster_device_txt = "显示产品图片（主设备）"
        show_product_image_txt = "显示产品图片"

        pay_in_sucess = "支付成功"
        pay_out_sucess = "成功提现"
        Reprint_txt = "重印"
        add_cds_title = "添加客户显示"
        no_cds_extra_msg = "要添加厨房展示，请按“添加客户展示”按钮："
        no_cds_msg = "您还没有客户展示"
        customer_display_system_title = "客户展示系统"

        kitchen_display_system_title = "厨房显示系统"
        add_kds_title = "添加厨房展示"
        no_kds_msg = "你还没有厨房陈列"
        no_kds_extra_msg = "要添加厨房显示，请按“添加厨房显示”按钮"

        yellowColor = "黄色的"
        redColor = "红色的"
        purpleColor = "紫色的"
        greenColor = "绿色的"
        blueColor = "蓝色的"

        please_enter_ip_address_txt = "请输入IP地址"
        self_ordering_kiosk_title = "自助点餐亭"
        add_self_ordering_kiosk_title = "添加自助订购亭"
        deviceName = "设备名称"
        ipAddress = "IP 地址"
        device_title = "请输入设备名称和IP地址"
        kiosk_app_delete_txt = "你确定要删除这个 KIOSK 设备吗？"
        Please_input_valid_device_name_txt = "请输入有效的设备名称"
        Please_input_valid_ip_address_txt = "请输入有效的IP地址"
        Kiosk_already_added_txt = "Kiosk 已经添加"
        follow_master_printer_setting_txt = "跟随主打印机设置"
        kiosk_payatcounter_txt = "柜台付款"
        kiosk_direct_send_to_kitchen_txt = "直接发送到厨房"
        CLOSED_AT_txt = "在关闭"
        // This block assigns a second time to fields set just above: split_payment_txt,
        // share_db_txt, the kitchen and customer display titles, and the add, scan and "no
        // display" messages. The values here are the ones that hold once the method returns.
        // split_payment_txt, for example, ends as "部分付款".
        split_payment_txt = "部分付款"
        kitchen_display_system_title = "厨房展示系统"
        customer_display_system_title = "客户展示系统"
        share_db_txt = "分享DB"
        no_kds_msg = "您还没有厨房展示系统"
        no_kds_extra_msg = "要添加厨房展示系统，请按“厨房展示系统”按钮"

        add_kds_title = "添加厨房展示系统"
        scan_kds_title = "扫描厨房展示系统"
        no_cds_msg = "您还没有客户展示系统"
        no_cds_extra_msg = "要添加客户展示系统，请按“添加客户展示系统”按钮"

        add_cds_title = "添加客户展示系统"
        scan_cds_title = "扫描客户展示系统"
        preparing_txt = "准备中"
        ready_txt = "准备好"

        force_sync_txt = "您好像还没有同步数据，请立即同步数据"
        auto_send_order_payment_txt = "付款后自动发送订单"

        Print_Daily_Shift_Report_txt = "打印每日总轮班报告"
        // Three different unnumbered markers (@, $, &) are used, so each can be replaced
        // independently. The two related strings below use the same markers, minus $ in
        // tableXChangeTableY.
        tableXOrderChangeTableY = "桌号 @（订单 $）换成桌号 &"
        tableXChangeTableY = "桌号 @ 换成桌号 &"
        tableXTagNoChangeTableY = "桌号 @（$）换成桌号 &"
        order_not_editable_txt = "此订单已准备好供自取/外送，不能更改"
        kds_table_order_ready_txt = "桌子 @ 的订单已备好"
        kds_table_order_ready_for_pickup_txt = "桌子 @ 的订单已准备好供自取/外送"
        kds_queue_order_ready_txt = "订单编号 @ 的订单已备好"
        kds_queue_order_ready_for_pickup_txt = "订单编号 @ 的订单已准备好供自取/外送"
        kds_tag_order_ready_txt = "标签号 @ 的订单已备好"
        kds_tag_order_ready_for_pickup_txt = "标签号 @ 的订单已准备好供自取/外送"
        tag_number_txt = "标签号"
        Please_enter_tag_number_txt = "请输入标签号"
        your_order_number_txt = "您的订单号是"
        order_by_txt = "由 @ 订购"
        last_days_expenses = "过去 7 天的费用"
        last_days_average_expenses_value = "过去 7 天平均费用"
        last_days_transaction = "最近 7 天交易"
        item_not_found_txt = "未找到产品"
        auto_close_table_After_order_sent = "订单发送后自动关闭桌子"
        direct_add_cart_txt = "产品直接添加到购物车"
        promotion_discount_txt = "促销折扣"

        ipay88_terminal_txt = "Ipay88 付款机"
        card_txt = "卡"
        e_wallet_txt = "电子钱包"
        card_payment_txt = "信用卡付款"
        domain_error_msg = "你的域名可能有误"

        qr_menu_txt = "二维码菜单"
        qr_code_type_txt = "二维码类型"
        fixed_txt = "固定"
        dynamic_txt = "随机"

        mall_integration_setting_txt = "商城设置"
        server_ip_txt = "服务器IP："
        auto_execution_time_txt = "自动执行时间："
        unit_number_txt = "单元号："
        machine_Id = "机器ID："
        shop_name = "店铺名称："

        century_sq_mall_txt = "星狮百货商城"

        server_ip_error_msg = "请输入服务器IP"
        password_error_msg = "请输入密码"
        username_error_msg = "请输入用户名"
        auto_execustion_time_error_msg = "请输入自动执行时间"
        unit_number_error_msg = "请输入单元号"
        machine_Id_error_msg = "请输入机器ID"
        shop_name_error_msg = "请输入店铺名称"
        pos_integration_txt = "商城整合"
        upload_txt = "上传"
        file_upload_to_sever_txt = "文件上传到服务器"
        file_uploaded_successfully_txt = "文件上传成功"
        sever_connection_error_msg = "服务器未连接，请检查商城设置"
        active_order = "有效订单"
        incomplete_order = "订单不完整"
        complete_order = "完成订单"
        Close_Order_txt = "关闭订单"
        service_charge_enable_msg_txt = "确定要启用服务费吗？"
        service_charge_disable_msg_txt = "确定要禁用服务费吗？"
        you_dont_have_msg_view_shift_txt = "您无权查看轮班报告"
        marg_tb_alert_msg_txt = "您是否想要合拼两张桌子为一个订单？"
        take_away_charge_enable_msg_txt = "您确定要启用外带吗？"
        take_away_charge_disable_msg_txt = "您确定要禁用外带吗？"
        generate_qr_menu_txt = "生成二维码菜单"
        view_qr_code_txt = "查看二维码"
        product_sold_out_not_Sync_txt = "产品售罄数据不同步。请稍后再试"
        view_qrcode_txt = "查看二维码"
        get_qr_menu_data_txt = "获取二维码菜单数据"
        take_away_charge_txt = "收费带走"
        take_away_txt = "外带"
        dine_in_txt = "堂食"
        total_refund_cannot_be_less_txt = "资金余额不能小于0。"
        promotion_discount_rep_txt = "促销折扣"
        express_checkout_txt = "快速结帐"
        name_col_txt = "名称："
        cost_col_txt = "成本："
        selling_price_txt = "售价："
        qty_col_txt = "数量："
        remark_txt = "备注："
        layout_txt = "布局"
        Change_Size_txt = "变更尺寸"
        Large_txt = "大"
        Medium_txt = "中"
        Small_txt = "小"
        slayout_txt = "S版面"
        blayout_txt = "B版面"
        search_txt = "搜索"
        waiter_app_register_error_msg = "服务员应用程序已注册"
        waiter_name_error_msg = "请输入名称"
        waiter_ip_error_msg = "请输入服务员应用ip地址"
        waiter_validate_ip_error_msg = "请输入有效的服务员应用 IP 地址"
        waiter_app_delete_txt = "您确定要删除此服务员应用吗？"
        waiter_app_txt = "服务员应用"
        waiter_app_ip_address_txt = "服务员应用 IP 地址"
        scan_to_add_waiter_app_txr = "扫描添加服务员应用"
        please_enable_local_sever = "请启用本地服务器"

        QRCode_Scan_txt = "二维码扫描"
        category_txt = "类别"
        Enter_upper_cas_txt = "输入"
        Delete_uppper_cas_txt = "删除"
        rounding_upper_cas_txt = "进位"
        shift_close_table_err_msg_txt = "当前班次已关闭，请选择表格后再打开班次"
        shift_close_err_msg_txt = "目前已关闭班次，请打开班次"
        close_shift_msg = "请先清除所有订单，然后再进行平仓"
        sign_in = "登入"
        sign_out = "登出"
        List_txt = "列表"
        cancel_txt = "取消"
        Fail_to_Open_Port_txt = "端口连接失败"
        Printer_Error_txt = "打印机错误"
        Printer_is_offline_Begin_txt = "打印机已关闭(检查阻碍开始)"
        Write_port_timed_out_txt = "写进端口超时"
        Printer_is_offline_End_txt = "打印机已关闭(检查阻碍完毕)"
        Send_Commands_txt = "发送指令"
        Success_txt = "成功"
        Read_port_timed_out_txt = "读取端口超时"
        Fail_to_Disconnect_txt = "连接失败"
        Note_Portable_Printers_is_not_supported_txt = "备注: 不支持此款打印机."
        Can_not_receive_information_txt = "资料接受失败"
        Can_not_receive_tag_txt = "标签接受失败"
        Product_Serial_Number_txt = "产品序列号"
        MAC_Address_Not_Exist_txt = "MAC地址不存在"
        // This gets the same text as Error_txt. The lowercase English variant has no separate
        // Chinese form.
        error_txt_small = "错误"
        No_WiFi_Available_txt = "没有可用网络"
        Ping_Timeout_txt = "ping已超时"
        NA_txt = "不适用"
        // This keeps @1 as the key and @2 as the service, matching the English default.
        errSecDuplicateItem_txt = "钥匙串中已存在带有钥匙“@1”的服务“@2”的项目。"
        errSecItemNotFound_txt = "在钥匙串中找不到服务为'@1'且钥匙为'@2'的物品"
        errSecInteractionNotAllowed_txt = "钥匙与服务的相互作用不被允许. 可能只有在设备解锁后才能访问该项目，并且当应用程序在后台时才发生此查询。 仔细检查您的项目权限"
        errKeychainSec_txt = "这是未定义错误. 请检查 SecBase.h 或 苹果IOS开发人员库，以获取有关此Keychain Services错误代码的更多信息"
        Whoops_txt = "whoops"
        Slow_or_no_internet_connection_txt = "没有互联网连接或网络速度慢. 请检查您的网络设置"
        Try_Again_txt = "请再尝试"
        err_technical_issues_txt = "抱歉, 有些技术问题."
        no_internet_connection_txt = "没有网络链接！"
        notConnectedToInternet_txt = "没有链接网络"
        otherError_txt = "其他错误"
        Error_txt = "错误"
        Url_not_valid_txt = "网址错误"
        Ok_txt = "ok"
        no_data_available_txt = "没有可用数据"
        enter_selling_price = "请输入价格。"
        please_enter_cost_txt = "请输入成本"
        please_enter_qty_txt = "请输入数量"
        customers_not_Sync_txt = "顾客资料还未上传, 请稍后再试."
        Orders_not_Sync_txt = "订单还未上传, 请稍后再试."
        Cancel_Orders_not_Sync_txt = "取消订单还未上传, 请稍后再试."
        Checkin_out_not_Sync_txt = "登入/出还未上传, 请稍后再试."
        Shift_not_Sync_txt = "班制还未上传, 请稍后再试."
        Shift_invoice_not_Sync_txt = "班制发单表还未上传, 请稍后再试."
        Drawer_not_Sync_txt = "现金收纳还未上传, 请稍后再试."
        Employee_Log_not_Sync_txt = "雇员log还未上传, 请稍后再试."

        login_title_txt = "登入"
        login_Dis_txt = "已登入·"
        clear_title_txt = "清除"
        clear_Dis_txt = "清除所有资料"
        check_in_title_txt = "登记"
        check_in_Dis_txt = "登记"
        check_out_title_txt = "退出t"
        check_out_Dis_txt = "退出"
        branch_title_txt = "分行"
        branch_Dis_txt = "已选择的分行"
        order_merge_succes_txt = "订单合并成功！"
        shift_open_title_txt = "开班"
        // @2 directly follows the Chinese text with no space. Whatever is substituted there is
        // joined onto the text.
        shift_open_Dis_txt = "以 @1 开班@2"
        shift_close_title_txt = "收班"
        shift_close_Dis_txt = "以 @1 收班@2"
        product_title_txt = "产品"
        // @1 through @3 must all stay. The variant forms below add a fourth token, @4.
        product_add_Dis_txt = "@1以@2数量和价格@3添加到购物车"
        product_update_Dis_txt = "@1更新为具有@2数量和价格@3的购物车"
        product_delete_Dis_txt = "@1删除到具有@2数量和价格@3的购物车"
        product_add_with_variant_Dis_txt = "@1以@2数量，价格@3和选项@4添加到购物车"
        product_update_with_variant_Dis_txt = "@1更新为具有@2数量，价格@3和选项@4的购物车"
        product_update_disc_qty_Dis_txt = "@1已以(@2)更新到购物车"
        product_update_full_order_discount_Dis_txt = "将订单折扣 @1 和总计 @2 更新到购物车"
        order_send_to_kitchen_title_txt = "发送"
        order_send_to_kitchen_Dis_txt = "桌 @1 订单 @2 已发去厨房"
        customer_title_txt = "顾客"
        customer_create_Dis_txt = "顾客 @1 使用信息 (@2) 创建"
        customer_update_Dis_txt = "顾客 @1 使用信息 (@2) 以更新"
        customer_add_Dis_txt = "顾客 @1 已添加进卡车"
        customer_remove_Dis_txt = "顾客 @1 已从卡车移除"
        cart_clear_title_txt = "删除所有项目"
        cart_clear_Dis_txt = "清除卡车 - @1"
        save_order_title_txt = "保存订单"
        save_order_Dis_txt = "@1 下单 @2 位"
        open_order_title_txt = "开订单"
        open_order_Dis_txt = "@1 下单 @2 位"
        split_order_title_txt = "分开订单"
        split_order_Dis_txt = "分开订单 - @1"
        invoice_title_txt = "单据"
        invoice_create_Dis_txt = "开单据 @1"
        invoice_cancel_Dis_txt = "取消单据 @1"
        // The English default reads "with @1 from @2", but here @1 and @2 are moved to the front
        // of the sentence. Substitution has to be by token, not by position.
        invoice_refund_Dis_txt = "@1从@2退款单据"
        refund_title_txt = "退款"
        refund_update_Dis_txt = "@1以数量@2和价钱@3更新退款"
        refund_delete_Dis_txt = "@1以数量@2和价钱@3取消退款"
        open_drawer_title_txt = "开始现金抽屉"
        open_drawer_Dis_txt = "开始现金收纳"
        online_receipt_txt = "网上收据"
        print_receipt_title_txt = "打印收据"
        print_receipt_Dis_txt = "打印收据"
        print_shift_report_Dis_txt = "打印班次报告"
        print_daily_shift_report_Dis_txt = "打印每日班次报告"
        print_test_receipt_title_txt = "打印测试收据"
        print_test_receipt_Dis_txt = "打印测试收据"
        auto_sync_title_txt = "自动同步"
        auto_sync_Dis_txt = "自动同步@1"
        printer_title_txt = "打印完整收据"
        printer_remove_Dis_txt = "移除打印IP @1"
        printer_update_Dis_txt = "@1以@2更新打印IP"
        printer_add_Dis_txt = "@1以@2增加打印IP"
        please_select_atleast_one_item_txt = "请为此订单选择至少一个选项"
        turn_on_txt = "打开"
        turn_off_txt = "关掉"
        enable_txt = "启用"
        disable_txt = "禁用"
        service_charge_title_txt = "服务费"
        service_charge_Dis_txt = "@1 服务费"
        table_title_txt = "桌"
        table_open_Dis_txt = "打开桌"
        table_close_Dis_txt = "关闭桌"
        table_merge_Dis_txt = "合并桌"
        table_assign_tag_no_Dis_txt = "将 @1 分配给桌 @2"
        assign_tag_no_txt = "分配标签号 @1"
        printer_select_Dis_txt = "已连接打印机 (@1)"
        print_product_detail_txt = "@1以@2数量，价格@3"
        reprint_detail_Dis_txt = "重印(@1)"
        payment_title_txt = "支付"
        // @1, @2 and @3 are separate tokens. Keep each exactly once so every substituted value
        // appears.
        payment_method_Dis_txt = "用@1付款 - @2 @3"
        // The tokens appear in a different order from payment_method_Dis_txt, with @2 before @1.
        // Callers must fill values by token text, not by position.
        payment_method_split_Dis_txt = "用 @2 支付 @1"
        shift_report_Dis_txt = "@1 - 金额 @2 及原因 (@3)"
        settings_change_language_Dis_txt = "将语言更改为 @1"
        settings_connection_with_SOK_Dis_txt = "连接 SOK @1"
        settings_connection_with_KDS_Dis_txt = "连接 KDS @1"
        settings_connection_with_CDS_Dis_txt = "连接 CDS @1"
        settings_connection_with_Waiter_Dis_txt = "连接 Waiter @1"
        settings_connection_with_sub_Dis_txt = "连接子设备 @1"

        Open_Shift_txt = "开班"
        Close_Shift_txt = "收班"
        Register_txt = "登记"
        Refresh_txt = "刷新"
        Transaction_txt = "交易"
        Shift_Report_txt = "轮班报告"
        Sync_txt = "同步"
        Track_Stock_txt = "跟踪库存"
        Settings_txt = "设置"
        Setting_title_txt = "设置"
        Need_Help_txt = "需要协助?"
        Clock_Out_txt = "退出"

        // The trailing space is kept so a value appended directly after this text stays separated.
        version = "版本 "

        Please_enter_email_txt = "请输入电邮"
        Please_enter_password_txt = "请输入密码"
        Welcome_to_Zentator_txt = "欢迎来到BIG POS"
        Email_Placeholder_txt = "电邮"
        Password_txt = "密码"

        Active_Your_Device_txt = "启动您的设备"
        done_txt = "完毕"
        Choose_Branch_txt = "选择分行"
        Pax_Placeholder = "人数"
        Submit_txt = "提交"
        Please_enter_Pax_txt = "请输入人数"
        Please_enter_Pax_more_than_txt = "请输入大过0的人数"
        Please_enter_URL_txt = "请输入有效网址"
        enter_valid_pincode = "输入有效代码"

        successfully_checked_out_txt = "您已成功登出"
        successfully_checked_in_txt = "您已成功登入"
        pin_number_txt = "代号号码"
        close_txt_small = "关闭"
        clear_txt = "清除"
        Sorry_we_CLOSED_txt = "抱歉, 已结束营业"
        CLOSED_txt = "关闭"
        remove_customer_in_order_msg_txt = "确认要在此订单删除此顾客?"
        Remove_txt = "移除"
        Add_Customer_txt = "增加客户"
        Customer_remove_to_cart_txt = "从卡车移除客户"
        delete_order_msg_txt = "确认删除此订单?"
        delete_txt = "删除"
        shift_close_transactions_err_msg_txt = "目前柜台已关闭，请开启柜台以检查所有交易"
        shift_close_report_err_msg_txt = "目前柜台以关闭，请开启柜台后可查看轮班报告"
        something_went_wrong_txt = "部分系统错误"
        domain_name_wrong_txt = "您的域名可能有误"
        delete_item_msg_txt = "确认删除此款项?"

        SUBTOTAL_txt = "小计"
        DISCOUNT_txt = "折扣"
        TAX_txt = "税"
        GRANDTOTAL_txt = "总结"
        SERVICE_CHARGE_txt = "服务税"
        Creditcard_CHARGE_txt = "信用卡费用"
        Creditcard_CHARGE_txt_small = "信用卡收费"
        Edit_txt = "编辑"

        Printer_connected_successfully_text = "打印机连接成功"
        Printer_not_connected_to_network_txt = "打印机连接失败"
        Pay_txt = "付款"
        Send_txt = "发送"
        Name_txt = "名字"
        Qty_txt = "数量"
        Amount_txt = "数额"
        date_col_txt = "日期 :"
        pax_col_txt = "位 :"
        Terminal_Name_col_txt = "终端口名称 :"
        DELETED_ITEMS_txt = "已删除选项"
        UPDATE_ITEMS_txt = "已更新选项"
        Note_col_txt = "备注 :"
        ADD_txt = "添加"
        Update_txt = "更新"
        SOLD_OUT_txt = "已出售"
        NOTES_AND_QUANTITY_txt = "备注和数量"
        shift_close_cart_err_msg_txt = "当前班制已关闭，请添加到购物车后再打开班制"
        Please_select_table_txt = "请选择桌子"
        Update_Customer_txt = "更新客户"
        First_Name_txt = "姓"
        Last_Name_txt = "名"
        Email_txt = "电邮"
        Phone_txt = "电话"
        Birth_Date_txt = "生日日期"
        ID_txt = "ID"
        Address_Line_1_txt = "住址1"
        Address_Line_2_txt = "住址2"
        City_txt = "城市"
        State_txt = "州属"
        Country_txt = "国家"
        Postcode_txt = "邮编"
        SAVE_txt = "保存"
        Save_txt = "保存"
        Please_enter_First_Name_txt = "请输入姓"
        Please_enter_Last_Name_txt = "请输入名"
        Please_enter_valid_email_txt = "请输入有效电邮"
        Please_enter_Phone_txt = "请输入电话号码"
        Please_enter_valid_Phone = "请输入有效电话号码"
        Please_enter_Birth_Date = "请选择生日日期"
        Please_select_Country = "请选择国家"
        Email_and_Phone_number_already_msg_txt = "电邮和电话号码已存在在系统,请使用别的电邮和电话号码"
        Email_already_Exist_msg_txt = "电邮已存在在系统,请使用别的电邮"
        Phone_already_Exist_msg_txt = "电话号码已存在在系统,请使用别的电话号码"
        Are_you_sure_the_amount_txt = "确认数额是"
        // The two leading line breaks put a blank line before this note wherever it follows other
        // text.
        open_order_err_msg_txt = "\n\n注意:请检查您是否有未结订单。如果您有未结订单，建议您在完成后才将其关闭."
        Confirm_txt = "确认"
        yes_txt = "是"
        no_txt = "否"
        Please_Enter_Valide_Amount_txt = "请输入有效数额"
        Current_Amount_txt = "现有数额"
        Current_Qty_txt = "现有数量"
        Opening_Amount_txt = "开账数额"
        Closing_Amount_txt = "关闭数额"
        Pay_In_Amount_txt = "付进数额"
        Pay_Out_Amount_txt = "付出数额"
        Amount_Due_txt = "应付数额"
        Enter_txt = "打入"
        Manual_Return_txt = "手动退货"
        Pre_Order_txt = "预前订单"
        Split_Order_txt = "分开订单"
        Open_Table_txt = "开桌子"
        Save_Order_txt = "保存订单"
        Merge_Table_txt = "合拼桌子"
        Close_Table_txt = "关桌子"
        open_order_txt = "开订单"
        Search_Customer_Placeholder_txt = "搜查顾客名字，电邮，电话号码和会员ID"
        Search_Customer_txt = "搜查顾客"

        Add_New_txt = "新添加"
        Customer_added_to_cart_txt = "已存入卡车的顾客"
        Full_Bill_Discount_txt = "完整账单折扣"
        add_note_txt = "添加备注"
        Order_Name_txt = "订单名字"
        Number_of_Pax_txt = "人数"
        Please_enter_order_name_txt = "请输入订单名字"
        Please_enter_Number_of_Pax_txt = "请输入人数"
        Please_enter_Pax_more_than = "请输入大过0的数字"
        Date_txt = "日期"
        Exact_txt = "完整额"
        Aount_to_pay_txt = "要付的数额"
        paid_for_txt = "付给"
        Remaining_txt = "剩余"
        Refund_txt = "退款"
        Cancel_Transaction_txt = "取消交易"
        Next_txt = "下一位"
        REFUND_AMOUNT_txt = "退款数额"
        Warning_txt = "警告"
        void_transaction_msg_txt = "此操作无法撤消。您是否要取消交易？"
        Choose_Reason_txt = "选择原因"
        // The spaces on both sides are part of the value. They keep the word apart from text
        // placed before or after it, as with Canceled_txt below.
        REFUNDED_txt = " 已退款 "
        walk_in_Customer_txt = "上门顾客"
        Processed_by_txt = "由 处理"
        Processed_from_txt = "从 处理"
        Processed_txt = "已处理"
        CHANGE_AMOUNT_txt = "更改数额"
        Canceled_txt = " 取消 "

        INVOICE_col_txt = "发票:"
        Invoice_Number_or_SN_txt = "发票编号或S/N"
        Invoice_Receipt_txt = "发票单据"
        Queue_No_txt = "排队编号"
        Contact_No_txt = "联络号码"
        Invoice_Date_col_txt = "发单日期 :"
        invoice_No_col_txt = "发单编号 :"
        Name_col_txt_sapce = "名字 :"
        ITEM_txt = "物品"
        QTY_txt = "数量"
        PRICE_txt = "价钱"
        AMT_txt = "数额"
        TOTAL_QTY_txt = "总数量"
        SUB_TOTAL_txt = "小计"
        // The embedded \n splits the text over two lines when shown.
        thank_you_please_visit_us_again_txt = "谢谢 \n 请再光临我们!"
        Choose_Printer_txt = "选择打印机"
        Print_txt = "打印"
        printer_not_available_txt = "打印机无法使用"
        Receipt_printer_not_available_txt = "单据打印机无法使用"
        Contact_No_col_txt = "联络号码 :"
        Queue_No_col_txt = "排队编号 :"
        Remark_col_txt = "评论 :"
        receipt_tax_invoice_txt = "收据/税务发票"
        business_brn_txt = "Business BRN: "
        gst_vat_no_txt = "GST/VAT No: "
        abn_txt = "Business ABN : "
        au_phone_txt = "联络号码 :"
        TITLE_txt = "标题"
        VALUE_txt = "价值"
        Product_Information_txt = "产品资料"
        Store_Information_txt = "商店资料"
        Orders_txt = "订单"
        Employee_Information_txt = "雇员资料"
        Data_Synchronize_txt = "资料数据同步"
        // Sync is a different field from Sync_txt, even though both are given "同步".
        Sync = "同步"
        Please_enter_reason_txt = "请输入原因"
        Enter_Reason_txt = "输入原因"
        Overview_txt = "概观"
        Contact_txt = "联络方式"
        OrderHistory = "订单历史"
        Tages_txt = "标签"
        Customer_Details_txt = "客户资料"
        Invoice_No_dot_txt = "发票号码"
        Total_Sales_txt = "总营业额"
        Average_Sale_Value_txt = "平均营业值"
        Total_Transactions_txt = "总交易"
        Last_Purchased_Date_txt = "最新购买日期"
        Joined_Date_txt = "加入日期"
        days_txt = "天"
        As_A_Customer_txt = "作为一位顾客"
        No_Tag_txt = "没有标签"
        Yes_we_re_Open_txt = "是的, \n.营业开始"
        OPENED_AT_txt = "开启在"
        Please_close_table_txt = "请开闭桌子"
        close_txt = "关闭"
        Open_txt = "开启"
        Open_at_txt = "开启在"
        by_txt = "由"
        User_Name_txt = "用户名称"
        Branch_Name_txt = "分行名称"
        Shift_has_txt = "班#"
        Terminal_Name_txt = "终端口名称"
        Start_Date_txt = "开始的日期"
        End_Date_txt = "结束的日期"
        Summary_txt = "总结"
        Cash_Drawer_Summary_txt = "总结现金收纳"
        Payments_Summary_txt = "付款总结"
        Total_Net_Sales_txt = "净营业总额"
        Transactions_txt = "交易"
        Average_Order_Value_txt = "平均订单值"
        Gross_Sales_txt = "营业总额"
        Refunds_txt = "退款"
        Discount_txt = "折扣"
        Net_Sales_txt = "净营业额"
        Rounding_txt = "进位"
        Tax_Service_Charge_txt = "税/服务税"
        Total_Tendere_txt = "总投标"
        Cash_Sales_txt = "现金营业额"
        Cash_Deposit_txt = "现金付款"
        Cash_Refunds_txt = "现金退款"
        Cash_Rounding_txt = "现金进位"
        Pay_In_Out_txt = "付进/出"
        Expected_Drawer_txt = "预想的现金收纳"
        Cash_txt = "现金"
        Credit_Card_txt = "信用卡"
        Debit_Card_txt = "转账卡"
        total_txt = "总数"
        Pay_In_txt = "付进"
        Pay_Out_txt = "付出"
        Open_Cash_Drawer_txt = "打开现金收纳机"
        Print_Shift_Report_txt = "打印轮班报告"
        Please_select_reason_txt = "请选择原因"
        Please_enter_amount_txt = "请输入数额"
        In_txt = "进"
        Out_txt = "出"
        successfully_txt = "成功"
        Reason_txt = "原因"
        Pay_In_col_txt = "付进:"
        Pay_Out_col_txt = "付出:"
        subscription_expired_title_txt = "您的订购约期已截止"
        subscription_expired_dis_txt = "您的订购约期已截止, 请与我们的客服联系以完成续约程序. "
        subscription_expired_msg_txt = "您的订购约期已截止，请更新续约"
        Check_For_Activation_txt = "检查活跃状态"

        General_txt = "总序"
        Printer_txt = "打印机"
        print_extra_margin_txt = "打印额外边距"
        enable_tag_no_txt = "启用标签号"


        info_txt = "信息"
        subscription_expiry_date_txt = "订阅期满日期"
        app_version_txt = "应用版本"
        version_txt = "版本"

        Search_Printer_txt = "寻找打印机"
        Print_Test_Receipt_txt = "打印测试收据"
        Auto_Sync_After_Open_Shift_txt = "开账后自动同步"
        Auto_Sync_After_Close_Shift_txt = "关账后自动同步"
        Always_Print_Receipt_txt = "始终打印收据"
        Printer_Delete_msg_txt = "确认删除此打印机?"
        Numbers_of_Copies_of_Receipt_txt = "收据份数"
        print_variant_by_row_txt = "在订单表/摘要中按行打印变体"

        Update_Printer_txt = "更新打印机"
        Star_Printer_txt = "Star打印机"
        Other_Printer_txt = "其他打印机"
        Epson_Printer_txt = "Epson 打印机"
        Lan_Printer_txt = "LAN打印机"
        Lan_Bluetooth_Printer_txt = "蓝牙打印机"
        BLE_Printer_txt = "BLE打印机"
        one_printer_msg_txt = "请选择至少一个打印机"
        Scan_txt = "扫描"
        Scan_Printer_txt = "扫描打印机"
        Choose_Printer_Type_txt = "选择打印机款式"
        What_is_your_printer_txt = "您的打印机款式是?"
        Please_enter_the_port_name_txt = "请输入端口名称"
        Fill_in_the_port_name_txt = "填入端口名称"
        Please_enter_the_port_settings_txt = "请输入端口设定"

        Update_Pax_txt = "更新客人人数"
        new_Order_txt = "新订单"
        View_Order_txt = "检查订单"
        Delete_Order_txt = "删除订单"
        Order_txt = "订单"
        Orders_col_txt = "订单:"
        Occupled_col_txt = "已占据:"
        Vacant_col_txt = "有空位:"
        table_txt = "桌子"
        Please_select_table_for_merge_txt = "请选择桌子合拼"

        Change_Language_txt = "更换语言"
        Order_Summary_txt = "订单总结"
        Change_Theme_txt = "更换主题"
        subscription_pending_title_txt = "您的订阅还在待定"
        subscription_pending_dis_txt = "您的订阅还在待定，请与我们联系以激活您的订阅"
        subscription_pending_msg_txt = "您的订阅还在待定, 请确认订阅。"
        This_is_Local_Server_txt = "这是本地服务器"
        all_fields_mandatory_txt = "必须填上所有选项"
        query_type_wrong_txt = "查询类型错误"
        Join_Local_Server_txt = "连接服务器"
        QR_Code_txt = "QR 代码"
        Scan_QR_Code_txt = "掃描二維碼"
        try_ip_conncetion_txt = "尝试连接"
        ip_address_txt = "IP地址"
        Type_IP_address_txt = "输入IP地址"
        severe_not_found_error = "请重试, 搜索不到服务器"
        severe_Connected_error = "成功连接服务器"
        Change_Table_txt = "更换桌子"
        shift_close_LocalSer_err_msg_txt = "请关闭班制后再做资料同步"
        Please_sync_your_data_txt = "请同步资料"
        Sync_Now_txt = "同步"

        Out_of_Stock_txt = "缺货"
        Product_Name_txt = "产品名字"
        Available_Stock_txt = "可用的库存"
        Cart_Qty_txt = "购物车数量"
        Please_disconnect_server_txt = "请断开服务器连接"
        show_qrcode_in_receipt_txt = "显示单据上的QR代码"
        show_Logo_in_receipt_txt = "显示单据上的商标"

        table_unlock_txt = "解锁订单"
        table_unloked_alert_msg_txt = "您确定要解锁此订单吗？"
        table_unloked_by_mother_ipad_msg_txt = "此订单已被主机解锁"

        unlock_txt = "解锁"
        table_not_found_txt = "此订单不存在，请再尝试"
        // The @1 token stays in the sentence. This text is only complete once @1 is replaced.
        order_already_locked_txt = "此订单已被 @1 封锁了"

        you_dont_have_msg_transactions_txt = "您没有查看所有账单的权限"
        you_dont_have_msg_discount_txt = "您没有给与产品打折的权限"
        you_dont_have_msg_cancel_order_txt = "您没有取消账单的权限"
        you_dont_have_msg_refund_order_txt = "您没有退款的权限"
        you_dont_have_msg_delete_cart_detail_txt = "您没有清除已订单列表的权限"
        you_dont_have_msg_full_order_discount_txt = "您没有给与总账单打折的权限"
        you_dont_have_msg_delete_item_txt = "您没有删除产品的权限"
        you_dont_have_msg_reprint_txt = "您没有重复打印订单的权限"


        Customer_added_successfully_txt = "顾客成功添加"
        Items_sent_to_kitchen_successfully_txt = "订单已成功发去厨房"
        order_not_found = "您的订单已被其他终端修改"
        variant_out_stock = "所选种类缺货"
        product_out_stock = "产品缺货"


        // attendance
        Attendance_txt = "员工打卡系统"
        report_text = "报告"
        attende_list = "打卡资料"
        attende_go = "发送"
        attende_add_attendance = "添加员工"
        attende_time_title = "时间"
        attende_in_header_title = "进/出"
        attende_in_title = "进"
        attende_out_title = "出"
        attende_user_title = "员工名字"
        attende_total_hours = "总小时"
        attende_to_date = "至"
        attende_from_date = "从"
        attende_user_name = "员工名字"
        attende_add_title = "输入代号"
        attende_already_check_in = "您已登进"
        attende_already_check_out = "您已登出"

        Unmerge_Table_txt = "分开桌子"
        Merge_Order_txt = "合拼订单"
        table_merge_succes_txt = "桌子成功合拼!"
        table_change_successful_txt = "桌子成功对换!"
        membership_start_date_txt = "会员资格开始日期"
        is_member_txt = "是会员"
        please_select_membership_start_date_txt = "请选择会员开始日期"
        loyalty_points_txt = "会员积分"

        loyalty_history_not_Sync_txt = "会员积分纪录还未同步, 请稍后再试"
        redeem_txt = "兑换"
        Please_enter_redeem_point_txt = "请输入兑换额"
        Please_enter_redeem_point_more_than_txt = "请输入大于0的兑换额"
        // This ends with a colon and a space, so a value appended directly reads apart from the
        // label.
        total_points_avaible_txt = "总可用积分: "
        loyalty_points_upper_txt = "会员积分"
        loyalty_history = "会员积分记录"
        purchase_txt = "购买"
        return_txt = "退还"
        cancel_redeem_txt = "取消兑换"
        return_redeem_txt = "返回兑换"
        point_txt = "积分"
        actions_txt = "行动"
        total_gain = "总积分"
        total_used = "总已使用分"
        total_avaiable = "可用积分"
        amount_redeemed_upper_txt = "兑换金额"
        amount_redeemed_txt = "兑换金额"
        no_customer_selected_txt = "已选择客户编号"
        customer_is_not_a_member_txt = "客户不是会员"
        customer_not_have_points_txt = "客户没有足够的兑换积分"
        product_points = "产品积分"
        customer_product_limit_error_txt = "产品已超出客户限制"
        Product_Discount_txt = "产品回扣"
        customer_product_var_limit_error_txt = "产品已超出客户限制"
        product_points_txt = "产品积分"
        return_product_points_txt = "退货产品积分"
        migration_txt = "迁移"
        please_wait_txt = "请稍等。。。"
        migration_failed_txt = "迁移失败"
        migration_successFul = "迁移成功"
        app_version_not_match_txt = "您的应用程序版本与平板电脑版本不配。"
        // This has two tokens, @1 and @2. Dropping either would leave one of the two substituted
        // values unshown.
        app_ver_and_mother_ipad_app_ver = "您的应用程序版本 @1 与平板电脑版本 @2"
        Pair_txt = "配对"
        pairing_code_txt = "配对码"
        Please_enter_pairing_code_txt = "请输入配对码"
        processing_txt = "待处理交易"
        payment_successful_txt = "交易成功！"
        payment_failed_txt = "交易失败"
        payment_failed_interface_txt = "交易失败界面"
        payment_cancel_txt = "交易已取消"
        payment_delayed_txt = "交易延迟"
        payment_Declined_txt = "交易被拒绝"
        alipay_txt = "支付宝"
        wechat_txt = "微信"
        open_new_order_error_msg = "请先将当前订单发送到厨房，然后再继续进行新订单"
        pair_smartpay_terminal_txt = "配对Smartpay终端"
        pair_now_txt = "立即配对"
        // OK_txt is a different field from Ok_txt, which is assigned "ok" earlier in this method.
        // The two can therefore show different text.
        OK_txt = "好"
        payment_qrcode = "用户扫描"
        scan_qrcode = "商家扫描"
        please_pair_smartpay_device = "请与smartpay设备配对,之后可以交易"
        failed_txt = "失败的"
        check_status_txt = "检查状态"
        transaction_pending_msg = "交易仍在处理中"
        note_pay88_tra_par_day_limit_txt = "注意：您每天可以查看状态7次。"
        ipay_paymenttype_not_available_txt = "无法使用Ipay付款方式"

        ipay88_refund_msg = "您需要从ipay88管理面板中退款"
        smartpay_refund_error_msg = "当您使用Smartpay订购地点时，您可以使用Smartpay退款"
        ipay88_refund_error_msg = "当您通过ipay88订购地点时，您可以使用ipay88退款"
        guest_check_txt = "客人检查"
        user_txt = "用户"
        merchant_txt = "商人"
        scan_type_txt = "扫描类型"
        which_type_you_want_to_scan_txt = "您要扫描哪种类型"

        which_layout_do_you_prefer = "您喜欢哪种布局？"

        you_dont_have_msg_open_shift_txt = "您没有打开班次的正确权限"
        you_dont_have_msg_close_shift_txt = "您无权关闭班次"
        pin_detail_txt = "请要求管理员输入其PIN以获得批准"
        guest_check_normal_txt = "来宾检查"


        opening_points_txt = "开场点"
        closing_points_txt = "结束点"
        redeem_points_txt = "兑换积分"
        deduct_points_txt = "扣分"
        eran_points_txt = "赚取积分"
        password_validation_msg = "密码必须为6个字符"
        drawer_expert_and_actual_txt = "预计现额/实计现额"
        over_short_txt = "超出/短缺"
        you_dont_have_msg_branch = "您没有访问此分行的权限"
        auto_sync = "自动同步"
        guest_check_is_printed_msg = "来宾支票已打印"
        please_try_after_some_time = "数据正在同步，请在同步完成后再试一次。"
        data_already_synced = "数据已同步"

        Search_Track_Stock_Placeholder_txt = "搜索"
        Search_Track_Stock_txt = "跟踪库存"
        Temperature_txt = "温度"
        Size_txt = "尺寸"
        SKU_txt = "单品"
        Price_After_Tax_txt = "税后价格"
        Branches_txt = "分行"
        No_search_in_stock = "请输入产品名称/sku 以跟踪库存"

        Failed_message_stock = "请再试一次"
        No_product_stock = "未找到产品"

        imin_weigth = "iMin 测重"
        allow_imin_weight = "允许 iMin 测重"

        remove_peel_txt = "Remove Peel"
        turn_zero_txt = "Turn Zero"
        zero_txt = "Zero"
        peel_txt = "Peel"
        change_txt = "改变"
        email_receipt_txt = "电邮收据"
        printer_receipt_txt = "打印收据"
        total_paid_txt = "支付总额"
        receipt_printed_txt = "已打印收据"
        sst_no_txt = "SST 编号："
        inclusive_tax_txt = "含税"

        gurney_pos_integration_txt = "Gurney Mall"
        machine_id_must_be_error_msg_txt = "机器ID必须是7位数字"

        shift_close_force_err_msg_txt = "有订单时无法关闭班次。您想强制清除所有订单还是将当前订单保留到下一班次？"
        force_close_txt = "强制清除"
        shif_keep_txt = "保留"
        FTP_Logs_txt = "FTP 日志"
        status_txt = "状态"
        details_txt = "详情"
        title_txt = "标题"
        type_txt = "类型"
        auto_txt = "自动"
        manually_txt = "手动"
        file_name_txt = "文件名称"

        terminal_access_validation = "您无法访问此终端"
        domain_name_require_validation = "需要域名"
        terminal_access_trial_pack_validation = "在试用期间，您不能访问多个终端"

        login_success_msg = "您已成功登录"
        incorrect_username_or_password_msg = "用户名或密码不正确"
        // This uses a literal rather than Processed_by_txt. The literal matches the text given to
        // Processed_by_txt earlier in this method, but editing that field will not change
        // refunded_by_txt.
        refunded_by_txt = "由 处理".replace(Processed_txt, Refund_txt)
        // The four derived strings must stay after Processed_by_txt, Processed_from_txt,
        // Processed_txt, Refund_txt and cancel_txt are assigned earlier in this method. Moved
        // above those assignments, they would be built from the previous language's text.
        cancel_by_txt = Processed_by_txt.replace(Processed_txt, cancel_txt)
        // This is built from Processed_from_txt, with Refund_txt swapped in wherever Processed_txt
        // appears. It changes only if all three source fields change too.
        refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt)
        // This is the same derivation as refunded_from_txt, with cancel_txt as the replacement.
        cancel_from_txt = Processed_from_txt.replace(Processed_txt, cancel_txt)
        incorrect_item_txt = "不正确的项目"
        incorrect_variants_txt = "不正确的变体"
        incorrect_payment_type_txt = "付款类型不正确"
        incorrect_quantity_txt = "数量不正确"
        other_txt = "其他"
        add_change_txt = "添加更改"
        routine_deposit_txt = "常规存款"
        cash_withdrawal_txt = "提取现金"
        buy_inventory_txt = "购买库存"

        voucher_msg_code_2001 = "未找到客户或优惠券。"
        voucher_msg_code_2002 = "客户已领取优惠券。"
        voucher_msg_code_2003 = "优惠券已被客户使用"
        voucher_msg_code_2004 = "顾客未领取优惠券"

        // These voucher fields were already assigned near the top of this method. Because this
        // block runs later, its values are the ones in effect afterwards. For example, claim_txt
        // ends as "兑换", not "声明", and voucher_code_txt ends as "优惠券代码". Edit this block to change
        // what is shown.
        voucher_txt = "优惠券"
        voucher_code_txt = "优惠券代码"
        discount_voucher_txt = "折扣券"
        item_redeem_voucher_txt = "物品兑换券"
        Please_enter_voucher_code_txt = "请输入优惠券代码"
        voucher_already_add_txt = "优惠券已添加"
        remove_voucher_alert_msg_txt = "您确定要移除优惠券吗？"
        voucher_removed_txt = "优惠券已移除"
        voucher_not_found_txt = "未找到优惠券"
        voucher_already_used_by_customer_txt = "优惠券已被客户使用。"
        voucher_not_claim_by_customer_txt = "客户未领取优惠券。"
        scan_barcode_txt = "扫描条码"
        voucher_amount_txt = "优惠券金额"
        merchant_voucher_txt = "商户优惠券"
        custom_voucher_txt = "客户优惠券"
        claim_txt = "兑换"
        // This is the final value of discount_voucher_error_alert_title_txt. It replaces the
        // earlier assignment and keeps both the @@ and %% markers.
        discount_voucher_error_alert_title_txt = "优惠券金额@@超过订单金额%%"

    }


    /**
     * Switches the labels to Vietnamese by overwriting this object's fields in place; it returns
     * nothing. Only the fields assigned here change, and every other field keeps its current
     * value. A Kotlin object is initialised once per process, so after this call the English
     * initial values are not restored by anything shown here. A string already read from a field
     * before the call stays as it was. When a field is assigned more than once in this body, the
     * last assignment is the one left in place.
     */
    fun vietnamLan(){
        no_internet_connection_redeeem_point_txt = "Không có kết nối internet, không thể đổi điểm"
        no_internet_connection_add_point_txt = "Không có kết nối internet, không thể thêm điểm"

        //IOT Screen
        IOTNoCourtAvailableError = "Không có tòa án nào"
        IOTSelectSportError = "Vui lòng chọn môn thể thao"
        IOTSelectDurationError = "Vui lòng chọn khoảng thời gian"
        IOTSelectTimeError = "Vui lòng chọn thời gian"
        IOTAddCustomerError = "Vui lòng thêm hoặc đăng ký khách hàng để tiến hành đặt chỗ"


        order_number_txt = "Số đơn hàng "
        //Label Printer
        Label_Printer_txt = "Máy in nhãn"
        label_Printer_tag_number_txt = "Nhãn"
        UPDATE_ITEMS_LABEL_txt = "UPDATE"

        //Delivery
        label_print_self_pick_up_title = "Tự đón"
        label_print_delivery_in_title = "Giao hàng"
        reject_order_txt = "Từ chối đơn hang"
        reject_order_msg = "Hành động này không thể hoàn tác được. Bạn có muốn tiếp tục từ chối đơn đặt hàng này không?"
        out_of_delivery_area_txt = "Ngoài khu vực giao hang"
        no_rider_txt = "Không có người lái"
        out_of_stock_txt = "Hết hang"
        remark_refund_via = "Nhận xét Hoàn tiền qua"
        payment_status_paid_txt = "Trạng thái thanh toán: Đã thanh toán"
        payment_status_cod_txt = "Trạng thái thanh toán: COD"
        rider_name_txt = "Tên kỵ sĩ: "

        //ONLINE PAYMENT
        unsupported_refund_error = "Hoàn tiền thanh toán bằng phương thức không được hỗ trợ"
        transaction_refund_exceed_error = "Số tiền hoàn lại giao dịch vượt quá số tiền bán hàng trong ngày"
        system_refund_limit_error = "Đã vượt quá giới hạn thời gian hoàn trả của hệ thống. Vui lòng liên hệ với Revenue Monster để xử lý khoản hoàn trả theo cách thủ công"


        //Iot
        IotNewBooking = "Đặt chỗ mới"
        IotBookings = "Đặt chỗ"
        IotShop = "Cửa hàng"
        IOTManage = "Quản lý"
        IOTSports = "Thể thao"
        selectSportTxt="Chọn môn thể thao"
        IOTDate = "Ngày"
        IOTTime = "Thời gian"
        selectTimeTxt="Chọn thời gian"
        IOTDuration = "Khoảng thời gian"
        selectDurationTxt="Chọn khoảng thời gian"
        IOTAvailableCourt = "Tòa án có sẵn"
        IOTCourtAvailablity="Sẵn có sân"
        IOTBookingList ="Danh sách đặt chỗ"
        IOTStatus ="Trạng thái IoT"
        selectBySportTxt="Chọn theo môn thể thao"
        IOT_no_device_available_txt = "Không có thiết bị nào"
        IOTMoreSetting = "Thêm cài đặt"


        delivery_Address_txt = "Địa chỉ giao hàng : "
        delivery_setting_txt = "Cài đặt phân phối"
        delivery_due_time = "Thời gian giao hàng (Phút)"
        delivery_URL = "URL phân phối"

        delivery_pickup_orderlist_title = "Giao hàng | Nhận hàng - Danh sách đơn hàng"
        delivery_txt = "Vận chuyển"
        pickup_txt = "Nhặt lên"
        // A single @ marker with no number; the caller fills it in.
        order_due_txt = "Đến hạn @"
        View_uppr_txt = "XEM"
        order_filter_txt = "Lọc bởi"
        order_filter_apply_txt = "Áp dụng"
        dilivery_order_display_size = "Kích thước hiển thị"
        dilivery_accept_order_msg_txt = "Chấp nhận đơn hàng và gửi đồ vào bếp thành công!"
        complete_uppr_txt = "\u0111\u00e2\u0340y \u0111u\u0309"
        delivery_complete_order_txt = "Bạn có chắc chắn muốn hoàn thành đơn hàng này không?"
        active_order_delivery = "Lệnh kích hoạt"
        refund_order_delivery = "Hoàn tiền"
        minutes_txt = "Phút"
        Valid_minutes_error_msg = "Vui lòng nhập số phút hợp lệ"
        delivery_charge_uppr_txt = "PHÍ GIAO HÀNG"
        delivery_fees_txt = "Phí giao hàng"
        select_rider_error_txt = "Chọn bất kỳ tay đua nào"
        total_delivery_summary_txt = "Tổng số tiền giao hàng"
        cod_delivery_summary_txt = "Tóm tắt giao hàng COD"
        order_id_txt="ID đơn hàng :"
        order_deliver_by_txt="Đặt hàng/Giao hàng bằng @"
        shift_not_allow_close_txt="Không thể đóng cho đến khi giao hàng/nhận hàng hoàn tất"

        product_fullbill_promotion_txt = "Khuyến mãi Sản phẩm/Hóa đơn đầy đủ"
        product_fullbill_discount_txt = "Giảm giá Sản phẩm/Hóa đơn đầy đủ"
        // debitcard_CHARGE_txt_small is a separate field holding the same text, so both must be
        // edited to change the wording everywhere.
        Debitcard_CHARGE_txt = "Phí thẻ ghi nợ"
        debitcard_CHARGE_txt_small = "Phí thẻ ghi nợ"
        payment_terminal_txt = "Trạm thanh toán"
        credit_debit_card_default_txt = "Phương thức thanh toán thẻ tín dụng/thẻ ghi nợ mặc định (chế độ ngoại tuyến)"
        backendCCCharge = "Phí thẻ tín dụng mặc định (Phụ phí)"


        item_promotion_txt = "Khuyến mãi mặt hàng"
        promotion_txt="Khuyến mãi"
        reservation_txt = "Sự đặt chỗ"
        reservation_setting_txt = "Cài Đặt Đặt Chỗ"
        pre_table_lock_txt = "Thời Gian Giữ Chỗ Đặt Bàn"
        table_availability_txt = "Bảng Sẵn Có"
        reservation_id_txt = "ID đặt chỗ"
        no_of_pax_txt = "Số người"
        fb_reservation_tb_setting_txt = "Đặt chỗ F&B (Đặt bàn)"
        reservation_details_txt = "Chi Tiết Đặt Phòng"


        ogfRewardTerminalTxt = "Máy thưởng OGF"
        OGFRewardTitle = "Vui lòng nhập số cổng và địa chỉ IP của terminal"
        terminalIp = "Địa chỉ IP của terminal"
        portNumber = "Số cổng"
        terminal_notification_list = "Phần cuối"
        surcharge_txt = "PHỤ PHÍ"
        surcharge_txt_small = "phụ phí"
        none_txt = "Không"
        Orders_Surcharge_not_Sync_txt = "Dữ liệu phụ phí đơn hàng không được đồng bộ hóa. Vui lòng thử lại sau"
        // This object's fields are overwritten in place rather than re-read by anything shown
        // here, so text already on screen keeps the old language. This message asks for a restart
        // after a language change.
        restart_app_msg="Bạn sẽ cần khởi động lại ứng dụng sau khi thay đổi ngôn ngữ"

        customer_different_appointment_msg = "Không thể thêm cuộc hẹn từ khách hàng khác"
        appointment_different_msg = "Không thể thêm nhiều cuộc hẹn"
        appointment_txt = "Cuộc hẹn"
        add_appointment_txt = "Thêm cuộc hẹn"
        show_price_product_txt = "Hiển thị giá trong sản phẩm"

        allow_camera_permission = "Vui lòng cho phép máy ảnh quét"
        allow_storage_permission = "Vui lòng cho phép quyền lưu trữ"

        erp_integration_setting_txt="Cài đặt tích hợp ERP"
        pos_integration_txt="Tích hợp trung tâm thương mại"

        address_txt="Địa chỉ : "
        taxId = "mã số thuế"
        branchCode ="Mã chi nhánh"
        taxInvoice = "Hóa đơn thuế"
        Please_enter_tax_id="Vui lòng nhập số thuế"

        //Cancel Item
        cancel_item_reason_incorrect_item = "mục không chính xác"
        cancel_item_reason_incorrect_variants = "biến thể không chính xác"
        cancel_item_reason_incorrect_payment_type = "Loại thanh toán không chính xác"
        cancel_item_reason_incorrect_quantity = "Số lượng không chính xác"
        cancel_item_reason_other = "Khác"

        //Ipay88
        ipay88_terminal_id_input_txt="Vui lòng nhập địa chỉ IP của thiết bị đầu cuối ipay88"

        //Voucher
        voucher_txt = "Phiếu mua hàng"
        discount_voucher_txt = "Phiếu giảm giá"
        item_redeem_voucher_txt = "Phiếu Đổi Vật Phẩm"
        voucher_code_txt = "Mã voucher"
        Please_enter_voucher_code_txt = "Vui lòng nhập mã Voucher"
        voucher_already_add_txt = "phiếu thưởng đã được thêm."
        remove_voucher_alert_msg_txt = "Bạn có chắc chắn muốn xóa phiếu thưởng không?"
        voucher_removed_txt = "xóa phiếu thanh toán."
        voucher_not_found_txt = "không tìm thấy phiếu thưởng."
        voucher_already_used_by_customer_txt = "phiếu thưởng đã được khách hàng sử dụng."
        voucher_not_claim_by_customer_txt = "khách hàng không yêu cầu chứng từ."
        scan_barcode_txt = "Quét mã vạch"
        voucher_amount_txt = "SỐ TIỀN PHIẾU"
        merchant_voucher_txt = "Phiếu mua hàng của người bán"
        custom_voucher_txt = "Phiếu thưởng khách hàng"
        claim_txt = "Yêu cầu"
        discount_voucher_error_alert_title_txt = "số lượng phiếu thưởng @@ nhiều hơn số lượng đơn hàng %%"
        add_voucher_txt = "Thêm Voucher"
        marge_table_promotion_msg_txt = "Cảnh báo: Nếu đơn hàng đang có khuyến mãi và sáp nhập ngoài thời gian khuyến mại thì khuyến mãi sẽ bị hủy."
        marge_order_promotion_msg_txt = "Cảnh báo: Nếu đơn hàng đang có khuyến mãi và sáp nhập ngoài thời gian khuyến mại thì khuyến mãi sẽ bị hủy. Bạn vẫn muốn tiếp tục hợp nhất đơn hàng chứ?"

        payment_scan_qr_pay = "Quét QR để thanh toán"
        print_payment_qr_promptypay = "TRONG PromptPay bằng QR khi kiểm tra khách"
        payment_complete_confirmation = "Bạn có chắc chắn thanh toán hoàn thành?"
        update_payment_status = "Cập nhật trạng thái thanh toán"
        payment_cash = "Tiền mặt"
        payment_credit_card = "Thẻ tín dụng"
        payment_debit_card = "Thẻ ghi nợ"
        payment_custom_e_wallet = "Ví điện tử khác"
        payment_credit_card_charge = "Phí thẻ tín dụng"
        payment_mobile_e_wallet = "Ví điện tử di động"
        // This field is given English text by this function.
        SST_registered_txt = "SST registered"


        mall_name_txt="Mall Name:"
        auto_execution_time_interval_txt="Khoảng thời gian thực hiện tự động (Phút):"
        one_galleFaceMall = "One Galle Face Mall"
        lk_server_url_txt="LIÊN KẾT:"
        lk_merchant_id="ID THƯƠNG NHÂN:"
        lk_secret_key="MÃ BÍ MẬT:"
        lk_app_code="MÃ ỨNG DỤNG:"
        lk_property_code="MÃ SỞ HỮU:"
        lk_pos_code="MÃ BƯU ĐIỆN:"

        server_url_error_msg = "Vui lòng nhập liên kết Máy chủ"
        merchaant_id_error_msg = "Vui lòng nhập ID người bán"
        secret_id_error_msg = "Vui lòng nhập Mã bí mật"
        app_code_error_msg = "Vui lòng nhập Mã ứng dụng"
        property_code_error_msg = "Vui lòng nhập Mã tài sản"
        pos_code_error_msg = "Vui lòng nhập mã BƯU ĐIỆN"


        rm_terminal_id_input_txt = "Vui lòng nhập mã thiết bị đầu cuối RM"
        rm_terminal_txt = "thiết bị đầu cuối RM"

        tillPaymentTerminalID = "Vui lòng nhập ID thiết bị đầu cuối thanh toán Till"
        tillWaitForCompletePaymentProcess = "Vui lòng chờ quá trình thanh toán hoàn tất"
        till_terminal_txt="Trạm thanh toán Till"
        staff_txt="Nhân viên"
        grand_total_cash_txt="TỔNG SỐ TIỀN MẶT"
        grand_total_non_cash_txt="TỔNG SỐ CHO PHI TIỀN MẶT"
        receipt_sent_to_txt="Biên lai gửi đến"
        Save_txt="Cứu"
        all_branch="tất cả các chi nhánh"
        // Overwrites the English initial value declared at the top of this object. After this call
        // the English text is no longer held anywhere in the object.
        allow_dual_screen = "Cho phép màn hình kép"

        // The trailing space separates this text from whatever value is placed after it.
        enter_point_equal_or_less = "Vui lòng nhập số điểm bằng hoặc ít hơn "
        // This assignment keeps the English word unchanged.
        then = "then"
        points = "điểm."

        loyalty_history_txt="Lịch sử tiêu dùng"
        loyalty_txt = "Lòng trung thành"
        loyalty_qr_txt = "Mã QR Thẻ thành viên"
        loyalty_qrcode_txt = "Mã QR khách hàng thân thiết"

        customer_not_found_txt = "Không tìm thấy khách hàng, cần đồng bộ khách hàng trước?"
        change_txt = "Thay đổi"
        cds_txt = "Hiển thị khách hàng"

        cds_app_delete_txt = "Bạn có chắc chắn muốn xóa hiển thị khách hàng này không?"


        choose_kds_type = "Chọn Loại KDS"
        kds_app_delete_txt = "Bạn có chắc chắn muốn xóa màn hình nhà bếp này không?"

        preparing_txt = "Chuẩn bị"
        ready_txt = "Sẵn sàng"

        enable_cds_notification_txt = "Bật thông báo CDS"

        open_time_txt = "Thời gian mở"
        close_time_txt = "Thời gian đóng"
        redeem_txt = "Đổi quà"
        time_for_auto_disappear = "Thời gian đặt hàng tự động biến mất"
        backto_prep_recall_order_alert="Bạn có chắc chắn muốn thêm vào việc chuẩn bị đơn đặt hàng này?"

        order_dis_app_text = "Đặt hàng thời gian biến mất"

        Recall_txt = "Nhớ lại"
        // scan_kds_title and scan_cds_title are both assigned again further down, so these values
        // do not last.
        scan_kds_title = "Quét màn hình nhà bếp"
        scan_cds_title = "Quét hiển thị của khách hàng"
        // split_payment_txt is assigned again further down with different wording, and that later
        // value replaces this one.
        split_payment_txt = "Thanh toán chia nhỏ"
        share_db_txt = "Chia sẻ DB"
        Table_Locked_or_Unlock = "Khóa hoặc mở khóa bàn"
        show_product_imagesub_device_txt = "Hiển thị hình ảnh sản phẩm (Thiết bị phụ)"
        show_product_imagemaster_device_txt = "Hiển thị hình ảnh sản phẩm (Thiết bị chính)"
        show_product_image_txt = "Hiển thị hình ảnh sản phẩm"
        pay_in_sucess = "Thanh toán thành công"
        pay_out_sucess = "Thanh toán thành công"
        Reprint_txt = "Tái bản"


        //Customer Display System
        add_cds_title = "Thêm hiển thị của khách hàng"
        no_cds_extra_msg = "để thêm màn hình nhà bếp, nhấn nút \"Thêm màn hình khách hàng\""
        no_cds_msg = "bạn chưa có màn hình hiển thị của khách hàng"
        customer_display_system_title = "Hệ thống hiển thị khách hàng"
        scan_to_add_waiter_app_txr = "Quét để thêm ứng dụng bồi bàn"

        // These four KDS fields are reassigned further down with different wording, and those
        // later values win.
        kitchen_display_system_title = "hệ thống hiển thị nhà bếp"
        add_kds_title = "thêm màn hình nhà bếp"
        no_kds_msg = "bạn chưa có màn hình nhà bếp"
        no_kds_extra_msg = "để thêm màn hình nhà bếp, nhấn nút \"Thêm màn hình nhà bếp"
        yellowColor = "Màu vàng"
        redColor = "Màu đỏ"
        purpleColor = "Màu tím"
        greenColor = "Màu xanh lá"
        blueColor = "Màu xanh da trời"
        please_enter_ip_address_txt = "Vui lòng nhập địa chỉ ip"

        self_ordering_kiosk_title = "Kiosk tự gọi món"
        add_self_ordering_kiosk_title = "Thêm Kiosk tự đặt hàng"
        deviceName = "tên thiết bị"
        ipAddress = "Địa chỉ IP"
        device_title = "Vui lòng nhập tên thiết bị và địa chỉ IP"
        kiosk_app_delete_txt = "Bạn có chắc chắn muốn xóa thiết bị KIOSK này không?"
        Please_input_valid_device_name_txt = "Vui lòng nhập tên thiết bị hợp lệ"
        Please_input_valid_ip_address_txt = "Vui lòng nhập địa chỉ IP hợp lệ"
        Kiosk_already_added_txt = "Kiosk đã được thêm"
        follow_master_printer_setting_txt = "Tuân theo cài đặt máy in chính"
        kiosk_payatcounter_txt = "Thanh toán tại quầy"
        kiosk_direct_send_to_kitchen_txt = "Gửi trực tiếp tới nhà bếp"
        CLOSED_AT_txt = "đóng cửa lúc"

        // This field and the KDS/CDS fields down to scan_cds_title were already assigned above.
        // These later values are the ones kept, and the earlier assignments are overwritten.
        split_payment_txt = "Tách thanh toán"
        kitchen_display_system_title = "Hệ thống hiển thị nhà bếp"
        customer_display_system_title = "Hệ thống hiển thị khách hàng"
        share_db_txt = "Chia sẻ DB"

        no_kds_msg = "Bạn chưa có màn hình nhà bếp nào"
        no_kds_extra_msg = "Để thêm màn hình bếp, nhấn nút \"Thêm màn hình bếp"
        add_kds_title = "Thêm màn hình nhà bếp"
        scan_kds_title = "Quét màn hình nhà bếp"

        no_cds_msg = "Bạn chưa có hiển thị khách hàng nào"
        no_cds_extra_msg = "Để thêm hiển thị khách hàng, nhấn nút \"Thêm hiển thị khách hàng"
        add_cds_title = "Thêm hiển thị khách hàng"
        scan_cds_title = "Quét màn hình khách hàng"

        auto_send_order_payment_txt = "Tự động gửi đơn đặt hàng sau khi thanh toán"
        force_sync_txt = "Có vẻ như bạn chưa đồng bộ hóa dữ liệu của mình, Vui lòng đồng bộ hóa dữ liệu ngay bây giờ"


        Print_Daily_Shift_Report_txt = "In báo cáo ca làm việc hàng ngày"


        // @, $ and & are three distinct markers. Each must survive translation unchanged, and they
        // may appear in a different order because each is named separately.
        tableXOrderChangeTableY = "Bảng @ (đơn đặt hàng $) được thay đổi thành bảng &"
        // Uses only the @ and & markers of the sentence above; the $ marker is not part of this
        // variant.
        tableXChangeTableY="Bảng @ đổi thành bảng &"
        // Same three markers as tableXOrderChangeTableY, with $ inside parentheses.
        tableXTagNoChangeTableY="Bảng @ ($) được thay đổi thành bảng &"
        tag_number_txt = "số thẻ"
        Please_enter_tag_number_txt = "Vui lòng nhập Số hiệu"
        your_order_number_txt = "số đơn đặt hàng của bạn là"
        order_by_txt = "đặt hàng của @"

        last_days_expenses = "Chi phí 7 ngày qua"
        last_days_average_expenses_value = "Chi phí trung bình trong 7 ngày qua"
        last_days_transaction = "Giao dịch 7 ngày qua"
        express_checkout_txt = "Thanh toán nhanh"

        cost_col_txt = "Giá nhập:"
        name_col_txt = "Tên:"
        selling_price_txt = "Giá bán:"
        qty_col_txt = "Số lượng:"
        remark_txt = "Nhận xét:"
        layout_txt = "Bố trí:"
        // Change_Size_txt and the three size labels replace the English initial values declared at
        // the top of the object.
        Change_Size_txt = "Thay đổi kích thước"
        Large_txt = "Lớn"
        Medium_txt = "Trung bi\u0340nh"
        Small_txt = "Nhỏ"
        slayout_txt = "Bố cục S"
        blayout_txt = "Bố cục B"
        search_txt="Tìm kiếm"
        close_shift_msg = "Vui lòng xóa tất cả các đơn hàng trước khi tiến hành đóng ca."
        sign_in="Đăng nhập"
        sign_out="Đăng xuất"
        item_not_found_txt = "Không tìm thấy bảng mục "
        auto_close_table_After_order_sent="Tự động đóng bảng sau khi đơn đặt hàng được gửi "
        direct_add_cart_txt = "Thêm giỏ hàng trực tiếp "

        //Promotion Discount
        promotion_discount_txt="KHUYẾN MÃI GIẢM GIÁ "

        //Ippay88
        ipay88_terminal_txt = "Ipay88 Máy thanh toán "

        //payment
        card_txt = "Thẻ "
        e_wallet_txt = "Ví điện tử "


        card_payment_txt="THANH TOÁN THẺ"
        domain_error_msg="Tên miền của bạn có thể sai"

        //QR Menu
        qr_menu_txt="Thực đơn QR"
        qr_code_type_txt="Loại mã QR"
        fixed_txt = "đã sửa "
        dynamic_txt = "ngẫu nhiên "
        mall_integration_setting_txt="Cài đặt tích hợp trung tâm mua sắm"
        server_ip_txt="IP máy chủ:"
        auto_execution_time_txt="Thời gian thực hiện tự động:"
        unit_number_txt="Số đơn vị:"
        machine_Id = "Id máy:"
        shop_name = "Tên cửa hàng:"
        century_sq_mall_txt="Tích hợp Frasers Pos"

        server_ip_error_msg = "Vui lòng nhập IP máy chủ"
        password_error_msg = "Xin vui lòng nhập mật khẩu"
        username_error_msg = "Vui lòng nhập tên người dùng"
        auto_execustion_time_error_msg = "Vui lòng nhập Thời gian thực hiện tự động"
        unit_number_error_msg = "Vui lòng nhập số đơn vị"
        machine_Id_error_msg = "Vui lòng nhập Id máy"
        shop_name_error_msg = "Vui lòng nhập Tên cửa hàng"

        upload_txt="Tải lên"
        file_upload_to_sever_txt="Tải tệp lên máy chủ"
        file_uploaded_successfully_txt="Tải tài liệu thành công"
        sever_connection_error_msg="Máy chủ không được kết nối, vui lòng kiểm tra Cài đặt trung tâm mua sắm"

        active_order="Đơn hàng đang hoạt động"
        incomplete_order="Đơn đặt hàng chưa hoàn thành"
        complete_order="Kết thúc đặt hàng"
        Close_Order_txt="Đóng đơn hàng"

        service_charge_enable_msg_txt="Bạn có chắc chắn muốn bật tính phí dịch vụ không?"
        service_charge_disable_msg_txt = "Bạn có chắc chắn muốn tắt phí dịch vụ không?"
        you_dont_have_msg_view_shift_txt = "bạn không có quyền xem báo cáo ca làm việc"


        marg_tb_alert_msg_txt = "Bạn có muốn hợp nhất cả hai bảng thành một thứ tự không?"
        take_away_charge_enable_msg_txt = "Bạn có chắc chắn muốn kích hoạt tính năng mang đi không?"
        take_away_charge_disable_msg_txt = "Bạn có chắc chắn muốn tắt tính năng take away?"
        generate_qr_menu_txt = "Tạo menu QR"
        view_qr_code_txt = "Xem mã QR"
        product_sold_out_not_Sync_txt="Sản phẩm đã bán hết Dữ liệu không được đồng bộ hóa. Vui lòng thử lại sau"
        view_qrcode_txt = "Xem mã QR"
        get_qr_menu_data_txt = "Nhận dữ liệu menu QR"
        take_away_charge_txt="Tính phí Mang đi"
        take_away_txt = "MUA MANG VỀ"
        dine_in_txt = "Ăn tại cửa hàng"

        total_refund_cannot_be_less_txt = "Tổng số tiền hoàn lại không được nhỏ hơn 0."
        promotion_discount_rep_txt = "Giảm giá khuyến mãi "


        waiter_app_register_error_msg = "aplikasi pelayan sudah terdaftar"
        waiter_name_error_msg = "silahkan masukkan nama"
        waiter_ip_error_msg = "Silakan masukkan alamat ip aplikasi pelayan"
        waiter_validate_ip_error_msg = "Silakan masukkan alamat ip aplikasi pelayan yang valid"
        waiter_app_delete_txt = "Bạn có chắc chắn muốn xóa ứng dụng bồi bàn không?"
        waiter_app_txt = "Ứng dụng bồi bàn"
        waiter_app_ip_address_txt = "Địa chỉ IP của ứng dụng bồi bàn"
        please_enable_local_sever = "Vui lòng bật máy chủ cục bộ"
        QRCode_Scan_txt = "Pemindaian kode QR"

        category_txt = "thể loại"
        Enter_upper_cas_txt = "đi vào"
        Delete_uppper_cas_txt = "xóa bỏ"
        rounding_upper_cas_txt = "làm tròn"
        shift_close_table_err_msg_txt="Ca hiện tại đã đóng cửa, vui lòng mở ca sau khi bạn có thể chọn bàn"

        shift_close_err_msg_txt="Ca hiện tại đã đóng cửa, vui lòng mở ca"


        List_txt="Danh sách"
        cancel_txt="Hủy bỏ"
        Fail_to_Open_Port_txt="Không thể mở cổng"
        Printer_Error_txt="Lỗi máy in"
        Printer_is_offline_Begin_txt="Máy in đang ngoại tuyến (Bắtđầukiểmtrakhối)"
        Write_port_timed_out_txt="Viết cổng đã hết thời gian"
        Printer_is_offline_End_txt="Máy in đang ngoại tuyến (Kếtthúckiểmtrakhối)"
        Send_Commands_txt="Gửi lệnh"
        Success_txt="Sự thành công"
        Read_port_timed_out_txt="Đọc cổng đã hết thời gian"
        Fail_to_Disconnect_txt="Không ngắt kết nối"
        Note_Portable_Printers_is_not_supported_txt="Ghi chú. Máy in di động không được hỗ trợ"
        Can_not_receive_information_txt="Không thể nhận thông tin"
        Can_not_receive_tag_txt="Không thể nhận thẻ"
        Product_Serial_Number_txt="Số serial sản phẩm"
        MAC_Address_Not_Exist_txt="Địa chỉ MAC không tồn tại"
        error_txt_small="lỗi"
        No_WiFi_Available_txt="Không có WiFi"
        Ping_Timeout_txt="Hết giờ"
        NA_txt="không áp dụng"

        errSecDuplicateItem_txt="Mục có khóa '@1' cho dịch vụ '@2' đã tồn tại trong móc khóa."
        errSecItemNotFound_txt="Không thể tìm thấy mục có khóa '@1' cho dịch vụ '@2' trong móc khóa."
        errSecInteractionNotAllowed_txt="Không cho phép tương tác với khóa '@1' cho dịch vụ '@2'. Có thể mục này chỉ có thể truy cập khi thiết bị được mở khóa và truy vấn này xảy ra khi ứng dụng ở chế độ nền. Kiểm tra kỹ quyền của bạn."
        errKeychainSec_txt="Đây là một lỗi không xác định. Kiểm tra SecBase.h hoặc Thư viện nhà phát triển iOS của Apple để biết thêm thông tin về mã lỗi Dịch vụ Keychain này."
        Whoops_txt="Whoops !"
        Slow_or_no_internet_connection_txt="Chậm hoặc không có kết nối internet. \n Vui lòng kiểm tra cài đặt internet của bạn"
        Try_Again_txt="Thử lại"
        err_technical_issues_txt="Xin lỗi, chúng tôi có một số vấn đề kỹ thuật."
        no_internet_connection_txt="Không có kết nối Internet"
        notConnectedToInternet_txt="không kết nối với Internet"
        otherError_txt="lỗi khác"
        Error_txt="lỗi"
        Url_not_valid_txt="Url không hợp lệ"
        Ok_txt="Ok"
        no_data_available_txt="Không có dữ liệu"

        enter_selling_price="Vui lòng nhập giá bán."
        please_enter_cost_txt="Vui lòng nhập chi phí"
        please_enter_qty_txt="Vui lòng nhập số lượng"

        customers_not_Sync_txt="khách hàng không Sync. Vui lòng thử lại sau"
        Orders_not_Sync_txt="Đơn hàng không Sync. Vui lòng thử lại sau"
        Cancel_Orders_not_Sync_txt="Hủy đơn hàng không Sync. Vui lòng thử lại sau"
        Checkin_out_not_Sync_txt="Đăng ký / không phải Sync. Vui lòng thử lại sau"
        Shift_not_Sync_txt="Shift không Sync. Vui lòng thử lại sau"
        Shift_invoice_not_Sync_txt="Thay đổi hóa đơn không Sync. Vui lòng thử lại sau"
        Drawer_not_Sync_txt="Ngăn kéo không Sync. Vui lòng thử lại sau"
        Employee_Log_not_Sync_txt="Nhật ký nhân viên không Sync. Vui lòng thử lại sau"

        //my summary
        login_title_txt="Đăng nhập"
        login_Dis_txt="Đăng nhập"

        clear_title_txt="Xóa"
        clear_Dis_txt="Xóa tất cả dữ liệu"

        check_in_title_txt="Đăng ký vào"
        check_in_Dis_txt="Đăng ký vào"

        check_out_title_txt="Thủ tục thanh toán"
        check_out_Dis_txt="Thủ tục thanh toán"

        branch_title_txt="Chi nhánh"
        branch_Dis_txt="Chi nhánh được chọn"
        order_merge_succes_txt="hợp nhất đơn hàng thành công!"
        shift_open_title_txt="Mở ca"
        // The @1 and @2 markers sit directly after the preceding word with no space. Any visible
        // gap has to come from the substituted value itself. The same holds for several audit
        // texts below.
        shift_open_Dis_txt="Thay đổi@1 mở với@2"
        shift_close_title_txt="Thay đổi đóng"
        shift_close_Dis_txt="Thay đổi@1 đóng với@2"

        product_title_txt="Sản phẩm"
        // Three markers, @1 to @3; the update and delete variants below use the same three. The
        // variant forms further down add @4.
        product_add_Dis_txt="@1 thêm vào giỏ hàng với@2 qty và  giá@3"
        product_update_Dis_txt="@1 cập nhật vào giỏ hàng với@2 qty và giá@3"
        product_delete_Dis_txt="@1 xóa vào giỏ hàng với@2 qty và giá@3"

        // Adds @4 after @1–@3. A caller filling this text needs four values, where the plain
        // product texts take three.
        product_add_with_variant_Dis_txt="@1 thêm vào giỏ hàng với số lượng @2, giá @3 và tùy chọn @4"
        product_update_with_variant_Dis_txt="@1 cập nhật vào giỏ hàng với số lượng @2, giá @3 và tùy chọn @4"

        product_update_disc_qty_Dis_txt="cập nhật @1 với (@2) vào giỏ hàng"
        product_update_full_order_discount_Dis_txt="Cập nhật chiết khấu đơn hàng @1 và tổng @2 vào giỏ hàng"

        order_send_to_kitchen_title_txt="gửi"
        order_send_to_kitchen_Dis_txt="Bàn @1 Đơn hàng @2 Gửi xuống Bếp"

        customer_title_txt ="khách hàng"
        customer_create_Dis_txt ="Khách hàng @1 được tạo cùng với thông tin (@2)"
        customer_update_Dis_txt ="Cập nhật thông tin sử dụng @1 của khách hàng (@2)"
        customer_add_Dis_txt ="Khách hàng@1 đã thêm vào giỏ hàng"
        customer_remove_Dis_txt ="Khách hàng@1 đã xóa khỏi giỏ hàng"

        cart_clear_title_txt="Xóa tất cả các mục"
        cart_clear_Dis_txt="Giỏ hàng rõ ràng - @1"

        save_order_title_txt="Lưu đơn hàng"
        save_order_Dis_txt="@1 đặt hàng với @2 pax"

        open_order_title_txt="Đặt hàng mở"
        open_order_Dis_txt="@1 đặt hàng với @2 pax"

        split_order_title_txt="Chia thứ tự"
        split_order_Dis_txt="đặt hàng riêng - @1"

        invoice_title_txt="Hóa đơn"
        invoice_create_Dis_txt="Tạo hóa đơn với@1"
        invoice_cancel_Dis_txt="Hủy hóa đơn với@1"
        // Reassigns the private field declared at the top of the object. Like its English form, it
        // takes @1 and @2.
        invoice_refund_Dis_txt="Hoàn tiền hóa đơn với@1 từ@2"

        refund_title_txt="Hoàn tiền"
        refund_update_Dis_txt="@1 cập nhật để hoàn tiền với@2 qty và giá@3"
        refund_delete_Dis_txt="@1 xóa để hoàn tiền với@2 qty và giá@3"

        open_drawer_title_txt="Mở ngăn kéo tiền mặt"
        open_drawer_Dis_txt="Mở ngăn kéo"

        online_receipt_txt="Biên nhận trực tuyến"
        print_receipt_title_txt="Biên lai in"
        print_receipt_Dis_txt="Biên lai in"
        print_shift_report_Dis_txt="In báo cáo ca"
        print_daily_shift_report_Dis_txt="In báo cáo ca hàng ngày"

        print_test_receipt_title_txt="Biên nhận in thử"
        print_test_receipt_Dis_txt="Biên nhận in thử"

        auto_sync_title_txt="Tự động đồng bộ hóa"
        auto_sync_Dis_txt="Tự động đồng bộ hóa@1"

        printer_title_txt="In hóa đơn đầy đủ"
        printer_remove_Dis_txt="xóa ip máy in@1"
        printer_update_Dis_txt="cập nhật ip máy in@1 với@2"
        printer_add_Dis_txt="thêm ip máy in@1 với@2"

        please_select_atleast_one_item_txt="Vui lòng chọn ít nhất một mục"

        turn_on_txt="Mở"
        turn_off_txt="Khép kín"
        enable_txt="cho phép"
        disable_txt="Vô hiệu hóa"

        service_charge_title_txt="Phí dịch vụ"
        service_charge_Dis_txt="@1 Phí dịch vụ"

        table_title_txt="bàn"
        table_open_Dis_txt="mở bàn"
        table_close_Dis_txt="đóng bàn"
        table_merge_Dis_txt="hợp nhất bảng"
        table_assign_tag_no_Dis_txt="Gán @1 cho bảng @2"
        assign_tag_no_txt="Gán thẻ số @1"

        printer_select_Dis_txt="Máy in được kết nối (@1)"

        print_product_detail_txt="@1 nhân @2 số lượng, @3 giá"
        reprint_detail_Dis_txt="in lại(@1)"

        payment_title_txt="Sự chi trả"
        payment_method_Dis_txt="Thực hiện thanh toán với @1 - @2 @3"

        payment_method_split_Dis_txt="Thanh toán @1 bằng @2"

        shift_report_Dis_txt="@1 - số tiền @2 và lý do (@3)"

        settings_change_language_Dis_txt="Thay đổi ngôn ngữ thành @1"
        settings_connection_with_SOK_Dis_txt="Kết nối với SOK @1"
        settings_connection_with_KDS_Dis_txt="Kết nối với KDS @1"
        settings_connection_with_CDS_Dis_txt="Kết nối với CDS @1"
        settings_connection_with_Waiter_Dis_txt="Kết nối với Waiter @1"
        settings_connection_with_sub_Dis_txt="Kết nối subdevice @1"

        Open_Shift_txt="Mở ca"
        Close_Shift_txt="Đóng ca"
        Register_txt="Ghi danh"
        Refresh_txt="Làm mới"
        Transaction_txt="Giao dịch"
        Shift_Report_txt="Báo cáo ca"
        Sync_txt="Đồng bộ hóa"
        Track_Stock_txt="Theo dõi hàng tồn kho"
        Settings_txt="Cài đặt"
        Setting_title_txt="Cài đặt"
        Need_Help_txt="Cần giúp đỡ?"
        Clock_Out_txt="Xuống ca"

        // Keeps the same trailing space as the English initial value.
        version = "Phiên bản "
        Please_enter_email_txt="Vui lòng nhập email"
        Please_enter_password_txt="Xin vui lòng nhập mật khẩu"
        Welcome_to_Zentator_txt="Chào mừng đến với BIG POS"
        Email_Placeholder_txt="E-mail"
        Password_txt="Mật khẩu"
        Active_Your_Device_txt="Kích hoạt thiết bị của bạn"
        done_txt="Hoàn thành"
        Choose_Branch_txt="Chọn chi nhánh"
        Pax_Placeholder="Pax"
        Submit_txt="GỬI ĐI"
        Please_enter_Pax_txt="Vui lòng nhập Pax"
        Please_enter_Pax_more_than_txt="Vui lòng nhập Pax nhiều hơn 0"
        Please_enter_URL_txt="Vui lòng nhập URL"
        enter_valid_pincode="Nhập mã pin hợp lệ"
        successfully_checked_out_txt="Bạn đã kiểm tra thành công OUT"
        successfully_checked_in_txt="Bạn đã kiểm tra thành công"
        pin_number_txt="Số PIN"
        close_txt_small="đóng"
        clear_txt="Xóa"
        // The \n splits the text over two lines, and the spaces around it stay part of the value.
        Sorry_we_CLOSED_txt="Xin lỗi, chúng tôi đã \n ĐÓNG"
        CLOSED_txt="ĐÓNG"
        remove_customer_in_order_msg_txt="Bạn có chắc chắn muốn loại bỏ khách hàng cho đơn đặt hàng này?"
        Remove_txt="Tẩy"
        Add_Customer_txt="Thêm khách hàng"
        Customer_remove_to_cart_txt="Khách hàng xóa vào giỏ hàng"
        delete_order_msg_txt="Bạn có chắc chắn muốn xóa thứ tự này?"
        delete_txt="Xóa bỏ"
        shift_close_transactions_err_msg_txt="Hiện tại ca đã bị đóng, vui lòng mở ca sau khi bạn có thể thấy tất cả các giao dịch"
        shift_close_report_err_msg_txt="Hiện tại ca đã đóng, vui lòng mở ca sau khi bạn có thể xem báo cáo ca"
        something_went_wrong_txt="đã xảy ra lỗi"
        domain_name_wrong_txt="Tên miền của bạn có thể sai"
        delete_item_msg_txt="Bạn có chắc bạn muốn xóa mục này?"

        SUBTOTAL_txt="Tạm tính"
        DISCOUNT_txt="GIẢM GIÁ"
        TAX_txt="THUẾ"
        GRANDTOTAL_txt="TỔNG CỘNG"
        SERVICE_CHARGE_txt="Phí dịch vụ"
        Creditcard_CHARGE_txt="Phí thẻ tín dụng"
        // Creditcard_CHARGE_txt_small is a separate field from Creditcard_CHARGE_txt, even though
        // both hold the same text here.
        Creditcard_CHARGE_txt_small="Phí thẻ tín dụng"

        Edit_txt="Biên tập"
        Printer_connected_successfully_text="Máy in được kết nối thành công"
        Printer_not_connected_to_network_txt="Máy in không được kết nối với mạng"
        Pay_txt="Thanh toán"
        Send_txt="Gửi cho bếp"
        Name_txt="Tên"
        Qty_txt="Định lượng"
        Amount_txt="Số tiền"
        date_col_txt="Ngày:"
        pax_col_txt="Pax :"
        Terminal_Name_col_txt="Tên thiết bị đầu cuối:"
        DELETED_ITEMS_txt="MẶT HÀNG"
        UPDATE_ITEMS_txt="CẬP NHẬT MẶT HÀNG"
        Note_col_txt="Ghi chú :"
        ADD_txt="THÊM VÀO"
        Update_txt="Cập nhật"
        SOLD_OUT_txt="BÁN HẾT"
        NOTES_AND_QUANTITY_txt="GHI CHÚ VÀ SỐ LƯỢNG"
        shift_close_cart_err_msg_txt="Hiện tại ca đã đóng, vui lòng mở ca sau khi bạn có thể thêm vào giỏ hàng."
        Please_select_table_txt="Vui lòng chọn bảng"
        Update_Customer_txt="Cập nhật khách hàng"
        First_Name_txt="Tên đầu tiên"
        Last_Name_txt="Họ"
        Email_txt="Email"
        Phone_txt="Điện thoại"
        Birth_Date_txt="Ngày sinh"
        ID_txt="ID"
        Address_Line_1_txt="Địa chỉ dòng 1"
        Address_Line_2_txt="Địa chỉ 2"
        City_txt="Thành phố"
        State_txt="Tiểu bang"
        Country_txt="Quốc gia"
        Postcode_txt="Mã bưu điện"
        SAVE_txt="LƯU LẠI"
        Please_enter_First_Name_txt="Vui lòng nhập tên"
        Please_enter_Last_Name_txt="Vui lòng nhập họ"
        Please_enter_valid_email_txt="Vui lòng nhập email hợp lệ"
        Please_enter_Phone_txt="Vui lòng nhập điện thoại"
        Please_enter_valid_Phone="Vui lòng nhập điện thoại hợp lệ"
        Please_enter_Birth_Date="Vui lòng chọn ngày sinh"
        Please_select_Country="Vui lòng chọn quốc gia"
        Email_and_Phone_number_already_msg_txt="Email và số điện thoại đã tồn tại với chúng tôi, vui lòng sử dụng khác nhau"
        Email_already_Exist_msg_txt="Email đã tồn tại với chúng tôi, vui lòng sử dụng khác nhau"
        Phone_already_Exist_msg_txt="Số điện thoại đã tồn tại với chúng tôi, vui lòng sử dụng khác nhau"
        Are_you_sure_the_amount_txt="Bạn có chắc chắn số tiền là"
        // Starts with two line breaks, so it renders as a separate paragraph below any text placed
        // in front of it.
        open_order_err_msg_txt="\n\n Lưu ý: Vui lòng kiểm tra xem bạn có bất kỳ đơn đặt hàng mở nào không. Nếu bạn có đơn đặt hàng mở. Nếu bạn có đơn đặt hàng mở, chúng tôi khuyên bạn nên đóng chúng khi chúng được hoàn thành"
        Confirm_txt="Xác nhận"
        yes_txt="Đúng"
        no_txt="Không"
        Please_Enter_Valide_Amount_txt="Vui lòng nhập số tiền hợp lệ"
        Current_Amount_txt="Số tiền hiện tại"
        Current_Qty_txt="Số lượng hiện tại"
        Opening_Amount_txt="Số tiền mở"
        Closing_Amount_txt="Số tiền kết thúc"
        Pay_In_Amount_txt="Thanh toán bằng số tiền"
        Pay_Out_Amount_txt="Trả hết số tiền"
        Amount_Due_txt="Số tiền đến hạn"
        Enter_txt="Đi vào"
        Manual_Return_txt="Hoàn trả thủ công"
        Pre_Order_txt="Đặt hàng trước"
        Split_Order_txt="Chia hóa đơn"
        Open_Table_txt="Mở bàn"
        Save_Order_txt="Lưu đơn hàng"
        Merge_Table_txt="Hợp nhất bảng"
        Close_Table_txt="Đóng bảng"
        open_order_txt="Đặt hàng mở"
        Search_Customer_Placeholder_txt="Tìm kiếm Tên khách hàng, Email, Điện thoại hoặc Id Thành viên"
        Search_Customer_txt="Tìm kiếm khách hàng"
        Add_New_txt="Thêm mới"
        Customer_added_to_cart_txt="Khách hàng đã thêm vào giỏ hàng"
        Full_Bill_Discount_txt="Giảm giá hóa đơn đầy đủ"
        add_note_txt="Thêm ghi chú"
        Order_Name_txt="Tên đặt hàng"
        Number_of_Pax_txt="Số lượng khách"
        Please_enter_order_name_txt="Vui lòng nhập Tên đơn hàng"
        Please_enter_Number_of_Pax_txt="Vui lòng nhập Số lượng Pax"
        Please_enter_Pax_more_than="Vui lòng nhập Pax nhiều hơn 0"
        Date_txt="Ngày"
        Exact_txt="Đúng số tiền"
        Aount_to_pay_txt="Số tiền phải trả"
        paid_for_txt="trả tiền cho"
        Remaining_txt="Còn lại"
        Refund_txt="Hoàn tiền"
        Cancel_Transaction_txt="Hủy giao dịch"
        Next_txt="Kế tiếp"
        REFUND_AMOUNT_txt="SỐ TIỀN HOÀN TRẢ"
        Warning_txt="Cảnh báo"
        void_transaction_msg_txt="Hành động này không thể hoàn tác. Bạn có muốn làm mất hiệu lực giao dịch không?"
        Choose_Reason_txt="Chọn lý do"
        // The space on each side is part of the value. Trimming it changes the spacing wherever
        // this text is joined to other text.
        REFUNDED_txt=" HOÀN LẠI "
        walk_in_Customer_txt="Khách vãng lai"
        Processed_by_txt="Xử lý bởi"
        Processed_from_txt="Xử lý từ"
        Processed_txt="Xử lý"

        CHANGE_AMOUNT_txt="THAY ĐỔI NHIỀU"
        // Like REFUNDED_txt, this value carries a leading and a trailing space.
        Canceled_txt= " Hủy bỏ "
        INVOICE_col_txt="HÓA ĐƠN"
        Invoice_Number_or_SN_txt="Số hóa đơn hoặc S/N"
        Invoice_Receipt_txt="Nhận hóa đơn"
        Queue_No_txt="Hàng đợi không"
        Contact_No_txt="Liên hệ với No"
        Invoice_Date_col_txt="Ngày hóa đơn:"
        invoice_No_col_txt="Số hóa đơn:"
        Name_col_txt_sapce="Tên :"
        ITEM_txt="MỤC"
        QTY_txt="ĐỊNH LƯỢNG"
        PRICE_txt="GIÁ BÁN"
        AMT_txt="SỐ TIỀN"
        TOTAL_QTY_txt="TỔNG SỐ"
        SUB_TOTAL_txt="Tạm tính"
        // The \n breaks the message onto a second line.
        thank_you_please_visit_us_again_txt="TCẢM ƠN BẠN \n Hãy ghé thăm chúng tôi một lần nữa!"
        Choose_Printer_txt="Chọn máy in"
        Print_txt="máy in"
        printer_not_available_txt="máy in không có sẵn"
        Receipt_printer_not_available_txt="Máy in hóa đơn không có sẵn"
        Contact_No_col_txt="Liên hệ với No :"
        Queue_No_col_txt="Hàng đợi số:"
        Remark_col_txt="nhận xét :"

        receipt_tax_invoice_txt="Biên lai/Hóa đơn thuế"
        business_brn_txt="Business BRN: "
        gst_vat_no_txt="GST/VAT No: "
        abn_txt="Business ABN : "
        au_phone_txt="Liên hệ với No :"

        TITLE_txt="TIÊU ĐỀ"
        VALUE_txt="GIÁ TRỊ"
        Product_Information_txt="Thông tin sản phẩm"
        Store_Information_txt="Lưu trữ thông tin"
        Orders_txt="Đơn đặt hàng"
        Employee_Information_txt="Thông tin nhân viên"
        Data_Synchronize_txt="Đồng bộ hóa dữ liệu"
        // Sync and Sync_txt are separate fields that hold the same text here. Changing one leaves
        // the other as it is.
        Sync="Đồng bộ hóa"
        Please_enter_reason_txt="Vui lòng nhập lý do"
        Enter_Reason_txt="Nhập lý do"
        Overview_txt="Tổng quan"
        Contact_txt="Tiếp xúc"
        OrderHistory="Lịch sử đơn hàng"
        Tages_txt="thẻ"
        Customer_Details_txt="Chi tiết khách hàng"
        Invoice_No_dot_txt="Số hóa đơn"
        Total_Sales_txt="Tổng doanh số"
        Average_Sale_Value_txt="Giá trị bán trung bình"
        Total_Transactions_txt="Tổng số giao dịch"
        Last_Purchased_Date_txt="Ngày mua cuối cùng"
        Joined_Date_txt="Ngày tham gia"
        days_txt="ngày"
        As_A_Customer_txt="Là khách hàng"
        No_Tag_txt="Không có thẻ"
        Yes_we_re_Open_txt="Vâng, chúng tôi \n đang mở"
        OPENED_AT_txt="MỞ LÚC"
        Please_close_table_txt="Vui lòng đóng bàn"
        close_txt="Đóng"
        Open_txt="Mở"
        Open_at_txt="Mở tại"
        by_txt="bởi"
        User_Name_txt="Tên tài khoản"
        Branch_Name_txt="Tên chi nhánh"
        Shift_has_txt="Ca #"
        Terminal_Name_txt="Tên thiết bị đầu cuối"
        Start_Date_txt="Ngày bắt đầu"
        End_Date_txt="Ngày cuối"
        Summary_txt="Tóm lược"
        Cash_Drawer_Summary_txt="Tóm tắt ngăn kéo tiền mặt"
        Payments_Summary_txt="Tóm tắt thanh toán"
        Total_Net_Sales_txt="Tổng doanh thu thuần"
        Transactions_txt="Giao dịch"
        Average_Order_Value_txt="Giá trị đơn hàng trung bình"
        Gross_Sales_txt="Tổng doanh thu"
        Refunds_txt="Hoàn tiền"
        Discount_txt="Giảm giá"
        Net_Sales_txt="Mạng lưới bán hàng"
        Rounding_txt="Làm tròn"
        Tax_Service_Charge_txt="Thuế / phí dịch vụ"
        Total_Tendere_txt="Tổng số đấu thầu"
        Cash_Sales_txt="Bán hàng bằng tiền mặt"
        Cash_Deposit_txt="Tiên \u0111\u0103\u0323t co\u0323c"
        Cash_Refunds_txt="Hoàn tiền mặt"
        Cash_Rounding_txt="Làm tròn tiền mặt"
        Pay_In_Out_txt="Thanh toán vào / ra"
        Expected_Drawer_txt="Ngăn kéo dự kiến"
        Cash_txt="Tiền mặt"
        Credit_Card_txt="Thẻ tín dụng"
        Debit_Card_txt="Thẻ ghi nợ"
        total_txt="Toàn bộ"
        Pay_In_txt="Đóng tiền"
        Pay_Out_txt="Xuất chi"
        Open_Cash_Drawer_txt="Mở ngăn kéo tiền mặt"
        Print_Shift_Report_txt="In báo cáo thay đổi txt"
        Please_select_reason_txt="Vui lòng chọn lý do"
        Please_enter_amount_txt="Vui lòng nhập số tiền"
        In_txt="Vào"
        Out_txt="Ra"
        successfully_txt="thành công"
        Reason_txt="Lý do"
        Pay_In_col_txt="Đóng tiền:"
        Pay_Out_col_txt="Xuất chi:"
        subscription_expired_title_txt="YĐăng ký của bạn đã hết hạn"
        subscription_expired_dis_txt="Đăng ký của bạn đã hết hạn, vui lòng liên hệ với quản trị viên để kích hoạt lại Đăng ký của bạn."
        subscription_expired_msg_txt="Đăng ký của bạn đã hết hạn, vui lòng gia hạn"
        Check_For_Activation_txt="Kiểm tra kích hoạt"
        General_txt = "Chung"
        Printer_txt = "Máy in"
        print_extra_margin_txt = "In thêm lề"
        enable_tag_no_txt = "Kích hoạt số thẻ"
        info_txt = "Thông tin"
        subscription_expiry_date_txt = "Ngày hết hạn thuê bao"
        app_version_txt = "Phiên bản ứng dụng"
        version_txt = "Phiên bản"
        Search_Printer_txt = "Tìm kiếm máy in"
        Print_Test_Receipt_txt = "Biên nhận in thử"
        Auto_Sync_After_Open_Shift_txt = "Tự động đồng bộ hóa sau khi mở ca"
        Auto_Sync_After_Close_Shift_txt = "Tự động đồng bộ hóa sau khi đóng ca"
        Always_Print_Receipt_txt = "Luôn in hóa đơn"
        Printer_Delete_msg_txt = "Bạn có chắc chắn muốn xóa máy in này?"
        Numbers_of_Copies_of_Receipt_txt = "Số lượng biên nhận"
        print_variant_by_row_txt = "In biến thể theo hàng trong Bảng đặt hàng/Tóm tắt"
        Update_Printer_txt = "Cập nhật máy in"
        Star_Printer_txt="Máy in sao"
        Other_Printer_txt="Máy in khác"
        Epson_Printer_txt="Máy in Epson"
        Lan_Printer_txt="Máy in Lan"
        Lan_Bluetooth_Printer_txt="Máy in Bluetooth"
        BLE_Printer_txt="Máy in BLE"
        one_printer_msg_txt = "Vui lòng chọn ít nhất một máy in"
        Scan_txt = "Quét"
        Scan_Printer_txt = "Quét máy in"
        Choose_Printer_Type_txt = "Chọn loại máy in"
        What_is_your_printer_txt = "Máy in của bạn là gì?"
        Please_enter_the_port_name_txt = "Vui lòng nhập tên cổng."
        Fill_in_the_port_name_txt = "Điền vào tên cổng."
        Please_enter_the_port_settings_txt = "Vui lòng nhập các cài đặt cổng."

        //New Order
        Update_Pax_txt = "Cập nhật Pax"
        new_Order_txt = "Đơn hàng mới"
        View_Order_txt = "Xem đơn hàng"
        Delete_Order_txt = "Xóa đơn hàng"
        Order_txt = "Đặt hàng"
        Orders_col_txt = "Đơn đặt hàng"
        Occupled_col_txt = "Chiếm"
        Vacant_col_txt = "Trống:"
        table_txt = "Bàn"
        Please_select_table_for_merge_txt = "Vui lòng chọn bảng để hợp nhất"
        Change_Language_txt = "Thay đổi ngôn ngữ"
        Order_Summary_txt = "Tóm tắt theo thứ tự"
        Change_Theme_txt = "Thay đổi chủ đề"
        subscription_pending_title_txt = "Đăng ký của bạn đang chờ xử lý"
        subscription_pending_dis_txt = "Đăng ký của bạn đang chờ xử lý, vui lòng liên hệ với quản trị viên để kích hoạt Đăng ký của bạn."
        subscription_pending_msg_txt = "Đăng ký của bạn đang chờ xử lý, Vui lòng đăng ký"
        This_is_Local_Server_txt = "Đây là máy chủ"
        all_fields_mandatory_txt = "tất cả các lĩnh vực bắt buộc"
        query_type_wrong_txt = "loại truy vấn sai"
        Join_Local_Server_txt = "Đây là máy chủ"

        QR_Code_txt = "QR Mã"
        Scan_QR_Code_txt = "Quét mã QR"
        try_ip_conncetion_txt = "cố gắng kết nối"
        ip_address_txt = "Địa chỉ IP"
        Type_IP_address_txt = "Nhập địa chỉ IP"
        severe_not_found_error = "Vui lòng thử lại, không tìm thấy máy chủ"
        severe_Connected_error = "máy chủ kết nối thành công"
        Change_Table_txt = "Thay đổi bảng"
        shift_close_LocalSer_err_msg_txt = "Vui lòng đóng ca và đồng bộ hóa dữ liệu của bạn"
        Please_sync_your_data_txt = "Vui lòng đồng bộ dữ liệu của bạn"
        Sync_Now_txt = "Đồng bộ hóa ngay"
        Out_of_Stock_txt = "Hết hàng"
        Product_Name_txt = "tên sản phẩm"
        Available_Stock_txt = "Cổ phiếu có sẵn"
        Cart_Qty_txt = "số lượng giỏ hàng"
        Please_disconnect_server_txt = "Vui lòng ngắt kết nối máy chủ"
        show_qrcode_in_receipt_txt = "Hiển thị Mã QR trong biên nhận"
        show_Logo_in_receipt_txt = "Hiển thị Logo trong biên nhận"

        table_unlock_txt = "Đặt hàng mở khóa"
        table_unloked_alert_msg_txt = "Bạn có chắc chắn muốn mở khóa thứ tự này?"
        table_unloked_by_mother_ipad_msg_txt = "Đặt hàng mở khóa bởi ipad mẹ"
        unlock_txt = "Mở khóa"

        table_not_found_txt = "không tìm thấy thứ tự này, vui lòng thử lại"
        order_already_locked_txt = "đơn hàng đã bị khóa bởi @1"

        you_dont_have_msg_transactions_txt = "bạn không có quyền xem giao dịch"
        you_dont_have_msg_discount_txt = "bạn không có quyền giảm giá vật phẩm"
        you_dont_have_msg_cancel_order_txt = "bạn không có quyền hủy đơn hàng"
        you_dont_have_msg_refund_order_txt = "bạn không có quyền hoàn trả đơn hàng"
        you_dont_have_msg_delete_cart_detail_txt = "bạn không có quyền xóa chi tiết giỏ hàng"
        you_dont_have_msg_full_order_discount_txt = "bạn không có quyền giảm giá đơn hàng đầy đủ"
        you_dont_have_msg_delete_item_txt = "bạn không có quyền xóa mục"
        you_dont_have_msg_reprint_txt = "bạn không có quyền in lại"
        Customer_added_successfully_txt = "Khách hàng đã thêm thành công."

        Items_sent_to_kitchen_successfully_txt = "Vật phẩm gửi đến bếp thành công"
        order_not_found = "Đơn hàng của bạn đã được sửa đổi bởi thiết bị đầu cuối khác"

        variant_out_stock = "Biến thể hết hàng"
        product_out_stock = "Sản phẩm hết hàng"

        Attendance_txt = "Hệ thống chấm công"
        report_text = "Báo cáo"
        attende_list = "Chi tiết chấm công"
        attende_go = "TÌM KIẾM"
        attende_add_attendance = "Thêm nhân viên"
        attende_time_title = "Thời gian"
        attende_in_header_title = "Vào / ra"
        attende_in_title = "Vào"
        attende_out_title = "Ra"
        attende_user_title = "Tên người dùng"
        attende_total_hours = "Tổng số giờ"
        attende_to_date = "Đến ngày"
        attende_from_date = "từ ngày"
        attende_user_name = "Tên người dùng"
        attende_add_title = "Nhập mã pin"
        attende_already_check_in = "Bạn đã tham gia"
        attende_already_check_out = "Bạn đã ra ngoài"

        Unmerge_Table_txt = "không kết hợp Bảng"
        Merge_Order_txt = "thứ tự kết hợp"
        table_merge_succes_txt = "hợp nhất bảng thành công!"
        table_change_successful_txt = "thay đổi bảng thành công!"


        membership_start_date_txt = "Ngày bắt đầu thành viên"
        is_member_txt = "Là thành viên"
        please_select_membership_start_date_txt = "Vui lòng chọn ngày bắt đầu thành viên"
        loyalty_points_txt = "Điểm trung thành"
        loyalty_history_not_Sync_txt="Lịch sử trung thành không Sync. Vui lòng thử lại sau"
        Please_enter_redeem_point_txt = "Vui lòng nhập Điểm đổi thưởng"
        Please_enter_redeem_point_more_than_txt = "Vui lòng nhập điểm đổi thưởng nhiều hơn 0"
        total_points_avaible_txt = "Tổng số điểm khả dụng:"
        loyalty_points_upper_txt="Điểm trung thành"
        loyalty_history="Lịch sử tiêu dùng"
        purchase_txt = "Mua hàng"
        return_txt = "Trả lại"
        cancel_redeem_txt="Hủy đổi"
        return_redeem_txt="Trả lại"
        point_txt="Điểm"
        actions_txt = "Hành động"
        total_gain="Tổng số tiền kiếm được"
        total_used="Tổng số được sử dụng"
        total_avaiable="Tổng số khả dụng"
        amount_redeemed_upper_txt="Số tiền đã đổi"
        amount_redeemed_txt="Số tiền đã đổi"

        no_customer_selected_txt="Không có khách hàng nào được chọn"
        customer_is_not_a_member_txt="Khách hàng không phải là thành viên"
        customer_not_have_points_txt="Khách hàng không có đủ điểm để chuộc lại"

        product_points="Điểm sản phẩm"
        customer_product_limit_error_txt="Sản phẩm vượt quá giới hạn cho khách hàng"
        Product_Discount_txt = "Giảm giá sản phẩm"
        customer_product_var_limit_error_txt="Biến thể sản phẩm vượt quá giới hạn cho khách hàng"
        product_points_txt="Điểm sản phẩm"
        return_product_points_txt="Trả lại điểm sản phẩm"

        migration_txt="Di cư"
        please_wait_txt="Xin vui lòng chờ ..."
        migration_failed_txt="Di chuyển không thành công"
        migration_successFul="Di chuyển thành công"


        app_version_not_match_txt="Phiên bản ứng dụng của bạn và phiên bản ứng dụng ipad mẹ không khớp."
        app_ver_and_mother_ipad_app_ver="Bạn phiên bản ứng dụng@1 và phiên bản ipad mẹ@2"
        Pair_txt="đôi"

        pairing_code_txt="Mã ghép"
        Please_enter_pairing_code_txt="Vui lòng nhập mã ghép nối"

        processing_txt="Giao dịch đang chờ xử lý"
        payment_successful_txt="Giao dịch đã thành công!"
        payment_failed_txt="Giao dịch thất bại"
        payment_failed_interface_txt="Giao diện lỗi giao dịch"
        payment_cancel_txt="Giao dịch đã bị hủy"
        payment_delayed_txt="Trì hoãn giao dịch"
        payment_Declined_txt="Giao dịch bị từ chối"
        alipay_txt="Alipay"
        wechat_txt="Chúng tôi"

        open_new_order_error_msg = "Vui lòng gửi đơn hàng hiện tại cho nhà bếp trước khi chuyển sang đơn hàng mới"
        pair_smartpay_terminal_txt="Ghép nối thiết bị đầu cuối Smartpay"
        pair_now_txt="Khớp ngay"
        // OK_txt is a different field from Ok_txt, because Kotlin names are case-sensitive.
        // Likewise SAVE_txt differs from Save_txt, and Sync differs from Sync_txt, and each must
        // be translated on its own.
        OK_txt="nó tốt"
        payment_qrcode="Quét người dùng"
        scan_qrcode="Quét thương gia"
        please_pair_smartpay_device="Vui lòng ghép nối với thiết bị smartpay, sau đó bạn có thể giao dịch"
        failed_txt="thua"
        check_status_txt="Kiểm tra trạng thái"
        transaction_pending_msg="Giao dịch vẫn đang được xử lý"
        // The daily limit of seven checks appears only as text here, so changing the limit means
        // editing this message as well.
        note_pay88_tra_par_day_limit_txt="Lưu ý: Bạn có thể kiểm tra trạng thái 7 lần một ngày."

        ipay_paymenttype_not_available_txt="Không thể sử dụng phương thức thanh toán Ipay"
        ipay88_refund_msg="Bạn cần hoàn lại tiền từ bảng quản trị ipay88"
        smartpay_refund_error_msg="Khi bạn sử dụng Smartpay để đặt hàng các địa điểm, bạn có thể sử dụng Smartpay để hoàn tiền"
        ipay88_refund_error_msg="Khi bạn đặt hàng qua ipay88, bạn có thể sử dụng ipay88 để hoàn tiền"
        guest_check_txt="Đánh giá của khách"

        user_txt = "Người sử dụng"
        merchant_txt = "Một vụ làm ăn"
        scan_type_txt = "loại quét"
        which_type_you_want_to_scan_txt = "Bạn muốn loại quét nào?"
        which_layout_do_you_prefer ="Bạn thích bố cục nào hơn?"

        you_dont_have_msg_open_shift_txt = "Bạn không có quyền kích hoạt các thay đổi."
        you_dont_have_msg_close_shift_txt = "Bạn không được phép tiếp cận"
        pin_detail_txt = "Yêu cầu quản trị viên hệ thống nhận mật khẩu để phê duyệt."
        guest_check_normal_txt = "In phiếu kiểm món"

        opening_points_txt = "Điểm mở"
        closing_points_txt = "ga tàu"
        redeem_points_txt = "Để thay đổi điểm số"
        deduct_points_txt = "cắt"
        eran_points_txt = "Kiếm điểm"

        // The character count is written into the text, so it must match whatever length the
        // password check enforces.
        password_validation_msg = "Mật khẩu phải có 6 ký tự "
        drawer_expert_and_actual_txt = "Ngăn kéo Dự kiến / Thực tế "
        over_short_txt = "kết thúc / ngắn "

        you_dont_have_msg_branch = "bạn không có quyền truy cập chi nhánh này "
        auto_sync = "Tự động đồng bộ hóa "
        guest_check_is_printed_msg = "Séc khách được in"
        please_try_after_some_time = "Dữ liệu đang đồng bộ hóa, vui lòng thử lại sau khi quá trình đồng bộ hóa hoàn tất."
        data_already_synced = "Dữ liệu đã được đồng bộ hóa"

        Search_Track_Stock_Placeholder_txt=  "Tìm kiếm"
        Search_Track_Stock_txt= "Theo dõi hàng tồn kho"
        Temperature_txt= "Nhiệt độ"
        Size_txt= "kích thước"
        SKU_txt= "SKU"
        Price_After_Tax_txt= "Giá sau thuế"
        Branches_txt= "Chi nhánh"
        No_search_in_stock = "Vui lòng nhập tên sản phẩm / sku để theo dõi hàng tồn kho"
        Failed_message_stock = "Vui lòng thử lại"
        No_product_stock = "Không tìm thấy sản phẩm"

        imin_weigth = "iMin Đo trọng lượng"
        allow_imin_weight = "Cho phép cân iMin"

        // These four fields are given English text by this function.
        remove_peel_txt = "Remove Peel"
        turn_zero_txt = "Turn Zero"
        zero_txt = "Zero"
        peel_txt = "Peel"

        email_receipt_txt="nhận email"
        printer_receipt_txt="in biên lai"
        total_paid_txt="tổng thanh toán"
        receipt_printed_txt="Biên lai đã in"

        sst_no_txt="SST Không:"
        inclusive_tax_txt = "THUẾ BAO GỒM "
        gurney_pos_integration_txt = "Gurney Mall"

        // The digit count is written into the text. It has to be changed together with any length
        // rule this message reports.
        machine_id_must_be_error_msg_txt = "ID máy phải có 7 chữ số "

        shift_close_force_err_msg_txt = "Ca làm việc không thể đóng khi có đơn đặt hàng. Bạn có muốn buộc xóa tất cả các đơn đặt hàng hoặc giữ đơn đặt hàng hiện tại cho ca tiếp theo không?"
        force_close_txt = "buộc đóng"
        shif_keep_txt = "giữ cho"

        FTP_Logs_txt = "Nhật ký FTP"
        status_txt = "Trạng thái"
        details_txt = "Thông tin chi tiết"
        title_txt = "Tiêu đề"
        type_txt = "Kiểu"
        auto_txt = " T\u01b0\u0323 \u0111\u00f4\u0323ng"
        manually_txt = "Thủ công"
        file_name_txt = "Tên tệp"
        terminal_access_validation = "Bạn không thể truy cập thiết bị đầu cuối này"
        domain_name_require_validation = "Yêu cầu tên miền"
        terminal_access_trial_pack_validation = "Bạn không thể truy cập nhiều thiết bị đầu cuối trong gói dùng thử của mình"
        login_success_msg = "Bạn đã đăng nhập thành công"
        incorrect_username_or_password_msg = "Tên người dùng hoặc mật khẩu không chính xác"

        // Refund/cancel labels are built from the "processed" labels by swapping the verb
        refunded_by_txt = Processed_by_txt.replace(Processed_txt, Refund_txt)
        // cancel_txt is "Hủy bỏ" by this point, so "Xử lý bởi" becomes "Hủy bỏ bởi". replace swaps
        // every occurrence. If Processed_txt does not occur in the source text, the result equals
        // the source unchanged.
        cancel_by_txt = Processed_by_txt.replace(Processed_txt, cancel_txt)
        // "Xử lý từ" becomes "Hoàn tiền từ".
        refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt)
        // "Xử lý từ" becomes "Hủy bỏ từ".
        cancel_from_txt = Processed_from_txt.replace(Processed_txt, cancel_txt)

        // Same reasons as the cancel_item_reason_* fields above, held in separate fields. A
        // wording change has to be made in both places to keep them in step.
        incorrect_item_txt = "mục không chính xác"
        incorrect_variants_txt = "biến thể không chính xác"
        incorrect_payment_type_txt = "Loại thanh toán không chính xác"
        incorrect_quantity_txt = "số lượng không chính xác"
        other_txt = "Khác"
        add_change_txt = "Thêm Thay đổi"
        routine_deposit_txt = "Tiền gửi thông thường"
        cash_withdrawal_txt = "Rút tiền mặt"
        buy_inventory_txt = "Mua khoảng không quảng cáo"

        voucher_msg_code_2001 = "Không tìm thấy khách hàng hoặc chứng từ."
        voucher_msg_code_2002 = "Voucher do khách hàng yêu cầu."
        voucher_msg_code_2003 = "Voucher khách hàng đã sử dụng."
        voucher_msg_code_2004 = "Voucher không được yêu cầu bởi khách hàng."
        // Second assignment of the voucher fields set earlier in this function. Because these come
        // later, they are the values that remain.
        voucher_txt = "Phiếu mua hàng"
        voucher_code_txt = "Mã chứng từ"
        discount_voucher_txt = "Phiếu giảm giá"
        item_redeem_voucher_txt = "Phiếu đổi hàng"

        Please_enter_voucher_code_txt = "Vui lòng nhập mã Voucher"
        voucher_already_add_txt = "Voucher đã được thêm vào"
        remove_voucher_alert_msg_txt = "Bạn có chắc chắn muốn xóa chứng từ không?"
        voucher_removed_txt = "Đã xóa phiếu thưởng"
        voucher_not_found_txt = "không tìm thấy phiếu giảm giá"
        voucher_already_used_by_customer_txt = "Voucher đã được sử dụng bởi khách hàng."
        voucher_not_claim_by_customer_txt = "Khách hàng không yêu cầu chứng từ."
        scan_barcode_txt = "Quét mã vạch"
        voucher_amount_txt = "SỐ LƯỢNG PHIẾU GIẢM GIÁ"
        merchant_voucher_txt = "Phiếu thương gia"
        custom_voucher_txt = "Phiếu khách hàng"
        claim_txt = "Khẳng định"

        // Last write of this field. It keeps both the @@ and %% markers used in the earlier
        // assignment, and any new wording must keep them too.
        discount_voucher_error_alert_title_txt = "Số lượng voucher @@ nhiều hơn số lượng đơn hàng %%"

    }


    ///string in the file are default is english, indonesiaLan() switches them to indonesian
    /**
     * Every key lives in the companion object, so there is one copy per process, read as
     * StringFile.key. Any write, from indonesiaLan or elsewhere, changes the text for every screen
     * that reads the key afterwards. The properties are plain vars with no volatile or
     * synchronized access. A switch made on one thread is only guaranteed to be seen on another if
     * something else orders the two threads.
     */
    /**
     * The first ten keys get English text at declaration, so they can be read before any language
     * method runs. indonesiaLan reassigns all of them. login_title_txt and login_Dis_txt get the
     * same English words back, so those two read the same in both languages.
     */


    lateinit var product_discount:String
    lateinit var promotion_discount:String


    lateinit var at_txt:String
    lateinit var shift_close_txt:String
    var table_txt:String = "Table"
    lateinit var drawer_txt:String
    lateinit var umbrella_cod_txt:String
    lateinit var waiter_service_uppr_txt:String
    lateinit var ebudi_id_txt:String
    lateinit var ebudi_hybird_txt:String
    lateinit var user_login_cli_txt:String
    lateinit var sst_registered_txt:String


    lateinit var shop_db_txt:String
    lateinit var total_refund_dis_txt:String
    lateinit var order_refund_dis_same_percentage_txt:String
    lateinit var order_refund_dis_txt:String
    lateinit var starhub_store_invoice_no_txt:String
    lateinit var mobile_banking_txt:String
    lateinit var atm_card_txt:String
    lateinit var default_terminal_txt:String
    lateinit var Manual_txt:String
    lateinit var enable_round_off_amount_txt:String
    lateinit var shop_list_txt:String
    lateinit var tel_no_txt:String
    lateinit var website_txt:String
    lateinit var manager_txt:String
    lateinit var are_you_sure_you_want_to_delete_txt:String
    lateinit var shop_id_is_notEmplty_txt:String
    lateinit var shop_name_is_notEmplty_txt:String
    lateinit var address_txt_is_notEmplty_txt:String
    lateinit var tel_no_txt_is_notEmplty_txt:String
    lateinit var email_txt_is_notEmplty_txt:String
    lateinit var manager_txt_is_notEmplty_txt:String
    lateinit var phone_txt_is_notEmplty_txt:String
    lateinit var assign_txt:String
    lateinit var assign_shop_txt:String
    lateinit var where_is_postion_txt:String
    lateinit var left_txt:String
    lateinit var center_txt:String
    lateinit var right_txt:String
    lateinit var edit_shop_txt:String
    lateinit var bar_kds_txt:String
    lateinit var assistant_responsion_txt:String
    lateinit var role_name_txt:String
    lateinit var select_role_txt:String
    lateinit var manmnagement_txt:String
    lateinit var calender_txt:String
    lateinit var login_to_zentator_txt:String
    lateinit var forogt_passdword_txt:String
    lateinit var login_txt:String
    lateinit var qr_login_txt:String
    lateinit var scan_to_login_txt:String
    lateinit var Your_OTP_has_been_sent_via_sms_the_number_txt:String
    lateinit var need_help_txt:String
    lateinit var your_179_sub_plan_will_expire_on_txt:String
    lateinit var your_179_sub_has_been_expire_txt:String
    lateinit var thank_you_for_choosing_starhub_msg_txt:String
    lateinit var again_txt:String
    lateinit var refund_successfully_txt:String
    lateinit var refund_txt_small:String
    lateinit var amount_due_txt_small:String
    lateinit var refund_update_success_txt:String
    lateinit var refund_delete_success_txt:String
    lateinit var deleted_successfully_txt:String
    lateinit var refund_deleted_successfully_txt:String
    lateinit var view_print_receipt_msg_txt:String
    lateinit var receipt_txt_small:String
    lateinit var receipt_txt:String
    lateinit var you_dont_have_msg_salse_by_products_txt:String
    lateinit var you_dont_have_msg_shif_report_txt:String
    lateinit var available_seat_txt:String
    lateinit var occupied_seat_txt:String
    lateinit var discount_credit_card_charge_txt:String
    lateinit var discount_credit_card_charge_txt_small:String
    lateinit var available_txt_small:String
    lateinit var occupied_txt_small:String

    lateinit var other_printer_txt:String
    lateinit var kds_setting_txt:String
    lateinit var cds_setting_txt:String
    lateinit var sales_by_category_txt:String
    lateinit var sales_by_category_no_available_msg_txt:String
    lateinit var Add_txt:String
    lateinit var discount_credit_card_charge_txt_excel:String
    lateinit var back_txt:String
    lateinit var back_txt_small:String
    lateinit var next_txt_small:String
    lateinit var order_no_txt:String
    lateinit var view_order_txt:String
    lateinit var receipt_selection_txt:String
    lateinit var payment_amount_txt:String
    lateinit var View_txt:String
    lateinit var Available_Stock_with_quantity_txt:String
    lateinit var detail_receipt_no_available_msg_txt:String
    lateinit var sync_mall_sever_txt:String
    lateinit var autoGenerate_qr_menu_txt:String
    lateinit var appFunction:String
    lateinit var isExpresscheckIn:String
    lateinit var isExpresscheckOut:String
    lateinit var isAutoOrderCheckOut:String
    lateinit var isAutoOrderCheckIn:String
    lateinit var isPrintTag:String
    lateinit var autoPrintOrderFromWaiterapp:String
    lateinit var isAutoPrintOrderFromGo:String
    lateinit var isAutoPrintOrderFromOnlinePayment:String
    lateinit var isAutoPrintOrderFromQrMenu:String
    lateinit var isAutoClosePaidTable:String
    lateinit var isPrintSlip:String
    lateinit var autoPrintRefund:String
    lateinit var print_txt_small:String
    lateinit var Status:String
    lateinit var Date:String
    lateinit var customerName:String
    lateinit var BRANCH_AVrg_sale_Title:String
    lateinit var table_head_txt:String
    lateinit var Receipt_Not_Available:String
    lateinit var table_header_row:String
    lateinit var Order_txt_small:String
    lateinit var Discount_txt_small:String
    lateinit var Cancel_txt_small:String
    lateinit var grand_total_by_invoice_title:String
    lateinit var Cash_To_Invoice_txt:String
    lateinit var Order_Invoice_txt:String
    lateinit var order_refund_txt:String
    lateinit var order_cancel_txt:String
    lateinit var ShowQrCode:String
    lateinit var Pay_By_Cash_txt:String
    lateinit var Pay_By_E_Wallet_txt:String
    lateinit var Pay_By_Card_txt:String
    lateinit var Reason_txt_small:String
    lateinit var Cancel_Reason_txt:String
    lateinit var RequestCancelOrder:String
    lateinit var CancelRequestOrder:String
    lateinit var available_points_msg_txt:String
    lateinit var other_reason_error_msg_txt:String
    lateinit var order_id_txt_small:String
    lateinit var order_id:String

    var delete_txt:String = "Delete"
    lateinit var products_txt:String
    lateinit var in_stock_txt:String
    lateinit var product_brand_title:String
    lateinit var temperature_txtProduct:String
    lateinit var size_txtProduct:String
    lateinit var show_on_cds_txt:String
    lateinit var skuTxtProduct:String
    lateinit var priceProduct:String
    lateinit var QuntityPro:String
    lateinit var CommentInputPlaceholder:String

    lateinit var CommentPro:String
    lateinit var category_head_txt:String
    lateinit var screen_title_txt:String
    lateinit var select_screen_txt:String
    lateinit var Save_upper_txt:String
    lateinit var QR_code_Long_txt:String
    lateinit var Static_txt:String
    lateinit var QR_code_Table_txt:String
    lateinit var QR_code_txt_small:String
    lateinit var system_setting_txt:String
    lateinit var logo_receipt_txt:String
    lateinit var discount_credit_card_charge_txt_msg:String
    lateinit var service_charge_txt_msg:String
    lateinit var Alert_txt:String
    lateinit var currency_txt:String
    lateinit var dinein_txt:String
    lateinit var takeaway_txt:String
    lateinit var delivery_dash_txt:String
    lateinit var uber_eats_txt:String
    lateinit var food_panda_txt:String
    lateinit var customer_txt_small:String
    lateinit var publish_txt:String
    lateinit var save_and_publish_txt:String
    lateinit var total_amount_txt:String
    lateinit var qrCodeData:String
    lateinit var send_discount_txt:String
    lateinit var qr_table_layout_msg:String
    lateinit var published_txt:String
    lateinit var menu_root:String
    lateinit var changeTheme:String
    lateinit var Enable_auto_minimize_after_create_order_txt:String
    lateinit var pos_integration_txt_small:String
    lateinit var File_location_txt:String
    lateinit var please_enter_file_location_txt:String
    lateinit var username_txt:String

    lateinit var shop_name_txt:String
    lateinit var all_notification_list:String
    lateinit var new_notification_txt:String
    lateinit var Mark_all_as_read_txt:String
    lateinit var view_all_txt:String
    lateinit var cancel_transaction_txt:String
    lateinit var battery_level_txt:String
    lateinit var network_connection_txt:String
    lateinit var wifi_strength_txt:String
    lateinit var terminal_info_title:String
    lateinit var no_notifications_present_txt:String
    lateinit var no_sales_receipt_available_hybird_txt:String
    lateinit var orderTypeindex:String
    lateinit var view_detailed:String

    lateinit var labour_charge_txt:String
    lateinit var labour_charge_txt_small:String


    lateinit var queue_num_txt:String
    lateinit var guest_txt:String
    lateinit var once_you_add_customer_display_txr:String
    lateinit var delete_cds_ions_msg:String

    lateinit var delete_kds_ions_msg:String

    lateinit var once_you_add_kitchen_display_txr:String
    lateinit var automatic_txt:String

    lateinit var unassigned_txt:String
    lateinit var waiting_txt:String

    lateinit var tag_line_txt:String
    lateinit var assigned_txt:String
    lateinit var last_pull_txt:String
    lateinit var delete_kds_title:String
    lateinit var change_kds_title:String

    lateinit var delete_cds:String
    lateinit var add_cds:String
    lateinit var network_connection_msg_txt:String


    lateinit var adjustment_in_txt:String
    lateinit var adjustment_out_txt:String

    lateinit var sync_sever_by_mall_txt:String
    lateinit var upload_file_location_txt:String
    lateinit var call_waiter_from_home_txt:String
    lateinit var status_code_txt:String
    lateinit var initial_box_txt:String
    lateinit var connection_with_terminal_txt:String
    lateinit var user_guide_txt:String
    lateinit var end_shift_msg:String
    lateinit var connected_terminal_txt:String
    lateinit var connectWithTerminal:String
    lateinit var order_refund_rp_txt:String
    lateinit var you_dont_have_msg_sales_report_txt:String
    lateinit var delivered_txt:String

    lateinit var dark_theme_txt:String
    lateinit var light_theme_txt:String
    lateinit var create_table_txt:String

    lateinit var already_exist_err_msg_txt:String
    lateinit var table_name_already_exit_err_msg_txt:String
    lateinit var update_table_txt:String


    lateinit var kds_pickup_button_name_txt:String
    lateinit var kds_complete_button_name_txt:String


    lateinit var please_enter_valid_ip_address_txt:String
    lateinit var not_same_size_err_msg:String
    lateinit var obs_merchant_id_txt:String
    lateinit var if_you_dont_care_sec_option_txt:String
    lateinit var qr_menu_domain_name_txt:String
    lateinit var last_online_qr_menu_generate_txt:String
    lateinit var msg_1_txt:String
    lateinit var msg_2_txt:String
    lateinit var query_url_txt:String
    lateinit var msg_3_txt:String
    lateinit var productBrandNo_not_Sync_txt:String
    lateinit var payment_RM_title_txt:String
    lateinit var invalid_amount_error_msg:String
    lateinit var delivery_Fail:String
    lateinit var delivery_cancel_title:String
    lateinit var pickup_accept_order_msg_txt:String
    lateinit var select_delivery_app_txt:String
    lateinit var select_payment_method_txt:String
    lateinit var rider_name_txt_small:String
    lateinit var set_delivery_charges_txt:String
    lateinit var enable_error_txt:String
    lateinit var false_delivery_dis_err_txt:String
    lateinit var Grabfood_Exclusive_txt:String
    lateinit var Foodpanda_txt_noSp:String
    lateinit var Disabled_txt:String
    lateinit var enable_disble_delivery_txt:String
    lateinit var enable_delivery_txt:String
    lateinit var disble_delivery_txt:String
    lateinit var enable_disble_delivery_msg:String
    lateinit var Accept_and_cook_txt:String
    lateinit var cooking_time_txt:String
    lateinit var requset_txt:String
    lateinit var cancel_reject_txt:String
    lateinit var send_item_to_kitchen_txt:String
    lateinit var Driver_arriving_txt:String
    lateinit var selected_order_txt:String
    lateinit var open_orders_will_be_cleared_remove_customer_msg:String
    lateinit var rejected_txt:String
    lateinit var you_dont_have_msg_delivery_txt:String
    lateinit var view_details_refund_txt:String
    lateinit var cannot_cancel_refunded_paid_order_error:String
    lateinit var small_custom_number_of_pax_msg_txt:String

    lateinit var kds_title:String
    lateinit var tag_no_instead_of_table_no:String

    lateinit var staff_txt_small:String
    lateinit var no_of_orders_txt:String
    lateinit var enter_order_note_txt:String


    lateinit var may_app_db_ip_address_txt:String
    lateinit var user_code_txt:String
    lateinit var payment_not_done_msg_txt:String
    lateinit var pay_in_txt:String
    lateinit var pay_out_txt:String
    lateinit var print_exta_finish_txt:String
    lateinit var prepare_txt:String
    lateinit var Mang_Version_cli_txt:String
    lateinit var else_txt:String
    lateinit var tax_txt_small:String
    lateinit var sub_total_txt_small:String
    lateinit var recipt_not_sent_mail_msg_txt:String
    lateinit var tax_no_txt:String
    lateinit var customer_txt:String
    lateinit var add_product_to_your_cart_txt:String
    lateinit var begin_food_orders:String
    lateinit var delete_all_in_cart_txt:String
    lateinit var Add_to_order_txt:String

    lateinit var bday_txt:String
    lateinit var print_cash_drawer_txt:String
    lateinit var payment_txt:String
    lateinit var dob_txt_title:String
    lateinit var create_waiter_txt:String
    lateinit var assignedArea_txt:String
    lateinit var continue_txt:String
    lateinit var price_is_notEmplty_txt:String
    lateinit var cost_is_notEmplty_txt:String
    lateinit var erp_txt:String
    lateinit var already_processed_txt:String
    lateinit var invalid_access_payLoad_txt:String
    lateinit var please_enter_message_txt:String
    lateinit var disable_other__device_txt:String
    lateinit var taking_order_txt:String
    lateinit var atm_terminal_txt:String
    lateinit var enable_print_when_paymentTxt:String
    lateinit var print_bill_only_txt:String
    lateinit var dcs_gateway_merchant_id_txt:String
    lateinit var dbs_api_user_id_txt:String
    lateinit var dbs_api_username_txt:String
    lateinit var dbs_api_password_txt:String
    lateinit var is_amount_Only_txt:String
    lateinit var product_sold_by_weight_txt:String
    lateinit var print_till_file_txt:String
    lateinit var receipt_kds_txt:String
    lateinit var printer_1_txt:String
    lateinit var printer_2_txt:String
    lateinit var printer_3_txt:String
    lateinit var printer_4_txt:String
    lateinit var payment_kiosk_txt:String
    lateinit var payment_cl_txt:String
    lateinit var payment_customer_txt:String
    lateinit var free_item_txt:String
    lateinit var foreign_currency_txt:String
    lateinit var print_ticket_txt:String
    lateinit var default_text_txt:String
    lateinit var do_you_want_one_txt:String

    lateinit var imin_wein_sel_error:String
    lateinit var int_scale_without_serial_port:String
    lateinit var serial_port_selete_msg:String
    lateinit var supported_devices_txt:String
    lateinit var serial_port_txt:String
    lateinit var baud_rate_txt:String
    lateinit var pax_txt:String
    lateinit var occupied_txt:String
    lateinit var recalculate_txt:String
    lateinit var attendece_txt:String
    lateinit var pic_sign_in_msg:String
    lateinit var pic_sign_out_msg:String
    lateinit var pin_data_update_msg:String
    lateinit var please_enable_warning_txt:String

    /**
     * Switches every key it assigns to Indonesian by overwriting the shared companion values.
     * Because it is a member of StringFile rather than of the companion, it has to be called on an
     * instance, as in StringFile().indonesiaLan(), even though it only writes companion
     * properties. The English values exist only as declaration initializers. Those run once, when
     * the companion is first initialized, so after this call the English text is gone for the rest
     * of the process unless each key is assigned again. Keys this method never assigns keep
     * whatever they held before the call. For example, delete_txt, products_txt and kds_title are
     * not set here, so they stay uninitialized if nothing else has set them. Calling the method
     * twice gives the same result, because the keys derived near the end are rebuilt from values
     * set earlier in the same call.
     */
    fun indonesiaLan() {
        no_internet_connection_redeeem_point_txt = "Tidak ada koneksi internet, tidak dapat menukarkan poin"
        no_internet_connection_add_point_txt = "Tidak ada koneksi internet, tidak dapat menambahkan poin"
        IOTNoCourtAvailableError = "Tidak ada lapangan yang tersedia"
        IOTSelectSportError = "Silakan pilih olahraga"
        IOTSelectDurationError = "Silakan pilih durasi"
        IOTSelectTimeError = "Silakan pilih waktu"
        IOTAddCustomerError = "Silakan tambahkan atau daftarkan pelanggan untuk melanjutkan pemesanan"
        order_number_txt = "Order No"
        Label_Printer_txt = "Pencetak label"
        label_Printer_tag_number_txt = "Tag"
        UPDATE_ITEMS_LABEL_txt = "UPDATE"
        label_print_self_pick_up_title = "Pengambilan Mandiri"
        label_print_delivery_in_title = "Pengiriman"
        reject_order_txt = "Tolak Pesanan"
        reject_order_msg = "Tindakan ini tidak dapat dibatalkan. Apakah anda ingin melanjutkan untuk menolak pesanan ini?"
        out_of_delivery_area_txt = "Di Luar Wilayah Pengiriman"
        no_rider_txt = "Tidak Ada Penunggang"
        out_of_stock_txt = "Kehabisan Stok"
        remark_refund_via = "Keterangan Pengembalian Dana melalui"
        payment_status_paid_txt = "Status pembayaran: Dibayar"
        payment_status_cod_txt = "Status pembayaran : COD"
        rider_name_txt = "Nama pengendara : "
        unsupported_refund_error = "Pengembalian dana pembayaran metode tidak didukung"
        transaction_refund_exceed_error = "Jumlah pengembalian dana transaksi melebihi jumlah penjualan hari ini"
        system_refund_limit_error = "Batas waktu pengembalian dana sistem terlampaui. Silakan hubungi Revenue Monster untuk memproses pengembalian dana secara manual"
        IotNewBooking = "Pemesanan Baru"
        IotBookings = "Pemesanan"
        IotShop = "Toko"
        IOTManage = "Mengelola"
        IOTSports = "Olahraga"
        selectSportTxt = "Pilih Olahraga"
        IOTDate = "Tanggal"
        IOTTime = "Waktu"
        selectTimeTxt = "Pilih Waktu"
        IOTDuration = "Durasi"
        selectDurationTxt = "Pilih Durasi"
        IOTAvailableCourt = "Lapangan yang Tersedia"
        IOTCourtAvailablity = "Ketersediaan Lapangan"
        IOTBookingList = "Daftar Pemesanan"
        IOTStatus = "Status IoT"
        selectBySportTxt = "Pilih berdasarkan Olahraga"
        IOT_no_device_available_txt = "Tidak ada perangkat yang tersedia"
        IOTMoreSetting = "Pengaturan Lainnya"
        delivery_Address_txt = "Alamat pengiriman : "
        delivery_setting_txt = "Pengaturan Pengiriman"
        delivery_due_time = "Batas Waktu Pengiriman (Menit)"
        delivery_URL = "URL pengiriman"
        delivery_pickup_orderlist_title = "Pengiriman | Ambil Sendiri - Daftar Pesanan"
        delivery_txt = "Pengiriman"
        pickup_txt = "Ambil Sendiri"
        // Carries a single @ token, in "Jatuh tempo @".
        order_due_txt = "Jatuh tempo @"
        View_uppr_txt = "LIHAT"
        order_filter_txt = "Saring Berdasarkan"
        order_filter_apply_txt = "Terapkan"
        dilivery_order_display_size = "Ukuran layar"
        dilivery_accept_order_msg_txt = "Pesanan diterima dan barang berhasil dikirim ke dapur!"
        complete_uppr_txt = "SELESAI"
        delivery_complete_order_txt = "Apakah anda yakin ingin menyelesaikan pesanan ini?"
        active_order_delivery = "Pesanan Aktif"
        refund_order_delivery = "Pengembalian dana"
        minutes_txt = "Meni"
        Valid_minutes_error_msg = "Silakan masukkan menit yang valid"
        delivery_charge_uppr_txt = "BIAYA PENGIRIMAN"
        delivery_fees_txt = "Biaya Pengiriman"
        select_rider_error_txt = "Pilih pengendara mana pun"
        total_delivery_summary_txt = "Ringkasan Pengiriman Tota"
        cod_delivery_summary_txt = "Ringkasan Pengiriman COD"
        order_id_txt = "Id pemesanan :"
        // Carries a single @ token, after "oleh".
        order_deliver_by_txt = "Pemesanan/Pengiriman oleh @"
        shift_not_allow_close_txt = "Tidak dapat ditutup sampai pengiriman/pengambilan selesai"
        product_fullbill_promotion_txt = "Promosi Produk/Tagihan"
        product_fullbill_discount_txt = "Diskon Produk/Tagihan"
        Debitcard_CHARGE_txt = "Biaya Kartu Debit"
        debitcard_CHARGE_txt_small = "Biaya Kartu Debit"
        payment_terminal_txt = "Terminal Pembayaran"
        credit_debit_card_default_txt = "Metode Pembayaran Kartu Kredit/Debit Default (mode offline)"
        backendCCCharge = "Biaya Kartu Kredit Bawaan (Biaya Tambahan)"
        item_promotion_txt = "Promosi Barang"
        promotion_txt = "Promosi"
        enable_cds_notification_txt = "Aktifkan Pemberitahuan CDS"
        reservation_txt = "Reservasi"
        reservation_setting_txt = "Pengaturan Reservasi"
        pre_table_lock_txt = "Waktu Penahan Reservasi"
        table_availability_txt = "Ketersediaan Tabel"
        reservation_id_txt = "ID Reservasi"
        no_of_pax_txt = "Jumlah Pax"
        fb_reservation_tb_setting_txt = "Reservasi F&B (Pemesanan Meja)"
        reservation_details_txt = "Detail Pemesanan"
        ogfRewardTerminalTxt = "Terminal Hadiah OGF"
        OGFRewardTitle = "Masukkan nomor port dan IP terminal"
        terminalIp = "IP Terminal"
        portNumber = "Nomor Port"
        terminal_notification_list = "Terminal"
        surcharge_txt = "BIAYA TAMBAHAN"
        surcharge_txt_small = "Biaya Tambahan"
        none_txt = "Tidak ada"
        Orders_Surcharge_not_Sync_txt = "Pesanan Data Biaya Tambahan tidak Sinkron. Silakan coba lagi nanti"
        restart_app_msg = "Anda harus memulai ulang aplikasi setelah mengubah bahasa"
        customer_different_appointment_msg = "Tidak dapat menambahkan janji temu dari pelanggan yang berbeda"
        appointment_different_msg = "Tidak dapat menambahkan beberapa janji temu"
        appointment_txt = "Janji temu"
        add_appointment_txt = "Tambahkan Janji Temu"
        show_price_product_txt = "Tampilkan Harga di Produk"
        allow_camera_permission = "Izinkan kamera untuk memindai"
        allow_storage_permission = "Izinkan penyimpanan"
        erp_integration_setting_txt = "Pengaturan Integrasi ERP"
        address_txt = "Alamat : "
        taxId = "Id pajak"
        branchCode = "Kode cabang"
        taxInvoice = "Faktur pajak"
        Please_enter_tax_id = "Silakan masukkan ID pajak"
        cancel_item_reason_incorrect_item = "Item salah"
        cancel_item_reason_incorrect_variants = "Varian yang salah"
        cancel_item_reason_incorrect_payment_type = "Jenis pembayaran salah"
        cancel_item_reason_incorrect_quantity = "Kuantitas Salah"
        cancel_item_reason_other = "Lain-lain"
        ipay88_terminal_id_input_txt = "Harap masukkan alamat IP terminal ipay88"
        // Every voucher key in this run is assigned again in the voucher block near the end of
        // this method, and the later value is the one that remains. For example,
        // voucher_already_add_txt ends as "Voucher sudah ditambahkan", claim_txt as "Mengeklaim",
        // merchant_voucher_txt as "Voucher Pedagang" and custom_voucher_txt as "Kupon Pelanggan".
        // Editing only this run changes nothing visible for those keys.
        voucher_txt = "Voucher"
        discount_voucher_txt = "Voucher Diskon"
        item_redeem_voucher_txt = "Voucher Penukaran Barang"
        voucher_code_txt = "Kode Voucher"
        Please_enter_voucher_code_txt = "Silakan masukkan kode Voucher"
        voucher_already_add_txt = "voucher sudah ditambahkan."
        remove_voucher_alert_msg_txt = "Apakah Anda yakin ingin menghapus voucher?"
        voucher_removed_txt = "Voucher dihapus"
        voucher_not_found_txt = "Kupon tidak ditemukan"
        voucher_already_used_by_customer_txt = "voucher sudah digunakan pelanggan."
        voucher_not_claim_by_customer_txt = "voucher tidak diklaim oleh pelanggan."
        scan_barcode_txt = "Pindai Kode Batang"
        voucher_amount_txt = "JUMLAH VOUCHER"
        merchant_voucher_txt = "Voucher Penjual"
        custom_voucher_txt = "Voucher Pelanggan"
        claim_txt = "Klaim"
        // Uses the @@ and %% tokens. This value is overwritten near the end of the method by a
        // version that differs only in its first letter.
        discount_voucher_error_alert_title_txt = "jumlah voucher @@ lebih dari jumlah pesanan %%"
        add_voucher_txt = "Tambah Voucher"
        marge_table_promotion_msg_txt = "Peringatan: Jika pesanan sedang promosi dan digabungkan di luar periode promosi, promosi akan dibatalkan."
        marge_order_promotion_msg_txt = "Peringatan: Jika pesanan sedang promosi dan digabungkan di luar periode promosi, promosi akan dibatalkan. Apakah Anda masih ingin melanjutkan penggabungan pesanan?"
        payment_scan_qr_pay = "Pindai QR untuk membayar"
        print_payment_qr_promptypay = "Cetak PromptPay dalam QR di cek tamu"
        payment_complete_confirmation = "Apakah anda yakin pembayaran selesai?"
        update_payment_status = "Perbarui Status Pembayaran"
        payment_cash = "Uang tunai"
        payment_credit_card = "Kartu kredit"
        payment_debit_card = "Kartu debit"
        payment_custom_e_wallet = "Dompet Elektronik Khusus"
        payment_credit_card_charge = "BIAYA CREDIT CARD"
        payment_mobile_e_wallet = "Dompet Elektronik Seluler"
        SST_registered_txt = "SST terdaftar"
        mall_name_txt = "Nama Mal"
        auto_execution_time_interval_txt = "Interval Waktu Eksekusi Otomatis (Menit):"
        one_galleFaceMall = "One Galle Face Mall"
        lk_server_url_txt = "URL:"
        lk_merchant_id = "ID PEDAGANG:"
        lk_secret_key = "KODE RAHASIA:"
        lk_app_code = "KODE APLIKASI:"
        lk_property_code = "KODE PROPERTI:"
        lk_pos_code = "KODE POS:"
        server_url_error_msg = "Silakan masukkan tautan Server"
        merchaant_id_error_msg = "Silakan masukkan id Pedagang"
        secret_id_error_msg = "Silakan masukkan Kode Rahasia"
        app_code_error_msg = "Silakan masukkan Kode Aplikasi"
        property_code_error_msg = "Silakan masukkan kode properti"
        pos_code_error_msg = "Masukkan Kode POS"
        rm_terminal_id_input_txt = "Harap masukkan id terminal RM"
        rm_terminal_txt = "Terminal RM"
        tillPaymentTerminalID = "Harap masukkan ID terminal pembayaran Till"
        tillWaitForCompletePaymentProcess = "Harap tunggu proses pembayaran selesai"
        till_terminal_txt = "Terminal Pembayaran Till"
        grand_total_cash_txt = "GRANDTOTAL UNTUK TUNAI"
        grand_total_non_cash_txt = "GRANDTOTAL UNTUK NON TUNAI"
        staff_txt = "Staf"
        receipt_sent_to_txt = "Resi dikirim ke"
        open_time_txt = "Waktu Buka"
        close_time_txt = "Tutup Waktu"
        all_branch = "Semua Cabang"
        allow_dual_screen = "Izinkan layar ganda"
        enter_point_equal_or_less = "Tolong masukkan poin sama atau kurang "
        then = "kemudian"
        points = "poin."
        loyalty_history_txt = "Riwayat Loyalitas"
        loyalty_txt = "Loyalitas"
        loyalty_qr_txt = "QR loyalitas"
        loyalty_qrcode_txt = "Kode QR loyalitas"
        customer_not_found_txt = "Pelanggan tidak ditemukan, perlu sinkronisasi pelanggan dulu?"
        waiter_app_delete_txt = "Anda yakin ingin menghapus aplikasi pelayan ini?"
        waiter_validate_ip_error_msg = "Silakan masukkan alamat ip aplikasi pelayan yang valid"
        waiter_ip_error_msg = "Silakan masukkan alamat ip aplikasi pelayan"
        waiter_name_error_msg = "silahkan masukkan nama"
        waiter_app_register_error_msg = "aplikasi pelayan sudah terdaftar"
        waiter_app_txt = "aplikasi pelayan"
        waiter_app_ip_address_txt = "Alamat IP Aplikasi Pelayan"
        scan_to_add_waiter_app_txr = "Pindai untuk menambahkan aplikasi pelayan"
        please_enable_local_sever = "sila aktifkan server local"
        QRCode_Scan_txt = "Pemindaian kode QR"
        choose_kds_type = "Pilih Jenis KDS"
        kds_app_delete_txt = "Anda yakin ingin menghapus pajangan dapur ini?"
        time_for_auto_disappear = "Waktu pemesanan otomatis hilang"
        scan_kds_title = "Pindai tampilan dapur"
        scan_cds_title = "Pindai Tampilan Pelanggan"
        // split_payment_txt is assigned again a few dozen lines below, and that lowercase
        // "pembayaran terpisah" is the value that stays.
        split_payment_txt = "Pembayaran terpisah"
        share_db_txt = "Bagikan DB"
        Table_Locked_or_Unlock = "Mengunci atau membuka kunci meja"
        show_product_imagesub_device_txt = "Tampilkan gambar produk (Sub-Perangkat)"
        show_product_imagemaster_device_txt = "Tampilkan gambar produk (Perangkat Utama)"
        show_product_image_txt = "Tampilkan gambar produk"
        pay_in_sucess = "Bayar Berhasil"
        pay_out_sucess = "Pembayaran berhasil"
        Reprint_txt = "Mencetak kembali"
        // The display-system keys in this run (add_cds_title, no_cds_extra_msg, no_cds_msg,
        // customer_display_system_title, kitchen_display_system_title, add_kds_title, no_kds_msg,
        // no_kds_extra_msg) are assigned again further down. So are scan_kds_title and
        // scan_cds_title. The later assignments win. For example, kitchen_display_system_title
        // ends as "Sistem Tampilan Dapur" and scan_cds_title as "Pindai Layar Pelanggan".
        add_cds_title = "Tambahkan tampilan pelanggan"
        no_cds_extra_msg = "untuk menambahkan tampilan dapur, tekan tombol \"Tambah Tampilan Pelanggan\""
        no_cds_msg = "Anda belum memiliki tampilan pelanggan"
        customer_display_system_title = "Sistem Tampilan Pelanggan"
        kitchen_display_system_title = "sistem tampilan dapur"
        add_kds_title = "tambahkan tampilan dapur"
        no_kds_msg = "Anda belum memiliki pajangan dapur"
        no_kds_extra_msg = "untuk menambah pajangan dapur, tekan tombol \"Tambah Pajangan Dapur\""
        yellowColor = "Kuning"
        redColor = "Merah"
        purpleColor = "Ungu"
        greenColor = "Hijau"
        blueColor = "Biru"
        please_enter_ip_address_txt = "Silakan masukkan alamat ip"
        self_ordering_kiosk_title = "Kios Pesan Sendiri"
        add_self_ordering_kiosk_title = "Tambah Kios Pemesanan Sendiri"
        deviceName = "nama perangkat"
        ipAddress = "Alamat IP"
        device_title = "Masukkan nama perangkat dan alamat IP"
        kiosk_app_delete_txt = "Anda yakin ingin menghapus perangkat KIOSK ini?"
        Please_input_valid_device_name_txt = "Masukkan nama perangkat yang valid"
        Please_input_valid_ip_address_txt = "Masukkan alamat ip yang valid"
        Kiosk_already_added_txt = "Kios sudah ditambahkan"
        follow_master_printer_setting_txt = "Ikuti Pengaturan Printer Utama"
        kiosk_payatcounter_txt = "Bayar di loket"
        kiosk_direct_send_to_kitchen_txt = "Kirim langsung ke dapur"
        CLOSED_AT_txt = "ditutup pada"
        // This second run repeats keys already set above, along with share_db_txt, and overwrites
        // them. These are the values in effect after the call.
        split_payment_txt = "pembayaran terpisah"
        kitchen_display_system_title = "Sistem Tampilan Dapur"
        customer_display_system_title = "Sistem Tampilan Pelanggan"
        share_db_txt = "Bagikan DB"
        no_kds_msg = "Anda belum memiliki pajangan dapur"
        no_kds_extra_msg = "Untuk menambahkan pajangan dapur, tekan tombol \"Tambah Pajangan Dapur"
        add_kds_title = "Tambahkan Tampilan Dapur"
        scan_kds_title = "Pindai Tampilan Dapur"
        no_cds_msg = "Anda belum memiliki tampilan pelanggan"
        no_cds_extra_msg = "Untuk menambahkan tampilan pelanggan, tekan tombol \"Tambahkan Tampilan Pelanggan"
        add_cds_title = "Tambahkan Tampilan Pelanggan"
        scan_cds_title = "Pindai Layar Pelanggan"
        preparing_txt = "Mempersiapkan"
        ready_txt = "Siap"
        auto_send_order_payment_txt = "Kirim pesanan otomatis setelah pembayaran"
        force_sync_txt = "Sepertinya Anda belum menyinkronkan data Anda, harap sinkronkan sekarang"
        Print_Daily_Shift_Report_txt = "Cetak Laporan Shift Harian"
        // @ and & mark the two tables and $ the order number. The two following keys use the same
        // characters, tableXChangeTableY without $.
        tableXOrderChangeTableY = "Tabel @ (pesanan $) diubah menjadi tabel &"
        tableXChangeTableY = "Tabel @ ubah ke tabel &"
        tableXTagNoChangeTableY = "Tabel @ ($) diubah menjadi tabel &"
        order_not_editable_txt = "Pesanan telah disediakan dan tidak dapat diubah."
        kds_table_order_ready_txt = "Pesanan dari meja @ telah disediakan"
        kds_queue_order_ready_txt = "nomor antrian @ telah disediakan"
        kds_queue_order_ready_for_pickup_txt = "nomor antrian @ telah bersedia untuk pengambilan/pembungkusan"
        kds_tag_order_ready_txt = "nomor tanda @ telah disediakan"
        kds_tag_order_ready_for_pickup_txt = "nomor tanda @ telah bersedia untuk pengambilan/pembungkusan"
        kds_table_order_ready_for_pickup_txt = "Pesanan meja @ telah bersedia untuk pengambilan/pembungkusan"
        tag_number_txt = "Nomor Tag"
        Please_enter_tag_number_txt = "Harap masukkan Nomor Tag"
        your_order_number_txt = "Nomor pesanan Anda adalah"
        order_by_txt = "dipesan oleh @"
        last_days_expenses = "Pengeluaran 7 hari terakhir"
        last_days_average_expenses_value = "Pengeluaran rata-rata 7 hari terakhir"
        last_days_transaction = "Transaksi 7 hari terakhir"
        express_checkout_txt = "checkout ekspres"
        name_col_txt = "Nama:"
        cost_col_txt = "Biaya:"
        selling_price_txt = "Harga penjualan:"
        qty_col_txt = "Jml:"
        remark_txt = "Ucapan:"
        layout_txt = "Tata Letak"
        item_not_found_txt = "Item tidak ditemukan"
        auto_close_table_After_order_sent = "Tutup tabel secara otomatis setelah pesanan terkirim"
        direct_add_cart_txt = "Tambahkan Keranjang Langsung"
        promotion_discount_txt = "DISKON PROMOSI"
        ipay88_terminal_txt = "Terminal Ipay88"
        card_txt = "Kartu"
        e_wallet_txt = "E-dompet"
        card_payment_txt = "PEMBAYARAN KARTU"
        domain_error_msg = "Nama domain Anda mungkin salah"
        qr_menu_txt = "Menu QR "
        qr_code_type_txt = "Jenis Kode QR "
        fixed_txt = "Tetap "
        dynamic_txt = "Acak "
        mall_integration_setting_txt = "Pengaturan Integrasi Mall"
        server_ip_txt = "IP server:"
        auto_execution_time_txt = "Waktu Eksekusi Otomatis:"
        unit_number_txt = "Nomor Satuan:"
        machine_Id = "Id Mesin:"
        shop_name = "Nama Toko:"
        century_sq_mall_txt = "Integrasi Pos Fraser"
        server_ip_error_msg = "Silakan masukkan IP Server"
        password_error_msg = "Silakan masukkan Kata Sandi"
        username_error_msg = "Silakan masukkan Nama Pengguna"
        auto_execustion_time_error_msg = "Silakan masukkan Waktu Eksekusi Otomatis"
        unit_number_error_msg = "Silakan masukkan Nomor Unit"
        machine_Id_error_msg = "Silakan masukkan Id Mesin"
        shop_name_error_msg = "Silakan masukkan Nama Toko"
        pos_integration_txt = "Integrasi Mall"
        upload_txt = "Unggah"
        file_upload_to_sever_txt = "Unggah file ke server"
        file_uploaded_successfully_txt = "file berhasil diunggah"
        sever_connection_error_msg = "Sever tidak terhubung, silahkan cek Setting Mall"
        active_order = "Pesanan aktif"
        incomplete_order = "Pesanan tidak lengkap"
        complete_order = "Selesaikan pesanan"
        Close_Order_txt = "Tutup pesanan"
        service_charge_enable_msg_txt = "Anda yakin ingin mengaktifkan cukai layanan?"
        service_charge_disable_msg_txt = "Anda yakin ingin menonaktifkan cukai layanan?"
        you_dont_have_msg_view_shift_txt = "Anda tidak memiliki izin yang tepat untuk melihat laporan shift"
        marg_tb_alert_msg_txt = "Adakah anda ingin menggabungkan kedua tabel menjadi satu pesanan?"
        take_away_charge_enable_msg_txt = "Yakin ingin mengaktifkan bawa pulang?"
        take_away_charge_disable_msg_txt = "Yakin ingin menonaktifkan bawa pulang?"
        generate_qr_menu_txt = "Hasilkan Menu QR "
        view_qr_code_txt = "Lihat Kode QR "
        product_sold_out_not_Sync_txt = "Data Product Produk Terjual tidak disinkronkan. Silakan coba lagi nanti "
        view_qrcode_txt = "Lihat Kode QR "
        get_qr_menu_data_txt = "Dapatkan Data Menu QR "
        take_away_charge_txt = "Biaya Dibawa Pulang"
        take_away_txt = "BAWA PULANG "
        dine_in_txt = "MAKAN DI TEMPAT"
        total_refund_cannot_be_less_txt = "Total pengembalian dana tidak boleh kurang dari 0."
        promotion_discount_rep_txt = "Diskon Promosi"
        close_shift_msg = "Harap hapus semua pesanan sebelum melanjutkan untuk menutup shift"
        sign_in = "Masuk"
        sign_out = "Keluar"
        // These four overwrite the English initializers of the size keys.
        Change_Size_txt = "Ubah Ukuran"
        Large_txt = "Besar"
        Medium_txt = "medium"
        Small_txt = "Kecil"
        slayout_txt = "Tata Letak S"
        blayout_txt = "Tata Letak B"
        category_txt = "Kategori"
        Enter_upper_cas_txt = "memasukkan"
        Delete_uppper_cas_txt = "menghapus"
        rounding_upper_cas_txt = "pembulatan"
        shift_close_table_err_msg_txt = "Saat ini shift ditutup, silahkan buka shift setelah Anda dapat memilih tabel"
        shift_close_err_msg_txt = "Saat ini shift sudah tutup, silahkan buka shift"
        search_txt = "Cari"
        // This run, through Employee_Log_not_Sync_txt, overwrites every key that had an English
        // initializer in the printer, network, keychain and sync group.
        List_txt = "Lis"
        // cancel_txt is read again at the end of this method as the replacement word for
        // cancel_by_txt and cancel_from_txt. Its value "Membatalkan" becomes the first word of
        // both.
        cancel_txt = "Membatalkan"
        Fail_to_Open_Port_txt = "Gagal Membuka Port"
        Printer_Error_txt = "Kesilapan Printer"
        Printer_is_offline_Begin_txt = "Printer sedang offline (Mulai Semak Blok)"
        Write_port_timed_out_txt = "Waktu penulisan port habis"
        Printer_is_offline_End_txt = "Printer sedang offline (Akhiri Blok Semak)"
        Send_Commands_txt = "Kirim Perintah"
        Success_txt = "Berjaya"
        Read_port_timed_out_txt = "Waktu Membaca Port Habis"
        Fail_to_Disconnect_txt = "Gagal Memutuskan Sambungan"
        Note_Portable_Printers_is_not_supported_txt = "Catatan. Printer Portable tidak didukung."
        Can_not_receive_information_txt = "Tidak dapat menerima informasi"
        Can_not_receive_tag_txt = "Tidak dapat menerima tag"
        Product_Serial_Number_txt = "Nomor Seri Produk"
        MAC_Address_Not_Exist_txt = "Alamat MAC Tidak Ada"
        error_txt_small = "kesalahan"
        No_WiFi_Available_txt = "Tidak Ada WiFi"
        Ping_Timeout_txt = "Ping Timeout"
        NA_txt = "N/A"
        // The three keychain messages keep '@1' and '@2' in single quotes, matching the English
        // initializers.
        errSecDuplicateItem_txt = "Barang dengan kunci '@1' untuk layanan '@2' sudah ada di gantungan kunci."
        errSecItemNotFound_txt = "Barang dengan kunci '@1' untuk layanan '@2' tidak dapat ditemukan di gantungan kunci."
        errSecInteractionNotAllowed_txt = "Interaksi dengan kunci '@1' untuk layanan '@2' tidak diizinkan. Ada kemungkinan bahwa barang hanya dapat diakses ketika perangkat tidak terkunci dan permintaan ini terjadi ketika aplikasi di latar belakang. Sila periksa kembali iem izin anda."
        errKeychainSec_txt = "Ini adalah kesalahan yang tidak terdefinisi. Periksa SecBase.h atau Perpustakaan Pengembang iOS Apple untuk informasi lebih lanjut tentang kode kesalahan Layanan Keychain ini"
        Whoops_txt = "Whoops!"
        // Keeps the "\n " line break of the English initializer.
        Slow_or_no_internet_connection_txt = "Koneksi internet lambat atau tidak ada koneksi.\n Periksa pengaturan internet anda."
        Try_Again_txt = "Coba lagi"
        err_technical_issues_txt = "Maaf, kami mengalami sedikit masalah teknis."
        no_internet_connection_txt = "Tidak ada koneksi internet !"
        notConnectedToInternet_txt = "tidak terhubung ke internet"
        otherError_txt = "kesilapan lain"
        Error_txt = "kesilapan"
        Url_not_valid_txt = "Url tidak valid"
        Ok_txt = "Ok"
        no_data_available_txt = "Tidak ada data yang tersedia"
        enter_selling_price = "Silakan masukkan harga jual."
        please_enter_cost_txt = "Masukkan biaya"
        please_enter_qty_txt = "Masukkan qty"
        customers_not_Sync_txt = "Informasi pelanggan tidak Sinkron. Silakan coba lagi nanti"
        Orders_not_Sync_txt = "Informasi pesanan belum disinkronkan. Silakan coba lagi nanti"
        Cancel_Orders_not_Sync_txt = "Informasi batalkan Pesanan belum Sinkronisasi. Silakan coba lagi nanti"
        Checkin_out_not_Sync_txt = "Informasi Checkin/out belum Sync.Silakan coba nanti."
        Shift_not_Sync_txt = "Informasi giliran belum Sinkronisasi. Silakan coba lagi nanti."
        Shift_invoice_not_Sync_txt = "Informasi giliran faktur belum Sinkronisasi. Silakan coba lagi nanti."
        Drawer_not_Sync_txt = "Laci belum Sinkronisasi. silakan coba lagi nanti."
        Employee_Log_not_Sync_txt = "Log Petugas belum Sinkronisasi. Silakan coba lagi nanti."
        // login_title_txt and login_Dis_txt are set to the same English words they were declared
        // with. The other eight keys in this run switch to Indonesian.
        login_title_txt = "Login"
        login_Dis_txt = "Logged in"
        clear_title_txt = "Hapuskan"
        clear_Dis_txt = "Hapuskan semua data"
        check_in_title_txt = "Daftar masuk"
        check_in_Dis_txt = "Daftar masuk"
        check_out_title_txt = "Daftar keluar"
        check_out_Dis_txt = "Daftar keluar"
        branch_title_txt = "Cawangan"
        branch_Dis_txt = "Cawangan terpilih"
        order_merge_succes_txt = "penggabungan pesanan berhasil!"
        shift_open_title_txt = "Buka Giliran"
        // Two tokens, @1 before "dibuka" and @2 after "dengan". The close message on the following
        // lines uses the same layout.
        shift_open_Dis_txt = "Giliran @1 dibuka dengan @2"
        shift_close_title_txt = "Tutup Giliran"
        shift_close_Dis_txt = "Giliran @1 ditutup dengan @2"
        product_title_txt = "produk"
        // Three product cart messages, each with tokens @1 and @2.
        product_add_Dis_txt = "@1tambah ke dalam troli dengan@2 kuantitas dan harga"
        product_update_Dis_txt = "@1memperbaharui ke dalam troli dengan@2 kuantitas dan harga"
        product_delete_Dis_txt = "@1menghapuskan ke dalam troli dengan@2 kuantitas dan harga"
        // Four tokens each, @1 to @4, in order.
        product_add_with_variant_Dis_txt = "@1 tambahkan ke troli dengan kuantitas @2, harga @3 dan opsi @4"
        product_update_with_variant_Dis_txt = "@1 diperbarui ke troli dengan kuantitas @2, harga @3 dan opsi @4"
        // One token, @1, with a bracketed @2 after it. The full-order discount message on the next
        // line has @1 and @2.
        product_update_disc_qty_Dis_txt = "@1 telah diperbarui ke troli dengan (@2)"
        product_update_full_order_discount_Dis_txt = "Perbarui diskon pesanan @1 dan total @2 ke troli"
        order_send_to_kitchen_title_txt = "Kirim"
        // Two tokens, @1 and @2.
        order_send_to_kitchen_Dis_txt = "Meja @1 Pesanan @2 Dikirim ke Dapur"
        customer_title_txt = "Pelanggan"
        // The customer create and update messages each have @1 and a bracketed @2. The add and
        // remove messages have only @1.
        customer_create_Dis_txt = "Pelanggan @1 dicipta dengan info (@2)"
        customer_update_Dis_txt = "Pelanggan @1 menggunakan info (@2) untuk pembaruan"
        customer_add_Dis_txt = "Pelanggan@1 ditambahkan ke troli"
        customer_remove_Dis_txt = "Pelanggan@1 dihapus dari troli"
        cart_clear_title_txt = "Hapuskan semua barang"
        cart_clear_Dis_txt = "Troli dikosongkan - @1"
        save_order_title_txt = "Simpan pesananr"
        // save_order_Dis_txt and open_order_Dis_txt share the same text, "@1 pesan dengan @2 pax".
        save_order_Dis_txt = "@1 pesan dengan @2 pax"
        open_order_title_txt = "Buka Pesanan"
        open_order_Dis_txt = "@1 pesan dengan @2 pax"
        split_order_title_txt = "Asingkan Pesanan"
        split_order_Dis_txt = "Pesanan terpisah - @1"
        invoice_title_txt = "Faktur"
        invoice_create_Dis_txt = "Cipta faktur dengan @1"
        invoice_cancel_Dis_txt = "Hapus faktur dengan @1"
        invoice_refund_Dis_txt = "Pengembalian tagihan dengan@1 dari@2"
        refund_title_txt = "Pengembalian"
        // Both refund Dis messages carry three tokens, @1 to @3.
        refund_update_Dis_txt = "@1 perbarui untuk mengembalikan wang dengan @2 jumlah dan harga@3"
        refund_delete_Dis_txt = "@1 hapuskan untuk mengembalikan wang dengan @2 jumlah dan harga@3"
        open_drawer_title_txt = "Buka Laci Kas"
        open_drawer_Dis_txt = "Buka Laci"
        online_receipt_txt = "Tanda Terima Daring"
        print_receipt_title_txt = "Cetak Kwitansi"
        print_receipt_Dis_txt = "Cetak Kwitansi"
        print_shift_report_Dis_txt = "Cetak Laporan Pergeseran"
        print_daily_shift_report_Dis_txt = "Cetak Laporan Pergeseran Harian"
        print_test_receipt_title_txt = "Cetak Kwitansi ujian"
        print_test_receipt_Dis_txt = "Cetak Kwitansi ujian"
        auto_sync_title_txt = "Sinkronisasi otomatis"
        auto_sync_Dis_txt = "Sinkronisasi otomatis @1"
        printer_title_txt = "Cetak Kwitansi Lengkap"
        printer_remove_Dis_txt = "hapus ip pencetak @1"
        printer_update_Dis_txt = "perbarui pencetak ip@1 dengan@2"
        printer_add_Dis_txt = "tambahkan pencetak ip@1 dengan@2"
        please_select_atleast_one_item_txt = "Silakan pilih sekurang-kurangnya satu barang"
        turn_on_txt = "Membuka"
        turn_off_txt = "Penutupan"
        enable_txt = "Aktifkan"
        disable_txt = "Dengan disabilitas"
        service_charge_title_txt = "Biaya layanan"
        service_charge_Dis_txt = "@1 biaya layanan"
        table_title_txt = "Meja"
        table_open_Dis_txt = "Buka Meja"
        table_close_Dis_txt = "Tutup Meja"
        table_merge_Dis_txt = "Meja Gabungan"
        // Two tokens, @1 and @2. The next line, assign_tag_no_txt, has one.
        table_assign_tag_no_Dis_txt = "Tetapkan @1 ke tabel @2"
        assign_tag_no_txt = "Tetapkan nomor tag @1"
        printer_select_Dis_txt = "Printer terhubung (@1)"
        print_product_detail_txt = "@1 dengan @2 jumlah, @3 harga"
        reprint_detail_Dis_txt = "Cetakan ulang(@1)"
        payment_title_txt = "Pembayaran"
        // Three tokens, @1 to @3. The split message on the next line has two.
        payment_method_Dis_txt = "Lakukan pembayaran dengan @1 - @2 @3"
        payment_method_split_Dis_txt = "Bayar @1 dengan @2"
        // Three tokens. @3 sits inside brackets.
        shift_report_Dis_txt = "@1 - jumlah @2 dan alasan (@3)"
        // The change-language message and the five connection messages after it each carry one
        // token, @1.
        settings_change_language_Dis_txt = "Ubah bahasa menjadi @1"
        settings_connection_with_SOK_Dis_txt = "Hubungkan ke SOK @1"
        settings_connection_with_KDS_Dis_txt = "Hubungkan ke KDS @1"
        settings_connection_with_CDS_Dis_txt = "Hubungkan ke CDS @1"
        settings_connection_with_Waiter_Dis_txt = "Hubungkan ke Waiter @1"
        settings_connection_with_sub_Dis_txt = "Hubungkan subperangkat @1"
        Open_Shift_txt = "Buka Giliran"
        Close_Shift_txt = "Tutup Giliran"
        Register_txt = "Mendaftar"
        Refresh_txt = "Menyegarkan"
        Transaction_txt = "Transaksi"
        Shift_Report_txt = "Laporan Giliran"
        Sync_txt = "Sinkronkan"
        Track_Stock_txt = "Lacak Inventaris Stok"
        Settings_txt = "Pengaturan"
        Setting_title_txt = "Pengaturan"
        Need_Help_txt = "Butuh bantuan?"
        Clock_Out_txt = "Keluar"
        // The trailing space matches the English initializer "Version ".
        version = "Versi "
        Please_enter_email_txt = "Sila masukkan email"
        Please_enter_password_txt = "Sila masukkan kata laluan"
        Welcome_to_Zentator_txt = "Selamat datang ke ACME"
        Email_Placeholder_txt = "email"
        Password_txt = "kata laluan"
        Active_Your_Device_txt = "Aktifkan perlengakapan anda"
        done_txt = "selesai"
        Choose_Branch_txt = "Pilih Cawangan"
        Pax_Placeholder = "jumlah orang"
        Submit_txt = "Serahkan"
        Please_enter_Pax_txt = "Sila masukkan pax"
        Please_enter_Pax_more_than_txt = "Sila masukkan pax besar daripada 0"
        Please_enter_URL_txt = "Sila masukkan URL"
        enter_valid_pincode = "Masukkan kode PIN yang valid"
        successfully_checked_out_txt = "Anda Berjaya daftar keluar"
        successfully_checked_in_txt = "Anda Berjaya daftar masuk"
        pin_number_txt = "nomor PIN"
        close_txt_small = "tutup"
        clear_txt = "Kosongkan"
        // The "\n" splits the text over two lines. Yes_we_re_Open_txt further down uses the same
        // form.
        Sorry_we_CLOSED_txt = "Maaf kami \n sudah tutup"
        CLOSED_txt = "TUTUP"
        remove_customer_in_order_msg_txt = "Adakah anda yakin ingin membuangkan pesanan pelanggan ini ?"
        Remove_txt = "Buangkan"
        Add_Customer_txt = "Tambah Pelanggan"
        Customer_remove_to_cart_txt = "Pelanggan dibuangkan ke troli"
        delete_order_msg_txt = "Anda yakin ingin membuangkan pesanan ini?"
        delete_txt = "Buangkan"
        shift_close_transactions_err_msg_txt = "Giliran telah ditutup pada masa ini, silakan buka giliran agar anda dapat melihat semua transaksi"
        shift_close_report_err_msg_txt = "Giliran telah ditutup pada masa ini, silakan buka giliran agar anda dapat melihat laporan giliran."
        something_went_wrong_txt = "Sesuatu yang tidak betul berlaku"
        domain_name_wrong_txt = "Nama domain Anda mungkin salah"
        delete_item_msg_txt = "Anda yakin ingin membuangkan barang ini?"
        SUBTOTAL_txt = "SUBTOTAL"
        DISCOUNT_txt = "DISKON"
        TAX_txt = "CUKAI"
        GRANDTOTAL_txt = "Jumlah Hasil"
        SERVICE_CHARGE_txt = "CUKAI LAYANAN"
        Creditcard_CHARGE_txt = "Biaya Kartu Kredit"
        Creditcard_CHARGE_txt_small = "Biaya Kartu Kredit"
        Edit_txt = "Sunting"
        Printer_connected_successfully_text = "Pencetak berjaya dihubungkan"
        Printer_not_connected_to_network_txt = "Pencetak tidak terhubung ke jaringan"
        Pay_txt = "Bayar"
        Send_txt = "Hantar"
        Name_txt = "Nama"
        Qty_txt = "Kuantitas"
        Amount_txt = "Jumlah"
        date_col_txt = "Tarikh:"
        pax_col_txt = "Pax:"
        Terminal_Name_col_txt = "Nama Terminal:"
        DELETED_ITEMS_txt = "BARANG TELAH DIBUANGKAN"
        UPDATE_ITEMS_txt = "BARANG TELAH DIPERBAHARUI"
        Note_col_txt = "Catatan:"
        ADD_txt = "TAMBAH"
        Update_txt = "Memperbarui"
        SOLD_OUT_txt = "HABIS DIJUAL"
        NOTES_AND_QUANTITY_txt = "CATATAN DAN KUANTITAS"
        shift_close_cart_err_msg_txt = "Giliran telah ditutup pada masa ini, silakan buka giliran agar anda dapat tambah ke dalam troli."
        Please_select_table_txt = "Silakan pilih meja"
        Update_Customer_txt = "Perbarui Pelanggan"
        First_Name_txt = "Nama depan"
        Last_Name_txt = "Nama keluarga"
        Email_txt = "Surel"
        Phone_txt = "Telepon"
        Birth_Date_txt = "Tanggal lahir"
        ID_txt = "ID"
        Address_Line_1_txt = "Baris Alamat 1"
        Address_Line_2_txt = "Baris Alamat 2"
        City_txt = "Kota"
        State_txt = "Negari"
        Country_txt = "negara"
        Postcode_txt = "Poskod"
        SAVE_txt = "SIMPAN"
        Save_txt = "Simpan"
        Please_enter_First_Name_txt = "Sila masukkan Nama Pertama"
        Please_enter_Last_Name_txt = "Sila masukkan Nama Akhir"
        Please_enter_valid_email_txt = "Silakan masukkan email yang valid"
        Please_enter_Phone_txt = "Silakan masukkan Telepon"
        Please_enter_valid_Phone = "Silakan masukkan Telepon yang valid"
        Please_enter_Birth_Date = "Silakan Pilih Tanggal Lahir"
        Please_select_Country = "Silakan pilih Negara"
        Email_and_Phone_number_already_msg_txt = "Email dan nomor telepon sudah ada dengan kami, silakan gunakan yang berbeda"
        Email_already_Exist_msg_txt = "Email sudah ada dengan kami, silakan gunakan yang berbeda"
        Phone_already_Exist_msg_txt = "Nomor telepon sudah ada dengan kami, silakan gunakan yang berbeda"
        Are_you_sure_the_amount_txt = "Adakah Anda yakin jumlahnya"
        // Starts with two line breaks, so any text placed directly before it is followed by a
        // blank line.
        open_order_err_msg_txt = "\n\n Catatan: Silakan periksa apakah Anda memiliki pesanan terbuka. Jika Anda memiliki pesanan terbuka, kami sarankan Anda menutupnya ketika sudah selesai."
        Confirm_txt = "Konfirmasi"
        yes_txt = "Iya"
        no_txt = "Tidak"
        Please_Enter_Valide_Amount_txt = "Silakan Masukkan Jumlah yang Valid"
        Current_Amount_txt = "Jumlah Kini"
        Current_Qty_txt = "Kuantitas Kini"
        Opening_Amount_txt = "Jumlah Dibuka"
        Closing_Amount_txt = "Jumlah Ditutup"
        Pay_In_Amount_txt = "Jumlah Dibayar Dalam"
        Pay_Out_Amount_txt = "Jumlah Dibayar Keluar"
        Amount_Due_txt = "Jumlah Karena"
        Enter_txt = "Masukkan"
        Manual_Return_txt = "Pengembalian Manual"
        Pre_Order_txt = "Pre-Pesanan"
        Split_Order_txt = "Pisahkan Pesanan"
        Open_Table_txt = "Buka Meja"
        Save_Order_txt = "Simpan Pesanan"
        Merge_Table_txt = "Gabungkan Meja"
        Close_Table_txt = "Tutup Meja"
        open_order_txt = "Buka Pesanan"
        Search_Customer_Placeholder_txt = "Cari Nama Pelanggan, Email, Telepon atau ID Anggota"
        Search_Customer_txt = "Cari Pelanggan"
        Add_New_txt = "Tambah baru"
        Customer_added_to_cart_txt = "Pelanggan ditambahkan ke troli"
        Full_Bill_Discount_txt = "Diskon Tagihan Penuh"
        add_note_txt = "tambah catatan"
        Order_Name_txt = "Nama Pesanan"
        Number_of_Pax_txt = "Jumlah Pax"
        Please_enter_order_name_txt = "Silakan masukkan Nama Pesanan"
        Please_enter_Number_of_Pax_txt = "Silakan masukkan Jumlah Pax"
        Please_enter_Pax_more_than = "Silakan masukkan Pax lebih dari 0"
        Date_txt = "Tanggal"
        Exact_txt = "Tepat"
        Aount_to_pay_txt = "Jumlah yang harus dibayar"
        paid_for_txt = "dibayar untuk"
        Remaining_txt = "Tersisa"
        // Refund_txt is read again at the end of this method for refunded_from_txt.
        Refund_txt = "Pengembalian dana"
        Cancel_Transaction_txt = "Batalkan Transaksi"
        Next_txt = "Lanjut"
        REFUND_AMOUNT_txt = "JUMLAH PENGEMBALIAN UANG"
        Warning_txt = "Peringatan"
        void_transaction_msg_txt = "Tindakan ini tidak dapat diurungkan. Adakah anda ingin membatalkan transaksi?"
        Choose_Reason_txt = "Pilih penyebab"
        // The leading and trailing spaces are part of the value, as they are for Canceled_txt
        // below.
        REFUNDED_txt = " PENGEMBALIAN UANG "
        walk_in_Customer_txt = "Pelanggan Langsung"
        // Processed_by_txt, Processed_from_txt and Processed_txt, assigned here and two lines
        // down, are read at the end of this method to build cancel_by_txt, refunded_from_txt and
        // cancel_from_txt. Keep "Diproses" inside the other two values, or those derived keys stop
        // changing.
        Processed_by_txt = "Diproses oleh"
        Processed_from_txt = "Diproses dari"
        Processed_txt = "Diproses"
        CHANGE_AMOUNT_txt = "GANTI JUMLAH"
        Canceled_txt = " Batal "
        INVOICE_col_txt = "FAKTUR:"
        Invoice_Number_or_SN_txt = "Nomor Faktur atau S / N"
        Invoice_Receipt_txt = "Penerimaan faktur"
        Queue_No_txt = "Antrian No."
        Contact_No_txt = "nomor kontak"
        Invoice_Date_col_txt = "Tanggal faktur:"
        invoice_No_col_txt = "Faktur No:"
        Name_col_txt_sapce = "Nama:"
        ITEM_txt = "BARANG"
        QTY_txt = "KUANTITAS"
        PRICE_txt = "HARGA"
        AMT_txt = "JUMLAH"
        TOTAL_QTY_txt = "JUMLAH TOTAL"
        SUB_TOTAL_txt = "SUB TOTAL"
        thank_you_please_visit_us_again_txt = "TERIMA KASIH\n Silakan kunjungi kami lagi"
        Choose_Printer_txt = "Pilih pencetak"
        Print_txt = "Cetak"
        printer_not_available_txt = "Pencetak tidak tersedia"
        Receipt_printer_not_available_txt = "Pencetak receipt tidak tersedia"
        Contact_No_col_txt = "Nomor Kontak:"
        Queue_No_col_txt = "Antrian No.:"
        Remark_col_txt = "Komentar :"
        receipt_tax_invoice_txt = "Tanda Terima/Faktur Pajak"
        // These three tax and business-number labels stay in English in the Indonesian set. Each
        // ends with a space.
        business_brn_txt = "Business BRN: "
        gst_vat_no_txt = "GST/VAT No: "
        abn_txt = "Business ABN : "
        au_phone_txt = "Nomor Kontak :"
        TITLE_txt = "TAJUK"
        VALUE_txt = "NILAI"
        Product_Information_txt = "Informasi Produk"
        Store_Information_txt = "Informasi Kedai"
        Orders_txt = "Pesanan"
        Employee_Information_txt = "Informasi Pekerja"
        Data_Synchronize_txt = "Sinkronisasi data"
        Sync = "Sinkronkan"
        Please_enter_reason_txt = "Silakan masukkan sebab"
        Enter_Reason_txt = "Masukkan sebab"
        Overview_txt = "Gambaran"
        Contact_txt = "Kontak"
        OrderHistory = "Sejarah Pesanan"
        Tages_txt = "Tandai"
        Customer_Details_txt = "Detil Pelanggan"
        Invoice_No_dot_txt = "No Faktur"
        Total_Sales_txt = "Total Penjualan"
        Average_Sale_Value_txt = "Nilai Jual Rata-rata"
        Total_Transactions_txt = "Total Transaksi"
        Last_Purchased_Date_txt = "Tanggal Pembelian Terkini"
        Joined_Date_txt = "Tanggal Bergabung"
        days_txt = "Hari"
        As_A_Customer_txt = "Sebagai Pelanggan"
        No_Tag_txt = "Tanpa Tag"
        Yes_we_re_Open_txt = "Ya, kami \n buka"
        OPENED_AT_txt = "BUKA DI"
        Please_close_table_txt = "Sila tutupkan meja"
        close_txt = "Menutup"
        Open_txt = "BUKA"
        Open_at_txt = "Buka di"
        by_txt = "oleh"
        User_Name_txt = "Nama Pengguna"
        Branch_Name_txt = "Nama cawangan"
        Shift_has_txt = "Giliran#"
        Terminal_Name_txt = "Nama Terminal"
        Start_Date_txt = "Tanggal Bermula"
        End_Date_txt = "Tanggal Berakhir"
        Summary_txt = "Ringkasan"
        Cash_Drawer_Summary_txt = "Ringkasan Laci Kas"
        Payments_Summary_txt = "Ringkasan Pembayaran"
        Total_Net_Sales_txt = "Total Penjualan Bersih"
        Transactions_txt = "Transaksi"
        Average_Order_Value_txt = "Nilai Pesanan Rata-rata"
        Gross_Sales_txt = "Penjualan kotor"
        Refunds_txt = "Pengembalian"
        Discount_txt = "Diskon"
        Net_Sales_txt = "Penjualan bersih"
        Rounding_txt = "Pembulatan"
        Tax_Service_Charge_txt = "Cukai/Cukai Layanan"
        Total_Tendere_txt = "Total Ditender"
        Cash_Sales_txt = "Penjualan Tunai"
        Cash_Deposit_txt = "Setoran Tunai"
        Cash_Refunds_txt = "Pengembalian Tunai"
        Cash_Rounding_txt = "Pembulatan Tunai"
        Pay_In_Out_txt = "Bayar/Ambil"
        Expected_Drawer_txt = "Laci yang Disangkakan"
        Cash_txt = "Uang tunai"
        Credit_Card_txt = "Kad Kredit"
        Debit_Card_txt = "Kad Debit"
        total_txt = "Jumlah"
        Pay_In_txt = "Bayr"
        Pay_Out_txt = "Ambil"
        Open_Cash_Drawer_txt = "Buka Laci Tunai"
        Print_Shift_Report_txt = "Cetak Laporan Giliran"
        Please_select_reason_txt = "Sila pilihkan sebab"
        Please_enter_amount_txt = "Silakan masukkan jumlah"
        In_txt = "Masuk"
        Out_txt = "Keluar"
        successfully_txt = "berjaya"
        Reason_txt = "Sebab"
        Pay_In_col_txt = "Bayar:"
        Pay_Out_col_txt = "Ambil:"
        subscription_expired_title_txt = "Langganan anda telah mansuh"
        subscription_expired_dis_txt = "Langganan anda telah mansuh, sila hubungi admin untuk mengaktifkan kembali langganan Anda."
        subscription_expired_msg_txt = "Langganan anda telah mansuh, Harap perbarui"
        Check_For_Activation_txt = "Memeriksa Aktivasi"
        General_txt = "Umum"
        Printer_txt = "Pencetak"
        print_extra_margin_txt = "Cetak Margin Ekstra"
        enable_tag_no_txt = "Aktifkan Nomor Tag"
        info_txt = "Informasi"
        subscription_expiry_date_txt = "Tanggal Kedaluwarsa Langganan"
        app_version_txt = "Versi App"
        version_txt = "Versi"
        Search_Printer_txt = "Cari Pencetak"
        Print_Test_Receipt_txt = "Mencetak Receipt Uji"
        Auto_Sync_After_Open_Shift_txt = "Sinkronisasi Otomatis Setelah Giliran Terbuka"
        Auto_Sync_After_Close_Shift_txt = "Sinkronisasi Otomatis Setelah Giliran Tertutup"
        Always_Print_Receipt_txt = "Selalu Mencetak Receipt Uji"
        Printer_Delete_msg_txt = "Anda yakin ingin membuangkan pencetak ini?"
        Numbers_of_Copies_of_Receipt_txt = "Jumlah tanda terima"
        print_variant_by_row_txt = "Cetak varian per Baris di Lembar Pesanan/Ringkasan"
        Update_Printer_txt = "Perbaharui Pencetak"
        Star_Printer_txt = "Pencetak Star"
        Other_Printer_txt = "Pencetak Lain"
        Epson_Printer_txt = "Pencetak Epson"
        Lan_Printer_txt = "Pencetak LAN"
        Lan_Bluetooth_Printer_txt = "Pencetak Bluetooth"
        BLE_Printer_txt = "Pencetak BLE"
        one_printer_msg_txt = "Silakan pilih sekurangnya satu pencetak"
        Scan_txt = "Pindai"
        Scan_Printer_txt = "Pindai Printer"
        Choose_Printer_Type_txt = "Pilih Jenis Pencetak"
        What_is_your_printer_txt = "Apakah jenis pencetak anda?"
        Please_enter_the_port_name_txt = "Silakan masukkan nama port"
        Fill_in_the_port_name_txt = "Isi nama port."
        Please_enter_the_port_settings_txt = "Silakan masukkan pengaturan port.."
        Update_Pax_txt = "Memperbaharui Pax"
        new_Order_txt = "Pesanan Baru"
        View_Order_txt = "Semak Pesanan"
        Delete_Order_txt = "Buangkan Pesanan"
        Order_txt = "Pesanan"
        Orders_col_txt = "Pesanan:"
        Occupled_col_txt = "Diisi:"
        Vacant_col_txt = "Luang:"
        table_txt = "Meja"
        Please_select_table_for_merge_txt = "Sila Pilih Meja untuk digabungkan"
        Change_Language_txt = "Tukar Bahasa"
        Order_Summary_txt = "Ringkasan Pesanan"
        Change_Theme_txt = "Ubah Tema"
        subscription_pending_title_txt = "Langganan Anda tertunda"
        subscription_pending_dis_txt = "Langganan anda telah ditunda, silakan hubungi admin untuk mengaktifkan langganan Anda"
        subscription_pending_msg_txt = "Langganan anda telah ditunda, silakan mengaktifkan langganan."
        This_is_Local_Server_txt = "Ini adalah server lokal"
        all_fields_mandatory_txt = "semua bidang wajib diisi"
        query_type_wrong_txt = "jenis permintaan tidak betul"
        Join_Local_Server_txt = "Bergabung dengan server lokal"
        QR_Code_txt = "QR Kode"
        Scan_QR_Code_txt = "Pindai kode QR"
        try_ip_conncetion_txt = "Coba sambungkan"
        ip_address_txt = "Alamat IP"
        Type_IP_address_txt = "Ketik alamat IP"
        severe_not_found_error = "Silakan coba lagi, server tidak ditemukan"
        severe_Connected_error = "server terhubung dengan sukses"
        Change_Table_txt = "Tukar Meja"
        shift_close_LocalSer_err_msg_txt = "Sila tutupkan shift dan Sinkronkan data Anda"
        Please_sync_your_data_txt = "Sila sinkronkan data Anda"
        Sync_Now_txt = "Sinkronkan Sekarang"
        Out_of_Stock_txt = "Kehabisan produk"
        Product_Name_txt = "Nama Produk"
        Available_Stock_txt = "Stok tersedia"
        Cart_Qty_txt = "Kart Jumlah"
        Please_disconnect_server_txt = "Silakan putuskan koneksi server"
        show_qrcode_in_receipt_txt = "Tampilkan kode QR sebagai tanda terima"
        show_Logo_in_receipt_txt = "Tampilkan Logo sebagai tanda terima"
        table_unlock_txt = "Buka kunci pesanan"
        table_unloked_alert_msg_txt = "Anda yakin ingin membuka kunci pesanan ini\uff1f"
        table_unloked_by_mother_ipad_msg_txt = "Pesanan dibuka oleh iPad ibu"
        unlock_txt = "Membuka kunci"
        table_not_found_txt = "pesanan ini tidak ditemukan, silakan coba lagi"
        // One token, @1.
        order_already_locked_txt = "pesanan sudah dikunci oleh @1"
        you_dont_have_msg_transactions_txt = "Anda tidak memiliki izin yang tepat untuk melihat transaksi"
        you_dont_have_msg_discount_txt = "Anda tidak memiliki izin yang tepat untuk memberikan diskon barang"
        you_dont_have_msg_cancel_order_txt = "Anda tidak memiliki izin yang tepat untuk membatalkan pesanan"
        you_dont_have_msg_refund_order_txt = "Anda tidak memiliki izin yang tepat untuk mengembalikan uang pesanan"
        you_dont_have_msg_delete_cart_detail_txt = "Anda tidak memiliki izin yang tepat untuk menghapus detail keranjang"
        you_dont_have_msg_full_order_discount_txt = "Anda tidak memiliki izin yang tepat untuk memberikan diskon pesanan penuh"
        you_dont_have_msg_delete_item_txt = "Anda tidak memiliki izin yang tepat untuk menghapus item"
        you_dont_have_msg_reprint_txt = "Anda tidak memiliki izin yang tepat untuk mencetak ulang"
        Customer_added_successfully_txt = "Pelanggan berhasil ditambahkan"
        Items_sent_to_kitchen_successfully_txt = "Item berhasil dikirim ke dapur"
        order_not_found = "Pesanan Anda direvisi oleh terminal lain"
        variant_out_stock = "Stok Variasi Habis"
        product_out_stock = "Stok Produk Habis"
        Attendance_txt = "Sistem Kehadiran"
        report_text = "Laporan"
        attende_list = "Detail Kehadiran"
        attende_go = "Masuk"
        attende_add_attendance = "Tambah Pekerja"
        attende_time_title = "Waktu"
        attende_in_header_title = "Masuk/Keluar"
        attende_in_title = "Masuk"
        attende_out_title = "Keluar"
        attende_user_title = "Nama Pengguna"
        attende_total_hours = "Total Jam"
        attende_to_date = "Dari"
        attende_from_date = "ke"
        attende_user_name = "Nama Pengguna "
        attende_add_title = "Masukkan Pin"
        attende_already_check_in = "Anda sudah masuk"
        attende_already_check_out = "Anda sudah keluar"
        Unmerge_Table_txt = "jangan gabungkan Tabel"
        Merge_Order_txt = "menggabungkan pesanan"
        table_merge_succes_txt = "gabungan tabel berhasil!"
        table_change_successful_txt = "perubahan tabel berhasil!"
        membership_start_date_txt = "Tanggal Mulai Keahlian"
        is_member_txt = "ialah ahli"
        please_select_membership_start_date_txt = "Silakan pilih tanggal mulai keahlian"
        loyalty_points_txt = "Poin Loyalitas"
        loyalty_history_not_Sync_txt = "Riwayat Loyalitas bukan Sinkronisasi. silakan coba nanti"
        redeem_txt = "Tebus"
        Please_enter_redeem_point_txt = "Silakan masukkan poin tebus"
        Please_enter_redeem_point_more_than_txt = "Silakan masukkan poin tebus lebih dari 0"
        total_points_avaible_txt = "Total Poin tersedia:"
        loyalty_points_upper_txt = "Poin Loyalitas"
        loyalty_history = "Sejarah Kesetiaan"
        purchase_txt = "Beli"
        return_txt = "Kembalikan"
        cancel_redeem_txt = "Batalkan penebusan"
        return_redeem_txt = "Kembalikan penebusan"
        point_txt = "Poin"
        actions_txt = "Tindakan"
        total_gain = "Total Poin Diuntungkan"
        total_used = "Total Poin Digunakan"
        total_avaiable = "Total Poin Tersedia"
        amount_redeemed_upper_txt = "Jumlah tukar"
        amount_redeemed_txt = "Jumlah tukar"
        no_customer_selected_txt = "Tidak ada pelanggan yang dipilih"
        customer_is_not_a_member_txt = "Pelanggan bukan anggota"
        customer_not_have_points_txt = "Pelanggan tidak memiliki cukup poin untuk penukaran"
        product_points = "Poin Produk"
        customer_product_limit_error_txt = "Produk di luar batas untuk Pelanggan"
        Product_Discount_txt = "Diskon Produk"
        customer_product_var_limit_error_txt = "Varian Produk di luar batas untuk Pelanggan"
        product_points_txt = "Poin Produk"
        return_product_points_txt = "Kembalikan Poin Produk"
        migration_txt = "Migrasi"
        please_wait_txt = "Tunggu sebentar..."
        migration_failed_txt = "Migrasi Gagal"
        migration_successFul = "Migrasi berhasil"
        app_version_not_match_txt = "Anda versi aplikasi dan versi aplikasi ibu ipad tidak cocok."
        // Two tokens, @1 and @2, each joined directly to the word before it.
        app_ver_and_mother_ipad_app_ver = "Anda versi aplikasi@1 dan versi ipad ibu@2"
        Pair_txt = "pasangan"
        pairing_code_txt = "Kode pemasangan"
        Please_enter_pairing_code_txt = "Silakan masukkan kode pemasangan"
        processing_txt = "Transaksi yang tertunda"
        payment_successful_txt = "Transaksi berhasil!"
        payment_failed_txt = "transaksi gagal"
        payment_failed_interface_txt = "Antarmuka kegagalan transaksi"
        payment_cancel_txt = "Transaksi telah dibatalkan"
        payment_delayed_txt = "Penundaan transaksi"
        payment_Declined_txt = "Transaksi ditolak"
        alipay_txt = "Alipay"
        wechat_txt = "Wechat"
        open_new_order_error_msg = "Silakan kirim pesanan saat ini ke dapur sebelum melanjutkan ke pesanan baru"
        pair_smartpay_terminal_txt = "Pasangkan terminal Smartpay"
        pair_now_txt = "Cocokkan sekarang"
        OK_txt = "baik"
        payment_qrcode = "Pemindaian pengguna"
        scan_qrcode = "Pemindaian pedagang"
        please_pair_smartpay_device = "Harap pasangkan dengan perangkat smartpay, setelah itu Anda dapat berdagang"
        failed_txt = "kalah"
        check_status_txt = "Periksa status"
        transaction_pending_msg = "Transaksi masih diproses"
        note_pay88_tra_par_day_limit_txt = "Catatan: Anda dapat memeriksa status 7 kali sehari."
        ipay_paymenttype_not_available_txt = "Tidak dapat menggunakan metode pembayaran Ipay"
        ipay88_refund_msg = "Anda perlu mengembalikan dana dari panel admin ipay88"
        smartpay_refund_error_msg = "Saat Anda menggunakan Smartpay untuk memesan lokasi, Anda dapat menggunakan Smartpay untuk mengembalikan uang"
        ipay88_refund_error_msg = "Ketika Anda memesan tempat melalui ipay88, Anda dapat menggunakan ipay88 untuk mengembalikan uang"
        guest_check_txt = "Cek tamu"
        user_txt = "pengguna"
        merchant_txt = "bisnis"
        scan_type_txt = "Jenis Pindai"
        which_type_you_want_to_scan_txt = "Jenis apa yang ingin Anda pindai"
        which_layout_do_you_prefer = "Tata letak mana yang Anda sukai?"
        you_dont_have_msg_open_shift_txt = "Anda tidak memiliki otoritas yang tepat untuk membuka perubahan"
        you_dont_have_msg_close_shift_txt = "Anda tidak punya hak untuk mendekati"
        pin_detail_txt = "Minta administrator untuk PIN untuk persetujuan"
        guest_check_normal_txt = "Cek tamu"
        opening_points_txt = "Poin Pembukaan"
        closing_points_txt = "Poin Penutupan"
        redeem_points_txt = "Untuk bertukar poin"
        deduct_points_txt = "deduksi"
        eran_points_txt = "Dapatkan poin"
        password_validation_msg = "Kata sandi harus terdiri dari 6 karakter "
        drawer_expert_and_actual_txt = "Laci Diharapkan / Sebenarnya "
        over_short_txt = "lebih / pendek "
        you_dont_have_msg_branch = "Anda tidak memiliki izin hak untuk mengakses cabang ini "
        auto_sync = "Sinkronisasi Otomatis "
        guest_check_is_printed_msg = "Cek tamu dicetak"
        please_try_after_some_time = "Data sedang disinkronkan, coba lagi setelah sinkronisasi selesai."
        data_already_synced = "Data sudah disinkronkan"
        Search_Track_Stock_Placeholder_txt = "Cari"
        Search_Track_Stock_txt = "Lacak Inventaris Stok"
        Temperature_txt = "Suhu"
        Size_txt = "Saiz"
        SKU_txt = "SKU"
        Price_After_Tax_txt = "Harga Setelah Pajak"
        Branches_txt = "Cawangan"
        No_search_in_stock = "Silakan masukkan nama produk/sku untuk melacak persediaan stok"
        Failed_message_stock = "Silakan coba lagi"
        No_product_stock = "Tidak Ada Produk yang Ditemukan"
        imin_weigth = "iMin Pengukuran Berat"
        allow_imin_weight = "Izinkan Penimbangan iMin"
        remove_peel_txt = "Remove Peel"
        turn_zero_txt = "Turn Zero"
        zero_txt = "Zero"
        peel_txt = "Peel"
        change_txt = "Mengubah"
        email_receipt_txt = "Emailkan Resi"
        printer_receipt_txt = "Cetak Resi"
        total_paid_txt = "Total yang dibayarkan"
        receipt_printed_txt = "Resi dicetak"
        sst_no_txt = "SST No:"
        inclusive_tax_txt = "TERMASUK PAJAK"
        gurney_pos_integration_txt = "Gurney Mall"
        machine_id_must_be_error_msg_txt = "ID mesin harus 7 digit "
        shift_close_force_err_msg_txt = "Shift tidak dapat ditutup ketika ada pesanan. Apakah Anda ingin memaksa semua pesanan untuk dihapus atau mempertahankan pesanan saat ini hingga shift berikutnya?"
        force_close_txt = "Tutup Paksa"
        shif_keep_txt = "Menyimpan"
        FTP_Logs_txt = "Log FTP"
        status_txt = "Status"
        details_txt = "Rincian"
        title_txt = "Judul"
        type_txt = " Jenis "
        auto_txt = " Otomatis "
        manually_txt = "Secara manual"
        file_name_txt = " Nama file "
        terminal_access_validation = "Anda tidak dapat mengakses terminal ini"
        domain_name_require_validation = "Nama domain diperlukan"
        terminal_access_trial_pack_validation = "Anda tidak dapat mengakses lebih dari satu terminal dalam paket uji coba Anda"
        login_success_msg = "Anda berhasil masuk"
        incorrect_username_or_password_msg = "Nama pengguna atau kata sandi salah"
        // Uses literals instead of keys, but gives the same text as
        // Processed_by_txt.replace(Processed_txt, Refund_txt) would with the values set above.
        // "Diproses oleh" becomes "Pengembalian dana oleh". String.replace is case-sensitive and
        // replaces every occurrence. If the search text is absent, the result is the unchanged
        // input.
        refunded_by_txt = "Diproses oleh".replace("Diproses", "Pengembalian dana")
        // Derived from three values assigned earlier in this same call: Processed_by_txt "Diproses
        // oleh", Processed_txt "Diproses" and cancel_txt "Membatalkan". "Diproses
        // oleh".replace("Diproses", "Membatalkan") gives "Membatalkan oleh". The line must stay
        // after those three assignments. Moved above the cancel_txt line, it would pick up the
        // English initializer and give "Cancel oleh". Moved above the Processed_by_txt line, it
        // would throw UninitializedPropertyAccessException if that key had not been set yet.
        cancel_by_txt = Processed_by_txt.replace(Processed_txt, cancel_txt)
        // Needs Processed_from_txt, Processed_txt and Refund_txt to be assigned above it.
        // "Diproses dari".replace("Diproses", "Pengembalian dana") gives "Pengembalian dana dari".
        // If Processed_txt ever stops being a substring of Processed_from_txt, the replace does
        // nothing and the result is just "Diproses dari".
        refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt)
        // Same dependency on the earlier assignments of Processed_from_txt, Processed_txt and
        // cancel_txt. "Diproses dari".replace("Diproses", "Membatalkan") gives "Membatalkan dari".
        cancel_from_txt = Processed_from_txt.replace(Processed_txt, cancel_txt)
        incorrect_item_txt = "Item yang salah"
        incorrect_variants_txt = "Varian yang salah"
        incorrect_payment_type_txt = "Jenis pembayaran salah"
        incorrect_quantity_txt = "Kuantitas salah"
        other_txt = "Lainnya"
        add_change_txt = "Tambahkan Perubahan"
        routine_deposit_txt = "Deposito Rutin"
        cash_withdrawal_txt = "Tarik tunai"
        buy_inventory_txt = "Beli Inventaris"
        // The four coded voucher messages, matched to their codes only by the key suffix.
        voucher_msg_code_2001 = "Pelanggan atau Voucher tidak ditemukan."
        voucher_msg_code_2002 = "Voucher diklaim oleh pelanggan."
        voucher_msg_code_2003 = "Voucher sudah digunakan oleh pelanggan"
        voucher_msg_code_2004 = "Voucher tidak diklaim oleh pelanggan"
        // These are the voucher values actually left after indonesiaLan returns, because they
        // overwrite the earlier run of the same keys. Change voucher text here.
        voucher_txt = "Voucher"
        voucher_code_txt = "Kode Voucher"
        discount_voucher_txt = "Voucher Diskon"
        item_redeem_voucher_txt = "Voucher Penukaran Barang"
        Please_enter_voucher_code_txt = "Silakan masukkan kode Voucher"
        voucher_already_add_txt = "Voucher sudah ditambahkan"
        remove_voucher_alert_msg_txt = "Apakah Anda yakin ingin menghapus voucher?"
        voucher_removed_txt = "Voucher dihapus"
        voucher_not_found_txt = "Kupon tidak ditemukan"
        voucher_already_used_by_customer_txt = "Voucher sudah digunakan oleh pelanggan."
        voucher_not_claim_by_customer_txt = "Voucher tidak diklaim oleh pelanggan."
        scan_barcode_txt = "Pindai Kode Batang"
        voucher_amount_txt = "JUMLAH VOUCHER"
        merchant_voucher_txt = "Voucher Pedagang"
        custom_voucher_txt = "Kupon Pelanggan"
        claim_txt = "Mengeklaim"
        // This is the last assignment of this key, so its value, with the @@ and %% tokens, is the
        // one left after the call.
        discount_voucher_error_alert_title_txt = "Jumlah voucher @@ lebih dari jumlah pesanan %%"
    }

    /**
     * StringFile keeps the app's user-facing text as mutable properties of its companion object. The
     * initializers hold the English texts. ChaniseTrandinalLan overwrites them in place, so code that
     * reads StringFile.cancel_txt and the like gets whichever language was applied last.
     */
    /**
     * These are var rather than val because the language switch reassigns them. A String read
     * before the switch keeps the old text, for example one already copied into another property
     * or shown on screen. Reassigning the property does not change copies already taken.
     */

    // invoice Screen


    // Switches the strings to their Traditional Chinese texts.
    fun ChaniseTrandinalLan() {

        // Most statements here assign a constant. The exceptions are the derived texts at the end,
        // which are rebuilt from values set earlier in this same function, so calling it twice
        // leaves the same result. Although this is an instance method, names declared in the
        // companion, such as cancel_txt, resolve to the companion's properties. The change is
        // therefore shared by every reader, not tied to the instance the call was made on.
        no_internet_connection_redeeem_point_txt = "無網絡連接，無法兌換積分"
        no_internet_connection_add_point_txt = "無網絡連接，無法添加積分"

        IOTNoCourtAvailableError = "沒可用球場"
        IOTSelectSportError = "請選擇一項運動"
        IOTSelectDurationError = "請選擇持續時間"
        IOTSelectTimeError = "請選擇時間"
        IOTAddCustomerError = "請新增或註冊客戶以繼續預訂"

        order_number_txt = "訂單號 "
        Label_Printer_txt = "標籤印表機"
        label_Printer_tag_number_txt = "標籤"
        UPDATE_ITEMS_LABEL_txt = "UPDATE"
        label_print_self_pick_up_title = "自取"
        label_print_delivery_in_title = "交貨"

        reject_order_txt = "拒絕訂單"
        reject_order_msg = "此操作無法撤銷。您想繼續拒絕此訂單嗎？"
        out_of_delivery_area_txt = "超出派送範圍"
        no_rider_txt = "沒有騎手"
        out_of_stock_txt = "缺貨"
        remark_refund_via = "備註退款方式"
        payment_status_paid_txt = "付款狀態：已付款"
        payment_status_cod_txt = "付款狀態：貨到付款"
        rider_name_txt = "騎手姓名："
        unsupported_refund_error = "不支援的付款方式退款"
        transaction_refund_exceed_error = "退款交易金額超過當日銷售額"
        system_refund_limit_error = "超過系統退款時限。請聯絡 Revenue Monster 手動處理退款"

        IotNewBooking = "新預訂"
        IotBookings = "預訂"
        IotShop = "店鋪"

        IOTManage = "管理"
        IOTSports = "運動"
        selectSportTxt = "選擇運動"

        IOTDate = "日期"
        IOTTime = "時間"
        selectTimeTxt = "選擇時間"

        IOTDuration = "期間"
        selectDurationTxt = "選擇持續時間"
        IOTAvailableCourt = "可用 球場"
        IOTCourtAvailablity = "可用 球場"
        IOTBookingList = "預訂列表"
        IOTStatus = "物聯網狀態"
        selectBySportTxt = "按運動選擇"
        IOT_no_device_available_txt = "沒有可用的設備"
        IOTMoreSetting = "更多設置"

        delivery_Address_txt = "郵寄地址 : "
        delivery_setting_txt = "交貨設定"
        delivery_due_time = "交貨到期時間(分鐘)"
        delivery_URL = "發送網址"

        delivery_pickup_orderlist_title = "交貨|取貨 - 訂單列表"
        delivery_txt = "送貨"
        pickup_txt = "撿起"
        // The single @ marks where the due value is placed.
        order_due_txt = "到期的 @"

        View_uppr_txt = "看法"
        order_filter_txt = "濾"
        order_filter_apply_txt = "申請"
        dilivery_order_display_size = "顯示屏尺寸"

        dilivery_accept_order_msg_txt = "訂單接受，物品成功送到廚房！"
        complete_uppr_txt = "完全的"
        delivery_complete_order_txt = "您確定要完成此訂單嗎？"


        active_order_delivery = "有效訂單"
        refund_order_delivery = "退款"


        minutes_txt = "分分鐘"
        Valid_minutes_error_msg = "請輸入有效的分鐘數"


        delivery_charge_uppr_txt = "送貨費"
        delivery_fees_txt = "運費"

        select_rider_error_txt = "選擇任何騎手"
        total_delivery_summary_txt = "總交付摘要"

        cod_delivery_summary_txt = "貨到付款摘要"
        order_id_txt = "訂單編號 :"
        order_deliver_by_txt = "訂購/送貨 @"


        shift_not_allow_close_txt = "在送貨/提貨完成之前無法關閉"
        product_fullbill_promotion_txt = "產品/帳單促銷"
        product_fullbill_discount_txt = "產品/帳單折扣"
        Debitcard_CHARGE_txt = "金融卡收費"
        debitcard_CHARGE_txt_small = "金融卡收費"
        payment_terminal_txt = "支付終端"

        credit_debit_card_default_txt = "預設信用卡/金融卡付款方式（離線模式）"
        backendCCCharge = "預設信用卡費用（附加費）"


        item_promotion_txt = "商品促銷"
        promotion_txt = "晉升"
        enable_cds_notification_txt = "啟用 CDS 通知"


        reservation_txt = "預訂"
        reservation_setting_txt = "預訂設定"
        pre_table_lock_txt = "預訂保留時間"
        table_availability_txt = "餐桌供應情況"
        reservation_id_txt = "預訂編號"
        no_of_pax_txt = "人數"
        fb_reservation_tb_setting_txt = "F&B 預訂（訂桌）"
        reservation_details_txt = "預訂詳情"

        ogfRewardTerminalTxt = "OGF獎勵終端"
        OGFRewardTitle = "請輸入端口號和終端IP"

        terminalIp = "終端IP"
        portNumber = "端口號"

        terminal_notification_list = "終端"

        surcharge_txt = "附加費"
        surcharge_txt_small = "附加費"
        none_txt = "無"


        Orders_Surcharge_not_Sync_txt = "訂單附加費數據未同步，請稍後再試"

        restart_app_msg = "更改語言後您需要重新啟動應用程序"
        customer_different_appointment_msg = "無法添加來自不同客戶的預約"

        appointment_different_msg = "無法添加多個預約"
        appointment_txt = "預約"
        add_appointment_txt = "添加預約"
        show_price_product_txt = "顯示產品價格"
        allow_camera_permission = "請允許相機掃描權限"
        allow_storage_permission = "請允許存儲權限"
        erp_integration_setting_txt = "ERP集成設置"
        address_txt = "地址 : "
        taxId = "稅號"
        branchCode = "分行代碼"
        taxInvoice = "稅務發票"
        Please_enter_tax_id = "請填寫稅號"

        cancel_item_reason_incorrect_item = "不正確的物品"
        cancel_item_reason_incorrect_variants = "錯誤的變體"
        cancel_item_reason_incorrect_payment_type = "支付類型不正確"
        cancel_item_reason_incorrect_quantity = "數量不正確"
        cancel_item_reason_other = "其他"

        ipay88_terminal_id_input_txt = "請輸入ipay88終端IP地址"

        voucher_txt = "優惠券"
        discount_voucher_txt = "折扣券"
        item_redeem_voucher_txt = "物品兌換券"
        voucher_code_txt = "優惠券代碼"
        Please_enter_voucher_code_txt = "請輸入優惠券代碼"
        voucher_already_add_txt = "優惠券已添加。"
        remove_voucher_alert_msg_txt = "您確定要刪除優惠券嗎？"
        voucher_removed_txt = "優惠券已移除"
        voucher_not_found_txt = "未找到優惠券"
        voucher_already_used_by_customer_txt = "優惠券已被客戶使用。"
        voucher_not_claim_by_customer_txt = "優惠券未由客戶領取。"
        scan_barcode_txt = "掃描條形碼"
        voucher_amount_txt = "優惠券金額"
        merchant_voucher_txt = "商戶優惠券"
        custom_voucher_txt = "客戶優惠券"
        claim_txt = "聲明"
        // @@ is the voucher amount and %% the order amount, in that order. This key is assigned
        // again in the voucher block near the end of the function, and that later text is the one
        // that stays in effect.
        discount_voucher_error_alert_title_txt = "優惠券金額 @@ 大於訂單金額 %%"
        add_voucher_txt = "添加優惠券"
        marge_table_promotion_msg_txt =
            "警告：若訂單正在促銷，在促銷期外合併，則促銷活動將被取消。"
        marge_order_promotion_msg_txt =
            "警告：若訂單正在促銷，在促銷期外合併，則促銷活動將被取消。 您仍然希望繼續合併訂單嗎？"
        payment_scan_qr_pay = "掃碼支付"
        print_payment_qr_promptypay = "在客人支票中以 QR 碼打印 PromptPay"
        payment_complete_confirmation = "你確定付款完成了嗎？"
        update_payment_status = "更新付款狀態"
        payment_cash = "現金"
        payment_credit_card = "信用卡"
        payment_debit_card = "借記卡"
        payment_custom_e_wallet = "定制電子錢包"
        payment_credit_card_charge = "信用卡收費"
        payment_mobile_e_wallet = "手機電子錢包"
        SST_registered_txt = "SST註冊"
        mall_name_txt = "商城名稱"
        auto_execution_time_interval_txt = "自動執行時間間隔(分鐘):"
        // These lines assign English text even inside the Chinese switch, so these labels and
        // error messages stay in English while the ones around them change.
        one_galleFaceMall = "One Galle Face Mall"
        lk_server_url_txt = "URL:"
        lk_merchant_id = "MERCHANT ID:"
        lk_secret_key = "SECRET CODE:"
        lk_app_code = "APP CODE:"
        lk_property_code = "PROPERTY CODE:"
        lk_pos_code = "POS CODE:"
        server_url_error_msg = "Please enter Server Url"
        merchaant_id_error_msg = "Please enter Merchant id"
        secret_id_error_msg = "Please enter Secret Code"
        app_code_error_msg = "Please enter App Code"
        property_code_error_msg = "Please enter property Code"
        pos_code_error_msg = "Please enter POS Code"
        rm_terminal_id_input_txt = "請輸入 RM 終端編號"
        rm_terminal_txt = "RM終端"
        tillPaymentTerminalID = "請輸入Till支付終端ID"
        tillWaitForCompletePaymentProcess = "請等待付款流程完成"
        till_terminal_txt = "Till支付終端"
        staff_txt = "職員"
        grand_total_cash_txt = "現金總計"
        grand_total_non_cash_txt = "非現金總計"
        receipt_sent_to_txt = "收據發送至"
        open_time_txt = "開店時間"
        close_time_txt = "關店時間"
        all_branch = "所有分支"

        allow_dual_screen = "允許雙屏"
        enter_point_equal_or_less = "請輸入等於或小於的分數 "
        then = "然後"
        points = "點."
        loyalty_history_txt = "忠誠歷史"
        loyalty_txt = "忠誠度"
        loyalty_qr_txt = "忠誠度二維碼"
        loyalty_qrcode_txt = "會員二維碼"
        customer_not_found_txt = "找不到客戶，需要先同步客戶嗎？"
        choose_kds_type = "選擇 KDS 類型"
        kds_app_delete_txt = "你確定要刪除這個廚房展示嗎？"
        time_for_auto_disappear = "訂單自動消失時間"
        scan_kds_title = "掃描廚房展示"
        scan_cds_title = "掃描客戶展示"
        split_payment_txt = "分期付款"
        share_db_txt = "共享數據庫"
        Table_Locked_or_Unlock = "封鎖或解鎖桌子"
        show_product_imagesub_device_txt = "顯示產品圖片（子設備）"
        show_product_imagemaster_device_txt = "顯示產品圖片（主設備）"
        show_product_image_txt = "顯示產品圖片"
        pay_in_sucess = "支付成功"
        pay_out_sucess = "成功提現"
        Reprint_txt = "重印"
        add_cds_title = "添加客戶顯示"
        no_cds_extra_msg = "要添加厨房展示，请按“添加客户展示”按钮"
        no_cds_msg = "您还没有客户展示"
        customer_display_system_title = "客戶展示系統"

        kitchen_display_system_title = "廚房顯示系統"
        add_kds_title = "添加廚房展示"
        no_kds_msg = "你還沒有廚房陳列"
        no_kds_extra_msg = "要添加廚房顯示，請按“添加廚房顯示”按鈕"

        yellowColor = "黃色的"
        redColor = "紅色的"
        purpleColor = "紫色的"
        greenColor = "綠色的"
        blueColor = "藍色的"

        please_enter_ip_address_txt = "請輸入IP地址"

        self_ordering_kiosk_title = "自助點餐亭"
        add_self_ordering_kiosk_title = "添加自助訂購亭"
        deviceName = "設備名稱"
        ipAddress = "IP 地址"
        device_title = "請輸入設備名稱和IP地址"

        kiosk_app_delete_txt = "你確定要刪除這個 KIOSK 設備嗎？"
        Please_input_valid_device_name_txt = "請輸入有效的設備名稱"
        Please_input_valid_ip_address_txt = "請輸入有效的IP地址"
        Kiosk_already_added_txt = "Kiosk 已經添加"
        follow_master_printer_setting_txt = "跟隨主打印機設置"
        kiosk_payatcounter_txt = "櫃檯付款"
        kiosk_direct_send_to_kitchen_txt = "直接發送到廚房"
        CLOSED_AT_txt = "在關閉"
        // split_payment_txt and the display-system texts from here down to scan_cds_title were
        // already assigned above. These later assignments run afterwards, so their values are the
        // ones in effect, and editing only the earlier lines changes nothing visible.
        split_payment_txt = "部分付款"
        kitchen_display_system_title = "廚房展示系統"
        customer_display_system_title = "客戶展示系統"
        share_db_txt = "分享DB"
        no_kds_msg = "您還沒有廚房展示系統"
        no_kds_extra_msg = "要添加厨房展示系统，請按“厨房展示系统”按鈕"
        add_kds_title = "添加厨房展示系统"
        scan_kds_title = "掃描廚房展示系统"
        no_cds_msg = "您還沒有客戶展示系统"
        no_cds_extra_msg = "要添加客戶展示系统，請按“添加客戶展示系统”按鈕"
        add_cds_title = "添加客戶展示系统"
        scan_cds_title = "掃描客戶展示系统"
        preparing_txt = "準備中"
        ready_txt = "準備好"
        auto_send_order_payment_txt = "付款後自動發送訂單"
        force_sync_txt = "您好像還沒有同步數據，請立即同步數據"
        Print_Daily_Shift_Report_txt = "打印每日輪班報告"
        // @ is the table the order moves from, $ the order number and & the table it moves to. The
        // next two lines use the same markers, with $ holding the tag in the tag version and
        // absent from the plain version.
        tableXOrderChangeTableY = "桌號 @（訂單 $）換成桌號 &"
        tableXChangeTableY = "桌號 @ 換成桌號 &"
        tableXTagNoChangeTableY = "桌號 @（$）換成桌號 &"
        order_not_editable_txt = "此訂單已準備好供自取/外送，不能更改"
        // In each of these ready messages, @ takes the table number, queue number or tag number
        // that the key's name refers to.
        kds_table_order_ready_txt = "桌子 @ 的訂單已備好"
        kds_table_order_ready_for_pickup_txt = "桌子 @ 的訂單已準備好供自取/外送"
        kds_queue_order_ready_txt = "訂單編號 @ 的訂單已備好"
        kds_queue_order_ready_for_pickup_txt = "訂單編號 @ 的訂單已準備好供自取/外送"
        kds_tag_order_ready_txt = "標籤號 @ 的訂單已備好"
        kds_tag_order_ready_for_pickup_txt = "標籤號 @ 的訂單已準備好供自取/外送"
        tag_number_txt = "標籤號"
        Please_enter_tag_number_txt = "請輸入標籤號"
        your_order_number_txt = "您的訂單號是"
        order_by_txt = "由 @ 訂購"

        last_days_expenses = "過去 7 天的費用"
        last_days_average_expenses_value = "過去 7 天平均費用"
        last_days_transaction = "最近 7 天交易"
        item_not_found_txt = "未找到產品"
        auto_close_table_After_order_sent = "訂單發送後自動關閉桌子"
        direct_add_cart_txt = "產品直接添加到購物車"
        promotion_discount_txt = "促銷折扣"
        ipay88_terminal_txt = "Ipay88 付款機"
        card_txt = "卡"
        e_wallet_txt = "電子錢包"
        card_payment_txt = "信用卡付款"
        domain_error_msg = "你的域名可能有誤"
        qr_menu_txt = "二維碼菜單"
        mall_integration_setting_txt = "商城設置"
        server_ip_txt = "服務器IP："
        auto_execution_time_txt = "自動執行時間："
        unit_number_txt = "單元號："
        machine_Id = "機器 ID："
        shop_name = "店鋪名稱："
        century_sq_mall_txt = "Frasers Pos 商城"
        server_ip_error_msg = "請輸入服務器IP"
        password_error_msg = "請輸入密碼"
        username_error_msg = "請輸入用戶名"
        auto_execustion_time_error_msg = "請輸入自動執行時間"
        unit_number_error_msg = "請輸入單元號"
        machine_Id_error_msg = "請輸入機器 ID"
        shop_name_error_msg = "請輸入店鋪名稱"
        pos_integration_txt = "商城整合"
        upload_txt = "上傳"
        file_upload_to_sever_txt = "文件上傳到服務器"
        file_uploaded_successfully_txt = "文件上傳成功"
        sever_connection_error_msg = "服務器未連接，請檢查商城設置"

        active_order = "有效訂單"
        incomplete_order = "訂單不完整"
        complete_order = "完成订单"
        Close_Order_txt = "關閉訂單"
        service_charge_enable_msg_txt = "確定要啟用服務費嗎？"
        service_charge_disable_msg_txt = "確定要禁用服務費嗎？"

        you_dont_have_msg_view_shift_txt = "您無權查看輪班報告"
        marg_tb_alert_msg_txt = "您是否想要合拼兩張桌子為一個訂單？"
        take_away_charge_enable_msg_txt = "您確定要啟用外带嗎?"
        take_away_charge_disable_msg_txt = "您確定要禁用外带嗎？"

        qr_code_type_txt = "二維碼類型"
        fixed_txt = "固定"
        dynamic_txt = "隨機"
        generate_qr_menu_txt = "生成二維碼菜單"

        view_qr_code_txt = "查看二維碼"
        product_sold_out_not_Sync_txt = "產品售罄數據不同步。請稍後再試"
        view_qrcode_txt = "查看二維碼"
        get_qr_menu_data_txt = "獲取二維碼菜單數據"

        take_away_charge_txt = "收費帶走"
        take_away_txt = "外帶"
        dine_in_txt = "堂食"

        total_refund_cannot_be_less_txt = "退款總額不能小於 0。"
        promotion_discount_rep_txt = "促銷折扣"

        waiter_app_register_error_msg = "服務員應用程序已註冊"
        waiter_name_error_msg = "請輸入名稱"
        waiter_ip_error_msg = "請輸入服務員應用ip地址"
        waiter_validate_ip_error_msg = "請輸入有效的服務員應用 IP 地址"
        waiter_app_delete_txt = "您確定要刪除此服務員應用嗎？"
        waiter_app_txt = "服務員應用"
        waiter_app_ip_address_txt = "服務員應用 IP 地址"
        scan_to_add_waiter_app_txr = "掃描添加服務員應用"

        please_enable_local_sever = "請啟用本地服務器"

        QRCode_Scan_txt = "二維碼掃描"

        express_checkout_txt = "快速結帳"
        name_col_txt = "名稱："
        cost_col_txt = "成本："
        selling_price_txt = "售價："
        qty_col_txt = "數量："
        remark_txt = "備註："
        layout_txt = "佈局"
        close_shift_msg = "請先清除所有訂單，然後再進行平倉"
        sign_in = "登入"
        sign_out = "登出"
        Change_Size_txt = "變更尺寸"
        Large_txt = "大"
        Medium_txt = "中"
        Small_txt = "小"
        slayout_txt = "S版面"
        blayout_txt = "B版面"
        category_txt = "類別"

        Enter_upper_cas_txt = "輸入"
        Delete_uppper_cas_txt = "刪除"
        rounding_upper_cas_txt = "进位"
        shift_close_table_err_msg_txt = "當前班次已關閉，請選擇表格後再打開班次"
        shift_close_err_msg_txt = "目前已關閉班次，請打開班次"
        search_txt = "搜索"


        List_txt = "列表"
        cancel_txt = "取消"
        Fail_to_Open_Port_txt = "端口連接失敗"
        Printer_Error_txt = "打印機錯誤"
        Printer_is_offline_Begin_txt = "打印機已關閉(檢查阻礙開始)"
        Write_port_timed_out_txt = "寫進端口超時"
        Printer_is_offline_End_txt = "打印機已關閉(檢查阻礙完畢)"
        Send_Commands_txt = "發送指令"
        Success_txt = "成功"
        Read_port_timed_out_txt = "讀取端口超時"
        Fail_to_Disconnect_txt = "連接失敗"
        Note_Portable_Printers_is_not_supported_txt = "備注:不支持此款打印機"
        Can_not_receive_information_txt = "資料接受失敗"
        Can_not_receive_tag_txt = "標簽接受失敗"

        Product_Serial_Number_txt = "產品序列號"
        MAC_Address_Not_Exist_txt = "MAC地址不存在"
        error_txt_small = "錯誤"
        No_WiFi_Available_txt = "沒有可用網絡"
        Ping_Timeout_txt = "ping已超時"

        NA_txt = "不適用"
        errSecDuplicateItem_txt =
            "鑰匙串中已存在帶有鑰匙“@1”的服務“@2”的項目。"
        errSecItemNotFound_txt =
            "在鑰匙串中找不到服務為'@1'且鑰匙為'@2'的物品."
        errSecInteractionNotAllowed_txt =
            "鑰匙與服務的相互作用不被允許. 可能只有在設備解鎖後才能訪問該項目，並且當應用程序在後台時才發生此查詢。仔細檢查您的項目權限。"
        errKeychainSec_txt =
            "這是未定義錯誤. 請檢查 SecBase.h 或 蘋果IOS開發人員庫，以獲取有關此Keychain Services錯誤代碼的更多信息。"
        Whoops_txt = "Whoops!"
        Slow_or_no_internet_connection_txt = "沒有互聯網連接或網絡速度慢. 請檢查您的網絡設置"
        Try_Again_txt = "請再嘗試"
        err_technical_issues_txt = "抱歉, 有些技術問題。"
        no_internet_connection_txt = "沒有網絡鏈接！"
        notConnectedToInternet_txt = "沒有鏈接網絡"
        otherError_txt = "其他錯誤"
        Error_txt = "錯誤i"
        Url_not_valid_txt = "網址錯誤"
        // Ok_txt stays "Ok" in both languages. OK_txt, a separate property further down, is the
        // one that becomes 好.
        Ok_txt = "Ok"
        no_data_available_txt = "沒有可用數據"
        enter_selling_price = "請輸入價格。"
        please_enter_cost_txt = "请输入成本"
        please_enter_qty_txt = "請輸入數量"

        customers_not_Sync_txt = "顧客資料還未上傳, 請稍後再試"
        Orders_not_Sync_txt = "訂單還未上傳, 請稍後再試"
        Cancel_Orders_not_Sync_txt = "取消訂單還未上傳, 請稍後再試"
        Checkin_out_not_Sync_txt = "登入/出還未上傳, 請稍後再試."
        Shift_not_Sync_txt = "班制還未上傳, 請稍後再試."
        Shift_invoice_not_Sync_txt = "班制發單表還未上傳, 請稍後再試"
        Drawer_not_Sync_txt = "現金收納還未上傳, 請稍後再試."
        Employee_Log_not_Sync_txt = "僱員log還未上傳, 請稍後再試"

        login_title_txt = "登入"
        login_Dis_txt = "已登入"
        clear_title_txt = "清除"
        clear_Dis_txt = "清除所有資料"
        check_in_title_txt = "登记"
        check_in_Dis_txt = "登记"
        check_out_title_txt = "退出"
        check_out_Dis_txt = "退出"
        branch_title_txt = "分行"
        branch_Dis_txt = "已選擇的分行"
        order_merge_succes_txt ="訂單合併成功！"

        shift_open_title_txt = "開班"
        // The numbered markers in the activity texts from here on are placeholders. A translation
        // may move a marker within the sentence, but every number must stay present.
        shift_open_Dis_txt = "以 @1 開班@2"
        shift_close_title_txt = "收班"
        shift_close_Dis_txt = "以 @1 收班@2"
        product_title_txt = "產品"
        product_add_Dis_txt = "@1以@2數量和價格@3添加到購物車"
        product_update_Dis_txt = "@1已以@2數量和價格@3更新到購物車"
        product_delete_Dis_txt = "@1以數量@2和價格@3刪除到購物車"
        product_add_with_variant_Dis_txt = "@1以@2數量，價格@3和選項@4添加到購物車"
        product_update_with_variant_Dis_txt = "@1更新為具有@2數量，價格@3和選項@4的購物車"
        product_update_disc_qty_Dis_txt = "@1已以(@2)更新到購物車"
        product_update_full_order_discount_Dis_txt = "將訂單折扣 @1 和總計 @2 更新到購物車"
        order_send_to_kitchen_title_txt = "發送"
        order_send_to_kitchen_Dis_txt = "桌 @1 訂單 @2 已發去廚房"
        customer_title_txt = "顧客"
        customer_create_Dis_txt = "顧客 @1 使用信息 (@2) 創建"
        customer_update_Dis_txt = "顧客 @1 使用信息 (@2) 以更新"
        customer_add_Dis_txt = "顧客 @1 已添加進購物車"
        customer_remove_Dis_txt = "顧客 @1 已從卡車移除"
        cart_clear_title_txt = "刪除所有項目"
        cart_clear_Dis_txt = "清除購物車 - @1"
        save_order_title_txt = "保存訂單"
        save_order_Dis_txt = "@1 下單 @2 位"
        open_order_title_txt = "開訂單"
        open_order_Dis_txt = "@1 下單 @2 位"
        split_order_title_txt = "分開訂單"
        split_order_Dis_txt = "分開訂單 - @1"
        invoice_title_txt = "發票"
        invoice_create_Dis_txt = "使用@1創建發票"
        invoice_cancel_Dis_txt = "用@1取消發票"
        invoice_refund_Dis_txt = "從@1退還@2的發票"
        refund_title_txt = "退款"
        refund_update_Dis_txt = "@1以數量@2和價錢@3更新退款"
        refund_delete_Dis_txt = "@1以數量@2和價錢@3取消退款"
        open_drawer_title_txt = "打開現金收納機"
        open_drawer_Dis_txt = "開始現金收納"
        online_receipt_txt = "網上收據"
        print_receipt_title_txt = "打印收據"
        print_receipt_Dis_txt = "打印收據"
        print_shift_report_Dis_txt = "打印班次報告"
        print_daily_shift_report_Dis_txt = "打印每日班次報告"
        print_test_receipt_title_txt = "打印測試收據"
        print_test_receipt_Dis_txt = "打印測試收據"
        auto_sync_title_txt = "自動同步"
        auto_sync_Dis_txt = "自動同步@1"
        printer_title_txt = "打印完整收據"
        printer_remove_Dis_txt = "移除打印IP @1"
        printer_update_Dis_txt = "添加更新打印機IP@1和@2"
        printer_add_Dis_txt = "添加打印機IP@1和@2"
        please_select_atleast_one_item_txt = "請為此訂單選擇至少一個選項"

        turn_on_txt = "打開"
        turn_off_txt = "關閉"
        enable_txt = "啟用"
        disable_txt = "禁用"
        service_charge_title_txt = "服務費"
        service_charge_Dis_txt = "@1 服務費"
        table_title_txt = "桌"
        table_open_Dis_txt = "打開桌子"
        table_close_Dis_txt = "關閉桌子"
        table_merge_Dis_txt = "合併桌子"
        table_assign_tag_no_Dis_txt = "將 @1 分配給桌 @2"
        assign_tag_no_txt = "分配標籤號 @1"

        printer_select_Dis_txt = "已連接打印機 (@1)"
        print_product_detail_txt = "@1 以 @2數量，@3價格"
        reprint_detail_Dis_txt = "重印(@1)"
        payment_title_txt = "支付"
        payment_method_Dis_txt = "用@1付款 - @2 @3"
        payment_method_split_Dis_txt = "用 @2 支付 @1"
        shift_report_Dis_txt = "@1 - 金額 @2 及原因 (@3)"
        settings_change_language_Dis_txt = "將語言更改為 @1"
        settings_connection_with_SOK_Dis_txt = "連接 SOK @1"
        settings_connection_with_KDS_Dis_txt = "連接 KDS @1"
        settings_connection_with_CDS_Dis_txt = "連接 CDS @1"
        settings_connection_with_Waiter_Dis_txt = "連接 Waiter @1"
        settings_connection_with_sub_Dis_txt = "連接子設備 @1"

        Open_Shift_txt = "開班"
        Close_Shift_txt = "收班"
        Register_txt = "登記"
        Refresh_txt = "刷新"
        Transaction_txt = "交易"
        Shift_Report_txt = "輪班報告"
        Sync_txt = "同步"
        Track_Stock_txt = "跟踪庫存"
        Settings_txt = "設置"
        Setting_title_txt = "設置"
        Need_Help_txt = "需要協助?"
        Clock_Out_txt = "退出"
        version = "版本 "


        Please_enter_email_txt = "請輸入電郵"
        Please_enter_password_txt = "請輸入密碼"
        Welcome_to_Zentator_txt = "歡迎來到BIG POS"
        Email_Placeholder_txt = "電子郵件"
        Password_txt = "密碼"
        Active_Your_Device_txt = "激活您的設備"
        done_txt = "完畢"
        Choose_Branch_txt = "選擇分行"
        Pax_Placeholder = "人數"
        Submit_txt = "提交"

        Please_enter_Pax_txt = "請輸入人數"
        Please_enter_Pax_more_than_txt = "請輸入大過0的人數"
        Please_enter_URL_txt = "請輸入有效網址"
        enter_valid_pincode = "輸入有效代碼"
        successfully_checked_out_txt = "您已成功登出"
        successfully_checked_in_txt = "您已成功登入"
        pin_number_txt = "代碼號碼"
        close_txt_small = "關閉"
        clear_txt = "清除"
        // The \n is part of the text and breaks this banner over two lines, the same as
        // Yes_we_re_Open_txt below.
        Sorry_we_CLOSED_txt = "抱歉, 我們已\n結束營業"
        CLOSED_txt = "關閉"
        remove_customer_in_order_msg_txt = "確認要在此訂單刪除此顧客?"
        Remove_txt = "移除"
        Add_Customer_txt = "增加客戶"
        Customer_remove_to_cart_txt = "从購物車移除客户"
        delete_order_msg_txt = "確認刪除此訂單?"
        delete_txt = "刪除"
        shift_close_transactions_err_msg_txt = "目前櫃檯已關閉，請開啟櫃檯以檢查所有交易"
        shift_close_report_err_msg_txt = "目前櫃檯以關閉，請開啟櫃檯後可查看輪班報告"

        something_went_wrong_txt = "部分系統錯誤"
        domain_name_wrong_txt = "您的域名可能有誤"
        delete_item_msg_txt = "確認刪除此款項?"
        SUBTOTAL_txt = "小計"
        DISCOUNT_txt = "折扣"
        TAX_txt = "稅"
        GRANDTOTAL_txt = "總結"
        SERVICE_CHARGE_txt = "服務稅"

        Creditcard_CHARGE_txt = "信用卡費用"
        Creditcard_CHARGE_txt_small = "信用卡收費"
        Edit_txt = "編輯"
        Printer_connected_successfully_text = "打印機連接成功"
        Printer_not_connected_to_network_txt = "打印機連接失敗"
        Pay_txt = "付款"
        Send_txt = "發送"
        Name_txt = "名字"
        Qty_txt = "數量"
        Amount_txt = "數額"
        date_col_txt = "日期:"
        pax_col_txt = "人數:"
        Terminal_Name_col_txt = "終端口名稱:"
        DELETED_ITEMS_txt = "已刪除選項"
        UPDATE_ITEMS_txt = "已更新選項"
        Note_col_txt = "備註:"

        ADD_txt = "添加"
        Update_txt = "更新"
        SOLD_OUT_txt = "已出售"
        NOTES_AND_QUANTITY_txt = "備註和數量"
        shift_close_cart_err_msg_txt = "當前班次已關閉，請在您打開班制後再添加到購物車."
        Please_select_table_txt = "請選擇桌子"
        Update_Customer_txt = "更新客戶"
        First_Name_txt = "姓"
        Last_Name_txt = "名"
        Email_txt = "電郵"
        Phone_txt = "電話"
        Birth_Date_txt = "生日日期"
        ID_txt = "ID"
        Address_Line_1_txt = "住址1"
        Address_Line_2_txt = "住址2"
        City_txt = "城市"
        State_txt = "州屬"
        Country_txt = "國家"
        Postcode_txt = "郵編"
        SAVE_txt = "保存"
        Save_txt = "保存"
        Please_enter_First_Name_txt = "請輸入姓"
        Please_enter_Last_Name_txt = "請輸入名"
        Please_enter_valid_email_txt = "請輸入有效電郵"
        Please_enter_Phone_txt = "請輸入電話號碼"
        Please_enter_valid_Phone = "請輸入有效電話號碼"
        Please_enter_Birth_Date = "請選擇生日日期"
        Please_select_Country = "請選擇國家"
        Email_and_Phone_number_already_msg_txt = "電郵和電話號碼已存在在系統,請使用別的電郵和電話號碼"

        Email_already_Exist_msg_txt = "電郵已存在在系統,請使用別的電郵"
        Phone_already_Exist_msg_txt = "電話號碼已存在在系統,請使用別的電話號碼"
        Are_you_sure_the_amount_txt = "確認數額是"
        // The text starts with two line breaks, so it is set off by a blank line from anything
        // shown before it.
        open_order_err_msg_txt =
            "\n\n 請檢查您是否有未結訂單。 如果您有未結訂單，我們建議您在結單完成後將其關閉"
        Confirm_txt = "確認"
        yes_txt = "是"
        no_txt = "否"
        Please_Enter_Valide_Amount_txt = "請輸入有效數額"

        Current_Amount_txt = "現有數量"
        Current_Qty_txt = "現有數額"
        Opening_Amount_txt = "開啟數額"
        Closing_Amount_txt = "關閉數額"
        Pay_In_Amount_txt = "付進數額"
        Pay_Out_Amount_txt = "付出數額"
        Amount_Due_txt = "應付數額"

        Enter_txt = "打入"
        Manual_Return_txt = "手動退貨"
        Pre_Order_txt = "預前訂單"
        Split_Order_txt = "分開訂單"
        Open_Table_txt = "開桌子"
        Save_Order_txt = "保存訂單"
        Merge_Table_txt = "合拼桌子"
        Close_Table_txt = "關桌子"
        open_order_txt = "開訂單"

        Search_Customer_Placeholder_txt = "搜查顧客名字，電郵，電話號碼和會員ID"
        Search_Customer_txt = "搜查顧客"
        Add_New_txt = "新添加"
        Customer_added_to_cart_txt = "已存入購物車的顾客"
        Full_Bill_Discount_txt = "完整賬單折扣"
        add_note_txt = "添加備註"
        Order_Name_txt = "訂單名字"
        Number_of_Pax_txt = "人數"
        Please_enter_order_name_txt = "請輸入訂單名字"
        Please_enter_Number_of_Pax_txt = "請輸入人數"
        Please_enter_Pax_more_than = "請輸入大過0的數字"
        Date_txt = "日期"
        Exact_txt = "完整額"
        Aount_to_pay_txt = "要付的數額"
        paid_for_txt = "付給"
        Remaining_txt = "剩餘"
        Refund_txt = "退款"
        Cancel_Transaction_txt = "取消交易"
        Next_txt = "下一位"
        REFUND_AMOUNT_txt = "退款數額"
        Warning_txt = "警告"
        void_transaction_msg_txt = "此操作無法撤消。是否要取消交易？"
        Choose_Reason_txt = "選擇原因"
        // The leading and trailing spaces are part of the value, as they are in Canceled_txt
        // below.
        REFUNDED_txt = " 已退款 "
        walk_in_Customer_txt = "上門顧客"
        // These three values are inputs to the derived texts at the end of the function. Changing
        // them also changes cancel_by_txt, refunded_from_txt and cancel_from_txt.
        Processed_by_txt = "由 處理"
        Processed_from_txt = "從 處理"
        Processed_txt = "已處理"
        CHANGE_AMOUNT_txt = "更改數額"
        Canceled_txt = " 取消 "
        INVOICE_col_txt = "發票:"
        Invoice_Number_or_SN_txt = "發票編號或S/N"
        Invoice_Receipt_txt = "發票單據"
        Queue_No_txt = "排隊編號"
        Contact_No_txt = "聯絡號碼"
        Invoice_Date_col_txt = "發單日期:"
        invoice_No_col_txt = "發單編號:"
        Name_col_txt_sapce = "名字:"
        ITEM_txt = "物品"
        QTY_txt = "數量"
        PRICE_txt = "價錢"
        AMT_txt = "數額"
        TOTAL_QTY_txt = "總數量"
        SUB_TOTAL_txt = "小計"
        thank_you_please_visit_us_again_txt = "謝謝\n請再光臨我們!"
        Choose_Printer_txt = "選擇打印機"

        Print_txt = "打印"
        printer_not_available_txt = "打印機不可用"
        Receipt_printer_not_available_txt = "單據打印機無法使用"
        Contact_No_col_txt = "聯絡號碼:"
        Queue_No_col_txt = "排隊編號:"
        Remark_col_txt = "評論 :"
        receipt_tax_invoice_txt = "收據/稅務發票"
        business_brn_txt = "Business BRN: "
        gst_vat_no_txt = "GST/VAT No: "
        abn_txt = "Business ABN : "
        au_phone_txt = "聯絡號碼 :"

        TITLE_txt = "標題"
        VALUE_txt = "價值"

        Product_Information_txt = "產品資料"
        Store_Information_txt = "商店資料"
        Orders_txt = "訂單"
        Employee_Information_txt = "僱員資料"
        Data_Synchronize_txt = "資料數據同步"
        Sync = "同步"
        Please_enter_reason_txt = "請輸入原因"
        Enter_Reason_txt = "輸入原因"
        Overview_txt = "概觀"

        Contact_txt = "聯絡方式"
        OrderHistory = "訂單歷史"
        Tages_txt = "標籤"
        Customer_Details_txt = "客戶資料"
        Invoice_No_dot_txt = "發票號碼"
        Total_Sales_txt = "總營業額"
        Average_Sale_Value_txt = "平均營業值"
        Total_Transactions_txt = "總交易"
        Last_Purchased_Date_txt = "最新購買日期"
        Joined_Date_txt = "加入日期"
        days_txt = "天"
        As_A_Customer_txt = "作為一位顧客"
        No_Tag_txt = "沒有標籤"
        Yes_we_re_Open_txt = "是的, 我們已開始\n營業"
        OPENED_AT_txt = "開啟在"

        Please_close_table_txt = "請開閉桌子"
        close_txt = "關閉"
        Open_txt = "開啟"
        Open_at_txt = "開啟在"

        by_txt = "由"
        User_Name_txt = "用戶名稱"
        Branch_Name_txt = "分行名稱"
        Shift_has_txt = "班#"
        Terminal_Name_txt = "終端口名稱"
        Start_Date_txt = "開始的日期 "
        End_Date_txt = "結束的日期 "
        Summary_txt = "總結"
        Cash_Drawer_Summary_txt = "總結現金收納"
        Payments_Summary_txt = "付款總結"
        Total_Net_Sales_txt = "淨營業總額"
        Transactions_txt = "交易"
        Average_Order_Value_txt = "平均訂單值"
        Gross_Sales_txt = "營業總額"
        Refunds_txt = "退款"
        Discount_txt = "折扣"
        Net_Sales_txt = "淨營業額"
        Rounding_txt = "進位"
        Tax_Service_Charge_txt = "稅/服務稅"
        Total_Tendere_txt = "總招標"
        Cash_Sales_txt = "現金營業額"
        Cash_Deposit_txt = "現金付款"
        Cash_Refunds_txt = "現金退款"
        Cash_Rounding_txt = "現金進位"
        Pay_In_Out_txt = "付進/出"
        Expected_Drawer_txt = "預想的現金收納"

        Cash_txt = "現金"
        Credit_Card_txt = "信用卡"
        Debit_Card_txt = "轉賬卡"
        total_txt = "總數"
        Pay_In_txt = "付進"
        Pay_Out_txt = "付出"
        Open_Cash_Drawer_txt = "打開現金抽屜"
        Print_Shift_Report_txt = "打印輪班報告"

        Please_select_reason_txt = "請選擇原因"
        Please_enter_amount_txt = "請輸入數額"
        In_txt = "進"
        Out_txt = "出"
        successfully_txt = "成功"
        Reason_txt = "原因"
        Pay_In_col_txt = "付進:"
        Pay_Out_col_txt = "付出:"

        subscription_expired_title_txt = "您的訂閱已過期"
        subscription_expired_dis_txt = "您的訂閱已過期，請聯繫管理員以重新激活您的訂閱"
        subscription_expired_msg_txt = "您的訂閱已過期，請續訂"
        Check_For_Activation_txt = "檢查激活"

        General_txt = "總序"
        Printer_txt = "打印機"
        print_extra_margin_txt = "打印額外邊距"
        enable_tag_no_txt = "啟用標籤號"
        info_txt = "信息"
        subscription_expiry_date_txt = "订阅期满日期"
        app_version_txt = "應用版本"
        version_txt = "版本"


        Search_Printer_txt = "尋找打印機"
        Print_Test_Receipt_txt = "打印測試收據"
        Auto_Sync_After_Open_Shift_txt = "開賬後自動同步"
        Auto_Sync_After_Close_Shift_txt = "關賬後自動同步"
        Always_Print_Receipt_txt = "始終打印收據"
        Printer_Delete_msg_txt = "確認刪除此打印機?"
        Numbers_of_Copies_of_Receipt_txt = "收據數量"
        print_variant_by_row_txt = "在訂單表/摘要中按行打印變體"
        Update_Printer_txt = "更新打印機"
        Star_Printer_txt = "Star打印機"
        Other_Printer_txt = "其他打印機"
        Epson_Printer_txt = "Epson 印表機"
        Lan_Printer_txt = "Lan打印機"
        Lan_Bluetooth_Printer_txt = "藍牙打印機"
        BLE_Printer_txt = "BLE打印機"
        one_printer_msg_txt = "請選擇至少一個打印機"
        Scan_txt = "掃描"
        Scan_Printer_txt = "掃描打印機"
        Choose_Printer_Type_txt = "選擇打印機款式"
        What_is_your_printer_txt = "您的打印機款式是?"
        Please_enter_the_port_name_txt = "請輸入端口名稱"
        Fill_in_the_port_name_txt = "填入端口名稱."
        Please_enter_the_port_settings_txt = "請輸入端口設定."
        Update_Pax_txt = "更新客人人數"

        new_Order_txt = "新訂單"
        View_Order_txt = "檢查訂單"
        Delete_Order_txt = "刪除訂單"
        Order_txt = "訂單"
        Orders_col_txt = "訂單:"
        Occupled_col_txt = "佔據:"
        Vacant_col_txt = "空位:"

        table_txt = "桌子"
        Please_select_table_for_merge_txt = "請選擇桌子合拼"
        Change_Language_txt = "更換語言"
        Order_Summary_txt = "訂單總結"
        Change_Theme_txt = "更換主題"

        subscription_pending_title_txt = "您的訂閱還在待定"
        subscription_pending_dis_txt = "您的訂閱還在待定，請與我們聯繫以激活您的訂閱。"
        subscription_pending_msg_txt = "您的訂閱還在待定, 請確認訂閱。"
        This_is_Local_Server_txt = "這是本地服務器"
        all_fields_mandatory_txt = "必須填上所有選項"
        query_type_wrong_txt = "查詢類型錯誤"
        Join_Local_Server_txt = "連接服務器"
        QR_Code_txt = "QR 代碼"
        Scan_QR_Code_txt = "掃描二維碼"
        try_ip_conncetion_txt = "嘗試連接"
        ip_address_txt = "IP地址"
        Type_IP_address_txt = "輸入IP地址"
        severe_not_found_error = "請重試, 搜索不到服務器"
        severe_Connected_error = "請同步資料"
        Change_Table_txt = "更換桌子"
        shift_close_LocalSer_err_msg_txt = "請關閉班制後再做資料同步"
        Please_sync_your_data_txt = "請同步資料"
        Sync_Now_txt = "同步"
        Out_of_Stock_txt = "缺貨"
        Product_Name_txt = "產品名字"
        Available_Stock_txt = "可用的庫存"
        Cart_Qty_txt = "購物車數量"
        Please_disconnect_server_txt = "請斷開服務器連接"
        show_qrcode_in_receipt_txt = "顯示單據上的QR代碼"
        show_Logo_in_receipt_txt = "顯示單據上的商標"
        table_unlock_txt = "解鎖訂單"
        table_unloked_alert_msg_txt = "您確定要解鎖此訂單嗎？"
        table_unloked_by_mother_ipad_msg_txt = "此訂單已被主機解鎖"
        unlock_txt = "解鎖"
        table_not_found_txt = "此訂單不存在，請再嘗試"
        order_already_locked_txt = "此訂單已被 @1 封鎖了"
        you_dont_have_msg_transactions_txt = "您沒有查看所有賬單的權限"
        you_dont_have_msg_discount_txt = "您沒有給與產品打折的權限"
        you_dont_have_msg_cancel_order_txt = "您沒有取消賬單的權限"
        you_dont_have_msg_refund_order_txt = "您沒有退款的權限"
        you_dont_have_msg_delete_cart_detail_txt = "您沒有清除已訂單列表的權限"
        you_dont_have_msg_full_order_discount_txt = "您沒有給與總賬單打折的權限"
        you_dont_have_msg_delete_item_txt = "您沒有刪除產品的權限"
        you_dont_have_msg_reprint_txt = "您沒有重複打印訂單的權限"
        Customer_added_successfully_txt = "顧客成功添加"
        Items_sent_to_kitchen_successfully_txt = "訂單已成功發去廚房"

        order_not_found = "您的訂單已被其他終端修改"
        variant_out_stock = "所選種類缺貨"
        product_out_stock = "產品缺貨"

        Attendance_txt = "員工打卡系統"
        report_text = "報告"
        attende_list = "打卡資料"
        attende_go = "發送"
        attende_add_attendance = "添加員工"
        attende_time_title = "時間"
        attende_in_header_title = "進/出"
        attende_in_title = "進"
        attende_out_title = "出"
        attende_user_title = "員工名字"
        attende_total_hours = "總小時"
        attende_to_date = "至"
        attende_from_date = "從"
        attende_user_name = "員工名字"
        attende_add_title = "輸入代號"
        attende_already_check_in = "您已登進"
        attende_already_check_out = "您已登出"
        Unmerge_Table_txt = "分開桌子"
        Merge_Order_txt = "合拼訂單"
        table_merge_succes_txt = "桌子成功合拼!"
        table_change_successful_txt = "桌子成功對換!"
        membership_start_date_txt = "會員資格開始日期"
        is_member_txt = "是會員"
        please_select_membership_start_date_txt = "請選擇會員開始日期"
        loyalty_points_txt = "會員積分"
        loyalty_history_not_Sync_txt = "會員積分紀錄還未同步, 請稍後再試"
        redeem_txt = "兌換"
        Please_enter_redeem_point_txt = "請輸入兌換額"
        Please_enter_redeem_point_more_than_txt = "請輸入大於0的兌換額"
        total_points_avaible_txt = "總可用積分: "
        loyalty_points_upper_txt = "會員積分"
        loyalty_history = "會員積分記錄"

        purchase_txt = "購買"
        return_txt = "退還"
        cancel_redeem_txt = "取消兌換"
        return_redeem_txt = "返回兌換"
        point_txt = "積分"
        actions_txt = "行動"
        total_gain = "總積分"
        total_used = "總已使用分"
        total_avaiable = "可用積分"
        amount_redeemed_upper_txt = "兌換金額"
        amount_redeemed_txt = "兌換金額"
        no_customer_selected_txt = "已選擇客戶編號"
        customer_is_not_a_member_txt = "客戶不是會員"
        customer_not_have_points_txt = "客戶沒有足夠的兌換積分"
        product_points = "產品積分"
        customer_product_limit_error_txt = "產品已超出客戶限制"
        Product_Discount_txt = "產品回扣"
        customer_product_var_limit_error_txt = "產品已超出客戶限制"
        product_points_txt = "產品積分"
        return_product_points_txt = "退貨產品積分"
        migration_txt = "遷移"
        please_wait_txt = "請稍等。。。"

        migration_failed_txt = "遷移失敗"
        migration_successFul = "遷移成功"
        app_version_not_match_txt = "您的應用程序版本與平板電腦版本不配。"
        app_ver_and_mother_ipad_app_ver = "您的應用程序版本 @1 與平板電腦版本 @2"
        Pair_txt = "配對"
        pairing_code_txt = "配對碼"
        Please_enter_pairing_code_txt = "請輸入配對碼"
        processing_txt = "待處理交易"
        payment_successful_txt = "交易成功！"
        payment_failed_txt = "交易失敗"
        payment_failed_interface_txt = "交易失敗界面"
        payment_cancel_txt = "交易已取消"
        payment_delayed_txt = "交易延遲"
        payment_Declined_txt = "交易被拒絕"
        alipay_txt = "支付寶"
        wechat_txt = "微信"
        open_new_order_error_msg = "請先將當前訂單發送到廚房，然後再繼續進行新訂單"
        pair_smartpay_terminal_txt = "配對Smartpay終端"
        pair_now_txt = "立即配對"
        // OK_txt and Ok_txt are separate properties that differ only in case. Only OK_txt is
        // translated here.
        OK_txt = "好"
        payment_qrcode = "用戶掃描"
        scan_qrcode = "商家掃描"
        please_pair_smartpay_device = "請與smartpay設備配對,之後可以交易"
        failed_txt = "失敗的"
        check_status_txt = "檢查狀態"
        transaction_pending_msg = "交易仍在處理中"
        note_pay88_tra_par_day_limit_txt = "注意：您每天可以查看狀態7次。"
        ipay_paymenttype_not_available_txt = "無法使用Ipay付款方式"
        ipay88_refund_msg = "您需要從ipay88管理面板中退款"
        smartpay_refund_error_msg = "當您使用Smartpay訂購地點時，您可以使用Smartpay退款"
        ipay88_refund_error_msg = "當您通過ipay88訂購地點時，您可以使用ipay88退款"
        guest_check_txt = "客人檢查"
        user_txt = "用戶"
        merchant_txt = "商人"
        scan_type_txt = "掃描類型"
        which_type_you_want_to_scan_txt = "您要掃描哪種類型"
        which_layout_do_you_prefer = "您喜歡哪種佈局？"

        you_dont_have_msg_open_shift_txt = "您沒有打開班次的正確權限"
        you_dont_have_msg_close_shift_txt = "您無權關閉班次"

        pin_detail_txt = "請要求管理員輸入其PIN以獲得批准"
        guest_check_normal_txt = "來賓檢查"
        opening_points_txt = "開場點"
        closing_points_txt = "結束點"
        redeem_points_txt = "兌換積分"
        deduct_points_txt = "扣分"
        eran_points_txt = "賺取積分"
        password_validation_msg = "密碼必須為6個字符"
        drawer_expert_and_actual_txt = "預計現額/實計現額"
        over_short_txt = "超出/短缺"
        you_dont_have_msg_branch = "您沒有訪問此分行的權限"
        auto_sync = "自動同步"
        guest_check_is_printed_msg = "來賓支票已打印"
        please_try_after_some_time = "數據正在同步，請在同步完成後再試一次。"
        data_already_synced = "數據已同步"

        Search_Track_Stock_Placeholder_txt = "搜索"
        Search_Track_Stock_txt = "跟踪庫存"
        Temperature_txt = "溫度"
        Size_txt = "尺寸"
        SKU_txt = "單品"
        Price_After_Tax_txt = "稅後價格"
        Branches_txt = "分行"
        No_search_in_stock = "請輸入產品名稱/sku 以跟踪庫存"
        Failed_message_stock = "請再試一次"
        No_product_stock = "未找到產品"
        imin_weigth = "iMin 測重"
        allow_imin_weight = "允許 iMin 測重"

        // These four labels stay in English after the switch.
        remove_peel_txt = "Remove Peel"
        turn_zero_txt = "Turn Zero"
        zero_txt = "Zero"
        peel_txt = "Peel"
        change_txt = "改變"

        email_receipt_txt = "電郵收據"
        printer_receipt_txt = "打印收據"
        total_paid_txt = "支付總額"
        receipt_printed_txt = "已打印收據"
        sst_no_txt = "SST 編號："
        inclusive_tax_txt = "含稅"
        gurney_pos_integration_txt = "Gurney Mall"

        machine_id_must_be_error_msg_txt = "機器ID必須是7位數字"

        shift_close_force_err_msg_txt =
            "有訂單時無法關閉班次。 您想強制清除所有訂單還是將當前訂單保留到下一班次？"
        force_close_txt = "強制清除"
        shif_keep_txt = "保留"
        FTP_Logs_txt = " FTP 日誌"
        status_txt = "狀態"
        details_txt = "詳情"
        title_txt = "標題"
        type_txt = "類型"
        auto_txt = "自動"
        manually_txt = "手動"
        file_name_txt = "文件名稱"

        terminal_access_validation = "您無法訪問此終端"
        domain_name_require_validation = "需要域名"
        terminal_access_trial_pack_validation = "在試用期間，您不能訪問多個終端"
        login_success_msg = "您已成功登錄"
        incorrect_username_or_password_msg = "用戶名或密碼不正確"
        refunded_by_txt = "由 處理".replace("已處理", "退款")
        // These derived texts read Processed_by_txt, Processed_from_txt, Processed_txt, cancel_txt
        // and Refund_txt. They must therefore stay below the assignments of those names; moved
        // higher, they would be built from whatever values those properties held before this
        // function ran. String.replace returns a new String and leaves the input properties as
        // they are.
        cancel_by_txt = Processed_by_txt.replace(Processed_txt, cancel_txt)
        refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt)
        cancel_from_txt = Processed_from_txt.replace(Processed_txt, cancel_txt)

        incorrect_item_txt = "不正確的項目"
        incorrect_variants_txt = "不正確的變體"
        incorrect_payment_type_txt = "不正確的付款類型"
        incorrect_quantity_txt = "不正確的數量"
        other_txt = "其他"

        add_change_txt = "添加更改"
        routine_deposit_txt = "常規存款"
        cash_withdrawal_txt = "提取現金"
        buy_inventory_txt = "購買庫存"

        //voucher Msg

        voucher_msg_code_2001 = "未找到客戶或優惠券。"
        voucher_msg_code_2002 = "客戶領取的優惠券。"
        voucher_msg_code_2003 = "優惠券已被客戶使用"
        voucher_msg_code_2004 = "顧客未領取優惠券"
        // From here the voucher texts are assigned a second time, and these later values are the
        // ones in effect. For example, claim_txt ends as 兌換 rather than the 聲明 set earlier, and
        // voucher_already_add_txt ends without its full stop.
        voucher_txt = "優惠券"
        voucher_code_txt = "優惠券代碼"
        discount_voucher_txt = "折扣券"
        item_redeem_voucher_txt = "物品兌換券"
        Please_enter_voucher_code_txt = "請輸入優惠券代碼"
        voucher_already_add_txt = "優惠券已添加"
        remove_voucher_alert_msg_txt = "您確定要刪除優惠券嗎？"
        voucher_removed_txt = "優惠券已移除"
        voucher_not_found_txt = "未找到優惠券"
        voucher_already_used_by_customer_txt = "優惠券已被客戶使用。"
        voucher_not_claim_by_customer_txt = "客戶未領取優惠券。"
        scan_barcode_txt = "掃描條碼"
        voucher_amount_txt = "優惠券金額"
        merchant_voucher_txt = "商戶優惠券"
        custom_voucher_txt = "客戶優惠券"
        claim_txt = "兌換"
        discount_voucher_error_alert_title_txt = "優惠券金額@@超過訂單金額%%"
    }

    /**
     * Single shared holder of UI text. Each var starts with its English default, set once when the
     * object is first accessed, and koreanLan overwrites the fields in place. Kotlin strings are
     * immutable, so a String read from a field before the switch keeps the old text; only later reads
     * of the field see the new value. The object keeps no separate copy of the English defaults to
     * restore from.
     */


    // Switches the UI strings to Korean.
    fun koreanLan() {
        // Each line simply replaces the current value of one field, and fields not named here keep
        // whatever they held. Every value is either a constant or derived from a field set earlier
        // in this same call. Calling the function a second time therefore leaves exactly the same
        // result as calling it once.
        customer_different_appointment_msg="다른 고객의 약속을 추가할 수 없습니다."
        appointment_different_msg ="여러 약속을 추가할 수 없습니다."
        appointment_txt ="약속"
        add_appointment_txt ="약속 추가"
        CLOSED_AT_txt ="마감"
        force_sync_txt ="데이터를 동기화하지 않은 것 같습니다. 지금 데이터를 동기화하십시오."
        Print_Daily_Shift_Report_txt ="일일 교대 보고서 인쇄"
        tag_number_txt ="태그 번호"
        Please_enter_tag_number_txt ="태그 번호를 입력하세요"
        your_order_number_txt ="고객님의 주문번호는"
        // A bare "@" with no number follows the text, so a replacement looking for "@1" does not
        // match it.
        order_by_txt ="@ 주문"
        last_days_expenses ="지난 7일 비용"
        last_days_average_expenses_value ="지난 7일 평균 비용"
        last_days_transaction ="지난 7일 거래"
        preparing_txt ="준비 중"
        ready_txt ="준비 완료"
        item_not_found_txt ="항목을 찾을 수 없음"
        auto_close_table_After_order_sent ="주문 발송 후 자동 닫기 테이블"
        direct_add_cart_txt ="직접 장바구니 추가"
        promotion_discount_txt ="프로모션 할인"
        ipay88_terminal_txt ="iPay88 터미널"
        card_txt ="카드"
        e_wallet_txt ="전자 지갑"
        card_payment_txt ="카드결제"
        domain_error_msg ="도메인 이름이 틀릴 수 있습니다"
        mall_integration_setting_txt ="몰 통합 설정"
        server_ip_txt ="서버 IP:"
        auto_execution_time_txt ="자동 실행 시간:"
        unit_number_txt ="단위 번호:"
        machine_Id ="머신 ID:"
        shop_name ="가게 이름:"
        century_sq_mall_txt ="Frasers Pos 통합"
        server_ip_error_msg ="서버 IP를 입력하십시오"
        password_error_msg ="비밀번호를 입력 해주세요"
        username_error_msg ="사용자 이름을 입력하십시오"
        auto_execustion_time_error_msg ="자동 실행 시간을 입력하세요. "
        unit_number_error_msg ="장치 번호를 입력하십시오"
        machine_Id_error_msg ="기계 ID를 입력하십시오"
        shop_name_error_msg ="가게 이름을 입력하세요"
        upload_txt ="업로드"
        file_upload_to_sever_txt ="서버에 파일 업로드"
        file_uploaded_successfully_txt ="파일이 성공적으로 업로드되었습니다"
        sever_connection_error_msg ="서버가 연결되지 않았습니다. 쇼핑몰 설정을 확인하세요. "
        take_away_charge_enable_msg_txt ="테이크 아웃을 사용하시겠습니까?"
        take_away_charge_disable_msg_txt = "테이크 아웃을 사용 중지하시겠습니까?"
        qr_menu_txt = "QR 메뉴"
        qr_code_type_txt = "QR 코드 유형"
        fixed_txt = "결정된"
        dynamic_txt = "무작위의"
        generate_qr_menu_txt = "QR 메뉴 생성"
        view_qr_code_txt = "QR 코드 보기"
        product_sold_out_not_Sync_txt = "매진된 제품 데이터가 동기화되지 않습니다. 나중에 시도하십시오."
        view_qrcode_txt = "QR 코드 보기"
        get_qr_menu_data_txt = "QR 메뉴 데이터 가져오기"
        take_away_charge_txt = "테이크 어웨이 요금"
        take_away_txt = "테이크 어웨이"
        dine_in_txt = "다인인"
        total_refund_cannot_be_less_txt = "총 환불 금액은 0보다 작을 수 없습니다."
        promotion_discount_rep_txt = "프로모션 할인"
        express_checkout_txt = "익스프레스 체크 아웃"
        name_col_txt = "이름:"
        cost_col_txt = "비용:"
        selling_price_txt = "판매 가격:"
        qty_col_txt = "수량 :"
        remark_txt = "말:"
        layout_txt = "형세"
        close_shift_msg = "시프트를 종료하기 전에 모든 주문을 취소하십시오."
        sign_in = "로그인"
        sign_out = "로그 아웃"
        Change_Size_txt = "크기 변경"
        Large_txt = "큰"
        Medium_txt = "매질"
        Small_txt = "작은"
        slayout_txt = "S 레이아웃"
        blayout_txt = "B 레이아웃"
        category_txt = "범주"
        Enter_upper_cas_txt = "시작하다"
        Delete_uppper_cas_txt = "지우다"
        rounding_upper_cas_txt = "반올림"
        shift_close_table_err_msg_txt = "현재 근무가 종료되었습니다. 표를 선택한 후 근무를 시작하세요."
        shift_close_err_msg_txt = "현재 근무가 종료되었습니다."
        search_txt = "검색"
        List_txt = "목록"
        cancel_txt = "취소"
        Fail_to_Open_Port_txt = "포트 열기 실패"
        Printer_Error_txt = "프린터 오류"
        Printer_is_offline_Begin_txt = "프린터가 오프라인 상태입니다 (검사시작블록)"
        Write_port_timed_out_txt = "쓰기 포트 시간이 초과되었습니다"
        Printer_is_offline_End_txt = "프린터가 오프라인 상태입니다 (엔드체크블록)"
        Send_Commands_txt = "명령 보내기"
        Success_txt = "성공"
        Read_port_timed_out_txt = "포트 읽기 시간 초과"
        Fail_to_Disconnect_txt = "연결 끊기 실패"
        Note_Portable_Printers_is_not_supported_txt = "참고. 휴대용 프린터는 지원되지 않습니다"
        Can_not_receive_information_txt = "정보를 받을 수 없음"
        Can_not_receive_tag_txt = "태그를 받을 수 없음"
        Product_Serial_Number_txt = "제품 일련 번호"
        MAC_Address_Not_Exist_txt = "MAC 주소가 존재하지 않음"
        error_txt_small = "오류"
        No_WiFi_Available_txt = "와이파이 사용 가능 없음."
        Ping_Timeout_txt = "ping 시간 초과"
        NA_txt = "해당 사항 없음"
        errSecDuplicateItem_txt = "서비스'@1'의 키'@2'가있는 항목은 이미 키 체인에 있습니다."
        errSecItemNotFound_txt = "서비스'@1'의 키'@2'가있는 항목을 키 체인에서 찾을 수 없습니다"
        errSecInteractionNotAllowed_txt =
            "서비스'@1'의 키'@2'와의 상호작용은 허용되지 않았습니다. 항목이 장치의 잠금을 해제 할 때만 액세스 할 수 있으며 응용 프로그램이 배경에있을 때 이 쿼리가 발생할 수 있습니다. 항목 권한을 다시 확인하십시오."
        errKeychainSec_txt = "이것은 정의되지 않은 오류입니다. 이 키 체인 서비스 오류 코드에 대한 자세한 내용은 "
        Whoops_txt = "웁스!"
        Slow_or_no_internet_connection_txt = "느린 또는 인터넷 연결.\n 인터넷 설정을 확인하십시오"
        Try_Again_txt = "다시 해보기하십시오"
        err_technical_issues_txt = "죄송합니다,우리는 몇 가지 기술적 인 문제가 있습니다"
        no_internet_connection_txt = "인터넷 연결 없음！"
        notConnectedToInternet_txt = "인터넷에 연결되어 있지 않음"
        otherError_txt = "기타 오류"
        Error_txt = "오류"
        Url_not_valid_txt = "Url 이 올바르지 않음"
        // Ok_txt is a separate field from OK_txt. This line sets it to "Ok" again, while OK_txt is
        // given a Korean word further down.
        Ok_txt = "Ok"
        no_data_available_txt = "데이터를 사용할 수 없음"
        enter_selling_price = "판매가를 입력해주세요."
        please_enter_cost_txt = "비용을 입력하세요"
        please_enter_qty_txt = "수량을 입력하세요"
        customers_not_Sync_txt = "고객은 동기화되지 않습니다. 나중에 다시 해보기 바랍니다"
        Orders_not_Sync_txt = "주문 동기화되지 않습니다. 나중에 다시 해보기 바랍니다"
        Cancel_Orders_not_Sync_txt = "주문 취소 동기화되지 않은.나중에 다시 해보기 바랍니다"
        Checkin_out_not_Sync_txt = "체크인 / 아웃이 동기화되지 않습니다. 나중에 다시 해보기 바랍니다."
        Shift_not_Sync_txt = "시프트 동기화되지 않음. 나중에 다시 해보기 바랍니다."
        Shift_invoice_not_Sync_txt = "시프트 송장이 동기화되지 않습니다. 나중에 다시 해보기 바랍니다."
        Drawer_not_Sync_txt = "서랍이 동기화되지 않습니다.나중에 다시 해보기 바랍니다."
        Employee_Log_not_Sync_txt = "직원 로그가 동기화되지 않습니다. 나중에 다시 해보기 바랍니다"
        login_title_txt = "로그인"
        login_Dis_txt = "로그인"
        clear_title_txt = "지우기"
        clear_Dis_txt = "모든 데이터 지우기"
        check_in_title_txt = "체크인"
        check_in_Dis_txt = "체크인"
        check_out_title_txt = "체크 아웃"
        check_out_Dis_txt = "체크 아웃"
        branch_title_txt = "지점"
        branch_Dis_txt = "지점 선택"
        order_merge_succes_txt = "주문 병합 성공!"
        shift_open_title_txt = "시프트 열기"
        shift_open_Dis_txt = "시프트@1 열기와함께 @2."
        shift_close_title_txt = "시프트 닫기"
        shift_close_Dis_txt = "시프트@1닫기와 함께@2"
        product_title_txt = "제품"
        product_add_Dis_txt = "@1 @2 및 수량 @3로 카트에 추가"
        product_update_Dis_txt = "@1 수량 및 가격 @2로 카트에 @3 업데이트"
        product_delete_Dis_txt = "@1 수량 및 가격이 @2 인 카트 삭제"
        product_add_with_variant_Dis_txt = "@1 장바구니에 담기 @2 수량, 가격 @3 및 옵션 @4"
        product_update_with_variant_Dis_txt = "@1은 @2 수량, @3 가격 및 @4 옵션으로 카트에 업데이트됨"
        product_update_disc_qty_Dis_txt = "장바구니에 @1을 (@2)로 업데이트"
        product_update_full_order_discount_Dis_txt = "주문 할인 @1 및 총 @2를 장바구니에 업데이트"
        order_send_to_kitchen_title_txt = "보내다"
        order_send_to_kitchen_Dis_txt = "테이블 @1 주문 @2 주방으로 보냈습니다"
        customer_title_txt = "고객"
        customer_create_Dis_txt = "고객 @1이 정보(@2)로 생성됨"
        customer_update_Dis_txt = "고객 @1은 정보(@2)를 사용하여 업데이트합니다."
        customer_add_Dis_txt = "고객 @1이 카트에 추가되었습니다."
        customer_remove_Dis_txt = "고객 @1이 카트에서 삭제되었습니다."
        cart_clear_title_txt = "모든 항목 삭제"
        cart_clear_Dis_txt = "명확한 손수레 - @1"
        save_order_title_txt = "주문 저장"
        save_order_Dis_txt = "@1 주문 와 함께 @2 pax"
        open_order_title_txt = "주문 열기"
        open_order_Dis_txt = "@1 주문 와 함께 @2 pax"
        split_order_title_txt = "분할 주문"
        split_order_Dis_txt = "별도 주문 - @1"
        invoice_title_txt = "송장"
        invoice_create_Dis_txt = "@1로 송장 작성"
        invoice_cancel_Dis_txt = "@1로 송장 취소"
        invoice_refund_Dis_txt = "@1에서 @2 인 송장에 환불"
        refund_title_txt = "환불"
        refund_update_Dis_txt = "@1 수량 및 가격 @2으로 환불하기위한 @3 업데이트"
        refund_delete_Dis_txt = "@1 수량 및 가격 @2으로 환불하기위한 @3을 (를) 삭제"
        open_drawer_title_txt = "금전 함 열기"
        open_drawer_Dis_txt = "서랍 열기"
        online_receipt_txt = "온라인 영수증"
        print_receipt_title_txt = "영수증 인쇄"
        print_receipt_Dis_txt = "영수증 인쇄"
        print_shift_report_Dis_txt = "교대 보고서 인쇄"
        print_daily_shift_report_Dis_txt = "일일 교대 보고서 인쇄"
        print_test_receipt_title_txt = "시험 영수증 인쇄"
        print_test_receipt_Dis_txt = "시험 영수증 인쇄"
        auto_sync_title_txt = "자동 동기화"
        auto_sync_Dis_txt = "자동 동기화@1"
        printer_title_txt = "전체 영수증 인쇄"
        printer_remove_Dis_txt = "프린터 IP를 제거@1"
        printer_update_Dis_txt = "프린터 IP @1을 @2로 업데이트"
        printer_add_Dis_txt = "@1로 프린터 IP @2 추가"
        please_select_atleast_one_item_txt = "하나 이상의 항목을 선택하십시오"
        turn_on_txt = "열려 있는"
        turn_off_txt = "폐쇄"
        enable_txt = "~할 수 있게 하다"
        disable_txt = "장애가 있는"
        service_charge_title_txt = "서비스 비용"
        service_charge_Dis_txt = "@1 서비스 비용"
        table_title_txt = "테이블"
        table_open_Dis_txt = "테이블을 열다"
        table_close_Dis_txt = "테이블을 닫아라"
        table_merge_Dis_txt = "병합 테이블"
        // @2 comes before @1 here to suit Korean word order, and each number still names the same
        // slot as in the English text.
        table_assign_tag_no_Dis_txt = "테이블 @2에 @1 할당"
        assign_tag_no_txt = "태그 번호 @1 할당"
        printer_select_Dis_txt = "연결된 프린터(@1)"
        print_product_detail_txt = "품목 @1, 수량 @2, 가격 @3"
        reprint_detail_Dis_txt = "중판(@1)"
        payment_title_txt = "지불"
        payment_method_Dis_txt = "@1로 결제하기 - @2 @3"
        // Same reordering as the table tag message: @2 appears before @1 in the sentence.
        payment_method_split_Dis_txt = "@2로 @1 결제"
        shift_report_Dis_txt = "@1 - 금액 @2 및 이유(@3)"
        settings_change_language_Dis_txt = "언어를 @1로 변경"
        settings_connection_with_SOK_Dis_txt = "SOK @1 에 연결"
        settings_connection_with_KDS_Dis_txt = "KDS @1 에 연결"
        settings_connection_with_CDS_Dis_txt = "CDS @1 에 연결"
        settings_connection_with_Waiter_Dis_txt = "Waiter @1 에 연결"
        settings_connection_with_sub_Dis_txt = "서브디바이스 @1 연결"
        Open_Shift_txt = "오픈 쉬프트"
        Close_Shift_txt = "닫기 쉬프트"
        Register_txt = "레지스터"
        Refresh_txt = "새로 고치다"
        Transaction_txt = "트랜잭션"
        Shift_Report_txt = "쉬프트 보고서 "
        Sync_txt = "동기화"
        Track_Stock_txt = "재고 재고 추적"
        Settings_txt = "설정"
        Setting_title_txt = "설정"
        Need_Help_txt = "도움이 필요하다?"
        Clock_Out_txt = "클럭 아웃"
        version = "버전 "
        Please_enter_email_txt = "이메일을 입력 해주세요"
        Please_enter_password_txt = "비밀번호를 입력 해주세요"
        Welcome_to_Zentator_txt = "BIG POS에 오신 것을 환영합니다"
        Email_Placeholder_txt = "이메일"
        Password_txt = "비밀번호"
        Active_Your_Device_txt = "장치 활성화"
        done_txt = "끝난"
        Choose_Branch_txt = "지점을 선택하십시오"
        Pax_Placeholder = "인수"
        Submit_txt = "제출"
        Please_enter_Pax_txt = "인수를 입력하십시오"
        Please_enter_Pax_more_than_txt = "인수를 0명이상 입력하십시오"
        Please_enter_URL_txt = "URL을 입력하십시오"
        enter_valid_pincode = "유효한 암호를 입력하십시오"
        successfully_checked_out_txt = "당신은 성공적으로 체크 아웃했습니다"
        successfully_checked_in_txt = "당신은 성공적으로 체크 인했습니다"
        pin_number_txt = "핀 번호"
        close_txt_small = "닫기"
        clear_txt = "지우다"
        // The "\n" splits the message into two lines; the thank-you and open-hours messages below
        // do the same.
        Sorry_we_CLOSED_txt = "죄송합니다.\n종료되었습니다"
        CLOSED_txt = "닫은"
        remove_customer_in_order_msg_txt = "이 주문에서 고객을 삭제 하시겠습니까?"
        Remove_txt = "빼다"
        Add_Customer_txt = "고객 추가"
        Customer_remove_to_cart_txt = "고객이 카트로 이동"
        delete_order_msg_txt = "이 주문을 삭제 하시겠습니까?"
        delete_txt = "삭제"
        shift_close_transactions_err_msg_txt = "현재 교대가 마감되었습니다. 모든 거래를 볼 수있는 후 교대를여십시오."
        shift_close_report_err_msg_txt = "현재 교대 근무가 마감되었습니다. 교대 보고서를 확인한 후 교대조를여십시오."
        something_went_wrong_txt = "무언가 잘못되었다"
        delete_item_msg_txt = "이 항목을 삭제 하시겠습니까?"
        SUBTOTAL_txt = "소계"
        DISCOUNT_txt = "할인"
        TAX_txt = "세"
        GRANDTOTAL_txt = "총계"
        SERVICE_CHARGE_txt = "서비스 비용"
        Creditcard_CHARGE_txt = "신용 카드 청구"
        Edit_txt = "편집하다"
        Printer_connected_successfully_text = "프린터가 성공적으로 연결되었습니다"
        Printer_not_connected_to_network_txt = "프린터가 네트워크에 연결되지 않았습니다"
        Pay_txt = "지불"
        Send_txt = "보내기"
        Name_txt = "이름"
        Qty_txt = "수량"
        Amount_txt = "금액"
        date_col_txt = "날짜 :"
        pax_col_txt = "인수 :"
        Terminal_Name_col_txt = "터미널 이름 :"
        DELETED_ITEMS_txt = "삭제 된 항목"
        UPDATE_ITEMS_txt = "아이템 업데이트"
        Note_col_txt = "노트 :"
        ADD_txt = "더하다"
        Update_txt = "업데이트"
        SOLD_OUT_txt = "매진"
        NOTES_AND_QUANTITY_txt = "참고 및 수량"
        shift_close_cart_err_msg_txt = "현재 교대 근무가 마감되었습니다. 카트에 담은 후 교대를여십시오."
        Please_select_table_txt = "표를 선택하십시오"
        Update_Customer_txt = "고객 업데이트"
        First_Name_txt = "이름"
        Last_Name_txt = "성"
        Email_txt = "이메일"
        Phone_txt = "전화"
        Birth_Date_txt = "생년월일"
        ID_txt = "ID"
        Address_Line_1_txt = "주소 줄1"
        Address_Line_2_txt = "주소 줄2"
        City_txt = "도시"
        State_txt = "주"
        Country_txt = "국가"
        Postcode_txt = "우편번호"
        SAVE_txt = "저장"
        Please_enter_First_Name_txt = "이름을 입력하십시오"
        Please_enter_Last_Name_txt = "성 입력하십시오"
        Please_enter_valid_email_txt = "유효한 이메일을 입력하십시오"
        Please_enter_Phone_txt = "전화를 입력하십시오"
        Please_enter_valid_Phone = "유효한 전화를 입력하십시오"
        Please_enter_Birth_Date = "생년월일 선택"
        Please_select_Country = "국가를 선택하십시오"
        Email_and_Phone_number_already_msg_txt =
            "이메일 및 전화 번호는 이미 존재한다，다른 것을 사용하십시오"
        Email_already_Exist_msg_txt = "이메일은 이미 존재한다，다른 것을 사용하십시오"
        Phone_already_Exist_msg_txt = "전화 번호는 이미 존재한다，다른 것을 사용하십시오"
        Are_you_sure_the_amount_txt = "금액이 확실한가요?"
        // Starts with two line breaks, so when it is appended to other text it begins after a
        // blank line.
        open_order_err_msg_txt =
            "\n\n 주: 당신은 어떤 열리는 순서든지 검사하십시오. 열려있는 주문이 있다면,  그들이 완료될 때 닫기 추천합니다."
        Confirm_txt = "확인"
        yes_txt = "예"
        no_txt = "아니"
        Please_Enter_Valide_Amount_txt = "유효한 금액을 입력하십시오"
        Current_Amount_txt = "현재 금액"
        Current_Qty_txt = "현재 수량"
        Opening_Amount_txt = "오프닝 금액"
        Closing_Amount_txt = "닫는 금액"
        Pay_In_Amount_txt = "금액을 지불"
        Pay_Out_Amount_txt = "지불 금액"
        Amount_Due_txt = "금액 인해"
        Enter_txt = "입력"
        Manual_Return_txt = "수동 반환"
        Pre_Order_txt = "사전 주문"
        Split_Order_txt = "분할 주문"
        Open_Table_txt = "테이블 열기"
        Save_Order_txt = "주문 저장"
        Merge_Table_txt = "테이블 병합"
        Close_Table_txt = "테이블 닫기"
        open_order_txt = "주문 열기"
        Search_Customer_Placeholder_txt = "고객 이름,이메일,전화 또는 회원ID 검색하기"
        Search_Customer_txt = "고객 검색하기"
        Add_New_txt = "새 항목 추가"
        Customer_added_to_cart_txt = "고객는 카트에 추가"
        Full_Bill_Discount_txt = "전체 요금 할인"
        add_note_txt = "노트 추가"
        Order_Name_txt = "주문 이름"
        Number_of_Pax_txt = "팩스 수"
        Please_enter_order_name_txt = "주문 이름을 입력하십시오"
        Please_enter_Number_of_Pax_txt = "팩스를 입력하십시오"
        Please_enter_Pax_more_than = "0명 이상의 팩스를 입력하십시오"
        Date_txt = "날짜"
        Exact_txt = "정확한"
        Aount_to_pay_txt = "지불 할 금액"
        paid_for_txt = "에 대한 지불"
        Remaining_txt = "남은"
        Refund_txt = "환불"
        Cancel_Transaction_txt = "거래 취소"
        Next_txt = "다음"
        REFUND_AMOUNT_txt = "환불 금액"
        Warning_txt = "경고"
        void_transaction_msg_txt = "이 동작은 지울 수 없습니다. 트랜잭션을 취소하시겠습니까？"
        Choose_Reason_txt = "이유 선택"
        // The spaces on both sides are part of the value, so text joined on either side is already
        // separated without adding a space.
        REFUNDED_txt = " 환불 "
        walk_in_Customer_txt = "워크인 고객"
        Processed_by_txt = "에 의해 처리"
        Processed_from_txt = "에서 처리"
        Processed_txt = "처리됨"
        CHANGE_AMOUNT_txt = "금액 변경"
        Canceled_txt = " 취소 "
        INVOICE_col_txt = "송장:"
        Invoice_Number_or_SN_txt = "청구서 번호 또는S/N"
        Invoice_Receipt_txt = "청구서 영수증"
        Queue_No_txt = "대기열 번호"
        Contact_No_txt = "연락 번호"
        Invoice_Date_col_txt = "청구서 날짜:"
        invoice_No_col_txt = "청구서 번호:"
        Name_col_txt_sapce = "이름:"
        ITEM_txt = "항목"
        QTY_txt = "양"
        PRICE_txt = "가격"
        AMT_txt = "금액"
        TOTAL_QTY_txt = "총 양"
        SUB_TOTAL_txt = "소계"
        thank_you_please_visit_us_again_txt = "감사합니다 \n또 오십시오!"
        Choose_Printer_txt = "프린터 선택"
        Print_txt = "인쇄"
        printer_not_available_txt = "프린터 사용할 수 없음"
        Receipt_printer_not_available_txt = "영수증 프린터를 사용할 수 없습니다"
        Contact_No_col_txt = "연락 번호:"
        Queue_No_col_txt = "대기열 번호:"
        receipt_tax_invoice_txt = "영수증/세금계산서"
        // These three labels keep their English wording in the Korean set. The trailing space
        // separates each label from whatever follows it.
        business_brn_txt = "Business BRN: "
        gst_vat_no_txt = "GST/VAT No: "
        abn_txt = "Business ABN : "
        au_phone_txt = "연락 번호 :"
        TITLE_txt = "제목"
        VALUE_txt = "가치"
        Product_Information_txt = "상품 정보"
        Store_Information_txt = "저장 정보"
        Orders_txt = "주문"
        Employee_Information_txt = "직원 정보"
        Data_Synchronize_txt = "데이터 동기화"
        Sync = "동기화"
        Please_enter_reason_txt = "이유를 입력하십시오"
        Enter_Reason_txt = "이유를 입력하십시오"
        Overview_txt = "개요"
        Contact_txt = "연락처"
        OrderHistory = "주문 내역"
        Tages_txt = "태그"
        Customer_Details_txt = "고객 세부사항"
        Invoice_No_dot_txt = "청구서 번호"
        Total_Sales_txt = "총 판매"
        Average_Sale_Value_txt = "평균 판매 가치"
        Total_Transactions_txt = "총 거래"
        Last_Purchased_Date_txt = "마지막 구매 날짜"
        Joined_Date_txt = "가입 날짜"
        days_txt = "일"
        As_A_Customer_txt = "고객 으로"
        No_Tag_txt = "태그 번호"
        Yes_we_re_Open_txt = "예,우리는\n 열려 있습니다"
        OPENED_AT_txt = "에서 열기"
        Please_close_table_txt = "테이블을 닫으십시오"
        close_txt = "닫기"
        Open_txt = "열기"
        Open_at_txt = "에서 열기"
        by_txt = "으로"
        User_Name_txt = "사용자 이름"
        Branch_Name_txt = "지점 이름"
        Shift_has_txt = "시프트#"
        Terminal_Name_txt = "터미널 이름"
        Start_Date_txt = "시작한 날짜 "
        End_Date_txt = "종료한 날짜 "
        Summary_txt = "요약"
        Cash_Drawer_Summary_txt = "현금 서랍 요약"
        Payments_Summary_txt = "지불 요약"
        Total_Net_Sales_txt = "총 순 매출액"
        Transactions_txt = "거래"
        Average_Order_Value_txt = "평균 주문 가치"
        Gross_Sales_txt = "총 판매액"
        Refunds_txt = "환불"
        Discount_txt = "할인"
        Net_Sales_txt = "순 판매액"
        Rounding_txt = "반올림"
        Tax_Service_Charge_txt = "세금/서비스 요금"
        Total_Tendere_txt = "총 입찰"
        Cash_Sales_txt = "현금 판매"
        Cash_Deposit_txt = "현금 예금"
        Cash_Refunds_txt = "현금 환불"
        Cash_Rounding_txt = "현금 반올림"
        Pay_In_Out_txt = "지불 인/아웃"
        Expected_Drawer_txt = "예상 서랍"
        Cash_txt = "현금"
        Credit_Card_txt = "신용 카드"
        Debit_Card_txt = "직불 카드"
        total_txt = "총"
        Pay_In_txt = "지불 인"
        Pay_Out_txt = "지불 아웃"
        Open_Cash_Drawer_txt = "현금 서랍 열기"
        Print_Shift_Report_txt = "인쇄 교대 보고서 txt"
        Please_select_reason_txt = "이유를 선택하십시오"
        Please_enter_amount_txt = "금액을 입력해주세요"
        In_txt = "인"
        Out_txt = "아웃"
        successfully_txt = "성공적으로"
        Reason_txt = "이유"
        Pay_In_col_txt = "지불 인:"
        Pay_Out_col_txt = "지불 아웃:"
        subscription_expired_title_txt = "구독이 만료되었습니다"
        subscription_expired_dis_txt = "구독이 만료되었습니다.관리자에게 연락하여 구독을 다시 활성화하십시오"
        subscription_expired_msg_txt = "구독이 만료되었습니다.갱신하십시오"
        Check_For_Activation_txt = "활성화 확인"
        General_txt = "일반"
        Printer_txt = "프린터"
        print_extra_margin_txt = "추가 여백 인쇄"
        enable_tag_no_txt = "태그 번호 활성화"
        info_txt = "정보"
        subscription_expiry_date_txt = "구독 만료 날짜"
        app_version_txt = "앱 버전"
        version_txt = "버전"
        Search_Printer_txt = "프린터 검색"
        Print_Test_Receipt_txt = "영수증 인쇄 시험"
        Auto_Sync_After_Open_Shift_txt = "시프트열려 후에 자동 동기화"
        Always_Print_Receipt_txt = "항상 영수증 인쇄"
        Printer_Delete_msg_txt = "이 프린터를 지우시겠습니까?"
        Numbers_of_Copies_of_Receipt_txt = "영수증 수"
        print_variant_by_row_txt = "주문 시트/요약의 행별로 변형 인쇄"
        Update_Printer_txt = "프린터 업데이트"
        Star_Printer_txt = "Star프린터"
        Other_Printer_txt = "다른 프린터"
        Epson_Printer_txt = "엡손 프린터"
        Lan_Printer_txt = "Lan프린터"
        Lan_Bluetooth_Printer_txt = "블루투스 프린터"
        BLE_Printer_txt = "BLE프린터"
        one_printer_msg_txt = "프린터 하나 이상을 선택하십시오"
        Scan_txt = "스캔"
        Scan_Printer_txt = "스캔 프린터"
        Choose_Printer_Type_txt = "프린터 종류 선택"
        What_is_your_printer_txt = "당신의 인쇄 기계는 무엇입니까?"
        Please_enter_the_port_name_txt = "포트 이름을 입력하십시오"
        Fill_in_the_port_name_txt = "포트 이름 입력."
        Please_enter_the_port_settings_txt = "포트 설정을 입력하십시오."
        Update_Pax_txt = "인수 업데이트"
        new_Order_txt = "새로운 주문"
        View_Order_txt = "주문 보기"
        Delete_Order_txt = "주문 삭제"
        Order_txt = "주문"
        Orders_col_txt = "주문:"
        Occupled_col_txt = "가득차 있는:"
        Vacant_col_txt = "빈:"
        table_txt = "테이블"
        Please_select_table_for_merge_txt = "병합을 위한 테이블을 선택하십시오"
        Change_Language_txt = "언어 변경"
        Order_Summary_txt = "주문 요약"
        Change_Theme_txt = "테마 변경"
        // Update_Customer_txt already received this same text earlier in the function; this later
        // assignment is the one that stays.
        Update_Customer_txt = "고객 업데이트"
        subscription_pending_title_txt = "구독이 보류 중입니다"
        subscription_pending_dis_txt = "구독이 보류 중입니다. 구독을 활성화하려면 관리자에게 문의하십시오."
        subscription_pending_msg_txt = "구독이 보류 중입니다. 구독하십시오"
        This_is_Local_Server_txt = "이것은 로컬 서버입니다"
        all_fields_mandatory_txt = "모든 분야는 필수"
        query_type_wrong_txt = "검색어 유형이 잘못됨"
        Join_Local_Server_txt = "로컬 서버 가입"
        QR_Code_txt = "QR 코드"
        ip_address_txt = "IP 주소"

        severe_not_found_error = "서버를 찾을 수 없습니다 다시 시도하십시오"
        severe_Connected_error = "서버가 성공적으로 연결되었습니다"
        Change_Table_txt = "테이블 변경"
        shift_close_LocalSer_err_msg_txt = "시프트 및 데이터 동기화를 닫으십시오"
        Please_sync_your_data_txt = "데이터를 동기화하십시오"
        Sync_Now_txt = "지금 동기화"
        Out_of_Stock_txt = "재고 없음"
        Product_Name_txt = "상품명"
        Available_Stock_txt = "유효한 주식"
        Cart_Qty_txt = "카트 수량"

        Please_disconnect_server_txt = "서버 연결을 해제하십시오"
        show_qrcode_in_receipt_txt = "영수증에 QR 코드 표시"
        show_Logo_in_receipt_txt = "영수증에 로고 표시"

        table_unlock_txt = "주문 잠금 해제"
        table_unloked_alert_msg_txt = "이 주문을 잠금 해제 하시겠습니까?"
        table_unloked_by_mother_ipad_msg_txt = "어머니 ipad 에 의해 주문 잠금 해제"
        unlock_txt = "터놓다"
        table_not_found_txt = "이 주문을 찾을 수 없습니다. 다시 시도하십시오"
        order_already_locked_txt = "주문이 이미 @1에 의해 잠겨 있음"

        you_dont_have_msg_transactions_txt = "거래를 볼 수있는 올바른 권한이 없습니다"
        you_dont_have_msg_discount_txt = "상품 할인을 할 수있는 올바른 권한이 없습니다"
        you_dont_have_msg_cancel_order_txt = "주문을 취소 할 수있는 권한이 없습니다"
        you_dont_have_msg_refund_order_txt = "주문을 환불 할 수있는 올바른 권한이 없습니다"
        you_dont_have_msg_delete_cart_detail_txt = "장바구니 세부 정보를 삭제할 수있는 권한이 없습니다"
        you_dont_have_msg_full_order_discount_txt = "당신은 전체 주문 할인을 줄 수있는 올바른 권한이 없습니다"
        you_dont_have_msg_delete_item_txt = "항목을 삭제할 수있는 권한이 없습니다"
        you_dont_have_msg_reprint_txt = "재 인쇄 할 수있는 올바른 권한이 없습니다"

        Customer_added_successfully_txt = "고객이 성공적으로 추가되었습니다"
        Items_sent_to_kitchen_successfully_txt = "부엌으로 성공적으로 전송 된 품목"
        order_not_found = "주문이 다른 터미널에서 수정되었습니다"
        variant_out_stock = "바리안트 재고 없음"
        product_out_stock = "제품 재고 없음"

        Attendance_txt = "출석 시스템"
        report_text = "보고서"

        attende_list = "출석 세부 사항"
        attende_go = "이동"
        attende_add_attendance = "참석자 추가"
        attende_time_title = "시간"
        attende_in_header_title = "입 / 출력"

        attende_in_title = "에"
        attende_out_title = "밖"

        attende_user_title = "사용자 이름"
        attende_total_hours = "총 시간"

        attende_to_date = "현재까지"
        attende_from_date = "시작일"

        attende_user_name = "사용자 이름"
        attende_add_title = "핀 입력"

        attende_already_check_in = "당신은 이미 있습니다"
        attende_already_check_out = "이미 나왔습니다"

        Unmerge_Table_txt = "테이블을 결합하지 마십시오"
        Merge_Order_txt = "주문 결합"
        table_merge_succes_txt = "테이블 병합 성공!"
        table_change_successful_txt = "테이블 변경 성공!"

        membership_start_date_txt = "멤버십 시작 날짜"
        is_member_txt = "회원입니다"
        please_select_membership_start_date_txt = "멤버십 시작 날짜를 선택하십시오"

        loyalty_points_txt = "충성도 포인트"
        loyalty_history_not_Sync_txt = "충성도 기록이 동기화되지 않았습니다. 나중에 다시 시도하십시오"
        redeem_txt = "사용"
        Please_enter_redeem_point_txt = "사용 포인트를 입력하십시오"
        Please_enter_redeem_point_more_than_txt = "사용 포인트를 0보다 많이 입력하십시오"
        total_points_avaible_txt = "사용 가능한 총 포인트 :"
        loyalty_points_upper_txt = "충성도 포인트"
        loyalty_history = "충성도 기록"

        purchase_txt = "구매"
        return_txt = "반환"
        cancel_redeem_txt = "상환 취소"
        return_redeem_txt="리턴 교환"

        point_txt="포인트"
        actions_txt="조치"
        total_gain="총 게인"
        total_used = "총 사용량"
        total_avaiable = "사용 가능한 총계"

        amount_redeemed_upper_txt = "양도 된 금액"
        amount_redeemed_txt = "양도 된 금액"

        no_customer_selected_txt = "선택된 고객이 없습니다."
        customer_is_not_a_member_txt = "고객이 회원이 아닙니다"
        customer_not_have_points_txt = "고객이 상환을위한 충분한 포인트를 가지고 있지 않습니다"

        product_points = "제품 포인트"
        customer_product_limit_error_txt = "고객의 제품이 한계를 벗어남"
        Product_Discount_txt = "제품 할인"
        customer_product_var_limit_error_txt = "고객에 대한 제품 변형이 한계를 벗어남"
        product_points_txt = "제품 포인트"
        return_product_points_txt = "반품 포인트"

        migration_txt = "이주"
        please_wait_txt = "기다려주세요 ..."
        migration_failed_txt = "마이그레이션 실패"
        migration_successFul = "마이그레이션 성공"

        app_version_not_match_txt = "앱 버전과 마더 보드 ipad 앱 버전이 일치하지 않습니다"
        app_ver_and_mother_ipad_app_ver = "당신은 응용 프로그램 버전 @1 및 어머니 Ipad 버전 @2"
        Pair_txt = "쌍"
        pairing_code_txt = "페어링 코드"
        Please_enter_pairing_code_txt = "페어링 코드를 입력하십시오"

        processing_txt = "보류중인 거래"
        payment_successful_txt = "거래가 성공했습니다!"
        payment_failed_txt = "거래 실패"
        payment_failed_interface_txt = "트랜잭션 실패 인터페이스"
        payment_cancel_txt = "거래가 취소되었습니다"
        payment_delayed_txt = "거래 지연"
        payment_Declined_txt = "거래가 거부되었습니다"

        alipay_txt = "알리 페이"
        wechat_txt = "위챗"

        open_new_order_error_msg = "새로운 주문을 진행하기 전에 현재 주문을 주방으로 보내주세요."
        pair_smartpay_terminal_txt = "스마트 페이 터미널 쌍"
        pair_now_txt = "지금 일치"
        OK_txt = "좋다"

        payment_qrcode = "사용자 스캔"
        scan_qrcode = "판매자 스캔"
        please_pair_smartpay_device = "스마트 페이 장치와 페어링 한 후 거래 할 수 있습니다"

        failed_txt = "잃다"
        check_status_txt = "상태 확인"
        transaction_pending_msg = "거래가 여전히 처리되고 있습니다"

        note_pay88_tra_par_day_limit_txt = "참고 : 하루 7 번 상태를 확인할 수 있습니다."
        ipay_paymenttype_not_available_txt = "Ipay 결제 수단을 사용할 수 없습니다"

        ipay88_refund_msg = "ipay88 관리자 패널에서 환불해야합니다."
        smartpay_refund_error_msg = "Smartpay를 사용하여 위치를 주문하면 Smartpay를 사용하여 환불 할 수 있습니다."
        ipay88_refund_error_msg = "ipay88을 통해 위치를 주문하면 ipay88을 사용하여 환불 할 수 있습니다"
        guest_check_txt = "게스트 체크"
        user_txt = "사용자"
        merchant_txt = "사업"
        scan_type_txt = "스캔 유형"
        which_type_you_want_to_scan_txt = "어떤 유형을 스캔 하시겠습니까"
        which_layout_do_you_prefer = "어떤 레이아웃을 선호하십니까?"
        you_dont_have_msg_open_shift_txt = "변화를 열기위한 적절한 권한이 없습니다"
        you_dont_have_msg_close_shift_txt = "당신은 이동 닫기 권리가 없습니다"
        pin_detail_txt = "승인을 위해 관리자에게 PIN을 입력 요청합니다"
        guest_check_normal_txt = "게스트 체크"
        opening_points_txt = "오프닝 포인트"
        closing_points_txt = "종점"
        redeem_points_txt = "포인트를 교환하는"
        deduct_points_txt = "공제"
        eran_points_txt = "포인트 적립"
        password_validation_msg = "비밀번호는 6 자 여야합니다"
        drawer_expert_and_actual_txt = "서랍이 필요함/실제"
        over_short_txt = "위에/짧은"
        you_dont_have_msg_branch = "이 지점에 액세스 할 수있는 권한이 없습니다. "
        auto_sync = "자동 동기화"
        guest_check_is_printed_msg = "게스트 수표가 인쇄됩니다."
        please_try_after_some_time = "데이터가 동기화 중입니다. 동기화가 완료된 후 다시 시도하십시오."
        data_already_synced = "이미 동기화 된 데이터"
        Search_Track_Stock_Placeholder_txt = "찾다"
        Search_Track_Stock_txt = "재고 재고 추적"
        Temperature_txt = "온도"
        Size_txt = "크기"
        SKU_txt = "스쿠"
        Price_After_Tax_txt = "세금 후 가격"
        Branches_txt = "지점"
        No_search_in_stock = "재고 재고를 추적하려면 제품 이름/sku를 입력하세요."
        Failed_message_stock = "다시 시도하십시오"
        No_product_stock = "제품을 찾을 수 없음"
        imin_weigth = "iMin 측정 무게"
        allow_imin_weight = "iMin 계량 허용"
        // These weighing labels keep English text after the switch.
        remove_peel_txt = "Remove Peel"
        turn_zero_txt = "Turn Zero"
        zero_txt = "Zero"
        peel_txt = "Peel"
        change_txt = "Change"

        email_receipt_txt = "이메일 영수증"
        printer_receipt_txt = "영수증 인쇄"

        total_paid_txt = "지불 총액"
        receipt_printed_txt = "영수증 인쇄됨"
        sst_no_txt = "SST 번호:"
        inclusive_tax_txt = "세금 포함"
        gurney_pos_integration_txt = "Gurney Mall"
        machine_id_must_be_error_msg_txt = "머신 ID는 7자리여야 합니다. "

        FTP_Logs_txt = " FTP 로그"
        status_txt = "상태"
        details_txt = "세부"
        title_txt = "제목"
        type_txt = "유형"
        auto_txt = "자동"
        manually_txt = "수동으로"
        file_name_txt = "파일 이름"

        // These lines assign the same Korean text already set near the top of this function: the
        // take-away prompts, the upload messages and the mall-setting error messages. The function
        // runs top to bottom, so these later values are the ones left in place. An edit made only
        // to the earlier assignments is overwritten here.
        take_away_charge_enable_msg_txt = "테이크 아웃을 사용하시겠습니까?"
        take_away_charge_disable_msg_txt = "테이크 아웃을 사용 중지하시겠습니까?"
        upload_txt = "업로드"
        file_upload_to_sever_txt = "서버에 파일 업로드"
        file_uploaded_successfully_txt = "파일이 성공적으로 업로드되었습니다"
        sever_connection_error_msg = "서버가 연결되지 않았습니다. 쇼핑몰 설정을 확인하세요. "
        server_ip_error_msg = "서버 IP를 입력하십시오"
        password_error_msg = "비밀번호를 입력 해주세요"
        username_error_msg = "사용자 이름을 입력하십시오"
        auto_execustion_time_error_msg = "자동 실행 시간을 입력하세요. "
        unit_number_error_msg = "장치 번호를 입력하십시오"
        machine_Id_error_msg = "기계 ID를 입력하십시오"
        shop_name_error_msg = "가게 이름을 입력하세요"

        // These four build their text by swapping the word Processed_txt inside Processed_by_txt
        // or Processed_from_txt for another word. They must stay below the lines in this function
        // that assign Processed_by_txt, Processed_from_txt, Processed_txt, Refund_txt and
        // cancel_txt. If they were moved higher, they would be built from whatever those fields
        // held before the call, such as the English defaults. replace with ignoreCase = false
        // matches case-sensitively and replaces every occurrence. If Processed_txt does not occur
        // in the source string, the source string comes back unchanged. This line passes the
        // literal "환불", the same text Refund_txt was given earlier in this function.
        refunded_by_txt = Processed_by_txt.replace(Processed_txt, "환불", false)
        // cancel_txt holds "취소" at this point, set near the top of this function, so both cancel
        // labels use the same word as cancel_txt.
        cancel_by_txt = Processed_by_txt.replace(Processed_txt, cancel_txt, false)
        refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt, false)
        cancel_from_txt = Processed_from_txt.replace(Processed_txt, cancel_txt, false)

        incorrect_item_txt = "부정확 한 항목"
        incorrect_variants_txt = "잘못된 변종"
        incorrect_payment_type_txt = "잘못된 결제 유형"
        incorrect_quantity_txt = "잘못된 수량"
        other_txt = "다른 것"

        add_change_txt = "변화를 추가하십시오"
        routine_deposit_txt = "일상적인 예금"
        cash_withdrawal_txt = "현금 철회"
        buy_inventory_txt = "재고를 구입하십시오"

        voucher_msg_code_2001 = "고객 또는 바우처를 찾을 수 없습니다."
        voucher_msg_code_2002 = "고객이 청구한 바우처."
        voucher_msg_code_2003 = "고객이 이미 사용한 바우처입니다."
        voucher_msg_code_2004 = "바우처는 고객이 청구하지 않습니다."

        voucher_txt = "보증인"
        voucher_code_txt = "바우처 코드"

        discount_voucher_txt = "할인권"
        item_redeem_voucher_txt = "아이템 교환권"

        Please_enter_voucher_code_txt = "바우처 코드를 입력하세요."

        voucher_already_add_txt = "바우처가 이미 추가됨"
        remove_voucher_alert_msg_txt = "바우처를 제거하시겠습니까?"

        voucher_removed_txt = "바우처 제거됨"

        voucher_not_found_txt = "바우처를 찾을 수 없음"

        voucher_already_used_by_customer_txt = "고객이 이미 사용한 바우처입니다."
        voucher_not_claim_by_customer_txt = "바우처는 고객이 청구하지 않습니다."
        scan_barcode_txt = "바코드 스캔"
        voucher_amount_txt = "바우처 금액"

        merchant_voucher_txt = "판매자 바우처"
        custom_voucher_txt = "고객 바우처"

        claim_txt = "주장하다"
        // This template uses "@@" and "%%" as its slots instead of numbered @n tokens. A
        // replacement aimed at "@1" or "@2" leaves it untouched, so both markers have to be
        // matched literally.
        discount_voucher_error_alert_title_txt = "바우처 금액 @@ 주문 금액 %% 이상"
    }

    // Holds the UI strings; each language function overwrites them with its translations.

    /**
     * Sets the Malay strings by plain assignment, running top to bottom. A member assigned more
     * than once keeps only its last value. For example, time_for_auto_disappear is set twice, and
     * only the second text, "Masa untuk pesanan automatik hilang", remains. Members this function
     * does not assign keep whatever value they held before the call.
     */
    fun bmelayu() {
        no_internet_connection_redeeem_point_txt =
            "Tiada sambungan internet, tidak dapat menebus mata"
        no_internet_connection_add_point_txt = "Tiada sambungan internet, tidak dapat menambah mata"
         IOTNoCourtAvailableError = "Tiada gelanggang tersedia"
         IOTSelectSportError = "Sila pilih sukan"
         IOTSelectDurationError = "Sila pilih tempoh"
         IOTSelectTimeError = "Sila pilih masa"
         IOTAddCustomerError = "Sila tambah atau daftar pelanggan untuk meneruskan tempahan"
         order_number_txt = "No. Pesanan "
         Label_Printer_txt = "Pencetak label"
         label_Printer_tag_number_txt = "Tag"
         UPDATE_ITEMS_LABEL_txt = "UPDATE"
         label_print_self_pick_up_title = "Ambil sendiri"
         label_print_delivery_in_title = "Penghantaran"
         reject_order_txt = "Tolak Pesanan"
         reject_order_msg = "Tindakan ini tidak boleh dibuat asal. Adakah anda mahu meneruskan untuk menolak pesanan ini?"
         out_of_delivery_area_txt = "Luar Kawasan Penghantaran"
         no_rider_txt = "Tiada Penunggang"
         out_of_stock_txt = "Kehabisan Stok"
         remark_refund_via = "Catatan Pembayaran Balik melalui"
         payment_status_paid_txt = "Status pembayaran : Dibayar"
         payment_status_cod_txt = "Status pembayaran : COD"
         rider_name_txt = "Nama penghantar: "
         unsupported_refund_error = "Bayaran balik kaedah yang tidak dibenarkan"
         transaction_refund_exceed_error = "Transaksi jumlah bayaran balik melebihi jumlah jualan pada hari ini"
         system_refund_limit_error = "Had masa pembayaran balik sistem melebihi. Sila hubungi Revenue Monster untuk memproses bayaran balik secara manual"
         IotNewBooking = "Tempahan Baru"
         IotBookings = "Tempahan"
         IotShop = "Kedai"
         IOTManage = "Urus"
         IOTSports = "Sukan"
         selectSportTxt = "Pilih Sukan"
         IOTDate = "Tarikh"
         IOTTime = "Masa"
         selectTimeTxt = "Pilih Masa"
         IOTDuration = "Tempoh"
         selectDurationTxt = "Pilih Tempoh"
         IOTAvailableCourt = "Gelanggang Tersedia"
         IOTCourtAvailablity = "Ketersediaan Gelanggang"
         IOTBookingList = "Senarai Tempahan"
         IOTStatus = "Status IoT"
         selectBySportTxt = "Pilih mengikut Sukan"
         IOT_no_device_available_txt = "Tiada peranti tersedia"
         IOTMoreSetting = "Lagi Tetapan"
         delivery_Address_txt = "Alamat penghantaran : "
         delivery_setting_txt = "Tetapan Penghantaran"
         delivery_due_time = "Tempoh Masa Penghantaran (Minit)"
         delivery_URL = "URL penghantaran"
         delivery_pickup_orderlist_title = "Penghantaran | Ambil Sendiri - Senarai Pesanan"
         delivery_txt = "Penghantaran"
         pickup_txt = "Ambil Sendiri"
         // A single bare @ marks where one value goes. order_deliver_by_txt, the kds_*_ready
         // messages and order_by_txt use the same one-marker form.
         order_due_txt = "Tempoh @"
         View_uppr_txt = "LIHAT"
         order_filter_txt = "Tapis Mengikut"
         order_filter_apply_txt = "Guna"
         dilivery_order_display_size = "Saiz Paparan"
         dilivery_accept_order_msg_txt = "Pesanan diterima dan barang dihantar ke dapur!"
         complete_uppr_txt = "SELESAI"
         delivery_complete_order_txt = "Anda pasti mahu melengkapkan pesanan ini?"
         active_order_delivery = "Pesanan Aktif"
         refund_order_delivery = "Bayaran balik"
         minutes_txt = "Minit"
         Valid_minutes_error_msg = "Sila masukkan minit yang sah"
         delivery_charge_uppr_txt = "CAJ PENGHANTARAN"
         delivery_fees_txt = "Bayaran Penghantaran"
         select_rider_error_txt = "Pilih penghantar"
         total_delivery_summary_txt = "Ringkasan Jumlah Penghantaran"
         cod_delivery_summary_txt = "Ringkasan Penghantaran COD"
         order_id_txt = "ID Pesanan :"
         order_deliver_by_txt = "Pesanan/Penghantaran oleh @"
         shift_not_allow_close_txt = "Tidak dapat tutup sehingga pesanan penghantaran/pengambilan selesai"
         product_fullbill_promotion_txt = "Promosi Produk/Bil"
         product_fullbill_discount_txt = "Diskaun Produk/Bil"
         Debitcard_CHARGE_txt = "Caj Kad Debit"
         debitcard_CHARGE_txt_small = "Caj Kad Debit"
         payment_terminal_txt = "Terminal Pembayaran"
         credit_debit_card_default_txt =
            "Kaedah Pembayaran Kad Kredit/Debit Lalai (mod luar talian)"
         backendCCCharge = "Caj Kad Kredit Lalai (Surcaj)"

         item_promotion_txt = "Promosi Produk"
         promotion_txt = "Promosi"
         reservation_txt = "Tempahan"
         reservation_setting_txt = "Tetapan Tempahan"
         pre_table_lock_txt = "Masa Pengekalan Tempahan"
         table_availability_txt = "Ketersediaan Jadual"
         reservation_id_txt = "ID Tempahan"
         no_of_pax_txt = "Bilangan Pax"
         fb_reservation_tb_setting_txt = "Tempahan F&B (Tempahan Meja)"
         reservation_details_txt = "Maklumat Tempahan"
         ogfRewardTerminalTxt = "Terminal Ganjaran OGF"
         OGFRewardTitle = "Sila masukkan nombor port dan IP terminal"
         terminalIp = "IP Terminal"
         portNumber = "Nombor Port"
         terminal_notification_list = "Terminal"
         surcharge_txt = "SURCAJ"
         surcharge_txt_small = "Surcaj"
         none_txt = "Tiada"
         Orders_Surcharge_not_Sync_txt =
            "Data Surcaj Pesanan tidak diselaras.sila cuba kemudian"

         restart_app_msg = "Anda perlu memulakan semula aplikasi selepas menukar bahasa"
         customer_different_appointment_msg =
            "Tidak dapat menambah janji temu daripada pelanggan yang berbeza"
         appointment_different_msg = "Tidak dapat menambah janji temu berganda"
         appointment_txt = "Temujanji"
         add_appointment_txt = "Tambah Janji Temu"
         show_price_product_txt = "Tunjukkan Harga dalam Produk"
         allow_camera_permission = "Sila beri kebenaran kamera untuk imbasan"
         allow_storage_permission = "Sila beri kebenaran penyimpanan"
         loyalty_qrcode_txt = "Kesetiaan kod QR"
         loyalty_txt = "Kesetiaan"
         erp_integration_setting_txt = "Tetapan Integrasi ERP"
         address_txt = "Alamat : "
         taxId = "ID cukai"
         branchCode = "Kod Cawangan"
         taxInvoice = "Invois cukai"
         Please_enter_tax_id = "Sila masukkan ID cukai"
         cancel_item_reason_incorrect_item= "Item salah"
         cancel_item_reason_incorrect_variants= "Varian salah"
         cancel_item_reason_incorrect_payment_type= "Jenis Pembayaran Salah"
         cancel_item_reason_incorrect_quantity= "Kuantiti Salah"
         cancel_item_reason_other= "Lain"
         ipay88_terminal_id_input_txt = "Sila masukkan alamat IP terminal ipay88"
         // Most voucher members in this run are assigned again near the end of the function, and
         // those later values are what remain. For example, voucher_txt ends capitalised as
         // "Baucar", not "baucar".
         voucher_txt= "baucar"
         discount_voucher_txt= "Baucar Diskaun"
         item_redeem_voucher_txt= "Baucar Tebus Item"
         voucher_code_txt= "Kod baucar"
         Please_enter_voucher_code_txt= "Sila masukkan kod baucar"
         voucher_already_add_txt= "baucar sudah ditambah."
         remove_voucher_alert_msg_txt= "Adakah anda pasti mahu mengeluarkan baucar?"
         voucher_removed_txt= "Baucar dikeluarkan"
         voucher_not_found_txt= "Baucar tidak ditemui"
         voucher_already_used_by_customer_txt= "baucar sudah digunakan oleh pelanggan."
         voucher_not_claim_by_customer_txt= "baucar tidak dituntut oleh pelanggan."
         scan_barcode_txt= "Imbas Kod Bar"
         voucher_amount_txt= "JUMLAH BAUCAR"
         merchant_voucher_txt= "Baucar Peranti"
         custom_voucher_txt= "Baucar Pelanggan"
         claim_txt= "Tuntutan"
         // "@@" and "%%" are two separate markers and must both stay in any reworded text. This
         // member is assigned again at the end of the function, so this lowercase text does not
         // remain.
         discount_voucher_error_alert_title_txt= "jumlah baucar @@ lebih daripada jumlah pesanan %%"
         add_voucher_txt= "Tambah Baucar"
         marge_table_promotion_msg_txt= "Amaran: Jika pesanan sedang dalam promosi dan digabungkan luar daripada tempoh promosi, promosi akan dibatalkan."
         marge_order_promotion_msg_txt= "Amaran: Jika pesanan sedang dalam promosi dan digabungkan luar daripada tempoh promosi, promosi akan dibatalkan. Adakah anda masih mahu meneruskan penggabungan pesanan?"
         grand_total_cash_txt= "Jumlah Tunai"
         grand_total_non_cash_txt= "Jumlah Tanpa Tunai"
         payment_scan_qr_pay= "Imbas QR untuk bayaran"
         print_payment_qr_promptypay= "Cetak QR PromptPay dalam cek tetamu"
         payment_complete_confirmation= "Anda pasti pembayaran telah selesai?"
         update_payment_status= "Kemaskini status pembayaran"
         payment_cash= "Tunai"
         payment_credit_card= "Kad Kredit"
         payment_debit_card= "Kad Debit"
         payment_custom_e_wallet= "E-Dompet Tersuai"
         payment_credit_card_charge= "CAJ KAD KREDIT"
         payment_mobile_e_wallet= "E-Dompet Mudah Alih"
         SST_registered_txt= "SST berdaftar"
         mall_name_txt= "Nama Mall"
         enter_point_equal_or_less= "Masukkan mata sama atau kurang "
         // Replaces the private then value ("then" in the initializer). It is assigned in sequence
         // with the neighbouring enter_point_equal_or_less and points strings.
         then= "dari"
         points= "mata."
         auto_execution_time_interval_txt= "Selang Masa Pelaksanaan Auto(Minit):"
         one_galleFaceMall= "One Galle Face Mall"
         lk_server_url_txt= "URL:"
         lk_merchant_id= "ID PENIAGA:"
         lk_secret_key= "KOD RAHSIA:"
         lk_app_code= "KOD APLIKASI:"
         lk_property_code= "KOD HARTANAH:"
         lk_pos_code= "POSKOD:"

         server_url_error_msg= "Sila masukkan pautan server"
         merchaant_id_error_msg= "Sila masukkan id Peniaga"
         secret_id_error_msg= "Sila masukkan Kod Rahsia"
         app_code_error_msg= "Sila masukkan Kod Aplikasi"
         property_code_error_msg= "Sila masukkan Kod hartanah"
         pos_code_error_msg= "Sila masukkan Poskod"
         rm_terminal_id_input_txt = "Sila masukkan id terminal RM"
         rm_terminal_txt= "Terminal RM"
         tillPaymentTerminalID= "Sila masukkan ID terminal pembayaran Till"
        tillWaitForCompletePaymentProcess= "Sila tunggu proses pembayaran selesai"
        till_terminal_txt = "Terminal Pembayaran Till"
         version = "Versi "
         staff_txt = "Staf"
         enterEmail = "Masukkan e-mel"
         receipt_sent_to_txt = "Resit dihantar ke"
         yellowColor = "Kuning"
         redColor = "Merah"
         purpleColor = "Ungu"
         greenColor = "Hijau"
         blueColor = "Biru"
         time_for_auto_disappear = "Masa untuk pesanan hilang secara automatik"
         Recall_txt= "Memanggil Semula"
         order_dis_app_text = "Masa Paparan Hilang"
         backto_prep_recall_order_alert = "Adakah anda pasti mahu menambah pada menyediakan pesanan ini?"
         cds_app_delete_txt = "Adakah anda pasti mahu menambah pada menyediakan pesanan ini?"
         cds_app_register_error_msg = "Aplikasi CDS sudah didaftarkan"

         // This block repeats many assignments made a few lines above and again a few lines below.
         // Whichever runs last wins, so add_kds_title ends as "Tambah Paparan Dapur" and
         // scan_kds_title as "Paparan dapur imbas".
         ready_txt = "Sedia"
         scan_kds_title = "Paparan Dapur Imbas"
         scan_cds_title = "Paparan Pelanggan Imbas"
         Table_Locked_or_Unlock = "Meja dikunci atau dibuka"
         show_product_imagesub_device_txt = "Tunjukkan Imej Produk (sub-peranti)"
         show_product_imagemaster_device_txt = "Tunjukkan Imej Produk (induk-peranti)"
         show_product_image_txt = "Tunjukkan imej produk"
         Reprint_txt = "Cetakan semula"
         no_cds_extra_msg = "Untuk menambah paparan pelanggan, tekan butang \"Tambah Paparan Pelanggan \""
         no_cds_msg = "Anda belum mempunyai paparan pelanggan"
         customer_display_system_title = "Sistem Paparan Pelanggan"
         no_kds_msg = "Anda belum mempunyai paparan dapur"
         no_kds_extra_msg = "Untuk menambah paparan dapur, tekan butang \"tambah paparan dapur \""
         add_cds_title = "Tambah Paparan Pelanggan"
          self_ordering_kiosk_title = "Kiosk Pesanan Sendiri"
          add_self_ordering_kiosk_title = "Tambah Kiosk Pesanan Sendiri"
          deviceName = "Nama peranti"
          ipAddress = "Alamat IP"
          device_title = "Sila masukkan nama peranti dan alamat IP"
          kiosk_app_delete_txt = "Adakah anda pasti mahu memadamkan peranti kiosk ini?"
          kiosk_direct_send_to_kitchen_txt = "Hantar terus ke dapur"
          kiosk_payatcounter_txt = "Bayar di kaunter"
          please_enter_ip_address_txt = "Sila masukkan alamat IP"
          Please_input_valid_device_name_txt = "Sila masukkan nama peranti yang sah"
          Please_input_valid_ip_address_txt = "Sila masukkan alamat IP yang sah"
          Kiosk_already_added_txt = "Kiosk sudah ditambah"
          follow_master_printer_setting_txt = "Ikuti tetapan pencetak induk"
          CLOSED_AT_txt = "Ditutup pada"
          kitchen_display_system_title = "Sistem Paparan Dapur"
          customer_display_system_title = "Sistem Paparan Pelanggan"
          share_db_txt = "Kongsi DB"
          no_kds_msg = "Anda belum mempunyai paparan dapur"
          no_kds_extra_msg =
              "Untuk menambah paparan dapur, tekan butang \"tambah paparan dapur \""
          add_kds_title = "Tambah paparan dapur"
          scan_kds_title = "Paparan dapur imbas"
          no_cds_msg = "Anda belum mempunyai paparan pelanggan"
          no_cds_extra_msg = "Untuk menambah paparan pelanggan, tekan butang \"Tambah Paparan Pelanggan \""
          add_cds_title = "Tambah Paparan Pelanggan"
          scan_cds_title = "Paparan Pelanggan Imbas"
          preparing_txt = "Menyediakan"
          ready_txt = "Sedia"
          time_for_auto_disappear = "Masa untuk pesanan automatik hilang"
        auto_send_order_payment_txt = "Pesanan Hantar Auto Selepas Bayar"
          Print_Daily_Shift_Report_txt = "Cetak Laporan Syif Harian"
        force_sync_txt = "Sepertinya anda belum menyelaraskan data anda, sila selaraskan data sekarang"
          // Uses @ for the first table and & for the table it changes to. The two strings that
          // follow add $ between them. All three markers have to stay intact when the wording
          // changes.
          tableXChangeTableY = "Meja @ Tukar ke Meja &"

        tableXOrderChangeTableY = "Meja @(pesanan $) diubah menjadi meja &"
        tableXTagNoChangeTableY = "Meja @ ($) diubah menjadi meja &"
        allow_dual_screen = "Benarkan Skrin Dwi"
         kitchen_display_system_title = "Sistem Paparan Dapur"
         scan_to_add_waiter_app_txr = "Imbas untuk menambah aplikasi pelayan"
         please_enable_local_sever = "Sila benarkan Pelayan Utama"
         add_kds_title = "Tambah Paparan Dapur"
         share_db_txt = "Kongsi DB"
         open_time_txt = "Masa buka"
         close_time_txt = "Masa tutup"
         all_branch = "Semua cawangan"
         waiter_app_txt = "Aplikasi pelayan"
         your_order_number_txt = "Nombor pesanan anda adalah"
         others_payment_txt = "Pembayaran lain"
         force_close_txt = "Paksa tutup"
         shift_close_force_err_msg_txt =
             "Tidak dapat menutup syif apabila ada pesanan. Adakah anda ingin memaksa semua pesanan atau menyimpan pesanan semasa untuk syif seterusnya?"
         kds_table_order_ready_txt = "Meja @ pesanan siap"
         kds_table_order_ready_for_pickup_txt = "Meja @ pesanan bersedia untuk pickup/ambil"
         kds_queue_order_ready_txt = "No.Giliran @ Pesanan Sedia"
         kds_queue_order_ready_for_pickup_txt = "No. Giliran @ Pesanan Bersedia untuk Pickup/Ambil"
         kds_tag_order_ready_txt = "No. Tag @ Pesanan Bersedia"
         kds_tag_order_ready_for_pickup_txt = "No.Tag @ Pesanan Sedia untuk Pickup/Ambil"
         order_not_editable_txt =
             "Anda tidak boleh mengubah suai pesanan, kerana pesanan sudah siap atau mengambil/pickup"
         tag_number_txt = "Nombor tag"
         Please_enter_tag_number_txt = "Sila masukkan Nombor Tag"
         // Second assignment of your_order_number_txt. It replaces the "…adalah" text set above,
         // so the final value ends in "ialah".
         your_order_number_txt = "Nombor pesanan anda ialah"
         order_by_txt = "Pesanan oleh @"
         last_days_expenses = "Perbelanjaan 7 hari terakhir"
         last_days_average_expenses_value = "Perbelanjaan purata 7 hari terakhir"
         last_days_transaction = "Transaksi 7 hari terakhir"
         marg_tb_alert_msg_txt = "Adakah anda ingin menggabungkan kedua-dua meja ke dalam satu pesanan?"
         item_not_found_txt = "Produk tidak dijumpai"
         auto_close_table_After_order_sent = "Meja tutup automatik selepas pesanan dihantar"
         direct_add_cart_txt = "Tambah terus ke troli"
         promotion_discount_txt = "Diskaun promosi"
         ipay88_terminal_txt = "Terminal IPay88"
         card_txt = "Kad"
         e_wallet_txt = "eDompet"
         card_payment_txt = "Pembayaran kad"
         domain_error_msg = "Nama domain anda mungkin salah"
         qr_menu_txt = "Menu QR"
         qr_code_type_txt = "Jenis Kod QR"
         fixed_txt = "Tetap"
         dynamic_txt = "Dinamik"
         mall_integration_setting_txt = "Tetapan Integrasi Mall"
         server_ip_txt = "IP Pelayan:"
         auto_execution_time_txt = "Masa pelancaran automatik:"
         unit_number_txt = "Nombor unit:"
         machine_Id = "ID Mesin:"
         shop_name = "Nama Kedai:"
         century_sq_mall_txt = "Integrasi Frasers POS"
         pos_integration_txt = "Integrasi Mall"
         server_ip_error_msg = "Sila masukkan IP Pelayan"
         password_error_msg = "Sila masukkan kata laluan"
         username_error_msg = "Sila masukkan nama pengguna"
         auto_execustion_time_error_msg = "Sila masukkan masa pelancaran automatik"
         unit_number_error_msg = "Sila masukkan nombor unit"
         machine_Id_error_msg = "Sila masukkan ID Mesin"
         shop_name_error_msg = "Sila masukkan nama kedai"
         upload_txt = "Muat naik"
         file_upload_to_sever_txt = "Muat naik fail ke pelayan"
         file_uploaded_successfully_txt = "Fail yang dimuat naik dengan jayanya"
         sever_connection_error_msg = "Pelayan tidak disambungkan, sila periksa tetapan mel"
         active_order = "Pesanan aktif"
         incomplete_order = "Pesanan tidak lengkap"
         complete_order = "Pesanan lengkap"
        Close_Order_txt = "Tutup pesanan"
         service_charge_enable_msg_txt = "Adakah anda pasti mahu mengaktifkan caj perkhidmatan?"
         service_charge_disable_msg_txt =
             "Adakah anda pasti mahu menyahaktifkan caj perkhidmatan?"
         you_dont_have_msg_view_shift_txt =
             "Anda tidak mempunyai kebenaran untuk melihat laporan syif"
         // Same value as the earlier marg_tb_alert_msg_txt assignment, so the result does not
         // depend on which of the two lines runs last.
         marg_tb_alert_msg_txt = "Adakah anda ingin menggabungkan kedua-dua meja ke dalam satu pesanan?"
         take_away_charge_enable_msg_txt = "Adakah anda pasti mahu mengaktifkan caj bawa pulang?"
         take_away_charge_disable_msg_txt =
             "Adakah anda pasti mahu menyahaktifkan caj bawa pulang?"
         generate_qr_menu_txt = "Menjana menu QR"
         view_qr_code_txt = "Lihat QRCode"
         product_sold_out_not_Sync_txt =
             "Data ProductSoldout tidak diselaraskan. Sila cuba kemudian"
         view_qrcode_txt = "Lihat QRCode"
         get_qr_menu_data_txt = "Dapatkan data qrmenu"
         take_away_charge_txt = "Caj Bawa Pulang"
         take_away_txt = "BAWA PULANG"
         dine_in_txt = "MAKAN DI SINI"
         total_refund_cannot_be_less_txt = "Jumlah bayaran balik tidak boleh kurang daripada 0."
         promotion_discount_rep_txt = "Diskaun promosi"
         express_checkout_txt = "Checkout ekspres"
         name_col_txt = "Nama:"
         cost_col_txt = "Kos:"
         selling_price_txt = "Harga jualan:"
         qty_col_txt = "Kuantiti:"
         remark_txt = "Catatan:"
         layout_txt = "Susun atur"
         sign_in = "Log masuk"
         sign_out = "Daftar keluar"
         Close_Order_txt = "Tutup pesanan"
         Change_Size_txt = "Tukar saiz"
         Large_txt = "Besar"
         Medium_txt = "Sederhana"
         Small_txt = "Kecil"
         List_txt = "Senarai"
         cancel_txt = "Batal"
         Fail_to_Open_Port_txt = "Gagal membuka port"
         Printer_Error_txt = "Ralat pencetak"
         Printer_is_offline_Begin_txt = "Pencetak di luar talian (BeginCheckedBlock)"
         Write_port_timed_out_txt = "Tulis port yang ditetapkan"
         Printer_is_offline_End_txt = "Pencetak di luar talian (endcheckedblock)"
         Send_Commands_txt = "Hantar arahan"
         Success_txt = "Kejayaan"
         Read_port_timed_out_txt = "Baca port masa keluar"
         Fail_to_Disconnect_txt = "Gagal memutuskan sambungan"
         Note_Portable_Printers_is_not_supported_txt =
             "Catatan. Pencetak mudah alih tidak disokong."
         Can_not_receive_information_txt = "Tidak dapat menerima maklumat"
         Can_not_receive_tag_txt = "Tidak dapat menerima tag"
         Product_Serial_Number_txt = "Nombor siri produk"
         MAC_Address_Not_Exist_txt = "Alamat MAC tidak wujud"
         error_txt_small = "ralat"
         No_WiFi_Available_txt = "Tiada WiFi tersedia"
         Ping_Timeout_txt = "Masa tamat ping"
         NA_txt = "N/A"
         errSecDuplicateItem_txt =
             "Produk dengan kunci '@1' untuk perkhidmatan '@2' sudah ada dalam keychain."
         errSecItemNotFound_txt =
             "Produk dengan kunci '@1' untuk perkhidmatan '@2' tidak dapat ditemui di keychain."
         errSecInteractionNotAllowed_txt =
             "Interaksi dengan kunci '@1' untuk perkhidmatan '@2' tidak dibenarkan. Adalah mungkin bahawa produk itu hanya boleh diakses apabila peranti dibuka dan pertanyaan ini berlaku apabila aplikasi berada di latar belakang. Semak semula kebenaran produk anda."
         close_shift_msg = "Sila jelaskan semua pesanan sebelum meneruskan syif"
         errKeychainSec_txt =
             "Ini adalah kesilapan yang tidak ditentukan. Semak Secbase.H atau perpustakaan pemaju iOS Apple untuk maklumat lanjut mengenai kod ralat perkhidmatan keychain ini."
         Whoops_txt = "WHOOPS!"
         Slow_or_no_internet_connection_txt =
             "Sambungan internet perlahan atau tiada.\n Sila periksa tetapan internet anda"
         Try_Again_txt = "Cuba lagi"
         err_technical_issues_txt = "Maaf, kami mempunyai beberapa masalah teknikal."
         no_internet_connection_txt = "Tiada sambungan internet !"
         notConnectedToInternet_txt = "Tidak disambungkan ke internet"
         otherError_txt = "Kesalahan lain"
         Error_txt = "Ralat"
         Url_not_valid_txt = "URL tidak sah"
         Ok_txt = "Okay"
         no_data_available_txt = "Tiada data yang tersedia"
         enter_selling_price = "Sila masukkan harga jualan."
         please_enter_cost_txt = "Sila masukkan kos"
         please_enter_qty_txt = "Sila masukkan qty"
         customers_not_Sync_txt = "Pelanggan tidak diselaraskan. Sila cuba lagi"
         Orders_not_Sync_txt = "Pesanan tidak diselaraskan. Sila cuba lagi"
         Cancel_Orders_not_Sync_txt =
             "Batalkan pesanan tidak diselaraskan. Segar semula dan cuba lagi"
         Checkin_out_not_Sync_txt = "Daftar masuk/keluar tidak diselaraskan. Cuba lagi"
         Shift_not_Sync_txt = "Syif tidak diselaraskan. Cuba lagi"
         Shift_invoice_not_Sync_txt = "Invois syif tidak diselaraskan. Cuba lagi"
         Drawer_not_Sync_txt = "Laci tidak diselaraskan. Cuba lagi"
         Employee_Log_not_Sync_txt = "Log pekerja tidak diselaraskan. Cuba lagi"
         login_title_txt = "Log masuk"
         login_Dis_txt = "Log masuk"
         clear_title_txt = "Kosongkan"
         clear_Dis_txt = "Kosongkan semua data"
         check_in_title_txt = "Daftar masuk"
         check_in_Dis_txt = "Daftar masuk"
         check_out_title_txt = "Daftar keluar"
         check_out_Dis_txt = "Daftar keluar"
         branch_title_txt = "Cawangan"
         branch_Dis_txt = "Cawangan dipilih"
         order_merge_succes_txt = "pesanan berjaya bergabung!"
         shift_open_title_txt = "Syif terbuka"
         shift_open_Dis_txt = "Syif @1 buka dengan @2"
         shift_close_title_txt = "Tutup Syif"
         shift_close_Dis_txt = "Syif @1 dekat dengan @2"
         product_title_txt = "Product"
         // Here @1 comes first, while the English initial value puts "add" before @1. Each marker
         // must survive translation unchanged, but its place in the sentence may move.
         product_add_Dis_txt = "@1 Tambahkan ke troli dengan @2 qty dan harga @3"
         product_update_Dis_txt = "@1 kemas kini ke troli dengan @2 qty dan harga @3"
         product_delete_Dis_txt = "@1 padam ke troli dengan @2 qty dan harga @3"
         customer_title_txt = "Pelanggan"
         customer_create_Dis_txt = "Pelanggan @1 Buat"
         customer_update_Dis_txt = "Kemas kini pelanggan @1"
         customer_add_Dis_txt = "Pelanggan @1 Ditambah ke troli"
         customer_remove_Dis_txt = "Pelanggan @1 dikeluarkan dari troli"
         cart_clear_title_txt = "Padam semua produk"
         cart_clear_Dis_txt = "CART CLEAR"
         save_order_title_txt = "Simpan pesanan"
         save_order_Dis_txt = "@1order dengan @2 bilangan"
         open_order_title_txt = "Buka pesanan"
         open_order_Dis_txt = "@1 pesanan dengan @2 bilangan"
         split_order_title_txt = "Pesanan asing"
         split_order_Dis_txt = "Pesanan asing"
         invoice_title_txt = "Invoice"
         invoice_create_Dis_txt = "Buat invois dengan @1"
         invoice_cancel_Dis_txt = "Batalkan invois dengan @1"
         invoice_refund_Dis_txt = "Invois bayaran balik dengan @1 dari @2"
         refund_title_txt = "Dipulangkan oleh"
         refund_update_Dis_txt = "@1 kemas kini untuk dikembalikan dengan @2 qty dan harga @3"
         refund_delete_Dis_txt = "@1 Padam untuk membayar balik dengan @2 qty dan harga @3"
         open_drawer_title_txt = "Buka laci tunai"
         open_drawer_Dis_txt = "Laci terbuka"
         online_receipt_txt = "Resit Dalam Talian"
         print_receipt_title_txt = "Resit Cetak"
         print_receipt_Dis_txt = "Resit Cetak"
         print_test_receipt_title_txt = "Resit ujian cetak"
         print_test_receipt_Dis_txt = "Resit ujian cetak"
         auto_sync_title_txt = "Auto Penyelarasan"
         auto_sync_Dis_txt = "Auto Penyelarasan @1"
         printer_title_txt = "Cetak resit penuh"
         printer_remove_Dis_txt = "Keluarkan IP Pencetak @1"
         printer_update_Dis_txt = "Kemas kini pencetak ip @1 dengan @2"
         printer_add_Dis_txt = "Tambahkan Printer IP @1 dengan @2"
         please_select_atleast_one_item_txt = "Sila pilih Sekurang-kurangnya satu produk"
         Open_Shift_txt = "Buka syif"
         Close_Shift_txt = "Tutup syif"
         Register_txt = "Daftar"
         Refresh_txt = "Menyegarkan"
         Transaction_txt = "Transaksi"
         Shift_Report_txt = "Laporan syif"
         Sync_txt = "Penyelarasan"
         Track_Stock_txt = "Menjejaki stok inventori"
         Settings_txt = "Tetapan"
         Need_Help_txt = "Perlukan bantuan?"
         Clock_Out_txt = "Jam keluar"
         Please_enter_email_txt = "Sila masukkan e-mel"
         Please_enter_password_txt = "Sila masukkan kata laluan"
         Welcome_to_Zentator_txt = "Selamat datang ke Big POS"
         Email_Placeholder_txt = "E-mel"
         Password_txt = "Kata laluan"
         Active_Your_Device_txt = "Aktif peranti anda"
         done_txt = "Selesai"
         Choose_Branch_txt = "Pilih Cawangan"
         Pax_Placeholder = "bilangan"
         Submit_txt = "Hantar"
         Please_enter_Pax_txt = "Sila masukkan bilangan"
         Please_enter_Pax_more_than_txt = "Sila masukkan bilangan lebih daripada 0"
         Please_enter_URL_txt = "Sila masukkan URL"
         enter_valid_pincode = "Masukkan kod PIN yang sah"
         successfully_checked_out_txt = "Anda berjaya daftar keluar"
         successfully_checked_in_txt = "Anda berjaya daftar masuk"
         pin_number_txt = "Nombor PIN"
         close_txt_small = "Tutup"
         clear_txt = "Padam"
         Sorry_we_CLOSED_txt = "Maaf, kami telah tutup"
         CLOSED_txt = "Ditutup"
         remove_customer_in_order_msg_txt = "Adakah anda pasti mahu mengeluarkan pelanggan untuk pesanan ini?"
         Remove_txt = "Keluarkan"
         Add_Customer_txt = "Tambah pelanggan"
         Customer_remove_to_cart_txt = "Pelanggan dikeluarkan"
         delete_order_msg_txt = "Adakah anda pasti mahu memadamkan pesanan ini?"
         delete_txt = "Padam"
         shift_close_transactions_err_msg_txt =
             "Pada masa ini Syif ditutup, sila buka Syif setelah anda dapat melihat semua urus niaga"
         shift_close_report_err_msg_txt =
             "Pada masa ini Syif ditutup, sila buka Syif setelah anda dapat melihat laporan syif"
         something_went_wrong_txt = "Ada yang tidak kena"
         domain_name_wrong_txt = "Nama domain anda mungkin salah"
         delete_item_msg_txt = "Adakah anda pasti mahu memadamkan produk ini?"
         SUBTOTAL_txt = "JUMLAH"
         DISCOUNT_txt = "DISKAUN"
         TAX_txt = "CUKAI"
         GRANDTOTAL_txt = "JUMLAH KESELURUHAN"
         SERVICE_CHARGE_txt = "CAJ PERKHIDMATAN"
         Creditcard_CHARGE_txt = "Caj kad kredit"
         Creditcard_CHARGE_txt_small = "Caj Kad Kredit"
         Edit_txt = "sunting"
         Printer_connected_successfully_text = "Pencetak berjaya disambungkan"
         Printer_not_connected_to_network_txt = "Pencetak tidak berjaya disambungkan ke rangkaian"
         Pay_txt = "Bayar"
         Send_txt = "Hantar"
         Name_txt = "Nama"
         Qty_txt = "Kuantiti"
         Amount_txt = "Jumlah"
         date_col_txt = "Tarikh :"
         pax_col_txt = "Bilangan:"
         Terminal_Name_col_txt = "Nama Terminal:"
         DELETED_ITEMS_txt = "produk yang dipadam"
         UPDATE_ITEMS_txt = "Kemas kini produk"
         Note_col_txt = "Catatan :"
         ADD_txt = "TAMBAH"
         Update_txt = "Kemas kini"
         SOLD_OUT_txt = "HABIS DIJUAL"
         NOTES_AND_QUANTITY_txt = "Nota dan kuantiti"
         shift_close_cart_err_msg_txt =
             "Syif sedang ditutup, sila buka Syif kemudian anda boleh menambah pesanan ke troli."
         Please_select_table_txt = "Sila pilih meja"
         Update_Customer_txt = "Kemas kini pelanggan"
         First_Name_txt = "Nama pertama"
         Last_Name_txt = "Nama terakhir"
         Email_txt = "E-mel"
         Phone_txt = "Telefon"
         Birth_Date_txt = "Tarikh lahir"
         ID_txt = "ID"
         Address_Line_1_txt = "Alamat Baris 1"
         Address_Line_2_txt = "Alamat Baris 2"
         City_txt = "Bandar"
         State_txt = "Negeri"
         Country_txt = "Negara"
         Postcode_txt = "Poskod"
         SAVE_txt = "Simpan"
         Save_txt = "Simpan"
         Please_enter_First_Name_txt = "Sila masukkan nama pertama"
         Please_enter_Last_Name_txt = "Sila masukkan nama belakang"
         Please_enter_valid_email_txt = "Sila masukkan e -mel yang sah"
         Please_enter_Phone_txt = "Sila masukkan telefon"
         Please_enter_valid_Phone = "Sila masukkan telefon yang sah"
         Please_enter_Birth_Date = "Sila pilih tarikh lahir"
         Please_select_Country = "Sila pilih Negara"
         Email_and_Phone_number_already_msg_txt =
             "E-mel dan nombor telefon sudah ada dengan kami sila gunakan yang berbeza"
         Email_already_Exist_msg_txt =
             "E-mel sudah ada dengan kami sila gunakan yang berbeza"
         Phone_already_Exist_msg_txt =
             "Nombor telefon sudah ada dengan kami sila gunakan yang berbeza"
         // Several values end or begin with a space, such as this one, order_number_txt,
         // rider_name_txt and version. The space is part of the string, so trimming it changes
         // what is shown.
         Are_you_sure_the_amount_txt = "Adakah anda pasti jumlahnya "
         // The value starts with two newlines, so it always begins after a blank line. Keep them
         // if the text is reworded.
         open_order_err_msg_txt =
             "\n\nNota: Sila periksa sama ada anda mempunyai pesanan terbuka. Sekiranya anda mempunyai pesanan terbuka, kami mengesyorkan anda menutupnya apabila ia selesai "
         Confirm_txt = "Mengesahkan"
         yes_txt = "Ya"
         no_txt = "Tidak"
         Please_Enter_Valide_Amount_txt = "Sila masukkan jumlah yang sah"
         Current_Amount_txt = "Jumlah semasa"
         Current_Qty_txt = "Kuantiti semasa"
         Opening_Amount_txt = "Jumlah pembukaan"
         Closing_Amount_txt = "Jumlah penutup"
         Pay_In_Amount_txt = "Bayar dalam jumlah"
         Pay_Out_Amount_txt = "Bayar luar jumlah"
         Amount_Due_txt = "Jumlah perlu dibayar"
         Enter_txt = "Masukkan"
         Manual_Return_txt = "Pulangan manual"
         Pre_Order_txt = "Pra-pesanan"
         Split_Order_txt = "Pesanan asing"
         Open_Table_txt = "Buka Meja"
         Save_Order_txt = "Simpan pesanan"
         Merge_Table_txt = "Gabungan Meja"
         Close_Table_txt = "Tutup meja"
         open_order_txt = "Buka pesanan"
         Search_Customer_Placeholder_txt = "Cari Nama Pelanggan, E -mel, Telefon atau ID Ahli"
         Search_Customer_txt = "Cari pelanggan"
         Add_New_txt = "Tambah baru"
         Customer_added_to_cart_txt = "Tambah pelanggan"
         Full_Bill_Discount_txt = "Diskaun bil penuh"
         add_note_txt = "Tambah Nota"
         Order_Name_txt = "Nama pesanan"
         Number_of_Pax_txt = "Nombor bilangan"
         Please_enter_order_name_txt = "Sila masukkan nama pesanan"
         Please_enter_Number_of_Pax_txt = "Sila masukkan nombor bilangan "
         // Please_enter_Pax_more_than and Please_enter_Pax_more_than_txt are separate members
         // holding the same text. Changing one leaves the other as it was.
         Please_enter_Pax_more_than = "Sila masukkan bilangan lebih daripada 0"
         Date_txt = "Tarikh"
         Exact_txt = "Tepat"
         Aount_to_pay_txt = "Jumlah untuk membayar"
         paid_for_txt = "dibayar untuk"
         Remaining_txt = "Tinggal"
         Refund_txt = "Bayaran balik"
         Cancel_Transaction_txt = "Batalkan transaksi"
         Next_txt = "Seterusnya"
         REFUND_AMOUNT_txt = "Jumlah bayaran balik"
         Warning_txt = "Amaran"
         void_transaction_msg_txt =
             "Tindakan ini tidak boleh dibatalkan. Adakah anda mahu membatalkan urus niaga?"
         Choose_Reason_txt = "Pilih sebab"
         // Padded with a space on each side, as Canceled_txt is below. The padding is part of the
         // value.
         REFUNDED_txt = " Dikembalikan "
         walk_in_Customer_txt = "Pelanggan terus"
         Processed_by_txt = "Diproses oleh"
         Processed_from_txt = "Diproses dari"
         Processed_txt = "Diproses"
         CHANGE_AMOUNT_txt = "Baki"
         Canceled_txt = " Batalkan "
         INVOICE_col_txt = "Invois:"
         Invoice_Number_or_SN_txt = "Nombor invois atau S/N"
         Invoice_Receipt_txt = "Resit invois"
         Queue_No_txt = "No. Giliran"
         Contact_No_txt = "No. tel"
         Invoice_Date_col_txt = "Tarikh invois :"
         invoice_No_col_txt = "No. Invois:"
         Name_col_txt_sapce = "Nama:"
         ITEM_txt = "Produk"
         QTY_txt = "QTY"
         PRICE_txt = "Harga"
         AMT_txt = "JMLH"
         TOTAL_QTY_txt = "Jumlah kuantiti"
         SUB_TOTAL_txt = "JUMLAH KECIL"
         thank_you_please_visit_us_again_txt = "TERIMA KASIH\nSila datang lagi!"
         Choose_Printer_txt = "Pilih pencetak"
         Print_txt = "Cetak"
         printer_not_available_txt = "Pencetak tidak tersedia"
         Receipt_printer_not_available_txt = "Pencetak resit tidak tersedia"
         Contact_No_col_txt = "No Tel :"
         Queue_No_col_txt = "No Giliran :"
         Remark_col_txt = "Catatan :"
         receipt_tax_invoice_txt = "Resit/Invois Cukai"
         business_brn_txt = "Business BRN: "
         gst_vat_no_txt = "GST/VAT No: "
         abn_txt = "Business ABN : "
         au_phone_txt = "No Tel :"
         TITLE_txt = "Tajuk"
         VALUE_txt = "Nilai"
         Product_Information_txt = "Informasi Produk"
         Store_Information_txt = "Menyimpan Maklumat"
         Orders_txt = "Pesanan"
         Employee_Information_txt = "Maklumat Pekerja"
         Data_Synchronize_txt = "Data Diselaraskan"
         Sync = "Penyelarasan"
         Please_enter_reason_txt = "Sila masukkan sebab"
         Enter_Reason_txt = "Masukkan sebab"
         Overview_txt = "Gambaran Keseluruhan"
         Contact_txt = "Hubungi"
         OrderHistory = "Sejarah Pesanan"
         Tages_txt = "Tags"
         Customer_Details_txt = "Butiran pelanggan"
         Invoice_No_dot_txt = "Invois No."
         Total_Sales_txt = "Jumlah jualan"
         Average_Sale_Value_txt = "Nilai jualan purata"
         Total_Transactions_txt = "Jumlah urus niaga"
         Last_Purchased_Date_txt = "Tarikh pembelian terakhir"
         Joined_Date_txt = "Tarikh Bergabung"
         days_txt = "hari"
         As_A_Customer_txt = "Sebagai pelanggan"
         No_Tag_txt = "Tidak ada tag"
         Yes_we_re_Open_txt = "Ya, dibuka"
         OPENED_AT_txt = "Dibuka pada"
         Please_close_table_txt = "Sila tutup meja"
         close_txt = "Tutup"
         Open_txt = "Buka"
         Open_at_txt = "Dibuka pada"
         by_txt = "oleh"
         User_Name_txt = "Nama Pengguna"
         Branch_Name_txt = "Nama cawangan"
         Shift_has_txt = "Syif #"
         Terminal_Name_txt = "Nama terminal"
         Start_Date_txt = "Tarikh mula "
         End_Date_txt = "Tarikh tamat "
         Summary_txt = "Ringkasan"
         Cash_Drawer_Summary_txt = "Ringkasan Laci Tunai"
         Payments_Summary_txt = "Ringkasan Pembayaran"
         Total_Net_Sales_txt = "Jumlah jualan bersih"
         Transactions_txt = "Urus niaga"
         Average_Order_Value_txt = "Nilai pesanan purata"
         Gross_Sales_txt = "Jualan kasar"
         Refunds_txt = "Bayaran balik"
         Discount_txt = "Diskaun"
         Net_Sales_txt = "Jualan bersih"
         Rounding_txt = "Pembundaran"
         Tax_Service_Charge_txt = "Caj Cukai/Perkhidmatan"
         Total_Tendere_txt = "Jumlah tender"
         Cash_Sales_txt = "Jualan tunai"
         Cash_Deposit_txt = "Deposit tunai"
         Cash_Refunds_txt = "Bayaran balik tunai"
         Cash_Rounding_txt = "Pembundaran tunai"
         Pay_In_Out_txt = "Jumlah masuk/keluar"
         Expected_Drawer_txt = "Laci tunai yang dijangkakan"
         Cash_txt = "Tunai"
         Credit_Card_txt = "Kad kredit"
         Debit_Card_txt = "Kad Debit"
         total_txt = "Jumlah"
         Pay_In_txt = "Bayar masuk"
         Pay_Out_txt = "Bayar keluar"
         Open_Cash_Drawer_txt = "Buka laci tunai"
         Print_Shift_Report_txt = "Cetak Laporan Syif"
         Please_select_reason_txt = "Sila nyatakan sebab"
         Please_enter_amount_txt = "Sila masukkan jumlah"
         In_txt = "Masuk"
         Out_txt = "Keuar"
         successfully_txt = "Berjaya"
         Reason_txt = "Sebab"
         Pay_In_col_txt = "Bayar Masuk:"
         Pay_Out_col_txt = "Bayar keluar:"
         subscription_expired_title_txt = "Langganan anda tamat"
         subscription_expired_dis_txt =
             "Langganan anda telah tamat, sila hubungi Admin untuk mengaktifkan semula langganan anda."
         subscription_expired_msg_txt = "Langganan anda telah tamat, sila memperbaharuinya"
         Check_For_Activation_txt = "Semak pengaktifan"
         General_txt = "Umum"
         Printer_txt = "Mesin pencetak"
         print_extra_margin_txt = "Cetak margin tambahan"
         split_payment_txt = "Pembayaran asing"
         enable_tag_no_txt = "Membenarkan nombor tag"
         info_txt = "Maklumat"
         subscription_expiry_date_txt = "Tarikh Luput Langganan"
         app_version_txt = "Versi Aplikasi"
         version_txt = "Versi"
         Search_Printer_txt = "Cari pencetak"
         Print_Test_Receipt_txt = "Cetak resit percubaan"
         Auto_Sync_After_Open_Shift_txt = "Penyelarasan automatik selepas buka syif"
         Auto_Sync_After_Close_Shift_txt = "Penyelarasan automatik selepas tutup syif"
         Always_Print_Receipt_txt = "Sentiasa cetak resit"
         Printer_Delete_msg_txt = "Adakah anda pasti mahu memadam pencetak ini?"
         Numbers_of_Copies_of_Receipt_txt = "Bilangan salinan resit"
         print_variant_by_row_txt = "Cetakan varian mengikut Baris dalam Helaian Pesanan/Ringkasan"
         Update_Printer_txt = "Kemas kini pencetak"
         Star_Printer_txt = "Pencetak STAR"
         Other_Printer_txt = "Pencetak lain"
         Epson_Printer_txt = "Pencetak Epson"
         Lan_Printer_txt = "Pencetak LAN"
         Lan_Bluetooth_Printer_txt = "Pencetak Bluetooth"
         BLE_Printer_txt = "Pencetak BLE"
         one_printer_msg_txt = "Sila pilih sekurang-kurangnya satu pencetak"
         Scan_txt = "Imbas"
         Scan_Printer_txt = "Imbas pencetak"
         Choose_Printer_Type_txt = "Pilih jenis pencetak"
         What_is_your_printer_txt = "Apakah pencetak pilihan anda?"
         Please_enter_the_port_name_txt = "Sila masukkan nama port."
         Fill_in_the_port_name_txt = "Isi nama port."
         Please_enter_the_port_settings_txt = "Sila masukkan tetapan port."
         Update_Pax_txt = "Kemas kini bilangan"
         new_Order_txt = "Pesanan baru"
         View_Order_txt = "Lihat Pesanan"
         Delete_Order_txt = "Padam pesanan"
         Order_txt = "Pesanan"
         Orders_col_txt = "Pesanan:"
         Occupled_col_txt = "Penuh:"
         Vacant_col_txt = "Kosong:"
         table_txt = "Meja"
         Please_select_table_for_merge_txt = "Sila pilih meja untuk gabungan"
         Change_Language_txt = "Tukar bahasa"
         Order_Summary_txt = "Ringkasan pesanan"
         Change_Theme_txt = "Tukar tema"
         subscription_pending_title_txt = "Langganan anda sedang ditangguhkan"
         subscription_pending_dis_txt =
             "Langganan anda tertangguh, sila hubungi Admin untuk mengaktifkan langganan anda."
         subscription_pending_msg_txt = "Langganan anda tertangguh, sila perbaharui langganan"
         This_is_Local_Server_txt = "Ini adalah pelayan utama"
         all_fields_mandatory_txt = "Lengkapkan semua ruangan"
         query_type_wrong_txt = "Jenis pertanyaan yang salah"
         Join_Local_Server_txt = "Sertailah pelayan utama"
         QR_Code_txt = "Kod QR"
         Scan_QR_Code_txt = "Imbas kod QR"
         try_ip_conncetion_txt = "Cuba sambungkan"
         ip_address_txt = "Alamat IP"
         Type_IP_address_txt = "Taipkan alamat IP"
         severe_not_found_error = "Cuba lagi, pelayan tidak dijumpai"
         severe_Connected_error = "Pelayan berjaya dihubungkan"
         Change_Table_txt = "Tukar Meja"
         shift_close_LocalSer_err_msg_txt = "Sila tutup data Syif dan selaraskan data"
         Please_sync_your_data_txt = "Selaraskan data anda"
         Sync_Now_txt = "Selaraskan sekarang"
         Out_of_Stock_txt = "Kehabisan stok"
         Product_Name_txt = "Nama Produk"
         Available_Stock_txt = "Stok yang ada"
         Cart_Qty_txt = "Kuantiti troli"
         Please_disconnect_server_txt = "Sila putuskan sambungan pelayan"
         show_qrcode_in_receipt_txt = "Tunjukkan kod QR dalam resit"
         show_Logo_in_receipt_txt = "Tunjukkan logo dalam resit"
         table_unlock_txt = "Pesanan buka kunci"
         table_unloked_alert_msg_txt = "Adakah anda pasti mahu membuka kunci pesanan ini?"
         table_unloked_by_mother_ipad_msg_txt = "Pesanan yang dikunci oleh ibu ipad"
         unlock_txt = "Buka kunci"
         table_not_found_txt = "Pesanan ini tidak dijumpai, sila cuba lagi"
         order_already_locked_txt = "Pesanan sudah dikunci oleh @1"
         you_dont_have_msg_transactions_txt =
             "Anda tidak mempunyai kebenaran untuk melihat urus niaga"
         you_dont_have_msg_discount_txt =
             "Anda tidak mempunyai kebenaran untuk memberikan diskaun produk"
         you_dont_have_msg_cancel_order_txt =
             "Anda tidak mempunyai kebenaran untuk membatalkan pesanan"
         you_dont_have_msg_refund_order_txt =
             "Anda tidak mempunyai kebenaran untuk membayar balik pesanan"
         you_dont_have_msg_delete_cart_detail_txt =
             "Anda tidak mempunyai kebenaran untuk memadam perincian troli"
         you_dont_have_msg_full_order_discount_txt =
             "Anda tidak mempunyai kebenaran untuk memberikan diskaun pesanan penuh"
         you_dont_have_msg_delete_item_txt =
             "Anda tidak mempunyai kebenaran untuk memadam pesanan"
         you_dont_have_msg_reprint_txt = "Anda tidak mempunyai kebenaran untuk mencetak semula"
         // Assigns the same text as the earlier you_dont_have_msg_view_shift_txt line, so removing
         // either line leaves the final value unchanged.
         you_dont_have_msg_view_shift_txt =
             "Anda tidak mempunyai kebenaran untuk melihat laporan syif"
         Customer_added_successfully_txt = "Pelanggan berjaya ditambahkan"
         Items_sent_to_kitchen_successfully_txt = "Pesanan berjaya dihantar ke dapur"
         order_not_found = "Pesanan anda disemak oleh terminal lain"
         variant_out_stock = "varian kehabisan stok"
         product_out_stock = "Kehabisan stok produk"
         table_change_successful_txt = "Perubahan meja berjaya!"
         Attendance_txt = "Sistem kehadiran"
         report_text = "Laporan"
         attende_list = "Butiran kehadiran"
         attende_go = "Cari"
         attende_add_attendance = "Tambah kehadiran"
         attende_time_title = "Masa"
         attende_in_header_title = "Masuk/Keluar"
         attende_in_title = "Masuk"
         attende_out_title = "Keluar"
         attende_user_title = "Nama pengguna"
         attende_total_hours = "Jumlah jam"
         attende_to_date = "Setakat ini"
         attende_from_date = "Dari tarikh"
         attende_user_name = "Nama pengguna"
         // The trailing semicolons on these three lines are allowed in Kotlin and have no effect.
         attende_add_title = "Masukkan PIN";
         attende_already_check_in = "Anda sudah masuk";
         attende_already_check_out = "Anda sudah keluar";
         Unmerge_Table_txt = "Meja tidak bergabung"
         Merge_Order_txt = "Gabungan pesanan"
         table_merge_succes_txt = "Pergabungan meja berjaya!"
         table_change_successful_txt = "Perubahan meja berjaya!"
        membership_start_date_txt = "Tarikh Mula Keahlian"
        is_member_txt = "Adalah ahli"
        please_select_membership_start_date_txt = "Sila pilih Tarikh Mula Keahlian"
        loyalty_points_txt = "Mata ganjaran"
        loyalty_history_not_Sync_txt =
            "Sejarah ganjaran tidak diselaraskan. Sila cuba kemudian"
        redeem_txt = "Menebus"
        Please_enter_redeem_point_txt = "Sila masukkan mata tebusan"
        Please_enter_redeem_point_more_than_txt =
            "Sila masukkan mata tebusan lebih daripada 0"
        total_points_avaible_txt = "Jumlah mata yang ada: "
        loyalty_points_upper_txt = "Mata ganjaran"
        loyalty_history = "Sejarah ganjaran"
        purchase_txt = "Membeli"
        return_txt = "Kembali"
        cancel_redeem_txt = "Batalkan penembusan"
        return_redeem_txt = "Kembalikan penebusan"
        point_txt = "Mata"
        actions_txt = "Tindakan"
        total_gain = "Jumlah keuntungan"
        total_used = "Jumlah digunakan"
        total_avaiable = "Jumlah yang ada"
        amount_redeemed_upper_txt = "Jumlah ditebus"
        amount_redeemed_txt = "Jumlah ditebus"
        no_customer_selected_txt = "Tiada pelanggan yang dipilih"
        customer_is_not_a_member_txt = "Pelanggan bukan ahli"
        customer_not_have_points_txt =
            "Pelanggan tidak mempunyai mata yang mencukupi untuk penebusan"
        product_points = "Mata produk"
        customer_product_limit_error_txt = "Produk tidak terhad kepada pelanggan"
        Product_Discount_txt = "Diskaun produk"
        customer_product_var_limit_error_txt = "Variasi produk tidak terhad kepada pelanggan"
        product_points_txt = "Mata produk"
        return_product_points_txt = "Mengembalikan mata produk"
        migration_txt = "Penghijrahan"
        please_wait_txt = "Sila tunggu..."
        migration_failed_txt = "Migrasi gagal"
        migration_successFul = "Migrasi berjaya"
        app_version_not_match_txt =
            "Versi aplikasi anda dan versi aplikasi ibu iPad tidak sepadan."
        app_ver_and_mother_ipad_app_ver = "Versi aplikasi anda @1 dan versi ibu iPad @2"
        Pair_txt = "Pasangan"
        pairing_code_txt = "Kod berpasangan"
        Please_enter_pairing_code_txt = "Sila masukkan kod berpasangan"
        processing_txt = "Urus niaga belum selesai"
        payment_successful_txt = "Transaksi berjaya!"
        payment_failed_txt = "Transaksi gagal"
        payment_failed_interface_txt = "Transaksi antara muka gagal "
        payment_cancel_txt = "Urus niaga dibatalkan"
        payment_delayed_txt = "Transaksi ditangguhkan"
        payment_Declined_txt = "Transaksi ditolak"
        alipay_txt = "Alipay"
        wechat_txt = "Wechat"
        open_new_order_error_msg =
            "Sila hantar pesanan semasa ke dapur sebelum meneruskan pesanan baru"
        pair_smartpay_terminal_txt = "Sambung terminal smartpay"
        pair_now_txt = "Sambung sekarang"
        // OK_txt is a different member from Ok_txt, because Kotlin names are case-sensitive, so
        // each must be set for every language. SAVE_txt and Save_txt, and Sync and Sync_txt, are
        // pairs in the same way.
        OK_txt = "Okay"
        payment_qrcode = "Imbasan pengguna"
        scan_qrcode = "Imbasan peranti"
        please_pair_smartpay_device =
            "Sila sambungkan dengan peranti SmartPay.Setelah anda dapat membuat transaksi"
        failed_txt = "Gagal"
        check_status_txt = "Periksa status"
        transaction_pending_msg = "Transaksi masih tertangguh"
        note_pay88_tra_par_day_limit_txt =
            "Nota: Anda boleh menyemak status 7 kali sehari."
        ipay_paymenttype_not_available_txt = "Jenis pembayaran ipay tidak tersedia"
        fomo_paymenttype_not_available_txt = "Jenis pembayaran fomopay tidak tersedia"
        ipay88_refund_msg = "Anda perlu mengembalikan jumlah dari panel admin ipay88"
        smartpay_refund_error_msg =
            "Semasa anda memesan tempat dengan smartpay. Kemudian anda boleh membayar balik dengan SmartPay"
        ipay88_refund_error_msg =
            "Semasa anda memesan tempat dengan ipay88. maka anda boleh membayar balik dengan ipay88"
        guest_check_txt = "Cek tetamu"
        user_txt = "Pengguna"
        merchant_txt = "Peranti"
        which_type_you_want_to_scan_txt = "Jenis mana yang ingin anda imbas"
        which_layout_do_you_prefer = "Susun atur mana yang anda sukai?"
        you_dont_have_msg_open_shift_txt =
            "Anda tidak mempunyai kebenaran untuk membuka Syif"
        you_dont_have_msg_close_shift_txt =
            "Anda tidak mempunyai kebenaran untuk menutup Syif"
        pin_detail_txt = "Sila minta pengurus memasukkan PIN untuk kelulusan"
        category_txt = "Kategori"
        Enter_upper_cas_txt = "Masukkan"
        Delete_uppper_cas_txt = "Padam"
        rounding_upper_cas_txt = "Pembundaran"
        shift_close_table_err_msg_txt = "Syif sedang ditutup, sila buka syif setelah anda boleh memilih meja"
        shift_close_err_msg_txt = "Syif ditutup. Buka Syif untuk meneruskan"
        guest_check_normal_txt = "Cek tetamu"
        opening_points_txt = "Mata pembukaan"
        closing_points_txt = "Mata penutupan"
        redeem_points_txt = "Menebus mata"
        deduct_points_txt = "Potongan mata"
        eran_points_txt = "Dapatkan mata"
        password_validation_msg = "Kata laluan mesti 6 aksara"
        drawer_expert_and_actual_txt = "Laci dijangka/sebenarnya"
        over_short_txt = "Lebih/Kurang"
        you_dont_have_msg_branch = "Anda tidak mempunyai kebenaran untuk mengakses cawangan ini"
        auto_sync = "Auto penyelarasan"
        guest_check_is_printed_msg = "Cek tetamu dicetak"
        please_try_after_some_time = "Data sedang diselaraskan, sila cuba lagi selepas penyelarasan selesai."
        data_already_synced = "Data telah diselaraskan"
        slayout_txt = "Susunan S"
        blayout_txt = "Susunan B"
        search_txt = "Cari"
        Search_Track_Stock_Placeholder_txt = "Cari"
        Search_Track_Stock_txt = "MENJEJAKI STOK INVENTORI"
        Temperature_txt = "Suhu"
        Size_txt = "Saiz"
        SKU_txt = "SKU"
        Price_After_Tax_txt = "Harga selepas cukai"
        Branches_txt = "Cawangan"
        No_search_in_stock = "Sila Masukkan Nama Produk/SKU untuk mencari stok inventori"
        Failed_message_stock = "Sila cuba lagi"
        No_product_stock = "Tiada produk yang dijumpai"
        imin_weigth = "iMin Berat"
        allow_imin_weight = "Benarkan iMin Berat"
        remove_peel_txt = "Keluarkan kulit"
        turn_zero_txt = "Putar sifar"
        zero_txt = "Sifar"
        peel_txt = "Kupas"
        change_txt = "Baki"
        email_receipt_txt = "E-mel resit"
        printer_receipt_txt = "Cetak resit"
        total_paid_txt = "Jumlah bayaran"
        receipt_printed_txt = "Resit dicetak"
        sst_no_txt = "SST No:"
        inclusive_tax_txt = "Cukai termasuk"
        gurney_pos_integration_txt ="Gurney Mall"
        machine_id_must_be_error_msg_txt ="ID Mesin mestilah 7 digit"
        shif_keep_txt = "Simpan"
        FTP_Logs_txt = "Log FTP"
        status_txt = "Status"
        details_txt = "Perincian"
        type_txt ="Jenis"
        auto_txt = "Auto"
        manually_txt = "Secara manual"
        terminal_access_validation = "Anda tidak boleh mengakses terminal ini"
        domain_name_require_validation = "Nama domain diperlukan"
        terminal_access_trial_pack_validation = "Anda tidak boleh mengakses lebih daripada satu terminal dalam pek percubaan anda"
        login_success_msg = "Anda berjaya log masuk"
        incorrect_username_or_password_msg = "Nama pengguna atau kata laluan salah"

        cds_txt = "Paparan Pelanggan"
        // preparing_txt was already set to "Menyediakan" above. This later value replaces it, so
        // "Sedang Disediakan" is what remains after the function returns.
        preparing_txt = "Sedang Disediakan"
        enable_cds_notification_txt = "Aktifkan notifikasi CDS"
        choose_kds_type = "Pilih jenis KDS"
        kds_app_delete_txt = "Anda pasti ingin memadam Paparan Dapur ini?"
        refunded_by_txt = "Dipulangkan oleh"
        cancel_by_txt = "Dibatalkan oleh"
        refunded_from_txt = "Dipulangkan dari"
        cancel_from_txt = "Dibatalkan dari"
        incorrect_item_txt = "Item tidak betul"
        incorrect_variants_txt = "Varian yang salah"
        incorrect_payment_type_txt = "Jenis pembayaran yang salah"
        incorrect_quantity_txt = "Kuantiti yang salah"
        other_txt = "Lain-lain"
        add_change_txt = "Tambah Perubahan"
        routine_deposit_txt = "Deposit Rutin"
        cash_withdrawal_txt = "Pengeluaran tunai"
        buy_inventory_txt = "Beli Inventori"

        // From here the voucher strings are assigned a second time, and these values replace the
        // ones set earlier in this function. merchant_voucher_txt ends as "Baucar Saudagar" and
        // item_redeem_voucher_txt as "Item Tebus Baucar", not the earlier texts. To change one of
        // these labels, edit it here, or editing only the earlier line has no effect.
        voucher_msg_code_2001 ="Pelanggan atau Baucar tidak ditemui."
        voucher_msg_code_2002 ="Baucar dituntut oleh pelanggan."
        voucher_msg_code_2003 = "Baucar sudah digunakan oleh pelanggan"
        voucher_msg_code_2004 ="Baucar tidak dituntut oleh pelanggan"
        voucher_txt = "Baucar"
        voucher_code_txt = "Kod baucar"
        discount_voucher_txt = "Baucar Diskaun"
        item_redeem_voucher_txt = "Item Tebus Baucar"
        Please_enter_voucher_code_txt = "Sila masukkan kod Baucar"
        voucher_already_add_txt = "Baucar sudah ditambah"
        remove_voucher_alert_msg_txt = "Adakah anda pasti mahu mengeluarkan baucar?"
        voucher_removed_txt = "Baucar dikeluarkan"
        voucher_not_found_txt = "Baucar tidak ditemui"
        voucher_already_used_by_customer_txt = "Baucar telah digunakan oleh pelanggan."
        voucher_not_claim_by_customer_txt = "Baucar tidak dituntut oleh pelanggan."
        scan_barcode_txt = "Imbas Kod Bar"
        voucher_amount_txt = "JUMLAH BAUCAR"
        merchant_voucher_txt = "Baucar Saudagar"
        custom_voucher_txt = "Baucar Pelanggan"
        claim_txt = "Tuntutan"
        discount_voucher_error_alert_title_txt = "Jumlah baucar @@ lebih daripada jumlah pesanan %%"
    }

    /**
     * Maps a language code to the function that fills the strings for that language. Matching is
     * exact and case-sensitive, so a code such as "EN" or "en_GB" matches no branch. StringFile is
     * a single object, so the values a call sets are what every later reader of these members
     * sees, until the next call.
     */
    fun lanSetUp(lanType: String) {

        when (lanType) {
            // ar, en and en-gb load the English strings; unknown codes leave the strings unchanged.

            "ar" -> engLan()
            "bmelayu_my" -> bmelayu()
            "en" -> engLan()
            "en-gb" -> engLan()
            "id" -> indonesiaLan()
            "ja" -> JapnLan()
            "km" -> khmerLan()
            "th" -> thaiLan()
            "vi" -> vietnamLan()
            "zh_hans" -> chineseSimplifiedLan()
            "zh_hant" -> ChaniseTrandinalLan()
            "kor" -> koreanLan()
            "urd" -> urduLan()
        }
    }

    // No Japanese, Khmer, Thai or Urdu texts exist: like "ar", these load the English strings.
    fun JapnLan() = engLan()

    fun khmerLan() = engLan()

    fun thaiLan() = engLan()

    fun urduLan() = engLan()
}
