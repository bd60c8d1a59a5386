package com.zentator.bigpospro.helpers.config

//---------------------------------------------------- KDS  ------------------------------------

fun String.setKDSip():String{
    return "http://$this:8081/"
}
