/*
 * Builds new FreeformLayoutConfig values in which each element's position, size, color, bold,
 * italic and visibility, plus the layout-wide background color and chart share, are optional
 * overrides, with null meaning no override. Moves for one element, a group, a keyboard nudge or
 * centering all go through moveGroupBy, which applies one clamped delta to every member so their
 * relative offsets survive. Multi-id setters fold withElement over the ids in order, so each step
 * sees the result of the one before.
 */
package com.selvirix.rateglance.phone.widget.freeform

/** Pure mutations of a [FreeformLayoutConfig]. */
object FreeformLayoutEdits {
    fun center(config: FreeformLayoutConfig, id: String): FreeformLayoutConfig =
        config.withElement(id) { it.copy(x = 0.5f, y = 0.5f) }

    /**
     * The group is shifted so that its center lands on 0.5. For example, a center of (0.7, 0.3)
     * gives a delta of (-0.2, +0.2). Clamping in moveGroupBy can stop the group short of the
     * middle.
     */
    fun centerGroup(
        config: FreeformLayoutConfig,
        members: List<FreeformMemberCenter>,
        groupCenterX: Float,
        groupCenterY: Float,
    ): FreeformLayoutConfig = moveGroupBy(config, members, 0.5f - groupCenterX, 0.5f - groupCenterY)

    /**
     * Limits [delta] so that every position stays within [-4, 6] after the move;
     * returns 0 when the positions already span more than that range.
     */
    private fun clampGroupDelta(delta: Float, positions: List<Float>): Float {
        // Example: with positions [-3.5, 5] and a delta of 2, lower is -0.5 and upper is 1, so the
        // result is 1. With positions [-4.5, 6.2], lower (0.5) is greater than upper (-0.2), so
        // the result is 0.
        val lower = -4f - positions.min()
        val upper = 6f - positions.max()
        return if (lower <= upper) delta.coerceIn(lower, upper) else 0f
    }

    private inline fun forEach(
        config: FreeformLayoutConfig,
        ids: List<String>,
        op: (FreeformLayoutConfig, String) -> FreeformLayoutConfig,
    ): FreeformLayoutConfig {
        var current = config
        for (id in ids) {
            current = op(current, id)
        }
        return current
    }

    /**
     * The caller's current center is only a fallback, used when the element has no stored x or y.
     */
    fun moveBy(
        config: FreeformLayoutConfig,
        id: String,
        currentCenterX: Float,
        currentCenterY: Float,
        dxFraction: Float,
        dyFraction: Float,
    ): FreeformLayoutConfig = moveGroupBy(
        config,
        listOf(FreeformMemberCenter(id, currentCenterX, currentCenterY)),
        dxFraction,
        dyFraction,
    )

    fun moveGroupBy(
        config: FreeformLayoutConfig,
        members: List<FreeformMemberCenter>,
        dxFraction: Float,
        dyFraction: Float,
    ): FreeformLayoutConfig {
        // This early return is required because min() and max() in clampGroupDelta throw on an
        // empty list.
        if (members.isEmpty()) return config
        val clampedDx = clampGroupDelta(
            delta = dxFraction,
            positions = members.map { config.element(it.id).x ?: it.cx },
        )
        val clampedDy = clampGroupDelta(
            delta = dyFraction,
            positions = members.map { config.element(it.id).y ?: it.cy },
        )
        // The per-member coerceIn pulls back any member that already sat outside [-4, 6], which
        // can happen when the delta was zeroed. If an id appears twice, its second pass reads the
        // already moved value, so that element moves twice.
        return members.fold(config) { current, member ->
            current.withElement(member.id) {
                it.copy(
                    x = ((it.x ?: member.cx) + clampedDx).coerceIn(-4f, 6f),
                    y = ((it.y ?: member.cy) + clampedDy).coerceIn(-4f, 6f),
                )
            }
        }
    }

    fun nudge(
        config: FreeformLayoutConfig,
        id: String,
        currentCenterX: Float,
        currentCenterY: Float,
        dx: Int,
        dy: Int,
        stepPercent: Int,
    ): FreeformLayoutConfig = nudgeGroup(
        config = config,
        members = listOf(FreeformMemberCenter(id, currentCenterX, currentCenterY)),
        dx = dx,
        dy = dy,
        stepPercent = stepPercent,
    )

    fun nudgeGroup(
        config: FreeformLayoutConfig,
        members: List<FreeformMemberCenter>,
        dx: Int,
        dy: Int,
        stepPercent: Int,
    ): FreeformLayoutConfig {
        // Example: stepPercent 5 gives a step of 0.05. dx is limited to -1..1, so dx = 3 still
        // moves by 0.05 and dx = 0 leaves that axis alone.
        val step = stepPercent / 100f
        return moveGroupBy(
            config = config,
            members = members,
            dxFraction = dx.coerceIn(-1, 1) * step,
            dyFraction = dy.coerceIn(-1, 1) * step,
        )
    }

    /**
     * Null drops the override, so the default background applies.
     */
    fun resetBackground(config: FreeformLayoutConfig): FreeformLayoutConfig =
        config.copy(backgroundColor = null)

    fun resetColor(config: FreeformLayoutConfig, id: String): FreeformLayoutConfig =
        config.withElement(id) { it.copy(color = null) }

    fun resetElement(config: FreeformLayoutConfig, id: String): FreeformLayoutConfig =
        resetElements(config, listOf(id))

    /**
     * Removing the map entries clears every override for those ids at once. Ids that are absent
     * are ignored, and duplicate ids are collapsed by toSet.
     */
    fun resetElements(config: FreeformLayoutConfig, ids: List<String>): FreeformLayoutConfig {
        val elements = config.elements.toMutableMap().apply {
            keys.removeAll(ids.toSet())
        }
        return config.copy(elements = elements.toMap())
    }

    /**
     * Only the enabled flag survives. Every other field falls back to the constructor defaults.
     */
    fun resetLayout(config: FreeformLayoutConfig): FreeformLayoutConfig =
        FreeformLayoutConfig(enabled = config.enabled)

    fun resetPosition(config: FreeformLayoutConfig, id: String): FreeformLayoutConfig =
        config.withElement(id) { it.copy(x = null, y = null) }

    fun resetSize(config: FreeformLayoutConfig, id: String): FreeformLayoutConfig =
        config.withElement(id) { it.copy(size = null) }

    /**
     * Clears bold and italic together, so both return to their defaults.
     */
    fun resetTextStyle(config: FreeformLayoutConfig, id: String): FreeformLayoutConfig =
        config.withElement(id) { it.copy(bold = null, italic = null) }

    fun setBackgroundColor(config: FreeformLayoutConfig, color: String?): FreeformLayoutConfig =
        config.copy(backgroundColor = FreeformColor.normalize(color))

    fun setBold(config: FreeformLayoutConfig, id: String, bold: Boolean): FreeformLayoutConfig =
        setBold(config, listOf(id), bold)

    /**
     * An explicit false is stored as an override; it does not clear the value the way
     * resetTextStyle does.
     */
    fun setBold(
        config: FreeformLayoutConfig,
        ids: List<String>,
        bold: Boolean,
    ): FreeformLayoutConfig = ids.fold(config) { current, id ->
        current.withElement(id) { it.copy(bold = bold) }
    }

    fun setChartShare(
        config: FreeformLayoutConfig,
        percent: Int,
        variantDefault: Int? = null,
    ): FreeformLayoutConfig {
        // Example: a percent of 48 snaps to 50. If variantDefault is 50, null is stored, so the
        // layout keeps tracking the variant's default.
        val snapped = snapChartShare(percent)
        return config.copy(chartShare = if (variantDefault != null && snapped == variantDefault) null else snapped)
    }

    fun setColor(config: FreeformLayoutConfig, id: String, color: String?): FreeformLayoutConfig =
        setColor(config, listOf(id), color)

    fun setColor(
        config: FreeformLayoutConfig,
        ids: List<String>,
        color: String?,
    ): FreeformLayoutConfig = ids.fold(config) { current, id ->
        current.withElement(id) { it.copy(color = FreeformColor.normalize(color)) }
    }

    /**
     * A null config starts from the default config before the flag is applied.
     */
    fun setEnabled(config: FreeformLayoutConfig?, enabled: Boolean): FreeformLayoutConfig =
        (config ?: FreeformLayoutConfig()).copy(enabled = enabled)

    fun setItalic(config: FreeformLayoutConfig, id: String, italic: Boolean): FreeformLayoutConfig =
        setItalic(config, listOf(id), italic)

    fun setItalic(
        config: FreeformLayoutConfig,
        ids: List<String>,
        italic: Boolean,
    ): FreeformLayoutConfig = ids.fold(config) { current, id ->
        current.withElement(id) { it.copy(italic = italic) }
    }

    /**
     * Unlike group moves, each axis is clamped on its own, so a single out-of-range axis does not
     * block the other.
     */
    fun setPosition(
        config: FreeformLayoutConfig,
        id: String,
        x: Float,
        y: Float,
    ): FreeformLayoutConfig = config.withElement(id) {
        it.copy(x = x.coerceIn(-4f, 6f), y = y.coerceIn(-4f, 6f))
    }

    fun setSizePercent(config: FreeformLayoutConfig, id: String, percent: Int): FreeformLayoutConfig =
        setSizePercent(config, listOf(id), percent)

    fun setSizePercent(
        config: FreeformLayoutConfig,
        ids: List<String>,
        percent: Int,
    ): FreeformLayoutConfig {
        // The value is computed once for all ids. 10 becomes 20 and 700 becomes 600. 100 becomes
        // null, meaning no size override.
        val snapped = percent.coerceIn(20, 600).takeIf { it != 100 }
        return ids.fold(config) { current, id ->
            current.withElement(id) { it.copy(size = snapped) }
        }
    }

    fun setVisible(
        config: FreeformLayoutConfig,
        id: String,
        visible: Boolean,
    ): FreeformLayoutConfig = setVisible(config, listOf(id), visible)

    fun setVisible(
        config: FreeformLayoutConfig,
        ids: List<String>,
        visible: Boolean,
    ): FreeformLayoutConfig = ids.fold(config) { current, id ->
        current.withElement(id) { it.copy(visible = visible) }
    }

    /**
     * Rounds to the nearest multiple of 5 within 20..80, with offsets ending in 3 or 4 rounding
     * up. For example, 47 gives (27 + 2) / 5 * 5 + 20 = 45, and 48 gives (28 + 2) / 5 * 5 + 20 =
     * 50.
     */
    fun snapChartShare(percent: Int): Int = ((percent.coerceIn(20, 80) - 20 + 2) / 5 * 5 + 20)
        .coerceIn(20, 80)
}
