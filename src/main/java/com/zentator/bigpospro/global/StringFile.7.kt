package com.zentator.bigpospro.global

/**
 * Every field is a mutable var on the companion, so one assignment changes the text for every
 * later reader in the process. Nothing here restores the initial values.
 */
class StringFile {
    companion object {
        //side menus
        var Sync_txt="Sync"
        var Track_Stock_txt="Track Stock Inventory"
        var Settings_txt="Settings"
        /**
         * This is kept separate from Settings_txt, so the singular title and the plural menu label
         * can change independently.
         */
        var Setting_title_txt = "Setting"
        var cds_txt="Customer Display"
        var Need_Help_txt="Need Help?"
        var Clock_Out_txt="Clock Out"

        //sign in
        var version = "Version "
        var Please_enter_email_txt = "Please enter email"
        var Please_enter_password_txt = "Please enter password"
        var Welcome_to_Zentator_txt = "Welcome to BIG POS"
        var Email_Placeholder_txt = "Email"
        var  Password_txt = "Password"

        //activity
        var Active_Your_Device_txt = "Activate Your Device"
        var Done_txt = "DONE"
        var Choose_Branch_txt = "Choose Branch"

        //pax_popup
        var Pax_Placeholder = "Pax"
        var Submit_txt = "SUBMIT"
        var Please_enter_Pax_txt = "Please enter Pax"
        var Please_enter_Pax_more_than_txt = "Please enter Pax more than 0"

        //Dynamic Address
        var Please_enter_URL_txt = "Please enter URL"

        //pincode
        var Enter_valid_pincode = "Enter valid pincode"

        //dialog
        var successfully_checked_out_txt = "You are successfully checked OUT"
        var successfully_checked_in_txt = "You are successfully checked IN"

        //Home
        var pin_number_txt = "PIN Number"
        /**
         * This lowercase variant is its own entry, so changing one casing does not change any
         * other.
         */
        var close_txt_small = "close"
        var clear_txt = "Clear"
        /**
         * The embedded newline splits this into two lines wherever the text is shown as is.
         */
        var Sorry_we_CLOSED_txt = "Sorry,we're\nCLOSED"
        var CLOSED_txt = "CLOSED"
        var remove_customer_in_order_msg_txt = "Are you sure you want to remove customer from this order?"
        var Remove_txt = "Remove"
        var Add_Customer_txt = "Add Customer"
        var Customer_remove_to_cart_txt = "Customer Removed"
        var delete_order_msg_txt = "Are you sure you want to delete this order?"
        var Delete_txt = "Delete"
        var shift_close_transactions_err_msg_txt="Currently shift was closed,please open shift after you can see all transactions"
        var shift_close_report_err_msg_txt="Currently shift was closed,please open shift after you can see shift report"
        var something_went_wrong_txt = "something went wrong"
        var domain_name_wrong_txt = "Your Domain name may be wrong"

        //cart delete
        var delete_item_msg_txt="Are you sure you want to delete this item?"
        var SUBTOTAL_txt="SUBTOTAL"
        var DISCOUNT_txt="DISCOUNT"
        var TAX_txt="TAX"
        var inclusive_tax_txt="INCLUSIVE TAX"
        var GRANDTOTAL_txt="GRANDTOTAL"
        var SERVICE_CHARGE_txt="SERVICE CHARGE"
        var Creditcard_CHARGE_txt="CREDIT CARD CHARGE"
        var Debitcard_CHARGE_txt="DEBIT CARD CHARGE"
        /**
         * The mixed-case variants are separate strings, so any change has to be made here and to
         * the uppercase entries above.
         */
        var Creditcard_CHARGE_txt_small="Credit Card Charge"
        var debitcard_CHARGE_txt_small="Debit Card Charge"
        var Edit_txt = "Edit"

        //PDF header
        var Printer_connected_successfully_text="Printer connected successfully"
        var Printer_not_connected_to_network_txt="Printer not connected to network"
        var Pay_txt="Pay"
        var Send_txt="Send"
        var Name_txt="Name"
        var Qty_txt="Qty"
        var Amount_txt="Amount"
        /**
         * The trailing " :" is part of each label, so callers append only the value.
         */
        var Date_col_txt = "Date :"
        var Pax_col_txt="Pax :"
        var Terminal_Name_col_txt="Terminal Name :"
        var DELETED_ITEMS_txt="DELETED ITEMS"
        var UPDATE_ITEMS_txt="UPDATE ITEMS"
        var Note_col_txt="Note :"
        var ADD_txt = "ADD"
        //sold out & Update txt
        var Update_txt = "Update"
        var SOLD_OUT_txt = "SOLD OUT"
        var NOTES_AND_QUANTITY_txt="NOTES AND QUANTITY"
        var shift_close_cart_err_msg_txt = "Currently shift was closed,please open shift after you can add to cart."
    }
}
