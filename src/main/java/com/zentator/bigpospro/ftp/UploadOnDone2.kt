/*
 * Shows the upload-success toast, using the context given at construction rather than the one
 * passed in.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast

class UploadOnDone2(
    private val context: Context
) : Function1<Context, Unit> {
    override fun invoke(it: Context) {
        showToast(
            context, StringFile.file_uploaded_successfully_txt
        )
    }
}
