/*
 * Declares an empty user type in the media package, with no fields or methods.
 */
package com.selrolor.bean.media;

public class MediaUserBean {
}
