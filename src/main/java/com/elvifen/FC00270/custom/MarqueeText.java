/*
 * Button subclass with its focus fixed: isFocused answers true whatever the real state.
 */
package com.elvifen.FC00270.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Always reports focus so that the marquee text keeps scrolling.
 */
public class MarqueeText extends Button {

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeText(Context context) {
		super(context);
	}

	public boolean isFocused() {
		return true;
	}
	/**
	 * The empty override skips Button's focus handling, so focus gain or loss has no effect.
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
	}
}
