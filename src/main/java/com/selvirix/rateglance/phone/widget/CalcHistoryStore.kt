package com.selvirix.rateglance.phone.widget

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.selvirix.rateglance.data.local.RateDataStore
import com.selvirix.rateglance.domain.model.CalcHistoryEntry
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer

private val CALC_HISTORY = stringPreferencesKey("calc_history")

/** Stores the math keypad's history (newest first) as JSON in the app's DataStore. */
internal suspend fun RateDataStore.saveCalcHistory(entries: List<CalcHistoryEntry>) {
    val encoded = json.encodeToString(ListSerializer(CalcHistoryEntry.serializer()), entries)
    dataStore.edit { it[CALC_HISTORY] = encoded }
}

/** The stored history; none when nothing is stored or it cannot be read. */
internal suspend fun RateDataStore.loadCalcHistory(): List<CalcHistoryEntry> {
    val encoded = dataStore.data.first()[CALC_HISTORY] ?: return emptyList()
    return runCatching { json.decodeFromString(ListSerializer(CalcHistoryEntry.serializer()), encoded) }
        .getOrDefault(emptyList())
}
