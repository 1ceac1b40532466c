/*
 * Arranges children in rows that wrap when the next child, margins included, would exceed the
 * width inside the padding. onMeasure measures the children and sums row heights. When the row
 * limit is on, it stops after maxLines rows and sets the overflow flag that SearchActivity reads
 * after layout to show its expand toggle. onLayout regroups the measured children the same way,
 * keeps at most maxLines rows when limited, places each row by gravity and reverses right-aligned
 * rows.
 */
package com.galbevex.swy.ui.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.galbevex.swy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 搜索历史的流式布局
 */
public class SearchFlowLayout extends ViewGroup {
  /**
   * Values of the flow_tag_gravity attribute; left is the default.
   */
  private static final int GRAVITY_LEFT = -1;
  private static final int GRAVITY_CENTER = 0;
  private static final int GRAVITY_RIGHT = 1;
  private static final String TAG = "FlowLayout";
  /**
   * Row contents, heights and widths from the latest layout pass, kept at matching indexes.
   */
  protected List<List<View>> lineViews = new ArrayList<>();
  protected List<Integer> lineHeights = new ArrayList<>();
  protected List<Integer> lineWidths = new ArrayList<>();
  private int gravity;
  /**
   * Row cap, 3 unless the attribute sets it; it applies only while limited is true.
   */
  private int maxLines;
  private boolean limited;
  /**
   * True means more rows exist than maxLines; onMeasure updates it only while limited.
   */
  private boolean overFlow;
  /**
   * The row being filled during onLayout.
   */
  private List<View> currentLine = new ArrayList<>();

  public SearchFlowLayout(Context context) {
    this(context, null);
  }

  public SearchFlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
    gravity = a.getInt(R.styleable.TagFlowLayout_flow_tag_gravity, GRAVITY_LEFT);
    this.maxLines = a.getInt(R.styleable.TagFlowLayout_flow_max_lines, 3);
    this.limited = a.getBoolean(R.styleable.TagFlowLayout_flow_limited, false);
    //处理布局开始左右顺序问题，1 为从右到左的布局方向
    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
      // In a right-to-left locale a left gravity becomes right, so rows start from the right edge.
      if (gravity == GRAVITY_LEFT) {
        gravity = GRAVITY_RIGHT;
      } else {
        gravity = GRAVITY_LEFT;
      }
    }
    // The typed array must be recycled once the attributes are read.
    a.recycle();
  }

  public boolean isLimited() {
    return limited;
  }

  /**
   * 判断是否超出限制的行数
   */
  public boolean isOverFlow() {
    return overFlow;
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    // Both layout passes cast child params to MarginLayoutParams, so each params factory here
    // returns that type; a child added without params gets wrap-content size and zero margins.
    return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new MarginLayoutParams(getContext(), attrs);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    lineViews.clear();
    lineHeights.clear();
    lineWidths.clear();
    currentLine.clear();
    int width = getWidth();
    //当前行的宽度
    int curLineWidth = 0;
    //当前行的高度
    int curLineHeight = 0;
    int cCount = getChildCount();

    for (int i = 0; i < cCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      // A child wraps when its margin-inclusive width would push the row past the width minus left
      // and right padding; the finished row is stored and the child opens the next one.
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      int cWidth = child.getMeasuredWidth();
      int cHeight = child.getMeasuredHeight();
      // 如果已经需要换行
      if (curLineWidth + cWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
        // When limited and the current line is line maxLines, the remaining children are not
        // positioned in this pass.
        if (limited && lineViews.size() == maxLines - 1) {
          // With maxLines 3, the break fires when the third row is full and two rows are stored;
          // the save after the loop then adds that third row, so exactly three rows are placed.
          break;
        }
        // 记录LineHeight
        lineHeights.add(curLineHeight);
        // 记录当前行的View
        lineViews.add(currentLine);
        // 记录当前行的宽度
        lineWidths.add(curLineWidth);
        // 重置行的宽高
        curLineHeight = cHeight + lp.topMargin + lp.bottomMargin;
        curLineWidth = 0;
        currentLine = new ArrayList<>();
      }
      curLineWidth += cWidth + lp.leftMargin + lp.rightMargin;
      curLineHeight = Math.max(curLineHeight, cHeight + lp.topMargin + lp.bottomMargin);
      currentLine.add(child);
    }
    //保存最后一行
    lineHeights.add(curLineHeight);
    lineWidths.add(curLineWidth);
    lineViews.add(currentLine);
    // 设置子View的位置
    int left = getPaddingLeft();

    int top = getPaddingTop();

    //行数
    int lineNum = lineViews.size();

    //当前行的高度
    int lineHeight;
    //当前行的宽度
    int lineWidth;
    for (int i = 0; i < lineNum; ++i) {
      //当前行的View集合
      currentLine = this.lineViews.get(i);
      //当前行的高度
      lineHeight = this.lineHeights.get(i);
      //当前行的宽度
      lineWidth = this.lineWidths.get(i);
      switch (gravity) {
        case GRAVITY_LEFT:
          left = getPaddingLeft();
          break;
        case GRAVITY_CENTER:
          // Example: width 400, row width 300 and left padding 10 give a start of 60.
          left = (width - lineWidth) / 2 + getPaddingLeft();
          break;
        case GRAVITY_RIGHT:
          // Example: width 400, row width 300 and paddings of 10 each give a start of 80; the
          // reversed row puts its first child rightmost.
          left = width - lineWidth - getPaddingLeft() - getPaddingRight();
          //因为是从右往左开始排列 需要翻转数组
          Collections.reverse(currentLine);
          break;
      }
      for (int j = 0; j < currentLine.size(); j++) {
        View child = currentLine.get(j);
        if (child.getVisibility() == GONE) {
          continue;
        }
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int lc = left + lp.leftMargin;
        int tc = top + lp.topMargin;
        int rc = lc + child.getMeasuredWidth();
        int bc = tc + child.getMeasuredHeight();
        child.layout(lc, tc, rc, bc);
        // Advancing by width plus both margins matches how the row width was summed above.
        left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      }
      top += lineHeight;
    }
  }

  /**
   * lineCount holds finished rows. Each wrap, and the last child, first check whether lineCount
   * already equals maxLines; if so the flag is set and measuring stops, leaving extra rows out of
   * the height. With maxLines 3, three rows give lineCount 2 at the last child, so the flag is
   * false and all three heights count. Four rows give 3 there, so the flag is true and only three
   * heights count.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //父View的尺寸约束
    int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
    int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
    int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
    // 记录整个View 需要使用的宽和高
    int width = 0;
    int height = 0;
    //记录每一行的宽度与高度
    int lineWidth = 0;
    int lineHeight = 0;
    //已计算的行数
    int lineCount = 0;
    //得到内部元素的个数
    int cCount = getChildCount();

    for (int i = 0; i < cCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        // A gone last child still closes the open row, so the last visible row's size is counted.
        if (i == cCount - 1) {
          if (limited) {
            if (lineCount == maxLines) {
              setOverFlow(true);
              break;
            }
            setOverFlow(false);
          }
          width = Math.max(lineWidth, width);
          height += lineHeight;
          lineCount++;
        }
        continue;
      }
      // measureChild does not subtract the margins, which are added to the measured size just
      // below.
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
      //子View的宽度
      int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      //子View的高度
      int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      //判断是否需要换行
      if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
        if (limited) {
          if (lineCount == maxLines) {
            setOverFlow(true);
            break;
          }
          setOverFlow(false);
        }
        // 记录最宽的行宽 作为容器的宽度
        width = Math.max(width, lineWidth);
        // 计算容器高度
        height += lineHeight;
        lineCount++;
        // 重置
        lineWidth = childWidth;
        lineHeight = childHeight;
      } else {
        // 计算行宽和行高
        lineHeight = Math.max(lineHeight, childHeight);
        lineWidth += childWidth;
      }
      // 如果是最后一个元素 记录最后一行
      if (i == cCount - 1) {
        if (limited) {
          if (lineCount == maxLines) {
            setOverFlow(true);
            break;
          }
          setOverFlow(false);
        }
        //容器宽度
        width = Math.max(lineWidth, width);
        //容器高度
        height += lineHeight;
        lineCount++;
      }
    }
    // An exact parent size is taken as it is; otherwise the size is the widest row and the summed
    // row heights, plus padding.
    setMeasuredDimension(
      modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
      modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom()
    );
  }

  /**
   * Turning the limit off also clears the overflow flag, since onMeasure updates it only while
   * limited.
   */
  public void setLimit(boolean limited) {
    if (!limited) {
      setOverFlow(false);
    }
    this.limited = limited;
  }

  public void setOverFlow(boolean overFlow) {
    this.overFlow = overFlow;
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams p) {
    // Converts params from other layouts so the MarginLayoutParams casts hold.
    return new MarginLayoutParams(p);
  }


}
