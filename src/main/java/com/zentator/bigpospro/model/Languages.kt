package com.zentator.bigpospro.model

/**
 * image is a drawable resource id of the language's flag.
 */
class Languages(val language: String, val languageCode: String, val image: Int)
