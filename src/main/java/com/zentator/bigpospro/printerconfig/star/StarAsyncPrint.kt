/*
 * Runs a Star print or drawer-open job off the main thread through AsyncTask. Only the first
 * parameter map is read, using its "settings" map, its optional "image" bitmap and its
 * "isOpenDrawer" flag.
 */
package com.zentator.bigpospro.printerconfig.star

import android.graphics.Bitmap
import android.os.AsyncTask

import com.zentator.bigpospro.helpers.config.checkHashMap

class StarAsyncPrint : AsyncTask<HashMap<String, Any>, Void, Void>() {
    override fun doInBackground(vararg params: HashMap<String, Any>?): Void? {
        if (params.isNotEmpty()) {

            val printSetting = params[0]!!["settings"].checkHashMap()

            val printImage = params[0]!!["image"] as? Bitmap

            val isOpenDrawer = (params[0]!!["isOpenDrawer"] as? Boolean) ?: false

            // With an image, the receipt prints, opening the drawer first when flagged. Without
            // one, only the drawer is opened if flagged; otherwise nothing is sent.
            if (printImage != null) {
                StarPrinterConfig.starPrintTest(printSetting!!, printImage, isOpenDrawer)
            } else if (isOpenDrawer) {
                StarPrinterConfig.onlyOpenDrawer(printSetting!!)
            }
        }
        return null
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
    }
}
