/*
 * FileFilter that accepts a file when RateWidgetUpdater.Companion.isEligible approves it for the
 * stored minimum lifetime in milliseconds.
 */
package unnamed;

import com.selvirix.rateglance.phone.widget.RateWidgetUpdater;

import java.io.File;
import java.io.FileFilter;

public final class ProcessFileFilter implements FileFilter {

    public final long minLifetimeMs;

    public ProcessFileFilter(long minLifetimeMs) {
        this.minLifetimeMs = minLifetimeMs;
    }

    @Override
    public final boolean accept(File file) {
        return RateWidgetUpdater.Companion.isEligible(minLifetimeMs, file);
    }
}
