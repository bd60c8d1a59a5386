package com.zentator.bigpospro.global

// This file store the langauge data
object StringFile {
    /**
     * Every member is a var on a process-wide singleton, so reassigning one changes the text on
     * every screen that reads it afterwards. The literal stays in place only until the first
     * assignment.
     */
    var payment_debit_card: String = "Debit Card"
    var payment_custom_e_wallet: String = "Custom E-Wallet"
    /**
     * The upper case is part of the value itself, so it will appear exactly as written.
     */
    var payment_credit_card_charge: String = "CREDIT CARD CHARGE"
    var payment_mobile_e_wallet: String = "Mobile E-Wallet"
    var ipay88_terminal_id_input_txt: String = "Please input ipay88 terminal IP address"
    var cancel_item_reason_incorrect_item: String = "Incorrect item"
    var cancel_item_reason_incorrect_variants: String = "Incorrect variants"
    var cancel_item_reason_incorrect_payment_type: String = "Incorrect payment type"
    var cancel_item_reason_incorrect_quantity: String = "Incorrect Quantity"
    var cancel_item_reason_other: String = "Other"
    var allow_storage_permission: String = "Please allow storage permission"
    var allow_camera_permission: String = "Please allow camera permission for scan"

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
    var rooted_device_msg: String =
        "This device was rooted, for security purpose, BIG POS will not proceed and exit app!"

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



}
