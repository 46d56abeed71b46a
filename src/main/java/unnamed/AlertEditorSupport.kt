@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import com.selvirix.rateglance.phone.presentation.settings.PhoneSettingsViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.CompareArrows
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel
import com.selvirix.rateglance.shared.domain.model.AlertCondition
import com.selvirix.rateglance.shared.domain.model.NotifyMode
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

// The layout and action pieces the first commit's alert editor form (SettingsAndAlertContent kind
// 0, AlertEditorContent mode 2) and its merged neighbours call under invented names, written from
// their calls: only the members they use. Colours arrive as packed Color longs, sizes as dp floats.

/** A lowered composable lambda of three parameters (scope, composer, changed). */
interface ComposableLambda3 : Function3<Any?, Any?, Any?, Any?>

/** A lowered restart lambda (composer, changed). */
interface ComposableFunction2 : Function2<Any?, Any?, Any?>

/** The amount label row's currency: its code and name. */
class AmountRowCurrency(@JvmField val title: String, @JvmField val subtitle: String)

/** Thrown where a `when` over an enum met a value it has no branch for. */
object ErrorUtils {
    @JvmStatic fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

/** [ErrorUtils.noWhenBranchMatched] under the editor form's name, and the version check's illegal state. */
object Failures {
    @JvmStatic fun unreachable(): Nothing = ErrorUtils.noWhenBranchMatched()

    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/**
 * The notify mode's index in the forms' description `when`, as the compiler's mapping gave it (the
 * decompiled forms read the enum's ordinal in its place, which gave Once the cooldown text and
 * threw for Cooldown): repeat for Hysteresis and Always, cooldown, once.
 */
object NotifyModeDescriptions {
    @JvmStatic fun index(mode: NotifyMode): Int = when (mode) {
        NotifyMode.Hysteresis, NotifyMode.Always -> 0
        NotifyMode.Cooldown -> 1
        NotifyMode.Once -> 2
    }
}

/** The text styles the forms use, from the theme's typography. */
class FormTypography(
    @JvmField val labelStyle: TextStyle,
    @JvmField val titleStyle: TextStyle,
    @JvmField val bodyStyle: TextStyle,
    @JvmField val captionStyle: TextStyle,
) {
    @JvmField val rateStyle = bodyStyle
    @JvmField val descriptionStyle = captionStyle
}

/** The theme's typography and the app's colours; equality of remembered values. */
object ThemeUtils {
    @JvmStatic fun areEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun typography(composer: Composer): FormTypography = withComposer(composer) {
        val type = MaterialTheme.typography
        FormTypography(type.labelLarge, type.titleLarge, type.bodyMedium, type.bodySmall)
    }

    @JvmStatic fun colors(composer: Composer): AppColors = withComposer(composer) { ColorsLocal.LOCAL_APP_COLORS.current }
}

/** The selectable chip that shows a remembered composable lambda as its label. */
object ComposableLambdas {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun chip(selected: Boolean, onClick: Function0<*>, modifier: Any?, label: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        withComposer(composer) { FilterChip(selected, { onClick.invoke() }, { label.invoke(currentComposer, 0) }) }
}

/** A condition chip's label: "Above" ([kind] 0) or "Below" (1), with a check while [selected]. */
open class ConditionLabelLambda(private val selected: Boolean, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = withComposer(composer as Composer) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (selected) Icon(Icons.Rounded.Check, null, Modifier.padding(end = 4.dp))
            Text(stringResource(if (kind == 0) R.string.alert_condition_above_short else R.string.alert_condition_below_short))
        }
    }
}

/** [ConditionLabelLambda] under AlertEditorContent's name: kinds 12 (above) and 13 (below). */
class SelectedStateContent(selected: Boolean, kind: Int) : ConditionLabelLambda(selected, kind - 12)

/** A condition chip's action: the rule fires above ([kind] 0) or below (1) its threshold. */
open class ConditionSelectLambda(private val viewModel: AlertEditViewModel, private val kind: Int) : Function0<Unit> {
    override fun invoke() = viewModel.setCondition(if (kind == 0) AlertCondition.Above else AlertCondition.Below)
}

/** [ConditionSelectLambda] under AlertEditorContent's name: cases 8 (above) and 9 (below). */
class AlertEditAction(viewModel: AlertEditViewModel, kind: Int) : ConditionSelectLambda(viewModel, kind - 8)

/** Opens a currency picker: sets its shown state. */
class StateUpdateLambda(private val state: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") kind: Int) : Function0<Unit> {
    override fun invoke() {
        state.value = true
    }
}

/** A reference to one of the view model's actions (`swapPair`, `save`), as `viewModel::name`. */
open class ViewModelActionRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @Suppress("UNUSED_PARAMETER") kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        val viewModel = boundReceiver as AlertEditViewModel
        if (name == "swapPair") viewModel.swapPair() else viewModel.save()
        return Unit
    }
}

/** [ViewModelActionRef] under AlertEditorContent's name. */
class AlertEditActionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
    ViewModelActionRef(arity, receiver, owner, name, signature, flags, kind)

/** `viewModel::setThresholdText`: each edit of the field goes to the view model. */
open class ViewModelTextRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @Suppress("UNUSED_PARAMETER") kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Any?> {
    override fun invoke(text: String): Any? = (boundReceiver as AlertEditViewModel).setThresholdText(text)
}

/** [ViewModelTextRef] under AlertEditorContent's name. */
class AlertEditFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
    ViewModelTextRef(arity, receiver, owner, name, signature, flags, kind)

/** The threshold field's keyboard: a decimal one (the lowered call's defaults mask is kept). */
open class KeyboardOptionsHolder(@Suppress("UNUSED_PARAMETER") defaults: Int) {
    @JvmField val options = KeyboardOptions(keyboardType = KeyboardType.Decimal)
}

/** [KeyboardOptionsHolder] under AlertEditorContent's name. */
class KeyboardOptionsSpec(defaults: Int) : KeyboardOptionsHolder(defaults)

/**
 * Shows the typed threshold with the user's decimal separator; the text the view model gets stays
 * as typed, and each character keeps its place.
 */
class ThresholdTransformation(private val decimal: Char) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText =
        TransformedText(AnnotatedString(text.text.replace('.', decimal)), OffsetMapping.Identity)
}

/** The notify mode ([kind] 3) and cooldown (2) chips of AlertEditorContent: AlertCooldownLambda's cases 0 and 1. */
class AlertOptionsContent(viewModel: AlertEditViewModel, state: State<*>, kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    private val chips = AlertCooldownLambda(viewModel, state, 3 - kind)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = chips.invoke(scope, composer, changed)
}

/** FlowRow(horizontalArrangement, verticalArrangement) { content }, in its whole lowered form. */
object FlowLayouts {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun flowRow(modifier: Any?, horizontal: Arrangement.Horizontal, vertical: Arrangement.Vertical, maxItems: Int, maxLines: Int, overflow: Any?,
        content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) = withComposer(composer) { FlowRow(horizontalArrangement = horizontal, verticalArrangement = vertical) { content.invoke(this, currentComposer, 0) } }
}

/** The form's buttons: a row arranged at its end, an outlined secondary and a filled primary button. */
object ButtonComposables {
    @JvmField val buttonRowArrangement: Arrangement.Horizontal = Arrangement.End

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun secondaryButton(onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, padding: Any?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) = withComposer(composer) {
        OutlinedButton({ onClick.invoke() }, enabled = enabled) { drawContent(content, this, currentComposer) }
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun primaryButton(onClick: Function0<*>, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
        padding: Any?, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int) = withComposer(composer) {
        Button({ onClick.invoke() }, enabled = enabled) { drawContent(content, this, currentComposer) }
    }
}

/** A button's content: a lambda of the row scope, composer and flags, or of the composer and flags. */
@Suppress("UNCHECKED_CAST")
private fun drawContent(content: Any, scope: Any?, composer: Composer) {
    if (content is Function3<*, *, *, *>) (content as Function3<Any?, Any?, Any?, Any?>)(scope, composer, 0)
    else (content as Function2<Any?, Any?, Any?>)(composer, 0)
}

/** A label of the string [id], as a button's content or a field's label. */
class StringLabel(private val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? = withComposer(composer as Composer) { Text(stringResource(id)) }
}

/** The editor form's singletons: the threshold field's label and its two buttons' labels. */
object AlertComposableSingletons {
    @JvmField val fieldLabel: Function2<Any?, Any?, Any?> = StringLabel(R.string.alert_threshold_label)
    @JvmField val secondaryButtonContent: Function2<Any?, Any?, Any?> = StringLabel(R.string.alert_cancel)
    @JvmField val primaryButtonContent: Function2<Any?, Any?, Any?> = StringLabel(R.string.alert_save)
}

/**
 * The pair row of the editor: the base and quote currencies as buttons that open their pickers,
 * with the swap between them.
 */
object FailureRethrower {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun pairSelector(from: String, to: String, onFromClick: Function0<*>, onToClick: Function0<*>, onSwap: Function0<*>, modifier: Modifier,
        composer: Composer, changed: Int, defaults: Int) = withComposer(composer) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton({ onFromClick.invoke() }) { Text(from) }
            IconButton({ onSwap.invoke() }) { Icon(Icons.AutoMirrored.Rounded.CompareArrows, stringResource(R.string.history_swap_pair_cd)) }
            OutlinedButton({ onToClick.invoke() }) { Text(to) }
        }
    }
}

/** The add form's threshold field, in the whole lowered form of OutlinedTextField that AlertEditorContent calls. */
object TextFieldOutlineKt {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun OutlinedTextField(
        value: String, onValueChange: Function1<String, *>, modifier: Modifier, enabled: Boolean, textStyle: Any?, label: Function2<*, *, *>,
        placeholder: Any?, leading: Any?, transformation: VisualTransformation, keyboard: KeyboardOptionsHolder, actions: Any?, singleLine: Boolean,
        maxLines: Int, minLines: Int, interaction: Any?, shape: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = ComposeHelpers2.textField(value, onValueChange, modifier, enabled, textStyle, label, placeholder, leading, transformation, keyboard, actions,
        singleLine, maxLines, minLines, interaction, shape, composer, changed, changed1, defaults)
}

/** The number format row's label: a sample amount in the chosen separators. */
object NumberFormatIsResolver {
    @JvmStatic fun formatLabel(decimal: DecimalSeparator, thousands: ThousandsSeparator, locale: Locale): String =
        PolicyFormatHelper.previewFormat(decimal, thousands, locale)
}

/** The icons' fill colour: black, tinted where the icon is drawn. */
object ColorDefaults {
    @JvmField val ICON_FILL: Long = Color.Black.value.toLong()
}

/** SolidColor(Color) for lowered code, which holds the colour packed. */
class SolidColor(@JvmField val packed: Long) {
    val brush get() = androidx.compose.ui.graphics.SolidColor(Color(packed.toULong()))
}

/** ImageVector.Builder for lowered code (sizes in dp floats, the defaults mask kept). */
class VectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int) {
    private val builder = ImageVectorBuilder.create(name, width, height, viewportWidth, viewportHeight, tint, blendMode, autoMirror, defaults)

    fun build(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun addPath(builder: VectorBuilder, nodes: List<PathNode>, fillType: Int, fill: SolidColor?, stroke: SolidColor?, fillAlpha: Float, strokeWidth: Int, cap: Int, strokeAlpha: Float): VectorBuilder {
            ImageVectorBuilder.addPath(builder.builder, nodes, fillType, fill?.brush, stroke?.brush, fillAlpha, strokeWidth, cap, strokeAlpha)
            return builder
        }
    }
}

/** PathBuilder for lowered code: the path commands the icons use, with their [nodes]. */
class PathBuilder(@Suppress("UNUSED_PARAMETER") defaults: Int) {
    private val path = androidx.compose.ui.graphics.vector.PathBuilder()

    @JvmField val nodes: List<PathNode> = path.nodes

    fun moveTo(x: Float, y: Float) = apply { path.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) = apply { path.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) = apply { path.lineToRelative(dx, dy) }
    fun horizontalLineTo(x: Float) = apply { path.horizontalLineTo(x) }
    fun horizontalLineToRelative(dx: Float) = apply { path.horizontalLineToRelative(dx) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = apply { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = apply { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun close() = apply { path.close() }
}

/** The amount label row's amount: an editable single-line amount handing each edit to [onChange]. */
object AmountLabelKt {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun AmountLabel(text: String, onChange: Function1<String, *>, modifier: Modifier, composer: Composer, changed: Int) = withComposer(composer) {
        BasicTextField(text, { onChange.invoke(it) }, modifier, singleLine = true, textStyle = MaterialTheme.typography.titleMedium)
    }
}

/** The amount label row's currency: its title and subtitle (tap: [onClick]) between a leading and a trailing action. */
object SelectionTextContentKt {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun SelectionTextContent(title: String, subtitle: String, onClick: Function0<*>, onLeading: Function0<*>, onTrailing: Function0<*>, modifier: Modifier,
        composer: Composer, changed: Int, defaults: Int) = withComposer(composer) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            IconButton({ onLeading.invoke() }) { Icon(Icons.AutoMirrored.Rounded.KeyboardArrowLeft, null) }
            Column(Modifier.clickable { onClick.invoke() }) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            IconButton({ onTrailing.invoke() }) { Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null) }
        }
    }
}

/** The number format's confirm: stores the chosen separators (else the current ones), then [onClick]. */
class SeparatorConfirmAction(
    private val thousands: ThousandsSeparator, private val decimal: DecimalSeparator, private val viewModel: PhoneSettingsViewModel,
    private val onClick: Function0<*>, private val chosenThousands: MutableState<*>, private val chosenDecimal: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setSeparators(
            (chosenThousands.value as String?)?.let(ThousandsSeparator::valueOf) ?: thousands,
            (chosenDecimal.value as String?)?.let(DecimalSeparator::valueOf) ?: decimal,
        )
        onClick.invoke()
    }
}

/** The separator dialog's confirm label. */
object SettingsDialogLambdas {
    @JvmField val confirmButtonContent: Function2<Any?, Any?, Any?> = StringLabel(R.string.calculator_ok)
}

/**
 * A history pair's content, written from its restart lambda RateFormatContent (no file calls it):
 * the pair, the amount field, the amount's value in the chosen separators and the threshold field,
 * with the pair's six actions.
 */
object HistoryComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun HistoryPairContent(
        pair: HistoryUiState, thousands: ThousandsSeparator, decimal: DecimalSeparator, text: String, onTextChange: Function1<String, *>,
        value: Double, threshold: Int?, onThresholdChange: Function1<String, *>, onUnitChange: Function1<String, *>, first: Function0<*>,
        second: Function0<*>, third: Function0<*>, fourth: Function0<*>, fifth: Function0<*>, sixth: Function0<*>, composer: Composer, changed: Int,
    ) = withComposer(composer) {
        Column {
            Text("${pair.pair.first} \u2192 ${pair.pair.second}", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(text, { onTextChange.invoke(it) }, singleLine = true)
            Text(NumberFormatting.formatRate(value, thousands, decimal, Locale.getDefault()))
            OutlinedTextField(threshold?.toString().orEmpty(), { onThresholdChange.invoke(it) }, singleLine = true)
            Row { listOf(first, second, third, fourth, fifth, sixth).forEach { action -> IconButton({ action.invoke() }) { Icon(Icons.Rounded.Check, null) } } }
        }
    }
}
