package com.zentator.bigpospro.helpers.reservation

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap

class Reservation {
    //Function For Get Email And Pin Details From Login Details In Database
    fun getEmailAndPin(): HashMap<String,Any?> {
        var obj = HashMap<String,Any?>()
        val loginData = SqliteManager.getSelectResult("select email,pin from user where role = 1")
        // With no role 1 user an empty map is returned; with several, only the first row is used.
        if(loginData.size > 0){
            obj = loginData[0].checkHashMap()
        }
        return obj
    }
}
