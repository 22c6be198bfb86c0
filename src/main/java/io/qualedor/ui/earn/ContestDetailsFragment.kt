/*
 * Shows one contest in a full-height bottom sheet and lets the user enter it. onCreateView fetches
 * the contest by id, and showContest fills step 1. Once the BTC price arrives, showContest builds
 * the entry-option grid, the balance line and the Donate listener, and all three use the same
 * whole-dollar rate string. The grid's selection callback writes selectedOption, which enroll
 * reads before sending the option's entry count to enrollContest. contestId and selectedEntry come
 * from the secondary constructor and go through the saved state, so a sheet recreated by the
 * system loads the same contest.
 */
package io.qualedor.ui.earn

import io.qualedor.extension.expandedSheet
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.bind.util.ISO8601Utils

import io.qualedor.databinding.FragmentContestDetailsBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.setHtmlText
import io.qualedor.extension.toDollarString
import io.qualedor.models.EarnViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.ContestItem
import io.qualedor.repo.data.EntryOption
import io.qualedor.ui.home.payment.fund.FundFragment
import io.qualedor.utils.entryOptionsViewAdapter

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Contest sheet: step 1 shows the contest, step 2 its entry options (paid in sats from the wallet),
 * then the success step. selectedEntry is the index, as a string, of a pre-selected option.
 */
class ContestDetailsFragment() : BottomSheetDialogFragment() {

    /**
     * Set by the secondary constructor or, after recreation, from the bundle in onCreate.
     * onCreateView reads it, so one of the two must have run first.
     */
    private lateinit var contestId: String
    private lateinit var selectedEntry: String

    /**
     * A fragment rebuilt by the system goes through the no-argument constructor, so values passed
     * here survive only because onSaveInstanceState stores them.
     */
    constructor(contestId: String, selectedEntry: String) : this() {
        this.contestId = contestId
        this.selectedEntry = selectedEntry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A missing key restores an empty string, so the lateinit field is still set.
            contestId = savedInstanceState.getString("contestId", "")
            selectedEntry = savedInstanceState.getString("selectedEntry", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("contestId", contestId)
        outState.putString("selectedEntry", selectedEntry)
    }

    private var _binding: FragmentContestDetailsBinding? = null
    private val binding get() = _binding!!
    private val earnViewModel: EarnViewModel by viewModel()
    private val walletViewModel: WalletViewModel by viewModel()
    /**
     * The option currently ticked in the grid, or null once it is unticked. enroll stops with a
     * toast while it is null.
     */
    private var selectedOption: EntryOption? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContestDetailsBinding.inflate(inflater, container, false)
        // Without a stored auth token, the inflated layout is returned with no listeners and no
        // contest request.
        val authToken = AppPreferences.getInstance(requireContext()).authToken ?: return binding.root

        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }
        binding.btnClose.setOnClickListener { dialog?.dismiss() }
        binding.backArrow.visibility = View.GONE
        // Back always returns to step 1. Only showStep(2) makes this arrow visible.
        binding.backArrow.setOnClickListener { showStep(1) }
        binding.layoutStep2.visibility = View.GONE
        binding.layoutSuccess.visibility = View.GONE
        binding.layoutMainTermsConditions.visibility = View.GONE

        // Both callbacks are wrapped in checkIfFragmentAttached because the reply may arrive after
        // the sheet is gone. A failure only shows a toast and leaves step 1 unfilled.
        earnViewModel.getContestDetails(authToken, contestId, { contest ->
            checkIfFragmentAttached { showContest(authToken, contest) }
        }, {
            checkIfFragmentAttached { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        })
        return binding.root
    }

    /**
     * Steps 1, 2 and 3 map to the detail, entry-option and success layouts, and any other number
     * hides all three. The back arrow shows only on step 2.
     */
    private fun showStep(step: Int) {
        binding.layoutStep1.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.layoutStep2.visibility = if (step == 2) View.VISIBLE else View.GONE
        binding.layoutSuccess.visibility = if (step == 3) View.VISIBLE else View.GONE
        binding.backArrow.visibility = if (step == 2) View.VISIBLE else View.GONE
    }

    private fun showContest(authToken: String, contest: ContestItem) {
        binding.barTitle.text = contest.title
        binding.txtContestTitle.text = contest.title
        binding.txtEnterContestTitle.text = contest.title
        Glide.with(requireContext()).load(contest.banner_url).into(binding.imgContestBanner)
        Glide.with(requireContext()).load(contest.banner_url).into(binding.imgEnterContestBanner)
        // The short description is shown first, with the detailed one used when it is null. Read
        // more swaps in the detailed text and then hides itself.
        binding.txtDescription.setHtmlText(contest.short_description ?: contest.detailed_description)
        binding.readMoreTV.setOnClickListener {
            binding.txtDescription.setHtmlText(contest.detailed_description)
            binding.readMoreTV.visibility = View.GONE
        }
        // The end date is parsed as ISO 8601, and an absent or unparsable value leaves the
        // close-date text as laid out. For example, 2030-08-31 formats as "Closes Aug 31, 2030",
        // using the device's default time zone.
        contest.available_end_date?.let { runCatching { ISO8601Utils.parse(it, ParsePosition(0)) }.getOrNull() }?.let {
            binding.txtContestCloseDate.text = "Closes " + SimpleDateFormat("MMM dd, yyyy", Locale.US).format(it)
        }
        binding.txtMainTermsConditions.setHtmlText(contest.terms_and_conditions)
        binding.goToTerms.setOnClickListener {
            binding.layoutMainTermsConditions.visibility =
                if (binding.layoutMainTermsConditions.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.addFundsTV.setOnClickListener {
            val fundFragment = FundFragment(requireContext())
            fundFragment.show(requireActivity().supportFragmentManager, fundFragment.tag)
        }
        binding.btnEnterNow.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            showStep(2)
        }

        // The grid, the Donate listener and the balance line all need rate, so they wait for the
        // price. If the price request fails, step 2 has no options and Donate has no listener.
        walletViewModel.getBtcCurrentPrice(authToken, { price ->
            // whole-dollar rate without thousands separators
            val rate = price.bpi.USD.rate.split(".")[0].replace(",", "")
            checkIfFragmentAttached {
                binding.entryOptionsRV.layoutManager = GridLayoutManager(requireContext(), entryOptionsViewAdapter.SPAN_SIZE)
                // selectedEntry pre-selects an option by index. Unticking any option clears
                // selectedOption, so only the latest ticked option is kept.
                binding.entryOptionsRV.adapter = entryOptionsViewAdapter(requireContext(), walletViewModel, rate, selectedEntry,
                    contest.options?.entries ?: arrayListOf()) { option, selected ->
                    selectedOption = if (selected) option else null
                }
                binding.btnDonate.setOnClickListener { enroll(authToken, rate) }
                walletViewModel.getWalletBalance(authToken, { balance ->
                    binding.currentWalletBalanceTV.text = "Balance: " + ((balance.btc?.toDouble() ?: 0.0) * rate.toDouble()).toDollarString()
                }, {})
            }
        }, {
            checkIfFragmentAttached { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * The checks run in order: first an option must be chosen, then the terms box must be ticked,
     * and either failure only shows a toast. The button is disabled while the request runs and is
     * re-enabled, labelled Donate, only on failure.
     */
    private fun enroll(authToken: String, rate: String) {
        val option = selectedOption
        if (option == null) {
            Toast.makeText(requireContext(), "Please select an entry option", Toast.LENGTH_SHORT).show()
            return
        }
        if (!binding.agreeToTermsCB.isChecked) {
            Toast.makeText(requireContext(), "Please agree to the terms & conditions", Toast.LENGTH_SHORT).show()
            return
        }
        binding.btnDonate.text = "Loading..."
        binding.btnDonate.isEnabled = false
        // Only the option's entry count is sent, as a string. Its cost is used afterwards, for
        // display only.
        walletViewModel.enrollContest(authToken, contestId, option.entries.toString(), {
            checkIfFragmentAttached {
                // setAmount gets the sats cost and the rate, and usdAmount is read right after it.
                // So this call must come before txtYourDonation is filled.
                walletViewModel.setAmount("SATS", rate, option.cost.toString())
                showStep(3)
                binding.lottieSuccess.playAnimation()
                binding.txtAmountSent.text = "You've successfully entered the contest"
                binding.txtYourDonation.text = walletViewModel.usdAmount.toDouble().toDollarString()
                binding.txtEnteredAmount.text = "${option.cost} sats"
                binding.txtNumberOfEntries.text = option.entries
            }
        }, {
            checkIfFragmentAttached {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                binding.btnDonate.text = "Donate"
                binding.btnDonate.isEnabled = true
            }
        })
    }

    /**
     * The other sheets here pass false, but this one asks expandedSheet for full height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog = expandedSheet(fullHeight = true)
}
