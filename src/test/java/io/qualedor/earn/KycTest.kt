/*
 * Robolectric test of the KYC path from the Earn tab for a US user without a custody account:
 * Verify opens account creation, whose request leads to the ID verification web page. Following
 * that page's URL at the backend moves the status from OPEN to APPROVED. A fresh MainActivity then
 * shows the rewards cards, and USDC opens its reward detail.
 */
package io.qualedor.earn

import android.webkit.WebView
import android.widget.TextView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.ui.account.activity_create_wyre_account
import io.qualedor.ui.earn.EarnFragment
import io.qualedor.ui.earn.rewards.activity_reward_detail
import io.qualedor.ui.web.activity_web_verify_id
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KycTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun createCustodyAccountPassKycAndOpenRewards() {
        val uid = Earn.usUser("kyc.ann@mail.example")
        var main = Host.startSignedIn()
        var earn = Earn.tab<EarnFragment>(main, R.id.navigation_earn)
        Host.waitFor("KYC card") { earn.binding.sparkRewardsKyc.isShown }
        earn.binding.btnVerify.performClick()
        val create = Host.next(main) as activity_create_wyre_account
        create.binding.firstNameET.setText("Ann")
        create.binding.lastNameET.setText("Lee")
        create.binding.btnCreateWallet.performClick()
        var web: activity_web_verify_id? = null
        // The web screen only starts after the account request answers, so each poll looks again
        // for a screen started from create.
        Host.waitFor("verification page") { web = Host.next(create) as activity_web_verify_id?; web != null }
        assertEquals("ID Verification", web!!.findViewById<TextView>(R.id.barTitle).text.toString())
        // The URL loaded into the WebView is the one the backend approves when it is followed.
        val page = shadowOf(web!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("OPEN", Host.backend.accountInfo(uid)["wyreStatus"])
        Host.backend.followLink(page)
        assertEquals("APPROVED", Host.backend.accountInfo(uid)["wyreStatus"])

        // A new main screen is started so that the Earn tab reads the approved status.
        main = Host.startSignedIn()
        earn = Earn.tab(main, R.id.navigation_earn)
        Host.waitFor("rewards cards") { earn.binding.sparkRewardsPlusLL.isShown && earn.binding.usdcRewards.hasOnClickListeners() }
        earn.binding.usdcRewards.performClick()
        var detail: activity_reward_detail? = null
        Host.waitFor("rewards wallet") { detail = Host.next(main) as activity_reward_detail?; detail != null }
        assertEquals("USDC Rewards", detail!!.findViewById<TextView>(R.id.barTitle).text.toString())
    }
}
