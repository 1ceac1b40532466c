/*
 * A ViewGroup that wraps its children into rows. onMeasure measures each child and packs them
 * greedily into Line objects kept in lines, starting a new line when the next child does not fit.
 * onLayout then places the lines top to bottom with lineSpacing between them. When stretchItems is
 * on and a line is at least 60% full, its leftover width is shared among its children.
 * itemSpacing, lineSpacing and flowStretchItems come from XML.
 */
package com.galbevex.swy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.swy.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

	/**
	 * Rebuilt on every measure pass. onLayout places whatever the latest measure produced.
	 */
	private List<Line> lines = new ArrayList<Line>();

	private float itemSpacing;
	private float lineSpacing;
	private boolean stretchItems;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int left = getPaddingLeft();
		int top = getPaddingTop();

		for (int i = 0; i < lines.size(); i++) {
			Line line = lines.get(i);

			line.layoutChildren(top, left);

			top += line.lineHeight;

			if (i != lines.size() - 1)
				top += lineSpacing;
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		lines.clear();

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();

		Line line = null;

		for (int i = 0, j = getChildCount(); i < j; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);

			// The first child always opens a line. Every Line is therefore created holding at
			// least one child.
			if (line == null) {
				line = new Line(maxWidth, itemSpacing);
				line.addChild(child);

				lines.add(line);
			} else if (line.fits(child)) {
				line.addChild(child);
			} else {
				line = new Line(maxWidth, itemSpacing);
				line.addChild(child);

				lines.add(line);
			}

		}

		int totalHeight = getPaddingTop() + getPaddingBottom();

		for (int i = 0; i < lines.size(); i++) {
			totalHeight += lines.get(i).lineHeight;
		}

		// Spacing is added only between lines, so a single line or none adds nothing.
		totalHeight += Math.max(0, lines.size() - 1) * lineSpacing;

		int heightSize = totalHeight;

		setMeasuredDimension(widthSize,heightSize);

	}

	public FlowLayout(Context context) {
		this(context, null);
	}
	
	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

		itemSpacing = a.getDimension(R.styleable.FlowLayout_itemSpacing, 0F);
		lineSpacing = a.getDimension(R.styleable.FlowLayout_lineSpacing, 0F);
		stretchItems = a.getBoolean(R.styleable.FlowLayout_flowStretchItems, true);

		a.recycle();
	}

	public void reset() {
		
	}

	/**
	 * Holds one row's children and their widths from the measure pass, plus the running width and
	 * the tallest height. layoutChildren uses these.
	 */
	public class Line {
		
		private List<View> views = new ArrayList<View>();
		private List<Integer> widths = new ArrayList<Integer>();
		
		private int lineWidth;
		private int lineHeight;
		
		private int maxWidth;
		private float spacing;
		
		public Line(int maxWidth, float itemSpacing) {
			this.maxWidth = maxWidth;
			this.spacing = itemSpacing;
		}

		boolean fits(View child) {
			if (views.isEmpty())
				return true;

			// The first child always fits. After that, with maxWidth 300, lineWidth 200 and
			// spacing 10, a child fits only if it is at most 90 wide.
			return child.getMeasuredWidth() <= maxWidth - lineWidth - spacing;
		}
		
		void addChild(View child) {
			
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			if (views.isEmpty()) {
				// A lone child wider than the row caps lineWidth at maxWidth, but widths keeps its
				// true width for layout.
				if (childWidth > maxWidth) {
					lineWidth = maxWidth;
					lineHeight = childHeight;
				} else {
					lineWidth = childWidth;
					lineHeight = childHeight;
				}
			} else {
				lineWidth += childWidth + spacing;
				// lineHeight tracks the tallest child in the line.
				lineHeight = childHeight <= lineHeight ? lineHeight : childHeight;
			}
			
			views.add(child);
			widths.add(childWidth);
		}
		
		public void layoutChildren(int top, int left) {
			int excessSpace = 0;

			// A leftover of at most 40% of maxWidth is split evenly. With maxWidth 1000 and
			// lineWidth 700, the leftover is 300, within the limit of 400, so three children get
			// 100 extra each.
			if (stretchItems && maxWidth - lineWidth <= maxWidth * 2 / 5) {
				excessSpace = (maxWidth - lineWidth) / views.size();
			}

			int index = 0;
			for (View child : views) {
				int childWidth = widths.get(index++);
				int childHeight = child.getMeasuredHeight();

				// Each child is measured again at an exact size. A stretched child is then laid
				// out at its widened measured width.
				child.measure(
						MeasureSpec.makeMeasureSpec((childWidth + excessSpace),
								MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(childHeight,
										MeasureSpec.EXACTLY)
						);

				childWidth = child.getMeasuredWidth();

				child.layout(left, top, left + childWidth, top + childHeight
						);

				// The float spacing is added into an int, so the x offset advances in whole
				// pixels.
				left += childWidth + spacing;
			}
		}
		
	}		

	
}
