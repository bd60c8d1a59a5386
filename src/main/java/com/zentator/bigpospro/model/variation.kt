/*
 * Gives ArrayList<variationItem> a class of its own, adding no members.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

class variation : ArrayList<variationItem>()
