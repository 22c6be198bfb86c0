package io.qualedor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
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
            for (name in File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()) {
                // its NavHostFragment opens the home tab, whose fragment may not be in the build yet
                if (name == "activity_main" && !hasClass("io.qualedor.ui.home.HomeFragment")) continue
                val bindingName = "io.qualedor.databinding." +
                    name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
                try {
                    if (!hasClass(bindingName)) {
                        inflater.inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), parent, false)
                        continue
                    }
                    val binding = Class.forName(bindingName)
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, false)
                    val root = if (binding is ViewDataBinding) binding.root else (binding as ViewBinding).root
                    if (root == null) failures += "$name: no root"
                } catch (e: Throwable) {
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
