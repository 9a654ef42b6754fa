/*
 * Checks UserAction's static sign-in state on the Robolectric application: a saved user counts as
 * signed in only with a non-empty token, logout clears both the user and the stored token, and
 * getAuth follows the saved user's auth flags.
 */
package com.renrato.superpei.database;

import com.renrato.superpei.Common.Utils.DataStoreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserActionTest {

    /**
     * Only phone and token are set; every other field keeps its default.
     */
    private static User user(String phone, String token) {
        User user = new User();
        user.setPhone(phone);
        user.setToken(token);
        return user;
    }

    @Test
    public void loginStateFollowsTheSavedUsersTokenInBothVersions() {
        assertFalse(UserAction.isLogin());
        assertNull(UserAction.getUser());

        // A saved user with an empty token still counts as signed out.
        UserAction.saveUser(user("13800000002", ""));
        assertFalse(UserAction.isLogin());

        UserAction.saveUser(user("13800000003", "t-1"));
        assertTrue(UserAction.isLogin());
        assertEquals("13800000003", UserAction.getUser().getPhone());
        // saveUser also writes the token into DataStoreUtils.
        assertEquals("t-1", DataStoreUtils.getData(RuntimeEnvironment.getApplication(), DataStoreUtils.USER_TOKEN));

        UserAction.userLogout();
        assertFalse(UserAction.isLogin());
        assertNull(UserAction.getUser());
        // After logout the store holds the text "null" rather than an absent value, so checks
        // compare against that string.
        assertEquals("null", DataStoreUtils.getData(RuntimeEnvironment.getApplication(), DataStoreUtils.USER_TOKEN));
    }

    @Test
    public void authIsOneWithAnyAcademicOrCareerAuth() {
        User user = user("13800000004", "t-2");
        UserAction.saveUser(user);
        assertEquals(0, UserAction.getAuth());
        // getAuth sees this change without a second saveUser, so the test relies on the saved
        // object itself being read.
        user.setCareerAuth(1);
        assertEquals(1, UserAction.getAuth());
    }
}
