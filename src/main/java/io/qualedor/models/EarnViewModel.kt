/*
 * Loads the contest list and single contest details from the server, and hands results back
 * through callbacks rather than LiveData. Each load sets the state to LOADING, runs the request on
 * the io scheduler and delivers the result on the main thread. If a request fails, the view model
 * asks for a new access token through createRefreshToken and repeats the same request once. The
 * retry uses the new token, or the caller's token if the refresh gave nothing. Only a failure of
 * that retry reaches onError, after error has turned it into a message.
 */
package io.qualedor.models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.qualedor.common.BaseViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.ServerRepository
import io.qualedor.repo.data.ContestItem
import io.qualedor.repo.data.MessageResponse
import retrofit2.HttpException

class EarnViewModel(
        private val application: Application,
        private val serverRepository: ServerRepository) : BaseViewModel() {

    enum class ScreenState {
        IDLE, LOADING
    }

    private val TAG = "EarnViewModel"

    private val _state = MutableLiveData<ScreenState>()
    private val _error = MutableLiveData<String?>()

    val state: LiveData<ScreenState> get() = _state

    init {
        _state.value = ScreenState.IDLE
        _error.value = null
    }

    /**
     * Sends the stored token and refresh token from AccountViewModel to the server. On success it
     * saves the new access token to preferences before passing it on. On any failure it passes an
     * empty string, which callers read as "keep the old token".
     */
    fun createRefreshToken(token: (String) -> Unit) {
        serverRepository.refresh(AccountViewModel.token.toString(), AccountViewModel.refreshToken.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    AppPreferences.getInstance(application).putAuthToken(it.access_token)
                    token.invoke(it.access_token.toString())
                }, {
                    token.invoke("")
                })
    }

    /**
     * Turns a failure into a message for the user. Errors that are not HTTP errors give the
     * generic message, as does a 502. Other codes try to read a MessageResponse from the
     * error body and fall back to the generic message when nothing can be parsed.
     */
    private fun error(e: Throwable): String {
        // Starts with the generic text, which a throwable that is not an HttpException keeps
        // unchanged.
        var message = apiErrorMessage
        if (e is HttpException) {
            if (e.code() == 502) {
                message = apiErrorMessage
            } else {
                val errorMessage = e.response()?.errorBody()
                // Any parse exception becomes null here, so a malformed or empty body falls back
                // to the generic text. For example, a body of {"message":"Token expired"} yields
                // "Token expired".
                val response = try { Gson().fromJson(errorMessage?.string(), MessageResponse::class.java) } catch (ex: Exception) { null }
                message = if (response != null) response.message.toString() else apiErrorMessage
            }
        }
        return message
    }

    fun getContests(token: String, onSuccess: (ArrayList<ContestItem>) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getContests(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess.invoke(it)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, {
                    // The first failure is never shown to the caller. It always triggers one
                    // refresh-and-retry, whatever its cause, including errors that are not about
                    // authentication.
                    createRefreshToken { newToken ->
                        serverRepository.getContests(if (newToken.isNotEmpty()) newToken else token)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    onSuccess.invoke(it)
                                    _error.postValue(null)
                                    _state.postValue(ScreenState.LOADING)
                                }, {
                                    // The message comes from the retry's error, not from the first
                                    // failure.
                                    onError.invoke(error(it))
                                })
                    }
                })
    }

    fun getContestDetails(token: String, contestId: String, onSuccess: (ContestItem) -> Unit, onError: (String) -> Unit) {
        _state.postValue(ScreenState.LOADING)

        serverRepository.getContestDetails(token, contestId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onSuccess.invoke(it)
                    _error.postValue(null)
                    _state.postValue(ScreenState.LOADING)
                }, {
                    // Same single retry as in getContests, with the same contestId and the
                    // refreshed token if there is one.
                    createRefreshToken { newToken ->
                        serverRepository.getContestDetails(if (newToken.isNotEmpty()) newToken else token, contestId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    onSuccess.invoke(it)
                                    _error.postValue(null)
                                    _state.postValue(ScreenState.LOADING)
                                }, {
                                    onError.invoke(error(it))
                                })
                    }
                })
    }
    companion object {
        /**
         * This is shared by every instance. Because error reads it when a failure happens, a
         * change to it affects all later messages.
         */
        var apiErrorMessage = "An error occurred."
    }
}
