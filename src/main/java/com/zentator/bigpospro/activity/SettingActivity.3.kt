package com.zentator.bigpospro.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.paymentScanType
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted

@Suppress("IMPLICIT_CAST_TO_ANY")
class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {

    /**
     * This stays empty until a terminal type is assigned, and in that state setupTerminalsTitle
     * sets no terminal title.
     */
    private var paymentTerminalType: String = ""

    private fun onQrMenuAvailable(isAvailable: Boolean) {
        val swQrMenu = findViewById<SwitchCompat>(R.id.swQRMenu)
        swQrMenu.isChecked = isAvailable
        // The delivery setting is only ever shown here. A false value unchecks the switch but
        // leaves the delivery row's visibility unchanged.
        if(isAvailable) findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.VISIBLE
    }

    fun setupPrinterSettings() {
        // printer options are locked while this device follows the mother printer on a joined server
        val isEnabled = !(isFollowMotherPrinter(this) && isJoinSever(this))
        // All four switches share one flag. Disabling a switch keeps its checked state, so the
        // saved choices stay visible while locked.
        findViewById<SwitchCompat>(R.id.swAutoSendOrderAfterPay).isEnabled = isEnabled
        findViewById<SwitchCompat>(R.id.swPrintExtraMargin).isEnabled = isEnabled
        findViewById<SwitchCompat>(R.id.swShowLogo).isEnabled = isEnabled
        findViewById<SwitchCompat>(R.id.swShowQrCode).isEnabled = isEnabled
    }

    fun setScanType(){
        // An empty value is treated the same as "0", so a device with no saved scan type starts on
        // the user side. Each branch writes its value back, leaving the preference as exactly "0"
        // or "1" after this call.
        if (paymentScanType(this) == "0" || paymentScanType(this).isEmpty()) {
            findViewById<TextView>(R.id.tvUser).setBackgroundResource(R.drawable.bg_border_slayout)
            findViewById<TextView>(R.id.tvUser).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvMerchant).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            findViewById<TextView>(R.id.tvMerchant).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.lightblue
                )
            )
            // A value of "0" selects the user scan type.
            Preferences.setPreference(this, "payment_scan_type", "0")
        } else {
            findViewById<TextView>(R.id.tvMerchant).setBackgroundResource(R.drawable.bg_blue_settings)
            findViewById<TextView>(R.id.tvMerchant).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvUser).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tvUser).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.lightblue
                )
            )
            // A value of "1" selects the merchant scan type.
            Preferences.setPreference(this, "payment_scan_type", "1")
        }

    }

    private fun setLabel() {
        findViewById<TextView>(R.id.tvDirectAddCart).text = StringFile.direct_add_cart_txt
        findViewById<TextView>(R.id.tvSetting).text = StringFile.settings_txt
        findViewById<TextView>(R.id.tvGeneral).text = StringFile.general_txt
        findViewById<TextView>(R.id.tvLanguage).text = StringFile.change_Language_txt
        findViewById<TextView>(R.id.tvTheme).text = StringFile.change_Theme_txt
        findViewById<TextView>(R.id.tvLabelGeneral).text = StringFile.general_txt
        findViewById<TextView>(R.id.tvSyncAfteropenshift).text = StringFile.auto_Sync_After_Open_Shift_txt
        findViewById<TextView>(R.id.tvSyncAftercloseshift).text = StringFile.auto_Sync_After_Close_Shift_txt
        findViewById<TextView>(R.id.tvLocalServer).text = StringFile.this_is_Local_Server_txt
        findViewById<TextView>(R.id.tvSmartPayCheck).text = StringFile.pair_smartpay_terminal_txt
        findViewById<TextView>(R.id.tvjoinServer).text = StringFile.join_Local_Server_txt

        findViewById<TextView>(R.id.tvShowProductImage).text = StringFile.show_product_imagesub_device_txt
        findViewById<TextView>(R.id.tvMasterShowImage).text = StringFile.show_product_imagemaster_device_txt

        findViewById<TextView>(R.id.tvShowProductPrice).text = StringFile.show_price_product_txt
        findViewById<TextView>(R.id.tvShowLogo).text = StringFile.show_Logo_in_receipt_txt
        findViewById<TextView>(R.id.tvShowQrCode).text = StringFile.show_qrcode_in_receipt_txt

        findViewById<TextView>(R.id.tvLayouttype).text = StringFile.which_layout_do_you_prefer
        findViewById<TextView>(R.id.tvScantype).text = StringFile.which_type_you_want_to_scan_txt
        findViewById<TextView>(R.id.tvGuestCheck).text = StringFile.guest_check_normal_txt
        findViewById<TextView>(R.id.tvAutoCloseOrderSend).text = StringFile.auto_close_table_After_order_sent
        findViewById<TextView>(R.id.tvAutosync).text = StringFile.auto_sync
        findViewById<TextView>(R.id.tvExportDB).text = StringFile.share_db_txt
        findViewById<TextView>(R.id.tvAllowDualScreen).text = StringFile.allow_dual_screen
        findViewById<TextView>(R.id.tvTableLockUnloack).text = StringFile.table_Locked_or_Unlock
        findViewById<TextView>(R.id.tvMallSetting).text = StringFile.mall_integration_setting_txt
        findViewById<TextView>(R.id.tvERPSetting).text = StringFile.erp_integration_setting_txt
        findViewById<TextView>(R.id.tvIMinWeight).text = StringFile.imin_weigth
        findViewById<TextView>(R.id.tvAllowIminWeight).text = StringFile.allow_imin_weight
        findViewById<TextView>(R.id.tvAllowRemovePeel).text = StringFile.remove_peel_txt
        findViewById<TextView>(R.id.tvPrintExtraMargin).text = StringFile.print_extra_margin_txt
        findViewById<TextView>(R.id.tvKDSsystem).text = StringFile.kitchen_display_system_title
        findViewById<TextView>(R.id.tvSplitPayment).text = StringFile.split_payment_txt
        findViewById<TextView>(R.id.tvAutoSendOrderAfterPay).text = StringFile.auto_send_order_payment_txt
        findViewById<TextView>(R.id.tvCDSsystem).text = StringFile.customer_display_system_title
        findViewById<TextView>(R.id.tvEnableTagNo).text = StringFile.enable_tag_no_txt
        findViewById<TextView>(R.id.tvShowSubDeviceProductImageOpt).text = StringFile.show_product_image_txt

        findViewById<TextView>(R.id.tvInfo).text = StringFile.info_txt
        findViewById<TextView>(R.id.tvUsernameTitle).text = StringFile.user_Name_txt
        findViewById<TextView>(R.id.tvSubscriptionExpiryTitle).text = StringFile.subscription_expiry_date_txt
        findViewById<TextView>(R.id.tvIPTitle).text = StringFile.ip_address_txt
        findViewById<TextView>(R.id.tvAppVersionTitle).text = StringFile.app_version_txt
        findViewById<TextView>(R.id.tvVersion).text = StringFile.version_txt
        findViewById<TextView>(R.id.tvTerminalNameTitle).text = StringFile.terminal_Name_txt

        findViewById<TextView>(R.id.tvKiosk).text = StringFile.self_ordering_kiosk_title
        findViewById<TextView>(R.id.tvMallA).text = StringFile.pos_integration_txt
        findViewById<TextView>(R.id.tvQRMenu).text = StringFile.qr_menu_txt
        findViewById<TextView>(R.id.tvQRMainMenu).text = StringFile.qr_menu_txt

        findViewById<TextView>(R.id.tvReservationSetting).text = StringFile.reservation_setting_txt
        findViewById<TextView>(R.id.tvPreTableLock).text = StringFile.pre_table_lock_txt
        findViewById<TextView>(R.id.tvReservationFandB).text = StringFile.fb_reservation_tb_setting_txt

        findViewById<TextView>(R.id.tvQRCodeType).text = StringFile.qr_code_type_txt
        findViewById<TextView>(R.id.tvFixed).text = StringFile.fixed_txt
        findViewById<TextView>(R.id.tvDynamic).text = StringFile.dynamic_txt

        findViewById<TextView>(R.id.tvIP88Terminal).text = StringFile.ipay88_terminal_txt
        // The terminal title depends on paymentTerminalType at the moment this line runs, so it
        // only reflects a type that was set before setLabel was called.
        setupTerminalsTitle()

        findViewById<TextView>(R.id.tvBLayout).text = StringFile.blayout_txt
        findViewById<TextView>(R.id.tvSLayout).text = StringFile.slayout_txt
        findViewById<TextView>(R.id.tvUser).text = StringFile.user_txt
        findViewById<TextView>(R.id.tvMerchant).text = StringFile.merchant_txt
        findViewById<TextView>(R.id.tvFTPLog).text = StringFile.FTP_Logs_txt
        findViewById<TextView>(R.id.tvERPFTPLog).text = StringFile.FTP_Logs_txt
        findViewById<TextView>(R.id.tvWaiterApp).text = StringFile.waiter_app_txt
        findViewById<TextView>(R.id.tvTerminalNotification).text = StringFile.terminal_notification_list

        findViewById<TextView>(R.id.tvPaymentTerminal).text = StringFile.payment_terminal_txt
        findViewById<TextView>(R.id.tvBackendCCCharge).text = StringFile.backendCCCharge
        findViewById<TextView>(R.id.tvDefaultCreditDebitPayMethod).text = StringFile.credit_debit_card_default_txt
        findViewById<TextView>(R.id.tvPrintPaymentQRGuestCheck).text = StringFile.print_payment_qr_promptypay

        findViewById<TextView>(R.id.tvDeliverySetting).text = StringFile.delivery_setting_txt
        // This runs after the labels are set and only when the switch is on. An unchecked switch
        // leaves the server rows as they already are.
        if (findViewById<SwitchCompat>(R.id.swLocalServer).isChecked) {
            setLocalServiewView(true)
        }

        if (findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked) {
            setJoinServerView(true)
        }
        findViewById<TextView>(R.id.tvAllowRemovePeel).text = StringFile.remove_peel_txt
        findViewById<TextView>(R.id.tvDeliveryUrl).text = StringFile.delivery_URL
        findViewById<TextView>(R.id.tvDeliveryDueTimeTitle).text = StringFile.delivery_due_time

    }

    /**
     * Only these three values set a title. "rmPayment" and "OGF" share tvRMTerminal, so the text
     * depends on which type is active. Any other value, including the empty default, leaves both
     * titles unchanged.
     */
    private fun setupTerminalsTitle() {
        when(paymentTerminalType) {
            "rmPayment" -> findViewById<TextView>(R.id.tvRMTerminal).text = StringFile.rm_terminal_txt
            "Till" -> findViewById<TextView>(R.id.tvTillTerminal).text = StringFile.till_terminal_txt
            "OGF" -> findViewById<TextView>(R.id.tvRMTerminal).text = StringFile.ogfRewardTerminalTxt
        }
    }

    /**
     * isThisRefreshWithLocal is set only by a non-refresh call while the switch is on.
     * isThisRefreshWithJoin is cleared whenever local server mode is applied.
     */
    private var isThisRefreshWithLocal = false
    private var isThisRefreshWithJoin = false

    /**
     * Passing isRefresh = true redraws the server views without setting isThisRefreshWithLocal, so
     * a label or screen refresh is not counted as the user turning the local server on.
     */
    private fun setLocalServiewView(isRefresh : Boolean = false) {
        val sw = findViewById<SwitchCompat>(R.id.swLocalServer)
        if (sw.isChecked) {
            if (!isRefresh) {
                isThisRefreshWithLocal = true
            }
            // Local and joined server modes exclude each other, so switching this device to local
            // server always clears the join flag.
            isThisRefreshWithJoin = false

            findViewById<ImageView>(R.id.ivqrcode).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlJoinServer).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rlShowProductImage).visibility=View.VISIBLE
            // Table lock is offered only on table devices. On other devices the lock preference is
            // forced to "false", so a value saved earlier cannot stay active without its switch
            // being shown.
            if(CommonUtils.isTable(this)){findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility=View.VISIBLE
            } else {
                Preferences.setPreference(this, Consts.TABLELOCKEDORUNLOCK, "false")
            }

            // Both keys are written together so the saved preferences never mark this device as
            // local server and joined at once.
            Preferences.run {
                setPreference(this@SettingActivity, Consts.LOCALSERVER, "true")
                setPreferenceApply(this@SettingActivity, Consts.JOINLOCALSERVER, "false")
            }
        } else {
            // Turning the local server off clears its refresh flag and resets table lock to
            // "false". The next enable therefore starts unlocked, whatever was chosen before.
            isThisRefreshWithLocal = false
            findViewById<ImageView>(R.id.ivqrcode).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rlJoinServer).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlShowProductImage).visibility=View.GONE
            findViewById<ImageView>(R.id.imgScanQR).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility=View.GONE
            Preferences.setPreference(this, Consts.TABLELOCKEDORUNLOCK, "false")
            Preferences.setPreference(this, Consts.LOCALSERVER,"false")
        }


    }

}
