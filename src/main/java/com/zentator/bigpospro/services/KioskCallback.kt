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
        tempData.putAll(dataDic)
        synchronized(response) { (response as Object).notify() }
    }
}
