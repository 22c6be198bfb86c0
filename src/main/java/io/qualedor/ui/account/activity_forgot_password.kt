/*
 * Lets a user request a password reset email through FirebaseAuth. The send button is disabled and
 * relabelled while the request runs, then restored on every outcome: empty input, success with a
 * confirmation dialog, or failure with the exception's message in a toast.
 */
package io.qualedor.ui.account

import android.os.Bundle
import android.util.Patterns
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.databinding.ActivityForgotPasswordBinding

class activity_forgot_password : AppCompatActivity() {

        private lateinit var binding: ActivityForgotPasswordBinding
        private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
        private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
        /**
         * Read once when the activity is constructed, so it does not follow later sign-in changes.
         */
        private var user: FirebaseUser? = mAuth.currentUser

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.topBar.barTitle.text = "Forgot Password"
            binding.topBar.backArrow.visibility = View.VISIBLE
            binding.topBar.backArrow.setOnClickListener {
                finish()
            }
            binding.btnSend.setOnClickListener {
                binding.btnSend.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                sendForgotPasswordEmail()
            }
        }


        /**
         * Reads the field at tap time, so edits made after a failed attempt are used on the next
         * tap. Only the empty case is caught locally; any non-empty text is sent to FirebaseAuth,
         * which can reject it through the failure listener.
         */
        private fun sendForgotPasswordEmail() {
            val email = binding.emailET.text.toString()
            binding.btnSend.isEnabled = false
            binding.btnSend.text = "Sending..."
            // Empty input restores the button at once and sends no request; the check below
            // decides which message the user sees.
            if (email.isEmpty()) {
                binding.btnSend.isEnabled = true
                binding.btnSend.text = "Reset Your Password"
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    binding.emailET.error = "Please enter a valid email address"
                } else {
                    Toast.makeText(this, "Please enter email.", Toast.LENGTH_SHORT).show()
                }
            } else {
                // Both listeners reset the text and enabled state, so whichever one fires leaves
                // the form ready for another attempt.
                mAuth.sendPasswordResetEmail(email)
                    .addOnSuccessListener {
                        // email sent
                        binding.btnSend.isEnabled = true
                        binding.btnSend.text = "Reset Your Password"
                        // The dialog only informs; dismissing it keeps the user on this screen
                        // instead of returning to the previous one.
                        MaterialAlertDialogBuilder(this)
                            .setTitle("Email Sent!")
                            .setMessage("Forgot password email successfully sent.")
                            .setPositiveButton("OK") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }.addOnFailureListener {
                        binding.btnSend.isEnabled = true
                        binding.btnSend.text = "Reset Your Password"
                        // Shows the exception's localized text as it comes, with no mapping to
                        // friendlier wording.
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
            }
        }
}
