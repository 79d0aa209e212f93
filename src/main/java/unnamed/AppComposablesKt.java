/*
 * Builds the app's screens and widgets as functions that take a Composer and a packed changed
 * mask. They cover a filter status card with an app list, app rows, traffic bars and a traffic
 * chart, stat rows, a totals card, a filter mode selector, a notice card and an animated switch,
 * plus two screens that fetch their model object from a view-model owner. Each function opens a
 * restart group and decides from per-argument change bits whether to emit or skip. On exit it
 * registers an update object that can rerun it with its original arguments. Colors are chosen per
 * theme through isDarkTheme, and formatBytes and formatDuration turn raw byte and second counts
 * into short labels.
 */
package unnamed;

import android.content.res.Configuration;

import com.dordebex.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each function with arguments of its own packs their state into an int named dirty, and bit 0
 * comes from the caller's changed. Argument n owns bits 3n-2 to 3n. That field is set to 4 shifted
 * left by 3(n-1) when the composer reports the argument changed, and to 2 shifted the same way
 * otherwise. For the third argument that gives 256 or 128. Masks passed to callees, such as dirty
 * >> 9 & 0x380, move one argument's field into the slot the callee expects for it.
 */
public abstract class AppComposablesKt {

    /**
     * Draws str with the typography local's m style. go_2 gets that style's font size together
     * with the values of hs3.k(8) and hs3.j(0.5). Only str's field (dirty & 0xe) plus the fixed
     * 0x30 is forwarded to s53.b.
     */
    public static final void Label(String str, Composer composer, int changed) {
        composer.startRestartGroup(877332409);
        int dirty = changed | (composer.changed(str) ? 4 : 2);
        // 2 is the value when composer.changed(str) is false. With bit 0 clear, (dirty & 3) != 2 is then
        // false.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            eq1 modifier = ut2.b(bq1.a, 1.0F);
            kx2 typographyLocal = ub3.a;
            // The typography local is consumed twice, once for the style and once for its nested
            // size at m.a.b. Both reads use the same local in the same run, so they agree.
            l63 style = ((sb3) composer.consume(typographyLocal)).m;
            long smallUnit = hs3.k(8);
            long styleFontSize = ((sb3) composer.consume(typographyLocal)).m.a.b;
            long halfUnit = hs3.j(0.5);
            s53.b(str, modifier, 0L, new go_2(smallUnit, styleFontSize, halfUnit), 0L, null, null, 0L, new q23(3), 0L, 2, false, 1, 0, style, composer, dirty & 0xe | 0x30, 28032, 101364);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup may return null. When a scope does come back, it gets a LabelUpdate
        // holding str and the caller's changed, so a rerun repeats this call with its original
        // inputs rather than with the computed dirty.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LabelUpdate(str, changed, 0);
        }
    }

    /**
     * Shows a screen through na4.b, with TopBarOrUpdate bound to onBack in one lambda slot and
     * ScreenUpdate as the body. The ServerSyncTask is resolved as a parameter default between
     * startDefaults and endDefaults. It then supplies two observed state holders and its
     * notificationHelper.
     */
    public static final void ScreenWithViewModel(Function0 onBack, ServerSyncTask serverSyncTask, Composer composer, int changed) {
        composer.startRestartGroup(1129042910);
        // ORing in 16 fixes the second field at its unchanged code, so serverSyncTask never forces
        // a run by itself. Example: unchanged onBack with changed 0 gives dirty 2 | 16 = 18. Since
        // 18 & 19 is 18, shouldExecute receives false.
        int dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed | 16;
        ServerSyncTask resolvedTask;
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            composer.startDefaults();
            // When bit 0 of changed is set and composer.getDefaultsInvalid() is false, the passed task is reused
            // and no lookup happens. On every other run the task comes from the owner and the
            // parameter is ignored.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedTask = serverSyncTask;
            } else {
                // The owner comes from fi1.a and the factory from if3.a. Creation extras are read
                // from the owner only when it is a wz0; otherwise x90.b is used. sz3.G receives
                // the ServerSyncTask class with these three values, and its result is cast to
                // ServerSyncTask.
                zh3 owner = fi1.a(composer);
                // With no owner nothing is drawn: c.m receives the message and the function
                // returns.
                if (owner == null) {
                    c.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                l01 factory = if3.a(owner, composer);
                z90 defaultViewModelCreationExtras = owner instanceof wz0 ? ((wz0) owner).getDefaultViewModelCreationExtras() : x90.b;
                resolvedTask = (ServerSyncTask) sz3.G(me2.a(ServerSyncTask.class), owner, factory, defaultViewModelCreationExtras, composer);
            }
            composer.endDefaults();
            // ns3.c wraps uiState and extraState into ws1 holders. The holders, not their current
            // values, are captured by ScreenUpdate, while notificationHelper is passed as read
            // from the task.
            ws1 uiState = ns3.c(resolvedTask.uiState, composer);
            NotificationHelper notificationHelper = resolvedTask.notificationHelper;
            ws1 extraState = ns3.c(resolvedTask.extraState, composer);
            na4.b(null, rb4.c(-134327654, new TopBarOrUpdate(1, onBack), composer), null, null, null, 0, 0L, 0L, null, rb4.c(1675006831, new ScreenUpdate(resolvedTask, notificationHelper, uiState, extraState, 0), composer), composer, 805306416);
        } else {
            composer.skipToGroupEnd();
            resolvedTask = serverSyncTask;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The update stores resolvedTask rather than the parameter. When a rerun keeps the
            // passed task, it therefore keeps the instance this run used.
            scope.updateBlock = new ComposableUpdate(changed, 2, onBack, resolvedTask);
        }
    }

    /**
     * Lays out a full-width card whose content, FilterCardContent, receives prefs, the vlessState
     * and singboxState callbacks, connectClick, onSyncClick and several theme-dependent colors.
     * Below an 8.0F spacer it shows one of two things. While prefs.isLoading is set, it shows a
     * full-size box holding wb2.a. Otherwise it shows a t24.a list driven by a remembered
     * AppListContent. Dark mode takes most colors from the color scheme local, while light mode
     * uses fixed constants and AppColors.accent.
     */
    public static final void StatusCard(AppFilterState prefs, NotificationHelper syncStats, Function1 vlessState, Function1 singboxState, Function1 byeDpiState, Function0 connectClick, Function0 onSyncClick, Composer composer, int changed) {
        composer.startRestartGroup(2024212182);
        // Seven arguments fill fields 1 to 7, reaching bit 21. For example, connectClick sits in
        // bits 16 to 18 and onSyncClick in bits 19 to 21.
        int dirty = changed | (composer.changedInstance(prefs) ? 4 : 2) | (composer.changedInstance(syncStats) ? 32 : 16) | (composer.changedInstance(vlessState) ? 256 : 128) | (composer.changedInstance(singboxState) ? 2048 : 1024) | (composer.changedInstance(byeDpiState) ? 16384 : 8192) | (composer.changedInstance(connectClick) ? 131072 : 65536) | (composer.changedInstance(onSyncClick) ? 1048576 : 524288);
        // 0x92493 keeps bit 0 and the low code bit of each of the seven fields. 599186 is 0x92492,
        // the masked value when every field holds its unchanged code and bit 0 is clear. Example:
        // if only onSyncClick changed, bit 20 is set instead of bit 19. The masked value then
        // lacks bit 19 and differs from 599186.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x92493) != 599186)) {
            boolean isDarkTheme = isDarkTheme(composer);
            long accentColor;
            // Each theme branch opens and closes a replaceable group with its own key, even where
            // it only reads a constant. This keeps start and end calls paired whichever branch
            // runs; keep that pairing when editing any of these branches.
            if (isDarkTheme) {
                composer.startReplaceableGroup(-352266561);
                accentColor = ((s00) composer.consume(u00.a)).q;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-352265893);
                composer.endReplaceableGroup(false);
                accentColor = m00.b;
            }
            long secondaryColor;
            if (isDarkTheme) {
                composer.startReplaceableGroup(-352263834);
                secondaryColor = ((s00) composer.consume(u00.a)).s;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-352263129);
                composer.endReplaceableGroup(false);
                secondaryColor = ib4.c(4283782485L);
            }
            long defaultColor = AppColors.accent;
            z03 fieldColors;
            // In dark mode the z03 is built once per color scheme object and stored in its h0
            // field, and later runs with the same scheme reuse it. Apart from the two transparent
            // slots, every entry comes from u00.d on the scheme, and seven of them are blended
            // over surfaceColor by ib4.f.
            if (isDarkTheme) {
                composer.startReplaceableGroup(1965058053);
                s00 colorScheme = (s00) composer.consume(u00.a);
                fieldColors = colorScheme.h0;
                long surfaceColor = colorScheme.p;
                if (fieldColors == null) {
                    long transparent = m00.f;
                    long d = u00.d(colorScheme, j44.o);
                    long d2 = u00.d(colorScheme, j44.r);
                    long d3 = u00.d(colorScheme, j44.q);
                    long d4 = u00.d(colorScheme, j44.y);
                    long d5 = u00.d(colorScheme, j44.B);
                    long d6 = u00.d(colorScheme, j44.x);
                    long d7 = u00.d(colorScheme, j44.A);
                    fieldColors = new z03(d, d2, transparent, d3, d4, d5, d6, d7, ib4.f(m00.b(j44.b, u00.d(colorScheme, j44.a)), surfaceColor), ib4.f(m00.b(j44.f, u00.d(colorScheme, j44.e)), surfaceColor), transparent, ib4.f(m00.b(j44.d, u00.d(colorScheme, j44.c)), surfaceColor), ib4.f(m00.b(j44.h, u00.d(colorScheme, j44.g)), surfaceColor), ib4.f(m00.b(j44.f, u00.d(colorScheme, j44.k)), surfaceColor), ib4.f(m00.b(j44.f, u00.d(colorScheme, j44.l)), surfaceColor), ib4.f(m00.b(j44.j, u00.d(colorScheme, j44.i)), surfaceColor));
                    colorScheme.h0 = fieldColors;
                }
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1965110381);
                long white = m00.c;
                long gray = ib4.c(4290624957L);
                long gray2 = ib4.c(4290624957L);
                long transparent = m00.f;
                long e = u00.e(j44.q, composer);
                long e2 = u00.e(j44.A, composer);
                long e3 = m00.b(j44.b, u00.e(j44.a, composer));
                kx2 colorSchemeLocal = u00.a;
                long f = ib4.f(e3, ((s00) composer.consume(colorSchemeLocal)).p);
                long f2 = ib4.f(m00.b(j44.f, u00.e(j44.e, composer)), ((s00) composer.consume(colorSchemeLocal)).p);
                long f3 = ib4.f(m00.b(j44.d, u00.e(j44.c, composer)), ((s00) composer.consume(colorSchemeLocal)).p);
                long f4 = ib4.f(m00.b(j44.h, u00.e(j44.g, composer)), ((s00) composer.consume(colorSchemeLocal)).p);
                long f5 = ib4.f(m00.b(j44.f, u00.e(j44.k, composer)), ((s00) composer.consume(colorSchemeLocal)).p);
                long f6 = ib4.f(m00.b(j44.f, u00.e(j44.l, composer)), ((s00) composer.consume(colorSchemeLocal)).p);
                long f7 = ib4.f(m00.b(j44.j, u00.e(j44.i, composer)), ((s00) composer.consume(colorSchemeLocal)).p);
                // Light mode builds a new z03 on every run, from fixed constants, defaultColor and
                // seven ib4.f blends over the scheme's p color. Nothing is cached on this path.
                fieldColors = new z03(white, defaultColor, transparent, e, white, gray, gray2, e2, f, f2, transparent, f3, f4, f5, f6, f7);
                composer.endReplaceableGroup(false);
            }
            ey checkboxColors;
            if (isDarkTheme) {
                composer.startReplaceableGroup(1965425155);
                checkboxColors = xa4.e((s00) composer.consume(u00.a));
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1965475933);
                long dimmed = ib4.c(4286019447L);
                long white = m00.c;
                long unspecified = m00.g;
                ey defaults = xa4.e((s00) composer.consume(u00.a));
                long transparent = m00.f;
                // Each slot keeps its chosen constant unless that constant equals 16. In that case
                // the matching field of the scheme-derived defaults is used.
                checkboxColors = new ey(white == 16 ? defaults.a : white, transparent == 16 ? defaults.b : transparent, defaultColor == 16 ? defaults.c : defaultColor, transparent == 16 ? defaults.d : transparent, unspecified == 16 ? defaults.e : unspecified, transparent == 16 ? defaults.f : transparent, unspecified == 16 ? defaults.g : unspecified, defaultColor == 16 ? defaults.h : defaultColor, dimmed == 16 ? defaults.i : dimmed, unspecified == 16 ? defaults.j : unspecified, unspecified == 16 ? defaults.k : unspecified, unspecified == 16 ? defaults.l : unspecified);
                composer.endReplaceableGroup(false);
            }
            tu buttonColors;
            if (isDarkTheme) {
                composer.startReplaceableGroup(1965682331);
                buttonColors = uu.i(composer);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1965737697);
                h22 buttonDefaults = uu.a;
                buttonColors = uu.j(m00.b, composer);
                composer.endReplaceableGroup(false);
            }
            x33 textFieldColors;
            if (isDarkTheme) {
                composer.startReplaceableGroup(1965850010);
                textFieldColors = q74.o(6, composer);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1965954356);
                long black = m00.b;
                long gray = ib4.c(4290624957L);
                long darkGray = ib4.c(4283782485L);
                long dimmed = ib4.c(4286019447L);
                long dimmed2 = ib4.c(4286019447L);
                long unspecified = m00.g;
                // The light text field colors start from the scheme's defaults object and call its
                // a method. The black, gray, darkGray and dimmed constants fill chosen positions
                // and m00.g fills the others.
                textFieldColors = q74.p((s00) composer.consume(u00.a), composer).a(black, black, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, black, unspecified, null, black, gray, unspecified, unspecified, black, darkGray, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, dimmed, dimmed2, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified);
                composer.endReplaceableGroup(false);
            }
            tw cardColors;
            if (isDarkTheme) {
                composer.startReplaceableGroup(1966451844);
                cardColors = oa4.a(0, 14, ((s00) composer.consume(u00.a)).G, 0L, composer);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1966561739);
                // The container color is oa4.a's third argument: the scheme's G in dark mode and
                // SelectedOptionColors.container in light mode. CountHeader uses the same pair.
                cardColors = oa4.a(6, 14, SelectedOptionColors.container, 0L, composer);
                composer.endReplaceableGroup(false);
            }
            bq1 companion = bq1.a;
            // FilterCardContent receives textFieldColors, fieldColors and buttonColors plus
            // accentColor and secondaryColor. checkboxColors goes only to the list below, and
            // cardColors goes to the card itself.
            pa4.b(ut2.b(companion, 1.0F), bi2.a(16.0F), cardColors, null, null, rb4.c(1172471752, new FilterCardContent(prefs, vlessState, textFieldColors, accentColor, singboxState, fieldColors, secondaryColor, connectClick, buttonColors, onSyncClick), composer), composer, 196614, 24);
            rs.a(composer, ut2.c(companion, 8.0F));
            // While prefs.isLoading is set, only the loading box is emitted. The list and its
            // remembered AppListContent are not touched in that run.
            if (prefs.isLoading) {
                composer.startReplaceableGroup(1970466778);
                br0 fillMaxSize = ut2.c;
                gn1 boxPolicy = zs.d(qu.m, false);
                int hashCode = Long.hashCode(composer.compoundKeyHash);
                e52 localMap = composer.currentCompositionLocalScope();
                eq1 materialized = vb4.c(composer, fillMaxSize);
                l40.d.getClass();
                l50 nodeFactory = k40.b;
                // A layout node is emitted by hand. startReusableNode comes first, then createNode
                // while inserting or useNode otherwise. The k40 setters named in InfoRow then
                // apply policy, locals, compound key, k40.g and modifier. InfoRow and StatRow
                // repeat this sequence.
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                yy3.g(composer, k40.e, boxPolicy);
                yy3.g(composer, k40.d, localMap);
                yy3.c(composer, hashCode, k40.f);
                yy3.f(composer, k40.g);
                yy3.g(composer, k40.c, materialized);
                wb2.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                // The first end closes the node and the second closes the group opened with key
                // 1970466778.
                composer.endReplaceableGroup(true);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1970660869);
                br0 fillMaxSize = ut2.c;
                // (dirty & 0xe000) == 16384 holds only when composer.changedInstance(byeDpiState) returned true
                // above, since that argument's field sits in bits 13 to 15.
                boolean invalid = composer.changedInstance(prefs) | composer.changedInstance(syncStats) | (dirty & 0xe000) == 16384 | composer.changed(checkboxColors) | composer.changed(accentColor) | composer.changed(secondaryColor);
                Object cached = composer.rememberedValue();
                // AppListContent is rebuilt and stored only when invalid is set or nothing is stored yet.
                // Otherwise the stored instance is reused with the colors it captured earlier.
                if (invalid || cached == o40.a) {
                    AppListContent itemsContent = new AppListContent(prefs, syncStats, byeDpiState, checkboxColors, accentColor, secondaryColor);
                    composer.updateRememberedValue(itemsContent);
                    cached = itemsContent;
                }
                // The remembered AppListContent is cast to Function1 and passed to t24.a along
                // with fillMaxSize.
                t24.a(6, 510, null, null, null, composer, null, (Function1) cached, null, fillMaxSize, null, false);
                composer.endReplaceableGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // StatusCardUpdate keeps all seven arguments and the caller's changed for a rerun.
            scope.updateBlock = new StatusCardUpdate(prefs, syncStats, vlessState, singboxState, byeDpiState, connectClick, onSyncClick, changed);
        }
    }

    /**
     * Draws one row that runs clickAction when clicked. It holds the icon from AppIcon.show, a
     * 12.0F gap, a column with the label in titleColor over packageName in subtitleColor, and a
     * ya4.a checkbox showing checked. ya4.a receives null as its second argument, so clickAction
     * on the row is the only handler passed in this function.
     */
    public static final void InfoRow(StatItem statItem, boolean checked, NotificationHelper notificationHelper, Function0 clickAction, ey checkboxColors, long titleColor, long subtitleColor, Composer composer, int changed) {
        // packageName is read before anything else. It is used both as the first AppIcon.show argument
        // and as the subtitle text.
        String packageName = statItem.packageName;
        composer.startRestartGroup(-1800048793);
        // Fields follow the parameter order: statItem bits 1 to 3, checked 4 to 6,
        // notificationHelper 7 to 9, clickAction 10 to 12, checkboxColors 13 to 15, titleColor 16
        // to 18 and subtitleColor 19 to 21.
        int dirty = changed | (composer.changed(statItem) ? 4 : 2) | (composer.changed(checked) ? 32 : 16) | (composer.changedInstance(notificationHelper) ? 256 : 128) | (composer.changedInstance(clickAction) ? 2048 : 1024) | (composer.changed(checkboxColors) ? 16384 : 8192) | (composer.changed(titleColor) ? 131072 : 65536) | (composer.changed(subtitleColor) ? 1048576 : 524288);
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            bq1 companion = bq1.a;
            eq1 rowModifier = u04.k(vp3.c(ut2.b(companion, 1.0F), false, null, clickAction, 15), 0.0F, 6.0F, 1);
            dr verticalAlignment = qu.s;
            mi2 rowPolicy = ki2.a(gp3.a, verticalAlignment, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 localMap = composer.currentCompositionLocalScope();
            eq1 materialized = vb4.c(composer, rowModifier);
            l40.d.getClass();
            l50 nodeFactory = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            tc setMeasurePolicy = k40.e;
            yy3.g(composer, setMeasurePolicy, rowPolicy);
            tc setLocalMap = k40.d;
            yy3.g(composer, setLocalMap, localMap);
            Integer compositeKey = hashCode;
            tc setCompositeKey = k40.f;
            yy3.c(composer, compositeKey, setCompositeKey);
            t6 applyKey = k40.g;
            yy3.f(composer, applyKey);
            tc setModifier = k40.c;
            yy3.g(composer, setModifier, materialized);
            // dirty & 0x380 forwards notificationHelper's field unshifted, because it is the third
            // argument of AppIcon.show just as it is of InfoRow.
            AppIcon.show(packageName, statItem.label, notificationHelper, 0.0F, composer, dirty & 0x380);
            rs.a(composer, ut2.f(companion, 12.0F));
            // The column's modifier is only zc1(1.0F, true). It reuses nodeFactory and the setters
            // captured while building the row.
            zc1 weight = new zc1(1.0F, true);
            c10 columnPolicy = b10.a(gp3.c_2, qu.t, composer, 0);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            e52 localMap1 = composer.currentCompositionLocalScope();
            eq1 materialized1 = vb4.c(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            yy3.g(composer, setMeasurePolicy, columnPolicy);
            yy3.g(composer, setLocalMap, localMap1);
            // c92.u takes the place of the separate yy3.c and yy3.f calls used for the row. It
            // receives the column's compound key with setCompositeKey and applyKey.
            c92.u(hashCode1, composer, setCompositeKey, composer, applyKey);
            yy3.g(composer, setModifier, materialized1);
            String label = statItem.label;
            kx2 typographyLocal = ub3.a;
            l63 titleStyle = ((sb3) composer.consume(typographyLocal)).j;
            // dirty >> 9 & 0x380 moves titleColor's field from bits 16 to 18 into bits 7 to 9, the
            // slot of s53.b's third argument where titleColor is passed. The subtitle call shifts
            // by 12 in the same way for subtitleColor.
            s53.b(label, null, titleColor, null, 0L, wu0.k, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, dirty >> 9 & 0x380 | 0x180000, 0, 131002);
            s53.b(packageName, null, subtitleColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((sb3) composer.consume(typographyLocal)).l, composer, dirty >> 12 & 0x380, 0, 131066);
            // This closes the column node. The end call after the checkbox closes the row node.
            composer.endReplaceableGroup(true);
            // dirty >> 3 & 0xe moves checked's field from bits 4 to 6 down to the first argument's
            // slot.
            ya4.a(checked, null, false, checkboxColors, composer, dirty >> 3 & 0xe | 0x30 | dirty & 0xe000);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new InfoRowUpdate(statItem, checked, notificationHelper, clickAction, checkboxColors, titleColor, subtitleColor, changed);
        }
    }

    /**
     * Shows one entry as a full-width card padded by 16.0F and 4.0F, colored from the scheme's I.
     * TrafficBarContent receives the entry, the period and the computed fraction.
     */
    public static final void TrafficBar(TrafficEntry trafficEntry, TrafficPeriod trafficPeriod, long maxValue, Composer composer, int changed) {
        composer.startRestartGroup(142856407);
        // The enum is compared by ordinal, so only a different TrafficPeriod constant counts as a
        // change.
        int dirty = changed | (composer.changed(trafficEntry) ? 4 : 2) | (composer.changed(trafficPeriod.ordinal()) ? 32 : 16) | (composer.changed(maxValue) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // Casting bytes to float before dividing keeps the result fractional; long division
            // would give 0 for every entry below maxValue. k94.c receives 0.0F and 1.0F as bounds.
            // Example: 512 bytes with maxValue 2048 gives 0.25.
            float fraction = k94.c((float) trafficEntry.bytes / maxValue, 0.0F, 1.0F);
            pa4.b(u04.j(ut2.b(bq1.a, 1.0F), 16.0F, 4.0F), bi2.a(14.0F), oa4.a(0, 14, ((s00) composer.consume(u00.a)).I, 0L, composer), null, null, rb4.c(51625253, new TrafficBarContent(trafficEntry, trafficPeriod, fraction), composer), composer, 196614, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TrafficBarUpdate(trafficEntry, trafficPeriod, maxValue, changed, 1);
        }
    }

    /**
     * Draws a bar chart of TrafficEntry values inside a card that takes modifier directly. For the
     * first two periods it first rebuilds the data into fixed slots: the hours of today or the
     * days of the current week. It then finds the largest byte count and the index of its first
     * occurrence. A remembered u71.a(0.0F) value drives an entrance effect and is recreated when
     * list or period changes. ChartCardContent receives all of these values.
     */
    public static final void TrafficChart(List list, TrafficPeriod trafficPeriod, eq1 modifier, Composer composer, int changed) {
        // entries starts as the input list and may be replaced by a slotted list or by mn0.g. list
        // itself stays the key for the change checks and for hs3.d.
        List entries = list;
        composer.startRestartGroup(-687862180);
        int dirty = changed | (composer.changedInstance(list) ? 4 : 2) | (composer.changed(trafficPeriod.ordinal()) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            kx2 colorSchemeLocal = u00.a;
            long barColor = ((s00) composer.consume(colorSchemeLocal)).s;
            int colorConstant = m00.h;
            int primaryHash = Long.hashCode(barColor);
            // ChartCardContent receives Long.hashCode ints of the scheme's s color at full alpha
            // and at 0.5 alpha, not the colors themselves.
            int fadedHash = Long.hashCode(m00.b(0.5F, ((s00) composer.consume(colorSchemeLocal)).s));
            long outlineColor = m00.b(0.4F, ((s00) composer.consume(colorSchemeLocal)).B);
            String weekLabel = lp3.b(R.string.stats_week_short, composer);
            // The calendar uses the default zone, so slot boundaries follow local midnight.
            // Timestamps are compared in whole seconds after dividing getTimeInMillis by 1000.
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int ordinal = trafficPeriod.ordinal();
            if (ordinal == 0) {
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them
                // moves the calendar to today's local midnight.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                long startOfDay = calendar.getTimeInMillis() / 1000L;
                int capacity = tm1.d(i00.e(list, 10));
                // Entries are indexed by exact timestamp. With duplicate timestamps the later
                // entry replaces the earlier one, and an entry not on a slot boundary never
                // matches a slot.
                LinkedHashMap byTimestamp = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                for (Object entry : list) {
                    byTimestamp.put(((TrafficEntry) entry).timestamp, entry);
                }
                // One slot per hour of the day, empty where no data exists.
                n61 hours = k94.g(0, 24);
                ArrayList filled = new ArrayList<>(i00.e(hours, 10));
                Iterator it = hours.iterator();
                while (((o61) it).i) {
                    // Example: with startOfDay 1000000, hour 2 maps to slot 1007200. An entry
                    // stamped 1007200 fills that slot; otherwise a new TrafficEntry with that
                    // timestamp and zero values is added.
                    long slot = ((i61) it).nextInt() * 3600L + startOfDay;
                    TrafficEntry trafficEntry = (TrafficEntry) byTimestamp.get(slot);
                    if (trafficEntry == null) {
                        trafficEntry = new TrafficEntry(slot, 0L, 0, 0L);
                    }
                    filled.add(trafficEntry);
                }
                entries = filled;
            } else if (ordinal == 1) {
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                // Calendar field 7 is DAY_OF_WEEK and 2 is MONDAY. Weeks are counted from Monday
                // whatever the locale's first day, so a Sunday resolves to the Monday before it.
                calendar.setFirstDayOfWeek(2);
                calendar.set(7, 2);
                long startOfWeek = calendar.getTimeInMillis() / 1000L;
                int capacity = tm1.d(i00.e(list, 10));
                LinkedHashMap byTimestamp = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                for (Object entry : list) {
                    byTimestamp.put(((TrafficEntry) entry).timestamp, entry);
                }
                // One slot per day of the week, empty where no data exists.
                n61 days = k94.g(0, 7);
                ArrayList filled = new ArrayList<>(i00.e(days, 10));
                Iterator it = days.iterator();
                while (((o61) it).i) {
                    // Example: day index 3 maps to startOfWeek + 259200, which is that week's
                    // Thursday at local midnight.
                    long slot = ((i61) it).nextInt() * 86400L + startOfWeek;
                    TrafficEntry trafficEntry = (TrafficEntry) byTimestamp.get(slot);
                    if (trafficEntry == null) {
                        trafficEntry = new TrafficEntry(slot, 0L, 0, 0L);
                    }
                    filled.add(trafficEntry);
                }
                entries = filled;
            } else if (ordinal != 2) {
                jv0.c();
                return;
            } else {
                // The third period keeps the list as given. Only an empty list is swapped for
                // mn0.g, and no slotting or zero filling happens.
                if (list.isEmpty()) {
                    entries = mn0.g;
                }
            }
            // The largest bytes value comes from one linear scan. On ties the first maximum stays,
            // because only a strictly larger value replaces it.
            Iterator maxIterator = entries.iterator();
            Long max;
            if (!maxIterator.hasNext()) {
                max = null;
            } else {
                max = ((TrafficEntry) maxIterator.next()).bytes;
                while (maxIterator.hasNext()) {
                    Long next = ((TrafficEntry) maxIterator.next()).bytes;
                    if (max.compareTo(next) < 0) {
                        max = next;
                    }
                }
            }
            // maxValue is never below 1, so later division by it never divides by zero. Example:
            // an all-zero day gives max 0 and maxValue 1, and an empty list gives null and also 1.
            long maxValue = 1L;
            if (max != null) {
                long longValue = max;
                if (longValue >= 1L) {
                    maxValue = longValue;
                }
            }
            // maxIndex is the position of the first entry whose bytes equal maxValue, or -1 when
            // none does. Example: bytes [3, 9, 9] give 1. An all-zero list gives -1, because
            // maxValue was raised to 1 and no entry equals it.
            Iterator indexIterator = entries.iterator();
            int maxIndex = 0;
            while (true) {
                if (!indexIterator.hasNext()) {
                    maxIndex = -1;
                    break;
                }
                if (((TrafficEntry) indexIterator.next()).bytes == maxValue && maxValue > 0L) {
                    break;
                }
                maxIndex++;
            }
            // (dirty & 0x70) == 32 is true only when trafficPeriod's field came out as changed. A
            // new list or a new period therefore recreates the u71.a(0.0F) value; otherwise the
            // stored one is reused.
            boolean invalid = composer.changed(list) | (dirty & 0x70) == 32;
            Object cached = composer.rememberedValue();
            uy0 empty = o40.a;
            if (invalid || cached == empty) {
                cached = u71.a(0.0F);
                composer.updateRememberedValue(cached);
            }
            kc animatable = (kc) cached;
            // The effect object is rebuilt only when the animatable instance differs from the
            // stored one. Given the step above, that happens after a list or period change.
            boolean changedAnimatable = composer.changedInstance(animatable);
            Object cachedEffect = composer.rememberedValue();
            if (changedAnimatable || cachedEffect == empty) {
                cachedEffect = new ChartEntranceEffect(animatable, null, 7);
                composer.updateRememberedValue(cachedEffect);
            }
            // hs3.d receives list and trafficPeriod together with the effect. progress is then
            // read from the animatable on every run.
            hs3.d(list, trafficPeriod, (Function2) cachedEffect, composer);
            float progress = ((Number) animatable.d()).floatValue();
            float barWidth = ((if0) composer.consume(m50.h)).C(36.0F);
            // ChartCardContent receives the slotted entries, C(36.0F) from the m50.h local,
            // outlineColor, maxValue, both color hashes, progress, maxIndex, the period and the
            // week label.
            pa4.b(modifier, bi2.a(20.0F), oa4.a(0, 14, ((s00) composer.consume(u00.a)).F, 0L, composer), null, null, rb4.c(1833312042, new ChartCardContent(entries, barWidth, outlineColor, maxValue, fadedHash, progress, maxIndex, trafficPeriod, weekLabel, primaryHash), composer), composer, 196614, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The update keeps the original list, not entries, so a rerun slots the data again
            // from scratch.
            scope.updateBlock = new ThreeArgumentUpdate(list, trafficPeriod, modifier, changed, 8);
        }
    }

    /**
     * Emits a single zs.a with no child content. Its modifier chain sizes the box through
     * ut2.j(1.0F) and ut2.c with 36.0F, then applies jp3.e with color and p24.a.
     */
    public static final void Indicator(long color, Composer composer, int changed) {
        composer.startRestartGroup(972325146);
        int dirty = (composer.changed(color) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            zs.a(jp3.e(ut2.c(ut2.j(1.0F), 36.0F), color, p24.a), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IndicatorUpdate(changed, color);
        }
    }

    /**
     * Stacks, in a column aligned by qu.u: the icon tinted with valueColor, a 4.0F gap, label in
     * labelColor with weight wu0.l and style i, then value in valueColor with style o. label is
     * drawn before value even though value is the second parameter.
     */
    public static final void StatRow(e31 icon, String value, String label, long labelColor, long valueColor, Composer composer, int changed) {
        composer.startRestartGroup(-495040534);
        // Five fields: icon, value, label, labelColor and valueColor, in parameter order. 9363 and
        // 9362 are 0x2493 and 0x2492, the mask and the unchanged pattern for five fields.
        int dirty = changed | (composer.changed(icon) ? 4 : 2) | (composer.changed(value) ? 32 : 16) | (composer.changed(label) ? 256 : 128) | (composer.changed(labelColor) ? 2048 : 1024) | (composer.changed(valueColor) ? 16384 : 8192);
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            cr horizontalAlignment = qu.u;
            c10 columnPolicy = b10.a(gp3.c_2, horizontalAlignment, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 localMap = composer.currentCompositionLocalScope();
            bq1 companion = bq1.a;
            eq1 materialized = vb4.c(composer, companion);
            l40.d.getClass();
            l50 nodeFactory = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, columnPolicy);
            yy3.g(composer, k40.d, localMap);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, materialized);
            eq1 iconModifier = ut2.f(companion, 18.0F);
            int shifted3 = dirty >> 3;
            // shifted3 & 0x1c00 moves valueColor's field from bits 13 to 15 down to bits 10 to 12,
            // the slot of a31.a's fourth argument where valueColor is passed. dirty & 0xe keeps
            // icon in the first slot.
            a31.a(icon, null, iconModifier, valueColor, composer, shifted3 & 0x1c00 | (dirty & 0xe | 0x1b0), 0);
            rs.a(composer, ut2.c(companion, 4.0F));
            kx2 typographyLocal = ub3.a;
            l63 labelStyle = ((sb3) composer.consume(typographyLocal)).i;
            wu0 fontWeight = wu0.l;
            int shifted6 = dirty >> 6;
            // label's field, bits 7 to 9, is shifted by 6 into the first slot, and labelColor's
            // field, bits 10 to 12, by 3 into the third. The value call below does the same for
            // value and valueColor.
            s53.b(label, null, labelColor, null, 0L, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, shifted6 & 0xe | 0x180000 | shifted3 & 0x380, 0, 131002);
            s53.b(value, null, valueColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((sb3) composer.consume(typographyLocal)).o, composer, shifted3 & 0xe | shifted6 & 0x380, 0, 131066);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StatRowUpdate(icon, value, label, labelColor, valueColor, changed);
        }
    }

    /**
     * Shows a card padded by 16.0F with m00.f as container color. TotalsCardContent draws
     * firstAmount, secondAmount and count using a text color and three bar colors. The parameter
     * order is count, changed, firstAmount, secondAmount, composer, but the dirty fields follow
     * firstAmount, count, secondAmount.
     */
    public static final void LoadingBar(int count, int changed, long firstAmount, long secondAmount, Composer composer) {
        composer.startRestartGroup(-1325787914);
        int dirty = changed | (composer.changed(firstAmount) ? 4 : 2) | (composer.changed(count) ? 32 : 16) | (composer.changed(secondAmount) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            boolean isDarkTheme = isDarkTheme(composer);
            long textColor;
            // Dark mode uses m00.c for text and m00.c at alpha 0.75, 0.55 and 0.15 for the other
            // three colors. Light mode reads the scheme's q for text, s at full alpha and at 0.8,
            // and B at 0.8.
            if (isDarkTheme) {
                composer.startReplaceableGroup(-28308591);
                composer.endReplaceableGroup(false);
                textColor = m00.c;
            } else {
                composer.startReplaceableGroup(-28275111);
                textColor = ((s00) composer.consume(u00.a)).q;
                composer.endReplaceableGroup(false);
            }
            long primaryColor;
            if (isDarkTheme) {
                composer.startReplaceableGroup(-28175043);
                composer.endReplaceableGroup(false);
                primaryColor = m00.b(0.75F, m00.c);
            } else {
                composer.startReplaceableGroup(-28122126);
                primaryColor = ((s00) composer.consume(u00.a)).s;
                composer.endReplaceableGroup(false);
            }
            long fadedColor;
            if (isDarkTheme) {
                composer.startReplaceableGroup(-28016323);
                composer.endReplaceableGroup(false);
                fadedColor = m00.b(0.55F, m00.c);
            } else {
                composer.startReplaceableGroup(-27962817);
                fadedColor = m00.b(0.8F, ((s00) composer.consume(u00.a)).s);
                composer.endReplaceableGroup(false);
            }
            long trackColor;
            if (isDarkTheme) {
                composer.startReplaceableGroup(-27846691);
                composer.endReplaceableGroup(false);
                trackColor = m00.b(0.15F, m00.c);
            } else {
                composer.startReplaceableGroup(-27793247);
                trackColor = m00.b(0.8F, ((s00) composer.consume(u00.a)).B);
                composer.endReplaceableGroup(false);
            }
            pa4.b(u04.k(ut2.b(bq1.a, 1.0F), 16.0F, 0.0F, 2), bi2.a(24.0F), oa4.a(6, 14, m00.f, 0L, composer), null, null, rb4.c(-894792984, new TotalsCardContent(firstAmount, textColor, primaryColor, fadedColor, count, trackColor, secondAmount), composer), composer, 196614, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // LoadingBarUpdate receives the arguments in this function's own order, count first.
            scope.updateBlock = new LoadingBarUpdate(count, changed, firstAmount, secondAmount);
        }
    }

    /**
     * Offers the three FilterMode values OFF, WHITELIST and BLACKLIST inside a full-width ba4.a
     * container. ModeButtonsContent receives the current filterMode, onModeChange, the resolved
     * labels, the options, a scroll state from zr3.c, the density, the m text style and the chip
     * colors.
     */
    public static final void FilterModeSelector(FilterMode filterMode, Function1 onModeChange, Composer composer, int changed) {
        composer.startRestartGroup(660536031);
        int dirty = (composer.changed(filterMode.ordinal()) ? 4 : 2) | changed | (composer.changedInstance(onModeChange) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // options pairs each mode with its string resource in display order. labels is built
            // in the same order, so labels at index i describes the option at index i.
            List options = i00.i(new m22[]{new m22(FilterMode.OFF, Integer.valueOf(R.string.app_filter_mode_off)), new m22(FilterMode.WHITELIST, Integer.valueOf(R.string.app_filter_mode_whitelist)), new m22(FilterMode.BLACKLIST, Integer.valueOf(R.string.app_filter_mode_blacklist))});
            composer.startReplaceableGroup(-880022800);
            ArrayList labels = new ArrayList<>(i00.e(options, 10));
            Iterator it = options.iterator();
            while (it.hasNext()) {
                labels.add(lp3.b(((Number) ((m22) it.next()).h).intValue(), composer));
            }
            composer.endReplaceableGroup(false);
            en2 chipColors;
            if (isDarkTheme(composer)) {
                composer.startReplaceableGroup(-1510488397);
                float defaultElevation = fn2.a;
                chipColors = fn2.a((s00) composer.consume(u00.a));
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1510425188);
                float defaultElevation = fn2.a;
                long lightGray = ib4.c(4292401368L);
                long black = m00.b;
                long gray = ib4.c(4290624957L);
                long white = m00.c;
                long gray2 = ib4.c(4290624957L);
                long unspecified = m00.g;
                en2 defaults = fn2.a((s00) composer.consume(u00.a));
                // The same rule applies as for the light checkbox colors: each constant is
                // replaced by the default's matching field only when it equals 16.
                long j4 = lightGray == 16 ? defaults.a : lightGray;
                long j5 = black == 16 ? defaults.b : black;
                long j6 = gray == 16 ? defaults.c : gray;
                long j7 = white == 16 ? defaults.d : white;
                long j8 = black == 16 ? defaults.e : black;
                long j9 = gray2 == 16 ? defaults.f : gray2;
                long j10 = unspecified == 16 ? defaults.g : unspecified;
                long j11 = unspecified == 16 ? defaults.h : unspecified;
                long j12 = unspecified == 16 ? defaults.i : unspecified;
                long j13 = unspecified == 16 ? defaults.j : unspecified;
                long j14 = unspecified == 16 ? defaults.k : unspecified;
                long j15 = unspecified == 16 ? defaults.l : unspecified;
                chipColors = new en2(j4, j5, j6, j7, j8, j9, j10, j11, j12, j13, j14, j15);
                composer.endReplaceableGroup(false);
            }
            if0 density = (if0) composer.consume(m50.h);
            z53 scrollState = zr3.c(composer);
            l63 textStyle = ((sb3) composer.consume(ub3.a)).m;
            ba4.a(ut2.b(bq1.a, 1.0F), null, rb4.c(2019674825, new ModeButtonsContent(density, labels, textStyle, options, scrollState, filterMode, onModeChange, chipColors), composer), composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // ComposableUpdate is shared with ScreenWithViewModel and TotalsScreen. Each passes a
            // different int (1, 2 and 28) along with its two arguments.
            scope.updateBlock = new ComposableUpdate(changed, 1, filterMode, onModeChange);
        }
    }

    /**
     * Shows a full-width card holding NoticeCardText(0, textColor). Dark mode uses the scheme's G
     * as container and q as text color; light mode uses SelectedOptionColors.container and m00.b.
     */
    public static final void CountHeader(int changed, Composer composer) {
        composer.startRestartGroup(942824371);
        // With no arguments there is no dirty value. The second argument to shouldExecute is false
        // only when changed is 0.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            boolean isDarkTheme = isDarkTheme(composer);
            tw cardColors;
            if (isDarkTheme) {
                composer.startReplaceableGroup(-1405183897);
                cardColors = oa4.a(0, 14, ((s00) composer.consume(u00.a)).G, 0L, composer);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1405074002);
                cardColors = oa4.a(6, 14, SelectedOptionColors.container, 0L, composer);
                composer.endReplaceableGroup(false);
            }
            long textColor;
            if (isDarkTheme) {
                composer.startReplaceableGroup(-183866404);
                textColor = ((s00) composer.consume(u00.a)).q;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-183865736);
                composer.endReplaceableGroup(false);
                textColor = m00.b;
            }
            pa4.b(ut2.b(bq1.a, 1.0F), bi2.a(16.0F), cardColors, null, null, rb4.c(-1524191451, new NoticeCardText(0, textColor), composer), composer, 196614, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CountHeaderUpdate(changed);
        }
    }

    /**
     * Shows AnimatedSwitchSingletons.emptyWhitelistWarning while visible is true. It enters with a
     * fade combined with an offset slide and exits through eo0.c, and modifier goes to the
     * animated container.
     */
    public static final void AnimatedSwitch(boolean visible, eq1 modifier, Composer composer, int changed) {
        composer.startRestartGroup(-304216324);
        int dirty = (composer.changed(visible) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            jo0 fadeIn = eo0.b(null, 3);
            Object cached = composer.rememberedValue();
            // The offset function is remembered without any key, so the q1(13) created on the
            // first run is reused on every later run.
            if (cached == o40.a) {
                cached = new q1(13);
                composer.updateRememberedValue(cached);
            }
            Function1 initialOffset = (Function1) cached;
            Map visibilityThresholds = hi3.a;
            // h84.d receives 0.0F, 400.0F and m61(4294967297L). c5 wraps the remembered offset
            // function, and t93 holds the resulting slide in its second slot with its other slots
            // null.
            pw2 animationSpec = h84.d(0.0F, 400.0F, new m61(4294967297L), 1);
            c5 slideOffset = new c5(11, initialOffset);
            zm1.b(visible, modifier, fadeIn.a(new jo0(new t93(null, new zt2(slideOffset, animationSpec), null, null, null, 125))), eo0.c(null, 3), null, AnimatedSwitchSingletons.emptyWhitelistWarning, composer, dirty & 0xe | 0x30d80 | dirty & 0x70, 16);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new AnimatedSwitchUpdate(visible, modifier, changed, 0);
        }
    }

    /**
     * Resolves a SubscriptionRepository the same way ScreenWithViewModel resolves its task, then
     * observes its period, entries and stats. The body, TrafficStatsBody, also receives the summed
     * count and summed duration of the current entries, and the top bar gets onBack.
     */
    public static final void TotalsScreen(Function0 onBack, SubscriptionRepository trafficPeriodRequest, Composer composer, int changed) {
        composer.startRestartGroup(-1057678734);
        // As in ScreenWithViewModel, the forced 16 keeps the repository argument from marking this
        // function changed.
        int dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed | 16;
        // totalCount starts at 0 on every call and only feeds the remembered count below.
        int totalCount = 0;
        SubscriptionRepository resolvedRequest;
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            composer.startDefaults();
            SubscriptionRepository currentRequest;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                currentRequest = trafficPeriodRequest;
            } else {
                zh3 owner = fi1.a(composer);
                if (owner == null) {
                    c.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                l01 factory = if3.a(owner, composer);
                z90 defaultViewModelCreationExtras = owner instanceof wz0 ? ((wz0) owner).getDefaultViewModelCreationExtras() : x90.b;
                currentRequest = (SubscriptionRepository) sz3.G(me2.a(SubscriptionRepository.class), owner, factory, defaultViewModelCreationExtras, composer);
            }
            composer.endDefaults();
            ws1 periodState = ns3.c(currentRequest.periodState, composer);
            ws1 entriesState = ns3.c(currentRequest.entries, composer);
            ws1 statsState = ns3.c(currentRequest.statsState, composer);
            // Each total is remembered against the current entries list. composer.changed is asked
            // once per total, and a sum is recomputed only on a reported change or when nothing is
            // stored. Example: counts 3 and 5 with durations 60 and 120 give 8 and 180.
            boolean entriesChanged = composer.changed((List) entriesState.getValue());
            Object cachedCount = composer.rememberedValue();
            uy0 empty = o40.a;
            if (entriesChanged || cachedCount == empty) {
                Iterator it = ((List) entriesState.getValue()).iterator();
                while (it.hasNext()) {
                    totalCount += ((TrafficEntry) it.next()).count;
                }
                cachedCount = totalCount;
                composer.updateRememberedValue(cachedCount);
            }
            int intValue = ((Number) cachedCount).intValue();
            boolean entriesChanged2 = composer.changed((List) entriesState.getValue());
            Object cachedDuration = composer.rememberedValue();
            if (entriesChanged2 || cachedDuration == empty) {
                Iterator it = ((List) entriesState.getValue()).iterator();
                long total = 0L;
                while (it.hasNext()) {
                    total += ((TrafficEntry) it.next()).duration;
                }
                cachedDuration = total;
                composer.updateRememberedValue(cachedDuration);
            }
            long longValue = ((Number) cachedDuration).longValue();
            resolvedRequest = currentRequest;
            na4.b(null, rb4.c(177508654, new TopBarOrUpdate(16, onBack), composer), null, null, null, 0, 0L, 0L, null, rb4.c(862657539, new TrafficStatsBody(intValue, longValue, entriesState, periodState, statsState, resolvedRequest), composer), composer, 805306416);
        } else {
            composer.skipToGroupEnd();
            resolvedRequest = trafficPeriodRequest;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // Storing resolvedRequest keeps the repository used on this run for the rerun.
            scope.updateBlock = new ComposableUpdate(changed, 28, onBack, resolvedRequest);
        }
    }

    /**
     * Formats a byte count in 1024-based steps: plain bytes below 1024, one decimal for KB and MB,
     * two decimals for GB. Unit names are Cyrillic when the default language is ru, though the B
     * suffix stays as is. String.format uses the default locale, so the decimal separator can be a
     * comma. Example: 1536 gives 1.5 KB and 3221225472 gives 3.00 GB.
     */
    public static final String formatBytes(long j) {
        boolean c = u71.c(Locale.getDefault().getLanguage(), "ru");
        String str = c ? "КБ" : "KB";
        String str2 = c ? "МБ" : "MB";
        String str3 = c ? "ГБ" : "GB";
        // Negative counts also land here and print unchanged with B.
        if (j < 1024) {
            return j + " B";
        }
        if (j < 1048576) {
            return String.format("%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(j / 1024.0d), str}, 2));
        } else if (j < 1073741824) {
            return String.format("%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(j / 1048576.0d), str2}, 2));
        } else {
            // Everything from 1073741824 up is shown in GB, so very large counts give large GB
            // numbers rather than a bigger unit.
            return String.format("%.2f %s", Arrays.copyOf(new Object[]{Double.valueOf(j / 1.073741824E9d), str3}, 2));
        }
    }

    /**
     * Formats a count of seconds as hours and minutes, minutes alone, or seconds alone, with
     * Russian suffixes when the default language is ru. Example: 3725 gives 1h 2m, 125 gives 2m
     * and 59 gives 59s.
     */
    public static final String formatDuration(long j) {
        boolean c = u71.c(Locale.getDefault().getLanguage(), "ru");
        String str = c ? "ч" : "h";
        String str2 = c ? "м" : "m";
        String str3 = c ? "с" : "s";
        // Leftover seconds are dropped whenever hours or minutes are shown: 3725 loses its 5
        // seconds and so does 125.
        long j2 = j / 3600;
        long j3 = (j % 3600) / 60;
        if (j2 > 0) {
            return j2 + str + " " + j3 + str2;
        } else if (j3 > 0) {
            return j3 + str2;
        } else {
            // Reached only when both hours and minutes are at most 0. For nonnegative input, j is
            // then below 60. A negative j prints with the seconds suffix, for example -30s.
            return j + str3;
        }
    }

    // Night-mode bits of the current configuration's uiMode.
    public static final boolean isDarkTheme(Composer composer) {
        // The result is true only for 32, which is UI_MODE_NIGHT_YES, so both the night-no and the
        // undefined values count as light. The configuration comes from consuming the w7.a local.
        return (((Configuration) composer.consume(w7.a)).uiMode & 0x30) == 32;
    }
}
