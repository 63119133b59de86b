/*
 * Holds one membership record that links a user and a GradeBean with two string identifiers and
 * two date-like strings, exposed only through getters and setters.
 */
package com.selrolor.bean.net;

public class UserMemberBean {

    /**
     * createdAt and validThru are kept as raw strings and never parsed here, so their format is
     * whatever the source supplied, and ordering or expiry checks must parse them first.
     */
    private String createdAt;
    private GradeBean grade;
    /**
     * id and membershipId are separate strings; neither is derived from the other.
     */
    private String id;
    private String membershipId;
    /**
     * Referenced by full package name here and in its getter and setter; the file has no import
     * for it.
     */
    private com.selrolor.resp.bean.UserInfoBean user;
    private String validThru;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public void setGrade(GradeBean grade) {
        this.grade = grade;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    public com.selrolor.resp.bean.UserInfoBean getUser() {
        return user;
    }

    public void setUser(com.selrolor.resp.bean.UserInfoBean user) {
        this.user = user;
    }

    public String getValidThru() {
        return validThru;
    }

    public void setValidThru(String validThru) {
        this.validThru = validThru;
    }

}
