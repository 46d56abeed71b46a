/*
 * Measure policy that lays out a slider's thumb and track side by side and records the sizes in a
 * shared SliderState. Children are found by their tag, the thumb first. The track is then measured
 * with constraints adjusted by the thumb's width, and the layout spans both.
 */
package unnamed;

import java.util.List;

public final class SliderMeasurePolicy implements IntrinsicMeasurePolicy {
    public final SliderState state;

    public SliderMeasurePolicy(SliderState sliderState) {
        this.state = sliderState;
    }

    @Override
    public final Disposable measure(MeasureScope measureScope, List list, long constraints) {
        // If there is no THUMB child, or no TRACK child, throwNoSuchElement is called and null
        // returned.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MeasureScale thumbMeasurable = (MeasureScale) list.get(i);
            if (androidx.compose.ui.layout.a.a(thumbMeasurable) == SliderPiece.THUMB) {
                Measurable thumb = thumbMeasurable.measureAt(constraints);
                int size2 = list.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    MeasureScale trackMeasurable = (MeasureScale) list.get(i2);
                    if (androidx.compose.ui.layout.a.a(trackMeasurable) == SliderPiece.TRACK) {
                        Measurable track = trackMeasurable.measureAt(Constraints.fixed(Intrinsics.coerceAtLeast(constraints, -thumb.width, 0, 2), 0, 0, 0, 0, 11));
                        // For example, a 20 by 20 thumb and a 200 by 4 track give width 220 and
                        // height 20; the track is placed 8 down, the thumb at 0, and thumbOffsetX
                        // is 10.
                        int width = thumb.width + track.width;
                        int height = Math.max(track.height, thumb.height);
                        float trackHeight = track.height;
                        SliderState state = this.state;
                        // The state is updated during measurement with the track height and the
                        // total width, before placement is built.
                        state.valueOffset.update(trackHeight);
                        state.sizePx.update(width);
                        int thumbOffsetX = thumb.width / 2;
                        float trackWidth = track.width;
                        // The product of the state's density and the track width, rounded and
                        // passed to placement.
                        int round = MathUtils.roundToInt(state.density() * trackWidth);
                        int trackOffsetY = (height - track.height) / 2;
                        int thumbOffsetY = (height - thumb.height) / 2;
                        DiffComparator placement = new DiffComparator(track, thumbOffsetX, trackOffsetY, thumb, round, thumbOffsetY);
                        return measureScope.layout(width, height, AlignmentLines.EMPTY, placement);
                    }
                }
                TransportContextLoader.throwNoSuchElement("Collection contains no element matching the predicate.");
                return null;
            }
        }
        TransportContextLoader.throwNoSuchElement("Collection contains no element matching the predicate.");
        return null;
    }
}
