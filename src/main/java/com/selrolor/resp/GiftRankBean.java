/*
 * Adds no members to RewardRankBean and only names it in this package.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.RewardRankBean;

public class GiftRankBean extends RewardRankBean {
}
