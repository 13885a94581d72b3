/*
 * Shows or hides a view with an animation from resources. A show request for a view that is not
 * VISIBLE makes it visible first and then plays the enter animation; a hide request for a view
 * that is not GONE plays the exit animation and sets GONE only when it ends. A request the view
 * already meets does nothing, and so does INVISIBLE, since only VISIBLE and GONE are handled. The
 * two methods share this flow and differ only in their enter and exit animation resources.
 */
package com.mirivik.aigame.utility;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.mirivik.aigame.R;

public class ViewAnimator {

    public static void animateVisibility(Context context, final View target, int vis) {
        if (target.getVisibility() != View.VISIBLE && vis == View.VISIBLE) {
            // The view is made visible before the animation starts, because a view that is GONE is
            // not drawn.
            target.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            // fillAfter holds the final frame until onAnimationEnd clears the animation, and the
            // view's own visibility takes over from there.
            anim.setFillAfter(true);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (target != null) {
                        target.clearAnimation();
                        target.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            target.startAnimation(anim);
        } else if (target.getVisibility() != View.GONE && vis == View.GONE) {
            // The view still reports VISIBLE until onAnimationEnd runs, so a show request made
            // during this fade-out does nothing and the view still ends GONE.
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            anim.setFillAfter(true);
            // Exit uses plain deceleration, while enter uses the accelerate-then-decelerate curve.
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (target != null) {
                        target.clearAnimation();
                        target.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            target.startAnimation(anim);
        }
    }

    /**
     * Same flow as animateVisibility, but with the fade_enter animation for showing and fade_left
     * for hiding.
     */
    public static void animateVisibilityAlt(Context context, final View target, int vis) {
        if (target.getVisibility() != View.VISIBLE && vis == View.VISIBLE) {
            target.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_enter);
            anim.setFillAfter(true);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (target != null) {
                        target.clearAnimation();
                        target.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            target.startAnimation(anim);
        } else if (target.getVisibility() != View.GONE && vis == View.GONE) {
            // As in animateVisibility, the view becomes GONE only in onAnimationEnd, after the
            // animation is cleared.
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_left);
            anim.setFillAfter(true);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (target != null) {
                        target.clearAnimation();
                        target.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            target.startAnimation(anim);
        }
    }

}
