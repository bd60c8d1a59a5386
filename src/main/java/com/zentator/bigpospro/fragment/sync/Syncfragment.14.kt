package com.zentator.bigpospro.fragment.sync

import android.widget.Toast
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.delivery.MstInvoiceDeliveryOrderSyncTB
import com.zentator.bigpospro.helpers.surcharge.MstInvoiceItemSurchargeSyncTB
import com.zentator.bigpospro.helpers.surcharge.MstInvoiceSurchargeSyncTB
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.iot.helpers.MstInvoiceSportBookingSyncTB
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Dialog that pulls branch tables from the server one after another: surcharges, surcharge items,
 * delivery details, sport bookings, then order cancels. Each step starts the next one only when it
 * succeeds. Any failure calls syncStatus(3, true) and ends the chain.
 */
class Syncfragment : BaseDialogFragment() {

    private var mDbHelper: DBHelper? = null
    private val mCompositeDisposable = CompositeDisposable()
    private var branchserverdatetime: String? = null
    private lateinit var syncTableList: ArrayList<HashMap<String, Any>>


    /**
     * Pages through order_surcharge, starting at the offset the caller passes. When the table is
     * not marked for sync, it goes straight to the next table without any network call.
     */
    private fun ApiCallOrderSurchargeData(offset: Int) {
        if (!isNeedToSync(syncTableList, "order_surcharge")) {
            ApiCallOrderSurchargeItemData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_surcharge")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime", Preferences.getPreference(baseActivity, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPDATAORDERSURCHARGEDETAILS(jsonobj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                if (r.status == true) {
                                    // A nonzero nextOffset means the server has more rows. Zero or
                                    // a missing value ends paging. For example, a reply with
                                    // nextOffset 100 stores its rows and asks again with offset
                                    // 100. A later reply with 0 stores the last rows and moves on.
                                    if (r.data?.nextOffset ?: 0 != 0) {
                                        // Each page is stored before the next request, so rows
                                        // from earlier pages stay saved if a later page fails.
                                        MstInvoiceSurchargeSyncTB().UpdateORInsertTB(r.data?.orderSurcharge ?: ArrayList())
                                        ApiCallOrderSurchargeData(r.data?.nextOffset ?: 0)
                                    }
                                    else {
                                        MstInvoiceSurchargeSyncTB().UpdateORInsertTB(r.data?.orderSurcharge ?: ArrayList())
                                        ApiCallOrderSurchargeItemData()
                                    }
                                }
                                else {
                                    baseActivity?.let { showToast(it, r.message ?: "") }
                                    // A false status, a null body, a thrown exception, a stream
                                    // error or no network all end the whole chain here. Later
                                    // tables are not requested.
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString()) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Same paging scheme as the surcharge step, for order_surcharge_details. Offset defaults to 0
     * so the previous step can start it from the beginning.
     */
    private fun ApiCallOrderSurchargeItemData(offset: Int = 0) {
        if (!isNeedToSync(syncTableList, "order_surcharge_details")) {
            ApiCallDeliveryOrderData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_surcharge_details")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime", Preferences.getPreference(baseActivity, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPDATAORDERITEMSURCHARGEDETAILS(jsonobj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                if (r.status == true) {
                                    if (r.data?.nextOffset ?: 0 != 0) {
                                        MstInvoiceItemSurchargeSyncTB().UpdateORInsertTB(r.data?.orderItemSurcharge ?: ArrayList())
                                        ApiCallOrderSurchargeItemData(r.data?.nextOffset ?: 0)
                                    }
                                    else {
                                        MstInvoiceItemSurchargeSyncTB().UpdateORInsertTB(r.data?.orderItemSurcharge ?: ArrayList())
                                        ApiCallDeliveryOrderData()
                                    }
                                }
                                else {
                                    baseActivity?.let { showToast(it, r.message ?: "") }
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString()) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Same paging scheme for order_delivery_details. This response names its paging field
     * next_offset, not nextOffset.
     */
    private fun ApiCallDeliveryOrderData(offset: Int = 0) {
        if (!isNeedToSync(syncTableList, "order_delivery_details")) {
            ApiCallGetBookingData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_delivery_details")
                jsonobj.addProperty("offset", offset)
                addBranchIDPram(jsonobj)
                jsonobj.addProperty("postdatetime", Preferences.getPreference(baseActivity, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPDATAORDERDELIVERYDETAILS(jsonobj)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                if (r.status == true) {
                                    if (r.data?.next_offset ?: 0 != 0) {
                                        MstInvoiceDeliveryOrderSyncTB().UpdateORInsertTB(
                                            r.data?.orderDeliveryDetails ?: ArrayList()
                                        )
                                        ApiCallDeliveryOrderData(r.data?.next_offset ?: 0)
                                    } else {
                                        MstInvoiceDeliveryOrderSyncTB().UpdateORInsertTB(
                                            r.data?.orderDeliveryDetails ?: ArrayList()
                                        )
                                        ApiCallGetBookingData()
                                    }
                                } else {
                                    baseActivity?.let { showToast(it, r.message ?: "") }
                                    syncStatus(3, true)
                                }
                            } else {
                                syncStatus(3, true)
                            }
                        }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString()) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }

    /**
     * Sport bookings are requested with positional arguments instead of a JSON body. Status and
     * nextOffset sit at the top level of the reply, not under data.
     */
    private fun ApiCallGetBookingData(offset: Int = 0) {
        if (!isNeedToSync(syncTableList, "sport_booking_details")) {
            ApiCallOrderscancelData()
            return
        }
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity, llsync)) {
            val ri = RequestInterface.Factory.create(baseActivity)

            try {
                mCompositeDisposable.add(
                    ri.APIGETBOOKING(
                        Preferences.getPreference(baseActivity, Consts.SERVERDATETIME),
                        getSelectedBranchID(this),
                        offset
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            val r = response.body()
                            if (r != null) {
                                // Success here is the number 1, unlike the boolean status used by
                                // the earlier tables.
                                if (r.status == 1) {
                                    if ((r.nextOffset ?: 0) != 0) {
                                        MstInvoiceSportBookingSyncTB().UpdateORInsertTB(r.bookingData)
                                        ApiCallGetBookingData(r.nextOffset ?: 0)
                                    }
                                    else {
                                        MstInvoiceSportBookingSyncTB().UpdateORInsertTB(r.bookingData)
                                        ApiCallOrderscancelData()
                                    }
                                }
                                else {
                                    showToast(baseActivity, r.message ?: "")
                                    syncStatus(3, true)
                                }
                            }
                            else {
                                syncStatus(3, true)
                            }
                        }
                        ) { syncStatus(3, true) })
            } catch (e: Exception) {
                showToast(baseActivity, e.toString())
                syncStatus(3, true)
            }
        }
        else {
            syncStatus(3, true)
        }
    }


    /**
     * order_cancel is fetched in a single request with no offset, so there is no paging loop.
     */
    private fun ApiCallOrderscancelData() {
        if (!isNeedToSync(syncTableList, "order_cancel")) {
            ApiCallloyaltyhistoryData()
            return
        }
        // baseActivity must be attached here. This `!!` is outside the try, so a null would not
        // reach the catch below.
        if (CommonUtils.isNetworkAvailablewithPopup(baseActivity!!, llsync)) {

            val ri = RequestInterface.Factory.create(baseActivity!!)

            try {
                val jsonobj = JsonObject()
                jsonobj.addProperty("table", "order_cancel")
                addBranchIDPram(jsonobj)
                // This table sends the stored server time under the key "serverdatetime", while
                // the other JSON requests use "postdatetime".
                jsonobj.addProperty("serverdatetime", Preferences.getPreference(baseActivity!!, Consts.SERVERDATETIME))

                mCompositeDisposable.add(
                    ri.APPTABLEDATA(jsonobj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({

                    response ->

                    val r = response.body()
                    if (r != null) {

                        // Status arrives as a string and is matched case-insensitively. A null
                        // status counts as failure.
                        if ((r.status ?: "").equals("true", ignoreCase = true)) {

                            // Without a DBHelper the cancel rows are dropped, but the chain still
                            // moves on to loyalty history.
                            if (mDbHelper != null) {// Inserting and Updating data to DB

                                mDbHelper!!.InsertOrderCancelData(r.data?.order_cancel ?: ArrayList())
                            }
                            // Only the first non-empty server time is kept. An empty value gets
                            // overwritten by the next reply.
                            if ((branchserverdatetime ?: "").length == 0)
                                branchserverdatetime = r.data?.serverdatetime ?: ""

                            ApiCallloyaltyhistoryData()
                        } else {
                            baseActivity?.let { showToast(it, r.message ?: "", Toast.LENGTH_SHORT) }
                            syncStatus(3, true)
                        }
                    } else syncStatus(3, true)

                }) { syncStatus(3, true) })
            } catch (e: Exception) {
                baseActivity?.let { showToast(it, e.toString(), Toast.LENGTH_SHORT) }
                syncStatus(3, true)
            }

        } else {
            syncStatus(3, true)
        }
    }
}
