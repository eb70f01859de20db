/*
 * Carries one translation reply as six string fields with getters, setters and a serializable
 * form; TranslateActivity checks result for "success", shows translated_text and passes the whole
 * object back for audio playback.
 */
package english.learners.tikikac.translate;

import java.io.Serializable;

public class Trans implements Serializable {
    /**
     * Fields have package access, so code in this package, such as TranslateActivity, reads
     * translated_text directly instead of through its getter.
     */
    String result;
    String original_text;
    String translated_text;
    String translation_id;
    String uri_slug;
    String seo_directory_url;

    /**
     * The empty constructor leaves all six fields null, so getResult then returns null.
     */
    public Trans() {
    }

    public Trans(String result, String original_text, String translated_text, String translation_id, String uri_slug, String seo_directory_url) {
        this.result = result;
        this.original_text = original_text;
        this.translated_text = translated_text;
        this.translation_id = translation_id;
        this.uri_slug = uri_slug;
        this.seo_directory_url = seo_directory_url;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public String getTranslated_text() {
        return translated_text;
    }

    public void setTranslated_text(String translated_text) {
        this.translated_text = translated_text;
    }

    public String getTranslation_id() {
        return translation_id;
    }

    public void setTranslation_id(String translation_id) {
        this.translation_id = translation_id;
    }

    public String getUri_slug() {
        return uri_slug;
    }

    public void setUri_slug(String uri_slug) {
        this.uri_slug = uri_slug;
    }

    public String getSeo_directory_url() {
        return seo_directory_url;
    }

    public void setSeo_directory_url(String seo_directory_url) {
        this.seo_directory_url = seo_directory_url;
    }
}
