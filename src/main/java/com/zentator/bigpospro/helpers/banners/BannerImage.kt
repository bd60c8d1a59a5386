/*
 * Reads customer-display banner media for the branch stored in the selected-branch preference from
 * the local SQLite database. Each query joins banners to their images and to active branch
 * assignments, keeps only active rows and groups by image id, so an image appears once even when
 * several join rows match it. Any exception turns into an empty list or map, so callers cannot
 * tell a failure from no data. BitMapToString separately turns a bitmap into Base64 JPEG text.
 */
package com.zentator.bigpospro.helpers.banners

import android.graphics.Bitmap
import android.util.Base64
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import java.io.ByteArrayOutputStream

object BannerImage {
    /**
     * Returns image rows (media_type 0) for banners with banner_type 1 and banner_for 2.
     */
    fun getBannerImages(): ArrayList<HashMap<String, Any?>> {

        return try {
            // The WHERE test on CustomerBannerBranch.branch_id drops rows where that left join
            // found nothing, so only banners assigned to the branch remain.
            val q = "SELECT CustomerBannerImage.* FROM CustomerDisplayBanner LEFT JOIN CustomerBannerImage on CustomerDisplayBanner.id == CustomerBannerImage.banner_id LEFT JOIN CustomerBannerBranch on CustomerBannerBranch.banner_id = CustomerDisplayBanner.id and CustomerBannerBranch.status = 1 WHERE CustomerBannerBranch.branch_id = ${checkString(getSelectedBranchPref(this@BannerImage)["id"])} and CustomerDisplayBanner.status = 1 and CustomerDisplayBanner.banner_type = 1  and CustomerDisplayBanner.banner_for = 2 and media_type = 0 and CustomerBannerImage.status = 1 group by CustomerBannerImage.id"
            SqliteManager.getSelectResult(q);
        } catch (e: Exception) {
            arrayListOf()
        }

    }

    /**
     * Looks for banner_for 6 video rows (media_type 1) first and falls back to image rows. An
     * exception returns an empty map, so the keys isVideoFile, dataArr and isDataFound may be
     * absent.
     */
    fun getCSDImageVideoData(): HashMap<String, Any> {
        try {
            var q =
                "SELECT CustomerBannerImage.* FROM CustomerDisplayBanner LEFT JOIN CustomerBannerImage on CustomerDisplayBanner.id == CustomerBannerImage.banner_id LEFT JOIN CustomerBannerBranch on CustomerBannerBranch.banner_id = CustomerDisplayBanner.id and CustomerBannerBranch.status = 1 WHERE CustomerBannerBranch.branch_id = ${
                    checkString(
                        getSelectedBranchPref(
                            this@BannerImage
                        )["id"]
                    )
                } and media_type = ${"1"} and CustomerDisplayBanner.status = ${"1"} and CustomerDisplayBanner.banner_for = ${"6"} and CustomerBannerImage.status = ${"1"} group by CustomerBannerImage.id"
            var arr = SqliteManager.getSelectResult(q)
            var isVideoFile = true
            // Fall back to images when no video is configured
            if (arr.size == 0) {
                q =
                    "SELECT CustomerBannerImage.* FROM CustomerDisplayBanner LEFT JOIN CustomerBannerImage on CustomerDisplayBanner.id == CustomerBannerImage.banner_id LEFT JOIN CustomerBannerBranch on CustomerBannerBranch.banner_id = CustomerDisplayBanner.id and CustomerBannerBranch.status = 1 WHERE CustomerBannerBranch.branch_id = ${
                        checkString(
                            getSelectedBranchPref(
                                this@BannerImage
                            )["id"]
                        )
                    } and media_type = ${"0"} and CustomerDisplayBanner.status = ${"1"} and CustomerDisplayBanner.banner_for = ${"6"} and CustomerBannerImage.status = ${"1"} group by CustomerBannerImage.id"
                arr = SqliteManager.getSelectResult(q)
                isVideoFile = false
            }
            val returnOBJ = hashMapOf<String, Any>("isVideoFile" to isVideoFile)

            // dataArr has two shapes: an Array with only the first video row, or the whole
            // ArrayList of image rows. For example, 3 videos give an array of 1, while 0 videos
            // and 4 images give a list of 4 with isVideoFile false.
            returnOBJ["dataArr"] = if (isVideoFile && arr.size > 0) arrayOf(arr[0]) else arr
            // isDataFound is false only when both queries return nothing; dataArr is then the
            // empty image list.
            returnOBJ.put("isDataFound", if (arr.size > 0) true else false)
            return returnOBJ
        } catch (e: Exception) {
            return hashMapOf<String, Any>()
        }
    }

    /**
     * banner_for is pasted into the SQL IN (...) clause as given, so it must be a comma-separated
     * list of numeric values such as the default "3,4". The banner_for column is selected too, so
     * callers can tell which group each image came from.
     */
    fun getKIOSImagesData(banner_for: String = "3,4"): HashMap<String, Any> {
        try {
            var q =
                "SELECT CustomerDisplayBanner.banner_for,CustomerBannerImage.* FROM CustomerDisplayBanner LEFT JOIN CustomerBannerImage on CustomerDisplayBanner.id == CustomerBannerImage.banner_id LEFT JOIN CustomerBannerBranch on CustomerBannerBranch.banner_id = CustomerDisplayBanner.id and CustomerBannerBranch.status = 1 WHERE CustomerBannerBranch.branch_id = ${
                    checkString(
                        getSelectedBranchPref(
                            this@BannerImage
                        )["id"]
                    )
                } and media_type = ${"0"} and CustomerDisplayBanner.status = ${"1"} and CustomerDisplayBanner.banner_for IN (${banner_for}) and CustomerBannerImage.status = ${"1"} group by CustomerBannerImage.id"
            var arr: ArrayList<HashMap<String, Any?>> = SqliteManager.getSelectResult(q)
            val returnOBJ = hashMapOf<String, Any>()
            returnOBJ["dataArr"] = arr
            returnOBJ["isDataFound"] = arr.size > 0
            return returnOBJ
        } catch (e: Exception) {
            return hashMapOf<String, Any>()
        }
    }

    /**
     * Compresses to JPEG at quality 100 and Base64-encodes with DEFAULT flags, which insert line
     * breaks. A null bitmap writes no bytes, so an empty array is encoded.
     */
    fun BitMapToString(bitmap: Bitmap?): String? {
        val baos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        var temp: String? = null
        try {
            System.gc()
            temp = Base64.encodeToString(b, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            // Retry at lower quality when encoding runs out of memory
            baos.reset()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, baos)
            val b = baos.toByteArray()
            temp = Base64.encodeToString(b, Base64.DEFAULT)

        }
        return temp
    }
}
