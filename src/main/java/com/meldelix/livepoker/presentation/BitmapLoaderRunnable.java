/*
 * Downloads the two background images whose addresses the popup list holds and stores them back on
 * the list as drawables, gold first and chips second.
 */
package com.meldelix.livepoker.presentation;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meldelix.livepoker.util.BitmapHelper;

class BitmapLoaderRunnable implements Runnable {

    final BuyChipsPopupViewList list;

    BitmapLoaderRunnable(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void run()
    {
        Bitmap bitmap = BitmapHelper.fetchBitmap(list.goldImageUrl2);
        list.goldBackground = new BitmapDrawable(list.getResources(), bitmap);
        Bitmap bitmap1 = BitmapHelper.fetchBitmap(list.chipsImageUrl2);
        list.chipsBackground = new BitmapDrawable(list.getResources(), bitmap1);
    }
}
