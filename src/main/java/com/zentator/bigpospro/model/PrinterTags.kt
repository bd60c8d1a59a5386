/*
 * Pairs a tag title with a changeable status flag that may be null.
 */
package com.zentator.bigpospro.model

class PrinterTags(val title: String, var status: Boolean?)
