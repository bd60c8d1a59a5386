/*
 * Holds one sync response that Gson builds from JSON: one property per top-level key, mostly lists
 * of model rows plus a settings object and three time-related strings. Nothing here validates,
 * merges or orders the data, so whoever reads these lists must handle each one being null or
 * empty. Because it is a data class, equality, hashing and copy() cover every property, including
 * the long lists.
 */
package com.zentator.bigpospro.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

data class SyncTableData (
    val ProductSoldOut: ArrayList<HashMap<String, Any>>?,
    val qrmenu: ArrayList<HashMap<String, Any>>?,
    val branch: ArrayList<Branch>?,
    val categories: ArrayList<Category>?,
    val ipad_layout: ArrayList<LoadIpadLayout>?,
    val category_display_order: ArrayList<LoadCategoryOrder>?,
    val Sub_category_display_order: ArrayList<SubcategoryDisplayOrder>?,
    val products: ArrayList<Product>?,
    val product_barcode: ArrayList<ProductBarcode>?,
    val price_book: ArrayList<PriceBook>?,
    val price_book_branch: ArrayList<PriceBookBranch>?,
    val price_book_product: ArrayList<PriceBookProduct>?,
    val price_book_tag: ArrayList<PriceBookTag>?,
    val product_display_order: ArrayList<LoadProductOrder>?,
    val product_variants_group: ArrayList<ProductVariantsGroup>?,
    val product_variants_group_options: ArrayList<ProductVariantsGroupOption>?,
    val product_image: ArrayList<ProductImage>?,
    val product_product_category: ArrayList<ProductCategirue>?,
    @SerializedName("ProductCompositeInventory")
    val productCompositeInventory: ArrayList<ProductCompositeInventory>?,
    val loadProductcompositeinventorydetails: ArrayList<ProductCompositeInventoryDetails>?,
    val paymentoptions: ArrayList<Paymentoption>?,
    val table_layout: ArrayList<LoadTableLayout>?,
    val branch_table_details: ArrayList<BranchTableDetail>?,
    val ipay_payment_type: ArrayList<IpayPaymentType>?,
    val payment_configuration: ArrayList<PaymentConfiguration>?,
    val reason: ArrayList<Reason>?,
    val loadIpayPaymentType: ArrayList<IpayPaymentType>?,
    val customer: ArrayList<Customer>?,
    val customer_tag: ArrayList<CustomerTag>?,
    val customer_tag_master: ArrayList<CustomerTagMaster>?,
    val payment_branch: ArrayList<PaymentBranch>?,
    val subscribers: ArrayList<Subscriber>?,
    val supplier: ArrayList<Supplier>?,
    val tax: ArrayList<Tax>?,
    val units: ArrayList<Units>?,
    val orders: ArrayList<Order>?,
    val orders_items: ArrayList<OrdersItem>?,
    val orders_items_sub: ArrayList<OrdersItemsSub>?,
    @SerializedName("Orderscompositeitem")
    val orderscompositeitem: ArrayList<OrdersCompositeItem>?,
    val orders_payments: ArrayList<OrdersPayment>?,
    val OrderPromotion: ArrayList<MstInvoicePromotion>?,
    val OrderPromotionAppytoOrReqto: ArrayList<MstInvoicePromotionApplytoOrReqto>?,
    val order_cancel: ArrayList<OrderCancel>?,
    val loadLoyaltyHistory: ArrayList<LoadLoyaltyHistory>?,
    val product_store_inventory: ArrayList<ProductStoreInventory>?,
    val shift: ArrayList<Shift>?,
    val user: ArrayList<User>?,
    val setting: AppSetting,
    val drawer: ArrayList<HashMap<String, Any>>?,
    val loadUserBranch: ArrayList<Userbranch>?,
    val shift_invoice: ArrayList<ShiftInvoice>?,
    val attendance: ArrayList<Attendance>?,
    val role: ArrayList<Role>?,
    val postdatetime: String?,
    val serverdatetime: String?,
    val timezone: String?,
    val promotion: ArrayList<Promotion>?,
    val promotion_branch: ArrayList<PromotionBranch>?,
    val promotion_channel: ArrayList<PromotionChannel>?,
    val promotion_customer_eligibility: ArrayList<PromotionCustomerEligibility>?,
    val promotion_discount: ArrayList<PromotionDiscount>?,
    val promotion_discount_appyto_product: ArrayList<PromotionDiscountAppytoProduct>?,
    val promotion_discount_buy_product: ArrayList<PromotionDiscountBuyProduct>?,
    val promotion_discount_get_product: ArrayList<PromotionDiscountGetProduct>?,
    val promotion_discount_require_product: ArrayList<PromotionDiscountRequireProduct>?,
    val promotion_discount_require_product_details: ArrayList<PromotionDiscountRequireProductDetails>?,
    val promotion_duration: ArrayList<PromotionDuration>?,
    val promotion_usage: ArrayList<PromotionUsage>?,
    val OrderVoucherDetails: ArrayList<OrderVoucherDetailsList>?,
    val OrderVoucherItemDetails: ArrayList<OrderItemsVoucherDetailsList>?
 )
