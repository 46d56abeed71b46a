/*
 * Builds an empty LocaleList once when the class loads and discards it; equals, hashCode and
 * toString throw NullPointerException, except that equals returns false for any argument that is
 * not an EmptyLocales.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class EmptyLocales {

    public final boolean equals(Object other) {
        if (other instanceof EmptyLocales) {
            throw null;
        }
        return false;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        throw null;
    }

    static {
        Locale[] localeArr = new Locale[0];
        new LocaleList(localeArr);
    }
}
