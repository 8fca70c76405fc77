/*
 * Builds styled text for a TextView from a sequence of segments. Each segment has its own colour
 * and size, and some also carry a click listener. Segments are queued by the append methods;
 * applyTo joins them, lays span ranges end to end and installs LinkMovementMethod so clickable
 * parts respond.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 文字处理辅助类
 */

public class SpannableLinkBuilder {

    /**
     * One queued piece of text. textSize is stored already converted to pixels, and a null
     * listener means the piece is plain text.
     */
    static class SpanSegment {
        private String text;
        private int textColor;
        private int textSize;
        private OnClickListener listener;
    }

    private List<SpanSegment> segments = new LinkedList<>();

    /**
     * 添加文本
     *
     * @param txt      文本
     * @param textSize 文字大小
     * @param color    文字颜色
     */
    public SpannableLinkBuilder appendText(String txt, int textSize, int color) {
        // Null text is ignored so chained calls can pass optional strings. The size is converted
        // from sp to px with DensityUtils2.spToPx and the context from ServiceLocator.
        if (txt == null) {
            return this;
        }
        SpanSegment segment = new SpanSegment();
        segment.text = txt;
        segment.textSize = DensityUtils2.spToPx(ServiceLocator.getContext(), textSize);
        segment.textColor = color;
        segments.add(segment);
        return this;
    }

    public SpannableLinkBuilder appendClickableText(String txt, int textSize, int color, OnClickListener listener) {
        if (txt == null) {
            return this;
        }
        // Same as appendText but also stores a listener, which makes applyTo underline the segment
        // and make it clickable.
        SpanSegment segment = new SpanSegment();
        segment.text = txt;
        segment.textSize = DensityUtils2.spToPx(ServiceLocator.getContext(), textSize);
        segment.textColor = color;
        segment.listener = listener;
        segments.add(segment);
        return this;
    }

    /**
     * 应用最后的设置到 TextView
     *
     * @param textView TextView
     */
    public void applyTo(TextView textView) {
        // The first pass joins all text. The second pass walks the segments in the same order, so
        // each span range matches its text. For example, "Read " and "terms" give ranges 0–5 and
        // 5–10.
        StringBuilder buffer = new StringBuilder();
        Iterator iterator = segments.iterator();
        while (iterator.hasNext()) {
            SpanSegment segment = (SpanSegment) iterator.next();
            buffer.append(segment.text);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer);
        int pos = 0;

        for (iterator = segments.iterator(); iterator.hasNext(); ) {
            SpanSegment segment = (SpanSegment) iterator.next();
            if (segment.listener != null) {
                // SPAN_EXCLUSIVE_INCLUSIVE lets text typed at a segment's end take on its styling.
                builder.setSpan(new ClickableLinkSpan(segment.listener), pos, pos + segment.text.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new UnderlineSpan(), pos, pos + segment.text.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            builder.setSpan(new ForegroundColorSpan(segment.textColor), pos, pos + segment.text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // Every segment also gets a white background span.
            builder.setSpan(new BackgroundColorSpan(Color.WHITE), pos, pos + segment.text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(segment.textSize), pos, pos + segment.text.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            pos += segment.text.length();
        }
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
    }

    static class ClickableLinkSpan extends ClickableSpan {

        private OnClickListener listener;

        public ClickableLinkSpan(OnClickListener listener) {
            this.listener = listener;
        }

        /**
         * Left empty so the default link colour and underline are not applied; the colour and
         * underline spans set by applyTo decide the look instead.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            // A null listener makes the tap a no-op.
            if (listener != null) {
                listener.onClick(widget);
            }
        }
    }
}
