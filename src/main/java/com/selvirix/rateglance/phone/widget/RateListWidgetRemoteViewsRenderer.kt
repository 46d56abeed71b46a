/*
 * Builds the RemoteViews for the rate-list home-screen widget in three forms: the rate list
 * itself, a no-data layout with a refresh button, and a premium-required overlay. Each entry point
 * forwards to a private builder, passing either null or a PreviewBounds. With preview bounds, the
 * size and background bitmap come from the caller, the background's alpha is applied through the
 * ImageView, and no click PendingIntents or list adapter are attached. Without them, the size is
 * read from the widget's AppWidgetManager options. Clicks then go as broadcasts to
 * RateListWidgetActionReceiver or as activity launches. Colours follow one pattern: a theme
 * default, then the style's override, then opacity or alpha scaling.
 */
package com.selvirix.rateglance.phone.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.BgColor
import com.selvirix.rateglance.domain.model.MenuBarDisplayMode
import com.selvirix.rateglance.domain.model.TextColor
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.widget.common.BrandColors

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import unnamed.LocaleUtils
import unnamed.WidgetIntentHelper

/**
 * Holds no fields, so every builder derives its output only from its arguments, the context's
 * configuration and, for live widgets, the widget's options.
 */
internal object RateListWidgetRemoteViewsRenderer {

    /**
     * Entry point for a placed widget; it can return the no-data layout instead of the list when
     * the snapshot has no rate data.
     */
    fun buildRoot(context: Context, appWidgetId: Int, snapshot: RateListWidgetSnapshot): RemoteViews =
        buildRootInternal(context, appWidgetId, snapshot, previewBounds = null)

    /**
     * Builds the premium-required overlay for the rate-list widget.
     *
     * [trialClaimable] switches between the "upgrade or restore" copy and the
     * trial-claim copy; the click opens [PhoneMainActivity] with
     * [PaywallLaunchContext.GATED_RATE_LIST_WIDGET] as gate source.
     */
    fun buildPremiumRequired(
        context: Context,
        appWidgetId: Int,
        snapshot: RateListWidgetSnapshot,
        trialClaimable: Boolean = false,
    ): RemoteViews = buildPremiumRequiredInternal(
        context = context,
        appWidgetId = appWidgetId,
        snapshot = snapshot,
        trialClaimable = trialClaimable,
        previewBounds = null,
    )

    /**
     * The INVALID_APPWIDGET_ID keeps the preview from touching any real widget. The size comes
     * from widthDp/heightDp, so AppWidgetManager options are never read.
     */
    internal fun buildPreviewRoot(
        context: Context,
        snapshot: RateListWidgetSnapshot,
        widthDp: Int,
        heightDp: Int,
        backgroundProvider: (
            widthDp: Int,
            heightDp: Int,
            baseColor: Int,
        ) -> Bitmap
    ): RemoteViews = buildRootInternal(
        context = context,
        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID,
        snapshot = snapshot,
        previewBounds = PreviewBounds(
            widthDp = widthDp,
            heightDp = heightDp,
            backgroundProvider = backgroundProvider,
        ),
    )

    /**
     * Preview twin of buildPremiumRequired. It has no click target because the internal builder
     * skips the billing intent whenever preview bounds are present.
     */
    internal fun buildPreviewPremiumRequired(
        context: Context,
        snapshot: RateListWidgetSnapshot,
        trialClaimable: Boolean,
        widthDp: Int,
        heightDp: Int,
        backgroundProvider: (
            widthDp: Int,
            heightDp: Int,
            baseColor: Int,
        ) -> Bitmap
    ): RemoteViews = buildPremiumRequiredInternal(
        context = context,
        appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID,
        snapshot = snapshot,
        trialClaimable = trialClaimable,
        previewBounds = PreviewBounds(
            widthDp = widthDp,
            heightDp = heightDp,
            backgroundProvider = backgroundProvider,
        ),
    )

    private fun buildPremiumRequiredInternal(
        context: Context,
        appWidgetId: Int,
        snapshot: RateListWidgetSnapshot,
        trialClaimable: Boolean,
        previewBounds: PreviewBounds?,
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.rate_list_widget_premium_required)
        val style = snapshot.style
        val isDark = isDarkMode(context, style.themeMode)
        val renderedSize = resolveRenderedSize(context, appWidgetId, previewBounds)
        // The theme default applies only when style.bgColor does not override it. applyOpacity
        // then replaces the alpha with the style's opacity, so for example 50 percent gives alpha
        // 127.
        val defaultBg = if (isDark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
        val bgColor = applyOpacity(BgColor.resolve(style.bgColor, defaultBg), style.bgOpacity)
        val defaultFg = if (isDark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        val fgColor = TextColor.resolveWidgetWide(style.fgColor, defaultFg)
        // Scales the foreground's own alpha to 60 percent, so an opaque 0xFF colour becomes alpha
        // 153 for the hint and call-to-action text.
        val mutedFg = withAlpha(fgColor, 0.6f)
        // In preview the provider gets the colour forced opaque, and the real alpha is applied
        // below through setImageAlpha. Live widgets bake bgColor, alpha included, into a bitmap
        // sized to the rendered dp bounds.
        remoteViews.setImageViewBitmap(
            R.id.widget_round_bg,
            previewBounds?.backgroundProvider?.invoke(
                previewBounds.widthDp,
                previewBounds.heightDp,
                previewBitmapArgb(bgColor),
            ) ?: WidgetBgBitmap.forResolvedDpSize(context, renderedSize, bgColor),
        )
        if (previewBounds != null) {
            remoteViews.setInt(
                R.id.widget_round_bg,
                "setImageAlpha",
                previewImageAlpha(bgColor),
            )
        }
        remoteViews.setInt(R.id.rate_list_premium_icon, "setColorFilter", fgColor)
        remoteViews.setTextColor(R.id.rate_list_premium_title, fgColor)
        remoteViews.setTextColor(R.id.rate_list_premium_hint, mutedFg)
        remoteViews.setTextColor(R.id.rate_list_premium_cta, mutedFg)
        val loc = LocaleUtils.localizedContext(context)
        remoteViews.setTextViewText(
            R.id.rate_list_premium_title,
            if (trialClaimable) {
                loc.getString(R.string.trial_offer_widget_title, 7)
            } else {
                loc.getString(R.string.widget_premium_required)
            },
        )
        remoteViews.setTextViewText(
            R.id.rate_list_premium_hint,
            loc.getString(
                if (trialClaimable) {
                    R.string.trial_claim_widget_body
                } else {
                    R.string.widget_rate_list_premium_hint
                },
            ),
        )
        remoteViews.setTextViewText(
            R.id.rate_list_premium_cta,
            loc.getString(
                if (trialClaimable) {
                    R.string.trial_claim_widget_cta
                } else {
                    R.string.widget_upgrade_or_restore
                },
            ),
        )

        // PremiumOverlaySizing decides from the rendered size and font scale whether the details
        // block fits. When it does not, the details are hidden, the title drops to 10sp and the
        // side padding shrinks to 4dp.
        val showDetails = PremiumOverlaySizing.showRateListDetails(
            widthDp = renderedSize.widthDp,
            heightDp = renderedSize.heightDp,
            fontScale = context.resources.configuration.fontScale,
        )
        remoteViews.setViewVisibility(
            R.id.rate_list_premium_details,
            if (showDetails) View.VISIBLE else View.GONE,
        )
        remoteViews.setTextViewTextSize(
            R.id.rate_list_premium_title,
            TypedValue.COMPLEX_UNIT_SP,
            if (showDetails) 12f else 10f,
        )
        // Padding is converted from dp to pixels and truncated. At density 2.75, 12dp gives 33px
        // and 4dp gives 11px.
        val horizontalPadding = ((if (showDetails) 12 else 4) * context.resources.displayMetrics.density).toInt()
        val verticalPadding = (4 * context.resources.displayMetrics.density).toInt()
        remoteViews.setViewPadding(
            R.id.rate_list_premium_root,
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding,
        )

        if (previewBounds == null) {
            // Only live widgets get a billing intent. The trialClaimable flag is passed along so
            // the opened screen can match the copy shown here.
            val billingIntent = WidgetIntentHelper.createBillingIntent(
                context,
                "rate-list-widget-$appWidgetId",
                PaywallLaunchContext.GATED_RATE_LIST_WIDGET,
                trialClaimable,
            )
            // The request code hashes "id|claim" or "id|upgrade". FLAG_UPDATE_CURRENT therefore
            // refreshes extras only within the same widget and variant.
            remoteViews.setOnClickPendingIntent(
                R.id.rate_list_premium_root,
                PendingIntent.getActivity(
                    context,
                    // Separate request codes for the trial-claim and upgrade variants.
                    ("$appWidgetId|" + if (trialClaimable) "claim" else "upgrade").hashCode(),
                    billingIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
        }
        return remoteViews
    }

    private fun buildRootInternal(
        context: Context,
        appWidgetId: Int,
        snapshot: RateListWidgetSnapshot,
        previewBounds: PreviewBounds?,
    ): RemoteViews {
        // Without rate data the no-data layout replaces the list.
        if (showsNoDataControl(noData = snapshot.hasNoRateData(), preview = previewBounds != null)) {
            // The no-data builder resolves its own theme, colours and size, so nothing computed
            // below is shared with it.
            return buildNoDataInternal(context, appWidgetId, snapshot, previewBounds)
        }
        val style = snapshot.style
        val isDark = isDarkMode(context, style.themeMode)
        val renderedSize = resolveRenderedSize(context, appWidgetId, previewBounds)
        // The layout file itself differs by theme, unlike the premium and no-data layouts, which
        // use one file tinted at runtime.
        val layout = if (isDark) {
            R.layout.rate_list_widget_root_dark
        } else {
            R.layout.rate_list_widget_root_light
        }
        val remoteViews = RemoteViews(context.packageName, layout)
        val defaultBg = if (isDark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
        val bgColor = applyOpacity(BgColor.resolve(style.bgColor, defaultBg), style.bgOpacity)

        // The muted colour derives from the theme's neutral default. The brand title uses
        // BrandColors only when fgColor is "AUTO"; otherwise it uses resolvedFg, which falls back
        // to the brand accent and also tints the sync icon.
        val defaultFg = if (isDark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        val mutedFg = withAlpha(TextColor.resolveWidgetWide(style.fgColor, defaultFg), 0.6f)
        val accentFg = BrandColors.resolveBrandAccent(isDark)
        val resolvedFg = TextColor.resolveWidgetWide(style.fgColor, accentFg)
        val brandFg = if (style.fgColor == "AUTO") BrandColors.resolveBrandTitle(isDark) else resolvedFg

        remoteViews.setImageViewBitmap(
            R.id.widget_round_bg,
            previewBounds?.backgroundProvider?.invoke(
                previewBounds.widthDp,
                previewBounds.heightDp,
                previewBitmapArgb(bgColor),
            ) ?: WidgetBgBitmap.forResolvedDpSize(context, renderedSize, bgColor),
        )
        if (previewBounds != null) {
            remoteViews.setInt(
                R.id.widget_round_bg,
                "setImageAlpha",
                previewImageAlpha(bgColor),
            )
        }

        // A tap anywhere on the root not claimed by a child broadcasts ACTION_OPEN_SETTINGS for
        // this widget.
        if (previewBounds == null) {
            remoteViews.setOnClickPendingIntent(
                R.id.rate_list_root,
                actionPI(
                    context,
                    appWidgetId,
                    "com.selvirix.rateglance.phone.widget.rate_list.ACTION_OPEN_SETTINGS",
                ),
            )
        }

        remoteViews.setViewVisibility(
            R.id.rate_list_header,
            if (style.menuBarDisplay == MenuBarDisplayMode.SHOWN) {
                View.VISIBLE
            } else {
                View.GONE
            },
        )
        remoteViews.setTextViewText(R.id.rate_list_brand, "RateGlance")
        remoteViews.setTextColor(R.id.rate_list_brand, brandFg)
        remoteViews.setTextColor(R.id.rate_list_last_sync, mutedFg)

        // Widths under 140dp show only the time. A 130dp widget gets timeOnly, while 180dp gets
        // the short date plus time.
        val useNarrowTimestamp = renderedSize.widthDp < 140
        val headerTimestamp = snapshot.computeHeaderTimestamp()
        // Checks run in order: refreshing text wins over everything, then a hidden mode or a
        // timestamp of zero or less blanks the text, and only then does width pick the format.
        remoteViews.setTextViewText(
            R.id.rate_list_last_sync,
            when {
                snapshot.renderState.refreshing ->
                    LocaleUtils.localizedContext(context).getString(R.string.widget_refreshing)

                style.timestampDisplay == TimestampDisplayMode.HIDDEN || headerTimestamp <= 0L -> ""
                useNarrowTimestamp -> WidgetTimestampFormat.timeOnly(context, headerTimestamp)
                else -> WidgetTimestampFormat.shortDateWithTime(context, headerTimestamp)
            },
        )

        // A pending update swaps the sync icon for a dot that opens PhoneMainActivity. Otherwise
        // the tinted sync icon broadcasts ACTION_REFRESH.
        if (snapshot.renderState.hasUpdate) {
            remoteViews.setViewVisibility(R.id.rate_list_header_sync_icon, View.GONE)
            remoteViews.setViewVisibility(R.id.rate_list_update_dot, View.VISIBLE)
            if (previewBounds == null) {
                val intent = Intent().setClassName(context, "com.selvirix.rateglance.phone.PhoneMainActivity").apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // The per-widget data URI and the matching "id|has-update" request code keep
                    // each widget's update PendingIntent separate.
                    data = Uri.parse("rateglance-list://$appWidgetId/has-update")
                }
                remoteViews.setOnClickPendingIntent(
                    R.id.rate_list_update_dot,
                    PendingIntent.getActivity(
                        context,
                        "$appWidgetId|has-update".hashCode(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }
        } else {
            remoteViews.setViewVisibility(R.id.rate_list_header_sync_icon, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.rate_list_update_dot, View.GONE)
            remoteViews.setInt(R.id.rate_list_header_sync_icon, "setColorFilter", resolvedFg)
            if (previewBounds == null) {
                remoteViews.setOnClickPendingIntent(
                    R.id.rate_list_header_sync_icon,
                    actionPI(
                        context,
                        appWidgetId,
                        "com.selvirix.rateglance.phone.widget.rate_list.ACTION_REFRESH",
                    ),
                )
            }
        }

        // The style's text scale is a percentage clamped to 50..150. For example 120 gives 1.2, so
        // the brand becomes 13.2sp and the sync text 10.8sp, and 200 is capped at 1.5.
        val textScaleFactor = style.textScale.coerceIn(50, 150) / 100f
        remoteViews.setTextViewTextSize(
            R.id.rate_list_brand,
            TypedValue.COMPLEX_UNIT_SP,
            11f * textScaleFactor,
        )
        remoteViews.setTextViewTextSize(
            R.id.rate_list_last_sync,
            TypedValue.COMPLEX_UNIT_SP,
            9f * textScaleFactor,
        )

        if (previewBounds == null) {
            // For pairs USD/EUR and GBP/JPY the joined string is "USD_EUR,GBP_JPY". Its hash goes
            // into the adapter intent's data, so a changed pair list yields an intent that
            // Intent.filterEquals treats as different.
            val pairsJoined = snapshot.pairs.joinToString(",") { "${it.base}_${it.quote}" }
            val servicesIntent = Intent(context, RateListWidgetRemoteViewsService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                data = Uri.parse("rateglance-ratelist://$appWidgetId/${pairsJoined.hashCode()}")
            }
            remoteViews.setRemoteAdapter(R.id.rate_list, servicesIntent)
        }

        // Row clicks fill in this template, which is the mutable ACTION_OPEN_SETTINGS broadcast
        // from actionPI, so row extras reach the same receiver.
        if (previewBounds == null) {
            val templateIntent = actionPI(
                context,
                appWidgetId,
                "com.selvirix.rateglance.phone.widget.rate_list.ACTION_OPEN_SETTINGS",
            )
            remoteViews.setPendingIntentTemplate(R.id.rate_list, templateIntent)
        }
        // The collection shows this view when its adapter reports no items. Its hint text is
        // scaled like the header, and tapping it also opens settings.
        remoteViews.setEmptyView(R.id.rate_list, R.id.rate_list_empty_view)
        remoteViews.setTextColor(R.id.rate_list_empty_view, mutedFg)
        remoteViews.setTextViewTextSize(
            R.id.rate_list_empty_view,
            TypedValue.COMPLEX_UNIT_SP,
            12f * textScaleFactor,
        )
        remoteViews.setTextViewText(
            R.id.rate_list_empty_view,
            LocaleUtils.localizedContext(context).getString(R.string.widget_rate_list_empty_pairs_hint),
        )
        if (previewBounds == null) {
            remoteViews.setOnClickPendingIntent(
                R.id.rate_list_empty_view,
                actionPI(
                    context,
                    appWidgetId,
                    "com.selvirix.rateglance.phone.widget.rate_list.ACTION_OPEN_SETTINGS",
                ),
            )
        }
        return remoteViews
    }

    /**
     * While refreshing, the icon gives way to a progress indicator, and the refresh button gets no
     * click handler. The settings button is wired for every live no-data render.
     */
    private fun buildNoDataInternal(
        context: Context,
        appWidgetId: Int,
        snapshot: RateListWidgetSnapshot,
        previewBounds: PreviewBounds?,
    ): RemoteViews {
        val remoteViews = RemoteViews(context.packageName, R.layout.rate_list_widget_no_data)
        val style = snapshot.style
        val isDark = isDarkMode(context, style.themeMode)
        val renderedSize = resolveRenderedSize(context, appWidgetId, previewBounds)
        val defaultBg = if (isDark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
        val bgColor = applyOpacity(BgColor.resolve(style.bgColor, defaultBg), style.bgOpacity)
        val defaultFg = if (isDark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        val fgColor = TextColor.resolveWidgetWide(style.fgColor, defaultFg)
        val mutedFg = withAlpha(fgColor, 0.6f)
        remoteViews.setImageViewBitmap(
            R.id.widget_round_bg,
            previewBounds?.backgroundProvider?.invoke(
                previewBounds.widthDp,
                previewBounds.heightDp,
                previewBitmapArgb(bgColor),
            ) ?: WidgetBgBitmap.forResolvedDpSize(context, renderedSize, bgColor),
        )
        if (previewBounds != null) {
            remoteViews.setInt(
                R.id.widget_round_bg,
                "setImageAlpha",
                previewImageAlpha(bgColor),
            )
        }
        remoteViews.setInt(R.id.rate_list_no_data_icon, "setColorFilter", fgColor)
        remoteViews.setInt(R.id.rate_list_no_data_settings_icon, "setColorFilter", mutedFg)
        remoteViews.setTextColor(R.id.rate_list_no_data_label, mutedFg)
        val loc = LocaleUtils.localizedContext(context)
        val label = loc.getString(
            if (snapshot.renderState.refreshing) {
                R.string.widget_refreshing
            } else {
                R.string.widget_refresh
            },
        )
        remoteViews.setTextViewText(R.id.rate_list_no_data_label, label)
        // The button's accessibility description follows the label, so it announces the refreshing
        // state too.
        remoteViews.setContentDescription(R.id.rate_list_no_data_button, label)
        remoteViews.setContentDescription(R.id.rate_list_no_data_settings, loc.getString(R.string.widget_settings))
        remoteViews.setViewVisibility(
            R.id.rate_list_no_data_icon,
            if (snapshot.renderState.refreshing) View.GONE else View.VISIBLE,
        )
        remoteViews.setViewVisibility(
            R.id.rate_list_no_data_progress,
            if (snapshot.renderState.refreshing) View.VISIBLE else View.GONE,
        )
        if (previewBounds == null) {
            if (!snapshot.renderState.refreshing) {
                remoteViews.setOnClickPendingIntent(
                    R.id.rate_list_no_data_button,
                    actionPI(
                        context,
                        appWidgetId,
                        "com.selvirix.rateglance.phone.widget.rate_list.ACTION_REFRESH",
                    ),
                )
            }
            remoteViews.setOnClickPendingIntent(
                R.id.rate_list_no_data_settings,
                actionPI(
                    context,
                    appWidgetId,
                    "com.selvirix.rateglance.phone.widget.rate_list.ACTION_OPEN_SETTINGS",
                ),
            )
        }
        return remoteViews
    }

    /**
     * Builds a broadcast to RateListWidgetActionReceiver that carries the widget id as an extra. A
     * data URI made of the id and action keeps intents for different widgets or actions distinct
     * under Intent.filterEquals.
     */
    private fun actionPI(
        context: Context,
        appWidgetId: Int,
        actionStr: String
    ): PendingIntent {
        val intent = Intent(context, RateListWidgetActionReceiver::class.java).apply {
            action = actionStr
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            data = Uri.parse("rateglance-list://$appWidgetId/$actionStr")
        }
        // The request code is the hash of "id|action", for example widget 42 with ACTION_REFRESH
        // hashes "42|…ACTION_REFRESH", so each widget and action pair gets its own PendingIntent
        // slot.
        val uniqueReqCode = (appWidgetId.toString() + "|" + actionStr).hashCode()
        // Mutable so the list's item fill-in intents can be merged into the template.
        return PendingIntent.getBroadcast(
            context,
            uniqueReqCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Explicit modes ignore the system. SYSTEM treats only UI_MODE_NIGHT_YES as dark, so the
     * undefined and no states both render light.
     */
    fun isDarkMode(context: Context, theme: WidgetThemeMode): Boolean = when (theme) {
        WidgetThemeMode.DARK -> true
        WidgetThemeMode.LIGHT -> false
        WidgetThemeMode.SYSTEM -> {
            val mask = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            mask == Configuration.UI_MODE_NIGHT_YES
        }
    }

    /**
     * Replaces the base colour's alpha rather than scaling it, and clamps the percentage to 0..100
     * first. For example 50 gives 50*255/100 = 127 (0x7F), 0 gives full transparency and 150 gives
     * 255.
     */
    fun applyOpacity(baseArgb: Int, opacityPercent: Int): Int {
        val alpha = ((opacityPercent.coerceIn(0, 100) * 255) / 100).coerceIn(0, 255)
        return (alpha shl 24) or (baseArgb and 0x00FFFFFF)
    }

    /**
     * Multiplies the existing alpha by the clamped fraction, unlike applyOpacity. Alpha 128 at 0.6
     * gives 76.8, truncated to 76, and ushr avoids sign extension when alpha's top bit is set.
     */
    fun withAlpha(baseArgb: Int, fraction: Float): Int {
        val currentAlpha = (baseArgb ushr 24) and 0xFF
        val newAlpha = (fraction.coerceIn(0f, 1f) * currentAlpha).toInt().coerceIn(0, 255)
        return (newAlpha shl 24) or (baseArgb and 0x00FFFFFF)
    }

    /**
     * Uses the preview bounds when given, otherwise reads the widget's dp bounds from
     * [AppWidgetManager.getAppWidgetOptions]. See [RateListWidgetSizing].
     */
    private fun resolveRenderedSize(
        context: Context,
        appWidgetId: Int,
        previewBounds: PreviewBounds?,
    ): WidgetBackgroundSizeDp {
        if (previewBounds != null) {
            return WidgetBackgroundSizeDp(
                widthDp = previewBounds.widthDp,
                heightDp = previewBounds.heightDp,
            )
        }
        // Any exception from the options lookup becomes null, and both dimensions then fall back
        // to 0. Only the minimum width and maximum height are passed on, as portrait bounds.
        val options: Bundle? = runCatching {
            AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        }.getOrNull()
        return RateListWidgetSizing.portraitBackgroundSize(
            minWidthDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0) ?: 0,
            maxHeightDp = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0) ?: 0,
        )
    }

    /**
     * Whether this is present is the single switch between preview rendering and live rendering in
     * every builder.
     */
    data class PreviewBounds(
        val widthDp: Int,
        val heightDp: Int,
        val backgroundProvider: (
            widthDp: Int,
            heightDp: Int,
            baseColor: Int,
        ) -> Bitmap,
    )

    /**
     * Keeps the RGB bits and forces alpha to 0xFF. For example 0x7F1C1B1F becomes 0xFF1C1B1F, and
     * previewImageAlpha supplies the alpha separately.
     */
    internal fun previewBitmapArgb(argb: Int): Int = (argb and 0x00FFFFFF) or (0xFF shl 24)

    /**
     * The infix calls evaluate left to right, as (argb ushr 24) and 0xFF. For example 0x7F1C1B1F
     * yields 127, for use with setImageAlpha on the opaque preview bitmap.
     */
    internal fun previewImageAlpha(argb: Int): Int = argb ushr 24 and 0xFF
}
