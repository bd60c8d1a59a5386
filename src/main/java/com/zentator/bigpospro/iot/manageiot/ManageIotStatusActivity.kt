/*
 * Shows an IoT status screen that hosts a court-wise switch fragment and an IoT setting fragment
 * under a themed action bar. The activity copies each sport id emitted by the view model's
 * selectedSportId into its own field. Tapping the refresh icon sends that id, with the selected
 * branch id, to refreshDevice. In onCreate the binding is inflated first, because the action bar,
 * fragment and observer setup all use it.
 */
package com.zentator.bigpospro.iot.manageiot

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.ActivityManageIotStatusBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.iot.viewmodel.ManageIOTStatusViewModel

class ManageIotStatusActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any setup method reads it, so touching it earlier throws.
     */
    private lateinit var binding: ActivityManageIotStatusBinding
    private val manageIOTStatusViewModel: ManageIOTStatusViewModel by viewModels()
    /**
     * Stays empty until the view model emits a sport id, and while it is empty the refresh tap
     * does nothing.
     */
    var selectedSportId : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageIotStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpActionBar()
        setUpFragments()
        observeViewModels()
    }

    private fun setUpActionBar() {
        // The B layout gets a gradient bar with a black title, and any other layout gets a flat
        // primerylightcolor bar with textcolor text.
        if (isBLayout(this)) {
            val gradient: GradientDrawable = CommonUtils.Gradientdrawable()
            binding.manageIotStatusActionbar.toolbarMain.background = gradient
            binding.manageIotStatusActionbar.baseStatusBar.background = gradient
            binding.manageIotStatusActionbar.tvMainTitle.setTextColor(Colors.black)
        } else {
            binding.manageIotStatusActionbar.toolbarMain.setBackgroundColor(Colors.primerylightcolor)
            binding.manageIotStatusActionbar.baseStatusBar.setBackgroundColor(Colors.primerylightcolor)
            binding.manageIotStatusActionbar.tvMainTitle.setTextColor(Colors.textcolor)
        }
        // The rotated main icon works as a back button that finishes the activity.
        binding.manageIotStatusActionbar.imgMain.rotation = 90F
        binding.manageIotStatusActionbar.imgMain.setOnClickListener {
            finish()
        }
        binding.manageIotStatusActionbar.tvMainTitle.setText(StringFile.IOTStatus)
        binding.manageIotStatusActionbar.imgRefreshDevice.visibility = View.VISIBLE
        binding.manageIotStatusActionbar.imgRefreshDevice.setOnClickListener {
            // Skips the refresh until a sport is known, and shows the dialog before the view model
            // call is made.
            if(selectedSportId.length>0){
                showDialog()
                // The request map carries the keys branch_id and sport_id.
                val map: HashMap<String, Any> = HashMap()
                map["branch_id"] = getSelectedBranchID(this)
                map["sport_id"] = selectedSportId
                manageIOTStatusViewModel.refreshDevice(this, map)
            }

        }
    }

    /**
     * Using replace swaps out any fragment already in each container, so running onCreate again
     * does not stack duplicates.
     */
    private fun setUpFragments() {
        //+ Court Wise Switch Fragment
        supportFragmentManager.beginTransaction().replace(binding.fragmentCourtWiseSwitchContainer.id, CourtWiseSwitchFragment()).commit()

        //+ IOT Setting Fragment
        supportFragmentManager.beginTransaction().replace(binding.fragmentIOTSettingContainer.id, IotSettingFragment()).commit()
    }

    private fun observeViewModels(){
        // With the activity as lifecycle owner, updates arrive only while it is started, and
        // observation ends when it is destroyed.
        manageIOTStatusViewModel.selectedSportId.observe(this){
            selectedSportId = it
        }
    }
}
