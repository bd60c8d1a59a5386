/*
 * Drives a customer-facing Presentation on a second display that shows rotating advertisement
 * banners, a looping logo video, a QR code, or the current cart with a totals footer.
 * RefreshAdsScreen pushes data to onDataReceived once onCreate has registered this instance. That
 * method copies the cart, totals and customer maps into companion-level lists read by the
 * RecyclerView adapters, then rebuilds the footer rows in fillFooterData. getImages loads banner
 * maps into paths and starts a background thread whose messages make MyHandler scroll the banner
 * list every five seconds. The lists and banner index live in the companion and clearInstance does
 * not reset them, so a later instance starts with the previous cart and banners.
 */
package com.zentator.bigpospro.activity

import android.annotation.SuppressLint
import android.app.Presentation
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartSecondScreenFooterAdapter
import com.zentator.bigpospro.adapter.CartSecondScreenProductAdapter
import com.zentator.bigpospro.adapter.ViewPagerAdapter
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.banners.BannerImage
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getProductTotalPoints
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAdsScreen
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions

import java.lang.ref.WeakReference

/**
 * The outer context passed here is kept as mContext and is used for the banner adapter and for
 * MyHandler's liveness check.
 */
class SecondScreenActivity (outerContext: Context, display: Display) : Presentation(outerContext, display), RefreshAdsScreen.OnDataRefresh {

    companion object{
        private var instance: SecondScreenActivity? = null
        private var vpAdvertisement: RecyclerView? = null
        /**
         * Position of the banner last scrolled to. MyHandler advances it and getImages resets it.
         */
        private var index :Int = 0
        private var rcvSecondScreenCart: RecyclerView? = null
        private var rcvSecondScreenCartFooter: RecyclerView? = null
        /**
         * Shared by reference with ViewPagerAdapter, so it is cleared and refilled in place and
         * the adapter is notified; the list object itself is never replaced.
         */
        private val paths  =  ArrayList<HashMap<String,Any?>>()
        /**
         * Read directly by the cart adapter. onDataReceived replaces its contents only when a
         * non-empty cart arrives.
         */
        private val mCartList = ArrayList<HashMap<String,Any?>>()
        /**
         * Totals map that fillFooterData turns into footer rows; it keeps its last contents
         * between pushes.
         */
        private val mCartFooterData = HashMap<String,Any?>()
        private val mCustomerData = HashMap<String,Any?>()
        private val mCartFooterList = ArrayList<HashMap<String,Any?>>()

        // singleton constructor
        fun getInstance(outerContext: Context, display: Display): SecondScreenActivity {
            // Later calls return the first instance even if a different display or context is
            // passed, so clearInstance must run before binding to a new display.
            if (instance == null) {
                instance = SecondScreenActivity(outerContext, display)
            }
            return instance!!
        }

        /**
         * Drops the instance and the static view references; the cart, footer, customer and banner
         * lists and index keep their contents.
         */
        fun clearInstance(){
            instance = null
            vpAdvertisement = null
            rcvSecondScreenCart = null
            rcvSecondScreenCartFooter = null
        }
    }

    private var rlCart: RelativeLayout? = null
    private var viewWithCart: View? = null
    private val mContext :Context = outerContext
    private var adapterForCart : CartSecondScreenProductAdapter? = null
    private var adapterForCartFooter : CartSecondScreenFooterAdapter? =null
    private var tvCustomerEmail: TextView? = null
    private var tvCustomerName: TextView? = null
    private var imgGifLoad: FrameLayout? = null
    private var vvSecondScreenVideo: VideoView? = null
    /**
     * Created lazily by getImages and set back to null when there are no banners.
     */
    private var myHandler: MyHandler?  = null
    /**
     * Written on the UI side and read by the flip thread, hence volatile.
     */
    @Volatile
    private var isRun = false
    /**
     * Identifies the one flip thread allowed to post; any older thread sees a mismatch and stops.
     */
    @Volatile
    private var flipThread: Thread? = null
    private var llCustomerDetail: LinearLayout? = null

    private var imgShowQRcode: ImageView? = null
    private var flQRContainer: FrameLayout?  = null
    private var imgZentaTorLogo: ImageView? = null
    private var pagerAdapter : ViewPagerAdapter? = null

    private var tvLabelName: TextView? = null
    private var tvLabelQty: TextView? = null
    private var tvLabelAmount: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // From API 26, TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT for overlay windows. From
        // API 30 the presentation's window context sets its type, and adding it as another type fails.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.R) {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second_screen)

        // Routes label, QR and cart pushes from RefreshAdsScreen to this instance's
        // onDataReceived.
        RefreshAdsScreen.getInstance().setListener(this)

        vpAdvertisement = findViewById(R.id.vpAdvertisement)
        rlCart = findViewById(R.id.rlCart)
        flQRContainer = findViewById(R.id.flQRContainer)
        imgZentaTorLogo = findViewById(R.id.imgZentaTorLogo)
        //============================Cart============
        viewWithCart = findViewById(R.id.viewWithCart)
        rcvSecondScreenCart = findViewById(R.id.rcvSecondScreenCart)
        rcvSecondScreenCartFooter = findViewById(R.id.rcvSecondScreenCartFooter)
        llCustomerDetail = findViewById(R.id.llCustomerDetail)
        tvLabelName = findViewById(R.id.tvLabelName)
        tvLabelQty = findViewById(R.id.tvLabelQty)
        tvLabelAmount = findViewById(R.id.tvLabelAmount)

        tvCustomerName = findViewById(R.id.tvCustomerName)
        tvCustomerEmail = findViewById(R.id.tvCustomerEmail)
        imgGifLoad = findViewById(R.id.imgGifLoad)

        vvSecondScreenVideo = findViewById(R.id.vvSecondScreenVideo)
        imgShowQRcode = findViewById(R.id.imgShowQRcode)
        pagerAdapter =ViewPagerAdapter(mContext, paths)
        //===================Advertisement====================
        vpAdvertisement?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        vpAdvertisement?.adapter = pagerAdapter
        // Snapping makes the horizontal list stop on one banner at a time, so it behaves like a
        // pager.
        val snapHelper : SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(vpAdvertisement)
        //===========================CART========================
        rcvSecondScreenCart?.layoutManager = LinearLayoutManager(context)
        // The adapter holds mCartList itself, so updates must change that list in place and then
        // call notifyDataSetChanged.
        adapterForCart = CartSecondScreenProductAdapter(context,mCartList)
        rcvSecondScreenCart?.adapter = adapterForCart

        rcvSecondScreenCartFooter?.layoutManager = LinearLayoutManager(context)
        adapterForCartFooter = CartSecondScreenFooterAdapter(mCartFooterList)
        rcvSecondScreenCartFooter?.adapter = adapterForCartFooter

        // Builds the footer from whatever mCartFooterData already holds, which may be data kept
        // from an earlier instance.
        setLabel()

    }

    /**
     * Reads the label texts from StringFile on each call, so a "label" push re-applies them and
     * rebuilds the footer titles.
     */
    fun setLabel(){
        tvLabelAmount?.text = StringFile.Amount_txt
        tvLabelQty?.text = StringFile.Qty_txt
        tvLabelName?.text = StringFile.Name_txt
        fillFooterData()

    }
    override fun onStop() {
        super.onStop()
        // Clearing isRun ends the flip loop after its current sleep, and removing queued messages
        // drops scrolls already posted. myHandler stays non-null, and the next getImages starts
        // the flip loop again.
        isRun = false
        myHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * A background thread posts message 291 every 5000 ms while isRun is true and it is the most
     * recently started one. The scroll itself runs in handleMessage on the looper MyHandler was
     * created on.
     */
    private fun flip(){
        // Set before the thread starts so the loop condition already holds on its first check.
        isRun = true
        val thread = Thread(Runnable {
            // Example: if getImages starts a second thread, flipThread points to it, so the first
            // thread fails this check after its current sleep and exits without posting.
            while (isRun && flipThread === Thread.currentThread()) {
                try {
                    Thread.sleep(5000)
                } catch (e: InterruptedException) {
                    // An interrupt is only logged and the loop continues; only isRun or a newer
                    // flipThread stops it.
                    e.printStackTrace()
                }
                // Checked again after the five-second sleep so that a stop or a replacement during
                // the wait does not cause one more scroll.
                if (isRun && flipThread === Thread.currentThread())
                    myHandler?.sendEmptyMessage(291)
            }
        })
        flipThread = thread
        thread.start()
    }

    // advances the advertisement list to the next banner on each tick
    @SuppressLint("HandlerLeak")
    private class MyHandler(context: Context) : Handler() {

        /**
         * Used only as a liveness check; once the context is collected, incoming messages are
         * ignored.
         */
        private var mContextWeakReference: WeakReference<Context>? = null

        init {
            mContextWeakReference = WeakReference(context)
        }
        override fun handleMessage(msg: Message) {

            if(mContextWeakReference?.get() != null){
                when(msg.what){
                    291->{
                        // Example: with 3 banners the index goes 1, 2, then 3 equals the size and
                        // wraps to 0. The test is an equality check, so the index wraps only at
                        // exactly paths.size.
                        index++
                        if(index==paths.size )
                            index = 0
                        vpAdvertisement?.scrollToPosition(index)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * isFor selects the branch: "label" and "ShowQrcode" return early, and anything else is
     * treated as a cart update. tag is used only as the QR image source.
     */
    override fun onDataReceived(
        cartdetail: HashMap<String, Any?>,
        map: HashMap<String,Any?>,
        cartdata: ArrayList<HashMap<String,Any?>>,
        isFor: String,
        tag: String,
        context: Context?,
        bitmap: Bitmap?
    ) {
        if(isFor.equals("label")){
            setLabel()
            return
        }else
        if(isFor.equals("ShowQrcode")){

            // A non-null context means show the QR code and a null one means hide it. The bitmap
            // takes priority over tag.
            if(context!=null){
                imgGifLoad?.visibility = View.GONE
                vpAdvertisement?.visibility = View.GONE
                flQRContainer?.visibility = View.VISIBLE
                // Without a bitmap, tag is handed to Glide as the load source with default
                // caching.
                if(bitmap==null) {
                    Glide.with(context)
                        .load(tag)
                        .into(imgShowQRcode!!)
                }else{
                        // Caching is turned off for a supplied bitmap, so it is neither kept in
                        // Glide's memory cache nor written to disk.
                        var imgReq: RequestOptions? =
                            RequestOptions().downsample(DownsampleStrategy.DEFAULT)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)

                        Glide.with(context)
                        .asBitmap()
                        .load(bitmap)
                        .apply(imgReq!!)
                        .into(imgShowQRcode!!)
                }

            }else{
                flQRContainer?.visibility = View.GONE
                // When the QR code is hidden, banners return only if paths holds any; otherwise
                // the loading image fills the area. The flip thread is not touched here.
                if(paths.size > 0){
                    vpAdvertisement?.visibility = View.VISIBLE
                    imgGifLoad?.visibility = View.GONE
                } else {
                    vpAdvertisement?.visibility = View.GONE
                    imgGifLoad?.visibility = View.VISIBLE
                }
            }
            return
        }
        // An empty cart only hides the cart views and leaves the old lists and footer as they
        // were, until the next non-empty push replaces them.
        if(cartdata.size > 0){
            mCartList.let{
                it.clear()
                it.addAll(cartdata)
            }

            mCartFooterData.let{
                it.clear()
                it.putAll(cartdetail)
            }
            mCustomerData.let{
                it.clear()
                it.putAll(map)
            }
            rlCart?.visibility = View.VISIBLE
            viewWithCart?.visibility = View.VISIBLE
            // Must run after mCartFooterData and mCustomerData are refilled, because it reads
            // both.
            fillFooterData()
            adapterForCart?.let{
                it?.notifyDataSetChanged()
                // Scrolls to the newest line, for example position 4 for a 5-item cart.
                rcvSecondScreenCart?.scrollToPosition(cartdata.size - 1)
            }
        }else{
            rlCart?.visibility = View.GONE
            viewWithCart?.visibility = View.GONE
        }

    }

    /**
     * Each row is a map with "title" and "value" keys, appended in call order, so the order of
     * calls in fillFooterData is the order shown on screen.
     */
    private fun addFooterDate(title:String = "" ,values :String = "") {
        mCartFooterList.add(hashMapOf("title" to title,"value" to values))
    }

    /**
     * Rebuilds every footer row from scratch on each call, so rows left over from the previous
     * cart cannot remain.
     */
    private fun fillFooterData(){
        mCartFooterList.let{
            it.clear()
        }
        mCartFooterData?.let{
            // The tag number row appears only when the value is non-empty. Subtotal, discount, tax
            // and grand total rows are always added.
            if(it["tag_number"].checkString().length > 0)
                addFooterDate(StringFile.tag_number_txt,it["tag_number"].checkString())
            addFooterDate(StringFile.SUBTOTAL_txt,it["sub_total"].RoundingWithComma())

            val promotion = it["PromotionDiscount"].anyDouble()
            if(promotion > 0.0)
                addFooterDate(StringFile.promotion_discount_txt,promotion.RoundingWithComma())
            // Missing values default to "0", and a missing discount type defaults to "-2". Only
            // the "discount" entry of the result is shown.
            val discount_amount_map = CommonUtils.calDiscount(
                it["sub_total"].checkString("0"),
                it["discount_type"] as? String ?: "-2",
                it["discount"].checkString("0"),
                it["PromotionDiscount"].checkString("0"))
            addFooterDate(StringFile.DISCOUNT_txt,discount_amount_map["discount"].RoundingWithComma())

            // Needs a non-empty surchargeListData and a positive surcharge_amount in
            // surchargeDataDic. The title becomes, for example, surcharge_txt + "(" + name + " " +
            // rate + ")".
            if(checkArrayList(it["surchargeListData"]).size > 0){
                val  surchargeMap = checkHashMap(it["surchargeDataDic"])
                val surchargeAmount = surchargeMap["surcharge_amount"].checkString()
                val name = surchargeMap["name"].checkString()
                val surcharge_rate = surchargeMap["surcharge_rate"].checkString()
                if (surchargeAmount.anyDouble() > 0.0)
                    addFooterDate(StringFile.surcharge_txt + "(" + name + " " + surcharge_rate + ")",surchargeAmount.RoundingWithComma())
            }
            // getProductTotalPoints is given the footer rows built so far, and its result is shown
            // only when it is positive.
            val productTotalPoints = getProductTotalPoints(mCartFooterList)
            if (productTotalPoints > 0)
                addFooterDate(StringFile.product_points,productTotalPoints.RoundingWithComma(null, false))
            //==============tax===============
            val taxdataArray = checkArrayList(it["tax_data"])
            // The tax title comes from the app settings and the first tax_data entry, or an empty
            // map when tax_data is empty.
            addFooterDate(taxTitleReceipt(getAppSettingdataInJSON(this),if (taxdataArray.size > 0) checkHashMap(taxdataArray[0]) else HashMap(),false)
                ,it["tax"].RoundingWithComma())
            // The service charge row depends only on the app setting being "1", not on the amount.
            if(getAppSettingdataInJSON(this)["enable_service_charge"].checkString() == "1") {
                addFooterDate(StringFile.SERVICE_CHARGE_txt,it["service_charge_amount"].RoundingWithComma())
            }
            if (it["isItemTakeAway"].checkBoolean())
                addFooterDate(StringFile.take_away_txt,it["full_bill_takeaway_charge"].RoundingWithComma())

            // Customer name and email are shown whenever a customer map was pushed. The
            // redeemed-amount row also needs redeem to be enabled, the customer to be a member and
            // the loyalty points to be positive.
            if(mCustomerData.size > 0){
                val firstname = mCustomerData["firstname"].checkString()
                val lastname = mCustomerData["lastname"].checkString()

                tvCustomerName?.text = firstname+" "+lastname
                tvCustomerEmail?.text = mCustomerData["email"].checkString()
                llCustomerDetail?.visibility = View.VISIBLE

                // redeemed amount only for members with loyalty points when redeem is enabled
                if(getAppSettingdataInJSON(this)["is_redeem_enable"].checkString() ==  "1" &&
                    mCustomerData["is_member"].checkString() == "1" &&
                    mCustomerData["loyalty_points"].anyDouble() > 0.0){
                    addFooterDate(StringFile.amount_redeemed_upper_txt,it["redeem_point_amount"].RoundingWithComma())
                }

            }else
                llCustomerDetail?.visibility = View.GONE

            val voucherAmount = it["voucher_amount"].checkString()
            if(voucherAmount.anyDouble() > 0.0)
                addFooterDate(StringFile.voucher_amount_txt,voucherAmount.RoundingWithComma())
            val ogfRewardAmount = it["ogf_reward_amount"].checkString()
            if(ogfRewardAmount.anyDouble() > 0.0)
                addFooterDate(StringFile.ogf_reward_amt_txt,ogfRewardAmount.RoundingWithComma())
            val rounding = it["rounding_value"].anyDouble()
            // Any non-zero rounding is shown, so negative adjustments such as -0.02 appear as
            // well.
            if(rounding != 0.0)
                addFooterDate(StringFile.rounding_upper_cas_txt,rounding.RoundingWithComma())
            // Grand total is always the last row and is the only one formatted with the settings
            // JSON.
            addFooterDate(StringFile.GRANDTOTAL_txt,it["grand_total"].RoundingWithComma(getSettingDataInJSON(this)))
        }
        adapterForCartFooter?.let{
            // Hands the rebuilt list to the footer adapter after all rows are added.
            it.updateFotter(mCartFooterList)
        }


    }

    /**
     * Switches the advertisement area between banners and the fallback logo video, depending on
     * whether BannerImage returns any banners.
     */
    fun getImages() {
        // Reset before the list changes so the next tick moves to banner 1 and the wrap test
        // matches the new size.
        index = 0
        val image_path = BannerImage.getBannerImages()

        paths.clear()
        if (image_path.size > 0) {
            paths.addAll(image_path)
            if (paths.size > 0) {
                imgGifLoad?.visibility = View.GONE
                // Stops the fallback video, since banners replace it.
                vvSecondScreenVideo?.stopPlayback()
                vpAdvertisement?.visibility = View.VISIBLE
                imgZentaTorLogo?.visibility = View.GONE
                pagerAdapter?.notifyDataSetChanged()
                // The handler is created once; the flip thread is started again whenever it is
                // not running.
                if(myHandler == null){
                    myHandler = MyHandler(mContext)
                }
                // Starts a flip thread only when none is running, so repeated calls do not add
                // posting threads.
                if(!isRun){
                    flip()
                }

            }
        } else {
            // Stops the loop and drops queued scrolls. The handler is set to null so that the next
            // call with banners creates a new one.
            isRun = false
            myHandler?.removeCallbacksAndMessages(null)
            myHandler = null
            imgZentaTorLogo?.visibility = View.VISIBLE
            imgGifLoad?.visibility = View.VISIBLE
            vpAdvertisement?.visibility = View.GONE

            try {
                // Plays the bundled raw video by its resource URI. Exceptions from setting or
                // starting the video are swallowed, so the logo and loading views stay shown.
                val videoUri: Uri = Uri.parse("android.resource://" + context.packageName+"/raw/zentator_logo_flyout")
                vvSecondScreenVideo?.setVideoURI(videoUri)
                vvSecondScreenVideo?.start();
                // Looping can only be set on the MediaPlayer once it is prepared, so it is done in
                // this listener.
                vvSecondScreenVideo?.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp -> mp.setLooping(true) });
            } catch (e :Exception) {
            }
        }
    }

}
