/*
 * Wraps Glide loads into an ImageView, each starting from the given Context and returning early on
 * a null source. loadIameg and loadRoundImage show the image_load mipmap while loading and on
 * failure, and they cache on disk. loadNoIameg uses Glide defaults, and loadDrawableIameg loads a
 * resource id.
 */
package com.example.goodlesson.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.goodlesson.R;

public class GlideUtils {

    //glide 加载图片  imageView ：要展示的图片
    public static void loadDrawableIameg(Context ctx, int resId, ImageView imageView) {
        if (CheckUtils.isNull(resId)) {
            return;
        }

        Glide.with(ctx).load(resId).into(imageView);
    }

    //glide 加载图片  imageView ：要展示的图片
    public static void loadIameg(Context ctx, Object url, ImageView imageView) {
        if (CheckUtils.isNull(url)) {
            return;
        }

        Glide.with(ctx)
                .load(url)
                .placeholder(R.mipmap.image_load) //正在加载中的图片
                .error(R.mipmap.image_load) //加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //设置缓存
                .into(imageView);
    }

    //glide 加载图片  imageView ：要展示的图片
    public static void loadNoIameg(Context ctx, Object url, ImageView imageView) {
        if (CheckUtils.isNull(url)) {
            return;
        }

        Glide.with(ctx)
                .load(url)
                .into(imageView);
    }

    //glide 加载图片  imageView ：要展示的图片
    public static void loadRoundImage(Context ctx, String url, ImageView imageView,int rid) {
        if (CheckUtils.isNull(url)) {
            return;
        }

        // RoundedCorners clips all four corners with the radius that DisplayUtil.dip2px returns
        // for rid. bitmapTransform makes that clipping part of this request's options.
        RequestOptions coverRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtil.dip2px(ctx,rid)));

        Glide.with(ctx)
                .load(url)
                .apply(coverRequestOptions)
                .placeholder(R.mipmap.image_load) //正在加载中的图片
                .error(R.mipmap.image_load) //加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //设置缓存
                .into(imageView);
    }
}
