/*
 * Runs a timed splash sequence, then fetches a JSON settings list over HTTP and hands it to the
 * squt screen. onCreate chains four delayed Handler posts; the last builds the request URL and
 * starts LoadMain. LoadMain parses the response's "main" array into main objects with Gson, and
 * onPostExecute stores them in the activity's main list before calling launch. launch waits two
 * more seconds, starts OneSignal and StartApp, passes the list to squt and closes this activity.
 * Any failure, including a null or empty result, ends in an error dialog that closes the activity.
 */
package app.dial.bjagh.bjaaaagh;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dial.bjagh.bjaaaagh.jes.main;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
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

public class siplore extends AppCompatActivity {
    /**
     * Base64 text, decoded with Base64.DEFAULT when the request starts; the package name is
     * appended with no separator, so the decoded text must already end where that value belongs.
     */
    String settingsUrl = "aHR0cDovL2dhbWVnZW1zLnRrL2JqYWdoL2ljZXNjcmVhbS9zcGxhc2gucGhwP2JiPQ";
    AVLoadingIndicatorView avi;
    AVLoadingIndicatorView avi2;
    LinearLayout ic;
    String androidId;
    LinearLayout lin1;
    LinearLayout lin2;
    /**
     * Filled only by onPostExecute and read by launch, which passes this ArrayList whole to squt
     * as a Serializable extra.
     */
    public ArrayList<main> main = new ArrayList<>();
    TextView appnm;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.siplore_activity);
        this.ic = findViewById(R.id.ic);
        this.appnm = findViewById(R.id.appnm);
        this.lin1 = findViewById(R.id.lin1);
        this.lin2 = findViewById(R.id.lin2);
        this.avi = findViewById(R.id.avi);
        this.avi2 = findViewById(R.id.avi2);
        // lin2 starts gone and fully transparent so the third step can fade it in over lin1.
        this.lin2.setVisibility(View.GONE);
        this.lin2.animate().alpha(0.0f);
        this.avi.show();
        this.avi2.show();
        this.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Timeline from onCreate: the icon fades in at 700 ms, the app name at 1700 ms, lin2
        // replaces lin1 at 2400 ms, and the request starts at 5400 ms (700 + 1000 + 700 + 3000).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                siplore.this.ic.animate().alpha(1.0f).setDuration(1000L);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        siplore.this.appnm.animate().alpha(1.0f).setDuration(1000L);
                        siplore.this.avi.animate().alpha(0.0f).setDuration(4000L);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                siplore.this.lin2.setVisibility(View.VISIBLE);
                                siplore.this.lin2.animate().alpha(1.0f).setDuration(800L);
                                siplore.this.lin1.animate().alpha(0.0f).setDuration(800L);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        siplore.this.lin2.animate().alpha(0.0f).setDuration(3000L);
                                        // Request URL is the decoded prefix, then the package
                                        // name, then "&id=" and the ANDROID_ID read in onCreate.
                                        new LoadMain().execute(new String(Base64.decode(siplore.this.settingsUrl, Base64.DEFAULT)) + siplore.this.getPackageName() + "&id=" + siplore.this.androidId);
                                    }
                                }, 3000);
                            }
                        }, 700L);
                    }
                }, 1000L);
            }
        }, 700L);
    }

    /**
     * Takes the URL as params[0], does the network work off the main thread, and delivers the
     * parsed list, or null, to onPostExecute on the main thread.
     */
    public class LoadMain extends AsyncTask<String, String, List<main>> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected List<main> doInBackground(String... params) {

            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                InputStream stream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                String finalJson = buffer.toString();

                JSONObject parent = new JSONObject(finalJson);
                JSONArray parentArray = parent.getJSONArray("main");

                List<main> MainModelList = new ArrayList<>();

                Gson gson = new Gson();

                for (int i = 0; i < parentArray.length(); i++) {
                    JSONObject finalOb = parentArray.getJSONObject(i);
                    main MainModel = gson.fromJson(finalOb.toString(), main.class);
                    MainModelList.add(MainModel);
                }
                return MainModelList;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after one of the caught exceptions, which signals failure to
            // onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(List<main> result) {
            super.onPostExecute(result);

            try {
                // A null result makes addAll throw, and the catch below turns that into the
                // connection error dialog.
                siplore.this.main.addAll(result);
                launch();
            } catch (Exception e) {
                e.printStackTrace();
                new SweetAlertDialog(siplore.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Error!").setContentText("Please check connection").setConfirmText("ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        // Closes the splash because there is no settings list to continue with.
                        siplore.this.finish();
                    }
                }).show();
            }

        }

        /**
         * Needs at least one entry in main; the first entry's strp is read before the two-second
         * delay.
         */
        private void launch() {
            // Read here, inside onPostExecute's try, so that no settings entry or no strp shows the error.
            final String strp = siplore.this.main.get(0).getStrp().toString();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Push setup happens before the next screen starts; StartAppSDK.init then
                    // receives strp from the first settings entry.
                    OneSignal.startInit(siplore.this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
                    Intent intent = new Intent(siplore.this, squt.class);
                    Bundle bundle = new Bundle();
                    StartAppSDK.init(siplore.this, strp, true);
                    StartAppAd.disableSplash();
                    // squt receives the whole list under the key "main", and finish removes the
                    // splash so back navigation does not return to it.
                    bundle.putSerializable("main", siplore.this.main);
                    intent.putExtras(bundle);
                    siplore.this.startActivity(intent);
                    siplore.this.finish();
                }
            }, 2000);
        }
    }
}
