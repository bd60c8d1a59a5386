/*
 * Shows one customer's contact details, read-only, from the map passed to the constructor.
 * onAttach stores the host as a BaseActivity. onCreateView inflates the layout and then calls
 * initView. initView gives each label its StringFile text with font "R" and each value view font
 * "B". Empty tags show a no-tag text, and the address, city, state, postcode and member id views
 * fall back to their matching label text when checkString yields an empty string. initView relies
 * on mView, so it only works after the inflate in onCreateView.
 */
package com.zentator.bigpospro.fragment.customer

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString

/**
 * Keys read from custContact are "tags", "firstname", "lastname", "email", "contact_no",
 * "birthdate", "address_1", "address_2", "city", "state", "postcode" and "member_id". A missing
 * key gives null, which is handed to checkString like any other value.
 */
class CustomerContactFragment (val custContact: HashMap<String, Any?> = HashMap()) : Fragment() {
    /**
     * Stays null until onCreateView inflates the layout; every access in initView uses !!, so
     * calling initView before that throws NullPointerException.
     */
    internal var mView: View? = null

    /**
     * Lateinit, so reading it before onAttach has run throws UninitializedPropertyAccessException.
     */
    lateinit var context: BaseActivity
    /**
     * Uses the Activity overload of onAttach; the host must be a BaseActivity for the cast below
     * to succeed.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        try {
            this.context = activity as BaseActivity
        } catch (e: ClassCastException) {
            // The cast failure is rethrown as a new ClassCastException, so attaching this fragment
            // to any other activity type crashes at attach time.
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter;
        // attachToRoot is false because the framework adds the returned view to container itself.
        mView = layoutInflater.inflate(R.layout.fragment_customer_contact, container, false)
        initView()
        return mView
    }

    fun initView(){

        // Set First Name Label
        mView!!.findViewById<TextView>(R.id.tvLablefname).text = StringFile.First_Name_txt
        // Every static label gets font code "R", while the data values below get "B".
        setFonts(mView!!.findViewById<TextView>(R.id.tvLablefname), "R")

        // Set Last Name Label
        mView!!.findViewById<TextView>(R.id.tvLablelname).text = StringFile.Last_Name_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLablelname), "R")

        // Set Email Label
        mView!!.findViewById<TextView>(R.id.tvLableemail).text = StringFile.Email_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLableemail), "R")

        // Set Phone Label
        mView!!.findViewById<TextView>(R.id.tvLablephone).text = StringFile.Phone_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLablephone), "R")

        // Set BirthDate Label
        mView!!.findViewById<TextView>(R.id.tvLablebdate).text = StringFile.Birth_Date_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLablebdate), "R")

        // Set ID Label
        mView!!.findViewById<TextView>(R.id.tvLableId).text = StringFile.ID_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLableId), "R")

        // Set Address 1 Label
        mView!!.findViewById<TextView>(R.id.tvLableadd1).text = StringFile.Address_Line_1_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLableadd1), "R")

        // Set Address 2 Label
        mView!!.findViewById<TextView>(R.id.tvLableadd2).text = StringFile.Address_Line_2_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLableadd2), "R")

        // Set City Label
        mView!!.findViewById<TextView>(R.id.tvLablecity).text = StringFile.City_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLablecity), "R")

        // Set State Label
        mView!!.findViewById<TextView>(R.id.tvLablestate).text = StringFile.State_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLablestate), "R")

        // Set Postcode Label
        mView!!.findViewById<TextView>(R.id.tvLablePincode).text = StringFile.Postcode_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLablePincode), "R")

        // Set Tags Label
        mView!!.findViewById<TextView>(R.id.tvLabletags).text = StringFile.Tages_txt
        setFonts(mView!!.findViewById<TextView>(R.id.tvLabletags), "R")

        // Set Tags, or a placeholder if there are none
        val tag = custContact["tags"].checkString()
        // Example: with no "tags" key, or a value that checkString turns into "", tvTags shows
        // No_Tag_txt instead of a blank line.
        if (tag.isEmpty()){
            // No tags
            mView!!.findViewById<TextView>(R.id.tvTags).text = StringFile.No_Tag_txt
        }else{
            // Set Tags
            mView!!.findViewById<TextView>(R.id.tvTags).text = tag
        }
        setFonts(mView!!.findViewById<TextView>(R.id.tvTags), "B")

        // Set First Name
        mView!!.findViewById<TextView>(R.id.tvFirstName).text = custContact["firstname"].checkString()
        setFonts(mView!!.findViewById<TextView>(R.id.tvFirstName), "B")

        // Set Last Name
        mView!!.findViewById<TextView>(R.id.tvLastName).text = custContact["lastname"].checkString()
        setFonts(mView!!.findViewById<TextView>(R.id.tvLastName), "B")

        // Set Email
        mView!!.findViewById<TextView>(R.id.tvCustomerEmail).text = custContact["email"].checkString()
        setFonts(mView!!.findViewById<TextView>(R.id.tvCustomerEmail), "B")

        // Set Phone
        mView!!.findViewById<TextView>(R.id.tvCustomerNumber).text = custContact["contact_no"].checkString()
        setFonts(mView!!.findViewById<TextView>(R.id.tvCustomerNumber), "B")

        // Set BirthDate
        mView!!.findViewById<TextView>(R.id.tvBirthDate).text = custContact["birthdate"].checkString()
        setFonts(mView!!.findViewById<TextView>(R.id.tvBirthDate), "B")

        // Default text font
        setFonts(mView!!.findViewById<TextView>(R.id.tvAddressLine1), "B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvAddressLine2), "B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvCustCity), "B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvCustState), "B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvCustPostcode), "B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvMemberId), "B")

        // Address line 1
        if (checkString(this, custContact["address_1"], "").length>0){
            mView!!.findViewById<TextView>(R.id.tvAddressLine1).text = custContact["address_1"]?.toString() ?: StringFile.Address_Line_1_txt
        } else {
            // Example: with no "address_1" key, the value slot shows the Address_Line_1_txt label
            // text; with "12 High St", it shows that string.
            mView!!.findViewById<TextView>(R.id.tvAddressLine1).text = StringFile.Address_Line_1_txt
        }

        // Address line 2
        if (checkString(this, custContact["address_2"], "").length>0){
            mView!!.findViewById<TextView>(R.id.tvAddressLine2).text = custContact["address_2"]?.toString() ?: StringFile.Address_Line_2_txt
        } else {
            mView!!.findViewById<TextView>(R.id.tvAddressLine2).text = StringFile.Address_Line_2_txt
        }

        // City
        if (checkString(this, custContact["city"], "").length>0){
            mView!!.findViewById<TextView>(R.id.tvCustCity).text = custContact["city"]?.toString() ?: StringFile.City_txt
        } else {
            mView!!.findViewById<TextView>(R.id.tvCustCity).text = StringFile.City_txt
        }

        // State
        if (checkString(this, custContact["state"], "").length>0){
            mView!!.findViewById<TextView>(R.id.tvCustState).text = custContact["state"]?.toString() ?: StringFile.State_txt
        } else {
            mView!!.findViewById<TextView>(R.id.tvCustState).text = StringFile.State_txt
        }

        // Postcode
        if (checkString(this, custContact["postcode"], "").length>0){
            mView!!.findViewById<TextView>(R.id.tvCustPostcode).text = custContact["postcode"]?.toString() ?: StringFile.Postcode_txt
        } else {
            mView!!.findViewById<TextView>(R.id.tvCustPostcode).text = StringFile.Postcode_txt
        }

        // Member Id
        if (checkString(this, custContact["member_id"], "").length>0){
            // Member id is the one value whose fallback text (ID_txt) comes from a label with a
            // different name; the other fallbacks reuse the label of the same field.
            mView!!.findViewById<TextView>(R.id.tvMemberId).text = custContact["member_id"]?.toString() ?: StringFile.ID_txt
        } else {
            mView!!.findViewById<TextView>(R.id.tvMemberId).text = StringFile.ID_txt
        }
    }
}
