/*
 * Handles the upload API result. When the status checks true, the result map goes to
 * MallIntegrationFileData.upload; otherwise the error handling runs on the UI thread.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.jetbrains.anko.runOnUiThread

class SetupUploadData6(
    private val context: Context,
    private val dic: HashMap<String, Any>,
    private val mOnClickCancelDone: OnClickCancelDone?
) : RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        if (dataDic["status"].checkBoolean()) {
            MallIntegrationFileData.upload(context, dic, mOnClickCancelDone, dataDic)
        } else {
            // MallUploadApiErrorAction is a function of Context, so Anko's runOnUiThread takes it
            // directly, and the listener's onFail runs on the main thread.
            context.runOnUiThread(
                MallUploadApiErrorAction(dataDic, dic, mOnClickCancelDone, context)
            )
        }
    }

}
