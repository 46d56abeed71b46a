package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.selvirix.rateglance.phone.presentation.onboarding.PhoneOnboardingViewModel
/**
 * The first-run setup the shell shows while setup is not done: the onboarding pager, whose
 * currency page edits [viewModel]'s currencies. Starting free runs [onSkip], exploring premium
 * [onFinish]; [wasUpdated] (an update, not a fresh install) leaves out the currency page.
 * The first commit's KindedComposable case 1 makes the same call.
 */
@Composable
fun SetupScreen(viewModel: PhoneOnboardingViewModel, onSkip: () -> Unit, onFinish: () -> Unit, wasUpdated: Boolean) {
    OnboardingUi.RestoreScreen(viewModel, onSkip, onFinish, wasUpdated, currentComposer, 0)
}
