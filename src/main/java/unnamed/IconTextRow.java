/*
 * Composable body that emits one row node, with its modifier built from iconSize and shape, and
 * then three children in order. The first is a leading slot drawn by zm1.b around a c30 block
 * holding contentColor. The second is a label node padded through u04.k that runs the iconSpacing
 * block. The third is a trailing slot drawn around rowPadding. Four values read from uq1 feed the
 * third and fourth arguments of both side slots. Each node follows the same sequence: start,
 * create or reuse, set policy, set locals, set hash, set modifier.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class IconTextRow implements Function2 {
    public final float iconSize;
    public final f22 shape;
    public final long contentColor;
    public final ComposableBlock iconSpacing;
    public final long rowPadding;

    public IconTextRow(float iconSize, f22 shape, long contentColor, ComposableBlock iconSpacing, long rowPadding) {
        this.iconSize = iconSize;
        this.shape = shape;
        this.contentColor = contentColor;
        this.iconSpacing = iconSpacing;
        this.rowPadding = rowPadding;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed;
        // The body may be skipped only when the low two bits of changed equal 2; e.g. changed = 6
        // gives 6 & 3 = 2 and shouldCompose false, while changed = 7 gives 3 and forces execution.
        boolean shouldCompose = ((changed = ((Number) p1).intValue()) & 3) != 2;
        if (composer.shouldExecute(changed & 1, shouldCompose)) {
            pw2 slowEffects = h54.o(uq1.SlowEffects, composer);
            pw2 fastEffects = h54.o(uq1.FastEffects, composer);
            pw2 fastSpatial = h54.o(uq1.FastSpatial, composer);
            pw2 defaultEffects = h54.o(uq1.DefaultEffects, composer);
            float f = this.iconSize;
            bq1 modifier = bq1.a;
            eq1 rowModifier = u04.h(ut2.a(modifier, Float.NaN, f), this.shape);
            Object remembered = composer.rememberedValue();
            // o40.a marks an empty remembered slot, so the xy instance is created only when the
            // slot is empty and is reused on later passes.
            if (remembered == o40.a) {
                remembered = new xy();
                composer.updateRememberedValue(remembered);
            }
            xy measurePolicy = (xy) remembered;
            int b = sb4.b(composer);
            e52 l = composer.currentCompositionLocalScope();
            eq1 c = vb4.c(composer, rowModifier);
            l40.d.getClass();
            l50 l50Var = k40.b;
            composer.startReusableNode();
            // A node is created from the l50Var factory only while inserting; otherwise the
            // existing node at this position is reused, and the setters below must run in both
            // cases.
            if (composer.inserting) {
                composer.createNode(l50Var);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, measurePolicy);
            yy3.g(composer, k40.d, l);
            tc keyHashSetter = k40.f;
            // The hash b is written only when inserting or when the stored value differs from b,
            // which avoids redundant writes.
            if (composer.inserting || !u71.c(composer.rememberedValue(), Integer.valueOf(b))) {
                c92.t(b, composer, b, keyHashSetter);
            }
            yy3.g(composer, k40.c, c);
            eq1 leadingModifier = dz3.d(modifier, "leadingIcon");
            cr leadingAlignment = qu.t;
            // The leading slot combines fastSpatial with slowEffects and defaultEffects with
            // fastEffects for its third and fourth arguments; the trailing slot repeats this with
            // its own alignment.
            zm1.b(false, leadingModifier, eo0.a(fastSpatial, leadingAlignment).a(eo0.b(slowEffects, 2)), eo0.d(defaultEffects, leadingAlignment).a(eo0.c(fastEffects, 2)), null,
                    rb4.c(687705959, new c30(2, this.contentColor), composer), composer, 196656, 16);
            eq1 labelModifier = dz3.d(modifier, "label");
            h22 labelDefaults = vy.a;
            eq1 paddedLabel = u04.k(labelModifier, 8.0F, 0.0F, 2);
            mi2 a = ki2.a(gp3.a, qu.s, composer, 54);
            int b2 = sb4.b(composer);
            e52 l2 = composer.currentCompositionLocalScope();
            eq1 c3 = vb4.c(composer, paddedLabel);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(l50Var);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, a);
            yy3.g(composer, k40.d, l2);
            if (composer.inserting || !u71.c(composer.rememberedValue(), Integer.valueOf(b2))) {
                c92.t(b2, composer, b2, keyHashSetter);
            }
            yy3.g(composer, k40.c, c3);
            // iconSpacing runs while the label node is open, so whatever it emits becomes that
            // node's content.
            this.iconSpacing.invoke(composer, 0);
            // Closes the inner label node, and the endReplaceableGroup(true) below closes the outer row. Every
            // startReusableNode() needs exactly one matching endReplaceableGroup(true).
            composer.endReplaceableGroup(true);
            eq1 trailingModifier = dz3.d(modifier, "trailingIcon");
            cr trailingAlignment = qu.v;
            zm1.b(false, trailingModifier, eo0.a(fastSpatial, trailingAlignment).a(eo0.b(slowEffects, 2)), eo0.d(defaultEffects, trailingAlignment).a(eo0.c(fastEffects, 2)), null,
                    rb4.c(1905252304, new c30(3, this.rowPadding), composer), composer, 196656, 16);
            composer.endReplaceableGroup(true);
        } else {
            // When the body is skipped, skipToGroupEnd leaves the previously emitted nodes as they
            // were.
            composer.skipToGroupEnd();
        }
        return cd3.a;
    }
}
