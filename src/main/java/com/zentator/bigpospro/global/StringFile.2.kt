package com.zentator.bigpospro.global

// Private UI and message string constants.
object StringFile {

        /**
         * Every entry is a private var, so only code inside this object can read or reassign it.
         * Being an object, it holds one copy of each value for the whole process, so a
         * reassignment is seen by every later read.
         */
        private var OrderHistory = "Order History"
        private var Tages_txt = "Tages"
        private var Customer_Details_txt = "Customer Details"
        private var Invoice_No_dot_txt = "Invoice No."
        private var Total_Sales_txt = "Total Sales"
        private var Average_Sale_Value_txt = "Average Sale Value"
        private var Total_Transactions_txt = "Total Transactions"
        private var Last_Purchased_Date_txt = "Last Purchased Date"
        private var Joined_Date_txt = "Joined Date"
        private var days_txt = "days"
        private var As_A_Customer_txt = "As A Customer"

        private var No_Tag_txt = "No Tag"
        /**
         * The \n is a real line break, so the label always takes two lines wherever it is shown
         * as-is.
         */
        private var Yes_we_re_Open_txt = "Yes,we're\nOpen"
        private var OPENED_AT_txt = "OPENED AT"
        private var Please_close_table_txt = "Please close table"

        private var Close_txt = "Close"
        private var Open_txt = "Open"
        private var Open_at_txt = "Open at"
        private var by_txt = "by"

        private var User_Name_txt = "User Name"
        private var Branch_Name_txt = "Branch Name"
        /**
         * The text ends in "#" with no space, so a number appended directly reads "Shift #3".
         */
        private var Shift_has_txt = "Shift #"
        private var Terminal_Name_txt = "Terminal Name"
        /**
         * The trailing space is part of the value. Appending a value straight after it gives
         * "Start Date " + "X" = "Start Date X" with no extra separator. End_Date_txt on the next
         * line follows the same rule.
         */
        private var Start_Date_txt = "Start Date "
        private var End_Date_txt = "End Date "
        private var Summary_txt = "Summary"
        private var Cash_Drawer_Summary_txt = "Cash Drawer Summary"
        private var Payments_Summary_txt = "Payments Summary"
        private var Total_Net_Sales_txt = "Total Net Sales"
        private var Transactions_txt = "Transactions"
        private var Average_Order_Value_txt = "Average Order Value"
        private var Gross_Sales_txt = "Gross Sales"
        private var Refunds_txt = "Refunds"
        private var Discount_txt = "Discount"
        private var Net_Sales_txt = "Net Sales"
        private var Rounding_txt = "Rounding"
        private var Tax_Service_Charge_txt = "Tax/Service Charge"
        private var Total_Tendere_txt = "Total Tendered"
        private var Cash_Sales_txt = "Cash Sales"
        private var Cash_Deposit_txt = "Cash Deposit"
        private var Cash_Refunds_txt = "Cash Refunds"
        private var Cash_Rounding_txt = "Cash Rounding"
        private var Pay_In_Out_txt = "Pay In/Out"
        private var Expected_Drawer_txt = "Expected Drawer"
        private var Cash_txt = "Cash"
        private var Credit_Card_txt = "Credit Card"
        private var Debit_Card_txt = "Debit Card"
        private var Total_txt = "Total"
        private var Pay_In_txt = "Pay In"
        private var Pay_Out_txt = "Pay Out"
        private var Open_Cash_Drawer_txt = "Open Cash Drawer"
        private var Print_Shift_Report_txt = "Print Shift Report"
        private var Print_Daily_Shift_Report_txt = "Print Daily Shift Report"
        private var Please_select_reason_txt = "Please select reason"
        private var Please_enter_amount_txt = "Please enter amount"
        private var In_txt = "In"
        private var Out_txt = "Out"
        private var successfully_txt = "successfully"
        private var Reason_txt = "Reason"
        /**
         * These two labels end in a colon with no space, unlike Pay_In_txt and Pay_Out_txt above.
         * That makes them distinct values, not interchangeable with those.
         */
        private var Pay_In_col_txt = "Pay In:"
        private var Pay_Out_col_txt = "Pay Out:"

        private var subscription_expired_title_txt = "Your Subscription has Expired"
        private var subscription_expired_dis_txt = "Your Subscription has expired,please contact admin to re-activate your Subscription."
        private var subscription_expired_msg_txt = "Your subscription has expired,Please renew it"
        private var Check_For_Activation_txt = "Check For Activation"
        private var General_txt = "General"
        private var Printer_txt = "Printer"
        private var print_extra_margin_txt = "Print Extra Margin"
        private var split_payment_txt = "Split Payment"
        private var auto_send_order_payment_txt = "Auto send order after pay"

        private var enable_tag_no_txt = "Enable Tag Number"
        private var info_txt = "Info"
        private var subscription_expiry_date_txt = "Subscription Expiry Date"
        private var app_version_txt = "App Version"
        private var version_txt = "Version"
        private var Search_Printer_txt = "Search Printer"
        private var Print_Test_Receipt_txt = "Print Test Receipt"
        private var Auto_Sync_After_Open_Shift_txt = "Auto Sync After Open Shift"
        private var Auto_Sync_After_Close_Shift_txt = "Auto Sync After Close Shift"
        private var Always_Print_Receipt_txt = "Always Print Receipt"
        private var Printer_Delete_msg_txt = "Are you sure you want to delete this printer?"
        private var Numbers_of_Copies_of_Receipt_txt = "Numbers of Copies of Receipt"
        private var print_variant_by_row_txt = "Print variant by Row in Order Sheet/Summary"

        private var Update_Printer_txt = "Update Printer"
        private var Star_Printer_txt = "Star Printer"
        private var Other_Printer_txt = "Other Printer"
        private var Label_Printer_txt = "Label Printer"
        private var Epson_Printer_txt = "Epson Printer"
        private var Lan_Printer_txt = "Lan Printer"
        private var Lan_Bluetooth_Printer_txt = "Bluetooth Printer"
        private var BLE_Printer_txt = "BLE Printer"
        private var one_printer_msg_txt = "Please select at least one printer"
        private var Scan_txt = "Scan"
        private var Scan_Printer_txt = "Scan Printer"
        private var Choose_Printer_Type_txt = "Choose Printer Type"
        private var What_is_your_printer_txt = "What is your printer?"
        private var Please_enter_the_port_name_txt = "Please enter the port name."
        private var Fill_in_the_port_name_txt = "Fill in the port name."
        private var Please_enter_the_port_settings_txt = "Please enter the port settings."

        private var Update_Pax_txt = "Update Pax"

        private var New_Order_txt = "New Order"
        private var View_Order_txt = "View Order"
        private var Delete_Order_txt = "Delete Order"
        private var Order_txt = "Order"
        private var Orders_col_txt = "Orders:"
        private var Occupled_col_txt = "Occupied:"
        /**
         * Unlike "Orders:" and "Occupied:" just above, this value ends in a space after the colon.
         * The three labels line up differently if each is concatenated directly with a count.
         */
        private var Vacant_col_txt = "Vacant: "
        private var Table_txt = "Table"
        private var Please_select_table_for_merge_txt = "Please select table for merge"
        private var Change_Language_txt = "Change Language"
        private var Order_Summary_txt = "Order Summary"
        private var Change_Theme_txt = "Change Theme"

        private var subscription_pending_title_txt = "Your Subscription is pending"
        private var subscription_pending_dis_txt = "Your Subscription is pending. Please contact admin to activate your Subscription."
        private var subscription_pending_msg_txt = "Your subscription is pending,Please subscribe"
        private var This_is_Local_Server_txt = "This is Local Server"
        private var all_fields_mandatory_txt = "all fields mandatory"
        private var query_type_wrong_txt = "query type wrong"
        private var Join_Local_Server_txt = "Join Local Server"
        private var show_product_imagesub_device_txt = "Show Product Image (Sub-Device)"

        private var show_product_imagemaster_device_txt = "Show Product Image (Master-Device)"
        private var show_price_product_txt = "Show Price in Product"
        private var show_product_image_txt = "Show Product Image"
        private var QR_Code_txt = "QR Code"
        private var Scan_QR_Code_txt = "Scan QR Code"
        private var try_ip_conncetion_txt = "Try to Connect"
        private var ip_address_txt = "IP Address"
        private var Type_IP_address_txt = "Type IP Address"
        private var severe_not_found_error = "Please try again,severe not found"
        private var severe_Connected_error = "server connected successfully"
        private var Change_Table_txt = "Change Table"
        private var shift_close_LocalSer_err_msg_txt = "Please close your shift and Sync data"
        private var Please_sync_your_data_txt = "Please sync your data"
        private var Sync_Now_txt = "Sync Now"

        private var Out_of_Stock_txt = "Out of Stock"
        private var Product_Name_txt = "Product Name"
        private var Available_Stock_txt = "Available Stock"
        private var Cart_Qty_txt = "Cart Qty"
        private var Please_disconnect_server_txt = "Please disconnect server"
        private var show_qrcode_in_receipt_txt = "Show QR code in receipt"
        private var Table_Locked_or_Unlock = "Table Locked or Unlock"
        private var show_Logo_in_receipt_txt = "Show Logo in receipt"
        private var table_unlock_txt = "Order Unlock"
        private var table_unloked_alert_msg_txt = "Are you sure you want unlock this order?"
        private var table_unloked_by_mother_ipad_msg_txt = "Order Unlocked by mother ipad"
        private var unlock_txt = "Unlock"
        private var table_not_found_txt = "this order not found,please try again"
        private var order_already_locked_txt = "order already locked by @1"
        private var you_dont_have_msg_transactions_txt = "you don't have right permission to view transactions"
        private var you_dont_have_msg_discount_txt = "you don't have right permission to give item discount"
        private var you_dont_have_msg_cancel_order_txt = "you don't have right permission to cancel order"
        private var you_dont_have_msg_refund_order_txt = "you don't have right permission to refund order"
        private var you_dont_have_msg_delete_cart_detail_txt = "you don't have right permission to delete cart detail"
        private var you_dont_have_msg_full_order_discount_txt = "you don't have right permission to give full order discount"
        private var you_dont_have_msg_delete_item_txt = "you don't have right permission to delete item"
        private var you_dont_have_msg_reprint_txt = "you don't have right permission to reprint"
        private var you_dont_have_msg_view_shift_txt = "you don't have right permission to view shift report"
        private var Customer_added_successfully_txt = "Customer added successfully"
        private var Items_sent_to_kitchen_successfully_txt = "Items sent to kitchen successfully"
        private var order_not_found = "Your order was revise by other terminal"
        private var variant_out_stock = "Variant Out Stock"
        private var product_out_stock = "Product Out Stock"

        private var Attendance_txt = "Attendance System"
        private var report_text = "Reports"
        private var attende_list = "Attendance Details"
        private var attende_go = "GO"
        private var attende_add_attendance = "Add Attendance"
        /**
         * The four attendance labels from here through attende_out_title repeat values found
         * elsewhere, such as "In", "Out" and "User Name". Each is its own variable, so a wording
         * change must be applied to every copy.
         */
        private var attende_time_title = "Time"
        private var attende_in_header_title = "In/Out"
        private var attende_in_title = "In"
        private var attende_out_title = "Out"
        private var attende_user_title = "User Name"
        private var attende_total_hours = "Total Hours"
        private var attende_to_date = "To Date"
        private var attende_from_date = "From Date"
        private var attende_user_name = "User Name"
        private var attende_add_title = "Enter Pin"
        private var attende_already_check_in = "You already IN"
        private var attende_already_check_out = "You already OUT"
        private var Unmerge_Table_txt = "Unmerge Table"
        private var Merge_Order_txt = "Merge Order"
        private var table_merge_succes_txt = "table merge successful!"
        private var table_change_successful_txt = "table change successful!"
        private var membership_start_date_txt = "Membership Start Date"
        private var is_member_txt = "Is Member"

        private var please_select_membership_start_date_txt = "Please select membership start date"
        private var loyalty_points_txt = "Loyalty Points"
        private var loyalty_history_not_Sync_txt = "Loyalty History not Sync.please try later"
        private var redeem_txt = "Redeem"
        private var Please_enter_redeem_point_txt = "Please enter Redeem Point"
        /**
         * The "more than 0" in this message states the lower bound for redeem points. It is only
         * text and does not enforce that bound itself.
         */
        private var Please_enter_redeem_point_more_than_txt = "Please enter  Redeem Point more than 0"
        /**
         * The value ends with ": " (colon and space), so an appended figure reads "Total Points
         * available: 120".
         */
        private var total_points_avaible_txt = "Total Points available: "
        private var loyalty_points_upper_txt = "LOYALTY POINTS"
        private var loyalty_history = "Loyalty History"
        private var purchase_txt = "Purchase"
        private var return_txt = "Return"
        private var cancel_redeem_txt = "Cancel Redeem"
        private var return_redeem_txt = "Return Redeem"
        private var point_txt = "Points"
        private var actions_txt = "Actions"
        private var total_gain = "Total Gain"
        private var total_used = "Total Used"
        private var total_avaiable = "Total Available"
        private var amount_redeemed_upper_txt = "AMOUNT REDEEMED"
        private var amount_redeemed_txt = "Amount Redeemed"
        private var no_customer_selected_txt = "No customer selected"
        private var customer_is_not_a_member_txt = "Customer is not a member"
        private var customer_not_have_points_txt = "Customer do not have sufficient point for redemption"
        private var product_points = "PRODUCT POINTS"
        private var customer_product_limit_error_txt = "Product out of limit for Customer"
        private var Product_Discount_txt = "Product Discount"
        private var customer_product_var_limit_error_txt = "Product Variant out of limit for Customer"
        private var product_points_txt = "Product Points"
        private var return_product_points_txt = "Return Product Points"
        private var migration_txt = "Migration"
        private var please_wait_txt = "Please wait..."
        private var migration_failed_txt = "Migration Failed"
        private var migration_successFul = "Migration successful"
        private var app_version_not_match_txt = "You app version and mother ipad app version do not match."
        private var app_ver_and_mother_ipad_app_ver = "You app version @1 and mother ipad version @2"

        private var Pair_txt = "Pair"
        private var pairing_code_txt = "Pairing Code"
        private var Please_enter_pairing_code_txt = "Please enter Pairing Code"
        private var processing_txt = "Transaction Pending"
        private var payment_successful_txt = "Transaction Succesful!"
        private var payment_failed_txt = "Transaction Failed"
        private var payment_failed_interface_txt = "Transaction Failed-Interface"
        private var payment_cancel_txt = "Transaction Cancelled"
        private var payment_delayed_txt = "Transaction Delayed"
        private var payment_Declined_txt = "Transaction Declined"

        private var alipay_txt = "Alipay"
        private var wechat_txt = "Wechat"
        private var open_new_order_error_msg = "Please sent current orders to kitchen before proceed to new order"
        private var pair_smartpay_terminal_txt = "Pair Smartpay Terminal"
        private var pair_now_txt = "Pair Now"
        private var OK_txt = "OK"
        private var payment_qrcode = "User Scan"
        private var scan_qrcode = "Merchant scan"
        private var please_pair_smartpay_device = "please pair with smartpay device. after you can make tranction"
        private var failed_txt = "Failed"
        private var check_status_txt = "Check Status"
        private var transaction_pending_msg = "Transaction is still pending"
        /**
         * The count of 7 is fixed inside the text. Any change to the allowed number of checks has
         * to be made here as well, or the note and the behaviour disagree.
         */
        private var note_pay88_tra_par_day_limit_txt = "Note : You can check status 7 time per day."

        private var ipay_paymenttype_not_available_txt = "Ipay payment type not available"
        private var rm_paymenttype_not_available_txt = "Revenue Monster payment type not available"
        private var fomo_paymenttype_not_available_txt = "FomoPay payment type not available"
        private var gb_paymenttype_not_available_txt = "GBPay payment type not available"
        private var ipay88_refund_msg = "you need to refund amount from ipay88 admin panel"
        private var smartpay_refund_error_msg = "When you order place with Smartpay.Then you can refund with Smartpay"
        private var ipay88_refund_error_msg = "When you order place with ipay88.Then you can refund with ipay88"
        private var guest_check_txt = "GUEST CHECK"

        private var restart_app_msg = "You'll need to restart app after changing the language"
        private var user_txt = "User"
        private var merchant_txt = "Merchant"
        private var scan_type_txt = "Scan Type"
        private var which_type_you_want_to_scan_txt = "Which type you want to scan"
        /**
         * Both variables here hold the identical question. Changing only one lets two screens word
         * it differently.
         */
        private var which_layout_type_prefre_txt = "Which layout do you prefer?"
        private var which_layout_do_you_prefer = "Which layout do you prefer?"

        private var you_dont_have_msg_open_shift_txt = "you don't have right permission to open shift"
        private var you_dont_have_msg_close_shift_txt = "you don't have right permission to close shift"
        /**
         * In Kotlin source "\\" is one backslash, so the text shown reads his\her with a single
         * backslash.
         */
        private var pin_detail_txt = "Please ask a manager to key in his\\her PIN for approval"

        private var powerby_txt = "Powered by Sample Retail"
        private var guest_check_normal_txt = "Guest Check"
        private var opening_points_txt = "Opening Points"
        private var closing_points_txt = "Closing Points"
        private var redeem_points_txt = "Redeem Points"
        private var deduct_points_txt = "Deduct Points"
        private var eran_points_txt = "Earn Points"
        /**
         * The length of 6 is written into the message. A validation rule with a different length
         * would contradict this text.
         */
        private var password_validation_msg = "Password must be 6 characters"

        private var drawer_expert_and_actual_txt = "Drawer Expected/Actual"
        private var over_short_txt = "Over/Short"
        private var you_dont_have_msg_branch = "you don't have right permission to access this branch"
        private var auto_sync = "Auto Sync"
        private var guest_check_is_printed_msg = "Guest check is printed"
        private var please_try_after_some_time = "Data are syncing, please try again after sync completed."
        private var data_already_synced = "Data already synced"

        private var app_version_no_match_txt = "You app version @1 and mother ipad version @2"
        private var express_checkout_txt = "Express Checkout"
        private var CLOSED_AT_txt = "CLOSED AT"
        private var add_to_cart_txt = "Add To Cart"
        private var exit_txt = "Exit"
        private var name_col_txt = "Name:"
        private var cost_col_txt = "Cost:"
        private var selling_price_txt = "Selling Price:"
        private var qty_col_txt = "Qty:"
        private var remark_txt = "Remark:"
        private var layout_txt = "Layout"
        private var slayout_txt = "S Layout"
        private var blayout_txt = "B Layout"
        private var search_txt = "Search"
        private var category_txt = "Category"
        /**
         * These three values are all upper case in the string itself. Any casing shown on screen
         * comes from here, not from styling applied later.
         */
        private var Enter_upper_cas_txt = "ENTER"
        private var Delete_uppper_cas_txt = "DELETE"
        private var Rounding_upper_cas_txt = "ROUNDING"
        private var shift_close_table_err_msg_txt = "Currently shift was closed,please open shift after you can select table"
        private var shift_close_err_msg_txt = "Shift was closed. Open shift to continue"


        /**
         * The embedded \n splits these three labels onto two lines each. Removing it puts each
         * label on one line.
         */
        private var active_order = "Active\nOrder"
        private var incomplete_order = "Incomplete\nOrder"
        private var complete_order = "Complete\nOrder"
        private var Close_Order_txt = "Close Order"
        private var service_charge_enable_msg_txt = "Are you sure you want to enable service charge?"
        private var service_charge_disable_msg_txt = "Are you sure you want to disable service charge?"
        private var close_shift_msg = "Please clear all the order before proceed to close shift"

        private var sign_in = "SIGN IN"
        private var sign_out = "SIGN OUT"
        private var marg_tb_alert_msg_txt = "Do you wish to merge both of the table into single order?"

        private var item_not_found_txt = "Item not found"
        private var auto_close_table_After_order_sent = "Auto close table after order sent"
        private var promotion_discount_txt = "PROMOTION DISCOUNT"
        private var ipay88_terminal_txt = "Ipay88 Terminal"
        private var rm_terminal_txt = "RM Terminal"
        private var rm_terminal_id_input_txt = "Please input RM terminal id"
        private var till_terminal_txt = "Till Payment Terminal"
        private var backendCCCharge  = "Default Credit Card Charge (Surcharge)"
        /**
         * card_txt and e_wallet_txt are mixed case, while card_payment_txt is upper case. They are
         * separate values, not case variants worked out from each other.
         */
        private var card_txt = "Card"
        private var e_wallet_txt = "E-wallet"
        private var card_payment_txt = "CARD PAYMENT"
        private var direct_add_cart_txt = "Direct Add Cart"
        /**
         * The zero in the message is text only. The matching comparison has to keep the same bound
         * for the message to describe it correctly.
         */
        private var total_refund_cannot_be_less_txt = "Total refund cannot be less than 0."
        private var promotion_discount_rep_txt = "Promotion Discount"
        private var domain_error_msg = "You Domain name may be wrong"
        private var qr_menu_txt = "QR Menu"
        private var qr_code_type_txt = "QR Code Type"
        private var fixed_txt = "fixed"
        private var dynamic_txt = "dynamic"

        private var generate_qr_menu_txt = "Generate QR Menu"
        /**
         * view_qr_code_txt and view_qrcode_txt (below) hold the same "View QRCode" text, and
         * neither update reaches the other.
         */
        private var view_qr_code_txt = "View QRCode"
        private var product_sold_out_not_Sync_txt = "ProductSoldOut Data not Sync.please try later"
        private var get_qr_menu_data_txt = "Get QRMenu Data"
        private var view_qrcode_txt = "View QRCode"

        private var take_away_charge_txt = "Take Away Charge"
        /**
         * TAKE AWAY and DINE-IN are upper case, while take_away_charge_txt above is mixed case.
         * Each variable is read as stored.
         */
        private var take_away_txt = "TAKE AWAY"
        private var dine_in_txt = "DINE-IN"
        private var take_away_charge_enable_msg_txt = "Are you sure you want to enable take away charge?"
        private var take_away_charge_disable_msg_txt = "Are you sure you want to disable take away charge?"

        private var auto_execution_time_txt = "Auto-Execution Time"
        /**
         * The unit (minutes) is stated only in the label. Whatever reads the interval is not tied
         * to this text, so both must agree on the unit.
         */
        private var auto_execution_time_interval_txt = "Auto-Execution Time Interval(Minutes):"

        private var unit_number_txt = "Unit Number"
        private var machine_Id = "Machine Id"
        private var shop_name = "Shop Name"


        /**
         * The value here is "Pos Integration", not the name its identifier suggests. Go by the
         * value when choosing which variable a screen reads.
         */
        private var century_sq_mall_txt = "Pos Integration"
        /**
         * This value and gurney_pos_txt further down hold the same text in two variables, so a
         * rename has to touch both.
         */
        private var gurney_pos_integration_txt = "Gurney Mall"
        private var mesra_pos_txt = "Mesra/Wangsa Walk Mall"
        private var kuantan_city_mall_txt = "Kuantan City Mall"
        private var mall_integration_setting_txt = "Mall Integration Setting"
        private var erp_integration_setting_txt = "ERP Integration Setting"

        private var server_ip_txt = "Server IP:"
        private var gurney_pos_txt = "Gurney Mall"
        private var Frasers_pos_txt = "Frasers Mall"
        /**
         * One entry names several venues joined by "/", so a single selection covers all of them.
         * Splitting the text changes what that one option appears to stand for.
         */
        private var compass_one_pos_txt = "Compass One Mall/Northpoint City Mall/Hougang Mall/White Sands Mall"
        private var yew_tee_point_pos_txt = "Yew Tee Point Mall"
        private var jurong_point_txt = "Jurong Point Mall"
        private var tsm_pos_txt = "TSM Mall"
        private var waterway_point_txt = "Waterway Point Mall"
        /**
         * As with compass_one_pos_txt, the "/" joins two venue names into one option.
         */
        private var ION_Orchard_Mal_txt = "ION Orchard Mall/Bugis Junction Mall"
        private var Hougang_rivercourt_mall_txt = "Hougang Rivercourt Mall"
        private var china_town_point_mall_txt = "Chinatown Point Mall"
        private var paya_lebar_mall_txt = "Paya Lebar Mall"
        private var GST_registered_txt = "GST registered"
        private var SST_registered_txt = "SST registered"
        private var sally_pos_txt = "Navision"
        /**
         * The labels in this group end in a colon, while the matching error messages below do not.
         * Keep that split when adding a field so labels and prompts stay consistent.
         */
        private var tenant_number_txt = "Tenant Number:"
        private var tenant_code_txt = "Tenant Code:"
        private var com_txt = "COM:"
        private var mall_name_txt = "Mall Name:"
        private var ERP_name_txt = "ERP Name:"
        private var tenant_number_error_msg = "Please enter Tenant Number"
        private var tenant_code_error_msg = "Please enter Tenant Code"
        private var pos_integration_txt = "Mall Integration"
        private var erp_integration_txt = "ERP Integration"
        private var mall_code_txt = "Mall Code:"
        private var till_no_txt = "Till No:"
        private var till_no_error_msg = "Please enter Till No"
        private var mall_code_error_msg = "Please enter Mall Code"



    }
