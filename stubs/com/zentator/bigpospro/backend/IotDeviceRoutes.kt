/*
 * Part of the backend stand-in (BackendStandIn): the IoT court devices (job 80).
 * The devices are the rows "iot_device" (id, device_name, court_id, status "1" = active, is_device_on
 * "1"/"0", gateway_serial, company_code, device_id, channel_id), on the courts of rows "court" of the
 * branch's sports (rows "sport"). Switching a device stores its new state and, as the IoT cloud does,
 * reports it in the Firestore collection "senzo" (database "service-iot-live") under the document id
 * gatewaySerial:companyCode:deviceId:channelId with fields document_id and state.
 */
package com.zentator.bigpospro.backend

import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD.IHTTPSession

/** The answer to [path], or null when it is not one of these routes. */
internal fun BackendStandIn.iotDeviceRoute(path: String, body: JsonObject, session: IHTTPSession): Map<String, Any?>? = when (path) {
    "iot/v1/court/devicelist" -> {
        val devices = sportDevices(body)
        counted(devices, ok(sportCourts(body).map { court ->
            LinkedHashMap(court).apply { put("device", devices.filter { it["court_id"].toString() == court["id"].toString() }) }
        }))
    }
    "iot/v1/court/updatedevicestatus" -> {
        val devices = sportDevices(body)
        val device = devices.firstOrNull { it["id"].toString() == body.str("device_id") }
        when {
            device == null -> fail("Device not found")
            device["status"].toString() != "1" -> fail("${device["device_name"]} is inactive and cannot be switched")
            body.str("on_off_flag") !in listOf("0", "1") -> fail("Invalid on/off flag")
            else -> counted(devices, ok(switchDevice(device, body.str("on_off_flag"))))
        }
    }
    "iot/v1/court/updatedevicestatusbulk" -> {
        val devices = sportDevices(body)
        if (body.str("on_off_flag") !in listOf("0", "1")) fail("Invalid on/off flag")
        else counted(devices, ok(devices.filter { it["status"].toString() == "1" }.map { switchDevice(it, body.str("on_off_flag")) }))
    }
    "iot/v1/court/refreshiotdevice" -> {
        val devices = sportDevices(body)
        devices.forEach { report(it) }
        counted(devices, ok(devices))
    }
    else -> null
}

/** The courts of the asked sport, when that sport is one of the asked branch's. */
private fun BackendStandIn.sportCourts(body: JsonObject): List<MutableMap<String, Any?>> {
    val sportId = body.str("sport_id")
    if (rows("sport").none { it["id"].toString() == sportId && it["branch_id"].toString() == body.str("branch_id") }) return emptyList()
    return rows("court").filter { it["sport_id"].toString() == sportId }
}

private fun BackendStandIn.sportDevices(body: JsonObject): List<MutableMap<String, Any?>> {
    val courts = sportCourts(body).map { it["id"].toString() }
    return rows("iot_device").filter { it["court_id"].toString() in courts }
}

private fun BackendStandIn.switchDevice(device: MutableMap<String, Any?>, flag: String): MutableMap<String, Any?> {
    device["is_device_on"] = flag
    device["updated_at"] = now()
    report(device)
    return device
}

/** The device's state as the IoT cloud reports it to Firestore. */
private fun report(device: Map<String, Any?>) {
    val id = "${device["gateway_serial"]}:${device["company_code"]}:${device["device_id"]}:${device["channel_id"]}"
    FirebaseFirestore.getInstance("service-iot-live").collection("senzo").document(id)
        .set(mapOf("document_id" to id, "state" to device["is_device_on"].toString()))
}

private fun counted(devices: List<Map<String, Any?>>, answer: Map<String, Any?>): Map<String, Any?> =
    LinkedHashMap(answer).apply {
        put("onCount", devices.count { it["is_device_on"].toString() == "1" }.toString())
        put("offCount", devices.count { it["is_device_on"].toString() == "0" }.toString())
    }
