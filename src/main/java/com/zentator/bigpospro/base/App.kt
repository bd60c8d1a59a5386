/*
 * Android application class that keeps process-wide state in its companion object. That state is
 * an application reference set in onCreate, a lifecycle-callbacks object used to look up the
 * current activity, and one shared instance of each print model. On startup it turns the stored
 * language selection into a language-code preference, initializes network services, and starts the
 * Sunmi printer service on Sunmi-configured devices. Anything reading context before onCreate has
 * assigned application will fail.
 */
package com.zentator.bigpospro.base

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.widget.Toast

import androidx.multidex.MultiDex

import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.getSelectedLanguage
import com.zentator.bigpospro.helpers.config.isSunmiConfigDevice
import com.zentator.bigpospro.http.network.NetworkServices
import com.zentator.bigpospro.printerconfig.sunmi.SunmiPrintHelper
import com.zentator.bigpospro.printerfactory.PrintModels.ChangeTBModel
import com.zentator.bigpospro.printerfactory.PrintModels.CommonModel
import com.zentator.bigpospro.printerfactory.PrintModels.GuestCheckModel
import com.zentator.bigpospro.printerfactory.PrintModels.MultiAreaModel
import com.zentator.bigpospro.printerfactory.PrintModels.OrderSheetModel
import com.zentator.bigpospro.printerfactory.PrintModels.QRModel
import com.zentator.bigpospro.printerfactory.PrintModels.ReceiptModel
import com.zentator.bigpospro.printerfactory.PrintModels.ShiftRepornModel
import com.zentator.bigpospro.printerfactory.common.PrintBuilder
import com.zentator.bigpospro.util.CustomLog

class App:Application() {

    companion object {
        var application: Application? = null
        /**
         * The getter dereferences application with !!, so reading it before onCreate runs throws a
         * NullPointerException. The JvmName annotation renames the getter so it does not clash on
         * the JVM with the getContext() function below.
         */
        val context: Context
            @JvmName("contextValue") get() = application!!.applicationContext

        fun getContext(): Context = context
        private var instance: App? = null

        /**
         * The no-argument Handler constructor binds to the Looper of whichever thread first
         * initializes the companion object.
         */
        var handler: Handler = Handler()
        var TAG = "ZentaTorApp"

        /**
         * Expects six two-digit hex pairs joined by colons, such as "00:1A:2B:3C:4D:5E". matches()
         * checks the whole string, so dash separators or surrounding spaces fail.
         */
        val macRegex = Regex("([0-9a-fA-F]{2}:){5}[0-9a-fA-F]{2}")

        val commonModel = CommonModel()
        val receiptModel = ReceiptModel()
        val orderSheetModel = OrderSheetModel()
        val changeTBModel = ChangeTBModel()
        val guestCheckModel = GuestCheckModel()
        val shiftRepornModel = ShiftRepornModel()
        val qrModel = QRModel()
        val multiArea = MultiAreaModel()

        /**
         * Returns null if no App has been constructed yet; otherwise it returns whatever the
         * callbacks object currently holds.
         */
        fun currentActivity(): Activity? {
            return instance?.mFTActivityLifecycleCallbacks?.currentActivity
        }

        /**
         * Puts the text on the clipboard and shows a toast. The return value is the ClipData's
         * toString() description, not the copied text itself.
         */
        fun copyText(context: Context, copyData: String): String {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", copyData)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Text copied to clipboard", Toast.LENGTH_LONG).show()
            return clip.toString()
        }

        fun isMacBT(str: String): Boolean {
            return macRegex.matches(str)
        }

        /**
         * Uses the companion context, so this only works after onCreate has set application.
         */
        fun loadPrint() {
            PrintBuilder.construct(context)
            CustomLog.d("printer", "WAIT FOR PRINT : ")
        }
    }

    /**
     * Runs during construction, before onCreate, so instance is set earlier than application.
     */
    init {
        instance = this
    }

    val mFTActivityLifecycleCallbacks: FTActivityLifecycleCallbacks =
        FTActivityLifecycleCallbacks()

    override fun onCreate() {
        super.onCreate()
        // Registered at the start of onCreate, before any activity is created, so
        // currentActivity() can follow activities from the first one.
        registerActivityLifecycleCallbacks(mFTActivityLifecycleCallbacks)
        application = this

        // Each recognised language constant writes its matching code under LANGCODE. For example,
        // LANGUALGE_THAI stores "th".
        val langVal = getSelectedLanguage()
        if (langVal == Consts.LANGUALGE_ENGLISH) {
            Preferences.setPreference(this, Consts.LANGCODE, "en")
        } else if (langVal == Consts.LANGUALGE_ENGLISH_UK) {
            Preferences.setPreference(this, Consts.LANGCODE, "en-gb")
        } else if (langVal == Consts.LANGUALGE_CHINESE_SIMPLIFIED) {
            Preferences.setPreference(this, Consts.LANGCODE, "zh_hans")
        } else if (langVal == Consts.LANGUALGE_CHINESE_TRADITIONAL) {
            Preferences.setPreference(this, Consts.LANGCODE, "zh_hant")
        } else if (langVal == Consts.LANGUALGE_INDONESIA) {
            Preferences.setPreference(this, Consts.LANGCODE, "id")
        } else if (langVal == Consts.LANGUALGE_JAPANIES) {
            Preferences.setPreference(this, Consts.LANGCODE, "ja")
        } else if (langVal == Consts.LANGUALGE_THAI) {
            Preferences.setPreference(this, Consts.LANGCODE, "th")
        } else if (langVal == Consts.LANGUALGE_VIETNAME) {
            Preferences.setPreference(this, Consts.LANGCODE, "vi")
        } else if (langVal == Consts.LANGUALGE_ARABIC) {
            Preferences.setPreference(this, Consts.LANGCODE, "ar")
        } else if (langVal == Consts.LANGUALGE_URDU) {
            Preferences.setPreference(this, Consts.LANGCODE, "urd")
        } else if (langVal == Consts.LANGUALGE_BMelayu) {
            Preferences.setPreference(this, Consts.LANGCODE, "bmelayu_my")
        } else {
            // An unrecognised or unset selection resets the stored language to English as well as
            // its code, so the two preferences agree.
            Preferences.setPreference(this, Consts.LANGUALGE, Consts.LANGUALGE_ENGLISH)
            Preferences.setPreference(this, Consts.LANGCODE, "en")
        }
        setupServices()
        if(this.isSunmiConfigDevice()){
            SunmiPrintHelper.getInstance().initSunmiPrinterService(this)
        }

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing in attachBaseContext runs before onCreate, so classes in secondary dex files
        // can load before any startup code uses them.
        MultiDex.install(this)
    }

    private fun setupServices() {
        // Hands the application itself to the network layer as its context.
        NetworkServices.getInstance().initializeWithApplicationContext(this)
    }

}
