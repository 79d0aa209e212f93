/*
 * Stores a set of ints in an open-addressing table: slots holds the values, and control packs one
 * status byte per slot into longs, eight bytes per word. In those bytes 0x80 marks an empty slot,
 * 0xFE a tombstone, 0xFF the sentinel after the last slot, and any value below 0x80 a full slot
 * carrying seven bits of the element's hash. add, contains and remove hash an element the same
 * way, then probe eight control bytes at a time using word-wide bit tests, confirming each hit
 * against slots. add places new elements through findInsertSlot; once growthLeft runs out, it
 * either rehashes in place to clear tombstones or grows through allocate and reinserts. equals,
 * hashCode and toString walk the control words to visit full slots in slot order.
 */
package unnamed;

import java.util.Arrays;

public final class IntHashSet {

    /**
     * Control bytes packed eight per long; both constructors call allocate, which replaces this
     * initial wk2.a value.
     */
    public long[] control = wk2.a;
    /**
     * One element per slot, indexed like the control bytes; a value counts only where its control
     * byte is below 0x80.
     */
    public int[] slots = t61.a;
    /**
     * Slot count, also used as the probe mask (index & capacity), so wrap-around works only when
     * it is one less than a power of two; allocate keeps it at 0 or at least 7.
     */
    public int capacity;
    /**
     * Live elements; add increments it, markDeleted decrements it.
     */
    public int size;
    /**
     * Empty slots add may still fill before it must rehash or grow; reusing a tombstone does not
     * consume it, and markDeleted does not give it back.
     */
    public int growthLeft;

    // --------------------------------------------------------------
    //  Constructors
    // --------------------------------------------------------------

    public IntHashSet() {
        this(6);
    }

    /**
     * Negative capacities are rejected before anything is allocated; zero passes the check and
     * goes through wk2.d like any other request.
     */
    public IntHashSet(int initialCapacity) {
        if (initialCapacity < 0) {
            c.k("Capacity must be a positive value.");
            throw null;
        }
        allocate(wk2.d(initialCapacity));
    }

    // --------------------------------------------------------------
    //  Core operations
    // --------------------------------------------------------------

    public final boolean add(int element) {
        // size changes only on a real insertion, so comparing it with prevSize gives false for an
        // element already present and true for a new one.
        int prevSize = size;

        // Spread the hash: the high bits pick the probe start, the low 7 bits go into the control byte
        int hash  = Integer.hashCode(element) * 0xCC9E2D51;
        // XOR with hash << 16 changes only the upper 16 bits, which feed h1; h1 is the upper 25
        // bits and sets the probe start, and h2 is the low 7 bits (0..127). h2 is therefore below
        // every marker byte, so a full slot is never mistaken for an empty, deleted or sentinel
        // slot.
        int mixed = hash ^ hash << 16;
        int h1    = mixed >>> 7;
        int h2    = mixed & 0x7F;

        int index = h1 & capacity;  // mask

        // Probe offsets grow by 8 more each round (0, 8, 24, 48, ...), masked by capacity; the
        // loop ends only on a confirmed match or on a group holding an empty byte.
        for (int step = 0; ; ) {
            long[] ctrl   = control;
            int   group  = index >> 3;
            int   shift  = (index & 7) << 3;
            // Read the 8 control bytes starting at index
            long grpLo   = ctrl[group]   >>> shift;
            // Assembles the 8 bytes from index onward even when they straddle two words: for index
            // 13, shift is 40, so word 1 supplies bytes 13-15 and word 2 supplies bytes 16-20.
            // Java treats << 64 as << 0, so the mask term is 0 when shift is 0 and all ones
            // otherwise.
            long grpHi   = (ctrl[group + 1] << (64 - shift)) & (-(long) shift >> 63);
            long word    = grpLo | grpHi;
            long match   = word ^ (h2 * 0x0101010101010101L);
            // Broadcasting h2 into all eight bytes and XOR-ing turns equal bytes into zero; the
            // subtract-and-mask test then sets the high bit of each zero byte. It can also flag a
            // byte next to a real zero, so every hit is checked against slots before it counts.
            long hits    = ((match - 0x0101010101010101L) & ~match) & 0x8080808080808080L;

            for (; hits != 0; hits &= hits - 1) {
                // Trailing zeros divided by 8 give the byte offset in the group; masking with
                // capacity maps bytes read from the trailing mirror word back to real slots.
                int slot = (index + (Long.numberOfTrailingZeros(hits) >> 3)) & capacity;
                if (slots[slot] == element) {
                    // Already present: store again and report no change
                    slots[slot] = element;
                    return size != prevSize;
                }
            }

            // Group has an empty slot: the element is absent
            long free = word & ~word << 6;
            // Needs bit 7 set and bit 1 clear, which among the markers fits only 0x80; tombstones
            // and the sentinel don't end the probe, because an element may sit further on past a
            // deleted slot.
            if ((free & 0x8080808080808080L) != 0) {
                break;
            }
            step += 8;
            index = (index + step) & capacity;
        }

        // Insert new element
        int slot = findInsertSlot(h1);

        // Rehash or growth happens only when no growth is left and the chosen slot is empty; a
        // tombstone is simply reused.
        if (growthLeft == 0 && (control[slot >> 3] >> ((slot & 7) << 3) & 0xFF) != 254) {
            int cap = capacity;
            // Rehashes in place when size is at most 25/32 of capacity: for capacity 127, size 99
            // gives 3168 ≤ 3175 and cleans up in place, while size 100 gives 3200 and grows.
            // Capacities of 8 or less always grow.
            if (cap > 8
                    && Long.compareUnsigned(size * 32L, cap * 25L) <= 0) {
                // Mostly tombstones: clean them up in place
                long[] ctrl = control;
                int[] elements = slots;
                int groupCount = cap + 7 >> 3;
                // Full slots become deleted, deleted slots become empty
                for (int i = 0; i < groupCount; i++) {
                    // Per byte, a marker (high bit set) gives ~0x80 + 0x01 = 0x80, which is empty.
                    // A full byte gives ~0x00 + 0 = 0xFF, masked to 0xFE. Every live element is
                    // thus marked 0xFE to await placement and old tombstones vanish; no carry
                    // crosses a byte boundary.
                    long special = ctrl[i] & 0x8080808080808080L;
                    ctrl[i] = 0xfefefefefefefefeL & ~special + (special >>> 7);
                }
                // The pass above also rewrote the sentinel and the mirror word, so both are
                // restored around the index wk.q returns: the top byte of the word before it
                // becomes 0xFF, and the word itself gets a copy of word 0.
                int lastIndex = wk.q(ctrl);
                int beforeLast = lastIndex - 1;
                ctrl[beforeLast] = ctrl[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                ctrl[lastIndex] = ctrl[0];
                int pos = 0;
                while (pos != cap) {
                    int g = pos >> 3;
                    long w = ctrl[g];
                    int sh = (pos & 7) << 3;
                    long ctrlByte = w >> sh & 0xFF;
                    // Only bytes still marked 0xFE hold elements awaiting placement; everything
                    // else is skipped.
                    if (ctrlByte == 128 || ctrlByte != 254) {
                        pos++;
                        continue;
                    }
                    int movedHash = Integer.hashCode(elements[pos]) * 0xCC9E2D51;
                    int movedMixed = movedHash ^ movedHash << 16;
                    int movedH1 = movedMixed >>> 7;
                    int target = findInsertSlot(movedH1);
                    int probeStart = movedH1 & cap;
                    // If the target and pos fall in the same group of 8 counted from the probe
                    // start, a lookup reaches the element just as fast, so it stays and only its
                    // byte returns to h2. Example with capacity 15 and probe start 12: pos 14
                    // gives (14-12)&15 = 2 and target 3 gives (3-12)&15 = 7, both in group 0.
                    if ((target - probeStart & cap) / 8 == (pos - probeStart & cap) / 8) {
                        // Already in the right group: mark it full again
                        ctrl[g] = ~(0xFFL << sh) & ctrl[g] | (long) (movedMixed & 0x7F) << sh;
                        // After each control write, the trailing word is refreshed from word 0
                        // with its top byte empty, so group reads past the end see current bytes.
                        ctrl[ctrl.length - 1] = ctrl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                        pos++;
                    } else {
                        int tg = target >> 3;
                        long targetWord = ctrl[tg];
                        int tsh = (target & 7) << 3;
                        // An empty target takes the element and the old slot becomes empty;
                        // otherwise the target is another 0xFE element, so the two swap and the
                        // target is marked full. pos-- with the following pos++ then revisits this
                        // slot for the swapped-in element.
                        if ((targetWord >> tsh & 0xFF) == 128) {
                            // Move into the empty target slot
                            ctrl[tg] = targetWord & ~(0xFFL << tsh) | (long) (movedMixed & 0x7F) << tsh;
                            ctrl[g] = ctrl[g] & ~(0xFFL << sh) | 128L << sh;
                            elements[target] = elements[pos];
                            elements[pos] = 0;
                        } else {
                            // Swap with the target and process this slot again
                            ctrl[tg] = (long) (movedMixed & 0x7F) << tsh | targetWord & ~(0xFFL << tsh);
                            int swapped = elements[target];
                            elements[target] = elements[pos];
                            elements[pos] = swapped;
                            pos--;
                        }
                        ctrl[ctrl.length - 1] = ctrl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                        pos++;
                    }
                }
                // Tombstones are gone after the pass, so growthLeft is rebuilt as wk2.a(capacity)
                // minus the live count.
                growthLeft = wk2.a(capacity) - size;
            } else {
                // Grow and reinsert live keys
                int newCapacity = wk2.b(capacity);
                long[] oldCtrl  = control;
                int[]  oldSlots = slots;
                int    oldCap   = capacity;
                allocate(newCapacity);

                long[] newCtrl  = control;
                int[]  newSlots = slots;
                int    newCap   = capacity;
                for (int i = 0; i < oldCap; i++) {
                    if ((oldCtrl[i >> 3] >> ((i & 7) << 3) & 0xFF) < 128) {
                        int k = oldSlots[i];
                        int kHash = Integer.hashCode(k) * 0xCC9E2D51;
                        int mix = kHash ^ kHash << 16;
                        int target = findInsertSlot(mix >>> 7);
                        int g   = target >> 3;
                        int sh  = (target & 7) << 3;
                        newCtrl[g]  = (newCtrl[g] & ~(0xFFL << sh)) | ((long)(mix & 0x7F) << sh);
                        // Mirrors the written word into the trailing word when the slot lies in
                        // the first group, and otherwise rewrites the same word: for capacity 15,
                        // slot 2 gives ((2-7)&15)+7 = 18, i.e. word 2, and slot 10 gives 3+7 = 10,
                        // i.e. word 1.
                        newCtrl[(((target - 7) & newCap) + (newCap & 7)) >> 3] = newCtrl[g];
                        newSlots[target] = k;
                    }
                }
            }
            // The table was rebuilt, so the slot found earlier is stale and is looked up again.
            slot = findInsertSlot(h1);
        }

        size++;
        // Write new control byte with same h2 value
        int g = slot >> 3, sh = (slot & 7) << 3;
        int was = (int) ((control[g] >> sh) & 0xFF);
        // Filling an empty slot uses one unit of growthLeft; filling a tombstone uses none.
        growthLeft -= was == 128 ? 1 : 0;
        long[] ctrl = control;
        int cap    = capacity;
        ctrl[g] = (ctrl[g] & ~(0xFFL << sh)) | ((long) h2 << sh);
        ctrl[(((slot - 7) & cap) + (cap & 7)) >> 3] = ctrl[g];

        // Store the element
        slots[slot] = element;
        // Always true here, since size was just incremented.
        return size != prevSize;
    }

    public final boolean contains(int element) {
        int hash   = Integer.hashCode(element) * 0xCC9E2D51;
        int mixed  = hash ^ hash << 16;
        int h1     = mixed >>> 7;
        int h2     = mixed & 0x7F;

        int index = h1 & capacity;  // mask

        for (int step = 0; ; ) {
            long[] ctrl = control;
            int   group = index >> 3;
            int   shift = (index & 7) << 3;
            long grpLo = ctrl[group]   >>> shift;
            long grpHi = ctrl[group + 1] << (64 - shift) & (-(long) shift >> 63);
            long word  = grpLo | grpHi;
            long match = word ^ (h2 * 0x0101010101010101L);
            long hits  = ((match - 0x0101010101010101L) & ~match) & 0x8080808080808080L;

            for (; hits != 0; hits &= hits - 1) {
                int slot = (index + (Long.numberOfTrailingZeros(hits) >> 3)) & capacity;
                if (slots[slot] == element) {
                    return true;
                }
            }

            if ((word & ~word << 6 & 0x8080808080808080L) != 0) {
                return false;
            }

            step += 8;
            index = (index + step) & capacity;
        }
    }

    // Returns the first empty or deleted slot on the probe sequence for the given hash
    public final int findInsertSlot(int h1) {
        // A byte qualifies when bit 7 is set and bit 0 clear, true for 0x80 and 0xFE but not for
        // the 0xFF sentinel or full bytes.
        int index = h1 & capacity;
        for (int step = 0; ; ) {
            long[] ctrl = control;
            int   group = index >> 3;
            int   shift = (index & 7) << 3;
            long grpLo = ctrl[group]   >>> shift;
            long grpHi = ctrl[group + 1] << (64 - shift) & (-(long) shift >> 63);
            long word = grpLo | grpHi;
            long empty = word & ~word << 7 & 0x8080808080808080L;
            if (empty != 0) {
                return (index + (Long.numberOfTrailingZeros(empty) >> 3)) & capacity;
            }

            step += 8;
            index = (index + step) & capacity;
        }
    }

    /**
     * Positive requests set capacity to max(7, wk2.c(request)). All control bytes start as 0x80,
     * the 0xFF sentinel goes at byte index capacity, and a fresh slots array is created; old
     * elements are not carried over, so add's grow path reinserts them itself.
     */
    public final void allocate(int requestedCapacity) {
        capacity = requestedCapacity > 0 ? Math.max(7, wk2.c(requestedCapacity)) : 0;

        // allocate control
        long[] ctrl = capacity == 0
                ? wk2.a
                : new long[(capacity + 15 & ~7) >> 3];
        // The word count covers the slots, the sentinel and one extra word for group reads past
        // the end: capacity 15 gives (30 & ~7) >> 3 = 3 words.
        if (capacity != 0) Arrays.fill(ctrl, 0, ctrl.length, 0x8080808080808080L);
        control = ctrl;

        // set the sentinel control byte
        int lastIndex = capacity >> 3;
        // For capacity 15 the sentinel lands in word 1 at shift 56, which is byte index 15.
        long v = ctrl[lastIndex];
        long mask = 0xFFL << ((capacity & 7) << 3);
        ctrl[lastIndex] = (v & ~mask) | mask;

        // Subtracting size keeps growthLeft correct when add calls this while growing a populated
        // set.
        growthLeft = wk2.a(capacity) - size;

        // allocate slots
        slots = new int[capacity];
    }

    /**
     * Marks a slot as deleted (tombstone) and updates bookkeeping.
     */
    public final void markDeleted(int slot) {
        // A tombstone rather than an empty byte lets probes for other elements continue past this
        // slot; the write is then mirrored as in add.
        size--;
        long[] ctrl = control;
        int    cap  = capacity;
        int    g    = slot >> 3;
        int    sh   = (slot & 7) << 3;
        ctrl[g] = (ctrl[g] & ~(0xFFL << sh)) | (0xFEL << sh);
        ctrl[(((slot - 7) & cap) + (cap & 7)) >> 3] = ctrl[g];
    }

    /**
     * Probes exactly as contains does; a confirmed match becomes a tombstone through markDeleted.
     */
    public final boolean remove(int element) {
        int hash   = Integer.hashCode(element) * 0xCC9E2D51;
        int mixed  = hash ^ hash << 16;
        int h1     = mixed >>> 7;
        int h2     = mixed & 0x7F;

        int index = h1 & capacity;  // mask

        for (int step = 0; ; ) {
            long[] ctrl = control;
            int   group = index >> 3;
            int   shift = (index & 7) << 3;
            long grpLo = ctrl[group]   >>> shift;
            long grpHi = ctrl[group + 1] << (64 - shift) & (-(long) shift >> 63);
            long word  = grpLo | grpHi;
            long match = word ^ (h2 * 0x0101010101010101L);
            long hits  = ((match - 0x0101010101010101L) & ~match) & 0x8080808080808080L;

            for (; hits != 0; hits &= hits - 1) {
                int slot = (index + (Long.numberOfTrailingZeros(hits) >> 3)) & capacity;
                if (slots[slot] == element) {
                    markDeleted(slot);
                    return true;
                }
            }

            if ((word & ~word << 6 & 0x8080808080808080L) != 0) {
                return false;
            }

            step += 8;
            index = (index + step) & capacity;
        }
    }

    /**
     * With equal sizes, finding every element of this set in other suffices, since neither set
     * holds duplicates.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntHashSet other)) {
            return false;
        }
        if (other.size != size) {
            return false;
        }

        // check every element of this set against the other one
        final int last = control.length - 2;
        if (last >= 0) {
            for (int i = 0; ; i++) {
                long w = control[i];
                // scan each byte in this word rather than each slot
                if ((~w << 7 & w & 0x8080808080808080L) != 0x8080808080808080L) {
                    // rem is 8 for words before last and 7 for last, leaving out the sentinel
                    // byte: for capacity 15, last = 1, so word 0 yields slots 0-7 and word 1
                    // yields slots 8-14.
                    int rem = 8 - (~(i - last) >>> 31);
                    for (int g = 0; g < rem; g++) {
                        if ((w & 0xFF) < 128) {
                            if (!other.contains(slots[(i << 3) + g]))  {
                                return false;
                            }
                        }
                        w >>= 8;
                    }
                    if (rem != 8) {
                        break;
                    }
                }

                if (i == last) {
                    break;  // don't advance past valid control words
                }
            }
        }
        return true;
    }

    /**
     * Sums the hash codes of the elements in all full slots.
     */
    @Override
    public final int hashCode() {
        // Addition doesn't depend on order, so equal sets give the same sum whatever their slot
        // layout; overflow wraps.
        int iHashCode = 0;
        int[] slots = this.slots;
        final int last = control.length - 2;
        if (last >= 0) {
            for (int i = 0; ; i++) {
                long w = control[i];
                // scan each byte in this word rather than each slot
                if ((~w << 7 & w & 0x8080808080808080L) != 0x8080808080808080L) {
                    int rem = 8 - (~(i - last) >>> 31);
                    for (int g = 0; g < rem; g++) {
                        if ((w & 0xFF) < 128) {
                            iHashCode += Integer.hashCode(slots[(i << 3) + g]);
                        }
                        w >>= 8;
                    }
                    if (rem != 8) {
                        break;
                    }
                }

                if (i == last) {
                    break;  // don't advance past valid control words
                }
            }
        }
        return iHashCode;
    }

    /**
     * Lists full slots in slot order, with ", " before each element but the first; an empty set
     * gives "[]".
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");

        int iBuildSize = 0;
        int[] elements = this.slots;
        final int last = control.length - 2;
        if (last >= 0) {
            for (int i = 0; ; i++) {
                long w = control[i];
                // scan each byte in this word rather than each slot
                if ((~w << 7 & w & 0x8080808080808080L) != 0x8080808080808080L) {
                    int rem = 8 - (~(i - last) >>> 31);
                    for (int g = 0; g < rem; g++) {
                        if ((w & 0xFF) < 128) {
                            iBuildSize++;
                            final int iNextElement = elements[(i << 3) + g];
                            if (iBuildSize == -1) {
                                sb.append("...");
                                return sb.toString();
                            }
                            if (iBuildSize != 1) {
                                sb.append(", ");
                            }
                            sb.append(iNextElement);
                        }
                        w >>= 8;
                    }
                    if (rem != 8) {
                        break;
                    }
                }

                if (i == last) {
                    break;  // don't advance past valid control words
                }
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
