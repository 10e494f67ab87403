/*
 * Holds a single name as a Serializable value; nothing is checked or derived.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;

/**
 * 项目统计的分类
 */
public class ProjectCountAdapterBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
