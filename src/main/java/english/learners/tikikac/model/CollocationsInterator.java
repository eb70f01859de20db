/*
 * Lists collocations for search, random picks, favourites and recent history, and stores fetched
 * detail text. The three list queries map rows the same way. The word stays as stored, while code,
 * type, bre and ame are decrypted, and each entry gets an empty context and status 0 whatever the
 * row holds. SaveRecentSearchWord adds to the history that GetListHistory reads back newest first.
 * SaveContent fills in only rows still at status 0 and sets them to 1, which is the status
 * WordDetail in CollocationsDetailInterator treats as cached.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.Collocations;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;

/**
 * Search, favourites and history for collocations. Every method uses the shared helper from
 * getInstance except SaveContent, which builds its own.
 */
public class CollocationsInterator extends Interator {
    private Context context;
    public CollocationsInterator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * With type "search", a type_sub of "start" gives a prefix match and any other type_sub gives
     * a substring match. With type "top", it returns 20 random rows. Results are capped at 20 in
     * all cases.
     */
    public void SearchWord(String word, String type,String type_sub,LoadCallBackListenerOut<ArrayList<Collocations>> listener){
        ArrayList<Collocations> list = new ArrayList<>();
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
        String query = "";
        String[] args = null;
        if(type.equals("search")){
            // the search word is bound as an argument, not spliced into the SQL
            if(type_sub.equals("start")){
                query = "SELECT id,word,code,type,bre,ame,status FROM collocations WHERE word LIKE ?  LIMIT 20";
                args = new String[]{word+"%"};
            }else{
                query = "SELECT id,word,code,type,bre,ame,status FROM collocations WHERE word LIKE ?  LIMIT 20";
                args = new String[]{"%"+word+"%"};
            }
        }else if(type.equals("top")){
            // The filter compares the stored, still encrypted bre against a fixed encrypted
            // literal, so it needs no decryption.
            query = "SELECT id,word,code,type,bre,ame,status FROM collocations WHERE bre != 'xYAofUYuVdWAHmMYqW1ufg==' ORDER BY RANDOM() LIMIT 20";
        }
        // args stays null for "top" because that query has no placeholders.
        Cursor cursor = db.rawQuery(query,args);
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                String wd = cursor.getString(1);
                String code = cursor.getString(2);
                String ty_ = cursor.getString(3);
                String bre = cursor.getString(4);
                String ame = cursor.getString(5);
                code = AES256Cipher.AES_Decode(code,Contants.KEY_CIPHER);
                ty_ = AES256Cipher.AES_Decode(ty_,Contants.KEY_CIPHER);
                bre = AES256Cipher.AES_Decode(bre,Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame,Contants.KEY_CIPHER);
                // The status column is selected but not read; every entry gets "" for context and
                // 0 for status.
                Collocations collocations = new Collocations(id,wd,code,ty_,bre,ame,"",0);
                list.add(collocations);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        // This closes the shared helper's database; the next call reopens it through
        // getWritableDatabase.
        db.close();

        listener.onSuccess(list);

    }

    public void SaveRecentSearchWord(String lang,int collocations_id){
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
        // Each call adds a history entry, and GetListHistory orders by the id of that table.
        repo.addRecenCollocations(collocations_id);
    }

    public void GetListFavourite(String lang, LoadCallBackListenerOut<ArrayList<Collocations>> listenerOut){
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
        ArrayList<Collocations> list = new ArrayList<>();
        String table = "collocations";
        String table_favourite = "favourite_collocations";
        // The join keeps only favourites whose collocation still exists. Ordering by f.id DESC
        // puts the most recently added favourite first.
        String query = "SELECT w.id,w.word,w.code,w.type,w.bre,w.ame,w.status FROM "+table+" w JOIN "+table_favourite+" f ON w.id = f.collocations_id ORDER BY f.id DESC";
        Cursor cursor = db.rawQuery(query,null);
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                String wd = cursor.getString(1);
                String code = cursor.getString(2);
                String ty_ = cursor.getString(3);
                String bre = cursor.getString(4);
                String ame = cursor.getString(5);
                code = AES256Cipher.AES_Decode(code,Contants.KEY_CIPHER);
                ty_ = AES256Cipher.AES_Decode(ty_,Contants.KEY_CIPHER);
                bre = AES256Cipher.AES_Decode(bre,Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame,Contants.KEY_CIPHER);
                Collocations collocations = new Collocations(id,wd,code,ty_,bre,ame,"",0);
                list.add(collocations);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();

        listenerOut.onSuccess(list);
    }

    public void GetListHistory(String lang, LoadCallBackListenerOut<ArrayList<Collocations>> listenerOut){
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
        ArrayList<Collocations> list = new ArrayList<>();
        String table = "collocations";
        String table_recent = "recent_collocations";
        // Each row in recent_collocations yields one entry, so an id that is stored several times
        // appears several times, newest first.
        String query = "SELECT w.id,w.word,w.code,w.type,w.bre,w.ame,w.status FROM "+table+" w JOIN "+table_recent+" f ON w.id = f.collocations_id ORDER BY f.id DESC";
        Cursor cursor = db.rawQuery(query,null);
        cursor.moveToFirst();
        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                String wd = cursor.getString(1);
                String code = cursor.getString(2);
                String ty_ = cursor.getString(3);
                String bre = cursor.getString(4);
                String ame = cursor.getString(5);
                code = AES256Cipher.AES_Decode(code,Contants.KEY_CIPHER);
                ty_ = AES256Cipher.AES_Decode(ty_,Contants.KEY_CIPHER);
                bre = AES256Cipher.AES_Decode(bre,Contants.KEY_CIPHER);
                ame = AES256Cipher.AES_Decode(ame,Contants.KEY_CIPHER);
                Collocations collocations = new Collocations(id,wd,code,ty_,bre,ame,"",0);
                list.add(collocations);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();

        listenerOut.onSuccess(list);
    }

    /**
     * Uses a helper of its own, which is closed before returning. It writes the content with
     * status "1" only when the row exists at status 0, and returns a Collocations object holding
     * just the id and the context. When the row is missing or already at status 1, onSuccess gets
     * null.
     */
    public void SaveContent(int id,String content, LoadCallBackListenerOut<Collocations> listener){
        DatabaseHelper repo = new DatabaseHelper(context, new DatabaseHelper.DatabaseHelperListener() {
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
        String query = "SELECT id FROM collocations WHERE id = "+id+" AND status = "+0+" LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);

        if(cursor.moveToFirst() && cursor.getCount()!=0){
            Collocations word = new Collocations();
            word.setId(id);
            word.setContext(content);
            repo.UpdateContentCollocations("collocations",word,"1");

            repo.close();
            db.close();
            cursor.close();

            listener.onSuccess(word);
        }else{
            // Here the listener is called before the helper, database and cursor are closed.
            listener.onSuccess(null);
            repo.close();
            db.close();
            cursor.close();
        }
    }
}
