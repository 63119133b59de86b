/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.selrolor.resp.bean.ui;

public class AudioPlayBean {
}
