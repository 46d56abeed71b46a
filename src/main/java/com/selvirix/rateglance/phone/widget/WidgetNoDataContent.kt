/*
 * Renders the Glance "no data" state of a rate widget and sizes its call to action.
 * widgetHasNoData treats a rate as missing only when it equals the placeholder.
 * WidgetNoDataContent passes the cell size to widgetNoDataCtaSizing, which derives the circle, the
 * icon size and whether the label shows. The chosen label also serves as the CTA icon's content
 * description.
 */
package com.selvirix.rateglance.phone.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.selvirix.rateglance.R

/**
 * Shown in place of a rate when there is none; widgetHasNoData compares against it exactly.
 */
internal const val WIDGET_RATE_PLACEHOLDER = "--"

/**
 * "No data" content for a widget: a settings badge in the top end corner and a
 * centered circular call to action that refreshes (or opens settings when
 * [showSettingsCta] is set). Nothing is clickable while [clicksDisabled]; the CTA
 * is also inert while [isRefreshing].
 */
@Composable
internal fun WidgetNoDataContent(
    widthDp: Float,
    heightDp: Float,
    isRefreshing: Boolean,
    clicksDisabled: Boolean,
    ctaIconColor: ColorProvider,
    labelColor: ColorProvider,
    modifier: GlanceModifier,
    context: Context,
    refreshAction: Action,
    settingsAction: Action,
    showSettingsCta: Boolean = false,
) {
    val ctaSizing = widgetNoDataCtaSizing(widthDp, heightDp)
    val label = context.getString(
        when {
            // Settings is checked before refreshing, so with both flags set the label reads
            // settings even though the CTA is still made inert below.
            showSettingsCta -> R.string.widget_settings
            isRefreshing -> R.string.widget_refreshing
            else -> R.string.widget_refresh
        },
    )
    val ctaAction = if (showSettingsCta) settingsAction else refreshAction
    // The click goes on the outer Column, so the whole content area acts as the CTA, not just the
    // circle.
    val ctaClick = if (!clicksDisabled && !isRefreshing) {
        GlanceModifier.clickable(ctaAction)
    } else {
        GlanceModifier
    }
    Column(
        modifier = GlanceModifier.fillMaxSize().then(modifier).then(ctaClick).padding(6.dp),
    ) {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End,
        ) {
            // The badge is redundant when the CTA itself opens settings.
            if (!showSettingsCta) {
                // A 20dp box around the 16dp icon gives the badge a slightly larger tap area.
                val badgeModifier = GlanceModifier.size(20.dp)
                Box(
                    modifier = if (!clicksDisabled) badgeModifier.clickable(settingsAction) else badgeModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        provider = ImageProvider(R.drawable.ic_widget_settings),
                        contentDescription = context.getString(R.string.widget_settings),
                        modifier = GlanceModifier.size(16.dp),
                        colorFilter = ColorFilter.tint(labelColor),
                    )
                }
            }
        }
        // defaultWeight lets this box take the height left under the badge row, which centers the
        // CTA in the remaining space.
        Box(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = GlanceModifier
                        .size(ctaSizing.circleDp.dp)
                        .background(ImageProvider(R.drawable.widget_no_data_cta_bg)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The spinner replaces the sync icon only for the refresh CTA; a settings CTA
                    // keeps its icon even while refreshing.
                    if (isRefreshing && !showSettingsCta) {
                        CircularProgressIndicator(
                            modifier = GlanceModifier.size(ctaSizing.iconDp.dp),
                            color = ctaIconColor,
                        )
                    } else {
                        Image(
                            provider = ImageProvider(
                                if (showSettingsCta) R.drawable.ic_widget_settings else R.drawable.ic_widget_sync,
                            ),
                            contentDescription = label,
                            modifier = GlanceModifier.size(ctaSizing.iconDp.dp),
                            colorFilter = ColorFilter.tint(ctaIconColor),
                        )
                    }
                }
                // The label only appears on cells at least 90dp wide and 80dp tall, as decided by
                // widgetNoDataCtaSizing.
                if (ctaSizing.showLabel) {
                    Spacer(modifier = GlanceModifier.height(6.dp))
                    Text(
                        text = label,
                        style = TextStyle(color = labelColor, fontSize = 12.sp),
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Exact equality: only the placeholder itself counts as missing data.
 */
internal fun widgetHasNoData(rate: String): Boolean =
    rate == WIDGET_RATE_PLACEHOLDER

// Non-finite or non-positive cell sizes fall back to 1dp; the circle is clamped to
// its dp range and the label only shows on cells that are wide and tall enough.
internal fun widgetNoDataCtaSizing(
    cellWidthDp: Float,
    cellHeightDp: Float,
): WidgetNoDataCtaSizing {
    // A NaN, infinite, zero or negative size becomes 1dp, which then lifts the circle to the 28dp
    // minimum.
    val safeW = if (cellWidthDp.isFinite() && cellWidthDp > 0f) cellWidthDp else 1f
    val safeH = if (cellHeightDp.isFinite() && cellHeightDp > 0f) cellHeightDp else 1f
    // Example: a 100x120dp cell gives 100 * 0.42 = 42dp, inside the range, so the icon is 23.1dp
    // and the label shows; a 50x50dp cell gives 21dp, raised to 28dp with a 15.4dp icon and no
    // label; a 200dp-square cell is capped at 56dp.
    val size = (minOf(safeW, safeH) * NO_DATA_CTA_SIZE_RATIO)
        .coerceIn(NO_DATA_CTA_MIN_DP, NO_DATA_CTA_MAX_DP)
    return WidgetNoDataCtaSizing(
        circleDp = size,
        iconDp = size * NO_DATA_CTA_ICON_RATIO,
        showLabel = safeH >= NO_DATA_CTA_LABEL_MIN_HEIGHT_DP && safeW >= NO_DATA_CTA_LABEL_MIN_WIDTH_DP,
    )
}

/**
 * These are the circle's diameter bounds in dp; the size ratio applies to the smaller cell side
 * and the icon ratio to the circle.
 */
private const val NO_DATA_CTA_MIN_DP = 28f
private const val NO_DATA_CTA_MAX_DP = 56f
private const val NO_DATA_CTA_SIZE_RATIO = 0.42f
private const val NO_DATA_CTA_ICON_RATIO = 0.55f
/**
 * Both label thresholds must be met, so a cell short on either side hides the label.
 */
private const val NO_DATA_CTA_LABEL_MIN_WIDTH_DP = 90f
private const val NO_DATA_CTA_LABEL_MIN_HEIGHT_DP = 80f
