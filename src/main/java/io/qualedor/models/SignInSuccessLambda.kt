/*
 * Behaves like the forwarding wrapper: each sign-in response goes unchanged to the wrapped
 * callback.
 */
package io.qualedor.models

import io.qualedor.repo.data.SignInResponse

class SignInSuccessLambda(private val onSuccess: ((SignInResponse) -> Unit)) :
    ((SignInResponse) -> kotlin.Unit) {

    override fun invoke(response: SignInResponse) {
        onSuccess(response)
    }
}
