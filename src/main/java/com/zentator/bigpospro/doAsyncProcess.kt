/*
 * Runs the given lambda once on a background thread, starting as soon as it is constructed.
 */
package com.zentator.bigpospro

import android.os.AsyncTask

class doAsyncProcess(val handler: () -> Unit) : AsyncTask<Void, Void, Void>() {
    init {
        execute()
    }

    override fun doInBackground(vararg params: Void?): Void? {
        handler()
        return null
    }
}
