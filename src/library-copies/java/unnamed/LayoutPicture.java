/*
 * Picture whose size and content come from a RecordedLayer rather than from recorded commands.
 * Width and height are unpacked from painter.size, and draw wraps the given canvas and hands it to
 * painter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Picture;

public final class LayoutPicture extends Picture {
    public final RecordedLayer painter;

    public LayoutPicture(RecordedLayer painter) {
        this.painter = painter;
    }

    @Override
    public final Canvas beginRecording(int width, int height) {
        // The canvas returned here is not connected to this picture; drawing into it does not
        // change what draw renders.
        return new Canvas();
    }

    @Override
    public final void endRecording() {
    }

    @Override
    public final int getWidth() {
        // size holds width in the high 32 bits and height in the low 32 bits. For example,
        // 0x0000006400000032 gives width 100 and height 50.
        return (int) (this.painter.size >> 32);
    }

    @Override
    public final int getHeight() {
        return (int) (this.painter.size & 4294967295L);
    }

    @Override
    public final boolean requiresHardwareAcceleration() {
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        WrappedCanvas wrapped = CanvasWrappers.wrap(canvas);
        int i = 3 << 0;
        this.painter.draw(wrapped, null);
    }
}
