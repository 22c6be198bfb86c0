/*
 * Shows how many sats were won in a bottom sheet with a title and two close controls. The amount
 * is kept across recreation through the saved-instance bundle. The activity and context fall back
 * to the host in onAttach. Both must be set before onCreateDialog and init use them, and the
 * fragment lifecycle order (onAttach, onCreate, onCreateDialog, onCreateView) makes sure of that.
 */
package io.qualedor.ui.home.payment

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.FragmentWonRewardBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.preferences.AppPreferences

/**
 * Full-height bottom sheet that shows the sats won; the activity and context are held from
 * construction, and taken from the host only when the platform recreates the sheet.
 */
class WonRewardFragment () : BottomSheetDialogFragment() {

    private lateinit var mainActivity: Activity
    private lateinit var mainContext: Context
    private lateinit var satsAmount: String

    /**
     * Callers use this constructor. When the platform recreates the sheet it calls the no-argument
     * constructor, which leaves these fields unset.
     */
    constructor(mainActivity: Activity, mainContext: Context, satsAmount: String) : this() {
        this.mainActivity = mainActivity
        this.mainContext = mainContext
        this.satsAmount = satsAmount
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the host only when the constructor did not supply the activity.
        if (!::mainActivity.isInitialized) {
            mainActivity = requireActivity()
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation the bundle is null, so the amount from the constructor stays. After
        // recreation, a missing key gives an empty string.
        if (savedInstanceState != null) {
            satsAmount = savedInstanceState.getString("satsAmount", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written so that onCreate of a recreated sheet can restore the amount.
        outState.putString("satsAmount", satsAmount)
    }

    private var _binding: FragmentWonRewardBinding? = null
    /**
     * Only valid once onCreateView has assigned _binding; reading it before then throws.
     */
    private val binding get() = _binding!!

    private val TAG = "SendPaymentFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWonRewardBinding.inflate(inflater, container, false)
        // init writes to the binding, so inflation has to come first.
        checkIfFragmentAttached(this) {
           init()
        }

        val root: View = binding.root
        return root
    }

    private fun init() {
        AppPreferences.getInstance(mainContext).getAuthToken()

        binding.barTitle.text = "Woohoo!"
        binding.exit.visibility = View.VISIBLE

        binding.exit.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        binding.btnClose.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        // This is a plain string comparison: only exactly "1" gives "1 SAT". "0", "2" or "1.0" all
        // get "SATS".
        if (satsAmount != "1") {
            binding.satsWonTV.text = "$satsAmount SATS"
        } else {
            binding.satsWonTV.text = "$satsAmount SAT"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as View).apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Built on mainActivity, which onAttach has set by this point because it runs before
        // onCreateDialog.
        val behavior = object : BottomSheetDialog(mainActivity, theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // Sizing is done on show, once the design_bottom_sheet view exists. Skipping the collapsed
        // state means a drag down goes straight to hidden instead of stopping half-open.
        behavior.setOnShowListener {
            val bottomSheet = behavior.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                setupFullHeight(it)
                BottomSheetBehavior.from(it).state =
                    BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }


        return behavior

    }

    /**
     * MATCH_PARENT makes the sheet fill the dialog's height, which gives the full-height sheet.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
