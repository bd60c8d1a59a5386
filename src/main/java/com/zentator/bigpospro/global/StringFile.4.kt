package com.zentator.bigpospro.global

import android.content.SharedPreferences

// Shared settings flags and display strings, such as separator lines, layout and theme
// choices, waiter app messages, printer status texts and keychain error texts, each
// exposed as a read-write property.
object StringFile {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before first use.
     */
    lateinit var language: SharedPreferences
    var isOpenTableSelection=false
    var isOpenTableSelectionActivity=false

    /**
     * This line has no trailing newline, unlike the 57- and 38-column lines, so callers must add
     * their own break after it.
     */
    var print48line = "------------------------------------------------"
    var print57line =   "---------------------------------------------------------\n"
    var print38line =     "--------------------------------------\n"
    var productQty="1.00"
    var LayoutType="B"
    var openShift=true

    var OldLanguageCode="en"
    var NewLanguageCode="en"

    /**
     * These flags are strings, not Booleans, so a check must compare against the exact text
     * "false" or "true".
     */
    var SyncAfterOpenShift="false"

    var LocalServer="false"
    var JoinLocalServer="false"
    var ShowLogoInReceipt="false"
    var ShowQRCodeInReceipt="false"
    var TableLockUnlock="false"
    var ScanType="0"
    var GusetCheck = "false"
    var AutoSync = "false"

    /**
     * Each Old/New pair starts with the same value, so the two differ only after one of them is
     * reassigned.
     */
    var OldColor="Yellow"
    var NewColor="Yellow"
    var OldLayout="B"
    var NewLayout="B"

    var color = "Yellow"
    var currenttheme = "currenttheme"
    /**
     * This starts equal to currenttheme, so the two match until one is changed.
     */
    var selecttheme = "currenttheme"
    var TableSizeSmall = "small"
    var TableSizeMedium = "medium"
    var TableSizeLarge = "large"

    var allow_dual_screen="Allow Dual Screen"
    var Change_Size_txt="Change Size"
    var Large_txt="Large"
    var Medium_txt="Medium"
    var Small_txt="Small"
    var waiter_app_register_error_msg="Waiter app already registered."
    var waiter_name_error_msg="Please enter name"
    var waiter_ip_error_msg="Please enter waiter app ip address"
    var waiter_validate_ip_error_msg="Please enter valid waiter app ip address"
    var waiter_app_delete_txt="Are you sure you want to delete this waiter app?"
    var waiter_app_txt="Waiter App"
    var waiter_app_ip_address_txt="Waiter App IP Address:"
    var scan_to_add_waiter_app_txr="Scan to add Waiter app"
    var please_enable_local_sever="Please enable Local Sever"
    var QRCode_Scan_txt="QR Code Scan"
    var List_txt="List"
    var Cancel_txt="Cancel"


     var Fail_to_Open_Port_txt = "Fail to Open Port"
     var Printer_Error_txt = "Printer Error"
     var Printer_is_offline_Begin_txt = "Printer is offline (BeginCheckedBlock)"
     var Write_port_timed_out_txt = "Write port timed out"
     var Printer_is_offline_End_txt = "Printer is offline (EndCheckedBlock)"
     var Send_Commands_txt = "Send Commands"
     var Success_txt = "Success"
     var Read_port_timed_out_txt = "Read port timed out"
     var Fail_to_Disconnect_txt = "Fail to Disconnect"

     var Note_Portable_Printers_is_not_supported_txt =
        "Note. Portable Printers is not supported."
    var Can_not_receive_information_txt = "Can not receive information"
    var Can_not_receive_tag_txt = "Can not receive tag"
    var Product_Serial_Number_txt = "Product Serial Number"

     var MAC_Address_Not_Exist_txt = "MAC Address Not Exist"
     var error_txt_small = "error"
     var No_WiFi_Available_txt = "No WiFi Available"
     var Ping_Timeout_txt = "Ping Timeout"
     var NA_txt = "N/A"

     var errSecDuplicateItem_txt =
        "Item with key '@1' for service '@2' already exists in the keychain."
    var errSecItemNotFound_txt =
        "Item with key '@1' for service '@2' could not be found in the keychain."
    var errSecInteractionNotAllowed_txt =
        "Interaction with key '@1' for service '@2' was not allowed. It is possible that the item " +
                "is only accessible when the device is unlocked and this query is happening when the app is in the " +
                "background. Double-check your item permissions."
    var errKeychainSec_txt =  "This is a undefined error. Check SecBase.h or Apple's iOS Developer Library for more information on this Keychain Services error code."


    var Whoops_txt="Whoops !"
    /**
     * The embedded newline breaks the message in two, and the second line starts with a space.
     */
    var Slow_or_no_internet_connection_txt="Slow or no internet connection.\n Please check your internet setting"
    var Try_Again_txt="Try Again"




}
