/*
 * Builds the home screen: it inflates the layout, logs an analytics select-item event and, only
 * when a stored auth token exists, wires navigation and pull-to-refresh and starts loading data.
 * getWalletInfo asks walletViewModel for the balance through success and error callbacks, and also
 * queries Firestore for visible critical messages. setUpCards may query Firestore for promo
 * banners, whose results initPromotions turns into a two-column grid. refresh turns the spinner on
 * and reruns getWalletInfo, whose balance callbacks turn it off. Every async callback writes to
 * views through binding, which requires _binding to still be set when the callback runs.
 */
package io.qualedor.ui.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.R
import io.qualedor.data.PromoItem
import io.qualedor.databinding.FragmentHomeBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.home.details.activity_lightning_detail
import io.qualedor.ui.home.details.activity_my_giftcards
import io.qualedor.ui.home.details.activity_spark_cash
import io.qualedor.ui.home.details.activity_spark_rewards_detail
import io.qualedor.ui.home.details.activity_visa_detail
import io.qualedor.utils.promoAdapter

import timber.log.Timber

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment() {

    /**
     * Set in onCreateView and read only through the non-null binding accessor below.
     */
    private var _binding: FragmentHomeBinding? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private val TAG = "HomeFragment"
    private val accountViewModel: AccountViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    /**
     * Read once, when the fragment instance is constructed, so this instance keeps that user even
     * if the signed-in user changes later.
     */
    private val user: FirebaseUser? = mAuth.getCurrentUser()
    var paymentAmount: String = ""
    var paymentCurrency: String = "SATS"

    /**
     * Throws a NullPointerException if it is read while _binding is null, for example before
     * onCreateView assigns it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        remoteConfig = Firebase.remoteConfig
        firebaseAnalytics = Firebase.analytics
        // The item name logged here is the simple class name of the ParametersBuilder itself, so
        // it is the same on every call.
        val params = ParametersBuilder()
        params.param(
                FirebaseAnalytics.Param.ITEM_NAME,
                "${params.javaClass.simpleName}"
        )
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params.getBundle())
        val context: Context = requireContext()
        // With no token the bare layout is returned: no click listeners, no balance or message
        // load, no promotions and no status bar change.
        if (AppPreferences.getInstance(context).authToken == null) {
            return binding.root
        }

        // Each card starts its detail activity, then plays haptic feedback;
        // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even when the user has disabled
        // haptics system-wide.
        binding.visaDebit.setOnClickListener {
            val visaActivityIntent = Intent(this@HomeFragment.context, activity_visa_detail::class.java)
            requireActivity().startActivity(visaActivityIntent)
            binding.visaDebit.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
        binding.sparkRewards.setOnClickListener {
            val sparkRewardsActivityIntent =
                    Intent(this@HomeFragment.context, activity_spark_rewards_detail::class.java)
            requireActivity().startActivity(sparkRewardsActivityIntent)
            binding.sparkRewards.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
        binding.myGiftCards.setOnClickListener {
            val myGiftCardsActivityIntent = Intent(this@HomeFragment.context, activity_my_giftcards::class.java)
            requireActivity().startActivity(myGiftCardsActivityIntent)
            binding.myGiftCards.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        // Unlike the cards above, tapping the balance area gives no haptic feedback.
        binding.layoutBalance.setOnClickListener {
            requireActivity().startActivity(Intent(this@HomeFragment.context, activity_spark_cash::class.java))
        }

        binding.pullToRefresh.setOnRefreshListener {
            binding.pullToRefresh.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            refresh()
        }
        // The wallet and promotion calls only start async requests, so the view is returned before
        // any data arrives.
        getWalletInfo()
        setUpCards()
        changeStatusBarColor()
        return binding.root
    }

    /**
     * Runs on first display and again on every pull-to-refresh, so it both reloads the balance and
     * re-queries the critical-message collection each time.
     */
    private fun getWalletInfo() {
        val context: Context = requireContext()
        val authToken = AppPreferences.getInstance(context).authToken
        // A null token turns into the literal string "null" here, because toString() is called on
        // a nullable value.
        walletViewModel.getWalletBalance(
                authToken.toString(),
                { walletBalance ->
                    run {
                        // A null sparks value yields the text "null", and that text is both stored
                        // in WalletViewModel and displayed.
                        val sparksBalance = walletBalance.sparks?.toInt().toString()
                        WalletViewModel.setCurrentUserWalletSparksBalance(sparksBalance)
                        binding.sparksBalanceTV.text = sparksBalance
                        val lightningAmount = walletBalance.mongoSatsBalance?.toDouble()
                        // A null satoshi balance counts as 0.0. The button is only ever made
                        // visible here and never hidden, so once shown it stays visible after
                        // later refreshes, even if the balance becomes zero.
                        if (lightningAmount ?: 0.0 > 0.0) {
                            binding.btnLightningWalletDetails.visibility = (View.VISIBLE)
                            binding.btnLightningWalletDetails.setOnClickListener {
                                val lightningDetailsActivity =
                                        Intent(this@HomeFragment.context, activity_lightning_detail::class.java)
                                requireActivity().startActivity(lightningDetailsActivity)
                                binding.btnLightningWalletDetails.performHapticFeedback(
                                        HapticFeedbackConstants.VIRTUAL_KEY,
                                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                            }
                        }
                        // The spinner started by refresh() is cleared here on success, and in the
                        // error path, which also shows a toast.
                        binding.pullToRefresh.isRefreshing = false
                    }
                },
                { message ->
                    checkIfFragmentAttached {
                        Toast.makeText(
                                        requireContext(),
                                        message,
                                        Toast.LENGTH_SHORT
                                )
                                .show()
                        binding.pullToRefresh.isRefreshing = false
                    }
                }
        )

        // Every matching document shows the card and overwrites its title and text, so when
        // several are visible, the last one in the result wins. When none match, the card keeps
        // the visibility it has in the layout.
        db.collection("criticalmessage").whereEqualTo("visible", true).get()
                .addOnSuccessListener {
                    for (document in it) {
                        Log.d(TAG, "${document.id} => ${document.data}")
                        binding.errorCard.visibility = View.VISIBLE
                        val actionUrl = document.getString("actionurl")
                        // A missing or empty link leaves the "view detail" link hidden and the card
                        // unclickable.
                        if (!actionUrl.isNullOrEmpty()) {
                            binding.txtViewDetail.visibility = (View.VISIBLE)
                            binding.errorCard.setOnClickListener {
                                binding.errorCard.performHapticFeedback(
                                        HapticFeedbackConstants.VIRTUAL_KEY,
                                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                                // The stored string is parsed as-is and handed to ACTION_VIEW, so
                                // whichever app handles that URI opens it.
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl))
                                requireContext().startActivity(browserIntent)
                            }
                        }
                        // getString returns null for a missing field, which leaves the TextView
                        // empty.
                        binding.errorTitle.text = document.getString("title")
                        binding.errorMessage.text = document.getString("description")
                    }
                }
                .addOnFailureListener { exception ->
                    Log.w(TAG, "Error getting documents: ", exception)
                }
    }

    /**
     * Promotions are requested only for users whose country is "US" and whose lifeinfoapp role is
     * not true. A null userDetails fails the country check, while a null role passes the role
     * check.
     */
    private fun setUpCards() {
        val context: Context = requireContext()
        val appPreferences = AppPreferences.getInstance(context)
        val authToken = appPreferences.authToken
        val showGiftCards = appPreferences.showMyGiftCards()
        val showCash = appPreferences.showCash()
        val showLightning = appPreferences.showLightning()
        if (AccountViewModel.userDetails?.country == "US") {
            if (AccountViewModel.userDetails?.userRoles?.lifeinfoapp != true) {
                getPromotions()
            }
        }
    }

    /**
     * An empty query result returns early, so even the Strike item is not shown and the grid is
     * never set up. The Strike entry, when it is added, always comes first, followed by documents
     * in ascending rank order.
     */
    private fun getPromotions() {
        var promos = ArrayList<PromoItem>()
        db.collection("homepromobanners").whereEqualTo("active", true).orderBy("rank").get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        if ((task.result as QuerySnapshot).size() == 0) {
                            return@addOnCompleteListener
                        }
                        var photo = user?.photoUrl.toString()
                        var displayName = user?.displayName.toString()
                        if (applicationIsInstall("zapsolutions.strike") == true) {
                            promos.add(
                                    PromoItem(
                                            "giftcards",
                                            "",
                                            "Buy gift cards using Strike in our app.",
                                            "Buy gift cards with Strike!",
                                            "https://promo-cdn.example/images/app/logos/strike.png"
                                    )
                            )
                        }
                        for (document in task.result as QuerySnapshot) {
                            // This re-checks the active flag that the query already filtered on.
                            // Any missing field becomes the string "null" through toString().
                            if (document.data["active"] == true) {
                                promos.add(
                                        PromoItem(
                                                document.data["action"].toString(),
                                                document.data["actionurl"].toString(),
                                                document.data["subtitle"].toString(),
                                                document.data["title"].toString(),
                                                document.data["logo"].toString()
                                        ),
                                )
                            }
                        }
                        initPromotions(promos)
                    } else {
                        Timber.d("Error getting documents: + ${task.exception}")
                    }
                }
    }

    /**
     * installed becomes true only if getApplicationInfo succeeds inside the
     * checkIfFragmentAttached block. A missing package is caught inside the block, and if the
     * block does not run at all, the result stays false.
     */
    fun applicationIsInstall(packageName: String): Boolean {
        var installed = false
        return try {
            checkIfFragmentAttached {
                try {
                    requireContext().packageManager.getApplicationInfo(packageName, 0)
                    installed = true
                } catch (e: PackageManager.NameNotFoundException) {}
            }
            installed
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The spinner is set before the reload so that the callbacks in getWalletInfo are the ones
     * that clear it; promotions are not reloaded here.
     */
    private fun refresh() {
        binding.pullToRefresh.setRefreshing(true)
        getWalletInfo()
    }

    /**
     * The grid shows two columns, so with three promos the third one sits alone on the second row.
     * A null token reaches the adapter as the string "null".
     */
    private fun initPromotions(promos: ArrayList<PromoItem>) {
        checkIfFragmentAttached {
            val context: Context = requireContext()
            val appPreferences = AppPreferences.getInstance(context)
            val authToken = appPreferences.authToken
            binding.promotionsRV.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.promotionsRV.adapter =
                    promoAdapter(
                            promos,
                            remoteConfig,
                            accountViewModel,
                            authToken.toString(),
                            requireContext(),
                            requireActivity(),
                            requireActivity().supportFragmentManager
                    )
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. Setting
     * isAppearanceLightStatusBars to false asks for light status bar icons, to be drawn on the
     * mainBackgroundColor bar.
     */
    fun changeStatusBarColor() {
        checkIfFragmentAttached {
            requireActivity().window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requireActivity().window.statusBarColor =
                    ContextCompat.getColor(requireContext(), R.color.mainBackgroundColor)
            val window = (WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView))
            window.isAppearanceLightStatusBars = false
        }
    }
}
