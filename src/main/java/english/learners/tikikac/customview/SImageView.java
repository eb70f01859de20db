/*
 * An ImageView subclass that adds only the Serializable marker and passes the context straight to
 * ImageView.
 */
package english.learners.tikikac.customview;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public class SImageView extends ImageView implements Serializable {
    public SImageView(Context context) {
        super(context);
    }
}
