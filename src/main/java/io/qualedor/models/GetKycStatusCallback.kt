/*
 * Looks up the KYC account status for the token it receives. It forwards the response to
 * onSuccess, or calls onError with the message the view model derives from the throwable.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.getKycStatusResponse

internal class GetKycStatusCallback(
    private val viewModel: AccountViewModel,
    private val onSuccess: ((getKycStatusResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.serverRepository.getKycAccountStatus(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onSuccess(response)
                    // onSuccess runs first, so the error cleared here and the LOADING state arrive
                    // only after the caller's handler has already reacted to the response.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
