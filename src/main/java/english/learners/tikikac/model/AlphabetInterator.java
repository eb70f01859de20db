/*
 * Loads every alphabet row in ascending id order into Alphabet objects and passes the list to the
 * listener. The word column is decrypted with AES256Cipher and Contants.KEY_CIPHER. The cursor
 * runs on the db inherited from Interator, and that db is closed before the callback.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;

import english.learners.tikikac.model.entity.Alphabet;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;

public class AlphabetInterator extends Interator {
    private Context context;

    public AlphabetInterator(Context context) {
        super(context);
    }

    public void GetListAlphabet(LoadCallBackListenerOut<ArrayList<Alphabet>> listenerOut){
        ArrayList<Alphabet> list = new ArrayList<>();
        String query = "SELECT id,word,type,pronunciation FROM alphabet ORDER BY id ASC";
        Cursor c = db.rawQuery(query,null);
        c.moveToFirst();

        try {
            while (!c.isAfterLast()) {
                int id = Integer.parseInt(c.getString(0));
                String wd = c.getString(1);
                wd = AES256Cipher.AES_Decode(wd,Contants.KEY_CIPHER);
                String type = c.getString(2);
                String pronunciation = "";
                // A pronunciation is kept only when it is longer than 10 characters; null, empty
                // or shorter values become "".
                if(c.getString(3) != null && !c.getString(3).equals("") && c.getString(3).length() > 10) {
                    pronunciation = c.getString(3);
                }

                Alphabet alphabet = new Alphabet(id,wd,type,pronunciation);
                list.add(alphabet);
                c.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        c.close();
        db.close();

        // Always called, possibly with an empty or partial list.
        listenerOut.onSuccess(list);
    }
}
