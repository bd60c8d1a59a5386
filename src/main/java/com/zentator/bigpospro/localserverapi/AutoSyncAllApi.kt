package com.zentator.bigpospro.localserverapi

import android.app.Activity
import android.widget.Toast
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkQRMenuStatus
import com.zentator.bigpospro.helpers.qrmenu.QRMenuTB
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.model.APPDATA
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Pulls server tables one after another into the local database. With sync true, each successful
 * step starts the next: branch, qrmenu, ipad_layout, categories, category_display_order,
 * subcategory_display_order, then products. A failure at any step stops the chain and reports
 * through syncStatus(1, success = true).
 */
class AutoSyncAllApi(private val context: Activity?) {
    /**
     * Holds every request subscription this class starts, so they can be disposed together.
     */
    private val mCompositeDisposable: CompositeDisposable
    private val mDbHelper: DBHelper?
    private var llsync: Nothing? = null

    // Success handler for the branch table request made by ApiCallBranchData
    private fun onBranchDataResponse(sync: Boolean, onReturnValue: OnReturnValue?, response: Response<APPDATA>) {
        val mJsonResponse = response.body()
        if (mJsonResponse != null) {
            if ((mJsonResponse.status ?: "").equals("true", true)) {
                // A missing branch list is stored as an empty list, so InsertBranchData is still
                // called.
                val branch = mJsonResponse.data?.branch ?: ArrayList()
                mDbHelper?.InsertBranchData(branch)
                // In sync mode the result is not passed to onReturnValue. It only hears about
                // failures, because success moves on to the next table.
                if (sync) {
                    apiCallQrMenu()
                } else {
                    if (onReturnValue != null) {
                        onReturnValue.onReturnValue("",true)
                    }
                }
            } else {
                if (context != null) {
                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                }
                syncStatus(1,success = true)
                if (onReturnValue != null) {
                    onReturnValue.onReturnValue("",false)
                }
            }
        } else {
            syncStatus(1,success = true)
            if (onReturnValue != null) {
                onReturnValue.onReturnValue("",false)
            }
        }
    }

    // Error handler for the branch table request made by ApiCallBranchData
    private fun onBranchDataError(onReturnValue: OnReturnValue?) {
        syncStatus(1,success = true)
        if (onReturnValue != null) {
            onReturnValue.onReturnValue("",false)
        }
    }

    /**
     * With sync false, only the qrmenu table is fetched and the result goes to onReturnValue. With
     * sync true, success moves on to ipad_layout with no callback.
     */
    fun apiCallQrMenu(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        // context!! throws before the try block if context is null, so the catch below does not
        // cover that case.
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "qrmenu")
                addBranchIDPram(jsonObject)

                // Without sync, a fixed early timestamp is sent instead of the stored
                // SERVERDATETIME, so this request does not depend on the last sync time.
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                }
                // Results are observed on the computation scheduler, not the main thread.
                // Everything in these lambdas, including the database writes and toasts, runs off
                // the UI thread.
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->

                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            // The status is compared to "true" without regard to case. A null
                            // status counts as failure.
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                QRMenuTB.UpdateORInsertTB(checkArrayList(mJsonResponse.data?.qrmenu))
                                // This check runs only after the qrmenu rows are stored. When it
                                // fails, the QR menu is turned off and its type is cleared.
                                if (!context.checkQRMenuStatus()) {
                                    Preferences.setPreference(context, Consts.QRMENUENABLESTATUS, "false")
                                    Preferences.setPreference(context, Consts.QRMENUTYPE, "")
                                }
                                if (sync) {
                                    // Called with its defaults, so the rest of the chain runs in
                                    // sync mode and reports to no callback.
                                    ApiCallIpadlayoutData()
                                } else {
                                    if (onReturnValue != null) {
                                        onReturnValue.onReturnValue("",true)
                                    }
                                }
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                syncStatus(1,success = true
                                )
                                if (onReturnValue != null) {
                                    onReturnValue.onReturnValue("",false)
                                }
                            }
                        } else {
                            syncStatus(1,success =  true)
                            if (onReturnValue != null) {
                                onReturnValue.onReturnValue("",false)
                            }
                        }
                    }, { error ->
                        syncStatus(1,
                            success = true
                        )
                        if (onReturnValue != null) {
                            onReturnValue.onReturnValue("",false)
                        }
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
                if (onReturnValue != null) {
                    onReturnValue.onReturnValue("",false)
                }
            }
        } else {
            syncStatus(1, success = true)
            if (onReturnValue != null) {
                onReturnValue.onReturnValue("",false)
            }
        }

    }

    /**
     * Same pattern as apiCallQrMenu, but results go to a Boolean lambda. Unlike the other steps,
     * it never shows a toast with the server message.
     */
    fun ApiCallIpadlayoutData(sync: Boolean = true, callback: ((success: Boolean) -> Unit)? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            val ri = RequestInterface.create(context)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "ipad_layout")
                addBranchIDPram(jsonObject)
                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                mDbHelper?.InsertIpadLayoutData(mJsonResponse.data?.ipad_layout ?: ArrayList())
                                // Success with sync continues to categories. Without sync, only
                                // the callback learns of it.
                                if (sync) ApiCallCategoryData() else {
                                    callback?.invoke(true)
                                }
                            } else {
                                syncStatus(1,
                                    success =  true
                                )
                                callback?.invoke(false)
                            }
                        } else {
                            syncStatus(1,
                                success = true
                            )
                            callback?.invoke(false)
                        }
                    }, { _ ->
                        syncStatus(1,
                            success = true
                        )
                        callback?.invoke(false)
                    }))
            } catch (e: Exception) {
                syncStatus(1,
                    success = true
                )
                callback?.invoke(false)
            }
        }else {
            syncStatus(1, success = true)
            callback?.invoke(false)
        }

    }

    /**
     * Same request flow for the categories table. With sync true, success continues to
     * category_display_order.
     */
    fun ApiCallCategoryData(sync: Boolean = true, onReturnValue: OnReturnValue? = null) {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "categories")
                addBranchIDPram(jsonObject)

                if (!sync) {
                    jsonObject.addProperty("serverdatetime", "2020-01-01 00:00:00")
                } else {
                    jsonObject.addProperty("serverdatetime", Preferences.getPreference(context, Consts.SERVERDATETIME))
                }
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                mDbHelper?.InsertCategoryData(mJsonResponse.data?.categories ?: ArrayList())
                                if (sync) ApiCallCategorydisplayorder() else {
                                    if (onReturnValue != null) {
                                        onReturnValue.onReturnValue("",true)
                                    }
                                }
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                syncStatus(1,success = true
                                )
                                if (onReturnValue != null) {
                                    onReturnValue.onReturnValue("",false)
                                }
                            }
                        } else {
                            syncStatus(1,success =  true)
                            if (onReturnValue != null) {
                                onReturnValue.onReturnValue("",false)
                            }
                        }
                    }, { error ->
                        syncStatus(1,
                            success = true
                        )
                        if (onReturnValue != null) {
                            onReturnValue.onReturnValue("",false)
                        }
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
                if (onReturnValue != null) {
                    onReturnValue.onReturnValue("",false)
                }
            }
        } else {
            syncStatus(1, success = true)
            if (onReturnValue != null) {
                onReturnValue.onReturnValue("",false)
            }
        }

    }

    /**
     * A step used only inside the chain. It always sends the stored SERVERDATETIME and has no
     * callback, so only syncStatus reports its failures.
     */
    private fun ApiCallCategorydisplayorder() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "category_display_order")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                // A missing list is stored as empty before the chain moves to
                                // subcategory_display_order.
                                mDbHelper?.InsertCategorydDisplayOrderData(mJsonResponse.data?.category_display_order ?: ArrayList())
                                ApiCallSubCategorydisplayorder()
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                syncStatus(1,
                                    success = true
                                )
                            }
                        } else {
                            syncStatus(1,
                                success = true
                            )
                        }
                    }, { error ->
                        syncStatus(1,
                            success = true
                        )
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
            }
        } else {
            syncStatus(1, success = true)
        }
    }

    /**
     * The last step in this class. On success it hands off to the product request, which is the
     * next link in the chain.
     */
    private fun ApiCallSubCategorydisplayorder() {
        if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
            val ri = RequestInterface.create(context!!)
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("table", "subcategory_display_order")
                addBranchIDPram(jsonObject)
                jsonObject.addProperty("serverdatetime", Preferences.getPreference(context!!, Consts.SERVERDATETIME))
                mCompositeDisposable.add(ri.APPTABLEDATA(jsonObject)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        val mJsonResponse = response.body()
                        if (mJsonResponse != null) {
                            if ((mJsonResponse.status ?: "").equals("true", true)) {
                                // A missing sub_category_display_order list is stored as empty,
                                // and products are requested either way.
                                mDbHelper?.InsertSubcategoryDisplayOrderData(mJsonResponse.data?.sub_category_display_order ?: ArrayList())
                                ApiCallProductData()
                            } else {
                                if (context != null) {
                                    showToast(context, mJsonResponse.message ?: "", Toast.LENGTH_SHORT)
                                }
                                syncStatus(1,success =  true)
                            }
                        } else {
                            syncStatus(1,success =  true)
                        }
                    }, { error ->
                        syncStatus(1,success = true)
                    }))
            } catch (e: Exception) {
                if (context != null) {
                    showToast(context, e.toString(), Toast.LENGTH_SHORT)
                }
                syncStatus(1,success =  true)
            }
        } else {
            syncStatus(1, success = true)
        }
    }

}
