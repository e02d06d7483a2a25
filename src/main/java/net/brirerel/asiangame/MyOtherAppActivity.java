/*
 * Shows five fixed app entries in a ListView and opens the tapped one. onCreate finds the list,
 * fills items, then hands them to an IconListAdapter. A tap reads the entry's package name, and
 * launchApp starts that app if it is installed, or else its store page, falling back to the web
 * store when no store app resolves the link.
 */
package net.brirerel.asiangame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.brirerel.asiangame.adapter.IconListAdapter;
import net.brirerel.asiangame.model.Team;

import java.util.ArrayList;

public class MyOtherAppActivity extends android.support.v7.app.AppCompatActivity {
	private ListView listView;
	private ArrayList<Team> items;

	/**
	 * The list is made per instance, so each new activity fills it once in onCreate.
	 */
	public MyOtherAppActivity() {
		super();
		items = new ArrayList<>();
	}

	/**
	 * Adds the entries in display order, with ids 1 to 5 and a drawable for each icon.
	 */
	private void populateItems() {
		items.add(new Team(1, "Kalender Indonesia", "com.example.calendar.id", "Kalender dengan hari libur nasional dan bisa add note. Disini kita bisa menandai tanggal berangkat mudik, ulang tahun, pernikahan, travelling dan lainnya", R.drawable.kalindo));
		items.add(new Team(2, "Catatan Belanja", "net.example.catatbelanja", "Catat dan hitung Belanja jadi lebih mudah", R.drawable.cabel));
		items.add(new Team(3, "Belajar Matematika", "net.example.learnbasicmath", "Membantu Anak belajar Penjumlahan, Pengurangan, Perkalian dan Pembagian, disini kita bisa set hadiah untuk anak agar lebih samangat belajarnya", R.drawable.belmat));
		items.add(new Team(4, "Kalkulator Diskon", "com.example.net.discountcalculator", "Hitung Diskon jadi lebih mudah dengan tampilan yang menarik", R.drawable.kaldis));
		items.add(new Team(5, "SMS Lebaran", "com.example.net.sms", "Kirim Ucapan Lebaran tingal klik aja, ada fitur copy dan share(kirim)", R.drawable.smslbr));

	}

	private void setupList() {
		IconListAdapter iconAdapter = new IconListAdapter(this, R.layout.rowicon, items);
		listView.setAdapter(iconAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the entry back from the adapter at the tapped position rather than from
				// items.
				Team app = (Team) parent.getAdapter().getItem(position);
				launchApp(app.getPackageName());
			}
		});
	}

	/**
	 * Opens the installed app with the given package, or its store page if it is not installed.
	 */
	public void launchApp(String packageName){

		// Null when no installed app has this package or it has no launcher activity.
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);

		if (intent != null) {
			// NEW_TASK starts the other app in its own task rather than on top of this one.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The market scheme needs a store app to resolve it; with none, the store's web page
			// opens instead.
			intent.setData(Uri.parse("market://details?id=" + packageName));
		}
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reuses the same intent and flag, swapping only the data for the web store address.
			startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_other_app);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		listView = findViewById(R.id.listviewicon);

		// setupList needs listView found first; filling items before it gives the adapter a full
		// list from the start.
		populateItems();
		setupList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_tab_group, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home){
			// Up closes the screen directly, with no ad shown.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
