/*
 * Checks under Robolectric that the activity Host.follow returns after launching
 * SplashScreenActivity is activity_welcome, with a Get Started button.
 */
package io.qualedor.ui

import android.view.View
import io.qualedor.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    @Test
    fun launcherLandsOnWelcomeWithItsButton() {
        val landing = Host.follow(Host.launch(SplashScreenActivity::class.java))
        assertTrue(landing is activity_welcome)
        val welcome = landing as activity_welcome
        // isShown is false while any ancestor is hidden, so the button is checked only after
        // layoutMain turns visible.
        Host.waitFor("welcome screen") { welcome.binding.layoutMain.visibility == View.VISIBLE }
        assertTrue(welcome.binding.btnGetStarted.isShown)
        assertEquals("Get Started", welcome.binding.btnGetStarted.text.toString())
    }
}
