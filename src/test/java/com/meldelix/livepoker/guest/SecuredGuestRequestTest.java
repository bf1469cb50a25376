/*
 * Checks that each secured-guest request builds its URL from the server base registered first,
 * names its command as cmd=SGUEST_<name>, and ends with its own fields, form-encoded and in a
 * fixed order.
 */
package com.meldelix.livepoker.guest;

import static org.junit.Assert.assertTrue;

import com.meldelix.livepoker.zlib.util.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecuredGuestRequestTest
{
    private static void check(String url, String cmd, String fields)
    {
        assertTrue(url, url.startsWith("http://h.example/mobile/ep.php?") && url.contains("cmd=SGUEST_" + cmd + "&") && url.endsWith(fields));
    }

    @Test
    public void eachRequestNamesItsCommandAndEncodesItsFields()
    {
        ServerConfig.addServer("http://h.example/mobile");
        // Form encoding turns '+' into %2B, '@' into %40 and the space in the password into '+'.
        // Of these four requests, only the auth request appends guest2fb=1.
        check(new SecuredGuestAuthRequest(null, "a+b@c.de", "p w").buildUrl(), "AUTH", "&email=a%2Bb%40c.de&pwd=p+w&guest2fb=1");
        check(new CreateSecuredGuestRequest(null, "a@c.de", "pw1", "pw2").buildUrl(), "CREATE", "&email=a%40c.de&pwd=pw1&pwd2=pw2");
        check(new ChangePasswordSecuredGuestRequest(null, "a@c.de", "new", "old").buildUrl(), "CHANGEPWD", "&email=a%40c.de&pwd=new&oldpwd=old");
        check(new RestoreSecuredGuestRequest(null, "a@c.de").buildUrl(), "RESTORE", "&email=a%40c.de");
    }
}
