package io.qualedor.ui.home.payment


/**
 * No-op error callback for the confirm-screen price lookup.
 */
object PayFragmentIgnoreStringFive : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
