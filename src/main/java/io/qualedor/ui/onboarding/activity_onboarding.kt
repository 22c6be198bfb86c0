/*
 * Runs the first-launch intro: a swipeable pager of onboarding pages that ends by opening the
 * signup screen. onCreate inflates the view binding and then calls setUpIntroViewPager. That
 * method turns on the payout preferences, builds the page list and adapter, and links the tab
 * indicator to the pager. The adapter callback and the Next button both move one page past the
 * selected tab, and on the last page both start signup and close the task's activities.
 */
package io.qualedor.ui.onboarding

import android.os.Bundle
import android.content.Intent
import android.view.HapticFeedbackConstants

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.tabs.TabLayout

import io.qualedor.R
import io.qualedor.data.OnboardingItem
import io.qualedor.databinding.ActivityOnboardingBinding
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.account.activity_onboarding_signup
import io.qualedor.utils.IntroViewPagerAdapter

class activity_onboarding : AppCompatActivity() {
    lateinit var binding: ActivityOnboardingBinding
    var introViewPagerAdapter: IntroViewPagerAdapter? = null
    /**
     * Passed to the adapter, and set to true in setUpIntroViewPager before the adapter is built.
     */
    var isLightning = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpIntroViewPager()
    }

    private fun setUpIntroViewPager() {
        val preferences = AppPreferences.getInstance(this)

        val onboardingItemsList: MutableList<OnboardingItem> = ArrayList()

        // Enable every payout option by default
        preferences.putShowLightning(true)
        preferences.putShowVisa(true)
        preferences.putMyGiftCards(true)
        preferences.putShowCash(true)

        isLightning = true

        // The number of items here sets the last index that the label and button logic below
        // compare against. With these two items, the last index is 1.
        onboardingItemsList.add(
            OnboardingItem(
                "Get 5% back on all purchases at over 500 stores!",
                "", R.drawable.cart_fill,
            )
        )

        onboardingItemsList.add(
            OnboardingItem(
                "Spend With Any Lightning Wallet",
                "",
                R.drawable.strikelogo_small,
            )
        )

        introViewPagerAdapter =
            IntroViewPagerAdapter(this, this, isLightning, onboardingItemsList) {
                // If the callback value equals the list size (2), signup starts. Any other value
                // moves to the selected tab plus one, so tab 0 leads to page 1.
                if (it == onboardingItemsList.size) {
                    val intent =
                        Intent(applicationContext, activity_onboarding_signup::class.java)
                    startActivity(intent)
                    // finishAffinity closes this activity and those under it in the task, so
                    // pressing Back from signup does not return to the intro.
                    finishAffinity()
                    binding.screenPager.offscreenPageLimit = 0
                } else {
                    binding.screenPager.currentItem = binding.tabIndicator.selectedTabPosition + 1
                    binding.screenPager.offscreenPageLimit = 0
                }
            }

        binding.screenPager.offscreenPageLimit = 0
        binding.screenPager.adapter = introViewPagerAdapter

        // The tabs are built from the pager's adapter, so selectedTabPosition follows the current
        // page, and the code below relies on that.
        binding.tabIndicator.setupWithViewPager(binding.screenPager)

        binding.tabIndicator.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // On tab 1, the last of the two, the button reads "Get Started". Any earlier
                    // tab shows "Next".
                    if (tab.position == onboardingItemsList.size - 1){
                    binding.btnNext.text = "Get Started"
                    } else {
                        binding.btnNext.text = "Next"
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.btnNext.setOnClickListener {
            // This uses the same last-index test as the label, so a button reading "Get Started"
            // always leads to signup.
            if (binding.tabIndicator.selectedTabPosition == onboardingItemsList.size - 1) {
                startActivity(Intent(applicationContext, activity_onboarding_signup::class.java))
                finishAffinity()
            } else {
                binding.btnNext.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                binding.screenPager.currentItem = binding.tabIndicator.selectedTabPosition + 1
            }
        }
    }
}
