/*
 * Singleton ox1 whose encode always throws the result of c92.g on its first argument, so nothing
 * gets written.
 */
package unnamed;

public final class EncodeNothingCodecV2 implements ox1 {
    public static final EncodeNothingCodecV2 instance = new EncodeNothingCodecV2();

    @Override
    public final void encode(Object obj, Object obj2) {
        throw c92.g(obj);
    }

    static {
        si2.p(si2.i(uo3.class, si2.l(si2.i(uo3.class, new oo3(1)), 2)));
    }
}
