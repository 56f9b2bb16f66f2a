/*
 * Shows a full-screen view with one centred line of white 20sp text taken from the launching
 * intent. If the intent also gives a positive duration, the activity closes itself after that many
 * milliseconds. On closing it returns RESULT_OK with one extra, whose key is read from shared
 * preferences. On creation it also copies one stored preference value to another key. The
 * countdown is cancelled in onDestroy so it cannot call finish after the activity is gone.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class finest extends Activity {
    SharedPreferences prefs;
    Bundle extras;
    /**
     * resultKey is read from the "anshu" preference, or is empty when that key is unset. It names
     * the only extra put on the result intent.
     */
    String resultKey,message;
    long durationMillis;
    CountDownTimer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null) {
            durationMillis = 0;
            message="";
        } else {
           // getLong gives 0 when this extra is missing, which skips the timer, so the screen then
           // stays open until it is closed some other way.
           durationMillis = extras.getLong("illnesses");
           message = extras.getString("inbanathan");
        }
        prefs = getSharedPreferences("staff", Activity.MODE_PRIVATE);
        resultKey = prefs.getString("anshu", "");
        String redirectMarker= prefs.getString("settled", "");
        // Copies the "settled" value, or an empty string when it is unset, to "shripal". The write
        // happens asynchronously through apply.
        prefs.edit().putString("shripal", redirectMarker).apply();
        // Full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These window settings come before setContentView below, because requesting a window
        // feature after the content is set throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relative = new RelativeLayout(this);
        TextView view = new TextView(this);

        RelativeLayout.LayoutParams fullScreen = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relative.setLayoutParams(fullScreen);

        view.setText(message);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        view.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams centred = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        centred.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relative.addView(view, centred);
        setContentView(relative);
        if(durationMillis>0) {
            // The tick interval equals the whole duration, so onTick has nothing to do and
            // onFinish runs once; for example, 3000 finishes after about three seconds.
            timer = new CountDownTimer(durationMillis, durationMillis) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    Intent result = new Intent();
                    result.putExtra(resultKey, "");
                    setResult(RESULT_OK, result);
                    finish();
                }//end of Count onfinish
            }.start();//end of Count contructor
        }//end of if duration condition
    }
    @Override
    protected void onDestroy() {
        // The timer is null when the duration was 0 or negative.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
