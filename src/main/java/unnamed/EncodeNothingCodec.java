/*
 * A shared ox1 instance whose encode never returns normally: it always throws whatever c92.g
 * builds from the first argument.
 */
package unnamed;

public final class EncodeNothingCodec implements ox1 {
    public static final EncodeNothingCodec instance = new EncodeNothingCodec();

    @Override
    public final void encode(Object obj, Object obj2) {
        throw c92.g(obj);
    }

    static {
        si2.p(si2.j(uq3.class, si2.m(si2.j(uq3.class, si2.m(si2.j(uq3.class, si2.m(si2.j(uq3.class, new mq3(1)), 2)), 3)), 4)));
    }
}
