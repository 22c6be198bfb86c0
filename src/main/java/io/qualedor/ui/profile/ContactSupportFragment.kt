/*
 * Shows a full-height bottom sheet where a user with a stored auth token enters an issue title and
 * notes, sends them through the account view model, or opens the roadmap screen. onCreateView
 * inflates the binding and attaches the click handlers. The submit handler disables its button
 * while a request runs, and re-enables it on failure or empty input. onCreateDialog adds a show
 * listener that stretches the sheet to full height and expands it.
 */
package io.qualedor.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore

import io.qualedor.R
import io.qualedor.data.RoadmapItem
import io.qualedor.databinding.FragmentContactSupportBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences

import java.util.ArrayList

class ContactSupportFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentContactSupportBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "SubmitFeedbackFragment"
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser
    private val accountViewModel: AccountViewModel by viewModel()
    private val roadmap = ArrayList<RoadmapItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactSupportBinding.inflate(inflater, container, false)

        // With no stored token, the bare layout is returned with no title, exit button or click
        // handlers set up.
        val authToken = AppPreferences.getInstance(requireContext()).authToken ?: return binding.root
        binding.barTitle.setText("Contact Support")
        binding.exit.visibility = View.VISIBLE

        binding.exit.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        binding.btnSubmit.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            binding.btnSubmit.text = "Sending..."
            // The button is disabled before the request so repeated taps can't send the same
            // feedback twice while it is pending.
            binding.btnSubmit.isEnabled = false
            val title = binding.issueTitleET.text.toString()
            val notes = binding.notesET.text.toString()
            // Both fields must be non-empty, but whitespace counts as content, so a title of " "
            // passes this check.
            if(title.isNotEmpty() && notes.isNotEmpty()) {
                // The first lambda runs on success and the second receives an error message shown
                // in a toast; both touch binding, so they rely on the view still existing when the
                // reply arrives.
                accountViewModel.sendEmail(authToken, title, notes, { response ->
                    binding.btnSubmit.text = "Send Feedback"
                    binding.btnSubmit.isEnabled = false
                    MaterialAlertDialogBuilder(
                        requireContext(),
                    )
                        .setTitle("Feedback Email Sent!")
                        .setMessage("You're feedback email has been successfully sent.")
                        .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                            // Inside the button lambda, `dialog` names the alert's
                            // DialogInterface, so the qualified this is needed to close the bottom
                            // sheet after the alert.
                            this@ContactSupportFragment.dialog?.dismiss()
                        }.show()
                }, { err ->
                    Toast.makeText(requireContext(), err, Toast.LENGTH_SHORT).show()
                    binding.btnSubmit.text = "Send Feedback"
                    binding.btnSubmit.isEnabled = true
                })
            } else {
                Toast.makeText(requireContext(), "Please enter required fields", Toast.LENGTH_SHORT).show()
                binding.btnSubmit.text = "Send Feedback"
                binding.btnSubmit.isEnabled = true
            }
        }

        binding.btnRoadmap.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            val intent = Intent(context, activity_roadmap::class.java)
            requireContext().startActivity(intent)
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        dialog.setOnShowListener {
            // The sheet container is looked up in the show listener because the dialog's view
            // hierarchy is in place by then.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                setupFullHeight(it)
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
                // peek height.
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }
        return dialog
    }

    /**
     * The modified params are assigned back so the view requests a new layout with the
     * MATCH_PARENT height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

}
