/*
 * Settings screen for self-ordering kiosk devices: it shows the kiosk devices stored through
 * KioskAppDevice, adds one through an IP address dialog, and deletes one after a confirmation and
 * a local server call to that kiosk. onCreateView waits until rlKIOSK has a measured width, and
 * init then builds the list adapter with that width and loads the devices. getKioskList refills
 * the list that the adapter shares, then shows or hides the option rows to match the device count.
 * Each switch writes its preference first, then the matching setup method re-reads the preferences
 * to sync the switches and the row visibility.
 */
package com.zentator.bigpospro.fragment.kiosk

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.adapter.KioskListAdapter
import com.zentator.bigpospro.base.BaseFragment
import com.zentator.bigpospro.databinding.ActivitySelfOrderingKioskBinding
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.getWifiIp
import com.zentator.bigpospro.helpers.config.isDirectSendKitchenEnable
import com.zentator.bigpospro.helpers.config.isIsKioskPayAtCounterEnable
import com.zentator.bigpospro.helpers.config.isKioskShowProductImageEnable
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.setKIOSKip
import com.zentator.bigpospro.helpers.config.setDirectSendKitchenStatus
import com.zentator.bigpospro.helpers.config.setSOKProductImageStatus
import com.zentator.bigpospro.helpers.config.setIsKioskPayAtCounterStatus
import com.zentator.bigpospro.helpers.config.getOrSetProceedButtonStatus
import com.zentator.bigpospro.helpers.config.getOrSetDineInButtonStatus
import com.zentator.bigpospro.helpers.config.getOrSetTAButtonStatus
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.kioskApp.KioskAppDevice
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.KIOSKLocalAPICalls

class SelfOrderingKioskFragment : BaseFragment() {
    private var _binding: ActivitySelfOrderingKioskBinding? = null
    /**
     * Throws whenever _binding is null, so it may only be read after onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    var kioskDeviceListAdapter: KioskListAdapter? = null
    /**
     * Set by the host; called with false when Add is tapped while the local server is not enabled.
     */
    var onResult: ((Boolean) -> Unit)? = null
    /**
     * Width of rlKIOSK in pixels, handed to the adapter; it stays 0 until the view has been
     * measured.
     */
    var swipeWidth = 0
    /**
     * The adapter is given this same list instance, so getKioskList changes it in place with clear
     * and addAll rather than replacing it; the delete callback also indexes into it by adapter
     * position.
     */
    var kioskDeviceList = arrayListOf<HashMap<String, Any?>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivitySelfOrderingKioskBinding.inflate(inflater, container, false)
        // A width read before layout would be 0, so init runs now only if a valid layout already
        // exists; otherwise it waits for the first layout pass.
        if (ViewCompat.isLaidOut(binding.rlKIOSK) && !binding.rlKIOSK.isLayoutRequested) {
            swipeWidth = binding.rlKIOSK.width
            init()
        } else {
            binding.rlKIOSK.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    // Removing the listener first makes init run once; without this, every later
                    // layout would rebuild the adapter and reload the list.
                    view.removeOnLayoutChangeListener(this)
                    swipeWidth = binding.rlKIOSK.width
                    init()
                }
            })
        }
        // These run straight away, even when init is deferred, so the switches can be clicked
        // before the adapter exists; getKioskList therefore reaches the adapter through a safe
        // call.
        setLabels()
        handleClicks()
        return binding.root
    }

    private fun init() {
        binding.swShowKioskImage.isChecked = isKioskShowProductImageEnable()
        binding.rcvKIOSKList.layoutManager = LinearLayoutManager(context)
        // The adapter reports row actions here: only the "delete" tag is handled, and tag2 holds
        // the device's address, which setKIOSKip turns into the base URL.
        kioskDeviceListAdapter = KioskListAdapter(context as Activity, swipeWidth, kioskDeviceList, object : OnClickRefresh {
            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                if (tag == "delete") {
                    CommonUtils.showMessageOKCancel(
                        context,
                        StringFile.kiosk_app_delete_txt, StringFile.delete_txt, StringFile.cancel_txt,
                        true, "kiosk"
                    ) { dialog: DialogInterface, which: Int ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Sends {"isForLogout": true} to that kiosk's getKIOSKAppId endpoint
                            // before removing its local record.
                            KIOSKLocalAPICalls.jsonPostUrlRequestForLocalServerAPI(context, tag2.setKIOSKip().plus("getKIOSKAppId"),
                                convertJsonObject(checkHashMap(hashMapOf<String, Boolean>("isForLogout" to true))), false, true,
                                object : RefreshWithDictionary {
                                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                        // The local record is deleted only when the response
                                        // status is true, and the list reloads only if that
                                        // deletion also succeeds, so a failed call leaves the list
                                        // unchanged.
                                        if (dataDic["status"].checkBoolean() && KioskAppDevice.deleteDevice(
                                                kioskDeviceList[position]["id"].checkString()
                                            )
                                        ) {
                                            getKioskList()
                                        }
                                    }
                                })
                        } else {
                            // Any button other than the positive one just closes the dialog.
                            dialog.dismiss()
                        }
                    }
                }
            }
        })
        binding.rcvKIOSKList.adapter = kioskDeviceListAdapter
        getKioskList()
    }

    private fun setLabels() {
        binding.addKiosk.text = StringFile.add_self_ordering_kiosk_title
        binding.tvNoDataAvailable.text = StringFile.no_data_available_txt
        binding.tvDirectSendKitchen.text = StringFile.kiosk_direct_send_to_kitchen_txt
        binding.tvPayAtCounter.text = StringFile.kiosk_payatcounter_txt
        binding.tvShowKioskImage.text = StringFile.show_product_image_txt
        binding.tvProceedToOrder.text = StringFile.show_proceed_button_txt
        binding.tvTAButtonOption.text = StringFile.show_TA_button_txt
        binding.tvDineInButtonOption.text = StringFile.show_DineIn_button_txt
    }

    private fun handleClicks() {
        binding.addKiosk.setOnClickListener {
            if (isLocalServerEnabled()) {
                // If there is no Wi-Fi IP, the tap does nothing at all: no dialog opens and
                // onResult is not called.
                if (getWifiIp(context).length > 0) {
                    val dialog = IPAddressDialogFragment()
                    // Reloads once the dialog reports back, so a newly added device shows up.
                    dialog.onResult = {
                        getKioskList()
                    }
                    dialog.show(childFragmentManager, "")
                }
            } else {
                onResult?.invoke(false)
            }
        }
        binding.swDirectSendToKitchen.setOnClickListener {
            setDirectSendKitchenStatus(binding.swDirectSendToKitchen.isChecked)
        }
        binding.swShowKioskImage.setOnClickListener {
            setSOKProductImageStatus(binding.swShowKioskImage.isChecked)
        }
        binding.swPayAtCounter.setOnClickListener {
            setIsKioskPayAtCounterStatus(binding.swPayAtCounter.isChecked)
            // Turning pay-at-counter off also clears direct-send-to-kitchen and hides its row,
            // through setupOtherOptions.
            setupOtherOptions()
        }
        binding.swProceedToOrder.setOnClickListener {
            getOrSetProceedButtonStatus(binding.swProceedToOrder.isChecked)
            // Toggling proceed also shows or hides the take-away and dine-in rows.
            setupSOKAppProceedButton()
        }
        binding.swDineInButtonOption.setOnClickListener {
            // The returned flag is treated as the new dine-in state. Example: dine-in on and
            // take-away off; switching dine-in off forces take-away on and proceed off, so at
            // least one order type stays enabled.
            if (!getOrSetDineInButtonStatus(binding.swDineInButtonOption.isChecked)) {
                // At least one option must be enabled
                if (!getOrSetTAButtonStatus()) {
                    // Proceed is turned off because the take-away and dine-in rows are only shown
                    // while proceed is off.
                    getOrSetProceedButtonStatus(false)
                    binding.swProceedToOrder.isChecked = false
                    getOrSetTAButtonStatus(true)
                    binding.swTAButtonOption.isChecked = true
                }
            }
        }
        binding.swTAButtonOption.setOnClickListener {
            // Mirror of the dine-in handler: if take-away ends up off while dine-in is also off,
            // dine-in is forced back on and proceed off.
            if (!getOrSetTAButtonStatus(binding.swTAButtonOption.isChecked)) {
                // At least one option must be enabled
                if (!getOrSetDineInButtonStatus()) {
                    getOrSetProceedButtonStatus(false)
                    binding.swProceedToOrder.isChecked = false
                    getOrSetDineInButtonStatus(true)
                    binding.swDineInButtonOption.isChecked = true
                }
            }
        }
    }

    private fun setupOtherOptions() {
        // Re-syncs both switches from the stored preferences, so the UI matches even when a
        // preference was changed elsewhere.
        if (isIsKioskPayAtCounterEnable()) {
            binding.swDirectSendToKitchen.isChecked = isDirectSendKitchenEnable()
            binding.swPayAtCounter.isChecked = true
            binding.rlDirectSendToKitchen.visibility = View.VISIBLE
        } else {
            // Direct-send is cleared whenever pay-at-counter is off, so it can only stay enabled
            // while pay-at-counter is enabled.
            setDirectSendKitchenStatus(false)
            binding.swPayAtCounter.isChecked = false
            binding.rlDirectSendToKitchen.visibility = View.GONE
        }
    }

    private fun setupSOKAppProceedButton() {
        // The proceed row is shown in both branches, whether or not any devices exist.
        binding.rlProceedToOrder.visibility = View.VISIBLE
        // With proceed on, the take-away and dine-in choices are hidden; with it off, their
        // switches are reloaded from preferences.
        if (getOrSetProceedButtonStatus()) {
            binding.swProceedToOrder.isChecked = true
            binding.rlTAButtonOption.visibility = View.GONE
            binding.rlDineInButtonOption.visibility = View.GONE
        } else {
            binding.swProceedToOrder.isChecked = false
            binding.rlTAButtonOption.visibility = View.VISIBLE
            binding.rlDineInButtonOption.visibility = View.VISIBLE
            binding.swTAButtonOption.isChecked = getOrSetTAButtonStatus()
            binding.swDineInButtonOption.isChecked = getOrSetDineInButtonStatus()
        }
    }

    /**
     * Public so it can be called from outside this class; it re-reads the stored devices on every
     * call.
     */
    fun getKioskList() {
        val kioskDevice = KioskAppDevice.getKioskDeviceData()
        // A non-empty result replaces the shared list contents and reveals the option rows that
        // only apply when devices exist.
        if (kioskDevice.size > 0) {
            kioskDeviceList.clear()
            kioskDeviceList.addAll(kioskDevice)
            binding.tvNoDataAvailable.visibility = View.GONE
            binding.rcvKIOSKList.visibility = View.VISIBLE
            binding.rlShowKioskImage.visibility = View.VISIBLE
            binding.rlPayAtCounter.visibility = View.VISIBLE
            setupOtherOptions()
            // A null preference means it has never been stored, so it defaults to true the first
            // time devices appear; a choice the user made earlier is kept.
            if (Preferences.getPreferenceBoolOrNull(context, Consts.IsKioskShowProductImageEnable) == null) {
                setSOKProductImageStatus(true)
                binding.swShowKioskImage.isChecked = isKioskShowProductImageEnable()
            }
        } else {
            // With no devices, pay-at-counter and direct-send are reset to false and their rows
            // hidden; the product image preference is not reset.
            kioskDeviceList.clear()
            binding.tvNoDataAvailable.visibility = View.VISIBLE
            binding.rcvKIOSKList.visibility = View.GONE
            setDirectSendKitchenStatus(false)
            setIsKioskPayAtCounterStatus(false)
            binding.rlDirectSendToKitchen.visibility = View.GONE
            binding.rlPayAtCounter.visibility = View.GONE
            binding.rlShowKioskImage.visibility = View.GONE

        }
        setupSOKAppProceedButton()
        // Null until init has created the adapter, in which case only the views are updated.
        kioskDeviceListAdapter?.notifyDataSetChanged()
    }
}
