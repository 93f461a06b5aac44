/*
 * Plain value object holding a name, an int image value and an id, set through the constructor or
 * the setters.
 */
package com.dorleno.bean;

public class Sort {
    private String sortName;
    private int sortImage;
    private int sortid;

    public Sort(){}
    /**
     * The index argument is stored as sortid; the no-argument form leaves name null and both ints
     * 0.
     */
    public Sort(String name,int image,int index){
        this.sortName=name;
        this.sortImage=image;
        this.sortid=index;
    }

    public int getSortid() {
        return sortid;
    }

    public void setSortid(int sortid) {
        this.sortid = sortid;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public int getSortImage() {
        return sortImage;
    }

    public void setSortImage(int sortImage) {
        this.sortImage = sortImage;
    }
}
