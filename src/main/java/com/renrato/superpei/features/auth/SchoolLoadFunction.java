/*
 * Converts a school-list response into SchoolModel objects with id and name, in server order.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.database.School;
import com.renrato.superpei.features.auth.model.SchoolModel;
import com.renrato.superpei.features.auth.repo.SchoolRepo;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * 学校列表转为 SchoolModel（这里 code 是字符串）
 */
class SchoolLoadFunction implements Func1<SchoolRepo, ArrayList<SchoolModel>> {
    SchoolLoadFunction(SchoolActivity activity) {
    }

    @Override
    public ArrayList<SchoolModel> call(SchoolRepo repo) {
        // The code is a String here; calling equals on the "0" literal also treats a null code as
        // failure instead of throwing NullPointerException.
        if (!"0".equals(repo.getCode())) {
            throw new IllegalStateException(repo.getResult());
        }
        ArrayList<SchoolModel> schools = new ArrayList<>();
        for (School school : repo.getData().getConstants()) {
            schools.add(new SchoolModel(school.getId(), school.getName()));
        }
        return schools;
    }
}
