/*
 * Named list type of ProductvariationgroupdataItem that adds no members, so it behaves exactly as
 * ArrayList.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

class Productvariationgroupdata : ArrayList<ProductvariationgroupdataItem>()
