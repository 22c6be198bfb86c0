/*
 * Runs the entry screen: it sets up App Check and KYC, shows an optional remote-config splash
 * message, then reads any incoming Firebase dynamic link before choosing the layout and the button
 * action. Query values from the link go through getValueFromDynamicLinkUrl and land in
 * AccountViewModel companion fields, and a verification mode triggers isUserSignedIn. After the
 * link lookup succeeds or fails, init picks the onboarding or login path, and isUserSignedIn
 * refreshes the Firebase ID token and hands it to AccountViewModel.signIn. The loader animation
 * stays up until one of these paths hides it and reveals the main and bottom layouts.
 */
package io.qualedor.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.databinding.ActivityWelcomeBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.account.activity_login
import io.qualedor.ui.onboarding.activity_onboarding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class activity_welcome : AppCompatActivity() {

    lateinit var binding: ActivityWelcomeBinding
    lateinit private var remoteConfig: FirebaseRemoteConfig

    /**
     * Koin's viewModel() delegate resolves each view model lazily on first access.
     */
    private val kycViewModel: KYCViewModel by viewModel()
    private val accountViewModel: AccountViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        AppPreferences.getInstance(this)
        //Kyc Verification
        FirebaseAppCheck.getInstance()
            .installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        // Only the success flag is kept, in a static field on KYCViewModel; the message argument
        // is ignored.
        kycViewModel.init(this) { message, isSuccess ->
            KYCViewModel.kycAvailable = isSuccess
        }
        //Show Splash Screen Message
        remoteConfig = Firebase.remoteConfig
        val splashScreenMessage = remoteConfig.getString("splashScreenMessage")
        // A non-empty remote value makes the message layout visible; otherwise the layout keeps
        // its XML visibility.
        if (splashScreenMessage != "") {
            binding.layoutSplashScreenMessage.visibility = View.VISIBLE
            binding.splashScreenMessageTV.text = splashScreenMessage
        }

        // [START auth_dynamic_links_init]
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                // A null result means the intent carried no dynamic link, so parsing is skipped
                // and only init runs.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    try {
                        val url = URL(deepLink.toString())
                        // Get the query values of the link
                        val values = getValueFromDynamicLinkUrl(url)
                        val referralId = values["referralid"]
                        val contestid = values["contestid"]
                        val mode = values["mode"]

                        // Each value is stored only when present, so a link without it leaves any
                        // earlier value in the companion field untouched.
                        if (referralId != null) AccountViewModel.referralId = referralId
                        if(contestid != null) AccountViewModel.contestid = contestid
                        if (mode != null) {
                            // Both verification modes lead to the same sign-in check; any other
                            // mode value is ignored.
                            when(mode){
                                "emailVerified" ->{
                                    isUserSignedIn()
                                }
                                "phoneVerified" -> {
                                    isUserSignedIn()
                                }
                            }
                        }
                    } catch (e: MalformedURLException) {
                        Toast.makeText(this, "URL is invalid. Contact support@app.example", Toast.LENGTH_SHORT).show()
                        init()
                    }
                }
                // init runs after every successful lookup, whether or not a link was found.
                init()
            }
            .addOnFailureListener(this) { e ->
                Toast.makeText(this, "Error getting referral code. Contact support@app.example", Toast.LENGTH_SHORT).show()
                // A failed lookup still falls through to init so the screen can leave the loading
                // state.
                init()
            }
        // [END auth_dynamic_links_init]
    }

    /**
     * URLDecoder.decode with a charset name declares this checked exception.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun getValueFromDynamicLinkUrl(url: URL): Map<String, String> {
        // LinkedHashMap keeps parameters in URL order, and a repeated key keeps its last value.
        // Example: query "referralid=ab%20c&mode=phoneVerified&x" gives {referralid="ab c",
        // mode="phoneVerified"}, with "x" skipped for lacking "=". A URL with no query returns an
        // empty map.
        val query_pairs = LinkedHashMap<String, String>()
        val query = url.query
        if (query != null) {
            val pairs = query.split("&").toTypedArray()
            for (pair in pairs) {
                // Only the first "=" splits, so "a=b=c" yields key "a" and value "b=c".
                val idx = pair.indexOf("=")
                // Skip parameters without a value
                if (idx < 0) continue
                query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] =
                    URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            }
        }
        return query_pairs
    }

    private fun init() {
        // runOnce() returning true selects the onboarding path; false or null leads to the sign-in
        // check and the login button.
        if (
            AppPreferences.getInstance(this).runOnce() == true
        ) {
            // This branch reveals the layouts directly, without checking for a Firebase user.
            binding.lottieAnimationLoader.visibility = View.GONE
            binding.layoutMain.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.VISIBLE

            binding.btnGetStarted.setOnClickListener {
                binding.btnGetStarted.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                Intent(this, activity_onboarding::class.java).also { startActivity(it) }
            }
        } else {
            isUserSignedIn()
            // The label is changed only on this path; the onboarding path keeps the layout's text.
            binding.btnGetStarted.text = "Continue"
            binding.btnGetStarted.setOnClickListener {
                binding.btnGetStarted.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

                Intent(this, activity_login::class.java).also {
                    startActivity(it)
                }
            }
        }
    }

    private fun isUserSignedIn() {
        // Initialize Firebase Auth
        val auth: FirebaseAuth = FirebaseAuth.getInstance()
        val currentUser = auth.currentUser
        //Check whether the user is logged in or not
        if (currentUser != null) {
            binding.lottieAnimationLoader.playAnimation()
            // getIdToken(true) forces a refresh from Firebase instead of returning a cached token;
            // the fresh JWT string goes to signIn.
            currentUser.getIdToken(true).addOnSuccessListener { result ->
                var jwt = result.token.toString()
                // The success and failure callbacks do the same work, hiding the loader and
                // revealing the layouts, so the signIn outcome does not change this screen's
                // layout.
                accountViewModel.signIn(this,this,true,currentUser,jwt,{success->
                    binding.lottieAnimationLoader.visibility = View.GONE
                    binding.layoutMain.visibility = View.VISIBLE
                    binding.layoutBottom.visibility = View.VISIBLE
                },{
                    binding.lottieAnimationLoader.visibility = View.GONE
                    binding.layoutMain.visibility = View.VISIBLE
                    binding.layoutBottom.visibility = View.VISIBLE
                })
            }
        } else {
            // With no signed-in user the layouts are shown at once, without playing the animation.
            binding.lottieAnimationLoader.visibility = View.GONE
            binding.layoutMain.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.VISIBLE
        }

    }

    /**
     * super is not called, so the system back action does nothing here.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
