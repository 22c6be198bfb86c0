/*
 * Function object that forwards each sign-in response unchanged to the wrapped success callback,
 * adding nothing.
 */
package io.qualedor.models

import io.qualedor.repo.data.SignInResponse

class SignInSuccessForwardLambda(private val onSuccess: ((SignInResponse) -> Unit)) :
    ((SignInResponse) -> kotlin.Unit) {

    override fun invoke(response: SignInResponse) {
        onSuccess(response)
    }
}
