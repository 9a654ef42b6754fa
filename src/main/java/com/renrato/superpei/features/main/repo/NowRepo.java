/*
 * Wraps a response in the code, result and Data envelope, with a payload made of three int
 * counters and a list of NowItem entries.
 */
package com.renrato.superpei.features.main.repo;

import com.renrato.superpei.features.main.model.NowItem;

import java.util.List;

public class NowRepo {


    private int code;
    private Data data;
    private String result;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public class Data {
        /**
         * The three counters are primitive ints that default to 0, so a missing counter reads as
         * 0, and nothing checks them against the size of nowList.
         */
        private int currentLike;
        private int currentMeet;
        private int currentPeople;
        private List<NowItem> nowList;

        public int getCurrentLike() {
            return currentLike;
        }

        public int getCurrentMeet() {
            return currentMeet;
        }

        public int getCurrentPeople() {
            return currentPeople;
        }

        /**
         * Returns the held list itself, which is null until setNowList is called, so callers
         * should check for null before iterating.
         */
        public List<NowItem> getNowList() {
            return nowList;
        }

        public void setCurrentLike(int currentLike) {
            this.currentLike = currentLike;
        }

        public void setCurrentMeet(int currentMeet) {
            this.currentMeet = currentMeet;
        }

        public void setCurrentPeople(int currentPeople) {
            this.currentPeople = currentPeople;
        }

        public void setNowList(List<NowItem> nowList) {
            this.nowList = nowList;
        }


    }
}
