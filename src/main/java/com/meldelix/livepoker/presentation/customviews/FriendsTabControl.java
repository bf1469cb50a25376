/*
 * A tab control with a leaderboard tab and a requests tab. initViews looks up the tab buttons, the
 * request badge and the empty-requests label, and hides the requests UI when there is no chip-gift
 * user data or the ZMC experiment is off. afterInit then attaches click-listener objects to both
 * tabs, so those fields must already be set by initViews. setCurrentTab swaps the tab images and
 * tells the optional FriendsTabControlListener which tab was chosen. Request-related updates only
 * act while the experiment is enabled.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.listeners.FriendsTabControlListener;
import com.meldelix.livepokerclassic.R;

public class FriendsTabControl extends CustomView
{
  FriendsTabControl.FriendsTab currentTab;
  FriendsTabControlListener listener;

  ImageButton leaderboardTab;
  ImageButton requestsTab;
  NumberBadgeView requestsCounter;
  TextView noRequestsLabel;

  public FriendsTabControl(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public FriendsTabControl(Context context)
  {
    super(context);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.friends_tab;
  }

  @Override
  protected void initViews()
  {
    super.initViews();

    this.leaderboardTab = ((ImageButton)findViewById(R.id.FriendsTabControl_leaderboardTab));
    this.requestsTab = ((ImageButton)findViewById(R.id.FriendsTabControl_requestsTab));
    this.requestsCounter = ((NumberBadgeView)findViewById(R.id.FriendsTabControl_requestsCounter));

    this.noRequestsLabel = ((TextView)findViewById(R.id.FriendsTabControl_noRequests));

    // Either condition alone is enough to hide the requests UI.
    if((Device.getInstance().getChipGiftsUserData()==null) || (!ExperimentManager.getInstance().isZmcEnabled()))
      hideTabs();  
  }

  private void hideTabs(){
    // The tab, badge and separator are removed from the layout with GONE. The label uses INVISIBLE
    // and so keeps its space.
    requestsTab.setVisibility(View.GONE);
    requestsCounter.setVisibility(View.GONE);
    noRequestsLabel.setVisibility(View.INVISIBLE);
    
    ImageView header = (ImageView) findViewById(R.id.FriendsTabControl_headerSep1);
    header.setVisibility(View.GONE);
  }
  
  public void setNoRequestsVisible(boolean visible)
  {
    // The label is null before initViews has run, and this check lets the call be skipped safely
    // then.
    if (this.noRequestsLabel != null)
      this.noRequestsLabel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  protected void afterInit()
  {
    super.afterInit();

    this.leaderboardTab.setOnClickListener(new LeaderboardTabClickListener(this));
    this.requestsTab.setOnClickListener(new RequestsTabClickListener(this));
  }

  public void setListener(FriendsTabControlListener listener)
  {
    this.listener = listener;
  }

  public void setRequestsCount(int count)
  {
    // With the experiment off, the count is ignored and the badge is left as it is.
    if(ExperimentManager.getInstance().isZmcEnabled())
    {
      // A zero or negative count hides the badge but keeps its space in the layout.
      if (count <= 0) {
        this.requestsCounter.setVisibility(View.INVISIBLE);
      } else {
        this.requestsCounter.setNumber(count);
        this.requestsCounter.setVisibility(View.VISIBLE);
      }
    }
  }

  public ListView getListView()
  {
    // Looks the list up on every call, rather than caching it.
    return (ListView)findViewById(R.id.FriendsTabControl_listView);
  }

  public FriendsTabControl.FriendsTab getCurrentTab()
  {
    return this.currentTab;
  }

  public void setCurrentTab(FriendsTabControl.FriendsTab tab)
  {
    // Stored before the switch, so it changes even when the requests branch is blocked by the
    // experiment check.
    this.currentTab = tab;

    switch (tab)
    {
      case TAB_LEADERBOARD:
        this.requestsTab.setImageResource(R.drawable.tab_requests_selector);
        this.leaderboardTab.setImageResource(R.drawable.tab_leaderboard_on);
        // The empty-requests message only applies to the requests tab.
        this.noRequestsLabel.setVisibility(View.INVISIBLE);

        if (this.listener != null)
        {
          this.listener.onLeaderboardTabSelected();
        }

        break;
      case TAB_REQUESTS:
        // With the experiment off, choosing the requests tab leaves the images unchanged and does
        // not notify the listener.
        if (ExperimentManager.getInstance().isZmcEnabled()) {
          this.requestsTab.setImageResource(R.drawable.tab_requests_on);
          this.leaderboardTab.setImageResource(R.drawable.tab_leaderboard_selector);

          if (this.listener != null)
            this.listener.onRequestsTabSelected();
        }
        break;
    }
  }

public enum FriendsTab
{
  /**
   * Each tab carries a fixed int value, returned by getTabValue.
   */
  TAB_LEADERBOARD(1), 
  TAB_REQUESTS(2);

  private int tabValue;

  private FriendsTab(int tabValue)
  {
    this.tabValue = tabValue;
  }

  public int getTabValue()
  {
    return this.tabValue;
  }
}
}
