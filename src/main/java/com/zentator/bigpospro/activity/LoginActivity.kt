/*
 * Signs this device in as a terminal of one branch and downloads its first data set into the local
 * database. The chain runs: apiCallLogin, then onLogin, then branch choice (direct or popup), then
 * apiCallTerminalSetting with an optional copy of another terminal's settings, then
 * apiCallUpdateTerminalBranch, then five apiCallAppData steps stored by storeAppData, and finally
 * apiCallCheckTerminalStatus, which opens SubscriptionActivity or PinActivity. Each network call
 * first writes its request code into LOAD_API, so the broadcast receiver's callInterruptedApi
 * re-runs the step that was under way. Progress lives in Preferences, chiefly CHECK_PENDING_SYNC,
 * so a later onCreate can resume an unfinished download.
 */
package com.zentator.bigpospro.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Patterns
import android.view.Window
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.BranchListAdapter
import com.zentator.bigpospro.adapter.TerminalSettingListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.databinding.ActivityLoginBinding
import com.zentator.bigpospro.databinding.PopupBranchBinding
import com.zentator.bigpospro.databinding.PopupTerminalSettingBinding
import com.zentator.bigpospro.fragment.settings.SettingsDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.getFCMDeviceToken
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isPlanExpire
import com.zentator.bigpospro.helpers.config.parseApiMSGtoLocal
import com.zentator.bigpospro.http.RequestInterface
import com.zentator.bigpospro.interfaces.OnClickLanguage
import com.zentator.bigpospro.model.Data
import com.zentator.bigpospro.model.settingJsonData
import com.zentator.bigpospro.util.sendAppSettingData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

import java.util.UUID
import kotlin.jvm.internal.Ref

class LoginActivity : BaseActivity() {

    lateinit var binding: ActivityLoginBinding
    val TAG = "LoginActivity"
    var mDbHelper: DBHelper? = null
    var terminal_id: String = ""
    /**
     * Filled by onLogin, one HashMap per branch_info entry. showBranchPopup and
     * LoginActivityBranchRefresh read it.
     */
    var branchlist = ArrayList<HashMap<String, Any>>()
    /**
     * Holds the branch row picked in the popup. The same Ref is handed to
     * LoginActivityBranchRefresh so the adapter's taps land here, and the Done handler reads the
     * last value.
     */
    val selectBrancData = Ref.ObjectRef<HashMap<String, Any>>()
    /**
     * The terminal_setting_json of the picked row in the terminal-setting popup. It is shared with
     * LoginActivityTerminalSettingRefresh in the same way as selectBrancData.
     */
    val selectSettingJsonData = Ref.ObjectRef<String>()

    /**
     * Request codes written to LOAD_API before each call and mapped back in callInterruptedApi.
     * They must stay distinct from each other.
     */
    val REQUEST_FOR_LOGIN: Int = 2
    val REQUEST_FOR_TERMINAL_SETTING: Int = 3
    val REQUEST_FOR_UPDATE_TERMINAL_BRANCH: Int = 4
    val REQUEST_FOR_APP_DATA: Int = 5
    val REQUEST_FOR_APP_DATA_CHECK_TERMINAL_STATUS: Int = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android only accepts requestWindowFeature before content is added, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // storeAppData dereferences this with !!, so it relies on onCreate having run.
        mDbHelper = DBHelper(this)

        // The device's own id names this terminal to the backend; it is kept once made.
        terminal_id = Preferences.getPreference(this, "terminal_id").ifEmpty {
            // This only runs when no id is stored yet. A device without ANDROID_ID gets a random
            // UUID, which stays fixed because it is saved on the next line.
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: UUID.randomUUID().toString()
        }
        // The id is written on every start, so a newly made id is kept for later launches.
        Preferences.setPreference(this, "terminal_id", terminal_id)

        setLabel()
        // The backend address is shown as typed: the stored base URL without its "api/" path.
        binding.edUrl.setText(Preferences.getPreference(this, Consts.DYNAMIC_URL).removeSuffix("api/").removeSuffix("/"))

        binding.cardActiveDevice.setOnClickListener {
            apiCallLogin()
        }
        binding.ivChangeLanguage.setOnClickListener {
            // Only the language reply matters here. It redraws the labels, because setLabel
            // re-reads StringFile on every call.
            SettingsDialogFragment("IsFromLanguage", object : OnClickLanguage {
                override fun onValuesReceive(langName: String, language_code: String, isForceRefreshView: Boolean) {
                    setLabel()
                }
            }, LoginActivityThemeListener()).show(supportFragmentManager, "language")
        }

        // filter and receiver are inherited fields. The filter gets the action named by the
        // no_internet string resource, and the receiver re-runs whichever call LOAD_API names.
        filter.addAction(resources.getString(R.string.no_internet))
        receiver = (object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                callInterruptedApi()
            }
        })

        // A sign-in whose first download stopped part way goes on from the step it stopped at.
        val pendingSync = Preferences.getPreference_int(this, Consts.CHECK_PENDING_SYNC)
        // Resuming needs a stored step, a stored user and a stored branch, all written during an
        // earlier sign-in. For example, a stored step of 3 makes apiCallAppData fetch APPDATA22
        // straight away. A stored ALL_SYNC_DONE makes apiCallAppData go directly to the status
        // check.
        if (pendingSync > 0 && Preferences.getPreference(this, Consts.PREF_USER_DETAIL).isNotEmpty() &&
            Preferences.getPreference(this, "branch_id").isNotEmpty()
        ) {
            apiCallAppData()
        }
    }

    private fun callInterruptedApi() {
        // A LOAD_API value outside 2 to 6 matches no branch, and nothing is re-run.
        when (LOAD_API) {
            REQUEST_FOR_LOGIN -> apiCallLogin()
            REQUEST_FOR_TERMINAL_SETTING -> apiCallTerminalSetting()
            REQUEST_FOR_UPDATE_TERMINAL_BRANCH -> apiCallUpdateTerminalBranch()
            REQUEST_FOR_APP_DATA -> apiCallAppData()
            REQUEST_FOR_APP_DATA_CHECK_TERMINAL_STATUS -> apiCallCheckTerminalStatus()
        }
    }

    private fun setLabel() {
        binding.tvLoginwelcome.text = StringFile.Welcome_to_Zentator_txt
        binding.edEmail.hint = StringFile.Email_Placeholder_txt
        binding.edPassword.hint = StringFile.Password_txt
        binding.tvDomain.text = StringFile.lk_server_url_txt
        binding.tvActivedevice.text = StringFile.Active_Your_Device_txt
        binding.tvRegister.text = StringFile.Register_txt
    }

    /**
     * The checks run in order URL, email presence, email format, password. The first failure shows
     * one toast and returns before anything is stored.
     */
    private fun apiCallLogin() {
        val email = binding.edEmail.text.toString().trim()
        // The password is sent exactly as typed. Unlike the email and URL, it is not trimmed.
        val password = binding.edPassword.text.toString()
        var url = binding.edUrl.text.toString().trim()
        if (url.isEmpty()) {
            showToast(StringFile.Please_enter_URL_txt)
            return
        } else if (email.isEmpty()) {
            showToast(StringFile.Please_enter_email_txt)
            return
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(StringFile.Please_enter_valid_email_txt)
            return
        } else if (password.isEmpty()) {
            showToast(StringFile.Please_enter_password_txt)
            return
        }
        // The typed address becomes the backend's base URL: "https://" when no scheme is given,
        // and the "api/" path every RequestInterface call is relative to.
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "https://$url"
        url = url.removeSuffix("/").removeSuffix("/api") + "/api/"
        // The new base URL is saved before the request runs, so it stays stored even when the
        // sign-in then fails.
        Preferences.setPreference(this, Consts.DYNAMIC_URL, url)
        mCommonUtils.setDynamicUrl()

        // LOAD_API is set before the network check, so a later broadcast can re-run the login with
        // whatever the form then holds.
        LOAD_API = REQUEST_FOR_LOGIN
        if (mCommonUtils.isNetworkAvailablewithPopup(this, binding.llLogin)) {
            showDialog()
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("email", email)
                jsonObject.addProperty("password", password)
                jsonObject.addProperty("terminal_id", terminal_id)
                jsonObject.addProperty("device_token", getFCMDeviceToken())
                jsonObject.addProperty("device_type", "android")
                // The work is subscribed on the io scheduler and observed on the main thread, so
                // the result handlers can touch views and show toasts. The disposable goes into
                // mCompositeDisposable.
                mCompositeDisposable.add(RequestInterface.Factory.create(this).Login(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ result ->
                        dissmissDialog()
                        val mBaseResponse = result.body()
                        // Status is compared as text without regard to case, so a Boolean true and
                        // the string "TRUE" both pass. Retrofit gives a null body for a non-2xx
                        // reply, and that case ends in the domain-name toast below.
                        if (mBaseResponse != null && mBaseResponse.status.toString().equals("true", true) && mBaseResponse.data != null) {
                            onLogin(mBaseResponse.data)
                        } else if (mBaseResponse != null) {
                            showToast(mBaseResponse.message.orEmpty().parseApiMSGtoLocal())
                        } else {
                            showToast(StringFile.domain_name_wrong_txt)
                        }
                    }, { error ->
                        dissmissDialog()
                        error.printStackTrace()
                        showToast(StringFile.domain_name_wrong_txt)
                    }))
            } catch (e: Exception) {
                dissmissDialog()
                e.printStackTrace()
            }
        }
    }

    // Stores the signed-in user, then the branch: chosen at once when there is one, else from a list
    private fun onLogin(data: Data) {
        // Every user value is stored before the branch is chosen. A later resume at onCreate finds
        // PREF_USER_DETAIL even if branch selection never finished.
        Preferences.setPreference(this, Consts.API_TOKEN, data.access_token)
        Preferences.setPreference(this, Consts.PREF_USER_DETAIL, Gson().toJson(data))
        Preferences.setPreference(this, Consts.PREF_USER_ID, data.id.toString())
        Preferences.setPreference_int(this, Consts.ROLE, data.role)
        Preferences.setPreference(this, Consts.TIMEZONE, data.timezone)
        Preferences.setPreference(this, Consts.USERLOGIN, true)
        // The FomoPay URL is replaced only when the reply carries one. Otherwise the earlier value
        // stays.
        if (!data.fomopay_offline_url.isNullOrEmpty()) {
            mCommonUtils.setDynamicUrlFomo(data.fomopay_offline_url)
        }
        showToast(StringFile.login_success_msg)

        // Each branch is serialized with Gson and parsed back into a HashMap. A null branch_info
        // gives an empty list.
        branchlist = ArrayList(data.branch_info.orEmpty().map { CommonUtils.convertStringToJson(Gson().toJson(it)).checkHashMap() })
        // Example: no branches shows a toast and the flow stops there. One branch is taken without
        // a popup. Three branches open the chooser.
        when {
            branchlist.isEmpty() -> showToast(StringFile.you_dont_have_msg_branch)
            branchlist.size == 1 -> onBranchSelected(branchlist[0])
            else -> showBranchPopup()
        }
    }

    private fun showBranchPopup() {
        val popup = PopupBranchBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(popup.root)
        // The dialog cannot be cancelled, so Done is the only way forward.
        dialog.setCancelable(false)
        popup.tvBranchTitle.text = StringFile.Choose_Branch_txt
        popup.tvDone.text = StringFile.done_txt
        // The first row is marked from the start, so Done without a tap takes it.
        selectBrancData.element = branchlist[0].checkHashMap()
        popup.rvBranchlist.layoutManager = LinearLayoutManager(this)
        @Suppress("UNCHECKED_CAST")
        popup.rvBranchlist.adapter = BranchListAdapter(this, branchlist as ArrayList<HashMap<String, Any?>>,
            LoginActivityBranchRefresh(selectBrancData, branchlist))
        popup.tvDone.setOnClickListener {
            dialog.dismiss()
            // The dialog closes first, then the branch last written into selectBrancData is
            // stored.
            onBranchSelected(selectBrancData.element)
        }
        dialog.show()
    }

    private fun onBranchSelected(branch: HashMap<String, Any>) {
        // The branch id and the full branch JSON are stored, then the terminal-setting offer
        // follows.
        Preferences.setPreference(this, "branch_id", branch["id"].toString())
        Preferences.setPreference(this, Consts.PREF_SELECTED_BRANCHDATA, Gson().toJson(branch))
        Preferences.setPreference(this, "isbranchselection", true)
        apiCallTerminalSetting()
    }

    // Other terminals' saved settings, offered for this terminal to start from
    private fun apiCallTerminalSetting() {
        // This records the request code before the network check, as every call in this class
        // does.
        LOAD_API = REQUEST_FOR_TERMINAL_SETTING
        if (mCommonUtils.isNetworkAvailablewithPopup(this, binding.llLogin)) {
            showDialog()
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("terminal_id", terminal_id)
                jsonObject.addProperty("branch_id", Preferences.getPreference(this, "branch_id"))
                mCompositeDisposable.add(RequestInterface.Factory.create(this).GETTERMINALSETTING(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ result ->
                        dissmissDialog()
                        // A null body or null data gives an empty list, which skips the popup.
                        val settings = result.body()?.data ?: ArrayList()
                        // The popup appears only for a true status with at least one setting.
                        // Every other outcome, including the error handler, moves on to
                        // activation, so this optional step never halts sign-in.
                        if (result.body()?.status.toString().equals("true", true) && settings.isNotEmpty()) {
                            showTerminalSettingPopup(settings)
                        } else {
                            apiCallUpdateTerminalBranch()
                        }
                    }, { error ->
                        dissmissDialog()
                        error.printStackTrace()
                        apiCallUpdateTerminalBranch()
                    }))
            } catch (e: Exception) {
                dissmissDialog()
                e.printStackTrace()
            }
        }
    }

    private fun showTerminalSettingPopup(settings: ArrayList<settingJsonData>) {
        val popup = PopupTerminalSettingBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(popup.root)
        dialog.setCancelable(false)
        popup.tvSettingTitle.text = StringFile.Setting_title_txt
        popup.tvDone.text = StringFile.done_txt
        popup.tvSkip.text = StringFile.force_update_skip_txt
        // The first row is preselected, so Done without a tap copies it. This needs settings to be
        // non-empty, which the caller guarantees.
        selectSettingJsonData.element = settings[0].terminal_setting_json
        popup.rvTerminalSetting.layoutManager = LinearLayoutManager(this)
        popup.rvTerminalSetting.adapter = TerminalSettingListAdapter(this, settings,
            LoginActivityTerminalSettingRefresh(selectSettingJsonData))
        // Done copies the chosen settings and then activates. Skip only activates. Both lead to
        // apiCallUpdateTerminalBranch.
        popup.tvDone.setOnClickListener {
            dialog.dismiss()
            applyTerminalSetting(selectSettingJsonData.element)
            apiCallUpdateTerminalBranch()
        }
        popup.tvSkip.setOnClickListener {
            dialog.dismiss()
            apiCallUpdateTerminalBranch()
        }
        dialog.show()
    }

    // The chosen terminal's settings become this terminal's (the keys sendAppSettingData sends)
    private fun applyTerminalSetting(settingJson: String?) {
        try {
            // A parse failure or a non-object value throws and is caught below, and then no key is
            // written. A null argument is parsed as an empty string.
            val json = JsonParser.parseString(settingJson ?: "").asJsonObject
            for ((key, value) in json.entrySet()) {
                // Objects, arrays and JSON null are skipped. Example:
                // {"a":true,"b":3,"c":"x","d":{}} stores a Boolean for a, an int 3 for b, the
                // string "x" for c, and nothing for d.
                if (!value.isJsonPrimitive) continue
                val primitive = value.asJsonPrimitive
                when {
                    primitive.isBoolean -> Preferences.setPreference(this, key, primitive.asBoolean)
                    // Numbers are read with asInt and stored as int preferences.
                    primitive.isNumber -> Preferences.setPreference_int(this, key, primitive.asInt)
                    else -> Preferences.setPreference(this, key, primitive.asString)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Activates this device as a terminal of the chosen branch
    private fun apiCallUpdateTerminalBranch() {
        // The activation call. On success it is the only place that starts the download at step 1.
        LOAD_API = REQUEST_FOR_UPDATE_TERMINAL_BRANCH
        if (mCommonUtils.isNetworkAvailablewithPopup(this, binding.llLogin)) {
            showDialog()
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("terminal_id", terminal_id)
                jsonObject.addProperty("branch_id", Preferences.getPreference(this, "branch_id"))
                jsonObject.addProperty("device_token", getFCMDeviceToken())
                jsonObject.addProperty("device_type", "android")
                mCompositeDisposable.add(RequestInterface.Factory.create(this).UPDATETERMINALBRANCH(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ result ->
                        dissmissDialog()
                        val mBaseResponse = result.body()
                        // On success the terminal id and info are stored, CHECK_PENDING_SYNC is
                        // set to 1, and the download begins. A false status shows the server
                        // message and stops. A null body only closes the progress dialog.
                        if (mBaseResponse != null && mBaseResponse.status.toString().equals("true", true)) {
                            val terminal = mBaseResponse.data.terminal
                            Preferences.setPreference(this, "terminal_id_for_update_terminal", terminal.id.toString())
                            Preferences.setPreference(this, Consts.TERMINAL_INFO, Gson().toJson(terminal))
                            Preferences.setPreference_int(this, Consts.CHECK_PENDING_SYNC, 1)
                            apiCallAppData()
                        } else if (mBaseResponse != null) {
                            showToast(mBaseResponse.message.orEmpty().parseApiMSGtoLocal())
                        }
                    }, { error ->
                        dissmissDialog()
                        error.printStackTrace()
                        showToast(StringFile.domain_name_wrong_txt)
                    }))
            } catch (e: Exception) {
                dissmissDialog()
                e.printStackTrace()
            }
        }
    }

    /**
     * The first full download, one call a step. pendingSync holds the step still to fetch (1 to 5),
     * so a download that stops goes on from there, and ALL_SYNC_DONE once every step is stored.
     */
    private fun apiCallAppData() {
        // LOAD_API is set before the completion check. A re-run after the last step therefore
        // still reaches the status check.
        LOAD_API = REQUEST_FOR_APP_DATA
        // The step is read fresh on every call, which lets the recursive call below move on to the
        // next one.
        val step = Preferences.getPreference_int(this, Consts.CHECK_PENDING_SYNC)
        if (step == ALL_SYNC_DONE) {
            apiCallCheckTerminalStatus()
            return
        }
        if (mCommonUtils.isNetworkAvailablewithPopup(this, binding.llLogin)) {
            showDialog()
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("serverdatetime", "")
                jsonObject.addProperty("terminal_id", terminal_id)
                jsonObject.addProperty("branchId", getSelectedBranchID())
                jsonObject.addProperty("branchid", getSelectedBranchID())
                val api = RequestInterface.Factory.create(this)
                // The mapping is 1 to APPDATA1, 2 to APPDATA21, 3 to APPDATA22, 4 to APPDATA23,
                // and any other value to APPDATA3. The wildcard type lets these differing replies
                // share one chain, and storeAppData tells them apart by body type.
                val call: Observable<out Response<*>> = when (step) {
                    1 -> api.APPDATA1(jsonObject)
                    2 -> api.APPDATA21(jsonObject)
                    3 -> api.APPDATA22(jsonObject)
                    4 -> api.APPDATA23(jsonObject)
                    else -> api.APPDATA3(jsonObject)
                }
                mCompositeDisposable.add(call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ result ->
                    dissmissDialog()
                    // The step advances only after its tables are stored. For example, a stored
                    // step 2 sets 3 and calls APPDATA22. Step 5 sets ALL_SYNC_DONE, and the next
                    // call goes to the status check. A failed step stays stored, so the receiver
                    // or the next onCreate repeats it.
                    if (result.body() != null && storeAppData(step, result.body()!!)) {
                        Preferences.setPreference_int(this, Consts.CHECK_PENDING_SYNC, if (step >= 5) ALL_SYNC_DONE else step + 1)
                        apiCallAppData()
                    }
                }, { error ->
                    dissmissDialog()
                    error.printStackTrace()
                }))
            } catch (e: Exception) {
                dissmissDialog()
                e.printStackTrace()
            }
        }
    }

    // Writes one step's tables; false (with the server's message shown) when the step failed
    private fun storeAppData(step: Int, body: Any): Boolean {
        val db = mDbHelper!!
        // The branch is chosen by the runtime type of the reply body, not by the step number.
        when (body) {
            is com.zentator.bigpospro.model.Appdataoneresponse -> {
                val data = body.data
                // A status other than "true", or missing data, returns through failed. Nothing of
                // this step is written.
                if (!body.status.equals("true", true) || data == null) return failed(body.message)
                // Each null list is replaced by an empty list before insertion.
                db.InsertBranchData(data.branch ?: ArrayList())
                db.InsertRoleData(data.role ?: ArrayList())
                db.InsertUserData(data.user ?: ArrayList())
                db.InsertUserBranchData(data.userbranch ?: ArrayList())
                // Settings are inserted only when the reply carries them.
                data.setting?.let { db.InsertSettingData(it) }
                // This replaces the timezone stored at sign-in. A null value stores an empty
                // string.
                Preferences.setPreference(this, Consts.TIMEZONE, data.timezone ?: "")
                Preferences.setPreference(this, Consts.SERVERDATETIME, data.serverdatetime ?: "")
            }
            is com.zentator.bigpospro.model.Appdatatwooneresponse -> {
                val data = body.data
                if (!body.status.equals("true", true) || data == null) return failed(body.message)
                db.InsertCategoryData(data.categories ?: ArrayList())
                db.InsertCategorydDisplayOrderData(data.loadCategoryOrder ?: ArrayList())
                db.InsertIpadLayoutData(data.loadIpadLayout ?: ArrayList())
                db.InsertProductOrderData(data.loadProductOrder ?: ArrayList())
                db.InsertSubcategoryDisplayOrderData(data.SubcategoryDisplayOrder ?: ArrayList())
                db.InsertProductData(data.products ?: ArrayList())
                db.insertProductBarcodeData(data.loadProductBarcode ?: ArrayList())
                db.InsertPriceBookData(data.PriceBook ?: ArrayList())
                db.InsertPriceBookBranchData(data.PriceBookBranch ?: ArrayList())
                db.InsertPriceBookProductData(data.PriceBookProduct ?: ArrayList())
                db.InsertPriceBookTagData(data.PriceBookTag ?: ArrayList())
            }
            is com.zentator.bigpospro.model.Appdatatwotworesponse -> {
                val data = body.data
                if (!body.status.equals("true", true) || data == null) return failed(body.message)
                db.InsertProductCategoryData(data.product_categirues ?: ArrayList())
                db.InsertProductStoreInventoryData(data.product_store_inventory ?: ArrayList())
                db.InsertProductSupplierData(data.product_supplier ?: ArrayList())
            }
            is com.zentator.bigpospro.model.Appdatatwothreeresponse -> {
                val data = body.data
                if (!body.status.equals("true", true) || data == null) return failed(body.message)
                db.InsertProductCompositeInventoryData(data.product_composite_inventory ?: ArrayList())
                db.InsertProductCompositeInventoryDetailsData(data.product_composite_inventory_details ?: ArrayList())
                db.InsertProductStoreInventoryTwoData(data.product_store_inventory ?: ArrayList())
                db.InsertProductVariantsGroupData(data.product_variants_group ?: ArrayList())
                db.InsertProductVariantsGroupOptionData(data.product_variants_group_option ?: ArrayList())
                db.InsertTaxData(data.tax ?: ArrayList())
                db.InsertUnitsData(data.units ?: ArrayList())
            }
            is com.zentator.bigpospro.model.Appdatathree -> {
                val data = body.data
                if (!body.status.equals("true", true) || data == null) return failed(body.message)
                db.InsertIPayPaymentTypeData(data.IpayPaymentType ?: ArrayList())
                db.InsertBranchDetailsData(data.branch_table_details ?: ArrayList())
                db.InsertLoadTableLayoutData(data.loadTableLayout ?: ArrayList())
                db.InsertCustomerTagData(data.CustomerTag ?: ArrayList())
                db.InsertCustomerTagMasterData(data.CustomerTagMaster ?: ArrayList())
                db.InsertPaymentConfigurationData(data.paymentConfiguration ?: ArrayList())
                db.InsertPaymentBranchData(data.payment_branch ?: ArrayList())
                db.InsertPaymentOptionsData(data.paymentoptions ?: ArrayList())
                db.InsertPrinterData(data.printers ?: ArrayList())
                db.InsertReasonData(data.reason ?: ArrayList())
                db.InsertSubscribersData(data.subscribers ?: ArrayList())
                db.InsertSupplierData(data.supplier ?: ArrayList())
            }
            else -> return false
        }
        return true
    }

    /**
     * This shows the server message translated by parseApiMSGtoLocal, with null treated as empty.
     * It returns false so storeAppData can return its result directly.
     */
    private fun failed(message: String?): Boolean {
        showToast(message.orEmpty().parseApiMSGtoLocal())
        return false
    }

    // The licence check after the download; the route then goes as the splash screen's does
    private fun apiCallCheckTerminalStatus() {
        // The final call of the chain. It runs once CHECK_PENDING_SYNC reaches ALL_SYNC_DONE.
        LOAD_API = REQUEST_FOR_APP_DATA_CHECK_TERMINAL_STATUS
        if (mCommonUtils.isNetworkAvailablewithPopup(this, binding.llLogin)) {
            showDialog()
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty("terminal_id", terminal_id)
                jsonObject.addProperty("device_token", getFCMDeviceToken())
                // This sends the terminal's current settings, including any copied in
                // applyTerminalSetting.
                jsonObject.addProperty("terminal_setting_json", sendAppSettingData(this))
                mCompositeDisposable.add(RequestInterface.Factory.create(this).CHECKTERMINALSTATUS(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ result ->
                        dissmissDialog()
                        val mBaseResponse = result.body()
                        if (mBaseResponse != null && mBaseResponse.status.toString().equals("true", true)) {
                            // TERMINAL_INFO is replaced with the status reply's data, and
                            // expiry_date is taken from next_payment_date. Both are stored before
                            // isPlanExpire is consulted.
                            Preferences.setPreference(this, Consts.TERMINAL_INFO, Gson().toJson(mBaseResponse.data ?: ""))
                            Preferences.setPreference(this, "expiry_date", mBaseResponse.data?.next_payment_date ?: "")
                            // An expired plan opens SubscriptionActivity, otherwise PinActivity
                            // opens. A false status only shows the server message, and the user
                            // stays on this screen.
                            if (isPlanExpire()) {
                                mCommonUtils.startActivityWithFinish(this, SubscriptionActivity::class.java)
                            } else {
                                mCommonUtils.startActivityWithFinish(this, PinActivity::class.java)
                            }
                        } else if (mBaseResponse != null) {
                            showToast(mBaseResponse.message.orEmpty().parseApiMSGtoLocal())
                        }
                    }, { error ->
                        dissmissDialog()
                        error.printStackTrace()
                    }))
            } catch (e: Exception) {
                dissmissDialog()
                e.printStackTrace()
            }
        }
    }
}
