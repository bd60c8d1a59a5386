package com.zentator.bigpospro.global

/**
 * Every entry is a var, so any code can reassign it at runtime. Readers see the last value
 * assigned, which may not be these defaults.
 */
object StringFile {

    //************************Payment Type********************************************************************
    var processing_txt = "Transaction Pending"
    var payment_successful_txt = "Transaction Succesful!"
    var payment_failed_txt = "Transaction Failed"
    var payment_failed_interface_txt = "Transaction Failed-Interface"
    var payment_cancel_txt = "Transaction Cancelled"
    var payment_delayed_txt = "Transaction Delayed"
    var payment_Declined_txt = "Transaction Declined"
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
}
