/*
 * Makes one range of a string resource clickable inside a TextView. setSpan loads the text through
 * the application context, wraps the range in a ClickableSpan that draws its own colour and
 * underline and forwards clicks to the listener, then sets LinkMovementMethod so touches reach the
 * span.
 */
package com.lorbemex.btdownload.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lorbemex.btdownload.BasicApp;

/**
 * textview 部分文字点击工具类
 */
public class TextViewUtils {

    /**
     * 设置部分文字点击事件
     * @param textView :控件
     * @param stringResId :内容
     * @param clickableUnderline :点击事件文字是否下划线
     * @param color :文字颜色（若为-1，则为蓝色）
     * @param start :开始出现位置（若为-1，则从头开始）
     * @param end :结束位置（若为-1，则到结尾）
     * @param listener :事件监听
     */
    public static void setSpan(TextView textView, @StringRes int stringResId, boolean clickableUnderline, @ColorRes int color, int start, int end, View.OnClickListener listener){
        Context context = BasicApp.getContext();
        // A transparent highlight hides the background flash when the span is pressed.
        textView.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        String string = context.getString(stringResId);
        SpannableString spanString = new SpannableString(string);

        // Negative bounds mean the text's edges: start -1 and end -1 on a 10-character string
        // cover 0 to 10; bounds past the length make setSpan throw.
        if (start <= -1) start = 0;
        if (end <= -1) end = string.length();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A null listener leaves the text styled as a link but clicks do nothing.
                if (listener != null)
                    listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // -1 is tested before any resource lookup, giving blue; any other value must be a
                // colour resource id.
                ds.setColor(color == -1 ? Color.BLUE : ContextCompat.getColor(context, color));

                ds.setUnderlineText(clickableUnderline);
            }
        };

        spanString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanString);
        // Without LinkMovementMethod the TextView does not send clicks to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * sp 转 px
     */
    private static int sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to nearest: 14sp at scale 2.0 gives 28.
        return (int) (sp * scale + 0.5f);
    }
}
