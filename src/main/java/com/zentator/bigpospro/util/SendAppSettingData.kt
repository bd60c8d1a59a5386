package com.zentator.bigpospro.util

import android.content.Context
import com.zentator.bigpospro.global.Consts
import com.google.gson.JsonObject

/**
 * The terminal's own settings as JSON, sent with the terminal-status check so the backend keeps
 * a copy another terminal can take over. Only settings go out: no login, user, token or session
 * entries. A setting never stored is left out.
 */
fun sendAppSettingData(context: Context?): String {
    val settingJson = JsonObject()
    if (context == null) return settingJson.toString()
    val keys = arrayOf(
        Consts.PRINTALWAYS, Consts.COPIES_OF_RECEIPT, Consts.PRINT_VARIANT_BY_ROW,
        Consts.LANGUALGE, Consts.LANGCODE, Consts.CURRENCY, Consts.CURRENTTHEME, Consts.LAYOUTTYPE,
        Consts.SYNCAFTEROPENSHIFT, Consts.SYNCAFTERCLOSESHIFT, Consts.AUTOSYNC,
        Consts.QRMENUENABLESTATUS, Consts.QRMenuDirectSendEnable, Consts.QRMENUTYPE,
        Consts.SUBDEVICESHOWPRODUCTIMAGE, Consts.MASTERDEVICESHOWPRODUCTIMAGE, Consts.SHOWPRICE,
        Consts.WAITERSHOWPRODUCTIMAGE, Consts.FANDBRESERVATION, Consts.LOCALSERVER, Consts.JOINLOCALSERVER,
        Consts.SHOWLOGOINRECEIPT, Consts.SHOWQRCODEINRECEIPT, Consts.GUESTCHECK, Consts.GUESTCHECK_PRINT_PAYMENT_QR,
        Consts.AUTO_CLOSE_AFTER_ORDER_SENT, Consts.TABLELOCKEDORUNLOCK, Consts.DUALSCREEN, Consts.DIRECT_ADD_CART,
        Consts.IMINWEIGHT, Consts.IMINSCANNER, Consts.IS_REMOVE_PEEL, Consts.IS_PRINT_EXTRA_MARGIN,
        Consts.IsSplitPaymentEnable, Consts.IsAutoSendOrderEnable, Consts.IsKioskPayAtCounterEnable,
        Consts.IsKioskDirectSendKitchenEnable, Consts.IsKioskShowProductImageEnable,
        Consts.IsKioskShowProceedButtonEnable, Consts.IsKioskShowDineInButtonEnable, Consts.IsKioskShowTAButtonEnable,
        Consts.IS_ENABLE_TAG_NO, Consts.PREF_TABLEREFButShow, Consts.PREF_GRAPHIC_PRINT_ENABLE,
        Consts.PREF_ENABLE_CDS_NOTIFICATIONS, Consts.PREF_CDS_ODER_AUTO_DIS, Consts.PREF_IS_FOLLOW_MASTER_PRINTER_SETTINGS,
        Consts.PREF_IS_CHILD_IMAGE_SHOW, Consts.PREF_SETTING_COUNTRY_CODE, Consts.PREF_SETTING_DEFAULT_TERMINAL_FOR_NOTI,
        Consts.PREF_SETTING_RESERVATIONTABLE_LOOCK_TIME, Consts.PREF_SETTING_DELIVERY_DUE_TIME,
        Consts.PREF_SETTING_DELIVERY_BUSINESS_STATUS, "TillBackEndCCChargeStatus", "DefaultCCDCPaymentStatus"
    )
    // The same preferences file the Preferences object reads and writes.
    val stored = context.getSharedPreferences("pref_Zentator", Context.MODE_PRIVATE).all
    for (key in keys) {
        when (val value = stored[key]) {
            is Boolean -> settingJson.addProperty(key, value)
            is Number -> settingJson.addProperty(key, value)
            is String -> settingJson.addProperty(key, value)
        }
    }
    return settingJson.toString()
}
