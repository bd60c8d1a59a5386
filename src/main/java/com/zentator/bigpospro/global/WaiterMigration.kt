/*
 * Moves image files into the database. Each file in the private imageDir directory is read as a
 * bitmap, encoded to base64, written over the product_image row whose base64 column holds that
 * file's path, and then deleted. Every path through the function, including a thrown exception,
 * ends by calling app2_5_1Migration, so the migration chain continues.
 */
package com.zentator.bigpospro.global

import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.services.ImageCompressManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* 2.4.0 waiter migration: stores every image of "imageDir" as base64 in the product_image table,
   deletes the file, then starts the 2.5.1 migration. */
suspend fun waiterMigration() {
    try {
        val cw = ContextWrapper(App.context)
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        // listFiles returns null when the directory can't be read, and that case, like an empty
        // directory, skips straight to the next migration.
        val imagePath = directory.listFiles()
        if (imagePath != null) {
            if (imagePath.isEmpty()) {
                MigrationFile.app2_5_1Migration()
            } else {
                // The next migration starts only after the last index, once all updates are done;
                // with 3 files that is after i == 2.
                for (i in imagePath.indices) {
                    // Files are handled one after another on the IO dispatcher
                    withContext(Dispatchers.IO) {
                        var pathFile = imagePath[i]
                        var bitMap = ImageCompressManager.getBitmap(pathFile)
                        // When getBitmap returns null, the file stays on disk and no row is
                        // updated, but the loop continues.
                        if (bitMap != null) {
                            var compressBase64 = ImageCompressManager.BitMapToString(
                                bitMap,
                                pathFile.name
                            )
                            var values = ContentValues().apply {
                                put("base64", compressBase64)
                            }
                            // The row still holds the file path in its base64 column
                            MigrationFile.mDataBase?.update(
                                "product_image",
                                values,
                                "base64 = ? ",
                                arrayOf(pathFile.toString())
                            )
                            pathFile.also {
                                if (it.exists()) {
                                    // Any exception from deletion is ignored, so the loop goes on.
                                    try {
                                        it.deleteRecursively()
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }
                    if (i == imagePath.size - 1) {
                        MigrationFile.app2_5_1Migration()
                    }
                }
            }
        } else {
            MigrationFile.app2_5_1Migration()
        }
    } catch (e: Exception) {
        // An exception partway through still moves on to the 2.5.1 migration, and the images not
        // yet processed stay as files.
        MigrationFile.app2_5_1Migration()
    }
}
