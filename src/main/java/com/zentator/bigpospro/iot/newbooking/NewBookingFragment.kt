/*
 * Runs a dialog for booking sports courts and adding them to a cart. On attach it shows a progress
 * dialog and asks the activity-scoped NewBookingViewModel for sports, and observers then fill the
 * sport, time and duration spinners and the court grid. Any change of sport, date, time or
 * duration goes through checkAndCallApi, which sends branch, sport, date, time and duration, and
 * the court list that comes back is filtered by removeCourtData for the chosen window. Confirm
 * validates the choices, then inserts the selected courts one at a time through AddCartData,
 * calling itself again after each success. Every spinner keeps a placeholder at index 0 that is
 * hidden in its dropdown, and the duration spinner stays disabled until a time is picked.
 */
package com.zentator.bigpospro.iot.newbooking

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentNewBookingBinding
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.getCalendarInstance
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.searchCustomerDialogExtension
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.adapter.AvailableCourtAdapter
import com.zentator.bigpospro.iot.helpers.CheckCourtIdBetweeen
import com.zentator.bigpospro.iot.model.BookingSlotData
import com.zentator.bigpospro.iot.viewmodel.CartConfigViewModel
import com.zentator.bigpospro.iot.viewmodel.NewBookingViewModel
import com.zentator.bigpospro.iot.viewmodelobserver.observeOnce
import java.util.Calendar
import java.util.Date

/**
 * Dialog fragment whose state lives in the view binding, the court adapter, the picker calendar
 * and two view models shared at activity scope.
 */
class NewBookingFragment : BaseDialogFragment() {
    private var _binding: FragmentNewBookingBinding? = null
    /**
     * Throws while _binding is null, so it only works once onCreateView has run.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so its LiveData, including sportsList, which is used to map spinner
     * positions back to sport ids, outlives this dialog.
     */
    private val newBookingViewModel: NewBookingViewModel by activityViewModels()
    /**
     * Seeds the date picker's initial day; only year, month and day are ever changed on it.
     */
    private var selectedDateCalendar: Calendar = getCalendarInstance()
    /**
     * Rebuilt each time a court list arrives; while it is null, confirm finds no selection and the
     * clearData calls are skipped.
     */
    var availableCourtAdapter: AvailableCourtAdapter? = null

    /**
     * Supplies customerSharedDetail for validation and the cart request, and receives cart and
     * customer data through setUpCartData.
     */
    val sharedModel: CartConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog attaches the returned root itself.
        _binding = FragmentNewBookingBinding.inflate(inflater, container, false)
        // Labels first, then today's date, then listeners.
        setLabelsAndFont()
        initView()
        handleClickEvent()
        return binding.root
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Each observer below dismisses this dialog when its data or an error arrives.
        context.showDialog()
        newBookingViewModel.getSportList(context)

        newBookingViewModel.errorMessage.observeOnce(this) { errorMsg ->
            context.dissmissDialog()
            context.showToast(errorMsg)
        }

        newBookingViewModel.sportsList.observeOnce(context) { sportsList ->
            context.dissmissDialog()
            // The placeholder takes position 0, so spinner position p maps to sportsList index p -
            // 1; for example, position 2 is sportsList[1].
            val updatedList: MutableList<String> = mutableListOf(StringFile.selectSportTxt)
            updatedList.addAll(sportsList.map { it.sportName.checkString() })
            setupSpinnerData(updatedList, binding.spinnerIotSports)
        }

        newBookingViewModel.durationList.observeOnce(context) { durationList ->
            context.dissmissDialog()
            val updatedList: MutableList<String> = mutableListOf(StringFile.selectDurationTxt)
            updatedList.addAll(durationList)
            setupSpinnerData(updatedList, binding.spinnerIotDuration)
            // Re-disabled on each new duration list; the time listener turns it back on once a
            // real time is chosen.
            binding.spinnerIotDuration.isEnabled = false
        }

        newBookingViewModel.timeSlotList.observeOnce(context) { timeSlotList ->
            context.dissmissDialog()
            val updatedList: MutableList<String> = mutableListOf(StringFile.selectTimeTxt)
            updatedList.addAll(timeSlotList)
            setupSpinnerData(updatedList, binding.spinnerIotTime)
        }

        newBookingViewModel.availableCourtList.observeOnce(context) { availableCourtList ->
            context.dissmissDialog()

// Parse the selected date and time
            val selectedDate = "yyyy-MM-dd HH:mm".dateFormateWithTimeZone().parse("${binding.tvIOTDate.text} ${binding.spinnerIotTime.selectedItem}")

// Calculate start and end date-time
            val dateFormat = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
            // Starts at the current time and is overwritten with the parsed selection when parsing
            // succeeds.
            val calendar = Calendar.getInstance()

// Start date-time (selected date-time + 1 second)
            if (selectedDate != null) {
                calendar.time = selectedDate
            }
            // Start is one second past the chosen time, so 18:00 becomes 18:00:01.
            calendar.add(Calendar.SECOND, 1)
            val startDateTime = dateFormat.format(calendar.time)

// End date-time (selected date-time + duration in minutes)
            calendar.time = selectedDate
            // Adds the duration spinner's value as minutes, so 18:00 with a duration of 90 gives
            // an end of 19:30:00.
            calendar.add(Calendar.MINUTE, binding.spinnerIotDuration.selectedItem.toInteger())
            val endDateTime = dateFormat.format(calendar.time)

            // The same list is passed both as the list to filter and as the source of the court
            // ids to check.
            var updatedCourtList = removeCourtData(availableCourtList,startDateTime,endDateTime,availableCourtList)
            // The click callback is empty; selection state is read back from the adapter on
            // confirm.
            availableCourtAdapter = AvailableCourtAdapter(updatedCourtList) {
            }
            binding.rvAvailableCourt.adapter = availableCourtAdapter
        }
    }

    /**
     * Builds the set of court ids from courtDataList, asks CheckCourtIdBetweeen which of them fall
     * in the start-to-end window, and returns a copy of availableList without every entry whose
     * courtId matches a returned "court_id" value.
     */
    private fun removeCourtData(
        availableList: java.util.ArrayList<BookingSlotData>,
        startDateTime: String,
        endDateTime: String,
        courtDataList: java.util.ArrayList<BookingSlotData>
    ): java.util.ArrayList<BookingSlotData> {
        val bookedCourtIds = availableList.CheckCourtIdBetweeen(startDateTime, endDateTime, courtDataList.map { it.courtId.checkString() })

        // Copies the list so the removals leave the caller's list unchanged.
        var filteredList = ArrayList(availableList)

// Remove all entries where court_id exists in bookedCourtIds list
        bookedCourtIds.forEach { bookedCourt ->
            filteredList.removeAll { it.courtId == bookedCourt["court_id"] }
        }
        // When nothing matches, the copy holds every entry of the input.
        return filteredList
    }

    /**
     * Wires the date row, the three spinners and confirm.
     */
    private fun handleClickEvent() {
        binding.rlIOTDate.setOnClickListener {
            openIOTDatePicker()
        }
        binding.spinnerIotSports.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // Also fires for the placeholder, including when clearAllSelections resets it, and
                // checkAndCallApi ignores position 0.
                checkAndCallApi()
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        })
        binding.spinnerIotDuration.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                val time = binding.spinnerIotDuration.selectedItem
                // Selecting the duration placeholder sends nothing.
                if(time?.checkString() != StringFile.selectDurationTxt){
                    checkAndCallApi()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        })
        binding.spinnerIotTime.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                val time = binding.spinnerIotTime.selectedItem
                if(time?.checkString() != StringFile.selectTimeTxt){
                    // A real time unlocks duration; the request is sent only when a duration is
                    // already chosen, otherwise the duration listener sends it later.
                    binding.spinnerIotDuration.isEnabled = true
                    if(binding.spinnerIotDuration.selectedItem?.checkString() != StringFile.selectDurationTxt){
                        checkAndCallApi()
                    }
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        })

        binding.btnConfirm.setOnClickListener {
            sportDataAddToCart()
        }
    }

    /**
     * Handles the first selected court only; after a successful insert it deselects that court and
     * calls itself again, so several selected courts are added one request at a time, each waiting
     * for the previous callback. Validation runs again on each pass.
     */
    fun sportDataAddToCart(){
        if (validateSelection()){
            val currentCustomerID: String = getCartID(this)

            // With no adapter, the list is empty and the index is -1, so nothing is inserted.
            val courtList = availableCourtAdapter?.getAvailableCourtList() ?: arrayListOf()

            val selectedIndex = availableCourtAdapter?.getFirstSelectedIndex() ?: -1

            // Guards against an index beyond the adapter's list.
            if (selectedIndex != -1 && courtList.size > selectedIndex) {
                val courtData = courtList[selectedIndex]
                // Uses the same date and time parse as the court observer; if it fails, the
                // display and start time fall back to now.
                val selectedDate = "yyyy-MM-dd HH:mm".dateFormateWithTimeZone().parse("${binding.tvIOTDate.text} ${binding.spinnerIotTime.selectedItem}")
                val bookingTime = "EEE, dd MMM yyyy HH:mm".dateFormateWithTimeZone().format(selectedDate?:Date())
                val durationTxt =  binding.spinnerIotDuration.selectedItem

                val durationDate = "HH:mm".dateFormateWithTimeZone()
                val durationCalendar = Calendar.getInstance()
                if (selectedDate != null) {
                    durationCalendar.time = selectedDate
                }
                // End time for display: 18:00 plus a duration of 90 formats as "19:30".
                durationCalendar.add( Calendar.MINUTE, (durationTxt.toInteger()))
                val durationMinute = durationDate.format(durationCalendar.time)

                // Display name such as "Tennis - Court 1 \n Sat, 01 Jan 2000 18:00 - 19:30", built
                // from the sport spinner text, the court name, bookingTime and durationMinute.
                val sportName ="${binding.spinnerIotSports.selectedItem} - ${courtData.courtName} \n $bookingTime - $durationMinute"

                val selectedPosition = binding.spinnerIotSports.selectedItemPosition
                var sportId = ""
                if (selectedPosition != 0) {
                    // Same position - 1 mapping as checkAndCallApi; the id stays empty at the
                    // placeholder.
                    sportId = newBookingViewModel.sportsList.value?.get(selectedPosition - 1)?.id.checkString()
                }

                val dateFormat = "yyyy-MM-dd HH:mm:ss".dateFormateWithTimeZone()
                // The booking details sent with the cart row; duration and sport_name are the raw
                // spinner items, not strings.
                var sportDictionary = hashMapOf(
                    "booking_master_id" to "",          // Always empty
                    "unique_booking_id" to "",           // Always empty
                    "sport_id" to sportId,         // selected sports id
                    "court_id" to courtData.courtId.checkString(),            // selected court id
                    "duration" to durationTxt,                 // selected duration
                    "start_date_time" to dateFormat.format(selectedDate?: Date()),    // selected date of court time slot
                    "end_date_time" to dateFormat.format(durationCalendar.time),      // selected date of court with duration time slot
                    "court_rate" to "",                  // Always empty
                    "court_name" to courtData.courtName.checkString(),        // selected court name
                    "sport_name" to binding.spinnerIotSports.selectedItem
                )
                // Price fields come straight from the selected court; sportDictionary is nested
                // under "sport_data".
                var productDictionary = hashMapOf(
                    "price_before_tax" to courtData.priceBeforeTax.checkString(),        // Court's price before tax
                    "price_after_tax" to courtData.priceAfterTax.checkString(),         // Court's price after tax
                    "tax_rate" to courtData.taxRate.checkString(),                  // Tax rate
                    "name" to sportName,                // Display name of the booking
                    "cost" to "0.0",                     // Always "0.0"
                    "remark" to "",                  // Always empty
                    "tax_id" to courtData.taxId.checkString(),                   // Tax ID
                    "product_printer_tag" to "",        // Always empty
                    "sport_data" to sportDictionary // Sport-related data
                )

                // Top-level cart request; key spellings such as "teminal_id" and
                // "isFllowMotherIpad" are kept exactly as they appear here.
                var dictionary = hashMapOf(
                    "ProductDetail" to productDictionary,
                    "qty" to "1",                                      // Fixed quantity
                    "Note" to "",                                      // Always empty
                    "STR_CART_ID" to "",                               // Always empty
                    "subVariationArr" to "",                           // Always empty
                    "CartArr" to "",                                   // Always empty
                    "Login_id" to getUserID(this),                     // logged-in user ID
                    "cart_id" to  currentCustomerID,                // User's cart ID
                    "tableData" to "",                                 // Always empty
                    "teminal_id" to GetTerminalID(this),               // Terminal ID
                    "layout_type" to getLayoutType(this),              // Layout type
                    "is_take_away" to "0",                             // Always "0"
                    "currentIndex" to -1,                              // Always -1
                    "isSendPrinter" to false,                          // Always false
                    "isFllowMotherIpad" to true,                       // Always true
                    "cust_id" to  sharedModel.customerSharedDetail["id"].checkString("-1"),                      // Customer ID
                    "cust_terminalid" to  sharedModel.customerSharedDetail["terminalid"].checkString("-1"),               // Customer terminal ID
                    "CustomerDic" to sharedModel.customerSharedDetail as HashMap<String, String>? // Customer details
                )

                // Recomputed from getCartID on each pass, so a cart id stored after the first
                // insert is seen by the next recursive call.
                val isNewData = currentCustomerID.isEmpty() || currentCustomerID == "-1"
                AddCartData.InsertIntomst_cart(binding.root, context, dictionary, isNewData, object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // On failure nothing changes, so the court stays selected and no retry is
                        // made.
                        if (dataDic["status"].checkBoolean()) {
                            if (isNewData){
                                setCartId(this,dataDic["cart_id"].checkString())
                            }
                            courtData.selected = false
                            // Deselecting the court is what moves getFirstSelectedIndex on;
                            // without it, the recursion would keep inserting the same court.
                            availableCourtAdapter?.setUpdatedDataOnIndex(selectedIndex,courtData)
                            // With no selection left, the form is reset and the returned CartData
                            // is pushed into the shared model; otherwise the next court is
                            // inserted.
                            if (availableCourtAdapter?.getFirstSelectedIndex() ?: -1 == -1){
                                clearAllSelections()
                                sharedModel.setUpCartData(dataDic["CartData"].checkHashMap())
                            }else{
                                sportDataAddToCart()
                            }
                        }
                    }
                })
            }
        }
    }

    // Get list data from selected item and call api
    private fun checkAndCallApi() {
        // Placeholders become empty strings, so the request can go out with only sport and date to
        // fetch time slots first, then with time and duration to fetch courts.
        val updatedSelectedPosition = binding.spinnerIotSports.selectedItemPosition
        val selectedDate = binding.tvIOTDate.text.checkString()
        var selectedDuration = binding.spinnerIotDuration.selectedItem?.checkString()
        var selectedTime = binding.spinnerIotTime.selectedItem?.checkString()
        if(selectedTime == StringFile.selectTimeTxt){
            selectedTime = ""
        }
        if(selectedDuration == StringFile.selectDurationTxt){
            selectedDuration = ""
        }
        // Needs a real sport and a non-empty date; otherwise no request is sent and no progress
        // dialog is shown.
        if(updatedSelectedPosition != 0 && selectedDate.length > 0){
            val sportID = newBookingViewModel.sportsList.value?.get(updatedSelectedPosition - 1)?.id
            val hashMap = hashMapOf<String, Any>("branch_id" to getSelectedBranchID(this),
                "sport_id" to sportID.checkString(),
                "date" to selectedDate.checkString(),
                "time" to selectedTime.checkString(),
                "duration" to selectedDuration.checkString()
            )
            context.showDialog()
            // Clears the old courts before the new ones arrive.
            availableCourtAdapter?.clearData()
            newBookingViewModel.getTimeSlotAndAvailableCourtList(context,hashMap)
        }
    }

    private fun setLabelsAndFont() {
        // Applies the "B" font style to every label and the confirm button.
        binding.tvSportsLabel.setFonts("B")
        binding.tvDateLabel.setFonts("B")
        binding.tvTimeLabel.setFonts("B")
        binding.tvDurationLabel.setFonts("B")
        binding.tvAvailableCourtLabel.setFonts("B")
        binding.btnConfirm.setFonts("B")

        binding.tvSportsLabel.text = StringFile.IOTSports
        binding.tvDateLabel.text = StringFile.IOTDate
        binding.tvTimeLabel.text = StringFile.IOTTime
        binding.tvDurationLabel.text = StringFile.IOTDuration
        binding.tvAvailableCourtLabel.text = StringFile.IOTAvailableCourt
        binding.btnConfirm.text = StringFile.Confirm_txt
    }

    private fun initView() {
        // Courts are shown in two columns.
        binding.rvAvailableCourt.layoutManager =  GridLayoutManager(context,2)
        val currentDate = Date()
        val dateFormat = "yyyy-MM-dd".dateFormateWithTimeZone()
        val formattedDate = dateFormat.format(currentDate)
        // Uses yyyy-MM-dd, the same format checkAndCallApi sends and the court observer parses.
        binding.tvIOTDate.text = formattedDate
    }


    /**
     * Installs a new adapter each time; an empty list empties the spinner, which is how the time
     * spinner is reset. The dropdown hides position 0 so the placeholder can be shown but not
     * picked.
     */
    fun setupSpinnerData(itemList: List<String>, view: Spinner) {

        // Create ArrayAdapter
        val adapter = object : ArrayAdapter<String>(
            context,
            android.R.layout.simple_spinner_item,
            itemList
        ) {
            // Captured from the first dropdown view, before any view is shrunk, and used to
            // restore recycled views that were zeroed for position 0.
            var originalHeight: Int = 0
            var originalWidth: Int = 0

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                if (originalHeight == 0) {
                    originalHeight = view.layoutParams.height
                    originalWidth = view.layoutParams.width
                }

                // Hide the first item by setting its height and width to 0
                val layoutParams = view.layoutParams
                // Views are recycled, so every position must set both visibility and size
                // explicitly.
                if (position == 0) {
                    view.visibility = View.GONE
                    layoutParams.width = 0
                    layoutParams.height = 0
                    view.layoutParams = layoutParams
                } else {
                    view.visibility = View.VISIBLE  // Ensure it's visible for other items
                    layoutParams.width = originalWidth
                    layoutParams.height = originalHeight
                    view.layoutParams = layoutParams
                }
                return view
            }
        }

        // Set dropdown view resource
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Assign the adapter to the spinner
        view.adapter = adapter
    }


    /**
     * Past days are blocked by minDate; picking a day resets time, courts and duration, then
     * requests the new day's slots.
     */
    fun openIOTDatePicker() {
        // Create DatePickerDialog
        val datePickerDialog = android.app.DatePickerDialog(
            context,
            { _, year, month, dayOfMonth ->
                // Update the selected date in the calendar
                selectedDateCalendar.set(Calendar.YEAR, year)
                selectedDateCalendar.set(Calendar.MONTH, month)
                selectedDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // Set the date format and display it in the TextView
                val dateFormat = "yyyy-MM-dd".dateFormateWithTimeZone()
                binding.tvIOTDate.text = dateFormat.format(selectedDateCalendar.time)
                // The time list is emptied here, so checkAndCallApi sends an empty time and
                // duration for the new day.
                setupSpinnerData(arrayListOf(), binding.spinnerIotTime)
                availableCourtAdapter?.clearData()
                binding.spinnerIotDuration.setSelection(0)
                binding.spinnerIotDuration.isEnabled = false
                checkAndCallApi()
            },
            selectedDateCalendar.get(Calendar.YEAR),
            selectedDateCalendar.get(Calendar.MONTH),
            selectedDateCalendar.get(Calendar.DAY_OF_MONTH)
        )

        // Set min date to today
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()

        // Show the DatePicker dialog
        datePickerDialog.show()
    }

    /**
     * Checks, in order, sport, time, duration and customer, and shows a toast for the first
     * missing one. When the customer id is "-1", it asks to add a customer and returns false at
     * once. If the user accepts and picks a customer, the customer data goes to setUpCartData and
     * confirm runs again asynchronously.
     */
    private fun validateSelection(): Boolean {
        val selectedSport = binding.spinnerIotSports.selectedItem
        val selectedDuration = binding.spinnerIotDuration.selectedItem
        val selectedTime = binding.spinnerIotTime.selectedItem
        val customerId = sharedModel.customerSharedDetail["id"].checkString("-1")
        return when {
            selectedSport.checkString().isEmpty() || selectedSport.checkString() == StringFile.selectSportTxt -> {
                context.showToast(StringFile.IOTSelectSportError)
                return false
            }
            selectedTime.checkString().isEmpty() || selectedTime.checkString() == StringFile.selectTimeTxt -> {
                context.showToast(StringFile.IOTSelectTimeError)
                return false
            }
            selectedDuration.checkString().isEmpty() || selectedDuration.checkString() == StringFile.selectDurationTxt -> {
                context.showToast(StringFile.IOTSelectDurationError)
                return false
            }
            customerId == "-1" -> {
                CommonUtils.showMessageOKCancel(context, StringFile.IOTAddCustomerError, StringFile.Ok_txt, "", true, "customer") { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        context.searchCustomerDialogExtension(binding.root, context, hashMapOf("settingData"
                                to getSettingDataInJSON(this))) { customerDataDic ->
                            sharedModel.setUpCartData(customerDataDic)
                            sportDataAddToCart()
                        }
                    }
                }
                return false
            }
            else -> true
        }
    }

    /**
     * Resets the form after the last court is added; the duration spinner is disabled until a new
     * time is chosen.
     */
    fun clearAllSelections() {
        binding.spinnerIotSports.setSelection(0)  // Reset to first item (hidden prompt "Select Sport")
        setupSpinnerData(arrayListOf(), binding.spinnerIotTime)
        binding.spinnerIotDuration.setSelection(0)  // Reset to first item
        binding.spinnerIotDuration.isEnabled = false  // Disable the spinner
        availableCourtAdapter?.clearData()
    }
}
