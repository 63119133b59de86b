package com.selrolor.resp.bean;

import java.util.List;

public class AgentGradesBean {
    private String id;
    private String name;
    private double price;
    private List<Integer> revenues;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public List<Integer> getRevenues() {
        return revenues;
    }
}
