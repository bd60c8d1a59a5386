package com.zentator.bigpospro.fragment.sync

import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkQRMenuStatus
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isNeedToSync
import com.zentator.bigpospro.helpers.config.setSyncDone
import com.zentator.bigpospro.helpers.qrmenu.QRMenuTB
import com.zentator.bigpospro.http.RequestInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Dialog that runs the sync as a chain: server check, then banner tables, branch, qrmenu and
 * ipad_layout, ending in ApiCallCategoryData. Each step either fetches its table or skips it, then
 * calls the next step.
 */
class Syncfragment : BaseDialogFragment() {

    private var mDbHelper: DBHelper? = null
    var is_already_synced = false
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Filled from the check response. isNeedToSync reads it to decide, per table, whether a step
     * fetches data or is skipped.
     */
    private var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()
    /**
     * Keeps the first non-empty timestamp returned in the chain. Later responses never overwrite
     * it.
     */
    private var branchserverdatetime: String? = null
    private var query = ""


    /**
     * Asks the server whether a sync is needed. The result decides between running the table chain
     * and marking the sync done.
     */
    fun ApiCallChecksync() {
        if (mDbHelper == null) {
            mDbHelper = DBHelper(context)
        }
        if (arguments != null && requireArguments().containsKey(Consts.isalreadyDataSync)) {
            is_already_synced = requireArguments().getBoolean(Consts.isalreadyDataSync)
            Preferences.setPreference(context, Consts.isalreadyDataSync, "")
        } else if (EndDayID!!.isEmpty()) {
            is_already_synced = false
        }
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync))
            try {
                requireContext().showDialog()
                val params = JsonObject()
                params.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context, Consts.SERVERDATETIME)
                )
                addBranchIDPram(params)
                RequestInterface.Factory.create(context).API_CHECKSYNC(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe({ response ->
                        context?.dissmissDialog()
                        // A null body ends the call after the dialog is dismissed, with no
                        // syncStatus call.
                        if (response.body() != null) {
                            // Only an exact, case-sensitive "true" counts here. The table steps
                            // below compare ignoring case.
                            if (response.body()?.status
                                    .orEmpty()
                                    .isNotEmpty() && response.body()?.status
                                    .orEmpty() == "true"
                            ) {
                                if (response.body()?.data?.fomopay_offline_url.orEmpty()
                                        .isNotEmpty()
                                ) {
                                    CommonUtils.setDynamicUrlFomo(
                                        response.body()?.data?.fomopay_offline_url.orEmpty()
                                    )
                                }
                                // Entries are appended to what is already in the list, not
                                // replaced. A repeated check adds to the existing entries.
                                syncTableList.addAll(
                                    response.body()?.data?.table_data ?: arrayListOf()
                                )
                                try {
                                    // For example, "5.6.2" splits into three parts and gives 5.6,
                                    // below 5.7, so the full chain runs. A non-numeric part throws
                                    // and is caught below, which also runs the full chain.
                                    val version =
                                        response.body()?.data?.version.orEmpty()
                                            .split(".")
                                    // Local rows still waiting to upload force the full chain
                                    // before any version or flag check.
                                    if (!isCheckSync()) {
                                        syncStatus(1, false)
                                        apiCallBannerImage()
                                        return@subscribe
                                    }

                                    // Servers older than 5.7 always get a full sync
                                    if (version.size > 1) {
                                        // A two-part version such as "5.6" skips the comparison
                                        // and goes on to check_flag.
                                        if (version.size > 2) {
                                            val otherVersion = version[0] + "." + version[1]
                                            if (otherVersion.toDouble() < 5.7) {
                                                syncStatus(1, false)
                                                apiCallBannerImage()
                                                return@subscribe
                                            }
                                        }
                                    } else {
                                        syncStatus(1, false)
                                        apiCallBannerImage()
                                        return@subscribe
                                    }
                                    // A missing or empty flag counts as "0". Only "1" runs the
                                    // chain; anything else is treated as already synced.
                                    val checkflage =
                                        response.body()?.data?.check_flag.orEmpty().ifEmpty { "0" }
                                    if (checkflage == "1") {
                                        syncStatus(1, false)
                                        apiCallBannerImage()
                                    } else {
                                        context?.showToast(StringFile.data_already_synced)
                                        // Marks the sync done before closing, without touching any
                                        // table.
                                        setSyncDone(this@Syncfragment)
                                        dismiss()
                                    }
                                } catch (e: Exception) {
                                    syncStatus(1, false)
                                    apiCallBannerImage()
                                }
                            } else {
                                // Failures before the table chain starts report syncStatus(0,
                                // true). Failures inside the chain report (1, true).
                                syncStatus(0, true)
                                context?.showToast(
                                    response.body()?.message.orEmpty()
                                )
                            }
                        }
                    }, { e ->
                        context?.dissmissDialog()
                        syncStatus(0, true)
                    })
            } catch (e: Exception) {
                context?.dissmissDialog()
                syncStatus(0, true)
            }
        else {
            syncStatus(0, true)
        }
    }


    // True when none of the local tables still holds rows that are not synced
    fun isCheckSync(): Boolean {
        val arrOfStr = arrayOf(
            "employee_activity_log",
            "mst_invoice",
            "mst_invoice_detail",
            "mst_invoice_payment_detail",
            "mst_invoice_sub_detail",
            "order_cancel",
            "shift",
            "shift_invoice",
            "user_checkinout",
            "drawer",
            "customer",
            "customer_tag",
            "loyalty_history",
            "product_sold_out"
        )
        // The bound 0..13 is tied to the 14 names above. Adding a table means changing both.
        for (a in 0..13) {
            // In SQL, `sync != 1` is not true when sync is NULL, so rows with a NULL sync are not
            // counted as pending.
            query = "SELECT * FROM '" + checkString(arrOfStr[a]) + "' WHERE sync != 1"
            val arrlist = SqliteManager.getSelectResult(query)
            // Stops at the first table with pending rows.
            if (arrlist.size > 0) return false
        }
        return true
    }

    /**
     * Walks the banner tables in a fixed order: customer_display_banner, customer_banner_branch,
     * customer_banner_image. A table that needs no sync moves on without a request.
     */
    private fun apiCallBannerImage(tablename: String = "customer_display_banner") {

        if (!isNeedToSync(syncTableList, tablename)) {
            when (tablename) {
                "customer_display_banner" -> {
                    apiCallBannerImage("customer_banner_branch")
                }

                "customer_banner_branch" -> {
                    apiCallBannerImage("customer_banner_image")
                }

                "customer_banner_image" -> {
                    ApiCallBranchData()
                }

                else -> {
                    // Any other table name goes straight to the branch step.
                    ApiCallBranchData()
                }
            }
        } else if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            try {
                val params = JsonObject()
                params.addProperty(
                    "serverdatetime",
                    Preferences.getPreference(context, Consts.SERVERDATETIME)
                )
                params.addProperty("flag", 1)
                params.addProperty("is_dual_screen", "1")
                params.addProperty("table", tablename)
                params.addProperty("branchid", getSelectedBranchID(this))
                val apiInterface = RequestInterface.Factory.create(context)
                mCompositeDisposable.add(
                    apiInterface.API_ADVERTISEBANNER_SYNC(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({ response ->
                            if (response.body() != null) {
                                // A failed banner fetch never stops the sync. A false status, null
                                // body, error or exception still moves on to ApiCallBranchData.
                                // RxJava sends exceptions thrown inside this consumer to the error
                                // consumer below.
                                if (response.body()?.status!!.isNotEmpty() && response.body()?.status.equals(
                                        "true",
                                        true
                                    )
                                ) {
                                    when (tablename) {
                                        "customer_display_banner" -> {
                                            mDbHelper?.InsertCustomerDisplayBanner(
                                                response.body()?.data?.customerDisplayBanner
                                                    ?: arrayListOf()
                                            )

                                            // Banner responses supply postdatetime, while the
                                            // table steps supply serverdatetime. Whichever arrives
                                            // first is kept.
                                            if (branchserverdatetime.orEmpty().isEmpty()) {
                                                branchserverdatetime =
                                                    response.body()?.data?.postdatetime.orEmpty()
                                            }
                                            apiCallBannerImage("customer_banner_branch")
                                        }

                                        "customer_banner_branch" -> {
                                            mDbHelper?.InsertCustomerBannerBranch(
                                                response.body()?.data?.customerBannerBranch
                                                    ?: arrayListOf()
                                            )

                                            if (branchserverdatetime.orEmpty().isEmpty()) {
                                                branchserverdatetime =
                                                    response.body()?.data?.postdatetime.orEmpty()
                                            }
                                            apiCallBannerImage("customer_banner_image")
                                        }

                                        "customer_banner_image" -> {
                                            mDbHelper?.InsertCustomerBannerImage(
                                                response.body()?.data?.customerBannerImage
                                                    ?: arrayListOf()
                                            )
                                            if (branchserverdatetime.orEmpty().isEmpty()) {
                                                branchserverdatetime =
                                                    response.body()?.data?.postdatetime.orEmpty()
                                            }
                                            ApiCallBranchData()
                                        }

                                        else -> {
                                            ApiCallBranchData()
                                        }

                                    }
                                } else {
                                    ApiCallBranchData()
                                }
                            } else {
                                ApiCallBranchData()
                            }
                        }, {
                            ApiCallBranchData()
                        })
                )
            } catch (e: Exception) {
                ApiCallBranchData()
            }
        } else {
            // Without network the banner stage reports (0, true) and ends the chain.
            syncStatus(0, true)
        }

    }

    /**
     * Reports syncStatus(1, false) on every entry, even when branch is skipped. From this step on,
     * any failure ends the chain with syncStatus(1, true) instead of moving on.
     */
    private fun ApiCallBranchData() {
        syncStatus(1, false)
        // A skipped branch step goes straight to the qrmenu step.
        if (!isNeedToSync(syncTableList, "branch")) {
            apiCallQrMenu()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                val apiInterface = RequestInterface.Factory.create(context)
                try {
                    val params = JsonObject()
                    addBranchIDPram(params)
                    params.addProperty("table", "branch")
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )
                    mCompositeDisposable.add(
                        apiInterface.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    val status = response.body()?.status.orEmpty()
                                    if (status.equals("true", ignoreCase = true)) {

                                        // Runs before the timestamp capture and the next step. A
                                        // failure above leaves the branch data untouched.
                                        mDbHelper?.InsertBranchData(
                                            response.body()?.data?.branch ?: arrayListOf()
                                        )
                                        if (branchserverdatetime.orEmpty().isEmpty()) {
                                            branchserverdatetime =
                                                response.body()?.data?.serverdatetime.orEmpty()
                                        }
                                        apiCallQrMenu()
                                    } else {
                                        context?.showToast(response.body()?.message.orEmpty(), 0)
                                        syncStatus(1, true)
                                    }
                                } else {
                                    syncStatus(1, true)
                                }
                            }) {
                                syncStatus(1, true)
                            })
                } catch (e: Exception) {
                    context?.showToast(e.toString(), 0)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    private fun apiCallQrMenu() {
        if (!isNeedToSync(syncTableList, "qrmenu")) {
            ApiCallIpadlayoutData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val apiInterface =
                    RequestInterface.Factory.create(context!!)
                try {
                    val params = JsonObject()
                    addBranchIDPram(params)
                    params.addProperty("table", "qrmenu")
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(
                        apiInterface.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    val status = response.body()?.status.orEmpty()
                                    if (status.equals("true", ignoreCase = true)) {
                                        // checkArrayList wraps the possibly null list before the
                                        // table update.
                                        QRMenuTB.UpdateORInsertTB(
                                            checkArrayList(response.body()?.data?.qrmenu)
                                        )
                                        if (branchserverdatetime.orEmpty().isEmpty()) {
                                            branchserverdatetime =
                                                response.body()?.data?.serverdatetime.orEmpty()
                                        }
                                        // When checkQRMenuStatus is false after the update, the QR
                                        // menu is switched off and its stored type is cleared, so
                                        // the old settings do not survive the sync.
                                        if (!checkQRMenuStatus(context)) {
                                            Preferences.setPreference(context, Consts.QRMENUENABLESTATUS, "false")
                                            Preferences.setPreference(
                                                context,
                                                Consts.QRMENUTYPE,
                                                ""
                                            )
                                        }

                                        ApiCallIpadlayoutData()
                                    } else {
                                        context?.showToast(response.body()?.message.orEmpty())
                                        syncStatus(1, true)

                                    }
                                } else {
                                    syncStatus(1, true)
                                }
                            }) {
                                syncStatus(1, true)
                            })
                } catch (e: Exception) {
                    context?.showToast(e.toString(), 0)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

    /**
     * Replaces the shared layout list, then rebuilds TableLayoutArray from it and stores that as
     * JSON under DATIMAGE.
     */
    private fun ApiCallIpadlayoutData() {
        if (!isNeedToSync(syncTableList, "ipad_layout")) {
            ApiCallCategoryData()
        } else {
            if (CommonUtils.isNetworkAvailablewithPopup(context!!, llsync)) {
                val apiInterface =
                    RequestInterface.Factory.create(context!!)
                try {
                    val params = JsonObject()
                    addBranchIDPram(params)
                    params.addProperty("table", "ipad_layout")
                    params.addProperty(
                        "serverdatetime",
                        Preferences.getPreference(context!!, Consts.SERVERDATETIME)
                    )

                    mCompositeDisposable.add(
                        apiInterface.APPTABLEDATA(params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({ response ->
                                if (response.body() != null) {
                                    val status = response.body()?.status.orEmpty()
                                    if (status.equals("true", ignoreCase = true)) {
                                        // The list is cleared first so entries missing from the
                                        // new response do not remain.
                                        CommonUtils.ipad_layout.clear()
                                        CommonUtils.ipad_layout.addAll(
                                            checkArrayList(response.body()?.data!!.ipad_layout)
                                        )
                                        CommonUtils.TableLayoutArray =
                                            UpdateviewForPro(CommonUtils.ipad_layout)
                                        // Uses the rebuilt array, not the raw response, so it must
                                        // come after TableLayoutArray is assigned.
                                        Preferences.setPreference(
                                            context!!,
                                            Consts.DATIMAGE,
                                            Gson().toJson(CommonUtils.TableLayoutArray)
                                        )
                                        if (branchserverdatetime!!.isEmpty()) {
                                            branchserverdatetime =
                                                response.body()?.data!!.serverdatetime
                                        }
                                        ApiCallCategoryData()
                                    } else {
                                        context?.showToast(response.body()?.message.orEmpty())
                                        syncStatus(1, true)
                                    }
                                } else {
                                    syncStatus(1, true)
                                }
                            }) {
                                syncStatus(1, true)
                            })
                } catch (e: Exception) {
                    context?.showToast(e.toString(), 0)
                    syncStatus(1, true)
                }
            } else {
                syncStatus(1, true)
            }
        }
    }

}
