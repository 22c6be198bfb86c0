/*
 * Pre-fills the name and phone fields, saves a new display name to the Firebase user, and only
 * once that save succeeds hands a changed phone number on to the verification screen.
 */
package io.qualedor.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest

import io.qualedor.databinding.ActivityProfileBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.account.activity_verify_phone

/**
 * Account screen: the display name is saved to the signed-in user's profile; a changed phone
 * number goes through the SMS-code check of activity_verify_phone.
 */
class activity_profile : AppCompatActivity() {
    private lateinit var binding: ActivityProfileBinding
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Read once when the activity is constructed, so a sign-in change made later is not seen here.
     */
    private val user = mAuth.currentUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }

        // Without an auth token or a signed-in user, only the back arrow works: the fields stay
        // empty and Save has no handler.
        AppPreferences.getInstance(this).authToken ?: return
        val user = user ?: return

        // The same precedence as the profile tab: the display name, else the username.
        val displayName = user.displayName
        binding.displayNameET.setText(if (!displayName.isNullOrEmpty()) displayName else intent.getStringExtra("username") ?: "")

        // Linking the country picker to the number field lets fullNumber and fullNumberWithPlus
        // combine the chosen country code with the typed digits.
        binding.ccp.registerCarrierNumberEditText(binding.phoneET)
        val phoneNumber = AccountViewModel.userDetails?.phoneNumber
        // Assigning fullNumber makes the picker split the stored number into a country code and a
        // local part.
        if (!phoneNumber.isNullOrEmpty()) binding.ccp.fullNumber = phoneNumber

        binding.btnSave.setOnClickListener {
            binding.btnSave.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // phoneNumber comes from onCreate, so every save compares against the number the
            // screen opened with.
            save(phoneNumber)
        }
    }

    private fun save(phoneNumber: String?) {
        val newName = binding.displayNameET.text.toString().trim()
        // Only a blank name blocks saving; the phone field is not validated here.
        if (newName.isEmpty()) {
            binding.displayNameET.error = "Enter Display Name"
            return
        }
        binding.btnSave.text = "Saving..."
        // The button stays disabled until the update completes, so a second tap cannot start
        // another request.
        binding.btnSave.isEnabled = false

        val profileUpdates = UserProfileChangeRequest.Builder().setDisplayName(newName).build()
        // Firebase task listeners run on the main thread by default, so views are updated directly
        // here.
        user!!.updateProfile(profileUpdates).addOnCompleteListener { task ->
            binding.btnSave.text = "Save"
            binding.btnSave.isEnabled = true
            // A failed name update also skips the phone check below.
            if (!task.isSuccessful) {
                Toast.makeText(this, task.exception?.localizedMessage ?: "An error occurred.", Toast.LENGTH_SHORT).show()
                return@addOnCompleteListener
            }
            Toast.makeText(this, "Profile updated.", Toast.LENGTH_SHORT).show()

            val newNumber = binding.ccp.fullNumberWithPlus
            // Example: a stored "+441234" with the field unchanged gives equal numbers, so there
            // is no verification; an emptied field also starts none.
            if (binding.phoneET.text.toString().isNotEmpty() && newNumber != phoneNumber) {
                val intent = Intent(this, activity_verify_phone::class.java)
                intent.putExtra("phoneNumber", newNumber)
                intent.putExtra("phoneNumberFormatted", binding.phoneET.text.toString())
                startActivity(intent)
            }
        }
    }
}
