package com.zentator.bigpospro.helpers.config

//---------------------------------------------------- KDS  ------------------------------------

fun String.setKDSip():String{
    return "http://$this:8081/"
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.setKDSip(receiver: String): String = receiver.setKDSip()
