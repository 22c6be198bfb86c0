/*
 * Format doubles as dollar, one- or two-decimal strings, or round them through a formatted string.
 */
package io.qualedor.extension

import java.util.Locale

fun Double.toDollarString() : String {
   // Grouping and separators follow the default locale; 1234.5 gives $1,234.50 under a US locale.
   return "$${String.format("%,.2f", this)}"
}

fun Double.to2DecimalString() : String {
    return String.format("%.2f", this)
}

fun Double.to2Decimal() : Double {
    return String.format(Locale.US, "%.2f", this).toDouble()
}

fun Double.to1Decimal() : Double {
    return String.format(Locale.US, "%.1f", this).toDouble()
}

fun Double.to1DecimalString() : String {
    return String.format("%.1f", this)
}

fun Int.toDollarString() : String = toDouble().toDollarString()

/** The same conversions called with the number as an argument. */
@JvmName("toDollarStringOf")
fun toDollarString(value: Double) : String = value.toDollarString()

@JvmName("to2DecimalStringOf")
fun to2DecimalString(value: Double) : String = value.to2DecimalString()

@JvmName("to2DecimalOf")
fun to2Decimal(value: Double) : Double = value.to2Decimal()
