/*
 * Drives the identity-verification jobs under Robolectric: the mobile-auth carrier check, the same
 * check in airplane mode, and the KYC form that follows a passed check. Each test signs in a user
 * whose phone is linked, opens the confirm-identity screen through mobileAuthChoice, and then
 * checks both what the screens and dialogs show and what the test backend recorded on the account.
 * Host.prepare runs before each test and Host.finish after it.
 */
package io.qualedor.verification

import android.content.res.Configuration
import android.provider.Settings
import android.view.View
import io.qualedor.R
import io.qualedor.account.dialog
import io.qualedor.account.linkPhone
import io.qualedor.account.press
import io.qualedor.host.Host
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.ui.MainActivity
import io.qualedor.ui.account.activity_verify_identity
import io.qualedor.ui.verification.activity_confirm_identity
import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import io.qualedor.ui.verification.VerificationFragment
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class IdentityTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** A returning user whose account has this phone linked, signed in from the launcher. */
    private fun signedInWithPhone(email: String, phone: String): MainActivity {
        Host.verifiedUser(email)
        linkPhone(phone)
        return Host.startSignedIn()
    }

    /**
     * Launches the confirm-identity screen, waits until the mobile-auth option is shown (the wait
     * is labelled as the SDK's pre-check), then presses it. Callers read what the press produced:
     * the next activity, a dialog, or nothing.
     */
    private fun mobileAuthChoice(): activity_confirm_identity {
        val confirm = Host.launch(activity_confirm_identity::class.java)
        Host.waitFor("the SDK's pre-check") { confirm.findViewById<View>(R.id.layoutMobileAuth).isShown }
        confirm.press(R.id.layoutMobileAuth)
        return confirm
    }

    /** Job 11: the mobile-auth choice runs the carrier check in the SDK's test mode; its dialog shows number and operator. */
    @Test
    fun carrierCheckShowsNumberAndOperator() {
        signedInWithPhone("nia@example.com", "+447700900777")
        val uid = Host.backend.uidByEmail("nia@example.com")
        val confirm = mobileAuthChoice()
        // The cast fails the test if the press started some other screen.
        val verify = Host.next(confirm) as activity_verify_identity
        Host.waitFor("check result") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // dialog() is compared as a title-to-message pair, and the message must carry the phone
        // number linked at sign-in.
        assertEquals("Authentication Success!" to "Mobile Number: +447700900777\nMobile Operator Name: Loopback Mobile\n\nBrivovik Alias:\n[None]", dialog())
        // The backend must have marked the account as carrier-verified before the dialog is
        // checked further.
        assertEquals(true, Host.backend.accountInfo(uid)["proveVerified"])
        // Each poll calls Host.later(1) before reading isFinishing, so time keeps moving while the
        // choice screen has not yet finished.
        Host.waitFor("the choice screen sees it") { Host.later(1); confirm.isFinishing }
        assertTrue(KYCViewModel.registrationFinished)
        ShadowDialog.getLatestDialog().dismiss()
        verify.press(R.id.btnDone)
        assertTrue(verify.isFinishing)
    }

    /** Job 11 in airplane mode: the choice shows the SDK's reason and opens nothing. */
    @Test
    fun airplaneModeGivesTheSdksText() {
        signedInWithPhone("oz@example.com", "+447700900778")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The global airplane flag is set through the content resolver; the finally block puts it
        // back to 0 even when an assertion throws.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        try {
            val confirm = mobileAuthChoice()
            assertEquals("Error!" to app.getString(R.string.PRE_CHECK_AIRPLANE_MODE_ENABLED), dialog())
            // A null next intent means the failed pre-check opened no screen.
            assertNull(shadowOf(confirm).nextStartedActivity)
        } finally {
            Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0)
        }
    }

    /** Picks a date in the Material date picker the way a user types one: text input mode, then OK. */
    private fun pickDate(main: MainActivity, date: String) {
        Host.idle()
        val picker = main.supportFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
        val window = picker.requireDialog()
        // The header toggle switches the picker from the calendar to text input, which is the only
        // mode with a field to type into.
        window.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        Host.idle()
        window.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date).editText!!.setText(date)
        window.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        Host.idle()
    }

    /** Job 13: the KYC form after the carrier check: eligible, date of birth, no identity on file, the form, success. */
    @Test
    fun kycFormVerifiesTheIdentity() {
        val main = signedInWithPhone("pia@example.com", "+447700900779")
        val uid = Host.backend.uidByEmail("pia@example.com")
        Host.next(mobileAuthChoice())
        Host.waitFor("carrier check") { Host.backend.accountInfo(uid)["proveVerified"] == true }
        // The form is shown directly rather than reached by navigation; form.tag is still null
        // here, so it is added without a tag.
        val form = VerificationFragment(main, main)
        form.show(main.supportFragmentManager, form.tag)
        Host.idle()
        val v = form.requireView()
        fun type(id: Int, text: String) = v.findViewById<EditText>(id).setText(text)
        Host.waitFor("eligibility") { v.findViewById<View>(R.id.layoutEnterDobInfo).isShown }
        // a device language that writes its own digits
        main.resources.updateConfiguration(Configuration(main.resources.configuration).apply { setLocale(Locale("ar", "EG")) }, main.resources.displayMetrics)
        v.findViewById<View>(R.id.startDobET).performClick()
        pickDate(main, "01/15/1990")
        // The date is typed as month/day/year, yet the field must hold the year-month-day form
        // with ASCII digits even under the ar-EG locale set above.
        assertEquals("1990-01-15", v.findViewById<EditText>(R.id.startDobET).text.toString())
        v.findViewById<View>(R.id.btnContinue).performClick()
        Host.waitFor("no identity on file: the form") { v.findViewById<View>(R.id.layoutEnterVerificationInfo).isShown }

        type(R.id.firstNameET, "Pia")
        type(R.id.lastNameET, "Lund")
        v.findViewById<View>(R.id.dobET).performClick()
        pickDate(main, "01/15/1990")
        type(R.id.addressET, "1 Main St")
        type(R.id.cityET, "Fresno")
        type(R.id.zipET, "93650")
        val region = v.findViewById<Spinner>(R.id.regionSpnr)
        Host.later(1)
        // first throws NoSuchElementException if no spinner item equals "California"; passing
        // false selects without animation.
        region.setSelection((0 until region.count).first { region.getItemAtPosition(it) == "California" }, false)
        Host.idle()
        v.findViewById<View>(R.id.btnConfirm).performClick()
        Host.waitFor("success panel") { v.findViewById<View>(R.id.layoutVerificationSuccess).isShown }
        // The spinner shows the full state name, but the identity stored on the backend must hold
        // the two-letter code "CA", alongside the date in year-month-day form.
        assertEquals(mapOf("firstName" to "Pia", "lastName" to "Lund", "dob" to "1990-01-15", "address" to "1 Main St",
            "city" to "Fresno", "region" to "CA", "postalCode" to "93650"), Host.backend.accountInfo(uid)["identity"])
        // A successful KYC submission must also raise the flag that asks for the pay-with sheet to
        // open.
        assertTrue(PayWithMoonViewModel.openPayWithMoonSheet)
    }
}
