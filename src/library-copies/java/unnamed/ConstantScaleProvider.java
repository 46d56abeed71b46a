/*
 * Implements gh0 so that a() and n() both return 1.0 for every mode, and the stored mode never
 * changes either result.
 */
package unnamed;

/** @noinspection ALL*/
public final class ConstantScaleProvider implements gh0 {
    /**
     * Both switches read this, but mode 0 and every other value give the same 1.0.
     */
    public final int mode;

    public ConstantScaleProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final float a() {
        switch (this.mode) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final float n() {
        switch (this.mode) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }
}
