/*
 * Inflates every layout from the app's own res/layout folder in an activity using AppTheme. The
 * first test binds each layout through its generated Binding class by reflection and collects
 * every failure before asserting, so a single run lists all broken layouts. The second test scans
 * the main Kotlin and Java sources with regexes to find the view ids that get click or check
 * listeners. It then lays out each layout at 1280 px wide and reports any such view that ends up
 * with zero width or height.
 */
package com.zentator.bigpospro.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.zentator.bigpospro.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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
        // R.layout holds one static int field per layout, and getInt(null) reads its resource id.
        for (field in R.layout::class.java.fields) {
            val name = field.name
            if (name !in own || name in navHosts) continue
            try {
                // A throwaway FrameLayout parent is passed so the root's layout params are
                // resolved, but the root is not attached to it.
                val root = inflater.inflate(field.getInt(null), FrameLayout(context), false)
                assertTrue(name, root != null)
                val binding = bindingClass(name)
                // bind throws when a view the binding requires is missing. Layouts without a
                // generated class are only inflated.
                binding?.getMethod("bind", android.view.View::class.java)?.invoke(null, root)
            } catch (e: Throwable) {
                // Reflection wraps the real error in an InvocationTargetException, so the cause is
                // reported, cut to 160 characters.
                failures.add("$name: ${(e.cause ?: e).toString().take(160)}")
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    // A view the code gives a click or check listener (its id, its binding name, or a local found by its id) has
    // a size at 1280x800 with every view shown; the height is left open, as if the screen scrolled.
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyViewTheCodeListensToHasSize() {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        context.setTheme(R.style.AppTheme)
        val code = File("../../src/main/java").walk().filter { it.extension == "kt" || it.extension == "java" }.joinToString("\n") { it.readText() }
        // Captures the name just before the listener call, e.g.
        // "binding.btnSave.setOnClickListener" or "btnSave?.let { it.setOnClickListener" gives
        // btnSave.
        val listened = Regex("""(\w+)\)?[!?]*\.(?:let\s*\{\s*it\.)?set(?:Safe)?On(?:Click|CheckedChange)Listener""").findAll(code).map { it.groupValues[1] }.toSet()
        // Adds the ids of listened locals, e.g. "val save = findViewById<Button>(R.id.btn_save)"
        // followed by save.setOnClickListener adds btn_save.
        val ids = listened + Regex("""(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*[\w!?.]*findViewById(?:<[\w.]+>)?\(R\.id\.(\w+)\)""").findAll(code)
            .filter { it.groupValues[1] in listened }.map { it.groupValues[2] }
        val own = File("../../src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet() - navHosts
        val failures = ArrayList<String>()
        for (field in R.layout::class.java.fields.filter { it.name in own }) {
            // Layouts that fail to inflate are skipped here, because the first test reports them.
            val root = try { LayoutInflater.from(context).inflate(field.getInt(null), FrameLayout(context), false) } catch (e: Throwable) { continue }
            fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
            // Every view is made visible so that views hidden by default are still measured.
            views(root).forEach { it.visibility = View.VISIBLE }
            // a drawer takes only an exact height
            root.measure(MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, if (views(root).any { it is DrawerLayout }) MeasureSpec.EXACTLY else MeasureSpec.UNSPECIFIED))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            for (v in views(root).filter { it.id > 0 && (it.width == 0 || it.height == 0) }) {
                val id = context.resources.getResourceEntryName(v.id)
                if ("${field.name} $id" in unlistened) continue
                // The id is checked both as written and in its binding form, e.g. "btn_save" →
                // "btnSave".
                if (id in ids || id.split('_').let { p -> p[0] + p.drop(1).joinToString("") { it.replaceFirstChar(Char::uppercase) } } in ids)
                    failures.add("${field.name} $id ${v.javaClass.simpleName} ${v.width}x${v.height}")
            }
        }
        assertTrue(failures.size.toString() + "\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    // views the code listens to in other layouts only, kept empty here because their binding requires them
    private val unlistened = setOf("fragment_reservation_details llAddAppointment")

    // these two host a NavHostFragment in a FragmentContainerView, which only their activity can inflate
    private val navHosts = setOf("activity_food_delivery_feature", "activity_loyalty_feature")

    /**
     * e.g. "activity_main" → "ActivityMainBinding". Returns null when no such class exists.
     */
    private fun bindingClass(layout: String): Class<*>? {
        val simple = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
        return try { Class.forName("com.zentator.bigpospro.databinding.$simple") } catch (e: ClassNotFoundException) { null }
    }
}
