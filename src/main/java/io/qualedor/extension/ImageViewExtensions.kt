package io.qualedor.extension

import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/**
 * A null color clears the tint, going back to the drawable's own colours.
 */
fun ImageView.setTint(@ColorRes color: Int?) {
    if (color != null) ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, color))
    )
    else ImageViewCompat.setImageTintList(
        this,
        null
    )
}

fun setTint(view: ImageView, @ColorRes color: Int?) = view.setTint(color)
