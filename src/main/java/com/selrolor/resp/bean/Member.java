/*
 * Three public String fields, read and written directly with no accessors.
 */
package com.selrolor.resp.bean;

public class Member {
    public String img;
    public String name;
    public String sig;  //个性签名
}
