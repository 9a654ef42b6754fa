/*
 * ActiveAndroid table row for a user's location, holding an id plus country, province and city
 * names, all stored as text columns.
 */
package com.renrato.superpei.LoginAndRegister.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserCity")
public class City extends Model{
    //id
    @Column(name = "city_id")
    public String id;
    //国家
    @Column(name = "city_country")
    public String country;
    //省份
    @Column(name = "city_province")
    public String province;
    //城市
    @Column(name = "city_city")
    public String city;
}
