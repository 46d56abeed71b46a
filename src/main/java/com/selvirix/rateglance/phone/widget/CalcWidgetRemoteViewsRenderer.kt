/*
 * Renders the calculator home-screen widget into RemoteViews, either for a live widget instance or
 * for a configuration preview. Live renders get a cached background bitmap, a remote list adapter
 * and click PendingIntents; previews get a background bitmap from the caller and no click
 * handling. Both buildRoot and buildPreviewRoot go through buildRootInternal, which picks a shape
 * and may return the no-data layout instead. Otherwise it chooses a root layout, splits the panes
 * with padding, then sets colors, header, list adapter, text sizes, icons and key intents. In AUTO
 * layout mode two concurrent maps keep, per widget id, the last shape and the last shape chosen
 * with the keypad shown; buildRoot writes them after each render and the next render reads them,
 * so each render depends on the one before.
 */
package com.selvirix.rateglance.phone.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.VisibleForTesting
import androidx.core.net.toUri

import com.selvirix.rateglance.R
import com.selvirix.rateglance.domain.model.CalcWidgetKeypadLayout
import com.selvirix.rateglance.domain.model.CalcWidgetOperation
import com.selvirix.rateglance.domain.model.FlagDisplayMode
import com.selvirix.rateglance.domain.model.TimestampDisplayMode
import com.selvirix.rateglance.domain.model.WidgetForegroundOverride
import com.selvirix.rateglance.domain.model.WidgetThemeMode
import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchContext
import com.selvirix.rateglance.phone.widget.common.BrandColors

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.roundToInt

import kotlin.Pair
import unnamed.LocaleUtils
import unnamed.RemoteViewsApi31
import unnamed.WidgetIntentHelper

/**
 * Builds calculator widget [RemoteViews] for live widgets and configuration previews.
 */
object CalcWidgetRemoteViewsRenderer {

    // ---- Remembered shapes per widget (AUTO layout mode) ----

    private val previousShapeByWidgetId = ConcurrentHashMap<Int, CalcShape>()
    /**
     * Last shape chosen with the keypad shown, used as the expanded endpoint
     * while the keypad is collapsed.
     */
    private val previousNonMinimalShapeByWidgetId = ConcurrentHashMap<Int, CalcShape>()

    /**
     * Clear the remembered shapes for [appWidgetId].
     */
    fun forgetShape(appWidgetId: Int) {
        // Clears both remembered shapes, so the next AUTO render of this widget starts with no
        // earlier shape. Removing an id that is absent does nothing.
        previousShapeByWidgetId.remove(appWidgetId)
        previousNonMinimalShapeByWidgetId.remove(appWidgetId)
    }

    /**
     * Returns the remembered last shape and last keypad-shown shape, in that order; either is null
     * when nothing is stored for the id.
     */
    @VisibleForTesting
    internal fun rememberedShapeForTests(appWidgetId: Int): Pair<CalcShape?, CalcShape?> = Pair(
        previousShapeByWidgetId[appWidgetId],
        previousNonMinimalShapeByWidgetId[appWidgetId],
    )

    /**
     * Builds the prompt shown when the calculator widget needs premium or a trial.
     */
    fun buildPremiumRequired(
        context: Context,
        appWidgetId: Int,
        snapshot: CalcWidgetSnapshot,
        trialClaimable: Boolean,
    ): RemoteViews = buildPremiumRequiredInternal(context, appWidgetId, snapshot, trialClaimable, null)

    /**
     * A preview has no live widget, so it uses id 0 and a preview context whose remembered shapes
     * are null. The caller's backgroundProvider draws the bitmap, and the preview branch binds no
     * click intent.
     */
    internal fun buildPreviewPremiumRequired(
        context: Context,
        snapshot: CalcWidgetSnapshot,
        trialClaimable: Boolean,
        widthDp: Int,
        heightDp: Int,
        backgroundProvider: (widthDp: Int, heightDp: Int, argb: Int) -> Bitmap,
    ): RemoteViews = buildPremiumRequiredInternal(
        context = context,
        appWidgetId = 0,
        snapshot = snapshot,
        trialClaimable = trialClaimable,
        preview = CalcWidgetPreviewRenderContext(
            CalcWidgetSize(widthDp, heightDp),
            null,
            null,
            backgroundProvider,
        ),
    )

    /**
     * Renders a live widget and then updates the per-widget shape memory. mutationGeneration is
     * written into every click intent that this render binds.
     */
    fun buildRoot(
        context: Context,
        appWidgetId: Int,
        snapshot: CalcWidgetSnapshot,
        mutationGeneration: Long,
    ): RemoteViews {
        // buildRootInternal reads the remembered shapes, so the new ones are stored only after
        // rendering. If they were stored first, the render would compare the shape against itself.
        val frame = buildRootInternal(context, appWidgetId, snapshot, null, mutationGeneration)
        if (snapshot.layoutMode == CalcWidgetLayoutMode.AUTO) {
            previousShapeByWidgetId[appWidgetId] = frame.shape
            // nextNonMinimalShape is null only when no keypad-shown shape exists yet. Skipping
            // null keeps an earlier expanded endpoint through MINIMAL or collapsed renders.
            frame.nextNonMinimalShape?.let { shape ->
                previousNonMinimalShapeByWidgetId[appWidgetId] = shape
            }
        } else {
            // Outside AUTO mode the memory is dropped, so switching back to AUTO does not resume
            // from a stale shape.
            forgetShape(appWidgetId)
        }
        return frame.remoteViews
    }

    /**
     * Returns the whole frame, not only the views. This path neither reads nor writes the maps;
     * its remembered shapes come from the preview context, and the caller gets the new shape and
     * nextNonMinimalShape back to carry forward itself.
     */
    internal fun buildPreviewRoot(
        context: Context,
        snapshot: CalcWidgetSnapshot,
        preview: CalcWidgetPreviewRenderContext,
    ): CalcWidgetRootFrame = buildRootInternal(
        context = context,
        appWidgetId = 0,
        snapshot = snapshot,
        preview = preview,
        mutationGeneration = null,
    )

    // ---- Private builders ----

    private fun buildNoDataInternal(
        context: Context,
        appWidgetId: Int,
        snapshot: CalcWidgetSnapshot,
        preview: CalcWidgetPreviewRenderContext?,
        mutationGeneration: Long?,
    ): RemoteViews {
        // Shown instead of the calculator body when there are no rates. Its colors are worked out
        // the same way as in the other two builders.
        val views = RemoteViews(context.packageName, R.layout.calc_widget_no_data)
        val dark = isDarkMode(context, snapshot.theme)
        // Opaque base color per theme; applyOpacity then replaces its alpha. For example,
        // bgOpacity 50 gives alpha (50*255)/100 = 127, so 0x7F1C1B1F in dark mode.
        val baseBg = if (dark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
        val bgColor = applyOpacity(baseBg, snapshot.bgOpacity)
        // WHITE and BLACK force the foreground color; AUTO picks a light or dark tone from the
        // theme.
        val fgColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
            WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
            WidgetForegroundOverride.AUTO -> if (dark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        }
        // Secondary text keeps the foreground RGB at 60% of its alpha: 0xFF becomes 0.6*255 = 153,
        // which is 0x99.
        val subColor = withAlpha(fgColor, 0.60f)
        // A preview gets an opaque bitmap from the provider, and its alpha is applied next through
        // setImageAlpha. A live widget gets WidgetBgBitmap with the full translucent color.
        views.setImageViewBitmap(
            R.id.widget_round_bg,
            preview?.let { it.backgroundProvider(it.size.widthDp, it.size.heightDp, previewBitmapArgb(bgColor)) }
                ?: WidgetBgBitmap.forWidget(context, appWidgetId, bgColor),
        )
        preview?.let {
            // Applies the opacity to the opaque preview bitmap exactly once, through the ImageView
            // alpha.
            views.setInt(R.id.widget_round_bg, "setImageAlpha", previewImageAlpha(bgColor))
        }
        views.setInt(R.id.calc_no_data_icon, "setColorFilter", fgColor)
        views.setInt(R.id.calc_no_data_settings_icon, "setColorFilter", subColor)
        views.setTextColor(R.id.calc_no_data_label, subColor)
        // Strings are looked up through the wrapped context, so labels follow the locale that
        // LocaleUtils gives.
        val localizedContext = LocaleUtils.wrap(context)
        // The same text is used as the visible label and as the button's content description.
        val refreshLabel = localizedContext.getString(
            if (snapshot.refreshing) R.string.widget_refreshing else R.string.widget_refresh,
        )
        views.setTextViewText(R.id.calc_no_data_label, refreshLabel)
        views.setContentDescription(R.id.calc_no_data_button, refreshLabel)
        views.setContentDescription(
            R.id.calc_no_data_settings,
            localizedContext.getString(R.string.widget_settings),
        )
        // The icon and the progress view are never visible together; refreshing swaps one for the
        // other.
        views.setViewVisibility(R.id.calc_no_data_icon, if (snapshot.refreshing) View.GONE else View.VISIBLE)
        views.setViewVisibility(R.id.calc_no_data_progress, if (snapshot.refreshing) View.VISIBLE else View.GONE)
        // Previews bind no intents. A live render binds refresh only while no refresh is running,
        // and always binds settings.
        if (preview == null) {
            if (!snapshot.refreshing) {
                views.setOnClickPendingIntent(
                    R.id.calc_no_data_button,
                    actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_REFRESH", mutationGeneration),
                )
            }
            views.setOnClickPendingIntent(
                R.id.calc_no_data_settings,
                actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_OPEN_SETTINGS", mutationGeneration),
            )
        }
        return views
    }

    private fun buildPremiumRequiredInternal(
        context: Context,
        appWidgetId: Int,
        snapshot: CalcWidgetSnapshot,
        trialClaimable: Boolean,
        preview: CalcWidgetPreviewRenderContext?,
    ): RemoteViews {
        // Follows the same background and foreground color steps as the no-data builder.
        val views = RemoteViews(context.packageName, R.layout.calc_widget_premium_required)
        val dark = isDarkMode(context, snapshot.theme)
        val opaqueBg = if (dark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
        val bgColor = applyOpacity(opaqueBg, snapshot.bgOpacity)
        val fgColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
            WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
            WidgetForegroundOverride.AUTO -> if (dark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        }
        val subColor = withAlpha(fgColor, 0.60f)
        views.setImageViewBitmap(
            R.id.widget_round_bg,
            preview?.let { it.backgroundProvider(it.size.widthDp, it.size.heightDp, previewBitmapArgb(bgColor)) }
                ?: WidgetBgBitmap.forWidget(context, appWidgetId, bgColor),
        )
        preview?.let {
            views.setInt(R.id.widget_round_bg, "setImageAlpha", previewImageAlpha(bgColor))
        }
        views.setInt(R.id.calc_premium_icon, "setColorFilter", fgColor)
        views.setTextColor(R.id.calc_premium_title, fgColor)
        views.setTextColor(R.id.calc_premium_hint, subColor)
        views.setTextColor(R.id.calc_premium_cta, subColor)

        val localizedContext = LocaleUtils.wrap(context)
        views.setTextViewText(
            R.id.calc_premium_title,
            if (trialClaimable) {
                // The trial title takes a format argument, which is passed as 7.
                localizedContext.getString(R.string.trial_offer_widget_title, 7)
            } else {
                localizedContext.getString(R.string.widget_premium_required)
            },
        )
        // trialClaimable switches the title, the hint and the call-to-action together, so all
        // three texts always describe the same offer.
        views.setTextViewText(
            R.id.calc_premium_hint,
            localizedContext.getString(
                if (trialClaimable) R.string.trial_claim_widget_body else R.string.widget_calc_premium_hint,
            ),
        )
        views.setTextViewText(
            R.id.calc_premium_cta,
            localizedContext.getString(
                if (trialClaimable) R.string.trial_claim_widget_cta else R.string.widget_upgrade_or_restore,
            ),
        )

        if (preview == null) {
            // Names this widget instance in the billing intent, for example calculator-widget-42.
            val widgetInstanceId = "calculator-widget-$appWidgetId"
            val upgradeIntent = WidgetIntentHelper.createBillingIntent(
                context,
                widgetInstanceId,
                PaywallLaunchContext.GATED_CALCULATOR_WIDGET,
                trialClaimable,
            )
            // The whole root opens the billing activity. The request code hashes "id|claim" or
            // "id|upgrade", so the claim and upgrade PendingIntents of one widget stay distinct.
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching one.
            views.setOnClickPendingIntent(
                R.id.calc_premium_root,
                PendingIntent.getActivity(
                    context,
                    (appWidgetId.toString() + "|" + if (trialClaimable) "claim" else "upgrade").hashCode(),
                    upgradeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
        }
        return views
    }

    /**
     * Chooses the shape, and returns early with the no-data frame when rates are missing.
     * Otherwise it builds the full calculator in this order: layout, pane split, key visibility,
     * colors, background, header, list adapter, text sizes, icons, then click intents. The frame
     * also reports the shape and the next keypad-shown shape for buildRoot to remember.
     */
    private fun buildRootInternal(
        context: Context,
        appWidgetId: Int,
        snapshot: CalcWidgetSnapshot,
        preview: CalcWidgetPreviewRenderContext?,
        mutationGeneration: Long?,
    ): CalcWidgetRootFrame {
        val isDark = isDarkMode(context, snapshot.theme)
        // A preview takes its size from the context; a live widget reads the size bounds the host
        // reported.
        val widgetSize = preview?.size ?: readWidgetSize(context, appWidgetId)
        val fontScale = context.resources.configuration.fontScale
        val isExpanded = snapshot.keypadLayout == CalcWidgetKeypadLayout.EXPANDED
        val isAuto = snapshot.layoutMode == CalcWidgetLayoutMode.AUTO

        // Remembered shapes only apply in AUTO layout mode.
        val previousShape = if (isAuto) {
            // A preview supplies its own remembered shapes, so previews never use the live
            // widgets' memory.
            if (preview != null) preview.previousShape else previousShapeByWidgetId[appWidgetId]
        } else {
            null
        }
        val previousNonMinimalShape = if (isAuto) {
            if (preview != null) preview.previousNonMinimalShape else previousNonMinimalShapeByWidgetId[appWidgetId]
        } else {
            null
        }
        // Shape for the current state, including whether the keypad is collapsed.
        val shape = CalcWidgetSizing.chooseCalcShape(
            widthDp = widgetSize.widthDp,
            heightDp = widgetSize.heightDp,
            isCollapsed = snapshot.keypadCollapsed,
            keypadLayout = snapshot.keypadLayout,
            textScale = snapshot.textScale,
            rowSpacing = snapshot.rowSpacing,
            previousShape = previousShape,
            previousNonMinimalShape = previousNonMinimalShape,
            systemFontScale = fontScale,
            currencyCount = snapshot.currencies.size,
            autoTwoColumn = snapshot.autoTwoColumn,
            flagScale = snapshot.flagScale,
            flagShown = snapshot.flagDisplay == FlagDisplayMode.AUTO,
            autoCollapseKeypad = snapshot.autoCollapseKeypad,
            layoutMode = snapshot.layoutMode,
        )
        // When collapsed, also work out the shape the widget would have with the keypad shown. The
        // last keypad-shown shape is tried first as its previous shape, so expanding returns to
        // that endpoint. foldDirection compares this shape with the current one.
        val fullShape = if (snapshot.keypadCollapsed) {
            CalcWidgetSizing.chooseCalcShape(
                widthDp = widgetSize.widthDp,
                heightDp = widgetSize.heightDp,
                isCollapsed = false,
                keypadLayout = snapshot.keypadLayout,
                textScale = snapshot.textScale,
                rowSpacing = snapshot.rowSpacing,
                previousShape = previousNonMinimalShape ?: previousShape,
                previousNonMinimalShape = previousNonMinimalShape,
                systemFontScale = fontScale,
                currencyCount = snapshot.currencies.size,
                autoTwoColumn = snapshot.autoTwoColumn,
                flagScale = snapshot.flagScale,
                flagShown = snapshot.flagDisplay == FlagDisplayMode.AUTO,
                autoCollapseKeypad = snapshot.autoCollapseKeypad,
                layoutMode = snapshot.layoutMode,
            )
        } else {
            shape
        }
        // Only a shape chosen with the keypad visible and not MINIMAL becomes the new endpoint.
        // Collapsed and MINIMAL renders carry the old endpoint forward, which may be null.
        val nextNonMinimalShape = if (shape != CalcShape.MINIMAL && !snapshot.keypadCollapsed) {
            shape
        } else {
            previousNonMinimalShape
        }

        // No-data state replaces the normal calculator body.
        if (showsNoDataControl(snapshot.hasNoRateData(), preview != null)) {
            // The shape and endpoint are still reported, so buildRoot keeps the AUTO memory up to
            // date while no data is shown. There is no list, so the column count is 1.
            return CalcWidgetRootFrame(
                remoteViews = buildNoDataInternal(context, appWidgetId, snapshot, preview, mutationGeneration),
                shape = shape,
                columnCount = 1,
                nextNonMinimalShape = nextNonMinimalShape,
            )
        }

        // MINIMAL moves the math entry into the header. The keypad is then hidden even if it is
        // not collapsed, and the equals key is shown only for the EXPANDED layout when not
        // MINIMAL.
        val useHeaderMath = shape == CalcShape.MINIMAL
        val showKeypad = !useHeaderMath && !snapshot.keypadCollapsed
        val showEquals = isExpanded && !useHeaderMath
        val useWideVerticalKeypad = CalcWidgetSizing.useWideVerticalKeypad(
            widthDp = widgetSize.widthDp,
            keypadLayout = snapshot.keypadLayout,
            shape = shape,
        )

        // ---- Root layout selection ----
        val rootLayout = when {
            // WIDE_2COL and HORIZONTAL have their own layouts. Other non-MINIMAL shapes choose
            // smart wide, smart compact or classic. MINIMAL falls to the classic root. Each choice
            // has a dark and a light variant.
            shape == CalcShape.WIDE_2COL -> when {
                isDark -> R.layout.calc_widget_root_wide_2col_dark
                else -> R.layout.calc_widget_root_wide_2col_light
            }
            shape == CalcShape.HORIZONTAL -> when {
                isDark -> R.layout.calc_widget_root_horizontal_dark
                else -> R.layout.calc_widget_root_horizontal_light
            }
            !useHeaderMath -> when {
                useWideVerticalKeypad && isDark -> R.layout.calc_widget_root_smart_wide_dark
                useWideVerticalKeypad -> R.layout.calc_widget_root_smart_wide_light
                isExpanded && isDark -> R.layout.calc_widget_root_smart_compact_dark
                isExpanded -> R.layout.calc_widget_root_smart_compact_light
                isDark -> R.layout.calc_widget_root_dark
                else -> R.layout.calc_widget_root_light
            }
            isDark -> R.layout.calc_widget_root_dark
            else -> R.layout.calc_widget_root_light
        }
        // A new RemoteViews is built on every render, so each setter below sets its state again
        // instead of relying on what an earlier render left.
        val views = RemoteViews(context.packageName, rootLayout)

        // ---- Pane split ----
        // The keypad's target extent is applied as view padding on the two panes.
        if (showKeypad) {
            // Only shown when the keypad is visible. Each pane is padded by the other pane's share
            // of the distributable extent.
            val currencyAreaPercent = CalcWidgetAreaRatio.normalizeOrUnset(snapshot.currencyAreaPercent)
            val keypadTargetDp = CalcWidgetSizing.keypadTargetExtentDp(
                widthDp = widgetSize.widthDp,
                heightDp = widgetSize.heightDp,
                shape = shape,
                textScale = snapshot.textScale,
                currencyAreaPercent = currencyAreaPercent,
                systemFontScale = fontScale,
                keypadLayout = snapshot.keypadLayout,
            )
            val splitDp = CalcWidgetSizing.splitDistributableExtentDp(
                widthDp = widgetSize.widthDp,
                heightDp = widgetSize.heightDp,
                shape = shape,
                textScale = snapshot.textScale,
                systemFontScale = fontScale,
            )
            val density = context.resources.displayMetrics.density
            // Converts to pixels and clamps at zero. The keypad's share is then clamped into
            // 0..distributable, and the currency pane gets the rest. Example: density 2.0, splitDp
            // 200, keypad target 120dp gives 400px, 240px and 160px.
            val distributablePx = (splitDp * density).roundToInt().coerceAtLeast(0)
            val keypadPx = (keypadTargetDp * density).roundToInt().coerceIn(0, distributablePx)
            val currencyPx = distributablePx - keypadPx

            // Seam between the panes: one dp, at least one pixel.
            val seam = density.roundToInt().coerceAtLeast(1)
            // Continuing the example for HORIZONTAL in LTR, with seam 2: the currency pane gets
            // end padding 242 and the keypad pane gets start padding 160. RTL swaps the sides.
            // Only the currency pane's padding includes the seam.
            if (shape == CalcShape.HORIZONTAL) {
                // setViewPadding takes left/right, so mirror the split for RTL.
                val rtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val currencyStart = if (rtl) seam + keypadPx else 0
                val currencyEnd = if (rtl) 0 else seam + keypadPx
                val keypadStart = if (rtl) 0 else currencyPx
                val keypadEnd = if (rtl) currencyPx else 0
                views.setViewPadding(R.id.calc_currency_pane, currencyStart, 0, currencyEnd, 0)
                views.setViewPadding(R.id.calc_keypad_pane, keypadStart, 0, keypadEnd, 0)
            } else {
                // Vertical split, same example: the currency pane gets 242px of bottom padding,
                // and the keypad pane is pushed down by 160px of top padding.
                views.setViewPadding(R.id.calc_currency_pane, 0, 0, 0, seam + keypadPx)
                views.setViewPadding(R.id.calc_keypad_pane, 0, currencyPx, 0, 0)
            }
        } else {
            // With no keypad, both paddings are reset to zero, so the currency pane takes the
            // whole area.
            views.setViewPadding(R.id.calc_currency_pane, 0, 0, 0, 0)
            views.setViewPadding(R.id.calc_keypad_pane, 0, 0, 0, 0)
        }
        // Side layouts with the classic keypad use the horizontal Backspace key.
        val classicHorizontal = (shape == CalcShape.HORIZONTAL || shape == CalcShape.WIDE_2COL) && !isExpanded

        // Swap bottom row visibility for horizontal/wide-2col:
        // Expanded mode: show ÷×−+= and the full Backspace, hide Math and horizontal Backspace.
        // Classic mode: hide ÷×−+=, show Math and horizontal Backspace.
        if (shape == CalcShape.HORIZONTAL || shape == CalcShape.WIDE_2COL) {
            // The operator row and the classic keys are mutually exclusive: EXPANDED shows the
            // operators and hides Math and the horizontal Backspace, and classic does the reverse.
            val operatorVis = if (isExpanded) View.VISIBLE else View.GONE
            val classicVis = if (isExpanded) View.GONE else View.VISIBLE
            val operatorRowIds = intArrayOf(
                R.id.calc_horizontal_divide_gap,
                R.id.calc_key_divide,
                R.id.calc_horizontal_multiply_gap,
                R.id.calc_key_multiply,
                R.id.calc_horizontal_subtract_gap,
                R.id.calc_key_subtract,
                R.id.calc_key_equals,
                R.id.calc_horizontal_add_gap,
                R.id.calc_key_add,
            )
            for (id in operatorRowIds) {
                views.setViewVisibility(id, operatorVis)
            }
            views.setViewVisibility(R.id.calc_key_backspace, operatorVis)
            views.setViewVisibility(R.id.calc_key_calc, classicVis)
            views.setViewVisibility(R.id.calc_key_backspace_classic_horizontal, classicVis)
        }

        // ---- Colors ----
        val baseBg = if (isDark) 0xFF1C1B1F.toInt() else 0xFFFFFFFF.toInt()
        // Same background and foreground steps as the no-data and premium builders.
        val bgColor = applyOpacity(baseBg, snapshot.bgOpacity)
        val fgColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
            WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
            WidgetForegroundOverride.AUTO -> if (isDark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        }
        val subColor = withAlpha(fgColor, 0.60f)
        // Accent and title use brand colors only in AUTO; the overrides make them plain white or
        // black.
        val accentColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
            WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
            WidgetForegroundOverride.AUTO -> BrandColors.resolveBrandAccent(isDark)
        }
        val titleColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE -> 0xFFFFFFFF.toInt()
            WidgetForegroundOverride.BLACK -> 0xFF000000.toInt()
            WidgetForegroundOverride.AUTO -> BrandColors.resolveBrandTitle(isDark)
        }
        // Key colors follow the foreground override; AUTO uses its own palette.
        val keyTextColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE,
            WidgetForegroundOverride.BLACK,
            -> fgColor

            WidgetForegroundOverride.AUTO -> if (isDark) 0xFFE6E1E5.toInt() else 0xFF1D1B20.toInt()
        }
        // In AUTO the clear key gets a red tone and operators get white in dark mode or blue in
        // light mode. The overrides make them match the foreground.
        val acColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE,
            WidgetForegroundOverride.BLACK,
            -> fgColor

            WidgetForegroundOverride.AUTO -> if (isDark) 0xFFFFB4AB.toInt() else 0xFFC62828.toInt()
        }
        val opColor = when (snapshot.fgOverride) {
            WidgetForegroundOverride.WHITE,
            WidgetForegroundOverride.BLACK,
            -> fgColor

            WidgetForegroundOverride.AUTO -> if (isDark) 0xFFFFFFFF.toInt() else 0xFF1565C0.toInt()
        }

        // ---- Background ----
        val bgBitmap = preview?.let { it.backgroundProvider(widgetSize.widthDp, widgetSize.heightDp, previewBitmapArgb(bgColor)) }
            ?: WidgetBgBitmap.forWidget(context, appWidgetId, bgColor)
        // The background comes from the provider or the cache in the same way as in the other
        // builders, with the preview alpha step.
        views.setImageViewBitmap(R.id.widget_round_bg, bgBitmap)
        preview?.let { views.setInt(R.id.widget_round_bg, "setImageAlpha", previewImageAlpha(bgColor)) }

        // ---- Header ----
        views.setInt(R.id.calc_top_divider, "setBackgroundColor", Color.TRANSPARENT)
        views.setInt(R.id.calc_bottom_divider, "setBackgroundColor", Color.TRANSPARENT)
        views.setTextViewText(R.id.calc_brand, "RateGlance")
        views.setTextColor(R.id.calc_brand, titleColor)
        views.setTextColor(R.id.calc_last_sync, subColor)

        // Show the timestamp only when the header has room for it.
        val narrowHeader = CalcWidgetSizing.isNarrowHeader(widgetSize.widthDp)
        val showUpdateTimePresence = CalcWidgetSizing.shouldShowTimestamp(
            widthDp = widgetSize.widthDp,
            refreshing = snapshot.refreshing,
        )
        // Needs header room, and then either a running refresh or AUTO timestamp mode. The
        // refreshing label therefore shows even when the user has hidden timestamps.
        val showUpdateTime = showUpdateTimePresence && (snapshot.refreshing || snapshot.timestampDisplay == TimestampDisplayMode.AUTO)
        val localized = LocaleUtils.wrap(context)
        // updatedMs of 0 or less means no successful update, so the label is empty.
        val updatedText = when {
            snapshot.refreshing -> localized.getString(R.string.widget_refreshing)
            snapshot.updatedMs > 0L -> {
                if (narrowHeader) {
                    WidgetTimestampFormat.timeOnly(context, snapshot.updatedMs)
                } else {
                    WidgetTimestampFormat.timeWithShortDate(context, snapshot.updatedMs)
                }
            }
            else -> ""
        }
        views.setTextViewText(R.id.calc_last_sync, updatedText)
        views.setViewVisibility(R.id.calc_last_sync, if (showUpdateTime) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.calc_key_settings, View.VISIBLE)

        // ---- Key fold icon ----
        val foldDirection = CalcWidgetSizing.foldDirection(
            currentShape = shape,
            restoredShape = fullShape,
            isCollapsed = snapshot.keypadCollapsed,
        )
        val foldIconRes = when (foldDirection) {
            CalcFoldDirection.UP -> R.drawable.ic_widget_chevron_up
            CalcFoldDirection.DOWN -> R.drawable.ic_widget_chevron_down
            CalcFoldDirection.LEFT -> R.drawable.ic_widget_chevron_left
            CalcFoldDirection.RIGHT -> R.drawable.ic_widget_chevron_right
        }
        views.setImageViewResource(R.id.calc_key_fold_icon, foldIconRes)
        // The description states what a tap does: show the keypad when collapsed, otherwise hide
        // it.
        views.setContentDescription(
            R.id.calc_key_fold_icon,
            localized.getString(
                if (snapshot.keypadCollapsed) R.string.calc_keypad_show else R.string.calc_keypad_hide,
            ),
        )

        // ---- Header sync / update-dot (mutually exclusive via visibility) ----
        if (snapshot.hasUpdate) {
            views.setViewVisibility(R.id.calc_header_sync_icon, View.GONE)
            views.setViewVisibility(R.id.calc_update_dot, View.VISIBLE)
            if (preview == null) {
                val openIntent = Intent().setClassName(context, "com.selvirix.rateglance.phone.PhoneMainActivity").apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Gives each widget a distinct data URI. The request code hashes
                    // "id|has-update" for the same reason.
                    data = "rateglance-calc://${appWidgetId}/has-update".toUri()
                }
                views.setOnClickPendingIntent(
                    R.id.calc_update_dot,
                    PendingIntent.getActivity(
                        context,
                        (appWidgetId.toString() + "|has-update").hashCode(),
                        openIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }
        } else {
            views.setViewVisibility(R.id.calc_header_sync_icon, View.VISIBLE)
            views.setViewVisibility(R.id.calc_update_dot, View.GONE)
            // The sync icon is tinted with the accent and sends the refresh action.
            views.setInt(R.id.calc_header_sync_icon, "setColorFilter", accentColor)
            if (preview == null) {
                views.setOnClickPendingIntent(
                    R.id.calc_header_sync_icon,
                    actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_REFRESH", mutationGeneration),
                )
            }
        }

        // ---- Currency list adapter and row clicks (interactive mode) ----
        val collection = CalcWidgetCollectionIdentity.create(
            appWidgetId = appWidgetId,
            currencies = snapshot.currencies,
            shape = shape,
        )
        if (preview == null) {
            // The data URI gives each adapter binding its own identity.
            val serviceIntent = Intent(context, CalcWidgetRemoteViewsService::class.java).apply {
                // The service reads the widget id and column count from these extras.
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_COLUMN_COUNT", collection.columnCount)
                data = collection.dataUri.toUri()
            }
            // The list is bound only for live widgets, so previews render the list view without an
            // adapter.
            views.setRemoteAdapter(R.id.calc_list, serviceIntent)
            // Rows fill in this template, so it is built with allowFillIn, which makes it
            // FLAG_MUTABLE; the other intents stay immutable.
            views.setPendingIntentTemplate(
                R.id.calc_list,
                actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_ROW_CLICK", mutationGeneration, allowFillIn = true),
            )
        }

        // ---- Apply user text scale ----
        // SP sizes already include the system font scale.
        val fontScaleMultiplier = snapshot.textScale.coerceIn(50, 150) / 100f
        val titleSp = 11f * fontScaleMultiplier
        val brandSp = 9f * fontScaleMultiplier
        views.setTextViewTextSize(R.id.calc_brand, TypedValue.COMPLEX_UNIT_SP, titleSp)
        views.setTextViewTextSize(R.id.calc_last_sync, TypedValue.COMPLEX_UNIT_SP, brandSp)
        val keyLabelSp = 16f * fontScaleMultiplier
        val keypadIds = intArrayOf(
            R.id.calc_key_0, R.id.calc_key_1, R.id.calc_key_2, R.id.calc_key_3,
            R.id.calc_key_4, R.id.calc_key_5, R.id.calc_key_6, R.id.calc_key_7,
            R.id.calc_key_8, R.id.calc_key_9, R.id.calc_key_dot,
        )
        for (id in keypadIds) {
            views.setTextColor(id, keyTextColor)
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, keyLabelSp)
        }
        // The clear key gets its own color but the same label size as the digits.
        views.setTextColor(R.id.calc_key_c, acColor)
        views.setTextViewTextSize(R.id.calc_key_c, TypedValue.COMPLEX_UNIT_SP, keyLabelSp)
        // The ± and % keys are tinted as operators at the digit size.
        val operatorIds = intArrayOf(
            R.id.calc_key_plus_minus,
            R.id.calc_key_percent,
        )
        for (id in operatorIds) {
            views.setTextColor(id, opColor)
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, keyLabelSp)
        }
        // Operator keys and `=` use a larger 18sp base.
        if (showEquals) {
            views.setTextViewText(R.id.calc_key_equals, "=")
            views.setContentDescription(
                R.id.calc_key_equals,
                localized.getString(R.string.widget_equals),
            )
            val baseOperatorSp = 18f
            val scaledOperatorSp = baseOperatorSp * fontScaleMultiplier
            val operatorClassicRowIds = intArrayOf(
                R.id.calc_key_divide,
                R.id.calc_key_multiply,
                R.id.calc_key_subtract,
                R.id.calc_key_add,
            )
            for (id in operatorClassicRowIds) {
                views.setTextColor(id, opColor)
                views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, scaledOperatorSp)
            }
            views.setTextColor(R.id.calc_key_equals, opColor)
            views.setTextViewTextSize(R.id.calc_key_equals, TypedValue.COMPLEX_UNIT_SP, scaledOperatorSp)
        }

        // ---- Icons ----
        val iconIds = if (showEquals) {
            intArrayOf(R.id.calc_key_fold_icon, R.id.calc_key_settings_icon)
        } else {
            intArrayOf(R.id.calc_key_fold_icon, R.id.calc_key_settings_icon, R.id.calc_key_calc_icon)
        }
        for (id in iconIds) {
            views.setInt(id, "setColorFilter", opColor)
        }
        if (useHeaderMath) {
            views.setInt(R.id.calc_header_math_icon, "setColorFilter", opColor)
        }
        // Backspace icons use the foreground color rather than the operator color.
        views.setInt(R.id.calc_key_backspace_icon, "setColorFilter", fgColor)
        if (classicHorizontal) {
            views.setInt(R.id.calc_key_backspace_classic_horizontal_icon, "setColorFilter", fgColor)
        }
        // Android 12+ hosts get an explicit icon size for the expanded keypad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && showEquals) {
            val expandedKeypadIconSizeDp = CalcWidgetSizing.expandedKeypadIconSizeDp(
                widgetSize.widthDp,
                widgetSize.heightDp,
                shape,
                snapshot.textScale,
                fontScale,
                snapshot.currencyAreaPercent,
            )
            RemoteViewsApi31.setIconWidthDp(views, expandedKeypadIconSizeDp)
            RemoteViewsApi31.setIconHeightDp(views, expandedKeypadIconSizeDp)
        }

        // ---- Keypad clicks (interactive mode) ----
        if (preview == null) {
            // Each key has its own PendingIntent, because keypadPI puts the key into both the URI
            // and the request code; otherwise all keys would share a single intent.
            views.setOnClickPendingIntent(R.id.calc_key_c, keypadPI(context, appWidgetId, "C", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_0, keypadPI(context, appWidgetId, "0", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_1, keypadPI(context, appWidgetId, "1", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_2, keypadPI(context, appWidgetId, "2", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_3, keypadPI(context, appWidgetId, "3", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_4, keypadPI(context, appWidgetId, "4", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_5, keypadPI(context, appWidgetId, "5", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_6, keypadPI(context, appWidgetId, "6", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_7, keypadPI(context, appWidgetId, "7", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_8, keypadPI(context, appWidgetId, "8", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_9, keypadPI(context, appWidgetId, "9", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_dot, keypadPI(context, appWidgetId, ".", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_plus_minus, keypadPI(context, appWidgetId, "±", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_percent, keypadPI(context, appWidgetId, "%", mutationGeneration))
            views.setOnClickPendingIntent(R.id.calc_key_backspace, keypadPI(context, appWidgetId, "BACKSPACE", mutationGeneration))
            if (classicHorizontal) {
                // The second Backspace exists only in classic side layouts and sends the same key
                // as the main Backspace.
                views.setOnClickPendingIntent(R.id.calc_key_backspace_classic_horizontal, keypadPI(context, appWidgetId, "BACKSPACE", mutationGeneration))
            }
            if (showEquals) {
                // Operators send the symbol that CalcWidgetOperation defines; equals sends "=".
                views.setOnClickPendingIntent(R.id.calc_key_divide, keypadPI(context, appWidgetId, CalcWidgetOperation.DIVIDE.symbol, mutationGeneration))
                views.setOnClickPendingIntent(R.id.calc_key_multiply, keypadPI(context, appWidgetId, CalcWidgetOperation.MULTIPLY.symbol, mutationGeneration))
                views.setOnClickPendingIntent(R.id.calc_key_subtract, keypadPI(context, appWidgetId, CalcWidgetOperation.SUBTRACT.symbol, mutationGeneration))
                views.setOnClickPendingIntent(R.id.calc_key_add, keypadPI(context, appWidgetId, CalcWidgetOperation.ADD.symbol, mutationGeneration))
                views.setOnClickPendingIntent(R.id.calc_key_equals, keypadPI(context, appWidgetId, "=", mutationGeneration))
            }
            views.setOnClickPendingIntent(
                R.id.calc_key_fold,
                actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_TOGGLE_KEYPAD", mutationGeneration),
            )
            views.setOnClickPendingIntent(
                R.id.calc_key_settings,
                actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_OPEN_SETTINGS", mutationGeneration),
            )
            if (!showEquals) {
                // A single PendingIntent serves both the keypad Math key and, in MINIMAL, the
                // header Math button.
                val openMathIntent = actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_OPEN_MATH", mutationGeneration)
                views.setOnClickPendingIntent(R.id.calc_key_calc, openMathIntent)
                if (useHeaderMath) {
                    views.setOnClickPendingIntent(R.id.calc_header_math, openMathIntent)
                }
            }
        }
        if (!showEquals) {
            // The header Math button is shown only in MINIMAL and only without the equals key.
            views.setViewVisibility(R.id.calc_header_math, if (useHeaderMath) View.VISIBLE else View.GONE)
            if (useHeaderMath) {
                val mathLabel = localized.getString(R.string.widget_calc_open)
                views.setContentDescription(R.id.calc_header_math_icon, mathLabel)
                views.setContentDescription(R.id.calc_header_math, mathLabel)
            }
        }

        // ---- Keypad visibility ----
        views.setViewVisibility(R.id.calc_key_fold, if (useHeaderMath) View.GONE else View.VISIBLE)
        // The restore control appears only when the user collapsed the keypad, not when MINIMAL
        // hid it.
        val showKeypadRestore = !useHeaderMath && snapshot.keypadCollapsed
        views.setViewVisibility(R.id.calc_keypad_pane, if (showKeypad) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.calc_keypad, if (showKeypad) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.calc_keypad_restore, if (showKeypadRestore) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.calc_bottom_divider, if (showKeypad) View.VISIBLE else View.GONE)
        if (preview == null) {
            // Restore sends the same toggle action as the fold key.
            views.setOnClickPendingIntent(
                R.id.calc_keypad_restore,
                actionPI(context, appWidgetId, "com.selvirix.rateglance.phone.widget.ACTION_TOGGLE_KEYPAD", mutationGeneration),
            )
        }

        return CalcWidgetRootFrame(
            remoteViews = views,
            shape = shape,
            columnCount = collection.columnCount,
            nextNonMinimalShape = nextNonMinimalShape,
        )
    }

    // ---- Helpers ----

    private fun keypadPI(context: Context, appWidgetId: Int, key: String, mutationGeneration: Long?): PendingIntent {
        // A null generation becomes "legacy" in the URI and request code, and the generation extra
        // is left out.
        val generationText = mutationGeneration?.toString() ?: "legacy"
        val intent = Intent(context, CalculatorWidgetActionReceiver::class.java).apply {
            action = "com.selvirix.rateglance.phone.widget.ACTION_KEY"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra("com.selvirix.rateglance.phone.widget.EXTRA_KEY", key)
            mutationGeneration?.let { putExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", it) }
            // The key is URI-encoded because keys such as "%", "±" and "." go into a path segment.
            // The URI and request code change with every generation, so intents from an older
            // render stay distinct from newer ones.
            data = "rateglance-calc://$appWidgetId/generation/$generationText/key/${Uri.encode(key)}".toUri()
        }
        // Example: widget 42, generation 7, key "5" hashes "42|7|key|5".
        val requestCode = (appWidgetId.toString() + "|" + generationText + "|key|" + key).hashCode()
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Builds a broadcast to the action receiver for the given action name. Its request code and
     * data URI both contain the widget id, the generation and the action.
     */
    private fun actionPI(
        context: Context,
        appWidgetId: Int,
        actionName: String,
        mutationGeneration: Long?,
        allowFillIn: Boolean = false,
    ): PendingIntent {
        val generationText = mutationGeneration?.toString() ?: "legacy"
        val intent = Intent(context, CalculatorWidgetActionReceiver::class.java).apply {
            action = actionName
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            mutationGeneration?.let { putExtra("com.selvirix.rateglance.phone.widget.EXTRA_CALC_WIDGET_GENERATION", it) }
            data = "rateglance-calc://$appWidgetId/generation/$generationText/$actionName".toUri()
        }
        // Include the generation in both request code and data so successive
        // updates don't collide.
        val requestCode = (appWidgetId.toString() + "|" + generationText + "|" + actionName).hashCode()
        // Only the list template needs FLAG_MUTABLE, so row fill-in intents can add their extras.
        val flags = (if (allowFillIn) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE) or
            PendingIntent.FLAG_UPDATE_CURRENT
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }

    /**
     * A missing option reads as 0; CalcWidgetSizing.resolveCurrentSize turns the min and max
     * bounds into one size.
     */
    private fun readWidgetSize(context: Context, appWidgetId: Int): CalcWidgetSize {
        val manager = AppWidgetManager.getInstance(context)
        val options = manager.getAppWidgetOptions(appWidgetId)
        return CalcWidgetSizing.resolveCurrentSize(
            minWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0),
            minHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0),
            maxWidthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0),
            maxHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0),
        )
    }

    /**
     * Replace the alpha of [baseArgb] with [opacityPercent] scaled to 0..255,
     * keeping its RGB.
     */
    fun applyOpacity(baseArgb: Int, opacityPercent: Int): Int {
        // Examples: 100 gives alpha 255, 150 is clamped to 100 and also gives 255, and -5 gives 0.
        val pct = opacityPercent.coerceIn(0, 100)
        // Integer division rounds down, so 50% gives 127, not 128.
        val alpha = ((pct * 255) / 100).coerceIn(0, 255)
        val rgb = baseArgb and 0x00FFFFFF
        return (alpha shl 24) or rgb
    }

    /**
     * Scale the alpha of [baseArgb] by [fraction], keeping its RGB.
     */
    fun withAlpha(baseArgb: Int, fraction: Float): Int {
        val clampedFraction = fraction.coerceIn(0f, 1f)
        // Multiplies the existing alpha rather than replacing it: an alpha of 0x80 times 0.6 is
        // 76.8, which truncates to 76.
        val baseAlpha = (baseArgb ushr 24) and 0xFF
        val newAlpha = (clampedFraction * baseAlpha).toInt().coerceIn(0, 255)
        return (newAlpha shl 24) or (baseArgb and 0x00FFFFFF)
    }

    /**
     * Extracts the alpha so the preview ImageView applies the opacity, while previewBitmapArgb
     * draws the bitmap fully opaque.
     */
    internal fun previewImageAlpha(argb: Int): Int = (argb ushr 24) and 0xff

    /**
     * Forces the alpha to 0xFF and keeps the RGB, so the opacity is not applied twice with
     * setImageAlpha.
     */
    internal fun previewBitmapArgb(argb: Int): Int = (argb and 0x00FFFFFF) or 0xFF000000.toInt()

    /**
     * SYSTEM follows the night bits in the context's configuration; LIGHT and DARK ignore the
     * system setting.
     */
    fun isDarkMode(context: Context, theme: WidgetThemeMode): Boolean = when (theme) {
        WidgetThemeMode.SYSTEM -> {
            val nightMode = context.resources.configuration.uiMode and
                android.content.res.Configuration.UI_MODE_NIGHT_MASK
            nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
        }
        WidgetThemeMode.LIGHT -> false
        WidgetThemeMode.DARK -> true
    }
}
