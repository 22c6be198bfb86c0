/*
 * Shows the user's Sparks balance, an explanation built from differently coloured text pieces, and
 * a list of past Sparks payments. On creation it sets up navigation buttons, then asks
 * WalletViewModel for the balance with the stored auth token. Only when that succeeds does it
 * finish the description, enable Learn More, and request the transactions. The transactions
 * callback then hides the shimmer placeholder and hands the payment list to initPayments.
 */
package io.qualedor.ui.home.details

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.qualedor.R
import io.qualedor.databinding.ActivitySparkRewardsDetailBinding
import io.qualedor.extension.append
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.SparksPaymentItem
import io.qualedor.ui.MainActivity
import io.qualedor.utils.sparksPaymentsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_spark_rewards_detail : AppCompatActivity() {
    lateinit var binding: ActivitySparkRewardsDetailBinding
    private val accountViewModel: AccountViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySparkRewardsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val appPreferences = AppPreferences.getInstance(this@activity_spark_rewards_detail)
        val sharedPrefs = appPreferences.getAuthToken()
        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
        }

        // Each append call adds one coloured piece to the same TextView; the sentence about the
        // user's own balance is added later, inside the balance callback.
        binding.rewardsDescriptionTV.append("Sparks can be redeemed and earned by purchasing gift cards. You will earn ", R.color.white); binding.rewardsDescriptionTV.append("Sparks", R.color.rewardColor)
        binding.rewardsDescriptionTV.append(" back when purchasing a gift card with Bitcoin.", R.color.white)

            binding.btnRedeem.setOnClickListener {
                binding.btnRedeem.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // finishAffinity closes every activity in this task before MainActivity starts, so
                // the back button cannot return here; extra value 2 selects a bottom-bar tab.
                finishAffinity()
                startActivity(Intent(this@activity_spark_rewards_detail, MainActivity::class.java).putExtra("bottomBarPosition",2))
            }
        walletViewModel.getWalletBalance(
            sharedPrefs.toString(), { onSuccess ->
                val balance =
                    onSuccess.sparks?.toInt().toString()

                WalletViewModel.setCurrentUserWalletSparksBalance(balance)
                binding.txtSparksBalance.text = balance
                binding.rewardsDescriptionTV.append(" You have ",R.color.white)
                binding.rewardsDescriptionTV.append(balance, R.color.green)
                binding.rewardsDescriptionTV.append(" Sparks",R.color.white)
                binding.rewardsDescriptionTV.append(" towards purchase of a gift card.",R.color.white)
                // The listener is attached only after the balance arrives, so tapping Learn More
                // before then does nothing.
                binding.btnLearnMore.setOnClickListener {
                    binding.btnLearnMore.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )

                    startActivity(
                        Intent(
                            this,
                            activity_learn_about_sparks::class.java
                        ).apply {
                            putExtra("sparksBalance", balance)
                        })
                }
                // Transactions are requested only after a successful balance call; if the balance
                // call fails, only a toast appears and the shimmer keeps running.
                walletViewModel.getSparksTransactions(sharedPrefs.toString(), { onSuccess ->
                    binding.shimmer.visibility = View.GONE
                    binding.shimmer.stopShimmer()
                    val payments = onSuccess.payments
                    // A null payments field skips the list entirely, and the shimmer stays hidden.
                    if (payments != null) {
                        initPayments(payments)
                    }
                }, { negativeResponse ->
                    Toast.makeText(this@activity_spark_rewards_detail, negativeResponse, Toast.LENGTH_SHORT).show()
                })
            },
            { negativeResponse ->
                Toast.makeText(this@activity_spark_rewards_detail, negativeResponse, Toast.LENGTH_SHORT).show()
            })
    }

    private fun initPayments(
        payments: java.util.ArrayList<SparksPaymentItem>
    ) {
        // An empty list leaves the RecyclerView with no layout manager or adapter, so it shows
        // nothing.
        if (payments.size != 0) {
            binding.paymentsRV.layoutManager =
                LinearLayoutManager(this)
            // The adapter receives the fragment manager together with a callback that takes a
            // sheet and a completion flag.
            binding.paymentsRV.adapter =
                sparksPaymentsAdapter(
                    payments,
                    this,
                    this.supportFragmentManager,
                    { sheet, isCompleted ->
                    })
        }
    }
}
