/*
 * Links one surcharge to one branch, and Gson maps the snake_case keys onto these properties.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

data class SurchargeBranches (

	@SerializedName("surcharge_id")
	var surchargeId : String? = null,

	@SerializedName("branch_id")
	var branchId : String? = null

)
