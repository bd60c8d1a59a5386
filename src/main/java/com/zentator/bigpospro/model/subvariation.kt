/*
 * Wraps a list of SubVariationData under the single field sub_variation.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

data class subvariation(
    val sub_variation : ArrayList<SubVariationData>
)
