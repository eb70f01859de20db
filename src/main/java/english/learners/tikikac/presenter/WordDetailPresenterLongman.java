/*
 * Serves a Longman detail fragment with the same WordDetailInterator and the same calls as the
 * general word detail presenter; only the view receiving results differs. Requests are forwarded
 * with the caller's listener. The Result methods reach FragmentDetailLongmanView only when a
 * listener invokes them.
 */
package english.learners.tikikac.presenter;

import android.content.Context;

import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.WordDetailInterator;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.view.FragmentDetailLongmanView;

public class WordDetailPresenterLongman {
    private FragmentDetailLongmanView wordDetailView;
    private WordDetailInterator wordDetailInterator;
    private Context context;

    public WordDetailPresenterLongman(FragmentDetailLongmanView wordDetailView, Context context) {
        this.wordDetailView = wordDetailView;
        this.context = context;
        this.wordDetailInterator = new WordDetailInterator(context);
        }
    /**
     * This uses the interactor's plain WordDetail loader; the Oxford presenter calls
     * WordDetailOxford instead.
     */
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
     * Only word_id and type are handed to the interactor, so lang does not change which favourite
     * entry is set.
     */
    public void SetFavourite(String lang, int word_id, int type, LoadCallBackListenerOut<Boolean> listenerOut){
        wordDetailInterator.SetFavourite(word_id,type,listenerOut);
    }

}
