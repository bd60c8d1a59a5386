/*
 * Groups product category, store inventory and supplier lists with server time fields; every
 * property is a nullable read-only reference.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList
import java.util.HashMap

class AppDataTwoTwo(val product_categirues: ArrayList<ProductCategirue>?,
                    val product_store_inventory: ArrayList<ProductStoreInventory>?,
                    val product_supplier: ArrayList<ProductSupplier>?,
                    val ProductSoldOut: ArrayList<HashMap<String, Any>>?,
                    val serverdatetime: String?,
                    val timetaking: Double?,
                    val timezone: String?,
                    val timezonetype: String?)
