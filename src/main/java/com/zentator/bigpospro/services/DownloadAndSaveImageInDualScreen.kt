/*
 * Downloads customer-display banner images one at a time into the app's private banner_images
 * directory and records each saved path in the CustomerBannerImage table. checkPendingBannerImages
 * picks the first pending image for the selected branch and runs this task on it. doInBackground
 * fetches and writes the bitmap. onPostExecute stores the path and, on success, calls back so the
 * companion method queries again. The chain ends when no pending row remains.
 * removeDeletedImageFromFile separately deletes saved files whose image or banner has status 2.
 */
package com.zentator.bigpospro.services

import android.content.Context
import android.content.ContextWrapper
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.os.AsyncTask
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setDualScreenImgSyncedStatus
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.HashMap

class DownloadAndSaveImageInDualScreen(context: Context,val onResult: RefreshWithDictionary?) :
    AsyncTask<HashMap<String, Any?>, Unit, HashMap<String, Any?>>()  {

    /**
     * Held weakly so the caller's context can be collected during the download; if it is gone when
     * read, no download happens and an empty map is returned.
     */
    private val mContext: WeakReference<Context>
    init {
        mContext = WeakReference(context)
    }

    /**
     * Only the first map is used. On success it comes back with a filePath entry added. On any
     * exception, or a missing context, an empty map is returned instead.
     */
    override fun doInBackground(vararg strings: HashMap<String, Any?>): HashMap<String, Any?> {
        try {
            val data = checkHashMap(strings[0])
            // The timestamp suffix gives every download a new name, e.g. id 7 at 1234 ms gives
            // 7_1234 before the extension.
            val fileName = data["id"].checkString()+"_"+System.currentTimeMillis()
            val imgPath = data["image"].checkString()
            // Both Glide caches are skipped, so each call fetches the image from its source.
            val options = RequestOptions()
                .downsample(DownsampleStrategy.DEFAULT)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            val context = mContext.get()
            if (context != null) {
                val fullBitmap = Glide.with(context)
                    .asBitmap()
                    .load(imgPath)
                    .apply(options)
                    .submit()
                    .get()
                val file =
                    File(App.context.getExternalFilesDir("banner_images").toString())
                if (!file.exists()) {
                    file.mkdirs()
                }
                val cw = ContextWrapper(App.context)
                val directory: File = cw.getDir("banner_images", Context.MODE_PRIVATE)
                val mypath = File(directory, getFileWithExt(fileName, imgPath))
                if (mypath.exists()){
                    mypath.delete()
                }
                val fos = FileOutputStream(mypath)
                try {
                    // Any path containing jpg or jpeg, in any case, is written as JPEG at quality
                    // 75; everything else becomes PNG, where the quality value has no effect.
                    if (imgPath.contains("jpg", ignoreCase = true) || imgPath.contains("jpeg", ignoreCase = true)) {
                        fullBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)
                    } else {
                        fullBitmap.compress(Bitmap.CompressFormat.PNG, 75, fos)
                    }
                    fos.flush()
                } finally {
                    fos.close()
                }
                data["filePath"] = mypath.absoluteFile.toString()
                setLog("Bannerrrrrrr Holaaa Image saved.")
                return data
            }
        } catch (e: java.lang.Exception) {
            setLog("Bannerrrrrrr Opps Image failed to save.")
        }
        return hashMapOf()
    }

    /**
     * Runs on the main thread. The SQL update runs even after a failed download, but the callback
     * fires only when a path was saved, so a failure ends the chain and leaves the synced status
     * false.
     */
    override fun onPostExecute(result: HashMap<String, Any?>) {
        super.onPostExecute(result)
        val filePath = result["filePath"].checkString()
        val filePathValue = DatabaseUtils.sqlEscapeString(filePath)
        val idValue = DatabaseUtils.sqlEscapeString(result["id"].checkString())
        SqliteManager.getDataRecordResult("update CustomerBannerImage set filePath = $filePathValue where id = $idValue")
        if (filePath.isNotEmpty()) {
            onResult?.onValuesReceive(dataDic = hashMapOf())
        }
    }


    /**
     * Takes the extension from the last dot of the URL, e.g. a/b.png gives .png. With no dot,
     * lastIndexOf returns -1, substring throws, and doInBackground catches it and returns an empty
     * map.
     */
    fun getFileWithExt(
        fileName: String,
        imgPath: String
    ): String {
        val ext = imgPath.substring(imgPath.lastIndexOf("."),imgPath.length)
        return "$fileName$ext"
    }

    companion object {
        /**
         * Sets the synced flag false, then downloads only the first pending row. Its callback
         * re-runs this method, so images are saved strictly one after another until the query is
         * empty and the flag becomes true. Each success fills filePath, which drops that row from
         * the next query.
         */
        fun checkPendingBannerImages(context: Context){
            setDualScreenImgSyncedStatus(false)
            val branchId = getSelectedBranchPref(this)["id"].checkString()
            var query = "SELECT CustomerBannerImage.* FROM CustomerDisplayBanner"
            query += " LEFT JOIN CustomerBannerImage on CustomerDisplayBanner.id == CustomerBannerImage.banner_id"
            query += " LEFT JOIN CustomerBannerBranch on CustomerBannerBranch.banner_id = CustomerDisplayBanner.id "
            query += " WHERE CustomerBannerBranch.branch_id = ${DatabaseUtils.sqlEscapeString(branchId)} "
            query += " and CustomerBannerBranch.status = 1"
            query += " and CustomerDisplayBanner.status = 1"
            query += " and CustomerDisplayBanner.banner_type = 1 "
            query += " and CustomerDisplayBanner.banner_for = 2"
            query += " and media_type = 0 and filePath = ''"
            query += " and CustomerBannerImage.status = 1"
            query += " group by CustomerBannerImage.id"
            val array = SqliteManager.getSelectResult(query)
            if (array.size > 0){
                DownloadAndSaveImageInDualScreen(context,object : RefreshWithDictionary {
                    override fun onValuesReceive(
                        tag: String,
                        dataDic: HashMap<String, Any?>
                    ) {
                        checkPendingBannerImages(context)
                    }
                }).execute(checkHashMap(array[0]))
            }else{
                setDualScreenImgSyncedStatus(true)
            }
        }

        /**
         * Returns early when the external banner_images directory is missing or no matching rows
         * exist. Only files are deleted; the rows keep their filePath.
         */
        fun removeDeletedImageFromFile(){
            val file =
                File(App.context.getExternalFilesDir("banner_images").toString())
            if (!file.exists()){
                return
            }
            val cw = ContextWrapper(App.context)
            val directory: File = cw.getDir("banner_images", Context.MODE_PRIVATE)
            val branchId = getSelectedBranchPref(this)["id"].checkString()
            var query = "SELECT CustomerBannerImage.* FROM CustomerDisplayBanner"
            query += " LEFT JOIN CustomerBannerImage on CustomerDisplayBanner.id == CustomerBannerImage.banner_id"
            query += " LEFT JOIN CustomerBannerBranch on CustomerBannerBranch.banner_id = CustomerDisplayBanner.id "
            query += " WHERE CustomerBannerBranch.branch_id = ${DatabaseUtils.sqlEscapeString(branchId)}"
            query += " and CustomerDisplayBanner.banner_type = 1"
            query += " and filePath != '' "
            query += " and CustomerDisplayBanner.banner_for = 2"
            query += " and media_type = 0 "
            query += " and (CustomerBannerImage.status = 2 OR CustomerDisplayBanner.status = 2)"
            query += " group by CustomerBannerImage.id"
            val array = SqliteManager.getSelectResult(query)
            if (array.size == 0){
                return
            }
            // A file is deleted only when its absolute path exactly equals a row's filePath, the
            // form doInBackground stores.
            val listImages = directory.listFiles().toList()
            listImages.forEach { imageFile->
                val fullFilePath = imageFile.absolutePath
                if (fullFilePath.isNotEmpty()) {
                    val image = array.firstOrNull({ item ->
                        item["filePath"] == fullFilePath
                    })
                    if (image != null) {
                        imageFile.delete()
                    }
                }
            }
        }

    }


}
