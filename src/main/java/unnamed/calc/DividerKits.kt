/*
 * Adapters that let call sites working with an explicit Composer, int flags and bitmasks reach
 * Compose UI, material3, lifecycle and Hilt APIs. Everything rests on runComposable, which casts a
 * composable lambda to Function2 of Composer and Int and calls it on the given composer with zero
 * flags. composeValue captures a return value through it, and invoke3 and asComposable carry
 * lambdas the other way. Many wrappers take a mask in which a set bit leaves the matching
 * parameter at its default, and several accept arguments that never reach the wrapped call. The
 * file-wide suppressions give access to internal runtime members such as ComposerImpl and
 * RowScopeInstance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed.calc

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides as RealInsetsSides
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role as RealRole
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.BidiFormatter
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.widget.CalcWidgetMath
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import unnamed.ThemeLocals
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.animation.core.AnimationVector1D

/*
 * The R8-merged helper names that the calculator's lowered code (unnamed/Divider.kt) calls, each
 * pointing at the library call it stands for. Kotlin code without @Composable reaches a composable
 * through runComposable, which runs a composable lambda on the composer it is handed.
 */

// The effects in CalculatorScreenParts extend this type, which Kotlin takes only through an alias.
typealias SuspendAction = suspend CoroutineScope.() -> Unit

object ModifierCompanion {
    @JvmField
    val INSTANCE: Modifier = Modifier
}

/**
 * Exposes the owner's default creation extras as a plain function for NodeKit.viewModel's extras
 * argument.
 */
fun HasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras(): CreationExtras = defaultViewModelCreationExtras

/** Runs [content] as a composable on [composer]. */
fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
}

/** Runs [content] as a composable on [composer] and hands back what it returned. */
fun <T> composeValue(composer: Composer, content: @Composable () -> T): T {
    // runComposable's lambda returns Unit, so the value travels out through this captured
    // variable.
    var result: Any? = null
    // The lambda runs synchronously inside runComposable, so result is set before the cast below
    // reads it.
    runComposable(composer) { result = content() }
    return result as T
}

/** Runs a lowered three-argument composable lambda (a ComposableLambda reports arity 2 to Kotlin's casts). */
fun invoke3(lambda: Any, argument: Any?, composer: Composer) {
    // ComposableLambda's invoke takes argument, composer and changed directly; any other lambda is
    // cast to Function3 with the same order. For Box content the argument is the BoxScope, and for
    // Scaffold content it is the PaddingValues.
    if (lambda is ComposableLambda) lambda.invoke(argument, composer, 0) else (lambda as Function3<Any?, Composer, Int, Any?>).invoke(argument, composer, 0)
}

/** A lowered composable lambda (Function2 of composer and changed flags) as a composable. */
fun asComposable(lambda: Any?): (@Composable () -> Unit)? =
    lambda?.let { { (it as Function2<Composer, Int, Unit>).invoke(currentComposer, 0) } }

// ComposerImpl members under the names the lowered code calls them by
internal fun ComposerImpl.skipping(): Boolean = skipping
/**
 * Must mirror the start call: a node group closes with endNode and a replace group with
 * endReplaceGroup, or the composer's group nesting breaks.
 */
internal fun ComposerImpl.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/**
 * True when the defaults of the current call must be recomputed rather than reused.
 */
internal fun ComposerImpl.defaultsInvalid(): Boolean = defaultsInvalid
/**
 * Typed overloads of changed: each returns true when the value differs from the one stored in the
 * current slot and records the new value.
 */
internal fun ComposerImpl.changedBoolean(value: Boolean): Boolean = changed(value)
internal fun ComposerImpl.changedLong(value: Long): Boolean = changed(value)
internal fun ComposerImpl.changedInt(value: Int): Boolean = changed(value)
internal fun ComposerImpl.changedFloat(value: Float): Boolean = changed(value)
/**
 * The composition locals in scope, as used by Node updaters such as setLocals.
 */
internal fun ComposerImpl.currentLocals() = currentCompositionLocalMap
/**
 * Asking for the parent returns the same composer.
 */
internal val ComposerImpl.parent: ComposerImpl get() = this
/**
 * The coroutine context the composer applies changes on.
 */
internal fun ComposerImpl.effectContext(): CoroutineContext = applyCoroutineContext

/** Setting bit 0 marks the scope as used, as reading currentRecomposeScope does. */
var Any.flags: Int
    get() = if ((this as RecomposeScopeImpl).used) 1 else 0
    set(value) {
        (this as RecomposeScopeImpl).used = (value and 1) != 0
    }

/**
 * The getter throws, so this property can only be written: assigning hands the block to
 * updateScope, which the runtime calls to recompose this scope.
 */
var ScopeUpdateScope.updateBlock: Function2<Composer, Int, Unit>
    get() = throw UnsupportedOperationException()
    set(value) = updateScope(value)

/**
 * Reads and writes intValue directly, avoiding the boxed value property.
 */
fun MutableIntState.value(): Int = intValue
fun MutableIntState.set(value: Int) {
    intValue = value
}

/**
 * The scope held by a canceller that Starters.scopeHolder created.
 */
internal val CompositionScopedCoroutineScopeCanceller.scope: CoroutineScope get() = coroutineScope

/**
 * Short names for FontWeight's Bold, Medium and Normal constants.
 */
val FontWeight.Companion.bold: FontWeight get() = Bold
val FontWeight.Companion.medium: FontWeight get() = Medium
val FontWeight.Companion.normal: FontWeight get() = Normal

/** TextStyle.copy with every field left at its default: the style itself. */
fun TextStyle.Companion.copyWith(style: TextStyle, color: Long, fontSize: Long, weight: FontWeight?, fontStyle: Any?, letterSpacing: Long,
                                 background: Long, decoration: TextDecoration?, mask: Int): TextStyle = style

/**
 * Colours travel as Long: Color.value is a ULong, toLong keeps its bits, and Color(long.toULong())
 * restores the same colour.
 */
val Color.Companion.unspecified: Long get() = Unspecified.value.toLong()
val Color.Companion.black: Long get() = Black.value.toLong()
/**
 * Unpacks, replaces only the alpha and repacks: for example, alpha 0.5f on the Black value gives
 * black at half opacity.
 */
fun Color.Companion.withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/**
 * The sentinel rememberedValue returns for a slot that has nothing stored yet.
 */
object ComposerEmpty {
    @JvmField
    val EMPTY: Any? = Composer.Empty
}

/**
 * Unit as a static field for callers that need the Unit object.
 */
object UnitValue {
    @JvmField
    val INSTANCE = Unit
}

/**
 * Empty extras for NodeKit.viewModel when a caller has none to pass.
 */
object EmptyExtras {
    @JvmField
    val INSTANCE: CreationExtras = CreationExtras.Empty
}

/**
 * A fixed width of 100 px with an unbounded height measures as 100 by 0 and places nothing.
 */
object SpacerPolicy {
    @JvmField
    /** Spacer's measure policy: the fixed size the constraints give, else nothing. */
    val INSTANCE: MeasurePolicy = MeasurePolicy { _, constraints ->
        layout(if (constraints.hasFixedWidth) constraints.maxWidth else 0, if (constraints.hasFixedHeight) constraints.maxHeight else 0) {}
    }
}

object Lang {
    /**
     * Kotlin equality, so two null values count as equal.
     */
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
    fun listOf(items: Array<String>): List<String> = items.toList()
}

object Errors {
    /**
     * Each throws, so call sites can use these as expressions of type Nothing.
     */
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
}

object CollectionKit {
    /**
     * Duplicates collapse into one element, and items keep their first-seen order.
     */
    fun toSet(items: List<Any?>): Set<Any?> = items.toSet()
    fun firstOrNull(items: List<*>): Any? = items.firstOrNull()
}

object Helpers {
    /** The compound key hash is stored on the node when it is new or has changed. */
    internal fun setCompositeKeyHash(keyHash: Int, composer: ComposerImpl, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        // Stores keyHash in the current slot, then queues block to run with value on the node when
        // changes are applied; unlike NodeKit.update there is no comparison first.
        composer.updateRememberedValue(keyHash)
        composer.apply(value, block as Any?.(Int) -> Unit)
    }

    internal fun groupString(composer: ComposerImpl, key: Int, resId: Int, same: ComposerImpl, unused: Boolean): String {
        // The replace group keyed by key wraps the resource read so the slot table stays balanced;
        // key must be the same on every composition of that call site.
        composer.startReplaceGroup(key)
        val text = composeValue(composer) { stringResource(resId) }
        composer.endReplaceGroup()
        return text
    }

    internal fun newInteractionSource(composer: ComposerImpl): MutableInteractionSource {
        // A new source is made on every call and stored in the current slot, so reusing it across
        // compositions depends on the caller checking rememberedValue first.
        val source = MutableInteractionSource()
        composer.updateRememberedValue(source)
        return source
    }

    /**
     * A path that moves to (x, y) and draws one line to (lineX, lineY), for example from (0, 0) to
     * (24, 24); the caller can keep adding segments.
     */
    fun startPath(x: Float, y: Float, lineX: Float, lineY: Float): PathBuilder {
        val path = PathBuilder()
        path.moveTo(x, y)
        path.lineTo(lineX, lineY)
        return path
    }

    /**
     * Float-to-string conversion keeps a decimal: ("w", 2f, "dp") gives "w2.0dp" and ("w", 1.5f,
     * "dp") gives "w1.5dp".
     */
    fun concat(prefix: String, value: Float, suffix: String): String = prefix + value + suffix
}

object NodeUpdaters {
    /**
     * ComposeUiNode's companion factory and setters, which are handed to NodeKit.update or to the
     * composer's apply.
     */
    internal val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
    internal val setMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy
    internal val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    internal val setKeyHash: ComposeUiNode.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash
    internal val setModifier: ComposeUiNode.(Modifier) -> Unit = ComposeUiNode.SetModifier
}

object NodeKit {
    internal fun <T> update(composer: Composer, block: ComposeUiNode.(T) -> Unit, value: T) {
        // Writes only on first insertion or when the stored value differs by equals: recomposing
        // with an equal measure policy queues nothing.
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(T) -> Unit)
        }
    }

    /** The view model of [modelClass] in [owner], built by [factory] or else by the owner's own factory. */
    fun viewModel(modelClass: Class<*>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: Composer): ViewModel {
        // With a factory, creation uses that factory against the owner's store; without one, the
        // owner's own default factory is used.
        val provider = if (factory != null) {
            ViewModelProvider.create(owner.viewModelStore, factory, extras)
        } else {
            ViewModelProvider.create(owner, extras = extras)
        }
        // The provider returns the instance already in the store for that class or creates one, so
        // the same class in the same owner yields the same view model.
        return provider[(modelClass as Class<ViewModel>).kotlin]
    }
}

object BoxKit {
    /**
     * A null alignment falls back to TopStart, and the content receives the BoxScope through
     * invoke3.
     */
    fun box(modifier: Modifier, alignment: Alignment?, content: Any, composer: Composer, changed: Int, mask: Int) {
        runComposable(composer) {
            Box(modifier, alignment ?: Alignment.TopStart) {
                invoke3(content, this, currentComposer)
            }
        }
    }

    /** hiltViewModel's factory: the back-stack entry's Hilt factory, else none (the owner's own). */
    fun viewModelFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        if (owner is NavBackStackEntry) HiltViewModelFactory(composer.consume(LocalContext), owner) else null
}

object BoxPolicies {
    /**
     * Returns the Box measure policy for the alignment, passing both arguments unchanged.
     */
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}

object RowKit {
    /**
     * A new RowMeasurePolicy on each call, from the arrangement and vertical alignment only.
     */
    fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        RowMeasurePolicy(arrangement, alignment)
}

/**
 * The private constructor leaves INSTANCE as the only instance.
 */
class RowScopeImpl private constructor() {
    companion object {
        @JvmField
        val INSTANCE = RowScopeImpl()
    }

    /**
     * Borrows RowScopeInstance so weight can be applied outside a Row's lambda; Compose requires
     * weight to be greater than zero.
     */
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(RowScopeInstance) { modifier.weight(weight, fill) }
}

object Alignments {
    val centerAlignment = Alignment.Center
    val centerEndAlignment = Alignment.CenterEnd
    val centerStartAlignment = Alignment.CenterStart
    val centerVertical = Alignment.CenterVertically
    val topStartAlignment = Alignment.TopStart
    val topVertical = Alignment.Top
}

object AlignmentDefaults {
    /**
     * The default horizontal alignment that SpacedArrangement callers pass.
     */
    val horizontal: Alignment.Horizontal = Alignment.Start
}

/** Arrangement.spacedBy: [spacing] between the items. */
fun SpacedArrangement(spacing: Float, rtlMirror: Boolean, alignment: Alignment.Horizontal): Arrangement.Horizontal =
    Arrangement.spacedBy(spacing.dp, alignment)

object Widgets {
    val startArrangement: Arrangement.Horizontal = Arrangement.Start
    val centerArrangement: Arrangement.Horizontal = Arrangement.Center

    // The primary locale of the current Context's configuration, which is the first entry of its
    // locale list.
    fun currentLocale(composer: Composer): Locale = composer.consume(LocalContext).resources.configuration.locales[0]

    // Maps to IconToggleButton: the new checked value from the toggle is dropped and onToggle runs
    // instead. Because content is non-null, asComposable never returns null here.
    fun checkbox(onToggle: Function0<Unit>, modifier: Modifier, selected: Boolean, colors: Any?, interaction: Any?, content: Any, composer: Composer, changed: Int, mask: Int) {
        runComposable(composer) {
            IconToggleButton(checked = selected, onCheckedChange = { onToggle() }, modifier = modifier) {
                asComposable(content)!!.invoke()
            }
        }
    }
}

object Locals {
    /**
     * Composition locals exposed as plain fields.
     */
    val haptics = LocalHapticFeedback
    val density = LocalDensity
    val layoutDirection = LocalLayoutDirection
    val accessibility = LocalAccessibilityManager
}

object ResourceText {
    /**
     * Resolves the string inside composition, so a configuration change in the composition gives
     * the new text.
     */
    fun string(composer: Composer, resId: Int): String = composeValue(composer) { stringResource(resId) }
}

object ModifierSupport {
    /**
     * Resolves composed modifiers against the current composer's composition.
     */
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

object FoundationModifiers {
    /**
     * Two overloads for the same call: packed Long and raw ULong colours end as the same Color.
     */
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
    fun background(modifier: Modifier, color: ULong, shape: Shape): Modifier = modifier.background(Color(color), shape)

    /**
     * Mask bit 1 forces enabled to true, bit 2 drops the label and bit 4 drops the role; mask 6
     * with enabled false gives a disabled click with neither label nor role.
     */
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: RealRole?, onClick: Function0<Unit>, mask: Int): Modifier =
        modifier.clickable(
            enabled = if ((mask and 1) != 0) true else enabled,
            onClickLabel = if ((mask and 2) != 0) null else label,
            role = if ((mask and 4) != 0) null else role,
            onClick = onClick,
        )

    /**
     * Null is passed as the indication, so presses on this element draw no visual feedback of
     * their own.
     */
    fun clickable(modifier: Modifier, interaction: MutableInteractionSource, indication: Any?, enabled: Boolean, label: String?, role: RealRole?,
                  onClick: Function0<Unit>): Modifier =
        modifier.clickable(interaction, null, enabled, label, role, onClick)
}

/** The role by its number (0 is a button). */
fun Role(value: Int): RealRole = when (value) {
    // Numbers 0 to 5 map in order; 6 and any other value give DropdownList.
    0 -> RealRole.Button
    1 -> RealRole.Checkbox
    2 -> RealRole.Switch
    3 -> RealRole.RadioButton
    4 -> RealRole.Tab
    5 -> RealRole.Image
    else -> RealRole.DropdownList
}

object SizeKt {
    /**
     * Built once and shared by every caller.
     */
    val FillWholeMaxWidth: Modifier = Modifier.fillMaxWidth()
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    /**
     * Mask bit 2 lifts the upper bound: widthIn(m, 48f, 0f, 2) gives at least 48 dp and no
     * maximum.
     */
    fun widthIn(modifier: Modifier, min: Float, max: Float, mask: Int): Modifier =
        modifier.widthIn(min = min.dp, max = if ((mask and 2) != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp)
}

object PaddingKt {
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /**
     * Mask bit 1 zeroes the horizontal padding and bit 2 the vertical, whatever values were
     * passed.
     */
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if ((mask and 1) != 0) 0.dp else horizontal.dp, vertical = if ((mask and 2) != 0) 0.dp else vertical.dp)
}

object ClipKit {
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

object ShapeKit {
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
}

object SemanticsKit {
    /**
     * properties receives the SemanticsPropertyReceiver typed as Any?.
     */
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<Any?, Unit>): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}

object UiKit {
    /**
     * The shared rectangle shape.
     */
    val rectangleShape: Shape = RectangleShape

    /**
     * Remembers the lambda under key in the composer and swaps in the new block on later
     * compositions, so key must be stable for each call site.
     */
    fun composableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)
}

object TextUnits {
    /**
     * Packed TextUnit bits: sp(14) is unpacked again by TextKit's TextUnit(long).
     */
    fun sp(value: Int): Long = value.sp.packedValue
}

/** TextAlign by its number. */
fun TextAlignValue(value: Int): TextAlign = TextAlign(value)

object TextKit {
    /**
     * material3 Text with its parameters in their order (font style and family are never passed);
     * each bit of [mask] leaves the parameter at that position of Text's own list at its default.
     */
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, weight: FontWeight?, letterSpacing: Long, decoration: TextDecoration?,
             align: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
             style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int) {
        // given is true when a bit is clear, and bits follow Text's parameter positions, with bit
        // 0 for the text. Bits 4 and 6 are never read. mask 0x800 sets bit 11, so the overflow
        // becomes Clip whatever overflow holds.
        fun given(bit: Int) = (mask and (1 shl bit)) == 0
        runComposable(composer) {
            // The overflow argument is zero-based and is shifted by one before TextOverflow is
            // built. Style falls back to LocalTextStyle when its bit is set or when null is
            // passed.
            Text(
                text = text,
                modifier = if (given(1)) modifier ?: Modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontWeight = if (given(5)) weight else null,
                letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(8)) decoration else null,
                textAlign = if (given(9)) align else null,
                lineHeight = if (given(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(11)) TextOverflow(overflow + 1) else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = if (given(15)) onTextLayout else null,
                style = if (given(16) && style != null) style else LocalTextStyle.current,
            )
        }
    }
}

object IconKit {
    /**
     * Only the icon, description, modifier and tint reach Icon.
     */
    fun icon(icon: ImageVector, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, mask: Int) {
        runComposable(composer) { Icon(icon, description, modifier, Color(tint.toULong())) }
    }
}

object IconsKit {
    /**
     * The auto-mirrored backspace, which flips in right-to-left layouts.
     */
    fun backspace(): ImageVector = Icons.AutoMirrored.Rounded.Backspace
}

object VectorIconBuilder {
    /**
     * Width and height become dp; tint and blendMode do not reach the builder.
     */
    operator fun invoke(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int,
                        autoMirror: Boolean, mask: Int): ImageVector.Builder =
        ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fillType: Int, fill: SolidColor, stroke: SolidColor?, fillAlpha: Float,
                cap: Int, join: Int, strokeAlpha: Float) {
        // Only the nodes, fill, stroke and the two alphas reach addPath, so fill type, cap and
        // join stay at their defaults.
        builder.addPath(nodes, fill = fill, fillAlpha = fillAlpha, stroke = stroke, strokeAlpha = strokeAlpha)
    }
}

object PathDefaults {
    /**
     * The fill-type number callers pass to addPath.
     */
    const val defaultFillType: Int = 0
}

/**
 * Unpacks a Long colour into a solid brush.
 */
fun SolidFill(color: Long): SolidColor = SolidColor(Color(color.toULong()))

object ProgressKit {
    fun circular(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, cap: Int, composer: Composer, changed: Int, mask: Int) {
        // Only the colour and stroke width reach the indicator.
        runComposable(composer) { CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp) }
    }
}

object Values {
    /**
     * A float Animatable starting at initial, animated with AnimationVector1D.
     */
    fun animatable(initial: Float) = Animatable(initial)
    /**
     * An ARGB int to the packed Long form, so 0xFF000000.toInt() gives Black's packed value.
     */
    fun color(argb: Int): Long = Color(argb).value.toLong()
}

object ThemeKit {
    /**
     * Reads the dark-theme local that is current in the composition.
     */
    fun isDark(composer: Composer): Boolean = composer.consume(ThemeLocals.darkTheme)
}

object Defaults {
    /**
     * Writes equal by == to the current value do not notify readers.
     */
    val structuralPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

    /** The decimal mark the keypad shows: the chosen one, or the locale's for AUTO. */
    fun decimalChar(decimal: DecimalSeparator, locale: Locale): Char = when (decimal) {
        // AUTO takes the locale's own mark: Locale.GERMANY gives ',' and Locale.US gives '.'.
        DecimalSeparator.DOT -> '.'
        DecimalSeparator.COMMA -> ','
        DecimalSeparator.AUTO -> DecimalFormatSymbols.getInstance(locale).decimalSeparator
    }

    /** A plain number (e.g. "1234.5") with the chosen separators. */
    fun formatNumber(thousands: ThousandsSeparator, decimal: DecimalSeparator, locale: Locale, raw: String): String =
        CalcWidgetMath.formatCalcValue(raw.toDoubleOrNull() ?: 0.0, thousands, decimal, locale)
}

/** Keeps codes and numbers in reading order inside text of either direction. */
class BidiWrapper(val formatter: BidiFormatter) {
    /**
     * Adds directional marks when the text's direction differs from the formatter's context, so a
     * currency code and a number keep their order in right-to-left text.
     */
    fun wrap(text: String): String = formatter.unicodeWrap(text)

    companion object {
        // The formatter for the default locale's direction.
        fun defaultInstance(): BidiWrapper = BidiWrapper(BidiFormatter.getInstance())
    }
}

object StateKit {
    /**
     * Collects the flow for as long as this call stays in the composition; the returned State's
     * value follows the flow.
     */
    fun collectAsState(flow: StateFlow<*>, composer: Composer): State<Any?> =
        composeValue(composer) { (flow as StateFlow<Any?>).collectAsState() }

    /**
     * The policy cast is unchecked; it must match T.
     */
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
        androidx.compose.runtime.mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    /**
     * The scroll state always starts at 0, whatever initial holds.
     */
    fun rememberScrollState(initial: Int, composer: Composer, changed: Int): ScrollState = composeValue(composer) { rememberScrollState(0) }

    /**
     * Only reverseScrolling reaches the call; the mask is not read.
     */
    fun horizontalScroll(modifier: Modifier, state: ScrollState, reverseScrolling: Boolean, mask: Int): Modifier =
        modifier.horizontalScroll(state, reverseScrolling = reverseScrolling)
}

object IntStates {
    /**
     * Holds an unboxed Int, read and written through value() and set().
     */
    fun mutableIntStateOf(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)
}

object Effects {
    fun launchedEffect(composer: Composer, effect: SuspendAction, key: Any?) {
        // LaunchedEffect cancels the running effect and starts it again when key changes by
        // equals, and cancels it when the call leaves composition.
        runComposable(composer) { LaunchedEffect(key, effect) }
    }

    /**
     * With an empty context, scopeHolder's scope runs on the composition's own apply context.
     */
    fun emptyCoroutineContext(composer: Composer): CoroutineContext = EmptyCoroutineContext
}

object Starters {
    internal fun scopeHolder(context: CoroutineContext, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        // Stored in the slot so the runtime tells the holder when it is forgotten or abandoned;
        // the holder then cancels the scope.
        val holder = CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope(context, composer))
        composer.updateRememberedValue(holder)
        return holder
    }
}

object ColorAnimations {
    /**
     * Only the target colour and label reach animateColorAsState, so the animation uses its
     * default spec.
     */
    fun animate(color: Long, spec: Any?, label: String, composer: Composer, changed: Int, mask: Int): State<Color> =
        composeValue(composer) { animateColorAsState(Color(color.toULong()), label = label) }
}

object LocalOwners {
    /**
     * Null when no ViewModelStoreOwner is provided in the composition.
     */
    fun current(composer: Composer): ViewModelStoreOwner? = composeValue(composer) { LocalViewModelStoreOwner.current }
}

object InsetsHolders {
    /**
     * Keys are held weakly, so an entry disappears once its key is no longer strongly reachable;
     * the map is not synchronised.
     */
    val cache = java.util.WeakHashMap<Any, Any>()
}

object InsetsKit {
    class Holder(val systemBars: WindowInsets)

    /**
     * Reads the system bar insets in composition on every call.
     */
    fun current(composer: Composer): Holder = Holder(composeValue(composer) { WindowInsets.systemBars })
}

/** The insets limited to the sides in [sides] (bits: 0x10 top, 0x20 bottom, 0xf both horizontal sides). */
fun WindowInsetsSides(insets: WindowInsets, sides: Int): WindowInsets {
    // Traces: 0x20 gives Bottom; 0x30 gives Top plus Bottom; 0x1f gives both horizontal sides plus
    // Top; 0x2f gives both horizontal sides plus Bottom; 0x0f gives the horizontal sides only; 0
    // gives Top.
    var only = if ((sides and 0x30) == 0x20) RealInsetsSides.Bottom else RealInsetsSides.Top
    if ((sides and 0x0f) == 0x0f) only = if ((sides and 0x10) != 0) RealInsetsSides.Horizontal + RealInsetsSides.Top else RealInsetsSides.Horizontal
    if ((sides and 0x20) != 0) only += RealInsetsSides.Bottom
    return insets.only(only)
}

object ScaffoldKit {
    /**
     * Only the top bar, snackbar host, insets and content reach Scaffold. topBar and snackbarHost
     * must be non-null, and content receives the PaddingValues through invoke3.
     */
    fun scaffold(modifier: Modifier?, topBar: Any, bottomBar: Any?, snackbarHost: Any, fab: Any?, fabPosition: Int, containerColor: Long, contentColor: Long,
                 insets: WindowInsets, content: Any, composer: Composer, changed: Int, mask: Int) {
        runComposable(composer) {
            Scaffold(
                topBar = asComposable(topBar)!!,
                snackbarHost = asComposable(snackbarHost)!!,
                contentWindowInsets = insets,
            ) { padding ->
                invoke3(content, padding, currentComposer)
            }
        }
    }
}

object Dialogs {
    /**
     * The confirm button is required; a null dismiss, title or text leaves that slot out of the
     * dialog.
     */
    fun alertDialog(onDismiss: Function0<Unit>, confirm: Any, modifier: Modifier?, dismiss: Any?, icon: Any?, title: Any?, text: Any?, shape: Shape?,
                    containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, composer: Composer, changed: Int,
                    changed1: Int, mask: Int) {
        runComposable(composer) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = asComposable(confirm)!!,
                dismissButton = asComposable(dismiss),
                title = asComposable(title),
                text = asComposable(text),
            )
        }
    }
}

/**
 * State's value read as a plain function call.
 */
fun <T> State<T>.getValue(): T = value

object Support {
    /** Shows the message [state] holds, if any, until it is dismissed. */
    fun dialogHost(state: unnamed.MessageDialogState, composer: Composer, changed: Int) {
        // Reading message.value in composition makes a later write recompose this host.
        runComposable(composer) {
            val message = state.message.value
            // Nothing is shown while the message is null; both the OK button and dismissing reset
            // it to null, which hides the dialog.
            if (message != null) {
                AlertDialog(
                    onDismissRequest = { state.message.value = null },
                    confirmButton = { TextButton(onClick = { state.message.value = null }) { Text(stringResource(com.selvirix.rateglance.R.string.calculator_ok)) } },
                    text = { Text(message) },
                )
            }
        }
    }
}

object DialogDefaults {
    /** The share dialog's title. */
    val properties: Function2<Composer, Int, Unit> = { composer: Composer, _: Int ->
        runComposable(composer) { Text(stringResource(com.selvirix.rateglance.R.string.share_dialog_title)) }
    }
}
