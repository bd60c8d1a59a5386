package com.zentator.bigpospro.global

///string in the file are default is english, indonesiaLan() switches them to indonesian

class StringFile {
    /**
     * Every key lives in the companion object, so there is one copy per process, read as
     * StringFile.key. Any write, from indonesiaLan or elsewhere, changes the text for every screen
     * that reads the key afterwards. The properties are plain vars with no volatile or
     * synchronized access. A switch made on one thread is only guaranteed to be seen on another if
     * something else orders the two threads.
     */
    companion object {
    /**
     * The first ten keys get English text at declaration, so they can be read before any language
     * method runs. indonesiaLan reassigns all of them. login_title_txt and login_Dis_txt get the
     * same English words back, so those two read the same in both languages.
     */
    var login_title_txt:String = "Login"
    var login_Dis_txt:String = "Logged in"
    var clear_title_txt:String = "Clear"
    var clear_Dis_txt:String = "Clear all data"
    var check_in_title_txt:String = "Check in"
    var check_in_Dis_txt:String = "Check in"
    var check_out_title_txt:String = "Check out"
    var check_out_Dis_txt:String = "Check out"
    var branch_title_txt:String = "Branch"
    var branch_Dis_txt:String = "Branch selected"

    /**
     * From here on, most keys are lateinit and have no value until something assigns them. Reading
     * one first throws UninitializedPropertyAccessException rather than returning an empty string.
     * From inside this class, ::key.isInitialized tells whether a key has been set. Only the keys
     * declared with "= ..." have text before a language method runs.
     */
    lateinit var shift_open_title_txt:String
    lateinit var shift_open_Dis_txt:String
    lateinit var shift_close_title_txt:String
    lateinit var shift_close_Dis_txt:String
    lateinit var product_title_txt:String
    lateinit var product_add_Dis_txt:String
    lateinit var product_update_Dis_txt:String
    lateinit var product_delete_Dis_txt:String

    lateinit var product_add_with_variant_Dis_txt:String
    lateinit var product_update_with_variant_Dis_txt:String
    lateinit var product_update_disc_qty_Dis_txt:String
    lateinit var product_update_full_order_discount_Dis_txt:String
    lateinit var order_send_to_kitchen_title_txt:String
    lateinit var order_send_to_kitchen_Dis_txt:String
    lateinit var customer_title_txt:String
    lateinit var customer_create_Dis_txt:String
    lateinit var customer_update_Dis_txt:String
    lateinit var customer_add_Dis_txt:String
    lateinit var customer_remove_Dis_txt:String
    lateinit var cart_clear_title_txt:String
    lateinit var cart_clear_Dis_txt:String
    lateinit var save_order_title_txt:String
    lateinit var save_order_Dis_txt:String
    lateinit var open_order_title_txt:String
    lateinit var open_order_Dis_txt:String
    lateinit var split_order_title_txt:String
    lateinit var split_order_Dis_txt:String
    lateinit var invoice_title_txt:String
    lateinit var invoice_create_Dis_txt:String
    lateinit var invoice_cancel_Dis_txt:String
    var invoice_refund_Dis_txt:String = "Refund invoice with @1 from @2"
    lateinit var refund_title_txt:String
    lateinit var refund_update_Dis_txt:String
    lateinit var refund_delete_Dis_txt:String
    lateinit var open_drawer_title_txt:String
    lateinit var open_drawer_Dis_txt:String
    lateinit var online_receipt_txt:String
    lateinit var print_receipt_title_txt:String
    lateinit var print_receipt_Dis_txt:String
    lateinit var print_shift_report_Dis_txt:String
    lateinit var print_daily_shift_report_Dis_txt:String
    lateinit var print_test_receipt_title_txt:String
    lateinit var print_test_receipt_Dis_txt:String
    lateinit var auto_sync_title_txt:String
    lateinit var auto_sync_Dis_txt:String
    lateinit var printer_title_txt:String
    lateinit var printer_remove_Dis_txt:String
    lateinit var printer_update_Dis_txt:String
    lateinit var printer_add_Dis_txt:String
    lateinit var Please_select_atleast_one_item_txt:String
    lateinit var turn_on_txt:String
    lateinit var turn_off_txt:String
    lateinit var enable_txt:String
    lateinit var disable_txt:String
    lateinit var service_charge_title_txt:String
    lateinit var service_charge_Dis_txt:String
    lateinit var table_title_txt:String
    lateinit var table_open_Dis_txt:String
    lateinit var table_close_Dis_txt:String
    lateinit var table_merge_Dis_txt:String
    lateinit var table_assign_tag_no_Dis_txt:String
    lateinit var assign_tag_no_txt:String
    lateinit var printer_select_Dis_txt:String
    lateinit var print_product_detail_txt:String
    lateinit var reprint_detail_Dis_txt:String
    lateinit var payment_title_txt:String
    lateinit var payment_method_Dis_txt:String
    lateinit var payment_method_split_Dis_txt:String
    lateinit var shift_report_Dis_txt:String
    lateinit var settings_change_language_Dis_txt:String
    lateinit var settings_connection_with_SOK_Dis_txt:String
    lateinit var settings_connection_with_KDS_Dis_txt:String
    lateinit var settings_connection_with_CDS_Dis_txt:String
    lateinit var settings_connection_with_Waiter_Dis_txt:String
    lateinit var settings_connection_with_sub_Dis_txt:String
    lateinit var Open_Shift_txt:String
    lateinit var Close_Shift_txt:String
    lateinit var Register_txt:String
    lateinit var Refresh_txt:String
    lateinit var Transaction_txt:String
    lateinit var Shift_Report_txt:String
    lateinit var Sync_txt:String
    lateinit var Track_Stock_txt:String
    lateinit var Settings_txt:String
    lateinit var Setting_title_txt:String
    lateinit var Need_Help_txt:String
    lateinit var Clock_Out_txt:String
    /**
     * The value ends in a space, and the Indonesian "Versi " keeps it. Text joined directly after
     * it is therefore separated by one space.
     */
    var version:String = "Version "
    lateinit var Please_enter_email_txt:String
    lateinit var Please_enter_password_txt:String
    lateinit var Welcome_to_Zentator_txt:String
    lateinit var Email_Placeholder_txt:String
    lateinit var Password_txt:String
    lateinit var Active_Your_Device_txt:String
    lateinit var Done_txt:String
    lateinit var Choose_Branch_txt:String
    lateinit var Pax_Placeholder:String
    lateinit var Submit_txt:String
    lateinit var Please_enter_Pax_txt:String
    lateinit var Please_enter_Pax_more_than_txt:String
    lateinit var Please_enter_URL_txt:String
    lateinit var Enter_valid_pincode:String
    lateinit var successfully_checked_out_txt:String
    lateinit var successfully_checked_in_txt:String
    lateinit var pin_number_txt:String
    lateinit var close_txt_small:String
    lateinit var clear_txt:String
    lateinit var Sorry_we_CLOSED_txt:String
    lateinit var CLOSED_txt:String
    lateinit var remove_customer_in_order_msg_txt:String
    lateinit var Remove_txt:String
    lateinit var Add_Customer_txt:String
    lateinit var Customer_remove_to_cart_txt:String
    lateinit var delete_order_msg_txt:String
    lateinit var Delete_txt:String
    lateinit var shift_close_transactions_err_msg_txt:String
    lateinit var shift_close_report_err_msg_txt:String
    lateinit var something_went_wrong_txt:String
    lateinit var domain_name_wrong_txt:String

    lateinit var delete_item_msg_txt:String
    lateinit var SUBTOTAL_txt:String
    lateinit var DISCOUNT_txt:String
    lateinit var TAX_txt:String
    lateinit var GRANDTOTAL_txt:String
    lateinit var SERVICE_CHARGE_txt:String
    lateinit var Creditcard_CHARGE_txt:String

    lateinit var Creditcard_CHARGE_txt_small:String
    lateinit var Edit_txt:String
    lateinit var Printer_connected_successfully_text:String
    lateinit var Printer_not_connected_to_network_txt:String
    lateinit var Pay_txt:String
    lateinit var Send_txt:String
    lateinit var Name_txt:String
    lateinit var Qty_txt:String
    lateinit var Amount_txt:String
    lateinit var Date_col_txt:String
    lateinit var Pax_col_txt:String
    lateinit var Terminal_Name_col_txt:String
    lateinit var DELETED_ITEMS_txt:String
    lateinit var UPDATE_ITEMS_txt:String
    lateinit var Note_col_txt:String
    lateinit var ADD_txt:String
    lateinit var Update_txt:String
    lateinit var SOLD_OUT_txt:String
    lateinit var NOTES_AND_QUANTITY_txt:String
    lateinit var shift_close_cart_err_msg_txt:String
    lateinit var Please_select_table_txt:String
    lateinit var Update_Customer_txt:String
    lateinit var First_Name_txt:String
    lateinit var Last_Name_txt:String
    lateinit var Email_txt:String
    lateinit var Phone_txt:String
    lateinit var Birth_Date_txt:String
    lateinit var ID_txt:String
    lateinit var Address_Line_1_txt:String
    lateinit var Address_Line_2_txt:String
    lateinit var City_txt:String
    lateinit var State_txt:String
    lateinit var Country_txt:String
    lateinit var Postcode_txt:String
    lateinit var SAVE_txt:String
    lateinit var Save_txt:String
    lateinit var Please_enter_First_Name_txt:String
    lateinit var Please_enter_Last_Name_txt:String
    lateinit var Please_enter_valid_email_txt:String
    lateinit var Please_enter_Phone_txt:String
    lateinit var Please_enter_valid_Phone:String
    lateinit var Please_enter_Birth_Date:String
    lateinit var Please_select_Country:String
    lateinit var Email_and_Phone_number_already_msg_txt:String
    lateinit var Email_already_Exist_msg_txt:String
    lateinit var Phone_already_Exist_msg_txt:String
    lateinit var Are_you_sure_the_amount_txt:String
    lateinit var open_order_err_msg_txt:String
    lateinit var Confirm_txt:String
    lateinit var Yes_txt:String
    lateinit var No_txt:String
    lateinit var Please_Enter_Valide_Amount_txt:String
    lateinit var Current_Amount_txt:String
    lateinit var Current_Qty_txt:String
    lateinit var Opening_Amount_txt:String
    lateinit var Closing_Amount_txt:String
    lateinit var Pay_In_Amount_txt:String
    lateinit var Pay_Out_Amount_txt:String
    lateinit var Amount_Due_txt:String
    lateinit var Enter_txt:String
    lateinit var Manual_Return_txt:String
    lateinit var Pre_Order_txt:String
    lateinit var Split_Order_txt:String
    lateinit var Open_Table_txt:String
    lateinit var Save_Order_txt:String
    lateinit var Merge_Table_txt:String
    lateinit var Close_Table_txt:String
    lateinit var open_order_txt:String
    lateinit var Search_Customer_Placeholder_txt:String
    lateinit var Search_Customer_txt:String
    lateinit var Add_New_txt:String
    lateinit var Customer_added_to_cart_txt:String
    lateinit var Full_Bill_Discount_txt:String
    lateinit var add_note_txt:String
    lateinit var Order_Name_txt:String
    lateinit var Number_of_Pax_txt:String
    lateinit var Please_enter_order_name_txt:String
    lateinit var Please_enter_Number_of_Pax_txt:String
    lateinit var Please_enter_Pax_more_than:String
    lateinit var Date_txt:String
    lateinit var Exact_txt:String
    lateinit var Aount_to_pay_txt:String
    lateinit var paid_for_txt:String
    lateinit var Remaining_txt:String
    /**
     * Refund_txt is also the replacement text when refunded_from_txt is derived. Its Indonesian
     * value "Pengembalian dana" ends up inside "Pengembalian dana dari".
     */
    lateinit var Refund_txt:String
    lateinit var Cancel_Transaction_txt:String
    lateinit var Next_txt:String
    lateinit var REFUND_AMOUNT_txt:String
    lateinit var Warning_txt:String
    lateinit var void_transaction_msg_txt:String
    lateinit var Choose_Reason_txt:String
    lateinit var REFUNDED_txt:String
    lateinit var walk_in_Customer_txt:String
    /**
     * Processed_by_txt, Processed_from_txt and Processed_txt are inputs to the derived cancel and
     * refund keys. In every language, Processed_txt has to appear exactly, with the same case,
     * inside the other two. Otherwise the derived text keeps the "processed" wording.
     */
    lateinit var Processed_by_txt:String
    lateinit var Processed_from_txt:String
    lateinit var Processed_txt:String
    lateinit var CHANGE_AMOUNT_txt:String
    lateinit var Canceled_txt:String

    lateinit var INVOICE_col_txt:String
    lateinit var Invoice_Number_or_SN_txt:String
    lateinit var Invoice_Receipt_txt:String
    lateinit var Queue_No_txt:String
    lateinit var Contact_No_txt:String
    lateinit var Invoice_Date_col_txt:String
    lateinit var Invoice_No_col_txt:String
    lateinit var Name_col_txt_sapce:String
    lateinit var ITEM_txt:String
    lateinit var QTY_txt:String
    lateinit var PRICE_txt:String
    lateinit var AMT_txt:String
    lateinit var TOTAL_QTY_txt:String
    lateinit var SUB_TOTAL_txt:String
    lateinit var thank_you_please_visit_us_again_txt:String
    lateinit var Choose_Printer_txt:String
    lateinit var Print_txt:String
    lateinit var printer_not_available_txt:String
    lateinit var Receipt_printer_not_available_txt:String

    lateinit var Contact_No_col_txt:String
    lateinit var Queue_No_col_txt:String
    lateinit var Remark_col_txt:String
    lateinit var receipt_tax_invoice_txt:String
    lateinit var business_brn_txt:String
    lateinit var gst_vat_no_txt:String
    lateinit var abn_txt:String
    lateinit var au_phone_txt:String
    lateinit var TITLE_txt:String
    lateinit var VALUE_txt:String
    lateinit var Product_Information_txt:String
    lateinit var Store_Information_txt:String
    lateinit var Orders_txt:String
    lateinit var Employee_Information_txt:String
    lateinit var Data_Synchronize_txt:String
    lateinit var Sync:String
    lateinit var Please_enter_reason_txt:String
    lateinit var Enter_Reason_txt:String
    lateinit var Overview_txt:String
    lateinit var Contact_txt:String
    lateinit var OrderHistory:String
    lateinit var Tages_txt:String
    lateinit var Customer_Details_txt:String
    lateinit var Invoice_No_dot_txt:String
    lateinit var Total_Sales_txt:String
    lateinit var Average_Sale_Value_txt:String
    lateinit var Total_Transactions_txt:String
    lateinit var Last_Purchased_Date_txt:String
    lateinit var Joined_Date_txt:String
    lateinit var days_txt:String
    lateinit var As_A_Customer_txt:String
    lateinit var No_Tag_txt:String
    lateinit var Yes_we_re_Open_txt:String
    lateinit var OPENED_AT_txt:String
    lateinit var Please_close_table_txt:String
    lateinit var Close_txt:String
    lateinit var Open_txt:String
    lateinit var Open_at_txt:String
    lateinit var by_txt:String
    lateinit var User_Name_txt:String
    lateinit var Branch_Name_txt:String
    lateinit var Shift_has_txt:String
    lateinit var Terminal_Name_txt:String
    lateinit var Start_Date_txt:String
    lateinit var End_Date_txt:String
    lateinit var Summary_txt:String
    lateinit var Cash_Drawer_Summary_txt:String
    lateinit var Payments_Summary_txt:String
    lateinit var Total_Net_Sales_txt:String
    lateinit var Transactions_txt:String
    lateinit var Average_Order_Value_txt:String
    lateinit var Gross_Sales_txt:String
    lateinit var Refunds_txt:String
    lateinit var Discount_txt:String
    lateinit var Net_Sales_txt:String
    lateinit var Rounding_txt:String
    lateinit var Tax_Service_Charge_txt:String
    lateinit var Total_Tendere_txt:String
    lateinit var Cash_Sales_txt:String
    lateinit var Cash_Deposit_txt:String
    lateinit var Cash_Refunds_txt:String
    lateinit var Cash_Rounding_txt:String
    lateinit var Pay_In_Out_txt:String
    lateinit var Expected_Drawer_txt:String
    lateinit var Cash_txt:String
    lateinit var Credit_Card_txt:String
    lateinit var Debit_Card_txt:String
    lateinit var Total_txt:String
    lateinit var Pay_In_txt:String
    lateinit var Pay_Out_txt:String
    lateinit var Open_Cash_Drawer_txt:String
    lateinit var Print_Shift_Report_txt:String
    lateinit var Please_select_reason_txt:String
    lateinit var Please_enter_amount_txt:String
    lateinit var In_txt:String
    lateinit var Out_txt:String
    lateinit var successfully_txt:String
    lateinit var Reason_txt:String
    lateinit var Pay_In_col_txt:String
    lateinit var Pay_Out_col_txt:String
    lateinit var subscription_expired_title_txt:String
    lateinit var subscription_expired_dis_txt:String
    lateinit var subscription_expired_msg_txt:String
    lateinit var Check_For_Activation_txt:String
    lateinit var General_txt:String
    lateinit var Printer_txt:String
    lateinit var print_extra_margin_txt:String
    lateinit var enable_tag_no_txt:String
    lateinit var info_txt:String
    lateinit var subscription_expiry_date_txt:String
    lateinit var app_version_txt:String
    lateinit var version_txt:String
    lateinit var Search_Printer_txt:String
    lateinit var Print_Test_Receipt_txt:String
    lateinit var Auto_Sync_After_Open_Shift_txt:String
    lateinit var Auto_Sync_After_Close_Shift_txt:String
    lateinit var Always_Print_Receipt_txt:String
    lateinit var Printer_Delete_msg_txt:String
    lateinit var Numbers_of_Copies_of_Receipt_txt:String
    lateinit var print_variant_by_row_txt:String

    lateinit var Update_Printer_txt:String
    lateinit var Star_Printer_txt:String
    lateinit var Other_Printer_txt:String
    lateinit var Epson_Printer_txt:String
    lateinit var Lan_Printer_txt:String
    lateinit var Lan_Bluetooth_Printer_txt:String
    lateinit var BLE_Printer_txt:String
    lateinit var one_printer_msg_txt:String
    lateinit var Scan_txt:String
    lateinit var Scan_Printer_txt:String
    lateinit var Choose_Printer_Type_txt:String
    lateinit var What_is_your_printer_txt:String
    lateinit var Please_enter_the_port_name_txt:String
    lateinit var Fill_in_the_port_name_txt:String
    lateinit var Please_enter_the_port_settings_txt:String
    lateinit var Update_Pax_txt:String
    lateinit var New_Order_txt:String
    lateinit var View_Order_txt:String
    lateinit var Delete_Order_txt:String
    lateinit var Order_txt:String
    lateinit var Orders_col_txt:String
    lateinit var Occupled_col_txt:String
    lateinit var Vacant_col_txt:String
    lateinit var Table_txt:String
    lateinit var Please_select_table_for_merge_txt:String
    lateinit var Change_Language_txt:String
    lateinit var Order_Summary_txt:String
    lateinit var Change_Theme_txt:String
    lateinit var subscription_pending_title_txt:String
    lateinit var subscription_pending_dis_txt:String
    lateinit var subscription_pending_msg_txt:String
    lateinit var This_is_Local_Server_txt:String
    lateinit var all_fields_mandatory_txt:String
    lateinit var query_type_wrong_txt:String
    lateinit var Join_Local_Server_txt:String
    lateinit var QR_Code_txt:String
    lateinit var Scan_QR_Code_txt:String
    lateinit var try_ip_conncetion_txt:String
    lateinit var ip_address_txt:String
    lateinit var Type_IP_address_txt:String
    lateinit var severe_not_found_error:String
    lateinit var severe_Connected_error:String
    lateinit var Change_Table_txt:String
    lateinit var shift_close_LocalSer_err_msg_txt:String
    lateinit var Please_sync_your_data_txt:String
    lateinit var Sync_Now_txt:String
    lateinit var Out_of_Stock_txt:String
    lateinit var Product_Name_txt:String
    lateinit var Available_Stock_txt:String
    lateinit var Cart_Qty_txt:String
    lateinit var Please_disconnect_server_txt:String
    lateinit var show_qrcode_in_receipt_txt:String
    lateinit var show_Logo_in_receipt_txt:String

    lateinit var table_unlock_txt:String
    lateinit var table_unloked_alert_msg_txt:String
    lateinit var table_unloked_by_mother_ipad_msg_txt:String
    lateinit var unlock_txt:String
    lateinit var table_not_found_txt:String
    lateinit var order_already_locked_txt:String

    lateinit var Customer_added_successfully_txt:String
    lateinit var Items_sent_to_kitchen_successfully_txt:String
    lateinit var order_not_found:String
    lateinit var variant_out_stock:String
    lateinit var product_out_stock:String

    lateinit var attende_list:String
    lateinit var attende_go:String
    lateinit var attende_add_attendance:String
    lateinit var attende_time_title:String
    lateinit var attende_in_header_title:String
    lateinit var attende_in_title:String
    lateinit var attende_out_title:String
    lateinit var attende_user_title:String
    lateinit var attende_total_hours:String
    lateinit var attende_to_date:String
    lateinit var attende_from_date:String
    lateinit var attende_user_name:String
    lateinit var attende_add_title:String
    lateinit var attende_already_check_in:String
    lateinit var attende_already_check_out:String

    lateinit var Unmerge_Table_txt:String
    lateinit var Merge_Order_txt:String
    lateinit var table_merge_succes_txt:String
    lateinit var table_change_successful_txt:String
    lateinit var membership_start_date_txt:String
    lateinit var is_member_txt:String
    lateinit var please_select_membership_start_date_txt:String
    lateinit var loyalty_points_txt:String
    lateinit var loyalty_history_not_Sync_txt:String
    lateinit var redeem_txt:String
    lateinit var Please_enter_redeem_point_txt:String
    lateinit var Please_enter_redeem_point_more_than_txt:String
    lateinit var total_points_avaible_txt:String
    lateinit var loyalty_points_upper_txt:String
    lateinit var loyalty_history:String
    lateinit var purchase_txt:String
    lateinit var return_txt:String
    lateinit var cancel_redeem_txt:String
    lateinit var return_redeem_txt:String
    lateinit var point_txt:String
    lateinit var actions_txt:String
    lateinit var total_gain:String
    lateinit var total_used:String
    lateinit var total_avaiable:String
    lateinit var amount_redeemed_upper_txt:String
    lateinit var amount_redeemed_txt:String
    lateinit var no_customer_selected_txt:String
    lateinit var customer_is_not_a_member_txt:String
    lateinit var customer_not_have_points_txt:String
    lateinit var product_points:String
    lateinit var customer_product_limit_error_txt:String
    lateinit var Product_Discount_txt:String
    lateinit var customer_product_var_limit_error_txt:String

    lateinit var product_points_txt:String
    lateinit var return_product_points_txt:String

    lateinit var migration_txt:String
    lateinit var please_wait_txt:String
    lateinit var migration_failed_txt:String
    lateinit var migration_successFul:String

    lateinit var app_version_not_match_txt:String
    lateinit var app_ver_and_mother_ipad_app_ver:String
    lateinit var Pair_txt:String
    lateinit var pairing_code_txt:String
    lateinit var Please_enter_pairing_code_txt:String

    lateinit var processing_txt:String
    lateinit var payment_successful_txt:String
    lateinit var payment_failed_txt:String
    lateinit var payment_failed_interface_txt:String
    lateinit var payment_cancel_txt:String
    lateinit var payment_delayed_txt:String
    lateinit var payment_Declined_txt:String
    lateinit var alipay_txt:String
    lateinit var wechat_txt:String
    lateinit var open_new_order_error_msg:String

    lateinit var pair_smartpay_terminal_txt:String
    lateinit var failed_txt:String
    lateinit var check_status_txt:String

    lateinit var transaction_pending_msg:String
    lateinit var ipay_paymenttype_not_available_txt:String
    lateinit var ipay88_refund_msg:String
    lateinit var smartpay_refund_error_msg:String

    lateinit var payment_qrcode:String
    lateinit var scan_qrcode:String

    lateinit var guest_check_txt:String
    lateinit var which_type_you_want_to_scan_txt:String

    lateinit var guest_check_normal_txt:String

    lateinit var incorrect_item_txt:String
    lateinit var incorrect_variants_txt:String
    lateinit var incorrect_payment_type_txt:String
    lateinit var incorrect_quantity_txt:String
    lateinit var other_txt:String

    lateinit var add_change_txt:String
    lateinit var routine_deposit_txt:String
    lateinit var cash_withdrawal_txt:String
    lateinit var buy_inventory_txt:String

    /**
     * The numeric suffix 2001 to 2004 is part of each key name, so the four keys are told apart
     * only by that number.
     */
    lateinit var voucher_msg_code_2001:String
    lateinit var voucher_msg_code_2002:String
    lateinit var voucher_msg_code_2003:String
    lateinit var voucher_msg_code_2004:String
    lateinit var voucher_txt:String
    lateinit var voucher_code_txt:String
    lateinit var discount_voucher_txt:String
    lateinit var item_redeem_voucher_txt:String
    lateinit var Please_enter_voucher_code_txt:String
    lateinit var voucher_already_add_txt:String
    lateinit var remove_voucher_alert_msg_txt:String
    lateinit var voucher_removed_txt:String
    lateinit var voucher_not_found_txt:String
    lateinit var voucher_already_used_by_customer_txt:String
    lateinit var voucher_not_claim_by_customer_txt:String
    lateinit var scan_barcode_txt:String
    lateinit var voucher_amount_txt:String
    lateinit var merchant_voucher_txt:String
    lateinit var custom_voucher_txt:String
    lateinit var claim_txt:String
    lateinit var discount_voucher_error_alert_title_txt:String

    lateinit var unit_number_txt:String
    lateinit var machine_Id:String
    lateinit var shop_name:String
    lateinit var century_sq_mall_txt:String
    lateinit var pos_integration_txt:String

    lateinit var service_charge_enable_msg_txt:String
    lateinit var service_charge_disable_msg_txt:String
    lateinit var auto_execution_time_interval_txt:String

    lateinit var one_galleFaceMall:String
    lateinit var upload_txt:String
    lateinit var marg_tb_alert_msg_txt:String

    lateinit var lk_server_url_txt:String
    lateinit var lk_merchant_id:String
    lateinit var lk_secret_key:String
    lateinit var lk_app_code:String
    lateinit var lk_property_code:String

    lateinit var lk_pos_code:String
    lateinit var file_upload_to_sever_txt:String
    lateinit var file_uploaded_successfully_txt:String
    lateinit var active_order:String
    lateinit var incomplete_order:String
    lateinit var complete_order:String

    lateinit var take_away_charge_enable_msg_txt:String
    lateinit var take_away_charge_disable_msg_txt:String
    lateinit var take_away_charge_txt:String
    lateinit var take_away_txt:String
    lateinit var dine_in_txt:String

    lateinit var Close_Order_txt:String
    lateinit var product_discount:String
    lateinit var promotion_discount:String

    lateinit var generate_qr_menu_txt:String
    lateinit var view_qr_code_txt:String
    lateinit var product_sold_out_not_Sync_txt:String
    lateinit var total_refund_cannot_be_less_txt:String

    lateinit var view_qrcode_txt:String
    lateinit var get_qr_menu_data_txt:String
    lateinit var promotion_discount_txt:String
    lateinit var ipay88_terminal_txt:String
    lateinit var card_txt:String
    lateinit var e_wallet_txt:String
    lateinit var card_payment_txt:String
    lateinit var promotion_discount_rep_txt:String

    lateinit var Reprint_txt:String
    lateinit var change_txt:String
    lateinit var total_paid_txt:String
    lateinit var sst_no_txt:String
    lateinit var receipt_printed_txt:String
    lateinit var auto_txt:String

    lateinit var machine_id_must_be_error_msg_txt:String

    lateinit var shift_close_force_err_msg_txt:String
    lateinit var force_close_txt:String
    lateinit var shif_keep_txt:String
    lateinit var sign_out:String
    lateinit var sign_in:String

    /**
     * Change_Size_txt and the three size names have English initializers. indonesiaLan overwrites
     * all four.
     */
    var Change_Size_txt:String = "Change Size"
    var Large_txt:String = "Large"
    var Medium_txt:String = "Medium"
    var Small_txt:String = "Small"
    lateinit var slayout_txt:String
    lateinit var blayout_txt:String
    lateinit var category_txt:String
    lateinit var Enter_upper_cas_txt:String
    lateinit var Delete_uppper_cas_txt:String
    lateinit var Rounding_upper_cas_txt:String

    lateinit var shift_close_table_err_msg_txt:String
    lateinit var shift_close_err_msg_txt:String
    lateinit var search_txt:String

    /**
     * From here to Employee_Log_not_Sync_txt, each key has an English initializer. indonesiaLan
     * reassigns every one of them, so none keeps its English text after the switch. A few are
     * given identical text, such as Ping_Timeout_txt, NA_txt and Ok_txt.
     */
    var List_txt:String = "List"
    var Cancel_txt:String = "Cancel"
    var Fail_to_Open_Port_txt:String = "Fail to Open Port"
    var Printer_Error_txt:String = "Printer Error"
    var Printer_is_offline_Begin_txt:String = "Printer is offline (BeginCheckedBlock)"
    var Write_port_timed_out_txt:String = "Write port timed out"
    var Printer_is_offline_End_txt:String = "Printer is offline (EndCheckedBlock)"
    var Send_Commands_txt:String = "Send Commands"
    var Success_txt:String = "Success"
    var Read_port_timed_out_txt:String = "Read port timed out"
    var Fail_to_Disconnect_txt:String = "Fail to Disconnect"
    var Note_Portable_Printers_is_not_supported_txt:String = "Note. Portable Printers is not supported."
    var Can_not_receive_information_txt:String = "Can not receive information"
    var Can_not_receive_tag_txt:String = "Can not receive tag"
    var Product_Serial_Number_txt:String = "Product Serial Number"
    var MAC_Address_Not_Exist_txt:String = "MAC Address Not Exist"
    var error_txt_small:String = "error"
    var No_WiFi_Available_txt:String = "No WiFi Available"
    var Ping_Timeout_txt:String = "Ping Timeout"
    var NA_txt:String = "N/A"
    var errSecDuplicateItem_txt:String = "Item with key '@1' for service '@2' already exists in the keychain."
    var errSecItemNotFound_txt:String = "Item with key '@1' for service '@2' could not be found in the keychain."
    var errSecInteractionNotAllowed_txt:String = "Interaction with key '@1' for service '@2' was not allowed. It is possible that the item is only accessible when the device is unlocked and this query is happening when the app is in the background. Double-check your item permissions."
    var errKeychainSec_txt:String = "This is a undefined error. Check SecBase.h or Apple's iOS Developer Library for more information on this Keychain Services error code."
    var Whoops_txt:String = "Whoops !"
    /**
     * Contains a line break followed by a leading space. The Indonesian value keeps the same "\n "
     * break between its two sentences.
     */
    var Slow_or_no_internet_connection_txt:String = "Slow or no internet connection.\n Please check your internet setting"
    var Try_Again_txt:String = "Try Again"
    var err_technical_issues_txt:String = "Sorry, we're having some technical issues."
    var No_internet_connection_txt:String = "No internet connection !"
    var notConnectedToInternet_txt:String = "notConnectedToInternet"
    var otherError_txt:String = "otherError"
    var Error_txt:String = "Error"
    var Url_not_valid_txt:String = "Url not valid"
    var Ok_txt:String = "Ok"
    var No_data_available_txt:String = "No data available"
    var enter_selling_price:String = "Please enter selling price"
    var please_enter_cost_txt:String = "Please enter cost"
    var please_enter_qty_txt:String = "Please enter qty"
    var customers_not_Sync_txt:String = "customers not Sync.please try later"
    var Orders_not_Sync_txt:String = "Orders not Sync.please try later"
    var Cancel_Orders_not_Sync_txt:String = "Cancel Orders not Sync.please try later"
    var Checkin_out_not_Sync_txt:String = "Checkin/out not Sync.please try later"
    var Shift_not_Sync_txt:String = "Shift not Sync.please try later"
    var Shift_invoice_not_Sync_txt:String = "Shift invoice not Sync.please try later"
    var Drawer_not_Sync_txt:String = "Drawer not Sync.please try later"
    var Employee_Log_not_Sync_txt:String = "Employee Log not Sync.please try later"
    /**
     * These four keys have no declaration value. indonesiaLan builds them by text replacement on
     * the Processed_* keys, so they depend on those keys being assigned first.
     */
    lateinit var refunded_by_txt:String
    lateinit var cancel_by_txt:String
    lateinit var refunded_from_txt:String
    lateinit var cancel_from_txt:String
    lateinit var item_promotion_txt:String
    lateinit var promotion_txt:String
    lateinit var backendCCCharge:String
    lateinit var credit_debit_card_default_txt:String
    lateinit var payment_terminal_txt:String
    lateinit var debitcard_CHARGE_txt_small:String
    lateinit var Debitcard_CHARGE_txt:String
    lateinit var product_fullbill_discount_txt:String
    lateinit var product_fullbill_promotion_txt:String
    lateinit var at_txt:String
    lateinit var shift_close_txt:String
    lateinit var table_txt:String
    lateinit var drawer_txt:String
    lateinit var umbrella_cod_txt:String
    lateinit var waiter_service_uppr_txt:String
    lateinit var ebudi_id_txt:String
    lateinit var ebudi_hybird_txt:String
    lateinit var user_login_cli_txt:String
    lateinit var user_txt:String
    lateinit var sst_registered_txt:String
    lateinit var mall_name_txt:String
    lateinit var pin_detail_txt:String

    lateinit var guest_check_is_printed_msg:String

    lateinit var shop_db_txt:String
    lateinit var please_enter_ip_address_txt:String
    lateinit var total_refund_dis_txt:String
    lateinit var order_refund_dis_same_percentage_txt:String
    lateinit var order_refund_dis_txt:String
    lateinit var allow_imin_weight:String
    lateinit var remove_peel_txt:String
    lateinit var starhub_store_invoice_no_txt:String
    lateinit var mobile_banking_txt:String
    lateinit var atm_card_txt:String
    lateinit var default_terminal_txt:String
    lateinit var Manual_txt:String
    lateinit var enable_round_off_amount_txt:String
    lateinit var shop_list_txt:String
    lateinit var address_txt:String
    lateinit var tel_no_txt:String
    lateinit var email_txt:String
    lateinit var website_txt:String
    lateinit var manager_txt:String
    lateinit var are_you_sure_you_want_to_delete_txt:String
    lateinit var phone_txt:String
    lateinit var shop_id_is_notEmplty_txt:String
    lateinit var shop_name_is_notEmplty_txt:String
    lateinit var address_txt_is_notEmplty_txt:String
    lateinit var tel_no_txt_is_notEmplty_txt:String
    lateinit var email_txt_is_notEmplty_txt:String
    lateinit var manager_txt_is_notEmplty_txt:String
    lateinit var phone_txt_is_notEmplty_txt:String
    lateinit var imin_weigth:String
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
    lateinit var staff_txt:String
    lateinit var calender_txt:String
    lateinit var login_to_zentator_txt:String
    lateinit var forogt_passdword_txt:String
    lateinit var login_txt:String
    lateinit var qr_login_txt:String
    lateinit var scan_to_login_txt:String
    lateinit var send_txt:String
    lateinit var Your_OTP_has_been_sent_via_sms_the_number_txt:String
    lateinit var need_help_txt:String
    lateinit var your_179_sub_plan_will_expire_on_txt:String
    lateinit var your_179_sub_has_been_expire_txt:String
    lateinit var qty_txt:String
    lateinit var thank_you_for_choosing_starhub_msg_txt:String
    lateinit var again_txt:String
    lateinit var print_txt:String
    lateinit var refund_successfully_txt:String
    lateinit var refund_txt_small:String
    lateinit var amount_due_txt_small:String
    lateinit var refund_update_success_txt:String
    lateinit var refund_delete_success_txt:String
    lateinit var alert_txt:String
    lateinit var deleted_successfully_txt:String
    lateinit var refund_deleted_successfully_txt:String
    lateinit var view_print_receipt_msg_txt:String
    lateinit var receipt_txt_small:String
    lateinit var receipt_txt:String
    lateinit var you_dont_have_msg_salse_by_products_txt:String
    lateinit var you_dont_have_msg_shif_report_txt:String
    lateinit var you_dont_have_msg_view_shift_txt:String
    lateinit var details_txt:String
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
    lateinit var Other_txt:String
    lateinit var Available_Stock_with_quantity_txt:String
    lateinit var detail_receipt_no_available_msg_txt:String
    lateinit var sync_mall_sever_txt:String
    lateinit var share_db_txt:String
    /**
     * Has an English initializer. indonesiaLan replaces it with "Izinkan layar ganda".
     */
    var allow_dual_screen:String = "Allow Dual Screen"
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
    lateinit var Change_txt:String
    lateinit var Receipt_Not_Available:String
    lateinit var table_header_row:String
    lateinit var register_txt:String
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

    lateinit var no_internet_connection_redeeem_point_txt:String
    lateinit var no_internet_connection_add_point_txt:String
    lateinit var delete_txt:String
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
    lateinit var auto_execution_time_txt:String
    lateinit var pos_integration_txt_small:String
    lateinit var File_location_txt:String
    lateinit var please_enter_file_location_txt:String
    lateinit var server_ip_txt:String
    lateinit var username_txt:String
    lateinit var password_txt:String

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
    lateinit var erp_integration_txt:String
    lateinit var no_notifications_present_txt:String
    lateinit var no_sales_receipt_available_hybird_txt:String
    lateinit var orderTypeindex:String
    lateinit var view_detailed:String
    lateinit var complete_uppr_txt:String
    lateinit var order_due_txt:String
    lateinit var View_uppr_txt:String

    lateinit var pre_table_lock_txt:String
    lateinit var table_availability_txt:String
    lateinit var appointment_txt:String
    lateinit var appointment_different_msg:String
    lateinit var customer_different_appointment_msg:String
    lateinit var restart_app_msg:String
    lateinit var surcharge_txt:String
    lateinit var surcharge_txt_small:String
    lateinit var none_txt:String
    lateinit var labour_charge_txt:String
    lateinit var labour_charge_txt_small:String

    lateinit var enter_point_equal_or_less:String
    lateinit var then:String
    lateinit var points:String
    lateinit var loyalty_txt:String
    lateinit var loyalty_qr_txt:String

    lateinit var qr_menu_txt:String
    lateinit var qr_code_type_txt:String
    lateinit var taxId:String
    lateinit var branchCode:String
    lateinit var taxInvoice:String
    lateinit var Please_enter_tax_id:String

    lateinit var cancel_item_reason_incorrect_item:String
    lateinit var cancel_item_reason_incorrect_variants:String
    lateinit var cancel_item_reason_incorrect_payment_type:String
    lateinit var cancel_item_reason_incorrect_quantity:String
    lateinit var cancel_item_reason_other:String

    lateinit var ipay88_terminal_id_input_txt:String
    lateinit var rm_terminal_txt:String
    lateinit var tillPaymentTerminalID:String
    lateinit var tillWaitForCompletePaymentProcess:String
    lateinit var rm_terminal_id_input_txt:String
    lateinit var till_terminal_txt:String
    lateinit var payment_complete_confirmation:String
    lateinit var print_payment_qr_promptypay:String
    lateinit var payment_custom_e_wallet:String
    lateinit var payment_scan_qr_pay:String
    lateinit var update_payment_status:String
    lateinit var payment_cash:String
    lateinit var payment_credit_card:String
    lateinit var payment_debit_card:String
    lateinit var payment_credit_card_charge:String
    lateinit var grand_total_cash_txt:String
    lateinit var grand_total_non_cash_txt:String
    lateinit var add_voucher_txt:String
    lateinit var marge_order_promotion_msg_txt:String
    lateinit var marge_table_promotion_msg_txt:String

    lateinit var queue_num_txt:String
    lateinit var guest_txt:String
    lateinit var add_cds_title:String
    lateinit var no_cds_extra_msg:String
    lateinit var no_cds_msg:String
    lateinit var once_you_add_customer_display_txr:String
    lateinit var customer_display_system_title:String
    lateinit var delete_cds_ions_msg:String

    lateinit var kitchen_display_system_title:String
    lateinit var delete_kds_ions_msg:String

    lateinit var add_kds_title:String
    lateinit var order_by_txt:String
    lateinit var no_kds_msg:String
    lateinit var no_kds_extra_msg:String
    lateinit var once_you_add_kitchen_display_txr:String
    lateinit var automatic_txt:String

    lateinit var yellowColor:String
    lateinit var redColor:String
    lateinit var purpleColor:String
    lateinit var unassigned_txt:String
    lateinit var ready_txt:String
    lateinit var waiting_txt:String

    lateinit var greenColor:String
    lateinit var blueColor:String
    lateinit var tag_line_txt:String
    lateinit var assigned_txt:String
    lateinit var last_pull_txt:String
    lateinit var delete_kds_title:String
    lateinit var change_kds_title:String

    lateinit var delete_cds:String
    lateinit var add_cds:String
    lateinit var network_connection_msg_txt:String

    lateinit var self_ordering_kiosk_title:String
    lateinit var add_self_ordering_kiosk_title:String
    lateinit var deviceName:String
    lateinit var ipAddress:String

    lateinit var device_title:String
    lateinit var kiosk_app_delete_txt:String
    lateinit var Please_input_valid_device_name_txt:String
    lateinit var Please_input_valid_ip_address_txt:String
    lateinit var Kiosk_already_added_txt:String

    lateinit var adjustment_in_txt:String
    lateinit var adjustment_out_txt:String
    lateinit var follow_master_printer_setting_txt:String
    lateinit var kiosk_payatcounter_txt:String
    lateinit var kiosk_direct_send_to_kitchen_txt:String

    lateinit var CLOSED_AT_txt:String
    lateinit var sync_sever_by_mall_txt:String
    lateinit var upload_file_location_txt:String
    lateinit var call_waiter_from_home_txt:String
    lateinit var auto_send_order_payment_txt:String
    lateinit var status_code_txt:String
    lateinit var initial_box_txt:String
    lateinit var force_sync_txt:String
    lateinit var connection_with_terminal_txt:String
    lateinit var user_guide_txt:String
    lateinit var end_shift_msg:String
    lateinit var connected_terminal_txt:String
    lateinit var connectWithTerminal:String
    lateinit var order_refund_rp_txt:String
    lateinit var you_dont_have_msg_sales_report_txt:String
    lateinit var preparing_txt:String
    lateinit var delivered_txt:String

    lateinit var dark_theme_txt:String
    lateinit var light_theme_txt:String
    lateinit var Print_Daily_Shift_Report_txt:String
    lateinit var create_table_txt:String

    lateinit var already_exist_err_msg_txt:String
    lateinit var table_name_already_exit_err_msg_txt:String
    lateinit var update_table_txt:String

    /**
     * These three keys use single-character tokens rather than numbered ones. The Indonesian
     * values use @ for the first table, $ for the order or tag number and & for the target table.
     * A translation must keep each of these characters exactly once.
     */
    lateinit var tableXOrderChangeTableY:String
    lateinit var tableXChangeTableY:String
    lateinit var tableXTagNoChangeTableY:String
    lateinit var order_not_editable_txt:String
    /**
     * The six kds ready keys each carry one @ token. In the Indonesian values it stands for a
     * table, queue or tag number.
     */
    lateinit var kds_table_order_ready_txt:String
    lateinit var kds_queue_order_ready_txt:String
    lateinit var kds_queue_order_ready_for_pickup_txt:String
    lateinit var kds_tag_order_ready_txt:String
    lateinit var kds_tag_order_ready_for_pickup_txt:String
    lateinit var kds_table_order_ready_for_pickup_txt:String
    lateinit var tag_number_txt:String
    lateinit var Please_enter_tag_number_txt:String
    lateinit var your_order_number_txt:String

    lateinit var kds_pickup_button_name_txt:String
    lateinit var kds_complete_button_name_txt:String

    lateinit var last_days_expenses:String
    lateinit var last_days_average_expenses_value:String
    lateinit var last_days_transaction:String

    lateinit var express_checkout_txt:String

    lateinit var name_col_txt:String
    lateinit var cost_col_txt:String
    lateinit var selling_price_txt:String
    lateinit var qty_col_txt:String
    lateinit var remark_txt:String

    lateinit var layout_txt:String
    lateinit var item_not_found_txt:String
    lateinit var auto_close_table_After_order_sent:String
    lateinit var direct_add_cart_txt:String
    lateinit var please_enter_valid_ip_address_txt:String
    lateinit var not_same_size_err_msg:String
    lateinit var obs_merchant_id_txt:String
    lateinit var domain_error_msg:String
    lateinit var if_you_dont_care_sec_option_txt:String
    lateinit var qr_menu_domain_name_txt:String
    lateinit var last_online_qr_menu_generate_txt:String
    lateinit var fixed_txt:String
    lateinit var dynamic_txt:String
    lateinit var msg_1_txt:String
    lateinit var msg_2_txt:String
    lateinit var query_url_txt:String
    lateinit var msg_3_txt:String
    lateinit var mall_integration_setting_txt:String
    lateinit var productBrandNo_not_Sync_txt:String
    lateinit var selectBySportTxt:String
    lateinit var selectSportTxt:String
    lateinit var selectDurationTxt:String
    lateinit var selectTimeTxt:String
    lateinit var IOTSelectSportError:String
    lateinit var IOTSelectDurationError:String
    lateinit var IOTSelectTimeError:String
    lateinit var IOTNoCourtAvailableError:String
    lateinit var IOTAddCustomerError:String
    lateinit var IOTDate:String
    lateinit var IOTTime:String
    lateinit var IOTDuration:String
    lateinit var IOTAvailableCourt:String
    lateinit var IOTCourtAvailablity:String
    lateinit var IOTBookingList:String
    lateinit var IOTStatus:String
    lateinit var IOT_no_device_available_txt:String
    lateinit var IotNewBooking:String
    lateinit var IotBookings:String
    lateinit var IotShop:String
    lateinit var IOTSports:String
    lateinit var order_number_txt:String
    lateinit var Label_Printer_txt:String
    lateinit var label_Printer_tag_number_txt:String
    lateinit var UPDATE_ITEMS_LABEL_txt:String
    lateinit var label_print_self_pick_up_title:String
    lateinit var label_print_delivery_in_title:String
    lateinit var IOTManage:String
    lateinit var reject_order_txt:String
    lateinit var reject_order_msg:String
    lateinit var out_of_delivery_area_txt:String
    lateinit var no_rider_txt:String
    lateinit var out_of_stock_txt:String
    lateinit var payment_RM_title_txt:String
    lateinit var invalid_amount_error_msg:String
    lateinit var remark_refund_via:String
    lateinit var payment_status_paid_txt:String
    lateinit var payment_status_cod_txt:String
    lateinit var delivery_Address_txt:String
    lateinit var rider_name_txt:String
    lateinit var delivery_Fail:String
    lateinit var delivery_setting_txt:String
    lateinit var delivery_due_time:String
    lateinit var delivery_URL:String
    lateinit var delivery_cancel_title:String
    lateinit var unsupported_refund_error:String
    lateinit var transaction_refund_exceed_error:String
    lateinit var system_refund_limit_error:String
    lateinit var delivery_pickup_orderlist_title:String
    lateinit var delivery_txt:String
    lateinit var pickup_txt:String
    lateinit var pickup_accept_order_msg_txt:String
    lateinit var order_filter_txt:String
    lateinit var order_filter_apply_txt:String
    lateinit var dilivery_order_display_size:String
    lateinit var dilivery_accept_order_msg_txt:String
    lateinit var delivery_complete_order_txt:String
    lateinit var active_order_delivery:String
    lateinit var refund_order_delivery:String
    lateinit var minutes_txt:String
    lateinit var Valid_minutes_error_msg:String
    lateinit var select_delivery_app_txt:String
    lateinit var select_payment_method_txt:String
    lateinit var rider_name_txt_small:String
    lateinit var set_delivery_charges_txt:String
    lateinit var enable_error_txt:String
    lateinit var false_delivery_dis_err_txt:String
    lateinit var Grabfood_Exclusive_txt:String
    lateinit var Foodpanda_txt_noSp:String
    lateinit var Enable_txt:String
    lateinit var Disabled_txt:String
    lateinit var delivery_charge_uppr_txt:String
    lateinit var delivery_fees_txt:String
    lateinit var select_rider_error_txt:String
    lateinit var total_delivery_summary_txt:String
    lateinit var cod_delivery_summary_txt:String
    lateinit var order_id_txt:String
    lateinit var order_deliver_by_txt:String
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
    lateinit var shift_not_allow_close_txt:String
    lateinit var small_custom_number_of_pax_msg_txt:String

    lateinit var kds_title:String
    lateinit var tag_no_instead_of_table_no:String

    lateinit var staff_txt_small:String
    lateinit var receipt_sent_to_txt:String
    lateinit var no_of_orders_txt:String
    lateinit var open_time_txt:String
    lateinit var close_time_txt:String
    lateinit var all_branch:String
    lateinit var allow_camera_permission:String
    lateinit var allow_storage_permission:String
    lateinit var erp_integration_setting_txt:String
    lateinit var enter_order_note_txt:String

    lateinit var server_url_error_msg:String
    lateinit var merchaant_id_error_msg:String
    lateinit var secret_id_error_msg:String
    lateinit var app_code_error_msg:String
    lateinit var property_code_error_msg:String
    lateinit var pos_code_error_msg:String

    lateinit var payment_mobile_e_wallet:String
    lateinit var SST_registered_txt:String
    lateinit var sever_connection_error_msg:String
    lateinit var may_app_db_ip_address_txt:String
    lateinit var show_price_product_txt:String
    lateinit var loyalty_history_txt:String
    lateinit var loyalty_qrcode_txt:String
    lateinit var customer_not_found_txt:String
    /**
     * These waiter-app keys and the two after them have English initializers and are all
     * overwritten by indonesiaLan. Key names such as scan_to_add_waiter_app_txr and
     * please_enable_local_sever are referenced as spelled.
     */
    var waiter_app_delete_txt:String = "Are you sure you want to delete this waiter app?"
    var waiter_validate_ip_error_msg:String = "Please enter valid waiter app ip address"
    var waiter_ip_error_msg:String = "Please enter waiter app ip address"
    var waiter_name_error_msg:String = "Please enter name"
    var waiter_app_register_error_msg:String = "Waiter app already registered."
    var waiter_app_txt:String = "Waiter App"
    var waiter_app_ip_address_txt:String = "Waiter App IP Address:"
    var scan_to_add_waiter_app_txr:String = "Scan to add Waiter app"
    var please_enable_local_sever:String = "Please enable Local Sever"
    var QRCode_Scan_txt:String = "QR Code Scan"
    lateinit var choose_kds_type:String
    lateinit var kds_app_delete_txt:String
    lateinit var time_for_auto_disappear:String
    lateinit var scan_kds_title:String
    lateinit var scan_cds_title:String
    lateinit var split_payment_txt:String
    lateinit var Table_Locked_or_Unlock:String
    lateinit var show_product_imagesub_device_txt:String
    lateinit var show_product_imagemaster_device_txt:String
    lateinit var show_product_image_txt:String
    lateinit var pay_in_sucess:String
    lateinit var pay_out_sucess:String
    lateinit var user_code_txt:String
    lateinit var payment_not_done_msg_txt:String
    lateinit var server_ip_error_msg:String
    lateinit var password_error_msg:String
    lateinit var username_error_msg:String
    lateinit var auto_execustion_time_error_msg:String
    lateinit var unit_number_error_msg:String
    lateinit var machine_Id_error_msg:String
    lateinit var shop_name_error_msg:String
    lateinit var close_shift_msg:String
    lateinit var order_merge_succes_txt:String
    lateinit var you_dont_have_msg_transactions_txt:String
    lateinit var you_dont_have_msg_discount_txt:String
    lateinit var you_dont_have_msg_cancel_order_txt:String
    lateinit var you_dont_have_msg_refund_order_txt:String
    lateinit var you_dont_have_msg_delete_cart_detail_txt:String
    lateinit var you_dont_have_msg_full_order_discount_txt:String
    lateinit var you_dont_have_msg_delete_item_txt:String
    lateinit var you_dont_have_msg_reprint_txt:String
    lateinit var Attendance_txt:String
    lateinit var report_text:String
    lateinit var note_pay88_tra_par_day_limit_txt:String
    lateinit var ipay88_refund_error_msg:String
    lateinit var please_pair_smartpay_device:String
    lateinit var merchant_txt:String
    lateinit var scan_type_txt:String
    lateinit var which_layout_do_you_prefer:String
    lateinit var you_dont_have_msg_open_shift_txt:String
    lateinit var you_dont_have_msg_close_shift_txt:String
    lateinit var pay_in_txt:String
    lateinit var pay_out_txt:String
    lateinit var print_exta_finish_txt:String
    lateinit var prepare_txt:String
    lateinit var Mang_Version_cli_txt:String
    lateinit var else_txt:String
    lateinit var turn_zero_txt:String
    lateinit var zero_txt:String
    lateinit var peel_txt:String
    lateinit var email_receipt_txt:String
    lateinit var printer_receipt_txt:String
    lateinit var tax_txt_small:String
    lateinit var discount_txt_small:String
    lateinit var sub_total_txt_small:String
    lateinit var recipt_not_sent_mail_msg_txt:String
    lateinit var tax_no_txt:String
    lateinit var customer_txt:String
    lateinit var inclusive_tax_txt:String
    lateinit var add_product_to_your_cart_txt:String
    lateinit var begin_food_orders:String
    lateinit var delete_all_in_cart_txt:String
    lateinit var Add_to_order_txt:String
    lateinit var gurney_pos_integration_txt:String
    lateinit var FTP_Logs_txt:String
    lateinit var status_txt:String
    lateinit var title_txt:String
    lateinit var type_txt:String
    lateinit var manually_txt:String
    lateinit var date_txt:String
    lateinit var file_name_txt:String
    lateinit var terminal_access_validation:String
    lateinit var domain_name_require_validation:String
    lateinit var terminal_access_trial_pack_validation:String
    lateinit var login_success_msg:String
    lateinit var incorrect_username_or_password_msg:String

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
    lateinit var printer_txt:String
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
    }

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
        Rounding_upper_cas_txt = "pembulatan"
        shift_close_table_err_msg_txt = "Saat ini shift ditutup, silahkan buka shift setelah Anda dapat memilih tabel"
        shift_close_err_msg_txt = "Saat ini shift sudah tutup, silahkan buka shift"
        search_txt = "Cari"
        // This run, through Employee_Log_not_Sync_txt, overwrites every key that had an English
        // initializer in the printer, network, keychain and sync group.
        List_txt = "Lis"
        // Cancel_txt is read again at the end of this method as the replacement word for
        // cancel_by_txt and cancel_from_txt. Its value "Membatalkan" becomes the first word of
        // both.
        Cancel_txt = "Membatalkan"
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
        No_internet_connection_txt = "Tidak ada koneksi internet !"
        notConnectedToInternet_txt = "tidak terhubung ke internet"
        otherError_txt = "kesilapan lain"
        Error_txt = "kesilapan"
        Url_not_valid_txt = "Url tidak valid"
        Ok_txt = "Ok"
        No_data_available_txt = "Tidak ada data yang tersedia"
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
        Please_select_atleast_one_item_txt = "Silakan pilih sekurang-kurangnya satu barang"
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
        Done_txt = "selesai"
        Choose_Branch_txt = "Pilih Cawangan"
        Pax_Placeholder = "jumlah orang"
        Submit_txt = "Serahkan"
        Please_enter_Pax_txt = "Sila masukkan pax"
        Please_enter_Pax_more_than_txt = "Sila masukkan pax besar daripada 0"
        Please_enter_URL_txt = "Sila masukkan URL"
        Enter_valid_pincode = "Masukkan kode PIN yang valid"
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
        Delete_txt = "Buangkan"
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
        Date_col_txt = "Tarikh:"
        Pax_col_txt = "Pax:"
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
        Yes_txt = "Iya"
        No_txt = "Tidak"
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
        Invoice_No_col_txt = "Faktur No:"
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
        Close_txt = "Menutup"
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
        Total_txt = "Jumlah"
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
        New_Order_txt = "Pesanan Baru"
        View_Order_txt = "Semak Pesanan"
        Delete_Order_txt = "Buangkan Pesanan"
        Order_txt = "Pesanan"
        Orders_col_txt = "Pesanan:"
        Occupled_col_txt = "Diisi:"
        Vacant_col_txt = "Luang:"
        Table_txt = "Meja"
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
        // oleh", Processed_txt "Diproses" and Cancel_txt "Membatalkan". "Diproses
        // oleh".replace("Diproses", "Membatalkan") gives "Membatalkan oleh". The line must stay
        // after those three assignments. Moved above the Cancel_txt line, it would pick up the
        // English initializer and give "Cancel oleh". Moved above the Processed_by_txt line, it
        // would throw UninitializedPropertyAccessException if that key had not been set yet.
        cancel_by_txt = Processed_by_txt.replace(Processed_txt, Cancel_txt)
        // Needs Processed_from_txt, Processed_txt and Refund_txt to be assigned above it.
        // "Diproses dari".replace("Diproses", "Pengembalian dana") gives "Pengembalian dana dari".
        // If Processed_txt ever stops being a substring of Processed_from_txt, the replace does
        // nothing and the result is just "Diproses dari".
        refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt)
        // Same dependency on the earlier assignments of Processed_from_txt, Processed_txt and
        // Cancel_txt. "Diproses dari".replace("Diproses", "Membatalkan") gives "Membatalkan dari".
        cancel_from_txt = Processed_from_txt.replace(Processed_txt, Cancel_txt)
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
}
