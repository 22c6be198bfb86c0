/*
 * Text-change callback that takes a string and does nothing with it.
 */
package io.qualedor.ui.home.payment


object PayFragmentOnTextChangedIgnore : Function1<String, Unit> {
    override fun invoke(it: String) {

    }
}
