/*
 * Acts as a one-argument callback that first stores the received map in the shared Ref. It then
 * uploads that map through MallIntegrationFileData, using the dic and listener it was constructed
 * with.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.interfaces.OnClickCancelDone
import kotlin.jvm.internal.Ref

 class KuantanCityMallFileUploadCallback(
    private val tempArr: Ref.ObjectRef<HashMap<String, Any>>,
    private val context: Context,
    private val dic: HashMap<String, Any>,
    private val mOnClickCancelDone: OnClickCancelDone?
) : Function1<HashMap<String, Any>, Unit> {
     override fun invoke(it: HashMap<String, Any>) {
         // Keeps the shared Ref current, then hands the same map to upload.
         tempArr.element = it
         MallIntegrationFileData.upload(context, dic, mOnClickCancelDone, tempArr.element)
     }

 }
