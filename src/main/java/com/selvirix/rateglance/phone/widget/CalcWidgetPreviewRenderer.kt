/*
 * Builds the live preview of the calculator widget shown while its configuration is being edited.
 * The stored widget state, the rates and the separator settings are read from disk on the first
 * render and then reused, merged with the current draft and handed to
 * CalcWidgetRemoteViewsRenderer for the root views. CalcWidgetRemoteViewsFactory supplies the
 * rows. Calls to render run one at a time under a mutex. They share the cached disk data, two
 * bitmap caches and the last shapes from AUTO layout, so each result depends on the renders before
 * it.
 */
package com.selvirix.rateglance.phone.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.selvirix.rateglance.domain.model.DecimalSeparator
import com.selvirix.rateglance.domain.model.ThousandsSeparator
import com.selvirix.rateglance.shared.data.local.CachedRateEntry
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.LocaleUtils
import com.selvirix.rateglance.data.local.RateDataStore
/**
 * One instance serves one configuration session for the given widget id; its caches and shape
 * history live as long as the instance.
 */
internal class CalcWidgetPreviewRenderer(
    context: Context,
    private val appWidgetId: Int,
    private val dataStore: RateDataStore,
) {
    /**
     * Everything render needs that does not depend on the draft; it is loaded once per renderer,
     * so later edits to stored settings or rates are not seen by that instance.
     */
    data class PreviewLocalData(
        val sourceSnapshot: CalcWidgetSnapshot,
        val cachedRates: Map<String, CachedRateEntry>,
        val thousandsSeparator: ThousandsSeparator,
        val decimalSeparator: DecimalSeparator,
        val locale: Locale,
        val hasUpdate: Boolean,
    )

    /**
     * Keeps flag bitmaps by currency code, pixel size and dark mode, so redrawing rows does not
     * render the same flag again.
     */
    class PreviewFlagBitmapCache(
        private val context: Context,
    ) {
        data class Key(
            val currencyCode: String,
            val widthPx: Int,
            val heightPx: Int,
            val isDark: Boolean,
        )

        /**
         * With access order set to true, iteration starts at the entry used longest ago.
         * removeEldestEntry runs after each insert, so adding a 33rd distinct key drops the least
         * recently used one.
         */
        private val cache = object : LinkedHashMap<Key, Bitmap>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Key, Bitmap>?): Boolean =
                size > MAX_ENTRIES
        }

        fun get(
            currencyCode: String,
            widthPx: Int,
            heightPx: Int,
            isDark: Boolean,
        ): Bitmap? {
            val key =
                Key(
                    currencyCode = currencyCode,
                    widthPx = widthPx,
                    heightPx = heightPx,
                    isDark = isDark,
                )
            // A hit also counts as an access, which moves the entry to the end of the eviction
            // order.
            cache[key]?.let { return it }
            // A null render is not stored, so a code that cannot be drawn is tried again on every
            // call.
            return CalcWidgetFlagBitmap
                .renderUncached(
                    context = context,
                    currencyCode = currencyCode,
                    widthPx = widthPx,
                    heightPx = heightPx,
                    isDark = isDark,
                )?.also { cache[key] = it }
        }

        private companion object {
            const val MAX_ENTRIES = 32
        }
    }

    /**
     * Holds only the most recent background bitmap; repeated renders at one size and colour reuse
     * it.
     */
    class PreviewBackgroundBitmapCache(
        private val context: Context,
    ) {
        data class Key(
            val widthDp: Int,
            val heightDp: Int,
            val opaqueArgb: Int,
        )

        private var lastKey: Key? = null
        private var lastBitmap: Bitmap? = null

        fun get(
            widthDp: Int,
            heightDp: Int,
            opaqueArgb: Int,
        ): Bitmap {
            val key =
                Key(
                    widthDp = widthDp,
                    heightDp = heightDp,
                    opaqueArgb = opaqueArgb,
                )
            // lastKey and lastBitmap are always set together below, so a matching key guarantees a
            // bitmap; the data class compares all three fields.
            if (lastKey == key) return checkNotNull(lastBitmap)

            // Any change in width, height or colour replaces the single slot, so switching back
            // and forth between two sizes draws the background again each time.
            val bitmap =
                WidgetBgBitmap.forGlanceSize(
                    context = context,
                    widthDp = widthDp.toFloat(),
                    heightDp = heightDp.toFloat(),
                    argb = opaqueArgb,
                )
            lastKey = key
            lastBitmap = bitmap
            return bitmap
        }
    }

    private val appContext = context.applicationContext
    /**
     * Serializes render so cachedLocalData and the previous-shape fields are never read and
     * written by two renders at once.
     */
    private val renderMutex = Mutex()
    private val flagBitmaps = PreviewFlagBitmapCache(appContext)
    private val backgroundBitmaps = PreviewBackgroundBitmapCache(appContext)

    /**
     * Carried from one AUTO render to the next so the root builder can see what it chose last
     * time.
     */
    private var previousShape: CalcShape? = null
    private var previousNonMinimalShape: CalcShape? = null
    private var cachedLocalData: PreviewLocalData? = null

    suspend fun render(
        draft: CalcWidgetConfigDraft,
        size: CalcWidgetPreviewSize,
        access: CalcWidgetPreviewAccess,
    ): RenderedCalcWidgetPreview =
        renderMutex.withLock {
            // Only the first render pays for this I/O on the IO dispatcher; the result is stored
            // through also and returned directly afterwards.
            val localData =
                cachedLocalData ?: withContext(Dispatchers.IO) {
                    // 对 draft 无依赖的磁盘 I/O，只读取一次并缓存
                    val calcWidgets = dataStore.separatorSettings().first()
                    // Without a real widget id there is no stored state to read, so the preview
                    // starts from the empty snapshot.
                    val sourceSnapshot =
                        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                            CalcWidgetStateStore(appContext).read(appWidgetId)
                        } else {
                            CalcWidgetSnapshot.EMPTY
                        }
                    val cachedRates = dataStore.observeRates().first()
                    // separatorSettings emits a pair whose first element is the thousands
                    // separator and whose second is the decimal separator.
                    val thousandsSeparator = calcWidgets.first
                    val decimalSeparator = calcWidgets.second
                    // Takes the first locale of the localized context's configuration as the one
                    // used for number formatting.
                    val locale = LocaleUtils.localizedContext(appContext).resources.configuration.locales[0]
                    val hasUpdate = dataStore.observeAdsEnabled().first()
                    PreviewLocalData(
                        sourceSnapshot = sourceSnapshot,
                        cachedRates = cachedRates,
                        thousandsSeparator = thousandsSeparator,
                        decimalSeparator = decimalSeparator,
                        locale = locale,
                        hasUpdate = hasUpdate,
                    )
                }.also { cachedLocalData = it }

            // Rebuilt on every call, because the draft and the premium flag can change between
            // renders while localData does not.
            val snapshot =
                buildCalcWidgetPreviewSnapshot(
                    source = localData.sourceSnapshot,
                    draft = draft,
                    cachedRates = localData.cachedRates,
                    thousandsSeparator = localData.thousandsSeparator,
                    decimalSeparator = localData.decimalSeparator,
                    locale = localData.locale,
                    isPremium = access.isPremium,
                    hasUpdate = localData.hasUpdate,
                )
            // Users without premium get a premium-required screen with no rows, no shape and zero
            // columns; the shape history is left as it was.
            if (!access.isPremium) {
                val premiumRequiredViews =
                    CalcWidgetRemoteViewsRenderer.buildPreviewPremiumRequired(
                        context = appContext,
                        snapshot = snapshot,
                        trialClaimable = access.trialClaimable,
                        widthDp = size.widthDp,
                        heightDp = size.heightDp,
                        backgroundProvider = backgroundBitmaps::get,
                    )
                return@withLock RenderedCalcWidgetPreview(
                    root = premiumRequiredViews,
                    rows = EmptyCalcWidgetPreviewRows,
                    shape = null,
                    columnCount = 0,
                )
            }
            val renderedRoot =
                CalcWidgetRemoteViewsRenderer.buildPreviewRoot(
                    context = appContext,
                    snapshot = snapshot,
                    preview =
                        CalcWidgetPreviewRenderContext(
                            size = CalcWidgetSize(widthDp = size.widthDp, heightDp = size.heightDp),
                            previousShape = previousShape,
                            previousNonMinimalShape = previousNonMinimalShape,
                            backgroundProvider = backgroundBitmaps::get,
                        ),
                )
            // Only AUTO layout keeps the shape history; other modes clear it, so a return to AUTO
            // starts without earlier shapes.
            if (snapshot.layoutMode == CalcWidgetLayoutMode.AUTO) {
                previousShape = renderedRoot.shape
                previousNonMinimalShape = renderedRoot.nextNonMinimalShape
            } else {
                previousShape = null
                previousNonMinimalShape = null
            }
            // The rows factory is given the column count the root chose, so the cells match the
            // grid; flags are fetched through the shared LRU cache when rows are built.
            val rowsFactory =
                CalcWidgetRemoteViewsFactory(
                    ctx = appContext,
                    previewState =
                        CalcWidgetPreviewFactoryState(
                            snapshot = snapshot,
                            columnCount = renderedRoot.columnCount,
                            thousandsSep = localData.thousandsSeparator,
                            decimalSep = localData.decimalSeparator,
                            locale = localData.locale,
                            flagBitmapProvider = flagBitmaps::get,
                        ),
                )

            // count is read from the factory once, when this object is created, while getViewAt
            // goes to the factory on every call.
            RenderedCalcWidgetPreview(
                root = renderedRoot.remoteViews,
                rows =
                    object : CalcWidgetPreviewRows {
                        override val count: Int = rowsFactory.count

                        override fun getViewAt(position: Int): RemoteViews = rowsFactory.getViewAt(position)
                    },
                shape = renderedRoot.shape,
                columnCount = renderedRoot.columnCount,
            )
        }
}
