/*
 * Robolectric tests that drive the sign-up screens from first launch to a signed-in user, against
 * the state Host.prepare() sets up before each test and Host.finish() ends after it. The first
 * test follows the splash through welcome and the two-page onboarding pager to the sign-up
 * chooser. The second creates an account, verifies its mail and signs in. The third shows the
 * password and email checks stopping the request. Each test moves between screens with Host.next
 * on the screen it left and waits on background work with Host.waitFor conditions, so the steps
 * must run in the order shown.
 */
package io.qualedor.account

import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.SplashScreenActivity
import io.qualedor.ui.account.activity_create_account
import io.qualedor.ui.account.activity_onboarding_signup
import io.qualedor.ui.account.activity_secure_wallet
import io.qualedor.ui.account.activity_verify_email
import io.qualedor.ui.activity_welcome
import io.qualedor.ui.onboarding.activity_onboarding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** Job 1: launcher, welcome, the two-page pager, then the sign-up chooser. */
    @Test
    fun firstLaunchGoesThroughOnboardingToTheChooser() {
        // The cast fails the test unless a first launch, followed on from the splash by
        // Host.follow, ends on the welcome screen.
        val welcome = Host.follow(Host.launch(SplashScreenActivity::class.java)) as activity_welcome
        Host.waitFor("welcome") { welcome.binding.layoutMain.isShown }
        welcome.binding.btnGetStarted.performClick()
        val pager = Host.next(welcome) as activity_onboarding
        // The pager has two pages. On the first the button reads Next; after one tap and
        // Host.idle() the pager sits at index 1 and the same button reads Get Started.
        assertEquals("Next", pager.binding.btnNext.text.toString())
        pager.binding.btnNext.performClick()
        Host.idle()
        assertEquals(1, pager.binding.screenPager.currentItem)
        assertEquals("Get Started", pager.binding.btnNext.text.toString())
        pager.binding.btnNext.performClick()
        // A tap on the last page opens the chooser and finishes the pager, so Back cannot return
        // to it.
        val chooser = Host.next(pager)
        assertTrue(chooser is activity_onboarding_signup)
        assertTrue(pager.isFinishing)
        // Only the bracketed entries of Host.screen are compared, and here these are the chooser's
        // four options in layout order.
        assertEquals(listOf("[Create account]", "[Login]", "[Sign in with apple]", "[Sign in with google]"),
            Host.screen(chooser!!).filter { it.startsWith("[") })
    }

    /** Jobs 2 and 3: create an account, wait for the mail, resend it, follow the link, Done signs in. */
    @Test
    fun signUpThenVerifyEmailSignsIn() {
        val chooser = Host.launch(activity_onboarding_signup::class.java)
        chooser.press(R.id.btnCreateAccount)
        val create = Host.next(chooser) as activity_create_account
        create.type(R.id.emailET, "Ann.Lee@example.com")
        create.type(R.id.passwordET, "secret-pass")
        create.type(R.id.confirmPasswordET, "secret-pass")
        create.press(R.id.btnCreateAccount)
        val verify = landing(create)
        assertTrue(verify is activity_verify_email)
        val auth = FirebaseAuth.getInstance()
        // Exactly one mail must have been sent once the verify screen is up; a second one only
        // comes from Resend.
        Host.waitFor("verification mail") { auth.mails.size == 1 }
        assertEquals("ann.lee@example.com", auth.mails[0].to)

        // Done is tapped before the link is followed. Once the button is enabled again, the user
        // is still unverified and the backend has no account for the address.
        verify.press(R.id.btnDone)
        Host.waitFor("not verified yet") { verify.findViewById<Button>(R.id.btnDone).isEnabled }
        assertFalse(auth.currentUser!!.isEmailVerified)
        assertEquals(null, Host.backend.uidByEmail("ann.lee@example.com"))

        // Resend sends a second mail, and following the link of the latest one verifies the
        // address.
        verify.press(R.id.layoutResendEmail)
        Host.waitFor("second mail") { auth.mails.size == 2 }
        assertTrue(auth.followLink(auth.mails.last().link))
        verify.press(R.id.btnDone)
        // Now Done lands on the secure-wallet screen, and the backend knows the lower-cased
        // address.
        assertTrue(landing(verify) is activity_secure_wallet)
        assertNotNull(Host.backend.uidByEmail("ann.lee@example.com"))
    }

    /** Job 2's checks: the password rules stop the request; a mistyped domain shows the server's suggestion. */
    @Test
    fun signUpChecksPasswordsAndEmail() {
        val create = Host.launch(activity_create_account::class.java)
        val email = create.findViewById<EditText>(R.id.emailET)
        create.type(R.id.emailET, "ann@example.com")
        // "short" has 5 characters, under the 8 the rule asks for, so the error is set on the
        // password field.
        create.type(R.id.passwordET, "short")
        create.type(R.id.confirmPasswordET, "short")
        create.press(R.id.btnCreateAccount)
        assertEquals("Must be at least 8 characters.", create.findViewById<EditText>(R.id.passwordET).error)
        create.type(R.id.passwordET, "secret-pass")
        // Both passwords have 11 characters and differ only in the last one; the mismatch is shown
        // as a toast.
        create.type(R.id.confirmPasswordET, "secret-pas5")
        create.press(R.id.btnCreateAccount)
        assertEquals("Passwords do not match", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The confirmation still differs at this point, yet the error asserted is the one for an
        // address with no dot after the @.
        create.type(R.id.emailET, "ann@example")
        create.press(R.id.btnCreateAccount)
        assertEquals("Please enter a valid email address.", email.error)

        // This address passes the local checks and the passwords now match, so the request reaches
        // the server, which answers with a spelling suggestion set as the field's error.
        create.type(R.id.emailET, "ann@gmial.com")
        create.type(R.id.confirmPasswordET, "secret-pass")
        create.press(R.id.btnCreateAccount)
        // The button being enabled again marks the end of the server check.
        Host.waitFor("server check") { create.findViewById<Button>(R.id.btnCreateAccount).isEnabled }
        assertEquals("Email invalid. Try ann@gmail.com", email.error)
        // A refused address leaves nobody signed in and starts no screen.
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertEquals(null, shadowOf(create).nextStartedActivity)
    }
}
