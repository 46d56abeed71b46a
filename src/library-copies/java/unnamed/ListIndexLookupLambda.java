/*
 * Acts as a one-argument function over the list that owner.r supplies, which it fetches afresh on
 * each call. Tag 0 returns the index of the first item equal to the argument, or -1. Any other tag
 * treats the argument as an index. If the index is in range, it starts an l61 job through nr1.w on
 * owner.v0() and returns true. Otherwise it reports the index and list size through
 * TransportContextLoader.
 */
package unnamed;

public final class ListIndexLookupLambda extends yf1 implements j01 {
    public final int tag;
    public final bk1 this$0;

    public ListIndexLookupLambda(bk1 owner, int i) {
        super(1);
        this.tag = i;
        this.this$0 = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.tag;
        bk1 owner = this.this$0;
        switch (i) {
            case 0:
                lj1 items = (lj1) owner.r.invoke();
                int a = items.a();
                for (int i2 = 0; i2 < a; i2++) {
                    // Matching uses the item's equals, so the argument may be null, but a null
                    // item would throw here.
                    if (items.d(i2).equals(obj)) {
                        return Integer.valueOf(i2);
                    }
                }
                // -1 covers both an empty list and no match.
                return -1;
            default:
                int intValue = ((Number) obj).intValue();
                lj1 itemList = (lj1) owner.r.invoke();
                Boolean bool = null;
                // Valid indices run from 0 to size-1. With 5 items, index 4 is accepted and index
                // 5 is rejected.
                if (intValue >= 0 && intValue < itemList.a()) {
                    nr1.w(owner.v0(), null, null, new l61(owner, intValue, null, 1), 3);
                    bool = Boolean.TRUE;
                } else {
                    TransportContextLoader.throwOutOfBounds(RememberHolder.builderWithInt("Can't scroll to index ", intValue, ", it is out of bounds [0, "), itemList.a(), 41);
                }
                return bool;
        }
    }
}
