/*
 * One function object whose behaviour is fixed by the kind passed at construction; invoke switches
 * on it for every call. Some kinds mark or reset an ActionState, some finish a LoadRequest, some
 * format values for the widget code, and one draws a random number. Kinds that only null-check
 * their argument return Unit, and kinds outside 0 to 28 return the argument unchanged.
 */
package unnamed;

import com.selvirix.rateglance.domain.model.RateListPair;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.RateListWidgetRemoteViewsRenderer;
import com.selvirix.rateglance.phone.widget.RateWidgetFreeformKt;

import java.util.Map;

public final class MultiActionFunction implements ComposeFunction {

    /**
     * Selects the branch in invoke; it is set once and never changed.
     */
    public final int kind;

    public MultiActionFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Fills a builder with "position <index>: '" and hands it to
                // ObjectHelpers.appendAndBuild with the provider's label and a closing quote; for
                // index 3 the builder holds "position 3: '".
                IndexedLabel indexedLabel = (IndexedLabel) obj;
                indexedLabel.getClass();
                return ObjectHelpers.appendAndBuild(new StringBuilder("position ").append(indexedLabel.index).append(": '"), (String) indexedLabel.labelProvider.invoke(), '\'');
            case 1:
                // Kinds 1 and 6 to 9 only set done. A null argument throws NullPointerException,
                // in kind 9 through the field write itself.
                ActionState actionState = (ActionState) obj;
                actionState.getClass();
                actionState.done = true;
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 5 reset the state, clear pendingIndex to -1 and flushed, and set
                // done. Kind 2 alone ends with active true, because the second assignment
                // overrides the first.
                ActionState actionState2 = (ActionState) obj;
                actionState2.getClass();
                actionState2.reset();
                actionState2.pendingIndex = -1;
                actionState2.active = false;
                actionState2.active = true;
                actionState2.flushed = false;
                actionState2.done = true;
                return Unit.INSTANCE;
            case 3:
                ActionState actionState3 = (ActionState) obj;
                actionState3.getClass();
                actionState3.reset();
                actionState3.pendingIndex = -1;
                actionState3.active = false;
                actionState3.flushed = false;
                actionState3.done = true;
                return Unit.INSTANCE;
            case 4:
                ActionState actionState4 = (ActionState) obj;
                actionState4.getClass();
                actionState4.reset();
                actionState4.pendingIndex = -1;
                actionState4.active = false;
                actionState4.flushed = false;
                actionState4.done = true;
                return Unit.INSTANCE;
            case 5:
                ActionState actionState5 = (ActionState) obj;
                actionState5.getClass();
                actionState5.reset();
                actionState5.pendingIndex = -1;
                actionState5.active = false;
                actionState5.flushed = false;
                actionState5.done = true;
                return Unit.INSTANCE;
            case 6:
                ActionState actionState6 = (ActionState) obj;
                actionState6.getClass();
                actionState6.done = true;
                return Unit.INSTANCE;
            case 7:
                ActionState actionState7 = (ActionState) obj;
                actionState7.getClass();
                actionState7.done = true;
                return Unit.INSTANCE;
            case 8:
                ActionState actionState8 = (ActionState) obj;
                actionState8.getClass();
                actionState8.done = true;
                return Unit.INSTANCE;
            case 9:
                ((ActionState) obj).done = true;
                return Unit.INSTANCE;
            case 10:
                // Kinds 10, 11, 13, 19 and 21 all pass the request to RequestHandler.finish after
                // a null check.
                LoadRequest loadRequest = (LoadRequest) obj;
                loadRequest.getClass();
                RequestHandler.finish(loadRequest);
                return Unit.INSTANCE;
            case 11:
                LoadRequest loadRequest2 = (LoadRequest) obj;
                loadRequest2.getClass();
                RequestHandler.finish(loadRequest2);
                return Unit.INSTANCE;
            case 12:
                ((Long) obj).getClass();
                return Unit.INSTANCE;
            case 13:
                LoadRequest loadRequest3 = (LoadRequest) obj;
                loadRequest3.getClass();
                RequestHandler.finish(loadRequest3);
                return Unit.INSTANCE;
            case 14:
                // Returns the same string, so this kind is an identity function that rejects null.
                String str = (String) obj;
                str.getClass();
                return str;
            case 15:
                ((LoadRequest) obj).getClass();
                return Unit.INSTANCE;
            case 16:
                ((LoadRequest) obj).getClass();
                return Unit.INSTANCE;
            case 17:
                ((LoadRequest) obj).getClass();
                return Unit.INSTANCE;
            case 18:
                LoadRequest loadRequest4 = (LoadRequest) obj;
                loadRequest4.getClass();
                // Only kind 18 uses finishWith, with 0 as its second argument.
                RequestHandler.finishWith(loadRequest4, 0);
                return Unit.INSTANCE;
            case 19:
                LoadRequest loadRequest5 = (LoadRequest) obj;
                loadRequest5.getClass();
                RequestHandler.finish(loadRequest5);
                return Unit.INSTANCE;
            case 20:
                ((ResultHolder) obj).getClass();
                return Unit.INSTANCE;
            case 21:
                LoadRequest loadRequest6 = (LoadRequest) obj;
                loadRequest6.getClass();
                RequestHandler.finish(loadRequest6);
                return Unit.INSTANCE;
            case 22:
                // Kinds 22 to 26 pass the argument straight to widget helpers without a null check
                // here, so null handling is left to those helpers.
                return RateListWidgetConfigActivityKt.logCommitRollbackError((Exception) obj);
            case 23:
                return RateListWidgetConfigActivityKt.logFollowUpWarning((Exception) obj);
            case 24:
                return RateListWidgetRemoteViewsRenderer.formatPairLabel((RateListPair) obj);
            case 25:
                return RateWidgetFreeformKt.formatEntryText((Map.Entry) obj);
            case 26:
                return RateWidgetFreeformKt.formatEntryPresence((Map.Entry) obj);
            case 27:
                IteratorProvider iteratorProvider = (IteratorProvider) obj;
                iteratorProvider.getClass();
                // Returns a fresh iterator from the provider on every call.
                return iteratorProvider.iterator();
            case 28:
                obj.getClass();
                // nextInt(2147418112) returns 0 to 2147418111, and adding 65536 gives 65536 to
                // 2147483647. The highest result is exactly Integer.MAX_VALUE, so the sum never
                // overflows.
                return Integer.valueOf(RandomSource.defaultRandom.getImpl().nextInt(2147418112) + 65536);
            default:
                // Any other kind returns its argument as is, with no null check.
                return obj;
        }
    }
}
