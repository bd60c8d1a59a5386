package com.zentator.bigpospro.activity

/**
 * Request code of the PIN confirmation started after a merchant-scan payment; distinct from the
 * API request codes (1-7) the payment screen keeps in LOAD_API.
 */
const val CLOSE_REQUEST_CODE = 8
