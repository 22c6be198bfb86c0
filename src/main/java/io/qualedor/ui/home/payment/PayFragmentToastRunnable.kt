/*
 * Zero-argument callback that shows its fixed text as a short toast. requireContext throws if the
 * fragment has no context.
 */
package io.qualedor.ui.home.payment

import android.widget.Toast

class PayFragmentToastRunnable(
    private val payFragment: PayFragment,
    private val text: String
) : Function0<Unit> {

    override fun invoke() {
        Toast.makeText(payFragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
