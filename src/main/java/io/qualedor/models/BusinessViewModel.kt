/*
 * Runs paywall list, create, detail, update and delete requests through ServerRepository with
 * RxJava, doing the work on the io scheduler and calling the caller's callbacks on the Android
 * main thread. Each request method first posts LOADING to _state. If the first attempt fails for
 * any reason, it calls createRefreshToken and then sends the same request once more. A failure on
 * that second attempt is turned into text by error() and passed to onError. createRefreshToken
 * reads AccountViewModel.token and refreshToken and stores the new access token in AppPreferences,
 * so those values are shared with the rest of the app.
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
import io.qualedor.repo.data.MessageResponse
import io.qualedor.repo.data.PaywallItem
import io.qualedor.repo.data.createPaywallDO
import io.qualedor.repo.data.createPaywallResponse
import io.qualedor.repo.data.getPaywallDetailsResponse
import io.qualedor.repo.data.updatePaywallDO

import java.io.IOException

import retrofit2.HttpException

class BusinessViewModel(private val application: Application, val serverRepository: ServerRepository) :
    BaseViewModel() {

    private val TAG = BusinessViewModel::class.java.simpleName

    enum class ScreenState {
        IDLE,
        LOADING
    }

    companion object {
        /**
         * Held in the companion object, so there is one mutable value for every instance. error()
         * returns it whenever no message can be read from the server.
         */
        var apiErrorMessage: String = "An error occurred."
    }

    /**
     * Starts as IDLE and is exposed read-only through state. It is internal, so code in the same
     * module can also post to it directly.
     */
    internal val _state = MutableLiveData<ScreenState>().apply { value = ScreenState.IDLE }
    /**
     * Starts as null and is set back to null after every successful request.
     */
    internal val _error = MutableLiveData<String?>().apply { value = null }

    val state: LiveData<ScreenState> = _state

    /**
     * Calls the callback exactly once in either outcome. On success it passes the new access token
     * as a string. On failure it passes an empty string. Callers use the callback to retry their
     * request, so a retry follows even when the refresh fails.
     */
    fun createRefreshToken(token: (String) -> Unit) {
        serverRepository.refresh(
            AccountViewModel.token.toString(), AccountViewModel.refreshToken.toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                // The token is saved before the callback runs, so any code the callback starts can
                // already read the new token from AppPreferences.
                AppPreferences.getInstance(application).putAuthToken(it.access_token)
                token.invoke(it.access_token.toString())

            }, {
                token.invoke("")
            })
    }

    @Throws(IOException::class)
    internal fun error(e: Throwable): String {
        // Only HttpException yields a message from the body; any other Throwable, such as a
        // network IOException, maps to apiErrorMessage.
        if (e is HttpException) {
            // A 502 returns the generic message at once, without reading the error body.
            if (e.code() == 502) {
                return apiErrorMessage
            }
            val gson = Gson()
            // The error body is parsed as MessageResponse JSON; a missing, empty or non-JSON body
            // gives null and falls back to apiErrorMessage. string() can throw IOException, which
            // the Throws annotation declares.
            val errorResponse: MessageResponse? = e.response()?.errorBody()
                ?.string()
                ?.let {
                    runCatching { gson.fromJson(it, MessageResponse::class.java) }.getOrNull()
                }
            return if (errorResponse != null) errorResponse.message.toString() else apiErrorMessage
        }
        return apiErrorMessage
    }

    /**
     * The first failure, whether from the network or the HTTP layer, is never shown to the caller.
     * Only the result of the retry after the token refresh reaches onError.
     */
    fun getPaywalls(
        token: String, onSuccess: (data: ArrayList<PaywallItem>) -> Unit,
        onError: (error: String?) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getPaywalls(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                // A response whose paywalls field is null never calls onSuccess. The state and
                // error updates below still run.
                it.paywalls?.let { paywalls ->
                    onSuccess.invoke(paywalls)
                }
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, { error ->

                createRefreshToken {
                    // The retry reuses the token argument from the original call, not the string
                    // that createRefreshToken passes in.
                    serverRepository.getPaywalls(token)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({ response ->
                            response.paywalls?.let { paywalls ->
                                onSuccess.invoke(paywalls)
                            }
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, { error ->
                            onError.invoke(error(error))
                        })
                }

            })
    }

    /**
     * Follows the same steps as getPaywalls. The retry after the refresh sends the same cpdo
     * object again, so both attempts carry identical request data.
     */
    fun createPayWall(
        token: String,
        cpdo: createPaywallDO,
        onSuccess: (data: createPaywallResponse) -> Unit,
        onError: (error: String?) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.createPayWall(token, cpdo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                // The full response goes to onSuccess without a null check on its fields.
                onSuccess.invoke(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, { error ->
                createRefreshToken {
                    serverRepository.createPayWall(token, cpdo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({
                            onSuccess.invoke(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, { error ->
                            onError.invoke(error(error))
                        })
                }
            })
    }

    /**
     * Fetches one paywall by id. The retry uses the same id and token as the first attempt.
     */
    fun getPayWallDetails(
        token: String,
        id: String,
        onSuccess: (data: getPaywallDetailsResponse) -> Unit,
        onError: (error: String?) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.getPayWallDetails(token, id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess.invoke(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, { error ->
                createRefreshToken {
                    serverRepository.getPayWallDetails(token, id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({
                            onSuccess.invoke(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, { error ->
                            onError.invoke(error(error))
                        })
                }
            })
    }

    /**
     * Sends updo for the given id. The response is read as a MessageResponse. If both attempts
     * fail, onError gets the body's message, or apiErrorMessage when the body cannot be read.
     */
    fun updatePayWall(
        token: String,
        id: String,
        updo: updatePaywallDO,
        onSuccess: (data: MessageResponse) -> Unit,
        onError: (error: String?) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.updatePaywall(token, id, updo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess.invoke(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, { error ->
                createRefreshToken {
                    // Repeating the update is only harmless if the server treats two identical
                    // updates the same as one, because the first attempt may have reached the
                    // server before it failed.
                    serverRepository.updatePaywall(token, id, updo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({
                            onSuccess.invoke(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, { error ->
                            onError.invoke(error(error))
                        })
                }
            })
    }

    /**
     * Deletes the paywall with this id. Because any failure triggers a retry, a first attempt that
     * succeeded on the server but failed on the way back is sent again. In that case the second
     * reply decides whether onSuccess or onError runs.
     */
    fun deletePayWall(
        token: String,
        id: String,
        onSuccess: (data: MessageResponse) -> Unit,
        onError: (error: String?) -> Unit
    ) {
        _state.postValue(ScreenState.LOADING)
        serverRepository.deletePaywall(token, id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({
                onSuccess.invoke(it)
                _error.postValue(null)
                _state.postValue(ScreenState.LOADING)
            }, { error ->
                createRefreshToken {
                    serverRepository.deletePaywall(token, id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({
                            onSuccess.invoke(it)
                            _error.postValue(null)
                            _state.postValue(ScreenState.LOADING)
                        }, { error ->
                            onError.invoke(error(error))
                        })
                }
            })
    }

}
