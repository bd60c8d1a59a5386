/*
 * Stands in for the app's backend server: the cloud API that http/RequestInterface calls under the
 * base URL kept in the `dynamicurl` preference (".../api/"). It is a small working server over
 * NanoHTTPD, bound to 127.0.0.1 on a free port, for the start command and the tests. It serves what
 * it was given: the accounts seeded into it (v14/user/login), the subscriber's branches, terminals
 * and their settings, the sync downloads (the rows it holds, by table name, in the JSON shapes the
 * app's models parse) and the uploads (kept, and returned by later downloads).
 * The terminal-status and subscription answers always refuse: every terminal's next payment date
 * has passed, so the app's licence gate (isPlanExpire) stays in force.
 */
package com.zentator.bigpospro.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import fi.iki.elonen.NanoHTTPD
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class BackendStandIn : NanoHTTPD("127.0.0.1", 0) {

    private class Account(val password: String, val user: MutableMap<String, Any?>)

    private val gson = Gson()
    private val rowsType = object : TypeToken<ArrayList<MutableMap<String, Any?>>>() {}.type
    private val nextId = AtomicInteger(100)
    private val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, String>()

    /** The rows held, by table name: the key under which the app's sync models read them. */
    val tables = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>()

    /** The subscriber's setting row (appdata1 "setting"); terminal_access "0" = live, not sandbox. */
    val setting: MutableMap<String, Any?> = linkedMapOf(
        "id" to "1", "business_name" to "Stand-in store", "store_category" to "Restaurant",
        "establishment_type" to "restaurant", "currency" to "$", "terminal_access" to "0",
        "is_accept_terms" to "1", "enable_table" to "0", "timezone" to "UTC", "country" to "Singapore"
    )

    /** The paths called, in order, e.g. "v14/user/login". */
    val calls: MutableList<String> = CopyOnWriteArrayList()

    val baseUrl: String
        get() = "http://127.0.0.1:$listeningPort/api/"

    /** The address a person types on the login screen: the base URL without "/api/". */
    val address: String
        get() = "http://127.0.0.1:$listeningPort"

    fun startServer(): BackendStandIn {
        start(SOCKET_READ_TIMEOUT, true)
        return this
    }

    fun rows(table: String): MutableList<MutableMap<String, Any?>> =
        tables.getOrPut(table) { CopyOnWriteArrayList() }

    fun newId(): String = nextId.incrementAndGet().toString()

    /**
     * Seeds one account: a user (with this PIN, role 1, status 10) who may sign in with the email and
     * password, the branch it belongs to (created when none is held) and the admin role.
     */
    fun seedAccount(email: String, password: String, pin: String, firstname: String = "Demo"): MutableMap<String, Any?> {
        val now = now()
        val branch = rows("branch").firstOrNull() ?: linkedMapOf<String, Any?>(
            "id" to newId(), "name" to "Main branch", "address_1" to "1 Main Street", "city" to "Singapore",
            "country" to "Singapore", "business_name" to "Stand-in store", "status" to "1",
            "created_at" to now, "updated_at" to now
        ).also { rows("branch").add(it) }
        if (rows("role").none { it["id"] == "1" }) {
            rows("role").add(linkedMapOf("id" to "1", "role" to "Admin", "description" to "Administrator",
                "status" to "1", "created_by" to "1", "updated_by" to "1", "created_at" to now, "updated_at" to now))
        }
        val user = linkedMapOf<String, Any?>(
            "id" to newId(), "username" to email.substringBefore("@"), "firstname" to firstname, "lastname" to "User",
            "email" to email, "pin" to pin, "role" to "1", "status" to "10", "assigned_branch" to branch["id"],
            "default_branch" to branch["id"], "created_by" to "1", "updated_by" to "1", "created_at" to now, "updated_at" to now
        )
        rows("user").add(user)
        rows("userbranch").add(linkedMapOf("id" to newId(), "user_id" to user["id"], "branch_id" to branch["id"],
            "status" to "1", "created_by" to "1", "updated_by" to "1", "created_at" to now, "updated_at" to now))
        accounts[email.lowercase(Locale.ROOT)] = Account(password, user)
        return user
    }

    override fun serve(session: IHTTPSession): Response {
        val path = session.uri.trimStart('/').removePrefix("api/")
        calls.add(path)
        val body: JsonObject = try {
            val files = HashMap<String, String>()
            session.parseBody(files)
            val text = files["postData"].orEmpty()
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            JsonObject()
        }
        if (path != "v14/user/login" && !tokens.containsKey(session.headers["authorization"].orEmpty())) {
            return json(Response.Status.UNAUTHORIZED, fail("Unauthorized"))
        }
        val answer: Map<String, Any?> = when (path) {
            "v14/user/login" -> login(body)
            "v14/subscribers/getterminalsetting" -> ok(rows("subscribers")
                .filter { it["terminal_setting_json"].toString().isNotEmpty() && it["terminal_id"] != body.str("terminal_id") }
                .map { mapOf("terminal_id" to it["terminal_id"], "terminal_setting_json" to it["terminal_setting_json"],
                    "terminal_name" to it["terminal_name"]) })
            "v14/orders/updateterminalbranch" -> ok(mapOf("terminal" to terminal(body, true)))
            "v14/subscribers/checkterminalstatus", "v14/subscribers/index", "v14/subscribers/updateterminalversion" -> {
                val terminal = terminal(body, false)
                if (terminal == null) fail("You can not access this terminal")
                else {
                    if (body.str("terminal_setting_json").isNotEmpty()) {
                        terminal["terminal_setting_json"] = body.str("terminal_setting_json")
                    }
                    ok(LinkedHashMap(terminal).apply {
                        put("serverdatetime", now()); put("timezone", "UTC")
                    })
                }
            }
            "v14/synchronize/checksync" -> ok(mapOf(
                "check_flag" to "1", "version" to "5.7.0", "serverdatetime" to now(), "fomopay_offline_url" to "",
                "table_data" to (tables.filterValues { it.isNotEmpty() }.keys + "setting").map { mapOf("table_name" to it) }
            ))
            "v14/synchronize/tabledata" -> {
                val table = body.str("table")
                ok(download(listOf(table)))
            }
            else -> APPDATA[path]?.let { ok(download(it)) } ?: upload(path, body)
        }
        return json(Response.Status.OK, answer)
    }

    private fun login(body: JsonObject): Map<String, Any?> {
        val account = accounts[body.str("email").lowercase(Locale.ROOT)]
        if (account == null || account.password != body.str("password")) {
            return fail("Incorrect username or password")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = account.user["id"].toString()
        val user = account.user
        val branchIds = rows("userbranch").filter { it["user_id"] == user["id"] }.map { it["branch_id"] }
        val data = LinkedHashMap<String, Any?>(user)
        data["id"] = user["id"].toString().toInt()
        data["role"] = user["role"].toString().toInt()
        data["access_token"] = token
        data["language"] = "English"
        data["expires_at"] = 0
        data["timezone"] = "UTC"
        data["serverdatetime"] = now()
        data["fomopay_offline_url"] = ""
        data["branch_info"] = rows("branch").filter { user["role"] == "1" || it["id"] in branchIds }
        data["setting_json_data"] = ArrayList<Any?>()
        return mapOf("status" to "true", "message" to "You are successfully logged in", "show" to "1", "data" to data)
    }

    /** The terminal row of this device (body terminal_id); created on first activation when [create]. */
    private fun terminal(body: JsonObject, create: Boolean): MutableMap<String, Any?>? {
        val terminalId = body.str("terminal_id")
        if (terminalId.isEmpty()) return null
        val held = rows("subscribers").firstOrNull { it["terminal_id"] == terminalId }
        val row = held ?: if (!create) return null else linkedMapOf<String, Any?>(
            "id" to newId().toInt(), "terminal_id" to terminalId, "created_at" to now(), "created_by" to 1,
            "terminal_setting_json" to ""
        ).also { rows("subscribers").add(it) }
        if (create) {
            val branchId = body.str("branch_id").ifEmpty { body.str("branchid") }
            if (branchId.isNotEmpty()) row["branch_id"] = branchId
            if (body.str("terminal_name").isNotEmpty()) row["terminal_name"] = body.str("terminal_name")
            row["device_token"] = body.str("device_token")
            row["device_type"] = "android"
            row["updated_at"] = now()
            row["updated_by"] = 1
        }
        // The licence answer: never paid up. The next payment was due yesterday.
        val due = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() - DAY))
        row.putIfAbsent("terminal_name", "Terminal ${row["id"]}")
        row.putIfAbsent("domain", "127.0.0.1")
        row["branch_id"] = row["branch_id"] ?: ""
        row["is_active"] = "1"
        row["is_first_ipad"] = 0
        row["payment_status"] = 1
        row["subscriber_plan"] = 1
        row["strip_customer_id"] = ""
        row["card_number"] = ""
        row["total_amount"] = "0"
        row["total_discount"] = "0"
        row["attendance_subscribe_amount"] = "0"
        row["expiry_date"] = due
        row["next_payment_date"] = due
        return row
    }

    private fun download(keys: List<String>): Map<String, Any?> {
        val data = LinkedHashMap<String, Any?>()
        for (key in keys) {
            data[key] = if (key == "setting") setting else ArrayList(rows(key))
        }
        data["serverdatetime"] = now()
        data["postdatetime"] = now()
        data["timezone"] = "UTC"
        data["timezonetype"] = "3"
        data["timetaking"] = 0.0
        return data
    }

    /**
     * An upload: every property holding rows (a JSON array, or a string with one) is kept under the
     * property's name, each row given a serverId. The answer carries the kept rows back.
     */
    private fun upload(path: String, body: JsonObject): Map<String, Any?> {
        val kept = LinkedHashMap<String, Any?>()
        for ((name, value) in body.entrySet()) {
            val array: JsonElement = try {
                if (value.isJsonArray) value
                else if (value.isJsonPrimitive && value.asString.trimStart().startsWith("[")) JsonParser.parseString(value.asString)
                else continue
            } catch (e: Exception) {
                continue
            }
            val rows: ArrayList<MutableMap<String, Any?>> = gson.fromJson(array, rowsType)
            rows.forEach { it["serverId"] = newId() }
            rows(name).addAll(rows)
            kept[name] = rows
        }
        if (kept.isEmpty()) return fail("Not served by the stand-in")
        syncAnswer(path, kept)?.let { return ok(it) }
        return ok(if (kept.size == 1) kept.values.first() else kept)
    }

    /**
     * The answer of a sync upload, in the shape the app reads back to mark its local rows synced:
     * orders carry invoice_id (the app's id, also kept for later downloads) beside serverId and localID; customers webid (the
     * server's id), app_id and terminalid; cancellations the server's id, app_id and localID.
     */
    private fun syncAnswer(path: String, kept: Map<String, Any?>): Any? {
        fun rows(name: String) = (kept[name] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>()
        return when (path) {
            "v14/orders/creatbulkorders" -> rows("orders").onEach { (it as MutableMap<String, Any?>).putIfAbsent("invoice_id", it["id"]) }
            "v14/customers/creatbulkcustomers" -> mapOf("customer" to rows("customers").map {
                mapOf("webid" to it["serverId"], "app_id" to it["id"], "terminalid" to it["terminalid"])
            })
            "v14/orders/creatbulkorderscancel" -> mapOf("order_cancel" to rows("order_cancel").map {
                mapOf("id" to it["serverId"], "app_id" to it["id"], "localID" to it["localID"])
            })
            else -> null
        }
    }

    private fun ok(data: Any?) = mapOf("status" to "true", "message" to "", "data" to data)

    private fun fail(message: String) = mapOf("status" to "false", "message" to message, "data" to null)

    private fun json(status: Response.Status, answer: Map<String, Any?>): Response =
        newFixedLengthResponse(status, "application/json", gson.toJson(answer))

    private fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().time)

    companion object {
        private const val DAY = 24L * 60 * 60 * 1000

        /** The first full download, one call a step: the keys of each answer's data. */
        val APPDATA = mapOf(
            "v14/synchronize/appdata1" to listOf("branch", "role", "user", "userbranch", "setting", "Qrmenu"),
            "v14/synchronize/appdata2_1" to listOf("categories", "loadCategoryOrder", "loadIpadLayout", "loadProductOrder",
                "SubcategoryDisplayOrder", "products", "loadProductBarcode", "PriceBook", "PriceBookBranch",
                "PriceBookProduct", "PriceBookTag"),
            "v14/synchronize/appdata2_2" to listOf("product_categirues", "product_store_inventory", "product_supplier", "ProductSoldOut"),
            "v14/synchronize/appdata2_3" to listOf("product_composite_inventory", "product_composite_inventory_details",
                "product_variants_group", "product_variants_group_option", "tax", "units"),
            "v14/synchronize/appdata3" to listOf("IpayPaymentType", "branch_table_details", "loadTableLayout", "customer",
                "CustomerTag", "CustomerTagMaster", "paymentConfiguration", "payment_branch", "paymentoptions", "printers",
                "reason", "subscribers", "supplier")
        )
    }
}
