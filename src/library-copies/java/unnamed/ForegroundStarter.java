/*
 * Puts a SystemForegroundService into the foreground with a given id and notification, picking
 * which call to make from the device's Android API level.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {

    public final int foregroundServiceType;
    public final SystemForegroundService service;
    public final int foregroundId;
    public final Notification notification;

    public ForegroundStarter(SystemForegroundService service, int foregroundId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.foregroundId = foregroundId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        // API 31 and above use kj3.a, and API 29–30 use jj3.a, both with the service type. Below
        // 29, the two-argument startForeground is used and foregroundServiceType is ignored.
        if (Build.VERSION.SDK_INT >= 31) {
            kj3.a(this.service, this.foregroundId, this.notification, this.foregroundServiceType);
        } else if (Build.VERSION.SDK_INT >= 29) {
            jj3.a(this.service, this.foregroundId, this.notification, this.foregroundServiceType);
        } else {
            this.service.startForeground(this.foregroundId, this.notification);
        }
    }
}
