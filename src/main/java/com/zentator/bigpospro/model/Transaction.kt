/*
 * Pairs a mutable title with a nullable integer type code.
 */
package com.zentator.bigpospro.model

class Transaction(var title: String, var type: Int?)
