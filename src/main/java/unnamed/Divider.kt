/*
 * Builds the calculator screen's UI by driving the Compose runtime through ComposerImpl directly.
 * The pieces are currency pair rows, keypad keys and rows, a result box, a scrolling text line, a
 * toast host, a refresh button and a share dialog. Every restartable function opens a restart
 * group and merges the caller's changed bits with its own comparisons of each argument into a
 * dirty mask. When every field reports "same" and the composer is skipping, it jumps to the group
 * end; otherwise it emits layout nodes and registers a lambda that replays the call with the same
 * arguments. calculatorScreen resolves the view model, collects its flows into state, and passes
 * that state and remembered callbacks down to these pieces. Remembered values live in composition
 * slots read in call order, so the sequence of rememberedValue calls and group starts must stay
 * the same on every pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_VARIABLE", "NAME_SHADOWING")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import unnamed.calc.ModifierCompanion
import unnamed.calc.getDefaultViewModelCreationExtras
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel
import com.selvirix.rateglance.phone.widget.CalcWidgetMath
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import unnamed.AppColors
import unnamed.AppTypography
import unnamed.ColorsLocal
import unnamed.calc.AlignmentDefaults
import unnamed.calc.Alignments
import unnamed.calc.BoxKit
import unnamed.calc.BoxPolicies
import unnamed.calc.ClipKit
import unnamed.calc.CollectionKit
import unnamed.calc.ColorAnimations
import unnamed.calc.ComposerEmpty
import unnamed.calc.Defaults
import unnamed.calc.Dialogs
import unnamed.calc.Effects
import unnamed.calc.EmptyExtras
import unnamed.calc.Errors
import unnamed.calc.FoundationModifiers
import unnamed.calc.Helpers
import unnamed.calc.IconKit
import unnamed.calc.IconsKit
import unnamed.calc.InsetsHolders
import unnamed.calc.InsetsKit
import unnamed.calc.IntStates
import unnamed.calc.Lang
import unnamed.calc.LocalOwners
import unnamed.calc.Locals
import unnamed.calc.ModifierSupport
import unnamed.calc.NodeKit
import unnamed.calc.NodeUpdaters
import unnamed.calc.PaddingKt
import unnamed.calc.PathDefaults
import unnamed.calc.ProgressKit
import unnamed.calc.ResourceText
import unnamed.calc.Role
import unnamed.calc.RowKit
import unnamed.calc.RowScopeImpl
import unnamed.calc.ScaffoldKit
import unnamed.calc.BidiWrapper
import unnamed.calc.scope
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import unnamed.calc.SemanticsKit
import unnamed.calc.ShapeKit
import unnamed.calc.SizeKt
import unnamed.calc.SolidFill
import unnamed.calc.SpacedArrangement
import unnamed.calc.SpacerPolicy
import unnamed.calc.Starters
import unnamed.calc.StateKit
import unnamed.calc.SuspendAction
import unnamed.calc.TextAlignValue
import unnamed.calc.TextKit
import unnamed.calc.TextUnits
import unnamed.calc.ThemeKit
import unnamed.calc.UiKit
import unnamed.calc.UnitValue
import unnamed.calc.Values
import unnamed.calc.VectorIconBuilder
import unnamed.calc.Widgets
import unnamed.calc.WindowInsetsSides
import unnamed.calc.black
import unnamed.calc.bold
import unnamed.calc.changedBoolean
import unnamed.calc.changedFloat
import unnamed.calc.changedInt
import unnamed.calc.changedLong
import unnamed.calc.copyWith
import unnamed.calc.currentLocals
import unnamed.calc.defaultsInvalid
import unnamed.calc.effectContext
import unnamed.calc.flags
import unnamed.calc.medium
import unnamed.calc.normal
import unnamed.calc.parent
import unnamed.calc.set
import unnamed.calc.skipping
import unnamed.calc.endGroup
import unnamed.calc.unspecified
import unnamed.calc.updateBlock
import unnamed.calc.value
import unnamed.calc.withAlpha
import unnamed.calc.getValue
import unnamed.calc.Support
import unnamed.calc.DialogDefaults
import androidx.compose.runtime.LaunchedEffectImpl
/**
 * Shows text inside a box with its content lambda, passing density, an adjusted style, weight,
 * color and a size that is always sp(14) on a non-skipped pass; the fontSize argument only
 * survives on the skip path so the restart lambda can replay it.
 */
fun valueLabel(text: String, style: TextStyle, weight: FontWeight, color: Long, modifier: Modifier, fontSize: Long, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1632346943)
    // Each argument owns a 3-bit field starting at bit 1; changed reports 4 (bit 2, "different")
    // or 2 (bit 1, "same") for text, and the same pattern shifted by 3 for each later argument,
    // while 0x30000 marks the sixth field with a fixed value.
    val dirty = changed or (if (impl.changed(text)) 4 else 2) or (if (impl.changed(style)) 32 else 16) or (if (impl.changed(weight)) 256 else 128) or
        (if (impl.changedLong(color)) 2048 else 1024) or (if (impl.changed(modifier)) 16384 else 8192) or 0x30000
    val size: Long
    // Mask 0x12493 keeps bit 0 and the low bit of each of the six fields; it equals 74898
    // (0x12492) only when bit 0 is clear and every field holds the "same" pattern, so a text
    // change that produced 4 makes the test fail and the body runs.
    if ((0x12493 and dirty) == 74898 && impl.skipping()) {
        impl.skipToGroupEnd()
        // On a skipped pass the caller's fontSize is kept so the restart lambda receives it
        // unchanged.
        size = fontSize
    } else {
        val defaultSize = TextUnits.sp(14)
        // The content receives this copyWith result, not the original style object.
        val adjusted = TextStyle.copyWith(style, 0L, 0L, null, null, 0L, 0L, null, 16711679)
        val density = impl.consume(Locals.density) as Density
        size = defaultSize
        // (dirty shr 12) and 0xe moves the modifier field from bits 13-15 down to bits 1-3, the
        // slot of box's first argument, so box can reuse this function's comparison instead of
        // comparing modifier again.
        BoxKit.box(modifier, null, UiKit.composableLambda(-1632390123, ValueLabelContent(density, adjusted, text, weight, color, size), impl), impl, ((dirty shr 12) and 0xe) or 0xc00, 6)
    }
    // endRestartGroup returns a scope only when the runtime may need to rerun this group; the
    // updateBlock stored there is what it calls to recompose this function alone with the captured
    // arguments.
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ValueLabelRestart(text, style, weight, color, modifier, size, changed)
    }
}

/**
 * Small text inside a box; defaults bit 8 replaces color with Color.unspecified and bit 0x10
 * replaces weight with null, while size becomes sp(8) whenever defaults are evaluated.
 */
fun smallLabel(text: String, style: TextStyle, modifier: Modifier, color: Long, weight: FontWeight?, maxLines: Int, fontSize: Long, composer: Composer, changed: Int, defaults: Int) {
    var textColor = color
    var size = fontSize
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1848681664)
    var dirty = (if (impl.changed(text)) 4 else 2) or changed or (if (impl.changed(style)) 32 else 16)
    // A parameter is compared here only when the caller left its field as 0; a nonzero field means
    // the caller already knows whether it changed.
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 256 else 128)
    }
    val colorDefault = defaults and 8
    var flags: Int
    // A defaulted color gets the fixed pattern 0xc00 instead of a comparison, because the value
    // used will be the default, not the argument.
    if (colorDefault != 0) {
        flags = dirty or 0xc00
    } else {
        flags = dirty or (if (impl.changedLong(textColor)) 2048 else 1024)
    }
    val weightDefault = defaults and 0x10
    var fontWeight: FontWeight?
    if (weightDefault != 0) {
        flags = flags or 0x6000
        fontWeight = weight
    } else if ((changed and 0x6000) == 0) {
        fontWeight = weight
        flags = flags or (if (impl.changed(weight)) 16384 else 8192)
    } else {
        fontWeight = weight
    }
    // maxLines is always compared, and 0x180000 fixes the field of fontSize, which the body
    // replaces with sp(8) anyway.
    val all = flags or (if (impl.changedInt(maxLines)) 131072 else 65536) or 0x180000
    // The skip mask 0x92493 covers bit 0 and seven fields; 599186 is the value when none of them
    // changed.
    if ((0x92493 and all) == 599186 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        impl.startDefaults()
        // Bit 0 of changed set with valid defaults means this is a replay from the restart lambda,
        // whose arguments already hold the computed defaults, so the defaults block is skipped
        // rather than recomputed.
        if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
            impl.skipToGroupEnd()
        } else {
            if (colorDefault != 0) {
                textColor = Color.unspecified
            }
            if (weightDefault != 0) {
                fontWeight = null
            }
            // Example: refreshButton passes defaults 80 (0x50); 80 and 8 is 0, so the tint color
            // is kept, and 80 and 0x10 is 0x10, so weight becomes null, and size is set to sp(8).
            size = TextUnits.sp(8)
        }
        impl.endDefaults()
        val density = impl.consume(Locals.density) as Density
        // (all shr 6) and 0xe moves the modifier field from bits 7-9 to bits 1-3 for box.
        BoxKit.box(modifier, null, UiKit.composableLambda(-1261299926, SmallLabelContent(density, style, text, fontWeight, textColor, maxLines, size), impl), impl, ((all shr 6) and 0xe) or 0xc00, 6)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The restart lambda captures the resolved color, weight and size, which is why a replay
        // can skip the defaults block.
        scope.updateBlock = SmallLabelRestart(text, style, modifier, textColor, fontWeight, maxLines, size, changed, defaults)
    }
}

/**
 * One currency row: a tinted, clickable, padded row holding an optional checkbox, a clickable flag
 * and code group, and either the trailing slot (editing) or the row value (not editing).
 */
fun pairRow(row: CurrencyRow, compact: Boolean, editing: Boolean, selected: Boolean, highlighted: Boolean, onRowClick: Function0<Unit>, onCodeClick: Function0<Unit>, onToggle: Function0<Unit>, trailing: ComposableLambda,
            composer: Composer, changed: Int) {
    val isBase = row.isBase
    val impl = composer as ComposerImpl
    impl.startRestartGroup(903690312)
    var dirty: Int
    // Bits 1-2 of changed are 0 only when the caller does not know whether row changed, so row is
    // compared only then.
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(row)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedBoolean(compact)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedBoolean(editing)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedBoolean(selected)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedBoolean(highlighted)) 16384 else 8192)
    }
    // Lambdas are compared by instance, so a new lambda object every pass counts as a change even
    // when it behaves the same.
    var flags = if ((0x30000 and changed) == 0) dirty or (if (impl.changedInstance(onRowClick)) 131072 else 65536) else dirty
    if ((0x180000 and changed) == 0) {
        flags = flags or (if (impl.changedInstance(onCodeClick)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        flags = flags or (if (impl.changedInstance(onToggle)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        flags = flags or (if (impl.changedInstance(trailing)) 67108864 else 33554432)
    }
    // Mask 0x2492493 spans bit 0 and nine 3-bit fields; 38347922 means all nine report "same".
    if ((flags and 0x2492493) == 38347922 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val haptics = impl.consume(Locals.haptics) as HapticFeedback
        val background: Long
        // Background precedence: highlighted wins, then a base row not being edited gets primary
        // at 30% alpha, otherwise surface; each branch opens its own replace group with a distinct
        // key so switching branches replaces that group.
        if (highlighted) {
            impl.startReplaceGroup(863013654)
            background = (impl.consume(ColorsLocal.scheme) as AppColors).highlight
            impl.endGroup(false)
        } else if (isBase && !editing) {
            impl.startReplaceGroup(863016858)
            background = Color.withAlpha(0.3f, (impl.consume(ColorsLocal.scheme) as AppColors).primary)
            impl.endGroup(false)
        } else {
            impl.startReplaceGroup(863018927)
            background = (impl.consume(ColorsLocal.scheme) as AppColors).surface
            impl.endGroup(false)
        }
        // The chosen background is animated under the label "rowBg", so changes fade instead of
        // jumping.
        val animated = ColorAnimations.animate(background, null, "rowBg", impl, 384, 10)
        val rowModifier = FoundationModifiers.background(SizeKt.FillWholeMaxWidth, (animated.getValue() as Color).value, UiKit.rectangleShape)
        val editingFlag = flags and 0x380
        // The row click is rebuilt when onRowClick's field is 131072 ("different"), when editing's
        // field is 256, or when the haptics instance changed; otherwise the remembered lambda is
        // reused.
        val rowClickChanged = ((flags and 0x70000) == 131072) or ((editingFlag == 256) or impl.changedInstance(haptics))
        var remembered = impl.rememberedValue()
        val empty = ComposerEmpty.EMPTY
        if (rowClickChanged || remembered === empty) {
            remembered = RowClick(editing, haptics, onRowClick, 0)
            impl.updateRememberedValue(remembered)
        }
        // The clickable background modifier gets padding of 16, then 8 or 12 by compact, 4 or 16
        // by editing, and 8 or 12 by compact again, so an editing row leaves only 4 on that side
        // for the trailing slot.
        val paddedRow = PaddingKt.padding(FoundationModifiers.clickable(rowModifier, false, null, null, remembered as Function0<Unit>, 7), 16.0f, if (compact) 8.0f else 12.0f, if (editing) 4.0f else 16.0f, if (compact) 8.0f else 12.0f)
        val centerVertical = Alignments.centerVertical
        val start = Widgets.startArrangement
        val rowPolicy = RowKit.rowPolicy(start, centerVertical, impl, 48)
        // Emits the row node: a new node is created only while inserting, otherwise the existing
        // one is reused, and then the measure policy, locals and materialized modifier are pushed
        // through their updaters.
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierSupport.materialize(impl, paddedRow)
        val factory = NodeUpdaters.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setPolicy = NodeUpdaters.setMeasurePolicy
        NodeKit.update(impl, setPolicy, rowPolicy)
        val setLocals = NodeUpdaters.setLocals
        NodeKit.update(impl, setLocals, locals)
        val setKeyHash = NodeUpdaters.setKeyHash
        // The key hash is written only on insert or when the remembered value differs from the
        // current compound key hash.
        if (impl.inserting || !Lang.areEqual(impl.rememberedValue(), keyHash)) {
            Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        val setModifier = NodeUpdaters.setModifier
        NodeKit.update(impl, setModifier, materialized)
        val companion = ModifierCompanion.INSTANCE
        // Editing shows a 36-size checkbox and an 8-wide spacer; (flags shr 21) and 0xe moves
        // onToggle's field from bits 22-24 to bits 1-3, and (flags shr 3) and 0x380 moves
        // selected's field from bits 10-12 to bits 7-9 for the checkbox call.
        if (editing) {
            impl.startReplaceGroup(-838045998)
            Widgets.checkbox(onToggle, SizeKt.size(companion, 36.0f), selected, null, null,
                UiKit.composableLambda(900416164, CheckMark(selected, 7), impl), impl, ((flags shr 21) and 0xe) or 0x30030 or ((flags shr 3) and 0x380), 24)
            spacer(impl, SizeKt.width(companion, 8.0f))
        } else {
            // The non-editing path opens an empty group with a different key, so the endGroup
            // below closes exactly one group on either path.
            impl.startReplaceGroup(-897149482)
        }
        impl.endGroup(false)
        val code = row.code
        val editingChanged = editingFlag == 256
        val hapticsChanged = impl.changedInstance(haptics) or editingChanged
        val codeClickFlag = flags and 0x380000
        // The flag's click is rebuilt when haptics, editing or onCodeClick changed; 1048576 is the
        // "different" pattern in onCodeClick's field 0x380000.
        val flagClickChanged = hapticsChanged or (codeClickFlag == 1048576)
        var flagClick = impl.rememberedValue()
        if (flagClickChanged || flagClick === empty) {
            flagClick = RowClick(editing, haptics, onCodeClick, 1)
            impl.updateRememberedValue(flagClick)
        }
        // Flag drawn 36 by 24 and clickable with the same onCodeClick action as the code text.
        FlagKit.flag(code, FoundationModifiers.clickable(companion, false, null, null, flagClick as Function0<Unit>, 7), 36.0f, 24.0f, impl, 3456, 0)
        spacer(impl, SizeKt.width(companion, 10.0f))
        val editingChanged2 = editingFlag == 256
        // The code text gets its own remembered click in the next slot; it uses the same inputs as
        // the flag click, but the two slots must stay in this order.
        val codeClickChanged = impl.changedInstance(haptics) or editingChanged2 or (codeClickFlag == 1048576)
        var codeClick = impl.rememberedValue()
        if (codeClickChanged || codeClick === empty) {
            codeClick = RowClick(editing, haptics, onCodeClick, 2)
            impl.updateRememberedValue(codeClick)
        }
        val codeModifier = FoundationModifiers.clickable(companion, false, null, null, codeClick as Function0<Unit>, 7)
        // Opens a nested row node for the code group; it is closed by the endGroup(true) after the
        // optional caret.
        val codePolicy = RowKit.rowPolicy(start, centerVertical, impl, 48)
        val codeKeyHash = impl.compoundKeyHash
        val codeLocals = impl.currentLocals()
        val codeMaterialized = ModifierSupport.materialize(impl, codeModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeKit.update(impl, setPolicy, codePolicy)
        NodeKit.update(impl, setLocals, codeLocals)
        if (impl.inserting || !Lang.areEqual(impl.rememberedValue(), codeKeyHash)) {
            Helpers.setCompositeKeyHash(codeKeyHash, impl, codeKeyHash, setKeyHash)
        }
        NodeKit.update(impl, setModifier, codeMaterialized)
        val codeText = row.code
        val typographyKey = TypographyLocals.typography
        val bodyStyle = (impl.consume(typographyKey) as AppTypography).body
        // A base row is bold with baseText color only when not editing; in editing mode every code
        // uses medium weight and onSurface.
        val weight = if (isBase && !editing) FontWeight.bold else FontWeight.medium
        val codeColor: Long
        if (isBase && !editing) {
            impl.startReplaceGroup(163088728)
            codeColor = (impl.consume(ColorsLocal.scheme) as AppColors).baseText
            impl.endGroup(false)
        } else {
            impl.startReplaceGroup(163090521)
            codeColor = (impl.consume(ColorsLocal.scheme) as AppColors).onSurface
            impl.endGroup(false)
        }
        TextKit.text(codeText, null, codeColor, 0L, weight, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, impl, 0, 0, 65498)
        if (!editing) {
            impl.startReplaceGroup(760898098)
            val captionStyle = (impl.consume(typographyKey) as AppTypography).caption
            // When not editing, the code is followed by a space and a small down-pointing triangle
            // in muted caption style.
            TextKit.text(" \u25be", null, (impl.consume(ColorsLocal.scheme) as AppColors).muted, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, impl,
                6, 0, 65530)
        } else {
            impl.startReplaceGroup(700052786)
        }
        impl.endGroup(false)
        impl.endGroup(true)
        spacer(impl, SizeKt.width(companion, 12.0f))
        val rowScope = RowScopeImpl.INSTANCE
        // Editing puts a weight-1 spacer before trailing so trailing is pushed to the row end;
        // (flags shr 24) and 0xe moves trailing's field from bits 25-27 to bits 1-3 for its
        // invoke.
        if (editing) {
            impl.startReplaceGroup(-836010414)
            spacer(impl, rowScope.weight(companion, 1.0f, true))
            trailing.invoke(impl, (flags shr 24) and 0xe)
            impl.endGroup(false)
        } else {
            impl.startReplaceGroup(-835828723)
            // Not editing shows the value with weight 1, bold for the base row; unlike the code,
            // this bold does not depend on editing.
            valueLabel(row.value, (impl.consume(typographyKey) as AppTypography).body, if (isBase) FontWeight.bold else FontWeight.medium, (impl.consume(ColorsLocal.scheme) as AppColors).onSurface,
                rowScope.weight(companion, 1.0f, true), 0L, impl, 0)
            impl.endGroup(false)
        }
        // Closes the outer row node opened above.
        impl.endGroup(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = PairRowRestart(row, compact, editing, selected, highlighted, onRowClick, onCodeClick, onToggle, trailing, changed)
    }
}

/**
 * Cross-fade host for toast messages: it keeps one item per message seen and renders each in a
 * movable group keyed by that message.
 */
fun toastHost(message: ToastMessage?, modifier: Modifier, composer: Composer, changed: Int) {
    var current = message
    val content = ComposableSingletons.toastContent
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1316639904)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(current)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    }
    val shown: ToastMessage?
    if (((if ((changed and 0x180) == 0) dirty or (if (impl.changedInstance(content)) 256 else 128) else dirty) and 0x93) == 146 && impl.skipping()) {
        impl.skipToGroupEnd()
        shown = current
    } else {
        var remembered = impl.rememberedValue()
        if (remembered === ComposerEmpty.EMPTY) {
            // The state starts with a fresh Any() as current, which equals no message and not
            // null, so the first pass always builds the item list.
            val created = CrossfadeState()
            remembered = created
            created.current = Any()
            created.items = ArrayList<Any?>()
            impl.updateRememberedValue(remembered)
        }
        val state = remembered as CrossfadeState
        impl.startReplaceGroup(-1256811491)
        val previous = state.current
        val items = state.items
        // The list is rebuilt only when the message differs from the one recorded last time.
        if (!Lang.areEqual(current, previous)) {
            state.current = current
            val keys = ArrayList<Any?>(items.size)
            val count = items.size
            for (index in 0 until count) {
                keys.add((items[index] as CrossfadeItem).key as ToastMessage?)
            }
            // Previous keys are kept and the new message is added only if absent, so a message
            // that returns reuses its old place in the list.
            val all = ArrayList<Any?>(keys)
            if (!all.contains(current)) {
                all.add(current)
            }
            items.clear()
            // Null keys are dropped before items are created. Example: keys [A], new current null
            // gives all [A, null] and one item for A; then current B gives keys [A], all [A, B],
            // and two items.
            val present = ArrayList<Any?>(all.size)
            val allCount = all.size
            for (index in 0 until allCount) {
                val item = all[index]
                if (item != null) {
                    present.add(item)
                }
            }
            val presentCount = present.size
            var index = 0
            while (index < presentCount) {
                val item = present[index] as ToastMessage
                // Each item's content lambda receives the item, the current message, the full key
                // list and the state, so it can tell the active message from older ones.
                items.add(CrossfadeItem(item, UiKit.composableLambda(-1654683077, ToastSlot(item, current, all, state, 1), impl)))
                index++
            }
        }
        shown = current
        impl.endGroup(false)
        val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStartAlignment, false)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierSupport.materialize(impl, modifier)
        val factory = NodeUpdaters.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeKit.update(impl, NodeUpdaters.setMeasurePolicy, boxPolicy)
        NodeKit.update(impl, NodeUpdaters.setLocals, locals)
        val setKeyHash = NodeUpdaters.setKeyHash
        if (impl.inserting || !Lang.areEqual(impl.rememberedValue(), keyHash)) {
            Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeKit.update(impl, NodeUpdaters.setModifier, materialized)
        val recomposeScope = impl.recomposeScope
        if (recomposeScope == null) {
            // Without a recompose scope the host cannot go on; this raises an illegal-state error
            // and returns.
            Errors.illegalState("no recompose scope found")
            return
        }
        // Bit 1 is set on the current scope's flags, and the scope is stored in state.scope for
        // code that holds this state.
        recomposeScope.flags = recomposeScope.flags or 1
        state.scope = recomposeScope
        impl.startReplaceGroup(1748085441)
        val size = items.size
        for (index in 0 until size) {
            val item = items[index] as CrossfadeItem
            val key = item.key as ToastMessage?
            val itemContent = item.content
            // A movable group keyed by the message lets each message keep its composition state
            // when its position in the list shifts.
            impl.startMovableGroup(1201076541, key)
            itemContent.invoke(UiKit.composableLambda(-1135367807, ToastContent(key, 0), impl), impl, 6)
            impl.endGroup(false)
        }
        impl.endGroup(false)
        // Closes the box node opened above.
        impl.endGroup(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ToastHostRestart(shown, modifier, changed)
    }
}

/**
 * Single-line text in a full-width horizontally scrolling box aligned to the center end, with a
 * scroll effect restarted whenever the text, style or minimum width changes.
 */
fun scrollingText(text: String, style: TextStyle, color: Long, weight: FontWeight, align: Int, minWidth: Float, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1897951940)
    val dirty = changed or (if (impl.changed(text)) 4 else 2) or (if (impl.changed(style)) 32 else 16) or (if (impl.changedLong(color)) 256 else 128) or
        (if (impl.changed(weight)) 2048 else 1024) or (if (impl.changedInt(align)) 16384 else 8192) or (if (impl.changedFloat(minWidth)) 131072 else 65536)
    if ((0x12493 and dirty) == 74898 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        // Scroll state is remembered here, and both the effect and the scroll modifier share it.
        val scroll = StateKit.rememberScrollState(6, impl, 0)
        val rtl = impl.consume(Locals.layoutDirection) == LayoutDirection.Rtl
        val width = Dp(minWidth)
        val scrollChanged = impl.changed(scroll)
        var remembered = impl.rememberedValue()
        val empty = ComposerEmpty.EMPTY
        if (scrollChanged || remembered === empty) {
            // The effect body is rebuilt only when the scroll state object changes.
            remembered = MarqueeEffect(11, null, scroll)
            impl.updateRememberedValue(remembered)
        }
        val effect = remembered as SuspendAction
        val effectContext = impl.parent.effectContext()
        // The minimum width is compared as a Dp value, so a new width restarts the effect even
        // when text and style are the same.
        val contentChanged = impl.changed(text) or impl.changed(style) or impl.changed(width)
        var controller = impl.rememberedValue()
        if (contentChanged || controller === empty) {
            // Putting a new LaunchedEffectImpl in this slot makes the runtime cancel the old one
            // when it is forgotten and launch the new one when it is remembered.
            controller = LaunchedEffectImpl(effectContext, effect)
            impl.updateRememberedValue(controller)
        }
        val marquee = controller as LaunchedEffectImpl
        // The rtl flag from the layout direction is passed to the scroll modifier.
        val scrolled = StateKit.horizontalScroll(SizeKt.FillWholeMaxWidth, scroll, rtl, 6)
        val boxPolicy = BoxPolicies.boxPolicy(Alignments.centerEndAlignment, false)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierSupport.materialize(impl, scrolled)
        val factory = NodeUpdaters.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeKit.update(impl, NodeUpdaters.setMeasurePolicy, boxPolicy)
        NodeKit.update(impl, NodeUpdaters.setLocals, locals)
        val setKeyHash = NodeUpdaters.setKeyHash
        if (impl.inserting || !Lang.areEqual(impl.rememberedValue(), keyHash)) {
            Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeKit.update(impl, NodeUpdaters.setModifier, materialized)
        // widthIn gives the text at least minWidth, so short text still fills that width and the
        // align value decides where it sits.
        val textModifier = SizeKt.widthIn(ModifierCompanion.INSTANCE, minWidth, 0.0f, 2)
        val textAlign = TextAlignValue(align)
        // Flag remap for text: (dirty and 0x38e) keeps the text and color fields, shifting left by
        // 6 moves weight from bits 10-12 to 16-18, shifting left by 15 moves style from bits 4-6
        // to 19-21, and align goes from bits 13-15 to 28-30.
        val shifted = dirty shl 15
        TextKit.text(text, textModifier, color, 0L, weight, 0L, null, textAlign, 0L, 0, false, 1, 0, null, style, impl,
            (dirty and 0x38e) or ((dirty shl 6) and 0x70000) or (0x70000000 and shifted), (shifted and 0x380000) or 0xd80, 52696)
        impl.endGroup(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = MarqueeTextRestart(text, style, color, weight, align, minWidth, changed)
    }
}

/**
 * Full-width, 26-high centered strip with show or hide label text and a rotating indicator; the
 * rotation Animatable starts at 0 and ToggleEffect is launched once with Unit as its key.
 */
fun keypadToggle(visible: Boolean, enabled: Boolean, onToggle: Function0<Unit>, modifier: Modifier, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1882167790)
    // Mask 0x493 covers bit 0 and the four argument fields; 1170 means all four report "same".
    if (((changed or (if (impl.changedBoolean(visible)) 4 else 2) or (if (impl.changedBoolean(enabled)) 32 else 16) or (if (impl.changedInstance(onToggle)) 256 else 128) or (if (impl.changed(modifier)) 2048 else 1024)) and 0x493)
        == 1170 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val hideLabel = ResourceText.string(impl, R.string.calc_keypad_hide)
        val showLabel = ResourceText.string(impl, R.string.calc_keypad_show)
        val haptics = impl.consume(Locals.haptics) as HapticFeedback
        val remembered = impl.rememberedValue()
        val empty = ComposerEmpty.EMPTY
        // The interaction source is created when the slot is empty and read back from the slot on
        // later passes.
        val interaction = (if (remembered === empty) Helpers.newInteractionSource(impl) else remembered) as MutableInteractionSource
        var rotationValue = impl.rememberedValue()
        if (rotationValue === empty) {
            rotationValue = Values.animatable(0.0f)
            impl.updateRememberedValue(rotationValue)
        }
        val rotation = rotationValue as Animatable<Float, AnimationVector1D>
        // The toggle effect is rebuilt only if the remembered rotation instance changes.
        val rotationChanged = impl.changedInstance(rotation)
        var effect = impl.rememberedValue()
        if (rotationChanged || effect === empty) {
            effect = ToggleEffect(0, null, rotation)
            impl.updateRememberedValue(effect)
        }
        Effects.launchedEffect(impl, effect as SuspendAction, UnitValue.INSTANCE)
        BoxKit.box(SizeKt.height(modifier.then(SizeKt.FillWholeMaxWidth), 26.0f), Alignments.centerAlignment,
            UiKit.composableLambda(-1309399100, KeypadToggleContent(enabled, visible, showLabel, hideLabel, interaction, haptics, onToggle, rotation), impl), impl, 3120, 4)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = KeypadToggleRestart(visible, enabled, onToggle, modifier, changed)
    }
}

/**
 * One keypad key: a clipped, colored, clickable box whose accessibility description and label
 * style depend on which symbol the key is.
 */
fun keypadKey(key: String, modifier: Modifier, shape: Shape, active: Boolean, onKey: Function1<Any?, Unit>, composer: Composer, changed: Int) {
    var description = key
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-923740003)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(key)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(shape)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedBoolean(active)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onKey)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val haptics = impl.consume(Locals.haptics) as HapticFeedback
        // Operator keys are +, minus, times and divide, written with their Unicode signs rather
        // than ASCII '-', '*' or '/'.
        val isOperator = Lang.listOf(arrayOf("+", "\u2212", "\u00d7", "\u00f7")).contains(key)
        val isEquals = Lang.areEqual(key, "=")
        // isFunction is 1 for plus-minus, percent and backspace, and 0 for everything else.
        val isFunction = if (!Lang.areEqual(key, "\u00b1") && !Lang.areEqual(key, "%") && !Lang.areEqual(key, "\u232b")) 0 else 1
        // These eight symbols get a localized description in a group with its own key; any other
        // key, such as a digit, keeps its own text as the description and opens an empty group so
        // the group count matches.
        when (key) {
            "\u232b" -> description = Helpers.groupString(impl, 1344104486, R.string.widget_backspace, impl, false)
            "\u2212" -> description = Helpers.groupString(impl, 1344108104, R.string.widget_subtraction, impl, false)
            "\u00f7" -> description = Helpers.groupString(impl, 1344111973, R.string.widget_division, impl, false)
            "\u00d7" -> description = Helpers.groupString(impl, 1344109995, R.string.widget_multiplication, impl, false)
            "\u00b1" -> description = Helpers.groupString(impl, 1344100871, R.string.widget_plus_minus, impl, false)
            "=" -> description = Helpers.groupString(impl, 1344113763, R.string.widget_equals, impl, false)
            "+" -> description = Helpers.groupString(impl, 1344106309, R.string.widget_addition, impl, false)
            "%" -> description = Helpers.groupString(impl, 1344102724, R.string.widget_percent, impl, false)
            else -> {
                impl.startReplaceGroup(1344115488)
                impl.endGroup(false)
            }
        }
        val clipped = ClipKit.clip(modifier, shape)
        val background: Long
        // Background: C uses clearKey; equals or an active key uses primary; other operators and
        // function keys use operatorKey; digits use digitKey. Example: an inactive times key gets
        // operatorKey, and the same key when active gets primary.
        if (key == "C") {
            impl.startReplaceGroup(1344121259)
            background = (impl.consume(ColorsLocal.scheme) as AppColors).clearKey
            impl.endGroup(false)
        } else if (!isEquals && !active) {
            if (!isOperator && isFunction == 0) {
                impl.startReplaceGroup(1344129620)
                background = (impl.consume(ColorsLocal.scheme) as AppColors).digitKey
                impl.endGroup(false)
            } else {
                impl.startReplaceGroup(1344127217)
                background = (impl.consume(ColorsLocal.scheme) as AppColors).operatorKey
                impl.endGroup(false)
            }
        } else {
            impl.startReplaceGroup(1344124301)
            background = (impl.consume(ColorsLocal.scheme) as AppColors).primary
            impl.endGroup(false)
        }
        val filled = FoundationModifiers.background(clipped, background, UiKit.rectangleShape)
        val role = Role(0)
        // The click is rebuilt when haptics changes, when onKey's field in 0xe000 is 16384, or
        // when key's field is 4.
        val hapticsChanged = impl.changedInstance(haptics) or ((dirty and 0xe000) == 16384)
        val keyFlag = dirty and 0xe
        val clickChanged = hapticsChanged or (keyFlag == 4)
        var click = impl.rememberedValue()
        val empty = ComposerEmpty.EMPTY
        if (clickChanged || click === empty) {
            click = KeyClick(haptics, onKey, key, 7)
            impl.updateRememberedValue(click)
        }
        // The description given to clickable is also the accessibility label for the key.
        val clickable = FoundationModifiers.clickable(filled, false, description, role, click as Function0<Unit>, 1)
        // Semantics are rebuilt when active's field is 2048 or when description or isOperator
        // changed.
        val semanticsChanged = ((dirty and 0x1c00) == 2048) or (impl.changed(description) or impl.changedBoolean(isOperator))
        var semantics = impl.rememberedValue()
        if (semanticsChanged || semantics === empty) {
            semantics = KeySemantics(description, isOperator, active, 1)
            impl.updateRememberedValue(semantics)
        }
        val described = SemanticsKit.semantics(clickable, false, semantics as Function1<Any?, Unit>)
        val boxPolicy = BoxPolicies.boxPolicy(Alignments.centerAlignment, false)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierSupport.materialize(impl, described)
        val factory = NodeUpdaters.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeKit.update(impl, NodeUpdaters.setMeasurePolicy, boxPolicy)
        NodeKit.update(impl, NodeUpdaters.setLocals, locals)
        val setKeyHash = NodeUpdaters.setKeyHash
        if (impl.inserting || !Lang.areEqual(impl.rememberedValue(), keyHash)) {
            Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeKit.update(impl, NodeUpdaters.setModifier, materialized)
        // Backspace shows a 22-size icon; operators sp 26 bold on onPrimary; C sp 20 bold on
        // onClearKey; equals sp 20 bold on onPrimary; plus-minus and percent sp 20 normal; all
        // other keys sp 22 normal on onSurface.
        when (key) {
            "\u232b" -> {
                impl.startReplaceGroup(-1310613942)
                val icon = IconsKit.backspace()
                val tint = (impl.consume(ColorsLocal.scheme) as AppColors).onSurface
                IconKit.icon(icon, null,
                    SizeKt.size(ModifierCompanion.INSTANCE, 22.0f),
                    tint, impl, 432, 0)
                impl.endGroup(false)
            }
            "\u2212", "\u00f7", "\u00d7", "+" -> {
                impl.startReplaceGroup(-1309950511)
                val fontSize = TextUnits.sp(26)
                val bold = FontWeight.bold
                // keyFlag or 0x30c00 forwards the key's comparison result as the text's own field
                // and marks the other fixed arguments with constant patterns.
                TextKit.text(key, null, (impl.consume(ColorsLocal.scheme) as AppColors).onPrimary, fontSize, bold, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    impl, keyFlag or 0x30c00, 0, 131026)
                impl.endGroup(false)
            }
            "C" -> {
                impl.startReplaceGroup(-1310372173)
                val fontSize = TextUnits.sp(20)
                val bold = FontWeight.bold
                TextKit.text("C", null, (impl.consume(ColorsLocal.scheme) as AppColors).onClearKey, fontSize, bold, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, impl, 199686, 0, 131026)
                impl.endGroup(false)
            }
            "=" -> {
                impl.startReplaceGroup(-1310169743)
                val fontSize = TextUnits.sp(20)
                val bold = FontWeight.bold
                TextKit.text(key, null, (impl.consume(ColorsLocal.scheme) as AppColors).onPrimary, fontSize, bold, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, impl, keyFlag or 0x30c00, 0, 131026)
                impl.endGroup(false)
            }
            "\u00b1", "%" -> {
                impl.startReplaceGroup(-1309741075)
                val fontSize = TextUnits.sp(20)
                val normal = FontWeight.normal
                TextKit.text(key, null, (impl.consume(ColorsLocal.scheme) as AppColors).onSurface, fontSize, normal, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl,
                    keyFlag or 0x30c00, 0, 131026)
                impl.endGroup(false)
            }
            else -> {
                impl.startReplaceGroup(-1309531763)
                val fontSize = TextUnits.sp(22)
                val normal = FontWeight.normal
                TextKit.text(key, null, (impl.consume(ColorsLocal.scheme) as AppColors).onSurface, fontSize, normal, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl,
                    keyFlag or 0x30c00, 0, 131026)
                impl.endGroup(false)
            }
        }
        // Closes the key's box node.
        impl.endGroup(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = KeyRestart(key, modifier, shape, active, onKey, changed)
    }
}

/**
 * Box holding the result content; defaults bit 0x10 sets scale to null, and a null scale aligns
 * the content center-start while any given scale centers it.
 */
fun resultBox(state: CalcState, onKey: Function1<Any?, Unit>, text: String, modifier: Modifier, scale: Float?, composer: Composer, changed: Int, defaults: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(132278374)
    var dirty = (if (impl.changed(state)) 4 else 2) or changed or (if (impl.changedInstance(onKey)) 32 else 16) or (if (impl.changed(text)) 256 else 128)
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 2048 else 1024)
    }
    val scaleDefault = defaults and 0x10
    val flags: Int
    var currentScale: Float?
    if (scaleDefault != 0) {
        flags = dirty or 0x6000
        currentScale = scale
    } else {
        currentScale = scale
        flags = dirty or (if (impl.changed(scale)) 16384 else 8192)
    }
    // Mask 0x2493 checks bit 0 and five fields; 9362 means none changed.
    if ((flags and 0x2493) == 9362 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        if (scaleDefault != 0) {
            currentScale = null
        }
        // (flags shr 9) and 0xe moves the modifier field from bits 10-12 to bits 1-3 for box.
        BoxKit.box(modifier, if (currentScale == null) Alignments.centerStartAlignment else Alignments.centerAlignment, UiKit.composableLambda(1055689276, ResultContent(currentScale, text, state, onKey, 0), impl), impl,
            ((flags shr 9) and 0xe) or 0xc00, 4)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ResultBoxRestart(state, onKey, text, modifier, currentScale, changed, defaults)
    }
}

/**
 * A full-width row of keypad keys spaced by spacing, where every key gets weight 1 and the given
 * height, so the keys share the width equally.
 */
fun keypadRow(keys: List<*>, height: Float, spacing: Float, shape: Shape, activeKey: String, active: Boolean, onKey: Function1<Any?, Unit>, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-745758500)
    val dirty = changed or (if (impl.changedInstance(keys)) 4 else 2) or (if (impl.changedFloat(height)) 32 else 16) or (if (impl.changedFloat(spacing)) 256 else 128) or (if (impl.changed(shape)) 2048 else 1024) or
        (if (impl.changed(activeKey)) 16384 else 8192) or (if (impl.changedBoolean(active)) 131072 else 65536) or (if (impl.changedInstance(onKey)) 1048576 else 524288)
    if ((0x92493 and dirty) == 599186 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val fill: Modifier = SizeKt.FillWholeMaxWidth
        val rowPolicy = RowKit.rowPolicy(SpacedArrangement(spacing, true, AlignmentDefaults.horizontal), Alignments.topVertical, impl, 0)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierSupport.materialize(impl, fill)
        val factory = NodeUpdaters.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeKit.update(impl, NodeUpdaters.setMeasurePolicy, rowPolicy)
        NodeKit.update(impl, NodeUpdaters.setLocals, locals)
        val setKeyHash = NodeUpdaters.setKeyHash
        if (impl.inserting || !Lang.areEqual(impl.rememberedValue(), keyHash)) {
            Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeKit.update(impl, NodeUpdaters.setModifier, materialized)
        impl.startReplaceGroup(1194605627)
        // keys is cast to List<String>, so a non-string element throws a ClassCastException here.
        for (key in keys as List<String>) {
            var weight = 1.0f
            if (1.0f > 0.0) {
                weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight
                // Only the key equal to activeKey, and only while active is true, is drawn as
                // active.
                keypadKey(key, SizeKt.height(LayoutWeightElement(weight, true), height), shape, Lang.areEqual(key, activeKey) && active, onKey, impl,
                    ((dirty shr 3) and 0x380) or (0xe000 and (dirty shr 6)))
                continue
            }
            Errors.illegalArgument(Helpers.concat("invalid weight ", 1.0f, "; must be greater than zero"))
            return
        }
        impl.endGroup(false)
        impl.endGroup(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = KeypadRowRestart(keys, height, spacing, shape, activeKey, active, onKey, changed)
    }
}

/**
 * Screen root: resolves the view model, turns its flows into state, remembers local UI state and
 * formatted values, shows the scaffold, and on top of it the picker dialogs, message dialog host
 * and share dialog.
 */
fun calculatorScreen(onOpenSettings: Function0<Unit>, viewModel: PhoneCalculatorViewModel?, composer: Composer, changed: Int) {
    val policy = Defaults.structuralPolicy
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1737823041)
    var current: PhoneCalculatorViewModel?
    if (((changed or (if (impl.changedInstance(onOpenSettings)) 4 else 2) or 0x10) and 0x13) == 18 && impl.skipping()) {
        impl.skipToGroupEnd()
        current = viewModel
    } else {
        impl.startDefaults()
        val resolved: PhoneCalculatorViewModel
        // On a replay with valid defaults, the view model passed by the restart lambda is reused
        // instead of resolved again.
        if ((changed and 1) != 0 && !impl.defaultsInvalid()) {
            impl.skipToGroupEnd()
            resolved = viewModel as PhoneCalculatorViewModel
        } else {
            impl.startReplaceableGroup(1890788296)
            val owner = LocalOwners.current(impl)
            // Without a store owner the screen cannot get its view model; this raises an
            // illegal-state error and returns.
            if (owner == null) {
                Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val factory = BoxKit.viewModelFactory(owner, impl)
            impl.startReplaceableGroup(1729797275)
            // Owners with a default factory supply their own creation extras; others get the empty
            // extras.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.getDefaultViewModelCreationExtras() else EmptyExtras.INSTANCE
            val created = NodeKit.viewModel(PhoneCalculatorViewModel::class.java, owner, factory, extras, impl)
            impl.endGroup(false)
            impl.endGroup(false)
            resolved = created as PhoneCalculatorViewModel
        }
        impl.endDefaults()
        val rows = StateKit.collectAsState(resolved.rows, impl)
        val calcState = StateKit.collectAsState(resolved.calcState, impl)
        val lastUpdated = StateKit.collectAsState(resolved.lastUpdated, impl)
        val refreshing = StateKit.collectAsState(resolved.refreshing, impl)
        val currencies: State<Any?> = StateKit.collectAsState(resolved.currencies, impl)
        val keypadVisible = StateKit.collectAsState(resolved.keypadVisible, impl)
        val activeKey = StateKit.collectAsState(resolved.activeKey, impl)
        val thousands = StateKit.collectAsState(resolved.thousandsSeparator, impl)
        val decimal = StateKit.collectAsState(resolved.decimalSeparator, impl)
        val showFlags = StateKit.collectAsState(resolved.showFlags, impl)
        val dark = ThemeKit.isDark(impl)
        val locale = Widgets.currentLocale(impl)
        // The decimal character is recomputed only when the separator setting's ordinal or the
        // locale changes.
        val decimalChanged = impl.changedInt((decimal.getValue() as DecimalSeparator).ordinal) or impl.changed(locale)
        var decimalChar = impl.rememberedValue()
        val empty = ComposerEmpty.EMPTY
        if (decimalChanged || decimalChar === empty) {
            decimalChar = Defaults.decimalChar(decimal.getValue() as DecimalSeparator, locale).toString()
            impl.updateRememberedValue(decimalChar)
        }
        val decimalText = decimalChar as String
        val context = impl.consume(LocalContext) as Context
        var dialogModeValue = impl.rememberedValue()
        // dialogMode 0 shows no picker, 1 the add-pair picker, and 2 the select-base picker, as
        // the checks after the scaffold show.
        if (dialogModeValue === empty) {
            dialogModeValue = IntStates.mutableIntStateOf(0)
            impl.updateRememberedValue(dialogModeValue)
        }
        val dialogMode = dialogModeValue as MutableIntState
        var selectedCodeValue = impl.rememberedValue()
        if (selectedCodeValue === empty) {
            // selectedCode, editing and sharing start as an empty string, false and false, and
            // each holds its own slot in this fixed order.
            selectedCodeValue = StateKit.mutableStateOf("", policy)
            impl.updateRememberedValue(selectedCodeValue)
        }
        val selectedCode = selectedCodeValue as MutableState<Any?>
        var editingValue = impl.rememberedValue()
        if (editingValue === empty) {
            editingValue = StateKit.mutableStateOf(java.lang.Boolean.FALSE, policy)
            impl.updateRememberedValue(editingValue)
        }
        val editing = editingValue as MutableState<Any?>
        var dialogStateValue = impl.rememberedValue()
        if (dialogStateValue === empty) {
            dialogStateValue = MessageDialogState()
            impl.updateRememberedValue(dialogStateValue)
        }
        val dialogState = dialogStateValue as MessageDialogState
        val scopeValue = impl.rememberedValue()
        val coroutineScope = (if (scopeValue === empty) Starters.scopeHolder(Effects.emptyCoroutineContext(impl), impl) else scopeValue) as CompositionScopedCoroutineScopeCanceller
        val scopeRef = coroutineScope.scope
        var bidiValue = impl.rememberedValue()
        if (bidiValue === empty) {
            bidiValue = BidiWrapper.defaultInstance()
            impl.updateRememberedValue(bidiValue)
        }
        val bidi = bidiValue as BidiWrapper
        var sharingValue = impl.rememberedValue()
        if (sharingValue === empty) {
            sharingValue = StateKit.mutableStateOf(java.lang.Boolean.FALSE, policy)
            impl.updateRememberedValue(sharingValue)
        }
        val sharing = sharingValue as MutableState<Any?>
        val shareFailed = ResourceText.string(impl, R.string.share_failed)
        val shareTitle = ResourceText.string(impl, R.string.share_chooser_title)
        val canShare: Boolean
        // Sharing is offered only after a successful update time (lastUpdated > 0) and with at
        // least two rows.
        if ((lastUpdated.getValue() as Number).toLong() > 0L && (rows.getValue() as List<*>).size >= 2) {
            canShare = true
        } else {
            canShare = false
        }
        val calcValue = calcState.getValue() as CalcState
        val thousandsValue = thousands.getValue() as ThousandsSeparator
        val decimalValue = decimal.getValue() as DecimalSeparator
        val calcChanged = impl.changed(calcValue)
        // The formatted result is recomputed when the calc state, either separator, or the locale
        // changes; the result is first formatted by CalcWidgetMath and then grouped and separated
        // by Defaults.formatNumber.
        val formatChanged = impl.changedInt(thousandsValue.ordinal) or calcChanged or impl.changedInt(decimalValue.ordinal) or impl.changed(locale)
        var formattedValue = impl.rememberedValue()
        if (formatChanged || formattedValue === empty) {
            val raw = CalcWidgetMath.formatResult((calcState.getValue() as CalcState).result())
            formattedValue = Defaults.formatNumber(thousands.getValue() as ThousandsSeparator, decimal.getValue() as DecimalSeparator, locale, raw)
            impl.updateRememberedValue(formattedValue)
        }
        val formatted = formattedValue as String
        var toastValue = impl.rememberedValue()
        if (toastValue === empty) {
            toastValue = ToastState()
            impl.updateRememberedValue(toastValue)
        }
        val toast = toastValue as ToastState
        val notModified = ResourceText.string(impl, R.string.refresh_not_modified)
        val usingLocal = ResourceText.string(impl, R.string.refresh_using_local)
        val offline = ResourceText.string(impl, R.string.refresh_offline)
        val noLocalData = ResourceText.string(impl, R.string.refresh_no_local_data)
        // The refresh effect object is rebuilt when the view model instance or any of the four
        // localized messages changes; it receives the toast state so refresh outcomes can be shown
        // as toasts.
        val refreshChanged = impl.changedInstance(resolved) or impl.changed(notModified) or impl.changed(usingLocal) or impl.changed(offline) or impl.changed(noLocalData)
        var refreshEffect = impl.rememberedValue()
        if (refreshChanged || refreshEffect === empty) {
            refreshEffect = RefreshEffect(resolved, notModified, usingLocal, offline, noLocalData, toast, null)
            impl.updateRememberedValue(refreshEffect)
        }
        Effects.launchedEffect(impl, refreshEffect as SuspendAction, UnitValue.INSTANCE)
        val insetsCache: WeakHashMap<*, *> = InsetsHolders.cache
        val systemBars = InsetsKit.current(impl).systemBars
        // Scaffold content is inset by system bars on the sides selected by 0x10 or 0xf.
        val sides = WindowInsetsSides(systemBars, 0x10 or 0xf)
        current = resolved
        // The top bar gets refresh and share inputs, the toast bar gets the toast state, and the
        // content lambda gets the rows, keypad state, edit state and dialog setters.
        ScaffoldKit.scaffold(null, UiKit.composableLambda(-683656837, TopBarContent(resolved, lastUpdated, refreshing, canShare, editing, sharing), impl), null,
            UiKit.composableLambda(1886702137, ToastBar(toast, 4), impl), null, 0, 0L, 0L, sides,
            UiKit.composableLambda(-407791408,
                ScreenContent(onOpenSettings, rows, resolved, keypadVisible, activeKey, context, editing, showFlags, selectedCode, dialogMode, decimalText, calcState),
                impl), impl, 805309488, 245)
        val modeState = dialogMode as MutableIntState
        if (modeState.value() == 1) {
            impl.startReplaceGroup(83376156)
            val title = ResourceText.string(impl, R.string.add_pair)
            var dismissValue = impl.rememberedValue()
            if (dismissValue === empty) {
                dismissValue = DialogDismiss(dialogMode, 6)
                impl.updateRememberedValue(dismissValue)
            }
            val dismiss = dismissValue as Function0<Unit>
            // The pick action is rebuilt only when the view model instance changes; the dismiss
            // lambda is created once because it only touches dialogMode.
            val modelChanged = impl.changedInstance(current)
            var pickValue = impl.rememberedValue()
            if (modelChanged || pickValue === empty) {
                pickValue = AddPairAction(9, current, dialogMode)
                impl.updateRememberedValue(pickValue)
            }
            // The picker receives the available currencies as a set, so duplicates in the list
            // collapse.
            CurrencyPicker.show(title, dismiss, pickValue as Function1<Any?, Unit>, CollectionKit.toSet(currencies.getValue() as List<Any?>), impl, 48, 0)
        } else {
            impl.startReplaceGroup(42923171)
        }
        impl.endGroup(false)
        if (modeState.value() == 2) {
            impl.startReplaceGroup(83735012)
            val title = ResourceText.string(impl, R.string.select_base)
            var dismissValue = impl.rememberedValue()
            if (dismissValue === empty) {
                dismissValue = DialogDismiss(dialogMode, 7)
                impl.updateRememberedValue(dismissValue)
            }
            val dismiss = dismissValue as Function0<Unit>
            val modelChanged = impl.changedInstance(current)
            var pickValue = impl.rememberedValue()
            if (modelChanged || pickValue === empty) {
                // Selecting a base also receives selectedCode, so the choice can be tied to the
                // row whose code was tapped.
                pickValue = SelectBaseAction(current, selectedCode, dialogMode, 7)
                impl.updateRememberedValue(pickValue)
            }
            CurrencyPicker.show(title, dismiss, pickValue as Function1<Any?, Unit>, CollectionKit.toSet(currencies.getValue() as List<Any?>), impl, 48, 0)
        } else {
            impl.startReplaceGroup(42923171)
        }
        impl.endGroup(false)
        Support.dialogHost(dialogState, impl, 0)
        if (sharing.getValue() as Boolean) {
            impl.startReplaceGroup(84422654)
            val iterator = (rows.getValue() as List<*>).iterator()
            var found: Any? = null
            // Finds the first row marked as base, or null if none is; others keeps every non-base
            // row in list order.
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                found = iterator.next()
            } while (!(found as CurrencyRow).isBase)
            val baseRow = found as CurrencyRow?
            val allRows = rows.getValue() as List<*>
            var others = ArrayList<Any?>()
            for (item in allRows) {
                if (!(item as CurrencyRow).isBase) {
                    others.add(item)
                }
            }
            var dismissValue = impl.rememberedValue()
            val sharingState: MutableState<Any?>
            if (dismissValue === empty) {
                sharingState = sharing
                dismissValue = ShareDismiss(sharingState, 7)
                impl.updateRememberedValue(dismissValue)
            } else {
                sharingState = sharing
            }
            val dismiss = dismissValue as Function0<Unit>
            // The share action is rebuilt when any input it captures changes, including the rows,
            // the formatted result, locale, theme, separators and message strings.
            val shareChanged = impl.changed(baseRow) or impl.changed(formatted) or impl.changedInstance(bidi) or impl.changedInstance(others) or impl.changedInstance(locale) or impl.changedInstance(context) or impl.changedInstance(scopeRef) or impl.changedInstance(current) or
                impl.changed(thousands) or impl.changed(decimal) or impl.changedBoolean(dark) or impl.changed(dialogState) or impl.changed(shareTitle) or impl.changed(shareFailed)
            var shareValue = impl.rememberedValue()
            if (shareChanged || shareValue === empty) {
                shareValue = ShareAction(baseRow, formatted, others, locale, context, scopeRef, sharingState, bidi, current, dialogState, shareTitle, toast, shareFailed, dark,
                    thousands, decimal)
                impl.updateRememberedValue(shareValue)
            }
            shareDialog(others, dismiss, shareValue as Function1<Any?, Unit>, impl, 48)
        } else {
            impl.startReplaceGroup(42923171)
        }
        impl.endGroup(false)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The restart lambda receives the resolved view model, so a replay skips resolving it
        // again.
        scope.updateBlock = Callbacks(onOpenSettings, current, changed, 3)
    }
}

/**
 * Writes mode into the int state that selects which picker is shown.
 */
fun setDialogMode(state: MutableIntState, mode: Int) {
    (state as MutableIntState).set(mode)
}

/**
 * Reads a state that must hold a Boolean; any other value throws on the cast.
 */
fun isTrue(state: MutableState<Any?>): Boolean {
    return state.getValue() as Boolean
}

/**
 * Alert dialog for choosing which rows to share; the chosen list of codes is remembered once and
 * seeded with the first row's code, so later changes to rows do not reseed it.
 */
fun shareDialog(rows: ArrayList<*>, onDismiss: Function0<Unit>, onShare: Function1<Any?, Unit>, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-777719107)
    // Only rows and onShare are compared; the dismiss field is left unset, and mask 0x93 with 146
    // means both are unchanged.
    if (((changed or (if (impl.changedInstance(rows)) 4 else 2) or (if (impl.changedInstance(onShare)) 256 else 128)) and 0x93) == 146 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        var remembered = impl.rememberedValue()
        if (remembered === ComposerEmpty.EMPTY) {
            val chosen = SnapshotStateList<Any?>()
            remembered = chosen
            val first = CollectionKit.firstOrNull(rows) as CurrencyRow?
            if (first != null) {
                chosen.add(first.code)
            }
            impl.updateRememberedValue(remembered)
        }
        val chosen = remembered as SnapshotStateList<Any?>
        // full becomes true at three chosen codes and is passed to the list, so the list can block
        // further picks.
        val full = chosen.size >= 3
        Dialogs.alertDialog(onDismiss, UiKit.composableLambda(1919116661, Callbacks(4, onShare, chosen), impl), null, UiKit.composableLambda(1307847603, DismissButton(15, onDismiss), impl), null, DialogDefaults.properties,
            UiKit.composableLambda(390944016, ShareList(rows, chosen, full, 2), impl), null, 0L, 0L, 0L, 0L, null, impl, 1772598, 0, 16276)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ShareDialogRestart(rows, onDismiss, onShare, changed, 10)
    }
}

/**
 * Shows the current toast: it launches a toast effect keyed on the message and draws it through
 * toastHost.
 */
fun toastLayer(state: ToastState, modifier: Modifier, content: Function3<Any?, Composer, Int, Unit>, composer: Composer, changed: Int) {
    var currentContent = content
    val impl = composer as ComposerImpl
    impl.startRestartGroup(464178177)
    val shownModifier: Modifier
    // 0x1b0 marks modifier and content with fixed patterns, so only state and bit 0 decide the
    // skip.
    if (((changed or 0x1b0) and 0x93) == 146 && impl.skipping()) {
        impl.skipToGroupEnd()
        shownModifier = modifier
    } else {
        currentContent = ComposableSingletons.toastContent
        val value = state.current.getValue() as ToastMessage?
        val accessibility = impl.consume(Locals.accessibility) as AccessibilityManager
        val changedValue = impl.changed(value) or impl.changedInstance(accessibility)
        var remembered = impl.rememberedValue()
        if (changedValue || remembered === ComposerEmpty.EMPTY) {
            // The effect is rebuilt when the message or accessibility manager changes; because the
            // message is also the effect key, each new message restarts the effect.
            remembered = ToastEffect(value, accessibility, null, 21)
            impl.updateRememberedValue(remembered)
        }
        Effects.launchedEffect(impl, remembered as SuspendAction, value)
        val message = state.current.getValue() as ToastMessage?
        val companion = ModifierCompanion.INSTANCE
        // 432 gives toastHost's modifier and content fields fixed patterns, so only the message is
        // compared.
        toastHost(message, companion, impl, 432)
        shownModifier = companion
    }
    val shownContent = currentContent
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ToastLayerRestart(state, shownModifier, shownContent, changed, 8)
    }
}

/**
 * Emits a spacer layout node sized only by modifier; it opens no restart group, so it recomposes
 * with its caller.
 */
fun spacer(composer: Composer, modifier: Modifier) {
    val policy = SpacerPolicy.INSTANCE
    val impl = composer as ComposerImpl
    val keyHash = impl.compoundKeyHash
    val materialized = ModifierSupport.materialize(composer, modifier)
    val locals = impl.currentLocals()
    val factory = NodeUpdaters.constructor
    val node = composer as ComposerImpl
    node.startReusableNode()
    if (node.inserting) {
        node.createNode(factory)
    } else {
        node.useNode()
    }
    NodeKit.update(composer, NodeUpdaters.setMeasurePolicy, policy)
    NodeKit.update(composer, NodeUpdaters.setLocals, locals)
    NodeKit.update(composer, NodeUpdaters.setModifier, materialized)
    val setKeyHash = NodeUpdaters.setKeyHash
    if (node.inserting || !Lang.areEqual(node.rememberedValue(), keyHash)) {
        Helpers.setCompositeKeyHash(keyHash, node, keyHash, setKeyHash)
    }
    // Closes the node started above.
    node.endGroup(true)
}

/**
 * Clickable pill showing the last update time, tinted by its age, with a spinner while refreshing
 * and a sync icon otherwise.
 */
fun refreshButton(changed: Int, updatedAt: Long, composer: Composer, onRefresh: Function0<Unit>, refreshing: Boolean) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(744379938)
    if (((changed or (if (impl.changedLong(updatedAt)) 4 else 2) or (if (impl.changedBoolean(refreshing)) 32 else 16) or (if (impl.changedInstance(onRefresh)) 256 else 128)) and 0x93) == 146 && impl.skipping()) {
        impl.skipToGroupEnd()
    } else {
        val timeText: String
        // A zero or negative time shows an em dash instead of a date.
        if (updatedAt <= 0L) {
            timeText = "\u2014"
        } else {
            // The pattern gives unpadded month, day and hour with two-digit minutes; with
            // Locale.ENGLISH the digits do not depend on the device locale.
            timeText = SimpleDateFormat("M/d H:mm", Locale.ENGLISH).format(Date(updatedAt))
        }
        val refreshLabel = ResourceText.string(impl, R.string.widget_refresh)
        val remembered = impl.rememberedValue()
        val interaction = (if (remembered === ComposerEmpty.EMPTY) Helpers.newInteractionSource(impl) else remembered) as MutableInteractionSource
        val schemeKey = ColorsLocal.scheme
        val muted = (impl.consume(schemeKey) as AppColors).muted
        val currentTimeMillis = System.currentTimeMillis()
        val darkTheme = impl.consume(ThemeLocals.darkTheme) as Boolean
        var freshness = Freshness.FRESH
        // Age thresholds in milliseconds: over 86,400,000 (24 hours) is DANGER, over 3,600,000 (1
        // hour) is WARNING. Example: an age of 7,200,000 gives WARNING; an age of 30 hours gives
        // DANGER.
        if (updatedAt > 0L) {
            val age = currentTimeMillis - updatedAt
            if (age > 86400000L) {
                freshness = Freshness.DANGER
            } else if (age > 3600000L) {
                freshness = Freshness.WARNING
            }
        }
        // Ordinal 0 keeps the muted tint; ordinals 1 and 2 each pick one of two fixed color ints
        // by theme; any other ordinal reaches noWhenBranch.
        val ordinal = freshness.ordinal
        val warningColor: Int?
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Errors.noWhenBranch()
                    return
                }
                warningColor = if (darkTheme) -1092784 else -2937041
            } else {
                warningColor = if (darkTheme) -18611 else -689152
            }
        } else {
            warningColor = null
        }
        val tint = if (warningColor != null) Values.color(warningColor) else muted
        val companion = ModifierCompanion.INSTANCE
        // A 100 by 48 area clipped to a 24 radius; clicking is enabled only while not refreshing,
        // so taps during a refresh are ignored.
        val buttonModifier = PaddingKt.padding(FoundationModifiers.clickable(ClipKit.clip(SizeKt.height(SizeKt.width(companion,
            100.0f), 48.0f), ShapeKit.rounded(24.0f)), interaction, null, !refreshing, refreshLabel, Role(0), onRefresh), 2.0f, 0.0f, 2)
        val centerVertical = Alignments.centerVertical
        val rowPolicy = RowKit.rowPolicy(Widgets.centerArrangement, centerVertical, impl, 54)
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierSupport.materialize(impl, buttonModifier)
        val factory = NodeUpdaters.constructor
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeKit.update(impl, NodeUpdaters.setMeasurePolicy, rowPolicy)
        NodeKit.update(impl, NodeUpdaters.setLocals, locals)
        val setKeyHash = NodeUpdaters.setKeyHash
        if (impl.inserting || !Lang.areEqual(impl.rememberedValue(), keyHash)) {
            Helpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
        }
        NodeKit.update(impl, NodeUpdaters.setModifier, materialized)
        if (refreshing) {
            impl.startReplaceGroup(1239361962)
            // The spinner is 14 in size with stroke width 1.8 in onPrimary.
            ProgressKit.circular(SizeKt.size(companion, 14.0f), (impl.consume(schemeKey) as AppColors).onPrimary, 1.8f, 0L, 0, impl, 390, 24)
            impl.endGroup(false)
        } else {
            impl.startReplaceGroup(1239576668)
            // The sync icon path is built on first use and stored in IconCache.sync, so later
            // passes reuse the same vector.
            var syncIcon = IconCache.sync
            if (syncIcon == null) {
                val builder = VectorIconBuilder("Rounded.Sync", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = PathDefaults.defaultFillType
                val fill = SolidFill(Color.black)
                val path = Helpers.startPath(12.0f, 4.0f, 12.0f, 2.21f)
                path.curveToRelative(0.0f, -0.45f, -0.54f, -0.67f, -0.85f, -0.35f)
                path.lineToRelative(-2.8f, 2.79f)
                path.curveToRelative(-0.2f, 0.2f, -0.2f, 0.51f, 0.0f, 0.71f)
                path.lineToRelative(2.79f, 2.79f)
                path.curveToRelative(0.32f, 0.31f, 0.86f, 0.09f, 0.86f, -0.36f)
                path.lineTo(12.0f, 6.0f)
                path.curveToRelative(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                path.curveToRelative(0.0f, 0.79f, -0.15f, 1.56f, -0.44f, 2.25f)
                path.curveToRelative(-0.15f, 0.36f, -0.04f, 0.77f, 0.23f, 1.04f)
                path.curveToRelative(0.51f, 0.51f, 1.37f, 0.33f, 1.64f, -0.34f)
                path.curveToRelative(0.37f, -0.91f, 0.57f, -1.91f, 0.57f, -2.95f)
                path.curveToRelative(0.0f, -4.42f, -3.58f, -8.0f, -8.0f, -8.0f)
                path.close()
                path.moveTo(12.0f, 18.0f)
                path.curveToRelative(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                path.curveToRelative(0.0f, -0.79f, 0.15f, -1.56f, 0.44f, -2.25f)
                path.curveToRelative(0.15f, -0.36f, 0.04f, -0.77f, -0.23f, -1.04f)
                path.curveToRelative(-0.51f, -0.51f, -1.37f, -0.33f, -1.64f, 0.34f)
                path.curveTo(4.2f, 9.96f, 4.0f, 10.96f, 4.0f, 12.0f)
                path.curveToRelative(0.0f, 4.42f, 3.58f, 8.0f, 8.0f, 8.0f)
                path.verticalLineToRelative(1.79f)
                path.curveToRelative(0.0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f)
                path.lineToRelative(2.79f, -2.79f)
                path.curveToRelative(0.2f, -0.2f, 0.2f, -0.51f, 0.0f, -0.71f)
                path.lineToRelative(-2.79f, -2.79f)
                path.curveToRelative(-0.31f, -0.31f, -0.85f, -0.09f, -0.85f, 0.36f)
                path.lineTo(12.0f, 18.0f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f)
                syncIcon = builder.build()
                IconCache.sync = syncIcon
            }
            IconKit.icon(syncIcon, null, SizeKt.size(companion, 14.0f), tint, impl, 432, 0)
            impl.endGroup(false)
        }
        spacer(impl, SizeKt.width(companion, 2.0f))
        val labelStyle = (impl.consume(TypographyLocals.typography) as AppTypography).label
        val weight = 1.0f
        // The constant weight 1.0 passes this check, so the label always gets weight 1 and fills
        // the space left after the icon and the 2-wide spacer.
        if (!(1.0f > 0.0)) {
            Errors.illegalArgument(Helpers.concat("invalid weight ", 1.0f, "; must be greater than zero"))
            return
        }
        // Defaults 80 keeps the tint color, sets weight to null and makes the size sp(8).
        smallLabel(timeText, labelStyle, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), tint, null, 5, 0L, impl, 0,
            80)
        impl.endGroup(true)
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = RefreshRestart(changed, updatedAt, onRefresh, refreshing)
    }
}

