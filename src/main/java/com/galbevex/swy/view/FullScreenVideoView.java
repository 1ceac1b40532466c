/*
 * A VideoView that always measures itself to the size of the default display, ignoring its
 * parent's measure specs, so it covers the whole screen.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.VideoView;

import com.galbevex.swy.base.App;

public class FullScreenVideoView extends VideoView {

	public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public FullScreenVideoView(Context context) {
		super(context);
	}
	
	/**
	 * Reused on every measure pass instead of allocating a new Point each time.
	 */
	Point screenSize = new Point(0,0);
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Uses the application context from App rather than the view's own context.
		Display display = ((WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getSize(screenSize);

		setMeasuredDimension(screenSize.x, screenSize.y);
	}
}
