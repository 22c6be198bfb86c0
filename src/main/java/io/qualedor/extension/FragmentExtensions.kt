/*
 * Fragment helpers: Gson parsing of a JSON raw resource, a guard that runs a block only while an
 * activity is present, and a bottom sheet dialog whose size and state are set from its show
 * listener.
 */
package io.qualedor.extension

import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.qualedor.R

import com.google.gson.Gson

/**
 * Reads the resource fully as text (use closes the reader) and hands it to Gson with
 * T::class.java, so a generic T keeps only its raw class.
 */
inline fun <reified T> Fragment.fromJsonRawRes(@RawRes resId: Int): T {
    val gson = Gson()
    return gson.fromJson(
        resources.openRawResource(resId).bufferedReader().use { it.readText() },
        T::class.java
    )
}

fun Fragment.checkIfFragmentAttached(operation: () -> Unit) {
    if (this.activity != null) {
        operation()
    }
}

/**
 * The JVM name avoids a clash with the extension above, which compiles to the same static
 * signature.
 */
@JvmName("checkIfFragmentAttachedOf")
fun checkIfFragmentAttached(fragment: Fragment, operation: () -> Unit) = fragment.checkIfFragmentAttached(operation)

/** A sheet that opens expanded (the whole screen high with [fullHeight]) and closes on one drag down. */
fun BottomSheetDialogFragment.expandedSheet(fullHeight: Boolean): BottomSheetDialog =
    BottomSheetDialog(requireActivity(), theme).apply {
        // The sheet container exists once the dialog is shown.
        setOnShowListener {
            findViewById<View>(R.id.design_bottom_sheet)?.let {
                if (fullHeight) it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from(it).skipCollapsed = true
            }
        }
    }
