/*
 * Response for viewing one post. result holds the PostBean, a list of CommentsBean and a list of
 * UserInfoBean under favors. Each getter returns the stored reference or null, with no copying or
 * checks.
 */
package com.selrolor.resp;

import com.selrolor.resp.bean.CommentsBean;
import com.selrolor.resp.bean.PostBean;
import com.selrolor.resp.bean.UserInfoBean;
import java.util.List;

public class VisitPostResp extends ResponseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private PostBean post;
        private List<CommentsBean> comments;
        private List<UserInfoBean> favors;

        public PostBean getPost() {
            return post;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<UserInfoBean> getFavors() {
            return favors;
        }
    }
}
