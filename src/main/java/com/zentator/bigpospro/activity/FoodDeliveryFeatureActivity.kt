/*
 * Runs the delivery and pickup order list screen: a horizontal strip of status tabs picks which
 * order fragment the nav host shows, and a spinner sends the business open or closed state to the
 * server. The tabs are rebuilt from the counts that foodDelViewModel publishes in orderCounter.
 * Choosing a tab clears search and filter state, records the new order status and swaps the
 * fragment. Search, sort, display-size and clear-filter controls write their results into that
 * same view model. The spinner is seeded from a stored status and then follows
 * businessStatusViewModel.status, and on destroy the last new-order count goes to a broadcast
 * notification helper.
 */
package com.zentator.bigpospro.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CustomSpinnerAdapter
import com.zentator.bigpospro.adapter.FoodDeliveryOrderStatusTabsAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.ActivityFoodDeliveryFeatureBinding
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.fragment.search.SearchFoodOrderDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getFoodOrderAscDescFilter
import com.zentator.bigpospro.helpers.config.getOrSetDeliveryBusinessOpenCloseStatus
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSizeOptions
import com.zentator.bigpospro.helpers.config.isNoEffectRejectButtonFlow
import com.zentator.bigpospro.helpers.config.orderBroadcastNotification
import com.zentator.bigpospro.helpers.config.setStatusBarHeaderColor
import com.zentator.bigpospro.helpers.delivery.DeliveryOrderManager
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.viewmodel.FoodDeliveryFeatureViewModel
import com.zentator.bigpospro.viewmodel.UpdateQrStatusViewModel

class FoodDeliveryFeatureActivity : BaseActivity() {

    /**
     * Built in onCreate; the orderCounter observer reaches it through a safe call.
     */
    private var foodDeliveryOrderStatusTabsAdapter: FoodDeliveryOrderStatusTabsAdapter? = null

    private lateinit var binding: ActivityFoodDeliveryFeatureBinding
    /**
     * Activity-scoped; it carries the tab counts, search string, filters and callbacks, and it is
     * public.
     */
    val foodDelViewModel: FoodDeliveryFeatureViewModel by viewModels()
    private val businessStatusViewModel: UpdateQrStatusViewModel by viewModels()

    /**
     * Changed only when a tab is chosen in setupDetailView; it is passed to the search dialog and
     * used by the clear-filter reload.
     */
    private var orderType = DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus

    /**
     * Position matters: index 0 means open and index 1 means closed, matching the setSelection
     * calls and the "1"/"0" flags sent from the spinner listener.
     */
    private val businessStatus: List<String> by lazy {
        listOf(StringFile.Open_txt, StringFile.close_txt)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodDeliveryFeatureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize RecyclerView with horizontal layout manager
        binding.rcvOrderStatusTabs.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Initialize the adapter and set behavior for child view clicks
        foodDeliveryOrderStatusTabsAdapter = FoodDeliveryOrderStatusTabsAdapter(this, object : RefreshWithDictionary {
            // A tapped tab hands over its map, whose "title" decides the destination.
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                setupDetailView(dataDic)
            }
        })

        binding.rcvOrderStatusTabs.adapter = foodDeliveryOrderStatusTabsAdapter

        binding.deliveryStatusSpinner.adapter = CustomSpinnerAdapter(this, businessStatus)

        setupLableViewAndTxt()
        handleClick()
        setupViewObservers()
        // Called with isFromInit true, so it only resets search and filter state and does not
        // navigate.
        val braingiData = hashMapOf<String, Any?>(
            "title" to StringFile.new_Order_txt
        )
        setupDetailView(braingiData, true)

        // Runs after handleClick has attached the spinner listener, so a selection made here
        // reaches that listener.
        setupBusinessOpenCloseStatus()
    }

    /**
     * On every call it empties the search text, hides the clear and filter badge icons and clears
     * the view model filters. Only a non-init call navigates. A title such as
     * active_order_delivery sets orderType to ACTIVE_ORDER, pops the current fragment and opens
     * the active orders fragment. A title that matches no branch only gets the reset.
     */
    private fun setupDetailView(dataDic: HashMap<String, Any?>, isFromInit: Boolean = false) {
        val title = dataDic["title"].checkString()
        binding.tvSearchOrder.text = ""
        binding.icClearFilter.visibility = View.GONE
        binding.imgPlatformFilterNotation.visibility = View.GONE
        binding.imgOrderSortFilterNotation.visibility = View.GONE
        foodDelViewModel.clearAllApplyFilters()
        if (!isFromInit) {
            val fragmentNavHost = binding.fragmentNavHost
            val navController = Navigation.findNavController(fragmentNavHost)
            when (title) {
                StringFile.new_Order_txt -> {
                    orderType = DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus
                    // The current destination is popped before navigating, so switching tabs
                    // replaces the fragment instead of stacking a new one on top.
                    navController.popBackStack()
                    navController.navigate(R.id.foodDeliveryNewOrdersFragment)
                }

                StringFile.active_order_delivery -> {
                    orderType = DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER.orderStatus
                    navController.popBackStack()
                    navController.navigate(R.id.foodDeliveryActiveOrdersFragment)
                }

                StringFile.refund_order_delivery -> {
                    // The refund tab maps to the REJECT_ORDER status, not a separately named
                    // refund status.
                    orderType = DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus
                    navController.popBackStack()
                    navController.navigate(R.id.foodDeliveryRefundOrdersFragment)
                }
            }
        }
    }

    private fun setupLableViewAndTxt() {
        binding.statusbarFoodDelivery.setStatusBarHeaderColor()
        binding.rlFoodDeliveryFeature.setStatusBarHeaderColor()

        binding.apply {
            tvFoodDeliveryFeatureTitle.text = StringFile.delivery_pickup_orderlist_title
            tvFoodDeliveryFeatureTitle.setFonts("B")
            tvFoodDeliveryFeatureTitle.setTextColor(Colors.textcolor)

            tvSearchOrder.hint = StringFile.search_txt

            tvOrderDisplaySize.text = StringFile.dilivery_order_display_size
            tvOrderDisplaySize.setFonts("B")
        }

    }

    private fun setupViewObservers() {

        // The tab list is rebuilt on every count update. The list holds two entries, or three when
        // isNoEffectRejectButtonFlow is false and the refund tab is added. For example, a map with
        // NewOrderCount 3 gives a new-order tab with counter "3". A missing key goes through
        // checkString.
        foodDelViewModel.orderCounter.observe(this) {
            val orderTabsList = arrayListOf<HashMap<String, Any>>()
            orderTabsList.add(
                hashMapOf(
                    "title" to StringFile.new_Order_txt,
                    "counter" to it["NewOrderCount"].checkString()
                ),
            )
            orderTabsList.add(
                hashMapOf(
                    "title" to StringFile.active_order_delivery,
                    "counter" to it["ActiveOrderCount"].checkString()
                ),
            )
            if (!this.isNoEffectRejectButtonFlow()) {
                orderTabsList.add(
                    hashMapOf(
                        "title" to StringFile.refund_order_delivery,
                        "counter" to it["RefundOrderCount"].checkString()
                    )
                )
            }
            foodDeliveryOrderStatusTabsAdapter?.setupHeaderData(orderTabsList)
        }

        // A result updates the screen only when the map is non-empty and online_order_id is
        // non-empty. In that case the id becomes both the view model search string and the shown
        // text, and the clear icon appears. Other results are ignored here.
        foodDelViewModel.searchResultDataDic.observe(this) {
            if (it.isNotEmpty()) {
                if (it["online_order_id"].checkString().isNotEmpty()) {
                    foodDelViewModel.searchString.value = it["online_order_id"].checkString()
                    binding.tvSearchOrder.text = it["online_order_id"].checkString()
                    binding.icClearFilter.visibility = View.VISIBLE
                }
            }
        }

        // A true status selects index 0 (Open) and a false status selects index 1 (Close).
        businessStatusViewModel.status.observe(this) { businessActive ->
            if (businessActive) {
                binding.deliveryStatusSpinner.setSelection(0)
            } else {
                binding.deliveryStatusSpinner.setSelection(1)
            }
        }
    }

    private fun handleClick() {
        binding.imgBackFoodDelivery.setOnClickListener {
            finish()
        }
        // Menu index 1, 2 or 3 stores "3", "4" or "5" under food_size_counter; picking index 2,
        // for instance, stores "4". Any other index stores nothing. sendCallBack runs in every
        // case.
        binding.tvOrderDisplaySize.setOnClickListener {
            binding.tvOrderDisplaySize.getSizeOptions(this, object : OnClickRefresh {
                override fun onValuesReceive(indexPos: Int, tag: String, dataDic: String) {
                    when (indexPos) {
                        1 -> {
                            Preferences.setPreference(
                                this@FoodDeliveryFeatureActivity,
                                "food_size_counter",
                                "3"
                            )

                        }

                        2 -> {
                            Preferences.setPreference(
                                this@FoodDeliveryFeatureActivity,
                                "food_size_counter",
                                "4"
                            )

                        }

                        3 -> {
                            Preferences.setPreference(
                                this@FoodDeliveryFeatureActivity,
                                "food_size_counter",
                                "5"
                            )
                        }
                    }
                    foodDelViewModel.sendCallBack()
                }
            })
        }

        // The dialog gets the current orderType and the text shown now.
        binding.tvSearchOrder.setOnClickListener {
            SearchFoodOrderDialogFragment.newInstance(
                hashMapOf(
                    "orderType" to orderType,
                    "oldSearchTxt" to binding.tvSearchOrder.text.toString()
                )
            )
                .show(supportFragmentManager, "")
        }

        binding.imgOrderSort.setOnClickListener {
            // The chooser receives the callback built by sendCallBackForShort.
            getFoodOrderAscDescFilter(this, foodDelViewModel.sendCallBackForShort())
        }

        // Clears the search text and the search string, then fetches orders of the current
        // orderType again with the existing filterResult kept.
        binding.icClearFilter.setOnClickListener {
            binding.tvSearchOrder.text = ""
            binding.icClearFilter.visibility = View.GONE
            foodDelViewModel.searchString.value = ""
            val deliveryOrderManager = DeliveryOrderManager()
            deliveryOrderManager.getDeliveryOrders(
                hashMapOf(
                    "order_type" to orderType,
                    "isFilter" to true,
                    "filterData" to foodDelViewModel.filterResult
                )
            ) {
                // postValue hands the result to the searchResultDataDic observer, which changes
                // the screen only if the result holds a non-empty online_order_id.
                foodDelViewModel.searchResultDataDic.postValue(it)
            }
        }

        binding.deliveryStatusSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Position 0 (Open) sends flag "1"; any other position sends "0".
                    if (i == 0) {
                        apiCallForUpdateBusinessStatus("1")
                    } else {
                        apiCallForUpdateBusinessStatus("0")
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

            }
    }

    /**
     * When no status is stored (null), the business is shown as closed, at index 1.
     */
    private fun setupBusinessOpenCloseStatus() {
        val businessStatus = this.getOrSetDeliveryBusinessOpenCloseStatus()
        if (businessStatus == null) {
            binding.deliveryStatusSpinner.setSelection(1)
            return
        } else if (businessStatus) {
            binding.deliveryStatusSpinner.setSelection(0)
        } else {
            binding.deliveryStatusSpinner.setSelection(1)
        }
    }

    /**
     * Sends the selected branch id, the flag and the DELIVERYBUSINESS type, passing this activity
     * along.
     */
    private fun apiCallForUpdateBusinessStatus(flag: String) {
        businessStatusViewModel.updateQrMenuStatusAPICall(
            this,
            hashMapOf(
                "branch_id" to this.getSelectedBranchID(),
                "flag" to flag, "type" to DeliveryEnums.DeliveryQROrderStatus.DELIVERYBUSINESS.type
            )
        )
    }

    /**
     * Reads the last published NewOrderCount; if orderCounter holds no value, a null goes through
     * checkString.
     */
    override fun onDestroy() {
        super.onDestroy()
        orderBroadcastNotification(
            this,
            foodDelViewModel.orderCounter.value?.get("NewOrderCount").checkString()
        )
    }

}
