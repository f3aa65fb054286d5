/*
 * Button that plays the scale_to_large animation each time it gains focus and clears it when focus
 * is lost. Every constructor loads the animation once.
 */
package com.elvifen.FC00270.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.elvifen.FC00270.R;

public class CustomButton extends Button { 

    private Animation animation = null;
    /**
     * A zero or negative value turns the focus animation off; it is only used as that switch.
     */
    private int animDuration = 100;
    private int startDelay = 1;

    public CustomButton(Context context) {
        super(context);
        loadAnimation();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAnimation();
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAnimation();
    }

    private void loadAnimation(){
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_to_large);
    }
    
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect) ;

        if(gainFocus){
            if (animDuration > 0){
                this.clearAnimation();
                // Any running animation is cleared first and the start time is pushed startDelay
                // ms ahead, so each focus gain restarts the animation from the beginning.
                animation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + this.startDelay);
                setAnimation(animation);
                
            }
            return; 
        }
        else {
        	this.clearAnimation();
        }    
    }
}
