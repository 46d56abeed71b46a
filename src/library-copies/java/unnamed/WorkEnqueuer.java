/*
 * Base for scheduling work. Each helper wraps its single request in a singleton list, builds a
 * WorkChain on this object cast to WorkEnqueuerImpl, and enqueues it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class WorkEnqueuer {
   public abstract OperationHandle enqueueUniqueWork(String name, int policy, PeriodicWorkItem request);

   /**
    * Named unique chain with the caller's policy; a subclass other than WorkEnqueuerImpl fails the
    * cast.
    */
   public final OperationHandle enqueueUniqueWorkRequest(String name, int policy, OneTimeWorkItem request) {
      List list = Collections.singletonList(request);
      WorkEnqueuerImpl impl = (WorkEnqueuerImpl) this;
      return new WorkChain(impl, name, policy, list, null).enqueue();
   }

   public final void enqueue(WorkItem request) {
      List list = Collections.singletonList(request);
      WorkEnqueuerImpl impl = (WorkEnqueuerImpl) this;
      if (!list.isEmpty()) {
         // Unnamed chain with policy 2.
         new WorkChain(impl, null, 2, list, null).enqueue();
         return;
      }
      ErrorLog.invalidRequest("enqueue needs at least one WorkRequest.");
   }
}
