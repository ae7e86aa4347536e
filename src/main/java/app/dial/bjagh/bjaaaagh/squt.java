/*
 * Runs a single screen that pages through a list of items fetched as JSON, showing each item's two
 * images, title and description, and then an ad chosen by that item's code. onCreate reads a
 * serialized `main` list from the intent extras and uses its first element for ad unit ids, the
 * consent publisher id and the list URL, then starts nextLoad. nextLoad parses the list off the
 * main thread, appends it to `next` and shows item `pos` with its ad. Each tap on either image
 * runs clickit, which shows a loading layer for 2 s, advances `pos`, calls launch and then
 * showAdMode; past the last item, launch shows a rating dialog instead.
 */
package app.dial.bjagh.bjaaaagh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dial.bjagh.bjaaaagh.jes.main;
import app.dial.bjagh.bjaaaagh.jes.next;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class squt extends AppCompatActivity implements com.unity3d.ads.IUnityAdsListener {

    ImageView img1,img2,fakebnr,fkint,fkpolicyimg,fkpolicyimgbnr,add,addbnr;
    TextView title,desc,tip;
    LinearLayout Lin1,LinLoad,bnlinear,exfkint;
    RelativeLayout RelativeExFkInt;
    AVLoadingIndicatorView avi;
    public InterstitialAd interstitialAd;
    protected RelativeLayout relat;
    public Banner bnrstatapp;
    ConsentForm form;

    /**
     * Filled from the intent extras in onCreate; only element 0 is ever read, and it supplies
     * every ad id, link and image URL used below.
     */
    public List<main> main;
    /**
     * Starts empty and is filled once by nextLoad.onPostExecute; launch and showAdMode both index
     * it with pos.
     */
    public ArrayList<next> next = new ArrayList<>();
    /**
     * "1" lets clickit start a step; clickit sets "2" until its 2000 ms delay ends, so taps in
     * that window do nothing.
     */
    String clickable = "1";
    /**
     * Fade duration in milliseconds for the loading layer, and also the delay before clickit hides
     * that layer and picks the next ad.
     */
    private int Wait_Time = 500;
    /**
     * "true" while the RelativeExFkInt overlay is up; onBackPressed then closes the overlay
     * instead of asking to quit.
     */
    String fkintShown = "false";
    /**
     * Toggle states for the add and addbnr handlers, flipped between "false" and "true" on each
     * tap.
     */
    String expandadd = "false",expandaddbnr="false";
    /**
     * Index of the item on screen; 0 lets nextLoad show the first item, and each finished tap adds
     * one, even past the end of next.
     */
    public int pos = 0;


    // unity
    private String placementId,unityGameID;
    /**
     * Passed straight to UnityAds.initialize as its test-mode flag.
     */
    private boolean testMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.squt_activity);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        title= findViewById(R.id.title);
        desc = findViewById(R.id.desc);
        Lin1 = findViewById(R.id.Lin1);
        LinLoad = findViewById(R.id.LinLoad);
        avi = findViewById(R.id.avi);
        bnlinear = findViewById(R.id.bnrlinear);
        exfkint = findViewById(R.id.exfkint);
        relat = findViewById(R.id.relt);
        fakebnr = findViewById(R.id.fakebnr);
        fkint = findViewById(R.id.fkint);
        fkpolicyimg = findViewById(R.id.fkpolicyimg);
        fkpolicyimg = findViewById(R.id.fkpolicyimg);
        add = findViewById(R.id.add);
        fkpolicyimgbnr = findViewById(R.id.fkpolicyimgbnr);
        addbnr = findViewById(R.id.addbnr);
        RelativeExFkInt = findViewById(R.id.relativeExFkInt);
        bnrstatapp = findViewById(R.id.startAppBanner);

        // Remains null when the privacy URL from element 0 cannot be parsed; the consent form is
        // still built with it.
        URL privacyUrl = null;

        // Unity is initialized with this separate listener, whose callbacks are all empty, not
        // with the activity's own IUnityAdsListener methods.
        com.unity3d.ads.IUnityAdsListener mUnityAdsListener = new UnityAdsListener();

        // get values from bundle
        try {
            // All setup shares one try block, so a missing extra, an empty main list or a null
            // getter ends it early and skips every later step; hiding LinLoad and the click
            // handlers after the catch still run.
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // The extra must hold a serializable List of main; the cast is unchecked, so a wrong
            // element type surfaces only when an element is used.
            main = (List<main>)bundle.getSerializable("main");
            unityGameID = main.get(0).getUnityappid().toString();
            placementId = main.get(0).getUnityinterid().toString();
            //privacy policy
            if(!main.get(0).getAppid().equals(""))
            {
                // Reached only when element 0 has a non-empty app id: the consent status is
                // refreshed for that publisher id, with both result callbacks empty, and a form is
                // built and loaded.
                final ConsentInformation consentInformation = ConsentInformation.getInstance(squt.this);
                String[] publisherIds = {main.get(0).getAppid()};
                consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                    }
                });
                try {
                    privacyUrl = new URL(main.get(0).getPrivacyurl());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // The form offers personalized, non-personalized and ad-free choices and reports
                // back through the listener below.
                form = new ConsentForm.Builder(squt.this, privacyUrl)
                        .withListener(new ConsentFormListener() {
                            @Override
                            public void onConsentFormLoaded() {
                                // Consent form loaded successfully.
                                Log.d("consent","onConsentFormLoaded");
                                // The form is shown as soon as it finishes loading, while the user
                                // has made no choice yet. load() is what starts this.
                                if (consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
                                    form.show();
                                }
                            }

                            @Override
                            public void onConsentFormOpened() {
                                // Consent form was displayed.
                                Log.d("consent","onConsentFormOpened");
                            }

                            @Override
                            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                Log.d("consent","onConsentFormClosed");
                                // Saving the choice is what consentRequest reads later;
                                // NON_PERSONALIZED, for example, makes every later ad request
                                // carry "npa" set to "1".
                                consentInformation.setConsentStatus(consentStatus);

                            }

                            @Override
                            public void onConsentFormError(String errorDescription) {
                                // Consent form error.
                                Log.d("consent","onConsentFormError");
                            }
                        })
                        .withPersonalizedAdsOption()
                        .withNonPersonalizedAdsOption()
                        .withAdFreeOption()
                        .build();


                form.load();



            }
            //nextapp

            new nextLoad().execute(main.get(0).getNext());
            //unityads
            UnityAds.initialize(this, unityGameID, mUnityAdsListener, testMode);
            //admob inter
            interstitialAd = new InterstitialAd(this);
            // Spaces are stripped from the interstitial unit id; no ad is requested here, only
            // later when getinter runs.
            interstitialAd.setAdUnitId(main.get(0).getInter().replace(" ",""));
            // Until the first item's ad code is applied, the AdMob banner area is shown and the
            // StartApp banner is hidden; showAdMode changes this for each item.
            bnlinear.setVisibility(View.VISIBLE);
            bnrstatapp.setVisibility(View.GONE);
            bnrstatapp.hideBanner();




        } catch (Exception e) {
            e.printStackTrace();
        }
        //hide loading layout
        LinLoad.setVisibility(View.GONE);
        // OnClick
        img1.setOnClickListener(new View.OnClickListener() {
            // Both images share clickit, so a tap on either one advances to the next item.
            @Override
            public void onClick(View view) {
                clickit();
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickit();
            }
        });

    }


    // unity
    public void DisplayInterstitialAd () {
        // Shows the Unity interstitial only if the placement reports ready; otherwise the call
        // does nothing and nothing retries it.
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(this, placementId);
        }
    }

    // others
    public void clickit(){
        // A tap counts only while clickable is "1", so a second tap during the 2 s wait cannot
        // advance pos twice.
        if(clickable == "1") {
            // The loading layer fades in over Wait_Time while the indicator is shown.
            LinLoad.setVisibility(View.VISIBLE);
            LinLoad.animate().alpha(1.0f).setDuration(Wait_Time);
            avi.smoothToShow();
            avi.show();
            clickable = "2";

            // The step runs 2000 ms later on the main thread, because the Handler is created on
            // it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinLoad.animate().alpha(0.0f).setDuration(Wait_Time);
                    avi.smoothToHide();
                    // Example: with 3 items and pos 0, a tap sets pos to 1, launch(1) shows the
                    // second item, and 500 ms later showAdMode gets item 1's code; the third tap
                    // sets pos to 3, launch shows the rate dialog, and the check below skips the
                    // ad.
                    pos++;
                    launch(pos);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            LinLoad.setVisibility(View.GONE);
                            // Guards the lookup, since pos can equal or exceed next.size once the
                            // list is finished.
                            if(pos<next.size()){
                            showAdMode(next.get(pos).getWhich());}
                        }
                    }, Wait_Time);
                    // Reset as soon as the inner runnable is queued, so the next tap may start
                    // before the 500 ms hide has run.
                    clickable = "1";
                }
            }, 2000);
        }
    }
    // relative layout bnr
    public void getfkbnr(){
        // Shows the relat banner area and loads its three images from element 0 with Glide;
        // thumbnail(0.01f) first shows a copy at one percent of full size.
        relat.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(main.get(0).getFkbimg()).thumbnail(0.01f).into(fakebnr);
        Glide.with(getApplicationContext()).load(main.get(0).getFkpolicyimg()).thumbnail(0.01f).into(fkpolicyimgbnr);
        Glide.with(getApplicationContext()).load(main.get(0).getFkadd()).thumbnail(0.01f).into(addbnr);



    }

    // bnr
    public void getbnr(){
        // Each call builds a new AdView from element 0's banner unit id.
        bnlinear.setVisibility(View.VISIBLE);
        // The AdView of an earlier item is destroyed and removed, so adlinear holds only this one.
        LinearLayout layoutAd= findViewById(R.id.adlinear);
        if (layoutAd.getChildCount() > 0) {
            ((AdView) layoutAd.getChildAt(0)).destroy();
            layoutAd.removeAllViews();
        }
        AdView adview = new AdView(this);
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdUnitId(main.get(0).getBnr());
        // The request carries the consent extras from consentRequest and also registers a test
        // device id.
        AdRequest adRequest = consentRequest().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();// the class used to create an ad request.
        if (adview.getAdSize() != null || adview.getAdUnitId() != null) {
            adview.loadAd(adRequest);
        }
        // The view is attached after loadAd is called, so the banner shows whenever the load
        // completes.
        layoutAd.addView(adview);
    }
    //fake bnr click
    public void fkclick(View view) {
        // Opens element 0's banner link in whatever app handles ACTION_VIEW; a bad link or no
        // handler is only logged.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(main.get(0).getFkblin()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //fake int click
    public void fkinclick(View view) {
        // Same as fkclick, but for the overlay's link from getFkinlin.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(main.get(0).getFkinlin()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //fakeint
    private void getfkint(){
        // Setting the flag first means a back press closes the overlay even while its images are
        // still loading.
        fkintShown = "true";
        RelativeExFkInt.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(main.get(0).getFkinimg()).thumbnail(0.01f).into(fkint);
        Glide.with(getApplicationContext()).load(main.get(0).getFkpolicyimg()).thumbnail(0.01f).into(fkpolicyimg);
        Glide.with(getApplicationContext()).load(main.get(0).getFkadd()).thumbnail(0.01f).into(add);

        // The close control starts transparent and fades in only 2 s after the overlay appears.
        exfkint.setAlpha(0.0f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exfkint.animate().alpha(1.0f).setDuration(500);
            }
        }, 2000);
    }
    //cancel fake int
    public void exfkint(View view) {
        // Fades the overlay out over 300 ms, and hides it once that time has passed.
        RelativeExFkInt.animate().alpha(0.0f).setDuration(300);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeExFkInt.setVisibility(View.GONE);
                // Alpha is put back to 1 because getfkint only changes visibility, so without this
                // the next overlay would open fully transparent.
                RelativeExFkInt.animate().alpha(1.0f);
                fkintShown = "false";
            }
        }, 300);
    }
    //back button
    @Override
    public void onBackPressed() {
        // With the overlay up, back hides it at once, with no fade; otherwise it asks for
        // confirmation, and Yes ends the activity with finish.
        if(fkintShown=="true"){
            RelativeExFkInt.setVisibility(View.GONE);
            fkintShown = "false";
        }
        else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Quit App!")
                    .setContentText("Do you really want to quit the app!")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();

                            finish();

                        }
                    })
                    .showCancelButton(true)
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }

    }
    //legal policy
    public void fkpolicypolicy(View view) {

        // Opens element 0's policy link; unlike fkclick, this call has no try around it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(main.get(0).getFlpolicylinl()));
        startActivity(intent);
    }
    //expand add
    public void add(View view) {

        // Each tap flips fkpolicyimg between visible and gone, using expandadd to remember which
        // state it is in.
        if(expandadd=="false"){
            fkpolicyimg.setVisibility(View.VISIBLE);
            expandadd = "true";}
            else if(expandadd=="true"){
            fkpolicyimg.setVisibility(View.GONE);
            expandadd = "false";
        }

    }
    // expand add bnr
    public void addbnr(View view) {
        // Same toggle as add, for the banner area's policy image and expandaddbnr.
        if(expandaddbnr=="false"){
            fkpolicyimgbnr.setVisibility(View.VISIBLE);
            expandaddbnr = "true";}
        else if(expandaddbnr=="true"){
            fkpolicyimgbnr.setVisibility(View.GONE);
            expandaddbnr = "false";
        }
    }
    //show the next item, or the rate dialog after the last one
    private void launch(int i) {
        // An index inside the list fills the four views from that item, with Picasso loading both
        // images asynchronously; any other index shows the rating dialog.
        if(i<next.size()) {
            Picasso.get().load(next.get(i).getImg1()).into(img1);
            Picasso.get().load(next.get(i).getImg2()).into(img2);
            title.setText(next.get(i).getTitle());
            desc.setText(next.get(i).getDesc());
        }else {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Rate Us!")
                    .setContentText("Rate us 5 star if you like!")
                    .setConfirmText("Rate")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();

                            // The app's own package name builds the store link, so the dialog
                            // always rates the running app.
                            final String PNAME = getApplicationContext().getPackageName();
                            Uri uri = Uri.parse("market://details?id=" + PNAME);
                            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // To count with Play market backstack, After pressing back button,
                            // to taken back to our application, we need to add following flags to intent.
                          myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            // If no app handles the market scheme, the store's web page is opened
                            // instead; that second startActivity is not wrapped in a try.
                            try {
                                startActivity(myAppLinkToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + PNAME)));
                            }

                        }
                    })
                    .showCancelButton(true)
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .show();
        }
    }
    // The user's consent choice: non-personalized ads are asked for with the "npa" extra.
    private AdRequest.Builder consentRequest() {
        // Reads the status saved by the consent form; any status other than NON_PERSONALIZED sends
        // an empty extras bundle, which leaves personalization as the default.
        Bundle extras = new Bundle();
        if (ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }
    public void getinter() {
        // Requests a fresh interstitial on every call, using the unit id set in onCreate and the
        // current consent extras.
        AdRequest adRequest = consentRequest().build();
        // the class used to create an ad request.
        interstitialAd.loadAd(adRequest);
        // The listener is set after loadAd, which works because loading is asynchronous, and
        // onAdLoaded shows the ad as soon as it arrives.
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }else{
                    Log.d("MyApp", "No ads");
                }
            }
        });

    }
    //  unity
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    /**
     * All four callbacks are empty, so Unity load, show and error results are never acted on.
     */
    private class UnityAdsListener implements com.unity3d.ads.IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {

        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
    //ad mode
    private void showAdMode(String which) {

        // Codes: "1" is an AdMob interstitial plus banner, "2" is the in-app overlay plus image
        // banner, "3" is StartApp, "4" is a Unity interstitial, and anything else hides every
        // banner. Each case hides the other banner kinds so only one is visible. A missing code
        // counts as anything else.
        switch (which == null ? "" : which) {
            case "1":
                // The AdMob interstitial and banner are requested again each time an item with
                // code "1" comes up.
                getinter();
                getbnr();
                bnrstatapp.setVisibility(View.GONE);
                bnrstatapp.hideBanner();
                relat.setVisibility(View.GONE);
                break;
            case "2":
                // Shows the full-screen overlay with its close control delayed, plus the image
                // banner area.
                getfkint();
                getfkbnr();
                bnrstatapp.setVisibility(View.GONE);
                bnrstatapp.hideBanner();
                bnlinear.setVisibility(View.GONE);
                break;
            case "3":
                // Shows a StartApp interstitial and turns the StartApp banner on.
                StartAppAd.showAd(this);
                bnrstatapp.setVisibility(View.VISIBLE);
                bnrstatapp.showBanner();
                bnlinear.setVisibility(View.GONE);
                relat.setVisibility(View.GONE);
                break;
            case "4":
                // Depends on Unity readiness; if the placement is not ready, no interstitial
                // appears but the banners are still hidden.
                DisplayInterstitialAd();
                bnlinear.setVisibility(View.GONE);
                relat.setVisibility(View.GONE);
                bnrstatapp.setVisibility(View.GONE);
                bnrstatapp.hideBanner();
                break;

            default:
                bnlinear.setVisibility(View.GONE);
                relat.setVisibility(View.GONE);
                bnrstatapp.setVisibility(View.GONE);
                bnrstatapp.hideBanner();
        }
    }
    //next app
    public class nextLoad extends AsyncTask<String, String, List<next>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<next> doInBackground(String... params) {
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL( params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                String finalJson = buffer.toString();
                JSONObject parentObject = new JSONObject(finalJson);
                JSONArray parentArray = parentObject.getJSONArray("next");
                // A new list is built here, so the shared next field is only touched in
                // onPostExecute on the main thread.
                List<next> nextModelList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < parentArray.length(); i++) {
                    JSONObject finalObject = parentArray.getJSONObject(i);
                    next nextModel = gson.fromJson(finalObject.toString(), next.class);
                    nextModelList.add(nextModel);
                }
                // A bad URL, an I/O failure or a JSON error is logged and falls through to return
                // null.
                return nextModelList;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure alike, disconnecting and closing the reader
                // whenever each was created.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(List<next> result) {
            super.onPostExecute(result);
            // A null result makes addAll throw; an empty list reaches launch(0), which shows the
            // rate dialog, and then next.get(0) throws; either way the catch below runs.
            try {
                next.addAll(result);
                launch(pos);
                // The first item's ad code is applied at once, so the first ad appears without a
                // tap.
                showAdMode(next.get(pos).getWhich());
            } catch (Exception e){
                e.printStackTrace();
                // The error dialog's only button dismisses it and finishes the activity, so the
                // screen is never left without items.
                new SweetAlertDialog(squt.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error!")
                        .setContentText("Please check connection")
                        .setConfirmText("ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                finish();
                            }
                        })
                        .show();

            }
        }
    }
}
