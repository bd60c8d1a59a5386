package com.zentator.bigpospro.activity

/*
 * The names DashBoardActivity gives the callbacks of its clicks and dialogs. Each is the callback
 * class beside it that does that job.
 */

// Food orders icon: opens food delivery once the shift is open.
internal typealias ShiftOpenCallback = DashBoardCommonClick2Callback
// Options icon: the option menu once settings and shift are known.
internal typealias SettingDataCallback = DashBoardCommonClick6Callback
// Product search: the cart returned by the search dialog.
internal typealias AddToCartCallback = DashBoardCommonClick7SearchCallback
// Table header and the table lock option: opens the table screen on the selected table.
internal typealias TableLockCallback = DashBoardCommonClick8Callback
internal typealias TableLockCallbackForPayRetailer = DashBoardCommonClick19Callback
internal typealias TableLockCallbackForPay = DashBoardCommonClick20Callback
internal typealias SurchargeCallback = DashBoardCommonClick22Lambda
internal typealias RedeemAmountCallback = DashBoardCommonClick22Lambda
internal typealias TagNumberResultCallback = DashBoardCommonClick23Lambda
internal typealias StaffChangeCallback = DashBoardCommonClick24Lambda
typealias TableLockCallbackForDelete = TableStatusRefresh
typealias TableLockCallbackForSend = KitchenPrintRefresh
typealias CategoryDialogClickListener = CategoryDialogRefresh
typealias CustomerDetailsCallback = CartDataCallback
// Open table view (B layout): the table screen once the shift is open.
typealias ShiftOpenValueListener = TagNumberReturn
// Shift check on restart: keeps the open-table selection only while the shift is open.
typealias ShiftOpenReturnListener = OpenTableSelectionListener
typealias ShiftIdReturnValue = ShiftAmountListener
internal typealias TableSelectListener = TableSelectClickListener
internal typealias PopupOptionMenuResult = PopupDataHandler
internal typealias CartStatusListener = ClearCartIfTrueHandler
internal typealias SaveOrderResultListener = ClearCartIfTrueHandler
internal typealias SaveOrderRefreshListener = SaveOrderListHandler
internal typealias GuestCheckPrintCallback = GuestCheckPrintHandler
// Re-send receipt: the permission reply opens the re-print dialog.
internal typealias ResendReceiptCallback = TableLockApprovalHandler
