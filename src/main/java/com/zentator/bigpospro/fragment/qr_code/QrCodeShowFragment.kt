/*
 * Shows a QR code, or in one mode a live web page, in a dialog that cannot be cancelled. The isFor
 * mode string chooses what is drawn. newInstance packs the arguments into a Bundle, and onCreate
 * reads them back into fields. onCreateView then inflates the layout, initView picks the mode's
 * branch, and handleClick wires the copy, print and share icons. Local codes come from
 * generateQrImage, while payment modes load through Glide in fulGetQRFromURL with a delayed retry
 * loop, and the finished bitmap is pushed to a second screen through secondScreenQRCode; onResult
 * carries false on close for payment-like modes, or the user's answer from the payment-status
 * prompt.
 */
package com.zentator.bigpospro.fragment.qr_code

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.fragment.printer.ChoosePrinterDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isIminHaveQRShowOption
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.secondScreenQRCode
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.printerconfig.imin.IminSmallSecondScreenLayout
import com.zentator.bigpospro.util.SquareImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import java.io.ByteArrayOutputStream
import java.util.EnumMap

class QrCodeShowFragment : BaseDialogFragment() {
    /**
     * Set by the caller after construction and not stored in the arguments Bundle, so it is null
     * after the fragment is recreated, and every call through it is then skipped.
     */
    var onResult: ((Boolean) -> Unit)? = null
    /**
     * Root of the inflated layout. Every view lookup in this class goes through it, so it stays
     * null until onCreateView runs.
     */
    internal var mView: View? = null
    /**
     * Mode string that selects the branch in initView, the close behaviour and the window size in
     * onResume. A value matched by no branch makes initView dismiss the dialog at once.
     */
    var isFor: String? = null
    var qrCode: String? = null
    var tableName: String? = null
    var queueNo: String? = null
    /**
     * Extra values from the caller. Only the "total" entry is ever read, to build the amount text
     * in setupBitMapForSecondScreen.
     */
    var otherData: HashMap<String, Any> = HashMap<String, Any>()
    /**
     * Assigned only in the share handler, just before it is compressed. Being lateinit, reading it
     * before that assignment would throw.
     */
    lateinit var bitmap: Bitmap
    /**
     * Incremented by each failed Glide load in fulGetQRFromURL.
     */
    var retryGenerateQR: Int = 0

    /**
     * Turns off both Glide's memory cache and its disk cache, so each retry in fulGetQRFromURL
     * goes back to the source instead of reusing an earlier result.
     */
    val requestOptions: RequestOptions = RequestOptions()
        .downsample(DownsampleStrategy.DEFAULT)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    companion object {
        const val TAG = "QrCodeShowFragment"
        private const val ARG_isFor = "isFor"
        private const val ARG_qrCode = "qrCode"
        private const val ARG_tableName = "tableName"
        private const val ARG_queueNo = "queueNo"
        private const val ARG_otherData = "otherData"

        // Values travel only through the Bundle, so they survive recreation. putSerializable needs
        // the entries inside otherData to be serializable as well.
        fun newInstance(
            isFor: String,
            qrCode: String,
            tableName: String? = null,
            queueNo: String? = null,
            otherData: HashMap<String, Any> = HashMap<String, Any>()
        ): QrCodeShowFragment {
            val fragment = QrCodeShowFragment()
            val args = Bundle()
            args.putString(ARG_isFor, isFor)
            args.putString(ARG_qrCode, qrCode)
            args.putString(ARG_tableName, tableName)
            args.putString(ARG_queueNo, queueNo)
            args.putSerializable(ARG_otherData, otherData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null only when the fragment was built without newInstance; the fields then
        // keep their defaults.
        arguments?.let {
            isFor = it.getString(ARG_isFor)
            qrCode = it.getString(ARG_qrCode)
            tableName = it.getString(ARG_tableName)
            queueNo = it.getString(ARG_queueNo)
            // putAll adds to the map created at field initialisation rather than replacing it, so
            // otherData is never null.
            otherData.putAll(it.getSerializable(ARG_otherData).checkHashMap())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView and handleClick both read mView, so they must run after this assignment and
        // before the view is returned.
        mView = layoutInflater.inflate(R.layout.popup_qr_code, container, false)
        initView()
        handleClick()
        return mView
    }

    fun handleClick() {
        mView?.findViewById<ImageView>(R.id.imgCopyDeliveryURL)?.setOnClickListener {
            // Copies the text in tvDeliveryURLDisplay. initView fills that view only in DeliveryQR
            // mode; in other modes whatever the layout holds is copied.
            val clipboard = baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "Copied Value",
                mView?.findViewById<TextView>(R.id.tvDeliveryURLDisplay)?.text.toString()
            )
            clipboard.setPrimaryClip(clip)
            baseActivity.showToast("URL Copied successfully")
        }
        mView?.findViewById<ImageView>(R.id.imgPrintQrCode)?.setOnClickListener {
            // getAllPrinter hands the saved printers to the callback. An empty list shows a toast
            // instead of opening the printer chooser.
            PrinterAddEditSearch.getAllPrinter(baseActivity, object : RefreshWithArrayList {
                override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                    if (dataArray.size > 0) {
                        val followMotherPrinter = isFollowMotherPrinter()
                        // Follows the mother-printer setting only when isJoinSever() is true.
                        // Joined and following gives true; not joined gives false whatever the
                        // setting is.
                        val isNotChildIpadPrint = if (isJoinSever()) followMotherPrinter else false
                        // A null qrCode becomes an empty string, and tableName and queueNo pass
                        // through checkString before going to the chooser.
                        val printData: HashMap<String, Any> = hashMapOf(
                            "QRCodeStr" to (qrCode ?: ""),
                            "type" to "5",
                            "tableName" to tableName.checkString(),
                            "queueNo" to queueNo.checkString(),
                            "isNotChildIpadPrint" to isNotChildIpadPrint
                        )
                        val printerDialog = ChoosePrinterDialogFragment(printData, object : OnClickRefresh {
                            // Any result from the chooser also closes this QR dialog, whatever the
                            // position or tags.
                            override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                                dismiss()
                            }
                        })
                        // Shown with childFragmentManager, so the chooser belongs to this dialog's
                        // fragment.
                        printerDialog.show(childFragmentManager, "dialog")
                    } else {
                        baseActivity.showToast(StringFile.printer_not_available_txt, Toast.LENGTH_SHORT)
                    }
                }
            })
        }
        mView?.findViewById<ImageView>(R.id.imgShare)?.setSafeOnClickListener {
            // DeliveryQR shares the URL text itself. Every other mode sends the rendered image to
            // the print service instead.
            if (isFor == "DeliveryQR") {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, qrCode)
                startActivity(Intent.createChooser(intent, "Share URL using"))
            } else {
                try {
                    // Snapshots the QR ImageView as it is currently drawn, so whatever Glide has
                    // placed there is what gets printed.
                    bitmap = convertViewToDrawable(mView!!.findViewById<SquareImageView>(R.id.imgQRCode))
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT)
                    // The PNG is embedded as a data URL, so the WebView loads it with no file and
                    // no network request.
                    val imageUrl = "data:image/png;base64,$encodedImage"
                    val printWebView = mView!!.findViewById<WebView>(R.id.webView)
                    // createWebPrintJob runs from onPageFinished, so the print adapter is built
                    // only after the image has loaded into the WebView.
                    printWebView.webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            createWebPrintJob(printWebView)
                        }
                    }
                    printWebView.loadUrl(imageUrl)
                    // The WebView is shown while it loads and hidden again in createWebPrintJob.
                    printWebView.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }
        }
    }

    fun initView() {
        val llHeaderQRcode = mView?.findViewById<RelativeLayout>(R.id.llHeaderQRcode) as RelativeLayout
        val tvClose = mView?.findViewById<TextView>(2131297761) as TextView
        val tvQRcodeTitle = mView?.findViewById<TextView>(R.id.tvQRcodeTitle) as TextView
        val ivOptionFirst = mView?.findViewById<ImageView>(2131296738) as ImageView
        val ivOptionSecond = mView?.findViewById<ImageView>(2131296759) as ImageView
        tvClose.text = StringFile.close_txt
        tvQRcodeTitle.text = StringFile.QR_Code_txt
        mView?.findViewById<TextView>(R.id.tvPaymentStatus)?.text = StringFile.update_payment_status
        // Both option icons start hidden. Only the QRMenu and DeliveryQR branches below turn
        // either of them back on.
        ivOptionFirst.visibility = View.GONE
        ivOptionSecond.visibility = View.GONE
        tvClose.setTextColor(Colors.textcolor)
        tvQRcodeTitle.setTextColor(Colors.textcolor)
        llHeaderQRcode.setHeaderBackground()
        // Runs before the try, so the URL row appears before the branch below runs, even if that
        // branch then dismisses the dialog.
        if (isFor == "DeliveryQR") {
            mView?.findViewById<TextView>(R.id.tvDeliveryURLDisplay)?.text = qrCode
            mView?.findViewById<RelativeLayout>(R.id.rlDeliveryOptions)?.visibility = View.VISIBLE
        }
        try {
            // The two localIP modes encode the Base64 form of qrCode, while loyaltyQR encodes it
            // as it is. Only loyaltyQR also goes to the second screen, with an empty amount text.
            if (isFor == "localIP" || isFor == "localIPWithShow" || isFor == "loyaltyQR") {
                val qrBitmap: Bitmap?
                if (isFor == "loyaltyQR") {
                    qrBitmap = generateQrImage(qrCode ?: "")
                    setupBitMapForSecondScreen(qrBitmap, true)
                } else {
                    qrBitmap = generateQrImage(qrCode?.encodeBase64() ?: "")
                }
                Glide.with(baseActivity).asBitmap().load(qrBitmap)
                    .into(mView!!.findViewById<SquareImageView>(R.id.imgQRCode))
                if (isFor == "localIPWithShow") {
                    mView?.findViewById<TextView>(R.id.tvLocalIpAddress)?.visibility = View.VISIBLE
                    mView?.findViewById<TextView>(R.id.tvLocalIpAddress)?.setFonts("B")
                    val ipAddress = qrCode?.replace("http://", "")?.replace(":8080/", "")
                    mView?.findViewById<TextView>(R.id.tvLocalIpAddress)?.text =
                        StringFile.ip_address_txt + ": " + ipAddress
                }
            } else if (isFor == "showOnlineReceipt") {
                val qrBitmap = generateQrImage(qrCode ?: "")
                setupBitMapForSecondScreen(qrBitmap, true)
                Glide.with(baseActivity).asBitmap().load(qrBitmap)
                    .into(mView!!.findViewById<SquareImageView>(R.id.imgQRCode))
                tvQRcodeTitle.text = StringFile.online_receipt_txt
                tvQRcodeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            } else if ((qrCode ?: "").isNotEmpty() &&
                arrayOf("payment", "fomoPay", "rmPayment", "promptPay", "NapasPay", "GBPay").contains(isFor)
            ) {
                mView?.findViewById<ProgressBar>(R.id.qrLoadingProgress)?.visibility = View.VISIBLE
                fulGetQRFromURL()
                // Only these two modes show the manual payment-status button, which opens
                // alertForPaymentCompleted.
                if (arrayOf("NapasPay", "promptPay").contains(isFor)) {
                    mView?.findViewById<TextView>(R.id.tvPaymentStatus)?.visibility = View.VISIBLE
                }
            } else if ((qrCode ?: "").isNotEmpty() && isFor == "QRMenu") {
                tvQRcodeTitle.text = StringFile.qr_menu_txt
                ivOptionFirst.visibility = View.VISIBLE
                ivOptionSecond.visibility = View.VISIBLE
                Glide.with(baseActivity).load(generateQrImage(qrCode ?: ""))
                    .into(mView!!.findViewById<SquareImageView>(R.id.imgQRCode))
            } else if ((qrCode ?: "").isNotEmpty() && isFor == "DeliveryQR") {
                tvQRcodeTitle.text = StringFile.delivery_URL
                ivOptionFirst.visibility = View.GONE
                ivOptionSecond.visibility = View.VISIBLE
                Glide.with(baseActivity).load(generateQrImage(qrCode ?: ""))
                    .into(mView!!.findViewById<SquareImageView>(R.id.imgQRCode))
            } else if (isFor == "GBPayWebView") {
                mView?.findViewById<WebView>(R.id.wvShowLiveULR)?.visibility = View.VISIBLE
                mView?.findViewById<SquareImageView>(R.id.imgQRCode)?.visibility = View.GONE
                mView?.findViewById<WebView>(R.id.wvShowLiveULR)?.settings?.javaScriptEnabled = true
                mView?.findViewById<WebView>(R.id.wvShowLiveULR)?.settings?.userAgentString =
                    "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36"
                mView?.findViewById<WebView>(R.id.wvShowLiveULR)?.webViewClient = getWebViewClient()
                mView?.findViewById<WebView>(R.id.wvShowLiveULR)?.loadUrl(qrCode ?: "")
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
        }
        // For the listed modes, closing reports false through onResult and, except in the web-page
        // mode, calls the no-argument secondScreenQRCode, just as the payment prompt does. Every
        // other mode simply dismisses.
        tvClose.setOnClickListener {
            if (arrayOf(
                    "payment", "fomoPay", "rmPayment", "loyaltyQR", "promptPay", "NapasPay",
                    "GBPay", "GBPayWebView", "showOnlineReceipt"
                ).contains(isFor)
            ) {
                onResult?.invoke(false)
                if (isFor != "GBPayWebView") {
                    baseActivity.secondScreenQRCode()
                }
            }
            dismiss()
        }
        mView?.findViewById<TextView>(R.id.tvPaymentStatus)?.setOnClickListener {
            alertForPaymentCompleted()
        }
    }

    /**
     * Chooses the Glide model by mode. rmPayment uses convertBitMap, and the four listed modes use
     * a locally generated QR. Anything else, such as plain "payment", uses the raw qrCode string
     * as the source.
     */
    private fun fulGetQRFromURL() {
        try {
            val qrSource: Any? = if (isFor == "rmPayment") {
                // If qrCode is null or convertBitMap yields null, the model falls back to an empty
                // string.
                qrCode?.convertBitMap() ?: ""
            } else if (arrayOf("fomoPay", "NapasPay", "promptPay", "GBPay").contains(isFor)) {
                generateQrImage(qrCode ?: "")
            } else {
                qrCode
            }
            // Both listener callbacks return false, so Glide still applies the result to the
            // target itself, whether that is the error handling or placing the image.
            Glide.with(baseActivity).asBitmap().load(qrSource).apply(requestOptions)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Retry up to 8 times before giving up and closing the dialog
                        retryGenerateQR += 1
                        // The counter is never reset, so eight is a limit for the whole life of
                        // this dialog, not for each attempt. The ninth failure hides the spinner
                        // and closes the dialog. Each retry is posted 800 ms later, so giving up
                        // takes at least 8 × 800 = 6.4 s of waiting.
                        if (retryGenerateQR <= 8) {
                            // The retry reruns this whole method, so the model is rebuilt on every
                            // attempt.
                            Handler(Looper.getMainLooper()).postDelayed({
                                fulGetQRFromURL()
                            }, 800L)
                        } else {
                            mView?.findViewById<ProgressBar>(R.id.qrLoadingProgress)?.visibility = View.GONE
                            dismiss()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        mView?.findViewById<ProgressBar>(R.id.qrLoadingProgress)?.visibility = View.GONE
                        // Only a successful load reaches the second screen. It arrives with amount
                        // text, because isJustShowQR defaults to false.
                        setupBitMapForSecondScreen(resource)
                        return false
                    }
                })
                .into(mView!!.findViewById<SquareImageView>(R.id.imgQRCode))
        } catch (e: Exception) {
            dismiss()
        }
    }

    /**
     * There are two paths. When isIminHaveQRShowOption() is true and a bitmap exists, a custom
     * second-screen view is built; when it is false, the raw qrCode and the bitmap, which may be
     * null, are sent. If the option is on but the bitmap is null, nothing is sent.
     */
    private fun setupBitMapForSecondScreen(bitmapQr: Bitmap? = null, isJustShowQR: Boolean = false) {
        if (isIminHaveQRShowOption() && bitmapQr != null) {
            // With currencySign "$" and total 12.5, amountText is "$ 12.5". With isJustShowQR true
            // it is empty, yet the amount string passed to secondScreenQRCode below is built
            // either way.
            val amountText = if (!isJustShowQR) {
                CommonUtils.currencySign + " " + otherData["total"].checkString()
            } else {
                ""
            }
            val secondScreenView = IminSmallSecondScreenLayout.getSecondScreenView(baseActivity, amountText, bitmapQr)
            baseActivity.secondScreenQRCode(
                CommonUtils.currencySign + " " + otherData["total"].checkString(),
                secondScreenView
            )
        } else if (!isIminHaveQRShowOption()) {
            baseActivity.secondScreenQRCode(qrCode ?: "", bitmapQr)
        }
    }

    /**
     * A positive answer reports true and dismisses the dialog. Any other button reports false and
     * leaves the dialog open so the payment can still complete; both paths call
     * secondScreenQRCode().
     */
    private fun alertForPaymentCompleted() {
        CommonUtils.showMessageOKCancel(
            baseActivity,
            StringFile.payment_complete_confirmation,
            StringFile.yes_txt,
            StringFile.no_txt,
            true,
            ""
        ) { _, which ->
            val isCompleted = which == DialogInterface.BUTTON_POSITIVE
            onResult?.invoke(isCompleted)
            baseActivity.secondScreenQRCode()
            if (isCompleted) {
                dismiss()
            }
        }
    }

    /**
     * Shows the shared loading spinner when a page starts and hides it when the page finishes.
     * Returning false from shouldOverrideUrlLoading keeps redirects and links inside this WebView.
     */
    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                mView?.findViewById<ProgressBar>(R.id.qrLoadingProgress)?.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                mView?.findViewById<ProgressBar>(R.id.qrLoadingProgress)?.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return false
            }
        }
    }

    /**
     * Runs on every resume, so the size tracks the current display metrics. On a 1920×1080 screen
     * the web-page mode gets 1536×864, and every other mode is 614 px wide (1920 × 0.32 = 614.4,
     * truncated) with wrap-content height.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelling off, back presses and outside taps do nothing. The Close text and the
        // flows that call dismiss are the only ways out.
        dialog?.setCancelable(false)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        baseActivity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        layoutParams.width = (if (isFor == "GBPayWebView") displayMetrics.widthPixels * 0.8f
        else displayMetrics.widthPixels * 0.32f).toInt()
        layoutParams.height = if (isFor == "GBPayWebView") (displayMetrics.heightPixels * 0.8f).toInt()
        else WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    /**
     * Error-correction level H tolerates the most damage, and margin 0 drops the quiet zone so the
     * bitmap holds only the code. The bitmap takes the matrix's own size rather than assuming
     * 200×200.
     */
    fun generateQrImage(encodedString: String): Bitmap? {
        val writer = QRCodeWriter()
        return try {
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hints[EncodeHintType.MARGIN] = 0
            val bitMatrix = writer.encode(encodedString, BarcodeFormat.QR_CODE, 200, 200, hints)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 has no alpha channel and uses two bytes per pixel instead of four, which is
            // enough for black and white.
            val qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Pixels are set one at a time, so a 200×200 matrix means 40,000 setPixel
                    // calls.
                    qrBitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            qrBitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Lays the view out at its measured size and draws it into a new ARGB_8888 bitmap. The
     * translate undoes any scroll so the visible area lands at the origin. An unmeasured view
     * gives zero sizes, and createBitmap then throws, which the share handler catches.
     */
    private fun convertViewToDrawable(view: View): Bitmap {
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val viewBitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(viewBitmap)
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return viewBitmap
    }

    /**
     * Passes the WebView's print adapter to the system print service with default attributes, then
     * hides the WebView. The print service may be absent, in which case nothing is printed, but
     * the WebView is still hidden.
     */
    private fun createWebPrintJob(webView: WebView) {
        val printManager = baseActivity.getSystemService(Context.PRINT_SERVICE) as PrintManager?
        val jobName = getString(R.string.app_name) + " Print QRCode"
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        printManager?.print(jobName, printAdapter, PrintAttributes.Builder().build())
        mView?.findViewById<WebView>(R.id.webView)?.visibility = View.GONE
    }
}
