/*
 * Turns the received text into a short toast and passes it to checkIfFragmentAttached, which
 * decides whether the toast runs.
 */
package io.qualedor.ui.home.payment

import io.qualedor.extension.checkIfFragmentAttached

class PayFragmentInitAddressHandler(
    private val payFragment: PayFragment
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        payFragment.checkIfFragmentAttached(PayFragmentToastRunnable(payFragment, it))
    }
}
