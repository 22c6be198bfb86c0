/*
 * Hosts the signed-in app screen with its bottom navigation bar. When Firebase reports a current
 * user, it sets up Remote Config fetching, tags Analytics with the user id, and may open a contest
 * details sheet from a shared `AccountViewModel` value. It then picks one of two bottom menus by
 * the user's `lifeinfoapp` role, tints the bar, binds it to the nav controller and finally applies
 * any `bottomBarPosition` extra. Without a user, it signs out and restarts at the welcome screen,
 * clearing the task.
 */
package io.qualedor.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import io.qualedor.R
import io.qualedor.databinding.ActivityMainBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.ui.earn.ContestDetailsFragment

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Both Firebase handles are obtained when the activity object is constructed, before
     * `onCreate` runs.
     */
    private val mAuth = FirebaseAuth.getInstance()
    private val firebaseAnalytics = Firebase.analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val currentUser = mAuth.currentUser

        if (currentUser != null) {
            remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // 3600 seconds means that a `fetchAndActivate` within an hour of the last fetch is
                // served from cached values.
                minimumFetchIntervalInSeconds = 3600
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        val updated = task.result
                    }
                }
            val uid = currentUser.uid
            firebaseAnalytics.setUserId(uid)
            // A non-null contest id opens the contest sheet on top of the main screen at every
            // creation of this activity while it stays set.
            if (AccountViewModel.contestid != null) {
                val contestDetails = ContestDetailsFragment(AccountViewModel.contestid.toString(), "");
                contestDetails.show(supportFragmentManager, contestDetails.tag)
            }

            // The arrays are index-paired: the first colour applies to checked items (selected
            // tab) and the second to unchecked ones via the negated attribute.
            val navViewStates = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
            val navViewColors = intArrayOf(Color.parseColor("#e4e5e4"), Color.parseColor("#515151"))
            val colorStateList = ColorStateList(navViewStates, navViewColors)

            // The `== true` comparison sends a null `userDetails`, null roles or a false flag to
            // the default menu.
            if (AccountViewModel.userDetails?.userRoles?.lifeinfoapp == true) {
                binding.navView.inflateMenu(R.menu.bottom_nav_menu_life)
            } else {
                binding.navView.inflateMenu(R.menu.bottom_nav_menu)
            }
            binding.navView.itemIconTintList = colorStateList
            binding.navView.itemTextColor = colorStateList
            val navController = findNavController(R.id.nav_host_fragment)
            binding.navView.setupWithNavController(navController)
            navController.addOnDestinationChangedListener { _, _, _ -> }

            // Runs only after the nav controller is bound, so an intent-driven jump lands in a
            // configured navigation graph.
            getIncomingIntent()
        } else {
            mAuth.signOut()
            val intent = Intent(this, activity_welcome::class.java)
            startActivity(intent)
            // `finishAffinity` closes this activity and those below it in the task, so Back cannot
            // return to the main screen.
            finishAffinity()
        }
    }

    /**
     * Only the values 2 (shop) and 4 (profile) navigate. For example, an extra of 4 opens
     * `navigation_profile`, while any other value does nothing.
     */
    private fun getIncomingIntent() {
        if (intent.hasExtra("bottomBarPosition")) {
            when (intent.getIntExtra("bottomBarPosition", 0)) {
                2 -> {
                    findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_shop)
                }
                4 -> {
                    findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_profile)
                }
            }
        }
    }
}
