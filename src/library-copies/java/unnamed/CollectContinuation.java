/*
 * When resumed, this frame records the result and calls its collector's emit again, passing itself
 * as the continuation.
 */
package unnamed;

public final class CollectContinuation extends ResumableFrame{
    public EmitAdapter savedAdapter;
		public Object result;
		public int label;
		public Object savedValue;
		public final EmitAdapter collector;

		public CollectContinuation(EmitAdapter adapter, ResumableContinuation b) {
				super(b);
				this.collector = adapter;
		}

		@Override
		public final Object invokeSuspend(Object result) {
				this.result = result;
				// Sets the top bit of label, keeps its lower bits, and then re-enters emit.
				this.label |= Integer.MIN_VALUE;
				return collector.emit(null, this);
		}
}
