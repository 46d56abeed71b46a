/*
 * Worker factory whose creation method returns null for every worker class name and parameter set.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class NullWorkerFactory extends r54 {
    @Override
    public final jo1 a(Context context, String workerClassName, WorkerParameters workerParameters) {
        return null;
    }
}
