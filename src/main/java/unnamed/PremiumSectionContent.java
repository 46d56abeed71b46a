/*
 * Renders the premium settings section as a composable lambda that takes padding, a composer and
 * change flags. One pass draws, in order: an optional feature dialog, an optional gated-feature
 * block, an optional e-mail prompt, and then a body chosen by the billing state. That body is a
 * centered spinner, one of three active-status cards, or a purchase section in two variants. The
 * captured MutableState objects are read here and also handed to the callbacks built here, so the
 * state is shared between passes. Each callback is cached in the composer's remembered slots and
 * rebuilt only when a key it captures changes, so the order of those remember calls must stay
 * fixed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.foundation.layout.Arrangement;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.VerifiedBillingAccessSnapshot;
import com.selvirix.rateglance.phone.presentation.billing.CoroutineScopeUtils;
import com.selvirix.rateglance.phone.presentation.billing.DismissLambda;
import com.selvirix.rateglance.phone.presentation.billing.EmailLambda;
import com.selvirix.rateglance.phone.presentation.billing.EmailTarget;
import com.selvirix.rateglance.phone.presentation.billing.FeatureGateKt;
import com.selvirix.rateglance.phone.presentation.billing.FeatureLambda;
import com.selvirix.rateglance.phone.presentation.billing.FlagLambda;
import com.selvirix.rateglance.phone.presentation.billing.FlagSetterLambda;
import com.selvirix.rateglance.phone.presentation.billing.MathClampKt;
import com.selvirix.rateglance.phone.presentation.billing.NoOpLambda;
import com.selvirix.rateglance.phone.presentation.billing.ProgressIndicators;
import com.selvirix.rateglance.phone.presentation.billing.RememberHolder;
import com.selvirix.rateglance.phone.presentation.billing.RestoreAction;
import com.selvirix.rateglance.phone.presentation.billing.ToggleLambda;
import com.selvirix.rateglance.phone.presentation.billing.UiCallback;
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext;
import com.selvirix.rateglance.phone.presentation.settings.ComposeNodeKeys;
import com.selvirix.rateglance.phone.presentation.settings.ComposeResources;
import com.selvirix.rateglance.phone.presentation.settings.ComposerSetters;
import com.selvirix.rateglance.phone.presentation.settings.ComposerUtils;
import com.selvirix.rateglance.phone.presentation.settings.NumberFormatting;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class PremiumSectionContent implements Function3 {

    /**
     * Boolean that shows the feature dialog; it is passed to the dialog callbacks and, in the
     * ready state, to the sponsor-click callback.
     */
    public final MutableState $showDialog;
    /**
     * Supplies showPaywallState and is captured by the dialog dismiss, purchase and restore
     * callbacks.
     */
    public final PremiumViewModel $viewModel;
    /**
     * Boolean that shows the gated-feature block and keys most of that block's callbacks.
     */
    public final MutableState $gatedFeatureEnabled;
    /**
     * Read as the gated name handed to the purchase section, and part of the keys of the gated
     * callbacks.
     */
    public final MutableState $featureName;
    /**
     * Passed unchanged to the purchase section and captured by the gated-feature dismiss callback.
     */
    public final Function0 $isLoading;
    /**
     * Boolean read as the upgrade toggle's current state and captured by its FlagSetterLambda
     * callbacks.
     */
    public final MutableState $onUpgradeClick;
    /**
     * Boolean read as the restore toggle's current state and captured by its FlagSetterLambda
     * callbacks.
     */
    public final MutableState $onRestoreClick;
    public final Activity $activity;
    /**
     * The EmailTarget to prompt for, or null for no prompt; several callbacks capture it.
     */
    public final MutableState $emailTarget;
    /**
     * Billing snapshot that is read only to label the tier in the e-mail.
     */
    public final MutableState $billingSnapshot;
    public final SnackbarHostState $emailSender;
    /**
     * Current BillingState that picks the body; a value that matches none of the handled cases
     * throws.
     */
    public final State $billingStatus;
    /**
     * Read only in the ready state, where only Boolean.TRUE turns preview mode on.
     */
    public final State $trialFlag;
    /**
     * Name of a PaywallLaunchContext entry for the gated block, or null.
     */
    public final MutableState $gatedFeatureY;

    /**
     * Stores each argument in the field of the same name. The parameter order differs from the
     * field order, so callers must follow this signature.
     */
    public PremiumSectionContent(
            MutableState showDialog,
            PremiumViewModel viewModel,
            MutableState gatedFeatureEnabled,
            MutableState featureName,
            MutableState onUpgradeClick,
            MutableState onRestoreClick,
            Function0 isLoading,
            MutableState emailTarget,
            Activity activity,
            MutableState gatedFeatureY,
            MutableState billingSnapshot,
            SnackbarHostState emailSender,
            MutableState billingStatus,
            MutableState trialFlag) {
        this.$showDialog = showDialog;
        this.$viewModel = viewModel;
        this.$gatedFeatureEnabled = gatedFeatureEnabled;
        this.$featureName = featureName;
        this.$onUpgradeClick = onUpgradeClick;
        this.$onRestoreClick = onRestoreClick;
        this.$isLoading = isLoading;
        this.$emailTarget = emailTarget;
        this.$activity = activity;
        this.$gatedFeatureY = gatedFeatureY;
        this.$billingSnapshot = billingSnapshot;
        this.$emailSender = emailSender;
        this.$billingStatus = billingStatus;
        this.$trialFlag = trialFlag;
    }

    /**
     * Runs one composition pass. The first argument is the padding applied to every body variant,
     * the composer must be a ComposerImpl because every path casts it, and the third argument is
     * the caller's Integer change mask. Returns Unit except where noWhenBranch throws.
     */
    @Override
    public final Object invoke(Object $this$SettingsSectionContent, Object $composer, Object $changed) {
        final PremiumViewModel viewModel = this.$viewModel;
        // paywallState is read by both purchase variants near the end.
        final State paywallState = viewModel.showPaywallState;

        // The three arguments arrive untyped, so a wrong type throws ClassCastException here.
        PaddingValues layoutScope = (PaddingValues) $this$SettingsSectionContent;
        Composer composer = (Composer) $composer;
        int flag = (Integer) $changed;

        // Throws NullPointerException at once when the padding is null.
        layoutScope.getClass();

        // When the caller has not already reported whether layoutScope changed, the composer is
        // asked and its answer is folded into scopeFlags.
        int scopeFlags = flag;
        if ((flag & 6) == 0) {
            scopeFlags |= ((ComposerImpl) composer).changed(layoutScope) ? 0x4 : 0x2;
        }
        // Skips the whole body only when the flags show nothing relevant changed and the composer
        // is skipping; otherwise every section below is recomposed.
        if ((scopeFlags & 0x13) == 0x12 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            final MutableState showDialog = this.$showDialog;
            boolean showDialogValue = ((Boolean) showDialog.getValue()).booleanValue();
            // Sentinel that rememberedValue returns for a slot never written. Each cache check
            // compares against it, so the first pass always builds the callback.
            Object emptyMarker = Composer.Companion.getEmpty();
            // Each optional section opens a replace group in both branches, so the slot table
            // keeps a group in the same place whether or not the section shows.
            if (showDialogValue) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1591445970);

                // The dismiss callback is rebuilt when showDialog or the view model instance
                // changes, or on first use; otherwise the cached one keeps its identity across
                // passes.
                boolean dirty = composerImpl.changed(showDialog);
                dirty = dirty | composerImpl.changedInstance(viewModel);
                Object rememberedValue = composerImpl.rememberedValue();
                if (dirty || rememberedValue == emptyMarker) {
                    rememberedValue = new UiCallback(18, viewModel, showDialog);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 dismiss = (Function0) rememberedValue;
                // A second remember follows at once because each rememberedValue call moves on to
                // the next slot, so the two callbacks occupy consecutive slots.
                dirty = composerImpl.changed(showDialog);
                rememberedValue = composerImpl.rememberedValue();
                if (dirty || rememberedValue == emptyMarker) {
                    rememberedValue = new FlagSetterLambda(showDialog, 27);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 confirm = (Function0) rememberedValue;
                MathClampKt.showFeatureDialog(dismiss, confirm, composerImpl, 0);

                composerImpl.endReplaceGroup();
            } else {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1606681168);
                composerImpl.endReplaceGroup();
            }

            // These states are read into locals once, so every branch below captures the same
            // objects.
            final MutableState gatedFeatureEnabled = this.$gatedFeatureEnabled;
            boolean gatedFeatureEnabledValue = ((Boolean) gatedFeatureEnabled.getValue()).booleanValue();
            final MutableState emailTarget = this.$emailTarget;
            final MutableState onUpgradeClick = this.$onUpgradeClick;
            final MutableState onRestoreClick = this.$onRestoreClick;
            final MutableState featureName = this.$featureName;
            final Function0 isLoading = this.$isLoading;

            ComposerImpl composerImpl;
            if (gatedFeatureEnabledValue) {
                composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1591117029);

                // Look up the gated feature by name, falling back to the generic one
                String featureNameValue = (String) this.$gatedFeatureY.getValue();
                PaywallLaunchContext featureValue;
                // The scan compares name() exactly, so case must match. When nothing matches,
                // match stays null and the default below is used.
                if (featureNameValue != null) {
                    Object match = null;
                    Iterator iterator = PaywallLaunchContext.getEntries().iterator();
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (FeatureGateKt.areEqual(((PaywallLaunchContext) candidate).name(), featureNameValue)) {
                            match = candidate;
                            break;
                        }
                    }
                    featureValue = (PaywallLaunchContext) match;
                    if (featureValue == null) {
                        featureValue = PaywallLaunchContext.GATED_FEATURE;
                    }
                } else {
                    featureValue = PaywallLaunchContext.GATED_FEATURE;
                }

                // Each of the six gated callbacks has its own key set; this purchase callback is
                // keyed on the four states it captures.
                boolean dirtyGate = composerImpl.changed(gatedFeatureEnabled);
                dirtyGate = dirtyGate | composerImpl.changed(featureName);
                dirtyGate = dirtyGate | composerImpl.changed(onUpgradeClick);
                dirtyGate = dirtyGate | composerImpl.changed(onRestoreClick);
                Object rememberedValue = composerImpl.rememberedValue();
                if (dirtyGate || rememberedValue == emptyMarker) {
                    rememberedValue = new FeatureLambda(gatedFeatureEnabled, featureName, onUpgradeClick, onRestoreClick);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 onPurchase = (Function0) rememberedValue;
                dirtyGate = composerImpl.changed(gatedFeatureEnabled);
                dirtyGate = dirtyGate | composerImpl.changed(featureName);
                // The resolved entry enters the keys through its ordinal, so switching to another
                // entry rebuilds this callback.
                dirtyGate = dirtyGate | composerImpl.changed(featureValue.ordinal());
                dirtyGate = dirtyGate | composerImpl.changed(onUpgradeClick);
                rememberedValue = composerImpl.rememberedValue();
                if (dirtyGate || rememberedValue == emptyMarker) {
                    rememberedValue = new FeatureLambda(featureValue, gatedFeatureEnabled, featureName, onUpgradeClick);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 onRestore = (Function0) rememberedValue;
                dirtyGate = composerImpl.changed(gatedFeatureEnabled);
                dirtyGate = dirtyGate | composerImpl.changed(isLoading);
                rememberedValue = composerImpl.rememberedValue();
                if (dirtyGate || rememberedValue == emptyMarker) {
                    // Keyed on isLoading as well as the gate flag because it captures both.
                    rememberedValue = new DismissLambda(isLoading, gatedFeatureEnabled, 1);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 dismissDialog = (Function0) rememberedValue;
                dirtyGate = composerImpl.changed(emailTarget);
                rememberedValue = composerImpl.rememberedValue();
                if (dirtyGate || rememberedValue == emptyMarker) {
                    // The two FlagLambda callbacks on emailTarget differ only by variant 0 and 1,
                    // and they sit in separate slots so each keeps its own identity.
                    rememberedValue = new FlagLambda(emailTarget, 0);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 emailContribution = (Function0) rememberedValue;
                dirtyGate = composerImpl.changed(emailTarget);
                rememberedValue = composerImpl.rememberedValue();
                if (dirtyGate || rememberedValue == emptyMarker) {
                    rememberedValue = new FlagLambda(emailTarget, 1);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 emailUser = (Function0) rememberedValue;
                dirtyGate = composerImpl.changed(gatedFeatureEnabled);
                rememberedValue = composerImpl.rememberedValue();
                if (dirtyGate || rememberedValue == emptyMarker) {
                    // Keyed only on the gate flag, the one state this callback captures.
                    rememberedValue = new FlagLambda(gatedFeatureEnabled, 2);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 emailFeedback = (Function0) rememberedValue;
                // All six callbacks and the resolved entry go into the gate in one call.
                FeatureGateKt.featureGate(
                        featureValue, onPurchase, onRestore, dismissDialog,
                        emailContribution, emailUser, emailFeedback, composerImpl, 0);
            } else {
                composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1606681168);
            }
            // Closes whichever replace group the branch above opened.
            composerImpl.endReplaceGroup();

            // A non-null target opens the e-mail prompt, and its ordinal picks both the subject
            // and the body.
            EmailTarget emailTargetValue = (EmailTarget) this.$emailTarget.getValue();
            if (emailTargetValue != null) {
                composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1589539315);

                Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());

                int subjectKey;
                int subjectRes;
                int targetOrdinal = emailTargetValue.ordinal();
                // Ordinal 0 uses the contribution strings and ordinal 1 the core-user strings; any
                // other ordinal throws through noWhenBranch.
                if (targetOrdinal == 0) {
                    subjectKey = -1298198523;
                    subjectRes = R.string.contribution_email_subject;
                } else if (targetOrdinal == 1) {
                    subjectKey = -1298195390;
                    subjectRes = R.string.core_user_email_subject;
                } else {
                    throw ComposerUtils.noWhenBranch(composerImpl, -1298200615, false);
                }
                String subject = ComposerUtils.stringResourceInGroup(composerImpl, subjectKey, subjectRes, composerImpl, false);

                int bodyKey;
                int bodyRes;
                int bodyOrdinal = emailTargetValue.ordinal();
                // Same ordinal mapping as the subject, so a target always gets a matching subject
                // and body.
                if (bodyOrdinal == 0) {
                    bodyKey = -1298190234;
                    bodyRes = R.string.contribution_email_template;
                } else if (bodyOrdinal == 1) {
                    bodyKey = -1298187069;
                    bodyRes = R.string.core_user_email_template;
                } else {
                    throw ComposerUtils.noWhenBranch(composerImpl, -1298192325, false);
                }
                String body = ComposerUtils.stringResourceInGroup(composerImpl, bodyKey, bodyRes, composerImpl, false);

                // Passed to the e-mail callback along with the subject and body.
                String noEmailApp = (String) ComposeResources.stringResource(composerImpl, R.string.feedback_no_email_app);

                // Tier label sent along with the e-mail
                VerifiedBillingAccessSnapshot billingSnapshotValue = (VerifiedBillingAccessSnapshot) this.$billingSnapshot.getValue();
                // The label is Trial only for a premium snapshot whose trialExpiryMs is above 0.
                // Otherwise a premium snapshot gives Premium, and anything else, including a null
                // snapshot, gives Free. Example: premium with expiry 0 gives Premium.
                String tierStatus = null;
                if (billingSnapshotValue != null && billingSnapshotValue.isPremium()) {
                    VerifiedBillingAccessSnapshot trialSnapshot = (VerifiedBillingAccessSnapshot) this.$billingSnapshot.getValue();
                    if ((trialSnapshot != null ? trialSnapshot.getTrialExpiryMs() : 0L) > 0L) {
                        tierStatus = "Trial";
                    }
                }
                if (tierStatus == null) {
                    VerifiedBillingAccessSnapshot premiumSnapshot = (VerifiedBillingAccessSnapshot) this.$billingSnapshot.getValue();
                    tierStatus = (premiumSnapshot != null && premiumSnapshot.isPremium()) ? "Premium" : "Free";
                }

                // The coroutine scope is remembered by RememberHolder and joins the e-mail
                // callback's keys, so a new scope rebuilds that callback.
                CoroutineScope dataStore = RememberHolder.coroutineScope(composerImpl, 0);

                // Bitwise | rather than || makes every changed call run. Each call checks and
                // records its own slot, so short-circuiting would skip slots and shift the ones
                // after it.
                boolean dirtyEmail = composerImpl.changed(emailTarget)
                        | composerImpl.changedInstance(context)
                        | composerImpl.changed(subject)
                        | composerImpl.changed(body)
                        | composerImpl.changed(tierStatus)
                        | composerImpl.changedInstance(dataStore)
                        | composerImpl.changed(noEmailApp);
                Object rememberedValue = composerImpl.rememberedValue();
                if (dirtyEmail || rememberedValue == emptyMarker) {
                    rememberedValue = new EmailLambda(
                            context,
                            subject,
                            body,
                            tierStatus,
                            dataStore,
                            emailTarget,
                            this.$emailSender,
                            noEmailApp);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 sendEmail = (Function0) rememberedValue;
                dirtyEmail = composerImpl.changed(emailTarget);
                rememberedValue = composerImpl.rememberedValue();
                if (dirtyEmail || rememberedValue == emptyMarker) {
                    // Variant 3 on emailTarget is passed as the prompt's dismiss argument.
                    rememberedValue = new FlagLambda(emailTarget, 3);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 dismiss = (Function0) rememberedValue;
                CoroutineScopeUtils.emailButton(emailTargetValue, sendEmail, dismiss, composerImpl, 0);

                composerImpl.endReplaceGroup();
            } else {
                composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1606681168);
                composerImpl.endReplaceGroup();
            }

            final State billingStatus = this.$billingStatus;
            BillingState billingStateValue = (BillingState) billingStatus.getValue();

            // The billing body tests the singleton states with areEqual first and then matches the
            // two data-carrying states with instanceof. Anything else throws at the end.
            if (FeatureGateKt.areEqual(billingStateValue, NoOffers.INSTANCE)) {
                composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1587687964);
                // Two nested groups wrap the spinner and are closed in reverse order below.
                composerImpl.startReplaceGroup(-1586635142);

                Modifier loadingModifier = androidx.compose.foundation.layout.c.i(
                        androidx.compose.foundation.layout.d.c, layoutScope);
                MeasurePolicy measurePolicy = Boxes.measurePolicy(Alignment.Companion.getCenter(), false);

                // The key hash and the composition locals are captured before the node is opened,
                // so both describe this call site.
                int compositeHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = NumberFormatting.materializeModifier(composerImpl, loadingModifier);
                ComposeUiNode.Companion.getClass();
                Function0 constructor = ComposeNodeKeys.CONSTRUCTOR;

                // While inserting, a fresh node is built from CONSTRUCTOR; otherwise the existing
                // node at this position is reused.
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposerSetters.set(composerImpl, ComposeNodeKeys.SET_MEASURE_POLICY, measurePolicy);
                ComposerSetters.set(composerImpl, ComposeNodeKeys.SET_LOCALS, localMap);
                Function2 setIdKey = ComposeNodeKeys.SET_COMPOSITE_KEY;
                // The composite key is written only on insert or when the stored value differs
                // from the current hash, which avoids a write on every pass.
                if (composerImpl.getInserting() || !FeatureGateKt.areEqual(composerImpl.rememberedValue(), compositeHash)) {
                    ComposerUtils.applyCompositeKey(compositeHash, composerImpl, compositeHash, setIdKey);
                }
                ComposerSetters.set(composerImpl, ComposeNodeKeys.SET_MODIFIER, materialized);
                // The spinner is the node's only child, emitted between the node's start and
                // endNode.
                ProgressIndicators.circularProgress(composerImpl, 0);
                composerImpl.endNode();
                composerImpl.endReplaceGroup();

                composerImpl.endReplaceGroup();
            } else {
                boolean lifetimeState = FeatureGateKt.areEqual(billingStateValue, LifetimeOwned.INSTANCE);
                Arrangement arrangement = Arrangement.INSTANCE;

                // Each ownership state shows a status card with its own label; the generic owned
                // state reuses the subscription description.
                if (lifetimeState) {
                    composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1298094818);
                    Modifier normalModifier = androidx.compose.foundation.layout.c.i(Modifier.Companion, layoutScope);
                    String label = (String) ComposeResources.stringResource(composerImpl, R.string.premium_lifetime_active);
                    String supporting = (String) ComposeResources.stringResource(composerImpl, R.string.premium_lifetime_desc);
                    BillingComposeUtils.activeStatusCard(normalModifier, label, supporting, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else if (FeatureGateKt.areEqual(billingStateValue, SubscriptionOwned.INSTANCE)) {
                    composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1298085484);
                    Modifier normalModifier = androidx.compose.foundation.layout.c.i(Modifier.Companion, layoutScope);
                    String label = (String) ComposeResources.stringResource(composerImpl, R.string.premium_sub_active);
                    String supporting = (String) ComposeResources.stringResource(composerImpl, R.string.premium_sub_desc);
                    BillingComposeUtils.activeStatusCard(normalModifier, label, supporting, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else if (FeatureGateKt.areEqual(billingStateValue, OwnedState.INSTANCE)) {
                    composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1298076620);
                    Modifier normalModifier = androidx.compose.foundation.layout.c.i(Modifier.Companion, layoutScope);
                    String label = (String) ComposeResources.stringResource(composerImpl, R.string.premium_active);
                    String supporting = (String) ComposeResources.stringResource(composerImpl, R.string.premium_sub_desc);
                    BillingComposeUtils.activeStatusCard(normalModifier, label, supporting, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else if (billingStateValue instanceof PremiumOwnedState purchaseOptionsState) {
                    composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1298066395);

                    Modifier purchaseModifier = androidx.compose.foundation.layout.c.i(Modifier.Companion, layoutScope);
                    boolean restorePressed = ((Boolean) onRestoreClick.getValue()).booleanValue();
                    boolean stableRestore = composerImpl.changed(onRestoreClick);
                    Object restoreRemember = composerImpl.rememberedValue();
                    // Each FlagSetterLambda is keyed only on the single state it captures.
                    if (stableRestore || restoreRemember == emptyMarker) {
                        restoreRemember = new FlagSetterLambda(onRestoreClick, 24);
                        composerImpl.updateRememberedValue(restoreRemember);
                    }
                    Function0 onRestoreClickLambda = (Function0) restoreRemember;
                    boolean upgradePressed = ((Boolean) onUpgradeClick.getValue()).booleanValue();
                    String gatedName = (String) featureName.getValue();
                    boolean stableUpgrade = composerImpl.changed(onUpgradeClick);
                    Object upgradeRemember = composerImpl.rememberedValue();
                    if (stableUpgrade || upgradeRemember == emptyMarker) {
                        upgradeRemember = new FlagSetterLambda(onUpgradeClick, 25);
                        composerImpl.updateRememberedValue(upgradeRemember);
                    }
                    Function0 onUpgradeClickLambda = (Function0) upgradeRemember;
                    // The feature-click callback takes one argument and is keyed only on
                    // emailTarget, which it captures.
                    boolean stableFeature = composerImpl.changed(emailTarget);
                    Object featureRemember = composerImpl.rememberedValue();
                    if (stableFeature || featureRemember == emptyMarker) {
                        featureRemember = new ToggleLambda(emailTarget, 6);
                        composerImpl.updateRememberedValue(featureRemember);
                    }
                    Function1 onFeatureClickLambda = (Function1) featureRemember;
                    Integer badge = purchaseOptionsState.offerCount;
                    boolean placeholderPreviewMode = false;
                    Object nopRemember = composerImpl.rememberedValue();
                    // This callback has no keys, so it is built on the first pass and kept after
                    // that.
                    if (nopRemember == emptyMarker) {
                        nopRemember = new NoOpLambda(16);
                        composerImpl.updateRememberedValue(nopRemember);
                    }
                    Function0 onSponsorClick = (Function0) nopRemember;
                    ProductInfo monthlyProduct = purchaseOptionsState.monthlyProduct;
                    ProductInfo yearlyProduct = purchaseOptionsState.yearlyProduct;
                    ProductInfo lifetimeProduct = purchaseOptionsState.lifetimeProduct;
                    LinkedHashMap alacarteProducts = purchaseOptionsState.alacarteProducts;
                    Set ownedUnlocks = purchaseOptionsState.ownedUnlocks;
                    boolean purchaseEnabled = purchaseOptionsState.purchaseEnabled;
                    Activity activity = this.$activity;
                    // The monthly, yearly and lifetime actions and the product callback each key
                    // on the view model and activity instances. They differ only by the variant
                    // number given to the shared action classes: 0, 1 and 2 here, and 3, 4 and 5
                    // in the ready state.
                    boolean stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object billingRemember = composerImpl.rememberedValue();
                    if (stableBilling || billingRemember == emptyMarker) {
                        billingRemember = new ActivityAction(viewModel, activity, 0);
                        composerImpl.updateRememberedValue(billingRemember);
                    }
                    Function0 onMonthlyPurchaseClick = (Function0) billingRemember;
                    stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object yearlyRemember = composerImpl.rememberedValue();
                    if (stableBilling || yearlyRemember == emptyMarker) {
                        yearlyRemember = new ActivityAction(viewModel, activity, 1);
                        composerImpl.updateRememberedValue(yearlyRemember);
                    }
                    Function0 onYearlyPurchaseClick = (Function0) yearlyRemember;
                    stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object lifetimeRemember = composerImpl.rememberedValue();
                    if (stableBilling || lifetimeRemember == emptyMarker) {
                        lifetimeRemember = new ActivityAction(viewModel, activity, 2);
                        composerImpl.updateRememberedValue(lifetimeRemember);
                    }
                    Function0 onLifetimePurchaseClick = (Function0) lifetimeRemember;
                    stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object productRemember = composerImpl.rememberedValue();
                    if (stableBilling || productRemember == emptyMarker) {
                        productRemember = new ActivityStringCallback(viewModel, activity, 0);
                        composerImpl.updateRememberedValue(productRemember);
                    }
                    Function1 onProductPurchaseClick = (Function1) productRemember;
                    boolean stableRestoreVm = composerImpl.changedInstance(viewModel);
                    Object restoreVmRemember = composerImpl.rememberedValue();
                    if (stableRestoreVm || restoreVmRemember == emptyMarker) {
                        // Restore is keyed on the view model alone, as the activity is not
                        // captured.
                        restoreVmRemember = new RestoreAction(viewModel, 0);
                        composerImpl.updateRememberedValue(restoreVmRemember);
                    }
                    Function0 onRestorePurchasesClick = (Function0) restoreVmRemember;
                    // The paywall flag is read fresh on each pass, so a change in it reaches the
                    // section.
                    Boolean showConsentedState = (Boolean) paywallState.getValue();
                    BillingComposeUtils.purchaseSection(
                            purchaseModifier,
                            isLoading,
                            restorePressed,
                            onRestoreClickLambda,
                            upgradePressed,
                            gatedName,
                            onUpgradeClickLambda,
                            onFeatureClickLambda,
                            badge,
                            placeholderPreviewMode,
                            onSponsorClick,
                            monthlyProduct,
                            yearlyProduct,
                            lifetimeProduct,
                            alacarteProducts,
                            ownedUnlocks,
                            purchaseEnabled,
                            onMonthlyPurchaseClick,
                            onYearlyPurchaseClick,
                            onLifetimePurchaseClick,
                            onProductPurchaseClick,
                            onRestorePurchasesClick,
                            showConsentedState,
                            composerImpl,
                            805306368,
                            6);

                    composerImpl.endReplaceGroup();
                } else if (billingStateValue instanceof BillingReadyState billingReadyState) {
                    composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1583718290);
                    // Two nested groups are opened here and closed together at the end of this
                    // branch.
                    composerImpl.startReplaceGroup(-1582330079);

                    Modifier readyModifier = androidx.compose.foundation.layout.c.i(Modifier.Companion, layoutScope);
                    boolean consentedRestore = ((Boolean) onRestoreClick.getValue()).booleanValue();
                    boolean stableBilling = composerImpl.changed(onRestoreClick);
                    Object readyRemember = composerImpl.rememberedValue();
                    if (stableBilling || readyRemember == emptyMarker) {
                        readyRemember = new FlagSetterLambda(onRestoreClick, 26);
                        composerImpl.updateRememberedValue(readyRemember);
                    }
                    Function0 onRestoreClickLambda = (Function0) readyRemember;
                    boolean upgradeClicked = ((Boolean) onUpgradeClick.getValue()).booleanValue();
                    String featureNameValue = (String) featureName.getValue();
                    boolean stableUpgrade = composerImpl.changed(onUpgradeClick);
                    Object upgradeRemember = composerImpl.rememberedValue();
                    if (stableUpgrade || upgradeRemember == emptyMarker) {
                        upgradeRemember = new FlagSetterLambda(onUpgradeClick, 28);
                        composerImpl.updateRememberedValue(upgradeRemember);
                    }
                    Function0 onUpgradeClickLambda = (Function0) upgradeRemember;
                    boolean stableFeature = composerImpl.changed(emailTarget);
                    Object featureRemember = composerImpl.rememberedValue();
                    if (stableFeature || featureRemember == emptyMarker) {
                        featureRemember = new ToggleLambda(emailTarget, 7);
                        composerImpl.updateRememberedValue(featureRemember);
                    }
                    Function1 onFeatureClickLambda = (Function1) featureRemember;
                    Integer badge = null;
                    // Comparing with Boolean.TRUE through areEqual avoids unboxing a null flag,
                    // which would throw; null reads as false.
                    boolean previewMode = FeatureGateKt.areEqual((Boolean) this.$trialFlag.getValue(), Boolean.TRUE);
                    boolean stableDialog = composerImpl.changed(showDialog);
                    Object dialogRemember = composerImpl.rememberedValue();
                    if (stableDialog || dialogRemember == emptyMarker) {
                        dialogRemember = new FlagSetterLambda(showDialog, 29);
                        composerImpl.updateRememberedValue(dialogRemember);
                    }
                    Function0 onSponsorClick = (Function0) dialogRemember;
                    ProductInfo monthlyProduct = billingReadyState.monthlyProduct;
                    ProductInfo yearlyProduct = billingReadyState.yearlyProduct;
                    ProductInfo lifetimeProduct = billingReadyState.lifetimeProduct;
                    LinkedHashMap alacarteProducts = billingReadyState.alacarteProducts;
                    Set ownedUnlocks = billingReadyState.ownedUnlocks;
                    boolean purchaseEnabled = billingReadyState.purchaseEnabled;
                    Activity activity = this.$activity;
                    stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object monthlyRemember = composerImpl.rememberedValue();
                    if (stableBilling || monthlyRemember == emptyMarker) {
                        monthlyRemember = new ActivityAction(viewModel, activity, 3);
                        composerImpl.updateRememberedValue(monthlyRemember);
                    }
                    Function0 onMonthlyPurchaseClick = (Function0) monthlyRemember;
                    stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object yearlyRemember = composerImpl.rememberedValue();
                    if (stableBilling || yearlyRemember == emptyMarker) {
                        yearlyRemember = new ActivityAction(viewModel, activity, 4);
                        composerImpl.updateRememberedValue(yearlyRemember);
                    }
                    Function0 onYearlyPurchaseClick = (Function0) yearlyRemember;
                    stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object lifetimeRemember = composerImpl.rememberedValue();
                    if (stableBilling || lifetimeRemember == emptyMarker) {
                        lifetimeRemember = new ActivityAction(viewModel, activity, 5);
                        composerImpl.updateRememberedValue(lifetimeRemember);
                    }
                    Function0 onLifetimePurchaseClick = (Function0) lifetimeRemember;
                    stableBilling = composerImpl.changedInstance(viewModel);
                    stableBilling = stableBilling | composerImpl.changedInstance(activity);
                    Object productRemember = composerImpl.rememberedValue();
                    if (stableBilling || productRemember == emptyMarker) {
                        productRemember = new ActivityStringCallback(viewModel, activity, 1);
                        composerImpl.updateRememberedValue(productRemember);
                    }
                    Function1 onProductPurchaseClick = (Function1) productRemember;
                    boolean stableRestoreVm = composerImpl.changedInstance(viewModel);
                    Object restoreVmRemember = composerImpl.rememberedValue();
                    if (stableRestoreVm || restoreVmRemember == emptyMarker) {
                        // Variant 1 separates this restore callback from the owned-state one.
                        restoreVmRemember = new RestoreAction(viewModel, 1);
                        composerImpl.updateRememberedValue(restoreVmRemember);
                    }
                    Function0 onRestorePurchasesClick = (Function0) restoreVmRemember;
                    Boolean showConsentedState = (Boolean) paywallState.getValue();
                    BillingComposeUtils.purchaseSection(
                            readyModifier,
                            isLoading,
                            consentedRestore,
                            onRestoreClickLambda,
                            upgradeClicked,
                            featureNameValue,
                            onUpgradeClickLambda,
                            onFeatureClickLambda,
                            badge,
                            previewMode,
                            onSponsorClick,
                            monthlyProduct,
                            yearlyProduct,
                            lifetimeProduct,
                            alacarteProducts,
                            ownedUnlocks,
                            purchaseEnabled,
                            onMonthlyPurchaseClick,
                            onYearlyPurchaseClick,
                            onLifetimePurchaseClick,
                            onProductPurchaseClick,
                            onRestorePurchasesClick,
                            showConsentedState,
                            composerImpl,
                            0x6000000,
                            0);

                    composerImpl.endReplaceGroup();
                    composerImpl.endReplaceGroup();
                } else {
                    // Any other BillingState ends the pass with the exception built by
                    // noWhenBranch.
                    ComposerImpl composerImplError = (ComposerImpl) composer;
                    throw ComposerUtils.noWhenBranch(composerImplError, -1298138410, false);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
