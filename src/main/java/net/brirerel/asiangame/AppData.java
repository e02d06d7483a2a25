/*
 * Holds app-wide static state and helpers that the screens read directly. The lists schedule,
 * standings, reminders and adItems are shared by activities and fragments, and groupNames and
 * roundNames label the group and knockout pagers. The date formats parse and print kickoff strings
 * in the "yyyy-MM-dd HH:mm:ss" form. The helpers build a GMT offset label, look up a team's flag
 * code in standings, shift a date by such a label, and walk reminders to set alarms for upcoming
 * kickoffs.
 */
package net.brirerel.asiangame;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import net.brirerel.asiangame.model.Fixture;
import net.brirerel.asiangame.model.Match;
import net.brirerel.asiangame.model.Tally;
import net.brirerel.asiangame.reminder.AlarmScheduler;

public class AppData {
    public static int sentinel = 9999999;
    public static List<Fixture> standings = new ArrayList<>();
    public static List<Match> reminders = new ArrayList<>();
    public static List<Match> schedule = new ArrayList<>();
    public static List<Object> adItems = new ArrayList<>();
    public static List<Tally> topScorers = new ArrayList<>();
    public static List<String> teamNames = new ArrayList<>();
    public static String[] groupNames = {"A", "B","C","D","E","F"};
    /**
     * TabBabakActivity hands this array to its pager, and TabBabakFragment looks up its round by
     * position in it.
     */
    public static String[] roundNames = {"Round of 16","Quarter Finals","Semi Finals","3rd Place", "Final"};

    public static SimpleDateFormat dateTimeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat displayDateFormat=new SimpleDateFormat("dd-MMM-yyyy");
    public static SimpleDateFormat displayDateTimeFormat=new SimpleDateFormat("dd-MMM-yyyy HH:mm");
    public static SimpleDateFormat timeFormat=new SimpleDateFormat("HH:mm");

    public static String getTimeZoneLabel() {
        TimeZone tz=TimeZone.getDefault();

        Calendar cal = java.util.GregorianCalendar.getInstance(tz);
        // This is the offset at the current instant, so it includes any daylight-saving shift in
        // effect now.
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

        // For +05:30 the offset is 19800000 ms, giving 19800000/3600000 = 5 hours and
        // (19800000/60000)%60 = 30 minutes. For -03:30, integer division gives -3 and -30, and abs
        // turns them into "03:30".
        String offset =
                String.format("%02d:%02d",
                        Math.abs(offsetInMillis / 3600000),
                        Math.abs((offsetInMillis / 60000) % 60));
        // The sign comes from the raw offset, because the abs calls above drop it.
        offset = (offsetInMillis >= 0 ? "+" : "-") + offset;
        return "GMT"+offset;
    }

    public static String getFlag(String name) {
        String flag = "noflag";

        // The code of the first entry whose team name matches, ignoring case, is returned. When
        // none matches, including when standings is still empty, the result stays "noflag".
        for (Fixture f:standings){
            if (name.equalsIgnoreCase(f.getTeamName())) {
                flag = f.getCode();
                break;
            }
        }
        return flag;
    }

    /**
     * gmt must look like "GMT+07:00" or "GMT-03:00"; any other shape throws on the split or parse.
     * The minutes are added with the offset's sign, so a "+05:30" zone shifts the time by 5 h 30.
     */
    public static String convertTime(Date date, String gmt, String pattern){
        String hrsTmp,minTmp,formatted;
        int hrs = 0;
        // A label without '+' is taken as negative: "GMT-03:30" gives hrs -3 and min 30, and the
        // minute step below subtracts the 30, for a total shift of -3 h 30.
        if (gmt.contains("+")){
            hrsTmp = gmt.split("\\+")[1].split(":")[0];
            minTmp = gmt.split("\\+")[1].split(":")[1];
            hrs = Integer.parseInt(hrsTmp);
        }else{
            hrsTmp = gmt.split("-")[1].split(":")[0];
            minTmp = gmt.split("-")[1].split(":")[1];
            hrs = Integer.parseInt(hrsTmp)*-1;
        }
        int min = Integer.parseInt(minTmp);
        // The shift is added to the date's instant, which is then printed in the default zone, so
        // 10:00 with "GMT+07:00" prints as 17:00 under "HH:mm".
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.HOUR_OF_DAY, hrs);
        cal.add(Calendar.MINUTE, gmt.contains("+") ? min : -min);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        formatted = sdf.format(cal.getTime());
        return formatted;
    }

    /**
     * Sets an alarm for each reminder whose kickoff is still in the future and whose flag is "1".
     * Past kickoffs and unparsable dates are skipped.
     */
    public static void scheduleReminders(Context context){
        Match match;
        Calendar calendar;
        String content;
        Date date,temp;

        for (int i = 0; i < reminders.size(); i++) {
            calendar = Calendar.getInstance();
            match = reminders.get(i);
            // The parsed code is the first argument to AlarmScheduler.schedule, so any reminder
            // with a non-numeric code uses 0.
            int code = 0;
            try {
                code = Integer.parseInt(match.getCode());
            } catch (Exception e) {
                // an unparsable code falls back to 0
            }
            // temp is the current time, used below to drop kickoffs that have already passed.
            temp = new Date();
            date = new Date();
            try {
                content = match.getKickoff();
                if (match.getReminder().equals("1")) {
                    date = AppData.dateTimeFormat.parse(match.getKickoff());
                    calendar.setTime(AppData.dateTimeFormat.parse(content));
                } else {
                    date = AppData.dateTimeFormat.parse(match.getKickoff());
                    calendar.setTime(AppData.dateTimeFormat.parse(content));
                }
            } catch (ParseException e) {
                Log.e("ReminderEditActivity", e.getMessage(), e);
                // Only this reminder is skipped; the loop goes on with the rest.
                continue;
            }
            content = match.getSummary();
            String title = context.getResources().getString(R.string.app_name);
            // Kickoffs are parsed with dateTimeFormat in the default zone, and a kickoff equal to
            // now is not scheduled.
            if (temp.getTime() < date.getTime() && match.getReminder().equals("1")) {
                AlarmScheduler s = new AlarmScheduler(context);
                s.schedule(code, calendar, title, content);
            }
        }
    }
}
