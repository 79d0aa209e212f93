/*
 * Renders a device-management screen in one composable pass: a title and count line, a row with
 * add and remove-all buttons, a full-width third button, optional limit and error captions, then
 * either a loading spinner or the current-device and other-device sections. All inputs are
 * captured once in the constructor and only read in invoke. state.loading gates most of the
 * output, disabling the buttons and swapping the device lists for the spinner. Each layout node
 * opened with startNode is closed by endGroup(true), and most branches wrap their work in a keyed
 * group so both sides of a condition keep matching group structure.
 */
package unnamed;

import com.dordebex.app.R;
import com.dordebex.app.data.remote.dto.LinkedDeviceDto;

import java.util.ArrayList;

/**
 * Every input is a final field set in the constructor, so one instance renders one fixed snapshot
 * of screen data.
 */
public final class DevicesScreenContent implements ComposeRenderer {
    public final DevicesState state;
    public final int deviceCount;
    /**
     * True takes every button's colors, and the outlined buttons' stroke, from the ButtonStyles
     * theme helpers; false uses a fixed ARGB color for add and the caller's primaryBrush and
     * textStyle for the two outlined buttons.
     */
    public final boolean isExpanded;
    public final ButtonPalette primaryBrush;
    public final ButtonStroke textStyle;
    /**
     * Fires from the full-width third button labelled DeviceButtonLabels.deviceLabel, not from
     * device rows.
     */
    public final Callback onDeviceClick;
    /**
     * False disables the add button and shows the limit-reached warning caption under the buttons.
     */
    public final boolean isUnderLimit;
    public final LinkedDeviceDto currentDevice;
    /**
     * Raw list; each element is cast to LinkedDeviceDto during rendering, and an empty list shows
     * the devices_empty text instead.
     */
    public final ArrayList otherDevices;
    public final Callback onAddClick;
    public final Callback onRemoveAllClick;
    /**
     * Attached, through a remembered ClickAdapter, to the error caption shown when state.error is
     * non-null.
     */
    public final Callback onHintClick;
    /**
     * Passed unchanged to every DeviceRow, for the current device and for the others.
     */
    public final DeviceInfo onDeviceAction;

    public DevicesScreenContent(DevicesState state, int deviceCount, boolean isExpanded, ButtonPalette primaryBrush, ButtonStroke textStyle, Callback onDeviceClick, boolean isUnderLimit, LinkedDeviceDto currentDevice, ArrayList otherDevices, Callback onAddClick, Callback onRemoveAllClick,
            Callback onHintClick, DeviceInfo onDeviceAction) {
        this.state = state;
        this.deviceCount = deviceCount;
        this.isExpanded = isExpanded;
        this.primaryBrush = primaryBrush;
        this.textStyle = textStyle;
        this.onDeviceClick = onDeviceClick;
        this.isUnderLimit = isUnderLimit;
        this.currentDevice = currentDevice;
        this.otherDevices = otherDevices;
        this.onAddClick = onAddClick;
        this.onRemoveAllClick = onRemoveAllClick;
        this.onHintClick = onHintClick;
        this.onDeviceAction = onDeviceAction;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposeScope composeScope = (ComposeScope) scope;
        UiComposer composer2 = (UiComposer) composer;
        int changedBits = (Integer) changed;
        composeScope.getClass();
        // Renders only when shouldRender accepts bit 0 of the flags and whether bits 0x11 differ
        // from exactly 16; otherwise skipRemaining keeps the earlier output.
        if (composer2.shouldRender(changedBits & 1, (changedBits & 0x11) != 16)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Outer column fills the width, gets symmetric padding of 24 and a further padding of
            // 32, and is combined with the state from rememberState.
            UiModifier columnModifier = AlignmentHelper.withState(ModifierHelper.padding(ModifierHelper.paddingSymmetric(SizeModifierHelper.fillWidth(companion, 1.0F), 24.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 32.0F, 7), AlignmentHelper.rememberState(composer2));
            ColumnPolicy measurePolicy = ColumnPolicies.columnPolicy(Arrangements.columnArrangement, Alignments.columnAlignment, composer2, 0);
            int hashCode = Long.hashCode(composer2.compoundKeyHash);
            LocalsMap localMap = composer2.currentLocals();
            UiModifier contentModifier = ModifierMaterializer.materialize(composer2, columnModifier);
            UiNode.COMPANION.getClass();
            NodeConstructor constructor = UiNodeSetters.constructor;
            // A new node is created on first insertion and the existing one reused on later
            // passes; the setters below act on that node, so they must follow this step.
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.reuseNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            NodeUpdater.set(composer2, setMeasurePolicy, measurePolicy);
            NodeSetter setLocalMap = UiNodeSetters.setLocals;
            NodeUpdater.set(composer2, setLocalMap, localMap);
            Integer integer = hashCode;
            NodeSetter setHashCode = UiNodeSetters.setCompositeHash;
            NodeUpdater.setHash(composer2, integer, setHashCode);
            UpdateHook updateFlag = UiNodeSetters.applyUpdate;
            NodeUpdater.runUpdate(composer2, updateFlag);
            NodeSetter setModifier = UiNodeSetters.setModifier;
            NodeUpdater.set(composer2, setModifier, contentModifier);
            String title = StringResources.get(R.string.devices_title, composer2);
            TextStyleSpec titleStyle = AppTheme.typography(composer2).headline;
            TextRenderer.text(title, null, 0L, null, 0L, FontWeights.titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer2, 1572864, 0, 131006);
            Spacers.spacer(composer2, SizeModifierHelper.height(companion, 6.0F));
            DevicesState state = this.state;
            // isUnlimited holds state.loading; when true it disables all three buttons and
            // replaces the device sections with a spinner.
            int count = state.deviceLimit;
            boolean isUnlimited = state.loading;
            int deviceCount = this.deviceCount;
            String countText;
            // A limit of 0 means the number of devices is not limited
            if (count == 0) {
                composer2.startGroup(650702884);
                countText = StringResources.format(R.string.devices_count_unlimited, new Object[]{deviceCount}, composer2);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(650813213);
                // With deviceCount 3 and deviceLimit 5 this formats devices_count with 3 and 5;
                // the unlimited branch passes only the count.
                countText = StringResources.format(R.string.devices_count, new Object[]{deviceCount, state.deviceLimit}, composer2);
                composer2.endGroup(false);
            }
            TextStyleSpec countStyle = AppTheme.typography(composer2).body;
            TextRenderer.text(countText, null, AppTheme.colors(composer2).secondaryText, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, countStyle, composer2, 0, 0, 131066);
            UiModifier paddedModifier = Outlines.spacerThenFillWidth(companion, 20.0F, composer2, companion, 1.0F);
            // Button row spaces its children 12 apart; both buttons get weight 1 below, so they
            // split the remaining width equally.
            RowPolicy cardBackground = RowPolicies.rowPolicy(new SpacedArrangement(12.0F, new AlignmentValue(1, (byte) 0)), Alignments.rowAlignment, composer2, 6);
            int hashCode1 = Long.hashCode(composer2.compoundKeyHash);
            LocalsMap localMap2 = composer2.currentLocals();
            UiModifier contentModifier2 = ModifierMaterializer.materialize(composer2, paddedModifier);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(constructor);
            } else {
                composer2.reuseNode();
            }
            NodeUpdater.set(composer2, setMeasurePolicy, cardBackground);
            NodeUpdater.set(composer2, setLocalMap, localMap2);
            Outlines.applyCompositeHash(hashCode1, composer2, setHashCode, composer2, updateFlag);
            NodeUpdater.set(composer2, setModifier, contentModifier2);
            // Add is enabled only when the state is not loading and isUnderLimit is true;
            // remove-all whenever the state is not loading, so devices can be cleared at the limit.
            boolean isEnabled = !isUnlimited && isUnderLimit;
            boolean addEnabled = isEnabled;
            if (!(1.0F > 0.0)) {
                Checks.fail("invalid weight; must be greater than zero");
            }
            WeightModifier weightSpec = new WeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            boolean isExpanded = this.isExpanded;
            ButtonPalette buttonColorsPrimary;
            // Add colors come from the theme when expanded, otherwise from a fixed ARGB color with
            // Palette.contentColor as content color.
            if (isExpanded) {
                composer2.startGroup(-1194327199);
                buttonColorsPrimary = ButtonStyles.primaryColors(composer2);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(-1194240368);
                ButtonStyleDefaults defaults = ButtonStyles.DEFAULTS;
                buttonColorsPrimary = ButtonStyles.customColors(ColorConversions.fromArgb(4282335039L), Palette.contentColor, composer2);
                composer2.endGroup(false);
            }
            Buttons.filledButton(this.onAddClick, weightSpec, addEnabled, null, buttonColorsPrimary, null, null, null, DeviceButtonLabels.addLabel, composer2, 805306368, 488);
            boolean removeAllEnabled = !isUnlimited;
            if (!(1.0F > 0.0)) {
                Checks.fail("invalid weight; must be greater than zero");
            }
            WeightModifier weightSpec2 = new WeightModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
            ButtonPalette primaryBrush = this.primaryBrush;
            ButtonPalette buttonColors;
            // Remove-all uses outlined theme colors when expanded, otherwise the caller's
            // primaryBrush; the empty group keeps both branches structurally alike.
            if (isExpanded) {
                composer2.startGroup(-1193670247);
                buttonColors = ButtonStyles.outlinedColors(composer2);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(-1193580347);
                composer2.endGroup(false);
                buttonColors = primaryBrush;
            }
            ButtonStroke textStyle = this.textStyle;
            ButtonStroke textStyle2;
            if (isExpanded) {
                composer2.startGroup(931332872);
                textStyle2 = ButtonStyles.outlinedStroke(composer2);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(931333709);
                composer2.endGroup(false);
                textStyle2 = textStyle;
            }
            Buttons.outlinedButton(this.onRemoveAllClick, weightSpec2, removeAllEnabled, null, buttonColors, textStyle2, null, DeviceButtonLabels.removeAllLabel, composer2, 805306368, 424);
            // Closes the button row node; true pairs with startNode, while plain groups close with
            // false.
            composer2.endGroup(true);
            Spacers.spacer(composer2, SizeModifierHelper.height(companion, 10.0F));
            boolean hintEnabled = !isUnlimited;
            UiModifier hintModifier = SizeModifierHelper.fillWidth(companion, 1.0F);
            // The third button repeats the remove-all styling choice by overwriting primaryBrush
            // and textStyle with outlined theme values only when expanded.
            if (isExpanded) {
                composer2.startGroup(653112669);
                primaryBrush = ButtonStyles.outlinedColors(composer2);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(653194633);
                composer2.endGroup(false);
            }
            if (isExpanded) {
                composer2.startGroup(-1641493428);
                textStyle = ButtonStyles.outlinedStroke(composer2);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(-1641492591);
                composer2.endGroup(false);
            }
            // Enabled whenever the state is not loading, regardless of isUnderLimit.
            Buttons.outlinedButton(this.onDeviceClick, hintModifier, hintEnabled, null, primaryBrush, textStyle, null, DeviceButtonLabels.deviceLabel, composer2, 805306416, 424);
            if (!isUnderLimit) {
                composer2.startGroup(653514770);
                Spacers.spacer(composer2, SizeModifierHelper.height(companion, 8.0F));
                String limitText = StringResources.get(R.string.devices_limit_reached, composer2);
                TextStyleSpec limitStyle = AppTheme.typography(composer2).caption;
                TextRenderer.text(limitText, null, StatusColors.warning, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, limitStyle, composer2, 0, 0, 131066);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(653814602);
                composer2.endGroup(false);
            }
            // A null error adds nothing, not even spacing; a non-null one becomes a clickable
            // warning caption.
            String hint = state.error;
            if (hint == null) {
                composer2.startGroup(653859427);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(653859428);
                Spacers.spacer(composer2, SizeModifierHelper.height(companion, 8.0F));
                TextStyleSpec hintStyle = AppTheme.typography(composer2).caption;
                long hintColor = StatusColors.warning;
                Callback onHintClick = this.onHintClick;
                boolean changedHint = composer2.changed(onHintClick);
                Object handler = composer2.rememberedValue();
                // Recreate the click handler only when the callback changed
                if (changedHint || handler == ComposerSentinels.EMPTY) {
                    // The EMPTY check also covers the first pass, when no handler has been stored
                    // yet.
                    handler = new ClickAdapter(4, onHintClick);
                    composer2.updateRememberedValue(handler);
                }
                TextRenderer.text(hint, ClickableHelper.clickable(companion, false, null, (Callback) handler, 15), hintColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, hintStyle,
                        composer2, 0, 0, 131064);
                composer2.endGroup(false);
            }
            Spacers.spacer(composer2, SizeModifierHelper.height(companion, 20.0F));
            Dividers.divider(null, 0.0F, 0L, composer2, 0, 7);
            Spacers.spacer(composer2, SizeModifierHelper.height(companion, 20.0F));
            // While loading, a centered 20-size spinner and loading text replace both device
            // sections.
            if (isUnlimited) {
                composer2.startGroup(654387668);
                VerticalAlignment spinnerAlign = Alignments.centeredRowAlignment;
                RowPolicy loadingBackground = RowPolicies.rowPolicy(Arrangements.rowArrangement, spinnerAlign, composer2, 48);
                int hashCode2 = Long.hashCode(composer2.compoundKeyHash);
                LocalsMap localMap3 = composer2.currentLocals();
                UiModifier contentModifier3 = ModifierMaterializer.materialize(composer2, companion);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(constructor);
                } else {
                    composer2.reuseNode();
                }
                NodeUpdater.set(composer2, setMeasurePolicy, loadingBackground);
                NodeUpdater.set(composer2, setLocalMap, localMap3);
                Outlines.applyCompositeHash(hashCode2, composer2, setHashCode, composer2, updateFlag);
                NodeUpdater.set(composer2, setModifier, contentModifier3);
                ProgressIndicators.circular(SizeModifierHelper.size(companion, 20.0F), 0L, 0.0F, 0L, 0, 0.0F, composer2, 6, 62);
                Spacers.spacer(composer2, SizeModifierHelper.width(12.0F));
                TextRenderer.text(StringResources.get(R.string.devices_loading, composer2), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer2, 0, 0, 262142);
                // The first call closes the spinner row node, the second the loading branch group.
                composer2.endGroup(true);
                composer2.endGroup(false);
            } else {
                composer2.startGroup(654746493);
                LinkedDeviceDto currentDevice = this.currentDevice;
                DeviceInfo deviceInfo = this.onDeviceAction;
                // A null currentDevice drops the whole this-device section; the other-devices
                // title still shows.
                if (currentDevice == null) {
                    composer2.startGroup(654744260);
                    composer2.endGroup(false);
                } else {
                    composer2.startGroup(654744261);
                    String thisDeviceTitle = StringResources.get(R.string.devices_this_device, composer2);
                    TextStyleSpec sectionStyle = AppTheme.typography(composer2).sectionTitle;
                    TextRenderer.text(thisDeviceTitle, null, 0L, null, 0L, FontWeights.sectionWeight, null, 0L, null, 0L, 0, false, 0, 0, sectionStyle, composer2, 1572864, 0, 131006);
                    Spacers.spacer(composer2, SizeModifierHelper.height(companion, 12.0F));
                    // deviceInfo here is the same onDeviceAction given to the other rows.
                    DeviceRow.render(currentDevice, true, false, deviceInfo, composer2, 432);
                    Spacers.spacer(composer2, SizeModifierHelper.height(companion, 20.0F));
                    composer2.endGroup(false);
                }
                String otherDevicesTitle = StringResources.get(R.string.devices_other_devices, composer2);
                TextStyleSpec sectionStyle2 = AppTheme.typography(composer2).sectionTitle;
                TextRenderer.text(otherDevicesTitle, null, 0L, null, 0L, FontWeights.sectionWeight, null, 0L, null, 0L, 0, false, 0, 0, sectionStyle2, composer2, 1572864, 0, 131006);
                Spacers.spacer(composer2, SizeModifierHelper.height(companion, 12.0F));
                ArrayList otherDevicesList = this.otherDevices;
                if (otherDevicesList.isEmpty()) {
                    composer2.startGroup(655729751);
                    String emptyText = StringResources.get(R.string.devices_empty, composer2);
                    TextStyleSpec emptyStyle = AppTheme.typography(composer2).body;
                    TextRenderer.text(emptyText, null, AppTheme.colors(composer2).secondaryText, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, emptyStyle, composer2, 0, 0, 131066);
                    composer2.endGroup(false);
                } else {
                    composer2.startGroup(656001125);
                    int size = otherDevicesList.size();
                    for (int index = 0; index < size; index++) {
                        LinkedDeviceDto device = (LinkedDeviceDto) otherDevicesList.get(index);
                        // Only the row whose id equals state.disconnectingId gets true as third
                        // argument; with disconnectingId "b", just the row with id "b" is marked.
                        DeviceRow.render(device, false, Equality.areEqual(state.disconnectingId, device.getDeviceId()), deviceInfo, composer2, 48);
                        // A 12 spacer follows every row, including the last.
                        Spacers.spacer(composer2, SizeModifierHelper.height(companion, 12.0F));
                    }
                    composer2.endGroup(false);
                }
                composer2.endGroup(false);
            }
            // Closes the outer column node opened at the top of invoke.
            composer2.endGroup(true);
        } else {
            composer2.skipRemaining();
        }
        // Returns the Unit singleton the renderer contract expects.
        return UnitValue.INSTANCE;
    }
}
