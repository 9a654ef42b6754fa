/*
 * Reuses GirlFragment unchanged except that sex() returns "0".
 */
package com.renrato.superpei.SuperChallenge;

/**
 * 男生的"我的"擂台页: 与女生页相同的界面, 按性别0查询自己所在的擂台
 */
public class BoyFragment extends GirlFragment {

    @Override
    String sex() {
        return "0";
    }
}
