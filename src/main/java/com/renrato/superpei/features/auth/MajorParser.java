/*
 * Turns a major-list response into MajorModel objects in server order, keeping id, subject and
 * professional name.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.database.Major;
import com.renrato.superpei.features.auth.model.MajorModel;
import com.renrato.superpei.features.auth.repo.MajorRepo;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * 专业列表转为 MajorModel
 */
class MajorParser implements Func1<MajorRepo, ArrayList<MajorModel>> {
    MajorParser(MajorActivity activity) {
    }

    @Override
    public ArrayList<MajorModel> call(MajorRepo repo) {
        // Any non-zero code throws with the server's result text, so an Rx chain calling this ends
        // with an error.
        if (repo.getCode() != 0) {
            throw new IllegalStateException(repo.getResult());
        }
        ArrayList<MajorModel> majors = new ArrayList<>();
        for (Major major : repo.getData().getConstants()) {
            majors.add(new MajorModel(major.getId(), major.getSubject(), major.getProfessionalName()));
        }
        return majors;
    }
}
