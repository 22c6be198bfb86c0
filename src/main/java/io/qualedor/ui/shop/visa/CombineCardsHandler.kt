package io.qualedor.ui.shop.visa

import android.view.View
import io.qualedor.repo.data.paywithmoon.CombineCardsResponse

/**
 * Meant to be called with a combine response; it only wires the close button, and the success
 * state appears when that button is tapped.
 */
class CombineCardsHandler(private val frag: CombineBalanceFragment) : Function1<CombineCardsResponse, Unit> {
    override fun invoke(p1: CombineCardsResponse) {

        val binding = frag.binding
        with(binding){
            btnClose.setOnClickListener {
                layoutCombine.visibility = View.GONE
                layoutSuccess.visibility = View.VISIBLE
                lottieSuccess.playAnimation()
                // Reads frag.binding, so it must run while the sheet's view exists.
                frag.dialog?.dismiss()
            }
        }

    }
}
