package com.meldelix.livepoker.listeners;

/**
 * Event listener for the bust out modal buy chips interactions.
 */
public interface BustOutModalBuyChipsListener {

	/**
	 * The bust out modal has dismissed the view.
	 */
	public void onDismiss();

    /**
     * Chips have been purchased in the bust out modal.
     * @param chips the chips to purchase
     * @param price the price of the chips
     */
    public void onChipsPurchased(String chips, String price);

    /**
     * User has clicked buy chips in the modal.
     */
    public void onBuyChips();

    /**
     * User has clicked to close the buy chips modal dialog
     */
    public void onClose();
}
