package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [upstream] mapped to the setting its [kind] reads; kind 9 (the only one called here) is whether review prompts are on. */
class MappedFlow(
    private val upstream: Flow<Preferences>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { collector.emit(it[PreferenceKeys.PROMPTS_ENABLED] == true) }
    }
}

/** Stores [nowMs] as the time of the last review request. */
class RecordPromptShown(
    private val nowMs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[PreferenceKeys.REVIEW_PROMPTED_AT_MS] = nowMs
    }
}
