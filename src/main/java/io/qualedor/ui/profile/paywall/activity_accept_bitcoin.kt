/*
 * Lists the user's paywalls and opens the add-paywall screen. Each onResume fetches the list again
 * through BusinessViewModel.getPaywalls with the stored auth token. On success, the add button
 * gets its listener and the RecyclerView is rebuilt; on failure, the error text is shown as a
 * toast. The add button does nothing until the first fetch succeeds.
 */
package io.qualedor.ui.profile.paywall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import io.qualedor.databinding.ActivityAcceptBitcoinBinding
import io.qualedor.models.BusinessViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.PaywallItem
import io.qualedor.ui.LearnMoreDetailsFragment
import io.qualedor.utils.paywallsAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_accept_bitcoin : AppCompatActivity() {

    private val businessViewModel by viewModel<BusinessViewModel>()

    private lateinit var binding: ActivityAcceptBitcoinBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcceptBitcoinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
        }

        binding.learnAboutBitcoinOptions.setOnClickListener {
            val btsFragment = LearnMoreDetailsFragment("Accept Bitcoin Payments", "learnAboutBitcoinOptions")
            btsFragment.show(supportFragmentManager, btsFragment.tag)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the list whenever the user comes back, for
        // example from activity_paywall_add.
        getPaywalls()
    }

    private fun getPaywalls() {

        val authToken = AppPreferences.getInstance(this).getAuthToken()
        businessViewModel.getPaywalls(
            authToken.toString(), { paywalls ->
                binding.btnAddNew.setOnClickListener {
                    val intent = Intent(this, activity_paywall_add::class.java)
                    intent.putExtra("paywallCount", paywalls.size)
                    startActivity(intent)
                }
                initPaywalls(paywalls)
            }, { error ->
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            }
        )
    }

    private fun initPaywalls(paywalls: ArrayList<PaywallItem>) {
        // runOnUiThread runs the block at once on the main thread, or posts it there otherwise, so
        // views are changed only on the main thread.
        runOnUiThread {
            // Each load installs a new layout manager and adapter, which replace the previous list
            // instead of updating it.
            binding.paymentPagesRV.layoutManager = LinearLayoutManager(this)
            binding.paymentPagesRV.adapter = paywallsAdapter(paywalls, this)
        }
    }
}
