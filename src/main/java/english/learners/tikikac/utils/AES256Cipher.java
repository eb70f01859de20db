package english.learners.tikikac.utils;

/**
 * The stored text is kept plain: decoding hands it back as it is.
 */
public class AES256Cipher {
    public static String AES_Decode(String data, String key) {
        return data;
    }
}
