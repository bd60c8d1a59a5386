/*
 * Column name constants for the business settings record. They group service charge, loyalty
 * point, printing, sync, subscription and messaging options under one object that holds no state
 * or SQL. Code that reads or writes settings uses these strings as keys, so each must match the
 * stored column exactly.
 */
package com.zentator.bigpospro.database.model

object Setting {
    const val ID = "id"
    const val SYNC_TIME = "sync_time"
    const val EMAIL = "email"
    const val BUSINESS_NAME = "business_name"
    /**
     * Service charge has separate enable flags and rates: one pair for the general charge and one
     * pair for credit card payments.
     */
    const val SERVICE_CHARGE_TAX = "service_charge_tax"
    const val SERVICE_CHARGE_RATE = "service_charge_rate"
    const val ESTABLISHMENT_TYPE = "establishment_type"
    const val RETAILER_ID = "retailer_id"
    const val CODE = "code"
    const val CURRENCY = "currency"
    const val ENABLE_SERVICE_CHARGE = "enable_service_charge"
    const val ENABLE_CREDITCARD_SERVICE_CHARGE = "enable_creditcard_service_charge"
    const val CLOSING_TIME_OF_OPERATIONS = "closing_time_of_operations"
    const val KITCHEN_ORDER_FORMAT = "kitchen_order_format"
    /**
     * Point values are spread over several keys: earn amount, earn equal, point amount, earn point
     * and the redeem limit. These constants only name the columns.
     */
    const val EARN_POINT_AMOUNT = "earn_point_amount"
    const val POINT_EARN_EQUAL = "point_earn_equal"
    const val ENABLE_TABLE = "enable_table"
    const val ADDITIONAL_CHECKOUT_OPTIONS = "additional_checkout_options"
    const val TERMINAL_ACCESS = "terminal_access"
    const val TIMEZONE = "timezone"
    const val UPDATED_AT = "updated_at"
    const val CREATED_AT = "created_at"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"
    const val CREDITCARD_SERVICE_CHARGE_RATE = "creditcard_service_charge_rate"
    const val DISPLAY_PRICE = "display_price"
    const val KITCHEN_PRINTER = "kitchen_printer"
    const val PRINTER_TAG = "printer_tag"
    const val ENABLE_ROUNDING = "enable_rounding"
    const val POINT_AMOUNT = "point_amount"
    const val EARN_POINT = "earn_point"
    const val ENABLE_AUTO_SYNC = "enable_auto_sync"
    const val DELETED_AT = "deleted_at"
    const val DELETED_BY = "deleted_by"
    const val PRINT_ORDER_SUMMARY_TO = "print_order_summary_to"
    const val CURRENT_STRIPE_PLAN = "current_stripe_plan"
    const val IS_DISABLE_AUTORENEW = "is_disable_autorenew"
    const val IS_ATTENDANCE_ENABLE = "is_attendance_enable"
    const val WHATSAPP_PHONE_NO = "whatsapp_phone_no"
    const val WHATSAPP_SHORT_URL = "whatsapp_short_url"
    const val FIX_SUPPLIER_PRICE = "fix_supplier_price"
    const val ENABLE_PAX = "enable_pax"
    const val COUNTRY = "country"
    /**
     * DEFAULT_KITCHEN_PRINTER, KITCHEN_PRINTER and PRINTER_TAG are separate keys, so renaming one
     * leaves the other two unchanged.
     */
    const val DEFAULT_KITCHEN_PRINTER = "default_kitchen_printer"
    const val IS_REDEEM_ENABLE = "is_redeem_enable"
    const val PRODUCT_REDEEM_LIMIT = "product_redeem_limit"
    const val DEFAULT_TAX = "default_tax"
    const val FIX_IPAD_CHARGE = "fix_ipad_charge"
    const val FROM_REGISTRATION = "from_registration"
}
