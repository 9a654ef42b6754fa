/*
 * Wraps a response as an int code, a String result and a nested Data payload holding one Company;
 * reaching the company through getData().getCompany() throws NullPointerException if data was
 * never set.
 */
package com.renrato.superpei.features.main.repo;

import com.renrato.superpei.features.main.model.Company;

public class CompanyRepo {


    private int code;
    private Data data;
    private String result;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing CompanyRepo instance.
     */
    public class Data {
        private Company company;

        public Company getCompany() {
            return company;
        }

        public void setCompany(Company company) {
            this.company = company;
        }
    }
}
