/*
 * Adds nothing of its own to ResponseInfo beyond errcode and errmsg.
 */
package com.selrolor.resp;

public class UserQueryProAmountRes extends ResponseInfo {
}
