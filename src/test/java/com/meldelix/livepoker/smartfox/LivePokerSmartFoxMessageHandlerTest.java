/*
 * Feeds SmartFox XML extension replies to the message handler and checks which listener callbacks
 * they produce. A dynamic proxy stands in for the listener and records each call's method name and
 * first argument. Login replies with and without a room to rejoin are checked, along with an
 * unhandled reply and a login refusal.
 */
package com.meldelix.livepoker.smartfox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivePokerSmartFoxMessageHandlerTest
{
    /**
     * Filled by the proxy in call order; the assertions read it by index.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final LivePokerListener listener = (LivePokerListener) Proxy.newProxyInstance(
            LivePokerListener.class.getClassLoader(), new Class<?>[] {LivePokerListener.class},
            (proxy, method, args) -> {
                // Only the first argument is kept, or null for a call without arguments.
                calls.add(new Object[] {method.getName(), args == null ? null : args[0]});
                return null;
            });

    /**
     * Wraps the command and its var elements in the xtRes envelope, with the command name in the
     * _cmd var.
     */
    private static String xtRes(String cmd, String vars)
    {
        return "<msg t='xt'><body action='xtRes' r='-1'><![CDATA[<dataObj><var n='_cmd' t='s'>" + cmd + "</var>"
                + vars + "</dataObj>]]></body></msg>";
    }

    @Test
    public void logOkReachesTheListenerWithTheLoginInfo()
    {
        LivePokerSmartFoxMessageHandler handler = new LivePokerSmartFoxMessageHandler(null, listener);
        // A rejoinRoom of -1 must read as no room to rejoin.
        handler.handleMessage(xtRes("logOK", "<var n='name' t='s'>Ann</var><var n='points' t='s'>20000</var>"
                + "<var n='rejoinRoom' t='s'>-1</var>"));
        handler.handleMessage(xtRes("logOK", "<var n='name' t='s'>Ann</var><var n='points' t='s'>500</var>"
                + "<var n='rejoinRoom' t='s'>7</var><var n='rejoinType' t='s'>5</var><var n='rejoinTime' t='s'>2000</var>"));
        // a reply this client has no handler for is passed over
        handler.handleMessage(xtRes("roomLst", ""));
        handler.handleMessage(xtRes("logKO", ""));

        // Four replies but three calls: roomLst produces none.
        assertEquals(3, calls.size());
        // The handler reports a successful login through onTableStateChanged with the LoginInfo as
        // argument.
        assertEquals("onTableStateChanged", calls.get(0)[0]);
        LoginInfo first = (LoginInfo) calls.get(0)[1];
        assertFalse(first.hasRejoinRoom());
        assertEquals("Ann", first.getName());
        assertEquals(20000, first.getPoints());
        LoginInfo seated = (LoginInfo) calls.get(1)[1];
        assertTrue(seated.hasRejoinRoom());
        assertEquals(7, seated.getRejoinRoom());
        assertEquals(5, seated.getRejoinType());
        assertEquals(2000, seated.getRejoinTime());
        // logKO maps to onStarted.
        assertEquals("onStarted", calls.get(2)[0]);
    }
}
