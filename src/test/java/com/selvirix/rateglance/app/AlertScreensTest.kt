/*
 * Runs the alert screens inside the real PhoneApplication with Compose and checks the UI against
 * the stored rules. Each test opens the alert list through the intent an alert notification uses.
 * It then drives the editor and list by tags and texts, and reads rules back from the app's
 * DataStore. Notifications are granted and first-run setup is marked done before each test.
 * WorkManager is forgotten after each test, so the next application starts it anew. The last test
 * fetches rates from the test server, runs one AlertCheckWorker from the app's own factory, and
 * opens the list again from the posted notification's tap intent.
 */
package com.selvirix.rateglance.app

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.selvirix.rateglance.alert.AlertTestKit
import com.selvirix.rateglance.data.TestServer
import com.selvirix.rateglance.phone.PhoneApplication
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest
import com.selvirix.rateglance.shared.domain.model.AlertRule
import com.selvirix.rateglance.shared.domain.model.NotifyMode
import com.selvirix.rateglance.worker.AlertCheckWorker
import com.selvirix.rateglance.worker.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.EntitlementRepository
import unnamed.RefreshRequest
import unnamed.AppComponent

@RunWith(RobolectricTestRunner::class)
@Config(application = PhoneApplication::class)
class AlertScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The app is read through AppLaunch on each use, so it is always the current test's
     * application.
     */
    private val app get() = AppLaunch.app

    companion object {
        /** The app reads its server setting once, at its start: the stand-in is up before. */
        @JvmStatic
        @BeforeClass
        fun beforeTheStart() {
            TestServer.reset()
        }
    }

    @Before
    fun setUp() {
        // With the permission granted, the notification gate asks for no prompt, so no dialog
        // covers the screens.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Marks first-run setup as done, so the launch lands on the app's screens instead of
        // setup.
        AppLaunch.setupDone()
    }

    @After
    fun tearDown() = AppLaunch.forgetWorkManager()

    /**
     * Reads the stored rules straight from the DataStore, independent of what the screen shows.
     */
    private fun rules(): List<AlertRule> = runBlocking { app.rateDataStore.observeAlertRules().first() }

    /**
     * Polls the semantics tree for up to 20 s, because the screens fill in asynchronously.
     */
    private fun awaitTag(tag: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    private fun awaitText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The alert list, reached as an alert notification's tap reaches it. */
    private fun openAlertList() = AppLaunch.start(
        AppLaunch.launcherIntent().setAction("com.selvirix.rateglance.OPEN_ALERTS").putExtra("alert_rule_id", "any"),
    ).also { awaitTag("alert-add-action") }

    /** Add, type [threshold], pick [mode]'s chip when given, save. */
    private fun addRule(threshold: String, mode: String? = null) {
        compose.onNodeWithTag("alert-add-action").performClick()
        // Waits for the editor's text field, so input is not typed before the editor exists.
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(threshold)
        // Chips and Save can sit below the fold, so they are scrolled into view before the click.
        mode?.let { compose.onNodeWithText(it).performScrollTo().performClick() }
        compose.onNodeWithText("Save").performScrollTo().performClick()
    }

    @Test
    fun aRuleMadeInTheEditorIsListedSwitchedOffAndDeleted() {
        openAlertList()
        addRule("200")
        awaitTag("alert-toggle-USDJPY")
        // The list renders an Above 200 rule as "USD/JPY ≥ 200".
        compose.onNodeWithText("USD/JPY ≥ 200", substring = true).assertExists()
        assertEquals(200.0, rules().single().threshold, 0.0)

        compose.onNodeWithTag("alert-toggle-USDJPY").performClick()
        // The toggle is judged by the stored flag, which is written asynchronously after the
        // click.
        awaitMain { !rules().single().enabled }
        awaitText("Off")

        // Edit mode exposes a delete action per rule, tagged with that rule's id.
        compose.onNodeWithTag("alert-edit-mode").performClick()
        compose.onNodeWithTag("alert-delete-action-${rules().single().id}").performClick()
        compose.onNodeWithTag("alert-delete-confirm").performClick()
        awaitText("No alerts yet")
        assertEquals(emptyList<AlertRule>(), rules())
    }

    @Test
    fun anEmptyOrZeroThresholdIsRefusedWithItsMessage() {
        openAlertList()
        // Saving with an empty field shows the threshold message instead of storing a rule.
        addRule("")
        awaitText("Enter a threshold above zero.")
        compose.onNode(hasSetTextAction()).performTextInput("0")
        compose.onNodeWithText("Save").performScrollTo().performClick()
        // Zero is refused too: Save is still on screen, so the editor stayed open.
        compose.onNodeWithText("Save").assertExists()
        assertEquals(emptyList<AlertRule>(), rules())
    }

    @Test
    fun eachNotifyModeShowsItsOwnDescription() {
        openAlertList()
        compose.onNodeWithTag("alert-add-action").performClick()
        // The editor opens on the default mode, whose chip reads "Each crossing".
        awaitText("Each crossing")
        compose.onNodeWithText("Once").performScrollTo().performClick()
        awaitText("Notifies once, then turns the alert off.")
        compose.onNodeWithText("With a pause").performScrollTo().performClick()
        awaitText("at most once per pause")
        // Choosing the pause mode offers cooldown lengths, one of them "4 h".
        compose.onNodeWithText("4 h").assertExists()
    }

    @Test
    fun withoutAlertsTheAddButtonOfAnEnabledRulesListOpensThePaywall() {
        openAlertList()
        // No premium is granted, so this one rule is allowed.
        addRule("200")
        awaitTag("alert-toggle-USDJPY")

        compose.onNodeWithTag("alert-add-action").performClick()
        // The list's add action disappears because another screen replaces the list.
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("alert-add-action").fetchSemanticsNodes().isEmpty() }
        // No text field means the editor did not open.
        compose.onAllNodes(hasSetTextAction()).assertCountEquals(0)
        // The component's pending paywall request records that a gated feature opened it.
        val request = (app.generatedComponent() as AppComponent).paywallLaunchRequest.get() as PaywallLaunchRequest
        assertEquals(PaywallLaunchContext.GATED_FEATURE, request.launchContext)
    }

    @Test
    fun aCheckThatCrossesTheThresholdNotifiesAndTheTapOpensTheAlertList() {
        // Connects the test server's network to the app, so the refresh below can reach it.
        TestServer.connectNetwork(app)
        val first = openAlertList()
        // A threshold of 1 with Once mode fires on any USD/JPY rate above 1 and then disables the
        // rule.
        addRule("1", mode = "Once")
        awaitTag("alert-toggle-USDJPY")
        assertEquals(NotifyMode.Once, rules().single().notifyMode)

        // The stand-in's rates are stored (USD/JPY is above 1), then one alert check runs, both
        // through the app's own component and worker factory.
        val component = app.generatedComponent() as AppComponent
        // Stores the test server's rates through the app's own entitlement repository, so the
        // worker finds USD/JPY above 1.
        runBlocking { (component.entitlementRepository.get() as EntitlementRepository).refreshRates(RefreshRequest.SILENT_FOREGROUND) }
        // Builds the worker through the app's worker factory, so it gets the app's dependencies;
        // kit parameters stand in for WorkManager's.
        val check = app.workManagerConfiguration.workerFactory
            .createWorker(app, AlertCheckWorker::class.java.name, AlertTestKit(app).workerParameters()) as AlertCheckWorker
        // Runs one check directly instead of waiting for scheduled work.
        runBlocking { check.doWork() }
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        awaitMain { shadowOf(notifications).allNotifications.isNotEmpty() }
        // The tap's intent is recovered from the single notification's content PendingIntent.
        val tap: Intent = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent

        // Closes the first activity, so the tap's launch starts the screen afresh.
        first.close()
        AppLaunch.start(tap)
        awaitTag("alert-add-action")
        // The fired Once rule is listed as done.
        awaitText("Done (notified once)")
    }
}
