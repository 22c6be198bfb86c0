/*
 * Shows the onboarding sign-up screen with four routes: opening the login screen, opening the
 * create-account screen, or signing in through Firebase Auth with either Google Sign-In or the
 * apple.com OAuth provider. For Google, a click launches the Google sign-in intent,
 * onActivityResult takes the returned account's ID token, and firebaseAuthWithGoogle turns it into
 * a Firebase credential. For the apple.com provider, the code either attaches to a pending
 * Firebase auth result or starts a new provider sign-in activity. Both paths end in updateUI,
 * which fetches a fresh Firebase ID token and passes the user and token to
 * AccountViewModel.signIn. Each provider button is disabled and shows "Loading..." while its flow
 * runs, and failure handlers turn it back on.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider

import io.qualedor.R
import io.qualedor.databinding.ActivityOnboardingSignupBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_onboarding_signup : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached, so every click handler and async
     * callback can use it.
     */
    private lateinit var binding: ActivityOnboardingSignupBinding
    /**
     * Shared by both provider flows. It is set in onCreate before the buttons get listeners, so no
     * flow can reach it uninitialised.
     */
    private lateinit var mAuth: FirebaseAuth

    /**
     * Built in onCreate with requestIdToken for default_web_client_id; that ID token is what
     * firebaseAuthWithGoogle later exchanges for a Firebase credential.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null
    private val TAG = "activity_onboarding_signup"

    /**
     * Resolved lazily through Koin, so it is first created when updateUI calls signIn.
     */
    private val accountViewModel: AccountViewModel by viewModel()
    /**
     * onActivityResult compares the incoming request code with this value to pick out the Google
     * sign-in result from any other activity result.
     */
    private val RC_SIGN_IN = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingSignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configure Google Sign In
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        var gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail()
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        mAuth = FirebaseAuth.getInstance()

        binding.topBar.barTitle.setText("Get Started")
        binding.topBar.backArrow.setVisibility(View.VISIBLE)
        binding.topBar.backArrow.setOnClickListener {
            finish()
        }
        binding.btnLogin.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING makes the vibration play even when the user has turned
            // off touch feedback system-wide.
            binding.btnLogin.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            login()
        }
        binding.btnCreateAccount.setOnClickListener {
            binding.btnCreateAccount.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            startActivity(Intent(this, activity_create_account::class.java))
        }
        binding.btnSignInWithApple.setOnClickListener {
            binding.btnSignInWithApple.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            signInWithApple()
        }
        binding.btnSignInWithGoogle.setOnClickListener {
            binding.btnSignInWithGoogle.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            signInWithGoogle()
        }
    }

    private fun login() {
        startActivity(Intent(this, activity_login::class.java))
    }

    private fun signInWithGoogle() {
        // Disabling the button first stops a second tap from starting a parallel flow. Only the
        // failure handlers turn it back on.
        binding.btnSignInWithGoogle.setEnabled(false)
        binding.btnSignInWithGoogle.setText("Loading...")

        val signInIntent = mGoogleSignInClient?.signInIntent
        signInIntent?.let {
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The returned Task already holds the parsed outcome. getResult below throws
            // ApiException when the Google sign-in did not succeed, which sends control to the
            // catch block.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.id)
                // Hands the Google ID token on to Firebase. From here, success and failure are
                // handled asynchronously in firebaseAuthWithGoogle.
                firebaseAuthWithGoogle(account.idToken!!)
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e)
                Toast.makeText(this, "Google Sign In failed", Toast.LENGTH_LONG).show()
                binding.btnSignInWithGoogle.setEnabled(true)
                binding.btnSignInWithGoogle.setText("Continue with Google")
            }
        }
    }

    private fun signInWithApple() {
        binding.btnSignInWithApple.setEnabled(false)
        binding.btnSignInWithApple.setText("Loading...")

        // Only the else branch builds and uses this builder. A pending result already carries its
        // own provider.
        val provider = OAuthProvider.newBuilder("apple.com")

        // Non-null when an earlier provider sign-in is still in flight, for example after the
        // activity was recreated during the browser step. Attaching to that task avoids starting a
        // second flow.
        val pending = mAuth.getPendingAuthResult()
        if (pending != null) {
            pending.addOnSuccessListener { authResult ->
                        Log.d(TAG, "checkPending:onSuccess:" + authResult)
                        val user = authResult.user
                        user?.let {
                            updateUI(user)
                        }
                    }
                    .addOnFailureListener { e ->
                        Log.w(TAG, "checkPending:onFailure", e)
                        // This path reports failure with a toast, while a fresh sign-in failure
                        // below shows a dialog with the exception message.
                        Toast.makeText(this, "Apple Sign In failed", Toast.LENGTH_LONG).show()
                        binding.btnSignInWithApple.setEnabled(true)
                        binding.btnSignInWithApple.setText("Continue with Apple")
                    }
        } else {
            // No pending result, so start the sign-in flow.
            Log.d(TAG, "pending: null")
            // Opens the provider's web sign-in. The returned task completes once the user comes
            // back to the app.
            mAuth.startActivityForSignInWithProvider(this, provider.build())
                    .addOnSuccessListener { authResult ->
                        Log.d(TAG, "activitySignIn:onSuccess:" + authResult.getUser())
                        val user = authResult.user
                        user?.let {
                            updateUI(user)
                        }
                    }
                    .addOnFailureListener { e ->
                        Log.w(TAG, "activitySignIn:onFailure", e)
                        MaterialAlertDialogBuilder(this)
                                .setTitle("Error").setMessage(e.localizedMessage).setPositiveButton("OK") { dialog, which ->
                                    dialog.dismiss()
                                }
                                .show()
                        binding.btnSignInWithApple.setEnabled(true)
                        binding.btnSignInWithApple.setText("Continue with Apple")
                    }
        }
    }

    /**
     * Both provider flows meet here, but only with a non-null FirebaseUser. Null users are
     * filtered out by the callers' let blocks.
     */
    private fun updateUI(user: FirebaseUser) {
        // Clear the run-once flag.
        AppPreferences.getInstance(this).putRunOnce(false)

        // Passing true forces a token refresh instead of reusing a cached one; if the fetch fails
        // the user is told and the sign-in buttons are restored.
        user.getIdToken(true)
                .addOnSuccessListener { result ->
                    val idToken = result.token.toString()
                    // The first callback is the success hook and does nothing. The second shows
                    // the error dialog without restoring either button.
                    accountViewModel.signIn(this@activity_onboarding_signup, this, false, user, idToken, {
                        // nothing
                    }, {
                        MaterialAlertDialogBuilder(this)
                                .setTitle("Error").setMessage("There was an error with login. Please contact support@app.example").setPositiveButton("OK") { dialog, which ->
                                    dialog.dismiss()
                                }
                                .show()
                    })
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "getIdToken:onFailure", e)
                    Toast.makeText(this, "Sign In failed", Toast.LENGTH_LONG).show()
                    // Both buttons are reset here because updateUI cannot tell which provider
                    // started the flow.
                    binding.btnSignInWithApple.setEnabled(true)
                    binding.btnSignInWithApple.setText("Continue with Apple")
                    binding.btnSignInWithGoogle.setEnabled(true)
                    binding.btnSignInWithGoogle.setText("Continue with Google")
                }
    }

    private fun firebaseAuthWithGoogle(idToken: String) {
        // The second argument is the access token. Only the Google ID token is supplied.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d(TAG, "signInWithCredential:success")
                        // Reads the signed-in user from mAuth after success instead of from the
                        // task result. A null user skips updateUI and leaves the button disabled.
                        val user = mAuth.currentUser
                        user?.let {
                            updateUI(user)
                        }
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w(TAG, "signInWithCredential:failure", task.exception)
                        // In the failure branch the Google button is turned back on so the user
                        // can try again.
                        val e = task.exception
                        binding.btnSignInWithGoogle.setEnabled(true)
                        binding.btnSignInWithGoogle.setText("Continue with Google")
                        // Unlike the Google-account failure in onActivityResult, this one shows
                        // the Firebase exception message in a dialog, not a fixed toast.
                        MaterialAlertDialogBuilder(this)
                                .setTitle("Error").setMessage(e?.localizedMessage).setPositiveButton("OK") { dialog, which ->
                                    dialog.dismiss()
                                }
                                .show()
                    }
                }
    }
}
