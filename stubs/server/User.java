// Stand-in for the app's backend: a user record of the stub server (server.StubServer). Its field
// names and types are those of the app's database.User JSON, so it serializes straight into it.
package server;

import java.util.ArrayList;
import java.util.List;

class User {
    static class Img {
        String userId, imgUrl;
    }

    static class Hobby {
        String userId, hobby;
    }

    int localId;
    String userId, nickname;
    Integer sex, age;
    String birthday;
    Integer position = -1; // job position index, -1 unset
    String domicilePlace, gpsAddress, address;
    Double latitude, longitude;
    String userIcon;
    List<Img> imageviewList = new ArrayList<>();
    String industry, major, company;
    Integer height;
    String constellation;
    Integer education = -1;
    String goodPlace, phone, friendReq, loveExp, monthIncome = "-1", spendDay;
    Integer workingCondition;
    String token;
    Integer whichVip = 0;
    Integer sexOrientation;
    String car, house;
    int identityAuth = -1, careerAuth = -1, academicAuth = -1; // -1 none, 0 pending, 1 passed, 2 refused
    String foodTest, lifeStyle;
    List<Hobby> hobbies = new ArrayList<>();
    String school, password;

    // server side only: session ticket of the old API, third-party account binding, invitation code and
    // inviter, matching preference, settings (state 0 = recommend me, accept 1 = reminders), last request time
    transient String ticket, registerType, uid, inviteCode, invitedBy;
    transient int pairWeight, state, accept = 1;
    transient long seen;
}
