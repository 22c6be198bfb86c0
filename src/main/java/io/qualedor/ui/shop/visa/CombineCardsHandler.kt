package io.qualedor.ui.shop.visa

import android.view.View
import io.qualedor.repo.data.paywithmoon.CombineCardsResponse

/**
 * Meant to be called with a combine response; it shows the success state and wires the close
 * button to dismiss the sheet.
 */
class CombineCardsHandler(private val frag: CombineBalanceFragment) : Function1<CombineCardsResponse, Unit> {
    override fun invoke(p1: CombineCardsResponse) {

        // Reads frag.binding, so it must run while the sheet's view exists.
        val binding = frag.binding
        with(binding){
            layoutCombine.visibility = View.GONE
            layoutSuccess.visibility = View.VISIBLE
            lottieSuccess.playAnimation()
            btnClose.setOnClickListener {
                frag.dialog?.dismiss()
            }
        }

    }
}
