/*
 * CancellationException that also carries the job; the field is transient, so Java serialization
 * drops it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient tc1 job;

    public JobCancellationException(String message, mo3 job) {
        super(message);
        this.job = job;
    }
}
