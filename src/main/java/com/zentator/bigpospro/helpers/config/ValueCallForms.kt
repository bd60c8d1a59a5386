package com.zentator.bigpospro.helpers.config

import android.content.Context

/*
 * The value helpers called as plain functions with the value as the first argument, from code that
 * has no receiver in scope or that names them with their package, as in
 * com.zentator.bigpospro.helpers.config.checkString(value).
 */

fun checkString(typeData: Any?): String = typeData.checkString()

fun checkString(typeData: Any?, needReturn: String): String = typeData.checkString(needReturn)

// Typed through ValueForms (Java): the maps go where either value type, Any or Any?, is declared.
fun checkHashMap(typeData: Any?) = ValueForms.checkHashMap(typeData)

fun checkArrayList(typeData: Any?) = ValueForms.checkArrayList(typeData)

fun checkBoolean(typeData: Any?, defaultValue: Boolean = false): Boolean = typeData.checkBoolean(defaultValue)

fun toInteger(typeData: Any?, needToReturn: Int = 0): Int = typeData.toInteger(needToReturn)

fun anyDouble(typeData: Any?, needToReturn: Double = 0.0): Double = typeData.anyDouble(needToReturn)

fun roundingAnyDouble(typeData: Any?, isReturnFloorValue: Boolean = false): Double = typeData.roundingAnyDouble(isReturnFloorValue)

fun getSelectedTableData(context: Any?): HashMap<String, Any?> = context.getSelectedTableData()

fun isJoinSever(context: Any?): Boolean = context.isJoinSever()

fun setTableRefButStatus(context: Context, status: Boolean) = context.setTableRefButStatus(status)
