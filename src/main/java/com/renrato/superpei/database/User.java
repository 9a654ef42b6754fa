/*
 * Holds one user profile as a Realm model. It stores a mix of Strings, boxed numbers, primitive
 * ints and two RealmLists, of UserImg and UserHobby rows. Every public getter and setter forwards
 * to the matching realmGet$/realmSet$ method, and only those methods read or write the fields. A
 * class implementing UserRealmProxyInterface can override that pair and change how every accessor
 * behaves. Boxed fields (Integer, Double) start null, while the int fields start at 0. No method
 * validates, copies or converts its input.
 */
package com.renrato.superpei.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;

public class User extends RealmObject implements UserRealmProxyInterface {
    /**
     * localId is a primitive int, so an unset User reports 0 here, not null.
     */
    private int localId;//本地id
    private String userId;//用户id
    private String nickname;//用户昵称
    /**
     * sex, age, position, height, education, workingCondition, whichVip and sexOrientation are
     * boxed Integers, so each reads null until set. Unboxing one into an int while it is unset
     * throws NullPointerException.
     */
    private Integer sex;//用户性别
    private Integer age;//用户年龄
    private String birthday;//用户生日
    /**
     * position is an Integer and domicilePlace is a separate String. Setting one never updates the
     * other.
     */
    private Integer position;//用户所在地id
    private String domicilePlace;//用户所在地名称
    private String gpsAddress;//用户位置
    private String address;//用户省份
    /**
     * latitude and longitude are boxed Doubles that are null until set. Neither is range-checked,
     * so 200.0 is stored as readily as 31.2.
     */
    private Double latitude;//用户纬度
    private Double longitude;//用户经度
    private String userIcon;//用户头像
    /**
     * Album and hobbies are held as RealmLists of UserImg and UserHobby rows rather than as Strings.
     * They may be null until set.
     */
    private RealmList<UserImg> imageviewList;//用户相册
    private String industry;//用户行业
    private String major;//用户专业
    private String company;//用户公司
    private Integer height;//用户身高
    private String constellation;//用户星座
    private Integer education;//用户学历
    private String goodPlace;//用户喜欢的地方地址
    private String phone;//用户手机号
    private String friendReq;//交友需求
    private String loveExp;//恋爱经验
    private String monthIncome;//每月收入
    private String spendDay;//正常情况下如何消费
    private Integer workingCondition;//我目前的工作情况Id
    /**
     * token is a plain String, stored and returned exactly as given.
     */
    private String token;//用户认证码
    private Integer whichVip;//用户等级
    private Integer sexOrientation;//用户性倾向
    private String car;//是否有车
    private String house;//是否有房？
    /**
     * The three auth fields are primitive ints that default to 0 and hold whatever value is set.
     * No range is enforced.
     */
    private int identityAuth;//用户实名认证情况
    private int careerAuth;//职业认证情况
    private int academicAuth;//学业认证情况
    private String foodTest;//饮酒情况
    private String lifeStyle;//生活方式
    /**
     * hobbies, like imageviewList, is a reference to a whole list. It stays null on a new User
     * until setHobbies supplies one.
     */
    private RealmList<UserHobby> hobbies;//兴趣爱好
    private String school;//学校学历
    /**
     * password is held as a plain String, like the other text fields.
     */
    private String password;

    /**
     * Getters delegate to realmGet$, so a realmGet$ override is what callers actually see.
     */
    public int getAcademicAuth() {
        return realmGet$academicAuth();
    }
    public String getAddress() {
        return realmGet$address();
    }
    /**
     * Returns the boxed value. For example, with age never set, int a = user.getAge() throws
     * NullPointerException, while Integer a = user.getAge() yields null.
     */
    public Integer getAge() {
        return realmGet$age();
    }
    public String getBirthday() {
        return realmGet$birthday();
    }
    public String getCar() {
        return realmGet$car();
    }
    public int getCareerAuth() {
        return realmGet$careerAuth();
    }
    public String getCompany() {
        return realmGet$company();
    }
    public String getConstellation() {
        return realmGet$constellation();
    }
    public String getDomicilePlace() {
        return realmGet$domicilePlace();
    }
    public Integer getEducation() {
        return realmGet$education();
    }
    public String getFoodTest() {
        return realmGet$foodTest();
    }
    public String getFriendReq() {
        return realmGet$friendReq();
    }
    public String getGoodPlace() {
        return realmGet$goodPlace();
    }
    public String getGpsAddress() {
        return realmGet$gpsAddress();
    }

    public Integer getHeight() {
        return realmGet$height();
    }
    /**
     * Returns the list object held in the field, not a copy. Adding an element through the
     * returned list changes this User's hobbies, and the result is null if no list was set.
     */
    public RealmList<UserHobby> getHobbies() {
        return realmGet$hobbies();
    }
    public String getHouse() {
        return realmGet$house();
    }
    public int getIdentityAuth() {
        return realmGet$identityAuth();
    }
    /**
     * getImageviewList gets its result from the raw realmGet$imageviewList and returns it as
     * RealmList<UserImg> with no element check. If a list of some other type was stored through
     * realmSet$imageviewList, the failure appears only when an element is read as a UserImg.
     */
    public RealmList<UserImg> getImageviewList() {
        return realmGet$imageviewList();
    }
    public String getIndustry() {
        return realmGet$industry();
    }
    /**
     * Returns null rather than 0.0 when no latitude has been stored. Callers that do arithmetic on
     * it must handle that case.
     */
    public Double getLatitude() {
        return realmGet$latitude();
    }
    public String getLifeStyle() {
        return realmGet$lifeStyle();
    }
    /**
     * Always returns a value, with 0 meaning the field was never set or was set to 0. The two
     * cases cannot be told apart here.
     */
    public int getLocalId() {
        return realmGet$localId();
    }
    public Double getLongitude() {
        return realmGet$longitude();
    }
    public String getLoveExp() {
        return realmGet$loveExp();
    }
    public String getMajor() {
        return realmGet$major();
    }
    public String getMonthIncome() {
        return realmGet$monthIncome();
    }
    public String getNickname() {
        return realmGet$nickname();
    }
    public String getPassword() {
        return realmGet$password();
    }
    public String getPhone() {
        return realmGet$phone();
    }
    public Integer getPosition() {
        return realmGet$position();
    }
    public String getSchool() {
        return realmGet$school();
    }
    public Integer getSex() {
        return realmGet$sex();
    }
    public Integer getSexOrientation() {
        return realmGet$sexOrientation();
    }
    public String getSpendDay() {
        return realmGet$spendDay();
    }
    public String getToken() {
        return realmGet$token();
    }
    public String getUserIcon() {
        return realmGet$userIcon();
    }
    public String getUserId() {
        return realmGet$userId();
    }
    public Integer getWhichVip() {
        return realmGet$whichVip();
    }
    public Integer getWorkingCondition() {
        return realmGet$workingCondition();
    }
    /**
     * From here to the public setters, each realmGet$ returns its field and each realmSet$ assigns
     * it. There is no other logic.
     */
    @Override
    public String realmGet$lifeStyle() {
        return lifeStyle;
    }
    @Override
    public void realmSet$lifeStyle(String lifeStyle) {
        this.lifeStyle = lifeStyle;
    }
    @Override
    public String realmGet$foodTest() {
        return foodTest;
    }
    @Override
    public void realmSet$foodTest(String foodTest) {
        this.foodTest = foodTest;
    }
    @Override
    public int realmGet$academicAuth() {
        return academicAuth;
    }
    @Override
    public void realmSet$academicAuth(int academicAuth) {
        this.academicAuth = academicAuth;
    }
    @Override
    public String realmGet$address() {
        return address;
    }
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }
    @Override
    public int realmGet$careerAuth() {
        return careerAuth;
    }
    @Override
    public void realmSet$careerAuth(int careerAuth) {
        this.careerAuth = careerAuth;
    }
    @Override
    public int realmGet$identityAuth() {
        return identityAuth;
    }
    @Override
    public void realmSet$identityAuth(int identityAuth) {
        this.identityAuth = identityAuth;
    }
    @Override
    public String realmGet$car() {
        return car;
    }
    @Override
    public void realmSet$car(String car) {
        this.car = car;
    }
    /**
     * Returns the Integer reference as stored, so null passes through unchanged.
     */
    @Override
    public Integer realmGet$age() {
        return age;
    }
    @Override
    public void realmSet$age(Integer age) {
        this.age = age;
    }
    @Override
    public String realmGet$birthday() {
        return birthday;
    }
    @Override
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }
    @Override
    public String realmGet$house() {
        return house;
    }
    @Override
    public void realmSet$house(String house) {
        this.house = house;
    }
    @Override
    public Integer realmGet$sexOrientation() {
        return sexOrientation;
    }
    @Override
    public void realmSet$sexOrientation(Integer sexOrientation) {
        this.sexOrientation = sexOrientation;
    }
    @Override
    public Integer realmGet$workingCondition() {
        return workingCondition;
    }
    @Override
    public void realmSet$workingCondition(Integer workingCondition) {
        this.workingCondition = workingCondition;
    }
    @Override
    public String realmGet$constellation() {
        return constellation;
    }
    @Override
    public void realmSet$constellation(String constellation) {
        this.constellation = constellation;
    }
    @Override
    public String realmGet$domicilePlace() {
        return domicilePlace;
    }
    @Override
    public void realmSet$domicilePlace(String domicilePlace) {
        this.domicilePlace = domicilePlace;
    }

    @Override
    public String realmGet$gpsAddress() {
        return gpsAddress;
    }

    @Override
    public void realmSet$gpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    /**
     * latitude and longitude are stored independently. Setting one leaves the other as it was,
     * possibly null.
     */
    @Override
    public Double realmGet$latitude() {
        return latitude;
    }
    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }
    @Override
    public Double realmGet$longitude() {
        return longitude;
    }
    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }
    @Override
    public Integer realmGet$education() {
        return education;
    }
    @Override
    public void realmSet$education(Integer education) {
        this.education = education;
    }
    @Override
    public String realmGet$friendReq() {
        return friendReq;
    }
    @Override
    public void realmSet$friendReq(String friendReq) {
        this.friendReq = friendReq;
    }
    @Override
    public String realmGet$goodPlace() {
        return goodPlace;
    }
    @Override
    public void realmSet$goodPlace(String goodPlace) {
        this.goodPlace = goodPlace;
    }
    @Override
    public Integer realmGet$height() {
        return height;
    }
    @Override
    public void realmSet$height(Integer height) {
        this.height = height;
    }
    /**
     * Both the getter and the setter for hobbies use the raw RealmList type. The generic UserHobby type
     * appears only on getHobbies and setHobbies.
     */
    @Override
    public RealmList realmGet$hobbies() {
        return hobbies;
    }
    /**
     * This accepts a raw RealmList, so any element type compiles here. setHobbies is the typed route for
     * UserHobby lists.
     */
    public void realmSet$hobbies(RealmList hobbies) {
        this.hobbies = hobbies;
    }
    @Override
    public String realmGet$industry() {
        return industry;
    }
    @Override
    public void realmSet$industry(String industry) {
        this.industry = industry;
    }
    /**
     * Returns the raw list reference. getImageviewList relies on this method for its result.
     */
    @Override
    public RealmList realmGet$imageviewList() {
        return imageviewList;
    }
    /**
     * This accepts a raw RealmList, like realmSet$hobbies. setImageviewList restricts the elements to
     * UserImg.
     */
    public void realmSet$imageviewList(RealmList imageviewList) {
        this.imageviewList = imageviewList;
    }
    /**
     * Primitive read. A User that was never given a localId reports 0.
     */
    @Override
    public int realmGet$localId() {
        return localId;
    }
    @Override
    public void realmSet$localId(int localId) {
        this.localId = localId;
    }
    @Override
    public String realmGet$loveExp() {
        return loveExp;
    }
    @Override
    public void realmSet$loveExp(String loveExp) {
        this.loveExp = loveExp;
    }
    @Override
    public String realmGet$monthIncome() {
        return monthIncome;
    }
    @Override
    public void realmSet$monthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }
    @Override
    public String realmGet$phone() {
        return phone;
    }
    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }
    @Override
    public Integer realmGet$position() {
        return position;
    }
    @Override
    public void realmSet$position(Integer position) {
        this.position = position;
    }
    @Override
    public String realmGet$spendDay() {
        return spendDay;
    }
    @Override
    public void realmSet$spendDay(String spendDay) {
        this.spendDay = spendDay;
    }
    /**
     * token, like every other String here, may be null or empty with no check.
     */
    @Override
    public String realmGet$token() {
        return token;
    }
    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }
    @Override
    public String realmGet$userIcon() {
        return userIcon;
    }
    @Override
    public void realmSet$userIcon(String userIcon) {
        this.userIcon = userIcon;
    }
    @Override
    public String realmGet$userId() {
        return userId;
    }
    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
    @Override
    public Integer realmGet$whichVip() {
        return whichVip;
    }
    @Override
    public void realmSet$whichVip(Integer whichVip) {
        this.whichVip = whichVip;
    }
    @Override
    public String realmGet$company() {
        return company;
    }
    @Override
    public void realmSet$company(String company) {
        this.company = company;
    }
    @Override
    public Integer realmGet$sex() {
        return sex;
    }
    @Override
    public void realmSet$sex(Integer sex) {
        this.sex = sex;
    }
    @Override
    public String realmGet$nickname() {
        return nickname;
    }
    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }
    /**
     * Returns the stored String unchanged.
     */
    @Override
    public String realmGet$password() {
        return password;
    }
    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }
    @Override
    public String realmGet$major() {
        return major;
    }
    @Override
    public void realmSet$major(String major) {
        this.major = major;
    }
    @Override
    public String realmGet$school() {
        return school;
    }
    @Override
    public void realmSet$school(String school) {
        this.school = school;
    }
    /**
     * Public setters forward to realmSet$ so any override of those methods is applied. Each one
     * replaces the previous value outright.
     */
    public void setAcademicAuth(int academicAuth) {
        realmSet$academicAuth(academicAuth);
    }
    public void setAddress(String address) {
        realmSet$address(address);
    }
    /**
     * Accepts null, which puts age back into its unset state.
     */
    public void setAge(Integer age) {
        realmSet$age(age);
    }
    public void setBirthday(String birthday) {
        realmSet$birthday(birthday);
    }
    public void setCar(String car) {
        realmSet$car(car);
    }
    public void setCareerAuth(int careerAuth) {
        realmSet$careerAuth(careerAuth);
    }
    public void setCompany(String company) {
        realmSet$company(company);
    }
    public void setConstellation(String constellation) {
        realmSet$constellation(constellation);
    }
    public void setDomicilePlace(String domicilePlace) {
        realmSet$domicilePlace(domicilePlace);
    }
    public void setGpsAddress(String gpsAddress) {
        realmSet$gpsAddress(gpsAddress);
    }
    public void setEducation(Integer education) {
        realmSet$education(education);
    }
    public void setFoodTest(String foodTest) {
        realmSet$foodTest(foodTest);
    }
    public void setFriendReq(String friendReq) {
        realmSet$friendReq(friendReq);
    }
    public void setGoodPlace(String goodPlace) {
        realmSet$goodPlace(goodPlace);
    }
    public void setHeight(Integer height) {
        realmSet$height(height);
    }
    /**
     * Replaces the whole list reference. Elements of the previous list are not merged into the new
     * one, and passing null clears it.
     */
    public void setHobbies(RealmList<UserHobby> hobbies) {
        realmSet$hobbies(hobbies);
    }
    public void setHouse(String house) {
        realmSet$house(house);
    }
    public void setIdentityAuth(int identityAuth) {
        realmSet$identityAuth(identityAuth);
    }
    /**
     * Typed entry point for the album. The argument is stored as the same list object, so later
     * changes to it by the caller are visible through this User.
     */
    public void setImageviewList(RealmList<UserImg> imageviewList) {
        realmSet$imageviewList(imageviewList);
    }
    public void setIndustry(String industry) {
        realmSet$industry(industry);
    }
    /**
     * Passing null puts latitude back into its unset state. There is no range check on the value.
     */
    public void setLatitude(Double latitude) {
        realmSet$latitude(latitude);
    }
    public void setLifeStyle(String lifeStyle) {
        realmSet$lifeStyle(lifeStyle);
    }
    /**
     * Overwrites localId with any int, including 0 or a negative number.
     */
    public void setLocalId(int localId) {
        realmSet$localId(localId);
    }
    public void setLongitude(Double longitude) {
        realmSet$longitude(longitude);
    }
    public void setLoveExp(String loveExp) {
        realmSet$loveExp(loveExp);
    }
    public void setMajor(String major) {
        realmSet$major(major);
    }
    public void setMonthIncome(String monthIncome) {
        realmSet$monthIncome(monthIncome);
    }
    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }
    /**
     * Stores the argument exactly as given through realmSet$password.
     */
    public void setPassword(String password) {
        realmSet$password(password);
    }
    public void setPhone(String phone) {
        realmSet$phone(phone);
    }
    public void setPosition(Integer position) {
        realmSet$position(position);
    }
    public void setSchool(String school) {
        realmSet$school(school);
    }
    public void setSex(Integer sex) {
        realmSet$sex(sex);
    }
    public void setSexOrientation(Integer sexOrientation) {
        realmSet$sexOrientation(sexOrientation);
    }
    public void setSpendDay(String spendDay) {
        realmSet$spendDay(spendDay);
    }
    public void setToken(String token) {
        realmSet$token(token);
    }
    public void setUserIcon(String userIcon) {
        realmSet$userIcon(userIcon);
    }
    public void setUserId(String userId) {
        realmSet$userId(userId);
    }
    public void setWhichVip(Integer whichVip) {
        realmSet$whichVip(whichVip);
    }
    /**
     * Accepts null, which leaves workingCondition unset again.
     */
    public void setWorkingCondition(Integer workingCondition) {
        realmSet$workingCondition(workingCondition);
    }
}
