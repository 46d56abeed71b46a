package com.selvirix.rateglance.phone.presentation.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** A solid fill colour (packed Color value) of an icon path. */
class SolidFill(@JvmField val color: Long)

/**
 * ImageVector.Builder as the lowered icon code builds it: name, default size (dp), viewport,
 * tint (0 = unspecified), blend mode and auto-mirror; the last argument is the defaults mask.
 */
class VectorIconBuilder(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    @Suppress("UNUSED_PARAMETER") mask: Int,
) {
    private val builder = ImageVector.Builder(
        name = name,
        defaultWidth = defaultWidth.dp,
        defaultHeight = defaultHeight.dp,
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (tintColor == 0L) Color.Unspecified else Color(tintColor.toULong()),
        autoMirror = autoMirror,
    )

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds a filled path; the stroke arguments are those of a path without stroke. */
        @JvmStatic
        fun addPath(
            builder: VectorIconBuilder,
            nodes: List<PathNode>,
            fillType: Int,
            fill: SolidFill?,
            stroke: SolidFill?,
            fillAlpha: Float,
            @Suppress("UNUSED_PARAMETER") strokeCap: Int,
            @Suppress("UNUSED_PARAMETER") strokeJoin: Int,
            strokeMiter: Float,
        ) {
            builder.builder.addPath(
                pathData = nodes,
                pathFillType = if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero,
                fill = fill?.let { SolidColor(Color(it.color.toULong())) },
                fillAlpha = fillAlpha,
                stroke = stroke?.let { SolidColor(Color(it.color.toULong())) },
                strokeLineMiter = strokeMiter,
            )
        }
    }
}

/** PathBuilder as the lowered icon code drives it, its [nodes] read as a field. */
class VectorPathBuilder(@Suppress("UNUSED_PARAMETER") capacity: Int) {
    @JvmField
    val nodes: MutableList<PathNode> = ArrayList(32)

    fun moveTo(x: Float, y: Float) = apply { nodes.add(PathNode.MoveTo(x, y)) }
    fun lineTo(x: Float, y: Float) = apply { nodes.add(PathNode.LineTo(x, y)) }
    fun lineToRelative(dx: Float, dy: Float) = apply { nodes.add(PathNode.RelativeLineTo(dx, dy)) }
    fun horizontalLineTo(x: Float) = apply { nodes.add(PathNode.HorizontalTo(x)) }
    fun horizontalLineToRelative(dx: Float) = apply { nodes.add(PathNode.RelativeHorizontalTo(dx)) }
    fun verticalLineTo(y: Float) = apply { nodes.add(PathNode.VerticalTo(y)) }
    fun verticalLineToRelative(dy: Float) = apply { nodes.add(PathNode.RelativeVerticalTo(dy)) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        apply { nodes.add(PathNode.CurveTo(x1, y1, x2, y2, x3, y3)) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        apply { nodes.add(PathNode.RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3)) }
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) =
        apply { nodes.add(PathNode.ReflectiveCurveTo(x1, y1, x2, y2)) }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        apply { nodes.add(PathNode.RelativeReflectiveCurveTo(dx1, dy1, dx2, dy2)) }
    fun close() = apply { nodes.add(PathNode.Close) }
}

object VectorPaths {
    /** A path builder whose first node moves to ([x], [y]). */
    @JvmStatic
    fun startAt(x: Float, y: Float): VectorPathBuilder = VectorPathBuilder(2).moveTo(x, y)
}
