package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * The Compose calls of the lowered alert screens that Java can't write (inline-class parameters,
 * inline updaters): plain wrappers taking primitives. Colours travel as the Color's packed long.
 */
object AlertComposeHelpers {
    @JvmStatic fun heightIn(modifier: Modifier, min: Float): Modifier = modifier.heightIn(min = min.dp)

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    @JvmStatic fun circle(modifier: Modifier, color: Long): Modifier = modifier.background(color(color), CircleShape)

    /** Updater.set: applies [value] to the node when inserting or when it changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun set(composer: Composer, block: Function2<*, *, Unit>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun setCompositeKeyHash(composer: Composer, hash: Int, block: Function2<*, *, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(hash, block as Any?.(Int) -> Unit)
    }

    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

    @JvmStatic @Composable fun currentLocale(): Locale = LocalConfiguration.current.locales[0]

    private fun color(value: Long) = if (value == 0L) Color.Unspecified else Color(value.toULong())

    @JvmStatic @Composable fun primary(): Long = MaterialTheme.colorScheme.primary.value.toLong()
    @JvmStatic @Composable fun onSurface(): Long = MaterialTheme.colorScheme.onSurface.value.toLong()
    @JvmStatic @Composable fun onSurfaceVariant(): Long = MaterialTheme.colorScheme.onSurfaceVariant.value.toLong()
    @JvmStatic @Composable fun outline(): Long = MaterialTheme.colorScheme.outline.value.toLong()
    @JvmStatic @Composable fun error(): Long = MaterialTheme.colorScheme.error.value.toLong()

    @JvmStatic @Composable fun titleMedium(): TextStyle = MaterialTheme.typography.titleMedium
    @JvmStatic @Composable fun bodyMedium(): TextStyle = MaterialTheme.typography.bodyMedium
    @JvmStatic @Composable fun bodySmall(): TextStyle = MaterialTheme.typography.bodySmall

    @JvmStatic @Composable fun text(text: String, modifier: Modifier, color: Long, style: TextStyle) {
        Text(text, modifier, color = color(color), style = style)
    }

    @JvmStatic @Composable fun button(onClick: () -> Unit, modifier: Modifier, content: @Composable RowScope.() -> Unit) {
        Button(onClick, modifier, content = content)
    }

    @JvmStatic @Composable fun iconButton(onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
        IconButton(onClick, modifier, content = content)
    }

    @JvmStatic @Composable fun switch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier) {
        Switch(checked, onCheckedChange, modifier)
    }

    @JvmStatic @Composable fun card(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
        Card(modifier, content = content)
    }

    @JvmStatic @Composable fun leftToRight(content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr, content = content)
    }

    /** Scaffold with the system bars' insets on the sides and the top. */
    @JvmStatic @Composable fun scaffold(
        topBar: @Composable () -> Unit,
        bottomBar: @Composable () -> Unit,
        snackbarHost: @Composable () -> Unit,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            topBar = topBar,
            bottomBar = bottomBar,
            snackbarHost = snackbarHost,
            contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
            content = content,
        )
    }

    @JvmStatic @Composable fun alertDialog(
        onDismissRequest: () -> Unit,
        confirmButton: @Composable () -> Unit,
        dismissButton: @Composable () -> Unit,
        title: @Composable () -> Unit,
        text: @Composable () -> Unit,
    ) {
        AlertDialog(onDismissRequest, confirmButton, dismissButton = dismissButton, title = title, text = text)
    }
}
