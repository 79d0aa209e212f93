/*
 * Bundles eight unrelated three-argument callbacks in one class, with the kind field choosing
 * which one invoke runs and the first and second fields holding that callback's captured objects.
 * Kinds 0, 4, 5 and 6 emit UI: a speed-test screen, a floating action button, a language picker
 * with two toggles, and a clickable settings row. Each of these returns the unit value. Kind 3 and
 * the default branch build a Modifier inside their own replaceable group and return it instead of
 * the unit value. Kind 1 runs a transform into a remembered collector and emits the result. Kind 2
 * appends one navigation argument to a route builder, and kind 7 puts a resolved typeface span on
 * a Spannable.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.dordebex.app.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One object per use site; the constructor arguments fix both which branch of invoke runs and what
 * first and second hold, so the stored objects must match the casts that branch performs.
 */
public final class ComposeContentLambda implements ComposableLambda {

    /**
     * Branch selector for invoke: 0 through 7 have their own cases, and any other value falls to
     * the default pointer-input branch.
     */
    public final int kind;
    /**
     * Captured object read by invoke as its first payload; its type depends on kind, e.g. a
     * ValueState for kinds 0, 4 and 5, a Map for kind 2 and a Spannable for kind 7.
     */
    public final Object first;
    /**
     * Second captured object, cast per branch, e.g. a SpeedTester for kind 0, a RouteBuilder for
     * kind 2 and a TypefaceCache for kind 7.
     */
    public final Object second;

    public ComposeContentLambda(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Shortcut for kind 4 that stores the route task in second and the value state in first, the
     * slots case 4 reads them from, so the argument order here is the reverse of the field order.
     */
    public ComposeContentLambda(RouteTask routeTask, ValueState valueState) {
        this.kind = 4;
        this.second = routeTask;
        this.first = valueState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch reads these shared values; the unit value doubles as the default return
        // and, in case 2, is replaced by null when no branch matches.
        int i = this.kind;
        VerticalArrangement top = Arrangements.TOP;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ComposerEmpty empty = ComposerKt.EMPTY;
        UnitValue obj4 = UnitValue.INSTANCE;
        // Read once here and cast inside each case; a kind paired with objects of the wrong types
        // fails with ClassCastException at the cast.
        Object obj5 = this.second;
        Object obj6 = this.first;
        switch (i) {
            case 0:
                {
                    // Kind 0 lays out the speed-test screen from the SpeedState held in
                    // valueState, with speedTester used only by the start button's click action.
                    ValueState valueState = (ValueState) obj6;
                    SpeedTester speedTester = (SpeedTester) obj5;
                    LayoutScope layoutScope = (LayoutScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    // When the two bits under mask 6 say nothing yet about layoutScope, they are
                    // filled in: 4 if the composer reports the scope changed, 2 if not.
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(layoutScope) ? 4 : 2;
                    }
                    // Bit 0 and whether the flags under mask 0x13 differ from 18 decide whether
                    // the body runs. For example, intValue 18 gives 18 & 0x13 = 18 and passes
                    // false, so the else branch can skip to the group end.
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x13) != 18)) {
                        // The column fills the available size and is aligned through the incoming
                        // layout scope; its children are centred horizontally.
                        Modifier align = ModifierHelper.align(SizeModifierHelper.FILL_MAX_SIZE, layoutScope);
                        ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(top, Alignments.CENTER_HORIZONTALLY, composer, 48);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionRef localScope = composer.currentCompositionLocalScope();
                        Modifier materialize = ModifierMaterializer.materialize(composer, align);
                        NodeFactory constructor = NodeSetters.CONSTRUCTOR;
                        // A fresh node is created only while the composer is inserting, otherwise
                        // the existing one is reused. The setters that follow then push measure
                        // policy, locals, key hash, init and modifier in that order. This column
                        // node stays open until the endReplaceableGroup(true) after the button.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                        Updaters.set(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocals = NodeSetters.SET_LOCALS;
                        Updaters.set(composer, setLocals, localScope);
                        Integer hash = hashCode;
                        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                        Updaters.setKeyHash(composer, hash, setKeyHash);
                        NodeInitializer init = NodeSetters.INIT;
                        Updaters.init(composer, init);
                        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                        Updaters.set(composer, setModifier, materialize);
                        Spacers.spacer(composer, SizeModifierHelper.height(modifierCompanion, 24.0F));
                        // The ring gets the current gauge value and phase and is fixed at 260
                        // square. The state is re-read on every access rather than cached in a
                        // local.
                        SpeedContentKt.SpeedRing(((SpeedState) valueState.getValue()).gaugeValue,
                                ((SpeedState) valueState.getValue()).phase,
                                SizeModifierHelper.size(modifierCompanion, 260.0F), composer, 384);
                        Spacers.spacer(composer, SizeModifierHelper.height(modifierCompanion, 8.0F));
                        // Status text: an error resource wins over the phase. Otherwise Idle,
                        // Ping, Download and Done each map to their own string, and any other
                        // phase yields an empty string.
                        String status;
                        if (((SpeedState) valueState.getValue()).errorRes != null) {
                            // Each alternative opens a group with its own key, so the composer can
                            // tell which branch produced the slots it saw last pass.
                            composer.startReplaceableGroup(-845236251);
                            Integer errorRes = ((SpeedState) valueState.getValue()).errorRes;
                            // Dereferencing the boxed id makes a null value fail here with
                            // NullPointerException instead of inside the resource lookup.
                            errorRes.getClass();
                            status = ResourcesHelper.stringResource(errorRes, composer);
                            composer.endReplaceableGroup(false);
                        } else if (((SpeedState) valueState.getValue()).phase == SpeedPhase.Idle) {
                            status = ComposeUtils.stringResource(composer, -845233329, R.string.speed_press_start, composer, false);
                        } else if (((SpeedState) valueState.getValue()).phase == SpeedPhase.Ping) {
                            status = ComposeUtils.stringResource(composer, -845230094, R.string.speed_measuring_ping, composer, false);
                        } else if (((SpeedState) valueState.getValue()).phase == SpeedPhase.Download) {
                            status = ComposeUtils.stringResource(composer, -845226641, R.string.speed_downloading, composer, false);
                        } else if (((SpeedState) valueState.getValue()).phase != SpeedPhase.Done) {
                            // Phases outside the four named ones still open and close an empty
                            // keyed group, keeping the group structure consistent across passes
                            // while showing no text.
                            composer.startReplaceableGroup(-432059655);
                            composer.endReplaceableGroup(false);
                            status = "";
                        } else {
                            status = ComposeUtils.stringResource(composer, -845223416, R.string.speed_done, composer, false);
                        }
                        TextStyle textStyle = ((AppTypography) composer.consume(ThemeLocals.TYPOGRAPHY)).bodyStyle;
                        long statusColor;
                        // The status colour follows the same rule as the text: the error colour
                        // whenever an error resource is set, otherwise the theme's secondary text
                        // colour.
                        if (((SpeedState) valueState.getValue()).errorRes != null) {
                            composer.startReplaceableGroup(-845217109);
                            composer.endReplaceableGroup(false);
                            statusColor = Palette.ERROR;
                        } else {
                            composer.startReplaceableGroup(-845215883);
                            statusColor = ((ThemeTokens) composer.consume(ThemeKeys.COLORS)).secondaryText;
                            composer.endReplaceableGroup(false);
                        }
                        TextBlock.show(status, null, statusColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131066);
                        // The stats row sits below a 36 spacer, fills the width and gets 24 of
                        // horizontal padding.
                        Modifier rowModifier = ModifierHelper.paddingSymmetric(
                                ComposeUtils.spacerThenFillWidth(modifierCompanion, 36.0F, composer, modifierCompanion, 1.0F), 24.0F, 0.0F, 2);
                        ArrangementSpec arrangementSpec = new ArrangementSpec(1, (byte) 0);
                        // The children are spaced 12 apart and centred vertically; this row node
                        // is closed by the first endReplaceableGroup(true) below.
                        RowMeasurePolicy rowPolicy = Rows.rowMeasurePolicy(new SpacedArrangement(12.0F, arrangementSpec), Alignments.CENTER_VERTICALLY, composer, 6);
                        int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionRef rowLocalScope = composer.currentCompositionLocalScope();
                        Modifier rowMaterialize = ModifierMaterializer.materialize(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, setMeasurePolicy, rowPolicy);
                        Updaters.set(composer, setLocals, rowLocalScope);
                        // Same key-hash and init steps as the column above, folded into one helper
                        // call.
                        ComposeUtils.updateHash(rowHashCode, composer, setKeyHash, composer, init);
                        Updaters.set(composer, setModifier, rowMaterialize);
                        String pingLabel = ResourcesHelper.stringResource(R.string.speed_ping, composer);
                        long ping = ((SpeedState) valueState.getValue()).pingMs;
                        String dash = "\u2014";
                        // A ping of 0 or less shows an em dash instead of a number, e.g. 0 gives
                        // the dash and 45 gives "45".
                        String pingText = ping > 0L ? String.valueOf(((SpeedState) valueState.getValue()).pingMs) : "\u2014";
                        String msUnit = ResourcesHelper.stringResource(R.string.speed_unit_ms, composer);
                        long pingValue = ((SpeedState) valueState.getValue()).pingMs;
                        long pingColor;
                        // Ping colour bands: 1 to 100 ms is GOOD, 101 to 200 is WARNING, above 200
                        // is ERROR, and anything else (0 or negative, the not-yet-measured case)
                        // uses the theme's secondary text colour. For example, 150 falls in the
                        // second band and gets WARNING.
                        if (1L <= pingValue && pingValue < 101L) {
                            composer.startReplaceableGroup(1959852241);
                            composer.endReplaceableGroup(false);
                            pingColor = Palette.GOOD;
                        } else {
                            long currentPing = ((SpeedState) valueState.getValue()).pingMs;
                            if (101L <= currentPing && currentPing < 201L) {
                                composer.startReplaceableGroup(1959854226);
                                composer.endReplaceableGroup(false);
                                pingColor = Palette.WARNING;
                            } else if (((SpeedState) valueState.getValue()).pingMs > 200L) {
                                composer.startReplaceableGroup(1959856047);
                                composer.endReplaceableGroup(false);
                                pingColor = Palette.ERROR;
                            } else {
                                composer.startReplaceableGroup(1959857913);
                                pingColor = ((ThemeTokens) composer.consume(ThemeKeys.COLORS)).secondaryText;
                                composer.endReplaceableGroup(false);
                            }
                        }
                        // With the literal weight 1.0 this check passes and the clamp below leaves
                        // 1.0, so ping and download share the row width equally.
                        if (!(1.0F > 0.0)) {
                            Checks.fail("invalid weight; must be greater than zero");
                        }
                        float pingWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                        // Each StatRow gets a label, a value text, a unit and a colour, plus a
                        // filling weight so the two cells split the row.
                        SpeedContentKt.StatRow(pingLabel, pingText, msUnit, pingColor, new LayoutWeight(pingWeight, true), composer, 0);
                        String downloadLabel = ResourcesHelper.stringResource(R.string.speed_download, composer);
                        // A positive speed is formatted to one decimal in the default locale, e.g.
                        // 87.456 becomes "87.5"; zero or less shows the em dash.
                        String downloadText = ((SpeedState) valueState.getValue()).downloadMbps > 0.0
                                ? String.format("%.1f",
                                Arrays.copyOf(new Object[]{Double.valueOf(((SpeedState) valueState.getValue()).downloadMbps)}, 1)) : dash;
                        String mbpsUnit = ResourcesHelper.stringResource(R.string.speed_unit_mbps, composer);
                        // Unlike ping, the download value is always shown in the GOOD colour,
                        // whatever the measured speed.
                        long downloadColor = Palette.GOOD;
                        if (!(1.0F > 0.0)) {
                            Checks.fail("invalid weight; must be greater than zero");
                        }
                        float downloadWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                        SpeedContentKt.StatRow(downloadLabel, downloadText, mbpsUnit, downloadColor, new LayoutWeight(downloadWeight, true), composer, 3072);
                        // Closes the stats row node opened above.
                        composer.endReplaceableGroup(true);
                        // This weighted spacer takes all remaining column height, pushing the
                        // button down to the bottom of the screen.
                        Spacers.spacer(composer, new LayoutWeight(1.0F, true));
                        // The bitwise or makes both change checks run on every pass, so each one
                        // records its argument. The click action is rebuilt only when valueState
                        // or speedTester differs from last time, or on the first pass.
                        boolean changed = composer.changed(valueState) | composer.changedInstance(speedTester);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new ClickAction(3, speedTester, valueState);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Action onClick = (Action) rememberedValue;
                        // The button fills the width with 24 of horizontal padding, then gets an
                        // extra 32 in the fourth edge slot of the edge-padding helper.
                        Modifier buttonModifier = ModifierHelper.paddingEdges(
                                ModifierHelper.paddingSymmetric(SizeModifierHelper.fillMaxWidth(modifierCompanion, 1.0F), 24.0F, 0.0F, 2),
                                0.0F, 0.0F, 0.0F, 32.0F, 7);
                        CornerShape cornerShape = CornerShapes.rounded(16.0F);
                        ButtonColors buttonColors;
                        // The dark theme uses the default button colours. The light theme uses a
                        // fixed container colour with the ON_ACCENT content colour.
                        if (AppComposablesKt.isDarkTheme(composer)) {
                            composer.startReplaceableGroup(-429786051);
                            buttonColors = ButtonDefaults.defaultColors(composer);
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(-429678946);
                            ButtonShape buttonShape = ButtonDefaults.DEFAULT_SHAPE;
                            buttonColors = ButtonDefaults.colors(ColorHelper.colorOf(4282335039L), ColorUtils.ON_ACCENT, composer);
                            composer.endReplaceableGroup(false);
                        }
                        // The button label is a separate composable lambda built from valueState,
                        // so it can follow the current SpeedState independently of this screen.
                        Buttons.button(onClick, buttonModifier, false, cornerShape, buttonColors, null, null, null,
                                ComposableLambdas.composableLambda(-730127531, new ButtonContent(valueState, 1), composer), composer,
                                805306416, 484);
                        // Closes the outer column node opened at the top of this branch.
                        composer.endReplaceableGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return obj4;
                }
            case 1:
                {
                    // Kind 1 applies a transform into a collector and then emits the collected
                    // entries with the given content.
                    Transform transform = (Transform) obj6;
                    Content content = (Content) obj5;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    // The flags under mask 0x11 equal to 16 mean no input changed, and then the
                    // body may be skipped.
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                        Object rememberedValue = composer.rememberedValue();
                        // The collector is created on the first pass only and reused afterwards
                        // through the remembered slot.
                        if (rememberedValue == empty) {
                            rememberedValue = new ContentCollector();
                            composer.updateRememberedValue(rememberedValue);
                        }
                        ContentCollector contentCollector = (ContentCollector) rememberedValue;
                        // The entries are cleared before the transform refills them, so items from
                        // the previous pass never pile up in the reused collector.
                        contentCollector.entries.clear();
                        transform.apply(contentCollector);
                        contentCollector.emit(content, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return obj4;
                }
            case 2:
                {
                    // Kind 2 handles one navigation argument: the map gives each argument name its
                    // list of string values, and the route builder receives them.
                    Map map = (Map) obj6;
                    RouteBuilder routeBuilder = (RouteBuilder) obj5;
                    // The first argument is the argument's index in the serializer descriptor,
                    // used below to ask whether that element is optional.
                    int intValue = (Integer) obj;
                    String name = (String) obj2;
                    NavigationType navigationType = (NavigationType) obj3;
                    Object values = map.get(name);
                    // A name missing from the map fails here with NullPointerException.
                    values.getClass();
                    List list = (List) values;
                    // An argument becomes a path segment only when its type is not a collection
                    // type and the descriptor marks it as required. Collection-typed or optional
                    // arguments go to the query string.
                    int ordinal = (!(navigationType instanceof CollectionType)
                            && !((RouteSerializer) routeBuilder.serializer).descriptor().isElementOptional(intValue)
                            ? ParamType.PATH : ParamType.QUERY).ordinal();
                    // Ordinal 0 is handled as a path segment and ordinal 1 as query parameters;
                    // any other ordinal reaches the no-branch-matched call.
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                // Each value is added as its own query parameter under the same
                                // name, so an empty list adds nothing and three values add three
                                // parameters.
                                routeBuilder.addQuery(name, (String) it.next());
                            }
                        } else {
                            Errors.noWhenBranchMatched();
                            obj4 = null;
                        }
                    } else {
                        // A path segment needs exactly one value; for example, a list of two
                        // values throws IllegalArgumentException with the argument name and the
                        // count.
                        if (list.size() != 1) {
                            String message = ComposeUtils.builder("Expected one value for argument ", name, ", found ").append(list.size())
                                    .append("values instead.").toString().toString();
                            throw new IllegalArgumentException(message);
                        }
                        String value = (String) Lists.first(list);
                        // The value is appended after a slash, e.g. a path "detail" with value
                        // "42" becomes "detail/42".
                        routeBuilder.path = (String) routeBuilder.path + "/" + value;
                    }
                    return obj4;
                }
            case 3:
                {
                    // Kind 3 returns a Modifier whose animated value follows a derived state
                    // computed by action; transform turns the animation reader into that Modifier.
                    Action action = (Action) obj6;
                    Transform transform = (Transform) obj5;
                    Composer composer = (Composer) obj2;
                    // The whole branch sits in one keyed replaceable group, which is closed just
                    // before the Modifier is returned.
                    composer.startReplaceableGroup(759876635);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == empty) {
                        // The derived state is created once; later passes reuse it, and it
                        // recomputes from action when the state it reads changes.
                        rememberedValue = StateHelpers.derivedStateOf(action);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ValueState valueState = (ValueState) rememberedValue;
                    Object rememberedAnimation = composer.rememberedValue();
                    if (rememberedAnimation == empty) {
                        // The animated value starts from the derived state's packed value at
                        // creation time and uses the default converter and threshold. It is
                        // created once and never reset here.
                        long packed = ((PackedValue) valueState.getValue()).packed;
                        PackedValue initial = new PackedValue(packed);
                        TypeConverter converter = AnimationDefaults.CONVERTER;
                        long threshold = AnimationDefaults.THRESHOLD;
                        PackedValue thresholdValue = new PackedValue(threshold);
                        rememberedAnimation = new AnimatedValue(initial, converter, thresholdValue, 8);
                        composer.updateRememberedValue(rememberedAnimation);
                    }
                    AnimatedValue animatedValue = (AnimatedValue) rememberedAnimation;
                    // The collecting effect is rebuilt only when the animated value instance
                    // changes. It is launched keyed on the constant unit value.
                    boolean changedInstance = composer.changedInstance(animatedValue);
                    Object rememberedCollector = composer.rememberedValue();
                    if (changedInstance || rememberedCollector == empty) {
                        rememberedCollector = new StateCollector(valueState, animatedValue, null, 26);
                        composer.updateRememberedValue(rememberedCollector);
                    }
                    Effects.launchedEffect(composer, (SuspendBlock) rememberedCollector, obj4);
                    AnimationState animationState = animatedValue.state;
                    // The lambda that reads the animation state is rebuilt when that state object
                    // changes, and it is what transform wraps into the Modifier.
                    boolean changed = composer.changed(animationState);
                    Object rememberedLambda = composer.rememberedValue();
                    if (changed || rememberedLambda == empty) {
                        rememberedLambda = new AnimatedColorLambda(animationState, 2);
                        composer.updateRememberedValue(rememberedLambda);
                    }
                    Modifier modifier = (Modifier) transform.apply((Action) rememberedLambda);
                    composer.endReplaceableGroup(false);
                    return modifier;
                }
            case 4:
                {
                    // Kind 4 shows a floating button whose click runs the route task and whose
                    // content is built from valueState.
                    RouteTask routeTask = (RouteTask) obj5;
                    ValueState valueState = (ValueState) obj6;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                        // The click action is recreated only when routeTask is a different
                        // instance from last pass, or on the first pass.
                        boolean changedInstance = composer.changedInstance(routeTask);
                        Object rememberedValue = composer.rememberedValue();
                        if (changedInstance || rememberedValue == empty) {
                            rememberedValue = new TaskAction(7, routeTask);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        // The content lambda is wrapped under a fixed key so the composer can
                        // recognise it across passes.
                        FabKt.Fab(1572864, composer, (Action) rememberedValue,
                                ComposableLambdas.composableLambda(914951048, new RouteContent(15, valueState), composer), null, null, null, false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return obj4;
                }
            case 5:
                {
                    // Kind 5 shows a language picker: valueState holds the current language code,
                    // and languageState is handed to the toggle actions.
                    ValueState valueState = (ValueState) obj6;
                    MutableValueState languageState = (MutableValueState) obj5;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                        // The column is padded by 16 on all sides, with its children aligned to
                        // the start.
                        Modifier padding = ModifierHelper.padding(modifierCompanion, 16.0F);
                        ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(top, Alignments.START, composer, 0);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionRef localScope = composer.currentCompositionLocalScope();
                        Modifier materialize = ModifierMaterializer.materialize(composer, padding);
                        NodeFactory constructor = NodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                        Updaters.set(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocals = NodeSetters.SET_LOCALS;
                        Updaters.set(composer, setLocals, localScope);
                        Integer hash = hashCode;
                        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                        Updaters.setKeyHash(composer, hash, setKeyHash);
                        NodeInitializer init = NodeSetters.INIT;
                        Updaters.init(composer, init);
                        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                        Updaters.set(composer, setModifier, materialize);
                        String title = ResourcesHelper.stringResource(R.string.language, composer);
                        TextStyle titleStyle = ((AppTypography) composer.consume(ThemeLocals.TYPOGRAPHY)).titleStyle;
                        FontWeightValue titleWeight = FontWeightValue.SEMI_BOLD;
                        long titleColor;
                        // The title colour is the theme's primary text colour in the dark theme
                        // and the fixed TEXT colour in the light theme.
                        if (AppComposablesKt.isDarkTheme(composer)) {
                            composer.startReplaceableGroup(60402646);
                            titleColor = ((ThemeTokens) composer.consume(ThemeKeys.COLORS)).primaryText;
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(60498126);
                            composer.endReplaceableGroup(false);
                            titleColor = ColorUtils.TEXT;
                        }
                        TextBlock.show(title, null, titleColor, null, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
                        // The toggle row sits below a 12 spacer, fills the width and spaces its
                        // two toggles 8 apart.
                        Modifier rowModifier = ComposeUtils.spacerThenFillWidth(modifierCompanion, 12.0F, composer, modifierCompanion, 1.0F);
                        ArrangementSpec arrangementSpec = new ArrangementSpec(1, (byte) 0);
                        RowMeasurePolicy rowPolicy = Rows.rowMeasurePolicy(new SpacedArrangement(8.0F, arrangementSpec), Alignments.CENTER_VERTICALLY, composer, 6);
                        int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionRef rowLocalScope = composer.currentCompositionLocalScope();
                        Modifier rowMaterialize = ModifierMaterializer.materialize(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, setMeasurePolicy, rowPolicy);
                        Updaters.set(composer, setLocals, rowLocalScope);
                        ComposeUtils.updateHash(rowHashCode, composer, setKeyHash, composer, init);
                        Updaters.set(composer, setModifier, rowMaterialize);
                        // The theme is read once and reused for the switch colours and both
                        // borders, so all three always agree.
                        boolean darkTheme = AppComposablesKt.isDarkTheme(composer);
                        SwitchColors switchColors;
                        if (darkTheme) {
                            composer.startReplaceableGroup(72336981);
                            switchColors = SwitchDefaults.themedColors((ThemeTokens) composer.consume(ThemeKeys.COLORS));
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(72473629);
                            switchColors = SwitchDefaults.colors(ColorHelper.colorOf(4292401368L), ColorUtils.TEXT, composer);
                            composer.endReplaceableGroup(false);
                        }
                        // The English toggle is on only when the code is exactly "en". A code that
                        // is neither "en" nor "ru" leaves both toggles off.
                        boolean english = Equality.areEqual((String) valueState.getValue(), "en");
                        boolean changedEnglish = composer.changed(valueState);
                        Object rememberedEnglish = composer.rememberedValue();
                        // Both actions take the same two states, and the trailing 0 or 1 is the
                        // only difference between the English and Russian action. Each is rebuilt
                        // when valueState changes.
                        if (changedEnglish || rememberedEnglish == empty) {
                            rememberedEnglish = new LanguageAction(valueState, languageState, 0);
                            composer.updateRememberedValue(rememberedEnglish);
                        }
                        Action selectEnglish = (Action) rememberedEnglish;
                        SwitchBorder englishBorder;
                        // Only the light theme draws a border, whose look follows whether this
                        // toggle is selected; the dark theme passes null.
                        if (darkTheme) {
                            composer.startReplaceableGroup(73497992);
                            composer.endReplaceableGroup(false);
                            englishBorder = null;
                        } else {
                            composer.startReplaceableGroup(-2075835826);
                            englishBorder = SwitchDefaults.border(Equality.areEqual((String) valueState.getValue(), "en"),
                                    ColorHelper.colorOf(4290624957L), ColorUtils.OUTLINE, composer, 48);
                            composer.endReplaceableGroup(false);
                        }
                        Toggles.toggle(english, selectEnglish, Flags.ENGLISH, null, false, null, switchColors, null, englishBorder, composer, 384, 2808);
                        boolean russian = Equality.areEqual((String) valueState.getValue(), "ru");
                        boolean changedRussian = composer.changed(valueState);
                        Object rememberedRussian = composer.rememberedValue();
                        if (changedRussian || rememberedRussian == empty) {
                            rememberedRussian = new LanguageAction(valueState, languageState, 1);
                            composer.updateRememberedValue(rememberedRussian);
                        }
                        Action selectRussian = (Action) rememberedRussian;
                        SwitchBorder russianBorder;
                        if (darkTheme) {
                            composer.startReplaceableGroup(74720136);
                            composer.endReplaceableGroup(false);
                            russianBorder = null;
                        } else {
                            composer.startReplaceableGroup(-2075796402);
                            russianBorder = SwitchDefaults.border(Equality.areEqual((String) valueState.getValue(), "ru"),
                                    ColorHelper.colorOf(4290624957L), ColorUtils.OUTLINE, composer, 48);
                            composer.endReplaceableGroup(false);
                        }
                        Toggles.toggle(russian, selectRussian, Flags.RUSSIAN, null, false, null, switchColors, null, russianBorder, composer, 384, 2808);
                        // Closes the toggle row, then the outer column.
                        composer.endReplaceableGroup(true);
                        composer.endReplaceableGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return obj4;
                }
            case 6:
                {
                    // Kind 6 draws a settings row: onClick runs when the row is tapped, and
                    // summary is the caption under the title.
                    Action onClick = (Action) obj6;
                    String summary = (String) obj5;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
                        // The clickable is applied before the 16 padding, so the tap area covers
                        // the padding as well as the content.
                        Modifier rowModifier = ModifierHelper.padding(
                                Clickables.clickable(SizeModifierHelper.fillMaxWidth(modifierCompanion, 1.0F), false, null, onClick, 15), 16.0F);
                        VerticalAlignment verticalAlignment = Alignments.BOTTOM;
                        // The row bottom-aligns its children, so the trailing icon lines up with
                        // the caption rather than the title.
                        RowMeasurePolicy rowPolicy = Rows.rowMeasurePolicy(Arrangements.START, verticalAlignment, composer, 48);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionRef localScope = composer.currentCompositionLocalScope();
                        Modifier materialize = ModifierMaterializer.materialize(composer, rowModifier);
                        NodeFactory constructor = NodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                        Updaters.set(composer, setMeasurePolicy, rowPolicy);
                        NodeSetter setLocals = NodeSetters.SET_LOCALS;
                        Updaters.set(composer, setLocals, localScope);
                        Integer hash = hashCode;
                        NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                        Updaters.setKeyHash(composer, hash, setKeyHash);
                        NodeInitializer init = NodeSetters.INIT;
                        Updaters.init(composer, init);
                        NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                        Updaters.set(composer, setModifier, materialize);
                        // Weight 1 lets the text column take all width the icon leaves free.
                        LayoutWeight layoutWeight = new LayoutWeight(1.0F, true);
                        ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(top, Alignments.START, composer, 0);
                        int columnHashCode = Long.hashCode(composer.compoundKeyHash);
                        CompositionRef columnLocalScope = composer.currentCompositionLocalScope();
                        Modifier columnMaterialize = ModifierMaterializer.materialize(composer, layoutWeight);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, setMeasurePolicy, columnPolicy);
                        Updaters.set(composer, setLocals, columnLocalScope);
                        ComposeUtils.updateHash(columnHashCode, composer, setKeyHash, composer, init);
                        Updaters.set(composer, setModifier, columnMaterialize);
                        String title = ResourcesHelper.stringResource(R.string.settings_app_filter, composer);
                        CompositionLocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
                        TextStyle titleStyle = ((AppTypography) composer.consume(typographyKey)).titleStyle;
                        FontWeightValue titleWeight = FontWeightValue.SEMI_BOLD;
                        long titleColor;
                        if (AppComposablesKt.isDarkTheme(composer)) {
                            composer.startReplaceableGroup(-997310974);
                            titleColor = ((ThemeTokens) composer.consume(ThemeKeys.COLORS)).primaryText;
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(-997223430);
                            composer.endReplaceableGroup(false);
                            titleColor = ColorUtils.TEXT;
                        }
                        TextBlock.show(title, null, titleColor, null, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
                        Spacers.spacer(composer, SizeModifierHelper.height(modifierCompanion, 4.0F));
                        // The summary uses the caption style and the theme's secondary text
                        // colour, below a 4 spacer.
                        TextStyle captionStyle = ((AppTypography) composer.consume(typographyKey)).captionStyle;
                        CompositionLocalKey colorsKey = ThemeKeys.COLORS;
                        TextBlock.show(summary, null, ((ThemeTokens) composer.consume(colorsKey)).secondaryText, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                captionStyle, composer, 0, 0, 131066);
                        // Closes the text column; the icon that follows is the row's second child
                        // and takes the same secondary colour.
                        composer.endReplaceableGroup(true);
                        IconViews.icon(AppIcons.defaultIcon(), null, null, ((ThemeTokens) composer.consume(colorsKey)).secondaryText, composer, 48, 4);
                        composer.endReplaceableGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return obj4;
                }
            case 7:
                {
                    // Kind 7 resolves a typeface for one font span and applies it to the Spannable
                    // between start and end.
                    Spannable spannable = (Spannable) obj6;
                    TypefaceCache typefaceCache = (TypefaceCache) obj5;
                    FontSpan fontSpan = (FontSpan) obj;
                    int start = (Integer) obj2;
                    int end = (Integer) obj3;
                    FontFamilyRef family = fontSpan.family;
                    FontWeightValue weight = fontSpan.weight;
                    // Missing span attributes get fallbacks before resolving: weight NORMAL, style
                    // 0 and synthesis 65535.
                    FontWeightValue resolvedWeight = weight == null ? FontWeightValue.NORMAL : weight;
                    FontStyleValue style = fontSpan.style;
                    int styleValue = style != null ? style.value : 0;
                    FontSynthesisValue synthesis = fontSpan.synthesis;
                    int synthesisValue = synthesis != null ? synthesis.value : 65535;
                    FontLoader fontLoader = (FontLoader) typefaceCache.holder;
                    ResolvedTypeface resolved = ((FontResolver) fontLoader.resolver).resolve(family, resolvedWeight, styleValue, synthesisValue);
                    Typeface typeface;
                    // The test fails only when resolve returns null. In that case a new
                    // TypefaceTracker wrapping the result and the loader's previous tracker is
                    // installed, and its value is used.
                    if (!(resolved instanceof ResolvedTypeface)) {
                        TypefaceTracker previous = fontLoader.tracker;
                        Object trackedValue = (fontLoader.tracker = new TypefaceTracker(resolved, previous)).value;
                        // A null typeface fails here with NullPointerException before any span is
                        // set.
                        trackedValue.getClass();
                        typeface = (Typeface) trackedValue;
                    } else {
                        Object resolvedValue = resolved.value;
                        resolvedValue.getClass();
                        typeface = (Typeface) resolvedValue;
                    }
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                    // boundary does not take on the typeface.
                    spannable.setSpan(new CustomTypefaceSpan(1, typeface), start, end, 33);
                    return obj4;
                }
            default:
                {
                    // The default branch builds a pointer-input Modifier for pointerState that
                    // passes events on to onEvent. All of it runs inside one keyed replaceable
                    // group, and the Modifier is returned.
                    Transform onEvent = (Transform) obj6;
                    PointerState pointerState = (PointerState) obj5;
                    Composer composer = (Composer) obj2;
                    composer.startReplaceableGroup(-102778667);
                    Object rememberedScope = composer.rememberedValue();
                    if (rememberedScope == empty) {
                        // The coroutine scope is created on the first pass and kept across
                        // recompositions, so handlers launched from it share one scope.
                        rememberedScope = Effects.createCoroutineScope(composer);
                        composer.updateRememberedValue(rememberedScope);
                    }
                    CoroutineScopeRef coroutineScope = (CoroutineScopeRef) rememberedScope;
                    Object rememberedState = composer.rememberedValue();
                    if (rememberedState == empty) {
                        // The shared mutable state starts as null; both the disposable effect and
                        // the pointer handler hold it.
                        rememberedState = StateHelpers.mutableStateOf(null);
                        composer.updateRememberedValue(rememberedState);
                    }
                    MutableValueState mutableState = (MutableValueState) rememberedState;
                    // The handler reads onEvent through this state object rather than capturing
                    // the raw transform.
                    MutableValueState updatedOnEvent = StateHelpers.rememberUpdatedState(onEvent, composer);
                    boolean changed = composer.changed(pointerState);
                    Object rememberedEffect = composer.rememberedValue();
                    // The effect is rebuilt when pointerState changes, and the disposable effect
                    // is keyed on pointerState too.
                    if (changed || rememberedEffect == empty) {
                        rememberedEffect = new PointerEffect(6, mutableState, pointerState);
                        composer.updateRememberedValue(rememberedEffect);
                    }
                    Effects.disposableEffect(pointerState, (Transform) rememberedEffect, composer);
                    // The bitwise or runs all three change checks on every pass, so each records
                    // its argument. The handler is rebuilt when any of the scope, pointerState or
                    // the event state differs.
                    boolean changedAny = composer.changedInstance(coroutineScope) | composer.changed(pointerState) | composer.changed(updatedOnEvent);
                    Object rememberedHandler = composer.rememberedValue();
                    if (changedAny || rememberedHandler == empty) {
                        rememberedHandler = new PointerHandler(coroutineScope, mutableState, pointerState, updatedOnEvent);
                        composer.updateRememberedValue(rememberedHandler);
                    }
                    // The pointer input is keyed on pointerState, with the remembered handler
                    // processing the events.
                    Modifier pointerInput = PointerInputs.pointerInput(modifierCompanion, pointerState, (PointerInputEventHandler) rememberedHandler);
                    composer.endReplaceableGroup(false);
                    return pointerInput;
                }
        }
    }
}
