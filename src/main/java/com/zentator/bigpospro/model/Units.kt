/*
 * Plain holder of a unit record. Only deleted_by is declared nullable; every other field is a
 * non-null string.
 */
package com.zentator.bigpospro.model

class Units(
    val code: String,
    val created_at: String,
    val created_by: String,
    val description: String,
    val id: String,
    val name: String,
    val status: String,
    val updated_at: String,
    val updated_by: String,
    val deleted_at: String,
    val deleted_by: String?
)
