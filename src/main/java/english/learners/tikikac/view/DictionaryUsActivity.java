package english.learners.tikikac.view;

/**
 * Left menu's "Dictionary Us": the same list of the maker's dictionaries as UsAppActivity.
 */
public class DictionaryUsActivity extends UsAppActivity {
}
