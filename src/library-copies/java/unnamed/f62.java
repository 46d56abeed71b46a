/*
 * Declares four operations for implementers; no behavior is defined here.
 */
package unnamed;

public interface f62 {
	public boolean h();

	public long i(long delta, int pass, az1 scrollable);

	public ou1 j();

	public Object l(long velocity, wq2 fling, a90 continuation);
}
