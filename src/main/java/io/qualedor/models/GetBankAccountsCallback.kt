/*
 * Fetches the bank accounts tied to the token it is invoked with. It routes the response to
 * onSuccess, or a mapped error message to onError.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.plaid.getBankAccountsResponse

internal class GetBankAccountsCallback(
    private val viewModel: AccountViewModel,
    private val onSuccess: ((getBankAccountsResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.serverRepository.getBankAccounts(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onSuccess(response)
                    // These posts happen only in the success branch. A failed request calls
                    // onError alone, so _error and _state keep whatever values they had.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(AccountViewModel.ScreenState.LOADING)
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
