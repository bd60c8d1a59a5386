package com.zentator.bigpospro.iot

import android.os.Bundle

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.ActivityDashboardIotBinding
import com.zentator.bigpospro.iot.fragment.IOTDashboardConfigurationFragment

/**
 * The dashboard of a sport store (store_category SPORT): the IoT dashboard fragment in the
 * layout's one container.
 */
class DashboardIotActivity : BaseActivity() {

    lateinit var binding: ActivityDashboardIotBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardIotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentIOTDashboardContainer, IOTDashboardConfigurationFragment())
                .commit()
        }
    }
}
