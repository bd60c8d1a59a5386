/*
 * Shows a dialog for entering a customer's name, contact details, address, country, membership
 * date, tags and tax-invoice details. It checks the input and passes it to
 * AddNewCustomer.customerInsertOrUpdate as an insert or an update. isFor picks the flow: "add"
 * fills the membership date from settingsData and preselects "MY". "edit" loads the customer
 * through GetCustomerDetails, then its tags through GetCustomerWithTagsDetails, and only then
 * fills the form and the country spinner. Country index, tag strings and the loaded customer map
 * are kept in fields so the submit handler can read them later. onAttach must store the
 * BaseActivity before any view code runs.
 */
package com.zentator.bigpospro.fragment.customer

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CustomChipAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.PopupDialogAddCustomerBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCurrentDateDDMMYYYY
import com.zentator.bigpospro.helpers.config.getUserData
import com.zentator.bigpospro.helpers.config.isValidEditTextString
import com.zentator.bigpospro.helpers.customer.AddNewCustomer
import com.zentator.bigpospro.helpers.customer.GetCustomerDetails
import com.zentator.bigpospro.helpers.customer.GetCustomerWithTagsDetails
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.util.SelectDateFragment
import java.text.DateFormat
import java.text.ParseException
import java.util.Date

/**
 * isFor selects the submit flow: "add" inserts and "edit" updates; any other value still builds
 * the form, but submit does nothing once validation passes. Customerdetail is passed to
 * GetCustomerDetails in edit mode, and settingsData supplies the default membership date in add
 * mode.
 */
class AddCustomerFragment(val isFor: String = "", val Customerdetail: HashMap<String,Any> = hashMapOf(), val id:String = "", val settingsData: HashMap<String,Any> = hashMapOf(),
    val onClick: OnClickRefreshWithDictionary? = null
):DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PopupDialogAddCustomerBinding
    /**
     * Set in onAttach and used for adapters, toasts, dialogs and fragment managers throughout.
     */
    lateinit var context: BaseActivity
    /**
     * Built by setAdapter over taglist; null until the edit flow has loaded the tags.
     */
    var chipadapter: CustomChipAdapter? = null

    var layoutManager : LinearLayoutManager?=null
    /**
     * Index shared by countrys and countryNames, which setCountry fills in the same loop. Set by
     * the matching loop and by the spinner listener, and read at submit to get counrtyCode.
     */
    var selectedPos = 0
    /**
     * Replaced with GetCustomerDetails.getCountryList() on each setCountry call; stays empty until
     * then.
     */
    var countrys = arrayListOf<HashMap<String, Any?>>()
    /**
     * Tag maps shown as chips; setDataWithTag adds the tags that match the customer's tag string.
     */
    var taglist = arrayListOf<HashMap<String,Any?>>()
    /**
     * Customer map taken from "CustDic" in edit mode; supplies the id, terminalid and the values
     * written into the form.
     */
    var addedCustomerList = hashMapOf<String, Any?>()
    val tagnamelist = arrayListOf<String>()
    /**
     * One display name per country entry, appended by setCountry and used as the spinner data.
     */
    var countryNames = arrayListOf<String>()
    /**
     * Filled in initView with no first and yes second, so spinner position 0 means no.
     */
    var memberStatusList = arrayListOf<String>()
    /**
     * Comma-joined tag names sent under "tags" at submit.
     */
    var tagstring =""
    /**
     * Tags loaded for the customer being edited; sent as "OldTags" and used as a fallback for
     * tagstring.
     */
    var oldtagstring =""
    /**
     * Country from the edit response, used when the customer record has no country.
     */
    var defaultCountryCode = ""
    /**
     * Read only in the edit submit: when false and tagstring is empty, the loaded tags are resent.
     */
    var istag = false
    /**
     * Holds the yyyy-MM-dd 00:00:00 form of the membership date; keeps its last value between
     * submits.
     */
    var membershipdate=""


    /**
     * Runs before onCreateDialog and onCreateView, both of which need context. A host that is not
     * a BaseActivity causes a rethrown ClassCastException naming the host.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            context =  activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }

    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog window comes from CommonUtils, built with the stored activity.
        return CommonUtils.createDialogForDialogFragment(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        binding = PopupDialogAddCustomerBinding.inflate(inflater, container, false)
        // initView reads binding, so it must run after the inflate above.
        initView();

        return binding.root
    }

    /**
     * Loads the country list and appends each name. selectedPos becomes the last index whose name
     * or code equals id, so "MY" matches an entry by either its name or its code. With an empty
     * list, no adapter is set and selectedPos keeps its old value.
     */
    private fun setCountry(spCountry: Spinner, id : String){
        countrys = GetCustomerDetails.getCountryList();
        if (countrys.size > 0){
            for (i in countrys.indices){
                countryNames.add(countrys[i]["name"].checkString())
                if (id == countrys[i]["name"].checkString() || id == countrys[i]["code"].checkString()){
                    selectedPos = i
                }
            }

            // getLayoutType returning "S" picks spinner_layout; any other type uses
            // spinner_b_layout.
            val adapter = ArrayAdapter<String>(context, if (getLayoutType(this) == "S") R.layout.spinner_layout else R.layout.spinner_b_layout, countryNames)
            spCountry.adapter = adapter
            // Keeps selectedPos in step with what the user picks, so submit reads the shown
            // country.
            spCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    selectedPos =  position
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
            // Applies the matched index after the adapter and listener are in place.
            spCountry.setSelection(selectedPos)
        }
    }

    /**
     * A value of "0" hides the membership label and date. Any other value shows them and writes
     * today's date as dd-MM-yyyy, formatted through dateFormateWithTimeZone.
     */
    private fun setMember(spMember: Spinner, value: String){
        if (value == "0"){
            binding.tvMemberShipTag.visibility = View.INVISIBLE
            binding.tvMembershipDate.visibility = View.INVISIBLE
        }else{
            binding.tvMemberShipTag.visibility = View.VISIBLE
            binding.tvMembershipDate.visibility = View.VISIBLE
            val todayTimeStamp = System.currentTimeMillis()
            val tfss = "dd-MM-yyyy".dateFormateWithTimeZone()
            val todatdate = tfss.format(todayTimeStamp)
            binding.tvMembershipDate.text = todatdate
        }

        val adapter = ArrayAdapter<String>(context, if (getLayoutType(this) == "S") R.layout.spinner_layout else R.layout.spinner_b_layout, memberStatusList)
        spMember.adapter = adapter
        // Changes in the member spinner are handed to MemberSelectionListener.
        spMember.onItemSelectedListener = MemberSelectionListener()

    }


    /**
     * Sets up the spinner options, the chip row, header colours, fonts and labels, then the click
     * handlers, and starts the add or edit flow. The submit handler at the end reads all of this
     * state.
     */
    fun initView(){

        // Order matters: position 0 is no and position 1 is yes, which is what the member spinner
        // shows.
        memberStatusList.add(StringFile.no_txt)
        memberStatusList.add(StringFile.yes_txt)

        // Tag chips scroll sideways in one row.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTag.layoutManager = layoutManager

        // B layouts get a gradient header and others a solid mainColor; the title uses textcolor
        // either way.
        if (isBLayout(this)){
            val gradientDrawable: GradientDrawable = CommonUtils.Gradientdrawable()
            binding.llHeardercustomer.background = gradientDrawable
            binding.tvDialogTitle.setTextColor(Colors.textcolor)
        } else {
            binding.llHeardercustomer.setBackgroundColor(Colors.mainColor)
            binding.tvDialogTitle.setTextColor(Colors.textcolor)
        }


        // Every input and label gets the "R" font style.
        setFonts(binding.edtFirstName, "R")
        setFonts(binding.edtLastName, "R")
        setFonts(binding.edtEmail, "R")
        setFonts(binding.edtPhone, "R")
        setFonts(binding.edtPassword, "R")
        setFonts(binding.edtDOB, "R")
        setFonts(binding.tvMembershipDate, "R")
        setFonts(binding.edtAddressLine1, "R")
        setFonts(binding.edtAddressLine2, "R")
        setFonts(binding.edtCity, "R")
        setFonts(binding.edtSate, "R")
        setFonts(binding.edtPostCode, "R")
        setFonts(binding.tvTags, "R")

        setFonts(binding.tvFname, "R")
        setFonts(binding.tvLname, "R")
        setFonts(binding.tvEmail, "R")
        setFonts(binding.tvphone, "R")
        setFonts(binding.tvPassword, "R")
        setFonts(binding.tvBdate, "R")
        setFonts(binding.tvAddress1, "R")
        setFonts(binding.tvAddress2, "R")
        setFonts(binding.tvCity, "R")
        setFonts(binding.tvState, "R")
        setFonts(binding.tvPincode, "R")
        setFonts(binding.tvTagsTitle, "R")
        setFonts(binding.tvCountry, "R")
        setFonts(binding.tvMemberShipTag, "R")

        setFonts(binding.tvTaxId, "R")
        setFonts(binding.tvBranchCode, "R")
        setFonts(binding.edtTaxId, "R")
        setFonts(binding.edtBranchCode, "R")
        setFonts(binding.cbSelectTaxInvoice, "R")

        binding.tvDialogTitle.text = StringFile.Add_Customer_txt
        binding.tvAddCustomer.text = StringFile.ADD_txt
        // The asterisk marks fields that the submit check requires; the tax id is required only
        // when the tax-invoice box is ticked.
        binding.tvFname.text = StringFile.First_Name_txt + " *"
        binding.tvLname.text = StringFile.Last_Name_txt + " *"
        binding.tvEmail.text = StringFile.Email_txt + " *"
        binding.tvphone.text = StringFile.Phone_txt + " *"
        binding.tvBdate.text = "${StringFile.Birth_Date_txt}"
        binding.tvPassword.text = "${StringFile.Password_txt}"
        binding.tvAddress1.text = StringFile.Address_Line_1_txt
        binding.tvAddress2.text = StringFile.Address_Line_2_txt
        binding.tvCity.text = StringFile.City_txt
        binding.tvState.text = StringFile.State_txt
        binding.tvPincode.text = StringFile.Postcode_txt
        binding.tvCountry.text = StringFile.Country_txt
        binding.tvMemberShipTag.text = StringFile.membership_start_date_txt
        binding.tvTagsTitle.text = StringFile.Tages_txt
        binding.tvTaxId.text = StringFile.taxId+"*"
        binding.tvBranchCode.text = StringFile.branchCode
        binding.cbSelectTaxInvoice.text = StringFile.taxInvoice

        // Ticking the box reveals the tax id and branch code rows. The scroll is posted so it runs
        // after layout has measured the newly visible rows; scrolling at once would use the old
        // height.
        binding.cbSelectTaxInvoice.setOnClickListener {
            if (binding.cbSelectTaxInvoice.isChecked){
                binding.llInvoiceTittleText.visibility = View.VISIBLE
                binding.llInvoiceEditText.visibility = View.VISIBLE
                binding.nsCustomerDetails.post {
                    binding.nsCustomerDetails.scrollTo(0, binding.nsCustomerDetails.bottom)
                }

            }else{
                binding.llInvoiceTittleText.visibility = View.GONE
                binding.llInvoiceEditText.visibility = View.GONE
            }
        }


        binding.edtDOB.setOnClickListener {
            // The date picker writes its result straight into edtDOB; "max" is passed as its mode.
            SelectDateFragment(binding.edtDOB, "max")
                .show(context.supportFragmentManager, "DatePicker")

        }

        binding.tvMembershipDate.setOnClickListener {
            SelectDateFragment(binding.tvMembershipDate, "max")
                .show(context.supportFragmentManager, "DatePicker")
        }

        binding.tvTags.setOnClickListener {
            // Opens the tag picker with an empty list and empty status under childFragmentManager;
            // results come back through InitViewTagListener.
            CustomerTagFragment(ArrayList(), "", InitViewTagListener(this)).show(childFragmentManager,"")
        }


        // Edit mode is asynchronous: the form is filled only in the callback. Add mode sets the
        // date and country at once.
        if (isFor == "edit"){
            GetCustomerDetails.getCustomerDetails(binding.root, context,Customerdetail, object :RefreshWithDictionary{
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // Both fields must be stored before setEditCustomerDatas, which reads
                    // addedCustomerList and, later, defaultCountryCode.
                    addedCustomerList = dataDic["CustDic"].checkHashMap()
                    defaultCountryCode = dataDic["defaultCountryCode"].checkString()
                    setEditCustomerDatas()
                }

            })
        }else{
            // The add flow starts with the date from settingsData instead of an empty field.
            binding.tvMembershipDate.text = settingsData.getCurrentDateDDMMYYYY()
            val spCountry = binding.spCountry
            setCountry(spCountry,"MY")
        }

        binding.imgCloseDialog.setOnClickListener {
            dismiss()
        }


        // Checks run in order and the first failure shows its toast and stops. Order: first name,
        // last name, email present, email format, phone present, phone format, password length,
        // tax id. Only when all pass is the add or edit request built.
        binding.tvAddCustomer.setOnClickListener {

            if (!isValidEditTextString(binding.edtFirstName)) {
                context.showToast(StringFile.Please_enter_First_Name_txt)
            } else if (!isValidEditTextString(binding.edtLastName)) {
                context.showToast(StringFile.Please_enter_Last_Name_txt)
            } else if (!isValidEditTextString(binding.edtEmail)) {
                context.showToast(StringFile.Please_enter_valid_email_txt)
            } else if (!CommonUtils.checkEmail(binding.edtEmail.text.toString())) {
                context.showToast(StringFile.Please_enter_valid_email_txt)
            } else if (!isValidEditTextString(binding.edtPhone)) {
                context.showToast(StringFile.Please_enter_Phone_txt)
            } else if (!CommonUtils.isValidPhonenumber(binding.edtPhone)) {

                context.showToast(StringFile.Please_enter_valid_Phone)

            } else if (binding.edtPassword.text.toString().isNotEmpty() && binding.edtPassword.text.toString().length < 6) {
                context.showToast(StringFile.password_validation_msg)
            } else if (binding.cbSelectTaxInvoice.isChecked && !isValidEditTextString(binding.edtTaxId)) {
                context.showToast(StringFile.Please_enter_tax_id)
            } else if (isFor == "add"){
                // Turns the dd-MM-yyyy label text into yyyy-MM-dd 00:00:00, so day 05 and month 03
                // become yyyy-03-05 00:00:00. On a ParseException membershipdate keeps its
                // previous value, and if that is empty the request uses
                // CommonUtils.getCurrentdatetimeformat().
                val strCurrentDate = binding.tvMembershipDate.text.toString()
                val format = "dd-MM-yyyy".dateFormateWithTimeZone()
                var newDate: Date? = null
                try {
                    newDate = format.parse(strCurrentDate)
                    val dateFormat: DateFormat = "yyyy-MM-dd 00:00:00".dateFormateWithTimeZone()
                    membershipdate = dateFormat.format(newDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Request keys are sent as spelled, including counrtyCode, taken from
                // countrys[selectedPos]. ID is empty for a new record. Tax id and branch code are
                // blank, and is_tax_invoice is 0, when the box is unticked.
                val custDic = hashMapOf(
                    Pair("IsMembership", "Yes"),
                    Pair("MembershipStartDate", membershipdate.ifEmpty { CommonUtils.getCurrentdatetimeformat() }),
                    Pair("LocalID", CommonUtils.getLocalID()),
                    Pair("terminalid", CommonUtils.getTerminalData(context).id),
                    Pair("FirstName", binding.edtFirstName.text.toString()),
                    Pair("LastName", binding.edtLastName.text.toString()),
                    Pair("Phone", binding.edtPhone.text.toString()),
                    Pair("Email", binding.edtEmail.text.toString()),
                    Pair("ID", ""),
                    Pair("birthday", binding.edtDOB.text.toString()),
                    Pair("AddressLine1", binding.edtAddressLine1.text.toString()),
                    Pair("AddressLine2", binding.edtAddressLine2.text.toString()),
                    Pair("City", binding.edtCity.text.toString()),
                    Pair("State", binding.edtSate.text.toString()),
                    Pair("counrtyCode", countrys[selectedPos]["code"].checkString()),
                    Pair("Postcode", binding.edtPostCode.text.toString()),
                    Pair("password", binding.edtPassword.text.toString().ifEmpty { CommonUtils.generateRandomPassword(6) }),
                    Pair("loginID", getUserData(this)["id"].checkString()),
                    Pair("tags", tagstring),
                    Pair("tax_id", if (binding.cbSelectTaxInvoice.isChecked) binding.edtTaxId.text.toString() else ""),
                    Pair("branch_code", if (binding.cbSelectTaxInvoice.isChecked) binding.edtBranchCode.text.toString() else ""),
                    Pair("is_tax_invoice", if (binding.cbSelectTaxInvoice.isChecked) 1 else 0),

                    )

                // isInsert true tells customerInsertOrUpdate to insert; the result is handled by
                // AddCustomerResultListener.
                val map = hashMapOf<String, Any>(
                    "CustomerDic" to custDic,
                    "isInsert" to true
                )

                AddNewCustomer.customerInsertOrUpdate(binding.root, context, map, AddCustomerResultListener(this))
            }else if (isFor == "edit"){
                // With no tags chosen this session and istag false, the update resends the loaded
                // tags instead of an empty string.
                if (tagstring.isEmpty() && !istag){
                    tagstring = oldtagstring
                }
                val strCurrentDate = binding.tvMembershipDate.text.toString()
                val format = "dd-MM-yyyy".dateFormateWithTimeZone()
                var newDate: Date? = null
                try {
                    newDate = format.parse(strCurrentDate)
                    val dateFormat: DateFormat = "yyyy-MM-dd 00:00:00".dateFormateWithTimeZone()
                    membershipdate = dateFormat.format(newDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                // Same fields as the insert, plus the stored id, the customer's own terminalid as
                // customer_terminalid, and OldTags.
                val custDic = hashMapOf(
                    Pair("id", addedCustomerList["id"].checkString()),
                    Pair("IsMembership", "Yes"),
                    Pair("MembershipStartDate", membershipdate.ifEmpty { CommonUtils.getCurrentdatetimeformat() }),
                    Pair("LocalID", CommonUtils.getLocalID()),
                    Pair("terminalid", CommonUtils.getTerminalData(context).id),
                    Pair("FirstName", binding.edtFirstName.text.toString()),
                    Pair("LastName", binding.edtLastName.text.toString()),
                    Pair("Phone", binding.edtPhone.text.toString()),
                    Pair("Email", binding.edtEmail.text.toString()),
                    Pair("ID", ""),
                    Pair("birthday", binding.edtDOB.text.toString()),
                    Pair("AddressLine1", binding.edtAddressLine1.text.toString()),
                    Pair("AddressLine2", binding.edtAddressLine2.text.toString()),
                    Pair("City", binding.edtCity.text.toString()),
                    Pair("State", binding.edtSate.text.toString()),
                    Pair("counrtyCode", countrys[selectedPos]["code"].checkString()),
                    Pair("Postcode", binding.edtPostCode.text.toString()),
                    Pair("password", binding.edtPassword.text.toString().ifEmpty { CommonUtils.generateRandomPassword(6) }),
                    Pair("loginID", getUserData(this)["id"].checkString()),
                    Pair("customer_terminalid", addedCustomerList["terminalid"].checkString()),
                    Pair("tags", tagstring),
                    Pair("OldTags", oldtagstring),
                    Pair("tax_id", if (binding.cbSelectTaxInvoice.isChecked) binding.edtTaxId.text.toString() else ""),
                    Pair("branch_code", if (binding.cbSelectTaxInvoice.isChecked) binding.edtBranchCode.text.toString() else ""),
                    Pair("is_tax_invoice", if (binding.cbSelectTaxInvoice.isChecked) 1 else 0),
                )

                val map = hashMapOf<String, Any>(
                    "CustomerDic" to custDic,
                    "isInsert" to false
                )
                // isInsert false selects an update; the result goes to AddCustomerAddedListener.
                AddNewCustomer.customerInsertOrUpdate(binding.root, context, map, AddCustomerAddedListener(this))
            }

        }

    }

    /**
     * Builds a new chip adapter over the current taglist on each call. A chip reporting status
     * "Edit" reopens CustomerTagFragment with that list, and the result goes to
     * SetAdapterTagListener.
     */
    fun setAdapter(){
        chipadapter = CustomChipAdapter(context, taglist,object  : OnClickRefresh {
            override fun onValuesReceive(position: Int, status: String, data: String)
            {
                if (status == "Edit"){
                    CustomerTagFragment(taglist,status,SetAdapterTagListener(this@AddCustomerFragment)).show(childFragmentManager,"")
                }
            }
        })

        binding.rvTag.adapter = chipadapter
        binding.rvTag.setHasFixedSize(true)
        chipadapter?.notifyDataSetChanged()

    }


    /**
     * Switches the title and button to update wording. It then requests the tagged customer using
     * the id and terminalid from addedCustomerList. The form is filled only when setDataWithTag
     * receives the response.
     */
    fun setEditCustomerDatas(){
        binding.tvDialogTitle.text = StringFile.Update_Customer_txt
        binding.tvAddCustomer.text = StringFile.SAVE_txt

        val terminalid = Customerdetail["terminalid"].checkString()
        val dic = HashMap<String,Any?>()
        dic.put("user_id",addedCustomerList["id"].checkString())
        dic.put("terminalid",addedCustomerList["terminalid"].checkString())

        GetCustomerWithTagsDetails.getData(binding.root, context, dic, object : RefreshWithDictionary{
            override fun onValuesReceive(tag: String, custdic: HashMap<String, Any?>) {
                setDataWithTag(custdic)
            }

        })
    }

    /**
     * Fills the edit form from the tag response and the stored customer map. It decides chip or
     * placeholder visibility, records oldtagstring, keeps only the tags named in the string,
     * builds the chips, then writes each field.
     */
    fun setDataWithTag(custdic: HashMap<String,Any?>){
        val tagstring = custdic["tags"].checkString()
        var tagArray = ArrayList<String>()
        var listOfTag = custdic["tagsArr"].checkArrayList()
        // With no tags, the chip row is hidden and the tvTags placeholder is shown so the user can
        // open the picker.
        if (tagstring.isEmpty()){
            binding.rvTag.visibility = View.GONE
            binding.tvTags.visibility = View.VISIBLE
        }else{
            binding.rvTag.visibility = View.VISIBLE
            binding.tvTags.visibility = View.GONE
        }

        oldtagstring = tagstring

        // "VIP,Gold" splits into VIP and Gold, and every listOfTag entry whose customer_tag is one
        // of them is kept. A single name such as "VIP" is matched by plain equality.
        if (tagstring.contains(",")){
            tagArray  =  tagstring.split(",") as? ArrayList<String> ?: ArrayList()
            for (i in listOfTag.indices){
                if (tagArray.contains(listOfTag[i]["customer_tag"].checkString())){
                    taglist.add(listOfTag[i])
                }
            }
        }else{
            for (i in listOfTag.indices){
                if (listOfTag[i]["customer_tag"].checkString() == tagstring){
                    taglist.add(listOfTag[i])
                }
            }
        }

        // The chips are built only after taglist holds the matched tags.
        setAdapter()

        binding.edtFirstName.setText(addedCustomerList["firstname"].checkString())
        // Puts the cursor after the loaded first name.
        binding.edtFirstName.setSelection(binding.edtFirstName.text.length)
        binding.edtLastName.setText(addedCustomerList["lastname"].checkString())
        binding.edtEmail.setText(addedCustomerList["email"].checkString())
        binding.edtPhone.setText(addedCustomerList["contact_no"].checkString())
        binding.edtDOB.text = addedCustomerList["birthdate"].checkString()

        // Optional address fields are written only when the record has a value, leaving the layout
        // defaults otherwise.
        if (addedCustomerList["address_1"].checkString().isNotEmpty()) binding.edtAddressLine1.setText(addedCustomerList["address_1"].checkString())
        if (addedCustomerList["address_2"].checkString().isNotEmpty()) binding.edtAddressLine2.setText(addedCustomerList["address_2"].checkString())
        if (addedCustomerList["city"].checkString().isNotEmpty()) binding.edtCity.setText(addedCustomerList["city"].checkString())
        if (addedCustomerList["state"].checkString().isNotEmpty()) binding.edtSate.setText(addedCustomerList["state"].checkString())
        if (addedCustomerList["postcode"].checkString().isNotEmpty()) binding.edtPostCode.setText(addedCustomerList["postcode"].checkString())
        // The stored country is matched by name or code; without one, the default from the first
        // edit response is used.
        if (addedCustomerList["country"].checkString().isNotEmpty()) {
            val spCountry = binding.spCountry
            setCountry(spCountry,addedCustomerList["country"].checkString())
        }else{
            val spCountry = binding.spCountry
            setCountry(spCountry,defaultCountryCode)
        }

        // Only "1" ticks the box and reveals the tax rows with their stored values; other values
        // leave them as the layout sets them.
        if (addedCustomerList["is_tax_invoice"].checkString() == "1") {
            binding.cbSelectTaxInvoice.isChecked = true
            binding.llInvoiceTittleText.visibility = View.VISIBLE
            binding.llInvoiceEditText.visibility = View.VISIBLE
            binding.edtTaxId.setText(addedCustomerList["tax_id"].checkString())
            binding.edtBranchCode.setText(addedCustomerList["branch_code"].checkString())
        }

        // A stored start date is shown after conversion by CommonUtils.convertDateSimpleData;
        // otherwise the label keeps its current text.
        if (addedCustomerList["membership_start_date"].checkString().isNotEmpty()){
            binding.tvMembershipDate.text = CommonUtils.convertDateSimpleData(addedCustomerList["membership_start_date"].checkString())
        }

        if (addedCustomerList["Password"].checkString().isNotEmpty()) binding.edtPassword.setText(addedCustomerList["Password"].checkString())

    }

    /**
     * Each time the dialog resumes it sets a transparent window, blocks cancelling, and sizes the
     * width to 80% of the display. On a 1080-pixel-wide screen, 1080 × 0.8 = 864 pixels. Height
     * wraps the content and the window is centred.
     */
    override fun onResume() {
        super.onResume()
        // A colour of 0 is fully transparent, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        this.dialog?.setCancelable(false)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Copying the current attributes first means only width, height and gravity change.
        params.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        activity?.let {
            it.windowManager?.defaultDisplay?.getMetrics(metrics)
        }
        params.width = (metrics.widthPixels * 0.8f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params

    }


}
