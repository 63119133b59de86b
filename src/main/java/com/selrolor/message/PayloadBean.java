/*
 * Adds no members to MsgPayloadBean and only gives that type a name in this package.
 */
package com.selrolor.message;

import com.selrolor.bean.ui.MsgPayloadBean;

public class PayloadBean extends MsgPayloadBean {
}
