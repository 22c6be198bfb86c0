/*
 * Callback that takes a non-null string and does nothing with it.
 */
package io.qualedor.ui.home.payment


object PayFragmentIgnoreStringOne : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
