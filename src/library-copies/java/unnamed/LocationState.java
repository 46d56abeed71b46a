/*
 * A mutable int location in which Integer.MIN_VALUE means that no location is set. hasLocation
 * tests for that value, and toString adds the current value to Object's default text.
 */
package unnamed;

public final class LocationState {
    public int location;

    public LocationState(int location) {
        this.location = location;
    }

    public final boolean hasLocation() {
        boolean result = true;
        // Any other int counts as a location, including 0 and negative values. For example, a
        // location of -1 gives true.
        if (this.location == Integer.MIN_VALUE) {
            result = false;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // This starts from Object.toString, so the text begins with the class name and identity
        // hash.
        builder.append(super.toString());
        builder.append("{ location = ");
        builder.append(this.location);
        builder.append(" }");
        return builder.toString();
    }
}
