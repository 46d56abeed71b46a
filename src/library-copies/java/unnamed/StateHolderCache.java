/*
 * Keeps one jq3 in holder, building it on first use and adding its nq3 to parent.i; every call
 * then refreshes g and f and calls b(parent.f()).
 */
package unnamed;

public final class StateHolderCache {
    public final st3 factory;
    public final oq3 parent;
    public final k82 holder;

    public StateHolderCache(oq3 c, st3 a, String str) {
        this.parent = c;
        this.factory = a;
        this.holder = h52.w(null, y12.v);
    }

    public final jq3 getOrCreate(j01 nav, j01 creation) {
        k82 holder = this.holder;
        jq3 value = (jq3)holder.getValue();
        oq3 parent = this.parent;

        if (value == null) {
            // creation runs twice on parent.a.a(): one result goes into the nq3, the other through
            // factory.a to an fi that gets d() first.
            Object state1 = creation.invoke(parent.a.a());
            Object state2 = creation.invoke(parent.a.a());
            st3 factory = this.factory;
            fi fi1 = (fi)factory.a.invoke(state2);
            fi1.d();
            nq3 nq = new nq3(parent, state1, fi1, factory);

            value = new jq3(this, nq, nav, creation);
            holder.setValue(value);
            parent.i.add(nq);
        }

        // Reassigned on each call, so a cached value uses the latest nav and creation.
        value.g = creation;
        value.f = nav;
        value.b(parent.f());

        return value;
    }
}
