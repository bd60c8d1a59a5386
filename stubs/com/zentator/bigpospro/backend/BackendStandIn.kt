/*
 * Stands in for the app's backend server: the cloud API that http/RequestInterface calls under the
 * base URL kept in the `dynamicurl` preference (".../api/"). It is a small working server over
 * NanoHTTPD, bound to 127.0.0.1 on a free port, for the start command and the tests. It serves what
 * it was given: the accounts seeded into it (v14/user/login), the subscriber's branches, terminals
 * and their settings, the sync downloads (the rows it holds, by table name, in the JSON shapes the
 * app's models parse) and the uploads (kept, and returned by later downloads).
 * It also answers the stock look-up (v11 track-stock, from the held products and branch stock) and
 * the sport-store booking calls (sports, free times and courts, saved bookings), and the QR-menu orders
 * it holds (v14/qrmenu/cart).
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

    internal val gson = Gson()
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

    /** The request bodies, in order, each with its path. */
    val bodies: MutableList<Pair<String, JsonObject>> = CopyOnWriteArrayList()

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
        bodies.add(path to body)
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
                "check_flag" to "1", "version" to "5.7.0", "serverdatetime" to now(), "fomopay_offline_url" to FOMOPAY_SIGNING_URL,
                "table_data" to (tables.filterValues { it.isNotEmpty() }.keys + "setting").map { mapOf("table_name" to it) }
            ))
            "v14/synchronize/tabledata" -> {
                val table = body.str("table")
                // The iPay88 payment types are read back under loadIpayPaymentType
                ok(download(listOf(table)).let { if (table == "ipay_payment_type") it + ("loadIpayPaymentType" to rows(table)) else it })
            }
            "advertisement/v1/advertisement/getdata" -> ok(download(listOf("CustomerDisplayBanner", "CustomerBannerBranch", "CustomerBannerImage")))
            "v11/products/track-stock" -> ok(mapOf("products" to trackStock(body.str("search_value")), "timetaking" to "0"))
            // The sport-store (IoT) calls: the branch's sports, the free times and courts, bookings
            "iot/v1/sport" -> mapOf("items" to rows("sport").filter {
                it["branch_id"].toString() == session.parameters["SportSearch[branch_id]"]?.firstOrNull()
            }, "Duration" to listOf(60, 120))
            "iot/v1/booking/getbookingtimeslot" -> bookingSlots(body)
            "iot/v1/booking/checkduplicatebooking" -> ok(duplicateBookings(body))
            "iot/v1/booking/savebookingdata" -> saveBooking(body)
            // A QR-menu order as the menu site saved it (rows "qrmenu_cart"), by the id the app was told of.
            "v14/qrmenu/cart" -> rows("qrmenu_cart").firstOrNull { it["id"].toString() == body.str("id") }
                ?.let { mapOf("status" to true, "message" to "", "data" to it) } ?: fail("Order not found")
            // The loyalty service answers with its own top-level maps, not wrapped in status/data.
            "loyalty/v1/voucher" -> return json(Response.Status.OK, page(
                rows("voucher").filter { query(session, "VoucherSearch[branchid]").let { b -> b.isEmpty() || it["branchid"]?.toString().orEmpty() in listOf("", b) } },
                query(session, "page")))
            "loyalty/v1/point/loyaltyhistory" -> return json(Response.Status.OK, loyaltyHistory(session))
            "loyalty/v1/point/customer" -> return json(Response.Status.OK, mapOf("customerData" to
                rows("loyalty_point").firstOrNull { it["email"] == query(session, "email") && query(session, "email").isNotEmpty() }.orEmpty()))
            "loyalty/v1/point/calculateloyaltypoint" -> return json(Response.Status.OK, calculateLoyaltyPoint(body))
            "loyalty/v1/voucher/voucherupdatestatus" -> return json(Response.Status.OK, updateVoucherStatus(body))
            // More routes, each group in its own file beside this one
            else -> iotDeviceRoute(path, body, session) ?: onlineOrderRoute(path, body, session)
                ?: migrationRoute(path, body, session) ?: startupRoute(path, body, session)
                ?: appointmentRoute(path, body, session)
                ?: APPDATA[path]?.let { ok(download(it)) } ?: upload(path, body)
        }
        return json(Response.Status.OK, answer)
    }

    /** The earn rule of the loyalty programme: [earnPoint] points for every full [spendAmount] spent. */
    var spendAmount = 10.0
    var earnPoint = 1

    /** Gives a member a point balance (the loyalty service's own book, row "loyalty_point"). */
    fun seedPoints(customerId: String, terminalId: String, points: Int, email: String = ""): MutableMap<String, Any?> {
        val row = pointRow(customerId, terminalId)
        row["loyalty_points"] = points
        row["email"] = email
        return row
    }

    /**
     * Issues a voucher: type "item_redeem_voucher" (redeems [redeemQuantity] of [productId] free) or
     * "discount_voucher" (takes [amount] off an order of at least that much). A [customerId] makes it a claimed
     * voucher only that member may use.
     */
    fun seedVoucher(barcode: String, type: String, name: String = barcode, amount: Double = 0.0,
                    productId: String = "", redeemQuantity: Int = 1, customerId: String = "", customerTerminalId: String = ""): MutableMap<String, Any?> {
        val row = linkedMapOf<String, Any?>(
            "id" to newId(), "name" to name, "voucher_barcode" to barcode, "voucher_type" to type, "branchid" to "",
            "customer_id" to customerId, "customer_terminal_id" to customerTerminalId, "status" to "1", "expiry_date" to ""
        )
        if (type == ITEM_VOUCHER) {
            row["voucherItemRedeemVoucher"] = linkedMapOf("redeem_quantity" to redeemQuantity,
                "voucherItemRedeemProducts" to listOf(linkedMapOf("product_id" to productId)))
        } else {
            row["voucherDiscountVoucher"] = linkedMapOf("amount_to_discount" to amount)
        }
        rows("voucher").add(row)
        return row
    }

    private fun query(session: IHTTPSession, name: String): String = session.parameters[name]?.firstOrNull().orEmpty()

    private fun pointRow(customerId: String, terminalId: String): MutableMap<String, Any?> =
        rows("loyalty_point").firstOrNull { it["customer_id"] == customerId && it["customer_terminal_id"] == terminalId }
            ?: linkedMapOf<String, Any?>("customer_id" to customerId, "customer_terminal_id" to terminalId, "loyalty_points" to 0,
                "email" to "").also { rows("loyalty_point").add(it) }

    /** One page (20 rows) of [all], with the paging block the app reads (_meta.pageCount). */
    private fun page(all: List<Map<String, Any?>>, pageText: String, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val perPage = 20
        val pageCount = maxOf(1, (all.size + perPage - 1) / perPage)
        val current = (pageText.toIntOrNull() ?: 1).coerceIn(1, pageCount)
        return linkedMapOf("items" to all.drop((current - 1) * perPage).take(perPage)) + extra +
            mapOf("_meta" to mapOf("totalCount" to all.size, "pageCount" to pageCount, "currentPage" to current, "perPage" to perPage))
    }

    private fun loyaltyHistory(session: IHTTPSession): Map<String, Any?> {
        val customerId = query(session, "LoyaltyhistorySearch[loyalty_customer_id]")
        val terminalId = query(session, "LoyaltyhistorySearch[loyalty_customer_terminal_id]")
        val items = rows("loyalty_history").filter {
            it["loyalty_customer_id"]?.toString() == customerId && it["loyalty_customer_terminal_id"]?.toString() == terminalId
        }
        fun points(it: Map<String, Any?>) = it["loyalty_points"]?.toString()?.toDoubleOrNull() ?: 0.0
        // loyalty_type 0, 3 and 5 (purchase, returned redeem, returned product points) gain; 1, 2 and 4
        // (refunded or cancelled earning, redeem, product points) spend.
        val gain = items.filter { it["loyalty_type"]?.toString() in listOf("0", "3", "5") }.sumOf { points(it) }
        val used = items.filter { it["loyalty_type"]?.toString() !in listOf("0", "3", "5") }.sumOf { points(it) }
        return page(items, query(session, "page"), mapOf("items_summary" to mapOf(
            "total_gain" to gain, "total_used" to used, "total_available" to (pointRow(customerId, terminalId)["loyalty_points"] ?: 0))))
    }

    /**
     * An uploaded loyalty_history row goes into its member's book once: a row held before it with the same
     * app loyalty_id and loyalty_terminal_id (a re-upload) is not applied again. Types 0, 3 and 5 add its
     * points, 1, 2 and 4 take them off.
     */
    private fun applyLoyaltyHistory(row: Map<String, Any?>) {
        fun id(value: Any?) = value?.toString()?.toDoubleOrNull()?.toInt()?.toString() ?: value?.toString().orEmpty()
        fun key(held: Map<String, Any?>) = id(held["loyalty_id"]) to id(held["loyalty_terminal_id"])
        if (rows("loyalty_history").first { key(it) == key(row) } !== row) return
        val book = pointRow(id(row["loyalty_customer_id"]), id(row["loyalty_customer_terminal_id"]))
        val points = (row["loyalty_points"]?.toString()?.toDoubleOrNull() ?: 0.0).toInt()
        book["loyalty_points"] = book["loyalty_points"].toString().toDouble().toInt() +
            if (id(row["loyalty_type"]) in listOf("0", "3", "5")) points else -points
    }

    /**
     * The points a member earns and redeems on an order and the check of the vouchers given: item vouchers answer
     * voucher_msg_code 2002 (valid), 2001 (unknown), 2003 (already used) or 2004 (claimed by another member); discount
     * vouchers discount_voucher_msg_code 2006 (valid), 2005, 2007, 2008 or 2009 (expired).
     */
    private fun calculateLoyaltyPoint(body: JsonObject): Map<String, Any?> {
        val customerId = body.str("customer_id")
        val terminalId = body.str("customer_terminal_id")
        val balance = pointRow(customerId, terminalId)["loyalty_points"].toString().toDouble().toInt()
        val total = body.str("order_grand_total").toDoubleOrNull() ?: 0.0
        val answer = linkedMapOf<String, Any?>("status" to true, "total_customer_point" to balance)
        val earned = (total / spendAmount).toInt() * earnPoint
        answer["customerLoyaltyEarnData"] = if (earned > 0) listOf(linkedMapOf("type_earn_point" to earned,
            "consider_point_amount" to total, "earn_point" to earnPoint, "spend_amount" to spendAmount)) else emptyList<Any>()
        val redeem = body.str("redeem_point").toDoubleOrNull()?.toInt() ?: 0
        answer["customerLoyaltyRedeemData"] = if (redeem in 1..balance) listOf(linkedMapOf("type_redeem_point" to redeem,
            "convert_redeem_amount_in_point" to redeem, "spend_amount" to spendAmount, "earn_point" to earnPoint)) else emptyList<Any>()
        fun check(barcode: String, type: String, codes: List<String>): Pair<String, Map<String, Any?>> {
            val voucher = rows("voucher").firstOrNull { it["voucher_barcode"] == barcode && it["voucher_type"] == type }
            val expiry = voucher?.get("expiry_date")?.toString().orEmpty()
            return when {
                voucher == null -> codes[0] to emptyMap()
                voucher["status"] != "1" -> codes[2] to emptyMap()
                voucher["customer_id"].toString().isNotEmpty() &&
                    (voucher["customer_id"] != customerId || voucher["customer_terminal_id"] != terminalId) -> codes[3] to emptyMap()
                expiry.isNotEmpty() && expiry < SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) -> codes[4] to emptyMap()
                else -> codes[1] to voucher
            }
        }
        body.str("item_voucher_barcode").takeIf { it.isNotEmpty() }?.let {
            val (code, voucher) = check(it, ITEM_VOUCHER, listOf("2001", "2002", "2003", "2004", "2010"))
            answer["voucher_msg_code"] = code
            answer["voucherData"] = voucher
        }
        body.str("discount_voucher_barcode").takeIf { it.isNotEmpty() }?.let {
            val (code, voucher) = check(it, DISCOUNT_VOUCHER, listOf("2005", "2006", "2007", "2008", "2009"))
            answer["discount_voucher_msg_code"] = code
            answer["discountVoucherData"] = voucher
        }
        return answer
    }

    /** An invoice used these vouchers: each is marked used (status 2) for that invoice and member. */
    private fun updateVoucherStatus(body: JsonObject): Map<String, Any?> {
        val used = listOf(body.str("item_voucher_barcode"), body.str("discount_voucher_barcode"))
            .flatMap { it.split(",") }.map { it.trim() }.filter { it.isNotEmpty() }
        val vouchers = rows("voucher").filter { it["voucher_barcode"] in used && it["status"] == "1" }
        vouchers.forEach {
            it["status"] = "2"
            it["used_invoice_id"] = body.str("invoice_id")
            it["used_customer_id"] = body.str("customer_id")
            it["used_customer_terminal_id"] = body.str("customer_terminal_id")
        }
        return mapOf("status" to true, "updated" to vouchers.map { it["voucher_barcode"] })
    }

    /**
     * v11 track-stock: one row per branch stock (product_store_inventory) of each held product
     * whose name or SKU holds the search text, in the keys the stock screen shows.
     */
    private fun trackStock(search: String): List<Map<String, Any?>> {
        if (search.isEmpty()) return emptyList()
        val branches = rows("branch").associate { it["id"].toString() to it["name"] }
        val categories = rows("categories").associate { it["id"].toString() to it["name"] }
        return rows("products").filter {
            it["name"].toString().contains(search, true) || it["sku"].toString().contains(search, true)
        }.flatMap { product ->
            rows("product_store_inventory").filter { it["product_id"].toString() == product["id"].toString() }.map { stock ->
                mapOf("product_name" to product["name"], "sku" to product["sku"],
                    "category" to categories[product["category_id"].toString()].orEmptyText(),
                    "price_after_tax" to product["price"], "current_quantity" to stock["quantity"].toString().toDoubleOrNull(),
                    "warning_quantity" to stock["warning_quantity"].toString().toDoubleOrNull(),
                    "branch" to branches[stock["branch_id"].toString()].orEmptyText())
            }
        }
    }

    private fun Any?.orEmptyText(): String = this?.toString() ?: ""

    /**
     * Without a time: the start times of the day (hourly, 08:00 to 21:00). With a time and a
     * duration: the sport's courts (rows "court") not taken by a kept booking that overlaps.
     */
    private fun bookingSlots(body: JsonObject): Map<String, Any?> {
        val time = body.str("time")
        if (time.isEmpty() || body.str("duration").isEmpty()) {
            return mapOf("status" to "true", "flag" to false, "message" to "",
                "data" to (8..21).map { String.format(Locale.US, "%02d:00", it) })
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val start = format.parse(body.str("date") + " " + time)!!.time
        val end = start + body.str("duration").toLong() * 60_000
        val taken = rows("booking").filter {
            val from = format.parse(it["start_date_time"].toString().take(16))!!.time
            val to = format.parse(it["end_date_time"].toString().take(16))!!.time
            from < end && start < to
        }.map { it["court_id"].toString() }
        val courts = rows("court").filter { it["sport_id"].toString() == body.str("sport_id") && it["id"].toString() !in taken }
        return mapOf("status" to "true", "flag" to false, "message" to "", "data" to courts.map { court ->
            mapOf("rate_time_price_details_id" to court["id"], "rate_master_id" to court["id"], "court_id" to court["id"],
                "court_name" to court["court_name"], "price" to court["price"], "tax_id" to "0", "tax_rate" to "0",
                "price_before_tax" to court["price"], "price_after_tax" to court["price"], "display_price" to "0")
        })
    }

    /** checkduplicatebooking: the wanted cart rows (booking_data: id, court_id, from_time, to_time) a kept booking overlaps. */
    private fun duplicateBookings(body: JsonObject): List<Map<String, Any?>> {
        val booking: Map<String, Any?> = gson.fromJson(body.str("booking"), object : TypeToken<Map<String, Any?>>() {}.type)
        fun minute(text: Any?) = text.toString().take(16)
        return (booking["booking_data"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>().filter { wanted ->
            rows("booking").any {
                it["court_id"].toString() == wanted["court_id"].toString() &&
                    minute(it["start_date_time"]) < minute(wanted["to_time"]) && minute(wanted["from_time"]) < minute(it["end_date_time"])
            }
        }.map { mapOf("id" to it["id"], "start_date_time" to it["from_time"], "end_date_time" to it["to_time"]) }
    }

    /**
     * savebookingdata: each booked court (the order line's sport_data) is kept (rows "booking") under
     * one booking number, and comes back with its master id and unique booking id.
     */
    private fun saveBooking(body: JsonObject): Map<String, Any?> {
        val booking: MutableMap<String, Any?> = gson.fromJson(body.str("booking"), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        val masterId = newId()
        val bookingNumber = "BK$masterId"
        val details = (booking["booking_data"] as? List<*>).orEmpty().filterIsInstance<Map<String, Any?>>().map { line ->
            val court = (line["sport_data"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: line
            LinkedHashMap(court).apply {
                put("id", newId()); put("booking_master_id", masterId); put("booking_number", bookingNumber)
                put("unique_booking_id", "$bookingNumber-${get("id")}"); put("status", "1")
                putIfAbsent("start_date_time", court["from_time"]); putIfAbsent("end_date_time", court["to_time"])
            }.also { rows("booking").add(it) }
        }
        return mapOf("status" to "1", "message" to "", "data" to mapOf("invoice_id" to booking["invoice_id"],
            "booking_number" to bookingNumber, "bookingdetails" to details))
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
        data["fomopay_offline_url"] = FOMOPAY_SIGNING_URL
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

    internal fun download(keys: List<String>): Map<String, Any?> {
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
     * property's name, each row given a serverId (syncAnswer folds a customer already held for the same
     * terminalid and id into the held row, which keeps its serverId). The answer carries the kept rows back.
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
     * orders carry invoice_id (the app's id) beside serverId and localID, and are kept under the
     * server's id, as a later download returns them, their items (with options and composite items),
     * payments and promotions each a serverId beside the app's id (app_id); shifts and shift
     * invoices are kept the same way (the server's id, app_id, terminalid); customers webid (the
     * server's id), app_id and terminalid; cancellations the server's id, app_id and localID; sold-out
     * products id, server_id and terminal_id; customer tags server_id, app_id and terminalid; loyalty
     * history serverID, the loyalty record's ids and balances; attendance serverId, app_id and
     * terminalid; surcharges and delivery details the kept rows (serverId, id, localID). The other
     * uploads (check-ins, logs) are answered with the kept rows, which the app does not read.
     */
    private fun syncAnswer(path: String, kept: Map<String, Any?>): Any? {
        fun rows(name: String) = (kept[name] as? List<*>).orEmpty().filterIsInstance<MutableMap<String, Any?>>()
        fun nested(row: Map<String, Any?>, name: String) = (row[name] as? List<*>).orEmpty()
            .filterIsInstance<MutableMap<String, Any?>>().onEach { it["app_id"] = it["id"]; it["serverId"] = newId() }
        fun serverRows(name: String) = rows(name).onEach { it["app_id"] = it["id"]; it["id"] = it["serverId"] }
        return when (path) {
            "v14/orders/creatbulkorders" -> rows("orders").onEach {
                it.putIfAbsent("invoice_id", it["id"])
                it["id"] = it["serverId"]
                nested(it, "orders_items").forEach { item -> nested(item, "productcompositeitem"); nested(item, "productvariantsgroupoptions") }
                nested(it, "payment_detail")
                val promotions = nested(it, "order_promotion")
                it["OrderPromotion"] = promotions
                it["OrderPromotionAppytoOrReqto"] = promotions.flatMap { promotion -> nested(promotion, "order_promotion_details") }
            }
            "v14/customers/creatbulkcustomers" -> mapOf("customer" to rows("customers").map { row ->
                // A customer held for the same terminal and app id takes the new values and keeps its serverId.
                val held = this.rows("customers").first { it["terminalid"] == row["terminalid"] && it["id"] == row["id"] }
                if (held !== row) {
                    this.rows("customers").removeIf { it === row }
                    held.putAll(row - "serverId")
                }
                mapOf("webid" to held["serverId"], "app_id" to row["id"], "terminalid" to row["terminalid"])
            })
            "v14/orders/creatbulkorderscancel" -> mapOf("order_cancel" to rows("order_cancel").map {
                mapOf("id" to it["serverId"], "app_id" to it["id"], "localID" to it["localID"])
            })
            "v14/orders/shift" -> mapOf("shift" to serverRows("shift"))
            "v14/orders/createbulkshiftinvoice" -> mapOf("shift_invoice" to serverRows("shift_invoice"))
            "v14/products/soldout" -> mapOf("product_sold_details" to rows("product").map {
                mapOf("id" to it["id"], "server_id" to it["serverId"], "terminal_id" to it["terminal_id"])
            })
            "v14/customers/savetag" -> mapOf("tag" to rows("save_tag").map {
                mapOf("server_id" to it["serverId"], "app_id" to it["app_id"], "terminalid" to it["terminal_id"])
            })
            "v14/customers/creatbulkcustomersloyalty" -> rows("loyalty_history").onEach { applyLoyaltyHistory(it) }.map {
                mapOf("serverID" to it["serverId"], "loyalty_app_id" to it["loyalty_id"], "loyalty_local_id" to it["loyalty_local_id"],
                    "loyalty_start_point_balance" to it["loyalty_start_point_balance"], "loyalty_points_balance" to it["loyalty_points_balance"])
            }
            "v14/attendance/creatbulkattendance" -> rows("attendance").map {
                mapOf("serverId" to it["serverId"], "app_id" to it["id"], "terminalid" to it["terminal_id"])
            }
            "v14/orders/creatbulkordersurcharge" -> mapOf("order_surcharge" to rows("order_surcharge"))
            "v14/orders/createbulkdeliverydata" -> mapOf("order_delivery" to rows("order_delivery"))
            else -> null
        }
    }

    internal fun ok(data: Any?) = mapOf("status" to "true", "message" to "", "data" to data)

    internal fun fail(message: String) = mapOf("status" to "false", "message" to message, "data" to null)

    private fun json(status: Response.Status, answer: Map<String, Any?>): Response =
        newFixedLengthResponse(status, "application/json", gson.toJson(answer))

    internal fun JsonObject.str(name: String): String =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    internal fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().time)

    companion object {
        private const val DAY = 24L * 60 * 60 * 1000
        const val ITEM_VOUCHER = "item_redeem_voucher"
        const val DISCOUNT_VOUCHER = "discount_voucher"
        /** The FomoPay signing service the backend hands out (fomopay_offline_url); gateway/FomoPayStandIn serves it. */
        const val FOMOPAY_SIGNING_URL = "https://encryption.signing-service.example/api/"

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
