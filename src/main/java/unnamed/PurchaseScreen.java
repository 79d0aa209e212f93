/*
 * Builds the content of a purchase screen column: a title, a card with the user's current traffic
 * quota and device limit, a list of selectable plan durations with prices, and then either a
 * buy/renew button or a login button. Every input arrives through the constructor as a final
 * field, and invoke turns those fields into display strings each time the column content is
 * composed. Plan options come from the purchasable plan that offers the most durations. If no such
 * plan exists, they come from fixed fallback prices, unless plans are still loading, in which case
 * only a loading message is shown. The chosen option id lives in remembered state that is reset to
 * the monthly option whenever the option list changes, and the button acts on whichever option
 * that id selects.
 */
package unnamed;

import android.content.res.Configuration;

import com.dordebex.app.R;
import com.dordebex.app.data.remote.dto.PurchaseDurationDto;
import com.dordebex.app.data.remote.dto.PurchasePlanDto;
import com.dordebex.app.data.remote.dto.PurchasePlansDto;
import com.dordebex.app.data.remote.dto.PurchasePriceDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Implements Function3 so the composer can call invoke with the column scope, the composer and the
 * changed flags; the fields hold everything the body reads, so the output depends only on them and
 * on the composer's locals.
 */
public final class PurchaseScreen implements Function3 {
    /**
     * May be null; for a paid user a null quota combined with loading, or with nothing loaded yet,
     * marks the quota as still loading.
     */
    public final TrafficQuota quota;
    public final UserState userState;
    public final boolean loading;
    public final boolean loaded;
    /**
     * May be null or hold a null plan list; either case leads to the loading message or to the
     * fallback prices instead of server plans.
     */
    public final PurchasePlansDto plans;
    public final Function0 onDismiss;
    public final Function0 onLogin;
    public final Function1 onPay;
    /**
     * Multiplier applied to rouble amounts to show dollars in non-Russian locales, and also passed
     * to formatPrice for fallback prices; null turns off the conversion.
     */
    public final Double rubToUsdRate;

    /**
     * Stores every argument as given, with no checks; nulls are handled later in invoke.
     */
    public PurchaseScreen(TrafficQuota trafficQuota, UserState userState, boolean loading, boolean loaded, PurchasePlansDto purchasePlansDto, Function0 onDismiss, Function0 onLogin, Function1 onPay, Double rubToUsdRate) {
        this.quota = trafficQuota;
        this.userState = userState;
        this.loading = loading;
        this.loaded = loaded;
        this.plans = purchasePlansDto;
        this.onDismiss = onDismiss;
        this.onLogin = onLogin;
        this.onPay = onPay;
        this.rubToUsdRate = rubToUsdRate;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        d10 columnScope = (d10) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        columnScope.getClass();
        // The body runs only when shouldExecute says so; otherwise skipToGroupEnd keeps the output
        // of the previous composition.
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            bq1 companion = bq1.a;
            eq1 columnModifier = u04.m(u04.k(w54.b(b34.c(ut2.b(companion, 1.0F), b34.b(composer)), new xf3(1)), 24.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F,
                    32.0F, 7);
            c10 measurePolicy = b10.a(gp3.c_2, qu.t, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);
            e52 localMap = composer.currentCompositionLocalScope();
            eq1 materializedModifier = vb4.c(composer, columnModifier);
            l40.d.getClass();
            l50 nodeFactory = k40.b;
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused, and the following calls hand it the measure policy,
            // composition locals, key hash and materialized modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            yy3.g(composer, k40.e, measurePolicy);
            yy3.g(composer, k40.d, localMap);
            yy3.c(composer, compositeKeyHash, k40.f);
            yy3.f(composer, k40.g);
            yy3.g(composer, k40.c, materializedModifier);
            // Opened here and closed at the end of the body, just before the node itself is
            // closed.
            composer.startReplaceableGroup(1372241299);
            String subscriptionTitle = lp3.b(R.string.subscription, composer);
            kx2 typographyLocal = ub3.a;
            l63 titleStyle = ((sb3) composer.consume(typographyLocal)).f;
            wu0 titleWeight = wu0.m;
            s53.b(subscriptionTitle, u04.m(companion, 0.0F, 0.0F, 0.0F, 16.0F, 7), 0L, null, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer,
                    1572912, 0, 131004);
            // trafficText starts as the generic per-month quota text and is later replaced by the
            // plan's own traffic text when a plan supplies one.
            String trafficText = lp3.b(R.string.plan_quota_month, composer);
            String unknownName = lp3.b(R.string.plan_unknown_name, composer);
            String deviceCountText = lp3.b(R.string.plan_unknown_device_count, composer);
            // quotaDetails for the current plan card always uses the generic texts, joined by a
            // middle dot.
            String quotaDetails = trafficText + " \u00b7 " + lp3.b(R.string.plan_devices_unknown, composer);
            TrafficQuota trafficQuota = this.quota;
            // A null quota makes both values null, which later yields the unknown-name and
            // unknown-device texts.
            Long trafficBytes = trafficQuota != null ? trafficQuota.trafficBytes : null;
            Integer deviceLimit = trafficQuota != null ? trafficQuota.deviceLimit : null;
            Integer quotaGb;
            if (trafficBytes != null) {
                // Zero or negative bytes give a null quotaGb, and positive bytes are divided down:
                // 5368709120 bytes gives 5, and anything under 1073741824 bytes gives 0, shown as
                // "0 GB".
                Number positiveBytes = trafficBytes.longValue() > 0L ? trafficBytes : null;
                // Bytes to whole GiB
                quotaGb = positiveBytes != null ? (int) (positiveBytes.longValue() / 1073741824L) : null;
            } else {
                quotaGb = null;
            }
            Integer positiveDeviceLimit = deviceLimit != null && deviceLimit.intValue() > 0 ? deviceLimit : null;
            UserState userState = this.userState;
            // loggedIn is true only for PaidUserState; paid additionally needs status PAID or
            // ADMIN, so a FREE_TRIAL user counts as logged in but not paid.
            boolean loggedIn = userState instanceof PaidUserState;
            boolean paid;
            if (loggedIn) {
                SubscriptionType subscriptionType = ((PaidUserState) userState).status;
                paid = subscriptionType == SubscriptionType.PAID || subscriptionType == SubscriptionType.ADMIN;
            } else {
                paid = false;
            }
            boolean loading = this.loading;
            boolean loaded = this.loaded;
            // The quota is shown as loading only for paid users with no quota yet while a load is
            // running or before any load has finished.
            boolean quotaLoading = paid && trafficQuota == null && (loading || !loaded);
            String quotaText;
            // Cases: a whole-GiB count becomes "N GB", no quota becomes the unknown-name text, and
            // zero or negative bytes become the infinity sign.
            if (quotaGb != null) {
                composer.startReplaceableGroup(-232805194);
                String unitGb = lp3.b(R.string.unit_gb, composer);
                quotaText = quotaGb + " " + unitGb;
                composer.endReplaceableGroup(false);
            } else if (trafficBytes == null) {
                composer.startReplaceableGroup(-232802219);
                composer.endReplaceableGroup(false);
                quotaText = unknownName;
            } else if (trafficBytes <= 0L) {
                composer.startReplaceableGroup(1373131856);
                composer.endReplaceableGroup(false);
                quotaText = "\u221e";
            } else {
                composer.startReplaceableGroup(-232799307);
                composer.endReplaceableGroup(false);
                quotaText = unknownName;
            }
            // A positive limit shows its number, a zero or negative limit shows infinity, and a
            // null limit keeps the unknown-device-count text.
            if (positiveDeviceLimit != null) {
                deviceCountText = String.valueOf(positiveDeviceLimit.intValue());
            } else if (deviceLimit != null && deviceLimit.intValue() <= 0) {
                deviceCountText = "\u221e";
            }
            eq1 cardModifier = ut2.b(companion, 1.0F);
            ai2 cardShape = bi2.a(16.0F);
            tw cardColors;
            // The card colors follow the theme: dark theme takes colors from the composer's color
            // scheme local, and light theme builds them from SelectedOptionColors.container.
            if (AppComposablesKt.isDarkTheme(composer)) {
                composer.startReplaceableGroup(1373662555);
                cardColors = oa4.c((s00) composer.consume(u00.a));
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1373736459);
                cardColors = oa4.a(6, 14, SelectedOptionColors.container, 0L, composer);
                composer.endReplaceableGroup(false);
            }
            // The card body is built lazily by CurrentPlanCardContent from the values derived
            // above, so those values must be ready before this call.
            pa4.b(cardModifier, cardShape, cardColors, null, null,
                    rb4.c(973443924, new CurrentPlanCardContent(paid, quotaLoading, userState, trafficBytes, deviceLimit, quotaDetails, quotaText, deviceCountText), composer),
                    composer, 196614, 24);
            rs.a(composer, ut2.c(companion, 20.0F));
            cq3.a(null, 0.0F, 0L, composer, 0, 7);
            rs.a(composer, ut2.c(companion, 20.0F));
            String availablePlansTitle = lp3.b(R.string.available_plans, composer);
            l63 sectionStyle = ((sb3) composer.consume(typographyLocal)).h;
            wu0 sectionWeight = wu0.l;
            s53.b(availablePlansTitle, u04.m(companion, 0.0F, 0.0F, 0.0F, 12.0F, 7), 0L, null, 0L, sectionWeight, null, 0L, null, 0L, 0, false, 0, 0, sectionStyle, composer,
                    1572912, 0, 131004);
            // True when the first configured locale's language is "ru"; this decides which
            // currency is tried first for every price.
            boolean russian = u71.c(((Configuration) composer.consume(w7.a)).getLocales().get(0).getLanguage(), "ru");
            // This group covers only the computation of planDetails and is closed right after
            // planDetails is built.
            composer.startReplaceableGroup(-232551950);
            PurchasePlansDto purchasePlansDto = this.plans;
            // Among plans with a positive duration, take the one offering the most durations
            Iterable<PurchasePlanDto> planList;
            PurchasePlanDto detailsPlan;
            // A plan counts as purchasable when at least one of its durations has more than zero
            // days. Ties on duration count keep the earlier plan because the comparison is strict:
            // for A with 2 durations, B with 3 and C with 3, B wins.
            if (purchasePlansDto != null && (planList = purchasePlansDto.getPlans()) != null) {
                ArrayList<PurchasePlanDto> purchasablePlans = new ArrayList<>();
                for (PurchasePlanDto plan : planList) {
                    List<PurchaseDurationDto> durations = plan.getDurations();
                    if (!durations.isEmpty()) {
                        for (PurchaseDurationDto duration : durations) {
                            if (duration.getDays() > 0) {
                                purchasablePlans.add(plan);
                                break;
                            }
                        }
                    }
                }
                Iterator<PurchasePlanDto> iterator = purchasablePlans.iterator();
                PurchasePlanDto best;
                if (!iterator.hasNext()) {
                    best = null;
                } else {
                    best = iterator.next();
                    if (iterator.hasNext()) {
                        int maxSize = best.getDurations().size();
                        do {
                            PurchasePlanDto candidate = iterator.next();
                            int size = candidate.getDurations().size();
                            if (maxSize < size) {
                                best = candidate;
                                maxSize = size;
                            }
                        } while (iterator.hasNext());
                    }
                }
                detailsPlan = best;
            } else {
                detailsPlan = null;
            }
            // trafficLimit is cast to int. With no plan, the generic text is kept; zero or less
            // shows the unlimited-traffic text; a positive value such as 100 is formatted into the
            // per-month traffic string.
            Integer planTraffic = detailsPlan != null ? (int) detailsPlan.getTrafficLimit() : null;
            Number planDevices = detailsPlan != null ? detailsPlan.getDeviceLimit() : null;
            if (planTraffic == null) {
                composer.startReplaceableGroup(519671733);
                composer.endReplaceableGroup(false);
            } else if (planTraffic.intValue() <= 0) {
                trafficText = c92.i(composer, 519673338, R.string.plan_unlimited_traffic, composer, false);
            } else {
                composer.startReplaceableGroup(519675781);
                trafficText = lp3.c(R.string.plan_traffic_month_fmt, new Object[]{planTraffic}, composer);
                composer.endReplaceableGroup(false);
            }
            // A zero or negative device limit is treated like a missing one, so the
            // unknown-devices text is used.
            if (planDevices == null || planDevices.intValue() <= 0) {
                planDevices = null;
            }
            String devicesText;
            if (planDevices == null) {
                composer.startReplaceableGroup(-1069737599);
                composer.endReplaceableGroup(false);
                devicesText = null;
            } else {
                composer.startReplaceableGroup(-1069737598);
                devicesText = lp3.c(R.string.plan_devices_fmt, new Object[]{planDevices.intValue()}, composer);
                composer.endReplaceableGroup(false);
            }
            if (devicesText == null) {
                devicesText = c92.i(composer, 519684120, R.string.plan_devices_unknown, composer, false);
            } else {
                composer.startReplaceableGroup(519679439);
                composer.endReplaceableGroup(false);
            }
            // The same details string is attached to every option, whether it comes from the
            // server plan or from the fallback list.
            String planDetails = trafficText + " \u00b7 " + devicesText;
            composer.endReplaceableGroup(false);
            // Labels for the well-known day counts, read once and used when titling each duration
            // below.
            String dayLabel = lp3.b(R.string.plan_day, composer);
            String weekLabel = lp3.b(R.string.plan_week, composer);
            String monthLabel = lp3.b(R.string.plan_month, composer);
            String threeMonthLabel = lp3.b(R.string.plan_3month, composer);
            String yearLabel = lp3.b(R.string.plan_year, composer);
            Iterable<PurchasePlanDto> planList2;
            PurchasePlanDto selectedPlan;
            // Uses the same filter and the same most-durations rule as detailsPlan, so with the
            // same plans both pick the same plan, and the details line matches the listed options.
            if (purchasePlansDto != null && (planList2 = purchasePlansDto.getPlans()) != null) {
                ArrayList<PurchasePlanDto> purchasablePlans = new ArrayList<>();
                for (PurchasePlanDto plan : planList2) {
                    List<PurchaseDurationDto> durations = plan.getDurations();
                    if (!durations.isEmpty()) {
                        for (PurchaseDurationDto duration : durations) {
                            if (duration.getDays() > 0) {
                                purchasablePlans.add(plan);
                                break;
                            }
                        }
                    }
                }
                Iterator<PurchasePlanDto> iterator = purchasablePlans.iterator();
                PurchasePlanDto best;
                if (!iterator.hasNext()) {
                    best = null;
                } else {
                    best = iterator.next();
                    if (iterator.hasNext()) {
                        int maxSize = best.getDurations().size();
                        do {
                            PurchasePlanDto candidate = iterator.next();
                            int size = candidate.getDurations().size();
                            if (maxSize < size) {
                                maxSize = size;
                                best = candidate;
                            }
                        } while (iterator.hasNext());
                    }
                }
                selectedPlan = best;
            } else {
                selectedPlan = null;
            }
            // Only a logged-in (PaidUserState) user with no purchasable plan sees the loading
            // state, and only while loading or before the first load completes; logged-out users
            // get the fallback list instead.
            boolean plansLoading = loggedIn && selectedPlan == null && (loading || !loaded);
            Double rate = this.rubToUsdRate;
            List options;
            if (selectedPlan != null) {
                composer.startReplaceableGroup(1385246945);
                composer.endReplaceableGroup(false);
                // Durations of zero or fewer days are dropped before sorting with
                // MergedComparator(11), so each listed option has a positive length.
                Iterable<PurchaseDurationDto> durations = selectedPlan.getDurations();
                ArrayList<PurchaseDurationDto> validDurations = new ArrayList<>();
                for (PurchaseDurationDto duration : durations) {
                    if (duration.getDays() > 0) {
                        validDurations.add(duration);
                    }
                }
                Iterable sortedDurations = h00.H(validDurations, new MergedComparator(11));
                ArrayList<PlanOption> mappedOptions = new ArrayList<>(i00.e(sortedDurations, 10));
                options = mappedOptions;
                for (PurchaseDurationDto purchaseDurationDto : (Iterable<PurchaseDurationDto>) sortedDurations) {
                    int days = purchaseDurationDto.getDays();
                    // Known lengths map to fixed ids: 1 to "day", 7 to "week", 30 to "month", 90
                    // to "3month" and 365 to "year"; any other count goes through si2.f with the
                    // day count and "d". These ids are what the initial selection matches against
                    // "month".
                    String optionId = days != 1
                            ? days != 7
                            ? days != 30 ? days != 90 ? days != 365 ? si2.f(days, "d") : "year" : "3month" : "month"
                            : "week" : "day";
                    int days2 = purchaseDurationDto.getDays();
                    // Titles follow the same day counts; an unlisted length such as 14 is shown
                    // only as its number, "14".
                    String optionTitle = days2 != 1
                            ? days2 != 7
                            ? days2 != 30 ? days2 != 90 ? days2 != 365 ? String.valueOf(days2) : yearLabel : threeMonthLabel : monthLabel : weekLabel
                            : dayLabel;
                    Iterable<PurchasePriceDto> prices = purchaseDurationDto.getPrices();
                    // Prices are indexed by currency code with a capacity of at least 16; if a
                    // currency appears twice, put keeps the later price.
                    int mapCapacity = tm1.d(i00.e(prices, 10));
                    if (mapCapacity < 16) {
                        mapCapacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>(mapCapacity);
                    for (PurchasePriceDto purchasePriceDto : prices) {
                        linkedHashMap.put(purchasePriceDto.getCurrency(), purchasePriceDto);
                    }
                    String priceText;
                    // Russian locale order: roubles, then dollars, then XTR through formatStars,
                    // then the unknown-name text. A parsable dollar amount is printed with two
                    // decimals using the default locale, so "4.5" becomes "$4.50", and an
                    // unparsable one is shown as "$" plus the raw text.
                    if (russian) {
                        PurchasePriceDto rubPrice = (PurchasePriceDto) linkedHashMap.get("RUB");
                        String amount;
                        if (rubPrice != null && (amount = rubPrice.getAmount()) != null) {
                            priceText = UiComponentsKt.formatRubles(amount);
                        } else {
                            PurchasePriceDto usdPrice = (PurchasePriceDto) linkedHashMap.get("USD");
                            String usdAmount;
                            if (usdPrice != null && (usdAmount = usdPrice.getAmount()) != null) {
                                Double parsed = py2.g(usdAmount);
                                if (parsed != null) {
                                    priceText = String.format("$%.2f", Arrays.copyOf(new Object[]{parsed}, 1));
                                } else {
                                    priceText = "$".concat(usdAmount);
                                }
                            } else {
                                PurchasePriceDto starsPrice = (PurchasePriceDto) linkedHashMap.get("XTR");
                                String starsAmount;
                                if (starsPrice != null && (starsAmount = starsPrice.getAmount()) != null) {
                                    priceText = UiComponentsKt.formatStars(starsAmount);
                                } else {
                                    priceText = null;
                                }
                                if (priceText == null) {
                                    priceText = unknownName;
                                }
                            }
                        }
                    } else {
                        // Other locales try dollars first, then roubles converted with the rate,
                        // then XTR, then the unknown-name text.
                        PurchasePriceDto usdPrice = (PurchasePriceDto) linkedHashMap.get("USD");
                        String amount;
                        if (usdPrice != null && (amount = usdPrice.getAmount()) != null) {
                            Double parsed = py2.g(amount);
                            if (parsed != null) {
                                priceText = String.format("$%.2f", Arrays.copyOf(new Object[]{parsed}, 1));
                            } else {
                                priceText = "$".concat(amount);
                            }
                        } else {
                            PurchasePriceDto rubPrice = (PurchasePriceDto) linkedHashMap.get("RUB");
                            String rubAmount;
                            if (rubPrice != null && (rubAmount = rubPrice.getAmount()) != null) {
                                Double parsed = py2.g(rubAmount);
                                if (parsed != null && rate != null) {
                                    // Convert roubles to dollars with the known rate
                                    Object[] formatArgs = new Object[1];
                                    // With rate 0.011 and a rouble amount "300", this formats 3.3
                                    // as "$3.30"; an unparsable amount or a null rate falls back
                                    // to formatRubles on the raw text.
                                    double rubValue = parsed;
                                    formatArgs[0] = rate * rubValue;
                                    priceText = String.format("$%.2f", Arrays.copyOf(formatArgs, 1));
                                } else {
                                    priceText = UiComponentsKt.formatRubles(rubAmount);
                                }
                            } else {
                                PurchasePriceDto starsPrice = (PurchasePriceDto) linkedHashMap.get("XTR");
                                String starsAmount;
                                if (starsPrice != null && (starsAmount = starsPrice.getAmount()) != null) {
                                    priceText = UiComponentsKt.formatStars(starsAmount);
                                } else {
                                    priceText = null;
                                }
                                if (priceText == null) {
                                    priceText = unknownName;
                                }
                            }
                        }
                    }
                    // May be null; a null URL later disables the buy button for this option.
                    String botPaymentUrl = purchaseDurationDto.getBotPaymentUrl();
                    mappedOptions.add(new PlanOption(optionId, optionTitle, priceText, planDetails, botPaymentUrl));
                }
            } else if (plansLoading) {
                composer.startReplaceableGroup(-232389519);
                composer.endReplaceableGroup(false);
                // Options are set to mn0.g here, but the loading message below is shown in place
                // of any list.
                options = mn0.g;
            } else {
                composer.startReplaceableGroup(1385939330);
                // Fallback prices for day, week, month, 3 months and year
                List fallbackPrices = i00.i(new Integer[]{15, 65, 200, 500, 1500});
                String dayTitle = lp3.b(R.string.plan_day, composer);
                String dayPrice = UiComponentsKt.formatPrice(russian, rate, ((Number) fallbackPrices.get(0)).intValue());
                // Fallback options carry no payment URL, so the buy button stays disabled while
                // one of them is selected.
                PlanOption dayOption = new PlanOption("day", dayTitle, dayPrice, planDetails, null);
                String weekTitle = lp3.b(R.string.plan_week, composer);
                String weekPrice = UiComponentsKt.formatPrice(russian, rate, ((Number) fallbackPrices.get(1)).intValue());
                PlanOption weekOption = new PlanOption("week", weekTitle, weekPrice, planDetails, null);
                String monthTitle = lp3.b(R.string.plan_month, composer);
                String monthPrice = UiComponentsKt.formatPrice(russian, rate, ((Number) fallbackPrices.get(2)).intValue());
                PlanOption monthOption = new PlanOption("month", monthTitle, monthPrice, planDetails, null);
                String threeMonthTitle = lp3.b(R.string.plan_3month, composer);
                String threeMonthPrice = UiComponentsKt.formatPrice(russian, rate, ((Number) fallbackPrices.get(3)).intValue());
                PlanOption threeMonthOption = new PlanOption("3month", threeMonthTitle, threeMonthPrice, planDetails, null);
                // The array ends up in order day, week, month, 3month, year, although slot 3 is
                // filled after the year price is computed.
                PlanOption[] defaultOptions = new PlanOption[5];
                defaultOptions[0] = dayOption;
                defaultOptions[1] = weekOption;
                defaultOptions[2] = monthOption;
                String yearTitle = lp3.b(R.string.plan_year, composer);
                String yearPrice = UiComponentsKt.formatPrice(russian, rate, ((Number) fallbackPrices.get(4)).intValue());
                defaultOptions[3] = threeMonthOption;
                defaultOptions[4] = new PlanOption("year", yearTitle, yearPrice, planDetails, null);
                options = i00.i(defaultOptions);
                composer.endReplaceableGroup(false);
            }
            // While plans load, only the description block is drawn, with no option cards and no
            // button.
            if (plansLoading) {
                composer.startReplaceableGroup(1387365857);
                UiComponentsKt.DescriptionBlock(lp3.b(R.string.plans_loading, composer), composer, 0);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1387601922);
                // The remembered selection is rebuilt whenever the option list changes or nothing
                // has been remembered yet, so a stale id from an earlier list is never kept.
                boolean optionsChanged = composer.changed(options);
                Object remembered = composer.rememberedValue();
                uy0 empty = o40.a;
                if (optionsChanged || remembered == empty) {
                    // Preselect the monthly option, else the first one
                    PlanOption monthOption = null;
                    for (Object candidate : options) {
                        if (u71.c(((PlanOption) candidate).id, "month")) {
                            monthOption = (PlanOption) candidate;
                            break;
                        }
                    }
                    String initialId;
                    // With no "month" option the first option's id is used; an empty list seeds
                    // the literal "month", which then matches nothing.
                    if (monthOption == null || (initialId = monthOption.id) == null) {
                        PlanOption firstOption = (PlanOption) h00.t(options);
                        if (firstOption != null) {
                            initialId = firstOption.id;
                        } else {
                            initialId = "month";
                        }
                    }
                    remembered = hc4.f(initialId);
                    composer.updateRememberedValue(remembered);
                }
                // Holds the id of the chosen option; reading getValue during composition ties the
                // cards and the button to changes in the selection.
                bx2 selectedId = (ws1) remembered;
                composer.startReplaceableGroup(-232330538);
                for (PlanOption planOption : (List<PlanOption>) options) {
                    String title = planOption.title;
                    String price = planOption.price;
                    String details = planOption.details;
                    // An option is drawn as selected when its id equals the remembered id; its
                    // click handler is remembered per option and rebuilt only when the selection
                    // state or the option changes.
                    boolean selected = u71.c((String) selectedId.getValue(), planOption.id);
                    boolean selectionChanged = composer.changed(selectedId) | composer.changed(planOption);
                    Object onSelect = composer.rememberedValue();
                    if (selectionChanged || onSelect == empty) {
                        onSelect = new MergedLambda(19, planOption, selectedId);
                        composer.updateRememberedValue(onSelect);
                    }
                    UiComponentsKt.OptionCard(title, price, details, selected, (Function0) onSelect, composer, 0);
                    // An 8-unit gap follows every option card, including the last one.
                    rs.a(composer, ut2.c(companion, 8.0F));
                }
                composer.endReplaceableGroup(false);
                rs.a(composer, ut2.c(companion, 12.0F));
                String telegramNote = lp3.b(R.string.payment_via_telegram, composer);
                kx2 typographyLocal2 = ub3.a;
                l63 noteStyle = ((sb3) composer.consume(typographyLocal2)).l;
                kx2 colorSchemeLocal = u00.a;
                long noteColor = ((s00) composer.consume(colorSchemeLocal)).s;
                s53.b(telegramNote, u04.m(companion, 0.0F, 0.0F, 0.0F, 16.0F, 7), noteColor, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, noteStyle, composer, 48, 0, 131064);
                // Logged-out users get a login button and an explanatory note; everyone else gets
                // a buy or renew button for the chosen option.
                boolean loggedOut = userState instanceof LoggedOutState;
                Function0 onDismiss = this.onDismiss;
                if (!loggedOut) {
                    composer.startReplaceableGroup(1390081829);
                    // Looks for the option whose id matches the current selection; if none
                    // matches, the first option is used instead.
                    Object match = null;
                    Iterator iterator = options.iterator();
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (u71.c(((PlanOption) candidate).id, (String) selectedId.getValue())) {
                            match = candidate;
                            break;
                        }
                    }
                    PlanOption planOption = (PlanOption) match;
                    // With an empty option list no button is drawn, and both the inner group and
                    // the group opened for the option list are closed here.
                    if (planOption == null && (planOption = (PlanOption) h00.t(options)) == null) {
                        composer.endReplaceableGroup(false);
                        composer.endReplaceableGroup(false);
                    } else {
                        // Renew is shown for any PaidUserState whose status is not FREE_TRIAL; all
                        // other states see buy.
                        int labelRes = loggedIn && ((PaidUserState) userState).status != SubscriptionType.FREE_TRIAL ? R.string.renew_plan : R.string.buy_plan;
                        // The button can be pressed only when the chosen option has a payment URL
                        // from the server.
                        boolean enabled = planOption.botPaymentUrl != null;
                        eq1 buttonModifier = ut2.b(companion, 1.0F);
                        ai2 buttonShape = bi2.a(12.0F);
                        tu buttonColors;
                        if (AppComposablesKt.isDarkTheme(composer)) {
                            composer.startReplaceableGroup(1391260108);
                            buttonColors = uu.a(composer);
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(1391382031);
                            h22 buttonDefaults = uu.a;
                            // The light-theme button uses a fixed container color, while dark
                            // theme takes the default button colors.
                            buttonColors = uu.b(ib4.c(4282335039L), m00.c, composer);
                            composer.endReplaceableGroup(false);
                        }
                        // The buy handler is remembered and rebuilt when onDismiss, onPay or the
                        // chosen option changes, so it always acts on the current selection.
                        boolean dismissChanged = composer.changed(onDismiss);
                        Function1 onPay = this.onPay;
                        boolean callbacksChanged = dismissChanged | composer.changed(onPay) | composer.changed(planOption);
                        Object onBuy = composer.rememberedValue();
                        if (callbacksChanged || onBuy == empty) {
                            onBuy = new MergedCallback(onDismiss, onPay, planOption, 7);
                            composer.updateRememberedValue(onBuy);
                        }
                        // The label is built lazily from the chosen label resource and the chosen
                        // option.
                        ha4.a((Function0) onBuy, buttonModifier, enabled, buttonShape, buttonColors, null, null, null, rb4.c(2049004750, new PurchaseButtonLabel(labelRes, planOption), composer), composer,
                                805306416, 480);
                        // Both calls are needed here, to close the theme-independent inner group
                        // and the group opened for the option list.
                        composer.endReplaceableGroup(false);
                        composer.endReplaceableGroup(false);
                    }
                } else {
                    composer.startReplaceableGroup(1388610600);
                    boolean dismissChanged = composer.changed(onDismiss);
                    Function0 onLogin = this.onLogin;
                    boolean callbacksChanged = dismissChanged | composer.changed(onLogin);
                    Object loginAction = composer.rememberedValue();
                    if (callbacksChanged || loginAction == empty) {
                        // The login handler is built from onDismiss and onLogin and remembered
                        // until either callback changes.
                        loginAction = new MergedLambda(20, onDismiss, onLogin, false);
                        composer.updateRememberedValue(loginAction);
                    }
                    Function0 onLoginClick = (Function0) loginAction;
                    eq1 buttonModifier = ut2.b(companion, 1.0F);
                    ai2 buttonShape = bi2.a(12.0F);
                    tu buttonColors;
                    if (AppComposablesKt.isDarkTheme(composer)) {
                        composer.startReplaceableGroup(1389029100);
                        buttonColors = uu.a(composer);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(1389151023);
                        h22 buttonDefaults = uu.a;
                        buttonColors = uu.b(ib4.c(4282335039L), m00.c, composer);
                        composer.endReplaceableGroup(false);
                    }
                    ha4.a(onLoginClick, buttonModifier, false, buttonShape, buttonColors, null, null, null, PurchaseSingletons.loginButtonLabel, composer, 805306416, 484);
                    rs.a(composer, ut2.c(companion, 8.0F));
                    // This note is placed under the login button, with a gap of 8 units above it.
                    String loginRequired = lp3.b(R.string.login_required_for_purchase, composer);
                    l63 loginStyle = ((sb3) composer.consume(typographyLocal2)).l;
                    long loginColor = ((s00) composer.consume(colorSchemeLocal)).s;
                    s53.b(loginRequired, ut2.b(companion, 1.0F), loginColor, null, 0L, null, null, 0L, new q23(3), 0L, 0, false, 0, 0, loginStyle, composer, 48,
                            0, 130040);
                    // These two calls close the logged-out group and the group opened for the
                    // option list, which matches the closing done in the buy branch.
                    composer.endReplaceableGroup(false);
                    composer.endReplaceableGroup(false);
                }
            }
            // Closes the group opened at the start of the body; the following call then closes the
            // column node itself.
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(true);
        } else {
            // Keeps the previously emitted content when the composer reports nothing to redo.
            composer.skipToGroupEnd();
        }
        return cd3.a;
    }
}
