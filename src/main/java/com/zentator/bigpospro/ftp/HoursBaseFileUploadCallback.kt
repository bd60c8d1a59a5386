/*
 * Takes a received data map, stores it in the shared holder and hands it, with the context, dic
 * and listener, to MallIntegrationFileData.upload.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import kotlin.jvm.internal.Ref

class HoursBaseFileUploadCallback(
    private val tempArr: Ref.ObjectRef<HashMap<String, Any>>,
    private val context: Context,
    private val dic: HashMap<String, Any>,
    private val mOnClickCancelDone: OnClickCancelDone?
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(it: HashMap<String, Any>) {
        // The holder is filled first, so any code that shares tempArr sees exactly the map that is
        // uploaded.
        tempArr.element = it
        MallIntegrationFileData.upload(context, dic, mOnClickCancelDone, tempArr.element)
    }

}
