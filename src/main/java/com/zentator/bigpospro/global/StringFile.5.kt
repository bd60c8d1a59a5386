package com.zentator.bigpospro.global

// Holds message and label text properties, covering error, sync, login, shift,
// product, customer and order notices.
object StringFile {
	//General

    var err_technical_issues_txt = "Sorry, we're having some technical issues."
	var No_internet_connection_txt = "No internet connection !"
    /**
     * Unlike the texts around them, this value and the next are camelCase words without spaces, so
     * they read as identifiers rather than messages.
     */
    var notConnectedToInternet_txt = "notConnectedToInternet"
    var otherError_txt = "otherError"
    var Error_txt = "Error"
	var Url_not_valid_txt = "Url not valid"
    var Ok_txt = "Ok"
    var No_data_available_txt = "No data available"
    var enter_selling_price = "Please enter selling price"
    var please_enter_cost_txt= "Please enter cost"
    var please_enter_qty_txt = "Please enter qty"
	var customers_not_Sync_txt = "customers not Sync.please try later"
	var Orders_not_Sync_txt = "Orders not Sync.please try later"
	var Cancel_Orders_not_Sync_txt = "Cancel Orders not Sync.please try later"
	var Checkin_out_not_Sync_txt = "Checkin/out not Sync.please try later"
	var Shift_not_Sync_txt = "Shift not Sync.please try later"
	var Shift_invoice_not_Sync_txt = "Shift invoice not Sync.please try later"
	var Drawer_not_Sync_txt = "Drawer not Sync.please try later"
	var Employee_Log_not_Sync_txt = "Employee Log not Sync.please try later"
	var login_title_txt = "Login"
	var login_Dis_txt = "Logged in"
	var clear_title_txt = "Clear"
	var clear_Dis_txt = "Clear all data"
	var check_in_title_txt = "Check in"
	var check_in_Dis_txt = "Check in"
	var check_out_title_txt = "Check out"
	var check_out_Dis_txt = "Check out"
	var branch_title_txt = "Branch"
	var branch_Dis_txt = "Branch selected"
	var order_merge_succes_txt = "order merge successful!"
	var shift_open_title_txt = "Shift open"
	var shift_open_Dis_txt = "Shift @1 open with @2"
	var shift_close_title_txt = "Shift close"
	var shift_close_Dis_txt = "Shift @1 close with @2"
	var product_title_txt = "Product"
	var product_add_Dis_txt = "add @1 with @2 qty and price @3 to cart"
	var product_update_Dis_txt = "update @1 with @2 qty and price @3 to cart"
	var product_delete_Dis_txt = "delete @1 with @2 qty and price @3 from cart"
	var product_add_with_variant_Dis_txt = "add @1 with @2 qty, price @3 and variants @4 to cart"
	var product_update_with_variant_Dis_txt = "update @1 with @2 qty, price @3 and variants @4 to cart"
	var product_update_status_with_variant_Dis_txt = "update @1 with @2 qty, and variants @3 to @4"
	var product_update_disc_qty_Dis_txt = "update @1 with (@2) to cart"
	var product_update_full_order_discount_Dis_txt = "update full order discount @1 and grand total @2 to cart"
	var order_send_to_kitchen_title_txt = "Send"
	var order_send_to_kitchen_Dis_txt = "Table @1 order @2 sent to kitchen"
	var customer_title_txt = "Customer"
	var customer_create_Dis_txt = "Customer @1 create with info (@2)"
	var customer_update_Dis_txt = "Customer @1 update with info (@2)"
	var customer_add_Dis_txt = "Customer @1 added to cart"
	var customer_remove_Dis_txt = "Customer @1 removed from cart"
	var cart_clear_title_txt = "Delete all items"
	var cart_clear_Dis_txt = "Cart clear - @1"
	var save_order_title_txt = "Save order"
	/**
	 * Same wording as open_order_Dis_txt; only the title tells them apart.
	 */
	var save_order_Dis_txt = "@1 order with @2 pax"
	var open_order_title_txt = "Open order"
	var open_order_Dis_txt = "@1 order with @2 pax"
	var split_order_title_txt = "Split order"
	var split_order_Dis_txt = "Split order - @1"


}
