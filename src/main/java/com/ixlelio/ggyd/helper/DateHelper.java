/*
 * Parses and reformats the date strings the app passes around, moving mostly between ISO-like
 * timestamps, dd-MM-yyyy and yyyy-M-dd texts. Each method builds its own SimpleDateFormat, so no
 * formatter is shared between calls and the singleton holds no state. Every method except
 * setDateForLocale catches its own parse failures, prints them and returns an empty string, false
 * or 0. The input zone matters: some parsers are pinned to GMT or UTC while others use the device
 * default. Output is formatted in the device default zone unless the method sets a zone.
 */
package com.ixlelio.ggyd.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateHelper {

    private static DateHelper instance = null;
    private DateHelper(){}

    public static DateHelper sharedInstance(){

        if(instance == null){
            instance = new DateHelper();
        }
        return instance;
    }

    /**
     * Reads the stamp in GMT, adds five hours, and returns the short month name in the device
     * locale and zone. For example, on a device in GMT, 21:00 on a month's last day becomes 02:00
     * the next day, so the next month's name is returned.
     */
    public String getMonthName(String date){ // dd-MM-yyyyTHH:mm:ssZ
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
            cal.add(Calendar.HOUR, 5);
        }catch (ParseException e){
            e.printStackTrace();
            return "";
        }
        // sdfc keeps the device default zone, so the shifted instant is shown in local time.
        SimpleDateFormat sdfc = new SimpleDateFormat("MMM");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfc.format(cal.getTime());
    }

    /**
     * Same steps as getMonthName but for yyyy-MM-dd order. Here the input is parsed in the device
     * default zone rather than GMT.
     */
    public String getMonthNameSurvey(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
            cal.add(Calendar.HOUR, 5);
        }catch (ParseException e){
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdfc = new SimpleDateFormat("MMM");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfc.format(cal.getTime());
    }

    /**
     * Gives the same result as getMonthNameSurvey, except that the input is read as GMT.
     */
    public String getMonthNameCabin(String date){ // yyyy-MM-ddTHH:mm:ssZ
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
            cal.add(Calendar.HOUR, 5);
        }catch (ParseException e){
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdfc = new SimpleDateFormat("MMM");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfc.format(cal.getTime());
    }

    /**
     * Returns the two-digit day of month after the same GMT parse and five-hour shift as
     * getMonthNameCabin.
     */
    public String getDayCabin(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
            cal.add(Calendar.HOUR, 5);
        }catch (ParseException e){
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdfc = new SimpleDateFormat("dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfc.format(cal.getTime());
    }

    /**
     * Day-of-month counterpart of getMonthName, for dd-MM-yyyy input.
     */
    public String getDay(String date){ // dd-MM-yyyyTHH:mm:ssZ
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
            cal.add(Calendar.HOUR, 5);
        }catch (ParseException e){
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdfc = new SimpleDateFormat("dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfc.format(cal.getTime());
    }

    /**
     * Behaves the same as getDayCabin.
     */
    public String getDaySurvey(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
            cal.add(Calendar.HOUR, 5);
        }catch (ParseException e){
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdfc = new SimpleDateFormat("dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfc.format(cal.getTime());
    }

    /**
     * Reorders dd-MM-yyyy into yyyy-MM-dd. Parsing and formatting both use UTC, so the day cannot
     * move across a zone boundary: day 7 of month 3 comes out as its year followed by -03-07.
     */
    public String getMinistry(String date){

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date convertedDate;

        try {
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        dateFormat.applyPattern("yyyy-MM-dd");
        CharSequence newDate = dateFormat.format(convertedDate);
        return newDate.toString();
    }

    /**
     * Returns the full weekday name in the device locale. The single M accepts one- or two-digit
     * months, so both 3 and 03 parse.
     */
    public String getMealDay(String input){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-M-dd");
        Date datem;
        try {
            datem = spf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("EEEE",datem);
        return newDate.toString();
    }

    public String getNextDate(String date){

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(dateFormat.parse(date));
            // Together with the loop below, this returns a weekday at least two days after the
            // input. The loop condition is a double negation meaning "while Saturday or Sunday". A
            // Wednesday gives the Friday. A Thursday steps through Friday, Saturday and Sunday and
            // gives the next Monday.
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            // skip weekends
            do {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } while (!(calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY));

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime());
    }

    /**
     * Full month name, in the device locale, of a yyyy-M-dd date.
     */
    public String getMealMonth(String input){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-M-dd");
        Date datem;
        try {
            datem = spf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("MMMM",datem);
        return newDate.toString();
    }

    /**
     * Two-digit day of month, so a day written as 7 comes back as "07".
     */
    public String getMealDays(String input){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-M-dd");
        Date datem;
        try {
            datem = spf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("dd",datem);
        return newDate.toString();
    }

    /**
     * Converts the 1-based month to the 0-based value that Calendar.MONTH uses, so month 3 gives
     * 2. An unparseable input also gives 0, the same value as January.
     */
    public int getMonthsForDisable(String input){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-M-dd");
        Date datem;
        try {
            datem = spf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        CharSequence newDate = android.text.format.DateFormat.format("M",datem);
        return Integer.parseInt(newDate.toString()) - 1 ;
    }

    /**
     * Day of month as a number, or 0 when the input does not parse.
     */
    public int getDaysForDisable(String input){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-M-dd");
        Date datem;
        try {
            datem = spf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        CharSequence newDate = android.text.format.DateFormat.format("d",datem);
        return Integer.parseInt(newDate.toString());
    }

    /**
     * Normalises yyyy-M-d so a day below ten gains a leading zero while the month does not: day 5
     * of month 3 ends in -3-05. This is the same shape that getMealEquality and
     * getTodayForNodataMeal produce, so the strings can be compared directly.
     */
    public String getEqualty(String input){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-M-d");
        Date datem;
        try {
            datem = spf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("yyyy-M-dd",datem);
        return newDate.toString();
    }

    /**
     * True when the start of the input parses as dd-MM-yyyy. The formatter is lenient by default
     * and parse ignores trailing text, so out-of-range fields roll over instead of failing.
     */
    public Boolean getAvailable(String input){

        SimpleDateFormat spf=new SimpleDateFormat("dd-MM-yyyy");
        try {
            spf.parse(input);

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true when the first date is the same as or earlier than the second. It returns false
     * when the first is later or when either side does not parse. Both dates are read as midnight
     * in the device zone.
     */
    public Boolean getBigger(String first,String second){
        SimpleDateFormat spf=new SimpleDateFormat("dd-MM-yyyy");

        try {
            Date datem1 = spf.parse(first);
            Date datem2 = spf.parse(second);
            if(datem1.getTime() > datem2.getTime()){
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Midnight of the dd-MM-yyyy date in the device zone, as epoch milliseconds. The value stays 0
     * when parsing fails.
     */
    public Long getSelectableBillboardDate(String first){
        SimpleDateFormat spf=new SimpleDateFormat("dd-MM-yyyy");
        Date datem1;
        long dateInTimeMilliseconds = 0;
        try {
            datem1 = spf.parse(first);
            dateInTimeMilliseconds = datem1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateInTimeMilliseconds;
    }


    /**
     * Pads day and month to two digits, so 5-3 becomes 05-03 with the year unchanged. The
     * formatter stays in GMT for both steps, so the date cannot shift.
     */
    public String getPickerDate(String input){
        SimpleDateFormat spf=new SimpleDateFormat("d-M-yyyy");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date datem;
        try {
            datem = spf.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        spf.applyPattern("dd-MM-yyyy");
        CharSequence newDate = spf.format(datem);
        return newDate.toString();
    }

    /**
     * Parses the GMT stamp, adds one hour, and returns yyyy-M-dd in the device zone, the same
     * shape getEqualty produces.
     */
    public String getMealEquality(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
            cal.add(Calendar.HOUR, 1);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdfc = new SimpleDateFormat("yyyy-M-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdfc.format(cal.getTime());
    }

    /**
     * The pattern has no trailing Z, but parse reads only as much input as the pattern needs, so
     * stamps ending in Z still parse. The GMT instant is then shown as dd.MM.yyyy in the device
     * zone.
     */
    public String getCreatedDate(String date){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date datem;
        try {
            datem = spf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("dd.MM.yyyy",datem);
        return newDate.toString();
    }

    /**
     * Uses the same parsing as getCreatedDate and returns dd-MM-yyyy.
     */
    public String getFriendReturned(String date){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date datem;
        try {
            datem = spf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("dd-MM-yyyy",datem);
        return newDate.toString();
    }

    /**
     * Day plus full month name in the device locale, without the year.
     */
    public String getBirthDay(String date){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date datem;
        try {
            datem = spf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("dd MMMM",datem);
        return newDate.toString();
    }

    /**
     * Day and month only, in dd.MM form.
     */
    public String getDateSort(String date){
        SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        spf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date datem;
        try {
            datem = spf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        CharSequence newDate = android.text.format.DateFormat.format("dd.MM",datem);
        return newDate.toString();
    }

    /**
     * Only day and month are compared, so the same calendar day in any year counts as a match.
     * Today is formatted and reparsed with the same pattern, and the input is parsed in the device
     * zone, unlike the GMT readers above.
     */
    public Boolean isThisToday(String date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String today = sdf.format(Calendar.getInstance().getTime());
        Date dateToday = null;
        Date dateFriend = null;
        try {
            dateToday = sdf.parse(today);
            dateFriend = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if(((String) android.text.format.DateFormat.format("dd.MM",dateToday)).equals(android.text.format.DateFormat.format("dd.MM",dateFriend))){
            return  true;
        }else{
            return false;
        }
    }


    /**
     * Today's day and month as dd-MM in the device zone.
     */
    public String getTodayForBirth(){

        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM");
        return dateformat.format(c.getTime());
    }


    /**
     * Yesterday at the current time of day, written in GMT with a literal Z.
     */
    public String getTodayForMeal(){

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateformat.format(c.getTime());
    }

    public String getTodayForNodataMeal(){

        Calendar c = Calendar.getInstance();
        // Adding zero days leaves the date unchanged. Because formatting uses GMT, the result can
        // differ from the local date near midnight.
        c.add(Calendar.DATE, 0);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-M-dd");
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateformat.format(c.getTime());
    }

    public String getTodaySort(){

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        // Month comes before day so the four-digit strings sort in calendar order; month 3, day 7
        // gives "0307".
        SimpleDateFormat dateformat = new SimpleDateFormat("MMdd");
        dateformat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateformat.format(c.getTime());
    }

    public long getCurrentTime(){
        Calendar cal = Calendar.getInstance();
        return cal.getTime().getTime();
    }

    /**
     * day is 1 for Sunday through 7 for Saturday, and amount minus one moves back to the Sunday on
     * or before today. From a Wednesday (4), amount is -2 and the move is -3; on a Sunday (1) the
     * move is 0. With true the method returns that Sunday, otherwise the Sunday seven days later.
     * Both keep the current time of day and a literal Z.
     */
    public String getFirstdayWeek(Boolean bigdate) {

        Date weekStart;

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int amount = -(day - cal.getFirstDayOfWeek());
        cal.add(Calendar.DAY_OF_WEEK, amount - 1);
        weekStart = cal.getTime();
        cal.add(Calendar.DAY_OF_WEEK, 7);
        Date weekEnd = cal.getTime();

        if (bigdate){
            return (String) android.text.format.DateFormat.format("yyyy-MM-dd'T'HH:mm:ss'Z'",weekStart);
        }else{
            return (String) android.text.format.DateFormat.format("yyyy-MM-dd'T'HH:mm:ss'Z'",weekEnd);
        }

    }

    /**
     * Reads the input as GMT and writes it back with the same pattern in the device zone, so the
     * literal Z stays. At +3, 12:00:00Z becomes 15:00:00Z. Unlike the other methods, a parse
     * failure reaches the caller.
     */
    public String setDateForLocale(String input) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date parsed = formatter.parse(input);
        formatter.setTimeZone(TimeZone.getDefault());

        return formatter.format(parsed);
    }


}
