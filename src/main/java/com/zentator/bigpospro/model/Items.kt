package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName

/**
 * One surcharge with its child lists. The lists default to empty, since the sync writes each of
 * them without a null check.
 */
data class Items(

	@SerializedName("id")
	var id : String? = null,

	@SerializedName("name")
	var name : String? = null,

	@SerializedName("surcharge_rate")
	var surchargeRate : String? = null,

	@SerializedName("surcharge_apply_to")
	var surchargeApplyTo : String? = null,

	@SerializedName("surcharge_order_mode")
	var surchargeOrderMode : String? = null,

	@SerializedName("start_date")
	var startDate : String? = null,

	@SerializedName("end_date")
	var endDate : String? = null,

	@SerializedName("start_time")
	var startTime : String? = null,

	@SerializedName("end_time")
	var endTime : String? = null,

	@SerializedName("status")
	var status : String? = null,

	@SerializedName("created_by")
	var createdBy : String? = null,

	@SerializedName("updated_by")
	var updatedBy : String? = null,

	@SerializedName("created_at")
	var createdAt : String? = null,

	@SerializedName("updated_at")
	var updatedAt : String? = null,

	@SerializedName("display_order")
	var displayOrder : String? = null,

	@SerializedName("surcharge_branches")
	var surchargeBranches : ArrayList<SurchargeBranches> = arrayListOf(),

	@SerializedName("surcharge_category_details")
	var surchargeCategoryDetails : ArrayList<SurchargeCategory> = arrayListOf(),

	@SerializedName("surcharge_channels")
	var surchargeChannels : ArrayList<SurchargeChannels> = arrayListOf(),

	@SerializedName("surcharge_effective_dates")
	var surchargeEffectiveDates : ArrayList<SurchargeEffectiveDates> = arrayListOf(),

	@SerializedName("surcharge_product_details")
	var surchargeProductDetails : ArrayList<SurchargeProductDetail> = arrayListOf(),

	@SerializedName("surcharge_product_tags")
	var surchargeProductTags : ArrayList<SurchargeProductTags> = arrayListOf()

)
