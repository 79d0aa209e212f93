// Stand-in for an R8 outline class: its descriptor-building steps are DescriptorChain's; f is a string-concat outline.
package unnamed;

public final class si2 {
    public static String f(int value, String suffix) { return value + suffix; } // string-concat outline
    public static Object i(Class type, Object annotation) { return DescriptorChain.attach(type, annotation); }
    public static Object j(Class type, Object annotation) { return DescriptorChain.attach(type, annotation); }
    public static Object l(Object previous, int tag) { return DescriptorChain.withIndex(previous, tag); }
    public static Object m(Object previous, int tag) { return DescriptorChain.withIndex(previous, tag); }
    public static void p(Object descriptor) { DescriptorChain.finish(descriptor); }
}
