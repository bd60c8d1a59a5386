/*
 * Shows an IoT dashboard made of a banner image and a two-row, horizontally scrolling menu grid.
 * The banner comes from GetIotBanner and is loaded with Glide. It loads when the view is created
 * and again whenever the shared view model's refresh signal emits. Menu taps either open the
 * booking, appointment or management screens or set shopSelected on the activity-scoped view
 * model. The menu is rebuilt on resume when StringFile's language codes differ, so its labels
 * follow a language change.
 */
package com.zentator.bigpospro.iot.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.AppointmentActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.FragmentIotDashboardBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.WebViewFrom
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.iot.adapter.IOTDashboardMenuAdapter
import com.zentator.bigpospro.iot.helpers.GetIotBanner
import com.zentator.bigpospro.iot.manageiot.ManageIotStatusActivity
import com.zentator.bigpospro.iot.newbooking.NewBookingActivity
import com.zentator.bigpospro.iot.viewmodel.IOTDashboardViewModel
import com.bumptech.glide.Glide

class IOTDashboardConfigurationFragment : Fragment() {

    private lateinit var binding: FragmentIotDashboardBinding
    /**
     * Scoped to the activity, so shopSelected and the refresh signal are shared with the host
     * activity and its other fragments.
     */
    private val sharedModel: IOTDashboardViewModel by activityViewModels()

    lateinit var context: BaseActivity

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // Runs before onCreateView, so context is set before the setup methods use it. A host
            // that is not a BaseActivity fails here with a rethrown ClassCastException.
            context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIotDashboardBinding.inflate(inflater, container, false)

        // Called only after binding is assigned, because the banner callback writes into
        // binding.imageView.
        setupBannerImageFirstTime()
        setupRecyclerView()
        setupCallbacks()

        return binding.root
    }

    private fun setupRecyclerView() {

        // Labels are read from StringFile at build time, and the click handler below matches on
        // these same values.
        val menuItems = arrayListOf<HashMap<String, Any>>(
            hashMapOf("imageResId" to R.drawable.new_booking, "text" to StringFile.IotNewBooking),
            hashMapOf("imageResId" to R.drawable.shop, "text" to StringFile.IotShop),
            hashMapOf("imageResId" to R.drawable.booking, "text" to StringFile.IotBookings),
            hashMapOf("imageResId" to R.drawable.manage, "text" to StringFile.IOTManage),
        )

        // Two horizontal rows; each cell is sized as a fraction of the list's own size
        binding.rcvMenu.layoutManager = object : GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                // Cells are sized to the list's own size. For example, a 690×460 px list gives
                // 300×200 px cells, so about 2.3 columns are visible. Returning true accepts the
                // resized params.
                lp.width = (this.width / 2.3).toInteger()
                lp.height = (this.height / 2.3).toInteger()
                return true
            }
        }
        binding.rcvMenu.adapter = IOTDashboardMenuAdapter(context, menuItems) { dataDic ->
            when {
                // Items are matched by label text. An item that matches no branch does nothing on
                // tap.
                dataDic["text"].checkString() == StringFile.IotNewBooking -> {
                    startActivity(Intent(context, NewBookingActivity::class.java))
                }
                dataDic["text"].checkString() == StringFile.IotBookings -> {
                    startActivity(Intent(context, AppointmentActivity::class.java).putExtra("isFrom", WebViewFrom.FROM_IOT_BOOKING.from))
                }
                dataDic["text"].checkString() == StringFile.IOTManage -> {
                    startActivity(Intent(context, ManageIotStatusActivity::class.java))
                }
                dataDic["text"].checkString() == StringFile.IotShop -> {
                    // Only sets a flag on the shared model; no activity is started here.
                    sharedModel.shopSelected = true
                }
            }
        }
    }

    private fun setupCallbacks() {
        // Bound to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        sharedModel.getRefreshDashboard.observe(viewLifecycleOwner) { _ ->
            setupBannerImageFirstTime()
        }
    }

    private fun setupBannerImageFirstTime() {
        // The first request warms Glide's cache. The second shows the image, with the app icon as
        // a placeholder until it arrives.
        GetIotBanner().getData { ret ->
            val image = ret["image"].checkString()
            Glide.with(context)
                .load(image)
                .preload()
            Glide.with(context)
                .load(image)
                .placeholder(R.mipmap.app_icon)
                .into(binding.imageView)
        }
    }

    override fun onResume() {
        super.onResume()
        if (StringFile.oldLanguageCode != StringFile.newLanguageCode) {
            setupRecyclerView()
            // Syncing the codes after the rebuild makes later resumes skip the rebuild until the
            // language changes again.
            StringFile.oldLanguageCode = StringFile.newLanguageCode
        }
    }
}
