package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.R
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel as SetupViewModel

/**
 * The first-run setup the shell shows until setup is done (written from its call in AppScreen):
 * continue finishes the setup, skip skips it. The first commit's onboarding pages
 * (OnboardingUi.java) are not in the build yet.
 */
@Composable
fun SetupScreen(viewModel: SetupViewModel, onSkip: () -> Unit, onFinish: () -> Unit, wasUpdated: Boolean) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.setup_title), style = MaterialTheme.typography.headlineSmall)
        Button(onClick = onFinish) { Text(stringResource(R.string.setup_continue)) }
        TextButton(onClick = onSkip) { Text(stringResource(R.string.setup_skip)) }
    }
}
