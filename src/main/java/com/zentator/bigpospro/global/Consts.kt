/*
 * Holds the shared names and fixed values that the rest of the app looks things up by: preference
 * keys, local table and column names, sync offset keys, remote and local server request paths,
 * base URLs, printer type labels and response status texts. Everything sits on one Kotlin object,
 * so callers read a field by name and never build an instance. There are no methods and no
 * required call order. The only shared runtime state is the datas map and the fields declared var,
 * which any caller can reassign for every later reader. const val entries are copied into callers
 * at compile time, while plain val and var are read through the object at run time.
 */
package com.zentator.bigpospro.global

import java.util.HashMap

/**
 * As a Kotlin object, it has exactly one instance, created by the JVM the first time any member is
 * touched. After that, every caller in the process sees the same fields and the same datas map.
 */
object Consts {

    /**
     * A process-wide map from text keys to values of any type, with nullable values. Any caller
     * can put or read entries, so an entry written in one place is visible everywhere. Reading a
     * missing key returns null, the same result as a key stored with a null value.
     * java.util.HashMap does no locking of its own, so callers on different threads have to
     * coordinate access themselves.
     */
    var datas = HashMap< String,Any?> ()
    /**
     * From here on, most text values are keys that other code stores and looks up. Changing a
     * value changes the key every caller uses, and anything saved under the old text is no longer
     * found under the new one.
     */
    val isSyncAll = "isSyncAllOrNot"
    val MIGRAION = "LastMigrationData"
    val IMinMacAddress = "00:11:22:33:44:55"
    val notificationStatus = "NotificationStatus"
    val paper58mm = "paper58mm"
    val paper80mm = "paper80mm"
    /**
     * Int limits rather than keys. The two limits share the number 8 but are separate fields, so
     * changing one leaves the other as it is.
     */
    val EXPRESS_CHECKOUT_MAXINPUT = 8

    val OPEN_PRICE_MAXINPUT =8
    /**
     * These three token and base-URL keys are distinct from API_TOKEN below. Each one reads and
     * writes its own entry.
     */
    val PREF_DEVICE_TOKEN =  "device_access_token"
    val PREF_ONE_GALLE_MALL_TOKEN = "one_gall_mall_access_token"
    val PREF_ONE_GALLE_MALL_BASEURL = "one_gall_mall_base_url"
    val PUSH_NOTIFICATION = "pushNotification"

    val API_TOKEN = "access_token"
    /**
     * Has the same text as PREF_USERNAME further down. Either name therefore addresses one and the
     * same stored entry, and a write through one is seen through the other.
     */
    val USER_NAME = "username"
    val EMAIL = "email"
    val FIRST_NAME = "firstname"
    val LAST_NAME = "lastname"
    val PIN = "pin"
    val ROLE = "role"

    val EXPIRES_AT = "expires_at"
    val TIMEZONE = "timezone"
    /**
     * Three separate timestamp keys. Updating the auto-sync or banner time does not touch the
     * plain server time entry, and the reverse holds too.
     */
    val SERVERDATETIME = "serverdatetime"
    val SERVERDATETIME_AUTO_SYNC = "serverdatetime_autosync"
    val SERVERDATETIME_BANNER = "serverdatetime_banner"

    val URL = "url"

    val DYNAMIC_URL = "dynamicurl"

    val PREF_IS_LOGIN = "isLogin"
    val PREF_USER_DETAIL = "userDetail"

    val TERMINAL_INFO = "terminal_info"
    /**
     * Declared var, as are many fields below. Any code can reassign this key at run time, and
     * every later lookup in the process then uses the new text.
     */
    var PREF_DEVICE_ID = "DeviceID"
    /**
     * The text matches the ID column name below. The two only meet if both are used in the same
     * store.
     */
    var PREF_USER_ID = "id"


    var PRINTALWAYS = "alwaysPrint"
    var COPIES_OF_RECEIPT = "copiesOfReceipt"
    var PRINT_VARIANT_BY_ROW = "printVariantByRow"

    val PREF_SELECTED_BRANCHDATA = "selectedbranchdata"
    val PREF_GROUP_TYPE="grouptype"
    val PREF_IS_DINEIN_TAKE="is_dine_take_away"

    val USERLOGIN = "userlogin"

    var MALL_INTEGRATION_SETTING = "mallIntegrationSetting"
    var ERP_INTEGRATION_SETTING = "erpIntegrationSetting"

    /**
     * Shares its text with USER_NAME, so both names point at one stored value.
     */
    var PREF_USERNAME = "username"
    var PREF_PASSWORD = "password"
    var PREF_SERVERIP = "serverIP"
    var PREF_AUTO_EXecution_TIME = "autoExecutionTime"
    var PREF_MALL_SETTING = "MallSetting"
    var PREF_ERP_SETTING = "ERPSetting"
    var PREF_FILECOUNT = "fileCount"
    var PREF_TABLEREFButShow="tbRefButShow"
    var PREF_SERIAL_NUMBER = "serialNumber"
    var PREF_COUNTRY_CODE = "countryCode"
    var PREF_GRAPHIC_PRINT_ENABLE = "GraphicPrintEnable"
    var PREF_ENABLE_CDS_NOTIFICATIONS = "enabledCDSNotifications"
    var PREF_CDS_ODER_AUTO_DIS = "cdsOrderAutoDis"
    var PREF_IS_DUAL_SCREEN_IMAGE_ADDED = "isDualScreenConverted"
    var PREF_IS_CDS_VIDEO_IMAGE_ADDED = "isCSDImageVideoUpdated"
    var PREF_IS_FOLLOW_MASTER_PRINTER_SETTINGS = "isFollowMasterDevicePrinterSettings"
    var PREF_IS_CHILD_IMAGE_SHOW = "isShowChildProductImg"

    /**
     * A settings-prefixed key, stored apart from PREF_COUNTRY_CODE above. The two country code
     * entries can therefore hold different values.
     */
    var PREF_SETTING_COUNTRY_CODE = "settingsCountryCode"
    var PREF_SETTING_DEFAULT_TERMINAL_FOR_NOTI = "settingsDefaultTerminalForNotifi"
    var PREF_SETTING_RESERVATIONTABLE_LOOCK_TIME = "reservationBookingTableLockTime"
    var PREF_RESERVATION_NOTIFICATION_COUNTER = "reservationNotificationCounter"
    var PREF_HOUSE_KEEPING_DATE = "HouseKeepingDate"
    var PREF_HOUSE_KEEPING_HOUR = "HouseKeepingHour"
    var PREF_SETTING_DELIVERY_DUE_TIME = "settingsDeliveryDueTime"
    var PREF_SETTING_DELIVERY_BUSINESS_STATUS = "settingsDeliveryBusinessStatus"
    var PREF_SURCHARGE_SELECTED_ID = "pref_surchange_id"
    var PREF_SURCHARGE_DATE = "pref_surcharge_date"


    /**
     * LANGUALGE is the key under which a language choice is stored. The labels below are candidate
     * values, each written in its own script. A comparison against a saved label must match the
     * text exactly, including parentheses and non-Latin characters.
     */
    val LANGUALGE = "language"
    val LANGUALGE_ENGLISH = "English"
    val LANGUALGE_ENGLISH_UK = "English(UK)"
    val LANGUALGE_CHINESE_SIMPLIFIED = "简体中文"
    val LANGUALGE_CHINESE_TRADITIONAL = "繁體中文"
    val LANGUALGE_THAI = "ภาษาไทย"
    val LANGUALGE_VIETNAME = "Việt Nam"
    val LANGUALGE_INDONESIA = "Indonesia"
    val LANGUALGE_JAPANIES = "日本語"
    val LANGUALGE_NEPAL = "नेपाल"
    val LANGUALGE_ARABIC = "عربي"
    val LANGUALGE_URDU = "اردو"

    val LANGUALGE_BMelayu = "B.Melayu"
    /**
     * Stored apart from LANGUALGE, so the language label and the language code are two independent
     * entries.
     */
    val LANGCODE = "langcode"
    val CURRENCY = "currency"
    val CURRENTTHEME="currenttheme"
    /**
     * Has the same text as CURRENTTHEME, so both names read and write a single stored theme entry.
     */
    val SELECTTHEME="currenttheme"
    var SYNCAFTEROPENSHIFT="syncafteropenshift"
    var SYNCAFTERCLOSESHIFT="syncaftercloseshift"
    var QRMENUENABLESTATUS="QrMenuEnableStatus"
    /**
     * Two fixed texts with exact casing. Code that compares a stored QR type against them must use
     * these same strings.
     */
    val QRFixed="Fixed"
    val QRDynamic="Dynamic"
    val SUBDEVICESHOWPRODUCTIMAGE="subDeviceShowProductImage"
    val MASTERDEVICESHOWPRODUCTIMAGE="masterDeviceShowProductImage"
    val SHOWPRICE="showPrice"
    val WAITERSHOWPRODUCTIMAGE="waiterShowProductImage"
    val FANDBRESERVATION="FandBReservation"
    var QRMenuDirectSendEnable="QrMenuDirectSendOrder"
    var QRMENUTYPE="QrMenuType"

    /**
     * Keys for local-server mode and for joining another server. The joined server's IP is kept
     * under a separate key further down.
     */
    var LOCALSERVER="localserver"
    var JOINLOCALSERVER="joinserver"
    var SHOWLOGOINRECEIPT = "logo"
    var SHOWQRCODEINRECEIPT = "qrcode"
    var LAYOUTTYPE = "layouttype"
    var GUESTCHECK = "guestcheck"
    var GUESTCHECK_PRINT_PAYMENT_QR = "guestcheck_print_payment_qr"
    var AUTO_CLOSE_AFTER_ORDER_SENT = "autocloseAfterOrdersent"
    var AUTOSYNC = "autosync"
    var TABLELOCKEDORUNLOCK = "tablelockorunlock"

    var DUALSCREEN = "dualScreen"
    var JOINLOCALSERVER_IP = "joinserver_ip"
    var PREF_LOCAL_ip_qr = "localserver_ip_qr"
    var TERMINALSUBSCREEN = "terminalSubScreen"
    var RMT = "rmTerminal"
    var ERPA = "erpA"
    var REGIONMALLTYPE = "regionMallType"
    var DATIMAGE = "datImage"
    /**
     * A val inside a run of var keys. Unlike its neighbours, it cannot be reassigned at run time.
     */
    val isalreadyDataSync = "isalreadyDataSync"
    var DIRECT_ADD_CART="directAddCart"
    var IMINWEIGHT = "imin_weight"
    var IMINSCANNER = "IminScanner"
    /**
     * For this key and the next, the stored text is the same as the field name, in upper case with
     * underscores.
     */
    var IS_REMOVE_PEEL = "IS_REMOVE_PEEL"
    var IS_PRINT_EXTRA_MARGIN = "IS_PRINT_EXTRA_MARGIN"
    var IsSplitPaymentEnable = "IsSplitPaymentEnable"
    var IsAutoSendOrderEnable = "IsAutoSendOrderEnable"
    var IsKioskPayAtCounterEnable = "IsKioskPayAtCounterEnable"
    var IsKioskDirectSendKitchenEnable = "IsKioskDirectSendKitchenEnable"
    var IsKioskShowProductImageEnable = "IsKioskShowProductImageEnable"

    var IsKioskShowProceedButtonEnable = "IsKioskShowProceedButtonEnable"
    var IsKioskShowDineInButtonEnable = "IsKioskShowDineInButtonEnable"
    var IsKioskShowTAButtonEnable = "IsKioskShowTAButtonEnable"

    /**
     * The field name and the text differ in form, so search for "IsEnableTagNo" when tracing
     * stored entries.
     */
    var IS_ENABLE_TAG_NO = "IsEnableTagNo"

    var SUBSCRIPTION_EXPIRED_DATE = "subscriptionExpiredDate"
    var TERMINAL_NAME = "terminalName"

    var MOTHER_TERMINAL_ID = "motherTerminalId"
    /**
     * A mutable String shared by the whole process. It starts as an empty string and holds
     * whatever was last assigned to it.
     */
    var afterClick = ""

    //Local Table Name
    const val TABLE_SUBSCRIBERS = "subscribers"
    /**
     * Each table name is a const String. Queries that embed it get the text at compile time, so
     * renaming a value changes the table every caller addresses.
     */
    const val TABLE_PRODUCTS = "products"
    const val TABLE_PRODUCTS_BARCODE = "product_barcode"
    const val TABLE_PRODUCT_DISPLAY_ORDER = "product_display_order"
    const val TABLE_SUB_CATEGORY_DISPLAY_ORDER = "subcategory_display_order"
    const val TABLE_PRODUCT_PRODUCT_CATEGORY = "product_product_category"
    const val TABLE_CATEGORIES = "categories"
    const val TABLE_CATEGORY_DISPLAY_ORDER = "category_display_order"
    const val TABLE_SETTING = "setting"
    const val TABLE_UNITS = "units"
    const val TABLE_SUPPLIER = "supplier"
    const val TABLE_USER = "user"
    const val TABLE_PRODUCT_VARIANTS_GROUP = "product_variants_group"
    const val TABLE_PRODUCT_VARIANTS_GROUP_OPTIONS = "product_variants_group_options"
    const val TABLE_PRODUCT_STORE_INVENTORY = "product_store_inventory"
    const val TABLE_PRODUCTS_SUPPLIER = "product_supplier"
    const val TABLE_MST_INVOICE = "mst_invoice"
    const val TABLE_MST_INVOICE_PAYMENT_DETAIL = "mst_invoice_payment_detail"
    const val TABLE_MST_INVOICE_DETAIL = "mst_invoice_detail"
    const val TABLE_MST_INVOICE_COMPOSITE_INVENTORY = "mst_invoice_composite_inventory"
    const val TABLE_MST_INVOICE_SUB_DETAIL = "mst_invoice_sub_detail"
    const val TABLE_SHIFT = "shift"
    const val TABLE_SHIFT_INVOICE = "shift_invoice"
    const val TABLE_COUNTRY = "country"
    const val TABLE_TAX = "tax"
    const val TABLE_PRODUCT_IMAGE = "product_image"
    const val TABLE_PAYMENT_CONFIGURATION = "payment_configuration"
    const val TABLE_BRANCH = "branch"
    const val TABLE_USER_BRANCH = "user_branch"
    const val TABLE_ROLE = "role"
    const val TABLE_PAYMENT_BRANCH = "payment_branch"
    const val TABLE_PRODUCT_COMPOSITE_INVENTORY = "product_composite_inventory"
    const val TABLE_PRODUCT_COMPOSITE_INVENTORY_DETAILS = "product_composite_inventory_details"
    const val TABLE_BRANCH_TABLE_DETAILS="branch_table_details"
    const val TABLE_LOYALTY_HISTORY="loyalty_history"
    const val TABLE_PRINTERS = "printers"
    /**
     * This text also appears below as the local request name API_tableData. The two are separate
     * fields that happen to share text.
     */
    const val TABLE_DATA = "tableData"
    const val TABLE_SIZE = "tableSize"
    const val TABLE_SIZE_COUNTER = "table_size_counter"
    const val TABLE_CustomerBannerBranch="CustomerBannerBranch"
    const val TABLE_CustomerBannerImage="CustomerBannerImage"
    const val TABLE_CustomerDisplayBanner="CustomerDisplayBanner"
    const val TABLE_SEAT = "table_seat"
    const val TABLE_ORDER = "table_order"
    const val TABLE_ORDER_CANCEL = "order_cancel"
    const val TABLE_TABLE_LAYOUT = "table_layout"
    const val TABLE_IPAD_LAYOUT = "ipad_layout"
    /**
     * These two lack the TABLE_ prefix but sit among the table names. Their texts name them as
     * given.
     */
    const val FOOD_SIZE_COUNTER = "food_size_counter"
    const val FOOD_ORDER_ASC_DESC_FILTER = "food_order_asc_desc_filter"
    const val TABLE_CUSTOMER = "customer"
    const val TABLE_CUSTOMER_TAG_MASTER = "customer_tag_master"
    const val TABLE_CUSTOMER_TAG = "customer_tag"

    const val TABLE_IPAY_PAYMENT_TYPE = "ipay_payment_type"
    const val TABLE_REASON="reason"
    const val TABLE_ATTENDANCE="attendance"


    const val TABLE_PRICEBOOK = "price_book"
    const val TABLE_PRICEBOOK_BRANCH = "price_book_branch"
    const val TABLE_PRICEBOOK_TAG = "price_book_tag"
    const val TABLE_PRICEBOOK_PRODUCT = "price_book_product"

    const val TABLE_PAYMENTOPTIONS="paymentoptions"

    //Colunm
    const val UUID = "uuid"
    /**
     * Column names shared across several tables. A single constant such as CREATED_AT is reused
     * wherever that column appears.
     */
    const val CREATED_AT = "created_at"
    const val CREATED_DATE = "created_date"
    const val SYNC = "sync"
    const val STATUS = "status"
    const val ID = "id"
    /**
     * An Int, not a column name like its neighbours. Use it where a numeric default id is compared
     * or stored.
     */
    const val DEFAULT_ID = 0
    /**
     * The text is "serverId", in camel case. LOYALTY_SERVER_ID further down uses "server_id"
     * instead, so the two refer to different column texts.
     */
    const val SERVER_ID = "serverId"
    const val CREATED_BY = "created_by"
    const val UPDATED_AT = "updated_at"
    const val UPDATED_BY = "updated_by"
    const val DELETED_AT = "deleted_at"
    const val DELETED_BY = "deleted_by"
    const val INVOICE_STATUS = "invoice_status"
    const val ITEM_UNIT = "item_unit"
    const val CUSTOMER_TERMINAL = "customer_terminal"
    const val CREDITCARD_SERVICE_CHARGE_RATE = "creditcard_service_charge_rate"
    const val CREDITCARD_SERVICE_CHARGE_AMT = "creditcard_service_charge_amt"


    const val INVOICE_PRODUCT_ID = "invoice_product_id"
    const val PRODUCT_NAME = "product_name"
    const val PRODUCT_ID: String = "product_id"
    const val COST = "cost"
    const val PRODUCT_QTY = "product_qty"
    const val IS_PRIMARY = "is_primary"
    const val PRODUCT_POINTS = "product_points"
    const val PRODUCT_TOTAL_POINTS = "product_total_points"
    const val RETURN_PRODUCT_TOTAL_POINTS = "return_product_total_points"

    const val PRODUCT_RETURN = "product_return"
    const val RETURN_PRODUCT_ID = "return_product_id"
    const val RETURN_QTY = "return_qty"


    const val USER_ID = "user_id"
    const val EMPLOYEE_ID = "employee_id"
    const val PAYMENT_TYPE = "payment_type"
    const val COMPONENT_NAME = "component_name"

    const val TOTAL_QTY = "total_qty"
    const val ORDER_STATUS = "order_status"
    const val ORDER_TYPE = "order_type"
    const val TERMINAL_ID_FOR_UPDATE_TERMINAL = "terminal_id_for_update_terminal"


    const val LOCALID = "localID"
    const val APP_ID = "app_id"
    const val LOYALTY_POINTS = "loyalty_points"
    const val POINT_EARN_EQUAL = "point_earn_equal"
    const val COMPONENT_ID = "component_id"
    const val IS_MERGE_TABLE = "is_merge_table"


    const val MERGE_TABLE_ID = "merge_table_id"
    const val EARN_POINT = "earn_point"
    const val REDEEM_POINTS = "redeem_points"
    const val POINT_AMOUNT = "point_amount"
    const val EARN_POINT_AMOUNT = "earn_point_amount"
    const val REDEEM_POINT_AMOUNT = "redeem_point_amount"

    /**
     * ORDER_ID and ORDERS_ID are two distinct column texts that differ only by an "s". Pick the
     * one the target table uses.
     */
    const val ORDER_ID = "order_id"
    const val ORDERS_ID = "orders_id"
    const val INVOICE_ID = "invoice_id"
    const val TABLE_ID= "table_id"
    const val TAX_ID = "tax_id"
    const val TAX_VALUE = "tax_value"
    const val ORDERS_ITEMS_ID = "orders_items_id"
    const val INVOICE_DETAILS_ID = "invoice_details_id"
    const val INVOICE_DETAILS_PRODUCT_ID = "invoice_details_product_id"
    const val OTHER_ORDER_ID = "other_order_id"
    const val OTHER_INVOICE_ID = "other_invoice_id"
    const val MST_INVOICE_DETAIL_ID = "mst_invoice_detail_id"
    const val APP_ORDERS_ITEMS_ID = "app_orders_items_id"
    const val PAYMENT_ID = "payment_id"
    const val PAYMENT_TRANSACTION_ID = "payment_transaction_id"
    const val PAYMENT_SCAN_TYPE = "payment_scan_type"
    const val PAYMENT_RESPONSE = "payment_response"
    const val LOYALTY_ID = "loyalty_id"
    const val LOYALTY_TYPE: String = "loyalty_type"
    const val MODIFIER_ID = "modifier_id"
    const val MODIFIER_NAME = "modifier_name"
    const val MODIFIER_OPTION_ID = "modifier_option_id"
    const val MODIFIER_OPTION_NAME = "modifier_option_name"
    const val VARIANT_ID = "variant_id"
    const val VARIANT_NAME = "variant_name"
    const val VARIANT_QTY = "variant_qty"
    const val QUANTITY = "quantity"



    /**
     * A separate column from INVOICE_ID. Both can exist on one row.
     */
    const val INVOICE_UNIQUE_ID = "invoice_unique_id"

    const val INVOICE_TYPE = "invoice_type"
    const val INVOICE_TERMINAL_ID = "invoice_terminal_id"

    //Shift Column
    const val SHIFT_TERMINAL_ID = "shift_terminal_id"
    const val SHIFT_ID = "shift_id"
    const val SHIFT_STATUS = "shift_status"


    const val DISCOUNT = "discount"
    const val TAX = "tax"

    const val SERVICE_CHARGE_RATE = "service_charge_rate"
    const val SERVICE_CHARGE_AMOUNT = "service_charge_amount"
    const val SUB_TOTAL = "sub_total"

    const val PAYMENT_STATUS = "payment_status"
    const val GRAND_TOTAL = "grand_total"
    const val PAID_AMOUNT = "paid_amount"
    const val RETURN_AMOUNT = "return_amount"
    const val CHANGE_AMOUNT = "change_amount"

    const val REMARK = "remark"
    const val QUEUE_NUMBER = "queue_number"
    const val SUB_PAYMENT_METHOD = "sub_payment_method"
    const val LOYALTY_INVOICE_ID = "loyalty_invoice_id"
    const val LOYALTY_CUSTOMER_ID = "loyalty_customer_id"
    const val LOYALTY_INVOICE_TERMINAL_ID = "loyalty_invoice_terminal_id"
    const val LOYALTY_BRANCH_ID = "loyalty_branch_id"
    const val LOYALTY_INVOICE_NO = "loyalty_invoice_no"
    const val LOYALTY_CUSTOMER_TERMINAL_ID = "loyalty_customer_terminal_id"
    const val LOYALTY_POINTS_BALANCE = "loyalty_points_balance"
    const val LOYALTY_START_POINT_BALANCE = "loyalty_start_point_balance"
    const val LOYALTY_REMARK = "loyalty_remark"
    const val LOYALTY_INVOICE_AMOUNT = "loyalty_invoice_amount"
    const val LOYALTY_APP_ID = "loyalty_app_id"
    const val LOYALTY_LOCAL_ID = "loyalty_local_id"
    /**
     * The only loyalty column whose text lacks the "loyalty_" prefix. Its text differs from
     * SERVER_ID.
     */
    const val LOYALTY_SERVER_ID = "server_id"


    const val PRODUCT_NET_PRICE = "product_net_price"
    const val PRODUCT_PRICE = "product_price"
    const val CREATED_FROM = "created_from"

    const val IS_FACKED = "is_facked"

    const val DISCOUNT_TYPE = "discount_type"
    /**
     * Two different column texts, "expire_date" and "expiry_date". Each name maps to its own text.
     */
    const val EXPIRED_DATE = "expire_date"
    const val ExpiryDate = "expiry_date"

    const val PAYMENT_TYPE_ID = "payment_type_id"
    const val PAYMENT_AMOUNT = "payment_amount"


    const val IN_OUT_DATETIME = "in_out_datetime"
    const val IN_OUT = "in_out"
    const val PAIR_SMART_PAY = "pair_smart_pay"

    const val BRANCH_ID = "branch_id"
    const val LAYOUT_TABLE_ID = "layout_table_id"
    const val PAX = "pax"
    const val REASON = "reason"


    //offset Column
    const val AppDataDeliveryOrderDetailsOffset = "AppDataDeliveryOrderDetailsOffset"

    /**
     * Keys for remembered sync offsets. Most values drop the "Offset" ending that the names carry.
     * AppDataDeliveryOrderDetailsOffset and AppDataGetBookingOffset keep it. Always use the
     * constant rather than building the text from the name.
     */
    const val AppDataOrderOffset = "AppDataOrder"

    const val AppDataOrderItemsOffset = "AppDataOrderItems"

    const val AppDataDrawerOffset = "AppDataDrawer"
    const val AppDataAttendanceOffset = "AppDataAttendance"
    const val AppDataLoyaltyOffset = "AppDataLoyalty"

    const val AppDataShiftOffset = "AppDataShift"
    const val AppDataGetBookingOffset = "AppDataGetBookingOffset"

    const val AppDataShiftInvoiceOffset = "AppDataShiftInvoice"


    const val AppDataOrderVoucherDetailsOffset = "AppDataOrderVoucherDetails"
    const val AppDataOrderItemsVoucherDetailsOffset = "AppDataOrderItemsVoucherDetails"

    const val AppDataOrderSurchargeDetailsOffset = "AppDataOrderSurchargeDetails"
    const val AppDataOrderItemSurchargeDetailsOffset = "AppDataOrderItemSurchargeDetails"

    const val AppDataOrderPromotionOffset = "AppDataOrderPromotion"
    const val AppDataOrderPromotionProductOffset = "AppDataOrderPromotionProduct"

    const val AppDataOrderCancelOffset = "AppDataOrderCancel"

    const val AppDataOrderCompositeItemOffset = "AppDataOrderCompositeItem"

    const val AppDataOrderPaymentsOffset = "AppDataOrderPayments"

    const val AppDataOrderItemSubOffset = "AppDataOrderItemSub"


    //Database Constents
    const val CART_ID = "cartid"
    /**
     * "terminal_id" with an underscore. TERMINALID further down is "terminalid" without one and is
     * a plain val, so the two never address the same entry.
     */
    const val TERMINAL_ID = "terminal_id"
    const val SERVER_UPDATED_AT = "server_updated_at"
    const val SERVER_CREATED_AT = "server_created_at"


    //Calculation
    const val DELIVERY_ORDER_TYPE = "4"
    /**
     * Its text is distinct from TERMINAL_ID and LOYALTY_INVOICE_TERMINAL_ID, so a loyalty row can
     * hold all three separately.
     */
    const val LOYALTY_TERMINAL_ID = "loyalty_terminal_id"


    //Intent
    const val ORDER_NOTIFICATION_RECEIVER = "OrderNofificationReceiver"
    /**
     * An extra name paired with ORDER_NOTIFICATION_RECEIVER. A sender and a receiver must both use
     * this text for the counter to be found.
     */
    const val ORDER_NOTIFICATION_COUNTER_PARAM = "counter"


    //Menu Design Fragment
    const val SELECTED_TABLE_DATA = "seletectableData"
    /**
     * Extra names for passing the selected table and the full table list. The sender and the
     * receiver both have to use these exact texts.
     */
    const val ALL_TABLE_DATA = "allableData"

    /**
     * A general "offset" text, separate from the AppData offset keys above.
     */
    const val OFFSET = "offset"


    //Calculation
    const val KDSCDSHouseKeeping = "-1 hour"


    //PaymentType
    const val DEFAULTCCDCPAYMENTMETHOD = "DefaultCCDCPaymentStatus"
    /**
     * Keys for card charge settings. DEFAULTCCDCPAYMENTMETHOD holds the text
     * "DefaultCCDCPaymentStatus", so its value and its name do not match.
     */
    const val TillBackEndCCChargeStatus = "TillBackEndCCChargeStatus"

    /**
     * Keys for check-in/out and pay-in records. They are lowercase texts with no separators.
     */
    const val CHECKINOUT="checkinout"
    const val CHECKINSTATUS="checkinstatus"
    const val PAYIN="payin"


    const val firestoreQRTableName = "zentator-geolocation"

    /**
     * Int width values, one per paper or printer kind. They are not keys, and no unit is stated
     * here.
     */
    const val PAPER_SIZE_TWO_INCH = 384
    const val PAPER_SIZE_THREE_INCH = 576
    const val PAPER_SIZE_DOT_THREE_INCH = 210
    const val PAPER_SIZE_FOUR_INCH = 832
    const val PAPER_SIZE_SK1_TWO_INCH = 432
    const val PAPER_SIZE_ESCPOS_THREE_INCH = 512


    /**
     * The texts "costprice" and "sellingprice", kept as two separate choices.
     */
    const val COSTPRICE="costprice"
    const val SELLINGPRICE="sellingprice"


    const val IPay88Terminal_IP="IPay88_Terminal_ip"


    /**
     * Keys for first-run, activation, PIN and settings flags. ISFIRSTTIME uses "my_first_time",
     * which does not follow its name.
     */
    const val ISBRANSELECTION = "isbranchselection"
    const val ISCDSMODULENEEDTOSHOW = "isCDSModuleNeedToShow"
    const val ISCHECKACTIVATION = "ischeckactivation"
    const val ISFIRSTTIME = "my_first_time"
    const val ISPIN = "ispin"
    const val SETTINGDATA = "settingdata"
    const val SETTINGSTORECATEGOTY = "settings_store_category"
    const val BASE64="base64"
    /**
     * A plain val, not const, so it is read through the object at run time rather than copied into
     * callers.
     */
    val TERMINALID="terminalid"
    /**
     * Mall integration request paths under the v14 prefix. They are relative paths with no leading
     * slash.
     */
    const val API_SENT_MaLLFILE="v14/mallintegration/salesfileupload"
    const val API_MALLCHECK="v14/mallintegration/test"
    const val API_SALES_FILES_TRANSACTION_LIST="v14/mallintegration/salesfilestransaction"

    /**
     * The base ends with a slash and the three paths below start without one. Joining base plus
     * path therefore gives a single separator; adding a leading slash to a path would produce a
     * double slash.
     */
    const val BASE_URL_IPAY = "https://payment.ipay88.com.my/ePayment/WebService/"
    const val BASE_URL_IPAY_TRANSACTION = "MHGatewayService/GatewayService.svc"
    const val BASE_URL_IPAY_REFUND_TRANSACTION = "VoidAPI/VoidFunction.asmx"
    const val BASE_URL_IPAY_TRANSACTION_STATUS = "TxInquiryCardDetails/TxDetailsInquiry.asmx"

    /**
     * Two distinct bases, one for in-store requests and one for web orders. Both end with a slash.
     */
    const val BASE_URL_FOMOPAY = "https://pos.fomopay.net/"

    const val BASE_URL_FOMOPAY_WEB_ORDER = "https://ipg.fomopay.net/api/"
    private val FOMO_SIGNATURE="https://encryption.signing-service.example/api/"




    /**
     * Keys for terminal, port and POS ids. Each text spells out its own field.
     */
    const val OGFTerminal_ID = "OGF_Terminal_ID"
    const val OGFPort_NO = "OGF_Port_NO"
    const val OGFPos_ID = "OGF_Pos_ID"
    const val TillTerminal_ID = "Till_Terminal_ID"
    const val RMTerminal_ID="RM_Terminal_ID"


    /**
     * Relative paths for the mall sales file and token requests. Each is meant to be added to a
     * separately stored base URL.
     */
    const val API_OneGalleSubmitSalesFile = "api/possale/importpossaleswithitems"
    const val API_OneGallMallToken = "connect/token"

    /**
     * A var that code can reassign at run time. Every reader sees whatever value was assigned
     * last.
     */
    var BASE_URL_DYNAMIC= ""

  var BASE_URL_DYNAMIC_FOMO_SIGNATURE = "FomoPayBaseUrl"

    /**
     * The text ends in "id=", so a caller appends the id value straight after it to finish the
     * query string.
     */
    var QR_BASE_URL = "/member/site/registered?id="
    /**
     * Two var base URLs. They can be reassigned at run time, and that changes the base for every
     * later reader.
     */
    var BASE_URL_DEVELOPMENT = "https://api-dev.pos-cloud.example/POS/"
    var BASE_URL_LIVE = "https://api.pos-cloud.example/POS/"

    /**
     * "{PairingCode}" is a placeholder segment, not literal text. A caller has to supply the
     * pairing code in its place before the path is used.
     */
    const val SMART_PAY_PAIRING = "Pairing/{PairingCode}"
    const val SMART_PAY_TRANSACTION = "Transaction"


    /**
     * A receipt service base ending with a slash. The relative upload path
     * API_UPLOAD_ONLINE_RECEIPT has no leading slash.
     */
    const val BASE_URL_RECEIPT ="https://receipt.pos-vendor.example/"

    val RECEIPT_API_TOKEN ="receipt_api_secret_token"


    /**
     * HTTP status codes kept as Strings. They match only a status in text form, such as "200", and
     * not the Int 200.
     */
    val Status200 = "200"
    val Status409 = "409"
    val Status422 = "422"
    val Status500 = "500"
    val Status404 = "404"
    val Status402 = "402"
    val Status401 = "401"
    /**
     * Holds the text "true", not a Boolean. It compares equal only to that string.
     */
    val Show="true"

    /**
     * Printer type labels kept as plain text. A saved printer type must match one of these strings
     * exactly, including spaces and case.
     */
    val EPSONPRINTER = "EPSON"
    val SEWOOLABELPRINTER = "LABEL PRINTER"
    val LANPRINTER = "LAN PRINTER"
    val graphics = "Graphics"
    val BLEPRINTER = "OTHER_BLE"
    val BLPRINTER = "OTHER_BT"
    val BL_PRINTER_NAME = "Bluetooth PRINTER"
    val LANTYPE_ESC_POS ="ESC/POS"

    /**
     * Keys for the start and end amounts, kept as two separate entries.
     */
    val START_AMOUNT="start_amount"
    val END_AMOUNT="end_amount"
    /**
     * A var key, so it can be reassigned at run time like the other var keys.
     */
    var alertExpiredDays="AlertExpiredDays"


    //Server API
    const val VERSION = "v14"
    /**
     * Each path here writes "v14" as literal text rather than building it from VERSION. Changing
     * VERSION therefore moves none of them.
     */
    const val USER_LOGIN = "v14/user/login"
    const val CHECKSYNC = "v14/synchronize/checksync"
    const val CHECK_SUBSCRIPTION = "v14/subscribers/index"
    const val CHECK_TERMINAL_STATUS = "v14/subscribers/checkterminalstatus"
    const val GET_TERMINAL_SETTING = "v14/subscribers/getterminalsetting"
    const val UPDATE_APP_VERSION = "v14/subscribers/updateterminalversion"
    const val UPDATE_TERM_CONDITION_STATUS = "v14/site/termscondition"
    const val CARTDATA = "v14/qrmenu/cart"
    /**
     * Has the same text as API_SOLDOUT further down, so both names send one identical path.
     */
    const val SOLDOUT = "v14/products/soldout"
    /**
     * Unlike their neighbours, these QR session paths use their own "qrorder/v1" prefix.
     */
    const val GENERATE_DYNAMIC_QR = "qrorder/v1/session/create"
    const val CLOSE_DYNAMIC_QR_SESSION = "qrorder/v1/session/close-by-cart"

    /**
     * Sync paths, one const for each kind of data. Most use "appdata_" with an underscore, but the
     * two voucher paths use "appdataorder..." without one.
     */
    const val APPDATA_1 = "v14/synchronize/appdata1"
    const val APPDATA_2_1 = "v14/synchronize/appdata2_1"
    const val APPDATA_2_2 = "v14/synchronize/appdata2_2"
    const val APPDATA_2_3 = "v14/synchronize/appdata2_3"
    const val APPDATA_3 = "v14/synchronize/appdata3"
    const val APPDATA_ATTENDANCE = "v14/synchronize/appdata_attendance"
    const val APPDATA_DRAWER = "v14/synchronize/appdata_drawer"
    const val APPDATA_LOYALTY = "v14/synchronize/appdata_loyalty"
    const val APPDATA_ORDER = "v14/synchronize/appdata_orders"
    const val APPDATA_ORDERCANCEL = "v14/synchronize/appdata_ordercancel"
    const val APPDATA_ORDERSCOMPOSITEITEM = "v14/synchronize/appdata_orderscompositeitem"
    const val APPDATA_ORDERSITEMSSUB = "v14/synchronize/appdata_ordersitemssub"
    const val APPDATA_ORDERSPAYMENTS = "v14/synchronize/appdata_orderspayments"
    const val APPDATA_ORDER_ITEMS = "v14/synchronize/appdata_orders_items"
    const val APPDATA_ORDER_ITEM_VOUCHER_DETAILS = "v14/synchronize/appdataorderitemvoucher"
    const val APPDATA_ORDER_PROMOTION = "v14/synchronize/appdata_order_promotion"
    const val APPDATA_ORDER_PROMOTION_PRODUCT = "v14/synchronize/appdata_order_promotion_product"
    const val APPDATA_ORDER_VOUCHER_DETAILS = "v14/synchronize/appdataordervoucher"
    const val APPDATA_PRODUCTIMAGE = "v14/synchronize/productimage"
    const val APPDATA_PROMOTION = "v14/synchronize/appdata_promotion"
    const val APPDATA_SHIFT = "v14/synchronize/appdata_shift"
    const val APPDATA_SHIFTINVOICE = "v14/synchronize/appdata_shiftinvoice"
    const val APPDATA_SYNCTABLE_DATA = "v14/synchronize/tabledata"

    /**
     * Spellings differ between neighbours, "creatbulk" versus "createbulk". Each path is used only
     * as its exact text, so derive nothing from a sibling.
     */
    const val API_ORDER = "v14/orders/creatbulkorders"
    const val API_ORDER_CANCEL = "v14/orders/creatbulkorderscancel"
    const val API_BULK_DELIVERY_ORDER = "v14/orders/createbulkdeliverydata"
    const val API_BULK_ORDER_SURCHARGE = "v14/orders/creatbulkordersurcharge"
    const val API_DRAWER = "v14/orders/createbulkdrawer"
    const val API_SHIFT = "v14/orders/shift"
    const val API_SHIFT_INVOICE = "v14/orders/createbulkshiftinvoice"
    const val API_CHECKINOUTBULK = "v14/user/checkinoutbulk"
    const val API_CREATBULKATTENDANCE = "v14/attendance/creatbulkattendance"
    const val API_CREATBULKCUSTOMERSLOYALTY = "v14/customers/creatbulkcustomersloyalty"
    const val API_CREATE_CUSTOMER = "v14/customers/creatbulkcustomers"
    const val API_SAVE_TAG = "v14/customers/savetag"
    const val API_EMPLOYEELOG = "v14/employee/employeelog"
    const val API_PAYMENTLOG = "v14/payment/savelog"
    const val API_SOLDOUT = "v14/products/soldout"
    const val API_TERMINAL_LIST = "v14/subscribers/terminal"
    /**
     * Carries a "v11" prefix, unlike the surrounding v14 paths.
     */
    const val API_TRACKSTOCK = "v11/products/track-stock"
    /**
     * A relative path with no version segment. It is meant to be joined to a separate base.
     */
    const val API_UPLOAD_ONLINE_RECEIPT = "site/upload"

    /**
     * Advertisement paths with their own "advertisement/v1" prefix.
     */
    const val API_ADVERTISE_BANNER = "advertisement/v1/advertisement/bannerdata"
    const val API_ADVERTISE_BANNER_SYNC = "advertisement/v1/advertisement/getdata"

    /**
     * The version consts LOYALTYVERSION, SRCHARGEVERSION, DELIVERYVERSION and the others sit
     * beside paths that write "v1" literally. Changing a version const moves none of those paths.
     */
    const val LOYALTYVERSION = "v1"
    const val API_LOYALTY_CUSTOMER_POINTS = "loyalty/v1/point/customer"
    const val API_LOYALTY_HISTORY = "loyalty/v1/point/loyaltyhistory"
    const val API_LOYALTY_POINT_CALCULATION = "loyalty/v1/point/calculateloyaltypoint"
    const val API_VOUCHER = "loyalty/v1/voucher"
    const val API_UPDATE_VOUCHER_STATUS = "loyalty/v1/voucher/voucherupdatestatus"

    const val SRCHARGEVERSION = "v1"
    const val API_SURCHARGE_MAIN = "surcharge/v1/surcharge"
    const val API_ORDER_SURCHARGE = "surcharge/v1/surcharge/ordersurcharge"
    const val API_ORDER_ITEM_SURCHARGE = "surcharge/v1/surcharge/ordersurchargedetails"

    const val DELIVERYVERSION = "v1"
    const val API_ORDER_DELIVERY = "delivery/v1/platform/orderdeliverydetails"

    const val APPOINTMENTVERSION = "v1"
    const val API_VIEW_APPOINTMENT = "reservation/v1/appointment/viewappointment"
    const val RESERVATIONFnBVERSION = "v1"

    const val API_SENT_EMAIL = "order/v1/order/sendemail"


    /**
     * Short request names with no version or slash. They sit beside the local server names below.
     */
    const val API_ClearRecallOrderList = "clearRecallKDSOrderList"
    const val API_UpdateOrderStatus = "updateKDSOrderstatus"
    const val API_RecallOrderList = "recallKDSOrderList"
    const val API_DeleteAndUpdatekotPrint = "deleteAndUpdatekotPrint"
    const val API_getOrderDetail = "getOrderDetail"
    const val API_getSelectedBranch = "getSelectedBranch"
    const val API_getTransactions = "getTransactions"
    const val API_insertDrawer = "insertDrawer"
    /**
     * The one entry in this group that carries the "v14/" prefix.
     */
    const val API_Updateqrmenustatus = "v14/qrmenu/updateqrmenustatus"
    const val API_local_FBReservation = "FBReservation"
    const val API_searchCustomer = "searchCustomer"
    const val API_getLatestTagNumber = "getLatestTagNumber"
    const val API_saveTagNumberToCart = "saveTagNumberToCart"

    const val ENABLE_QTY = "enable_qty"

    /**
     * The key "pendingSync" for the pending-sync state.
     */
    const val CHECK_PENDING_SYNC="pendingSync"


    const val IOTVERSION="v1"
    /**
     * Listed with the IoT paths but uses the "reservation/v1" prefix.
     */
    const val API_GET_RESERVATION_DETAILS = "reservation/v1/fnb/getreservationdetails"
    const val API_SPORTS_LIST = "iot/v1/sport"
    const val API_SPORT_COURT_WISE_DEVICE_LIST = "iot/v1/court/devicelist"
    const val API_IOT_DEVICE_STATUS = "iot/v1/court/updatedevicestatus"
    const val API_BOOKING_SLOT = "iot/v1/booking/getbookingtimeslot"
    const val API_SAVE_BOOKING = "iot/v1/booking/savebookingdata"
    const val API_UNLOCK_COURT = "iot/v1/booking/unlockcourt"
    const val API_IOT_DEVICE_STATUS_BULK = "iot/v1/court/updatedevicestatusbulk"
    const val API_GET_BOOKING = "iot/v1/booking"
    const val API_CHECK_DUPLICATE_BOOKING = "iot/v1/booking/checkduplicatebooking"
    const val API_REFRESH_DEVICE = "iot/v1/court/refreshiotdevice"

    /**
     * A short name "voucher" with no prefix. API_OGFDataAddinCart below follows the same pattern.
     */
    const val API_VoucherDataAddinCart="voucher"

    const val UPDATE_TERMINALBRANCH="v14/orders/updateterminalbranch"
    const val API_OGFDataAddinCart="InsertOGFData"

    //Local Server API
    const val API_Ping = "ping"
    /**
     * Shares the text "ping" with API_Ping, so both names send an identical request name.
     */
    const val API_Waiter_Ping = "ping"
    const val API_PrefDatas = "PrefDatas"
    const val API_SOKAppProImageSettings = "SOKAppProImageSettings"
    const val API_WaiterAppProImageSettings = "waiterAppProImageSettings"
    const val API_WaiterSOKAppProProductImg = "productImg"
    const val API_addattendance = "addattendance"
    const val API_checkInAndOut = "checkInAndOut"
    const val API_getCustomerWithTagsDetails = "getCustomerWithTagsDetails"
    const val API_selectedTableData = "selectedTableData"

    const val API_tableData="tableData"
    const val API_unLockTB="unLockTB"
    const val API_insertTableData="insertTableData"
    const val API_refund="refund"
    const val API_deleteOrder="deleteOrder"
    const val API_checkOrderData="checkOrderData"
    const val API_tableLockorUnlock="tableLockorUnlock"
    const val API_isTableLockorUnlock="isTableLockorUnlock"
    const val API_margeTable="margeTable"
    const val API_unmargeTable="unmargeTable"
    /**
     * The field name and the text differ. The request name sent is "getSettings".
     */
    const val API_settingsData="getSettings"
    const val API_ipayPaymentTypeData="ipayPaymentTypeData"
    const val API_transactionList="transactionList"
    const val API_cancelInvoice="cancelInvoice"
    const val API_paymentDetail="paymentDetail"

    const val API_getProductData="getProductData"
    const val API_getCategoryData="getCategoryData"
    const val API_getReciptDetail="getReciptDetail"
    const val API_getShiftID="getShiftID"
    const val API_getCustData="getCustData"
    const val API_viewOrder="viewOrder"
    const val API_getCartData="getCartData"
    const val API_getCDSOrderFromProList="getCDSOrderFromProList"
    const val API_getKDSOrderFromProList="getKDSOrderFromProList"

    /**
     * The text itself begins with "API_", unlike its neighbours. Both ends of the request must use
     * this exact string.
     */
    const val API_getPrinters="API_getPrintersData"
    const val API_createInvoice="createInvoice"
    const val API_addToCart="addToCart"
    const val API_updateCartData="updateCartData"
    const val API_SaveOrder="saveOrder"
    const val API_qtyManagement="qtyManagement"
    const val API_cancelQtyManagement="cancelQtyManagement"
    const val API_productDetailsWithOption="productDetailsWithOption"
    const val API_SearchProduct="searchProduct"
    const val API_getFullProduct="getFullProduct"
    const val API_productSoldOut = "productSoldOut"
    const val API_shiftData = "shiftData"
    /**
     * The names and texts cross over. API_margeOrder sends "margeCart" and API_margeOrderNew sends
     * "margeOrder".
     */
    const val API_margeOrder="margeCart"
    const val API_margeOrderNew="margeOrder"
    const val API_autoDisAppearOrder="autoDisAppearOrder"
    const val API_checktableLockorNot="checktableLockorNot"
    const val API_cartCustomer="cartCustomer"
    const val API_clearCartDetail="clearCartDetail"
    const val API_deleteToCart="deleteToCart"
    const val API_itemDeleteToCart="itemDeleteToCart"
    const val API_insertPrinterManager="insertPrinterManager"
    const val API_saveLogsIntoLocalServer="saveLogsIntoLocalServer"
    const val API_checkTableStatus="checkTableStatus"
    const val API_changeTable="changeTable"
    const val API_checkAcesse="checkAcesse"
    const val API_checkSmartPayEnable="checkSmartPayEnable"
    const val API_customerTags="customerTags"
    /**
     * The request name sent is "Config".
     */
    const val API_ConfigData="Config"

    const val API_KioskBannerImage="kioskBannerImage"
    const val API_PromotionData="GetPromotionData"
    const val API_sendToKetchan="sendToKetchan"

    const val API_addNewCustomer="addNewCustomer"

    const val API_Disconnect="disconnect"
    const val API_sendGuestCheckSheet="sendGuestCheckSheet"
    const val API_getSettingAndOtherData="getSettingAndOtherData"
    const val API_updatePaxInOrder="updatePaxInOrder"
    const val API_getTableOrderPaxDetail="getTableOrderPaxDetail"
    const val API_custProductData="custProductData"
    const val API_sreviceChargeEnableOrDisable="sreviceChargeEnableOrDisable"
    /**
     * Two request names, "query" and "qryHashMap". Each one is passed as its own text.
     */
    const val API_Query="query"
    const val API_QryHashMap="qryHashMap"
    const val API_redeemAddorUpdate="redeemAddorUpdate"
    const val API_orderDiscount="orderDiscount"
    const val API_loyaltyHistory="loyaltyHistory"

    /**
     * A local request name for getting the cart id from the server.
     */
    const val API_getServerCartId = "getServerCartId"
    /**
     * A plain val key amid const vals. It is read through the object at run time.
     */
    val isFrom = "isFrom"
    /**
     * Key texts for refund and sale amounts, in lowercase with underscores to match their names.
     */
    const val refund_promotion_tax_amount = "refund_promotion_tax_amount"
    const val refund_discount_amount = "refund_discount_amount"
    const val promotion_tax_amount = "promotion_tax_amount"
    const val discount_amount = "discount_amount"
    /**
     * A mutable Int shared by the whole process. It starts at 0 and holds whatever was last
     * assigned.
     */
    var width = 0


    /**
     * A request name for product details, separate from API_productDetailsWithOption above.
     */
    const val API_getProductDetail="getProductDetail"

}
