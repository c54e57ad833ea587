/*
 * A map of recruitment query keys to values, built by chaining setters from a required city and
 * flattened by toParams into request parameters. Each setter overwrites any earlier value for its
 * key and returns the same filter.
 */
package com.evbeto.apps.parttime.user.model.domain;

import com.evbeto.apps.parttime.user.network.RequestParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecruitmentFilter extends HashMap<String, String> {
    public RecruitmentFilter(String city) {
        this.put("city", city);
    }

    public RecruitmentFilter city(String city) {
        this.put("city", city);
        return this;
    }

    public RecruitmentFilter group(String group) {
        this.put("group", group);
        return this;
    }

    public RecruitmentFilter type(String type) {
        this.put("type", type);
        return this;
    }

    public RecruitmentFilter district(String district) {
        this.put("district", district);
        return this;
    }

    public RecruitmentFilter settle(String settle) {
        this.put("settle", settle);
        return this;
    }

    public RecruitmentFilter page(String page) {
        this.put("page", page);
        return this;
    }

    public RequestParam[] toParams() {
        List<RequestParam> paramList = new ArrayList<>();
        // Parameter order follows HashMap iteration, not the order in which the setters were
        // called.
        for (Map.Entry<String, String> entry : this.entrySet()) {
            // Null or blank values are skipped, so setting a key to "" or null leaves it out of
            // the request instead of sending it empty.
            if (entry.getValue() == null || entry.getValue().trim().equals("")) {
                continue;
            }
            paramList.add(new RequestParam(entry.getKey(), entry.getValue()));
        }
        RequestParam[] params = new RequestParam[paramList.size()];
        for (int i = 0; i < paramList.size(); i++) {
            params[i] = paramList.get(i);
        }
        return params;
    }

}
