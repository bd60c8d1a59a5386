/*
 * Lists the stored kitchen display devices and lets the user delete them, edit their tags or add
 * new ones. Creation inflates the layout and waits until the row container has a measured width,
 * which the adapter needs for swipe actions. Then init sets the texts, builds the adapter and
 * loads the rows. Every change path (delete confirmation, tag edit dialog, add dialog) ends in
 * fillData, which reloads the shared kdsList that the adapter reads.
 */
package com.zentator.bigpospro.fragment.kds

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.KDSDisplayListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.setKDSip
import com.zentator.bigpospro.helpers.kdsApp.KDSAppDevice
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.KDSLocalAPICalls
import kotlinx.android.synthetic.main.fragment_kitchen_display_system.view.*
import java.util.HashMap

class KitchenDisplaySystemFragment : Fragment() {

    /**
     * Invoked only with false, when the add button is tapped while the local server is disabled.
     */
    var onResult: ((Boolean) -> Unit)? = null
    /**
     * Assigned in onAttach from the hosting activity; a host that is not a BaseActivity makes the
     * cast fail and a new ClassCastException is thrown.
     */
    lateinit var context: BaseActivity
    internal var mView: View? = null
    var kdsAdapter: KDSDisplayListAdapter? = null
    /**
     * The adapter holds this same list instance, so fillData changes it in place and only has to
     * notify the adapter.
     */
    val kdsList = ArrayList<HashMap<String, Any?>>()
    /**
     * Stays 0 until the row container has been measured; it is read once, when init builds the
     * adapter.
     */
    var swipeWidth = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mView = inflater.inflate(R.layout.fragment_kitchen_display_system, container, false)
        // The row width used for swipe actions is only known once the layout is measured
        if (ViewCompat.isLaidOut(mView!!.rlKSDApp) && !mView!!.rlKSDApp.isLayoutRequested) {
            swipeWidth = mView!!.rlKSDApp.width
            init()
        } else {
            mView!!.rlKSDApp.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself on the first layout pass, so init runs once and
                    // later relayouts do not rebuild the adapter.
                    view.removeOnLayoutChangeListener(this)
                    swipeWidth = mView!!.rlKSDApp.width
                    init()
                }
            })
        }
        // Click handling is attached right away, whether or not init has run yet.
        handleClicks()
        return mView
    }

    fun init() {
        mView?.tvNoKDSMsg?.text = StringFile.no_kds_msg
        mView?.tvKDSExtraMsg?.text = StringFile.no_kds_extra_msg
        mView?.tvAddKDS?.text = StringFile.add_kds_title
        mView?.rcvKDSList?.layoutManager = LinearLayoutManager(context)
        kdsAdapter = KDSDisplayListAdapter(context, swipeWidth, kdsList,
            object : OnClickRefresh {
                // The adapter reports a row position and an action tag; only "delete" and "edit"
                // are handled, and other tags do nothing.
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    if (tag == "delete") {
                        CommonUtils.showMessageOKCancel(context,
                            StringFile.kds_app_delete_txt,
                            StringFile.delete_txt,
                            StringFile.cancel_txt,
                            true,
                            "printer") { dialog, id ->
                            if (id == DialogInterface.BUTTON_POSITIVE) {

                                // Asks the device at the row's IP for its app id with isForLogout
                                // set. Only a response whose status is true removes the device
                                // from local storage.
                                KDSLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(
                                    context,
                                    setKDSip(kdsList[position]["ip"].checkString()) + "getKDSAppId",
                                    hashMapOf("isForLogout" to true).checkHashMap()
                                        .convertJsonObject(),
                                    isrunInBackground = false,
                                    isForLogout = true,
                                    resultInDic = object : RefreshWithDictionary {
                                        override fun onValuesReceive(
                                            tag: String,
                                            dataDic: HashMap<String, Any?>,
                                        ) {
                                            if (dataDic["status"].checkBoolean()) {
                                                // The row is refreshed only when the local delete
                                                // returns true; otherwise the list is left as it
                                                // was.
                                                if (KDSAppDevice.deleteDevice(kdsList[position]["id"].checkString())) {
                                                    fillData()
                                                }
                                            }
                                        }
                                    })
                            } else {
                                dialog.dismiss()
                            }
                        }
                    } else if (tag == "edit") {
                        // The tag dialog gets the row's map and reloads the list through onResult
                        // when it reports back.
                        val frag: KdsTagListFragment =
                            KdsTagListFragment.newInstance(kdsList[position].checkHashMap())
                        frag.onResult = { it ->
                            fillData()
                        }
                        frag.show(childFragmentManager, "")
                    }


                }
            })
        mView?.rcvKDSList?.adapter = kdsAdapter
        fillData()
    }

    /**
     * Storage is the source of truth: for example, if two devices are stored, kdsList ends up with
     * exactly those two maps, whatever it held before.
     */
    private fun fillData() {
        val callsData = KDSAppDevice.getKDSDeviceData()
        // Rows are replaced by what storage returns. With no device the rows are cleared, the
        // placeholder is shown and the list is hidden.
        if (callsData.size > 0) {
            kdsList.clear()
            kdsList.addAll(callsData)
            mView?.llNoKDSAdded?.visibility = View.GONE
            mView?.rcvKDSList?.visibility = View.VISIBLE
        } else {
            kdsList.clear()
            mView?.llNoKDSAdded?.visibility = View.VISIBLE
            mView?.rcvKDSList?.visibility = View.GONE
        }
        // Runs in both branches so the adapter never shows rows that were just cleared.
        kdsAdapter?.notifyDataSetChanged()
    }

    fun handleClicks() {
        mView?.tvAddKDS?.setOnClickListener {
            // Adding needs the local server enabled and a non-empty Wi-Fi IP. With the server
            // enabled but no IP, the tap does nothing.
            val isEnable = isLocalServerEnabled()
            if (isEnable) {
                val ip = context.getWifiIp()
                if (ip.isNotEmpty()) {
                    val fragment = KdsDisplayIpListFragment()
                    fragment.onResult = { it ->
                        fillData()
                    }
                    // The new device is saved by the dialog; this fragment only reloads the list
                    // when the dialog reports back.
                    fragment.show(childFragmentManager, "")
                }
            } else {
                // Leaves it to the host to react to the disabled local server.
                onResult?.invoke(false)
            }
        }
    }

}
