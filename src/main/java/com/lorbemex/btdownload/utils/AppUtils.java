/*
 * Static helper that focuses a view and raises the soft keyboard for it after a short delay,
 * putting the caret at the end of an EditText's text.
 */
package com.lorbemex.btdownload.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AppUtils {

    /**
     * 显示软键盘方法
     * @param context：上下文
     * @param view：弹出对象
     */
    public static void showSoftInput(Context context, View view){
        // The work is posted with a 200 ms delay on the view's message queue instead of running at
        // once.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
            if(view instanceof EditText){
                EditText editText = (EditText) view;
                // The caret goes to the trimmed length, so trailing spaces stay after it; "abc  "
                // puts it at 3.
                editText.setSelection(editText.getText().toString().trim().length());
            }
        }, 200L);
    }
}
