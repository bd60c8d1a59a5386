/*
 * Holds one batch of product composite inventory, store inventory, variant group and option, tax
 * and unit lists, with server time fields; every property is nullable, so readers must check for
 * null.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

/**
 * timetaking is a nullable Double, while serverdatetime, timezone and timezonetype stay plain
 * strings and are not parsed here.
 */
class AppDataTwoThree(val product_composite_inventory: ArrayList<ProductCompositeInventory>?, val product_composite_inventory_details: ArrayList<ProductCompositeInventoryDetails>?, val product_store_inventory: ArrayList<ProductStoreInventoryTwo>?, val product_variants_group: ArrayList<ProductVariantsGroup>?,
                      val product_variants_group_option: ArrayList<ProductVariantsGroupOption>?,
                      val serverdatetime: String?,
                      val tax: ArrayList<Tax>?,
                      val timetaking: Double?,
                      val timezone: String?,
                      val timezonetype: String?,
                      val units: ArrayList<Units>?)
