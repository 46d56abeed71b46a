/*
 * Persists each widget's pair list, style and render state as JSON strings in one private
 * preferences file, with every key prefixed by the widget id. Readers decode leniently and return
 * empty or default values when a key is absent or its JSON fails to parse. writeConfig and
 * restoreConfig commit synchronously and throw on failure, while the single-part writers apply
 * asynchronously. All writers except restoreConfig also set an initialized flag, and delete clears
 * every key that carries the id prefix.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.selvirix.rateglance.domain.model.RateListPair
import com.selvirix.rateglance.domain.model.RateListStyle
import com.selvirix.rateglance.domain.model.appJson
import com.selvirix.rateglance.domain.model.applyLegacyShowMenuBarMigration
import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.serialization.builtins.ListSerializer

/**
 * Stores one selected currency pair list and visual style per widget instance.
 */
internal class RateListWidgetStateStore(context: Context) {
  private val prefs: SharedPreferences =
      context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

  /** Keys include the widget id so several widgets can share one preferences file. */
  private fun pairsKey(id: Int) = "$id.pairs"

  private fun styleKey(id: Int) = "$id.style"
  private fun renderStateKey(id: Int) = "$id.render"

  /**
   * Removed by delete along with the other keys that share the id prefix.
   */
  private fun initializedKey(id: Int) = "$id.initialized"

  /**
   * Holds the raw stored JSON, or null where a key was absent, so restoreConfig can bring back the
   * exact earlier state, including absence.
   */
  internal data class ConfigBackup(val pairsJson: String?, val styleJson: String?)

  fun readPairs(appWidgetId: Int): List<RateListPair> =
      prefs.getString(pairsKey(appWidgetId), null)?.let { raw ->
        runCatching { appJson.decodeFromString(ListSerializer(RateListPair.serializer()), raw) }.getOrDefault(emptyList())
      } ?: emptyList()

  fun readRenderState(appWidgetId: Int): RateListRenderState =
      prefs.getString(renderStateKey(appWidgetId), null)?.let { raw ->
        runCatching { appJson.decodeFromString(RateListRenderState.serializer(), raw) }
            .getOrDefault(RateListRenderState.EMPTY)
      } ?: RateListRenderState.EMPTY

  /**
   * The migration receives both the raw JSON and the decoded style; an exception in either the
   * decode or the migration yields the default style.
   */
  fun readStyle(appWidgetId: Int): RateListStyle =
      prefs.getString(styleKey(appWidgetId), null)?.let { raw ->
        runCatching { applyLegacyShowMenuBarMigration(raw, appJson.decodeFromString(RateListStyle.serializer(), raw)) }
            .getOrDefault(RateListStyle())
      } ?: RateListStyle()

  /** Deduplicate by resulting rate id, preserving first occurrence order. */
  fun computeAggregatePairs(appWidgetIds: IntArray): List<CurrencyPair> {
    val all = mutableListOf<RateListPair>()
    for (id in appWidgetIds) all.addAll(readPairs(id))
    // For example, if widgets 1 and 2 both list pairs that map to the same id, only one entry is
    // kept, in widget 1's position.
    return all.map { it.toAggregateCurrencyPair() }.distinctBy { it.id }
  }

  fun writeRenderState(appWidgetId: Int, state: RateListRenderState) {
    prefs.edit(commit = false) {
      putString(renderStateKey(appWidgetId), appJson.encodeToString(RateListRenderState.serializer(), state))
      putBoolean(initializedKey(appWidgetId), true)
    }
  }

  /**
   * Render state alone does not count as config.
   */
  fun hasConfig(appWidgetId: Int): Boolean = prefs.contains(pairsKey(appWidgetId)) || prefs.contains(styleKey(appWidgetId))

  internal fun captureConfig(appWidgetId: Int): ConfigBackup =
      ConfigBackup(
          pairsJson = prefs.getString(pairsKey(appWidgetId), null),
          styleJson = prefs.getString(styleKey(appWidgetId), null),
      )

  internal fun restoreConfig(appWidgetId: Int, backup: ConfigBackup) {
    val editor = prefs.edit()
    if (backup.pairsJson == null) editor.remove(pairsKey(appWidgetId)) else editor.putString(pairsKey(appWidgetId), backup.pairsJson)
    if (backup.styleJson == null) editor.remove(styleKey(appWidgetId)) else editor.putString(styleKey(appWidgetId), backup.styleJson)
    // Because of the synchronous commit, the caller learns of a failed write: a false result
    // throws IllegalStateException.
    editor.commit().also { persisted ->
      if (!persisted) error("Unable to restore rate-list widget config")
    }
  }

  /** Rewrites only the render state, derived from the stored one. */
  fun updateRenderState(appWidgetId: Int, block: (RateListRenderState) -> RateListRenderState) {
    // Missing or unreadable stored state reaches block as RateListRenderState.EMPTY.
    writeRenderState(appWidgetId, block(readRenderState(appWidgetId)))
  }

  /**
   * Persist only authoritative config; render state remains owned independently by [writeRenderState]
   * and [updateRenderState].
   */
  fun writeConfig(appWidgetId: Int, pairs: List<RateListPair>, style: RateListStyle) {
    // Uses commit so that a failed write throws before the caller goes on; the render state key is
    // left untouched.
    prefs.edit()
        .putString(pairsKey(appWidgetId), appJson.encodeToString(ListSerializer(RateListPair.serializer()), pairs))
        .putString(styleKey(appWidgetId), appJson.encodeToString(RateListStyle.serializer(), style))
        .putBoolean(initializedKey(appWidgetId), true)
        .commit()
        .also { ok ->
          if (!ok) error("Unable to persist rate-list widget config")
        }
  }

  fun writePairs(appWidgetId: Int, pairs: List<RateListPair>) {
    prefs.edit(commit = false) {
      putString(pairsKey(appWidgetId), appJson.encodeToString(ListSerializer(RateListPair.serializer()), pairs))
      putBoolean(initializedKey(appWidgetId), true)
    }
  }

  fun writeStyle(appWidgetId: Int, style: RateListStyle) {
    prefs.edit(commit = false) {
      putString(styleKey(appWidgetId), appJson.encodeToString(RateListStyle.serializer(), style))
      putBoolean(initializedKey(appWidgetId), true)
    }
  }

  fun delete(appWidgetId: Int) {
    val idPrefix = "$appWidgetId."
    prefs.edit {
      // The prefix ends with a dot, so deleting id 1 does not touch keys such as "12.pairs".
      for (key in prefs.all.keys) {
        if (key.startsWith(idPrefix)) remove(key)
      }
    }
  }

  /** Read one complete config for rendering or update. */
  fun read(appWidgetId: Int): RateListWidgetSnapshot {
    // Returns EMPTY only when none of the three keys exist; if any one exists, each missing part
    // falls back to its own default.
    if (
        !prefs.contains(pairsKey(appWidgetId)) &&
            !prefs.contains(styleKey(appWidgetId)) &&
            !prefs.contains(renderStateKey(appWidgetId))
    ) {
      return RateListWidgetSnapshot.EMPTY
    }
    return RateListWidgetSnapshot(
        pairs = readPairs(appWidgetId),
        style = readStyle(appWidgetId),
        renderState = readRenderState(appWidgetId),
    )
  }

  companion object {
    const val PREFS_NAME = "rate_list_widget_state"
  }
}
