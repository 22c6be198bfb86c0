package io.qualedor.verification

import android.provider.Settings
import android.view.View
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.qualedor.R
import io.qualedor.account.dialog
import io.qualedor.account.passSeconds
import io.qualedor.account.press
import io.qualedor.host.Host
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.ui.account.activity_verify_identity
import io.qualedor.ui.verification.activity_confirm_identity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CarrierCheckTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** A returning user whose account has this phone linked, signed in from the launcher. */
    private fun signedInWithPhone(email: String, phone: String): String {
        val uid = Host.verifiedUser(email)
        var id: String? = null
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance()).setPhoneNumber(phone)
            .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {}
                override fun onVerificationFailed(e: FirebaseException) {}
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) { id = verificationId }
            }).build())
        Host.waitFor("code") { id != null }
        FirebaseAuth.getInstance().currentUser!!.linkWithCredential(PhoneAuthProvider.getCredential(id!!, PhoneAuthProvider.lastSmsCode))
        Host.startSignedIn()
        return uid
    }

    private fun mobileAuthChoice(): activity_confirm_identity {
        val confirm = Host.launch(activity_confirm_identity::class.java)
        Host.waitFor("the SDK's pre-check") { confirm.findViewById<View>(R.id.layoutMobileAuth).isShown }
        confirm.press(R.id.layoutMobileAuth)
        return confirm
    }

    /** Job 11: the mobile-auth choice runs the carrier check in the SDK's test mode; its dialog shows number and operator. */
    @Test
    fun carrierCheckShowsNumberAndOperator() {
        val uid = signedInWithPhone("nia@example.com", "+447700900777")
        val confirm = mobileAuthChoice()
        assertTrue(Host.next(confirm) is activity_verify_identity)
        Host.waitFor("check result") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Authentication Success!" to "Mobile Number: +447700900777\nMobile Operator Name: Loopback Mobile\n\nBrivovik Alias:\n[None]", dialog())
        assertEquals(true, Host.backend.accountInfo(uid)["proveVerified"])
        Host.waitFor("the choice screen sees it") { passSeconds(1); confirm.isFinishing }
        assertTrue(KYCViewModel.registrationFinished)
    }

    /** Job 11 in airplane mode: the choice shows the SDK's reason and opens nothing. */
    @Test
    fun airplaneModeGivesTheSdksText() {
        signedInWithPhone("oz@example.com", "+447700900778")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        try {
            val confirm = mobileAuthChoice()
            assertEquals("Error!" to app.getString(R.string.PRE_CHECK_AIRPLANE_MODE_ENABLED), dialog())
            assertNull(shadowOf(confirm).nextStartedActivity)
        } finally {
            Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
        }
    }
}
