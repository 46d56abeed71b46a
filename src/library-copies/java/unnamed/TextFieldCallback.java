/*
 * Bundles several text-field callbacks into one j01 class. The variant chooses which typed
 * overload invoke calls, and every overload reads or writes the same kl1 state. The callbacks
 * cover layout coordinates, focus, the layout's text result, applying new text, handling IME
 * actions and committing an edited value. Several overloads call back into state.t or state.s, so
 * the value pipeline runs through the state's own callbacks.
 */
package unnamed;

import java.util.List;

public final class TextFieldCallback extends yf1 implements j01 {
    public final int variant;
    public final kl1 state;

    /**
     * Values 0 to 4 select a specific overload, and any other value reaches the default im3
     * overload.
     */
    public TextFieldCallback(kl1 state, int variant) {
        super(1);
        this.variant = variant;
        this.state = state;
    }

    /**
     * The receiver argument is not stored. This constructor always selects variant 3, which
     * applies new text.
     */
    public TextFieldCallback(kl1 state, l73 receiver) {
        super(1);
        variant = 3;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // The input must match the variant's type or the cast throws. Variants 0, 1 and the
        // default return nv3.a, variant 3 always returns true, and variants 2 and 4 return the
        // overload's own result, which for 4 can be null.
        switch(variant) {
            case 0:
                invoke((lg1) arg);
                return nv3.a;
            case 1:
                invoke(((Boolean)arg).booleanValue());
                return nv3.a;
            case 2:
                return invoke((List)arg);
            case 3:
                invoke((ki)arg);
                return Boolean.TRUE;
            case 4:
                return invoke(((o81)arg).a);
            default:
                invoke((im3) arg);
                return nv3.a;
        }
    }

    /**
     * Stores the given coordinates on the current layout result, and does nothing when no layout
     * exists yet.
     */
    public final void invoke(lg1 it) {
        cn3 layoutResult = this.state.d();
        if (layoutResult != null) {
            layoutResult.c = it;
        }

    }

    public final void invoke(boolean focused) {
        this.state.q.setValue(focused);
    }

    /**
     * Appends the layout's a value and reports true only when a layout exists. With no layout, the
     * list is left untouched and false is returned.
     */
    public final boolean invoke(List list) {
        boolean added = false;
        if (this.state.d() != null) {
            cn3 layoutResult = this.state.d();
            list.add(layoutResult.a);
            added = true;
        }

        return added;
    }

    /**
     * Applies a new text. With an input session, two edit commands are run on the edit buffer and
     * the result is sent to both the session and state.t.
     */
    public final void invoke(ki value) {
        um3 session = this.state.e;
        TextFieldCallback onValueChange = this.state.t;
        boolean handled;
        if (session != null) {
            // The two commands run in this order: an ah0 command first, then a y20 command that
            // carries the new text.
            List filtersList = k10.V(new ym0[]{new ah0(), new y20(value, 1)});
            im3 it = this.state.d.a(filtersList);
            session.a(null, it);
            onValueChange.invoke((Object)it);
            handled = true;
        } else {
            handled = false;
        }

        // Without an input session the text is applied with the cursor at its end
        if (!handled) {
            String text = value.e;
            int length = text.length();
            // Passing length as both ends of i72.l gives a collapsed range. For example, text
            // "abc" gives the range 3 to 3.
            onValueChange.invoke((Object)new im3(4, text, i72.l(length, length)));
        }

    }

    /**
     * Actions 2 to 7 all call handler.o() first, while 0 and 1 skip it. Any other code reports
     * "invalid ImeAction" through d.w and returns null, without the follow-up steps.
     */
    public final nv3 invoke(int action) {
        m54 handler = this.state.r;
        if (action == 7) {
            handler.o();
        } else if (action == 2) {
            handler.o();
        } else if (action == 6) {
            handler.o();
        } else if (action == 5) {
            handler.o();
        } else if (action == 3) {
            handler.o();
        } else if (action == 4) {
            handler.o();
        } else if (action != 1 && action != 0) {
            d.w("invalid ImeAction");
            return null;
        }

        // After the common step, action 6 moves focus with direction 1 and action 5 with direction
        // 2, and each throws through k10.i0 if no focus manager is set. Action 7 calls a() on the
        // keyboard controller only when one exists.
        if (action == 6) {
            hw0 focusManager = (hw0)handler.h;
            if (focusManager == null) {
                k10.i0("focusManager");
                throw null;
            }

            ((androidx.compose.ui.focus.b)focusManager).d(1);
        } else if (action == 5) {
            hw0 focusManager = (hw0)handler.h;
            if (focusManager == null) {
                k10.i0("focusManager");
                throw null;
            }

            ((androidx.compose.ui.focus.b)focusManager).d(2);
        } else if (action == 7) {
            te3 keyboardController = (te3)handler.f;
            if (keyboardController != null) {
                ((wg0)keyboardController).a();
            }
        }

        return nv3.a;
    }

    /**
     * Commits an edited value. The k state is reset to None only when the text differs from the
     * last known text, which is compared as null when state.j is null.
     */
    public final void invoke(im3 value) {
        String text = value.a.e;
        ki current = this.state.j;
        if (!k10.n(text, current != null ? current.e : null)) {
            i41 none = i41.None;
            this.state.k.setValue(none);
        }

        long selection = jn3.b;
        // Both selection fields are set to jn3.b before the value is handed on to state.s.
        this.state.f(selection);
        this.state.e(selection);
        this.state.s.invoke(value);
        // The scope owner is notified last, and only if it exists.
        ju2 scope = this.state.b;
        e60 scopeOwner = scope.b;
        if (scopeOwner != null) {
            scopeOwner.o(scope, null);
        }

    }
}
