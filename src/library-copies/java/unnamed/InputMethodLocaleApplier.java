/*
 * Copies an ip1 list's locales onto an EditorInfo's hintLocales, or sets hintLocales to null when
 * k10.n matches the list against ip1.g.
 */
package unnamed;

import android.os.LocaleList;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class InputMethodLocaleApplier {
    public static final InputMethodLocaleApplier instance = new InputMethodLocaleApplier();

    public final void applyHintLocales(EditorInfo editorInfo, ip1 list) {
        ip1 g = ip1.g;
        if (k10.n(list, ip1.g)) {
            editorInfo.hintLocales = null;
            return;
        }
        // Each element's a field is collected in iteration order, so the LocaleList keeps the
        // list's order.
        Collection collection = new ArrayList(k10.v(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            collection.add(((fp1)iterator.next()).a);
        }
        Locale[] localeArr = (Locale[])collection.toArray(new Locale[0]);
        Locale[] localeArrCopyOf = Arrays.copyOf(localeArr, localeArr.length);
        // LocaleList throws on null or repeated locales, so the list must hold distinct non-null
        // entries.
        editorInfo.hintLocales = new LocaleList(localeArrCopyOf);
    }
}
