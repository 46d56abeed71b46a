/*
 * Gives the onboarding screens plain static entry points for Compose library calls: layouts, text,
 * buttons, effects, state, pager, lazy lists and theme. Most composable helpers go through
 * withComposer, so the library call runs in the caller's composer and lands in the caller's
 * current group. A helper that checks a bit of its defaults argument uses the library's own value
 * when that bit is set and the received value when it is clear. NodeUpdates, CompositionSupport
 * and ScopeSupport write the composer's remembered slot directly, so they depend on where the
 * caller stands in the slot table.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "unused")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsEndWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsStartWidth
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda as rememberLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape as UiRectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState
import androidx.compose.material3.ButtonDefaults as M3ButtonDefaults

// Helpers the lowered onboarding UI (OnboardingUi.java) calls under invented names: each stands for
// the library call the compiler inlined or mangled there (Java cannot name `Text-...` or a value
// class). Colours arrive as packed Color longs, sizes as dp floats.

/** Runs [block] in the caller's composer, as the inlined call did. */
internal fun <T> withComposer(composer: Composer, block: @Composable () -> T): T =
    (block as (Composer, Int) -> T)(composer, 0)

/**
 * Calls [content] (a ComposableLambda, or a lambda of three parameters) with [receiver]: a
 * ComposableLambda is every FunctionN at once, so a cast to a function type of three parameters
 * would fail on it.
 */
internal fun invokeContent(content: Any, receiver: Any?, composer: Composer) {
    // The trailing 0 is the changed mask, so the content treats every argument as uncertain and
    // compares it itself. The receiver is typically the RowScope of a button.
    if (content is ComposableLambda) content.invoke(receiver, composer, 0) else (content as (Any?, Composer, Int) -> Any?)(receiver, composer, 0)
}

/**
 * Reinterprets the long's bits as Color's packed ULong without converting them. ColorFactory and
 * ColorValues produce longs through Color.value.toLong(), so the round trip keeps the colour
 * exactly.
 */
private fun color(packed: Long) = Color(packed.toULong())

/**
 * The infix and binds tighter than !=, so this reads (this and mask) != 0. For example, with
 * 0b100, isDefault(2) is true and isDefault(0) is false.
 */
private fun Int.isDefault(bit: Int) = this and (1 shl bit) != 0

object NodeUpdates {
    /** Updater.set: stores [value] and applies [setter] when it differs from the remembered one. */
    @JvmStatic
    fun set(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        // While inserting, the slot holds no earlier value, so the setter always runs. Later it
        // runs only when the new value is not equal to the remembered one, so an equal modifier or
        // policy skips the node update.
        if (composer.inserting || composer.rememberedValue() != value) {
            // The value is remembered before the change is queued, so the next recomposition
            // compares against it; composer.apply queues the setter against the current node
            // rather than calling it now.
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Function2<Any?, Any?, Unit>)
        }
    }

    @JvmStatic
    fun viewModel(modelClass: Class<*>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: Composer): ViewModel {
        // With a factory, such as one from DividerSupport.viewModelFactory, the provider uses it
        // with the given extras; without one it uses the owner's own defaults. Lookup is by class,
        // so the same owner returns the same instance for the same class.
        val provider = if (factory != null) ViewModelProvider.create(owner.viewModelStore, factory, extras) else ViewModelProvider.create(owner)
        return provider[(modelClass as Class<ViewModel>).kotlin]
    }
}

/**
 * Exposes ComposeUiNode's node constructor and setters as fields, so they can be passed as the
 * setter argument of NodeUpdates.set and CompositionSupport.updateCompositeKeyHash.
 */
object ComposeUiNodeCompanion {
    @JvmField val constructor: Function0<*> = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy: Function2<*, *, *> = ComposeUiNode.SetMeasurePolicy
    @JvmField val setCompositionLocalMap: Function2<*, *, *> = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompositeKeyHash: Function2<*, *, *> = ComposeUiNode.SetCompositeKeyHash
    @JvmField val setModifier: Function2<*, *, *> = ComposeUiNode.SetModifier
}

object CompositionSupport {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter as Function2<Any?, Any?, Unit>)
    }

    /**
     * The float is printed by Kotlin's toString, so concat("w=", 4f, "dp") gives "w=4.0dp".
     */
    @JvmStatic fun concat(start: String, value: Float, end: String): String = start + value + end

    /**
     * Returns the builder after moveTo and lineTo, so further path steps can be chained on it;
     * pathAt below starts with only the moveTo.
     */
    @JvmStatic fun startPath(x: Float, y: Float, toX: Float, toY: Float): PathBuilder = PathBuilder().moveTo(x, y).lineTo(toX, toY)
}

object ScopeSupport {
    @JvmStatic fun pathAt(x: Float, y: Float): PathBuilder = PathBuilder().moveTo(x, y)

    /** rememberCoroutineScope's remembered holder, stored in the slot the caller read. */
    @JvmStatic
    fun compositionScope(context: CoroutineContext, composer: Composer): Any {
        // The scope combines context with the composer's own context. The canceller cancels the
        // scope when it is forgotten, and that callback only arrives because the holder is stored
        // with updateRememberedValue.
        val holder = CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope(context, composer))
        composer.updateRememberedValue(holder)
        return holder
    }
}

object ValueSupport {
    /**
     * Kotlin ==: two nulls are equal, and otherwise first.equals(second) decides.
     */
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic
    fun backHandler(enabled: Boolean, onBack: Function0<Unit>, defaults: Int, composer: Composer, changed: Int) =
        withComposer(composer) { BackHandler(enabled, onBack) }
}

object ModifierSupport {
    /**
     * Expands composed modifiers against this composer's locals, giving a modifier that can go to
     * ComposeUiNodeCompanion.setModifier.
     */
    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic fun borderStroke(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, color(color))
}

object ColorFactory {
    /**
     * Color(Long) reads only the low 32 bits as ARGB. For example, fromLong(0xFF000000) gives
     * opaque black in the packed form that color() expects; fromInt does the same from an Int.
     */
    @JvmStatic fun fromLong(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic fun fromInt(argb: Int): Long = Color(argb).value.toLong()
}

object ColorValues {
    @JvmField val BLACK: Long = Color.Black.value.toLong()
    @JvmField val WHITE: Long = Color.White.value.toLong()
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()

    /**
     * Replaces the alpha rather than multiplying it: withAlpha(0.5f, BLACK) is black at half
     * opacity, whatever the earlier alpha was.
     */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = color(color).copy(alpha = alpha).value.toLong()

    @JvmStatic fun solid(color: Long): Brush = SolidColor(color(color))
}

object ColorSchemes {
    /** darkColorScheme with the colours in its parameter order; surfaceBright and surfaceDim keep their defaults. */
    @JvmStatic
    fun darkScheme(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long, tertiary: Long,
        onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long, background: Long, onBackground: Long,
        surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, surfaceTint: Long,
        inverseSurface: Long, error: Long, onError: Long, errorContainer: Long,
        onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long, surfaceContainer: Long,
        surfaceContainerHigh: Long, surfaceContainerHighest: Long, surfaceContainerLow: Long, surfaceContainerLowest: Long,
        defaults: Int, defaults1: Int,
    ): ColorScheme {
        val d = darkColorScheme()
        // Bits of defaults follow the parameter order, with 21 and 29 not read here; the last
        // three colours use bits 0 to 2 of defaults1. For example, defaults = 1 and defaults1 = 0
        // keep d.primary and take every other colour from its argument.
        fun c(bit: Int, value: Long, default: Color) = if (defaults.isDefault(bit)) default else color(value)
        return d.copy(
            primary = c(0, primary, d.primary), onPrimary = c(1, onPrimary, d.onPrimary),
            primaryContainer = c(2, primaryContainer, d.primaryContainer), onPrimaryContainer = c(3, onPrimaryContainer, d.onPrimaryContainer),
            inversePrimary = c(4, inversePrimary, d.inversePrimary), secondary = c(5, secondary, d.secondary),
            onSecondary = c(6, onSecondary, d.onSecondary), secondaryContainer = c(7, secondaryContainer, d.secondaryContainer),
            onSecondaryContainer = c(8, onSecondaryContainer, d.onSecondaryContainer), tertiary = c(9, tertiary, d.tertiary),
            onTertiary = c(10, onTertiary, d.onTertiary), tertiaryContainer = c(11, tertiaryContainer, d.tertiaryContainer),
            onTertiaryContainer = c(12, onTertiaryContainer, d.onTertiaryContainer), background = c(13, background, d.background),
            onBackground = c(14, onBackground, d.onBackground), surface = c(15, surface, d.surface), onSurface = c(16, onSurface, d.onSurface),
            surfaceVariant = c(17, surfaceVariant, d.surfaceVariant), onSurfaceVariant = c(18, onSurfaceVariant, d.onSurfaceVariant),
            surfaceTint = c(19, surfaceTint, d.surfaceTint), inverseSurface = c(20, inverseSurface, d.inverseSurface),
            error = c(22, error, d.error), onError = c(23, onError, d.onError),
            errorContainer = c(24, errorContainer, d.errorContainer), onErrorContainer = c(25, onErrorContainer, d.onErrorContainer),
            outline = c(26, outline, d.outline), outlineVariant = c(27, outlineVariant, d.outlineVariant), scrim = c(28, scrim, d.scrim),
            surfaceContainer = c(30, surfaceContainer, d.surfaceContainer), surfaceContainerHigh = c(31, surfaceContainerHigh, d.surfaceContainerHigh),
            surfaceContainerHighest = if (defaults1.isDefault(0)) d.surfaceContainerHighest else color(surfaceContainerHighest),
            surfaceContainerLow = if (defaults1.isDefault(1)) d.surfaceContainerLow else color(surfaceContainerLow),
            surfaceContainerLowest = if (defaults1.isDefault(2)) d.surfaceContainerLowest else color(surfaceContainerLowest),
        )
    }
}

/**
 * START, TOP and CENTER_VERTICALLY repeat start, top and centerVertically, holding the same
 * library objects under a second name.
 */
object Alignments {
    @JvmField val topStart: Alignment = Alignment.TopStart
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val bottomCenter: Alignment = Alignment.BottomCenter
    @JvmField val centerEnd: Alignment = Alignment.CenterEnd
    @JvmField val centerStart: Alignment = Alignment.CenterStart
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val top: Alignment.Vertical = Alignment.Top
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val START: Alignment.Horizontal = Alignment.Start
    @JvmField val TOP: Alignment.Vertical = Alignment.Top
    @JvmField val CENTER_VERTICALLY: Alignment.Vertical = Alignment.CenterVertically
}

object AlignmentLambdas {
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
}

object AndroidLocals {
    @JvmField val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration
    @JvmField val b = LocalContext
    @JvmField val f = LocalView
}

object Strings {
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String {
        // Consuming LocalConfiguration makes the calling scope depend on it, so a configuration
        // change such as a new locale recomposes the scope and reads the string again.
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }

    @JvmStatic
    fun stringResourceWithArgs(id: Int, args: Array<Any?>, composer: Composer): String {
        composer.consume(LocalConfiguration)
        // args are spread as format arguments into Resources.getString. If their count or types do
        // not match the string's placeholders, formatting throws.
        return composer.consume(LocalContext).resources.getString(id, *args)
    }
}

object Painters {
    @JvmStatic fun painterResource(composer: Composer, id: Int): Painter = withComposer(composer) { painterResource(id) }
}

object Boxes {
    /**
     * maybeCachedBoxMeasurePolicy hands back a shared policy for the standard alignments and a new
     * one otherwise.
     */
    @JvmStatic fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /**
     * A Box with no content is an empty node whose size comes only from the modifier.
     */
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) =
        withComposer(composer) { androidx.compose.foundation.layout.Box(modifier) }
}

object Columns {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        withComposer(composer) { columnMeasurePolicy(arrangement, alignment) }
}

object Rows {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        withComposer(composer) { rowMeasurePolicy(arrangement, alignment) }
}

object Spacers {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = withComposer(composer) { Spacer(modifier) }
}

object Shapes {
    /**
     * CircleShape is a RoundedCornerShape of 50 percent, which is why the field can have that
     * type.
     */
    @JvmField val CIRCLE: RoundedCornerShape = CircleShape

    /**
     * All four corners get the same radius in dp: rounded(12f) gives 12.dp corners.
     */
    @JvmStatic fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}

object Borders {
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, color(color), shape)
}

object Clips {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}

/** The window insets the screens read, as the holder's fields. */
class InsetsHolder(@JvmField val systemBars: WindowInsets, @JvmField val statusBars: WindowInsets, @JvmField val navigationBars: WindowInsets)

object RectangleShape {
    /**
     * WindowInsets.systemBars, statusBars and navigationBars are composable getters, so all three
     * are read in one withComposer call and returned together.
     */
    @JvmStatic fun windowInsetsHolder(composer: Composer): InsetsHolder =
        withComposer(composer) { InsetsHolder(WindowInsets.systemBars, WindowInsets.statusBars, WindowInsets.navigationBars) }
}

object WindowInsetsHolder {
    /**
     * WeakHashMap holds its keys weakly, so an entry disappears once its key is otherwise
     * unreachable.
     */
    @JvmField val viewMap = WeakHashMap<Any, Any>()
}

object InsetsPadding {
    @JvmStatic fun windowInsetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}

object VerticalInsetSides {
    @JvmField val top = 0
    @JvmField val bottom = 1
}

object HorizontalInsetSides {
    @JvmField val left = 0
    @JvmField val right = 1
}

object InsetsSizes {
    /**
     * Only top (0) selects the top height; any other value, including 1, gives the bottom height.
     * For width, only left (0) selects the start side, which is the right edge in a right-to-left
     * layout.
     */
    @JvmStatic fun height(insets: WindowInsets, side: Int): Modifier =
        if (side == VerticalInsetSides.top) Modifier.windowInsetsTopHeight(insets) else Modifier.windowInsetsBottomHeight(insets)

    @JvmStatic fun width(insets: WindowInsets, side: Int): Modifier =
        if (side == HorizontalInsetSides.left) Modifier.windowInsetsStartWidth(insets) else Modifier.windowInsetsEndWidth(insets)
}

object ContentScales {
    @JvmField val crop: ContentScale = ContentScale.Crop
    @JvmField val fit: ContentScale = ContentScale.Fit
}

object TypographyLocal {
    @JvmField val local = LocalTypography
}

object EmptyMarker {
    /**
     * Composer.Empty is what rememberedValue returns for a slot never written, so a caller can
     * compare against it before creating and remembering a value.
     */
    @JvmField val EMPTY: Any = Composer.Empty
}

object UnitValue {
    @JvmField val INSTANCE: Unit = Unit
}

object Errors {
    /**
     * Both helpers return Nothing, so a call never returns normally.
     */
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

object UiSupport {
    @JvmField val rectangleShape: Shape = UiRectangleShape

    /**
     * The lambda is remembered under key and tracked (true). A new block updates the held lambda
     * and recomposes its readers instead of producing a new object.
     */
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        withComposer(composer) { rememberLambda(key, true, block) }
}

object Texts {
    /** Material3 Text; [defaults] uses Text's own parameter bits (fontStyle and fontFamily are not passed). */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Int?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = withComposer(composer) {
        // Bit 2 is color, 3 fontSize, 10 lineHeight, 11 overflow and 13 maxLines; a clear bit
        // passes the received value. textAlign is matched by TextAlign's value, and first throws
        // NoSuchElementException when none matches.
        Text(
            text = text,
            modifier = modifier ?: Modifier,
            color = if (defaults.isDefault(2)) Color.Unspecified else color(color),
            fontSize = if (defaults.isDefault(3)) TextUnit.Unspecified else TextUnit(fontSize),
            fontWeight = fontWeight,
            textDecoration = textDecoration,
            textAlign = textAlign?.let { value -> TextAlign.values().first { it.value == value } },
            lineHeight = if (defaults.isDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
            overflow = if (defaults.isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
            maxLines = if (defaults.isDefault(13)) Int.MAX_VALUE else maxLines,
            style = style,
        )
    }
}

object ButtonDefaults {
    @JvmField val contentPadding: PaddingValues = M3ButtonDefaults.ContentPadding

    /**
     * Material3's buttonColors reads the theme, so it runs inside composition; the disabled
     * colours stay at the theme's defaults.
     */
    @JvmStatic fun buttonColors(container: Long, content: Long, composer: Composer): ButtonColors =
        withComposer(composer) { M3ButtonDefaults.buttonColors(containerColor = color(container), contentColor = color(content)) }

    @JvmStatic fun textButtonColors(content: Long, composer: Composer): ButtonColors =
        withComposer(composer) { M3ButtonDefaults.textButtonColors(contentColor = color(content)) }
}

object ButtonSupport {
    @JvmField val arrangementTop: Arrangement.Vertical = Arrangement.Top
    @JvmField val arrangementCenter: Arrangement.Vertical = Arrangement.Center
    @JvmField val arrangementStart: Arrangement.Horizontal = Arrangement.Start
    @JvmField var creditCardIcon: ImageVector? = null

    /** The free start page's badge art: a plain placeholder icon. */
    @JvmStatic fun freeStartIcon(): ImageVector = Icons.Rounded.Star

    /** Material3 Button; enabled stays true where [defaults] bit 2 says so. */
    @JvmStatic
    fun button(
        onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: Any?,
        border: BorderStroke?, contentPadding: PaddingValues?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = withComposer(composer) {
        // Enabled is true when bit 2 is set or enabled is true, so a false enabled disables the
        // button only while bit 2 is clear. Null shape, colors or padding fall back to Material3's
        // defaults whatever defaults holds. Inside content, currentComposer is the composer active
        // in the button's row, not the outer composer.
        Button(
            onClick = onClick,
            modifier = modifier ?: Modifier,
            enabled = defaults.isDefault(2) || enabled,
            shape = shape ?: M3ButtonDefaults.shape,
            colors = colors ?: M3ButtonDefaults.buttonColors(),
            border = border,
            contentPadding = contentPadding ?: M3ButtonDefaults.ContentPadding,
            content = { invokeContent(content, this, androidx.compose.runtime.currentComposer) },
        )
    }

    @JvmStatic
    fun textButton(
        onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = withComposer(composer) {
        // Follows the same enabled rule and null fallbacks as button, with the text-button shape,
        // colours and padding.
        TextButton(
            onClick = onClick,
            modifier = modifier ?: Modifier,
            enabled = defaults.isDefault(2) || enabled,
            shape = shape ?: M3ButtonDefaults.textShape,
            colors = colors ?: M3ButtonDefaults.textButtonColors(),
            contentPadding = contentPadding ?: M3ButtonDefaults.TextButtonContentPadding,
            content = { invokeContent(content, this, androidx.compose.runtime.currentComposer) },
        )
    }

    @JvmStatic
    fun iconButton(
        onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = withComposer(composer) {
        // content is cast straight to a composable function of no parameters, the shape of
        // SharedContent.selectionIndicatorContent, rather than going through invokeContent.
        IconButton(onClick = onClick, modifier = modifier ?: Modifier, enabled = defaults.isDefault(2) || enabled, content = content as @Composable () -> Unit)
    }
}

object IconComposables {
    /**
     * The tint always comes from tint; no bit of defaults is read here.
     */
    @JvmStatic
    fun icon(vector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        withComposer(composer) { Icon(vector, contentDescription, modifier ?: Modifier, color(tint)) }
}

object DividerSupport {
    @JvmField var allInclusiveIcon: ImageVector? = null

    /** The trial card's art: a plain placeholder icon. */
    @JvmStatic fun trialIcon(): ImageVector = Icons.Rounded.Star

    @JvmStatic
    fun horizontalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
        withComposer(composer) {
            // Bit 1 is thickness: when set, the library's default thickness is used and thickness
            // is not passed. The colour always comes from color.
            if (defaults.isDefault(1)) HorizontalDivider(modifier ?: Modifier, color = color(color))
            else HorizontalDivider(modifier ?: Modifier, thickness.dp, color(color))
        }

    /** hiltViewModel's factory for [owner]. */
    @JvmStatic fun viewModelFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        withComposer(composer) { createHiltViewModelFactory(owner) }
}

object EffectSupport {
    @JvmStatic fun emptyContext(composer: Composer): CoroutineContext = EmptyCoroutineContext

    /**
     * The effect restarts whenever key stops being equal to its earlier value, cancelling the
     * running coroutine first.
     */
    @JvmStatic fun launchedEffect(composer: Composer, block: Function2<*, *, *>, key: Any?) =
        withComposer(composer) { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    /**
     * The array is spread, so its elements, not the array object, are the keys; a change in any of
     * them restarts the effect.
     */
    @JvmStatic fun launchedEffectAll(keys: Array<Any?>, block: Function2<*, *, *>, composer: Composer) =
        withComposer(composer) { LaunchedEffect(*keys, block = block as suspend CoroutineScope.() -> Unit) }

    /**
     * The effect runs after each recomposition of the caller's scope that is applied.
     */
    @JvmStatic fun sideEffect(effect: Function0<Unit>, composer: Composer) = withComposer(composer) { SideEffect(effect) }

    /**
     * onDispose runs before a restart when key1 or key2 changes, and when the caller leaves
     * composition.
     */
    @JvmStatic fun disposableEffect(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) =
        withComposer(composer) { DisposableEffect(key1, key2, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    @JvmStatic
    fun image(painter: Painter, modifier: Modifier, contentDescription: String?, contentScale: ContentScale, alpha: Float, composer: Composer, changed: Int, defaults: Int) =
        withComposer(composer) { Image(painter, contentDescription, modifier, contentScale = contentScale) }
}

object StateSupport {
    /**
     * The state starts from the flow's current value and keeps collecting while the caller stays
     * in composition.
     */
    @JvmStatic fun collectAsState(flow: StateFlow<*>, composer: Composer): State<*> = withComposer(composer) { flow.collectAsState() }

    /**
     * This is not remembered, so the state survives recomposition only if the caller stores it.
     */
    @JvmStatic fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<Any?>): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value, policy)

    /**
     * initial is used only when the state is first created; the library's saver restores the
     * scroll position after recreation.
     */
    @JvmStatic fun rememberScrollState(initial: Int, composer: Composer, changed: Int): ScrollState = withComposer(composer) { rememberScrollState(initial) }

    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}

object Policies {
    /**
     * Under structural equality, a write equal (==) to the current value does not notify readers.
     */
    @JvmField val structuralEquality: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

object SemanticsModifiers {
    /**
     * With mergeDescendants true, the node and its children are presented as one accessibility
     * element.
     */
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

object SaveableSupport {
    @JvmField var paymentsIcon: ImageVector? = null

    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<*, *>, init: Function0<*>, composer: Composer, changed: Int, defaults: Int): Any =
        withComposer(composer) { rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, init = init as () -> Any) }
}

object ImageVectorBuilder {
    /**
     * Only the name, size and viewport are passed; tint, blend mode and mirroring stay at
     * ImageVector.Builder's defaults.
     */
    @JvmStatic
    fun create(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int): ImageVector.Builder =
        ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)

    /**
     * Fill type, stroke width and cap stay at addPath's defaults; only the brushes and alphas are
     * passed.
     */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fillType: Int, fill: Brush?, stroke: Brush?, fillAlpha: Float, strokeWidth: Int, cap: Int, strokeAlpha: Float): ImageVector.Builder =
        builder.addPath(pathData = nodes, fill = fill, fillAlpha = fillAlpha, stroke = stroke, strokeAlpha = strokeAlpha)
}

object VectorDefaults {
    @JvmField val defaultFillType = 0
    @JvmField val DEFAULT_FILL_TYPE = defaultFillType
}

/**
 * exploreLabelContent has the three-parameter shape that invokeContent calls with a RowScope
 * receiver. selectionIndicatorContent has the two-parameter shape that iconButton casts its
 * content to.
 */
object SharedContent {
    @JvmStatic fun addIcon(): ImageVector = Icons.Rounded.Add

    /** The explore button's label. */
    @JvmField
    val exploreLabelContent: Function3<RowScope, Composer, Int, Unit> = { _: RowScope, composer: Composer, _: Int ->
        withComposer(composer) { Text(androidx.compose.ui.res.stringResource(com.selvirix.rateglance.R.string.onboarding_free_start_explore)) }
    }

    /** The currency row's button: removes the currency. */
    @JvmField
    val selectionIndicatorContent: Function2<Composer, Int, Unit> = { composer: Composer, _: Int ->
        withComposer(composer) { Icon(Icons.Rounded.Close, androidx.compose.ui.res.stringResource(com.selvirix.rateglance.R.string.onboarding_currency_remove)) }
    }
}

object PagerSupport {
    /**
     * coerceIn(7, 0, 4) is 4; when min is greater than max, coerceIn throws
     * IllegalArgumentException.
     */
    @JvmStatic fun coerceIn(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** rememberPagerState's saver: the page, its offset and the page count. */
    @JvmStatic fun saver(): Saver<*, *> = androidx.compose.runtime.saveable.listSaver<OnboardingPagerState, Any>(
        save = { listOf(it.currentPage, it.currentPageOffsetFraction, it.pageCount) },
        restore = { OnboardingPagerState(it[0] as Int, it[1] as Float) { it[2] as Int } },
    )

    /**
     * Works only on an OnboardingPagerState and throws ClassCastException on any other PagerState.
     * A state restored by saver counts pages from the saved number until a new function is written
     * here.
     */
    @JvmStatic fun pageCountState(state: PagerState): MutableState<Function0<Int>> = (state as OnboardingPagerState).pageCountState

    /** HorizontalPager; the pages move by the screens' buttons, not by swiping. */
    @JvmStatic
    fun horizontalPager(
        state: PagerState, modifier: Modifier, contentPadding: Any?, pageSize: Any?, beyondViewportPageCount: Any?, pageSpacing: Any?,
        userScrollEnabled: Boolean, flingBehavior: Any?, key: Any?, pageContent: ComposableLambda, composer: Composer, changed: Int,
    ) = withComposer(composer) {
        // Each page's content gets the pager scope as receiver, the page index, and the composer
        // active inside that page.
        HorizontalPager(state = state, modifier = modifier, userScrollEnabled = userScrollEnabled) { page ->
            pageContent.invoke(this, page, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

object PagerDefaults {
    @JvmField val defaultValue: Any = Unit
}

/** rememberPagerState's factory: a pager at page 0 with [pageCount] pages. */
class PagerStateFactory(val kind: Int, val pageCount: Function0<Int>) : Function0<PagerState> {
    /**
     * Each call builds a new state at page 0 with offset 0; pageCount is asked on every read, not
     * once.
     */
    override fun invoke(): PagerState = OnboardingPagerState(0, 0f, pageCount)
}

/** The pager state rememberPagerState builds (the library keeps its own class private). */
class OnboardingPagerState(initialPage: Int, initialOffset: Float, pageCount: () -> Int) : PagerState(initialPage, initialOffset) {
    /**
     * Keeping the function in snapshot state means writing a new count function recomposes the
     * pager's readers.
     */
    val pageCountState: MutableState<Function0<Int>> = mutableStateOf(pageCount)

    /**
     * Calls the stored function on every read: with { 3 } the pager has 3 pages.
     */
    override val pageCount: Int get() = pageCountState.value()
}

object LazyListStates {
    /**
     * first is the index of the first visible item and is used only when the state is first
     * created.
     */
    @JvmStatic fun remember(first: Int, composer: Composer, changed: Int): LazyListState = withComposer(composer) { rememberLazyListState(first) }
}

/**
 * Only modifier, state and content are forwarded; padding, arrangement, alignment and the scroll
 * flag keep LazyColumn's defaults.
 */
object LazyColumns {
    @JvmStatic
    fun lazyColumn(
        modifier: Modifier, state: LazyListState, contentPadding: Any?, reverseLayout: Any?, verticalArrangement: Any?,
        horizontalAlignment: Any?, userScrollEnabled: Boolean, content: Function1<*, *>, composer: Composer, changed: Int, defaults: Int,
    ) = withComposer(composer) { LazyColumn(modifier, state, content = content as LazyListScope.() -> Unit) }
}

object Reordering {
    /** The reorderable list state; [onMove] takes the moved and the target item. */
    @JvmStatic
    fun rememberState(listState: LazyListState, onMove: Function3<*, *, *, *>, composer: Composer): ReorderableLazyListState =
        withComposer(composer) {
            // onMove is a Function3 because a suspend function of two parameters also takes its
            // continuation as a third.
            rememberReorderableLazyListState(listState) { from, to ->
                (onMove as suspend (Any, Any) -> Unit)(from, to)
            }
        }
}

object ViewModelOwners {
    /**
     * Returns null when no owner is provided in the composition. The result feeds
     * NodeUpdates.viewModel and DividerSupport.viewModelFactory, which both need a non-null owner.
     */
    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner? = withComposer(composer) { LocalViewModelStoreOwner.current }
}

object Themes {
    /**
     * Only the colour scheme is applied; shapes and typography stay at MaterialTheme's defaults.
     */
    @JvmStatic
    fun materialTheme(colorScheme: ColorScheme, shapes: Any?, typography: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        withComposer(composer) { MaterialTheme(colorScheme = colorScheme, content = content as @Composable () -> Unit) }
}

/**
 * The local is static, so providing a new value recomposes everything under the provider, not only
 * its readers; where nothing is provided, false applies.
 */
object StatusBarLocals {
    /** Whether the screen under the onboarding wants dark status-bar icons. */
    @JvmField val statusBarStyle: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
}

object CollectionSupport {
    /**
     * toMutableSet keeps first-seen order and drops duplicates: [b, a, b] gives {b, a}.
     */
    @JvmStatic fun toMutableSet(items: Iterable<*>): MutableSet<Any?> = items.toMutableSet()
}


/**
 * Callers choose between the two overloads by the third argument's static type: an
 * Alignment.Horizontal selects the first, anything else the second. For example, of(8f, true,
 * Alignment.Start) puts 8 dp between items and packs them at the start; rtlMirror is not forwarded
 * by either overload.
 */
object SpacedArrangement {
    /** Arrangement.spacedBy([space] dp) placing the group by [alignment]. */
    @JvmStatic fun of(space: Float, rtlMirror: Boolean, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(space.dp, alignment)

    /** Arrangement.spacedBy([space] dp) for a row or a column, with no alignment of the group. */
    @JvmStatic fun of(space: Float, rtlMirror: Boolean, alignment: Any?): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
