/*
 * Shows one customer's details in a dialog with four tabs: overview, contact, order history and
 * loyalty history. On creating the view it styles the header and tabs, shows the name and email
 * from the map it was built with, then asks GetCustomerDetails for the full record. That callback
 * fills the shared maps, decides whether the loyalty tab is usable and fetches the first page of
 * loyalty history. Each tab click records SHOWING_VIEW and swaps child fragments inside
 * detailContainer by tag. The edit action opens AddCustomerFragment, passes its result to the
 * caller, then fetches the record again and redraws the current tab; onAttach must run first
 * because baseActivity and fm are lateinit.
 */
package com.zentator.bigpospro.fragment.customer

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.customer.GetCustomerDetails
import com.zentator.bigpospro.helpers.loyalty.LoyaltyHistoryData
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import java.util.ArrayList
import java.util.HashMap

/**
 * CustomerDetail only supplies the name and email shown before the fetch and the input to the
 * first GetCustomerDetails call; refresh receives each result of the edit dialog unchanged.
 */
class CustomerDetailsFragment constructor(var CustomerDetail: HashMap<String, Any?> = HashMap(), val refresh: OnClickRefreshWithDictionary? = null) : DialogFragment() {
    internal var mView: View? = null

    lateinit var baseActivity: BaseActivity

    lateinit var fm: FragmentManager
    /**
     * Set by every tab click and read after an edit so the same tab is redrawn with the new data;
     * it falls back to 0 when loyalty history stops being available.
     */
    var SHOWING_VIEW: Int = 0 // 0 -> overView, 1 -> Contact, 2 -> Order History, 3 -> Loyalty History

    /**
     * Full fetched record; the code reads the keys CustDic, overViewDetail and invoice_Arr from
     * it.
     */
    var customerDetails: HashMap<String, Any?> = HashMap()
    /**
     * The overViewDetail entry of customerDetails; it also holds settingsData and is_member.
     */
    var overViewDetail: HashMap<String, Any> = HashMap()
    var settingsData: HashMap<String, Any> = HashMap()
    /**
     * The CustDic entry, which supplies id, terminalid and the contact data, and is passed to the
     * edit dialog.
     */
    var tempCust: HashMap<String, Any> = HashMap()

    /**
     * Starts true, so initView draws the loyalty tab grey before any data arrives; fillCustDetails
     * sets it true only when is_redeem_enable reads as "0".
     */
    var isRedeemDisable: Boolean = true

    /**
     * Created on the first loyalty tab visit; until then a loyalty response is only stored in
     * loyaltyHistoryList.
     */
    lateinit var loyaltyHistory: CustomerLoyaltyHistoryFragment

    /**
     * Compared against StringFile.no_txt to decide whether the loyalty tab is enabled; it stays an
     * empty string until fillCustDetails runs.
     */
    var ismember: String = ""

    /**
     * Request parameters for the loyalty history call: customer id, terminal id and page number.
     */
    var CustomerData: HashMap<String, Any> = HashMap()
    /**
     * Latest loyalty response, handed to a new CustomerLoyaltyHistoryFragment or pushed into the
     * existing one.
     */
    var loyaltyHistoryList: HashMap<String, Any?> = HashMap()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // onAttach has already set baseActivity by the time the dialog is created.
        return CommonUtils.createDialogForDialogFragment(baseActivity as Activity)
    }

    /**
     * Any host that is not a BaseActivity is rethrown as a ClassCastException that carries the
     * activity's name.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // The host must be a BaseActivity. baseActivity is used for colours, the window manager
            // and supportFragmentManager.
            this.baseActivity = activity as BaseActivity
            // Tab fragments go through the child manager, so they live in this dialog's
            // detailContainer; the edit dialog uses the activity's manager.
            fm = childFragmentManager
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater, not the parameter; initView and
        // handleClick both rely on mView being set first.
        mView = layoutInflater.inflate(R.layout.popup_customer_details, container, false)
        initView()
        handleClick()
        return mView
    }

    fun initView() {
        mView!!.findViewById<RelativeLayout>(R.id.llHearder).setHeaderBackground()
        mView!!.findViewById<TextView>(R.id.tvCustomerdetail).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvEditCustomer).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvOverview).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvContact).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setFonts("B")
        mView!!.findViewById<TextView>(R.id.tvCustomerdetail).text = StringFile.Customer_Details_txt
        mView!!.findViewById<TextView>(R.id.tvEditCustomer).text = StringFile.Edit_txt
        mView!!.findViewById<TextView>(R.id.tvOverview).text = StringFile.Overview_txt
        mView!!.findViewById<TextView>(R.id.tvContact).text = StringFile.Contact_txt
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).text = StringFile.OrderHistory
        mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).text = StringFile.loyalty_history
        mView!!.findViewById<TextView>(R.id.tvCustomerdetail).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tvEditCustomer).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tvOverview).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvOverview).setTextColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvContact).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvContact).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setTextColor(Colors.textcolor)
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setBackgroundColor(Colors.mainColor)
        // isRedeemDisable still holds its starting value of true here, so this tab always starts
        // grey.
        mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(if (!isRedeemDisable) Colors.textcolor else ContextCompat.getColor(baseActivity, R.color.swipe_gray))
        mView!!.findViewById<View>(R.id.view1).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<View>(R.id.view2).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<View>(R.id.view3).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<View>(R.id.view4).setBackgroundColor(Colors.mainColor)
        mView!!.findViewById<View>(R.id.view5).setBackgroundColor(Colors.mainColor)

        // Only the list-row map is available at this point; the record fetched later can replace
        // these texts after an edit.
        val firstName: String = checkString(CustomerDetail["firstname"])
        val lastName: String = checkString(CustomerDetail["lastname"])
        mView!!.findViewById<TextView>(R.id.tvCustomerName).text = firstName + " " + lastName
        mView!!.findViewById<TextView>(R.id.tvCustomerEmail).text = checkString(CustomerDetail["email"])

        // Edit stays off until the fetch returns, because the edit dialog needs tempCust and
        // settingsData from the response.
        mView!!.findViewById<TextView>(R.id.tvEditCustomer).isEnabled = false
        val details = GetCustomerDetails
        // The callback replaces customerDetails wholesale and then derives every other map from it
        // in fillCustDetails.
        details.getCustomerDetails(mView!!, baseActivity, CustomerDetail, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                customerDetails = dataDic
                fillCustDetails()
                mView!!.findViewById<TextView>(R.id.tvEditCustomer).isEnabled = true
            }
        })
    }

    // Fill OverView and load Loyalty History
    fun fillCustDetails() {
        tempCust = checkHashMap(customerDetails["CustDic"])
        overViewDetail = checkHashMap(customerDetails["overViewDetail"])
        settingsData = checkHashMap(overViewDetail["settingsData"])

        // A stored "0" disables redeeming; any other value, including the empty fallback for a
        // missing key, leaves isRedeemDisable false.
        isRedeemDisable = this.checkString(settingsData["is_redeem_enable"], "") == "0"
        if (isRedeemDisable) {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = false
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(ContextCompat.getColor(baseActivity, R.color.swipe_gray))
        } else {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = true
        }

        // custOverView runs while ismember still holds its previous value, so the membership check
        // that follows sets the loyalty tab's final enabled state and, for non-members, its
        // colour.
        custOverView(overViewDetail)

        ismember = checkString(overViewDetail["is_member"], StringFile.no_txt)

        if (ismember == StringFile.no_txt) {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = false
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(ContextCompat.getColor(App.context, R.color.colorlightgray))
        } else {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = true
        }

        // Loyalty History Calling
        CustomerData["id"] = checkString(tempCust["id"])
        CustomerData["terminalid"] = checkString(tempCust["terminalid"])
        // Only page 1 is requested here; the id and terminal id come from CustDic, not from the
        // constructor map.
        CustomerData["page"] = 1


        // The answer can come back before or after the loyalty tab is first opened: before, it
        // waits in loyaltyHistoryList for the constructor; after, updateDta pushes it into the
        // live fragment.
        LoyaltyHistoryData.getDataFromServer(baseActivity, CustomerData, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                loyaltyHistoryList = dataDic
                if (::loyaltyHistory.isInitialized)
                    loyaltyHistory.updateDta(loyaltyHistoryList)
            }
        })
    }

    /**
     * Contact and order history read customerDetails at click time, so they show whatever the last
     * fetch returned.
     */
    fun handleClick() {
        // Overview
        mView!!.findViewById<TextView>(R.id.tvOverview).setOnClickListener {
            SHOWING_VIEW = 0
            custOverView(overViewDetail)
        }

        // Contact
        mView!!.findViewById<TextView>(R.id.tvContact).setOnClickListener {
            SHOWING_VIEW = 1
            custContact(checkHashMap(customerDetails["CustDic"]))
        }

        // Order History
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setOnClickListener {
            SHOWING_VIEW = 2
            custOrderHistory(checkArrayList(customerDetails["invoice_Arr"]))
        }

        // While the tab is disabled the view does not fire this listener, so the loyalty tab opens
        // only for members.
        mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setOnClickListener {
            SHOWING_VIEW = 3
            custLoyaltyHistory()
        }

        // Customer Edit
        mView!!.findViewById<TextView>(R.id.tvEditCustomer).setSafeOnClickListener {
            // The edit dialog gets the current CustDic, the customer id and settingsData, and is
            // shown on the activity's fragment manager, so it sits above this dialog instead of
            // inside detailContainer.
            AddCustomerFragment("edit", tempCust, checkString(tempCust["id"]), settingsData,
                object : OnClickRefreshWithDictionary {
                    override fun onValuesReceive(position: Int, dictionary: HashMap<String, Any?>, tag: String) {
                        // The caller is told first; the refetch below uses the dictionary returned
                        // by the edit dialog, not the original CustomerDetail.
                        refresh?.onValuesReceive(position, dictionary, tag)

                        // refreshing data
                        GetCustomerDetails.getCustomerDetails(mView!!, baseActivity, dictionary, object : RefreshWithDictionary {
                            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                                // Repeats fillCustDetails' parsing but does not recompute
                                // isRedeemDisable or fetch loyalty history again.
                                customerDetails = dataDic

                                tempCust = checkHashMap(customerDetails["CustDic"])
                                overViewDetail = checkHashMap(customerDetails["overViewDetail"])
                                settingsData = checkHashMap(overViewDetail["settingsData"])
                                ismember = checkString(overViewDetail["is_member"], StringFile.no_txt)

                                if (ismember == StringFile.no_txt) {
                                    mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = false
                                    mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(ContextCompat.getColor(App.context, R.color.colorlightgray))
                                    // A customer who stops being a member cannot stay on a
                                    // disabled tab, so the view switches to the overview.
                                    if (SHOWING_VIEW == 3) {
                                        SHOWING_VIEW = 0
                                        custOverView(overViewDetail)
                                    }
                                } else {
                                    mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = true
                                    mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(Colors.mainColor)
                                }

                                val firstName: String = checkString(tempCust["firstname"])
                                val lastName: String = checkString(tempCust["lastname"])
                                // The header now comes from the fetched CustDic instead of the
                                // constructor map.
                                mView!!.findViewById<TextView>(R.id.tvCustomerName).text = firstName + " " + lastName
                                mView!!.findViewById<TextView>(R.id.tvCustomerEmail).text = checkString(tempCust["email"])

                                // Redraws whichever tab was showing; if its child fragment already
                                // exists, the fresh data passed here is not used, because only the
                                // tagged fragment is shown.
                                if (SHOWING_VIEW == 0) {
                                    custOverView(checkHashMap(overViewDetail))
                                } else if (SHOWING_VIEW == 1) {
                                    custContact(checkHashMap(customerDetails["CustDic"]))
                                } else if (SHOWING_VIEW == 2) {
                                    custOrderHistory(checkArrayList(customerDetails["invoice_Arr"]))
                                } else if (SHOWING_VIEW == 3) {
                                    custLoyaltyHistory()
                                }
                            }
                        })
                    }
                }).show(baseActivity.supportFragmentManager, "")
        }

        // Close
        mView!!.findViewById<ImageView>(R.id.imgCloseCustomerDetails).setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)
        // setCancelable(false) in onResume blocks back and outside taps, so this button is how the
        // dialog closes.
        mView!!.findViewById<ImageView>(R.id.imgCloseCustomerDetails).setOnClickListener {
            dismiss()
        }
    }

    // Customer OverView
    private fun custOverView(overViewDetail: HashMap<String, Any>) {
        if (fm.isDestroyed) {
            return
        }

        // The selected tab gets the header background and white text; the others get a white
        // background and mainColor text.
        mView!!.findViewById<TextView>(R.id.tvOverview).setHeaderBackground()
        mView!!.findViewById<TextView>(R.id.tvOverview).setTextColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvContact).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvContact).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setTextColor(Colors.mainColor)

        // Non-members get a disabled, light-gray loyalty tab; for members the text is grey only
        // when redeeming is disabled.
        if (ismember == StringFile.no_txt) {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = false
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(ContextCompat.getColor(App.context, R.color.colorlightgray))
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        } else {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = true
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(if (!isRedeemDisable) Colors.mainColor else ContextCompat.getColor(baseActivity, R.color.swipe_gray))
        }

        // Each tab fragment is added once and later toggled with hide and show; each hide and the
        // show is its own committed transaction.
        if (fm.findFragmentByTag("fragmentOverView") != null) {
            if (fm.findFragmentByTag("fragmentLoyaltyHistory") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentLoyaltyHistory")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentOrderHistory") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentOrderHistory")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentContact") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentContact")!!).commit()
            }
            fm.beginTransaction().show(fm.findFragmentByTag("fragmentOverView")!!).commit()
        } else {
            // First visit: the fragment is built with the overview data passed in, added without
            // hiding any sibling already in detailContainer, and put on the back stack under its
            // tag.
            fm.beginTransaction().add(R.id.detailContainer, CustomerOverviewFragment(overViewDetail) as Fragment,
                    "fragmentOverView").addToBackStack("fragmentOverView").commit()
        }
    }

    // Customer Contact
    private fun custContact(custContact: HashMap<String, Any?>) {
        // Same guard and tab styling as custOverView, with the contact tab selected.
        if (fm.isDestroyed) {
            return
        }

        mView!!.findViewById<TextView>(R.id.tvOverview).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvOverview).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))

        mView!!.findViewById<TextView>(R.id.tvContact).setHeaderBackground()
        mView!!.findViewById<TextView>(R.id.tvContact).setTextColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setTextColor(Colors.mainColor)

        if (ismember == StringFile.no_txt) {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = false
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(ContextCompat.getColor(App.context, R.color.colorlightgray))
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        } else {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = true
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(if (!isRedeemDisable) Colors.mainColor else ContextCompat.getColor(baseActivity, R.color.swipe_gray))
        }

        // If the contact fragment exists, the others are hidden and it is shown; its map argument
        // then goes unused.
        if (fm.findFragmentByTag("fragmentContact") != null) {
            if (fm.findFragmentByTag("fragmentLoyaltyHistory") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentLoyaltyHistory")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentOrderHistory") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentOrderHistory")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentOverView") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentOverView")!!).commit()
            }
            fm.beginTransaction().show(fm.findFragmentByTag("fragmentContact")!!).commit()
        } else {
            // The contact fragment keeps the CustDic it is created with; later calls only show it
            // again.
            fm.beginTransaction().add(R.id.detailContainer, CustomerContactFragment(custContact) as Fragment
                    , "fragmentContact").addToBackStack("fragmentContact").commit()
        }
    }

    // Customer Order History
    private fun custOrderHistory(orderHistory: ArrayList<HashMap<String, Any>>) {
        // Same guard and tab styling pattern, with the order history tab selected.
        if (fm.isDestroyed) {
            return
        }

        mView!!.findViewById<TextView>(R.id.tvOverview).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvOverview).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvContact).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvContact).setTextColor(Colors.mainColor)

        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setHeaderBackground()
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setTextColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))

        if (ismember == StringFile.no_txt) {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = false
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(ContextCompat.getColor(App.context, R.color.colorlightgray))
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        } else {
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).isEnabled = true
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
            mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(if (!isRedeemDisable) Colors.mainColor else ContextCompat.getColor(baseActivity, R.color.swipe_gray))
        }

        // Once created, the order history fragment is only shown again, so the invoice list passed
        // on later calls goes unused.
        if (fm.findFragmentByTag("fragmentOrderHistory") != null) {
            if (fm.findFragmentByTag("fragmentLoyaltyHistory") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentLoyaltyHistory")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentContact") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentContact")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentOverView") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentOverView")!!).commit()
            }
            fm.beginTransaction().show(fm.findFragmentByTag("fragmentOrderHistory")!!).commit()
        } else {
            // The order history fragment also receives settingsData, alongside the invoice list.
            fm.beginTransaction().add(R.id.detailContainer, CustomerOrderHistoryFragment(orderHistory, settingsData) as Fragment,
                    "fragmentOrderHistory").addToBackStack("fragmentOrderHistory").commit()
        }
    }

    // Customer Loyalty History
    private fun custLoyaltyHistory() {
        // No membership branch is needed here, because this tab is selected and its click only
        // fires while it is enabled.
        if (fm.isDestroyed) {
            return
        }

        mView!!.findViewById<TextView>(R.id.tvOverview).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvOverview).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvContact).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvContact).setTextColor(Colors.mainColor)
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))
        mView!!.findViewById<TextView>(R.id.tvOrderHistory).setTextColor(Colors.mainColor)

        mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setHeaderBackground()
        mView!!.findViewById<TextView>(R.id.tvLoyaltyHistory).setTextColor(ContextCompat.getColor(baseActivity, R.color.colorwhite))

        // When the loyalty fragment exists it is shown after hiding the others, and fresh data
        // reaches it only through updateDta.
        if (fm.findFragmentByTag("fragmentLoyaltyHistory") != null) {
            if (fm.findFragmentByTag("fragmentOrderHistory") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentOrderHistory")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentContact") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentContact")!!).commit()
            }
            if (fm.findFragmentByTag("fragmentOverView") != null) {
                fm.beginTransaction().hide(fm.findFragmentByTag("fragmentOverView")!!).commit()
            }
            fm.beginTransaction().show(fm.findFragmentByTag("fragmentLoyaltyHistory")!!).commit()
        } else {
            // The reference is kept so a later response from fillCustDetails can be pushed in; it
            // starts with whatever loyaltyHistoryList holds at this moment, which may be empty if
            // the request has not returned.
            loyaltyHistory = CustomerLoyaltyHistoryFragment(checkString(tempCust["id"]), checkString(tempCust["terminalid"]), loyaltyHistoryList)
            fm.beginTransaction().add(R.id.detailContainer, loyaltyHistory as Fragment,
                    "fragmentLoyaltyHistory").addToBackStack("fragmentLoyaltyHistory").commit()
        }
    }

    /**
     * Runs on each resume, after the dialog window exists, so the size is set from the current
     * display metrics.
     */
    override fun onResume() {
        super.onResume()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps every window setting other than the size and
        // gravity changed below.
        params.copyFrom(dialog!!.window!!.attributes)
        val displaymetrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(displaymetrics)
        // Uses 80% of the display width and 90% of its height, truncated; a 1920x1200 display
        // gives a 1536x1080 dialog.
        val width: Int = (displaymetrics.widthPixels * 0.80f).toInt()
        val height: Int = (displaymetrics.heightPixels * 0.90f).toInt()
        params.width = width
        params.height = height
        params.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = params
    }
}
