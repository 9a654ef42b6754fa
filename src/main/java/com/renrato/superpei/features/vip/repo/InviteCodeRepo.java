/*
 * Gson maps the invite reply onto these fields. The nested Data holds the invite code and the
 * invited count, which callers read only after code 0.
 */
package com.renrato.superpei.features.vip.repo;

/**
 * 我的邀请码及已邀请人数
 */
public class InviteCodeRepo {
    private int code;
    private String result;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String inviteCode;
        private int inviteCount;

        public String getInviteCode() {
            return inviteCode;
        }

        public int getInviteCount() {
            return inviteCount;
        }
    }
}
