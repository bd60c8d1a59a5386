/*
 * Callback with a language name and code; forced refresh defaults to false.
 */
package com.zentator.bigpospro.interfaces

interface OnClickLanguage {
    fun onValuesReceive(langName: String,language_code : String,isForceRefreshView: Boolean = false);
}
