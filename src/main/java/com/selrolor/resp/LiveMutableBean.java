/*
 * Adds nothing to ResponseInfo, so it exposes only errcode and errmsg.
 */
package com.selrolor.resp;

public class LiveMutableBean extends ResponseInfo {
}
