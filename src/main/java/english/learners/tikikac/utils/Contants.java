/*
 * Holds constant values shared across the app: login settings, request and result codes, server
 * addresses, dictionary names, folder names and the two translation language codes.
 */
package english.learners.tikikac.utils;

public class Contants {
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static final String USERNAME = "api";
    public static final String PASSWORD = "YOUR_API_PASSWORD";
    public static final String GRANT_TYPE = "password";
    public static final int TOKEN_EXPIRES = 3600;
    public static String KEY_CIPHER = "YOUR_CIPHER_KEY"; //Key

    public static final int REQUEST_CODE_CONFIRM = 456;
    public static final int RESULT_CODE_CONFIRM = 1456;

    public static final String APP_FANPAGE_ID = "YOUR_FANPAGE_ID";
    public static final String APP_LINK_FANPAGE = "samplefanpage";
    public static final String APP_LINK_WEBSITE = "https://dictsite.example";

    // the system property "tikikac.domain" points the app at another API server
    public static final String DOMAIN = System.getProperty("tikikac.domain", "http://dict.learnapp.example/");
    /**
     * Same host without the trailing slash, and fixed, so the system property does not change it.
     */
    public static final String DOMAIN_ = "http://dict.learnapp.example";

    /**
     * Each address is DOMAIN plus a path with no leading slash, relying on DOMAIN ending in one;
     * they are computed once when the class loads, so setting the property after that has no
     * effect on them.
     */
    public static String API_CHECK_VERSION = DOMAIN + "api/dictionaries/longman/version";
    public static String API_WORD_DETAIL = DOMAIN + "api/dictionaries/longmen/contents";
    public static String API_WORD_DETAIL2 = DOMAIN + "api/dictionaries/longmen/os/contents";
    public static String API_WORD_DETAIL_OXFORD = DOMAIN + "api/dictionaries/longmen/oxfords/contents";
    public static String API_CULTURE_DETAIL = DOMAIN + "api/cultures/longmen/contents";
    public static String API_THESAURUS_WORD_DETAIL = DOMAIN + "api/thesauruses/words/longmen/contents";
    public static String API_COLLOCATIONS_DETAIL = DOMAIN + "api/collocations/contents";
    public static String API_WORD_HOME = DOMAIN + "api/dictionaries/longmen/homes";
    public static String API_MORE_APP = DOMAIN + "api/moreapp/list";
    /**
     * Fixed address, not built from DOMAIN, so the property does not redirect it.
     */
    public static String API_MORE_APP_1 = "http://learnapp.example/api/moreapp/list";

    public static String API_TRANSLATE = DOMAIN + "api/translates";
    public static String API_TRANSLATE_PLAY_MP3 = DOMAIN + "api/translates/mp3s";

    public static final String DICT_TABLE_1 = "english";
    public static final String DICT_ENGLISH_12 = "english-longman";
    public static final String DICT_TABLE_2 = "thai";
    public static final String DICT_ENGLISH_21 = "thai-english";

    public static final int REQUEST_CODE_CHANGE_DICTIONARY = 4567;
    public static final int RESULT_CODE_CHANGE_DICTIONARY = 4561;

    /**
     * APP_FOLDER is the parent of the record subfolder used by Base.getRecordFile(context, name),
     * while APP_FOLDER_RECORD is a separate top-level folder used by the other two file methods in
     * Base.
     */
    public static final String APP_FOLDER = "learners.dict";
    public static final String APP_FOLDER_RECORD = "learners.dict.record";
    public static final String PACKAGE = "english.learners.tikikac";
    public static final String EMAIL_DEVELOPER = "developer@mail.example";

    //translate
    public static final String TRANS_1 = "en";
    /**
     * TranslateActivity compares the stored direction with these two codes and DoiTrans toggles
     * only between them, so a third code would never be switched or labelled.
     */
    public static final String TRANS_2 = "th";
}
