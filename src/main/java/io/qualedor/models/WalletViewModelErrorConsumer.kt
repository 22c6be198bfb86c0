/*
 * Wraps a call to WalletViewModel.handleError in an RxJava Consumer. Each accepted value is
 * passed, as a Throwable, together with the five stored texts, the shared flag and both callbacks.
 */
package io.qualedor.models

import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/** Forwards a failed request's error, with its captured arguments, to the view model. */
class WalletViewModelErrorConsumer(
    private val viewModel: WalletViewModel,
    private val text1: String,
    private val text2: String,
    private val text3: String,
    private val text4: String,
    private val text5: String,
    private val flag: Ref.BooleanRef,
    private val callback: Function1<Any, Unit>,
    private val fallback: Function1<String, Unit>) : Consumer<Any> {

    /**
     * The flag is a Ref.BooleanRef, a mutable holder, so a change to its element made through
     * handleError is seen by every holder of the same object.
     */
    override fun accept(it: Any) {
        // The cast throws ClassCastException when the accepted value is not a Throwable.
        WalletViewModel.handleError(viewModel, text1, text2, text3, text4, text5, flag, callback, fallback, it as Throwable)
    }
}
