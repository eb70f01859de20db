/*
 * Shows one word's Longman HTML in a WebView inside a tab page. The word travels in the fragment's
 * arguments, which newInstance sets and onCreateView reads back, so it is still there when the
 * fragment is rebuilt. onCreateView builds a presenter with this fragment as its view and asks it
 * for the word's details. A success goes back to the presenter, and ResultDetail is the view
 * method that hides the spinner and renders the content.
 */
package english.learners.tikikac.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import english.learners.tikikac.R;
import english.learners.tikikac.model.LoadCallBackListenerOut;
import english.learners.tikikac.model.entity.Word;
import english.learners.tikikac.presenter.WordDetailPresenterLongman;

/**
 * The Longman tab of WordDetailTabActivity: the word's Longman content in a WebView.
 */
public class FragmentDetailLongman extends Fragment implements FragmentDetailLongmanView {
    View rootView;
    WebView webviewContent;
    ProgressBar progressBar;
    WordDetailPresenterLongman presenter;

    public static FragmentDetailLongman newInstance(Word word) {
        Bundle args = new Bundle();
        // onCreateView reads the word back under this same key, so Word must stay Serializable.
        args.putSerializable("word", word);
        FragmentDetailLongman fragment = new FragmentDetailLongman();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_word, container, false);
        webviewContent = rootView.findViewById(R.id.webviewContent);
        progressBar = rootView.findViewById(R.id.progressBar);

        presenter = new WordDetailPresenterLongman(this, getActivity());
        presenter.WordDetail((Word) getArguments().getSerializable("word"), new LoadCallBackListenerOut<Word>() {
            @Override
            public void onSuccess(Word word) {
                presenter.ResultWordDetail(word);
            }

            @Override
            public void onErrorNoNetwork(Word word) {
            }
        });
        return rootView;
    }

    @Override
    public void ResultDetail(Word word) {
        // The spinner is hidden only here; the no-network callback changes nothing, so on that
        // path the spinner keeps showing.
        progressBar.setVisibility(View.GONE);
        webviewContent.loadDataWithBaseURL(null, word.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void ResultCheckFavourite(Boolean result) {
    }
}
