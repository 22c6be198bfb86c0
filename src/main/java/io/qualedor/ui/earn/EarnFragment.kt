/*
 * Runs the Rewards+ screen: it decides, from the stored user details, whether to show the reward
 * balances, an ID verification panel or a country and state picker, and wires the buttons for
 * each. init starts everything: it loads remote config values and the bundled region list, fetches
 * interest rates for the calculator sheet, and then calls either getRewards directly or getInfo.
 * getInfo can reach getRewards, setKycStatus can reach getInfo again, and the Continue button
 * calls getInfo again with the picked state. All server work is asynchronous, so views are updated
 * from callbacks, several of them guarded by checkIfFragmentAttached.
 */
package io.qualedor.ui.earn

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson

import io.qualedor.R
import io.qualedor.databinding.FragmentEarnBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.getReadableDate
import io.qualedor.extension.to2Decimal
import io.qualedor.extension.to2DecimalString
import io.qualedor.extension.toDollarString
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.account.activity_create_wyre_account
import io.qualedor.ui.earn.rewards.CalculateRewardsFragment
import io.qualedor.ui.earn.rewards.activity_reward_detail
import io.qualedor.ui.profile.invite.activity_invite
import io.qualedor.ui.web.activity_web_verify_id
import io.qualedor.utils.Countries

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class EarnFragment : Fragment() {

    private val TAG = "EarnFragment"

    private var _binding: FragmentEarnBinding? = null
    /**
     * Throws if read while _binding is null, so only read it after onCreateView has assigned
     * _binding.
     */
    val binding get() = _binding!!
    /**
     * Filled by init from the raw regions resource; getInfo's spinner listeners read it, so init
     * must run before any country is picked.
     */
    internal lateinit var countries: Countries
    val walletViewModel: WalletViewModel by viewModel()
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db = FirebaseFirestore.getInstance()
    private val accountViewModel: AccountViewModel by viewModel()
    /**
     * Read once when the fragment object is built, so a later change to
     * AccountViewModel.userDetails is not seen here until a new fragment is made.
     */
    var profileAccountStatus = AccountViewModel.userDetails?.accountStatus
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is inflated first because init, run inside the guard below, writes to its views
        // straight away.
        _binding = FragmentEarnBinding.inflate(inflater, container, false)
        checkIfFragmentAttached {
            // Clears any DialogFragment still open in the activity before the screen is set up
            // again.
            dismissDialogs()
            init()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        checkIfFragmentAttached { }
    }

    private fun init() {
        remoteConfig = Firebase.remoteConfig
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_NAME, javaClass.simpleName)
        }

        // The token is handed to each view model call as "$token", so a null token is sent as the
        // text "null".
        val token = AppPreferences.getInstance(requireContext()).authToken
        // Remote config key read as a whole number of sats for the invite banner.
        val sats = remoteConfig.getLong("shareAppReferredBySatsEarned")
        binding.inviteFriendsSatsEarnedTV.text =
            "Invite a friend and earn $sats sats"
        binding.barTitle.text = "Rewards+"
        val gson = Gson()
        // Gson maps the JSON in the regions raw resource onto Countries; the whole file is read
        // into one string and the reader is closed by use.
        countries = gson.fromJson(
            resources.openRawResource(R.raw.regions).bufferedReader().use { it.readText() },
            Countries::class.java
        )
        // The calculator buttons are wired only once rates arrive; until then, or if the call
        // fails, tapping them does nothing new.
        walletViewModel.getInterestRates(
            "$token",
            { ratesResponse ->
                val eligibleCountry = profileAccountStatus == "APPROVED"
                // Each tap builds a new CalculateRewardsFragment with the rates from this
                // response, so rates refresh only when init runs again.
                binding.btnCalculator.setOnClickListener {
                    val calculateRewardsFragment = CalculateRewardsFragment(requireContext(), eligibleCountry, ratesResponse)
                    calculateRewardsFragment.show(requireActivity().supportFragmentManager, calculateRewardsFragment.tag)
                    // Makes closing the sheet dismiss every dialog fragment in the activity, via a
                    // listener attached after a delay.
                    destroySheetAfterDismiss(calculateRewardsFragment)
                    binding.btnCalculator.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
                // Second entry point to the same calculator sheet, shown on the status panel; it
                // behaves exactly like btnCalculator.
                binding.btnCalculatorStatus.setOnClickListener {
                    val calculateRewardsFragment = CalculateRewardsFragment(requireContext(), eligibleCountry, ratesResponse)
                    calculateRewardsFragment.show(requireActivity().supportFragmentManager, calculateRewardsFragment.tag)
                    destroySheetAfterDismiss(calculateRewardsFragment)
                    binding.btnCalculatorStatus.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                }
            },
            {
                // Rates failure only shows a toast; no retry is made until the user pulls to
                // refresh.
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        )
        binding.btnInviteFriends.setOnClickListener {
            startActivity(Intent(requireContext(), activity_invite::class.java))
            binding.btnInviteFriends.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
        // Asks the server for the current KYC status and redraws the status text through
        // setKycStatus.
        binding.btnRefreshKycStatus.setOnClickListener {
            refreshStatus()
            binding.btnRefreshKycStatus.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
        // Pull to refresh runs the whole init again, re-reading the region file and re-issuing
        // every request.
        binding.pullToRefresh.setOnRefreshListener {
            binding.pullToRefresh.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            refresh()
        }
        // Set synchronously, so after refresh the spinner clears as soon as init returns, before
        // any callback has arrived.
        binding.pullToRefresh.isRefreshing = false
        // Super admins skip country, state and KYC checks and see the rewards panel at once.
        if (AccountViewModel.userDetails?.userRoles?.super_admin == true) {
            getRewards()
        } else {
            // The values come from the country and state fields of userDetails. A null country
            // becomes the string "null", which fails the "US" check in getInfo; a null state
            // becomes empty, which asks for a country and state.
            val country = "${AccountViewModel.userDetails?.country}"
            val state = "${AccountViewModel.userDetails?.state ?: ""}"
            // If this flag is null neither branch calls getInfo, so the screen keeps its layout
            // defaults.
            val inRewardPlusState = AccountViewModel.userDetails?.userInRewardPlusState
            if (profileAccountStatus == "APPROVED") {
                inRewardPlusState?.let { getInfo(country, state, it) }
            } else {
                inRewardPlusState?.let { getInfo(country, state, it) }
            }
        }
    }

    /**
     * Shows the refresh indicator, then reruns init, which turns it off again.
     */
    private fun refresh() {
        binding.pullToRefresh.isRefreshing = true
        init()
    }

    /**
     * Chooses what to show from country, state and the state's Rewards+ flag, then always loads
     * the eligible state names and fills the pickers. It is called from init, from setKycStatus on
     * APPROVED and from the Continue button with a picked state and true.
     */
    fun getInfo(userCountry: String, userState: String, userInRewardPlusState: Boolean) {
        val authToken = AppPreferences.getInstance(requireContext()).authToken
        // Compared with the short code; for example "US" with state "TX" and true goes to the
        // verification call, while "CA" with a non-empty state goes to the Earn+ branch.
        if (userCountry == "US") {
            binding.barTitle.text = "Rewards+"
            // A non-empty state in a Rewards+ state needs a verified account before rewards are
            // shown.
            if (userState != "" && userInRewardPlusState) {
                // The reply carries both the account status and the link used by the Verify
                // button.
                accountViewModel.getVerificationLinkUrl(
                    "$authToken",
                    onSuccess = { details ->
                        val accountStatus = details.accountStatus
                        if (accountStatus == "APPROVED") {
                            // An approved account goes straight to the balances; any other status
                            // shows the KYC panel with text from setKycStatus.
                            getRewards()
                        } else {
                            accountStatus?.let { status -> setKycStatus(status) }
                            binding.sparkRewardsStatusView.visibility = View.GONE
                            binding.sparkRewardsKyc.visibility = View.VISIBLE
                        }
                        binding.btnVerify.setOnClickListener {
                            // The link is captured from this reply, so the Verify button uses the
                            // URL from the latest getInfo call.
                            val transferableUrl = details.verificationLinkUrl
                            // With no account yet the user goes to the account creation screen,
                            // which receives the link as verificationLinkUrl; otherwise the link
                            // opens in the in-app web screen titled ID Verification.
                            if (accountStatus == "NOACCOUNT") {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        activity_create_wyre_account::class.java
                                    ).apply { putExtra("verificationLinkUrl", transferableUrl) }
                                )
                            } else {
                                val intent = Intent(context, activity_web_verify_id::class.java)
                                intent.putExtra("url", transferableUrl)
                                intent.putExtra("title", "ID Verification")
                                requireActivity().startActivity(intent)
                                binding.btnVerify.performHapticFeedback(
                                    HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            }
                        }
                    },
                    onError = {
                        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                    }
                )
            } else if (userState != "" && !userInRewardPlusState) {
                binding.sparkRewardsStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                // Shown when the state is set but its Rewards+ flag is false; the invite panel is
                // shown too.
                binding.sparkRewardsStatus.text =
                    "Our apologies, your state does not allow us to offer this program to you. We have applied for the licensing and are currently waiting for the approval. Once approved you will be able to participate in Rewards+ program. We will notify you once you are eligible."
                binding.sparkRewardsStatusView.visibility = View.VISIBLE
                binding.inviteLL.visibility = View.VISIBLE
            } else {
                // Reached for a US user with an empty state, whatever the flag says.
                binding.sparkRewardsStatus.text =
                    "Select Country and State to see if you can participate in Rewards+"
            }
        } else if (userCountry.isNotEmpty() && userState.isNotEmpty()) {
            // A non-US user with both fields set sees Earn+ and neither Rewards+ panel; the picker
            // below is still filled.
            binding.barTitle.text = "Earn+"
            binding.sparkRewardsPlusLL.visibility = View.GONE
            binding.sparkRewardsStatusView.visibility = View.GONE
        }
        // Filled asynchronously from Firestore and read later by the region listener, so a region
        // picked before the query returns matches nothing.
        val regionEligibility = ArrayList<String>()
        // Reads every document in rewardplusstates; each document's name field is one eligible
        // state name and must match the text shown in the region picker.
        db.collection("rewardplusstates")
            .get()
            .addOnSuccessListener { result ->
                for (document in result) {
                    Log.d(TAG, "${document.id} => ${document.data}")
                    // A document without a name field adds the text "null", which no real region
                    // matches.
                    regionEligibility.add("${document.data["name"]}")
                }
                checkIfFragmentAttached {
                    // The country adapter is rebuilt on each getInfo call, and the spinner fires
                    // onItemSelected for its first item, so the country part of the flow starts
                    // without any tap.
                    binding.countrySpnr.setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.item_dropdown,
                            countries.countryStrings()
                        )
                    )
                    binding.countrySpnr.setOnItemSelectedListener(object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parentView: AdapterView<*>?,
                            selectedItemView: View,
                            position: Int,
                            id: Long
                        ) {
                            // Position indexes straight into countries because the adapter was
                            // built from countries.countryStrings() in the same order.
                            val selectedCountry = countries.get(position)
                            // Only the US gets a state picker; every other country gets the
                            // not-available message and the invite panel.
                            if (selectedCountry.countryShortCode == "US") {
                                binding.regionSpnr.visibility = View.VISIBLE
                                val stringList = ArrayList<String>()
                                // The placeholder sits at index 0, so each index in stringList is
                                // one more than the same state's index in regionStrings.
                                stringList.add("Select One")
                                stringList.addAll(selectedCountry.regionStrings())
                                binding.regionSpnr.setAdapter(
                                    ArrayAdapter(
                                        requireContext(),
                                        R.layout.item_dropdown,
                                        stringList
                                    )
                                )
                                // The spinner selects the placeholder at first, which matches the
                                // Select One check below and changes nothing.
                                binding.regionSpnr.setOnItemSelectedListener(object :
                                    AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(
                                        parentView: AdapterView<*>?,
                                        selectedItemView: View,
                                        position: Int,
                                        id: Long
                                    ) {
                                        val selectedRegion = stringList[position]
                                        // Exact string match against the Firestore names; for
                                        // example picking "Texas" shows Continue only if a
                                        // document's name is exactly "Texas".
                                        if (regionEligibility.contains(selectedRegion)) {
                                            binding.sparkRewardsStatus.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.green
                                                )
                                            )
                                            binding.sparkRewardsStatus.text =
                                                "Your state is allowed for participating in Spark Rewards +"
                                            binding.btnContinue.visibility = View.VISIBLE
                                            // Disables the button while loading; getInfo then runs
                                            // with the picked short code and state and a true
                                            // flag, which leads to the verification call.
                                            binding.btnContinue.setOnClickListener {
                                                binding.btnContinue.text = "Loading..."
                                                binding.btnContinue.isEnabled = false
                                                getInfo(
                                                    selectedCountry.countryShortCode,
                                                    selectedRegion,
                                                    true
                                                )
                                            }
                                        } else if (selectedRegion != "Select One") {
                                            // Any real state not in the eligible list gets the
                                            // licensing apology and the invite panel.
                                            binding.sparkRewardsStatus.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.white
                                                )
                                            )
                                            binding.sparkRewardsStatus.text =
                                                "Our apologies, but due to the local laws and regulations of $selectedRegion, we are unable to offer Rewards+ to customers from your region. We have applied for the licensing and are currently waiting for the approval. Once approved you will be able to participate in Rewards+ program. We will notify you once you are eligible."
                                            binding.inviteLL.visibility = View.VISIBLE
                                        }
                                    }

                                    override fun onNothingSelected(parentView: AdapterView<*>?) {}
                                })
                            } else {
                                // Hides the state picker that an earlier US choice may have shown.
                                binding.regionSpnr.visibility = View.GONE
                                binding.sparkRewardsStatus.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                    )
                                )
                                binding.sparkRewardsStatus.text =
                                    "Due to the local laws and regulations, Spark Rewards+ is currently available only to USA and is further restricted to certain states."
                                binding.inviteLL.visibility = View.VISIBLE
                            }
                        }

                        override fun onNothingSelected(parentView: AdapterView<*>?) {}
                    })
                }
            }
            .addOnFailureListener { exception ->
                Log.d(TAG, "Error getting documents: ", exception)
            }
    }

    /**
     * Reads the KYC status and passes it to setKycStatus; a null status leaves the screen as it
     * is.
     */
    private fun refreshStatus() {
        val token = AppPreferences.getInstance(requireContext()).authToken
        accountViewModel.getKycStatus(
            "$token",
            {
                it.accountStatus?.let { status -> setKycStatus(status) }
            },
            {
                // Only the error toast is guarded; success goes through setKycStatus, which has
                // its own guard.
                checkIfFragmentAttached {
                    Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * Maps the account status text to the KYC panel; a value other than OPEN, PENDING, APPROVED or
     * CLOSED changes nothing.
     */
    private fun setKycStatus(status: String) {
        checkIfFragmentAttached {
            when {
                status == "OPEN" -> {
                    binding.kycStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.yellow
                        )
                    )
                    // OPEN only rewrites the message and colour; which panels are visible stays as
                    // before.
                    binding.kycStatus.text = "Please verify your ID to become eligible for Spark Rewards+"
                }
                status == "PENDING" -> {
                    binding.sparkRewardsStatusView.visibility = View.GONE
                    binding.sparkRewardsKyc.visibility = View.VISIBLE
                    binding.kycStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.yellow
                        )
                    )
                    binding.kycStatus.text = "Your ID verification is now pending and will be done shortly."
                }
                // APPROVED goes back through getInfo with the stored country and state, which for
                // a US user in an eligible state fetches the status again and opens the balances.
                status == "APPROVED" -> {
                    val country = "${AccountViewModel.userDetails?.country}"
                    val state = "${AccountViewModel.userDetails?.state ?: ""}"
                    AccountViewModel.userDetails?.userInRewardPlusState?.let {
                        getInfo(country, state, it)
                    }
                }
                // A closed account hides the Verify button and shows both the KYC panel and the
                // rewards panel, with the closure notice in red.
                status == "CLOSED" -> {
                    binding.sparkRewardsStatusView.visibility = View.GONE
                    binding.sparkRewardsKyc.visibility = View.VISIBLE
                    binding.btnVerify.visibility = View.GONE
                    binding.sparkRewardsPlusLL.visibility = View.VISIBLE
                    binding.kycStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    binding.kycStatus.text = "Your account has been closed and may not transact. Please contact customer service at support@helpdesk.example."
                }
            }
        }
    }

    /**
     * Shows the balances panel, fills the month dates at once, then chains two requests: the BTC
     * price first, then the rewards wallet, whose amounts are turned into dollars with that price.
     */
    private fun getRewards() {
        val authToken = AppPreferences.getInstance(requireContext()).authToken
        binding.sparkRewardsKyc.visibility = View.GONE
        binding.sparkRewardsStatusView.visibility = View.GONE
        binding.sparkRewardsStatusView.visibility = View.GONE
        binding.sparkRewardsPlusLL.visibility = View.VISIBLE
        // Uses the device's current date and default locale for the month name.
        val currentDate = Calendar.getInstance()
        val day = currentDate.get(Calendar.DAY_OF_MONTH)
        // Day count of the current month, for example 30 for April or 29 for February in a leap
        // year.
        val numberOfDaysInMonth = currentDate.getActualMaximum(Calendar.DATE)
        val month = currentDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
        binding.beginningOfTheMonthDateTV.text = "$month 1st"
        binding.endOfTheMonthDateTV.text = "$month ${numberOfDaysInMonth.getReadableDate()}"
        binding.monthNameTV.text = "$month Rewards"
        // On the 31st of a 31-day month the difference is 0 and reads Tomorrow; on the 30th it is
        // 1 and reads 1 day; on the 10th it is 21 days.
        when (numberOfDaysInMonth - day) {
            0 -> binding.numberOfDaysUntilNextPayoutTV.text =
                "Number of days until the next payout: Tomorrow"
            1 -> binding.numberOfDaysUntilNextPayoutTV.text =
                "Number of days until the next payout: ${numberOfDaysInMonth - day} day"
            else -> binding.numberOfDaysUntilNextPayoutTV.text =
                "Number of days until the next payout: ${numberOfDaysInMonth - day} days"
        }
        // The payout date shown is the last day of the current month.
        binding.rewardsMonthDetails.text =
            "Month rewards will be paid on $month ${numberOfDaysInMonth.getReadableDate()}. Keep rewards in balance until $month ${numberOfDaysInMonth.getReadableDate()} or you will not accumulate any rewards."
        // Price failure shows a toast and skips the wallet request entirely.
        walletViewModel.getBtcCurrentPrice(
            "$authToken",
            { btcPrice ->
                val btcCurrentPrice = btcPrice.bpi.USD.rate.split(".").first()
                    .replace(",", "")
                walletViewModel.getRewardsWalletDetails(
                    token = "$authToken",
                    { response ->
                        if (response.message != "walletnotfound") {
                            // The reply is stored on WalletViewModel so other screens can read it;
                            // a reply whose message is walletnotfound updates nothing.
                            WalletViewModel.getRewardsWalletDetailResponse = response
                            val totalUsdcBalance =
                                response.rewardDetails.totalBalances?.USDC?.toDouble()
                            val btcBalance = response.rewardDetails.totalBalances?.BTC?.toDouble()
                            // A missing BTC balance counts as zero; for example 0.01 BTC at 43210
                            // gives 432.10.
                            val balanceToUsdc = (btcBalance ?: 0.00) * btcCurrentPrice.toDouble()
                            binding.txtRewardsBalance.text =
                                totalUsdcBalance?.toDollarString() ?: "$0.00"
                            binding.txtBtcRewardsBalance.text = balanceToUsdc.toDollarString()
                            val usdBalance =
                                response.rewardDetails.pendingInterestBalances?.USDC?.toDouble()
                            val btcPendingBalance =
                                response.rewardDetails.pendingInterestBalances?.BTC?.toDouble()
                            val balanceToBtcUsd = (btcPendingBalance ?: 0.00) * btcCurrentPrice.toDouble()
                            // Null if the pending USDC amount is missing, in which case "$0.00" is
                            // shown even when pending BTC is not zero.
                            val monthRewards = usdBalance?.plus(balanceToBtcUsd)
                            if (monthRewards != null) {
                                binding.monthRewardsTV.text = monthRewards.toDollarString()
                            } else {
                                binding.monthRewardsTV.text = "$0.00"
                            }
                            // Month rewards divided by the day of the month, as a daily average;
                            // for example 15.00 on the 10th shows 1.50, and on the 1st the whole
                            // amount.
                            val calculatePreviousDay =
                                (monthRewards ?: 0.0).to2Decimal().div(day).to2Decimal()
                            binding.earnedAmountYesterdayTV.text =
                                "Yesterday you earned ${calculatePreviousDay.toDollarString()}"
                            // Sum of the USDC total and the BTC value; a missing USDC total makes
                            // it null and shows "$0.00".
                            val accountBalance = totalUsdcBalance?.plus(balanceToUsdc)
                            binding.accountBalance.text = accountBalance?.toDollarString() ?: "$0.00"
                            val interestRate = response.rewardDetails.interestRates
                            if (interestRate != null) {
                                // Rates arrive as fractions and are multiplied by 100, so 0.045
                                // becomes 4.5 before formatting; a missing rate prints as "null%".
                                val usdcRateValue =
                                    interestRate.USDC?.toDouble()?.times(100)
                                        ?.to2DecimalString()
                                val btcRateValue =
                                    interestRate.BTC?.toDouble()?.times(100)
                                        ?.to2DecimalString()
                                binding.rateUSDC.text = "Reward Rate: $usdcRateValue%"
                                binding.rateBTC.text = "Reward Rate: $btcRateValue%"
                            }
                            // Each card opens the detail screen with a currency extra of USDC or
                            // BTC.
                            binding.usdcRewards.setOnClickListener {
                                val intent = Intent(context, activity_reward_detail::class.java)
                                intent.putExtra("currency", "USDC")
                                requireActivity().startActivity(intent)
                                binding.usdcRewards.performHapticFeedback(
                                    HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                            }
                            binding.bitcoinRewards.setOnClickListener {
                                val intent = Intent(context, activity_reward_detail::class.java)
                                intent.putExtra("currency", "BTC")
                                requireActivity().startActivity(intent)
                                binding.bitcoinRewards.performHapticFeedback(
                                    HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                            }
                        }
                    },
                    { error ->
                        checkIfFragmentAttached {
                            // With no rewards wallet yet, tapping a card first creates the wallet
                            // and opens the detail screen only if that succeeds.
                            if (error == "walletnotfound") {
                                // Each tap makes a new create request, so repeated taps send
                                // repeated requests.
                                binding.usdcRewards.setOnClickListener {
                                    walletViewModel.createRewardsWallet("$authToken", {
                                        val intent =
                                            Intent(context, activity_reward_detail::class.java)
                                        intent.putExtra("currency", "USDC")
                                        requireActivity().startActivity(intent)
                                        binding.usdcRewards.performHapticFeedback(
                                            HapticFeedbackConstants.VIRTUAL_KEY,
                                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                        )
                                    }, { createError ->
                                        Toast.makeText(requireContext(), createError, Toast.LENGTH_SHORT)
                                            .show()
                                    })
                                }
                                // Same flow as the USDC card, opening the detail screen for BTC.
                                binding.bitcoinRewards.setOnClickListener {
                                    walletViewModel.createRewardsWallet("$authToken", {
                                        val intent =
                                            Intent(context, activity_reward_detail::class.java)
                                        intent.putExtra("currency", "BTC")
                                        requireActivity().startActivity(intent)
                                        binding.bitcoinRewards.performHapticFeedback(
                                            HapticFeedbackConstants.VIRTUAL_KEY,
                                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                        )
                                    }, { createError ->
                                        Toast.makeText(requireContext(), createError, Toast.LENGTH_SHORT)
                                            .show()
                                    })
                                }
                            } else Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            },
            { error ->
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
            }
        )
    }

    // Number of days in month m (1-12) of year y, with leap years for February
    private fun daysInMonth(m: Int, y: Int): Int {
        // Gives 29 for February of a leap year, 28 otherwise, and 30 or 31 for the other months.
        return when (m) {
            // Divisible by 4, and either not divisible by 25 or divisible by 16, which with the
            // first test means divisible by 400; for example 1900 gives 28 and 2000 gives 29.
            2 -> if (y and 3 == 0 && (y % 25 != 0 || y and 15 == 0)) 29 else 28
            else -> 31 - (m - 1) % 7 % 2
        }
    }

    /**
     * show commits the sheet's fragment transaction asynchronously, so its dialog may not exist
     * yet; the 1000 ms delay gives it time, and if it is still null no dismiss listener is
     * attached.
     */
    private fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        // The no-argument Handler uses the calling thread's looper, here the main thread, since
        // the method is called from a click listener.
        Handler().postDelayed({
            fragment.dialog?.let { bottomSheetDialog ->
                bottomSheetDialog.setOnDismissListener {
                    dismissDialogs()
                }
            }
        }, 1000)
    }

    /**
     * Dismisses every DialogFragment held by the activity's fragment manager, skipping other
     * fragments; with an empty list nothing happens.
     */
    private fun dismissDialogs() {
        requireActivity().supportFragmentManager.fragments.takeIf { it.isNotEmpty() }?.map {
            (it as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

}
