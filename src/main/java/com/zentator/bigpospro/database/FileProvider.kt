/*
 * Shares the app's SQLite file pos.db with another app: its database path becomes a content URI
 * under this package's ".fileprovider" authority, which is sent through an ACTION_SEND chooser.
 */
package com.zentator.bigpospro.database

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object FileProvider : androidx.core.content.FileProvider() {
    fun exportUserContent(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/octet-stream"
        intent.putExtra(Intent.EXTRA_STREAM, getDatabaseURI(context))
        context.startActivity(Intent.createChooser(intent, "Share DB via:"))
    }

    fun getDatabaseURI(context: Context): Uri {
        val file = context.getDatabasePath("pos.db")
        return getFileUri(context, file)
    }

    /**
     * getUriForFile throws IllegalArgumentException when f lies outside the paths configured for
     * that authority.
     */
    fun getFileUri(c: Context, f: File): Uri {
        val fileUri =
            getUriForFile(c, c.packageName.toString() + ".fileprovider", f)
        return fileUri
    }
}
