package com.renrato.superpei.LoginAndRegister.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 学校
 */
@Table(name = "RegisterSchool")
public class School extends Model{
    /**
     * pid and id are plain strings; no lookup or check between the two happens here.
     */
    @Column(name = "school_pid")
    public String pid;
    @Column(name = "school_id")
    public String id;
    @Column(name = "school_name")
    public String name;
}
