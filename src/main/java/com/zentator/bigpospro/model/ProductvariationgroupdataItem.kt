/*
 * Immutable wrapper around one list of SubVariation entries, and that list itself can still be
 * changed.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

data class ProductvariationgroupdataItem(
    val sub_variation: ArrayList<SubVariation>
)
