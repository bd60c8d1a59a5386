/*
 * A dialog fragment that lets the user pick a sport from a spinner, loads that sport's courts and
 * their IoT devices for the selected branch, and lets the user toggle individual device switches.
 * setUpViews opens a progress dialog and requests the sport list. The list observer fills the
 * spinner with a placeholder entry followed by the sport names. Choosing any entry other than the
 * placeholder fetches court and device data, which the observer shows in the recycler view or
 * replaces with an empty-state panel. Toggling a switch sends an update and patches that court and
 * switch in the adapter, and the observers close the progress dialog on results and errors.
 */
package com.zentator.bigpospro.iot.manageiot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentCourtWiseSwitchBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.iot.adapter.CourtWiseSwitchesAdapter
import com.zentator.bigpospro.iot.model.CourtData
import com.zentator.bigpospro.iot.viewmodel.ManageIOTStatusViewModel
import com.zentator.bigpospro.iot.viewmodel.NewBookingViewModel
import com.zentator.bigpospro.iot.viewmodelobserver.observeOnce

class CourtWiseSwitchFragment : BaseDialogFragment() {
    // Binding variable
    private var _binding: FragmentCourtWiseSwitchBinding? = null
    /**
     * The getter throws if used before onCreateView inflates the binding or after onDestroyView
     * clears it.
     */
    private val binding: FragmentCourtWiseSwitchBinding
        get() = _binding!!

    // Adapter
    private var courtWiseSwitchesAdapter: CourtWiseSwitchesAdapter? = null

    // ViewModel
    private val newBookingViewModel: NewBookingViewModel by activityViewModels()
    /**
     * Both view models are scoped to the host activity, so their data, including the stored sport
     * id, is shared with other fragments of that activity.
     */
    private val manageIOTStatusViewModel: ManageIOTStatusViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Initialize view Binding
        _binding = FragmentCourtWiseSwitchBinding.inflate(inflater, container, false)

        // Set-up Views
        setUpViews()

        // Observers
        observeViewModels()

        // Return root view
        return binding.root
    }

    // Set-up Views
    private fun setUpViews() {
        // The progress dialog opened here is closed by the sports list observer or by the sports
        // error observer.
        context.showDialog()
        newBookingViewModel.getSportList(context)

        binding.sportsSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Selecting the placeholder at position 0 also fires this listener, but
                // getCourtAndDeviceData ignores that position.
                getCourtAndDeviceData()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }

        // A spinner with no adapter reports -1, so the empty-state message shows until the sport
        // list arrives.
        if (binding.sportsSpinner.selectedItemPosition == -1) {
            binding.rvCourtWiseIotSwitches.visibility = View.GONE
            binding.llNoItemAvailable.visibility = View.VISIBLE
            binding.tvNoItemAvailable.text = StringFile.IOT_no_device_available_txt
        }
    }

    // View Model Observer
    private fun observeViewModels() {
        // Sports list
        newBookingViewModel.sportsList.observeOnce(viewLifecycleOwner) {
            context.dissmissDialog()
            // The placeholder takes index 0, so the sport at list index i appears at spinner
            // position i + 1.
            val name = mutableListOf(StringFile.selectBySportTxt)
            name.addAll(it.map { it.sportName.checkString() })
            setupSpinnerData(name, binding.sportsSpinner)
        }

        // Court and Device Data
        manageIOTStatusViewModel.courtAndDeviceListSportWise.observeOnce(viewLifecycleOwner) {
            context.dissmissDialog()
            // Only a non-null, empty list shows the empty panel; a null response or null data
            // falls to the else branch and passes null to the adapter.
            if (it?.data?.isEmpty() == true) {
                binding.rvCourtWiseIotSwitches.visibility = View.GONE
                binding.llNoItemAvailable.visibility = View.VISIBLE

            } else {
                binding.rvCourtWiseIotSwitches.visibility = View.VISIBLE
                binding.llNoItemAvailable.visibility = View.GONE
                setUpCourtWiseSwitchRecyclerview(it?.data)
            }
        }

        // Get device list error
        manageIOTStatusViewModel.errorMessage.observeOnce(viewLifecycleOwner) {
            context.dissmissDialog()
            context.showToast(it)
        }

        // Get sports list error
        newBookingViewModel.errorMessage.observeOnce(viewLifecycleOwner) {
            context.dissmissDialog()
            context.showToast(it)
        }

    }

    // Get court and device data
    private fun getCourtAndDeviceData() {
        val position = binding.sportsSpinner.selectedItemPosition
        // Position 0 is the placeholder; for spinner position 3, the sport at index 2 of the
        // sports list is used.
        if (position != 0) {
            val id =
                newBookingViewModel.sportsList.value?.get(position - 1)?.id.checkString()

            // Store selected sport id
            manageIOTStatusViewModel.setSelectedSportId(id)

            context.showDialog()
            manageIOTStatusViewModel.getSportWiseCourtAndDeviceList(
                requireContext(),
                hashMapOf("branch_id" to getSelectedBranchID(), "sport_id" to id)
            )
        }
    }

    // setUp Court and Switch Recyclerview
    private fun setUpCourtWiseSwitchRecyclerview(data: ArrayList<CourtData>?) {
        // The callback receives a map from the adapter holding device_id, on_off_flag,
        // courtPosition and switchPosition.
        courtWiseSwitchesAdapter =
            CourtWiseSwitchesAdapter(data) {
                // The spinner is read at click time, so the sport id sent belongs to the sport
                // selected now, using the same minus-one offset.
                val position = binding.sportsSpinner.selectedItemPosition
                context.showDialog()
                val sportId =
                    newBookingViewModel.sportsList.value?.get(position - 1)?.id

                // Update device data
                val params: HashMap<String, Any> = hashMapOf(
                    "branch_id" to getSelectedBranchID(),
                    "device_id" to it["device_id"].checkString(),
                    "on_off_flag" to it["on_off_flag"].checkString(),
                    "sport_id" to sportId.checkString()
                )
                manageIOTStatusViewModel.updateDeviceStatus(requireContext(), params) { data ->
                    context.dissmissDialog()
                    // The response is applied only at the court and switch positions the adapter
                    // reported, without reloading the whole list.
                    courtWiseSwitchesAdapter?.updateDeviceData(
                        data?.data,
                        it["courtPosition"].toInteger(),
                        it["switchPosition"].toInteger()
                    )
                }
            }

        binding.rvCourtWiseIotSwitches.adapter = courtWiseSwitchesAdapter
        binding.rvCourtWiseIotSwitches.setHasFixedSize(true)
        binding.rvCourtWiseIotSwitches.layoutManager = LinearLayoutManager(requireContext())

    }


    // Sports
    private fun setupSpinnerData(itemList: List<String>, view: Spinner) {
        // The closed spinner and its dropdown use the platform's stock item layouts.
        val adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, itemList
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.adapter = adapter
    }

    /**
     * Clearing the binding after super releases the view hierarchy while the fragment instance
     * lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear binding
        _binding = null
    }
}
