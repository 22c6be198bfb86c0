/*
 * Robolectric test of the invite screen reached from the Profile tab. It shows the referral link
 * built from the user's uid and lists a friend who joined through it, then shares and copies that
 * link. A browsable view of the link opens welcome and stores the referral id. The friend is made
 * through Earn.friendJoins, which leaves the referrer signed in again for Host.startSignedIn.
 */
package io.qualedor.earn

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.models.AccountViewModel
import io.qualedor.ui.activity_welcome
import io.qualedor.ui.profile.ProfileFragment
import io.qualedor.ui.profile.invite.activity_invite
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun inviteFriendsSharesTheReferralLinkAndListsReferrals() {
        val uid = Host.verifiedUser("invite.ann@mail.example")
        Earn.friendJoins("invite.bob@mail.example", "invite.ann@mail.example")
        val main = Host.startSignedIn()
        val profile = Earn.tab<ProfileFragment>(main, R.id.navigation_profile)
        profile.requireView().findViewById<View>(R.id.btnInviteFriends).performClick()
        val invite = Host.next(main) as activity_invite
        val link = "https://app-links.example/invite?referralid=$uid"
        val friends = invite.findViewById<TextView>(R.id.friendsInvitedTV)
        // Both the link and the list arrive in the background; Host.idle() then runs what is still
        // pending before the screen is read.
        Host.waitFor("link and referrals") { invite.findViewById<TextView>(R.id.shareLinkTV).text.isNotEmpty() && friends.isShown }
        Host.idle()
        // The last five texts are the header and the friend's row: the email, two badges and a
        // number.
        assertEquals(listOf("Friends invited", "invite.bob@mail.example", "[Phone verified]", "[Spent $100]", "1000"), Host.screen(invite).takeLast(5))
        assertEquals(link, invite.findViewById<TextView>(R.id.shareLinkTV).text.toString())

        invite.findViewById<View>(R.id.btnShare).performClick()
        // Share starts a chooser whose EXTRA_INTENT carries the text with the link.
        val chooser = shadowOf(invite).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join me on the wallet and we both earn sats: $link", share.getStringExtra(Intent.EXTRA_TEXT))
        invite.findViewById<View>(R.id.btnCopyReferralLink).performClick()
        assertEquals(link, invite.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        val open = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link must resolve to the welcome screen, and launching welcome with it stores the
        // uid as the referral id.
        assertEquals(activity_welcome::class.java.name, invite.packageManager.resolveActivity(open, 0)?.activityInfo?.name)
        Host.launch(activity_welcome::class.java, open)
        Host.waitFor("referral id") { AccountViewModel.referralId == uid }
    }
}
