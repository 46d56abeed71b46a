/*
 * Callback that receives er events one at a time, plus a completion signal.
 */
package unnamed;

public interface EventSink {
   void onEvent(er event);

   void onComplete();
}
