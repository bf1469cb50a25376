package com.meldelix.livepoker.payments;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Also acts as its own Comparator, so any instance can sort a list of packages by chip count.
 */
public class ChipPackage2 implements Comparator 
{
	@Override
	public int compare(Object o1, Object o2)
	{
		ChipPackage2 p1, p2;
		
		// Both arguments must be ChipPackage2; anything else throws ClassCastException.
		p1 = (ChipPackage2)o1;
		p2 = (ChipPackage2)o2;
		
		return compareByChips(p1, p2);
	}
	
	// The product id for the package.
	protected String pid = null;
	
	// The name of the package.
	protected String name = null;
	
	// The amount of chips that the package includes.
	protected String chips = null;
	  
	// The item id of the package
	protected int itemId;
	  
	// The expiration time of the package.
	protected int expireTime;
	  
	  // The precise price of the package.
	protected BigDecimal price = null;
	/**
	 * Neither constructor sets this; it stays null until setValue is called.
	 */
	protected BigDecimal value = null;
	  
	// The pretty printed version of the price for the package.
	protected String displayPrice = null;
	
	/*
	 * Builds a package from the values of a server response.
	 */
	public ChipPackage2(String pid, int itemId, String name, String chips, BigDecimal price, int expireTime) 
	{
		this.itemId = itemId;
		this.pid = pid;
		this.name = name;
		this.chips = chips;
		this.expireTime = expireTime;
		setPrice(price);
		
	}
	
	/**
	 * The price string must be a plain decimal such as "4.99", or BigDecimal throws
	 * NumberFormatException.
	 */
	public ChipPackage2(String pid, int itemId, String name, String chips, String price, int expireTime) 
	{
		this (pid, itemId, name, chips, new BigDecimal(price), expireTime);
	}
	
	public int getItemId()
	{
		return this.itemId;
	}
	
	public void setItemId(int itemId)
	{
		this.itemId = itemId;
	}
	
	public String getPid() 
	{
	    return pid;
	}

	public void setPid(String pid) 
	{
		this.pid = pid;
	}

	public String getName() 
	{
		return name;
	}

	public void setName(String name) 
	{
		this.name = name;
	}

	public String getChips() 
	{
		return chips;
	}

	public void setChips(String chips) 
	{
		this.chips = chips;
	}
	
	public BigDecimal getPrice() 
	{
		return price;
	}
	
	public String getDisplayPrice()
	{
		// BigDecimal.toString keeps the scale, so "4.90" stays "4.90".
		return (price == null) ? null : price.toString();
	}
	
	public BigDecimal getValue() 
	{
		return value;
	}

	public void setPrice(BigDecimal price) 
	{
		this.price = price;
	}
	
	public void setValue(BigDecimal value) 
	{
		this.value = value;
	}
	
	/**
	 * Compares cp2 against cp1, which gives descending order: 1000 chips sorts before 500. Chip
	 * strings must parse as a long, or NumberFormatException is thrown.
	 */
	public int compareByChips(ChipPackage2 cp1, ChipPackage2 cp2)
	{
		Long amount1 = Long.valueOf(cp2.getChips());
		
		Long amount2 = Long.valueOf(cp1.getChips());
		
		return amount1.compareTo(amount2);
	}
}
