/*
 * Builds composable content for several screens from one class, with mode choosing the branch and
 * the five untyped arguments cast to that branch's types on every invoke. Mode 0 lays out an
 * amount label and a selection text in a row. Mode 1 emits a confirm button with a remembered
 * click action. Mode 2 emits the whole alert edit form, reading an AlertEditUiState from a
 * MutableState and sending edits to an AlertEditViewModel. Every other mode forwards to
 * WidgetPairFirstStepKt.firstStepContent. The onClick field is the one callback each branch passes
 * on.
 */
package unnamed;

import android.content.res.Configuration;


import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.c;
import androidx.compose.foundation.layout.d;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;
import com.selvirix.rateglance.phone.widget.WidgetPairFirstStepKt;

import java.util.Locale;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import com.selvirix.rateglance.phone.presentation.settings.SpacerComposables;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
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
import com.selvirix.rateglance.phone.presentation.settings.ComposeResources;
import com.selvirix.rateglance.phone.presentation.settings.ComposerSetters;
import com.selvirix.rateglance.phone.presentation.settings.ComposerUtils;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.text.input.VisualTransformation;
import com.selvirix.rateglance.phone.presentation.settings.ComposeNodeKeys;
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel;

public final class AlertEditorContent implements ComposableLambda3 {
    /**
     * 0, 1 and 2 pick their own branches. Every other value, such as the 3 set by the last
     * constructor, takes the default branch.
     */
    public final int mode;
    /**
     * The meaning of arg1 to arg5 depends on mode. Each branch casts them on invoke, so arguments
     * of the wrong type for the mode fail only when the content is composed.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * Mode 0 hands this to SelectionTextContent, mode 1 wraps it in SeparatorConfirmAction, mode 2
     * runs it from the cancel button, and the default branch forwards it.
     */
    public final Function0 onClick;

    /**
     * General constructor for any mode. The caller must supply arguments in the types that the
     * chosen branch casts them to.
     */
    public AlertEditorContent(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Function0 onClick, int mode) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.onClick = onClick;
    }

    /**
     * Fixes mode 0. The arguments land in the slots that branch reads: text, painter function,
     * currency row state and the two extra callbacks.
     */
    public AlertEditorContent(String arg1, Function1 arg2, AmountRowCurrency arg3, Function0 onClick, Function0 arg4,
            Function0 arg5) {
        this.mode = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.onClick = onClick;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }

    /**
     * Fixes mode 3. The MutableState is stored in arg5 and the Function0 in arg4, the reverse of
     * the parameter order, and the default branch reads them back the same way.
     */
    public AlertEditorContent(String arg1, MutableState arg2, Function0 onClick, String arg3, MutableState arg5,
            Function0 arg4) {
        this.mode = 3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.onClick = onClick;
        this.arg3 = arg3;
        this.arg5 = arg5;
        this.arg4 = arg4;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int mode = this.mode;
        Modifier companion = Modifier.Companion;
        // Sentinel compared against each rememberedValue to detect a slot that has never been
        // written.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    String text = (String) this.arg1;
                    Function1 painter = (Function1) this.arg2;
                    AmountRowCurrency state = (AmountRowCurrency) this.arg3;
                    Function0 onLeading = (Function0) this.arg4;
                    Function0 onTrailing = (Function0) this.arg5;
                    RowScope rowScope = (RowScope) object;
                    Composer composer = (Composer) object2;
                    int integer = (Integer) object3;
                    // When bits 1 and 2 of the incoming flags are both clear, the RowScope's
                    // status is computed here as 4 if it changed and 2 if it did not. Skipping
                    // then needs the masked value to be exactly 18. For example, flags of 16 with
                    // an unchanged scope become 18 and may skip, while a changed scope gives 20
                    // and 20 & 0x13 = 16, so the row always composes.
                    if ((((integer & 6) == 0 ? integer | (((ComposerImpl) composer).changed(rowScope) ? 4 : 2) : integer)
                            & 0x13) == 18) {
                        ComposerImpl skipping = (ComposerImpl) composer;
                        if (skipping.getSkipping()) {
                            skipping.skipToGroupEnd();
                            return unit;
                        }
                    }
                    CompositionLocal localConfiguration = AndroidCompositionLocals_androidKt.getLocalConfiguration();
                    // The label width comes from the current configuration: 390 dp or wider gives
                    // 120 and anything narrower gives 90. For example, a 360 dp screen gets 90 and
                    // a 411 dp screen gets 120.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Narrow screens get a smaller amount label.
                    AmountLabelKt.AmountLabel(text, painter,
                            d.n(companion,
                            ((Configuration) composerImpl.consume(localConfiguration)).screenWidthDp >= 390 ? 120.0F : 90.0F)
                            .then(rowScope.align(companion, Alignment.Companion.getCenterVertically())), composerImpl, 0);
                    // The selection text is centred vertically in the row, like the label, and
                    // shows the title and subtitle from the AmountRowCurrency.
                    SelectionTextContentKt.SelectionTextContent(state.title, state.subtitle, this.onClick, onLeading,
                            onTrailing, rowScope.align(companion, Alignment.Companion.getCenterVertically()), composerImpl, 0, 0);
                    return unit;
                }
            case 1:
                {
                    ThousandsSeparator thousandsSeparator = (ThousandsSeparator) this.arg1;
                    MutableState state2 = (MutableState) this.arg2;
                    DecimalSeparator currentDecimalFormat = (DecimalSeparator) this.arg3;
                    MutableState state3 = (MutableState) this.arg4;
                    PhoneSettingsViewModel viewModel = (PhoneSettingsViewModel) this.arg5;
                    Composer composer2 = (Composer) object2;
                    int integer2 = (Integer) object3;
                    // Skipping needs bit 4 set and bit 0 clear. For example, 16 may skip when the
                    // composer allows it, while 17 always composes.
                    if ((integer2 & 0x11) == 16) {
                        ComposerImpl skipping = (ComposerImpl) composer2;
                        if (skipping.getSkipping()) {
                            skipping.skipToGroupEnd();
                            return unit;
                        }
                    }
                    // The separators are compared by ordinal, so picking a different enum constant
                    // counts as a change.
                    int ordinal = thousandsSeparator.ordinal();
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    // Plain | rather than || makes every changed call run. Each call compares
                    // against and records a value in its own slot, so short-circuiting would leave
                    // later slots stale or misaligned.
                    boolean changed = composerImpl.changed(ordinal) | composerImpl.changed(state2)
                            | composerImpl.changed(currentDecimalFormat.ordinal()) | composerImpl.changed(state3)
                            | composerImpl.changedInstance(viewModel);
                    Function0 onClick = this.onClick;
                    boolean anyChanged = changed | composerImpl.changed(onClick);
                    Object value = composerImpl.rememberedValue();
                    // The confirm action is rebuilt when any of the six inputs changed or the slot
                    // is empty. Otherwise the instance built on an earlier pass is reused.
                    if (anyChanged || value == empty) {
                        SeparatorConfirmAction action = new SeparatorConfirmAction(thousandsSeparator, currentDecimalFormat,
                                viewModel, onClick, state2, state3, 0);
                        composerImpl.updateRememberedValue(action);
                        value = action;
                    }
                    ButtonComposables.secondaryButton((Function0) value, null, false, null, null, null,
                            SettingsDialogLambdas.confirmButtonContent, composerImpl, 805306368, 510);
                    return unit;
                }
            case 2:
                {
                    NumberFormatter currentOrderBarTextCode = (NumberFormatter) this.arg1;
                    Locale currentLocale = (Locale) this.arg2;
                    AlertEditViewModel viewModel2 = (AlertEditViewModel) this.arg3;
                    VisualTransformation source = (VisualTransformation) this.arg4;
                    MutableState state4 = (MutableState) this.arg5;
                    Composer composer3 = (Composer) object2;
                    int integer3 = (Integer) object3;
                    Object alignment = null;
                    // Same skip rule as mode 1: bit 4 set and bit 0 clear in the flag word.
                    if ((integer3 & 0x11) == 16) {
                        ComposerImpl skipping = (ComposerImpl) composer3;
                        if (skipping.getSkipping()) {
                            skipping.skipToGroupEnd();
                            return unit;
                        }
                    }
                    Modifier fillWidth = d.a;
                    // A scroll state remembered with 0 as its starting position drives the
                    // vertical scroll of the column's modifier. The result then goes through two
                    // further modifier steps with the values shown.
                    Modifier modifier = c.n(c.l(
                            StateSupport.verticalScroll(fillWidth, StateSupport.rememberScrollState(0, composer3, 1)),
                            20.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24.0F, 7);
                    // The column spaces its children 12 apart and aligns them to the start.
                    MeasurePolicy columnPolicy = Columns.measurePolicy(
                            SpacedArrangement.of(12.0F, true, alignment), Alignments.START, composer3, 6);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                    int compositeKeyHash = composerImpl2.getCompoundKeyHash();
                    CompositionLocalMap rememberCompositionContext = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier newModifier = NumberFormatting.materializeModifier(composer3, modifier);
                    Function0 onDispose = ComposeNodeKeys.CONSTRUCTOR;
                    // This emits the column's layout node. A new node is created only while the
                    // composer is inserting, otherwise the existing node is reused. The measure
                    // policy, composition locals, composite key and modifier are then set in that
                    // order, and the node stays open until the last endNode of this branch.
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(onDispose);
                    } else {
                        composerImpl2.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeNodeKeys.SET_MEASURE_POLICY;
                    ComposerSetters.set(composer3, setMeasurePolicy, columnPolicy);
                    Function2 setLocalMap = ComposeNodeKeys.SET_LOCALS;
                    ComposerSetters.set(composer3, setLocalMap, rememberCompositionContext);
                    Function2 onDispose2 = ComposeNodeKeys.SET_COMPOSITE_KEY;
                    // The composite key is written on first insertion, or when the remembered
                    // value differs from the current hash. An unchanged key causes no write.
                    if (composerImpl2.getInserting() || !ThemeUtils.areEqual(composerImpl2.rememberedValue(), compositeKeyHash)) {
                        ComposerUtils.applyCompositeKey(compositeKeyHash, composerImpl2, compositeKeyHash, onDispose2);
                    }
                    Function2 setModifier = ComposeNodeKeys.SET_MODIFIER;
                    ComposerSetters.set(composer3, setModifier, newModifier);
                    Texts.text(ComposeResources.stringResource(composer3, R.string.alert_add_title), null, 0L, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, ThemeUtils.typography(composer3).titleStyle,
                            composer3, 0, 0, 65534);
                    // The rate line has two shapes. With a current rate it fills a string resource
                    // with the wrapped from and to codes and the rate formatted with the state's
                    // separators and the locale. With a null rate it joins the wrapped codes
                    // around an arrow.
                    Double rate = ((AlertEditUiState) state4.getValue()).currentRate;
                    String rateText;
                    if (rate != null) {
                        // Each branch opens a replace group with its own key, so the slots written
                        // by one shape are not reused by the other.
                        composerImpl2.startReplaceGroup(-1500896695);
                        Object[] args = new Object[3];
                        args[0] = currentOrderBarTextCode.wrap(((AlertEditUiState) state4.getValue()).from);
                        args[1] = currentOrderBarTextCode.wrap(((AlertEditUiState) state4.getValue()).to);
                        args[2] = currentOrderBarTextCode.wrap(NumberFormatting.formatRate(rate,
                                ((AlertEditUiState) state4.getValue()).thousandsSeparator,
                                ((AlertEditUiState) state4.getValue()).decimalSeparator, currentLocale));
                        rateText = ComposeResources.formattedStringResource(R.string.alert_current_rate_label, args, composer3);
                        composerImpl2.endReplaceGroup();
                    } else {
                        // The null-rate branch opens and immediately closes an empty group, so
                        // both branches leave the slot structure at the same depth.
                        composerImpl2.startReplaceGroup(-1500274246);
                        composerImpl2.endReplaceGroup();
                        rateText = ComposerUtils.concat(
                                currentOrderBarTextCode.wrap(((AlertEditUiState) state4.getValue()).from), " \u2192 ",
                                currentOrderBarTextCode.wrap(((AlertEditUiState) state4.getValue()).to));
                    }
                    TextStyle bodyStyle = ThemeUtils.typography(composer3).bodyStyle;
                    Texts.text(rateText, null, ThemeUtils.colors(composer3).secondaryTextColor, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer3, 0, 0, 65530);
                    Texts.text(ComposeResources.stringResource(composer3, R.string.alert_edit_condition_label), null,
                            0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ThemeUtils.typography(composer3).labelStyle, composer3, 0, 0, 65534);
                    Arrangement.HorizontalOrVertical chipSpacing = SpacedArrangement.of(8.0F, true, alignment);
                    Alignment.Vertical top = Alignments.TOP;
                    // The chip row spaces its chips 8 apart and aligns them to the top.
                    MeasurePolicy chipRowPolicy = Rows.measurePolicy(chipSpacing, top, composer3, 6);
                    int chipRowKeyHash = composerImpl2.getCompoundKeyHash();
                    CompositionLocalMap chipRowLocalMap = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier chipRowModifier = NumberFormatting.materializeModifier(composer3, companion);
                    // Same node protocol as the column, emitting the chip row as a child of the
                    // column. It stays open until the endNode after the second chip.
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(onDispose);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposerSetters.set(composer3, setMeasurePolicy, chipRowPolicy);
                    ComposerSetters.set(composer3, setLocalMap, chipRowLocalMap);
                    if (composerImpl2.getInserting() || !ThemeUtils.areEqual(composerImpl2.rememberedValue(), chipRowKeyHash)) {
                        ComposerUtils.applyCompositeKey(chipRowKeyHash, composerImpl2, chipRowKeyHash, onDispose2);
                    }
                    ComposerSetters.set(composer3, setModifier, chipRowModifier);
                    boolean aboveSelected;
                    // Selection follows the stored condition exactly. When the condition is
                    // neither Above nor Below, both chips show as unselected.
                    if (((AlertEditUiState) state4.getValue()).condition == AlertCondition.Above) {
                        aboveSelected = true;
                    } else {
                        aboveSelected = false;
                    }
                    // Each chip's click action is remembered in its own slot and rebuilt only when
                    // the view model instance changes or the slot is empty. The Above action is
                    // built with 8 and the Below action with 9.
                    boolean aboveChanged = composerImpl2.changedInstance(viewModel2);
                    Object onAboveClick = composerImpl2.rememberedValue();
                    if (aboveChanged || onAboveClick == empty) {
                        onAboveClick = new AlertEditAction(viewModel2, 8);
                        composerImpl2.updateRememberedValue(onAboveClick);
                    }
                    ComposableLambdas.chip(aboveSelected, (Function0) onAboveClick, null,
                            AlertComposables.U(-1314481276,
                            new SelectedStateContent(aboveSelected, 12), composer3), composer3, 3072, 4);
                    boolean belowSelected;
                    if (((AlertEditUiState) state4.getValue()).condition == AlertCondition.Below) {
                        belowSelected = true;
                    } else {
                        belowSelected = false;
                    }
                    boolean belowChanged = composerImpl2.changedInstance(viewModel2);
                    Object onBelowClick = composerImpl2.rememberedValue();
                    if (belowChanged || onBelowClick == empty) {
                        onBelowClick = new AlertEditAction(viewModel2, 9);
                        composerImpl2.updateRememberedValue(onBelowClick);
                    }
                    ComposableLambdas.chip(belowSelected, (Function0) onBelowClick, null,
                            AlertComposables.U(1486460269,
                            new SelectedStateContent(belowSelected, 13), composer3), composer3, 3072, 4);
                    // Closes the chip row, so the following children are added to the column
                    // again.
                    composerImpl2.endNode();
                    String thresholdText = ((AlertEditUiState) state4.getValue()).thresholdText;
                    boolean thresholdChanged = composerImpl2.changedInstance(viewModel2);
                    Object onThresholdChange = composerImpl2.rememberedValue();
                    if (thresholdChanged || onThresholdChange == empty) {
                        // The field shows thresholdText from the state, and each edit is passed to
                        // viewModel2's setThresholdText through this bound reference. The
                        // reference is remembered per view model instance.
                        AlertEditFunctionReference reference = new AlertEditFunctionReference(1, viewModel2,
                                AlertEditViewModel.class, "setThresholdText", "setThresholdText(Ljava/lang/String;)V", 0, 9);
                        composerImpl2.updateRememberedValue(reference);
                        onThresholdChange = reference;
                    }
                    KeyboardOptionsSpec keyboardOptions = new KeyboardOptionsSpec(123);
                    TextFieldOutlineKt.OutlinedTextField(thresholdText, (Function1) onThresholdChange, fillWidth, false,
                            null, NumberFormatting.thresholdFieldLabel, null, null, source, keyboardOptions, null, true, 0, 0,
                            null, null, composer3, 1573248, 12779520, 8208312);
                    Texts.text(ComposeResources.stringResource(composer3, R.string.alert_notify_mode_label), null, 0L,
                            0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ThemeUtils.typography(composer3).labelStyle, composer3, 0, 0, 65534);
                    // The notify mode options are drawn by AlertOptionsContent in mode 3, sharing
                    // the view model and the state with this form.
                    FlowLayouts.flowRow(null, SpacedArrangement.of(8.0F, true, alignment),
                            SpacedArrangement.of(4.0F, true, alignment), 0, 0, null,
                            AlertComposables.U(-1090260426,
                            new AlertOptionsContent(viewModel2, state4, 3), composer3), composer3, 1573296, 57);
                    int modeOrdinal = NotifyModeDescriptions.index(((AlertEditUiState) state4.getValue()).notifyMode);
                    int descriptionRes;
                    // Index 0 (the notify mode's `when` mapping) selects the repeat description, 1
                    // cooldown and 2 once. Any other calls noWhenBranchMatched and returns null.
                    if (modeOrdinal != 0) {
                        if (modeOrdinal != 1) {
                            if (modeOrdinal != 2) {
                                ErrorUtils.noWhenBranchMatched();
                                return null;
                            }
                            descriptionRes = R.string.alert_notify_mode_once_desc;
                        } else {
                            descriptionRes = R.string.alert_notify_mode_cooldown_desc;
                        }
                    } else {
                        descriptionRes = R.string.alert_notify_mode_repeat_desc;
                    }
                    String description = ComposeResources.stringResource(composer3, descriptionRes);
                    TextStyle captionStyle = ThemeUtils.typography(composer3).captionStyle;
                    Texts.text(description, null, ThemeUtils.colors(composer3).secondaryTextColor, 0L, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer3, 0, 0, 65530);
                    // The cooldown interval label and options appear only for NotifyMode.Cooldown.
                    // Otherwise an empty group with a different key is opened, and the single
                    // endReplaceGroup below closes whichever group was started.
                    if (((AlertEditUiState) state4.getValue()).notifyMode == NotifyMode.Cooldown) {
                        composerImpl2.startReplaceGroup(-1496523525);
                        Texts.text(ComposeResources.stringResource(composer3, R.string.alert_cooldown_interval_label),
                                null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ThemeUtils.typography(composer3).labelStyle, composer3, 0, 0, 65534);
                        FlowLayouts.flowRow(null, SpacedArrangement.of(8.0F, true, alignment),
                                SpacedArrangement.of(4.0F, true, alignment), 0, 0, null,
                                AlertComposables.U(-27035461,
                                new AlertOptionsContent(viewModel2, state4, 2), composer3), composer3, 1573296, 57);
                    } else {
                        composerImpl2.startReplaceGroup(-1509444697);
                    }
                    composerImpl2.endReplaceGroup();
                    SpacerComposables.Spacer(composer3, d.d(companion, 4.0F));
                    // The button row uses the shared button row arrangement and top alignment, and
                    // its modifier is built from the same base modifier the column used.
                    MeasurePolicy buttonRowPolicy = Rows.measurePolicy(ButtonComposables.buttonRowArrangement,
                            top, composer3, 6);
                    int buttonRowKeyHash = composerImpl2.getCompoundKeyHash();
                    CompositionLocalMap buttonRowLocalMap = composerImpl2.getCurrentCompositionLocalMap();
                    Modifier buttonRowModifier = NumberFormatting.materializeModifier(composer3, fillWidth);
                    // Same node protocol again, this time for the button row inside the column.
                    composerImpl2.startReusableNode();
                    if (composerImpl2.getInserting()) {
                        composerImpl2.createNode(onDispose);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposerSetters.set(composer3, setMeasurePolicy, buttonRowPolicy);
                    ComposerSetters.set(composer3, setLocalMap, buttonRowLocalMap);
                    if (composerImpl2.getInserting() || !ThemeUtils.areEqual(composerImpl2.rememberedValue(), buttonRowKeyHash)) {
                        ComposerUtils.applyCompositeKey(buttonRowKeyHash, composerImpl2, buttonRowKeyHash, onDispose2);
                    }
                    ComposerSetters.set(composer3, setModifier, buttonRowModifier);
                    // Both buttons are disabled while a save is running.
                    boolean cancelEnabled = !((AlertEditUiState) state4.getValue()).isSaving;
                    Function2 cancelContent = NumberFormatting.cancelButtonContent;
                    // Cancel runs the onClick given to the constructor. It is enabled only while
                    // isSaving is false.
                    ButtonComposables.secondaryButton(this.onClick, null, cancelEnabled, null, null, null, cancelContent,
                            composer3, 805306368, 506);
                    SpacerComposables.Spacer(composer3, d.n(companion, 8.0F));
                    boolean saveChanged = composerImpl2.changedInstance(viewModel2);
                    Object onSave = composerImpl2.rememberedValue();
                    if (saveChanged || onSave == empty) {
                        // Save is a remembered reference bound to viewModel2's save method,
                        // rebuilt only when the view model instance changes.
                        AlertEditActionReference reference = new AlertEditActionReference(0, viewModel2,
                                AlertEditViewModel.class, "save", "save()V", 0, 15);
                        composerImpl2.updateRememberedValue(reference);
                        onSave = reference;
                    }
                    ButtonComposables.primaryButton((Function0) onSave, null,
                            !((AlertEditUiState) state4.getValue()).isSaving, null, null, null, null, null,
                            NumberFormatting.saveButtonContent, composer3, 805306368, 506);
                    // Nodes close innermost first: this endNode closes the button row, and the
                    // next one closes the column opened at the top of this branch.
                    composerImpl2.endNode();
                    composerImpl2.endNode();
                    return unit;
                }
            default:
                {
                    // The first invoke argument is PaddingValues here rather than a RowScope. The
                    // default branch passes all its fields and arguments straight to
                    // firstStepContent and returns that call's result.
                    String label = (String) this.arg1;
                    MutableState labelContent = (MutableState) this.arg2;
                    String supportingText = (String) this.arg3;
                    MutableState modifier = (MutableState) this.arg5;
                    Function0 colors = (Function0) this.arg4;
                    PaddingValues padding = (PaddingValues) object;
                    Composer composer4 = (Composer) object2;
                    int integer4 = (Integer) object3;
                    return WidgetPairFirstStepKt.firstStepContent(label, labelContent, this.onClick, supportingText,
                            modifier, colors, padding, composer4, integer4);
                }
        }
    }
}
