/*
 * Snackbar action with no state: every instance equals every other and hashes to the same
 * constant. toString names the single SnackbarReason.
 */
package unnamed;

/** @noinspection ALL*/
public final class ShowSnackbarAction implements SnackbarAction {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShowSnackbarAction) && SnackbarReason.INSTANCE.equals(SnackbarReason.INSTANCE);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 809403907;
    }

    @Override
    public final String toString() {
        return "ShowSnackbar(reason=" + SnackbarReason.INSTANCE + ")";
    }
}
