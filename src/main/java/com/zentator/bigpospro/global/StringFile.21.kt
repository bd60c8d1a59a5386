package com.zentator.bigpospro.global

/**
 * As a Kotlin object there is one instance per process. Every var here is shared, so a
 * reassignment, such as a call to engLan, changes the text for every later reader.
 */
object StringFile {
    /**
     * These private properties can only be read or written from inside StringFile. The initial
     * values are what they hold until engLan runs. After engLan, its values replace them, even
     * where the two differ: waiter_app_delete_txt and enter_selling_price do not match their
     * initial text.
     */
    private var invoice_refund_Dis_txt :String = "Refund invoice with @1 from @2"

    private var allow_dual_screen :String = "Allow Dual Screen"

    private var Change_Size_txt :String = "Change Size"

    private var Large_txt :String = "Large"

    private var Medium_txt :String = "Medium"

    private var Small_txt :String = "Small"

    private var waiter_app_register_error_msg :String = "Waiter app already registered."

    private var waiter_name_error_msg :String = "Please enter name"

    private var waiter_ip_error_msg :String = "Please enter waiter app ip address"

    private var waiter_validate_ip_error_msg :String = "Please enter valid waiter app ip address"

    private var waiter_app_delete_txt :String = "Are you sure you want to delete this waiter app?"

    private var waiter_app_txt :String = "Waiter App"

    private var waiter_app_ip_address_txt :String = "Waiter App IP Address:"

    private var scan_to_add_waiter_app_txr :String = "Scan to add Waiter app"

    private var please_enable_local_sever :String = "Please enable Local Sever"

    private var QRCode_Scan_txt :String = "QR Code Scan"

    private var List_txt :String = "List"

    private var Cancel_txt :String = "Cancel"

    private var Fail_to_Open_Port_txt :String = "Fail to Open Port"

    private var Printer_Error_txt :String = "Printer Error"

    /**
     * The two offline messages differ only in the text inside the parentheses, so keep that part
     * when rewording either one.
     */
    private var Printer_is_offline_Begin_txt :String = "Printer is offline (BeginCheckedBlock)"

    private var Write_port_timed_out_txt :String = "Write port timed out"

    private var Printer_is_offline_End_txt :String = "Printer is offline (EndCheckedBlock)"

    private var Send_Commands_txt :String = "Send Commands"

    private var Success_txt :String = "Success"

    private var Read_port_timed_out_txt :String = "Read port timed out"

    private var Fail_to_Disconnect_txt :String = "Fail to Disconnect"

    private var Note_Portable_Printers_is_not_supported_txt :String = "Note. Portable Printers is not supported."

    private var Can_not_receive_information_txt :String = "Can not receive information"

    private var Can_not_receive_tag_txt :String = "Can not receive tag"

    private var Product_Serial_Number_txt :String = "Product Serial Number"

    private var MAC_Address_Not_Exist_txt :String = "MAC Address Not Exist"

    private var error_txt_small :String = "error"

    private var No_WiFi_Available_txt :String = "No WiFi Available"

    private var Ping_Timeout_txt :String = "Ping Timeout"

    private var NA_txt :String = "N/A"

    private var errSecDuplicateItem_txt :String = "Item with key '@1' for service '@2' already exists in the keychain."

    private var errSecItemNotFound_txt :String = "Item with key '@1' for service '@2' could not be found in the keychain."

    private var errSecInteractionNotAllowed_txt :String = "Interaction with key '@1' for service '@2' was not allowed. It is possible that the item is only accessible when the device is unlocked and this query is happening when the app is in the background. Double-check your item permissions."

    private var errKeychainSec_txt :String = "This is a undefined error. Check SecBase.h or Apple's iOS Developer Library for more information on this Keychain Services error code."

    private var Whoops_txt :String = "Whoops !"

    /**
     * "\n " puts a line break followed by a space, so the second line of the message starts with a
     * space. The engLan assignment keeps the same layout.
     */
    private var Slow_or_no_internet_connection_txt :String = "Slow or no internet connection.\n Please check your internet setting"

    private var Try_Again_txt :String = "Try Again"

    private var err_technical_issues_txt :String = "Sorry, we're having some technical issues."

    private var No_internet_connection_txt :String = "No internet connection !"

    /**
     * The values of notConnectedToInternet_txt and otherError_txt are plain identifiers rather
     * than sentences. Any code that compares against them needs the exact spelling and case.
     */
    private var notConnectedToInternet_txt :String = "notConnectedToInternet"

    private var otherError_txt :String = "otherError"

    private var Error_txt :String = "Error"

    private var Url_not_valid_txt :String = "Url not valid"

    private var Ok_txt :String = "Ok"

    private var No_data_available_txt :String = "No data available"

    private var enter_selling_price :String = "Please enter selling price"

    private var please_enter_cost_txt :String = "Please enter cost"

    private var please_enter_qty_txt :String = "Please enter qty"

    private var customers_not_Sync_txt :String = "customers not Sync.please try later"

    private var Orders_not_Sync_txt :String = "Orders not Sync.please try later"

    private var Cancel_Orders_not_Sync_txt :String = "Cancel Orders not Sync.please try later"

    private var Checkin_out_not_Sync_txt :String = "Checkin/out not Sync.please try later"

    private var Shift_not_Sync_txt :String = "Shift not Sync.please try later"

    private var Shift_invoice_not_Sync_txt :String = "Shift invoice not Sync.please try later"

    private var Drawer_not_Sync_txt :String = "Drawer not Sync.please try later"

    private var Employee_Log_not_Sync_txt :String = "Employee Log not Sync.please try later"

    private var login_title_txt :String = "Login"

    private var login_Dis_txt :String = "Logged in"

    private var clear_title_txt :String = "Clear"

    private var clear_Dis_txt :String = "Clear all data"

    private var check_in_title_txt :String = "Check in"

    private var check_in_Dis_txt :String = "Check in"

    private var check_out_title_txt :String = "Check out"

    private var check_out_Dis_txt :String = "Check out"

    private var branch_title_txt :String = "Branch"

    private var branch_Dis_txt :String = "Branch selected"

    /**
     * The trailing space after "Version" leaves room for a version number to be appended. engLan
     * keeps the same trailing space.
     */
    private var version :String = "Version "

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

        Cancel_txt = "Cancel"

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

        No_internet_connection_txt = "No internet connection !"

        // Same identifier text as the initial value above; the spelling must stay identical.
        notConnectedToInternet_txt = "notConnectedToInternet"

        otherError_txt = "otherError"

        Error_txt = "Error"

        Url_not_valid_txt = "Url not valid"

        Ok_txt = "Ok"

        No_data_available_txt = "No data available"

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

        Please_select_atleast_one_item_txt = "Please select atleast one item"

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

        Done_txt = "DONE"

        Choose_Branch_txt = "Choose Branch"

        Pax_Placeholder = "Pax"

        Submit_txt = "SUBMIT"

        Please_enter_Pax_txt = "Please enter Pax"

        // The same text is also held by Please_enter_Pax_more_than. The two are separate
        // properties, so editing one leaves the other as it is.
        Please_enter_Pax_more_than_txt = "Please enter Pax more than 0"

        Please_enter_URL_txt = "Please enter URL"

        Enter_valid_pincode = "Enter valid pincode"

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

        Delete_txt = "Delete"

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

        Date_col_txt = "Date :"

        Pax_col_txt = "Pax :"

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

        Yes_txt = "Yes"

        No_txt = "No"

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

        Invoice_No_col_txt = "Invoice No :"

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

        Close_txt = "Close"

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

        Total_txt = "Total"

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

        New_Order_txt = "New Order"

        View_Order_txt = "View Order"

        Delete_Order_txt = "Delete Order"

        Order_txt = "Order"

        Orders_col_txt = "Orders:"

        Occupled_col_txt = "Occupied:"

        Vacant_col_txt = "Vacant:"

        Table_txt = "Table"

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

        Rounding_upper_cas_txt = "ROUNDING"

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
        // Processed_by_txt, Processed_from_txt, Processed_txt, Cancel_txt and Refund_txt. Those
        // are all assigned earlier in this method, so these lines must stay after them, or they
        // pick up whatever the properties held before. With the English values, "Processed by"
        // becomes "Cancel by".
        cancel_by_txt = Processed_by_txt.replace(Processed_txt,Cancel_txt)

        // Same derivation with Refund_txt: "Processed from" becomes "Refund from". String.replace
        // swaps every occurrence. If Processed_txt does not appear inside Processed_from_txt, the
        // result is Processed_from_txt unchanged, so both texts must share that word.
        refunded_from_txt = Processed_from_txt.replace(Processed_txt,Refund_txt)

        // "Processed from" becomes "Cancel from". It depends on Cancel_txt keeping the value set
        // earlier in this method.
        cancel_from_txt = Processed_from_txt.replace(Processed_txt,Cancel_txt)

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

}
