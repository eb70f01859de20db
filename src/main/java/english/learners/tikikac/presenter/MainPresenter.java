/*
 * Serves the main screen through MainInterator. It forwards version checks and word searches with
 * the caller's listener, and pushes results to MainView through the two Result methods. Nothing
 * here connects a callback to its Result method, so the listener side must do it.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.MainInterator;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.view.MainView;

import java.util.ArrayList;

public class MainPresenter {
    private MainView mainView;
    private MainInterator mainInterator;
    private Context context;

    public MainPresenter(MainView mainView, Context context) {
        this.mainView = mainView;
        this.context = context;
        this.mainInterator = new MainInterator(context);
    }
    public void CheckVersion(String version ,LoadCallBackListenerOut<String> listenerOut){
        mainInterator.CheckVersion(version,listenerOut);
    }
    public void SearchWord(String word,String type, String type_sub, LoadCallBackListenerOut<ArrayList<Word>> listener){
        mainInterator.SearchWord(word,type,type_sub,listener);
    }
    public void ResultSearchWord(ArrayList<Word> words){
        mainView.ResultSearchWord(words);
    }
    /**
     * Delivers the version to MainView.CheckVersion, the view's name for this callback.
     */
    public void ResultCheckVersion(String version){
        mainView.CheckVersion(version);
    }
}
