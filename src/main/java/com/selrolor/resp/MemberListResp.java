/*
 * Declares no members; only errcode and errmsg come from ResponseInfo.
 */
package com.selrolor.resp;

public class MemberListResp extends ResponseInfo {
}
