/*
 * Shows a screen whose one button clears the run-once preference, then fetches a fresh ID token
 * for the current Firebase user and passes the user and token to the account view model's sign-in;
 * back presses do nothing here.
 */
package io.qualedor.ui.account

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.auth.FirebaseAuth

import io.qualedor.databinding.ActivityPhoneVerifiedBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_phone_verified : AppCompatActivity() {
    private lateinit var binding: ActivityPhoneVerifiedBinding
    private val TAG = "activity_phone_verified"

    private val accountViewModel: AccountViewModel by viewModel()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneVerifiedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnStart.setOnClickListener {
            updateUI()
        }

    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    private fun updateUI() {
        val user = FirebaseAuth.getInstance().currentUser
        // The run-once flag is reset before the signed-in check, so it is cleared even when no
        // user is found.
        AppPreferences.getInstance(this).putRunOnce(false)
        if (user != null) {
            // User is signed in
            val firebaseUser = user
            // Passing true forces a fresh token from the server rather than a cached one, and only
            // the success path is handled.
            user.getIdToken(true)
                .addOnSuccessListener { result ->
                    val token = result.token.toString()
                    // Both trailing callbacks are empty lambdas, so this screen takes no further
                    // action once sign-in finishes.
                    accountViewModel.signIn(this,this, false, firebaseUser, token, {  }, {  })
                }
        } else {
            // User is signed out
            Toast.makeText(this, "Error getting user info.", Toast.LENGTH_SHORT).show()
        }
    }

}
