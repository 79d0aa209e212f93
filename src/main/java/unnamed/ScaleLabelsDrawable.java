/*
 * Draw callback for a bar chart of TrafficEntry values. It first draws three horizontal guide
 * lines with byte-size labels on the left. It then draws one rounded gradient bar per entry,
 * scaled against totalDuration, over a wider translucent rounded rectangle. The bar at
 * highlightIndex gets an extra outline, and each bar gets a label underneath chosen by
 * labelFormat. Sizes come from the kk0 scope, and fixed lengths pass through scope.C before use.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

public final class ScaleLabelsDrawable implements Function1 {
    public final List entries;
    public final float startX;
    public final int highlightIndex;
    public final int labelColor;
    public final TrafficPeriod labelFormat;
    public final String pattern;
    public final float scale;
    public final long startTime;
    public final int textColor;
    public final long totalDuration;

    public ScaleLabelsDrawable(List entries, float startX, long startTime, long totalDuration, int textColor, float scale, int highlightIndex, TrafficPeriod labelFormat, String pattern, int labelColor) {
        this.entries = entries;
        this.startX = startX;
        this.startTime = startTime;
        this.totalDuration = totalDuration;
        this.textColor = textColor;
        this.scale = scale;
        this.highlightIndex = highlightIndex;
        this.labelFormat = labelFormat;
        this.pattern = pattern;
        this.labelColor = labelColor;
    }

    // Offsets and sizes are packed as two floats: x in the high 32 bits, y in the low 32 bits
    @Override
    public final Object invoke(Object p0) {
        String format;
        String formatted;
        kk0 scope = (kk0) p0;
        scope.getClass();
        List list = this.entries;
        // An empty list draws nothing, which also keeps size from being zero in the bar-width
        // division below.
        if (list.isEmpty()) {
            return cd3.a;
        }
        // f is the plot width to the right of startX, taken from the high half of the packed size.
        float f = Float.intBitsToFloat((int) (scope.c() >> 32)) - this.startX;
        float height = Float.intBitsToFloat((int) (scope.c() & 4294967295L));
        // Bars and lines use 88% of the height and leave the top 12% free; example: height 200
        // gives chartHeight 176 and a top line at y = 24.
        float chartHeight = height * 0.88f;
        List levels = i00.i(new Float[]{Float.valueOf(0.0f), Float.valueOf(0.5f), Float.valueOf(1.0f)});
        aa dashEffect = new aa(new DashPathEffect(new float[]{6.0f, 8.0f}, 0.0f));
        Iterator it = levels.iterator();
        while (it.hasNext()) {
            float level = ((Number) it.next()).floatValue();
            // Y grows downward, so level 0 sits on the bottom edge and level 1 at height -
            // chartHeight.
            float lineY = height - (chartHeight * level);
            long lineStart = ((long) Float.floatToRawIntBits(this.startX) << 32) | (Float.floatToRawIntBits(lineY) & 4294967295L);
            long lineEnd = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (scope.c() >> 32))) << 32) | (Float.floatToRawIntBits(lineY) & 4294967295L);
            float strokeWidth = scope.C(1.0f);
            aa effect = null;
            // Only the level 0 baseline is solid; the 50% and 100% lines get the dash effect.
            if (level != 0.0f) {
                effect = dashEffect;
            }
            kk0.s0(scope, this.startTime, lineStart, lineEnd, strokeWidth, 0, effect, 464);
            // Labels use 1024-based units with integer division; example: totalDuration 1536000 at
            // level 0.5 gives 768000, shown as 750K, and 1610612736 is shown as 1.5G.
            long amount = (long) (this.totalDuration * level);
            if (amount <= 0) {
                format = "0";
            } else if (amount < 1024) {
                format = amount + "B";
            } else if (amount < 1048576) {
                format = (amount / 1024) + "K";
            } else if (amount < 1073741824) {
                format = (amount / 1048576) + "M";
            } else {
                format = String.format("%.1fG", Arrays.copyOf(new Object[]{Double.valueOf(amount / 1.073741824E9)}, 1));
            }
            // The label is right-aligned to end 6 units left of startX and is shifted 4 units
            // below the line.
            float textX = this.startX - scope.C(6.0f);
            float textY = scope.C(4.0f) + lineY;
            Paint paint = new Paint();
            paint.setColor(this.textColor);
            paint.setTextSize(scope.C(9.0f));
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setAntiAlias(true);
            f6.a(scope.H().h()).drawText(format, textX, textY, paint);
        }
        int size = list.size();
        // 22% of the width is split into size + 1 equal gaps and the rest into size bars; example:
        // f = 300 with 4 entries gives gap 13.2 and barWidth 58.5, and 5 * 13.2 + 4 * 58.5 = 300.
        float f2 = f * 0.22f;
        float gap = f2 / (size + 1);
        float barWidth = (f - f2) / size;
        float radius = scope.C(4.0f);
        long cornerRadius = ((long) Float.floatToRawIntBits(radius) << 32) | (Float.floatToRawIntBits(radius) & 4294967295L);
        Iterator it2 = list.iterator();
        int index = 0;
        while (it2.hasNext()) {
            Object next = it2.next();
            int nextIndex = index + 1;
            if (index < 0) {
                i00.l();
                throw null;
            }
            TrafficEntry point = (TrafficEntry) next;
            long value = point.bytes;
            long timestamp = point.timestamp;
            float scale = this.scale;
            // Example: an entry at half of totalDuration, with chartHeight 176 and scale 1, gives
            // a bar 88 tall.
            float barHeight = ((float) value) / this.totalDuration * chartHeight * scale;
            // Bar index n starts at startX + gap + n * (barWidth + gap).
            float barX = (barWidth + gap) * index + (this.startX + gap);
            // Bars 0.5 units tall or less are not drawn, but their labels below still are.
            if (barHeight > 0.5f) {
                boolean selected = index == this.highlightIndex;
                long topColor = selected ? AppColors.accent : AppColors.accentLight;
                long bottomColor = selected ? m00.b(0.2f, AppColors.accent) : m00.b(0.18f, AppColors.accentLight);
                float barY = height - barHeight;
                long glowColor = m00.b(0.12f, topColor);
                // The backing rectangle reaches 2 units beyond the bar on the left, right and top;
                // its bottom still lands on the baseline because its height grows by the same 2
                // units that its top moves up.
                float glowX = barX - scope.C(2.0f);
                float glowY = barY - scope.C(2.0f);
                float glowWidth = scope.C(4.0f) + barWidth;
                float glowHeight = scope.C(2.0f) + barHeight;
                float glowRadius = scope.C(6.0f);
                kk0.a0(scope, glowColor,
                        ((long) Float.floatToRawIntBits(glowX) << 32) | (Float.floatToRawIntBits(glowY) & 4294967295L),
                        ((long) Float.floatToRawIntBits(glowWidth) << 32) | (Float.floatToRawIntBits(glowHeight) & 4294967295L),
                        ((long) Float.floatToRawIntBits(glowRadius) << 32) | (Float.floatToRawIntBits(glowRadius) & 4294967295L),
                        null, 240);
                List colors = i00.i(new m00[]{new m00(topColor), new m00(bottomColor)});
                // The gradient runs vertically from the bar's top down to the baseline.
                long gradientStart = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(barY) & 4294967295L);
                long gradientEnd = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
                long barOffset = ((long) Float.floatToRawIntBits(barX) << 32) | (Float.floatToRawIntBits(barY) & 4294967295L);
                long barSize = ((long) Float.floatToRawIntBits(barWidth) << 32) | (Float.floatToRawIntBits(barHeight) & 4294967295L);
                kk0.z0(scope, new rg1(colors, gradientStart, gradientEnd), barOffset, barSize, cornerRadius, null, 240);
                // The outline is drawn only for the highlighted index and only once scale exceeds
                // 0.95.
                if (selected && scale > 0.95f) {
                    kk0.a0(scope, AppColors.accent, barOffset, barSize, cornerRadius, new ry2(scope.C(1.5f), 0.0f, 0, 0, 30), 224);
                }
            }
            int ordinal = this.labelFormat.ordinal();
            if (ordinal == 0) {
                // Hour of day in the default time zone (the slots are local hours) from a timestamp
                // in seconds, labelled only every third hour. Example: 43200 gives "12:00" in UTC.
                int hour = (int) (((timestamp + TimeZone.getDefault().getOffset(1000 * timestamp) / 1000) % 86400) / 3600);
                if (hour % 3 == 0) {
                    formatted = hour + ":00";
                } else {
                    formatted = "";
                }
            } else if (ordinal == 1) {
                // Abbreviated weekday in the default locale and time zone, with its first
                // character upper-cased using Locale.ROOT.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE", Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getDefault());
                formatted = simpleDateFormat.format(new Date(1000 * timestamp));
                formatted.getClass();
                if (formatted.length() > 0) {
                    String valueOf = String.valueOf(formatted.charAt(0));
                    valueOf.getClass();
                    String upperCase = valueOf.toUpperCase(Locale.ROOT);
                    upperCase.getClass();
                    formatted = upperCase + formatted.substring(1);
                }
            } else if (ordinal == 2) {
                // pattern receives the 1-based position; example: with pattern "%d" the third bar
                // is labelled "3".
                formatted = String.format(this.pattern, Arrays.copyOf(new Object[]{Integer.valueOf(nextIndex)}, 1));
            } else {
                jv0.c();
                return null;
            }
            // Empty labels, such as hours that are not a multiple of three, are skipped; the rest
            // are centred under the bar, 16 units below the bottom edge.
            if (formatted.length() > 0) {
                float labelY = scope.C(16.0f) + height;
                Paint paint2 = new Paint();
                paint2.setColor(this.labelColor);
                paint2.setTextSize(scope.C(9.0f));
                paint2.setTextAlign(Paint.Align.CENTER);
                paint2.setAntiAlias(true);
                f6.a(scope.H().h()).drawText(formatted, (barWidth / 2.0f) + barX, labelY, paint2);
            }
            index = nextIndex;
        }
        return cd3.a;
    }
}
