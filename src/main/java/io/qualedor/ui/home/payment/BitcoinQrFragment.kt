/*
 * Shows a full-height bottom sheet whose tabs switch between a Lightning page and an On-Chain
 * page, each built with the current context. The pages and the learn-more handler are set up only
 * when a stored auth token exists; otherwise the sheet shows the bare layout. onCreateDialog
 * supplies the dialog, and its show listener expands the sheet once the Material container view
 * exists.
 */
package io.qualedor.ui.home.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.FragmentBitcoinQrBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.LearnMoreDetailsFragment
import io.qualedor.utils.ViewPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class BitcoinQrFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentBitcoinQrBinding? = null
    private val walletViewModel: WalletViewModel by viewModel()
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBitcoinQrBinding.inflate(inflater, container, false)

        if (AppPreferences.getInstance(requireContext()).authToken == null) return binding.root
        // Linking the tabs before setting the adapter works because the TabLayout refills its tabs
        // from the adapter titles when the adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The child fragment manager ties both pages to this sheet's lifecycle instead of the
        // activity's.
        val adapter = ViewPagerAdapter(childFragmentManager, 0)
        // The order of addFragment calls sets the tab order: Lightning at position 0, On-Chain at
        // position 1.
        adapter.addFragment(LightningFragment(requireContext()), "Lightning")
        adapter.addFragment(BitcoinFragment(requireContext()), "On-Chain")
        binding.viewPager.adapter = adapter

        // The learn-more dialog goes on the activity's fragment manager, so it is not a child of
        // this sheet.
        binding.learnAboutBitcoinAddressQrCode.setOnClickListener {
            val learnMoreDetailsFragment =
                LearnMoreDetailsFragment(
                    "What is On-Chain Address?",
                    "learnAboutOnChainAddress"
                )
            learnMoreDetailsFragment.show(
                requireActivity().supportFragmentManager,
                learnMoreDetailsFragment.tag
            )
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Passing theme keeps the dialog styled with this fragment's theme.
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // The sheet container is looked up in the show listener because it only exists once the
        // dialog is shown.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // The height is set to MATCH_PARENT before expanding; otherwise the expanded state
                // would only be as tall as the content.
                setupFullHeight(bottomSheet)
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed, dragging the sheet down dismisses it instead of stopping at
                // the peek height.
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
        }

        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back makes the view lay itself out again with the new height.
        bottomSheet.layoutParams = layoutParams
    }
}
