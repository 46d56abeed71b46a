/*
 * Maps primitive long keys to object values in an open-addressing table whose per-slot control
 * bytes are packed eight to a long: a byte below 128 marks a full slot and holds a 7-bit tag from
 * the key's hash, 128 an empty slot, 254 a deleted one, and 255 the sentinel after the last slot.
 * Lookups and inserts read eight control bytes at once starting at any slot, test all of them
 * against the tag with bit tricks, and jump ahead by a growing step until an empty byte proves the
 * key absent. put places new keys through findFreeSlot and, once growthLeft reaches zero, first
 * grows through allocate or rehashes in place. equals, hashCode and toString walk the control
 * words directly and visit only full slots.
 */
package unnamed;

public final class LongKeyMap {
    /**
     * Count of empty slots inserts may still claim before put must grow or rehash; it is reset to
     * y23.c(mask) minus size, and only an insert into a 128 byte lowers it.
     */
    public int growthLeft;
    /**
     * Slot i's control byte sits at bits (i & 7) * 8 of word i >> 3; allocate adds words past the
     * sentinel for the word group + 1 that unaligned reads also fetch.
     */
    public long[] control;
    /**
     * Keys and values are parallel arrays indexed by slot, and only slots whose control byte is
     * below 128 hold live entries.
     */
    public long[] keys;
    /**
     * Live entry count; put raises it and nothing in this class lowers it.
     */
    public int size;
    public Object[] values;
    /**
     * Serves both as the AND mask that wraps slot numbers and as the slot count: keys and values
     * have mask elements and the sentinel sits at byte index mask.
     */
    public int mask;

    /**
     * Returns the first slot in probe order from hash & mask whose control byte is 128 or 254,
     * skipping full bytes and the sentinel; the loop has no exit other than finding one, so at
     * least one such slot must exist.
     */
    public final int findFreeSlot(int hash) {
        int mask = this.mask;
        int slot = hash & mask;
        int probeOffset = 0;
        while (true) {
            int group = slot >> 3;
            int shift = (slot & 7) << 3;
            long word = this.control[group];
            long next = this.control[group + 1];
            // The eight bytes from slot straddle two words unless slot is a multiple of 8: for
            // slot 11, group is 1 and shift is 24, so the top five bytes of control[1] shifted
            // down join the bottom three bytes of control[2] shifted up, giving slots 11 to 18 in
            // order.
            if (shift != 0) {
                word = (next << (64 - shift)) | (word >>> shift);
            }
            // Sets the top bit of each byte whose top bit is set and lowest bit clear, which is
            // true for 128 and 254 but not for 255 or any full byte.
            long emptyOrDeleted = word & (~word << 7) & (-9187201950435737472L);
            if (emptyOrDeleted != 0) {
                // Trailing zeros divided by 8 give the byte position of the first flagged byte, so
                // a flag in byte 2 with slot 11 yields slot 13, wrapped by mask.
                return (slot + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3)) & mask;
            }
            // Each miss moves 8 further than the previous step, so windows start at offsets 0, 8,
            // 24, 48 and so on from the first slot.
            probeOffset += 8;
            slot = (slot + probeOffset) & mask;
        }
    }

    /**
     * Returns the value stored for key, or null when the key is absent; a null result does not
     * tell an absent key from one mapped to null.
     */
    public final Object findValue(long key) {
        int hash = Long.hashCode(key) * (-862048943);
        int mixed = hash ^ (hash << 16);
        // The multiplied hash has its low half folded into its high half, then the low 7 bits
        // become the tag and the upper 25 bits choose the start slot: for a mixed value of 901 the
        // tag is 901 & 127 = 5 and the start is 901 >>> 7 = 7.
        int slot = (mixed >>> 7) & this.mask;
        int tag = mixed & 127;
        int probeOffset = 0;
        while (true) {
            int group = slot >> 3;
            int shift = (slot & 7) << 3;
            long word = this.control[group];
            long next = this.control[group + 1];
            if (shift != 0) {
                word = (next << (64 - shift)) | (word >>> shift);
            }
            // XOR with the tag copied into every byte zeroes exactly the bytes equal to the tag;
            // the next line flags zero bytes in their top bit, and since a byte just above a real
            // match can also be flagged, each candidate is confirmed by comparing the stored key.
            long matchBits = word ^ (72340172838076673L * tag);
            for (long matches = (~matchBits) & (matchBits - 72340172838076673L) & (-9187201950435737472L); matches != 0; matches &= matches - 1) {
                int index = (slot + (Long.numberOfTrailingZeros(matches) >> 3)) & this.mask;
                if (key == this.keys[index]) {
                    return this.values[index];
                }
            }
            // Stops only on an empty byte: 128 has bit 1 clear while 254 and 255 have it set, so
            // deleted slots don't end the search and keys placed past them are still found.
            if ((word & (~word << 6) & (-9187201950435737472L)) != 0) {
                return null;
            }
            probeOffset += 8;
            slot = (slot + probeOffset) & this.mask;
        }
    }

    public final void allocate(int newCapacity) {
        // A positive request is rounded by y23.e with a floor of 7 slots; zero or a negative
        // request leaves mask at 0 and takes the static y23.a array instead of allocating.
        this.mask = newCapacity > 0 ? Math.max(7, y23.e(newCapacity)) : 0;
        int capacity = this.mask;
        long[] newControl;
        if (capacity == 0) {
            newControl = y23.a;
        } else {
            // For capacity 7 this is (22 & ~7) >> 3 = 2 words, 16 bytes: seven slots, the
            // sentinel, and a second word that put fills with copies of the first.
            newControl = new long[((capacity + 15) & ~7) >> 3];
            em.a0(newControl);
        }
        this.control = newControl;
        int group = capacity >> 3;
        long word = newControl[group];
        // Writes 255 at byte index capacity, just past the last slot, which findFreeSlot never
        // returns and no 7-bit tag matches.
        long sentinel = 255L << ((capacity & 7) << 3);
        newControl[group] = (word & (~sentinel)) | sentinel;
        // Subtracting the current size matters when growing: size still counts the entries about
        // to be copied in, so the budget covers only entries beyond them.
        this.growthLeft = y23.c(this.mask) - this.size;
        this.keys = new long[capacity];
        this.values = new Object[capacity];
    }

    /**
     * Replaces the value in place when key is already present; otherwise it makes room if needed,
     * claims a free slot on the key's probe path and raises size.
     */
    public final void put(long key, CachedEntry value) {
        int hash = Long.hashCode(key) * (-862048943);
        int mixed = hash ^ (hash << 16);
        // probeStart keeps the unmasked upper bits so findFreeSlot can mask them with whatever
        // mask holds after a grow below changes it.
        int probeStart = mixed >>> 7;
        int tag = mixed & 127;
        int probeOffset = 0;
        int slot = probeStart & this.mask;
        while (true) {
            int group = slot >> 3;
            int shift = (slot & 7) << 3;
            long word = this.control[group];
            long next = this.control[group + 1];
            if (shift != 0) {
                word = (next << (64 - shift)) | (word >>> shift);
            }
            long tagBits = tag;
            long matchBits = word ^ (72340172838076673L * tagBits);
            for (long matches = (~matchBits) & (matchBits - 72340172838076673L) & (-9187201950435737472L); matches != 0; matches &= matches - 1) {
                int index = (slot + (Long.numberOfTrailingZeros(matches) >> 3)) & this.mask;
                if (this.keys[index] == key) {
                    this.keys[index] = key;
                    this.values[index] = value;
                    return;
                }
            }
            // Without an empty byte in this window the key may still lie further along, so probing
            // continues; once one appears the key is known to be absent and insertion begins.
            if ((word & (~word << 6) & (-9187201950435737472L)) == 0) {
                probeOffset += 8;
                slot = (slot + probeOffset) & this.mask;
            } else {
                // The first empty or deleted slot on the path can come before the empty byte that
                // ended the search, so the target is looked up separately.
                int target = findFreeSlot(probeStart);
                // Room is needed only when growthLeft is zero and the target is not a deleted
                // slot; reusing a 254 slot costs no budget, so the insert proceeds directly.
                if (this.growthLeft == 0 && ((this.control[target >> 3] >> ((target & 7) << 3)) & 255) != 254) {
                    int capacity = this.mask;
                    // Grows when capacity is at most 8 or live entries exceed 25/32 of capacity,
                    // and otherwise rehashes in place: with capacity 63, 63 * 25 = 1575, so size
                    // 50 (1600) grows while size 49 (1568) rehashes.
                    if (capacity <= 8 || Long.compareUnsigned(this.size * 32L, capacity * 25L) > 0) {
                        // Grow the table and reinsert every full slot
                        int newCapacity = y23.d(this.mask);
                        long[] oldControl = this.control;
                        long[] oldKeys = this.keys;
                        Object[] oldValues = this.values;
                        int oldCapacity = this.mask;
                        // The old arrays are held in locals before allocate swaps in fresh ones;
                        // size stays unchanged since every full slot is copied across.
                        allocate(newCapacity);
                        long[] newControl = this.control;
                        long[] newKeys = this.keys;
                        Object[] newValues = this.values;
                        int newMask = this.mask;
                        for (int i = 0; i < oldCapacity; i++) {
                            // Only full slots are copied, dropping deleted ones; findFreeSlot now
                            // probes the new control array, and tag, mirror word, key and value
                            // are written as in a normal insert.
                            if (((oldControl[i >> 3] >> ((i & 7) << 3)) & 255) < 128) {
                                long oldKey = oldKeys[i];
                                int keyHash = Long.hashCode(oldKey) * (-862048943);
                                int keyMixed = keyHash ^ (keyHash << 16);
                                int newSlot = findFreeSlot(keyMixed >>> 7);
                                int newGroup = newSlot >> 3;
                                int newShift = (newSlot & 7) << 3;
                                newControl[newGroup] = (newControl[newGroup] & (~(255L << newShift))) | (((long) (keyMixed & 127)) << newShift);
                                // When mask ends in three set bits, mirror equals the slot itself
                                // for slots 7 and above; for lower slots it lands past the
                                // sentinel, and the whole word holding the slot is copied to the
                                // word containing it.
                                int mirror = ((newSlot - 7) & newMask) + (newMask & 7);
                                newControl[mirror >> 3] = newControl[newGroup];
                                newKeys[newSlot] = oldKey;
                                newValues[newSlot] = oldValues[i];
                            }
                        }
                    } else {
                        // Rehash in place to reclaim deleted slots
                        long[] ctrl = this.control;
                        int cap = this.mask;
                        long[] keyArray = this.keys;
                        Object[] valueArray = this.values;
                        y23.a(ctrl, cap);
                        int i = 0;
                        // swapIndex holds an empty slot used as scratch space when two entries
                        // trade places; -1 means none has been seen yet.
                        int swapIndex = -1;
                        while (i != cap) {
                            int currentGroup = i >> 3;
                            long currentWord = ctrl[currentGroup];
                            int currentShift = (i & 7) << 3;
                            long controlByte = (currentWord >> currentShift) & 255;
                            // Empty bytes are only recorded as scratch candidates and every byte
                            // other than 254 is passed over, so only 254 slots are placed again by
                            // this loop.
                            if (controlByte == 128) {
                                swapIndex = i;
                                i++;
                                continue;
                            }
                            if (controlByte != 254) {
                                i++;
                                continue;
                            }
                            int keyHash = Long.hashCode(keyArray[i]) * (-862048943);
                            int keyMixed = keyHash ^ (keyHash << 16);
                            int keyProbe = keyMixed >>> 7;
                            int newSlot = findFreeSlot(keyProbe);
                            int keyStart = keyProbe & cap;
                            // If the new slot and the current one fall in the same 8-slot window
                            // counted from the key's start, the entry stays and only its tag is
                            // written back: with cap 63 and start 10, slots 12 and 17 give
                            // distances 2 and 7, both window 0.
                            if (((newSlot - keyStart) & cap) / 8 == ((i - keyStart) & cap) / 8) {
                                ctrl[currentGroup] = (((long) (keyMixed & 127)) << currentShift) | (ctrl[currentGroup] & (~(255L << currentShift)));
                                // Rewrites the last control word as the first seven control bytes
                                // with 128 in its top byte, after every change to a control byte.
                                ctrl[ctrl.length - 1] = (ctrl[0] & 72057594037927935L) | Long.MIN_VALUE;
                                i++;
                                continue;
                            }
                            int newGroup = newSlot >> 3;
                            long newWord = ctrl[newGroup];
                            int newShift = (newSlot & 7) << 3;
                            // An empty target takes the entry outright, the vacated slot becomes
                            // empty, and that slot then serves as scratch space.
                            if (((newWord >> newShift) & 255) == 128) {
                                ctrl[newGroup] = (newWord & (~(255L << newShift))) | (((long) (keyMixed & 127)) << newShift);
                                ctrl[currentGroup] = (ctrl[currentGroup] & (~(255L << currentShift))) | (128L << currentShift);
                                keyArray[newSlot] = keyArray[i];
                                keyArray[i] = 0L;
                                valueArray[newSlot] = valueArray[i];
                                valueArray[i] = null;
                                swapIndex = i;
                            } else {
                                // A target still marked 254 holds an entry not yet placed: the two
                                // entries trade places through the scratch slot, and i-- makes the
                                // loop examine this slot again, now holding the displaced entry.
                                ctrl[newGroup] = (newWord & (~(255L << newShift))) | (((long) (keyMixed & 127)) << newShift);
                                if (swapIndex == -1) {
                                    swapIndex = y23.b(ctrl, i + 1, cap);
                                }
                                keyArray[swapIndex] = keyArray[newSlot];
                                keyArray[newSlot] = keyArray[i];
                                keyArray[i] = keyArray[swapIndex];
                                valueArray[swapIndex] = valueArray[newSlot];
                                valueArray[newSlot] = valueArray[i];
                                valueArray[i] = valueArray[swapIndex];
                                i--;
                            }
                            ctrl[ctrl.length - 1] = (ctrl[0] & 72057594037927935L) | Long.MIN_VALUE;
                            i++;
                        }
                        // The moves above don't track the budget, so it is recomputed from mask
                        // and size.
                        this.growthLeft = y23.c(this.mask) - this.size;
                    }
                    // The earlier target is stale after either path, so the free slot is found
                    // again in the rebuilt control array.
                    target = findFreeSlot(probeStart);
                }
                this.size++;
                int targetGroup = target >> 3;
                int targetShift = (target & 7) << 3;
                long targetWord = this.control[targetGroup];
                // Reads the old byte before the tag replaces it, since only claiming an empty byte
                // uses up budget and overwriting a deleted one does not.
                this.growthLeft -= ((targetWord >> targetShift) & 255) == 128 ? 1 : 0;
                int mirror = ((target - 7) & this.mask) + (this.mask & 7);
                this.control[targetGroup] = (targetWord & (~(255L << targetShift))) | (tagBits << targetShift);
                // The word holding the slot's mirror position receives a copy of the updated word;
                // when the mirror is the slot itself this rewrites the same word.
                this.control[mirror >> 3] = this.control[targetGroup];
                this.keys[target] = key;
                this.values[target] = value;
                return;
            }
        }
    }

    /**
     * Compares as maps: same size, and every key here maps in the other map to an equal value,
     * with a null value only requiring the key to exist there.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // With equal sizes, finding every entry of this map in the other one is enough for
        // equality.
        if (!(other instanceof LongKeyMap) || ((LongKeyMap) other).size != this.size) {
            return false;
        }
        LongKeyMap otherMap = (LongKeyMap) other;
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] controlArray = this.control;
        // length is the index of the last control word scanned; a control array shorter than two
        // words has no slots to visit.
        int length = controlArray.length - 2;
        if (length < 0) {
            return true;
        }
        int i = 0;
        while (true) {
            long word = controlArray[i];
            // Skips a word whose eight bytes are all empty or deleted, so a block of unused slots
            // costs one test.
            if (((~word) << 7 & word & (-9187201950435737472L)) != -9187201950435737472L) {
                // count is 8 for every word before the last one scanned, where ~(i - length) is
                // negative and count drops to 7; with capacity 7 there is one word, so bytes 0 to
                // 6 are read and the sentinel in byte 7 is not.
                int count = 8 - (~(i - length) >>> 31);
                for (int j = 0; j < count; j++) {
                    // Bytes are taken from the low end with the word shifted right by 8 after
                    // each, so byte j of word i is slot i * 8 + j.
                    if ((255 & word) < 128) {
                        int index = (i << 3) + j;
                        long key = keyArray[index];
                        Object value = valueArray[index];
                        if (value == null) {
                            if (otherMap.findValue(key) != null) {
                                return false;
                            }
                            // A null value only matches a key that is present in the other map
                            int hash = Long.hashCode(key) * (-862048943);
                            int mixed = hash ^ (hash << 16);
                            int tag = mixed & 127;
                            int otherMask = otherMap.mask;
                            int slot = (mixed >>> 7) & otherMask;
                            int probeOffset = 0;
                            boolean found = false;
                            search:
                            while (true) {
                                int group = slot >> 3;
                                int shift = (slot & 7) << 3;
                                long probe = otherMap.control[group];
                                long next = otherMap.control[group + 1];
                                if (shift != 0) {
                                    probe = (next << (64 - shift)) | (probe >>> shift);
                                }
                                long matchBits = probe ^ (72340172838076673L * tag);
                                for (long matches = (~matchBits) & (matchBits - 72340172838076673L) & (-9187201950435737472L); matches != 0; matches &= matches - 1) {
                                    int candidate = (slot + (Long.numberOfTrailingZeros(matches) >> 3)) & otherMask;
                                    if (otherMap.keys[candidate] == key) {
                                        found = true;
                                        break search;
                                    }
                                }
                                if ((probe & (~probe << 6) & (-9187201950435737472L)) != 0) {
                                    break;
                                }
                                probeOffset += 8;
                                slot = (slot + probeOffset) & otherMask;
                            }
                            if (!found) {
                                return false;
                            }
                        } else if (!value.equals(otherMap.findValue(key))) {
                            return false;
                        }
                    }
                    word >>= 8;
                }
                // Finishing the shorter last word means every slot has been seen.
                if (count != 8) {
                    return true;
                }
            }
            if (i == length) {
                return true;
            }
            i++;
        }
    }

    /**
     * Sums the key's Long.hashCode XOR the value's hash (0 for null) over full slots; addition
     * makes the total independent of slot order, so equal maps with different capacities hash
     * alike.
     */
    @Override
    public final int hashCode() {
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] controlArray = this.control;
        int length = controlArray.length - 2;
        if (length < 0) {
            return 0;
        }
        int result = 0;
        int i = 0;
        while (true) {
            long word = controlArray[i];
            if (((~word) << 7 & word & (-9187201950435737472L)) != -9187201950435737472L) {
                int count = 8 - (~(i - length) >>> 31);
                for (int j = 0; j < count; j++) {
                    if ((word & 255) < 128) {
                        int index = (i << 3) + j;
                        result += Long.hashCode(keyArray[index]) ^ (valueArray[index] != null ? valueArray[index].hashCode() : 0);
                    }
                    word >>= 8;
                }
                if (count != 8) {
                    return result;
                }
            }
            if (i == length) {
                return result;
            }
            i++;
        }
    }

    /**
     * Lists entries as {key=value, key=value} in slot order; a value that is this map prints as
     * (this) so the call doesn't recurse into itself.
     */
    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        long[] keyArray = this.keys;
        Object[] valueArray = this.values;
        long[] controlArray = this.control;
        int length = controlArray.length - 2;
        if (length >= 0) {
            int written = 0;
            int i = 0;
            while (true) {
                long word = controlArray[i];
                if (((~word) << 7 & word & (-9187201950435737472L)) != -9187201950435737472L) {
                    int count = 8 - (~(i - length) >>> 31);
                    for (int j = 0; j < count; j++) {
                        if ((255 & word) < 128) {
                            int index = (i << 3) + j;
                            long key = keyArray[index];
                            Object value = valueArray[index];
                            sb.append(key);
                            sb.append("=");
                            if (value == this) {
                                value = "(this)";
                            }
                            sb.append(value);
                            written++;
                            // Comparing written to size puts a separator between entries but none
                            // after the last.
                            if (written < this.size) {
                                sb.append(", ");
                            }
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        sb.append('}');
        return sb.toString();
    }

}
