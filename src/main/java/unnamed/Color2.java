package unnamed;

/**
 * Colour helpers for code that holds Compose colours as packed longs (a Compose Color is its
 * packed value): two such values are the same colour when they are equal.
 */
public final class Color2 {
    private Color2() {
    }

    public static boolean isSameColor(long first, long second) {
        return first == second;
    }
}
