package unnamed

import com.selvirix.rateglance.phone.presentation.alert.AlertEditViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The edit view model's job (kind 2) NotificationPermissionCollector starts as it asks for
 * POST_NOTIFICATIONS: it records the request, which the notification gate reads before asking again.
 */
class ResetRequestJob(
    private val viewModel: AlertEditViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsRepository.settingsStore.setNotificationPermissionRequested()
    }
}

/** The messages NotificationPermissionCollector shows, each with its own text. */
data object TitleKind : AlertEditMessage
data object BodyKind : AlertEditMessage
data object ChannelKind : AlertEditMessage
data object ActionKind : AlertEditMessage
data object ReminderKind : AlertEditMessage
data object EmptyKind : AlertEditMessage

/** A message whose [text] goes into the collector's pattern. */
data class FormattedKind(@JvmField val text: String) : AlertEditMessage
