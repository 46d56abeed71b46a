/*
 * Single-capture lambda whose case number picks one of eighteen bodies run by invoke. Most cases
 * treat arg1 as a composer and arg2 as change flags and emit UI. That UI is an alert-delete
 * message, a mode icon, text buttons with remembered click actions, prompt messages, or a forward
 * to screen and widget helpers. Case 13 instead folds coroutine context elements and checks that
 * emission happens in the collector's job; case 14 searches text for any of a set of chars; case
 * 15 and default take a String and a function. Remembered values are compared against the
 * composer's empty marker so that each one is built only once per slot.
 */
package unnamed;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.VersionCheckResult;
import com.selvirix.rateglance.phone.PhoneMainActivity;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RateWidget;
import com.selvirix.rateglance.phone.widget.RateWidgetConfigViewModel;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.TrendWidgetConfigViewModel;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.common.WidgetColorPickerKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorPanelKt;
import com.selvirix.rateglance.phone.widget.freeform.FreeformEditorTab;
import com.selvirix.rateglance.shared.domain.model.AlertRule;

public final class ConfigScreenLambda implements ComposableFunction2 {
    /**
     * Selects the body in invoke; passedValue must have the type that body casts it to.
     */
    public final int caseIndex;
    public final Object passedValue;

    /**
     * Same as the other constructor; the leading int is ignored.
     */
    public ConfigScreenLambda(int unused, int i, Object obj) {
        this.caseIndex = i;
        this.passedValue = obj;
    }

    public ConfigScreenLambda(int i, Object obj) {
        this.caseIndex = i;
        this.passedValue = obj;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int caseIndex = this.caseIndex;
        // Value that rememberedValue returns for a slot that has not been filled yet.
        EmptyMarker empty = ComposerDefaults.EMPTY;
        // Stays null for case 14 when no char is found; case 13 reuses it for the job the walk
        // stops at, and case 1 sets it to Unit after drawing.
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object passedValue = this.passedValue;
        switch (caseIndex) {
            case 0:
                {
                    AlertRule rule = (AlertRule) passedValue;
                    Composer composer = (Composer) arg1;
                    // Low two bits equal to 2 with a skipping composer means the inputs are
                    // unchanged, so the group is skipped.
                    if ((((Integer) arg2).intValue() & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.getSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The wrapper is remembered without a key, so getInstance runs only on the
                    // first composition of this slot.
                    Object wrapper = composerImpl.rememberedValue();
                    if (wrapper == empty) {
                        wrapper = TextWrapper.getInstance();
                        composerImpl.updateRememberedValue(wrapper);
                    }
                    Object[] formatArgs = new Object[1];
                    // Example: base USD and quote EUR give USD/EUR, which is wrapped and then
                    // inserted as the single format argument of the confirmation string.
                    formatArgs[0] = ((TextWrapper) wrapper).wrap(rule.base + "/" + rule.quote);
                    TextComposables.Text(ComposeSupport.stringResource(R.string.alert_delete_confirm_message, formatArgs, composerImpl), null, 0L, 0L, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
                    return unit;
                }
            case 1:
                {
                    IconMode mode = (IconMode) passedValue;
                    Composer composer = (Composer) arg1;
                    ComposerImpl skippingComposer;
                    if ((((Integer) arg2).intValue() & 3) == 2 && (skippingComposer = (ComposerImpl) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        // Ordinal 0 picks the default icon and ordinal 1 the alternate icon; any
                        // other ordinal goes to throwNoWhenBranch.
                        int ordinal = mode.ordinal();
                        CachedVector icon;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                ThrowHelpers.throwNoWhenBranch();
                                return result;
                            }
                            icon = SharedComposables.alternateIcon();
                        } else {
                            icon = ComposeUtils.defaultModeIcon();
                        }
                        ProvidableLocal colorsLocal = ColorLocals.LOCAL_COLORS;
                        // Tinted with the primary color read from the colors local.
                        IconComposables.Icon(icon, null, null, ((AppColors) ((ComposerImpl) composer).consume(colorsLocal)).primaryColor, composer, 48, 4);
                    }
                    result = unit;
                    return result;
                }
            case 2:
                return FreeformEditorPanelKt.lambda$1293511755$lambda$22((FreeformEditorTab) passedValue, (Composer) arg1, (Integer) arg2);
            case 3:
                {
                    Modifier modifier = (Modifier) passedValue;
                    Composer composer = (Composer) arg1;
                    BillingComposeUtils.ContentBox(modifier, composer, ComposeSupport.updateChangedFlags(1));
                    return unit;
                }
            case 4:
                {
                    ViewModelState state = (ViewModelState) passedValue;
                    Composer composer = (Composer) arg1;
                    if ((((Integer) arg2).intValue() & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.getSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Remembered without a key, so the action built from the first state is kept
                    // on later compositions of this slot; case 8, by contrast, rebuilds its
                    // callback when the host changes.
                    Object onClick = composerImpl.rememberedValue();
                    if (onClick == empty) {
                        onClick = new IndexedAction(state, 8);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    MaterialComposables.TextButton((ComposeFunction0) onClick,
                            androidx.compose.foundation.layout.c.k(androidx.compose.foundation.layout.d.a, 12.0F, 2.0F),
                            false, null, null, null, ButtonContents.ACTION_LABEL, composerImpl, 805306422, 508);
                    return unit;
                }
            case 5:
                return PhoneMainActivity.buildRootContent$lambda$32((PhoneMainActivity) passedValue, (Composer) arg1, (Integer) arg2);
            case 6:
                {
                    CachedVector icon = (CachedVector) passedValue;
                    Composer composer = (Composer) arg1;
                    OnboardingUi.FeatureIcon(icon, composer, ComposeSupport.updateChangedFlags(1));
                    return unit;
                }
            case 7:
                {
                    VersionCheckResult.ForcePrompt prompt = (VersionCheckResult.ForcePrompt) passedValue;
                    Composer composer = (Composer) arg1;
                    if ((((Integer) arg2).intValue() & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.getSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    TextComposables.Text(prompt.getMessage(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131070);
                    return unit;
                }
            case 8:
                {
                    PromptHost host = (PromptHost) passedValue;
                    Composer composer = (Composer) arg1;
                    if ((((Integer) arg2).intValue() & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.getSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // changed(host) is evaluated before the slot is read, so a different host
                    // replaces the remembered callback even when one already exists.
                    boolean changed = composerImpl.changed(host);
                    Object onClick = composerImpl.rememberedValue();
                    if (changed || onClick == empty) {
                        onClick = new PromptCallback(host, 0);
                        composerImpl.updateRememberedValue(onClick);
                    }
                    MaterialComposables.TextButton((ComposeFunction0) onClick, null, false, null, null, null, PromptContents.CONFIRM_LABEL, composerImpl, 805306368, 510);
                    return unit;
                }
            case 9:
                {
                    VersionCheckResult.SoftPrompt prompt = (VersionCheckResult.SoftPrompt) passedValue;
                    Composer composer = (Composer) arg1;
                    if ((((Integer) arg2).intValue() & 3) == 2) {
                        ComposerImpl skippingComposer = (ComposerImpl) composer;
                        if (skippingComposer.getSkipping()) {
                            skippingComposer.skipToGroupEnd();
                            return unit;
                        }
                    }
                    TextComposables.Text(prompt.getMessage(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131070);
                    return unit;
                }
            case 10:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) passedValue;
                    Composer composer = (Composer) arg1;
                    SettingsScreens.SettingsContent(viewModel, composer, ComposeSupport.updateChangedFlags(1));
                    return unit;
                }
            case 11:
                return RateListWidgetConfigActivityKt.renderPairHeaderIcon((WidgetPairItem) passedValue, (Composer) arg1, (Integer) arg2);
            case 12:
                return RateWidget.composeGlanceContent((RateWidget) passedValue, (Composer) arg1, (Integer) arg2);
            case 13:
                {
                    // Fold step over the emitting coroutine's context: arg1 is the running count
                    // and arg2 one element, which is compared with the element under the same key
                    // in the collector's context.
                    SafeCollector collector = (SafeCollector) passedValue;
                    int count = (Integer) arg1;
                    ContextElement element = (ContextElement) arg2;
                    ContextKey key = element.getKey();
                    ContextElement collectElement = collector.collectContext.get(key);
                    if (key == SharedConstants.JOB_KEY) {
                        CoroutineJob collectJob = (CoroutineJob) collectElement;
                        CoroutineJob emissionParent = (CoroutineJob) element;
                        // Walk up past scoped coroutines to the job that really emits
                        while (emissionParent != null) {
                            // The walk stops at the collector's job or at the first job that is
                            // not scoped; a scoped job without a parent handle ends the walk with
                            // null. Example: an emission from a scoped child of the collector's
                            // job climbs one step, reaches the collector's job and passes.
                            if (emissionParent == collectJob || !(emissionParent instanceof ScopedCoroutine)) {
                                result = emissionParent;
                                break;
                            }
                            ScopedCoroutine scoped = (ScopedCoroutine) emissionParent;
                            ParentHandle handle = (ParentHandle) JobFields.PARENT_HANDLE.get(scoped);
                            if (handle != null) {
                                emissionParent = handle.getParent();
                                continue;
                            }
                            emissionParent = null;
                        }
                        // The check passes only when the walk stopped at the collector's own job,
                        // which includes the case where both are null; any other stop point makes
                        // the fold throw.
                        if (result != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + result + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The job element is counted only when the collector's context also has a
                        // job.
                        if (collectJob != null) {
                            count++;
                        }
                    } else if (element != collectElement) {
                        // Integer.MIN_VALUE marks a mismatch; a handful of later increments keeps
                        // the total far below zero, so it cannot equal a real element count.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            case 14:
                {
                    char[] chars = (char[]) passedValue;
                    CharSequence text = (CharSequence) arg1;
                    int startIndex = (Integer) arg2;
                    // Case-sensitive search starting at startIndex; a hit yields (index, 1)
                    // because each match is a single char. Example: the chars comma and semicolon
                    // searched in a;b from 0 give (1, 1).
                    int foundIndex = TextSearch.indexOfAny(text, chars, startIndex, false);
                    if (foundIndex >= 0) {
                        Integer index = foundIndex;
                        Integer length = 1;
                        result = new IndexPair(index, length);
                    }
                    return result;
                }
            case 15:
                // Here arg1 is a String and arg2 a function rather than a composer and flags; the
                // default case takes the same shapes.
                return TrendWidgetConfigActivityKt.lambda$3$lambda$2((TrendWidgetConfigViewModel) passedValue, (String) arg1, (ComposeFunction) arg2);
            case 16:
                return WidgetColorPickerKt.lambda$1122053700$lambda$5((ComposableFunction2) passedValue, (Composer) arg1, (Integer) arg2);
            default:
                return WidgetConfigActivityKt.lambda$1$lambda$0((RateWidgetConfigViewModel) passedValue, (String) arg1, (ComposeFunction) arg2);
        }
    }
}
