package com.zentator.bigpospro.global

/**
 * Every entry is a var on a singleton, so assigning a new value anywhere changes it for all later
 * readers in the process. The literals here are only the starting text.
 */
object StringFile {

/**
 * The characters @, $ and & are markers inside the text. Any code that fills them in has to match
 * these exact characters.
 */
var tableXOrderChangeTableY: String = "Table @(order $) changed to table &"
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
var Order_dis_app_text: String = "Order Disappear Time"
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
var login_success_msg : String = "You are successfully logged in"
var incorrect_username_or_password_msg: String = "Incorrect username or password"
var add_voucher_txt: String = "Add Voucher"

var loyalty_txt: String = "Loyalty"
var loyalty_qr_txt: String = "Loyalty QR"
var loyalty_qrcode_txt: String = "Loyalty QR Code"
var loyalty_voucher_amount_txt: String = "Voucher Amount"
var voucher_code_txt: String = "Voucher code"
var loyalty_history_txt: String = "Loyalty History"

var customer_not_found_txt: String = "Customer not found, need to sync customer first?"
/**
 * This is a sentence fragment ending in a space. With then and points below, the pieces carry no
 * spaces of their own, so joining them needs spacing added around then.
 */
var enter_point_equal_or_less: String = "Please enter points equal or less "
var then : String = "then"
var points: String = "points."

var receipt_sent_to_txt: String = "Receipt sent to"

var grand_total_cash_txt: String = "GRANDTOTAL FOR CASH"
var grand_total_non_cash_txt: String = "GRANDTOTAL FOR NON CASH"

var yellowColor: String = "Yellow"
var redColor: String = "Red"


}
