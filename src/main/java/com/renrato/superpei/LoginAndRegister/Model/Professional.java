/*
 * ActiveAndroid table row for one major, stored as three text columns: a uid, an id and a display
 * name.
 */
package com.renrato.superpei.LoginAndRegister.Model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 专业
 */
@Table(name = "RegisterProfessional")
public class Professional extends Model{
    @Column(name = "professional_uid")
    public String uid;
    @Column(name = "professional_id")
    public String id;
    @Column(name = "professional_name")
    public String name;

}
