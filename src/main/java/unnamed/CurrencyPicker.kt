package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A dialog listing the catalog's currencies, except [excluded]; picking one reports its code. */
@Composable
fun CurrencyPicker(
    title: String,
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit,
    excluded: Set<String>,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                items(Currencies.currencies.filter { it.code !in excluded }, key = { it.code }) { info ->
                    Text(
                        text = "${info.code}  ${info.name}",
                        modifier = Modifier.fillMaxWidth().clickable { onSelect(info.code) }.padding(vertical = 12.dp),
                    )
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(androidx.compose.ui.res.stringResource(android.R.string.cancel)) } },
    )
}
