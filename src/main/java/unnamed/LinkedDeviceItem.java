/*
 * Renders one linked-device row as a composable function. invoke receives the row scope, the
 * composer and a change mask, and builds a padded box holding a title, a subtitle, an optional
 * last-active line and either a current-device badge or a revoke button. Both title and subtitle
 * start from the device type returned by LinkedDevices.typeOf, mapped to a localized type label;
 * the title prefers the device's own name or model, with extra rules for desktops. onRevoke and
 * isLoading are used only by the revoke button.
 */
package unnamed;

import com.dordebex.app.R;
import com.dordebex.app.data.remote.dto.LinkedDeviceDto;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function3;

/**
 * Row displayed in linked device list.
 */
public final class LinkedDeviceItem implements Function3 {

    /**
     * Source of every shown value (name, model, platform, timestamps) and one of the keys for the
     * remembered click action.
     */
    public final LinkedDeviceDto device;
    /**
     * Chooses the badge instead of the revoke button.
     */
    public final boolean isCurrent;
    /**
     * Handed with device to the RevokeDeviceAction the button runs.
     */
    public final KeySelector onRevoke;
    /**
     * Disables the revoke button and is passed to RevokeButtonContent.
     */
    public final boolean isLoading;

    public LinkedDeviceItem(LinkedDeviceDto device, boolean isCurrent, KeySelector onRevoke, boolean isLoading) {
        this.device = device;
        this.isCurrent = isCurrent;
        this.onRevoke = onRevoke;
        this.isLoading = isLoading;
    }

    /**
     * Arguments arrive untyped per Function3 and are cast to the scope, the composer and the int
     * change mask. The result is cd3.a, except when the type ordinal is outside 0-3, where jv0.c()
     * runs and null is returned.
     */
    @Override
    public final Object invoke(Object rowScope, Object $composer, Object $changed) {
        d10 scope = (d10) rowScope;
        ComposeScope $composer2 = (ComposeScope) $composer;
        int $dirty = (Integer) $changed;
        scope.getClass();
        // When shouldExecute returns false, nothing is rebuilt and skipToGroupEnd keeps the
        // previous output.
        if ($composer2.shouldExecute($dirty & 1, ($dirty & 17) != 16)) {
            bq1 modifier = bq1.a;
            eq1 padding = ModifierHelper.i(modifier, 16.0f);
            c10 rememberBoxMeasurePolicy = b10.a(gp3.c_2, qu.t, $composer2, 0);
            int $changed$iv = Long.hashCode($composer2.compoundKeyHash);
            e52 localMap$iv = $composer2.currentCompositionLocalScope();
            eq1 modifierMaterializeOf = vb4.c($composer2, padding);
            l40.d.getClass();
            l50 factory$iv = k40.b;
            // A node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            $composer2.startReusableNode();
            if ($composer2.inserting) {
                $composer2.createNode(factory$iv);
            } else {
                $composer2.useNode();
            }
            // The five k40 values are applied in this order with the box measure policy, the local
            // scope, the key hash and the materialized modifier; the inner row near the end
            // repeats the sequence with its own values.
            tc materializerOf = k40.e;
            yy3.g($composer2, materializerOf, rememberBoxMeasurePolicy);
            tc materializerOf2 = k40.d;
            yy3.g($composer2, materializerOf2, localMap$iv);
            tc materializerOf3 = k40.f;
            Integer valueOf = $changed$iv;
            yy3.c($composer2, valueOf, materializerOf3);
            t6 materializerOf4 = k40.g;
            yy3.f($composer2, materializerOf4);
            tc materializerOf5 = k40.c;
            yy3.g($composer2, materializerOf5, modifierMaterializeOf);
            // Group for the title-name logic; each name branch below closes it once with
            // endReplaceableGroup(false).
            $composer2.startReplaceableGroup(664302003);
            LinkedDeviceDto item = this.device;
            // Ordinal 0 maps to the phone label, 1 to desktop, 2 to TV and 3 to generic; any other
            // ordinal records an empty group, calls jv0.c() and returns null.
            DeviceType typeKey = LinkedDevices.typeOf(item);
            int typeOrdinal = typeKey.ordinal();
            String label = null;
            if (typeOrdinal != 0) {
                if (typeOrdinal == 1) {
                    label = c92.i($composer2, -1555895232, R.string.devices_type_desktop, $composer2, false);
                } else if (typeOrdinal == 2) {
                    label = c92.i($composer2, -1555897509, R.string.devices_type_tv, $composer2, false);
                } else if (typeOrdinal != 3) {
                    $composer2.startReplaceableGroup(-1555898488);
                    $composer2.endReplaceableGroup(false);
                    jv0.c();
                    return null;
                } else {
                    label = c92.i($composer2, -1555890496, R.string.devices_type_generic, $composer2, false);
                }
            } else {
                label = c92.i($composer2, -1555892866, R.string.devices_type_phone, $composer2, false);
            }
            String deviceName = null;
            String placeholderName;
            // Desktops get the cleaned-up rules below; every other type uses the raw name, then
            // the model, then the label.
            if (typeKey == DeviceType.Desktop) {
                String it = item.getDeviceName();
                deviceName = it != null ? jy2.M(it).toString() : null;
                if (deviceName == null) {
                    deviceName = "";
                }
                placeholderName = deviceName;
                // Blank names, and all-lowercase names matching the pattern, fall back to the model or the platform
                boolean keepName = false;
                // keepName stays false for a name jy2.z rejects. Otherwise it is true if the
                // pattern doesn't match, or if the name changes when lowercased in Locale.ROOT,
                // e.g. it contains an uppercase letter.
                if (!jy2.z(placeholderName)) {
                    if (!LinkedDevices.fallbackNamePattern.c(placeholderName)) {
                        keepName = true;
                    } else {
                        Locale rootLocale = Locale.ROOT;
                        rootLocale.getClass();
                        String lowercase = placeholderName.toLowerCase(rootLocale);
                        lowercase.getClass();
                        keepName = !placeholderName.equals(lowercase);
                    }
                }
                if (keepName) {
                    $composer2.endReplaceableGroup(false);
                } else {
                    // Fallback order: the model after jy2.M, then the type label followed by the
                    // platform, then the label alone.
                    String model = item.getDeviceModel();
                    String platform = item.getPlatform();
                    String modelName = model != null ? jy2.M(model).toString() : null;
                    if (modelName == null) {
                        modelName = "";
                    }
                    if (!jy2.z(modelName)) {
                        Locale modelLocale = Locale.ROOT;
                        modelLocale.getClass();
                        String lowerModel = modelName.toLowerCase(modelLocale);
                        lowerModel.getClass();
                        String trimmedPlatform = platform != null ? jy2.M(platform).toString() : null;
                        Locale platformLocale = Locale.ROOT;
                        platformLocale.getClass();
                        String lowerPlatformOrNull = trimmedPlatform != null ? trimmedPlatform.toLowerCase(platformLocale) : null;
                        String lowerPlatform = lowerPlatformOrNull == null ? "" : lowerPlatformOrNull;
                        // A model equal to "desktop", "pc" or the platform, compared after
                        // lowercasing, adds nothing and is dropped: model "PC" with platform
                        // "Linux" becomes "", so the title falls back to label + " " + "Linux".
                        if (lowerModel.equals("desktop") || lowerModel.equals("pc") || lowerModel.equals(lowerPlatform)) {
                            modelName = "";
                        }
                    }
                    if (!jy2.z(modelName)) {
                        $composer2.endReplaceableGroup(false);
                        placeholderName = modelName;
                    } else {
                        String platform2 = item.getPlatform();
                        String platformName = platform2 != null ? jy2.M(platform2).toString() : null;
                        // A platform that jy2.z rejects counts as missing, leaving the bare label
                        // as the title.
                        String platform3 = platformName == null || jy2.z(platformName) ? null : platformName;
                        if (platform3 != null) {
                            placeholderName = label + " " + platform3;
                        } else {
                            placeholderName = label;
                        }
                        $composer2.endReplaceableGroup(false);
                    }
                }
            } else {
                // Unlike the desktop branch, these values are shown without passing through jy2.M.
                String name = item.getDeviceName();
                deviceName = name != null && !jy2.z(name) ? name : null;
                if (deviceName == null) {
                    String model = item.getDeviceModel();
                    deviceName = model != null && !jy2.z(model) ? model : null;
                }
                placeholderName = deviceName != null ? deviceName : label;
                $composer2.endReplaceableGroup(false);
            }
            l63 titleStyle = j44.b($composer2).i;
            wu0 companion = wu0.l;
            long color;
            // Title colour is palette field q in dark theme and m00.b otherwise; each branch gets
            // its own group so the composer can tell which one ran.
            if (AppComposablesKt.isDarkTheme($composer2)) {
                $composer2.startReplaceableGroup(-1342105023);
                color = j44.a($composer2).q;
                $composer2.endReplaceableGroup(false);
            } else {
                $composer2.startReplaceableGroup(-1342025415);
                $composer2.endReplaceableGroup(false);
                color = m00.b;
            }
            TextBlock.b(placeholderName, null, color, null, 0L, companion, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, $composer2, 1572864, 0, 131002);
            // A 4.0f size element separates title and subtitle; the same call adds 6.0f before the
            // timestamp and 14.0f before the badge or button.
            CoroutineScopes.a($composer2, SizeModifierHelper.c(modifier, 4.0f));
            // The type label is looked up again for the subtitle with the same ordinal mapping but
            // different group keys.
            int typeOrdinal2 = LinkedDevices.typeOf(item).ordinal();
            if (typeOrdinal2 != 0) {
                if (typeOrdinal2 == 1) {
                    label = c92.i($composer2, -1367402520, R.string.devices_type_desktop, $composer2, false);
                } else if (typeOrdinal2 == 2) {
                    label = c92.i($composer2, -1367404797, R.string.devices_type_tv, $composer2, false);
                } else if (typeOrdinal2 != 3) {
                    $composer2.startReplaceableGroup(-1367406303);
                    $composer2.endReplaceableGroup(false);
                    jv0.c();
                    return null;
                } else {
                    label = c92.i($composer2, -1367397784, R.string.devices_type_generic, $composer2, false);
                }
            } else {
                label = c92.i($composer2, -1367400154, R.string.devices_type_phone, $composer2, false);
            }
            // Subtitle is the label, plus " • " and the platform when jy2.z doesn't reject the
            // platform.
            String subtitle = label;
            String platformText = item.getPlatform();
            if (platformText == null || jy2.z(platformText)) {
                platformText = null;
            }
            if (platformText != null) {
                subtitle = subtitle + " \u2022 " + platformText;
            }
            l63 subtitleStyle = j44.b($composer2).k;
            TextBlock.b(subtitle, null, j44.a($composer2).s, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, $composer2, 0, 0, 131066);
            Long lastSeen = item.getLastSeenAt();
            // lastSeenAt is preferred and linkedAt is used when it is null; with neither, the
            // spacer and timestamp are left out, though an empty group is still recorded.
            Long ts = lastSeen == null ? item.getLinkedAt() : lastSeen;
            if (ts != null) {
                $composer2.startReplaceableGroup(-1341578984);
                CoroutineScopes.a($composer2, SizeModifierHelper.c(modifier, 6.0f));
                // A new SimpleDateFormat is built on every composition of this branch, using the
                // default locale and time zone.
                DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getDefault());
                // The timestamp is multiplied by 1000, so it is read as seconds since the epoch:
                // 86400 becomes 86,400,000 ms, shown as 02.01.1970 00:00 in a UTC zone.
                String fmt = dateFormat.format(new Date(ts.longValue() * 1000L));
                fmt.getClass();
                // The formatted time fills the argument of the devices_last_active string
                // resource.
                label = StringResources.c(R.string.devices_last_active, new Object[]{fmt}, $composer2);
                l63 lastActiveStyle = j44.b($composer2).l;
                go_2 shadow = new go_2(hs3.k(8), j44.b($composer2).l.a.b, hs3.j(0.5d));
                TextBlock.b(label, null, j44.a($composer2).s, shadow, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, lastActiveStyle, $composer2, 0, 28032, 102386);
                $composer2.endReplaceableGroup(false);
            } else {
                $composer2.startReplaceableGroup(-1340883220);
                $composer2.endReplaceableGroup(false);
            }
            CoroutineScopes.a($composer2, SizeModifierHelper.c(modifier, 14.0f));
            // The current device shows a badge in AppColors.accent; any other device gets a
            // full-width row holding the revoke button.
            if (this.isCurrent) {
                $composer2.startReplaceableGroup(-1340776766);
                String currentLabel = StringResources.b(R.string.devices_current_badge, $composer2);
                l63 badgeStyle = j44.b($composer2).n;
                long color2 = AppColors.accent;
                TextBlock.b(currentLabel, null, color2, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, badgeStyle, $composer2, 384, 0, 131066);
                $composer2.endReplaceableGroup(false);
            } else {
                $composer2.startReplaceableGroup(-1340503439);
                eq1 fillMaxWidth = SizeModifierHelper.b(modifier, 1.0f);
                mi2 rememberRowMeasurePolicy = ki2.a(gp3.a, qu.r, $composer2, 6);
                int $changed$iv4 = Long.hashCode($composer2.compoundKeyHash);
                e52 localMap$iv2 = $composer2.currentCompositionLocalScope();
                eq1 modifierMaterializeOf2 = vb4.c($composer2, fillMaxWidth);
                $composer2.startReusableNode();
                if ($composer2.inserting) {
                    $composer2.createNode(factory$iv);
                } else {
                    $composer2.useNode();
                }
                // Same node sequence as the outer box, using the row measure policy and this row's
                // local scope; c92.u receives the key hash and the remaining two materializers.
                yy3.g($composer2, materializerOf, rememberRowMeasurePolicy);
                yy3.g($composer2, materializerOf2, localMap$iv2);
                c92.u($changed$iv4, $composer2, materializerOf3, $composer2, materializerOf4);
                yy3.g($composer2, materializerOf5, modifierMaterializeOf2);
                KeySelector keySelector = this.onRevoke;
                // The click action is remembered across recompositions and rebuilt only when
                // onRevoke or the device changed, or when nothing is remembered yet (o40.a).
                boolean changed = $composer2.changed(keySelector) | $composer2.changed(item);
                Object onClick = $composer2.rememberedValue();
                if (changed || onClick == o40.a) {
                    onClick = new RevokeDeviceAction(2, keySelector, item);
                    $composer2.updateRememberedValue(onClick);
                }
                ClickAction clickAction = (ClickAction) onClick;
                // The button is disabled while isLoading is set, and the same flag is passed to RevokeButtonContent
                // for the button content.
                boolean enabled = !this.isLoading;
                // The button gets a 12.0f shape from bi2.a and padding values 14, 8, 14, 8.
                ai2 shape = bi2.a(12.0f);
                h22 contentPadding = uu.a;
                long error = j44.a($composer2).y;
                // The container colour is palette colour y passed through m00.b with 0.68f;
                // palette colours z, r and s fill the other three button colours.
                long containerColor = m00.b(0.68f, error);
                long disabledContent = j44.a($composer2).z;
                long tonalNetworkSection = j44.a($composer2).r;
                long tonalNetworkBadge = j44.a($composer2).s;
                // Default button colours are built once from the theme tokens and cached in their
                // X field, so later compositions skip the construction.
                ThemeTokens notificationSection$iv = (ThemeTokens) $composer2.consume(u00.a);
                tu defaultColors = notificationSection$iv.X;
                if (defaultColors == null) {
                    tu newColors = new tu(
                            u00.d(notificationSection$iv, RoomFlowQuery.a),
                            u00.d(notificationSection$iv, RoomFlowQuery.e),
                            m00.b(0.12f, u00.d(notificationSection$iv, RoomFlowQuery.b)),
                            m00.b(0.38f, u00.d(notificationSection$iv, RoomFlowQuery.c_2)));
                    notificationSection$iv.X = newColors;
                    defaultColors = newColors;
                }
                // This row's four colours are passed to defaultColors.a to obtain the colours the
                // button uses.
                tu buttonColors = defaultColors.a(containerColor, disabledContent, tonalNetworkSection, tonalNetworkBadge);
                ha4.b(clickAction, null, enabled, shape, buttonColors, null, new h22(14.0f, 8.0f, 14.0f, 8.0f), rb4.c(508544613, new RevokeButtonContent(1, this.isLoading), $composer2), $composer2, 817889280);
                // Closes the row node (true), then the group opened for the non-current branch.
                $composer2.endReplaceableGroup(true);
                $composer2.endReplaceableGroup(false);
            }
            // Closes the outer box node opened by startReusableNode.
            $composer2.endReplaceableGroup(true);
        } else {
            $composer2.skipToGroupEnd();
        }
        return cd3.a;
    }
}
