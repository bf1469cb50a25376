/*
 * Loads remote images through three tiers: a map of soft references in memory, PNG files in a
 * cache directory on external storage or the app cache dir, and network downloads run on
 * BackgroundExecutor. displayImageWithPlaceholder and getLazyBitmap show or return a cached bitmap
 * at once and otherwise start a download. pendingViews marks URIs already being fetched and holds
 * the views that deliverDownloadedBitmap fills when the image arrives, and onDownloadFailed clears
 * that mark. fetchBitmapScaled does the same lookup but downloads on the calling thread. Disk
 * writes go through publishBitmap, and cacheSize tracks the directory's bytes so trimCache can
 * delete the least recently touched files above 10 MiB. All state is static and shared by every
 * caller.
 */
package com.meldelix.livepoker.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.lazydownload.LazyDownload;
import com.meldelix.livepoker.lazydownload.LazyDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

public class BitmapHelper {
    private static final String TAG = "BitmapHelper";
    /**
     * Sentinel meaning no placeholder resource; every setImageResource call is guarded by a check
     * against it.
     */
    private static final int NO_PLACEHOLDER = -1;
    /**
     * Connect and read timeouts in milliseconds for the blocking download in fetchBitmapScaled.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 30000;

    /**
     * Cache directory relative to getStorageRoot(). Files are named by encodeCacheKey plus
     * IMAGE_EXTENSION, so each URI maps to one file name.
     */
    private static final String CACHE_PATH = "Android/data/com.example.livepoker/.bmpcache";
    private static final String IMAGE_EXTENSION = ".png";

    /**
     * 10 MiB (10485760 bytes); trimCache deletes files while cacheSize exceeds it.
     */
    private static final long MAX_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Milliseconds getLazyBitmap waits before FallbackDownloadTask runs for a queued lazy
     * download.
     */
    public static final long LAZY_DOWNLOAD_DELAY = 5000;

    /**
     * Keyed by URI. Soft references let the garbage collector reclaim bitmaps under memory
     * pressure, so lookups in getLazyBitmap and displayImageWithPlaceholder treat a cleared or
     * recycled entry as a miss and remove it.
     */
    private static Map<URI, SoftReference<Bitmap>> memoryCache = new ConcurrentHashMap<URI, SoftReference<Bitmap>>();
    /**
     * A key being present means a direct download is in flight for that URI, even if its
     * collection is empty. The value holds the views to fill when the download arrives. Concurrent,
     * as FallbackDownloadTask marks URIs from its Timer threads.
     */
    static Map<URI, Collection<ImageView>> pendingViews = new ConcurrentHashMap<URI, Collection<ImageView>>();

    /**
     * Listeners registered by getLazyBitmap, held weakly so registration does not keep them
     * reachable; cacheAndNotify calls them and then drops the list for that URI.
     */
    private static Map<URI, Collection<WeakReference<BitmapHelper.BitmapCachedListener>>> cacheListeners = new ConcurrentHashMap<URI, Collection<WeakReference<BitmapHelper.BitmapCachedListener>>>();

    /**
     * Running byte total of the cache directory: set by calculateCacheSize, raised by
     * writeToSdCard and lowered by deleteOldestCacheFile. It starts at 0, so until initCacheSize
     * runs it counts only files written in this process.
     */
    private static long cacheSize = 0;

    /**
     * Lower-cased manufacturer string, filled on the first lookup that returns a value; volatile
     * so other threads see it once it is set.
     */
    private static volatile String deviceManufacturer = null;

    /**
     * Scans the cache directory under the current storage root and replaces cacheSize with that
     * total, discarding any count built up before.
     */
    public static void initCacheSize() {
        calculateCacheSize();
    }

    /**
     * Returns without blocking. It tries memory, then the disk file, and otherwise returns
     * defaultBitmap while a download starts. With a null lazyDownloader it starts a direct
     * download and marks the URI in pendingViews with an empty list, so no view is filled when it
     * arrives. With a downloader it queues a TempCacheDownload, registers the listener for
     * cacheAndNotify and schedules FallbackDownloadTask. A null url, or one that cannot become a
     * URI, returns defaultBitmap.
     */
    public static Bitmap getLazyBitmap(LazyDownloader<LazyDownload> lazyDownloader, URL url, Bitmap defaultBitmap,
            BitmapHelper.BitmapCachedListener bitmapCachedListener) {
        Bitmap bitmap = defaultBitmap;
        if (url == null) {
            AppLog.logInfo(TAG, "url is NULL, returning defaultBitmap.");
        } else {
            URI uri = null;
            try {
                // URL.toURI() is equivalent to new URI(url.toString()), so this key matches the
                // ones the other methods build.
                uri = url.toURI();
            } catch (URISyntaxException e) {
                AppLog.logInfo(TAG, "url could not be converted to URI, returning defaultBitmap");
                return defaultBitmap;
            }

            Bitmap cachedBitmap = null;
            SoftReference<Bitmap> ref = memoryCache.get(uri);
            if (ref != null) {
                cachedBitmap = ref.get();

                // A cleared soft reference or a recycled bitmap is unusable; removing the entry
                // keeps later lookups from hitting it again.
                if ((cachedBitmap == null) || cachedBitmap.isRecycled()) {
                    cachedBitmap = null;
                    memoryCache.remove(uri);
                }
            }

            if (cachedBitmap == null) {
                cachedBitmap = loadFromSdCard(uri);

                if (cachedBitmap != null) {
                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logInfo(TAG, "Image is found in sd cache, " + url);
                    }
                    // Promotes the disk hit to memory and fires any listeners waiting on this URI.
                    cacheAndNotify(cachedBitmap, uri);

                    normalizeDensity(cachedBitmap);
                    bitmap = cachedBitmap;
                } else {
                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logInfo(TAG, "Image not found in sd cache, downloading : " + url);
                    }

                    if (lazyDownloader == null) {
                        AppLog.logDebug(TAG,
                                "downloader given is null, staring non-lazy download and returning default bitmap");

                        // The check keeps a second caller from starting a parallel download for
                        // the same URI; that caller just gets defaultBitmap.
                        if (!pendingViews.containsKey(uri)) {
                            pendingViews.put(uri, new LinkedList<ImageView>());

                            startDownload(url);
                        }
                    } else {
                        // If a direct download already owns this URI, queuing a lazy one as well
                        // would fetch the image twice.
                        if (pendingViews.containsKey(uri)) {
                            AppLog.logDebug(TAG, "direct download has already been started, returning default bitmap");
                        } else {
                            TempCacheDownload download = new TempCacheDownload(uri);
                            lazyDownloader.add(download);

                            if (bitmapCachedListener != null) {
                                addCacheListener(uri, bitmapCachedListener);
                            }

                            // A new Timer is created for each request and handed to the task along
                            // with the downloader and the download; schedule with a delay runs the
                            // task once, after 5000 ms.
                            Timer timer = new Timer();
                            timer.schedule(new FallbackDownloadTask(lazyDownloader, download, uri, timer),
                                    LAZY_DOWNLOAD_DELAY);
                        }
                    }
                }
            } else {
                if (AppLog.DEBUG_BUILD) {
                    AppLog.logInfo(TAG, "Retrieved image from cache : " + url);
                }

                normalizeDensity(cachedBitmap);
                bitmap = cachedBitmap;
            }
        }

        return bitmap;
    }

    /**
     * Same as displayImageWithPlaceholder with NO_PLACEHOLDER, so the view keeps its current image
     * while the download runs.
     */
    public static void displayImage(ImageView view, URL url) {
        displayImageWithPlaceholder(view, url, NO_PLACEHOLDER);
    }

    /**
     * Shows the image for url in view at once if it is in memory or on disk. Otherwise it shows
     * the placeholder, if any, adds view to the URI's waiting set and starts a download only when
     * none is pending. A null view still leads to caching or a download. A null url shows only the
     * placeholder, and a URL that does not parse as a URI does nothing.
     */
    public static void displayImageWithPlaceholder(ImageView view, URL url, int placeholderResId) {
        if (url == null) {
            AppLog.logInfo(TAG, "url is NULL, attempting to use the placeholder image ID.");

            if ((placeholderResId != NO_PLACEHOLDER) && (view != null)) {
                view.setImageResource(placeholderResId);
            } else {
                AppLog.logInfo(TAG, "No placeholder image ID found.");
            }
        } else {
            URI uri = null;
            try {
                uri = new URI(url.toString());
            } catch (Exception e) {
                return;
            }

            // A view waits for at most one image at a time.
            if (view != null) {
                // Without this, a reused view could later receive the bitmap of an earlier URL,
                // because deliverDownloadedBitmap sets every view still waiting when that download
                // finishes.
                Collection<Collection<ImageView>> waitCollections = pendingViews.values();

                for (Collection<ImageView> collection : waitCollections) {
                    collection.remove(view);
                }
            }

            boolean bitmapFound = false;
            Bitmap cachedBitmap = null;
            SoftReference<Bitmap> ref = memoryCache.get(uri);

            if (ref != null) {
                cachedBitmap = ref.get();
                if ((cachedBitmap != null) && !cachedBitmap.isRecycled()) {
                    bitmapFound = true;
                } else {
                    memoryCache.remove(uri);
                }
            }

            if (!bitmapFound) {
                cachedBitmap = loadFromSdCard(uri);

                if (cachedBitmap != null) {
                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logInfo(TAG, "Image is found in sd cache, " + url);
                    }

                    cacheAndNotify(cachedBitmap, uri);

                    if (view != null) {
                        normalizeDensity(cachedBitmap);
                        view.setImageBitmap(cachedBitmap);
                    }
                } else {
                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logInfo(TAG, "Image not found in sd cache, downloading : " + url);
                    }

                    if ((placeholderResId != NO_PLACEHOLDER) && (view != null)) {
                        view.setImageResource(placeholderResId);
                    }

                    // An existing collection means the URI is already marked, by an earlier call,
                    // by getLazyBitmap or by FallbackDownloadTask, so the view only joins it. A
                    // new HashSet ignores repeated adds of the same view.
                    Collection<ImageView> waitViews = pendingViews.get(uri);
                    boolean newCollection = (waitViews == null) ? true : false;

                    if (newCollection) {
                        waitViews = new HashSet<ImageView>();
                        pendingViews.put(uri, waitViews);
                    }

                    if (view != null) {
                        waitViews.add(view);
                    }

                    // Only the caller that created the collection starts the download, so
                    // concurrent requests for one URI share a single fetch.
                    if (newCollection) {
                        startDownload(url);
                    }
                }
            } else {
                if (AppLog.DEBUG_BUILD) {
                    AppLog.logInfo(TAG, "Retrieved image from cache : " + url);
                }

                if (view != null) {
                    normalizeDensity(cachedBitmap);
                    view.setImageBitmap(cachedBitmap);
                }
            }
        }
    }

    // On hdpi and denser screens bitmaps are treated as hdpi images.
    static void normalizeDensity(Bitmap bitmap) {
        // Setting the density to DENSITY_HIGH (240) makes Android scale the bitmap by screen dpi /
        // 240 when drawing it, e.g. 320 / 240 = 1.33 on a 320 dpi screen. Below 240 the bitmap's
        // density is left unchanged.
        if (bitmap != null) {
            DisplayMetrics metrics = LivePokerApplication.getContext().getResources().getDisplayMetrics();
            int targetDpi = DisplayMetrics.DENSITY_HIGH;
            int currentDpi = metrics.densityDpi;

            if (currentDpi >= targetDpi) {
                bitmap.setDensity(targetDpi);
            }
        }
    }

    // Motorola devices always use the internal cache directory.
    private static boolean isSdCardAvailable() {
        // The manufacturer is cached only when the lookup returns non-null, so a null result is
        // retried on the next call. On every other device the answer is whether external storage
        // is mounted, checked on each call.
        String manufacture = deviceManufacturer;

        if (manufacture == null) {
            manufacture = Device.getInstance().getManufacturer();
            if (manufacture != null) {
                manufacture = manufacture.toLowerCase();
                deviceManufacturer = manufacture;
                AppLog.logDebug(TAG, "In SDCardEnabled, sDeviceManufacture=" + deviceManufacturer);
            }
        }

        if ((manufacture == null) || !manufacture.contains("motorola")) {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } else {
            return false;
        }
    }

    /**
     * Base64 of the URI string's bytes in the default charset, used as the cache file name;
     * returns null if encoding throws.
     */
    static String encodeCacheKey(URI uri) {
        String cacheKey = null;

        try {
            cacheKey = new String(Base64.encode(uri.toString().getBytes(), 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheKey;
    }

    /**
     * Returns null when the file is absent or decoding throws.
     */
    private static Bitmap loadFromSdCard(URI uri) {
        Bitmap bitmap = null;

        File file = new File(getStorageRoot() + "/" + CACHE_PATH + "/", encodeCacheKey(uri) + IMAGE_EXTENSION);

        if (file.exists()) {
            // Keeps recently used files from being trimmed first.
            file.setLastModified(System.currentTimeMillis());
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPurgeable = true;
                opts.inInputShareable = true;

                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
            } catch (Exception ex) {
                AppLog.logError(TAG, "Error loading file from SD.");
            }
        }

        return bitmap;
    }

    /**
     * Hands the bitmap to a CacheStoreTask on BackgroundExecutor. A null url, a url that does not
     * parse as a URI or a null bitmap queues nothing.
     */
    public static void publishBitmap(URL url, final Bitmap bitmap) {
        if (url != null) {
            URI uri = null;
            try {
                uri = new URI(url.toString());
            } catch (Exception e) {
            }

            if ((uri != null) && (bitmap != null)) {
                BackgroundExecutor.execute(new CacheStoreTask(uri, bitmap));
            }
        }
    }

    /**
     * Returns true after a full PNG write, or when the file already exists, in which case nothing
     * is rewritten and cacheSize is unchanged. An I/O failure returns false, and a null cache key
     * writes nothing.
     */
    static boolean writeToSdCard(URI uri, Bitmap bitmap) {
        boolean result = false;
        String cacheKey = encodeCacheKey(uri);

        if (cacheKey != null) {
            File dir = new File(getStorageRoot() + "/" + CACHE_PATH + "/");

            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(getStorageRoot() + "/" + CACHE_PATH + "/", cacheKey + IMAGE_EXTENSION);
            if (file.exists()) {
                result = true;
            } else {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    cacheSize += file.length();
                    AppLog.logVerbose(TAG, "Wrote image to SD card cache: " + uri);
                    result = true;
                } catch (FileNotFoundException e) {
                    result = false;
                } catch (IOException e) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Deletes the oldest files until cacheSize is at most MAX_CACHE_SIZE. If a pass frees nothing,
     * because no writable file exists or a delete fails, the loop stops instead of spinning.
     */
    static void trimCache() {
        while (cacheSize > MAX_CACHE_SIZE) {
            long sizeBefore = cacheSize;
            deleteOldestCacheFile();
            if (cacheSize >= sizeBefore) {
                break;
            }
        }
    }

    /**
     * Picks the writable file with the smallest lastModified; because the comparison is <=, a
     * later file in the listing wins a tie. A file that cannot be deleted is touched, which makes
     * it the newest so a later call picks another.
     */
    private static synchronized void deleteOldestCacheFile() {
        if (cacheSize > MAX_CACHE_SIZE) {
            File dir = new File(getStorageRoot() + "/" + CACHE_PATH + "/");

            long oldestTimestamp = Long.MAX_VALUE;
            File[] listOfFiles = dir.listFiles();
            File oldestFile = null;

            // listFiles returns null when the directory is missing or unreadable, which here means
            // there are no candidates.
            for (File file : (listOfFiles != null) ? listOfFiles : new File[0]) {
                long timestamp = file.lastModified();
                if (timestamp <= oldestTimestamp && file.canWrite()) {
                    oldestFile = new File(file.getPath());

                    oldestTimestamp = timestamp;
                }
            }

            if (oldestFile != null) {
                long fileSize = oldestFile.length();
                if (oldestFile.delete()) {
                    cacheSize -= fileSize;
                } else {
                    oldestFile.setLastModified(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Sums only the direct children of the cache directory; a missing directory gives 0.
     */
    private static void calculateCacheSize() {
        long dirSize = 0;
        File dir = new File(getStorageRoot() + "/" + CACHE_PATH + "/");
        File[] files = dir.listFiles();

        if (files != null) {
            for (File file : files) {
                dirSize += file.length();
            }
        }

        cacheSize = dirSize;
    }

    /**
     * Runs BitmapDownloadTask on BackgroundExecutor; both callers in this class put the URI in
     * pendingViews first.
     */
    static void startDownload(URL url) {
        BackgroundExecutor.execute(new BitmapDownloadTask(url));
    }

    /**
     * Puts the downloaded bitmap in memory, queues the disk write, sets it on every view still
     * waiting, then removes the URI so a later miss can start a new download. It uses
     * memoryCache.put rather than cacheAndNotify, so listeners registered in getLazyBitmap are not
     * called from here. Views are set on the calling thread.
     */
    static void deliverDownloadedBitmap(URL url, Bitmap bitmap) {
        URI uri = null;
        try {
            uri = new URI(url.toString());
        } catch (Exception e) {
            return;
        }

        memoryCache.put(uri, new SoftReference<Bitmap>(bitmap));
        publishBitmap(url, bitmap);

        Collection<ImageView> views = pendingViews.get(uri);
        for (ImageView view : views) {
            view.setImageBitmap(bitmap);
        }

        pendingViews.remove(uri);
    }

    /**
     * Dropping the mark lets the next request retry; waiting views keep whatever placeholder they
     * show.
     */
    static void onDownloadFailed(URL url, Exception ex) {
        URI uri = null;
        try {
            uri = new URI(url.toString());
        } catch (Exception e) {
            return;
        }
        pendingViews.remove(uri);
    }

    public static void clearMemoryCache() {
        memoryCache.clear();
    }

    /**
     * Recycles each bitmap still held, then clears the map so no memory lookup returns a recycled
     * bitmap; later calls fall back to the disk files.
     */
    public static void recycleCachedBitmaps() {
        Set<Map.Entry<URI, SoftReference<Bitmap>>> set = memoryCache.entrySet();
        for (Map.Entry<URI, SoftReference<Bitmap>> entry : set) {
            Bitmap bitmap = entry.getValue().get();

            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }

        BitmapHelper.clearMemoryCache();
    }

    /**
     * Zero width and height skip the scaling step.
     */
    public static Bitmap fetchBitmap(URL url) {
        return fetchBitmapScaled(url, 0, 0);
    }

    /**
     * Blocks the calling thread. It tries memory, then disk, then a download with 10 s connect and
     * 30 s read timeouts. Only a fresh download is scaled and cropped to width by height, and only
     * when both are non-zero. The result is cached under the URI alone, so later calls get that
     * size whatever size they ask for. Returns null when the url is null or unparseable, or when
     * the download fails.
     */
    public static Bitmap fetchBitmapScaled(URL url, int width, int height) {
        Bitmap bitmap = null;

        AppLog.logDebug(TAG, "In getBitmapFromURL, url=" + url + ", maxWidth=" + width + ", maxHeight=" + height);

        if (url != null) {
            URI uri = null;

            try {
                uri = new URI(url.toString());
            } catch (Exception e) {
                return bitmap;
            }

            SoftReference<Bitmap> ref = null;
            if (memoryCache != null) {
                ref = memoryCache.get(uri);
            }

            if (ref != null) {
                bitmap = ref.get();
            }

            if (bitmap != null) {
                normalizeDensity(bitmap);
            } else {
                bitmap = loadFromSdCard(uri);

                if (bitmap != null) {
                    AppLog.logVerbose(TAG, "Found in SD card cache:" + uri);
                    if (memoryCache != null) {
                        memoryCache.put(uri, new SoftReference<Bitmap>(bitmap));
                    }

                    normalizeDensity(bitmap);
                } else {
                    try {
                        URL url2 = uri.toURL();
                        URLConnection con = url2.openConnection();
                        con.setConnectTimeout(CONNECT_TIMEOUT);
                        con.setReadTimeout(READ_TIMEOUT);
                        con.connect();

                        InputStream is = con.getInputStream();

                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPurgeable = true;
                        opts.inInputShareable = true;

                        bitmap = BitmapFactory.decodeStream(is, null, opts);
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // scaleAndCrop returns null for a null input, so a failed download stays null
                    // here.
                    if ((width != 0) && (height != 0)) {
                        bitmap = scaleAndCrop(bitmap, width, height);
                    }

                    if (bitmap != null) {
                        normalizeDensity(bitmap);
                        // The copy cached and published is the scaled one.
                        cacheAndNotify(bitmap, uri);

                        publishBitmap(url, bitmap);
                    }
                }
            }
        }

        return bitmap;
    }

    // Scales the bitmap to cover the requested size, then crops the centre.
    private static Bitmap scaleAndCrop(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        Bitmap finalBitmap = null;

        if (bitmap != null) {
            float origWidth = bitmap.getWidth();
            float origHeight = bitmap.getHeight();
            float ratio = origWidth / origHeight;
            float scaledWidth = origWidth;
            float scaledHeight = origHeight;

            // Example: for a 400x200 source and a 100x100 target the ratio is 2. This branch gives
            // 100x50, which is too short, so the height rule below makes it 200x100, and the crop
            // then starts at (50, 0). A source smaller than the target, e.g. 50x50, skips this
            // branch and is scaled up to 100x100.
            if ((origWidth > desiredWidth) && (origHeight > desiredHeight)) {
                float widthScaleRatio = origWidth / desiredWidth;
                float heightScaleRatio = origHeight / desiredHeight;

                if (heightScaleRatio > widthScaleRatio) {
                    scaledHeight = desiredHeight;
                    scaledWidth = scaledHeight * ratio;
                } else {
                    scaledWidth = desiredWidth;
                    scaledHeight = scaledWidth / ratio;
                }
            }

            if (scaledWidth < desiredWidth) {
                scaledWidth = desiredWidth;
                scaledHeight = scaledWidth / ratio;
            }

            if (scaledHeight < desiredHeight) {
                scaledHeight = desiredHeight;
                scaledWidth = scaledHeight * ratio;
            }

            // The excess is split evenly so the crop is centred; integer division drops an odd
            // pixel.
            int diffWidth = (int) (scaledWidth - desiredWidth);
            int diffHeight = (int) (scaledHeight - desiredHeight);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, true);
            finalBitmap = Bitmap.createBitmap(scaledBitmap, diffWidth / 2, diffHeight / 2, desiredWidth, desiredHeight);
        }

        return finalBitmap;
    }

    /**
     * Weak references let a listener be collected while it waits; cacheAndNotify skips the cleared
     * ones.
     */
    private static void addCacheListener(URI uri, BitmapHelper.BitmapCachedListener listener) {
        WeakReference<BitmapHelper.BitmapCachedListener> listenerRef = new WeakReference<BitmapHelper.BitmapCachedListener>(listener);
        ArrayList<WeakReference<BitmapHelper.BitmapCachedListener>> listeners = (ArrayList<WeakReference<BitmapHelper.BitmapCachedListener>>) cacheListeners
                .get(uri);

        if (listeners == null) {
            listeners = new ArrayList<WeakReference<BitmapHelper.BitmapCachedListener>>();
            cacheListeners.put(uri, listeners);
        }

        listeners.add(listenerRef);
    }

    /**
     * Calls the listeners on the caller's thread, then removes the URI's list, so each
     * registration fires at most once.
     */
    static void cacheAndNotify(Bitmap bitmap, URI uri) {
        memoryCache.put(uri, new SoftReference<Bitmap>(bitmap));

        Collection<WeakReference<BitmapHelper.BitmapCachedListener>> listeners = cacheListeners.get(uri);

        if (listeners != null) {
            if (listeners.size() > 0) {
                for (WeakReference<BitmapHelper.BitmapCachedListener> listenerRef : listeners) {
                    if (listenerRef != null) {
                        BitmapHelper.BitmapCachedListener listener = listenerRef.get();

                        if (listener != null) {
                            listener.onBitmapCached(bitmap);
                        }
                    }
                }
            }
        }

        cacheListeners.remove(uri);
    }

    /**
     * Re-evaluated on every call, so reads, writes and size scans use whichever location
     * isSdCardAvailable picks at that moment.
     */
    static File getStorageRoot() {
        return (BitmapHelper.isSdCardAvailable()) ? Environment.getExternalStorageDirectory() : LivePokerApplication
                .getContext().getCacheDir();
    }

/**
 * Callback for getLazyBitmap; it receives the bitmap when cacheAndNotify puts it in memory.
 */
public interface BitmapCachedListener {
    public void onBitmapCached(Bitmap bitmap);
}

    /** Decodes a raw resource and closes its stream. */
    public static Bitmap decodeRawResource(Resources resources, int resId, BitmapFactory.Options options)
    {
        // The finally block closes the stream even when decoding throws. A failure to close is
        // swallowed, so it cannot replace the result or the decoding error.
        InputStream in = resources.openRawResource(resId);
        try
        {
            return BitmapFactory.decodeStream(in, null, options);
        }
        finally
        {
            try
            {
                in.close();
            }
            catch (IOException e) {}
        }
    }
}
