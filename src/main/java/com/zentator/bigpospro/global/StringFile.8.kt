package com.zentator.bigpospro.global

// Mutable text resources for labels, prompts, messages and button captions.
object StringFile {

    /**
     * Every property is a var on a singleton, so these values are only defaults. Any reassignment
     * at runtime is seen by every later reader in the process.
     */
    var Please_select_table_txt: String = "Please select table"
    var Update_Customer_txt="Update Customer"
    var First_Name_txt="First Name"
    var Last_Name_txt="Last Name"
    var Email_txt="Email"
    var Phone_txt="Phone"
    var Birth_Date_txt="Birth Date"
    var ID_txt="ID"
    var Address_Line_1_txt="Address Line 1"
    var Address_Line_2_txt="Address Line 2"
    var City_txt="City"
    var State_txt="State"
    var Country_txt="Country"
    var Postcode_txt="Postcode"
    /**
     * SAVE_txt and Save_txt differ only in case and are separate properties, so changing one
     * leaves the other as it was.
     */
    var SAVE_txt="SAVE"
    var Save_txt="Save"
    var Please_enter_First_Name_txt="Please enter First Name"
    var Please_enter_Last_Name_txt="Please enter Last Name"
    var Please_enter_valid_email_txt="Please enter valid email"
    var Please_enter_Phone_txt="Please enter Phone"
    var Please_enter_valid_Phone="Please enter valid Phone"
    var Please_enter_Birth_Date="Please Select Birth Date"
    var Please_select_Country="Please select Country"
    var Email_and_Phone_number_already_msg_txt="Email and Phone number already Exist with us please use different"
    var Email_already_Exist_msg_txt="Email already Exist with us please use different"
    var Phone_already_Exist_msg_txt="Phone number already Exist with us please use different"

    /**
     * This text ends without punctuation or a value, so whatever is placed after it finishes the
     * question.
     */
    var Are_you_sure_the_amount_txt="Are you sure the amount is"
    /**
     * The two leading line breaks put a blank line before the note wherever this text follows
     * other text.
     */
    var open_order_err_msg_txt="\n" +
            "\n" +
            "Note: Please check if you have any open order. If you do have open orders, we recommend you close them when they are completed"
    var Confirm_txt="Confirm"
    var Yes_txt="Yes"
    var No_txt="No"
    var Please_Enter_Valide_Amount_txt="Please Enter Valid Amount"
    var Current_Amount_txt="Current Amount"
    var Current_Qty_txt="Current Qty"
    var Opening_Amount_txt="Opening Amount"
    var Closing_Amount_txt="Closing Amount"
    var Pay_In_Amount_txt="Pay In Amount"
    var Pay_Out_Amount_txt="Pay Out Amount"
    var  Amount_Due_txt="Amount Due"

    var Enter_txt="Enter"
    var Manual_Return_txt="Manual Return"
    var Pre_Order_txt="Pre-Order"
    var Split_Order_txt="Split Order"
    var Open_Table_txt="Open Table"
    var Save_Order_txt="Save Order"
    var Merge_Table_txt="Merge Table"
    var Close_Table_txt="Close Table"
    var open_order_txt="Open Order"
    var Reprint_txt="Reprint"
    var Search_Customer_Placeholder_txt="Search Customer Name, Email, Phone or Member Id"
    var Search_Customer_txt="Search Customer"
    var Add_New_txt="Add New"
    var Customer_added_to_cart_txt="Customer Added"
    var Full_Bill_Discount_txt="Full Bill Discount"
    var add_note_txt="add note"

    var Order_Name_txt="Order Name"
    var Number_of_Pax_txt="Number of Pax"
    var Please_enter_order_name_txt="Please enter Order Name"
    var Please_enter_Number_of_Pax_txt="Please enter Number of Pax"
    var Please_enter_Pax_more_than="Please enter Pax more than 0"

    var Date_txt="Date"
    var Exact_txt="Exact"
    var Aount_to_pay_txt="Amount to Pay"
    var paid_for_txt="paid for"
    var Remaining_txt="Remaining"
    var Refund_txt="Refund"
    var Cancel_Transaction_txt="Cancel Transaction"
    var Next_txt="Next"
    var REFUND_AMOUNT_txt="REFUND AMOUNT"
    var Warning_txt="Warning"
    var void_transaction_msg_txt="This action cannot be undone.Do you want to void the transaction?"
    var Choose_Reason_txt="Choose Reason"
    /**
     * The leading and trailing spaces are part of the value, so the label stays separated from
     * whatever it is joined with.
     */
    var REFUNDED_txt=" REFUNDED "
    var walk_in_Customer_txt="Walk-in Customer"



}
