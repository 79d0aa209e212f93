package unnamed

/**
 * Yields the values held by [source]: the listed extra values first, then
 * base + index for every set bit of the lower word, then base + 64 + index
 * for every set bit of the upper word.
 */
suspend fun SequenceScope<Long>.emitSetBits(
    source: BitSetSource
) {
    // Values come out in ascending order within each word, with extra values first and in their
    // own order.
    val upper = source.upperBits
    val base = source.base
    val lower = source.lowerBits

    source.extraValues?.forEach { yield(it) }

    var word = lower
    while (word != 0L) {
        val bit = word.countTrailingZeroBits()
        yield(base + bit)
        // Clears the lowest set bit, so each pass yields one value. For example, 0b1010 yields
        // base+1, then base+3.
        word = word and (word - 1)
    }

    word = upper
    while (word != 0L) {
        val bit = word.countTrailingZeroBits()
        yield((base + bit + 64))
        word = word and (word - 1)
    }
}
