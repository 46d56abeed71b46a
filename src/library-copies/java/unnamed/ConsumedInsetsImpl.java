/*
 * A j34 subclass whose d(View) does nothing and whose f, g and p convert the types mask with m34.a
 * before querying field c through x24.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedInsetsImpl extends j34 {
    public static final n34 CONSUMED = n34.c(null, x24.d());

    public ConsumedInsetsImpl(n34 insetsCompat, WindowInsets platformInsets) {
        super(insetsCompat, platformInsets);
    }

    @Override
    public final void d(View view) {
    }

    @Override
    public ea1 f(int types) {
        return ea1.c(x24.c(c, m34.a(types)));
    }

    @Override
    public ea1 g(int types) {
        return ea1.c(x24.l(c, m34.a(types)));
    }

    @Override
    public boolean p(int types) {
        return x24.j(c, m34.a(types));
    }
}
