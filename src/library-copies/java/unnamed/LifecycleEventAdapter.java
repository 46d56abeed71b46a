/*
 * Lifecycle observer that works in one of three modes, fixed by the constructor that set kind. In
 * mode 0 it forwards events to a StateListener's per-event callbacks and then to an optional
 * wrapped observer. In mode 1 it waits for ON_START to add itself to a registrar and release a
 * handle. In mode 2 it runs the handlers that ClassInfoCache holds for the observer's class. The
 * fields target and observer hold different types per mode and are cast back in onStateChanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final Object observer;

    public LifecycleEventAdapter(ObserverRegistrar registrar, Releasable releasable) {
        kind = 1;
        this.target = registrar;
        this.observer = releasable;
    }

    public LifecycleEventAdapter(StateListener target, LifecycleEventObserver observer) {
        kind = 0;
        this.target = target;
        this.observer = observer;
    }

    public LifecycleEventAdapter(LifecycleObserver lifecycleObserver) {
        kind = 2;
        this.target = lifecycleObserver;
        ClassInfoCache cache = ClassInfoCache.INSTANCE;
        Class observerClass = lifecycleObserver.getClass();
        // Class info is looked up in the cache first; on a miss, createInfo builds it with null as
        // its second argument.
        ClassInfo info = (ClassInfo) cache.classInfoMap.get(observerClass);
        this.observer = info == null ? cache.createInfo(observerClass, null) : info;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent event) {
        int kind = this.kind;
        Object target = this.target;
        Object observer = this.observer;
        switch (kind) {
            case 0: {
                StateListener listener = (StateListener) target;
                // ON_ANY is not expected as an actual event here: it is recorded as an error, and
                // the method returns before the wrapped observer is told.
                switch (event) {
                    case ON_CREATE:
                        listener.onCreate(lifecycleOwner);
                        break;
                    case ON_START:
                        listener.onStart(lifecycleOwner);
                        break;
                    case ON_RESUME:
                        listener.onResume(lifecycleOwner);
                        break;
                    case ON_PAUSE:
                        listener.onPause(lifecycleOwner);
                        break;
                    case ON_STOP:
                        listener.onStop(lifecycleOwner);
                        break;
                    case ON_DESTROY:
                        listener.onDestroy(lifecycleOwner);
                        break;
                    case ON_ANY:
                        ErrorLog.record("ON_ANY must not been send by anybody");
                        return;
                    default:
                        break;
                }
                // The wrapped observer may be null, in which case only the listener's callback
                // runs.
                LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) observer;
                if (lifecycleEventObserver != null) {
                    lifecycleEventObserver.onStateChanged(lifecycleOwner, event);
                }
                return;
            }
            case 1:
                // Only ON_START acts: the adapter adds itself to the registrar, then releases the
                // handle. Other events are ignored.
                if (event == LifecycleEvent.ON_START) {
                    ((ObserverRegistrar) target).addObserver(this);
                    ((Releasable) observer).release();
                }
                return;
            default: {
                // Handlers for the specific event run first, then those for ON_ANY, both with the
                // original event.
                HashMap handlers = ((ClassInfo) observer).handlers;
                ClassInfo.invokeCallbacks((List) handlers.get(event), lifecycleOwner, event, target);
                ClassInfo.invokeCallbacks((List) handlers.get(LifecycleEvent.ON_ANY), lifecycleOwner, event, target);
                return;
            }
        }
    }
}
