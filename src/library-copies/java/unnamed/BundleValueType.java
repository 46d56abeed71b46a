/*
 * Describes how one kind of value is read from and written to an Android Bundle and parsed from
 * text. Four shared instances cover int, long, string and boolean-array values, and toString
 * reports the type name.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleValueType {
    public final boolean multiple;
    public static final SimpleBundleType intType = new SimpleBundleType(false, 1);
    public static final SimpleBundleType longType = new SimpleBundleType(false, 2);
    public static final SimpleBundleType stringType = new SimpleBundleType(false, 0);
    public static final SimpleBundleType boolArrayType = new SimpleBundleType(true, 3);

    public BundleValueType(boolean multiple) {
        this.multiple = multiple;
    }

    public abstract Object getFromBundle(String key, Bundle bundle);

    public abstract void putInBundle(Bundle bundle, String key, Object value);

    public abstract Object parseValue(String value);

    public abstract String getTypeName();

    /**
     * The base version ignores the default and parses the text alone; subclasses may override it
     * to use the default.
     */
    public Object parseWithDefault(Object defaultValue, String value) {
        return this.parseValue(value);
    }

    public boolean equalValues(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    @Override
    public final String toString() {
        return this.getTypeName();
    }
}
