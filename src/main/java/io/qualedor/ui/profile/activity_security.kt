/*
 * Checks how the account signs in; for password accounts, it validates the form, re-authenticates
 * with the current password, then runs the e-mail and password updates as one combined task and
 * reports the outcome in a dialog.
 */
package io.qualedor.ui.profile

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.tasks.Tasks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import io.qualedor.databinding.ActivitySecurityBinding
import io.qualedor.preferences.AppPreferences

/**
 * Security screen: an e-mail/password account changes its e-mail and password after confirming
 * the current password; accounts of another sign-in provider get a message instead.
 */
class activity_security : AppCompatActivity() {
    private lateinit var binding: ActivitySecurityBinding
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Captured when the activity is constructed, not at the time of saving.
     */
    private val user: FirebaseUser? = mAuth.currentUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }

        AppPreferences.getInstance(this).authToken ?: return
        val user = user ?: return
        binding.emailET.setText(user.email)

        // providerData lists each linked sign-in provider; the id "password" marks an
        // e-mail/password link.
        val providers = user.providerData.map { it.providerId }
        if (!providers.contains("password")) {
            // firebase and phone are skipped so the message names another linked provider, e.g.
            // google.com; if none is left, it says "another provider".
            val provider = providers.firstOrNull { it != "firebase" && it != "phone" }
            binding.step1LL.visibility = View.GONE
            binding.btnSave.visibility = View.GONE
            binding.txtSignInProviderMessage.visibility = View.VISIBLE
            binding.txtSignInProviderMessage.text = "You signed in with ${provider ?: "another provider"}, so your e-mail and password are managed there."
            return
        }
        binding.txtSignInProviderMessage.visibility = View.GONE

        binding.btnSave.setOnClickListener {
            binding.btnSave.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            save(user)
        }
    }

    private fun save(user: FirebaseUser) {
        val email = binding.emailET.text.toString().trim()
        val currentPassword = binding.currentPasswordET.text.toString()
        val newPassword = binding.newPasswordET.text.toString()
        binding.currentPasswordIL.error = null
        binding.newPasswordIL.error = null

        // The current password is required even when only the e-mail changes, because
        // re-authentication needs it.
        if (currentPassword.isEmpty()) {
            binding.currentPasswordIL.error = "Enter your current password"
            return
        }
        // An empty new password keeps the current one; 1 to 7 characters are refused, so "abc1234"
        // (7) fails and "abc12345" (8) passes.
        if (newPassword.isNotEmpty() && newPassword.length < 8) {
            binding.newPasswordIL.error = "Password must be at least 8 characters"
            return
        }
        binding.btnSave.text = "Saving..."
        binding.btnSave.isEnabled = false

        // Firebase requires a recent sign-in for e-mail and password changes, so the credential is
        // checked first; a wrong password fails the chain and no update runs.
        user.reauthenticate(EmailAuthProvider.getCredential(user.email.toString(), currentPassword))
            .onSuccessTask {
                // whenAll succeeds only if every listed update does; with nothing changed, the
                // list is empty and the task succeeds at once.
                Tasks.whenAll(listOfNotNull(
                    if (email != user.email) user.updateEmail(email) else null,
                    if (newPassword.isNotEmpty()) user.updatePassword(newPassword) else null
                ))
            }
            .addOnCompleteListener { task ->
                binding.btnSave.text = "Save"
                // Re-enabled on both outcomes so the user can try again.
                binding.btnSave.isEnabled = true
                // One dialog serves both outcomes; on failure it shows the combined task's
                // exception message.
                MaterialAlertDialogBuilder(this)
                    .setTitle(if (task.isSuccessful) "Account Updated!" else "Error!")
                    .setMessage(if (task.isSuccessful) "Your sign-in details have been saved." else task.exception?.localizedMessage ?: "An error occurred.")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
                // The password fields are cleared only on success, so a failed attempt can be
                // retried without retyping.
                if (task.isSuccessful) {
                    binding.currentPasswordET.setText("")
                    binding.newPasswordET.setText("")
                }
            }
    }
}
