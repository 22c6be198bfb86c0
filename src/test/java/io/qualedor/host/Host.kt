package io.qualedor.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.WalletBackend
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import com.google.firebase.auth.ActionCodeSettings
import com.google.gson.Gson
import io.qualedor.ui.MainActivity
import io.qualedor.ui.SplashScreenActivity
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.function.BiConsumer

/**
 * The host's part under Robolectric: the backend stand-in on loopback with the base-URL setting
 * pointed at it, activities started as the system starts them, and what a screen shows.
 */
object Host {
    val backend: WalletBackend by lazy { WalletBackend.start() }

    /** Before the app starts: a fresh install's state, talking to the local backend. */
    fun prepare() {
        System.setProperty("qualedor.api.url", backend.url())
        // no SIM here: the carrier SDK's test mode, over networks that have internet
        System.setProperty("qualedor.kyc.testMode", "true")
        val cm = org.robolectric.RuntimeEnvironment.getApplication()
            .getSystemService(android.net.ConnectivityManager::class.java)
        for (n in cm.allNetworks) {
            val caps = android.net.NetworkCapabilities(cm.getNetworkCapabilities(n))
                .apply { shadowOf(this).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            shadowOf(cm).setNetworkCapabilities(n, caps)
        }
        WalletBackend.documentWriter = BiConsumer { path, data -> FirebaseFirestore.getInstance().document(path).set(data) }
        FirebaseAuth.reset()
        FirebaseFirestore.reset()
        AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AccountViewModel.userDetails = null
        AccountViewModel.token = null
        AccountViewModel.refreshToken = null
        AccountViewModel.referralId = null
        AccountViewModel.contestid = null
        io.qualedor.models.kyc.KYCViewModel.registrationFinished = false
        io.qualedor.extension.redirect = true
    }

    /** The app's Koin is global; each run of App.onCreate starts it anew. */
    fun finish() = stopKoin()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds, while the backend answers on its own threads. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** [activity] as the system rebuilds it after its process is gone: a new one from its intent and saved state. */
    fun <T : Activity> restore(activity: T): T {
        val state = android.os.Bundle()
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state)
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
    }

    /** The activity that [from] started, created and resumed; null when it started none. */
    fun next(from: Activity): Activity? {
        idle()
        val intent = shadowOf(from).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return launch(cls, intent)
    }

    /** Follows each activity that the screen starts, until one starts no other. */
    fun follow(from: Activity): Activity {
        var current = from
        while (true) current = next(current) ?: return current
    }

    /** The visible, non-blank texts under [view] (buttons too), in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The visible texts and buttons of a screen, in layout order. */
    fun screen(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            when {
                v is Button -> out.add("[${v.text}]")
                v is TextView && v.text.isNotBlank() -> out.add(v.text.toString())
                v is ViewGroup -> for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
        }
        walk(activity.window.decorView)
        return out
    }

    /**
     * An account as a returning user has it: email verified, signed in on this device before, its
     * phone verified at the backend (a US number given in [usPhone] passes the SMS-link check), and
     * (with [setUp]) its username chosen and its wallet created. Gives its uid.
     */
    fun verifiedUser(email: String, password: String = "password123", usPhone: String? = null, setUp: Boolean = true): String {
        val auth = FirebaseAuth.getInstance()
        var done = false
        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener { done = true }
        waitFor("account") { done }
        done = false
        auth.currentUser!!.sendEmailVerification(ActionCodeSettings.newBuilder().setUrl("https://app-links.example/verifyEmail").build())
            .addOnCompleteListener { done = true }
        waitFor("verification mail") { done }
        auth.followLink(auth.mails.last { it.to == email }.link)
        auth.currentUser!!.reload()
        var idToken: String? = null
        auth.currentUser!!.getIdToken(true).addOnSuccessListener { idToken = it.token }
        waitFor("ID token") { idToken != null }
        val session = api("POST", "api/v1/signin", null, mapOf("idToken" to idToken, "userSession" to mapOf<String, String>()))
        val access = session["access_token"] as String
        api("POST", "api/v1/auth/verifyPhone", access, emptyMap<String, String>())
        if (usPhone != null) {
            api("POST", "api/v1/auth/registration/auth-url", access,
                mapOf("consent" to true, "consentStatus" to "optedIn", "phoneNumber" to usPhone))
            backend.followLink(backend.lastSmsLink(usPhone))
        }
        val uid = backend.uidByEmail(email)
        if (!setUp) return uid
        api("PUT", "api/v1/user/profile/username", access, mapOf("newUsername" to email.substringBefore('@').filter { it.isLetterOrDigit() } + "." + uid.take(6)))
        api("POST", "api/v1/wallet/account", access, emptyMap<String, String>())
        return uid
    }

    /** Starts the app from its launcher for a returning user: it signs in and lands on MainActivity. */
    fun startSignedIn(): MainActivity {
        AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putRunOnce(false)
        var current: Activity = launch(SplashScreenActivity::class.java)
        waitFor("main screen") { current = next(current) ?: current; current is MainActivity }
        return current as MainActivity
    }

    /** A call to the backend's HTTP API, as an app with [token] makes it. */
    fun api(method: String, path: String, token: String?, body: Any? = null): Map<*, *> {
        val c = URL(backend.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            c.doOutput = true
            c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        }
        return c.inputStream.use { Gson().fromJson(it.reader(), Map::class.java) }
    }

    /** Lets [seconds] pass on the main looper (the app's delayed posts, polls and countdowns). */
    fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds))

    /** The end of a pull-down gesture: the layout tells its listener. */
    fun pull(layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        val listener = layout.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }
}
