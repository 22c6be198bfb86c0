/*
 * Requests a referral link for the token this function is invoked with. It hands the response, or
 * the message from the view model's error mapping, to the caller's callbacks.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.generateReferralLinkResponse

internal class GenerateReferralLinkCallback(
    private val viewModel: AccountViewModel,
    private val onSuccess: ((generateReferralLinkResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        // subscribeOn moves the request onto the IO scheduler wherever it sits in the chain, and
        // observeOn delivers both callbacks on the Android main thread.
        viewModel.serverRepository.generateReferralLink(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onSuccess(response)
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
