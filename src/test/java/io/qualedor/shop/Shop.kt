package io.qualedor.shop

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import io.qualedor.R
import io.qualedor.extension.redirect
import io.qualedor.host.Host
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.MainActivity
import org.robolectric.RuntimeEnvironment

/** What the shop tests share: accounts as the app makes them, and what a user sees and taps. */
object Shop {
    /** The app keeps these between screens in static fields; each test starts as a fresh process does. */
    fun prepare() {
        // Host.prepare runs first; the static app fields are then set to what a new process starts
        // with.
        Host.prepare()
        GiftCardViewModel.selectedPaymentMethod = null
        PayWithMoonViewModel.openPayWithMoonSheet = false
        KYCViewModel.registrationFinished = false
        redirect = true
    }

    /** A US account: its +1 number registered through the SMS link; [sats] on deposit. */
    fun usUser(email: String, sats: Long = 0, phone: String = "+1555" + (1000000 + email.hashCode().mod(9000000))): String {
        val uid = Host.verifiedUser(email, usPhone = phone)
        // A zero or negative sats leaves the deposit out.
        if (sats > 0) Host.backend.depositToAddress(Host.backend.accountInfo(uid)["btcDepositAddress"] as String, sats)
        return uid
    }

    /** A backend session of the signed-in Firebase user, as the app's sign-in gets one. */
    fun session(): String {
        var idToken: String? = null
        // getIdToken(true) forces a new token; it arrives on a listener, so the value is polled.
        FirebaseAuth.getInstance().currentUser!!.getIdToken(true).addOnSuccessListener { idToken = it.token }
        Host.waitFor("ID token") { idToken != null }
        return Host.api("POST", "api/v1/signin", null, mapOf("idToken" to idToken, "userSession" to mapOf<String, String>()))["access_token"] as String
    }

    /**
     * Fails with a null pointer when no sign-in has stored a token.
     */
    fun appToken() = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).authToken!!

    /** A gift card bought at the backend and paid from the account's balance. */
    fun buyCard(uid: String, token: String, merchant: String, amount: String) {
        val checkout = Host.api("POST", "api/v1/giftcards/checkout-token", token, mapOf("merchantID" to merchant, "eCodeID" to "ec-$merchant",
            "amount" to amount, "applySparks" to false))["checkoutInfo"] as Map<*, *>
        val order = Host.api("POST", "api/v1/giftcards/checkout", token, mapOf("checkoutToken" to checkout["checkoutToken"], "paymentMethod" to "lightning"))
        // Pays only the first payment entry's invoice, charged to the uid account.
        Host.backend.payInvoice(uid, ((order["paymentInfo"] as List<*>)[0] as Map<*, *>)["invoice"] as String)
    }

    /** A prepaid card bought at the backend, its deposit paid by an outside wallet. */
    fun buyPrepaidCard(token: String, usd: String) {
        val deposit = Host.api("POST", "api/v1/paywithmoon/card/depositaddress", token, mapOf("amount" to usd))["depositAddress"]
        Host.backend.payInvoice(null, deposit as String)
    }

    fun openShop(main: MainActivity): RecyclerView {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_shop
        Host.idle()
        return main.findViewById(R.id.foodGiftCardsRV)
    }

    /** The visible texts under [v], in layout order. */
    fun shown(v: View): List<String> = when {
        // A hidden view adds nothing, and neither do its children. Subclasses of TextView, such as
        // buttons, add their own text.
        !v.isShown -> listOf()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> listOf()
    }

    fun tapRow(list: RecyclerView, text: String) {
        // Waits until a bound row shows the text, then clicks the first such row.
        Host.waitFor("row $text") { (0 until list.childCount).any { text in shown(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in shown(it) }.performClick()
    }

    fun keys(root: View, digits: String) = digits.forEach {
        // Buttons are looked up by the id name "btnNumpad" plus the character, so '7' clicks
        // btnNumpad7. A character with no such id finds no view and fails.
        root.findViewById<View>(root.resources.getIdentifier("btnNumpad$it", "id", root.context.packageName)).performClick()
    }
}
