package net.brirerel.asiangame;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.ads.c_2;

import net.brirerel.asiangame.model.Fixture;

/**
 * Application class that loads the app's data and holds the shared interstitial ad.
 */
public class MyApplication extends Application {

	/** The interstitial ad. */
	private com.google.android.gms.ads.g interstitialAd;

	@Override
	public void onCreate() {
		super.onCreate();
		loadData();
	}

	/**
	 * Fills AppData's lists from the bundled database. Every start of the process passes here, so
	 * the boot and sentinel alarms find the saved reminders too; the lists are cleared first so a
	 * second call does not double them.
	 */
	private void loadData() {
		DatabaseHelper helper = new DatabaseHelper(this);
		helper.checkDatabase();
		SQLiteDatabase db = helper.getReadableDatabase();
		AppData.standings.clear();
		AppData.standings.addAll(helper.getStandings(db));
		AppData.schedule.clear();
		AppData.schedule.addAll(helper.getFixtures(db, "", ""));
		// scheduleReminders itself keeps the matches whose reminder is set and still to come.
		AppData.reminders.clear();
		AppData.reminders.addAll(AppData.schedule);
		AppData.adItems.clear();
		AppData.adItems.addAll(helper.getTopScorers(db));
		AppData.teamNames.clear();
		AppData.teamNames.add(getString(R.string.allclub));
		for (Fixture team : AppData.standings) {
			AppData.teamNames.add(team.getTeamName());
		}
		helper.close();
	}

	/**
	 * Load an interstitial ad unless one is already loaded.
	 */
	public synchronized void loadInterstitialAd(){

		// A loaded ad is kept; an unloaded or failed one is replaced by a fresh instance and
		// request.
		if (interstitialAd != null && interstitialAd.a()){
			Log.d("InterstitialAd", "InterstitialAd has been loaded");
			return;
		}

		c_2 adRequest = null;
		interstitialAd = new com.google.android.gms.ads.g(this);
		interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
		// Each b call registers one test device; a builds the request.
		adRequest = new c_2.a()
				.b("94E4595DB460A5D1C40C72B402AE37D1")
				.b("C51D5155BA5D3203220611280AB23B12")
				.b("1A80030F17AC04EB4D5221478FB5626E")
				.b("C0A04C8D9FDC673057B5872E212BDB53").a();

		interstitialAd.a(new com.google.android.gms.ads.a_2() {
			@Override
			public void a() {
				super.a();
				Log.d("InterstitialAd", "onAdLoaded");
			}

			@Override
			public void a(int errorCode) {
				super.a(errorCode);
				Log.d("InterstitialAd", "onAdFailedToLoad with error: " + errorCode);

			}
		});
		// Loading is asynchronous, so callers may receive the ad before it is ready.
		interstitialAd.a(adRequest);
	}

	/**
	 * Returns the interstitial ad, creating and loading it first if there is none yet.
	 */
	public synchronized com.google.android.gms.ads.g getInterstitialAd(){
		// Only creates on first use; later calls return the existing ad whether or not it has
		// loaded.
		if (interstitialAd == null){
			loadInterstitialAd();
		}
		return interstitialAd;
	}

}
