/*
 * Lists the lightning wallets handed in by the caller in a bottom sheet and records the one
 * tapped. The list arrives through the constructor, is saved to the instance state Bundle and
 * restored in onCreate, so onCreateView can still build the RecyclerView adapter after the
 * platform recreates the fragment. A tap stores the item in the static
 * WalletViewModel.selectedLightningWallet and dismisses the sheet; that shared field is the only
 * way the choice leaves this fragment. The dialog opens fully expanded and skips the collapsed
 * state.
 */
package io.qualedor.ui.home.payment.fund

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.R
import io.qualedor.data.LightningWalletItem
import io.qualedor.databinding.FragmentLightningWalletsBinding
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.utils.LightningWalletsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class LightningWalletsFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context
    /**
     * Must be set by the secondary constructor or by onCreate from saved state before onCreateView
     * reads it, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var lightningWallets: ArrayList<LightningWalletItem>

    constructor(mainContext: Context, lightningWallets: ArrayList<LightningWalletItem>) : this() {
        this.mainContext = mainContext
        this.lightningWallets = lightningWallets
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Reads back the list stored under the same key by onSaveInstanceState; the round trip
            // uses Java serialization, so every LightningWalletItem must be serializable.
            lightningWallets = savedInstanceState.getSerializable("lightningWallets") as ArrayList<LightningWalletItem>
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("lightningWallets", lightningWallets)
    }

    private var _binding: FragmentLightningWalletsBinding? = null
    private val binding get() = _binding!!
    private lateinit var remoteConfig: FirebaseRemoteConfig
    // Lazy inject ViewModels
    private val payWithMoonViewModel: PayWithMoonViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLightningWalletsBinding.inflate(inflater, container, false)
        val token = AppPreferences.getInstance(mainContext).authToken

        // Without an auth token the layout is returned with no adapter, so the list stays empty
        // and remoteConfig is never assigned.
        if (token == null) {
            return binding.root
        }

        remoteConfig = Firebase.remoteConfig
        getVisaCards()
        return binding.root
    }

    private fun getVisaCards() {
        val linearLayoutManager = LinearLayoutManager(
            mainContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.walletsRV.layoutManager = linearLayoutManager
        // initialize the adapter, and pass the required argument
        val adapter = LightningWalletsAdapter(lightningWallets, mainContext) { selectedItem ->
            WalletViewModel.selectedLightningWallet = selectedItem
            dialog?.dismiss()
        }
        // false lets the RecyclerView resize when its content changes instead of assuming a fixed
        // size.
        binding.walletsRV.setHasFixedSize(false)
        binding.walletsRV.adapter = adapter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog: BottomSheetDialog =
            object : BottomSheetDialog(requireActivity(), theme) {
                override fun onBackPressed() {
                    super.onBackPressed()
                }
            }
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<View?>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
        }
        return dialog
    }

}
