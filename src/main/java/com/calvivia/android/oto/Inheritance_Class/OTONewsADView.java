/*
 * Shows one downloaded ad image and opens its link when tapped. loadAdvertise stores the config,
 * the click settings and the item, then starts SetImageTask. The task downloads the image into the
 * cache directory under the screen name plus fid, unless that file is already there. On the UI
 * thread the task then sizes the view to the ad's aspect ratio and decodes the file, downsampled
 * and rotated per EXIF. It keeps the bitmap in an in-memory map under the same key. isLoad keeps
 * only one task running at a time, isAlive gates new starts, and isForeGround gates any change to
 * what is shown.
 */
package com.calvivia.android.oto.Inheritance_Class;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.calvivia.android.ad.ADConfig;
import com.calvivia.android.ad.item.AdItemList;
import com.calvivia.android.ad.network.FileDownLoadUtil;
import com.calvivia.android.oto.Utils.OVLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OTONewsADView extends LinearLayout {
    private Context mContext = null;
    private ImageView ivAdvertise = null;
    private AdItemList adItemlist;
    private ADConfig config;
    private String isAction;
    private String actionUrl;
    /**
     * True from the start of a SetImageTask until its onPostExecute; while set, a new
     * loadAdvertise only replaces adItemlist and the running task restarts for it when it
     * finishes.
     */
    private boolean isLoad = false;
    private String strScreenName = "";
    /**
     * Set by initView and onResume and cleared by onPause; a finished task only shows or hides the
     * image while this is true.
     */
    private boolean isForeGround = false;
    /**
     * Cleared by stop and onDestory and set again by loadAdvertise; while false, no task is
     * started.
     */
    private boolean isAlive = true;
    /**
     * Keyed by screen name plus fid, the same string used as the cache file name; the map owns its
     * bitmaps and recycles them on popMemory and clearCache.
     */
    private Map<String, Bitmap> memoryBitmap = new HashMap<String, Bitmap>();

    public OTONewsADView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public OTONewsADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public OTONewsADView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public void setScreenName(String strScreenName) {
        this.strScreenName = strScreenName;
    }

    /**
     * A null argument keeps the current item, which is how onResume and onPostExecute restart work
     * without a new ad.
     */
    private void startImageDownloadTask(AdItemList adItemlist) {
        if (isAlive == false) {
            return;
        }
        
        if (adItemlist != null) {
            this.adItemlist = adItemlist;
        }

        if (this.adItemlist != null && isLoad == false) {
            isLoad = true;
            new SetImageTask(this).executeTask();
        }
    }

    public void stop() {
        isAlive = false;
    }

    /**
     * Restarts loading for the current item, for example after a result was ignored in the
     * background; if a task is still running, isLoad makes this do nothing.
     */
    public void onResume() {
        isForeGround = true;

        if (isAlive == false) {
            return;
        }
        if (adItemlist != null) {
            startImageDownloadTask(null);
        }
    }

    public void onPause() {
        isForeGround = false;
    }

    /**
     * Recycles every cached bitmap before blocking new tasks; loadAdvertise is needed to start
     * loading again.
     */
    public void onDestory() {
        clearCache();
        isAlive = false;
    }

    /**
     * The image view stays GONE until a download succeeds and onPostExecute makes it visible.
     */
    private void initView() {
        isForeGround = true;
        setGravity(Gravity.CENTER);
        ivAdvertise = new ImageView(mContext);
        ivAdvertise.setScaleType(ScaleType.CENTER_CROP);
        LayoutParams LP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ivAdvertise.setLayoutParams(LP);
        this.addView(ivAdvertise);
        ivAdvertise.setVisibility(View.GONE);
    }

    /**
     * Callers must use the returned bitmap rather than the argument, since a different bitmap
     * passed for a cached key is recycled. In setAdvertiseImage a memory hit passes back the same
     * instance, so nothing is recycled.
     */
    public synchronized Bitmap putMemory(String key, Bitmap bitmap) {
        Bitmap result;

        if (memoryBitmap.containsKey(key)) {
            result = memoryBitmap.get(key);
            // keep the cached instance and drop the duplicate
            if (result != bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } else {
            memoryBitmap.put(key, bitmap);
            result = bitmap;
        }

        return result;
    }

    /**
     * Null or recycled entries are removed and reported as a miss, so the caller decodes the file
     * again.
     */
    private synchronized Bitmap getMemory(String key) {
        Bitmap result = null;
        if (memoryBitmap.containsKey(key)) {
            result = memoryBitmap.get(key);
            if (result == null || result.isRecycled()) {
                memoryBitmap.remove(key);
                result = null;
            }
        }
        return result;
    }

    /**
     * Removes the entry for the key and recycles its bitmap; an absent key does nothing.
     */
    public synchronized void popMemory(String key) {
        if (memoryBitmap.containsKey(key)) {
            Bitmap bitmap = memoryBitmap.remove(key);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public synchronized void clearCache() {
        Iterator<Map.Entry<String, Bitmap>> iter = memoryBitmap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Bitmap> entry = iter.next();
            Bitmap bitmap = entry.getValue();
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        memoryBitmap.clear();
    }

    /**
     * Setting isAlive here undoes an earlier stop or onDestory, so a new ad can load after either.
     */
    public void loadAdvertise(ADConfig config, AdItemList adItemlist, String isAction, String actionUrl) {
        isAlive = true;
        this.config = config;
        this.isAction = isAction;
        this.actionUrl = actionUrl;

        startImageDownloadTask(adItemlist);
    }

    /**
     * Reads the current adItemlist, not the task's snapshot; onPostExecute only calls this after
     * checking the two are the same. The ad's own width and height act as the decode target for
     * downsampling.
     */
    private void setAdvertiseImage() {
        Bitmap origin = getMemory(strScreenName + adItemlist.fid);
        if (origin == null) {
            origin = getFileToBitmap(config.getCacheDir(), strScreenName + adItemlist.fid, adItemlist.width, adItemlist.height);
        }

        if (origin != null) {
            ivAdvertise.setImageBitmap(origin);
            putMemory(strScreenName + adItemlist.fid, origin);
        }
    }

    /**
     * The item and config are captured at construction, so a later loadAdvertise does not change
     * what this task downloads.
     */
    class SetImageTask extends AsyncTask<Void, Void, Boolean> {
        private OTONewsADView adView = null;
        private final AdItemList item;
        private final ADConfig taskConfig;

        public SetImageTask(final OTONewsADView adView) {
            this.adView = adView;
            this.item = adView.adItemlist;
            this.taskConfig = adView.config;
        }

        @SuppressLint("InlinedApi")
        public final void executeTask(Void... params) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            else
                super.execute(params);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The download only runs when the cache file is missing, so a resumed or repeated load
            // reuses the file. A leftover file with the same name plus "done" is deleted before
            // the download starts.
            if (!FileDownLoadUtil.isExistFile(taskConfig.getCacheDir(), strScreenName + item.fid)) {
                File doneFile = new File(taskConfig.getCacheDir(), strScreenName + item.fid + "done");
                if (doneFile.exists()) {
                    doneFile.delete();
                }
                int resultCode = FileDownLoadUtil.downloadUrlToStream(taskConfig.getCacheDir(), item.src, strScreenName + item.fid);
                // The ad cache is notified after every download attempt, whether it succeeded or
                // failed.
                if (taskConfig.getAdCache() != null) {
                    taskConfig.getAdCache().notifyClearCache();
                }

                // A failed download returns false, which hides the image view in onPostExecute.
                if (resultCode != FileDownLoadUtil.FILE_DOWNLOAD_RESULT_SUCCESE) {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // A result for an ad that was replaced meanwhile starts the newer ad's download.
            if (item != adItemlist) {
                isLoad = false;
                startImageDownloadTask(null);
                return;
            }
            // When paused or stopped, nothing is shown or hidden, but isLoad is still cleared
            // below, so onResume can run the task again and reuse the downloaded file.
            if (isForeGround && isAlive) {
                if (success && adItemlist != null) {
                    int w, h;
                    ivAdvertise.setVisibility(View.VISIBLE);

                    // scale the view to the ad's aspect ratio
                    if (getHeight() != 0 && adItemlist.width < adItemlist.height) {
                        // A portrait ad takes the view height. For a 300x600 ad in a view 400
                        // high: h = 400 and w = 300 * 400 / 600 = 200.
                        h = getHeight();
                        w = adItemlist.width * h / adItemlist.height;
                    } else {
                        // Otherwise the view width is used. For a 600x300 ad in a view 720 wide: h
                        // = 300 * 720 / 600 = 360. Before layout the width is 0, so the ad's own
                        // pixel size is used instead. Integer division truncates.
                        w = getWidth();
                        if (w == 0) {
                            w = adItemlist.width;
                            h = adItemlist.height;
                        } else {
                            h = adItemlist.height * w / adItemlist.width;
                        }
                    }

                    // The same params object is given to both this view and the image view, so
                    // both get the computed size.
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.width = w;
                    params.height = h;
                    setLayoutParams(params);
                    ivAdvertise.setLayoutParams(params);

                    setAdvertiseImage();

                    // The link opens only when isAction is exactly "Y" and actionUrl is non-empty;
                    // otherwise a tap does nothing.
                    ivAdvertise.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(isAction) && isAction.equals("Y") && !TextUtils.isEmpty(actionUrl)) {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
                                mContext.startActivity(i);
                            }
                        }
                    });
                } else {
                    ivAdvertise.setVisibility(View.GONE);
                }
            }
            isLoad = false;
        }
    }

    /**
     * Returns null when the file name is null, the file is missing, decoding fails or memory runs
     * out. Other exceptions are logged, and the stream is closed in every case.
     */
    private Bitmap getFileToBitmap(String cachePath, String fileName, int targetWidth, int targetHeight) {
        Bitmap result = null;
        if (fileName == null) {
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            File cacheFile = new File(cachePath, fileName);
            if (cacheFile.exists() == false) {
                return null;
            }

            fileInputStream = new FileInputStream(cacheFile);
            FileDescriptor fileDescriptor = fileInputStream.getFD();

            if (fileDescriptor != null) {
                try {
                    result = decodeSampledBitmapFromDescriptor(fileDescriptor, targetWidth, targetHeight);

                    // Rotation uses the EXIF tag of the same file, after downsampling.
                    int rotate = getExifOrientation(cacheFile.getAbsolutePath());
                    result = getRotatedBitmap(result, rotate);
                } catch (OutOfMemoryError e) {

                }
            }
        } catch (Exception e) {
            OVLog.e("OTO_AD", e.toString(), e);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {

                }
            }
        }

        return result;
    }

    /**
     * The first pass only reads the image size into options; the second decodes pixels using the
     * sample size derived from it.
     */
    private Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        final Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    /**
     * Takes the smaller rounded ratio, then raises it until the decoded pixel count is at most
     * twice the requested area. For a 1000x100 image and a 100x100 target: the ratios are 1 and
     * 10, so it starts at 1. With a cap of 20,000, 100,000 / 1 and 100,000 / 4 exceed it, while
     * 100,000 / 9 ≈ 11,111 does not, giving 3. An image within both bounds keeps 1.
     */
    private int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Only the three rotate orientations map to degrees. A missing tag, flip values or an
     * unreadable file give 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            exif = null;
        }

        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        }

        return degree;
    }

    /**
     * Rotates about the centre. When a new bitmap is created, the input is recycled and the new
     * one returned. If creation throws, the input is returned unrotated.
     */
    public Bitmap getRotatedBitmap(Bitmap bitmap, int degrees) {
        if (degrees != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != converted) {
                    bitmap.recycle();
                    bitmap = converted;
                }
            } catch (OutOfMemoryError ex)  {
                
            } catch (Exception ex) {
                
            }
        }
        return bitmap;
    }
}
