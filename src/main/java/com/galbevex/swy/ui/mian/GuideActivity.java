/*
 * Runs a three-page intro driven by raw horizontal swipes, without a pager. onTouchEvent records
 * where a touch went down and up. On release it slides the current page's text, background and
 * floating images off one side, slides the neighbouring page's in from the other, and moves
 * pageIndex by one. After each release a CountDownTimer sets animating for 1100 ms, and touches
 * are ignored while it is set. On the last page the enter button appears, and tapping it opens
 * MainActivity with the longitude and latitude extras before closing this screen.
 */
package com.galbevex.swy.ui.mian;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.InputMethodLeakFixer;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.StatusBarUtils;

public class GuideActivity extends AppCompatActivity {

    private LinearLayout dotsLayout;
    private ImageView bgImage1, bgImage2, bgImage3;
    private ImageView floatImage1, floatImage2, floatImage3;
    private ImageView textImage1, textImage2, textImage3;
    private TextView enterButton;

    private Context context = this;
    /**
     * Current page, from 0 to 2. Only onTouchEvent changes it, one step per swipe, and its switch
     * cases never push it past either end.
     */
    private int pageIndex = 0;
    private float offsetPositive;  // +1.5 screen width
    private float offsetNegative;  // -1.5 screen width
    /**
     * Durations in milliseconds: text layers use textDuration, backgrounds backgroundDuration, and
     * floating images floatDuration.
     */
    private int textDuration = 1000;
    private int backgroundDuration = 800;
    private int floatDuration = 1500;
    /**
     * Set while countDownTimer runs; onTouchEvent hands touches to the superclass instead of
     * reading them while this is true.
     */
    private boolean animating = false;
    /**
     * Positions of the latest ACTION_DOWN and ACTION_UP, as reported by MotionEvent.getX/getY.
     */
    private float downX, downY, upX, upY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove window background
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_guide);
        StatusBarUtils.setStatusBar(this);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        // 1.5 screen widths places a view fully off screen. On a 1080 px wide screen, for example,
        // pages park at 1620 or -1620 px.
        offsetPositive = 1.5f * screenWidth;
        offsetNegative = -1.5f * screenWidth;

        // initView must run first, because initEnterListener uses enterButton.
        initView();

        initEnterListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodLeakFixer.fixInputMethodLeak(context);
        // Cancelling the timer prevents its callbacks from firing after the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it does not close the guide.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs for 1100 ms with 50 ms ticks. Every tick sets animating and onFinish clears it, so the
     * flag covers the window that begins at each release.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1100, 50) {
        @Override
        public void onTick(long l) {
            animating = true;
        }

        @Override
        public void onFinish() {
            animating = false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animating) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Down and move are consumed; only the distance to the up point decides the swipe.
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                float offsetX = Math.abs(upX - downX);
                float offsetY = Math.abs(upY - downY);
                // cos holds dy divided by the swipe length, which is the sine of the angle from
                // horizontal, so asin gives that angle. For example, dx 300 and dy 100 give 100 /
                // 316.2 = 0.316, and angle rounds to 18 degrees.
                double cos = offsetY / Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                int angle = Math.round((float) (Math.asin(cos) / Math.PI * 180));

                // From right to left
                if (upX < downX) {
                    // A leftward release moves forward. The current page's layers slide from 0 to
                    // offsetNegative, and the next page's layers slide in from offsetPositive to
                    // 0, with only the two backgrounds involved left visible. On page 2 nothing
                    // moves.
                    switch (pageIndex) {
                        case 0:
                            showBackgrounds(true, true, false);
                            animateTranslation(textImage1, textDuration, new LinearInterpolator(), 0, offsetNegative);
                            animateTranslation(textImage2, textDuration, new LinearInterpolator(), offsetPositive, 0);
                            animateTranslation(bgImage1, backgroundDuration, new LinearInterpolator(), 0, offsetNegative);
                            animateTranslation(bgImage2, backgroundDuration, new LinearInterpolator(), offsetPositive, 0);
                            animateTranslation(floatImage1, floatDuration, new LinearInterpolator(), 0, offsetNegative);
                            // The incoming float image passes through three keyframes: it starts
                            // at offsetPositive, swings to -100 px and settles at 0, eased by
                            // AnticipateOvershootInterpolator.
                            animateTranslation(floatImage2, floatDuration, new AnticipateOvershootInterpolator(), offsetPositive, -100, 0);
                            pageIndex++;
                            break;

                        case 1:
                            showBackgrounds(false, true, true);
                            animateTranslation(textImage2, textDuration, new LinearInterpolator(), 0, offsetNegative);
                            animateTranslation(textImage3, textDuration, new LinearInterpolator(), offsetPositive, 0);
                            animateTranslation(bgImage2, backgroundDuration, new LinearInterpolator(), 0, offsetNegative);
                            animateTranslation(bgImage3, backgroundDuration, new LinearInterpolator(), offsetPositive, 0);
                            animateTranslation(floatImage2, floatDuration, new LinearInterpolator(), 0, offsetNegative);
                            animateTranslation(floatImage3, floatDuration, new AnticipateOvershootInterpolator(), offsetPositive, -100, 0);
                            pageIndex++;
                            break;
                        default:
                            break;
                    }
                }
                // From left to right
                else if (upX > downX) {
                    // A rightward release moves back one page, mirroring the forward moves. Page 0
                    // has no case, so nothing animates there. A release with upX equal to downX
                    // matches neither branch.
                    switch (pageIndex) {
                        case 1:
                            showBackgrounds(true, true, false);
                            animateTranslation(textImage2, textDuration, new LinearInterpolator(), 0, offsetPositive);
                            animateTranslation(textImage1, textDuration, new LinearInterpolator(), offsetNegative, 0);
                            animateTranslation(bgImage2, backgroundDuration, new LinearInterpolator(), 0, offsetPositive);
                            animateTranslation(bgImage1, backgroundDuration, new LinearInterpolator(), offsetNegative, 0);
                            animateTranslation(floatImage2, floatDuration, new LinearInterpolator(), 0, offsetPositive);
                            // The returning float image enters from the left, passes +100 px and
                            // settles at 0.
                            animateTranslation(floatImage1, floatDuration, new AnticipateOvershootInterpolator(), offsetNegative, 100, 0);
                            pageIndex--;
                            break;

                        case 2:
                            // Backgrounds 2 and 3 stay visible while the third page slides out and
                            // the second slides back in.
                            showBackgrounds(false, true, true);
                            animateTranslation(textImage3, textDuration, new LinearInterpolator(), 0, offsetPositive);
                            animateTranslation(textImage2, textDuration, new LinearInterpolator(), offsetNegative, 0);
                            animateTranslation(bgImage3, backgroundDuration, new LinearInterpolator(), 0, offsetPositive);
                            animateTranslation(bgImage2, backgroundDuration, new LinearInterpolator(), offsetNegative, 0);
                            animateTranslation(floatImage3, floatDuration, new LinearInterpolator(), 0, offsetPositive);
                            animateTranslation(floatImage2, floatDuration, new AnticipateOvershootInterpolator(), offsetNegative, 100, 0);
                            pageIndex--;
                            break;
                    }
                }
                // This runs after every release, swipe or not, so the button's visibility always
                // follows the current pageIndex.
                updateEnterButton(pageIndex);
                // The timer starts even when no page moved, so a plain tap also locks touches for
                // 1100 ms.
                countDownTimer.start();
                return true;
        }
        // Any action other than down, move or up falls through to the default handling.
        return super.onTouchEvent(event);
    }

    private void initView() {
        dotsLayout = findViewById(R.id.guide_linear);
        bgImage1 = findViewById(R.id.guide_iv_bg1);
        bgImage2 = findViewById(R.id.guide_iv_bg2);
        bgImage3 = findViewById(R.id.guide_iv_bg3);
        floatImage1 = findViewById(R.id.guide_iv_float1);
        floatImage2 = findViewById(R.id.guide_iv_float2);
        floatImage3 = findViewById(R.id.guide_iv_float3);

        textImage1 = findViewById(R.id.iv_text1);
        textImage2 = findViewById(R.id.iv_text2);
        textImage3 = findViewById(R.id.iv_text3);
        enterButton = findViewById(R.id.guide_bt_enter);
    }

    /**
     * Adds three dot views with 8 px side margins and 10 px top and bottom margins, each with the
     * unselected background, then gives the first dot the selected background.
     */
    private void initDots() {
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 10, 8, 10);
            ImageView dot = new ImageView(this);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(R.drawable.point_unselected_bg);
            dotsLayout.addView(dot);
        }
        dotsLayout.getChildAt(0).setBackgroundResource(R.drawable.point_selected_bg);
    }

    /**
     * Each flag controls one background: true makes it visible, and false sets it to GONE.
     */
    private void showBackgrounds(boolean show1, boolean show2, boolean show3) {
        bgImage1.setVisibility(show1 ? View.VISIBLE : View.GONE);
        bgImage2.setVisibility(show2 ? View.VISIBLE : View.GONE);
        bgImage3.setVisibility(show3 ? View.VISIBLE : View.GONE);
    }

    /**
     * The dots container is hidden for every index, and the enter button is visible only when
     * index is 2.
     */
    private void updateEnterButton(int index) {
        if (index == 2) {
            enterButton.setVisibility(View.VISIBLE);
            dotsLayout.setVisibility(View.GONE);
        } else {
            dotsLayout.setVisibility(View.GONE);
            enterButton.setVisibility(View.GONE);
        }
    }

    private void initEnterListener() {
        enterButton.setOnClickListener(v -> {
            // A tap is acted on only when ClickThrottle.isClickAllowed returns true.
            if (ClickThrottle.isClickAllowed()) {
                Intent intent = new Intent(context, MainActivity.class);
                // The location extras received from the launching intent are passed on unchanged;
                // a missing one is forwarded as null.
                intent.putExtra("longitude", getIntent().getStringExtra("longitude"));
                intent.putExtra("latitude", getIntent().getStringExtra("latitude"));
                startActivity(intent);
                // Replaces the default transition with custom enter and exit animations; it is
                // called right after startActivity so it applies to that launch.
                overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                finish();
            }
        });
    }

    /**
     * Animates target's translationX through the given keyframe values over duration milliseconds.
     * Two values make a straight slide, and three add a midpoint. Each call builds and starts its
     * own AnimatorSet, so calls made together, as in onTouchEvent, run side by side.
     */
    public void animateTranslation(View target, int duration, TimeInterpolator interpolator, float... value) {
        new ObjectAnimator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", value);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator);
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        set.start();
    }
}
