/*
 * Carries the resumable state of the worker's suspending doWork. On resumption it stores the
 * result, sets the top bit of labelBits, and calls doWork again with itself as the argument.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.content.pm.PackageManager;

import com.selvirix.rateglance.domain.model.AppModule;
import com.selvirix.rateglance.worker.VersionCheckWorker;

public final class VersionCheckContinuation extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final VersionCheckWorker worker;
   /**
    * Kept on the continuation so that this value is still available across resumptions of doWork.
    */
   public AppModule appModule;

   public VersionCheckContinuation(VersionCheckWorker worker, ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.worker.doWork(this);
   }
}
