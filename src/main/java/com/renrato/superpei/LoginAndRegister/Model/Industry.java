/*
 * ActiveAndroid table row for one industry entry, holding its own description plus codes and
 * descriptions for ancestor levels and a full path, all as text columns.
 */
package com.renrato.superpei.LoginAndRegister.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "RegisterIndustry")
public class Industry extends Model{
    /**
     * Kept as a string column, so ids with leading zeros or letters are stored unchanged.
     */
    @Column(name = "industry_id")
    public String id;
    //全行业描述
    @Column(name = "industry_fulldescription")
    public String fulldescription;
    //全行业码
    @Column(name = "industry_fullcode")
    public String fullcode;
    //曾祖父行业描述
    @Column(name = "industry_granddescription")
    public String granddescription;
    //曾祖父行业码
    @Column(name = "industry_grandcode")
    public String grandcode;
    //祖父行业描述
    @Column(name = "industry_fatherdescription")
    public String fatherdescription;
    //祖父行业码
    @Column(name = "industry_fathercode")
    public String fathercode;
    //行业描述
    @Column(name = "industry_description")
    public String description;
}
