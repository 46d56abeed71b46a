package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.selvirix.rateglance.domain.model.FlagResources

/** The flag of [code]'s country at [width] x [height]; nothing for a currency without a flag. */
@Composable
fun CurrencyFlag(code: String, modifier: Modifier = Modifier, width: Dp, height: Dp) {
    val res = FlagResources.flagResForCurrency(code) ?: return
    Image(
        painter = painterResource(res),
        contentDescription = null,
        modifier = modifier.size(width, height),
        contentScale = ContentScale.Crop,
    )
}
