/*
 * Shows a short toast saying the LNURL gift link is invalid.
 */
package io.qualedor.ui.home.payment

import android.widget.Toast

class PayInvalidLnurlToast(
    private val fragment: PayFragment,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(fragment.mainContext, "LNURL gift url invalid.", Toast.LENGTH_SHORT).show()
    }

}
