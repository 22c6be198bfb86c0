/*
 * Runs the invite screen, where the user gets a referral link to share and sees the friends they
 * have already referred. onCreate sets up the view and logs an analytics event. It reads the
 * per-referral reward from Remote Config and asks AccountViewModel for a link, then wires the
 * share and copy buttons once the link comes back. getInfo then asks the same view model for the
 * referral list, and initReferrals puts that list in a RecyclerView. The reward string is kept in
 * a field because the header and every list row both show it.
 */
package io.qualedor.ui.profile.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.data.HelpItem
import io.qualedor.databinding.ActivityInviteBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.ReferralsDetail
import io.qualedor.utils.referralsAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_invite: AppCompatActivity() {
    private lateinit var binding: ActivityInviteBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Auth is only used here to read the current user once, when the activity is built.
     */
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private var user = mAuth.currentUser
    private val helpItems = arrayListOf<HelpItem>()
    private val accountViewModel: AccountViewModel by viewModel<AccountViewModel>()
    /**
     * Set in onCreate before getInfo runs, so the adapter always gets the Remote Config value and
     * not the empty start value.
     */
    var referSatsEarned: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.backArrow.isVisible = true
        binding.backArrow.setOnClickListener {
            finish()
        }

        val authToken = AppPreferences.getInstance(this).authToken

        remoteConfig = Firebase.remoteConfig

        firebaseAnalytics = Firebase.analytics
        val parametersBuilder = ParametersBuilder()
        val tag: String = parametersBuilder.javaClass.simpleName
        parametersBuilder.param(FirebaseAnalytics.Param.ITEM_NAME, tag)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, parametersBuilder.bundle)

        // Read without a fetch, so it uses whatever values Remote Config has already activated.
        referSatsEarned = remoteConfig.getLong("shareAppReferredBySatsEarned").toString()
        binding.referSatsEarnedTV.text = referSatsEarned

        // The first callback handles a link and the second shows the error message as a toast.
        accountViewModel.generateReferralLink(authToken.toString(), {response ->
            val shortLink = response.shareLink.shortLink

            binding.shareLinkTV.text = shortLink
            // Both buttons get listeners only in the success callback, so they do nothing until a
            // link arrives, and nothing at all if the request fails.
            binding.btnShare.setOnClickListener {
                // The share text is the Remote Config text, a space, then the short link.
                val share = "${remoteConfig.getString("shareAppText")} ${response.shareLink.shortLink}"
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, share)
                intent.type = "text/plain"
                // A null title gives the plain system chooser.
                this.startActivity(Intent.createChooser(intent, null))
                binding.btnShare.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }

            binding.btnCopyReferralLink.setOnClickListener {
                // The toast shows before the copy, and still shows if no clipboard service is
                // returned.
                Toast.makeText(this, "Referral Link Copied.", Toast.LENGTH_SHORT).show()
                val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                val clip = ClipData.newPlainText("referralLink", shortLink)
                clipboard?.setPrimaryClip(clip)
                binding.btnCopyReferralLink.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
        }, {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        getInfo()
    }

    private fun getInfo() {
        val authToken = AppPreferences.getInstance(this).authToken
        accountViewModel.getReferrals(authToken.toString(), {
            // A null list counts as size zero, so the label only appears when there is at least
            // one referral.
            if((it.referrals?.size ?: 0) != 0) {
                binding.friendsInvitedTV.isVisible = true
            }
            // When referrals is null, no adapter is set and the list stays empty.
            it.referrals?.let { referrals -> initReferrals(referrals) }
        },{
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
    }

    private fun initReferrals(referrals: ArrayList<ReferralsDetail>) {
        // The adapter setup is posted to the main thread, so it works whatever thread the view
        // model callback runs on.
        this.runOnUiThread {
            binding.referralRV.layoutManager = LinearLayoutManager(this)
            binding.referralRV.adapter = referralsAdapter(referrals, referSatsEarned, this)
        }
    }
}
