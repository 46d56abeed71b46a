package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The currency picker dialog, in the smallest form its callers need (the calculator's area owns
 * the full one): every catalog currency not yet [selected]; a tap picks it.
 */
object CurrencyPicker {
    @JvmStatic
    fun dialog(title: String, onDismiss: Function0<Unit>, onPick: Function1<String, Unit>, selected: Set<*>, composer: Composer, changed: Int, defaults: Int) =
        withComposer(composer) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {},
                title = { Text(title) },
                text = {
                    LazyColumn(Modifier.heightIn(max = 400.dp)) {
                        items(Currencies.currencies.filter { it.code !in selected }, key = { it.code }) { info ->
                            Text("${info.code}  ${info.name}", Modifier.fillMaxWidth().clickable { onPick(info.code) }.padding(vertical = 10.dp))
                        }
                    }
                },
            )
        }
}
