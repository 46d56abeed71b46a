/*
 * Stateless shared instance of AnimationSpecBase, reached through INSTANCE.
 */
package unnamed;

public final class DefaultAnimationSpec extends AnimationSpecBase {

    public static final DefaultAnimationSpec INSTANCE = new DefaultAnimationSpec();
}
