/*
 * Renders a preview of the rate widget for a configuration draft as RemoteViews. `render` takes a
 * mutex, loads the platform widget ids once per instance and resolves the premium gate. It then
 * builds the preference state on the IO dispatcher and composes the widget's Glance content with
 * the optional freeform layout. `buildState` either returns placeholder preferences, when premium
 * is required, or reads rates, separators and locale, formats the rate, timestamp and change, and
 * attaches a composed flag bitmap. Flag bitmaps are reused across renders through an
 * access-ordered map capped at `MAX_CACHED_FLAG_PAIRS`.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.FlagResources
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.glance.appwidget.GlanceAppWidgetManager
import unnamed.LocaleUtils
import androidx.datastore.preferences.core.MutablePreferences
import com.selvirix.rateglance.data.local.RateDataStore
import androidx.glance.appwidget.GlanceRemoteViews
import com.selvirix.rateglance.phone.widget.CalcWidgetMath
@OptIn(androidx.glance.appwidget.ExperimentalGlanceRemoteViewsApi::class)
internal class RateWidgetPreviewRenderer(
    context: Context,
    private val dataStore: RateDataStore,
) {
    private val appContext = context.applicationContext
    /** 按访问顺序排列的 LRU 缓存，超过 MAX_CACHED_FLAG_PAIRS 时淘汰最久未用的项 */
    private val flagBitmaps = object : LinkedHashMap<PreviewFlagKey, Bitmap>(16, 0.75f, true) {
        // Access order is enabled, so the lookup in `buildState` also refreshes an entry. After
        // each insert that pushes the size to 25, the least recently used pair is dropped.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<PreviewFlagKey, Bitmap>): Boolean {
            return size > MAX_CACHED_FLAG_PAIRS
        }
    }

    /**
     * The pixel sizes are part of the key, so a different display density produces its own entry
     * instead of reusing a bitmap of the wrong size.
     */
    data class PreviewFlagKey(
        val baseRes: Int,
        val quoteRes: Int,
        val baseSizePx: Int,
        val quoteSizePx: Int,
    )

    data class PreviewRenderState(
        val preferences: MutablePreferences,
        val flagsBitmap: Bitmap?,
    )

    private val widget = RateWidget()
    private val remoteViewsComposer = GlanceRemoteViews()
    /**
     * Serializes `render` calls, so the non-thread-safe `flagBitmaps` map and
     * `cachedPlatformAppWidgetIds` are touched by only one render at a time.
     */
    private val renderMutex = Mutex()
    /** 仅进程内快照 */
    private var cachedPlatformAppWidgetIds: List<Int>? = null

    private suspend fun buildState(
        draft: RateWidgetConfigDraft,
        gate: RateWidgetPreviewGate,
    ): PreviewRenderState {
        // This path does no data store reads and no flag work. The preferences carry placeholder
        // content plus the premium and trial flags.
        if (gate.premiumRequired) {
            val preferences = buildRateWidgetPreviewPreferences(
                draft = draft,
                content = EMPTY_PREVIEW_CONTENT,
                premiumRequired = true,
                trialClaimable = gate.trialClaimable,
            )
            return PreviewRenderState(preferences = preferences, flagsBitmap = null)
        }

        // Tries the observed rates for the pair first. If there are none, it falls back to a cross
        // rate from the cached USD table, accepted only when finite and positive. In that case
        // `previousRate` equals `rate`, so the change is computed from two equal values.
        val rate = resolveRateWidgetPreviewRate(dataStore.observeRates().first(), draft.base, draft.quote)
            ?: dataStore.readCachedUsdTable()?.let { cached ->
                CalcWidgetMath.crossRate(draft.base, draft.quote, cached.rates)
                    ?.takeIf { it.toDouble().isFinite() && it.toDouble() > 0.0 }
                    ?.let {
                        RateWidgetPreviewRate(
                            rate = it.toDouble(),
                            previousRate = it.toDouble(),
                            fetchedAtMs = cached.fetchedAtMs,
                        )
                    }
            }
        val sep = dataStore.observeThousandsSeparator().first()
        val dec = dataStore.observeDecimalSeparator().first()
        val locale = LocaleUtils.localized(appContext).resources.configuration.locales[0]

        // The displayed value is the rate times the draft unit. For example, rate 0.92 with unit
        // 100 formats 92. Without a rate, both strings are "--".
        val formatted = rate?.let {
            formatWidgetRate(
                rate = it.rate * draft.unit,
                thousandsSep = sep,
                decimalSep = dec,
                locale = locale,
                decimalPlaces = draft.decimalPlaces,
            )
        } ?: "--"

        val shortFormatted = rate?.let {
            formatWidgetRateShort(
                rate = it.rate * draft.unit,
                thousandsSep = sep,
                decimalSep = dec,
                locale = locale,
                decimalPlaces = draft.decimalPlaces,
            )
        } ?: "--"
        val showTimestamp = draft.timestampDisplay != TimestampDisplayMode.HIDDEN
        // With no rate, the current time is used, so a visible timestamp still shows something.
        val timestampMs = rate?.fetchedAtMs ?: System.currentTimeMillis()
        val date = if (showTimestamp) formatWidgetDateShort(appContext, timestampMs) else ""
        val time = if (showTimestamp) formatWidgetTimeOnly(appContext, timestampMs) else ""
        // A missing rate formats the change from 1.0 against 1.0. A non-positive previous rate
        // leaves the change blank.
        val changeStr = when {
            rate == null -> formatChangePercent(1.0, 1.0, sep, dec, locale)
            rate.previousRate > 0.0 -> formatChangePercent(rate.rate, rate.previousRate, sep, dec, locale)
            else -> ""
        }

        // A currency with no flag maps to 0. Flags are drawn only when both sides have one.
        val baseRes = FlagResources.flagResForCurrency(draft.base) ?: 0
        val quoteRes = FlagResources.flagResForCurrency(draft.quote) ?: 0
        val hasFlags = baseRes != 0 && quoteRes != 0
        // 24 dp and 18 dp scaled by 1.5. At density 2.0 this gives 72 px and 54 px.
        val baseDrawableSizePx = (24f * appContext.resources.displayMetrics.density * 150f / 100f).toInt()
        val quoteDrawableSizePx = (18f * appContext.resources.displayMetrics.density * 150f / 100f).toInt()
        val flagsBitmap =
            if (draft.flagDisplay != FlagDisplayMode.HIDDEN && hasFlags) {
                val key = PreviewFlagKey(
                    baseRes = baseRes,
                    quoteRes = quoteRes,
                    baseSizePx = baseDrawableSizePx,
                    quoteSizePx = quoteDrawableSizePx,
                )
                // A cached bitmap is reused unless it has been recycled. Otherwise a new one is
                // composed and stored, replacing the recycled entry. If composing returns null,
                // nothing is cached and the preview has no flags.
                flagBitmaps[key]?.takeIf { !it.isRecycled }
                    ?: FlagComposer.composeBitmap(
                        appContext,
                        baseRes,
                        quoteRes,
                        baseDrawableSizePx,
                        quoteDrawableSizePx,
                    )?.also { bitmap ->
                        flagBitmaps[key] = bitmap
                    }
            } else {
                null
            }
        // `flagsPath` stays empty because the bitmap reaches the content through `bitmapOverride`
        // instead.
        val content = RateWidgetPreviewContent(
            rate = formatted,
            rateShort = shortFormatted,
            dateShort = date,
            timeShort = time,
            change = changeStr,
            flagsPath = "",
            pairHasFlags = hasFlags,
            redIsUp = ColorConvention.isRedUp(appContext),
        )
        return PreviewRenderState(
            preferences = buildRateWidgetPreviewPreferences(draft, content),
            flagsBitmap = flagsBitmap,
        )
    }

    suspend fun render(
        draft: RateWidgetConfigDraft,
        geometry: RateWidgetPreviewGeometry,
        appWidgetId: Int,
        access: RateWidgetPreviewAccess,
    ): RateWidgetPreviewRendered {
        renderMutex.withLock {
            // Once loaded, the id list is kept for the life of this instance and is not re-read on
            // later renders.
            val platformIds = cachedPlatformAppWidgetIds
                ?: withContext(Dispatchers.IO) {
                    val manager = GlanceAppWidgetManager(appContext)
                    manager.getGlanceIds(RateWidget::class.java).map { manager.getAppWidgetId(it) }
                }.also {
                    cachedPlatformAppWidgetIds = it
                }
            // The gate decides from the access flags, whether this `appWidgetId` is among the
            // platform ids, and the trial state.
            val gate = resolveRateWidgetPreviewGate(
                access.featureUnlocked,
                access.trialClaimable,
                appWidgetId,
                platformIds,
            )
            val state = withContext(Dispatchers.IO) {
                buildState(draft, gate)
            }
            val previewSize = DpSize(geometry.cellWidthDp.dp, geometry.cellHeightDp.dp)
            // Freeform layout applies only when premium is not required and the draft enables it.
            // Otherwise `freeformLayout` is null.
            val freeformConfig =
                (draft.takeIf { !gate.premiumRequired }?.freeform?.takeIf { it.enabled })
            val freeformLayout = freeformConfig?.let { freeform ->
                resolveRateFreeformLayout(
                    rateFreeformInputsFromState(
                        appContext,
                        state.preferences,
                        previewSize,
                        true,
                        freeform,
                    ),
                    appContext.resources.displayMetrics.density,
                )
            }
            // Composition uses the geometry's compose size and option bundle, while the content
            // receives the cell-based `previewSize` and the flag bitmap directly.
            val composed = remoteViewsComposer.compose(
                context = appContext,
                size = geometry.composeSize,
                state = state.preferences,
                appWidgetOptions = geometry.options.toBundle(),
            ) {
                widget.RateWidgetContent(
                    bitmapOverride = state.flagsBitmap,
                    previewSize = previewSize,
                )
            }
            return RateWidgetPreviewRendered(
                remoteViews = composed.remoteViews,
                freeformLayout = freeformLayout,
            )
        }
    }

    private companion object {
        /**
         * Upper bound on cached flag pair bitmaps, enforced by `removeEldestEntry`.
         */
        const val MAX_CACHED_FLAG_PAIRS = 24

        /**
         * Placeholder content used when premium is required: dashes for the rate, no date, time,
         * change or flags.
         */
        val EMPTY_PREVIEW_CONTENT = RateWidgetPreviewContent(
            rate = "--",
            rateShort = "--",
            dateShort = "",
            timeShort = "",
            change = "",
            flagsPath = "",
            pairHasFlags = false,
            redIsUp = false,
        )
    }
}
