package io.qualedor.extension

import androidx.annotation.RawRes
import androidx.fragment.app.Fragment

import com.google.gson.Gson

/**
 * Reads the whole raw resource into memory; Gson returns null for an empty file despite the
 * non-null T.
 */
inline fun <reified T> Fragment.fromJsonRawRes(@RawRes resId: Int): T {
    val gson = Gson()
    return gson.fromJson(
        resources.openRawResource(resId).bufferedReader().use { it.readText() },
        T::class.java
    )
}

/**
 * A null activity means the fragment is not attached, so the operation is dropped, not deferred.
 */
fun Fragment.checkIfFragmentAttached(operation: () -> Unit) {
    if (this.activity != null) {
        operation()
    }
}

fun checkIfFragmentAttached(fragment: Fragment, operation: () -> Unit) = fragment.checkIfFragmentAttached(operation)
