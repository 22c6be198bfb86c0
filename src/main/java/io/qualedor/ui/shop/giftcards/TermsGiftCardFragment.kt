/*
 * Shows a title and an HTML-formatted description in a bottom sheet that opens fully expanded. The
 * texts arrive through the secondary constructor and are written to the saved-state bundle under
 * "title" and "description", so onCreate can restore them after the fragment is recreated.
 * onCreateView binds both texts to the inflated layout, and onCreateDialog builds the dialog whose
 * show listener expands the sheet.
 */
package io.qualedor.ui.shop.giftcards

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.FragmentTermsGiftcardBinding
import io.qualedor.extension.setHtmlText

/**
 * Holds constructor arguments; when the framework rebuilds it through the no-argument constructor,
 * the texts come from the saved state and the context and activity from the host.
 */
class TermsGiftCardFragment() : BottomSheetDialogFragment() {

    private lateinit var mainContext: Context
    private lateinit var activity: Activity
    private lateinit var title: String
    private lateinit var description: String

    constructor(mainContext: Context, activity: Activity, title: String, description: String) : this() {
        this.mainContext = mainContext
        this.activity = activity
        this.title = title
        this.description = description
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check keeps a context passed to the constructor; only a fragment built without the
        // secondary constructor takes the attach context and the host activity here.
        if (!::mainContext.isInitialized) {
            mainContext = context
            activity = requireActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The empty-string default means a bundle without these keys still initializes both
            // lateinit texts before onCreateView reads them.
            title = savedInstanceState.getString("title", "")
            description = savedInstanceState.getString("description", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones onCreate reads back.
        outState.putString("title", title)
        outState.putString("description", description)
    }

    private var _binding: FragmentTermsGiftcardBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val TAG = "TermsGiftCardFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentTermsGiftcardBinding.inflate(inflater, container, false)

        binding.titleTV.setText(title)
        // The description is rendered as markup through setHtmlText, while the title is plain
        // text.
        binding.descriptionTV.setHtmlText(description)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), getTheme()) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // Runs once the dialog is shown, when the sheet view exists; skipCollapsed makes a
        // downward drag hide the sheet instead of stopping at the collapsed height.
        dialog.setOnShowListener { _ ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }
        return dialog
    }
}
