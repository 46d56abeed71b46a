/*
 * Renders rate-list widget previews from locally stored rates, a USD table and separator settings,
 * returning a root RemoteViews together with a source of row views. render runs one call at a time
 * under a mutex, loads the local data on the IO dispatcher the first time, and reuses it after
 * that. It then builds a snapshot from the draft and makes one of two previews: a full preview
 * whose rows come from a RemoteViews factory when the user has premium, or a premium-required root
 * with no rows otherwise. Flag bitmaps are kept in a least-recently-used cache, and only the last
 * background bitmap is kept.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import com.selvirix.rateglance.shared.data.local.CachedUsdTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.LocaleUtils
import com.selvirix.rateglance.data.local.RateDataStore
internal class RateListWidgetPreviewRenderer(
    context: Context,
    private val dataStore: RateDataStore,
) {
    private val appContext = context.applicationContext
    /**
     * Lets only one render run at a time, so the check and write of cachedLocalData and both
     * bitmap caches are never used concurrently.
     */
    private val renderMutex = Mutex()
    private val flagBitmaps = PreviewFlagBitmapCache(appContext)
    private val backgroundBitmaps = PreviewBackgroundBitmapCache(appContext)
    /**
     * Nothing in this class clears this value, so later changes to the stored rates or separators
     * do not reach this instance's previews.
     */
    private var cachedLocalData: PreviewLocalData? = null

    suspend fun render(
        draft: RateListWidgetPreviewDraft,
        size: RateListWidgetPreviewSize,
        access: RateListWidgetPreviewAccess,
    ): RenderedRateListWidgetPreview = renderMutex.withLock {
        // Local data is loaded once and reused for every later preview.
        val local = cachedLocalData ?: withContext(Dispatchers.IO) {
            // first() takes only the current emission and does not keep observing.
            val cachedRates = dataStore.observeRates().first()
            val usdTable = dataStore.readCachedUsdTable()
            // The pair holds the thousands separator first and the decimal separator second.
            val separators = dataStore.separatorSettings().first()
            PreviewLocalData(
                cachedRates = cachedRates,
                usdTable = usdTable,
                thousandsSeparator = separators.first,
                decimalSeparator = separators.second,
            )
        }.also { cachedLocalData = it }

        val snapshot = buildRateListWidgetPreviewSnapshot(
            draft = draft,
            cachedRates = local.cachedRates,
            usdTable = local.usdTable,
            isPremium = access.isPremium,
        )

        val effectiveWidthDp = size.widthDp
        val effectiveHeightDp = size.heightDp

        // The first locale of the localized configuration is what the row factory formats with.
        val locale = LocaleUtils.localizedContext(appContext).resources.configuration.locales.get(0)
        val redIsUp = ColorConvention.isRedUp(appContext)
        val factoryState = RateListWidgetPreviewFactoryState(
            snapshot,
            effectiveWidthDp,
            local.thousandsSeparator,
            local.decimalSeparator,
            locale,
            redIsUp,
            flagBitmaps,
        )
        val factory = RateListWidgetRemoteViewsFactory(appContext, factoryState)

        if (access.isPremium) {
            RenderedRateListWidgetPreview(
                root = RateListWidgetRemoteViewsRenderer.buildPreviewRoot(
                    context = appContext,
                    snapshot = snapshot,
                    widthDp = effectiveWidthDp,
                    heightDp = effectiveHeightDp,
                    backgroundProvider = backgroundBitmaps::get,
                ),
                rows = object : RateListWidgetPreviewRows {
                    // count is read once, when this object is built.
                    override val count: Int = factory.count

                    // Throws IllegalStateException if the factory returns no view for the
                    // position.
                    override fun getViewAt(position: Int): RemoteViews =
                        checkNotNull(factory.getViewAt(position))
                },
            )
        } else {
            // Without premium only the root is drawn, and whether a trial can be claimed is passed
            // on to it.
            RenderedRateListWidgetPreview(
                root = RateListWidgetRemoteViewsRenderer.buildPreviewPremiumRequired(
                    context = appContext,
                    snapshot = snapshot,
                    trialClaimable = access.trialClaimable,
                    widthDp = effectiveWidthDp,
                    heightDp = effectiveHeightDp,
                    backgroundProvider = backgroundBitmaps::get,
                ),
                rows = EmptyRateListWidgetPreviewRows,
            )
        }
    }

    data class PreviewLocalData(
        val cachedRates: Map<String, CachedRateEntry>,
        val usdTable: CachedUsdTable?,
        val thousandsSeparator: ThousandsSeparator,
        val decimalSeparator: DecimalSeparator,
    )

    class PreviewFlagBitmapCache(
        private val context: Context,
    ) : RateListWidgetFlagBitmapProvider {
        data class Key(
            val currencyCode: String,
            val widthPx: Int,
            val heightPx: Int,
            val isDark: Boolean,
        )

        // Access-ordered map that drops the least recently used flag beyond MAX_ENTRIES.
        private val cache = object : LinkedHashMap<Key, Bitmap>(16, 0.75f, true) {
            /**
             * Because the map is access-ordered, get also counts as use. For example, when the
             * 49th key is inserted, the entry read or written longest ago is removed.
             */
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Key, Bitmap>?): Boolean {
                return size > MAX_ENTRIES
            }
        }

        override fun get(
            currencyCode: String,
            widthPx: Int,
            heightPx: Int,
            isDark: Boolean,
        ): Bitmap? {
            val key = Key(currencyCode, widthPx, heightPx, isDark)
            // A hit returns without rendering again.
            cache[key]?.let { return it }
            val created = CalcWidgetFlagBitmap.renderUncached(
                context = context,
                currencyCode = currencyCode,
                widthPx = widthPx,
                heightPx = heightPx,
                isDark = isDark,
            )
            // A null result is not stored, so a flag that fails to render is tried again on every
            // call.
            if (created != null) cache[key] = created
            return created
        }

        private companion object {
            const val MAX_ENTRIES = 48
        }
    }

    class PreviewBackgroundBitmapCache(
        private val context: Context,
    ) {
        data class Key(
            val widthDp: Int,
            val heightDp: Int,
            val argb: Int,
        )

        /**
         * This is a single-slot cache: a new size or colour replaces the stored bitmap.
         */
        private var lastKey: Key? = null
        private var lastBitmap: Bitmap? = null

        fun get(widthDp: Int, heightDp: Int, argb: Int): Bitmap {
            val key = Key(widthDp, heightDp, argb)
            // lastBitmap is always set together with lastKey, so a matching key means the bitmap
            // is not null.
            if (lastKey == key) return checkNotNull(lastBitmap)
            return WidgetBgBitmap.forGlanceSize(context, widthDp.toFloat(), heightDp.toFloat(), argb)
                .also { bitmap ->
                    lastKey = key
                    lastBitmap = bitmap
                }
        }
    }
}
