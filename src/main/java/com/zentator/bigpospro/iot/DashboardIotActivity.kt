package com.zentator.bigpospro.iot

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels

import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.ActivityDashboardIotBinding
import com.zentator.bigpospro.iot.fragment.IOTDashboardConfigurationFragment
import com.zentator.bigpospro.iot.viewmodel.IOTDashboardViewModel

/**
 * The dashboard of a sport store (store_category SPORT): the IoT dashboard fragment in the
 * layout's one container. The fragment's menu opens booking, bookings and manage screens itself;
 * Shop only sets a flag on the shared model, and this activity opens the order-taking dashboard
 * in its IoT shop mode for it.
 */
class DashboardIotActivity : BaseActivity() {

    lateinit var binding: ActivityDashboardIotBinding
    private val sharedModel: IOTDashboardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardIotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentIOTDashboardContainer, IOTDashboardConfigurationFragment())
                .commit()
        }
        // The flag stays set until cleared, so it is cleared before the shop opens; otherwise
        // the shop would open again whenever the observer is attached anew.
        sharedModel.selectedShopMenu.observe(this) { isSelected ->
            if (isSelected) {
                sharedModel.setShopSelected(false)
                startActivity(Intent(this, DashBoardActivity::class.java).putExtra("isFrom", "IOTShop"))
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from a booking, the shop or the manage screen: the dashboard banner is loaded again.
        sharedModel.setRefreshDashboard(true)
    }
}
