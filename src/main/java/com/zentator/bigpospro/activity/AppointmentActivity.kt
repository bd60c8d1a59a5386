/*
 * Shows a reservation or booking web page in a WebView and picks the toolbar title and back arrow
 * from the "isFrom" intent extra. onCreate reads the extras first, then sets up the title, action
 * bar, click handler and web view in that order. The title and arrow visibility depend on isFrom,
 * and the web view load needs the credentials fetched in setUpWebView. The WebViewClient records
 * the host of the first page that starts as reservationHost, then reloads later links to that host
 * with custom headers built from emailWithPin. Pages whose URL contains "print" are read back as
 * HTML and shown in a dialog fragment. A separate path downloads a PDF on an IO coroutine and
 * shares it from the main thread.
 */
package com.zentator.bigpospro.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.FileProvider

import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.databinding.ActivityAppointmentBinding
import com.zentator.bigpospro.fragment.appointment.AddAppointmentFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.HeaderIsFrom
import com.zentator.bigpospro.helpers.config.WebViewFrom
import com.zentator.bigpospro.helpers.config.getCustomHeaders
import com.zentator.bigpospro.helpers.config.getSetClearReservationNotificationCounter
import com.zentator.bigpospro.helpers.config.isServiceLine
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.loadReservationBaseURL
import com.zentator.bigpospro.helpers.reservation.Reservation

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppointmentActivity : BaseActivity() {
    private lateinit var binding: ActivityAppointmentBinding
    /**
     * Filled by setUpWebView before the first load. It is reused for the headers of every
     * same-host navigation, so it must stay set for the life of the page.
     */
    var emailWithPin: HashMap<String, Any?> = HashMap()
    var isFrom = ""
    var sportId = ""
    /**
     * Stays null until the first onPageStarted, then is fixed for this activity, so only that
     * first host gets the custom headers.
     */
    private var reservationHost: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras leave empty strings, which match no WebViewFrom value, so the title
        // becomes "" unless isServiceLine is true.
        if (intent != null) {
            if (intent.hasExtra("isFrom")) {
                isFrom = intent.getStringExtra("isFrom") ?: ""
            }
            if (intent.hasExtra("sportId")) {
                sportId = intent.getStringExtra("sportId") ?: ""
            }
        }
        setTitleAndFont()
        setUpActionBar()
        handleClick()
        setUpWebView()
    }

    private fun setTitleAndFont() {
        // The order of the checks decides priority: service line wins over any isFrom, and the
        // reservation title also needs tables to be enabled.
        binding.appointmentActionbar.tvMainTitle.text =
            if (isServiceLine(this)) {
                StringFile.appointment_txt
            }else if(isTableEnable(this) && isFrom == WebViewFrom.FROM_APPOINTMENT_RESERVATION.from) {
                StringFile.reservation_txt
            }else  if(isFrom == WebViewFrom.FROM_TABLE_AVAILABILITY.from){
                StringFile.table_availability_txt
            } else  if(isFrom == WebViewFrom.FROM_IOT_MORE_SETTING.from){
                StringFile.IOTMoreSetting
            }
            else ""
        setFonts(binding.appointmentActionbar.tvMainTitle, "B")
    }

    private fun setUpActionBar() {
        binding.appointmentActionbar.imgMain.visibility =
            if (isFrom==WebViewFrom.FROM_TABLE_AVAILABILITY.from || isFrom == WebViewFrom.FROM_IOT_BOOKING.from)  View.VISIBLE else View.GONE
        if (isBLayout(this)) {
            val drawable=CommonUtils.Gradientdrawable()
            binding.appointmentActionbar.toolbarMain.background=drawable
            binding.appointmentActionbar.baseStatusBar.background=drawable
            binding.appointmentActionbar.tvMainTitle.setTextColor(Colors.black)
        } else {
            binding.appointmentActionbar.toolbarMain.setBackgroundColor(Colors.primerylightcolor)
            binding.appointmentActionbar.baseStatusBar.setBackgroundColor(Colors.primerylightcolor)
            binding.appointmentActionbar.tvMainTitle.setTextColor(Colors.textcolor)
        }
    }

    private fun handleClick() {
        binding.appointmentActionbar.imgMain.setOnClickListener {
            // For IOT booking, the slot-list page (titled IOTCourtAvailablity in onPageFinished)
            // closes the screen. Other pages step back through web history and prefer cached
            // copies when returning.
            if (isFrom == WebViewFrom.FROM_IOT_BOOKING.from) {
                if (binding.appointmentActionbar.tvMainTitle.text == StringFile.IOTCourtAvailablity) {
                    finish()
                } else {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    } else {
                        finish()
                    }
                }
            } else {
                finish()
            }

        }
    }

    private fun setUpWebView() {
        emailWithPin = Reservation().getEmailAndPin()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = getWebViewClient()
        binding.webView.loadReservationBaseURL(emailWithPin, isFrom, sportId)
    }

    //set web view
    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true stops the WebView from loading the "apps" URL, so the activity
                // just closes.
                return if (request.url.toString().endsWith("apps")) {
                    finish()
                    true
                } else if (request.url.host != null && request.url.host.equals(reservationHost, ignoreCase = true)) {
                    view.loadUrl(request.url.toString(), getCustomHeaders(emailWithPin,HeaderIsFrom.FROM_LIST.from))
                    true
                } else {
                    // Links to any other host load normally, without the custom headers.
                    false
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if (reservationHost == null && url != null) {
                    reservationHost = Uri.parse(url).host
                }
                // The loading dialog opened here is closed in onPageFinished.
                showDialog()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                dissmissDialog()
                // evaluateJavascript returns the body as a JSON string literal, so every double
                // quote is stripped before the text is put into the viewer address. The WebView
                // also steps back off the print page.
                if ((url ?: "").contains("print")) {
                    binding.webView.evaluateJavascript(
                        "document.body.innerHTML"
                    ) { value ->
                        binding.webView.goBack()
                        val html = value.replace("\"", "")
                        AddAppointmentFragment.newInstance(HashMap(), false, "", "https://docs.google.com/gview?embedded=true&url=$html")
                            .show(supportFragmentManager, "dialog")
                    }
                }
                // The arrow image is rotated on every finished IOT page. The title then switches
                // between court availability and booking list depending on whether the URL
                // contains "slotlist".
                if (isFrom == WebViewFrom.FROM_IOT_BOOKING.from) {
                    binding.appointmentActionbar.imgMain.setRotation(90f)
                    if ((url ?: "").contains("slotlist")) {
                        binding.appointmentActionbar.tvMainTitle.text = StringFile.IOTCourtAvailablity
                    } else {
                        binding.appointmentActionbar.tvMainTitle.text = StringFile.IOTBookingList
                    }
                }
                super.onPageFinished(view, url)
            }
        }
    }

    override fun onBackPressed() {
        // Back steps through web history only while the WebView has focus. Otherwise it does the
        // normal back action and also finishes.
        if (binding.webView.isFocused && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
            finish()
        }

    }

    private fun downloadAndSharePDF(pdfUrl: String) {
        // Network and file work runs on the IO dispatcher. Any exception is printed and swallowed,
        // in which case nothing is shared.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val url = URL(pdfUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()

                // Save into the public Downloads folder
                val downloadsFolder = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                )

                // The fixed name means each download overwrites the same file in the public
                // Downloads folder.
                val pdfFile = File(downloadsFolder, "sample.pdf")
                val inputStream = connection.inputStream
                val outputStream = FileOutputStream(pdfFile)

                val buffer = ByteArray(1024)
                var bytesRead: Int

                // Copies the stream in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }

                outputStream.close()
                inputStream.close()

                // PDF download completed, now we can share it
                withContext(Dispatchers.Main) {
                    sharePDF(pdfFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun sharePDF(pdfFile: File) {
        // getUriForFile throws unless a FileProvider with this authority is configured to cover
        // the file's directory.
        val uri = FileProvider.getUriForFile(
            this,
            applicationContext.packageName + ".fileprovider",
            pdfFile
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant lets the app chosen in the chooser open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(Intent.createChooser(shareIntent, "Share PDF"))
    }

    override fun onDestroy() {
        // Leaving this screen resets the reservation notification counter.
        getSetClearReservationNotificationCounter(isClearCounter = true)
        super.onDestroy()
    }

}
