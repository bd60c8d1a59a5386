/*
 * Loads image files as reduced bitmaps and encodes bitmaps to Base64 strings. getBitmap decodes at
 * half the width and height, then hands the result to resizeImage, which shrinks it further by a
 * factor chosen from its byte count. BitMapToString compresses a bitmap to JPEG or PNG according
 * to the file name and Base64-encodes the bytes. If memory runs out during encoding, it retries at
 * lower quality.
 */
package com.zentator.bigpospro.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

object ImageCompressManager {
    fun getBitmap(filePath: File): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // A sample size of 2 makes the decoder take every second pixel in each direction, so a
            // 4000x3000 file decodes at 2000x1500.
            options.inSampleSize =2
            bitmap = FileInputStream(filePath).use { input ->
                BitmapFactory.decodeStream(
                    input,
                    null,
                    options
                )
            }
            return resizeImage(bitmap)
        } catch (e: Exception) {
        }
        // Reached only when opening or decoding threw, in which case bitmap is still null and null
        // is returned.
        return resizeImage(bitmap)
    }

    fun resizeImage(image: Bitmap?): Bitmap? {
        if (image == null) return null

        return try {
            val originalWidth = image.width
            val originalHeight = image.height

            // Decide the new size based on the image's byte count
            var size = image.byteCount
            var newWidth = originalWidth / 2
            var newHeight = originalHeight / 2

            // Bitmaps of 200,000 bytes or less are returned as the same object, not a copy.
            if (size <= 200000) {
                // Small image: keep as is
                return image
            } else if (size <= 1000000) {
                // Medium size image: halve
                newWidth= originalWidth / 2
                newHeight= originalHeight / 2
            } else if (size <= 5000000) {
                // Large image: reduce size
                newWidth = originalWidth / 3
                newHeight = originalHeight / 3
            } else if (size <= 7000000) {
                // Very large image: reduce size
                newWidth = originalWidth / 4
                newHeight = originalHeight / 4
            } else if (size <= 9000000) {
                // Very large image: reduce size further
                newWidth = originalWidth / 5
                newHeight = originalHeight / 5
            } else {
                // Largest images: reduce to a tenth
                newWidth = originalWidth / 10
                newHeight = originalHeight / 10
            }

            // Passing false scales without bilinear filtering. A dimension that divides down to 0
            // makes this call throw, and the catch then returns null.
            Bitmap.createScaledBitmap(image, newWidth, newHeight, false)
        } catch (e: Exception) {
            null
        }
    }

    fun BitMapToString(bitmap: Bitmap?, name: String): String? {
        var encodedImage: String? = null
        // An empty name returns null before any compression.
        if (name.isEmpty()) {
            return encodedImage
        }
        val baos = ByteArrayOutputStream()
        if (name.contains(".jpg", ignoreCase = true) || name.contains(".jpeg", ignoreCase = true)) {
            // A null bitmap skips compression and leaves the stream empty, so an empty Base64
            // string is returned.
            bitmap?.compress(
                Bitmap.CompressFormat.JPEG, 80,
                baos
            )
        } else {
                // PNG is lossless, so the quality value 80 does not change the output.
                bitmap?.compress(
                    Bitmap.CompressFormat.PNG, 80,
                    baos
                )
        }
        val b = baos.toByteArray()
        try {
            System.gc()
            // Base64.DEFAULT inserts line breaks into the encoded text.
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            // If encoding runs out of memory, the bitmap is compressed again at quality 30 and
            // encoded once more; an error in this second attempt is not caught.
            val baos = ByteArrayOutputStream()
            if (name.contains(".jpg", ignoreCase = true) || name.contains(".jpeg", ignoreCase = true)) {
                bitmap?.compress(
                    Bitmap.CompressFormat.JPEG, 30,
                    baos
                )
            } else {
                    bitmap?.compress(
                        Bitmap.CompressFormat.PNG, 30,
                        baos
                    )

            }
            val b = baos.toByteArray()
            encodedImage = Base64.encodeToString(b, Base64.DEFAULT)
        }
        return encodedImage
    }
}
