/*
 * Inflates every XML file under src/main/res/layout inside a Robolectric activity. A layout with a
 * generated binding class goes through that class's static inflate; any other layout goes through
 * the activity's plain inflater. Failures are collected per layout, unwrapping errors thrown
 * behind reflection, so one assertion lists them all. activity_main gets an inflater whose factory
 * turns fragment tags into plain frames. Finally item_gift_card_main must inflate to its Impl
 * binding class.
 */
package io.qualedor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.qualedor.databinding.ItemGiftCardMainBindingImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

// Application: the app's App class is not in the build yet
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LayoutsTest {

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val inflater = activity.layoutInflater
            val parent = FrameLayout(activity)
            val failures = mutableListOf<String>()
            // activity_main's NavHostFragment would open the tab screens: here its <fragment> is a plain frame
            val noFragments = LayoutInflater.from(activity.application).cloneInContext(activity).apply {
                factory2 = object : LayoutInflater.Factory2 {
                    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) =
                        if (name == "fragment") FrameLayout(context, attrs) else null
                    override fun onCreateView(name: String, context: Context, attrs: AttributeSet) =
                        onCreateView(null, name, context, attrs)
                }
            }
            // The path is relative to the test's working directory, and list() returns null when
            // the directory is not there, so the !! throws. Sorting by name keeps the failure list
            // in a stable order.
            for (name in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()) {
                // The binding class name is built from the layout name: item_gift_card_main
                // becomes io.qualedor.databinding.ItemGiftCardMainBinding.
                val bindingName = "io.qualedor.databinding." +
                    name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
                try {
                    if (!hasClass(bindingName)) {
                        // Without a binding class, the layout is found by resource id from its
                        // file name and inflated without attaching it to the parent.
                        inflater.inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), parent, false)
                        continue
                    }
                    Class.forName(bindingName).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, if (name == "activity_main") noFragments else inflater, parent, false)
                } catch (e: Throwable) {
                    // Method.invoke wraps errors thrown inside inflate in
                    // InvocationTargetException, so the underlying cause is reported instead of
                    // the wrapper.
                    failures += "$name: ${(e as? InvocationTargetException)?.targetException ?: e}"
                }
            }
            assertTrue(failures.joinToString("\n"), failures.isEmpty())

            val item = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_gift_card_main, parent, false)
            assertTrue(item is ItemGiftCardMainBindingImpl)
        }
    }

    private fun hasClass(name: String) = runCatching { Class.forName(name) }.isSuccess
}
