/*
 * Shows a reservation web page inside a dialog and turns a tapped appointment into cart data.
 * Arguments are read in onCreate; onCreateView then registers the view model observers, sets
 * labels and the close button, and loads either the reservation base URL for the cart or a given
 * url. The WebViewClient intercepts navigation: links ending in "apps" close the dialog,
 * appointment view links start a detail API call, and links on the reservation host are reloaded
 * with custom headers. The detail response goes to SetupReservationDataInCart, whose callback
 * passes a successful result to onResult, reloads the appointment page on cancellation, or shows
 * the returned message.
 */
package com.zentator.bigpospro.fragment.appointment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentAddAppointmentBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.HeaderIsFrom
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getCustomHeaders
import com.zentator.bigpospro.helpers.config.loadReservationBaseURL
import com.zentator.bigpospro.helpers.reservation.Reservation
import com.zentator.bigpospro.helpers.reservation.SetupReservationDataInCart
import com.zentator.bigpospro.viewmodel.ReservationViewModel

class AddAppointmentFragment : BaseDialogFragment() {
    private var _binding: FragmentAddAppointmentBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    lateinit var reservationViewModel: ReservationViewModel
    /**
     * Receives the response map from SetupReservationDataInCart only when its status is true, just
     * before the dialog is dismissed.
     */
    var onResult: ((HashMap<String, Any?>) -> Unit)? = null
    /**
     * Filled in setupDataWithInit from the saved reservation credentials and passed to every
     * header-building call.
     */
    var emailWithPin: HashMap<String, Any?> = HashMap()

    //customer data when customer was map on cart
    var customerData: HashMap<String, Any> = HashMap()

    // isCartAddedItems is true when cart having items
    var isCartAddedItems: Boolean = false

    /**
     * Sent as "cart_id" when the appointment data is put into the cart.
     */
    var currentCartID: String = ""
    /**
     * The last appointment view link that started a detail call; reloaded when the cart setup
     * reports a cancelled appointment.
     */
    var lastLoadedUrl = ""
    /**
     * Empty means the reservation base URL for the cart is opened and the add appointment title is
     * shown. A non-empty value is loaded directly, is reloaded when a page finishes with an empty
     * title, and makes the close button clear cache and history.
     */
    var url = ""

    //host of the first page opened in the web view, the only host that receives the custom headers
    private var reservationHost: String? = null

    companion object {
        const val TAG = "AddAppointmentFragment"
        private const val ARG_customerData = "customerData"
        private const val ARG_isCartAddedItems = "isCartAddedItems"
        private const val ARG_currentCartID = "currentCartID"
        private const val ARG_url = "url"


        /**
         * Packs the arguments into a Bundle so onCreate can read them back; url defaults to empty,
         * which selects the base cart page.
         */
        fun newInstance(
            customerData: HashMap<String, Any?>,
            isCartAddedItems: Boolean,
            currentCartID: String,
            url: String = ""
        ):
                AddAppointmentFragment {
            val fragment = AddAppointmentFragment()
            val bundle = Bundle()

            bundle.putSerializable(ARG_customerData, customerData)
            bundle.putBoolean(ARG_isCartAddedItems, isCartAddedItems)
            bundle.putString(ARG_currentCartID, currentCartID)
            bundle.putString(ARG_url, url)

            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Adds the entries to the existing map rather than replacing it.
            customerData.putAll(it.getSerializable(ARG_customerData).checkHashMap())
            isCartAddedItems = it.getBoolean(ARG_isCartAddedItems)
            currentCartID = it.getString(ARG_currentCartID) ?: ""
            url = it.getString(ARG_url) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentAddAppointmentBinding.inflate(inflater, container, false)
        // A new view model is created on each onCreateView, and its observers are attached before
        // the page loads so any response started from the web view is handled.
        reservationViewModel = ReservationViewModel()
        setupViewModelForAppointmentPayment()
        setLabelsAndFont()
        handleClick()
        setupDataWithInit()
        return binding.root

    }

    private fun setupDataWithInit() {
        //get saved email and pin
        emailWithPin = Reservation().getEmailAndPin()

        binding.wvAppointments.settings.javaScriptEnabled = true
        // The webViewClient getter builds a new client on every access; it is read once here.
        binding.wvAppointments.webViewClient = webViewClient
        //without a given url, open the reservation base url for the cart
        if (url.isEmpty()) {
            binding.wvAppointments.loadReservationBaseURL(
                emailWithPin,
                "cart"
            )
        } else {
            // The host is recorded before loading so that onPageStarted keeps it and only links on
            // that host get the custom headers.
            reservationHost = Uri.parse(url).host
            binding.wvAppointments.loadUrl(url)
        }
    }

    private fun isReservationHost(link: String?): Boolean {
        // A null link or a link without a host is never treated as the reservation host; while
        // reservationHost is still null the comparison is also false.
        val host = link?.let { Uri.parse(it).host } ?: return false
        return host.equals(reservationHost, ignoreCase = true)
    }

    private fun setLabelsAndFont() {
        binding.tvCloseAddAppointment.text = StringFile.close_txt

        binding.tvAddAppointment.text =
            if (url.isEmpty()) StringFile.add_appointment_txt else ""


        binding.tvCloseAddAppointment.setFonts("B")
        binding.tvAddAppointment.setFonts("B")

        binding.tvAddAppointment.setTextColor(Colors.textcolor)
        binding.tvCloseAddAppointment.setTextColor(Colors.textcolor)

        if (isBLayout()) {
            binding.rlAddAppointment.background = CommonUtils.Gradientdrawable()
        } else {
            binding.rlAddAppointment.setBackgroundColor(Colors.primerylightcolor)
        }

    }

    private val webViewClient: WebViewClient
        get() = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()

                // A link ending in "apps" closes the dialog instead of navigating.
                if (url.endsWith("apps")) {
                    dismiss()
                    return true
                }
                if (url.contains("appointment/view?id=")) {
                    // The id is everything after the last "=", so ".../appointment/view?id=42"
                    // gives "42". Returning true below blocks the navigation whether the call is
                    // made or the toast is shown.
                    val appointmentId = url.substringAfterLast("=")
                    // A cart that already has items but no mapped customer cannot take an
                    // appointment, so no detail call is made.
                    if (isCartAddedItems && customerData.size == 0) {
                        progressContext.showToast(StringFile.customer_different_appointment_msg)
                    } else {

                        lastLoadedUrl = url
                        //here will call api of search appointment
                        progressContext.showDialog()
                        reservationViewModel.getReservationDetailWithIDAPICall(
                            progressContext,
                            appointmentId
                        )
                    }
                    return true
                }
                if (isReservationHost(url)) {
                    // The original load lacks the headers, so it is cancelled by returning true
                    // and repeated with the FROM_CART headers. Links on other hosts return false
                    // and the WebView loads them without headers.
                    view.loadUrl(url, getCustomHeaders(emailWithPin, HeaderIsFrom.FROM_CART.from))
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // When the base URL was loaded, the first page to start fixes the reservation
                // host.
                if (reservationHost == null) {
                    reservationHost = url?.let { Uri.parse(it).host }
                }
                // Every started page shows the progress dialog and every finished page dismisses
                // it.
                progressContext.showDialog()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {

                //reload a given url when the page finished without a title
                if (this@AddAppointmentFragment.url.isNotEmpty() && view?.title == "") {
                    view?.reload()
                }
                progressContext.dissmissDialog()
                super.onPageFinished(view, url)
            }
        }


    private fun setupViewModelForAppointmentPayment() {
        reservationViewModel.errorMessage.observe(this) {
            progressContext.dissmissDialog()
            progressContext.showToast(it)
        }
        reservationViewModel.paymentSuccessResponse.observe(this) {
            progressContext.dissmissDialog()

            // Customer id and terminal id come from the mapped customer data, and the appointment
            // details come from the detail response.
            SetupReservationDataInCart().setupReservationData(
                binding.root,
                progressContext,
                hashMapOf(
                    "cart_id" to currentCartID,
                    "customer_id" to customerData["id"].checkString(),
                    "customer_terminal_id" to customerData["terminalid"].checkString(),
                    "appointmentData" to it["appointmentData"].checkHashMap()
                )
            ) { response ->

                if (response["status"].checkBoolean()) {
                    onResult?.invoke(response)
                    dismiss()
                } else if (response["status"].checkBoolean()
                        .not() && response["isCancelAppointment"].checkBoolean()
                ) {
                    // The cancelled appointment page is reloaded with headers only when it is on
                    // the reservation host, matching shouldOverrideUrlLoading.
                    if (isReservationHost(lastLoadedUrl)) {
                        binding.wvAppointments.loadUrl(
                            lastLoadedUrl,
                            getCustomHeaders(emailWithPin, HeaderIsFrom.FROM_CART.from)
                        )
                    } else {
                        binding.wvAppointments.loadUrl(lastLoadedUrl)
                    }
                } else {
                    progressContext.showToast(response["message"].checkString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled by back or outside taps; only the close button or the web
        // view flow dismisses it.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // The window takes 94% of the screen width and 90% of the height, so a 1080x1920 screen
        // gives 1015x1728 after truncation.
        val width = (displayMetrics.widthPixels) * 0.94f
        val height = (displayMetrics.heightPixels) * 0.9f
        params.width = width.toInt()
        params.height = height.toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    private fun handleClick() {
        binding.tvCloseAddAppointment.setOnClickListener {
            // Cache and history are cleared only when an explicit url was shown.
            if (url.isNotEmpty()) {
                binding.wvAppointments.clearCache(true);
                binding.wvAppointments.clearHistory();
            }
            dismiss()
        }
    }

}
