/*
 * Supplies the calculator screen's Compose pieces as function objects and small state holders.
 * Restart classes store a composable's arguments and call it again with bit 0 of the changed mask
 * set. Content classes draw the toast, labels, rows, keys, result, top bar and body, while click,
 * semantics and dialog classes turn taps into view model calls or state changes. Suspend actions
 * run the toast timeout, marquee scroll, handle reset and rate refresh. ToastState holds the one
 * current message, ToastEffect dismisses it after a timeout, and ToastSlot fades it out and drops
 * it from CrossfadeState.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.CheckBox
import androidx.compose.material.icons.rounded.CheckBoxOutlineBlank
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.FlagResources
import com.selvirix.rateglance.domain.model.RefreshOutcome
import com.selvirix.rateglance.phone.presentation.calculator.PhoneCalculatorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.calc.SuspendAction
import unnamed.calc.runComposable

/*
 * The calculator screen's compiler-made lambda, restart and state classes that unnamed/Divider.kt
 * names and no file holds, written from their call sites there.
 */

private typealias Lowered = Function2<Composer, Int, Unit>

/** A restart lambda: runs [block] again with the composer and the caller's flags marked as known. */
abstract class RestartLambda : Function2<Composer, Int, Unit> {
    // The force argument is not passed on; restart gets only the composer, and each subclass
    // supplies the rest from its stored fields.
    final override fun invoke(composer: Composer, force: Int) = restart(composer)
    abstract fun restart(composer: Composer)
}

/**
 * Reads the app colors from the composition local through the composer, so it is only valid while
 * that composer is composing.
 */
private fun colors(composer: Composer): AppColors = composer.consume(ColorsLocal.LOCAL_APP_COLORS)

enum class Freshness { FRESH, WARNING, DANGER }

/** A short message shown over the calculator; [dismiss] takes it off if it is still shown. */
class ToastMessage(val text: String, private val state: ToastState) {
    /**
     * Compares by identity, so an older message's dismiss leaves a newer one alone: after
     * show("A") then show("B"), A.dismiss() keeps B shown.
     */
    fun dismiss() {
        if (state.current.value === this) state.current.value = null
    }
}

class ToastState {
    /**
     * One slot and no queue: show replaces whatever message is current, and null means no toast.
     */
    val current: MutableState<ToastMessage?> = mutableStateOf(null)

    fun show(text: String) {
        current.value = ToastMessage(text, this)
    }
}

/** A message the screen shows in a dialog until it is dismissed. */
class MessageDialogState {
    /**
     * Null means no dialog; any non-null string is the text to show.
     */
    val message: MutableState<String?> = mutableStateOf(null)
}

/** What the toast host remembers: the message shown, the items fading in or out, and its scope. */
class CrossfadeState {
    /**
     * ToastSlot casts these fields, so items may hold only CrossfadeItem entries and scope only a
     * RecomposeScope or null; scope is what gets invalidated after an item is removed.
     */
    var current: Any? = null
    var items: ArrayList<Any?> = ArrayList()
    var scope: Any? = null
}

/**
 * key is the ToastMessage the item was made for; ToastSlot removes items by comparing this key.
 */
class CrossfadeItem(val key: Any?, val content: androidx.compose.runtime.internal.ComposableLambda)

/**
 * toastContent is one shared instance used by both ToastContent and ToastBar.
 */
object ComposableSingletons {
    /** The toast itself: the message text on a rounded surface. */
    @JvmField
    val toastContent: Function3<Any?, Composer, Int, Unit> = { message: Any?, composer: Composer, _: Int ->
        runComposable(composer) {
            // A null message draws nothing, so a host may pass its empty state straight through.
            val toast = message as ToastMessage?
            if (toast != null) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
                    // An ARGB literal with a high alpha byte, so the dark surface is mostly opaque
                    // over the screen.
                    Surface(shape = RoundedCornerShape(20.dp), color = Color(0xE6323232)) {
                        Text(toast.text, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), color = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * languageIcon fetches from LanguageIcon on each call rather than storing the result here.
 */
object IconCache {
    @JvmField
    var sync: ImageVector? = null

    /** The number format row's icon, built once by the settings rows. */
    @JvmField
    var numbersIcon: ImageVector? = null

    /** The language row's icon. */
    @JvmStatic fun languageIcon(): ImageVector = com.selvirix.rateglance.phone.presentation.settings.LanguageIcon.get()
}

object FlagKit {
    /** The currency's flag, or nothing for a currency without one. */
    fun flag(code: String, modifier: Modifier, width: Float, height: Float, composer: Composer, changed: Int, mask: Int) {
        // width and height are taken as dp. A currency with no flag resource gets an empty Box of
        // the same size, so rows with and without flags stay aligned.
        runComposable(composer) {
            val res = FlagResources.flagResForCurrency(code)
            if (res != null) {
                Image(painterResource(res), null, modifier.size(width.dp, height.dp))
            } else {
                Box(modifier.size(width.dp, height.dp))
            }
        }
    }
}

class ValueLabelContent(val density: Density, val style: TextStyle, val text: String, val weight: FontWeight, val color: Long, val size: Long) :
    Function3<BoxScope, Composer, Int, Unit> {
    /**
     * Draws the text right-aligned on one line at full width. Color and size arrive as packed Long
     * bits and are rebuilt into Color and TextUnit, so callers must pass packed values, not ARGB
     * ints or plain sizes.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = runComposable(composer) {
        Text(text, Modifier.fillMaxWidth(), color = Color(color.toULong()), fontSize = TextUnit(size), fontWeight = weight, textAlign = TextAlign.End,
            maxLines = 1, style = style)
    }
}

class ValueLabelRestart(val text: String, val style: TextStyle, val weight: FontWeight, val color: Long, val modifier: Modifier, val size: Long, val changed: Int) :
    RestartLambda() {
    /**
     * Calls valueLabel again with the stored arguments; changed or 1 sets bit 0, so 0b110 becomes
     * 0b111 and an odd mask stays as it is.
     */
    override fun restart(composer: Composer) = valueLabel(text, style, weight, color, modifier, size, composer, changed or 1)
}

class SmallLabelContent(val density: Density, val style: TextStyle, val text: String, val weight: FontWeight?, val color: Long, val maxLines: Int, val size: Long) :
    Function3<BoxScope, Composer, Int, Unit> {
    /**
     * Unlike the value label, it has no width or alignment modifier and uses the caller's maxLines
     * and optional weight.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = runComposable(composer) {
        Text(text, color = Color(color.toULong()), fontSize = TextUnit(size), fontWeight = weight, maxLines = maxLines, style = style)
    }
}

class SmallLabelRestart(val text: String, val style: TextStyle, val modifier: Modifier, val color: Long, val weight: FontWeight?, val maxLines: Int, val size: Long,
                        val changed: Int, val defaults: Int) : RestartLambda() {
    /**
     * defaults passes through unchanged; only changed gets bit 0 set.
     */
    override fun restart(composer: Composer) = smallLabel(text, style, modifier, color, weight, maxLines, size, composer, changed or 1, defaults)
}

class PairRowRestart(val row: CurrencyRow, val compact: Boolean, val editing: Boolean, val selected: Boolean, val highlighted: Boolean, val onRowClick: Function0<Unit>,
                     val onCodeClick: Function0<Unit>, val onToggle: Function0<Unit>, val trailing: androidx.compose.runtime.internal.ComposableLambda,
                     val changed: Int) : RestartLambda() {
    /**
     * The argument order must match pairRow's parameters; trailing is the per-row slot that
     * ScreenContent fills with the remove button.
     */
    override fun restart(composer: Composer) =
        pairRow(row, compact, editing, selected, highlighted, onRowClick, onCodeClick, onToggle, trailing, composer, changed or 1)
}

/** A tap on the row (kind 0), its flag (1) or its code (2): a haptic tick, then the action. */
class RowClick(val editing: Boolean, val haptics: HapticFeedback, val action: Function0<Unit>, val kind: Int) : Function0<Unit> {
    /**
     * The tick is given before the action runs, for every kind.
     */
    override fun invoke() {
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        action()
    }
}

class CheckMark(val selected: Boolean, val kind: Int) : Lowered {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        // Filled when selected and outlined otherwise; the icon carries no content description of
        // its own.
        Icon(if (selected) Icons.Rounded.CheckBox else Icons.Rounded.CheckBoxOutlineBlank, null)
    }
}

class ToastHostRestart(val message: ToastMessage?, val modifier: Modifier, val changed: Int) : RestartLambda() {
    override fun restart(composer: Composer) = toastHost(message, modifier, composer, changed or 1)
}

/** One toast of the host: fades in while it is the current message, out (and leaves the host) after. */
class ToastSlot(val item: ToastMessage, val current: ToastMessage?, val all: ArrayList<Any?>, val state: CrossfadeState, val kind: Int) :
    Function3<Any?, Composer, Int, Unit> {
    /**
     * The slot is visible only while its item is the host's current message; ToastMessage defines
     * no equals of its own, so this is an identity check.
     */
    override fun invoke(children: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        val visible = item == current
        // When the fade-out ends at 0 and the item is no longer current, its CrossfadeItem entries
        // are removed and the stored scope is invalidated so the host recomposes without it; a
        // fade back in removes nothing.
        val alpha = animateFloatAsState(if (visible) 1f else 0f, label = "toast") { value ->
            if (value == 0f && !visible) {
                state.items.removeAll { (it as CrossfadeItem).key == item }
                (state.scope as RecomposeScope?)?.invalidate()
            }
        }
        // The item's content is drawn inside a Box whose alpha follows the animation, using the
        // current composer with a zero changed mask.
        Box(Modifier.alpha(alpha.value)) { (children as Lowered).invoke(androidx.compose.runtime.currentComposer, 0) }
    }
}

class ToastContent(val key: ToastMessage?, val kind: Int) : Lowered {
    /**
     * Forwards its key to the shared toast lambda, which draws nothing for null.
     */
    override fun invoke(composer: Composer, changed: Int) = ComposableSingletons.toastContent.invoke(key, composer, 0)
}

/** Scrolls text that does not fit to its end and back, once. */
class MarqueeEffect(val kind: Int, val continuation: Any?, val scroll: ScrollState) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
        // Text that fits (maxValue 0 or less) is left still. Otherwise the effect waits 1 s,
        // scrolls to the end, waits 1 s and scrolls back to 0, then stops; it runs once per launch
        // and stops early if its scope is cancelled.
        if (scroll.maxValue <= 0) return
        delay(1000)
        scroll.animateScrollTo(scroll.maxValue)
        delay(1000)
        scroll.animateScrollTo(0)
    }
}

class MarqueeTextRestart(val text: String, val style: TextStyle, val color: Long, val weight: FontWeight, val align: Int, val minWidth: Float, val changed: Int) :
    RestartLambda() {
    override fun restart(composer: Composer) = scrollingText(text, style, color, weight, align, minWidth, composer, changed or 1)
}

/** The keypad's show/hide handle: an arrow pointing down while the keypad shows. */
class KeypadToggleContent(val enabled: Boolean, val visible: Boolean, val showLabel: String, val hideLabel: String, val interaction: MutableInteractionSource,
                          val haptics: HapticFeedback, val onToggle: Function0<Unit>, val rotation: Animatable<Float, AnimationVector1D>) :
    Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = runComposable(composer) {
        Icon(
            Icons.Rounded.KeyboardArrowDown,
            if (visible) hideLabel else showLabel,
            Modifier.rotate(rotation.value + if (visible) 0f else 180f).clickable(interaction, null, enabled) {
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onToggle()
            },
            tint = Color(colors(composer).muted.toULong()),
        )
    }
}

/** The handle's rotation starts from rest. */
class ToggleEffect(val kind: Int, val continuation: Any?, val rotation: Animatable<Float, AnimationVector1D>) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
        // Snaps without animation, so the handle shows no leftover rotation when the effect runs.
        rotation.snapTo(0f)
    }
}

class KeypadToggleRestart(val visible: Boolean, val enabled: Boolean, val onToggle: Function0<Unit>, val modifier: Modifier, val changed: Int) : RestartLambda() {
    override fun restart(composer: Composer) = keypadToggle(visible, enabled, onToggle, modifier, composer, changed or 1)
}

class KeyClick(val haptics: HapticFeedback, val onKey: Function1<Any?, Unit>, val key: String, val kind: Int) : Function0<Unit> {
    /**
     * Tick first, then the key text goes to onKey unchanged; ScreenContent's onKey casts it to
     * String.
     */
    override fun invoke() {
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        onKey(key)
    }
}

/** A key reads as its description; an operator key also tells whether it waits for its operand. */
class KeySemantics(val description: String, val isOperator: Boolean, val active: Boolean, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.contentDescription = description
        // selected is set only for operator keys, so digit keys report no selection state at all.
        if (isOperator) semantics.selected = active
    }
}

class KeyRestart(val key: String, val modifier: Modifier, val shape: Shape, val active: Boolean, val onKey: Function1<Any?, Unit>, val changed: Int) :
    RestartLambda() {
    override fun restart(composer: Composer) = keypadKey(key, modifier, shape, active, onKey, composer, changed or 1)
}

/** The result box: the expression worked out last, over the value being typed. */
class ResultContent(val scale: Float?, val text: String, val state: CalcState, val onKey: Function1<Any?, Unit>, val kind: Int) :
    Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = runComposable(composer) {
        val colors = colors(composer)
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
            // The pending operator follows the last expression only while isFinished is true. For
            // example, displayExpr "12" with operator "+" gives "12 +" when isFinished is true,
            // and "12" when it is false.
            val pending = state.operator?.takeIf { state.isFinished }?.let { " $it" } ?: ""
            Text(state.displayExpr + pending, color = Color(colors.muted.toULong()), maxLines = 1, fontSize = 14.sp)
            // The main value is 36 sp times scale; a null scale counts as 1, so 0.5 gives 18 sp.
            scrollingText(text, TextStyle(fontSize = (36f * (scale ?: 1f)).sp), colors.onSurface, FontWeight.Medium, 6, 0f,
                androidx.compose.runtime.currentComposer, 0)
        }
    }
}

class ResultBoxRestart(val state: CalcState, val onKey: Function1<Any?, Unit>, val text: String, val modifier: Modifier, val scale: Float?, val changed: Int,
                       val defaults: Int) : RestartLambda() {
    override fun restart(composer: Composer) = resultBox(state, onKey, text, modifier, scale, composer, changed or 1, defaults)
}

class KeypadRowRestart(val keys: List<*>, val height: Float, val spacing: Float, val shape: Shape, val activeKey: String, val active: Boolean,
                       val onKey: Function1<Any?, Unit>, val changed: Int) : RestartLambda() {
    override fun restart(composer: Composer) = keypadRow(keys, height, spacing, shape, activeKey, active, onKey, composer, changed or 1)
}

class RefreshRestart(val changed: Int, val updatedAt: Long, val onRefresh: Function0<Unit>, val refreshing: Boolean) : RestartLambda() {
    /**
     * refreshButton takes changed first and the composer third, so this call's argument order
     * differs from the other restarts.
     */
    override fun restart(composer: Composer) = refreshButton(changed or 1, updatedAt, composer, onRefresh, refreshing)
}

class ToastLayerRestart(val state: ToastState, val modifier: Modifier, val content: Function3<Any?, Composer, Int, Unit>, val changed: Int, val kind: Int) :
    RestartLambda() {
    override fun restart(composer: Composer) = toastLayer(state, modifier, content, composer, changed or 1)
}

/** Takes the toast off after the time the accessibility settings give a message with text. */
class ToastEffect(val message: ToastMessage?, val accessibility: AccessibilityManager?, val continuation: Any?, val kind: Int) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
        if (message == null) return
        // 4000 ms is the base; an accessibility manager may lengthen it, and without one 4000 ms
        // is used. A null message returns at once, and dismiss after the wait clears the toast
        // only if it is still current.
        delay(accessibility?.calculateRecommendedTimeoutMillis(4000L, containsIcons = false, containsText = true) ?: 4000L)
        message.dismiss()
    }
}

class ShareDialogRestart(val rows: ArrayList<*>, val onDismiss: Function0<Unit>, val onShare: Function1<Any?, Unit>, val changed: Int, val kind: Int) :
    RestartLambda() {
    override fun restart(composer: Composer) = shareDialog(rows, onDismiss, onShare, composer, changed or 1)
}

/**
 * Kind 3: the calculator screen's restart ([onOpenSettings], [viewModel]). Kind 4: the share
 * dialog's confirm button, which shares the [chosen] codes.
 */
class Callbacks private constructor(
    val kind: Int,
    val onOpenSettings: Function0<Unit>?,
    val viewModel: PhoneCalculatorViewModel?,
    val changed: Int,
    val onShare: Function1<Any?, Unit>?,
    val chosen: SnapshotStateList<Any?>?,
) : Lowered {
    /**
     * Leaves onShare and chosen null, so it may only be used with kind 3; any other kind would
     * reach the !! in invoke and throw.
     */
    constructor(onOpenSettings: Function0<Unit>, viewModel: PhoneCalculatorViewModel?, changed: Int, kind: Int) :
        this(kind, onOpenSettings, viewModel, changed, null, null)

    /**
     * Leaves onOpenSettings and viewModel null and changed at 0, so it is only for the
     * share-button kind.
     */
    constructor(kind: Int, onShare: Function1<Any?, Unit>, chosen: SnapshotStateList<Any?>) : this(kind, null, null, 0, onShare, chosen)

    override fun invoke(composer: Composer, force: Int) {
        if (kind == 3) {
            // Re-runs the whole calculator screen with the stored mask, with bit 0 set.
            calculatorScreen(onOpenSettings!!, viewModel, composer, changed or 1)
        } else {
            runComposable(composer) {
                // The button is disabled while no codes are chosen, and onShare receives a copy of
                // the list, so later check changes do not alter what was shared.
                TextButton(onClick = { onShare!!(chosen!!.toList()) }, enabled = chosen!!.isNotEmpty()) { Text(stringResource(R.string.share_action)) }
            }
        }
    }
}

class DismissButton(val kind: Int, val onDismiss: Function0<Unit>) : Lowered {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.calculator_cancel)) }
    }
}

/** The share dialog's list: each other currency with a check box, at most three chosen. */
class ShareList(val rows: ArrayList<*>, val chosen: SnapshotStateList<Any?>, val full: Boolean, val kind: Int) : Lowered {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        Column {
            for (item in rows) {
                val row = item as CurrencyRow
                val checked = row.code in chosen
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A check adds the row's code and an uncheck removes it, so chosen holds
                    // codes, not rows. When full, only unchecked boxes are disabled; checked ones
                    // stay enabled so a choice can still be taken back.
                    Checkbox(checked, onCheckedChange = { if (it) chosen.add(row.code) else chosen.remove(row.code) }, enabled = checked || !full)
                    Text("${row.code}  ${row.value}")
                }
            }
        }
    }
}

class DialogDismiss(val dialogMode: MutableIntState, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // 0 is dialogMode's closed value; ScreenContent opens it with 1 from the add button and
        // with 2 from a row's code tap.
        dialogMode.intValue = 0
    }
}

class AddPairAction(val kind: Int, val viewModel: PhoneCalculatorViewModel?, val dialogMode: MutableIntState) : Function1<Any?, Unit> {
    override fun invoke(code: Any?) {
        // Adds the chosen code, then closes the dialog; code must be a String.
        viewModel!!.addCurrency(code as String)
        dialogMode.intValue = 0
    }
}

class SelectBaseAction(val viewModel: PhoneCalculatorViewModel?, val selectedCode: MutableState<Any?>, val dialogMode: MutableIntState, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(code: Any?) {
        // selectedCode must already have been set by a row's code tap; both its value and the
        // picked code are cast to String, so a null selection throws here. selectBase gets the
        // tapped row's code and the picked code, then the dialog closes.
        viewModel!!.selectBase(selectedCode.value as String, code as String)
        dialogMode.intValue = 0
    }
}

class ShareDismiss(val sharing: MutableState<Any?>, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // sharing holds a Boolean despite its Any? type; TopBarContent casts it back, so only
        // Booleans may be stored.
        sharing.value = false
    }
}

/**
 * Refreshes the rates when the calculator opens, and tells the outcome of every refresh while it
 * shows: nothing when new rates came, else why the last rates are kept.
 */
class RefreshEffect(val viewModel: PhoneCalculatorViewModel, val notModified: String, val usingLocal: String, val offline: String, val noLocalData: String,
                    val toast: ToastState, val continuation: Any?) : SuspendAction {
    override suspend fun invoke(scope: CoroutineScope) {
        // UNDISPATCHED runs the collector at once, so collection has begun before refresh() is
        // called below and that refresh's outcome can be seen. The collector is a child of scope
        // and keeps going after invoke returns, until scope is cancelled.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            viewModel.refreshResults.collect { outcome ->
                val message = when {
                    // The branches are checked in order. An updated Finished shows nothing. A
                    // failed Finished shows noLocalData when lastUpdated is 0 or less, offline for
                    // ERROR_OFFLINE, and usingLocal for other errors. Every other outcome,
                    // including a Finished with neither update nor error, shows notModified.
                    outcome is RefreshOutcome.Finished && outcome.updated -> null
                    outcome is RefreshOutcome.Finished && outcome.error != null -> when {
                        viewModel.lastUpdated.value <= 0L -> noLocalData
                        outcome.error == RatesEngine.ERROR_OFFLINE -> offline
                        else -> usingLocal
                    }
                    else -> notModified
                }
                // A new message replaces any toast still shown.
                if (message != null) toast.show(message)
            }
        }
        viewModel.refresh()
    }
}

class ToastBar(val toast: ToastState, val kind: Int) : Lowered {
    override fun invoke(composer: Composer, changed: Int) = toastLayer(toast, Modifier, ComposableSingletons.toastContent, composer, 0)
}

/** The top bar: title, when the rates were updated (tap to refresh), share and edit. */
class TopBarContent(val viewModel: PhoneCalculatorViewModel, val lastUpdated: State<Any?>, val refreshing: State<Any?>, val canShare: Boolean,
                    val editing: MutableState<Any?>, val sharing: MutableState<Any?>) : Lowered {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        val colors = colors(composer)
        val tint = Color(colors.onSurface.toULong())
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.calculator_title), Modifier.weight(1f).padding(start = 8.dp), color = tint, fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold)
            // lastUpdated must hold a Long and refreshing a Boolean, or these casts throw.
            refreshButton(0, lastUpdated.value as Long, androidx.compose.runtime.currentComposer, { viewModel.refresh() }, refreshing.value as Boolean)
            IconButton(onClick = { sharing.value = true }, enabled = canShare) {
                // With sharing unavailable, the icon is drawn at 38% alpha to look disabled.
                Icon(Icons.Rounded.Share, stringResource(R.string.calc_share_cd), tint = if (canShare) tint else tint.copy(alpha = 0.38f))
            }
            val isEditing = editing.value as Boolean
            // isEditing is read at composition, and the click writes its negation, toggling edit
            // mode.
            IconButton(onClick = { editing.value = !isEditing }) {
                Icon(if (isEditing) Icons.Rounded.Done else Icons.Rounded.Edit,
                    stringResource(if (isEditing) R.string.calculator_done_cd else R.string.calculator_edit_cd), tint = tint)
            }
        }
    }
}

/**
 * The calculator's body: the result, one row per currency (tap a row to convert from it, tap its
 * code to put another currency in its place; while editing, remove it or make it the base), the
 * add button, and the keypad with its handle.
 */
class ScreenContent(val onOpenSettings: Function0<Unit>, val rows: State<Any?>, val viewModel: PhoneCalculatorViewModel, val keypadVisible: State<Any?>,
                    val activeKey: State<Any?>, val context: Context, val editing: MutableState<Any?>, val showFlags: State<Any?>,
                    val selectedCode: MutableState<Any?>, val dialogMode: MutableIntState, val decimalText: String, val calcState: State<Any?>) :
    Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = runComposable(composer) {
        val c = androidx.compose.runtime.currentComposer
        val colors = colors(c)
        val state = calcState.value as CalcState
        val isEditing = editing.value as Boolean
        // The State<Any?> holders are cast to their real types here; rows must hold CurrencyRow
        // items and calcState a CalcState.
        val list = rows.value as List<CurrencyRow>
        val onKey: Function1<Any?, Unit> = { key -> viewModel.onKeyPressed(key as String) }
        Column(Modifier.fillMaxSize().padding(padding).background(Color(colors.surface.toULong()))) {
            // The result shows the base row's value when some row is marked base, and otherwise
            // the value being typed in calcState.
            resultBox(state, onKey, list.firstOrNull { it.isBase }?.value ?: state.current, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                null, c, 0, 0x10)
            // weight(1f) lets the list take the height left between the result box and the keypad.
            LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                // Items are keyed by currency code, and LazyColumn requires unique keys, so the
                // list may not hold the same code twice.
                items(list, key = { it.code }) { row ->
                    val cc = androidx.compose.runtime.currentComposer
                    Box(Modifier.testTag("calc_row_" + row.code)) {
                        // Rows are compact while the keypad shows. A row tap and the toggle both
                        // call selectCurrency with the row's code and a fresh copy of every code
                        // in list order.
                        pairRow(
                            row, keypadVisible.value as Boolean, isEditing, row.isBase, false,
                            { viewModel.selectCurrency(row.code, ArrayList(list.map { it.code })) },
                            {
                                // selectedCode is set before dialogMode becomes 2, so the dialog
                                // opened by that change already knows which row it acts on.
                                selectedCode.value = row.code
                                dialogMode.intValue = 2
                            },
                            { viewModel.selectCurrency(row.code, ArrayList(list.map { it.code })) },
                            androidx.compose.runtime.internal.composableLambda(cc, row.code.hashCode(), true, RemoveRowButton(viewModel, row.code)),
                            cc, 0,
                        )
                    }
                }
                item {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                        // Sets dialogMode to 1, which AddPairAction and DialogDismiss set back to
                        // 0.
                        TextButton(onClick = { dialogMode.intValue = 1 }) {
                            Icon(Icons.Rounded.Add, null)
                            Text(stringResource(R.string.add_pair))
                        }
                        Box(Modifier.weight(1f))
                        IconButton(onClick = onOpenSettings) { Icon(Icons.Rounded.Settings, stringResource(R.string.calculator_settings_cd)) }
                    }
                }
            }
            val visible = keypadVisible.value as Boolean
            keypadToggle(visible, true, { viewModel.toggleKeypad() }, Modifier, c, 0)
            if (visible) {
                // Five rows of four keys, with the decimal key's text taken from decimalText.
                val keys = listOf(
                    listOf("C", "\u00b1", "%", "\u00f7"),
                    listOf("7", "8", "9", "\u00d7"),
                    listOf("4", "5", "6", "\u2212"),
                    listOf("1", "2", "3", "+"),
                    listOf(decimalText, "0", "\u232b", "="),
                )
                Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (keyRow in keys) {
                        // Every row gets the active key and isBlocked, so operator keys can show
                        // whether one waits for its operand.
                        keypadRow(keyRow, 56f, 8f, RoundedCornerShape(12.dp), activeKey.value as String, state.isBlocked(), onKey, c, 0)
                    }
                }
            }
        }
    }
}

/** While editing, the row's remove button. */
class RemoveRowButton(val viewModel: PhoneCalculatorViewModel, val code: String) : Lowered {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) {
        // The remove icon's description includes the currency code.
        IconButton(onClick = { viewModel.removeCurrency(code) }) { Icon(Icons.Rounded.Close, stringResource(R.string.calculator_remove_cd, code)) }
    }
}
