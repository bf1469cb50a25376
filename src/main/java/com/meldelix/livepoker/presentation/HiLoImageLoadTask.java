/*
 * Background task that fetches a card bitmap into the activity's cardBitmap field and then calls
 * flipCard on the UI thread.
 */
package com.meldelix.livepoker.presentation;

import android.os.AsyncTask;

import com.meldelix.livepoker.util.BitmapHelper;

import java.net.URL;

class HiLoImageLoadTask extends AsyncTask<URL, Long, Void> {
  
  final HiLoGameActivity activity;
  private URL url = null;
  
  public HiLoImageLoadTask( HiLoGameActivity act, URL curl )
  {
      activity = act;
      url = curl;
  }

  @Override
  protected void onPreExecute(){
      super.onPreExecute();
  }
 
  @Override
  protected Void doInBackground( URL... bitmapUrl )
  {
      // Uses the first URL passed to execute rather than the url field.
      activity.cardBitmap  = BitmapHelper.fetchBitmap( bitmapUrl[0]);
      return null;
  }

  @Override
  protected void onPostExecute( Void result ) {
      activity.flipCard();
  }
}
