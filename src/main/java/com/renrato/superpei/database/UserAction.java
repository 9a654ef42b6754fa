/*
 * Static helpers for the logged-in User kept in Realm. saveUser deletes any stored User before
 * copying in the new one, and userLogout deletes them all, so at most one stays. Each call opens
 * and closes its own default Realm.
 */
package com.renrato.superpei.database;

import com.easemob.chat.EMChatManager;
import com.renrato.superpei.base.SuperApplication;
import com.renrato.superpei.Common.Utils.DataStoreUtils;

import io.realm.Realm;

/*
* 登录用户: the single logged-in User (with its token) is kept in Realm, and its id and token under the
* older screens' keys (DataStoreUtils)
* */
public class UserAction {

    public static boolean isLogin() {
        User user = getUser();
        // A stored user with a null or empty token counts as logged out.
        return user != null && user.getToken() != null && !user.getToken().isEmpty();
    }

    public static User getUser() {
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        realm.close();
        return user;
    }

    public static int getAuth() {
        User user = getUser();
        // Example: academicAuth 0 and careerAuth 2 add up to 2, giving 1; both at 0 gives 0.
        return user.getAcademicAuth() + user.getCareerAuth() > 0 ? 1 : 0;
    }

    public static void userLogout() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(User.class).findAll().clear();
        realm.commitTransaction();
        realm.close();
        // The literal text "null" is written, not a null value, so readers of these keys get that
        // string back.
        DataStoreUtils.setData(SuperApplication.getInstance(), DataStoreUtils.USER_ID, "null");
        DataStoreUtils.setData(SuperApplication.getInstance(), DataStoreUtils.USER_TOKEN, "null");
        EMChatManager.getInstance().logout();
    }

    public static void saveUser(User user) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Clearing first means findFirst in getUser returns this user.
        realm.where(User.class).findAll().clear();
        realm.copyToRealm(user);
        realm.commitTransaction();
        realm.close();
        DataStoreUtils.setData(SuperApplication.getInstance(), DataStoreUtils.USER_ID, user.getUserId());
        DataStoreUtils.setData(SuperApplication.getInstance(), DataStoreUtils.USER_TOKEN, user.getToken());
    }
}
