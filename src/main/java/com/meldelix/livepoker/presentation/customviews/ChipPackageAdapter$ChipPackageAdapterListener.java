package com.meldelix.livepoker.presentation.customviews;

public interface ChipPackageAdapter$ChipPackageAdapterListener
{
  /**
   * isSelectedPackage is true when the tapped package was already the selected one.
   */
  void onPackageChosen(String packageId, String offerToken, boolean isSelectedPackage, boolean isOfferWall);
}
