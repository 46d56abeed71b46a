/*
 * Mutable pair of nullable Integers with accessors, value equality, a matching hash and a
 * first-second text form; copy builds a new pair from the same two values.
 */
package unnamed;

public final class MutablePair implements Copyable, PairAccess {
    public Integer first;
    public Integer second;

    /**
     * Integers are immutable, so later setter calls on either pair do not affect the other.
     */
    @Override
    public Object copy() {
        return new MutablePair(this.first, this.second);
    }

    @Override
    public void setFirst(Integer obj) {
        this.first = obj;
    }

    @Override
    public Integer getSecond() {
        return this.second;
    }

    @Override
    public void setSecond(Integer obj) {
        this.second = obj;
    }

    @Override
    public Integer getFirst() {
        return this.first;
    }

    public MutablePair(Integer first, Integer second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Compares both fields null-safely; anything that is not a MutablePair, null included, is
     * unequal. The hash follows the fields, so a pair kept in a hash-based collection must not be
     * changed.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof MutablePair) {
            Integer o = this.first;
            MutablePair mutablePair = (MutablePair) other;
            if (!StdlibUtils.areEqual(o, mutablePair.first)) return false;
            if (!StdlibUtils.areEqual(second, mutablePair.second)) return false;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer first = this.first;
        int hashCode = 0;
        // The hash is 31 * hash(first) + hash(second), with null counting as 0; for example, (1,
        // 2) gives 31 + 2 = 33 and (null, 5) gives 5.
        int hashCode2 = (first != null ? first.hashCode() : 0) * 31;
        Integer second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        return hashCode2 + hashCode;
    }

    /**
     * A null side prints as ??, so (3, null) reads 3-??.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Object first = this.first;
        if (first == null) {
            first = "??";
        }
        sb.append(first);
        sb.append('-');
        Object second = this.second;
        if (second == null) {
            second = "??";
        }
        sb.append(second);
        return sb.toString();
    }
}
