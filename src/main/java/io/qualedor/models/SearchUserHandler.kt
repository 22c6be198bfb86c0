/*
 * When invoked, searches for the given username with the token, wrapping it via searchUserDO. The
 * call runs on the io scheduler, and results come back on the Android main thread to onSuccess or,
 * as the view model's error text, to onError.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.repo.data.SearchUserResponse
import io.qualedor.repo.data.searchUserDO

class SearchUserHandler(private val viewModel: WalletViewModel, private val token: String, private val username: String, private val onSuccess: (data: SearchUserResponse) -> Unit, private val onError: (error: String) -> Unit): (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.serverRepository.searchUser(token, searchUserDO(username))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    onSuccess(it)
                    // A failure leaves error and state untouched here; only onError is told.
                    viewModel._error.postValue(null)
                    viewModel._state.postValue(WalletViewModel.ScreenState.LOADING)
                }, {
                    onError(viewModel.error(it))
                })
    }
}
