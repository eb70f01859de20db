/*
 * Reads the test catalogue: the child categories of a TestCategory, and the test units that belong
 * to a category. Each method gets the shared helper, walks a raw query cursor, decrypts selected
 * text columns with AES256Cipher and Contants.KEY_CIPHER, closes the cursor and the database, and
 * then calls onSuccess. A row that fails to parse or decode stops the loop, and the rows gathered
 * so far are still returned.
 */
package english.learners.tikikac.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import english.learners.tikikac.model.database.DatabaseHelper;
import english.learners.tikikac.model.entity.TestCategory;
import english.learners.tikikac.model.entity.TestUnit;
import english.learners.tikikac.utils.AES256Cipher;
import english.learners.tikikac.utils.Contants;

import java.util.ArrayList;

public class BaiTestInterator{
    private Context context;
    public BaiTestInterator(Context context) {
        this.context = context;
    }

    /**
     * Returns the categories whose parent_id equals the given category's id. Only the name is
     * decrypted; code stays as stored.
     */
    public void GetListLevel_ParentId(TestCategory testCategory,LoadCallBackListenerOut<ArrayList<TestCategory>> listener){
        ArrayList<TestCategory> list = new ArrayList<>();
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
        // The id is joined straight into the SQL text rather than bound as an argument.
        String query = "SELECT id,name,code,parent_id FROM test_category WHERE parent_id = "+testCategory.getId();
        Cursor cursor = db.rawQuery(query,null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is delivered.
        cursor.moveToFirst();

        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                String name = cursor.getString(1);
                String code = cursor.getString(2);
                int parent_id = Integer.parseInt(cursor.getString(3));
                name = AES256Cipher.AES_Decode(name,Contants.KEY_CIPHER);
                TestCategory t = new TestCategory(id,name,code,parent_id);
                list.add(t);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        // This closes the database taken from the shared helper, so a later call here must reopen
        // it through getWritableDatabase.
        db.close();

        listener.onSuccess(list);

    }

    /**
     * Returns the test units of a category. Title, code and content are decrypted, while type and
     * score stay as stored strings.
     */
    public void GetListTest(TestCategory testCategory,LoadCallBackListenerOut<ArrayList<TestUnit>> listener){
        ArrayList<TestUnit> list = new ArrayList<>();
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
        String query = "SELECT id,category_id,title,code,content,type,score FROM test_unit WHERE category_id = "+testCategory.getId();
        Cursor cursor = db.rawQuery(query,null);
        cursor.moveToFirst();

        try {
            while (!cursor.isAfterLast()) {
                int id = Integer.parseInt(cursor.getString(0));
                // category_id is parsed but not kept, so a non-numeric value still ends the loop.
                Integer.parseInt(cursor.getString(1));
                String title = cursor.getString(2);
                String code = cursor.getString(3);
                String content = cursor.getString(4);
                String type = cursor.getString(5);
                String score = cursor.getString(6);
                title = AES256Cipher.AES_Decode(title,Contants.KEY_CIPHER);
                code = AES256Cipher.AES_Decode(code,Contants.KEY_CIPHER);
                content = AES256Cipher.AES_Decode(content,Contants.KEY_CIPHER);
                // Each unit gets the passed testCategory object itself, not one built from the
                // row, and false as its last argument.
                TestUnit t = new TestUnit(id,testCategory,title,code,content,type,score,false);
                list.add(t);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        db.close();

        listener.onSuccess(list);

    }
}
