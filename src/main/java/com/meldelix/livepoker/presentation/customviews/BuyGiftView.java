/*
 * Shows a gift-buying panel with two category tabs, filled from the first two offer groups of an
 * OfferManager. loadGifts picks the groups and selects the first one, and tab clicks go through
 * selectGift. Both paths call notifyGiftsUpdated, which shows the loading listener and runs run()
 * on BackgroundExecutor. run() posts one row-clearing task and then one add task per offer, so
 * cells appear on the UI thread in the group's offer order. Clicking a cell calls back
 * onGiftClicked, which enables buying and enables buying for the table when the balance allows.
 * The close and buy buttons are handed out through getters for the caller to wire, and
 * clearListeners removes those handlers again.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TableRow;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.listeners.ProgressDialogListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.OfferManager;

public class BuyGiftView extends FrameLayout implements GiftCellView.GiftListener, Runnable
{

    private static final String TAG = "BuyGiftView";
    private Button buyGiftButton;
    View               buyGiftFrame;
    private Button buyForTableButton;
    View               buyForTableFrame;
    private SocialTabButton           entertainmentButton;
    private SocialTabButton           drinksButton;
    private ImageButton               closeButton;
    TableRow           topGiftRow;
    TableRow           bottomGiftRow;
    private GiftCellView selectedGiftCell;
    private ProgressDialogListener progressDialogListener;
    private AlphaAnimation fadeOutAnimation;
    private AlphaAnimation fadeInAnimation;
    private OfferManager giftCatalog;
    ZPlayer player;

    /**
     * Group ids bound to the entertainment tab (first) and the drinks tab (second); selectTab
     * compares against these two values.
     */
    int firstGiftId;
    int secondGiftId;
    /**
     * Id of the group whose offers are listed. It is -1 until loadGifts picks a group, and
     * loadGifts only takes a first group while it is still -1.
     */
    private int selectedGiftId;


    public BuyGiftView(ZPlayer player, Context context, OfferManager giftCatalog)
    {
        super(context);
        // Inflation must come before initViews, because initViews finds its children by id in the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.buy_gift_view, this, true);
        initViews();
        this.giftCatalog = giftCatalog;
        this.player = player;
        selectedGiftId = -1;
    }

    public void loadGifts()
    {
        // A null group list leaves the view untouched: no tab is selected and no reload or loading
        // indicator is triggered.
        if (giftCatalog.getGroups() != null)
        {
            int i = 0;
            for (OfferGroup group : giftCatalog.getGroups())
            {
                // Only the first two groups are used, one per tab; any further groups are ignored.
                if (i == 2)
                {
                    break;
                }
                i++;
                // On a later call, selectedGiftId is already set, so each of the first two groups
                // writes secondGiftId. It ends as the second group's id, and firstGiftId keeps its
                // earlier value.
                if (selectedGiftId == -1)
                {
                    firstGiftId = group.getGroupId();
                    selectedGiftId = group.getGroupId();
                }
                else
                {
                    secondGiftId = group.getGroupId();
                }

            }

            selectTab(selectedGiftId);
            // Both buy frames are hidden before the list is rebuilt.
            buyGiftFrame.setVisibility(View.INVISIBLE);
            buyForTableFrame.setVisibility(View.INVISIBLE);
            notifyGiftsUpdated();
        }

    }

    private void selectTab(int groupId)
    {
        // An id matching neither tab leaves both tab states unchanged.
        if (groupId == firstGiftId)
        {
            entertainmentButton.setSelected(true);
            drinksButton.setSelected(false);

        }
        else if (groupId == secondGiftId)
        {
            entertainmentButton.setSelected(false);
            drinksButton.setSelected(true);
        }
    }

    final void selectGift(int groupId)
    {
        // Reselecting the current group does nothing, so repeated taps on the same tab neither
        // reload the list nor log extra events.
        if (selectedGiftId != groupId)
        {
            selectTab(groupId);
            selectedGiftId = groupId;
            buyGiftFrame.setVisibility(View.INVISIBLE);
            buyForTableFrame.setVisibility(View.INVISIBLE);
            // With the list about to be rebuilt, both buy buttons are disabled and their frames
            // held at half alpha. selectedGiftCell is not cleared here.
            buyGiftButton.setEnabled(false);
            buyGiftFrame.startAnimation(fadeOutAnimation);

            buyForTableButton.setEnabled(false);
            buyForTableFrame.startAnimation(fadeOutAnimation);


            notifyGiftsUpdated();

            // Logs the tab click with the group id as its value.
            ZTracker.getInstance()
                    .trackEvent("purchases",
                            null,
                            "gifts",
                            "click",
                            String.valueOf(groupId),
                            null,
                            "tray",
                            null,
                            "count");

        }

    }


    private void initViews()
    {
        buyGiftButton = (Button) findViewById(R.id.BuyGiftView_BuyButton);
        buyGiftFrame = (View)findViewById(R.id.BuyGiftView_BuyFrame);
        buyForTableButton = (Button) findViewById(R.id.BuyForTableView_BuyButton);
        buyForTableFrame= (View)findViewById(R.id.BuyForTableView_BuyFrame);
        entertainmentButton = (SocialTabButton) findViewById(R.id.BuyGiftView_EntertainmentButton);
        drinksButton = (SocialTabButton) findViewById(R.id.BuyGiftView_DrinksButton);
        closeButton = (ImageButton) findViewById(R.id.BuyGiftView_CloseButton);
        topGiftRow = (TableRow) findViewById(R.id.BuyGiftView_GiftListTopRow);
        bottomGiftRow = (TableRow) findViewById(R.id.BuyGiftView_GiftListBottomRow);

        // Zero-duration animations with fillAfter act as instant, lasting alpha changes. fadeOut
        // holds a view at 0.5 alpha to mark it disabled, and fadeIn restores full alpha.
        fadeOutAnimation = new AlphaAnimation(1, 0.5f);
        fadeOutAnimation.setDuration(0);
        fadeOutAnimation.setFillAfter(true);
        fadeInAnimation = new AlphaAnimation(0.5f, 1);
        fadeInAnimation.setDuration(0);
        fadeInAnimation.setFillAfter(true);

        // Both buy actions start disabled because no gift cell has been clicked yet.
        buyGiftButton.setEnabled(false);
        buyGiftFrame.startAnimation(fadeOutAnimation);
        buyForTableButton.setEnabled(false);
        buyForTableFrame.startAnimation(fadeOutAnimation);

        entertainmentButton.setOnClickListener( new GiftFirstCategoryClickListener(this));
        drinksButton.setOnClickListener( new GiftSecondCategoryClickListener(this));
    }


    public ImageButton getCloseButton()
    {
        return closeButton;
    }

    public Button getBuyGiftButton()
    {
        return buyGiftButton;
    }

    public Button getBuyForTableButton()
    {
        return buyForTableButton;
    }

    public Offer getSelectedGift()
    {
        // Null until a cell has been clicked; after that the Offer comes from that cell's
        // inflateLayout().
        return selectedGiftCell != null ? selectedGiftCell.inflateLayout() : null;
    }

    public void setProgressDialoglistener(ProgressDialogListener listener)
    {
        progressDialogListener = listener;
    }


    private void notifyGiftsUpdated()
    {
        if (progressDialogListener != null)
        {
            // Loading is shown before the background task starts, and run() hides it after posting
            // the cells.
            progressDialogListener.showLoading();
        }
        BackgroundExecutor.execute(this);
    }

    @Override
    public void run()
    {
        AppLog.logInfo(TAG, "filling the gift list");
        // The clear task is posted before any add task below, so it runs first on the UI thread.
        UiHandler.getInstance().post(new ClearGiftRowsRunnable(this));
        try
        {
            if (giftCatalog != null && giftCatalog.findGroupById(selectedGiftId)!=null && giftCatalog.findGroupById(selectedGiftId).getOffers() != null)
            {
                int n = 0;
                for (Offer gift : giftCatalog.findGroupById(selectedGiftId).getOffers())
                {
                    // Offers with no picture URL are logged and skipped, and they do not advance
                    // n.
                    if (gift.getUrl() == null || gift.getUrl().toString().length() == 0)
                    {
                        AppLog.logDebug(TAG, "Gift picture url is empty. Gift: "+gift.getName()+" level: "+gift.getMaxCount().longValue());
                        continue;
                    }
                    GiftCellView cell = new GiftCellView(getContext());
                    cell.setGiftListener(this);
                    TableRow row  ;
                    // Cells alternate rows by n. With four drawable offers, the first and third go
                    // to the top row and the second and fourth go to the bottom row.
                    if (n % 2 == 0)
                    {
                        row = topGiftRow;
                    }
                    else
                    {
                        row =  bottomGiftRow;
                    }
                    // Each cell is added to its row on the UI thread through this view's own post
                    // queue.
                    post( new AddGiftCellRunnable(this, cell, gift, row)) ;
                    n++;
                }
            }
            // If anything above throws, the exception is printed and hideLoading is not reached.
            if (progressDialogListener != null)
            {
                progressDialogListener.hideLoading();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    public void clearListeners()
    {
        if (closeButton != null)
        {
            closeButton.setOnClickListener(null);
        }
        if (buyGiftButton != null)
        {
            buyGiftButton.setOnClickListener(null);
        }
        if (buyForTableButton != null)
        {
            buyForTableButton.setOnClickListener(null);
        }
        // Dropping the listener makes any later run() skip both loading calls.
        progressDialogListener = null;
    }

    @Override
    public void onGiftClicked(GiftCellView giftCellView)
    {
        // Unpressing the previous cell keeps at most one cell shown as pressed.
        if (selectedGiftCell != null)
            selectedGiftCell.setPressed(false);

        selectedGiftCell = giftCellView;

        buyGiftButton.setEnabled(true);
        buyGiftFrame.startAnimation(fadeInAnimation);


        LivePokerService service = Device.getInstance().getPokerService();
        TableInfo room = service==null?null:service.getRoom();
        Offer selectedGift = selectedGiftCell.inflateLayout();

        // -1 marks an unknown room when there is no poker service or room, and it keeps
        // buy-for-table disabled.
        int playerCount = room!=null?room.getPlayerCount() : -1;

        // Buying for the table needs a balance of at least playerCount times the gift's
        // getPriority(). With 6 players and 50, a balance of 300 or more enables it; with 0
        // players, any non-negative balance passes.
        if (playerCount >= 0 && player.getBalance() >= playerCount * selectedGift.getPriority() )
        {
            buyForTableButton.setEnabled(true);
            buyForTableFrame.startAnimation(fadeInAnimation);
        }
        else
        {
            buyForTableButton.setEnabled(false);
            buyForTableFrame.startAnimation(fadeOutAnimation);
        }

        // Logs the clicked gift's name with its getPriority() value as a string.
        ZTracker.getInstance()
                .trackEvent("purchases",
                        null,
                        "gifts",
                        "click",
                        selectedGift.getName(),
                        Integer.toString(selectedGift.getPriority()),
                        "item",
                        null,
                        "count");
    }
}
