/*
 * Supplies rows for a list of chip packages, choosing the layout and binding by package type.
 * getView routes REGULAR and BANNER packages through bindPackageView, which fills in promo text,
 * formatted chip count, price, icon and banner, and FREE packages through bindTrialPayView, which
 * only wires click handlers. The click listeners installed here read the package-level buyCallback
 * and trialPayListener fields directly, so both must be non-null before a row is tapped. The list
 * starts empty until setPackages is called.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.ChipPackage.PackageType;
import com.meldelix.livepoker.presentation.BuyChipsCallBack;
import com.meldelix.livepoker.presentation.customviews.listeners.TrialPayListener;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;

public class ChipPackageListAdapter extends BaseAdapter
{
    ///////////////////////////////
    //     Statics               //
    ///////////////////////////////    
 	protected static final String TAG = "ChipAdapterList";
 	
    ///////////////////////////////
    //      Fields               //
    ///////////////////////////////
    private Context context;
    /**
     * Replaced wholesale by setPackages; getCount and getView read it directly.
     */
    private ArrayList<ChipPackage> packages;
    private int selectedPosition;
    private int displayMode;
    BuyChipsCallBack buyCallback;
    TrialPayListener trialPayListener;

    ///////////////////////////////
    //     Constructor           //
    ///////////////////////////////
    public ChipPackageListAdapter(Context context, int mode, BuyChipsCallBack buyCallBack, TrialPayListener trialPayListener)
    {
    	this.packages = new ArrayList<ChipPackage>();
    	this.selectedPosition = 0;
    	this.context = context;
    	this.displayMode = mode;
    	this.buyCallback = buyCallBack;
    	this.trialPayListener = trialPayListener;
    }
    
    ///////////////////////////////
    //     BaseAdapter Methods   //
    ///////////////////////////////
	@Override
	public int getCount() 
	{
		return packages.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getPackage(position);
	}
	
    public ChipPackage getPackage(int position) 
    {
    	return packages.get(position);  
    }	

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
	
	/**
	 * Fills an inflated chip_package_list_item view from the package and returns that same view; a
	 * null package returns the view unbound. The row and its buy button both get listeners that
	 * send the package to buyCallback, so tapping either selects it.
	 */
	public View bindPackageView(boolean isBanner, ChipPackage currentPackage, View view, boolean addBackground)
	{		
		if(null != currentPackage)
		{
			RelativeLayout listItem = (RelativeLayout) view.findViewById(R.id.chip_package_list_item);
			TextView packageDeal = (TextView) view.findViewById(R.id.package_deal);
			TextView numChips = (TextView) view.findViewById(R.id.num_chips);
			Button buyAdvertisement = (Button) view.findViewById(R.id.buy_package_advertisemetn);
			ImageView chipPackageImage = (ImageView) view.findViewById(R.id.chip_package_image);
			
			listItem.setOnClickListener(new PackageClickListener(this, currentPackage));
			buyAdvertisement.setOnClickListener(new BuyButtonClickListener(this, currentPackage));
			
			// Package deal, chip count and button text
			packageDeal.setText(currentPackage.getPromoMessage());
            // Formatting errors are contained here so the price, icon and banner below are still
            // bound; on failure the chip-count text keeps what the layout had.
            try
            {
                // count is a # so parse a double
                double chipsCount = Double.parseDouble(currentPackage.getChips());
                // change to .# format and remove $ sign and decimal
                String formattedStr = PokerUtil.formatDecimalCurrency(chipsCount);
                // A formatted value such as "$1,500.00" ends up as "1,500".
                formattedStr = formattedStr.replace("$", "");
                // The ".00" pass must run before the ".0" pass: reversed, "1,500.00" would become
                // "1,5000".
                formattedStr = formattedStr.replace(".00", ""); // remove every ".00"
                formattedStr = formattedStr.replace(".0", ""); // remove every ".0"
                numChips.setText(formattedStr);
            }
            catch(Exception ne)
            {
                ne.printStackTrace();
            }
			buyAdvertisement.setText(currentPackage.getLocalizedPrice());
			// Only BANNER packages pass true, giving them the highlighted background; REGULAR rows
			// keep the layout's own.
			if(addBackground)
				listItem.setBackgroundResource(R.drawable.row_highlighted);
			BitmapHelper.displayImage(chipPackageImage, currentPackage.getIconUrl());
			
			FrameLayout banner = (FrameLayout) view.findViewById(R.id.banner);
			// Non-banner rows hide the frame with INVISIBLE, which still reserves its space.
			if(isBanner)
			{
				TextView messageView = (TextView) view.findViewById(R.id.banner_text);
				messageView.setText(currentPackage.getAvailabilityMessage());
				banner.setVisibility(View.VISIBLE);
			}
			else
			{
				banner.setVisibility(View.INVISIBLE);
			}	
		}
		return view;
	}
	
	/**
	 * Binds the trial_pay_offer_wall layout with no text or image, only click handlers. The row
	 * click selects the package before notifying trialPayListener, while the button notifies
	 * trialPayListener first, so the two events arrive in opposite order depending on where the
	 * user tapped.
	 */
	public View bindTrialPayView(View view, ChipPackage currentPackage)
	{
		RelativeLayout listItem = (RelativeLayout) view.findViewById(R.id.chip_package_list_item);
		listItem.setOnClickListener(new PackageTrialPayClickListener(this, currentPackage));
		
		Button buyAdvertisement = (Button) view.findViewById(R.id.buy_package_advertisemetn);
		buyAdvertisement.setOnClickListener(new BuyButtonTrialPayClickListener(this, currentPackage));

		return view;
	}


	/**
	 * Adapter View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChipPackage currentPackage = packages.get(position);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each handled type inflates a fresh layout, so convertView is returned unchanged only for
		// a type other than REGULAR, BANNER or FREE.
		View view = convertView;
		if(currentPackage.getPackageType() == PackageType.REGULAR)
		{
			view = bindPackageView(false, currentPackage, inflater.inflate(R.layout.chip_package_list_item, null), false);
		}
		else if(currentPackage.getPackageType() == PackageType.BANNER)
		{
			view = bindPackageView(true, currentPackage, inflater.inflate(R.layout.chip_package_list_item, null), true);
		}
		else if(currentPackage.getPackageType() == PackageType.FREE)
		{
			// we support free 
			view = bindTrialPayView(inflater.inflate(R.layout.trial_pay_offer_wall, null), currentPackage);
		}
		return view;
	}
	
	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}
	
	/**
	 * Keeps the caller's list by reference; call notifyDataSetChanged afterwards so the list view
	 * rebinds.
	 */
	public void setPackages(ArrayList<ChipPackage> packages)
	{
		this.packages = packages;
	}
}
