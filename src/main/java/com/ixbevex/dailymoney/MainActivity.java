/*
 * Gate and home screen: a user not marked logged in is sent to SignIn, and otherwise two buttons
 * each open one scratch-card set through openScratch, which may restart a used-up set before
 * leaving. The two sets keep their own counter key in the "DailyMoney" preferences and their own
 * wait-until file, so their progress never mixes.
 */
package com.ixbevex.dailymoney;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getSharedPreferences("DailyMoney", MODE_PRIVATE);
        // The check comes before setContentView, and the return skips the layout and button
        // wiring, so a logged-out start leaves only SignIn on the stack.
        if (!sharedPref.getBoolean("islogin", false)) {
            startActivity(new Intent(getApplicationContext(), SignIn.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_scratch1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScratch(ScratchCard1.class, "currentScratch1", "scratchtime1");
            }
        });
        findViewById(R.id.btn_scratch2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScratch(ScratchCard2.class, "currentScratch2", "scratchtime2");
            }
        });
    }

    // A used-up set (past card 11) starts again at 0 once the time that waitforscratch() saved has passed.
    private void openScratch(Class<?> screen, String currentScratch, String scratchtime) {
        SharedPreferences sharedPref = getSharedPreferences("DailyMoney", MODE_PRIVATE);
        // The wait-until time is epoch milliseconds kept as text under a key equal to its file
        // name; with none saved it reads "0", so a used-up set with no wait restarts at once.
        String waitUntil = getSharedPreferences(scratchtime, MODE_PRIVATE).getString(scratchtime, "0");
        if (sharedPref.getInt(currentScratch, 0) > 11 && System.currentTimeMillis() >= Long.parseLong(waitUntil)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(currentScratch, 0);
            editor.apply();
        }
        startActivity(new Intent(getApplicationContext(), screen));
        finish();
    }
}
