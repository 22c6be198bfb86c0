package io.qualedor.host

import io.qualedor.ui.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): launches the app from its launcher activity with Robolectric as the
 * host, follows the screens it opens and prints what the landing screen shows. Not a test.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        // Prepared before the launch, so that the app reads the local backend's URL.
        Host.prepare()
        val landing = Host.follow(Host.launch(SplashScreenActivity::class.java))
        // Runs the landing screen's pending tasks before it is read.
        Host.idle()
        println("Screen: ${landing.javaClass.name}")
        Host.screen(landing).forEach { println("  $it") }
        Host.finish()
    }
}
