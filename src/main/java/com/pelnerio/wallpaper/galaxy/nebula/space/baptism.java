/*
 * Shows a list of eight entries whose titles, labels and package names all come from the "staff"
 * preferences, and opens a store page when an entry's image is tapped. openStorePage first sends
 * the market URI (marketPrefix plus the name) only to an activity of the configured market
 * package, and falls back to a generic ACTION_VIEW of webPrefix plus the name. onCreate writes
 * this screen's marker under "shripal", which drafted.onResume reads to decide whether to stay
 * open. onCreate may also load an interstitial for this screen's placement when the JSON settings
 * and stored counters allow it. The share menu item also uses webPrefix, and activity results are
 * handed to AdHelper.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Iterator;

public class baptism extends Activity {

    /**
     * URI prefix from "pallet" that is tried first; openStorePage joins it to a package name by
     * plain concatenation.
     */
    String marketPrefix;
    /**
     * Fallback URI prefix for store pages from "wimbledon", also used as the start of the shared
     * text.
     */
    String webPrefix;
    String linkPrefix;
    String emptyString;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Placement key from "ringtone" under which AdHelper counts impressions and clicks for this
     * screen's interstitial.
     */
    String moreAppsPlacement;
    /**
     * Value from "mandhatri" that onCreate writes under "shripal" so other screens can tell this
     * one was shown last.
     */
    String moreAppsMarker;
    String gemsValue;
    String shareType;
    String underscore;
    /**
     * Package name from "sebastian"; openStorePage sends the market intent only to an activity
     * from this package.
     */
    String marketPackage;


    /**
     * Has the single-View signature that a layout onClick attribute can bind to, and simply closes
     * the screen.
     */
    public void exits(View view) {
        finish();
    }


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.netware);
        findViewById(R.id.akhilesh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        // Every read defaults to emptyString, so a missing key gives "" rather than null; a
        // missing "pallet" makes market URIs consist of the bare package name.
        prefs = getSharedPreferences("staff", MODE_PRIVATE);
        emptyString = "";
        moreAppsMarker = prefs.getString("mandhatri", emptyString);
        moreAppsPlacement = prefs.getString("ringtone", emptyString);
        marketPrefix = prefs.getString("pallet", emptyString);
        webPrefix = prefs.getString("wimbledon", emptyString);
        linkPrefix = prefs.getString("turbo", emptyString);
        gemsValue = prefs.getString("gems", emptyString);
        marketPackage = prefs.getString("sebastian", emptyString);
        shareType = prefs.getString("disabled", emptyString);
        underscore = prefs.getString("bitasok", emptyString);
        // Fetches the same "staff" file again for the write; apply() saves in the background, so
        // the marker is visible to later reads in this process at once.
        getSharedPreferences("staff", Context.MODE_PRIVATE).edit().putString("shripal", moreAppsMarker).apply();
        TextView textView2 = findViewById(R.id.dimension);
        textView2.setText(prefs.getString("nadir", emptyString)) ;
        TextView textView = findViewById(R.id.actually); textView.setText(prefs.getString("savage", emptyString)) ;
        // Each of the eight entries repeats one pattern: a title from its own key, a label from
        // the shared "traded" key, and an image click that opens the package name under another
        // key. That name is read at click time, so later preference changes apply.
        ImageView imageView1 = findViewById(R.id.hoping); TextView labelView1 = findViewById(R.id.tabletop); labelView1.setText(prefs.getString("traded", emptyString)) ; imageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("tutoring", emptyString));
            }
        });
        TextView textView4 = findViewById(R.id.compelled); textView4.setText(prefs.getString("winters", emptyString)) ;
        ImageView imageView2 = findViewById(R.id.samarjit); TextView labelView2 = findViewById(R.id.rhythms); labelView2.setText(prefs.getString("traded", emptyString)) ; imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("stainless", emptyString));
            }
        });
        TextView textView5 = findViewById(R.id.hurricanes); textView5.setText(prefs.getString("mihir", emptyString)) ;
        ImageView imageView3 = findViewById(R.id.hardback); TextView labelView3 = findViewById(R.id.probate); labelView3.setText(prefs.getString("traded", emptyString)) ; imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("message", emptyString));
            }
        });
        TextView textView6 = findViewById(R.id.ionamin); textView6.setText(prefs.getString("tusharkanti", emptyString)) ;
        ImageView imageView4 = findViewById(R.id.azeez); TextView labelView4 = findViewById(R.id.idris); labelView4.setText(prefs.getString("traded", emptyString)) ; imageView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("jusal", emptyString));
            }
        });
        // The last four entries follow the same pattern as the first four, split across separate
        // statements.
        TextView textView7 = findViewById(R.id.hoover);
        textView7.setText(prefs.getString("leonard", emptyString));
        ImageView ima7 = findViewById(R.id.pussies);
        TextView textView17 = findViewById(R.id.packs); textView17.setText(prefs.getString("traded", emptyString));
        ima7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("bounce", emptyString));
            }
        });
        TextView textView18 = findViewById(R.id.pays); textView18.setText(prefs.getString("shouts", emptyString)) ;
        ImageView ima8 = findViewById(R.id.neelmani);
        TextView textView27 = findViewById(R.id.monica); textView27.setText(prefs.getString("traded", emptyString));
        ima8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("allergy", emptyString));
            }
        });
        TextView textView8 = findViewById(R.id.swaziland); textView8.setText(prefs.getString("grep", emptyString)) ;
        ImageView ima9 = findViewById(R.id.killer);
        TextView textView19 = findViewById(R.id.lingan); textView19.setText(prefs.getString("traded", emptyString));
        ima9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("vanajit", emptyString));
            }
        });
        TextView textView9 = findViewById(R.id.mourning); textView9.setText(prefs.getString("proclaimed", emptyString)) ;
        ImageView ima10 = findViewById(R.id.spiders);
        TextView textView20 = findViewById(R.id.ironing); textView20.setText(prefs.getString("traded", emptyString));
        ima10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openStorePage(baptism.this, prefs.getString("nielsen", emptyString));
            }
        });

        // The background is forced to opaque black whatever the layout sets.
        RelativeLayout rlmain = findViewById(R.id.mainLL);
        rlmain.setBackgroundColor(Color.rgb(0,0,0));
        // The "cheaper" JSON holds the per-screen ad rules; reforms41 is this screen's rule string
        // and is defaulted to "" so AdRule never receives null.
        String jsonTemp = prefs.getString("cheaper", emptyString);
        Gson gsonTemp = new Gson();
        AppSettings tempConfig = gsonTemp.fromJson(jsonTemp, AppSettings.class);
        if (tempConfig.reforms41==null) tempConfig.reforms41="";
        AdHelper.init(baptism.this);
        AdRule tmpRule = new AdRule(tempConfig.reforms41);
        // All five checks must pass, evaluated left to right with short-circuiting. Today's
        // impressions and clicks for the placement must be below the rule's limits. "handed" must
        // still be 0, and drafted's primary button raises it when it opens the store page.
        // "liquids" must be true, and shouldShowAd must accept the initialStop/thenEvery/stopAfter
        // schedule.
        if (AdHelper.getImpressionCount(this, moreAppsPlacement) < tmpRule.maxDailyShows &&
                AdHelper.getClickCount(this, moreAppsPlacement) < tmpRule.maxDailyClicks &&
                prefs.getLong("handed", 0) < 1 &&
                prefs.getBoolean("liquids", false)
                && AdHelper.shouldShowAd(this, moreAppsPlacement, tmpRule.initialStop, tmpRule.thenEvery, tmpRule.stopAfter)
        ) {
            // The network is chosen before loading so the interstitial comes from the network
            // named in this rule.
            AdHelper.setNetwork(tmpRule.network);
            AdHelper.loadInterstitial(tmpRule.adId, this, tmpRule.redirectDelayMs, moreAppsPlacement);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.acme, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Share sends webPrefix plus this app's package name as text, with the MIME type read from
     * "disabled"; other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_share:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, webPrefix + getPackageName());
                intent.setType(shareType);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
    /**
     * Lists every activity able to view marketPrefix+str and uses the first one whose package
     * equals marketPackage. If none matches, it opens webPrefix+str with whatever handler the
     * system picks. If nothing handles that web intent, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public void openStorePage(Context context, String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + str));
        PackageManager packageManager = context.getPackageManager();
        boolean opened = false;
        Iterator<ResolveInfo> it = packageManager.queryIntentActivities(intent, 0).iterator();
        // The loop ends either when the list is exhausted or at the first match, so at most one
        // market activity is started.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ActivityInfo activityInfo = it.next().activityInfo;
            if (activityInfo.applicationInfo.packageName.equals(marketPackage)) {
                // An explicit component skips the chooser and keeps other apps that also handle
                // the URI from receiving it.
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // These flags open the store in its own task, bringing an existing one forward and
                // clearing activities above the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                opened = true;
                break;
            }
        }
        // opened stays false when no resolved activity belongs to marketPackage, including when
        // the list is empty.
        if (!opened) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + str)));
        }
    }

    /**
     * Activity results go only to AdHelper, without calling the superclass method.
     */
    protected void onActivityResult(int i, int i2, Intent intent) {
        AdHelper.onActivityResult(i, i2, intent);
    }

}
