/*
 * Connects VideoDetailActivity's fields to views in its layout and wires four click handlers, then
 * reverses all of it in unbind. Every lookup is required: a missing id or a view of the wrong
 * class throws at binding time, with the quoted field description in the message. The two comment
 * entry views route to comment, and the like and collect icons both route to collect_like, which
 * has to tell them apart by the view it receives. The clickable views are kept in their own fields
 * so that unbind can still detach their listeners after the activity's fields are cleared.
 */
package com.galbevex.swy.ui.find.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.FindVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, where setting it to null also marks the bindings as
     * cleared.
     */
    private VideoDetailActivity target;

    /**
     * These four references are kept so unbind can remove the listeners; the activity fields that
     * point at the same views are nulled before that happens.
     */
    private View viewSeeMsg;
    private View viewLike;
    private View viewCollect;
    private View viewText;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // The window's decor view is used as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the requested
        // class, and the string names the field in the error.
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail_player, "field 'videoPlayer'", FindVideoPlayer.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.video_detail_bottom, "field 'bottomView'", ConstraintLayout.class);
        target.iv_userImg = Utils.findRequiredViewAsType(source, R.id.video_detail_userimg, "field 'iv_userImg'", ImageView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.video_detail_username, "field 'tv_username'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.video_detail_time, "field 'tv_time'", TextView.class);
        target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.video_detail_title, "field 'tv_title'", TextView.class);
        target.tv_con = Utils.findRequiredViewAsType(source, R.id.video_detail_con, "field 'tv_con'", ExpandableTextView.class);
        target.tv_recommend_shop = Utils.findRequiredViewAsType(source, R.id.video_detail_recommend_shop, "field 'tv_recommend_shop'", TextView.class);
        target.tv_recommend_store = Utils.findRequiredViewAsType(source, R.id.video_detail_recommend_store, "field 'tv_recommend_store'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.video_detail_address, "field 'tv_address'", TextView.class);
        // The lookup and the cast are split so the plain View can be kept for the listener while
        // the cast result fills the field; the description mentions both the field and the method.
        View tv_seemsg = Utils.findRequiredView(source, R.id.input_tv_seemsg, "field 'tv_seemsg' and method 'comment'");
        target.tv_seemsg = Utils.castView(tv_seemsg, R.id.input_tv_seemsg, "field 'tv_seemsg'", CustomTextView.class);
        viewSeeMsg = tv_seemsg;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a fast double tap calls comment once.
        tv_seemsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment(v);
            }
        });
        View iv_like = Utils.findRequiredView(source, R.id.input_iv_like, "field 'iv_like' and method 'collect_like'");
        target.iv_like = Utils.castView(iv_like, R.id.input_iv_like, "field 'iv_like'", CheckedImageView.class);
        viewLike = iv_like;
        // Like and collect share collect_like, and the view passed as v is the only thing that
        // tells the two taps apart.
        iv_like.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect_like(v);
            }
        });
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.input_tv_like, "field 'tv_like'", TextView.class);
        View iv_collect = Utils.findRequiredView(source, R.id.input_iv_collect, "field 'iv_collect' and method 'collect_like'");
        target.iv_collect = Utils.castView(iv_collect, R.id.input_iv_collect, "field 'iv_collect'", CheckedImageView.class);
        viewCollect = iv_collect;
        iv_collect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect_like(v);
            }
        });
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.input_tv_collect, "field 'tv_collect'", TextView.class);
        View input_tv_text = Utils.findRequiredView(source, R.id.input_tv_text, "field 'input_tv_text' and method 'comment'");
        target.input_tv_text = Utils.castView(input_tv_text, R.id.input_tv_text, "field 'input_tv_text'", TextView.class);
        viewText = input_tv_text;
        // This is a second entry point to comment, with the same debouncing as tv_seemsg.
        input_tv_text.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.comment(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call and is checked
        // before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the activity drop its references to the views once
        // bindings are released.
        target.statusBar = null;
        target.customhead = null;
        target.videoPlayer = null;
        target.bottomView = null;
        target.iv_userImg = null;
        target.tv_username = null;
        target.tv_time = null;
        target.focus = null;
        target.tv_title = null;
        target.tv_con = null;
        target.tv_recommend_shop = null;
        target.tv_recommend_store = null;
        target.tv_address = null;
        target.tv_seemsg = null;
        target.iv_like = null;
        target.tv_like = null;
        target.iv_collect = null;
        target.tv_collect = null;
        target.input_tv_text = null;

        // Each listener is detached before its reference is dropped, so a later click can no
        // longer call into the activity.
        viewSeeMsg.setOnClickListener(null);
        viewSeeMsg = null;
        viewLike.setOnClickListener(null);
        viewLike = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewText.setOnClickListener(null);
        viewText = null;
    }
}
