package com.zentator.bigpospro.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.zentator.bigpospro.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {
    @Test
    fun everyLayoutInflatesAndBindsItsViews() {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        context.setTheme(R.style.AppTheme)
        // the app's own layouts (R.layout also holds the libraries')
        val own = File("../../src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet()
        val inflater = LayoutInflater.from(context)
        val failures = ArrayList<String>()
        for (field in R.layout::class.java.fields) {
            val name = field.name
            if (name !in own || name in navHosts) continue
            try {
                val root = inflater.inflate(field.getInt(null), FrameLayout(context), false)
                assertTrue(name, root != null)
                val binding = bindingClass(name)
                binding?.getMethod("bind", android.view.View::class.java)?.invoke(null, root)
            } catch (e: Throwable) {
                failures.add("$name: ${(e.cause ?: e).toString().take(160)}")
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    // these two host a NavHostFragment in a FragmentContainerView, which only their activity can inflate
    private val navHosts = setOf("activity_food_delivery_feature", "activity_loyalty_feature")

    private fun bindingClass(layout: String): Class<*>? {
        val simple = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        return try { Class.forName("com.zentator.bigpospro.databinding.$simple") } catch (e: ClassNotFoundException) { null }
    }
}
