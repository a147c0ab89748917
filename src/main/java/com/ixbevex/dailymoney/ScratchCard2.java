/*
 * Runs a daily scratch-card screen. Each scratched card reveals a random coin amount, shows a
 * dialog and an ad, and starts a countdown. When the countdown finishes, it credits the reward and
 * moves the card counter forward. The count of used cards, the point total and the dollar total
 * are kept in the "DailyMoney" preferences: onResume reads them and the countdown finish callbacks
 * write them. The bonus amount and break_time come from a Firebase listener on the database root.
 * Cards 0 to 10 pay coins after 30 seconds, and card 11 pays the dollar bonus after two minutes
 * and records a lock time.
 */
package com.ixbevex.dailymoney;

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

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity is its own ScratchListener. Only onScratchComplete does any work; the start and
 * progress callbacks are empty.
 */
public class ScratchCard2 extends AppCompatActivity implements ScratchListener {
    /**
     * Holds four identical drawables. Only the array's length matters: setcardImage uses it to
     * wrap the card index back to 0 after four cards.
     */
    private static final Integer[] SKETCH = {R.drawable.scratch_card, R.drawable.scratch_card, R.drawable.scratch_card, R.drawable.scratch_card};
    /**
     * Used only as the denominator in card_left. The card numbers tested in onScratchComplete are
     * written as literals, so changing this value does not move the bonus card.
     */
    int totalCard = 11;
    TextView card_left;
    int sketch = 0;
    ScratchCardLayout scratchCardLayout;
    /**
     * Counts the cards already rewarded and is stored under "currentScratch2". It decides which
     * dialog and ad onScratchComplete shows. It rises only in the two countdown onFinish
     * callbacks.
     */
    int currentScratch2;
    TextView timer;
    Timer swipeTimer;
    TimerTask task;
    /**
     * Filled by the Firebase listener, and stays 0 until the first snapshot arrives.
     * waitforscratch multiplies it as a number of hours.
     */
    long break_time;
    /**
     * The bonus paid for card 11, read from the "dollar_for_install" child. The bonus dialog shows
     * it and countdownforclick adds it to dollarcount.
     */
    float dollar_for_install;
    float dollarcount;
    CountDownTimer countDownTimer;
    /**
     * Set on every countdown tick and cleared in onFinish. The back and up handlers cancel
     * countDownTimer only while this is true.
     */
    boolean isRunning =false;
    Runnable Update;
    Handler handler;
    TextView tv_point,tv_dollar;
    /**
     * point is the saved coin total. Scratch_point is the amount of the card now on screen,
     * replaced every time setcardImage runs.
     */
    int point,Scratch_point=0;
    CountdownView mCountdownView;
    /**
     * Set by the single load in initViews. Both AppLovin display paths play this same object.
     */
    private AppLovinAd loadedAd;
    TextView tv_scratch_point;
    ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // initViews must run before initSketch, because setcardImage writes into tv_scratch_point
        // and card_left, which initViews looks up.
        initViews();
        initSketch();




    }
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Cancelling the running timer keeps its onFinish from crediting the card after the
            // screen has closed. Leaving during the wait therefore gives up that card's reward.
            if(isRunning==true){
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                countDownTimer.cancel();
            }else{
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
    private void initViews() {
        tv_scratch_point =findViewById(R.id.tvpoint);
        card_left = findViewById(R.id.card_left);
        timer = findViewById(R.id.timer);
        tv_dollar = findViewById(R.id.tv_dollar);
        tv_point = findViewById(R.id.tv_point);
        // Keeps the listener in a field so onDestroy can remove it. It watches the whole database
        // root for the activity's lifetime and refreshes both settings on every change.
        FirebaseDatabase.getInstance().getReference().addValueEventListener(valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Joining the value to an empty string turns whatever type the database returns
                // into text before parsing, so a whole number such as 1 becomes 1.0.
                dollar_for_install = Float.parseFloat("" + dataSnapshot.child("dollar_for_install").getValue());
                // The cast expects a whole number, which the Firebase client returns as a Long.
                break_time = (long) dataSnapshot.child("break_time").getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A cancelled read leaves both settings at their last value, or 0 if no snapshot
                // ever arrived.
                Toast.makeText(ScratchCard2.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Fetches one interstitial when the screen opens. If the load fails, failedToReceiveAd
        // does nothing and loadedAd keeps its previous value.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd = appLovinAd;
            }
            @Override
            public void failedToReceiveAd(int i) {

            }
        } );

    }

    private void initSketch() {

        scratchCardLayout = findViewById(R.id.scratchCard);
        scratchCardLayout.setScratchListener(this);
        setcardImage();
        card_left.setVisibility(View.VISIBLE);
        // At this point card_left reads 0/11, because currentScratch2 still holds its default.
        // onResume runs after onCreate and replaces the text with the saved count.
        card_left.setText( currentScratch2 + "/" +totalCard);
   }
   @Override
    public void onScratchStarted() {




   }
    @Override
    public void onScratchProgress(ScratchCardLayout scratchCardLayout, int i) {


    }

    @Override
    public void onScratchComplete() {

        scratchCardLayout._$_clearFindViewByIdCache();

        // Disabling the card stops further scratch events, so one card cannot start two rewards.
        // Only setcardImage, run at the end of the 30-second countdown, enables it again; the
        // bonus path never does.
        scratchCardLayout.setScratchEnabled(false);

        // The inner ranges do not overlap, so exactly one block runs even though they are separate
        // ifs. Cards 0–2, 4, 6–7 and 9–10 use showad, cards 3, 5 and 8 use showaplovinads, and
        // card 11 gets the bonus dialog. For example, currentScratch2 = 5 leads to the AppLovin
        // path, and 12 falls through to the toast.
        if (currentScratch2 >= 0 && currentScratch2 <= 11) {
            if(currentScratch2>=0&&currentScratch2<= 2) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                // Shows the amount drawn by genarateRandom for this card. Nothing draws a new one
                // before countdown's onFinish adds it, so the dialog matches the credit.
                winningcoin.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // Because the dialog cannot be cancelled, the user can close it only with the
                // Collect button, and that button is what starts the countdown.
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Starts the 30-second countdown; the reward is credited only when it runs
                        // out.
                        showad();


                    }
                });
                alertDialog.show();
            }if (currentScratch2 == 3) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                winningcoin.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Plays the stored AppLovin ad and starts the same 30-second countdown as
                        // showad.
                        showaplovinads();

                    }
                });
                alertDialog.show();
            }if (currentScratch2 == 4) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                winningcoin.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        showad();


                    }
                });
                alertDialog.show();
            }if (currentScratch2 == 5) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                winningcoin.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        showaplovinads();

                    }
                });
                alertDialog.show();
            }if (currentScratch2 >= 6&&currentScratch2<=7) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                winningcoin.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        showad();


                    }
                });
                alertDialog.show();
            }if (currentScratch2 == 8) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                winningcoin.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        showaplovinads();

                    }
                });
                alertDialog.show();
            }if (currentScratch2 >= 9&&currentScratch2<=10) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_coin, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                winningcoin.setText("Congratulation \n You Win " + String.valueOf(Scratch_point) + " point");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        showad();

                    }
                });
                alertDialog.show();
            }
            if (currentScratch2 == 11) {
                StartAppAd.showAd(getApplicationContext());
                AlertDialog.Builder builder=new AlertDialog.Builder(ScratchCard2.this);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialogue_for_click, viewGroup, false);
                TextView winningcoin=dialogView.findViewById(R.id.wincointext);
                Button collectbutton=dialogView.findViewById(R.id.collectid);
                // Shows the Firebase bonus amount instead of the card's coins. If no snapshot has
                // arrived yet, it prints 0.0.
                winningcoin.setText("Collect your \n $ "+ String.valueOf(dollar_for_install) + "  Bonus ! ");
                collectbutton.setText("Get Bonus");
                builder.setView(dialogView);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                alertDialog.setCancelable(false);
                collectbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Starts the two-minute countdown, whose finish adds the dollar bonus and
                        // writes the lock time.
                        showadsforclick();
                    }
                });
                alertDialog.show();

            }


        } else {
            // Reached once currentScratch2 is 12 or more, which happens only after the bonus
            // countdown has finished. The card stays disabled.
            Toast.makeText(this, "No More Card Left....", Toast.LENGTH_SHORT).show();
        }

    }

    private void setcardImage() {
        // Clears the scratched overlay, then turns scratching back on before the next card is
        // shown.
        scratchCardLayout.resetScratch();
        // The index wraps at the array length, so after card index 3 the next card uses index 0
        // again.
        if (sketch == SKETCH.length) {
            sketch = 0;
        }
        scratchCardLayout.setScratchEnabled(true);
        // Draws the next card's amount before it can be scratched. countdown's onFinish calls this
        // method only after adding the previous amount to point, so that amount is counted before
        // it is overwritten.
        genarateRandom();
        switch (sketch) {
            case 0:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card
                ));
                break;

            case 1:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;
            case 2:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));

                break;
            case 3:
                scratchCardLayout.setScratchDrawable(getResources().getDrawable(R.drawable.scratch_card));
                break;
        }
        Log.i("123321","current:"+sketch);
        // Moves on here, so the next call shows the following card and the wrap check above sees
        // the updated index.
        sketch++;
    }

    private void genarateRandom() {
        // Math.random() is at least 0 and below 1, so the value lies from 5.0 up to but not
        // including 20.0, and the cast truncates it to 5–19. For example, 0.5 gives 12.5, which
        // becomes 12.
        Scratch_point = (int) (Math.random() * 15 + 5);
        tv_scratch_point.setText("  " + Scratch_point + "\nCoins!");
    }

    public void waitforscratch(){
        Calendar calendar1 = Calendar.getInstance();


        // Adds break_time hours, in milliseconds, to the current time. For example, break_time = 3
        // gives now + 3 × 60 × 60 × 1000 = now + 10,800,000 ms. break_time is a long, so the
        // product is computed in long arithmetic.
        long lockeduntime = calendar1.getTimeInMillis() + (break_time *60 *60*1000);
        SharedPreferences sharedPref = getSharedPreferences("scratchtime2", MODE_PRIVATE);
        SharedPreferences.Editor editor2 = sharedPref.edit();
        // Stored as text in the separate "scratchtime2" file, not in "DailyMoney". No code in this
        // class reads it back.
        editor2.putString("scratchtime2", "" + lockeduntime);
        editor2.apply();
    }
    public void showad() {
        // The countdown starts before the ad is requested, so the wait runs down while the ad is
        // showing.
        countdown();

        StartAppAd.showAd(getApplicationContext());
    }
    public void showaplovinads(){
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
        // Plays the ad that initViews stored. The listeners attached afterwards have empty bodies,
        // so how the ad turns out never affects the reward.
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
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        // The countdown starts right after the ad call whether or not anything was displayed, so
        // the coin reward does not depend on the ad.
        countdown();
    }
    public void showadsforclick(){
        // Here the two-minute timer starts before the AppLovin ad is shown. It replaces any
        // earlier timer held in countDownTimer.
        countdownforclick();
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( this ), this );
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
            public void adReceived(AppLovinAd appLovinAd) {

            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
    }
    void countdown() {

                // Runs for 30,000 ms and ticks every 1,000 ms. The reference is kept in
                // countDownTimer so the back, up and destroy handlers can cancel it.
                countDownTimer = new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction, so 29,400 ms left shows as 29.
                        String sec = String.valueOf(millisUntilFinished / 1000);
                        timer.setVisibility(View.VISIBLE);
                        timer.setText(sec);
                        isRunning=true;
                    }

                    public void onFinish() {
                        timer.setVisibility(View.GONE);
                        isRunning=false;
                        // The counter moves forward and the card's amount is added before
                        // setcardImage runs below, because setcardImage replaces Scratch_point
                        // with the next card's amount.
                        currentScratch2++;
                        point =point + Scratch_point;
                        SharedPreferences sharedPref = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // Both editors write to the same "DailyMoney" file that onResume reads, so
                        // the count and total survive leaving the screen.
                        editor.putInt("currentScratch2", currentScratch2);
                        editor.apply();
                        SharedPreferences sharedPref2 = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = sharedPref2.edit();
                        editor2.putInt("point", point );
                        editor2.apply();
                        tv_point.setText(String.valueOf(point));
                        card_left.setText(currentScratch2 + "/" + totalCard);
                        MDToast mdToast = MDToast.makeText(getApplicationContext(),"Congratulation \n You Win " + String.valueOf(Scratch_point) + " point", Toast.LENGTH_LONG);
                        mdToast.show();
                        // Resets and enables the card again and draws its new amount, ready for
                        // the next scratch.
                        setcardImage();
                    }
                }.start();


    }
    void countdownforclick() {
        // Same scheme as countdown, but it runs for 120,000 ms, which is two minutes.
        countDownTimer = new CountDownTimer(120000, 1000) {
            public void onTick(long millisUntilFinished) {
                String sec = String.valueOf(millisUntilFinished / 1000);
                timer.setVisibility(View.VISIBLE);
                timer.setText(sec);
                isRunning = true;
            }

            public void onFinish() {
                // Records the lock time first, using whatever break_time the listener last
                // delivered.
                waitforscratch();
                timer.setVisibility(View.GONE);
                isRunning = false;
                // This takes the count from 11 to 12, which sends any later scratch to the "No
                // More Card Left" branch.
                currentScratch2+=1;
                SharedPreferences sharedPref = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("currentScratch2",currentScratch2);
                editor.apply();
                // The bonus is added as a float. For example, 0.5 saved plus 0.25 from Firebase
                // gives 0.75, which is stored under "dollarcount".
                dollarcount = dollarcount + dollar_for_install;
                SharedPreferences sharedPref2 = getSharedPreferences("DailyMoney", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPref2.edit();
                editor2.putFloat("dollarcount", dollarcount);
                editor2.apply();
                // setcardImage is not called here, so the card stays disabled after the bonus.
                card_left.setText(currentScratch2 + "/" + totalCard);
                tv_dollar.setText("$ " + String.valueOf(dollarcount));
                MDToast mdToast = MDToast.makeText(getApplicationContext(), "Congratulation \n You Win $" + String.valueOf(dollar_for_install) + " as Bonus", Toast.LENGTH_LONG);
                mdToast.show();
            }
        }.start();


    }

    public void onBackPressed() {
        // Behaves the same as the toolbar up button: both return to MainActivity and drop any
        // countdown in progress.
        if(isRunning==true){
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
            countDownTimer.cancel();
        }else{
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }
    protected void onResume() {
        // Reloads the card count, points and dollars each time the screen comes forward, so the
        // values written by onFinish are shown again after the activity is paused or recreated.
        SharedPreferences sh = getSharedPreferences("DailyMoney", MODE_PRIVATE);
        currentScratch2 = sh.getInt("currentScratch2",0);
        card_left.setText(currentScratch2 + "/" + totalCard);
        SharedPreferences sh7 = getSharedPreferences("DailyMoney", MODE_PRIVATE);
        point = sh7.getInt("point", 0);
        tv_point.setText(String.valueOf(point));

        SharedPreferences sh9 = getSharedPreferences("DailyMoney", MODE_PRIVATE);
        dollarcount = sh9.getFloat("dollarcount", 0);
        tv_dollar.setText("$ " + String.valueOf(dollarcount));

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes the root listener through the saved reference and stops any timer, so no
        // callback touches this screen's views after it is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
