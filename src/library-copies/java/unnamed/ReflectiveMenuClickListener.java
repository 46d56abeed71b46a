/*
 * Menu click listener that calls a method on a target object by reflection, passing the clicked
 * item as the only argument. PARAMETER_TYPES lists that single MenuItem parameter type. Both
 * target and method must be set before a click arrives.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class ReflectiveMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public static final Class[] PARAMETER_TYPES = {MenuItem.class};
    public Object target;
    public Method method;

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object obj = this.target;
        Method method = this.method;
        try {
            // A method returning primitive boolean decides the click result. Any other return type
            // counts as handled.
            if (method.getReturnType() == Boolean.TYPE) {
                return ((Boolean) method.invoke(obj, menuItem)).booleanValue();
            }
            method.invoke(obj, menuItem);
            return true;
        } catch (Exception e) {
            // Reflection errors, including exceptions thrown inside the target method, resurface
            // unchecked inside a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
