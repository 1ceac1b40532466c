/*
 * A quantity stepper for cart rows: an inflated layout supplies plus and minus images and a number
 * label, and each click on them goes through onClick, which changes number, tells the listener the
 * new value and then calls updateView to redraw. Clicks pass FastClickGuard first, so a rejected
 * click leaves number unchanged but still refreshes the view. setNumber sets the value and floor
 * from outside without reaching the listener.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.FastClickGuard;

/**
 * 加减类
 */
public class ShopCarAddSub extends RelativeLayout implements View.OnClickListener {

    public interface OnCartNumberListener {
        void onAdd(int number);

        void onSub(int number);

    }

    private OnCartNumberListener listener;

    private ImageView addButton;
    private ImageView subButton;
    private TextView numberText;

    /**
     * Shown quantity, starting at 1 and returned by getNumber. minNumber only decides whether
     * minus is enabled, not how far a click can lower number.
     */
    private int number = 1;
    private int minNumber = 1;

    public ShopCarAddSub(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ShopCarAddSub(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_addsub_shopcar, this);

        addButton = findViewById(R.id.addsub_add);
        subButton = findViewById(R.id.addsub_sub);
        numberText = findViewById(R.id.addsub_num);

        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        updateView();
    }

    public int getNumber() {
        return this.number;
    }

    private void updateView() {
        // Minus is enabled only above minNumber: with number 2 and minNumber 1 it is enabled, and
        // at 1 it is disabled.
        subButton.setEnabled(number > minNumber);
        numberText.setText(String.valueOf(number));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.addsub_add) {
            if (FastClickGuard.isClickAllowed()) {
                number++;
                if (listener != null) {
                    listener.onAdd(number);
                }
            }

        } else if (id == R.id.addsub_sub) {
            if (FastClickGuard.isClickAllowed()) {
                // Lowers by one but never below 1, whatever minNumber is: 3 becomes 2, and 1 stays
                // 1.
                number = number - 1 < 1 ? 1 : (number - 1 < 1 ? 0 : number - 1);
                if (listener != null) {
                    listener.onSub(number);
                }
            }


        }
        // Runs for every click, including clicks on the label and clicks FastClickGuard blocks.
        updateView();
    }

    /**
     * @param position 0:数量加，1：数量减
     */
    public void setEnabled(boolean isEnable, int position) {
        if (position == 0) {
            addButton.setEnabled(isEnable);
        } else if (position == 1) {
            subButton.setEnabled(isEnable);
        }
    }

    /**
     * num and minNum are stored unchecked and no listener is called; a num at or below minNum just leaves
     * the minus button disabled.
     */
    public void setNumber(int num, int minNum) {
        number = num;
        minNumber = minNum;
        updateView();
    }

    public void setonNumberClickListener(OnCartNumberListener listener) {
        this.listener = listener;
    }
}
