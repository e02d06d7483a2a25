/*
 * Shows a medal table fetched from a server. onCreate builds the progress dialog and a vertical
 * list, then requestData posts form parameters with Volley. The success listener hands the body to
 * loadStandings, which parses it into standings and sets a new MedalTableAdapter, while the error
 * listener shows a centred timeout toast. Both listeners close the progress dialog first. Back and
 * the Up button both leave through finishWithAd, which may hold finish() until a callback from the
 * application's interstitial object.
 */
package net.brirerel.asiangame;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.brirerel.asiangame.adapter.MedalTableAdapter;
import net.brirerel.asiangame.model.Standing;

public class StandingAsianGameActivity extends android.support.v7.app.AppCompatActivity {
    private TextView titleView;
    private RecyclerView.LayoutManager layoutManager;
    private MedalTableAdapter adapter;
    private Context context;
    private ProgressDialog progressDialog;
    private String keyword = "";
    private RecyclerView standingRecycler;
    public List<Object> items = new ArrayList<>();
    private List<com.google.android.gms.ads.formats.b> nativeAds = new ArrayList<>();
    private List<String> names = new ArrayList<String>();
    ArrayList<Standing> countries=new ArrayList<>();
    /**
     * Cleared and refilled on each parsed response, then handed to the adapter.
     */
    ArrayList<Standing> standings=new ArrayList<>();

    private void loadStandings(String response){
        try {
            // Expects a JSON object whose "data" array holds one object per country; any missing
            // key throws and lands in the catch below, which tells the user the data was unreadable.
            JSONArray arrJsonStanding = new JSONObject(response).getJSONArray("data");
            // Cleared first so a second response replaces the rows instead of appending to them.
            standings.clear();
            for (int i=0;i< arrJsonStanding.length();i++) {
                Standing standing = new Standing();
                JSONObject objJsonStanding = arrJsonStanding.getJSONObject(i);
                // The Standing fields are reused for medal counts. Group and team both take
                // COUNTRY, and won, drawn, lost and points take GOLD, SILVER, BRONCE and TOTAL as
                // strings.
                standing.setGroup(objJsonStanding.getString("COUNTRY"));
                standing.setTeam(objJsonStanding.getString(("COUNTRY")));
                standing.setWon(objJsonStanding.getString(("GOLD")));
                standing.setDrawn(objJsonStanding.getString(("SILVER")));
                standing.setLost(objJsonStanding.getString(("BRONCE")));
                standing.setPoints(objJsonStanding.getString(("TOTAL")));
                standings.add(standing);
            }
            // Only reached when every row parsed, so a JSON error part-way never builds a new
            // adapter.
            showAdapter();
        } catch (JSONException e) {
            Log.d("MainActivity", "errorJSON");
            Toast.makeText(context, R.string.error_data, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * If interstitial.a() is true, a listener is registered whose c() callback finishes the
     * activity and then clears itself with null, and b() is called. In that case finish() waits
     * for the callback; otherwise the activity finishes at once.
     */
    private void finishWithAd(){
        com.google.android.gms.ads.g interstitial = ((MyApplication)getApplication()).getInterstitialAd();
        if (interstitial.a()){
            interstitial.a(new com.google.android.gms.ads.a_2(){
                public void c(){
                    super.c();
                    finish();
                    interstitial.a((com.google.android.gms.ads.a_2) null);
                }
            });
            interstitial.b();
        }else{
            finish();
        }
    }

    private void requestData(){
        progressDialog.setMessage("Load Data Server");
        // showProgress skips show() when the dialog is already up, so repeated calls leave one
        // dialog.
        showProgress();
        // The server's base address is a setting: the system property medal.server.
        String URL = System.getProperty("medal.server", "http://203.0.113.10") + "/ag//api/listdataagstanding.php";
        // A POST request, so the map returned by getParams() is sent as form parameters.
        StringRequest request = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed before parsing, so it does not stay up even when the body
                // is unreadable.
                hideProgress();
                loadStandings(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgress();
                Toast toast = Toast.makeText(getBaseContext(),
                        getResources().getString(R.string.error_timeout), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", "0");
                // skey is the package name with dots replaced by underscores, so
                // "net.brirerel.asiangame" becomes "net_brirerel_asiangame".
                params.put("skey", getPackageName().replaceAll("\\.", "_").toString());
                params.put("name", "A");
                return params;
            }
        };

        int socketTimeout = 6000;
        // The arguments are a 6000 ms initial timeout, one retry and a backoff multiplier of 1, so
        // the single retry gets 6000 + 6000*1 = 12000 ms before the error listener runs.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(socketTimeout, 1, 1);
        request.setRetryPolicy(policy);
        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(request);
    }

    private void showAdapter(){
        // A fresh adapter is built on each call instead of notifying an existing one.
        adapter = new MedalTableAdapter(standings, context);
        standingRecycler.setAdapter(adapter);
    }

    private void showProgress(){
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress(){
        // The isShowing check makes dismissing harmless when the dialog was never shown or is
        // already closed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void loadAd(){
        // Load an ad into the AdMob banner view.
        AdView adView = findViewById(R.id.adView);
        c_2 adRequest = new c_2.a()
                .b("C0A04C8D9FDC673057B5872E212BDB53")
                .a();
        adView.a(adRequest);
    }

    @Override
    public void onBackPressed() {
        finishWithAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standingag);

        progressDialog = new ProgressDialog(this);
        // context must be set before requestData, because loadStandings uses it for the adapter
        // and the error toast.
        context = this;
        titleView = findViewById(R.id.tv_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        standingRecycler = findViewById(R.id.top_recycler_view);
        standingRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        standingRecycler.setLayoutManager(layoutManager);
        loadAd();
        // Called last so the dialog and recycler view it uses already exist.
        requestData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tab_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            finishWithAd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
