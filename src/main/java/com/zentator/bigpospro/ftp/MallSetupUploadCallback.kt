package com.zentator.bigpospro.ftp

import android.content.Context

import com.zentator.bigpospro.interfaces.OnClickCancelDone

/**
 * Receives the prepared file data and passes it straight on to upload().
 */
internal class MallSetupUploadCallback(
    private var tempArr: HashMap<String, Any?>,
    private val context: Context,
    private val dic: HashMap<String, Any?>,
    private val mOnClickCancelDone: OnClickCancelDone?
) : (HashMap<String, Any?>) -> Unit {

    /**
     * The prepared file map replaces tempArr and is uploaded at once with the stored context and
     * listener.
     */
    override fun invoke(value: HashMap<String, Any?>) {
        tempArr = value
        MallIntegrationFileData.upload(context, dic, mOnClickCancelDone, tempArr)
    }
}
