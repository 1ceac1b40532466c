/*
 * Sends links, mini-program cards and images to WeChat through its open SDK, and links to QQ
 * through the Tencent SDK. Each WeChat path builds a WXMediaMessage and shrinks a thumbnail to 36
 * or 72 px, which it encodes with bitmapToBytes. It then sends a SendMessageToWX.Req whose scene
 * comes from the int argument, and after sending it flags a BaseActivity caller with
 * needRefreshOnRestart. The Async variants run the work on a new thread; the link path may
 * download its cover image, which Android does not allow on the main thread.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class SocialShareUtils {
    private static Bitmap cachedBitmap;
    /**
     * Encodes bitmap as PNG. PNG is lossless, so the 100 quality hint has no effect. With isNeedRecycle
     * set, bitmap is recycled after its bytes are written, so the caller must not use it again.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean isNeedRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (isNeedRecycle)
            bitmap.recycle();
        // The bytes are copied out before close. Closing a ByteArrayOutputStream has no effect, so
        // the catch exists only for the declared exception.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 分享链接（朋友圈、好友、QQ）
     * @param activity 所在页面 (必须）
     * @param shareUrl 分享链接地址（必须）
     * @param shareTitle 标题 （必须）
     * @param shareContentObj 描述 （必须）
     * @param shareImgUrl 分享封面（必须）
     * @param scene 0：聊天界面，1：朋友圈，2：QQ
     */
    public static void shareWebpageToWeChat(Activity activity, String shareUrl, String shareTitle, Object shareContentObj, String shareImgUrl, int scene) {
        Bitmap thumb;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // A String description is used as is and an Integer is read as a string resource id.
        // Anything else, null included, gives an empty description.
        String shareContent = shareContentObj instanceof String ? (String) shareContentObj : (shareContentObj instanceof Integer ? activity.getResources().getString((int) shareContentObj) : "");
        // When a URL is given, the cover is downloaded on the calling thread, and an IOException
        // falls back to the app logo, as does a missing URL. A download that decodes to null, such
        // as a non-image response, makes the method return without sharing.
        if (!ValidateUtils.isEmptyValue(shareImgUrl)) {
            try {
                thumb = BitmapFactory.decodeStream(new URL(shareImgUrl).openStream());
            } catch (IOException e) {
                thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.swy_logo);
                e.printStackTrace();
            }
        } else {
            thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.swy_logo);
        }
        if (thumb == null)
            return;
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareTitle;
        msg.description = shareContent;
        // The thumbnail is scaled to 36x36 and the source is recycled right away; bitmapToBytes
        // then recycles the scaled copy, so neither bitmap can be used afterwards.
        Bitmap scaleThumb = Bitmap.createScaledBitmap(thumb, 36, 36, true);
        //回收bitmap
        thumb.recycle();
        msg.thumbData = SocialShareUtils.bitmapToBytes(scaleThumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Scene 0 sends to a chat, 1 to the timeline, and 2 hands the raw strings to shareToQQ;
        // any other value sends nothing.
        switch (scene) {
            case 0://聊天界面
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).needRefreshOnRestart = true;
                }
                break;
            case 1:
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).needRefreshOnRestart = true;
                }
                break;
            case 2:
                shareToQQ(activity, shareTitle, shareContent, shareUrl, shareImgUrl);
                break;
        }
    }

    /**
     * 分享图片到微信
     * @param scene 0：聊天界面，1：收藏，2：QQ
     */
    public static void shareImageToWeChat(Activity activity, Bitmap bitmap, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The caller's bitmap is recycled here, so it must not be used after this call.
        Bitmap scaleThumbBitmap = Bitmap.createScaledBitmap(bitmap, 36, 36, true);
        bitmap.recycle();
        msg.thumbData = SocialShareUtils.bitmapToBytes(scaleThumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Scene 0 sends to a chat, 1 saves to WeChat favourites, and 2 calls shareToQQ with the
        // title "null" and no content, link or image; other values send nothing.
        switch (scene) {
            case 0://聊天界面
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).needRefreshOnRestart = true;
                }
                break;
            case 1:
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                api.sendReq(req);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).needRefreshOnRestart = true;
                }
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).needRefreshOnRestart = true;
                }
                break;
            case 2:
                shareToQQ(activity, "null", null, null, "");
                break;
        }
    }

    /**
     * The current time in milliseconds makes each transaction string differ; e.g. type "img" at
     * time 1000 gives "img1000", and a null type gives "1000".
     */
    public static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享链接（朋友圈、好友、QQ），邀请类分享到聊天界面时以小程序形式分享
     * @param activity 所在页面 (必须）
     * @param shareUrl 分享链接地址（必须）
     * @param shareTitle 标题 （必须）
     * @param shareContentObj 描述 （必须）
     * @param shareImgUrl 分享封面（必须）
     * @param scene 0：聊天界面，1：朋友圈，2：QQ
     */
    public static void shareWebpageAsync(Activity activity, String shareUrl, String shareTitle, Object shareContentObj, String shareImgUrl, int scene) {
        // The whole share runs on a new thread, so the SDK calls are also made from that thread
        // and not from the caller's.
        new Thread(() -> {
            // Only a title containing the fixed invite phrase shared to a chat (scene 0) becomes a
            // mini-program card. Its page path carries the masked name and level name URL-encoded,
            // plus the invite code and head image from UserManager.
            if (shareTitle.contains("邀您加入") && scene == 0) {
                shareMiniProgram(activity, shareUrl, "/pagesMembers/register?name=" + Uri.encode(UserManager.getMaskedName()) + "&inviteCode=" + UserManager.getCurrentUser().inviteCode + "&headImg=" + UserManager.getHeadImg() + "&identityName=" + Uri.encode(UserManager.getCurrentUser().userLevelName), shareTitle, shareContentObj, shareImgUrl, scene);
            } else {
                shareWebpageToWeChat(activity, shareUrl, shareTitle, shareContentObj, shareImgUrl, scene);
            }
        }).start();
    }

    public static void shareMiniProgram(Activity activity, String shareUrl, String path, String shareTitle, Object shareContentObj, String shareImgUrl, int scene) {
        Bitmap thumb;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);

        WXMiniProgramObject mp = new WXMiniProgramObject();
        mp.webpageUrl = shareUrl;
        mp.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        mp.userName = "YOUR_MINI_PROGRAM_ID";
        mp.path = path;
        WXMediaMessage msg = new WXMediaMessage(mp);
        msg.title = shareTitle;
        msg.description = shareContentObj instanceof String ? (String) shareContentObj : (shareContentObj instanceof Integer ? activity.getResources().getString((int) shareContentObj) : "");

        thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        if (thumb == null)
            return;
        // The thumbnail here is always the launcher icon, scaled to 72x72.
        Bitmap scaleThumbBitmap = Bitmap.createScaledBitmap(thumb, 72, 72, true);
        //回收bitmap
        thumb.recycle();
        msg.thumbData = SocialShareUtils.bitmapToBytes(scaleThumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Only scenes 0 and 1 send the request; any other value builds the message and drops it.
        switch (scene) {
            case 0://聊天界面
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).needRefreshOnRestart = true;
                }
                break;
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).needRefreshOnRestart = true;
                }
                break;
        }
    }

    /**
     * 在子线程中分享图片到微信
     */
    public static void shareImageAsync(Activity activity, Bitmap bitmap, int scene) {
        new Thread(() -> shareImageToWeChat(activity, bitmap, scene)).start();
    }

    /**
     * 分享链接到QQ
     */
    private static void shareToQQ(Activity activity, String shareTitle, String shareContent, String shareUrl, String shareImgUrl) {
        Bundle params = new Bundle();
        // Shared as image-and-text. Title, summary, target URL and image URL are each added only
        // when ValidateUtils.isEmptyValue reports them non-empty, so absent values are left out
        // rather than sent blank.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);//类型
        if (!ValidateUtils.isEmptyValue(shareTitle)) {
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareTitle);//标题
        }
        if (!ValidateUtils.isEmptyValue(shareContent)) {
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent);//摘要
        }
        if (!ValidateUtils.isEmptyValue(shareUrl)) {
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareUrl);//内容地址
        }
        if (!ValidateUtils.isEmptyValue(shareImgUrl)) {
            params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, shareImgUrl);//图片地址
        }
        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, "食无忧");

        // A new Tencent instance is made for each share, and the result goes to a QQShareListener.
        Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, params, new QQShareListener());
    }

    public static void clearCachedBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap = null;
        }
    }

    public static void doNothing(String dest) { }

    /**
     * On completion it shows a success toast; errors and cancels are ignored.
     */
    static class QQShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtil.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
