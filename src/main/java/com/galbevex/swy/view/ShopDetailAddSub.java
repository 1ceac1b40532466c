/*
 * The same quantity stepper as the cart version, over a different layout, with one extra mode:
 * when limitToMin is set, a minus click at 1 clears the value to 0 instead of stopping at 1.
 * onClick applies FastClickGuard, updates number, reports to the listener and calls updateView on
 * each click, while setNumber and setLimitToMin configure it from outside.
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
public class ShopDetailAddSub extends RelativeLayout implements View.OnClickListener {

    public interface OnDetailNumberListener {
        void onAdd(int number);

        void onSub(int number);

    }

    private OnDetailNumberListener listener;

    private ImageView addButton;
    private ImageView subButton;
    private TextView numberText;

    private int number = 1;
    private int minNumber = 1;
    //为true时，减到1以下会清零
    private boolean limitToMin = false;

    public ShopDetailAddSub(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ShopDetailAddSub(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_addsub, this);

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
        // Minus stays enabled only while number exceeds minNumber, so after clearing to 0 with
        // minNumber 1 it is disabled and clicking cannot lower the value further.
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
                if (!limitToMin) {
                    // In the default mode the value never goes below 1, so 1 stays 1 and the
                    // listener still gets onSub(1).
                    number = number - 1 < 1 ? 1 : (number - 1 < 1 ? 0 : number - 1);
                    if (listener != null) {
                        listener.onSub(number);
                    }
                } else {
                    // Taken only when number is 1 or less; for number 1 the value becomes 0 and
                    // onSub(0) is sent through clearNumber.
                    if ((number - 1 < 1)) {//为零了
                        clearNumber();
                    } else {
                        // Here number is at least 2, so this is plain number - 1: 5 becomes 4.
                        number = number - 1 < 1 ? 1 : (number - 1 < 1 ? 0 : number - 1);
                        if (listener != null) {
                            listener.onSub(number);
                        }
                    }
                }
            }


        }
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

    public void setNumber(int num, int minNum) {
        number = num;
        minNumber = minNum;
        updateView();
    }

    public void setonNumberClickListener(OnDetailNumberListener listener) {
        this.listener = listener;
    }

    /**
     * Read on every minus click, so switching mode takes effect on the next click.
     */
    public void setLimitToMin(boolean limitToMin) {
        this.limitToMin = limitToMin;
    }


    //清除数据
    private void clearNumber(){
        // Sets 0 directly, past the floor of 1 used by the other branches; the updateView that
        // follows in onClick shows the 0.
        number=0;
        listener.onSub(0);
    }
}
