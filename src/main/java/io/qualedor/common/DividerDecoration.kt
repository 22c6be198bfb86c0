package io.qualedor.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import kotlin.math.roundToInt

/**
 * [DividerDecoration] is a simple [RecyclerView.ItemDecoration] extension to give
 * simple dividers and padding based on user defined Dimension pixel sizes.
 *
 * We have to pass orientation as a parameter here because it's private in the parent.
 */
class DividerDecoration(
    context: Context,
    val orientation: Int = DividerItemDecoration.VERTICAL,
    @DimenRes private val dividerSizeRes: Int = R.dimen.mediumSpacing
) : DividerItemDecoration(context, orientation) {

    /**
     * getDimension returns pixels for the current density and toInt truncates, so 16.7px becomes
     * 16.
     */
    private val dividerSize: Int = context.resources.getDimension(dividerSizeRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Half the divider size goes on each side, so two neighbouring items together leave one
        // full divider gap; a 16px size gives 8px per side. Vertical offsets are always zero,
        // whatever the orientation.
        outRect.set((dividerSize / 2f).roundToInt(), 0, (dividerSize / 2f).roundToInt(), 0)
    }
}
