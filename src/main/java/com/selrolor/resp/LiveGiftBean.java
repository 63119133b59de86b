/*
 * Empty type with no fields or methods, so instances carry no data.
 */
package com.selrolor.resp;

public class LiveGiftBean {
}
