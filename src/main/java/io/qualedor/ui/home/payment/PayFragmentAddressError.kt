/*
 * Failure callback for the user-details lookup: it re-enables the first step's button, restores
 * its "Next" label and shows a short error toast.
 */
package io.qualedor.ui.home.payment

import android.widget.Toast

class PayFragmentAddressError(private val payFragment: PayFragment) : Function1<String, Unit> {
    override fun invoke(it: String) {
        payFragment.binding.btnNextStep1.isEnabled = true
        payFragment.binding.btnNextStep1.text = "Next"
        Toast.makeText(payFragment.mainContext, "Error getting user details", Toast.LENGTH_SHORT)
            .show()
    }
}
