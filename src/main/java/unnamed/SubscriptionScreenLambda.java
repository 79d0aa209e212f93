/*
 * Renders three parts of an account screen as composable lambdas, picking the part by index. Index
 * 0 draws an account card, index 1 draws the devices section, and any other index draws the
 * devices header row. Each part reads its state sources during composition and emits layout nodes
 * through the composer's fixed setter sequence. Click callbacks are remembered and keyed on the
 * sync worker instance. Group starts and ends are paired on every branch, so the composer records
 * a matching structure whichever branch runs. The composer and its changed flags arrive as the
 * second and third invoke arguments.
 */
package unnamed;

import com.dordebex.app.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SubscriptionScreenLambda implements ComposableLambda {
    /**
     * Selects the branch in invoke; the click-action constructor always sets 0.
     */
    public final int index;
    /**
     * Read as the primary ClickAction for index 0 and as a SyncWorker otherwise.
     */
    public final Object first;
    /**
     * Holds the user state for index 0 and for the header row, and a String value for index 1.
     */
    public final StateSource state;
    /**
     * Read as the secondary ClickAction for index 0, the devices StateSource for index 1, and a
     * ScreenNavigator in the default branch.
     */
    public final Object second;

    /**
     * i is not checked, so any value other than 0 or 1 selects the header row.
     */
    public SubscriptionScreenLambda(SyncWorker syncWorker, StateSource stateSource, StateSource stateSource2, int i) {
        this.index = i;
        this.first = syncWorker;
        this.state = stateSource;
        this.second = stateSource2;
    }

    public SubscriptionScreenLambda(ClickAction first, ClickAction second, StateSource state) {
        this.index = 0;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.index;
        EmptyMarker empty = ComposerEmpty.EMPTY;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ArrangementSpec topArrangement = AlignmentConstants.CENTER;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        Object second = this.second;
        StateSource state = this.state;
        Object first = this.first;
        switch (i) {
            case 0:
                {
                    // Account card: signed-out buttons or the current plan details
                    ClickAction onPrimaryClick = (ClickAction) first;
                    ClickAction onSecondaryClick = (ClickAction) second;
                    ComposerImpl composer = (ComposerImpl) obj2;
                    int changed = (Integer) obj3;
                    // 0x11 masks bits 0 and 4, and the second argument is false only when bit 4 is
                    // set without bit 0.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        Modifier padded = ModifierHelper.padding(modifierCompanion, 16.0F);
                        ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(topArrangement, AxisAlignments.START, composer, 0);
                        // The compound key hash is folded to an int with Long.hashCode and stored
                        // on the node by the key-hash setter.
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                        NodeFactory factory = NodeConstants.CONSTRUCTOR;
                        // The column node is created on first insertion and reused afterwards,
                        // then given its measure policy, locals, key hash, init and modifier. The
                        // composer.end(true) at the end of this branch closes the node, so
                        // everything composed in between becomes the column's children.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, NodeConstants.SET_MEASURE_POLICY, columnPolicy);
                        NodeUpdater.set(composer, NodeConstants.SET_LOCAL_MAP, localMap);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeConstants.SET_KEY_HASH);
                        NodeUpdater.run(composer, NodeConstants.INIT);
                        NodeUpdater.set(composer, NodeConstants.SET_MODIFIER, materialized);
                        String title = StringResources.load(R.string.account, composer);
                        CompositionLocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
                        TextStyle titleStyle = ((AppTheme) composer.current(typographyKey)).titleStyle;
                        FontWeights weight = FontWeights.TITLE;
                        long titleColor;
                        // In dark mode the title color comes from the ColorScheme; otherwise it is
                        // black. Each branch opens and closes its own group, so both paths leave a
                        // group behind.
                        if (AppComposablesKt.isDarkTheme(composer)) {
                            composer.startGroup(249953902);
                            titleColor = ((ColorScheme) composer.current(ColorLocalKey.COLORS)).titleColor;
                            composer.end(false);
                        } else {
                            composer.startGroup(250049382);
                            composer.end(false);
                            titleColor = ColorValue.BLACK;
                        }
                        TextBlock.text(title, null, titleColor, null, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
                        SpacerHelper.spacer(composer, SizeModifierHelper.height(modifierCompanion, 12.0F));
                        // LoggedOutState shows the two action buttons and PaidUserState shows plan
                        // details. Any other state reaches Assertions.unreachable and returns
                        // null.
                        UserState userState = (UserState) state.getValue();
                        if (!(userState instanceof LoggedOutState)) {
                            if (!(userState instanceof PaidUserState)) {
                                composer.startGroup(-1100302554);
                                composer.end(false);
                                Assertions.unreachable();
                                return null;
                            }
                            composer.startGroup(252987810);
                            PaidUserState paidState = (PaidUserState) state.getValue();
                            Long expiresAt = paidState.expiresAt;
                            SubscriptionType subscriptionType = paidState.status;
                            StatRowHelper.infoRow(StringResources.load(R.string.telegram_id, composer), String.valueOf(paidState.telegramId), 0L, composer, 0, 4);
                            String displayName = paidState.planName;
                            SubscriptionType expired = SubscriptionType.EXPIRED;
                            // A missing, blank or expired plan name becomes null, so the ordinal
                            // branches fall back to a string resource. Example: planName "  " with
                            // ordinal 0 yields the plan_free text in PlanColors.FREE.
                            if (displayName == null || TextChecks.isBlank(displayName) || subscriptionType == expired) {
                                displayName = null;
                            }
                            // Ordinal 0 uses the free color with plan_free as the fallback name.
                            // Ordinals 1 and 2 use the paid color with plan_unknown_name as the
                            // fallback. Ordinal 3 always shows plan_expired in the expired color
                            // and ignores the name. Any other ordinal is unreachable.
                            int ordinal = subscriptionType.ordinal();
                            ValuePair plan;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3) {
                                            composer.startGroup(-1100205471);
                                            composer.end(false);
                                            Assertions.unreachable();
                                            return null;
                                        }
                                        composer.startGroup(-1100195704);
                                        String expiredLabel = StringResources.load(R.string.plan_expired, composer);
                                        long planColor = PlanColors.EXPIRED;
                                        ColorValue color = new ColorValue(planColor);
                                        plan = new ValuePair(expiredLabel, color);
                                        composer.end(false);
                                    } else {
                                        composer.startGroup(-1100203709);
                                        if (displayName == null) {
                                            // groupString runs under its own group key. The else
                                            // branch opens and closes an empty group, so both
                                            // paths still record a group.
                                            displayName = ComposeHelpers.groupString(composer, -1100203133, R.string.plan_unknown_name, composer, false);
                                        } else {
                                            composer.startGroup(-1100203691);
                                            composer.end(false);
                                        }
                                        long planColor = PlanColors.PAID;
                                        ColorValue color = new ColorValue(planColor);
                                        plan = new ValuePair(displayName, color);
                                        composer.end(false);
                                    }
                                } else {
                                    composer.startGroup(-1100199741);
                                    if (displayName == null) {
                                        displayName = ComposeHelpers.groupString(composer, -1100199165, R.string.plan_unknown_name, composer, false);
                                    } else {
                                        composer.startGroup(-1100199723);
                                        composer.end(false);
                                    }
                                    long planColor = PlanColors.PAID;
                                    ColorValue color = new ColorValue(planColor);
                                    plan = new ValuePair(displayName, color);
                                    composer.end(false);
                                }
                            } else {
                                composer.startGroup(-1100192388);
                                if (displayName == null) {
                                    displayName = ComposeHelpers.groupString(composer, -1100191813, R.string.plan_free, composer, false);
                                } else {
                                    composer.startGroup(-1100192371);
                                    composer.end(false);
                                }
                                long planColor = PlanColors.FREE;
                                ColorValue color = new ColorValue(planColor);
                                plan = new ValuePair(displayName, color);
                                composer.end(false);
                            }
                            // The chosen label and color travel in a ValuePair and are unpacked
                            // here for the plan row.
                            String planLabel = (String) plan.first;
                            long planColorValue = ((ColorValue) plan.second).value;
                            StatRowHelper.infoRow(StringResources.load(R.string.plan, composer), planLabel, planColorValue, composer, 0, 0);
                            // The expiry row appears only for ADMIN or PAID with a non-null
                            // expiresAt. Every other combination records an empty group instead.
                            if (subscriptionType != SubscriptionType.ADMIN && subscriptionType != SubscriptionType.PAID || expiresAt == null) {
                                composer.startGroup(254216681);
                                composer.end(false);
                            } else {
                                composer.startGroup(254085024);
                                String expiresLabel = StringResources.load(R.string.expires, composer);
                                long expiresMillis = expiresAt;
                                // expiresAt is read as epoch milliseconds and printed as
                                // day.month.year in the default locale and time zone. Example: 0L
                                // in a UTC zone prints 01.01.1970.
                                DateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                                format.setTimeZone(TimeZone.getDefault());
                                String formattedDate = format.format(new Date(expiresMillis));
                                StatRowHelper.infoRow(expiresLabel, formattedDate, 0L, composer, 0, 4);
                                composer.end(false);
                            }
                            // Only the EXPIRED type adds the renew_in_bot caption, in the expired
                            // color and after a 4 spacer. Other types record an empty group.
                            if (subscriptionType == expired) {
                                composer.startGroup(254292042);
                                SpacerHelper.spacer(composer, SizeModifierHelper.height(modifierCompanion, 4.0F));
                                String renewLabel = StringResources.load(R.string.renew_in_bot, composer);
                                TextStyle captionStyle = ((AppTheme) composer.current(typographyKey)).captionStyle;
                                TextBlock.text(renewLabel, null, PlanColors.EXPIRED, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 384,
                                        0, 131066);
                                composer.end(false);
                            } else {
                                composer.startGroup(254660105);
                                composer.end(false);
                            }
                            // Closes the group opened for the paid-user branch.
                            composer.end(false);
                        } else {
                            composer.startGroup(250368310);
                            // Dark mode is read once and reused for the filled colors, the
                            // outlined colors and the border below.
                            boolean dark = AppComposablesKt.isDarkTheme(composer);
                            Modifier fullWidth = SizeModifierHelper.fillMaxWidth(modifierCompanion, 1.0F);
                            CornerShape shape = CornerShapes.rounded(14.0F);
                            ButtonColors buttonColors;
                            if (dark) {
                                composer.startGroup(250816260);
                                buttonColors = ButtonDefaults.themedFilledColors(composer);
                                composer.end(false);
                            } else {
                                composer.startGroup(250928015);
                                PaddingSpec contentPadding = ButtonDefaults.CONTENT_PADDING;
                                // Light mode passes a fixed ARGB color and white to filledColors.
                                buttonColors = ButtonDefaults.filledColors(ColorFactory.fromArgb(4282335039L), ColorValue.WHITE, composer);
                                composer.end(false);
                            }
                            // Full-width primary button with 14 rounded corners, calling
                            // onPrimaryClick.
                            CardHelper.button(onPrimaryClick, fullWidth, false, shape, buttonColors, null, null, null, ShapeConstants.FILLED_LABEL, composer, 805306416, 484);
                            Modifier spacedFullWidth = ComposeHelpers.spacedFillWidth(modifierCompanion, 10.0F, composer, modifierCompanion, 1.0F);
                            CornerShape shape2 = CornerShapes.rounded(14.0F);
                            ButtonColors outlinedColors;
                            if (dark) {
                                composer.startGroup(251864060);
                                outlinedColors = ButtonDefaults.themedOutlinedColors(composer);
                                composer.end(false);
                            } else {
                                composer.startGroup(251984371);
                                long black = ColorValue.BLACK;
                                // Light mode passes black and black at 0.38 alpha to
                                // outlinedColors.
                                outlinedColors = ButtonDefaults.outlinedColors(black, ColorValue.withAlpha(0.38F, black), composer, 5);
                                composer.end(false);
                            }
                            BorderStrokeHolder borderStrokeHolder;
                            if (dark) {
                                composer.startGroup(252340158);
                                borderStrokeHolder = ButtonDefaults.themedOutlinedBorder(composer);
                                composer.end(false);
                            } else {
                                composer.startGroup(252452316);
                                composer.end(false);
                                // The light mode border is 1.0 wide in a fixed ARGB color.
                                borderStrokeHolder = BorderHelper.border(1.0F, ColorFactory.fromArgb(4292269782L));
                            }
                            // The secondary outlined button calls onSecondaryClick with the colors
                            // and border chosen above.
                            CardHelper.outlinedButton(onSecondaryClick, spacedFullWidth, false, shape2, outlinedColors, borderStrokeHolder, null, ShapeConstants.OUTLINED_LABEL, composer, 805306416, 420);
                            composer.end(false);
                        }
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    // Devices section content
                    SyncWorker syncWorker = (SyncWorker) first;
                    StateSource devices = (StateSource) second;
                    ComposerImpl composer = (ComposerImpl) obj2;
                    int changed = (Integer) obj3;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        Modifier padded = ModifierHelper.padding(modifierCompanion, 16.0F);
                        ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(topArrangement, AxisAlignments.START, composer, 0);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                        NodeFactory factory = NodeConstants.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, NodeConstants.SET_MEASURE_POLICY, columnPolicy);
                        NodeUpdater.set(composer, NodeConstants.SET_LOCAL_MAP, localMap);
                        NodeUpdater.setKeyHash(composer, keyHash, NodeConstants.SET_KEY_HASH);
                        NodeUpdater.run(composer, NodeConstants.INIT);
                        NodeUpdater.set(composer, NodeConstants.SET_MODIFIER, materialized);
                        // Both state sources are read during composition, so a change to either
                        // recomposes this section.
                        String value = (String) state.getValue();
                        DevicesState devicesState = (DevicesState) devices.getValue();
                        // Each callback lives in its own remembered slot and is rebuilt only when
                        // the SyncWorker instance changes. Slots are matched by call order, so the
                        // two remember blocks must stay in this order.
                        boolean workerChanged = composer.changedInstance(syncWorker);
                        Object remembered = composer.rememberedValue();
                        if (workerChanged || remembered == empty) {
                            remembered = new ConsumerHelper(syncWorker, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        ValueCallback onValueChange = (ValueCallback) remembered;
                        boolean workerChanged2 = composer.changedInstance(syncWorker);
                        Object remembered2 = composer.rememberedValue();
                        if (workerChanged2 || remembered2 == empty) {
                            remembered2 = new ClickHelper(syncWorker, 9);
                            composer.updateRememberedValue(remembered2);
                        }
                        StatRowHelper.devicesSection(value, devicesState, onValueChange, (ClickAction) remembered2, composer, 0);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Devices header row, clickable only while signed in
                    SyncWorker syncWorker = (SyncWorker) first;
                    ScreenNavigator navigator = (ScreenNavigator) second;
                    ComposerImpl composer = (ComposerImpl) obj2;
                    int changed = (Integer) obj3;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        Modifier fullWidth = SizeModifierHelper.fillMaxWidth(modifierCompanion, 1.0F);
                        // signedIn enables or disables clicks on the whole row.
                        boolean signedIn = state.getValue() instanceof PaidUserState;
                        boolean workerChanged = composer.changedInstance(syncWorker);
                        Object remembered = composer.rememberedValue();
                        // The click action captures both the worker and the navigator but is keyed
                        // only on the worker, so a new navigator alone does not rebuild it.
                        if (workerChanged || remembered == empty) {
                            remembered = new ClickHelper2(1, syncWorker, navigator);
                            composer.updateRememberedValue(remembered);
                        }
                        // clickable wraps the full-width modifier before padding is applied, so
                        // the padded area is part of the click target.
                        Modifier rowModifier = ModifierHelper.padding(ScrollHelper.clickable(fullWidth, signedIn, null, (ClickAction) remembered, 14), 16.0F);
                        VerticalAlignment centerVertically = AxisAlignments.CENTER_VERTICALLY;
                        // The row node centers its children vertically: the weighted text column,
                        // a spacer and the trailing icon.
                        RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(AlignmentConstants.START, centerVertically, composer, 48);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap localMap = composer.currentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, rowModifier);
                        NodeFactory factory = NodeConstants.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = NodeConstants.SET_MEASURE_POLICY;
                        NodeUpdater.set(composer, setMeasurePolicy, rowPolicy);
                        NodeSetter setLocalMap = NodeConstants.SET_LOCAL_MAP;
                        NodeUpdater.set(composer, setLocalMap, localMap);
                        Integer keyHashValue = keyHash;
                        NodeSetter setKeyHash = NodeConstants.SET_KEY_HASH;
                        NodeUpdater.setKeyHash(composer, keyHashValue, setKeyHash);
                        // The setter constants are kept in locals so the nested column can reuse
                        // them.
                        NodeInitializer init = NodeConstants.INIT;
                        NodeUpdater.run(composer, init);
                        NodeSetter setModifier = NodeConstants.SET_MODIFIER;
                        NodeUpdater.set(composer, setModifier, materialized);
                        // Weight 1 with fill true lets the text column take the row's remaining
                        // width, which pushes the icon to the end.
                        WeightModifier weight = new WeightModifier(1.0F, true);
                        ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(topArrangement, AxisAlignments.START, composer, 0);
                        int keyHash2 = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap localMap2 = composer.currentCompositionLocalMap();
                        Modifier materialized2 = ModifierMaterializer.materialize(composer, weight);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, setMeasurePolicy, columnPolicy);
                        NodeUpdater.set(composer, setLocalMap, localMap2);
                        // setKeyHashAndInit does in one call the key-hash and init steps the row
                        // does in two.
                        ComposeHelpers.setKeyHashAndInit(keyHash2, composer, setKeyHash, composer, init);
                        NodeUpdater.set(composer, setModifier, materialized2);
                        String title = StringResources.load(R.string.devices_title, composer);
                        CompositionLocalKey typographyKey = ThemeLocals.TYPOGRAPHY;
                        TextStyle titleStyle = ((AppTheme) composer.current(typographyKey)).titleStyle;
                        FontWeights fontWeight = FontWeights.TITLE;
                        long titleColor;
                        if (AppComposablesKt.isDarkTheme(composer)) {
                            composer.startGroup(-648253365);
                            titleColor = ((ColorScheme) composer.current(ColorLocalKey.COLORS)).titleColor;
                            composer.end(false);
                        } else {
                            composer.startGroup(-648149949);
                            composer.end(false);
                            titleColor = ColorValue.BLACK;
                        }
                        TextBlock.text(title, null, titleColor, null, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
                        SpacerHelper.spacer(composer, SizeModifierHelper.height(modifierCompanion, 4.0F));
                        int groupKey;
                        int hintRes;
                        // The hint text and its group key are both picked by sign-in state, so
                        // each variant gets its own group.
                        if (state.getValue() instanceof PaidUserState) {
                            groupKey = -647876126;
                            hintRes = R.string.devices_manage_hint;
                        } else {
                            groupKey = -647763007;
                            hintRes = R.string.devices_sign_in_hint;
                        }
                        String hint = ComposeHelpers.groupString(composer, groupKey, hintRes, composer, false);
                        TextStyle bodyStyle = ((AppTheme) composer.current(typographyKey)).bodyStyle;
                        CompositionLocalKey colorsKey = ColorLocalKey.COLORS;
                        TextBlock.text(hint, null, ((ColorScheme) composer.current(colorsKey)).secondaryText, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0,
                                0, 131066);
                        // Closes the text column; the spacer and icon that follow are children of
                        // the row.
                        composer.end(true);
                        SpacerHelper.spacer(composer, SizeModifierHelper.ofHeight(12.0F));
                        DividerParams style = DividerDefaults.icon();
                        long tint;
                        // The icon tint follows sign-in state: secondaryText when signed in,
                        // mutedText otherwise.
                        if (state.getValue() instanceof PaidUserState) {
                            composer.startGroup(1465147650);
                            tint = ((ColorScheme) composer.current(colorsKey)).secondaryText;
                            composer.end(false);
                        } else {
                            composer.startGroup(1465250539);
                            tint = ((ColorScheme) composer.current(colorsKey)).mutedText;
                            composer.end(false);
                        }
                        DividerHelper.draw(style, null, null, tint, composer, 48, 4);
                        // Closes the row node.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
