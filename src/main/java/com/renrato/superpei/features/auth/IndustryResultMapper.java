/*
 * Checks an industry-list response, stores every entry in the default Realm inside one
 * transaction, and groups the entries into lists keyed by parent description for
 * IndustrySubscriber to display.
 */
package com.renrato.superpei.features.auth;

import com.renrato.superpei.database.Industry;
import com.renrato.superpei.features.auth.model.IndustryModel;
import com.renrato.superpei.features.auth.repo.IndustryRepo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * 行业列表存入本地表，并按父类描述分组
 */
class IndustryResultMapper implements Func1<IndustryRepo, Map<String, ArrayList<IndustryModel>>> {
    private final IndustryActivity activity;

    IndustryResultMapper(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Map<String, ArrayList<IndustryModel>> call(IndustryRepo repo) {
        // A non-zero code or a null constants list throws with the server's result text, which
        // ends an Rx chain calling this with an error.
        if (repo.getCode() != 0 || repo.getData().getConstants() == null) {
            throw new IllegalStateException(repo.getResult());
        }
        Map<String, ArrayList<IndustryModel>> grouped = new HashMap<>();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Industry industry : repo.getData().getConstants()) {
            realm.copyToRealm(industry);
            // Example: entries whose parents are X, X, Y give {X: [first, second], Y: [third]};
            // server order is kept within each list, but HashMap keeps no key order.
            if (!grouped.containsKey(industry.getFatherdescription())) {
                grouped.put(industry.getFatherdescription(), new ArrayList<IndustryModel>());
            }
            grouped.get(industry.getFatherdescription()).add(new IndustryModel(industry.getId(), industry.getFathercode(),
                    industry.getFatherdescription(), industry.getFullcode(), industry.getFulldescription()));
        }
        realm.commitTransaction();
        realm.close();
        return grouped;
    }
}
