/*
 * Checks two sign-in rules. An email user with a linked US number has phoneVerified true but
 * registrationVerified false, so login lands on secure-wallet and a later start stays on welcome.
 * A request answered with 401 while the refresh token is unknown fails with "Unauthorized". With
 * the real refresh token restored, the same request succeeds, saves the username and replaces the
 * stale auth token.
 */
package io.qualedor.account

import com.google.firebase.auth.FirebaseAuth
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.SplashScreenActivity
import io.qualedor.ui.account.activity_choose_lightning_address
import io.qualedor.ui.account.activity_create_wallet
import io.qualedor.ui.account.activity_login
import io.qualedor.ui.account.activity_secure_wallet
import io.qualedor.ui.activity_welcome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** A US account is gated on its registration (SMS link), not on phoneVerified: login sends it to secure the wallet, a second start keeps welcome. */
    @Test
    fun usAccountsNeedTheRegistrationCheck() {
        val uid = Host.verifiedUser("rae@example.com", "rae-pass-1")
        // linkPhone links the number to the signed-in user with the code that was sent; the +1
        // number makes the account's country US.
        linkPhone("+12025550111")
        FirebaseAuth.getInstance().signOut()
        val login = Host.launch(activity_login::class.java)
        login.type(R.id.emailET, "rae@example.com")
        login.type(R.id.passwordET, "rae-pass-1")
        login.press(R.id.btnLogin)
        assertTrue(landing(login) is activity_secure_wallet)
        val account = Host.backend.accountInfo(uid)
        // The three fields are compared in one list so a failure shows all of them.
        assertEquals(listOf("US", true, false), listOf(account["country"], account["phoneVerified"], account["registrationVerified"]))

        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putRunOnce(false)
        val welcome = Host.follow(Host.launch(SplashScreenActivity::class.java)) as activity_welcome
        Host.waitFor("welcome revealed") { welcome.binding.layoutMain.isShown }
        assertEquals("Continue", welcome.binding.btnGetStarted.text.toString())
    }

    /** A 401 refreshes the session once and retries with the new token; when the refresh fails too, the screen gets the error. */
    @Test
    fun a401RefreshesAndRetriesOnce() {
        val uid = Host.verifiedUser("sol@example.com", setUp = false)
        val login = Host.launch(activity_login::class.java)
        login.type(R.id.emailET, "sol@example.com")
        login.type(R.id.passwordET, "password123")
        login.press(R.id.btnLogin)
        val choose = landing(login)
        assertTrue(choose is activity_choose_lightning_address)
        val prefs = AppPreferences.getInstance(choose)

        val refreshToken = AccountViewModel.refreshToken
        // The real refresh token is kept for later; "unknown" makes the refresh fail.
        AccountViewModel.refreshToken = "unknown"
        // A "stale" auth token makes the next request get a 401.
        prefs.putAuthToken("stale")
        choose.type(R.id.lightningAddressET, "sol.one")
        choose.press(R.id.btnFinish)
        // Finish being enabled again marks the end of the request, after which the error dialog
        // can be read.
        Host.waitFor("error shown") { choose.findViewById<android.view.View>(R.id.btnFinish).isEnabled }
        assertEquals("Error!" to "Unauthorized", dialog())
        // The failed request left no username on the account.
        assertEquals(null, Host.backend.accountInfo(uid)["username"])

        AccountViewModel.refreshToken = refreshToken
        prefs.putAuthToken("stale")
        choose.press(R.id.btnFinish)
        assertTrue(landing(choose) is activity_create_wallet)
        assertEquals("sol.one", Host.backend.accountInfo(uid)["username"])
        // The retry saved a new auth token in place of "stale".
        assertNotEquals("stale", prefs.authToken)
    }
}
