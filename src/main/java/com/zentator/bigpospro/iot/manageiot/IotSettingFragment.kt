/*
 * Shows a dialog of IoT switch counts and lets the user turn all devices on or off, or open more
 * settings, for the selected sport. State comes from the activity-scoped ManageIOTStatusViewModel:
 * its selected sport id is copied into selectedSportId, and its on/off counts go straight into
 * labels. Every click handler does nothing while selectedSportId is empty. onCreateView must
 * inflate the binding before the label, click and observer setup calls, since all three read it.
 */
package com.zentator.bigpospro.iot.manageiot

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zentator.bigpospro.activity.AppointmentActivity
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentIotSettingBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.WebViewFrom
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.iot.viewmodel.ManageIOTStatusViewModel
import com.zentator.bigpospro.iot.viewmodelobserver.observeOnce

class IotSettingFragment : BaseDialogFragment() {

    /**
     * Nullable holder for the view binding; the binding getter throws while this is null, before
     * onCreateView assigns it.
     */
    private var _binding: FragmentIotSettingBinding? = null

    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the sport id, counts and errors set by other screens of that
     * activity reach this dialog.
     */
    private val manageIOTStatusViewModel: ManageIOTStatusViewModel by activityViewModels()
    /**
     * Empty means no sport is selected yet; only the selectedSportId observer changes it.
     */
    var selectedSportId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIotSettingBinding.inflate(inflater, container, false)
        setLabel()
        handleClickEvent()
        observeViewModels()
        return binding.root
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    private fun observeViewModels() {
        manageIOTStatusViewModel.selectedSportId.observe(viewLifecycleOwner) {
            selectedSportId = it
        }
        //close the progress dialog and show the error message once
        manageIOTStatusViewModel.errorMessage.observeOnce(viewLifecycleOwner) {
            context.dissmissDialog()
            context.showToast(it)
        }
    }

    private fun handleClickEvent() {
        binding.cardOnSwitches.setOnClickListener {
            if (selectedSportId.isNotEmpty()) {
                // The flag travels as on_off_flag: "1" from the on card, "0" from the off card.
                createBulkDeviceOnOffApiCall("1")
            }
        }
        binding.cardOffSwitches.setOnClickListener {
            if (selectedSportId.isNotEmpty()) {
                createBulkDeviceOnOffApiCall("0")
            }
        }
        binding.llMoreSetting.setOnClickListener {
            if (selectedSportId.isNotEmpty()) {
                // The target activity receives the isFrom marker and the current sport id as
                // extras.
                val intent = Intent(context, AppointmentActivity::class.java)
                intent.putExtra(
                    "isFrom",
                    WebViewFrom.FROM_IOT_MORE_SETTING.from
                )
                intent.putExtra("sportId", selectedSportId)
                startActivity(intent)
            }
        }
    }

    fun setLabel() {
        binding.tvAllIOTTitle.text = StringFile.allIOT
        binding.tvSchedulingTitle.text = StringFile.IOTScheduling
        binding.tvMoreSettingTitle.text = StringFile.IOTMoreSetting


        //setting initial values of the switch count labels
        binding.tvOnSwitchCount.text = "0"
        binding.tvOffSwitchCount.text = "0"

        binding.tvAllIOTStatus.text = "Inactive"
        binding.tvSchedulingTime.visibility = View.GONE

        manageIOTStatusViewModel.onCount.observe(viewLifecycleOwner) {
            // A null count is not passed to checkString, so the label text becomes null.
            binding.tvOnSwitchCount.text = it?.checkString()
        }
        manageIOTStatusViewModel.offCount.observe(viewLifecycleOwner) {
            binding.tvOffSwitchCount.text = it?.checkString()
        }

    }

    private fun createBulkDeviceOnOffApiCall(onOffFlag: String) {
        // The errorMessage observer dismisses this dialog when the request reports an error.
        context.showDialog()
        val params = HashMap<String, Any>()
        params["branch_id"] = getSelectedBranchID()
        params["on_off_flag"] = onOffFlag
        params["sport_id"] = selectedSportId
        // requireContext throws if the fragment is no longer attached when the click arrives.
        manageIOTStatusViewModel.updateDeviceStatusBulk(requireContext(), params)
    }
}
