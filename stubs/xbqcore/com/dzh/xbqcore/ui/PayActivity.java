/*
 * Stand-in for the pay screen of the maker's base library com.dzh.xbqcore and its billing service:
 * it tells that the feature is paid for, and nothing can be bought here.
 */
package com.dzh.xbqcore.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("购买");
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText("该功能需要付费使用，此版本不能购买。");
        setContentView(text);
    }
}
