package com.zentator.bigpospro.global

/**
 * A single shared instance: because every field is a var, code anywhere can reassign a label at
 * runtime, and every later reader in the process sees the new text rather than the default below.
 */
object StringFile {
    var order_id_txt: String = "Order ID :"
    /**
     * The '@' is stored as literal text, and nothing in this object replaces it, so keep it when
     * rewording this label or the two kitchen-ready labels.
     */
    var order_deliver_by_txt: String = "Order/Delivery by @"
    var shift_not_allow_close_txt: String = "Unable to close until delivery/pickup completed"

    var dilivery_order_display_size: String = "Display Size"

    var cod_delivery_summary_txt: String = "COD Delivery Summary"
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

}
