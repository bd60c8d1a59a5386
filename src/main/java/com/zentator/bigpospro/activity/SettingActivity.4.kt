package com.zentator.bigpospro.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.IsSingaporeAC
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.setShowChildProductImg
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.imin.library.SystemPropManager

class SettingActivity : BaseActivity(), PermissionGranted.OnDataRefresh {
    private var isThisRefreshWithJoin = false
    private var isThisRefreshWithLocal = false

    // Shows or hides setting entries depending on whether the join-server switch is on.
    private fun setJoinServerView(isRefresh: Boolean) {
        // The branch follows the switch's current state rather than a stored preference, so it
        // reflects an unsaved toggle as well.
        if (findViewById<SwitchCompat>(R.id.swJoinLocalserver).isChecked) {
            // Only a call with isRefresh false sets the join flag. A refresh leaves the flag as it
            // was.
            if (!isRefresh) {
                isThisRefreshWithJoin = true
            }
            isThisRefreshWithLocal = false
            findViewById<RelativeLayout>(R.id.rlMasterShowProductImage).visibility = View.GONE
            findViewById<TextView>(R.id.tvQRMainMenu).visibility = View.GONE
            findViewById<TextView>(R.id.tvDeliverySetting).visibility = View.GONE
            findViewById<TextView>(R.id.tvMallSetting).visibility = View.GONE
            findViewById<TextView>(R.id.tvERPSetting).visibility = View.GONE
            findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
            findViewById<TextView>(R.id.tvKDSsystem).visibility = View.GONE
            findViewById<TextView>(R.id.tvCDSsystem).visibility = View.GONE
            findViewById<TextView>(R.id.tvReservationSetting).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlEnableTagNo).visibility = View.GONE
            // Shown only when the device model string contains "D1w". The match is a
            // case-sensitive substring check.
            val model = SystemPropManager.getModel()
            if (model.contains("D1w")) {
                findViewById<TextView>(R.id.tvIMinWeight).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvIMinWeight).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tvKiosk).visibility = View.GONE
            findViewById<TextView>(R.id.tvTerminalNotification).visibility = View.GONE
            hideOtherAppView()
            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterOpenShift).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterCloseShift).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlLocalServer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAutoSync).visibility = View.GONE
            findViewById<ImageView>(R.id.imgScanQR).visibility = View.VISIBLE
            // Joining a server turns these local-only features off in stored preferences too, so
            // they stay off even though their rows are hidden. QRMENUTYPE is cleared along with
            // the QR menu status.
            Preferences.setPreference(this, Consts.SYNCAFTEROPENSHIFT, "false")
            Preferences.setPreference(this, Consts.TABLELOCKEDORUNLOCK, "false")
            Preferences.setPreference(this, Consts.LOCALSERVER, "false")
            Preferences.setPreference(this, Consts.AUTOSYNC, "false")
            Preferences.setPreference(this, Consts.QRMENUENABLESTATUS, "false")
            Preferences.setPreference(this, Consts.QRMENUTYPE, "")
            Preferences.setPreference(this, Consts.PREF_ENABLE_CDS_NOTIFICATIONS, false)
            Preferences.setPreferenceApply(this, Consts.IS_ENABLE_TAG_NO, false)
            // Keeps the visible switches in step with the values just written, in case the rows
            // are shown again later.
            findViewById<SwitchCompat>(R.id.swAutosync).isChecked = false
            findViewById<SwitchCompat>(R.id.swSyncAfteropenshift).isChecked = false
            findViewById<SwitchCompat>(R.id.swSyncAftercloseshift).isChecked = false
            findViewById<SwitchCompat>(R.id.swTableLockUnloack).isChecked = false

        } else {
            // Leaving join mode always turns the child product image option off, matching the
            // hidden sub-device image row below.
            setShowChildProductImg(false)
            isThisRefreshWithJoin = false
            findViewById<TextView>(R.id.tvQRMainMenu).visibility =
                if (checkRetail()) View.GONE else View.VISIBLE
            // Delivery settings appear only for non-retail use with the QR menu switch currently
            // on.
            findViewById<TextView>(R.id.tvDeliverySetting).visibility =
                if (!checkRetail() && findViewById<SwitchCompat>(R.id.swQRMenu).isChecked) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvMallSetting).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvKDSsystem).visibility =
                if (checkRetail()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvCDSsystem).visibility =
                if (checkRetail()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvReservationSetting).visibility =
                if (isTableEnable()) View.VISIBLE else View.GONE

            findViewById<TextView>(R.id.tvTerminalNotification).visibility = View.VISIBLE

            if (IsSingaporeAC())
                findViewById<TextView>(R.id.tvERPSetting).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlMasterShowProductImage).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterOpenShift).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSyncAfterCloseShift).visibility = View.VISIBLE
            // Table lock and tag number rows appear only when tables are enabled.
            if (isTableEnable()) {
                findViewById<RelativeLayout>(R.id.rlTableLockUnlock).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlEnableTagNo).visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.rlLocalServer).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlShowQrcodeReceipt).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlShowLogoInReceipt).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlAutoSync).visibility = View.VISIBLE

            findViewById<RelativeLayout>(R.id.rlShowSubDeviceProductImageOpt).visibility = View.GONE
            findViewById<ImageView>(R.id.imgScanQR).visibility = View.GONE

            val model = SystemPropManager.getModel()
            if (model.contains("D1w")) {
                findViewById<TextView>(R.id.tvIMinWeight).visibility = View.VISIBLE
            }


            if (checkRetail()) {
                findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
            } else {
                // The stored join status is checked here separately from the switch. The waiter
                // app entry needs both no join and tables enabled.
                if (!isJoinSever(this) && isTableEnable())
                    findViewById<TextView>(R.id.tvWaiterApp).visibility = View.VISIBLE
                else findViewById<TextView>(R.id.tvWaiterApp).visibility = View.GONE
            }
            isThisRefreshWithJoin = false
        }
        // Evaluated after either branch. Export DB shows only when the app setting
        // "terminal_access" is "1" and the terminal is not joined to a server.
        if (checkString(
                getAppSettingdataInJSON(this)["terminal_access"]) == "1"
            && !isJoinSever(this)
        ) {
            findViewById<RelativeLayout>(R.id.relExportDB).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.relExportDB).visibility = View.GONE
        }
    }
}
