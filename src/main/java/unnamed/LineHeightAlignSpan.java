/*
 * A line-height span that forces lines to a target height by rewriting the font metrics passed in.
 * The new top and bottom are computed once, from the first line measured, and then reused. The
 * span's first line gets cachedTop and every other line gets cachedAscent. Its last line gets
 * cachedDescent and every other line gets cachedBottom. trimTop and trimBottom keep the font's own
 * ascent or descent at the span's outer edges, and alignMode changes what happens when the target
 * is smaller than the font.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class LineHeightAlignSpan implements LineHeightSpan {
    public final float lineHeight;
    public final int spanEnd;
    public final boolean trimTop;
    public final boolean trimBottom;
    public final float topRatio;
    public final int alignMode;
    /**
     * Integer.MIN_VALUE marks "not yet computed". Only cachedTop is tested, and nothing resets it,
     * so metrics from later lines never change the cached values.
     */
    public int cachedTop;
    public int cachedAscent;
    public int cachedBottom;
    public int cachedDescent;
    public int extraTop;
    public int extraBottom;

    public LineHeightAlignSpan(float lineHeight, int spanEnd,
                               boolean trimTop, boolean trimBottom,
                               float topRatio, int alignMode) {
        this.lineHeight = lineHeight;
        this.spanEnd = spanEnd;
        this.trimTop = trimTop;
        this.trimBottom = trimBottom;
        this.topRatio = topRatio;
        this.alignMode = alignMode;
        this.cachedTop = Integer.MIN_VALUE;
        this.cachedAscent = Integer.MIN_VALUE;
        this.cachedBottom = Integer.MIN_VALUE;
        this.cachedDescent = Integer.MIN_VALUE;

        // A value of -1 asks chooseHeight to derive the ratio from the font's own ascent share.
        if (!(0.0f <= topRatio && topRatio <= 1.0f) && topRatio != -1.0f) {
            ArgumentChecks.fail("topRatio should be in [0..1] range or -1");
        }
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end,
                                   int spanStartV, int v,
                                   Paint.FontMetricsInt fm) {
        // If the font height is zero or negative, the metrics are left untouched.
        int baselineHeight = fm.descent - fm.ascent;
        if (baselineHeight > 0) {
            boolean isFirstLine = start == 0;
            boolean isLastLine = end == spanEnd;
            int alignMode = this.alignMode;

            // A single line that is both first and last, with both edges trimmed, keeps its font
            // metrics unless alignMode is 2.
            if (isFirstLine && isLastLine && trimTop && trimBottom && alignMode != 2) {
                return;
            }

            if (cachedTop == Integer.MIN_VALUE) {
                // Example: lineHeight 20.3 rounds up to 21. With ascent -16 and descent 4,
                // baselineHeight is 20 and heightDiff is 1.
                int requiredHeight = (int) (float) Math.ceil(lineHeight);
                int heightDiff = requiredHeight - baselineHeight;

                // In mode 1, a target no taller than the font keeps the font's metrics as they are
                // and adds no padding.
                if (alignMode == 1 && heightDiff <= 0) {
                    int ascent = cachedAscent = fm.ascent;
                    int descent = cachedBottom = fm.descent;
                    cachedTop = ascent;
                    cachedDescent = descent;
                    extraTop = 0;
                    extraBottom = 0;
                } else {
                    float ratio = topRatio;
                    if (ratio == -1.0f) {
                        // For the example font, the ratio is 16 / 20 = 0.8.
                        ratio = Math.abs((float) fm.ascent) / ((float) (fm.descent - fm.ascent));
                    }

                    // The bottom gets the share (1 - ratio) of any growth, or ratio times any
                    // shrink. In the example, growth of 1 gives ceil(0.2) = 1, bottom 5 and top 5
                    // - 21 = -16. A shrink of -4 gives ceil(-3.2) = -3 instead.
                    int extra = heightDiff <= 0
                        ? (int) (float) Math.ceil(heightDiff * ratio)
                        : (int) (float) Math.ceil((1.0f - ratio) * heightDiff);

                    int bottom = fm.descent + extra;
                    cachedBottom = bottom;
                    int top = bottom - requiredHeight;
                    cachedAscent = top;

                    // Here trimming replaces the computed edge with the font's own edge. extraTop
                    // and extraBottom record the padding added; in the growth example they are 0
                    // and 1.
                    if (alignMode == 0 || heightDiff >= 0) {
                        if (trimTop) {
                            top = fm.ascent;
                        }
                        cachedTop = top;
                        if (trimBottom) {
                            bottom = fm.descent;
                        }
                        cachedDescent = bottom;
                        extraTop = fm.ascent - cachedTop;
                        extraBottom = bottom - fm.descent;
                    } else if (alignMode == 2) {
                        int a = fm.ascent;
                        cachedTop = trimTop
                            ? Math.max(a, cachedAscent)
                            : Math.min(a, cachedAscent);
                        int d = fm.descent;
                        cachedDescent = trimBottom
                            ? Math.min(d, cachedBottom)
                            : Math.max(d, cachedBottom);
                        extraTop = 0;
                        extraBottom = 0;
                    }
                }
            }

            // Inner lines of a multi-line span use the untrimmed ascent and bottom, so trimming
            // affects only the span's outer edges.
            fm.ascent = isFirstLine ? cachedTop : cachedAscent;
            fm.descent = isLastLine ? cachedDescent : cachedBottom;
        }
    }
}
