/*
 * Runs the new booking screen, which places a booking fragment and a cart configuration fragment
 * side by side under a shared toolbar. Toolbar clicks become small keyed maps passed to
 * CartConfigViewModel.setupClicks, and the view model's callbackToActivity reports back to enable
 * or dim the delete icon. Cart events from RefreshCartWithParam reach onCartDataReceived, which
 * picks one flag and forwards the data to either setUpCartData or setupClicks.
 */
package com.zentator.bigpospro.iot.newbooking

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.ActivityNewBookingBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.iot.viewmodel.CartConfigViewModel

class NewBookingActivity : BaseActivity(), RefreshCartWithParam.OnRefreshCartData {

    private lateinit var binding: ActivityNewBookingBinding
    /**
     * Scoped to this activity by the viewModels delegate, so the same instance survives
     * configuration changes.
     */
    private val cartConfigViewModel by viewModels<CartConfigViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registers this activity as the singleton's listener before the fragments exist, so cart
        // events sent during their setup can reach onCartDataReceived.
        RefreshCartWithParam.getInstance().setListener(this)

        // The B layout gets a gradient, with one drawable object set on both the status bar and
        // the toolbar; other layouts get a solid colour.
        if (isBLayout(this)) {
            val drawable = CommonUtils.Gradientdrawable()
            binding.baseStatusBar.background = drawable
            binding.newBookingBaseToolbar.toolbar.background = drawable
        } else {
            binding.baseStatusBar.setBackgroundColor(Colors.primerylightcolor)
            binding.newBookingBaseToolbar.toolbar.setBackgroundColor(Colors.primerylightcolor)
        }

        binding.newBookingBaseToolbar.rlToolbar.visibility = View.GONE
        binding.newBookingBaseToolbar.imgDinInTakeAway.visibility = View.GONE
        binding.newBookingBaseToolbar.imgFoodOrders.visibility = View.GONE
        // Express checkout is offered only in the B layout.
        binding.newBookingBaseToolbar.ivExpresscheckout.visibility =
            if (isBLayout(this)) View.VISIBLE else View.GONE
        binding.newBookingBaseToolbar.imgOptions.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.ic_more_vertical
            )
        )

        binding.newBookingBaseToolbar.tvNewBookingIot.visibility = View.VISIBLE
        binding.newBookingBaseToolbar.tvNewBookingIot.text = StringFile.IotNewBooking


        val padding = resources.getDimensionPixelSize(R.dimen._5sdp)

        binding.newBookingBaseToolbar.ivNavigation.setPadding(
            padding,
            padding,
            padding,
            padding
        )

        binding.newBookingBaseToolbar.ivNavigation.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.ic_home
            )
        )

        binding.newBookingBaseToolbar.ivNavigation.setOnClickListener {
            finish()
        }

        handleViewModelOperation()

        // On recreation the fragment manager restores the existing fragments, so replacing them
        // again would build fresh copies and drop their state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentNewBookingContainer, NewBookingFragment())
                .commit()

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentCartContainer, CartConfigurationFragment())
                .commit()
        }

    }

    private fun handleViewModelOperation() {
        // Each click sends a map holding a single true flag; the view model decides what that flag
        // triggers.
        binding.newBookingBaseToolbar.ivExpresscheckout.setOnClickListener {
            cartConfigViewModel.setupClicks(hashMapOf("isExpressCheckout" to true))
        }

        binding.newBookingBaseToolbar.ivDelete.setOnClickListener {
            cartConfigViewModel.setupClicks(hashMapOf("isDeleteOrder" to true))
        }

        // The options click also passes the icon view itself, under imgOptionsView, as an anchor
        // for whatever the view model shows.
        binding.newBookingBaseToolbar.imgOptions.setOnClickListener {
            cartConfigViewModel.setupClicks(
                hashMapOf(
                    "isOptionMenu" to true,
                    "imgOptionsView" to binding.newBookingBaseToolbar.imgOptions
                )
            )
        }

        // isClearCart is checked first, so it wins if both flags are set; a map with neither flag
        // leaves the delete icon unchanged. A disabled icon is dimmed to 0.3 alpha.
        cartConfigViewModel.callbackToActivity.observe(this) {
            if (checkBoolean(it["isClearCart"])) {
                binding.newBookingBaseToolbar.ivDelete.isEnabled = false
                binding.newBookingBaseToolbar.ivDelete.alpha = 0.3f
            } else if (checkBoolean(it["isActiveCart"])) {
                binding.newBookingBaseToolbar.ivDelete.isEnabled = true
                binding.newBookingBaseToolbar.ivDelete.alpha = 1f
            }
        }
    }

    /**
     * Flags are tested in order: isOrderComplete, then isSplitOrderComplete, then FullRefresh.
     * Only the first true one acts, and data with none of them is ignored. A completed order sends
     * an empty map to reset the cart. A split forwards a copy of the whole map. A full refresh
     * renames cartDetail, customerDetail and cartList to cartDic, CustomerData and CartDetail, and
     * adds the current settings as settingData.
     */
    override fun onCartDataReceived(cartData: HashMap<String, Any>, isFor: String, tag: String) {
        if (checkBoolean(cartData["isOrderComplete"])){

            // completed
            cartConfigViewModel.setUpCartData( HashMap())

        } else if (checkBoolean(cartData["isSplitOrderComplete"])) {

            // split
            cartConfigViewModel.setupClicks( HashMap(cartData))

        } else if (checkBoolean(cartData["FullRefresh"])) {

            // full refresh
            cartConfigViewModel.setUpCartData( hashMapOf(
                "cartDic" to checkHashMap(cartData["cartDetail"]),
                "CustomerData" to checkHashMap(cartData["customerDetail"]),
                "settingData" to this.getSettingDataInJSON(),
                "CartDetail" to checkArrayList(cartData["cartList"])
            ))
        }
    }
}
