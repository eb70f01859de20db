/*
 * Counts app opens and video/post hits in the single-row tables ads and hits, and creates the row
 * on first use. OpenApp raises open_app and sets open_video and open_banner_footer back to 1.
 * AddHitsAds raises the video or post count and passes the stored row to the listener. GetAds
 * returns the row and seeds defaults when it is missing. DisableAds passes an Ads object to
 * UpdateDisableAds. Reads are raw queries on the writable database, and writes go through the
 * helper's Add/Update methods.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Ads;
import english.learners.tikikac.model.entity.Hits;

/**
 * Keeps the single-row ads and hits counters. Each method asks DatabaseHelper.getInstance for the
 * shared helper, with a listener whose callbacks do nothing.
 */
public class AdsInterator {
    /**
     * Only used to look up the shared helper on each call.
     */
    private Context context;
    public AdsInterator(Context context){this.context = context;}

    public void OpenApp(){
        CapNhatMoAppVaoAds();
    }
    /**
     * Reads the first ads row. When one exists, it writes it back with open_app plus one and the
     * other two columns at 1, so a row with open_app 4 becomes 5. When the table is empty, it
     * inserts id 1 with all three columns at 1.
     */
    private void CapNhatMoAppVaoAds(){
        DatabaseHelper repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }

            @Override
            public void finished() {

            }
        });

        SQLiteDatabase db = repo.getWritableDatabase();
        String query = "SELECT id,open_app,open_video,open_banner_footer FROM ads LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);
        if(cursor.moveToFirst() && cursor.getCount()!=0){
            Ads ads;
            // The columns are read as strings and parsed, so a null or non-numeric value throws
            // NumberFormatException to the caller.
            int id = Integer.parseInt(cursor.getString(0));
            int open_app = Integer.parseInt(cursor.getString(1));
            ads = new Ads(id,open_app+1,1,1);
            repo.UpdateFirstAds(ads);
        }else{
            Ads ads = new Ads();
            ads.setId(1);

            ads.setOpen_app(1);
            ads.setOpen_video(1);
            ads.setOpen_banner_footer(1);

            repo.AddFirstAds(ads);
        }
        cursor.close();
    }

    /**
     * A type of "video" or "post" raises that count by one, and any other string writes the row
     * back unchanged. For example, a row (1, 3, 7) with "post" becomes (1, 3, 8). A null type
     * throws at equals.
     */
    public void AddHitsAds(String type, LoadCallBackListenerOut<Hits> listenerOut){
        DatabaseHelper repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }

            @Override
            public void finished() {

            }
        });

        SQLiteDatabase db = repo.getWritableDatabase();
        String query = "SELECT id,video,post FROM hits LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);
        if(cursor.moveToFirst() && cursor.getCount()!=0){
            Hits hits;
            int id = Integer.parseInt(cursor.getString(0));
            int video = Integer.parseInt(cursor.getString(1));
            int post = Integer.parseInt(cursor.getString(2));

            if(type.equals("video")){
                video++;
            }else if(type.equals("post")){
                post++;
            }

            hits = new Hits(id,video,post);
            repo.UpdateFirstHits(hits);
            listenerOut.onSuccess(hits);
        }else{
            Hits hits = new Hits();
            hits.setId(1);

            hits.setVideo(1);
            hits.setPost(1);

            repo.AddFirstHits(hits);
            listenerOut.onSuccess(hits);
        }
        cursor.close();
    }

    /**
     * Returns the stored row as it is. When the table is empty, it inserts and returns open_app 1,
     * open_video 0 and open_banner_footer 0, which differs from the all-1 seed that OpenApp
     * writes.
     */
    public Ads GetAds(){
        Ads ads;
        DatabaseHelper repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }

            @Override
            public void finished() {

            }
        });

        SQLiteDatabase db = repo.getWritableDatabase();
        String query = "SELECT id,open_app,open_video,open_banner_footer FROM ads LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);
        if(cursor.moveToFirst() && cursor.getCount()!=0){
            int id = Integer.parseInt(cursor.getString(0));
            int open_app = Integer.parseInt(cursor.getString(1));
            int open_video = Integer.parseInt(cursor.getString(2));
            int open_banner_footer = Integer.parseInt(cursor.getString(3));
            ads = new Ads(id,open_app,open_video,open_banner_footer);
        }else{
            ads = new Ads();
            ads.setId(1);

            ads.setOpen_app(1);
            ads.setOpen_video(0);
            ads.setOpen_banner_footer(0);

            repo.AddFirstAds(ads);
        }
        cursor.close();

        return ads;
    }
    public void DisableAds(Ads ads){
        DatabaseHelper repo = DatabaseHelper.getInstance(context, new DatabaseHelper.DatabaseHelperListener() {
            @Override
            public void startcopy() {

            }

            @Override
            public void copying(int i) {

            }

            @Override
            public void finished() {

            }
        });

        // The returned database is not kept; the update itself goes through UpdateDisableAds.
        repo.getWritableDatabase();
        repo.UpdateDisableAds(ads);
    }
}
