/*
 * Connects the word detail screen to WordDetailInterator. Detail loading and favourite checks or
 * changes are forwarded with the caller's listener. The Result methods pass values on to
 * WordDetailView. Nothing in this class links a callback to a Result method.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.view.WordDetailView;

public class WordDetailPresenter {
    private WordDetailView wordDetailView;
    private WordDetailInterator wordDetailInterator;
    private Context context;

    public WordDetailPresenter(WordDetailView wordDetailView, Context context) {
        this.wordDetailView = wordDetailView;
        this.context = context;
        this.wordDetailInterator = new WordDetailInterator(context);
        }
    public void WordDetail(Word word, LoadCallBackListenerOut<Word> listenerOut){
        wordDetailInterator.WordDetail(word,listenerOut);
    }
    public void ResultWordDetail(Word word){
        wordDetailView.ResultDetail(word);
    }

    public void CheckFavourite(int word_id, LoadCallBackListenerOut<Boolean> listenerOut){
        wordDetailInterator.CheckFavourite(word_id,listenerOut);
    }
    public void ResultCheckFavourite(Boolean aBoolean){
        wordDetailView.ResultCheckFavourite(aBoolean);
    }
    /**
     * The interactor call takes only word_id and type, so the favourite record is addressed by
     * word id whatever the lang argument holds.
     */
    public void SetFavourite(String lang, int word_id, int type, LoadCallBackListenerOut<Boolean> listenerOut){
        wordDetailInterator.SetFavourite(word_id,type,listenerOut);
    }

}
