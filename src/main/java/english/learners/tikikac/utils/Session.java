/*
 * Static getters and setters over one private SharedPreferences file; every call looks the file up
 * through the given context, so any Context of the app sees the same values. Setters use apply(),
 * which writes to disk in the background but updates the in-memory values at once, so a getter
 * called right after sees the new value. Each getter supplies its own default for a key that was
 * never written.
 */
package english.learners.tikikac.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The app's settings and counters, kept in SharedPreferences.
 */
public class Session {
    private static final String PREF_NAME = "SESSION";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getColorTheme(Context context) {
        return getPref(context).getString("COLOR_THEME", "#025197");
    }

    public static void setColorTheme(Context context, String color) {
        getPref(context).edit().putString("COLOR_THEME", color).apply();
    }

    public static String getLangSwitch(Context context) {
        return getPref(context).getString("LANG_SWITCH", Contants.DICT_ENGLISH_12);
    }

    public static void setLangSwitch(Context context, String lang) {
        getPref(context).edit().putString("LANG_SWITCH", lang).apply();
    }

    /**
     * Returns a new map with keys source and translate, falling back to Contants.TRANS_1 and
     * Contants.TRANS_2; changing the map does not change the stored values.
     */
    public static HashMap<String, String> getTransSwitch(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source", getPref(context).getString("TRANS_SOURCE", Contants.TRANS_1));
        hashMap.put("translate", getPref(context).getString("TRANS_TRANSLATE", Contants.TRANS_2));
        return hashMap;
    }

    /**
     * Both languages are written in one editor, so they are applied together.
     */
    public static void setTransSwitch(Context context, String source, String translate) {
        getPref(context).edit().putString("TRANS_SOURCE", source).putString("TRANS_TRANSLATE", translate).apply();
    }

    /**
     * Gives an empty string until a token is stored; this class has no setter for it.
     */
    public static String getToken(Context context) {
        return getPref(context).getString("TOKEN", "");
    }

    public static int getSizeContent(Context context) {
        return getPref(context).getInt("SIZE_CONTENT", 100);
    }

    public static int getLimitCollocations(Context context) {
        return getPref(context).getInt("LIMIT_COLLOCATIONS", 0);
    }

    /**
     * Adds one per call starting from 0; e.g. three detail openings leave 3. FragmentCollocations
     * compares this count with 10.
     */
    public static void AddLimitCollocations(Context context) {
        getPref(context).edit().putInt("LIMIT_COLLOCATIONS", getLimitCollocations(context) + 1).apply();
    }

    /**
     * Stays false until setDoneCopyDb(context, true) is called.
     */
    public static boolean getDoneCopyDb(Context context) {
        return getPref(context).getBoolean("DONE_COPY_DB", false);
    }

    public static void setDoneCopyDb(Context context, boolean done) {
        getPref(context).edit().putBoolean("DONE_COPY_DB", done).apply();
    }

    /**
     * Defaults to true when never set.
     */
    public static boolean getTabConfig(Context context) {
        return getPref(context).getBoolean("TAB_CONFIG", true);
    }

    public static void setTabConfig(Context context, boolean tab) {
        getPref(context).edit().putBoolean("TAB_CONFIG", tab).apply();
    }

    /**
     * Defaults to false when never set.
     */
    public static boolean getNotificationsSwitch(Context context) {
        return getPref(context).getBoolean("NOTIFICATIONS_SWITCH", false);
    }

    public static void setNotificationsSwitch(Context context, boolean notifications) {
        getPref(context).edit().putBoolean("NOTIFICATIONS_SWITCH", notifications).apply();
    }
}
