/*
 * Requests the device IP address for a token and passes it to onSuccess, or passes a message from
 * the view model's error mapping to onError. It never posts to the view model's error or state
 * values.
 */
package io.qualedor.models

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Requests the device IP address with the token it is invoked with.
 */
internal class GetDeviceIpAddressCallback(
    private val viewModel: AccountViewModel,
    private val onSuccess: ((String) -> Unit),
    private val onError: ((String) -> Unit)
) : Function1<String, Unit> {

    override operator fun invoke(it: String) {
        viewModel.serverRepository.getIPAddress(it)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    response.ipAddress?.let { onSuccess(it) }
                },
                { e ->
                    onError(viewModel.error(e))
                }
            )
    }
}
