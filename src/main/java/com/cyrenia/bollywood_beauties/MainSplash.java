/*
 * Starts the app. It stores the cache path and preference flags in Constants, sets up ads,
 * requests phone and storage permissions, then loads the catalogue and opens SplashActivity. Once
 * the permissions are held, loadingAllData fetches the catalogue or reuses the cached copy.
 * getDataFromJson then splits it into static arrays and Constants tables for other screens, and
 * saveUserVisit posts a visit report. After a successful load, a two-second wait opens
 * SplashActivity; after a failure, a toast appears and the activity finishes. Separately, a thread
 * asks the server for the mobile operator and stores the answer in Constants.strOperatorName.
 */
package com.cyrenia.bollywood_beauties;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.flurry.android.FlurryAgent;
import com.cyrenia.bollywood_beauties.services.DownloadServicesImages8;
import com.cyrenia.bollywood_beauties.services.MyFirebaseInstanceIDService;
import com.cyrenia.bollywood_beauties.util.JSONParser;
import com.cyrenia.bollywood_beauties.util.UnCaughtException;
import com.cyrenia.bollywood_beauties.util.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainSplash extends Activity {

    JSONParser jsonParser = new JSONParser();
    public JSONObject json, dataObject;
    /**
     * These are static so other screens can read the parsed catalogue. getDataFromJson and
     * SortTasks fill them.
     */
    public static JSONArray audioArray, videoArray, progListArray, wallpaperArray, CRBTarray;
    /**
     * Set by the fetch worker and by loadOffLineData. onPostExecute reads it to choose between
     * opening the splash and finishing.
     */
    public boolean bLoadingSuccess = false;
    private ProgressDialog pDialog;
    public SharedPreferences.Editor editor;

    String strGetOperatorName;
    /**
     * Holds this activity. The loader's dialog, the toasts, the network checks and Wait's intent
     * all use it.
     */
    public static Context context;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainsplash);
        context = this;
        // Installed first, so an uncaught exception thrown anywhere after this point goes to
        // UnCaughtException.
        Thread.setDefaultUncaughtExceptionHandler(new UnCaughtException(MainSplash.this));
        startService(new Intent(getBaseContext(), MyFirebaseInstanceIDService.class));
        // The cache path is the external storage root plus Android/data and the package name.
        Constants.ApplicationCachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName();
        System.out.println("Package Name = " + Constants.ApplicationCachePath);

        Constants.sharedPreferences = getSharedPreferences(Constants.MyPREFERENCES, Context.MODE_PRIVATE);
        Constants.iNumberOfAttempts = 0;
        // Both flags read as true when their keys are absent, as on a fresh install.
        // loadingAllData later stores isFirstTime as false.
        Constants.bisFirstTime = Constants.sharedPreferences.getBoolean("isFirstTime", true);
        Constants.bUpdate = Constants.sharedPreferences.getBoolean("bUpdate", true);

        try {
            // Reset first so an earlier offline state does not carry over. If the check throws,
            // the flag stays false.
            Constants.bOffline = false;
            if (!Utilities.isNetworkAvailable(context))
                Constants.bOffline = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ------- AD Configuration -----
        if (Utilities.isNetworkAvailable(MainSplash.this))
            new CommonMethods().ConfigureAd(MainSplash.this);
        // ------- AD Configuration -----
        Constants.bIsFirstTimeToLoadData = true;
        // Permissions either starts loading right away or leaves that to
        // onRequestPermissionsResult.
        Permissions();
        if (getIntent() != null) {
            // A launch from a notification forwards its song array to SplashActivity and finishes
            // this activity. Loading can still run afterwards, but Wait then finds isFinishing
            // true and does not start SplashActivity a second time.
            if (getIntent().getStringArrayExtra("FromNotificationSongURL") != null) {
                String[] songDetails = getIntent().getStringArrayExtra("FromNotificationSongURL");
                Intent it = new Intent(MainSplash.this, SplashActivity.class);
                Bundle b = new Bundle();
                b.putStringArray("NotificationArray", songDetails);
                it.putExtras(b);
                startActivity(it);
                finish();
            }
        }
        // This operator lookup runs apart from the permission flow and the catalogue load. Neither
        // waits for the other.
        LoadProgramListData();
    }

    private void LoadProgramListData() {

        // The check and the enqueue run on this thread. Volley delivers the listeners' callbacks
        // on the main thread.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (Utilities.isNetworkAvailable(context)) {
                        StringRequest req = new StringRequest(Request.Method.GET, "http://apphandler.example/processing/CheckCRBT.php",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // A null reply or one of three sentinel replies clears
                                        // strOperatorName. Three known codes are rewritten to
                                        // fixed spellings, and any other reply is stored as it
                                        // came.
                                        if (response != null && !response.equalsIgnoreCase("OperatorNotFound") && !response.equalsIgnoreCase("DU") && !response.equalsIgnoreCase("Loop")) {
                                            if (response.equalsIgnoreCase("AIRTEL"))

                                                Constants.strOperatorName = "Airtel";
                                            else if (response.equalsIgnoreCase("Idea"))
                                                Constants.strOperatorName = "IDEA";
                                             else if (response.equalsIgnoreCase("TATA"))
                                                Constants.strOperatorName = "Docomo";
                                            else
                                                Constants.strOperatorName = response;

                                            System.out.println("Operator Name in Constants " + Constants.strOperatorName);
                                        } else {
                                            Constants.strOperatorName = null;
                                        }
                                    }
                                },
                                new Response.ErrorListener() {

                                    // Errors are ignored, so strOperatorName keeps whatever value
                                    // it already had.
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {

                                // Returns an empty map, so no form parameters are added to the
                                // request.
                                Map<String, String> params = new HashMap<String, String>();

                                return params;
                            }

                        };
                        // Each call creates a new request queue just for this one request.
                        RequestQueue requestQueue = Volley.newRequestQueue(context);
                        requestQueue.add(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private void Wait() {
        // Wait 2 sec, then open the splash activity, unless a notification's song already left for it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns early if finish was already called, for example after forwarding a
                // notification, so SplashActivity is not started again.
                if (isFinishing())
                    return;

                Intent i = new Intent(MainSplash.context, SplashActivity.class);
                // An "ISRC" extra is forwarded as "fromNotification", and only this path adds
                // FLAG_ACTIVITY_NEW_TASK.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    Object obj = extras.get("ISRC");

                    if (obj != null) {
                        String ISRCID = obj.toString();
                        i.putExtra("fromNotification", ISRCID);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                startActivity(i);
                // Passing zero for both animations makes the switch to SplashActivity instant.
                overridePendingTransition(0, 0);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 111:
                // All three entries start as granted, then the request's results overwrite them.
                // Permissions asks only for missing permissions, so any permission left out of the
                // request was already granted, and its default stays correct.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                System.out.println("Permission from OnResults = " + perms);
                // Loading starts only when all three are granted. Otherwise the toast is the only
                // reaction, and the activity stays on the splash without loading.
                if (perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        getAllData();
                        saveUserVisit();
                } else {
                    Toast.makeText(context, "Some Permission is Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void Permissions() {

        // Below API 23, permissions are granted at install time, so loading starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();

            final List<String> permissionsList = new ArrayList<String>();
            // addPermission adds each missing permission to permissionsList, and its return value
            // only fills permissionsNeeded with labels. Both branches below send the same request.
            if (!addPermission(permissionsList, android.Manifest.permission.READ_PHONE_STATE))
                permissionsNeeded.add("Read Phone");

            if (!addPermission(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read External");
            if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Write EXTStorage");
            // If anything is missing, loading waits for onRequestPermissionsResult with request
            // code 111. The return stops it from also starting here.
            if (permissionsList.size() > 0) {
                if (permissionsNeeded.size() > 0) {

                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            111);
                    System.out.println("Permission set count = " + permissionsList.toArray(new String[permissionsList.size()]));
                } else {
                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                            111);
                }

                return;
            }
            getAllData();
            saveUserVisit();
        } else {
            getAllData();
            saveUserVisit();
        }
    }

    @TargetApi(23)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    private void getAllData() {
        // From Honeycomb on, plain execute runs tasks one at a time on a serial executor. The
        // thread pool keeps this load from queuing behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new loadingAllData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "1");
        } else {
            new loadingAllData().execute("1");
        }
    }

    class loadingAllData extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on the static context, which is this activity, and it blocks
            // cancelling until onPostExecute dismisses it.
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The flag holds its last writer's value: either the joined fetch worker or
            // loadOffLineData's parse, which runs after it.
            if (bLoadingSuccess) {
                pDialog.dismiss();
                Wait();
            } else {
                pDialog.dismiss();
                Toast.makeText(context, "Unable to get data. Try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Online, the catalogue is fetched and cached, and loadOffLineData then parses it;
            // that parse result overwrites the fetch result. If the network is up but the server
            // check fails, nothing loads, the flag stays false, and onPostExecute finishes the
            // activity.
            if (Utilities.isNetworkAvailable(context)) {
                if (CommonMethods.isConnectedToServer()) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            bLoadingSuccess = LoadDataUser();
                        }
                    });
                    thread.start();
                    try {
                        // join holds this background task until the fetch ends, so "AllData" is
                        // written before loadOffLineData reads it.
                        thread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    loadOffLineData();
                    // isFirstTime is cleared after every attempt that reached the server, whether
                    // or not the fetch succeeded.
                    SharedPreferences.Editor editor = Constants.sharedPreferences.edit();
                    editor.putBoolean("isFirstTime", false); // value to store
                    editor.commit();
                }
            } else {
                loadOffLineData();
            }
            return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the image service start and the
        // analytics session start repeat each time.
        CallServices();
    }

    private void CallServices() {

        Thread thread = new Thread(new Runnable() {

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                // Prepares a Looper on this worker so code running here can create Handlers. The
                // service start and the analytics call run off the main thread.
                Looper.prepare();
                Intent intent = new Intent(getApplicationContext(), DownloadServicesImages8.class);
                getApplicationContext().startService(intent);

                FlurryAgent.onStartSession(context.getApplicationContext(), "YOUR_FLURRY_API_KEY");
            }
        });
        thread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadOffLineData() {
        try {
            // "AllData" holds the whole data object saved by LoadDataUser. The default "0" means
            // nothing is cached.
            sharedPreferences = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
            String data = sharedPreferences.getString("AllData", "0");
            // With nothing cached, a fetch is tried here. If it fails, dataObject keeps its prior
            // value (null on a new screen), parsing is skipped, and bLoadingSuccess is left
            // unchanged.
            if (data == null || data.equalsIgnoreCase("0")) {
                LoadDataUser();
            } else {
                // A malformed cached string throws here and is caught below, which leaves
                // bLoadingSuccess unchanged.
                dataObject = new JSONObject(data);
            }
            if (dataObject != null) {
                bLoadingSuccess = getDataFromJson(dataObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean LoadDataUser() {
        boolean bTemp = false;
        try {
            if (Utilities.isNetworkAvailable(context)) {
                // The list is empty, so the POST sends no body fields and the token goes in the
                // query string.
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                String url = "http://apphandler.example/apphandler/api/index.php/Application/AllData?token=" + Constants.tokenId;
                json = jsonParser.makeHttpRequest(url, "POST", params);
                if (json != null) {
                    // Only a status of "success" is accepted. Any other status leaves the cache
                    // untouched and returns false, and a reply without "status" throws and also
                    // returns false.
                    if (json.getString("status").equalsIgnoreCase("success")) {
                        dataObject = json.getJSONObject("data");

                        sharedPreferences = getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
                        editor = sharedPreferences.edit();

                        // The program list needs at least seven entries. The first six are cached
                        // under their own keys and the seventh under "VideoData". With fewer
                        // entries this throws before commit, so nothing is saved and false is
                        // returned.
                        JSONArray jsonArray = dataObject.getJSONArray("programlist");
                        JSONObject PriyankaObject = jsonArray.getJSONObject(0);
                        JSONObject KajolObject = jsonArray.getJSONObject(1);
                        JSONObject AliyaObject = jsonArray.getJSONObject(2);
                        JSONObject KareenaObject = jsonArray.getJSONObject(3);
                        JSONObject KatrinaObject = jsonArray.getJSONObject(4);
                        JSONObject SonamObject = jsonArray.getJSONObject(5);
                        JSONObject VideoObject = jsonArray.getJSONObject(6);

                        editor.putString("AllData", dataObject.toString());

                        editor.putString("PriyankaObject", PriyankaObject.toString());
                        editor.putString("KajolObject", KajolObject.toString());
                        editor.putString("AliyaObject", AliyaObject.toString());
                        editor.putString("KareenaObject", KareenaObject.toString());
                        editor.putString("KatrinaObject", KatrinaObject.toString());
                        editor.putString("SonamObject", SonamObject.toString());

                        editor.putString("VideoData", VideoObject.toString());

                        // getString throws if "crbt" is missing, which fails the whole load. An
                        // empty value only skips caching that array, and the same holds for
                        // "wallpaper" below.
                        String crbt = dataObject.getString("crbt");
                        if (crbt != null && crbt.length() > 0) {
                            JSONArray jsonCRBTArray = dataObject.getJSONArray("crbt");
                            editor.putString("CrbtData", jsonCRBTArray.toString());
                        }
                        String wallpapers = dataObject.getString("wallpaper");
                        if (wallpapers != null && wallpapers.length() > 0) {
                            JSONArray jsonWallArray = dataObject.getJSONArray("wallpaper");
                            editor.putString("WallpaperData", jsonWallArray.toString());
                        }
                        // commit writes synchronously and reports success only after the
                        // preferences are saved. This method runs on worker threads.
                        editor.commit();
                        bTemp = true;
                    }
                }
            }
        } catch (Exception e) {
            bTemp = false;
            e.printStackTrace();
        }
        return bTemp;
    }

    /**
     * "programlist" must be present, and "wallpaper" and "crbt" must both exist, though they may
     * be empty; otherwise the catch returns false. Non-empty wallpaper and crbt arrays are
     * converted by CommonMethods before the program list is sorted.
     */
    public boolean getDataFromJson(JSONObject dataObject) {
        boolean bTemp = false;
        try {
            if (dataObject.getJSONArray("programlist") != null)
                progListArray = dataObject.getJSONArray("programlist");

            String wallpapers = dataObject.getString("wallpaper");
            if (wallpapers != null && wallpapers.length() > 0) {
                wallpaperArray = dataObject.getJSONArray("wallpaper");
                CommonMethods cm = new CommonMethods();
                cm.ConvertJsonToStringArrayWallpaper(context, wallpaperArray);
            }

            String crbt = dataObject.getString("crbt");
            if (crbt != null && crbt.length() > 0) {
                CRBTarray = dataObject.getJSONArray("crbt");
                CommonMethods cm = new CommonMethods();
                cm.ConvertJsonToStringArrayCRBT(CRBTarray);
            }
            SortTasks(progListArray);
            bTemp = true;
        } catch (Exception e) {
            bTemp = false;
            e.printStackTrace();
        }
        return bTemp;
    }

    private void SortTasks(JSONArray progListArray) {
        ArrayList<String> astrListTitleTemp = new ArrayList<String>();
        // A null or empty list returns before anything is reset, so audioArray, videoArray and the
        // title table keep their earlier values.
        if (progListArray == null || progListArray.length() == 0)
            return;
        audioArray = new JSONArray();
        videoArray = new JSONArray();
        // The table has one row fewer than the program list, with five columns per row. For
        // example, seven programs give six rows. This loop fills only the LIST_TITLE column.
        Constants.astrListTitle = new String[progListArray.length() - 1][5];
        for (int i = 0; i < progListArray.length(); i++) {
            try {
                JSONObject jsonObject = progListArray.getJSONObject(i);
                // A missing "audio", "title" or "video" key throws, and the catch below skips the
                // rest of that entry, including its conversion call.
                String audio = jsonObject.getString("audio");
                if (audio != null && audio.length() > 0) {
                    audioArray = jsonObject.getJSONArray("audio");
                    String progTitle = jsonObject.getString("title");

                    if (progTitle != null)
                        astrListTitleTemp.add(progTitle);

                    Constants.astrListTitle[i][Constants.LIST_TITLE] = astrListTitleTemp.get(i);
                }
                String video = jsonObject.getString("video");
                if (video != null && video.length() > 0) {
                    videoArray = jsonObject.getJSONArray("video");
                }
                // audioArray and videoArray keep their last values, so an entry without its own
                // audio or video passes the previous entry's arrays along with the growing title
                // list.
                CommonMethods cm = new CommonMethods();
                cm.ConvertJsonToStringArray(context, astrListTitleTemp, audioArray, videoArray);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the "mynotificationapp" preferences. The unique id is only printed, and the result is
     * the "registered" flag, false when absent.
     */
    public boolean isRegistered() {
        SharedPreferences myPrefs = getSharedPreferences("mynotificationapp", MODE_PRIVATE);

        String key = myPrefs.getString("uniqueid", "null");
        System.out.print("Key = " + key);
        return myPrefs.getBoolean("registered", false);
    }

    /**
     * getDeviceId needs READ_PHONE_STATE. saveUserVisit, this method's caller here, runs only once
     * Permissions or onRequestPermissionsResult has found it granted, or below API 23.
     */
    public String getIMEI(Context activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
    private void saveUserVisit()

    {
        final String imei = getIMEI(MainSplash.this);
        // The visit time is formatted in the device's default time zone as yyyy-MM-dd HH:mm:ss,
        // and it is captured once, before the request is queued.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        final String currentDateandTime = formatter.format(now);
        System.out.print("Curr Time And Date = " + currentDateandTime);

        StringRequest req = new StringRequest(Request.Method.POST, "http://apphandler.example/apphandler/api/index.php/Reports/SaveVisit?token=" + Constants.tokenId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is checked but nothing follows from it, so the visit report
                        // never changes what the screen does.
                        if (response != null) {
                            if (response.contains("success")) {
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Form fields sent with the visit: the IMEI, the app id, the formatted time,
                // coordinates fixed at "0", and firstTime fixed at "0".
                Map<String, String> params = new HashMap<String, String>();
                params.put("imei", imei);
                params.put("appid", Constants.appid);
                params.put("latitude", "0");
                params.put("longitude", "0");
                params.put("Datetime", currentDateandTime);
                params.put("firstTime", "0");

                return params;
            }

        };
        // As in the operator lookup, a new queue is created just for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(MainSplash.this);
        requestQueue.add(req);
    }

}
