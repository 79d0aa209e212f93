// Stand-in for an R8 outline class: string concatenation, and descriptor-building steps that are DescriptorChain's.
package unnamed;

public final class MessageFormatter {
    public static String format(int value, String prefix) { return prefix + value; }
    public static Object annotate(Class type, Object annotation) { return DescriptorChain.attach(type, annotation); }
    public static Object tag(Object previous, int tag) { return DescriptorChain.withIndex(previous, tag); }
    public static void register(Object descriptor) { DescriptorChain.finish(descriptor); }
}
