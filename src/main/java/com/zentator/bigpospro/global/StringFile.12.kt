package com.zentator.bigpospro.global

// Text shown in the UI; every entry can be replaced at runtime.
object StringFile
{
// Each entry is a var on a singleton object. A replacement is seen by every later read, while
// values already read keep the old text.
var Items_sent_to_kitchen_successfully_txt :String = "Items sent to kitchen successfully"
var order_not_found :String = "Your order was revise by other terminal"
var variant_out_stock :String = "Variant Out Stock"
var product_out_stock :String = "Product Out Stock"

var Attendance_txt :String = "Attendance System"
var report_text :String = "Reports"

var attende_list :String = "Attendance Details"
var attende_go :String = "GO"
var attende_add_attendance :String = "Add Attendance"
var attende_time_title :String = "Time"
var attende_in_header_title :String = "In/Out"
var attende_in_title :String = "In"
var attende_out_title :String = "Out"
var attende_user_title :String = "User Name"
var attende_total_hours :String = "Total Hours"

var attende_to_date :String = "To Date"
var attende_from_date :String = "From Date"
// Holds the same text as attende_user_title, but the two are separate vars, so replacing one
// leaves the other unchanged.
var attende_user_name :String = "User Name"
var attende_add_title :String = "Enter Pin"
var attende_already_check_in :String = "You already IN"
var attende_already_check_out :String = "You already OUT"

var Unmerge_Table_txt :String = "Unmerge Table"
var Merge_Order_txt :String = "Merge Order"
var table_merge_succes_txt :String = "table merge successful!"
var table_change_successful_txt :String = "table change successful!"

var membership_start_date_txt :String = "Membership Start Date"
var is_member_txt :String = "Is Member"
var please_select_membership_start_date_txt :String = "Please select membership start date"
var loyalty_points_txt :String = "Loyalty Points"
var loyalty_history_not_Sync_txt :String = "Loyalty History not Sync.please try later"
var redeem_txt :String = "Redeem"
var Please_enter_redeem_point_txt :String = "Please enter Redeem Point"
var Please_enter_redeem_point_more_than_txt :String = "Please enter  Redeem Point more than 0"
// Ends in a colon and a space, so a value written straight after it stays apart from the label.
// Replacement text should keep that trailing space.
var total_points_avaible_txt :String = "Total Points available: "
var loyalty_points_upper_txt :String = "LOYALTY POINTS"
var loyalty_history :String = "Loyalty History"
var purchase_txt :String = "Purchase"
var return_txt :String = "Return"
var cancel_redeem_txt :String = "Cancel Redeem"
var return_redeem_txt :String = "Return Redeem"
var point_txt :String = "Points"
var actions_txt :String = "Actions"
var total_gain :String = "Total Gain"
var total_used :String = "Total Used"
var total_avaiable :String = "Total Available"
var amount_redeemed_upper_txt :String = "AMOUNT REDEEMED"
var amount_redeemed_txt :String = "Amount Redeemed"
var no_customer_selected_txt :String = "No customer selected"
var customer_is_not_a_member_txt :String = "Customer is not a member"
var customer_not_have_points_txt :String = "Customer do not have sufficient point for redemption"

var product_points :String = "PRODUCT POINTS"
var customer_product_limit_error_txt :String = "Product out of limit for Customer"

var Product_Discount_txt : String = "Product Discount"
var customer_product_var_limit_error_txt :String = "Product Variant out of limit for Customer"
var product_points_txt :String = "Product Points"
var return_product_points_txt :String = "Return Product Points"

var migration_txt :String = "Migration"
var please_wait_txt :String = "Please wait..."
var migration_failed_txt :String = "Migration Failed"
var migration_successFul :String = "Migration successful"

var app_version_not_match_txt :String = "You app version and mother ipad app version do not match."
// @1 and @2 mark the two version slots, in that order. A replacement text has to keep both tokens
// so that each version still has a place in the message.
var app_ver_and_mother_ipad_app_ver :String = "You app version @1 and mother ipad version @2"
var Pair_txt :String = "Pair"
var pairing_code_txt :String = "Pairing Code"
var Please_enter_pairing_code_txt :String = "Please enter Pairing Code"

var processing_txt :String = "Transaction Pending"

}
