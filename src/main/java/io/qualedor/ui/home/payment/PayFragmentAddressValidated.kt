/*
 * Success callback for address validation: it stores the returned deposit address as the
 * fragment's payment target, then opens the payment flow with it.
 */
package io.qualedor.ui.home.payment

import io.qualedor.repo.data.ValidateBTCAddressResponse

class PayFragmentAddressValidated(private val payFragment: PayFragment) :
    Function1<ValidateBTCAddressResponse, Unit> {
    override fun invoke(it: ValidateBTCAddressResponse) {
        payFragment.userLnurlToPay = it.btcDepositAddress.toString()
        payFragment.openPayWithUrl(
            payFragment.userLnurlToPay
        )
    }
}
