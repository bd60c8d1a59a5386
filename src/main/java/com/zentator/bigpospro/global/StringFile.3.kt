package com.zentator.bigpospro.global

// User-facing text constants, from invoice refund labels through payment-in-process
// messages, along with the accessors for a few of them.
object StringFile {
    var invoice_refund_Dis_txt = "Refund invoice with @1 from @2"

    /**
     * This entry is public and mutable, unlike most entries here, so any code can reassign it at
     * run time.
     */
    var BRANCH_ID = ""
    /**
     * Keep the dash count equal to the number in the name: 64 here and 48 on the next line.
     */
    var print64line = "----------------------------------------------------------------"
    var print48line = "------------------------------------------------"
    /**
     * These are private, so only code inside this object can read or change them.
     */
    private var Cancel_txt = "Cancel"
    private var Refund_txt = "Refund"
    private var Processed_by_txt = "Processed by"
    private var Processed_from_txt = "Processed from"
    private var Processed_txt = "Processed"

    private var server_ip_error_msg = "Please enter Server IP"
    private var password_error_msg = "Please enter Password"
    private var username_error_msg = "Please enter Username"
    private var auto_execustion_time_error_msg = "Please enter Auto-Execution Time"
    private var unit_number_error_msg = "Please enter Unit Number"
    private var machine_Id_error_msg = "Please enter Machine Id"
    private var shop_name_error_msg = "Please enter Shop Name"
    private var machine_Id_error_length_msg = "Machine ID must be 7 digits"
    private var upload_txt = "Upload"
    private var file_upload_to_sever_txt = "File upload to sever"
    private var file_uploaded_successfully_txt = "file uploaded successfully"
    private var file_missing_txt = "file fail to upload"
    private var sever_connection_error_msg = "Sever not connected,please check Mall Settings"
    private var one_galleFaceMall = "One Galle Face Mall"

    /**
     * These labels end at ":" with no trailing space, so anything appended sits directly against
     * the colon.
     */
    private var lk_server_url_txt = "URL:"
    private var lk_merchant_id = "MERCHANT ID:"
    private var lk_secret_key = "SECRET CODE:"
    private var lk_app_code = "APP CODE:"
    private var lk_property_code = "PROPERTY CODE:"
    private var lk_pos_code = "POS CODE:"
    private var server_url_error_msg = "Please enter Server Url"
    private var merchaant_id_error_msg = "Please enter Merchant id"
    private var secret_id_error_msg = "Please enter Secret Code"
    private var app_code_error_msg = "Please enter App Code"
    private var property_code_error_msg = "Please enter property Code"
    private var pos_code_error_msg = "Please enter POS Code"

    private var FTP_Logs_txt = "FTP Logs"
    private var time_txt = "Time"
    private var status_txt = "Status"
    private var details_txt = "Details"
    private var fail_txt = "Fail"
    private var type_txt = "Type"
    private var file_name_txt = "File Name"
    private var auto_txt = "Auto"
    private var manually_txt = "Manually"
    private var title_txt = "Title"
    private var Search_Track_Stock_Placeholder_txt = "Search"
    private var Search_Track_Stock_txt = "Track Stock Inventory"
    private var Temperature_txt = "Temperature"
    private var Size_txt = "Size"
    private var SKU_txt = "SKU"
    private var Price_After_Tax_txt = "Price After Tax"
    private var Branches_txt = "Branches"
    private var No_search_in_stock = "Please enter product name/sku to track stock inventory"
    private var Failed_message_stock = "Please try again"
    private var No_product_stock = "No Product Found"

    private var share_db_txt = "Share DB"
    private var imin_weigth = "iMin Weight"
    private var allow_imin_weight = "Allow iMin Weight"

    private var remove_peel_txt = "Remove Peel"
    private var turn_zero_txt = "Turn Zero"
    private var zero_txt = "Zero"
    private var peel_txt = "Peel"

    private var change_txt = "Change"

    private var email_receipt_txt = "Email Receipt"
    private var printer_receipt_txt = "Print Receipt"
    private var total_paid_txt = "Total Paid"
    private var receipt_printed_txt = "Receipt printed"
    private var sst_no_txt = "SST No:"

    /**
     * This has the same text as machine_Id_error_length_msg, but the two are independent. A
     * wording change must be made in both to keep them alike.
     */
    private var machine_id_must_be_error_msg_txt = "Machine ID must be 7 digits"
    private var tag_number_Placeholder = "Tag Number"
    private var tag_number_txt = "Tag Number"
    private var tag_no_txt = "Tag No"
    private var Please_enter_tag_number_txt = "Please enter Tag Number"

    private var your_order_number_txt = "Your order number is"
    private var order_number_txt = "Order No"
    /**
     * This uses a single "@" marker, like the KDS ready texts and order_due_txt; it stays plain
     * text until something substitutes it.
     */
    private var order_by_txt = "Order by @"

    private var last_days_expenses = "Last 7 days expenses"
    private var last_days_average_expenses_value = "Last 7 days average expenses"
    private var last_days_transaction = "Last 7 days transaction"

    private var others_payment_txt = "Other Payments"
    private var force_close_txt = "Force Close"
    private var shift_close_force_err_msg_txt = "Unable to close shift when there is order.Do you want to force clear all orders or keep current order to next shift?"
    private var shif_keep_txt = "Keep"

    private var kitchen_display_system_title = "Kitchen Display System"
    private var no_kds_msg = "You have no kitchen display yet"
    /**
     * The escaped quotes put literal double quotes around the button name inside the message; the
     * customer display text below does the same.
     */
    private var no_kds_extra_msg = "To add a kitchen display, press the \"Add Kitchen Display\" button"
    private var add_kds_title = "Add Kitchen Display"
    private var scan_kds_title = "Scan Kitchen Display"
    private var choose_kds_type = "Choose KDS Type"
    private var kds_app_register_error_msg = "KDS app already registered."
    private var kds_app_delete_txt = "Are your sure you want to delete this kitchen display?"
    private var kds_tag_msg_txt = "Please select at least one KDS Type"
    private var kds_table_order_ready_txt = "Table @ order ready"
    private var kds_table_order_ready_for_pickup_txt = "Table @ Order Ready for Pickup/Take away"
    private var kds_queue_order_ready_txt = "Queue No. @ order ready"
    private var kds_queue_order_ready_for_pickup_txt = "Queue No. @ Order Ready for Pickup/Take away"
    private var kds_tag_order_ready_txt = "Tag No. @ order ready"
    private var kds_tag_order_ready_for_pickup_txt = "Tag No. @ Order Ready for Pickup/Take away"

    private var order_not_editable_txt = "you cannot modify order, because order is already ready or takeaway/pickup"

    private var staff_txt = "Staff"
    /**
     * This has the same text as force_update_txt but is held separately, so changing one leaves
     * the other as it is.
     */
    private var force_update_title_txt = "Update"
    /**
     * The "\n" splits this message into two lines wherever line breaks are honoured.
     */
    private var force_update_description_txt = "The Application is out of date!\nPlease Click Update to go on the Play Store"
    private var force_update_txt = "Update"
    private var force_update_skip_txt = "Skip"

    private var force_sync_txt = "It's seems like you have not synced your data. Please sync data now"
    private var tableXChangeTableY = "Table @ change to table &"
    /**
     * Here "$" is followed by ")", so Kotlin keeps it as a literal dollar sign. If a letter or "{"
     * ever follows it, the compiler reads it as a string template and the marker disappears from
     * the text. The "@", "$" and "&" markers are plain characters with no meaning to Kotlin.
     */
    private var tableXOrderChangeTableY = "Table @(order $) changed to table &"
    /**
     * The same literal "$" rule applies here. Unlike the two lines above, this text ends with a
     * space after "&", so anything appended to it or compared against it keeps that space.
     */
    private var tableXTagNoChangeTableY = "Table @ ($) changed to table & "

    private var customer_display_system_title = "Customer Display System"
    private var no_cds_msg = "You have no customer display yet"
    private var no_cds_extra_msg = "To add a customer display, press the \"Add Customer Display\" button"
    private var add_cds_title = "Add Customer Display"
    private var scan_cds_title = "Scan Customer Display"
    private var cds_app_delete_txt = "Are your sure you want to delete this customer display?"
    private var cds_app_register_error_msg = "CDS app already registered."
    private var preparing_txt = "Preparing"
    private var ready_txt = "Ready"
    private var enable_cds_notification_txt = "Enable CDS Notification"
    private var Recall_txt = "Recall"
    private var clear_recall_order_alert = "Are you sure you want to clear all orders?"
    private var backto_prep_recall_order_alert = "Are you sure you want to add to preparing this order?"
    private var time_for_auto_disappear = "Time for order auto disappear"
    private var Seconds_txt = "Seconds"
    private var Order_dis_app_text = "Order Disappear Time"
    private var Valid_second_error_msg = "Please enter valid seconds"
    private var second_screen_payment_msg = "Please scan QR code"

    private var self_ordering_kiosk_title = "Self Ordering Kiosk"
    private var add_self_ordering_kiosk_title = "Add Self Ordering Kiosk"
    private var deviceName = "device name"
    private var ipAddress = "IP address"
    private var device_title = "Please input device name and IP address"
    private var kiosk_app_delete_txt = "Are your sure you want to delete this KIOSK device?"
    private var kiosk_direct_send_to_kitchen_txt = "Direct send to kitchen"
    private var kiosk_payatcounter_txt = "Pay at counter"
    private var please_enter_ip_address_txt = "Please enter ip address"
    private var Please_input_valid_device_name_txt = "Please input valid device name"
    private var Please_input_valid_ip_address_txt = "Please input valid ip address"
    private var Kiosk_already_added_txt = "Kiosk already added"

    private var follow_master_printer_setting_txt = "Follow Master Printer Setting"

    private var rm_refund_alert_msg = "RM payment allow only full refund, Proceed to refund?"

    private var scanQRorBarCode_txt = "Please scan your QR code to proceed payment."

    private var open_time_txt = "Open Time"
    private var close_time_txt = "Close Time"

    private var all_branch = "All Branch"

    private var pay_in_sucess = "Pay In successfully"
    private var pay_out_sucess = "Pay Out successfully"
    private var terminal_access_validation = "You can not access this terminal"
    private var domain_name_require_validation = "Domain name required"
    private var terminal_access_trial_pack_validation = "You can not access more than one terminal in your trial pack"

    /**
     * Like BRANCH_ID and rooted_device_msg, these are public, so they can be read and reassigned
     * from outside the object.
     */
    var login_success_msg = "You are successfully logged in"
    var incorrect_username_or_password_msg = "Incorrect username or password"

    private var add_voucher_txt = "Add Voucher"

    private var loyalty_txt = "Loyalty"
    private var loyalty_qr_txt = "Loyalty QR"
    private var loyalty_qrcode_txt = "Loyalty QR Code"
    private var loyalty_voucher_amount_txt = "Voucher Amount"
    private var voucher_code_txt = "Voucher code"
    private var loyalty_history_txt = "Loyalty History"
    private var customer_not_found_txt = "Customer not found, need to sync customer first?"
    /**
     * This is one of three pieces, together with the two lines below. Only this piece ends with a
     * space; "then" and "points." have none. Joined directly, the three give "Please enter points
     * equal or less thenpoints.", so spaces must be added between them.
     */
    private var enter_point_equal_or_less = "Please enter points equal or less "
    private var then = "then"
    private var points = "points."
    private var receipt_sent_to_txt = "Receipt sent to"

    private var grand_total_cash_txt = "GRANDTOTAL FOR CASH"
    private var grand_total_non_cash_txt = "GRANDTOTAL FOR NON CASH"

    private var yellowColor = "Yellow"
    private var redColor = "Red"
    private var purpleColor = "Purple"
    private var greenColor = "Green"
    private var blueColor = "Blue"

    private var enterEmail = "Enter email"

    private var print_payment_qr_promptypay = "Print PromptPay QR in guest check"
    private var update_payment_status = "Update Payment Status"
    private var payment_complete_confirmation = "Are you sure payment completed?"
    private var payment_scan_qr_pay = "Scan QR for pay"

    /**
     * These four are built once, when the object is initialized, by String.replace on texts
     * declared above. Worked example: "Processed by".replace("Processed", "Refund") gives "Refund
     * by", and the next line gives "Cancel by". The result is stored, so a later assignment to
     * Processed_txt, Refund_txt or Cancel_txt leaves these unchanged. The source properties must
     * stay declared earlier in the object: Kotlin runs property initializers in text order and
     * rejects a forward reference here.
     */
    private var refunded_by_txt = Processed_by_txt.replace(Processed_txt, Refund_txt)
    /**
     * replace is case-sensitive and replaces every match. If Processed_txt were edited so it no
     * longer appears inside Processed_by_txt, the result would be the unchanged "Processed by"
     * text.
     */
    private var cancel_by_txt = Processed_by_txt.replace(Processed_txt, Cancel_txt)
    /**
     * This is the same derivation for the "from" form: "Processed from" becomes "Refund from", and
     * the next line gives "Cancel from".
     */
    private var refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt)
    private var cancel_from_txt = Processed_from_txt.replace(Processed_txt, Cancel_txt)

    private var incorrect_item_txt = "Incorrect item"
    private var incorrect_variants_txt = "Incorrect variants"
    private var incorrect_payment_type_txt = "Incorrect payment type"
    /**
     * This entry has a lower-case "quantity", while cancel_item_reason_incorrect_quantity below
     * says "Incorrect Quantity". The two lists are separate properties, so editing one or
     * comparing text across them does not involve the other.
     */
    private var incorrect_quantity_txt = "Incorrect quantity"
    private var other_txt = "Other"

    private var add_change_txt = "Add Change"
    private var routine_deposit_txt = "Routine Deposit"
    private var cash_withdrawal_txt = "Cash Withdrawal"
    private var buy_inventory_txt = "Buy Inventory"

    private var tillPaymentTerminalID = "Please input Till payment terminal id"
    private var tillWaitForCompletePaymentProcess = "Please wait for complete payment process"

    private var voucher_msg_code_2001 = "Customer or Voucher not found."
    private var voucher_msg_code_2002 = "Voucher claimed by customer."
    private var voucher_msg_code_2003 = "Voucher already used by customer."
    private var voucher_msg_code_2004 = "Voucher not claim by customer."

    private var voucher_txt = "Voucher"
    private var discount_voucher_txt = "Discount Voucher"
    private var item_redeem_voucher_txt = "Item Redeem Voucher"
    private var Please_enter_voucher_code_txt = "Please enter Voucher code"
    private var voucher_already_add_txt = "Voucher already added"
    private var remove_voucher_alert_msg_txt = "Are you sure you want to remove voucher ?"
    private var voucher_removed_txt = "Voucher removed"
    private var voucher_not_found_txt = "Voucher not found"
    private var voucher_already_used_by_customer_txt = "Voucher already used by customer"
    private var voucher_not_claim_by_customer_txt = "Voucher not claim by customer"
    private var discount_voucher_already_expire_txt = "Discount voucher alredy expired for redeem"
    private var voucher_already_expire_txt = "voucher alredy expired for redeem"
    private var scan_barcode_txt = "Scan Barcode"
    private var voucher_amount_txt = "VOUCHER AMOUNT"
    private var ogf_reward_amt_txt = "OGF REWARD AMOUNT"
    private var merchant_voucher_txt = "Merchant Voucher"
    private var custom_voucher_txt = "Customer Voucher"
    private var claim_txt = "Claim"


    /**
     * "@@" and "%%" are two-character markers. A String.replace of a single "@" would hit both
     * characters here; replacing "@" with "5" turns "@@" into "55".
     */
    private var discount_voucher_error_alert_title_txt = "Voucher amount @@ more than order amount %%"

    private var marge_table_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled."
    private var marge_order_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled. Do you still wish to proceed with merging the order?"

    private var customer_different_appointment_msg = "Unable to add appointment from different customer"
    private var appointment_different_msg = "Unable to add multiple appointment"
    private var surcharge_txt = "SURCHARGE"
    private var surcharge_txt_small = "Surcharge"
    private var none_txt = "None"
    private var Orders_Surcharge_not_Sync_txt = "Orders Surcharge Data not Sync.please try later"

    private var payment_cash = "Cash"
    private var payment_credit_card = "Credit Card"
    private var payment_debit_card = "Debit Card"
    private var payment_custom_e_wallet = "Custom E-Wallet"
    private var payment_credit_card_charge = "CREDIT CARD CHARGE"
    private var payment_mobile_e_wallet = "Mobile E-Wallet"
    private var ipay88_terminal_id_input_txt = "Please input ipay88 terminal IP address"

    /**
     * This group holds the same texts as the incorrect_*_txt group above, stored separately. Only
     * the quantity entry differs, by the case of its "Q".
     */
    private var cancel_item_reason_incorrect_item = "Incorrect item"
    private var cancel_item_reason_incorrect_variants = "Incorrect variants"
    private var cancel_item_reason_incorrect_payment_type = "Incorrect payment type"
    private var cancel_item_reason_incorrect_quantity = "Incorrect Quantity"
    private var cancel_item_reason_other = "Other"

    private var allow_storage_permission = "Please allow storage permission"
    private var allow_camera_permission = "Please allow camera permission for scan"

    /**
     * This ends with ": ", including the space, so a value can be appended directly.
     * delivery_Address_txt and rider_name_txt use the same form, while order_id_txt ends at ":"
     * with no space.
     */
    private var address_txt = "Address : "
    private var taxId = "Tax ID"
    private var branchCode = "Branch Code"
    private var taxInvoice = "Tax invoice"
    private var Please_enter_tax_id = "Please enter tax id"
    private var terminal_notification_list = "Terminals"

    /**
     * This is one string literal, split over two lines only for layout.
     */
    var rooted_device_msg =
        "This device was rooted, for security purpose, BIG POS will not proceed and exit app!"

    private var reservation_txt = "Reservation"
    private var reservation_setting_txt = "Reservation Setting"
    private var pre_table_lock_txt = "Reservation Table Lock"
    private var table_availability_txt = "Table Availability"
    private var reservation_id_txt = "Reservation ID"
    private var no_of_pax_txt = "No of Pax"
    private var fb_reservation_tb_setting_txt = "F&B Reservation(Table Booking)"
    private var reservation_details_txt = "Reservation Details"
    private var tb_Marge_mutiple_Reservation_error_txt =
        "Unable to merge table bcz both table have different F&B Reservation"
    private var payment_terminal_txt = "Payment Terminal"
    private var credit_debit_card_default_txt = "Default Credit/Debit Card Payment Method (offline mode)"
    private var portNumber = "Port Number"
    private var terminalIp = "Terminal IP"
    private var OGFRewardTitle = "Please input port number and terminal id"

    private var ogfRewardTerminalTxt = "OGF Reward Terminal"

    private var item_promotion_txt = "Item Promotion"
    private var promotion_txt = "Promotion"
    private var product_fullbill_promotion_txt = "Product/Full Bill Promotion"
    private var product_fullbill_discount_txt = "Product/Full Bill Discount"

    private var show_proceed_button_txt = "Show proceed button"
    private var show_TA_button_txt = "Show take away button"
    private var show_DineIn_button_txt = "Show dine in button"

    private var delivery_pickup_orderlist_title = "Delivery | Pickup - Order List"
    private var active_order_delivery = "Active Order"
    private var refund_order_delivery = "Refund"
    private var upcoming_order = "Upcoming Order"
    private var delivery_URL = "Delivery URL"
    private var delivery_txt = "Delivery"
    private var pickup_txt = "Pick Up"
    private var delivery_due_time = "Delivery Due Time(Minutes)"
    private var minutes_txt = "Minutes"
    private var Valid_minutes_error_msg = "Please enter valid minutes"
    private var order_due_txt = "Due @"
    private var order_filter_txt = "Filter By"
    private var order_filter_apply_txt = "Apply"
    private var delivery_charge_uppr_txt = "DELIVERY FEES"
    private var select_rider_error_txt = "Select any rider"
    private var delivery_setting_txt = "Delivery Setting"

    private var delivery_complete_order_txt = "Are you sure you want to complete this order?"
    private var total_delivery_summary_txt = "Total Delivery Summary"
    private var cod_delivery_summary_txt = "COD Delivery Summary"
    private var complete_uppr_txt = "COMPLETE"
    private var View_uppr_txt = "VIEW"
    private var order_id_txt = "Order ID :"
    private var order_deliver_by_txt = "Order/Delivery by @"

    private var shift_not_allow_close_txt = "Unable to close until delivery/pickup completed"

    private var dilivery_order_display_size = "Display Size"
    private var dilivery_accept_order_msg_txt = "Order Accept and items send to kitchen successfully!"

    private var delivery_fees_txt = "Delivery Fees"
    private var delivery_Address_txt = "Delivery Address : "
    private var kds_delivery_order_ready_txt = "Order No. @ order ready"
    private var kds_delivery_order_ready_for_pickup_txt = "Order No. @ Order Ready for Pickup/Take away"


    private var payment_status_paid_txt = "Payment status : Paid"
    private var payment_status_cod_txt = "Payment status : COD"
    private var rider_name_txt = "Rider name : "

    private var unsupported_refund_error = "Unsupported method payment refund"
    private var transaction_refund_exceed_error = "Refund amount transaction exceed then sales amount of the day"
    private var system_refund_limit_error =  "The system refund time limit exceeded. Please contact Revenue Monster to process the refund manually"


    private var Choose_Terminal_Setting_txt = "Choose Terminal"
    private var export_db = "Export DB"
    private var migrate_txt = "Migrate"

    private var IotNewBooking = "New Booking"
    private var IotBookings = "Bookings"
    private var IotShop = "Shop"
    private var IOTManage = "Manage"
    private var IOTSports = "Sport"
    private var selectSportTxt = "Select Sport"
    private var IOTDate = "Date"
    private var IOTTime = "Time"
    private var selectTimeTxt = "Select Time"
    private var IOTDuration = "Duration"
    private var selectDurationTxt = "Select Duration"
    private var IOTAvailableCourt = "Available Court"
    private var IOTCourtAvailablity = "Court Availability"
    private var IOTBookingList = "Booking List"
    private var IOTStatus = "IoT Status"
    private var selectBySportTxt = "Select By Sport"
    private var IOT_no_device_available_txt = "No devices available"
    private var IOTMoreSetting = "More Setting"
    private var allIOT = "All IoT"
    private var IOTScheduling = "Scheduling"
    private var  total_booking_summary_txt = "Total Booking Summary"

    private var IOTSelectSportError = "Please select a sport"
    private var IOTSelectDurationError = "Please select a duration"
    private var IOTSelectTimeError = "Please select a time"
    private var IOTAddCustomerError = "Please add or sign up customer to proceed the booking"
    private var IOTNoCourtAvailableError = "No court available"

    private var label_Printer_tag_number_txt = "Tag"
    private var UPDATE_ITEMS_LABEL_txt = "UPDATE"

    private var label_print_self_pick_up_title = "Self Pickup"
    private var label_print_delivery_in_title = "Delivery"

    private var reject_order_txt = "Reject Order"
    private var reject_order_msg = "This action cannot be undone. Do you want to proceed to reject this order?"
    private var remark_refund_via = "Remark Refund via"
    private var refund_via_upper_txt = "REFUND VIA"
    private var out_of_delivery_area_txt = "Out of Delivery Area"
    private var no_rider_txt = "No Rider"
    private var out_of_stock_txt = "Out of Stock"
    private var rider_unavailable_txt = "Rider unavailable"

    private var no_internet_connection_redeeem_point_txt = "No internet connection, unable to redeem points"
    private var no_internet_connection_add_point_txt = "No internet connection, unable to add points"
    private var retry_txt = "Retry"
    private var payment_in_process_txt = "Please wait payment in process... Once payment completed retry again"
    private var payment_in_process_timeout_txt = "Timeout: Unable to reach the payment gateway. Please check your internet connection."
}
