/*
 * Compose UI for the settings, theme, language, number format and about routes, a widget settings
 * summary, the start-up update prompt, and the rows and dialogs these share. Each route gets its
 * view model through hiltViewModel, turns its StateFlows into state, and draws inside
 * SettingsScaffold, which supplies the top bar, an optional back arrow and an optional snackbar
 * host. The settings, theme, language and number format routes build a content object from that
 * state and their navigation callbacks. They run it through AlertComposables.rememberLambda under
 * a fixed group key. Update-check results reach the screen from the view model's event channel
 * through a remembered state that settingsScreen hands to its content.
 */
package com.selvirix.rateglance.phone.presentation.settings

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.CurrencyExchange
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.NotificationsActive
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material.icons.rounded.Widgets
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import unnamed.ActionLauncher
import unnamed.WidgetSettingsViewModel
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.domain.model.VersionCheckResult
import com.selvirix.rateglance.phone.presentation.version.PhoneVersionViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.ColorsLocal
import unnamed.ComposeSettingsLambda
import unnamed.Currencies
import unnamed.SeparatorSettingsContent
import unnamed.SettingsCheckResult
import unnamed.SettingsScreenContent

/**
 * The settings routes, the start's update prompt and their pieces, written from their callers (the
 * nav graph's route lambdas and the first commit's lowered bodies, which hold the screens'
 * content). Each route takes its view model from the back-stack entry.
 */
object SettingsScreens {

    /** Route `settings`: the status card and the preferences, features and support groups. */
    @JvmStatic
    @Composable
    fun settingsScreen(navController: NavHostController) {
        val viewModel: PhoneSettingsViewModel = hiltViewModel()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        // Each mirror starts at the flow's current value, which is its stateIn default (false, 0
        // or SYSTEM) until stored values arrive, and is then kept up to date by a collector.
        val premium = mirror(viewModel.currencies)
        val trialActive = mirror(viewModel.refreshTimes)
        val trialDays = mirror(viewModel.autoRefresh)
        val language = mirror(viewModel.language)
        val theme = mirror(viewModel.theme)
        val thousands = mirror(viewModel.thousandsSeparator)
        val decimal = mirror(viewModel.decimalSeparator)
        // The last update-check result. It is null until a check finishes and is remembered per
        // composition, so leaving the screen drops it.
        val checkResult = remember { mutableStateOf<SettingsCheckResult?>(null) }
        val checking = mirror(viewModel.refreshing)
        // Keyed on the view model, so the collector starts once per instance. eventFlow is backed
        // by a channel, so each result reaches only one collector; events that are not
        // SettingsCheckResult are ignored.
        LaunchedEffect(viewModel) {
            viewModel.eventFlow.collect { event -> if (event is SettingsCheckResult) checkResult.value = event }
        }
        // The about action sits in the top bar. Passing null for the nav controller leaves out the
        // back arrow.
        SettingsScaffold(stringResource(R.string.settings), null, snackbarHostState, {
            IconButton(onClick = { navController.navigate("about") }) {
                Icon(Icons.Rounded.Info, stringResource(R.string.about))
            }
        }) { padding ->
            val content = SettingsScreenContent(
                { navController.navigate("billing") },
                viewModel,
                premium,
                trialActive,
                trialDays,
                { navController.navigate("settings/language") },
                { navController.navigate("settings/theme") },
                { navController.navigate("settings/number_format") },
                language,
                theme,
                thousands,
                decimal,
                { navController.navigate("alert_list") },
                context.getString(R.string.feedback_email_address),
                { navController.navigate("about") },
                context,
                scope,
                ActionLauncher(context, 4),
                checkResult,
                checking,
                snackbarHostState,
            )
            // The cast throws ClassCastException if rememberLambda returns anything but a
            // ComposableLambda. The content is invoked with the scaffold padding and a changed
            // mask of 0.
            AlertComposables.rememberLambda(-1800066027, content, currentComposer).let { it as ComposableLambda }.invoke(padding, currentComposer, 0)
        }
    }

    /** Route `settings/theme`: the theme choices. */
    @JvmStatic
    @Composable
    fun themeScreen(navController: NavHostController) {
        val viewModel: PhoneSettingsViewModel = hiltViewModel()
        val theme = mirror(viewModel.theme)
        // remember(viewModel) builds the theme content once per view model. The last argument is a
        // kind number: 5 here and 0 on the language screen.
        SettingsScaffold(stringResource(R.string.pref_theme), navController) { padding ->
            val content = remember(viewModel) { ComposeSettingsLambda(viewModel, theme, 5) }
            AlertComposables.rememberLambda(1491062212, content, currentComposer).let { it as ComposableLambda }.invoke(padding, currentComposer, 0)
        }
    }

    /** Route `settings/language`: the app's languages and the system's. */
    @JvmStatic
    @Composable
    fun languageScreen(navController: NavHostController) {
        val viewModel: PhoneSettingsViewModel = hiltViewModel()
        val language = mirror(viewModel.language)
        SettingsScaffold(stringResource(R.string.language), navController) { padding ->
            val content = remember(viewModel) { ComposeSettingsLambda(viewModel, language, 0) }
            AlertComposables.rememberLambda(-86453215, content, currentComposer).let { it as ComposableLambda }.invoke(padding, currentComposer, 0)
        }
    }

    /**
     * Route `settings/number_format`: the thousands and decimal separators. A choice is stored at
     * once, which redraws the widgets and the rate bar.
     */
    @JvmStatic
    @Composable
    fun numberFormatScreen(navController: NavHostController) {
        val viewModel: PhoneSettingsViewModel = hiltViewModel()
        val thousands by viewModel.thousandsSeparator.collectAsState()
        val decimal by viewModel.decimalSeparator.collectAsState()
        // Read from the configuration local, so the preview follows a locale change.
        val locale = LocalConfiguration.current.locales[0]
        // The picked separators, held as enum constant names and null until the user picks one.
        val chosenThousands = remember { mutableStateOf<String?>(null) }
        val chosenDecimal = remember { mutableStateOf<String?>(null) }
        // Reruns whenever either choice changes, but stores nothing until both are set. For
        // example, picking only a thousands separator leaves decimal null, so the effect returns
        // early. valueOf throws IllegalArgumentException for a string that is not a constant name.
        LaunchedEffect(chosenThousands.value, chosenDecimal.value) {
            val t = chosenThousands.value ?: return@LaunchedEffect
            val d = chosenDecimal.value ?: return@LaunchedEffect
            viewModel.setSeparators(ThousandsSeparator.valueOf(t), DecimalSeparator.valueOf(d))
        }
        SettingsScaffold(stringResource(R.string.pref_number_format), navController) { padding ->
            val content = SeparatorSettingsContent(thousands, decimal, locale, chosenThousands, chosenDecimal, 3)
            AlertComposables.rememberLambda(-1146203310, content, currentComposer).let { it as ComposableLambda }.invoke(padding, currentComposer, 0)
        }
    }

    /** Route `about`: the app's version and the privacy policy. */
    @JvmStatic
    @Composable
    fun aboutScreen(navController: NavHostController) {
        val context = LocalContext.current
        // Remembered without keys, so the package lookup runs once per composition. A null
        // versionName becomes an empty label through orEmpty.
        val versionName = remember {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        }
        SettingsScaffold(stringResource(R.string.about), navController) { padding ->
            AppUtils.paddedContainer(padding) {
                Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
                Text(stringResource(R.string.about_version, versionName), color = MaterialTheme.colorScheme.outline)
                // A new launcher is built on each tap.
                TextButton(onClick = { ActionLauncher(context, 1).invoke() }) { Text(stringResource(R.string.about_privacy_policy)) }
            }
        }
    }

    /**
     * The widget tab (route `widget`): no first-commit file holds its screen, so it shows what
     * WidgetSettingsViewModel reads, one line each.
     */
    @JvmStatic
    @Composable
    fun widgetScreen() {
        val viewModel: WidgetSettingsViewModel = hiltViewModel()
        // Each collectAsState subscribes only while this screen is composed. Values are shown
        // through toString, so colours and opacities appear in their raw form.
        val rows = listOf(
            R.string.widget_tab_enabled to viewModel.enabled.collectAsState().value,
            R.string.widget_tab_visible to viewModel.visible.collectAsState().value,
            R.string.widget_text_size to viewModel.textSize.collectAsState().value,
            R.string.widget_tab_text_color to viewModel.textColor.collectAsState().value,
            R.string.widget_tab_opacity to viewModel.opacity.collectAsState().value,
            R.string.widget_tab_bg_color to viewModel.bgColor.collectAsState().value,
            R.string.widget_bg_opacity to viewModel.bgOpacity.collectAsState().value,
        )
        // A null nav controller means no back arrow.
        SettingsScaffold(stringResource(R.string.widget_settings_title), null) { padding ->
            AppUtils.paddedContainer(padding) {
                rows.forEach { (label, value) -> Text(stringResource(R.string.widget_tab_value, stringResource(label), value.toString())) }
            }
        }
    }

    /**
     * The start's update prompt (PhoneVersionViewModel): nothing while the check is silent; a soft
     * prompt can be put off, a forced one stays until the app is updated.
     */
    @JvmStatic
    @Composable
    fun versionPrompt() {
        val viewModel: PhoneVersionViewModel = hiltViewModel()
        val result by viewModel.versionResult.collectAsState()
        val context = LocalContext.current
        val updateNow: () -> Unit = { ActionLauncher(context, 4).invoke() }
        // The forced dialog ignores back presses and outside taps, has an empty onDismissRequest
        // and no dismiss button, so only its update button acts on it. On the soft dialog, back,
        // an outside tap and the later button all call dismiss.
        when (val prompt = result) {
            is VersionCheckResult.ForcePrompt -> AlertDialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                title = { Text(stringResource(R.string.update_title)) },
                text = { Text(prompt.message) },
                confirmButton = { TextButton(onClick = updateNow) { Text(stringResource(R.string.update_now)) } },
            )
            is VersionCheckResult.SoftPrompt -> AlertDialog(
                onDismissRequest = viewModel::dismiss,
                title = { Text(stringResource(R.string.update_title)) },
                text = { Text(prompt.message) },
                confirmButton = { TextButton(onClick = updateNow) { Text(stringResource(R.string.update_now)) } },
                dismissButton = { TextButton(onClick = viewModel::dismiss) { Text(stringResource(R.string.update_later)) } },
            )
            VersionCheckResult.Silent -> Unit
        }
    }

    /** The number format screen's preview card: a sample amount. */
    @JvmStatic
    @Composable
    fun previewText(text: String) {
        // The accent is stored as a Long and converted to ULong, the packed form Color's
        // constructor takes.
        Text(text, style = MaterialTheme.typography.headlineSmall, color = Color(ColorsLocal.LOCAL_APP_COLORS.current.accent.toULong()))
    }

    /**
     * The features group: rate alerts, the rate bar's switch and pair (on API 33+ turning it on
     * asks for POST_NOTIFICATIONS first; refused, it stays off) and the quick-settings tile's pair.
     */
    @JvmStatic
    @Composable
    fun featureRows(onFeatureClick: () -> Unit) {
        // Resolves through the current view model store owner, so inside the settings route it
        // returns the same instance settingsScreen uses.
        val viewModel: PhoneSettingsViewModel = hiltViewModel()
        val context = LocalContext.current
        val accent = ColorsLocal.LOCAL_APP_COLORS.current.accent
        val rateBarOn by viewModel.rates.collectAsState()
        val rateBarPair by viewModel.pair.collectAsState()
        val tilePair by viewModel.secondPair.collectAsState()
        // Holds the save function of the pair row that was tapped. While it is non-null the picker
        // shows, and it is cleared on dismiss or before saving.
        var picking by remember { mutableStateOf<((String, String) -> Unit)?>(null) }
        // The grant result goes straight to onToggle, so a refusal stores the rate bar as off.
        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            viewModel.onToggle(granted)
        }
        // Only turning the bar on can ask for permission, and only on API 33+ without the grant.
        // For example, API 34 without the grant launches the request, while API 31 or turning it
        // off calls onToggle directly.
        val toggle: (Boolean) -> Unit = { on ->
            if (on && Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                permission.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                viewModel.onToggle(on)
            }
        }
        SpacerComposables.settingsRow(Icons.Rounded.NotificationsActive, accent, stringResource(R.string.rate_alerts_title), null, onFeatureClick)
        SpacerComposables.divider()
        // A tap on the row flips the current value through the same toggle as the switch, so both
        // paths pass the permission check.
        SpacerComposables.settingsRow(
            Icons.Rounded.Notifications, accent, stringResource(R.string.rate_bar_settings_title),
            stringResource(R.string.rate_bar_channel_description), { toggle(!rateBarOn) }, null, rateBarOn, toggle,
        )
        SpacerComposables.divider()
        // The subtitle shows base/quote, for example USD/EUR while the stored pair has not yet
        // loaded.
        SpacerComposables.settingsRow(
            Icons.Rounded.CurrencyExchange, accent, stringResource(R.string.rate_bar_pair_title), null,
            { picking = viewModel::saveRateBarPair }, rateBarPair.baseCurrency + "/" + rateBarPair.quoteCurrency,
        )
        SpacerComposables.divider()
        SpacerComposables.settingsRow(
            Icons.Rounded.Widgets, accent, stringResource(R.string.tile_pair_title), null,
            { picking = viewModel::saveTilePair }, tilePair.baseCurrency + "/" + tilePair.quoteCurrency,
        )
        // The picker is composed only while picking is set. Clearing it before save closes the
        // dialog at once, because the save itself runs in a coroutine.
        picking?.let { save -> PairPicker(onDismiss = { picking = null }, onPicked = { base, quote -> picking = null; save(base, quote) }) }
    }

    /** The support group: feedback e-mail, rating the app, the update check and about. */
    @JvmStatic
    @Composable
    fun supportRows(section: SupportSection) {
        val accent = ColorsLocal.LOCAL_APP_COLORS.current.accent
        SpacerComposables.settingsRow(Icons.Rounded.Email, accent, stringResource(R.string.feedback_title), null, {
            // The mail body starts with two blank lines, then the diagnostic info, then the tier
            // on its own line.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + section.feedbackEmail))
                .putExtra(Intent.EXTRA_SUBJECT, section.feedbackSubject)
                .putExtra(Intent.EXTRA_TEXT, "\n\n" + section.diagnosticInfo + "\n" + section.tier)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // When no app handles mailto links, startActivity throws ActivityNotFoundException and
            // a snackbar is shown instead. It is launched in the section's scope because
            // showSnackbar suspends.
            try {
                section.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                section.scope.launch { section.snackbarHostState.showSnackbar(section.noEmailApp) }
            }
        })
        SpacerComposables.divider()
        SpacerComposables.settingsRow(Icons.Rounded.Star, accent, stringResource(R.string.rate_app_title), null, { section.onRateApp.invoke() })
        SpacerComposables.divider()
        // The cast throws if the checking state holds anything but a Boolean.
        val checking = section.checkingState.value as Boolean
        // A null or other result leaves the row without a subtitle. For an available update, the
        // version name is appended in parentheses.
        val subtitle = when (val result = section.checkResultState.value) {
            SettingsCheckResult.NoUpdate -> stringResource(R.string.settings_up_to_date)
            is SettingsCheckResult.UpdateAvailable -> stringResource(R.string.settings_update_subtitle) + " (" + result.versionName + ")"
            SettingsCheckResult.NetworkError -> stringResource(R.string.settings_check_failed)
            else -> null
        }
        // While a check runs, the subtitle reads checking and taps do nothing, so this row cannot
        // start overlapping checks.
        SpacerComposables.settingsRow(
            Icons.Rounded.SystemUpdate, accent, stringResource(R.string.settings_check_update),
            if (checking) stringResource(R.string.settings_checking) else subtitle,
            { if (!checking) section.viewModel.checkForUpdates() },
        )
        SpacerComposables.divider()
        SpacerComposables.settingsRow(Icons.Rounded.Info, accent, stringResource(R.string.about), null, { section.onAbout.invoke() })
    }

    /** A currency pair chosen in two steps from the catalog: the base, then the quote. */
    @Composable
    private fun PairPicker(onDismiss: () -> Unit, onPicked: (String, String) -> Unit) {
        // Null until the first tap. The title reads "… / …" first, then the chosen code followed
        // by "/ …".
        var base by remember { mutableStateOf<String?>(null) }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(base?.let { "$it / …" } ?: "… / …") },
            text = {
                LazyColumn(Modifier.heightIn(max = 400.dp)) {
                    // The chosen base is filtered out, so one currency cannot be both halves of a
                    // pair. The first tap sets the base and the second reports both codes.
                    items(Currencies.currencies.filter { it.code != base }) { currency ->
                        Text(
                            currency.code + "  " + currency.name,
                            Modifier.fillMaxWidth().clickable {
                                // Copied to a local so the null check and the call see the same
                                // value of the delegated state.
                                val chosenBase = base
                                if (chosenBase == null) base = currency.code else onPicked(chosenBase, currency.code)
                            }.padding(vertical = 10.dp),
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        )
    }

    /** A flow's latest value as the MutableState the lowered bodies take. */
    @Composable
    private fun <T> mirror(flow: StateFlow<T>): MutableState<T> {
        // Seeded with the flow's current value so the first frame shows it. Keying on the flow
        // gives a new flow fresh state.
        val state = remember(flow) { mutableStateOf(flow.value) }
        // The collector runs while the caller stays composed and restarts when the flow changes.
        LaunchedEffect(flow) { flow.collect { state.value = it } }
        return state
    }

    /**
     * The frame every screen here uses: a top bar with the title, a back arrow only when a nav
     * controller is given, optional actions and an optional snackbar host. The content receives
     * the scaffold padding.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun SettingsScaffold(
        title: String,
        navController: NavHostController?,
        snackbarHostState: SnackbarHostState? = null,
        actions: @Composable () -> Unit = {},
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        if (navController != null) {
                            // popBackStack returns to the previous route. Its result is ignored,
                            // so on an empty back stack the tap has no visible effect.
                            IconButton(onClick = { navController.popBackStack() }) {
                                Icon(Icons.AutoMirrored.Rounded.ArrowBack, stringResource(R.string.back))
                            }
                        }
                    },
                    actions = { actions() },
                )
            },
            snackbarHost = { snackbarHostState?.let { SnackbarHost(it) } },
        ) { padding -> content(padding) }
    }
}

/** The settings screen's status card and section headers. */
object SettingsComposables {
    /** The tier ([status]) over what its button does ([description]); a tap opens the paywall. */
    @JvmStatic
    @Composable
    fun StatusCard(status: String, description: String, onClick: () -> Unit) {
        // The whole card is the click target.
        SpacerComposables.column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            Column(Modifier.padding(16.dp)) {
                Icon(Icons.Rounded.WorkspacePremium, null, tint = Color(ColorsLocal.LOCAL_APP_COLORS.current.accent.toULong()))
                Text(status, style = MaterialTheme.typography.titleMedium)
                Text(description, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.outline)
            }
        }
    }

    @JvmStatic
    @Composable
    fun SectionHeader(text: String) {
        Text(text, Modifier.padding(horizontal = 4.dp), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.outline)
    }

    /** Whether a flag state holds true. */
    @JvmStatic
    fun isActive(state: State<*>): Boolean = state.value as Boolean
}
