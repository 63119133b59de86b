/*
 * Adds no fields to ResponseInfo; only errcode and errmsg are readable.
 */
package com.selrolor.resp;

public class RegisterResp extends ResponseInfo {
}
