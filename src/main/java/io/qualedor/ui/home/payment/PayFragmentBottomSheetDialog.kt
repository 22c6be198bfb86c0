/*
 * Bottom sheet dialog built from an activity and a theme; its back handling only defers to the
 * base dialog.
 */
package io.qualedor.ui.home.payment

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog

class PayFragmentBottomSheetDialog(activity: Activity, theme: Int) :
    BottomSheetDialog(activity, theme) {
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
