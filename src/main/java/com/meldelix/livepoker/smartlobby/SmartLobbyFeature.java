/*
 * Holds one lobby feature as read-only data: an id, URLs for its normal, pressed, disabled and
 * feature images, two texts, a priority and two counts. Images come through
 * BitmapHelper.getLazyBitmap with the downloader given to setImageDownloader. Until that is
 * called, every drawable getter returns null; afterwards, each returns null while the helper
 * yields no bitmap.
 */
package com.meldelix.livepoker.smartlobby;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloader;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.AppLog;

import java.net.URL;

public class SmartLobbyFeature {
    private int id;
    private URL imageUrl;
    private URL pressedImageUrl;
    private URL featureImageUrl;
    private URL disabledImageUrl;
    private int priority;
    private int count;
    private int maxCount;
    private String topText;
    private String bottomText;
    /**
     * Package-private and null until setImageDownloader runs; the drawable getters test it before
     * use.
     */
    LazyDownloader<LazyDownload> imageDownloader;

    /**
     * Sets only the id and the main image; the other URLs and texts stay null and the numbers stay
     * 0.
     */
    public SmartLobbyFeature(int id, URL imageUrl){
        super();
        this.id = id;
        this.imageUrl = imageUrl;
    }

    /**
     * Parameters come in the order pressed, disabled, then feature URL, which differs from the
     * field order; each field is filled from the parameter of the matching name.
     */
    public SmartLobbyFeature(int id, URL imageUrl, URL pressedImageUrl, URL disabledImageUrl, URL featureImageUrl, String topText, String bottomText, int priority, int count, int maxCount){
        super();
        this.id = id;
        this.imageUrl = imageUrl;
        this.pressedImageUrl = pressedImageUrl;
        this.disabledImageUrl = disabledImageUrl;
        this.featureImageUrl = featureImageUrl;
        this.topText = topText;
        this.bottomText = bottomText;
        this.priority = priority;
        this.count = count;
        this.maxCount = maxCount;
    }

    public int getId() {
        return this.id;
    }

    public URL getImageUrl() {
        return this.imageUrl;
    }

    public URL getPressedImageUrl() {
        return this.pressedImageUrl;
    }

    public URL getDisabledImageUrl() {
        return this.disabledImageUrl;
    }

    public URL getFeatureImageUrl(){
        return this.featureImageUrl;
    }

    /**
     * Returned as given; nothing here sorts by priority or checks count against maxCount.
     */
    public int getPriority(){
        return this.priority;
    }

    public int getCount(){
        return this.count;
    }

    public int getMaxCount(){
        return this.maxCount;
    }

    public String getTopText(){
        return this.topText;
    }

    public String getBottomText(){
        return this.bottomText;
    }

    /**
     * Calls getLazyBitmap once for each of the four URLs and ignores the results; the drawable
     * getters later call it again with the same arguments.
     */
    public void setImageDownloader(LazyDownloader<LazyDownload> imageDownloader){
        this.imageDownloader = imageDownloader;
        BitmapHelper.getLazyBitmap(this.imageDownloader, imageUrl, null, null);
        BitmapHelper.getLazyBitmap(this.imageDownloader, pressedImageUrl, null, null);
        BitmapHelper.getLazyBitmap(this.imageDownloader, disabledImageUrl, null, null);
        BitmapHelper.getLazyBitmap(this.imageDownloader, featureImageUrl, null, null);

    }

    /**
     * Unlike the other three getters, a missing downloader here returns null without logging.
     */
    public Drawable getDrawable(Resources resources){
        BitmapDrawable returnValue = null;

        if(imageDownloader != null){
            Bitmap b = BitmapHelper.getLazyBitmap(this.imageDownloader, imageUrl, null, null);

            if(b != null){
                // Each call builds a new BitmapDrawable; passing resources lets it use the display
                // density instead of the default.
                returnValue = new BitmapDrawable(resources, b);
            }
        }

        return returnValue;
    }

    /**
     * Same steps as getDrawable for the pressed-state URL, but logs when no downloader is set.
     */
    public Drawable getPressedDrawable(Resources resources){
        BitmapDrawable returnValue = null;

        if(imageDownloader == null){
            AppLog.logDebug("SLFeature", "mImageDownloader is null");
        }else{
            Bitmap b = BitmapHelper.getLazyBitmap(this.imageDownloader, pressedImageUrl, null, null);

            if(b != null){
                returnValue = new BitmapDrawable(resources, b);
            }
        }

        return returnValue;
    }

    /**
     * Same steps for the disabled-state URL.
     */
    public Drawable getDisabledDrawable(Resources resources){
        BitmapDrawable returnValue = null;
        if(imageDownloader == null){
            AppLog.logDebug("SLFeature", "mImageDownloader is null");
        }else{
            Bitmap b =  BitmapHelper.getLazyBitmap(this.imageDownloader, disabledImageUrl, null, null);

            if(b != null){
                returnValue = new BitmapDrawable(resources, b);
            }
        }


        return returnValue;
    }

    /**
     * Same steps for the feature image URL.
     */
    public Drawable getFeatureDrawable(Resources resources){
        BitmapDrawable returnValue = null;
        if(imageDownloader == null){
            AppLog.logDebug("SLFeature", "mImageDownloader is null");
        }else{
            Bitmap b = BitmapHelper.getLazyBitmap(this.imageDownloader, featureImageUrl, null, null);

            if(b != null){
                returnValue = new BitmapDrawable(resources, b);
            }
        }


        return returnValue;
    }

}
