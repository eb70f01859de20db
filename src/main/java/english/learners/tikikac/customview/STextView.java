/*
 * A TextView subclass that adds only the Serializable marker and passes the context straight to
 * TextView.
 */
package english.learners.tikikac.customview;

import android.content.Context;
import android.widget.TextView;

import java.io.Serializable;

public class STextView extends TextView implements Serializable {
    public STextView(Context context) {
        super(context);
    }
}
