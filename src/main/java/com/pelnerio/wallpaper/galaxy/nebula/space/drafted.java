/*
 * Runs the screen shown after an action, with a primary button, a secondary button, a close
 * control and an optional rating bar. onCreate reads markers, URI prefixes and counters from the
 * "staff" preferences and the "cheaper" JSON settings. It then chooses between a rating prompt and
 * an interstitial, and preloads an ad for the secondary button. ActionClickListener either opens
 * this app's store page and records a rating, opens a configured link, or starts baptism.
 * ShowClickListener shows the preloaded ad when allowed and otherwise closes. The "shripal" key
 * links the screens: each writes its marker there, and onResume reads it after a return to decide
 * whether to stay or finish.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.Iterator;

public class drafted extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private InterstitialAd interstitialAd;

    String gemsValue;
    String marketPrefix;
    String webPrefix;
    String linkPrefix;

    Button primaryButton;
    Button secondaryButton;

    /**
     * Counters read once in onCreate from "typekey", "refund", "fiscal", "design" and "digestive";
     * the click rules combine the first two.
     */
    long setsThisLaunch;
    long downloadsThisLaunch;
    /**
     * Mirrors "handed" (ratings recorded); ActionClickListener increments it together with the
     * stored value.
     */
    long ratedCount;
    /**
     * Mirrors "cyprus", the number of times the rating prompt layout was shown; the prompt stops
     * once this reaches 5.
     */
    long ratingPromptCount;
    long totalSets;
    long totalDownloads;
    long launchCount;
    AppSettings config;
    /**
     * Counts onResume calls on this instance, so the first resume right after onCreate can be told
     * apart from a return from another screen.
     */
    long resumeCount;
    /**
     * Intent flags added to the link that ActionClickListener opens.
     */
    int flags;

    String doneScreenMarker;
    String interstitialPlacement;
    String adPlacement;
    String redirectMarker;
    String adMarker;
    String linkMarker;
    String allPlacementsKey;
    String alibabaValue;
    String interceptValue;
    String marketPackage;
    String emptyString;
    String errorSuffix;
    String mediaType;
    String dot;
    String bldgValue;
    String separator;
    String shareExtension;
    String downloadExtension;
    String defaultFlags;
    String herefordValue;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        resumeCount = 0;
        config = new AppSettings();
        prefs = getSharedPreferences("staff", MODE_PRIVATE);
        doneScreenMarker = prefs.getString("manonith", "");
        interstitialPlacement = prefs.getString("jehangir", "");
        adPlacement = prefs.getString("printed", "");
        redirectMarker = prefs.getString("settled", "");
        adMarker = prefs.getString("brush", "");
        linkMarker = prefs.getString("acquired", "");
        allPlacementsKey = prefs.getString("stirling", "");
        alibabaValue = prefs.getString("alibaba", "");
        interceptValue = prefs.getString("intercept", "");
        marketPackage = prefs.getString("sebastian", "");
        emptyString = "";

        errorSuffix = prefs.getString("podcasting", emptyString);
        mediaType = prefs.getString("kamik", emptyString);
        dot = prefs.getString("phillips", emptyString);
        bldgValue = prefs.getString("bldg", emptyString);
        separator = prefs.getString("resulted", emptyString);
        shareExtension = prefs.getString("fruits", emptyString);
        downloadExtension = prefs.getString("pilgrim", emptyString);
        marketPrefix = prefs.getString("pallet", emptyString);
        webPrefix = prefs.getString("wimbledon", emptyString);
        linkPrefix = prefs.getString("turbo", emptyString);
        gemsValue = prefs.getString("gems", emptyString);
        defaultFlags = prefs.getString("editions", emptyString);
        herefordValue = prefs.getString("hereford", emptyString);

        // The stored value must be a decimal integer string. When "sarvadaman" is absent the
        // "editions" value is used, and an empty or non-numeric result makes parseInt throw.
        flags = Integer.parseInt(prefs.getString("sarvadaman", defaultFlags));

        // Marks this screen as current before any ad or link can take the user away; onResume
        // later treats this marker as "stay".
        getSharedPreferences("staff", Context.MODE_PRIVATE).edit().putString("shripal", doneScreenMarker).apply();
        String jsonTemp = prefs.getString("cheaper", emptyString);
        Gson gsonTemp = new Gson();
        config = gsonTemp.fromJson(jsonTemp, AppSettings.class);
        setsThisLaunch = prefs.getLong("typekey", 0);
        downloadsThisLaunch = prefs.getLong("refund", 0);
        totalSets = prefs.getLong("fiscal", 0);
        totalDownloads = prefs.getLong("design", 0);
        launchCount = prefs.getLong("digestive", 0);
        ratedCount = prefs.getLong("handed", 0);
        ratingPromptCount = prefs.getLong("cyprus", 0);
        setContentView(R.layout.vajresh);
        primaryButton = findViewById(R.id.factoring);
        primaryButton.setText(prefs.getString("alexandria", emptyString));
        secondaryButton = findViewById(R.id.thangam);
        secondaryButton.setText(prefs.getString("aloud", emptyString));
        primaryButton.setOnClickListener(new ActionClickListener(this));
        secondaryButton.setOnClickListener(new ShowClickListener(this));
        findViewById(R.id.waits).setOnClickListener(new CloseClickListener(this));
        RatingBar ratingBar = findViewById(R.id.subversion);
        ratingBar.setVisibility(View.GONE);

        if (config.reforms31 == null) config.reforms31 = "";
        AdHelper.init(drafted.this);
        AdRule tmpRule = new AdRule(config.reforms31);
        boolean showInterstitial = false;
        // Same five-part gate as baptism's interstitial, using rule reforms31. The result is only
        // remembered here and the load happens after the texts are set.
        if (AdHelper.getImpressionCount(this, interstitialPlacement) < tmpRule.maxDailyShows &&
                AdHelper.getClickCount(this, interstitialPlacement) < tmpRule.maxDailyClicks &&
                prefs.getLong("handed", 0) < 1 &&
                prefs.getBoolean("liquids", false)
                && AdHelper.shouldShowAd(this, interstitialPlacement, tmpRule.initialStop, tmpRule.thenEvery, tmpRule.stopAfter)
        ) {
            showInterstitial = true;
        }
        // The rating prompt appears only when four things hold: nothing was ever counted under
        // allPlacementsKey, no interstitial is due now, no rating has been recorded, and fewer
        // than 5 prompts have been shown. Otherwise the heading text comes from "wellbutrin".
        if (AdHelper.getImpressionCount(this, allPlacementsKey) == 0 && !showInterstitial && ratedCount < 1 && ratingPromptCount < 5) {

            ((TextView) findViewById(R.id.combustion)).setText(prefs.getString("biker", emptyString));
            ratingBar.setVisibility(View.VISIBLE);
             jsonTemp = prefs.getString("cheaper", emptyString);
            gsonTemp = new Gson();
            config = gsonTemp.fromJson(jsonTemp, AppSettings.class);

            if (config.reforms32 == null) config.reforms32 = "";
            new AdRule(config.reforms32);

            // The compact layout is used in either of two cases. First, ads are off or none were
            // counted, this launch's sets plus downloads exceed config.alchemy, and config.lipid
            // equals herefordValue. Second, totals exceed 15 and this launch has more than 1, as
            // in 10+6=16 totals with 1+1=2 this launch.
            if (((!prefs.getBoolean("liquids", false) || AdHelper.getImpressionCount(this, allPlacementsKey) == 0) && setsThisLaunch + downloadsThisLaunch > config.alchemy && config.lipid.equals(herefordValue)) || ((totalSets + totalDownloads > 15) && (setsThisLaunch + downloadsThisLaunch) > 1)) {

                // Only the primary (rating) button remains; clearing ALIGN_PARENT_RIGHT with 0 and
                // adding CENTER_IN_PARENT moves it to the middle.
                findViewById(R.id.thangam).setVisibility(View.GONE);
                Button myButton = findViewById(R.id.factoring);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                myButton.setLayoutParams(layoutParams);

                editor = prefs.edit();
                // Counts this prompt in storage and in ratingPromptCount, so the fifth shown
                // prompt ends further prompts.
                editor.putLong("cyprus", prefs.getLong("cyprus", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("staff", MODE_PRIVATE);
                ratingPromptCount++;
            }

        } else {
            ((TextView) findViewById(R.id.combustion)).setText(prefs.getString("wellbutrin", emptyString));
        }

        ((TextView) findViewById(R.id.spoke)).setText(prefs.getString("nevis", emptyString));
        ((TextView) findViewById(R.id.streets)).setText(prefs.getString("effected", emptyString));

        if (showInterstitial) {
            AdHelper.setNetwork(tmpRule.network);
            AdHelper.loadInterstitial(tmpRule.adId, this, tmpRule.redirectDelayMs, interstitialPlacement);
        }

        // Rule reforms32 governs the secondary button's ad. It is preloaded without the
        // shouldShowAd schedule, which ShowClickListener checks at click time instead.
        if (config.reforms32 == null) config.reforms32 = "";
        tmpRule = new AdRule(config.reforms32);
        if (AdHelper.getImpressionCount(this, adPlacement) < tmpRule.maxDailyShows &&
                AdHelper.getClickCount(this, adPlacement) < tmpRule.maxDailyClicks &&
                prefs.getLong("handed", 0) < 1 &&
                prefs.getBoolean("liquids", false)

        ) {
            AdHelper.setNetwork(tmpRule.network);
            AdHelper.loadAd(tmpRule.adId, this, adPlacement);
        }

    }

    protected void onDestroy() {
        // Leaves the done marker behind when this screen is destroyed.
        getSharedPreferences("staff", Context.MODE_PRIVATE).edit().putString("shripal", doneScreenMarker).apply();
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Only resumes after the first one are judged, because the first follows onCreate
        // directly.
        if (resumeCount > 1) {

            boolean stay = false;

            if (resumeCount > 1) {
               // Stay when "shripal" holds redirectMarker or doneScreenMarker, or holds adMarker
               // while AdHelper's last placement is this screen's interstitial. Any other value,
               // such as linkMarker written before opening a link, finishes the screen unless it
               // equals one of these.
               if(getSharedPreferences("staff", Context.MODE_PRIVATE).getString("shripal", "").equals(redirectMarker)) {
                    stay=true;
                } else if(getSharedPreferences("staff", Context.MODE_PRIVATE).getString("shripal", "").equals(adMarker)) {
                   if(interstitialPlacement.equals(AdHelper.lastPlacement)) stay=true;
                } else if(getSharedPreferences("staff", Context.MODE_PRIVATE).getString("shripal", "").equals(doneScreenMarker)) {
                    stay=true;
                }
            }

            // On staying, the secondary button's ad is reloaded under the same count, click,
            // "handed" and "liquids" limits.
            if (stay) {
                String jsonTemp = prefs.getString("cheaper", emptyString);
                Gson gsonTemp = new Gson();
                config = gsonTemp.fromJson(jsonTemp, AppSettings.class);
                if (config.reforms32 == null) config.reforms32 = "";
                AdRule tmpRule = new AdRule(config.reforms32);
                if (AdHelper.getImpressionCount(this, adPlacement) < tmpRule.maxDailyShows &&
                        AdHelper.getClickCount(this, adPlacement) < tmpRule.maxDailyClicks &&
                        prefs.getLong("handed", 0) < 1 &&
                        prefs.getBoolean("liquids", false)

                ){
                    // A ready ad for another placement is destroyed and replaced, so the next
                    // secondary-button show uses adPlacement. With no ready ad, a fresh load
                    // starts.
                    if (AdHelper.isAdReady(this)) {

                        if (!AdHelper.pendingPlacement.equals(adPlacement)) {
                            AdHelper.destroyAds(this);
                            AdHelper.setNetwork(tmpRule.network);
                            AdHelper.loadAd(tmpRule.adId, this, adPlacement);
                        }

                    } else {
                        AdHelper.setNetwork(tmpRule.network);
                        AdHelper.loadAd(tmpRule.adId, this, adPlacement);
                    }
                }
            }

            // Both branches reset "shripal" to this screen's marker, so the next return is judged
            // afresh.
            if (!stay) {
                getSharedPreferences("staff", Context.MODE_PRIVATE).edit().putString("shripal", doneScreenMarker).apply();
                finish();
            } else {
                getSharedPreferences("staff", Context.MODE_PRIVATE).edit().putString("shripal", doneScreenMarker).apply();
            }
        }
    }

    /**
     * Activity results go only to AdHelper, without calling the superclass method.
     */
    protected void onActivityResult(int i, int i2, Intent intent) {
        AdHelper.onActivityResult(i, i2, intent);
    }

    /**
     * Same resolution as baptism's openStorePage: the first activity from marketPackage gets the
     * market URI with task flags, and otherwise webPrefix+str opens with the default handler.
     */
    public void openStorePage(Context context, String str) {

        boolean needWeb = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + str));
        PackageManager packageManager = context.getPackageManager();
        Iterator<ResolveInfo> it = packageManager.queryIntentActivities(intent, 0).iterator();
        while (it.hasNext()) {
            ActivityInfo activityInfo = it.next().activityInfo;
            if (!activityInfo.applicationInfo.packageName.equals(marketPackage)) continue;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                needWeb = false;
                break;
        }
        if (!needWeb) return;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + str)));
    }

    /**
     * The secondary button. It shows the preloaded ad only if the full gate for adPlacement
     * passes, including the shouldShowAd schedule, and an ad is ready; in every other case it
     * finishes the screen.
     */
    class ShowClickListener implements View.OnClickListener {
        final drafted activity;

        ShowClickListener(drafted activity2) {
            activity = activity2;
        }

        public void onClick(View view) {
            String jsonTemp = prefs.getString("cheaper", emptyString);
            Gson gsonTemp = new Gson();
            config = gsonTemp.fromJson(jsonTemp, AppSettings.class);
            if (config.reforms32 == null) config.reforms32 = "";
            AdRule tmpRule = new AdRule(config.reforms32);
            boolean showInterstitial = false;
            if (AdHelper.getImpressionCount(activity, adPlacement) < tmpRule.maxDailyShows &&
                    AdHelper.getClickCount(activity, adPlacement) < tmpRule.maxDailyClicks &&
                    prefs.getLong("handed", 0) < 1 &&
                    prefs.getBoolean("liquids", false)
                    && AdHelper.shouldShowAd(activity, adPlacement, tmpRule.initialStop, tmpRule.thenEvery, tmpRule.stopAfter)
            ) {
                showInterstitial = true;
            }

            if (showInterstitial) {
                if (AdHelper.isAdReady(activity)) {
                    AdHelper.showAdFromActivity(activity, tmpRule.redirectDelayMs, adPlacement);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    class ActionClickListener implements View.OnClickListener {
        final drafted activity;

        /**
         * Parsed once, when the listener is built in onCreate, because the instance initializer
         * runs before the constructor body. Clicks therefore use the settings as they were at that
         * time.
         */
        AppSettings config;
        {
            SharedPreferences sp = drafted.this.getSharedPreferences("staff", Context.MODE_PRIVATE);
            String jsonTemp = sp.getString("cheaper", emptyString);
            Gson gsonTemp = new Gson();
            config = gsonTemp.fromJson(jsonTemp, AppSettings.class);
        }

        ActionClickListener(drafted activity2) {
            activity = activity2;
        }

        public void onClick(View view) {

            // Uses the same rating conditions as onCreate with the current counters. Opening the
            // store page raises "handed", which also stops every ad gated on handed < 1.
            if (AdHelper.getImpressionCount(activity, allPlacementsKey) == 0 && activity.ratedCount < 1 && activity.ratingPromptCount < 5) {
                try {
                    // If the web fallback has no handler, the exception skips the counter update
                    // and the screen closes instead.
                    openStorePage(activity, activity.getPackageName());
                    activity.editor = activity.prefs.edit();
                    activity.editor.putLong("handed", activity.prefs.getLong("handed", 0) + 1);
                    activity.editor.apply();
                    prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);
                    activity.ratedCount++;
                } catch (ActivityNotFoundException ex) {
                    activity.finish();
                }
            } else
                if ( ((activity.setsThisLaunch + activity.downloadsThisLaunch) % 2 == 0 && config.atlantic.toLowerCase().equals(alibabaValue))  || config.atlantic.toLowerCase().equals(interceptValue) ) {

                // The link is linkPrefix followed by the stored "execute" value, with the flags
                // parsed in onCreate.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix + activity.prefs.getString("execute", emptyString)));
                intent.addFlags(flags);
                try {
                    // linkMarker is written before leaving, so onResume can compare it on return.
                    getSharedPreferences("staff", Context.MODE_PRIVATE).edit().putString("shripal", linkMarker).apply();
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    activity.finish();
                }
            } else activity.startActivity(new Intent(activity, baptism.class));
        }
    }

    /**
     * Closes the screen without any ad or counter change.
     */
    class CloseClickListener implements View.OnClickListener {
        final drafted activity;

        CloseClickListener(drafted activity2) {
            activity = activity2;
        }

        public void onClick(View view) {
            activity.finish();
        }
    }

}
