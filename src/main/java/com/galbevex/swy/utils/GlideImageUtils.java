/*
 * Static helpers that start Glide image loads into an ImageView, each differing in the
 * RequestOptions it builds: placeholder, error and fallback drawables, caching, cropping, corner
 * rounding or decode size. A loader builds its options and then, when the view and its context
 * exist, binds the load to that context. Most URL loaders first pass the URL through
 * CommonUtils.toWebpUrl. getCachedFile works the other way: it rebuilds the disk-cache key for a
 * URL and looks that entry up in Glide's on-disk cache directory, returning the file or null. No
 * state is kept between calls.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.EmptySignature;
import com.galbevex.swy.R;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载类
 */
public class GlideImageUtils {

    /**
     * 默认处理
     *
     * @param imageView
     * @param picUrl
     */
    public static void loadImage(ImageView imageView, String picUrl) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_default) //图片加载出来前，显示的图片
                .error(R.drawable.img_default) // 图片加载失败后，显示的图片
                .fallback(R.drawable.img_default);// url为空的时候,显示的图片

        //控件或上下文为空时不加载图片
        if (imageView != null && imageView.getContext() != null)
            try {
                // Glide.with throws when the context is an Activity that has already been
                // destroyed; the catch only logs, so such a load is dropped instead of crashing
                // the caller.
                Glide.with(imageView.getContext())
                        .load(CommonUtils.toWebpUrl(picUrl))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 自定义占位图
     *
     * @param imageView
     * @param picUrl
     * @param placeholderId
     */
    public static void loadImageWithPlaceholder(ImageView imageView, String picUrl, int placeholderId) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) //图片加载出来前，显示的图片
                .error(placeholderId) // 图片加载失败后，显示的图片
                .fallback(placeholderId);// url为空的时候,显示的图片

        //控件或上下文为空时不加载图片
        if (imageView != null && imageView.getContext() != null)
            try {
                // Same flow as loadImage, with the one placeholderId used for loading, failure and
                // a null model alike.
                Glide.with(imageView.getContext())
                        .load(CommonUtils.toWebpUrl(picUrl))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /**
     * Rounds only the top two corners with zero margin; dp is converted to pixels against the
     * view's context, so the options can only be built after the null check. With no fallback
     * drawable set, Glide shows the error drawable for a null model.
     */
    public static void loadRoundedImage(ImageView imageView, String picUrl, int dp) {
        //控件或上下文为空时不加载图片
        if (imageView != null && imageView.getContext() != null) {
            // 加载图片配置选项
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //只缓存转换后的图片
                    .placeholder(R.drawable.img_default) //图片加载出来前，显示的图片，图片加载失败后，显示的图片
                    .error(R.drawable.img_default)
                    .transform(new RoundedCornersTransformation(DensityUtils2.dp2px(imageView.getContext(), dp), 0, RoundedCornersTransformation.CornerType.TOP));//圆角设置
            try {
                Glide.with(imageView.getContext())
                        .load(CommonUtils.toWebpUrl(picUrl))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unlike most URL loaders, picUrl goes to Glide unchanged, without CommonUtils.toWebpUrl;
     * centerCrop fills the view and trims whatever overflows.
     */
    public static void loadCenterCropImage(ImageView imageView, String picUrl) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //只缓存转换后的图片
                .centerCrop()
                .placeholder(R.drawable.img_default) //图片加载出来前，显示的图片
                .error(R.drawable.img_default) // 图片加载失败后，显示的图片
                .fallback(R.drawable.img_default);// url为空的时候,显示的图片

        //控件或上下文为空时不加载图片
        if (imageView != null && imageView.getContext() != null)
            try {
                Glide.with(imageView.getContext())
                        .load(picUrl)
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /**
     * 不要缓存
     *
     * @param imageView
     * @param picUrl
     * @param placeholderImgId
     */
    public static void loadImageNoCache(ImageView imageView, String picUrl, int placeholderImgId) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不要缓存
                .skipMemoryCache(true) //跳过内存
                .placeholder(placeholderImgId) //图片加载出来前，显示的图片
                .error(placeholderImgId) // 图片加载失败后，显示的图片
                .fallback(placeholderImgId);// url为空的时候,显示的图片

        // The view is used here with no null check and no catch, so the caller must pass a view
        // that has a context; skipping both memory and disk cache makes every call fetch the image
        // again.
        Glide.with(imageView.getContext())
                .load(CommonUtils.toWebpUrl(picUrl))
                .apply(options)
                .into(imageView);
    }


    /**
     * 设置视频帧
     *
     * @param imageView
     * @param picUrl
     */
    public static void loadFrameImage(ImageView imageView, String picUrl) {
        // The null check sits inside the try, so nothing escapes this loader; frame() makes Glide
        // decode the video frame at the given time, and picUrl is passed unconverted.
        try {
            //这里指定获取视频的时间,单位微秒,1000000代表1秒
            if (imageView != null && imageView.getContext() != null) {
                Glide.with(imageView.getContext())
                        .load(picUrl)
                        .apply(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerCrop()
                                        .error(R.drawable.img_default)
                                        .placeholder(R.drawable.img_default))
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置图片的大小
     *
     * @param imageView
     * @param picUrl
     */
    public static void loadOverrideImage(ImageView imageView, String picUrl) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)//这里会加载原始大小
                .placeholder(R.drawable.img_default) //图片加载出来前，显示的图片
                .error(R.drawable.img_default) // 图片加载失败后，显示的图片
                .fallback(R.drawable.img_default);// url为空的时候,显示的图片

        //控件或上下文为空时不加载图片
        if (imageView != null && imageView.getContext() != null) {
            // SIZE_ORIGINAL decodes at the source's own pixel dimensions whatever the view's size,
            // so a large image costs its full size in memory.
            try {
                Glide.with(imageView.getContext())
                        .load(CommonUtils.toWebpUrl(picUrl))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取文件缓存文件(从url里)
     *
     * @param url
     * @return
     */
    public static File getCachedFile(String url, Context mContext) {
        // url is used exactly as given, without CommonUtils.toWebpUrl, so it must match the model
        // string the load itself used; the key pairs that URL with an empty signature, and only
        // entries stored under that exact key are found.
        DataCacheKey dataCacheKey = new DataCacheKey( //url转Glide缓存模式的key
                new GlideUrl(url),
                EmptySignature.obtain());
        // SafeKeyGenerator turns the key into the string that names the entry inside the disk
        // cache.
        String safeKey = new SafeKeyGenerator().getSafeKey(dataCacheKey);

        File imgFile = null;
        DiskLruCache diskLruCacheTemp = null;
        try {
            // Glide磁盘缓存目录; close() trims to maxSize, so this is Glide's own size.
            diskLruCacheTemp = DiskLruCache.open(new File(mContext.getCacheDir(), "image_manager_disk_cache"),
                    1, 1,
                    DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
            // get returns null when no entry exists for the key; the cache was opened with
            // valueCount 1, so a present entry has one value file, read at index 0.
            final DiskLruCache.Value value = diskLruCacheTemp.get(safeKey);
            if (value != null) {
                imgFile = value.getFile(0);
            }
        } catch (IOException e) {
            // An I/O failure while opening or reading leaves imgFile null, the same result callers
            // get on a cache miss.
            e.printStackTrace();
        } finally {
            if (diskLruCacheTemp != null) {
                try {
                    // Closing releases this separate handle on the cache directory; the returned
                    // File is only a path, so it remains usable after close as long as the entry
                    // is not evicted.
                    diskLruCacheTemp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return imgFile;
    }

    /**
     * 四个角圆角
     *
     * @param radius
     * @param imageView
     * @param picUrl
     */
    public static void loadRoundedCornersImage(int radius, ImageView imageView, String picUrl, int placeholderId) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) //图片加载出来前，显示的图片
                .error(placeholderId) // 图片加载失败后，显示的图片
                //四个角
                .transform(new RoundedCornersTransformation(radius, 0))
                .fallback(placeholderId);// url为空的时候,显示的图片

        // radius goes to RoundedCornersTransformation as given, without the dp conversion used in
        // loadRoundedImage, and all four corners are rounded.
        if (imageView != null && imageView.getContext() != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(CommonUtils.toWebpUrl(picUrl))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 图片圆角类型可选
     *
     * @param radius
     * @param imageView
     * @param picUrl
     */
    public static void loadRoundedCornersImage(
            int radius, RoundedCornersTransformation.CornerType cornerType,
            ImageView imageView, String picUrl, int placeholderId) {
        // Zero is not a valid resource id, so it stands for the default image; any other id is
        // used for placeholder, error and fallback.
        if (placeholderId == 0) {
            placeholderId = R.drawable.img_default;
        }
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) //图片加载出来前，显示的图片
                .error(placeholderId) // 图片加载失败后，显示的图片
                //指定圆角位置
                .transform(new RoundedCornersTransformation(radius, 0, cornerType))
                .fallback(placeholderId);// url为空的时候,显示的图片

        // cornerType picks which corners are rounded, for example TOP as loadRoundedImage uses.
        if (imageView != null && imageView.getContext() != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(CommonUtils.toWebpUrl(picUrl))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loads an in-memory Bitmap rather than a URL; a null bp shows the placeholderId image as
     * fallback.
     */
    public static void loadBitmapImage(ImageView imageView, Bitmap bp, int placeholderId) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId) //图片加载出来前，显示的图片
                .error(placeholderId) // 图片加载失败后，显示的图片
                .fallback(placeholderId);// url为空的时候,显示的图片

        if (imageView != null && imageView.getContext() != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(bp)
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载资源文件图片
     *
     * @param imageView
     * @param resourceId
     */
    public static void loadResourceImage(ImageView imageView, int resourceId) {
        // centerInside scales the image down to fit inside the view without cropping and does not
        // enlarge a smaller one.
        RequestOptions options = new RequestOptions()
                .centerInside()//从中心开始显示
                .placeholder(R.drawable.img_default)//占位图
                .error(R.drawable.img_default)
                .fallback(R.drawable.img_default);

        if (imageView != null && imageView.getContext() != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(resourceId)
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置图片大小
     *
     * @param imageView
     * @param picUrl
     * @param width
     * @param height
     */
    public static void loadResizedImage(ImageView imageView, String picUrl, int width, int height) {
        // 加载图片配置选项
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_default) //图片加载出来前，显示的图片
                .error(R.drawable.img_default) // 图片加载失败后，显示的图片
                .fallback(R.drawable.img_default)// url为空的时候,显示的图片
                .override(width, height);//设置图片大小

        // width and height go to override, so Glide decodes to that pixel size regardless of the
        // view's measured size.
        if (imageView != null && imageView.getContext() != null) {
            try {
                Glide.with(imageView.getContext())
                        .load(CommonUtils.toWebpUrl(picUrl))
                        .apply(options)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
