/*
 * One contact row as public mutable fields; type tells a normal contact (1234) from a letter row
 * (1235), and isChoose starts false.
 */
package com.alnelix.fast.linkman;

public class LinkManInfo {

    public static final int NORMALLINKMAN=1234;
    public static final int LINKMAN_LETTER=1235;

    public String name;
    public int type;
    public String iconUrl;
    public String id;
    public boolean isChoose=false;

    public LinkManInfo(String name, int type,String iconUrl,String id) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.iconUrl = iconUrl;
    }

}
