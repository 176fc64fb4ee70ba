/*
 * Holder for one toolbar entry: a name, local and remote image urls, intent, callback and button
 * urls, and the integers flag and rotate. Of the two constructors, only the eight-argument one
 * fills every field; the other sets just the image url, name and flag. Setters can change any
 * field afterward.
 */
package com.sdk.hw.bean;

public class ToolBarBean {

    private String name;
    private String imageUrl;
    private String httpImageUrl;
    private String intentUrl;
    private String callBackurl;
    private int flag;
    private int rotate;
    private String btnClientUrl;

    /**
     * The parameter order is not the field order: callBackurl comes before intentUrl, and name
     * comes after both. Two String arguments swapped at a call site still compile, so take care.
     */
    public ToolBarBean(String imageUrl, String httpImageUrl, String callBackurl,String intentUrl, String name, int flag,int rotate,String btnClientUrl) {
        this.imageUrl = imageUrl;
        this.httpImageUrl = httpImageUrl;
        this.callBackurl = callBackurl;
        this.intentUrl = intentUrl;
        this.name = name;
        this.flag = flag;
        this.rotate = rotate;
        this.btnClientUrl = btnClientUrl;
    }

    /**
     * Leaves httpImageUrl, intentUrl, callBackurl and btnClientUrl null and rotate 0, so getters
     * for those return null or 0.
     */
    public ToolBarBean(String imageUrl, String name, int flag) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.flag = flag;
    }

    public String getBtnClientUrl() {
        return btnClientUrl;
    }

    public String getCallBackurl() {
        return callBackurl;
    }

    public int getFlag() {
        return flag;
    }

    public String getHttpImageUrl() {
        return httpImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntentUrl() {
        return intentUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the value as set; it is 0 when the three-argument constructor was used.
     */
    public int getRotate() {
        return rotate;
    }

    public void setBtnClientUrl(String btnClientUrl) {
        this.btnClientUrl = btnClientUrl;
    }

    public void setCallBackurl(String callBackurl) {
        this.callBackurl = callBackurl;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHttpImageUrl(String httpImageUrl) {
        this.httpImageUrl = httpImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntentUrl(String intentUrl) {
        this.intentUrl = intentUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

}
