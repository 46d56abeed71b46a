/*
 * Builds the freeform editor's undo and center icons as 24 by 24 vector images drawn in black on a
 * 24-unit viewport. Each icon is built once, on first read of its property, and that same
 * ImageVector is returned on every later read. The undo icon is one stroked curve plus a filled
 * arrow head. The center icon is a stroked ring with four ticks plus a filled dot.
 */
package com.selvirix.rateglance.phone.widget.freeform

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object FreeformEditorIcons {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build the vector only
     * once.
     */
    val Undo: ImageVector by lazy { createUndoIcon() }
    val Center: ImageVector by lazy { createCenterIcon() }

    // Curved stroke ending in a filled arrow head pointing left
    private fun createUndoIcon(): ImageVector {
        // autoMirror lets the undo icon flip horizontally in right-to-left layouts; the center
        // icon is symmetric and does not set it.
        return ImageVector.Builder(
            name = "FreeformUndo",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 2.9f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(11f, 6.5f)
                horizontalLineTo(15.6f)
                // The chord is 10.8 straight down, which equals the diameter 2 × 5.4, so this is
                // an exact semicircle ending at (15.6, 17.3).
                arcToRelative(
                    a = 5.4f,
                    b = 5.4f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 10.8f
                )
                // The stroke ends at x 10.2, just inside the arrow head's back edge at x 10.8, so
                // its round cap is hidden under the head.
                horizontalLineTo(10.2f)
            }
            // The triangle has its back edge from y 12.3 to 22.3 and its tip at (5.1, 17.3),
            // centred on the stroke's lower line at y 17.3.
            path(fill = SolidColor(Color.Black)) {
                moveTo(10.8f, 12.3f)
                lineTo(5.1f, 17.3f)
                lineTo(10.8f, 22.3f)
                close()
            }
        }.build()
    }

    // Ring with four tick marks around a filled center dot
    private fun createCenterIcon(): ImageVector {
        return ImageVector.Builder(
            name = "FreeformCenter",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round
            ) {
                // The path starts at the origin, so this relative move lands at absolute (19, 12),
                // the right edge of a radius-7 circle centred at (12, 12).
                moveToRelative(19f, 12f)
                arcToRelative(
                    a = 7f,
                    b = 7f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = -14f,
                    dy1 = 0f
                )
                // Each arc spans a 14-unit chord, the full diameter, so the two half circles
                // together close the ring.
                arcToRelative(
                    a = 7f,
                    b = 7f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 14f,
                    dy1 = 0f
                )
                close()

                // Each tick covers 9.4 to 6.4 units from the centre, for example y 2.6 to 5.6
                // above it, so it runs into the ring's 2-wide stroke at radius 6 to 8.
                moveTo(12f, 2.6f)
                verticalLineToRelative(3f)
                moveTo(12f, 18.4f)
                verticalLineToRelative(3f)
                moveTo(2.6f, 12f)
                horizontalLineToRelative(3f)
                moveTo(18.4f, 12f)
                horizontalLineToRelative(3f)
            }

            path(fill = SolidColor(Color.Black)) {
                // The dot has radius 2.4 about (12, 12): it starts at the top point (12, 9.6),
                // arcs down 4.8 and comes back up.
                moveTo(12f, 9.6f)
                arcToRelative(
                    a = 2.4f,
                    b = 2.4f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = 4.8f
                )
                arcToRelative(
                    a = 2.4f,
                    b = 2.4f,
                    theta = 0f,
                    isMoreThanHalf = true,
                    isPositiveArc = true,
                    dx1 = 0f,
                    dy1 = -4.8f
                )
                close()
            }
        }.build()
    }
}
