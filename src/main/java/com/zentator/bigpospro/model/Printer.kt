/*
 * Holds one printer record as read-only strings, including network address, port and tag. Equality
 * is by reference, not by field values.
 */
package com.zentator.bigpospro.model

class Printer(
    val created_at: String,
    val created_by: String,
    val id: String,
    val ip: String,
    val type: String,
    val mac_address: String,
    val tag: String,
    val settings: String,
    val name: String,
    val port: String,
    val status: String, val updated_at: String, val updated_by: String
)
