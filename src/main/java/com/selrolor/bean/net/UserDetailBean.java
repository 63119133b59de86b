package com.selrolor.bean.net;

/**
 * Holds a user's detail fields, birth, company, gender and occupation, each with a plain getter
 * and setter. UserSessionBean and UserUploadBean both nest this type.
 */
public class UserDetailBean {
    /**
     * Birth is an int rather than a date, and it is 0 when unset.
     */
    private int birth;
    private String company;
    /**
     * Gender is an int code whose values are not defined in this class.
     */
    private int gender;
    private String occupation;

    public int getBirth() {
        return birth;
    }

    public void setBirth(int birth) {
        this.birth = birth;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }
}
