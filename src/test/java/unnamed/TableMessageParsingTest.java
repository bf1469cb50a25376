/*
 * Checks the parsing of percent-separated table messages into cards, winners and seats, and of a
 * JSON gift list into offers. Each raw message is split into fields first and then handed to a
 * MessageParser, ZPlayer or PlayerSeats factory. The expected values pin the encoding: rank before
 * suit, the ace as 1, and suit codes 0 diamonds, 1 hearts, 2 spades, 3 clubs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.PlayerSeats;
import com.meldelix.livepoker.Suit;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.Guest;
import com.meldelix.livepoker.zlib.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;

@RunWith(RobolectricTestRunner.class)
public class TableMessageParsingTest
{
    private static String[] msg(String s)
    {
        // String.split drops trailing empty strings, so a trailing % first gets a space and the
        // last field still counts; "%a%".split gives "", "a" and " ".
        return (s.endsWith("%") ? s + " " : s).split("%");
    }

    private static void card(int rank, Suit suit, Card c)
    {
        assertEquals(rank, c.getRank());
        assertEquals(suit, c.getSuit());
    }

    @Test
    public void cardsAreRankThenSuitWithTheAceAsOne()
    {
        // The pairs after the first fields, 1,1 and 10,3, read as the ace of hearts and the ten of
        // clubs.
        Iterator<Card> holes = MessageParser.parseHoleCards(msg("%xt%dealHoles%2%3%1%1%10%3%")).iterator();
        card(1, Suit.HEARTS, holes.next());
        card(10, Suit.CLUBS, holes.next());
        // 11,0, 7,2 and 13,3 give the jack of diamonds, the seven of spades and the king of clubs.
        Iterator<Card> flop = MessageParser.parseBoardCards(msg("%xt%flop%2%11%0%7%2%13%3%")).iterator();
        card(11, Suit.DIAMONDS, flop.next());
        card(7, Suit.SPADES, flop.next());
        card(13, Suit.CLUBS, flop.next());
        card(12, Suit.HEARTS, MessageParser.parseRiverCard(msg("%xt%river%2%12%1%")));

        // After the amount 14298 come two cards, 8,2 and 8,3, and then the hand name and best five
        // cards after the colon.
        Winner w = MessageParser.parseWinners(msg("%xt%winners%2%0%1%2%14298%8%2%8%3%TwoPair:8s 8c 4c 4s Kd%")).iterator().next();
        assertEquals(14298, w.getAmount());
        assertEquals("TwoPair", w.getHandName());
        // The second dealt card, 8,3, is the eight of clubs.
        card(8, Suit.CLUBS, (Card) w.getCards().toArray()[1]);
        Object[] best = w.getBestCards().toArray();
        // Best cards come from the text "8s 8c 4c 4s Kd": the first is the eight of spades and the
        // fifth, Kd, the king of diamonds as 13.
        card(8, Suit.SPADES, (Card) best[0]);
        card(13, Suit.DIAMONDS, (Card) best[4]);
    }

    @Test
    public void seatsComeFromSitJoinedAndSitStructure() throws Exception
    {
        // A guest profile, id 24:1, is placed in the session's lobby before any player is parsed.
        Device.getInstance().getGameSession().setLobby(new UserProfile(new Guest(new JSONObject("{snid:'24',uid:'1',name:'Me',hash:'h',chip_limit:'1',created:'0',avatar:1}"))));
        ZPlayer p = ZPlayer.fromFields(msg("%xt%sitJoined%2%Ann%3%20000%3%http://h/a.png%24:7%19000%0%US%0%http://h/a.png%5%0%0%2%"));
        assertEquals(3, p.getSeatIndex());
        assertEquals("Ann", p.getDisplayName());
        assertEquals("24:7", p.getSocialId());
        // The balance read is 19000, not the 20000 field earlier in the message.
        assertEquals(19000, p.getBalance());
        assertEquals(5, p.getGamesPlayed());
        assertEquals(2, p.getFriendCount());

        // Template for one seat's fields; "24:" is completed to a distinct id per seat below.
        String seat = "%Bo%900%http://h/b.png%24:%900%1%US%0%http://h/b.png%4%-%http://h/b.png%0%0%0%0%0%0%0%0%0%0";
        // Seat 0 becomes "24:1", the same id as the lobby profile, and seat 4 becomes "24:2", each
        // led by its seat number.
        PlayerSeats seats = PlayerSeats.parseSeats(msg("%xt%sitStructure%2%0" + seat.replace("24:", "24:1") + "%4"
                + seat.replace("24:", "24:2") + "%"));
        assertEquals(2, seats.size());
        assertEquals("24:2", seats.getPlayer(4).getSocialId());
        assertEquals(900, seats.getPlayer(0).getBalance());
        // Two entries are parsed, but only one is counted as seated.
        assertEquals(1, seats.countSeatedPlayers());
    }

    @Test
    public void aGreyedOutGiftIsDisabledAndTheOthersEnabled() throws Exception
    {
        // The greyOut flag decides isEnabled, whatever the price or unlock level.
        Iterator<Offer> gifts = MessageParser.parseAvatarItems(new JSONArray("[{id:1,name:'Rose',price:100,greyOut:true,unlock_level:'5'},"
                + "{id:2,name:'Cake',price:200,greyOut:false,unlock_level:'1'}]")).iterator();
        assertFalse(gifts.next().isEnabled());
        assertTrue(gifts.next().isEnabled());
    }
}
