/*
 * Shows a web page in a bottom sheet dialog that opens at full height. onCreateView reads the
 * address from the "url" argument and passes it, with the host activity and its fragment manager,
 * to the load extension. onCreateDialog builds the dialog. When the dialog is shown, it stretches
 * the sheet to fill its parent and expands it with the collapsed state skipped.
 */
package io.qualedor.ui.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R
import io.qualedor.databinding.FragmentWebDialogBinding
import io.qualedor.extension.load

class WebDialogFragment: BottomSheetDialogFragment() {

    private var _binding: FragmentWebDialogBinding? = null
    /**
     * Replaced by the "url" argument. If that key is missing, getString returns null, and toString
     * below then passes the text "null".
     */
    private var webUrl: String ?= ""

    // Only valid once onCreateView has run.
    private val binding get() = _binding!!
    lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWebDialogBinding.inflate(inflater, container, false)
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        webUrl = requireArguments().getString("url")
        webView = binding.webView
        webView.load(requireActivity(), false, requireActivity().supportFragmentManager, webUrl.toString())
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {

            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // The sheet view only exists once the dialog is shown, so sizing waits for this listener.
        // If findViewById returns null, nothing is changed.
        dialog.setOnShowListener { dialogInterface ->
            (dialog.findViewById<View>(R.id.design_bottom_sheet))?.let {
                setupFullHeight(it)
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                // Dragging the sheet down then hides it instead of stopping at the peek height.
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the params makes the view request a new layout with the new height.
        bottomSheet.layoutParams = layoutParams
    }

    private fun goBack() {
        if(webView.canGoBack()) {
            webView.goBack()
        } else {
            dismiss()
        }
    }

}
