package com.pelnerio.wallpaper.galaxy.nebula.space;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ankush extends Activity
implements AdapterView.OnItemSelectedListener, View.OnClickListener
{

    //region Configuration strings
    String emptyString;
    String resourceType;
    String fallbackNumber;
    String linkFlags;
    String hauteValue;
    String goatsPlacement;
    String towersPlacement;
    String galleryMarker;
    String galleryInterstitialPlacement;
    String galleryAdPlacement;
    String doneScreenMarker;
    String doneInterstitialPlacement;
    String doneAdPlacement;
    String moreAppsMarker;
    String moreAppsPlacement;
    String devanshPlacement;
    String databasePath;
    String adMarker;
    String redirectMarker;
    String debugOrchid;
    String defaultOrchid;
    String errorSuffix;
    String mediaType;
    String shareFolder;
    String dot;
    String underscore;
    String bldgValue;
    String separator;
    String shareExtension;
    String downloadExtension;
    String dataColumn;
    String dateAddedColumn;
    String mimeTypeColumn;
    String imageName;
    //endregion

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // resumeCount counts resumes and scrollAdCount counts gallery-driven steps, both since this creation.
        resumeCount = 0;
        scrollAdCount = 0;

        // The preferences and the editor must exist before wadee runs, because wadee writes the
        // decoded configuration through them. Every read below depends on that.
        prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);
        editor = prefs.edit();

        wadee();

        emptyString = "";
        fallbackNumber = prefs.getString("ulagarasan",emptyString);
        linkFlags = prefs.getString("editions",emptyString);
        hauteValue = prefs.getString("haute",emptyString);
        goatsPlacement = prefs.getString("goats",emptyString);
        towersPlacement = prefs.getString("towers",emptyString);
        galleryMarker = prefs.getString("biomass",emptyString);
        galleryInterstitialPlacement = prefs.getString("inserts",emptyString);
        galleryAdPlacement = prefs.getString("chrome",emptyString);
        doneScreenMarker = prefs.getString("manonith",emptyString);
        doneInterstitialPlacement = prefs.getString("jehangir",emptyString);
        doneAdPlacement = prefs.getString("printed",emptyString);
        moreAppsMarker = prefs.getString("mandhatri",emptyString);
        moreAppsPlacement = prefs.getString("ringtone",emptyString);
        devanshPlacement = prefs.getString("devansh",emptyString);
        databasePath = prefs.getString("reviewing",emptyString);
        adMarker = prefs.getString("brush",emptyString);
        redirectMarker = prefs.getString("settled",emptyString);
        debugOrchid = prefs.getString("diabetic",emptyString);
        defaultOrchid = prefs.getString("jules",emptyString);
        errorSuffix = prefs.getString("podcasting",emptyString);
        mediaType = prefs.getString("kamik",emptyString);
        shareFolder = prefs.getString("francis",emptyString);
        dot = prefs.getString("phillips",emptyString);
        underscore = prefs.getString("bitasok",emptyString);
        bldgValue = prefs.getString("bldg",emptyString);
        separator = prefs.getString("resulted",emptyString);
        shareExtension = prefs.getString("fruits",emptyString);
        downloadExtension = prefs.getString("pilgrim",emptyString);
        dataColumn = prefs.getString("qualifier",emptyString);
        dateAddedColumn = prefs.getString("pediatric",emptyString);
        mimeTypeColumn = prefs.getString("ballet",emptyString);
        herefordValue = prefs.getString("hereford",emptyString);
        resourceType = prefs.getString("delightful",emptyString);
        shareChooserTitle = prefs.getString("rajendramohan",emptyString);

        // "migrating" and "kontakt" must hold decimal numbers, or fall back to a number in
        // "ulagarasan". An empty value makes parseLong throw NumberFormatException and onCreate
        // fails.
        bundledVersion = Long.parseLong( prefs.getString("migrating",fallbackNumber) );
        kontaktValue = Long.parseLong( prefs.getString("kontakt",fallbackNumber) );

        // drawRange must be at least 1, because Random.nextInt throws IllegalArgumentException
        // otherwise. launchDraw then lies in 1..drawRange, for example 1..100 when drawRange is 100.
        drawRange = Integer.parseInt( prefs.getString("migrating", fallbackNumber) );
        try
        {
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        thumbnailViews = 0;
        AdHelper.init(this);

        // launchDraw is drawn once per launch and compared with affairs in applySettings.
        launchDraw = (new Random()).nextInt(drawRange) + 1;
        editor = prefs.edit();
        editor.putString("shripal", galleryMarker);

        // Increment the launch count
        long val = prefs.getLong("digestive", 0);
        val ++;
        editor.putLong("digestive", val);

        editor.putLong("typekey",0);
        editor.putLong("refund",0);
        editor.putLong("cyprus",0);
        // Each "newest" key gets its own draw in 1..drawRange.
        int key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + goatsPlacement, key);

        key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + towersPlacement, key);

        key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + galleryInterstitialPlacement, key);

        key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + galleryAdPlacement, key);

        key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + doneInterstitialPlacement, key);

        key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + doneAdPlacement, key);

        key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + moreAppsPlacement, key);

        key = (new Random()).nextInt(drawRange) + 1;
        editor.putLong("newest" + devanshPlacement, key);

        // "liquids" starts true on every launch and applySettings may clear it. "prada" is reset to
        // false, so the error toasts stay hidden until applySettings sets it.
        editor.putBoolean("liquids",true);
        editor.putBoolean("prada",false);

        editor.putString("inbanathan",prefs.getString("gaelic",emptyString));

        // apply updates the in-memory preferences at once and writes to disk later, so the reads
        // below already see these values.
        editor.apply();

        prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);

        // Set up the gallery screen
        showGallery();

        Gson gson = new Gson();
        String json = prefs.getString("cheaper",emptyString);
        localNode = new SettingsNode();
        localVersion = 0L;
        // Only a stored configuration is parsed. The empty default means nothing has been saved
        // yet.
        if ( !json.equals( emptyString )  )
        {
            localNode.casey = gson.fromJson(json, AppSettings.class );
            localVersion = prefs.getLong("authors", 0L);
            localNode.permalink = localVersion;
        }

        // Nothing stored yet, so store the defaults in the preferences
        if (localVersion == 0) {
            storeLocalDefaults();
            localVersion = bundledVersion;
        }

        // Fetch the remote configuration or fall back to the local one
        if (isNetworkConnected()) // Internet is alive
        {
            try
            {
                if (isPlayServicesAvailable(this))   // Google Play Service Available
                {
                    remoteVersion = null;
                    database = FirebaseDatabase.getInstance();
                    versionRef = database.getReference(databasePath + prefs.getString("unite", emptyString) ).child("permalink");
                    remoteAnswered = false;
                    DatabaseReference myRef = database.getReference(databasePath + prefs.getString("unite", emptyString)).child("permalink");
                    myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            remoteAnswered = true;
                            remoteVersion = snapshot.getValue(Long.class);
                            // There is no remote node yet, so the bundled defaults are written to
                            // the database and the remote version is treated as bundledVersion.
                            if (remoteVersion == null) {
                                writeRemoteDefaults();
                                remoteVersion = new Long(bundledVersion);
                            }

                            // Both sides are Long objects, so equals compares values. Using ==
                            // would compare references and could fail for equal numbers outside
                            // the small-value cache.
                            if (remoteVersion.equals(localVersion)) {
                                applySettings();
                            } else {
                                // 999 keeps the cached configuration as long as the local version
                                // is at least bundledVersion. Otherwise, as with any other mismatch, the
                                // full node is fetched.
                                if ( remoteVersion.longValue() == 999 )
                                {
                                    if ( localVersion >= bundledVersion)
                                    {
                                        applySettings();
                                    }
                                    else
                                    {
                                        fetchRemoteSettings();
                                    }
                                }
                                else
                                {
                                    fetchRemoteSettings();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError firebaseError) {
                            remoteAnswered = true;
                            if ( getSharedPreferences("staff", Context.MODE_PRIVATE).getBoolean("prada",false) )
                            {
                                Toast.makeText(ankush.this, firebaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            // After a failed read, the cached configuration is used only if its
                            // version is at least bundledVersion. Otherwise nothing is applied in this
                            // launch.
                            if ( localVersion >= bundledVersion )
                            {
                                applySettings();
                            }
                        }
                    });
                }
                else
                {
                    if ( getSharedPreferences("staff", Context.MODE_PRIVATE).getBoolean("prada",false) )
                    {
                        Toast.makeText(ankush.this, "grenada", Toast.LENGTH_LONG).show();
                    }
                    if ( localVersion >= bundledVersion )
                    {
                        applySettings();
                    }
                }
            }
            catch (Exception ex)
            {
                if ( getSharedPreferences("staff", Context.MODE_PRIVATE).getBoolean("prada",false) )
                {
                    Toast.makeText(ankush.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                if ( localVersion >= bundledVersion )
                {
                    applySettings();
                }
            }
        }
        else  // Internet Not Alive
        {
            if ( localVersion >= bundledVersion )
            {
                applySettings();
            }
        }

    }

    // ----------
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                permissionRequestCode);
    }

    // ----------
    private void writeRemoteDefaults() {
        // Builds the default configuration from the bundled values and writes it, with version
        // bundledVersion, to the database node databasePath + "unite". "malaria", "aesthetic", "potassium" and
        // "readiness" must hold numbers, or parseLong throws.
        defaults = new AppSettings();
        defaults.affairs = Long.parseLong( prefs.getString("malaria",emptyString) );
        defaults.fiji = 0L;
        defaults.caicos = Long.parseLong( prefs.getString("aesthetic",emptyString) );
        defaults.complaint = Long.parseLong( prefs.getString("potassium",emptyString) );
        defaults.alchemy = Long.parseLong( prefs.getString("readiness",emptyString) );
        defaults.lipid = prefs.getString("bomb",emptyString);
        defaults.atlantic = prefs.getString("playboy",emptyString);
        defaults.placements = prefs.getString("execute",emptyString);
        defaults.orchid = defaultOrchid;
        defaults.reforms11 = emptyString;
        defaults.reforms12 = emptyString;
        defaults.reforms21 = emptyString;
        defaults.reforms22 = emptyString;
        defaults.reforms31 = emptyString;
        defaults.reforms32 = emptyString;
        defaults.reforms41 = emptyString;
        defaults.reforms42 = emptyString;

        SettingsNode node = new SettingsNode();
        node.permalink = bundledVersion;
        node.casey = defaults;

        database.getReference(databasePath + prefs.getString("unite", emptyString) ).setValue( node );
    }

    /**
     * Builds the same defaults as writeRemoteDefaults but saves them locally: the JSON goes in "cheaper" and the
     * version in "authors". It reuses the editor opened in onCreate, which stays usable after
     * apply.
     */
    private void storeLocalDefaults() {
        defaults = new AppSettings();
        defaults.affairs = Long.parseLong( prefs.getString("malaria",emptyString) );
        defaults.fiji = 0L;
        defaults.caicos = Long.parseLong( prefs.getString("aesthetic",emptyString) );
        defaults.complaint = Long.parseLong( prefs.getString("potassium",emptyString) );
        defaults.alchemy = Long.parseLong( prefs.getString("readiness",emptyString) );

        defaults.lipid = prefs.getString("bomb",emptyString);
        defaults.atlantic = prefs.getString("playboy",emptyString);
        defaults.placements = prefs.getString("execute",emptyString);

        defaults.orchid = defaultOrchid;

        defaults.reforms11 = emptyString;
        defaults.reforms12 = emptyString;
        defaults.reforms21 = emptyString;
        defaults.reforms22 = emptyString;
        defaults.reforms31 = emptyString;
        defaults.reforms32 = emptyString;
        defaults.reforms41 = emptyString;
        defaults.reforms42 = emptyString;

        Gson gson = new Gson();
        String json = gson.toJson(defaults);
        editor.putLong("authors",bundledVersion);
        editor.putString("cheaper",json);
        editor.apply();

        prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);
    }

    /**
     * Fetches the whole remote node and caches it in place of the local copy. A missing node
     * leaves the cache unchanged and applySettings does not run.
     */
    private void fetchRemoteSettings() {
        DatabaseReference myRef = database.getReference( databasePath + prefs.getString("unite",emptyString) );
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                remoteNode = null;
                remoteNode = snapshot.getValue(SettingsNode.class);

                if (remoteNode != null )
                {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(remoteNode.casey);
                    editor.putString("cheaper",json);
                    editor.putLong("authors",remoteNode.permalink);
                    editor.apply();
                    prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);

                    applySettings();
                }
            }

            @Override
            public void onCancelled(DatabaseError firebaseError) {
                Toast.makeText(ankush.this, "cdrw", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the cached configuration. Callers reach it only after "cheaper" has been stored,
     * since an empty value parses to null and the field reads below would throw.
     */
    private void applySettings() {
        String json = prefs.getString("cheaper",emptyString);
        config = new Gson().fromJson(json, AppSettings.class );
        // affairs acts as a share of launches. With drawRange 100 and affairs 30, about 70 of 100
        // launches turn "liquids" off. affairs equal to drawRange or more keeps it on, and 0 always
        // turns it off.
        if (launchDraw > config.affairs)
        {
            editor.putBoolean("liquids",false);
            editor.apply();
            prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);
        }

        // When orchid matches debugOrchid, only "prada" is set and the remaining steps are skipped.
        if ( config.orchid.equals(debugOrchid)  )
        {
            editor.putBoolean("prada",true);
            editor.apply();
            prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);
            return;
        }

        // AdRule is given "" rather than null when the field is absent.
        if (config.reforms21 == null)
            config.reforms21 = "";

        AdRule rule = new AdRule(config.reforms21);
            if ( AdHelper.getImpressionCount(this,galleryInterstitialPlacement) < rule.maxDailyShows && AdHelper.getClickCount(this,galleryInterstitialPlacement) < rule.maxDailyClicks  )
            {
                // Both steps below require "handed" below 1 and "liquids" true.
                if ( prefs.getLong("handed",0) < 1 )
                {
                    if (prefs.getBoolean("liquids",false) == true)
                    {
                        if (AdHelper.shouldShowAd(this,galleryInterstitialPlacement,rule.initialStop,rule.thenEvery,rule.stopAfter))
                        {
                            AdHelper.setNetwork(rule.network);

                            AdHelper.loadInterstitial(rule.adId, this, rule.redirectDelayMs,galleryInterstitialPlacement);
                        }
                    }
                }
            }
        if (config.reforms22 == null)
            config.reforms22 = "";

        rule = new AdRule(config.reforms22);
            if ( AdHelper.getImpressionCount(this,galleryAdPlacement) < rule.maxDailyShows && AdHelper.getClickCount(this,galleryAdPlacement) < rule.maxDailyClicks  )
            {
                if ( prefs.getLong("handed",0) < 1 )
                {
                    if (prefs.getBoolean("liquids",false) == true)
                    {
                        AdHelper.setNetwork(rule.network);

                        AdHelper.loadAd(rule.adId,this,galleryAdPlacement);
                    }
                }
            }
    }

    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    /**
     * Positions index wallpapers, the full-size list. Only a successful setWallpaper is counted and
     * opens drafted through onWallpaperSet; on IOException nothing is counted.
     */
    private void setAsWallpaper( int position )
    {
        try (InputStream art = getResources().openRawResource(wallpapers.get(position))) {
            setWallpaper(art);

            setResult(Activity.RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("mais", e.getMessage());
            return;
        }
    }

    /**
     * Runs the galleryAdPlacement step only if every gate passes. Unlike applySettings, it also requires
     * AdHelper.isAdReady to be true.
     */
    private void showScrollAd() {

        String json = prefs.getString("cheaper",emptyString);
        config = new Gson().fromJson(json, AppSettings.class );

        if (config.reforms22 == null)
            config.reforms22 = "";

        AdRule rule = new AdRule(config.reforms22);

        // Show the ad only when every condition holds
        boolean showAd = false;

        if ( AdHelper.getImpressionCount(this,galleryAdPlacement) < rule.maxDailyShows && AdHelper.getClickCount(this,galleryAdPlacement) < rule.maxDailyClicks  )
        {
            if ( prefs.getLong("handed",0) < 1 )
            {
                if (prefs.getBoolean("liquids",false) == false)
                {
                    showAd = false;
                }
                else
                {
                    if (!AdHelper.shouldShowAd(this,galleryAdPlacement,rule.initialStop,rule.thenEvery,rule.stopAfter))
                    {
                        showAd = false;
                    }
                    else
                    {
                        if ( AdHelper.isAdReady(this) == false )
                        {
                            showAd = false;
                        }
                        else
                        {
                            showAd = true;
                        }
                    }
                }
            }
        }

        if (showAd == true) {
            AdHelper.showAdFromActivity(this, rule.redirectDelayMs, galleryAdPlacement);
        }
    }

    /**
     * Resolves each name to a resource of type resourceType and drops names that resolve to 0. Gallery
     * positions index thumbnails while full images come from wallpapers, so both arrays must resolve the
     * same number of names in the same order.
     */
    private void resolveImages(Resources rsrcs, String packageName, int stringArrayResourceId,
                                          int typeArrayResourceId) {
        String[] names = rsrcs.getStringArray(stringArrayResourceId);
        for (String name : names) {
            int resId = rsrcs.getIdentifier(name, resourceType, packageName);
            if (resId != 0) {
                wallpapers.add(resId);
            }
        }
        names = rsrcs.getStringArray(typeArrayResourceId);
        for (String name : names) {
            int resId = rsrcs.getIdentifier(name, resourceType, packageName);
            if (resId != 0) {
                thumbnails.add(resId);
            }
        }
    }

    private void loadImageLists() {
        // 24 is only an initial capacity; the lists grow as needed.
        thumbnails = new ArrayList<Integer>(24);
        wallpapers = new ArrayList<Integer>(24);

        final Resources rsrcs = getResources();
        final String packageName = getApplication().getPackageName();
        resolveImages(rsrcs, packageName, R.array.bruce, R.array.shinedown);
    }

    /**
     * Records a wallpaper set. It copies "deposition" into "effected", bumps "typekey" (reset each
     * launch) and the lasting "fiscal", then opens drafted.
     */
    public void onWallpaperSet()
    {
        editor = prefs.edit();
        editor.putString("effected", prefs.getString("deposition",emptyString));

        long val = prefs.getLong("typekey", 0);
        val ++;
        editor.putLong("typekey", val);

        val = prefs.getLong("fiscal", 0);
        val ++;
        editor.putLong("fiscal", val);
        editor.apply();

        prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);

        Intent i = new Intent(this, drafted.class);
        startActivity(i);
    }

    /**
     * Records a download the same way, with "refund" reset each launch and "design" lasting.
     * imageName is set by download, so download must run first.
     */
    public void onDownloaded()
    {
        editor = prefs.edit();
        editor.putString("effected",  prefs.getString("cable",emptyString) + prefs.getString("devon",emptyString) + underscore+ imageName + dot + downloadExtension );
        long val = prefs.getLong("refund", 0);
        val ++;
        editor.putLong("refund", val);

        val = prefs.getLong("design", 0);
        val ++;
        editor.putLong("design", val);
        editor.apply();

        prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);

        Intent i = new Intent(this, drafted.class);
        startActivity(i);
    }

    public void onClick(View v) {
        final int id = v.getId();
        switch (id)
        {
            case R.id.clean:
            {
                setAsWallpaper( gallery.getSelectedItemPosition());
                break;
            }
            case R.id.headings:
            {
                // From Android 6.0 storage access is a runtime permission. pendingAction remembers the
                // pending action for onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (hasStoragePermission())
                    {
                        if (download( gallery.getSelectedItemPosition()))
                            onDownloaded();
                    }
                    else
                    {
                        // Get the Permission
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }
                else
                {
                    if (download( gallery.getSelectedItemPosition()))
                        onDownloaded();
                }
                break;
            }
            case R.id.shop:
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (hasStoragePermission())
                    {
                        share( gallery.getSelectedItemPosition());
                    }
                    else
                    {
                        // Get the Permission
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }
                else
                {
                    share( gallery.getSelectedItemPosition());
                }
                break;
            }
        }
    }

    /**
     * The PNG path is built by string concatenation, with separator between folder and name. It must name the
     * same file as the File used for the URI below, or the shared item is missing. PNG is
     * lossless, so the quality argument is ignored. The authority must match the FileProvider
     * declared for this package.
     */
    private void share( int position )
    {
        InputStream art = getResources().openRawResource(wallpapers.get(position));
        Bitmap b = BitmapFactory.decodeStream(art);
        try {
            art.close();
            File file = new File(getCacheDir(),shareFolder);
            file.mkdirs();
            FileOutputStream out = new FileOutputStream(file + separator + mediaType + dot + shareExtension);
            b.compress(Bitmap.CompressFormat.PNG,drawRange, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(getCacheDir(),shareFolder);
        Uri contentUri = FileProvider.getUriForFile(this, "com.pelnerio.wallpaper.galaxy.nebula.space", new File(imagePath,mediaType + dot + shareExtension));
        if (contentUri != null)
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, shareChooserTitle));
        }
    }

    /**
     * Cancels an unfinished load so it does not touch the views of the destroyed activity.
     */
    protected void onDestroy() {
        AdHelper.destroyAds(this);
        super.onDestroy();
        if ( loadTask != null )
        {
            if ( loadTask.getStatus() != AsyncTask.Status.FINISHED ) {
                loadTask.cancel(true);
                loadTask = null;
            }
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id){

        // A running load is stopped, including its decode, before another starts. A new load
        // starts only while loadsPaused is false.
        if ( loadTask != null ) {
            if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancelLoad();
            }
        }

        if (true != loadsPaused) {
            loadTask = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent){
    }

    /**
     * The first resume after creation does nothing. From the second on, the galleryAdPlacement step may run
     * under the same gates as applySettings. When AdHelper.pendingPlacement already equals galleryAdPlacement after the
     * isAdReady check, it is not reloaded.
     */
    protected void onResume() {
        super.onResume();

        prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);

        boolean go = false;
        resumeCount ++;

        String action = prefs.getString("shripal", emptyString);

        if ( action.equals(hauteValue) )
            go = false;
        if ( resumeCount > 1 )
            go = false;


        if ( resumeCount  > 1 )
        {
            if ( resumeCount  == 2 )
                go = true;
            if ( resumeCount  > 2 )
                go = true;

            if (go == true)
            {
                if (config.reforms22 == null)
                    config.reforms22 = "";

                AdRule rule = new AdRule(config.reforms22);

                if ( AdHelper.getImpressionCount(this,galleryAdPlacement) < rule.maxDailyShows && AdHelper.getClickCount(this,galleryAdPlacement) < rule.maxDailyClicks  )
                {
                    if ( prefs.getLong("handed",0) < 1 )
                    {
                        if (prefs.getBoolean("liquids",false) == true)
                        {
                            if ( AdHelper.isAdReady(this) == true )
                            {
                                if ( !AdHelper.pendingPlacement.equals(galleryAdPlacement) ) {
                                    AdHelper.destroyAds(this);

                                    AdHelper.setNetwork(rule.network);

                                    AdHelper.loadAd(rule.adId, this, galleryAdPlacement);
                                }
                            }
                            else
                            {
                                AdHelper.setNetwork(rule.network);

                                AdHelper.loadAd(rule.adId,this,galleryAdPlacement);
                            }
                        }
                    }
                }
            }

            if (go == false)
                finish();
        }
    }

    /**
     * The request code is not checked; pendingAction alone picks the action, 1 for download and 2 for
     * share. A denial does nothing.
     */
    public void onRequestPermissionsResult(int resultCode, String permissions[], int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1)
            {
                if (download( gallery.getSelectedItemPosition()))
                    onDownloaded();
            }

            if (pendingAction == 2)
            {
                share( gallery.getSelectedItemPosition());
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        AdHelper.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Decodes one full-size image off the main thread. requestCancelDecode lets cancelLoad stop a
     * decode already in progress.
     */
    class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        ankush activity;

        WallpaperLoadTask(ankush activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelLoad() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... args) {
            if( isCancelled() )
                return null;
            try
            {
                return BitmapFactory.decodeResource(activity.getResources(), activity.wallpapers.get(args[0]),
                        options);
            }
            catch (OutOfMemoryError e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute( Bitmap b )
        {
            if ( b == null )
                return;

            // A result from a cancelled load is recycled, so only the latest selection reaches the
            // view.
            if ( !isCancelled() && !options.mCancel ) {
                // Help the GC
                if ( activity.previewBitmap != null ) {
                    activity.previewBitmap.recycle();
                }

                // Set the image
                ImageView view = activity.preview;
                view.setImageBitmap(b);
                activity.previewBitmap = b;

                // Request the view to re-draw itself
                Drawable toBeRecycled = view.getDrawable();
                if( toBeRecycled != null )
                    toBeRecycled.setFilterBitmap(true);
                view.getDrawable().setDither(true);
                view.postInvalidate();

                activity.loadTask = null;
            } else {
                // Recycle
                b.recycle();
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {
        ankush activity;
        private LayoutInflater inflater;

        ImageAdapter(ankush activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnails.size();
        }

        public Object getItem(int position) {
            return position;
        }

        /**
         * thumbnailViews counts getView calls, not distinct thumbnails. The first showScrollAd call needs more
         * than caicos + 5 calls, so caicos 10 means the 16th call. Later calls need more than
         * complaint.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            thumbnailViews ++;
            String json = prefs.getString("cheaper", emptyString);
            config = new Gson().fromJson(json, AppSettings.class );
            if (config != null)
            {
                // Show the ad after a number of scrolled thumbnails
                if (scrollAdCount == 0)
                {
                    if (activity.thumbnailViews - 5 > config.caicos)
                    {
                        activity.showScrollAd();
                        activity.thumbnailViews = 0;
                        scrollAdCount ++;
                    }
                }
                else if (activity.thumbnailViews > config.complaint)
                {
                    activity.showScrollAd();
                    activity.thumbnailViews = 0;
                    scrollAdCount ++;
                }
            }

            ImageView image;
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.teak, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.thumbnails.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
                return image;
            }
            Log.e("ctrl", String.format("explained", thumbRes, position));
            return image;
        }

        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * The download path joins the public Downloads folder, separator, "devon", underscore, the image name
     * and dot + downloadExtension. The image name comes from array bruce at the same position, so bruce
     * must line up with wallpapers. Returns false when the file could not be written.
     */
    private boolean download( int position )
    {
        String[] names = getResources().getStringArray(R.array.bruce);
        imageName = names[position];

        String  mypath = String.valueOf(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + separator +
                prefs.getString("devon",emptyString) ) + underscore + imageName + dot + downloadExtension;

        File finalFile = new File(mypath);

        InputStream in = getResources().openRawResource( getResources().getIdentifier(imageName, resourceType, getPackageName()));
        try {
            saveToFile( in, finalFile  );
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies the stream into the given file and registers it in the media store.
     *
     * @param stream
     * @param outFile
     * @throws IOException
     */
    public void saveToFile( InputStream stream, File outFile ) throws IOException
    {
        File parentFile = outFile.getParentFile();
        parentFile.mkdirs();

        OutputStream output = null;
        outFile.createNewFile();
        output = new FileOutputStream( outFile, false); //Get OutputStream for NewFile Location

        byte[] buffer = new byte[1024];  //Set buffer type
        int len1 ;
        while (  (len1 = stream.read(buffer)) > 0 ) { //Read new file and write to output stream
            output.write(buffer,0,len1);
        }

        //Close all connection after doing task
        stream.close();
        output.close();

        addToMediaStore( outFile );
    }

    /**
     * This is used to Make the Saved Image to appear in the Gallery.
     * @param imageFile
     */
    private void addToMediaStore( File imageFile )
    {
        // Registers the saved file with the media store so galleries can list it. The column names
        // and the MIME prefix come from preferences.
        ContentValues values = new ContentValues();

        values.put(underscore + dataColumn, imageFile.getAbsolutePath());
        values.put(mimeTypeColumn, mediaType + "/*");
        values.put(dateAddedColumn, System.currentTimeMillis());
        ContentResolver resolver = this.getContentResolver();
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Will Make the Folder if Not exist
     * @param path : Folder of the Name
     * @return true if the folder exists or was created
     */
    public static boolean ensureFolder( String path ) {
        boolean ret = true;

        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("benson :: ", "symmetric");
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Checks whether Google Play Service on the device
     * @param context
     * @return
     */
    public boolean isPlayServicesAvailable( Context context )
    {
        boolean boReturn = true;

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS counts as unavailable, including ones an update would
        // resolve.
        if (result != ConnectionResult.SUCCESS) {
            boReturn =  false;
        }
        return boReturn;
    }
    boolean loadsPaused;
    private ArrayList<Integer> thumbnails;
    private ArrayList<Integer> wallpapers;
    int thumbnailViews = 0;
    private Gallery gallery;
    private ImageView preview;
    private Bitmap previewBitmap;
    private WallpaperLoadTask loadTask;

    /**
     * Reads the bundled configuration, decodes it and stores its
     * key/value pairs in the preferences.
     */
    private String wadee() {
        String responseStr = "";
        BufferedReader in = null;
        try {
            InputStream source = null;
            StringBuilder data = null;

            source = getResources().openRawResource(R.raw.cummings);
            in = new BufferedReader(new InputStreamReader(source));

            // The buffer is sized from the byte count. That holds the whole text only because the
            // stored text is hex, one byte per character.
            char[] buffer = new char[source.available()];
            in.read(buffer);
            in.close();

            data = new StringBuilder();
            data.append(new String(buffer));

            String actual = data.toString();
            // The key is built at run time by sparkling. The decoded text must split into the
            // quoted lines read below, or no preference gets written.
            actual = negro(actual, sparkling("com.pelnerio.wallpaper.galaxy.nebula.spacegoogle","ecaps.aluben.yxalag.repapllaw.stenalp.moc"));

            editor = prefs.edit();

            String[] parts = actual.split("\n");
            for (int i = 0; i < parts.length; i++) {
                // GET Line by Line
                String[] values = parts[i].split("\"");
                if (values.length > 3) {
                    final String key = values[1];
                    final String Token = values[3];
                    editor.putString( key, Token );
                }
            }

            editor.apply();
            prefs = getSharedPreferences("staff", Context.MODE_PRIVATE);

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return responseStr;
    }

    /**
     * Checks whether a network connection is available.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // This checks only for a connected network link, not for actual internet access.
        if (activeNetwork != null  && activeNetwork.isConnected() )
            return true;
        else
            return false;
    }

    /**
     * Reverses sparkling. p1 is a run of two-digit hex pairs, and each pair is XORed with the
     * matching key character, so the result has half as many characters as p1. For example, the
     * pair "41" against key character 'a' (0x61) gives 0x20, a space. The key is doubled until it
     * has at least p1.length()/2 characters. p1 must have even length, or the last substring call
     * throws StringIndexOutOfBoundsException.
     */
    private static String negro(String p1, String p2) {
        StringBuilder builder = new StringBuilder();
        while (p2.length() < p1.length() / 2) {
            p2 += p2;
        }
        for (int i = 0; i < p1.length(); i += 2) {
            int res = Integer.parseInt(p1.substring(i, i + 2), 16);
            res = res ^ p2.charAt(i / 2);
            String t = Character.toString((char) res);
            builder.append(t);
        }
        return builder.toString();
    }

    /**
     * XORs p1 with p2 one character at a time and writes each result as two lowercase hex digits,
     * so the result is twice as long as p1. For example, 'a' (0x61) with 'b' (0x62) gives 0x03,
     * written "03". p2 is doubled until it covers p1. A result above 0xFF would take more than two
     * digits and break the pairing that negro expects.
     */
    private static String sparkling(String p1, String p2) {
        String res = "";
        Integer temp= 0;
        while (p2.length() < p1.length() ) {
            p2 += p2;
        }
        for (int i = 0; i < p1.length(); i ++) {
            temp = Integer.valueOf(p1.charAt(i)) ^ Integer.valueOf(p2.charAt(i));
            String t = Integer.toHexString(temp);

            if ( t.length() < 2 ) {
                t = "0" + t;
            }

            if ( i == 0 ) {
                res = t;
            }
            else {
                res += t;
            }
        }
        return res;
    }


    private void showGallery() {
        thumbnailViews = 0;

        setContentView(R.layout.feast);

        // loadImageLists must fill thumbnails before the adapter is set, because getCount reads its size.
        loadImageLists();


        setContentView(R.layout.feast);

        gallery = findViewById(R.id.luke);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);

        View view = findViewById(R.id.clean);
        view.setOnClickListener(this);
        view = findViewById(R.id.headings);
        view.setOnClickListener(this);
        view = findViewById(R.id.shop);
        view.setOnClickListener(this);


        preview = findViewById(R.id.artwork);

    }

    // ---------------------------------------------------------- //

    long resumeCount;
    AppSettings config;
    FirebaseDatabase database;
    DatabaseReference versionRef;
    long kontaktValue;
    long bundledVersion;
    Long localVersion;
    String herefordValue;
    Long remoteVersion;
    SettingsNode localNode;
    SettingsNode remoteNode;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int permissionRequestCode;
    boolean remoteAnswered;
    String shareChooserTitle;
    AppSettings defaults;
    int pendingAction;
    int drawRange;
    long launchDraw;
    long scrollAdCount;
}
