package com.zentator.bigpospro.fragment.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.database.FileProvider
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.isAnySyncInProgress
import com.zentator.bigpospro.global.isDataSync
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.addBranchIDPram
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickSync
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class Syncfragment(private var onclick :OnClickSync?=null, serverDate: String?=null,
    val isDayClosed: Boolean=false, private val isAutoStartSync: Boolean=false) : BaseDialogFragment()
{
    lateinit var tvSyncData: TextView
    lateinit var llsync: CardView
    lateinit var progressProduct: ProgressBar
    lateinit var progressStore: ProgressBar
    lateinit var progressOrders: ProgressBar
    lateinit var progressEmpInfo: ProgressBar
    lateinit var tvSyncDilogTitle: TextView
    lateinit var tv_productinfo: TextView
    lateinit var tv_storeinfo: TextView
    lateinit var tv_order: TextView
    lateinit var tvEmployeeinfo: TextView
    private var mDbHelper: DBHelper? = null
    lateinit var imgDoneProductSync: ImageView
    lateinit var imgDoneStoreSync: ImageView
    lateinit var imgDoneOrderSync: ImageView
    lateinit var imgDoneEmpSync: ImageView
    lateinit var llEmployeeinfo: LinearLayout
    lateinit var tvCancel: TextView
    lateinit var iv_perrorinfo: ImageView
    lateinit var iv_serrorinfo: ImageView
    lateinit var iv_oerrorinfo: ImageView
    lateinit var ivEmployeeerrorinfo: ImageView
    private var view: View? = null
    private val mCompositeDisposable = CompositeDisposable()

    fun initView() {
        filter.addAction(resources.getString(R.string.no_internet))
        // When the no-internet broadcast arrives and the network is available again, the sync
        // restarts with both buttons disabled and the dialog not cancelable.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
                    tvSyncData.isEnabled=false
                    tvCancel.isEnabled=false
                    updateCancelable(false)
                    ApiCallChecksync()
                }
            }
        }
        // A registration failure is only printed; onDestroy ignores the matching unregister error.
        try {
            context.registerReceiver(receiver, filter)
        } catch (e: Exception) {
            System.out.print(e.toString())
        }
        // view must be set before initView runs, because every lookup below dereferences it with
        // !!.
        progressProduct=view!!.findViewById(R.id.progressProductInfo)
        progressStore =view!!.findViewById(R.id.pb_storeinfo)
        progressOrders =view!!.findViewById(R.id.pb_order)
        progressEmpInfo =view!!.findViewById(R.id.pbEmployeeinfo)
        llsync =view!!.findViewById(R.id.llsync)
        imgDoneProductSync =view!!.findViewById(R.id.imgDoneProductSync)
        imgDoneStoreSync =view!!.findViewById(R.id.iv_sinfo)
        imgDoneOrderSync =view!!.findViewById(R.id.iv_order)
        imgDoneEmpSync =view!!.findViewById(R.id.ivEmployeeinfo)
        iv_perrorinfo =view!!.findViewById(R.id.imgSyncProductError)
        iv_serrorinfo =view!!.findViewById(R.id.imgErrorOrder)
        iv_oerrorinfo =view!!.findViewById(R.id.iv_oerrorinfo)
        ivEmployeeerrorinfo =view!!.findViewById(R.id.ivEmployeeerrorinfo)
        tvSyncData=view!!.findViewById(R.id.tvSyncData)
        tvSyncDilogTitle=view!!.findViewById(R.id.tvSyncDailogTitle)
        tv_productinfo=view!!.findViewById(R.id.tv_productinfo)
        tv_storeinfo=view!!.findViewById(R.id.tv_storeinfo)
        tv_order=view!!.findViewById(R.id.tv_order)
        tvEmployeeinfo=view!!.findViewById(R.id.tvEmployeeinfo)
        llEmployeeinfo=view!!.findViewById(R.id.llEmployeeinfo)
        tvCancel=view!!.findViewById(R.id.tvCancel)

        // Any exception while theming is swallowed so the rest of the setup still runs. Layout
        // type B gets a gradient header; other types tint the header, texts, spinners and icons
        // with Colors.mainColor.
        try {
            if (StringFile.layoutType.equals("B")) {
                val gradientDrawable = CommonUtils.Gradientdrawable()
                val llHeader = view!!.findViewById<View>(R.id.llHeader) as RelativeLayout
                llHeader.background = gradientDrawable
            } else {
                (view!!.findViewById<View>(R.id.llHeader) as RelativeLayout).setBackgroundColor(Colors.mainColor)
                tvCancel.setTextColor(Colors.textcolor)
                tvSyncDilogTitle.setTextColor(Colors.textcolor)
                (view!!.findViewById<View>(R.id.tvSyncData) as TextView).setTextColor(Colors.textcolor)
                val drawable = AppCompatResources.getDrawable(activity!!, R.drawable.btn_rounded)!!
                val wrap = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrap, Colors.mainColor)
                progressProduct.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                progressOrders.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                progressStore.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                progressEmpInfo.indeterminateDrawable.setColorFilter(
                    Colors.mainColor,
                    PorterDuff.Mode.SRC_IN
                )
                imgDoneProductSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                imgDoneStoreSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                imgDoneOrderSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                imgDoneEmpSync.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                iv_perrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                iv_serrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                iv_oerrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
                ivEmployeeerrorinfo.setColorFilter(Colors.mainColor, PorterDuff.Mode.SRC_IN)
            }
        }catch (e :Exception){}
        llEmployeeinfo.visibility=View.VISIBLE
        tvCancel.visibility=View.VISIBLE
        tvSyncData.isEnabled=true
        tvCancel.isEnabled=true
        tvSyncDilogTitle.text=StringFile.data_Synchronize_txt
        tv_productinfo.text = StringFile.product_Information_txt
        tv_storeinfo.text = StringFile.store_Information_txt
        tv_order.text = StringFile.orders_txt
        tvEmployeeinfo.text = StringFile.employee_Information_txt
        tvSyncData.text = StringFile.sync
        tvCancel.text = StringFile.cancel_txt
        mDbHelper = DBHelper.getInstance(context)
        tvCancel.setOnClickListener {
            // Reports -1 with both flags false to the caller before closing.
            onclick?.onValuesReceive(-1,false,false)
            dismiss()
        }
        iv_perrorinfo.setOnClickListener { checkClickShareDB() }
        tvSyncDilogTitle.setOnClickListener { checkClickShareDB() }
        iv_serrorinfo.setOnClickListener{ checkClickShareDB() }
        iv_oerrorinfo.setOnClickListener{ checkClickShareDB() }
        ivEmployeeerrorinfo.setOnClickListener{ checkClickShareDB() }

        tvSyncData.setOnClickListener {
            // Disabling both buttons and the dialog's cancel keeps a second tap from starting
            // another sync or closing the dialog while this one runs. The app-version call is
            // fired alongside the sync check, not awaited before it.
            if (!isAnySyncInProgress()) {
                tvSyncData.isEnabled = false
                tvCancel.isEnabled = false
                updateCancelable(false)
                CommonUtils.dismissNoInternetSnackbar()
                ApiCallUpdateAppVersion()
                ApiCallChecksync()
            } else {
                context.showToast("Background sync already in progress.. Please wait")
            }
        }
        // Auto-start skips the isAnySyncInProgress check made for a manual tap. Cancelable is
        // still turned off by onResume.
        if(isAutoStartSync){
            tvSyncData.isEnabled=false
            tvCancel.isEnabled=false
            ApiCallUpdateAppVersion()
            ApiCallChecksync()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Swallows the error raised when the receiver was never registered.
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Called on every resume, so back presses and outside touches never close the dialog.
        updateCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.getAttributes())
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The dialog takes half the display width and 70% of its height; on a 1920×1080 display
        // that is 960×756 pixels.
        params.width = (metrics.widthPixels * 0.5f).toInt()
        params.height = (metrics.heightPixels * 0.7f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.setAttributes(params)
        dialog?.show()
    }

    private fun updateCancelable(isCancelable: Boolean) {
        dialog?.setCancelable(isCancelable)
    }

    private var clickedCounter = 0

    // Five quick taps (counter resets after 3.1 s) export the local database
    private fun checkClickShareDB() {
        try {
            // Only the first tap of a run posts the reset, so the 3.1 s window starts there. On
            // the fifth tap the counter is already 4, so it exports and goes back to 0.
            if (clickedCounter == 0) {
                Handler(Looper.getMainLooper()).postDelayed({ clickedCounter = 0 }, 3100)
            }
            if (clickedCounter >= 4) {
                clickedCounter = 0
                FileProvider.exportUserContent(context)
            } else {
                clickedCounter++
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marks a data sync as running before anything else, then reports the outcome as step 0
     * through syncStatus. The second argument is true on every failure path: no network, a thrown
     * error, or an unsuccessful response.
     */
    private fun ApiCallChecksync() {
        isDataSync(true)
        if (CommonUtils.isNetworkAvailablewithPopup(context, llsync)) {
            context.showDialog()
            val requestInterface = RequestInterface.Factory.create(context)
            try {
                val jsonObject = JsonObject()
                val savedServerDateTime = Preferences.getPreference(context, Consts.SERVERDATETIME)
                val serverDateTime = with(CommonUtils) { savedServerDateTime.toDate() }
                // Falls back to 2020-01-01 00:00:00 when toDate gives null for the saved server
                // time.
                jsonObject.addProperty("datetime", serverDateTime ?: "2020-01-01 00:00:00")
                jsonObject.addBranchIDPram()
                mCompositeDisposable.add(
                    requestInterface.API_CHECKSYNC(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            context.dissmissDialog()
                            syncStatus(0, !response.isSuccessful)
                        }, { e ->
                            context.dissmissDialog()
                            syncStatus(0, true)
                        })
                )
            } catch (e: Exception) {
                // Every exit path dismisses the progress dialog, including this one where building
                // the request threw.
                context.dissmissDialog()
                syncStatus(0, true)
            }
        } else {
            context.dissmissDialog()
            syncStatus(0, true)
        }
    }

}
