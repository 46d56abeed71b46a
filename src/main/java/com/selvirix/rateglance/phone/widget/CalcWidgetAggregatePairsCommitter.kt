package com.selvirix.rateglance.phone.widget

import com.selvirix.rateglance.shared.domain.model.CurrencyPair
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serializes widget-triggered pair writes: each run recomputes the aggregate pairs and persists
 * them while holding a single mutex.
 */
internal class CalcWidgetAggregatePairsCommitter {

  private val mutex: Mutex = Mutex()

  suspend fun commitLatest(
    computeLatest: () -> List<CurrencyPair>,
    persist: suspend (List<CurrencyPair>) -> Unit,
  ) {
    // Computing inside the lock means a run that waited reads the current widget state, so an
    // older list never overwrites a newer one.
    mutex.withLock {
      val pairs = computeLatest()
      persist(pairs)
    }
  }
}
