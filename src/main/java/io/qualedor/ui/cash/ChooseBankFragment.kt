/*
 * A bottom sheet explains depositing from a bank account, and its button opens the deposit web
 * view activity, passing along the addBank flag. The host context and activity come from the
 * secondary constructor or, when the framework recreates the fragment, from onAttach. addBank is
 * saved to and restored from the instance state bundle. The dialog is forced to full height and
 * opened expanded once shown.
 */
package io.qualedor.ui.cash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.FragmentChooseBankBinding
import io.qualedor.extension.append

class ChooseBankFragment() : BottomSheetDialogFragment() {

    lateinit var mainContext: Context
    lateinit var mainActivity: Activity
    var addBank: Boolean = false

    /**
     * Sets the host references and flag directly; a framework-recreated instance instead uses the
     * no-arg constructor and fills these in onAttach and onCreate.
     */
    constructor(mainContext: Context, mainActivity: Activity, addBank: Boolean) : this() {
        this.mainContext = mainContext
        this.mainActivity = mainActivity
        this.addBank = addBank
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only when the constructor did not set them, so references given at construction are
        // never overwritten.
        if (!::mainContext.isInitialized) {
            mainContext = context
            mainActivity = requireActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, so addBank keeps its constructor value; after recreation it is
        // read back under the same key written in onSaveInstanceState.
        if (savedInstanceState != null) {
            addBank = savedInstanceState.getBoolean("addBank")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("addBank", addBank)
    }

    private var _binding: FragmentChooseBankBinding? = null
    /**
     * Throws if read while _binding is null, so use it only after onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChooseBankBinding.inflate(inflater, container, false)

        binding.paymentMethodDescription.append("You can deposit money to Spark Cash from your bank account using Plaid. Plaid offers a secure way to connect your bank account to the Spark Wallet.", R.color.white)
        binding.paymentMethodDescription2.text = ""
        binding.paymentMethodDescription2.append("The money you deposit will take", R.color.white)
        binding.paymentMethodDescription2.append(" 3 - 5 days ", R.color.green)
        binding.paymentMethodDescription2.append("to become available in your Spark Cash.", R.color.white)

        binding.btnStart.text = "Deposit To Spark Cash"
        binding.btnStart.setOnClickListener {
            val i = Intent(mainActivity, activity_spark_cash_webview::class.java)
            // The launched activity receives the same flag this sheet was created or restored
            // with.
            i.putExtra("addBank", addBank)
            startActivity(i)
            binding.btnStart.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }

        return binding.root
    }

    fun applicationIsInstall(packageName: String): Boolean {
        return try {
            // The lookup result is ignored; reaching the next line means the package exists, while
            // NameNotFoundException yields false.
            mainActivity.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (ignore: PackageManager.NameNotFoundException) {
            false
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()

            }
        }

        // The sheet view can only be found once the dialog is shown, hence the show listener.
        dialog.setOnShowListener {
            val bottomSheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                setupFullHeight(bottomSheet)
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                // With collapse skipped, a downward drag from the expanded sheet hides it instead
                // of stopping at the peek height.
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
        }

        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    private fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        // After 1000 ms, attaches a dismiss listener to the given fragment's dialog; if that
        // dialog is null then, nothing is registered.
        Handler().postDelayed({
            fragment.dialog?.setOnDismissListener {
                dismissDialogs()
            }
        }, 1000)
    }

    private fun dismissDialogs() {
        val fragmentManager = requireActivity().supportFragmentManager

        // An empty list becomes null so forEach is skipped; otherwise every DialogFragment in the
        // activity's manager, this one included, is dismissed even after state is saved.
        val fragments = fragmentManager.fragments.ifEmpty { null }
        fragments?.forEach {
            (it as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

}
