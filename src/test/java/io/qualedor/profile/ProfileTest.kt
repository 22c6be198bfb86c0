/*
 * Exercises the Profile tab and the two screens it opens, with one signed-in user per test. It
 * covers the photo and display name, the account screen's checks and phone change, and the
 * security screen's password change. Each test gets its user from Profiles.tab and opens a screen
 * with Host.next. It then waits with Host.waitFor while the backend and Firebase calls complete on
 * their own threads.
 */
package io.qualedor.profile

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.hbb20.CountryCodePicker
import com.google.android.material.textfield.TextInputLayout
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.account.activity_verify_phone
import io.qualedor.ui.profile.activity_profile
import io.qualedor.ui.profile.activity_security
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun profileShowsNameTakesPhotoAndSavesDisplayName() {
        val (main, _) = Profiles.tab("ann")
        assertEquals("ann", main.findViewById<TextView>(R.id.txtUsername).text.toString())
        // With no photo, the tab shows the username's first letter as a placeholder.
        assertEquals("a", main.findViewById<TextView>(R.id.txtProfileImg).text.toString())
        assertTrue(main.findViewById<View>(R.id.layoutNoImg).isShown)

        main.findViewById<View>(R.id.layoutNoImg).performClick()
        Profiles.pickImage(main)
        val user = FirebaseAuth.getInstance().currentUser!!
        Host.waitFor("photo uploaded") { user.photoUrl != null }
        // The upload lands as a file under the app's files directory, and the user's photo URL
        // points at that file.
        val stored = File(main.filesDir, "firebase-storage/userprofile/${user.uid}/profilephoto.jpg")
        assertEquals(Uri.fromFile(stored), user.photoUrl)
        assertTrue(stored.length() > 0)
        Host.waitFor("photo shown") { main.findViewById<ImageView>(R.id.imgProfile).isShown && !main.findViewById<View>(R.id.layoutNoImg).isShown }

        main.findViewById<View>(R.id.layoutAccount).performClick()
        val account = Host.next(main) as activity_profile
        val name = account.findViewById<EditText>(R.id.displayNameET)
        assertEquals("ann", name.text.toString())
        name.setText("Ann Lee")
        account.findViewById<View>(R.id.btnSave).performClick()
        Host.waitFor("display name saved") { user.displayName == "Ann Lee" }
        assertEquals("Profile updated.", ShadowToast.getTextOfLatestToast())
        // The phone field was not touched, so saving starts no phone check, unlike in the second
        // test.
        assertNull(shadowOf(account).nextStartedActivity)

        // back on the tab, which loads the profile again when it is shown again
        main.findViewById<View>(R.id.navigation_home).performClick()
        main.findViewById<View>(R.id.navigation_profile).performClick()
        Host.waitFor("new name") { main.findViewById<TextView>(R.id.txtUsername).text.toString() == "Ann Lee" }
        // After the reload the photo is shown instead of the initial, so the upload stayed with
        // the account.
        assertTrue(main.findViewById<View>(R.id.layoutImg).isShown)
        assertFalse(main.findViewById<View>(R.id.layoutNoImg).isShown)
    }

    @Test
    fun accountScreenNeedsANameAndSendsANewPhoneToItsCheck() {
        val (main, _) = Profiles.tab("bea")
        main.findViewById<View>(R.id.layoutAccount).performClick()
        val account = Host.next(main) as activity_profile
        val name = account.findViewById<EditText>(R.id.displayNameET)
        // A name of only spaces counts as no name: the field gets an error and the account's
        // display name stays null.
        name.setText("  ")
        account.findViewById<View>(R.id.btnSave).performClick()
        Host.idle()
        assertEquals("Enter Display Name", name.error?.toString())
        assertNull(FirebaseAuth.getInstance().currentUser!!.displayName)

        name.setText("Ann")
        // The picker's US code (+1) is joined to the ten digits, giving +12025550143 for the check
        // screen.
        account.findViewById<CountryCodePicker>(R.id.ccp).setCountryForNameCode("US")
        account.findViewById<EditText>(R.id.phoneET).setText("2025550143")
        account.findViewById<View>(R.id.btnSave).performClick()
        Host.waitFor("saved") { FirebaseAuth.getInstance().currentUser!!.displayName == "Ann" }
        val check = shadowOf(account).nextStartedActivity
        assertEquals(activity_verify_phone::class.java.name, check.component!!.className)
        assertEquals("+12025550143", check.getStringExtra("phoneNumber"))
    }

    @Test
    fun securityScreenChangesThePasswordOnlyWithTheCurrentOne() {
        val (main, _) = Profiles.tab("cal")
        main.findViewById<View>(R.id.layoutSecurity).performClick()
        val security = Host.next(main) as activity_security
        assertEquals("cal@mail.example", security.findViewById<EditText>(R.id.emailET).text.toString())
        val current = security.findViewById<EditText>(R.id.currentPasswordET)
        val newPassword = security.findViewById<EditText>(R.id.newPasswordET)
        val save = security.findViewById<View>(R.id.btnSave)

        newPassword.setText("brandnew123")
        // The checks run in order: an empty current password is reported first, then a new
        // password of 5 characters, which is under the minimum of 8.
        save.performClick()
        assertEquals("Enter your current password", security.findViewById<TextInputLayout>(R.id.currentPasswordIL).error?.toString())
        current.setText("password123")
        newPassword.setText("short")
        save.performClick()
        assertEquals("Password must be at least 8 characters", security.findViewById<TextInputLayout>(R.id.newPasswordIL).error?.toString())

        // A wrong current password passes the form checks and fails only once the app has tried
        // it, shown in an alert titled Error!.
        current.setText("wrong-password")
        newPassword.setText("brandnew123")
        save.performClick()
        Host.waitFor("refusal") { Profiles.latestDialog().firstOrNull() == "Error!" }
        // Dismissed so that latestDialog, which reads only a showing dialog, reports the next
        // alert and not this one.
        ShadowDialog.getLatestDialog().dismiss()

        current.setText("password123")
        save.performClick()
        Host.waitFor("saved") { Profiles.latestDialog().firstOrNull() == "Account Updated!" }
        // A successful change clears the current-password field.
        assertEquals("", current.text.toString())

        val auth = FirebaseAuth.getInstance()
        var oldWorks: Boolean? = null
        var newWorks: Boolean? = null
        // Both sign-ins start before the wait. The old password must now fail and the new one
        // succeed.
        auth.signInWithEmailAndPassword("cal@mail.example", "password123").addOnCompleteListener { oldWorks = it.isSuccessful }
        auth.signInWithEmailAndPassword("cal@mail.example", "brandnew123").addOnCompleteListener { newWorks = it.isSuccessful }
        Host.waitFor("sign-ins") { oldWorks != null && newWorks != null }
        assertEquals(false, oldWorks)
        assertEquals(true, newWorks)
    }
}
