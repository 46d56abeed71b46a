/*
 * Stores an integer kind and four captured objects; invoke performs the one action the kind
 * selects: launching an Intent by trampoline type name, delegating to a collaborator, refreshing a
 * range state, driving a sheet controller, or running a h44 through pp0. Kind 2 returns
 * Boolean.TRUE, the others nv3.a.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public final class ActionTrampolineTask extends yf1 implements h01 {
    public final int dispatchKind;
    public final Object firstArg;
    public final Object fourthArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixes dispatchKind at 6, which has no explicit case, so invoke takes the default branch.
     */
    public ActionTrampolineTask(ja2 workRequest, t44 manager, String name, lh0 operation) {
        super(0);
        this.dispatchKind = 6;
        this.firstArg = workRequest;
        this.secondArg = manager;
        this.thirdArg = name;
        this.fourthArg = operation;
    }

    /**
     * Parameters arrive as third, first, second, fourth, not in field order.
     */
    public ActionTrampolineTask(Object third, Object first, Object second, Object fourth, int kind) {
        super(0);
        this.dispatchKind = kind;
        this.thirdArg = third;
        this.firstArg = first;
        this.secondArg = second;
        this.fourthArg = fourth;
    }

    @Override
    public final Object invoke() {
        nv3 unit = nv3.a;
        switch (this.dispatchKind) {
            case 0: {
                // Here firstArg is the Activity, secondArg the Intent, thirdArg the type name and
                // fourthArg the Bundle used only for activity starts.
                Intent intent = (Intent) this.secondArg;
                Activity activity = (Activity) this.firstArg;
                String actionTrampolineType = (String) this.thirdArg;
                // Maps the trampoline type name to its launch kind (1..5)
                int actionLaunchKind = 0;
                if (actionTrampolineType != null) {
                    if (actionTrampolineType.equals("ACTIVITY")) {
                        actionLaunchKind = 1;
                    } else if (actionTrampolineType.equals("BROADCAST")) {
                        actionLaunchKind = 2;
                    } else if (actionTrampolineType.equals("SERVICE")) {
                        actionLaunchKind = 3;
                    } else if (actionTrampolineType.equals("FOREGROUND_SERVICE")) {
                        actionLaunchKind = 4;
                    } else if (actionTrampolineType.equals("CALLBACK")) {
                        actionLaunchKind = 5;
                    } else {
                        // An unknown or null name leaves the kind at 0 if the reporting call
                        // returns.
                        d.t("No enum constant androidx.glance.appwidget.action.ActionTrampolineType.".concat(actionTrampolineType));
                    }
                } else {
                    yw1.h("Name is null");
                }
                // Switches on uh.y of the kind; results 1 and 4 both broadcast, and a result
                // outside 0 to 4 launches nothing.
                switch (uh.y(actionLaunchKind)) {
                    case 2:
                        activity.startService(intent);
                        break;
                    case 3:
                        bn1.a.a(activity, intent);
                        break;
                    case 0:
                        activity.startActivity(intent, (Bundle) this.fourthArg);
                        break;
                    case 1:
                    case 4:
                        activity.sendBroadcast(intent);
                        break;
                }
                return unit;
            }
            case 1:
                ((hi0) this.thirdArg).d((h01) this.firstArg, (fi0) this.secondArg, (mg1) this.fourthArg);
                return unit;
            case 2: {
                if (!((kl1) this.thirdArg).b()) {
                    ((ow0) this.firstArg).a(pz.D);
                }
                int keyboardType = ((p81) this.secondArg).d;
                // For example d = 3 calls e(nv3.a) on a non-null wd.i() result; d = 7 or 8 skips
                // it.
                if (keyboardType != 7 && keyboardType != 8) {
                    pw1 controller = ((wd) this.fourthArg).i();
                    if (controller != null) {
                        ((ca3) controller).e(unit);
                    }
                }
                return Boolean.TRUE;
            }
            case 3: {
                Number maxValue = (Number) this.secondArg;
                Number minValue = (Number) this.thirdArg;
                k91 rangeState = (k91) this.firstArg;
                // Boxed equals also compares types, so a stored Integer 10 and a new Long 10 count
                // as a change; equal bounds change nothing.
                if (!minValue.equals(rangeState.e) || !maxValue.equals(rangeState.f)) {
                    j91 scope = (j91) this.fourthArg;
                    rangeState.e = minValue;
                    rangeState.f = maxValue;
                    // Bounds, a fresh kk3, the m.b flag and the j and k booleans are updated
                    // together.
                    rangeState.i = new kk3(scope, rangeState.g, minValue, maxValue, null);
                    rangeState.m.b.setValue(Boolean.TRUE);
                    rangeState.j = false;
                    rangeState.k = true;
                }
                return unit;
            }
            case 4: {
                z80 scope = (z80) this.firstArg;
                ka3 sheetController = (ka3) this.thirdArg;
                // Only an Expanded sheet whose anchors include PartiallyExpanded takes the
                // two-launch path and returns early.
                if ((la3) sheetController.b.g.getValue() == la3.Expanded) {
                    br1 anchorSet = sheetController.b.d();
                    la3 partiallyExpanded = la3.PartiallyExpanded;
                    if (anchorSet.a.containsKey(partiallyExpanded)) {
                        nr1.w(scope, null, null, new k61((wg) this.secondArg, null, 2), 3);
                        nr1.w(scope, null, null, new zt1(sheetController, null, 0), 3);
                        return unit;
                    }
                }
                // Other states launch zt1 with 1 instead of 0, and G attaches pk(2, fourthArg) to
                // what nr1.w returns.
                nr1.w(scope, null, null, new zt1(sheetController, null, 1), 3).G(new pk(2, (h01) this.fourthArg));
                return unit;
            }
            case 5:
                ((yt1) this.thirdArg).c((h01) this.firstArg, (ku1) this.secondArg, (mg1) this.fourthArg);
                return unit;
            // Kind 6 and any unlisted kind end here; pp0.run is called directly, so the work runs
            // on the invoking thread.
            default: {
                List list = k10.U((d54) this.firstArg);
                h44 continuation = new h44((t44) this.secondArg, (String) this.thirdArg, 2, list, null);
                new pp0(continuation, (lh0) this.fourthArg).run();
                return unit;
            }
        }
    }
}
