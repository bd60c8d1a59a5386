/*
 * Lists the waiter app devices stored through WaiterAppDevice in a swipeable RecyclerView, and
 * lets the user delete or edit each one, show a pairing QR code, and toggle product images.
 * onCreateView inflates the layout, registers this fragment with the RefreshAddWaiterList
 * singleton, and waits until rlWaiterApp has a measured width. It then calls init, which builds
 * the adapter around the shared waiterList and loads it through fillData. fillData runs again
 * after a confirmed delete, a successful edit, or a refresh callback for a new device. The
 * singleton listener is cleared in onDestroyView.
 */
package com.zentator.bigpospro.fragment.waiter

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.WaiterAppListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.isWaiterShowImageEnabled
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.waiterapp.WaiterAppDevice
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAddWaiterList

import kotlinx.android.synthetic.main.fragment_waiter_app.view.*

/*------------------------------------------- Notes ------------------------------------------------
 1. This is use to add WaiterApp
 2. This screen show the List of WaiterApp which is added
 	by using this screen user can add a WaiterApp.
 3. Remove Added WaiterApp
 -----------------------------------------------------------------------------------------------------*/
class WaiterAppFragment : Fragment(), RefreshAddWaiterList.OnDataRefresh {
    // Assigned in onAttach, so reading it before the fragment is attached throws for an
    // uninitialized lateinit.
    lateinit var context: BaseActivity
    internal var mView: View? = null
    // Width of rlWaiterApp in pixels, handed to the adapter for swipe sizing; it stays 0 until
    // layout has measured the view.
    var swipeWidth = 0
    var waiterAdapter: WaiterAppListAdapter? = null
    // Passed to the adapter by reference and never reassigned, so fillData refills it in place and
    // the adapter sees the new rows after notifyDataSetChanged.
    val waiterList = ArrayList<HashMap<String, Any?>>()
    // Invoked with false when the QR row is tapped while the local server is disabled; if it is
    // null, that tap does nothing.
    var onResult: ((Boolean) -> Unit)? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // Any activity that is not a BaseActivity fails this cast, and the exception is
            // rethrown with a message.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_waiter_app, container, false)
        // Registered before any device can be added, so onDataReceived can reload the list.
        RefreshAddWaiterList.getInstance().setListener(this);
        // for swipe view size
        if (ViewCompat.isLaidOut(mView!!.rlWaiterApp) && !mView!!.rlWaiterApp.isLayoutRequested) {
            // The view is already measured, so the width is read and init runs at once.
            swipeWidth = mView!!.rlWaiterApp.width
            init()
        } else {
            mView!!.rlWaiterApp.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself, so init runs only once; otherwise every
                    // relayout would rebuild the adapter and reload the data.
                    v.removeOnLayoutChangeListener(this)
                    swipeWidth = mView!!.rlWaiterApp.width
                    init()
                }
            })
        }

        // Click handlers are attached immediately, without waiting for layout.
        handleClicks()
        return mView
    }

    fun init() {
        mView!!.tvNoDataAvailable.text = StringFile.no_data_available_txt
        mView!!.ShowQRcode.text = StringFile.scan_to_add_waiter_app_txr
        mView!!.tvShowProductImage.text = StringFile.show_product_image_txt
        if (isLocalServerEnabled(this)) {
            // this feature is only avaliable in local server
            mView!!.rlShowProductImage.visibility = View.VISIBLE
            mView!!.swShowProductImage.isChecked = isWaiterShowImageEnabled(this)
        } else {
            mView!!.rlShowProductImage.visibility = View.GONE
        }
        mView!!.rcvWaiterList.layoutManager = LinearLayoutManager(context)
        waiterAdapter =
            WaiterAppListAdapter(
                context, this,
                swipeWidth, waiterList,
                object : OnClickRefresh {
                    // first is the row index into waiterList, and type selects the action; image
                    // is not read here.
                    override fun onValuesReceive(first: Int, type: String, image: String) {
                        if (type == "delete") {
                            CommonUtils.showMessageOKCancel(
                                context,
                                StringFile.waiter_app_delete_txt,
                                StringFile.delete_txt,
                                StringFile.cancel_txt,
                                true,
                                "printer",
                                { dialog, which ->
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        // The list is reloaded only when deleteDevice returns
                                        // true; on false the rows stay as they are.
                                        if (WaiterAppDevice.deleteDevice(
                                                waiterList[first]["id"].checkString()
                                            )
                                        ) {
                                            fillData()
                                        }
                                    } else {
                                        dialog.dismiss()
                                    }
                                })
                        } else if (type == "edit") {
                            var dialog = EditWaiterAppFragment.newInstance(
                                checkHashMap(
                                    waiterList[first]
                                )
                            )
                            // The list is reloaded only when the edit dialog reports true.
                            dialog.onResult = {
                                if (it) {
                                    fillData()
                                }
                            }
                            dialog.show(childFragmentManager, "")
                        }

                    }
                })
        mView!!.rcvWaiterList.adapter = waiterAdapter
        fillData()
    }

    // Both branches clear the list first, so stale rows never remain. For example, three stored
    // devices give three rows and hide the empty text, while zero devices hide the list and show
    // the empty text.
    private fun fillData() {
        val allPrinter = WaiterAppDevice.getWaiterDeviceData()
        if (allPrinter.size > 0) {
            waiterList.clear()
            waiterList.addAll(allPrinter)
            mView!!.tvNoDataAvailable.visibility = View.GONE
            mView!!.rcvWaiterList.visibility = View.VISIBLE
        } else {
            waiterList.clear()
            mView!!.tvNoDataAvailable.visibility = View.VISIBLE
            mView!!.rcvWaiterList.visibility = View.GONE
        }
        // The adapter is null until init has run, so the notify is skipped before then.
        if (waiterAdapter != null) {
            waiterAdapter!!.notifyDataSetChanged()
        }
    }

    fun handleClicks() {
        mView!!.llShowMotherQr.setOnClickListener {
            var servicename = "waiterapp"
            var bService = ""
            var bTag = ""
            if (isLocalServerEnabled(this)) {
                var ipaddress = getWifiIp(context)
                // If the Wi-Fi IP is empty, no QR code is shown and nothing else happens.
                if (ipaddress.isNotEmpty()) {
                    // The QR payload is the service name, a colon, then an http URL on port 8080
                    // built from the device's Wi-Fi IP.
                    bService = "$servicename:http://$ipaddress:8080/"
                    bTag = "localIP"
                    QrCodeShowFragment.newInstance(bTag, bService)
                        .show(childFragmentManager, "dialog")
                }
            } else {
                onResult?.invoke(false)
            }
        }
        mView!!.swShowProductImage.setOnClickListener {
            // Stores the switch's checked state as it is when the click is handled.
            Preferences.setPreference(
                context, Consts.WAITERSHOWPRODUCTIMAGE,
                mView!!.swShowProductImage.isChecked()
            )
        }
    }

    override fun onDestroyView() {
        // Unregisters the fragment, so the singleton holds no callback into a destroyed view.
        RefreshAddWaiterList.getInstance().setListener(null)
        super.onDestroyView()
    }

    override fun onDataReceived(dataResult: HashMap<String, Any>, type: String) {
        // The isAdded check stops a late refresh from reaching context or views after the fragment
        // has been removed.
        if (isAdded) {
            // A duplicate device only shows the returned message as a toast, and the list is not
            // reloaded.
            if (dataResult["isAlreadyExists"].checkBoolean()) {
                context.showToast(dataResult["msg"].checkString())
            } else {
                fillData()
            }
        }
    }
}
