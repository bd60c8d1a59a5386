/*
 * Loads the courts and devices of a sport from an IOT service, switches devices singly or in bulk,
 * refreshes them, and keeps each device's on/off state live from Firestore documents. Each network
 * method checks connectivity, calls the service inside viewModelScope, and on HTTP 200 calls
 * firebaseDatabaseObserver, which reads the shared courtAndDeviceList and attaches snapshot
 * listeners. Listener callbacks write isDeviceOn into that list in place, repost it to
 * courtAndDeviceListSportWise, and recount devices into onCount and offCount.
 * getSportWiseCourtAndDeviceList must run first, since it is the only method that fills the list.
 * Failures are reported as text through errorMessage.
 */
package com.zentator.bigpospro.iot.viewmodel

import android.content.Context
import android.content.DialogInterface

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertJsonObject
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.http.RequestInterfaceIOTFeature
import com.zentator.bigpospro.iot.model.CourtData
import com.zentator.bigpospro.iot.model.DeviceData
import com.zentator.bigpospro.iot.model.SportAndCourtWiseDeviceData
import com.zentator.bigpospro.iot.model.UpdateDeviceStatus
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ManageIOTStatusViewModel : ViewModel() {
    /**
     * Written with postValue from both coroutine and listener paths, so the UI sees the latest
     * error text.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Always receives the same object held in courtAndDeviceList, not a copy, so observers read a
     * list that listener callbacks keep mutating.
     */
    val courtAndDeviceListSportWise = MutableLiveData<SportAndCourtWiseDeviceData>()
    /**
     * Holds one combined registration built by firebaseDatabaseObserver; each call of that method
     * replaces it.
     */
    var listener: ListenerRegistration? = null

    /**
     * Counts are stored as text, written only through the setters below from checkOnOffCount.
     */
    private val _onCount = MutableLiveData<String>()
    private val _offCount = MutableLiveData<String>()
    private val _selectedSportId = MutableLiveData<String>()

    val selectedSportId: LiveData<String> get() = _selectedSportId
    val onCount: LiveData<String> get() = _onCount
    val offCount: LiveData<String> get() = _offCount

    /**
     * These setters use setValue, which needs the main thread; their callers run there through
     * viewModelScope's main dispatcher and Firestore's default main-thread listener callbacks.
     */
    fun setSelectedSportId(value: String) {
        _selectedSportId.value = value
    }

    fun setOnCount(value: String){
        _onCount.value = value
    }

    fun setOffCount(value: String){
        _offCount.value = value
    }

    /**
     * Replaced only by a successful sport-wise load; every other method re-observes this same
     * list, whose devices are then changed in place.
     */
    var courtAndDeviceList: SportAndCourtWiseDeviceData? = null

    /**
     * Loads the list for the parameters given, then starts observing its devices; with no network
     * it only posts the no-internet text.
     */
    fun getSportWiseCourtAndDeviceList(context: Context, apiParam: HashMap<String, Any>){
        if(CommonUtils.isNetworkAvailablewithPopup(context)){
            try {
                // launch returns at once, so the outer try only guards setup; exceptions thrown
                // inside the coroutine, such as a failed connection in the suspend call, reach
                // this handler instead.
                val handler = CoroutineExceptionHandler { _, _ -> errorMessage.postValue("Failed to connect") }
                val service: RequestInterfaceIOTFeature = RequestInterfaceIOTFeature.Factory.create(context)
                viewModelScope.launch(handler) {
                    val response = service.API_SPORT_COURT_WISE_DEVICE_LIST(convertJsonObject(apiParam))
                    // Only exactly 200 counts as success; any other code posts the HTTP reason
                    // phrase, or the fallback text when that phrase is empty.
                    if (response.code() == 200) {
                        try {
                            // A null body leaves the list null; the observer then finds no ids,
                            // posts null and sets both counts to 0.
                            courtAndDeviceList = response.body()
                            firebaseDatabaseObserver()
                        } catch (e: Exception) {
                            errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                            )
                        }
                    } else {
                        errorMessage.postValue(response.message()
                            .ifEmpty { StringFile.something_went_wrong_txt }
                            )
                    }
                }
            } catch (e: Exception) {
                errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                )
            }
        }else{
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    /**
     * Sends one device's new status; callback runs only when the body is non-null, after any
     * server message dialog and after listeners are re-attached.
     */
    fun updateDeviceStatus(context: Context, apiParam: HashMap<String, Any>, callback: (UpdateDeviceStatus) -> Unit ){
        if(CommonUtils.isNetworkAvailablewithPopup(context)){
            try {
                val handler = CoroutineExceptionHandler { _, _ -> errorMessage.postValue("Failed to connect") }
                val service: RequestInterfaceIOTFeature = RequestInterfaceIOTFeature.Factory.create(context)
                viewModelScope.launch(handler) {
                    val response = service.API_IOT_DEVICE_STATUS(convertJsonObject(apiParam))
                    if (response.code() == 200) {
                        try {
                            val serverMessage = response.body()
                            // The body's message is shown in a dialog whose OK button only
                            // dismisses it; no other state changes.
                            if(serverMessage?.message?.isNotEmpty().checkBoolean()){
                                CommonUtils.showMessageOKCancel(context, response.body()?.message.checkString(), StringFile.Ok_txt, "", true, "senzoError"){ dialog, which ->
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss()
                                    }
                                }
                            }
                            // The list is unchanged by this call, so this re-registers listeners
                            // over the same ids, which delivers fresh snapshots and recounts.
                            firebaseDatabaseObserver()
                            serverMessage?.let { callback(it) }
                        } catch (e: Exception) {
                            errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                            )
                        }
                    } else {
                        errorMessage.postValue(response.message()
                            .ifEmpty { StringFile.something_went_wrong_txt }
                            )
                    }
                }
            } catch (e: Exception) {
                errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                )
            }
        }else{
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    /**
     * Bulk switch with no callback; the screen learns the new states only through the Firestore
     * listeners re-attached below.
     */
    fun updateDeviceStatusBulk(context: Context, apiParam: HashMap<String, Any>){
        if(CommonUtils.isNetworkAvailablewithPopup(context)){
            try {
                val handler = CoroutineExceptionHandler { _, _ -> errorMessage.postValue("Failed to connect") }
                val service: RequestInterfaceIOTFeature = RequestInterfaceIOTFeature.Factory.create(context)
                viewModelScope.launch(handler) {
                    val response = service.API_IOT_DEVICE_STATUS_BULK(convertJsonObject(apiParam))
                    if (response.code() == 200) {
                        try {
                            if(response.body()?.message?.isNotEmpty().checkBoolean()){
                                CommonUtils.showMessageOKCancel(context, response.body()?.message.checkString(), StringFile.Ok_txt, "", true, "senzoError"){ dialog, which ->
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss()
                                    }
                                }
                            }
                            firebaseDatabaseObserver()
                        } catch (e: Exception) {
                            errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                            )
                        }
                    } else {
                        errorMessage.postValue(response.message()
                            .ifEmpty { StringFile.something_went_wrong_txt }
                            )
                    }
                }
            } catch (e: Exception) {
                errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                )
            }
        }else{
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    /**
     * The response body is ignored; success only re-attaches the listeners.
     */
    fun refreshDevice(context: Context, apiParam: HashMap<String, Any>){
        if(CommonUtils.isNetworkAvailablewithPopup(context)){
            try {
                val handler = CoroutineExceptionHandler { _, _ -> errorMessage.postValue("Failed to connect") }
                val service: RequestInterfaceIOTFeature = RequestInterfaceIOTFeature.Factory.create(context)
                viewModelScope.launch(handler) {
                    val response = service.API_REFRESH_DEVICE(convertJsonObject(apiParam))
                    if (response.code() == 200) {
                        try {
                            firebaseDatabaseObserver()
                        } catch (e: Exception) {
                            errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                            )
                        }
                    } else {
                        errorMessage.postValue(response.message()
                            .ifEmpty { StringFile.something_went_wrong_txt }
                            )
                    }
                }
            } catch (e: Exception) {
                errorMessage.postValue(e.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt }
                )
            }
        }else{
            errorMessage.postValue(StringFile.no_internet_connection_txt)
        }
    }

    // Function to perform real-time database observation
    fun firebaseDatabaseObserver() {
        // Uses a named Firestore database instance rather than the default one.
        val db = FirebaseFirestore.getInstance("service-iot-live")
        val documentIds = ArrayList<String>()
        // Captured once; listener callbacks keep iterating this reference while device lookups
        // read courtAndDeviceList as it is then.
        val courtDataList = courtAndDeviceList?.data
        courtDataList?.forEach { courtData ->
            courtData.device.forEach { devices ->
                val documentId = "${devices.gatewaySerial}:${devices.companyCode}:${devices.deviceId}:${devices.channelId}"
                // Example: gatewaySerial G1, companyCode C1, deviceId 5, channelId 2 give
                // "G1:C1:5:2", which must equal a document's document_id field to match.
                documentIds.add(documentId)
            }
        }
        // Any earlier registration is dropped first, so there is at most one registration per
        // view model. When the new list has no devices, the old listener is still removed and none
        // replaces it.
        listener?.remove()
        if (documentIds.isNotEmpty()) {
            // Listen to the documents of all listed devices, ten ids a query: the most an 'in'
            // filter takes on older Firestore versions (newer take 30). One registration removes
            // them all.
            val registrations = documentIds.chunked(10).map { ids -> db.collection("senzo").whereIn("document_id", ids)
                .addSnapshotListener { snapshots, error ->
                    if (error != null) {
                        // On a listener error the list is still posted unchanged and recounted, so
                        // the screen keeps its last known states before the error text arrives.
                        setLog("Error fetching documents: $error")
                        courtAndDeviceListSportWise.postValue(courtAndDeviceList)
                        checkOnOffCount()
                        errorMessage.postValue(error.message.orEmpty().ifEmpty { StringFile.something_went_wrong_txt })
                        return@addSnapshotListener
                    }
                    // Each chunk's callback sees only its own documents, at most ten; since
                    // matches mutate the shared list, updates from other chunks stay in place.
                    snapshots?.documents?.let {
                        for (snapshot in it) {
                            val data = snapshot.data
                            courtDataList?.forEach { list ->
                                list.device.forEach { item ->
                                    val documentId = "${item.gatewaySerial}:${item.companyCode}:${item.deviceId}:${item.channelId}"
                                    // Every device is compared against every document, so work
                                    // grows with devices times documents per snapshot.
                                    if (data?.get("document_id")?.checkString() == documentId) {
                                        // The lookup returns the first device with this id; if two
                                        // devices share an id, the first is updated on each match
                                        // and the second keeps its old state.
                                        val deviceToUpdate = findDeviceToUpdate(courtAndDeviceList?.data, documentId)
                                        // state is stored as text; checkOnOffCount counts only "1"
                                        // and "0", so any other value is counted as neither.
                                        deviceToUpdate?.isDeviceOn = data?.get("state").checkString()
                                        // Posted once per match; postValue keeps only the last
                                        // value posted before the main thread runs, and here it is
                                        // the same object each time.
                                        courtAndDeviceListSportWise.postValue(courtAndDeviceList)
                                    }
                                }
                            }
                        }
                    }
                    // With no documents nothing matched above, so the list is posted once
                    // unchanged to keep the screen filled.
                    if(snapshots?.documents?.isEmpty().checkBoolean()){
                        courtAndDeviceListSportWise.postValue(courtAndDeviceList)
                    }
                    // Recounts the whole list, not only this chunk, so the totals cover all
                    // devices.
                    checkOnOffCount()
                }
            }
            // ListenerRegistration has a single remove method, so this lambda wraps every chunk
            // registration and one remove call stops them all.
            listener = ListenerRegistration { registrations.forEach { it.remove() } }
        }else{
            // No devices to observe: publish the list as it is
            courtAndDeviceListSportWise.postValue(courtAndDeviceList)
            checkOnOffCount()
        }
    }

    /**
     * Linear search over all courts and devices using the same id format as the observer; returns
     * null when the list is null or nothing matches.
     */
    private fun findDeviceToUpdate(courtDataList: List<CourtData>?, documentId: String): DeviceData? {
        courtDataList?.forEach { courtData ->
            courtData.device.forEach { device ->
                if ("${device.gatewaySerial}:${device.companyCode}:${device.deviceId}:${device.channelId}" == documentId) {
                    return device
                }
            }
        }
        return null
    }

    /**
     * Example: states "1", "1", "0" and null give onCount "2" and offCount "1".
     */
    fun checkOnOffCount(){
        var onCount = 0
        var offCount = 0
        courtAndDeviceList?.data?.forEach { details ->
            details.device.forEach { it ->
                when(it.isDeviceOn){
                    "1" -> { onCount++ }
                    "0" -> { offCount++ }
                }
            }
        }
        setOnCount(onCount.toString())
        setOffCount(offCount.toString())
    }

    /**
     * Removes the current registrations but leaves the field pointing at them.
     */
    fun removeListener(){
        listener?.remove()
    }

    /**
     * Stops Firestore callbacks once the view model is gone, so they no longer post into its
     * LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        removeListener()
    }

}
