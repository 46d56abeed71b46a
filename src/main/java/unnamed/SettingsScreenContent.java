/*
 * Composable content for the settings screen, invoked with PaddingValues, a Composer and a changed
 * mask. It emits one vertically scrolling column node and fills it in order: a status card, then
 * preferences, features and support sections, each a header and a group card separated by spacers.
 * Premium, trial and day-count states decide the status texts and the tier label. The remaining
 * callbacks and states are handed unchanged to the section content objects. Node and group calls
 * must stay paired in this order.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.presentation.settings.AlertComposables;
import com.selvirix.rateglance.phone.presentation.settings.ColumnPolicies;
import com.selvirix.rateglance.phone.presentation.settings.ComposeNodeKeys;
import com.selvirix.rateglance.phone.presentation.settings.ComposeResources;
import com.selvirix.rateglance.phone.presentation.settings.ComposerSetters;
import com.selvirix.rateglance.phone.presentation.settings.ComposerUtils;
import com.selvirix.rateglance.phone.presentation.settings.DelayHelper;
import com.selvirix.rateglance.phone.presentation.settings.Divider;
import com.selvirix.rateglance.phone.presentation.settings.JobKey;
import com.selvirix.rateglance.phone.presentation.settings.NumberFormatting;
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel;
import com.selvirix.rateglance.phone.presentation.settings.RememberHolder;
import com.selvirix.rateglance.phone.presentation.settings.ScrollModifiers;
import com.selvirix.rateglance.phone.presentation.settings.SectionContent;
import com.selvirix.rateglance.phone.presentation.settings.SettingsComposables;
import com.selvirix.rateglance.phone.presentation.settings.SettingsTokens;
import com.selvirix.rateglance.phone.presentation.settings.SpacerComposables;
import com.selvirix.rateglance.phone.presentation.settings.SupportSection;
import com.selvirix.rateglance.phone.presentation.settings.TokenSet;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsScreenContent implements Function3 {
    /**
     * Passed to StatusCard as its action; nothing else here uses it.
     */
    public final Function0 onBack;
    public final PhoneSettingsViewModel viewModel;
    public final State premiumState;
    public final State trialActiveState;
    public final State trialDaysState;
    public final Function0 onLanguageChange;
    public final Function0 onChange;
    public final Function0 onThemeChange;
    public final State languageState;
    public final State themeState;
    public final State thousandsState;
    public final State decimalState;
    public final Function0 onFeatureClick;
    public final String feedbackEmail;
    public final Function0 onFeedback;
    public final Context context;
    /**
     * Used only as an argument to SupportSection.
     */
    public final CoroutineScope dataStore;
    public final Function0 onRateApp;
    public final State subscriptionState;
    public final State upgradeState;
    /**
     * Snackbar host state, passed only to SupportSection.
     */
    public final SnackbarHostState scheduler;

    /**
     * Callers pass MutableState, but the fields are typed as State, so this class cannot write
     * them through these references.
     */
    public SettingsScreenContent(Function0 onBack, PhoneSettingsViewModel viewModel, MutableState premiumState, MutableState trialActiveState, MutableState trialDaysState, Function0 onLanguageChange, Function0 onChange, Function0 onThemeChange, MutableState languageState, MutableState themeState, MutableState thousandsState, MutableState decimalState, Function0 onFeatureClick, String feedbackEmail, Function0 onFeedback, Context context, CoroutineScope dataStore, Function0 onRateApp, MutableState subscriptionState, MutableState upgradeState, SnackbarHostState scheduler) {
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.premiumState = premiumState;
        this.trialActiveState = trialActiveState;
        this.trialDaysState = trialDaysState;
        this.onLanguageChange = onLanguageChange;
        this.onChange = onChange;
        this.onThemeChange = onThemeChange;
        this.languageState = languageState;
        this.themeState = themeState;
        this.thousandsState = thousandsState;
        this.decimalState = decimalState;
        this.onFeatureClick = onFeatureClick;
        this.feedbackEmail = feedbackEmail;
        this.onFeedback = onFeedback;
        this.context = context;
        this.dataStore = dataStore;
        this.onRateApp = onRateApp;
        this.subscriptionState = subscriptionState;
        this.upgradeState = upgradeState;
        this.scheduler = scheduler;
    }

    @Override
    public final Object invoke(Object p1, Object obj, Object p3) {
        PaddingValues $this$Column = (PaddingValues) p1;
        Composer $composer = (Composer) obj;
        int $changed = (Integer) p3;
        // When bits 2 and 4 of $changed are clear, the padding's bits are filled in: 4 if the
        // composer reports it changed, 2 otherwise. The body is skipped only when the masked value
        // equals 18 and the composer is skipping. For example, $changed = 16 with unchanged
        // padding gives 16 | 2 = 18, so it can skip. $changed = 0 gives 2, so it always runs.
        if (((($changed & 6) == 0 ? $changed | (((ComposerImpl) $composer).changed($this$Column) ? 4 : 2) : $changed) & 19) != 18 || !((ComposerImpl) $composer).getSkipping()) {
            // The scroll state starts at position 0 and is remembered across recompositions.
            Modifier then = androidx.compose.foundation.layout.c.i(ScrollModifiers.verticalScroll(androidx.compose.foundation.layout.d.c, ScrollModifiers.rememberScrollState(0, $composer, 1)), $this$Column);
            TokenSet tokens = SettingsTokens.DEFAULTS;
            Modifier padded = androidx.compose.foundation.layout.c.l(then, 16.0f, 0.0f, 2);
            // Children are arranged with the default arrangement and aligned to the start.
            MeasurePolicy measurePolicy = ColumnPolicies.columnPolicy(DelayHelper.DEFAULT_ARRANGEMENT, JobKey.START_ALIGNMENT, $composer, 0);
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            // Key hash and local map are read before the node starts, then written onto it by the
            // setters below.
            int compositeKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = NumberFormatting.materializeModifier($composer, padded);
            Function0 constructor = ComposeNodeKeys.CONSTRUCTOR;
            ComposerImpl composerImpl2 = (ComposerImpl) $composer;
            composerImpl2.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is reused
            // and the setters below update it.
            if (composerImpl2.getInserting()) {
                composerImpl2.createNode(constructor);
            } else {
                composerImpl2.useNode();
            }
            ComposerSetters.set($composer, ComposeNodeKeys.SET_MEASURE_POLICY, measurePolicy);
            ComposerSetters.set($composer, ComposeNodeKeys.SET_LOCALS, localMap);
            Function2 keySetter = ComposeNodeKeys.SET_COMPOSITE_KEY;
            // The composite key is written only on insertion or when the remembered hash differs
            // from the current one.
            if (composerImpl2.getInserting() || !Intrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                ComposerUtils.applyCompositeKey(compositeKeyHash, composerImpl2, compositeKeyHash, keySetter);
            }
            ComposerSetters.set($composer, ComposeNodeKeys.SET_MODIFIER, materialized);
            Modifier.Companion arrangement = Modifier.Companion;
            Divider.Spacer($composer, androidx.compose.foundation.layout.d.d(arrangement, 8.0f));
            // Premium counts only when premium is true and no trial is active, so an active trial
            // takes precedence in every text below, including the tier label.
            boolean p4 = (Boolean) this.premiumState.getValue() && !SettingsComposables.isActive(this.trialActiveState);
            String status;
            if (p4) {
                // Each branch reads its string inside its own replace group with a distinct key,
                // so the three alternatives keep separate slots.
                status = RememberHolder.stringInGroup(composerImpl2, -1862151821, R.string.premium_active, $composer, false);
            } else if (SettingsComposables.isActive(this.trialActiveState)) {
                composerImpl2.startReplaceGroup(-1862149220);
                // The trial text is formatted with the day count; for example, 5 days fills the
                // placeholder with 5.
                status = ComposeResources.formattedStringResource(R.string.trial_active, new Object[]{((Number) this.trialDaysState.getValue()).intValue()}, $composer);
                composerImpl2.endReplaceGroup();
            } else {
                status = RememberHolder.stringInGroup(composerImpl2, -1862146646, R.string.free_tier, $composer, false);
            }
            p4 = (Boolean) this.premiumState.getValue() && !SettingsComposables.isActive(this.trialActiveState);
            // The second card line is the manage-subscription text for premium, the go-premium
            // text during a trial, and the free-forever description otherwise.
            String manageDesc = p4 ? RememberHolder.stringInGroup(composerImpl2, -1862142184, R.string.manage_subscription, $composer, false) : SettingsComposables.isActive(this.trialActiveState) ? RememberHolder.stringInGroup(composerImpl2, -1862139441, R.string.go_premium, $composer, false) : RememberHolder.stringInGroup(composerImpl2, -1862137251, R.string.onboarding_free_forever_desc, $composer, false);
            SettingsComposables.StatusCard(status, manageDesc, this.onBack, $composer, 0);
            Divider.Spacer($composer, androidx.compose.foundation.layout.d.d(arrangement, 20.0f));
            // The locale is read once here and passed to the preferences section.
            Locale settingsLocale = DelayHelper.currentLocale($composer);
            SettingsComposables.SectionHeader(ComposeResources.stringResource($composer, R.string.settings_section_preferences), $composer, 0);
            Divider.Spacer($composer, androidx.compose.foundation.layout.d.d(arrangement, 8.0f));
            // The preferences content gets the language, change and theme callbacks, the language,
            // theme, thousands and decimal states, and the locale.
            SettingsAndAlertContent preferencesSection = new SettingsAndAlertContent(this.onLanguageChange, this.onChange, settingsLocale, this.onThemeChange, this.languageState, this.themeState, this.thousandsState, this.decimalState);
            // Each section's content object is wrapped by rememberLambda under its own fixed key
            // before being handed to GroupCard.
            SpacerComposables.GroupCard(AlertComposables.rememberLambda(-1265979767, preferencesSection, $composer), $composer, 6);
            String featuresHeader = ComposerUtils.stringAfterSpacer(arrangement, 20.0f, $composer, R.string.settings_section_features, $composer);
            SettingsComposables.SectionHeader(featuresHeader, $composer, 0);
            Divider.Spacer($composer, androidx.compose.foundation.layout.d.d(arrangement, 8.0f));
            SectionContent featuresContent = new SectionContent(3, this.onFeatureClick);
            SpacerComposables.GroupCard(AlertComposables.rememberLambda(154666240, featuresContent, $composer), $composer, 6);
            // Subject, diagnostic note and no-email message are resolved during composition, so
            // SupportSection receives plain strings.
            String feedbackSubject = ComposerUtils.stringAfterSpacer(arrangement, 20.0f, $composer, R.string.feedback_email_subject, $composer);
            String diagnosticInfo = ComposeResources.stringResource($composer, R.string.feedback_diag_note);
            String noEmailApp = ComposeResources.stringResource($composer, R.string.feedback_no_email_app);
            // The tier label follows the same precedence as the status card: Premium only without
            // an active trial, Trial whenever a trial is active, Free otherwise. These are literal
            // strings, not resources.
            String tier = (Boolean) this.premiumState.getValue() && !SettingsComposables.isActive(this.trialActiveState) ? "Premium" : SettingsComposables.isActive(this.trialActiveState) ? "Trial" : "Free";
            SettingsComposables.SectionHeader(ComposeResources.stringResource($composer, R.string.settings_section_support), $composer, 0);
            Divider.Spacer($composer, androidx.compose.foundation.layout.d.d(arrangement, 8.0f));
            // SupportSection receives the feedback email, view model, callbacks, context, resolved
            // strings, tier, coroutine scope, subscription and upgrade states, and the snackbar
            // host.
            SupportSection supportSection = new SupportSection(this.feedbackEmail, this.viewModel, this.onFeedback, this.context, feedbackSubject, diagnosticInfo, tier, this.dataStore, noEmailApp, this.onRateApp, this.subscriptionState, this.upgradeState, this.scheduler);
            SpacerComposables.GroupCard(AlertComposables.rememberLambda(731861953, supportSection, $composer), $composer, 6);
            composerImpl2.startReplaceGroup(-1900839718);
            composerImpl2.endReplaceGroup();
            // A final 32f spacer closes the column content before endNode ends the node opened by
            // startReusableNode.
            Divider.Spacer($composer, androidx.compose.foundation.layout.d.d(arrangement, 32.0f));
            composerImpl2.endNode();
        } else {
            ((ComposerImpl) $composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
