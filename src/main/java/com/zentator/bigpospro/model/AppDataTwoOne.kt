/*
 * Plain holder for catalog sync data: categories, layout and display orders, products, barcodes
 * and price books, together with the server time, timing and timezone fields. Unlike the other
 * models here, it is not Parcelable, and every field may be null.
 */
package com.zentator.bigpospro.model

class AppDataTwoOne(
    val categories:ArrayList<Category>?,
    val loadCategoryOrder:ArrayList<LoadCategoryOrder>?,
    val loadIpadLayout:ArrayList<LoadIpadLayout>?,
    val loadProductOrder: ArrayList<LoadProductOrder>?,
    val SubcategoryDisplayOrder:ArrayList<SubcategoryDisplayOrder>?,
    val products:ArrayList<Product>?,
    val loadProductBarcode:ArrayList<ProductBarcode>?,
    val PriceBook:ArrayList<PriceBook>?,
    val PriceBookBranch:ArrayList<PriceBookBranch>?,
    val PriceBookProduct:ArrayList<PriceBookProduct>?,
    val PriceBookTag:ArrayList<PriceBookTag>?,
    val serverdatetime:String?,
    val timetaking:Double?,
    val timezone:String?,
    val timezonetype:String?
) {
}
