/*
 * Holds standalone helpers: drawing a measured text layout onto a canvas, pointer-gesture routines
 * for taps and multi-click text selection, copy-on-write set and array operations, reading saved
 * state from a Bundle, and a check for text wrapped in outer parentheses. The only shared mutable
 * state is visibilityOffCache, which visibilityOffIcon fills on its first call and reads on every
 * later call. The gesture routines suspend on the pointer scope and read touch slop from the view
 * configuration. The set and array helpers never change their inputs; each one builds and returns
 * a new collection.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.FoundationModifiers
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.platform.LocalContext
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.PhoneMainActivity
import com.selvirix.rateglance.phone.notification.RateBarDismissReceiver
import com.selvirix.rateglance.phone.widget.CalcWidgetMath
import com.selvirix.rateglance.phone.widget.WidgetTimestampFormat
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException

// Lazily built "visibility off" icon.
var visibilityOffCache: VectorIcon? = null

/**
 * Puts the source and the shared size and content defaults into one element, then chains that
 * element onto the empty modifier companion. Each call therefore returns a fresh single-element
 * modifier chain.
 */
fun withContent(source: ContentSource): UiModifier {
    val sizeDefaults = SizeDefaults.instance
    val contentDefaults = ContentDefaults.instance
    val element = ContentElement(source, sizeDefaults, contentDefaults)
    return ModifierSupport.then(ModifierCompanion.INSTANCE, element)
}

/**
 * Translates the canvas by the packed offset and clips when needed. It then paints the paragraph
 * with either the span's brush or a solid colour. The finally block restores the saved canvas
 * state and size even if painting throws, which keeps every save() matched by a restore.
 */
fun drawTextLayout(host: DrawHost, layout: TextLayoutOutput, offset: Long) {
    val size = layout.size
    val paragraph = layout.paragraph
    val color = ColorValue.unspecified
    val input = layout.input
    val spanStyle = input.style.spanStyle
    val shadow = spanStyle.shadow
    val decoration = spanStyle.decoration
    val drawStyle = spanStyle.drawStyle
    val drawContext = host.drawContext()
    val savedSize = drawContext.size()
    drawContext.canvas().save()
    try {
        val transform = drawContext.transform as DrawTransform
        transform.translate(OffsetMath.x(offset), OffsetMath.y(offset))
        // The layout size packs width in the high 32 bits and height in the low 32 bits, so (200
        // shl 32) or 50 means 200 by 50. Clipping happens when the layout reports visual overflow,
        // the paragraph exceeded its max lines, or the paragraph is taller than the packed height.
        // It is skipped whenever the overflow mode is 3.
        if ((if (!layout.hasVisualOverflow() && !paragraph.didExceedMaxLines && !((size and 0xffffffffL).toInt() < paragraph.height)) 0 else 1) != 0 && input.overflow != 3) {
            (transform.context as DrawContext).canvas().clipRect(0.0f, 0.0f, (size shr 32).toInt().toFloat(), (size and 0xffffffffL).toInt().toFloat(), 1)
        }
        val style = input.style
        val brush = style.spanStyle.foreground.brush()
        val alpha = Float.NaN
        // The brush branch needs a non-null brush and color equal to 16L. Because alpha is NaN,
        // the isNaN test below always picks the foreground's own alpha.
        if (brush != null && color == 16L) {
            paragraph.paintBrush(host.drawContext().canvas(), brush, if (java.lang.Float.isNaN(Float.NaN)) style.spanStyle.foreground.alpha() else alpha, shadow, decoration, drawStyle)
        } else {
            // Used when there is no brush or the colour differs from 16L. When color is 16L, the
            // style's colour replaces it before alpha is applied.
            paragraph.paintColor(host.drawContext().canvas(), Support.applyAlpha(Float.NaN, if (color == 16L) style.color() else color), shadow, decoration, drawStyle)
        }
    } finally {
        Helpers.restoreDrawState(drawContext, savedSize)
    }
}

fun snapshotOf(state: TouchState): TouchSnapshot {
    return TouchSnapshot(state.position, state.time)
}

/**
 * Looks up the item's key before measuring, then packs the placeables, spacing, alignment,
 * direction and lane into a MeasuredItem for that index.
 */
fun measuredItem(scope: ItemMeasureScope, index: Int, constraints: Long, keys: ItemKeyProvider, spacing: Long, orientation: Orientation, horizontal: HorizontalAlignment, vertical: VerticalAlignment, layoutDirection: LayoutDirection, reverse: Boolean, lane: Int): MeasuredItem {
    val key = keys.key(index)
    val placeables = scope.measure(index, constraints)
    return MeasuredItem(index, lane, placeables, spacing, key, orientation, horizontal, vertical, layoutDirection, reverse)
}

/**
 * Ordinal 0 returns the offset's y component and ordinal 1 returns its x component. Any other
 * ordinal reports a missing when-branch and falls back to 0.
 */
fun mainAxis(offset: Long, orientation: Orientation): Float {
    val ordinal = orientation.ordinal
    if (ordinal != 0) {
        if (ordinal == 1) {
            return OffsetMath.x(offset)
        }
        Errors.noWhenBranch()
        return 0.0f
    }
    return OffsetMath.y(offset)
}

/**
 * The icon is built only once and then kept in visibilityOffCache, so later calls return the same
 * instance without rebuilding the path. It is a 24 by 24 viewport made of four closed subpaths,
 * each started with pathFrom or moveTo.
 */
fun visibilityOffIcon(): VectorIcon {
    val cached = visibilityOffCache
    if (cached != null) {
        return cached
    }
    val builder = VectorIconBuilder("Rounded.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fillType = PathDefaults.defaultFillType
    val fill = SolidFill(ColorValue.black)
    val path = Starters.pathFrom(12.0f, 6.5f)
    path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
    path.curveToRelative(0.0f, 0.51f, -0.1f, 1.0f, -0.24f, 1.46f)
    path.lineToRelative(3.06f, 3.06f)
    path.curveToRelative(1.39f, -1.23f, 2.49f, -2.77f, 3.18f, -4.53f)
    path.curveTo(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f)
    path.curveToRelative(-1.27f, 0.0f, -2.49f, 0.2f, -3.64f, 0.57f)
    path.lineToRelative(2.17f, 2.17f)
    path.curveToRelative(0.47f, -0.14f, 0.96f, -0.24f, 1.47f, -0.24f)
    path.close()
    path.moveTo(2.71f, 3.16f)
    path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
    path.lineToRelative(1.97f, 1.97f)
    path.curveTo(3.06f, 7.83f, 1.77f, 9.53f, 1.0f, 11.5f)
    path.curveTo(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f)
    path.curveToRelative(1.52f, 0.0f, 2.97f, -0.3f, 4.31f, -0.82f)
    path.lineToRelative(2.72f, 2.72f)
    path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
    path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
    path.lineTo(4.13f, 3.16f)
    path.curveToRelative(-0.39f, -0.39f, -1.03f, -0.39f, -1.42f, 0.0f)
    path.close()
    path.moveTo(12.0f, 16.5f)
    path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
    path.curveToRelative(0.0f, -0.77f, 0.18f, -1.5f, 0.49f, -2.14f)
    path.lineToRelative(1.57f, 1.57f)
    path.curveToRelative(-0.03f, 0.18f, -0.06f, 0.37f, -0.06f, 0.57f)
    path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
    path.curveToRelative(0.2f, 0.0f, 0.38f, -0.03f, 0.57f, -0.07f)
    path.lineTo(14.14f, 16.0f)
    path.curveToRelative(-0.65f, 0.32f, -1.37f, 0.5f, -2.14f, 0.5f)
    path.close()
    path.moveTo(14.97f, 11.17f)
    path.curveToRelative(-0.15f, -1.4f, -1.25f, -2.49f, -2.64f, -2.64f)
    path.lineToRelative(2.64f, 2.64f)
    path.close()
    val nodes = path.nodes
    val shift = 0 shl 0
    // Adds the whole path with the solid fill, no stroke, and full fill and stroke alpha.
    VectorIconBuilder.addPath(builder, nodes, 0, fill, null, 1.0f, 0, 2, 1.0f)
    val built = builder.build()
    visibilityOffCache = built
    return built
}

/**
 * Extracts a 5-bit slice of the hash, always in 0..31. For example, hash 69 (binary 1000101) gives
 * 5 at shift 0 and 2 at shift 5.
 */
fun indexSegment(hash: Int, shift: Int): Int {
    return (hash shr shift) and 0x1f
}

/**
 * Returns false at the first change whose type is not 2. An event with no changes returns true.
 */
fun isMouseOnly(event: PointerEvent): Boolean {
    val changes = event.changes
    val size = changes.size
    for (index in 0 until size) {
        if ((changes[index] as PointerChange).type != 2) {
            return false
        }
    }
    return true
}

/**
 * The result keeps the iteration order of set. An empty other gives a plain copy. A Set other is
 * filtered with contains, item by item. Any other collection is handled with removeAll on a
 * LinkedHashSet copy.
 */
fun setMinus(set: Set<Any?>, elements: Iterable<Any?>): Set<Any?> {
    val other = CollectionAdds.asCollection(elements)
    if (other.isEmpty()) {
        return CollectionKit.toSet(set as Iterable<Any?>)
    }
    if (other is Set<*>) {
        val source = set as Iterable<Any?>
        val result = LinkedHashSet<Any?>()
        for (item in source) {
            if (!(other as Set<Any?>).contains(item)) {
                result.add(item)
            }
        }
        return result
    }
    val result = LinkedHashSet<Any?>(set as Collection<Any?>)
    result.removeAll(other)
    return result
}

/**
 * Sizes the result for the expected total before copying. For a set of 3 plus a list of 4, the
 * expected size is 7; for a non-collection iterable, it is double the set size. Elements of set
 * come first, and duplicates are stored only once.
 */
fun setPlusAll(set: Set<Any?>, elements: Iterable<Any?>): LinkedHashSet<Any?> {
    val number: Number?
    if (elements is Collection<*>) {
        number = elements.size
    } else {
        number = null
    }
    val expected: Int
    if (number != null) {
        val intValue = number.toInt()
        expected = set.size + intValue
    } else {
        expected = set.size * 2
    }
    val capacity = Dialogs.mapCapacity(expected)
    val result = LinkedHashSet<Any?>(capacity)
    result.addAll(set as Collection<Any?>)
    CollectionAdds.addAll(result, elements)
    return result
}

/**
 * Copies into a new LinkedHashSet sized for one more element, so the original set is never
 * modified. An element already present leaves the size unchanged.
 */
fun setPlus(set: Set<Any?>, element: Any?): LinkedHashSet<Any?> {
    val result = LinkedHashSet<Any?>(Dialogs.mapCapacity(set.size + 1))
    result.addAll(set as Collection<Any?>)
    result.add(element)
    return result
}

fun singletonSet(element: Any?): Set<Any?> {
    val set = Collections.singleton(element)
    return set
}

/**
 * No arguments returns EmptySet.INSTANCE, and one argument returns a singleton. Two or more
 * arguments give an insertion-ordered LinkedHashSet in which repeated arguments collapse into one
 * entry.
 */
fun setOfElements(vararg elements: Any?): Set<Any?> {
    val length = elements.size
    if (length != 0) {
        var index = 0
        if (length != 1) {
            val set = LinkedHashSet<Any?>(Dialogs.mapCapacity(elements.size))
            val count = elements.size
            while (index < count) {
                set.add(elements[index])
                index++
            }
            return set
        }
        return singletonSet(elements[0])
    }
    return EmptySet.INSTANCE
}

/**
 * Checks only the first count slots. It reports only the first null found, with its index in the
 * message.
 */
fun checkNoNulls(array: Array<Any?>, count: Int) {
    for (index in 0 until count) {
        if (array[index] == null) {
            Adjustment.fail(Helpers.indexMessage(index, "at index "))
            break
        }
    }
}

// Waits until an event arrives in which every change is pressed.
suspend fun awaitAllPressed(scope: PointerScope): PointerEvent {
    // When any change is not pressed, it awaits the next event on the Main pass and rescans that
    // event from the start. An event with no changes counts as all pressed.
    var event = (scope as PointerScopeImpl).awaitEvent(PointerPass.Main)
    while (true) {
        val changes = event.changes
        val size = changes.size
        var index = 0
        var allPressed = true
        while (index < size) {
            if (!StateKit.isPressed(changes[index] as PointerChange)) {
                event = scope.awaitEvent(PointerPass.Main)
                allPressed = false
                break
            }
            index++
        }
        if (allPressed) {
            return event
        }
    }
}

/**
 * Grows the array by two slots and opens a gap at index, with the key at index and the value at
 * index + 1. For size 4 and index 2, the result has size 6, and old slots 2 and 3 move to 4 and 5.
 * Index must lie in 0..size.
 */
fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size + 2)
    ArrayCopy.copyIntoDefault(array, result, 0, index, 6)
    ArrayCopy.copyInto(array, result, index + 2, index, array.size)
    result[index] = key
    result[index + 1] = value
    return result
}

/**
 * A press counts as a repeat click only if it comes within the double-tap timeout and within touch
 * slop of the previous press. The slop is scaled by mouseFactor for type 2. Otherwise the count
 * resets to 1. The first change is saved as lastChange for comparison with the next press.
 */
suspend fun handleSelectionPress(scope: PointerScope, gesture: SelectionGesture, counter: ClickCounter, event: PointerEvent) {
    val config = counter.config as ViewConfig
    val last = counter.lastChange as PointerChange?
    val first = event.changes[0] as PointerChange
    if (last != null && first.uptime - last.uptime < config.doubleTapTimeout()) {
        val type = last.type
        val mouseFactor = Gestures.mouseFactor
        val slop = if (type == 2) config.touchSlop() * Gestures.mouseFactor else config.touchSlop()
        if (OffsetMath.distance(OffsetMath.subtract(last.position, first.position)) < slop) {
            counter.count++
        } else {
            counter.count = 1
        }
    } else {
        counter.count = 1
    }
    counter.lastChange = first
    val down = event.changes[0] as PointerChange
    val count = counter.count
    // A count of 1 maps to single-click adjustment and 2 to double-click. Any count of 3 or more,
    // such as 4 after rapid clicking, maps to triple-click.
    val adjustment = if (count != 1) (if (count != 2) Defaults.tripleClick else Defaults.doubleClick) else Defaults.singleClick
    val position = down.position
    val manager = gesture.manager as TextFieldManager
    var started = 1
    // Selection starts only when the field has focus, its text is non-empty and a layout value
    // exists. In any other case the press is counted but nothing is selected.
    if (manager.hasFocus() && manager.value().text.text.length != 0 && manager.layout != null && manager.layout!!.value() != null) {
        val focus = manager.focus
        if (focus != null) {
            focus.request(FocusEvents.REQUEST)
        }
        manager.dragStart = position
        manager.dragIndex = -1
        manager.showHandles(true)
        val value = manager.value()
        val dragStart = manager.dragStart
        gesture.updateSelection(value, dragStart, true, adjustment)
    } else {
        started = 0
    }
    if (started == 0) {
        return
    }
    val id = down.id
    val handler = DragHandler(12, gesture, adjustment)
    val dragged = Gestures.dragUntilUp(scope, id, handler)
    // After the drag finishes successfully, position changes in the current event are consumed so
    // that other handlers do not act on the same movement.
    if (dragged as Boolean) {
        val changes = (scope as PointerScopeImpl).node.currentEvent.changes
        val size = changes.size
        for (index in 0 until size) {
            val change = changes[index] as PointerChange
            if (StateKit.isPositionChange(change)) {
                change.consume()
            }
        }
    }
}

/**
 * Closes the two-slot gap at index. For size 6 and index 2, the result has size 4, and old slots 4
 * and 5 move to 2 and 3.
 */
fun removePair(array: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 2)
    ArrayCopy.copyIntoDefault(array, result, 0, index, 6)
    ArrayCopy.copyInto(array, result, index, index + 2, array.size)
    return result
}

/**
 * Removes one slot: elements after index shift down by one, and the array shrinks by one.
 */
fun removeAt(array: Array<Any?>, index: Int): Array<Any?> {
    val result = arrayOfNulls<Any?>(array.size - 1)
    ArrayCopy.copyIntoDefault(array, result, 0, index, 6)
    ArrayCopy.copyInto(array, result, index, index + 1, array.size)
    return result
}

// Starts a tap that stays within touch slop and reports completion or cancellation.
suspend fun trackTap(scope: PointerScope, handler: TapHandler, event: PointerEvent) {
    // Returns silently if no release arrives or if the release landed at or beyond touch slop from
    // the down position. The handler is called only after a release that stayed within slop.
    try {
        val down = CollectionKit.first(event.changes) as PointerChange
        val up = Gestures.awaitRelease(scope, down.id) as PointerChange? ?: return
        val position = up.position
        val impl = scope as PointerScopeImpl
        val config = impl.viewConfig()
        val type = down.type
        val mouseFactor = Gestures.mouseFactor
        val slop = if (type == 2) config.touchSlop() * Gestures.mouseFactor else config.touchSlop()
        if ((if (OffsetMath.distance(OffsetMath.subtract(down.position, position)) < slop) 1 else 0) == 0) {
            return
        }
        handler.begin(position)
        val id = up.id
        val upHandler = UpHandler(handler, 1)
        val finished = Gestures.dragUntilUp(impl, id, upHandler)
        if (finished as Boolean) {
            val changes = impl.node.currentEvent.changes
            val size = changes.size
            for (index in 0 until size) {
                val change = changes[index] as PointerChange
                if (StateKit.isPositionChange(change)) {
                    change.consume()
                }
            }
            handler.complete()
            return
        }
        handler.onCancel()
    } catch (e: CancellationException) {
        handler.onCancel()
        throw e
    }
}

/**
 * Compacts the entries before reading the count, so the count covers only what remains after
 * compaction. A registry with nothing left is replaced by Registry.EMPTY.
 */
fun nonEmptyOrDefault(registry: Registry): Registry {
    val entries = registry.entries
    entries.compact()
    if (entries.count > 0) {
        return registry
    }
    return Registry.EMPTY
}

fun requireValue(value: Any?, message: String) {
    if (value != null) {
        return
    }
    Adjustment.fail(message)
}

/**
 * A null bundle gives an empty RestoredState, or a copy of defaults when those exist. Otherwise
 * the keys and values lists are paired by index. A missing list or a size mismatch is reported as
 * an illegal state.
 */
fun restoreState(bundle: Bundle?, defaults: Bundle?): RestoredState? {
    if (bundle == null) {
        if (defaults == null) {
            return RestoredState()
        }
        val map = HashMap<String, Any?>()
        for (key in defaults.keySet()) {
            map.put(key, defaults.get(key))
        }
        return RestoredState(map)
    }
    val classLoader = RestoredState::class.java.classLoader
    // The class loader is set before reading, so parcelable values of this module's classes can be
    // unparceled.
    bundle.setClassLoader(classLoader)
    val keys = bundle.getParcelableArrayList<android.os.Parcelable>("keys") as ArrayList<*>?
    val values = bundle.getParcelableArrayList<android.os.Parcelable>("values") as ArrayList<*>?
    if (keys != null && values != null
        && keys.size == values.size) {
        val map = LinkedHashMap<String, Any?>()
        val size = keys.size
        for (index in 0 until size) {
            val key = keys[index]
            map.put(key as String, values[index])
        }
        return RestoredState(map)
    }
    Errors.illegalState("Invalid bundle passed as restored state")
    return null
}

// Returns true when text equals expected, possibly wrapped in one pair of outer parentheses.
fun isWrappedIn(text: String, expected: String?): Boolean {
    if (text.equals(expected)) {
        return true
    }
    if (text.length != 0) {
        var index = 0
        var depth = 0
        var position = 0
        while (index < text.length) {
            val charAt = text[index]
            val next = position + 1
            if (position == 0 && charAt != '(') {
                return false
            }
            if (charAt == '(') {
                depth++
            } else if (charAt == ')' && --depth == 0 && position != text.length - 1) {
                return false
            }
            index++
            position = next
        }
        if (depth == 0) {
            // Only one outer pair is removed, and the inner text is trimmed before the comparison.
            return Lang.areEqual(Text.trim(text.substring(1, text.length - 1)).toString(), expected)
        }
        return false
    }
    return false
}
