package unnamed;

public class HiLoCard2
{
	private String cardName;
	private String imagePath;
	private int rankIndex;
	private boolean selected;
	private int state;
	private long cardValue = -1;
	
	public HiLoCard2(String cardName, String picName, int rankIndex,
			boolean selected, int state, long value) {
		super();
		this.cardName = cardName;
		this.imagePath = picName;
		this.rankIndex = rankIndex;
		this.selected = selected;
		this.state = state;
		this.cardValue = value;
	}
	
	/**
	 * Builds the path from the name plus a size suffix, so "name" with displayLarge becomes
	 * ".../highlow_card_name_l.png". Here rankIndex and state stay 0 and cardValue stays -1.
	 */
	public HiLoCard2(String cardName, boolean displayLarge)
	{
		this.cardName = cardName;
		this.imagePath = "/mobile/images/iphone/highlow/highlow_card_" + cardName;
		if (displayLarge)
		{
			this.imagePath += "_l.png";
		}
		else
		{
			this.imagePath += "_s.png";
		}

		selected = false;
	}
	
	public int getState() {
		return state;
	}

	public long getCardValue()
	{
		return cardValue;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public String getCardName() {
		return cardName;
	}
	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public int getRankIndex() {
		return rankIndex;
	}
	public void setRankIndex(int rankIndex) {
		this.rankIndex = rankIndex;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * Active only when the card is selected and its state is 0.
	 */
	public boolean isActive()
	{
		return selected && state == 0;
	}
}
