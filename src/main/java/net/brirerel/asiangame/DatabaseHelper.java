/*
 * Copies a prebuilt SQLite database from the app's assets into the app's database directory, then
 * reads standings, fixtures and top scorers from it into model lists. checkDatabase must run
 * before any read: when the file is missing it has the helper create it, closes the helper, then
 * overwrites that file with the asset's bytes. Each query method takes an open SQLiteDatabase from
 * the caller, turns each cursor row into a new model object and closes the cursor before
 * returning. openDatabase and closeDatabase manage a separate handle kept in the db field.
 */
package net.brirerel.asiangame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

import net.brirerel.asiangame.model.Fixture;
import net.brirerel.asiangame.model.Match;
import net.brirerel.asiangame.model.Tally;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Directory of the database file, kept with a trailing slash so DBNAME can be appended
	 * directly.
	 */
	private final String path;
	// The prebuilt SQLite database is shipped as the asset "soccer.png"
	private static final String DBNAME = "soccer.png";
	private final Context context;
	private SQLiteDatabase db;
	
	public DatabaseHelper(Context context) {
		// Version 1 is passed here, and onUpgrade runs only when this number is raised above the
		// version stored in the file.
		super(context, DBNAME, null, 1);
		this.context = context;
		// getDatabasePath gives the full file path and getParent keeps only its directory.
		this.path = context.getDatabasePath(DBNAME).getParent() + "/";
	}
	
	private boolean databaseExists() {
		try {
			String path = this.path + DBNAME;
			File dbfile = new File(path);
			return dbfile.exists();
		} catch (SQLiteException e) {
			return false;
		}
	}
	
	/**
	 * Streams the asset into the target path in 1 KB chunks and replaces any file already there;
	 * the loop ends when read returns -1 at the end of the asset.
	 */
	private void copyDatabase() throws IOException {
		String outFileName = path + DBNAME;
		OutputStream dbOutputStream = new FileOutputStream(outFileName);
		InputStream dbInputStream = context.getAssets().open(DBNAME);
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = dbInputStream.read(buffer)) > 0) {
			dbOutputStream.write(buffer, 0, bytesRead);
		}
		dbInputStream.close();
		dbOutputStream.flush();
		dbOutputStream.close();
	}
	
	/**
	 * Each standings row is a Fixture, its fields named after the table's columns; StandingsAdapter
	 * and GroupFragment read them back.
	 */
	public ArrayList<Fixture> getStandings(SQLiteDatabase db){
		ArrayList<Fixture> list = new ArrayList<Fixture>();
		// Teams are ranked by points, then goal difference, then goals scored. For example, two
		// teams on 4 points with 5-2 and 4-1 both have a difference of 3, so the one with 5 goals
		// comes first.
		Cursor cur = db.rawQuery("SELECT ID, CODE, TEAM_NAME, P, W, D, L,GF,GA,POINT, GRUP FROM tbl_standings ORDER BY POINT desc, (GF-GA) desc, GF desc", null);
		if (cur.moveToFirst()) {
			while (!cur.isAfterLast()) {
				Fixture fixture = new Fixture();
				fixture.setId(cur.getString(0));
				fixture.setCode(cur.getString(1));
				fixture.setTeamName(cur.getString(2));
				fixture.setPlayed(cur.getString(3));
				fixture.setWon(cur.getString(4));
				fixture.setDrawn(cur.getString(5));
				fixture.setLost(cur.getString(6));
				fixture.setGoalsFor(cur.getString(7));
				fixture.setGoalsAgainst(cur.getString(8));
				fixture.setPoints(cur.getString(9));
				fixture.setGroup(cur.getString(10));
				list.add(fixture);
				cur.moveToNext();
			}
		}
		cur.close();
		return list;
	}
	
	public ArrayList<Match> getFixtures(SQLiteDatabase db, String from, String to){
		ArrayList<Match> list = new ArrayList<Match>();
		String selectQuery = "";
		String[] selectionArgs = null;
		// Both bounds empty gives every match by id; an empty from gives matches before to;
		// otherwise matches after from are returned by date and to is not used. Callers must pass
		// empty strings rather than null, since equals is called on both.
		if(from.equals("") && to.equals(""))  
			selectQuery = "SELECT ID, DDATE, HOME_TEAM, AWAY_TEAM, HT_SCORE, AT_SCORE, REMARK, STATUS,  WEEK, GRUP FROM tbl_fixtures    ORDER BY id";
		else {
			if (from.equals("")) {
				selectQuery = "SELECT ID, DDATE, HOME_TEAM, AWAY_TEAM, HT_SCORE, AT_SCORE, REMARK, STATUS,  WEEK, GRUP FROM tbl_fixtures  " +
						      "where ddate < ?  ORDER BY id";
				// The bound value goes through selectionArgs, so SQLite binds it to the ?
				// placeholder.
				selectionArgs = new String[]{to};
			}
			else {
				selectQuery = "SELECT ID, DDATE, HOME_TEAM, AWAY_TEAM, HT_SCORE, AT_SCORE, REMARK, STATUS,  WEEK, GRUP FROM tbl_fixtures where ddate > ? ORDER BY ddate";
				selectionArgs = new String[]{from};
			}
		}
		Cursor cur = db.rawQuery(selectQuery, selectionArgs);
		Random rand = new Random();
		if (cur.moveToFirst()) {
			while (!cur.isAfterLast()) {
				Match fixture = new Match();
				// The ID column is stored as the match's code.
				fixture.setCode(cur.getString(0));
				fixture.setKickoff(cur.getString(1));
				fixture.setHome(cur.getString(2));
				fixture.setAway(cur.getString(3));
				fixture.setHomeGoals(cur.getString(4));
				fixture.setAwayGoals(cur.getString(5));
				// Column 7 (STATUS) is the reminder flag and column 9 (GRUP) the group; GroupFragment
				// filters matches by that group.
				fixture.setReminder(cur.getString(7));
				fixture.setGroup(cur.getString(9));
				list.add(fixture);
				cur.moveToNext();
			}
		}
		cur.close();
		return list;
	}
	
	// Copies the bundled database from the assets when it is not on the device yet
	public void checkDatabase() {
		if (databaseExists()) {
			Log.v("DB Exists", "db exists");
		}
		if (!databaseExists()) {
			// getReadableDatabase makes the helper create the database file and its directory, so
			// the FileOutputStream in copyDatabase has somewhere to write; close releases that
			// handle before the file is overwritten.
			getReadableDatabase();
			try {
				this.close();
				copyDatabase();
			} catch (IOException e) {
				// The IOException becomes an unchecked Error, so the copy failure propagates
				// through callers that do not declare it.
				throw new Error("Error copying database");
			}
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			Log.v("Database Upgrade", "Database version higher than old.");
			// Deleting the file makes databaseExists false, so the next checkDatabase copies the
			// asset again.
			deleteDatabase();
		}
	}
	
	public ArrayList<Object> getTopScorers(SQLiteDatabase db){
		ArrayList<Object> list = new ArrayList<Object>();
		// The first entry is a heading row, so the list holds one more element than the table has
		// rows and is never empty.
		list.add(new Tally("0","Name","Goal"));
		Cursor cur = db.rawQuery("SELECT ID, NAME, QTY, CODE FROM tbl_topscorers ORDER BY QTY desc", null);
		if (cur.moveToFirst()) {
			while (!cur.isAfterLast()) {
				Tally fixture = new Tally();
				fixture.setLabel(cur.getString(0));
				fixture.setName(cur.getString(1));
				fixture.setCount(cur.getString(2));
				list.add(fixture);
				cur.moveToNext();
			}
		}
		cur.close();
		return list;
	}
	
	
	public void deleteDatabase(){
		File db = new File(path + DBNAME);
		if(db.exists()){
			 db.delete();
			 System.out.println("delete database file.");
		}
	}
	
	public void openDatabase(){
		// Flag 0 is SQLiteDatabase.OPEN_READWRITE; the handle is kept in the db field for
		// closeDatabase.
		db = SQLiteDatabase.openDatabase(path + DBNAME, null, 0);
	}
	
	/**
	 * Closes the handle from openDatabase when there is one, then any handle the helper itself
	 * opened.
	 */
	public synchronized void closeDatabase(){
		if(db != null)
			db.close();
		super.close();
	}
}
