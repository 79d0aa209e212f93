/*
 * Builds the composable pieces of a connection screen, plus plain formatters for byte counts,
 * dates, prices and star amounts. The composable functions share one shape: open a restart group
 * on the given Composer, fold per-parameter change checks into a dirty field, run the body or skip
 * to the group end, then close the group and, when a scope comes back, store an update object that
 * holds the arguments for a later re-run. MainScreenContent is the largest of them. It resolves a
 * SessionRepository, turns that repository's fields into state holders, keeps dialog, overlay and
 * pending-action holders in remembered slots, and wires them with callbacks into the body,
 * PlanCard, UpdateBanner and PlansSection. TrafficMeter, PlanSummary and UpdateBanner format sizes
 * and dates with the formatters here or with String.format.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.dordebex.app.R;
import com.dordebex.app.data.local.entity.ServerEntity;
import com.dordebex.app.data.remote.dto.PurchasePlansDto;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Abstract and holding only static members, so it acts as a namespace and cannot be instantiated
 * directly.
 */
public abstract class UiComponentsKt {
    /**
     * Builds the blocked-state prompt through k74.a. clickAction is passed both as k74.a's first
     * argument and into the ConfirmButton content, together with the block_appeal_link string, the
     * current Context and a color that depends on the theme. The blocked icon, title and text come
     * from MainScreenSingletons.
     */
    public static final void BlockAppealLink(Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(122036878);
        // There is no change check of its own here, so the caller's i decides. Bit 0 goes to
        // shouldExecute as the first argument, and the second argument is false only when the low
        // field of i reads exactly 2.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            Context context = (Context) composer.consume(w7.b);
            String string = lp3.b(R.string.block_appeal_link, composer);
            long l;
            // In dark theme the accent is field q of the scheme read from u00.a. In light theme it
            // is the constant m00.b. Both branches open and close a group under their own key so
            // that the two paths keep distinct group identities.
            if (AppComposablesKt.isDarkTheme(composer)) {
                composer.startReplaceableGroup(1313331447);
                l = ((s00) composer.consume(u00.a)).q;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1313332115);
                composer.endReplaceableGroup(false);
                l = m00.b;
            }
            // rb4.c wraps the ConfirmButton content under a fixed key, so the same content block
            // is found again on recomposition.
            k74.a(clickAction, rb4.c(-293333178, new ConfirmButton(clickAction, string, context, l), composer), null, null, MainScreenSingletons.blockedIcon, MainScreenSingletons.blockedTitle, MainScreenSingletons.blockedText, null, 0L, 0L, 0L, 0L, null, composer, 1794102, 0, 16268);
        } else {
            composer.skipToGroupEnd();
        }
        // The TopBarOrUpdate tagged 7 keeps clickAction and the original i, not a dirty field, so
        // a re-run starts from the same inputs the caller gave.
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarOrUpdate(clickAction, i, 7);
        }
    }

    /**
     * Draws the round connect control. Its background color, icon tint, scale and accessibility
     * label all come from three inputs: the connection state, the connecting flag and the blocked
     * flag. The background checks connected before in-progress, but the label checks in-progress
     * before connected. So a ConnectedState arriving with connecting=true gets the success
     * background and the label "Cancel connection".
     */
    public static final void ConnectButton(ConnectionState connectionState, boolean connecting, boolean blocked, Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(-1845702028);
        // Each parameter takes a three-bit field, starting at bit 1, for connectionState,
        // connecting, blocked and clickAction. Within a field the higher value (4, 32, 256, 2048)
        // means the composer reported a change and the lower value (2, 16, 128, 1024) means it did
        // not.
        int dirty = i | (composer.changed(connectionState) ? 4 : 2) | (composer.changed(connecting) ? 32 : 16) | (composer.changed(blocked) ? 256 : 128) | (composer.changedInstance(clickAction) ? 2048 : 1024);
        // Mask 0x493 keeps bit 0 and the low bit of each of the four fields. If all four checks
        // report no change, the sum is 2+16+128+1024 = 1170, and the second argument becomes
        // false.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            boolean connected = connectionState instanceof ConnectedState;
            // An explicit connecting flag counts as in progress even when the state object has not
            // yet become ConnectingState.
            boolean inProgress = connecting || (connectionState instanceof ConnectingState);
            long l;
            // Background priority: blocked gives the error color, then connected gives success,
            // then in progress gives warning. Otherwise field r of the current scheme is used.
            if (blocked) {
                composer.startReplaceableGroup(101855450);
                composer.endReplaceableGroup(false);
                l = StatusColors.error;
            } else if (connected) {
                composer.startReplaceableGroup(101856412);
                composer.endReplaceableGroup(false);
                l = StatusColors.success;
            } else if (inProgress) {
                composer.startReplaceableGroup(101857469);
                composer.endReplaceableGroup(false);
                l = StatusColors.warning;
            } else {
                composer.startReplaceableGroup(101859138);
                l = ((s00) composer.consume(u00.a)).r;
                composer.endReplaceableGroup(false);
            }
            // The chosen target color goes through qt2.a with h84.f(400, 6, null). The holder it
            // returns is read below as an m00 when the background is applied.
            bx2 animatedColor = qt2.a(l, h84.f(400, 6, null), composer, 432, 8);
            long l2;
            // The icon tint is field p in both the blocked and the connected-or-in-progress
            // branches, and field s only when idle. The branches still keep separate group keys.
            if (blocked) {
                composer.startReplaceableGroup(101866811);
                l2 = ((s00) composer.consume(u00.a)).p;
                composer.endReplaceableGroup(false);
            } else if (connected || inProgress) {
                composer.startReplaceableGroup(101869147);
                l2 = ((s00) composer.consume(u00.a)).p;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(101870756);
                l2 = ((s00) composer.consume(u00.a)).s;
                composer.endReplaceableGroup(false);
            }
            // The scale target is 0.95 while in progress and 1.0 otherwise, passed with h84.f(300,
            // 6, null) and the label "scale".
            bx2 animatedScale = mc.a(inProgress ? 0.95F : 1.0F, h84.f(300, 6, null), "scale", composer, 3120, 20);
            // The first composition stores a new vr1 in this slot. Later compositions get the same
            // instance back, so vp3.b receives one object for the life of this call site.
            Object o = composer.rememberedValue();
            if (o == o40.a) {
                o = new vr1();
                composer.updateRememberedValue(o);
            }
            vr1 vr = (vr1) o;
            hh2 ripple = fh2.a(0.0F, 3, ((s00) composer.consume(u00.a)).q);
            bq1 modifier = bq1.a;
            // The modifier chain runs in order: ut2.f with 180, the animated scale, a clip with
            // bi2.a, a background from the animated color on p24.a, and last vp3.b with vr, the
            // ripple and clickAction. The current animated values are read while this chain is
            // built.
            eq1 b = vp3.b(jp3.e(db4.a(pa4.c(ut2.f(modifier, 180.0F), ((Number) animatedScale.getValue()).floatValue()), bi2.a), ((m00) animatedColor.getValue()).a, p24.a), vr, ripple, false, null, clickAction, 28);
            // This starts the node-emitting sequence. The key hash, the local scope and the
            // modifier are taken first. startReusableNode then either creates a node, when the
            // composer is inserting, or reuses the current one. The yy3 calls write gn1Var, the
            // scope, the hash and the modifier onto it. The sequence is closed by
            // endReplaceableGroup(true).
            gn1 gn1Var = zs.d(qu.m, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l3 = composer.currentCompositionLocalScope();
            eq1 eq = vb4.c(composer, b);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, gn1Var);
            yy3.g(composer, k40.d, l3);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq);
            // o84.a is a static slot. It is null only until the first call fills it at the end of
            // this block. Later calls on any instance skip the path building and reuse the stored
            // e31.
            e31 a1 = o84.a;
            if (a1 == null) {
                // Built once and cached: the "power" icon path.
                d31 d31Var = new d31("Filled.PowerSettingsNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int defaultFillType = ag3.a;
                lv2 fill = new lv2(m00.b);
                c01 c01Var = new c01(1);
                c01Var.j(13.0f, 3.0f);
                c01Var.g(-2.0f);
                c01Var.n(10.0f);
                c01Var.g(2.0f);
                c01Var.h(13.0f, 3.0f);
                c01Var.d();
                c01Var.j(17.83f, 5.17f);
                c01Var.i(-1.42f, 1.42f);
                c01Var.e(17.99f, 7.86f, 19.0f, 9.81f, 19.0f, 12.0f);
                c01Var.f(0.0f, 3.87f, -3.13f, 7.0f, -7.0f, 7.0f);
                c01Var.l(-7.0f, -3.13f, -7.0f, -7.0f);
                c01Var.f(0.0f, -2.19f, 1.01f, -4.14f, 2.58f, -5.42f);
                c01Var.h(6.17f, 5.17f);
                c01Var.e(4.23f, 6.82f, 3.0f, 9.26f, 3.0f, 12.0f);
                c01Var.f(0.0f, 4.97f, 4.03f, 9.0f, 9.0f, 9.0f);
                c01Var.l(9.0f, -4.03f, 9.0f, -9.0f);
                c01Var.f(0.0f, -2.74f, -1.23f, -5.18f, -3.17f, -6.83f);
                c01Var.d();
                // The closed path from c01Var.a is added to d31Var with the solid fill lv2(m00.b),
                // and d31Var.b() produces the finished e31 that is cached.
                d31.a(d31Var, c01Var.a, fill);
                a1 = d31Var.b();
                o84.a = a1;
            }
            // The label is chosen in the order blocked, in progress, connected, with "Connect" as
            // the fallback. The icon size comes from ut2.f(modifier, 64) and the tint is l2.
            a31.a(a1, blocked ? "Blocked" : inProgress ? "Cancel connection" : connected ? "Disconnect" : "Connect", ut2.f(modifier, 64.0f), l2, composer, 384, 0);
            // Closes the node opened by startReusableNode above, after its only child, the icon.
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The stored update keeps the four arguments and the original i, which are everything
            // needed to call ConnectButton again.
            scope.updateBlock = new ConnectButtonOrServerCardUpdate(connectionState, connecting, blocked, clickAction, i);
        }
    }

    /**
     * Shows either a warning card with a message or a one-line status text. A message is looked
     * for only when connecting is false. An ErrorResult that is not blocked supplies its own
     * message, falling back to str when that is null, and every other case uses str. Example: an
     * ErrorResult with a null message and str "x" shows SectionHeader("x"). A ConnectedState with
     * a null str shows the connected text in the success color.
     */
    public static final void ConnectionStatus(ConnectionState connectionState, boolean connecting, boolean blocked, String str, Composer composer, int i) {
        composer.startRestartGroup(-219426939);
        // The field layout matches ConnectButton: connectionState, connecting, blocked and str
        // each take three bits starting at bit 1.
        int dirty = i | (composer.changed(connectionState) ? 4 : 2) | (composer.changed(connecting) ? 32 : 16) | (composer.changed(blocked) ? 256 : 128) | (composer.changed(str) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            String disconnectedMsg = lp3.b(R.string.state_disconnected, composer);
            String lastMessage = null;
            if (!connecting) {
                ErrorResult errorResult = connectionState instanceof ErrorResult ? (ErrorResult) connectionState : null;
                if (errorResult != null && !blocked) {
                    lastMessage = errorResult.getMessage();
                    if (lastMessage == null) {
                        lastMessage = str;
                    }
                } else {
                    lastMessage = str;
                }
            }
            // This path closes the restart group itself, with a ConnectionStatusUpdate tagged 0,
            // before returning. Falling through would reach the second endRestartGroup at the
            // bottom.
            if (lastMessage != null) {
                composer.startReplaceableGroup(-6828387);
                SectionHeader(lastMessage, composer, 0);
                composer.endReplaceableGroup(false);
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new ConnectionStatusUpdate(connectionState, connecting, blocked, str, i, 0);
                }
                return;
            }
            // The other outcome opens and closes an empty group under a different key before
            // building the status text, so the two outcomes keep distinct group identities.
            composer.startReplaceableGroup(-6766883);
            composer.endReplaceableGroup(false);
            m22 state;
            // While connecting, the status is the connecting text in the warning color, whatever
            // connectionState holds.
            if (connecting) {
                composer.startReplaceableGroup(-6723049);
                state = new m22(lp3.b(R.string.state_connecting, composer), new m00(StatusColors.warning));
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-6626391);
                // DisconnectedState and ErrorResult both show the disconnected text in scheme
                // field s. ConnectingState shows the warning color and ConnectedState the success
                // color.
                if (connectionState instanceof DisconnectedState) {
                    composer.startReplaceableGroup(-415853825);
                    state = new m22(disconnectedMsg, new m00(((s00) composer.consume(u00.a)).s));
                    composer.endReplaceableGroup(false);
                } else if (connectionState instanceof ConnectingState) {
                    composer.startReplaceableGroup(-415850501);
                    state = new m22(lp3.b(R.string.state_connecting, composer), new m00(StatusColors.warning));
                    composer.endReplaceableGroup(false);
                } else if (connectionState instanceof ConnectedState) {
                    composer.startReplaceableGroup(-415847335);
                    state = new m22(lp3.b(R.string.state_connected, composer), new m00(StatusColors.success));
                    composer.endReplaceableGroup(false);
                } else if (connectionState instanceof ErrorResult) {
                    composer.startReplaceableGroup(-415844353);
                    state = new m22(disconnectedMsg, new m00(((s00) composer.consume(u00.a)).s));
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(-415855751);
                    composer.endReplaceableGroup(false);
                    jv0.c();
                    return;
                }
                composer.endReplaceableGroup(false);
            }
            // The m22 pair carries the text in g and an m00 in h, whose field a is the long color
            // passed to s53.b.
            String str2 = (String) state.g;
            long j = ((m00) state.h).a;
            l63 style = ((sb3) composer.consume(ub3.a)).g;
            // The text is drawn with style g from the typography read through ub3.a and with
            // wu0.l.
            s53.b(str2, null, j, null, 0L, wu0.l, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ConnectionStatusUpdate(connectionState, connecting, blocked, str, i, 1);
        }
    }

    /**
     * Draws str across the full width. A go_2 is built with a minimum of hs3.k(10), a maximum
     * equal to the size of typography style m, and a step of hs3.j(0.5).
     */
    public static final void CountryText(String str, Composer composer, int i) {
        composer.startRestartGroup(1517278659);
        int dirty = i | (composer.changed(str) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            eq1 modifier = ut2.b(bq1.a, 1.0f);
            kx2 typography = ub3.a;
            l63 style = ((sb3) composer.consume(typography)).m;
            long minSize = hs3.k(10);
            long maxSize = ((sb3) composer.consume(typography)).m.a.b;
            long step = hs3.j(0.5d);
            // dirty & 14 passes only str's change field down to s53.b, so s53.b's own skip check
            // sees whether the text changed.
            s53.b(str, modifier, 0L, new go_2(minSize, maxSize, step), 0L, null, null, 0L, new q23(3), 0L, 2, false, 1, 0, style, composer, (dirty & 14) | 48, 28032, 101364);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextComposableUpdate(str, i, 3);
        }
    }

    /**
     * Wraps StatusIndicator in a full-width box of height 76, passing str's change field on
     * through dirty & 14.
     */
    public static final void DescriptionBlock(String str, Composer composer, int i) {
        composer.startRestartGroup(-1595872334);
        int dirty = (composer.changed(str) ? 4 : 2) | i;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            eq1 b = ut2.c(ut2.b(bq1.a, 1.0f), 76.0f);
            gn1 gn1Var = zs.d(qu.m, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l = composer.currentCompositionLocalScope();
            eq1 eq = vb4.c(composer, b);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, gn1Var);
            yy3.g(composer, k40.d, l);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq);
            StatusIndicator(str, composer, dirty & 14);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextComposableUpdate(str, i, 4);
        }
    }

    /**
     * A clickable notice card at 0.82 of the available width with a 16 corner shape. The container
     * and border colors come from fixed ib4 values that depend on the theme. The content color is
     * a fixed ib4 value in dark theme and StatusColors.error in light theme.
     */
    public static final void ErrorNoticeCard(Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(2003576795);
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            boolean isDarkTheme = AppComposablesKt.isDarkTheme(composer);
            long containerColor = ib4.c(isDarkTheme ? 4280950817L : 4294963697L);
            long borderColor = ib4.c(isDarkTheme ? 4286198832L : 4294952642L);
            long contentColor = isDarkTheme ? ib4.c(4294937216L) : StatusColors.error;
            // The card's content is NoticeCardText(2, contentColor). clickAction is attached to
            // the card through vp3.c, not passed to the content.
            pa4.b(vp3.c(ut2.b(bq1.a, 0.82f), false, null, clickAction, 15), bi2.a(16.0f), oa4.a(0, 14, containerColor, 0L, composer), null, w94.a(1.0f, borderColor), rb4.c(-422123187, new NoticeCardText(2, contentColor), composer), composer, 196608, 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarOrUpdate(clickAction, i, 8);
        }
    }

    /**
     * Uses base-1024 steps. Examples: 512 gives "512 B", 1536 gives "1.5 KB", 5242880 gives "5.0
     * MB" and 1073741824 gives "1.00 GB". Any negative value is below 1024, so -5 gives "-5 B".
     * String.format here follows the default locale, so the decimal separator can be a comma.
     */
    public static final String formatBytes(long j) {
        if (j < 1024L) {
            return j + " B";
        }
        if (j < 1048576L) {
            // The bounds are exclusive, so exactly 1048576 falls into the MB branch as "1.0 MB"
            // rather than "1024.0 KB".
            return String.format("%.1f KB", Arrays.copyOf(new Object[]{Double.valueOf(j / 1024.0d)}, 1));
        }
        if (j < 1073741824L) {
            return String.format("%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(j / 1048576.0d)}, 1));
        }
        return String.format("%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(j / 1073741824.0d)}, 1));
    }

    /**
     * Creates a new formatter on each call. The epoch-millisecond value is printed in the device's
     * default zone as a two-digit day, a two-digit month and a four-digit year separated by dots.
     */
    public static final String formatDate(long j) {
        DateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        String format = simpleDateFormat.format(new Date(j));
        return format;
    }

    public static final String formatPrice(boolean z, Double d, int i) {
        if (z) {
            String amount;
            if (i >= 1000) {
                // Values from 1000 up get locale grouping, and any commas become spaces, so 12500
                // becomes "12 500". In a locale that groups with a different character, that
                // character stays as it is.
                amount = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)).replace(',', ' ');
            } else {
                amount = String.valueOf(i);
            }
            return amount + "\u20bd";
        }
        if (d != null) {
            return String.format("$%.2f", Arrays.copyOf(new Object[]{Double.valueOf(d.doubleValue() * i)}, 1));
        }
        return (int) Math.rint(i / 1.3d) + " ⭐";
    }

    public static final String formatRubles(String str) {
        Double g = py2.g(str);
        if (g != null) {
            int doubleValue = (int) g.doubleValue();
            String amount;
            if (doubleValue >= 1000) {
                amount = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(doubleValue)}, 1)).replace(',', ' ');
            } else {
                amount = String.valueOf(doubleValue);
            }
            return amount + "\u20bd";
        }
        return str.concat("\u20bd");
    }

    /**
     * Same parse as formatRubles but without grouping: "99.9" gives "99 ⭐", and text that does not
     * parse is returned with " ⭐" appended.
     */
    public static final String formatStars(String str) {
        Double g = py2.g(str);
        if (g != null) {
            return ((int) g.doubleValue()) + " ⭐";
        }
        return str.concat(" ⭐");
    }

    public static final boolean getBooleanState(ws1 ws1Var) {
        // The Boolean is unboxed for the return, so a holder whose value is null would throw
        // NullPointerException here.
        return (Boolean) ws1Var.getValue();
    }

    /**
     * Draws str in color j, with a go_2 from hs3.k(12) up to the size of typography style g. Only
     * str is checked for change here. The skip mask 0x13 also covers j's field, but that field can
     * only come from the caller's i.
     */
    public static final void LabelText(String str, long j, Composer composer, int i) {
        composer.startRestartGroup(464733545);
        int dirty = i | (composer.changed(str) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            kx2 typography = ub3.a;
            l63 style = ((sb3) composer.consume(typography)).g;
            long minSize = hs3.k(12);
            long maxSize = ((sb3) composer.consume(typography)).g.a.b;
            long step = hs3.j(0.5d);
            // (dirty & 14) passes str's field on, and 0x180180 adds fixed flags for later s53.b
            // parameters.
            s53.b(str, null, j, new go_2(minSize, maxSize, step), 0L, wu0.m, null, 0L, null, 0L, 2, false, 1, 0, style, composer, (dirty & 14) | 0x180180, 28032, 102322);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LabelTextOrDismissButton(i, j, str);
        }
    }

    /**
     * A clickable full-width card with horizontal padding of 24 and a 16 corner shape, colored
     * with scheme field y. Its content is the MainScreenSingletons.choosePlan block.
     */
    public static final void LogoIcon(Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(2119093395);
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            pa4.b(vp3.c(u04.k(ut2.b(bq1.a, 1.0f), 24.0f, 0.0f, 2), false, null, clickAction, 15), bi2.a(16.0f), oa4.a(0, 14, ((s00) composer.consume(u00.a)).y, 0L, composer), null, null, MainScreenSingletons.choosePlan, composer, 196608, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarOrUpdate(clickAction, i, 10);
        }
    }

    /**
     * Builds the main screen and the overlays stacked after it. The repository's fields are read
     * as state. Dialog, overlay and pending-action holders are kept in remembered slots. Callbacks
     * are built that capture the activity, the repository and the launchers, and these are handed
     * to MainScreenBody, PlanCard, UpdateBanner and PlansSection. clickAction3 reaches only the
     * top bar.
     */
    public static final void MainScreenContent(Function0 clickAction, Function0 clickAction2, Function0 clickAction3, Function0 clickAction4, Function0 clickAction5, SessionRepository sessionRepository, Composer composer, int i) {
        composer.startRestartGroup(484099210);
        // The five callbacks take the fields at bits 1, 4, 7, 10 and 13. 0x10000 fills the sixth
        // field, for sessionRepository, with its "unchanged" value without calling the composer.
        int dirty = i | (composer.changedInstance(clickAction) ? 4 : 2) | (composer.changedInstance(clickAction2) ? 32 : 16) | (composer.changedInstance(clickAction3) ? 256 : 128) | (composer.changedInstance(clickAction4) ? 2048 : 1024) | (composer.changedInstance(clickAction5) ? 16384 : 8192) | 0x10000;
        SessionRepository viewModel;
        // Mask 0x12493 keeps bit 0 and the low bit of all six fields. 74898 is those six low bits
        // alone, which is the value when no parameter reports a change.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            int dirty2;
            // When bit 0 of i is set and composer.getDefaultsInvalid() is false, the passed sessionRepository is
            // used. Otherwise the view model is resolved from fi1.a's owner.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing bits 16 to 18 drops the repository's field from dirty2. The later uses
                // of dirty2, for clickAction2 and for PlansSection, then carry only callback
                // fields.
                dirty2 = dirty & ~0x70000;
                viewModel = sessionRepository;
            } else {
                zh3 owner = fi1.a(composer);
                if (owner == null) {
                    // With no owner found, c.m receives this message and the function returns at
                    // once.
                    c.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // The factory comes from if3.a. The extras are the owner's default creation extras
                // when the owner is a wz0, and x90.b otherwise. Both go to resolveViewModel at the
                // end of this class.
                l01 factory = if3.a(owner, composer);
                z90 extras = owner instanceof wz0 ? ((wz0) owner).getDefaultViewModelCreationExtras() : x90.b;
                viewModel = (SessionRepository) resolveViewModel(me2.a(SessionRepository.class), owner, factory, extras, composer);
                dirty2 = dirty & ~0x70000;
            }
            // Closes the defaults section opened by startDefaults. The repository is fixed from
            // this point on.
            composer.endDefaults();
            // Each repository field is passed through ns3.c, and the holders that come back are
            // read later through getValue(). Nothing here reads them yet.
            ws1 connectionState = ns3.c(viewModel.z, composer);
            ws1 connectionInfo = ns3.c(viewModel.A, composer);
            ws1 userState = ns3.c(viewModel.I, composer);
            ws1 serverState = ns3.c(viewModel.G, composer);
            ws1 serverList = ns3.c(viewModel.H, composer);
            ws1 blockState = ns3.c(viewModel.B, composer);
            ws1 blockInfo = ns3.c(viewModel.C, composer);
            bx2 usdRate = ns3.c(viewModel.m, composer);
            bx2 purchasePlans = ns3.c(viewModel.o, composer);
            bx2 plansLoading = ns3.c(viewModel.q, composer);
            bx2 purchaseInProgress = ns3.c(viewModel.s, composer);
            bx2 trafficQuota = ns3.c(viewModel.u, composer);
            ws1 connectionError = ns3.c(viewModel.w, composer);
            ws1 appState = ns3.c(viewModel.y, composer);
            ws1 permissionFlag = ns3.c(viewModel.J, composer);
            bx2 showUpdate = ns3.c(viewModel.K, composer);
            // The Activity is taken from the xh1.a local by a direct cast, so any other Context
            // type there would throw ClassCastException.
            Activity activity = (Activity) composer.consume(xh1.a);
            boolean changed = composer.changedInstance(viewModel);
            Object o = composer.rememberedValue();
            uy0 empty = o40.a;
            // ResumeOrConsentResult tagged 0 is rebuilt only when the repository instance changes.
            // n34.a receives it with null as its first argument.
            if (changed || o == empty) {
                o = new ResumeOrConsentResult(viewModel, 0);
                composer.updateRememberedValue(o);
            }
            n34.a(null, (Function1) o, composer, 6);
            // showPlans, showPlanDialog and showOverlay each start as false and are created only
            // when their slot is empty. The same holder objects therefore persist across
            // recompositions and can be captured by callbacks.
            Object o1 = composer.rememberedValue();
            if (o1 == empty) {
                o1 = hc4.f(Boolean.FALSE);
                composer.updateRememberedValue(o1);
            }
            ws1 showPlans = (ws1) o1;
            Object o2 = composer.rememberedValue();
            if (o2 == empty) {
                o2 = hc4.f(Boolean.FALSE);
                composer.updateRememberedValue(o2);
            }
            ws1 showPlanDialog = (ws1) o2;
            Object o3 = composer.rememberedValue();
            if (o3 == empty) {
                o3 = hc4.f(Boolean.FALSE);
                composer.updateRememberedValue(o3);
            }
            ws1 showOverlay = (ws1) o3;
            Object o4 = composer.rememberedValue();
            if (o4 == empty) {
                // The initial value is taken from the permission flag when the slot is empty.
                // Later values are stored only through the PaymentConfirmedEffect effect.
                o4 = hc4.f(getBooleanState(permissionFlag));
                composer.updateRememberedValue(o4);
            }
            ws1 lastPermissionFlag = (ws1) o4;
            Object o5 = composer.rememberedValue();
            // pendingAction starts as null. The same holder is passed to PaymentConfirmedEffect,
            // NotificationPermissionResult and PurchaseAction, so all three see the same value.
            if (o5 == empty) {
                o5 = hc4.f(null);
                composer.updateRememberedValue(o5);
            }
            ws1 pendingAction = (ws1) o5;
            // The sign-in related UI below depends on this: the user counts as signed out only
            // when the current UserState is a LoggedOutState.
            boolean signedOut = (UserState) userState.getValue() instanceof LoggedOutState;
            Boolean permissionValue = getBooleanState(permissionFlag);
            boolean permissionChanged = composer.changed(permissionFlag);
            Object o6 = composer.rememberedValue();
            if (permissionChanged || o6 == empty) {
                o6 = new PaymentConfirmedEffect(lastPermissionFlag, permissionFlag, showPlans, pendingAction, showOverlay, null, 4);
                composer.updateRememberedValue(o6);
            }
            // The effect is keyed on the current permission value. A new PaymentConfirmedEffect is made when
            // composer.changed(permissionFlag) returns true or the slot is empty.
            hs3.c(composer, (Function2) o6, permissionValue);
            // The d3 tagged 1 and the NotificationPermissionResult callback go to i74.a, which
            // returns the bm1 used by the purchase action. The callback is rebuilt when the
            // activity or the repository instance changes.
            d3 notificationContract = new d3(1);
            boolean changed1 = composer.changedInstance(activity) | composer.changedInstance(viewModel);
            Object o7 = composer.rememberedValue();
            if (changed1 || o7 == empty) {
                o7 = new NotificationPermissionResult(activity, pendingAction, viewModel, 10);
                composer.updateRememberedValue(o7);
            }
            bm1 notificationLauncher = i74.a(notificationContract, (Function1) o7, composer);
            // PurchaseAction captures the notification launcher, so it is rebuilt when that
            // launcher changes as well as when the activity or repository changes. It is passed on
            // to PlansSection as onPurchase.
            boolean changed2 = composer.changedInstance(activity) | composer.changedInstance(notificationLauncher) | composer.changedInstance(viewModel);
            Object o8 = composer.rememberedValue();
            if (changed2 || o8 == empty) {
                o8 = new PurchaseAction(activity, notificationLauncher, viewModel, pendingAction, 5);
                composer.updateRememberedValue(o8);
            }
            Function1 onPurchase = (Function1) o8;
            // A second launcher is made from d3 tagged 2 and ResumeOrConsentResult tagged 1. Only
            // ConnectAction uses it.
            d3 vpnContract = new d3(2);
            boolean changed3 = composer.changedInstance(viewModel);
            Object o9 = composer.rememberedValue();
            if (changed3 || o9 == empty) {
                o9 = new ResumeOrConsentResult(viewModel, 1);
                composer.updateRememberedValue(o9);
            }
            bm1 vpnLauncher = i74.a(vpnContract, (Function1) o9, composer);
            // ConnectAction captures the error and state holders, the activity and the VPN launcher. A new
            // one is made when any check here returns true.
            boolean changed4 = composer.changed(connectionError) | composer.changed(connectionState) | composer.changedInstance(viewModel) | composer.changedInstance(activity) | composer.changedInstance(vpnLauncher);
            Object o10 = composer.rememberedValue();
            if (changed4 || o10 == empty) {
                o10 = new ConnectAction(viewModel, activity, vpnLauncher, connectionError, connectionState);
                composer.updateRememberedValue(o10);
            }
            Function0 onConnect = (Function0) o10;
            // The root node fills the size through ut2.c and uses zs.d(qu.i, false). It follows
            // the same node-emitting sequence as ConnectButton.
            br0 fillMaxSize = ut2.c;
            gn1 gn1Var = zs.d(qu.i, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l2 = composer.currentCompositionLocalScope();
            eq1 eq = vb4.c(composer, fillMaxSize);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, gn1Var);
            yy3.g(composer, k40.d, l2);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq);
            // The top bar content is TopBarOrUpdate(4, clickAction3). This is the only place
            // clickAction3 is used.
            ComposableBlock topBar = rb4.c(-312302208, new TopBarOrUpdate(4, clickAction3), composer);
            // MainScreenBody receives the signed-out flag, onConnect, the repository, four of the
            // callbacks, the dialog and overlay holders, and nearly all state holders. It is built
            // once per composition and then wrapped by rb4.c below.
            MainScreenBody content = new MainScreenBody(signedOut, onConnect, viewModel, clickAction2, clickAction, clickAction4, clickAction5, showPlanDialog, connectionState, connectionError, permissionFlag, showOverlay, userState, connectionInfo, showPlans, serverState, serverList, blockInfo, blockState, appState);
            bx2 currentUserState = userState;
            na4.b(null, topBar, null, null, null, 0, 0L, 0L, null, rb4.c(975625493, content, composer), composer, 805306416);
            // The plan dialog (its confirm signs in) needs both its own flag and a signed-out user.
            if ((Boolean) showPlanDialog.getValue() && signedOut) {
                composer.startReplaceableGroup(-1671118708);
                // This is true only when clickAction2's check above returned true (field value
                // 32). A value of 16 means that check returned false, and then a new SignInAction is made
                // only if the stored slot is empty.
                boolean confirmChanged = (dirty2 & 0x70) == 32;
                Object o11 = composer.rememberedValue();
                if (confirmChanged || o11 == empty) {
                    // SignInAction tagged 0 captures clickAction2 and the dialog flag, and is
                    // passed as PlanCard's first argument.
                    o11 = new SignInAction(clickAction2, showPlanDialog, 0);
                    composer.updateRememberedValue(o11);
                }
                Function0 onPlanSelect = (Function0) o11;
                Object o12 = composer.rememberedValue();
                if (o12 == empty) {
                    // HideAction tagged 8 is created once and never rebuilt. The showPlanDialog
                    // holder it captures is itself created once, so it keeps pointing at the live
                    // flag.
                    o12 = new HideAction(showPlanDialog, 8);
                    composer.updateRememberedValue(o12);
                }
                PlanCard(onPlanSelect, (Function0) o12, composer, 48);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1670855394);
                composer.endReplaceableGroup(false);
            }
            // Closes the root node. The plan card above is therefore its last child, after the
            // scaffold from na4.b.
            composer.endReplaceableGroup(true);
            boolean overlayVisible = (Boolean) showOverlay.getValue();
            // The enter spec combines eo0.b over h84.f(250, 6, null) with a jo0 carrying
            // uk2(0.95f, h93.b, ...). The exit spec uses eo0.c over h84.f(0, 6, null). zm1.b
            // receives these with the overlay flag and PaymentOverlayContent, which gets the same
            // showOverlay holder.
            jo0 enter = eo0.b(h84.f(250, 6, null), 2);
            fb3 scaleSpec = h84.f(250, 6, null);
            long origin = h93.b;
            zm1.b(overlayVisible, null, enter.a(new jo0(new t93(null, null, null, new uk2(0.95f, origin, scaleSpec), null, 119))), eo0.c(h84.f(0, 6, null), 2), null, rb4.c(157460658, new PaymentOverlayContent(showOverlay, 0), composer), composer, 200064, 18);
            // The update banner is added only while showUpdate holds true. Its callback,
            // FinishActivityAction tagged 17, is rebuilt only when the activity instance changes.
            if ((Boolean) showUpdate.getValue()) {
                composer.startReplaceableGroup(-684023532);
                boolean activityChanged = composer.changedInstance(activity);
                Object o11 = composer.rememberedValue();
                if (activityChanged || o11 == empty) {
                    o11 = new FinishActivityAction(17, activity);
                    composer.updateRememberedValue(o11);
                }
                UpdateBanner((Function0) o11, composer, 0);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-683927432);
                composer.endReplaceableGroup(false);
            }
            if ((Boolean) showPlans.getValue()) {
                composer.startReplaceableGroup(-683877801);
                // Every value shown in the plans sheet is read from its holder here, during this
                // composition, and then passed to PlansSection as a plain argument.
                UserState value = (UserState) currentUserState.getValue();
                Double rate = (Double) usdRate.getValue();
                PurchasePlansDto plans = (PurchasePlansDto) purchasePlans.getValue();
                boolean loading = (Boolean) plansLoading.getValue();
                boolean processing = (Boolean) purchaseInProgress.getValue();
                TrafficQuota quota = (TrafficQuota) trafficQuota.getValue();
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Object o11 = composer.rememberedValue();
                if (viewModelChanged || o11 == empty) {
                    // LoadPurchasePlansAction is bound to the repository and to its
                    // loadPurchasePlans()V method, and is rebuilt when the repository instance
                    // changes.
                    o11 = new LoadPurchasePlansAction(0, viewModel, SessionRepository.class, "loadPurchasePlans", "loadPurchasePlans()V", 0, 0, 7);
                    composer.updateRememberedValue(o11);
                }
                Function0 onLoadPlans = (Function0) o11;
                Object o12 = composer.rememberedValue();
                if (o12 == empty) {
                    // HideAction tagged 7 captures the showPlans holder, which is created once, so
                    // it is never rebuilt.
                    o12 = new HideAction(showPlans, 7);
                    composer.updateRememberedValue(o12);
                }
                // dirty2 << 24 & 0x70000000 moves clickAction2's field from bits 4 to 6 into bits
                // 28 to 30, which is PlansSection's tenth field. 0x6000000 fills the ninth field,
                // so PlansSection skips its own change check for the HideAction dismiss callback.
                PlansSection(value, rate, plans, loading, processing, quota, onLoadPlans, onPurchase, (Function0) o12, clickAction2, composer, dirty2 << 24 & 0x70000000 | 0x6000000);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-683354056);
                composer.endReplaceableGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
            // On the skip path the given repository is kept, so the stored update re-runs with the
            // same instance.
            viewModel = sessionRepository;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MainScreenContentUpdate(clickAction, clickAction2, clickAction3, clickAction4, clickAction5, viewModel, i);
        }
    }

    /**
     * A full-width card with horizontal padding of 24, a 20 corner shape and scheme field y. The
     * card itself has no click handler. clickAction reaches only the DevicesCardContent tagged 2.
     */
    public static final void MenuIcon(Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(-792755372);
        int dirty = (composer.changedInstance(clickAction) ? 4 : 2) | i;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            pa4.b(u04.k(ut2.b(bq1.a, 1.0f), 24.0f, 0.0f, 2), bi2.a(20.0f), oa4.a(0, 14, ((s00) composer.consume(u00.a)).y, 0L, composer), null, null, rb4.c(-1055946974, new DevicesCardContent(2, clickAction), composer), composer, 196614, 24);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarOrUpdate(clickAction, i, 6);
        }
    }

    /**
     * A selectable full-width card. pa4.a receives clickAction directly, and OptionCardContent
     * receives the selected flag, the label, the content color, the text and the caption.
     */
    public static final void OptionCard(String text, String label, String caption, boolean selected, Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(-1920460979);
        int dirty = i | (composer.changed(text) ? 4 : 2) | (composer.changed(label) ? 32 : 16) | (composer.changed(caption) ? 256 : 128) | (composer.changed(selected) ? 2048 : 1024) | (composer.changedInstance(clickAction) ? 16384 : 8192);
        // Mask 0x2493 and value 9362 cover bit 0 and the five fields for text, label, caption,
        // selected and clickAction.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Container color is s00.c when selected in dark theme, SelectedOptionColors.container when selected in light
            // theme, and m00.f when unselected.
            boolean isDarkTheme = AppComposablesKt.isDarkTheme(composer);
            long containerColor;
            if (selected && isDarkTheme) {
                composer.startReplaceableGroup(1272956509);
                containerColor = ((s00) composer.consume(u00.a)).c;
                composer.endReplaceableGroup(false);
            } else if (selected) {
                composer.startReplaceableGroup(1272958810);
                composer.endReplaceableGroup(false);
                containerColor = SelectedOptionColors.container;
            } else {
                composer.startReplaceableGroup(1272959960);
                composer.endReplaceableGroup(false);
                containerColor = m00.f;
            }
            long contentColor;
            // The content color is scheme field d only when selected in dark theme. In every other
            // case it is field q.
            if (selected && isDarkTheme) {
                composer.startReplaceableGroup(807119097);
                contentColor = ((s00) composer.consume(u00.a)).d;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(807184290);
                contentColor = ((s00) composer.consume(u00.a)).q;
                composer.endReplaceableGroup(false);
            }
            // dirty >> 12 & 0xe moves clickAction's field from bits 13 to 15 down to bits 1 to 3,
            // the field of pa4.a's first parameter.
            pa4.a(clickAction, ut2.b(bq1.a, 1.0f), false, bi2.a(12.0f), oa4.a(0, 14, containerColor, 0L, composer), null, rb4.c(422253826, new OptionCardContent(selected, label, contentColor, text, caption), composer), composer, dirty >> 12 & 0xe | 0x6000030);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new OptionCardUpdate(text, label, caption, selected, clickAction, i);
        }
    }

    /**
     * Builds a full-size backdrop whose click runs clickAction2, with a centered card inside.
     * SignInPromptContent receives both callbacks and the theme flag.
     */
    public static final void PlanCard(Function0 clickAction, Function0 clickAction2, Composer composer, int i) {
        composer.startRestartGroup(-1173187510);
        // Only clickAction is checked here. clickAction2's field comes from the caller's i, and
        // MainScreenContent passes 48 for it.
        int dirty = (composer.changedInstance(clickAction) ? 4 : 2) | i;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            boolean isDarkTheme = AppComposablesKt.isDarkTheme(composer);
            // The backdrop fills the size through ut2.c, is filled with m00.b(0.32f, m00.b) on
            // p24.a, is clickable with clickAction2, and then goes through w54.b with xf3(3) and
            // padding of 16 and 12.
            eq1 eq = u04.j(w54.b(vp3.c(jp3.e(ut2.c, m00.b(0.32f, m00.b), p24.a), false, null, clickAction2, 15), new xf3(3)), 16.0f, 12.0f);
            gn1 gn1Var = zs.d(qu.j, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l = composer.currentCompositionLocalScope();
            eq1 eq2 = vb4.c(composer, eq);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, gn1Var);
            yy3.g(composer, k40.d, l);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq2);
            // The card width goes through ut2.k with NaN and 520 before being stretched to the
            // full width by ut2.b with 1.0f.
            eq1 eq3 = ut2.b(ut2.k(bq1.a, Float.NaN, 520.0f), 1.0f);
            Object o = composer.rememberedValue();
            uy0 empty = o40.a;
            if (o == empty) {
                o = new vr1();
                composer.updateRememberedValue(o);
            }
            vr1 vr = (vr1) o;
            Object o2 = composer.rememberedValue();
            if (o2 == empty) {
                // The card gets its own remembered NoAction(6) handler, separate from the backdrop's
                // clickAction2.
                o2 = new NoAction(6);
                composer.updateRememberedValue(o2);
            }
            // The card gets scheme field p as its color and an 18 corner shape.
            pa4.b(vp3.b(eq3, vr, null, false, null, (Function0) o2, 28), bi2.a(18.0f), oa4.a(0, 14, ((s00) composer.consume(u00.a)).p, 0L, composer), null, null, rb4.c(303023698, new SignInPromptContent(0, clickAction2, clickAction, isDarkTheme), composer), composer, 196608, 24);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlanCardUpdate(clickAction, clickAction2, i, 1);
        }
    }

    /**
     * Turns a paid-user state into a name, an accent color and a subtitle, and shows them in a
     * clickable card along with the traffic quota. A null, blank (jy2.z) or EXPIRED plan name is
     * discarded first, so the branches below fall back to a resource string.
     */
    public static final void PlanSummary(PaidUserState paidUserState, TrafficQuotaState trafficQuotaState, Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(-1913191051);
        int dirty = i | (composer.changed(paidUserState) ? 4 : 2) | (composer.changed(trafficQuotaState) ? 32 : 16) | (composer.changedInstance(clickAction) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            String str = paidUserState.planName;
            Long l = paidUserState.expiresAt;
            SubscriptionType subscriptionType = paidUserState.status;
            if (str == null || jy2.z(str) || subscriptionType == SubscriptionType.EXPIRED) {
                str = null;
            }
            String until = "";
            ya3 yaVar;
            // The cases are chosen by the ordinal of the subscription type. Ordinal 0 uses the
            // free-plan fallback, the warning color and no subtitle. Ordinal 3 always uses the
            // expired and renew strings with the error color, whatever the name.
            switch (subscriptionType.ordinal()) {
                case 0:
                    composer.startReplaceableGroup(-330565088);
                    if (str == null) {
                        str = c92.i(composer, -330564329, R.string.plan_free, composer, false);
                    } else {
                        composer.startReplaceableGroup(-330564887);
                        composer.endReplaceableGroup(false);
                    }
                    yaVar = new ya3(str, new m00(StatusColors.warning), "");
                    composer.endReplaceableGroup(false);
                    break;
                // Ordinals 1 and 2 build the same result and differ only in group keys. Example:
                // name "Pro" with a null expiresAt gives an empty date, so the subtitle stays ""
                // and the result is ("Pro", success, "").
                case 1: {
                    composer.startReplaceableGroup(-1657982228);
                    String formatDate = l != null ? formatDate(l.longValue()) : "";
                    if (str == null) {
                        str = c92.i(composer, -330574529, R.string.plan_unknown_name, composer, false);
                    } else {
                        composer.startReplaceableGroup(-330575087);
                        composer.endReplaceableGroup(false);
                    }
                    m00 m00Var = new m00(StatusColors.success);
                    // plan_until is formatted with the date only when formatDate produced text.
                    // Both sides of this branch are closed by the single endReplaceableGroup that
                    // follows.
                    if (formatDate.length() > 0) {
                        composer.startReplaceableGroup(-330571967);
                        until = lp3.c(R.string.plan_until, new Object[]{formatDate}, composer);
                    } else {
                        composer.startReplaceableGroup(-1657748087);
                    }
                    composer.endReplaceableGroup(false);
                    yaVar = new ya3(str, m00Var, until);
                    composer.endReplaceableGroup(false);
                    break;
                }
                case 2: {
                    composer.startReplaceableGroup(-1658262964);
                    String formatDate = l != null ? formatDate(l.longValue()) : "";
                    if (str == null) {
                        str = c92.i(composer, -330583585, R.string.plan_unknown_name, composer, false);
                    } else {
                        composer.startReplaceableGroup(-330584143);
                        composer.endReplaceableGroup(false);
                    }
                    m00 m00Var = new m00(StatusColors.success);
                    if (formatDate.length() > 0) {
                        composer.startReplaceableGroup(-330581023);
                        until = lp3.c(R.string.plan_until, new Object[]{formatDate}, composer);
                    } else {
                        composer.startReplaceableGroup(-1658028823);
                    }
                    composer.endReplaceableGroup(false);
                    yaVar = new ya3(str, m00Var, until);
                    composer.endReplaceableGroup(false);
                    break;
                }
                case 3:
                    composer.startReplaceableGroup(-330568977);
                    yaVar = new ya3(lp3.b(R.string.plan_expired, composer), new m00(StatusColors.error), lp3.b(R.string.plan_renew, composer));
                    composer.endReplaceableGroup(false);
                    break;
                default:
                    composer.startReplaceableGroup(-330587898);
                    composer.endReplaceableGroup(false);
                    jv0.c();
                    return;
            }
            // ya3 carries the name in g, an m00 color in h and the subtitle in i. The three are
            // unpacked for PlanOrBannerCardContent.
            String str5 = (String) yaVar.g;
            long j = ((m00) yaVar.h).a;
            String str6 = (String) yaVar.i;
            pa4.b(vp3.c(u04.k(ut2.b(bq1.a, 1.0f), 24.0f, 0.0f, 2), false, null, clickAction, 15), bi2.a(16.0f), null, null, null, rb4.c(-1827321661, new PlanOrBannerCardContent(trafficQuotaState, str5, j, str6), composer), composer, 196608, 28);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ThreeArgumentUpdate(paidUserState, trafficQuotaState, clickAction, i, 3);
        }
    }

    /**
     * Shows the plans sheet. LoadPlansEffect is keyed on userState and captures clickAction. The
     * sheet from wp1.a is dismissed through clickAction2, and PurchaseScreen receives the data,
     * both flags, the purchase callback and the two remaining callbacks.
     */
    public static final void PlansSection(UserState userState, Double d, PurchasePlansDto purchasePlansDto, boolean z, boolean z2, TrafficQuota trafficQuota, Function0 clickAction, Function1 onPurchase, Function0 clickAction2, Function0 clickAction3, Composer composer, int i) {
        composer.startRestartGroup(-1772763426);
        int dirty;
        // A field is checked only when the caller left it 0. For userState, bit 3 of i picks
        // changedInstance over changed, which affects how the object is compared.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composer.changed(userState) : composer.changedInstance(userState)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changed(d) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changedInstance(purchasePlansDto) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composer.changed(z) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composer.changed(z2) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            dirty |= composer.changed(trafficQuota) ? 131072 : 65536;
        }
        if ((0x180000 & i) == 0) {
            dirty |= composer.changedInstance(clickAction) ? 1048576 : 524288;
        }
        if ((0xc00000 & i) == 0) {
            dirty |= composer.changedInstance(onPurchase) ? 8388608 : 4194304;
        }
        if ((0x6000000 & i) == 0) {
            dirty |= composer.changedInstance(clickAction2) ? 67108864 : 33554432;
        }
        int i2 = (0x30000000 & i) == 0 ? dirty | (composer.changedInstance(clickAction3) ? 536870912 : 268435456) : dirty;
        // 0x12492493 keeps bit 0 and the low bit of all ten fields. 306783378 is those ten low
        // bits alone, which means that no field reported a change.
        if (composer.shouldExecute(i2 & 1, (i2 & 0x12492493) != 306783378)) {
            Context context = (Context) composer.consume(w7.b);
            // The wp1.f result, with 6 and 2, is the state handed to wp1.a as its third argument.
            zs2 sheetState = wp1.f(composer, 6, 2);
            // A new LoadPlansEffect is made when userState's field reads 4, when bit 3 is set and
            // composer.changedInstance(userState) returns true, when clickAction's field is exactly 1048576, or
            // when the stored slot is empty.
            boolean changed = ((i2 & 14) == 4 || ((i2 & 8) != 0 && composer.changedInstance(userState))) | ((i2 & 0x380000) == 1048576);
            Object o = composer.rememberedValue();
            if (changed || o == o40.a) {
                o = new LoadPlansEffect(userState, clickAction, null, 3);
                composer.updateRememberedValue(o);
            }
            // The effect is keyed on userState, so it starts again when the user state value
            // differs between compositions.
            hs3.c(composer, (Function2) o, userState);
            ai2 shape = bi2.b();
            long l;
            // In dark theme the sheet color comes from u00.e(n34.a, composer). In light theme it
            // is the constant m00.c.
            if (AppComposablesKt.isDarkTheme(composer)) {
                composer.startReplaceableGroup(-1476192049);
                os osVar = os.a;
                l = u00.e(n34.a, composer);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1476103327);
                composer.endReplaceableGroup(false);
                l = m00.c;
            }
            // (i2 >> 24) & 14 moves clickAction2's field from bits 25 to 27 into bits 1 to 3, the
            // field of wp1.a's first parameter.
            wp1.a(clickAction2, null, sheetState, 0.0f, false, shape, l, 0L, 0L, null, null, null, rb4.c(203119676, new PurchaseScreen(trafficQuota, userState, z, z2, purchasePlansDto, clickAction2, clickAction3, onPurchase, d), composer), composer, (i2 >> 24) & 14);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new PlansSectionUpdate(userState, d, purchasePlansDto, z, z2, trafficQuota, clickAction, onPurchase, clickAction2, clickAction3, i);
        }
    }

    /**
     * Builds a warning-style card with horizontal padding of 32, a 14 corner shape and a border of
     * width 1. Its container and border colors are fixed ib4 values that depend on the theme.
     * WarningCardContent receives the error accent, str and a text color, which is scheme field q
     * in dark theme and a fixed ib4 value in light theme.
     */
    public static final void SectionHeader(String str, Composer composer, int i) {
        composer.startRestartGroup(-604836185);
        int dirty = (composer.changed(str) ? 4 : 2) | i;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            boolean isDarkTheme = AppComposablesKt.isDarkTheme(composer);
            long l = ib4.c(isDarkTheme ? 4281999138L : 4294831342L);
            long l2 = ib4.c(isDarkTheme ? 4285213231L : 4294165706L);
            long l3 = StatusColors.error;
            long l4;
            if (isDarkTheme) {
                composer.startReplaceableGroup(-1426968432);
                l4 = ((s00) composer.consume(u00.a)).q;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1426967944);
                composer.endReplaceableGroup(false);
                l4 = ib4.c(4281151287L);
            }
            pa4.b(u04.k(ut2.b(bq1.a, 1.0f), 32.0f, 0.0f, 2), bi2.a(14.0f), oa4.a(0, 14, l, 0L, composer), null, w94.a(1.0f, l2), rb4.c(-742410379, new WarningCardContent(l3, str, l4), composer), composer, 196614, 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextComposableUpdate(str, i, 5);
        }
    }

    /**
     * A clickable full-width card with horizontal padding of 24. ServerCardContent tagged 1
     * receives location and selected, and clickAction is attached to the card.
     */
    public static final void ServerCard(ServerEntity location, Function0 clickAction, boolean enabled, boolean selected, Composer composer, int i) {
        composer.startRestartGroup(-1535646905);
        int dirty = i | (composer.changed(location) ? 4 : 2) | (composer.changedInstance(clickAction) ? 32 : 16) | (composer.changed(selected) ? 2048 : 1024);
        // Mask 0x413 and value 1042 cover bit 0 and the fields for location, clickAction and
        // selected.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x413) != 1042)) {
            pa4.b(vp3.c(u04.k(ut2.b(bq1.a, 1.0f), 24.0f, 0.0f, 2), false, null, clickAction, 15), bi2.a(16.0f), null, null, null, rb4.c(672495545, new ServerCardContent(location, selected, 1), composer), composer, 196608, 28);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ConnectButtonOrServerCardUpdate(location, clickAction, enabled, selected, i);
        }
    }

    public static final void setBooleanState(ws1 ws1Var, boolean z) {
        // Boxes z into a Boolean and stores it in the holder passed in.
        ws1Var.setValue(z);
    }

    /**
     * Builds a row with an 8 spacing from ik and vertical alignment qu.s. Its first child is
     * wb2.a, sized by ut2.f(modifier, 18) and given 2.0f, and its second is str in scheme field s
     * with typography style l.
     */
    public static final void StatusIndicator(String str, Composer composer, int i) {
        composer.startRestartGroup(-2129098742);
        int dirty = i | (composer.changed(str) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            dr verticalAlignment = qu.s;
            mi2 mi2Var = ki2.a(new ik(8.0f, new mi(1, (byte) 0)), verticalAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l = composer.currentCompositionLocalScope();
            bq1 modifier = bq1.a;
            eq1 eq = vb4.c(composer, modifier);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, mi2Var);
            yy3.g(composer, k40.d, l);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq);
            wb2.a(ut2.f(modifier, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
            l63 style = ((sb3) composer.consume(ub3.a)).l;
            s53.b(str, null, ((s00) composer.consume(u00.a)).s, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, dirty & 14, 0, 131066);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextComposableUpdate(str, i, 7);
        }
    }

    /**
     * Shows a dismissible banner near the end of a subscription or after it has expired, and
     * otherwise draws nothing. An EXPIRED status always gives a title. A PAID or ADMIN status
     * gives one only while expiresAt is set and the remaining time lies between 0 and 259200000 ms
     * inclusive.
     */
    public static final void SubscriptionBanner(PaidUserState paidUserState, Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(271936692);
        int dirty = (composer.changed(paidUserState) ? 4 : 2) | i | (composer.changedInstance(clickAction) ? 32 : 16);
        ScopeUpdate scope;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Long expiresAt = paidUserState.expiresAt;
            SubscriptionType subscriptionType = paidUserState.status;
            String str;
            boolean expired;
            if (subscriptionType == SubscriptionType.EXPIRED) {
                str = c92.i(composer, 957936416, R.string.subscription_expired_title, composer, false);
                expired = true;
            } else {
                if (subscriptionType != SubscriptionType.PAID && subscriptionType != SubscriptionType.ADMIN || expiresAt == null) {
                    composer.startReplaceableGroup(958624461);
                    composer.endReplaceableGroup(false);
                    str = null;
                } else {
                    composer.startReplaceableGroup(958149138);
                    // The remaining time is measured against the wall clock at composition time,
                    // so the banner changes only when this function runs again.
                    long remaining = expiresAt - System.currentTimeMillis();
                    // Warn only during the last three days before expiry.
                    if (0L <= remaining && remaining <= 259200000L) {
                        composer.startReplaceableGroup(958286902);
                        // The day count is rounded up. For example 90000000 ms divided by 86400000
                        // is 1.04, which gives 2. A value of 0 can result only when remaining is
                        // exactly 0, and that case uses the expiry-today string.
                        int days = (int) Math.ceil(remaining / 8.64E7d);
                        if (days <= 0) {
                            str = c92.i(composer, -661820986, R.string.subscription_expiry_today, composer, false);
                        } else {
                            composer.startReplaceableGroup(-661818614);
                            Object[] args = {days};
                            // The plural form is chosen by the day count, and the count is also
                            // the format argument. Resources are read from the w7.c_2 local.
                            str = ((Resources) composer.consume(w7.c_2)).getQuantityString(R.plurals.subscription_expiring_title, days, Arrays.copyOf(args, 1));
                            composer.endReplaceableGroup(false);
                        }
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(958592809);
                        composer.endReplaceableGroup(false);
                        str = null;
                    }
                    composer.endReplaceableGroup(false);
                }
                expired = false;
            }
            // With no title, the function closes its restart group with a SubscriptionBannerUpdate
            // tagged 0 and returns, so nothing is drawn.
            if (str == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new SubscriptionBannerUpdate(paidUserState, clickAction, i, 0);
                }
                return;
            }
            // The dismissed holder is recreated as false whenever expiresAt or the status ordinal
            // reports a change. A dismissal therefore lasts only while both stay the same.
            boolean ordinalChanged = composer.changed(subscriptionType.ordinal());
            boolean changed = composer.changed(expiresAt) | ordinalChanged;
            Object o = composer.rememberedValue();
            if (changed || o == o40.a) {
                o = hc4.f(Boolean.FALSE);
                composer.updateRememberedValue(o);
            }
            ws1 dismissed = (ws1) o;
            // Once dismissed, the function closes the group with tag 1 and returns without
            // drawing. The holder itself is passed to the card content below.
            if ((Boolean) dismissed.getValue()) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new SubscriptionBannerUpdate(paidUserState, clickAction, i, 1);
                }
                return;
            }
            boolean isDarkTheme = AppComposablesKt.isDarkTheme(composer);
            // Expired uses the error accent and the expired container values. Any other case that
            // reaches this point uses the warning accent and the second pair of ib4 values.
            long accentColor = expired ? StatusColors.error : StatusColors.warning;
            long containerColor = isDarkTheme ? ib4.c(expired ? 4280949274L : 4280951829L) : ib4.c(expired ? 4294962158L : 4294965473L);
            pa4.b(u04.k(ut2.b(bq1.a, 1.0f), 24.0f, 0.0f, 2), bi2.a(20.0f), oa4.a(0, 14, containerColor, 0L, composer), null, null, rb4.c(758809090, new PlanOrBannerCardContent(accentColor, clickAction, dismissed, str), composer), composer, 196614, 24);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Tag 2 marks the normal exit. The two early exits above use tags 0 and 1.
        scope.updateBlock = new SubscriptionBannerUpdate(paidUserState, clickAction, i, 2);
    }

    /**
     * Builds two texts in the layout from b10.a with gp3.c_2 and qu.u. The first is str in scheme
     * field q, with a go_2 from 11 to 18 and a line height of 18. The second is str2 in field s,
     * with a go_2 from 8 to the size of typography style o.
     */
    public static final void TitleSubtitle(String str, String str2, Composer composer, int i) {
        composer.startRestartGroup(-962556355);
        int dirty = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            cr u = qu.u;
            c10 measurePolicy = b10.a(gp3.c_2, u, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l = composer.currentCompositionLocalScope();
            eq1 eq = vb4.c(composer, bq1.a);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, measurePolicy);
            yy3.g(composer, k40.d, l);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq);
            long minSize = hs3.k(11);
            long maxSize = hs3.k(18);
            long step = hs3.j(0.5d);
            go_2 autoSize = new go_2(minSize, maxSize, step);
            wu0 weight = wu0.m;
            long lineHeight = hs3.k(18);
            kx2 colorScheme = u00.a;
            s53.b(str, null, ((s00) composer.consume(colorScheme)).q, autoSize, lineHeight, weight, null, 0L, null, 0L, 2, false, 1, 0, null, composer, dirty & 14 | 0x186000, 28032, 233378);
            kx2 typography = ub3.a;
            l63 style = ((sb3) composer.consume(typography)).o;
            long minSize2 = hs3.k(8);
            long maxSize2 = ((sb3) composer.consume(typography)).o.a.b;
            long step2 = hs3.j(0.5d);
            go_2 autoSize2 = new go_2(minSize2, maxSize2, step2);
            // (dirty >> 3) & 14 moves str2's field from bits 4 to 6 down to bits 1 to 3 for this
            // second s53.b call.
            s53.b(str2, null, ((s00) composer.consume(colorScheme)).s, autoSize2, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, style, composer, (dirty >> 3) & 14, 28032, 102386);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TitleSubtitleUpdate(i, 18, str, str2);
        }
    }

    /**
     * A clickable full-width card with horizontal padding of 24 and a 16 corner shape.
     * SpeedCardContent receives both long values.
     */
    public static final void TintedBox(long j, long j2, Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(-1870998617);
        int dirty = i | (composer.changed(j) ? 4 : 2) | (composer.changed(j2) ? 32 : 16) | (composer.changedInstance(clickAction) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            pa4.b(vp3.c(u04.k(ut2.b(bq1.a, 1.0f), 24.0f, 0.0f, 2), false, null, clickAction, 15), bi2.a(16.0f), null, null, null, rb4.c(-1731303, new SpeedCardContent(j, j2), composer), composer, 196608, 28);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TintedBoxUpdate(j, j2, clickAction, i);
        }
    }

    /**
     * Bit 1 of i3 marks maxLines as not supplied. In that case its field is set to 0x30 without a
     * check and maxLines becomes 1. Example: TitleText(s, 3) passes 3 and true for the maxLines >
     * 1 argument, while the default passes 1 and false.
     */
    public static final void TitleText(String str, int maxLines, Composer composer, int i2, int i3) {
        composer.startRestartGroup(2044513676);
        int dirty = i2 | (composer.changed(str) ? 4 : 2);
        int maxLinesDefault = i3 & 2;
        if (maxLinesDefault != 0) {
            dirty |= 0x30;
        } else if ((i2 & 0x30) == 0) {
            dirty |= composer.changed(maxLines) ? 32 : 16;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (maxLinesDefault != 0) {
                maxLines = 1;
            }
            kx2 typography = ub3.a;
            l63 style = ((sb3) composer.consume(typography)).k;
            long minSize = hs3.k(9);
            long maxSize = ((sb3) composer.consume(typography)).k.a.b;
            long step = hs3.j(0.5d);
            go_2 autoSize = new go_2(minSize, maxSize, step);
            // dirty << 9 & 0xe000 moves maxLines' field from bits 4 to 6 into bits 13 to 15 of the
            // second flag word given to s53.b.
            s53.b(str, null, ((s00) composer.consume(u00.a)).s, autoSize, 0L, null, null, 0L, null, 0L, 2, maxLines > 1, maxLines, 0, style, composer, dirty & 14, dirty << 9 & 0xe000 | 0x180, 102386);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            // The update stores maxLines after defaulting together with the original i3. With bit
            // 1 still set, a re-run defaults it to 1 again.
            scope.updateBlock = new TitleTextUpdate(str, maxLines, i2, i3);
        }
    }

    /**
     * Builds a full-width card with horizontal padding of 24, a 12 corner shape and a border of
     * width 1. All three colors are fixed ib4 values that depend on the theme. clickAction and the
     * content color go to SpeedTestCardContent tagged 0, not to the card.
     */
    public static final void TrafficIcon(Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(-1829395585);
        int dirty = (composer.changedInstance(clickAction) ? 4 : 2) | i;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            boolean isDarkTheme = AppComposablesKt.isDarkTheme(composer);
            long l = ib4.c(isDarkTheme ? 4279707421L : 4293588974L);
            long l2 = ib4.c(isDarkTheme ? 4281493574L : 4290240452L);
            long l3 = ib4.c(isDarkTheme ? 4293191909L : 4279640602L);
            pa4.b(u04.k(ut2.b(bq1.a, 1.0f), 24.0f, 0.0f, 2), bi2.a(12.0f), oa4.a(0, 14, l, 0L, composer), null, w94.a(1.0f, l2), rb4.c(-1353454643, new SpeedTestCardContent(clickAction, l3, 0), composer), composer, 196614, 8);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarOrUpdate(clickAction, i, 9);
        }
    }

    public static final void TrafficMeter(TrafficQuotaState trafficQuotaState, eq1 modifier, Composer composer, int i) {
        composer.startRestartGroup(1232902724);
        // 48 fills modifier's field without a check. The executed path builds its layout from
        // bq1.a rather than from that argument.
        int dirty = (composer.changed(trafficQuotaState) ? 4 : 2) | i | 48;
        eq1 usedModifier;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            long j = trafficQuotaState.limit;
            long j2 = trafficQuotaState.used;
            bq1 modifierCompanion = bq1.a;
            // A non-positive limit means no meter at all. The group is closed with a
            // TrafficMeterUpdate tagged 0 before returning.
            if (j <= 0L) {
                ScopeUpdate scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateBlock = new TrafficMeterUpdate(trafficQuotaState, modifierCompanion, i, 0);
                }
                return;
            }
            float fraction = 0.0f;
            if (j > 0L) {
                // used/limit is clamped to the range 0 to 1. For example 750 of 1000 gives 0.75,
                // and usage above the limit gives 1.0.
                fraction = k94.c((float) j2 / j, 0.0f, 1.0f);
            }
            eq1 modifierM = u04.m(ut2.k(modifierCompanion, 116.0f, 148.0f), 12.0f, 0.0f, 8.0f, 0.0f, 10);
            cr u = qu.u;
            c10 measurePolicy = b10.a(gp3.c_2, u, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l = composer.currentCompositionLocalScope();
            eq1 eq = vb4.c(composer, modifierM);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, measurePolicy);
            yy3.g(composer, k40.d, l);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq);
            // For example 536870912 used of 1073741824 gives "512.0 MB / 1.00 GB".
            String str = formatBytes(j2) + " / " + formatBytes(j);
            l63 style = ((sb3) composer.consume(ub3.a)).i;
            wu0 weight = wu0.m;
            kx2 colorScheme = u00.a;
            long textColor = ((s00) composer.consume(colorScheme)).q;
            long minSize = hs3.k(11);
            long maxSize = hs3.k(15);
            long step = hs3.j(0.25d);
            go_2 autoSize = new go_2(minSize, maxSize, step);
            q23 textAlign = new q23(3);
            usedModifier = modifierCompanion;
            s53.b(str, null, textColor, autoSize, 0L, weight, null, 0L, textAlign, 0L, 2, false, 1, 0, style, composer, 1572864, 24960, 109490);
            rs.a(composer, ut2.c(usedModifier, 4.0f));
            final float f = fraction;
            // A new provider lambda is made only when composer.changed(f) returns true or the stored
            // slot is empty.
            boolean changed = composer.changed(f);
            Object o = composer.rememberedValue();
            if (changed || o == o40.a) {
                // The provider returns the captured fraction. It is rebuilt only when that
                // fraction changes, so wb2.b keeps one lambda while the usage stays the same.
                o = (Function0) () -> Float.valueOf(f);
                composer.updateRememberedValue(o);
            }
            // The bar color is success below 0.7, warning from 0.7 to below 0.9, and error from
            // 0.9 up. The track uses scheme field r, and the bar is full width, with height 9 and
            // clipped by bi2.a(99).
            wb2.b((Function0) o, db4.a(ut2.c(ut2.b(usedModifier, 1.0f), 9.0f), bi2.a(99.0f)), f < 0.7f ? StatusColors.success : f < 0.9f ? StatusColors.warning : StatusColors.error, ((s00) composer.consume(colorScheme)).r, 0, 0.0f, null, composer, 0);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TrafficMeterUpdate(trafficQuotaState, usedModifier, i, 1);
        }
    }

    /**
     * Builds the update dialog from the SettingsViewModel given by be3.i. The title, message,
     * button label and confirm action are chosen by the current UpdateState subtype. clickAction
     * reaches only the dismiss-button content.
     */
    public static final void UpdateBanner(Function0 clickAction, Composer composer, int i) {
        composer.startRestartGroup(-1089899834);
        int dirty = i | (composer.changedInstance(clickAction) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            long l;
            // In dark theme the accent is scheme field q and in light theme it is m00.b. It is
            // passed to both the confirm and dismiss contents.
            if (AppComposablesKt.isDarkTheme(composer)) {
                composer.startReplaceableGroup(578285455);
                l = ((s00) composer.consume(u00.a)).q;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(578286123);
                composer.endReplaceableGroup(false);
                l = m00.b;
            }
            SettingsViewModel viewModel = be3.i(composer);
            ws1 updateState = ns3.c(viewModel.f, composer);
            ws1 progressState = ns3.c(viewModel.j, composer);
            UpdateState value = (UpdateState) updateState.getValue();
            boolean downloading = value instanceof UpdateDownloading;
            uy0 empty = o40.a;
            String title;
            String message;
            Function0 onConfirm;
            String buttonLabel;
            if (downloading) {
                composer.startReplaceableGroup(747474342);
                Object[] sizeArgs = new Object[1];
                Object[] titleArgs = new Object[1];
                UpdateDownloading download = (UpdateDownloading) value;
                titleArgs[0] = download.a.a;
                title = lp3.c(R.string.update_banner_downloading_title, titleArgs, composer);
                // Sizes are shown in base-1024 megabytes. For example 5242880 of 20971520 bytes
                // gives "5.0 МБ / 20.0 МБ", and an unknown total (0 or less) gives only "5.0 МБ".
                sizeArgs[0] = download.downloadedBytes / 1048576.0d;
                String downloaded = String.format("%.1f", Arrays.copyOf(sizeArgs, 1));
                long total = download.totalBytes;
                String totalLabel;
                if (total > 0L) {
                    totalLabel = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(total / 1048576.0d)}, 1));
                } else {
                    totalLabel = null;
                }
                message = totalLabel != null ? downloaded + " МБ / " + totalLabel + " МБ" : downloaded.concat(" МБ");
                Object o = composer.rememberedValue();
                if (o == empty) {
                    o = new NoAction(6);
                    composer.updateRememberedValue(o);
                }
                onConfirm = (Function0) o;
                composer.endReplaceableGroup(false);
                // This branch gets an empty button label and a remembered NoAction(6) handler rather
                // than a view-model action.
                buttonLabel = "";
            } else if (value instanceof UpdateReady) {
                composer.startReplaceableGroup(748040588);
                Object[] titleArgs = new Object[1];
                UpdateReady ready = (UpdateReady) value;
                // The title argument is field a of the ready value's a, in the same way as in the
                // downloading branch.
                titleArgs[0] = ready.a.a;
                title = lp3.c(R.string.update_banner_ready_title, titleArgs, composer);
                message = lp3.b(R.string.update_banner_install, composer);
                buttonLabel = lp3.b(R.string.update_banner_install, composer);
                // A new InstallUpdateAction is made when the view model or the ready value reports a change, so it
                // holds the current ready value.
                boolean viewModelChanged = composer.changedInstance(viewModel);
                boolean changed = composer.changedInstance(value) | viewModelChanged;
                Object o = composer.rememberedValue();
                if (changed || o == empty) {
                    o = new InstallUpdateAction(18, viewModel, ready);
                    composer.updateRememberedValue(o);
                }
                onConfirm = (Function0) o;
                composer.endReplaceableGroup(false);
            } else if (value instanceof UpdateFailed) {
                composer.startReplaceableGroup(748645057);
                title = lp3.b(R.string.update_banner_failed_title, composer);
                // The failure message goes through jy2.L with 200 before being shown, and the
                // confirm action is UpdateCheckAction tagged 0.
                message = jy2.L(200, ((UpdateFailed) value).message);
                buttonLabel = lp3.b(R.string.update_banner_retry, composer);
                boolean changed = composer.changedInstance(viewModel);
                Object o = composer.rememberedValue();
                if (changed || o == empty) {
                    o = new UpdateCheckAction(viewModel, 0);
                    composer.updateRememberedValue(o);
                }
                onConfirm = (Function0) o;
                composer.endReplaceableGroup(false);
            } else if (value instanceof UpdateAvailable) {
                composer.startReplaceableGroup(748956669);
                title = lp3.b(R.string.update_required_title, composer);
                message = lp3.b(R.string.update_required_message, composer);
                buttonLabel = lp3.b(R.string.update_required_button, composer);
                boolean changed = composer.changedInstance(viewModel);
                Object o = composer.rememberedValue();
                if (changed || o == empty) {
                    o = new UpdateCheckAction(viewModel, 1);
                    composer.updateRememberedValue(o);
                }
                onConfirm = (Function0) o;
                composer.endReplaceableGroup(false);
            } else if (u71.c(value, UpdateForced.INSTANCE)) {
                composer.startReplaceableGroup(749294848);
                title = lp3.b(R.string.update_required_title, composer);
                message = lp3.b(R.string.update_required_message, composer);
                buttonLabel = lp3.b(R.string.update_required_button, composer);
                boolean changed = composer.changedInstance(viewModel);
                Object o = composer.rememberedValue();
                if (changed || o == empty) {
                    o = new UpdateCheckAction(viewModel, 2);
                    composer.updateRememberedValue(o);
                }
                onConfirm = (Function0) o;
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(578300182);
                composer.endReplaceableGroup(false);
                jv0.c();
                return;
            }
            // Re-reads the holder to get the downloading flag that UpdateDialogText receives
            // together with the holder itself.
            boolean isDownloading = (UpdateState) updateState.getValue() instanceof UpdateDownloading;
            wg0 properties = new wg0(4);
            Object o = composer.rememberedValue();
            if (o == empty) {
                o = new NoAction(6);
                composer.updateRememberedValue(o);
            }
            Function0 onDismiss = (Function0) o;
            // The confirm content receives the accent, the chosen action, the progress holder and
            // the button label. In the downloading case that label is empty.
            ComposableBlock confirmButton = rb4.c(-238469362, new ConfirmButton(l, onConfirm, progressState, buttonLabel), composer);
            ComposableBlock dismissButton = rb4.c(1690462864, new LabelTextOrDismissButton(clickAction, l), composer);
            ComposableBlock titleContent = rb4.c(-675572206, new TextComposableUpdate(title), composer);
            ComposableBlock textContent = rb4.c(-1858589741, new UpdateDialogText(isDownloading, message, updateState), composer);
            // The first argument is the remembered NoAction(6) handler, not clickAction. clickAction
            // reaches only the dismiss-button content.
            k74.a(onDismiss, confirmButton, null, dismissButton, MainScreenSingletons.updateIcon, titleContent, textContent, null, 0L, 0L, 0L, 0L, properties, composer, 1797174, 3072, 8068);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TopBarOrUpdate(clickAction, i, 5);
        }
    }

    /**
     * Builds value above label in the layout from b10.a with gp3.c_2 and qu.u, both using q23(3).
     * The value uses typography style h and wu0.m, and the label uses scheme field s and style o.
     * modifier is applied to the layout node.
     */
    public static final void ValueLabel(String label, String value, eq1 modifier, Composer composer, int i) {
        composer.startRestartGroup(765041026);
        int dirty = i | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            cr u = qu.u;
            c10 measurePolicy = b10.a(gp3.c_2, u, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            e52 l = composer.currentCompositionLocalScope();
            eq1 eq = vb4.c(composer, modifier);
            l40.d.getClass();
            l50 constructor = k40.b;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, measurePolicy);
            yy3.g(composer, k40.d, l);
            yy3.c(composer, hashCode, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, eq);
            kx2 typography = ub3.a;
            l63 valueStyle = ((sb3) composer.consume(typography)).h;
            // dirty >> 3 & 14 moves value's field, the second parameter, down to s53.b's first
            // field.
            s53.b(value, null, 0L, null, 0L, wu0.m, null, 0L, new q23(3), 0L, 0, false, 0, 0, valueStyle, composer, dirty >> 3 & 14 | 0x180000, 0, 129982);
            l63 labelStyle = ((sb3) composer.consume(typography)).o;
            s53.b(label, null, ((s00) composer.consume(u00.a)).s, null, 0L, null, null, 0L, new q23(3), 0L, 0, false, 0, 0, labelStyle, composer, dirty & 14, 0, 130042);
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ThreeArgumentUpdate(label, value, modifier, i, 2);
        }
    }

    /**
     * Picks how to build the provider. An explicit factory is used with the owner's store and the
     * given extras. Without one, a wz0 owner supplies its default factory. Any other owner goes
     * through dy1.f(owner, null, 6). provider.u then returns the instance for modelClass.
     */
    public static final sh3 resolveViewModel(bz modelClass, zh3 owner, wh3 factory, z90 extras, Composer composer) {
        vh2 provider;
        if (factory != null) {
            yh3 viewModelStore = owner.getViewModelStore();
            provider = new vh2(viewModelStore, factory, extras);
        } else if (owner instanceof wz0) {
            yh3 viewModelStore = owner.getViewModelStore();
            wh3 defaultViewModelProviderFactory = ((wz0) owner).getDefaultViewModelProviderFactory();
            provider = new vh2(viewModelStore, defaultViewModelProviderFactory, extras);
        } else {
            provider = dy1.f(owner, null, 6);
        }
        return provider.u(modelClass);
    }
}
