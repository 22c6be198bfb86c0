/*
 * Shows help articles in a full-height bottom sheet, loaded from the Firestore "help" collection
 * where active is true and sorted by rank. Setup runs only when an auth token is stored. The query
 * callback fills helpItems, adds a final Contact Support entry and then attaches the adapter.
 * Tapping an article swaps the list for a detail pane that shows its HTML description, and a back
 * arrow swaps them back. The Contact Support entry replaces this sheet with
 * ContactSupportFragment, and the legal row opens LegalFragment on top.
 */
package io.qualedor.ui.profile

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.R
import io.qualedor.data.HelpItem
import io.qualedor.databinding.FragmentHelpBinding
import io.qualedor.preferences.AppPreferences
import io.qualedor.utils.HelpItemAdapter
import timber.log.Timber

class HelpFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentHelpBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "HelpFragment"
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private val user = mAuth.currentUser

    /**
     * Filled only by the getHelpDocs callback and then passed to the adapter as the list it shows.
     */
    private val helpItems = arrayListOf<HelpItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHelpBinding.inflate(inflater, container, false)

        // With no stored token, the bare inflated layout is returned with no title, listeners or
        // query.
        AppPreferences.getInstance(requireContext()).authToken ?: return binding.root

        binding.barTitle.text = "Help"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING gives the feedback even when the user has turned off
            // haptics system-wide.
            binding.exit.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        // The query is asynchronous, so the list appears only when its callback reaches
        // setUpDocsRecyclerview.
        getHelpDocs()

        binding.layoutLegal.setOnClickListener {
            val legalFragment = LegalFragment()
            // The activity's fragment manager shows the legal sheet as a separate dialog above
            // this one, which stays open.
            legalFragment.show(requireActivity().supportFragmentManager, legalFragment.tag)
        }

        return binding.root
    }

    /**
     * Reads the sheet's dialog only after 1000 ms; if it is still null then, no listener is
     * installed. Otherwise closing that dialog runs dismissDialogs.
     */
    private fun destroySheetAfterDismiss(sheetFragment: BottomSheetDialogFragment) {
        Handler().postDelayed({
            // Once the sheet's dialog is dismissed, dismiss every open dialog fragment
            sheetFragment.dialog?.setOnDismissListener { dismissDialogs() }
        }, 1000) // The delay measured in milliseconds
    }

    /**
     * Dismisses each DialogFragment held by the activity's fragment manager, bottom sheets
     * included. requireActivity throws if this fragment is detached.
     */
    private fun dismissDialogs() {
        val fragmentManager = requireActivity().supportFragmentManager

        if (fragmentManager.fragments.isEmpty()) return

        fragmentManager.fragments.forEach { fragment ->
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        }
    }

    private fun getHelpDocs() {
        db.collection("help")
            .whereEqualTo("active", true)
            .orderBy("rank")
            .get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // An empty result adds no Contact Support entry and never attaches the
                    // adapter, so the list stays blank.
                    if (task.result.size() != 0) {
                        for (document in task.result) {
                            Timber.d(document.id + " => " + document.data)
                            // Only a value equal to Boolean true passes; documents without the
                            // field are skipped.
                            if (document.data["active"] == true) {
                                // A missing field becomes the text "null", because toString is
                                // called on a nullable value.
                                val title = document.data["title"].toString()
                                val description = document.data["description"].toString()

                                val helpItem = HelpItem(
                                    description,
                                    title,
                                )

                                helpItems.add(helpItem)
                            }
                        }

                        // Added after the articles with an empty description. The click handler
                        // recognises it only by its title.
                        val contactSupport = HelpItem(
                            "",
                            "Contact Support",
                        )
                        helpItems.add(contactSupport)

                        setUpDocsRecyclerview()
                    }
                } else {
                    // A failure is only logged, and the sheet stays without a list.
                    Timber.d("Error getting documents: + " + task.exception)
                }
            }
    }

    private fun setUpDocsRecyclerview() {
        // The callback can arrive after the fragment is detached, when requireContext would throw.
        if (!isAdded) return
        binding.recyclerViewHelpDocs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewHelpDocs.adapter = HelpItemAdapter(helpItems, requireContext()) {
            // Matching is by title text, so any item titled exactly "Contact Support" takes this
            // branch.
            if (it.title == "Contact Support") {
                // This sheet is closed first, then the support sheet is shown through the
                // activity's manager.
                dismiss()
                val contactSupportFragment = ContactSupportFragment()
                contactSupportFragment.show(requireActivity().supportFragmentManager, contactSupportFragment.tag)
            } else {
                binding.layoutHelpDetails.visibility = View.VISIBLE
                binding.layoutHelpItems.visibility = View.GONE
                binding.layoutLegal.visibility = View.GONE

                binding.barTitle.text = it.title
                // The description is parsed as HTML. FROM_HTML_MODE_COMPACT needs API 24 or later.
                binding.txtDescription.text = Html.fromHtml(it.description, Html.FROM_HTML_MODE_COMPACT)
                binding.backArrow.visibility = View.VISIBLE
                // Set again on each article opened. It restores the list, the legal row and the
                // "Help" title.
                binding.backArrow.setOnClickListener {
                    binding.layoutHelpDetails.visibility = View.GONE
                    binding.layoutHelpItems.visibility = View.VISIBLE
                    binding.layoutLegal.visibility = View.VISIBLE

                    binding.barTitle.text = "Help"
                    binding.backArrow.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The overridden onBackPressed only calls super, so back behaves as usual. Once shown, the
     * sheet container is stretched to full height, expanded, and set to skip the collapsed state,
     * so dragging down dismisses it instead of stopping at peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }.apply {
            setOnShowListener {
                val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {

                    setupFullHeight(bottomSheet)

                    // max height of bottom sheet
                    BottomSheetBehavior.from(bottomSheet).state =
                        BottomSheetBehavior.STATE_EXPANDED
                    BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
                }
            }
        }
    }

    /**
     * The changed params are assigned back so that the new MATCH_PARENT height takes effect.
     */
    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams: ViewGroup.LayoutParams =  bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
