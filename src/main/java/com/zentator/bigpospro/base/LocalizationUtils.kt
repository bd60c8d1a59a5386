package com.zentator.bigpospro.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import com.zentator.bigpospro.helpers.config.isSunmiDevice
import java.util.Locale

/**
 * @package  com.zentator.bigpospro.base
 *
 * Class sets the config for localization.
 *
 */
class LocalizationUtils
/**
 * @Purpose :  Default constructor created
 * @param base
 */
    (base: Context) : ContextWrapper(base) {

    companion object {

        /**
         * @Purpose : call method to set new localisation to app
         * @param context
         * @param language
         * @return
         */
        fun updateLocale(context: Context, language: String): Context {
            val res = context.resources

            val config = res.configuration

            val locale = Locale(language)

            // Sunmi devices only set the configuration locale; other devices also make the new
            // locale the process-wide default list.
            if (isSunmiDevice()) {
                config.setLocale(locale)
            } else {
                //set new locale as default
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                //set config thing
                config.setLocales(localeList)
            }

            // From API 25 the updated configuration goes through createConfigurationContext; older
            // versions update the resources in place.
            var localizedContext = context
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                localizedContext = context.createConfigurationContext(config)
            } else {
                res.updateConfiguration(config, res.displayMetrics)
            }
            // Returns the context carrying the updated configuration.
            return localizedContext
        }
    }
}
