/*
 * Callbacks for done, cancel and failure, with defaults for omitted arguments.
 */
package com.zentator.bigpospro.interfaces

import java.io.File

interface OnClickCancelDone {
    fun onDone(dicrdata: HashMap<String, Any?> = HashMap(),file: File = File("",""));
    fun onCancel();
    fun onFail(error_file: File = File("",""));
}
