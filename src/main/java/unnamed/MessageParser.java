/*
 * Turns split server messages into table model objects, where data[2] is the header that picks
 * what gets built. Seats, hole, board, street and river cards, winners and chip updaters all come
 * from fixed-width records that follow leading fields. Each of these parsers returns null for a
 * header it does not handle. Two JSON parsers build offer groups and avatar offers, and they
 * rethrow JSONException as RuntimeException.
 */
package unnamed;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.PlayerSeats;
import com.meldelix.livepoker.PlayerUpdater;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.UrlHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser
{
	public static PlayerSeats parseTableEvent( String[] data )
	{
		String header = data[2];
		if (header.equals("sitStructure"))
		{
			return PlayerSeats.parseSeats(data);
		}
		
		if (header.equals("initTourney"))
		{
			return PlayerSeats.parseSeatsAfterHeader(data);
		}
		
		// Callers must handle null for any other header.
		return null;
	}
	
	public static Collection<PlayerHoleCards> parsePlayerSeats(String[] data)
	{
		// Records start at index 4 and take 5 fields each. For example, length 19 gives (19-4)/5 =
		// 3 players at offsets 4, 9 and 14. Leftover fields too few for a full record are ignored.
		final int playerNumber = (data.length - 4) / 5;
		if (playerNumber <= 0)
		{
			return null;
		}
			
		Collection<PlayerHoleCards> players = new LinkedList<PlayerHoleCards>();
		for (int i=0 ; i < playerNumber ; i++)
		{
			players.add(new PlayerHoleCards(data, i * 5 + 4));
		}
		return players;
	}
	
	public static int[] parseIntValues( String[] data )
	{
		// Parses data[4] through data[length-2], so the last element is skipped. For example,
		// length 8 yields three ints from indices 4, 5 and 6. A length below 5 gives a negative
		// size and throws NegativeArraySizeException.
		int scalar[] = new int[data.length - 4 - 1];
		for (int i=0 ; i < scalar.length ; i++)
		{
			scalar[i] = Integer.parseInt(data[i + 4]);
		}
		return scalar;
	}
	
	public static Collection<Card> parseHoleCards(String[] data)
	{
		Collection<Card> cards = new LinkedList<Card>();
		
		cards.add(new HoleCard(data, 0));
		cards.add(new HoleCard(data, 1));
		
		return cards;
	}

	public static Collection<Card> parseBoardCards(String[] data)
	{
		Collection<Card> cards = new LinkedList<Card>();
		
		String header = data[2];
		// Replay messages get face-down ReplayBoardCard objects. Any other header gets
		// HoleCardShown cards. Both use indices 0 to 2.
		if (header.equals("replayCards"))
		{
			cards.add(new ReplayBoardCard(data, 0));
			cards.add(new ReplayBoardCard(data, 1));
			cards.add(new ReplayBoardCard(data, 2));
		}
		else
		{	
			cards.add(new HoleCardShown(data, 0));
			cards.add(new HoleCardShown(data, 1));
			cards.add(new HoleCardShown(data, 2));
		}
		
		return cards;
	}
	
	public static Card parseStreetCard(String[] data)
	{
		String header = data[2];
		
		Card card = null;
		if (header.equals("street"))
		{
			card = new StreetCard(data);
				}
		else if (header.equals("replayCards"))
		{
			// Counts two-field entries after the 4 leading fields. A replay street card exists
			// only from 4 entries up, e.g. length 12 gives 4; fewer leave null.
			final int studCount = (data.length - 4) / 2;
			if (studCount >= 4)
			{
				card = new ReplayStreetCard(data);
			}
		}
		
		return card;
	}
	
	public static Card parseRiverCard(String[] data)
	{
		String header = data[2];
		
		Card card = null;
		if (header.equals("river"))
		{
			card = new RiverCard(data);
		}
		else if (header.equals("replayCards"))
		{
			// The same count as the street case, but it needs 5 entries, e.g. length 14.
			final int studCount = (data.length - 4) / 2;
			if (studCount >= 5)
			{
				card = new ReplayRiverCard(data);
			}
		}
		
		return card;
	}
	
	public static Collection<Winner> parseWinners(String[] data)
	{
		String header = data[2];
		
		Collection<Winner> winners = null;
		if (header.equals("winners"))
		{
			winners = new LinkedList<Winner>();
			
			// Seven leading fields are subtracted before dividing by the 7-field record width. For
			// example, length 21 gives 2 winners, matching SimpleWinner's base index 7i+6.
			final int count = (data.length - 3 - 4) / 7;
			for (int i=0 ; i < count ; i++)
			{
				winners.add(new SimpleWinner(data, i));
			}
		}
		else if (header.equals("defaultWinner"))
		{
			winners = new LinkedList<Winner>();
			
			winners.add(new DefaultWinner(data));
		}
		
		return winners;
	}
	
	public static Collection<PlayerUpdater> parseUpdaters(String[] data, TableInfo registry)
	{
		String header = data[2];
		
		Collection<PlayerUpdater> updaters = null;
		// overBet uses the same 3-field record layout as updateChips.
		if (header.equals("updateChips") || header.equals("overBet"))
		{
			updaters = new LinkedList<PlayerUpdater>();
			
			// Five leading fields, then 3 per player. For example, length 14 gives (14-5)/3 = 3
			// updaters.
			final int count = (data.length - 3 - 2) / 3;
			for (int i=0 ; i < count ; i++)
			{
				updaters.add(new ChipsPlayerUpdater(data, i, registry));
			}
		}
		else if (header.equals("postBlind") || header.equals("call") || header.equals("raise") || header.equals("allin"))
		{
			updaters = new LinkedList<PlayerUpdater>();
			updaters.add(new PlayerStatusUpdater(data, registry));
		}
		else if (header.equals("winners"))
		{
			updaters = new LinkedList<PlayerUpdater>();
			
			// Uses the same count as parseWinners, so each WinnerChipUpdater reads the same record
			// as the SimpleWinner with that index.
			final int count = (data.length - 3 - 4) / 7;
			for (int i=0 ; i < count ; i++)
			{
				updaters.add(new WinnerChipUpdater(data, i, registry));
			}
			
		}
		else if (header.equals("defaultWinner"))
		{
			updaters = new LinkedList<PlayerUpdater>();
			
			updaters.add(new PlayerChipsUpdater(data, registry));
		}
		
		return updaters;
	}
	
	public static Collection<OfferGroup> parseNamedItems( JSONArray avatarSubgroups )
	{
		try
		{
			Collection<OfferGroup> groups = new LinkedList<OfferGroup>();

			for (int i = 0; i < avatarSubgroups.length(); ++i)
			{
				// getJSONObject, getInt and getString throw on a missing or mistyped entry, and
				// that ends the whole parse.
				JSONObject avatarSubgroup = avatarSubgroups.getJSONObject(i);

				final int groupId = avatarSubgroup.getInt("id");
				final String name = avatarSubgroup.getString("name");
				final OfferGroup group = new OfferGroup(groupId, name);

				groups.add(group);
			}

			return groups;
		}
		catch (JSONException e)
		{
			throw new RuntimeException(e);
		}

	}

    public static Collection<Offer> parseAvatarItems(JSONArray avatarItems)
    {
        try
        {
            Collection<Offer> offers = new LinkedList<Offer>();

			List<Integer> hideAvatars = Arrays.asList(314,197,201,211); // avatars that are always hidden
			List<Integer> excludeAvatarsByLevel = JsonUtils.toIntegerList(Device.getInstance().getGameSession().getLevelLockedAvatars());
			// Appends the always-hidden ids to the list returned by toIntegerList, so one contains
			// check below skips both kinds.
			excludeAvatarsByLevel.addAll(hideAvatars);
			// avatar ids the user received from friends
			List<Integer> friendsAvatarIds = JsonUtils.toIntegerList(Device.getInstance().getGameSession().getFriendAvatars());

            for (int i = 0; i < avatarItems.length(); ++i)
            {
                JSONObject avatarItem = avatarItems.getJSONObject(i);

                final int offerId = avatarItem.getInt("id");
                final String name = avatarItem.optString("name");
                // The iPhone URL key wins whenever it exists, even if its value is empty.
                final String picUrlKey = (avatarItem.has("picIphoneUrl")) ? "picIphoneUrl" : "picSmallUrl";
                String picUrl = avatarItem.optString(picUrlKey).trim();
                final int priority = avatarItem.optInt("price");
                // A missing greyOut counts as false, so the offer is enabled.
                final boolean enabled = !avatarItem.optBoolean("greyOut");
                String unlockLevel = avatarItem.optString("unlock_level");
                
                Offer offer = new Offer(offerId);
                offer.setName(name);
                if ((picUrl != null) && (picUrl.startsWith("http://")))
                {
                    offer.setUrl(UrlHelper.toUrl(picUrl));
                }
                offer.setPriority(priority);
                offer.setEnabled(enabled);
                //set as maxCount to original unlock level
                if (unlockLevel != null && !unlockLevel.isEmpty()) //if there's a level, use it
                {
                	// A non-numeric level throws NumberFormatException, which the JSONException
                	// handler below does not catch.
                	offer.setMaxCount(Integer.valueOf(unlockLevel));
                }
                // Visibility is set before the exclusion check and does not depend on it.
                offer.setVisible(friendsAvatarIds.contains(offer.getOfferId())); // set as visible an avatar only if the user received it from a friend

                if (!excludeAvatarsByLevel.contains(offer.getOfferId())) // add avatar only for the current user game level
                	offers.add(offer);
            }

            return offers;
        }
        catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
    }
}
