package io.qualedor.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.qualedor.host.Host
import org.robolectric.shadows.ShadowDialog

/** What the account tests do on a screen: type, press, wait for the screen it opens, read its dialog. */
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun Activity.press(id: Int) = findViewById<View>(id).performClick()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun landing(from: Activity): Activity {
    var next: Activity? = null
    Host.waitFor("the screen that ${from.javaClass.simpleName} opens") { next = Host.next(from); next != null }
    return next!!
}

/** Title and message of the latest dialog. */
fun dialog(): Pair<String, String> = (ShadowDialog.getLatestDialog() as AlertDialog).let {
    it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString() to
        it.findViewById<TextView>(android.R.id.message)?.text.toString()
}
