/*
 * Cancels the wait for a terminal or OGF payment when the waiting alert is closed without OK,
 * choosing the cancel steps by payment type.
 */
package com.zentator.bigpospro.activity

// region 결제 대기 취소 콜백들
/**
 * 결제 대기 취소 콜백
 * @param paymentType 취소할 결제 타입
 */
class PaymentWaitingCancelCallback(
    private val paymentType: String,
    private val activity: ChangeAmountActivity
) : (Boolean) -> Unit {
    override fun invoke(isCalledWithAlertOK: Boolean) {
        if (!isCalledWithAlertOK) {
            // An unmatched payment type does nothing; RMTerminal and TillTerminal stop their
            // status polling and then offer a retry check.
            when(paymentType) {
                "RMTerminal" -> {
                    activity.removeRunnableInBackground()
                    activity.alertWithRetryRMTerminalPaymentCheckAPI("", false)
                }
                "TillTerminal" -> {
                    // Cancels the running Till status job before starting a new status check with
                    // the retry alert options.
                    activity.tillViewModel.cancelPaymentStatusJob()
                    activity.tillViewModel.checkPaymentStatusWithRetryAlertOptions(
                        activity,
                        "",
                        activity.selectedPaymentData,
                        false
                    )
                }
                "OGF" -> {
                    // OGF는 Job을 직접 cancel
                    activity.ogfRewardViewModel.cancelPaymnetJob?.cancel()
                }
            }
        }
    }
}
// endregion
