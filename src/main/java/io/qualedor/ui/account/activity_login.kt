/*
 * Signs a user in by one of three routes (email and password, Google, or Apple), and each route
 * ends by handing a Firebase user to updateUI. The Google route takes two steps: signInWithGoogle
 * opens the Google account picker, then onActivityResult reads the account back under RC_SIGN_IN
 * and firebaseAuthWithGoogle trades its ID token for a Firebase credential. The Apple route first
 * attaches to any pending provider sign-in before it starts a new one. Each route disables and
 * relabels its own button while it works and restores the button on failure, and updateUI fetches
 * a fresh ID token and passes the user and token to AccountViewModel.signIn.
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
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider

import io.qualedor.R
import io.qualedor.databinding.ActivityLoginBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_login : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached, so every handler below can use it
     * without a null check.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Set in onCreate. The sign-in methods reach it only through click listeners and callbacks
     * registered afterwards.
     */
    private lateinit var mAuth: FirebaseAuth
    /**
     * Nullable, so if it is unset signInWithGoogle only changes the button and launches nothing.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null
    private val TAG: String = "activity_login"
    /**
     * Koin resolves this lazily on first access, which happens inside updateUI.
     */
    private val accountViewModel: AccountViewModel by viewModel<AccountViewModel>()
    /**
     * Pairs the launch in signInWithGoogle with the matching branch in onActivityResult. Results
     * with any other request code are passed only to super.
     */
    private val RC_SIGN_IN: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configure sign-in to request the user's ID token and email address.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail().build()
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance()

        binding.topBar.barTitle.text = "Login"
        binding.topBar.backArrow.visibility = View.VISIBLE
        // Closes the screen without signing in, which returns to whatever activity launched it.
        binding.topBar.backArrow.setOnClickListener {
            finish()
        }

        binding.txtForgotPassword.setOnClickListener {
            binding.txtForgotPassword.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            startActivity(Intent(this, activity_forgot_password::class.java))
        }

        binding.btnLogin.setOnClickListener {
            binding.btnLogin.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            login()
        }

        binding.btnCreateAccount.setOnClickListener {
            startActivity(Intent(this, activity_onboarding_signup::class.java))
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
        // Both fields are trimmed, so " abc " is sent as "abc", and a field holding only spaces
        // counts as empty in the check below.
        val emailStr: String = binding.emailET.text.toString().trim()
        val password: String = binding.passwordET.text.toString().trim()

        // Validate Data
        if (emailStr.isEmpty() || password.isEmpty()) {
            // Stops before any network call, and the login button keeps its normal enabled state.
            Toast.makeText(this, "Enter the require fields.", Toast.LENGTH_SHORT).show()
            return
        }

        // Blocks a second request while Firebase is still working. Only the failure branch below
        // or the token failure in updateUI turns it back on.
        binding.btnLogin.isEnabled = false
        binding.btnLogin.text = "Loading..."

        mAuth.signInWithEmailAndPassword(emailStr, password)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(TAG, "signInWithEmail:success")
                    task.result.user?.let { user ->
                        updateUI(user)
                    }
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "signInWithEmail:failure", task.exception)
                    // Restores the button so the user can retry, and the dialog shows the
                    // exception's localized message from Firebase.
                    binding.btnLogin.isEnabled = true
                    binding.btnLogin.text = "Login"
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Error")
                        .setMessage(task.exception?.localizedMessage)
                        .setPositiveButton("OK") { dialog, which ->
                            dialog.dismiss()
                        }.show()
                }
            }
    }

    private fun signInWithGoogle() {

        // The button stays disabled until a failure in onActivityResult or firebaseAuthWithGoogle
        // re-enables it. The success
        // path leaves it disabled while Firebase sign-in runs.
        binding.btnSignInWithGoogle.isEnabled = false
        binding.btnSignInWithGoogle.text = "Loading..."

        // The picker's result comes back through onActivityResult tagged with RC_SIGN_IN.
        mGoogleSignInClient?.signInIntent?.let { signInIntent ->
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed picker shows up when getResult throws ApiException, and the
            // catch block turns that into a toast and a restored Google button.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.id)
                // The ID token is there because onCreate built the options with requestIdToken.
                firebaseAuthWithGoogle(account.idToken!!)
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e)
                // Resets only the Google button, because the other two buttons were not touched by
                // this route.
                Toast.makeText(this, "Google Sign In failed", Toast.LENGTH_LONG).show()
                binding.btnSignInWithGoogle.isEnabled = true
                binding.btnSignInWithGoogle.text = "Continue with Google"
            }
        }
    }

    private fun signInWithApple() {

        binding.btnSignInWithApple.isEnabled = false
        binding.btnSignInWithApple.text = "Loading..."

        // The provider id "apple.com" picks Firebase's Apple OAuth provider.
        val provider = OAuthProvider.newBuilder("apple.com")

        // Firebase keeps a pending result while a provider sign-in started earlier is still
        // running. Attaching to it means a second flow is not started on top of the first.
        val pending: Task<AuthResult>? = mAuth.pendingAuthResult
        if (pending != null) {
            pending
                .addOnSuccessListener { authResult ->
                    Log.d(TAG, "checkPending:onSuccess:" + authResult)
                    authResult.user?.let { user ->
                        updateUI(user)
                    }
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "checkPending:onFailure", e)
                    // A pending result that fails reports with a toast, while a failed new flow
                    // reports with a dialog. Both restore the Apple button.
                    Toast.makeText(this, "Apple Sign In failed", Toast.LENGTH_LONG).show()
                    binding.btnSignInWithApple.isEnabled = true
                    binding.btnSignInWithApple.text = "Continue with Apple"
                }
        } else {
            Log.d(TAG, "pending: null")
            // The outcome of this flow arrives through the listeners chained here, not through
            // onActivityResult.
            mAuth.startActivityForSignInWithProvider(this, provider.build())
                .addOnSuccessListener { authResult ->
                    // Sign-in successful!
                    Log.d(TAG, "activitySignIn:onSuccess:${authResult.user}")
                    authResult.user?.let { user ->
                        updateUI(user)
                    }
                }
                .addOnFailureListener { e ->
                    Log.w(TAG, "activitySignIn:onFailure", e)
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Error")
                        .setMessage(e.localizedMessage)
                        .setPositiveButton("OK") { dialog, which ->
                            dialog.dismiss()
                        }.show()
                    binding.btnSignInWithApple.isEnabled = true
                    binding.btnSignInWithApple.text = "Continue with Apple"
                }
        }

    }

    private fun updateUI(user: FirebaseUser) {

        // Writes false to the run-once preference before the token request, so the preference
        // changes even if the token fetch later fails.
        AppPreferences.getInstance(this).putRunOnce(false)

        // Passing true forces Firebase to refresh the ID token from the server rather than return
        // a cached one.
        user.getIdToken(true).addOnSuccessListener { result ->

            val token = result.token.toString()

            // Hands the user and fresh token to the view model along with two callbacks, and the
            // second one shows the error dialog.
            accountViewModel.signIn(
                this,
                this,
                false,
                user,
                token,
                {

                },
                {
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Error")
                        .setMessage("There was an error with login. Please contact support@mail.example")
                        .setPositiveButton("OK") { dialog, which ->
                            dialog.dismiss()
                        }.show()
                }
            )

        }.addOnFailureListener { e ->
            Log.w(TAG, "getIdToken:onFailure", e)
            Toast.makeText(this, "Sign In failed", Toast.LENGTH_LONG).show()
            // updateUI serves all three routes and does not know which one called it, so it resets
            // every button. Resetting a button that was never disabled changes nothing visible.
            binding.btnLogin.isEnabled = true
            binding.btnLogin.text = "Login"
            binding.btnSignInWithApple.isEnabled = true
            binding.btnSignInWithApple.text = "Continue with Apple"
            binding.btnSignInWithGoogle.isEnabled = true
            binding.btnSignInWithGoogle.text = "Continue with Google"
        }

    }

    private fun firebaseAuthWithGoogle(idToken: String) {
        // Builds the credential from the Google ID token alone, and null is passed for the access
        // token.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(TAG, "signInWithCredential:success")
                    // After a successful credential sign-in, currentUser is the user who just
                    // signed in, so it serves the same purpose as the task's result.
                    mAuth.currentUser?.let { user ->
                        updateUI(user)
                    }
                } else {
                    // If sign in fails, display a message to the user.
                    Log.w(TAG, "signInWithCredential:failure", task.exception)
                    // Only this failure branch restores the button. On success the button stays
                    // disabled while updateUI runs.
                    binding.btnSignInWithGoogle.isEnabled = true
                    binding.btnSignInWithGoogle.text = "Continue with Google"
                    MaterialAlertDialogBuilder(this)
                        .setTitle("Error")
                        .setMessage(task.exception?.localizedMessage)
                        .setPositiveButton("OK") { dialog, which ->
                            dialog.dismiss()
                        }.show()
                }
            }
    }

}
