package io.qualedor.wallet

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.MainActivity
import io.qualedor.ui.home.details.activity_lightning_detail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Base64

/** What the wallet tests do as a user does: tap, type, wait, read; and the backend's HTTP API for other accounts. */
object Wallets {

    private fun signIn(claims: Map<String, Any>): Map<*, *> {
        val e = Base64.getUrlEncoder().withoutPadding()
        // The ID token is an unsigned JWT: a header with alg none, the claims as payload and an
        // empty signature after the last dot, each part base64url without padding.
        val idToken = e.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." + e.encodeToString(Gson().toJson(claims).toByteArray()) + "."
        return Host.api("POST", "api/v1/signin", null, mapOf("idToken" to idToken, "userSession" to mapOf<String, String>()))
    }

    /** Another account, as its own app signs in; with a username (so a lightning address) and sats when given. */
    class Peer(name: String, username: String? = null, sats: Long = 0) {
        /**
         * The nanoTime suffix gives every Peer its own uid, so two peers with the same name, or
         * peers from earlier tests, never share an account.
         */
        val uid = "peer-$name-" + System.nanoTime()
        private val session = signIn(mapOf("uid" to uid, "email" to "$name@peer.example", "email_verified" to true))
        val token = session["access_token"] as String
        val lnurl = (session["walletInfo"] as Map<*, *>)["lnurl"] as String
        val address = (session["walletInfo"] as Map<*, *>)["btcDepositAddress"] as String

        init {
            if (username != null) Host.api("PUT", "api/v1/user/profile/username", token, mapOf("newUsername" to username))
            if (sats > 0) Host.backend.depositToAddress(address, sats)
        }

        /**
         * The amount goes as a BTC string with 8 decimals: 1500 sats gives "0.00001500".
         */
        fun invoice(sats: Long, description: String = ""): String =
            Host.api("POST", "api/v1/wallet/createInvoice", token, mapOf("amount" to "%.8f".format(sats / 1e8), "description" to description))["invoice"] as String
    }

    /** A returning user with [sats] on its wallet (and [username], set before it signs in), started from the launcher. */
    fun start(email: String, sats: Long = 0, username: String? = null, usPhone: String? = null): Pair<String, MainActivity> {
        val uid = Host.verifiedUser(email, usPhone = usPhone)
        if (sats > 0) Host.backend.depositToAddress(Host.backend.accountInfo(uid)["btcDepositAddress"] as String, sats)
        if (username != null) {
            var idToken: String? = null
            // Passing true forces a fresh token. The listener fills idToken later, so it is polled
            // below, not read at once.
            FirebaseAuth.getInstance().currentUser!!.getIdToken(true).addOnSuccessListener { idToken = it.token }
            Host.waitFor("ID token") { idToken != null }
            // The payload of the user's own token is reused as claims, so the username is set on
            // the same uid that the app signs in with.
            val claims = String(Base64.getUrlDecoder().decode(idToken!!.split(".")[1]))
            Host.api("PUT", "api/v1/user/profile/username", signIn(Gson().fromJson(claims, Map::class.java) as Map<String, Any>)["access_token"] as String,
                mapOf("newUsername" to username))
        }
        // The app starts last, so it already sees the deposit and the username.
        return uid to Host.startSignedIn()
    }

    /**
     * Throws when no user is signed in on the app.
     */
    fun token(): String = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).authToken!!

    /** Home -> "Lightning wallet details" (shown once the balance is above zero). */
    fun lightning(main: MainActivity): activity_lightning_detail {
        Host.waitFor("Lightning wallet details") { main.findViewById<View>(R.id.btnLightningWalletDetails).isShown }
        main.findViewById<View>(R.id.btnLightningWalletDetails).performClick()
        return Host.next(main) as activity_lightning_detail
    }

    /** The bottom sheet of type [T] that the screen shows, once its view is there. */
    fun <T : Fragment> sheet(activity: FragmentActivity, cls: Class<T>): T {
        var found: T? = null
        Host.waitFor(cls.simpleName) {
            // Takes the last matching fragment whose view exists, so a sheet that is still being
            // created is skipped until the next poll.
            found = activity.supportFragmentManager.fragments.filterIsInstance(cls).lastOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    fun View.v(id: Int): View = findViewById(id)
    fun Fragment.v(id: Int): View = requireView().findViewById(id)
    fun Fragment.text(id: Int): String = (v(id) as TextView).text.toString()
    fun Fragment.tap(id: Int) { v(id).performClick(); Host.idle() }
    fun Fragment.type(id: Int, text: String) { (v(id) as EditText).setText(text); Host.idle() }
    fun Fragment.shown(id: Int): Boolean = v(id).isShown

    /** Taps the number pad's keys: digits, 'b' for back, 'c' for clear; waits until the pad is live (it is wired once the BTC price is in). */
    fun Fragment.keys(keys: String) {
        Host.waitFor("number pad") { v(R.id.btnNumpad1).hasOnClickListeners() }
        val ids = listOf(R.id.btnNumpad0, R.id.btnNumpad1, R.id.btnNumpad2, R.id.btnNumpad3, R.id.btnNumpad4, R.id.btnNumpad5,
            R.id.btnNumpad6, R.id.btnNumpad7, R.id.btnNumpad8, R.id.btnNumpad9)
        // '7' taps ids[7]. Any character other than a digit, 'b' or 'c' indexes outside the list
        // and throws.
        for (k in keys) tap(when (k) { 'b' -> R.id.btnNumpadBack; 'c' -> R.id.btnNumpadClear; else -> ids[k - '0'] })
    }

    /** Taps row [pos] of a list as the user does, through its adapter's own binding. */
    @Suppress("UNCHECKED_CAST")
    fun row(list: View, pos: Int): View {
        val rv = list as RecyclerView
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is new and never attached to rv, so the returned view is not in the window
        // and isShown is false. Clicks still reach the adapter's own listeners.
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(pos))
        adapter.bindViewHolder(holder, pos)
        return holder.itemView
    }


    fun texts(root: View): List<String> = Host.texts(root)

    /** The texts of the alert shown last (title, message, buttons), if it is still up. */
    fun dialog(): List<String> = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    /**
     * Robolectric removes the intent it returns, so a second call gives the next one, or null.
     */
    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity
}
