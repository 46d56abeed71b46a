/*
 * Callback contract a menu uses to bind its items and report user actions on entries and settings,
 * as well as removals, item changes and dismissal.
 */
package unnamed;

import android.content.Context;

public interface MenuCallback {
    boolean isEnabled();

    void onRemove(MenuRemoval removal);

    void bindItem(Context context, MenuItemModel item);

    boolean onSelect(MenuEntry entry);

    boolean onTapSetting(SettingEntry settingEntry);

    boolean onLongPress(MenuEntry entry);

    void onDismiss();

    void onItemChanged(MenuItemModel item, boolean selected);
}
