/*
 * Feeds a grid of sign-in days and picks a regular cell or a big-gift cell for each item. Big-gift
 * items (isBigGift) get the second layout and show only their day icon. Regular items are drawn in
 * one of two states by whether flagDay is empty. An empty flagDay shows the reward icon and reward
 * text on a light background, and a non-empty one shows the signed-in icon, a fixed label and a
 * primary background. When the adapter is attached to a grid, a span lookup makes big-gift cells
 * two columns wide.
 */
package com.galbevex.swy.ui.mine.signin;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.SigninInfoBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

public class SigninAdapter extends BaseListAdapter<SigninInfoBean> {
  private Context context;
  private LayoutInflater inflater;
  private List<SigninInfoBean> signinList;
  private static final int TYPE_ONE  = 1;
  private static final int TYPE_TWO  = 2;


  public SigninAdapter(Context context, List<SigninInfoBean> data) {
    super(data);
    this.context = context;
    this.signinList = data;
    inflater = LayoutInflater.from(context);
  }

  @Override
  protected void bindItem(CommonViewHolder holder, int position) {
    holder.itemView.setTag(position);

    SigninInfoBean signinInfoBean = getData().get(position);

    if(holder  instanceof  OneViewHolder){

      if (TextUtils.isEmpty(signinInfoBean.flagDay)) {
        holder.getView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_5_no_eff5f3_bg));
        // Reward type 1 shows the peach icon and the integral amount, with trailing zeros stripped
        // and the exchange integral name appended; any other type shows the gift icon and a fixed
        // mystery-gift label.
        if(1 == signinInfoBean.dayRewardType){
           GlideImageUtils.loadResourceImage(holder.getImageView(R.id.signin_gift), R.drawable.signin_peach);
          holder.setText(R.id.tv_one_day_gift,  DecimalUtils.stripTrailingZeros(signinInfoBean.integral) + CommonUtils.exchangeIntegralName);
        }else{
           GlideImageUtils.loadResourceImage(holder.getImageView(R.id.signin_gift), R.drawable.signin_gift);
          holder.setText(R.id.tv_one_day_gift,  "神秘大礼");
        }

        holder.setTextColor(R.id.tv_one_day_gift, Color.parseColor("#425F55"));

         GlideImageUtils.loadResourceImage(holder.getImageView(R.id.signin_day), signinInfoBean.signinDayIcon);


      } else {

        // Today's date is formatted as yyyy-MM-dd before it is compared with oneDayTime. The RxBus
        // event is posted each time such a row is bound, not only once.
        if (2 == DateUtils.compareDates(signinInfoBean.oneDayTime, DateUtils.formatNow("yyyy-MM-dd"))) {
          RxBus.get().post("40", "");
        }

        holder.getView(R.id.signin_item_root).setBackground(context.getResources().getDrawable(R.drawable.rounded_5_no_primary_bg));
        if(1 == signinInfoBean.dayRewardType){
           GlideImageUtils.loadResourceImage(holder.getImageView(R.id.signin_gift), R.drawable.signined_peach);
          holder.setText(R.id.tv_one_day_gift, "已签到");
        }else{
           GlideImageUtils.loadResourceImage(holder.getImageView(R.id.signin_gift), R.drawable.signined_gift);
          holder.setText(R.id.tv_one_day_gift, "已签到");
        }

        holder.setTextColor(R.id.tv_one_day_gift, Color.parseColor("#FFFFFF"));

        // 已签到
        GlideImageUtils.loadResourceImage(holder.getImageView(R.id.signin_day), signinInfoBean.signinedDayIcon);
      }
    }else if ( holder instanceof  TwoViewHolder){
      GlideImageUtils.loadResourceImage(holder.getImageView(R.id.signin_day), signinInfoBean.signinDayIcon);
    }
  }

  @Override
  public int getDataCount() {
    // A null list counts as zero rows.
    return getData() == null ? 0 : getData().size();
  }

  @Override
  public int getItemViewType(int position) {
    if(getData().get(position).isBigGift){
      return TYPE_TWO;
    }else{
      return TYPE_ONE;
    }
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    // The lookup is installed only when the RecyclerView already has a GridLayoutManager, so the
    // layout manager must be set before the adapter is attached.
    if(manager instanceof GridLayoutManager){

      ((GridLayoutManager)manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Any type other than TYPE_ONE takes two spans. For example, items regular, regular, big
          // give two one-span cells and one two-span cell.
          if(getItemViewType(position) != TYPE_ONE) {
            return 2;
          }else{
            return 1;
          }
        }
      });

    }

  }

  @NonNull
  @Override
  public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    View view = null;

    switch (viewType){
      case TYPE_ONE :
        view = inflater.inflate(R.layout.item_signin_one, parent, false);
        return  new OneViewHolder(view);

      case TYPE_TWO :
        view = inflater.inflate(R.layout.item_signin_two,parent,false);
        return  new TwoViewHolder(view);
    }
    // getItemViewType yields only TYPE_ONE or TYPE_TWO, so this return is not reached through it.
    return null;
  }



  /**
   * The two empty holder subclasses let bindItem tell the cell types apart with instanceof.
   */
  private class OneViewHolder extends CommonViewHolder {

    public OneViewHolder(View view) {
      super(view);

    }
  }

  private class TwoViewHolder extends CommonViewHolder {

    public TwoViewHolder(View view) {
      super(view);
    }
  }
}
