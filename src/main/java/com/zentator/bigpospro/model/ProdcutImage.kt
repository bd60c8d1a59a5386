/*
 * Wraps a ProductData with a message and a nullable status, and gains generated equals and copy.
 */
package com.zentator.bigpospro.model

data class ProdcutImage(val data: ProductData, val message: String, val status: String?)
