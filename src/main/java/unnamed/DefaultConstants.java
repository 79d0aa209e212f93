/*
 * Holds a constant zero and, when the class is first initialized, runs RuntimeInit.instance.init()
 * once.
 */
package unnamed;

public abstract class DefaultConstants {
    public static final int defaultValue;

    static {
        defaultValue = 0;

        RuntimeInit defaultTerm = RuntimeInit.instance;
        defaultTerm.init();
    }
}
