package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import java.util.ArrayList;

/*
 * A singleton class that stores billing package information on behalf of the
 * ZTrack analytics.
 */
public class PurchasePackageManager {
  // Holds the ChipPackage instances for this user
  private ArrayList<ChipPackage> chipPackages = null;
  private ArrayList<ChipPackage> goldPackages = null;
  // Our logging TAG
  private static final String TAG = "PurchasePackageManager";
  // Amount returned when no amount can be found for a package
  private static final long DEFAULT_AMOUNT = 1;
  
  // Private singleton reference
  private static PurchasePackageManager instance = null;

  // Protected constructor
  protected PurchasePackageManager()
  {
  }
  
  /// Returns the singleton instance
  public static PurchasePackageManager getInstance()
  {
  	if (instance == null) {
  		instance = new PurchasePackageManager();
  	}
  	return instance;
  }
  
  public void setGoldPackages( ArrayList<ChipPackage> packages)
  {
  	goldPackages = packages;
  }
  
  public void setChipPackages( ArrayList<ChipPackage> packages)
  {
  	chipPackages = packages;
  }
  
  /// Support for setting the packages for purchase
  public void setPackages(ArrayList<ChipPackage> chips, ArrayList<ChipPackage> golds)
  {
  	chipPackages = chips;
  	goldPackages = golds;
  }

  // Finds the corresponding currency type for the given pkg id
  private ZTrackEnums.CurrencyType findCurrencyType(ArrayList<ChipPackage> packages, ZTrackEnums.CurrencyType ct, String pkgId)
  {
	  // Returns ct for the first package whose pid matches, or null so the caller can try the next
	  // list.
	  for ( ChipPackage cp : packages ) {
      	if (cp.getPid().equals(pkgId) )
      		return ct;
      }
	  return null;
  }
  
  // Finds the corresponding amount for the given pkg id
  private String findPrice(ArrayList<ChipPackage> packages, String pkgId)
  {
	  // Returns the package's chip count string, not a price.
	  for ( ChipPackage cp : packages ) {
      	if (cp.getPid().equals(pkgId) )
      		return cp.getChips();
      }
	  return null;
  }
  
  // just stubbed out:
  public ZTrackEnums.CurrencyType getCurrencyType(String pkgId, int index)
  {
	  // The index is ignored; the lookup uses pkgId alone.
	  return getCurrencyType(pkgId);
  }
  
  /**
   * Returns the currency type for a given package id string
   * 
   * @param	pkgId	The id string of the package
   * 
   * @return the currency type of the package, or ZTrackEnums.CurrencyType.NONE if it isn't found
   */
  public ZTrackEnums.CurrencyType getCurrencyType(String pkgId)
  {
  	// Search the regular chip packages:
  	ZTrackEnums.CurrencyType val = null;
  	if (val == null && chipPackages != null) {
  		// Chip packages are searched before gold, so a pid present in both lists reports
  		// CURRENCY_CHIPS.
  		val = findCurrencyType(chipPackages, ZTrackEnums.CurrencyType.CURRENCY_CHIPS, pkgId);
  	}
  	if (val == null && goldPackages != null) {
  		val = findCurrencyType(goldPackages, ZTrackEnums.CurrencyType.CURRENCY_GOLD, pkgId);
  	}
  	// Also reached when neither list has been set.
  	if (val == null) {
  		val = ZTrackEnums.CurrencyType.NONE;
  	}
  	
  	return val;
  }
  
  /**
   * Returns the chip amount of a package, or 1 if the package can't be found
   * or its amount can't be parsed.
   * 
   * @param	pkgId	The id string of the package
   * 
   * @return Amount of the package
   */
  public long getAmount(String pkgId)
  {
  	// Search the regular chip packages:
	  String amount = null;
  	// Uses the same search order as getCurrencyType: chips first, then gold.
  	if (amount == null && chipPackages != null) {
  		amount = findPrice(chipPackages, pkgId);
  	}
  	if (amount == null && goldPackages != null) {
  		amount = findPrice(goldPackages, pkgId);
  	}
  	if (amount != null) {
  		try {
  			// "25000" gives 25000. "abc" is logged and falls through to DEFAULT_AMOUNT.
  			return Long.parseLong(amount);
  		} catch (NumberFormatException e) {
  			AppLog.logError(TAG,"Error parsing package amount");
  		}
  	}
  	// Unknown packages and unparsable amounts both report 1, never 0.
  	return DEFAULT_AMOUNT;
  }
  
  public ArrayList<ChipPackage> getChipPackages()
  {
	  // May return null if no chip packages were set.
	  return chipPackages;
  }
  
  public ArrayList<ChipPackage> getGoldPackages()
  {
	  // Creates and keeps an empty list, so callers always get a non-null list. A later setter
	  // replaces it.
	  if(goldPackages == null)
		  goldPackages = new ArrayList<ChipPackage>();
	  return goldPackages;
  }
}
