/*
 * Function object that passes each error message unchanged to the wrapped callback.
 */
package io.qualedor.models

class SignInErrorForwardLambda(private val onError: ((String) -> Unit)) :
    ((String) -> kotlin.Unit) {

    override fun invoke(it: String) {
        onError(it)
    }
}
