/*
 * Callback used by GetCategoryHandler. For kiosk requests it adds banner image data under
 * KioskDataDic. It then merges the dictionary into the handler's map and notifies the thread
 * waiting on the response.
 */
package com.zentator.bigpospro.services

import com.zentator.bigpospro.helpers.banners.BannerImage
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.safframework.server.core.http.Response

class KioskCallback(
    private val isKioskRequest: Boolean,
    private val tempData: HashMap<String, Any?>,
    private val response: Response
) : RefreshWithDictionary {

    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (isKioskRequest) {
            dataDic["KioskDataDic"] = BannerImage.getKIOSImagesData()
        }
        // Merging inside the lock makes the data visible before the waiting thread resumes.
        synchronized(response) {
            tempData.putAll(dataDic)
            (response as Object).notify()
        }
    }
}
