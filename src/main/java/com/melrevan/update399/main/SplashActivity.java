/*
 * Shows the splash screen and moves to HomeActivity when the countdown ends or the skip label is
 * tapped. A Timer ticks every second from the start, and each tick hops to the UI thread, lowers
 * countdown, updates the skip label and calls goHome at zero. goHome stops the timer and finishes
 * this activity, so back does not return to it.
 */
package com.melrevan.update399.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragmentActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏页
 */
public class SplashActivity extends BaseFragmentActivity {
    //跳过相关的
    TextView tvSkip;
    /**
     * Starting from 3, the ticks at 0, 1 and 2 seconds show 2, 1 and 0, and the third tick opens
     * home.
     */
    int countdown = 3;
    private Timer timer;

    private void startCountdown() {
        timer = new Timer();
        timer.schedule(countdownTask, 0, 1000);
    }

    private void goHome() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            countdownTask = null;
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    public void OnClick(View v) {
        goHome();
    }

    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Decrement, label and the switch to home all run on the UI thread.
                    countdown--;
                    if (countdown >= 0) {
                        tvSkip.setText("跳过 " + countdown);
                    }
                    if (countdown <= 0) {
                        goHome();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        startCountdown();
        setSwipeBackEnable(false);
    }
}
