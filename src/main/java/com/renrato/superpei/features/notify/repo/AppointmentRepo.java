package com.renrato.superpei.features.notify.repo;

import com.renrato.superpei.features.notify.model.MeetModel;

import java.util.List;

/**
 * Reply of getAppointmentList: one page of my meetings (data.meetList) and the number of
 * invitations waiting for my answer (data.count, shown on the tab badge).
 */
public class AppointmentRepo {

    /**
     * data and meetList can be null; count is a plain int, so a missing value is 0.
     */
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

    public static class Data {
        private List<MeetModel> meetList;
        private int count;

        public List<MeetModel> getMeetList() {
            return meetList;
        }

        public int getCount() {
            return count;
        }
    }
}
