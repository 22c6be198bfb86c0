/*
 * Handles picking a user from the search list. It hides the keyboard, then either fills the
 * address field with the username and sets it as the payment target, or clears the target when no
 * user arrives.
 */
package io.qualedor.ui.home.payment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import io.qualedor.R
import io.qualedor.repo.data.User

class PayFragmentUserSelected(private val payFragment: PayFragment) : Function1<User?, Unit> {
    override fun invoke(user: User?) {
        // Runs before the null check, so the keyboard closes in both cases.
        payFragment.hideKeyboard()
        if (user != null) {
            payFragment.username = (user.username).toString()
            // Green text with the medium font marks the field as holding a chosen user.
            payFragment.binding.addressET.setTextColor(
                payFragment.mainContext.getColor(
                    R.color.green
                )
            )
            val typeFace = ResourcesCompat.getFont(payFragment.mainContext, R.font.colfax_medium)
            payFragment.binding.addressET.setTypeface(typeFace)
            payFragment.binding.addressET.setText(user.username.toString())
            // Puts the cursor after the last character of the username.
            payFragment.binding.addressET.setSelection(user.username.toString().length)
            // Shows the notes section and hides the suggestion list once a user is chosen.
            payFragment.binding.layoutNotes.visibility = View.VISIBLE
            payFragment.binding.usersRV.visibility = View.GONE
            // The username itself is stored as the payment target.
            payFragment.userLnurlToPay = (user.username).toString()
        } else {
            // Only the target is cleared. The field text, colour and list visibility stay as they
            // were.
            payFragment.userLnurlToPay = ""
        }
    }
}
