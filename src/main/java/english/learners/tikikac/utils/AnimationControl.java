/*
 * Loads an animation resource, starts it on the given view immediately, and returns the Animation
 * object to the caller.
 */
package english.learners.tikikac.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationControl {
    public Animation runAnimations(Context context, View view, int animRes) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        view.startAnimation(animation);
        return animation;
    }
}
