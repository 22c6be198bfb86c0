/*
 * A string callback that does nothing with the value it receives.
 */
package io.qualedor.ui.home.payment

object PayWithUrlIgnoreCallback : (String) -> Unit {
    override fun invoke(p1: String) {
    }

}
