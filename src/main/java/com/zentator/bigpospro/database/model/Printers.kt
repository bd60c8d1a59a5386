/*
 * Holds column names for printer records: name, type, ip, mac_address, port, tag, settings, status
 * and audit fields. Only the names live here, with no connection logic.
 */
package com.zentator.bigpospro.database.model

object Printers {

    const val ID = "id"
    const val NAME = "name"
    const val TYPE = "type"
    const val IP = "ip"
    const val MAC_ADDRESS = "mac_address"
    const val PORT = "port"
    const val TAG = "tag"
    const val SETTINGS = "settings"
    const val STATUS = "status"
    const val CREATED_BY ="created_by"
    const val UPDATED_BY ="updated_by"
    const val CREATED_AT ="created_at"
    const val UPDATED_AT ="updated_at"
}
