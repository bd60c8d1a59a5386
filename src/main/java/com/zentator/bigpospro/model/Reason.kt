/*
 * Holds a named reason with its reason_type, status and audit fields, all as non-null strings.
 */
package com.zentator.bigpospro.model

class Reason(
    val created_at: String,

    val created_by: String,

    val id: String,

    val name: String,

    val reason_type: String,

    val status: String,

    val updated_at: String,

    val updated_by: String
)
