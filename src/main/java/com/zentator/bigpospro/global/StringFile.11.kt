package com.zentator.bigpospro.global

// Replaceable UI texts covering orders, tables, sync, stock, locking and permissions.
object StringFile {

    /**
     * Every entry is a var on a shared singleton, so a reassignment, such as for another language,
     * is seen by every later reader. These literals hold only until something overwrites them.
     */
    var New_Order_txt = "New Order"

    var View_Order_txt = "View Order"

    var Delete_Order_txt = "Delete Order"

    var Order_txt = "Order"

    var Orders_col_txt = "Orders:"

    var Occupled_col_txt = "Occupied:"

    /**
     * Unlike Orders_col_txt and Occupied_col_txt, this value ends in a space, so text joined after
     * it gets that space.
     */
    var Vacant_col_txt = "Vacant: "

    var Update_Pax_txt = "Update Pax"

    var Table_txt = "Table"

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

}
