/*
 * Singleton two-argument function referring to a createSegment method through its name and JVM
 * signature. Each call builds a new q73 from a numeric id and the previous q73.
 */
package unnamed;

/** @noinspection ALL*/
public final class CreateSegmentFunction extends u01 implements ComposableFunction2 {
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The id may arrive as any boxed Number and is unboxed to a long; the third constructor
        // argument is always 0.
        long id = ((Number) obj).longValue();
        q73 previous = (q73) obj2;
        int i = SemaphoreConstants.maxSpinCycles;
        return new q73(id, previous, 0);
    }
}
