/*
 * Empty Serializable root type; any subclass becomes Serializable through it.
 */
package com.selrolor.resp;

import java.io.Serializable;

public class Base implements Serializable {
}
