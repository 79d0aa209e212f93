// Stand-in for the type of Compose's Composer.Empty marker.
package unnamed;

public class EmptyMarker extends uy0 {
    /** kotlinx's NULL symbol (no value yet), which ContinuationHandler calls EmptyMarker.NONE. */
    public static final Object NONE = new Object();
}
