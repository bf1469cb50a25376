/*
 * Builds an activity's content view by inflating an outer layout, then adding the inner content
 * into the child found by getContainerId. Subclasses supply both ids. inflateContent defaults to
 * inflating getLayoutResId, and subclasses can override it.
 */
package com.meldelix.livepoker.presentation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContentContainerActivity
  extends ScreenActivity
{
  @Override
  protected ViewGroup inflateContentView()
  {
    LayoutInflater localLayoutInflater = (LayoutInflater)getSystemService("layout_inflater");
    ViewGroup localViewGroup = (ViewGroup)localLayoutInflater.inflate(getContentLayoutId(), null);
    View localView = inflateContent(localLayoutInflater);
    ((ViewGroup)localViewGroup.findViewById(getContainerId())).addView(localView);
    return localViewGroup;
  }
  
  protected View inflateContent(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(getLayoutResId(), null);
  }
  
  protected abstract int getContentLayoutId();
  
  protected abstract int getContainerId();
}
