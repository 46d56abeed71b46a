package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.FlagResources
import unnamed.calc.runComposable

/**
 * A dialog listing the catalog's currencies except [excluded], with a search field; picking one
 * reports its code through [onSelect].
 */
@Composable
fun CurrencyPicker(title: String, onDismiss: () -> Unit, onSelect: (String) -> Unit, excluded: Set<String>) {
    var query by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.calculator_cancel)) } },
        title = { Text(title) },
        text = {
            Column {
                OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth().testTag("currency_search"),
                    placeholder = { Text(stringResource(R.string.calculator_search_hint)) }, singleLine = true)
                Spacer(Modifier.height(8.dp))
                val shown = Currencies.currencies.filter { info ->
                    info.code !in excluded && (query.isBlank() || info.code.contains(query.trim(), true) || info.name.contains(query.trim(), true))
                }
                LazyColumn(Modifier.height(360.dp)) {
                    items(shown, key = { it.code }) { info ->
                        Row(
                            Modifier.fillMaxWidth().clickable { onSelect(info.code) }.padding(vertical = 10.dp).testTag("currency_option_" + info.code),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val flag = FlagResources.flagResForCurrency(info.code)
                            if (flag != null) Image(painterResource(flag), null, Modifier.size(28.dp, 20.dp)) else Box(Modifier.size(28.dp, 20.dp))
                            Spacer(Modifier.width(12.dp))
                            Text(info.code + "  " + info.name)
                        }
                    }
                }
            }
        },
    )
}

/** The picker as the lowered callers reach it. */
object CurrencyPicker {
    @JvmStatic
    fun show(title: String, onDismiss: Function0<Unit>, onSelect: Function1<Any?, Unit>, excluded: Set<*>, composer: Composer, changed: Int, mask: Int) {
        runComposable(composer) { CurrencyPicker(title, onDismiss, { onSelect(it) }, excluded.filterIsInstance<String>().toSet()) }
    }

    @JvmStatic
    fun dialog(title: String, onDismiss: Function0<Unit>, onSelect: Function1<Any?, Unit>, excluded: Set<*>, composer: Composer, changed: Int, mask: Int) =
        show(title, onDismiss, onSelect, excluded, composer, changed, mask)
}
