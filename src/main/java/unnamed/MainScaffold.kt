/*
 * Lays out the app's main screen: a Scaffold holding the snackbar host and, when asked, a four-tab
 * bottom bar, around a NavHost. Each NavHost route hands its drawing to a small route lambda
 * chosen by an index. The Scaffold's inner padding is applied to the NavHost, so screens sit clear
 * of the bar. Bottom-bar pills are highlighted by matching route strings against the current
 * destination's hierarchy, and their taps go through NavTabAction with the same tab order.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Calculate
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.ShowChart
import androidx.compose.material.icons.rounded.Widgets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext

/**
 * The app's frame: the bottom bar of the four tabs (when [showBottomBar]) and the navigation graph,
 * whose routes are those of the first commit's graph (WidgetConfigLambda2 case 7), each drawn by
 * its route lambda; the calculator is the start.
 */
@Composable
fun MainScaffold(
    showBottomBar: Boolean,
    currentDestination: NavDestination?,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    content: (PaywallLaunchContext) -> Unit,
) {
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = { if (showBottomBar) BottomBar(currentDestination, navController) },
    ) { padding ->
        NavHost(navController, startDestination = "calculator", modifier = Modifier.padding(padding)) {
            // ScreenContentLambda serves two routes, index 0 here for the calculator and 1 for
            // history, and both receive the same content callback.
            composable("calculator") { ScreenContentLambda(content, 0).invoke(this, it, currentComposer, 0) }
            composable("widget") { ScreenSingletons.widgetScreen.invoke(this, it, currentComposer, 0) }
            // ControllerScreenLambda indices 0 to 5 cover settings, its three subpages, billing
            // and about, and each gets the nav controller.
            composable("settings") { ControllerScreenLambda(navController, 0).invoke(this, it, currentComposer, 0) }
            composable("settings/theme") { ControllerScreenLambda(navController, 1).invoke(this, it, currentComposer, 0) }
            composable("settings/number_format") { ControllerScreenLambda(navController, 2).invoke(this, it, currentComposer, 0) }
            composable("settings/language") { ControllerScreenLambda(navController, 3).invoke(this, it, currentComposer, 0) }
            composable("alert_list") { AlertScreenLambda(navController, content, 0).invoke(this, it, currentComposer, 0) }
            // rule_id is an optional nullable string defaulting to null, so navigating to
            // "alert_edit" with no query opens the editor with rule_id null.
            composable(
                "alert_edit?rule_id={rule_id}",
                listOf(navArgument("rule_id") { type = NavType.StringType; nullable = true; defaultValue = null }),
            ) { AlertScreenLambda(navController, content, 1).invoke(this, it, currentComposer, 0) }
            composable("billing") { ControllerScreenLambda(navController, 4).invoke(this, it, currentComposer, 0) }
            composable("about") { ControllerScreenLambda(navController, 5).invoke(this, it, currentComposer, 0) }
            // Both pair arguments default to null, which lets the history tab navigate to plain
            // "history" without from or to.
            composable(
                "history?from={from}&to={to}",
                listOf(
                    navArgument("from") { type = NavType.StringType; nullable = true; defaultValue = null },
                    navArgument("to") { type = NavType.StringType; nullable = true; defaultValue = null },
                ),
            ) { ScreenContentLambda(content, 1).invoke(this, it, currentComposer, 0) }
        }
    }
}

/** The bottom bar (the first commit's UiContentLambda case 1): one pill per tab. */
@Composable
private fun BottomBar(currentDestination: NavDestination?, navController: NavHostController) {
    // A tab counts as selected when any destination in the current hierarchy has exactly that
    // route string. With no current destination, nothing is selected.
    fun selected(route: String) = currentDestination?.hierarchy?.any { it.route == route } == true
    Box(Modifier.fillMaxWidth().height(56.dp)) {
        Row {
            NavPillItem(selected("calculator"), NavTabAction(navController, 0), Icons.Rounded.Calculate, stringResource(R.string.calculator))
            // The history pill matches the full pattern route, since that is the route string the
            // registered destination carries, while its tap navigates to plain "history".
            NavPillItem(selected("history?from={from}&to={to}"), NavTabAction(navController, 1), Icons.Rounded.ShowChart, stringResource(R.string.history_tab_label))
            NavPillItem(selected("widget"), NavTabAction(navController, 2), Icons.Rounded.Widgets, stringResource(R.string.widget_settings_title))
            NavPillItem(selected("settings"), NavTabAction(navController, 3), Icons.Rounded.Settings, stringResource(R.string.settings))
        }
    }
}
