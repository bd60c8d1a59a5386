/*
 * Wraps nullable banner data with non-null message and status strings.
 */
package com.zentator.bigpospro.model

data class BannerImageMain(
    val data: BannerImageData?,
    val message: String,
    val status: String,
)
