/*
 * Chooses between a setup screen and the main navigation host, and supplies helpers that host
 * uses. AppScreen reads a nullable setup flag from the onboarding view model: while it is null
 * nothing is drawn, while it is false the setup screen shows, and once it is true a nav controller
 * is built whose current route decides whether the bottom bar shows. The selected and label
 * parameters become navigation through navigateWhenReady. The hide flag reaches descendants
 * through sharedFactory, and NavPillItem draws one tab as a tinted pill.
 */
package unnamed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel
import kotlinx.coroutines.flow.first

// Lets nested screens hide the bottom navigation bar
val sharedFactory: ProvidableCompositionLocal<MutableState<Boolean>> =
    staticCompositionLocalOf { mutableStateOf(false) }

@Composable
fun AppScreen(
    selected: Boolean,
    content: (PaywallLaunchContext) -> Unit,
    title: () -> Unit,
    label: String?,
    onAction: () -> Unit,
) {
    val viewModel: PhoneOnboardingViewModel = viewModel()
    val setupDoneState = viewModel.setupDone.collectAsState()
    val context = LocalContext.current

    // True when the app was updated rather than freshly installed
    val wasUpdated = remember {
        // runCatching turns a failed package lookup into false, so an error counts as a fresh
        // install; equal times on a first install also give false.
        runCatching {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.lastUpdateTime > packageInfo.firstInstallTime
        }.getOrDefault(false)
    }

    // A null value, before the flow has produced a real flag, returns early and draws nothing; the
    // composable recomposes once a value arrives.
    val setupDone = setupDoneState.value ?: return
    if (!setupDone) {
        SetupScreen(
            viewModel,
            { viewModel.skip() },
            { viewModel.finish(content) },
            wasUpdated,
        )
        return
    }

    val navController = rememberNavController()
    val currentDestination = navController.currentBackStackEntryAsState().value?.destination
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the hide flag across configuration changes, so a screen that hid the
    // bar keeps it hidden after rotation.
    val hideBottomBar = rememberSaveable { mutableStateOf(false) }

    // Keyed on selected, so the effect reruns only when the flag changes; a change to true
    // navigates to settings and then calls title, while a change to false does nothing.
    LaunchedEffect(selected) {
        if (selected) {
            navigateWhenReady(navController, "settings") {}
            title()
        }
    }

    LaunchedEffect(label) {
        if (label != null) {
            // launchSingleTop stops repeated label changes from stacking extra alert_list copies
            // on top of the back stack.
            navigateWhenReady(navController, "alert_list") { launchSingleTop = true }
            onAction()
        }
    }

    // Routes are compared as registered patterns, so the history destination matches its template
    // with placeholders, not filled-in arguments. For example, on "calculator" with the flag false
    // the bar shows; on "alert_list", or with the flag true, it hides.
    val showBottomBar = listOf("calculator", "history?from={from}&to={to}", "widget", "settings")
        .contains(currentDestination?.route) && !hideBottomBar.value

    // Descendants reading sharedFactory get this saveable state instead of the default, so setting
    // it to true hides this bar.
    CompositionLocalProvider(sharedFactory provides hideBottomBar) {
        MainScaffold(showBottomBar, currentDestination, navController, snackbarHostState, content)
    }
}

@Composable
fun RowScope.NavPillItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector,
    label: String?,
) {
    // One interaction source feeds both the selectable outer box and the ripple on the inner pill,
    // so a press anywhere in the weighted cell ripples only inside the clipped pill.
    val interactionSource = remember { MutableInteractionSource() }

    // Both colors animate over 100 ms; deselecting fades the pill to transparent.
    val navPillColor by animateColorAsState(
        targetValue = if (selected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent,
        animationSpec = tween(100),
        label = "navPillColor",
    )

    val navIconTint by animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.colorScheme.onSecondaryContainer
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        },
        animationSpec = tween(100),
        label = "navIconTint",
    )

    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.Tab,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(navPillColor)
                .indication(interactionSource, ripple())
                .padding(horizontal = 20.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The label doubles as the accessibility description; null leaves the icon
            // undescribed.
            Icon(imageVector = icon, contentDescription = label, tint = navIconTint)
        }
    }
}

// Waits for the first back stack entry before navigating
suspend fun navigateWhenReady(
    navController: NavHostController,
    route: String,
    builder: NavOptionsBuilder.() -> Unit,
) {
    // first() suspends until a current entry exists, so navigate is never called before the nav
    // host has set its graph.
    navController.currentBackStackEntryFlow.first()
    navController.navigate(route, builder)
}
