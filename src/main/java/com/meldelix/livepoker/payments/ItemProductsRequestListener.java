/*
 * A single callback that receives the loaded list of ChipPackage2 item products.
 */
package com.meldelix.livepoker.payments;

import java.util.ArrayList;

public interface ItemProductsRequestListener {

	void onItemProductsLoaded(ArrayList<ChipPackage2> chipPackages2);
}
