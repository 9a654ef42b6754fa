/*
 * Tests NetBase.getUrl, which serialises a parameter map to a JSON object string and adds a token
 * field only when the saved user has one. The logged-out test reads a null map, a number, a Date
 * and a list back from the parsed JSON. The logged-in test saves a user with a token and checks
 * that the token is added without changing the caller's map.
 */
package com.renrato.superpei.network;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrato.superpei.database.User;
import com.renrato.superpei.database.UserAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NetBaseTest {

    private static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    @Test
    public void getUrlEncodesTheMapAsJsonWithoutTokenWhenLoggedOut() {
        // With no user saved and a null map, the result is an empty JSON object.
        assertEquals("{}", NetBase.getUrl(null));

        Map<String, Object> map = new HashMap<>();
        map.put("meetType", 2);
        map.put("meetTime", new Date(0));
        map.put("lovers", Collections.singletonList("20001"));
        JsonObject data = parse(NetBase.getUrl(map));
        assertEquals(2, data.get("meetType").getAsInt());
        // The expected text is built with the same pattern and the default time zone, so the check
        // holds in any zone the test runs in.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(0)), data.get("meetTime").getAsString());
        assertEquals("20001", data.get("lovers").getAsJsonArray().get(0).getAsString());
        assertFalse(data.has("token"));
    }

    @Test
    public void getUrlAddsTheLoggedInUsersToken() {
        User user = new User();
        user.setToken("t-123");
        // Saving this user is what makes getUrl add t-123 in both calls below.
        UserAction.saveUser(user);

        assertEquals("t-123", parse(NetBase.getUrl(null)).get("token").getAsString());
        Map<String, Object> map = new HashMap<>();
        map.put("page", 0);
        JsonObject data = parse(NetBase.getUrl(map));
        assertEquals("t-123", data.get("token").getAsString());
        assertEquals(0, data.get("page").getAsInt());
        // The token appears in the JSON but was not put into the caller's map, which still holds
        // only page.
        assertEquals(1, map.size());
    }
}
