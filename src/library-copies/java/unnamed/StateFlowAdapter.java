/*
 * Exposes a MutableStateSource as a state stream, reading its value and collecting through it as a
 * MutableRefreshState.
 */
package unnamed;

public final class StateFlowAdapter
implements StateStream,DataStream,FusibleStream{
		public final MutableStateSource delegate;

		public StateFlowAdapter(MutableStateSource kmpStateFlow) {
				this.delegate = kmpStateFlow;
		}

		@Override
		public DataStream fuse(ExecutionContext p0, int p1,
									   OverflowPolicy p2) {
				// Returns this unchanged for capacity 0, 1 or -2 with DROP_OLDEST; for example,
				// capacity 1 keeps this, while capacity 2 goes to CoreUtils.fuseStream.
				if ((p1 >= 0 && p1 < 2 || p1 == -2) && p2 == OverflowPolicy.DROP_OLDEST)
						return this;
				return CoreUtils.fuseStream(this, p0, p1, p2);
		}

		@Override
		public Object getValue() {
				return ((MutableRefreshState) delegate).getValue();
		}

		@Override
		public Object collect(StreamCollector downstream, ResumableContinuation cont) {
				((MutableRefreshState) delegate).collect(downstream, cont);
				// Always reports suspended, whatever the delegate's collect returned.
				return SuspendMarker.COROUTINE_SUSPENDED;
		}
}
