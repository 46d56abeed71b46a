package com.selvirix.rateglance.phone.tile

import android.os.Build
import android.service.quicksettings.Tile
import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.TileRefreshPolicy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.EntitlementRepository
import unnamed.LocaleUtils
import unnamed.RefreshRequest
import unnamed.latestRate

/**
 * Quick-settings tile with the rate of the tile's pair. While the panel shows it, and on a tap,
 * rates are refreshed unless a refresh reached a server within the last minute.
 */
@AndroidEntryPoint
class RateTileService : Hilt_RateTileService() {

    @Inject
    lateinit var repository: EntitlementRepository

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onStartListening() {
        super.onStartListening()
        scope.launch {
            showState(loadTileState())
            refreshIfDue()
        }
    }

    override fun onClick() {
        super.onClick()
        scope.launch { refreshIfDue() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private suspend fun refreshIfDue() {
        val lastSuccessMs = repository.settingsStore.readLastFetchTime()
        if (TileRefreshPolicy.shouldRefresh(System.currentTimeMillis(), lastSuccessMs)) {
            repository.refreshRates(RefreshRequest.USER_VISIBLE)
            showState(loadTileState())
        }
    }

    private suspend fun loadTileState(): TileState {
        val store = repository.settingsStore
        val pair = store.observeTilePair().first()
        val locale = LocaleUtils.localized(this).resources.configuration.locales[0]
        return TileState("${pair.baseCurrency}/${pair.quoteCurrency}", store.latestRate(pair)?.format(locale))
    }

    private fun showState(state: TileState) {
        val tile = qsTile ?: return
        val rateText = state.rateText ?: LocaleUtils.localized(this).getString(R.string.tile_no_rate)
        tile.state = Tile.STATE_ACTIVE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tile.label = state.pairCode
            tile.subtitle = rateText
        } else {
            tile.label = "${state.pairCode} $rateText"
        }
        tile.updateTile()
    }

    /** The tile's pair as "BASE/QUOTE" and its latest rate, formatted; null before any rate. */
    private data class TileState(val pairCode: String, val rateText: String?)

    companion object {
        /** [loadTileState] in the static form the first commit's continuation (TileUpdateContinuation) resumes. */
        @JvmStatic
        suspend fun loadTileState(service: RateTileService): Any = service.loadTileState()
    }
}
