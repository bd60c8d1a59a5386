package com.zentator.bigpospro.global

// Display text (labels, messages and menu captions) held as shared, modifiable state.
object StringFile {

    /**
     * Each entry is a var, so an assignment anywhere replaces the text for every later reader
     * until the process ends. The literals here are only the starting values.
     */
    var cost_col_txt: String = "Cost:"
    var selling_price_txt: String = "Selling Price:"
    var qty_col_txt: String = "Qty:"
    var remark_txt: String = "Remark:"
    var layout_txt: String = "Layout"
    var slayout_txt: String = "S Layout"
    var blayout_txt: String = "B Layout"
    var search_txt: String = "Search"
    var category_txt: String = "Category"
    var Enter_upper_cas_txt: String = "ENTER"
    var Delete_uppper_cas_txt: String = "DELETE"
    var Rounding_upper_cas_txt: String = "ROUNDING"
    var shift_close_table_err_msg_txt: String =
        "Currently shift was closed,please open shift after you can select table"
    var shift_close_err_msg_txt: String =
        "Shift was closed. Open shift to continue"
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
    var card_txt: String = "Card"
    var e_wallet_txt: String = "E-wallet"
    var card_payment_txt: String = "CARD PAYMENT"
    var direct_add_cart_txt: String = "Direct Add Cart"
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
    var take_away_txt: String = "TAKE AWAY"
    var dine_in_txt: String = "DINE-IN"
    var take_away_charge_enable_msg_txt: String =
        "Are you sure you want to enable take away charge?"
    var take_away_charge_disable_msg_txt: String =
        "Are you sure you want to disable take away charge?"
    var auto_execution_time_txt: String = "Auto-Execution Time"
    /**
     * The caption states the unit as minutes, so any value entered under it should be read in
     * minutes.
     */
    var auto_execution_time_interval_txt: String = "Auto-Execution Time Interval(Minutes):"
    var unit_number_txt: String = "Unit Number"
    var machine_Id: String = "Machine Id"
    var shop_name: String = "Shop Name"
    var century_sq_mall_txt: String = "Pos Integration"
    var gurney_pos_integration_txt: String = "Gurney Mall"
    var mesra_pos_txt: String = "Mesra/Wangsa Walk Mall"
    var kuantan_city_mall_txt: String = "Kuantan City Mall"
}
