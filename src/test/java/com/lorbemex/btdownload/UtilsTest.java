/*
 * Unit checks of the helpers behind the screens: how Movie splits a raw title into name and year
 * and fixes poster URLs, RandomListUtils sampling, SPUtils typed preferences, the clickable span
 * from TextViewUtils and the delayed soft input from AppUtils. Only the last needs an activity,
 * which it launches to host an EditText.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbemex.btdownload.ui.activities.ProtocolActivity;
import com.lorbemex.btdownload.utils.AppUtils;
import com.lorbemex.btdownload.utils.RandomListUtils;
import com.lorbemex.btdownload.utils.SPUtils;
import com.lorbemex.btdownload.utils.TextViewUtils;
import com.lorbemex.btmovieiter.Movie;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UtilsTest extends AppTestBase {

    /**
     * Sets only the name and the image URL, since getName, getYear and getImageUrl derive their
     * results from these two.
     */
    private static Movie movie(String name, String imageUrl) {
        Movie movie = new Movie();
        movie.setName(name);
        movie.setImageUrl(imageUrl);
        return movie;
    }

    @Test
    public void movieNameYearAndPosterRules() {
        // With 《》 the quoted text becomes the name, and the first word, which already ends in 年,
        // becomes the year. A poster URL starting with // gains http:.
        Movie quoted = movie("2020年 动作 《雪山救援》", "//img.gaoqingw.com/1.jpg");
        assertEquals("雪山救援", quoted.getName());
        assertEquals("2020年", quoted.getYear());
        assertEquals("http://img.gaoqingw.com/1.jpg", quoted.getImageUrl());

        // The leading space is ignored, the bare year gains 年 and the bracketed tags are dropped;
        // an https poster URL is kept as given.
        Movie bracketed = movie(" 2019 星河远航 [国语中字][1080P]", "https://img.gaoqingw.com/2.jpg");
        assertEquals("星河远航", bracketed.getName());
        assertEquals("2019年", bracketed.getYear());
        assertEquals("https://img.gaoqingw.com/2.jpg", bracketed.getImageUrl());

        Movie plain = movie("2018 南方小镇", "http://img.gaoqingw.com/3.jpg");
        assertEquals("南方小镇", plain.getName());
        assertEquals("2018年", plain.getYear());

        // A single word gives no year: the name stays as given, trailing space included, and
        // getYear returns null.
        Movie oneWord = movie("长安夜行 ", "");
        assertEquals("长安夜行 ", oneWord.getName());
        assertNull(oneWord.getYear());
    }

    @Test
    public void randomListPicksDistinctMoviesUpToMax() {
        List<Movie> movies = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            movies.add(movie("电影" + i, ""));
        }
        // Asking for 3 of 5 gives three distinct movies from the source. Asking for 8 is capped at
        // all 5, asking for 0 gives an empty list, and the source list keeps its 5 entries.
        List<Movie> three = RandomListUtils.getRandomList(movies, 3);
        assertEquals(3, new HashSet<>(three).size());
        assertTrue(movies.containsAll(three));
        assertEquals(5, RandomListUtils.getRandomList(movies, 8).size());
        assertTrue(RandomListUtils.getRandomList(movies, 0).isEmpty());
        assertEquals(5, movies.size());
    }

    @Test
    public void preferencesKeepEachType() {
        // String, Integer, Boolean, Float and Long values each read back as the type written. A
        // missing key returns the default, and a Double default, which is not among those types,
        // gives null.
        SPUtils.setParam("s", "值");
        SPUtils.setParam("i", 7);
        SPUtils.setParam("b", true);
        SPUtils.setParam("f", 1.5f);
        SPUtils.setParam("l", 9L);
        assertEquals("值", SPUtils.getParam("s", ""));
        assertEquals(7, SPUtils.getParam("i", 0));
        assertEquals(true, SPUtils.getParam("b", false));
        assertEquals(1.5f, SPUtils.getParam("f", 0f));
        assertEquals(9L, SPUtils.getParam("l", 0L));
        assertEquals(3, SPUtils.getParam("missing", 3));
        assertNull(SPUtils.getParam("d", 1.0));
    }

    @Test
    public void spanMakesPartOfTextClickable() {
        TextView textView = new TextView(app);
        List<Object> clicks = new ArrayList<>();
        // With these arguments the clickable part runs from index 2 to the end of the text, drawn
        // blue and underlined. The view gets LinkMovementMethod so taps reach the span, and one
        // onClick calls the listener once.
        TextViewUtils.setSpan(textView, R.string.app_name, true, -1, 2, -1, clicks::add);
        Spanned text = (Spanned) textView.getText();
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(2, text.getSpanStart(span));
        assertEquals(text.length(), text.getSpanEnd(span));
        assertTrue(textView.getMovementMethod() instanceof LinkMovementMethod);
        TextPaint paint = new TextPaint();
        span.updateDrawState(paint);
        assertEquals(Color.BLUE, paint.getColor());
        assertTrue(paint.isUnderlineText());
        span.onClick(textView);
        assertEquals(1, clicks.size());
    }

    @Test
    public void softInputFocusesEditTextAfterDelay() {
        Activity activity = launch(ProtocolActivity.class);
        EditText editText = new EditText(activity);
        activity.addContentView(editText, new android.view.ViewGroup.LayoutParams(200, 50));
        editText.setText("ab  ");
        // Focus and the keyboard come after a delay, so the looper is advanced 200 ms. The cursor
        // lands at 2, the length of the text without its two trailing spaces.
        AppUtils.showSoftInput(activity, editText);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(editText.hasFocus());
        assertEquals(2, editText.getSelectionStart());
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(manager).isSoftInputVisible());
    }
}
