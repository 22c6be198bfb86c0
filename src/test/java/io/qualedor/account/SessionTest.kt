/*
 * Checks where the app lands for different session states. A verified, signed-in user goes
 * straight to MainActivity with a saved auth token. A user signed in through the provider flow
 * without a verified phone is sent from the splash to welcome, whose button reads "Continue".
 * Logging out from the Profile tab returns to welcome, signs out and leaves both tokens blank.
 */
package io.qualedor.account

import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.SplashScreenActivity
import io.qualedor.ui.activity_welcome
import io.qualedor.ui.profile.ProfileFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** Job 5: a second start with a signed-in, verified user goes straight to MainActivity. */
    @Test
    fun secondStartGoesStraightToMain() {
        val uid = Host.verifiedUser("di@example.com")
        val main = Host.startSignedIn()
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        assertTrue(AppPreferences.getInstance(main).authToken!!.isNotEmpty())
    }

    /** Job 5: a signed-in user whose phone is not verified stays on welcome, with "Continue" to log in. */
    @Test
    fun secondStartWithoutPhoneStaysOnWelcome() {
        val auth = FirebaseAuth.getInstance()
        auth.providerAccountEmail = "eve@privaterelay.example"
        // Signs in by calling the provider flow on FirebaseAuth directly with an apple.com
        // provider, without going through the phone steps.
        auth.startActivityForSignInWithProvider(Host.launch(activity_welcome::class.java), com.google.firebase.auth.OAuthProvider.newBuilder("apple.com").build())
        Host.idle()
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putRunOnce(false)
        // Host.follow takes the splash through to the activity it leads to, which must be welcome.
        val welcome = Host.follow(Host.launch(SplashScreenActivity::class.java)) as activity_welcome
        // The button text is read only after layoutMain is shown.
        Host.waitFor("welcome revealed") { welcome.binding.layoutMain.isShown }
        assertEquals("Continue", welcome.binding.btnGetStarted.text.toString())
        assertEquals(false, Host.backend.accountInfo(Host.backend.uidByEmail("eve@privaterelay.example"))["phoneVerified"])
    }

    /** Job 12: Log out on Profile blanks the tokens, signs out and goes back to welcome. */
    @Test
    fun logoutFromProfileGoesBackToWelcome() {
        Host.verifiedUser("fay@example.com")
        val main = Host.startSignedIn()
        val nav = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigates the NavHostFragment to the profile destination; after idle, its
        // primaryNavigationFragment is the ProfileFragment on screen.
        nav.navController.navigate(R.id.navigation_profile)
        Host.idle()
        val profile = nav.childFragmentManager.primaryNavigationFragment as ProfileFragment
        profile.requireView().findViewById<android.view.View>(R.id.btnLogout).performClick()
        assertTrue(Host.next(main) is activity_welcome)
        assertTrue(main.isFinishing)
        assertNull(FirebaseAuth.getInstance().currentUser)
        val prefs = AppPreferences.getInstance(main)
        // Blank means empty strings, not null; both tokens are compared as one pair.
        assertEquals("" to "", prefs.authToken to prefs.refreshAuthToken)
    }
}
