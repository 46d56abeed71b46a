/*
 * Tests how freeform layouts round-trip through their stored string form and how the undo stack of
 * layouts behaves. Encoding clamps or drops out-of-range values, drops entries that end up with no
 * override, and stamps version 3. Decoding returns null for missing, blank, malformed or
 * older-version input, and skips keys it does not know. The undo stack merges identical
 * consecutive pushes, evicts the oldest entry beyond its limit and pops newest first. It can also
 * be rebuilt from encoded layouts.
 */
package com.selvirix.rateglance.widget.freeform

import com.selvirix.rateglance.phone.widget.freeform.FreeformElementState
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutCodec
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutConfig
import com.selvirix.rateglance.phone.widget.freeform.FreeformLayoutEdits
import com.selvirix.rateglance.phone.widget.freeform.FreeformUndoStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FreeformLayoutCodecTest {
    /**
     * Every field here holds an in-range, non-default value, so an exact round trip can be
     * checked.
     */
    private val layout = FreeformLayoutConfig(
        enabled = true,
        chartShare = 60,
        elements = mapOf(
            "rate" to FreeformElementState(x = 0.25f, y = 0.75f, size = 150, color = "FF336699", bold = true),
            "time" to FreeformElementState(visible = false, italic = true),
        ),
        backgroundColor = "BLACK",
    )

    @Test
    fun storedLayoutComesBackAsEncoded() {
        val decoded = FreeformLayoutCodec.decode(FreeformLayoutCodec.encode(layout))

        // Only the version changes, because encoding stamps version 3 whatever the input carries.
        assertEquals(layout.copy(version = 3), decoded)
    }

    @Test
    fun encodingCleansTheLayoutToItsLimits() {
        // Each value is outside its limit or malformed, so the assertions below show how encoding
        // corrects each one.
        val raw = layout.copy(
            chartShare = 47,
            elements = mapOf(
                "rate" to FreeformElementState(x = 9.5f, y = Float.NaN, size = 900, color = "ff00aabb"),
                "pair" to FreeformElementState(size = 5, color = "AUTO"),
                "unit" to FreeformElementState(color = "not a colour"),
            ),
            backgroundColor = "blue",
        )

        val clean = FreeformLayoutCodec.decode(FreeformLayoutCodec.encode(raw))!!

        // 47 snaps to 45, the same result snapChartShare gives in the engine test.
        assertEquals(45, clean.chartShare)
        // x 9.5 is clamped to 6, the NaN y is dropped back to its default, size 900 is capped at
        // 600, and the lowercase hex is stored in upper case.
        assertEquals(FreeformElementState(x = 6f, size = 600, color = "FF00AABB"), clean.element("rate"))
        // Size 5 is raised to 20, and "AUTO" is not kept as a colour override.
        assertEquals(FreeformElementState(size = 20), clean.element("pair"))
        // An entry left with no override is not stored at all.
        assertFalse("unit" in clean.elements)
        // "blue" is not an accepted background value, so no background is stored.
        assertNull(clean.backgroundColor)
    }

    @Test
    fun missingMalformedOrOlderLayoutsReadAsNone() {
        assertNull(FreeformLayoutCodec.decode(null))
        assertNull(FreeformLayoutCodec.decode("  "))
        // Truncated JSON fails to parse and reads as no layout.
        assertNull(FreeformLayoutCodec.decode("{\"version\":3,\"elements\":"))
        // A well-formed layout with version 2 is still rejected.
        assertNull(FreeformLayoutCodec.decode("{\"version\":2,\"enabled\":true}"))
        // Keys a later version adds are skipped.
        assertEquals(
            FreeformLayoutConfig(version = 3, enabled = true),
            FreeformLayoutCodec.decode("{\"version\":3,\"enabled\":true,\"grid\":8}"),
        )
    }

    @Test
    fun undoStackCoalescesEvictsAndPopsNewestFirst() {
        val a = FreeformLayoutConfig(enabled = true)
        val b = FreeformLayoutEdits.setBold(a, "rate", true)
        val c = FreeformLayoutEdits.setVisible(b, "time", false)
        // The limit of 2 means a third distinct push evicts the oldest entry.
        val stack = FreeformUndoStack(limit = 2)

        stack.push(a)
        // Pushing a config equal to the top entry adds nothing.
        stack.push(a)
        assertEquals(1, stack.size)
        stack.push(b)
        stack.push(c)
        // Pushing b and c after a exceeds the limit, so a is evicted, leaving oldest first b then
        // c.
        assertEquals(listOf(b, c), stack.snapshot())

        // The config screen keeps the stack across process death as encoded layouts.
        val restored = FreeformUndoStack(
            limit = 2,
            initial = (listOf(a) + stack.snapshot()).map(FreeformLayoutCodec::encode)
                .mapNotNull(FreeformLayoutCodec::decode),
        )
        // Three encoded entries fed into a stack with limit 2 leave the newest two. They come back
        // stamped with version 3 by the codec.
        assertEquals(listOf(b, c).map { it.copy(version = 3) }, restored.snapshot())

        assertEquals(c, stack.pop())
        assertEquals(b, stack.pop())
        assertNull(stack.pop())
        // Once both entries are popped, pop returns null and canUndo is false.
        assertFalse(stack.canUndo)
    }
}
