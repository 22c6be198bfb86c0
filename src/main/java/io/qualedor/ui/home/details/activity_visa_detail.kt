/*
 * Shows the prepaid card screen and routes the create-card button according to the phone
 * verification status that KYCViewModel reports: to the purchase screen, to the identity
 * confirmation screen, or to a VerificationFragment bottom sheet. The companion flags
 * KYCViewModel.registrationFinished and PayWithMoonViewModel.openPayWithMoonSheet carry state
 * between these screens. onResume reads them to decide whether to reopen the sheet. openCreateCard
 * ties the sheet's dismissal to opening the purchase screen and closing every dialog fragment.
 * Pull-to-refresh rebuilds the card pager.
 */
package io.qualedor.ui.home.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.databinding.ActivityVisaDetailBinding
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.shop.visa.MyVisaCardsFragment
import io.qualedor.ui.shop.visa.activity_purchase_visa
import io.qualedor.ui.verification.VerificationFragment
import io.qualedor.ui.verification.activity_confirm_identity
import io.qualedor.utils.ViewPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_visa_detail : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is registered, so every handler can use it.
     */
    lateinit var binding: ActivityVisaDetailBinding

    private val payWithMoonViewModel: PayWithMoonViewModel by viewModel()
    private val kycViewModel: KYCViewModel by viewModel()

    private lateinit var remoteConfig : FirebaseRemoteConfig


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisaDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        remoteConfig = Firebase.remoteConfig

        // Read once here, so each click of the create button reuses this value.
        val authToken = AppPreferences.getInstance(this).getAuthToken()

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        binding.barTitle.text = "Prepaid Cards"

        binding.layoutComingSoon.visibility = View.VISIBLE
        binding.btnGenerateCard.setOnClickListener {
            val webpage: Uri = Uri.parse("https://paywithmoon.com/")
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        }
        binding.btnCreateNewCard.setOnClickListener { createNewCard(authToken) }
        binding.linkToTermsConditionsTV.setOnClickListener {
            val webpage: Uri = Uri.parse("https://paywithmoon.com/terms-conditions")
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        }

        binding.pullToRefresh.setOnRefreshListener {
            binding.pullToRefresh.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            refresh()
        }
    }

    private fun createNewCard(authToken: String?) {

        // The button is disabled while the status call runs so repeat taps send no duplicate
        // requests, and both callbacks enable it again.
        binding.btnCreateNewCard.text = "Loading..."
        binding.btnCreateNewCard.isEnabled = false

        // toString turns a null token into the text "null" instead of failing.
        kycViewModel.phoneVerifyStatus(authToken.toString(), {

            // proveVerified is checked first, so it wins even when phoneVerified is false. When
            // phoneVerified is null and proveVerified is not true, the else branch opens the
            // sheet.
            if (it.phoneVerified?.proveVerified == true) {
                KYCViewModel.registrationFinished = true
                // Set before the purchase screen starts so that onResume skips reopening the sheet
                // when this screen comes back.
                PayWithMoonViewModel.openPayWithMoonSheet = true
                startActivity(Intent(this, activity_purchase_visa::class.java))

            } else if (it.phoneVerified?.phoneVerified == false) {
                KYCViewModel.registrationFinished = false
                startActivity(Intent(this, activity_confirm_identity::class.java))

            } else {
                //open bottom sheet
                val bottomSheetDialogFragment =
                    VerificationFragment(this, this)
                bottomSheetDialogFragment.show(
                    supportFragmentManager,
                    bottomSheetDialogFragment.getTag()
                )
                // The sheet is shown first so that its dialog can exist by the time openCreateCard
                // attaches the dismiss listener.
                openCreateCard(bottomSheetDialogFragment)

            }

            binding.btnCreateNewCard.text = "Create Moon Visa® Prepaid Card"
            binding.btnCreateNewCard.isEnabled = true

        }, {
            // The failure callback's value is shown as the toast text.
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            binding.btnCreateNewCard.text = "Create Moon Visa® Prepaid Card"
            binding.btnCreateNewCard.isEnabled = true
        })

        // Fires as soon as the request is sent, before either callback has run.
        binding.btnCreateNewCard.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    override fun onResume() {
        super.onResume()
        // For example, coming back from identity confirmation with registrationFinished true and
        // the sheet flag false opens the sheet. After the purchase branch both flags are true, so
        // nothing opens.
        if (!PayWithMoonViewModel.openPayWithMoonSheet && KYCViewModel.registrationFinished) {
            //open bottom sheet
            val bottomSheetDialogFragment =
                VerificationFragment(this, this)
            bottomSheetDialogFragment.show(
                supportFragmentManager,
                bottomSheetDialogFragment.getTag()
            )
            openCreateCard(bottomSheetDialogFragment)
        }
    }

    private fun refresh() {
        binding.pullToRefresh.isRefreshing = true

        // Each refresh builds a new adapter with two fragments of the same class that differ only
        // in their tab titles.
        val adapter = ViewPagerAdapter(supportFragmentManager, 0)
        adapter.addFragment(MyVisaCardsFragment(this), "Active cards")
        adapter.addFragment(MyVisaCardsFragment(this), "Used cards")
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.pullToRefresh.isRefreshing = false
    }

    internal fun openCreateCard(bottomSheetDialogFragment: BottomSheetDialogFragment) {
        // The one-second delay gives the sheet's dialog time to exist. If dialog is still null
        // when this runs, no listener is attached and dismissal does nothing here.
        Handler().postDelayed({
            bottomSheetDialogFragment.dialog?.setOnDismissListener {
                if (PayWithMoonViewModel.openPayWithMoonSheet) startActivity(
                    Intent(
                        this,
                        activity_purchase_visa::class.java
                    )
                )
                // Runs after the purchase screen may have started, closing the sheet and any other
                // open dialogs.
                dismissDialogs()
            }
        }, 1000)
    }

    private fun dismissDialogs() {
        val fragments = supportFragmentManager.fragments
        // The safe cast skips fragments that are not dialogs. dismissAllowingStateLoss avoids an
        // exception if the state was already saved. The list that map returns is discarded.
        if (fragments.isNotEmpty()) fragments.map { (it as? DialogFragment)?.dismissAllowingStateLoss() }
    }

}
