/*
 * Declares no members and carries only errcode and errmsg from ResponseInfo.
 */
package com.selrolor.resp;

public class UserCreditsRes extends ResponseInfo {
}
