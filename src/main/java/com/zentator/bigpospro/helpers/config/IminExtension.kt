/*
 * Detects device capabilities and routes a QR code, image or text to a customer-facing second
 * screen. secondScreenQRCode makes sure the display work runs on the main thread, then hands off
 * to showQROnSecondScreen. On matching iMin models it drives the built-in LCD through ILcdManager
 * commands. On other devices it notifies RefreshAdsScreen, but only when the dual-screen status
 * and permission checks pass and a second display is found. Brand and model are read from
 * SystemPropManager on every call and are not cached.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.graphics.Bitmap
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.checkDualScreenPermission
import com.zentator.bigpospro.global.checkDualScreenStatus
import com.zentator.bigpospro.global.getSecondDisplay
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAdsScreen
import com.imin.image.ILcdManager

/**
 * Returns true as soon as any camera reports a back or front lens, so a device whose lenses all
 * report another facing gets false. Any exception from the camera service also yields false.
 */
fun Context.isCameraAvailable(): Boolean {
    val cameraManager = getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
    return try {
        for (id in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(id)
            val facing = characteristics.get(android.hardware.camera2.CameraCharacteristics.LENS_FACING)
            if (facing == android.hardware.camera2.CameraCharacteristics.LENS_FACING_BACK ||
                facing == android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT
            ) {
                return true
            }
        }
        false
    } catch (e: Exception) {
        false
    }
}

/**
 * The brand match ignores case, so "SUNMI" and "Sunmi" both pass. An empty brand returns false.
 */
fun Any?.isSunmiDevice(): Boolean {
    var isSunmi = false
    var device = com.imin.library.SystemPropManager.getBrand()
    if (device.isNotEmpty()) {
        if (com.imin.library.SystemPropManager.getBrand().equals("sunmi", true)) {
            isSunmi = true
        }
    }

    return isSunmi
}

/**
 * Both the brand and the model must match. For example, brand "IMIN" with model "d1-pro" passes,
 * while brand "iMin" with model "M2" fails.
 */
fun Any.isIminDevice(): Boolean {
    var isDeviceIMIN = false
    var device = com.imin.library.SystemPropManager.getBrand()
    if (device.isNotEmpty()) {
        if (com.imin.library.SystemPropManager.getBrand().equals("iMin", true)) {
            isDeviceIMIN = true
        }
    }

    // The model test is ANDed with the earlier brand flag, so a listed model under any other brand
    // still returns false.
    device = com.imin.library.SystemPropManager.getModel()
     isDeviceIMIN =
             device.isNotEmpty() && (device
         .equals("D1", true) || device
         .equals("D1 Pro", true) || device
         .equals("D1-Pro", true)|| device
         .equals("I22T01", true)) && isDeviceIMIN

    return isDeviceIMIN
}

/**
 * Applies the same brand and model test as isIminDevice; showQROnSecondScreen uses it to choose
 * the built-in LCD path.
 */
fun Any.isIminHaveQRShowOption(): Boolean {
    var isDeviceIMIN = false
    var device = com.imin.library.SystemPropManager.getBrand()
    if (device.isNotEmpty()) {
        if (com.imin.library.SystemPropManager.getBrand().equals("iMin", true)) {
            isDeviceIMIN = true
        }
    }

    device = com.imin.library.SystemPropManager.getModel()
    isDeviceIMIN =
        device.isNotEmpty() && (device
            .equals("D1", true) || device
            .equals("D1 Pro", true) || device
            .equals("D1-Pro", true)|| device.equals("I22T01", true)) && isDeviceIMIN

    return isDeviceIMIN
}

fun Context.secondScreenQRCode(
    qrString: String = "",
    bitmap: Bitmap? = null,
    otherData: HashMap<String, Any> = HashMap<String, Any>()
) {
    try {
        // When already on the main thread the display is drawn at once; otherwise the work is
        // posted to the main looper. The catch only covers posting, not failures inside the posted
        // block.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            showQROnSecondScreen(qrString, bitmap, otherData)
        } else {
            var handler = android.os.Handler(android.os.Looper.getMainLooper())
            handler.post {
                showQROnSecondScreen(qrString, bitmap, otherData)
            }
        }
    } catch (e: Exception) { }
}

fun Context.showQROnSecondScreen(qrString: String = "",bitmap: Bitmap?=null,otherData: HashMap<String, Any> = HashMap<String,Any>()){
    val isIminCom = isIminHaveQRShowOption()
    if(isIminCom){
        val manager = ILcdManager.getInstance(this)
        // A non-empty qrString shows the bitmap if one is given, otherwise text. An empty qrString
        // sends only command 4.
        if(qrString.length > 0)
        {
            if(bitmap != null)
            {
                manager.sendLCDCommand(1)
                manager.sendLCDCommand(2)
                manager.sendLCDBitmap(bitmap)
            }
            else{
                // When isShowPaid does not check as true, qrString itself is drawn as text at size
                // 40.
                if(!otherData["isShowPaid"].checkBoolean()){
                    manager.sendLCDCommand(1)
                    manager.sendLCDCommand(2)
                    manager.setTextSize(40)
                    manager.sendLCDString(qrString)
                }
                else if(otherData["isShowPaid"].checkBoolean()){
                    manager.sendLCDCommand(1)
                    manager.sendLCDCommand(2)
                    manager.setTextSize(40)
                    // title must be an Array<String> and alignment an IntArray. Values of other
                    // types fall back to an empty array and null instead of throwing.
                    val imageArray : Array<String> = otherData["title"] as? Array<String> ?: emptyArray<String>()
                    val alingmentArray : IntArray? = otherData["alignment"] as? IntArray
                    manager.sendLCDMultiString(imageArray,alingmentArray)
                }
            }
        } else {
            manager.sendLCDCommand(4)
        }
    }
    else{
        // Nothing is shown unless both checks pass and a second display exists.
        if (checkDualScreenStatus(this) && checkDualScreenPermission(this)) {
            if (getSecondDisplay() != null) {
                if(qrString.length > 0){
                    RefreshAdsScreen.getInstance(
                    ).notifyCartData(
                        hashMapOf(), hashMapOf(),
                        arrayListOf(),"ShowQrcode", qrString,App.getContext(),bitmap)
                }
                else{
                    // An empty qrString still sends a "ShowQrcode" event, but with blank text and
                    // no context or bitmap.
                    RefreshAdsScreen.getInstance(
                    ).notifyCartData(
                        hashMapOf(), hashMapOf(),
                        arrayListOf(),"ShowQrcode","",null,null)
                }
            }
        }
    }
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.isIminDevice(receiver: Any): Boolean = receiver.isIminDevice()
fun Any?.isIminHaveQRShowOption(receiver: Any): Boolean = receiver.isIminHaveQRShowOption()
