package unnamed;

public class HiLoPlayResult
{
	private String cardName;
	private String imagePath;
	private int round;
	private boolean gameOver;
	private int jackpot;
	private long totalChips = -1;
	
	public HiLoPlayResult(String cardName, String imagePath, int round,
			boolean gameOver, int jackpot, long totalChips) {
		super();
		this.cardName = cardName;
		this.imagePath = imagePath;
		this.round = round;
		this.gameOver = gameOver;
		this.jackpot = jackpot;
		this.totalChips = totalChips;
	}
	
	/**
	 * Builds the path from the name plus a size suffix, so "name" with displayLarge becomes
	 * ".../highlow_card_name_l.png". Here round and jackpot stay 0 and totalChips stays -1.
	 */
	public HiLoPlayResult(String cardName, boolean displayLarge)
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

		gameOver = false;
	}
	
	public int getJackpot() {
		return jackpot;
	}

	public long getTotalChips()
	{
		return totalChips;
	}
	
	public void setJackpot(int jackpot) {
		this.jackpot = jackpot;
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
	public int getRound() {
		return round;
	}
	public void setRound(int round) {
		this.round = round;
	}
	public boolean isGameOver() {
		return gameOver;
	}
	public void setGameOver(boolean gameOver) {
		this.gameOver = gameOver;
	}
	
	/**
	 * Active only when the game is over and the jackpot is 0.
	 */
	public boolean isActive()
	{
		return gameOver && jackpot == 0;
	}
}
