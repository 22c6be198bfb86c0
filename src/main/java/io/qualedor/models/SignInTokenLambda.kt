/*
 * Turns a token-taking callback into a call to the model's signInOptions, carrying everything that
 * call needs from construction time. The success and error callbacks are wrapped in forwarding
 * function objects before they are handed on, so signInOptions reports back through the caller's
 * own callbacks with nothing changed.
 */
package io.qualedor.models

import android.app.Activity
import android.content.Context
import com.google.firebase.auth.FirebaseUser
import io.qualedor.repo.data.SignInResponse

class SignInTokenLambda(
    private val model: AccountViewModel,
    private val activity: Activity,
    private val context: Context,
    private val autoLogin: Boolean,
    private val user: FirebaseUser,
    private val idToken: String,
    private val onSuccess: ((SignInResponse) -> Unit),
    private val onError: ((String) -> Unit)
) : ((String) -> kotlin.Unit) {

    // Sign-in uses the id token given at construction, not the argument.
    override fun invoke(token: String) {
        model.signInOptions(
            activity,
            context,
            autoLogin,
            user,
            idToken,
            SignInSuccessForwardLambda(onSuccess),
            SignInErrorForwardLambda(onError)
        )
    }
}
