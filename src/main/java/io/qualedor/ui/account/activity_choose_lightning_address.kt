/*
 * Lets the user choose a lightning address username, showing a live link preview as they type and
 * submitting it when Finish is tapped. The field is prefilled from WalletViewModel.username.
 * Submission sends the stored auth token, the username and the referral id through
 * accountViewModel.updateUsername. On success it refreshes the Firebase ID token and signs in
 * again. The Finish button is disabled while a request is pending, and the failure paths re-enable
 * it and reset its label.
 */
package io.qualedor.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import io.qualedor.databinding.ActivityChooseLightningAddressBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_choose_lightning_address : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener or helper reads it.
     */
    private lateinit var binding : ActivityChooseLightningAddressBinding

    private val TAG = "activity_choose_lightning_address"

    private val accountViewModel: AccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChooseLightningAddressBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Live preview of the resulting address link
        binding.lightningAddressET.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
            {
                // Appends the whole current text to a fixed prefix on every keystroke, so empty
                // input shows only the prefix.
                binding.txtId.text = "https://lnaddress.example/"+s
            }
        })

        binding.btnFinish.setOnClickListener {
            binding.btnFinish.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            setLightningAddress()
        }

        // Runs after the text listener is attached, so the prefilled username also fills the
        // preview.
        getLightningAddress()
    }

    private fun getLightningAddress(){
        // When this is null the field stays empty and the user must type a name.
        val username = WalletViewModel.username
        if(username != null){
            binding.lightningAddressET.setText(username)
        }
    }

    private fun setLightningAddress(){
        val authToken = AppPreferences.getInstance(this).authToken
        // Disabled before the request so extra taps cannot send it again while it is pending.
        binding.btnFinish.isEnabled = false
        binding.btnFinish.text = "Loading..."
        val username = binding.lightningAddressET.text.toString()
        // Only an exactly empty string is rejected; input made only of spaces is still sent.
        if(username != ""){
            // In Kotlin, toString() on a null value gives the text "null" rather than throwing.
            val referralId = AccountViewModel.referralId.toString()
            accountViewModel.updateUsername(authToken.toString(), username, referralId, {
                updateUI()
            }, {
                binding.btnFinish.isEnabled = true
                binding.btnFinish.text = "Finish"
                // The error callback's argument becomes the dialog message.
                MaterialAlertDialogBuilder(this).setTitle("Error!").setMessage(it).setPositiveButton("OK") {
                        dialog, _ -> dialog.dismiss()
                }.show()
            })
        } else {
            binding.btnFinish.isEnabled = true
            binding.btnFinish.text = "Finish"
            Toast.makeText(this, "Please enter lightning address.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateUI(){
        FirebaseAuth.getInstance().currentUser.also { user ->
            AppPreferences.getInstance(this).putRunOnce(false)
            if (user != null) {
                // Passing true asks Firebase for a fresh token rather than a cached one.
                user.getIdToken(true)
                        .addOnSuccessListener { getTokenResult ->
                            val authToken = getTokenResult.token.toString()
                            // The success callback does nothing here; only sign-in failure changes
                            // the UI.
                            accountViewModel.signIn(this, this, false, user, authToken, {

                            }, {
                                showSignInError()
                            })
                        }
                        .addOnFailureListener {
                            showSignInError()
                        }
            } else {
                Toast.makeText(this, "Error getting user info.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shared by token-fetch failure and sign-in failure, and lets the user retry with Finish.
     */
    private fun showSignInError(){
        binding.btnFinish.isEnabled = true
        binding.btnFinish.text = "Finish"
        Toast.makeText(this, "Error signing in. Please try again.", Toast.LENGTH_SHORT).show()
    }

}
