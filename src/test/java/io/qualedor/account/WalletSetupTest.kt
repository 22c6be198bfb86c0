/*
 * Robolectric test of the steps a verified user without a username takes after sign-in: choosing a
 * lightning address, creating the wallet and reaching the main screen. startApp launches the
 * splash and follows each started screen until it leaves welcome and splash. The test then works
 * on whatever screen the app routes the signed-in user to.
 */
package io.qualedor.account

import android.app.Activity
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.MainActivity
import io.qualedor.ui.SplashScreenActivity
import io.qualedor.ui.account.activity_choose_lightning_address
import io.qualedor.ui.account.activity_create_wallet
import io.qualedor.ui.account.activity_phone_verified
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WalletSetupTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** The screen a start from the launcher settles on for the signed-in user. */
    private fun startApp(): Activity {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putRunOnce(false)
        var current: Activity = Host.launch(SplashScreenActivity::class.java)
        // Each poll moves current to the screen started from it, if any, so a chain of redirects
        // is followed. The wait ends on the first screen that is neither welcome nor splash.
        Host.waitFor("signed in") { current = Host.next(current) ?: current; current !is io.qualedor.ui.activity_welcome && current !is SplashScreenActivity }
        return current
    }

    /** Jobs 9 and 10: a verified user without a username chooses a unique one, then creates the wallet. */
    @Test
    fun choosesAUniqueAddressThenCreatesTheWallet() {
        // A first user, set up in full, supplies a username that is already taken at the backend.
        val taken = Host.backend.accountInfo(Host.verifiedUser("lu@example.com"))["username"] as String
        // The second user is made without the setUp step and is made last. This is the user the
        // start must route to the address choice.
        val uid = Host.verifiedUser("mo@example.com", setUp = false)
        val choose = startApp()
        assertTrue(choose is activity_choose_lightning_address)
        choose.type(R.id.lightningAddressET, taken)
        // The preview under the field shows the address built from what is typed.
        assertEquals("https://lnaddress.example/$taken", choose.text(R.id.txtId))
        choose.press(R.id.btnFinish)
        // The button is disabled while the name is checked; when it is enabled again, the dialog
        // must report the clash.
        Host.waitFor("taken") { choose.findViewById<android.view.View>(R.id.btnFinish).isEnabled }
        assertEquals("Error!" to "Username is already taken", dialog())

        choose.type(R.id.lightningAddressET, "mo.lee")
        choose.press(R.id.btnFinish)
        val create = landing(choose)
        assertTrue(create is activity_create_wallet)
        // The new name is stored at the backend under the second user's uid.
        assertEquals("mo.lee", Host.backend.accountInfo(uid)["username"])
        create.press(R.id.btnCreateWallet)
        val verified = landing(create)
        assertTrue(verified is activity_phone_verified)
        // The chosen name has also reached WalletViewModel by the time the phone-verified screen
        // is up.
        assertEquals("mo.lee", WalletViewModel.username)
        verified.press(R.id.btnStart)
        assertTrue(landing(verified) is MainActivity)
    }
}
