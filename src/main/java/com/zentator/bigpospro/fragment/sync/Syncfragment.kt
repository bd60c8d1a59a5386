package com.zentator.bigpospro.fragment.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.interfaces.OnClickSync
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashMap

/**
 * Every parameter has a default, so a no-argument constructor also exists. If the system recreates
 * this dialog through it, onclick is null and isAutoStartSync is false.
 */
class Syncfragment(
        var onclick: OnClickSync? = null,
        val isAutoStartSync: Boolean = false
) : BaseDialogFragment() {

    internal var view: View? = null
    var clickedCounter = 0
    private var mDbHelper: DBHelper? = null

    /**
     * Reading any of these widget fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llsync: CardView
    lateinit var progressProduct: ProgressBar
    lateinit var progressStore: ProgressBar
    lateinit var progressOrders: ProgressBar
    lateinit var progressEmpInfo: ProgressBar
    lateinit var imgDoneProductSync: ImageView
    lateinit var imgDoneStoreSync: ImageView
    lateinit var imgDoneOrderSync: ImageView
    lateinit var imgDoneEmpSync: ImageView
    lateinit var iv_perrorinfo: ImageView
    lateinit var iv_serrorinfo: ImageView
    lateinit var iv_oerrorinfo: ImageView
    lateinit var ivEmployeeerrorinfo: ImageView
    lateinit var tvSyncData: TextView
    lateinit var tvSyncDilogTitle: TextView
    lateinit var tvCancel: TextView
    lateinit var tv_productinfo: TextView
    lateinit var tv_storeinfo: TextView
    lateinit var tv_order: TextView
    lateinit var tvEmployeeinfo: TextView
    lateinit var llEmployeeinfo: LinearLayout

    var query = ""
    /**
     * Once this container is disposed, any subscription added later is disposed immediately.
     */
    val mCompositeDisposable = CompositeDisposable()

    var branchserverdatetime: String? = ""
    var serverTime: String = ""
    var syncTableList: ArrayList<HashMap<String, Any>> = ArrayList()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        view = layoutInflater.inflate(R.layout.popup_sync, container, false)
        // Runs only after the popup_sync layout has been inflated into view.
        initView()
        return view
    }

}
