package unnamed;

/**
 * Single operation taking a c53 scope, a float value and an a90, returning an Object.
 */
public interface FloatAnimationStep {
    public Object animateTo(c53 scope, float value, a90 continuation);
}
