/*
 * Serves as a shared base activity. It wraps the context in a stored locale, shows and dismisses
 * one progress dialog, checks and requests camera, storage/media, Bluetooth and location
 * permissions, checks GPS settings through Play Services, and launches activities whose results
 * fill three table fields. Permission flow is two-step: an ask or check method first records a tag
 * (storageTitle or camereTitle) and the isFromDashboard flag. Later, onRequestPermissionsResult
 * reads those fields to pick which permissions to recheck and which tag to broadcast through
 * PermissionGranted. A second request made before the first result arrives overwrites those
 * fields, so the earlier grant is announced under the newer tag.
 */
package com.zentator.bigpospro.base

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.getLocalizeLanguageCode
import com.zentator.bigpospro.interfaces.OnReturnValue
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.util.permission.RPResultListener
import com.zentator.bigpospro.util.permission.RuntimePermissionUtil
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import io.reactivex.disposables.CompositeDisposable

/**
 * Subclasses inherit the dialog, permission and launcher helpers, and all of them share the
 * mutable tag and flag fields below.
 */
@Suppress("DEPRECATION")
open class BaseActivity : AppCompatActivity() {
     var LOAD_API= 0
    val mCommonUtils = CommonUtils
    val REQUEST_FOR_COMMAN = 1
    val ALL_SYNC_DONE = -1
    private var currentTheme: String? = null
    var dialog: Dialog? = null
    var receiver: BroadcastReceiver? = null
    var filter = IntentFilter()
    /**
     * Tag broadcast through PermissionGranted when a storage request succeeds; set by
     * askStoragePermission and checkStoragePermission.
     */
    var storageTitle = "storage"
    /**
     * True selects the smaller permission set (media or storage only). False adds Bluetooth
     * connect, and on API 33+ also notifications.
     */
    var isFromDashboard = true
    /**
     * Tag broadcast when a camera request succeeds; set by askCameraPermission and
     * checkCameraPermission.
     */
    var camereTitle = "camera"
    /**
     * Holds only the last value computed by checkCameraPermission; nothing here refreshes it when
     * a grant arrives.
     */
    var hasCameraPermission = false
    val mCompositeDisposable = CompositeDisposable()


    @Suppress("DEPRECATION")
    var GREEN_THEME: String? = null

    /**
     * Wraps the incoming context before passing it to super, so every resource this activity
     * resolves uses the stored language code. Doing it later, after attach, would leave
     * already-loaded resources in the old locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocalizationUtils.updateLocale(newBase, newBase.getLocalizeLanguageCode()))
    }

    /**
     * A new dialog is created only when none exists or the current one is not showing, so repeated
     * calls while one is visible do nothing. Exceptions are caught and ignored, leaving the
     * previous reference in place.
     */
    fun showDialog() {
        try {
            if (dialog == null) {
                dialog = mCommonUtils.createDialogShow(this)
            } else {
                if (!dialog!!.isShowing) {
                    dialog =
                        mCommonUtils.createDialogShow(this)
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * READ_MEDIA_IMAGES and POST_NOTIFICATIONS are runtime permissions from API 33;
     * BLUETOOTH_CONNECT and BLUETOOTH_SCAN from API 31.
     */
    val cameraPerm: String = android.Manifest.permission.CAMERA
    val locationFinePermission = android.Manifest.permission.ACCESS_FINE_LOCATION
    val writeStoragePerm = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    val readStoragePerm = android.Manifest.permission.READ_EXTERNAL_STORAGE
    val android13ImageStorage = android.Manifest.permission.READ_MEDIA_IMAGES
    val Bluetooth12Per = android.Manifest.permission.BLUETOOTH_CONNECT
    val bluetoothScan = android.Manifest.permission.BLUETOOTH_SCAN
    val NOTIFICATIONS13Per = android.Manifest.permission.POST_NOTIFICATIONS

    /**
     * Request codes that onRequestPermissionsResult switches on. PERMISSION_REQUEST_GPS is instead
     * passed to startResolutionForResult, so its answer arrives as an activity result rather than
     * here.
     */
    companion object {
        const val CAMERA_PERMISSION = 100
        const val STORAGE_PERMISSION = 101
        const val PERMISSION_REQUEST_COARSE_LOCATION = 102
        const val PERMISSION_REQUEST_GPS = 105
        const val BLUETOOTHPERMISSION = 106
    }

    /**
     * Dismisses but keeps the reference, so a later showDialog sees a non-showing dialog and
     * builds a fresh one.
     */
    fun dissmissDialog() {
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) dialog!!.dismiss()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED for this single
     * permission.
     */
    private fun hasPermission(context: Context, permissionType: String): Boolean {
        val granted = PackageManager.PERMISSION_GRANTED
        return ContextCompat.checkSelfPermission(context, permissionType) == granted
    }

    private fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /**
     * The tag must be stored before the request, because the grant callback reads camereTitle when
     * the result arrives.
     */
    fun askCameraPermission(tag: String = "camera") {
        camereTitle = tag
        RuntimePermissionUtil.requestPermission(
            this,
            cameraPerm,
            CAMERA_PERMISSION
        )
    }

    /**
     * Fine location and BLUETOOTH_SCAN are requested together under code 102, but the result
     * branch rechecks only fine location before announcing "location".
     */
    fun askLocationPermission() {
        RuntimePermissionUtil.requestPermission(
            this,
            arrayOf(locationFinePermission, bluetoothScan) ,
            PERMISSION_REQUEST_COARSE_LOCATION
        )
    }

    /**
     * Below API 31 BLUETOOTH_CONNECT is not a runtime permission, so the check short-circuits to
     * true.
     */
    fun checkBLPermission():Boolean {
        val result = if(android.os.Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
            RuntimePermissionUtil.checkPermissonGranted(this,Bluetooth12Per)
        else true
        return result
    }

    fun askBLPermission() {
        RuntimePermissionUtil.requestPermission(
            this,
            Bluetooth12Per,
            BLUETOOTHPERMISSION
        )
    }

    /**
     * Picks the permission set by API level and caller. For example, on API 34 with
     * isFromDashboardRequest = false it requests images, connect and notifications. On API 31–32
     * with false it requests write, read and connect. In every other case below 33 it requests
     * only write and read.
     */
    fun askStoragePermission(tag: String = "storage", isFromDashboardRequest: Boolean = true) {
        storageTitle = tag
        isFromDashboard = isFromDashboardRequest
        val permission = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isFromDashboard)
                arrayOf(android13ImageStorage, Bluetooth12Per,NOTIFICATIONS13Per)
            else
                arrayOf(android13ImageStorage)
        }else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isFromDashboard) {
            arrayOf(writeStoragePerm,readStoragePerm, Bluetooth12Per)
        } else {
            arrayOf(writeStoragePerm,readStoragePerm)
        }
        RuntimePermissionUtil.requestPermission(
            this,
            permission,
            STORAGE_PERMISSION
        )
    }

    /**
     * Besides returning the result, this overwrites camereTitle and caches the result in
     * hasCameraPermission.
     */
    fun checkCameraPermission(tag: String = "camera"): Boolean {
        camereTitle = tag
        hasCameraPermission = RuntimePermissionUtil.checkPermissonGranted(this, cameraPerm)

        return hasCameraPermission
    }

    /**
     * Builds the same matrix as askStoragePermission and returns whatever hasPermissions reports
     * for the whole set. The API 31–32 dashboard branch yields the same pair as the pre-31 branch.
     */
    fun checkStoragePermission(
        tag: String = "storage",
        isFromDashboardRequest: Boolean = true
    ): Boolean {
        storageTitle = tag
        isFromDashboard = isFromDashboardRequest
        val permission = if (!isFromDashboardRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android13ImageStorage,
                    Bluetooth12Per,NOTIFICATIONS13Per
                )
            } else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
               arrayOf(writeStoragePerm,readStoragePerm, Bluetooth12Per)
            }else {
               arrayOf(writeStoragePerm,readStoragePerm)
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               arrayOf(android13ImageStorage)
            }else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                arrayOf(writeStoragePerm,readStoragePerm)
            }else{
                arrayOf(writeStoragePerm,readStoragePerm)
            }
        }
        return RuntimePermissionUtil.hasPermissions(
            this,
            *permission
        )
    }

    fun checkLocationPermission(): Boolean {
        return isLocationPermissionGranted()
    }

    /**
     * Each branch hands grantResults to RuntimePermissionUtil, which calls back granted or denied.
     * Before notifying, the granted paths re-query the actual permission state, so a listener is
     * told only when that recheck passes. Unknown request codes fall through silently.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Listeners learn the outcome through the fixed tags "AllowBLPermission" and
            // "DeniedBLPermission"; only denial also shows a toast.
            BLUETOOTHPERMISSION ->{
                RuntimePermissionUtil.onRequestPermissionsResult(
                    grantResults,
                    object : RPResultListener {
                        override fun onPermissionGranted() {
                           if (RuntimePermissionUtil.hasPermissions(this@BaseActivity,
                                    Bluetooth12Per
                                )
                            ) {
                                PermissionGranted.getInstance()
                                    .notifyWithTag("AllowBLPermission", "", "")
                            }
                        }

                        override fun onPermissionDenied() {
                            PermissionGranted.getInstance()
                                .notifyWithTag("DeniedBLPermission", "", "")
                            showToast(
                                this@BaseActivity,
                                "Please allow Bluetooth permission",
                                Toast.LENGTH_SHORT
                            )
                        }
                    })
            }
            STORAGE_PERMISSION -> {
                RuntimePermissionUtil.onRequestPermissionsResult(
                    grantResults,
                    object : RPResultListener {
                        // The recheck set differs from the requested one: on API 33+ the
                        // non-dashboard case checks images and connect but not notifications. A
                        // refused notification permission therefore does not stop the storageTitle
                        // broadcast.
                        override fun onPermissionGranted() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val permission = if (!isFromDashboard)
                                    arrayOf(android13ImageStorage, Bluetooth12Per)
                                else
                                    arrayOf(android13ImageStorage)
                                if (RuntimePermissionUtil.hasPermissions(
                                        this@BaseActivity,
                                        *permission
                                    )
                                ) {
                                    PermissionGranted.getInstance()
                                        .notifyWithTag(storageTitle, "", "")
                                }
                            } else if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isFromDashboard) {
                                if (RuntimePermissionUtil.hasPermissions(this@BaseActivity,
                                        writeStoragePerm,readStoragePerm,
                                        Bluetooth12Per
                                    )) {
                                    PermissionGranted.getInstance()
                                        .notifyWithTag(storageTitle, "", "")
                                }
                            } else {
                                if (RuntimePermissionUtil.hasPermissions(this@BaseActivity,
                                        writeStoragePerm,readStoragePerm)) {
                                    PermissionGranted.getInstance()
                                        .notifyWithTag(storageTitle, "", "")
                                }
                            }
                        }

                        // On API 31+ a non-dashboard request gets a generic message, because the
                        // set included Bluetooth; otherwise the storage-specific string is shown.
                        override fun onPermissionDenied() {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isFromDashboard)
                                showToast(
                                    this@BaseActivity,
                                    "Please allow permission",
                                    Toast.LENGTH_SHORT
                                )
                            else showToast(
                                this@BaseActivity,
                                StringFile.allow_storage_permission,
                                Toast.LENGTH_SHORT
                            )
                        }
                    })
            }

            // A grant is announced under the fixed tag "location"; a denial only shows a toast and
            // sends no notification.
            PERMISSION_REQUEST_COARSE_LOCATION -> {
                RuntimePermissionUtil.onRequestPermissionsResult(
                    grantResults,
                    object : RPResultListener {
                        override fun onPermissionGranted() {
                            if (RuntimePermissionUtil.hasPermissions(
                                    this@BaseActivity,
                                    locationFinePermission
                                )
                            ) {
                                PermissionGranted.getInstance()
                                    .notifyWithTag("location", "", "")
                            }
                        }

                        override fun onPermissionDenied() {
                            showToast(
                                this@BaseActivity,
                                "Please allow location permission for discover BLE device",
                                Toast.LENGTH_SHORT
                            )
                        }
                    })

            }
            // A grant is announced under whatever camereTitle held when the result arrived.
            CAMERA_PERMISSION -> {
                RuntimePermissionUtil.onRequestPermissionsResult(
                    grantResults,
                    object : RPResultListener {
                        override fun onPermissionGranted() {
                            if (RuntimePermissionUtil.checkPermissonGranted(
                                    this@BaseActivity,
                                    cameraPerm
                                )
                            ) {
                                PermissionGranted.getInstance()
                                    .notifyWithTag(camereTitle, "", "")
                            }
                        }

                        override fun onPermissionDenied() {
                            showToast(
                                this@BaseActivity,
                                StringFile.allow_camera_permission,
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                )
            }
        }
    }

    //region Location is turned on in Mobile
    private fun isLocationPermissionGranted(): Boolean {
        // Only ACCESS_FINE_LOCATION counts; coarse location alone returns false.
        return hasPermission(this, locationFinePermission)
    }


    /**
     * Asks Play Services whether current settings can satisfy a high-accuracy request with a 2000
     * ms interval. Success reports true. A resolvable failure shows the system dialog under code
     * 105 and does not call status, so the outcome reaches the activity-result path instead. Any
     * other failure reports false. If sending the resolution intent throws, status is never
     * called.
     */
    private fun turnOnGPS(status: OnReturnValue) {
        val locationRequest = LocationRequest.create()
        locationRequest.interval = 2000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(builder.build())


        task.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(this, PERMISSION_REQUEST_GPS)
                } catch (sendEx: IntentSender.SendIntentException) {

                }
            } else {
                status.onReturnValue("", false)
            }
        }
            .addOnSuccessListener {
                status.onReturnValue("", true)
            }
    }

    /**
     * Fast path: if the GPS provider is already on, status gets true at once. Otherwise the answer
     * comes asynchronously from turnOnGPS, whose wrapper forwards tag and value unchanged.
     */
    fun checkGPSEnabled(status: OnReturnValue) {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            turnOnGPS(object : OnReturnValue {
                override fun onReturnValue(tag: String, value: Boolean) {
                    status.onReturnValue(tag, value)
                }
            })
        } else {
            status.onReturnValue("", true)
        }
    }

    //endregion

    //region Open activity for result



    var launchSomeActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 205) {
                // Only result code 205 updates the fields; a missing extra becomes an empty
                // string. Any other code leaves the previous values. The callback runs after
                // construction, so these fields, declared below the launcher, are already
                // initialized.
                QrTableName = result.data?.getStringExtra("table_name") ?: ""
                QrTableID = result.data?.getStringExtra("table_id") ?: ""
                QRUrl = result.data?.getStringExtra("QRUrl") ?: ""
            }
        }

    var QrTableName: String = ""
    var QrTableID: String = ""
    var QRUrl: String = ""

    /**
     * Always uses the launcher registered at construction. When animation is requested, the
     * transition override is applied right after launch.
     */
    fun openYourActivity(intent: Intent, isPerformAnimation: Boolean = false) {
        launchSomeActivity.launch(intent)
        if (isPerformAnimation)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
    //endregion
}
