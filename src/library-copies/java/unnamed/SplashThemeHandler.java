/*
 * Activity hook that, when applySplashTheme runs, switches the activity to the theme named by the
 * postSplashScreenTheme attribute. It then installs the hierarchy listener on the decor view.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.selvirix.rateglance.R;
import com.selvirix.rateglance.phone.PhoneMainActivity;

public final class SplashThemeHandler extends ActivityHook {
    public final SplashHierarchyListener hierarchyListener;

    public SplashThemeHandler(PhoneMainActivity activity) {
        super(22, activity);
        this.hierarchyListener = new SplashHierarchyListener(this, activity);
    }

    @Override
    public final void applySplashTheme() {
        PhoneMainActivity activity = (PhoneMainActivity) this.target;
        Resources.Theme theme = activity.getTheme();
        TypedValue tv = new TypedValue();
        // The theme changes only when the attribute resolves to a nonzero resource id; otherwise
        // the current theme stays and only the listener is installed.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, tv, true) && tv.resourceId != 0) {
            activity.setTheme(tv.resourceId);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).setOnHierarchyChangeListener(this.hierarchyListener);
    }
}
