/*
 * Declares an empty type with no fields or methods.
 */
package com.selrolor.bean.net;

public class MemberUserBean {
}
