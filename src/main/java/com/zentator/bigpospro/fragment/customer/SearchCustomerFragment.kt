/*
 * A dialog lets the user search stored customers, pick one, scan a customer QR code or add a new
 * customer, and hands the chosen customer map back through onResultWithDic before dismissing
 * itself. newInstance packs a map into the arguments, and onCreate reads it and takes settingData
 * from it. onCreateView builds the views and wires the listeners. Typing reruns the SearchCustomer
 * lookup, which refills addedCustomerList for the adapter. Scans, from the camera or from key
 * events sent by a hardware scanner, are parsed as JSON and searched in auto-add mode, and a miss
 * offers a customer sync followed by one retry.
 */
package com.zentator.bigpospro.fragment.customer

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CustomerListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.fragment.qr_code.QrScannerFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.onTextChanged
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.customer.SearchCustomer
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.localserverapi.MigrationWithBackgroundSync
import java.util.ArrayList

class SearchCustomerFragment : BaseDialogFragment(), PermissionGranted.OnDataRefresh {

    var mView: View? = null
    var onResult: ((Boolean) -> Unit)? = null
    var customerAdapter: CustomerListAdapter? = null
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    val addedCustomerList = ArrayList<HashMap<String, Any?>>()
    /**
     * Collects the characters from hardware scanner key events until Enter ends the scan.
     */
    private val barcode = StringBuffer()
    /**
     * Remembers the email whose auto-add search found nothing, so the search after a sync can run
     * on it again.
     */
    var tempCustomerEmail = ""
    var onResultWithDic: ((HashMap<String, Any>) -> Unit)? = null

    /**
     * Its "email" entry is compared with a scanned code's account_email, and the whole map is
     * passed on to AddCustomerFragment.
     */
    var settingData = HashMap<String, Any>()

    var otherDataDic = HashMap<String, Any>()

    companion object {

        private const val ARG_DataDic = "dataDic"

        // Callers set onResultWithDic on the returned fragment to receive the selected or newly
        // added customer.
        fun newInstance(dataWithDic: HashMap<String, Any?>): SearchCustomerFragment {
            val fragment = SearchCustomerFragment()
            val args = Bundle()
            args.putSerializable(ARG_DataDic, dataWithDic)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.apply {
                otherDataDic = getSerializable(ARG_DataDic).checkHashMap()
                // settingData is nested inside the passed map under the "settingData" key.
                settingData = otherDataDic["settingData"].checkHashMap()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mView = layoutInflater.inflate(R.layout.popup_dialog_search_customer, container, false)
        // Registers for permission callbacks, so that a camera grant reaches onDataReceived and
        // the scan is retried.
        PermissionGranted.getInstance().setListener(this)
        initView()
        setFontAndLabels()
        return mView!!
    }

    private fun setFontAndLabels() {
        mView!!.findViewById<TextView>(R.id.tvCancelDialog).text = StringFile.cancel_txt
        mView!!.findViewById<TextView>(R.id.tvDialogTitle).text = StringFile.Search_Customer_txt
        mView!!.findViewById<TextView>(R.id.tvAddNewCustomer).text = StringFile.Add_New_txt
        mView!!.findViewById<EditText>(R.id.edtSearchCustomer).hint =
            StringFile.Search_Customer_Placeholder_txt
        mView!!.findViewById<TextView>(R.id.tvDialogTitle).setFonts("B")
    }

    fun initView() {
        // Both branches set the same text colors; only the header background differs, a gradient
        // in one case and the plain main color in the other.
        if (isBLayout()) {
            val gradient = CommonUtils.Gradientdrawable()
            mView!!.findViewById<RelativeLayout>(R.id.llHearder)
                .setBackground(gradient)
            mView!!.findViewById<TextView>(R.id.tvCancelDialog)
                .setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvAddNewCustomer)
                .setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvDialogTitle)
                .setTextColor(Colors.textcolor)
        } else {
            mView!!.findViewById<RelativeLayout>(R.id.llHearder)
                .setBackgroundColor(Colors.mainColor)
            mView!!.findViewById<TextView>(R.id.tvCancelDialog)
                .setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvAddNewCustomer)
                .setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvDialogTitle)
                .setTextColor(Colors.textcolor)
        }
        mView!!.findViewById<RecyclerView>(R.id.recCustomerList).layoutManager =
            LinearLayoutManager(context)
        // A row tap looks up the customer by adapter position in addedCustomerList, hands it back
        // and closes the dialog.
        customerAdapter = CustomerListAdapter(getContext(), addedCustomerList,
            object : OnClickRefresh {
                override fun onValuesReceive(position: Int, tag: String, strData: String) {
                    val customerDic = addedCustomerList[position].checkHashMap()
                    addCustomerInCart(customerDic)
                }
            })
        mView!!.findViewById<RecyclerView>(R.id.recCustomerList).adapter = customerAdapter
        // Fills the list once with the default empty search string before the user types anything.
        setupCustomerData()

        val edtSearch = mView!!.findViewById<EditText>(R.id.edtSearchCustomer)
        // Every text change starts a new lookup, and its results replace the list that is shown.
        edtSearch.onTextChanged { setupCustomerData(it) }

        mView!!.findViewById<ImageView>(R.id.imgScanCustomerQR).setOnClickListener {
            scanCustomerQR()
        }

        mView!!.findViewById<TextView>(R.id.tvCancelDialog).setOnClickListener {
            dismiss()
        }

        mView!!.findViewById<TextView>(R.id.tvAddNewCustomer).setOnClickListener {
            // The dialog dismisses after any result from AddCustomerFragment, but only the "added"
            // tag passes the CustDic map back to the caller.
            AddCustomerFragment("add", HashMap(), "", settingData,
                object : OnClickRefreshWithDictionary {
                    override fun onValuesReceive(
                        position: Int, dictionary: HashMap<String, Any?>, tag: String
                    ) {
                        if (tag == "added") {
                            onResultWithDic?.invoke(dictionary["CustDic"].checkHashMap())
                        }
                        dismiss()
                    }
                }).show(childFragmentManager, "dialog")
        }

    }

    fun setupCustomerData(
        str: String = "", isAutoAddtoCart: Boolean = false, isSearchAfterSync: Boolean = false
    ) {
        SearchCustomer.getSearchCustomer(getContext(),
            str,
            object : RefreshWithArrayList {
                override fun onArrayDataReceived(tag: String, dataArray: java.util.ArrayList<HashMap<String, Any?>>) {
                    if (isAutoAddtoCart) {
                        if (dataArray.size > 0) {
                            addCustomerInCart(dataArray[0].checkHashMap())
                        } else if (!isSearchAfterSync) {
                            tempCustomerEmail = str
                            showAlertWhenCustomerNotFound()
                        } else {
                            getContext().showToast("Customer not found")
                        }
                    } else {
                        addedCustomerList.clear()
                        addedCustomerList.addAll(dataArray)
                        customerAdapter?.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun addCustomerInCart(selectedCustDic: HashMap<String, Any>) {
        // Writes the message into the given map itself, which may be an element of
        // addedCustomerList, before passing it on.
        selectedCustDic["addCustMsg"] = StringFile.Customer_added_to_cart_txt
        onResultWithDic?.invoke(selectedCustDic)
        dismiss()
    }

    private fun showAlertWhenCustomerNotFound() {

        CommonUtils.showMessageOKCancel(
            getContext(), StringFile.customer_not_found_txt,
            StringFile.Sync_txt, StringFile.cancel_txt, true, "sync customer", { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    getContext().showDialog()
                    MigrationWithBackgroundSync.ApiCallCustomerData(getContext(),
                        object : OnReturnValue {
                            override fun onReturnValue(tag: String, isDone: Boolean) {
                                // The sync callback switches to the UI thread, hides the progress
                                // dialog whether or not the sync worked, and retries the search
                                // only when isDone is true.
                                getContext().runOnUiThread {
                                    if (isDone) {
                                        setupCustomerData(tempCustomerEmail, true, true)
                                    }
                                    getContext().dissmissDialog()
                                }
                            }
                        })
                } else {
                    dialog.dismiss()
                }

            })
    }

    private fun scanCustomerQR() {
        // Without permission it only asks for it; after a grant, onDataReceived with the "camera"
        // tag calls this method again.
        if (getContext().checkCameraPermission()) {
            val fragment = QrScannerFragment.newInstance(true)
            // The scanner's result string goes through the same JSON check as hardware scans.
            fragment.onResult = {
                searchCustomerWithScan(it)
            }
            fragment.show(getContext().supportFragmentManager, "dialog")
        } else {
            getContext().askCameraPermission()
        }
    }

    private fun searchCustomerWithScan(strJson: String) {
        val customerDic = CommonUtils.convertStringToJson(strJson)
        // A customer is searched only if the code parses to a non-empty map whose account_email
        // matches this account's email; otherwise the scan is silently ignored.
        if (customerDic.isNotEmpty() && customerDic["account_email"].checkString() == settingData["email"].checkString()) {
            setupCustomerData(customerDic["email"].checkString(), true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Key events go to the dialog, which lets a hardware scanner type into the barcode buffer
        // instead of the search field.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, _, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                // On each key press the search field is emptied, unfocused and disabled, so the
                // scanned characters do not end up in it.
                mView?.findViewById<EditText>(R.id.edtSearchCustomer)?.clearFocus()
                mView?.findViewById<EditText>(R.id.edtSearchCustomer)?.isEnabled = false
                mView?.findViewById<EditText>(R.id.edtSearchCustomer)?.text?.clear()
                hideKeyboard()
                val pressedKey = event.unicodeChar.toChar()

                // Keys with no printable character give a unicode value of 0 and are not added to
                // the buffer.
                if (pressedKey.code != 0) {
                    // Swap '@' and '"' in the scanned input
                    var output = pressedKey.toString()
                    if (output == "@") {
                        output = "\""
                    } else if (output == "\"") {
                        output = "@"
                    }
                    barcode.append(output)
                }
            }
            // Enter ends a scan. The buffer is trimmed, which also removes whitespace such as a
            // newline the Enter key may have added, then searched and emptied.
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                this.hideKeyboard()
                mView?.findViewById<EditText>(R.id.edtSearchCustomer)?.text?.clear()
                mView?.findViewById<EditText>(R.id.edtSearchCustomer)?.clearFocus()
                val barContent = barcode.toString()
                val scanData = barContent.trim()
                searchCustomerWithScan(scanData)
                // Emptying the buffer keeps the next scan from being appended to this one.
                barcode.delete(0, barcode.length)
            }
            // The field is re-enabled after every event, and returning false lets the dialog
            // handle the key as usual.
            mView?.findViewById<EditText>(R.id.edtSearchCustomer)?.isEnabled = true
            false
        })
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Back presses and outside touches cannot close the dialog; only Cancel, a selection or an
        // add closes it.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        val window = dialog?.window
        params.copyFrom(window?.attributes)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // The size is 70% of the screen width and 80% of its height; on a 1920x1200 display the
        // dialog is 1344x960 pixels.
        params.width = (metrics.widthPixels * 0.7f).toInt()
        params.height = (metrics.heightPixels * 0.8f).toInt()
        params.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onDestroy() {
        super.onDestroy()
        // onResult gets true on every destroy, whether or not a customer was chosen.
        onResult?.invoke(true)
    }

    override fun onDataReceived(tag: String, id: String, imgUrl: String, imgPrimary: String) {
        // The isVisible check means a permission grant restarts scanning only while this dialog is
        // showing.
        if (tag == "camera" && isVisible) {
            scanCustomerQR()
        }
    }
}
