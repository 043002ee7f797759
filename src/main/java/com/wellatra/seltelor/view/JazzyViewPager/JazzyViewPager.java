/*
 * A ViewPager with a selectable page transition and a map from page position to any
 * caller-supplied object. Choosing Stack installs StackTransformer; any other effect removes the
 * transformer. The map is filled and read only through setObjectForPosition and
 * findObjectForPosition.
 */
package com.wellatra.seltelor.view.JazzyViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

public class JazzyViewPager extends ViewPager {

    private TransitionEffect mEffect = TransitionEffect.Standard;
    private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
        // Passing null clears any transformer set earlier, so Standard gives the default slide.
        setPageTransformer(true, effect == TransitionEffect.Stack ? new StackTransformer() : null);
    }

    /**
     * A second object stored for the same position replaces the first; lookups for unset positions
     * return null.
     */
    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(Integer.valueOf(position), obj);
    }

    public Object findObjectForPosition(int position) {
        return mObjs.get(Integer.valueOf(position));
    }

    public enum TransitionEffect {
        Standard, Stack
    }

    static class StackTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Only the incoming page to the right, with position in (0, 1], is shifted back by its
            // own offset, which pins it in place under the outgoing page. With width 1000 and
            // position 0.5, translationX is -500, cancelling its natural 500px offset.
            if (position > 0 && position <= 1) {
                page.setTranslationX(-position * page.getWidth());
            } else {
                page.setTranslationX(0);
            }
        }
    }
}
