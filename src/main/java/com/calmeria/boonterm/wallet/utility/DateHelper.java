/*
 * Formats and parses dates for display and for server requests, mostly with Joda-Time formatters
 * held in static fields. The display formatters take a Thai or English locale from the stored
 * language when the class first loads, and later language changes do not reach them. The month
 * helpers build the first or last day of a month. The charger-history variants move the year into
 * the Buddhist era by adding 543.
 */
package com.calmeria.boonterm.wallet.utility;

import com.calmeria.boonterm.wallet.main.ApplicationConfigData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateHelper {
    /**
     * Parses server timestamps that carry an RFC 822 offset, such as +0700, after the seconds.
     */
    public static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    public static DateTimeFormatter formatRequest = DateTimeFormat.forPattern("dd/MM/yyyy - HH.mm");
    public static DateTimeFormatter formatSend = DateTimeFormat.forPattern("yyyy-MM-dd 00:00:00");

    public static DateTimeFormatter formatShort = DateTimeFormat.forPattern("ddMMyyyy");
    public static DateTimeFormatter formatQueryHistory = DateTimeFormat.forPattern("dd/MM/yyyy 00:00:00");
    /**
     * The locale is fixed once at class load: Thai when the stored language is "th" in any case,
     * English otherwise.
     */
    public static DateTimeFormatter formatShow = DateTimeFormat.forPattern("dd MMMM yyyy").withLocale(
            ApplicationConfigData.prefs().getLanguage().equalsIgnoreCase("th") ?
                    new Locale("th", "TH") : new Locale("en", "EN"));
    public static DateTimeFormatter formatShowDateTime = DateTimeFormat.forPattern("dd MMMM yyyy - HH.mm").withLocale(
            ApplicationConfigData.prefs().getLanguage().equalsIgnoreCase("th") ?
                    new Locale("th", "TH") : new Locale("en", "EN"));
    public static DateTimeFormatter formatSimple = DateTimeFormat.forPattern("yyyy-MM-dd").withLocale(
            ApplicationConfigData.prefs().getLanguage().equalsIgnoreCase("th") ?
                    new Locale("th", "TH") : new Locale("en", "EN"));
    public static DateTimeFormatter formatTime = DateTimeFormat.forPattern("HH.mm").withLocale(
            ApplicationConfigData.prefs().getLanguage().equalsIgnoreCase("th") ?
                    new Locale("th", "TH") : new Locale("en", "EN"));

    public static DateFormat formatDate = new SimpleDateFormat("dd MMM yyyy");

    public static DateTime getDateTime(String date) {
        return formatRequest.parseDateTime(date);
    }

    /**
     * Converts a server timestamp to "dd MMM yyyy" in the device's zone and locale. For example,
     * "2024-03-05T10:00:00+0000" becomes "05 Mar 2024" on an English device. Input that cannot be
     * parsed is returned unchanged.
     */
    public static String getDateTimeWeight(String date) {
        Date responseDate = null;
        try {
            responseDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return formatDate.format(responseDate);
    }

    /**
     * Any day inside the month gives the same maximum, so the 14th at noon only serves as a valid
     * date. For example, 2024 and 2 return 29. The month is 1-based, and a month out of range
     * makes Joda-Time throw.
     */
    public static int getDaysOfMonth(int year, int momth) {
        return new DateTime(year, momth, 14, 12, 0, 0, 0).dayOfMonth().getMaximumValue();
    }

    /**
     * For example, 2024 and 3 give "01032024".
     */
    public static String getFirstDateOfMonth(int year, int momth) {
        DateTime dateTime = new DateTime(year, momth, 1, 0, 0, 0, 0);
        return formatShort.print(dateTime);
    }

    public static String getFirstDateOfMonth() {
        DateTime dateNow = new DateTime();
        DateTime dateTime = new DateTime(dateNow.getYear(), dateNow.getMonthOfYear(), 1, 0, 0, 0, 0);
        return formatShort.print(dateTime);
    }

    /**
     * Uses the same maximum-day lookup as getDaysOfMonth, then prints that day. For example, 2024
     * and 2 give "29022024".
     */
    public static String getEndDateOfMonth(int year, int momth) {
        DateTime dateTime = new DateTime( year, momth, 14, 12, 0, 0, 0);
        DateTime dateTimeEnd = new DateTime(year, momth, dateTime.dayOfMonth().getMaximumValue(), 0, 0, 0, 0);
        return formatShort.print(dateTimeEnd);
    }

    /**
     * For example, 2024 and 3 print "01/03/2024 00:00:00", and the year is then swapped to 2567.
     */
    public static String getFirstDateOfMonthQueryChargerHistory(int year, int momth) {
        DateTime dateTime = new DateTime(year, momth, 1, 0, 0, 0, 0);
        String date = formatQueryHistory.print(dateTime);
        // Buddhist era year
        date = date.replace(String.valueOf(dateTime.getYear()), String.valueOf(dateTime.getYear() + 543));
        return date;
    }

    /**
     * For example, 2024 and 2 give "29/02/2567 00:00:00".
     */
    public static String getEndDateOfMonthQueryChargerHistory(int year, int momth) {
        DateTime dateTime = new DateTime(year, momth, 14, 12, 0, 0, 0);
        DateTime dateTimeEnd = new DateTime(year, momth, dateTime.dayOfMonth().getMaximumValue(), 0, 0, 0, 0);
        String date = formatQueryHistory.print(dateTimeEnd);
        date = date.replace(String.valueOf(dateTime.getYear()), String.valueOf(dateTime.getYear() + 543));
        return date;
    }

    public static String getDateToday() {
        return formatShort.print(new DateTime());
    }

    public static long getCurrentTime() {
        return new DateTime().getMillis();
    }

    /**
     * The year stays Gregorian, and formatShow's load-time locale decides the month name rather
     * than the local argument.
     */
    public static String showBirthDateWithLocal(DateTime dateTime, String local) {
        String date = formatShow.print(dateTime);
        if (local.equalsIgnoreCase("TH")) {
            date = date.replace(String.valueOf(dateTime.getYear()), String.valueOf(dateTime.getYear()));
        }
        return date;
    }

    public static String showDateTimeWithLocal(DateTime dateTime, String local) {
        String date = formatShowDateTime.print(dateTime);
        if (local.equalsIgnoreCase("TH")) {
            date = date.replace(String.valueOf(dateTime.getYear()), String.valueOf(dateTime.getYear()));
        }
        return date;
    }

    /**
     * With "TH" the year gains 543, so 2024 becomes 2567. The fixed Thai date label is added in
     * front in every case.
     */
    public static String getHistoryDate(DateTime dateTime, String local) {
        String date = formatShow.print(dateTime);
        if (local.equalsIgnoreCase("TH")) {
            date = date.replace(String.valueOf(dateTime.getYear()), String.valueOf(dateTime.getYear() + 543));
        }
        return "วันที่ : " + date;
    }

    /**
     * Prints both times as "HH.mm", for example 09.05 and 17.30, inside fixed Thai start and end
     * labels.
     */
    public static String getBetweenTime(DateTime dateTimeStart, DateTime dateTimeEnd) {
        return "เริ่ม : " + formatTime.print(dateTimeStart) + " น."
                + " - เสร็จ : " + formatTime.print(dateTimeEnd) + " น.";
    }

    public static String getTime(DateTime dateTime) {
        return formatTime.print(dateTime);
    }

}
