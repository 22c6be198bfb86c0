package io.qualedor.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.host.Host
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.MainActivity
import io.qualedor.ui.profile.ProfileFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Steps the profile tests share: a signed-in user on the Profile tab, sheets, lists and picked images. */
object Profiles {
    /**
     * A returning user with this username (and e-mail username@mail.example), signed in from the
     * launcher, on the Profile tab once its profile has loaded. The backend outlives a test, so
     * each test takes its own name.
     */
    fun tab(username: String): Pair<MainActivity, ProfileFragment> {
        // The user's e-mail is derived from the username, and the uid appears only in the failure
        // message.
        val uid = Host.verifiedUser("$username@mail.example")
        val main = Host.startSignedIn()
        // The app's stored session token authorizes the rename request below.
        val token = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).authToken
        // The backend renames the user so the tab shows the given username and not one it
        // generated.
        val c = URL(Host.backend.url() + "api/v1/user/profile/username").openConnection() as HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("Authorization", "Bearer $token")
        // The username goes into the JSON unescaped, so it must not contain quotes or backslashes.
        c.outputStream.use { it.write("""{"newUsername":"$username"}""".toByteArray()) }
        // Anything other than 200 fails the setup and reports the server's error body.
        check(c.responseCode == 200) { "username for $uid: ${c.responseCode} ${c.errorStream?.reader()?.readText()}" }
        main.findViewById<View>(R.id.navigation_profile).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The TextView may not be inflated yet, so the lookup is null-safe. Non-empty text means
        // the profile has loaded.
        Host.waitFor("profile") { main.findViewById<TextView>(R.id.txtUsername)?.text?.isNotEmpty() == true }
        // The primary navigation fragment is the destination shown now. The cast fails if it is
        // not the Profile tab.
        return main to host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    /** The shown sheet of type [T] in the activity's fragment manager. */
    inline fun <reified T : DialogFragment> sheet(activity: FragmentActivity): T {
        // The test idles first so that a sheet shown by the last click is attached and its dialog
        // is up.
        Host.idle()
        // The latest sheet that is showing wins. The call throws if no sheet of type T is showing.
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().last { it.dialog?.isShowing == true }
    }

    /**
     * A sheet's views live in its dialog window, so this throws before the dialog exists.
     */
    fun <V : View> DialogFragment.view(id: Int): V = dialog!!.findViewById(id)

    /** The rows of a list, laid out as a screen would show them. */
    fun rows(list: RecyclerView): List<View> {
        // A detached list lays out no rows until it is measured. Here it gets a 1080-pixel width
        // and at most 5000 pixels of height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 5000)
        // Only attached children are returned, so rows past the 5000-pixel height are missing.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View): List<String> = Host.texts(view)

    /** The texts of the dialog shown last (an alert's title first), or none. */
    fun latestDialog(): List<String> =
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    /** Answers the image pick that [activity] started with a PNG from the gallery. */
    fun pickImage(activity: Activity) {
        val png = File(activity.cacheDir, "picked.png")
        // The picked image is a 40×30 bitmap written to the cache dir as a PNG.
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The check fails fast if the screen started anything other than an image pick.
        check(pick.intent.action == Intent.ACTION_PICK && pick.intent.type == "image/*") { "no image pick: ${pick.intent}" }
        // The queue is cleared so a later nextStartedActivity read on this activity does not
        // return the pick.
        shadowOf(activity).clearNextStartedActivities()
        // The pick is answered with a file Uri of the PNG, standing where a gallery result would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
    }

    /** Pauses and resumes [activity], as coming back to it from a screen it started. */
    fun comeBack(activity: Activity) =
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
}
