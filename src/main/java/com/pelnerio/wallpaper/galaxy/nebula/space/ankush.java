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
    String signature;
    String smokers;
    String persuade;
    String maintain;
    String precinct;
    String disregard;
    String literacy;
    String leaders;
    String shoppers;
    String sympathy;
    String dans;
    String hang;
    String palashranjan;
    String mans;
    String dropped;
    String udar;
    String matte;
    String indrasena;
    String clara;
    String heel;
    String belief;
    String beatles;
    String compost;
    String rhino;
    String vitamin;
    String ishir;
    String tower;
    String sewer;
    String catalogue;
    String beaches;
    String sentinel;
    String committees;
    String repairs;
    String glimpse;
    //endregion

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // qayyam counts resumes and markets counts gallery-driven steps, both since this creation.
        qayyam = 0;
        markets = 0;

        // The preferences and the editor must exist before wadee runs, because wadee writes the
        // decoded configuration through them. Every read below depends on that.
        sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);
        inspected = sanjan.edit();

        wadee();

        signature = "";
        persuade = sanjan.getString("ulagarasan",signature);
        maintain = sanjan.getString("editions",signature);
        precinct = sanjan.getString("haute",signature);
        disregard = sanjan.getString("goats",signature);
        literacy = sanjan.getString("towers",signature);
        leaders = sanjan.getString("biomass",signature);
        shoppers = sanjan.getString("inserts",signature);
        sympathy = sanjan.getString("chrome",signature);
        dans = sanjan.getString("manonith",signature);
        hang = sanjan.getString("jehangir",signature);
        palashranjan = sanjan.getString("printed",signature);
        mans = sanjan.getString("mandhatri",signature);
        dropped = sanjan.getString("ringtone",signature);
        udar = sanjan.getString("devansh",signature);
        matte = sanjan.getString("reviewing",signature);
        indrasena = sanjan.getString("brush",signature);
        clara = sanjan.getString("settled",signature);
        heel = sanjan.getString("diabetic",signature);
        belief = sanjan.getString("jules",signature);
        beatles = sanjan.getString("podcasting",signature);
        compost = sanjan.getString("kamik",signature);
        rhino = sanjan.getString("francis",signature);
        vitamin = sanjan.getString("phillips",signature);
        ishir = sanjan.getString("bitasok",signature);
        tower = sanjan.getString("bldg",signature);
        sewer = sanjan.getString("resulted",signature);
        catalogue = sanjan.getString("fruits",signature);
        beaches = sanjan.getString("pilgrim",signature);
        sentinel = sanjan.getString("qualifier",signature);
        committees = sanjan.getString("pediatric",signature);
        repairs = sanjan.getString("ballet",signature);
        maintain = sanjan.getString("editions",signature);
        critics = sanjan.getString("hereford",signature);
        smokers = sanjan.getString("delightful",signature);
        beacon = sanjan.getString("rajendramohan",signature);

        // "migrating" and "kontakt" must hold decimal numbers, or fall back to a number in
        // "ulagarasan". An empty value makes parseLong throw NumberFormatException and onCreate
        // fails.
        sandals = Long.parseLong( sanjan.getString("migrating",persuade) );
        dhyanesh = Long.parseLong( sanjan.getString("kontakt",persuade) );

        // emails must be at least 1, because Random.nextInt throws IllegalArgumentException
        // otherwise. wherein then lies in 1..emails, for example 1..100 when emails is 100.
        emails = Integer.parseInt( sanjan.getString("migrating", persuade) );
        emails = Integer.parseInt( sanjan.getString("migrating", persuade) );
        try
        {
            int versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        pathin = 0;
        AdHelper.init(this);

        // wherein is drawn once per launch and compared with affairs in arterial.
        wherein = (new Random()).nextInt(emails) + 1;
        inspected = sanjan.edit();
        inspected.putString("shripal", leaders);

        // Increment the launch count
        long val = sanjan.getLong("digestive", 0);
        val ++;
        inspected.putLong("digestive", val);

        inspected.putLong("typekey",0);
        inspected.putLong("refund",0);
        inspected.putLong("cyprus",0);
        // Each "newest" key gets its own draw in 1..emails.
        int key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + disregard, key);

        key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + literacy, key);

        key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + shoppers, key);

        key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + sympathy, key);

        key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + hang, key);

        key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + palashranjan, key);

        key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + dropped, key);

        key = (new Random()).nextInt(emails) + 1;
        inspected.putLong("newest" + udar, key);

        // "liquids" starts true on every launch and arterial may clear it. "prada" is reset to
        // false, so the error toasts stay hidden until arterial sets it.
        inspected.putBoolean("liquids",true);
        inspected.putBoolean("prada",false);

        String  g = sanjan.getString("gaelic",signature);
        inspected.putString("inbanathan",g);

        // apply updates the in-memory preferences at once and writes to disk later, so the reads
        // below already see these values.
        inspected.apply();

        sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);

        // Set up the gallery screen
        shifts();

        Gson gson = new Gson();
        String json = sanjan.getString("cheaper",signature);
        cello = new delhi();
        prabhat = 0L;
        // Only a stored configuration is parsed. The empty default means nothing has been saved
        // yet.
        if ( !json.equals( signature )  )
        {
            cello.casey = gson.fromJson(json, disclosure.class );
            prabhat = sanjan.getLong("authors", 0L);
            cello.permalink = prabhat;
        }

        // Nothing stored yet, so store the defaults in the preferences
        if (prabhat == 0) {
            pinch();
            prabhat = sandals;
        }

        // Fetch the remote configuration or fall back to the local one
        boolean t = titan();
        if (t) // Internet is alive
        {
            try
            {
                if (tense(this))   // Google Play Service Available
                {
                    thorndike = null;
                    explained = FirebaseDatabase.getInstance();
                    pleasure = explained.getReference(matte + sanjan.getString("unite", signature) ).child("permalink");
                    verb = false;
                    DatabaseReference myRef = explained.getReference(matte + sanjan.getString("unite", signature)).child("permalink");
                    myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            verb = true;
                            thorndike = snapshot.getValue(Long.class);
                            // There is no remote node yet, so the bundled defaults are written to
                            // the database and the remote version is treated as sandals.
                            if (thorndike == null) {
                                above();
                                thorndike = new Long(sandals);
                            }

                            // Both sides are Long objects, so equals compares values. Using ==
                            // would compare references and could fail for equal numbers outside
                            // the small-value cache.
                            if (thorndike.equals(prabhat)) {
                                arterial();
                            } else {
                                // 999 keeps the cached configuration as long as the local version
                                // is at least sandals. Otherwise, as with any other mismatch, the
                                // full node is fetched.
                                if ( thorndike.longValue() == 999 )
                                {
                                    if ( prabhat >= sandals)
                                    {
                                        arterial();
                                    }
                                    else
                                    {
                                        thomas();
                                    }
                                }
                                else
                                {
                                    thomas();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError firebaseError) {
                            verb = true;
                            boolean abcd = getSharedPreferences("staff", Context.MODE_PRIVATE).getBoolean("prada",false);
                            if ( abcd == true  )
                            {
                                Toast.makeText(ankush.this, firebaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }

                            // After a failed read, the cached configuration is used only if its
                            // version is at least sandals. Otherwise nothing is applied in this
                            // launch.
                            if ( prabhat >= sandals )
                            {
                                arterial();
                            }
                        }
                    });
                }
                else
                {
                    boolean abcd = getSharedPreferences("staff", Context.MODE_PRIVATE).getBoolean("prada",false);
                    if ( abcd == true  )
                    {
                        Toast.makeText(ankush.this, "grenada", Toast.LENGTH_LONG).show();
                    }
                    if ( prabhat >= sandals )
                    {
                        arterial();
                    }
                }
            }
            catch (Exception ex)
            {
                boolean abcd = getSharedPreferences("staff", Context.MODE_PRIVATE).getBoolean("prada",false);
                if ( abcd == true  )
                {
                    Toast.makeText(ankush.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                if ( prabhat >= sandals )
                {
                    arterial();
                }
            }
        }
        else  // Internet Not Alive
        {
            if ( prabhat >= sandals )
            {
                arterial();
            }
        }

    }

    // ----------
    private void pots() {
        ActivityCompat.requestPermissions(
                this,
                new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE },
                protect);
    }

    // ----------
    private void above() {
        // Builds the default configuration from the bundled values and writes it, with version
        // sandals, to the database node matte + "unite". "malaria", "aesthetic", "potassium" and
        // "readiness" must hold numbers, or parseLong throws.
        explicit = new disclosure();
        explicit.affairs = Long.parseLong( sanjan.getString("malaria",signature) );
        explicit.fiji = 0L;
        explicit.caicos = Long.parseLong( sanjan.getString("aesthetic",signature) );
        explicit.complaint = Long.parseLong( sanjan.getString("potassium",signature) );
        explicit.alchemy = Long.parseLong( sanjan.getString("readiness",signature) );
        explicit.lipid = sanjan.getString("bomb",signature);
        explicit.atlantic = sanjan.getString("playboy",signature);
        explicit.placements = sanjan.getString("execute",signature);
        explicit.orchid = belief;
        explicit.reforms11 = signature;
        explicit.reforms12 = signature;
        explicit.reforms21 = signature;
        explicit.reforms22 = signature;
        explicit.reforms31 = signature;
        explicit.reforms32 = signature;
        explicit.reforms41 = signature;
        explicit.reforms42 = signature;

        delhi delhiValue = new delhi();
        delhiValue.permalink = sandals;
        delhiValue.casey = explicit;

        explained.getReference(matte + sanjan.getString("unite", signature) ).setValue( delhiValue );
    }

    /**
     * Builds the same defaults as above but saves them locally: the JSON goes in "cheaper" and the
     * version in "authors". It reuses the editor opened in onCreate, which stays usable after
     * apply.
     */
    private void pinch() {
        explicit = new disclosure();
        explicit.affairs = Long.parseLong( sanjan.getString("malaria",signature) );
        explicit.fiji = 0L;
        explicit.caicos = Long.parseLong( sanjan.getString("aesthetic",signature) );
        explicit.complaint = Long.parseLong( sanjan.getString("potassium",signature) );
        explicit.alchemy = Long.parseLong( sanjan.getString("readiness",signature) );

        explicit.lipid = sanjan.getString("bomb",signature);
        explicit.atlantic = sanjan.getString("playboy",signature);
        explicit.placements = sanjan.getString("execute",signature);

        explicit.orchid = belief;

        explicit.reforms11 = signature;
        explicit.reforms12 = signature;
        explicit.reforms21 = signature;
        explicit.reforms22 = signature;
        explicit.reforms31 = signature;
        explicit.reforms32 = signature;
        explicit.reforms41 = signature;
        explicit.reforms42 = signature;

        Gson gson = new Gson();
        String my = gson.toJson(explicit);
        inspected.putLong("authors",sandals);
        inspected.putString("cheaper",my);
        inspected.apply();

        sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);
    }

    /**
     * Fetches the whole remote node and caches it in place of the local copy. A missing node
     * leaves the cache unchanged and arterial does not run.
     */
    private void thomas() {
        DatabaseReference myRef = explained.getReference( matte + sanjan.getString("unite",signature) );
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                eastman = null;
                eastman = snapshot.getValue(delhi.class);

                if (eastman != null )
                {
                    inspected = sanjan.edit();
                    Gson gson = new Gson();
                    String my = gson.toJson(eastman.casey);
                    inspected.putString("cheaper",my);
                    inspected.putLong("authors",eastman.permalink);
                    inspected.apply();
                    sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);

                    arterial();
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
    private void arterial() {
        String json = sanjan.getString("cheaper",signature);
        dismissed = new Gson().fromJson(json, disclosure.class );
        // affairs acts as a share of launches. With emails 100 and affairs 30, about 70 of 100
        // launches turn "liquids" off. affairs equal to emails or more keeps it on, and 0 always
        // turns it off.
        if (wherein > dismissed.affairs)
        {
            inspected.putBoolean("liquids",false);
            inspected.apply();
            sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);
        }

        // When orchid matches heel, only "prada" is set and the remaining steps are skipped.
        if ( dismissed.orchid.equals(heel)  )
        {
            inspected.putBoolean("prada",true);
            inspected.apply();
            sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);
            return;
        }

        // kennedy is given "" rather than null when the field is absent.
        if (dismissed.reforms21 == null)
            dismissed.reforms21 = "";

        kennedy rule = new kennedy(dismissed.reforms21);
            if ( AdHelper.getImpressionCount(this,shoppers) < rule.maxDailyShows && AdHelper.getClickCount(this,shoppers) < rule.maxDailyClicks  )
            {
                // Both steps below require "handed" below 1 and "liquids" true.
                if ( sanjan.getLong("handed",0) < 1 )
                {
                    if (sanjan.getBoolean("liquids",false) == true)
                    {
                        boolean boo = AdHelper.shouldShowAd(this,shoppers,rule.initialStop,rule.thenEvery,rule.stopAfter);
                        if (boo == true)
                        {
                            AdHelper.setNetwork(rule.network);

                            AdHelper.loadInterstitial(rule.adId, this, rule.redirectDelayMs,shoppers);
                        }
                    }
                }
            }
        if (dismissed.reforms22 == null)
            dismissed.reforms22 = "";

        rule = new kennedy(dismissed.reforms22);
            if ( AdHelper.getImpressionCount(this,sympathy) < rule.maxDailyShows && AdHelper.getClickCount(this,sympathy) < rule.maxDailyClicks  )
            {
                if ( sanjan.getLong("handed",0) < 1 )
                {
                    if (sanjan.getBoolean("liquids",false) == true)
                    {
                        AdHelper.setNetwork(rule.network);

                        AdHelper.loadAd(rule.adId,this,sympathy);
                    }
                }
            }
    }

    public boolean parameter() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    /**
     * Positions index shane, the full-size list. Only a successful setWallpaper is counted and
     * opens drafted through celebs; on IOException nothing is counted.
     */
    private void mithun( int position )
    {
        try (InputStream art = getResources().openRawResource(shane.get(position))) {
            setWallpaper(art);

            setResult(Activity.RESULT_OK);
            celebs();
        } catch (IOException e) {
            Log.e("mais", e.getMessage());
            return;
        }
    }

    /**
     * Runs the sympathy step only if every gate passes. Unlike arterial, it also requires
     * AdHelper.isAdReady to be true.
     */
    private void bugzilla() {

        String json = sanjan.getString("cheaper",signature);
        dismissed = new Gson().fromJson(json, disclosure.class );

        if (dismissed.reforms22 == null)
            dismissed.reforms22 = "";

        kennedy rule = new kennedy(dismissed.reforms22);

        // Show the ad only when every condition holds
        boolean showAd = false;

        if ( AdHelper.getImpressionCount(this,sympathy) < rule.maxDailyShows && AdHelper.getClickCount(this,sympathy) < rule.maxDailyClicks  )
        {
            if ( sanjan.getLong("handed",0) < 1 )
            {
                if (sanjan.getBoolean("liquids",false) == false)
                {
                    showAd = false;
                }
                else
                {
                    boolean boo = AdHelper.shouldShowAd(this,sympathy,rule.initialStop,rule.thenEvery,rule.stopAfter);
                    if (boo == false)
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
            AdHelper.showAdFromActivity(this, rule.redirectDelayMs, sympathy);
        }
    }

    /**
     * Resolves each name to a resource of type smokers and drops names that resolve to 0. Gallery
     * positions index docking while full images come from shane, so both arrays must resolve the
     * same number of names in the same order.
     */
    private void never(Resources rsrcs, String packageName, int stringArrayResourceId,
                                          int typeArrayResourceId) {
        String[] names = rsrcs.getStringArray(stringArrayResourceId);
        for (String name : names) {
            int resId = rsrcs.getIdentifier(name, smokers, packageName);
            if (resId != 0) {
                shane.add(resId);
            }
        }
        names = rsrcs.getStringArray(typeArrayResourceId);
        for (String name : names) {
            int resId = rsrcs.getIdentifier(name, smokers, packageName);
            if (resId != 0) {
                docking.add(resId);
            }
        }
    }

    private void tenure() {
        // 24 is only an initial capacity; the lists grow as needed.
        docking = new ArrayList<Integer>(24);
        shane = new ArrayList<Integer>(24);

        final Resources rsrcs = getResources();
        final String packageName = getApplication().getPackageName();
        never(rsrcs, packageName, R.array.bruce, R.array.shinedown);
    }

    /**
     * Records a wallpaper set. It copies "deposition" into "effected", bumps "typekey" (reset each
     * launch) and the lasting "fiscal", then opens drafted.
     */
    public void celebs()
    {
        inspected = sanjan.edit();
        inspected.putString("effected", sanjan.getString("deposition",signature));

        long val = sanjan.getLong("typekey", 0);
        val ++;
        inspected.putLong("typekey", val);

        val = sanjan.getLong("fiscal", 0);
        val ++;
        inspected.putLong("fiscal", val);
        inspected.apply();

        sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);

        Intent i = new Intent(this, drafted.class);
        startActivity(i);
    }

    /**
     * Records a download the same way, with "refund" reset each launch and "design" lasting.
     * glimpse is set by referendum, so referendum must run first.
     */
    public void tutorials()
    {
        inspected = sanjan.edit();
        inspected.putString("effected",  sanjan.getString("cable",signature) + sanjan.getString("devon",signature) + ishir+ glimpse + vitamin + beaches );
        long val = sanjan.getLong("refund", 0);
        val ++;
        inspected.putLong("refund", val);

        val = sanjan.getLong("design", 0);
        val ++;
        inspected.putLong("design", val);
        inspected.apply();

        sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);

        Intent i = new Intent(this, drafted.class);
        startActivity(i);
    }

    public void onClick(View v) {
        final int id = v.getId();
        switch (id)
        {
            case R.id.clean:
            {
                mithun( pundarik.getSelectedItemPosition());
                break;
            }
            case R.id.headings:
            {
                // From Android 6.0 storage access is a runtime permission. tears remembers the
                // pending action for onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    boolean b = parameter();
                    if (b == true)
                    {
                        if (referendum( pundarik.getSelectedItemPosition()))
                            tutorials();
                    }
                    else
                    {
                        // Get the Permission
                        tears = 1;
                        pots();
                    }
                }
                else
                {
                    if (referendum( pundarik.getSelectedItemPosition()))
                        tutorials();
                }
                break;
            }
            case R.id.shop:
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    boolean b = parameter();
                    if (b == true)
                    {
                        vertex( pundarik.getSelectedItemPosition());
                    }
                    else
                    {
                        // Get the Permission
                        tears = 2;
                        pots();
                    }
                }
                else
                {
                    vertex( pundarik.getSelectedItemPosition());
                }
                break;
            }
        }
    }

    /**
     * The PNG path is built by string concatenation with sewer as the separator. It must name the
     * same file as the File used for the URI below, or the shared item is missing. PNG is
     * lossless, so the quality argument is ignored. The authority must match the FileProvider
     * declared for this package.
     */
    private void vertex( int position )
    {
        InputStream art = getResources().openRawResource(shane.get(position));
        Bitmap b = BitmapFactory.decodeStream(art);
        try {
            art.close();
            File file = new File(getCacheDir(),rhino);
            file.mkdirs();
            FileOutputStream out = new FileOutputStream(file + sewer + compost + vitamin + catalogue);
            b.compress(Bitmap.CompressFormat.PNG,emails, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(getCacheDir(),rhino);
        Uri contentUri = FileProvider.getUriForFile(this, "com.pelnerio.wallpaper.galaxy.nebula.space", new File(imagePath,compost + vitamin + catalogue));
        if (contentUri != null)
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, beacon));
        }
    }

    /**
     * Cancels an unfinished load so it does not touch the views of the destroyed activity.
     */
    protected void onDestroy() {
        AdHelper.destroyAds(this);
        super.onDestroy();
        if ( gov != null )
        {
            if ( gov.getStatus() != AsyncTask.Status.FINISHED ) {
                gov.cancel(true);
                gov = null;
            }
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id){

        // A running load is stopped, including its decode, before another starts. A new load
        // starts only while quad is false.
        if ( gov != null ) {
            if (gov.getStatus() != AsyncTask.Status.FINISHED) {
                gov.suppliers();
            }
        }

        if (true != quad) {
            gov = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent){
    }

    /**
     * The first resume after creation does nothing. From the second on, the sympathy step may run
     * under the same gates as arterial. When AdHelper.pendingPlacement already equals sympathy after the
     * isAdReady check, it is not reloaded.
     */
    protected void onResume() {
        super.onResume();

        sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);

        boolean go = false;
        qayyam ++;

        String action = sanjan.getString("shripal", signature);
        String tov = precinct;

        if ( action.equals(tov) )
            go = false;
        if ( qayyam > 1 )
            go = false;

        long g = qayyam;

        if ( qayyam  > 1 )
        {
            if ( qayyam  == 2 )
                go = true;
            if ( qayyam  > 2 )
                go = true;

            if (go == true)
            {
                if (dismissed.reforms22 == null)
                    dismissed.reforms22 = "";

                kennedy rule = new kennedy(dismissed.reforms22);

                if ( AdHelper.getImpressionCount(this,sympathy) < rule.maxDailyShows && AdHelper.getClickCount(this,sympathy) < rule.maxDailyClicks  )
                {
                    if ( sanjan.getLong("handed",0) < 1 )
                    {
                        if (sanjan.getBoolean("liquids",false) == true)
                        {
                            if ( AdHelper.isAdReady(this) == true )
                            {
                                String getToken = AdHelper.pendingPlacement;
                                if ( !getToken.equals(sympathy) ) {
                                    AdHelper.destroyAds(this);

                                    AdHelper.setNetwork(rule.network);

                                    AdHelper.loadAd(rule.adId, this, sympathy);
                                }
                            }
                            else
                            {
                                AdHelper.setNetwork(rule.network);

                                AdHelper.loadAd(rule.adId,this,sympathy);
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
     * The request code is not checked; tears alone picks the action, 1 for download and 2 for
     * share. A denial does nothing.
     */
    public void onRequestPermissionsResult(int resultCode, String permissions[], int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (tears == 1)
            {
                if (referendum( pundarik.getSelectedItemPosition()))
                    tutorials();
            }

            if (tears == 2)
            {
                vertex( pundarik.getSelectedItemPosition());
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        AdHelper.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Decodes one full-size image off the main thread. requestCancelDecode lets suppliers stop a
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

        void suppliers() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... args) {
            if( isCancelled() )
                return null;
            try
            {
                return BitmapFactory.decodeResource(activity.getResources(), activity.shane.get(args[0]),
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
                if ( activity.observer != null ) {
                    activity.observer.recycle();
                }

                // Set the image
                ImageView view = activity.moderation;
                view.setImageBitmap(b);
                activity.observer = b;

                // Request the view to re-draw itself
                Drawable toBeRecycled = view.getDrawable();
                if( toBeRecycled != null )
                    toBeRecycled.setFilterBitmap(true);
                view.getDrawable().setDither(true);
                view.postInvalidate();

                activity.gov = null;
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
            return activity.docking.size();
        }

        public Object getItem(int position) {
            return position;
        }

        /**
         * pathin counts getView calls, not distinct thumbnails. The first bugzilla call needs more
         * than caicos + 5 calls, so caicos 10 means the 16th call. Later calls need more than
         * complaint.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            pathin ++;
            String json = sanjan.getString("cheaper", signature);
            dismissed = new Gson().fromJson(json, disclosure.class );
            if (dismissed != null)
            {
                // Show the ad after a number of scrolled thumbnails
                if (markets == 0)
                {
                    if (activity.pathin - 5 > dismissed.caicos)
                    {
                        activity.bugzilla();
                        activity.pathin = 0;
                        markets ++;
                    }
                }
                else if (activity.pathin > dismissed.complaint)
                {
                    activity.bugzilla();
                    activity.pathin = 0;
                    markets ++;
                }
            }

            ImageView image;
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.teak, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            int thumbRes = activity.docking.get(position);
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
     * The download path joins the public Downloads folder, sewer, "devon", ishir, the image name
     * and vitamin + beaches. The image name comes from array bruce at the same position, so bruce
     * must line up with shane. Returns false when the file could not be written.
     */
    private boolean referendum( int position )
    {
        InputStream art = getResources().openRawResource(shane.get(position));
        Bitmap bm = BitmapFactory.decodeStream(art);
        String[] names = getResources().getStringArray(R.array.bruce);
        glimpse = names[position];

        String  mypath = String.valueOf(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + sewer +
                sanjan.getString("devon",signature) ) + ishir + glimpse + vitamin + beaches;

        File finalFile = new File(mypath);

        InputStream in = getResources().openRawResource( getResources().getIdentifier(glimpse, smokers, getPackageName()));
        try {
            art.close();
            adesh( in, finalFile  );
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
    public void adesh( InputStream stream, File outFile ) throws IOException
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

        textbooks( outFile );
    }

    /**
     * This is used to Make the Saved Image to appear in the Gallery.
     * @param imageFile
     */
    private void textbooks( File imageFile )
    {
        // Registers the saved file with the media store so galleries can list it. The column names
        // and the MIME prefix come from preferences.
        ContentValues values = new ContentValues();

        values.put(ishir + sentinel, imageFile.getAbsolutePath());
        values.put(repairs, compost + "/*");
        values.put(committees, System.currentTimeMillis());
        ContentResolver resolver = this.getContentResolver();
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Will Make the Folder if Not exist
     * @param path : Folder of the Name
     * @return true if the folder exists or was created
     */
    public static boolean inventory( String path ) {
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
    public boolean tense( Context context )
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
    boolean quad;
    private ArrayList<Integer> docking;
    private ArrayList<Integer> shane;
    int pathin = 0;
    private Gallery pundarik;
    private ImageView moderation;
    private Bitmap observer;
    private WallpaperLoadTask gov;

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

            inspected = sanjan.edit();

            String[] parts = actual.split("\n");
            for (int i = 0; i < parts.length; i++) {
                // GET Line by Line
                String[] values = parts[i].split("\"");
                if (values.length > 3) {
                    final String key = values[1];
                    final String Token = values[3];
                    inspected.putString( key, Token );
                }
            }

            inspected.apply();
            sanjan = getSharedPreferences("staff", Context.MODE_PRIVATE);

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
    private boolean titan() {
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


    private void shifts() {
        pathin = 0;

        setContentView(R.layout.feast);

        // tenure must fill docking before the adapter is set, because getCount reads its size.
        tenure();


        setContentView(R.layout.feast);

        pundarik = (Gallery) findViewById(R.id.luke);
        pundarik.setAdapter(new ImageAdapter(this));
        pundarik.setOnItemSelectedListener(this);
        pundarik.setCallbackDuringFling(false);

        View view = findViewById(R.id.clean);
        view.setOnClickListener(this);
        view = findViewById(R.id.headings);
        view.setOnClickListener(this);
        view = findViewById(R.id.shop);
        view.setOnClickListener(this);


        moderation = (ImageView) findViewById(R.id.artwork);

    }

    // ---------------------------------------------------------- //

    long qayyam;
    disclosure dismissed;
    FirebaseDatabase explained;
    DatabaseReference pleasure;
    long dhyanesh;
    long sandals;
    Long prabhat;
    String critics;
    Long thorndike;
    delhi cello;
    delhi eastman;
    SharedPreferences sanjan;
    SharedPreferences.Editor inspected;
    int protect;
    boolean verb;
    String beacon;
    disclosure explicit;
    int tears;
    int emails;
    long wherein;
    long markets;
}
