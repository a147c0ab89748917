/*
 * Runs one screen of a scratch-card reward game: the user scratches a card, a dialog announces a
 * random coin prize, and collecting it shows an interstitial ad and starts an on-screen countdown.
 * Only when that countdown finishes are the prize points or the dollar bonus added, saved to the
 * "DailyMoney" preferences and shown again, and for ordinary cards the next card is loaded. The
 * card counter `currentScratch1`, the points and the dollar total are shared between the timer
 * callbacks and `onResume`, which reloads them from preferences each time the screen returns.
 * Firebase supplies the bonus amount and the break length, and AppLovin preloads one interstitial
 * at start-up. Leaving the screen while a countdown runs cancels it, so nothing is credited.
 */
package com.ixbevex.dailymoney;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.iwgang.countdownview.CountdownView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives scratch events from the `ScratchCardLayout` as its `ScratchListener`, so the reward
 * flow starts in `onScratchComplete`.
 */
public class ScratchCard1 extends AppCompatActivity  implements ScratchListener {
    ImageView img1,img2,img3,img4,img5,img6,img7,img8;
    /**
     * `point` is the saved coin total and `currentScratch1` the number of cards already finished.
     * Both are loaded in `onResume` and increased only in the countdown `onFinish` callbacks.
     */
    int point,currentScratch1;
    TextView tv_point,tv_scratch_point,tv_dollar,card_left,notice;
    TimerTask task;
    CountDownTimer countDownTimer;
    TextView timer;
    /**
     * Dollar bonus for the last card, read from the database. It stays 0 until the first
     * `onDataChange` arrives.
     */
    float dollar_for_install;
    CountdownView mCountdownView;
    /**
     * The one interstitial preloaded in `initViews`. Both AppLovin display methods show this same
     * object and never request a new one.
     */
    private AppLovinAd loadedAd;
    Handler handler;
    Runnable Update;
    Timer swipeTimer;
    ScratchCardLayout scratchCardLayout;
    /**
     * Running dollar total, restored in `onResume` and increased by `dollar_for_install` when the
     * bonus countdown ends.
     */
    float dollarcount;
    /**
     * Used only as the denominator of the "done/total" label, for example "3/11".
     */
    int totalCard = 11;
    /**
     * Index of the next cover design, from 0 to 3. `setcardImage` wraps it back to 0 once it
     * reaches `SKETCH.length`.
     */
    int sketch = 0;
    /**
     * Coins offered by the current card. `genarateRandom` sets it, the dialogs and toasts show it,
     * and `countdown().onFinish` adds it to `point`.
     */
    int Scratch_point = 0;
    /**
     * Hours to wait before scratching again, from the database. `waitforscratch` multiplies it
     * into milliseconds.
     */
    long break_time;
    /**
     * True while a countdown is ticking. Navigation handlers check it so they cancel the timer
     * only when one exists and is running.
     */
    boolean isRunning=false;
    ValueEventListener valueEventListener;
    /**
     * Only the length of this array is read. It bounds the rotation of the four card covers in
     * `setcardImage`.
     */
    private static final Integer[] SKETCH = {
            R.drawable.card_one,
            R.drawable.card_two,
            R.drawable.card_three,
            R.drawable.card_four
    };

    /**
     * Builds the layout and toolbar, then calls `initViews` before `initSketch`. That order
     * matters because `setcardImage` writes to `tv_scratch_point` and the image views, which
     * `initViews` looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the toolbar Up arrow. It is handled as `android.R.id.home` in
            // `onOptionsItemSelected`.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        initViews();
        initSketch();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow returns to `MainActivity` and closes this screen. A running countdown is
        // cancelled, so the pending reward is never credited.
        if (id == android.R.id.home) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
            if (isRunning) {
                countDownTimer.cancel();
            }
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Looks up the views, subscribes to database values and preloads one AppLovin interstitial for
     * later use by `showaplovinads` and `showadsforclick`.
     */
    private void initViews() {
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img7 = findViewById(R.id.img7);
        img8 = findViewById(R.id.img8);
        tv_point = findViewById(R.id.tv_point);
        tv_dollar = findViewById(R.id.tv_dollar);
        card_left = findViewById(R.id.card_left);
        timer = findViewById(R.id.timer);
        tv_scratch_point = findViewById(R.id.tv_scratch_point);
        // Listens on the database root, so the callback fires once with the current data and again
        // on every later change. The listener is kept in a field so `onDestroy` can remove it.
        FirebaseDatabase.getInstance().getReference().addValueEventListener(valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The value is turned into a string before parsing, so a stored whole number such
                // as 1 and a decimal such as 0.5 both become floats (1.0f and 0.5f).
                dollar_for_install = Float.parseFloat(snapshot.child("dollar_for_install").getValue() + "");
                // Unboxes the stored value directly into a long, so the database must hold
                // `break_time` as a whole number.
                break_time = (long) snapshot.child("break_time").getValue();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(ScratchCard1.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Requests an interstitial in advance so it is ready when a dialog's collect button is
        // pressed. On failure `loadedAd` simply stays null.
        AppLovinSdk.getInstance(ScratchCard1.this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd=appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

    }
    /**
     * Attaches this activity as the scratch listener before the first card is drawn.
     */
    private void initSketch() {

        scratchCardLayout = findViewById(R.id.scratchCard);
        scratchCardLayout.setScratchListener(this);
        setcardImage();

    }
    /**
     * Progress and start callbacks are required by `ScratchListener` but have no behaviour here.
     * Only completion matters.
     */
    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int i) {

    }

    @Override
    public void onScratchComplete() {
        scratchCardLayout._$_clearFindViewByIdCache();
        // Disables scratching until `setcardImage` turns it on again after the reward countdown,
        // so one card cannot complete twice.
        scratchCardLayout.setScratchEnabled(false);
        // Cards 0 to 11 get a dialog. Once `currentScratch1` reaches 12 after the bonus card, only
        // the "No More Card Left" toast appears.
        if (currentScratch1 >= 0 && currentScratch1 <= 11) {

            // The card index picks the ad network. Cards 0–2, 4, 6–7 and 9–10 call `showads`
            // (StartApp), and cards 3, 5 and 8 call `showaplovinads`. Both start the 30-second
            // countdown.
            if (currentScratch1 >= 0 && currentScratch1 <= 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                // `Scratch_point` was chosen when this card was drawn, so the dialog repeats the
                // number already printed under the scratch layer.
                text.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // Not cancellable, so the collect button is the only way out, and it always starts
                // the ad and the countdown.
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showads();
                    }
                });
            }
            if (currentScratch1 == 3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                text.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showaplovinads();
                    }
                });
            }
            if (currentScratch1 == 4) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                text.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showads();
                    }
                });
            }
            if (currentScratch1 == 5) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                text.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showaplovinads();
                    }
                });
            }
            if (currentScratch1 >= 6 && currentScratch1 <= 7) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                text.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showads();
                    }
                });
            }
            if (currentScratch1 == 8) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                text.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showaplovinads();
                    }
                });
            }
            if (currentScratch1 >= 9 && currentScratch1 <= 10) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                text.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showads();
                    }
                });
            }
            // The twelfth card, index 11, offers the dollar bonus instead of coins. It uses a
            // different dialog layout and a 120-second countdown, and that path never loads
            // another card.
            if (currentScratch1 == 11) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCard1.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_click, viewGroup, false);
                TextView text = dialogView.findViewById(R.id.wincointext);
                Button collect = dialogView.findViewById(R.id.collectid);
                // `dollar_for_install` is printed as a float, so for example 0.5 shows as "0.5".
                text.setText("Collect your $ \n " + String.valueOf(dollar_for_install) + " Bonus !");
                collect.setText("Get Bonus");
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        showadsforclick();
                    }
                });
            }

        } else {
            Toast.makeText(ScratchCard1.this, "No More Card Left....", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares the next card: it resets the scratch layer, re-enables scratching, picks a new coin
     * prize, then sets the cover and eight images for the current design. Example: the fifth call
     * finds `sketch` equal to 4, resets it to 0, shows `card_one`, and leaves `sketch` at 1.
     */
    private void setcardImage() {
        scratchCardLayout.resetScratch();
        if (sketch == SKETCH.length) {
            sketch = 0;
        }
        scratchCardLayout.setScratchEnabled(true);
        // Called before the switch so the prize text under the cover is updated together with the
        // images.
        genarateRandom();
        switch (sketch) {
            case 0:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.card_one));
                img1.setImageResource(R.drawable.img1);
                img2.setImageResource(R.drawable.img2);
                img3.setImageResource(R.drawable.img3);
                img4.setImageResource(R.drawable.img4);
                img5.setImageResource(R.drawable.img5);
                img6.setImageResource(R.drawable.img6);
                img7.setImageResource(R.drawable.img7);
                img8.setImageResource(R.drawable.img8);
                break;
            case 1:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.card_two));
                img1.setImageResource(R.drawable.img9);
                img2.setImageResource(R.drawable.img10);
                img3.setImageResource(R.drawable.img11);
                img4.setImageResource(R.drawable.img12);
                img5.setImageResource(R.drawable.img13);
                img6.setImageResource(R.drawable.img14);
                img7.setImageResource(R.drawable.img1);
                img8.setImageResource(R.drawable.img2);
                break;
            case 2:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.card_three));
                img1.setImageResource(R.drawable.img3);
                img2.setImageResource(R.drawable.img4);
                img3.setImageResource(R.drawable.img5);
                img4.setImageResource(R.drawable.img6);
                img5.setImageResource(R.drawable.img7);
                img6.setImageResource(R.drawable.img8);
                img7.setImageResource(R.drawable.img9);
                img8.setImageResource(R.drawable.img10);
                break;
            case 3:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.card_four));
                img1.setImageResource(R.drawable.img11);
                img2.setImageResource(R.drawable.img12);
                img3.setImageResource(R.drawable.img13);
                img4.setImageResource(R.drawable.img14);
                img5.setImageResource(R.drawable.img1);
                img6.setImageResource(R.drawable.img2);
                img7.setImageResource(R.drawable.img3);
                img8.setImageResource(R.drawable.img4);
                break;

        }
        Log.i("123321", "current:" + sketch);
        // Moving forward only after drawing means the next call uses the following design.
        sketch++;
    }


    /**
     * `Math.random()` lies in [0, 1), so the cast gives 5 to 19 coins. For example 0.5 × 15 + 5 =
     * 12.5 becomes 12, and 0.99 × 15 + 5 = 19.85 becomes 19.
     */
    private void genarateRandom() {
        Scratch_point = (int) (Math.random() * 15 + 5);
        tv_scratch_point.setText("  " + Scratch_point + "\nCoins!");

    }

    /**
     * Stores an absolute time, now plus `break_time` hours in milliseconds, as a string under
     * "scratchtime1". For example, with `break_time` 2 it stores the current time plus 7,200,000.
     * It runs only when the bonus countdown finishes.
     */
    public void waitforscratch() {
        long hour = 60 * 60 * 1000;
        long time = System.currentTimeMillis() + (break_time * hour);
        SharedPreferences sharedPreferences = getSharedPreferences("scratchtime1", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("scratchtime1", time + "");
        editor.apply();

    }

    //ads:
    public void showads() {
        // The countdown starts before the ad is shown, so it runs while the StartApp ad covers the
        // screen.
        countdown();
        StartAppAd.showAd(getApplicationContext());
    }

    /**
     * Shows the interstitial preloaded in `initViews`, then starts the 30-second reward countdown.
     * The listeners are attached after `showAndRender` and have empty bodies, so the countdown
     * does not wait for the ad to close.
     */
    public void showaplovinads() {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), ScratchCard1.this);
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }

        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });
        countdown();
    }

    //click ads:
    public void showadsforclick() {
        // The bonus path starts its longer countdown first and then shows the same preloaded
        // AppLovin interstitial.
        countdownforclick();
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), ScratchCard1.this);
        interstitialAd.showAndRender(loadedAd);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }

        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {

            }
        });

    }

    /**
     * Starts a 30-second timer that ticks every second. On finish it moves to the next card, adds
     * the prize to the points, saves both, and draws the next card. It replaces the shared
     * `countDownTimer`, which the back and Up handlers cancel.
     */
    void countdown() {
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left. For example, 29,400 ms remaining
                // displays "29".
                String result = String.valueOf(millisUntilFinished/1000);
                timer.setVisibility(View.VISIBLE);
                timer.setText(result);
                // Set on each tick, not before `start()`. The flag becomes true only once the
                // first tick has run.
                isRunning=true;

            }

            @Override
            public void onFinish() {
                timer.setVisibility(View.GONE);
                isRunning=false;
                // This increment is the only place a finished ordinary card is counted. Because it
                // is saved before the next card appears, `onResume` restores the same position
                // later.
                currentScratch1 = currentScratch1 + 1;
                // Adds the prize chosen for the card just scratched, before `setcardImage` picks a
                // new one.
                point = point + Scratch_point;
                SharedPreferences sharedPreferences = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("currentScratch1", currentScratch1);
                editor.apply();
                SharedPreferences sharedPreferences1 = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putInt("point", point);
                editor1.apply();
                tv_point.setText(String.valueOf(point));
                card_left.setText(currentScratch1 + "/" + totalCard);
                MDToast.makeText(ScratchCard1.this,"Congratulation \n You Win " + String.valueOf(Scratch_point) + " point", Toast.LENGTH_LONG).show();
                // Loading the next card here re-enables scratching, which `onScratchComplete`
                // switched off.
                setcardImage();

            }
        }.start();

    }

    /**
     * Two-minute countdown for the bonus card. On finish it saves the break end time, counts the
     * card, adds the dollar bonus and shows another StartApp ad. It does not call `setcardImage`,
     * so scratching stays disabled.
     */
    void countdownforclick() {
        countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String result = String.valueOf(millisUntilFinished/1000);
                timer.setVisibility(View.VISIBLE);

                timer.setText(result);
                isRunning=true;

            }

            @Override
            public void onFinish() {
                // Records the break end time first, so it is stored even though the bonus is added
                // afterwards.
                waitforscratch();
                timer.setVisibility(View.GONE);
                isRunning=false;
                currentScratch1 = currentScratch1 + 1;
                SharedPreferences sharedPreferences = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("currentScratch1", currentScratch1);
                editor.apply();
                // Float accumulation. For example, 1.5 plus a 0.25 bonus gives 1.75, saved under
                // "dollarcount".
                dollarcount = dollarcount + dollar_for_install;
                SharedPreferences sharedPreferences1 = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putFloat("dollarcount", dollarcount);
                editor1.apply();
                card_left.setText(currentScratch1 + "/" + totalCard);
                // The "##.##" pattern keeps at most two decimals and drops trailing zeros. For
                // example, 1.75 shows as "$ 1.75" and 2.0 as "$ 2".
                tv_dollar.setText("$ " + new DecimalFormat("##.##").format(dollarcount));
                StartAppAd.showAd(getApplicationContext());
                MDToast.makeText(ScratchCard1.this,"Congratulation \n You Win $" + String.valueOf(dollar_for_install) + " as Bonus", Toast.LENGTH_LONG).show();
            }
        }.start();

    }

    @Override
    public void onBackPressed() {
        // Back always returns to `MainActivity` and finishes. The timer is cancelled only when
        // `isRunning` is true, and cancelling forfeits the reward not yet credited.
        if(isRunning) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
            countDownTimer.cancel();

        }
        else {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reloads the card counter, points and dollar total from "DailyMoney" each time the screen
     * becomes visible. Values from a previous visit therefore override the field defaults, and all
     * three start at 0 when nothing has been saved.
     */
    @Override
    protected void onResume() {
        SharedPreferences sh = getSharedPreferences("DailyMoney", Context.MODE_PRIVATE);
        currentScratch1 = sh.getInt("currentScratch1", 0);
        card_left.setText(currentScratch1 + "/" + totalCard);
        SharedPreferences sharedPreferences = getSharedPreferences("DailyMoney", Context.MODE_PRIVATE);
        point = sharedPreferences.getInt("point", 0);
        tv_point.setText(String.valueOf(point));
        SharedPreferences sharedPreferences1 = getSharedPreferences("DailyMoney", MODE_PRIVATE);
        dollarcount = sharedPreferences1.getFloat("dollarcount", 0);
        DecimalFormat df = new DecimalFormat("##.##");
        tv_dollar.setText("$ " + df.format(dollarcount));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes the root listener added in `initViews` and stops any pending countdown, so no
        // callback runs against this finished activity.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onScratchStarted() {

    }
}
