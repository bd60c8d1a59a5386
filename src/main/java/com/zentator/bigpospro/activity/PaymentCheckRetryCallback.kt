/*
 * Acts only when the waiting alert is closed without OK: stops background polling and shows the
 * payment check retry alert.
 */
package com.zentator.bigpospro.activity

/**
 * 대기 취소 후 결제 상태 재확인 콜백
 */
class PaymentCheckRetryCallback(private val activity: ChangeAmountActivity) : (Boolean) -> Unit {
    override fun invoke(isCalledWithAlertOK: Boolean) {
        if (!isCalledWithAlertOK) {
            activity.removeRunnableInBackground()
            activity.alertWithRetryPaymentCheckAPI("",false)
        }
    }
}
