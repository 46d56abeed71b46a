/*
 * A shared padding constant with 12 in the first and third positions of PaddingSpec and 0 in the
 * second and fourth.
 */
package unnamed;

public abstract class ContentSpacing {
    public static final PaddingSpec padding = new PaddingSpec(12.0f, 0.0f, 12.0f, 0.0f);
}
