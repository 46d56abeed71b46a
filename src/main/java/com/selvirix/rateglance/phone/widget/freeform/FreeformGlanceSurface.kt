/*
 * Draws a freeform widget as one full-size bitmap in a Glance box, with up to nine hotspot boxes
 * layered over it. Each hotspot's dp rect goes through placeFreeformHotspot, which applies
 * expandedTo with the hotspot's minimum size and then clamps the size and position into the
 * canvas. The resulting placement becomes padding on all four sides of a full-size box, so the
 * hotspot's own modifier and children fill only the placed area.
 */
package com.selvirix.rateglance.phone.widget.freeform

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.absolutePadding
import androidx.glance.layout.fillMaxSize
import com.selvirix.rateglance.phone.widget.widgetRootRounding

const val FREEFORM_MAX_HOTSPOTS = 9
const val FREEFORM_TOUCH_TARGET_DP = 40f

@Composable
fun FreeformGlanceSurface(
    bitmap: Bitmap?,
    contentDescription: String?,
    canvasWidthDp: Float,
    canvasHeightDp: Float,
    modifier: GlanceModifier,
    hotspots: List<FreeformHotspot>
) {
    // Placements are measured from the top-start corner, so the root has to fill the widget and
    // align TopStart.
    Box(
        modifier = GlanceModifier.fillMaxSize().then(modifier).widgetRootRounding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Without a bitmap, only the hotspots are drawn.
        bitmap?.let {
            Image(
                provider = ImageProvider(it),
                contentDescription = contentDescription,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // Hotspots past FREEFORM_MAX_HOTSPOTS are dropped without notice, so list order decides
        // which nine are kept.
        hotspots.take(FREEFORM_MAX_HOTSPOTS).forEach { hotspot ->
            val placement = placeFreeformHotspot(
                rect = hotspot.rect,
                minSizeDp = hotspot.minSizeDp,
                canvasWidthDp = canvasWidthDp,
                canvasHeightDp = canvasHeightDp
            )
            // For example, left 10 and width 40 on a 100 dp canvas give a left padding of 10 and a
            // right padding of 50.
            Box(
                modifier = GlanceModifier.fillMaxSize().absolutePadding(
                    left = placement.leftDp.dp,
                    top = placement.topDp.dp,
                    right = placement.rightInsetDp(canvasWidthDp).dp,
                    bottom = placement.bottomInsetDp(canvasHeightDp).dp
                ),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = GlanceModifier.fillMaxSize().then(hotspot.modifier),
                    contentAlignment = Alignment.Center
                ) {
                    hotspot.children?.invoke()
                }
            }
        }
    }
}

internal fun placeFreeformHotspot(
    rect: FreeformRectDp,
    minSizeDp: Float,
    canvasWidthDp: Float,
    canvasHeightDp: Float
): FreeformHotspotPlacement {
    val minimumSize = rect.expandedTo(minSizeDp, minSizeDp)
    // The width stays between 1 dp and the canvas width, and a canvas narrower than 1 dp still
    // allows 1 dp.
    val width = minimumSize.width.coerceIn(
        minimumValue = 1f,
        maximumValue = canvasWidthDp.coerceAtLeast(1f)
    )
    val height = minimumSize.height.coerceIn(
        minimumValue = 1f,
        maximumValue = canvasHeightDp.coerceAtLeast(1f)
    )
    // Left is clamped so the rect ends inside the canvas: left 90 with width 40 on a 100 dp canvas
    // becomes 60, and a full-width rect is pinned to 0.
    return FreeformHotspotPlacement(
        leftDp = minimumSize.left.coerceIn(0f, (canvasWidthDp - width).coerceAtLeast(0f)),
        topDp = minimumSize.top.coerceIn(0f, (canvasHeightDp - height).coerceAtLeast(0f)),
        widthDp = width,
        heightDp = height
    )
}
