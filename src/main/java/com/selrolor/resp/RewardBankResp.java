/*
 * Response wrapper whose nested ResultBean carries a reward ranking page and three int counters:
 * buyNum, nextTick and rewardAmount. The ranking, RewardRankBean, extends BaseListResultBean and
 * keeps its entries as a list of GiftRankBean. The counters are primitive ints, so they read as 0
 * when absent.
 */
package com.selrolor.resp;

import com.selrolor.bean.net.BaseListResultBean;

import java.util.List;

public class RewardBankResp extends ResponseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {



        private RewardRankBean rewardRank;
        private int buyNum;
        private int nextTick;
        private int rewardAmount;

        public RewardRankBean getRewardRank() {
            return rewardRank;
        }

        public void setRewardRank(RewardRankBean rewardRank) {
            this.rewardRank = rewardRank;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }


        public int getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public int getNextTick() {
            return nextTick;
        }

        public void setNextTick(int nextTick) {
            this.nextTick = nextTick;
        }

        /**
         * As a BaseListResultBean, the ranking also carries the inherited paging state, including
         * the hasMore value.
         */
        public static class RewardRankBean extends BaseListResultBean {


            private List<GiftRankBean> list;

            /**
             * Overrides the setter to write the inherited hasMore field directly, which only
             * compiles while that field stays visible to this subclass.
             */
            @Override
            public void setHasMore(boolean hasMore) {
                this.hasMore = hasMore;
            }

            public List<GiftRankBean> getList() {
                return list;
            }

            public void setList(List<GiftRankBean> list) {
                this.list = list;
            }
        }
    }
}
