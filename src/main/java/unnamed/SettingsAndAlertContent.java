/*
 * Draws one of two Compose screens chosen by kind: kind 0 builds an alert edit form inside a
 * scrolling column, and any other kind builds a settings list of language, theme and number-format
 * rows. The two constructors store differently typed values in the same shared fields, so invoke
 * casts each field back to the type its branch expects. Both branches read live values through the
 * State fields on every run, emit nodes and remembered callbacks directly on the ComposerImpl, and
 * return Unit. The order of remember calls, node starts and group starts must stay fixed between
 * runs, because the composer matches slots by position.
 */
package unnamed;



import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.AppLanguage;
import com.selvirix.rateglance.domain.model.AppTheme;
import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;

import java.util.Locale;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.selvirix.rateglance.phone.presentation.settings.AppUtils;
import com.selvirix.rateglance.phone.presentation.settings.SpacerComposables;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.PaddingValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel;
import com.selvirix.rateglance.shared.domain.model.AlertCondition;
import com.selvirix.rateglance.shared.domain.model.NotifyMode;
import com.selvirix.rateglance.phone.presentation.settings.ComposeNodeKeys;
import com.selvirix.rateglance.phone.presentation.settings.ComposeResources;
import com.selvirix.rateglance.phone.presentation.settings.ComposerSetters;
import com.selvirix.rateglance.phone.presentation.settings.ComposerUtils;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SettingsAndAlertContent implements ComposableLambda3 {
    /**
     * Selects the branch in invoke: 0 gives the alert form, and every other value, including the 1
     * set by the settings constructor, gives the settings list.
     */
    public final int kind;
    public final Function0 onChange;
    /**
     * viewModel, state and decimalState are typed Object because in kind 0 they hold a view model,
     * a transformation and a formatter, and in kind 1 they hold two click callbacks and a State.
     */
    public final Object viewModel;
    public final Locale locale;
    public final Object state;
    public final State languageState;
    public final State themeState;
    public final State thousandsState;
    public final Object decimalState;

    /**
     * Settings constructor: onChange handles the language row's click, viewModel and state become
     * the theme and number-format clicks, and the four State arguments feed the row labels.
     */
    public SettingsAndAlertContent(
            Function0 onChange,
            Function0 viewModel,
            Locale locale,
            Function0 state,
            State languageState,
            State themeState,
            State thousandsState,
            State decimalState
    ) {
        kind = 1;
        this.onChange = onChange;
        this.viewModel = viewModel;
        this.locale = locale;
        this.state = state;
        this.languageState = languageState;
        this.themeState = themeState;
        this.thousandsState = thousandsState;
        this.decimalState = decimalState;
    }

    /**
     * Alert constructor: languageState carries the AlertEditUiState, themeState and thousandsState
     * back the from and to pickers, decimalState is the formatter, and onChange is the secondary
     * button's click.
     */
    public SettingsAndAlertContent(
            AlertEditViewModel viewModel,
            ThresholdTransformation state,
            State languageState,
            MutableState themeState,
            MutableState thousandsState,
            NumberFormatter decimalState,
            Locale locale,
            Function0 onChange
    ) {
        kind = 0;
        this.viewModel = viewModel;
        this.state = state;
        this.languageState = languageState;
        this.themeState = themeState;
        this.thousandsState = thousandsState;
        this.decimalState = decimalState;
        this.locale = locale;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object decimalState = this.decimalState;
        State thousandsState = this.thousandsState;
        State themeState = this.themeState;
        State languageState = this.languageState;
        Object state = this.state;
        Locale locale = this.locale;
        Object viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                AlertEditViewModel editViewModel = (AlertEditViewModel) viewModel;
                ThresholdTransformation transformation = (ThresholdTransformation) state;
                State uiState = languageState;
                MutableState fromPickerState = (MutableState) themeState;
                MutableState toPickerState = (MutableState) thousandsState;
                NumberFormatter formatter = (NumberFormatter) decimalState;
                PaddingValues padding = (PaddingValues) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                Object alignment = null;
                // When bits 6 of changed are clear, the padding is compared to add 4 (changed) or
                // 2 (same). The body may skip only if the result masked by 0x13 is 18 and the
                // composer is skipping. For example, changed 16 with the same padding gives 18 and
                // can skip, while a new padding gives 20, which masks to 16, so the form is
                // redrawn.
                if ((((changed & 6) == 0 ? changed | (((ComposerImpl) composer).changed(padding) ? 4 : 2) : changed) & 0x13) == 18) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // The base modifier first gets vertical scrolling over a scroll state remembered
                // at offset 0, then the padding received as the scope argument, then a further
                // call with 16, 0 and mask 2.
                Modifier columnModifier = androidx.compose.foundation.layout.c.l(
                        androidx.compose.foundation.layout.c.i(
                                StateSupport.verticalScroll(
                                        androidx.compose.foundation.layout.d.c,
                                        StateSupport.rememberScrollState(0, composer, 1)
                                ),
                                padding
                        ),
                        16.0F,
                        0.0F,
                        2
                );
                // Children are spaced 16 units apart and aligned to the start; alignment is null,
                // so the spacing carries no extra alignment.
                MeasurePolicy columnPolicy = Columns.measurePolicy(
                        SpacedArrangement.of(16.0F, true, alignment),
                        Alignments.START,
                        composer,
                        6
                );
                // Opens the column's layout node. The key hash and locals are read before the node
                // starts, the node is created on first composition or reused after that, and then
                // the measure policy, locals, composite key and modifier are set. The node stays
                // open until the last endNode.
                ComposerImpl impl = (ComposerImpl) composer;
                int columnKey = impl.getCompoundKeyHash();
                CompositionLocalMap columnLocals = impl.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = NumberFormatting.materializeModifier(composer, columnModifier);
                // This factory and the setter keys below are reused for the column and for each
                // row.
                Function0 factory = ComposeNodeKeys.CONSTRUCTOR;
                impl.startReusableNode();
                if (impl.getInserting()) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                Function2 setMeasurePolicy = ComposeNodeKeys.SET_MEASURE_POLICY;
                ComposerSetters.set(composer, setMeasurePolicy, columnPolicy);
                Function2 setLocals = ComposeNodeKeys.SET_LOCALS;
                ComposerSetters.set(composer, setLocals, columnLocals);
                Function2 setKeyHash = ComposeNodeKeys.SET_COMPOSITE_KEY;
                // The composite key is written only on insert or when the remembered key differs,
                // so an unchanged key costs no update.
                if (impl.getInserting() || !ThemeUtils.areEqual(impl.rememberedValue(), columnKey)) {
                    ComposerUtils.applyCompositeKey(columnKey, impl, columnKey, setKeyHash);
                }
                Function2 setModifier = ComposeNodeKeys.SET_MODIFIER;
                ComposerSetters.set(composer, setModifier, columnMaterialized);
                // Modifier.Companion is the empty modifier used for the unstyled children below.
                Modifier modifier = Modifier.Companion;
                // Plain labels pass default mask 65534; the coloured texts further down pass
                // 65530, which also clears the 4 bit for their colour argument.
                Texts.text(
                        ComposerUtils.stringResource(modifier, 8.0F, composer, R.string.alert_edit_pair_label, composer),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ThemeUtils.typography(composer).labelStyle,
                        composer,
                        0,
                        0,
                        65534
                );
                // from and to are read from the current UI state on every run, so the selector
                // follows state changes.
                String from = ((AlertEditUiState) uiState.getValue()).from;
                String to = ((AlertEditUiState) uiState.getValue()).to;
                Object value = impl.rememberedValue();
                // getEmpty marks a slot that has never been remembered, and each remember check
                // below compares against it.
                Object empty = Composer.Companion.getEmpty();
                if (value == empty) {
                    // These two callbacks are remembered without keys: they are created once and
                    // reused for the life of the slot, even if different picker states are passed
                    // in later.
                    value = new StateUpdateLambda(fromPickerState, 0);
                    impl.updateRememberedValue(value);
                }
                Function0 onFromChange = (Function0) value;
                Object toValue = impl.rememberedValue();
                if (toValue == empty) {
                    toValue = new StateUpdateLambda(toPickerState, 1);
                    impl.updateRememberedValue(toValue);
                }
                Function0 onToChange = (Function0) toValue;
                // changedInstance rebuilds the swap reference when a different view model instance
                // arrives; each view-model callback below is guarded the same way.
                boolean invalidateSwap = impl.changedInstance(editViewModel);
                Object swapValue = impl.rememberedValue();
                if (invalidateSwap || swapValue == empty) {
                    // Function reference carrying swapPair's name and signature; calling it runs
                    // swapPair on the stored view model.
                    swapValue = new ViewModelActionRef(0, editViewModel, AlertEditViewModel.class, "swapPair", "swapPair()V", 0, 0);
                    impl.updateRememberedValue(swapValue);
                }
                Function0 onSwap = (Function0) (Object) swapValue;
                Modifier fillWidth = androidx.compose.foundation.layout.d.a;
                FailureRethrower.pairSelector(
                        from,
                        to,
                        onFromChange,
                        onToChange,
                        onSwap,
                        fillWidth,
                        composer,
                        200064,
                        0
                );
                Texts.text(
                        ComposeResources.stringResource(composer, R.string.alert_edit_condition_label),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ThemeUtils.typography(composer).labelStyle,
                        composer,
                        0,
                        0,
                        65534
                );
                // The condition row places its two chips 8 units apart and centred vertically,
                // using the same create-or-reuse node sequence as the column.
                Arrangement.HorizontalOrVertical rowArrangement = SpacedArrangement.of(8.0F, true, alignment);
                Alignment.Vertical centerVertically = Alignments.CENTER_VERTICALLY;
                MeasurePolicy conditionRowPolicy = Rows.measurePolicy(rowArrangement, centerVertically, composer, 6);
                int conditionRowKey = impl.getCompoundKeyHash();
                CompositionLocalMap conditionRowLocals = impl.getCurrentCompositionLocalMap();
                Modifier conditionRowModifier = NumberFormatting.materializeModifier(composer, modifier);
                impl.startReusableNode();
                if (impl.getInserting()) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ComposerSetters.set(composer, setMeasurePolicy, conditionRowPolicy);
                ComposerSetters.set(composer, setLocals, conditionRowLocals);
                if (impl.getInserting() || !ThemeUtils.areEqual(impl.rememberedValue(), conditionRowKey)) {
                    ComposerUtils.applyCompositeKey(conditionRowKey, impl, conditionRowKey, setKeyHash);
                }
                ComposerSetters.set(composer, setModifier, conditionRowModifier);
                // Each chip's selected flag compares the condition to Above or Below, so any other
                // condition leaves both chips unselected.
                boolean aboveSelected;
                if (((AlertEditUiState) uiState.getValue()).condition == AlertCondition.Above) {
                    aboveSelected = true;
                } else {
                    aboveSelected = false;
                }
                boolean invalidateAbove = impl.changedInstance(editViewModel);
                Object aboveValue = impl.rememberedValue();
                if (invalidateAbove || aboveValue == empty) {
                    // The index 0 or 1 separates the Above chip's select lambda from the Below
                    // chip's.
                    aboveValue = new ConditionSelectLambda(editViewModel, 0);
                    impl.updateRememberedValue(aboveValue);
                }
                // The label is a composable lambda with a fixed key, built from the selected flag
                // so that it follows selection.
                ComposableLambdas.chip(
                        aboveSelected,
                        (Function0) aboveValue,
                        null,
                        AlertComposables.U(-1886053111, new ConditionLabelLambda(aboveSelected, 0), composer),
                        composer,
                        3072,
                        4
                );
                boolean belowSelected;
                if (((AlertEditUiState) uiState.getValue()).condition == AlertCondition.Below) {
                    belowSelected = true;
                } else {
                    belowSelected = false;
                }
                boolean invalidateBelow = impl.changedInstance(editViewModel);
                Object belowValue = impl.rememberedValue();
                if (invalidateBelow || belowValue == empty) {
                    belowValue = new ConditionSelectLambda(editViewModel, 1);
                    impl.updateRememberedValue(belowValue);
                }
                ComposableLambdas.chip(
                        belowSelected,
                        (Function0) belowValue,
                        null,
                        AlertComposables.U(-1711406606, new ConditionLabelLambda(belowSelected, 1), composer),
                        composer,
                        3072,
                        4
                );
                // Closes the condition row node, so later children attach to the column again.
                impl.endNode();
                // Threshold input: the text comes from the UI state, and edits go to
                // setThresholdText through a view-model-keyed function reference. transformation
                // is passed as the visual transformation, and single-line mode is on.
                String thresholdText = ((AlertEditUiState) uiState.getValue()).thresholdText;
                boolean invalidateThreshold = impl.changedInstance(editViewModel);
                Object thresholdValue = impl.rememberedValue();
                if (invalidateThreshold || thresholdValue == empty) {
                    thresholdValue = new ViewModelTextRef(1, editViewModel, AlertEditViewModel.class, "setThresholdText", "setThresholdText(Ljava/lang/String;)V", 0, 0);
                    impl.updateRememberedValue(thresholdValue);
                }
                Object onThresholdChange = (Object) thresholdValue;
                KeyboardOptionsHolder keyboardOptions = new KeyboardOptionsHolder(123);
                ComposeHelpers2.textField(
                        thresholdText,
                        (Function1) onThresholdChange,
                        fillWidth,
                        false,
                        null,
                        AlertComposableSingletons.fieldLabel,
                        null,
                        null,
                        transformation,
                        keyboardOptions,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573248,
                        12779520,
                        8208312
                );
                // The current rate is optional: null emits an empty replace group, and any other
                // value emits a group holding the formatted label. The two distinct group keys
                // keep the composer from mixing the two shapes when the rate appears or
                // disappears.
                Number currentRate = ((AlertEditUiState) uiState.getValue()).currentRate;
                if (currentRate == null) {
                    impl.startReplaceGroup(-1191749655);
                    impl.endReplaceGroup();
                } else {
                    impl.startReplaceGroup(-1191749654);
                    // The label has three arguments: the from value, the to value and the rate
                    // formatted with the state's thousands and decimal separators and the locale.
                    // Each argument passes through formatter.wrap.
                    Object[] rateArgs = new Object[3];
                    double rate = currentRate.doubleValue();
                    rateArgs[0] = formatter.wrap(((AlertEditUiState) uiState.getValue()).from);
                    rateArgs[1] = formatter.wrap(((AlertEditUiState) uiState.getValue()).to);
                    rateArgs[2] = formatter.wrap(NumberFormatting.formatRate(
                            rate,
                            ((AlertEditUiState) uiState.getValue()).thousandsSeparator,
                            ((AlertEditUiState) uiState.getValue()).decimalSeparator,
                            locale
                    ));
                    String rateLabel = ComposeResources.formattedStringResource(R.string.alert_current_rate_label, rateArgs, composer);
                    TextStyle rateStyle = ThemeUtils.typography(composer).rateStyle;
                    Texts.text(
                            rateLabel,
                            null,
                            ThemeUtils.colors(composer).secondaryText,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            rateStyle,
                            composer,
                            0,
                            0,
                            65530
                    );
                    impl.endReplaceGroup();
                }
                Texts.text(
                        ComposeResources.stringResource(composer, R.string.alert_notify_mode_label),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ThemeUtils.typography(composer).labelStyle,
                        composer,
                        0,
                        0,
                        65534
                );
                // Notify mode choices sit in a flow row with spacings of 8 and 4. Its content
                // lambda, variant 0, reads the view model and the UI state.
                FlowLayouts.flowRow(
                        null,
                        SpacedArrangement.of(8.0F, true, alignment),
                        SpacedArrangement.of(4.0F, true, alignment),
                        0,
                        0,
                        null,
                        AlertComposables.U(117500347, new AlertCooldownLambda(editViewModel, uiState, 0), composer),
                        composer,
                        1573296,
                        57
                );
                // Maps the notify mode to its description through its `when` mapping (0 is repeat,
                // 1 is cooldown and 2 is once), not the enum's own ordinal.
                int ordinal = NotifyModeDescriptions.index(((AlertEditUiState) uiState.getValue()).notifyMode);
                int descriptionId;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Failures.unreachable();
                            return null;
                        }
                        descriptionId = R.string.alert_notify_mode_once_desc;
                    } else {
                        descriptionId = R.string.alert_notify_mode_cooldown_desc;
                    }
                } else {
                    descriptionId = R.string.alert_notify_mode_repeat_desc;
                }
                String description = ComposeResources.stringResource(composer, descriptionId);
                TextStyle descriptionStyle = ThemeUtils.typography(composer).descriptionStyle;
                Texts.text(
                        description,
                        null,
                        ThemeUtils.colors(composer).secondaryText,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        descriptionStyle,
                        composer,
                        0,
                        0,
                        65530
                );
                // The cooldown interval picker shows only when the mode is Cooldown, inside its
                // own replace group. Other modes open an empty group with a different key, and the
                // single endReplaceGroup after the if closes whichever group was opened.
                if (((AlertEditUiState) uiState.getValue()).notifyMode == NotifyMode.Cooldown) {
                    impl.startReplaceGroup(-1188257194);
                    Texts.text(
                            ComposeResources.stringResource(composer, R.string.alert_cooldown_interval_label),
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            ThemeUtils.typography(composer).labelStyle,
                            composer,
                            0,
                            0,
                            65534
                    );
                    FlowLayouts.flowRow(
                            null,
                            SpacedArrangement.of(8.0F, true, alignment),
                            SpacedArrangement.of(4.0F, true, alignment),
                            0,
                            0,
                            null,
                            AlertComposables.U(1934061376, new AlertCooldownLambda(editViewModel, uiState, 1), composer),
                            composer,
                            1573296,
                            57
                    );
                } else {
                    impl.startReplaceGroup(-1205248542);
                }
                impl.endReplaceGroup();
                // A 16-unit spacer separates the form fields from the buttons.
                Spacers.spacer(composer, androidx.compose.foundation.layout.d.d(modifier, 16.0F));
                // Button row: it uses the same node sequence as the other rows, with
                // ButtonComposables' arrangement and the fill-width modifier.
                MeasurePolicy buttonRowPolicy = Rows.measurePolicy(ButtonComposables.buttonRowArrangement, centerVertically, composer, 6);
                int buttonRowKey = impl.getCompoundKeyHash();
                CompositionLocalMap buttonRowLocals = impl.getCurrentCompositionLocalMap();
                Modifier buttonRowModifier = NumberFormatting.materializeModifier(composer, fillWidth);
                impl.startReusableNode();
                if (impl.getInserting()) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ComposerSetters.set(composer, setMeasurePolicy, buttonRowPolicy);
                ComposerSetters.set(composer, setLocals, buttonRowLocals);
                if (impl.getInserting() || !ThemeUtils.areEqual(impl.rememberedValue(), buttonRowKey)) {
                    ComposerUtils.applyCompositeKey(buttonRowKey, impl, buttonRowKey, setKeyHash);
                }
                ComposerSetters.set(composer, setModifier, buttonRowModifier);
                // Both buttons are disabled while the state reports isSaving, so a second save
                // cannot start while one is running.
                boolean enabled = !((AlertEditUiState) uiState.getValue()).isSaving;
                Function2 secondaryContent = AlertComposableSingletons.secondaryButtonContent;
                // The secondary button runs this.onChange, the last alert constructor argument.
                ButtonComposables.secondaryButton(this.onChange, null, enabled, null, null, null, secondaryContent, composer, 805306368, 506);
                // An 8-unit spacer sits between the two buttons.
                Spacers.spacer(composer, androidx.compose.foundation.layout.d.n(modifier, 8.0F));
                boolean invalidateSave = impl.changedInstance(editViewModel);
                Object saveValue = impl.rememberedValue();
                if (invalidateSave || saveValue == empty) {
                    ViewModelActionRef saveRef = new ViewModelActionRef(0, editViewModel, AlertEditViewModel.class, "save", "save()V", 0, 1);
                    // The new reference is both remembered and assigned to saveValue, so the first
                    // composition already uses it.
                    impl.updateRememberedValue(saveRef);
                    saveValue = saveRef;
                }
                ButtonComposables.primaryButton(
                        (Function0) (Object) saveValue,
                        null,
                        !((AlertEditUiState) uiState.getValue()).isSaving,
                        null,
                        null,
                        null,
                        null,
                        null,
                        AlertComposableSingletons.primaryButtonContent,
                        composer,
                        805306368,
                        506
                );
                // The first endNode closes the button row and the second closes the column opened
                // at the top; dropping either would leave the node tree unbalanced.
                impl.endNode();
                impl.endNode();
                return unit;
            }
            default: {
                // In the settings layout, viewModel and state hold the theme and number-format
                // click callbacks, and decimalState holds the decimal separator State.
                Function0 onThemeClick = (Function0) viewModel;
                Function0 onNumberClick = (Function0) state;
                State decimalHolder = (State) decimalState;
                // The scope argument is not read in this branch.
                Object column = (Object) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Skips only when changed masked by 0x11 is 16 and the composer is skipping;
                // changed 16 can skip, while 17 always redraws.
                if ((changed & 0x11) == 16) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // Language row: the icon comes from IconCache, the tint is the app colours'
                // accent, the label comes from the current AppLanguage, and a click runs onChange.
                ImageVector languageIcon = IconCache.languageIcon();
                CompositionLocal colorsLocal = ColorsLocal.LOCAL_APP_COLORS;
                ComposerImpl impl = (ComposerImpl) composer;
                // Each row reads the accent through impl.consume, which makes this content a
                // reader of the colours local, so a change to that local recomposes it.
                long languageTint = ((AppColors) impl.consume(colorsLocal)).accent;
                String languageTitle = ComposeResources.stringResource(composer, R.string.language);
                String languageSubtitle = ComposeResources.stringResource(composer, R.string.settings_language_subtitle);
                String languageLabel = AppUtils.languageLabel((AppLanguage) languageState.getValue(), composer);
                SpacerComposables.settingsRow(
                        languageIcon,
                        languageTint,
                        languageTitle,
                        languageSubtitle,
                        this.onChange,
                        languageLabel,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        composer,
                        0,
                        0,
                        8128
                );
                // A divider follows each row except the last.
                SpacerComposables.divider(composer, 0);
                // Theme row: same layout as the language row, with its label from the current
                // AppTheme; a click runs the callback stored in viewModel.
                SpacerComposables.settingsRow(
                        ComposeResources.themeIcon(),
                        ((AppColors) impl.consume(colorsLocal)).accent,
                        ComposeResources.stringResource(composer, R.string.pref_theme),
                        ComposeResources.stringResource(composer, R.string.settings_theme_subtitle),
                        onThemeClick,
                        AppUtils.themeLabel((AppTheme) themeState.getValue(), composer),
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        composer,
                        0,
                        0,
                        8128
                );
                SpacerComposables.divider(composer, 0);
                // numbersIcon lives in a static cache: the first run that finds it null builds the
                // vector, and later runs reuse it.
                ImageVector numbers = IconCache.numbersIcon;
                if (numbers == null) {
                    // Builds the rounded "numbers" icon once and caches it.
                    VectorBuilder builder = new VectorBuilder(
                            "Rounded.Numbers",
                            24.0F,
                            24.0F,
                            24.0F,
                            24.0F,
                            0L,
                            0,
                            false,
                            96
                    );
                    int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                    SolidColor fill = new SolidColor(ColorDefaults.ICON_FILL);
                    PathBuilder path = new PathBuilder(2);
                    // The path has two closed subpaths: an outline traced from (20.68, 9.27) and a
                    // small quadrilateral traced from (13.5, 14).
                    path.moveTo(20.68F, 9.27F);
                    path.lineToRelative(0.01F, -0.06F);
                    path.curveTo(20.85F, 8.59F, 20.39F, 8.0F, 19.76F, 8.0F);
                    path.horizontalLineTo(17.0F);
                    path.lineToRelative(0.7F, -2.79F);
                    path.curveTo(17.85F, 4.59F, 17.39F, 4.0F, 16.76F, 4.0F);
                    path.horizontalLineToRelative(0.0F);
                    path.curveToRelative(-0.45F, 0.0F, -0.83F, 0.3F, -0.94F, 0.73F);
                    path.lineTo(15.0F, 8.0F);
                    path.horizontalLineToRelative(-4.0F);
                    path.lineToRelative(0.7F, -2.79F);
                    path.curveTo(11.85F, 4.59F, 11.39F, 4.0F, 10.76F, 4.0F);
                    path.horizontalLineToRelative(0.0F);
                    path.curveToRelative(-0.45F, 0.0F, -0.83F, 0.3F, -0.94F, 0.73F);
                    path.lineTo(9.0F, 8.0F);
                    path.horizontalLineTo(5.76F);
                    path.curveTo(5.31F, 8.0F, 4.92F, 8.3F, 4.82F, 8.73F);
                    path.lineTo(4.8F, 8.79F);
                    path.curveTo(4.65F, 9.41F, 5.11F, 10.0F, 5.74F, 10.0F);
                    path.horizontalLineTo(8.5F);
                    path.lineToRelative(-1.0F, 4.0F);
                    path.horizontalLineTo(4.26F);
                    path.curveToRelative(-0.45F, 0.0F, -0.83F, 0.3F, -0.94F, 0.73F);
                    path.lineTo(3.3F, 14.79F);
                    path.curveTo(3.15F, 15.41F, 3.61F, 16.0F, 4.24F, 16.0F);
                    path.horizontalLineTo(7.0F);
                    path.lineToRelative(-0.7F, 2.79F);
                    path.curveTo(6.15F, 19.41F, 6.61F, 20.0F, 7.24F, 20.0F);
                    path.horizontalLineToRelative(0.0F);
                    path.curveToRelative(0.45F, 0.0F, 0.83F, -0.3F, 0.94F, -0.73F);
                    path.lineTo(9.0F, 16.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.lineToRelative(-0.7F, 2.79F);
                    path.curveTo(12.15F, 19.41F, 12.61F, 20.0F, 13.24F, 20.0F);
                    path.horizontalLineToRelative(0.0F);
                    path.curveToRelative(0.45F, 0.0F, 0.83F, -0.3F, 0.94F, -0.73F);
                    path.lineTo(15.0F, 16.0F);
                    path.horizontalLineToRelative(3.24F);
                    path.curveToRelative(0.45F, 0.0F, 0.83F, -0.3F, 0.94F, -0.73F);
                    path.lineToRelative(0.01F, -0.06F);
                    path.curveToRelative(0.15F, -0.61F, -0.31F, -1.21F, -0.94F, -1.21F);
                    path.horizontalLineTo(15.5F);
                    path.lineToRelative(1.0F, -4.0F);
                    path.horizontalLineToRelative(3.24F);
                    path.curveTo(20.19F, 10.0F, 20.58F, 9.7F, 20.68F, 9.27F);
                    path.close();
                    path.moveTo(13.5F, 14.0F);
                    path.horizontalLineToRelative(-4.0F);
                    path.lineToRelative(1.0F, -4.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.lineTo(13.5F, 14.0F);
                    path.close();
                    // Adds the finished path nodes with the solid fill; build then produces the
                    // ImageVector that is stored in the cache.
                    VectorBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                    numbers = builder.build();
                    IconCache.numbersIcon = numbers;
                }
                // Number-format row: its label combines the decimal and thousands separators with
                // the locale, and a click runs onNumberClick.
                long numberTint = ((AppColors) impl.consume(colorsLocal)).accent;
                String numberTitle = ComposeResources.stringResource(composer, R.string.pref_number_format);
                String numberSubtitle = ComposeResources.stringResource(composer, R.string.settings_number_format_subtitle);
                ThousandsSeparator thousands = (ThousandsSeparator) thousandsState.getValue();
                SpacerComposables.settingsRow(
                        numbers,
                        numberTint,
                        numberTitle,
                        numberSubtitle,
                        onNumberClick,
                        NumberFormatIsResolver.formatLabel(
                                (DecimalSeparator) decimalHolder.getValue(),
                                thousands,
                                locale
                        ),
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        composer,
                        0,
                        0,
                        8128
                );
                return unit;
            }
        }
    }
}
