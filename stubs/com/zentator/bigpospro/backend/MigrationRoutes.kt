/*
 * Part of the backend stand-in (BackendStandIn): the sync downloads a migrated database asks for (job 11).
 * The surcharges (rows "surcharge", "surcharge_setting") page as the surcharge service does; the order surcharges and
 * delivery details the terminals uploaded (rows "order_surcharge", "order_surcharge_details", "order_delivery") come back
 * by offset, for the branch asked for.
 */
package com.zentator.bigpospro.backend

import com.google.gson.JsonObject
import fi.iki.elonen.NanoHTTPD.IHTTPSession

private const val PAGE_ROWS = 50

/** The answer to [path], or null when it is not one of these routes. */
internal fun BackendStandIn.migrationRoute(path: String, body: JsonObject, session: IHTTPSession): Map<String, Any?>? = when (path) {
    "surcharge/v1/surcharge" -> surcharges(session)
    "surcharge/v1/surcharge/ordersurcharge" -> byOffset(body, "order_surcharge", "order_surcharge", "nextOffset")
    "surcharge/v1/surcharge/ordersurchargedetails" -> byOffset(body, "order_surcharge_details", "order_surcharge_details", "nextOffset")
    "delivery/v1/platform/orderdeliverydetails" -> byOffset(body, "order_delivery", "OrderDeliveryDetails", "next_offset")
    else -> null
}

/** The branch's surcharges changed after greater_updated_at, 20 a page, with the setting and the paging block. */
private fun BackendStandIn.surcharges(session: IHTTPSession): Map<String, Any?> {
    fun query(name: String) = session.parameters[name]?.firstOrNull().orEmpty()
    val branchId = query("SurchargeSearch[branch_id]")
    val after = query("SurchargeSearch[greater_updated_at]")
    val all = rows("surcharge").filter { row ->
        val branches = (row["surcharge_branches"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        (branchId.isEmpty() || branches.isEmpty() || branches.any { it["branch_id"].toString() == branchId }) &&
            (after.isEmpty() || row["updated_at"]?.toString().orEmpty() > after)
    }
    val perPage = 20
    val pageCount = maxOf(1, (all.size + perPage - 1) / perPage)
    val current = (query("page").toIntOrNull() ?: 1).coerceIn(1, pageCount)
    return mapOf("items" to all.drop((current - 1) * perPage).take(perPage),
        "surcharge_setting" to rows("surcharge_setting").firstOrNull(),
        "_meta" to mapOf("totalCount" to all.size, "pageCount" to pageCount, "currentPage" to current, "perPage" to perPage))
}

/** One page of the held [table] rows of the body's branch from the body's offset; [next] is 0 on the last page. */
private fun BackendStandIn.byOffset(body: JsonObject, table: String, key: String, next: String): Map<String, Any?> {
    val branchId = body.str("branchid").ifEmpty { body.str("branchId") }
    val all = rows(table).filter { branchId.isEmpty() || it["branch_id"] == null || it["branch_id"].toString() == branchId }
    val offset = body.str("offset").toIntOrNull() ?: 0
    val nextOffset = if (offset + PAGE_ROWS < all.size) offset + PAGE_ROWS else 0
    return ok(mapOf(key to all.drop(offset).take(PAGE_ROWS), next to nextOffset, "serverdatetime" to now(), "timezone" to "UTC"))
}
