package io.qualedor.earn

import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** What the Earn tests share: accounts set up at the backend as a returning user has them, and the tab screens. */
object Earn {
    /**
     * The access token from the last signIn(); every call sends it, so calls made before the first
     * signIn go without one.
     */
    private var session: String? = null

    /** A returning user who registered [phone] (a US one unless given) and passed the identity check in [state]. */
    fun usUser(email: String, state: String = "CA", phone: String = "+14155550123"): String {
        val uid = Host.verifiedUser(email, usPhone = phone)
        // Needs a signed-in Firebase user (currentUser!!), so it must follow verifiedUser.
        signIn()
        call("POST", "api/v1/auth/verify-identity", mapOf("firstName" to "Ann", "lastName" to "Lee", "dob" to "1990-01-01",
            "address" to "1 Main St", "city" to "Springfield", "region" to state, "postalCode" to "90001"))
        return uid
    }

    /** Opens the custody account at the backend, as "Finish Account Setup" does; KYC is still open. */
    fun openAccount() = call("POST", "api/v1/user/accountStatus/createAccount", mapOf("firstName" to "Ann", "lastName" to "Lee"))

    /** The user passes the KYC web page. */
    fun passKyc() = Host.backend.followLink(call("GET", "api/v1/user/accountStatus/verificationLinkUrl")["verificationLinkUrl"] as String)

    /** A US user whose custody account passed KYC and who has a rewards wallet holding [usdc] dollars and [sats]. */
    fun rewardsUser(email: String, usdc: Int = 0, sats: Long = 0): String {
        // Order matters: account, KYC, then wallet; funding needs the wallet, since rewardsAddress
        // reads its deposit addresses.
        val uid = usUser(email)
        openAccount()
        passKyc()
        call("GET", "api/v1/wallet/rewards/createWallet")
        // Following the checkout URL completes the purchase; without it the order stays open.
        if (usdc > 0) Host.backend.followLink(buy("USDC", usdc))
        if (sats > 0) Host.backend.depositToAddress(rewardsAddress(), sats)
        return uid
    }

    /** A friend who joined through the referral link of [referrer] and chose a username; the referrer is signed in again. */
    fun friendJoins(email: String, referrer: String) {
        // The referrer's uid doubles as the referral code.
        val referrerUid = Host.backend.uidByEmail(referrer)
        Host.verifiedUser(email)
        // The session now belongs to the friend, so the username PUT is made as the friend.
        signIn()
        call("PUT", "api/v1/user/profile/username", mapOf("newUsername" to email.substringBefore('@'), "referralCode" to referrerUid))
        var done = false
        // Only Firebase returns to the referrer; the API session stays the friend's until the next
        // signIn.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(referrer, "password123").addOnSuccessListener { done = true }
        Host.waitFor("referrer signed in") { done }
    }

    private fun signIn() {
        var idToken: String? = null
        // true forces a fresh token rather than a cached one.
        FirebaseAuth.getInstance().currentUser!!.getIdToken(true).addOnSuccessListener { idToken = it.token }
        Host.waitFor("ID token") { idToken != null }
        // The backend trades the Firebase ID token for its own access token.
        session = call("POST", "api/v1/signin", mapOf("idToken" to idToken))["access_token"] as String
    }

    /** A purchase for the rewards wallet at the custody provider; its checkout page completes it. */
    fun buy(currency: String, usd: Int): String = call("POST", "api/v1/wallet/fund/generatePurchaseUrl",
        mapOf("amount" to "$usd", "destCurrency" to currency, "orderType" to "rewards", "source" to "wyre"))["url"] as String

    fun rewardsAddress(): String = details()["depositAddresses"].let { (it as Map<*, *>)["BTC"] as String }

    /** The rewards wallet as the backend holds it (rewardDetails). */
    fun details(): Map<*, *> = call("GET", "api/v1/wallet/rewards/details")["rewardDetails"] as Map<*, *>

    /** Taps a bottom-navigation tab and gives the fragment it shows. */
    fun <T : Fragment> tab(main: MainActivity, item: Int): T {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        // Let navigation finish, or primaryNavigationFragment may still be the old tab.
        Host.idle()
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T
    }

    /** The visible texts of a view tree (a sheet's view), in layout order. */
    fun texts(v: View): List<String> = if (v.isShown) Host.texts(v) else emptyList()

    /** The system creates the app's content providers when the process starts, Robolectric doesn't: ML Kit's (once a process). */
    fun startMlKit() {
        // The instance outlives a test, so the provider is created at most once per process.
        if (runCatching { MlKitContext.getInstance() }.isSuccess) return
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .first { it.name == MlKitInitProvider::class.java.name }
        // Creating the provider runs ML Kit's initialisation.
        Robolectric.buildContentProvider(MlKitInitProvider::class.java).create(info)
    }


    private fun call(method: String, path: String, body: Any? = null) = Host.api(method, path, session, body)
}
