/*
 * Shows a combine request's error message as a short toast on the sheet's context, through
 * checkIfFragmentAttached.
 */
package io.qualedor.ui.shop.visa

import android.widget.Toast
import io.qualedor.extension.checkIfFragmentAttached

class CombineErrorHandler(private val frag: CombineBalanceFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        frag.checkIfFragmentAttached {
            Toast.makeText(frag.mainContext, p1, Toast.LENGTH_SHORT).show()
        }
    }
}
