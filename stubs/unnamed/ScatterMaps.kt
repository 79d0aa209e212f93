// Stand-ins for androidx.collection's ScatterMap helpers (ScatterMapKt as wk2) and EmptyIntArray (t61) under R8's names.
package unnamed

object wk2 {
    // EmptyGroup: one group of empty bytes ended by the sentinel, and the clone word.
    @JvmField val a = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)

    // loadedCapacity: 7/8 of the slots may be full.
    @JvmStatic fun a(capacity: Int) = if (capacity == 7) 6 else capacity - capacity / 8

    // nextCapacity
    @JvmStatic fun b(capacity: Int) = if (capacity == 0) 6 else capacity * 2 + 1

    // normalizeCapacity: the next 2^n - 1.
    @JvmStatic fun c(n: Int) = if (n > 0) -1 ushr Integer.numberOfLeadingZeros(n) else 0

    // unloadedCapacity: the capacity that holds this many elements.
    @JvmStatic fun d(capacity: Int) = if (capacity == 7) 8 else capacity + (capacity - 1) / 7
}

object t61 {
    @JvmField val a = IntArray(0)
}
