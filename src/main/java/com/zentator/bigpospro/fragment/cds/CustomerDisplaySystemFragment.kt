/*
 * Shows the customer display devices stored through CDSAppDevice as a list, and lets the user add
 * or delete them. onCreateView waits until the rlCSDApp container has a measured width, then init
 * builds the adapter with that width and calls fillData. cdsList is the one list shared with the
 * adapter; fillData refills it from storage and notifies the adapter, and every add or delete ends
 * by calling fillData again. onResult lets the host react when adding is refused because the local
 * server is off.
 */
package com.zentator.bigpospro.fragment.cds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CDSDisplayListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.cdsApp.CDSAppDevice
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.setCDSip
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.CDSLocalAPICalls

class CustomerDisplaySystemFragment : Fragment() {
    /**
     * Assigned in onAttach from the hosting activity, so reading it before attach throws because
     * it is lateinit.
     */
    lateinit var context: BaseActivity
    internal var mView: View? = null
    var cdsAdapter: CDSDisplayListAdapter? = null
    /**
     * Measured width of rlCSDApp, passed to the adapter; it stays 0 until layout has happened.
     */
    var swipeWidth: Int = 0
    /**
     * The same instance is handed to the adapter, so fillData clears and refills it in place
     * instead of replacing it.
     */
    val cdsList = ArrayList<HashMap<String, Any?>>()
    /**
     * Within this class it is only invoked, with false, when adding is tapped while the local
     * server is disabled.
     */
    var onResult:((isStarted:Boolean)->Unit)?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails attachment with a ClassCastException if the host activity is not a
            // BaseActivity.
            this.context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_customer_display_system, container, false)

        val view = mView!!.findViewById(R.id.rlCSDApp) as RelativeLayout
        // A width read before layout would be 0, so init runs now only if layout is finished and
        // none is pending; otherwise it waits for the first layout pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            swipeWidth = mView!!.findViewById<RelativeLayout>(R.id.rlCSDApp).width
            init()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes init, which builds a new adapter, run once
                    // rather than on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    swipeWidth = mView!!.findViewById<RelativeLayout>(R.id.rlCSDApp).width
                    init()
                }
            })
        }
        // Runs before init may have run; if fillData is then reached through the add flow, the
        // null-aware adapter call just skips notifying.
        handleClicks()
        return mView
    }

    fun init() {
        mView?.findViewById<TextView>(R.id.tvNoCDSMsg)?.text = StringFile.no_cds_msg
        mView?.findViewById<TextView>(R.id.tvCDSExtraMsg)?.text = StringFile.no_cds_extra_msg
        mView?.findViewById<TextView>(R.id.tvAddCDS)?.text = StringFile.add_cds_title
        mView?.findViewById<RecyclerView>(R.id.rcvCDSList)?.layoutManager = LinearLayoutManager(context)
        cdsAdapter = CDSDisplayListAdapter(context, swipeWidth, cdsList, object : OnClickRefresh {
            override fun onValuesReceive(pos: Int, title: String, value: String) {
                // Only the "delete" action is handled; any other title does nothing.
                when(title){
                    "delete"->{
                        CommonUtils.showMessageOKCancel(context,StringFile.cds_app_delete_txt,StringFile.delete_txt,StringFile.cancel_txt, true,"printer"){
                            dialog, which ->
                            if (which==-1){
                                // The device is first asked to log out at its own address; the
                                // local record is removed and the list reloaded only when the
                                // reply's status is true, so a false status leaves the device
                                // listed.
                                CDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(context, cdsList[pos]["ip"].checkString().setCDSip() + "getCDSAppId",
                                        hashMapOf(Pair("isForLogout", true)).checkHashMap().convertJsonObject(), isrunInBackground = false, isForLogout = true, resultInDic = object :RefreshWithDictionary{
                                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                                if (dataDic["status"].checkBoolean()){
                                                    if (CDSAppDevice.deleteDevice(
                                                                    cdsList[pos]["id"].checkString())){
                                                        fillData()
                                                    }
                                                }
                                            }

                                        })
                            }else{
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }

        })
        mView?.findViewById<RecyclerView>(R.id.rcvCDSList)?.adapter = cdsAdapter
        fillData()
    }

    fun fillData() {
        val data = CDSAppDevice.getCDSDeviceData()
        // Records whether any device exists; with zero devices it is set to false and CDS
        // notifications are turned off as well.
        Preferences.setPreference(context, "isCDSModuleNeedToShow", data.size > 0)
        if (data.size==0){
            Preferences.setPreference(context, Consts.PREF_ENABLE_CDS_NOTIFICATIONS, false)
        }
        if (data.size > 0) {
            cdsList.clear()
            cdsList.addAll(data)
            // The list and the empty-state panel are shown alternately, depending on whether any
            // device was found.
            mView?.findViewById<LinearLayout>(R.id.llNoCDSAdded)?.visibility = View.GONE
            mView?.findViewById<RecyclerView>(R.id.rcvCDSList)?.visibility = View.VISIBLE
        } else {
            cdsList.clear()
            mView?.findViewById<LinearLayout>(R.id.llNoCDSAdded)?.visibility = View.VISIBLE
            mView?.findViewById<RecyclerView>(R.id.rcvCDSList)?.visibility = View.GONE
        }
        cdsAdapter?.notifyDataSetChanged()
    }

    fun handleClicks() {
        mView?.findViewById<TextView>(R.id.tvAddCDS)?.setOnClickListener {
            // With the local server enabled but an empty Wi-Fi IP, the tap does nothing; only a
            // disabled server reports back through onResult.
            if (isLocalServerEnabled()) {
                if (context.getWifiIp().isNotEmpty()) {
                    val cdsIpFragment = CDSIpListFragment()
                    // The IP picker's result triggers a reload, so a newly added device appears in
                    // the list.
                    cdsIpFragment.onResult = {
                        fillData()
                    }
                    cdsIpFragment.show(childFragmentManager, "")
                }
            }else{
                onResult?.invoke(false)
            }
        }
    }

}
