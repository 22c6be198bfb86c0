package io.qualedor.extension

import android.os.Build
import android.text.Html

fun String?.htmlText(): String {
    // FROM_HTML_MODE_COMPACT needs API 24; older releases use the one-argument form.
    return if (this == null) "" else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
            .toString()
    } else {
        Html.fromHtml(this).toString()
    }
}

/**
 * Null gives an empty string, so the result can be parsed after a locale's comma decimal.
 */
fun String?.commaToPeriod() : String {
    return if (this == null) "" else this.replace(",", ".")
}

/**
 * 11, 12 and 13 end in "th" through the else branch, as do 4 to 20 and 24 to 30.
 */
fun getReadableDate(date: Int): String {
    return when (date) {
        1 -> {
            "${date}st"
        }
        2 -> {
            "${date}nd"
        }
        3 -> {
            "${date}rd"
        }
        31 -> {
            "${date}st"
        }
        21 -> {
            "${date}st"
        }
        22 -> {
            "${date}nd"
        }
        23 -> {
            "${date}rd"
        }
        else -> {
            "${date}th"
        }
    }
}

fun commaToPeriod(value: String?) : String = value.commaToPeriod()

fun Int.getReadableDate(): String = getReadableDate(this)
