/*
 * Shows a bottom sheet that previews combining two cards, displaying each card's balance and their
 * sum, and sends the combine request. init picks the first card in allCards as the target.
 * selectCard fills the from, to and new-balance fields and binds the combine button to
 * PayWithMoonViewModel. The view model's success and error callbacks go to CombineCardsHandler and
 * CombineErrorHandler, which both hold this fragment. The change-card button opens
 * VisaCardsFragment and, after it is dismissed, runs selectCard again with the shared
 * selectedCombineCard. The card fields must be set before onCreateView, either by the constructor
 * or by onCreate from saved state.
 */
package io.qualedor.ui.shop.visa

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.R
import io.qualedor.databinding.FragmentCardCombineBalanceBinding
import io.qualedor.extension.toDollarString
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywithmoon.PaywithMoonCard
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * When Android recreates this sheet, the cards come from its saved state and the context and
 * fragment manager from the host.
 */
class CombineBalanceFragment() : BottomSheetDialogFragment() {

    /**
     * Public because CombineErrorHandler reads it to show its toast.
     */
    lateinit var mainContext: Context
    private lateinit var supportFragmentManager: FragmentManager
    private lateinit var allCards: ArrayList<PaywithMoonCard>
    private lateinit var currentCard: PaywithMoonCard
    private lateinit var currentCardLast4: String

    constructor(mainContext: Context, supportFragmentManager: FragmentManager, allCards: ArrayList<PaywithMoonCard>, currentCard: PaywithMoonCard, currentCardLast4: String) : this() {
        this.mainContext = mainContext
        this.supportFragmentManager = supportFragmentManager
        this.allCards = allCards
        this.currentCard = currentCard
        this.currentCardLast4 = currentCardLast4
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The constructor sets both fields before attach, so they are only filled here when the
        // no-arg constructor was used.
        if (!::mainContext.isInitialized) {
            mainContext = context
            supportFragmentManager = requireActivity().supportFragmentManager
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on recreation; the keys must match those written in onSaveInstanceState, and a
        // missing currentCardLast4 becomes an empty string.
        if (savedInstanceState != null) {
            allCards = savedInstanceState.getSerializable("allCards") as ArrayList<PaywithMoonCard>
            currentCard = savedInstanceState.getSerializable("currentCard") as PaywithMoonCard
            currentCardLast4 = savedInstanceState.getString("currentCardLast4", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("allCards", allCards)
        outState.putSerializable("currentCard", currentCard)
        outState.putString("currentCardLast4", currentCardLast4)
    }



    private val payWithMoonViewModel: PayWithMoonViewModel by viewModel()
    private var _binding: FragmentCardCombineBalanceBinding? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Throws if read before onCreateView has set _binding; it is public so CombineCardsHandler can
     * switch the layouts.
     */
    val binding get() = _binding!!
    lateinit var nextCard: PaywithMoonCard


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCardCombineBalanceBinding.inflate(inflater, container, false)
        // Without an auth token the sheet shows the bare layout: no card is selected and neither
        // button gets a listener.
        if (AppPreferences.getInstance(mainContext).authToken == null) {
            return binding.root
        }

        remoteConfig = Firebase.remoteConfig

        init()
        return binding.root
    }

    private fun init(){
        // allCards must not be empty, or this index throws; the first card is the default target.
        nextCard = allCards[0]
        selectCard(nextCard)

        binding.btnChangeCard.setOnClickListener {
            val fragment = VisaCardsFragment(mainContext, allCards)
            fragment.show(supportFragmentManager, fragment.tag)
            // Called right after show, before the picker's dialog may exist, so
            // selectCardAfterDismiss delays its setup.
            selectCardAfterDismiss(fragment)
        }
    }

    private fun selectCard(card: PaywithMoonCard){

        val authToken = AppPreferences.getInstance(mainContext).authToken
        nextCard = card

        // A null balance counts as 0.0. For example, a from balance of 12.50 and a target of 7.25
        // show a new balance of 19.75.
        val fromCardBalance = currentCard.balance?.toDouble() ?: 0.0
        val toCardBalance = nextCard.balance?.toDouble() ?: 0.0


        binding.fromCardLast4FTV.text = currentCardLast4
        binding.cardFromBalanceTV.text = fromCardBalance.toDollarString() ?: "Error Loading..."
        binding.nextCardBalanceTV.text = toCardBalance.toDollarString() ?: "Error Loading..."
        binding.nextCardLast4TV.text = nextCard.pan ?: ""

        val newBalance = fromCardBalance + toCardBalance
        binding.newCardBalanceTV.text = newBalance.toDollarString() ?: "Error Loading..."

        binding.newCardBalanceTV.text = newBalance.toDollarString() ?: "Error Loading..."

        // Each selectCard replaces the earlier listener. Both ids must be non-null and are parsed
        // with toInt. authToken is non-null here because onCreateView returns before init when it
        // is null.
        binding.btnCombine.setOnClickListener {
            payWithMoonViewModel.combineCards(authToken.toString(), arrayListOf(currentCard.id!!.toInt(), nextCard.id!!.toInt()),
                CombineCardsHandler(this), CombineErrorHandler(this))
        }


    }

    private fun selectCardAfterDismiss(fragment: BottomSheetDialogFragment){
        // Waits one second so the picker's dialog has been created by show, then sets its dismiss
        // listener; if the dialog is still null at that point, no listener is set.
        Handler().postDelayed(Runnable {
            if (fragment.dialog != null){
                fragment.dialog?.setOnDismissListener {
                    // Setting a dismiss listener replaces the one DialogFragment registers on its
                    // own dialog, so its onDismiss is called by hand to keep its dismissal
                    // handling.
                    fragment.onDismiss(it)
                    // selectedCombineCard is a shared value read after the picker closes; when it
                    // is null the current target stays.
                    if (PayWithMoonViewModel.selectedCombineCard != null) {
                        selectCard(PayWithMoonViewModel.selectedCombineCard!!)
                    }
                }
            }
        }, 1000)

    }

    private fun dismissDialogs() {
        val fragments = supportFragmentManager.fragments.ifEmpty { return }

        for (fragment in fragments) {
            if (fragment is DialogFragment) fragment.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // On show the sheet opens fully expanded, and skipCollapsed makes a downward drag hide it
        // instead of stopping at the collapsed height.
        dialog.setOnShowListener {
            val bottomSheetDialog = dialog
            val parentLayout =
                bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)

            parentLayout?.let {
                BottomSheetBehavior.from(parentLayout).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(parentLayout).skipCollapsed = true
            }

        }

        return dialog
    }


}
