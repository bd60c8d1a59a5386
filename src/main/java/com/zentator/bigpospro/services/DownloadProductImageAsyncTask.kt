/*
 * Stores a batch of product images in the product_image table, inserting or updating each row by
 * id inside one database transaction. Each image's base64 payload is decoded with a bounds-first
 * downsample and passed through ImageCompressManager.resizeImage. The result is recompressed and
 * re-encoded as base64, and that string is what the base64 column receives. When the master-device
 * image option is on, a refreshImage notification is sent for each saved image. The task always
 * returns null.
 */
package com.zentator.bigpospro.services

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.Base64
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.helpers.config.isMasterDeviceShowImageEnabled
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.model.ProductImage
import java.io.ByteArrayOutputStream

class DownloadProductImageAsyncTask(val context: Context) :
    AsyncTask<ArrayList<ProductImage>, Int, String?>() {
    var mDataBase: SQLiteDatabase? = null
    var dbHelper: DBHelper

    init {
        dbHelper = DBHelper.getInstance(context)
        mDataBase = dbHelper.writableDatabase
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    /**
     * All rows share one transaction. A failure inside a single image is caught and printed, so
     * the others still commit. An exception outside that inner block skips
     * setTransactionSuccessful, and endTransaction then rolls everything back.
     */
    override fun doInBackground(vararg params: ArrayList<ProductImage>): String? {
        try {
            mDataBase?.beginTransaction()
            var imageList: ArrayList<ProductImage> = params[0]
            for (image in imageList) {
                val cursor: Cursor? = mDataBase?.rawQuery(
                    "SELECT id FROM product_image WHERE id = ? ",
                    arrayOf(image.id)
                )
                // This check picks insert or update for the id, so sending an image again replaces
                // its row instead of adding a duplicate.
                val isExist = cursor != null && cursor.count > 0
                cursor?.close()

                try {

                    val values = ContentValues()

                    values.put("id", image.id)
                    values.put("product_id", image.product_id)
                    values.put("is_primary", image.is_primary)
                    values.put(Consts.URL, image.url)
                    // The name only decides the output format: a URL with a dot is passed as is,
                    // otherwise e.g. id 42 becomes 42.png and the image is written as PNG.
                    val fileName =
                        if (image.url.isNotEmpty() && image.url.contains(".")) image.url else "${image.id}.png"


                    val imgPath = saveToInternalStorage(image.base64, fileName)

                    values.put("base64", imgPath)
                    values.put("status", image.status)
                    values.put("created_by", image.created_by)
                    values.put("updated_by", image.updated_by)
                    values.put("updated_at", image.updated_at)
                    values.put("created_at", image.created_at)


                    if (!isExist) {
                        mDataBase?.insert("product_image", null, values)
                    } else {
                        mDataBase?.update(
                            "product_image",
                            values,
                            "id =? ",
                            arrayOf(image.id)
                        )
                    }


                    if (isMasterDeviceShowImageEnabled()) {
                        PermissionGranted.getInstance().notifyWithTag(
                            "refreshImage",
                            image.product_id,
                            imgPath,
                            image.is_primary
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mDataBase?.setTransactionSuccessful()
        } finally {
            mDataBase?.endTransaction()
        }
        return null
    }
    
    /**
     * Decodes only the text after the first comma of the input; an empty string or one with no
     * comma leaves the bitmap null. The return value is a base64 string rather than a file path,
     * with a null encoding result turned into an empty string.
     */
    fun saveToInternalStorage(base64Imgage: String, name: String): String {

        var bitmap: Bitmap? = null
        if (base64Imgage.isNotEmpty() && base64Imgage.contains(",")) {
            val pureBase64Encoded = base64Imgage.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()
            val decodedString = Base64.decode(pureBase64Encoded[1], Base64.DEFAULT)
            bitmap = getBitmapFromByteArray(decodedString)
        }

        val imageString = BitMapToString(ImageCompressManager.resizeImage(bitmap), name)

        return imageString ?: ""
    }

    fun BitMapToString(bitmap: Bitmap?, name: String): String? {

        val baos = ByteArrayOutputStream()

        // JPEG is chosen when the name contains .jpg or .jpeg in any case; otherwise PNG, where
        // quality 80 has no effect.
        if (name.contains(".jpg", ignoreCase = true) || name.contains(".jpeg", ignoreCase = true))
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        else
            bitmap?.compress(Bitmap.CompressFormat.PNG, 80, baos)
        val b = baos.toByteArray()
        var temp: String? = null
        try {
            System.gc()
            temp = Base64.encodeToString(b, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            val baos1 = ByteArrayOutputStream()
            if (name.contains(".jpg", ignoreCase = true) || name.contains(".jpeg", ignoreCase = true))
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 30, baos1)
            else
                bitmap?.compress(Bitmap.CompressFormat.PNG, 30, baos1)
            val b1 = baos1.toByteArray()
            temp = Base64.encodeToString(b1, Base64.DEFAULT)
        }

        return temp
    }

    /**
     * Reads the image bounds first without allocating pixels, then decodes again with a sample
     * size; empty input or any exception returns null.
     */
    fun getBitmapFromByteArray(encodedBytes: ByteArray): Bitmap? {

        if (encodedBytes.isNotEmpty()) {
            try {
                val o = BitmapFactory.Options()
                o.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(encodedBytes, 0, encodedBytes.size, o)

                val width = o.outWidth
                val height = o.outHeight
                // The sample size is derived from the width scaled against a 200px target
                var requiredWidth = 200
                if (width > height) {
                    val requiredHeight = height * 200 / width
                } else {
                    requiredWidth = width * 200 / height
                }

                o.inJustDecodeBounds = false
                // Landscape divides by 200, e.g. 1000x500 gives sample 5. Portrait uses
                // requiredWidth = width*200/height, e.g. 600x1200 gives 100 and sample 6, about
                // height/200. A result below 1, e.g. 100x50 giving 0, is treated by BitmapFactory
                // as 1.
                o.inSampleSize = width / requiredWidth

                return BitmapFactory.decodeByteArray(encodedBytes, 0, encodedBytes.size, o)

            } catch (e: Exception) {
                return null
            }

        } else {
            return null
        }

    }


}
