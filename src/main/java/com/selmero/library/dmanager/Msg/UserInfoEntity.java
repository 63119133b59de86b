/*
 * Holds one row of user info managed by greenDAO: a Long key plus five text fields, read and
 * written through UserInfoEntityDao. The all-arguments constructor takes the fields in column
 * order, and the no-argument one leaves every field null for the DAO or the setters to fill.
 */
package com.selmero.library.dmanager.Msg;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat peer. userName is the IM name ("u." + peer id); mediaid is the media the row was stored
 * under.
 */
@Entity
public class UserInfoEntity {
    /**
     * A null id marks a row not yet inserted; the DAO sets it from the rowid after insert.
     */
    @Id
    private Long id;

    private String userName;

    private String name;

    private String avatar;

    /**
     * Stored as text rather than a boolean, and no value format is enforced here.
     */
    private String readOnly;

    private String mediaid;

    public UserInfoEntity(Long id, String userName, String name, String avatar,
                          String readOnly, String mediaid) {
        this.id = id;
        this.userName = userName;
        this.name = name;
        this.avatar = avatar;
        this.readOnly = readOnly;
        this.mediaid = mediaid;
    }

    public UserInfoEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(String readOnly) {
        this.readOnly = readOnly;
    }

    public String getMediaid() {
        return mediaid;
    }

    public void setMediaid(String mediaid) {
        this.mediaid = mediaid;
    }
}
