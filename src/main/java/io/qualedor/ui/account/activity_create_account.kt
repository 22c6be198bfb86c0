/*
 * Collects an email and two password entries, checks them locally, then asks AccountViewModel to
 * verify the email before creating a Firebase account with it. A tap on the create button runs
 * createAccount, whose checkEmail callbacks either show an email error or call
 * createUserWithEmailAndPassword. A created user goes to updateUI, which fetches a fresh ID token
 * and passes it to signIn. The create button serves as a busy flag: it is disabled and relabelled
 * while the remote calls run, and restored on every failure path.
 */
package io.qualedor.ui.account

import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import io.qualedor.databinding.ActivityCreateAccountBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.VerifyEmailResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_create_account : AppCompatActivity() {
    private lateinit var binding : ActivityCreateAccountBinding
    private lateinit var mAuth : FirebaseAuth
    private val TAG = "activity_create_account"
    /**
     * Resolved lazily through Koin on first access, so it is only created when createAccount or
     * updateUI first touches it.
     */
    private val accountViewModel: AccountViewModel by viewModel<AccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mAuth = FirebaseAuth.getInstance()

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        // Validation and account creation happen only on this tap, not as the user types.
        binding.btnCreateAccount.setOnClickListener { createAccount() }
    }

    /**
     * The checks run in a fixed order and only the first failing one reports. For example, a valid
     * email with password "abc" gets the password-length error, and the match check never runs.
     */
    private fun createAccount() {
        val email = binding.emailET.text.toString().trim()
        // Passwords are trimmed too, so " 12345678 " counts as 8 characters and is sent without
        // the spaces.
        val password = binding.passwordET.text.toString().trim()
        val confirmPassword = binding.confirmPasswordET.text.toString().trim()

        if (email.isEmpty() || password.isEmpty() || confirmPassword.isEmpty()) {
            Toast.makeText(this, "Please enter the require fields.", Toast.LENGTH_SHORT)
                .show()
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailET.error = "Please enter a valid email address."
        } else if (password.length < 8) {
            binding.passwordET.error = "Must be at least 8 characters."
            Toast.makeText(this, "Must be at least 8 characters.", Toast.LENGTH_SHORT)
                .show()
        }
        else if (confirmPassword.length < 8) {
            binding.confirmPasswordET.error = "Must be at least 8 characters."
            Toast.makeText(this, "Must be at least 8 characters.", Toast.LENGTH_SHORT)
                .show()
        }
        else if (password != confirmPassword) {
            Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT)
                .show()
        }
        else {
            // Disabling the button stops repeated taps from starting a second verification while
            // the first is pending.
            binding.btnCreateAccount.isEnabled = false
            binding.btnCreateAccount.text = "Loading..."

            // The email is verified first; the account is only created when the check succeeds
            accountViewModel.checkEmail(email, { r: VerifyEmailResponse ->
                when(r.status) {
                    "success" -> {
                        // Passing the activity as the first argument scopes the listener to this
                        // activity's lifecycle.
                        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this) { task ->
                            if (task.isSuccessful) {
                                // Account created, continue with the new user
                                Log.d(TAG, "createUserWithEmail:success")
                                val user = task.result.user
                                // A successful task with no user leaves the button disabled and
                                // the screen unchanged.
                                if (user != null) {
                                    updateUI(user)
                                }
                            } else {
                                // Creation failed, tell the user why
                                Log.w(TAG, "createUserWithEmail:failure", task.exception)
                                binding.btnCreateAccount.isEnabled = true
                                binding.btnCreateAccount.text = "Create Account"
                                Toast.makeText(
                                    this,
                                    task.exception?.localizedMessage.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }
                    "failure" -> {
                        val suggested_correction = r.suggested_correction
                        // A null or empty suggestion shows the response's own message. A
                        // suggestion such as "x" shows "Email invalid. Try x" instead.
                        if (suggested_correction == null || suggested_correction == "") {
                            binding.emailET.error = r.message
                        }
                        else {
                            binding.emailET.error = "Email invalid. Try $suggested_correction"
                        }
                        binding.btnCreateAccount.isEnabled = true
                        binding.btnCreateAccount.text = "Create Account"
                    }
                }
            }, { s: VerifyEmailResponse ->
                val suggested_correction = s.suggested_correction
                if (suggested_correction == null || suggested_correction == "") {
                    binding.emailET.error = s.message
                }
                else {
                    binding.emailET.error = "Email invalid. Try $suggested_correction"
                }
                binding.btnCreateAccount.isEnabled = true
                binding.btnCreateAccount.text = "Create Account"
            })

        }
    }

    private fun updateUI(currentUser: FirebaseUser) {
        // The run-once preference is cleared before the token request starts, whether or not
        // sign-in later succeeds.
        AppPreferences.getInstance(this).putRunOnce(false)

        // Passing true forces a token refresh rather than reusing a cached one. Nothing runs if
        // the request fails.
        currentUser.getIdToken(true).addOnSuccessListener {
            val idkey = it.token.toString()
            accountViewModel.signIn(this, this, false, currentUser, idkey, {
            }, {

            })
        }
    }

}
