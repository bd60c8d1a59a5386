/*
 * Shows a splash video, optionally enforces a minimum app version, then loads saved settings and
 * opens the next screen. onCreate seeds default preferences and starts the video. When the video
 * finishes, checkForUpdate reads Firebase Remote Config and may show ForceUpdateFragment. Every
 * path that does not stall ends in prefAndOtherDateSet, which copies stored preferences into
 * StringFile globals, loads the login, branch and pin fields, and calls init to choose the
 * destination. If setting up the video throws, the version check is skipped and
 * prefAndOtherDateSet runs straight away.
 */
package com.zentator.bigpospro.activity

import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.VideoView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.forceupdate.ForceUpdateFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Consts.AUTOSYNC
import com.zentator.bigpospro.global.Consts.CURRENTTHEME
import com.zentator.bigpospro.global.Consts.GUESTCHECK
import com.zentator.bigpospro.global.Consts.JOINLOCALSERVER
import com.zentator.bigpospro.global.Consts.LANGCODE
import com.zentator.bigpospro.global.Consts.LAYOUTTYPE
import com.zentator.bigpospro.global.Consts.LOCALSERVER
import com.zentator.bigpospro.global.Consts.PREF_SELECTED_BRANCHDATA
import com.zentator.bigpospro.global.Consts.PREF_USER_DETAIL
import com.zentator.bigpospro.global.Consts.SHOWLOGOINRECEIPT
import com.zentator.bigpospro.global.Consts.SHOWQRCODEINRECEIPT
import com.zentator.bigpospro.global.Consts.SYNCAFTEROPENSHIFT
import com.zentator.bigpospro.global.Consts.TABLELOCKEDORUNLOCK
import com.zentator.bigpospro.global.Consts.USERLOGIN
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.convertLayoutType
import com.zentator.bigpospro.global.setAnySyncInProgress
import com.zentator.bigpospro.helpers.config.getOrSetTerminalSelections
import com.zentator.bigpospro.helpers.config.getRedirectBusinessDashboard
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCurrentVersion
import com.zentator.bigpospro.helpers.config.getLastMigrationData
import com.zentator.bigpospro.helpers.config.getSelectedBranch
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.helpers.config.setDualScreenImgSyncedStatus
import com.zentator.bigpospro.helpers.config.setLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class SplashActivity : BaseActivity() {
    private val SPLASH_TIME_OUT = 4900L
    var userlogin: Boolean? = false
    var isbranchselection: Boolean? = false
    var ispin = false
    var userdetails: String = ""
    var branch_id: String = ""
    var expiredate: String = ""
    var isFrom: String = ""
    var tempDic = HashMap<String, Any?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before any content is added, so this
        // call stays ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // A translucent pixel format is set on the window before the layout that holds the
        // VideoView is inflated.
        window.setFormat(PixelFormat.TRANSLUCENT)
        setContentView(R.layout.activity_splash)
        if (intent != null && intent.hasExtra("isFrom")) {
            isFrom = intent.getStringExtra("isFrom") ?: ""
        }
        setDualScreenImgSyncedStatus(true)
        setDefaultValues()
        // Clears the shared sync-in-progress flag on every launch, so a flag left set by an
        // earlier run does not carry over.
        setAnySyncInProgress(false)
        playVideo()
    }

    // Picks the next screen from the stored login, sync, branch, plan and pin state
    private fun init() {
        // Routing needs saved user details plus either a true result from
        // getOrSetTerminalSelections or a current version that differs from the last migrated one.
        // If no migration version is stored, "0.0" is compared. When the gate fails, Login opens.
        // The fields read here are loaded only in prefAndOtherDateSet, so calling init any earlier
        // would see empty strings and always go to Login.
        if (userdetails.isNotEmpty() && (getOrSetTerminalSelections() || getCurrentVersion() != getLastMigrationData()["lastVersion"].checkString("0.0"))) {
            // The checks run in a fixed order: pending sync, then branch, then plan expiry, then
            // pin. The first one that matches picks the screen, so an expired plan with no pin set
            // opens Subscription rather than Pin.
            if (Preferences.getPreference_int(this, "pendingSync") != ALL_SYNC_DONE) {
                mCommonUtils.startActivityWithFinish(this, LoginActivity::class.java)
            } else if (branch_id.isEmpty()) {
                mCommonUtils.startActivityWithFinish(this, LoginActivity::class.java)
            } else if (isPlanExpire()) {
                mCommonUtils.startActivityWithFinish(this, SubscriptionActivity::class.java)
            } else if (!ispin) {
                mCommonUtils.startActivityWithFinish(this, PinActivity::class.java)
            } else {
                // Only a session that passes every check reaches the dashboard class chosen by
                // getRedirectBusinessDashboard.
                mCommonUtils.startActivityWithFinish(this, getRedirectBusinessDashboard())
            }
        } else {
            mCommonUtils.startActivityWithFinish(this, LoginActivity::class.java)
        }
    }

    private fun playVideo() {
        try {
            // The clip is addressed as a raw resource of this package through an android.resource
            // URI.
            val video = Uri.parse("android.resource://" + packageName + "/raw/zentator_logo_flyout")
            findViewById<VideoView>(R.id.vvSplashVideo).setVideoURI(video)
            // The placeholder frame keeps its background until the video is prepared, so the
            // screen is not blank while the clip loads.
            findViewById<VideoView>(R.id.vvSplashVideo).setOnPreparedListener {
                findViewById<FrameLayout>(R.id.imgBeforeVideoPlay).setBackgroundResource(0)
                findViewById<VideoView>(R.id.vvSplashVideo).start()
            }
            findViewById<VideoView>(R.id.vvSplashVideo).requestFocus()
            // Navigation waits for the video to finish playing; there is no separate timer.
            findViewById<VideoView>(R.id.vvSplashVideo).setOnCompletionListener {
                // The prepared listener is detached before moving on, so a later prepare does not
                // restart playback.
                findViewById<VideoView>(R.id.vvSplashVideo).setOnPreparedListener(null)
                checkForUpdate()
            }
        } catch (e: Exception) {
            // If any view lookup or video setup throws, the remote update check is skipped and
            // settings load directly.
            prefAndOtherDateSet()
        }
    }

    private fun setDefaultValues() {
        // Each default is written only when the key has never been stored (null). A value the user
        // set to false is kept.
        if (Preferences.getPreferenceBoolOrNull(this, Consts.MASTERDEVICESHOWPRODUCTIMAGE) == null) {
            Preferences.setPreference(this, Consts.MASTERDEVICESHOWPRODUCTIMAGE, true)
        }
        if (Preferences.getPreferenceBoolOrNull(this, Consts.WAITERSHOWPRODUCTIMAGE) == null) {
            Preferences.setPreference(this, Consts.WAITERSHOWPRODUCTIMAGE, true)
        }
        if (Preferences.getPreferenceBoolOrNull(this, Consts.IsKioskShowProductImageEnable) == null) {
            Preferences.setPreference(this, Consts.IsKioskShowProductImageEnable, true)
        }
    }

    private fun checkForUpdate() {
        val remoteConfig = Firebase.remoteConfig
        // A zero minimum fetch interval makes each fetch go to the server instead of being held
        // back by the default caching window.
        val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 0 }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener is scoped to this activity, so it is dropped if the activity stops before
        // the fetch completes.
        remoteConfig.fetch().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                var appVersion = remoteConfig.getString("min_android_app_version_pro")
                val forceUpdate = remoteConfig.getBoolean("android_force_update_pro")
                // A blank minimum version becomes "1.0.0", so only builds older than 1.0.0 are
                // flagged.
                if (appVersion.checkString().isEmpty()) {
                    appVersion = "1.0.0"
                }
                if (isOlderVersion(getCurrentVersion(), appVersion)) {
                    // The dialog is shown whether or not forceUpdate is set; the flag is passed to
                    // the fragment. Launch continues only when the fragment calls onResult.
                    ForceUpdateFragment.newInstance(forceUpdate).apply {
                        onResult = { prefAndOtherDateSet() }
                    }.show(supportFragmentManager, "forceUpdate")
                } else {
                    prefAndOtherDateSet()
                }
            } else {
                // A failed fetch does not block launch; it is treated as no update required.
                prefAndOtherDateSet()
            }
        }
    }

    // Compared part by part as numbers, so 5.0.10 is newer than 5.0.9.
    private fun isOlderVersion(current: String, minimum: String): Boolean {
        // Non-numeric or blank parts count as 0, so "5.x" reads as 5.0.
        val a = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = minimum.split(".").map { it.trim().toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros. For "5.1" against "5.1.0" no part differs, so the
        // result is false. For "2.1" against "2.0.5" the second part decides: 1 < 0 is false, so
        // 2.1 is not older.
        for (i in 0 until maxOf(a.size, b.size)) {
            if (a.getOrElse(i) { 0 } != b.getOrElse(i) { 0 }) return a.getOrElse(i) { 0 } < b.getOrElse(i) { 0 }
        }
        return false
    }

    val TAG = "SplashActivity"

    fun prefAndOtherDateSet() {
        // The token request is asynchronous and routing does not wait for it. On failure it is
        // only logged and no token is saved.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            // Get new FCM registration token
            val token = task.result
            // Log and save it
            setLog("Firebase Token $token")
            Preferences.setPreference(applicationContext, Consts.PREF_DEVICE_TOKEN, token)
        })
        mCommonUtils.setDynamicUrl()
        // Removes the stored expired-days alert value on every launch.
        Preferences.removePreference(App.context, Consts.alertExpiredDays)
        userlogin = Preferences.getPreference_boolean(this, USERLOGIN)
        isbranchselection = Preferences.getPreference_boolean(this, "isbranchselection")
        ispin = Preferences.getPreference_boolean(this, "ispin")

        // Each stored value is copied into StringFile only when non-empty, so an unset key leaves
        // that global as it was.
        if (Preferences.getPreference(this, LANGCODE).length > 0) {
            StringFile.oldLanguageCode = Preferences.getPreference(this, LANGCODE)
            StringFile.newLanguageCode = Preferences.getPreference(this, LANGCODE)
            // Both the old and new language codes are set to the same stored value before lanSetUp
            // loads it.
            StringFile.lanSetUp(StringFile.newLanguageCode)
        }
        if (Preferences.getPreference(this, CURRENTTHEME).length > 0) {
            StringFile.oldColor = Preferences.getPreference(this, CURRENTTHEME)
            StringFile.newColor = Preferences.getPreference(this, CURRENTTHEME)
            StringFile.color = Preferences.getPreference(App.context, CURRENTTHEME)
            // Colors.AppColor runs only after StringFile.color is filled from the stored theme.
            Colors.AppColor()
        }
        if (Preferences.getPreference(this, SYNCAFTEROPENSHIFT).length > 0) {
            StringFile.SyncAfterOpenShift = Preferences.getPreference(this, SYNCAFTEROPENSHIFT)
        }
        if (Preferences.getPreference(this, LOCALSERVER).length > 0) {
            StringFile.LocalServer = Preferences.getPreference(this, LOCALSERVER)
        }
        if (Preferences.getPreference(this, JOINLOCALSERVER).length > 0) {
            StringFile.JoinLocalServer = Preferences.getPreference(this, JOINLOCALSERVER)
        }
        if (Preferences.getPreference(this, SHOWLOGOINRECEIPT).length > 0) {
            StringFile.ShowLogoInReceipt = Preferences.getPreference(this, SHOWLOGOINRECEIPT)
        }
        if (Preferences.getPreference(this, SHOWQRCODEINRECEIPT).length > 0) {
            StringFile.ShowQRCodeInReceipt = Preferences.getPreference(this, SHOWQRCODEINRECEIPT)
        }
        if (Preferences.getPreference(this, TABLELOCKEDORUNLOCK).length > 0) {
            StringFile.TableLockUnlock = Preferences.getPreference(this, TABLELOCKEDORUNLOCK)
        }
        if (Preferences.getPreference(this, LAYOUTTYPE).length > 0) {
            StringFile.layoutType = Preferences.getPreference(this, LAYOUTTYPE).convertLayoutType()
        } else {
            // If no layout type is stored, "B" is saved first and then converted, so later
            // launches read the saved value.
            Preferences.setPreference(this, LAYOUTTYPE, "B")
            StringFile.layoutType = Preferences.getPreference(this, LAYOUTTYPE).convertLayoutType()
        }
        if (Preferences.getPreference(this, "payment_scan_type").length > 0) {
            StringFile.ScanType = Preferences.getPreference(this, "payment_scan_type")
        }
        if (Preferences.getPreference(this, GUESTCHECK).length > 0) {
            StringFile.GusetCheck = Preferences.getPreference(this, GUESTCHECK)
        }
        if (Preferences.getPreference(this, AUTOSYNC).length > 0) {
            StringFile.AutoSync = Preferences.getPreference(this, AUTOSYNC)
        }
        userdetails = Preferences.getPreference(this, PREF_USER_DETAIL)
        branch_id = Preferences.getPreference(this, "branch_id")
        expiredate = Preferences.getPreference(this, "expire_date")
        // getSelectedBranch is called only when a branch id exists but its stored branch data is
        // empty, and it runs before routing.
        if (branch_id.isNotEmpty() && Preferences.getPreference(this, PREF_SELECTED_BRANCHDATA).isEmpty()) {
            getSelectedBranch()
        }
        // init must come last, because it relies on userdetails, branch_id and ispin having just
        // been loaded above.
        init()
    }
}
