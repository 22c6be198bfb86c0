/*
 * Takes a new account signed in through the provider flow to the secure-wallet screen and secures
 * it by phone. enterPhone fills in country, number and the terms box, presses Next and returns the
 * activity that opens. Outside the US the next screen takes an SMS code. In the US it waits on an
 * SMS link with a resend countdown and polls until the link is followed. info reads the backend's
 * account fields by email.
 */
package io.qualedor.account

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import com.google.firebase.auth.PhoneAuthProvider
import com.hbb20.CountryCodePicker
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.account.activity_choose_lightning_address
import io.qualedor.ui.account.activity_phone_verified
import io.qualedor.ui.account.activity_secure_wallet
import io.qualedor.ui.account.activity_verify_phone
import io.qualedor.ui.account.activity_waiting_verification
import io.qualedor.widget.sms.SmsConfirmationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SecureWalletTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    private fun enterPhone(secure: Activity, country: String, number: String): Activity {
        assertTrue(secure is activity_secure_wallet)
        // Country and number together give the full number checked later, for example GB with
        // 7700900123 becomes +447700900123.
        secure.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode(country)
        secure.type(R.id.txtPhoneNumber, number)
        secure.findViewById<CheckBox>(R.id.agreeToTermsCB).isChecked = true
        secure.press(R.id.btnNext)
        // Host.next gives the activity the screen started; the !! makes the test fail if none was
        // started.
        return Host.next(secure)!!
    }

    private fun info(email: String) = Host.backend.accountInfo(Host.backend.uidByEmail(email))

    /** Job 7: outside the US the SMS code is linked to the account, the backend marks the phone verified. */
    @Test
    fun securesTheWalletWithAnSmsCode() {
        val secure = newUserOnSecureWallet("gus@privaterelay.example")
        secure.press(R.id.btnNext)
        // Pressing Next before the terms box is checked shows this toast instead of moving on.
        assertEquals("Please agree to the terms & conditions", ShadowToast.getTextOfLatestToast())
        val verify = enterPhone(secure, "GB", "7700900123") as activity_verify_phone
        Host.idle()
        assertEquals("+447700900123", PhoneAuthProvider.lastSmsNumber)
        // Child 0 is the first digit box; six digits set there spread across all the boxes through
        // SmsConfirmationView's change handling.
        val code = verify.findViewById<SmsConfirmationView>(R.id.sms_code_view).getChildAt(0) as EditText
        // Chooses a code that surely differs from the one sent: 000001 if the sent code is 000000,
        // otherwise 000000.
        code.setText(if (PhoneAuthProvider.lastSmsCode == "000000") "000001" else "000000")
        verify.press(R.id.btnNext)
        Host.idle()
        assertEquals("The SMS verification code is invalid.", ShadowToast.getTextOfLatestToast())
        code.setText(PhoneAuthProvider.lastSmsCode)
        verify.press(R.id.btnNext)
        val verified = landing(verify) as activity_phone_verified
        // The phone is already marked verified when the verified screen opens, before Start is
        // pressed; the stored phone number is checked after Start.
        assertEquals(true, info("gus@privaterelay.example")["phoneVerified"])
        verified.press(R.id.btnStart)
        assertTrue(landing(verified) is activity_choose_lightning_address)
        assertEquals("+447700900123", info("gus@privaterelay.example")["phone"])
    }

    /** Job 8: in the US the SMS link is sent, resent after the countdown, and following it moves on. */
    @Test
    fun securesTheWalletWithAnSmsLinkInTheUs() {
        val waiting = enterPhone(newUserOnSecureWallet("hal@privaterelay.example"), "US", "2025550143") as activity_waiting_verification
        Host.waitFor("link sent") { Host.backend.lastSmsLink("+12025550143") != null }
        val first = Host.backend.lastSmsLink("+12025550143")
        Host.waitFor("countdown") { waiting.text(R.id.resendLinkTV).startsWith("Resend verification link in") }
        waiting.press(R.id.layoutResendEmail)
        // The press during the countdown sends nothing. After 30 s the countdown shows 30; 31 s
        // later the link is still the first one and the label reads "Resend Link".
        Host.later(30)
        assertEquals("Resend verification link in: 30", waiting.text(R.id.resendLinkTV))
        Host.later(31)
        assertEquals(first, Host.backend.lastSmsLink("+12025550143"))
        assertEquals("Resend Link", waiting.text(R.id.resendLinkTV))
        waiting.press(R.id.layoutResendEmail)
        // Once the countdown is over, a press sends a new link, yet registrationVerified stays
        // false until a link is followed.
        Host.waitFor("link resent") { Host.backend.lastSmsLink("+12025550143") != first }
        assertEquals(false, info("hal@privaterelay.example")["registrationVerified"])

        Host.backend.followLink(Host.backend.lastSmsLink("+12025550143"))
        var verified: Activity? = null
        // Each check moves the clock one second so the screen's polling can run, until the waiting
        // screen opens another activity.
        Host.waitFor("the screen polls") { Host.later(1); verified = Host.next(waiting); verified != null }
        assertTrue(verified is activity_phone_verified)
        assertTrue(waiting.isFinishing)
        verified!!.press(R.id.btnStart)
        // the resend started a second poll, which may open the verified screen once more
        var next: Activity? = null
        // Takes the activities started from the verified screen, skipping repeats of the verified
        // screen, until a different one opens.
        Host.waitFor("signed in") { next = Host.next(verified!!); next != null && next !is activity_phone_verified }
        assertTrue(next is activity_choose_lightning_address)
        assertEquals("US", info("hal@privaterelay.example")["country"])
    }
}
