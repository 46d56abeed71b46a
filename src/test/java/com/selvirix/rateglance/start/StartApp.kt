package com.selvirix.rateglance.start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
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
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import stubs.PlayBillingStandIn
import stubs.WearDataLayerStandIn

/**
 * The app's start under Robolectric, its host here: not a test (`mvn test` leaves it out; the
 * README's start command runs it). The rate server runs first (the stand-in, or the one that
 * `-Drateglance.server=URL` names) and the app's server setting points at it; then PhoneApplication
 * starts, then PhoneMainActivity from the launcher intent, then the steps of the system property
 * `steps` (separated by `;`), printing what the screen shows after each, and at the end a PNG of the
 * screen (`target/start-screen.png`). It plays the system's part: the activity stack, permission
 * dialogs, the launcher's widgets, the notification shade, broadcasts and the passing of time; Play
 * billing and the Wear data layer are the stand-ins of `stubs/`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = PhoneApplication::class,
    qualifiers = "w411dp-h891dp",
    shadows = [PlayBillingStandIn::class, WearDataLayerStandIn::class],
)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        /** Before the application is created: the server the app's setting names is up. */
        @BeforeClass
        @JvmStatic
        fun server() {
            val given = System.getProperty("rateglance.server").orEmpty()
            if (given.isBlank() || given.startsWith("\${")) TestServer.reset()
            println("rate server: ${System.getProperty("rateglance.server")}")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: PhoneApplication get() = RuntimeEnvironment.getApplication() as PhoneApplication
    private val widgets get() = AppWidgetManager.getInstance(app)
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!

    /** The activity stack, the screen on top last. */
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val top: Activity? get() = screens.lastOrNull()?.get()

    /** The intent each running activity was started with, to hand its result back. */
    private val startIntents = mutableMapOf<ActivityController<out Activity>, Intent>()

    /** Config screens the launcher started for a widget being placed: kind and widget id. */
    private val placing = mutableMapOf<ActivityController<out Activity>, Pair<String, Int>>()
    private val answered = mutableSetOf<ShadowActivity.PermissionsRequest>()
    private var nextWidgetId = 1
    private val placed = mutableMapOf<String, Int>()
    private val sizes = mutableMapOf<Int, DpSize>()
    private var toasts = 0

    @Test
    fun start() {
        TestServer.connectNetwork(app)
        val steps = System.getProperty("steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        if (steps.firstOrNull()?.startsWith("intent:") != true && steps.firstOrNull()?.startsWith("link:") != true) {
            deliver(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        }
        println("== start")
        settle()
        printScreen()
        for (step in steps) {
            println("== $step")
            runCatching { run(step) }.onFailure { println("step failed: " + it.message?.lineSequence()?.filter { l -> l.isNotBlank() }?.take(2)?.joinToString(" ")) }
            settle()
            printScreen()
        }
        saveScreenshot()
        WorkManagerImpl.setDelegate(null)
    }

    private fun run(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            // `tap:TEXT#N`: the Nth node that `tap:TEXT` finds (e.g. the second plan's "Buy").
            "tap" -> arg.substringAfterLast('#', "").toIntOrNull().takeUnless { arg.startsWith("button#") }
                .let { nth -> if (nth == null) shown(tappable(arg)) else tappable(arg.substringBeforeLast('#'))[nth - 1] }.let { node ->
                runCatching { node.performScrollTo() }
                node.performClick()
            }
            "type" -> {
                val field = arg.substringBefore('=', "")
                val text = arg.substringAfter('=')
                val matcher = if (field.isEmpty()) hasSetTextAction() else hasSetTextAction() and (hasText(field) or hasContentDescription(field))
                // A field's label merges into it, as the user reads it; the text typed replaces the field's.
                onTop(matcher, useUnmergedTree = false)[0].performTextReplacement(text)
            }
            "back" -> top?.let { if (it is ComponentActivity) it.onBackPressedDispatcher.onBackPressed() else it.finish() }
            "intent" -> deliver(intentOf(arg))
            "link" -> deliver(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            "allow" -> answerPermission(true)
            "deny" -> answerPermission(false)
            "wait" -> pass(Duration.ofMillis((arg.toDouble() * 1000).toLong()))
            "work" -> printWork()
            "widget" -> place(arg)
            "widgettap" -> tapWidget(arg.substringBefore(':'), arg.substringAfter(':'))
            "notifications" -> Unit
            "notification" -> tapNotification(arg)
            "dismiss" -> dismissNotification(arg)
            "broadcast" -> app.sendBroadcast(intentOf(arg))
            "fontscale" -> fontScale(arg.toFloat())
            "tile" -> tile()
            "wear" -> printWear()
            "wearmessage" -> println("wear message $arg: reached ${WearDataLayerStandIn.sendFromWatch(arg)} listener(s) of the app")
            else -> println(
                "unknown step: $step (tap, type, back, intent, link, allow, deny, wait, work, widget, widgettap, " +
                    "notifications, notification, dismiss, broadcast, fontscale, tile, wear, wearmessage)",
            )
        }
    }

    /** `ACTION[|uri][|key=value...]`. */
    private fun intentOf(arg: String): Intent {
        val parts = arg.split('|')
        val intent = Intent(parts[0])
        for (part in parts.drop(1)) {
            if (part.contains('=') && !part.contains("://")) intent.putExtra(part.substringBefore('='), part.substringAfter('='))
            else intent.data = Uri.parse(part)
        }
        return intent
    }

    // ---- The activity stack ----

    /** An intent for the main activity reaches it (singleTop: brought to the front) or starts it. */
    private fun deliver(intent: Intent) {
        intent.setClassName(app, PhoneMainActivity::class.java.name)
        val main = screens.lastOrNull { it.get() is PhoneMainActivity } ?: run { open(intent); return }
        if (main === screens.last()) {
            main.newIntent(intent)
            return
        }
        val covering = screens.last()
        covering.pause()
        screens.remove(main)
        screens += main
        main.newIntent(intent).restart().resume()
        covering.stop()
    }

    /** Starts an activity of the app for real: it becomes the screen the next steps act on. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): ActivityController<out Activity> {
        val covered = screens.lastOrNull()
        covered?.pause()
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        screens += controller
        startIntents[controller] = intent
        controller.setup()
        covered?.stop()
        return controller
    }

    /** The app's activity [intent] resolves to, if any. */
    private fun appActivity(intent: Intent): ComponentName? {
        val component = intent.component
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        return component?.takeIf { it.packageName == app.packageName }
    }

    /** The system's part after each step: started activities run, finished ones hand back their result. */
    private fun settle() {
        idle()
        var quiet = 0
        while (quiet < 5) {
            var changed = false
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                changed = true
                println("started: " + describe(intent))
                val target = appActivity(intent) ?: continue
                if (target.className == PhoneMainActivity::class.java.name) deliver(intent.setComponent(target))
                else open(Intent(intent).setComponent(target))
            }
            screens.firstOrNull { it.get().isFinishing }?.let { finished(it); changed = true }
            // A screen may finish a moment later (a save that writes first): the system waits a little.
            if (changed) idle().also { quiet = 0 } else quiet++.also { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle(); runCatching { compose.waitForIdle() } }
        }
    }

    private fun finished(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        val shadow = shadowOf(activity)
        val code = when (shadow.resultCode) { Activity.RESULT_OK -> "RESULT_OK"; Activity.RESULT_CANCELED -> "RESULT_CANCELED"; else -> shadow.resultCode.toString() }
        println("finished: ${activity.javaClass.simpleName} $code${extras(shadow.resultIntent)}")
        val wasTop = controller === screens.last()
        screens.remove(controller)
        val below = screens.lastOrNull()
        if (wasTop) {
            controller.pause()
            below?.restart()
            startIntents[controller]?.let { started -> below?.let { runCatching { shadowOf(it.get()).receiveResult(started, shadow.resultCode, shadow.resultIntent) } } }
            below?.resume()?.let(::showWindow)
        }
        controller.stop().destroy()
        startIntents.remove(controller)
        placing.remove(controller)?.let { (kind, id) ->
            if (shadow.resultCode == Activity.RESULT_OK) println("widget $kind kept") else removeWidget(kind, id)
        }
        if (screens.isEmpty()) println("(no activity: the home screen)")
    }

    /** A screen made anew while out of sight (a configuration change) gets its window when it shows. */
    private fun showWindow(controller: ActivityController<out Activity>) {
        if (!controller.get().window.decorView.isAttachedToWindow) controller.visible()
    }

    /** What a started activity's intent holds, as far as the screen it leads to is concerned. */
    private fun describe(intent: Intent): String {
        val parts = listOfNotNull(
            intent.action?.let { "action=$it" },
            intent.dataString?.let { "data=$it" },
            intent.type?.let { "type=$it" },
            intent.component?.let { "component=${it.flattenToShortString()}" },
            intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.let { "text=\"$it\"" },
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.let { "stream=$it" },
            intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.let { "email=${it.joinToString(",")}" },
            intent.getStringExtra(Intent.EXTRA_SUBJECT)?.let { "subject=\"$it\"" },
        )
        val inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        return parts.joinToString(" ") + (inner?.let { " chooser of: " + describe(it) } ?: "")
    }

    private fun extras(intent: Intent?): String {
        val bundle = intent?.extras ?: return ""
        return bundle.keySet().sorted().joinToString(", ", " {", "}") { "$it=${bundle.get(it)}" }
    }

    // ---- Compose screens ----

    private fun hasClickLabel(label: String) =
        SemanticsMatcher("click label \"$label\"") { it.config.getOrNull(SemanticsActions.OnClick)?.label == label }

    /** Buttons that show no text or description (an icon only), numbered as the screen prints them. */
    private fun unlabeledButtons(): List<SemanticsNode> {
        fun labelled(node: SemanticsNode): Boolean = node.config.getOrNull(SemanticsProperties.Text) != null ||
            node.config.getOrNull(SemanticsProperties.ContentDescription) != null || node.children.any(::labelled)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val roots = runCatching { onTop(isRoot()).fetchSemanticsNodes() }.getOrDefault(emptyList())
        return roots.flatMap(::all).filter { SemanticsActions.OnClick in it.config && !labelled(it) }
    }

    /** `button#N`: the Nth of [unlabeledButtons]. */
    private fun isButton(name: String): SemanticsMatcher {
        val button = unlabeledButtons().getOrNull(name.substringAfter('#').toInt() - 1) ?: error("no $name on the screen")
        return SemanticsMatcher(name) { it.id == button.id }
    }

    /** Nodes of the top screen (its window and its dialogs') that [matcher] takes. */
    private fun onTop(matcher: SemanticsMatcher, useUnmergedTree: Boolean = true) =
        compose.onAllNodes(matcher and SemanticsMatcher("on the top screen") { activityOf(it) === top }, useUnmergedTree)

    /** `tap:` finds a text, a description or a click label, else a text that holds [arg], or `button#N`. */
    private fun tappable(arg: String): SemanticsNodeInteractionCollection {
        if (arg.startsWith("button#")) return onTop(isButton(arg))
        val exact = onTop(hasText(arg) or hasContentDescription(arg) or hasClickLabel(arg))
        return if (exact.fetchSemanticsNodes().isNotEmpty()) exact else onTop(hasText(arg, substring = true))
    }

    /** The first of [nodes] that lies on the screen (a pager's other pages don't), else the first. */
    private fun shown(nodes: SemanticsNodeInteractionCollection): SemanticsNodeInteraction {
        val index = nodes.fetchSemanticsNodes().indexOfFirst { !it.boundsInWindow.isEmpty && it.boundsInWindow.left >= 0 }
        return nodes[index.coerceAtLeast(0)]
    }

    private fun activityOf(node: SemanticsNode): Activity? {
        var context: Context? = (node.root as? ViewRootForTest)?.view?.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /** Lets the app settle: the main looper, background writes and recompositions. */
    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching { compose.waitForIdle() }
            Thread.sleep(200)
        }
    }

    /**
     * Time passes: the main looper's clock (delayed messages), Compose's clock (effects' delays,
     * snackbars) and WorkManager's (work that falls due runs, periodic work included).
     */
    private fun pass(time: Duration) {
        val chunks = (time.seconds / 10).coerceIn(1, 60)
        val chunk = time.dividedBy(chunks)
        repeat(chunks.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(chunk)
            runCatching { compose.mainClock.advanceTimeBy(chunk.toMillis(), ignoreFrameDuration = true) }
            ageWork(chunk)
            Thread.sleep(300)
        }
        Thread.sleep(1_500)
    }

    private fun printScreen() {
        if (ShadowToast.shownToastCount() > toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        printNotifications()
        placed.forEach { (kind, id) -> printWidget(kind, id) }
        val activity = top ?: return
        if (activity !is PhoneMainActivity) println("screen: ${activity.javaClass.simpleName}")
        // The screen and each dialog over it are roots of their own.
        val roots = runCatching { onTop(isRoot()).fetchSemanticsNodes() }.getOrNull() ?: return
        val buttons = unlabeledButtons().mapIndexed { i, node -> node.id to "(button#${i + 1})" }.toMap()
        roots.forEach { printNode(it, 0, buttons) }
        shadowOf(activity).lastRequestedPermission?.takeIf { it !in answered }?.let {
            println("permission request: ${it.requestedPermissions.joinToString()} (allow / deny)")
        }
    }

    private fun printNode(node: SemanticsNode, depth: Int, buttons: Map<Int, String>) {
        val c = node.config
        val parts = listOfNotNull(
            buttons[node.id],
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.let { "\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "[$it]" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
            c.getOrNull(SemanticsProperties.Selected)?.takeIf { it }?.let { "selected" },
            c.getOrNull(SemanticsProperties.ToggleableState)?.let { "toggle=$it" },
        )
        if (parts.isNotEmpty()) println("  ".repeat(depth.coerceAtMost(12)) + parts.joinToString(" "))
        node.children.forEach { printNode(it, depth + 1, buttons) }
    }

    // ---- The permission dialog ----

    /** Answers the permission request the app made last, as the system dialog does. */
    private fun answerPermission(granted: Boolean) {
        val activity = screens.reversed().map { it.get() }.firstOrNull { shadowOf(it).lastRequestedPermission?.let { r -> r !in answered } == true }
            ?: error("no permission request is open")
        val request = shadowOf(activity).lastRequestedPermission
        answered += request
        val permissions = request.requestedPermissions
        if (granted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val results = IntArray(permissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        // The dialog's answer comes back as the system sends it: the result of its request activity.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer)
    }

    // ---- WorkManager ----

    /**
     * WorkManager times its work by the wall clock, which the looper's clock leaves alone: its queued
     * work is set [time] earlier, as if that time had passed, and rescheduled, so work now due runs.
     */
    private fun ageWork(time: Duration) {
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        CompletableFuture.runAsync {
            val specs = workManager.workDatabase.workSpecDao()
            workManager.workDatabase.runInTransaction {
                for (id in specs.getAllUnfinishedWork()) {
                    val spec = specs.getWorkSpec(id)?.takeIf { it.state == WorkInfo.State.ENQUEUED } ?: continue
                    specs.setLastEnqueueTime(id, spec.lastEnqueueTime - time.toMillis())
                    if (spec.nextScheduleTimeOverride != Long.MAX_VALUE) specs.setNextScheduleTimeOverride(id, spec.nextScheduleTimeOverride - time.toMillis())
                }
            }
            workManager.rescheduleEligibleWork()
        }.get()
    }

    /** The app's WorkManager work: unique names or tags, state, period, when it runs next. */
    private fun printWork() {
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        val infos = workManager.getWorkInfos(WorkQuery.fromStates(*WorkInfo.State.values())).get()
        val now = System.currentTimeMillis()
        for (info in infos) {
            val (names, periods) = CompletableFuture.supplyAsync {
                workManager.workDatabase.workNameDao().getNamesForWorkSpecId(info.id.toString()) to
                    workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())?.periodCount
            }.get()
            val period = info.periodicityInfo?.let { " every ${Duration.ofMillis(it.repeatIntervalMillis)}, periods run $periods," }.orEmpty()
            val next = info.nextScheduleTimeMillis.takeIf { info.state == WorkInfo.State.ENQUEUED && it != Long.MAX_VALUE }
                ?.let { " next in ${Duration.ofMillis((it - now).coerceAtLeast(0)).withNanos(0)}" }.orEmpty()
            val label = names.ifEmpty { info.tags.filter { '.' !in it } }.ifEmpty { info.tags }
            println("work: ${label.joinToString(",")} ${info.state}$period$next attempts=${info.runAttemptCount}")
        }
        if (infos.isEmpty()) println("work: none")
    }

    /** The data items the watch's side of the Wear stand-in holds. */
    private fun printWear() {
        WearDataLayerStandIn.dataItems().forEach { (path, map) ->
            println("wear item $path: " + map.keySet().sorted().joinToString(", ") { "$it=${map.get<Any?>(it)}" })
        }
        if (WearDataLayerStandIn.dataItems().isEmpty()) println("wear items: none")
    }

    // ---- Notifications ----

    private fun printNotifications() {
        notifications.activeNotifications.forEach {
            val extras = it.notification.extras
            println("notification: ${extras.getCharSequence(Notification.EXTRA_TITLE)} | ${extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
    }

    private fun notification(text: String) = notifications.activeNotifications.firstOrNull {
        val extras = it.notification.extras
        "${extras.getCharSequence(Notification.EXTRA_TITLE)} ${extras.getCharSequence(Notification.EXTRA_TEXT)}".contains(text)
    } ?: error("no notification shows \"$text\"")

    /** Taps the posted notification whose title or text holds [text]: its intent is sent. */
    private fun tapNotification(text: String) {
        val posted = notification(text)
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(posted.tag, posted.id)
        posted.notification.contentIntent?.send() ?: error("the notification has no tap action")
    }

    /** Swipes the notification away: the shade drops it and sends its delete intent. */
    private fun dismissNotification(text: String) {
        val posted = notification(text)
        notifications.cancel(posted.tag, posted.id)
        posted.notification.deleteIntent?.send()
    }

    // ---- The system's configuration ----

    /** The font scale changes: the configuration broadcast, and each activity gets the change. */
    private fun fontScale(scale: Float) {
        RuntimeEnvironment.setFontScale(scale)
        val configuration = Configuration(app.resources.configuration)
        println("font scale: ${configuration.fontScale}")
        app.sendBroadcast(Intent(Intent.ACTION_CONFIGURATION_CHANGED))
        screens.forEach { it.configurationChange(configuration) }
        screens.lastOrNull()?.let(::showWindow)
    }

    // ---- The launcher's widgets ----

    /** Places a widget of [kind] (rate, trend, ratelist, calc) as the launcher does. */
    private fun place(kind: String) {
        val receiver = when (kind) {
            "rate" -> RateWidgetReceiver::class.java
            "trend" -> TrendWidgetReceiver::class.java
            "ratelist" -> RateListWidgetReceiver::class.java
            "calc" -> CalculatorWidgetReceiver::class.java
            else -> error("widget kinds: rate, trend, ratelist, calc")
        }
        val provider = ComponentName(app, receiver)
        val id = nextWidgetId++
        val info = providerInfo(provider)
        shadowOf(widgets).addInstalledProvider(info)
        shadowOf(widgets).addBoundWidget(id, info)
        // The launcher gives the widget cells of at least 250dp, or its minimum size where that is larger.
        val size = size(info)
        sizes[id] = size
        widgets.updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, size.width.value.toInt())
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, size.width.value.toInt())
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, size.height.value.toInt())
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, size.height.value.toInt())
        })
        placed[kind] = id
        sendTo(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        idle()
        Thread.sleep(1_000)
        info.configure?.let { configure ->
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            println("started: " + describe(intent))
            placing[open(intent)] = kind to id
        }
    }

    /**
     * The system's broadcast to one component. Robolectric also hands an explicit broadcast to every
     * receiver whose filter takes its action (each widget provider would draw the new widget); a
     * permission that no receiver holds leaves it to the named component alone.
     */
    private fun sendTo(intent: Intent) = app.sendBroadcast(intent, "${app.packageName}.start.NAMED_COMPONENT_ONLY")

    /** What the provider's xml says: its configure activity and minimum size. */
    private fun providerInfo(provider: ComponentName): AppWidgetProviderInfo {
        val info = AppWidgetProviderInfo().apply { this.provider = provider }
        val xml = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA).metaData
            ?.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)?.takeIf { it != 0 } ?: return info
        val parser = app.resources.getXml(xml)
        while (parser.next() != org.xmlpull.v1.XmlPullParser.START_TAG) Unit
        info.configure = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "configure")
            ?.let { ComponentName(app.packageName, if (it.startsWith(".")) app.packageName + it else it) }
        val attrs = app.resources.obtainAttributes(android.util.Xml.asAttributeSet(parser), intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight))
        info.minWidth = attrs.getDimensionPixelSize(0, 0)
        info.minHeight = attrs.getDimensionPixelSize(1, 0)
        attrs.recycle()
        return info
    }

    private fun size(info: AppWidgetProviderInfo): DpSize {
        val density = app.resources.displayMetrics.density
        return DpSize(maxOf(250f, info.minWidth / density).dp, maxOf(250f, info.minHeight / density).dp)
    }

    /** The launcher drops a widget whose config screen was cancelled. */
    private fun removeWidget(kind: String, id: Int) {
        val provider = widgets.getAppWidgetInfo(id)?.provider
        widgetInfos().remove(id)
        placed.remove(kind)
        provider?.let { sendTo(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(it).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)) }
        println("widget $kind removed")
    }

    private fun printWidget(kind: String, id: Int) {
        val view = widgetView(kind, id)
        val items = runCatching { items(id) }.onFailure { println("  items: ${it.message}") }.getOrDefault(emptyList())
        // The launcher's list shows its empty view only while the adapter has no items.
        actions(remoteViews(id)).filter { it.javaClass.simpleName == "SetEmptyView" }.forEach {
            view?.findViewById<View>(field(it, "mEmptyViewId") as Int)?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        println("widget $kind: " + texts(view).joinToString(" | "))
        items.forEach { (_, row) -> println("  item: " + texts(row).joinToString(" | ")) }
    }

    /** What the home screen shows of a placed widget. */
    private fun widgetView(kind: String, id: Int): View? = when (kind) {
        "rate", "trend" -> runCatching {
            runBlocking {
                val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(id)
                val state = getAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId)
                val widget = if (kind == "rate") RateWidget() else TrendWidget()
                widget.compose(app, glanceId, size = sizes.getValue(id), state = state).apply(app, FrameLayout(app))
            }
        }.getOrNull()
        else -> shadowOf(widgets).getViewFor(id)
    }

    /** Robolectric's record of the bound widgets, by id. */
    @Suppress("UNCHECKED_CAST")
    private fun widgetInfos() = field(shadowOf(widgets), "widgetInfos") as MutableMap<Int, Any>

    /** The RemoteViews the widget got last, as the launcher holds them. */
    private fun remoteViews(id: Int): RemoteViews? = widgetInfos()[id]?.let { field(it, "lastRemoteViews") as RemoteViews? }

    /** The actions of [views] and of the RemoteViews nested in them. */
    private fun actions(views: RemoteViews?, seen: MutableSet<RemoteViews> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap())): List<Any> {
        if (views == null || !seen.add(views)) return emptyList()
        val own = (field(views, "mActions") as List<*>?).orEmpty().filterNotNull()
        val nested = listOf(field(views, "mLandscape"), field(views, "mPortrait")) +
            (field(views, "mSizedRemoteViews") as List<*>?).orEmpty() +
            own.flatMap { action -> action.javaClass.declaredFields.filter { it.type == RemoteViews::class.java }.map { field(action, it.name) } }
        return own + nested.filterIsInstance<RemoteViews>().flatMap { actions(it, seen) }
    }

    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { return it.apply { isAccessible = true }.get(owner) }
            type = type.superclass
        }
        return null
    }

    /**
     * The items of the widget's collection, as the launcher gets them from its RemoteViewsService:
     * each item's RemoteViews and the view they make.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(id: Int): List<Pair<RemoteViews, View>> {
        val adapter = actions(remoteViews(id)).firstOrNull { it.javaClass.simpleName == "SetRemoteViewsAdapterIntent" } ?: return emptyList()
        val intent = field(adapter, "mIntent") as Intent
        val service = Robolectric.buildService(Class.forName(intent.component!!.className) as Class<RemoteViewsService>, intent).create().get()
        val factory = service.onGetViewFactory(intent)
        factory.onCreate()
        factory.onDataSetChanged()
        return (0 until factory.count).mapNotNull { position ->
            factory.getViewAt(position)?.let { it to it.apply(app, FrameLayout(app)) }
        }
    }

    /** Taps the view of a placed widget of [kind] showing or described as [text]. */
    private fun tapWidget(kind: String, text: String) {
        val id = placed[kind] ?: error("place a $kind widget first")
        val root = widgetView(kind, id) ?: error("the $kind widget shows nothing")
        find(root, text)?.let { view ->
            var target: View = view
            while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
            target.performClick()
            return
        }
        // A collection item: the list's template intent filled in with the item's fill-in intent.
        for ((views, row) in items(id)) {
            var target: View = find(row, text) ?: continue
            val fillIns = actions(views).filter { it.javaClass.simpleName == "SetOnClickResponse" }
                .mapNotNull { action -> (field(field(action, "mResponse")!!, "mFillIntent") as Intent?)?.let { field(action, "mViewId") as Int to it } }
                .toMap()
            while (target.id !in fillIns && target.parent is View) target = target.parent as View
            val fillIn = fillIns[target.id] ?: error("the item \"$text\" has no tap action")
            val template = actions(remoteViews(id)).firstOrNull { it.javaClass.simpleName == "SetPendingIntentTemplate" }
                ?.let { field(it, "mPendingIntentTemplate") as PendingIntent } ?: error("the $kind widget's list has no tap template")
            template.send(app, 0, fillIn)
            return
        }
        error("no view \"$text\" on the $kind widget")
    }

    /** Views that take a tap but show no text or description (an icon only), numbered as printed. */
    private fun widgetButtons(root: View): List<View> {
        fun labelled(v: View): Boolean = (v as? TextView)?.text?.isNotEmpty() == true || !v.contentDescription.isNullOrEmpty() ||
            (v is ViewGroup && (0 until v.childCount).any { labelled(v.getChildAt(it)) })
        fun all(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
            else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        return all(root).filter { it.hasOnClickListeners() && !labelled(it) }
    }

    private fun find(view: View, text: String): View? {
        if (text.startsWith("button#")) return widgetButtons(view).getOrNull(text.substringAfter('#').toInt() - 1)
        if ((view as? TextView)?.text?.toString() == text || view.contentDescription?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun texts(view: View?): List<String> {
        if (view == null) return listOf("(nothing drawn)")
        val out = mutableListOf<String>()
        val buttons = widgetButtons(view)
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            buttons.indexOf(v).takeIf { it >= 0 }?.let { out += "(button#${it + 1})" }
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
    }

    private fun saveScreenshot() {
        val activity = top ?: return
        val file = File("target/start-screen.png")
        runCatching {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.absolutePath}")
        }.onFailure { println("no screenshot: ${it.message}") }
    }
}
