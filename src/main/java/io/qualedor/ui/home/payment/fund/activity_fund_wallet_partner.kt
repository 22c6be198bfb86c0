/*
 * Shows a screen with a back arrow and two buttons. Each button asks walletViewModel for a
 * purchase URL tagged with its own source string and, on success, opens that URL through an
 * ACTION_VIEW intent. Failures are shown as a short toast.
 */
package io.qualedor.ui.home.payment.fund

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import io.qualedor.databinding.ActivityFundWalletPartnerBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_fund_wallet_partner : AppCompatActivity() {
    private lateinit var binding : ActivityFundWalletPartnerBinding
    private val walletViewModel: WalletViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityFundWalletPartnerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val authToken =  AppPreferences.getInstance(this).authToken

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener{
            // finish() does not destroy the activity at once, so the haptic feedback after it
            // still plays.
            finish()
            binding.backArrow.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }

        binding.goToWyre.setOnClickListener{
            generatePurchaseUrl("wyre") { purchaseUrl ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(purchaseUrl))
                startActivity(intent)
            }
        }

        binding.goToRamp.setOnClickListener{
            generatePurchaseUrl("ramp") { purchaseUrl ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(purchaseUrl))
                startActivity(intent)
            }
        }

    }
    /**
     * Reads the auth token fresh on each call and sends it with a fixed amount "10", asset "BTC"
     * and type "exchange". The first lambda passes the result's url to onSuccess, and the trailing
     * lambda receives the failure message.
     */
    private fun generatePurchaseUrl(source: String,onSuccess: (String) -> Unit){
        val authToken =  AppPreferences.getInstance(this).authToken
        walletViewModel.generatePurchaseUrl(
            authToken.toString(),
            "10",
            "BTC",
            "exchange",
            source,
            { onSuccess(it.url) },
        ) {
            // The failure value from the view model is shown as the toast text.
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }
}
