/*
 * Creates a wallet with the stored auth token when the button is tapped, then opens the
 * phone-verified screen. The button stays disabled during the request and is restored only on
 * failure.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import io.qualedor.databinding.ActivityCreateWalletBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_create_wallet : AppCompatActivity() {

  lateinit var binding: ActivityCreateWalletBinding
  private val accountViewModel: AccountViewModel by viewModel()
  private val walletViewModel: WalletViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityCreateWalletBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // With no stored token, no click listener is attached and the button does nothing.
    val authToken = AppPreferences.getInstance(this).authToken ?: return

    binding.btnCreateWallet.setOnClickListener {
      binding.btnCreateWallet.isEnabled = false
      binding.btnCreateWallet.text = "Loading..."
      walletViewModel.createWallet(
        authToken,
        {
          // With no signed-in user, success leaves the button disabled.
          FirebaseAuth.getInstance().currentUser?.let {
            val intent = Intent(this, activity_phone_verified::class.java)
            startActivity(intent)
            // Also finishes activities below this one in the task, so back cannot return here.
            finishAffinity()
          }
        },
        {
          // Failure shows the callback's message, then resets the button for a retry.
          Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
          binding.btnCreateWallet.isEnabled = true
          binding.btnCreateWallet.text = "Create Wallet"
        })
    }
  }
}
