package com.zentator.bigpospro.fragment.sync

import android.annotation.SuppressLint
import android.widget.Toast
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.http.RequestInterface
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A dialog that pulls product tables from the server one at a time. Each step either skips its
 * table when isNeedToSync says so, or fetches it, stores it and only then starts the next step, so
 * tables are written in a fixed order. Any failure calls syncStatus(1, true) and does not start
 * the next step, which ends the chain there.
 */
class Syncfragment : BaseDialogFragment() {


    private var mDbHelper: DBHelper? = null
    /**
     * Each request's subscription is added here so all of them can be disposed together.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Holds the serverdatetime of the first response that carries a non-empty one, and later
     * responses never overwrite it. It starts empty, so a response without the field leaves it
     * open for the next response to fill.
     */
    private var branchserverdatetime: String? = ""
    private var syncTableList = ArrayList<HashMap<String, Any>>()

    /*ApiCallProductvariantsgroupData ->
    ApiCallProductvariantsgroupoptionData ->
    ApiCallProductImageData
    ApiCallProductcategoryData
    ApiCallProductcomposite_inventoryData
    ApiCallProductcompositeinventorydetailsData
    */


    @SuppressLint("CheckResult")
    private fun ApiCallProductvariantsgroupData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_variants_group")){
            // A skipped table goes straight to the next step, with no network check and no
            // request.
            ApiCallProductvariantsgroupoptionData()
        }else{
            // Needs an attached fragment, because context!! throws otherwise. This line is outside
            // the try below, so that exception is not caught by it.
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                // The catch covers only building the request and subscribing to it. Errors that
                // arrive later go to the error callback instead and end the chain without a toast.
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_variants_group")
                    addBranchIDPram(postParam)
                    // Every table sends the same stored SERVERDATETIME preference. It is only read
                    // here and never written.
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    // The request runs on the io scheduler and the result is handled on the main
                    // thread. The database insert, the toast and the start of the next request
                    // therefore all run on the main thread.
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            // A null status counts as failure. "TRUE" or "True" count as success,
                            // since the comparison ignores case.
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // A missing list is stored as an empty one. If mDbHelper is null
                                // nothing is written, yet the serverdatetime is still recorded and
                                // the chain moves on.
                                mDbHelper?.InsertProductVariantsGroupData(result.data?.product_variants_group
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductvariantsgroupoptionData()
                            } else {
                                // A null message shows an empty toast before the chain ends.
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            // A null body ends the chain without any toast.
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            }else{
                syncStatus(1, true)
            }
        }
    }

    /**
     * Second step. It runs after the variants group step and leads to the image step, with the
     * same skip, insert and failure rules.
     */
    @SuppressLint("CheckResult")
    private fun ApiCallProductvariantsgroupoptionData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_variants_group_options")){
            ApiCallProductImageData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_variants_group_options")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                mDbHelper?.InsertProductVariantsGroupOptionData(result.data?.product_variants_group_options
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductImageData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            }else{
                syncStatus(1, true)
            }
        }
    }

    /**
     * Third step. It leads to the category step.
     */
    @SuppressLint("CheckResult")
    private fun ApiCallProductImageData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_image")){
            ApiCallProductcategoryData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_image")
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    // The branch id is added after serverdatetime here, but the request carries
                    // the same keys as in the other steps.
                    addBranchIDPram(postParam)
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                // context!! is read when the response arrives, not when the
                                // request was sent.
                                mDbHelper?.InsertProductImageData(this@Syncfragment.context!!,
                                        result.data?.product_image ?: ArrayList())
                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductcategoryData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            }else{
                syncStatus(1, true)
            }
        }
    }

    /**
     * Fourth step. It syncs product_product_category and leads to the composite inventory step.
     */
    @SuppressLint("CheckResult")
    private fun ApiCallProductcategoryData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_product_category")){
            ApiCallProductcomposite_inventoryData()
        }else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_product_category")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                mDbHelper?.InsertProductCategoryData(result.data?.product_product_category
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductcomposite_inventoryData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    /**
     * Fifth step. It leads to the composite inventory details step.
     */
    @SuppressLint("CheckResult")
    private fun ApiCallProductcomposite_inventoryData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_composite_inventory")){
            ApiCallProductcompositeinventorydetailsData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_composite_inventory")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                mDbHelper?.InsertProductCompositeInventoryData(result.data?.productCompositeInventory
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallProductcompositeinventorydetailsData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    /**
     * Last product step. On success or skip it hands over to ApiCallPaymentBranchData.
     */
    @SuppressLint("CheckResult")
    private fun ApiCallProductcompositeinventorydetailsData(){
        //Check if it should be synced
        if (!isNeedToSync(syncTableList, "product_composite_inventory_details")){
            ApiCallPaymentBranchData()
        }else{
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val request = RequestInterface.Factory.create(context!!)
                try {
                    val postParam = JsonObject()
                    postParam.addProperty("table", "product_composite_inventory_details")
                    addBranchIDPram(postParam)
                    postParam.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                    mCompositeDisposable.add(request.APPTABLEDATA(postParam).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                        val result = it.body()
                        if (result != null) {
                            if ((result.status
                                    ?: "").equals("true", ignoreCase = true)
                            ) {
                                mDbHelper?.InsertProductCompositeInventoryDetailsData(result.data?.loadProductcompositeinventorydetails
                                        ?: ArrayList())

                                if((branchserverdatetime ?: "").isEmpty()) {
                                    branchserverdatetime = result.data?.serverdatetime ?: ""
                                }

                                ApiCallPaymentBranchData()
                            } else {
                                context?.showToast(result.message ?: "", Toast.LENGTH_SHORT)
                                syncStatus(1, true)
                            }
                        }else{
                            syncStatus(1, true)
                        }
                    }, {
                        //Error
                        syncStatus(1, true)
                    }))
                } catch (e: Exception) {
                    context?.showToast(e.toString(), Toast.LENGTH_SHORT)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }



}
