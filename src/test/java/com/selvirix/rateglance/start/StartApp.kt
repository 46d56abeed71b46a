package com.selvirix.rateglance.start

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.impl.WorkManagerImpl
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.PhoneMainActivity
import com.selvirix.rateglance.phone.tile.RateTileService
import com.selvirix.rateglance.phone.widget.CalculatorWidgetReceiver
import com.selvirix.rateglance.phone.widget.RateListWidgetReceiver
import com.selvirix.rateglance.phone.widget.RateWidget
import com.selvirix.rateglance.phone.widget.RateWidgetReceiver
import com.selvirix.rateglance.phone.widget.TrendWidget
import com.selvirix.rateglance.phone.widget.TrendWidgetReceiver
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, its host here: not a test (`mvn test` leaves it out; the
 * README's start command runs it). The stand-in rate server runs and the app's server setting
 * points at it; PhoneApplication starts, then PhoneMainActivity from the launcher intent, then the
 * steps of the system property `steps` (separated by `;`), printing what the screen shows after
 * each, and at the end a PNG of the screen (`target/start-screen.png`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: PhoneApplication get() = org.robolectric.RuntimeEnvironment.getApplication() as PhoneApplication
    private val widgets get() = AppWidgetManager.getInstance(app)
    private var activity: ActivityController<PhoneMainActivity>? = null
    private var nextWidgetId = 1
    private val placed = mutableMapOf<String, Int>()

    @Test
    fun start() {
        TestServer.reset()
        TestServer.connectNetwork(app)
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        if (steps.firstOrNull()?.startsWith("intent:") != true && steps.firstOrNull()?.startsWith("link:") != true) {
            launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        }
        println("== start")
        printScreen()
        for (step in steps) {
            println("== $step")
            runCatching { run(step) }.onFailure { println("step failed: ${it.message?.lineSequence()?.firstOrNull { l -> l.isNotBlank() }}") }
            idle()
            printScreen()
        }
        saveScreenshot()
        WorkManagerImpl.setDelegate(null)
    }

    private fun run(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> compose.onAllNodes(hasText(arg) or hasContentDescription(arg), useUnmergedTree = true)[0].let { node ->
                runCatching { node.performScrollTo() }
                node.performClick()
            }
            "type" -> {
                val field = arg.substringBefore('=', "")
                val text = arg.substringAfter('=')
                val matcher = if (field.isEmpty()) hasSetTextAction() else hasSetTextAction() and (hasText(field) or hasContentDescription(field))
                compose.onAllNodes(matcher)[0].performTextInput(text)
            }
            "back" -> activity?.get()?.onBackPressedDispatcher?.onBackPressed()
            "intent" -> deliver(intentOf(arg))
            "link" -> deliver(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            "wait" -> {
                // Time passes on the main looper's clock; work that falls due runs on WorkManager's threads.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(arg.toLong()))
                Thread.sleep(2_000)
            }
            "widget" -> place(arg)
            "widgettap" -> tapWidget(arg.substringBefore(':'), arg.substringAfter(':'))
            "notifications" -> Unit
            "notification" -> tapNotification(arg)
            "tile" -> tile()
            else -> println("unknown step: $step (tap, type, back, intent, link, wait, widget, widgettap, notifications, notification, tile)")
        }
    }

    /** `ACTION[|uri][|key=value...]`: an intent for the main activity. */
    private fun intentOf(arg: String): Intent {
        val parts = arg.split('|')
        val intent = Intent(parts[0]).setClassName(app, PhoneMainActivity::class.java.name)
        for (part in parts.drop(1)) {
            if (part.contains('=') && !part.contains("://")) intent.putExtra(part.substringBefore('='), part.substringAfter('='))
            else intent.data = Uri.parse(part)
        }
        return intent
    }

    private fun launch(intent: Intent) {
        intent.setClassName(app, PhoneMainActivity::class.java.name)
        activity = Robolectric.buildActivity(PhoneMainActivity::class.java, intent).setup()
    }

    /** An intent reaches the running activity (singleTop) or starts it. */
    private fun deliver(intent: Intent) {
        intent.setClassName(app, PhoneMainActivity::class.java.name)
        val running = activity
        if (running == null) launch(intent) else running.newIntent(intent)
    }

    /** Lets the app settle: the main looper, background writes and recompositions. */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { compose.waitForIdle() }
            Thread.sleep(200)
        }
    }

    private fun printScreen() {
        printNotifications()
        placed.forEach { (kind, id) -> println("widget $kind: " + texts(widgetView(kind, id)).joinToString(" | ")) }
        if (activity == null) return
        // The screen and each dialog over it are roots of their own.
        val roots = runCatching { compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes() }.getOrNull() ?: return
        roots.forEach { printNode(it, 0) }
    }

    private fun printNode(node: SemanticsNode, depth: Int) {
        val c = node.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { "\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
            c.getOrNull(SemanticsProperties.Selected)?.takeIf { it }?.let { "selected" },
            c.getOrNull(SemanticsProperties.ToggleableState)?.let { "toggle=$it" },
        )
        if (parts.isNotEmpty()) println("  ".repeat(depth.coerceAtMost(12)) + parts.joinToString(" "))
        node.children.forEach { printNode(it, depth + 1) }
    }

    private fun printNotifications() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(manager).allNotifications.forEach {
            val extras = it.extras
            println("notification: ${extras.getCharSequence("android.title")} | ${extras.getCharSequence("android.text")}")
        }
    }

    /** Taps the posted notification whose title or text holds [text]: its intent reaches the app. */
    private fun tapNotification(text: String) {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(manager).allNotifications.first {
            "${it.extras.getCharSequence("android.title")} ${it.extras.getCharSequence("android.text")}".contains(text)
        }
        val target = shadowOf(notification.contentIntent)
        if (target.isActivityIntent) deliver(target.savedIntent) else notification.contentIntent.send()
    }

    /** Places a widget of [kind] (rate, trend, ratelist, calc) as the launcher does. */
    private fun place(kind: String) {
        val receiver = when (kind) {
            "rate" -> RateWidgetReceiver::class.java
            "trend" -> TrendWidgetReceiver::class.java
            "ratelist" -> RateListWidgetReceiver::class.java
            "calc" -> CalculatorWidgetReceiver::class.java
            else -> error("widget kinds: rate, trend, ratelist, calc")
        }
        val id = nextWidgetId++
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        shadowOf(widgets).addInstalledProvider(info)
        shadowOf(widgets).addBoundWidget(id, info)
        widgets.updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 250)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 250)
        })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, receiver))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        idle()
        Thread.sleep(1_000)
        placed[kind] = id
    }

    /** What the home screen shows of a placed widget. */
    private fun widgetView(kind: String, id: Int): View? = when (kind) {
        "rate", "trend" -> runCatching {
            runBlocking {
                val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(id)
                val state = getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId)
                val widget = if (kind == "rate") RateWidget() else TrendWidget()
                widget.compose(app, glanceId, size = DpSize(250.dp, 250.dp), state = state).apply(app, FrameLayout(app))
            }
        }.getOrNull()
        else -> shadowOf(widgets).getViewFor(id)
    }

    /** Taps the view of a placed widget of [kind] showing or described as [text]. */
    private fun tapWidget(kind: String, text: String) {
        val id = placed[kind] ?: error("place a $kind widget first")
        val root = widgetView(kind, id) ?: error("the $kind widget shows nothing")
        var target: View = find(root, text) ?: error("no view \"$text\" on the $kind widget")
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        shadowOf(app).nextStartedActivity?.let { started ->
            if (started.component?.className == PhoneMainActivity::class.java.name) deliver(started)
            else println("started: $started")
        }
    }

    private fun find(view: View, text: String): View? {
        if ((view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun texts(view: View?): List<String> {
        if (view == null) return listOf("(nothing drawn)")
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            v.contentDescription?.takeIf { it.isNotEmpty() }?.let { out += "($it)" }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** Adds the quick-settings tile, prints it, and taps it. */
    private fun tile() {
        val service = Robolectric.buildService(RateTileService::class.java).create().get()
        service.onTileAdded()
        service.onStartListening()
        idle()
        Thread.sleep(1_000)
        idle()
        service.qsTile?.let { println("tile: ${it.label} | ${it.subtitle} | state ${it.state}") }
        service.onClick()
        shadowOf(app).nextStartedActivity?.let { started -> deliver(started) }
    }

    private fun saveScreenshot() {
        if (activity == null) return
        val file = File("target/start-screen.png")
        runCatching {
            val root = activity!!.get().window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.absolutePath}")
        }.onFailure { println("no screenshot: ${it.message}") }
    }
}
