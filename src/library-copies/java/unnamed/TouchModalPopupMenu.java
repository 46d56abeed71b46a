/*
 * A list popup menu that forwards item and entry hover events to an optional delegate. It also
 * holds PopupWindow's setTouchModal method, looked up once by reflection when the class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class TouchModalPopupMenu extends ListPopup implements MenuHoverCallback {
    public static final Method SET_TOUCH_MODAL_METHOD;
    public Writer delegate;

    // PopupWindow.setTouchModal is hidden; it is looked up reflectively up to API 28 and left null otherwise.
    static {
        Method method = null;
        try {
            if (Build.VERSION.SDK_INT <= 28) {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            }
        } catch (NoSuchMethodException e) {
        }
        // The field stays null above API 28 or when the lookup fails, so any caller must check it
        // before invoking.
        SET_TOUCH_MODAL_METHOD = method;
    }

    @Override
    public final void onItemHover(MenuModel menu, MenuItem item) {
        Writer writer = this.delegate;
        // Hover events are dropped while no delegate is set.
        if (writer != null) {
            writer.onItemHover(menu, item);
        }
    }

    @Override
    public final void onEntryHover(MenuModel menu, MenuEntry menuItem) {
        Writer writer = this.delegate;
        if (writer != null) {
            writer.onEntryHover(menu, menuItem);
        }
    }

    public TouchModalPopupMenu(Context context, int i) {
        // Both arguments go unchanged to ListPopup.
        super(context, i);
    }
}
