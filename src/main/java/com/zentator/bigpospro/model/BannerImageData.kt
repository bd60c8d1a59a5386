/*
 * Bundles customer display banners with their branch and image lists plus a postdatetime string,
 * all nullable.
 */
package com.zentator.bigpospro.model

import java.util.ArrayList

data class BannerImageData  (
    val postdatetime: String?,
    val CustomerDisplayBanner: ArrayList<CustomerDisplayBanner>?,
    val CustomerBannerBranch: ArrayList<CustomerBannerBranch>?,
    val CustomerBannerImage: ArrayList<CustomerBannerImage>?
)
