/*
 * Parsed reply holding a status code, a result message and a data wrapper around the employee
 * list. There are no setters, so callers only read it, and data or the list can be null when the
 * reply leaves them out.
 */
package com.renrato.superpei.features.main.repo;

import com.renrato.superpei.features.main.model.Employee;

import java.util.List;

/**
 * Reply of getCompanyEmployees: one page of a company's verified employees under data.employees.
 */
public class EmployeesRepo {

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

    public static class Data {
        private List<Employee> employees;

        public List<Employee> getEmployees() {
            return employees;
        }
    }
}
