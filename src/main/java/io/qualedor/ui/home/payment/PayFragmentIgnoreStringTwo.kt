package io.qualedor.ui.home.payment


/**
 * No-op error callback for the price lookup; fee fields keep their prior text.
 */
object PayFragmentIgnoreStringTwo : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
