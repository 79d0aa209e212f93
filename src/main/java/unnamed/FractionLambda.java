/*
 * Sets a layer's vertical scale from how far an anchored panel offset falls short of its minimum
 * anchor. Mode 0 stretches by (h + shortfall) / h and any other mode applies the reciprocal, where
 * h is the float in the low 32 bits of layer.size; both pin the transform origin at pivot 0.5,
 * 0.0.
 */
package unnamed;

public final class FractionLambda implements DeviceInfo {
    public final int mode;
    public final PanelState source;

    public FractionLambda(PanelState holder, int mode) {
        this.mode = mode;
        this.source = holder;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        float scale = 1.0f;
        PanelState holder = this.source;
        LayerScope layer = (LayerScope)arg;
        switch(mode) {
            case 0: {
                // Stretches the layer by how far the offset falls short of the expanded (minimum) anchor
                AnchoredState anchorState = holder.anchored;
                float offset = anchorState.offset.floatValue();
                float max = anchorState.anchors().minPosition();
                float shortfall = 0.0f;
                // max holds the expanded anchor (the minimum position); at or past it shortfall stays 0 and scale 1.
                if(offset < max) {
                    shortfall = max - offset;
                }
                if(shortfall > 0.0f) {
                    // With h 100 and shortfall 20, scale is 120 / 100 = 1.2; an h of 0 gives
                    // Infinity.
                    scale = (Float.intBitsToFloat(((int)(layer.size & 0xFFFFFFFFL))) + shortfall) / Float.intBitsToFloat(((int)(layer.size & 0xFFFFFFFFL)));
                }
                layer.setScaleY(scale);
                layer.setTransformOrigin(Pivots.pack(0.5f, 0.0f));
                return unit;
            }
            default: {
                // Applies the inverse of the stretch from mode 0
                AnchoredState anchorState = holder.anchored;
                float offset = anchorState.offset.floatValue();
                float max = anchorState.anchors().minPosition();
                float shortfall = 0.0f;
                if(offset < max) {
                    shortfall = max - offset;
                }
                if(shortfall > 0.0f) {
                    // Same h 100 and shortfall 20 give 1 / 1.2 ≈ 0.833; an h of 0 gives 0.
                    scale = 1.0f / ((shortfall + Float.intBitsToFloat(((int)(layer.size & 0xFFFFFFFFL)))) / Float.intBitsToFloat(((int)(layer.size & 0xFFFFFFFFL))));
                }
                layer.setScaleY(scale);
                layer.setTransformOrigin(Pivots.pack(0.5f, 0.0f));
                return unit;
            }
        }
    }
}
