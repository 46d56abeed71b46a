package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The composition local that holds the {@link AppColors} of the current theme. The screens name it
 * in several ways; every name is this one local, which {@code PhoneTheme} provides.
 */
public final class ColorsLocal {
    public static final ProvidableCompositionLocal<AppColors> LOCAL_APP_COLORS =
            CompositionLocalKt.staticCompositionLocalOf(() -> {
                throw new IllegalStateException("No AppColors: the content is outside PhoneTheme");
            });
    public static final ProvidableCompositionLocal<AppColors> scheme = LOCAL_APP_COLORS;
    public static final ProvidableCompositionLocal<AppColors> local = LOCAL_APP_COLORS;

    private ColorsLocal() {
    }
}
