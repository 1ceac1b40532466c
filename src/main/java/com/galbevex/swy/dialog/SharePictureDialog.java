/*
 * A bottom dialog that builds a shareable product picture. Each constructor stores one of three
 * product types. bindViews fills the picture from whichever one is set, adds the user's name,
 * invite code and avatar, and starts generating a QR code for the share URL on a background
 * thread. Choosing a share target in the grid renders pictureLayout to a bitmap, hands it to
 * SocialShareUtils and closes the dialog. dismiss also cancels a QR task that is still running.
 */
package com.galbevex.swy.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.BannerBean;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.IntegralShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.zxing.core.QrCodeEncoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * 分享图片生成
 */

public class SharePictureDialog extends Dialog {
    private View rootView;
    private String shareUrl;
    private boolean enabled = true;
    private Context context;
    //数据源
    private ShopDetailBean shopDetail;
    private Disposable disposable;//用于取消loadQrCode中可能导致内存泄漏的操作
    private LinearLayout pictureLayout;
    private BigGiftShopDetailBean giftDetail;
    private IntegralShopDetailBean integralDetail;

    /**
     * Each constructor sets exactly one data source and leaves the other two null. bindViews
     * checks each one in turn.
     */
    public SharePictureDialog(Context context, ShopDetailBean dataSource, String shareUrl) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.shopDetail = dataSource;
        this.shareUrl = shareUrl;
    }
    //传递大礼包商品的转发图片
    public SharePictureDialog(Context context, BigGiftShopDetailBean dataSource, String shareUrl) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.giftDetail = dataSource;
        this.shareUrl = shareUrl;
    }

    public SharePictureDialog(Context context, IntegralShopDetailBean dataSource, String shareUrl) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.integralDetail = dataSource;
        this.shareUrl = shareUrl;
    }

    public interface OnItemSelectListener
    {
        void onItemSelected(int index);
    }

    /**
     * Disposes the QR task only when the dialog was showing. A finished or cancelled task is left
     * alone.
     */
    @Override
    public void dismiss()
    {
        if(isShowing()){
            super.dismiss();
            if(disposable!=null&&!disposable.isDisposed())
                disposable.dispose();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_share_picture,null,false);
        rootView.setMinimumWidth(10000);
        // Must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        bindViews(rootView);
    }
    //从布局中找出需要的view,绑定监听器，显示icon或其他
    protected void bindViews(View rootView)
    {
        List<String> commonChoice = Arrays.asList(UiConstants.SHARE_TITLES_WX);
        pictureLayout = rootView.findViewById(R.id.ll_picture);
        ImageView img = rootView.findViewById(R.id.picture_img);
        MoneyTextView money=rootView.findViewById(R.id.picture_money);
        TextView title = rootView.findViewById(R.id.picture_title);
        ImageView codeImg = rootView.findViewById(R.id.picture_codeimg);
        ImageView cancel = rootView.findViewById(R.id.share_dis);
        //设置自己的信息
        TextView name = rootView.findViewById(R.id.dialog_share_picture_name);
        TextView code = rootView.findViewById(R.id.dialog_share_picture_code_tv);
        ImageView head = rootView.findViewById(R.id.dialog_share_picture_head);

        name.setText(UserManager.getDisplayName());
        code.setText(UserManager.getInviteCode());
        GlideImageUtils.loadImageWithPlaceholder(head,UserManager.getHeadImg(),R.drawable.default_user_head);

        // Price and title are set only when spuImgList is non-null. The first image is loaded only
        // when the list has at least one entry.
        if(shopDetail != null){
            List<BannerBean> spuImgList = shopDetail.spuImgList;
            if(spuImgList != null) {
                if(spuImgList.size() > 0) {
                    GlideImageUtils.loadImage(img,shopDetail.spuImgList.get(0).fileLocation);
                }
                money.setText(CommonUtils.joinIfDifferent(shopDetail.salePriceMin, shopDetail.salePriceMax));
                title.setText(shopDetail.spuName);
            }
        }

        // Assumes spuDetailVo and its image list are non-null, or this throws.
        if(integralDetail != null) {
            if (integralDetail.spuDetailVo.spuImgList.size() > 0) {
                GlideImageUtils.loadImage(img, integralDetail.spuDetailVo.spuImgList.get(0).fileLocation);
            }
            money.setText(integralDetail.priceStr);
            title.setText(integralDetail.spuDetailVo.spuName);
        }

        if(giftDetail != null) {
            GlideImageUtils.loadImage(img, giftDetail.coverImg);
            money.setText(CommonUtils.formatPrice(giftDetail.rightsPrice));
            title.setText(giftDetail.comboGoodsName);
        }

        // Starts the QR work here, so the disposable exists before the dialog can be dismissed.
        loadQrCode(codeImg,shareUrl);

        RecyclerView recyclerView = rootView.findViewById(R.id.share_recycler);

        // Caps the grid at four columns. Five share titles give 4 columns; two titles give 2.
        int column = commonChoice.size() > 3 ? 4 : commonChoice.size();
        recyclerView.setLayoutManager(new GridLayoutManager(context, column));
        BaseListAdapter adapter = new ChoiceListAdapter(context,R.layout.item_commondialog,commonChoice,1,true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // Snapshots the picture area before dismiss, while its views are still laid out. If
            // the drawing cache can't be built, createBitmap returns null.
            SocialShareUtils.shareImageAsync(((Activity)context),createBitmap(pictureLayout),position);
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
    }

    //生成二维码
    private void loadQrCode(final ImageView imageView, String codeInfo){
        disposable = Observable.just(codeInfo)
            .flatMap(s -> {
                int qrSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    62,context.getResources().getDisplayMetrics());
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.swy_logo);
                Bitmap img = QrCodeEncoder.createQrCode(s,qrSize, context.getResources().getColor(R.color.black), logo);
                return Observable.just(img);
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(bitmap -> GlideImageUtils.loadBitmapImage(imageView,bitmap,R.drawable.img_default),
            throwable -> ToastUtil.showShortSafe("邀请码显示失败"));
    }
  /**
   * Temporarily enables the drawing cache with a transparent background and builds it. It copies
   * the result, because destroyDrawingCache releases the cached bitmap, and then restores the
   * view's caching flag and background color.
   */
  private Bitmap createBitmap(View v){
        v.clearFocus();
        v.setPressed(false);

      boolean willNotCache = v.willNotCacheDrawing();
      v.setWillNotCacheDrawing(false);

      int color = v.getDrawingCacheBackgroundColor();
      v.setDrawingCacheBackgroundColor(0);

      // A cache built with the old background color would be reused, so it is destroyed first to
      // force a rebuild with the new color.
      if (color != 0) {
          v.destroyDrawingCache();
      }
      v.buildDrawingCache();

      Bitmap cacheBitmap = v.getDrawingCache();
      if (cacheBitmap == null) {
          return null;
      }

      Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
      v.destroyDrawingCache();
      v.setWillNotCacheDrawing(willNotCache);
      v.setDrawingCacheBackgroundColor(color);

      return bitmap;
  }
}
