package com.dorrivex.ssdq.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One region of the four-level region list (province, city, district, community); data holds the next level.
 */
public class Areabean implements Serializable {

    private String id;
    private String name;
    private String type2;
    private List<Areabean> data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType2() {
        return type2;
    }

    public List<Areabean> getData() {
        return data;
    }
}
