package com.zentator.bigpospro.activity

/*
 * The names DashBoardActivity gives the callbacks of its clicks and dialogs. Each is the callback
 * class beside it that does that job.
 */

internal typealias SurchargeCallback = CartSummaryRefreshCallback
internal typealias RedeemAmountCallback = CartSummaryRefreshCallback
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
